// Stand-in for androidx.localbroadcastmanager.content.LocalBroadcastManager (Google's Maven only):
// the one in-process broadcast registry. Activity_Splash registers and unregisters in its maps,
// PackageStatusReceiver queues broadcasts on it, and its handler delivers them.
package broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;

public final class LocalBroadcasts {
    private static LocalBroadcasts instance;

    /**
     * Unlike LocalBroadcastManager, this class has no register, unregister or send methods:
     * callers edit these maps and the pending queue under lock and post message 1 themselves.
     */
    public final HashMap<BroadcastReceiver, ArrayList<ReceiverRecord>> receivers = new HashMap<>();
    public final HashMap<String, ArrayList<ReceiverRecord>> actions = new HashMap<>();
    /** The splash locks receivers, so the senders' lock is that same object. */
    public final Object lock = receivers;
    public final ArrayList<BroadcastRecord> pendingBroadcasts = new ArrayList<>();
    public final Context appContext;
    /** Message 1 delivers every pending broadcast. */
    public final Handler handler;

    private LocalBroadcasts(Context context) {
        appContext = context;
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    deliverPending();
                } else {
                    super.handleMessage(msg);
                }
            }
        };
    }

    public static synchronized LocalBroadcasts getInstance(Context context) {
        if (instance == null) {
            instance = new LocalBroadcasts(context.getApplicationContext());
        }
        return instance;
    }

    private void deliverPending() {
        while (true) {
            BroadcastRecord[] records;
            synchronized (lock) {
                if (pendingBroadcasts.isEmpty()) {
                    return;
                }
                records = pendingBroadcasts.toArray(new BroadcastRecord[0]);
                pendingBroadcasts.clear();
            }
            for (BroadcastRecord record : records) {
                for (ReceiverRecord receiver : record.receivers) {
                    // A receiver unregistered after the send is marked dead and skipped.
                    if (!receiver.dead) {
                        receiver.receiver.onReceive(appContext, record.intent);
                    }
                }
            }
        }
    }

    public static final class ReceiverRecord {
        public final BroadcastReceiver receiver;
        public final IntentFilter filter;
        public boolean broadcasting;
        public boolean dead;

        public ReceiverRecord(BroadcastReceiver receiver, IntentFilter filter) {
            this.receiver = receiver;
            this.filter = filter;
        }
    }

    public static final class BroadcastRecord {
        public final Intent intent;
        public final ArrayList<ReceiverRecord> receivers;

        public BroadcastRecord(Intent intent, ArrayList<ReceiverRecord> receivers) {
            this.intent = intent;
            this.receivers = receivers;
        }
    }
}

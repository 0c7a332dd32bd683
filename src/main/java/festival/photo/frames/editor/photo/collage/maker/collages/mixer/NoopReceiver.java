/*
 * A receiver with an empty onReceive, registered by Activity_Splash for ACTION_UPDATE_DATA between
 * onResume and onPause.
 */
package festival.photo.frames.editor.photo.collage.maker.collages.mixer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class NoopReceiver extends BroadcastReceiver {
    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
    }
}

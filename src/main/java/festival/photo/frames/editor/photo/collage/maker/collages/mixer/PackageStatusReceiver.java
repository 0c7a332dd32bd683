/*
 * Handles the install-referrer broadcast in three steps: validate the intent, record the first
 * referrer values in shared preferences, then dispatch "ACTION_UPDATE_DATA" directly through
 * LocalBroadcasts' internal registry. Null intents, intents with other actions and intents without
 * extras are only logged. The dispatch step matches the intent against every filter registered for
 * its action. It queues one BroadcastRecord for all matching receivers and makes sure a handler
 * message exists to deliver it.
 */
package festival.photo.frames.editor.photo.collage.maker.collages.mixer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import broadcast.LocalBroadcasts;

import preferences.PreferencesUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.Set;

/**
 * Broadcast receiver which handles com.android.vending.INSTALL_REFERRER
 * intents. It stores when and which referrer was received and then sends
 * a local ACTION_UPDATE_DATA intent.
 *
 */
public class PackageStatusReceiver extends BroadcastReceiver {
	/**
	 * Tag for the error logs below; the dispatch logs use their own tag.
	 */
	private final static String TAG = "ReferrerReceiver";

	public void onReceive(Context context, Intent intent) {
		if (intent == null) {
			Log.e(TAG, "Intent is null");
		} else if (!"com.android.vending.INSTALL_REFERRER"
				.equals(intent.getAction())) {
			Log.e(TAG, "Wrong action! Expected: " + "com.android.vending.INSTALL_REFERRER" + " but was: " + intent.getAction());
		} else {
			Bundle extras = intent.getExtras();
			if (extras != null) {

				// Milliseconds since the epoch, stored as the referrer time.
				long now = new Date().getTime();
				// mark when referrer is received
				SharedPreferences datePreferences = PreferencesUtils.getPreferences(
						context.getApplicationContext().getApplicationContext());
				// Written only when absent, so a repeated referrer broadcast keeps the first
				// timestamp.
				if (!datePreferences.contains("REFERRER_DATE")) {
					datePreferences.edit().putLong("REFERRER_DATE", now).apply();
				}
				// Null when the extra is missing; a non-String value would throw
				// ClassCastException here.
				String referrer = (String) extras.get("referrer");
				// save referrer
				SharedPreferences dataPreferences = PreferencesUtils.getPreferences(
						context.getApplicationContext().getApplicationContext());
				// Like the date, only the first referrer received is kept.
				if (!dataPreferences.contains("REFERRER_DATA")) {
					dataPreferences.edit().putString("REFERRER_DATA", referrer).apply();
				}
				Intent referrerServiceIntent = new Intent(
						"ACTION_UPDATE_DATA");
				LocalBroadcasts broadcastManager = LocalBroadcasts.getInstance(context);

				// The action map, the receiver records' flags and the pending list are all read
				// and changed while holding this lock.
				synchronized (broadcastManager.lock) {
					String action = referrerServiceIntent.getAction();
					// The type, data, scheme and categories are collected once and reused for
					// every filter match below.
					String type = referrerServiceIntent.resolveTypeIfNeeded(
							broadcastManager.appContext.getContentResolver());
					Uri data = referrerServiceIntent.getData();
					String scheme = referrerServiceIntent.getScheme();
					Set<String> categories = referrerServiceIntent.getCategories();
					boolean debug = (referrerServiceIntent.getFlags()
							& Intent.FLAG_DEBUG_LOG_RESOLUTION) != 0;
					if (debug) {
						Log.v("LocalBroadcastManager", "Resolving type " + type
								+ " scheme " + scheme + " of intent " + referrerServiceIntent);
					}

					// Null when no receiver is registered for this action, in which case nothing
					// is queued or sent.
					ArrayList entries = broadcastManager.actions.get(referrerServiceIntent.getAction());
					if (entries != null) {
						if (debug) {
							Log.v("LocalBroadcastManager", "Action list: " + entries);
						}

						ArrayList<LocalBroadcasts.ReceiverRecord> receivers = null;
						for (int i = 0; i < entries.size(); i++) {
							LocalBroadcasts.ReceiverRecord receiver =
									(LocalBroadcasts.ReceiverRecord) entries.get(i);
							if (debug) {
								Log.v("LocalBroadcastManager", "Matching against filter " + receiver.filter);
							}

							// The flag marks a record already chosen in this pass, so a record
							// listed twice is added only once.
							if (receiver.broadcasting) {
								if (debug) {
									Log.v("LocalBroadcastManager", "  Filter's target already added");
								}
							} else {
								// A non-negative result means the filter matched; negative values
								// are failure codes.
								int match = receiver.filter.match(action, type, scheme, data,
										categories, "LocalBroadcastManager");
								if (match >= 0) {
									if (debug) {
										Log.v("LocalBroadcastManager", "  Filter matched!  match=0x"
												+ Integer.toHexString(match));
									}
									if (receivers == null) {
										receivers = new ArrayList<>();
									}
									receivers.add(receiver);
									receiver.broadcasting = true;
								} else if (debug) {
									// Maps -1 to type, -2 to data, -3 to action and -4 to
									// category; any other negative code is reported as unknown.
									String reason = match != -4
											? match != -3
											? match != -2 ? match != -1 ? "unknown reason" : "type" : "data" : "action"
											: "category";
									Log.v("LocalBroadcastManager", "  Filter did not match: " + reason);
								}
							}
						}

						if (receivers != null) {
							for (int i = 0; i < receivers.size(); i++) {
								// Flags are cleared before queuing so these receivers can be
								// matched again by the next broadcast.
								receivers.get(i).broadcasting = false;
							}
							broadcastManager.pendingBroadcasts.add(
									new LocalBroadcasts.BroadcastRecord(referrerServiceIntent, receivers));
							// message 1 delivers the pending broadcasts
							if (!broadcastManager.handler.hasMessages(1)) {
								// Sent only when none is already queued, so at most one delivery
								// message waits at a time and later records join the same pending
								// list.
								broadcastManager.handler.sendEmptyMessage(1);
							}
						}
					}
				}

			} else {
				// Extras are needed for the referrer, so nothing is stored or broadcast without
				// them.
				Log.e(TAG, "No data in intent");
			}
		}

	}

}

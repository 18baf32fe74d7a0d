/*
 * On any broadcast it receives, recreates the notification channel and reschedules every reminder
 * alarm, counted from the current time.
 */
package com.belnovik.videopoker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class RebootManager extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        LocalNotificationManager.setupNotifications(context);
    }
}

/*
 * Schedules a fixed series of reminder notifications and shows them when their alarms fire.
 * setupNotifications creates the channel and, through scheduleNotification, registers one wake-up
 * alarm per day offset (days 1 to 10, 14, 21 and 28). Each alarm is a broadcast back to this
 * receiver that carries only the day number as its id. When an alarm fires, onReceive fills the
 * static idToMsg table, looks up the title and text for that id, and posts a notification from
 * buildNotification that opens GameActivity when tapped. The channel must exist before anything is
 * posted, so setupNotifications has to run first.
 */
package com.belnovik.videopoker;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import java.util.Date;
import java.util.Hashtable;

public class LocalNotificationManager  extends BroadcastReceiver{
    /**
     * Intent extra key under which scheduleNotification stores the day number and onReceive reads
     * it back.
     */
    public static String NOTIFICATION_ID = "notification-id";
    public static String NOTIFICATION_TITLE = "notification-title";
    public static String NOTIFICATION_MSG = "notification_msg";
    private final String ACTION = "wonderVideoPoker.makeNotif";
    /**
     * Shared static lookup from day number to text; it starts empty and only initMessageTable
     * fills it.
     */
    public static Hashtable<Integer, NotificationMessage> idToMsg = new Hashtable<>();
    /**
     * Used both when creating the channel and when building each notification; the two must match,
     * or the notification is not shown on Android 8 and later.
     */
    public static String CHANNEL_ID ="default_channel_id";
    public static String CHANNEL_NAME ="Default Channel";
    private class NotificationMessage {
        public NotificationMessage(String title, String msg) {
            this.title = title;
            this.msg = msg;
        }
        public String title;
        public String msg;
    }

    /**
     * Registers the text for every day number that setupNotifications schedules; running it again
     * only overwrites the same keys with the same text, so calling it on each broadcast does no
     * harm.
     */
    public void initMessageTable() {
        idToMsg.put(14, new NotificationMessage("Play Video Poker Deluxe!" ,"Play again today. FREE coins await you!"));
        idToMsg.put(21, new NotificationMessage("Play Video Poker Deluxe!" ,"Be ready for your next trip to the casino!"));
        idToMsg.put(28, new NotificationMessage("Play Video Poker Deluxe!" ,"It has been a while!  Free coins await you!"));
        idToMsg.put(30, new NotificationMessage("Play Video Poker Deluxe!" ,"Your Free Bonus coins are ready"));
        for (int i = 1; i < 11; i++) {
            idToMsg.put(i, new NotificationMessage("Play Video Poker Deluxe!" ,"Don't miss out on your Free Bonus!"));
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // The table is static and filled only here, so without this call a process started just to
        // deliver the alarm would find no entry and show nothing.
        initMessageTable();
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // -1 marks a missing extra; such broadcasts, and ids with no table entry, post nothing.
        int id = intent.getIntExtra(NOTIFICATION_ID, -1);
        if (id != -1) {
            NotificationMessage msg = idToMsg.get(id);
            if (msg != null) {
                Notification notification = buildNotification(context, msg.title, msg.msg);
                // A single fixed id means each reminder replaces the previous one still in the
                // shade instead of stacking.
                notificationManager.notify(9889, notification);
            }
        }
    }

    public static void setupNotifications(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Creating a channel whose id already exists does not add a second one, so calling this
        // repeatedly is fine.
        NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID,  CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
        notificationManager.createNotificationChannel(mChannel);
        Date now = new Date();
        long nowMillis = now.getTime();
        try {
            for (int i = 1; i < 11; i++) {
                // Day i fires i × 86,400,000 ms after now, e.g. i = 3 gives nowMillis +
                // 259,200,000; the int product i*24*60*60 fits before the multiply by the long
                // 1000L.
                scheduleNotification(context, "Play Video Poker Deluxe!", "Don't miss out on your Free Bonus!", nowMillis+i * 24 * 60 * 60 * 1000L, i);
            }

            // The later reminders use the same formula with weekly gaps: days 14, 21 and 28.
            scheduleNotification(context, "Play Video Poker Deluxe!", "Play again today. FREE coins await you!", nowMillis+14 * 24 * 60 * 60 * 1000L, 14);
            scheduleNotification(context, "Play Video Poker Deluxe!","Be ready for your next trip to the casino!",  nowMillis+21 * 24 * 60 * 60 * 1000L, 21);
            scheduleNotification(context, "Play Video Poker Deluxe!", "It has been a while!  Free coins await you!", nowMillis+28L * 24 * 60 * 60 * 1000, 28);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
    /**
     * The alarm intent carries only id; the text shown when it fires comes from idToMsg in
     * onReceive.
     */
    public static void scheduleNotification(Context context, String title, String msg, long millis, int id) {
        Intent notificationIntent = new Intent(context, LocalNotificationManager.class);
        notificationIntent.putExtra(NOTIFICATION_ID, id);

        int flags = PendingIntent.FLAG_IMMUTABLE;
        // PendingIntents that differ only in their extras count as the same, so the request code
        // 9791113+id keeps each day's alarm separate; e.g. day 14 uses 9791127.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 9791113+id, notificationIntent, flags);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        try {
            // Cancelling first clears any alarm left from an earlier call with the same request
            // code, so rescheduling moves it instead of adding a second one.
            alarmManager.cancel(pendingIntent);
        } catch(Exception e) {
            Log.d("LocalNotification", "Exception canceling alarm", e);
            e.printStackTrace();
        }
        // RTC_WAKEUP counts in wall-clock time and wakes the device at millis; set lets the system
        // defer delivery somewhat to save power.
        alarmManager.set(AlarmManager.RTC_WAKEUP, millis, pendingIntent);
    }

    /**
     * Builds a notification on CHANNEL_ID but does not post it: app icon as the large image, sound
     * and light defaults, content visible on the lock screen; the caller posts it.
     */
    public static Notification buildNotification(Context context, String title,String msg) {
        Bitmap icon = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.ic_launcher);
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(context, CHANNEL_ID)
                        .setLargeIcon(icon)
                        .setSmallIcon(R.drawable.small_notif_icon)
                        .setContentTitle(title)
                        .setContentText(msg)
                        .setTicker("Video Poker Deluxe Bonus Ready!")
                        .setPriority(4)
                        .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                        .setDefaults(NotificationCompat.DEFAULT_SOUND|NotificationCompat.DEFAULT_LIGHTS);

        Intent notificationIntent = new Intent(context, GameActivity.class);
        // CLEAR_TOP together with SINGLE_TOP brings an existing GameActivity forward and closes
        // activities above it instead of starting another copy.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later; with request code
        // 0, every notification shares and refreshes one PendingIntent.
        PendingIntent activity = PendingIntent.getActivity(context, 0,notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);


        Notification notification = builder.build();
        notification.contentIntent = activity; // how to act when notification selected
        return notification;
    }
}

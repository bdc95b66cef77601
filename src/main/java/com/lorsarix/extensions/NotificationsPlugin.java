/*
 * Schedules local notifications with AlarmManager and shows them when the alarm fires. show and
 * cancel build a broadcast PendingIntent aimed at this class and keyed by the notification tag. At
 * the due time the system delivers it to onReceive, which posts a notification unless a stored
 * flag says the app is in the foreground. Tapping the notification launches AppActivity. The
 * activity constructor must run before show or cancel, because both use the stored activity.
 */
package com.lorsarix.extensions;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.Calendar;

import org.cocos2dx.cpp.AppActivity;

public class NotificationsPlugin extends BroadcastReceiver {

    /**
     * Shared by every notification's tap intent; with FLAG_UPDATE_CURRENT, all of them resolve to
     * the same launch intent.
     */
    public static final int REQUEST_CODE = 0; //just a unique number for the PendingIntent
    private static Activity app;

    /**
     * The system creates the receiver through this no-argument constructor when a scheduled
     * broadcast arrives, so that instance has no activity of its own.
     */
    public NotificationsPlugin() {
    }

    public NotificationsPlugin(Activity activity) {
        app = activity;
    }

    // check foreground app state
    @SuppressWarnings("deprecation")
    protected boolean isAppInForeground(Context context) {
        // The flag defaults to true when it was never written, so a missing value suppresses every
        // notification.
        final SharedPreferences preferences =
                context.getSharedPreferences("com.lorsarix.orcstowerdefense", Context.MODE_PRIVATE);

        return preferences.getBoolean(
                context.getString(com.lorsarix.orcstowerdefense.R.string.app_in_foreground),
                true
        );
    }

    // java receiver notification - включается с интервалом
    @Override
    public void onReceive(Context context, Intent intent) {
        // skip while the app is in foreground
        if (isAppInForeground(context))
            return;

        // The tag becomes the notification id, so a later notification with the same tag replaces
        // the one already shown.
        int tag = intent.getIntExtra("tag", 0);
        String message = intent.getStringExtra("message");

        Intent notificationIntent =
                new Intent(context, AppActivity.class);

        // Uses the main action, the launcher category and a new-task flag, so a tap opens
        // AppActivity the way the launcher does.
        notificationIntent.setAction(Intent.ACTION_MAIN);
        notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent contentIntent =
                PendingIntent.getActivity(
                        context,
                        REQUEST_CODE,
                        notificationIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT);

        Notification notification = new Notification.Builder(context)
                .setContentTitle(context.getString(com.lorsarix.orcstowerdefense.R.string.app_name))
                .setContentText(message)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .build();

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(tag, notification);
    }

    // set local notification
    public static void show(String message, int secondsDelay, int tag) {
        PendingIntent notificationIntent = getNotificationIntent(message, tag);

        // Example: a secondsDelay of 3600 sets the alarm one hour from now, and RTC_WAKEUP fires
        // it even if the device is asleep.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());

        // setup delay
        cal.add(Calendar.SECOND, secondsDelay);

        // Get the AlarmManager service
        AlarmManager alarmManager =
                (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);

        // Scheduling again with the same tag matches the earlier PendingIntent and replaces its
        // alarm.
        alarmManager.set(
                AlarmManager.RTC_WAKEUP,
                cal.getTimeInMillis(),
                notificationIntent);
    }

    public static void cancel(int tag) {
        // No message is needed here: extras are ignored when PendingIntents are matched, so the
        // same tag finds the alarm that show set.
        PendingIntent notificationIntent = getNotificationIntent(null, tag);
        AlarmManager alarmManager =
                (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);

        alarmManager.cancel(notificationIntent);
    }

    private static PendingIntent getNotificationIntent(String message, int tag) {
        Intent notificationIntent =
                new Intent(app, NotificationsPlugin.class);

        notificationIntent.putExtra("tag", tag);
        notificationIntent.putExtra("message", message);

        // The tag also serves as the request code, which keeps alarms with different tags apart;
        // FLAG_UPDATE_CURRENT puts the newest message in.
        return PendingIntent.getBroadcast(
                app,
                tag,
                notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }
}

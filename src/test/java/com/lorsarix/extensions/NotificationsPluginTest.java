/*
 * Checks that NotificationsPlugin keeps one alarm per tag and that a fired alarm posts its
 * notification only after the activity has paused. Setup resumes the activity, which writes the
 * foreground flag true; pausing writes it false. The test reads and fires alarms through
 * Robolectric's ShadowAlarmManager, and idling the main looper runs the work the alarm starts.
 */
package com.lorsarix.extensions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Looper;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowSystem;

@RunWith(RobolectricTestRunner.class)
public class NotificationsPluginTest {
    private final ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
    private final ShadowAlarmManager alarms = shadowOf(controller.get().getSystemService(AlarmManager.class));
    private final NotificationManager notifications = controller.get().getSystemService(NotificationManager.class);

    @Test
    public void showSetsAnAlarmForTheTagAndCancelRemovesIt() {
        long now = ShadowSystem.currentTimeMillis();
        NotificationsPlugin.show("Orcs are coming", 60, 7);
        NotificationsPlugin.show("Your tower is building", 60, 8);
        // A second show with tag 8 replaces the first instead of adding an alarm, and cancel(7)
        // removes tag 7, leaving one alarm with the last message.
        NotificationsPlugin.show("Your tower is ready", 60, 8);
        NotificationsPlugin.cancel(7);

        assertEquals(1, alarms.getScheduledAlarms().size());
        ScheduledAlarm alarm = alarms.getScheduledAlarms().get(0);
        // The delay is in seconds: 60 gives a trigger about 60000 ms after now, with up to a
        // second of slack.
        assertTrue(Math.abs(alarm.getTriggerAtMs() - now - 60_000) < 1_000);
        assertEquals("Your tower is ready", shadowOf(alarm.operation).getSavedIntent().getStringExtra("message"));
        assertEquals(8, shadowOf(alarm.operation).getSavedIntent().getIntExtra("tag", 0));
    }

    @Test
    public void theAlarmPostsTheNotificationOnlyInTheBackground() {
        NotificationsPlugin.show("Orcs are coming", 60, 7);
        // Fired while the activity is resumed, so the flag is true and nothing is posted.
        alarms.fireAlarm(alarms.getScheduledAlarms().get(0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, notifications.getActiveNotifications().length);

        // Pausing writes the flag false, so the alarm fired next does post.
        controller.pause();
        NotificationsPlugin.show("Orcs are coming", 60, 7);
        alarms.fireAlarm(alarms.getScheduledAlarms().get(0));
        shadowOf(Looper.getMainLooper()).idle();

        // The tag is used as the notification id, and tapping the notification opens AppActivity.
        Notification notification = shadowOf(notifications).getNotification(7);
        assertEquals("Orcs are coming", shadowOf(notification).getContentText());
        assertEquals(AppActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        assertEquals(1, notifications.getActiveNotifications().length);
    }
}

/*
 * Checks the reminder schedule and its receiver. setupNotifications sets one alarm per reminder
 * day, and a fired alarm posts a notification whose text depends on its id. A boot broadcast sets
 * the schedule again. Alarm times are turned into whole days from the test's own clock reading.
 */
package com.belnovik.videopoker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class LocalNotificationManagerTest {
	private static final long DAY = 24 * 60 * 60 * 1000L;

	private final Application app = RuntimeEnvironment.getApplication();
	private final ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
	private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

	/**
	 * Calls setupNotifications and rounds each alarm's offset from now to whole days into days. It
	 * returns the last alarm that falls on day. Rounding absorbs the milliseconds between reading
	 * now and scheduling.
	 */
	private ShadowAlarmManager.ScheduledAlarm setUpAndFindAlarmOfDay(long day, List<Long> days) {
		long now = System.currentTimeMillis();
		LocalNotificationManager.setupNotifications(app);
		ShadowAlarmManager.ScheduledAlarm found = null;
		for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
			days.add(Math.round((alarm.getTriggerAtMs() - now) / (double) DAY));
			// Comparing the Long element with the long parameter unboxes it, so the day test is by
			// value.
			if (days.get(days.size() - 1) == day) {
				found = alarm;
			}
		}
		return found;
	}

	@Test
	public void remindersAreSetForDays1To10And14And21And28() {
		List<Long> days = new ArrayList<>();
		setUpAndFindAlarmOfDay(14, days);

		// Sorted so the check does not depend on the order alarms are stored in.
		days.sort(null);
		assertEquals(Arrays.asList(1L, 2L, 3L, 4L, 5L, 6L, 7L, 8L, 9L, 10L, 14L, 21L, 28L), days);
	}

	@Test
	public void theDay14AlarmPostsItsMessage() {
		// Firing delivers the alarm's intent, and idling the main looper lets the receiver run and
		// post.
		alarms.fireAlarm(setUpAndFindAlarmOfDay(14, new ArrayList<>()));
		shadowOf(Looper.getMainLooper()).idle();

		Notification posted = shadowOf(notifications).getAllNotifications().get(0);
		assertEquals("Play again today. FREE coins await you!", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
	}

	@Test
	public void anIdWithoutAMessagePostsNothing() {
		// Id 12 has no message, and an intent without the id extra is also ignored, so neither
		// posts anything.
		new LocalNotificationManager().onReceive(app, new Intent().putExtra(LocalNotificationManager.NOTIFICATION_ID, 12));
		new LocalNotificationManager().onReceive(app, new Intent());

		assertEquals(0, shadowOf(notifications).size());
	}

	@Test
	public void theBootBroadcastSetsTheRemindersAgain() {
		// The receiver handles the boot broadcast once the looper idles, giving all 13 alarms.
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals(13, alarms.getScheduledAlarms().size());
	}
}

/*
 * Checks the activity's lobby services: a rewarded video paid from a lobby button, offerwall
 * credits picked up on entry and later, and the session count with its reminder alarms.
 */
package com.belnovik.videopoker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.SharedPreferences;

import com.belnovik.GameTestBase;
import com.belnovik.scene.LevelScene;
import com.ironsource.mediationsdk.IronSource;

import org.junit.Test;

public class GameActivityTest extends GameTestBase {
	private static final float TOP_ROW = 495;

	private SharedPreferences prefs() {
		return activity.getSharedPreferences("setting", 0);
	}

	/** Scrolls the lobby to its right end, where WATCH VIDEO (2740) stands at 2740 - 1942, and taps it. */
	private void tapWatchVideo() {
		// Two drags of 1000 to the left move the button 1942 in all, so the scroll stops short of
		// the full 2000 at the right end.
		drag(1100, 300, -1000);
		drag(1100, 300, -1000);
		tap(2740 - 1942, TOP_ROW);
		layer(LevelScene.class);
	}

	@Test
	public void aVideoWatchedInTheLobbyPaysItsRewardAndNoVideoPaysNothing() {
		openLobby();
		tapWatchVideo();
		// With no video available, the tap pays nothing.
		assertEquals(2500, Global.g_gameInfo.g_totalCoins);

		// A reward of 250 is paid once, saved and counted as one view: 2500 + 250 = 2750 cents,
		// shown as $27.50.
		IronSource.makeRewardedVideoAvailable("coins", 250);
		tapWatchVideo();

		assertEquals(2750, prefs().getLong("g_totalCoins", 0));
		assertEquals(1, prefs().getInt("videoViews", 0));
		assertTrue(texts().toString(), texts().contains("CASH $27.50"));
	}

	@Test
	public void offerwallCreditsArePaidOnceWhenTheLobbyOpensAndLaterOnesAt3500Ms() {
		// Credits waiting before the lobby opens are added on entry: 2500 + 300 = 2800.
		IronSource.addOfferwallCredits(300);
		openLobby();
		assertEquals(2800, Global.g_gameInfo.g_totalCoins);
		assertTrue(texts().toString(), texts().contains("CASH $28.00"));

		IronSource.addOfferwallCredits(200);
		// Credits added later are picked up after 3500 ms of idling: 2800 + 200 = 3000.
		idle(3500);

		assertEquals(3000, prefs().getLong("g_totalCoins", 0));
		assertTrue(texts().contains("CASH $30.00"));
	}

	private int alarmCount() {
		return shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().size();
	}

	@Test
	public void eachStartCountsASessionAndSetsTheThirteenReminders() {
		// The first start has already run, so one session and 13 alarms exist before the test does
		// anything.
		assertEquals(1, prefs().getInt("sessionsTotal", 0));
		assertEquals(13, alarmCount());
		openLobby();
		assertEquals(1, Global.g_gameInfo.selectMapTimesShownThisSession);

		// The restart counts a second session and resets the per-session lobby count. It leaves 13
		// alarms rather than 26, so the alarms are replaced, not added.
		restart();

		assertEquals(2, prefs().getInt("sessionsTotal", 0));
		assertEquals(0, Global.g_gameInfo.selectMapTimesShownThisSession);
		assertEquals(13, alarmCount());
	}
}

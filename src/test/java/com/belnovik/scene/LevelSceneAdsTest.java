/*
 * Checks when the lobby shows an interstitial ad and when it asks for a rating. The IronSource
 * test hooks make an ad ready, and whether it was taken shows if it was shown.
 */
package com.belnovik.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belnovik.GameTestBase;
import com.belnovik.videopoker.Global;
import com.ironsource.mediationsdk.IronSource;

import org.cocos2d.nodes.CCDirector;
import org.junit.Test;

public class LevelSceneAdsTest extends GameTestBase {

	/** As GameScene's BACK does: a new lobby replaces the running scene. */
	private void reopenLobby() {
		CCDirector.sharedDirector().replaceScene(LevelScene.scene(activity));
		// The short idle lets the replaced scene start before the next check.
		idle(100);
	}

	@Test
	public void anInterstitialShowsOnEveryThirdLobbyVisitOnlyWithoutAPurchase() {
		// sessionsTotal and lastAdShownTime are set up front for the lobby's ad checks.
		Global.g_gameInfo.sessionsTotal = 4;
		Global.lastAdShownTime = 0;
		IronSource.makeInterstitialReady();

		openLobby();
		reopenLobby();
		// The first and second visits leave the ad ready, and the third visit takes it.
		assertTrue(IronSource.isInterstitialReady());
		reopenLobby();
		assertFalse(IronSource.isInterstitialReady());

		// With a purchase on record, three more visits, six in all this session, leave the ad
		// ready.
		Global.g_gameInfo.iapPurchases = 1;
		Global.lastAdShownTime = 0;
		IronSource.makeInterstitialReady();
		reopenLobby();
		reopenLobby();
		reopenLobby();
		assertEquals(6, Global.g_gameInfo.selectMapTimesShownThisSession);
		assertTrue(IronSource.isInterstitialReady());
	}

	@Test
	public void theReviewIsAskedTenSecondsIntoTheLobbyAfter100SessionsAnd200Draws() throws InterruptedException {
		Global.g_gameInfo.sessionsTotal = 100;
		Global.g_gameInfo.drawCount = 200;
		openLobby();

		long end = System.currentTimeMillis() + 15000;
		// The rating request is timed, so the loop polls every 200 ms, for at most 15 s, until the
		// rated version code reaches 102. The test then checks that the code was saved.
		while (Global.g_gameInfo.lastRatedVersionCode != 102 && System.currentTimeMillis() < end) {
			Thread.sleep(200);
		}
		assertEquals(102, activity.getSharedPreferences("setting", 0).getInt("lastRatedVersionCode", 0));
	}
}

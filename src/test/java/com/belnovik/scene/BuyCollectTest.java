/*
 * Drives the coin store through taps at logical positions, reached by a tap near the lobby's top
 * right. It buys a coin package and collects the timed bonus, checking coins, the purchase count
 * and the saved preferences.
 */
package com.belnovik.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.belnovik.GameTestBase;
import com.belnovik.videopoker.GameActivity;
import com.belnovik.videopoker.Global;
import com.belnovik.videopoker.IABConfig;

import org.junit.Test;
import org.robolectric.Robolectric;

public class BuyCollectTest extends GameTestBase {

	private void openStore() {
		openLobby();
		tap(LOGIC_WIDTH - 235, 40);
		layer(BuyCollect.class);
	}

	@Test
	public void aPackageTapBuysItsCoinsOnlyWhenPaid() {
		// The store's products are read when the activity starts.
		controller.pause().stop().destroy();
		// The test product is registered before a new activity is built, since products are read
		// at start. So the first activity is torn down and both controller and activity are
		// replaced for the later helpers.
		BillingClient.addTestProduct(IABConfig.SKU_100000_COIN_IAP, 9990000, "USD");
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		activity = controller.get();
		openStore();
		long coins = Global.g_gameInfo.g_totalCoins;

		// With no paid flow set, the package tap leaves coins and the purchase count unchanged.
		tap(210, 460);
		assertEquals(coins, Global.g_gameInfo.g_totalCoins);
		assertEquals(0, Global.g_gameInfo.iapPurchases);

		// Once the flow is marked paid, the same tap credits 100000 coins and saves one purchase.
		// The amount recorded is 0.7 of the 9.99 price.
		BillingClient.setNextBillingFlowPaid(true);
		tap(210, 460);
		SharedPreferences prefs = activity.getSharedPreferences("setting", 0);
		assertEquals(coins + 100000, prefs.getLong("g_totalCoins", 0));
		assertEquals(1, prefs.getInt("iapPurchases", 0));
		assertEquals(9.99f * 0.7f, prefs.getFloat("iapTotalPurchaseAmount", 0), 0.001f);
	}

	@Test
	public void theReadyBonusAddsFiveHundredAndThenCountsDown() {
		openStore();
		long coins = Global.g_gameInfo.g_totalCoins;
		// Before any claim, the countdown text is hidden.
		assertEquals(View.INVISIBLE, layer(BuyCollect.class).timerTextView.getVisibility());

		tap(880, 170);
		assertEquals(coins + 500, Global.g_gameInfo.g_totalCoins);
		assertCountingDown();

		// After a restart the countdown is still shown, so the claim time outlives the activity. A
		// second tap adds nothing.
		restart();
		openStore();
		assertCountingDown();
		tap(880, 170);
		assertEquals(coins + 500, Global.g_gameInfo.g_totalCoins);
	}

	private void assertCountingDown() {
		BuyCollect store = layer(BuyCollect.class);
		assertEquals(View.VISIBLE, store.timerTextView.getVisibility());
		String countdown = store.timerTextView.getText().toString();
		// A wait just begun reads 03:59 plus seconds, as long as the check runs within a minute of
		// the claim.
		assertTrue(countdown, countdown.matches("03:59:\\d\\d"));
		assertTrue(texts().contains("NEXT BONUS:"));
	}
}

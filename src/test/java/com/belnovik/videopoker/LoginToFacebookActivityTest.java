/*
 * Checks the sign-in flow. The sign-in activity starts the login request, and a successful result
 * adds a coin reward and saves the login. A cancel ends with no reward. The lobby popup offering
 * sign-in opens once per session unless already logged in. Results are fed in through
 * receiveResult, with profile fields as extras on the result intent.
 */
package com.belnovik.videopoker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.belnovik.GameTestBase;
import com.belnovik.scene.FacebookPopupScene;
import com.belnovik.scene.LevelScene;
import com.facebook.login.LoginManager;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class LoginToFacebookActivityTest extends GameTestBase {

	/**
	 * LoginToFacebook is called with the game activity, yet the request is read from the login
	 * activity passed in, so that instance starts it. The request must carry the library's login
	 * action and request code.
	 */
	private Intent startSignIn(LoginToFacebookActivity login) {
		LoginToFacebookActivity.LoginToFacebook(activity);
		ShadowActivity.IntentForResult request = shadowOf(login).getNextStartedActivityForResult();
		assertEquals(LoginManager.LOGIN_ACTION, request.intent.getAction());
		assertEquals(LoginManager.LOGIN_REQUEST_CODE, request.requestCode);
		return request.intent;
	}

	@Test
	public void aSignInAddsACoinRewardShownInTheLobbySavesTheLoginAndEnds() {
		openLobby();
		LoginToFacebookActivity login = Robolectric.buildActivity(LoginToFacebookActivity.class).setup().get();
		long coins = Global.g_gameInfo.g_totalCoins;
		Intent profile = new Intent().putExtra("id", "42").putExtra("first_name", "Ann")
				.putExtra("last_name", "Lee").putExtra("email", "ann@example.com");

		shadowOf(login).receiveResult(startSignIn(login), Activity.RESULT_OK, profile);
		// The 1000-coin reward is added as soon as the result arrives and is announced in a toast.
		assertEquals(coins + 1000, Global.g_gameInfo.g_totalCoins);
		assertEquals("1000 Coins", ShadowToast.getTextOfLatestToast());

		// After idling, the lobby shows 2500 + 1000 = 3500 cents as $35.00 and 700 credits at 5
		// each. The login flag is saved and the activity ends.
		idle(100);
		assertTrue(texts().toString(), texts().containsAll(Arrays.asList("CASH $35.00", "CREDITS 700")));
		assertTrue(activity.getSharedPreferences("setting", 0).getBoolean("didLogIntoFacebook", false));
		assertTrue(login.isFinishing());
	}

	@Test
	public void aSignInWhoseProfileRequestFailsKeepsTheRewardAndEnds() {
		LoginToFacebookActivity login = Robolectric.buildActivity(LoginToFacebookActivity.class).setup().get();
		long coins = Global.g_gameInfo.g_totalCoins;

		// An empty result intent has no profile fields, yet the reward still stands and the
		// activity still finishes.
		shadowOf(login).receiveResult(startSignIn(login), Activity.RESULT_OK, new Intent());
		idle(100);
		assertEquals(coins + 1000, Global.g_gameInfo.g_totalCoins);
		assertTrue(login.isFinishing());
	}

	@Test
	public void aCanceledSignInEndsTheActivity() {
		LoginToFacebookActivity login = Robolectric.buildActivity(LoginToFacebookActivity.class).setup().get();
		long coins = Global.g_gameInfo.g_totalCoins;

		// A cancel adds nothing and leaves the login flag false.
		shadowOf(login).receiveResult(startSignIn(login), Activity.RESULT_CANCELED, null);
		assertTrue(login.isFinishing());
		assertEquals(coins, Global.g_gameInfo.g_totalCoins);
		assertFalse(Global.g_gameInfo.didLogIntoFacebook);
	}

	@Test
	public void thePopupOpensOncePerSessionAndItsButtonStartsTheSignIn() {
		// The per-session flag is reset so the popup may open. It appears after 1200 ms in the
		// lobby.
		Global.wasFacebookPopupShownThisSession = false;
		openLobby();
		layer(LevelScene.class);
		idle(1200);
		layer(FacebookPopupScene.class);

		// The popup's button near the bottom centre closes it and starts the sign-in activity.
		// Built from that intent, the activity sends the login request within 1500 ms.
		tap(LOGIC_WIDTH / 2, 160);
		layer(LevelScene.class);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(LoginToFacebookActivity.class.getName(), started.getComponent().getClassName());
		LoginToFacebookActivity login = Robolectric.buildActivity(LoginToFacebookActivity.class, started).setup().get();
		idle(1500);
		assertEquals(LoginManager.LOGIN_ACTION, shadowOf(login).getNextStartedActivityForResult().intent.getAction());
		layer(LevelScene.class);
	}

	@Test
	public void thePopupStaysClosedOnceLoggedIn() {
		// With a saved login, a restart and a reset session flag, the lobby stays in front after
		// 1300 ms, longer than the 1200 ms that opened the popup above.
		Global.g_gameInfo.didLogIntoFacebook = true;
		Global.writeGameInfo();
		restart();
		Global.wasFacebookPopupShownThisSession = false;
		openLobby();
		idle(1300);
		layer(LevelScene.class);
	}
}

/*
 * Checks the defaults of a new game state, and that what writeGameInfo saves is read back into
 * Global.g_gameInfo on the next start, field by field.
 */
package com.belnovik.videopoker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.belnovik.GameTestBase;

import org.junit.Test;

public class GlobalTest extends GameTestBase {

	@Test
	public void aNewGameHas2500CoinsAtFiveCentsWithSoundOnAndTheLowestBet() {
		assertEquals(2500, Global.g_gameInfo.g_totalCoins);
		assertEquals(5, Global.g_gameInfo.g_coinDenomination);
		assertTrue(Global.g_gameInfo.soundState);
		assertTrue(Global.g_gameInfo.musicState);
		// Entry 15 starts at value 1, with only the first of its five marks set.
		assertEquals(1, Global.g_gameInfo.selectCoinValue[15]);
		assertArrayEquals(new int[] {1, 0, 0, 0, 0}, Global.g_gameInfo.selectCoinIndex[15]);
		assertEquals(500, Global.g_gameInfo.timedRewardBonusAmount);
	}

	@Test
	public void whatIsSavedIsReadBackOnTheNextStart() {
		Global.GAME_INFO info = Global.g_gameInfo;
		int userId = info.userId;
		info.g_totalCoins = 98765;
		info.g_coinDenomination = 500;
		info.musicState = false;
		info.buyLeveled[3] = true;
		info.selectCoinValue[15] = 4;
		info.selectCoinIndex[15][4] = 1;
		info.drawCount = 321;
		info.iapPurchases = 2;
		info.iapTotalPurchaseAmount = 4.99f;
		info.lastRewardTime = 1700000000000L;
		info.didLogIntoFacebook = true;
		info.lastRatedVersionCode = 102;
		Global.writeGameInfo();
		// A blank state object replaces the live one, so every value checked below must come back
		// from storage and not from memory.
		Global.g_gameInfo = new Global.GAME_INFO();

		restart();

		info = Global.g_gameInfo;
		// userId is kept across starts.
		assertEquals(userId, info.userId);
		assertEquals(98765, info.g_totalCoins);
		assertEquals(500, info.g_coinDenomination);
		assertFalse(info.musicState);
		// soundState was never changed, so it comes back as its default of true.
		assertTrue(info.soundState);
		assertTrue(info.buyLeveled[3]);
		assertEquals(4, info.selectCoinValue[15]);
		assertEquals(1, info.selectCoinIndex[15][4]);
		assertEquals(321, info.drawCount);
		assertEquals(2, info.iapPurchases);
		assertEquals(4.99f, info.iapTotalPurchaseAmount, 0);
		assertEquals(1700000000000L, info.lastRewardTime);
		assertTrue(info.didLogIntoFacebook);
		assertEquals(102, info.lastRatedVersionCode);
		// sessionsTotal reads 2 because the restart counts one more session on top of the first
		// start.
		assertEquals(2, info.sessionsTotal);
	}
}

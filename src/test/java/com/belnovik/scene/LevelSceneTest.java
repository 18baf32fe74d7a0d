package com.belnovik.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belnovik.GameTestBase;
import com.belnovik.videopoker.Global;

import org.junit.Test;

public class LevelSceneTest extends GameTestBase {
	// Game buttons sit in the scroll view, 80 up: the top row at 80 + 640 - 225.
	private static final float TOP_ROW = 495;

	@Test
	public void startOpensTheLobbyWithTheSavedCoins() {
		// Saved, then read back by the restart.
		Global.g_gameInfo.g_totalCoins = 123456;
		Global.g_gameInfo.g_coinDenomination = 25;
		Global.writeGameInfo();
		restart();

		openLobby();

		layer(LevelScene.class);
		// 123456 cents is $1,234.56, and 123456 / 25 = 4938 whole credits.
		assertTrue(texts().toString(), texts().contains("CASH $1,234.56"));
		assertTrue(texts().contains("CREDITS 4938"));
		assertTrue(texts().contains("25¢"));
	}

	@Test
	public void aGameButtonOpensItsGameAndADragOnlyScrolls() {
		openLobby();

		// A drag that starts on a game button must scroll without opening it.
		drag(500, TOP_ROW, -320);
		layer(LevelScene.class);

		// Tens or Better stood at 1140; the drag moved it 320 to the left.
		tap(1140 - 320, TOP_ROW);
		layer(GameScene.class);
		assertEquals(Global.GameMode.TENS_OR_BETTER, Global.g_currentGameMode);
	}

	@Test
	public void aDenominationCellSetsTheDenominationAndACellAboveTheCoinsTakesNoTouch() {
		openLobby();
		tap(LOGIC_WIDTH / 2, 40);
		layer(CoinDenominationScene.class);

		// Row 1, column 2 is $100 (10000), more than the 2500 coins of a new game.
		tap(16 + 3 * 206 + 2 * 8, 590 - 2 * 95 - 8);
		layer(CoinDenominationScene.class);

		// Row 0, column 2 is 25 cents.
		tap(16 + 3 * 206 + 2 * 8, 590 - 95);
		layer(LevelScene.class);
		assertEquals(25, Global.g_gameInfo.g_coinDenomination);
		// The new denomination is saved as soon as it is picked.
		assertEquals(25, activity.getSharedPreferences("setting", 0).getLong("g_coinDenomination", 0));
		assertTrue(texts().contains("25¢"));
		// 2500 / 25 = 100 credits.
		assertTrue(texts().contains("CREDITS 100"));
	}
}

/*
 * Checks how denominations, counted in cents, are written as labels in the lobby header and in the
 * denomination picker's cells.
 */
package com.belnovik.scene;

import static org.junit.Assert.assertTrue;

import com.belnovik.GameTestBase;
import com.belnovik.videopoker.Global;

import java.util.Arrays;

import org.junit.Test;

public class CoinLabelsTest extends GameTestBase {

	@Test
	public void theLobbyShowsTheDenominationInCentsDollarsThousandsOrMillions() {
		openLobby();
		LevelScene lobby = layer(LevelScene.class);
		// Pairs of denomination in cents and expected label, read two at a time. For example,
		// 100000000 shows 1M, 100000 shows 1K, 100 shows $1 and 25 shows 25¢.
		Object[] table = {100000000L, "1M", 50000000L, "500K", 100000L, "1K", 50000L, "$500", 100L, "$1", 25L, "25¢"};
		for (int i = 0; i < table.length; i += 2) {
			Global.g_gameInfo.g_coinDenomination = (Long) table[i];
			// initializeCoinsLabel is called after each change so the lobby text reflects the new
			// value before it is read.
			lobby.initializeCoinsLabel();
			assertTrue(table[i + 1] + " in " + texts(), texts().contains(table[i + 1]));
		}
	}

	@Test
	public void theDenominationCellsShowCentsBelowADollarAndGroupedDollarsAbove() {
		openLobby();
		// A tap at the top centre of the lobby opens the picker.
		tap(LOGIC_WIDTH / 2, 40);
		layer(CoinDenominationScene.class);

		assertTrue(texts().toString(), texts().containsAll(Arrays.asList("1¢", "5¢", "25¢", "$1", "$5", "$25",
				"$100", "$500", "$1,000", "$5,000", "$10,000", "$25,000", "$50,000", "$100,000", "$500,000",
				"$1,000,000")));
	}
}

/*
 * Checks the deck and single cards. A deck built with a joker count yields the 52 suit-and-number
 * cards once each, plus that many jokers, before draw returns null. A card's value and face image
 * depend on its number and on the global game mode.
 */
package com.belnovik.node;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.belnovik.node.PokerCard.CardSuit;
import com.belnovik.videopoker.Global;
import com.belnovik.videopoker.Global.GameMode;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class DeckTest {

	@Test
	public void aDeckHoldsFiftyTwoDistinctCardsAndTheJokersThenRunsOut() {
		Deck deck = new Deck(2);
		Set<String> seen = new HashSet<>();
		int jokers = 0;
		PokerCard card;
		// Draws until null. Non-jokers are keyed by suit and number, so a duplicate card would
		// leave the set below 52.
		while ((card = deck.draw()) != null) {
			if (card.cardSuit == CardSuit.JORKER) {
				jokers++;
			} else {
				seen.add(card.cardSuit + " " + card.cardNumber);
			}
		}
		assertEquals(52, seen.size());
		assertEquals(2, jokers);
		assertNull(deck.draw());
		// The zero-joker deck is checked through its list directly, without drawing.
		assertEquals(52, new Deck(0).cards.size());
	}

	@Test
	public void theAceRanksHighAndOnlyADeuceInADeucesModeShowsWild() {
		// An ace built with number 1 gets value 14.
		assertEquals(14, new PokerCard(1, CardSuit.SPADE).cardValue);

		PokerCard deuce = new PokerCard(2, CardSuit.HEART);
		// The face icon reads the global game mode, so the mode is set before each call. The test
		// leaves it at JACKS_OR_BETTER afterwards.
		Global.g_currentGameMode = GameMode.SUPER_BONUS_DEUCES_WILD;
		assertEquals("img/common/wild_2-2.png", deuce.getCardFaceIcon(false));
		assertEquals("img/common/old_2-2.png", deuce.getCardFaceIcon(true));
		assertEquals("img/common/old_2-3.png", new PokerCard(3, CardSuit.HEART).getCardFaceIcon(false));
		Global.g_currentGameMode = GameMode.JACKS_OR_BETTER;
		assertEquals("img/common/old_2-2.png", deuce.getCardFaceIcon(false));
	}
}

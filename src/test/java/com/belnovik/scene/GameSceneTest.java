/*
 * Plays hands through taps on the game scene. The deck is stacked and slot cards are set directly
 * so each outcome is certain, then payouts, double-or-nothing, the low-coin upsell, help and joker
 * decks are checked. Buttons lie in one row at BUTTON_Y, positioned by place, and cards are held
 * at holdX. A new game has 2500 coins at a denomination of 5, so a deal costs bet times 5.
 */
package com.belnovik.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.belnovik.GameTestBase;
import com.belnovik.node.PokerCard;
import com.belnovik.node.PokerCard.CardSuit;
import com.belnovik.videopoker.GameActivity;
import com.belnovik.videopoker.Global;
import com.belnovik.videopoker.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class GameSceneTest extends GameTestBase {
	private static final float BUTTON_Y = 40;

	/**
	 * Centre of button slot place out of six equal slots across the width. Place 0 sits at one
	 * twelfth of the width and place 5 at eleven twelfths.
	 */
	private static float place(int place) {
		return LOGIC_WIDTH * (2 * place + 1) / 12;
	}

	/**
	 * Card x positions are 160 apart around the centre. Card 2 sits in the middle and card 0 sits
	 * 320 left of it.
	 */
	private static float holdX(int i) {
		return LOGIC_WIDTH / 2 + (i - 2) * 160;
	}

	private static PokerCard card(int n, CardSuit suit) {
		return new PokerCard(n, suit);
	}

	/**
	 * x picks a game in the lobby's top row at y 495.
	 */
	private GameScene openGame(float x) {
		openLobby();
		tap(x, 495);
		return layer(GameScene.class);
	}

	/** The deck draws from its end: the last card given comes out first. */
	private void stackDeck(GameScene game, PokerCard... cards) {
		// Wrapped in an ArrayList because a list from Arrays.asList cannot change size.
		game.deck.cards = new ArrayList<PokerCard>(Arrays.asList(cards));
	}

	private long coins() {
		return Global.g_gameInfo.g_totalCoins;
	}

	/** At a bet of 1 and 5 a coin: the deal costs 5 and a pair of jacks pays 5. */
	private GameScene winJacksOrBetter() {
		GameScene game = openGame(180);
		// The first tap at place 5 deals at bet 1. The cards are stacked after the deal, so the
		// draw takes them.
		tap(place(5), BUTTON_Y);
		// With no holds, all five cards are redrawn, the two jacks coming out first. A pair of
		// jacks at bet 1 and 5 a coin gives lastWin 5.
		stackDeck(game, card(9, CardSuit.SPADE), card(7, CardSuit.DIAMOND), card(3, CardSuit.CLUB),
				card(11, CardSuit.HEART), card(11, CardSuit.SPADE));
		tap(place(5), BUTTON_Y);
		assertEquals(5, game.lastWin);
		return game;
	}

	/**
	 * Starts a double at place 4, sets the dealer card in slot 0 and the pick in slot 2, then taps
	 * slot 2, so only the two ranks decide the outcome.
	 */
	private void doubleAndPick(GameScene game, int dealer, int picked) {
		tap(place(4), BUTTON_Y);
		assertTrue(game.doubling);
		game.slots[0].card = card(dealer, CardSuit.CLUB);
		game.slots[2].card = card(picked, CardSuit.HEART);
		tap(holdX(2), 115);
	}

	@Test
	public void aHandPaysTheTableTimesBetAndDenominationAndIsSaved() {
		GameScene game = openGame(180);
		// Place 2 steps the bet, from the start value 1 up to 2.
		tap(place(2), BUTTON_Y);
		assertEquals(2, game.bet());
		tap(place(5), BUTTON_Y);
		assertTrue(game.dealt);
		// The deal takes 2 * 5 at once: 2500 becomes 2490.
		assertEquals(2500 - 2 * 5, coins());

		PokerCard kingA = card(13, CardSuit.SPADE);
		PokerCard kingB = card(13, CardSuit.HEART);
		// Slots 0 and 1 get kings and are held. The other three come from the stacked deck, last
		// given first: king, five, eight.
		game.slots[0].card = kingA;
		game.slots[1].card = kingB;
		PokerCard kingC = card(13, CardSuit.CLUB);
		PokerCard five = card(5, CardSuit.DIAMOND);
		PokerCard eight = card(8, CardSuit.SPADE);
		stackDeck(game, card(2, CardSuit.HEART), eight, five, kingC);
		tap(holdX(0), 115);
		tap(holdX(1), 115);
		tap(place(5), BUTTON_Y);

		assertFalse(game.dealt);
		assertSame(kingA, game.slots[0].card);
		assertSame(kingB, game.slots[1].card);
		assertSame(kingC, game.slots[2].card);
		assertSame(five, game.slots[3].card);
		assertSame(eight, game.slots[4].card);
		assertTrue(texts().contains("THREE OF A KIND"));
		// Three of a kind pays 3 per bet unit: 2490 + 3 * 2 * 5 = 2520, the same value that is
		// saved.
		assertEquals(2500 - 10 + 3 * 2 * 5, coins());
		SharedPreferences prefs = activity.getSharedPreferences("setting", 0);
		assertEquals(1, prefs.getInt("drawCount", 0));
		assertEquals(2520, prefs.getLong("g_totalCoins", 0));

		tap(place(0), BUTTON_Y);
		layer(LevelScene.class);
		// 2520 cents shows as $25.20, and at 5 a credit it shows as 504 credits.
		assertTrue(texts().toString(), texts().contains("CASH $25.20"));
		assertTrue(texts().contains("CREDITS 504"));
	}

	@Test
	public void betMaxDealsAtFiveARoyalPays800ACoinAndBetOneWrapsToOne() {
		GameScene game = openGame(180);
		// Place 3 is bet max. It sets bet 5 and deals at once, costing 25.
		tap(place(3), BUTTON_Y);
		assertTrue(game.dealt);
		assertEquals(2500 - 5 * 5, coins());
		// At bet 5 the table lists a royal flush at 4000, which is 800 per unit.
		assertTrue(texts().contains("ROYAL FLUSH   4000"));

		stackDeck(game, card(1, CardSuit.HEART), card(13, CardSuit.HEART), card(12, CardSuit.HEART),
				card(11, CardSuit.HEART), card(10, CardSuit.HEART));
		tap(place(5), BUTTON_Y);
		// 2475 + 800 * 5 * 5 = 22475.
		assertEquals(2475 + 800 * 5 * 5, coins());

		// After the hand, bet one at place 2 wraps from 5 back to 1, and the table line for bet 1
		// reads 250.
		tap(place(2), BUTTON_Y);
		assertEquals(1, game.bet());
		assertTrue(texts().contains("ROYAL FLUSH   250"));
	}

	@Test
	public void doubleOrNothingWinsTiesAndLoses() {
		GameScene game = winJacksOrBetter();
		assertEquals(2500, coins());

		// Doubling stakes the last win of 5 at once, taking 2500 to 2495. An ace in slot 3 beats
		// the dealer's 9 and pays 10, giving 2505.
		tap(place(4), BUTTON_Y);
		assertEquals(2495, coins());
		game.slots[0].card = card(9, CardSuit.CLUB);
		game.slots[3].card = card(1, CardSuit.HEART);
		tap(holdX(3), 115);
		assertTrue(texts().contains("YOU WIN"));
		assertEquals(2505, coins());

		// A tie leaves coins at 2505.
		doubleAndPick(game, 9, 9);
		assertTrue(texts().contains("YOU TIE"));
		assertEquals(2505, coins());

		// A loss keeps the staked 10, so 2505 falls to 2495, and the double button hides.
		doubleAndPick(game, 9, 4);
		assertTrue(texts().contains("YOU LOSE"));
		assertEquals(2495, coins());
		assertFalse(game.btnDouble.getVisible());
	}

	@Test
	public void theFifthDoubleEndsTheRun() {
		// Five wins in a row double the 5 up to 5 * 32 = 160, paid on top of 2495.
		GameScene game = winJacksOrBetter();
		for (int i = 0; i < 5; i++) {
			doubleAndPick(game, 5, 10);
		}
		assertTrue(texts().contains("YOU WIN - 5 DOUBLES PLAYED"));
		assertEquals(2500 - 5 + 5 * 32, coins());
		assertFalse(game.btnDouble.getVisible());

		// After the fifth double, tapping place 4 again starts no double.
		tap(place(4), BUTTON_Y);
		assertFalse(game.doubling);
	}

	@Test
	public void tooFewCoinsOpenTheUpsellWhichLeadsToTheStoreAndBack() {
		GameScene game = openGame(180);
		// 4 coins is below the 5 a bet-1 deal costs, so the upsell opens and nothing is dealt.
		Global.g_gameInfo.g_totalCoins = 4;
		tap(place(5), BUTTON_Y);
		layer(UpsellPopup.class);
		assertFalse(game.dealt);
		assertEquals(4, coins());

		// From the upsell the store opens and its bonus adds 500. Each tap on the bottom-right
		// button goes back one layer: store to upsell, then upsell to the same game scene.
		tap(LOGIC_WIDTH / 2, LOGIC_HEIGHT - 570);
		layer(BuyCollect.class);
		tap(880, 170);
		tap(LOGIC_WIDTH - 80, LOGIC_HEIGHT - 30);
		layer(UpsellPopup.class);
		tap(LOGIC_WIDTH - 80, LOGIC_HEIGHT - 30);
		assertSame(game, layer(GameScene.class));
		assertEquals(504, coins());
		// 504 / 5 shows as 100 credits, with the remainder dropped.
		assertTrue(texts().toString(), texts().contains("CREDITS 100"));
	}

	@Test
	public void helpShowsTheRulesAndItsBackGoesToTheTitle() {
		openGame(180);
		TextView rules = null;
		// Finds the rules text among the activity layout's children by its string resource.
		for (int i = 0; i < GameActivity.layout.getChildCount(); i++) {
			View view = GameActivity.layout.getChildAt(i);
			if (view instanceof TextView && ((TextView) view).getText().toString().equals(activity.getString(R.string.help_rules))) {
				rules = (TextView) view;
			}
		}
		assertEquals(View.INVISIBLE, rules.getVisibility());

		tap(place(1), BUTTON_Y);
		layer(HelpScene.class);
		assertEquals(View.VISIBLE, rules.getVisibility());

		// Help's back control at (100, 590) goes to the title scene, not to the game, and hides
		// the rules again.
		tap(100, 590);
		layer(MenuScene.class);
		assertEquals(View.INVISIBLE, rules.getVisibility());
	}

	/**
	 * Deals once, then counts the cards left in the deck plus the five on the table. Together they
	 * must be the 52 plain cards and the jokers.
	 */
	private int jokersAfterDeal(GameScene game) {
		tap(place(5), BUTTON_Y);
		ArrayList<PokerCard> all = new ArrayList<PokerCard>(game.deck.cards);
		for (int i = 0; i < 5; i++) {
			all.add(game.slots[i].card);
		}
		int jokers = 0;
		for (PokerCard c : all) {
			if (c.cardSuit == CardSuit.JORKER) jokers++;
		}
		assertEquals(52 + jokers, all.size());
		return jokers;
	}

	@Test
	public void jokerModesDealFromDecksWithTheirJokers() {
		// The game at x 820 in the top row is JORKS_BETTER, dealt with one joker.
		assertEquals(1, jokersAfterDeal(openGame(820)));
		assertEquals(Global.GameMode.JORKS_BETTER, Global.g_currentGameMode);

		// BACK at place 0 returns to the lobby. A drag of 1000 to the left brings the game that
		// stood at 1780 to 780.
		tap(place(0), BUTTON_Y);
		drag(500, 495, -1000);
		tap(1780 - 1000, 495);
		assertEquals(Global.GameMode.DOUBLE_JOKER_POKER, Global.g_currentGameMode);
		assertEquals(2, jokersAfterDeal(layer(GameScene.class)));
	}
}

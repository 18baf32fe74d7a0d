/*
 * Runs one video poker table for the mode set before the scene is built. The constructor lays out
 * the pay rows, five card slots, HOLD buttons and a bottom button row. refresh() then rewrites
 * every label and shows or hides buttons from the flags dealt and doubling. A round goes OnDeal
 * (takes the bet, deals five cards), then OnHold toggles, then OnDraw (replaces unheld cards,
 * evaluates, pays). After a win, OnDouble stakes lastWin and the next HOLD tap goes to pickDouble.
 * Coins and bets live in Global.g_gameInfo and are written back through Global after each change;
 * the early returns on dealt and doubling keep the handlers in that order.
 */
package com.belnovik.scene;

import android.app.Activity;

import com.belnovik.engine.Rule;
import com.belnovik.engine.Rules;
import com.belnovik.node.CardSlot;
import com.belnovik.node.Deck;
import com.belnovik.node.PokerCard;
import com.belnovik.nodes.Button;
import com.belnovik.nodes.LandscapeScene;
import com.belnovik.nodes.Sprite;
import com.belnovik.videopoker.Global;
import com.belnovik.videopoker.Global.GameMode;
import com.belnovik.videopoker.R;
import com.belnovik.videopoker.SoundManager;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;

import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

/**
 * The video poker table for Global.g_currentGameMode: pay table, five cards, deal and draw, and up
 * to five rounds of double or nothing after a win.
 */
public class GameScene extends LandscapeScene {

	/**
	 * Coins paid per coin bet, keyed by mode, rows in display order. The keys are the hand names
	 * the mode's evaluator returns; the first row is the top royal, which pays 800 at a bet of 5.
	 */
	static final EnumMap<GameMode, LinkedHashMap<String, Integer>> PAY_TABLES = new EnumMap<GameMode, LinkedHashMap<String, Integer>>(GameMode.class);

	static {
		// Row order is display order, not pay order: in the bonus tables STRAIGHT FLUSH sits above
		// FOUR ACES though it pays less. Only the first row of each table gets the 800 bonus in
		// payCredits.
		table(GameMode.JACKS_OR_BETTER, "ROYAL FLUSH", 250, "STRAIGHT FLUSH", 50, "FOUR OF A KIND", 25,
				"FULL HOUSE", 9, "FLUSH", 6, "STRAIGHT", 4, "THREE OF A KIND", 3, "TWO PAIR", 2, "JACKS OR BETTER", 1);
		table(GameMode.DEUCES_WILD, "NATURAL ROYAL FLUSH", 250, "FOUR DEUCES", 200, "ROYAL FLUSH WITH WILDS", 25,
				"FIVE OF A KIND", 15, "STRAIGHT FLUSH", 9, "FOUR OF A KIND", 5, "FULL HOUSE", 3, "FLUSH", 2,
				"STRAIGHT", 2, "THREE OF A KIND", 1);
		table(GameMode.DOUBLE_DEUCES_WILD, "NATURAL ROYAL FLUSH", 250, "FOUR DEUCES", 400, "ROYAL FLUSH WITH WILDS", 20,
				"FIVE OF A KIND", 10, "STRAIGHT FLUSH", 10, "FOUR OF A KIND", 4, "FULL HOUSE", 4, "FLUSH", 3,
				"STRAIGHT", 2, "THREE OF A KIND", 1);
		table(GameMode.JORKS_BETTER, "NATURAL ROYAL FLUSH", 250, "FIVE OF A KIND", 200, "ROYAL FLUSH WITH JOKER", 100,
				"STRAIGHT FLUSH", 50, "FOUR OF A KIND", 20, "FULL HOUSE", 7, "FLUSH", 5, "STRAIGHT", 3,
				"THREE OF A KIND", 2, "TWO PAIR", 1, "KINGS OR BETTER", 1);
		table(GameMode.BONUS_POKER, "ROYAL FLUSH", 250, "STRAIGHT FLUSH", 50, "FOUR ACES", 80, "FOUR 2s, 3s, 4s", 40,
				"FOUR 5s THRU KINGS", 25, "FULL HOUSE", 8, "FLUSH", 5, "STRAIGHT", 4, "THREE OF A KIND", 3,
				"TWO PAIR", 2, "JACKS OR BETTER", 1);
		table(GameMode.DOUBLE_BONUS_POKER, "ROYAL FLUSH", 250, "STRAIGHT FLUSH", 50, "FOUR ACES", 160, "FOUR 2s, 3s, 4s", 80,
				"FOUR 5s THRU KINGS", 50, "FULL HOUSE", 10, "FLUSH", 7, "STRAIGHT", 5, "THREE OF A KIND", 3,
				"TWO PAIR", 1, "JACKS OR BETTER", 1);
		table(GameMode.WHITE_HOT_ACES, "ROYAL FLUSH", 250, "STRAIGHT FLUSH", 80, "FOUR ACES", 120, "FOUR 2s, 3s, 4s", 50,
				"FOUR 5s THRU KINGS", 25, "FULL HOUSE", 7, "FLUSH", 5, "STRAIGHT", 4, "THREE OF A KIND", 3,
				"TWO PAIR", 1, "JACKS OR BETTER", 1);
		table(GameMode.ULTRA_BONUS_POKER, "ROYAL FLUSH", 250, "STRAIGHT FLUSH", 50, "FOUR ACES", 80, "FOUR 2s, 3s, 4s", 40,
				"FOUR 5s THRU KINGS", 25, "FULL HOUSE", 9, "FLUSH", 6, "STRAIGHT", 4, "THREE OF A KIND", 3,
				"TWO PAIR", 2, "JACKS OR BETTER", 1);
		table(GameMode.TENS_OR_BETTER, "ROYAL FLUSH", 250, "STRAIGHT FLUSH", 50, "FOUR OF A KIND", 25,
				"FULL HOUSE", 6, "FLUSH", 5, "STRAIGHT", 4, "THREE OF A KIND", 3, "TWO PAIR", 2, "TENS OR BETTER", 1);
		table(GameMode.DOUBLE_JOKER_POKER, "NATURAL ROYAL FLUSH", 250, "ROYAL FLUSH WITH JOKER", 100, "FIVE OF A KIND", 50,
				"STRAIGHT FLUSH", 25, "FOUR OF A KIND", 9, "FULL HOUSE", 5, "FLUSH", 4, "STRAIGHT", 3,
				"THREE OF A KIND", 1, "TWO PAIR", 1);
		table(GameMode.TRIPLE_BONUS_POKER, "ROYAL FLUSH", 250, "STRAIGHT FLUSH", 100, "FOUR ACES", 240, "FOUR 2s, 3s, 4s", 120,
				"FOUR 5s THRU KINGS", 75, "FULL HOUSE", 9, "FLUSH", 7, "STRAIGHT", 4, "THREE OF A KIND", 2,
				"TWO PAIR", 1, "KINGS OR BETTER", 1);
		// These keys are lower case because Rule.AllAmerican returns lower-case names, and a key
		// must equal the evaluator's string exactly for payCredits and the red highlight to find
		// its row.
		table(GameMode.ALL_AMERICAN, "royal flush", 250, "straight flush", 200, "four of a kind", 40, "full house", 8,
				"flush", 8, "straight", 8, "three of a kind", 3, "two pair", 1, "kings or better", 1);
		table(GameMode.SUPER_BONUS_DEUCES_WILD, "NATURAL ROYAL FLUSH", 250, "FOUR DEUCES WITH ACE", 400, "FOUR DEUCES", 200,
				"FIVE OF A KIND WITH ONE DEUCE", 40, "ROYAL FLUSH WITH WILDS", 25, "FIVE OF A KIND", 15,
				"STRAIGHT FLUSH", 9, "FOUR OF A KIND", 4, "FULL HOUSE", 3, "FLUSH", 3, "STRAIGHT", 1, "THREE OF A KIND", 1);
		table(GameMode.DOUBLE_BONUS_DEUCES_WILD, "NATURAL ROYAL FLUSH", 250, "FOUR DEUCES WITH ACE", 400, "FOUR DEUCES", 200,
				"FIVE ACES", 160, "FIVE 3s, 4s, 5s", 80, "FIVE 6 THRU K", 40, "ROYAL FLUSH WITH WILDS", 25,
				"STRAIGHT FLUSH", 10, "FOUR OF A KIND", 4, "FULL HOUSE", 3, "FLUSH", 3, "STRAIGHT", 1, "THREE OF A KIND", 1);
		table(GameMode.DOUBLE_DOUBLE_BONUS_POKER, "ROYAL FLUSH", 250, "STRAIGHT FLUSH", 50, "FOUR ACES + 2 THRU 4", 400,
				"FOUR 2 THRU 4 + A THRU 4", 160, "FOUR ACES + 5 THRU K", 160, "FOUR 2 THRU 4 + 5 THRU K", 80,
				"FOUR 5 THRU K", 50, "FULL HOUSE", 9, "FLUSH", 6, "STRAIGHT", 4, "THREE OF A KIND", 3,
				"TWO PAIR", 1, "JACKS OR BETTER", 1);
		table(GameMode.TRIPLE_DOUBLE_BONUS_POKER, "ROYAL FLUSH", 250, "STRAIGHT FLUSH", 50, "FOUR ACES PLUS K, Q, J", 320,
				"FOUR ACES", 160, "FOUR Ks, Qs, Js WITH A, K, Q, J", 160, "FOUR Ks, Qs, Js", 80, "FOUR 2s THRU 10s", 50,
				"FULL HOUSE", 9, "FLUSH", 6, "STRAIGHT", 4, "THREE OF A KIND", 3, "TWO PAIR", 1, "JACKS OR BETTER", 1);
	}

	/**
	 * Reads rows as alternating name and multiplier, so rows.length must be even; an odd count
	 * throws ArrayIndexOutOfBoundsException on the last name. LinkedHashMap keeps insertion order,
	 * which the constructor and refresh() rely on to match payLabels by position. A repeated name
	 * would overwrite its value but keep its first position.
	 */
	private static void table(GameMode mode, Object... rows) {
		LinkedHashMap<String, Integer> t = new LinkedHashMap<String, Integer>();
		for (int i = 0; i < rows.length; i += 2) {
			t.put((String) rows[i], (Integer) rows[i + 1]);
		}
		PAY_TABLES.put(mode, t);
	}

	private static final String FONT = "Helvetica-Bold.ttf";
	private static final ccColor3B YELLOW = ccColor3B.ccc3(255, 252, 0);
	private static final ccColor3B RED = ccColor3B.ccc3(255, 80, 80);
	private static final int CARD_Y = 250;

	/**
	 * Read once when the scene is built, so a later change to Global.g_currentGameMode does not
	 * affect a scene already made.
	 */
	final GameMode mode = Global.g_currentGameMode;
	final LinkedHashMap<String, Integer> payTable = PAY_TABLES.get(mode);

	/**
	 * Holds five nodes once the constructor has run; setSlot replaces entries and never leaves one
	 * null.
	 */
	CardSlot[] slots = new CardSlot[5];
	/**
	 * Replaced by a new Deck on each deal (with jokers()) and on each double (no jokers); OnDraw
	 * draws from the one the deal made.
	 */
	Deck deck;
	boolean dealt;        // five cards are out and wait for the draw
	boolean doubling;     // a double is dealt and waits for the player's pick
	/**
	 * Kept in coins, not credits: OnDraw multiplies the pay by the denomination, and refresh()
	 * divides it back for the WIN label.
	 */
	long lastWin;         // coins paid by the last draw or double
	int doublesPlayed;    // doubles in the current run, 1..5
	/**
	 * Empty means no pay row is highlighted. After a draw it holds the evaluator's result, which
	 * is also empty for a losing hand.
	 */
	String lastWinHand = "";

	ArrayList<CCLabel> payLabels = new ArrayList<CCLabel>();
	CCLabel[] heldLabels = new CCLabel[5];
	CCLabel lblCredits;
	CCLabel lblBet;
	CCLabel lblWin;
	CCLabel lblMessage;

	Button btnDeal;
	Button btnDraw;
	Button btnDouble;
	Button[] btnHold = new Button[5];

	public static CCScene scene(Activity activity) {
		CCScene scene = CCScene.node();
		GameScene layer = new GameScene(activity);
		scene.addChild(layer);
		return scene;
	}

	public GameScene(Activity activity) {
		super(activity);

		addChild(Sprite.sprite(PATH_BG + "game_back.png", CGPoint.ccp(LOGIC_WIDTH / 2, LOGIC_HEIGHT / 2), false), 0);

		// One label per pay row, 17 units apart going down from the top. Their text is filled by
		// refresh() because the amounts depend on the bet. The x of 240 is the box centre, so the
		// 440-wide box starts at 20.
		int row = 0;
		for (String hand : payTable.keySet()) {
			CCLabel label = CCLabel.makeLabel(hand, CGSize.make(440, 20), CCLabel.TextAlignment.LEFT, FONT, 16);
			label.setPosition(20 + 220, LOGIC_HEIGHT - 15 - row * 17);
			addChild(label, 2);
			payLabels.add(label);
			row++;
		}

		lblCredits = makeLabel(CGPoint.ccp(LOGIC_WIDTH - 170, LOGIC_HEIGHT - 30), CCLabel.TextAlignment.RIGHT);
		lblBet = makeLabel(CGPoint.ccp(LOGIC_WIDTH - 170, LOGIC_HEIGHT - 66), CCLabel.TextAlignment.RIGHT);
		lblWin = makeLabel(CGPoint.ccp(LOGIC_WIDTH - 170, LOGIC_HEIGHT - 102), CCLabel.TextAlignment.RIGHT);
		lblMessage = makeLabel(CGPoint.ccp(LOGIC_WIDTH / 2, LOGIC_HEIGHT - 250), CCLabel.TextAlignment.CENTER);

		// All five slots start as card backs with no card, so slots is full before refresh() reads
		// it. Each HOLD button gets its index i as a tag, which OnHold reads back to find its
		// slot.
		for (int i = 0; i < 5; i++) {
			setSlot(i, null, PATH_COMMON + "card_back.png");
			heldLabels[i] = CCLabel.makeLabel("HELD", FONT, 24);
			heldLabels[i].setColor(YELLOW);
			heldLabels[i].setPosition(cardX(i), CARD_Y + 98 + 16);
			addChild(heldLabels[i], 2);
			btnHold[i] = Button.buttonWithSprite(PATH_COMMON + "btn_hold.png", PATH_COMMON + "btn_hold_1.png",
					this, "OnHold", CGPoint.ccp(cardX(i), 115), false, i);
			addChild(btnHold[i], 2);
		}

		// Bottom row: six places spread evenly; DEAL and DRAW share the last one.
		addChild(bottomButton("back", "OnBack", 0), 2);
		addChild(bottomButton("btn_help", "OnHelp", 1), 2);
		addChild(bottomButton("btn_bet_one", "OnBetOne", 2), 2);
		addChild(bottomButton("btn_bet_max", "OnBetMax", 3), 2);
		btnDouble = bottomButton("btn_double", "OnDouble", 4);
		addChild(btnDouble, 2);
		// Both buttons sit at place 5, and refresh() shows only one of them: DEAL when no hand or
		// double is open, DRAW while a hand is dealt.
		btnDeal = bottomButton("btn_deal", "OnDeal", 5);
		addChild(btnDeal, 2);
		btnDraw = bottomButton("btn_draw", "OnDraw", 5);
		addChild(btnDraw, 2);
	}

	/**
	 * Fills the labels on the first entry and again after the scenes pushed over this one (the
	 * upsell and the store), where coins may have changed.
	 */
	@Override
	public void onEnter() {
		super.onEnter();
		refresh();
	}

	/**
	 * Centred labels get the full logical width so their text centres on the screen; the
	 * right-aligned ones use a 300-wide box.
	 */
	private CCLabel makeLabel(CGPoint pos, CCLabel.TextAlignment alignment) {
		CCLabel label = CCLabel.makeLabel("", CGSize.make(alignment == CCLabel.TextAlignment.CENTER ? LOGIC_WIDTH : 300, 36),
				alignment, FONT, 28);
		label.setColor(YELLOW);
		label.setPosition(pos);
		addChild(label, 2);
		return label;
	}

	/**
	 * x = LOGIC_WIDTH * (2 * place + 1) / 12 puts each button at the centre of one of six equal
	 * columns: place 0 at 1/12 of the width, place 5 at 11/12.
	 */
	private Button bottomButton(String image, String method, int place) {
		return Button.buttonWithSprite(PATH_COMMON + image + ".png", PATH_COMMON + image + "_1.png", this, method,
				CGPoint.ccp(LOGIC_WIDTH * (2 * place + 1) / 12, 40), false);
	}

	/**
	 * Slot 2 is at the screen centre and its neighbours are 160 apart, so slot 0 is 320 left of
	 * centre and slot 4 is 320 right.
	 */
	private float cardX(int i) {
		return LOGIC_WIDTH / 2 + (i - 2) * 160;
	}

	/**
	 * A CardSlot's picture is fixed when it is made, so a new card replaces the slot node.
	 */
	private void setSlot(int i, PokerCard card, String image) {
		// Null only on the constructor's first call for each slot.
		if (slots[i] != null) {
			removeChild(slots[i], true);
		}
		slots[i] = CardSlot.cardWithImage(image, CGPoint.ccp(cardX(i), CARD_Y), false);
		// The card is set after the node is made. The constructor passes null for its face-down
		// backs, and OnDouble sets real cards under back images so pickDouble can show them later.
		slots[i].card = card;
		addChild(slots[i], 1);
	}

	/**
	 * Bets are stored per mode at index mode.toInt() and saved by setBet, so each game keeps its
	 * own bet.
	 */
	int bet() {
		return Global.g_gameInfo.selectCoinValue[mode.toInt()];
	}

	private void setBet(int bet) {
		Global.g_gameInfo.selectCoinValue[mode.toInt()] = bet;
		Global.writeGameInfo(getActivity());
	}

	/**
	 * What a hand pays, in credits, at the current bet.
	 */
	long payCredits(String hand) {
		// The top row is whichever name comes first in the table. For example, at bet 5 in
		// JACKS_OR_BETTER, ROYAL FLUSH pays 4000 instead of 250 × 5 = 1250, and at bet 4 it pays
		// 1000. Any other hand pays multiplier × bet, so FULL HOUSE at bet 3 pays 27. The hand
		// must be a key of payTable.
		if (bet() == 5 && hand.equals(payTable.keySet().iterator().next())) {
			return 800 * 5;
		}
		return (long) payTable.get(hand) * bet();
	}

	String evaluate() {
		// Modes that share an evaluator differ only in their pay tables; DEUCES_WILD and
		// DOUBLE_DEUCES_WILD both use Rules.DeucesWild, for example. An empty string means no
		// paying hand.
		switch (mode) {
			case JACKS_OR_BETTER: return Rules.JacksOrBetter(slots);
			case DEUCES_WILD:
			case DOUBLE_DEUCES_WILD: return Rules.DeucesWild(slots);
			case JORKS_BETTER: return Rules.JorksBetter(slots);
			case BONUS_POKER:
			case DOUBLE_BONUS_POKER:
			case WHITE_HOT_ACES:
			case ULTRA_BONUS_POKER: return Rules.BonusPoker(slots);
			case TENS_OR_BETTER: return Rules.TensOrBetter(slots);
			case DOUBLE_JOKER_POKER: return Rules.DoubleJokerPoker(slots);
			case TRIPLE_BONUS_POKER: return Rules.TripleBonusPoker(slots);
			case ALL_AMERICAN: return Rule.AllAmerican(slots);
			case SUPER_BONUS_DEUCES_WILD: return Rules.SuperBonusDeucesWild(slots);
			case DOUBLE_BONUS_DEUCES_WILD: return Rules.DoubleBonusDeucesWild(slots);
			case DOUBLE_DOUBLE_BONUS_POKER: return Rules.DoubleDoubleBonusPoker(slots);
			default: return Rules.TripleDoubleBonusPoker(slots);
		}
	}

	/**
	 * Joker count handed to the Deck on a deal: one for JORKS_BETTER, two for DOUBLE_JOKER_POKER,
	 * none for every other mode.
	 */
	private int jokers() {
		if (mode == GameMode.JORKS_BETTER) return 1;
		if (mode == GameMode.DOUBLE_JOKER_POKER) return 2;
		return 0;
	}

	private void refresh() {
		// Credits are coins divided by the denomination, and the WIN label divides lastWin the
		// same way; 90 coins at denomination 5 shows WIN 18.
		long denomination = Global.g_gameInfo.g_coinDenomination;
		double credits = Global.g_gameInfo.g_totalCoins / denomination;
		lblCredits.setString("CREDITS " + String.format("%.0f", credits));
		lblBet.setString("BET " + bet());
		lblWin.setString("WIN " + lastWin / denomination);

		// payLabels was filled in the same key order, so row indexes line up; the row whose name
		// equals lastWinHand turns red.
		int row = 0;
		for (String hand : payTable.keySet()) {
			CCLabel label = payLabels.get(row++);
			label.setString(hand + "   " + payCredits(hand));
			label.setColor(hand.equals(lastWinHand) ? RED : ccColor3B.ccWHITE);
		}

		for (int i = 0; i < 5; i++) {
			heldLabels[i].setVisible(slots[i].hasHold);
			// During a double slot 0 is the dealer's card, so only 1..4 can be picked.
			show(btnHold[i], dealt || (doubling && i > 0));
		}
		// DOUBLE needs a paid win, no open hand or double, and fewer than five doubles in this
		// run; doublesPlayed resets only on a new deal.
		show(btnDeal, !dealt && !doubling);
		show(btnDraw, dealt);
		show(btnDouble, !dealt && !doubling && lastWin > 0 && doublesPlayed < 5);
	}

	/**
	 * Visibility and enabled state are set together, so a button is tappable only while it is
	 * shown.
	 */
	private void show(Button button, boolean on) {
		button.setVisible(on);
		button.setEnabled(on);
	}

	public void OnDeal(Object sender) {
		// Ignores a second deal while a hand or a double is open.
		if (dealt || doubling) return;
		// Cost in coins is bet × denomination, so bet 5 at denomination 5 costs 25 coins. With too
		// few coins the upsell popup is pushed and nothing else changes; onEnter refreshes the
		// labels when the popup leaves.
		long cost = bet() * Global.g_gameInfo.g_coinDenomination;
		if (Global.g_gameInfo.g_totalCoins < cost) {
			CCDirector.sharedDirector().pushScene(UpsellPopup.scene(getActivity()));
			return;
		}
		// The bet is taken and saved before any card is dealt.
		Global.g_gameInfo.g_totalCoins -= cost;
		Global.writeGameInfo(getActivity());

		deck = new Deck(jokers());
		for (int i = 0; i < 5; i++) {
			PokerCard card = deck.draw();
			setSlot(i, card, card.getCardFaceIcon(false));
		}
		// Resetting lastWin and doublesPlayed here ends any earlier double run and hides the
		// double button.
		dealt = true;
		lastWin = 0;
		lastWinHand = "";
		doublesPlayed = 0;
		SoundManager.sharedSoundManager().playEffect(R.raw.cardoverturn);

		// The dealt hand is evaluated only to show its name and play a sound; nothing is paid
		// until OnDraw.
		String hand = evaluate();
		lblMessage.setString(hand);
		if (!hand.isEmpty()) {
			SoundManager.sharedSoundManager().playEffect(R.raw.flop_good_hand);
		}
		refresh();
	}

	public void OnDraw(Object sender) {
		if (!dealt) return;
		// Held slots keep their node and card, and each other slot gets the next card from the
		// deck the deal made.
		for (int i = 0; i < 5; i++) {
			if (!slots[i].hasHold) {
				PokerCard card = deck.draw();
				setSlot(i, card, card.getCardFaceIcon(false));
			}
		}
		dealt = false;

		String hand = evaluate();
		// For example, FULL HOUSE in JACKS_OR_BETTER at bet 2 and denomination 5 gives 9 × 2 = 18
		// credits, so lastWin is 90 coins. A losing hand gives 0, and addCoins still runs.
		lastWin = hand.isEmpty() ? 0 : payCredits(hand) * Global.g_gameInfo.g_coinDenomination;
		lastWinHand = hand;
		lblMessage.setString(hand);
		Global.g_gameInfo.drawCount++;
		Global.drawCountThisSession++;
		Global.addCoins(lastWin); // also saves the draw counts
		if (lastWin > 0) {
			SoundManager.sharedSoundManager().playEffect(R.raw.win);
		}
		refresh();
	}

	public void OnHold(Object sender) {
		// The tag is the slot index given when the HOLD buttons were made.
		int i = ((CCMenuItemSprite) sender).getTag();
		// While a double is open, the HOLD buttons pick a card instead of toggling holds.
		if (doubling) {
			pickDouble(i);
			return;
		}
		if (!dealt) return;
		slots[i].hasHold = !slots[i].hasHold;
		SoundManager.sharedSoundManager().playEffect(R.raw.holdcard);
		refresh();
	}

	public void OnBetOne(Object sender) {
		if (dealt || doubling) return;
		SoundManager.sharedSoundManager().playEffect(R.raw.tap);
		// Cycles through 1..5: a bet of 5 goes back to 1, and a bet of 3 goes to 4.
		setBet(bet() % 5 + 1);
		refresh();
	}

	public void OnBetMax(Object sender) {
		if (dealt || doubling) return;
		SoundManager.sharedSoundManager().playEffect(R.raw.tap);
		setBet(5);
		// BET MAX also deals at once. OnDeal can still stop at the upsell when coins are short,
		// and the bet then stays at 5.
		OnDeal(sender);
		refresh();
	}

	/**
	 * Stakes the last win: slot 0 is the dealer's card face up, and the player picks one of the
	 * four face-down cards with its HOLD button.
	 */
	public void OnDouble(Object sender) {
		if (dealt || doubling || lastWin == 0 || doublesPlayed >= 5) return;
		// The win was already paid by OnDraw or by the last pickDouble, so it is taken back here
		// as the stake. pickDouble then pays back 0, the stake, or twice the stake.
		Global.g_gameInfo.g_totalCoins -= lastWin;
		Global.writeGameInfo(getActivity());

		// A fresh deck without jokers. Slot 0 shows its face, and slots 1..4 hold real cards under
		// backs.
		deck = new Deck(0);
		for (int i = 0; i < 5; i++) {
			PokerCard card = deck.draw();
			setSlot(i, card, i == 0 ? card.getCardFaceIcon(true) : PATH_COMMON + "card_back.png");
		}
		doubling = true;
		// Counted when the double is dealt, so the fifth double passes 5 to Rules.DoubleOrNothing,
		// and refresh() then keeps the button hidden.
		doublesPlayed++;
		lblMessage.setString("");
		SoundManager.sharedSoundManager().playEffect(R.raw.cardoverturn);
		refresh();
	}

	private void pickDouble(int picked) {
		// Slot 0 is the dealer's card and can't be picked, so the double stays open.
		if (picked == 0) return;
		// Turns the four face-down cards up by rebuilding their slots with face images; the cards
		// themselves are kept.
		for (int i = 1; i < 5; i++) {
			setSlot(i, slots[i].card, slots[i].card.getCardFaceIcon(true));
		}
		SoundManager.sharedSoundManager().playEffect(R.raw.cardoverturn);
		doubling = false;

		// The result starts with YOU WIN or YOU TIE, may carry a suffix on the fifth double, and
		// is empty on a loss. That is why startsWith is used and why YOU LOSE is the fallback
		// text.
		String result = Rules.DoubleOrNothing(slots, picked, doublesPlayed);
		long stake = lastWin;
		if (result.startsWith("YOU WIN")) {
			// For example, a 90-coin stake pays back 180 coins on a win, 90 on a tie and 0 on a
			// loss. A new lastWin above 0 lets another double follow.
			lastWin = stake * 2;
			SoundManager.sharedSoundManager().playEffect(R.raw.win);
		} else if (result.startsWith("YOU TIE")) {
			lastWin = stake;
		} else {
			lastWin = 0;
		}
		Global.addCoins(lastWin);
		lblMessage.setString(result.isEmpty() ? "YOU LOSE" : result);
		refresh();
	}

	public void OnHelp(Object sender) {
		SoundManager.sharedSoundManager().playEffect(R.raw.tap);
		CCScene scene = HelpScene.scene(getActivity());
		// The scene is replaced, not pushed, so an open hand or double held in this scene's fields
		// is not shown again.
		CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(0.1f, scene, ccColor3B.ccc3(0, 0, 140)));
	}

	public void OnBack(Object sender) {
		SoundManager.sharedSoundManager().playEffect(R.raw.tap);
		CCScene scene = LevelScene.scene(getActivity());
		CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(0.1f, scene, ccColor3B.ccc3(0, 0, 140)));
	}

}

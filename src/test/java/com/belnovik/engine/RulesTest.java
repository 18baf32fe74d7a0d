/*
 * Checks each hand evaluator in Rules and Rule against fixed five-card hands written as short
 * codes. hand() turns a code string into CardSlot nodes holding PokerCards, and check() applies an
 * evaluator to each hand and compares the name it returns. Most tests walk one pay table from its
 * top name down to a hand that pays nothing, which must give the empty string. The last test
 * checks the result strings of Rules.DoubleOrNothing. All tests run under Robolectric.
 */
package com.belnovik.engine;

import static org.junit.Assert.assertEquals;

import com.belnovik.node.CardSlot;
import com.belnovik.node.PokerCard;
import com.belnovik.node.PokerCard.CardSuit;

import java.util.function.Function;

import org.cocos2d.types.CGPoint;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	/** "AS KS QS JS TS": ranks A,2-9,T,J,Q,K and suits S,H,C,D; X is a joker. */
	static CardSlot[] hand(String cards) {
		// Needs at least five space-separated codes; any extra ones are ignored. For example, in
		// "TS" the 'T' is at index 9 of the rank string, giving rank 10, and the 'S' at index 0
		// picks CardSuit.values()[0]. Ace is rank 1, king 13, and the joker rank 14 with suit
		// JORKER. An unknown letter gives indexOf -1: rank 0, or an ArrayIndexOutOfBoundsException
		// for a suit.
		String[] names = cards.split(" ");
		CardSlot[] slots = new CardSlot[5];
		for (int i = 0; i < 5; i++) {
			String n = names[i];
			// Every slot uses the same image; only slots[i].card carries the hand.
			slots[i] = CardSlot.cardWithImage("img/common/back.png", CGPoint.ccp(0, 0), false);
			slots[i].card = n.equals("X") ? new PokerCard(14, CardSuit.JORKER)
					: new PokerCard("A23456789TJQK".indexOf(n.charAt(0)) + 1,
							CardSuit.values()["SHCD".indexOf(n.charAt(1))]);
		}
		return slots;
	}

	/** Pairs of a hand and the name the rule gives it. */
	private static void check(Function<CardSlot[], String> rule, String... table) {
		// The hand string is also the assertion message, so a failure names the hand, and the
		// first mismatch ends the test.
		for (int i = 0; i < table.length; i += 2) {
			assertEquals(table[i], table[i + 1], rule.apply(hand(table[i])));
		}
	}

	@Test
	public void jacksOrBetter() {
		// The ace counts low in A-2-3-4-5, and a pair of tens pays nothing in this game.
		check(Rules::JacksOrBetter,
				"AS KS QS JS TS", "ROYAL FLUSH",
				"9H KH QH JH TH", "STRAIGHT FLUSH",
				"7C 7D 7H 7S 2C", "FOUR OF A KIND",
				"3C 3D 3H KS KC", "FULL HOUSE",
				"2D 5D 9D JD KD", "FLUSH",
				"AC 2D 3H 4S 5C", "STRAIGHT",
				"QC QD QH 4S 9C", "THREE OF A KIND",
				"4C 4D 9H 9S KC", "TWO PAIR",
				"JC JD 4H 7S 9C", "JACKS OR BETTER",
				"TC TD 4H 7S 9C", "");
	}

	@Test
	public void tensOrBetter() {
		// A-K-Q-J-10 in mixed suits is a straight, and a pair of tens pays here while a pair of
		// nines does not.
		check(Rules::TensOrBetter,
				"AS KS QS JS TS", "ROYAL FLUSH",
				"9H KH QH JH TH", "STRAIGHT FLUSH",
				"7C 7D 7H 7S 2C", "FOUR OF A KIND",
				"KC KD KH 3S 3C", "FULL HOUSE",
				"2D 5D 9D JD KD", "FLUSH",
				"AC KD QH JS TC", "STRAIGHT",
				"QC QD QH 4S 9C", "THREE OF A KIND",
				"4C 4D 9H 9S KC", "TWO PAIR",
				"TC TD 4H 7S 9C", "TENS OR BETTER",
				"9C 9D 4H 7S TC", "");
	}

	@Test
	public void bonusPoker() {
		// Four of a kind splits by rank into three names, and a pair of aces pays as JACKS OR
		// BETTER.
		check(Rules::BonusPoker,
				"AS KS QS JS TS", "ROYAL FLUSH",
				"9H KH QH JH TH", "STRAIGHT FLUSH",
				"AC AD AH AS 9C", "FOUR ACES",
				"4C 4D 4H 4S 9C", "FOUR 2s, 3s, 4s",
				"5C 5D 5H 5S 9C", "FOUR 5s THRU KINGS",
				"KC KD KH 3S 3C", "FULL HOUSE",
				"2D 5D 9D JD KD", "FLUSH",
				"5C 6D 7H 8S 9C", "STRAIGHT",
				"QC QD QH 4S 9C", "THREE OF A KIND",
				"4C 4D 9H 9S KC", "TWO PAIR",
				"AC AD 4H 7S 9C", "JACKS OR BETTER",
				"TC TD 4H 7S 9C", "");
	}

	@Test
	public void tripleBonusPoker() {
		// Pairs below kings pay nothing: KK pays, while QQ gives the empty string.
		check(Rules::TripleBonusPoker,
				"AS KS QS JS TS", "ROYAL FLUSH",
				"9H KH QH JH TH", "STRAIGHT FLUSH",
				"AC AD AH AS 9C", "FOUR ACES",
				"2C 2D 2H 2S 9C", "FOUR 2s, 3s, 4s",
				"KC KD KH KS 9C", "FOUR 5s THRU KINGS",
				"KC KD KH 3S 3C", "FULL HOUSE",
				"2D 5D 9D JD KD", "FLUSH",
				"5C 6D 7H 8S 9C", "STRAIGHT",
				"QC QD QH 4S 9C", "THREE OF A KIND",
				"4C 4D 9H 9S KC", "TWO PAIR",
				"KC KD 4H 7S 9C", "KINGS OR BETTER",
				"QC QD 4H 7S 9C", "");
	}

	@Test
	public void doubleDoubleBonusPoker() {
		// The fifth card picks the four-of-a-kind name: four aces with a 4 differ from four aces
		// with a 5, and four 3s with an ace fall in the 2-4 kicker row.
		check(Rules::DoubleDoubleBonusPoker,
				"AS KS QS JS TS", "ROYAL FLUSH",
				"9H KH QH JH TH", "STRAIGHT FLUSH",
				"AC AD AH AS 4C", "FOUR ACES + 2 THRU 4",
				"3C 3D 3H 3S AC", "FOUR 2 THRU 4 + A THRU 4",
				"AC AD AH AS 5C", "FOUR ACES + 5 THRU K",
				"4C 4D 4H 4S KC", "FOUR 2 THRU 4 + 5 THRU K",
				"5C 5D 5H 5S AC", "FOUR 5 THRU K",
				"KC KD KH 3S 3C", "FULL HOUSE",
				"2D 5D 9D JD KD", "FLUSH",
				"5C 6D 7H 8S 9C", "STRAIGHT",
				"QC QD QH 4S 9C", "THREE OF A KIND",
				"4C 4D 9H 9S KC", "TWO PAIR",
				"QC QD 4H 7S 9C", "JACKS OR BETTER",
				"TC TD 4H 7S 9C", "");
	}

	@Test
	public void tripleDoubleBonusPoker() {
		// Four jacks with a ten give FOUR Ks, Qs, Js, while four queens with an ace give the
		// kicker row.
		check(Rules::TripleDoubleBonusPoker,
				"AS KS QS JS TS", "ROYAL FLUSH",
				"9H KH QH JH TH", "STRAIGHT FLUSH",
				"AC AD AH AS JC", "FOUR ACES PLUS K, Q, J",
				"QC QD QH QS AC", "FOUR Ks, Qs, Js WITH A, K, Q, J",
				"AC AD AH AS TC", "FOUR ACES",
				"JC JD JH JS TC", "FOUR Ks, Qs, Js",
				"TC TD TH TS AC", "FOUR 2s THRU 10s",
				"KC KD KH 3S 3C", "FULL HOUSE",
				"2D 5D 9D JD KD", "FLUSH",
				"5C 6D 7H 8S 9C", "STRAIGHT",
				"QC QD QH 4S 9C", "THREE OF A KIND",
				"4C 4D 9H 9S KC", "TWO PAIR",
				"KC KD 4H 7S 9C", "JACKS OR BETTER",
				"TC TD 4H 7S 9C", "");
	}

	@Test
	public void deucesWild() {
		// Deuces are wild. Three deuces with a suited 5 and 6 make a straight flush, while three
		// deuces with an ace and a 3 make four of a kind. A plain pair of kings pays nothing.
		check(Rules::DeucesWild,
				"AS KS QS JS TS", "NATURAL ROYAL FLUSH",
				"2S 2H 2C 2D 9C", "FOUR DEUCES",
				"AS 2H QS JS TS", "ROYAL FLUSH WITH WILDS",
				"7C 7D 7H 2S 2H", "FIVE OF A KIND",
				"5H 6H 2S 8H 9H", "STRAIGHT FLUSH",
				"2S 2H 2C 5D 6D", "STRAIGHT FLUSH",
				"9C 9D 9H 2S 4C", "FOUR OF A KIND",
				"AS 2S 2H 2C 3H", "FOUR OF A KIND",
				"9C 9D 4H 4S 2C", "FULL HOUSE",
				"3H 7H 9H JH 2S", "FLUSH",
				"5C 6D 2H 8S 9C", "STRAIGHT",
				"KC KD 2H 7S 9C", "THREE OF A KIND",
				"KC KD 4H 7S 9C", "");
	}

	@Test
	public void superBonusDeucesWild() {
		// Four deuces with an ace kicker have their own name, and four natural sevens plus a deuce
		// make five of a kind with one deuce.
		check(Rules::SuperBonusDeucesWild,
				"AS KS QS JS TS", "NATURAL ROYAL FLUSH",
				"2S 2H 2C 2D AC", "FOUR DEUCES WITH ACE",
				"2S 2H 2C 2D 9C", "FOUR DEUCES",
				"7C 7D 7H 7S 2H", "FIVE OF A KIND WITH ONE DEUCE",
				"AS 2H QS JS TS", "ROYAL FLUSH WITH WILDS",
				"7C 7D 7H 2S 2H", "FIVE OF A KIND",
				"5H 6H 2S 8H 9H", "STRAIGHT FLUSH",
				"AS 2S 2H 2C 3H", "FOUR OF A KIND",
				"9C 9D 4H 4S 2C", "FULL HOUSE",
				"3H 7H 9H JH 2S", "FLUSH",
				"5C 6D 2H 8S 9C", "STRAIGHT",
				"KC KD 2H 7S 9C", "THREE OF A KIND",
				"KC KD 4H 7S 9C", "");
	}

	@Test
	public void doubleBonusDeucesWild() {
		// Five of a kind is split by rank into aces, 3s to 5s, and 6s to kings.
		check(Rules::DoubleBonusDeucesWild,
				"AS KS QS JS TS", "NATURAL ROYAL FLUSH",
				"2S 2H 2C 2D AC", "FOUR DEUCES WITH ACE",
				"2S 2H 2C 2D 9C", "FOUR DEUCES",
				"AS 2H QS JS TS", "ROYAL FLUSH WITH WILDS",
				"AC AD AH 2S 2H", "FIVE ACES",
				"5C 5D 5H 2S 2H", "FIVE 3s, 4s, 5s",
				"6C 6D 6H 6S 2H", "FIVE 6 THRU K",
				"5H 6H 2S 8H 9H", "STRAIGHT FLUSH",
				"AS 2S 2H 2C 3H", "FOUR OF A KIND",
				"9C 9D 4H 4S 2C", "FULL HOUSE",
				"3H 7H 9H JH 2S", "FLUSH",
				"5C 6D 2H 8S 9C", "STRAIGHT",
				"KC KD 2H 7S 9C", "THREE OF A KIND",
				"KC KD 4H 7S 9C", "");
	}

	@Test
	public void jorksBetter() {
		// X is the joker. With four sevens it makes five of a kind. A king plus the joker pays
		// KINGS OR BETTER, while a queen plus the joker pays nothing.
		check(Rules::JorksBetter,
				"AS KS QS JS TS", "NATURAL ROYAL FLUSH",
				"7C 7D 7H 7S X", "FIVE OF A KIND",
				"AS X QS JS TS", "ROYAL FLUSH WITH JOKER",
				"5H 6H X 8H 9H", "STRAIGHT FLUSH",
				"9C 9D 9H X 4C", "FOUR OF A KIND",
				"9C 9D 4H 4S X", "FULL HOUSE",
				"3H 7H 9H JH X", "FLUSH",
				"5C 6D X 8S 9C", "STRAIGHT",
				"9C 9D X 7S 4C", "THREE OF A KIND",
				"9C 9D 4H 4S 7C", "TWO PAIR",
				"KC X 4H 7S 9D", "KINGS OR BETTER",
				"QC X 4H 7S 9D", "");
	}

	@Test
	public void doubleJokerPoker() {
		// Two jokers can fill both gaps of a straight flush or a straight, while a natural pair of
		// kings pays nothing in this game.
		check(Rules::DoubleJokerPoker,
				"AS KS QS JS TS", "NATURAL ROYAL FLUSH",
				"AS X QS X TS", "ROYAL FLUSH WITH JOKER",
				"7C 7D 7H X X", "FIVE OF A KIND",
				"5H X X 8H 9H", "STRAIGHT FLUSH",
				"9C 9D X X 4C", "FOUR OF A KIND",
				"9C 9D 4H 4S X", "FULL HOUSE",
				"3H 7H 9H X X", "FLUSH",
				"5C X X 8S 9C", "STRAIGHT",
				"9C X X 7S 3D", "THREE OF A KIND",
				"9C 9D 4H 4S 7C", "TWO PAIR",
				"KC KD 4H 7S 9D", "");
	}

	@Test
	public void allAmerican() {
		// Names here are lower case. A joker with a pair counts as three of a kind, and a pair of
		// aces pays kings or better.
		check(Rule::AllAmerican,
				"AS KS QS JS TS", "royal flush",
				"9H KH QH JH TH", "straight flush",
				"7C 7D 7H 7S 2C", "four of a kind",
				"KC KD KH 3S 3C", "full house",
				"2D 5D 9D JD KD", "flush",
				"5C 6D 7H 8S 9C", "straight",
				"QC QD QH 4S 9C", "three of a kind",
				"9C 9D X 7S 4C", "three of a kind",
				"4C 4D 9H 9S KC", "two pair",
				"AC AD 4H 7S 9C", "kings or better",
				"QC QD 4H 7S 9C", "");
	}

	@Test
	public void ruleDeucesWildThreeDeucesAndTwoCardsOfOneStraightMakeFourOfAKind() {
		// Rule.DeucesWild also returns lower-case names. Three deuces with an ace and a 3, or with
		// an ace and a ten, still give four of a kind.
		check(Rule::DeucesWild,
				"AS 2S 2H 2C 3H", "four of a kind",
				"AS 2S 2H 2C TH", "four of a kind",
				"2S 2H 2C 5D 6D", "straight flush",
				"7C 7D 2S 2H 2C", "five of a kind",
				"5C 6D 7H 8S 9C", "straight");
	}

	@Test
	public void ruleAcesWildCountsAcesAsWildAndDeucesAsNaturalCards() {
		// Aces are wild and deuces are natural: an ace plus three deuces is four of a kind, and an
		// ace completes four hearts into a flush. With a deuce in place of the ace, the same
		// hearts give nothing.
		check(Rule::AcesOrFacesWild,
				"AS 2C 2D 2H 9S", "four of a kind",
				"AS 3H 6H 9H KH", "flush",
				"2S 3H 6H 9H KH", "");
	}

	@Test
	public void ruleGoldenFlushAceHighStraightsWithAJoker() {
		// The joker completes an ace-high straight, and with a spade A-K-Q-J it completes a royal
		// flush.
		check(Rule::GoldenFlush,
				"X AS KD QH JC", "straight",
				"X AS KS QS JS", "royal flush");
	}

	@Test
	public void doubleOrNothingComparesByValueWithTheAceHigh() {
		// Slot 0 (KC) is the dealer's card. Picking slot 3 (AS) wins because the ace is high, slot
		// 2 (KH) ties, and slot 1 (3D) loses with the empty string.
		CardSlot[] cards = hand("KC 3D KH AS 9C");
		assertEquals("YOU WIN", Rules.DoubleOrNothing(cards, 3, 1));
		assertEquals("YOU TIE", Rules.DoubleOrNothing(cards, 2, 4));
		assertEquals("", Rules.DoubleOrNothing(cards, 1, 1));
		// Only when the third argument is 5 does a suffix naming the five doubles follow WIN or
		// TIE; a loss stays empty.
		assertEquals("YOU WIN - 5 DOUBLES PLAYED", Rules.DoubleOrNothing(cards, 3, 5));
		assertEquals("YOU TIE - 5 DOUBLES PLAYED", Rules.DoubleOrNothing(cards, 2, 5));
		assertEquals("", Rules.DoubleOrNothing(cards, 1, 5));
	}
}

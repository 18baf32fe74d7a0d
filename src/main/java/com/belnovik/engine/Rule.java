/*
 * Classifies a five-card hand held in CardSlot entries into a named poker hand for several game
 * variants, returning the name, or an empty string when no hand matches. Each variant counts ranks
 * into a 13-slot table, tallies its wild cards, and finds the two largest same-rank counts. It
 * then tests for a flush and a straight and runs an ordered chain of checks. The private helpers
 * take those counts and the wild tally and decide each hand type, so the variants share the same
 * wild-card arithmetic. DoubleOrNothing instead compares the values of two cards.
 */
package com.belnovik.engine;

import android.util.Log;

import com.belnovik.node.CardSlot;

public class Rule {
    /**
     * Variant where any card numbered above 13 is wild. Rank slot 0 holds cardNumber 1, which the
     * ace-high test pairs with slot 12. Only cards[0] to cards[4] are read, and each must hold a
     * card.
     */
    public static String AllAmerican(CardSlot[] cards)
    {
        // Slot k counts cards whose cardNumber is k+1.
        int[] cardRanks = new int[13];
        for (int i=0; i<13; ++i)
            cardRanks[i] = 0;

        int numOfWildCards = 0;
        for (int i=0; i<5; ++i)
        {
            // Numbers above 13 skip the rank table and count as wild.
            if (cards[i].card.cardNumber <= 13) {
                ++cardRanks[cards[i].card.cardNumber - 1];
            }
            else {
                ++numOfWildCards;
            }
        }

        // Both counts start at 1, so a rank seen once never moves them, and both stay 1 when every
        // card is wild. Scanning down, a larger count pushes the old maximum into second place, so
        // the second never exceeds the first. Example: three kings in slot 12 and two fours in
        // slot 3 give max 3, then snd 2; with the pair in a higher slot than the triple, the push
        // gives the same result.
        int maxCountofTheSameRank = 1;
        int sndOfCountRank = 1;
        for (int i=12; i>=0; --i) {
            if (cardRanks[i] > maxCountofTheSameRank) {
                if (maxCountofTheSameRank == 1) {
                    maxCountofTheSameRank = sndOfCountRank;
                }
                sndOfCountRank = maxCountofTheSameRank;
                maxCountofTheSameRank = cardRanks[i];
            } else if (cardRanks[i] > sndOfCountRank) {
                sndOfCountRank = cardRanks[i];
            }
        }

        // Compares each non-wild card among the first four with every later non-wild card, and one
        // suit mismatch clears the flag. With at most one natural card there is nothing to
        // compare, so the flag stays true.
        boolean isFlush = true;
        for (int i=0; i<4; ++i)
            if (cards[i].card.cardNumber != 14) {
                for (int j = i+1; j < 5; ++j)
                    if (cards[j].card.cardNumber == 14)
                        continue;

                    else if (cards[i].card.cardSuit != cards[j].card.cardSuit)
                        isFlush = false;
            }

        String result = "";

        // The flush label needs at most three wilds. Five cards of one rank also land here, and
        // later steps can replace this label.
        if ((isFlush && numOfWildCards <= 3) || maxCountofTheSameRank == 5) {
            result = "flush";
        }

        boolean isStraight = false;
        // Windows start at slots 0 to 8, so slots 0 to 4 form the ace-low run and slots 8 to 12
        // end at the king; the first match wins. Example: a five, six, eight and nine plus one
        // wild fill slots 4, 5, 7 and 8 of the window at 4, which isWildStraight accepts.
        for (int i=0; i<9; ++i) {
            if (isWildStraight(cardRanks[i], cardRanks[i + 1], cardRanks[i + 2], cardRanks[i + 3], cardRanks[i + 4], numOfWildCards)) {
                isStraight = true;

                if (isFlush)
                    result = "straight flush";
                else
                    result = "straight";
                // Which window matched does not affect the label.
                break;
            }
        }

        // ace-high straight: A, K, Q, J, 10
        if (isWildStraight(cardRanks[0], cardRanks[12], cardRanks[11], cardRanks[10], cardRanks[9], numOfWildCards))
        {
            // The ace-high run overrides any label from the window loop.
            result = "straight";
            // Example: 10, J, Q, K, A of one suit with no wilds is a royal flush; the same flush
            // with a joker in place of the jack takes the else branch.
            if (numOfWildCards == 0 && (cardRanks[0] == 1 & cardRanks[12] == 1))
            {
                if (isFlush)
                    result = "royal flush";
            }
            else
            {
                if (isFlush)
                    result = "joker royal flush";
            }
        }
        else if (isFiveOfKinds(maxCountofTheSameRank, numOfWildCards) || maxCountofTheSameRank == 5)
            result = "five of a kind";

        else if (isFullHouse(maxCountofTheSameRank, sndOfCountRank, numOfWildCards))
            result = "full house";

        else if (!isStraight && isFourOfKinds(maxCountofTheSameRank, numOfWildCards))
            result = "four of a kind";

        else if ((!isStraight && !isFlush) &&
                isThreeOfKinds(maxCountofTheSameRank, sndOfCountRank, numOfWildCards))
            result = "three of a kind";

        else if (maxCountofTheSameRank == 2 && sndOfCountRank == 2)
            result = "two pair";

        else if ((!isStraight && !isFlush) &&
                isKingsOrBetter(maxCountofTheSameRank, cardRanks[0], cardRanks[12], numOfWildCards))
            result = "kings or better";

        // four jokers count as five of a kind
        else if (numOfWildCards == 4)
            result = "five of a kind";

        // The else-if chain runs only when the ace-high test fails, and a passing test replaces
        // any flush or straight label set earlier. Four of a kind is skipped after a straight, and
        // three of a kind and kings or better are skipped after a straight or a flush. Every
        // helper returns false for four wilds, so the last branch names that hand.
        return result;
    }

    /**
     * Variant with no wild cards; cards numbered above 13 are left out of the rank table. Checks
     * run from the highest hand down, and the first match returns.
     */
    public static String JacksOrBetter(CardSlot[] cards)
    {
        int[] cardRanks = new int[13];
        for (int i=0; i<13; ++i)
            cardRanks[i] = 0;

        for (int i=0; i<5; ++i)
            if (cards[i].card.cardNumber <= 13)
                ++cardRanks[cards[i].card.cardNumber-1];

        int maxCountofTheSameRank = 1;
        int sndOfCountRank = 1;
        // Slot where the maximum was last raised. It stays 0 when no rank repeats, and the pair
        // test also demands a maximum of 2 in that case. Example: a lone pair of queens sets it to
        // 11.
        int rankWithMaxCount = 0;
        for (int i=12; i>=0; --i) {
            if (cardRanks[i] > maxCountofTheSameRank) {
                if (maxCountofTheSameRank == 1) {
                    maxCountofTheSameRank = sndOfCountRank;
                }
                sndOfCountRank = maxCountofTheSameRank;
                maxCountofTheSameRank = cardRanks[i];
                rankWithMaxCount = i;
            } else if (cardRanks[i] > sndOfCountRank) {
                sndOfCountRank = cardRanks[i];
            }
        }

        boolean isFlush = true;
        // Each card's suit must equal the next one's, so all five must match.
        for (int i=0; i<4; ++i)
            if (cards[i].card.cardSuit != cards[i+1].card.cardSuit)
                isFlush = false;

        boolean isStraight = false;
        for (int i=0; i<9; ++i) {
            // Each of five consecutive slots must hold exactly one card; the window at 0 is the
            // ace-low run.
            if ((cardRanks[i] == 1) & (cardRanks[i + 1] == 1) & (cardRanks[i + 2] == 1) & (cardRanks[i + 3] == 1) & (cardRanks[i + 4] == 1)) {
                isStraight = true;
                break;
            }
        }

        // The ace-high run takes slot 0 after slot 12.
        if (cardRanks[0] == 1 & cardRanks[12] == 1 & cardRanks[11] == 1 & cardRanks[10] == 1 & cardRanks[9] == 1)
            isStraight = true;

        if(isStraight && isFlush)
        {
            // A straight flush with a natural ace and king can only run from 10 to ace. The
            // ace-low flush from A to 5 has no king, so it is a straight flush.
            if (cardRanks[0] == 1 & cardRanks[12] == 1)
            {
                return  "royal flush";
            }
            else
            {
                return  "straight flush";
            }
        }
        else if (maxCountofTheSameRank == 4)
            return  "four of a kind";
        else if ((maxCountofTheSameRank == 3) & (sndOfCountRank == 2))
            return  "full house";
        else if (isFlush)
            return  "flush";
        else if (isStraight)
            return  "straight";
        else if (maxCountofTheSameRank == 3)
            return  "three of a kind";
        else if ((maxCountofTheSameRank == 2) & (sndOfCountRank == 2))
            return  "two pair";
        else if (((rankWithMaxCount == 12) | (rankWithMaxCount == 0) | (rankWithMaxCount == 11) | (rankWithMaxCount == 10)) & (maxCountofTheSameRank == 2) )
            return  "jacks or better";
        // Reached when nothing matched. Jacks or better is a single pair in slot 10, 11, 12 or 0;
        // two pair was tested before it.
        return "";
    }

    /**
     * Compares slot 0 with the card at index field by cardValue. A higher value at field wins, an
     * equal value ties, and a lower one returns an empty string. field must be a valid index into
     * cards.
     */
    public static String DoubleOrNothing(CardSlot[] cards, int field)
    {
        if (cards[0].card.cardValue < cards[field].card.cardValue) {
            return "YOU WIN";
        }
        else if (cards[0].card.cardValue == cards[field].card.cardValue)
        {
            return "YOU TIE";
        }
        return "";
    }

    /**
     * Variant where cards numbered 2 are wild. Numbers above 13 are neither ranked nor wild, so
     * their suit still enters the flush test.
     */
    public static String DeucesWild(CardSlot[] cards)
    {
        int[] cardRanks = new int[13];
        for (int i=0; i<13; ++i)
            cardRanks[i] = 0;

        int numOfDeuces = 0;
        for (int i=0; i<5; ++i)
        {
            if (cards[i].card.cardNumber <= 13)
            {
                ++cardRanks[cards[i].card.cardNumber-1];

                if (cards[i].card.cardNumber == 2) {
                    ++numOfDeuces;
                }
            }
        }

        // Deuces were also counted in slot 1 above. Clearing it keeps them from forming their own
        // pair or run, and the scan below skips that slot too.
        cardRanks[1] = 0;

        int maxCountofTheSameRank = 1;
        int sndOfCountRank = 1;
        for (int i=12; i>=0; --i) {
            if (i!=1) {
                if (cardRanks[i] > maxCountofTheSameRank) {
                    if (maxCountofTheSameRank == 1) {
                        maxCountofTheSameRank = sndOfCountRank;
                    }
                    sndOfCountRank = maxCountofTheSameRank;
                    maxCountofTheSameRank = cardRanks[i];
                } else if (cardRanks[i] > sndOfCountRank) {
                    sndOfCountRank = cardRanks[i];
                }
            }
        }

        // A deuce is skipped on both sides of each comparison, so it fits any suit.
        boolean isFlush = true;
        for (int i=0; i<4; ++i)
            if (cards[i].card.cardNumber != 2) {
                for (int j = i+1; j < 5; ++j)
                    if (cards[j].card.cardNumber == 2)
                        continue;

                    else if (cards[i].card.cardSuit != cards[j].card.cardSuit)
                        isFlush = false;
            }

        String result = "";

        // With four deuces, one natural card remains and nothing is compared, so this label is
        // set. Every test below fails for four wilds, so the label is kept.
        if (isFlush) {
            if (numOfDeuces == 4)
                result = "four deuces";
            else
                result = "flush";
        }

        boolean isStraight = false;
        for (int i=0; i<9; ++i) {
            // Slot 1 is zero, so a run through the two needs a deuce in that place.
            if (isWildStraight(cardRanks[i], cardRanks[i + 1], cardRanks[i + 2], cardRanks[i + 3], cardRanks[i + 4], numOfDeuces)) {
                isStraight = true;

                if (isFlush)
                    result = "straight flush";
                else
                    result = "straight";
                break;
            }
        }

        if (isWildStraight(cardRanks[0], cardRanks[12], cardRanks[11], cardRanks[10], cardRanks[9], numOfDeuces))
        {
            result = "straight";
            // An ace-high flush with no deuces and a natural ace and king is a royal flush; any
            // other ace-high flush is the wild version. Without a flush the label stays straight.
            if (numOfDeuces == 0 && (cardRanks[0] == 1 & cardRanks[12] == 1))
            {
                if (isFlush)
                    result = "royal flush";
            }
            else
            {
                if (isFlush)
                    result = "wild royal flush";
            }
        }
        else{
            // Reached only when there is no ace-high run. A passing test here replaces a flush or
            // low-straight label.
            if (isFiveOfKinds(maxCountofTheSameRank, numOfDeuces))
                result = "five of a kind";

            else if (isFullHouse(maxCountofTheSameRank, sndOfCountRank, numOfDeuces))
                result = "full house";

            else if (!isStraight && isFourOfKinds(maxCountofTheSameRank, numOfDeuces))
                result = "four of a kind";

            else if ((!isStraight && !isFlush) &&
                    isThreeOfKinds(maxCountofTheSameRank, sndOfCountRank, numOfDeuces))
                result = "three of a kind";
        }
        // Three deuces plus two naturals within one window pass the straight test, which blocks
        // the four-of-a-kind check, so the label is raised here. Example: deuces with a 5 and a 9
        // match the window at slot 4 as a straight, then become four of a kind.
        if (numOfDeuces == 3 && result.equals("straight")) result = "four of a kind";

        return result;
    }

    /**
     * Same flow as the deuces rule with cards numbered 1 as wild, but the kind tests return at
     * once instead of setting the label.
     */
    public static String AcesOrFacesWild(CardSlot[] cards)
    {
        int[] cardRanks = new int[13];
        for (int i=0; i<13; ++i)
            cardRanks[i] = 0;

        // In this rule the wild tally counts cards numbered 1. Index 0 is cleared and skipped, as
        // index 1 is in the deuces rule.
        int numOfDeuces = 0;
        for (int i=0; i<5; ++i)
            if (cards[i].card.cardNumber <= 13)
            {
                ++cardRanks[cards[i].card.cardNumber-1];

                if (cards[i].card.cardNumber == 1) {
                    ++numOfDeuces;
                }
            }

        cardRanks[0] = 0;

        int maxCountofTheSameRank = 1;
        int sndOfCountRank = 1;
        for (int i=12; i>=0; --i) {
            if (i!=0) {
                if (cardRanks[i] > maxCountofTheSameRank) {
                    if (maxCountofTheSameRank == 1) {
                        maxCountofTheSameRank = sndOfCountRank;
                    }
                    sndOfCountRank = maxCountofTheSameRank;
                    maxCountofTheSameRank = cardRanks[i];
                } else if (cardRanks[i] > sndOfCountRank) {
                    sndOfCountRank = cardRanks[i];
                }
            }
        }

        boolean isFlush = true;
        for (int i=0; i<4; ++i)
            if (cards[i].card.cardNumber != 1) {
                for (int j = i+1; j < 5; ++j)
                    if (cards[j].card.cardNumber == 1)
                        continue;

                    else if (cards[i].card.cardSuit != cards[j].card.cardSuit)
                        isFlush = false;
            }

        String result = "";

        // Four wilds leave one natural card, so the flag stays true. Every later test fails for
        // four wilds, so this label is what the method returns.
        if (isFlush)
        {
            if (numOfDeuces == 4)
                result =  "four deuces";
            else
                result =  "flush";
        }

        boolean isStraight = false;
        for (int i=0; i<9; ++i) {

            if (isWildStraight(cardRanks[i], cardRanks[i + 1], cardRanks[i + 2], cardRanks[i + 3], cardRanks[i + 4], numOfDeuces)) {
                isStraight = true;

                if (isFlush)
                    result = "straight flush";
                else
                    result = "straight";
                break;
            }
        }

        // Slot 0 is cleared, so this window, like the window at slot 0 above, needs a wild card in
        // the ace position.
        if (isWildStraight(cardRanks[0], cardRanks[12], cardRanks[11], cardRanks[10], cardRanks[9], numOfDeuces))
        {
            result = "straight";
            if (numOfDeuces == 0 && (cardRanks[0] == 1 & cardRanks[12] == 1))
            {
                if (isFlush)
                    result =  "royal flush";
            }
            else
            {
                if (isFlush)
                    result =  "wild royal flush";
            }
        }
        else if (isFiveOfKinds(maxCountofTheSameRank, numOfDeuces))
            return  "five of a kind";

        else if (isFullHouse(maxCountofTheSameRank, sndOfCountRank, numOfDeuces))
            return  "full house";

        else if (!isStraight && isFourOfKinds(maxCountofTheSameRank, numOfDeuces))
            return  "four of a kind";

        else if ((!isStraight && !isFlush) &&
                isThreeOfKinds(maxCountofTheSameRank, sndOfCountRank, numOfDeuces))
            return  "three of a kind";
        // three wild cards always make at least four of a kind
        else if (numOfDeuces == 3) {
            return "four of a kind";
        }
        // Reached after an ace-high run, or when no kind test matched. It returns the flush or
        // straight label, or an empty string.
        return result;
    }

    /**
     * Joker variant like AllAmerican, except that five cards of one rank add no flush or
     * five-of-a-kind check. Two pair here needs no wilds, no straight and no flush.
     */
    public static String JorksBetter(CardSlot[] cards)
    {
        int[] cardRanks = new int[13];
        for (int i=0; i<13; ++i)
            cardRanks[i] = 0;

        int numOfJorks = 0;
        for (int i=0; i<5; ++i)
            if (cards[i].card.cardNumber <= 13)
                ++cardRanks[cards[i].card.cardNumber-1];
            else
                ++numOfJorks;

        int maxCountofTheSameRank = 1;
        int sndOfCountRank = 1;
        for (int i=12; i>=0; --i) {
            if (cardRanks[i] > maxCountofTheSameRank) {
                if (maxCountofTheSameRank == 1) {
                    maxCountofTheSameRank = sndOfCountRank;
                }
                sndOfCountRank = maxCountofTheSameRank;
                maxCountofTheSameRank = cardRanks[i];
            } else if (cardRanks[i] > sndOfCountRank) {
                sndOfCountRank = cardRanks[i];
            }
        }

        boolean isFlush = true;
        for (int i=0; i<4; ++i)
            if (cards[i].card.cardNumber != 14) {
                for (int j = i+1; j < 5; ++j)
                    if (cards[j].card.cardNumber == 14)
                        continue;

                    else if (cards[i].card.cardSuit != cards[j].card.cardSuit)
                        isFlush = false;
            }

        String result = "";

        // More than three jokers never get the flush label, though the flag itself can stay true.
        if (isFlush && numOfJorks <= 3) {
            result = "flush";
        }

        boolean isStraight = false;
        for (int i=0; i<9; ++i) {
            if (isWildStraight(cardRanks[i], cardRanks[i + 1], cardRanks[i + 2], cardRanks[i + 3], cardRanks[i + 4], numOfJorks)) {
                isStraight = true;

                if (isFlush)
                    result = "straight flush";
                else
                    result = "straight";
                break;
            }
        }

        if (isWildStraight(cardRanks[0], cardRanks[12], cardRanks[11], cardRanks[10], cardRanks[9], numOfJorks))
        {
            result = "straight";
            if (numOfJorks == 0 && (cardRanks[0] == 1 & cardRanks[12] == 1))
            {
                if (isFlush)
                    result = "royal flush";
            }
            else
            {
                if (isFlush)
                    result = "joker royal flush";
            }
        }
        else if (isFiveOfKinds(maxCountofTheSameRank, numOfJorks))
            result = "five of a kind";

        else if (isFullHouse(maxCountofTheSameRank, sndOfCountRank, numOfJorks))
            result = "full house";

        else if (!isStraight && isFourOfKinds(maxCountofTheSameRank, numOfJorks))
            result = "four of a kind";

        else if ((!isStraight && !isFlush) &&
                isThreeOfKinds(maxCountofTheSameRank, sndOfCountRank, numOfJorks))
            result = "three of a kind";

        else if ((!isStraight && !isFlush) &&
                isTwoPair(maxCountofTheSameRank, sndOfCountRank, numOfJorks))
            result = "two pair";
        else if ((!isStraight && !isFlush) &&
                isKingsOrBetter(maxCountofTheSameRank, cardRanks[0], cardRanks[12], numOfJorks))
            result = "kings or better";

        // four jokers count as five of a kind
        else if (numOfJorks == 4)
            result = "five of a kind";

        // Four jokers fail every helper, so the last branch names them five of a kind. Five jokers
        // match nothing and return an empty string.
        return result;
    }

    /**
     * Joker variant whose checks return at once and whose lowest named hand is a pair of jacks or
     * better. Each slot's card number and suit are written to the debug log.
     */
    public static String GoldenFlush(CardSlot[] cards)
    {
        int[] cardRanks = new int[13];
        for (int i=0; i<13; ++i)
            cardRanks[i] = 0;

        int numOfJorks = 0;
        for (int i=0; i<5; ++i) {
            // Log.d takes a tag and then a message, so the text with %d is the tag and the number
            // is the message.
            Log.d("cardNumber is %d", "" + cards[i].card.cardNumber);
            Log.d("cardSuit is %d", "" + cards[i].card.cardSuit);
            if (cards[i].card.cardNumber <= 13)
                ++cardRanks[cards[i].card.cardNumber - 1];
            else
                ++numOfJorks;
        }

        int maxCountofTheSameRank = 1;
        int sndOfCountRank = 1;
        for (int i=12; i>=0; --i) {
            if (cardRanks[i] > maxCountofTheSameRank) {
                if (maxCountofTheSameRank == 1) {
                    maxCountofTheSameRank = sndOfCountRank;
                }
                sndOfCountRank = maxCountofTheSameRank;
                maxCountofTheSameRank = cardRanks[i];
            } else if (cardRanks[i] > sndOfCountRank) {
                sndOfCountRank = cardRanks[i];
            }
        }

        boolean isFlush = true;
        for (int i=0; i<4; ++i)
            if (cards[i].card.cardNumber != 14) {
                for (int j = i+1; j < 5; ++j)
                    if (cards[j].card.cardNumber == 14)
                        continue;

                    else if (cards[i].card.cardSuit != cards[j].card.cardSuit)
                        isFlush = false;
            }

        String result = "";

        // Five jokers keep the flag true but fail the three-joker limit, so the else branch names
        // them. No later test matches five wilds, so that name is returned at the end.
        if (isFlush && numOfJorks <= 3) {
            result = "flush";
        }
        else if (numOfJorks == 5)
            result  = "five jokers";

        boolean isStraight = false;
        for (int i=0; i<9; ++i) {
            if (isWildStraight(cardRanks[i], cardRanks[i + 1], cardRanks[i + 2], cardRanks[i + 3], cardRanks[i + 4], numOfJorks)) {
                isStraight = true;

                if (isFlush)
                    result = "straight flush";
                else
                    result = "straight";
                break;
            }
        }

        // An ace-high straight, with or without wild cards, is a royal flush in one suit and a
        // straight otherwise.
        if (isWildStraight(cardRanks[0], cardRanks[12], cardRanks[11], cardRanks[10], cardRanks[9], numOfJorks))
        {
            if (numOfJorks == 0 && (cardRanks[0] == 1 & cardRanks[12] == 1))
            {
                if (isFlush)
                    return "royal flush";
                return "straight";
            }
            return isFlush ? "royal flush" : "straight";
        }
        else if (isFiveOfKinds(maxCountofTheSameRank, numOfJorks))
            return "five of a kind";

        else if (isFullHouse(maxCountofTheSameRank, sndOfCountRank, numOfJorks))
            return "full house";

        else if (!isStraight && isFourOfKinds(maxCountofTheSameRank, numOfJorks))
            return "four of a kind";

        else if ((!isStraight && !isFlush) &&
                isThreeOfKinds(maxCountofTheSameRank, sndOfCountRank, numOfJorks))
            return "three of a kind";

        else if ((!isStraight && !isFlush) &&
                isTwoPair(maxCountofTheSameRank, sndOfCountRank, numOfJorks))
            return "two pair";
        else if ((!isStraight && !isFlush) &&
                isJacksOrBetter(maxCountofTheSameRank, cardRanks[0], cardRanks[10], cardRanks[11], cardRanks[12], numOfJorks))
            return "jacks or better";

        else if (numOfJorks == 4)
            return "royal flush";

        // Four jokers set no label above and fail every helper, so the branch before this names
        // them royal flush. Otherwise this returns the flush, straight or five-jokers label, or an
        // empty string.
        return result;
    }

    /**
     * True only for two natural pairs with no wilds; any wild count returns false.
     */
    private static boolean isTwoPair(int countOfMaxRank, int countOfSndRank, int numOfWildCards){
        if (numOfWildCards == 0) {
            return (countOfMaxRank == 2 & countOfSndRank == 2);
        }
        return false;
    }

    /**
     * With no wilds, this needs a top count of 2 in the ace or king slot. With one wild, all
     * naturals must be distinct and include an ace or king for the wild to pair. Example: A, 7, 5,
     * 3 and a joker give max 1 and an ace count of 1, so true. Two or more wilds return false.
     */
    private static boolean isKingsOrBetter(int countOfMaxRank, int aceCount, int kingCount, int numOfWildCards)
    {
        boolean bIf = false;
        if (numOfWildCards == 0) {
            return countOfMaxRank == 2 & (aceCount == 2 | kingCount == 2);
        }
        else if (numOfWildCards == 1) {
            return countOfMaxRank == 1 && (aceCount == 1 | kingCount == 1);
        }
        return bIf;
    }

    /**
     * Needs 3-w natural cards of one rank for w wilds: three with none, a single pair with one,
     * and no repeat with two. snd==1 excludes two pair plus a wild, which is a full house. Three
     * wilds return false, since that is four of a kind.
     */
    private static boolean isThreeOfKinds(int countOfMaxRank, int countOfSndRank, int numOfWildCards){
        if (numOfWildCards == 0) {
            return countOfMaxRank == 3;
        }
        else if (numOfWildCards == 1)
        {
            return (countOfMaxRank == 2 & countOfSndRank == 1);
        }
        else if (numOfWildCards == 2)
        {
            return countOfMaxRank == 1;
        }
        return false;
    }

    /**
     * True when the largest natural group plus the wilds is exactly four, for 0 to 3 wilds; four
     * or more wilds return false. Example: a pair and two wilds give 2 + 2.
     */
    private static boolean isFourOfKinds(int countOfMaxRank, int numOfWildCards){
        if (numOfWildCards == 0)
            return countOfMaxRank == 4;
        else if (numOfWildCards == 1)
        {
            return countOfMaxRank == 3;
        }
        else if (numOfWildCards == 2)
        {
            return countOfMaxRank == 2;
        }
        else if (numOfWildCards == 3)
        {
            return countOfMaxRank == 1;
        }

        return false;
    }

    /**
     * Needs a natural 3 and 2 with no wilds, or two natural pairs with one wild to complete either
     * pair. More wilds return false.
     */
    private static boolean isFullHouse(int countOfMaxRank, int countOfSndRank, int numOfWildCards){
        if (numOfWildCards == 0)
            return (countOfMaxRank == 3) & (countOfSndRank == 2);
        else if (numOfWildCards == 1)
        {
            return (countOfMaxRank == 2 & countOfSndRank == 2);
        }

        return false;
    }

    /**
     * True when the largest group plus 1 to 3 wilds is exactly five. No wilds, or four or more,
     * return false.
     */
    private static boolean isFiveOfKinds(int countOfMaxRank, int numOfWildCards){
        if (numOfWildCards == 1)
        {
            return (countOfMaxRank == 4);
        }
        else if (numOfWildCards == 2)
        {
            return (countOfMaxRank == 3);
        }
        else if (numOfWildCards == 3)
        {
            return (countOfMaxRank == 2);
        }

        return false;
    }

    /**
     * Same shape as isKingsOrBetter, with the ace, jack, queen and king slot counts qualifying.
     * With one wild, a lone J, Q, K or A among distinct naturals is paired by the wild.
     */
    private static boolean isJacksOrBetter(int countOfMaxRank, int aceCount, int jackCount, int queenCount, int kingCount, int numOfWildCards)
    {
        boolean bIf = false;
        if (numOfWildCards == 0) {
            return countOfMaxRank == 2 & (aceCount == 2 | jackCount == 2 | queenCount == 2 | kingCount == 2);
        }
        else if (numOfWildCards == 1) {
            return countOfMaxRank == 1 && (aceCount == 1 | jackCount == 1 | queenCount == 1 | kingCount == 1);
        }
        return bIf;
    }

    /**
     * Takes the counts of five rank slots forming one run and the wild tally w. It is true when at
     * least 5-w of the slots hold exactly one card, each wild filling one gap. The branches list
     * every choice of 5-w slots: all five, four of five, ten triples and ten pairs. A slot holding
     * 2 never counts, and four or more wilds return false. Example: counts 1, 0, 1, 1, 0 with two
     * wilds pass the a0, a2, a3 case.
     */
    private static boolean isWildStraight(int a0, int a1, int a2, int a3, int a4, int numOfWildCards){
        if (numOfWildCards == 0)
        {
            return (a0 == 1) & (a1 == 1) & (a2 == 1) & (a3 == 1) & (a4 == 1);

        }
        else if (numOfWildCards == 1)
        {
            if (a0 == 1 & a1 == 1 & a2 == 1 & a3 == 1)
                return true;
            else if (a0 == 1 & a1 == 1 & a2 == 1 & a4 == 1)
                return true;
            else if (a0 == 1 & a1 == 1 & a3 == 1 & a4 == 1)
                return true;
            else if (a0 == 1 & a2 == 1 & a3 == 1 & a4 == 1)
                return true;
            else if (a1 == 1 & a2 == 1 & a3 == 1 & a4 == 1)
                return true;
            else
                return false;
        }
        else if (numOfWildCards == 2)
                {
                    if (a0 == 1 & a1 == 1 & a2 == 1)
                        return true;
                    else if (a0 == 1 & a1 == 1 & a3 == 1)
                        return true;
                    else if (a0 == 1 & a1 == 1 & a4 == 1)
                        return true;
                    else if (a0 == 1 & a2 == 1 & a3 == 1)
                        return true;
                    else if (a0 == 1 & a2 == 1 & a4 == 1)
                        return true;
                    else if (a0 == 1 & a3 == 1 & a4 == 1)
                        return true;
                    else if (a1 == 1 & a2 == 1 & a3 == 1)
                        return true;
                    else if (a1 == 1 & a2 == 1 & a4 == 1)
                        return true;
                    else if (a1 == 1 & a3 == 1 & a4 == 1)
                        return true;
                    else if (a2 == 1 & a3 == 1 & a4 == 1)
                        return true;
                    else
                        return false;
                }
        else if (numOfWildCards == 3)
        {
            if (a0 == 1 & a1 == 1)
                return true;
            else if (a0 == 1 & a2 == 1)
                return true;
            else if (a0 == 1 & a3 == 1)
                return true;
            else if (a0 == 1 & a4 == 1)
                return true;
            else if (a1 == 1 & a2 == 1)
                return true;
            else if (a1 == 1 & a3 == 1)
                return true;
            else if (a1 == 1 & a4 == 1)
                return true;
            else if (a2 == 1 & a3 == 1)
                return true;
            else if (a2 == 1 & a4 == 1)
                return true;
            else if (a3 == 1 & a4 == 1)
                return true;
            else
                return false;

        }
        else
            return false;
    }
}

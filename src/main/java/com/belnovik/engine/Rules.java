/*
 * Names the paying hand for a five-card video poker deal under one of several pay tables, and
 * returns that hand's label or an empty string when nothing pays. Each table method tallies the
 * five cards into a 13-slot rank histogram and takes the largest and second-largest group sizes.
 * It then tests for a flush and a straight, walks its pay list from the top and returns the first
 * match. The wild variants count deuces, or cards numbered above 13, as wilds and pass the counts
 * to private helpers, which decide each hand type for every number of wilds they handle.
 * DoubleOrNothing instead compares two cards' cardValue and logs the result, and no method keeps
 * state between calls.
 */
package com.belnovik.engine;

import android.util.Log;

import com.belnovik.node.CardSlot;

public class Rules{
    /**
     * Scores a hand with no wild cards that pays from a pair of jacks up. Group sizes, flush and
     * straight are computed first. The nested ifs then return in pay order: royal, straight flush,
     * straight, four of a kind, full house, flush, three of a kind, two pair, high pair.
     */
    public static String JacksOrBetter(CardSlot[] cards) {
        // cardNum[r] counts cards whose cardNumber is r+1, so slot 0 holds aces and slot 12 kings;
        // 5,5,J,J,K leaves slot 4 at 2, slot 10 at 2 and slot 12 at 1.
        int[] cardNum = new int[13];
        int cardIdx;
        // These are 0/1 flags: flush starts set and any suit mismatch clears it, while straight
        // and royal start clear and are only ever set.
        int flush = 1, straight = 0, royal = 0;
        // Group sizes start at 1, so five different ranks leave both at 1 and topCardRank at -1,
        // which fails every paying test below.
        int topCardCount = 1;
        int secondCardCount = 1;
        int topCardRank = -1;

        for (cardIdx = 0; cardIdx < 13; ++cardIdx) {
            cardNum[cardIdx] = 0;
        }

        // Only cardNumber 1 to 13 is tallied, and a higher number adds to no slot. The number must
        // be at least 1, since 0 would index slot -1 and throw.
        for (cardIdx = 0; cardIdx < 5; ++cardIdx) {
            if (cards[cardIdx].card.cardNumber <= 13) {
                cardNum[cards[cardIdx].card.cardNumber - 1] += 1;
            }
        }
        // Scans from king down to ace. A strictly larger count takes the top spot and its rank;
        // otherwise it may raise the runner-up. For 3,3,3,K,K, slot 12 first sets top 2 at rank
        // 12, then slot 2 beats it, pushing 2 into second and setting top 3 at rank 2.
        for (cardIdx = 12; cardIdx >= 0; --cardIdx) {
            if (cardNum[cardIdx] > topCardCount) {
                // A top of 1 is never pushed down, so second rises only through a real group. For
                // K,K,5,5,3, slot 12 sets top 2 and slot 4 reaches second 2 through the else
                // branch.
                if (topCardCount != 1) {
                    secondCardCount = topCardCount;
                }
                topCardCount = cardNum[cardIdx];
                topCardRank = cardIdx;
            } else {
                if (cardNum[cardIdx] > secondCardCount) {
                    secondCardCount = cardNum[cardIdx];
                }
            }
        }
        // Compares neighbouring suits; a single difference clears flush, so all five cards must
        // share cardSuit.
        for (cardIdx = 0; cardIdx < 4; ++cardIdx) {
            if (cards[cardIdx].card.cardSuit != cards[cardIdx+1].card.cardSuit)
                flush = 0;
        }
        // Slides a five-slot window from A-2-3-4-5 (start 0) to 9-10-J-Q-K (start 8). It matches
        // only when every slot in it holds exactly one card, which also rules out any pair.
        for (cardIdx = 0; cardIdx < 9; ++cardIdx) {
            if (((cardNum[cardIdx] == 1)&(cardNum[cardIdx+1]==1)&(cardNum[cardIdx+2]==1)&
                    (cardNum[cardIdx+3]==1)&(cardNum[cardIdx+4]==1)))
                straight = 1;
        }
        // The ace-high straight needs its own test because slot 0 sits beside slot 1, not slot 12;
        // it is the only path that sets royal.
        if (((cardNum[0] == 1)&(cardNum[12]==1)&(cardNum[11]==1)&(cardNum[10]==1)&(cardNum[9]==1)))
            straight = royal = 1;

        // Straights are settled first; a straight has five different ranks, so none of the paired
        // tests below could also apply.
        if (straight == 1) {
            if (flush == 1) {
                if (royal == 1) return "ROYAL FLUSH" ;
                else return "STRAIGHT FLUSH";
            } else return "STRAIGHT" ;
        } else {
            // The nesting follows pay order, so a hand takes the highest label it fits: four of a
            // kind before full house, and full house before flush.
            if (topCardCount == 4) return "FOUR OF A KIND" ;
            else {
                // This needs three of one rank plus two of another; trips with two odd cards keep
                // second at 1 and fall through to three of a kind.
                if ((topCardCount == 3)&(secondCardCount == 2)) return "FULL HOUSE" ;
                else {
                    if (flush == 1) return "FLUSH" ;
                    else {
                        // Reached only after full house and flush fail, so top 3 here means trips
                        // with two unmatched cards.
                        if (topCardCount == 3) return "THREE OF A KIND" ;
                        else {
                            // Both group sizes at 2 means two pairs; any larger group has already
                            // returned.
                            if ((topCardCount == 2)&(secondCardCount == 2)) return "TWO PAIR" ;
                            else {
                                // Ranks 10, 11, 12 and 0 are jack, queen, king and ace; with top 2
                                // and no second pair this is the one paying pair. A pair of tens,
                                // rank 9, returns an empty string.
                                if (((topCardRank == 12)|(topCardRank==0)|(topCardRank==11)|
                                        (topCardRank==10))&(topCardCount == 2))
                                    return "JACKS OR BETTER";
                                else return "" ;
                            }
                        }
                    }
                }
            }
        }
    }
    /**
     * Scores a hand in which every cardNumber 2 is wild. Deuces go into wildCardCount and are then
     * removed from the histogram, so group sizes describe only the natural cards and the helpers
     * add the wilds back. Pays from three of a kind up, with natural royal, four deuces and wild
     * royal at the top.
     */
    public static String DeucesWild(CardSlot[] cards) {
        int[] cardNum = new int[13];
        int cardIdx;
        int i;
        // straightFlush, royal and nroyal are kept apart because the pay list ranks a natural
        // royal, a wild royal and a straight flush differently; nroyal is set only with no deuces.
        int flush = 1, straight = 0, straightFlush = 0, royal = 0, nroyal = 0;
        int topCardCount = 1;
        int secondCardCount = 1;
        // Number of deuces among the five cards.
        int wildCardCount = 0;

        for (cardIdx = 0; cardIdx < 13; ++cardIdx) {
            cardNum[cardIdx] = 0;
        }

        for (cardIdx = 0; cardIdx < 5; ++cardIdx) {
            if (cards[cardIdx].card.cardNumber <= 13) {
                cardNum[cards[cardIdx].card.cardNumber - 1] += 1;
                // A deuce lands both in cardNum[1] and in wildCardCount; the next step clears the
                // first so it does not also count as a natural two.
                if (cards[cardIdx].card.cardNumber== 2) wildCardCount+=1;
            }
        }

        //deuces are wild, so they do not count toward any rank
        cardNum[1] = 0;

        // Same top/second scan as JacksOrBetter, with slot 1 skipped and no rank kept. For
        // 2,2,7,7,9 the deuces are gone, slot 6 gives top 2 and second stays 1.
        for (cardIdx = 12; cardIdx >= 0; --cardIdx) {
            if (cardIdx==1) continue;
            if (cardNum[cardIdx] > topCardCount) {
                if (topCardCount != 1) {
                    secondCardCount = topCardCount;
                }
                topCardCount = cardNum[cardIdx];
            } else {
                if (cardNum[cardIdx] > secondCardCount) {
                    secondCardCount = cardNum[cardIdx];
                }
            }
        }

        //check for Flush
        for (cardIdx = 0; cardIdx < 4; ++cardIdx) {
            // Compares every pair of natural cards and skips deuces on either side, so a deuce
            // fits any suit. A neighbour-only check like JacksOrBetter's would not work here,
            // since a skipped deuce would leave its two neighbours uncompared.
            if (cards[cardIdx].card.cardNumber == 2) continue;
            for (i = cardIdx+1; i<5; i++) {
                if (cards[i].card.cardNumber == 2) continue;
                if (cards[cardIdx].card.cardSuit != cards[i].card.cardSuit)
                    flush = 0;
            }
        }

        // check straight here
        for (cardIdx = 0; cardIdx < 9; ++cardIdx) {
            // Each window's five slot counts go to isWildStraight, which lets the deuces fill
            // empty slots. For 2,5,6,8,9 the window 5..9 holds 1,1,0,1,1 and the one deuce fills
            // the 7.
            if (isWildStraight(cardNum[cardIdx], cardNum[cardIdx + 1], cardNum[cardIdx + 2],
                    cardNum[cardIdx + 3], cardNum[cardIdx + 4], wildCardCount)) {
                straight = 1;
                // Only the first matching window is kept, so straightFlush is just straight
                // combined with the flush flag computed above.
                if (flush == 1) straightFlush = 1;
                else straightFlush = 0;
                // Stops at the lowest matching window; any later match would set the same flags.
                break;
            }
        }

        //check A10JQK, natural or with deuces
        if (
                isWildStraight(cardNum[0], cardNum[12], cardNum[11],
                        cardNum[10], cardNum[9], wildCardCount)
            ) {
            // With no deuces, isWildStraight already required all five of A, 10, J, Q, K, so the
            // ace and king checks always hold and this is the natural royal path. Any deuce sends
            // the hand to the wild branch, even if the ace and king are natural.
            if (wildCardCount==0 && cardNum[0]==1 && cardNum[12]==1) {
                straight = 1;
                if (flush == 1) {
                    nroyal = 1;
                } else {
                    nroyal = 0;
                }
            } else { //Royal flush with wild card
                // A wild ace-high straight sets straight but not straightFlush; without a flush it
                // later returns STRAIGHT, and with one it returns the wild royal.
                straight = 1;
                if (flush ==1) {
                    royal = 1;
                } else {
                    royal = 0;
                }
            }
        }

        // Each if returns, so the chain acts as an else-if in pay order and the first match wins;
        // reordering these tests changes which label a hand gets.
        if (nroyal==1) {
            return "NATURAL ROYAL FLUSH";
        } if (wildCardCount == 4) {
            // Four deuces are caught here because isWildStraight and isFiveOfKinds have no
            // four-wild case and would both return false.
            return "FOUR DEUCES";
        } if (royal==1) {
            return "ROYAL FLUSH WITH WILDS";
        } if (isFiveOfKinds(topCardCount, wildCardCount)) {
            // Reached when all natural cards share one rank and the deuces make it up to five,
            // e.g. 2,2,9,9,9.
            return "FIVE OF A KIND";
        } if (straightFlush==1) {
            return "STRAIGHT FLUSH";
        } if (straight==0 && isFourOfKinds(topCardCount, wildCardCount)) {
            // The straight==0 guard loses no hand with up to two deuces, since four of a kind
            // there leaves too few single ranks for a straight. With three deuces the straight
            // flag is often set, which the next return covers.
            return "FOUR OF A KIND";
        } if(wildCardCount==3) { // three deuces plus any card make four of a kind
            // For 2,2,2,5,7 the window 3..7 holds the 5 and the 7, so straight is set and the
            // guarded test above is skipped. This return gives the hand its four of a kind before
            // the full house and straight checks.
            return "FOUR OF A KIND";
        } if (isFullHouse(topCardCount, secondCardCount, wildCardCount)) {
            // isFullHouse accepts zero or one deuce; with two deuces, any pair would already be
            // four of a kind.
            return "FULL HOUSE";
        } if (flush==1) {
            // The flush flag ignores deuces, so a deuce with four cards of one suit is a flush.
            return "FLUSH";
        } if (straight==1) {
            // Straights, natural or filled by deuces, rank below the flush.
            return "STRAIGHT";
        } if (straight==0 && flush==0 &&
                isThreeOfKinds(topCardCount, secondCardCount, wildCardCount)) {
            return "THREE OF A KIND";
        }
        // Three of a kind is the lowest pay; two pair, one pair and anything weaker return an
        // empty string.
        return "";
    }

    /**
     * Scores a hand in which a card numbered above 13 is wild, with the flush test skipping
     * cardNumber 14. Twos stay natural here, so no slot is cleared. The pay list puts five of a
     * kind above the wild royal and runs down to two pair and a pair of kings or aces, where a
     * wild can pair a single king or ace.
     */
    public static String JorksBetter(CardSlot[] cards) {
        int[] cardNum = new int[13];
        int cardIdx;
        int i;
        int flush = 1, straight = 0, straightFlush = 0, royal = 0, nroyal = 0;
        int topCardCount = 1;
        int secondCardCount = 1;
        int wildCardCount = 0;

        for (cardIdx = 0; cardIdx < 13; ++cardIdx) {
            cardNum[cardIdx] = 0;
        }

        // Ranks 1 to 13 are tallied; anything higher counts only as a wild and never enters the
        // histogram.
        for (cardIdx = 0; cardIdx < 5; ++cardIdx) {
            if (cards[cardIdx].card.cardNumber <= 13) {
                cardNum[cards[cardIdx].card.cardNumber - 1] += 1;
            } else {
                wildCardCount += 1;
            }
        }
        // Same top/second scan over all 13 slots; wilds are not included, so the helpers get
        // natural group sizes.
        for (cardIdx = 12; cardIdx >= 0; --cardIdx) {
            if (cardNum[cardIdx] > topCardCount) {
                if (topCardCount != 1) {
                    secondCardCount = topCardCount;
                }
                topCardCount = cardNum[cardIdx];
            } else {
                if (cardNum[cardIdx] > secondCardCount) {
                    secondCardCount = cardNum[cardIdx];
                }
            }
        }
        // Cards numbered 14 are skipped on both sides of each comparison, so they fit any suit.
        for (cardIdx = 0; cardIdx < 4; ++cardIdx) {
            if (cards[cardIdx].card.cardNumber == 14) continue;
            for (i = cardIdx+1; i<5; i++) {
                if (cards[i].card.cardNumber == 14) continue;
                if (cards[cardIdx].card.cardSuit != cards[i].card.cardSuit)
                    flush = 0;
            }
        }
        // Window test as in DeucesWild, with the wilds filling gaps.
        for (cardIdx = 0; cardIdx < 9; ++cardIdx) {
            if (isWildStraight(cardNum[cardIdx], cardNum[cardIdx+1], cardNum[cardIdx+2],
                    cardNum[cardIdx+3], cardNum[cardIdx+4], wildCardCount)) {
                straight = 1;
                if (flush == 1) straightFlush = 1;
                else straightFlush = 0;
                break;
            }
        }
        // Ace-high check: with no wilds every slot held one card and the hand is natural, while
        // any wild goes to the joker branch.
        if (isWildStraight(cardNum[0], cardNum[12], cardNum[11],
                cardNum[10], cardNum[9], wildCardCount)) {
            if (wildCardCount==0 && cardNum[0]==1 && cardNum[12]==1) {
                straight = 1;
                if (flush == 1) {
                    nroyal = 1;
                } else {
                    nroyal = 0;
                }
            } else {
                straight = 1;
                if (flush ==1) {
                    royal = 1;
                } else {
                    royal = 0;
                }
            }
        }

        // Returns in pay order and the first match wins. Unlike DoubleJokerPoker, five of a kind
        // outranks the royal with joker here, and the list extends to two pair and kings or
        // better.
        if (nroyal==1) {
            return "NATURAL ROYAL FLUSH";
        } if (isFiveOfKinds(topCardCount, wildCardCount)) {
            return "FIVE OF A KIND";
        } if (royal==1) {
            return "ROYAL FLUSH WITH JOKER";
        } if (straightFlush==1) {
            return "STRAIGHT FLUSH";
        } if (straight==0 && isFourOfKinds(topCardCount, wildCardCount)) {
            return "FOUR OF A KIND";
        } if (isFullHouse(topCardCount, secondCardCount, wildCardCount)) {
            return "FULL HOUSE";
        } if (flush==1) {
            return "FLUSH";
        } if (straight==1) {
            return "STRAIGHT";
        } if (straight==0 && flush==0 &&
                isThreeOfKinds(topCardCount, secondCardCount, wildCardCount)) {
            return "THREE OF A KIND";
        } if (straight==0 && flush==0 &&
                isTwoPair(topCardCount, secondCardCount, wildCardCount)) {
            // isTwoPair only passes with no wild; a wild with two pairs was already a full house,
            // and a wild with one pair was three of a kind.
            return "TWO PAIR";
        } if (straight==0 && flush==0 &&
                isKingsOrBetter(topCardCount, cardNum[0], cardNum[12], wildCardCount)) {
            // isKingsOrBetter receives the ace and king counts. With no wild it needs a pair of
            // kings or aces. With one wild it needs no natural pair and a single king or ace;
            // joker,K,9,6,3 has top 1 and a king count of 1.
            return "KINGS OR BETTER";
        }
        // Any other hand, such as a pair of queens or lower, pays nothing.
        return "";
    }

    /**
     * Jacks-or-better scoring with four of a kind split into three tiers by rank: aces, twos to
     * fours, and fives to kings.
     */
    public static String BonusPoker(CardSlot[] cards) {
        int[] cardNum = new int[13];
        int cardIdx;
        int flush = 1, straight = 0, royal = 0;
        int topCardCount = 1;
        int secondCardCount = 1;
        int topCardRank = -1;

        for (cardIdx = 0; cardIdx < 13; ++cardIdx) {
            cardNum[cardIdx] = 0;
        }

        for (cardIdx = 0; cardIdx < 5; ++cardIdx) {
            if (cards[cardIdx].card.cardNumber <= 13) {
                cardNum[cards[cardIdx].card.cardNumber - 1] += 1;
            }
        }

        // topCardRank sets the four-of-a-kind tier below; with a count of 4 no other slot can
        // reach it, so the rank is the quad's.
        for (cardIdx = 12; cardIdx >= 0; --cardIdx) {
            if (cardNum[cardIdx] > topCardCount) {
                if (topCardCount != 1) {
                    secondCardCount = topCardCount;
                }
                topCardCount = cardNum[cardIdx];
                topCardRank = cardIdx;
            } else {
                if (cardNum[cardIdx] > secondCardCount) {
                    secondCardCount = cardNum[cardIdx];
                }
            }
        }

        for (cardIdx = 0; cardIdx < 4; ++cardIdx) {
            if (cards[cardIdx].card.cardSuit != cards[cardIdx+1].card.cardSuit)
                flush = 0;
        }

        for (cardIdx = 0; cardIdx < 9; ++cardIdx) {
            if (((cardNum[cardIdx] == 1)&(cardNum[cardIdx+1]==1)&
                    (cardNum[cardIdx+2]==1)&(cardNum[cardIdx+3]==1)&(cardNum[cardIdx+4]==1)))
                straight = 1;
        }

        if (((cardNum[0] == 1)&(cardNum[12]==1)&(cardNum[11]==1)&(cardNum[10]==1)&(cardNum[9]==1)))
            straight = royal = 1;

        if (straight == 1) {
            if (flush == 1) {
                if (royal == 1) return "ROYAL FLUSH" ;
                else return "STRAIGHT FLUSH";
            } else return "STRAIGHT" ;
        } else {
            // Rank 0 is aces.
            if ((topCardCount == 4)&(topCardRank==0)) return "FOUR ACES" ;
            // Ranks 1 to 3 are twos, threes and fours.
            if ((topCardCount == 4)&((topCardRank == 1)|(topCardRank==2)|(topCardRank==3)))
                return "FOUR 2s, 3s, 4s";
            // Ranks 4 to 12 are fives through kings. The else belongs to this if alone, and since
            // the two tests before it return, any hand reaching the else has no four of a kind.
            if ((topCardCount == 4)&((topCardRank == 4)|(topCardRank==5)|(topCardRank==6)|
                    (topCardRank==7)|(topCardRank==8)|(topCardRank==9)|(topCardRank==10)|
                    (topCardRank==11)|(topCardRank==12)))
                return "FOUR 5s THRU KINGS";
            else {
                if ((topCardCount == 3)&(secondCardCount == 2)) return "FULL HOUSE" ;
                else {
                    if (flush == 1) return "FLUSH" ;
                    else {
                        if (topCardCount == 3) return "THREE OF A KIND" ;
                        else {
                            if ((topCardCount == 2)&(secondCardCount == 2)) return "TWO PAIR" ;
                            else {
                                // Same jack-to-ace threshold as JacksOrBetter.
                                if (((topCardRank == 0)|(topCardRank==12)|
                                        (topCardRank==11)|(topCardRank==10))&(topCardCount == 2))
                                    return "JACKS OR BETTER";
                                else return "" ;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Scores like JacksOrBetter, but a pair of tens also pays.
     */
    public static String TensOrBetter(CardSlot[] cards) {
        int[] cardNum = new int[13];
        int cardIdx;
        int flush = 1, straight = 0, royal = 0;
        int topCardCount = 1;
        int secondCardCount = 1;
        int topCardRank = -1;

        for (cardIdx = 0; cardIdx < 13; ++cardIdx) {
            cardNum[cardIdx] = 0;
        }

        for (cardIdx = 0; cardIdx < 5; ++cardIdx) {
            if (cards[cardIdx].card.cardNumber <= 13) {
                cardNum[cards[cardIdx].card.cardNumber - 1] += 1;
            }
        }
        for (cardIdx = 12; cardIdx >= 0; --cardIdx) {
            if (cardNum[cardIdx] > topCardCount) {
                if (topCardCount != 1) {
                    secondCardCount = topCardCount;
                }
                topCardCount = cardNum[cardIdx];
                topCardRank = cardIdx;
            } else {
                if (cardNum[cardIdx] > secondCardCount) {
                    secondCardCount = cardNum[cardIdx];
                }
            }
        }
        for (cardIdx = 0; cardIdx < 4; ++cardIdx) {
            if (cards[cardIdx].card.cardSuit != cards[cardIdx+1].card.cardSuit)
                flush = 0;
        }
        for (cardIdx = 0; cardIdx < 9; ++cardIdx) {
            if (((cardNum[cardIdx] == 1)&(cardNum[cardIdx+1]==1)&(cardNum[cardIdx+2]==1)&
                    (cardNum[cardIdx+3]==1)&(cardNum[cardIdx+4]==1)))
                straight = 1;
        }
        if (((cardNum[0] == 1)&(cardNum[12]==1)&(cardNum[11]==1)&(cardNum[10]==1)&(cardNum[9]==1)))
            straight = royal = 1;

        if (straight == 1) {
            if (flush == 1) {
                if (royal == 1) return "ROYAL FLUSH" ;
                else return "STRAIGHT FLUSH";
            } else return "STRAIGHT" ;
        } else {
            if (topCardCount == 4) {
                return "FOUR OF A KIND" ;
            } else {
                if ((topCardCount == 3)&(secondCardCount == 2)) return "FULL HOUSE" ;
                else {
                    if (flush == 1) return "FLUSH" ;
                    else {
                        if (topCardCount == 3) return "THREE OF A KIND" ;
                        else {
                            if ((topCardCount == 2)&(secondCardCount == 2)) return "TWO PAIR" ;
                            else {
                                // Rank 9, the tens, joins the jack-to-ace set; lower pairs return
                                // an empty string.
                                if (((topCardRank == 12)|(topCardRank==0)|
                                        (topCardRank==11)|(topCardRank==10)|
                                        (topCardRank==9))&(topCardCount == 2))
                                    return "TENS OR BETTER";
                                else return "" ;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Scores like BonusPoker, with the same three four-of-a-kind tiers, but the lowest paying hand
     * is a pair of kings or aces.
     */
    public static String TripleBonusPoker(CardSlot[] cards) {
        int[] cardNum = new int[13];
        int cardIdx;
        int flush = 1, straight = 0, royal = 0;
        int topCardCount = 1;
        int secondCardCount = 1;
        int topCardRank = -1;

        for (cardIdx = 0; cardIdx < 13; ++cardIdx) {
            cardNum[cardIdx] = 0;
        }

        for (cardIdx = 0; cardIdx < 5; ++cardIdx) {
            if (cards[cardIdx].card.cardNumber <= 13) {
                cardNum[cards[cardIdx].card.cardNumber - 1] += 1;
            }
        }

        for (cardIdx = 12; cardIdx >= 0; --cardIdx) {
            if (cardNum[cardIdx] > topCardCount) {
                if (topCardCount != 1) {
                    secondCardCount = topCardCount;
                }
                topCardCount = cardNum[cardIdx];
                topCardRank = cardIdx;
            } else {
                if (cardNum[cardIdx] > secondCardCount) {
                    secondCardCount = cardNum[cardIdx];
                }
            }
        }

        for (cardIdx = 0; cardIdx < 4; ++cardIdx) {
            if (cards[cardIdx].card.cardSuit != cards[cardIdx+1].card.cardSuit)
                flush = 0;
        }

        for (cardIdx = 0; cardIdx < 9; ++cardIdx) {
            if (((cardNum[cardIdx] == 1)&(cardNum[cardIdx+1]==1)&
                    (cardNum[cardIdx+2]==1)&(cardNum[cardIdx+3]==1)&(cardNum[cardIdx+4]==1)))
                straight = 1;
        }

        if (((cardNum[0] == 1)&(cardNum[12]==1)&(cardNum[11]==1)&(cardNum[10]==1)&(cardNum[9]==1)))
            straight = royal = 1;

        if (straight == 1) {
            if (flush == 1) {
                if (royal == 1) return "ROYAL FLUSH" ;
                else return "STRAIGHT FLUSH";
            } else return "STRAIGHT" ;
        } else {
            if ((topCardCount == 4)&(topCardRank==0)) return "FOUR ACES" ;
            if ((topCardCount == 4)&((topCardRank == 1)|(topCardRank==2)|
                    (topCardRank==3)))
                return "FOUR 2s, 3s, 4s";
            if ((topCardCount == 4)&((topCardRank == 4)|(topCardRank==5)|
                    (topCardRank==6)|(topCardRank==7)|
                    (topCardRank==8)|(topCardRank==9)|
                    (topCardRank==10)|(topCardRank==11)|(topCardRank==12)))
                return "FOUR 5s THRU KINGS";
            else {
                if ((topCardCount == 3)&(secondCardCount == 2)) return "FULL HOUSE" ;
                else {
                    if (flush == 1) return "FLUSH" ;
                    else {
                        if (topCardCount == 3) return "THREE OF A KIND" ;
                        else {
                            if ((topCardCount == 2)&(secondCardCount == 2)) return "TWO PAIR" ;
                            else {
                                // Only rank 12, kings, or rank 0, aces, pays as a single pair.
                                if (((topCardRank == 0)|(topCardRank==12))&(topCardCount == 2))
                                    return "KINGS OR BETTER";
                                else return "" ;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Scores a wild hand like JorksBetter: cards above 13 are wild, and cardNumber 14 is skipped
     * in the flush test. The pay list differs: the royal with joker outranks five of a kind, and
     * the list stops at two pair with no single-pair pay.
     */
    public static String DoubleJokerPoker(CardSlot[] cards) {
        int[] cardNum = new int[13];
        int cardIdx;
        int i;
        int flush = 1, straight = 0, straightFlush = 0, royal = 0, nroyal = 0;
        int topCardCount = 1;
        int secondCardCount = 1;
        int wildCardCount = 0;

        for (cardIdx = 0; cardIdx < 13; ++cardIdx) {
            cardNum[cardIdx] = 0;
        }

        for (cardIdx = 0; cardIdx < 5; ++cardIdx) {
            if (cards[cardIdx].card.cardNumber <= 13) {
                cardNum[cards[cardIdx].card.cardNumber - 1] += 1;
            } else {
                // Each wild raises wildCardCount, which the helpers use to lower the natural group
                // size a hand needs; with two wilds, a natural pair already makes four of a kind.
                wildCardCount += 1;
            }
        }

        for (cardIdx = 12; cardIdx >= 0; --cardIdx) {
            if (cardNum[cardIdx] > topCardCount) {
                if (topCardCount != 1) {
                    secondCardCount = topCardCount;
                }
                topCardCount = cardNum[cardIdx];
            } else {
                if (cardNum[cardIdx] > secondCardCount) {
                    secondCardCount = cardNum[cardIdx];
                }
            }
        }

        for (cardIdx = 0; cardIdx < 4; ++cardIdx) {
            if (cards[cardIdx].card.cardNumber == 14) continue;
            for (i = cardIdx+1; i<5; i++) {
                if (cards[i].card.cardNumber == 14) continue;
                if (cards[cardIdx].card.cardSuit != cards[i].card.cardSuit)
                    flush = 0;
            }
        }

        for (cardIdx = 0; cardIdx < 9; ++cardIdx) {
            if (isWildStraight(cardNum[cardIdx], cardNum[cardIdx+1], cardNum[cardIdx+2],
                    cardNum[cardIdx+3], cardNum[cardIdx+4], wildCardCount)) {
                straight = 1;
                if (flush == 1) straightFlush = 1;
                else straightFlush = 0;
                break;
            }
        }

        if (isWildStraight(cardNum[0], cardNum[12], cardNum[11],
                cardNum[10], cardNum[9], wildCardCount)) {
            if (wildCardCount==0 && cardNum[0]==1 && cardNum[12]==1) {
                straight = 1;
                if (flush == 1) {
                    nroyal = 1;
                } else {
                    nroyal = 0;
                }
            } else {
                straight = 1;
                if (flush ==1) {
                    royal = 1;
                } else {
                    royal = 0;
                }
            }
        }

        // Returns in pay order; royal with joker is tested before five of a kind, the reverse of
        // JorksBetter.
        if (nroyal==1) {
            return "NATURAL ROYAL FLUSH";
        } if (royal==1) {
            return "ROYAL FLUSH WITH JOKER";
        } if (isFiveOfKinds(topCardCount, wildCardCount)) {
            return "FIVE OF A KIND";
        } if (straightFlush==1) {
            return "STRAIGHT FLUSH";
        } if (straight==0 && isFourOfKinds(topCardCount, wildCardCount)) {
            return "FOUR OF A KIND";
        } if (isFullHouse(topCardCount, secondCardCount, wildCardCount)) {
            return "FULL HOUSE";
        } if (flush==1) {
            return "FLUSH";
        } if (straight==1) {
            return "STRAIGHT";
        } if (straight==0 && flush==0 &&
                isThreeOfKinds(topCardCount, secondCardCount, wildCardCount)) {
            return "THREE OF A KIND";
        } if (straight==0 && flush==0 &&
                isTwoPair(topCardCount, secondCardCount, wildCardCount)) {
            return "TWO PAIR";
        }
        // Anything below two pair pays nothing; with a wild, a hand holding one natural pair has
        // already returned three of a kind.
        return "";
    }

    /**
     * Scores deuces wild like DeucesWild, adding a four-deuce-with-ace tier. Five of a kind is
     * split into aces; threes, fours and fives; and sixes through kings.
     */
    public static String DoubleBonusDeucesWild(CardSlot[] cards) {
        int[] cardNum = new int[13];
        int cardIdx;
        int i;
        int flush = 1, straight = 0, straightFlush = 0, royal = 0, nroyal = 0;
        int topCardCount = 1;
        int secondCardCount = 1;
        int wildCardCount = 0;

        for (cardIdx = 0; cardIdx < 13; ++cardIdx) {
            cardNum[cardIdx] = 0;
        }

        for (cardIdx = 0; cardIdx < 5; ++cardIdx) {
            if (cards[cardIdx].card.cardNumber <= 13) {
                cardNum[cards[cardIdx].card.cardNumber - 1] += 1;
                if (cards[cardIdx].card.cardNumber== 2) wildCardCount+=1;
            }
        }

        //deuces are wild, so they do not count toward any rank
        cardNum[1] = 0;

        for (cardIdx = 12; cardIdx >= 0; --cardIdx) {
            if (cardIdx==1) continue;
            if (cardNum[cardIdx] > topCardCount) {
                if (topCardCount != 1) {
                    secondCardCount = topCardCount;
                }
                topCardCount = cardNum[cardIdx];
            } else {
                if (cardNum[cardIdx] > secondCardCount) {
                    secondCardCount = cardNum[cardIdx];
                }
            }
        }

        //check for Flush
        for (cardIdx = 0; cardIdx < 4; ++cardIdx) {
            if (cards[cardIdx].card.cardNumber == 2) continue;
            for (i = cardIdx+1; i<5; i++) {
                if (cards[i].card.cardNumber == 2) continue;
                if (cards[cardIdx].card.cardSuit != cards[i].card.cardSuit)
                    flush = 0;
            }
        }

        // check straight here
        for (cardIdx = 0; cardIdx < 9; ++cardIdx) {
            if (isWildStraight(cardNum[cardIdx], cardNum[cardIdx+1], cardNum[cardIdx+2],
                    cardNum[cardIdx+3], cardNum[cardIdx+4], wildCardCount)) {
                straight = 1;
                if (flush == 1) straightFlush = 1;
                else straightFlush = 0;
                break;
            }
        }

        //check A10JQK, natural or with deuces
        if (
                isWildStraight(cardNum[0], cardNum[12], cardNum[11],
                        cardNum[10], cardNum[9], wildCardCount)
            ) {
            if (wildCardCount==0 && cardNum[0]==1 && cardNum[12]==1) {
                straight = 1;
                if (flush == 1) {
                    nroyal = 1;
                } else {
                    nroyal = 0;
                }
            } else { //Royal flush with wild card
                straight = 1;
                if (flush ==1) {
                    royal = 1;
                } else {
                    royal = 0;
                }
            }
        }
        // The first match in pay order wins; the four-deuce and five-of-a-kind splits must stay
        // above their plain forms, or the plain label would be returned first.
        if (nroyal==1) {
            return "NATURAL ROYAL FLUSH";
        } if ((wildCardCount == 4) & (cardNum[0]==1)) {
            // With four deuces the fifth card is the only natural one, so cardNum[0]==1 means it
            // is an ace.
            return "FOUR DEUCES WITH ACE";
        } if (wildCardCount == 4) {
            return "FOUR DEUCES";
        } if (royal==1) {
            return "ROYAL FLUSH WITH WILDS";
        } if (isFiveOfKinds(topCardCount, wildCardCount) & (cardNum[0]>=1)) {
            // isFiveOfKinds only passes when all natural cards share a rank (4 with one deuce, 3
            // with two, 2 with three), so any ace present means five aces.
            return "FIVE ACES";
        } if (isFiveOfKinds(topCardCount, wildCardCount) & (cardNum[2]>=1 | cardNum[3]>=1 | cardNum[4]>=1)) {
            // Slots 2 to 4 are threes, fours and fives. 2,2,5,5,5 has two deuces, top 3 and
            // cardNum[4] at 3, so it lands here.
            return "FIVE 3s, 4s, 5s";
        } if (isFiveOfKinds(topCardCount, wildCardCount)) {
            // Any five of a kind left here is sixes through kings, since twos are all wild and A,
            // 3, 4 and 5 returned above.
            return "FIVE 6 THRU K";
        } if (straightFlush==1) {
            return "STRAIGHT FLUSH";
        } if (straight==0 && isFourOfKinds(topCardCount, wildCardCount)) {
            return "FOUR OF A KIND";
        } if(wildCardCount==3) { // three deuces plus any card make four of a kind
            // Three deuces often set straight, which skips the guarded test above, so this return
            // gives them four of a kind.
            return "FOUR OF A KIND";
        } if (isFullHouse(topCardCount, secondCardCount, wildCardCount)) {
            return "FULL HOUSE";
        } if (flush==1) {
            return "FLUSH";
        } if (straight==1) {
            return "STRAIGHT";
        } if (straight==0 && flush==0 &&
                isThreeOfKinds(topCardCount, secondCardCount, wildCardCount)) {
            return "THREE OF A KIND";
        }
        // Below three of a kind nothing pays.
        return "";
    }

    /**
     * Scores deuces wild like DoubleBonusDeucesWild at the top. It then pays five of a kind made
     * with a single deuce above the wild royal, while other five-of-a-kind hands fall below it.
     */
    public static String SuperBonusDeucesWild(CardSlot[] cards) {
        int[] cardNum = new int[13];
        int cardIdx;
        int i;
        int flush = 1, straight = 0, straightFlush = 0, royal = 0, nroyal = 0;
        int topCardCount = 1;
        int secondCardCount = 1;
        int wildCardCount = 0;

        for (cardIdx = 0; cardIdx < 13; ++cardIdx) {
            cardNum[cardIdx] = 0;
        }

        for (cardIdx = 0; cardIdx < 5; ++cardIdx) {
            if (cards[cardIdx].card.cardNumber <= 13) {
                cardNum[cards[cardIdx].card.cardNumber - 1] += 1;
                if (cards[cardIdx].card.cardNumber== 2) wildCardCount+=1;
            }
        }

        //deuces are wild, so they do not count toward any rank
        cardNum[1] = 0;

        for (cardIdx = 12; cardIdx >= 0; --cardIdx) {
            if (cardIdx==1) continue;
            if (cardNum[cardIdx] > topCardCount) {
                if (topCardCount != 1) {
                    secondCardCount = topCardCount;
                }
                topCardCount = cardNum[cardIdx];
            } else {
                if (cardNum[cardIdx] > secondCardCount) {
                    secondCardCount = cardNum[cardIdx];
                }
            }
        }

        //check for Flush
        for (cardIdx = 0; cardIdx < 4; ++cardIdx) {
            if (cards[cardIdx].card.cardNumber == 2) continue;
            for (i = cardIdx+1; i<5; i++) {
                if (cards[i].card.cardNumber == 2) continue;
                if (cards[cardIdx].card.cardSuit != cards[i].card.cardSuit)
                    flush = 0;
            }
        }

        // check straight here
        for (cardIdx = 0; cardIdx < 9; ++cardIdx) {
            if (isWildStraight(cardNum[cardIdx], cardNum[cardIdx+1], cardNum[cardIdx+2],
                    cardNum[cardIdx+3], cardNum[cardIdx+4], wildCardCount)) {
                straight = 1;
                if (flush == 1) straightFlush = 1;
                else straightFlush = 0;
                break;
            }
        }

        //check A10JQK, natural or with deuces
        if (
                isWildStraight(cardNum[0], cardNum[12], cardNum[11],
                        cardNum[10], cardNum[9], wildCardCount)
            ) {
            if (wildCardCount==0 && cardNum[0]==1 && cardNum[12]==1) {
                straight = 1;
                if (flush == 1) {
                    nroyal = 1;
                } else {
                    nroyal = 0;
                }
            } else { //Royal flush with wild card
                straight = 1;
                if (flush ==1) {
                    royal = 1;
                } else {
                    royal = 0;
                }
            }
        }
        if (nroyal==1) {
            return "NATURAL ROYAL FLUSH";
        } if ((wildCardCount == 4) & (cardNum[0]==1)) {
            return "FOUR DEUCES WITH ACE";
        } if (wildCardCount == 4) {
            return "FOUR DEUCES";
        } if (isFiveOfKinds(topCardCount, wildCardCount) & (wildCardCount==1)) {
            // With one deuce, isFiveOfKinds needs four natural cards of one rank, e.g. 2,8,8,8,8;
            // two or three deuces fall to the plain FIVE OF A KIND below the wild royal.
            return "FIVE OF A KIND WITH ONE DEUCE";
        } if (royal==1) {
            return "ROYAL FLUSH WITH WILDS";
        } if (isFiveOfKinds(topCardCount, wildCardCount)) {
            return "FIVE OF A KIND";
        } if (straightFlush==1) {
            return "STRAIGHT FLUSH";
        } if (straight==0 && isFourOfKinds(topCardCount, wildCardCount)) {
            return "FOUR OF A KIND";
        } if(wildCardCount==3) { // three deuces plus any card make four of a kind
            return "FOUR OF A KIND";
        } if (isFullHouse(topCardCount, secondCardCount, wildCardCount)) {
            return "FULL HOUSE";
        } if (flush==1) {
            return "FLUSH";
        } if (straight==1) {
            return "STRAIGHT";
        } if (straight==0 && flush==0 &&
                isThreeOfKinds(topCardCount, secondCardCount, wildCardCount)) {
            return "THREE OF A KIND";
        }
        return "";
    }

    /**
     * Scores with no wilds like JacksOrBetter, with four of a kind split by both the quad's rank
     * and the fifth card, the kicker.
     */
    public static String DoubleDoubleBonusPoker(CardSlot[] cards) {
        int[] cardNum = new int[13];
        int cardIdx;
        int flush = 1, straight = 0, royal = 0;
        int topCardCount = 1;
        int secondCardCount = 1;
        int topCardRank = -1;

        for (cardIdx = 0; cardIdx < 13; ++cardIdx) {
            cardNum[cardIdx] = 0;
        }

        for (cardIdx = 0; cardIdx < 5; ++cardIdx) {
            if (cards[cardIdx].card.cardNumber <= 13) {
                cardNum[cards[cardIdx].card.cardNumber - 1] += 1;
            }
        }

        for (cardIdx = 12; cardIdx >= 0; --cardIdx) {
            if (cardNum[cardIdx] > topCardCount) {
                if (topCardCount != 1) {
                    secondCardCount = topCardCount;
                }
                topCardCount = cardNum[cardIdx];
                topCardRank = cardIdx;
            } else {
                if (cardNum[cardIdx] > secondCardCount) {
                    secondCardCount = cardNum[cardIdx];
                }
            }
        }

        for (cardIdx = 0; cardIdx < 4; ++cardIdx) {
            if (cards[cardIdx].card.cardSuit != cards[cardIdx+1].card.cardSuit)
                flush = 0;
        }

        for (cardIdx = 0; cardIdx < 9; ++cardIdx) {
            if (((cardNum[cardIdx] == 1)&(cardNum[cardIdx+1]==1)&
                    (cardNum[cardIdx+2]==1)&(cardNum[cardIdx+3]==1)&(cardNum[cardIdx+4]==1)))
                straight = 1;
        }

        if (((cardNum[0] == 1)&(cardNum[12]==1)&(cardNum[11]==1)&(cardNum[10]==1)&(cardNum[9]==1)))
            straight = royal = 1;

        if (straight == 1) {
            if (flush == 1) {
                if (royal == 1) return "ROYAL FLUSH" ;
                else return "STRAIGHT FLUSH";
            } else return "STRAIGHT" ;
        } else {

            // The quad's own slot holds 4, so a slot equal to 1 can only be the kicker. A,A,A,A,3
            // has cardNum[2] at 1 and takes this top tier.
            if ((topCardCount == 4)&(topCardRank==0) & (cardNum[1]==1|cardNum[2]==1|cardNum[3]==1)) return "FOUR ACES + 2 THRU 4" ;
            // Four twos, threes or fours with an ace-to-four kicker; & binds tighter than |, so
            // each term reads top 4 and that rank. 4,4,4,4,A matches through cardNum[0], and
            // 4,4,4,4,2 matches through cardNum[1].
            if ((cardNum[3]==1|cardNum[1]==1|cardNum[0]==1|cardNum[2]==1)&
                ((topCardCount == 4)&(topCardRank==1) | (topCardCount == 4)&(topCardRank==2) | (topCardCount == 4)&(topCardRank==3)))
                return "FOUR 2 THRU 4 + A THRU 4";
            // Aces reaching here have a kicker from 5 to K, since the lower kickers returned
            // above.
            if ((topCardCount == 4)&(topCardRank==0)) return "FOUR ACES + 5 THRU K" ;

            // Same quad ranks as above, now with a 5-to-K kicker.
            if ((topCardCount == 4)&(topCardRank==1) | (topCardCount == 4)&(topCardRank==2) | (topCardCount == 4)&(topCardRank==3))
                return "FOUR 2 THRU 4 + 5 THRU K";

            // Any quad left is fives through kings; the else then covers hands with no quad.
            if ((topCardCount == 4))
                return "FOUR 5 THRU K";
            else {
                if ((topCardCount == 3)&(secondCardCount == 2)) return "FULL HOUSE" ;
                else {
                    if (flush == 1) return "FLUSH" ;
                    else {
                        if (topCardCount == 3) return "THREE OF A KIND" ;
                        else {
                            if ((topCardCount == 2)&(secondCardCount == 2)) return "TWO PAIR" ;
                            else {
                                if (((topCardRank == 12)|(topCardRank==0)|(topCardRank==11)|
                                        (topCardRank==10))&(topCardCount == 2))
                                    return "JACKS OR BETTER";
                                else return "" ;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Scores with no wilds like DoubleDoubleBonusPoker, but the kicker tiers favour aces with a
     * king, queen or jack, and kings, queens or jacks with an ace or another of those face ranks.
     */
    public static String TripleDoubleBonusPoker(CardSlot[] cards) {
        int[] cardNum = new int[13];
        int cardIdx;
        int flush = 1, straight = 0, royal = 0;
        int topCardCount = 1;
        int secondCardCount = 1;
        int topCardRank = -1;

        for (cardIdx = 0; cardIdx < 13; ++cardIdx) {
            cardNum[cardIdx] = 0;
        }

        for (cardIdx = 0; cardIdx < 5; ++cardIdx) {
            if (cards[cardIdx].card.cardNumber <= 13) {
                cardNum[cards[cardIdx].card.cardNumber - 1] += 1;
            }
        }

        for (cardIdx = 12; cardIdx >= 0; --cardIdx) {
            if (cardNum[cardIdx] > topCardCount) {
                if (topCardCount != 1) {
                    secondCardCount = topCardCount;
                }
                topCardCount = cardNum[cardIdx];
                topCardRank = cardIdx;
            } else {
                if (cardNum[cardIdx] > secondCardCount) {
                    secondCardCount = cardNum[cardIdx];
                }
            }
        }

        for (cardIdx = 0; cardIdx < 4; ++cardIdx) {
            if (cards[cardIdx].card.cardSuit != cards[cardIdx+1].card.cardSuit)
                flush = 0;
        }

        for (cardIdx = 0; cardIdx < 9; ++cardIdx) {
            if (((cardNum[cardIdx] == 1)&(cardNum[cardIdx+1]==1)&
                    (cardNum[cardIdx+2]==1)&(cardNum[cardIdx+3]==1)&(cardNum[cardIdx+4]==1)))
                straight = 1;
        }

        if (((cardNum[0] == 1)&(cardNum[12]==1)&(cardNum[11]==1)&(cardNum[10]==1)&(cardNum[9]==1)))
            straight = royal = 1;

        if (straight == 1) {
            if (flush == 1) {
                if (royal == 1) return "ROYAL FLUSH" ;
                else return "STRAIGHT FLUSH";
            } else return "STRAIGHT" ;
        } else {
            // Four aces with a king, queen or jack as the fifth card.
            if ((topCardCount == 4)&(topCardRank==0) &
                (cardNum[12]==1|cardNum[11]==1|cardNum[10]==1)) return "FOUR ACES PLUS K, Q, J" ;

            // Four kings, queens or jacks. The kicker test includes the quad's own slot, which
            // holds 4, so only the fifth card can match; K,K,K,K,A matches through cardNum[0].
            // With no match, the code falls through to the plain tiers.
            if ( (topCardCount == 4)&(topCardRank==12) |
                    (topCardCount == 4)&(topCardRank==11)|
                    (topCardCount == 4)&(topCardRank==10)) {
                if ((cardNum[0] == 1 | cardNum[12] == 1 | cardNum[11] == 1 | cardNum[10] == 1)) {
                    return "FOUR Ks, Qs, Js WITH A, K, Q, J" ;
                }
            }

            // Four aces with any other kicker.
            if ((topCardCount == 4)&(topCardRank==0)) return "FOUR ACES" ;

            if ((topCardCount == 4)&(topCardRank==12) | (topCardCount == 4)&(topCardRank==11)|
                    (topCardCount == 4)&(topCardRank==10))
                return "FOUR Ks, Qs, Js";

            // Every other quad is 2 through 10; the else covers hands with no quad.
            if ((topCardCount == 4))
                return "FOUR 2s THRU 10s";
            else {
                if ((topCardCount == 3)&(secondCardCount == 2)) return "FULL HOUSE" ;
                else {
                    if (flush == 1) return "FLUSH" ;
                    else {
                        if (topCardCount == 3) return "THREE OF A KIND" ;
                        else {
                            if ((topCardCount == 2)&(secondCardCount == 2)) return "TWO PAIR" ;
                            else {
                                if (((topCardRank == 12)|(topCardRank==0)|(topCardRank==11)|
                                        (topCardRank==10))&(topCardCount == 2))
                                    return "JACKS OR BETTER";
                                else return "" ;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Compares the card in slot 0, logged as the dealer's, with the player's card at index
     * cardToCompare, using cardValue rather than cardNumber. A higher player card wins, an equal
     * one ties and a lower one returns an empty string.
     */
    public static String DoubleOrNothing(CardSlot[] cards, int cardToCompare, int maxDoubles) {
        String handResult = "";
        // The maxDoubles==5 forms must come before the plain ones, or the plain win or tie would
        // always match first. == binds tighter than &, so each test reads the value check and
        // maxDoubles equal to 5.
        if ((cards[0].card.cardValue < cards[cardToCompare].card.cardValue) & (maxDoubles==5)) {
            handResult = "YOU WIN - 5 DOUBLES PLAYED";
        } else if (cards[0].card.cardValue < cards[cardToCompare].card.cardValue) {
            handResult = "YOU WIN";
        } else if (cards[0].card.cardValue == cards[cardToCompare].card.cardValue & maxDoubles==5) {
            handResult = "YOU TIE - 5 DOUBLES PLAYED";
        }  else if (cards[0].card.cardValue == cards[cardToCompare].card.cardValue) {
            handResult = "YOU TIE";
        }
        // Logs both values and the outcome on every call, including a loss.
        Log.d("Rules", "DoubleOrNothing: Dealer card: "+cards[0].card.cardValue+
                "Player Card: "+cards[cardToCompare].card.cardValue);
        Log.d("Rules", "DoubleOrNothing: handResult: "+ handResult);
        return handResult;
    }

    /**
     * Five of a kind needs topCard naturals of one rank plus the wilds to total five: 4+1, 3+2 or
     * 2+3. Zero or four wilds give false, so callers test four wilds on their own. topCard must
     * count naturals only, which is why the deuce methods clear slot 1.
     */
    private static boolean isFiveOfKinds(int topCard,int wildCard) {
        boolean winFlag = false;
        switch (wildCard) {
            case 1:
                if(topCard==4) winFlag = true;
                break;
            case 2:
                if(topCard==3) winFlag = true;
                break;
            case 3:
                if(topCard==2) winFlag = true;
                break;
        }
        return winFlag;
    }

    /**
     * Four of a kind needs topCard plus wildCard to equal exactly four, from 4+0 down to 1+3. A
     * hand that could make five returns false, so callers test five of a kind first.
     */
    private static boolean isFourOfKinds(int topCard,int wildCard) {
        boolean winFlag = false;
        switch (wildCard) {
            case 0:
                if(topCard==4) winFlag = true;
                break;
            case 1:
                if(topCard==3) winFlag = true;
                break;
            case 2:
                if(topCard==2) winFlag = true;
                break;
            case 3:
                if(topCard==1) winFlag = true;
                break;
        }
        return winFlag;
    }

    /**
     * With no wilds this needs trips and a pair; with one wild, two natural pairs, the wild
     * lifting one to three. Two or more wilds give false, since with two wilds any pair is already
     * four of a kind.
     */
    private static boolean isFullHouse(int topCard, int secondCard, int wildCard) {
        boolean winFlag = false;
        switch (wildCard) {
            case 0:
                if(topCard==3 && secondCard==2) winFlag = true;
                break;
            case 1:
                if(topCard==2 && secondCard==2) winFlag = true;
                break;
        }
        return winFlag;
    }

    /**
     * rank1..rank3 are compared against the same count as topCard (2, or 1 with a wild). This
     * helper has no caller.
     */
    private static boolean isJacksOrBetter(int topCard, int secondCard,
                                    int rank1, int rank2, int rank3, int wildCard) {
        boolean winFlag = false;
        // Any wild count other than 0 or 1 returns false.
        switch (wildCard) {
            case 0:
                if(topCard==2 && (rank1==2| rank2==2 | rank3==2 | secondCard==2))
                    winFlag = true;
                break;
            case 1:
                if(topCard==1 && (rank1==1| rank2==1 | rank3==1 | secondCard==1))
                    winFlag = true;
                break;
        }
        return winFlag;
    }

    /**
     * A and K are the ace and king counts. With no wild, a king or ace pair passes even if another
     * pair exists, so callers must rule out two pair first. With one wild, top 1 means no natural
     * pair, and a single king or ace is paired by the wild. More wilds give false.
     */
    private static boolean isKingsOrBetter(int topCard, int A, int K, int wildCard) {
        boolean winFlag = false;
        switch (wildCard) {
            case 0:
                if(topCard==2 && (K==2| A==2)) winFlag = true;
                break;
            case 1:
                if(topCard==1 && (K==1 | A==1)) winFlag = true;
                break;
        }
        return winFlag;
    }

    /**
     * Passes for natural trips, a pair plus one wild, or three unmatched cards plus two wilds.
     * With no wild, the trips inside a full house also pass, so callers test full house first.
     */
    private static boolean isThreeOfKinds(int topCard,int secondCard, int wildCard) {
        boolean winFlag = false;
        switch (wildCard) {
            case 0:
                if(topCard==3) winFlag = true;
                break;
            case 1:
                //a pair plus the wild card; a second pair would make a full house
                if(topCard==2 && secondCard==1) winFlag = true;
                break;
            // A natural pair with two wilds is four of a kind, so only top 1 is accepted.
            case 2:
                if(topCard==1) winFlag = true;
                break;
        }
        return winFlag;
    }

    /**
     * Passes only with no wilds: one wild turns two pairs into a full house and one pair into
     * three of a kind, both scored earlier.
     */
    private static boolean isTwoPair(int topCard, int secondCard, int wildCard) {
        boolean winFlag = false;
        switch (wildCard) {
            case 0:
                if(topCard==2 && secondCard==2) winFlag = true;
                break;
        }
        return winFlag;
    }

    /**
     * rank1 to rank5 are the counts of five consecutive ranks. The window is a straight when some
     * 5 minus wildCard of its slots each hold exactly one card, with the wilds filling the rest.
     * Each case lists every such set of slots: 1 for no wild, 5 for one, 10 for two, 10 for three.
     * A slot holding 2 never counts, so a natural pair blocks the straight.
     */
    private static boolean isWildStraight(int rank1, int rank2, int rank3,
                                      int rank4, int rank5, int wildCard) {
        boolean winFlag = false;
        switch (wildCard) {
            case 0:
                if(rank1==1 & rank2==1 &rank3 ==1 &rank4 ==1 &rank5 ==1) winFlag = true;
                break;
            case 1:
                if(rank1==1 & rank2==1 &rank3 ==1 &rank4 ==1) winFlag = true;
                else if (rank1==1 & rank2==1 &rank3 ==1 &rank5 ==1) winFlag = true;
                else if (rank1==1 & rank2==1 &rank4 ==1 &rank5 ==1) winFlag = true;
                else if (rank1==1 & rank3==1 &rank4 ==1 &rank5 ==1) winFlag = true;
                else if (rank2==1 & rank3==1 &rank4 ==1 &rank5 ==1) winFlag = true;
                break;
            // Example with two wilds: counts 1,0,1,0,1 match the rank1, rank3, rank5 test.
            case 2:
                if(rank1==1 & rank2==1 &rank3 ==1) winFlag = true;
                else if (rank1==1 & rank2==1 &rank4 ==1) winFlag = true;
                else if (rank1==1 & rank2==1 &rank5 ==1) winFlag = true;
                else if (rank1==1 & rank3==1 &rank4 ==1) winFlag = true;
                else if (rank1==1 & rank3==1 &rank5 ==1) winFlag = true;
                else if (rank1==1 & rank4==1 &rank5 ==1) winFlag = true;
                else if (rank2==1 & rank3==1 &rank4 ==1) winFlag = true;
                else if (rank2==1 & rank3==1 &rank5 ==1) winFlag = true;
                else if (rank2==1 & rank4==1 &rank5 ==1) winFlag = true;
                else if (rank3==1 & rank4==1 &rank5 ==1) winFlag = true;
                break;
            // Three wilds need any two singles in the window, e.g. a 5 and a 7 in window 3..7.
            case 3:
                if(rank1==1 & rank2==1) winFlag = true;
                else if (rank1==1 & rank3==1) winFlag = true;
                else if (rank1==1 & rank4==1) winFlag = true;
                else if (rank1==1 & rank5==1) winFlag = true;
                else if (rank2==1 & rank3==1) winFlag = true;
                else if (rank2==1 & rank4==1) winFlag = true;
                else if (rank2==1 & rank5==1) winFlag = true;
                else if (rank3==1 & rank4==1) winFlag = true;
                else if (rank3==1 & rank5==1) winFlag = true;
                else if (rank4==1 & rank5==1) winFlag = true;
                break;
            // Four wilds, and any count not listed, give false.
            case 4:
                break;
        }
        return winFlag;
    }
}

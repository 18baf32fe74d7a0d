/*
 * Builds the four regular suits with ranks 1 to 13, adds the requested number of jokers, and
 * shuffles once in the constructor. draw then takes cards from the end of the list.
 */
package com.belnovik.node;

import java.util.ArrayList;
import java.util.Random;

public class Deck {

	public ArrayList<PokerCard> cards;

	public Deck(int jorkerCount) {
		cards = new ArrayList<PokerCard>();
        for (PokerCard.CardSuit s: PokerCard.CardSuit.values()) {
        	if (PokerCard.CardSuit.JORKER == s) {
        		continue;
        	}
        	for (int n = 1; n <= 13; n++) {
        		cards.add(new PokerCard(n, s));
        	}
        }
        
        // Each joker is built with the ace value, so both its cardValue and its cardNumber are 14.
        for (int i = 0; i < jorkerCount; i++) {
        	cards.add(new PokerCard(PokerCard.CardValue.ACE.getValue(), PokerCard.CardSuit.JORKER));
        }
        
        shuffle();
	}
	
	public void shuffle() {
		int shuffleCount = cards.size();
		Random random = new Random();
    	PokerCard tmpCard;
    	for (int i = 0; i < shuffleCount; i++) {
    		// j is always between i and the last index, so each position swaps only with itself or
    		// a later one.
    		int j = i + Math.abs(random.nextInt()) % (shuffleCount - i);
    		tmpCard = cards.get(j); cards.set(j, cards.get(i)); cards.set(i, tmpCard);
    	}
	}
	
	public PokerCard draw() {
		// Returns null once the deck is empty. Taking the last element means no other element has
		// to shift.
		PokerCard result = null;
		if (cards.size() > 0) {
			int lastIndex = cards.size()-1;
			result = cards.remove(lastIndex);
		}
		return result;
	}

}

/*
 * Holds one card's suit and rank, plus hold and bonus flags, and builds the path of its face
 * image. The path depends on the global game mode.
 */
package com.belnovik.node;

import com.belnovik.videopoker.Global;

public class PokerCard {

	public PokerCard(int cardValue, CardSuit cardSuit) {
		this.cardSuit = cardSuit;
		this.cardValue = cardValue;
		this.cardNumber = cardValue;
		// A rank of 1 is stored as value 14 so that aces rank above kings, while cardNumber keeps
		// 1 for the image name.
		if (cardValue == CardValue.ONE.getValue()) {
			this.cardValue = CardValue.ACE.getValue();
		} else {
			this.cardValue = cardValue;
		}
	}
	
	public String getCardFaceIcon(boolean showBonus) {
		boolean isDeucesWildMode = Global.g_currentGameMode == Global.GameMode.DEUCES_WILD |
			Global.g_currentGameMode == Global.GameMode.DOUBLE_DEUCES_WILD | 
			Global.g_currentGameMode == Global.GameMode.DOUBLE_BONUS_DEUCES_WILD | 
			Global.g_currentGameMode == Global.GameMode.SUPER_BONUS_DEUCES_WILD;	
		
		// The suit number is its ordinal plus one, from SPADE 1 to JORKER 5. For example, the two
		// of hearts in deuces wild without bonus gives img/common/wild_2-2.png, and the ace of
		// spades gives img/common/old_1-1.png.
		return String.format("img/common/%s_%d-%d.png",
			isDeucesWildMode && (cardNumber == 2) && !showBonus ? "wild" : "old",
			cardSuit.ordinal() + 1, cardNumber);
	}
	
	public boolean hasHold;
	public boolean hasBonus;
	
	public int cardValue;
	public CardSuit cardSuit;
	public int cardNumber;
	public int tempType;
	
	public enum CardSuit {
		SPADE,
		HEART,
		CLUB,
		DIAMOND,
		JORKER
	}
	
	public enum CardValue {
	    ONE(1),
	    TWO(2),
	    THREE(3),
	    FOUR(4),
	    FIVE(5),
	    SIX(6),
	    SEVEN(7),
	    EIGHT(8),
	    NINE(9),
	    TEN(10),
	    JACK(11),
	    QUEEN(12),
	    KING(13),
	    ACE(14);    

	    private final int v;

	    private CardValue(int v) {
	        this.v = v;
	    }

	    public int getValue() {
	        return v;
	    }
	}

}

package com.belnovik.node;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

/**
 * A sprite that holds one poker card plus its hold and bonus state.
 */
public class CardSlot extends CCSprite {

	public PokerCard card;

	public boolean hasHold;
	public boolean hasBonus;

	public CardSlot(String image, CGPoint pos, boolean adapt) {
		super(image);
		// When adapt is set, the position is rescaled from a 960x640 layout to 1024x768, and the
		// caller's CGPoint is changed in place. For example, (480, 320) becomes (512, 384).
		if (adapt) {
			pos.x = (pos.x * 1024.0F / 960F);
			pos.y = (pos.y * 768F / 640F);
		}
		setPosition(pos);
	}

	public static CardSlot cardWithImage(String fileName, CGPoint position,
			boolean adapt) {
		return new CardSlot(fileName, position, adapt);
	}

}

/*
 * Wraps one sprite menu item in a menu so it can act as a push button, with factories that build
 * the item from image paths, tag it and place it. setEnabled greys the button out through opacity
 * and stops its touch handling. The button registers for touches at priority -130 without
 * swallowing them.
 */
package com.belnovik.nodes;

import org.cocos2d.events.CCTouchDispatcher;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

public class Button extends CCMenu {

	public String extraInfo;
	
	@Override
	public void setScale(float scale) {
		// Scales only the first child, which is the menu item, and leaves the menu node itself
		// unscaled.
		getChildren().get(0).setScale(scale);
	}

    public Button(CCMenuItem... items) {
        super(items);
    }
    
    public void setEnabled(boolean enabled) {
    	if (enabled) {
    		setIsTouchEnabled(true);
    		setOpacity(255);
    	} else {
    		setIsTouchEnabled(false);
    		// An opacity of 160 out of 255 dims the button while it is disabled.
    		setOpacity(160);
    	}
    }

    @Override
    protected void registerWithTouchDispatcher() {
        // Because swallowsTouches is false, a touch handled here still reaches the other targeted
        // delegates.
        CCTouchDispatcher.sharedDispatcher().addTargetedDelegate(this, -130, false);
    }

	public static Button buttonWithSpriteFrame(String btn1, String btn2, CCNode target, String method) {
		CCMenuItemSprite btn = CCMenuItemSprite.item(CCSprite.sprite(btn1),
				CCSprite.sprite(btn2), target, method);
		return new Button(btn);
	}

	public static Button buttonWithSprite(String btn1, 	String btn2, String btn3, CCNode target, String method, int tag, CGPoint pos) {
		CCMenuItemSprite btn = CCMenuItemSprite.item(CCSprite.sprite(btn1),
				CCSprite.sprite(btn2), CCSprite.sprite(btn3), target, method);
		btn.setTag(tag);
		Button btnMenu =  new Button(btn);
		btnMenu.setPosition(CGPoint.ccp(pos.x, pos.y));
		return btnMenu;
	}

	public static Button buttonWithSprite(String btn1, String btn2, CCNode target, String method, CGPoint pos, boolean adapt) {
		return buttonWithSprite(btn1, btn2, target, method, pos, adapt, -1);
	}

	/**
	 * With adapt set, pos is rescaled from 960x640 to 1024x768 and the caller's point is changed. A
	 * tag of -1 is the default from the overload above.
	 */
	public static Button buttonWithSprite(String btn1, String btn2, CCNode target, String method, CGPoint pos, boolean adapt, int tag) {
		if (adapt) {
			pos.x = (pos.x * 1024.0F / 960F);
			pos.y = (pos.y * 768F / 640F);
		}
		CCMenuItemSprite btn = CCMenuItemSprite.item(CCSprite.sprite(btn1), CCSprite.sprite(btn2), target, method);
		btn.setTag(tag);
		Button btnMenu =  new Button(btn);
		btnMenu.setPosition(CGPoint.ccp(pos.x, pos.y));
		return btnMenu;
	}

}

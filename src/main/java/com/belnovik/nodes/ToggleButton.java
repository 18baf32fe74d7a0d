/*
 * A one-item menu that wraps a two-state image toggle. The static button factory can rescale a
 * position, builds the toggle from the two image files in both orders, and places the menu at that
 * point.
 */
package com.belnovik.nodes;

import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.menus.CCMenuItemToggle;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class ToggleButton extends CCMenu{
    public ToggleButton(CCMenuItem... items) {
        super(items);
    }

    public static ToggleButton button(CCNode target, String selector,  CGPoint location, boolean scale, String onFile, String offFile ) {
        if(scale) {
            // Scaling writes back into the caller's CGPoint; for example, 480,320 becomes 512,384
            // (480*1024/960 and 320*768/640).
            location.x = location.x * 1024.0f / 960.0f;
            location.y = location.y * 768.0f / 640.0f;
        }
        // The second state uses the same two files swapped, so each tap flips which image shows
        // normally and which shows when pressed.
        CCMenuItemToggle toggleItem = CCMenuItemToggle.item(target,
                selector,
                CCMenuItemImage.item(onFile, offFile),
                CCMenuItemImage.item(offFile, onFile));
        ToggleButton button = new ToggleButton(toggleItem);
        button.setPosition(CGPoint.ccp(location.x, location.y));
        return button;
    }
}

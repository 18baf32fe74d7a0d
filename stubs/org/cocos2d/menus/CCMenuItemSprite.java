// Stand-in for the cocos2d engine: a menu item shown by its normal or selected sprite (nothing in
// the game disables an item, so a disabled sprite is taken but never shown).
package org.cocos2d.menus;

import android.graphics.Canvas;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGSize;

public class CCMenuItemSprite extends CCMenuItem {
    private final CCSprite normal_;
    private final CCSprite selected_;

    protected CCMenuItemSprite(CCSprite normal, CCSprite selected, CCSprite disabled, Object target,
                               String selector) {
        super(target, selector);
        normal_ = normal;
        selected_ = selected;
        // the images fill the item's box from its bottom-left corner
        for (CCSprite s : new CCSprite[] { normal, selected }) {
            if (s != null) {
                s.setAnchorPoint(0, 0);
            }
        }
        CGSize size = normal.getContentSize();
        contentSize_.width = size.width;
        contentSize_.height = size.height;
    }

    public static CCMenuItemSprite item(CCSprite normal, CCSprite selected, Object target, String selector) {
        return new CCMenuItemSprite(normal, selected, null, target, selector);
    }

    public static CCMenuItemSprite item(CCSprite normal, CCSprite selected, CCSprite disabled, Object target,
                                        String selector) {
        return new CCMenuItemSprite(normal, selected, disabled, target, selector);
    }

    @Override
    public void setOpacity(int opacity) {
        super.setOpacity(opacity);
        for (CCSprite s : new CCSprite[] { normal_, selected_ }) {
            if (s != null) {
                s.setOpacity(opacity);
            }
        }
    }

    @Override
    protected void draw(Canvas canvas) {
        (isSelected_ && selected_ != null ? selected_ : normal_).visit(canvas);
    }
}

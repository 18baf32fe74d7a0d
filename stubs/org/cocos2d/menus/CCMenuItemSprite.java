// Stand-in for the cocos2d engine: a menu item shown by its normal, selected or disabled sprite.
package org.cocos2d.menus;

import android.graphics.Canvas;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGSize;

public class CCMenuItemSprite extends CCMenuItem {
    private final CCSprite normal_;
    private final CCSprite selected_;
    private final CCSprite disabled_;

    protected CCMenuItemSprite(CCSprite normal, CCSprite selected, CCSprite disabled, Object target,
                               String selector) {
        super(target, selector);
        normal_ = normal;
        selected_ = selected;
        disabled_ = disabled;
        // the images fill the item's box from its bottom-left corner
        for (CCSprite s : new CCSprite[] { normal, selected, disabled }) {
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
        for (CCSprite s : new CCSprite[] { normal_, selected_, disabled_ }) {
            if (s != null) {
                s.setOpacity(opacity);
            }
        }
    }

    @Override
    protected void draw(Canvas canvas) {
        CCSprite image = normal_;
        if (!isEnabled_ && disabled_ != null) {
            image = disabled_;
        } else if (isSelected_ && selected_ != null) {
            image = selected_;
        }
        image.visit(canvas);
    }
}

// Stand-in for the cocos2d engine: a menu, a layer at its position holding menu items. A touch
// that begins on a visible, enabled item selects it; the item is activated when the touch ends
// on it.
package org.cocos2d.menus;

import android.view.MotionEvent;

import org.cocos2d.events.CCTouchDispatcher;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

public class CCMenu extends CCLayer {
    private CCMenuItem selectedItem_;
    private boolean tracking_;

    /**
     * Unlike cocos2d, whose menu constructor sets the content size to the window and the position
     * to the window's centre, this stub leaves both unset, so items are placed from the menu's own
     * origin rather than from the middle of the screen.
     */
    public CCMenu(CCMenuItem... items) {
        for (CCMenuItem item : items) {
            addChild(item, 0);
        }
        setIsTouchEnabled(true);
    }

    @Override
    protected void registerWithTouchDispatcher() {
        CCTouchDispatcher.sharedDispatcher().addTargetedDelegate(this, -128, true);
    }

    @Override
    public void setOpacity(int opacity) {
        super.setOpacity(opacity);
        for (CCNode child : children_) {
            child.setOpacity(opacity);
        }
    }

    public CCMenuItem getSelectedItem() {
        return selectedItem_;
    }

    public void setSelectedItem(CCMenuItem item) {
        selectedItem_ = item;
    }

    @Override
    public boolean ccTouchesBegan(MotionEvent event) {
        for (CCNode n = this; n != null; n = n.getParent()) {
            if (!n.getVisible()) {
                return false;
            }
        }
        CCMenuItem item = itemForTouch(event);
        if (item == null) {
            return false;
        }
        selectedItem_ = item;
        item.selected();
        tracking_ = true;
        return true;
    }

    @Override
    public boolean ccTouchesMoved(MotionEvent event) {
        if (!tracking_) {
            return false;
        }
        CCMenuItem item = itemForTouch(event);
        if (item != selectedItem_) {
            if (selectedItem_ != null) {
                selectedItem_.unselected();
            }
            selectedItem_ = item;
            if (item != null) {
                item.selected();
            }
        }
        return true;
    }

    @Override
    public boolean ccTouchesEnded(MotionEvent event) {
        if (!tracking_) {
            return false;
        }
        tracking_ = false;
        if (selectedItem_ != null) {
            selectedItem_.unselected();
            selectedItem_.activate();
        }
        return true;
    }

    @Override
    public boolean ccTouchesCancelled(MotionEvent event) {
        if (!tracking_) {
            return false;
        }
        tracking_ = false;
        if (selectedItem_ != null) {
            selectedItem_.unselected();
        }
        return true;
    }

    private CCMenuItem itemForTouch(MotionEvent event) {
        CGPoint touch = new CGPoint();
        CCDirector.sharedDirector().convertToGL(event.getX(), event.getY(), touch);
        CGPoint local = new CGPoint();
        CGRect box = new CGRect();
        for (CCNode child : children_) {
            CCMenuItem item = (CCMenuItem) child;
            if (item.getVisible() && item.isEnabled()) {
                item.convertToNodeSpace(touch.x, touch.y, local);
                item.rect(box);
                box.origin.x = 0;
                box.origin.y = 0;
                if (CGRect.containsPoint(box, local)) {
                    return item;
                }
            }
        }
        return null;
    }
}

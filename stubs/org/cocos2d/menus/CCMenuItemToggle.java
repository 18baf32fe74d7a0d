// Stand-in for the cocos2d engine: a menu item that shows one of its sub-items; activating it
// moves to the next sub-item, then calls its selector.
package org.cocos2d.menus;

import android.graphics.Canvas;

import org.cocos2d.types.CGSize;

public class CCMenuItemToggle extends CCMenuItem {
    private final CCMenuItem[] items_;
    private int index_;

    private CCMenuItemToggle(Object target, String selector, CCMenuItem[] items) {
        super(target, selector);
        items_ = items;
        for (CCMenuItem item : items) {
            item.setAnchorPoint(0, 0);
        }
        showItem(0);
    }

    public static CCMenuItemToggle item(Object target, String selector, CCMenuItem... items) {
        return new CCMenuItemToggle(target, selector, items);
    }

    /**
     * Unlike cocos2d, whose toggle adds the shown sub-item as its child, this stub only records
     * the index and size; sub-items stay outside the node tree and are visited from draw.
     */
    private void showItem(int index) {
        index_ = index;
        CGSize size = items_[index].getContentSize();
        contentSize_.width = size.width;
        contentSize_.height = size.height;
    }

    @Override
    public void selected() {
        super.selected();
        items_[index_].selected();
    }

    @Override
    public void unselected() {
        super.unselected();
        items_[index_].unselected();
    }

    @Override
    public void activate() {
        showItem((index_ + 1) % items_.length);
        super.activate();
    }

    @Override
    public void setOpacity(int opacity) {
        super.setOpacity(opacity);
        for (CCMenuItem item : items_) {
            item.setOpacity(opacity);
        }
    }

    @Override
    protected void draw(Canvas canvas) {
        items_[index_].visit(canvas);
    }
}

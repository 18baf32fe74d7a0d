// Stand-in for the cocos2d engine: a menu item; activating it calls its target's public method
// named by the selector, with the item as the one argument.
package org.cocos2d.menus;

import java.lang.reflect.InvocationTargetException;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGRect;

public class CCMenuItem extends CCNode {
    private final Object target_;
    private final String selector_;
    protected boolean isSelected_;

    protected CCMenuItem(Object target, String selector) {
        target_ = target;
        selector_ = selector;
        setAnchorPoint(0.5f, 0.5f);
    }

    /** Nothing in the game disables an item. */
    public boolean isEnabled() {
        return true;
    }

    /** The item's box in its parent's space: origin = position - anchor * size. */
    public void rect(CGRect out) {
        out.origin.x = position_.x - anchorPoint_.x * contentSize_.width;
        out.origin.y = position_.y - anchorPoint_.y * contentSize_.height;
        out.size.width = contentSize_.width;
        out.size.height = contentSize_.height;
    }

    public void selected() {
        isSelected_ = true;
    }

    public void unselected() {
        isSelected_ = false;
    }

    public void activate() {
        if (target_ == null || selector_ == null) {
            return;
        }
        try {
            target_.getClass().getMethod(selector_, Object.class).invoke(target_, this);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("No public method " + selector_ + "(Object) on "
                    + target_.getClass().getName(), e);
        }
    }
}

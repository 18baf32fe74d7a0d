// Stand-in for the cocos2d engine: a scroll view. Its children sit in a container that a
// horizontal drag moves between 0 and (view width - content width); with clipping on, only what
// is inside its view size is drawn.
package org.cocos2d.extensions.scroll;

import android.graphics.Canvas;
import android.view.MotionEvent;

import org.cocos2d.events.CCTouchDispatcher;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class CCScrollView extends CCLayer {
    public CGSize viewSize;
    /**
     * This is never read in this stub, so a drag stops hard at either end, whereas cocos2d's
     * scroll view lets content bounce past the ends and then settles.
     */
    public boolean bounces;

    private final CCNode container_ = new CCNode();
    private final CGSize scrollSize_ = CGSize.zero();
    private boolean clipToBounds_ = true;
    private float containerX_;
    private boolean dragging_;
    private float dragStartX_;
    private float containerStartX_;

    private CCScrollView(CGSize size) {
        viewSize = CGSize.make(size.width, size.height);
        super.addChild(container_, 0);
        setIsTouchEnabled(true);
    }

    public static CCScrollView view(CGSize size) {
        return new CCScrollView(size);
    }

    /** The size of the scrolled content (the container). */
    public void setContentSize(CGSize size) {
        scrollSize_.width = size.width;
        scrollSize_.height = size.height;
    }

    public void setViewSize(CGSize size) {
        viewSize = CGSize.make(size.width, size.height);
    }

    public void setClipToBounds(boolean clip) {
        clipToBounds_ = clip;
    }

    @Override
    public void addChild(CCNode child, int z) {
        container_.addChild(child, z);
    }

    /** Takes part in touches without swallowing them, so the buttons inside still get theirs. */
    @Override
    protected void registerWithTouchDispatcher() {
        CCTouchDispatcher.sharedDispatcher().addTargetedDelegate(this, -129, false);
    }

    @Override
    public boolean ccTouchesBegan(MotionEvent event) {
        CGPoint p = localPoint(event);
        if (p.x < 0 || p.y < 0 || p.x > viewSize.width || p.y > viewSize.height) {
            return false;
        }
        dragging_ = true;
        dragStartX_ = p.x;
        containerStartX_ = containerX_;
        return true;
    }

    @Override
    public boolean ccTouchesMoved(MotionEvent event) {
        if (!dragging_) {
            return false;
        }
        float x = containerStartX_ + localPoint(event).x - dragStartX_;
        x = Math.max(Math.min(0, viewSize.width - scrollSize_.width), Math.min(0, x));
        containerX_ = x;
        container_.setPosition(x, 0);
        return true;
    }

    @Override
    public boolean ccTouchesEnded(MotionEvent event) {
        // In this stub the content stays where the drag left it, with no deceleration afterwards
        // as in cocos2d's scroll view.
        dragging_ = false;
        return false;
    }

    @Override
    public boolean ccTouchesCancelled(MotionEvent event) {
        dragging_ = false;
        return false;
    }

    private CGPoint localPoint(MotionEvent event) {
        CGPoint p = new CGPoint();
        CCDirector.sharedDirector().convertToGL(event.getX(), event.getY(), p);
        convertToNodeSpace(p.x, p.y, p);
        return p;
    }

    @Override
    public void visit(Canvas canvas) {
        if (!clipToBounds_) {
            super.visit(canvas);
            return;
        }
        canvas.save();
        canvas.clipRect(position_.x, position_.y,
                position_.x + viewSize.width * scaleX_, position_.y + viewSize.height * scaleY_);
        super.visit(canvas);
        canvas.restore();
    }
}

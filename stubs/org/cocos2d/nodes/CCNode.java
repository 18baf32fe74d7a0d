// Stand-in for the cocos2d engine: a node of the scene tree (no actions, no scheduler, no GL).
// A node sits at its position, scaled about its anchor point; y grows upwards.
package org.cocos2d.nodes;

import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class CCNode {
    /** Children in z order (equal z: in the order they were added). */
    protected List<CCNode> children_ = new ArrayList<>();
    protected CCNode parent_;
    protected int zOrder_;
    protected int tag_ = -1;
    protected CGPoint position_ = new CGPoint();
    protected CGPoint anchorPoint_ = new CGPoint();
    /** False for layers and scenes: they sit at their position whatever their anchor point. */
    protected boolean isRelativeAnchorPoint_ = true;
    protected float scaleX_ = 1;
    protected float scaleY_ = 1;
    protected boolean visible_ = true;
    protected int opacity_ = 255;
    protected CGSize contentSize_ = CGSize.zero();
    protected boolean isRunning_;

    public void addChild(CCNode child) {
        addChild(child, 0);
    }

    public void addChild(CCNode child, int z) {
        int i = 0;
        while (i < children_.size() && children_.get(i).zOrder_ <= z) {
            i++;
        }
        child.zOrder_ = z;
        child.parent_ = this;
        children_.add(i, child);
        if (isRunning_) {
            child.onEnter();
        }
    }

    public void removeChild(CCNode child, boolean cleanup) {
        if (!children_.contains(child)) {
            return;
        }
        if (child.isRunning_) {
            child.onExit();
        }
        if (cleanup) {
            child.cleanup();
        }
        children_.remove(child);
        child.parent_ = null;
    }

    public List<CCNode> getChildren() {
        return children_;
    }

    public CCNode getParent() {
        return parent_;
    }

    public void setTag(int tag) {
        tag_ = tag;
    }

    public int getTag() {
        return tag_;
    }

    public void setPosition(CGPoint p) {
        setPosition(p.x, p.y);
    }

    public void setPosition(float x, float y) {
        position_.x = x;
        position_.y = y;
    }

    public void setAnchorPoint(float x, float y) {
        anchorPoint_.x = x;
        anchorPoint_.y = y;
    }

    public void setScale(float scale) {
        scaleX_ = scale;
        scaleY_ = scale;
    }

    public void setScaleX(float scale) {
        scaleX_ = scale;
    }

    public void setScaleY(float scale) {
        scaleY_ = scale;
    }

    public void setVisible(boolean visible) {
        visible_ = visible;
    }

    public boolean getVisible() {
        return visible_;
    }

    public void setOpacity(int opacity) {
        opacity_ = opacity;
    }

    public CGSize getContentSize() {
        return CGSize.make(contentSize_.width, contentSize_.height);
    }

    public void onEnter() {
        for (CCNode child : new ArrayList<>(children_)) {
            child.onEnter();
        }
        isRunning_ = true;
    }

    public void onExit() {
        isRunning_ = false;
        for (CCNode child : new ArrayList<>(children_)) {
            child.onExit();
        }
    }

    public void cleanup() {
        for (CCNode child : new ArrayList<>(children_)) {
            child.cleanup();
        }
    }

    /** Undoes the position, scale and anchor of this node and of its parents. */
    public void convertToNodeSpace(float x, float y, CGPoint out) {
        ArrayList<CCNode> chain = new ArrayList<>();
        for (CCNode n = this; n != null; n = n.parent_) {
            chain.add(0, n);
        }
        for (CCNode n : chain) {
            x = (x - n.position_.x) / n.scaleX_ + n.anchorX();
            y = (y - n.position_.y) / n.scaleY_ + n.anchorY();
        }
        out.x = x;
        out.y = y;
    }

    private float anchorX() {
        return isRelativeAnchorPoint_ ? anchorPoint_.x * contentSize_.width : 0;
    }

    private float anchorY() {
        return isRelativeAnchorPoint_ ? anchorPoint_.y * contentSize_.height : 0;
    }

    /** Draws this node and its children; the canvas has y up and holds the parent's transform. */
    public void visit(Canvas canvas) {
        if (!visible_) {
            return;
        }
        canvas.save();
        canvas.translate(position_.x, position_.y);
        canvas.scale(scaleX_, scaleY_);
        canvas.translate(-anchorX(), -anchorY());
        int i = 0;
        while (i < children_.size() && children_.get(i).zOrder_ < 0) {
            children_.get(i++).visit(canvas);
        }
        draw(canvas);
        while (i < children_.size()) {
            children_.get(i++).visit(canvas);
        }
        canvas.restore();
    }

    /** Draws the node itself within (0,0)-(content size), y up. */
    protected void draw(Canvas canvas) {
    }
}

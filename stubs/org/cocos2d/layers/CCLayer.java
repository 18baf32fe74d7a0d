// Stand-in for the cocos2d engine: a layer, the size of the window, that can take touches.
package org.cocos2d.layers;

import android.view.MotionEvent;

import org.cocos2d.events.CCTouchDispatcher;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;

public class CCLayer extends CCNode {
    private boolean isTouchEnabled_;

    public CCLayer() {
        isRelativeAnchorPoint_ = false;
        contentSize_ = CCDirector.sharedDirector().winSize();
    }

    /** A layer with touches enabled is registered with the touch dispatcher while it runs. */
    public void setIsTouchEnabled(boolean enabled) {
        if (isTouchEnabled_ == enabled) {
            return;
        }
        isTouchEnabled_ = enabled;
        if (isRunning_) {
            if (enabled) {
                registerWithTouchDispatcher();
            } else {
                CCTouchDispatcher.sharedDispatcher().removeDelegate(this);
            }
        }
    }

    /** By default a layer gets touches after all targeted delegates, unless one swallowed it. */
    protected void registerWithTouchDispatcher() {
        CCTouchDispatcher.sharedDispatcher().addDelegate(this);
    }

    @Override
    public void onEnter() {
        if (isTouchEnabled_) {
            registerWithTouchDispatcher();
        }
        super.onEnter();
    }

    @Override
    public void onExit() {
        if (isTouchEnabled_) {
            CCTouchDispatcher.sharedDispatcher().removeDelegate(this);
        }
        super.onExit();
    }

    public boolean ccTouchesBegan(MotionEvent event) {
        return false;
    }

    public boolean ccTouchesMoved(MotionEvent event) {
        return false;
    }

    public boolean ccTouchesEnded(MotionEvent event) {
        return false;
    }

    public boolean ccTouchesCancelled(MotionEvent event) {
        return false;
    }
}

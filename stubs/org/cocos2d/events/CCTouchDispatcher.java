// Stand-in for the cocos2d engine: hands the view's touches to the layers that asked for them.
// Targeted delegates go first, lowest priority number first; one that returns true from
// ccTouchesBegan gets the rest of that touch, and a swallowing one keeps it from the others.
// Plain delegates then get every phase of the touch unless it was swallowed. One finger only.
package org.cocos2d.events;

import android.view.MotionEvent;

import java.util.ArrayList;

import org.cocos2d.layers.CCLayer;

public class CCTouchDispatcher {
    private static final CCTouchDispatcher shared = new CCTouchDispatcher();

    private static class Targeted {
        final CCLayer delegate;
        final int priority;
        final boolean swallows;

        Targeted(CCLayer delegate, int priority, boolean swallows) {
            this.delegate = delegate;
            this.priority = priority;
            this.swallows = swallows;
        }
    }

    private final ArrayList<Targeted> targeted_ = new ArrayList<>();
    private final ArrayList<CCLayer> standard_ = new ArrayList<>();
    private final ArrayList<Targeted> claimed_ = new ArrayList<>();
    private boolean swallowed_;

    public static CCTouchDispatcher sharedDispatcher() {
        return shared;
    }

    public void addTargetedDelegate(CCLayer delegate, int priority, boolean swallowsTouches) {
        removeDelegate(delegate);
        int i = 0;
        while (i < targeted_.size() && targeted_.get(i).priority <= priority) {
            i++;
        }
        targeted_.add(i, new Targeted(delegate, priority, swallowsTouches));
    }

    public void addDelegate(CCLayer delegate) {
        removeDelegate(delegate);
        standard_.add(delegate);
    }

    public void removeDelegate(CCLayer delegate) {
        for (int i = targeted_.size() - 1; i >= 0; i--) {
            if (targeted_.get(i).delegate == delegate) {
                targeted_.remove(i);
            }
        }
        standard_.remove(delegate);
    }

    /** Delegates that leave during the touch (their scene went away) get no more of it. */
    public void onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            claimed_.clear();
            swallowed_ = false;
            for (Targeted t : new ArrayList<>(targeted_)) {
                if (targeted_.contains(t) && t.delegate.ccTouchesBegan(event)) {
                    claimed_.add(t);
                    if (t.swallows) {
                        swallowed_ = true;
                        break;
                    }
                }
            }
        } else {
            for (Targeted t : new ArrayList<>(claimed_)) {
                if (targeted_.contains(t)) {
                    send(t.delegate, action, event);
                }
            }
        }
        if (!swallowed_) {
            for (CCLayer d : new ArrayList<>(standard_)) {
                if (standard_.contains(d)) {
                    send(d, action, event);
                }
            }
        }
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            claimed_.clear();
            swallowed_ = false;
        }
    }

    private static void send(CCLayer d, int action, MotionEvent event) {
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                d.ccTouchesBegan(event);
                break;
            case MotionEvent.ACTION_MOVE:
                d.ccTouchesMoved(event);
                break;
            case MotionEvent.ACTION_UP:
                d.ccTouchesEnded(event);
                break;
            case MotionEvent.ACTION_CANCEL:
                d.ccTouchesCancelled(event);
                break;
            default:
                break;
        }
    }
}

// Stand-in for the cocos2d engine: the one director, which keeps the scene stack and the view
// the scenes are drawn in. Scene changes take effect at once (no frame loop).
package org.cocos2d.nodes;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;

import java.util.ArrayList;

import org.cocos2d.layers.CCScene;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class CCDirector {
    private static final CCDirector shared = new CCDirector();

    private View view_;
    private final ArrayList<CCScene> scenes_ = new ArrayList<>();

    public static CCDirector sharedDirector() {
        return shared;
    }

    public void attachInView(View view) {
        view_ = view;
    }

    /** The attached view's context, or null while no view is attached. */
    public Activity getActivity() {
        return view_ == null ? null : (Activity) view_.getContext();
    }

    /** The view's size, or the display's while the view is not laid out yet. */
    public CGSize winSize() {
        if (view_ == null) {
            return CGSize.zero();
        }
        if (view_.getWidth() > 0 && view_.getHeight() > 0) {
            return CGSize.make(view_.getWidth(), view_.getHeight());
        }
        DisplayMetrics dm = view_.getContext().getResources().getDisplayMetrics();
        return CGSize.make(dm.widthPixels, dm.heightPixels);
    }

    /** From view coordinates (y down from the top) to cocos2d's (y up from the bottom). */
    public CGPoint convertToGL(CGPoint p) {
        CGPoint out = new CGPoint();
        convertToGL(p.x, p.y, out);
        return out;
    }

    public void convertToGL(float x, float y, CGPoint out) {
        out.x = x;
        out.y = winSize().height - y;
    }

    public CCScene getRunningScene() {
        return scenes_.isEmpty() ? null : scenes_.get(scenes_.size() - 1);
    }

    /** A new start: the scenes left from before are ended, then this one runs. */
    public void runWithScene(CCScene scene) {
        CCScene running = getRunningScene();
        if (running != null) {
            running.onExit();
        }
        for (CCScene old : new ArrayList<>(scenes_)) {
            old.cleanup();
        }
        scenes_.clear();
        enter(scene);
    }

    public void replaceScene(CCScene scene) {
        CCScene running = getRunningScene();
        if (running != null) {
            scenes_.remove(scenes_.size() - 1);
            running.onExit();
            running.cleanup();
        }
        enter(scene);
    }

    public void pushScene(CCScene scene) {
        CCScene running = getRunningScene();
        if (running != null) {
            running.onExit();
        }
        enter(scene);
    }

    public void popScene() {
        CCScene running = getRunningScene();
        if (running == null) {
            return;
        }
        scenes_.remove(scenes_.size() - 1);
        running.onExit();
        running.cleanup();
        CCScene below = getRunningScene();
        if (below != null) {
            below.onEnter();
        }
        redraw();
    }

    private void enter(CCScene scene) {
        // a fade shows its scene at once
        if (scene instanceof CCFadeTransition) {
            scene = ((CCFadeTransition) scene).getInScene();
        }
        scenes_.add(scene);
        scene.onEnter();
        redraw();
    }

    private void redraw() {
        if (view_ != null) {
            view_.invalidate();
        }
    }
}

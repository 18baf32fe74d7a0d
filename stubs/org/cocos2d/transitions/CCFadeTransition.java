// Stand-in for the cocos2d engine: a fade to a scene. Nothing is animated: the director shows the
// scene at once.
package org.cocos2d.transitions;

import org.cocos2d.layers.CCScene;
import org.cocos2d.types.ccColor3B;

public class CCFadeTransition extends CCScene {
    private final CCScene inScene_;

    private CCFadeTransition(CCScene scene) {
        inScene_ = scene;
    }

    /**
     * The duration and color are ignored in this stub, unlike cocos2d, which fades out to the
     * color and back in over that many seconds.
     */
    public static CCFadeTransition transition(float duration, CCScene scene, ccColor3B color) {
        return new CCFadeTransition(scene);
    }

    public CCScene getInScene() {
        return inScene_;
    }
}

// Stand-in for the cocos2d engine: a scene, the root of a node tree the director runs.
package org.cocos2d.layers;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;

public class CCScene extends CCNode {

    protected CCScene() {
        isRelativeAnchorPoint_ = false;
        contentSize_ = CCDirector.sharedDirector().winSize();
    }

    public static CCScene node() {
        return new CCScene();
    }
}

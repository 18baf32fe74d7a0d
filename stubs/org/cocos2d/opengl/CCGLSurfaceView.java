// Stand-in for the cocos2d engine: the view the scenes show in. Here a plain View: it draws the
// director's running scene on a canvas and hands its touches to the touch dispatcher.
package org.cocos2d.opengl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import org.cocos2d.events.CCTouchDispatcher;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;

public class CCGLSurfaceView extends View {

    public CCGLSurfaceView(Context context) {
        super(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.BLACK);
        CCScene scene = CCDirector.sharedDirector().getRunningScene();
        if (scene == null) {
            return;
        }
        canvas.save();
        // cocos2d's origin is the bottom-left corner, y up
        canvas.translate(0, getHeight());
        canvas.scale(1, -1);
        scene.visit(canvas);
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        CCTouchDispatcher.sharedDispatcher().onTouchEvent(event);
        invalidate();
        return true;
    }
}

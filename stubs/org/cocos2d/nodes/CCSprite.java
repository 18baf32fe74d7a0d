// Stand-in for the cocos2d engine: a sprite showing one image read from the app's assets.
package org.cocos2d.nodes;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.io.IOException;
import java.io.InputStream;

public class CCSprite extends CCNode {
    private Bitmap bitmap_;
    private final Paint paint_ = new Paint(Paint.FILTER_BITMAP_FLAG);

    /** The file name is the asset path. With no activity yet the sprite has no image and size 0. */
    public CCSprite(String file) {
        setAnchorPoint(0.5f, 0.5f);
        Activity activity = CCDirector.sharedDirector().getActivity();
        if (activity == null) {
            return;
        }
        try (InputStream in = activity.getAssets().open(file)) {
            bitmap_ = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            throw new RuntimeException("Image asset not found: " + file, e);
        }
        if (bitmap_ == null) {
            throw new RuntimeException("Image asset not readable: " + file);
        }
        contentSize_.width = bitmap_.getWidth();
        contentSize_.height = bitmap_.getHeight();
    }

    public static CCSprite sprite(String file) {
        return new CCSprite(file);
    }

    @Override
    protected void draw(Canvas canvas) {
        if (bitmap_ == null) {
            return;
        }
        paint_.setAlpha(opacity_);
        canvas.save();
        // the image's top row goes at the top of the content box
        canvas.translate(0, contentSize_.height);
        canvas.scale(1, -1);
        canvas.drawBitmap(bitmap_, null, new RectF(0, 0, contentSize_.width, contentSize_.height), paint_);
        canvas.restore();
    }
}

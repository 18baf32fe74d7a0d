/*
 * Shows text through two CCLabels. New text goes into the hidden back label, and 80 ms later, on
 * the main thread, the two labels swap roles so that the front one shows it. Both labels share
 * position, color, tag and layer. The dirty flag, guarded by lock, makes setString calls that
 * arrive before a queued swap runs share that one swap. A listener, if set, is told after each
 * swap.
 */
package com.belnovik.nodes;

import android.os.Handler;
import android.os.Looper;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.protocols.CCLabelProtocol;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class MutableLabel implements CCLabelProtocol {

    /**
     * Bound to the main looper, so swaps run on the Android main thread whatever thread called
     * setString.
     */
    private static Handler labelHandler = new Handler(Looper.getMainLooper());

    /**
     * lbl1 is the front label the user sees and lbl2 is the back label that receives new text. The
     * roles change on every swap.
     */
    CCLabel lbl1;
    CCLabel lbl2;
    public MutableLabelListener listener;

    public boolean isVisible = true;

    /**
     * The back label is always hidden. The flag also decides whether a later swap makes the new
     * front label visible.
     */
    public void setVisible(Boolean v) {
        lbl1.setVisible(v);
        lbl2.setVisible(false);
        isVisible = v;
    }

    public void setPosition(CGPoint point) {
        lbl1.setPosition(point);
        lbl2.setPosition(point);
    }

    public void setPosition(float x, float y) {
        lbl1.setPosition(x, y);
        lbl2.setPosition(x, y);
    }

    boolean initialized = false;

    public static MutableLabel makeLabel(String text, CGSize dimensions, CCLabel.TextAlignment alignment, String fontName,
                                         float fontSize) {
        return new MutableLabel(text, dimensions, alignment, fontName, fontSize);
    }

    public static MutableLabel makeLabel(String text, CGSize dimensions, CCLabel.TextAlignment alignment, String fontName,
                                         float fontSize, int tag) {
        return new MutableLabel(text, dimensions, alignment, fontName, fontSize, tag);
    }

    public static MutableLabel makeLabel(String text, String fontName, float size) {
        return new MutableLabel(text, fontName, size);
    }

    public static MutableLabel makeLabel(String text, String fontName, float size, int tag) {
        return new MutableLabel(text, fontName, size, tag);
    }

    protected MutableLabel(CharSequence string, String fontName, float size, int tag) {
        this(string, CGSize.make(0, 0), CCLabel.TextAlignment.CENTER, fontName, size, tag);
    }

    protected MutableLabel(CharSequence string, String fontName, float size) {
        this(string, CGSize.make(0, 0), CCLabel.TextAlignment.CENTER, fontName, size);
    }

    protected MutableLabel(CharSequence string, CGSize dimensions, CCLabel.TextAlignment alignment, String fontName, float fontSize, int tag) {
        this(string, dimensions, alignment, fontName, fontSize);
        lbl1.setTag(tag);
        lbl2.setTag(tag);
    }

    protected MutableLabel(CharSequence string, CGSize dimensions, CCLabel.TextAlignment alignment, String fontName, float fontSize) {
        // The cast expects a String to be passed. Both labels start with the same text.
        lbl1 = CCLabel.makeLabel((String) string, dimensions, alignment, fontName, fontSize);
        lbl2 = CCLabel.makeLabel((String) string, dimensions, alignment, fontName, fontSize);
    }

    public void addToLayer(CCLayer layer, int z) {
        layer.addChild(lbl1, z);
        layer.addChild(lbl2, z);
    }

    public void setColor(ccColor3B color) {
        lbl1.setColor(color);
        lbl2.setColor(color);
    }

    Object lock = "foo";

    public void forceSetString(CharSequence str) {
        // Both calls write the same text to the back label. If no swap runs between them, the
        // first queued swap shows the text and the second finds dirty cleared.
        setString(str);
        setString(str);
    }

    CharSequence curSequence;

    @Override
    public void setString(CharSequence str) {
        synchronized (lock) {
        // curSequence keeps the latest text requested, even before it is on screen.
        curSequence = str;
        lbl2.setString(str);
        dirty = true;

        // swap the front and back labels after a short delay
        labelHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                synchronized (lock) {
                    if (dirty) {

                    // Swapping the references moves the new text from back to front without
                    // rendering either label again.
                    CCLabel temp = lbl1;
                    lbl1 = lbl2;
                    lbl2 = temp;

                    // While the label is hidden, neither label is made visible here, so it stays
                    // hidden after the swap.
                    if (isVisible) {
                        lbl1.setVisible(true);
                        lbl2.setVisible(false);
                    }

                    if (listener != null)
                        listener.onLabelSwap(MutableLabel.this);
                    }
                    // Clearing the flag makes any other run already queued for the same burst of
                    // calls skip its swap.
                    dirty = false;
                }
            }
        }, 80);
    }
    }

    boolean dirty = false;

    public interface MutableLabelListener {
        void onLabelSwap(MutableLabel mlabel);
    }

}

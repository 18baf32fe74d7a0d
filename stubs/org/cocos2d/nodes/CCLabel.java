// Stand-in for the cocos2d engine: a text label drawn with a font from the app's assets.
package org.cocos2d.nodes;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import org.cocos2d.protocols.CCLabelProtocol;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class CCLabel extends CCNode implements CCLabelProtocol {

    public enum TextAlignment {
        LEFT,
        CENTER,
        RIGHT
    }

    private String string_;
    private final CGSize dimensions_;
    private final TextAlignment alignment_;
    private final TextPaint paint_ = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private ccColor3B color_ = ccColor3B.ccWHITE;
    private StaticLayout layout_;

    public static CCLabel makeLabel(String text, String fontName, float fontSize) {
        return new CCLabel(text, CGSize.zero(), TextAlignment.CENTER, fontName, fontSize);
    }

    public static CCLabel makeLabel(String text, CGSize dimensions, TextAlignment alignment, String fontName,
                                    float fontSize) {
        return new CCLabel(text, dimensions, alignment, fontName, fontSize);
    }

    /** Dimensions of zero mean: as large as the text. */
    protected CCLabel(String text, CGSize dimensions, TextAlignment alignment, String fontName, float fontSize) {
        setAnchorPoint(0.5f, 0.5f);
        dimensions_ = CGSize.make(dimensions.width, dimensions.height);
        alignment_ = alignment;
        Activity activity = CCDirector.sharedDirector().getActivity();
        paint_.setTypeface(activity == null ? Typeface.DEFAULT
                : Typeface.createFromAsset(activity.getAssets(), fontName));
        paint_.setTextSize(fontSize);
        setString(text);
    }

    @Override
    public void setString(CharSequence string) {
        string_ = string.toString();
        boolean sized = dimensions_.width > 0 && dimensions_.height > 0;
        int width = sized ? (int) dimensions_.width
                : Math.max(1, (int) Math.ceil(Layout.getDesiredWidth(string_, paint_)));
        Layout.Alignment align = alignment_ == TextAlignment.LEFT ? Layout.Alignment.ALIGN_NORMAL
                : alignment_ == TextAlignment.RIGHT ? Layout.Alignment.ALIGN_OPPOSITE
                : Layout.Alignment.ALIGN_CENTER;
        layout_ = StaticLayout.Builder.obtain(string_, 0, string_.length(), paint_, width)
                .setAlignment(align).build();
        contentSize_.width = sized ? dimensions_.width : width;
        contentSize_.height = sized ? dimensions_.height : layout_.getHeight();
    }

    public String getString() {
        return string_;
    }

    public void setColor(ccColor3B color) {
        color_ = color;
    }

    @Override
    protected void draw(Canvas canvas) {
        paint_.setColor(Color.argb(opacity_, color_.r, color_.g, color_.b));
        canvas.save();
        // text is laid out y down from the top of the content box, centred vertically in it
        canvas.translate(0, contentSize_.height);
        canvas.scale(1, -1);
        canvas.translate(0, (contentSize_.height - layout_.getHeight()) / 2);
        layout_.draw(canvas);
        canvas.restore();
    }
}

/*
 * Picks a logical layout size and an image folder from the window's aspect ratio, then scales the
 * whole scene so that the logical layout fills the real window. Subclasses read LOGIC_WIDTH,
 * LOGIC_HEIGHT, PATH_BG and the isPhone and isTablet flags to place content.
 */
package com.belnovik.nodes;

import android.app.Activity;
import android.util.Log;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.CGSize;

public abstract class LandscapeScene extends MyScene {

	public final CGSize winSize;
	
	protected final int LOGIC_WIDTH;
	protected final int LOGIC_HEIGHT;
	protected final String PATH_BG;
	protected final String PATH_COMMON;
	
	protected final String DEVICE_IDIOM;
	
	protected final float SCALE_WIDTH;
	protected final float SCALE_HEIGHT;
	
	protected final boolean isTablet;
	protected final boolean isPhone15;
	protected final boolean isPhone165;
	protected final boolean isPhone175;
	protected final boolean isPhone189;

	protected LandscapeScene(Activity activity) {
		super(activity);
		winSize = CCDirector.sharedDirector().winSize();
		Log.e("LandscapeScene", "winSize.width: " + winSize.width);
		Log.e("LandscapeScene", "winSize.height: " + winSize.height);
		final float windowRatio = winSize.width / winSize.height;
		Log.e("LandscapeScene", "windowRatio: " + windowRatio);
		// Ratios are tested from widest down, so each window lands in the first band it reaches.
		// Anything under 1.5 is treated as a tablet with a 1024x768 layout.
		if (windowRatio >= 1.85) {
			LOGIC_WIDTH = 1136;
			LOGIC_HEIGHT = 640;
			PATH_BG = "img/phone_1136/";
			DEVICE_IDIOM = "PHONE_1136";
			isTablet = false;
			isPhone15 = false;
			isPhone165 = false;
			isPhone175 = false;
			isPhone189 = true;
		} else if (windowRatio >= 1.75) {
			LOGIC_WIDTH = 1136;
			LOGIC_HEIGHT = 640;
			PATH_BG = "img/phone_1136/";
			DEVICE_IDIOM = "PHONE_1136";
			isTablet = false;
			isPhone15 = false;
			isPhone165 = false;
			isPhone175 = true;
			isPhone189 = false;
		} else if (windowRatio >= 1.65) {
			LOGIC_WIDTH = 1080;
			LOGIC_HEIGHT = 640;
			PATH_BG = "img/phone_1080/";
			DEVICE_IDIOM = "PHONE_1080";
			isTablet = false;
			isPhone15 = false;
			isPhone165 = true;
			isPhone175 = false;
			isPhone189 = false;
		} else if (windowRatio >= 1.5) {
			LOGIC_WIDTH = 960;
			LOGIC_HEIGHT = 640;
			PATH_BG = "img/phone/";
			DEVICE_IDIOM = "PHONE";
			isTablet = false;
			isPhone15 = true;
			isPhone165 = false;
			isPhone175 = false;
			isPhone189 = false;
		} else {
			LOGIC_WIDTH = 1024;
			LOGIC_HEIGHT = 768;
			PATH_BG = "img/tablet/";
			DEVICE_IDIOM = "TABLET";
			isTablet = true;
			isPhone15 = false;
			isPhone165 = false;
			isPhone175 = false;
			isPhone189 = false;
		}
		Log.e("LandscapeScene", "Using DEVICE_IDIOM: " + DEVICE_IDIOM);
		
		// Not varying between idiom
		PATH_COMMON = "img/common/";
		
		// Width and height are scaled separately, so the aspect can stretch slightly. For a
		// 1920x1080 window, the ratio of 1.78 selects 1136x640, which gives scales of about 1.690
		// and 1.688.
		SCALE_WIDTH = winSize.width / LOGIC_WIDTH;
		SCALE_HEIGHT = winSize.height / LOGIC_HEIGHT;
		this.setScaleX(SCALE_WIDTH);
		this.setScaleY(SCALE_HEIGHT);
	}
	
}

/*
 * Same setup as MyLayer, keeping the Activity, enabling touch and anchoring at the origin, and
 * serves as the base of LandscapeScene.
 */
package com.belnovik.nodes;

import android.app.Activity;
import android.view.MotionEvent;

import org.cocos2d.layers.CCLayer;

public abstract class MyScene extends CCLayer {

	private Activity _activity;

	protected MyScene(Activity activity) {
		_activity = activity;
		setIsTouchEnabled(true);
		setAnchorPoint(0, 0);
	}

	protected Activity getActivity() {
		return _activity;
	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		// Returns true so the scene claims every touch that begins on it.
		return true;
    }

}

/*
 * Base layer that keeps the owning Activity for subclasses, turns on touch input and anchors at
 * the lower-left corner.
 */
package com.belnovik.nodes;

import android.app.Activity;

import org.cocos2d.layers.CCLayer;

public abstract class MyLayer extends CCLayer {

	private Activity _activity;

	protected MyLayer(Activity activity) {
		_activity = activity;
		setIsTouchEnabled(true);
		setAnchorPoint(0, 0);
	}

	protected Activity getActivity() {
		return _activity;
	}

}

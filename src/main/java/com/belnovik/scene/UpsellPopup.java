/*
 * Shows a popup with only a close button and a more-credits button over the coin denomination
 * background. Closing pops back to the previous scene; more credits pushes the purchase scene on
 * top, so popping it returns here. The constructor also records the display's pixel size and logs
 * it.
 */
package com.belnovik.scene;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;

import com.belnovik.nodes.Button;
import com.belnovik.nodes.LandscapeScene;
import com.belnovik.nodes.Sprite;
import com.belnovik.videopoker.R;
import com.belnovik.videopoker.SoundManager;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.CGPoint;

public class UpsellPopup extends LandscapeScene {
	private static Context context;
	private static String TAG = "UpsellPopup";
	private int winWidth;
	private int winHeight;
	
	public static CCScene scene(Activity activity) {
		CCScene scene = CCScene.node();

		UpsellPopup layer = new UpsellPopup(activity);

		scene.addChild(layer);

		return scene;
	}

	public UpsellPopup(Activity a) {
		super(a);
		
        // Raw device pixels, unlike the LOGIC_WIDTH and LOGIC_HEIGHT units used for layout below;
        // these values are only stored and logged.
        DisplayMetrics metrics = getActivity().getResources().getDisplayMetrics();
		winWidth = metrics.widthPixels;
		winHeight = metrics.heightPixels;
		
		Log.d(TAG, "winHeight: " + winHeight);
		Log.d(TAG, "winWidth: " + winWidth);

		context = getActivity().getApplicationContext();

		// Same defaults as the coin denomination screen: tablets lower the button and move close
		// to 30 from the edge, while isPhone15 moves only close.
		CGPoint _posClose = CGPoint.ccp(LOGIC_WIDTH - 80, LOGIC_HEIGHT - 30);
		CGPoint _posGetCoins = CGPoint.ccp(LOGIC_WIDTH / 2, LOGIC_HEIGHT - 570);
		
		if (isTablet) {
			_posClose = CGPoint.ccp(LOGIC_WIDTH - 30, LOGIC_HEIGHT - 30);
			_posGetCoins = CGPoint.ccp(LOGIC_WIDTH / 2, LOGIC_HEIGHT - 680);
		} else if (isPhone15) {
			_posClose = CGPoint.ccp(LOGIC_WIDTH - 30, LOGIC_HEIGHT - 30);
		}

		addChild(Sprite.sprite(PATH_BG + "CoinDenominationBackground.png",
				CGPoint.ccp(LOGIC_WIDTH / 2, LOGIC_HEIGHT / 2), false), 0);

		addChild(Button.buttonWithSprite(PATH_COMMON + "btn_close.png",
				PATH_COMMON + "btn_close.png", this, "OnBack", _posClose, false), 1);

		addChild(Button.buttonWithSprite(PATH_COMMON + "btn_moreCredits.png",
				PATH_COMMON + "btn_moreCredits.png", this, "OnGetCoins", _posGetCoins, false), 1);

		this.setIsTouchEnabled(true);
	}

	public void OnBack(Object pSender) {
		SoundManager.sharedSoundManager().playEffect(R.raw.tap);
		CCDirector.sharedDirector().popScene();
	}

	public void OnGetCoins(Object pSender) {
		SoundManager.sharedSoundManager().playEffect(R.raw.tap);
		CCDirector.sharedDirector().pushScene(BuyCollect.scene(getActivity()));
	}
}

/*
 * Builds the options popup: sound and ambient check boxes, the app version, and buttons for
 * feedback, more coins and Facebook login, the last shown only while the player has not logged
 * into Facebook. Each toggle flips its flag in Global.g_gameInfo and saves it at once, with no
 * separate confirm step. Close pops back to the previous scene, more coins pushes the purchase
 * scene on top, and the Facebook button pops this popup before starting the login activity.
 * getVersionCode relies on the context stored by the constructor.
 */
package com.belnovik.scene;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.content.pm.PackageInfoCompat;

import com.belnovik.nodes.Button;
import com.belnovik.nodes.LandscapeScene;
import com.belnovik.nodes.Sprite;
import com.belnovik.nodes.ToggleButton;
import com.belnovik.videopoker.EmailManager;
import com.belnovik.videopoker.GameActivity;
import com.belnovik.videopoker.Global;
import com.belnovik.videopoker.LoginToFacebookActivity;
import com.belnovik.videopoker.R;
import com.belnovik.videopoker.SoundManager;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

public class OptionScene extends LandscapeScene {

	public static CCScene scene(Activity activity) {
		CCScene scene = CCScene.node();

		OptionScene layer = new OptionScene(activity);

		scene.addChild(layer);

		return scene;
	}

	private Button btn_rateApp;
	/**
	 * Set by every constructor and read by getVersionCode.
	 */
	private static Context context;

	public OptionScene(Activity a) {
		super(a);
		context = this.getActivity().getApplicationContext();
		CGPoint _posTitle = CGPoint.ccp(LOGIC_WIDTH / 2, LOGIC_HEIGHT - 65);
		CGPoint _posSound = CGPoint.ccp(250.f, LOGIC_HEIGHT - 170);
		CGPoint _posCheckSound = CGPoint.ccp(750.f, LOGIC_HEIGHT - 160);
		CGPoint _posCheckAmbient = CGPoint.ccp(750.f, LOGIC_HEIGHT - 260);
		CGPoint _posAmbient = CGPoint.ccp(275.f, LOGIC_HEIGHT - 270);
		CGPoint _posAppVersion = CGPoint.ccp(920.f, 50.f);
		CGPoint _posSendFeedback = CGPoint.ccp(LOGIC_WIDTH / 2, 80.f);
		CGPoint _posGetMoreCoins = CGPoint.ccp(LOGIC_WIDTH / 2, 180.f);
		CGPoint _posFacebook = CGPoint.ccp(LOGIC_WIDTH / 2, 280.f);
		CGPoint _posClose = CGPoint.ccp(LOGIC_WIDTH - 80, LOGIC_HEIGHT - 30);

		// Tablets and isPhone15 devices move close to 30 from the right edge; isPhone15 also
		// places the version label at LOGIC_WIDTH - 130 instead of x 920.
		if (isTablet) {
			_posClose = CGPoint.ccp(LOGIC_WIDTH - 30, LOGIC_HEIGHT - 30);
		} else if (isPhone15) {
			_posClose = CGPoint.ccp(LOGIC_WIDTH - 30, LOGIC_HEIGHT - 30);
			_posAppVersion = CGPoint.ccp(LOGIC_WIDTH - 130, 50.f);
		}

		addChild(
				Sprite.sprite(PATH_BG + "CoinDenominationBackground.png",
						CGPoint.ccp(LOGIC_WIDTH / 2, LOGIC_HEIGHT / 2), false),
				0);

		// The image order given to ToggleButton follows the saved state: the check image comes
		// first when sound is on, the uncheck image first when it is off; the ambient toggle below
		// does the same.
		if (Global.g_gameInfo.soundState)
			addChild(ToggleButton.button(this, "onSound", _posCheckSound,
					false, PATH_COMMON + "btn_check.png", PATH_COMMON
							+ "btn_uncheck.png"), 1);
		else
			addChild(ToggleButton.button(this, "onSound", _posCheckSound,
					false, PATH_COMMON + "btn_uncheck.png", PATH_COMMON
							+ "btn_check.png"), 1);

		if (Global.g_gameInfo.musicState)
			addChild(ToggleButton.button(this, "onMusic", _posCheckAmbient,
					false, PATH_COMMON + "btn_check.png", PATH_COMMON
							+ "btn_uncheck.png"), 1);
		else
			addChild(ToggleButton.button(this, "onMusic", _posCheckAmbient,
					false, PATH_COMMON + "btn_uncheck.png", PATH_COMMON
							+ "btn_check.png"), 1);

		addChild(Button.buttonWithSprite(PATH_COMMON + "btn_close.png",
				PATH_COMMON + "btn_close.png", this, "OnBack", _posClose, false), 1);

		CCLabel cclabel = CCLabel.makeLabel("OPTIONS", "Helvetica-Bold.ttf",
				54);

		cclabel.setPosition(_posTitle);
		addChild(cclabel, 20);

		cclabel = CCLabel.makeLabel("Sound", "Helvetica-Bold.ttf", 54);

		cclabel.setPosition(_posSound);
		cclabel.setColor(ccColor3B.ccc3(255, 224, 0));
		addChild(cclabel, 20);

		cclabel = CCLabel.makeLabel("Ambient", "Helvetica-Bold.ttf", 54);

		cclabel.setPosition(_posAmbient);
		cclabel.setColor(ccColor3B.ccc3(255, 224, 0));
		addChild(cclabel, 20);

		// Produces text such as v.<versionName> (<versionCode>), with -1 as the code when the
		// package lookup fails.
		String versionString = "v." + getVersionName(context) + " ("
				+ getVersionCode(context) + ")";

		cclabel = CCLabel.makeLabel(versionString, "Helvetica-Bold.ttf", 28);

		cclabel.setPosition(_posAppVersion);
		addChild(cclabel, 20);

		addChild(Button.buttonWithSprite(PATH_COMMON + "btn_sendFeedback.png",
				PATH_COMMON + "btn_sendFeedback.png", this, "OnSendFeedback",
				_posSendFeedback, false), 1);

		addChild(Button.buttonWithSprite(PATH_COMMON + "btn_getMoreCoins.png",
				PATH_COMMON + "btn_getMoreCoins.png", this, "OnGetCoins",
				_posGetMoreCoins, false), 1);

		Button facebookButton = Button.buttonWithSprite(PATH_COMMON
				+ "btn_facebook.png", PATH_COMMON + "btn_facebook.png", this,
				"OnFacebook", _posFacebook, false);
		
		boolean isLoggedIn = Global.g_gameInfo.didLogIntoFacebook;

		// The Facebook button is built in every case but only added to the layer while
		// didLogIntoFacebook is false.
		if (!isLoggedIn) {
			addChild(facebookButton, 1);
		}

		this.setIsTouchEnabled(true);

	}

	public void OnBack(Object pSender) {
		SoundManager.sharedSoundManager().playEffect(R.raw.tap);
		CCDirector.sharedDirector().popScene();
	}

	public void OnRateApp(Object pSender) {
		
	}

	public void onMusic(Object pSender) {
		Global.g_gameInfo.musicState = !Global.g_gameInfo.musicState;
		// Music that is now off is muted, as GameActivity does at start.
		SoundManager.sharedSoundManager().setBackgroundMusicMute(
				!Global.g_gameInfo.musicState);

		Global.writeGameInfo(getActivity());
	}

	public void onSound(Object pSender) {
		// Only the saved flag changes here; unlike onMusic, nothing in this handler mutes or plays
		// audio.
		Global.g_gameInfo.soundState = !Global.g_gameInfo.soundState;

		Global.writeGameInfo(getActivity());
	}

	public void OnSendFeedback(Object pSender) {
		SoundManager.sharedSoundManager().playEffect(R.raw.tap);
		EmailManager.sendEmail(getActivity().getApplicationContext(),
				getActivity());
	}

	public void OnGetCoins(Object pSender) {
		SoundManager.sharedSoundManager().playEffect(R.raw.tap);
		// Pushed, so closing the purchase scene returns to these options.
		CCDirector.sharedDirector().pushScene(BuyCollect.scene(getActivity()));
	}

	public void OnFacebook(Object pSender) {
		SoundManager.sharedSoundManager().playEffect(R.raw.tap);
		// As in FacebookPopupScene, the popup is popped first, then the login activity starts and
		// LoginToFacebook is called 1500 ms later on the global handler.
		CCDirector.sharedDirector().popScene();

		Intent intent = new Intent(CCDirector
				.sharedDirector().getActivity().getApplicationContext(),
				LoginToFacebookActivity.class);

		CCDirector.sharedDirector().getActivity()
				.startActivity(intent);

		GameActivity.globalHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				LoginToFacebookActivity.LoginToFacebook(CCDirector
						.sharedDirector().getActivity());
			}
		}, 1500);

	}

	/**
	 * Looks the package up through the static context field, so an OptionScene must have been
	 * constructed first; a missing package logs a message and returns -1.
	 */
	public static long getVersionCode(Context context) {

		long versionCode;
		try {
			PackageInfo pInfo = OptionScene.context
					.getPackageManager()
					.getPackageInfo(OptionScene.context.getPackageName(), 0);
			versionCode = PackageInfoCompat.getLongVersionCode(pInfo);
		} catch (PackageManager.NameNotFoundException e) {
			Log.i("OptionScene: ", "Version Code Package name not found");
			return -1;
		}
		return (int) versionCode;
	}

	/**
	 * Looks up versionName for the given context's own package and falls back to an empty string
	 * if the package cannot be found.
	 */
	public static String getVersionName(Context context) {

		try {
			PackageInfo pInfo = context
					.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0);
			return pInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			Log.i("OptionScene: ", "Version Code Package name not found");
			return "";
		}
	}
}

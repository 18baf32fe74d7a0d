/*
 * Shows a popup offering Facebook login. Close pops back to the previous scene. The Facebook
 * button pops the popup, starts LoginToFacebookActivity and, after a delay, calls its static login
 * routine with the director's activity.
 */
package com.belnovik.scene;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.belnovik.nodes.Button;
import com.belnovik.nodes.LandscapeScene;
import com.belnovik.nodes.Sprite;
import com.belnovik.videopoker.GameActivity;
import com.belnovik.videopoker.LoginToFacebookActivity;
import com.belnovik.videopoker.R;
import com.belnovik.videopoker.SoundManager;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.CGPoint;

public class FacebookPopupScene extends LandscapeScene {
	private Context context;

	public static CCScene scene(Activity activity) {
		CCScene scene = CCScene.node();

		FacebookPopupScene layer = new FacebookPopupScene(activity);

		scene.addChild(layer);

		return scene;
	}

	public FacebookPopupScene(Activity a) {
		super(a);
		context = getActivity().getApplicationContext();
		// The close button sits 80 from the right edge on default phones and 30 on tablets and
		// isPhone15 devices.
		CGPoint _posClose = CGPoint.ccp(LOGIC_WIDTH-80, LOGIC_HEIGHT-30);
		CGPoint _posFacebook = CGPoint.ccp(LOGIC_WIDTH/2, 160.f);
				 
		if(isTablet) 
		{
			_posClose = CGPoint.ccp(LOGIC_WIDTH-30, LOGIC_HEIGHT-30);
		}
		else if (isPhone15)
		{
			_posClose = CGPoint.ccp(LOGIC_WIDTH-30, LOGIC_HEIGHT-30);
		}
		
		addChild(Sprite.sprite( PATH_BG + "FacebookPopupBackground.png", CGPoint.ccp(LOGIC_WIDTH/2, LOGIC_HEIGHT/2),
				false), 0 );
			
		addChild(Button.buttonWithSprite(PATH_COMMON+"btn_close.png", PATH_COMMON+"btn_close.png", this, "OnBack", _posClose, false), 1);
		
		addChild(Button.buttonWithSprite(PATH_COMMON + "btn_facebook.png", PATH_COMMON+"btn_facebook.png", this, "OnFacebook", _posFacebook, false), 1);
		
	
		this.setIsTouchEnabled(true);
		
	}
		
	public void OnBack(Object pSender){
		SoundManager.sharedSoundManager().playEffect(R.raw.tap);
		CCDirector.sharedDirector().popScene();
	}
	
	public void OnFacebook(Object pSender){
		SoundManager.sharedSoundManager().playEffect(R.raw.tap);
		// The popup is popped before the activity starts, so it is already off the scene stack
		// when the game comes back.
		CCDirector.sharedDirector().popScene();
		
		Intent intent = new Intent(CCDirector
				.sharedDirector().getActivity().getApplicationContext(),
				LoginToFacebookActivity.class);

		CCDirector.sharedDirector().getActivity()
				.startActivity(intent);

		// The login call runs 1500 ms later on the global handler, after the login activity has
		// been started.
		GameActivity.globalHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				LoginToFacebookActivity.LoginToFacebook(CCDirector
						.sharedDirector().getActivity());
			}
		}, 1500);
		

	}

}

/*
 * Shows a static help page with a back button that fades back to the main menu.
 */
package com.belnovik.scene;

import android.app.Activity;

import com.belnovik.nodes.Button;
import com.belnovik.nodes.LandscapeScene;
import com.belnovik.nodes.Sprite;
import com.belnovik.videopoker.GameActivity;
import com.belnovik.videopoker.R;
import com.belnovik.videopoker.SoundManager;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

public class HelpScene extends LandscapeScene {

	public static CCScene scene( Activity a) {
		CCScene scene = CCScene.node();
		HelpScene layer = new HelpScene( a);
	
		scene.addChild(layer);
		return scene;
	}

	public HelpScene(Activity a) {
		super(a);
		
		this.addChild(Sprite.sprite(PATH_BG + "help_back.png", CGPoint.ccp(480,320), isTablet), 0);
		this.addChild(Sprite.sprite(PATH_COMMON + "help_t.png", CGPoint.ccp(480,574), isTablet), 1);
				
		
		this.addChild(Button.buttonWithSprite(PATH_COMMON+"back.png", PATH_COMMON+"back_1.png", this, "OnBack", CGPoint.ccp(100, 590), isTablet));
	
	}
	
	
	@Override
	public void onEnter() {
		((GameActivity)getActivity()).handler.sendEmptyMessage(1);
		super.onEnter();
		
	}
	
	
	public void OnBack(Object pSender)
	{
		Sound();
		((GameActivity)getActivity()).handler.sendEmptyMessage(0);
		
		// replaceScene discards this scene rather than popping it, so a new menu is built and
		// shown through a half-second white fade.
		CCScene scene = MenuScene.scene( getActivity());
		CCFadeTransition trans = CCFadeTransition.transition(0.5f,scene, ccColor3B.ccWHITE);
		CCDirector.sharedDirector().replaceScene(trans);
		
		
	}
	
	private void Sound(){
		SoundManager.sharedSoundManager().playEffect(R.raw.tap);
	}
}

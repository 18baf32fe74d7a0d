/*
 * Builds the title screen: a full-screen background and a start button that fades into LevelScene.
 */
package com.belnovik.scene;

import android.app.Activity;

import com.belnovik.nodes.Button;
import com.belnovik.nodes.LandscapeScene;
import com.belnovik.nodes.Sprite;
import com.belnovik.videopoker.R;
import com.belnovik.videopoker.SoundManager;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

public class MenuScene extends LandscapeScene {

	public static CCScene scene(Activity a) {
		CCScene scene = CCScene.node();
		MenuScene layer = new MenuScene(a);

		scene.addChild(layer);
		return scene;
	}

	boolean m_bSoundmute = false;

	public MenuScene(Activity a) {
		super(a);

		// Non-tablet layouts lower the start button by 40, so it sits at y 140 on phones and 180
		// on tablets.
		int add_y = 0;
		if (isTablet) {
		} else {
			add_y -= 40;
		}

		addChild(Sprite.sprite(PATH_BG + "default.png", CGPoint.ccp(LOGIC_WIDTH / 2, LOGIC_HEIGHT / 2), false), 0);

		String m_btnStart, m_btnStartSel;
		m_btnStart = PATH_COMMON + "t_start_0.png";
		m_btnStartSel = PATH_COMMON + "t_start_1.png";

		addChild(Button.buttonWithSprite(m_btnStart, m_btnStartSel, this, "OnStart", CGPoint.ccp(LOGIC_WIDTH / 2, 180 + add_y), false));

	}

	@Override
	public void onEnter() {
		super.onEnter();
	}

	public void OnStart(Object pSender) {
		m_bSoundmute = true;
		Sound();
		// The level scene replaces the menu through a 0.1 second fade via the colour (0, 0, 140),
		// so the menu is not kept on the stack.
		CCScene scene = LevelScene.scene(getActivity());
		CCFadeTransition trans = CCFadeTransition.transition(0.1f,scene, ccColor3B.ccc3(0, 0, 140));
		CCDirector.sharedDirector().replaceScene(trans);
	
	}

	private void Sound() {
		SoundManager.sharedSoundManager().playEffect(R.raw.tap);
	}
}

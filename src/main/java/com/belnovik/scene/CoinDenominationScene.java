/*
 * Shows a popup where the player picks how many credits one coin is worth from sixteen fixed
 * amounts, drawn as a four-by-four grid of buttons. Amounts above the player's coin total are
 * disabled and greyed out. Choosing a cell stores that amount, saves game info, posts a
 * DenominationUpdatedEvent and pops back to the scene beneath. The get-coins button pushes the
 * purchase scene on top instead.
 */
package com.belnovik.scene;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.belnovik.nodes.Button;
import com.belnovik.nodes.LandscapeScene;
import com.belnovik.nodes.Sprite;
import com.belnovik.videopoker.Global;
import com.belnovik.videopoker.R;
import com.belnovik.videopoker.SoundManager;

import java.text.NumberFormat;

import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class CoinDenominationScene extends LandscapeScene {
	private static Context context;
	private static String TAG = "CoinDenomination";

	public static CCScene scene(Activity activity) {
		CCScene scene = CCScene.node();

		CoinDenominationScene layer = new CoinDenominationScene(activity);

		scene.addChild(layer);

		return scene;
	}

	/**
	 * Carries no data; it only signals on the global event bus that the stored denomination has
	 * changed.
	 */
	public class DenominationUpdatedEvent {
	}

	public CoinDenominationScene(Activity a) {
		super(a);

		context = getActivity().getApplicationContext();

		// Defaults are for phones; the branches below move close to 30 from the right edge on
		// tablets and isPhone15 devices, and lower the get-coins button on tablets.
		CGPoint _posClose = CGPoint.ccp(LOGIC_WIDTH - 80, LOGIC_HEIGHT - 30);
		CGPoint _posGetCoins = CGPoint.ccp(LOGIC_WIDTH / 2, LOGIC_HEIGHT - 570);
		CGPoint _posTitle = CGPoint.ccp(LOGIC_WIDTH / 2, LOGIC_HEIGHT - 55);

		if (isTablet) {
			_posClose = CGPoint.ccp(LOGIC_WIDTH - 30, LOGIC_HEIGHT - 30);
			_posGetCoins = CGPoint.ccp(LOGIC_WIDTH / 2, LOGIC_HEIGHT - 680);
		} else if (isPhone15) {
			_posClose = CGPoint.ccp(LOGIC_WIDTH - 30, LOGIC_HEIGHT - 30);
		}

		addChild(Sprite.sprite(
				PATH_BG + "CoinDenominationBackground.png", CGPoint.ccp(
						LOGIC_WIDTH / 2, LOGIC_HEIGHT / 2), false), 0);

		addChild(Button.buttonWithSprite(PATH_COMMON + "btn_close.png",
				PATH_COMMON + "btn_close.png", this, "OnBack", _posClose, false), 1);

		CCLabel cclabel = CCLabel.makeLabel("COIN DENOMINATION",
				"Helvetica-Bold.ttf", 54);

		cclabel.setPosition(_posTitle);
		addChild(cclabel, 20);

		addChild(Button.buttonWithSprite(PATH_COMMON + "btn_moreCredits.png",
				PATH_COMMON + "btn_moreCredits.png", this, "OnGetCoins", _posGetCoins, false), 1);

		// Grid origin and gaps; tablets and isPhone15 devices start further left, and tablets also
		// start higher with wider gaps.
		int gap = 16;
		int startX = gap;
		int startY = 590;
		int gapY = 8;
		int gapX = 8;

		if (isTablet) {
			gap = 20;
			startX = -gap;
			startY = 670;
			gapY = 16;
			gapX = 16;
		} else if (isPhone15) {
			gap = 40;
			gapY = 8;
			gapX = 8;
			startX = -gap;
		}

		String m_normal, m_pressed, m_disabled;

		m_normal = m_pressed = PATH_COMMON + "btn_denomination_cell.png";
		m_disabled = PATH_COMMON + "btn_denomination_cell_disabled.png";

		// 4x4 grid of denomination cells; the tag is the index into creditAmounts
		for (int r = 0; r < 4; r++) {
			for (int c = 0; c < 4; c++) {

				int _btnWidth = 206;
				int _btnHeight = 95;
				// Each cell is offset by whole cell sizes plus gaps, e.g. on the default layout
				// row 1, column 2 gives x = 16 + 206*3 + 8*2 = 650 and y = 590 - (95*2 + 8) = 392.
				int centerX = startX + (_btnWidth * (c + 1) + gapX * (c));
				int centerY = startY - (_btnHeight * (r + 1) + gapY * (r));

				Button btnDenomination;
				// The tag r * 4 + c is what lets OnSelectCredit find this cell's amount again;
				// unaffordable cells get the disabled image and take no touches.
				if (Global.g_gameInfo.g_totalCoins < creditAmounts[r * 4 + c]) {

					btnDenomination = Button.buttonWithSprite(m_disabled, m_disabled, m_disabled, this, "OnSelectCredit", r * 4 + c, CGPoint.ccp(centerX, centerY));
					btnDenomination.setIsTouchEnabled(false);

				} else {

					btnDenomination = Button.buttonWithSprite(m_normal, m_pressed, m_normal, this, "OnSelectCredit", r * 4 + c, CGPoint.ccp(centerX, centerY));
					btnDenomination.setIsTouchEnabled(true);

				}
				addChild(btnDenomination);

				String _strCents = makeLabel(creditAmounts[r * 4 + c]);
				
				// Longer labels get smaller fonts to fit the 240-wide label box, e.g. $1,000,000
				// has ten characters and gets 32, while 25¢ gets 48.
				float fontSize;
				if (_strCents.length() >= 10) {
					fontSize = 32f;					
				} else if (_strCents.length() >= 8) {
					fontSize = 34f;					
				} else if (_strCents.length() >= 6) {
					fontSize = 36f;					
				} else if (_strCents.length() >= 4) {
					fontSize = 42f;					
				} else {
					fontSize = 48f;
				}
				
				CCLabel lblAmount = CCLabel.makeLabel(_strCents, CGSize.make(240f, 60f), CCLabel.TextAlignment.CENTER, "Helvetica-Bold.ttf", fontSize);

				lblAmount.setPosition(centerX, centerY);				
				lblAmount.setColor(new ccColor3B(180, 0, 0));
				addChild(lblAmount);

				if (Global.g_gameInfo.g_totalCoins < creditAmounts[r * 4 + c]) {
					lblAmount.setColor(new ccColor3B(205, 205, 205));
				}

			}
		}

		setIsTouchEnabled(true);
	}

	/**
	 * Sixteen amounts, one per grid cell, read as cents by makeLabel and ordered from smallest to
	 * largest.
	 */
	static int[] creditAmounts = new int[] {
		1, 5, 25, 100, 500, 
		2500, 10000, 50000, 
		100000, 500000, 1000000,
		2500000, 5000000, 10000000, 50000000,
		100000000
	};

	public void OnBack(Object pSender) {
		SoundManager.sharedSoundManager().playEffect(R.raw.tap);
		CCDirector.sharedDirector().popScene();
	}

	public void OnGetCoins(Object pSender) {
		SoundManager.sharedSoundManager().playEffect(R.raw.tap);
		// Pushed rather than replaced, so popping the purchase scene comes back to this grid.
		CCDirector.sharedDirector().pushScene(BuyCollect.scene(getActivity()));
	}
	
	/**
	 * Values under 100 show with a cent sign; larger values become whole dollars with the default
	 * locale's grouping, so 2500000 shows as $25,000 in an English locale.
	 */
	private String makeLabel(int cents) {
		String value;
		if (cents < 100) {
			value = cents + "\u00a2";
		} else {
			int dollars = cents/100;
			value = "$" + NumberFormat.getIntegerInstance().format(dollars);
		}
		
		return value;
	}
	
	public void OnSelectCredit(Object o) {
		
		// Only menu item senders carry the tag this handler reads; any other sender is ignored.
		if (!(o instanceof CCMenuItemSprite)) {
			return;
		}
		
		CCMenuItemSprite menuItem = (CCMenuItemSprite) o;
		Log.d(TAG, "Selected" + menuItem.getTag());
		
		int creditsPerCoin = creditAmounts[menuItem.getTag()];
		// The shared value is set and persisted first, so it is already current when the event is
		// posted.
		Global.g_gameInfo.g_coinDenomination = creditsPerCoin;
		Global.writeGameInfo(getActivity());
		
        Global.eventBus.post(new DenominationUpdatedEvent());
		
		SoundManager.sharedSoundManager().playEffect(R.raw.tap);
		CCDirector.sharedDirector().popScene();
		
	}

}

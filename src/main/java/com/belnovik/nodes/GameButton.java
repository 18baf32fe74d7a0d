/*
 * Works like a menu holding one sprite item, but tracks touches itself so that a press counts as a
 * tap only when the finger stays close to where it went down. ccTouchesBegan hit-tests the items
 * and enters the tracking state. ccTouchesMoved cancels once the finger drifts past
 * tapsensitivity. ccTouchesEnded activates the selected item only if tracking is still on. The
 * state field and locationbegan carry what begin found into move and end.
 */
package com.belnovik.nodes;

import android.util.Log;
import android.view.MotionEvent;

import org.cocos2d.events.CCTouchDispatcher;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.util.CGPointUtil;
import org.cocos2d.types.util.PoolHolder;
import org.cocos2d.utils.pool.OneClassPool;

public class GameButton extends CCMenu {
	
	public String extraInfo;
	
	@Override
	public void setScale(float scale) {
		getChildren().get(0).setScale(scale);
	}

	/**
	 * The point where the current touch began, in GL coordinates. Each ccTouchesBegan replaces it.
	 */
	CGPoint locationbegan = new CGPoint();
	
	boolean touchMoved_;
	
    public GameButton (CCMenuItem... items) {
        super(items);
        // The slop grows with screen height: 10 pixels on a window 480 high, and about 13.3 on one
        // 640 high.
        tapsensitivity = CCDirector.sharedDirector().winSize().height/480*10;
    }
    
    public void setEnabled(boolean enabled) {
    	if (enabled) {
    		setIsTouchEnabled(true);
    		setOpacity(255);
    	} else {
    		setIsTouchEnabled(false);
    		setOpacity(160);
    	}
    }

	@Override
    protected void registerWithTouchDispatcher() {
		// Uses the same priority -130 as Button, and touches are not swallowed.
		CCTouchDispatcher.sharedDispatcher().addTargetedDelegate(this, -130, false);
    }

	public static GameButton buttonWithSpriteFrame(String btn1, String btn2, CCNode target, String method) {
		CCMenuItemSprite btn = CCMenuItemSprite.item(CCSprite.sprite(btn1),
				CCSprite.sprite(btn2), target, method);
		return new GameButton(btn);
	}

	public static GameButton buttonWithSprite(String btn1, 	String btn2, String btn3, CCNode target, String method, int tag, CGPoint pos) {
		CCMenuItemSprite btn = CCMenuItemSprite.item(CCSprite.sprite(btn1),
				CCSprite.sprite(btn2), CCSprite.sprite(btn3), target, method);
		btn.setTag(tag);
		GameButton btnMenu =  new GameButton(btn);
		btnMenu.setPosition(CGPoint.ccp(pos.x, pos.y));
		return btnMenu;
	}

	public static GameButton buttonWithSprite(String btn1, String btn2, CCNode target, String method, CGPoint pos, boolean adapt) {
		return buttonWithSprite(btn1, btn2, target, method, pos, adapt, -1);
	}

	public static GameButton buttonWithSprite(String btn1, String btn2, CCNode target, String method, CGPoint pos, boolean adapt, int tag) {
		if (adapt) {
			pos.x = (pos.x * 1024.0F / 960F);
			pos.y = (pos.y * 768F / 640F);
		}
		CCMenuItemSprite btn = CCMenuItemSprite.item(CCSprite.sprite(btn1), CCSprite.sprite(btn2), target, method);
		btn.setTag(tag);
		GameButton btnMenu =  new GameButton(btn);
		btnMenu.setPosition(CGPoint.ccp(pos.x, pos.y));
		return btnMenu;
	}

	enum MenuState {
		kCCMenuStateWaiting,
		kCCMenuStateTrackingTouch
	}

	/**
	 * Stays Waiting until a touch lands on an enabled, visible item. It is TrackingTouch from then
	 * until the touch ends, is cancelled or moves past the slop.
	 */
	private MenuState state = MenuState.kCCMenuStateWaiting;

	float tapsensitivity;
	
	
	
	@Override
	public boolean ccTouchesBegan(MotionEvent touch) {
		
		// get the touch location
		CGPoint touchLocation = CCDirector.sharedDirector().convertToGL(
				CGPoint.ccp(touch.getX(), touch.getY()));
		locationbegan = touchLocation;

		// The scratch point and rect come from shared pools and are returned below, before either
		// return, whether or not an item is hit.
		PoolHolder poolHolder = PoolHolder.getInstance();
		OneClassPool<CGPoint> pointPool = poolHolder.getCGPointPool();
		OneClassPool<CGRect> rectPool = poolHolder.getCGRectPool();

		CGPoint convertedTouchPoint = pointPool.get();
		CGPoint item_touchLocation = pointPool.get();
		CGRect frame = rectPool.get();

		CCDirector.sharedDirector().convertToGL(touch.getX(), touch.getY(),	convertedTouchPoint);

		CCMenuItem foundItem = null;
		for (int i = 0; i < children_.size(); i++) {
			CCMenuItem m = (CCMenuItem) children_.get(i);
			if (m.getVisible() && m.isEnabled()) {
				// convert to menu item coordinates !!
				m.convertToNodeSpace(convertedTouchPoint.x,
						convertedTouchPoint.y, item_touchLocation);
				// The rect's origin is then cleared, so the test compares the touch in the item's
				// own space against the item's size only. The first visible, enabled item that
				// contains the point wins.
				m.rect(frame);
				// reset origin. we use only size !
				CGPointUtil.zero(frame.origin);
				// check if in bounds !
				if (CGRect.containsPoint(frame, item_touchLocation)) {
					foundItem = m;
					break;
				}
			}
		}

		pointPool.free(convertedTouchPoint);
		pointPool.free(item_touchLocation);
		rectPool.free(frame);

		if (null == foundItem) {
			// Returning false leaves the touch unclaimed, so other delegates can handle it.
			return false;
		}

		setSelectedItem(foundItem);
		getSelectedItem().selected();
		state = MenuState.kCCMenuStateTrackingTouch;
		return true;
	}

	@Override
	public boolean ccTouchesCancelled(MotionEvent touch) {
		// Unselects the item and returns to waiting. It returns false in every case.
		if (state == MenuState.kCCMenuStateTrackingTouch) {
			CCMenuItem selectedItem = getSelectedItem();
			if (null == selectedItem) {
				return false;
			}
			selectedItem.unselected();
			state = MenuState.kCCMenuStateWaiting;
		}
		return false;
	}
	
	
	@Override
	public boolean ccTouchesMoved(MotionEvent touch) {
		int actionIndex = touch.getActionIndex();
		int pointerId = actionIndex & MotionEvent.ACTION_POINTER_ID_MASK;
		int pointerIndex = touch.getPointerId(pointerId) >> MotionEvent.ACTION_POINTER_ID_SHIFT;
		// A negative computed index cancels tracking and ends the move here.
		if (pointerIndex < 0) {
			Log.d("GameButton", "ccTouchesMoved: pointerIndex is: "+ pointerIndex);
			ccTouchesCancelled(touch);
			return false;
		}
		
		CGPoint ptCurrent = CCDirector.sharedDirector().convertToGL(CGPoint.ccp(
				touch.getX(pointerIndex), touch.getY(pointerIndex)));

		// If no begin location was recorded, the current point becomes the reference, so this move
		// counts as not moved.
		if (locationbegan == null)
			locationbegan = ptCurrent;

		// if ptCurrent is equal to locationbegan also touchesmoved =NO
		if 
		(ptCurrent.x == locationbegan.x && ptCurrent.y == locationbegan.y 
		|| Math.abs(ptCurrent.x - locationbegan.x) < tapsensitivity && Math.abs(ptCurrent.y - locationbegan.y) < tapsensitivity)
			touchMoved_ = false;
		else
			touchMoved_ = true;
		

				
		// touchMoved_ is set when either dx or dy reaches tapsensitivity. With a slop of 13.3, a
		// move of 5 across and 20 up counts as moved.
		CCMenuItem selectedItem_ = getSelectedItem();
		
		// Moving past the slop unselects the item and resets the state, so moving back or releasing
		// the finger later does nothing.
		if (touchMoved_ || state != MenuState.kCCMenuStateTrackingTouch) {
			if (selectedItem_ != null)
				selectedItem_.unselected();
			ccTouchesCancelled(touch);
			return false;
		}
		// While the finger is still within the slop, the item is selected again so it stays
		// highlighted.
		setSelectedItem(selectedItem_);
		selectedItem_.selected();
		return true;
	}

  @Override
  public boolean ccTouchesEnded(MotionEvent touch) {
    if (state == MenuState.kCCMenuStateTrackingTouch) {
      CCMenuItem selectedItem = getSelectedItem();
      if (null == selectedItem) {
        return false;
      }

      selectedItem.unselected();
      // Unselects the item before activating it, then returns to waiting, so a later end without a
      // new begin does nothing.
      selectedItem.activate();
      state = MenuState.kCCMenuStateWaiting;
      return true;
    }
    return false;
  }

}

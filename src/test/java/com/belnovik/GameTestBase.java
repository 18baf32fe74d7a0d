package com.belnovik;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.android.billingclient.api.BillingClient;
import com.belnovik.videopoker.GameActivity;
import com.belnovik.videopoker.Global;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Starts the app as a player would see it, on a 1280x720 landscape phone (the 1136x640 layout),
 * and taps the cocos2d view at places given in the scenes' logical units.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public abstract class GameTestBase {
	/**
	 * The 1136x640 logical layout the scenes are laid out in.
	 */
	protected static final float LOGIC_WIDTH = 1136;
	protected static final float LOGIC_HEIGHT = 640;

	protected ActivityController<GameActivity> controller;
	protected GameActivity activity;

	@Before
	public void startApp() {
		// Statics live on between tests in one JVM: start each test as a fresh process would.
		BillingClient.resetTestStore();
		// Marks that popup as already shown in this session.
		Global.wasFacebookPopupShownThisSession = true;
		// setup() creates, starts and resumes the activity, as a launch does.
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		activity = controller.get();
		// Lets the work posted during startup run before the test taps.
		idle(100);
	}

	/** Ends the app and starts it again, reading back what it saved. */
	protected void restart() {
		// Destroying first unregisters the old activity from the event bus before a new one
		// registers.
		controller.pause().stop().destroy();
		startApp();
	}

	protected void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** The layer of the running scene (MenuScene, LevelScene, GameScene...). */
	protected CCNode runningLayer() {
		// Relies on each scene() adding its layer as the scene's first child.
		return CCDirector.sharedDirector().getRunningScene().getChildren().get(0);
	}

	@SuppressWarnings("unchecked")
	protected <T> T layer(Class<T> type) {
		CCNode layer = runningLayer();
		if (!type.isInstance(layer)) {
			throw new AssertionError("running " + layer.getClass().getSimpleName() + ", not " + type.getSimpleName());
		}
		return (T) layer;
	}

	/** The text of every visible label on the screen. */
	protected List<String> texts() {
		List<String> texts = new ArrayList<>();
		collectTexts(CCDirector.sharedDirector().getRunningScene(), texts);
		return texts;
	}

	private void collectTexts(CCNode node, List<String> texts) {
		// A hidden node hides its whole subtree, so labels under it are skipped.
		if (!node.getVisible()) {
			return;
		}
		if (node instanceof CCLabel) {
			texts.add(((CCLabel) node).getString());
		}
		for (CCNode child : node.getChildren()) {
			collectTexts(child, texts);
		}
	}

	private View glView() {
		return GameActivity.layout.getChildAt(0);
	}

	private void touch(int action, float x, float y) {
		View view = glView();
		// Logical units scale to view pixels, and y flips because Android counts down from the
		// top: (568, 140) on a 1280x720 view is (640, 562.5).
		float px = x * view.getWidth() / LOGIC_WIDTH;
		float py = view.getHeight() - y * view.getHeight() / LOGIC_HEIGHT;
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, px, py, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/** A finger down and up at (x, y) in logical units, y up from the bottom. */
	protected void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		// Lets the button's action and any scene change run before the next step.
		idle(100);
	}

	/** A finger down at (x, y), moved by dx in steps, and lifted. */
	protected void drag(float x, float y, float dx) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		// Ten moves of dx/10 each, ending at x + dx.
		for (int i = 1; i <= 10; i++) {
			touch(MotionEvent.ACTION_MOVE, x + dx * i / 10, y);
		}
		touch(MotionEvent.ACTION_UP, x + dx, y);
		idle(100);
	}

	/** Taps START on the title screen (MenuScene puts it at the middle, 140 up). */
	protected void openLobby() {
		tap(LOGIC_WIDTH / 2, 140);
	}
}

/*
 * Starts the activity on a simulated phone and checks that the first scene on screen is the title
 * menu, leaving a picture of that screen.
 */
package com.belnovik.videopoker;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.belnovik.scene.MenuScene;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app's start on its Android host: runs GameActivity through its lifecycle on a landscape
 * phone, prints the log and the running scene, and draws the screen into target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class GameActivityStartTest {

	@Test
	public void startRunsTheTitleScene() throws Exception {
		// Sends the Android log to standard output so start-up messages appear in the run.
		ShadowLog.stream = System.out;
		Robolectric.buildActivity(GameActivity.class).setup();
		// Idles the main looper for three seconds of simulated time so that scheduled start-up
		// work runs before the scene is read.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

		// The running scene wraps the game layer, so its first child is the class checked at the
		// end.
		CCNode scene = CCDirector.sharedDirector().getRunningScene().getChildren().get(0);
		System.out.println("Running scene: " + scene.getClass().getName());

		// The bitmap takes the layout's current size. The target directory must exist, or opening
		// the file fails.
		Bitmap screen = Bitmap.createBitmap(GameActivity.layout.getWidth(), GameActivity.layout.getHeight(),
				Bitmap.Config.ARGB_8888);
		GameActivity.layout.draw(new Canvas(screen));
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// The check comes after the picture is written, so a failing run still leaves the
		// screenshot.
		assertTrue(scene instanceof MenuScene);
	}
}

/*
 * Drives the options screen, opened from a lobby button near the top left. The sound and ambient
 * toggles each flip a saved flag, and the ambient toggle also sets the sound engine's volume. The
 * screen shows the version and has a feedback button.
 */
package com.belnovik.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;

import com.belnovik.GameTestBase;

import org.cocos2d.sound.SoundEngine;
import org.junit.Test;

public class OptionSceneTest extends GameTestBase {
	/**
	 * The toggle rows sit 160 and 260 below the top, and their switches are tapped at x 750.
	 */
	private static final float SOUND_Y = LOGIC_HEIGHT - 160;
	private static final float AMBIENT_Y = LOGIC_HEIGHT - 260;

	private void openOptions() {
		openLobby();
		tap(100, 40);
		layer(OptionScene.class);
	}

	@Test
	public void theTogglesFlipAndSaveTheirFlagsAndAmbientSetsTheMusicVolume() {
		openOptions();
		SharedPreferences prefs = activity.getSharedPreferences("setting", 0);

		// Each tap flips the flag and saves it at once. The opposite default given to each
		// getBoolean shows that a value was really written.
		tap(750, SOUND_Y);
		assertFalse(prefs.getBoolean("soundState", true));
		tap(750, SOUND_Y);
		assertTrue(prefs.getBoolean("soundState", false));

		// Ambient off sets the engine's sounds volume to 0, and on sets it back to 1.
		tap(750, AMBIENT_Y);
		assertFalse(prefs.getBoolean("musicState", true));
		assertEquals(0f, SoundEngine.sharedEngine().getSoundsVolume(), 0f);
		tap(750, AMBIENT_Y);
		assertTrue(prefs.getBoolean("musicState", false));
		assertEquals(1f, SoundEngine.sharedEngine().getSoundsVolume(), 0f);
	}

	@Test
	public void theVersionShowsAndSendFeedbackOpensAMailChooser() {
		openOptions();
		assertTrue(texts().toString(), texts().contains("v.1.0.2 (102)"));

		// The button near the bottom centre starts a chooser that wraps a mailto send intent,
		// whose subject carries the version name.
		tap(LOGIC_WIDTH / 2, 80);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto:", mail.getDataString());
		assertEquals("Video Poker Deluxe feedback v.1.0.2", mail.getStringExtra(Intent.EXTRA_SUBJECT));
	}
}

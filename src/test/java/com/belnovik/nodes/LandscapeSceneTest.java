/*
 * Checks which layout a new scene picks from the window's width-to-height ratio. Each test sets a
 * landscape window 800 dp high and compares one summary string of idiom, logical size, image
 * folder and ratio flags.
 */
package com.belnovik.nodes;

import static org.junit.Assert.assertEquals;

import com.belnovik.GameTestBase;
import com.belnovik.scene.MenuScene;

import org.junit.Test;
import org.robolectric.annotation.Config;

public class LandscapeSceneTest extends GameTestBase {

	/** The layout a new scene picks for the window it is made in. */
	private String layout() {
		// MenuScene serves as a concrete LandscapeScene, and its layout fields are read right
		// after construction, so they are set by then.
		LandscapeScene s = new MenuScene(activity);
		return s.DEVICE_IDIOM + " " + s.LOGIC_WIDTH + "x" + s.LOGIC_HEIGHT + " " + s.PATH_BG
				+ (s.isTablet ? " tablet" : "") + (s.isPhone15 ? " 15" : "") + (s.isPhone165 ? " 165" : "")
				+ (s.isPhone175 ? " 175" : "") + (s.isPhone189 ? " 189" : "");
	}

	@Test
	@Config(qualifiers = "w1480dp-h800dp-land-mdpi")
	public void ratio185() {
		// 1480 / 800 is 1.85, which lands on PHONE_1136 with the 189 flag.
		assertEquals("PHONE_1136 1136x640 img/phone_1136/ 189", layout());
	}

	@Test
	@Config(qualifiers = "w1400dp-h800dp-land-mdpi")
	public void ratio175() {
		// 1400 / 800 is exactly 1.75.
		assertEquals("PHONE_1136 1136x640 img/phone_1136/ 175", layout());
	}

	// Exactly 1.65 (1320x800) divides to a float just below 1.65, which LandscapeScene takes as PHONE.
	@Test
	@Config(qualifiers = "w1321dp-h800dp-land-mdpi")
	public void ratio165() {
		assertEquals("PHONE_1080 1080x640 img/phone_1080/ 165", layout());
	}

	@Test
	@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
	public void ratio15() {
		// 1200 / 800 is exactly 1.5, which still counts as PHONE.
		assertEquals("PHONE 960x640 img/phone/ 15", layout());
	}

	@Test
	@Config(qualifiers = "w1199dp-h800dp-land-mdpi")
	public void belowRatio15() {
		// 1199 / 800 is about 1.499, just under 1.5, and falls to the tablet layout.
		assertEquals("TABLET 1024x768 img/tablet/ tablet", layout());
	}
}

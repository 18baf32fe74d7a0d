package com.belnovik.videopoker;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * This build's constants: a Play build of the sixteen-game lobby. Settings come from
 * assets/config.properties.
 */
public class CompileConstants {

	public static boolean isAmazon() {
		return false;
	}

	public static boolean isSingleGame() {
		return false;
	}

	/**
	 * The one game a single-game build opens.
	 */
	public static Global.GameMode GetGameMode() {
		return Global.GameMode.JACKS_OR_BETTER;
	}

	public static String gPlayKey() {
		return getConfigString("googlePlayKey");
	}

	/**
	 * An unknown key, or a build without the settings file, gives an empty string.
	 */
	public static String getConfigString(String key) {
		// The file is opened and parsed again on every call, and MainApplication.Instance must
		// already be set.
		Properties config = new Properties();
		try (InputStream in = MainApplication.Instance.getAssets().open("config.properties")) {
			config.load(in);
		} catch (IOException e) {
			Log.e("CompileConstants", "No build settings", e);
		}
		return config.getProperty(key, "");
	}
}

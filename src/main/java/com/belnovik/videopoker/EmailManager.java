package com.belnovik.videopoker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.belnovik.scene.OptionScene;

/**
 * Opens the player's mail app with a feedback message that names the app and its version.
 */
public class EmailManager {

	public static void sendEmail(Context context, Activity activity) {
		String subject = context.getString(R.string.app_name) + " feedback v."
				+ OptionScene.getVersionName(context);
		// ACTION_SENDTO with a bare mailto: lists only mail apps and leaves the recipient to the
		// player.
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		activity.startActivity(Intent.createChooser(intent, context.getString(R.string.send_feedback)));
	}
}

/*
 * Starts the app when the activity is created. It loads the saved game info and updates its
 * session counters, then builds a RelativeLayout holding the cocos2d GL view with a hidden rules
 * TextView over it. It then starts sound, the store, reminders and IronSource ads, and finally
 * runs MenuScene. Ad rewards and toaster events add coins or show a toast and post
 * CoinLabelsUpdatedEvent on Global.eventBus so scenes can refresh their labels. The lifecycle
 * methods pass pause, resume and destroy on to sound, ads and the store.
 */
package com.belnovik.videopoker;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belnovik.UpdateToasterEvent;
import com.belnovik.scene.MenuScene;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.OfferwallListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.opengl.CCGLSurfaceView;

/**
 * The launcher activity: loads the saved game, starts sound, billing, reminders and ads, and runs
 * the cocos2d scenes in a view of the root layout.
 */
public class GameActivity extends Activity {

	/**
	 * Static and bound to the main looper, so code without a reference to the activity can post
	 * work to the UI thread.
	 */
	public static Handler globalHandler = new Handler(Looper.getMainLooper());
	/**
	 * Root of the content view; scenes add their Android views (the bonus timers) over the cocos2d
	 * view.
	 */
	public static RelativeLayout layout;

	private TextView helpTextView;

	public class CoinLabelsUpdatedEvent {
	}

	/**
	 * HelpScene sends 1 when it opens and 0 when it leaves; the rules text shows only in between.
	 */
	public Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			helpTextView.setVisibility(msg.what == 1 ? View.VISIBLE : View.INVISIBLE);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Game info is read before the session count is raised and the per-session counter
		// cleared, then saved at once so the new counts are stored before play starts.
		Global.init(this);
		Global.readGameInfo(this);
		Global.g_gameInfo.sessionsTotal += 1;
		Global.g_gameInfo.selectMapTimesShownThisSession = 0;
		Global.writeGameInfo(this);

		CCGLSurfaceView glView = new CCGLSurfaceView(this);
		layout = new RelativeLayout(this);
		// The GL view is added first, so it is child 0 (GameTestBase finds it there) and the help
		// text draws over it.
		layout.addView(glView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT));

		helpTextView = new TextView(this);
		helpTextView.setText(R.string.help_rules);
		helpTextView.setTextColor(Color.WHITE);
		helpTextView.setTypeface(Typeface.createFromAsset(getAssets(), "Helvetica-Bold.ttf"));
		helpTextView.setVisibility(View.INVISIBLE);
		RelativeLayout.LayoutParams helpParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		// Below the help title and the BACK button of the help scene.
		helpParams.setMargins(60, 140, 60, 20);
		layout.addView(helpTextView, helpParams);

		setContentView(layout);
		CCDirector.sharedDirector().attachInView(glView);

		SoundManager.createSoundMgr(this);
		SoundManager.sharedSoundManager().playBGM(R.raw.casinobgm, true);
		SoundManager.sharedSoundManager().setBackgroundMusicMute(!Global.g_gameInfo.musicState);

		IABStore.instance.initialize(this);
		LocalNotificationManager.setupNotifications(this);

		// Each reward counts one video view and adds the placement's amount; the event lets the
		// visible scene update its coin labels.
		IronSource.setRewardedVideoListener(new RewardedVideoListener() {
			@Override
			public void onRewardedVideoAdRewarded(Placement placement) {
				Global.g_gameInfo.videoViews++;
				Global.addCoins(placement.getRewardAmount());
				Global.eventBus.post(new CoinLabelsUpdatedEvent());
			}
		});
		// Offerwall credits are added as coins directly, with the same label event.
		IronSource.setOfferwallListener(new OfferwallListener() {
			@Override
			public boolean onOfferwallAdCredited(int credits, int totalCredits, boolean totalCreditsFlag) {
				Global.addCoins(credits);
				Global.eventBus.post(new CoinLabelsUpdatedEvent());
				return true;
			}
		});
		IronSource.init(this, CompileConstants.getConfigString("ironSourceAppKey"));

		// Registered before the first scene runs so onEvent receives toaster events from the
		// start; onDestroy unregisters.
		Global.eventBus.register(this);
		CCDirector.sharedDirector().runWithScene(MenuScene.scene(this));
	}

	/**
	 * Called through Global.eventBus for each UpdateToasterEvent: shows the reward and its
	 * message, then asks scenes to refresh their coin labels.
	 */
	public void onEvent(UpdateToasterEvent event) {
		Toast.makeText(this, event.reward + " " + event.message, Toast.LENGTH_LONG).show();
		Global.eventBus.post(new CoinLabelsUpdatedEvent());
	}

	@Override
	protected void onResume() {
		super.onResume();
		SoundManager.sharedSoundManager().resume();
		IronSource.onResume(this);
		IABStore.instance.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		SoundManager.sharedSoundManager().pause();
		IronSource.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		SoundManager.releaseSoundMgr();
		Global.eventBus.unregister(this);
	}
}

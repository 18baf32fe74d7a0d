/*
 * Wraps the shared cocos2d SoundEngine in a single static instance that preloads the game's music
 * and effects. createSoundMgr must run before sharedSoundManager returns anything but null;
 * releaseSoundMgr frees the loaded sounds and clears the instance. Effects play only while the
 * saved sound setting is on. Music is silenced or restored by setting its volume from the saved
 * music setting, and pause drops that volume to zero until resume.
 */
package com.belnovik.videopoker;

import android.app.Activity;

import org.cocos2d.sound.SoundEngine;

public class SoundManager {
	private SoundEngine soundEngine;
	
	/**
	 * Null until createSoundMgr and again after releaseSoundMgr; releaseSoundMgr needs a prior
	 * create.
	 */
	private static SoundManager _sharedSoundManager = null;
	private Activity _activity = null;
	
	private boolean mbBackgroundMute;
	private boolean mbEffectMute;
	
	private SoundManager(Activity activity)
	{
		_activity = activity;
		soundEngine = SoundEngine.sharedEngine();
		soundEngine.unmute();
		
		// Preloading here avoids a load delay the first time each sound plays.
		soundEngine.preloadSound(_activity, R.raw.casinobgm);		
		soundEngine.preloadEffect(activity, R.raw.cardoverturn);
		soundEngine.preloadEffect(activity, R.raw.tap);
		soundEngine.preloadEffect(activity, R.raw.flop_good_hand);
		soundEngine.preloadEffect(activity, R.raw.holdcard);	
		soundEngine.preloadEffect(activity, R.raw.win);	
		soundEngine.preloadEffect(activity, R.raw.winbright0);
		soundEngine.preloadEffect(activity, R.raw.winbright1);
		soundEngine.preloadEffect(activity, R.raw.winbright2);
		soundEngine.preloadEffect(activity, R.raw.winbright3);
		soundEngine.preloadEffect(activity, R.raw.winbright4);
		soundEngine.preloadEffect(activity, R.raw.winbright5);
		soundEngine.preloadEffect(activity, R.raw.winbright6);


		
	}
	
	public static void createSoundMgr(Activity activity){
		// Each call replaces the current instance and preloads every sound again.
		_sharedSoundManager = new SoundManager(activity);
	}
	
	public static void releaseSoundMgr(){
		_sharedSoundManager.releaseAll();
		_sharedSoundManager = null;
	}
	
	public static SoundManager sharedSoundManager(){
		return _sharedSoundManager;
	}
	
	
	public void playBGM(int resID, boolean isLoop) {
		// Plays whatever the music setting is; whether it is heard depends on the volume set by
		// resume or setBackgroundMusicMute.
		SoundEngine.sharedEngine().playSound(_activity, resID, isLoop);
	}
	
	
	public void playEffect(int resID){
		// The setting is checked on every call, so toggling it takes effect immediately.
		if (Global.g_gameInfo.soundState){
			SoundEngine.sharedEngine().playEffect(_activity, resID);
		}
	}
	
	
	public void setBackgroundMusicMute(boolean mute) {
		if (!Global.g_gameInfo.musicState){
			SoundEngine.sharedEngine().setSoundVolume(0.0f);
		} else
            SoundEngine.sharedEngine().setSoundVolume(1.0f);
	}
	
	public void setEffectMute(boolean mute) {
		mbEffectMute = mute;
	}
	
	private void releaseAll() {	
		soundEngine.realesAllEffects();
		soundEngine.realesAllSounds();
	}
	
	
	public void pause()
	{
		// Only the music volume is lowered; effects are still controlled by the sound setting
		// alone.
		soundEngine.setSoundVolume(0.0f);

	}
	
	public void resume()
	{
		// Full volume comes back only if music is enabled, so a pause and resume never unmutes
		// music the player turned off.
		if (!Global.g_gameInfo.musicState){
			SoundEngine.sharedEngine().setSoundVolume(0.0f);
		} else
			SoundEngine.sharedEngine().setSoundVolume(1.0f);
	}

}

// Stand-in for the cocos2d engine: sound effects and music through Android's SoundPool.
package org.cocos2d.sound;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;

import java.util.HashMap;

public class SoundEngine {
    private static SoundEngine shared;

    private final SoundPool pool_ = new SoundPool.Builder()
            .setMaxStreams(8)
            .setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build())
            .build();
    /** Resource id to SoundPool sound id. */
    private final HashMap<Integer, Integer> effects_ = new HashMap<>();
    private final HashMap<Integer, Integer> sounds_ = new HashMap<>();
    private int musicStream_;
    private float soundsVolume_ = 1f;

    public static SoundEngine sharedEngine() {
        if (shared == null) {
            shared = new SoundEngine();
        }
        return shared;
    }

    /** Nothing mutes in this stand-in: sound is on from the start. */
    public void unmute() {
    }

    public void preloadSound(Context context, int resId) {
        load(sounds_, context, resId);
    }

    public void preloadEffect(Context context, int resId) {
        load(effects_, context, resId);
    }

    private int load(HashMap<Integer, Integer> loaded, Context context, int resId) {
        Integer id = loaded.get(resId);
        if (id == null) {
            id = pool_.load(context, resId, 1);
            loaded.put(resId, id);
        }
        return id;
    }

    /** Plays the music (one at a time), looping when asked, at the music volume. */
    public void playSound(Context context, int resId, boolean loop) {
        // Unlike cocos2d's engine, which plays music through MediaPlayer, this stub plays it
        // through the same SoundPool as the effects; SoundPool loads asynchronously, so a track
        // that was not preloaded well before this call may get stream id 0 and play nothing.
        if (musicStream_ != 0) {
            pool_.stop(musicStream_);
        }
        int id = load(sounds_, context, resId);
        musicStream_ = pool_.play(id, soundsVolume_, soundsVolume_, 1, loop ? -1 : 0, 1f);
    }

    public void playEffect(Context context, int resId) {
        int id = load(effects_, context, resId);
        pool_.play(id, 1f, 1f, 1, 0, 1f);
    }

    /** The music's volume, 0 to 1. */
    public void setSoundVolume(float volume) {
        soundsVolume_ = volume;
        if (musicStream_ != 0) {
            pool_.setVolume(musicStream_, volume, volume);
        }
    }

    public float getSoundsVolume() {
        return soundsVolume_;
    }

    public void realesAllEffects() {
        for (int id : effects_.values()) {
            pool_.unload(id);
        }
        effects_.clear();
    }

    public void realesAllSounds() {
        if (musicStream_ != 0) {
            pool_.stop(musicStream_);
            musicStream_ = 0;
        }
        for (int id : sounds_.values()) {
            pool_.unload(id);
        }
        sounds_.clear();
    }
}

/*
 * Plays a looping background track through a MediaPlayer and a short effect through a SoundPool,
 * all held in static fields shared by the whole app. init must run first, since it stores the
 * context and builds both players; release frees them and clears the context. Two flags gate
 * playback separately: musicSt is checked by startMusic and set by setMusicSt, while soundSt is
 * checked only by playSound.
 */
package com.alvirix.module_zjz.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.alvirix.module_zjz.R;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class SoundPlayer {

    private static SoundPool soundPool;
    private static MediaPlayer music;
    private static Context context;
    private static Map<Integer, Integer> soundMap;
    private static boolean musicSt = true;
    private static boolean soundSt = true;

    /**
     * Tracks that initMusic picks from; with one entry the random index is always 0.
     */
    private final static int[] musicId = {
            R.raw.takepictrue
    };

    public static void init(Context context) {
        SoundPlayer.context = context;
        initMusic();
        initSound();
    }

    public static void release() {
        if (music != null) {
            music.release();
            music = null;
        }
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
        if (context != null) {
            context = null;
        }
    }

    private static void initSound() {
        // Up to 10 effects can sound at once on the music stream; the sound ID that load returns
        // is kept under key 1, which boom plays.
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        soundMap = new HashMap<>();
        soundMap.put(1, soundPool.load(context, R.raw.takepictrue,
                1));
    }

    private static void initMusic() {
        Random random = new Random();
        int index = random.nextInt(musicId.length);
        music = MediaPlayer.create(context, musicId[index]);
        music.setLooping(true);
    }

    public static void playSound(int key) {
        if (!SoundPlayer.soundSt) {
            return;
        }
        // A key with no loaded sound is ignored; the play arguments give full volume on both
        // channels, priority 1, no repeat and normal speed.
        Integer id = soundMap.get(key);
        if (id != null) {
            soundPool.play(id, 1f, 1f, 1, 0, 1f);
        }
    }

    public static void pauseMusic() {
        // pauseMusic, startMusic and setMusicSt use music without a null check, so they need init
        // to have run and release not to have run yet.
        if (music.isPlaying()) {
            music.pause();
        }

    }

    public static void startMusic() {
        if (SoundPlayer.musicSt) {
            music.start();
        }

    }

    /**
     * Frees the current player before building a new one, which needs the context stored by init
     * to still be set.
     */
    public static void changeAndPlayMusic() {
        if (music != null) {
            music.release();
        }
        initMusic();
        startMusic();
    }


    public static boolean isMusicSt() {
        return musicSt;
    }

    /**
     * Turning music off pauses the player, so a later start resumes it.
     */
    public static void setMusicSt(boolean musicSt) {
        SoundPlayer.musicSt = musicSt;
        if (musicSt) {
            music.start();
        } else {
            pauseMusic();
        }
    }

    public static boolean isSoundSt() {
        return soundSt;
    }

    public static void setSoundSt(boolean soundSt) {
        SoundPlayer.soundSt = soundSt;
    }
    public static void boom() {
        playSound(1);
    }
}

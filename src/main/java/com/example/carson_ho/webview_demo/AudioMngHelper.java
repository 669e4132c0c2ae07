/*
 * Reads and writes the music stream through the system AudioManager, which the constructor fetches
 * once. Every other call asks it again for the current and maximum step, so the levels always
 * follow the device's present volume.
 */
package com.example.carson_ho.webview_demo;

import android.content.Context;
import android.media.AudioManager;

/**
 * The music stream's volume on a 0 to 100 scale. addVoice100 and subVoice100 give the level one
 * device step above or below the current one; setVoice100 sets the stream to a level.
 */
public class AudioMngHelper {
    private final AudioManager audioManager;

    public AudioMngHelper(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public int addVoice100() {
        // This only computes the level and leaves the stream unchanged. With a maximum of 15 at
        // step 7, min(15, 8) = 8 and 8 * 100 / 15 = 53.
        return toVoice100(Math.min(getMax(), getStep() + 1));
    }

    public int subVoice100() {
        return toVoice100(Math.max(0, getStep() - 1));
    }

    /**
     * For example, 53 * 15 / 100.0 = 7.95, which rounds up to step 8.
     */
    public void setVoice100(int voice100) {
        // Rounding up undoes toVoice100's rounding down, so each level maps back to its own step.
        int step = (int) Math.ceil(voice100 * getMax() / 100.0);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, step, 0);
    }

    private int toVoice100(int step) {
        return step * 100 / getMax();
    }

    private int getStep() {
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    private int getMax() {
        return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }
}

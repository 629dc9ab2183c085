/*
 * Keeps one SoundPool capped at two simultaneous streams; the constructor loads both raw clips and
 * stores their sample ids, which the play methods pass back to that pool.
 */
package com.elratec.spiele;

import android.content.Context;
import android.media.SoundPool;

/**
 * The sounds of bewegen: hitblau on a crash, hitsieg on a win.
 */
public class Sound {
    private SoundPool soundPool = new SoundPool.Builder().setMaxStreams(2).build();
    private int hitblauSound;
    private int hitsiegSound;

    public Sound(Context context) {
        hitblauSound = soundPool.load(context, R.raw.hitblau, 1);
        hitsiegSound = soundPool.load(context, R.raw.hitsieg, 1);
    }

    public void playHitblauSound() {
        // The arguments are full left and right volume, priority 1, loop 0 so the clip plays once,
        // and rate 1 for normal speed.
        soundPool.play(hitblauSound, 1, 1, 1, 0, 1);
    }

    public void playHitsiegSound() {
        soundPool.play(hitsiegSound, 1, 1, 1, 0, 1);
    }
}

/*
 * Plays the crash sound effect through a SoundPool held in static fields, so CrushEffects works
 * without an instance once any Music_manager has been built. Each new Music_manager replaces the
 * pool and reloads the sound.
 */
package com.teltavan.onetlegendsmobileconnect.android;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

import com.teltavan.onetlegendsmobileconnect.R;

public class Music_manager {

    static Context context;
    private static SoundPool spool;
    private static int[] soundID = new int[3];
    public static Boolean Mute = false;
    static int crashSoundID;
    Context mcontext;

    public Music_manager(Context context) {
        this.context = context;
        // The pool is static, so the one a previous activity built is released before it is replaced.
        if (spool != null) spool.release();
        // API 21 and later configure the pool with AudioAttributes for game sound effects; older
        // versions use the legacy constructor with at most 3 simultaneous streams on the music
        // stream.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AudioAttributes audioAttrib = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();
            spool = new SoundPool.Builder()
                    .setAudioAttributes(audioAttrib)
                    .build();
        } else {
            spool = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
        }
        // SoundPool loads asynchronously, so a play request made before loading finishes may
        // produce no sound.
        crashSoundID = spool.load(context, R.raw.crash, 1);
    }

/**
 * Before any Music_manager exists, spool is null and the resulting exception is swallowed, so
 * nothing plays; loop 0 plays once and rate 1f keeps normal pitch.
 */
public static void CrushEffects(){

        try {
            spool.play(crashSoundID, 100, 100, 1, 0, 1f);
        }catch (Exception e){
        }
}

}

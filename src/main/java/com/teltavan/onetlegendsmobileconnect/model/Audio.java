/*
 * Static audio helpers that pull music and sounds from the shared asset manager and only play
 * sounds when the settings kept in a Cookie allow it; initialize must run before playSound or
 * hasSound, since both read cookie.
 */
package com.teltavan.onetlegendsmobileconnect.model;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.teltavan.onetlegendsmobileconnect.Config;

public class Audio {

    public static Music music;
    public static Sound sound;
    public static Cookie cookie;
    public static Music Soundcrush;

    public static void initialize() {
        cookie = new Cookie();
    }

    // music time
    public static void playMusic(boolean val) {
        // Fetched on every call, so MUSIC must already be loaded; looping and full volume are set
        // again each time.
        music = Asset.manager.get(Config.MUSIC, Music.class);
        music.setLooping(true);
        music.setVolume(1.0f);

        if(val) music.play();
        else music.stop();
    }

    // crunch, crunch
    public static void playSound(String name) {
        sound = Asset.manager.get(name, Sound.class);
        if(cookie.hasSound()) {
            // Click and crush sounds play at half volume, all others at full volume.
            if(name == Config.CLICK || name == Config.crushSound) sound.play(0.5f);
            else sound.play(1);
        }
    }

    // own it
    public static boolean hasMusic() {return cookie.hasMusic();}
    public static boolean hasSound() {return cookie.hasSound();}

    // let the client confirm it
    public static void setSound(boolean val) {
        cookie = new Cookie();
        cookie.setSound(val);
    }

    // let the client confirm it
    public static void setMusic(boolean val) {
        cookie = new Cookie();
        cookie.setMusic(val);
    }
}

/*
 * Persistent game settings and progress stored in the libGDX preferences named by Config.NAME. The
 * constructor writes defaults on first use, and each setter writes one key and flushes right away.
 */
package com.teltavan.onetlegendsmobileconnect.model;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.teltavan.onetlegendsmobileconnect.Config;

public class Cookie {

    private Preferences pref;

    public Cookie() {

        // keep using me
        pref = Gdx.app.getPreferences(Config.NAME);

        // if this is a new game
        if(!pref.contains("highscore")) pref.putInteger("highscore", 0);
        // For a new store, sound defaults to on and music to off.
        if(!pref.contains("sound")) pref.putBoolean("sound", true);
        if(!pref.contains("music")) pref.putBoolean("music", false);

        // if this is a new game
        if(!pref.contains("unlock_" + 0)) save(Config.UNLOCK, "unlock");
        if(!pref.contains("score_" + 0)) save(Config.SCORE, "score");
    }

    // couldnt figure out a better way than doing this
    private void save(int[] array, String name) {
        // Keys are name_size, then name_0, name_1 and so on.
        pref.putInteger(name + "_size", array.length);
        for(int i = 0; i < array.length; ++i) {
            pref.putInteger(name + "_" + String.valueOf(i), array[i]);
        }
        pref.flush();
    }

    // copy 2 save 2 everywhere
    private int[] load(String name) {
        int size = pref.getInteger(name + "_size");
        int[] temp = new int[size];
        for(int i = 0; i < size; ++i) {
            temp[i] = pref.getInteger(name + "_" + String.valueOf(i));
        }
        return temp;
    }

    // so we can read from many ways
    public void setHighscore(int score) {
        pref.putInteger("highscore", score);
        pref.flush();
    }

    public int getHighscore() {
        return pref.getInteger("highscore");
    }

    // sound setting
    public void setSound(boolean val) {
        pref.putBoolean("sound", val);
        pref.flush();
    }

    public boolean hasSound() {
        return pref.getBoolean("sound");
    }

    // music setting
    public void setMusic(boolean val) {
        pref.putBoolean("music", val);
        pref.flush();
    }

    public boolean hasMusic() {
        return pref.getBoolean("music");
    }

    // store
    public void setUnlock(int lvl, int val) {
        // Levels count from 1 while keys count from 0, so level 1 maps to unlock_0; a level that
        // was never written reads back as 0, the preferences default.
        pref.putInteger("unlock_" + String.valueOf(lvl-1), val);
        pref.flush();
    }

    public int getUnlock(int lvl) {
        return pref.getInteger("unlock_" + String.valueOf(lvl-1));
    }

    // save
    public void setScore(int lvl, int val) {
        pref.putInteger("score_" + String.valueOf(lvl-1), val);
        pref.flush();
    }

    public int getScore(int lvl) {
        return pref.getInteger("score_" + String.valueOf(lvl-1));
    }
}

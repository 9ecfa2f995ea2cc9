/*
 * Tests of the Menu on a newly launched app: stored music, sharing, the settings dialog, BACK and
 * the rating prompt. Several tests store settings or progress through Cookie, then call restart so
 * that the Menu reads them as at a new launch.
 */
package com.teltavan.onetlegendsmobileconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.teltavan.onetlegendsmobileconnect.controller.Maps;
import com.teltavan.onetlegendsmobileconnect.controller.Menu;
import com.teltavan.onetlegendsmobileconnect.model.Audio;
import com.teltavan.onetlegendsmobileconnect.model.Cookie;
import com.teltavan.onetlegendsmobileconnect.view.Promote;
import com.teltavan.onetlegendsmobileconnect.view.Setting;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/**
 * The menu and what opens from it.
 */
public class MenuTest extends Game {

    @Test
    public void menuPlaysStoredMusicAsksForAnAdAndPlayOpensTheLevelSelect() throws Exception {
        // By the time the Menu shows after launch, exactly one InterstitialAd log line has been
        // written.
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
        // Music stored as on before the relaunch must make the Menu start playing it.
        new Cookie().setMusic(true);
        restart();
        assertTrue(Audio.music.isPlaying());
        tap(top(), "btplay");
        assertTrue(top() instanceof Maps);
    }

    @Test
    public void shareSendsTheShareTextWithTheStoreAddress() {
        tap(top(), "btshare");
        // phone.opened records started intents in order; the first is the chooser, which wraps the
        // send intent.
        Intent chooser = phone.opened.get(0);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text is SHARE followed directly by the launcher's store address.
        assertEquals(Config.SHARE + get(phone.activity, "GOOGLE_PLAY_URL"), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void settingsToggleStoreAndPlayThenOkOrBackCloseThem() {
        Menu menu = (Menu) top();
        Setting setting = get(menu, "setting");
        tap(menu, "btsetting");
        assertTrue(setting.isVisible());
        // Sound starts on and music off; each tap is stored through Cookie at once, and music
        // starts or stops with it.
        tap(setting, "btsound");
        assertFalse(new Cookie().hasSound());
        tap(setting, "btmusic");
        assertTrue(new Cookie().hasMusic());
        assertTrue(Audio.music.isPlaying());
        tap(setting, "btmusic");
        assertFalse(new Cookie().hasMusic());
        assertFalse(Audio.music.isPlaying());
        tap(setting, "btsound");
        assertTrue(new Cookie().hasSound());
        tap(setting, "btok");
        assertFalse(setting.isVisible());

        tap(menu, "btsetting");
        // BACK while the dialog is open closes only the dialog, not the activity.
        phone.back();
        assertFalse(setting.isVisible());
        assertFalse(phone.activity.isFinishing());
    }

    @Test
    public void backOnTheMenuLeavesTheApp() {
        phone.back();
        assertTrue(phone.activity.isFinishing());
    }

    @Test
    public void menuAsksForARatingOnceTheLastLevelIsUnlocked() throws Exception {
        assertFalse(((Promote) get(top(), "promote")).isVisible());
        // The prompt appears only when level LEVEL, the last one, is stored as open.
        new Cookie().setUnlock(Config.LEVEL, 0);

        restart();
        Promote promote = get(top(), "promote");
        assertTrue(promote.isVisible());
        // Cancel hides the prompt and opens nothing.
        tap(promote, "btcancel");
        assertFalse(promote.isVisible());
        assertTrue(phone.opened.isEmpty());

        restart();
        promote = get(top(), "promote");
        // OK hides the prompt and opens the store page with a view intent.
        tap(promote, "btok");
        assertFalse(promote.isVisible());
        Intent store = phone.opened.get(0);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().endsWith("details?id=com.example.onetlegendsmobileconnect"));

        restart();
        // With the last level open, BACK on the Menu still finishes the activity.
        phone.back();
        assertTrue(phone.activity.isFinishing());
    }
}

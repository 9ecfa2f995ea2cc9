/*
 * Robolectric tests of the app as a whole, on top of Game, whose setup has already launched it and
 * reached the Menu. The first test launches again from scratch to check the launch state. The
 * second drives the launcher's handler messages on the main looper, then its store intents. The
 * third stores progress and settings, relaunches, and reads them back through the Menu and the
 * level select.
 */
package com.teltavan.onetlegendsmobileconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.SoundPool;
import android.os.Looper;
import android.os.Vibrator;

import com.google.android.gms.ads.InterstitialAd;
import com.onesignal.OSNotification;
import com.onesignal.OneSignal;
import com.teltavan.onetlegendsmobileconnect.android.AndroidLauncher;
import com.teltavan.onetlegendsmobileconnect.android.Music_manager;
import com.teltavan.onetlegendsmobileconnect.controller.AdManager;
import com.teltavan.onetlegendsmobileconnect.controller.Maps;
import com.teltavan.onetlegendsmobileconnect.controller.Menu;
import com.teltavan.onetlegendsmobileconnect.controller.Splash;
import com.teltavan.onetlegendsmobileconnect.model.Asset;
import com.teltavan.onetlegendsmobileconnect.model.Audio;
import com.teltavan.onetlegendsmobileconnect.model.Button;
import com.teltavan.onetlegendsmobileconnect.model.C;
import com.teltavan.onetlegendsmobileconnect.model.Cookie;
import com.teltavan.onetlegendsmobileconnect.model.Map;
import com.teltavan.onetlegendsmobileconnect.view.NotificationReceiver;
import com.teltavan.onetlegendsmobileconnect.view.Setting;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

import phone.Phone;

/**
 * The app as a whole: its start, the launcher's services and the progress it stores.
 */
public class AppTest extends Game {

    @Test
    public void startsOnTheSplashAndOpensTheMenuOnceEveryAssetIsLoaded() throws Exception {
        // A fresh start replaces the one made in Game's setup, so the Splash is still on top when
        // it is checked.
        phone = Phone.start();
        assertTrue(top() instanceof Splash);
        // The interstitial is preloaded at launch, so it is already loaded before any screen asks
        // for it.
        assertTrue(AdManager.getInstance().getAd().isLoaded());
        assertTrue(OneSignal.notificationReceivedHandler instanceof NotificationReceiver);
        assertEquals(OneSignal.OSInFocusDisplayOption.None, OneSignal.inFocusDisplaying);
        assertEquals(1280, C.WIDTH);

        // toMenu runs at most 600 frames and stops as soon as the Splash gives way, so every asset
        // checked below must be loaded by then.
        toMenu();
        assertTrue(top() instanceof Menu);
        // Each asset name is also the assertion message, so a failure names the missing file;
        // LOGO, BOARD, LINE_VECTOR and CRUSH are not checked here.
        for (String asset : new String[] {Config.MENU, Config.MAPS, Config.PLAY, Config.BARS, Config.SET_A, Config.SET_B,
                Config.TEXT, Config.TITLE, Config.MUSIC, Config.BONUS, Config.CLICK, Config.COMPLETE, Config.MATCHED,
                Config.GAMEOVER, Config.crushSound})
            assertTrue(asset, Asset.manager.isLoaded(asset));
    }

    @Test
    public void launcherServesTheGamesMessagesAndStoreLinks() {
        InterstitialAd preloaded = AdManager.getInstance().getAd();
        // Message 1 swaps the held ad after a delay that the two idles pin between 1.9 and 2.1
        // seconds: before it the preloaded ad is still held and loaded, after it AdManager holds a
        // new, loaded one.
        AndroidLauncher.handler.sendEmptyMessage(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertTrue(preloaded.isLoaded());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(preloaded.isLoaded());
        assertNotSame(preloaded, AdManager.getInstance().getAd());
        assertTrue(AdManager.getInstance().getAd().isLoaded());

        // Message 2 is measured by the log lines under the InterstitialAd tag, which must grow by
        // exactly one once the looper is drained.
        int shown = ShadowLog.getLogsForTag("InterstitialAd").size();
        AndroidLauncher.handler.sendEmptyMessage(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(shown + 1, ShadowLog.getLogsForTag("InterstitialAd").size());

        AndroidLauncher.handler.sendEmptyMessage(3);
        shadowOf(Looper.getMainLooper()).idle();
        // get with a Class owner reads the static spool field of Music_manager.
        SoundPool crash = get(Music_manager.class, "spool");
        assertTrue(shadowOf(crash).wasResourcePlayed(R.raw.crash));

        // Message 4 must run the vibrator for 500 ms.
        AndroidLauncher.handler.sendEmptyMessage(4);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(500, shadowOf((Vibrator) phone.activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());

        // rating opens the store address held in the activity's GOOGLE_PLAY_URL field with a view
        // intent, while promote opens whatever address it is given.
        phone.activity.rating();
        Intent store = shadowOf(phone.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(get(phone.activity, "GOOGLE_PLAY_URL"), store.getDataString());
        phone.activity.promote("https://example.com/game");
        assertEquals("https://example.com/game", shadowOf(phone.activity).getNextStartedActivity().getDataString());

        // The handler registered at launch joins title and body with a colon and a space; get(0)
        // relies on no earlier log under that tag in this test.
        OneSignal.notificationReceivedHandler.notificationReceived(new OSNotification("New levels", "Come back and play"));
        assertEquals("New levels: Come back and play", ShadowLog.getLogsForTag("NotificationReceiver").get(0).msg);
    }

    @Test
    public void unlockStarsSoundAndMusicSurviveARestart() throws Exception {
        // Level 1 is stored with 3 and level 2 with 0, and level 3 keeps its locked default.
        new Cookie().setUnlock(1, 3);
        new Cookie().setUnlock(2, 0);
        Setting setting = get(top(), "setting");
        // From the defaults (sound on, music off, as MenuTest shows) these taps turn sound off and
        // music on.
        tap(top(), "btsetting");
        tap(setting, "btsound");
        tap(setting, "btmusic");

        // The relaunch rebuilds every screen, so the music, the sound button and the open levels
        // below can only come from stored data.
        restart();
        assertTrue(Audio.music.isPlaying());
        setting = get(top(), "setting");
        assertTrue(((Button) get(setting, "btsound")).isFlipped());
        tap(top(), "btplay");
        assertTrue(top() instanceof Maps);
        // page1 holds levels 1 to PAGE, so indexes 0 and 1 are the two levels stored above.
        Map[] page = get(top(), "page1");
        assertFalse(page[0].isLocked());
        assertFalse(page[1].isLocked());
        assertTrue(page[2].isLocked());
        assertEquals(3, new Cookie().getUnlock(1));
    }
}

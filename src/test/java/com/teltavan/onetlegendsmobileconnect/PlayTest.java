package com.teltavan.onetlegendsmobileconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.SoundPool;
import android.os.Vibrator;

import com.badlogic.gdx.graphics.Texture;
import com.teltavan.onetlegendsmobileconnect.android.Music_manager;
import com.teltavan.onetlegendsmobileconnect.controller.Maps;
import com.teltavan.onetlegendsmobileconnect.controller.Menu;
import com.teltavan.onetlegendsmobileconnect.controller.Play;
import com.teltavan.onetlegendsmobileconnect.model.Card;
import com.teltavan.onetlegendsmobileconnect.model.Cookie;
import com.teltavan.onetlegendsmobileconnect.model.Level;
import com.teltavan.onetlegendsmobileconnect.model.Map;
import com.teltavan.onetlegendsmobileconnect.view.Complete;
import com.teltavan.onetlegendsmobileconnect.view.LineRender;
import com.teltavan.onetlegendsmobileconnect.view.Pause;
import com.teltavan.onetlegendsmobileconnect.view.Secret;
import com.teltavan.onetlegendsmobileconnect.view.Toast;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Playing a level: matching, the hint, secret tiles, pause, and its end.
 */
public class PlayTest extends Game {

    /**
     * Collects the values of the visible cards in row order; sorted, it compares boards whatever
     * the layout, and unsorted, it tells whether the layout changed.
     */
    private static List<Integer> values(Card[][] cards, boolean sorted) {
        List<Integer> values = new ArrayList<>();
        for (Card[] row : cards) for (Card c : row) if (c.isVisible()) values.add(c.getValue());
        if (sorted) Collections.sort(values);
        return values;
    }

    /**
     * Returns the first visible card, in row order, whose value is positive and not notValue, or
     * null; secret tiles (negative) are skipped, and passing 0 excludes no positive value.
     */
    private static Card shown(Card[][] cards, int notValue) {
        for (Card[] row : cards) for (Card c : row) if (c.isVisible() && c.getValue() > 0 && c.getValue() != notValue) return c;
        return null;
    }

    private static float time(Play play) {
        return get(play, "time");
    }

    private static boolean is(Play play, String flag) {
        return get(play, flag);
    }

    @Test
    public void theClockStartsAfterTheToastAndPairsVanishOrVibrate() {
        tap(top(), "btplay");
        // The first tile of the maps' first page opens level 1, whose opening toast announces 180
        // s.
        tap(((Map[]) get(top(), "page1"))[0]);
        Play play = (Play) top();
        Toast toast = get(play, "toast");
        assertEquals(Config.TOAST + "180s!", get(toast, "text"));
        // While the toast is up the clock holds at 180 through 30 frames; only after it is tapped
        // away does it run down.
        phone.frames(30);
        assertEquals(180, time(play), 0);
        tap(toast);
        phone.frames(30);
        assertTrue(time(play) < 180);

        // Both cards of a connectable pair vanish on the second tap, and the next frame draws the
        // joining line and plays the crash sound.
        Card[] pair = pair(play);
        tap(pair[0]);
        tap(pair[1]);
        assertFalse(pair[0].isVisible() || pair[1].isVisible());
        phone.frames(1);
        assertTrue(((LineRender) get(play, "linerender")).isVisible());
        assertTrue(shadowOf((SoundPool) get(Music_manager.class, "spool")).wasResourcePlayed(R.raw.crash));

        Card[][] cards = get(play, "cards");
        // b's value differs from a's, so the second tap is refused: both stay shown, neither stays
        // selected, and the phone vibrates 500 ms.
        Card a = shown(cards, 0);
        Card b = shown(cards, a.getValue());
        tap(a);
        tap(b);
        assertTrue(a.isVisible() && b.isVisible());
        assertFalse(a.isSelected() || b.isSelected());
        assertEquals(500, shadowOf((Vibrator) phone.activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }

    @Test
    public void afterAMatchTheBoardPullsByTheLevelsRule() {
        // level % RULE picks where the shown cards move: 0 down, 2 left, 3 right, 4 up, 1 nowhere
        int[][] rules = {{5, 1, 0}, {2, 0, -1}, {3, 0, 1}, {4, -1, 0}, {1, 0, 0}};
        // Each row is {level, row step, column step}: once settled, every visible card at (i, j)
        // must have a visible card at (i + step, j + step), so for level 2, {2, 0, -1}, the cards
        // have packed to the left.
        for (int[] rule : rules) {
            Play play = play(rule[0]);
            Card[][] cards = get(play, "cards");
            // Two neighbours in one row given equal values are sure to connect, so the match does
            // not depend on the dealt board.
            Card a = cards[2][4], b = cards[2][5];
            a.setValue(1);
            b.setValue(1);
            tap(a);
            tap(b);
            while (is(play, "matched")) phone.frames(1);
            for (int i = 0; i < cards.length; i++)
                for (int j = 0; j < cards[i].length; j++) {
                    int k = i + rule[1], l = j + rule[2];
                    if (cards[i][j].isVisible() && k >= 0 && l >= 0 && k < cards.length && l < cards[i].length)
                        assertTrue("level " + rule[0], cards[k][l].isVisible());
                    // the matched pair's selection left with its tiles
                    assertFalse("level " + rule[0], cards[i][j].isVisible() && cards[i][j].isSelected());
                }
            // Only with no pull do a and b stay empty; any other rule slides a card into at least
            // one of their slots.
            assertEquals(rule[1] == 0 && rule[2] == 0, !a.isVisible() && !b.isVisible());
            Card[] next = pair(play);
            tap(next[0]);
            tap(next[1]);
            assertFalse("level " + rule[0], next[0].isVisible() || next[1].isVisible());
            // The level is left through its pause dialog before the next rule starts another.
            tap(play, "btpause");
            tap(get(play, "pause"), "btmenu");
            phone.back();
        }
    }

    @Test
    public void withNoPairLeftTheBoardReshuffles() {
        Play play = play(1);
        Card[][] cards = get(play, "cards");
        // Values from 100 upward are all distinct, so the only pair left is the two 7s placed
        // apart among shown cards, and no connectable pair exists.
        int value = 100;
        for (Card[] row : cards) for (Card c : row) c.setValue(value++);
        // one pair, walled in by shown cards
        cards[1][3].setValue(7);
        cards[3][8].setValue(7);
        List<Integer> before = values(cards, true);
        assertNull(pair(play));
        // One frame lets Play notice the dead board and reshuffle; the sorted values are
        // unchanged, so the same cards were only rearranged.
        phone.frames(1);
        assertNotNull(pair(play));
        assertEquals(before, values(cards, true));
    }

    @Test
    public void theHintWaitsForItsCooldownThenShowsAConnectablePair() {
        Play play = play(1);
        // A hint asked for during the cooldown shows a toast with the cooldown in seconds instead
        // of a pair.
        tap(play, "bthint");
        Toast toast = get(play, "toast");
        assertTrue(toast.isVisible());
        assertEquals(Config.HINT + Config.COOL + "s!", get(toast, "text"));
        tap(toast);
        // After Config.COOL seconds the hint flips exactly two cards of equal value, and
        // checkTwoPoints can join them under the level's rule.
        phone.waitFor(Config.COOL);
        tap(play, "bthint");
        List<Card> flipped = new ArrayList<>();
        Card[][] cards = get(play, "cards");
        for (Card[] row : cards) for (Card c : row) if (c.isFlipped()) flipped.add(c);
        assertEquals(2, flipped.size());
        assertEquals(flipped.get(0).getValue(), flipped.get(1).getValue());
        assertNotNull(Functions.checkTwoPoints(flipped.get(0).getPoint(), flipped.get(1).getPoint(), cards, get(play, "level")));
    }

    @Test
    public void secretTilesOpenTheirBonusAndOkAppliesIt() {
        Play play = play(1);
        Card[][] cards = get(play, "cards");
        int secrets = 0;
        // Values from -1 to -4 are the secret tiles, and level 1 deals two of them.
        for (Card[] row : cards) for (Card c : row) if (c.getValue() < 0 && c.getValue() >= -4) secrets++;
        assertEquals(2, secrets);

        // Each bonus type is planted on a shown card in turn, with the clock set to 100 so a time
        // bonus is measurable.
        for (int type = 1; type <= 4; type++) {
            set(play, "time", 100f);
            Card card = shown(cards, 0);
            card.setValue(-type);
            List<Integer> before = values(cards, false);
            tap(card);
            Secret secret = get(play, "secret");
            assertTrue(secret.isVisible());
            // The open secret dialog freezes the clock, so the time stays exactly 100.
            assertEquals(100, time(play), 0);
            tap(secret, "btok");
            // OK resets type to 0 and applies the bonus: 1 adds Config.TIME, 2 shows three fewer
            // cards, 3 sets the cooldown to Config.DEC, 4 reorders the cards once the secret's own
            // value is dropped.
            assertEquals(0, (int) get(play, "type"));
            if (type == 1) assertEquals(100 + Config.TIME, time(play), 0.1);
            if (type == 2) assertEquals(before.size() - 3, values(cards, false).size());
            if (type == 3) assertEquals(Config.DEC, (int) get(play, "cooldown"));
            if (type == 4) {
                before.remove(Integer.valueOf(-type));
                assertNotEquals(before, values(cards, false));
            }
        }
    }

    @Test
    public void pauseStopsTheClockUntilResumeAndOffersReplayAndLeave() {
        Play play = play(1);
        tap(play, "btpause");
        Pause pause = get(play, "pause");
        assertTrue(is(play, "paused"));
        // a tap beside the dialog's buttons asks for no ad
        int ads = ShadowLog.getLogsForTag("InterstitialAd").size();
        // Ads are counted before this tap and again after 2.1 s.
        phone.tap(640, 150);
        phone.waitFor(2.1f);
        assertEquals(ads, ShadowLog.getLogsForTag("InterstitialAd").size());
        // While paused, 30 frames leave the clock where it was; after resume it runs again.
        float time = time(play);
        phone.frames(30);
        assertEquals(time, time(play), 0);
        tap(pause, "btresume");
        assertFalse(is(play, "paused"));
        phone.frames(30);
        assertTrue(time(play) < time);

        // BACK opens the same pause as the button.
        phone.back();
        assertTrue(is(play, "paused"));
        // a new level loads no texture of its own
        int textures = Texture.getNumManagedTextures();
        // Replay builds a new Play for the same level number.
        tap(pause, "btreplay");
        assertEquals(textures, Texture.getNumManagedTextures());
        Play again = (Play) top();
        assertNotSame(play, again);
        assertEquals(1, ((Level) get(again, "level")).getLevel());

        tap(again, "toast");
        // Sending the app to the background pauses the running game.
        phone.pause();
        assertTrue(is(again, "paused"));
        phone.resume();
        // Menu from the pause dialog leads to the maps screen.
        tap(get(again, "pause"), "btmenu");
        assertTrue(top() instanceof Maps);
    }

    @Test
    public void aClearedBoardStoresStarsUnlocksTheNextLevelAndOffersIt() {
        Play play = play(1);
        Card[] last = pair(play);
        // Hiding every card but one pair makes that match clear the board.
        for (Card[] row : (Card[][]) get(play, "cards")) for (Card c : row) if (c != last[0] && c != last[1]) c.setVisible(false);
        int ads = ShadowLog.getLogsForTag("InterstitialAd").size();
        tap(last[0]);
        tap(last[1]);
        assertTrue(is(play, "ended") && is(play, "finished"));
        // Level 1 stores 3 and level 2 still reads 0, yet level 2's map tile below is unlocked.
        assertEquals(3, new Cookie().getUnlock(1));
        assertEquals(0, new Cookie().getUnlock(2));
        phone.waitFor(2.1f);
        // One ad is shown after the end, and starting the next level shows another.
        assertEquals(ads + 1, ShadowLog.getLogsForTag("InterstitialAd").size());

        tap(get(play, "complete"), "btnext");
        assertEquals(2, ((Level) get(top(), "level")).getLevel());
        phone.waitFor(2.1f);
        assertEquals(ads + 2, ShadowLog.getLogsForTag("InterstitialAd").size());
        phone.back();
        Map[] page1 = get(top(), "page1");
        assertFalse(page1[1].isLocked());
    }

    @Test
    public void theLastLevelEndsWithoutNextAndItsMenuOpensTheMenu() {
        Play play = play(Config.LEVEL);
        // With every card hidden, one frame ends the last level.
        for (Card[] row : (Card[][]) get(play, "cards")) for (Card c : row) c.setVisible(false);
        phone.frames(1);
        Complete complete = get(play, "complete");
        phone.waitFor(2.1f);
        int ads = ShadowLog.getLogsForTag("InterstitialAd").size();
        // On the last level Next stays on the same Play and shows no ad, and Menu opens the menu
        // rather than the maps.
        tap(complete, "btnext");
        assertTrue(top() == play);
        phone.waitFor(2.1f);
        assertEquals(ads, ShadowLog.getLogsForTag("InterstitialAd").size());
        tap(complete, "btmenu");
        assertTrue(top() instanceof Menu);
    }

    @Test
    public void whenTheTimeRunsOutTheLevelFailsWithReplayAndMenu() {
        Play play = play(1);
        set(play, "time", 0.5f);
        // Half a second left runs out within a second of frames: ended but not finished, titled
        // Failed.
        phone.waitFor(1);
        assertTrue(is(play, "ended"));
        assertFalse(is(play, "finished"));
        Complete complete = get(play, "complete");
        assertEquals("Failed", get(complete, "title"));
        tap(complete, "btreplay");
        Play again = (Play) top();
        assertNotSame(play, again);

        tap(again, "toast");
        set(again, "time", 0.5f);
        // A second timeout of the replayed level leads from Menu to the maps screen.
        phone.waitFor(1);
        tap(get(again, "complete"), "btmenu");
        assertTrue(top() instanceof Maps);
    }
}

/*
 * Drives the level select from the Menu with fresh progress, where only level 1 is open. A locked
 * tile does nothing, and the page buttons light one at a time. Exit and BACK both return to the
 * Menu, and an open tile starts Play on its level.
 */
package com.teltavan.onetlegendsmobileconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.teltavan.onetlegendsmobileconnect.controller.Maps;
import com.teltavan.onetlegendsmobileconnect.controller.Menu;
import com.teltavan.onetlegendsmobileconnect.controller.Play;
import com.teltavan.onetlegendsmobileconnect.model.Button;
import com.teltavan.onetlegendsmobileconnect.model.Level;
import com.teltavan.onetlegendsmobileconnect.model.Map;

import org.junit.Test;

/**
 * The level select.
 */
public class MapsTest extends Game {

    @Test
    public void levelSelectPagesReturnsAndStartsOpenLevelsOnly() {
        tap(top(), "btplay");
        Maps maps = (Maps) top();
        Map[] page1 = get(maps, "page1");
        assertFalse(page1[0].isLocked());
        assertTrue(page1[1].isLocked());
        // A tap on locked level 2 leaves the level select on top.
        tap(page1[1]);
        assertTrue(top() instanceof Maps);

        tap(maps, "btpage5");
        // The page buttons act as tabs: only the chosen one is flipped.
        assertTrue(((Button) get(maps, "btpage5")).isFlipped());
        assertFalse(((Button) get(maps, "btpage1")).isFlipped());
        tap(maps, "btpage1");

        tap(maps, "btexit");
        assertTrue(top() instanceof Menu);
        tap(top(), "btplay");
        // BACK on the level select returns to the Menu, just as btexit does.
        phone.back();
        assertTrue(top() instanceof Menu);

        tap(top(), "btplay");
        tap(((Map[]) get(top(), "page1"))[0]);
        assertTrue(top() instanceof Play);
        assertEquals(1, ((Level) get(top(), "level")).getLevel());
    }
}

/*
 * Plain JUnit tests of the path search and the swap in Functions on a level 1 board built by hand.
 * Each card is 100 x 100, column j at x = 100 j and row i at y = 500 - 100 i, so row 0 is highest
 * on screen. Every card holds value 1 and starts shown; tests hide cells to open paths.
 */
package com.teltavan.onetlegendsmobileconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.teltavan.onetlegendsmobileconnect.model.Card;
import com.teltavan.onetlegendsmobileconnect.model.Level;
import com.teltavan.onetlegendsmobileconnect.model.Line;
import com.teltavan.onetlegendsmobileconnect.model.Point;

import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Proxy;

/**
 * The connection rule on level 1's 5 x 12 grid, every card shown unless a test hides it.
 */
public class FunctionsTest {

    /**
     * Level 1 takes the first grid size: 5 rows of 12 columns.
     */
    private final Level level = new Level(1);
    private Card[][] cards;

    /**
     * The proxy answers WIDTH for getWidth and HEIGHT for every other method, so Ratio() is
     * min(1280 / 1280, 800 / 800) = 1 and Woff() and Hoff() are 0.
     */
    @Before
    public void fullBoard() {
        // a screen of the layout's size, so a layout unit is a pixel
        Gdx.graphics = (Graphics) Proxy.newProxyInstance(Graphics.class.getClassLoader(), new Class<?>[] {Graphics.class},
                (proxy, method, args) -> method.getName().equals("getWidth") ? Config.WIDTH : Config.HEIGHT);
        cards = new Card[level.getRow()][level.getColumn()];
        // For example, card (2, 3) sits at x 300, y 300, so its centre is (350, 350).
        for (int i = 0; i < level.getRow(); i++)
            for (int j = 0; j < level.getColumn(); j++)
                cards[i][j] = new Card(100 * j, 500 - 100 * i, 100, 100, 1, new TextureRegion(), null, new Point(i, j));
    }

    /**
     * cells is read as row, column pairs, so it must have an even length.
     */
    private void hide(int... cells) {
        for (int k = 0; k < cells.length; k += 2) cards[cells[k]][cells[k + 1]].setVisible(false);
    }

    private Line[] connect(int i1, int j1, int i2, int j2) {
        return Functions.checkTwoPoints(new Point(i1, j1), new Point(i2, j2), cards, level);
    }

    /**
     * One- and two-segment results keep null entries, so this counts only the real segments.
     */
    private static int segments(Line[] lines) {
        int n = 0;
        for (Line l : lines) if (l != null) n++;
        return n;
    }

    @Test
    public void neighboursAndCellsAcrossHiddenCardsConnectStraight() {
        // Neighbours connect with no cell between them; (2, 3) to (2, 6) fails while (2, 4) and
        // (2, 5) are shown and connects straight once they are hidden.
        assertEquals(1, segments(connect(2, 3, 2, 4)));
        assertNull(connect(2, 3, 2, 6));
        hide(2, 4, 2, 5);
        Line[] lines = connect(2, 3, 2, 6);
        assertEquals(1, segments(lines));
        assertTrue(lines[0].p1.equal(new Point(2, 3)) && lines[0].p2.equal(new Point(2, 6)));
    }

    @Test
    public void oneTurnGoesThroughAHiddenCorner() {
        // The corner (a.x, b.y) = (1, 4) is tried before (3, 1), so the turn is found there.
        assertNull(connect(1, 1, 3, 4));
        hide(1, 2, 1, 3, 1, 4, 2, 4);
        Line[] lines = connect(1, 1, 3, 4);
        assertEquals(2, segments(lines));
        assertTrue(lines[0].p2.equal(new Point(1, 4)));
    }

    @Test
    public void twoTurnsTakeTheShortestFreeDetour() {
        // out of row 2 into row 3, across and back: a U inside the grid
        hide(3, 2, 3, 3, 3, 4, 3, 5, 3, 6);
        // Straight and one-turn both fail, and only row 3 gives a free detour: 1 + 4 + 1 = 6
        // cells; row -1 is blocked by (1, 2) and (0, 2).
        Line[] lines = connect(2, 2, 2, 6);
        assertEquals(3, segments(lines));
        assertTrue(lines[1].p1.equal(new Point(3, 2)) && lines[1].p2.equal(new Point(3, 6)));
    }

    @Test
    public void aPathMayRunOneCellBeyondTheBorder() {
        // Row -1 lies off the grid, where isEmpty counts every point as free: the path goes up 1,
        // across 7 and down 1.
        Line[] lines = connect(0, 1, 0, 8);
        assertEquals(3, segments(lines));
        assertEquals(-1, lines[1].p1.x);
        assertEquals(-1, lines[1].p2.x);
        // The same holds for columns: (2, 0) and (4, 0) connect through column -1.
        assertEquals(3, segments(connect(2, 0, 4, 0)));
        // and on screen that row lies one card above row 0's centres
        Line[] screen = Functions.convertLines(lines, cards, level);
        // (-1, 1) is placed from the nearest card (0, 1) at y 500: 500 + 100 × (0 + 1 + 0.5) =
        // 650, and x = 100 + 100 × 0.5 = 150.
        assertEquals(650, screen[1].p1.y);
        assertEquals(150, screen[1].p1.x);
    }

    @Test
    public void aCardWalledInByShownCardsConnectsToNothing() {
        // All four neighbours of (2, 5) are shown, so no path can leave it.
        assertNull(connect(2, 5, 2, 8));
        assertNull(connect(1, 1, 3, 10));
        // a hidden cell that is not on any path does not help
        hide(4, 11);
        assertNull(connect(2, 5, 2, 8));
    }

    @Test
    public void swappedCellsTradeTheirTilesButKeepTheirPlaces() {
        // The swap moves the given value 7 and the hidden state to (0, 0), while both cards keep
        // their positions and points.
        Card a = cards[0][0], b = cards[4][11];
        TextureRegion face = b.getFront();
        b.setValue(7);
        b.setVisible(false);
        Functions.swapTwoCards(0, 0, 4, 11, cards);
        assertEquals(7, a.getValue());
        assertEquals(face, a.getFront());
        assertTrue(!a.isVisible() && b.isVisible());
        assertEquals(1, b.getValue());
        assertTrue(a.getPoint().equal(new Point(0, 0)));
        assertEquals(0, a.getX(), 0);
    }
}

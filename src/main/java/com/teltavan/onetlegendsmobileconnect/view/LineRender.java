/*
 * Draws the straight segments that join a connected pair of cards, for a limited time. A caller
 * arms it with setTimer, and update counts the timer down by frame time and keeps the lines
 * visible while time remains. render stretches one line texture along up to three axis-aligned
 * segments. The origin of the last segment drawn is left in the static x and y, which every
 * instance shares.
 */
package com.teltavan.onetlegendsmobileconnect.view;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.teltavan.onetlegendsmobileconnect.Config;
import com.teltavan.onetlegendsmobileconnect.model.Asset;
import com.teltavan.onetlegendsmobileconnect.model.Line;
import com.teltavan.onetlegendsmobileconnect.model.Point;

//*****************************************************************************
//
// This class is to display the line when matching pairs of cards are connected.
//
//*****************************************************************************

public class LineRender {

    //================================ Variables ==============================

    private Texture line = Asset.manager.get(Config.LINE_VECTOR, Texture.class);

    private float timer = 0;
    private boolean visible = false;
    /**
     * Must hold at least three entries when not null, since render reads indexes 0 to 2; null
     * entries are skipped.
     */
    private Line[] lines;

    public static float x, y;

    //================================ Constructor ============================

    public LineRender(Line[] lines) {
        this.lines = lines;
    }

    //================================ Logics =================================

    public void update(float dt) {
        // If the timer started more than 0.
        if(timer > 0) {
            // A timer of zero or less changes nothing, so the lines show only after a positive
            // setTimer and hide on the frame time runs out; e.g. 0.5 with 0.2 per frame hides on
            // the third frame.
            visible = true;
            timer -= dt;
            if(timer <= 0) {
                visible = false;
            }
        }
    }

    public void render(SpriteBatch sb, int size) {
        if(visible && lines != null) {
            if(lines[0] != null) {
                drawLine(lines[0], sb, size);
            }
            if(lines[1] != null) {
                drawLine(lines[1], sb, size);
            }
            if(lines[2] != null) {
                drawLine(lines[2], sb, size);
            }
        }
    }

    private void drawLine(Line dl, SpriteBatch sb, int size) {
        // Only axis-aligned segments are drawn; points that share neither x nor y draw nothing and
        // leave the static x and y unchanged.
        Point p1 = dl.p1;
        Point p2 = dl.p2;

        // If x values of the two points are equal, draw a vertical line.
        if(p1.x == p2.x) {
            if(p1.y > p2.y) {
                // The rectangle starts at the lower point and is centred on the line by half of
                // size using integer division, so size 9 shifts it by 4.
                sb.draw(line, p2.x - (size / 2), p2.y, size, p1.y - p2.y);
                x = p1.x - (size / 2);
                y = p2.y;
            } else {
                sb.draw(line, p1.x - (size / 2), p1.y, size, p2.y - p1.y);
                x = p1.x - (size / 2);
                y = p1.y;
            }
        // If y values of the two points are equal, draw a horizontal line.
        } else if(p1.y == p2.y) {
             if(p1.x > p2.x) {
                 sb.draw(line, p2.x, p2.y - (size / 2), p1.x - p2.x, size);
                 x = p2.x;
                 y = p2.y - (size / 2);
            } else {
                 sb.draw(line, p1.x, p1.y - (size / 2), p2.x - p1.x, size);
                 x = p1.x;
                 y = p2.y - (size / 2);
            }
        }
    }

    //================ Public Functions =================

    public void setTimer(float timer) {
        this.timer = timer;
    }

    public float getTimer() {
        return timer;
    }

    public boolean isVisible() {
        return visible;
    }
}

package com.teltavan.onetlegendsmobileconnect.model;

import com.teltavan.onetlegendsmobileconnect.Config;

import java.util.ArrayList;
import java.util.Collections;

/**
 * One level's board: its grid grows with the level through the three sizes Board centres, and it
 * holds every tile in pairs, plus a few secret tiles (0), in random order.
 */
public class Level {

    // columns, rows, card width and card height for each grid size; the cards fill a 1200 x 600
    // board less Board's side offsets
    private static final float[][] SIZES = {{12, 5, 92, 120}, {13, 6, 84, 100}, {14, 7, 1116 / 14f, 600 / 7f}};

    // tile faces 1..FACES in SET_A and SET_B
    private static final int FACES = 12;

    private static final int SECRETS = 2;

    private int level;
    private float[] size;

    public Level(int lvl) {
        level = lvl;
        size = SIZES[(lvl - 1) * SIZES.length / Config.LEVEL];
    }

    public int getLevel() {return level;}

    public int getColumn() {return (int) size[0];}

    public int getRow() {return (int) size[1];}

    public float getWidth() {return size[2];}

    public float getHeight() {return size[3];}

    // three seconds a cell
    public int getTime() {return getRow() * getColumn() * 3;}

    public ArrayList<Integer> getValues() {
        ArrayList<Integer> values = new ArrayList<Integer>();
        int pairs = (getRow() * getColumn() - SECRETS) / 2;
        for(int i = 0; i < pairs; i++) {
            values.add(i % FACES + 1);
            values.add(i % FACES + 1);
        }
        for(int i = 0; i < SECRETS; i++) values.add(0);
        Collections.shuffle(values);
        return values;
    }
}

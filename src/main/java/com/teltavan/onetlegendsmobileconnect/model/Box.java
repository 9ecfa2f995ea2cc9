package com.teltavan.onetlegendsmobileconnect.model;

import com.teltavan.onetlegendsmobileconnect.Config;

/**
 * Rectangle in screen units; every coordinate and size passed in is multiplied by Config.Ratio().
 */
public class Box{

    // given coordinate and width and height
    // make the assumption that its position may move

    // begin line!!

    // ASSUMPTION
    public float x;
    public float y;

    // base line!!
    protected float baseX;
    protected float baseY;
    protected float width;
    protected float height;

    // construct the box
    public Box(float startX, float startY, float w, float h) {
        baseX = startX * Config.Ratio();
        baseY = startY * Config.Ratio();
        height = h * Config.Ratio();
        width = w * Config.Ratio();

        // x and y are the drawn position and may move, while baseX and baseY stay the hit-test
        // origin used by contain().
        x = startX * Config.Ratio();
        y = startY * Config.Ratio();
    }

    // determining if the button is being touched
    public boolean contain(float x, float y) {

        // do not forget the base line
        return (x > baseX && x < baseX + width
                && y > baseY && y < baseY + height);
    }

    // setter

    public void setXY(float x, float y) {
        // Only the hit-test base line moves here; x and y keep their old values.
        baseX = x * Config.Ratio();
        baseY = y * Config.Ratio();
    }


    public void setWH(float w, float h) {
        height = h * Config.Ratio();
        width = w * Config.Ratio();
    }

    // getter

    public float getX() {return baseX;}

    public float getY() {return baseY;}

    public float getWidth() {return width;}

    public float getHeight() {return height;}
}

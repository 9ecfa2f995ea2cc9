/*
 * A playing card box that holds a value, a grid point and two texture regions. update runs a
 * countdown that keeps the card face up. render draws it either as its bare front or as a back
 * frame with the front inset.
 */
package com.teltavan.onetlegendsmobileconnect.model;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.teltavan.onetlegendsmobileconnect.Config;

public class Card extends Box {

    // another game element say hello
    private int value;
    /**
     * Seconds left to show the card flipped; zero or less means no countdown is running.
     */
    private float timer;
    private boolean flipped;
    private boolean selected;
    private boolean visible;
    private TextureRegion front;
    private TextureRegion back;
    private Point point;

    // how do u do
    public Card(float x, float y, float w, float h, int value, TextureRegion front, TextureRegion back, Point point) {
        super(x, y, w, h);

        this.flipped = false;
        this.selected = false;
        this.visible = true;
        this.timer = 0;

        this.value = value;
        // let other know me
        this.front = front;
        this.back = back;
        this.point = point;
    }

    // while the timer runs the card stays flipped
    public void update(float dt) {
        // While the countdown runs, flipped is forced true every frame, so setFlipped has no
        // lasting effect until the timer ends; for example, timer 0.5 with dt 0.2 goes to 0.3,
        // then 0.1, then -0.1, and the card turns back on that third frame.
        if(timer > 0) {
            flipped = true;
            timer -= dt;
            if(timer <= 0) flipped = false;
        }
    }

    public void render(SpriteBatch sb) {

        // vertical offset to center the square front inside the card
        float offset = (height - width) / 2;

        // A hidden card is still drawn while its timer runs; with width 80 and height 100 the
        // offset is 10, which centres the square front vertically.
        if(visible || timer > 0) {
            if(flipped)
                sb.draw(front, x, y + offset, width, width);
            else {
                sb.draw(back, x, y, width, height);
                sb.draw(front, x + 4 * Config.Ratio(), y + offset + 4 * Config.Ratio(), width - 4 * Config.Ratio(), width - 4 * Config.Ratio());
            }
        }
    }


    public int getValue() {return this.value;}
    public boolean isVisible() {return visible;}
    public boolean isSelected() {return selected;}
    public boolean isFlipped() {return flipped;}



    public void setVisible(boolean visible) {this.visible = visible;}
    public void setSelected(boolean selected) {this.selected = selected;}
    public void setFlipped(boolean flipped) {this.flipped = flipped;}
    public void setValue(int value) {this.value = value;}
    public void setTimer(float timer) {this.timer = timer;}
    public void setFront(TextureRegion front) {this.front = front;}

    public TextureRegion getFront() {return this.front;}
    public TextureRegion getBack(){ return this.back; }
    public Point getPoint() {return this.point;}
    public void setPoint(Point point) {this.point = point;}
}

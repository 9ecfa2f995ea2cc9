/*
 * A clickable image box that draws its front region, or its back one when flipped, and draws
 * nothing while hidden.
 */
package com.teltavan.onetlegendsmobileconnect.model;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Button extends Box {

    // you see me you click me

    private boolean visible = true;
    private boolean flipped = false;
    /**
     * Only stored here; nothing in this class sets or reads it besides its two accessors.
     */
    private boolean touched = false;
    private TextureRegion front;
    private TextureRegion back;

    // when you call me this box becomes mine
    public Button(float x, float y, float w, float h, TextureRegion front, TextureRegion back) {
        super(x, y, w, h);
        this.front = front;
        this.back = back;
    }

    public void update(float dt) {
        }

    // let me fancy it
    public void render(SpriteBatch sb) {
        // Drawing uses the Box x and y fields, which setXY does not move, while contain tests the
        // base position, so after setXY the drawn picture and the touch area can sit in different
        // places.
        if(visible) {
            if(flipped)
                sb.draw(back, x , y, width, height);
            else
                sb.draw(front, x , y, width, height);
        }
    }


    // setter
    public void setTouched(boolean val) {
        touched = val;
    }

    public boolean isTouched() {return touched;}

    public void setVisible(boolean val) {visible = val;}

    public boolean isVisible() {return visible;}

    public void setFlipped(boolean val) {
        flipped = val;
    }

    public boolean isFlipped() {return flipped;}

    public void setFront(TextureRegion front) {this.front = front;}

    public void setBack(TextureRegion back) {this.back = back;}
}

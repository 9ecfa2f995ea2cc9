/*
 * Shows a framed text message that stays until it is tapped. It starts visible. The caller calls
 * handler each frame and render to draw it, and drops or hides it once isVisible returns false.
 */
package com.teltavan.onetlegendsmobileconnect.view;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Align;
import com.teltavan.onetlegendsmobileconnect.Config;
import com.teltavan.onetlegendsmobileconnect.model.Asset;
import com.teltavan.onetlegendsmobileconnect.model.Box;

public class Toast extends Box {

    private TextureAtlas play;

    private BitmapFont font;

    private TextureRegion frame;

    private String text;

    private boolean visible;

    public Toast(float x, float y, float w, float h, String text){
        super(x,y,w,h);

        play = Asset.manager.get(Config.PLAY, TextureAtlas.class);

        font = Asset.manager.get(Config.TEXT, BitmapFont.class);

        frame = new TextureRegion(play.findRegion("toast"));

        this.text = text;

        // Linear filtering keeps the font smooth when render scales it by Config.Ratio().
        font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        visible = true;

    }

    public void render(SpriteBatch sb){
        sb.draw(frame, x, y, width, height);

        font.setColor(Color.WHITE);
        font.getData().setScale(1.1f * Config.Ratio());
        // The text is left aligned and wraps within a width of 420 times Config.Ratio().
        font.draw(sb, text, x + (200 * Config.Ratio()), y + (180 * Config.Ratio()), 420 * Config.Ratio(), Align.left, true);
    }

    public void handler(){

        if(Gdx.input.justTouched()){

            float _x = Gdx.input.getX();

            float _y = Gdx.graphics.getHeight() - Gdx.input.getY();

            // The whole toast area is the touch target, tested with the bottom-up y computed
            // above; a tap outside it does nothing.
            if(contain(_x,_y)){
                visible = false;
            }
        }
    }

    public void setVisible(boolean val){visible = val;}
    public boolean isVisible(){return visible;}
}

/*
 * Shows a fixed "Rate It" dialog with OK and cancel buttons and reports which one a tap hit. It
 * starts hidden. The caller turns it on with setVisible, calls handler each frame to read the
 * answer, and draws it with render, which does not check visible itself. A hit on either button
 * hides the dialog, so isVisible turning false marks that the user has answered.
 */
package com.teltavan.onetlegendsmobileconnect.view;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Align;
import com.teltavan.onetlegendsmobileconnect.Config;
import com.teltavan.onetlegendsmobileconnect.model.Asset;
import com.teltavan.onetlegendsmobileconnect.model.Box;
import com.teltavan.onetlegendsmobileconnect.model.Button;

public class Promote extends Box{

    private TextureAtlas menu;

    private TextureRegion dialog;

    private BitmapFont font, txtfont;

    private Button btok, btcancel;

    private String text;

    private boolean visible;

    public Promote(float x, float y, float w, float h){
        super(x,y,w,h);

        menu = Asset.manager.get(Config.MENU, TextureAtlas.class);

        dialog = new TextureRegion(menu.findRegion("dialog"));

        font = Asset.manager.get(Config.TITLE, BitmapFont.class);

        txtfont = Asset.manager.get(Config.TEXT, BitmapFont.class);

        // Both the normal and the second state of each button use the same atlas region, so
        // pressing does not change its look here.
        btok = new Button(x+ 120, y + 30, 190, 65, menu.findRegion("btok"), menu.findRegion("btok"));

        btcancel = new Button(x + 360, y + 30, 190, 65, menu.findRegion("btcancel"), menu.findRegion("btcancel"));

        text = "If you  love our game please take a moment to rate it";

        visible = false;
    }

    public boolean handler(){

        // Only the first frame of a touch counts, so holding a finger down does not answer twice.
        if(Gdx.input.justTouched()){
            float _x = Gdx.input.getX();

            // Screen y grows downward, so it is flipped against the screen height to match the
            // bottom-up y that contain is tested with; a tap at y=100 on a 720-high screen becomes
            // 620.
            float _y = Gdx.graphics.getHeight() - Gdx.input.getY();

            if(btok.contain(_x, _y)){
                visible = false;

                return true;
            }else if(btcancel.contain(_x, _y)){
                visible = false;

                // Cancel returns false just like no tap at all, so the caller must check isVisible
                // to tell a cancel from nothing happening.
                return false;
            }
        }

        return false;
    }

    public void render(SpriteBatch sb){
        sb.setColor(1,1,1,1);
        sb.draw(dialog,x,y,width,height);

        font.setColor(Color.valueOf(Config.HD_DIALOG));
        font.getData().setScale(1.6f  * Config.Ratio());
        font.draw(sb, "Rate It", x  + ( 260 * Config.Ratio()), y + ( 392 * Config.Ratio()));

        txtfont.setColor(Color.WHITE);
        txtfont.getData().setScale(1.3f * Config.Ratio());
        // The message wraps to a width of 520 times Config.Ratio() and is centred in that width.
        txtfont.draw(sb, text, x + (80 * Config.Ratio()), y + (250 * Config.Ratio()), 520 * Config.Ratio(), Align.center, true);

        btok.render(sb);
        btcancel.render(sb);
    }

    public boolean isVisible(){return visible;}
    public void setVisible(boolean val){visible = val;}
}

/*
 * Shows a "Secret" reward dialog whose picture and message depend on the type passed in, with one
 * OK button that closes it. Unlike the settings and rating dialogs, it starts visible. The caller
 * calls handler each frame to watch for the OK tap and render to draw it; render draws whether or
 * not the dialog is visible, so the caller checks isVisible first.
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

public class Secret extends Box {

    private TextureAtlas menu, play;

    private TextureRegion dialog, gift, holo;

    private BitmapFont font, txtfont;

    private Button btok;

    private boolean visible;

    /**
     * Chooses the gift picture and message in the constructor; only the values 1 to 4 are handled.
     */
    private int type;

    private String text;

    public Secret(float x, float y, float w, float h, int type){
        super(x,y,w,h);

        this.type = type;

        menu = Asset.manager.get(Config.MENU, TextureAtlas.class);

        play = Asset.manager.get(Config.PLAY, TextureAtlas.class);

        dialog = new TextureRegion(menu.findRegion("dialog"));

        font = Asset.manager.get(Config.TITLE, BitmapFont.class);

        holo = new TextureRegion(play.findRegion("holo"));

        txtfont = Asset.manager.get(Config.TEXT, BitmapFont.class);

        btok = new Button(x + 230, y + 20, 190, 65, menu.findRegion("btok"), menu.findRegion("btok"));

        // Each case takes a different region from the play atlas and a matching message. Any other
        // type leaves both gift and text unset.
        switch(type){

            case 1:
                gift = new TextureRegion(play.findRegion("candy"));

                text = "You have 15 seconds more!";

                break;

            case 2:

                gift = new TextureRegion(play.findRegion("lollipop"));

                text = "Auto-connect one random pair!";

                break;

            case 3:

                gift = new TextureRegion(play.findRegion("heart"));

                text = "The HINT button's cooldown is 6s!";

                break;
            case 4:

                gift = new TextureRegion(play.findRegion("flash"));

                text = "The board will be re-arrange!";

                break;

        }

        visible = true;
    }

    /**
     * Returns nothing: the only effect of a tap on OK is that visible turns false, which the
     * caller reads with isVisible. Taps anywhere else are ignored.
     */
    public void handler(){
        if(Gdx.input.justTouched()){
            float _x = Gdx.input.getX();

            // Touch y counts down from the top, so it is flipped against the screen height; on a
            // 720-high screen a tap at y=700 becomes 20.
            float _y = Gdx.graphics.getHeight() - Gdx.input.getY();

            if(btok.contain(_x, _y)){
                visible = false;

            }
        }
    }

    public void render(SpriteBatch sb){
        // Draw order matters: the dialog first, then the holo panel, then the gift on top of it,
        // then text and the button, so each later item covers the earlier ones.
        sb.draw(dialog,x,y,width,height);

        sb.draw(holo, x + (40 * Config.Ratio()), y + (20 * Config.Ratio()), 280 * Config.Ratio(), 320 * Config.Ratio());

        sb.draw(gift, x + (110 * Config.Ratio()), y + (125 * Config.Ratio()), 128 * Config.Ratio(), 128 * Config.Ratio());

        font.setColor(Color.valueOf(Config.HD_DIALOG));
        font.getData().setScale(1.6f  * Config.Ratio());
        font.draw(sb, "Secret", x  + ( 275 * Config.Ratio()), y + ( 392 * Config.Ratio()));

        txtfont.setColor(Color.WHITE);
        txtfont.getData().setScale(1.1f * Config.Ratio());
        // The message is left aligned and wraps within 300 times Config.Ratio(), starting to the
        // right of the gift, which ends at 238 scaled units.
        txtfont.draw(sb, text, x + (300 * Config.Ratio()), y + (240 * Config.Ratio()), 300 * Config.Ratio(), Align.left, true);

        btok.render(sb);

    }

    public boolean isVisible(){return visible;}
    public void setVisible(boolean val){visible = val;}
}

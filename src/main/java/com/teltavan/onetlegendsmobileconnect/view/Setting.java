/*
 * Shows a settings dialog with on/off toggles for sound and music and an OK button that closes it.
 * The toggles start in the state reported by Audio. Each tap flips a button and writes the new
 * state back to Audio, so the buttons and Audio stay in step. The dialog starts hidden; the caller
 * shows it with setVisible, calls handler each frame and draws it with render.
 */
package com.teltavan.onetlegendsmobileconnect.view;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.teltavan.onetlegendsmobileconnect.Config;
import com.teltavan.onetlegendsmobileconnect.model.Asset;
import com.teltavan.onetlegendsmobileconnect.model.Audio;
import com.teltavan.onetlegendsmobileconnect.model.Box;
import com.teltavan.onetlegendsmobileconnect.model.Button;

public class Setting extends Box {

    private TextureAtlas menu;

    private TextureRegion dialog, label;

    private Button btok, btsound, btmusic, selected;

    private BitmapFont text, title;

    /**
     * flipped holds the new state of the last toggle pressed, and selected points at that button.
     */
    private boolean visible, flipped;

    public Setting(float x, float y, float w, float h){
        super(x,y,w,h);

        text = Asset.manager.get(Config.TEXT, BitmapFont.class);

        // Linear filtering smooths the font when render draws it scaled by Config.Ratio().
        text.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        menu = Asset.manager.get(Config.MENU, TextureAtlas.class);

        dialog = new TextureRegion(menu.findRegion("dialog"));

        label = new TextureRegion(menu.findRegion("label"));

        title = Asset.manager.get(Config.TITLE, BitmapFont.class);

        title.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        btok = new Button(x + 230, y + 25, 190, 65, menu.findRegion("btok"), menu.findRegion("btok"));

        // In this class a flipped toggle means the setting is off: both the constructor and
        // handler map flipped to disabled.
        btsound = new Button(x + 385, y + 225, 128, 64, menu.findRegion("bton"), menu.findRegion("btoff"));

        btmusic = new Button(x + 385, y + 120, 128, 64, menu.findRegion("bton"), menu.findRegion("btoff"));

        visible = false;

        if(Audio.hasMusic())
            btmusic.setFlipped(false);
        else
            btmusic.setFlipped(true);

        if(Audio.hasSound())
            btsound.setFlipped(false);
        else
            btsound.setFlipped(true);


    }

    public void handler(){

        if(Gdx.input.justTouched()){

            float _x = Gdx.input.getX();

            float _y = Gdx.graphics.getHeight() - Gdx.input.getY();

            if(btok.contain(_x, _y)){

                visible = false;
            }else if(btsound.contain(_x,_y)){
                selected = btsound;

                // The toggle is inverted. If sound is on, the button is not flipped, so flipped
                // becomes true; after setFlipped the check below finds it flipped and calls
                // Audio.setSound(false).
                if(btsound.isFlipped())
                    flipped = false;
                else
                    flipped = true;

                selected.setFlipped(flipped);

                // The Audio state is read back from the button after flipping, so the button
                // decides what Audio is told.
                if(btsound.isFlipped())
                    Audio.setSound(false);
                else
                    Audio.setSound(true);

            }else if(btmusic.contain(_x, _y)){
                selected = btmusic;

                if(btmusic.isFlipped())
                    flipped = false;
                else
                    flipped = true;

                selected.setFlipped(flipped);

                // For music, the track is started or stopped with playMusic, and the setting is
                // stored with setMusic.
                if(btmusic.isFlipped()){
                    Audio.playMusic(false);
                    Audio.setMusic(false);
                }else{
                    Audio.playMusic(true);
                    Audio.setMusic(true);
                }

            }
        }
    }

    public void render(SpriteBatch sb){
        sb.setColor(1,1,1,1);

        sb.draw(dialog, x, y, width, height);

        // Two label strips sit behind the Sound and Music rows, at heights 215 and 110 scaled by
        // Config.Ratio().
        sb.draw(label, x + (110 * Config.Ratio()), y + (215 * Config.Ratio()), 430 * Config.Ratio(), 80 * Config.Ratio());

        sb.draw(label, x + (110 * Config.Ratio()), y + (110 * Config.Ratio()), 430 * Config.Ratio(), 80 * Config.Ratio());

        title.setColor(Color.valueOf(Config.HD_DIALOG));
        title.getData().setScale(1.4f * Config.Ratio());
        title.draw(sb, "Setting", x + (270 * Config.Ratio()), y + (400 * Config.Ratio()));

        text.setColor(Color.WHITE);
        text.getData().setScale(1.0f * Config.Ratio());
        text.draw(sb, "Sound", x + (154 * Config.Ratio()), y + (264 * Config.Ratio()));
        text.draw(sb, "Music", x + (154 * Config.Ratio()), y + (160 * Config.Ratio()));

        // The buttons are drawn last so they appear on top of the label strips.
        btok.render(sb);
        btmusic.render(sb);
        btsound.render(sb);
    }

    public void setVisible(boolean val){visible = val;}

    public boolean isVisible(){return visible;}
}

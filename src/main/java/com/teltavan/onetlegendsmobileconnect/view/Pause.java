/*
 * Shows the pause dialog with a fixed message and three buttons: replay, resume and menu. handler
 * polls for a touch each frame, hides the dialog and returns a code for the button hit. Only the
 * replay choice posts an AdLoadShow message to AndroidLauncher.handler. render draws the
 * background, the message and the buttons at the positions set in the constructor.
 */
package com.teltavan.onetlegendsmobileconnect.view;

import android.os.Message;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.teltavan.onetlegendsmobileconnect.Config;
import com.teltavan.onetlegendsmobileconnect.android.AndroidLauncher;
import com.teltavan.onetlegendsmobileconnect.model.Asset;
import com.teltavan.onetlegendsmobileconnect.model.Box;
import com.teltavan.onetlegendsmobileconnect.model.Button;

//*****************************************************************************
//
// This class will display the game pause dialog.
//
//*****************************************************************************

public class Pause extends Box {

    //================================ Variables ==============================

    private TextureAtlas play = Asset.manager.get(Config.PLAY, TextureAtlas.class);

    private TextureRegion dialog = new TextureRegion(play.findRegion("dialog"));
    private Button btmenu, btresume, btreplay;
    private BitmapFont text;
    private boolean visible;

    //================================ Constructor ============================

    public Pause(float x, float y, float w, float h) {
        super(x, y, w, h);

        //==== Constructing buttons.
        btmenu = new Button(x + 430, y - 35, 100, 100, play.findRegion("btmenu"), play.findRegion("btmenu"));
        // From the left, the buttons run replay, resume and menu at x+130, x+280 and x+430, each
        // 35 below the dialog's y.
        btresume = new Button(x + 280, y - 35, 100, 100, play.findRegion("btresume"), play.findRegion("btresume"));
        btreplay = new Button(x + 130, y - 35, 100, 100, play.findRegion("btreset"), play.findRegion("btreset"));

        text = Asset.manager.get(Config.TEXT, BitmapFont.class);
        // This is the shared TEXT font from Asset.manager, the same instance Complete uses, so its
        // filter, colour and scale apply to every place it is drawn.
        text.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        visible = true;
    }

    //================================ Logics =================================

    public int handler() {
        if(Gdx.input.justTouched()) {
            float x = Gdx.input.getX();
            // Touch y is flipped against the screen height to match the bottom-left drawing
            // origin.
            float y = Gdx.graphics.getHeight() - Gdx.input.getY();

            // Returning 1 if the menu button is touched.
            if(btmenu.contain(x, y)) {
                // The first hit in the order menu, resume, replay decides the code; 0 means there
                // was no touch this frame.
                visible = false;
                return 1;
            // Returning 2 if the resume button is touched.
            } else if(btresume.contain(x, y)) {
                visible = false;
                return 2;
            // Returning 3 if the replay button is touched; it also notifies the AndroidLauncher
            // handler. A touch outside every button leaves the dialog open.
            } else if(btreplay.contain(x, y)) {
                Message message = new Message();
                message.what = Messageview.AdLoadShow;
                AndroidLauncher.handler.sendMessage(message);
                visible = false;
                return 3;
            }
        }

        return 0;
    }

    public void render(SpriteBatch sb) {
        // The dialog is drawn 50 scaled units shorter than the box, and the message is placed and
        // scaled with Config.Ratio().
        sb.draw(dialog, x, y, width, height - 50 * Config.Ratio());
        text.setColor(Color.WHITE);
        // Colour and scale are set again on every render because the font object is shared with
        // other dialogs.
        text.getData().setScale(1.4f * Config.Ratio());
        text.draw(sb, "Game paused!", x + (180 * Config.Ratio()), y + (130 * Config.Ratio()));

        btreplay.render(sb);
        btresume.render(sb);
        btmenu.render(sb);
    }

    //======= Public Functions ========

    public void setVisible(boolean val) {
        visible = val;
    }

    public boolean isVisible() {
        return visible;
    }
}

/*
 * Shows the end-of-level dialog for a completed or failed level, with a star image, a title, a
 * line of text and up to three buttons. The constructor fixes the star frame, the wording and the
 * button layout from the finished flag and the level number. It also posts an AdLoadShow message
 * to AndroidLauncher.handler as soon as the dialog is built. handler polls the touch each frame
 * and reports which button was hit. render draws the same layout and shows the next button under
 * the same condition that handler accepts it.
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
// This class will display a dialog when the level is completed or failed.
//
//*****************************************************************************

public class Complete extends Box {

    //================================ Variables ==============================

    private TextureAtlas menu = Asset.manager.get(Config.MENU, TextureAtlas.class);
    private TextureAtlas play = Asset.manager.get(Config.PLAY, TextureAtlas.class);

    private TextureRegion dialog = new TextureRegion(menu.findRegion("dialog"));
    private BitmapFont font = Asset.manager.get(Config.TITLE, BitmapFont.class);
    private int value, level, stars;
    private TextureRegion star;
    private Button btmenu, btnext, btreplay;
    private boolean finished, visible;
    private BitmapFont txtfont;
    private String text, title;

    //================================ Constructor ============================

    public Complete(float x, float y, float w, float h, int value, int level, int stars, boolean finished) {
        super(x, y, w, h);
        System.out.println("=========>>>value=====>" + value);
        this.value = value;
        this.level = level;
        this.stars = stars;

        if(finished) {
            // Atlas regions named "star" are indexed by star count, so three stars picks index 3;
            // a failed level always uses index 0.
            star = new TextureRegion(play.findRegion("star", stars));
        } else {
            star = new TextureRegion(play.findRegion("star", 0));
        }

        this.finished = finished;

        // Asset.manager hands every caller the same loaded font, so this filter and the colour and
        // scale set in render apply wherever the font is drawn.
        font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        txtfont = Asset.manager.get(Config.TEXT, BitmapFont.class);
        txtfont.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        //==== Constructing the buttons.
        btmenu = new Button(x + 430, y - 40, 100, 100, play.findRegion("btmenu"), play.findRegion("btmenu"));
        // From the left, the buttons run replay, next and menu at x+130, x+280 and x+430, each 100
        // wide and 40 below the dialog's y.
        btnext = new Button(x + 280, y - 40, 100, 100, play.findRegion("btnext"), play.findRegion("btnext"));
        btreplay = new Button(x + 130, y - 40, 100, 100, play.findRegion("btreset"), play.findRegion("btreset"));

        //==== If completed.
        if(finished) {
            text = "Level " + String.valueOf(this.level) + " completed!";
            title = "Completed";
            // If the completed level is the final level.
            if(level >= Config.LEVEL) {
                // With no next button, replay and menu move to x+180 and x+380; the failed case
                // below uses the same pair.
                btreplay.setXY(x + 180, y - 40);
                btmenu.setXY(x + 380, y - 40);
            }
        // If not completed.
        } else {
            text = "Level " + String.valueOf(this.level) + " failed!";
            title = "Failed";
            btreplay.setXY(x + 180, y - 40);
            btmenu.setXY(x + 380, y - 40);
        }

        //==== Notifying the AndroidLauncher handler to show an ad.
        Message message = new Message();
        // This runs on every construction, so each new dialog posts one AdLoadShow message.
        message.what = Messageview.AdLoadShow;
        AndroidLauncher.handler.sendMessage(message);

        visible = true;
    }

    //================================ Logics =================================

    public int handler() {
        if(Gdx.input.justTouched()) {
            float x = Gdx.input.getX();
            // Touch y is measured from the top of the screen while drawing uses a bottom-left
            // origin, so y is flipped against the screen height.
            float y = Gdx.graphics.getHeight() - Gdx.input.getY();

            // Returning 1 if touched menu button.
            if(btmenu.contain(x, y)) {
                visible = false;
                return 1;
            // Returning 2 if touched next button.
            } else if(btnext.contain(x, y) && finished && level < Config.LEVEL) {
                visible = false;
                return 2;
            // Returning 3 if touched replay button.
            } else if(btreplay.contain(x, y)) {
                visible = false;
                return 3;
            }
            return 0;
        }
        // Returning 0 if no button is touched.
        return 0;
    }

    public void render(SpriteBatch sb) {
        // The dialog image is drawn 50 scaled units shorter than the box, and the star and text
        // offsets scale with Config.Ratio().
        sb.draw(dialog, x, y, width, height - 50 * Config.Ratio());
        sb.draw(star, x + (140 * Config.Ratio()), y + (105 * Config.Ratio()), 360 * Config.Ratio(), 200 * Config.Ratio());

        txtfont.setColor(Color.WHITE);
        txtfont.getData().setScale(1.3f * Config.Ratio());
        font.setColor(Color.valueOf(Config.HD_DIALOG));
        font.getData().setScale(1.5f * Config.Ratio());

        if(finished) {
            font.draw(sb, title, x + (230 * Config.Ratio()), y + (390 * Config.Ratio()));
            txtfont.draw(sb, text, x + (150 * Config.Ratio()), y + (120 * Config.Ratio()));
        } else {
            font.draw(sb, title, x + (275 * Config.Ratio()), y + (390 * Config.Ratio()));
            txtfont.draw(sb, text, x + (194 * Config.Ratio()), y + (120 * Config.Ratio()));
        }

        btreplay.render(sb);
        // Equivalent to finished && level < Config.LEVEL, the same condition handler checks before
        // accepting next.
        if(!(level >= Config.LEVEL) && finished) {
            btnext.render(sb);
        }
        btmenu.render(sb);
    }

    //================ Public Functions =================

    public void setVisible(boolean val) {
        this.visible = val;
    }

    public boolean isVisible() {
        return visible;
    }
}

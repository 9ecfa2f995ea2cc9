/*
 * Draws a segmented countdown bar in three layers: a background, then the first value segment
 * images from the left, then a foreground image on top. The constructor loads the segment regions
 * and lays out one box per segment, scaled from a 512-wide layout. update sets how many segments
 * are shown.
 */
package com.teltavan.onetlegendsmobileconnect.view;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.teltavan.onetlegendsmobileconnect.Config;
import com.teltavan.onetlegendsmobileconnect.model.Asset;
import com.teltavan.onetlegendsmobileconnect.model.Box;

//*****************************************************************************
//
// This class is to display small countdown bar.
//
//*****************************************************************************

public class MiniBar extends Box {

    //================================ Variables ==============================

    private TextureAtlas bars = Asset.manager.get(Config.BARS, TextureAtlas.class);

    private TextureRegion background = new TextureRegion(bars.findRegion("mbg"));
    private TextureRegion foreground = new TextureRegion(bars.findRegion("mfg"));
    private TextureRegion[] indexs;
    private Box[] bar;
    private int value;

    //================================ Constructor ============================

    public MiniBar(float x, float y, float w, float h) {
        super(x, y ,w ,h);

        // Segment regions are named "mid" with indexes starting at 1, so segment i uses index i +
        // 1.
        indexs = new TextureRegion[Config.MNBAR];

        // Getting each index texture.
        for(int i = 0; i < Config.MNBAR; i ++) {
            indexs[i] = new TextureRegion(bars.findRegion("mid", i + 1));
            // The filter is set on the region's texture, so it applies to the whole atlas page
            // that region lives on.
            indexs[i].getTexture().setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
        }

        // Widths are given in units of a 512-wide bar; w = 256 gives a ratio of 0.5, so bar[1]
        // starts at x + 57.5 and is 20.5 wide.
        float ratio = w/512;

        //==== Calculating each inner-bar size and position. A bar includes 10 individual bars.
        bar = new Box[Config.MNBAR];
        // The widths 115, eight times 41, and 69 sum to 512, so the ten boxes exactly span the
        // bar; all ten are assigned, so Config.MNBAR must be at least 10.
        bar[0] = new Box(x, y, 115 * ratio, h);
        bar[1] = new Box((x + (115 * ratio)), y, 41 * ratio, h);
        bar[2] = new Box((x + (156 * ratio)), y, 41 * ratio, h);
        bar[3] = new Box((x + (197 * ratio)), y, 41 * ratio, h);
        bar[4] = new Box((x + (238 * ratio)), y, 41 * ratio, h);
        bar[5] = new Box((x + (279 * ratio)), y, 41 * ratio, h);
        bar[6] = new Box((x + (320 * ratio)), y, 41 * ratio, h);
        bar[7] = new Box((x + (361 * ratio)), y, 41 * ratio, h);
        bar[8] = new Box((x + (402 * ratio)), y, 41 * ratio, h);
        bar[9] = new Box((x + (443 * ratio)), y, 69 * ratio, h);

        // The bar starts full, with every segment shown.
        value = Config.MNBAR;
    }

    //================================ Logics =================================

    public void update(int value) {
        // render uses value as a loop bound over indexs and bar, so it must lie between 0 and
        // their length; 0 draws only the background and foreground.
        this.value = value;
    }

    public void render(SpriteBatch sb) {
        sb.draw(background, x, y, width, height);
        for(int i = 0; i < value; i ++) {
            sb.draw(indexs[i], bar[i].getX(), bar[i].getY(), bar[i].getWidth(), bar[i].getHeight());
        }
        sb.draw(foreground, x, y, width, height);
    }
}

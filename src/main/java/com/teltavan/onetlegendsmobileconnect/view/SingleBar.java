/*
 * Draws a horizontal bar split into segments and fills in as many segments as the current value,
 * between a background and a foreground overlay. The segment rectangles are laid out once in the
 * constructor from a 650-unit design width scaled to the given width. update only stores the
 * count, and render draws segments 0 to value-1 between the two layers.
 */
package com.teltavan.onetlegendsmobileconnect.view;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.teltavan.onetlegendsmobileconnect.Config;
import com.teltavan.onetlegendsmobileconnect.model.Asset;
import com.teltavan.onetlegendsmobileconnect.model.Box;

public class SingleBar extends Box {

    private TextureAtlas bars, maps;

    private TextureRegion background, foreground, indexs[];

    private Box bar[];

    private int value;

    public SingleBar(float x, float y, float w, float h){
        super(x,y,w,h);

        bars = Asset.manager.get(Config.BARS, TextureAtlas.class);

        maps = Asset.manager.get(Config.MAPS, TextureAtlas.class);

        background = new TextureRegion(bars.findRegion("background"));

        foreground = new TextureRegion(maps.findRegion("foreground"));

        // Atlas regions are numbered from 1, so segment i uses the region at index i+1.
        indexs = new TextureRegion[Config.SGBAR];

        for(int i = 0; i < Config.SGBAR; i++){
            indexs[i] = new TextureRegion(bars.findRegion("index", i+1));

            indexs[i].getTexture().setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);
        }

        // Scales a 650-wide layout: 110 for the first segment, nineteen segments of 25 and 65 for
        // the last add up to 650. With w=325 the ratio is 0.5, so bar[1] starts at x+55 and is
        // 12.5 wide.
        float ratio = w / 650;

        // The assignments below write indices 0 to 20, so Config.SGBAR must be at least 21.
        bar = new Box[Config.SGBAR];

        bar[0] = new Box(x, y, 110 * ratio, h);

        bar[1] = new Box(x + 110 * ratio, y, 25 * ratio, h);

        bar[2] = new Box(x + 135 * ratio, y, 25 * ratio, h);

        bar[3] = new Box(x + 160 * ratio, y, 25 * ratio, h);

        bar[4] = new Box(x + 185 * ratio, y, 25 * ratio, h);

        bar[5] = new Box(x + 210 * ratio, y, 25 * ratio, h);

        bar[6] = new Box(x + 235 * ratio, y, 25 * ratio, h);

        bar[7] = new Box(x + 260 * ratio, y, 25 * ratio, h);

        bar[8] = new Box(x + 285 * ratio, y, 25 * ratio, h);

        bar[9] = new Box(x + 310 * ratio, y, 25 * ratio, h);

        bar[10] = new Box(x + 335 * ratio, y, 25 * ratio, h);

        bar[11] = new Box(x + 360 * ratio, y, 25 * ratio, h);

        bar[12] = new Box(x + 385 * ratio, y, 25 * ratio, h);

        bar[13] = new Box(x + 410 * ratio, y, 25 * ratio, h);

        bar[14] = new Box(x + 435 * ratio, y, 25 * ratio, h);

        bar[15] = new Box(x + 460 * ratio, y, 25 * ratio, h);

        bar[16] = new Box(x + 485 * ratio, y, 25 * ratio, h);

        bar[17] = new Box(x + 510 * ratio, y, 25 * ratio, h);

        bar[18] = new Box(x + 535 * ratio, y, 25 * ratio, h);

        bar[19] = new Box(x + 560 * ratio, y, 25 * ratio, h);

        bar[20] = new Box(x + 585 * ratio, y, 65 * ratio, h);

        // The bar starts full, with every segment drawn.
        value = Config.SGBAR;
    }

    /**
     * There is no clamping. render draws value segments, so value must lie between 0 and 21 and
     * not exceed Config.SGBAR; a zero or negative value draws no segments.
     */
    public void update(int value){
        this.value = value;
    }

    public void render(SpriteBatch sb){
        sb.draw(background, x, y, width, height);
        for(int i = 0; i < value; i++)
            sb.draw(indexs[i],bar[i].getX(), bar[i].getY(), bar[i].getWidth(), bar[i].getHeight());
        // The foreground is drawn last so it frames the segments.
        sb.draw(foreground, x, y, width, height);
    }
}

/*
 * A level tile on the map screen. Its value picks a cover image from the MAPS atlas and decides
 * whether the tile is locked. Unlocked tiles also print their level number in the TEXT font.
 */
package com.teltavan.onetlegendsmobileconnect.model;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.teltavan.onetlegendsmobileconnect.Config;

public class Map extends Box {

    private int value;
    private int level;
    private boolean locked;

    /**
     * The font and the atlas are both fetched when the tile is built, so those assets must already
     * be loaded in Asset.manager.
     */
    private BitmapFont font = Asset.manager.get(Config.TEXT, BitmapFont.class);
    private Color color = Color.valueOf(Config.TXT_MAP);


    private TextureAtlas maps = Asset.manager.get(Config.MAPS, TextureAtlas.class);


    private TextureRegion cover;

    public Map(float x, float y, float w, float h, int value, int level) {
        super(x, y, w, h);
        this.value = value;
        this.level = level;

        // rly linear can be easily blurred.. ewww
        font.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        setValue(value);
    }


    public boolean isLocked() {return locked;}


    public void update(float dt) {
    }

    // default view
    public void render(SpriteBatch sb) {

        font.setColor(color);

        // Colour and scale are set on that shared font every frame, so other code that draws with
        // this font must set its own.
        font.getData().setScale(Config.Ratio() * Config.MAP_FONT, Config.Ratio() * Config.MAP_FONT);
        if(locked) {
            sb.draw(cover, x, y, width, height);
        } else {
            sb.draw(cover, x, y, width, height);

            // the level number is shifted left as it gets more digits
            // for the lower level
            if(level < 10) {
                // Horizontal offsets before scaling: level 7 gets 45, level 15 gets 35, level 42
                // gets 30 and level 120 gets 20, so wider numbers move further left.
                font.draw(sb, String.valueOf(level), x + 45 * Config.MAP_SCALE * Config.Ratio(), y + 84 * Config.MAP_SCALE * Config.Ratio());
            }
            else if(level < 20) {
                font.draw(sb, String.valueOf(level), x + 35 * Config.MAP_SCALE * Config.Ratio(), y + 84 * Config.MAP_SCALE * Config.Ratio());
            }
            else if(level < 100) {
                font.draw(sb, String.valueOf(level), x + 30 * Config.MAP_SCALE * Config.Ratio(), y + 84 * Config.MAP_SCALE * Config.Ratio());
            }
            else {
                font.draw(sb, String.valueOf(level), x + 20 * Config.MAP_SCALE * Config.Ratio(), y + 84 * Config.MAP_SCALE * Config.Ratio());
            }
        }
    }

    // -1 is locked, 0 is unlocked, 1 to 3 pick the matching cover
    public void setValue(int val) {
        value = val;
        // Any value outside -1 to 3 leaves locked and cover as they were.
        if(value == -1) {
            locked = true;
            cover = new TextureRegion(maps.findRegion("lock"));
        }
        else if(value == 0) {
            locked = false;
            cover = new TextureRegion(maps.findRegion("unlock"));
        }
        else if(value == 1) {
            locked = false;
            cover = new TextureRegion(maps.findRegion("one"));
        }
        else if(value == 2) {
            locked = false;
            cover = new TextureRegion(maps.findRegion("two"));
        }
        else if(value == 3) {
            locked = false;
            cover = new TextureRegion(maps.findRegion("three"));
        }
    }
}

package com.teltavan.onetlegendsmobileconnect.controller;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.teltavan.onetlegendsmobileconnect.Config;
import com.teltavan.onetlegendsmobileconnect.model.Asset;

/**
 * Splash class represents the initial state of the game.
 
 */
public class Splash extends State {

    private Color color = Color.valueOf(Config.BG_SPLASH);
    private Texture logo = new Texture(Gdx.files.internal(Config.LOGO));


    //constructor
    public Splash(Manager manager) {
        super(manager);

        // set its filter to linear
        logo.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);


        //load all assets
        Asset.manager.load(Config.MENU, TextureAtlas.class);
        // Each load() only queues a file; nothing can be fetched until Asset.manager.update()
        // reports everything is done.
        Asset.manager.load(Config.MAPS, TextureAtlas.class);
        Asset.manager.load(Config.PLAY, TextureAtlas.class);
        Asset.manager.load(Config.BARS, TextureAtlas.class);
        Asset.manager.load(Config.SET_A, TextureAtlas.class);
        Asset.manager.load(Config.SET_B, TextureAtlas.class);
        Asset.manager.load(Config.TEXT, BitmapFont.class);
        Asset.manager.load(Config.TITLE, BitmapFont.class);
        Asset.manager.load(Config.MUSIC, Music.class);
        Asset.manager.load(Config.BONUS, Sound.class);
        Asset.manager.load(Config.CLICK, Sound.class);
        Asset.manager.load(Config.COMPLETE, Sound.class);
        Asset.manager.load(Config.MATCHED, Sound.class);
        Asset.manager.load(Config.GAMEOVER, Sound.class);
        Asset.manager.load(Config.crushSound, Sound.class);
        // The play screen's board, line and crush art, loaded once and shared by every level.
        Asset.manager.load(Config.BOARD, Texture.class);
        Asset.manager.load(Config.LINE_VECTOR, Texture.class);
        Asset.manager.load(Config.CRUSH, TextureAtlas.class);
    }

    // query asset manager to see if loading is done
    @Override
    public void update(float dt) {
        // update() loads a little per call and returns true only when every queued asset is
        // finished, so the menu is built only after its atlases, fonts and sounds exist.
        if (Asset.manager.update()) {

            //it means we can moving along
            manager.active(new Menu(manager));
            // The logo is a plain Texture outside the asset manager, so it is freed here; the
            // queued assets stay loaded for later states.
            dispose();
        }
    }

    // using sprite batch for rendering the games state
    @Override
    public void render(SpriteBatch sb) {

        // clear the screen first
        Gdx.gl.glClearColor(color.r, color.g, color.b, color.a);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);


        // now render the logo
        sb.begin();
        // The logo is 512 by 256 units scaled by Config.Ratio() and centred; at ratio 1 on a 1080
        // wide screen its left edge is 540 - 256 = 284.
        sb.draw(logo,
                Gdx.graphics.getWidth() / 2 - 256 * Config.Ratio(),
                Gdx.graphics.getHeight() / 2 - 128 * Config.Ratio(),
                512 * Config.Ratio(),
                256 * Config.Ratio());
        sb.end();
    }


    @Override
    public void handler() {

    }

    // nothing
    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void catchBackKey() {

    }

    // disposer
    public void dispose() {
        if (logo != null) logo.dispose();
    }
}

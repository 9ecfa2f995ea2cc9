package com.teltavan.onetlegendsmobileconnect;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.teltavan.onetlegendsmobileconnect.controller.Manager;
import com.teltavan.onetlegendsmobileconnect.controller.Splash;
import com.teltavan.onetlegendsmobileconnect.model.Asset;
import com.teltavan.onetlegendsmobileconnect.model.Audio;

/**
 * The game: a stack of screens, starting at the Splash, run once a frame.
 */
public class LinkUp implements ApplicationListener {

    private Connector connector;
    private SpriteBatch batch;
    private Manager manager;

    public LinkUp(Connector connector) {
        this.connector = connector;
    }

    @Override
    public void create() {
        Asset.initialize();
        Audio.initialize();

        // The screens read BACK themselves, so the system must not close the app on it.
        Gdx.input.setCatchKey(Keys.BACK, true);

        batch = new SpriteBatch();
        manager = new Manager(connector);
        manager.add(new Splash(manager));
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void render() {
        manager.handler();
        manager.update(Gdx.graphics.getDeltaTime());
        manager.render(batch);
    }

    @Override
    public void pause() {
        manager.pause();
    }

    @Override
    public void resume() {
        manager.resume();
    }

    @Override
    public void dispose() {
        batch.dispose();
        Asset.dispose();
    }
}

package com.teltavan.onetlegendsmobileconnect.controller;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

/**
 * Base for one screen; the Manager it keeps lets a state hand control to the next one through
 * manager.active().
 */
public abstract class State {

    // Your current state of presence, define the fundamental rules for the current state

    protected Manager manager;

    // just to know we are ready to start things
    public State(Manager manager) {
        this.manager = manager;
    }

    // prepare for handling input in many ways

    public abstract void handler();


    //And so on . . .
    public abstract void update(float dt);
    public abstract void render(SpriteBatch sb);
    public abstract void pause();
    public abstract void resume();
    public abstract void catchBackKey();
}

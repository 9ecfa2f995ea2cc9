package com.teltavan.onetlegendsmobileconnect.model;

import com.badlogic.gdx.assets.AssetManager;

public class Asset {

    // our beloved asset manager
    public static AssetManager manager;

    // start up from here
    public static void initialize() {
        // prepare your space
        manager = new AssetManager();
    }

    // clean up everything
    public static void dispose() {
        // Needs initialize() to have run first; it frees every asset loaded through this manager.
        manager.dispose();
    }
}

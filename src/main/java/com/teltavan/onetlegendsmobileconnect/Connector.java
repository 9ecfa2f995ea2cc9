package com.teltavan.onetlegendsmobileconnect;

/**
 * What the game asks of the platform that hosts it: ads, the store page and sharing.
 */
public interface Connector {

    void showOrLoadInterstitial();

    void rating();

    void promote(String url);

    void sharing(String msg);
}

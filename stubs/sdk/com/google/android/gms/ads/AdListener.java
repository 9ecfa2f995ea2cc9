package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' listener of an ad's loading; both callbacks do nothing unless
 * overridden.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}

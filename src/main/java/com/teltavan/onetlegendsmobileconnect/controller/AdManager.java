package com.teltavan.onetlegendsmobileconnect.controller;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.teltavan.onetlegendsmobileconnect.R;

/**
 * Holds the one interstitial that is loaded ahead of time, so the launcher can show it later.
 */
public class AdManager {

    private static AdManager instance;

    private InterstitialAd ad;

    public static AdManager getInstance() {
        if (instance == null) instance = new AdManager();
        return instance;
    }

    // replaces the held ad with a new one and starts loading it
    public void createAd(Context context) {
        ad = new InterstitialAd(context);
        ad.setAdUnitId(context.getResources().getString(R.string.intertial));
        ad.setAdListener(new ToastAdListener(context));
        ad.loadAd(new AdRequest.Builder().build());
    }

    public InterstitialAd getAd() {
        return ad;
    }
}

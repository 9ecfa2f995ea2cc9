/*
 * Reports each interstitial ad load by a short toast on the context it was built with; a failed
 * load shows the ads library's error code.
 */
package com.teltavan.onetlegendsmobileconnect.controller;

import android.content.Context;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;

/**
 * Tells in a toast what became of an ad.
 */
public class ToastAdListener extends AdListener {

    private Context context;

    /**
     * The context must be able to show toasts, because both callbacks use it directly.
     */
    public ToastAdListener(Context context) {
        this.context = context;
    }

    @Override
    public void onAdLoaded() {
        Toast.makeText(context, "Ad loaded", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Toast.makeText(context, "Ad failed to load: " + errorCode, Toast.LENGTH_SHORT).show();
    }
}

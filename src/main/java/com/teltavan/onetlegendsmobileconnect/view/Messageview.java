package com.teltavan.onetlegendsmobileconnect.view;

public class Messageview {

    /**
     * The message.what that asks AndroidLauncher.handler to show the cached ad.
     */
    public static int AdLoadShow=1;
}

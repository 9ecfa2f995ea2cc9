package com.teltavan.onetlegendsmobileconnect.view;

public class Messageview {

    /**
     * Same number that Complete and Pause send as message.what to AndroidLauncher.handler.
     */
    public static int AdLoadShow=1;
}

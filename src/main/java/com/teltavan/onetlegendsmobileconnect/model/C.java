/*
 * Screen size in pixels, zero until set; Utils scales percentages of it.
 */
package com.teltavan.onetlegendsmobileconnect.model;

public class C {

    public static int WIDTH = 0;
    public static int HEIGHT = 0;
}

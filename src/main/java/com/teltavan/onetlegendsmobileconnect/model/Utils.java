package com.teltavan.onetlegendsmobileconnect.model;

public class Utils {

    // given percentage of the screen width
    public static float getWidth_screen(float width)
    {
        final int PERCENT_MAX_SCREEN = 100;
        // width is a percentage of C.WIDTH; 25 with a width of 800 gives 200.
        return C.WIDTH * width / PERCENT_MAX_SCREEN;
    }

    // given percentage of the screen height
    public static float getHeight_screen(float height)
    {
        final int PERCENT_MAX_SCREEN = 100;
        return C.HEIGHT * height / PERCENT_MAX_SCREEN;
    }
}

package com.teltavan.onetlegendsmobileconnect.model;

public class Utils {

    // given percentage of the screen width
    public static float getWidth_screen(float width)
    {
        float Width;
        final int PERCENT_MAX_SCREEN = 100;
        // width is a percentage of C.WIDTH; 25 with a width of 800 gives 200.
        Width = ((C.WIDTH * width)/PERCENT_MAX_SCREEN);
        return Width;
    }

    // given percentage of the screen height
    public static float getHeight_screen(float height)
    {
        float Height;
        final int PERCENT_MAX_SCREEN = 100;
        Height = ((C.HEIGHT * height)/PERCENT_MAX_SCREEN);
        return Height;
    }
}

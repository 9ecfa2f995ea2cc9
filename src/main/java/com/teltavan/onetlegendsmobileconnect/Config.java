package com.teltavan.onetlegendsmobileconnect;

import com.badlogic.gdx.Gdx;

import java.util.Arrays;

/**
 * The game's settings. Positions and sizes are in layout units of a WIDTH x HEIGHT screen; Ratio()
 * scales them to the real screen and Woff()/Hoff() centre the layout on it.
 */
public class Config {

    // layout: the screens place their tops up to y = 792 (the play bars and buttons, the menu's
    // dialog, the level select's frame)
    public static final int WIDTH = 1280;
    public static final int HEIGHT = 800;

    // levels: five pages on the level select, each of PAGE tiles in MAP_COLUMN columns
    public static final int PAGE = 10;
    public static final int LEVEL = 5 * PAGE;
    public static final int MAP_COLUMN = 5;
    public static final int MAP_WIDTH = 190;
    public static final int MAP_HEIGHT = 190;
    public static final float MAP_SCALE = 1.5f;
    public static final float MAP_FONT = 4f;

    // play: board pull by level % RULE, hint cooldown, secret bonuses, stars, bars, line width
    public static final int RULE = 5;
    public static final int COOL = 20;
    public static final int DEC = 6;
    public static final int TIME = 15;
    public static final int CALC = 2;
    public static final int MNBAR = 10;
    public static final int SGBAR = 21;
    public static final int LINE = 8;

    // stored progress: level 1 open (0), the rest locked (-1); one score a level
    public static final String NAME = "linkup";
    public static final int[] UNLOCK = new int[LEVEL];
    public static final int[] SCORE = new int[LEVEL];

    static {
        Arrays.fill(UNLOCK, -1);
        UNLOCK[0] = 0;
    }

    // texts; the launcher appends the store URL to SHARE, a number of seconds follows TOAST and HINT
    public static final String SHARE = "Connect the equal tiles with me in Link Up:\n";
    public static final String TOAST = "Connect every pair of equal tiles in ";
    public static final String HINT = "The next hint is ready in ";

    // colours
    public static final String BG_SPLASH = "1B2A49";
    public static final String TXT_MAP = "FFFFFF";
    public static final String HD_DIALOG = "FFD54F";

    // assets
    public static final String LOGO = "logo.png";
    public static final String MENU = "menu.atlas";
    public static final String MAPS = "maps.atlas";
    public static final String PLAY = "play.atlas";
    public static final String BARS = "bars.atlas";
    public static final String SET_A = "seta.atlas";
    public static final String SET_B = "setb.atlas";
    public static final String TEXT = "text.fnt";
    public static final String TITLE = "title.fnt";
    public static final String MUSIC = "music.wav";
    public static final String BONUS = "bonus.wav";
    public static final String CLICK = "click.wav";
    public static final String COMPLETE = "complete.wav";
    public static final String MATCHED = "matched.wav";
    public static final String GAMEOVER = "gameover.wav";
    public static final String crushSound = "crush.wav";
    public static final String BOARD = "bg.png";
    public static final String LINE_VECTOR = "linevector.png";
    public static final String CRUSH = "yellow_crush.txt";

    // scale from layout units to screen pixels, keeping the layout's aspect
    public static float Ratio() {
        return Math.min(Gdx.graphics.getWidth() / (float) WIDTH, Gdx.graphics.getHeight() / (float) HEIGHT);
    }

    // layout units left free on each side of the centred layout
    public static float Woff() {
        return (Gdx.graphics.getWidth() / Ratio() - WIDTH) / 2;
    }

    public static float Hoff() {
        return (Gdx.graphics.getHeight() / Ratio() - HEIGHT) / 2;
    }
}

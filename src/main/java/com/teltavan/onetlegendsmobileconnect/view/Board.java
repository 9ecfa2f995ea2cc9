/*
 * Builds and maintains the grid of cards for one level. The constructor picks a card atlas by
 * level parity and turns each entry of the level's value list into a front region and a Card,
 * placed row by row from the top. It then reshuffles until a connectable pair exists, and update
 * repeats that check every frame before advancing the cards. isFinished, reArrange and the pull
 * methods all work in place on the shared cards grid through Functions.swapTwoCards, treating
 * invisible cards as empty cells.
 */
package com.teltavan.onetlegendsmobileconnect.view;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.teltavan.onetlegendsmobileconnect.Config;
import com.teltavan.onetlegendsmobileconnect.Functions;
import com.teltavan.onetlegendsmobileconnect.model.Asset;
import com.teltavan.onetlegendsmobileconnect.model.Box;
import com.teltavan.onetlegendsmobileconnect.model.Card;
import com.teltavan.onetlegendsmobileconnect.model.Level;
import com.teltavan.onetlegendsmobileconnect.model.Point;

import java.util.ArrayList;
import java.util.Random;

//*****************************************************************************
//
// This class is to manage the game play board.
//
//*****************************************************************************

public class Board extends Box {

    //================================ Variables ==============================

    private Level level;
    /**
     * Row-major card values read from the level; entries below 1 are rewritten in the constructor
     * to a random -1 to -4, so only positive values count toward completion in isFinished.
     */
    private ArrayList<Integer> values;
    private TextureRegion fronts[];
    private Card[][] cards;
    private TextureAtlas sets, play;
    private TextureRegion back;

    private int woff, hoff; // Offsets for the center alignment of board position.

    //================================ Constructor ============================

    public Board(float x, float y, float w, float h, Level lvl) {
        super(x, y, w, h);

        level = lvl;
        values = lvl.getValues();
        fronts = new TextureRegion[values.size()];
        cards = new Card[level.getRow()][level.getColumn()];

        // Loading the corresponding card sets for the level.
        if(lvl.getLevel() % 2 == 0) {
            // Even level numbers use SET_A and odd ones use SET_B, so level 4 gets SET_A and level
            // 5 gets SET_B.
            sets = Asset.manager.get(Config.SET_A, TextureAtlas.class);
        } else {
            sets = Asset.manager.get(Config.SET_B, TextureAtlas.class);
        }

        // Loading card back surface.
        play = Asset.manager.get(Config.PLAY, TextureAtlas.class);
        back = new TextureRegion(play.findRegion("back"));

        Random random = new Random();

        // Getting all card fronts and setting value to negative if they have background tiles.
        for(int i = 0; i < values.size(); i ++) {
            // The region is looked up by the value's decimal text before the rewrite below, so a
            // background tile keeps the front its level value names.
            fronts[i] = new TextureRegion(sets.findRegion(String.valueOf(values.get(i))));
            if(values.get(i) < 1) {
                // nextInt(4) gives 0 to 3, so the stored value becomes -1, -2, -3 or -4, and the
                // cards built below receive these rewritten values.
                values.set(i, (random.nextInt(4) + 1) * -1);
            }
        }

        // Calculating the offsets for the center aligning.
        if(lvl.getColumn() == 12 && lvl.getRow() == 5) {
            // Only these three grid sizes get a horizontal shift; any other size is drawn flush
            // with the board's x.
            woff = 48;
        } else if(lvl.getColumn() == 13 && lvl.getRow() == 6) {
            woff = 52;
        } else if(lvl.getColumn() == 14 && lvl.getRow() == 7) {
            woff = 42;
        } else {
            woff = 0;
        }

        // No vertical offset is used for any size, so the top row always starts 600 units above y.
        hoff = 0;

        //==== Constructing the cards in the game board.

        for(int i = 0; i < lvl.getRow(); i ++) {
            for(int j = 0; j < lvl.getColumn(); j ++) {
                // Column j adds width*j to the left edge and row i sits at 600 + y - height*(i+1),
                // so row 0 is topmost; the value and front come from index column*i + j, e.g. cell
                // (1, 2) of a 12-column level uses index 14, so the level must supply at least
                // row*column values.
                cards[i][j] = new Card(woff + x + lvl.getWidth() * j, 600 + y - hoff - lvl.getHeight() * (i + 1), lvl.getWidth(), lvl.getHeight(), values.get(lvl.getColumn() * i + j), fronts[lvl.getColumn() * i + j], back, new Point(i, j));
            }
        }

        // Running the check here means the opening layout already holds a connectable pair.
        checkingBoard();
    }

    //================================ Logics =================================

    public void update(float dt) {
        // Checking if there are no more pair matching cards left.
        checkingBoard();
        // The pair check runs before the cards advance on every frame, so a board left without a
        // connectable pair is reshuffled at once.
        for(int i = 0; i < level.getRow(); i ++) {
            for(int j = 0; j < level.getColumn(); j ++) {
                cards[i][j].update(dt);
            }
        }
    }

    public void render(SpriteBatch sb) {
        for(int i = 0; i < level.getRow(); i ++) {
            for(int j = 0; j < level.getColumn(); j ++) {
                cards[i][j].render(sb);
            }
        }
    }

    //================ Public Functions =================

    public Card[][] getCards() {
            return cards;
    }

    // Checking if the game is completed.
    public boolean isFinished() {
        for(int i = 0; i < level.getRow(); i ++) {
            for(int j = 0; j < level.getColumn(); j ++) {
                // Negative-valued cards are ignored, so the level counts as done once every
                // positive-valued card is hidden; an empty grid also returns true.
                if(cards[i][j].isVisible() && cards[i][j].getValue() > 0) {
                    return false;
                }
            }
        }
        return true;
    }

    // Checking if remaining cards have matching pairs.
    public void checkingBoard() {
        Random random = new Random();
        // left is never cleared, so the loop ends only through one of the two returns.
        boolean left = true;

        while(left) {
            for(int i = 0; i < level.getRow(); i ++) {
                for(int j = 0; j < level.getColumn(); j ++) {
                    for(int k = 0; k < level.getRow(); k ++) {
                        for(int l = 0; l < level.getColumn(); l ++) {
                            // Every ordered pair of distinct visible cells is tried, so each pair
                            // is tested twice; equal values go to Functions.checkTwoPoints, and
                            // any non-null result ends the method.
                            if(cards[i][j].isVisible() && cards[k][l].isVisible() && !(cards[i][j].equals(cards[k][l]))) {
                                if(cards[i][j].getValue() == cards[k][l].getValue()) {
                                    if(Functions.checkTwoPoints(new Point(i, j), new Point(k, l), cards, level) != null) {
                                        return;
                                    }
                                }
                            }
                        }
                    }

                    // Checked once, after the last cell's scan: if no positive-valued visible card
                    // remains, the method returns instead of reshuffling forever.
                    if(i == level.getRow() - 1 && j == level.getColumn() - 1 && isFinished()) {
                        return;
                    }
                }
            }

            for(int i = 0; i < level.getRow(); i ++) {
                for(int j = 0; j < level.getColumn(); j ++) {
                    // Each cell is paired with a random cell, and the two are swapped only when
                    // both are visible and hold different values, so hidden cells keep their
                    // places before the outer loop rescans.
                    int x = random.nextInt(level.getRow());
                    int y = random.nextInt(level.getColumn());

                    if(cards[i][j].isVisible() && cards[x][y].isVisible() && (cards[i][j].getValue()) != (cards[x][y].getValue())) {
                        Functions.swapTwoCards(i, j, x, y, cards);
                    }
                }
            }
        }
    }

    // This function will re-arrange the remaining cards.
    public void reArrange() {
        // Runs one random swap pass, as in checkingBoard, with no check for a connectable pair
        // afterwards; the next update call then runs checkingBoard.
        Random random = new Random();

        for(int i = 0; i < level.getRow(); i++) {
            for (int j = 0; j < level.getColumn(); j++) {
                int x = random.nextInt(level.getRow());
                int y = random.nextInt(level.getColumn());

                if (cards[i][j].isVisible() && cards[x][y].isVisible() && (cards[i][j].getValue()) != (cards[x][y].getValue())) {
                    Functions.swapTwoCards(i, j, x, y, cards);
                }
            }
        }
    }

    /**
     * Carries each invisible card rightward through neighbour swaps. Taking each swap as an
     * exchange, a visible card moves at most one step left per pass, hence two passes: A _ B _ C
     * becomes A B _ C _ and then A B C _ _.
     */
    public void pullToLeft() {
        for(int i = 0; i < level.getRow(); i ++) {
            for(int j = 0; j < level.getColumn(); j ++) {
                if(j + 1 < level.getColumn()) {
                    if(!cards[i][j].isVisible()) {
                        Functions.swapTwoCards(i, j, i, j + 1, cards);
                    }
                }
            }
        }

        for(int i = 0; i < level.getRow(); i ++) {
            for(int j = 0; j < level.getColumn(); j ++) {
                if(j + 1 < level.getColumn()) {
                    if(!cards[i][j].isVisible()) {
                        Functions.swapTwoCards(i, j, i, j + 1, cards);
                    }
                }
            }
        }
    }

    /**
     * Mirror of pullToLeft: scanning from the right and swapping an invisible card with its left
     * neighbour shifts visible cards one step right per pass.
     */
    public void pullToRight() {
        for(int i = 0; i < level.getRow(); i ++) {
            for(int j = level.getColumn() - 1; j >= 0; j --) {
                if(j - 1 >= 0) {
                    if(!cards[i][j].isVisible()) {
                        Functions.swapTwoCards(i, j, i, j - 1, cards);
                    }
                }
            }
        }

        for(int i = 0; i < level.getRow(); i ++) {
            for(int j = level.getColumn() - 1; j >= 0; j --) {
                if(j - 1 >= 0) {
                    if(!cards[i][j].isVisible()) {
                        Functions.swapTwoCards(i, j, i, j - 1, cards);
                    }
                }
            }
        }
    }

    /**
     * Row 0 is drawn at the top, so swapping an invisible card with the row below it while
     * scanning downward moves visible cards up one row per pass.
     */
    public void pullToTop() {
        for(int i = 0; i < level.getRow(); i ++) {
            for(int j = 0; j < level.getColumn(); j ++) {
                if(i + 1 < level.getRow()) {
                    if(!cards[i][j].isVisible()) {
                        Functions.swapTwoCards(i, j, i + 1, j, cards);
                    }
                }
            }
        }

        for(int i = 0; i < level.getRow(); i ++) {
            for(int j = 0; j < level.getColumn(); j ++) {
                if(i + 1 < level.getRow()) {
                    if(!cards[i][j].isVisible()) {
                        Functions.swapTwoCards(i, j, i + 1, j, cards);
                    }
                }
            }
        }
    }

    /**
     * Scanning upward from the last row and swapping an invisible card with the row above moves
     * visible cards toward the bottom row, one step per pass.
     */
    public void pullToBottom() {
        for(int i = level.getRow() - 1; i >= 0; i --) {
            for(int j = 0; j < level.getColumn(); j ++) {
                if(i - 1 >= 0) {
                    if(!cards[i][j].isVisible()) {
                        Functions.swapTwoCards(i, j, i - 1, j, cards);
                    }
                }
            }
        }

        for(int i = level.getRow() - 1; i >= 0; i --) {
            for(int j = 0; j < level.getColumn(); j ++) {
                if(i - 1 >= 0) {
                    if(!cards[i][j].isVisible()) {
                        Functions.swapTwoCards(i, j, i - 1, j, cards);
                    }
                }
            }
        }
    }
}

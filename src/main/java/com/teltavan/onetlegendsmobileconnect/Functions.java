package com.teltavan.onetlegendsmobileconnect;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.teltavan.onetlegendsmobileconnect.model.Card;
import com.teltavan.onetlegendsmobileconnect.model.Level;
import com.teltavan.onetlegendsmobileconnect.model.Line;
import com.teltavan.onetlegendsmobileconnect.model.Point;

/**
 * The connection rule and the board moves. Grid points are (row, column); a path may run one cell
 * beyond the border, rows -1 and getRow(), columns -1 and getColumn().
 */
public class Functions {

    /**
     * Two cells connect through hidden cards with at most three straight segments. Returns the
     * segments of the path with the fewest, unused entries null, or null when there is none.
     */
    public static Line[] checkTwoPoints(Point a, Point b, Card[][] cards, Level level) {
        Line[] lines = new Line[3];

        // straight
        if(isClear(a, b, cards, level)) {
            lines[0] = new Line(a, b);
            return lines;
        }

        // one turn, at one of the two corners of the rectangle a and b span
        Point[] corners = {new Point(a.x, b.y), new Point(b.x, a.y)};
        for(Point c : corners) {
            if(isEmpty(c, cards, level) && isClear(a, c, cards, level) && isClear(c, b, cards, level)) {
                lines[0] = new Line(a, c);
                lines[1] = new Line(c, b);
                return lines;
            }
        }

        // two turns: out of a along its column to row i, across, then into b; or the same by
        // columns. The shortest such path is taken.
        Line[] best = null;
        for(int i = -1; i <= level.getRow(); i++) {
            best = shorter(best, getTurned(a, new Point(i, a.y), new Point(i, b.y), b, cards, level));
        }
        for(int j = -1; j <= level.getColumn(); j++) {
            best = shorter(best, getTurned(a, new Point(a.x, j), new Point(b.x, j), b, cards, level));
        }
        return best;
    }

    /**
     * The same segments in screen points at the card centres.
     */
    public static Line[] convertLines(Line[] lines, Card[][] cards, Level level) {
        Line[] converted = new Line[lines.length];
        for(int i = 0; i < lines.length; i++) {
            if(lines[i] != null) {
                converted[i] = new Line(toScreen(lines[i].p1, cards, level), toScreen(lines[i].p2, cards, level));
            }
        }
        return converted;
    }

    /**
     * The two cells trade their tiles; each card stays where it is drawn.
     */
    public static void swapTwoCards(int i1, int j1, int i2, int j2, Card[][] cards) {
        Card c1 = cards[i1][j1];
        Card c2 = cards[i2][j2];

        int value = c1.getValue();
        TextureRegion front = c1.getFront();
        boolean visible = c1.isVisible();
        boolean flipped = c1.isFlipped();
        boolean selected = c1.isSelected();

        c1.setValue(c2.getValue());
        c1.setFront(c2.getFront());
        c1.setVisible(c2.isVisible());
        c1.setFlipped(c2.isFlipped());
        c1.setSelected(c2.isSelected());

        c2.setValue(value);
        c2.setFront(front);
        c2.setVisible(visible);
        c2.setFlipped(flipped);
        c2.setSelected(selected);
    }

    // a and b on one row or column with nothing but hidden cards between them
    private static boolean isClear(Point a, Point b, Card[][] cards, Level level) {
        if(a.x != b.x && a.y != b.y) return false;
        int dx = Integer.signum(b.x - a.x);
        int dy = Integer.signum(b.y - a.y);
        for(Point p = new Point(a.x + dx, a.y + dy); !p.equal(b); p = new Point(p.x + dx, p.y + dy)) {
            if(!isEmpty(p, cards, level)) return false;
        }
        return true;
    }

    private static boolean isEmpty(Point p, Card[][] cards, Level level) {
        return p.x < 0 || p.y < 0 || p.x >= level.getRow() || p.y >= level.getColumn() || !cards[p.x][p.y].isVisible();
    }

    private static Line[] getTurned(Point a, Point c1, Point c2, Point b, Card[][] cards, Level level) {
        if(c1.equal(a) || c2.equal(b) || !isEmpty(c1, cards, level) || !isEmpty(c2, cards, level)) return null;
        if(isClear(a, c1, cards, level) && isClear(c1, c2, cards, level) && isClear(c2, b, cards, level)) {
            return new Line[] {new Line(a, c1), new Line(c1, c2), new Line(c2, b)};
        }
        return null;
    }

    private static Line[] shorter(Line[] best, Line[] lines) {
        if(lines == null) return best;
        if(best == null || getLength(lines) < getLength(best)) return lines;
        return best;
    }

    private static int getLength(Line[] lines) {
        int length = 0;
        for(Line l : lines) length += Math.abs(l.p1.x - l.p2.x) + Math.abs(l.p1.y - l.p2.y);
        return length;
    }

    // the centre of the card at p; beyond the border, one card further out from the nearest one
    private static Point toScreen(Point p, Card[][] cards, Level level) {
        int row = Math.max(0, Math.min(level.getRow() - 1, p.x));
        int column = Math.max(0, Math.min(level.getColumn() - 1, p.y));
        Card card = cards[row][column];
        float x = card.getX() + card.getWidth() * (p.y - column + 0.5f);
        // row 0 is drawn at the top
        float y = card.getY() + card.getHeight() * (row - p.x + 0.5f);
        return new Point(Math.round(x), Math.round(y));
    }
}

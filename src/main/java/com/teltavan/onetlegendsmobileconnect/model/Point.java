/*
 * An integer grid coordinate with a copying constructor and an equal check that compares both
 * fields.
 */
package com.teltavan.onetlegendsmobileconnect.model;

public class Point {

    public int x;
    public int y;

    public Point(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public Point(Point point) {
        this.x = point.x;
        this.y = point.y;
    }

    // am i equal to you
    public boolean equal(Point point) {
        return (x == point.x && y == point.y);
    }
}

package com.teltavan.onetlegendsmobileconnect.model;

/**
 * A straight segment between two points.
 */
public class Line {

    public Point p1;
    public Point p2;

    public Line(Point p1, Point p2) {
        this.p1 = p1;
        this.p2 = p2;
    }
}

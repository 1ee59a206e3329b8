package org.cyrelor.justice.client;

/**
 * Position of a HUD widget that keeps its coordinates outside Settings.
 */
public final class Draggable {
    public int x;
    public int y;

    public Draggable(int x, int y) {
        this.x = x;
        this.y = y;
    }
}

package org.cyrelor.justice.client;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Tracks Clicks Per Second (CPS) for HUD display.
 */
public class CPSCounter {
    private final Deque<Long> leftClicks = new ArrayDeque<>();
    private final Deque<Long> rightClicks = new ArrayDeque<>();
    private static final long WINDOW_MS = 1000L;
    /**
     * Each deque holds at most 100 entries, so a count above 100 per second is never reported.
     */
    private static final int MAX_CLICKS = 100;

    /**
     * Register a left-click event.
     */
    public void registerLeftClick() {
        leftClicks.addLast(System.currentTimeMillis());
        if (leftClicks.size() > MAX_CLICKS) {
            leftClicks.removeFirst();
        }
    }

    /**
     * Register a right-click event.
     */
    public void registerRightClick() {
        rightClicks.addLast(System.currentTimeMillis());
        if (rightClicks.size() > MAX_CLICKS) {
            rightClicks.removeFirst();
        }
    }

    /**
     * Get current left CPS (clicks in last 1000ms).
     */
    public int getLeftCPS() {
        // Expiry is lazy: stale clicks are removed only when a count is read.
        pruneExpired(leftClicks);
        return leftClicks.size();
    }

    /**
     * Get current right CPS (clicks in last 1000ms).
     */
    public int getRightCPS() {
        pruneExpired(rightClicks);
        return rightClicks.size();
    }

    /**
     * Get total CPS (left + right).
     */
    public int getTotalCPS() {
        return getLeftCPS() + getRightCPS();
    }

    private void pruneExpired(Deque<Long> clicks) {
        long now = System.currentTimeMillis();
        // Timestamps are appended in order, so the oldest is always first. A click exactly 1000 ms
        // old still counts; only strictly older clicks are dropped.
        while (!clicks.isEmpty() && clicks.peekFirst() < now - WINDOW_MS) {
            clicks.removeFirst();
        }
    }
}

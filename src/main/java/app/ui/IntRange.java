/*
 * Mutable run of count integers that begins at start.
 */
package app.ui;

public final class IntRange {
    public int start;
    public int count;

    public IntRange() {
        this(0, 0);
    }

    public IntRange(int start, int count) {
        this.start = start;
        this.count = count;
    }

    /**
     * Last index included in the run: start 3 with count 4 gives 6, and a count of zero gives
     * start - 1.
     */
    public final int getEnd() {
        return start + count - 1;
    }
}

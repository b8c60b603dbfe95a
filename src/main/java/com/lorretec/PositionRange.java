package com.lorretec;

/**
 * A closed range of positions, from lower to upper.
 */
public final class PositionRange<T extends Comparable<? super T>> {
    public final T lower;
    public final T upper;

    public PositionRange(T lower, T upper) {
        this.lower = lower;
        this.upper = upper;
    }

    @Override
    public String toString() {
        // Prints as "[1, 5]"; the square brackets show that both ends are included.
        return "[" + lower + ", " + upper + "]";
    }
}

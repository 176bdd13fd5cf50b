/*
 * Sorting and text both use only the number; the colour rides along for getColor.
 */
package obvatia.util;

import java.awt.Color;

/** A table cell value: a whole number shown on a background colour. */
public class ABSColoredInteger implements Comparable<ABSColoredInteger> {

    private final long value;
    private final Color color;

    public ABSColoredInteger(long value, Color color) {
        this.value = value;
        this.color = color;
    }

    public long getValue() {
        return value;
    }

    public Color getColor() {
        return color;
    }

    @Override
    public int compareTo(ABSColoredInteger other) {
        // Colour is ignored here: 3 on red sorts before 5 on green, and two 4s in different
        // colours compare as equal.
        return Long.compare(value, other.value);
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}

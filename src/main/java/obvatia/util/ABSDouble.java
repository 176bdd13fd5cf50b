/*
 * Wraps a double with its decimal count and grouping flag, so tables sort it numerically through
 * compareTo while toString shows it in the default locale with exactly that many decimals.
 */
package obvatia.util;

import java.text.NumberFormat;

/** A table cell value: a number shown with a fixed number of decimals. */
public class ABSDouble implements Comparable<ABSDouble> {

    private final double value;
    private final int noOfDecimals;
    private final boolean grouping;

    /** grouping shows thousands separators. */
    public ABSDouble(double value, int noOfDecimals, boolean grouping) {
        this.value = value;
        this.noOfDecimals = noOfDecimals;
        this.grouping = grouping;
    }

    public double getValue() {
        return value;
    }

    public int getNoOfDecimals() {
        return noOfDecimals;
    }

    @Override
    public int compareTo(ABSDouble other) {
        return Double.compare(value, other.value);
    }

    @Override
    public String toString() {
        // A new formatter is built on each call; the minimum and maximum fraction digits are
        // equal, so with 2 decimals 3.456 shows as 3.46 and 3 as 3.00.
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMinimumFractionDigits(noOfDecimals);
        nf.setMaximumFractionDigits(noOfDecimals);
        nf.setGroupingUsed(grouping);
        return nf.format(value);
    }
}

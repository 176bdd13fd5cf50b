/*
 * Wraps a text so that it sorts by number when it parses as a BigDecimal once trimmed; equality
 * and hashing follow the same rule. Any number sorts before any non-number, and two non-numbers
 * are compared by ABSStringUtils.compareStrings.
 */
package obvatia.util;

import java.math.BigDecimal;

/** A code shown as text that sorts by its numeric value when it is a number ("9" before "10"). */
public class StringAsNumber implements Comparable<StringAsNumber> {

    private final String value;

    public StringAsNumber(String value) {
        this.value = value;
    }

    @Override
    public int compareTo(StringAsNumber other) {
        BigDecimal n1 = toNumber(value);
        BigDecimal n2 = toNumber(other.value);
        if (n1 != null && n2 != null) {
            return n1.compareTo(n2);
        }
        if (n1 != null || n2 != null) {
            // Exactly one side is a number, and that side sorts first: "9" against "abc" gives -1.
            return n1 != null ? -1 : 1;
        }
        return ABSStringUtils.compareStrings(value, other.value);
    }

    private static BigDecimal toNumber(String s) {
        try {
            // Null and unparseable texts both map to null, so compareTo treats them as
            // non-numbers.
            return s == null ? null : new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof StringAsNumber other && compareTo(other) == 0;
    }

    @Override
    public int hashCode() {
        BigDecimal n = toNumber(value);
        // Trailing zeros are stripped so that "1.0" and "1" hash alike, matching equals; both
        // compare equal through BigDecimal.compareTo.
        return n != null ? n.stripTrailingZeros().hashCode() : String.valueOf(value).hashCode();
    }

    @Override
    public String toString() {
        return value == null ? "" : value;
    }
}

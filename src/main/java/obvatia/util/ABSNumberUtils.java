package obvatia.util;

import java.math.BigDecimal;
import java.util.stream.Collectors;

public class ABSNumberUtils {

    public static final int NUMBER_NULL = -999;

    private ABSNumberUtils() {
    }

    /**
     * Compares 2 integers and returns -1 if the first one is smaller than the
     * second, 1 if the first on is bigger than the second and 0 if they are
     * equal.
     */
    public static int compareIntegers(int i1, int i2) {
        if (i1 < i2) {
            return -1;
        } else if (i1 > i2) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Compares 2 longs and returns -1 if the first one is smaller than the
     * second, 1 if the first on is bigger than the second and 0 if they are
     * equal.
     */
    public static int compareLongs(long i1, long i2) {
        if (i1 < i2) {
            return -1;
        } else if (i1 > i2) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Ceiling for positive values only; for negatives the truncation already moved toward zero, so
     * -4.1 gives -3.
     */
    public static long roundUp(double num) {
        long intPart = (long) num; // 4.1-> 4 se ok
        if (intPart != num) {
            intPart = intPart + 1;
        }
        return intPart;
    }

    /**
     * Rounds away from zero: 4.1 gives 5, -4.1 gives -5, 0.2 gives 1, -0.2 gives -1.
     */
    public static long roundUpAutoReplQty(double num) {
        long intPart = (long) num; // 4.1-> 4 se ok

        if (intPart != num) {
            if (intPart > 0 || (intPart == 0 && num > 0)) {
                intPart = intPart + 1;
            } else if (intPart < 0 || (intPart == 0 && num < 0)) {
                intPart = intPart - 1;
            }

        }
        return intPart;
    }

    /**
     * Works on the absolute value so halves round away from zero, e.g. round(-2.4875, 3) gives
     * -2.488; the sign is not restored on 0, avoiding -0.0.
     */
    public static double round(double num, int decimals) {
        boolean neg = num < 0;
        if (neg) {
            num = -num;
        }
        // pentru cazul particular general 71.41800000000001 -> 71.418
        num = Math.floor(num * 1000000 + 0.5) / 1000000;

        // Built by multiplication so decimals of 10 or more overflow int.
        int factor = 1;
        for (int i = 0; i < decimals; i++) {
            factor *= 10;
        }

        num = num * factor;
        // pentru ca valoarea trebuie sa ajunga 2.488 dar am 2.4880000000000000004
        num = Math.floor(num * 1000000 + 0.5) / 1000000;
        num = Math.floor(num + 0.5) / factor;

        if (neg && num != 0) {
            num = -num;
        }
        return num;
    }

    public static double round5(double amount) {

        int sign = amount < 0 ? -1 : 1;
        // Shifting half a unit toward zero before rounding to a multiple of 5 makes exact
        // midpoints go toward zero: 7.5 gives 5, 8 gives 10, -7.5 gives -5.
        return ABSNumberUtils.round((amount - sign * 0.5) / 5, 0) * 5;

    }

    /**
     * Smallest multiple of factor not below num for positive inputs; an exact multiple is returned
     * unchanged, e.g. 16 with factor 4 stays 16.
     */
    public static long getMultipleOfBiggerThan(int factor, long num) {
        if (factor == 0) {
            throw new IllegalArgumentException("Factor cannot be 0");
        }
        double noOfParts = (double) num / (double) factor; // 14/4 = 3.5
        long longPart = (long) noOfParts; // (long) 3.5 -> 3
        if (compareDoubles(longPart, noOfParts) != 0) {
            longPart++; // 4
        }
        return longPart * factor; // 4 * 4 -> 16
    }

    public static int safeLongToInt(long l) {
        if (l < Integer.MIN_VALUE || l > Integer.MAX_VALUE) {
            throw new IllegalArgumentException(l
                    + " cannot be cast to int without changing its value.");
        }
        return (int) l;
    }

    /**
     * BigDecimal.valueOf compares the decimal string forms, so 0.1 equals 0.1 without binary
     * noise.
     */
    public static int compareDoubles(double val1, double val2) {
        BigDecimal bg1 = BigDecimal.valueOf(val1);
        BigDecimal bg2 = BigDecimal.valueOf(val2);
        return bg1.compareTo(bg2);
    }

    // Rounds to the nearest half unit, with a minimum of 1.
    public static double roundingMethodSpecialWCPC(double x) {

        double y = round(x * 2, 0) / 2;

        if (y < 1) {
            return 1;
        }
        return y;
    }

    /**
     * Null or unparsable values, including decimals like "3.5", fall back to defaultValue.
     */
    public static int toInt(Object obj, int defaultValue) {
        int ret = defaultValue;

        if (obj != null) {
            try {
                ret = Integer.parseInt(obj.toString());
            } catch (NumberFormatException ex) {
                ret = defaultValue;
            }
        }
        return ret;
    }

    public static long toLong(Object obj, long defaultValue) {
        long ret = defaultValue;

        if (obj != null) {
            try {
                ret = Long.parseLong(obj.toString());
            } catch (NumberFormatException ex) {
                ret = defaultValue;
            }
        }
        return ret;
    }

    /**
     * The last non-digit (spaces ignored) is taken as the decimal separator and all other
     * non-digits are dropped: "1.234,56" gives 1234.56, "1,234.56" gives 1234.56. A single
     * thousands separator is also read as decimal: "1,234" gives 1.234. A leading minus sign
     * negates the result.
     */
    public static double getDoubleValueByDecimalSeparator(String stringValue, int numberOfDecimals) {
        String compactValue = stringValue.replace(" ", "");
        if (compactValue.startsWith("-")) {
            double value = getDoubleValueByDecimalSeparator(compactValue.substring(1), numberOfDecimals);
            return value == 0 ? value : -value;
        }
        char decimalSeparator = new StringBuilder(stringValue).reverse()
                .toString().replace(" ", "")
                .chars()
                .mapToObj(i -> (char) i)
                .filter(item -> !Character.isDigit(item))
                .findFirst().orElse('.');
        // No non-digit found: the default '.' is absent, so the whole string is parsed as a plain
        // number.
        if (!stringValue.contains("" + decimalSeparator)) {
            return round(Double.parseDouble(stringValue.replace(" ", "")), numberOfDecimals);
        }
        int lastNonDigitIndex = stringValue.lastIndexOf(decimalSeparator);
        String firstPart = stringValue.substring(0, lastNonDigitIndex);
        String secondPart = stringValue.substring(lastNonDigitIndex + 1);
        String firstString = firstPart.chars()
                .filter(item -> Character.isDigit(item))
                .mapToObj(item -> String.valueOf((char) item))
                .collect(Collectors.joining());
        String secondString = secondPart.chars()
                .filter(item -> Character.isDigit(item))
                .mapToObj(item -> String.valueOf((char) item))
                .collect(Collectors.joining());
        return round(Double.parseDouble(firstString + "." + secondString), numberOfDecimals);
    }

}

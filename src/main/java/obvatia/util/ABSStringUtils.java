/*
 * Static helpers for text: emptiness and character-class checks, email validation, fixed-width
 * padding, number, file-size, colour and date formatting, locale and charset lookup, and log lines
 * around a scan. The methods share no state. The padding overloads all end in LeftPad or rightPad,
 * which the two-digit, fixed-length and cut-to-width helpers reuse.
 */
package obvatia.util;

import obvatia.bl.PersistentObject;
import obvatia.exceptions.ValidateEmailException;

import java.awt.Color;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public final class ABSStringUtils {

    private static final Pattern EMAIL = Pattern.compile("^[\\w!#$%&'*+/=?^`{|}~.-]+@[\\w-]+(\\.[\\w-]+)*\\.[A-Za-z]{2,}$");
    private static final String TIMESTAMP_PATTERN = "yyyyMMddHHmmss";
    /** Charsets by the value of the EXPORTCHARSET and label charset settings. */
    private static final String[] SETTING_CHARSETS = {"ISO-8859-1", "UTF-8", "windows-1252", "ISO-8859-2", "windows-1250", "US-ASCII"};

    private ABSStringUtils() {
    }

    public static boolean isEmpty(String s) {
        // Whitespace-only text counts as empty because trim strips it, unlike the character checks
        // below, which reject only null and "".
        return s == null || s.trim().isEmpty();
    }

    /** Null-safe comparison; null and "" sort first and are equal. */
    public static int compareStrings(String s1, String s2) {
        String a = s1 == null ? "" : s1;
        String b = s2 == null ? "" : s2;
        return a.compareTo(b);
    }

    public static boolean containsJustDigits(String s) {
        // Character.isDigit accepts any Unicode digit, not only 0-9.
        return s != null && !s.isEmpty() && s.chars().allMatch(Character::isDigit);
    }

    public static boolean isAlfaNumeric(String s) {
        return s != null && !s.isEmpty() && s.chars().allMatch(Character::isLetterOrDigit);
    }

    public static boolean isHexaNumeric(String s) {
        // Only ASCII 0-9 and A-F in either case pass, and "" fails because + needs at least one
        // character.
        return s != null && s.matches("[0-9A-Fa-f]+");
    }

    public static boolean isValidEmail(String email) {
        return email != null && EMAIL.matcher(email.trim()).matches();
    }

    /** Addresses separated by ',' or ';'; throws for the first invalid one. */
    public static void validateMultipleEmailAddresses(String emailAddresses) throws ValidateEmailException {
        for (String address : emailAddresses.split("[,;]")) {
            if (!address.isBlank() && !isValidEmail(address)) {
                throw new ValidateEmailException(address.trim());
            }
        }
    }

    // ---- padding --------------------------------------------------------------------------------

    public static String LeftPad(String s, int length) {
        return LeftPad(s, length, ' ');
    }

    public static String LeftPad(String s, int length, char filler) {
        String str = s == null ? "" : s;
        // Longer text is returned whole, not cut: LeftPad("12345", 3) stays "12345", and
        // LeftPad("7", 3, '0') gives "007".
        return str.length() >= length ? str : String.valueOf(filler).repeat(length - str.length()) + str;
    }

    public static String rightPad(String s, int length, char filler) {
        String str = s == null ? "" : s;
        return str.length() >= length ? str : str + String.valueOf(filler).repeat(length - str.length());
    }

    public static String RightPad(String s, int length, char filler) {
        return rightPad(s, length, filler);
    }

    /** Padded and cut to exactly length characters. */
    public static String rightPadAndTrim(String s, int length, char filler) {
        // rightPad never shortens, so substring cuts longer input: ("abcdef", 4, ' ') gives "abcd"
        // and ("ab", 4, '-') gives "ab--".
        return rightPad(s, length, filler).substring(0, length);
    }

    /** "5" gives "05". */
    public static String fill2chars(String s) {
        return LeftPad(s, 2, '0');
    }

    /** The number with leading zeros (leadingZeros) or spaces to length characters. */
    public static String getFixLengthLong(long value, int length, boolean leadingZeros) {
        // The padding goes before a minus sign: (-5, 4, true) gives "00-5".
        return LeftPad(String.valueOf(value), length, leadingZeros ? '0' : ' ');
    }

    /** The value rounded half-up to decimals places, with decimalSeparator as separator. */
    public static String getDouble(double value, char decimalSeparator, int decimals) {
        // BigDecimal.valueOf goes through Double.toString, so 2.675 with 2 decimals gives 2.68,
        // not the lower value of its binary form. Negative decimals count as 0.
        String s = BigDecimal.valueOf(value).setScale(Math.max(decimals, 0), RoundingMode.HALF_UP).toPlainString();
        return decimalSeparator == '.' ? s : s.replace('.', decimalSeparator);
    }

    public static String getUpperValueSpecialCasing(String s) {
        return s == null ? null : s.toUpperCase(Locale.getDefault());
    }

    public static void concatenateStringsToStringBuilder(StringBuilder sb, String... parts) {
        for (String part : parts) {
            sb.append(part);
        }
    }

    /** The IDs of the list's objects (or the values themselves), comma separated. */
    public static String displayListIDs(Collection<?> list) {
        if (list == null) {
            return "null";
        }
        // A PersistentObject gives its ID and anything else its String.valueOf, so null items show
        // as "null"; an empty list gives "".
        return list.stream().map(o -> o instanceof PersistentObject po ? String.valueOf(po.getID()) : String.valueOf(o))
                .collect(Collectors.joining(","));
    }

    /** "1.2 kB" style, in powers of 1000. */
    public static String formatFileSize(long bytes) {
        if (bytes < 1000) {
            return bytes + " B";
        }
        // Each loop pass divides by 1000 and moves up one prefix, stopping at E. For 1234567 the
        // value goes to 1234.567 and then 1.234567 at unit 1, giving "1.2 MB" with the default
        // locale's decimal separator.
        String units = "kMGTPE";
        double value = bytes;
        int unit = -1;
        while (value >= 1000 && unit < units.length() - 1) {
            value /= 1000.0;
            unit++;
        }
        return String.format("%.1f %cB", value, units.charAt(unit));
    }

    // ---- colours: "RRGGBB" hex strings ---------------------------------------------------------

    /** null when the text is not a hex colour. */
    public static Color getColorFromHexaValue(String hexa) {
        if (hexa == null) {
            return null;
        }
        // An optional # or 0x prefix is stripped. An alpha byte is not accepted, so eight hex
        // digits give null.
        String h = hexa.trim().replaceFirst("^(#|0[xX])", "");
        if (h.length() != 6 || !isHexaNumeric(h)) {
            return null;
        }
        // Six hex digits fit in 24 bits, so Color(int) gets an opaque colour: "FF8000" is red 255,
        // green 128, blue 0.
        return new Color(Integer.parseInt(h, 16));
    }

    public static String getHexaCodeColor(Color color) {
        // The mask drops the alpha byte that getRGB returns, and %06X keeps leading zeros, so pure
        // blue gives "0000FF".
        return color == null ? null : String.format("%06X", color.getRGB() & 0xFFFFFF);
    }

    // ---- dates ----------------------------------------------------------------------------------

    public static String getABSDateFormatted(Locale locale, Date date) {
        if (date == null) {
            return "";
        }
        DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT, locale);
        ABSDateUtils.correctCLDRFirstDayOfWeekFormatterIfISO(df);
        return df.format(date);
    }

    public static String getABSDateFormatted(Locale locale, String pattern, Date date) {
        return date == null ? "" : new SimpleDateFormat(pattern, locale).format(date);
    }

    public static String getABSDateFormattedDefaultDateFormat(Locale locale, Date date) {
        if (date == null) {
            return "";
        }
        DateFormat df = DateFormat.getDateInstance(DateFormat.MEDIUM, locale);
        ABSDateUtils.correctCLDRFirstDayOfWeekFormatterIfISO(df);
        return df.format(date);
    }

    public static String formatLocalDateTimeForGrid(LocalDateTime dateTime) {
        return dateTime == null ? null : dateTime.format(DateTimeFormatter.ofLocalizedDateTime(FormatStyle.SHORT, FormatStyle.MEDIUM));
    }

    /** "yyyyMMddHHmmss", so the first 8 characters are the date. */
    public static String getTimestampToString(Timestamp timestamp) {
        return timestamp == null ? "" : new SimpleDateFormat(TIMESTAMP_PATTERN).format(timestamp);
    }

    public static String getCurrentDateToString() {
        return new SimpleDateFormat(TIMESTAMP_PATTERN).format(new Date());
    }

    // ---- misc -----------------------------------------------------------------------------------

    public static Locale getLocale(String languageCode) {
        if (languageCode == null || languageCode.isBlank()) {
            return Locale.getDefault();
        }
        // Splits on _ or -, so "de_CH" and "de-ch" both give language de and country CH. Any parts
        // after the second are ignored.
        String[] parts = languageCode.trim().split("[_-]");
        return parts.length > 1 ? new Locale(parts[0].toLowerCase(), parts[1].toUpperCase()) : new Locale(parts[0].toLowerCase());
    }

    public static String getCharsetForSystemSetting(int setting) {
        // A negative or too large setting falls back to the first entry of the table.
        return setting >= 0 && setting < SETTING_CHARSETS.length ? SETTING_CHARSETS[setting] : SETTING_CHARSETS[0];
    }

    /** The current thread's stack frames from index from up to (excluding) to, one a line. */
    public static String getPrintStackTrace(int from, int to) {
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        StringBuilder sb = new StringBuilder();
        // Both bounds are clamped to the trace, so a too large to stops at the last frame and a
        // negative from starts at 0.
        for (int i = Math.max(from, 0); i < Math.min(to, trace.length); i++) {
            sb.append(trace[i]).append('\n');
        }
        return sb.toString();
    }

    public static String getHeaderForExtralogging(String idCode) {
        return "---- scan " + idCode + " started";
    }

    public static String getFooterForExtralogging(String idCode, long beginTime) {
        // beginTime must come from System.currentTimeMillis for the elapsed milliseconds to be
        // meaningful.
        return "---- scan " + idCode + " ended after " + (System.currentTimeMillis() - beginTime) + " ms";
    }

    public static String getFooterForExtralogging(String idCode, long beginTime, long confirmFlagDurationMillis) {
        return getFooterForExtralogging(idCode, beginTime) + " (" + confirmFlagDurationMillis + " ms confirming flags)";
    }
}

package obvatia.dto.customer;

import obvatia.util.ABSDateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Week calculations of delivery schemes. A scheme with frequency f and offset o delivers in every
 * week whose distance in weeks from the reference week, modulo f, equals o. Week numbers follow the
 * default locale, so callers switch it to the customer locale first.
 */
public final class DeliverySchemeProceduresUtil {

    private DeliverySchemeProceduresUtil() {
    }

    /**
     * Makes the given locale the default one and returns the previous default, to be handed to
     * restoreCurrentClientLocale afterwards. A null locale leaves the default unchanged.
     */
    public static Locale preserveCurrentClientLocale(Locale newLocale) {
        // Locale.setDefault is JVM-wide, so other threads see the switch until
        // restoreCurrentClientLocale runs.
        Locale current = Locale.getDefault();
        if (newLocale != null) {
            Locale.setDefault(newLocale);
        }
        return current;
    }

    public static void restoreCurrentClientLocale(Locale locale) {
        if (locale != null) {
            Locale.setDefault(locale);
        }
    }

    /**
     * The weeks of the given year, ascending, in which a scheme with this frequency and offset
     * delivers; empty for a frequency below 1.
     */
    public static ArrayList<Integer> getDeliveryWeeksForYear(int referenceWeek, int referenceYear, int year, int frequency,
            int offsetWeek) {
        ArrayList<Integer> weeks = new ArrayList<Integer>();
        // Guards floorMod against a zero divisor, which throws ArithmeticException.
        if (frequency < 1) {
            return weeks;
        }
        // Both dates are Mondays, so the distance is in whole weeks.
        Date reference = ABSDateUtils.getDateFromYearWeekDay(referenceYear, referenceWeek, Calendar.MONDAY);
        int weeksInYear = ABSDateUtils.getWeeksInYear(year);
        for (int week = 1; week <= weeksInYear; week++) {
            Date monday = ABSDateUtils.getDateFromYearWeekDay(year, week, Calendar.MONDAY);
            // floorMod keeps the result in 0..f-1 for weeks before the reference too. With f 3, o
            // 0 and reference week 10, weeks 7, 10 and 13 match. An offset outside 0..f-1 never
            // matches.
            if (Math.floorMod(ABSDateUtils.getNoWeeksInBetween(reference, monday), frequency) == offsetWeek) {
                weeks.add(week);
            }
        }
        return weeks;
    }
}

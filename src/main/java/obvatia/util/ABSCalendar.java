package obvatia.util;

import java.util.Calendar;

/** Calendars of the application: the default locale's, with the ISO week start corrected. */
public final class ABSCalendar {

    private ABSCalendar() {
    }

    public static Calendar getInstance() {
        Calendar cal = Calendar.getInstance();
        // Every caller gets the corrected first day of the week, which Calendar.getInstance alone
        // does not apply.
        ABSDateUtils.correctCLDRFirstDayOfWeekIfISO(cal);
        return cal;
    }
}

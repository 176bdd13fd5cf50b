package obvatia.util;

import obvatia.bl.applicationaccess.ReportParam;

import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.TextStyle;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Date helpers. Dates cross the wire as longs (milliseconds), with 0 standing for null. Days of the
 * week are numbered the ABS way, 1 = Monday to 7 = Sunday; months as returned are 1-based.
 */
public final class ABSDateUtils {

    /**
     * 0 stands for null, so the epoch moment itself cannot travel as a long; every fromLongTo
     * method below turns 0 back into null.
     */
    private static final long NULL_DATE = 0L;
    private static final LocalDate ABS_MAX_DATE = LocalDate.of(2099, 12, 31);
    private static final LocalDate ABS_MIN_DATE = LocalDate.of(1900, 1, 1);

    private ABSDateUtils() {
    }

    // ---- conversions to and from long -----------------------------------------------------------

    public static long fromDateToLong(java.util.Date date) {
        return date == null ? NULL_DATE : date.getTime();
    }

    public static Date fromLongToDate(long value) {
        return value == NULL_DATE ? null : new Date(value);
    }

    public static long fromTimestampToLong(Timestamp timestamp) {
        return timestamp == null ? NULL_DATE : timestamp.getTime();
    }

    public static Timestamp fromLongToTimestamp(long value) {
        return value == NULL_DATE ? null : new Timestamp(value);
    }

    public static long fromTimeToLong(Time time) {
        return time == null ? NULL_DATE : time.getTime();
    }

    public static Time fromLongToTime(long value) {
        return value == NULL_DATE ? null : new Time(value);
    }

    public static long fromLocalDateTimeToLong(LocalDateTime dateTime) {
        // Uses the JVM default zone, so a long made here and read on a machine in another zone
        // shows a different wall-clock time.
        return dateTime == null ? NULL_DATE : dateTime.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    public static LocalDateTime fromLongToLocalDateTime(long value) {
        return value == NULL_DATE ? null : LocalDateTime.ofInstant(Instant.ofEpochMilli(value), ZoneId.systemDefault());
    }

    public static LocalDateTime fromMillisToLocalDateTime(long millis) {
        return fromLongToLocalDateTime(millis);
    }

    public static long fromLocalDateToLong(LocalDate date) {
        // Midnight in the JVM default zone, so the same day gives different longs on machines in
        // different zones.
        return date == null ? NULL_DATE : date.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    public static Date fromTimestampToDate(Timestamp timestamp) {
        return timestamp == null ? null : new Date(timestamp.getTime());
    }

    public static List<Long> fromDateListToLongList(List<? extends java.util.Date> dates) {
        List<Long> result = new ArrayList<>();
        if (dates != null) {
            for (java.util.Date d : dates) {
                result.add(fromDateToLong(d));
            }
        }
        return result;
    }

    // ---- fixed dates ----------------------------------------------------------------------------

    /** The open end of a validity period (31/12/2099). */
    public static Date getABSMaxDate() {
        return Date.valueOf(ABS_MAX_DATE);
    }

    public static Date getABSMinDate() {
        return Date.valueOf(ABS_MIN_DATE);
    }

    public static boolean isABSMaxDate(java.util.Date date) {
        // Compares days only, so any time of day on 31/12/2099 counts as the max date.
        return date != null && compareSQLDates(date, getABSMaxDate()) == 0;
    }

    public static Timestamp getABSMaxTimestamp() {
        return Timestamp.valueOf(ABS_MAX_DATE.atStartOfDay());
    }

    public static Timestamp getAbsTimeMIN() {
        return Timestamp.valueOf(ABS_MIN_DATE.atStartOfDay());
    }

    /** Today without time. */
    public static Date getTruncSysdate() {
        return Date.valueOf(LocalDate.now());
    }

    public static long getDateWithoutTime(long millis) {
        return fromLocalDateToLong(toLocalDate(new java.util.Date(millis)));
    }

    // ---- comparisons (null sorts before any value) ----------------------------------------------

    /** Compares the days only, ignoring the time of day. */
    public static int compareSQLDates(java.util.Date d1, java.util.Date d2) {
        if (d1 == null || d2 == null) {
            return nullCompare(d1, d2);
        }
        // A null date sorts before any value, and two nulls are equal.
        return toLocalDate(d1).compareTo(toLocalDate(d2));
    }

    /** Compares year and month only. */
    public static int compareSQLDateMonths(java.util.Date d1, java.util.Date d2) {
        if (d1 == null || d2 == null) {
            return nullCompare(d1, d2);
        }
        LocalDate l1 = toLocalDate(d1);
        LocalDate l2 = toLocalDate(d2);
        // Year times 12 plus month gives one ordinal per month, e.g. 2024-03 gives 24291 and
        // 2023-12 gives 24288.
        return Integer.compare(l1.getYear() * 12 + l1.getMonthValue(), l2.getYear() * 12 + l2.getMonthValue());
    }

    /** Compares the time of day only. */
    public static int compareTimes(Time t1, Time t2) {
        if (t1 == null || t2 == null) {
            return nullCompare(t1, t2);
        }
        return t1.toLocalTime().compareTo(t2.toLocalTime());
    }

    /** withMillis false compares whole seconds only. */
    public static int compareTimestamps(Timestamp t1, Timestamp t2, boolean withMillis) {
        if (t1 == null || t2 == null) {
            return nullCompare(t1, t2);
        }
        return withMillis ? Long.compare(t1.getTime(), t2.getTime()) : compareTimestampsBySeconds(t1, t2);
    }

    public static int compareTimestampsBySeconds(Timestamp t1, Timestamp t2) {
        if (t1 == null || t2 == null) {
            return nullCompare(t1, t2);
        }
        // floorDiv rather than / so that times before 1970 (negative millis) fall into their own
        // second: -1 ms is second -1, not 0.
        return Long.compare(Math.floorDiv(t1.getTime(), 1000L), Math.floorDiv(t2.getTime(), 1000L));
    }

    private static int nullCompare(Object o1, Object o2) {
        // Called only when at least one side is null: both null gives 0, only o1 null gives -1,
        // only o2 null gives 1.
        return (o1 == null ? 0 : 1) - (o2 == null ? 0 : 1);
    }

    /** True when active is today or earlier and inactive (if any) is today or later. */
    public static boolean isActive(java.util.Date dateActive, java.util.Date dateInactive) {
        Date today = getTruncSysdate();
        // A null dateActive sorts before today, so it counts as already active.
        return compareSQLDates(dateActive, today) <= 0 && (dateInactive == null || compareSQLDates(dateInactive, today) >= 0);
    }

    public static Date getMaxDate(java.util.Date d1, java.util.Date d2) {
        // A tie returns d1. A null loses to any date, and two nulls give null.
        return toSqlDate(compareSQLDates(d1, d2) >= 0 ? d1 : d2);
    }

    /** The later of two dates; a null one is ignored. */
    public static Date getMaxDateAcceptNull(java.util.Date d1, java.util.Date d2) {
        if (d1 == null || d2 == null) {
            return toSqlDate(d1 == null ? d2 : d1);
        }
        return getMaxDate(d1, d2);
    }

    // ---- arithmetic -----------------------------------------------------------------------------

    public static Date getDatePlusDays(java.util.Date date, int days) {
        return date == null ? null : Date.valueOf(toLocalDate(date).plusDays(days));
    }

    public static Date getDatePlusWeeks(java.util.Date date, int weeks) {
        return date == null ? null : Date.valueOf(toLocalDate(date).plusWeeks(weeks));
    }

    public static Date getDatePlusMonths(java.util.Date date, int months) {
        // plusMonths clamps to the month's end, so 31/01 plus one month gives the last day of
        // February.
        return date == null ? null : Date.valueOf(toLocalDate(date).plusMonths(months));
    }

    public static Date getDatePlusYears(java.util.Date date, int years) {
        return date == null ? null : Date.valueOf(toLocalDate(date).plusYears(years));
    }

    /** Number of days between the two dates, whatever their order. */
    public static int getDaysBetween(java.util.Date d1, java.util.Date d2) {
        // A null date throws NullPointerException, because toLocalDate dereferences it.
        return Math.abs((int) ChronoUnit.DAYS.between(toLocalDate(d1), toLocalDate(d2)));
    }

    public static int getNoDaysInBetween(java.util.Date d1, java.util.Date d2) {
        return getDaysBetween(d1, d2);
    }

    /** Whole weeks from d1 to d2 (negative when d2 is earlier). */
    public static int getNoWeeksInBetween(java.util.Date d1, java.util.Date d2) {
        return (int) ChronoUnit.WEEKS.between(toLocalDate(d1), toLocalDate(d2));
    }

    /** Whole months between the two dates, whatever their order. */
    public static int getMonthInBetween(java.util.Date d1, java.util.Date d2) {
        // Counts whole months only, so 31/01 to 28/02 gives 0.
        return Math.abs((int) ChronoUnit.MONTHS.between(toLocalDate(d1), toLocalDate(d2)));
    }

    /** "HH:mm:ss" from start to end, or to now while end is null; "" without a start. */
    public static String getDuration(Timestamp start, Timestamp end) {
        if (start == null) {
            return "";
        }
        // An end before the start shows 00:00:00. Hours are not capped at 24, so 90000 seconds
        // gives "25:00:00".
        long seconds = Math.max(0L, ((end != null ? end.getTime() : System.currentTimeMillis()) - start.getTime()) / 1000L);
        return String.format("%02d:%02d:%02d", seconds / 3600, (seconds / 60) % 60, seconds % 60);
    }

    /** Hours that the first time zone is ahead of the second, now. */
    public static int getTimeZoneHrsDiff(String timeZoneId1, String timeZoneId2) {
        long now = System.currentTimeMillis();
        // Offsets include daylight saving at this moment. Integer division drops half hours, so
        // +05:30 against UTC gives 5. An unknown ID is read as GMT.
        return (TimeZone.getTimeZone(timeZoneId1).getOffset(now) - TimeZone.getTimeZone(timeZoneId2).getOffset(now)) / 3600000;
    }

    // ---- building dates -------------------------------------------------------------------------

    /** month is 0-based (0 = January). */
    public static Date getDateFromYearMonthDay(int year, int month, int day) {
        // LocalDate.of throws DateTimeException for an out-of-range month or day; it does not roll
        // over.
        return Date.valueOf(LocalDate.of(year, month + 1, day));
    }

    /** The day (Calendar.DAY_OF_WEEK, e.g. Calendar.MONDAY) of the week of the week-based year. */
    public static Date getDateFromYearWeekDay(int year, int week, int day) {
        Calendar cal = ABSCalendar.getInstance();
        // clear() so that no field of the current moment, such as the time of day, is left in the
        // result.
        cal.clear();
        // Week numbering follows the week rules of the calendar from ABSCalendar.getInstance().
        cal.setWeekDate(year, week, day);
        return new Date(cal.getTimeInMillis());
    }

    /** month is 1-based. */
    public static java.util.Date getDate(int year, int month, int day, int hour, int minute, int second, int millis) {
        Calendar cal = ABSCalendar.getInstance();
        cal.clear();
        // Calendar months are 0-based, hence month - 1.
        cal.set(year, month - 1, day, hour, minute, second);
        cal.set(Calendar.MILLISECOND, millis);
        return cal.getTime();
    }

    public static Timestamp getSQLTimestamp(java.util.Date date, Time time, int nanos) {
        // A null time means midnight. A null date throws.
        LocalDateTime dateTime = toLocalDate(date).atTime(time != null ? time.toLocalTime() : java.time.LocalTime.MIDNIGHT);
        Timestamp ts = Timestamp.valueOf(dateTime);
        // setNanos replaces the whole fraction, including any milliseconds of time. nanos must be
        // 0 to 999999999, otherwise IllegalArgumentException is thrown.
        ts.setNanos(nanos);
        return ts;
    }

    /** The given day at the current time of day. */
    public static Timestamp getTimestampForDateWithSystemTime(java.util.Date date) {
        return Timestamp.valueOf(toLocalDate(date).atTime(java.time.LocalTime.now()));
    }

    public static Date getDateLastDayOfMonth(java.util.Date date) {
        LocalDate d = toLocalDate(date);
        return Date.valueOf(d.withDayOfMonth(d.lengthOfMonth()));
    }

    public static Date getLastMonthDate(java.util.Date date) {
        return getDateLastDayOfMonth(date);
    }

    /** Last day of the month; month is 0-based. */
    public static Date getLastMonthDate(int year, int month) {
        return getDateLastDayOfMonth(getDateFromYearMonthDay(year, month, 1));
    }

    public static Date getDateLastDayOfQuarter(java.util.Date date) {
        LocalDate d = toLocalDate(date);
        // Rounds the month up to its quarter's last month, e.g. May (5) gives (4 / 3) * 3 + 3 = 6,
        // June.
        LocalDate quarterEnd = d.withMonth(((d.getMonthValue() - 1) / 3) * 3 + 3);
        return Date.valueOf(quarterEnd.withDayOfMonth(quarterEnd.lengthOfMonth()));
    }

    /** The Monday of the date's week. */
    public static Date getDateABSFirstDayOfWeek(java.util.Date date) {
        LocalDate d = toLocalDate(date);
        // getValue() is 1 for Monday, so subtracting value - 1 always lands on Monday, e.g.
        // Thursday (4) goes back 3 days.
        return Date.valueOf(d.minusDays(d.getDayOfWeek().getValue() - 1L));
    }

    /** First day of the date's week as the calendar counts weeks. */
    public static Date getDateFirstDayOfWeek(java.util.Date date) {
        Calendar cal = calendarOf(date);
        // The time of day of date is kept in the result.
        cal.set(Calendar.DAY_OF_WEEK, cal.getFirstDayOfWeek());
        return new Date(cal.getTimeInMillis());
    }

    public static Date getDateLastDayOfWeek(java.util.Date date) {
        Calendar cal = calendarOf(getDateFirstDayOfWeek(date));
        cal.add(Calendar.DAY_OF_MONTH, 6);
        return new Date(cal.getTimeInMillis());
    }

    /** The last day of the given week of the week-based year. */
    public static Date getLastWeekDate(int year, int week) {
        Calendar cal = ABSCalendar.getInstance();
        cal.clear();
        cal.setWeekDate(year, week, cal.getFirstDayOfWeek());
        return getDateLastDayOfWeek(cal.getTime());
    }

    // ---- parts of a date ------------------------------------------------------------------------

    /** 1 = Monday ... 7 = Sunday. */
    public static int getABSDayOfWeek(java.util.Date date) {
        return toLocalDate(date).getDayOfWeek().getValue();
    }

    /** ABS day (1 = Monday) to Calendar.DAY_OF_WEEK (1 = Sunday). */
    public static int fromABSToJavaDayOfWeek(int absDay) {
        return absDay % 7 + 1;
    }

    /** Name of the ABS day (1 = Monday) in the default locale. */
    public static String getDayOfTheWeek(int absDay) {
        return DayOfWeek.of(absDay).getDisplayName(TextStyle.FULL, Locale.getDefault());
    }

    public static int getDayOfMonth(java.util.Date date) {
        return toLocalDate(date).getDayOfMonth();
    }

    /** 1-based month. */
    public static int getMonthNumber(java.util.Date date) {
        return toLocalDate(date).getMonthValue();
    }

    /** Month (1-based) that holds the Thursday of the date's week. */
    public static int getMonthNumberOfWeek(java.util.Date date) {
        LocalDate d = toLocalDate(date);
        // Moves to the Thursday of the same Monday-based week: Monday (1) moves forward 3 days,
        // Sunday (7) moves back 3.
        return d.plusDays(4L - d.getDayOfWeek().getValue()).getMonthValue();
    }

    public static int getYearNumber(java.util.Date date) {
        return toLocalDate(date).getYear();
    }

    public static int getYearNumberOfMonth(java.util.Date date) {
        return getYearNumber(date);
    }

    public static int getNoOfDaysOfMonth(java.util.Date date) {
        return toLocalDate(date).lengthOfMonth();
    }

    public static int getWeekNumber(java.util.Date date) {
        return calendarOf(date).get(Calendar.WEEK_OF_YEAR);
    }

    public static int getWeekNumber(java.util.Date date, Locale locale) {
        return calendarOf(date, locale).get(Calendar.WEEK_OF_YEAR);
    }

    /** The week-based year, so the last days of December can belong to week 1 of the next year. */
    public static int getYearNumberOfWeek(java.util.Date date) {
        return calendarOf(date).getWeekYear();
    }

    public static int getYearNumberOfWeek(java.util.Date date, Locale locale) {
        return calendarOf(date, locale).getWeekYear();
    }

    public static int getWeeksInYear(int year) {
        Calendar cal = ABSCalendar.getInstance();
        cal.clear();
        // The count comes from the week rules of ABSCalendar.getInstance().
        cal.setWeekDate(year, 1, cal.getFirstDayOfWeek());
        return cal.getWeeksInWeekYear();
    }

    public static int getWeeksInYear(java.util.Date date) {
        return calendarOf(date).getWeeksInWeekYear();
    }

    // ---- formatting -----------------------------------------------------------------------------

    public static DateFormat getDefaultDateFormat() {
        DateFormat df = DateFormat.getDateInstance(DateFormat.MEDIUM);
        correctCLDRFirstDayOfWeekFormatterIfISO(df);
        return df;
    }

    public static String formatSimpleDate(java.util.Date date) {
        return date == null ? "" : new SimpleDateFormat("dd/MM/yyyy").format(date);
    }

    public static String getDateTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }

    /** Prefix of a log line. */
    public static String getTimestampForLogging() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS ").format(new java.util.Date());
    }

    /**
     * Calendars whose weeks are counted the ISO way (at least 4 days in the first week) start the
     * week on Monday, whatever the locale data says.
     */
    public static void correctCLDRFirstDayOfWeekIfISO(Calendar cal) {
        // A minimum of 4 days in the first week marks ISO-style week counting.
        if (cal != null && cal.getMinimalDaysInFirstWeek() == 4) {
            cal.setFirstDayOfWeek(Calendar.MONDAY);
        }
    }

    public static void correctCLDRFirstDayOfWeekFormatterIfISO(DateFormat formatter) {
        if (formatter != null) {
            correctCLDRFirstDayOfWeekIfISO(formatter.getCalendar());
        }
    }

    /**
     * The report's period limits for ageing per month: value 1 is the base date (the month's last
     * day with endOfMonth), values 2 to 5 go back one period each, a calendar month when
     * agingMethod is 1, else 30 days.
     */
    public static ReportParam fillDateValuesForAggingMethodPerMonth(java.util.Date baseDate, int agingMethod, boolean endOfMonth) {
        ReportParam rp = new ReportParam();
        Date base = endOfMonth ? getDateLastDayOfMonth(baseDate) : toSqlDate(baseDate);
        Date[] limits = new Date[5];
        for (int i = 0; i < limits.length; i++) {
            // With agingMethod 1 the limits step back calendar months; otherwise they are 0, 30,
            // 60, 90 and 120 days back.
            limits[i] = agingMethod == 1 ? getDatePlusMonths(base, -i) : getDatePlusDays(base, -30 * i);
            if (agingMethod == 1 && endOfMonth) {
                // Needed because stepping back from a month's end can miss the earlier month's
                // end, e.g. 30/04 minus one month is 30/03, not 31/03.
                limits[i] = getDateLastDayOfMonth(limits[i]);
            }
        }
        rp.setDateValue1(limits[0]);
        rp.setDateValue2(limits[1]);
        rp.setDateValue3(limits[2]);
        rp.setDateValue4(limits[3]);
        rp.setDateValue5(limits[4]);
        return rp;
    }

    // ---- helpers --------------------------------------------------------------------------------

    private static LocalDate toLocalDate(java.util.Date date) {
        if (date instanceof Date sqlDate) {
            return sqlDate.toLocalDate();
        }
        // A java.sql.Date keeps its own day; other dates take their day in the JVM default zone.
        return Instant.ofEpochMilli(date.getTime()).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    private static Date toSqlDate(java.util.Date date) {
        // An existing java.sql.Date is returned as the same instance, not as a copy.
        return date == null || date instanceof Date ? (Date) date : new Date(date.getTime());
    }

    private static Calendar calendarOf(java.util.Date date) {
        Calendar cal = ABSCalendar.getInstance();
        // The time of day of date stays in the calendar.
        cal.setTime(date);
        return cal;
    }

    private static Calendar calendarOf(java.util.Date date, Locale locale) {
        Calendar cal = Calendar.getInstance(locale);
        // Unlike the one-argument overload, this calendar comes from the locale and gets the ISO
        // Monday correction.
        correctCLDRFirstDayOfWeekIfISO(cal);
        cal.setTime(date);
        return cal;
    }
}

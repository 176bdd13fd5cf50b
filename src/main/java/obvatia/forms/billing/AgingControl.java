package obvatia.forms.billing;

import obvatia.util.ABSDateUtils;

import java.sql.Date;

/**
 * Aging buckets of open amounts (ARAGINGMETHOD): 1 by days since the transaction date, 2 by
 * calendar month of the transaction date, 3 by days past the payment terms due date. Buckets are
 * named by their age: 0 current, 30, 60, 90 and 120 (and older).
 */
public final class AgingControl {

    private AgingControl() {
    }

    /** First day of the month of a bucket (1 current month, 2 the month before ...); month is 1-based. */
    public static Date getStartDate(int bucket, int month, int year) {
        // Example: bucket 3 with month 5 gives the first day of month 3 of that year.
        return ABSDateUtils.getDatePlusMonths(ABSDateUtils.getDateFromYearMonthDay(year, month - 1, 1), 1 - bucket);
    }

    /** The open amount when the transaction falls in the bucket of this age, else 0. */
    public static Double getAmount(int agingMethod, double amountOpen, java.util.Date transactionDate, java.util.Date dueDate, int age) {
        // Ages count to today at midnight, so results change with the day they are computed.
        Date today = ABSDateUtils.getTruncSysdate();
        int bucket;
        if (agingMethod == 2) {
            if (transactionDate == null) {
                return 0d;
            }
            // Calendar months only, days ignored: the last day of a month to the first of the next
            // is one month.
            int months = (ABSDateUtils.getYearNumber(today) - ABSDateUtils.getYearNumber(transactionDate)) * 12
                    + ABSDateUtils.getMonthNumber(today) - ABSDateUtils.getMonthNumber(transactionDate);
            // A transaction in a future month counts as current.
            bucket = Math.max(0, months);
        } else {
            java.util.Date from = agingMethod == 3 && dueDate != null ? dueDate : transactionDate;
            if (from == null) {
                return 0d;
            }
            // From dates of today or later have age 0.
            int days = ABSDateUtils.compareSQLDates(from, today) >= 0 ? 0 : ABSDateUtils.getDaysBetween(from, today);
            // past the due date counts from the first overdue day
            bucket = agingMethod == 3 && dueDate != null ? (days == 0 ? 0 : (days - 1) / 30 + 1) : days / 30;
        }
        // Buckets above 4 fall into the 120 bucket; age is divided by 30, so ages 30 to 59 all
        // match bucket 1.
        return Math.min(bucket, 4) == age / 30 ? amountOpen : 0d;
    }
}

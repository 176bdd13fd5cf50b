/*
 * Gives fixed integer indices to the 42 columns of the route check-in overview table, from 0 for
 * the stop number to 41 for STREET3. NUMBER_OF_COLUMNS holds the count. Code for that table can
 * switch on these names instead of bare numbers, and it needs no instance because every member is
 * a static constant.
 */
package obvatia.models.billing;

/**
 * Final, with a private constructor, so the class cannot be subclassed or created from outside.
 * Only its static constants are read.
 */
public final class RouteCheckInOverviewTableColumns {

    public final static int STOP_NUMBER_COLUMN = 0;
    public final static int CUSTOMER_NUMBER_COLUMN = 1;
    public final static int CUSTOMER_NAME_COLUMN = 2;
    public final static int STOP_VISIT_STATUS_COLUMN = 3;
    public final static int ARRIVAL_TIME_COLUMN = 4;
    public final static int DEPARTURE_TIME_COLUMN = 5;
    public final static int TRANSACTIONS_FOR_APPROVAL_COLUMN = 6;
    public final static int PREBILLED_AMOUNT_COLUMN = 7;
    public final static int LOSS_AND_RUIN_AMOUNT_COLUMN = 8;
    public final static int TOTAL_ADJ_COLUMN = 9;
    public final static int TOTAL_AMOUNT_COLUMN = 10;
    public final static int CASH_COLLECTED_COLUMN = 11;
    public final static int ORDER_TRANSACTIONS_COLUMN = 12;
    public final static int REASON_CODE_COLUMN = 13;
    public final static int DELIVERY_POINT_CODE_COLUMN = 14;
    public final static int DELIVERY_POINT_DESC_COLUMN = 15;
    public final static int STOP_TYPE_COLUMN = 16;
    public final static int PAYMENT_METHOD_COLUMN = 17;
    public final static int STOP_STATUS_COLUMN = 18;
    public final static int STOP_CHARGE_DELIVERY_FEE_COLUMN = 19;
    public final static int TRAVEL_MINUTES_COLUMN = 20;
    public final static int VISIT_MINUTES_COLUMN = 21;
    public final static int STREET_COLUMN = 22;
    public final static int STREET2_COLUMN = 23;
    public final static int CITY_COLUMN = 24;
    public final static int ZIPCODE_COLUMN = 25;
    public final static int STATE_COLUMN = 26;
    public final static int PREBILLED_AMT_COD_COLUMN = 27;
    public final static int PREBILLED_AMT_CHARGE_COLUMN = 28;
    public final static int TOTAL_PLUS_ADJ_COLUMN = 29;
    public final static int TOTAL_MINUS_ADJ_COLUMN = 30;
    public final static int TOTAL_AMOUNT_COD_COLUMN = 31;
    public final static int TOTAL_AMOUNT_CHARGE_COLUMN = 32;
    public final static int AMOUNT_UNDELIVERED_COLUMN = 33;
    public final static int TOTAL_COD_UNDELIVERED_COLUMN = 34;
    public final static int TOTAL_CHARGE_UNDELIVERED_COLUMN = 35;
    public final static int TOTAL_TRANSACTIONS_COLUMN = 36;
    public final static int TRANSACTIONS_REJECTED_COLUMN = 37;
    public final static int INVOICE_LINE_ADJ_TRANS_COLUMN = 38;
    public final static int SYSTEM_USER_COLUMN = 39;
    public final static int TIMESTAMP_COLUMN = 40;
    /**
     * STREET3 sits at index 41, after TIMESTAMP, not beside STREET and STREET2. Index order does
     * not follow address order.
     */
    public final static int STREET3_COLUMN = 41;

    /**
     * Equals the last index plus one (41 + 1). A new column takes index 42, and this count must
     * then rise to 43.
     */
    public final static int NUMBER_OF_COLUMNS = 42;

    /**
     * Private and empty, so no instance can be created from outside the class.
     */
    private RouteCheckInOverviewTableColumns() {
    }
}

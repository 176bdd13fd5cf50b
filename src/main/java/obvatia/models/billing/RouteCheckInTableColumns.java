/*
 * Holds the column indexes of a route check-in table as int constants numbered without gaps from 0
 * to 58, with NUMBER_OF_COLUMNS giving the count; the class only carries these constants and
 * cannot be instantiated.
 */
package obvatia.models.billing;

public final class RouteCheckInTableColumns {

    /**
     * Private so the constants class is never instantiated.
     */
    private RouteCheckInTableColumns() {
    }

    /**
     * Indexes run consecutively from 0, so each constant is also the column's position and
     * inserting a column shifts every later index.
     */
    public static final int ROUTE_NUMBER = 0;
    public static final int ROUTE_DRIVER_NAME = 1;
    public static final int POCKET_PC_STATUS = 2;
    public static final int SETTLEMENT_STATUS = 3;
    public static final int START_TIME = 4;
    public static final int RETURN_TIME = 5;
    public static final int MILES = 6;
    public static final int PREBILLED_AMOUNT = 7;
    public static final int TOTAL_ADJUSTMENTS = 8;
    public static final int TOTAL_AMOUNT = 9;
    public static final int LOSS_AND_RUIN_AMOUNT = 10;
    public static final int CASH_COLLECTED = 11;
    public static final int AMOUNT_DELIVERED = 12;
    public static final int VOUCHER_AMOUNT = 13;
    public static final int TOTAL_TRANSACTIONS = 14;
    public static final int TRANSACTIONS_FOR_APPROVAL = 15;
    public static final int TRANSACTIONS_REJECTED = 16;
    public static final int INVOICE_LINE_ADJUSTMENTS_TRANSACTIONS = 17;
    public static final int CASH_DELAYS = 18;
    public static final int UNDELIVERABLE_STOPS = 19;
    public static final int ORDER_TRANSACTIONS = 20;
    public static final int ROUTE_DESC = 21;
    public static final int ORIGINAL_DRIVING_DATE = 22;
    public static final int SAFETY_REMARK = 23;
    public static final int DEPOT_CODE = 24;
    public static final int DEPOT_DESC = 25;
    public static final int DISTRICT_CODE = 26;
    public static final int DISTRICT_DESC = 27;
    public static final int ROUTE_MAN_NUMBER = 28;
    public static final int TRUCK_CODE = 29;
    public static final int TRUCK_DESC = 30;
    public static final int ROUTE_MANAGER_NUMBER = 31;
    public static final int ROUTE_MANAGER_NAME = 32;
    public static final int DISTRICT_MANAGER_NUMBER = 33;
    public static final int DISTRICT_MANAGER_NAME = 34;
    public static final int END_MILEAGE = 35;
    public static final int START_MILEAGE = 36;
    /**
     * Constants 37 to 48 come in COD and charge pairs by name, each part in its own column.
     */
    public static final int TOTAL_COD_PREBILLED = 37;
    public static final int TOTAL_CHARGE_PREBILLED = 38;
    public static final int TOTAL_COD_PLUS_ADJUSTMENTS = 39;
    public static final int TOTAL_COD_MINUS_ADJUSTMENTS = 40;
    public static final int TOTAL_CHARGE_PLUS_ADJUSTMENTS = 41;
    public static final int TOTAL_CHARGE_MINUS_ADJUSTMENTS = 42;
    public static final int TOTAL_COD_PAY_THIS_AMOUNT = 43;
    public static final int TOTAL_CHARGE_PAY_THIS_AMOUNT = 44;
    public static final int TOTAL_CASH_COLLECTED = 45;
    public static final int TOTAL_CHARGE_COLLECTIONS = 46;
    public static final int TOTAL_COD_UNDELIVERED = 47;
    public static final int TOTAL_CHARGE_UNDELIVERED = 48;

    /**
     * System user and timestamp sit between the totals and the expense columns.
     */
    public static final int SYSTEM_USER = 49;
    public static final int TIMESTAMP = 50;

    /**
     * Expense columns run from 51 to 57, followed by EXPENSES_TOTAL at 58.
     */
    public static final int EXPENSES_PARKING = 51;
    public static final int EXPENSES_TOLLS = 52;
    public static final int EXPENSES_FUEL = 53;
    public static final int EXPENSES_REPAIR = 54;
    public static final int EXPENSES_FOOD = 55;
    public static final int EXPENSES_LODGING = 56;
    public static final int EXPENSES_OTHER = 57;
    public static final int EXPENSES_TOTAL = 58;

    /**
     * The count is one past the last index, 58 + 1 = 59; adding a column means a new constant and
     * raising this value.
     */
    public static final int NUMBER_OF_COLUMNS = 59;
}

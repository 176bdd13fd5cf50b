/*
 * Holds the column indices for a route check-in invoice adjustments table as int constants, so
 * callers can refer to columns by name instead of by position. Indices run contiguously from 0 to
 * 31, and NUMBER_OF_COLUMNS, at 32, is one past the last, so it can serve as the column count.
 */
package obvatia.models.billing;

public final class RouteCheckInInvoiceAdjustmentsTableColumns {

    public static final int
            STOP_NUMBER = 0,
            CUSTOMER_NUMBER = 1,
            CUSTOMER_NAME = 2,
            TRANSACTION_TYPE_DESC = 3,
            ADJUSTMENT_REASON_DESC = 4,
            INVOICE_LINE_DESC = 5,
            ADJUSTMENT_QTY = 6,
            PRICE = 7,
            ADJUSTMENT_AMOUNT = 8,
            PREBILLED_QUANTITY = 9,
            PREBILLED_AMOUNT = 10,
            WEARER_FULL_NAME = 11,
            DELIVERY_POINT_CODE = 12,
            DELIVERY_POINT_DESC = 13,
            REASON_CODE = 14,
            PRODUCT_CODE = 15,
            SIZE_CODE = 16,
            SIZE_DESC = 17,
            FIN_METHOD_CODE = 18,
            FIN_METHOD_DESC = 19,
            WEARER_NUMBER = 20,
            INVOICE_LINE_TYPE = 21,
            ADJUSTED_QUANTITY = 22,
            ADJUSTED_AMOUNT = 23,
            PREBILLED_DELIVERED_QUANTITY = 24,
            ADJUSTMENT_DELIVERED_QUANTITY = 25,
            ADJUSTED_DELIVERED_QUANTITY = 26,
            BASE_AMOUNT = 27,
            PERCENTAGE = 28,
            BILLING_METHOD = 29,
            SYSTEM_USER = 30,
            TIMESTAMP = 31,
            NUMBER_OF_COLUMNS = 32;

    /**
     * Together with the final modifier, this private constructor keeps the class from being
     * instantiated or extended, leaving it as a holder for the constants only.
     */
    private RouteCheckInInvoiceAdjustmentsTableColumns() {
    }
}

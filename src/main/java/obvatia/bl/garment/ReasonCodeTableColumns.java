package obvatia.bl.garment;

/**
 * Provides column identifiers for the reason code table.
 */
public final class ReasonCodeTableColumns {

    /** Private constructor to avoid anybody to create an instance. */
    private ReasonCodeTableColumns() {}
    /** Column number of key */
    public static final int CODE = 0;
    /** Column number of description */
    public static final int DESCRIPTION = 1;
    /** Column indicating whether this reason code triggers inventory adjustments */
    public static final int INVENTORY_ADJUSTMENT = 2;
    /** Column indicating whether this reason code triggers billing adjustments */
    public static final int BILLING_ADJUSTMENT = 3;
    /** Column indicating whether this reason code is only to be used for non-garments */
    public static final int FOR_NON_GARMENTS = 4;
    /** Column with text for external applications of garments */
    public static final int GARMENT_REASON_TEXT = 5;
    /** Column with optional text for attachment to internet displays */
    public static final int INTERNET_SELECTABLE_TEXT = 6;
    /** Column indicating if this reason code is to be used as a trigger */
    public static final int TRIGGER = 7;
    /** Column indicating if this is a Driversales relevant reason code */
    public static final int DRIVER_SALES = 22;
    /** Column indicating if this is a non relevant garment calculate rent */
    public static final int CALCULATE_RENT_ON_STOCK = 23;
    /** Column indicating if this is a service book offset relevant reason code */
    public static final int SERVICE_TRUCK = 24;
    /** Column indicating whether lost items are to be processed or not */
    public static final int PROCESS_LOST_ITEMS = 17;
    /** Column for additional text display */
    public static final int REASONGROUP_TEXT = 21;
    /** Column with text for external applications of orpacks */
    public static final int OR_PACK_REASON_TEXT = 25;
    /** Column indicating the default reason for undo */
    public static final int COL_DEFAULT_FOR_UNDO = 29;
    /** Additional column number for sorting the table */
    public static final int TABLE_COLUMN_MAIN_ORDER =32;
    /** Column for the parameter EXCLUDE_SCRUTINY_CHECK */
    public static final int EXCLUDE_SCRUTINY_CHECK = 33;
    /** Column for the parameter POPRIORITY */
    public static final int POPRIORITY = 34;
    /** Column for the parameter PRIORITY_CODE */
    public static final int PRIORITY_CODE = 35;
    /** Column for the parameter PRIORITY_DESCRIPTION */
    public static final int PRIORITY_DESCRIPTION = 36;
    /** Column for the parameter PRIORITY_ACTIVE */
    public static final int PRIORITY_ACTIVE = 37;
    /** Column for the parameter PRIORITY_COLOR */
    public static final int PRIORITY_COLOR = 38;
    /** Column for the parameter FOR_EXTERNAL_ORDER_MAKEUP */
    public static final int FOR_EXTERNAL_ORDER_MAKEUP = 39;
    /** Column for the parameter STOCK_REPLENISHMENT */
    public static final int STOCK_REPLENISHMENT = 40;
    /** Column for the bypass insurance for return articles */
    public static final int BYPASS_INSURANCE_ON_RA = 41;
    /** Column for the charging of modification charges*/
    public static final int CHARGE_MODIFICATION = 42;
    /** Column for credit on invoice*/
    public static final int INVOICE_CREDIT = 43;
    /** Column for service exception FOC*/
    public static final int SERVICE_EXCEPTION_FOC = 44;
    /** Column for AUTOISSUE*/
    public static final int AUTOISSUE = 45;
    /** Further columns of the reason code table
     */
    public static final int LEVEL=10;
    /**
     * These column indices are declared out of numeric order. Together with the constants above
     * they cover 0 to 45, except 16, which is not defined here.
     */
    public static final int SYSTEM_USER=11;
    public static final int TIMESTAMP=12;
    public static final int CHARGE_RESIDUAL_VALUE=13;
    public static final int CHARGE_REST_FEE=14;
    public static final int DEFAULT_REASON_FOR_LABELING=15;
    /**
     * Index 17 is PROCESS_LOST_ITEMS above, so 18 to 20 continue after it and 21 is
     * REASONGROUP_TEXT.
     */
    public static final int INVOICE_CATEGORY=18;
    public static final int CUSTOMER_UNDELIVERED=19;
    public static final int EXPORT_TO_HANDHELD=20;
    /**
     * Indices 8 and 9 follow TRIGGER (7) in column order, even though they are declared near the
     * end of the class.
     */
    public static final int LFIRST_ISSUE=8;
    public static final int CHARGING_MAKE_UP=9;
    /**
     * 26, 27 and 28 are declared in the order 28, 26, 27. The value, not the position in the
     * source, fixes the column.
     */
    public static final int FIXED_STOCKROOM_TEXT = 28;
    public static final int STOCKROOM_CODE_TEXT = 26;
    public static final int STOCKROOM_DESC_TEXT = 27;   
    /**
     * SORT_ADDRESS_TEXT is 30 and EXCLUDE_EXCESS_CHARGE is 31. They lie between
     * COL_DEFAULT_FOR_UNDO (29) and TABLE_COLUMN_MAIN_ORDER (32).
     */
    public static final int SORT_ADDRESS_TEXT = 30;
    public static final int EXCLUDE_EXCESS_CHARGE=31;
}

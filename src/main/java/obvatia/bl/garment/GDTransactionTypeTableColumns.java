/*
 * Fixes the column positions for a table that shows GDTransaction rows. Each constant is a
 * zero-based index, and NO_OF_COLUMNS gives the column count.
 */
package obvatia.bl.garment;

/**
 * A final wrapper class for the column indexes in a table
 * of GDTransaction items.
 */
public final class GDTransactionTypeTableColumns {

    /**
     * Indexes run from 0 to 43 with no gaps or repeats, and their order differs from the field
     * order in GDTransaction. Inserting a column means renumbering every later constant.
     */
    public static final int COL_TRANSACTION_CODE = 0;
    public static final int COL_DISPENSER = 1;
    public static final int COL_DATE_CREATED = 2;
    public static final int COL_STATUS_CODE = 3;
    public static final int COL_STATUS = 4;
    public static final int COL_WEARER_NO = 5;
    public static final int COL_WEARER_NAME = 6;
    public static final int COL_WEARER_DATE_ACTIVE = 7;
    public static final int COL_WEARER_DATE_INACTIVE = 8;
    public static final int COL_ID_CODE = 9;
    public static final int COL_PRODUCT = 10;
    public static final int COL_SIZE = 11;
    public static final int COL_GRADE = 12;
    public static final int COL_GENDER = 13;
    public static final int COL_ACCEPT_DATE = 14;
    public static final int COL_CARD_NO = 15;
    public static final int COL_EXPORT_DATE = 16;
    public static final int COL_FUNCTION_CODE = 17;
    public static final int COL_TRANSACTION_TYPE = 18;
    public static final int COL_LAST_ISSUE_DATE = 19;
    public static final int COL_NO_OF_WASHINGS = 20;
    public static final int COL_SYSTEM_USER_ID = 21;
    public static final int COL_TIMESTAMP = 22;
    public static final int COL_DEPARTMENT = 23;
    public static final int COL_TRANSACTION_NO = 24;
    public static final int COL_BUSINESS_UNIT_CODE = 25;
    public static final int COL_BUSINESS_UNIT_DESC = 26;
    public static final int COL_CREDIT = 27;
    public static final int COL_CHANGES_PER_WEEK = 28;
    public static final int COL_PERSONALIZED_ITEM = 29;
    public static final int COL_DUMMY_FOR_POOL  = 30;
    public static final int COL_WEARER_FIRST_NAME = 31;
    public static final int COL_SECONDARY_ID = 32;
    public static final int COL_OLD_ADMIN_NUMBER = 33;
    public static final int COL_OLD_GD_CODE = 34;
    public static final int COL_ADMIN_NR = 35;
    public static final int COL_PRIORITY = 36;
    /**
     * Columns 37 to 39 all belong to a single garment dispenser message: its code, message and
     * description.
     */
    public static final int COL_GARMENT_DISPENSER_MESSAGE_CODE = 37;
    public static final int COL_GARMENT_DISPENSER_MESSAGE_MESSAGE = 38;
    public static final int COL_GARMENT_DISPENSER_MESSAGE_DESCRIPTION = 39;
    public static final int COL_FIELD_INDEX = 40;
    public static final int COL_REMARK = 41;
    public static final int COL_BATCH_NUMBER = 42;
    public static final int COL_BATCH_DATE = 43;

    /**
     * This must equal the highest index plus one (43 + 1). Any index of 44 or more falls outside a
     * table sized from it.
     */
    public static final int NO_OF_COLUMNS = 44;

    /**
     * The private constructor means the class only carries constants and cannot be instantiated.
     */
    private GDTransactionTypeTableColumns() {
    }
}

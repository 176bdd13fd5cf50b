/*
 * Fixed integer column indexes for the route check-in orders table, in display order, plus the
 * resulting column count. The indexes run from 0 to 50 with no gaps or repeats. The class only
 * holds constants and cannot be instantiated.
 */
package obvatia.models.billing;

public final class RouteCheckInOrdersTableColumns {
	
	// Columns 
	public static final int STOP_NUMBER_COLUMN = 0;
	/**
	 * The two approval status columns sit directly after the stop number, at 1 and 2, ahead of the
	 * customer columns.
	 */
	public static final int APPROVALSTATUS_APPROVED_COLUMN = 1;
	public static final int APPROVALSTATUS_REJECTED_COLUMN = 2;
	public static final int CUSTOMER_NUMBER_COLUMN = 3;
	public static final int CUSTOMER_NAME_COLUMN = 4;
	public static final int TRANSACTION_TYPE_COLUMN = 5;
	public static final int ADJUSTMENT_REASON_COLUMN = 6;
	public static final int PRODUCT_COLUMN = 7;
	public static final int SIZE_COLUMN = 8;
	public static final int QTY_COLUMN = 9;
	public static final int CHANGES_COLUMN = 10;
	public static final int PRICE_COLUMN = 11;
	public static final int AMOUNT_REVENUE_COLUMN = 12;
	public static final int WEARER_FULL_NAME_COLUMN = 13;
	public static final int DELIVERY_POINT_CODE_COLUMN = 14;
	public static final int DELIVERY_POINT_DESC_COLUMN = 15;
	public static final int REASON_CODE_COLUMN = 16;
	public static final int PRODUCT_CODE_COLUMN = 17;
	public static final int SIZE_CODE_COLUMN = 18;
	public static final int FIN_METHOD_CODE_COLUMN = 19;
	public static final int FIN_METHOD_COLUMN = 20;
	public static final int WEARER_NUMBER_COLUMN = 21;
	public static final int MIN_TURN_AROUND_COLUMN = 22;
	public static final int WEARER_SEARCH_NAME_COLUMN = 23;
	public static final int WEARER_FIRST_NAME_COLUMN = 24;
	public static final int WEARER_EMBLEM_NAME_COLUMN = 25;
	public static final int WEARER_ADMIN_COLUMN = 26;
	public static final int WEARER_GENDER_COLUMN = 27;
	public static final int WEARER_REMARK_COLUMN = 28;
	public static final int WEARER_BANK_COLUMN = 29;
	public static final int WEARER_LOCKER_COLUMN = 30;
	public static final int WORK_ORDER_REF_COLUMN = 31;
	public static final int WORK_ORDER_REMARK_COLUMN = 32;
	public static final int EMBLEM_TEMPLATE_CODE_COLUMN = 33;
	public static final int EMBLEM_TEMPLATE_COLUMN = 34;
	public static final int FREQUENCY_COLUMN = 35;
	public static final int CREATION_SYSTEM_USER_COLUMN = 36;
	public static final int CREATION_TIMESTAMP_COLUMN = 37;
	public static final int IMPORTED_TIMESTAMP_COLUMN = 38;
	public static final int APPROVAL_SYSTEM_USER_COLUMN = 39;
	public static final int APPROVAL_TIMESTAMP_COLUMN = 40;
	public static final int PROCESSED_BY_SYSTEM_USER_COLUMN = 41;
	public static final int PROCESSED_TIMESTAMP_COLUMN = 42;
	public static final int PROCESS_STATUS_COLUMN = 43;
	public static final int PROCESS_ERROR_MSG_COLUMN = 44;
	public static final int WORK_ORDER_COLUMN = 45;
	public static final int SYSTEM_USER_COLUMN = 46;
	public static final int TIMESTAMP_COLUMN = 47;
	public static final int OLD_AMOUNT_COLUMN = 48;
	public static final int NEW_AMOUNT_COLUMN = 49;
	public static final int QUALITY_GRADE_DESC_COLUMN = 50;

	/**
	 * Derived from the last index, 50 + 1 = 51. A column appended after QUALITY_GRADE_DESC_COLUMN
	 * means this expression must then point at the new last index.
	 */
	public static final int NUMBER_OF_COLUMNS = QUALITY_GRADE_DESC_COLUMN + 1;
	
	/**
	 * The private constructor leaves the class usable only as a holder for these constants.
	 */
	private RouteCheckInOrdersTableColumns() {}
}

/*
 * Names the column indices of a client private-person table as int constants from 0 to 31, so
 * table code can refer to columns by name instead of bare numbers. The values are fixed positions,
 * so reordering them changes which data lands in which column.
 */
package obvatia.models.pwb;

public final class ClientPrivatePersonTableColumns {
	
	/**
	 * The private constructor blocks instantiation; the class only holds constants.
	 */
	private ClientPrivatePersonTableColumns() {}
	
	public static final int CLIENT_NUMBER = 0;
	public static final int CLIENT_NAME = 1;
	public static final int DEPARTMENT_NUMBER = 2;
	public static final int DEPARTMENT_DESC = 3;
	public static final int DISTRIBUTION_POINT_NUMBER = 4;
	public static final int DISTRIBUTION_POINT_DESC = 5;
	public static final int CLIENT_LEGACY_CODE = 6;
	public static final int CLIENT_SEARCH_NAME = 7;
	public static final int CLIENT_FIRST_NAME = 8;
	public static final int CLIENT_GENDER = 9;
	public static final int CLIENT_SEND_INVOICE_TO = 10;
	public static final int CLIENT_EMAIL = 11;
	public static final int CLIENT_PHONE_NUMBER = 12;
	public static final int CLIENT_MOBILE_PHONE_NUMBER = 13;
	public static final int CLIENT_BANK_ACCOUNT = 14;
	public static final int CLIENT_FLAG_START_DATE = 15;
	public static final int CLIENT_DATE_ACTIVE = 16;
	public static final int CLIENT_DATE_INACTIVE = 17;
	public static final int CLIENT_REMARK = 18;
	public static final int CLIENT_IBAN_NUMBER = 19;
	public static final int CLIENT_SYSTEM_USER = 20;
	public static final int CLIENT_TIMESTAMP = 21;
	public static final int CLIENT_DELIVERY_POINT_CODE = 22;
	public static final int CLIENT_DELIVERY_POINT_DESC = 23;
	public static final int CLIENT_FLAG_CODE = 24;
	public static final int CLIENT_FLAG_DESC = 25;
	public static final int CLIENT_PRESORT_NUMBER = 26;
	public static final int CLIENT_INVOICE_CATEGORY_CODE = 27;
	public static final int CLIENT_INVOICE_CATEGORY_DESC = 28;
	public static final int CLIENT_PUBLIC_SERVICE_NUMBER = 29;
	public static final int CLIENT_TYPE = 30;
	public static final int CLIENT_TOTAL_RENTED = 31;
	/**
	 * One past the highest index (31), so it equals the count of column constants; it must be
	 * raised whenever a column is added.
	 */
	public static final int NUMBER_OF_COLUMNS = 32;
}

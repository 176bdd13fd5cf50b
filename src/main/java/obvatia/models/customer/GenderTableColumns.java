/*
 * Holds the column indexes that GenderTableModel switches on, numbered from zero.
 */
package obvatia.models.customer;

public class GenderTableColumns {

	public static final int COLUMN_CODE = 0;
	public static final int COLUMN_DESCRIPTION = 1;
	public static final int COLUMN_ACTIVE = 2;
	public static final int COLUMN_SYSTEM_USER = 3;
	public static final int COLUMN_TIMESTAMP = 4;

	/**
	 * Kept one above the highest index, since GenderTableModel returns it as its column count.
	 */
	public static final int NUMBER_OF_COLUMNS = 5;

	private GenderTableColumns() {
	}

}

package obvatia.models.scan;

import java.sql.Date;

/**
 * The columns of the multi-read outscan contents in their model order: resource key (empty for the
 * hidden ID columns) and class.
 */
public enum MultiReadOutscanBatchContentColumnsNames {
	/**
	 * Declaration order is the column index, so reordering constants moves columns; the ID columns
	 * carry no key.
	 */
	DELIVERY_DATE("colDeliveryDate", Date.class), ROUTE_ID("", Long.class), ROUTE("colRoute", String.class),
	CUSTOMER_ID("", Long.class), CUSTOMER("colCustomer", String.class), DEPARTMENT_ID("", Long.class),
	DEPARTMENT("colDepartment", String.class), WEARER("colWearer", String.class), QUANTITY("colQuantity", Integer.class),
	CUSTOMER_NUMBER("colCustomerNumber", String.class), DEPARTMENT_NUMBER("colDepartmentNumber", Long.class),
	WEARER_NUMBER("colWearerNumber", Long.class);

	private final String key;
	private final Class<?> columnClass;

	MultiReadOutscanBatchContentColumnsNames(String key, Class<?> columnClass) {
		this.key = key;
		this.columnClass = columnClass;
	}

	public static String getColumnName(int column) {
		// The column must lie from 0 to 11, else values() throws ArrayIndexOutOfBoundsException.
		return values()[column].key;
	}

	public static Class<?> getColumnClass(int column) {
		return values()[column].columnClass;
	}
}

/*
 * Lists the columns of the work-orders-per-product grid, one constant per column, and lets a table
 * model ask for a column's title and value class by model index. The index is the constant's
 * ordinal, so the declaration order is the column order. fromIndex turns an index into a constant,
 * and getColumnName and getColumnClass build on it with fallbacks for indices out of range. Titles
 * are looked up in one resource bundle shared by the whole enum.
 */
package obvatia.forms.garment;

import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

/**
 * The columns of the grid of work orders per product (WorkOrdersPerProductTableModel), in model
 * order: each has the key of its title in WorkOrdersPerProduct_Res and the class of its values.
 */
public enum EnumWorkOrdersPerProductTableColumn {

	/**
	 * Declaration order is the model order: moving, adding or removing a constant shifts every
	 * column after it. Here PRODUCT_CODE is index 0 and REQUEST_DATE is index 46.
	 */
	PRODUCT_CODE("colProductCode", String.class),
	PRODUCT_DESCRIPTION("colProductDescription", String.class),
	QUANTITY_ORDERED("colQuantityOrdered", Integer.class),
	WORK_ORDER_NUMBER("colWorkOrderNumber", Long.class),
	WORK_ORDER_ORIGIN("colWorkOrderOrigin", Integer.class),
	CUSTOMER_NUMBER("colCustomerNumber", Long.class),
	CUSTOMER_NAME("colCustomerName", String.class),
	CREATION_TIMESTAMP("colCreationTimestamp", Timestamp.class),
	SIZE_CODE("colSizeCode", String.class),
	SIZE_DESCRIPTION("colSizeDescription", String.class),
	FINISHING_METHOD_CODE("colFinishingMethodCode", String.class),
	FINISHING_METHOD_DESCRIPTION("colFinishingMethodDescription", String.class),
	STATUS_CODE("colStatusCode", String.class),
	STATUS("colStatus", Integer.class),
	DEPARTMENT_NUMBER("colDepartmentNumber", Long.class),
	DEPARTMENT_NAME("colDepartmentName", String.class),
	DISTRIBUTION_POINT_NUMBER("colDistributionPointNumber", Long.class),
	DISTRIBUTION_POINT_NAME("colDistributionPointName", String.class),
	WEARER_NUMBER("colWearerNumber", Long.class),
	WEARER_NAME("colWearerName", String.class),
	WEARER_DATE_INACTIVE("colWearerDateInactive", Date.class),
	QUANTITY_CANCELLED("colQuantityCancelled", Integer.class),
	QUANTITY_FILLED("colQuantityFilled", Integer.class),
	PRODUCT_GROUP_CODE("colProductGroupCode", String.class),
	PRODUCT_GROUP_DESCRIPTION("colProductGroupDescription", String.class),
	GRADE_CODE("colGradeCode", String.class),
	GRADE_DESCRIPTION("colGradeDescription", String.class),
	NEEDED_DATE("colNeededDate", Date.class),
	EXPECTED_COMPLETION_DATE("colExpectedCompletionDate", Date.class),
	COMPLETION_DATE("colCompletionDate", Date.class),
	REFERENCE("colReference", String.class),
	REASON_CODE("colReasonCode", String.class),
	REASON_DESCRIPTION("colReasonDescription", String.class),
	LOCATION_ROW("colLocationRow", String.class),
	LOCATION_CODE("colLocationCode", String.class),
	LOCATION_AREA("colLocationArea", String.class),
	ROUTE_NUMBER("colRouteNumber", Long.class),
	ROUTE_NAME("colRouteName", String.class),
	STOP_NUMBER("colStopNumber", Long.class),
	HAS_MODIFICATIONS("colHasModifications", Boolean.class),
	HAS_EMBLEM_TEMPLATE("colHasEmblemTemplate", Boolean.class),
	AVAILABILITY("colAvailability", Integer.class),
	AVAILABILITY_TIMESTAMP("colAvailabilityTimestamp", Timestamp.class),
	CHAIN_CODE("colChainCode", String.class),
	CHAIN_DESCRIPTION("colChainDescription", String.class),
	ROUTE_DAY("colRouteDay", String.class),
	REQUEST_DATE("colRequestDate", Date.class);

	/**
	 * Static, so the bundle is fetched once, when the enum is first used, and every constant
	 * shares it.
	 */
	private static final ABSResourceBundle res = ABSResourceBundle.getBundle("WorkOrdersPerProduct_Res");

	private final String titleKey;
	private final Class<?> columnClass;

	EnumWorkOrdersPerProductTableColumn(String titleKey, Class<?> columnClass) {
		this.titleKey = titleKey;
		this.columnClass = columnClass;
	}

	/**
	 * Looks the key up on each call rather than keeping the text in the constant.
	 */
	public String getTitle() {
		return res.getString(titleKey);
	}

	public Class<?> getColumnClassOfValues() {
		return columnClass;
	}

	/** The column at a model index (null when there is none). */
	public static EnumWorkOrdersPerProductTableColumn fromIndex(int column) {
		// values() returns a fresh array on each call. The bounds check turns any index below 0,
		// or at 47 and above, into null instead of an ArrayIndexOutOfBoundsException.
		EnumWorkOrdersPerProductTableColumn[] all = values();
		return column >= 0 && column < all.length ? all[column] : null;
	}

	/** Title of the column at a model index. */
	public static String getColumnName(int column) {
		EnumWorkOrdersPerProductTableColumn col = fromIndex(column);
		// An index with no column gets an empty title; for example, getColumnName(47) returns "".
		return col == null ? "" : col.getTitle();
	}

	/** Class of the values of the column at a model index. */
	public static Class<?> getColumnClass(int column) {
		EnumWorkOrdersPerProductTableColumn col = fromIndex(column);
		// Falls back to Object.class, so a caller asking about an unknown index still gets a class
		// and not null.
		return col == null ? Object.class : col.columnClass;
	}
}

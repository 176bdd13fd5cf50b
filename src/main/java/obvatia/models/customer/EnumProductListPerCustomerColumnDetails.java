package obvatia.models.customer;

/**
 * The columns of ProductListPerCustomerTableModel that its row helper fills, with the resource
 * key of their label and their class; the other columns have no label and hold text.
 */
public enum EnumProductListPerCustomerColumnDetails {

	/**
	 * ID has an empty label key, so the column has no label.
	 */
	ID(0, "", Long.class),
	PRODUCT_CODE(1, "colProductCode_Text", String.class),
	PRODUCT_DESCRIPTION(2, "colProductDesc_Text", String.class),
	SIZE_CODE(3, "colSizeCode_Text", String.class),
	SIZE_DESCRIPTION(4, "colSizeDesc_Text", String.class),
	FINISHING_METHOD_CODE(5, "colFinishingMethodCode_Text", String.class),
	FINISHING_METHOD_DESCRIPTION(6, "colFinishingMethodDesc_Text", String.class),
	TYPE_OF_MERCHANDISE(44, "colTypeOfMerchandise_Text", Integer.class),
	MODEL(45, "colModel_Text", Boolean.class),
	PACK(46, "colPack_Text", Boolean.class),
	MODIFICATIONS_FOR_SALES(136, "colAllowModificationsForSales_Text", Boolean.class),
	MODIFICATIONS_FOR_RENT(137, "colAllowModificationsForRent_Text", Boolean.class),
	ALLOW_SALES(141, "colAllowSales_Text", Boolean.class);

	private final int column;
	private final String resourceEntryLabel;
	private final Class<?> columnClass;

	EnumProductListPerCustomerColumnDetails(int column, String resourceEntryLabel, Class<?> columnClass) {
		this.column = column;
		this.resourceEntryLabel = resourceEntryLabel;
		this.columnClass = columnClass;
	}

	/**
	 * Linear search over the constants. If two constants shared a column number the first would
	 * win, so the numbers must stay unique. An unlisted column gives null.
	 */
	private static EnumProductListPerCustomerColumnDetails of(int column) {
		for (EnumProductListPerCustomerColumnDetails details : values()) {
			if (details.column == column) {
				return details;
			}
		}
		return null;
	}

	/** The resource key of a column's label ("" for a column without one). */
	public static String getColumnResourceEntryLabel(int column) {
		EnumProductListPerCustomerColumnDetails details = of(column);
		// Gives "" both for ID and for any column not listed.
		return details == null ? "" : details.resourceEntryLabel;
	}

	public static Class<?> getColumnClass(int column) {
		EnumProductListPerCustomerColumnDetails details = of(column);
		// Any column not listed holds text.
		return details == null ? String.class : details.columnClass;
	}
}

package obvatia.forms.scan;

/**
 * Names of the fixed multi-read parameters that an issue screen gives for the work order line it
 * issues (MultiReadFixedParametersManager keys).
 */
public enum HeaderInfoKeys {
	/**
	 * One key per header value of the issued work order line.
	 */
	WO_NUMBER, WO_ID, WOL_ID, TO_DO_QTY, SHORT_QTY, CUSTOMER, PRODUCT_ID, SIZE_ID, PRODUCT_SIZE_DESC, FIN_MET_ID,
	REASON_ID, GRADE_ID, GRADE, ISSUED_GRADE_ID, END_DATE_RENT, ITEM_WILL_BE_SOLD, PURCHASE_ORDER_LINE, USAGE_MODE,
	USAGE_REASON_ID, USAGE_RAGREASON_ID, IS_UNIQUE_STOCK
}

/*
 * Holds only String constants, which an interface makes public, static and final. The values are
 * fixed English texts used as they stand, not keys looked up in a resource bundle.
 */
package obvatia.forms.customer;

/**
 * Descriptions of the fields of the customer screen whose access rights may be set per field.
 */
public interface ICustomerComponentNames {

	/**
	 * Each name is made of the kind of control, the field and DESC. The prefix (TEXT, COMBO,
	 * RADIO_BUTTON, TAB, ...) is only part of the name.
	 */
	String TEXT_NAME_DESC = "Name";
	String TEXT_LEGAL_NAME_DESC = "Legal name";
	String TEXT_LEGACY_CODE_DESC = "Legacy code";
	String SEARCH_FIELD_ACCOUNT_RECEIVABLE_DESC = "Account receivable";
	String COMBO_NATIONAL_ACCOUNT_DESC = "National account";
	String TEXT_MASTER_ACCOUNT_DESC = "Master account";
	String TEXT_COC_NUMBER_DESC = "Chamber of commerce number";
	String RADIO_BUTTON_PAYMENT_METHOD_DESC = "Payment method";
	String BUTTON_COMMENT_ON_STATEMENT_DESC = "Comment on statement";
	String TEXT_ADDRESS1_US_DESC = "Address line 1";
	String TEXT_ADDRESS2_US_DESC = "Address line 2";
	String TEXT_ZIP_CODE_US_DESC = "Zip code";
	String RADIO_BUTTON_TAX_DESC = "Tax";
	String TAB_DELIVERY_SCHEMES_PER_STOP_TABLE_DESC = "Delivery schemes per stop";
	String CUSTOMER_DATE_ACTIVE_DESC = "Date active";
	String CUSTOMER_DATE_INACTIVE_DESC = "Date inactive";
	String CUSTOMER_ACTIVE_DESC = "Active";
	String TEXT_TAX_AREA_DELIVERY_US_DESC = "Tax area of the delivery address";
	String TEXT_GLN_DESC = "Global location number";
	String TEXT_CUSTPONUMBER_DESC = "Customer purchase order number";
	String CB_INTERNALADMINCUSTOMER_DESC = "Internal administration customer";
}

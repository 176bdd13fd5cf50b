package obvatia.forms.billing;

import obvatia.bl.customer.Customer;

/**
 * Purchase order types of a customer's contract (Customer.contractPurchaseOrderType): the PO is
 * given on the invoice for the invoice (0), simple (3) and predefined-with-reference (5) types, on
 * the lines for the others.
 */
public interface IPOContract {

	int PO_TYPE_INVOICE = 0;
	int PO_TYPE_SIMPLE = 3;
	int PO_TYPE_PREDEFINED_REFERENCE = 5;

	/** Whether the customer's invoices carry a purchase order of their own (not per line). */
	default boolean isPoTypeInvoiceOrSimpleOrPredefContractWithTypeReference(Customer customer) {
		// The customer must not be null. Any type other than 0, 3 and 5 means the PO is given per
		// line.
		int type = customer.getContractPurchaseOrderType();
		return type == PO_TYPE_INVOICE || type == PO_TYPE_SIMPLE || type == PO_TYPE_PREDEFINED_REFERENCE;
	}
}

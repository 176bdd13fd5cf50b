package obvatia.bl.billing;

import java.io.Serializable;
import java.util.Comparator;

public class DTOInvoiceWithSignatureComparatorInvoiceNb implements Comparator<DTOInvoiceWithSignature>, Serializable {

	/**
	 * Puts type 1 invoices first and orders the rest by invoice number, ascending.
	 */
	@Override
	public int compare(DTOInvoiceWithSignature invoice1, DTOInvoiceWithSignature invoice2) {
		// invoices of type 1 come first, the rest are ordered by invoice number
		if (invoice1.getInvoiceType() == 1 && invoice2.getInvoiceType() != 1)
			return -1;

		if (invoice1.getInvoiceType() != 1 && invoice2.getInvoiceType() == 1)
			return 1;

		// Long.compare is used because subtracting the two numbers could overflow.
		return Long.compare(invoice1.getInvoiceNumber(), invoice2.getInvoiceNumber());
	}

}

package obvatia.models.billing;

/** Told when the rows of an invoice header model changed. */
@FunctionalInterface
public interface InvoiceHeaderModelListener {

	/**
	 * Takes no argument, so the listener is not told which rows changed.
	 */
	void invoiceTableModelChanged();
}

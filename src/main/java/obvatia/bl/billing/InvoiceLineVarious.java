package obvatia.bl.billing;

/** Invoice line that is not for a product, such as a special or miscellaneous charge. */
public class InvoiceLineVarious extends InvoiceLine {

	/**
	 * With no constructor declared, InvoiceLine() runs: id -1, an empty line type and extend true.
	 */
	private double percentage;

	public double getPercentage() {
		return percentage;
	}
}

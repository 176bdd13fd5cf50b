/*
 * Holds one detail line of a payment with its reference, gross and discount amounts and message
 * number; all four fields can only be read through this class.
 */
package obvatia.bl.billing;

import obvatia.bl.PersistentObject;

/** Detail line of an imported payment. */
public class PaymentTransactionDetail extends PersistentObject {

	private String detailReference;
	private double discountAmount;
	private double grossAmount;
	private long messageNumber;

	public String getDetailReference() {
		return detailReference;
	}

	public double getDiscountAmount() {
		return discountAmount;
	}

	public double getGrossAmount() {
		return grossAmount;
	}

	public long getMessageNumber() {
		return messageNumber;
	}
}

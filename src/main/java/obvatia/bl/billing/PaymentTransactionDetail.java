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

	public void setDetailReference(String detailReference) {
		this.detailReference = detailReference;
	}

	public double getDiscountAmount() {
		return discountAmount;
	}

	public void setDiscountAmount(double discountAmount) {
		this.discountAmount = discountAmount;
	}

	public double getGrossAmount() {
		return grossAmount;
	}

	public void setGrossAmount(double grossAmount) {
		this.grossAmount = grossAmount;
	}

	public long getMessageNumber() {
		return messageNumber;
	}

	public void setMessageNumber(long messageNumber) {
		this.messageNumber = messageNumber;
	}
}

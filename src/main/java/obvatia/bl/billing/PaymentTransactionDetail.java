package obvatia.bl.billing;

import obvatia.bl.PersistentObject;

public class PaymentTransactionDetail extends PersistentObject {

	private Object detailReference;
	private double discountAmount;
	private double grossAmount;
	private long messageNumber;

	public zzm.M_PaymentTransactionDetail_DetailReference getDetailReference() {
		return null;
	}

	public zzm.M_PaymentTransactionDetail_DiscountAmount getDiscountAmount() {
		return null;
	}

	public zzm.M_PaymentTransactionDetail_GrossAmount getGrossAmount() {
		return null;
	}

	public zzm.M_PaymentTransactionDetail_MessageNumber getMessageNumber() {
		return null;
	}
}

package obvatia.bl.billing;

import obvatia.bl.PersistentObject;
import obvatia.bl.delivery.Route;
import obvatia.bl.delivery.Status;

public class RemitBatch extends PersistentObject {

	private Route route;
	private Status status;
	private java.sql.Date batchDate;
	private long batchNumber;
	private double computedAmount;
	private int paymentType;
	private double totalAmount;

	public zzm.M_RemitBatch_Route getRoute() {
		return null;
	}

	public zzm.M_RemitBatch_Status getStatus() {
		return null;
	}

	public zzm.M_RemitBatch_BatchDate getBatchDate() {
		return null;
	}

	public zzm.M_RemitBatch_BatchNumber getBatchNumber() {
		return null;
	}

	public zzm.M_RemitBatch_ComputedAmount getComputedAmount() {
		return null;
	}

	public zzm.M_RemitBatch_PaymentType getPaymentType() {
		return null;
	}

	public zzm.M_RemitBatch_TotalAmount getTotalAmount() {
		return null;
	}
}

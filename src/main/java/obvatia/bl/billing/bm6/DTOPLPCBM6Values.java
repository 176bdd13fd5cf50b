/*
 * Holds a list of standard delivery lines and four integer quantities as one serializable value
 * object. The constructor starts every field empty or zero, and plain accessors then set and read
 * them with no checks or derived values.
 */
package obvatia.bl.billing.bm6;

import obvatia.bl.customer.StandardDeliveryLine;

import java.io.Serializable;
import java.util.List;

public class DTOPLPCBM6Values implements Serializable {

	private List<StandardDeliveryLine> sdlLines;

	private int sdAmount;

	private int fixedRentQty;

	private int sumRentalQty;

	private int deliveryDaysNo;

	/**
	 * Delegates to fillDefaultValues, so a new instance has a null line list and all counts at
	 * zero. Callers must set the list before iterating it.
	 */
	public DTOPLPCBM6Values() {
		fillDefaultValues();
	}

	private void fillDefaultValues() {
		this.sdlLines = null;
		this.sdAmount = 0;
		this.fixedRentQty = 0;
		this.sumRentalQty = 0;
		this.deliveryDaysNo = 0;
	}

	public List<StandardDeliveryLine> getSdlLines() {
		return sdlLines;
	}

	public void setSdlLines(List<StandardDeliveryLine> sdlLines) {
		this.sdlLines = sdlLines;
	}

	public int getSdAmount() {
		return sdAmount;
	}

	public void setSdAmount(int sdAmount) {
		this.sdAmount = sdAmount;
	}

	public int getFixedRentQty() {
		return fixedRentQty;
	}

	public void setFixedRentQty(int fixedRentQty) {
		this.fixedRentQty = fixedRentQty;
	}

	public int getSumRentalQty() {
		return sumRentalQty;
	}

	public void setSumRentalQty(int sumRentalQty) {
		this.sumRentalQty = sumRentalQty;
	}

	public int getDeliveryDaysNo() {
		return deliveryDaysNo;
	}

	public void setDeliveryDaysNo(int deliveryDaysNo) {
		this.deliveryDaysNo = deliveryDaysNo;
	}

}

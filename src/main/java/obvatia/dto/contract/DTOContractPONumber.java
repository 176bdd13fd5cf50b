/*
 * Models a purchase order number with its invoiced and remaining value. It can point to a
 * replacement number and to a list of alternatives of the same type, so instances can nest inside
 * each other.
 */
package obvatia.dto.contract;

import obvatia.bl.PersistentObject;

import java.util.ArrayList;

public class DTOContractPONumber extends PersistentObject {

	/**
	 * Another instance of this same class; it stays null until setNewPONumber assigns it.
	 */
	private DTOContractPONumber newPONumber;
	private String poNumber;
	private double remainedValue;
	/**
	 * getAvailablePONumbersList returns this list itself rather than a copy, so any change the
	 * caller makes affects this object.
	 */
	private ArrayList<DTOContractPONumber> availablePONumbersList;
	private double invoicedValue;
	private boolean enablePONumbersList;

	public DTOContractPONumber getNewPONumber() {
		return newPONumber;
	}

	public void setNewPONumber(DTOContractPONumber newPONumber) {
		this.newPONumber = newPONumber;
	}

	public String getPoNumber() {
		return poNumber;
	}

	public void setPoNumber(String poNumber) {
		this.poNumber = poNumber;
	}

	public double getRemainedValue() {
		return remainedValue;
	}

	public void setRemainedValue(double remainedValue) {
		this.remainedValue = remainedValue;
	}

	public ArrayList<DTOContractPONumber> getAvailablePONumbersList() {
		return availablePONumbersList;
	}

	public double getInvoicedValue() {
		return invoicedValue;
	}

	public boolean isEnablePONumbersList() {
		return enablePONumbersList;
	}
}

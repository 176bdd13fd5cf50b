/*
 * Holds one tax component of an invoice line: its amount and percentage, the line it belongs to,
 * and the jurisdiction it comes from. The jurisdiction is given by a layer number, a state, a city
 * or county, and a tax authority code. Every field has a getter and none has a setter in this
 * class.
 */
package obvatia.bl.billing;

import obvatia.bl.PersistentObject;

/** Tax of an invoice line for one jurisdiction. */
public class InvoiceLineTax extends PersistentObject {

	private double amount;
	private CityCounty cityCounty;
	private InvoiceLine invoiceLine;
	private double percentage;
	private int jurisdictionLayer;
	private States state;
	private String taxAuthorityCode;

	public double getAmount() {
		return amount;
	}

	public CityCounty getCityCounty() {
		return cityCounty;
	}

	public InvoiceLine getInvoiceLine() {
		return invoiceLine;
	}

	public double getPercentage() {
		return percentage;
	}

	public int getJurisdictionLayer() {
		return jurisdictionLayer;
	}

	public States getState() {
		return state;
	}

	public String getTaxAuthorityCode() {
		return taxAuthorityCode;
	}
}

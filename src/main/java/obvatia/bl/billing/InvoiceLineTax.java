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

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public CityCounty getCityCounty() {
		return cityCounty;
	}

	public void setCityCounty(CityCounty cityCounty) {
		this.cityCounty = cityCounty;
	}

	public InvoiceLine getInvoiceLine() {
		return invoiceLine;
	}

	public void setInvoiceLine(InvoiceLine invoiceLine) {
		this.invoiceLine = invoiceLine;
	}

	public double getPercentage() {
		return percentage;
	}

	public void setPercentage(double percentage) {
		this.percentage = percentage;
	}

	public int getJurisdictionLayer() {
		return jurisdictionLayer;
	}

	public void setJurisdictionLayer(int jurisdictionLayer) {
		this.jurisdictionLayer = jurisdictionLayer;
	}

	public States getState() {
		return state;
	}

	public void setState(States state) {
		this.state = state;
	}

	public String getTaxAuthorityCode() {
		return taxAuthorityCode;
	}

	public void setTaxAuthorityCode(String taxAuthorityCode) {
		this.taxAuthorityCode = taxAuthorityCode;
	}
}

package obvatia.bl.billing;

import obvatia.bl.PersistentObject;

public class InvoiceLineTax extends PersistentObject {

	private double amount;
	private CityCounty cityCounty;
	private InvoiceLine invoiceLine;
	private double percentage;
	private Object jurisdictionLayer;
	private String state;
	private String taxAuthorityCode;

	public zzm.M_InvoiceLineTax_Amount getAmount() {
		return null;
	}

	public zzm.M_InvoiceLineTax_CityCounty getCityCounty() {
		return null;
	}

	public zzm.M_InvoiceLineTax_InvoiceLine getInvoiceLine() {
		return null;
	}

	public zzm.M_InvoiceLineTax_Percentage getPercentage() {
		return null;
	}

	public zzm.M_InvoiceLineTax_JurisdictionLayer getJurisdictionLayer() {
		return null;
	}

	public zzm.M_InvoiceLineTax_State getState() {
		return null;
	}

	public zzm.M_InvoiceLineTax_TaxAuthorityCode getTaxAuthorityCode() {
		return null;
	}
}

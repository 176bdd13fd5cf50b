package obvatia.bl.billing;

import obvatia.bl.PersistentObjectDesc;

public class InvoiceLineSubType extends PersistentObjectDesc {

	private long subtype;
	private TaxGroup taxGroup;
	private TurnoverGroup turnoverGroup;
	private String code;

	public long getSubtype() {
		return subtype;
	}

	public void setSubtype(long subtype) {
		this.subtype = subtype;
	}

	public TaxGroup getTaxGroup() {
		return taxGroup;
	}

	public void setTaxGroup(TaxGroup taxGroup) {
		this.taxGroup = taxGroup;
	}

	public TurnoverGroup getTurnoverGroup() {
		return turnoverGroup;
	}

	public void setTurnoverGroup(TurnoverGroup turnoverGroup) {
		this.turnoverGroup = turnoverGroup;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}
}

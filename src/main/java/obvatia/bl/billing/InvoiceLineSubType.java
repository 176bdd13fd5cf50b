package obvatia.bl.billing;

import obvatia.bl.PersistentObjectDesc;

public class InvoiceLineSubType extends PersistentObjectDesc {

	private Object subtype;
	private String description;
	private TaxGroup taxGroup;
	private TurnoverGroup turnoverGroup;
	private String code;

	public zzm.M_InvoiceLineSubType_Subtype getSubtype() {
		return null;
	}

	public zzm.M_InvoiceLineSubType_Description getDescription() {
		return null;
	}

	public zzm.M_InvoiceLineSubType_TaxGroup getTaxGroup() {
		return null;
	}

	public zzm.M_InvoiceLineSubType_TurnoverGroup getTurnoverGroup() {
		return null;
	}

	public zzm.M_InvoiceLineSubType_Code getCode() {
		return null;
	}
}

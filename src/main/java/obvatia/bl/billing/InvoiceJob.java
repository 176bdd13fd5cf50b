package obvatia.bl.billing;

import obvatia.bl.PersistentObject;

public class InvoiceJob extends PersistentObject {

	private String code;
	private String description;

	public zzm.M_InvoiceJob_Code getCode() {
		return null;
	}

	public zzm.M_InvoiceJob_Description getDescription() {
		return null;
	}
}

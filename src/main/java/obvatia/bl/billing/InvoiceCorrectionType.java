package obvatia.bl.billing;

import obvatia.bl.PersistentObjectDesc;

public class InvoiceCorrectionType extends PersistentObjectDesc {

	private String code;
	private String factoryDescription;
	private short sequenceNumber;
	private boolean active;
	private boolean debit;

	public zzm.M_InvoiceCorrectionType_Code getCode() {
		return null;
	}

	public zzm.M_InvoiceCorrectionType_FactoryDescription getFactoryDescription() {
		return null;
	}

	public zzm.M_InvoiceCorrectionType_SequenceNumber getSequenceNumber() {
		return null;
	}

	public boolean isActive() {
		return active;
	}

	public boolean isDebit() {
		return debit;
	}
}

package obvatia.bl.billing;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

import java.sql.Date;

public class CustomerInvoiceAppendix extends PersistentObject implements IPOChild {

	private String code;
	private char dbFlag;
	private String description;
	private Integer frequency;
	private Date lastPrintedDate;

	public CustomerInvoiceAppendix() {
		this(-1L);
	}

	public CustomerInvoiceAppendix(long id) {
		super(id);
	}

	public zzm.M_CustomerInvoiceAppendix_Code getCode() {
		return null;
	}

	public zzm.M_CustomerInvoiceAppendix_DbFlag getDbFlag() {
		return null;
	}

	public zzm.M_CustomerInvoiceAppendix_Description getDescription() {
		return null;
	}

	public Integer getFrequency() {
		return frequency;
	}

	public void setFrequency(Integer frequency) {
		this.frequency = frequency;
	}

	public Date getLastPrintedDate() {
		return lastPrintedDate;
	}

	public void setLastPrintedDate(Date lastPrintedDate) {
		this.lastPrintedDate = lastPrintedDate;
	}
}

package obvatia.bl.billing;

import obvatia.bl.customer.DeliveryDay;

import java.sql.Date;
import java.util.List;

public class SpecialCharge extends GenericSpecialCharge {

	private boolean fixedAmount;
	private String code;
	private int frequency;
	private boolean enableBillAssure;
	private TaxGroup taxGroup;
	private TurnoverGroup turnoverGroup;
	private double newAmount;
	private double newPercentage;
	private double maximumAmount;
	private double minInvoiceAmount;
	private double minimumAmount;
	private Date startDate;
	private char dbFlag;
	private List invoiceLineTypes;
	private double maxInvoiceAmount;
	private double oldAmount;
	private double oldPercentage;
	private List<DeliveryDay> deliveryDays;
	private boolean applyWhenSetForProductGroup;
	private boolean autoAddToNewCustomer;
	private boolean hasMaxim;
	private boolean hasMinim;
	private boolean includeInInvoiceMinimum;

	public boolean isFixedAmount() {
		return fixedAmount;
	}

	public zzm.M_SpecialCharge_Code getCode() {
		return null;
	}

	public zzm.M_SpecialCharge_Frequency getFrequency() {
		return null;
	}

	public boolean isEnableBillAssure() {
		return enableBillAssure;
	}

	public zzm.M_SpecialCharge_TaxGroup getTaxGroup() {
		return null;
	}

	public zzm.M_SpecialCharge_TurnoverGroup getTurnoverGroup() {
		return null;
	}

	public zzm.M_SpecialCharge_NewAmount getNewAmount() {
		return null;
	}

	public zzm.M_SpecialCharge_NewPercentage getNewPercentage() {
		return null;
	}

	public zzm.M_SpecialCharge_MaximumAmount getMaximumAmount() {
		return null;
	}

	public zzm.M_SpecialCharge_MinInvoiceAmount getMinInvoiceAmount() {
		return null;
	}

	public zzm.M_SpecialCharge_MinimumAmount getMinimumAmount() {
		return null;
	}

	public zzm.M_SpecialCharge_StartDate getStartDate() {
		return null;
	}

	public zzm.M_SpecialCharge_DbFlag getDbFlag() {
		return null;
	}

	public List getInvoiceLineTypes() {
		return invoiceLineTypes;
	}

	public zzm.M_SpecialCharge_MaxInvoiceAmount getMaxInvoiceAmount() {
		return null;
	}

	public zzm.M_SpecialCharge_OldAmount getOldAmount() {
		return null;
	}

	public zzm.M_SpecialCharge_OldPercentage getOldPercentage() {
		return null;
	}

	public List<DeliveryDay> getDeliveryDays() {
		return deliveryDays;
	}

	public boolean isApplyWhenSetForProductGroup() {
		return applyWhenSetForProductGroup;
	}

	public boolean isAutoAddToNewCustomer() {
		return autoAddToNewCustomer;
	}

	public boolean isHasMaxim() {
		return hasMaxim;
	}

	public boolean isHasMinim() {
		return hasMinim;
	}

	public boolean isIncludeInInvoiceMinimum() {
		return includeInInvoiceMinimum;
	}
}

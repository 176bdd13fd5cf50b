package obvatia.bl.billing;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.CostCenter;
import obvatia.bl.garment.ReasonCode;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.price.GenericDiscount;

import java.sql.Date;
import java.sql.Timestamp;

public class MiscellaneousCharge extends PersistentObject {

	private ReasonCode reasonCode;
	private BusinessUnit businessUnit;
	private CostCenter costCenter;
	private Object creationSysUser;
	private BusinessUnit invoiceBU;
	private double amount;
	private int chargeStatus;
	private Date creationDate;
	private Timestamp creationTimestamp;
	private String customerReference;
	private String description;
	private GenericDiscount discount;
	private double price;
	private int quantity;
	private String remark;
	private TaxGroup taxGroup;
	private TurnoverGroup turnoverGroup;

	public zzm.M_MiscellaneousCharge_ReasonCode getReasonCode() {
		return null;
	}

	public zzm.M_MiscellaneousCharge_BusinessUnit getBusinessUnit() {
		return null;
	}

	public zzm.M_MiscellaneousCharge_CostCenter getCostCenter() {
		return null;
	}

	public zzm.M_MiscellaneousCharge_CreationSysUser getCreationSysUser() {
		return null;
	}

	public zzm.M_MiscellaneousCharge_InvoiceBU getInvoiceBU() {
		return null;
	}

	public zzm.M_MiscellaneousCharge_Amount getAmount() {
		return null;
	}

	public zzm.M_MiscellaneousCharge_ChargeStatus getChargeStatus() {
		return null;
	}

	public zzm.M_MiscellaneousCharge_CreationDate getCreationDate() {
		return null;
	}

	public zzm.M_MiscellaneousCharge_CreationTimestamp getCreationTimestamp() {
		return null;
	}

	public zzm.M_MiscellaneousCharge_CustomerReference getCustomerReference() {
		return null;
	}

	public zzm.M_MiscellaneousCharge_Description getDescription() {
		return null;
	}

	public zzm.M_MiscellaneousCharge_Discount getDiscount() {
		return null;
	}

	public zzm.M_MiscellaneousCharge_Price getPrice() {
		return null;
	}

	public zzm.M_MiscellaneousCharge_Quantity getQuantity() {
		return null;
	}

	public zzm.M_MiscellaneousCharge_Remark getRemark() {
		return null;
	}

	public TaxGroup getTaxGroup() {
		return taxGroup;
	}

	public TurnoverGroup getTurnoverGroup() {
		return turnoverGroup;
	}
}

/*
 * Holds one charge record in three parts. It says who and where the charge belongs to (reason
 * code, business units, cost center and creating user), what it costs (amount, price, quantity,
 * discount, tax group and turnover group), and free text. Only the business unit and the
 * description have setters; every other field can only be read through this class. Nothing here
 * derives one value from another, so amount is never recomputed from price and quantity.
 */
package obvatia.bl.billing;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.SysUserProfile;
import obvatia.bl.customer.CostCenter;
import obvatia.bl.garment.ReasonCode;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.price.GenericDiscount;

import java.sql.Date;
import java.sql.Timestamp;

/** Miscellaneous charge for a customer, to be invoiced. */
public class MiscellaneousCharge extends PersistentObject {

	private ReasonCode reasonCode;
	private BusinessUnit businessUnit;
	private CostCenter costCenter;
	private SysUserProfile creationSysUser;
	/**
	 * Kept apart from businessUnit; setBusinessUnit leaves this field unchanged, so the two can
	 * differ.
	 */
	private BusinessUnit invoiceBU;
	private double amount;
	private int chargeStatus;
	/**
	 * Day only, as java.sql.Date, while creationTimestamp holds date and time; the class does not
	 * keep the two in step.
	 */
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

	public ReasonCode getReasonCode() {
		return reasonCode;
	}

	public BusinessUnit getBusinessUnit() {
		return businessUnit;
	}

	public void setBusinessUnit(BusinessUnit businessUnit) {
		this.businessUnit = businessUnit;
	}

	public CostCenter getCostCenter() {
		return costCenter;
	}

	public SysUserProfile getCreationSysUser() {
		return creationSysUser;
	}

	public BusinessUnit getInvoiceBU() {
		return invoiceBU;
	}

	public double getAmount() {
		return amount;
	}

	public int getChargeStatus() {
		return chargeStatus;
	}

	public Date getCreationDate() {
		return creationDate;
	}

	public Timestamp getCreationTimestamp() {
		return creationTimestamp;
	}

	public String getCustomerReference() {
		return customerReference;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public GenericDiscount getDiscount() {
		return discount;
	}

	public double getPrice() {
		return price;
	}

	public int getQuantity() {
		return quantity;
	}

	public String getRemark() {
		return remark;
	}

	public TaxGroup getTaxGroup() {
		return taxGroup;
	}

	public TurnoverGroup getTurnoverGroup() {
		return turnoverGroup;
	}
}

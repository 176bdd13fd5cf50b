/*
 * Represents one contract purchase order as a monitor list shows it: its amounts, percentages,
 * dates, warning thresholds and owning business unit. It extends PersistentObject and implements
 * IPOChild, and the @Override on the dbFlag pair shows that a supertype declares those accessors.
 * Only businessUnit, value and dbFlag have setters; everything else is read-only through this
 * class.
 */
package obvatia.dto.contract;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.plant.BusinessUnit;

import java.sql.Date;

public class DTOContractPOMonitor extends PersistentObject implements IPOChild {

	/**
	 * setBusinessUnit stores the object it is given without copying it, so later changes to that
	 * BusinessUnit show up here.
	 */
	private BusinessUnit businessUnit;
	private int closeAction;
	private String contractCode;
	private String contractDescription;
	private long customerNumber;
	private long estimatedWeeksRemaining;
	private Date expirationDate;
	private double invoicedAmount;
	private double maxPercentage;
	private double percInvoicedAmount;
	private double percentageRemaining;
	private String purchaseOrderNumber;
	private Date startDate;
	/**
	 * value is the only amount with a setter; setValue just assigns it and doesn't touch
	 * invoicedAmount or any percentage field.
	 */
	private double value;
	private int warnDays;
	private double warnPercentage;
	private boolean productPO;
	private boolean singleCustomerPO;
	/**
	 * A plain char with no validation, so setDbFlag stores whatever character it is given.
	 */
	private char dbFlag;

	public BusinessUnit getBusinessUnit() {
		return businessUnit;
	}

	public void setBusinessUnit(BusinessUnit businessUnit) {
		this.businessUnit = businessUnit;
	}

	public int getCloseAction() {
		return closeAction;
	}

	public String getContractCode() {
		return contractCode;
	}

	public String getContractDescription() {
		return contractDescription;
	}

	public long getCustomerNumber() {
		return customerNumber;
	}

	public long getEstimatedWeeksRemaining() {
		return estimatedWeeksRemaining;
	}

	public Date getExpirationDate() {
		return expirationDate;
	}

	public double getInvoicedAmount() {
		return invoicedAmount;
	}

	public double getMaxPercentage() {
		return maxPercentage;
	}

	public double getPercInvoicedAmount() {
		return percInvoicedAmount;
	}

	public double getPercentageRemaining() {
		return percentageRemaining;
	}

	public String getPurchaseOrderNumber() {
		return purchaseOrderNumber;
	}

	public Date getStartDate() {
		return startDate;
	}

	public double getValue() {
		return value;
	}

	public void setValue(double value) {
		this.value = value;
	}

	public int getWarnDays() {
		return warnDays;
	}

	public double getWarnPercentage() {
		return warnPercentage;
	}

	public boolean isProductPO() {
		return productPO;
	}

	public boolean isSingleCustomerPO() {
		return singleCustomerPO;
	}

	@Override
	public char getDbFlag() {
		return dbFlag;
	}

	@Override
	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}
}

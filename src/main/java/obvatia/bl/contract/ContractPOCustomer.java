package obvatia.bl.contract;

import obvatia.bl.PersistentObject;
import obvatia.bl.plant.BusinessUnit;

import java.sql.Date;

public class ContractPOCustomer extends PersistentObject {

	private ContractCustomer contractCustomer;
	private BusinessUnit businessUnit;
	private Date expirationDate;
	private Object startDateContractPOCustomer;
	private Object endDateContractPOCustomer;
	private double invoicedAmount;
	private String purchaseOrderNumber;
	private Date startDate;
	private Object estimatedWeeksRemaining;
	private double value;
	private int warnDays;
	private int warnPercentage;

	public ContractCustomer getContractCustomer() {
		return contractCustomer;
	}
	public void setContractCustomer(ContractCustomer contractCustomer) {
		this.contractCustomer = contractCustomer;
	}
	public BusinessUnit getBusinessUnit() {
		return businessUnit;
	}
	public void setBusinessUnit(BusinessUnit businessUnit) {
		this.businessUnit = businessUnit;
	}
	public Date getExpirationDate() {
		return expirationDate;
	}
	public void setExpirationDate(Date expirationDate) {
		this.expirationDate = expirationDate;
	}
	public Object getStartDateContractPOCustomer() {
		return startDateContractPOCustomer;
	}
	public void setStartDateContractPOCustomer(Object startDateContractPOCustomer) {
		this.startDateContractPOCustomer = startDateContractPOCustomer;
	}
	public Object getEndDateContractPOCustomer() {
		return endDateContractPOCustomer;
	}
	public void setEndDateContractPOCustomer(Object endDateContractPOCustomer) {
		this.endDateContractPOCustomer = endDateContractPOCustomer;
	}
	public double getInvoicedAmount() {
		return invoicedAmount;
	}
	public void setInvoicedAmount(double invoicedAmount) {
		this.invoicedAmount = invoicedAmount;
	}
	public String getPurchaseOrderNumber() {
		return purchaseOrderNumber;
	}
	public void setPurchaseOrderNumber(String purchaseOrderNumber) {
		this.purchaseOrderNumber = purchaseOrderNumber;
	}
	public Date getStartDate() {
		return startDate;
	}
	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}
	public Object getEstimatedWeeksRemaining() {
		return estimatedWeeksRemaining;
	}
	public void setEstimatedWeeksRemaining(Object estimatedWeeksRemaining) {
		this.estimatedWeeksRemaining = estimatedWeeksRemaining;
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
	public void setWarnDays(int warnDays) {
		this.warnDays = warnDays;
	}
	public int getWarnPercentage() {
		return warnPercentage;
	}
	public void setWarnPercentage(int warnPercentage) {
		this.warnPercentage = warnPercentage;
	}
}

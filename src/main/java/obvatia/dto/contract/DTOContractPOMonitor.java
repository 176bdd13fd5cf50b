package obvatia.dto.contract;

import obvatia.bl.PersistentObject;
import obvatia.bl.plant.BusinessUnit;

import java.sql.Date;

public class DTOContractPOMonitor extends PersistentObject {

	private BusinessUnit businessUnit;
	private Object closeAction;
	private String contractCode;
	private String contractDescription;
	private String customerNumber;
	private Object estimatedWeeksRemaining;
	private Date expirationDate;
	private double invoicedAmount;
	private int maxPercentage;
	private double percInvoicedAmount;
	private Object percentageRemaining;
	private String purchaseOrderNumber;
	private Date startDate;
	private double value;
	private int warnDays;
	private int warnPercentage;
	private boolean productPO;
	private boolean singleCustomerPO;

	public BusinessUnit getBusinessUnit() {
		return businessUnit;
	}
	public void setBusinessUnit(BusinessUnit businessUnit) {
		this.businessUnit = businessUnit;
	}
	public Object getCloseAction() {
		return closeAction;
	}
	public void setCloseAction(Object closeAction) {
		this.closeAction = closeAction;
	}
	public String getContractCode() {
		return contractCode;
	}
	public void setContractCode(String contractCode) {
		this.contractCode = contractCode;
	}
	public String getContractDescription() {
		return contractDescription;
	}
	public void setContractDescription(String contractDescription) {
		this.contractDescription = contractDescription;
	}
	public String getCustomerNumber() {
		return customerNumber;
	}
	public void setCustomerNumber(String customerNumber) {
		this.customerNumber = customerNumber;
	}
	public Object getEstimatedWeeksRemaining() {
		return estimatedWeeksRemaining;
	}
	public void setEstimatedWeeksRemaining(Object estimatedWeeksRemaining) {
		this.estimatedWeeksRemaining = estimatedWeeksRemaining;
	}
	public Date getExpirationDate() {
		return expirationDate;
	}
	public void setExpirationDate(Date expirationDate) {
		this.expirationDate = expirationDate;
	}
	public double getInvoicedAmount() {
		return invoicedAmount;
	}
	public void setInvoicedAmount(double invoicedAmount) {
		this.invoicedAmount = invoicedAmount;
	}
	public int getMaxPercentage() {
		return maxPercentage;
	}
	public void setMaxPercentage(int maxPercentage) {
		this.maxPercentage = maxPercentage;
	}
	public double getPercInvoicedAmount() {
		return percInvoicedAmount;
	}
	public void setPercInvoicedAmount(double percInvoicedAmount) {
		this.percInvoicedAmount = percInvoicedAmount;
	}
	public Object getPercentageRemaining() {
		return percentageRemaining;
	}
	public void setPercentageRemaining(Object percentageRemaining) {
		this.percentageRemaining = percentageRemaining;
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
	public boolean isProductPO() {
		return productPO;
	}
	public void setProductPO(boolean productPO) {
		this.productPO = productPO;
	}
	public boolean isSingleCustomerPO() {
		return singleCustomerPO;
	}
	public void setSingleCustomerPO(boolean singleCustomerPO) {
		this.singleCustomerPO = singleCustomerPO;
	}
}

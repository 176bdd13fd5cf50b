/*
 * Holds one stop change in three parts. It records what the change concerns (stop, customer link,
 * product, size, finishing method, delivery scheme and business unit), the change values (billing
 * method, quantities, price and dates), and how it was handled (status, error message, processing
 * and cancelling users and timestamps). Product, size definition, finishing method, business unit,
 * active date and status have setters; every other field can only be read through this class.
 */
package obvatia.bl.billing;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.SysUserProfile;
import obvatia.bl.customer.CustomerLink;
import obvatia.bl.customer.DeliveryScheme;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;

import java.sql.Date;
import java.sql.Timestamp;

/** Change to a route's stops made by the route assistant. */
public class RouteAssistantTransaction extends PersistentObject {

	private DeliveryScheme deliveryScheme;
	private FinishingMethod finishingMethod;
	private Product product;
	private SizeDefinition sizeDefinition;
	private BusinessUnit businessUnit;
	private CustomerLink customerLink;
	private SysUserProfile cancelledByUser;
	private SysUserProfile processedByUser;
	private Stop stop;
	private int billingMethod;
	private int circQuantity;
	/**
	 * dateActive can be changed through setDateActive while quitDate cannot, and neither is
	 * checked against the other.
	 */
	private Date dateActive;
	private String errorMessage;
	private int fixedQuantity;
	/**
	 * importTimestamp and processTimestamp hold date and time; both can only be read here and are
	 * not checked for order.
	 */
	private Timestamp importTimestamp;
	private double minPercentage;
	/**
	 * Kept apart from the stop reference above; the class does not compare the two.
	 */
	private long newStopNumber;
	private double price;
	private Timestamp processTimestamp;
	private Date quitDate;
	/**
	 * Plain int with a setter and no check; it reads 0 until set.
	 */
	private int status;
	/**
	 * Nothing here checks that the end date is on or after the start date, and either date may be
	 * null.
	 */
	private Date tempDelStopEndDate;
	private Date tempDelStopStartDate;
	private int transactionType;
	/**
	 * A boolean, so it reads false unless filled in.
	 */
	private boolean tempDelStopRent;

	public DeliveryScheme getDeliveryScheme() {
		return deliveryScheme;
	}

	public FinishingMethod getFinishingMethod() {
		return finishingMethod;
	}

	public void setFinishingMethod(FinishingMethod finishingMethod) {
		this.finishingMethod = finishingMethod;
	}

	public Product getProduct() {
		return product;
	}

	public void setProduct(Product product) {
		this.product = product;
	}

	public SizeDefinition getSizeDefinition() {
		return sizeDefinition;
	}

	public void setSizeDefinition(SizeDefinition sizeDefinition) {
		this.sizeDefinition = sizeDefinition;
	}

	public BusinessUnit getBusinessUnit() {
		return businessUnit;
	}

	public void setBusinessUnit(BusinessUnit businessUnit) {
		this.businessUnit = businessUnit;
	}

	public CustomerLink getCustomerLink() {
		return customerLink;
	}

	public SysUserProfile getCancelledByUser() {
		return cancelledByUser;
	}

	public SysUserProfile getProcessedByUser() {
		return processedByUser;
	}

	public Stop getStop() {
		return stop;
	}

	public int getBillingMethod() {
		return billingMethod;
	}

	public int getCircQuantity() {
		return circQuantity;
	}

	public Date getDateActive() {
		return dateActive;
	}

	public void setDateActive(Date dateActive) {
		this.dateActive = dateActive;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public int getFixedQuantity() {
		return fixedQuantity;
	}

	public Timestamp getImportTimestamp() {
		return importTimestamp;
	}

	public double getMinPercentage() {
		return minPercentage;
	}

	public long getNewStopNumber() {
		return newStopNumber;
	}

	public double getPrice() {
		return price;
	}

	public Timestamp getProcessTimestamp() {
		return processTimestamp;
	}

	public Date getQuitDate() {
		return quitDate;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public Date getTempDelStopEndDate() {
		return tempDelStopEndDate;
	}

	public Date getTempDelStopStartDate() {
		return tempDelStopStartDate;
	}

	public int getTransactionType() {
		return transactionType;
	}

	public boolean isTempDelStopRent() {
		return tempDelStopRent;
	}
}

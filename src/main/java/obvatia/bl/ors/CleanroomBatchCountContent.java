/*
 * Counts items of one product link, size link and finishing method for a customer's share of a
 * cleanroom batch, along with the customer container and the required sterilization date. Only the
 * finishing method has a setter.
 */
package obvatia.bl.ors;

import obvatia.bl.PersistentObject;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.ProductLink;
import obvatia.bl.product.SizeDefinitionLink;

import java.sql.Date;

public class CleanroomBatchCountContent extends PersistentObject {

	private CleanroomBatchCustomer cleanroomBatchCustomer;
	private ProductLink productLink;
	private FinishingMethod finishingMethod;
	private String customerContainer;
	private int quantity;
	/**
	 * A java.sql.Date, so it carries a day without a time of day.
	 */
	private Date requiredSterilizationDate;
	private SizeDefinitionLink sizeDefinitionLink;

	public CleanroomBatchCustomer getCleanroomBatchCustomer() {
		return cleanroomBatchCustomer;
	}

	public ProductLink getProductLink() {
		return productLink;
	}

	public FinishingMethod getFinishingMethod() {
		return finishingMethod;
	}

	public void setFinishingMethod(FinishingMethod finishingMethod) {
		this.finishingMethod = finishingMethod;
	}

	public String getCustomerContainer() {
		return customerContainer;
	}

	public int getQuantity() {
		return quantity;
	}

	public Date getRequiredSterilizationDate() {
		return requiredSterilizationDate;
	}

	public SizeDefinitionLink getSizeDefinitionLink() {
		return sizeDefinitionLink;
	}
}

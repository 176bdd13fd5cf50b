/*
 * Holds what sits in a flexible storage place: the customer, department and distribution point the
 * goods belong to, a free-text item description and the time they were stored. Each field has a
 * plain getter and setter, and no setter checks the others, so the three owner references are not
 * kept consistent with one another here.
 */
package obvatia.bl.plant;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.Department;
import obvatia.bl.customer.DistributionPoint;

import java.sql.Timestamp;

/**
 * What is stored at a flexible storage location: the items and for whom.
 */
public class FlexibleStorage extends PersistentObject {

	private Customer customer;
	private Department department;
	private DistributionPoint distributionPoint;
	private String itemDescription;
	/**
	 * A java.sql.Timestamp, stored and returned as the same mutable instance.
	 */
	private Timestamp storageTimestamp;

	public Customer getCustomer() {
		return customer;
	}

	public void setCustomer(Customer customer) {
		this.customer = customer;
	}

	public Department getDepartment() {
		return department;
	}

	public void setDepartment(Department department) {
		this.department = department;
	}

	public DistributionPoint getDistributionPoint() {
		return distributionPoint;
	}

	public void setDistributionPoint(DistributionPoint distributionPoint) {
		this.distributionPoint = distributionPoint;
	}

	public String getItemDescription() {
		return itemDescription;
	}

	public void setItemDescription(String itemDescription) {
		this.itemDescription = itemDescription;
	}

	public Timestamp getStorageTimestamp() {
		return storageTimestamp;
	}

	public void setStorageTimestamp(Timestamp storageTimestamp) {
		this.storageTimestamp = storageTimestamp;
	}
}

/*
 * Records one change of a customer's billing set-up as old and new pairs for cluster, invoice
 * frequency and rent period, with the business unit, customer link, debtor link and cut-off date.
 * Only the business unit has a setter; every other field is read-only through this class.
 */
package obvatia.bl.billing;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Cluster;
import obvatia.bl.customer.CustomerLink;
import obvatia.bl.plant.BusinessUnit;

import java.sql.Date;

/** Change of a customer's billing settings: cluster, invoice frequency and rent period before and after. */
public class CustomerBillingLog extends PersistentObject {

	/**
	 * Old and new values are separate references with no comparison here; an unchanged setting
	 * simply appears in both.
	 */
	private Cluster newCluster;
	private Cluster oldCluster;
	private BusinessUnit businessUnit;
	private CustomerLink customerLink;
	private CustomerLink debtor;
	private InvoiceFrequency newInvoiceFrequency;
	private InvoiceFrequency oldInvoiceFrequency;
	private Date cutOffDate;
	private int newRentPeriod;
	private int oldRentPeriod;

	public Cluster getNewCluster() {
		return newCluster;
	}

	public Cluster getOldCluster() {
		return oldCluster;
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

	public CustomerLink getDebtor() {
		return debtor;
	}

	public InvoiceFrequency getNewInvoiceFrequency() {
		return newInvoiceFrequency;
	}

	public InvoiceFrequency getOldInvoiceFrequency() {
		return oldInvoiceFrequency;
	}

	public Date getCutOffDate() {
		return cutOffDate;
	}

	public int getNewRentPeriod() {
		return newRentPeriod;
	}

	public int getOldRentPeriod() {
		return oldRentPeriod;
	}
}

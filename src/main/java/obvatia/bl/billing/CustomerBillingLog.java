package obvatia.bl.billing;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.CustomerLink;
import obvatia.bl.customer.Debtor;
import obvatia.bl.plant.BusinessUnit;

import java.sql.Date;

public class CustomerBillingLog extends PersistentObject {

	private Object newCluster;
	private Object oldCluster;
	private BusinessUnit businessUnit;
	private CustomerLink customerLink;
	private Debtor debtor;
	private Object newInvoiceFrequency;
	private Object oldInvoiceFrequency;
	private Date cutOffDate;
	private Object newRentPeriod;
	private Object oldRentPeriod;

	public zzm.M_CustomerBillingLog_NewCluster getNewCluster() {
		return null;
	}

	public zzm.M_CustomerBillingLog_OldCluster getOldCluster() {
		return null;
	}

	public zzm.M_CustomerBillingLog_BusinessUnit getBusinessUnit() {
		return null;
	}

	public zzm.M_CustomerBillingLog_CustomerLink getCustomerLink() {
		return null;
	}

	public zzm.M_CustomerBillingLog_Debtor getDebtor() {
		return null;
	}

	public zzm.M_CustomerBillingLog_NewInvoiceFrequency getNewInvoiceFrequency() {
		return null;
	}

	public zzm.M_CustomerBillingLog_OldInvoiceFrequency getOldInvoiceFrequency() {
		return null;
	}

	public zzm.M_CustomerBillingLog_CutOffDate getCutOffDate() {
		return null;
	}

	public zzm.M_CustomerBillingLog_NewRentPeriod getNewRentPeriod() {
		return null;
	}

	public zzm.M_CustomerBillingLog_OldRentPeriod getOldRentPeriod() {
		return null;
	}
}

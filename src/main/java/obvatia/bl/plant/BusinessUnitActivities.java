package obvatia.bl.plant;

import obvatia.bl.IPOChild;
import obvatia.bl.product.Activity;

import java.util.List;

/**
 * An activity as a business unit performs it: the unit invoicing it, the employee servicing it and
 * the units processing it internally. The ID is the activity's.
 */
public class BusinessUnitActivities extends Activity implements IPOChild {

	/**
	 * The unit that invoices this activity is held separately from the unit that owns the
	 * activity.
	 */
	private BusinessUnit invoicedbyBussinesUnit;
	private Employee serviceEmployee;
	/**
	 * This list is null until setInternalBUActivities is called.
	 */
	private List<InternalBUActivities> internalBUActivities;
	private char dbFlag = 'X';

	/**
	 * This is the only constructor, so every instance needs an activity ID. The ID is assigned
	 * after Activity's no-argument constructor has run.
	 */
	public BusinessUnitActivities(long activityID) {
		setID(activityID);
	}

	public BusinessUnit getInvoicedbyBussinesUnit() {
		return invoicedbyBussinesUnit;
	}

	public void setInvoicedbyBussinesUnit(BusinessUnit invoicedbyBussinesUnit) {
		this.invoicedbyBussinesUnit = invoicedbyBussinesUnit;
	}

	public Employee getServiceEmployee() {
		return serviceEmployee;
	}

	public void setServiceEmployee(Employee serviceEmployee) {
		this.serviceEmployee = serviceEmployee;
	}

	public List<InternalBUActivities> getInternalBUActivities() {
		return internalBUActivities;
	}

	public void setInternalBUActivities(List<InternalBUActivities> internalBUActivities) {
		this.internalBUActivities = internalBUActivities;
	}

	public char getDbFlag() {
		return dbFlag;
	}

	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}
}

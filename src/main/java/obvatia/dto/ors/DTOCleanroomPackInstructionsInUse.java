/*
 * Describes one pack instruction that is in use. It holds the business unit, customer, finishing
 * method and size codes with their descriptions, the product code, and the dates it became active
 * and inactive. It extends PersistentObject and adds only getters.
 */
package obvatia.dto.ors;

import obvatia.bl.PersistentObject;

import java.sql.Date;

public class DTOCleanroomPackInstructionsInUse extends PersistentObject {

	private String businessUnitCode;
	private String businessUnitDescription;
	private String customerName;
	private long customerNumber;
	private String finishingMethodCode;
	private String finishingMethodDescription;
	/**
	 * Both dates are java.sql.Date and read as null when unassigned. The class does not check that
	 * the active date comes before the inactive one.
	 */
	private Date plpcDateActive;
	private Date plpcDateInActive;
	private String productCode;
	private String sizeCode;
	private String sizeDescription;

	public String getBusinessUnitCode() {
		return businessUnitCode;
	}

	public String getBusinessUnitDescription() {
		return businessUnitDescription;
	}

	public String getCustomerName() {
		return customerName;
	}

	public long getCustomerNumber() {
		return customerNumber;
	}

	public String getFinishingMethodCode() {
		return finishingMethodCode;
	}

	public String getFinishingMethodDescription() {
		return finishingMethodDescription;
	}

	public Date getPlpcDateActive() {
		return plpcDateActive;
	}

	public Date getPlpcDateInActive() {
		return plpcDateInActive;
	}

	public String getProductCode() {
		return productCode;
	}

	public String getSizeCode() {
		return sizeCode;
	}

	public String getSizeDescription() {
		return sizeDescription;
	}
}

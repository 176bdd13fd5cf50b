/*
 * Holds one unique OR pack with its business unit, producing business unit, stay and a numeric
 * primary ID; IOrsMgr.isORPackContents returns one of these or null.
 */
package obvatia.bl.ors;

import obvatia.bl.PersistentObject;
import obvatia.bl.garment.Stay;
import obvatia.bl.plant.BusinessUnit;

public class UniqueORPack extends PersistentObject {

	private BusinessUnit businessUnit;
	private long primaryID;
	/**
	 * Has a getter but no setter here, unlike businessUnit.
	 */
	private BusinessUnit producedByBU;
	private Stay stay;

	public BusinessUnit getBusinessUnit() {
		return businessUnit;
	}

	public void setBusinessUnit(BusinessUnit businessUnit) {
		this.businessUnit = businessUnit;
	}

	public long getPrimaryID() {
		return primaryID;
	}

	public void setPrimaryID(long primaryID) {
		this.primaryID = primaryID;
	}

	public BusinessUnit getProducedByBU() {
		return producedByBU;
	}

	public Stay getStay() {
		return stay;
	}

	public void setStay(Stay stay) {
		this.stay = stay;
	}
}

/*
 * Holds one delivery link between an OR business unit (orBU) and the business unit it delivers to
 * (deliverToBU). It also keeps four deposit location strings, the OR plant department and the
 * service days. IOrsMgr.getAllORDeliverToBU returns lists of these for one OR business unit. It
 * carries only state, with plain getters and setters and no checks.
 */
package obvatia.bl.ors;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.plant.PlantDepartment;

/** A business unit that an OR business unit delivers to, with its deposit locations. */
public class ORDeliverBusinessUnit extends PersistentObject implements IPOChild {

	private char dbFlag;
	private BusinessUnit deliverToBU;
	private BusinessUnit orBU;
	/**
	 * Four independent location strings, one for each pairing of in or out with sterile or
	 * non-sterile; any of them may be null, since nothing here fills a default.
	 */
	private String depositInNonSterile;
	private String depositInSterile;
	private String depositOutNonSterile;
	private String depositOutSterile;
	private PlantDepartment orPlantDepartment;
	/**
	 * An Integer rather than an int, so it is null when no service days are set, and callers that
	 * unbox it must check for null first.
	 */
	private Integer serviceDays;

	public char getDbFlag() {
		return dbFlag;
	}

	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}

	public BusinessUnit getDeliverToBU() {
		return deliverToBU;
	}

	public void setDeliverToBU(BusinessUnit deliverToBU) {
		this.deliverToBU = deliverToBU;
	}

	public BusinessUnit getOrBU() {
		return orBU;
	}

	public void setOrBU(BusinessUnit orBU) {
		this.orBU = orBU;
	}

	public String getDepositInNonSterile() {
		return depositInNonSterile;
	}

	public void setDepositInNonSterile(String depositInNonSterile) {
		this.depositInNonSterile = depositInNonSterile;
	}

	public String getDepositInSterile() {
		return depositInSterile;
	}

	public void setDepositInSterile(String depositInSterile) {
		this.depositInSterile = depositInSterile;
	}

	public String getDepositOutNonSterile() {
		return depositOutNonSterile;
	}

	public void setDepositOutNonSterile(String depositOutNonSterile) {
		this.depositOutNonSterile = depositOutNonSterile;
	}

	public String getDepositOutSterile() {
		return depositOutSterile;
	}

	public void setDepositOutSterile(String depositOutSterile) {
		this.depositOutSterile = depositOutSterile;
	}

	public PlantDepartment getOrPlantDepartment() {
		return orPlantDepartment;
	}

	public void setOrPlantDepartment(PlantDepartment orPlantDepartment) {
		this.orPlantDepartment = orPlantDepartment;
	}

	public Integer getServiceDays() {
		return serviceDays;
	}

	public void setServiceDays(Integer serviceDays) {
		this.serviceDays = serviceDays;
	}
}

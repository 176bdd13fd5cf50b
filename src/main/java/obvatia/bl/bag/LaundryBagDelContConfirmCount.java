/*
 * Records one confirm count entry for a laundry bag's delivery contents: the contents it belongs
 * to, a reject reason, an int count, a packing note line and a plant department. It is a plain
 * persistent holder with getters and setters and no logic of its own.
 */
package obvatia.bl.bag;

import obvatia.bl.PersistentObject;
import obvatia.bl.delivery.PackingNoteLine;
import obvatia.bl.garment.RejectReason;
import obvatia.bl.plant.PlantDepartment;

public class LaundryBagDelContConfirmCount extends PersistentObject {
	
	private LaundryBagDeliveryContents laundryBagDeliveryContents;
	private RejectReason rejectReason;
	/**
	 * A primitive int, so an unset count reads as 0, not null, unlike the Integer counts in
	 * LaundryBagDelContWebCount.
	 */
	private int rejectCount;
	private PackingNoteLine packingNoteLine;
	private PlantDepartment plantDepartment;

	/**
	 * Default Constructor
	 */
	public LaundryBagDelContConfirmCount() {
		this(-1);
	}

	/**
	 * Parameterized Constructor
	 * 
	 * @param id
	 */
	public LaundryBagDelContConfirmCount(long id) {
		super(id);
		fillDefaultValues();
	}

	/**
	 * Clears the contents, reason, count and packing note line but leaves plantDepartment as it
	 * is.
	 */
	@Override
	public void fillDefaultValues() {
		laundryBagDeliveryContents = null;
		rejectReason = null;
		rejectCount = 0;
		packingNoteLine = null;
	}

	public LaundryBagDeliveryContents getLaundryBagDeliveryContents() {
		return laundryBagDeliveryContents;
	}

	public void setLaundryBagDeliveryContents(LaundryBagDeliveryContents laundryBagDeliveryContents) {
		this.laundryBagDeliveryContents = laundryBagDeliveryContents;
	}

	public RejectReason getRejectReason() {
		return rejectReason;
	}

	public void setRejectReason(RejectReason rejectReason) {
		this.rejectReason = rejectReason;
	}

	public int getRejectCount() {
		return rejectCount;
	}

	public void setRejectCount(int rejectCount) {
		this.rejectCount = rejectCount;
	}

	public PackingNoteLine getPackingNoteLine() {
		return packingNoteLine;
	}

	public void setPackingNoteLine(PackingNoteLine packingNoteLine) {
		this.packingNoteLine = packingNoteLine;
	}

	public PlantDepartment getPlantDepartment() {
		return plantDepartment;
	}

	public void setPlantDepartment(PlantDepartment plantDepartment) {
		this.plantDepartment = plantDepartment;
	}

}

/*
 * Holds a plant's commission percentage on one turnover group; all three fields have setters.
 */
package obvatia.bl.billing;

import obvatia.bl.PersistentObject;
import obvatia.bl.plant.Plant;

/** Commission of a plant on a turnover group. */
public class PlantTurnoverGroup extends PersistentObject {

	private TurnoverGroup turnoverGroup;
	/**
	 * Boxed Double, so it can be null; unboxing a null value to double at a caller throws
	 * NullPointerException.
	 */
	private Double commissionPercentage;
	private Plant plant;

	/**
	 * Passes -1L as the id to PersistentObject(long).
	 */
	public PlantTurnoverGroup() {
		this(-1L);
	}

	public PlantTurnoverGroup(long id) {
		super(id);
	}

	public TurnoverGroup getTurnoverGroup() {
		return turnoverGroup;
	}

	public void setTurnoverGroup(TurnoverGroup turnoverGroup) {
		this.turnoverGroup = turnoverGroup;
	}

	public Double getCommissionPercentage() {
		return commissionPercentage;
	}

	public void setCommissionPercentage(Double commissionPercentage) {
		this.commissionPercentage = commissionPercentage;
	}

	public Plant getPlant() {
		return plant;
	}

	public void setPlant(Plant plant) {
		this.plant = plant;
	}
}

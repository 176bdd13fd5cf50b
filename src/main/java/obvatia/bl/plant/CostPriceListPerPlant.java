package obvatia.bl.plant;

import obvatia.bl.PersistentObject;

import java.util.Date;

/**
 * A cost price list that a plant uses in a period, with its priority and price type.
 */
public class CostPriceListPerPlant extends PersistentObject {

	/**
	 * Only the plant can be changed through this class; the list, priority, price type and period
	 * have getters alone.
	 */
	private Plant plant;
	private CostPriceList costPriceList;
	private int priority;
	private int priceType;
	private Date startDate;
	private Date endDate;

	public Plant getPlant() {
		return plant;
	}

	public void setPlant(Plant plant) {
		this.plant = plant;
	}

	public CostPriceList getCostPriceList() {
		return costPriceList;
	}

	public int getPriority() {
		return priority;
	}

	public int getPriceType() {
		return priceType;
	}

	public Date getStartDate() {
		return startDate;
	}

	public Date getEndDate() {
		return endDate;
	}
}

package obvatia.bl.billing;

import obvatia.bl.PersistentObject;

public class PLPCBM6History extends PersistentObject {

	private Object changeCause;
	private Object newWeeklyUsage;
	private Object dateOfChange;
	private Object newBillingMultiplier;
	private int newBillingQty;
	private Object newCircInventory;
	private Object newCircInventoryMultiplier;
	private Object newDeliveriesPerWeek;
	private int newDeliveryQty;
	private double newInventoryMaintPerc;
	private Object newLoadPercentPerDay;
	private Object newOneOffPriceMultiplier;
	private String remark;

	public zzm.M_PLPCBM6History_ChangeCause getChangeCause() {
		return null;
	}

	public zzm.M_PLPCBM6History_NewWeeklyUsage getNewWeeklyUsage() {
		return null;
	}

	public zzm.M_PLPCBM6History_DateOfChange getDateOfChange() {
		return null;
	}

	public zzm.M_PLPCBM6History_NewBillingMultiplier getNewBillingMultiplier() {
		return null;
	}

	public zzm.M_PLPCBM6History_NewBillingQty getNewBillingQty() {
		return null;
	}

	public zzm.M_PLPCBM6History_NewCircInventory getNewCircInventory() {
		return null;
	}

	public zzm.M_PLPCBM6History_NewCircInventoryMultiplier getNewCircInventoryMultiplier() {
		return null;
	}

	public zzm.M_PLPCBM6History_NewDeliveriesPerWeek getNewDeliveriesPerWeek() {
		return null;
	}

	public zzm.M_PLPCBM6History_NewDeliveryQty getNewDeliveryQty() {
		return null;
	}

	public zzm.M_PLPCBM6History_NewInventoryMaintPerc getNewInventoryMaintPerc() {
		return null;
	}

	public zzm.M_PLPCBM6History_NewLoadPercentPerDay getNewLoadPercentPerDay() {
		return null;
	}

	public zzm.M_PLPCBM6History_NewOneOffPriceMultiplier getNewOneOffPriceMultiplier() {
		return null;
	}

	public zzm.M_PLPCBM6History_Remark getRemark() {
		return null;
	}
}

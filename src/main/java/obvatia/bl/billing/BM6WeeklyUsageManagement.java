package obvatia.bl.billing;

import obvatia.bl.PersistentObject;

import java.sql.Date;

public class BM6WeeklyUsageManagement extends PersistentObject {

	private long plpcId;
	private Object messageQMG;
	private Integer weeklyUsage;
	private boolean variableDel;
	private int billingQty;
	private int circInventory;
	private String code;
	private long customerId;
	private int deliverQty;
	private String description;
	private Date endDate;
	private String fnDescription;
	private Object inventoryMaintPercent;
	private Date startDate;
	private String szDescription;

	public zzm.M_BM6WeeklyUsageManagement_PlpcId getPlpcId() {
		return null;
	}

	public zzm.M_BM6WeeklyUsageManagement_MessageQMG getMessageQMG() {
		return null;
	}

	public zzm.M_BM6WeeklyUsageManagement_WeeklyUsage getWeeklyUsage() {
		return null;
	}

	public boolean isVariableDel() {
		return variableDel;
	}

	public zzm.M_BM6WeeklyUsageManagement_BillingQty getBillingQty() {
		return null;
	}

	public zzm.M_BM6WeeklyUsageManagement_CircInventory getCircInventory() {
		return null;
	}

	public zzm.M_BM6WeeklyUsageManagement_Code getCode() {
		return null;
	}

	public zzm.M_BM6WeeklyUsageManagement_CustomerId getCustomerId() {
		return null;
	}

	public zzm.M_BM6WeeklyUsageManagement_DeliverQty getDeliverQty() {
		return null;
	}

	public zzm.M_BM6WeeklyUsageManagement_Description getDescription() {
		return null;
	}

	public zzm.M_BM6WeeklyUsageManagement_EndDate getEndDate() {
		return null;
	}

	public zzm.M_BM6WeeklyUsageManagement_FnDescription getFnDescription() {
		return null;
	}

	public zzm.M_BM6WeeklyUsageManagement_InventoryMaintPercent getInventoryMaintPercent() {
		return null;
	}

	public zzm.M_BM6WeeklyUsageManagement_StartDate getStartDate() {
		return null;
	}

	public zzm.M_BM6WeeklyUsageManagement_SzDescription getSzDescription() {
		return null;
	}
}

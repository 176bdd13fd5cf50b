package obvatia.bl.billing;

import obvatia.bl.PersistentObject;
import obvatia.bl.plant.BusinessUnit;

public class ARTransactionDetail extends PersistentObject {

	private TurnoverGroup turnoverGroup;
	private BusinessUnit businessUnit;
	private double amount;

	public TurnoverGroup getTurnoverGroup() {
		return turnoverGroup;
	}

	public zzm.M_ARTransactionDetail_BusinessUnit getBusinessUnit() {
		return null;
	}

	public zzm.M_ARTransactionDetail_Amount getAmount() {
		return null;
	}
}

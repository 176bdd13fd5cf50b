package obvatia.bl.price;

import obvatia.bl.PersistentObject;

import java.sql.Date;
import java.util.List;

public class PriceIndexHistory extends PersistentObject {

	private Date date;
	private Object percEmblem;
	private Object percInsurance;
	private Object percRent;
	private Object percRepair;
	private Object percReplace;
	private List percSales;
	private double percSpecialCharge;
	private double percSpecialSizeCharge;
	private Object percWashCog;
	private Object percWashLog;
	private Object percWearer;
	private Object percWearerInv;
	private double percWeight;

	public zzm.M_PriceIndexHistory_Date getDate() {
		return null;
	}

	public zzm.M_PriceIndexHistory_PercEmblem getPercEmblem() {
		return null;
	}

	public zzm.M_PriceIndexHistory_PercInsurance getPercInsurance() {
		return null;
	}

	public zzm.M_PriceIndexHistory_PercRent getPercRent() {
		return null;
	}

	public zzm.M_PriceIndexHistory_PercRepair getPercRepair() {
		return null;
	}

	public zzm.M_PriceIndexHistory_PercReplace getPercReplace() {
		return null;
	}

	public List getPercSales() {
		return percSales;
	}

	public zzm.M_PriceIndexHistory_PercSpecialCharge getPercSpecialCharge() {
		return null;
	}

	public zzm.M_PriceIndexHistory_PercSpecialSizeCharge getPercSpecialSizeCharge() {
		return null;
	}

	public zzm.M_PriceIndexHistory_PercWashCog getPercWashCog() {
		return null;
	}

	public zzm.M_PriceIndexHistory_PercWashLog getPercWashLog() {
		return null;
	}

	public zzm.M_PriceIndexHistory_PercWearer getPercWearer() {
		return null;
	}

	public zzm.M_PriceIndexHistory_PercWearerInv getPercWearerInv() {
		return null;
	}

	public zzm.M_PriceIndexHistory_PercWeight getPercWeight() {
		return null;
	}
}

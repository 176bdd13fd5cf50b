/*
 * One dated entry of a price index, holding a separate percentage for each kind of price: emblem,
 * insurance, rent, repair, replacement, sales, special charge, special size charge, wash, wearer
 * and weight. The class declares getters only, so none of these values can be changed through it.
 */
package obvatia.bl.price;

import obvatia.bl.PersistentObject;

import java.sql.Date;

/** Percentages of a price index from a date on, per kind of price. */
public class PriceIndexHistory extends PersistentObject {

	private Date date;
	private double percEmblem;
	private double percInsurance;
	private double percRent;
	private double percRepair;
	private double percReplace;
	private double percSales;
	private double percSpecialCharge;
	private double percSpecialSizeCharge;
	/**
	 * Wash carries two independent percentages, COG and LOG, and wearer likewise has two (wearer
	 * and wearerInv); none of them is derived from another.
	 */
	private double percWashCog;
	private double percWashLog;
	private double percWearer;
	private double percWearerInv;
	private double percWeight;

	public Date getDate() {
		return date;
	}

	public double getPercEmblem() {
		return percEmblem;
	}

	public double getPercInsurance() {
		return percInsurance;
	}

	public double getPercRent() {
		return percRent;
	}

	public double getPercRepair() {
		return percRepair;
	}

	public double getPercReplace() {
		return percReplace;
	}

	public double getPercSales() {
		return percSales;
	}

	public double getPercSpecialCharge() {
		return percSpecialCharge;
	}

	public double getPercSpecialSizeCharge() {
		return percSpecialSizeCharge;
	}

	public double getPercWashCog() {
		return percWashCog;
	}

	public double getPercWashLog() {
		return percWashLog;
	}

	public double getPercWearer() {
		return percWearer;
	}

	public double getPercWearerInv() {
		return percWearerInv;
	}

	public double getPercWeight() {
		return percWeight;
	}
}

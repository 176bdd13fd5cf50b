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
	private double percWashCog;
	private double percWashLog;
	private double percWearer;
	private double percWearerInv;
	private double percWeight;

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public double getPercEmblem() {
		return percEmblem;
	}

	public void setPercEmblem(double percEmblem) {
		this.percEmblem = percEmblem;
	}

	public double getPercInsurance() {
		return percInsurance;
	}

	public void setPercInsurance(double percInsurance) {
		this.percInsurance = percInsurance;
	}

	public double getPercRent() {
		return percRent;
	}

	public void setPercRent(double percRent) {
		this.percRent = percRent;
	}

	public double getPercRepair() {
		return percRepair;
	}

	public void setPercRepair(double percRepair) {
		this.percRepair = percRepair;
	}

	public double getPercReplace() {
		return percReplace;
	}

	public void setPercReplace(double percReplace) {
		this.percReplace = percReplace;
	}

	public double getPercSales() {
		return percSales;
	}

	public void setPercSales(double percSales) {
		this.percSales = percSales;
	}

	public double getPercSpecialCharge() {
		return percSpecialCharge;
	}

	public void setPercSpecialCharge(double percSpecialCharge) {
		this.percSpecialCharge = percSpecialCharge;
	}

	public double getPercSpecialSizeCharge() {
		return percSpecialSizeCharge;
	}

	public void setPercSpecialSizeCharge(double percSpecialSizeCharge) {
		this.percSpecialSizeCharge = percSpecialSizeCharge;
	}

	public double getPercWashCog() {
		return percWashCog;
	}

	public void setPercWashCog(double percWashCog) {
		this.percWashCog = percWashCog;
	}

	public double getPercWashLog() {
		return percWashLog;
	}

	public void setPercWashLog(double percWashLog) {
		this.percWashLog = percWashLog;
	}

	public double getPercWearer() {
		return percWearer;
	}

	public void setPercWearer(double percWearer) {
		this.percWearer = percWearer;
	}

	public double getPercWearerInv() {
		return percWearerInv;
	}

	public void setPercWearerInv(double percWearerInv) {
		this.percWearerInv = percWearerInv;
	}

	public double getPercWeight() {
		return percWeight;
	}

	public void setPercWeight(double percWeight) {
		this.percWeight = percWeight;
	}
}

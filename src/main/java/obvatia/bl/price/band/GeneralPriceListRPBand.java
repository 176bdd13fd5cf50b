package obvatia.bl.price.band;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.price.GeneralPriceList;

import java.util.Objects;

/*
 * R = Revenue; P = Pricing; B = Band
 */

public class GeneralPriceListRPBand extends PersistentObject implements IPOChild  {

	/**
	 * Equality and hash code use only the price list id and the code, so a band needs a price list
	 * and a non-null code before equals or hash code is called.
	 */
	private GeneralPriceList generalPriceList;
	private String code;
	private String description;
	private double dailyRevenueThreshold;
	private boolean active;
	private char dbFlag;
	
	public GeneralPriceListRPBand() {
		fillDefaultValues();
	}

	@Override
	public void fillDefaultValues() {
		generalPriceList = new GeneralPriceList();
		dailyRevenueThreshold = 0;
		active = true;
		dbFlag = 'X';
	}

	/**
	 * @return the generalPriceList
	 */
	public GeneralPriceList getGeneralPriceList() {
		return generalPriceList;
	}

	/**
	 * @return the code
	 */
	public String getCode() {
		return code;
	}

	/**
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * @return the dailyRevenueThreshold
	 */
	public double getDailyRevenueThreshold() {
		return dailyRevenueThreshold;
	}

	/**
	 * @return the active
	 */
	public boolean isActive() {
		return active;
	}

	/**
	 * @param generalPriceList the generalPriceList to set
	 */
	public void setGeneralPriceList(GeneralPriceList generalPriceList) {
		this.generalPriceList = generalPriceList;
	}

	/**
	 * @param code the code to set
	 */
	public void setCode(String code) {
		this.code = code;
	}

	/**
	 * @param description the description to set
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * @param dailyRevenueThreshold the dailyRevenueThreshold to set
	 */
	public void setDailyRevenueThreshold(double dailyRevenueThreshold) {
		this.dailyRevenueThreshold = dailyRevenueThreshold;
	}

	/**
	 * @param active the active to set
	 */
	public void setActive(boolean active) {
		this.active = active;
	}
	
	@Override
	public char getDbFlag() {
		return dbFlag;
	}

	@Override
	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}

	@Override
	public String toString() {
		return "GeneralPriceListRPBand: ID="+getID()+", code="+code+", description="+description+", dailyRevenueThreshold="+dailyRevenueThreshold+", active="+active+",dbFlag="+dbFlag;
	}

	@Override
	public boolean equals(Object obj){
		if (this == obj)
			return true ;
		if (!(obj instanceof GeneralPriceListRPBand))
			return false;
		GeneralPriceListRPBand other = (GeneralPriceListRPBand) obj;
		// Two bands are equal when they share a price list id and code, whatever their own ids,
		// description or threshold; a null code here throws NullPointerException.
		return ( (this.generalPriceList.getID()==other.getGeneralPriceList().getID()) && (this.code.equals(other.getCode()))) ;
	}

	@Override
	public int hashCode(){
		// Hashes the same two values equals compares, so equal bands always land in the same hash
		// bucket.
		return Objects.hash(this.getGeneralPriceList().getID(), this.getCode());
	}


}

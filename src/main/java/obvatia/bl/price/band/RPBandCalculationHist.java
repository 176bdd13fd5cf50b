package obvatia.bl.price.band;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.CustomerLink;
import obvatia.bl.price.GeneralPriceList;
import obvatia.util.ABSDateUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Date;

/**
 * History row of one band calculation for a customer and price list: up to six period averages,
 * the current and new band codes and any lock date.
 */
public class RPBandCalculationHist extends PersistentObject  {

	private GeneralPriceList generalPriceList;
	private CustomerLink customerLink;
	private transient Date calculationDate;
	/**
	 * The six averages are boxed Doubles, so a period with no value can stay null; numberOfPeriods
	 * is not checked against them here.
	 */
	private Double averageRevenuePeriod1;
	private Double averageRevenuePeriod2;
	private Double averageRevenuePeriod3;
	private Double averageRevenuePeriod4;
	private Double averageRevenuePeriod5;
	private Double averageRevenuePeriod6;
	private boolean manualChange; 
	private String currentBandCode;
	private transient Date lockedUntilDate;
	private String newBandCode;
	private int numberOfPeriods;
	
	public RPBandCalculationHist() {
		// A new record gets id -1 and manualChange false.
		this(-1);
	}
	
	public RPBandCalculationHist(long id) {
		super(id);
		fillDefaultValues();
	}

	@Override
	public void fillDefaultValues() {
		setManualChange(false);	
	}

	/**
	 * @return the generalPriceList
	 */
	public GeneralPriceList getGeneralPriceList() {
		return generalPriceList;
	}

	/**
	 * @param generalPriceList the generalPriceList to set
	 */
	public void setGeneralPriceList(GeneralPriceList generalPriceList) {
		this.generalPriceList = generalPriceList;
	}

	/**
	 * @return the customerLink
	 */
	public CustomerLink getCustomerLink() {
		return customerLink;
	}

	/**
	 * @param customerLink the customerLink to set
	 */
	public void setCustomerLink(CustomerLink customerLink) {
		this.customerLink = customerLink;
	}

	/**
	 * @return the calculationDate
	 */
	public Date getCalculationDate() {
		return calculationDate;
	}

	/**
	 * @param calculationDate the calculationDate to set
	 */
	public void setCalculationDate(Date calculationDate) {
		this.calculationDate = calculationDate;
	}

	/**
	 * @return the averageRevenuePeriod1
	 */
	public Double getAverageRevenuePeriod1() {
		return averageRevenuePeriod1;
	}

	/**
	 * @param averageRevenuePeriod1 the averageRevenuePeriod1 to set
	 */
	public void setAverageRevenuePeriod1(Double averageRevenuePeriod1) {
		this.averageRevenuePeriod1 = averageRevenuePeriod1;
	}

	/**
	 * @return the averageRevenuePeriod2
	 */
	public Double getAverageRevenuePeriod2() {
		return averageRevenuePeriod2;
	}

	/**
	 * @param averageRevenuePeriod2 the averageRevenuePeriod2 to set
	 */
	public void setAverageRevenuePeriod2(Double averageRevenuePeriod2) {
		this.averageRevenuePeriod2 = averageRevenuePeriod2;
	}

	/**
	 * @return the averageRevenuePeriod3
	 */
	public Double getAverageRevenuePeriod3() {
		return averageRevenuePeriod3;
	}

	/**
	 * @param averageRevenuePeriod3 the averageRevenuePeriod3 to set
	 */
	public void setAverageRevenuePeriod3(Double averageRevenuePeriod3) {
		this.averageRevenuePeriod3 = averageRevenuePeriod3;
	}

	/**
	 * @return the averageRevenuePeriod4
	 */
	public Double getAverageRevenuePeriod4() {
		return averageRevenuePeriod4;
	}

	/**
	 * @param averageRevenuePeriod4 the averageRevenuePeriod4 to set
	 */
	public void setAverageRevenuePeriod4(Double averageRevenuePeriod4) {
		this.averageRevenuePeriod4 = averageRevenuePeriod4;
	}

	/**
	 * @return the averageRevenuePeriod5
	 */
	public Double getAverageRevenuePeriod5() {
		return averageRevenuePeriod5;
	}

	/**
	 * @param averageRevenuePeriod5 the averageRevenuePeriod5 to set
	 */
	public void setAverageRevenuePeriod5(Double averageRevenuePeriod5) {
		this.averageRevenuePeriod5 = averageRevenuePeriod5;
	}

	/**
	 * @return the averageRevenuePeriod6
	 */
	public Double getAverageRevenuePeriod6() {
		return averageRevenuePeriod6;
	}

	/**
	 * @param averageRevenuePeriod6 the averageRevenuePeriod6 to set
	 */
	public void setAverageRevenuePeriod6(Double averageRevenuePeriod6) {
		this.averageRevenuePeriod6 = averageRevenuePeriod6;
	}

	/**
	 * @return the manualChange
	 */
	public boolean isManualChange() {
		return manualChange;
	}

	/**
	 * @param manualChange the manualChange to set
	 */
	public void setManualChange(boolean manualChange) {
		this.manualChange = manualChange;
	}

	/**
	 * @return the currentBandCode
	 */
	public String getCurrentBandCode() {
		return currentBandCode;
	}

	/**
	 * @param currentBandCode the currentBandCode to set
	 */
	public void setCurrentBandCode(String currentBandCode) {
		this.currentBandCode = currentBandCode;
	}
	
	/**
	 * @return the lockedUntilDate
	 */
	public Date getLockedUntilDate() {
		return lockedUntilDate;
	}

	/**
	 * @param lockedUntilDate the lockedUntilDate to set
	 */
	public void setLockedUntilDate(Date lockedUntilDate) {
		this.lockedUntilDate = lockedUntilDate;
	}

	/**
	 * @return the newBandCode
	 */
	public String getNewBandCode() {
		return newBandCode;
	}

	/**
	 * @param newBandCode the newBandCode to set
	 */
	public void setNewBandCode(String newBandCode) {
		this.newBandCode = newBandCode;
	}

	/**
	 * @return the numberOfPeriods
	 */
	public int getNumberOfPeriods() {
		return numberOfPeriods;
	}

	/**
	 * @param numberOfPeriods the numberOfPeriods to set
	 */
	public void setNumberOfPeriods(int numberOfPeriods) {
		this.numberOfPeriods = numberOfPeriods;
	}
	
	/**
	 * The two dates are transient and go out as longs after the default fields; readObject must
	 * read them back in the same order, calculation date then locked until.
	 */
	private void writeObject(ObjectOutputStream s) throws IOException {
		s.defaultWriteObject();
		s.writeLong(ABSDateUtils.fromDateToLong(calculationDate));
		s.writeLong(ABSDateUtils.fromDateToLong(lockedUntilDate));
	}

	private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException {
		s.defaultReadObject();
		calculationDate = ABSDateUtils.fromLongToDate(s.readLong());
		lockedUntilDate = ABSDateUtils.fromLongToDate(s.readLong());
	}
}

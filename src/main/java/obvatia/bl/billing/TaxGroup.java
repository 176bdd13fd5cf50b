/*
 * Holds one tax group's code, description, country and export code, its rate with the previous
 * rate and the date the rate starts, two turnover group links and an active flag. Each field has a
 * plain getter and setter that store the value as given, with no checks.
 */
package obvatia.bl.billing;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Country;

import java.sql.Date;

/** Tax group with its current and old tax rate. */
public class TaxGroup extends PersistentObject {

	private String code;
	private String description;
	private Country country;
	/**
	 * Kept beside taxRate and startDateTaxRate, but each of the three is set on its own, so a
	 * caller that changes the rate must also set this and the start date.
	 */
	private double oldTaxRate;
	private Date startDateTaxRate;
	private double taxRate;
	private String exportCode;
	/**
	 * A second turnover group link beside turnoverGroup, and TurnoverGroup points back to a
	 * TaxGroup, so the two types refer to each other.
	 */
	private TurnoverGroup notAllocatableTurnoverGroup;
	private TurnoverGroup turnoverGroup;
	/**
	 * False on a new instance until setActive is called.
	 */
	private boolean active;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Country getCountry() {
		return country;
	}

	public void setCountry(Country country) {
		this.country = country;
	}

	public double getOldTaxRate() {
		return oldTaxRate;
	}

	public void setOldTaxRate(double oldTaxRate) {
		this.oldTaxRate = oldTaxRate;
	}

	public Date getStartDateTaxRate() {
		return startDateTaxRate;
	}

	public void setStartDateTaxRate(Date startDateTaxRate) {
		this.startDateTaxRate = startDateTaxRate;
	}

	public double getTaxRate() {
		return taxRate;
	}

	public void setTaxRate(double taxRate) {
		this.taxRate = taxRate;
	}

	public String getExportCode() {
		return exportCode;
	}

	public void setExportCode(String exportCode) {
		this.exportCode = exportCode;
	}

	public TurnoverGroup getNotAllocatableTurnoverGroup() {
		return notAllocatableTurnoverGroup;
	}

	public void setNotAllocatableTurnoverGroup(TurnoverGroup notAllocatableTurnoverGroup) {
		this.notAllocatableTurnoverGroup = notAllocatableTurnoverGroup;
	}

	public TurnoverGroup getTurnoverGroup() {
		return turnoverGroup;
	}

	public void setTurnoverGroup(TurnoverGroup turnoverGroup) {
		this.turnoverGroup = turnoverGroup;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}
}

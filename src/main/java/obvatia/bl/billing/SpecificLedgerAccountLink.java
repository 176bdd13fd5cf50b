/*
 * Links a ledger account number and description to a turnover group for a given country and market
 * segment, with a percentage and a dbFlag; every field has a getter and a setter.
 */
package obvatia.bl.billing;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Country;
import obvatia.bl.customer.MarketSegment;

/** Ledger account linked to a turnover group for a country and market segment. */
public class SpecificLedgerAccountLink extends PersistentObject implements IPOChild {

	private char dbFlag;
	/**
	 * A double with no range checked here; nothing in this class sums it across links.
	 */
	private double percentage;
	/**
	 * Stored as a long, so leading zeros of an account code are not kept.
	 */
	private long accountNumber;
	private String description;
	private Country country;
	private MarketSegment marketSegment;
	/**
	 * The accessors are spelled getTurnOverGroup and setTurnOverGroup, with a capital O, unlike
	 * the TurnoverGroup type.
	 */
	private TurnoverGroup turnOverGroup;

	public char getDbFlag() {
		return dbFlag;
	}

	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}

	public double getPercentage() {
		return percentage;
	}

	public void setPercentage(double percentage) {
		this.percentage = percentage;
	}

	public long getAccountNumber() {
		return accountNumber;
	}

	public void setAccountNumber(long accountNumber) {
		this.accountNumber = accountNumber;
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

	public MarketSegment getMarketSegment() {
		return marketSegment;
	}

	public void setMarketSegment(MarketSegment marketSegment) {
		this.marketSegment = marketSegment;
	}

	public TurnoverGroup getTurnOverGroup() {
		return turnOverGroup;
	}

	public void setTurnOverGroup(TurnoverGroup turnOverGroup) {
		this.turnOverGroup = turnOverGroup;
	}
}

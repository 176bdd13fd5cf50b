package obvatia.bl.billing;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Country;
import obvatia.bl.customer.MarketSegment;

public class SpecificLedgerAccountLink extends PersistentObject implements IPOChild {

	private char dbFlag;
	private double percentage;
	private long accountNumber;
	private String description;
	private Country country;
	private MarketSegment marketSegment;
	private TurnoverGroup turnOverGroup;

	public zzm.M_SpecificLedgerAccountLink_DbFlag getDbFlag() {
		return null;
	}

	public double getPercentage() {
		return percentage;
	}

	public void setPercentage(double percentage) {
		this.percentage = percentage;
	}

	public zzm.M_SpecificLedgerAccountLink_AccountNumber getAccountNumber() {
		return null;
	}

	public zzm.M_SpecificLedgerAccountLink_Description getDescription() {
		return null;
	}

	public void setCountry(Country country) {
		this.country = country;
	}

	public void setMarketSegment(MarketSegment marketSegment) {
		this.marketSegment = marketSegment;
	}

	public void setTurnOverGroup(TurnoverGroup turnOverGroup) {
		this.turnOverGroup = turnOverGroup;
	}
}

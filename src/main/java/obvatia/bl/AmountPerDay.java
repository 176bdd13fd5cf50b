package obvatia.bl;

import obvatia.bl.customer.Day;

/** An amount for one day of the week; as a Day it keeps the day's ID and number. */
public class AmountPerDay extends Day {

	private static final long serialVersionUID = 1L;

	private int amount;
	private int previousAmount;

	public AmountPerDay(Day day, int amount) {
		// Only the day's ID and number are taken over from the given day.
		super(day.getID());
		setDayNumber(day.getDayNumber());
		this.amount = amount;
		// Both start equal, so putting back the previous amount before any change restores the
		// initial one.
		this.previousAmount = amount;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	/** The amount before the last change, to put back when storing it fails. */
	public int getPreviousAmount() {
		return previousAmount;
	}

	public void setPreviousAmount(int previousAmount) {
		this.previousAmount = previousAmount;
	}
}

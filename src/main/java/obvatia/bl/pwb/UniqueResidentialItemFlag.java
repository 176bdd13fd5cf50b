package obvatia.bl.pwb;

import obvatia.bl.IPOChild;
import obvatia.bl.garment.Flag;

import java.sql.Date;

/** A flag put on a unique residential item. */
public class UniqueResidentialItemFlag extends Flag implements IPOChild {

	private char dbFlag;
	private String freeText;
	private Date startDate;

	/** The flag as put on an item from the given date, with the user's free text. */
	public UniqueResidentialItemFlag(Flag flag, Date startDate, String freeText) {
		super(flag);
		// The date and text are stored as given; null is not rejected.
		this.startDate = startDate;
		this.freeText = freeText;
	}

	public char getDbFlag() {
		return dbFlag;
	}

	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}

	public String getFreeText() {
		return freeText;
	}

	public void setFreeText(String freeText) {
		this.freeText = freeText;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}
}

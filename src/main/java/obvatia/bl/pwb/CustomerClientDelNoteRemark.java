/*
 * Holds a remark for a customer's client delivery notes that applies between a start date and an
 * end date, as a persistent child with a dbFlag. Both dates start null, and nothing here checks
 * that the start comes before the end.
 */
package obvatia.bl.pwb;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

import java.sql.Date;

/** A remark printed on a customer's client delivery notes in a period. */
public class CustomerClientDelNoteRemark extends PersistentObject implements IPOChild {

	private char dbFlag;
	private Date endDate;
	private Date startDate;
	private String remark;

	public char getDbFlag() {
		return dbFlag;
	}

	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}
}

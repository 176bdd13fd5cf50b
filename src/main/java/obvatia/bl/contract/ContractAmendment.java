/*
 * Holds one contract amendment as a child row: its type, the dates it becomes active and inactive,
 * a description, a document name and URL, and the dbFlag char.
 */
package obvatia.bl.contract;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

import java.sql.Date;

public class ContractAmendment extends PersistentObject implements IPOChild {

	private ContractAmendmentType amendmentType;
	/**
	 * Nothing here keeps dateActive before dateInactive, and either may be null.
	 */
	private Date dateActive;
	private Date dateInactive;
	private String description;
	/**
	 * Document and documentURL have only getters in this class, as does amendmentType.
	 */
	private String document;
	private String documentURL;
	private char dbFlag;

	public ContractAmendmentType getAmendmentType() {
		return amendmentType;
	}

	public Date getDateActive() {
		return dateActive;
	}

	public void setDateActive(Date dateActive) {
		this.dateActive = dateActive;
	}

	public Date getDateInactive() {
		return dateInactive;
	}

	public void setDateInactive(Date dateInactive) {
		this.dateInactive = dateInactive;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDocument() {
		return document;
	}

	public String getDocumentURL() {
		return documentURL;
	}

	@Override
	public char getDbFlag() {
		return dbFlag;
	}

	@Override
	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}
}

package obvatia.bl.contract;

import obvatia.bl.PersistentObject;

public class ContractAmendment extends PersistentObject {

	private Object amendmentType;
	private Object dateActive;
	private Object dateInactive;
	private String description;
	private Object document;
	private Object documentURL;

	public Object getAmendmentType() {
		return amendmentType;
	}
	public void setAmendmentType(Object amendmentType) {
		this.amendmentType = amendmentType;
	}
	public Object getDateActive() {
		return dateActive;
	}
	public void setDateActive(Object dateActive) {
		this.dateActive = dateActive;
	}
	public Object getDateInactive() {
		return dateInactive;
	}
	public void setDateInactive(Object dateInactive) {
		this.dateInactive = dateInactive;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public Object getDocument() {
		return document;
	}
	public void setDocument(Object document) {
		this.document = document;
	}
	public Object getDocumentURL() {
		return documentURL;
	}
	public void setDocumentURL(Object documentURL) {
		this.documentURL = documentURL;
	}
}

package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

/**
 * A report that comes with the product for a dialog, with its file and its description in Dutch,
 * German and English.
 */
public class PredefinedReport extends PersistentObject {

	private Dialogs dialogs;
	private String rptFileName;
	private String nlDescription;
	private String geDescription;
	private String enDescription;

	public Dialogs getDialogs() {
		return dialogs;
	}

	public void setDialogs(Dialogs dialogs) {
		this.dialogs = dialogs;
	}

	public String getRptFileName() {
		return rptFileName;
	}

	public void setRptFileName(String rptFileName) {
		this.rptFileName = rptFileName;
	}

	public String getNlDescription() {
		return nlDescription;
	}

	public void setNlDescription(String nlDescription) {
		this.nlDescription = nlDescription;
	}

	public String getGeDescription() {
		return geDescription;
	}

	public void setGeDescription(String geDescription) {
		this.geDescription = geDescription;
	}

	public String getEnDescription() {
		return enDescription;
	}

	public void setEnDescription(String enDescription) {
		this.enDescription = enDescription;
	}
}

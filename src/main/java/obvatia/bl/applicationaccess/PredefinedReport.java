package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

/**
 * A report that comes with the product for a dialog, with its file and its description in Dutch,
 * German and English.
 */
public class PredefinedReport extends PersistentObject {

	private Dialogs dialogs;
	private String rptFileName;
	/**
	 * There is one fixed field per language instead of a description per Language, so another
	 * language needs another field.
	 */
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

	public String getNlDescription() {
		return nlDescription;
	}

	public String getGeDescription() {
		return geDescription;
	}

	public String getEnDescription() {
		return enDescription;
	}
}

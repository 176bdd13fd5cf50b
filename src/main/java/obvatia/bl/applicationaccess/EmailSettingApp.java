package obvatia.bl.applicationaccess;

import obvatia.bl.PersistentObject;

/**
 * The document type and the application that sends it, for an e-mail setting.
 */
public class EmailSettingApp extends PersistentObject {

	private int documentType;
	private int sendingApplication;

	/**
	 * Only an id constructor is declared; both int codes are set afterwards through their setters.
	 */
	public EmailSettingApp(long id) {
		super(id);
	}

	public int getDocumentType() {
		return documentType;
	}

	public void setDocumentType(int documentType) {
		this.documentType = documentType;
	}

	public int getSendingApplication() {
		return sendingApplication;
	}

	public void setSendingApplication(int sendingApplication) {
		this.sendingApplication = sendingApplication;
	}
}

package obvatia.bl.applicationaccess;

import java.io.Serializable;

/**
 * What the server is told about the screen behind a call: its dialog code and whether it was opened
 * read-only.
 */
public class DTODialogInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String dialogCode;
	private boolean readOnly;

	/**
	 * Both values are fixed here; no setters are declared, so each screen needs its own instance.
	 */
	public DTODialogInfo(String dialogCode, boolean readOnly) {
		this.dialogCode = dialogCode;
		this.readOnly = readOnly;
	}

	public String getDialogCode() {
		return dialogCode;
	}

	public boolean isReadOnly() {
		return readOnly;
	}
}

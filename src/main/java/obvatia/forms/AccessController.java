package obvatia.forms;

import obvatia.bl.applicationaccess.DTODialogInfo;

/**
 * The access of a screen's part: the screen (its dialog info) and the name of the part whose
 * rights are checked ("" for the screen as a whole).
 */
public class AccessController {

	private final DTODialogInfo dialogInfo;
	private final String rightName;

	/**
	 * Neither argument is checked; both are kept as given.
	 */
	public AccessController(DTODialogInfo dialogInfo, String rightName) {
		this.dialogInfo = dialogInfo;
		this.rightName = rightName;
	}
}

package obvatia.forms.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;

/** Issue of the garments of a sales order to its wearer (a delivery note of a sales order follows the invoicing settings of sales). */
public class JSNIssueGarments extends JIssueGarments {

	private static final long serialVersionUID = 1L;

	/**
	 * Adds nothing to JIssueGarments; the dialog info is passed straight on.
	 */
	public JSNIssueGarments(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}
}

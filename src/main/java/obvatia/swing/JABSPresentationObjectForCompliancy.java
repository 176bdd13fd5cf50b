package obvatia.swing;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;

/**
 * Presentation object of a contract setting that the contract's compliancy rules govern.
 */
public class JABSPresentationObjectForCompliancy<T extends PersistentObject> extends JABSPresentationObjectGeneric<T> {

	private static final long serialVersionUID = 1L;

	public JABSPresentationObjectForCompliancy(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}

	public JABSPresentationObjectForCompliancy(DTODialogInfo dialogInfo, DataEntryFormIC form) {
		super(dialogInfo, 2, 0, form);
	}
}

package obvatia.forms.applicationaccess;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSPresentationObjectGeneric;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;

/**
 * Dialog that adds and modifies the access rights lists of a dialog.
 */
public class SecurityAccessRightsListDialog extends JDataEntryDialog {

	public SecurityAccessRightsListDialog(DTODialogInfo dialogInfo, int accessLevel, IABSTableModel tableModel) throws Exception {
		super(dialogInfo, accessLevel, tableModel, true);
		setTitleForm(ABSResourceBundle.getBundle("AccessRightsList_Res").getString("AccessRightsList"));
	}

	/** An entry takes its dialog and field lists from the access rights screen whose grid opens it. */
	@Override
	public synchronized boolean actionOpen(int mode, JABSTablePanel tablePanel, JABSPresentationObjectGeneric parentPresentationObject) {
		// Set before the base open, so the entry form already has its parent when it is opened.
		absPresentationObject.setParentPresentationObject(parentPresentationObject);
		return super.actionOpen(mode, tablePanel, parentPresentationObject);
	}

	@Override
	protected JABSPresentationObject createPresentationObject() {
		// Each entry form gets this dialog's access level.
		return new JSecurityAccessRightsList(getDialogInfo(), getAccessLevel());
	}
}

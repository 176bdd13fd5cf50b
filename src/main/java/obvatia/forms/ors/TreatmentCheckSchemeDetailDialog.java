package obvatia.forms.ors;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSPresentationObjectGeneric;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;

public class TreatmentCheckSchemeDetailDialog extends JDataEntryDialog {

	/**
	 * Resources
	 */
	ABSResourceBundle res =
		ABSResourceBundle.getBundle("TreatmentCheckSchemeDetail_Res");
	
	/**
	 * 
	 * @param dialogInfo Information about the application, user, dialog
	 * @param accessLevel level of access of the user in this dialog
	 * @param myModel the model this dialog uses
	 */
	public TreatmentCheckSchemeDetailDialog(
		DTODialogInfo dialogInfo,
		int accessLevel,
		IABSTableModel myModel)
		throws Exception {
			super(dialogInfo, accessLevel, myModel);
			// Field initializers such as res run only after the super constructor returns, so res
			// is not available until here.
			setTitleForm(res.getString("titleTreatmentCheckSchemeDetail"));
	}

	/**
	 * @see JDataEntryDialog#createPresentationObject()
	 */
	@Override
	protected JABSPresentationObject createPresentationObject() {
		// The presentation object receives the same dialog info as this dialog.
		return new JTreatmentCheckSchemeDetail(getDialogInfo());
	}
	
	/**
	 * Opens the dialog in the specified mode.
	 * When the parent object is a new record disables db-access.
	 * @see JABSCommonDialog#actionOpen(int, JABSTablePanel, JABSPresentationObjectGeneric)
	 */
	@Override
	public synchronized boolean actionOpen(int mode, JABSTablePanel tablePanel,
			JABSPresentationObjectGeneric parentPresentationObject) {
		
		// An ID of -1 means the parent record has not been saved yet. Database access is turned
		// off for the whole time the dialog is open, and actionClose turns it back on.
		if (getParentObject().getID()==-1) {
			setDbAccessEnabled(false);
		}
		return super.actionOpen(mode, tablePanel,parentPresentationObject);
	}
	
	/**
	 * Unlinks the flag from the automatic flags after saving.
	 * @see JDataEntryDialog#actionAfterSave()
	 */
	@Override
	public void actionAfterSave() {
		((JTreatmentCheckSchemeDetail)getPresentationObject()).unlinkFlagFromAutomaticFlags();
	}
	
	/**
	 * Closes the dialog. When the parent object is a new record enables db-access again.
	 * @see JABSCommonDialog#actionClose()
	 */
	@Override
	public synchronized boolean actionClose() {
		// This check must match the one in actionOpen, or database access stays off after the
		// dialog closes.
		if (getParentObject().getID()==-1) {
			setDbAccessEnabled(true);
		}
		return super.actionClose();
	}

	
}

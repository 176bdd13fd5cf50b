package obvatia.forms.ors;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;

/**
 * Shows the details of the OR pack selected in a grid, with navigation through the grid's rows.
 * The rows are the server's read-only pack records and are shown as they are; a subclass that has
 * to read a pack again calls callSuperUpdatePresentationObject, which loads it through the
 * presentation object.
 */
public class ORPackStatusControlPackDetailsDialog extends JDataEntryDialog {

	private static final long serialVersionUID = 1L;

	public ORPackStatusControlPackDetailsDialog(DTODialogInfo dialogInfo, int accessLevel, IABSTableModel tableModel) throws Exception {
		super(dialogInfo, accessLevel, tableModel, true);
		setTitleForm(ABSResourceBundle.getBundle("ORPackStatusControl_Res").getString("btnViewDetails"));
		// Off so the base dialog does not reload each row; updatePresentationObject shows the grid
		// row as it is.
		setDbAccessEnabled(false);
	}

	@Override
	protected JABSPresentationObject createPresentationObject() {
		return new JORPackStatusControlPackDetails(getDialogInfo());
	}

	/** Shows the selected row itself. */
	@Override
	protected void updatePresentationObject(int modelIndex) throws Exception {
		absPresentationObject.setMode(getMode());
		absPresentationObject.setAccessLevel(getAccessLevel());
		// A negative index, no model, or a row that is not a PersistentObject shows an empty
		// object.
		Object object = modelIndex < 0 || tableModel == null ? null : tableModel.getObjectAt(modelIndex);
		absPresentationObject.setCurrentObject(object instanceof obvatia.bl.PersistentObject po ? po : null);
		// Read only: the save buttons stay disabled for every row.
		enableSaveExitButtons(false);
	}

	/** Shows the selected row as the presentation object loads it (see JDataEntryDialog). */
	protected void callSuperUpdatePresentationObject(int modelIndex) throws Exception {
		boolean dbAccess = dbAccessEnabled;
		// Database access is enabled only for this call; finally restores the previous value even
		// if loading throws, so normal navigation keeps showing rows as they are.
		dbAccessEnabled = true;
		try {
			super.updatePresentationObject(modelIndex);
		} finally {
			dbAccessEnabled = dbAccess;
		}
	}
}

/*
 * Lists access-right entries loaded from the application access manager by selection criteria,
 * with deletions sent to the database. Loading is gated on selectedDlg: populate does nothing
 * until setSelectedDlg has supplied a value, and refreshToolbar keeps Add disabled while it is
 * null. setReadOnly relabels Modify as View, hides Add, Duplicate and Delete, and drops
 * accessLevel to 1. openDialog then reads the Modify caption to choose edit or view mode. The
 * detail dialog is built from the current accessLevel and the shared table model.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.applicationaccess.AccessRightsList;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.util.Collection;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class SecurityAccessRightsListTable extends JABSTablePanel {

	private transient ABSResourceBundle res = ABSResourceBundle.getBundle("AccessRightsList_Res");
	JABSPresentationObject parentFrame;
	/**
	 * Local copy of the access level, passed to each detail dialog; setReadOnly overwrites it with
	 * 1.
	 */
	private int accessLevel;

	/**
	 * Null means nothing is selected yet; this gates both loading and the Add button.
	 */
	private Object selectedDlg;

	public SecurityAccessRightsListTable(DTODialogInfo dialogInfo, JABSPresentationObject parentDataEntryForm) {
		super(dialogInfo, false, 47);

		setTitle(res.getString("AccessRightsList"));
		setAccessLevel(parentDataEntryForm.getAccessLevel());
		accessLevel = parentDataEntryForm.getAccessLevel();
		setDelFromDatabase(true);

		setParentPresentationObject(parentDataEntryForm);
		setReportTitle("AccessRightsList");
		this.parentFrame = parentDataEntryForm;
	}

	@Override
	protected void refreshToolbar() {
		super.refreshToolbar();
		// Runs after the base refresh, so while selectedDlg is null Add ends up disabled whatever
		// the base refresh set.
		if (selectedDlg == null) {
			btnAdd.setEnabled(false);
		}
	}

	protected void setReadOnly() {
		ABSResourceBundle resButtons = ABSResourceBundle.getBundle("Buttons_Res");
		btnAdd.setVisible(false);
		btnDuplicate.setVisible(false);
		btnModify.setText(resButtons.getString("btnView"));
		btnModify.setToolTipText(resButtons.getString("btnView_ToolTipText"));
		btnModify.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/details.gif"));
		btnModify.setABSText();
		// Only detail dialogs created after this call receive the lowered level, since
		// createDataEntryDialog reads the field each time.
		accessLevel = 1;
		btnDelete.setVisible(false);
	}

	@Override
	protected DataEntryFormIC createDataEntryDialog() throws Exception {

		return new SecurityAccessRightsListDialog(getDialogInfo(), accessLevel, tableModel);
	}

	@SuppressWarnings("rawtypes")
	@Override
	public Collection getCollection(SelectionCriteria sc) throws Exception {

		return ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).genericGetAll(sc, AccessRightsList.class);

	}

	@Override
	protected IABSTableModel initTableModel() {

		return new SecurityAccessRightsListTableModel();
	}

	@Override
	protected TableColumnModel initTableColumnModel() {

		TableColumnModel tcm = new DefaultTableColumnModel();
		// Three columns for model indices 0, 1 and 2, with preferred widths of 150, 150 and 200.
		tcm.addColumn(new TableColumn(0, 150));
		tcm.addColumn(new TableColumn(1, 150));
		tcm.addColumn(new TableColumn(2, 200));
		return tcm;
	}

	@Override
	public void deleteRecord(long id) throws Exception {

		ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).genericDelete(id, AccessRightsList.class);
	}

	@Override
	public void populate(SelectionCriteria sc) {
		// With no selectedDlg the criteria are ignored and the table keeps its current rows; Add
		// is enabled only after a real load.
		if (selectedDlg != null) {
			super.populate(sc);
			btnAdd.setEnabled(true);
		}
	}

	public void setSelectedDlg(Object selectedDlg) {
		this.selectedDlg = selectedDlg;
	}

	public Object getSelectedDlg() {
		return selectedDlg;
	}

	@Override
	protected void openDialog(final int mode) throws Exception {

		ABSResourceBundle resButtons = ABSResourceBundle.getBundle("Buttons_Res");

		// Mode 3 is passed straight through. For other modes the Modify caption decides: after
		// setReadOnly the caption equals btnView, so the request opens in mode 3. A caption
		// matching neither string opens nothing.
		if (mode != 3) {
			// the button caption tells whether the table is editable or read-only
			if (btnModify.getABSText().equals(resButtons.getString("btnModify"))) {
				// The parent presentation object is put into mode 2 before the editable dialog
				// opens.
				getParentPresentationObjectGeneric().setMode(2);
				super.openDialog(mode);
			} else if (btnModify.getABSText().equals(resButtons.getString("btnView"))) {
				super.openDialog(3);
			}
		} else {
			super.openDialog(mode);
		}

	}

}

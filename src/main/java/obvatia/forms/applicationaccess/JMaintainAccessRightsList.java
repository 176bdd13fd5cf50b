/*
 * Lets the user pick a security dialog in a combo box and shows that dialog's access rights lists
 * in a table below it. Choosing a dialog passes it to the table and reloads the table through a
 * DIALOG_ID condition, or clears the table when nothing is chosen. getListArfl reads the same
 * combo selection to build the field entries of a new list from the server. Both depend on jbInit
 * having created cmbDialog and the table first.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.applicationaccess.AccessRightFieldLists;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.Dialogs;
import obvatia.bl.applicationaccess.FieldsPerDialog;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSPresentationObject;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;

/**
 * Screen of the access rights lists: the user picks a dialog and maintains its lists, each giving
 * the fields of the dialog an access right.
 */
public class JMaintainAccessRightsList extends JABSPresentationObject {

	private DialogComboBox cmbDialog;
	private SecurityAccessRightsListTable accessRightsListTable;

	public JMaintainAccessRightsList(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}

	@Override
	protected void jbInit() throws Exception {
		ABSResourceBundle res = ABSResourceBundle.getBundle("AccessRightsList_Res");
		JLabel lblDialog = new JLabel(res.getString("Dialog"));
		cmbDialog = DialogComboBox.createComboBox(getDialogInfo());
		cmbDialog.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		// The combo is filled before the listener is attached further down, so filling it does not
		// run actionDialogSelected.
		cmbDialog.refreshOnlySecurityDialogs();
		lblDialog.setLabelFor(cmbDialog);
		// The table is created before the listener is added, so actionDialogSelected never meets a
		// null table.
		accessRightsListTable = new SecurityAccessRightsListTable(getDialogInfo(), this);
		cmbDialog.addActionListener(e -> actionDialogSelected());

		ABSGridBagPanel header = new ABSGridBagPanel(getDialogInfo());
		header.addComponent(lblDialog, 1, 1);
		header.addComponent(cmbDialog, 1, 2);
		setLayout(new BorderLayout());
		add(header, BorderLayout.NORTH);
		add(accessRightsListTable, BorderLayout.CENTER);
	}

	/** Shows the lists of the dialog chosen. */
	private void actionDialogSelected() {
		Dialogs dialog = (Dialogs) cmbDialog.getObjectSelected();
		// The selection, null included, is handed to the table before the early return, so the
		// table never keeps the previously chosen dialog.
		accessRightsListTable.setSelectedDlg(dialog);
		if (dialog == null) {
			accessRightsListTable.clearTable();
			return;
		}
		SelectionCriteria sc = new SelectionCriteria();
		// The dialog's ID is boxed as a Long for the condition; a dialog with ID 42 gives
		// DIALOG_ID = 42.
		sc.addCondition("DIALOG_ID", SelectionCriteria.EQUAL, Long.valueOf(dialog.getID()), SelectionCriteria.AND);
		accessRightsListTable.populate(sc);
	}

	public DialogComboBox getCmbDialog() {
		return cmbDialog;
	}

	/** A new list's fields: every field of the chosen dialog, with full access. */
	public List<AccessRightFieldLists> getListArfl() {
		List<AccessRightFieldLists> fields = new ArrayList<>();
		Dialogs dialog = (Dialogs) cmbDialog.getObjectSelected();
		// With no dialog chosen, an empty modifiable list comes back rather than null.
		if (dialog == null) {
			return fields;
		}
		SelectionCriteria sc = new SelectionCriteria();
		sc.addCondition("DIALOG_ID", SelectionCriteria.EQUAL, Long.valueOf(dialog.getID()), SelectionCriteria.AND);
		try {
			// Each stored field of the dialog becomes one new entry, so a dialog with five fields
			// yields five entries.
			for (FieldsPerDialog field : ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).genericGetAll(sc, FieldsPerDialog.class)) {
				AccessRightFieldLists arfl = new AccessRightFieldLists();
				arfl.setFieldsPerDialog(field);
				arfl.setAccessRight(0);
				arfl.setDbFlag('I');
				fields.add(arfl);
			}
		} catch (Exception ex) {
			// On a server failure the error is handled here and the entries built so far are
			// returned, so the caller may get a partial or empty list.
			ExceptionHandler.handle(ex);
		}
		return fields;
	}
}

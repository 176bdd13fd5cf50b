/*
 * Edits one entry of a web menu group: which dialog it opens, its description in the current
 * language, an active flag and two customer filters. The dialog combo is loaded from the server in
 * jbInit; mapObjectToScreen selects the entry's dialog and allows changing it only in add mode,
 * and mapScreenToObject writes everything back. An entry without a group takes the group of the
 * WebMenuDialogTable of the data-entry dialog it is opened from. The nested radio-button model
 * offers three choices labelled from the same bundle.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.Dialogs;
import obvatia.bl.applicationaccess.WebMenuDialog;
import obvatia.models.applicationaccess.WebDialogComboModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSComboBox;
import obvatia.swing.JABSDescriptionField;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JDataEntryDialog;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;

import javax.swing.JLabel;

/**
 * A dialog of a web portal menu group: which dialog, its menu text and for which customers it
 * shows.
 */
public class JWebMenuDialog extends JABSPresentationObject {

	/** What to do with the web users after a dialog is saved: 1 nothing, 2 add it for the web users of its group, 3 add it for all web users. */
	public static class ActionAddRBBtnGroup extends ABSRBBtnGroupModel {
		public ActionAddRBBtnGroup() {
			ABSResourceBundle res = ABSResourceBundle.getBundle("WebMenuDialogDlg_Res");
			configureABSRBBtnGroup(res.getString("optNoAction"), res.getString("optAddToWebUsersOfGroup"), res.getString("optAddToAllWebUsers"));
		}
	}

	private JABSComboBox cmbDialog;
	private JABSDescriptionField txtDescription;
	private JABSCheckBox cbActive;
	private JABSCheckBox cbResidentialOnly;
	private JABSCheckBox cbGarmentOnly;

	public JWebMenuDialog(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		setCurrentObject(new WebMenuDialog());
	}

	@Override
	protected void jbInit() throws Exception {
		ABSResourceBundle res = ABSResourceBundle.getBundle("WebMenuDialogDlg_Res");
		WebDialogComboModel dialogs = new WebDialogComboModel();
		cmbDialog = new JABSComboBox(getDialogInfo(), dialogs);
		cmbDialog.setNotNull(true);
		cmbDialog.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		try {
			// 0: dialogs of every type
			dialogs.setDataArray(ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).getWebDialogsForComboBox(0));
		} catch (Exception ex) {
			// If loading fails, the error is handled and the combo stays empty.
			ExceptionHandler.handle(ex);
		}
		txtDescription = new JABSDescriptionField();
		txtDescription.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		cbActive = new JABSCheckBox(res.getString("columnActive"));
		cbResidentialOnly = new JABSCheckBox(res.getString("cbIncludeResidentialCustomers"));
		cbGarmentOnly = new JABSCheckBox(res.getString("cbIncludeGarmentCustomers"));

		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		JLabel lblDialog = new JLabel(res.getString("columnCode"));
		lblDialog.setLabelFor(cmbDialog);
		JLabel lblDescription = new JLabel(res.getString("columnDescription"));
		lblDescription.setLabelFor(txtDescription);
		panel.addComponent(lblDialog, 1, 1);
		panel.addComponent(cmbDialog, 1, 2);
		panel.addComponent(lblDescription, 2, 1);
		panel.addComponent(txtDescription, 2, 2);
		panel.addComponent(cbActive, 3, 2);
		panel.addComponent(cbResidentialOnly, 4, 2);
		panel.addComponent(cbGarmentOnly, 5, 2);
		setLayout(new BorderLayout());
		add(panel, BorderLayout.CENTER);
	}

	@Override
	protected void mapObjectToScreen(PersistentObject object) {
		WebMenuDialog webMenuDialog = (WebMenuDialog) object;
		cmbDialog.setSelectedItem(webMenuDialog.getDialog());
		// After an entry is added, its dialog is fixed; edits change only the text, the flag and
		// the filters.
		cmbDialog.setEnabled(isAddMode());
		// Only the description in the current language is shown and edited.
		txtDescription.setDescriptionObject(webMenuDialog.getDescription(ABSSettings.getCurrentLanguage()));
		// A new entry starts checked as active; an existing one shows its stored flag.
		cbActive.setSelected(isAddMode() || webMenuDialog.isActive());
		cbResidentialOnly.setSelected(webMenuDialog.isShowForResidentialCustOnly());
		cbGarmentOnly.setSelected(webMenuDialog.isShowForGarmentCustOnly());
	}

	@Override
	protected void mapScreenToObject(PersistentObject object) {
		WebMenuDialog webMenuDialog = (WebMenuDialog) object;
		webMenuDialog.setDialog((Dialogs) cmbDialog.getObjectSelected());
		// An empty description field adds nothing, so no null description is added to the entry.
		if (txtDescription.getDescriptionObject() != null) {
			webMenuDialog.addDescription(txtDescription.getDescriptionObject());
		}
		webMenuDialog.setActive(cbActive.isSelected());
		webMenuDialog.setShowForResidentialCustOnly(cbResidentialOnly.isSelected());
		webMenuDialog.setShowForGarmentCustOnly(cbGarmentOnly.isSelected());
		// a new dialog belongs to the group of the grid it is added to
		if (webMenuDialog.getWebMenuGroup() == null && getParentDataEntryForm() instanceof JDataEntryDialog dialog
				&& dialog.getTablePanel() instanceof WebMenuDialogTable table) {
			// Reached only when the form sits in a JDataEntryDialog whose table panel is a
			// WebMenuDialogTable; otherwise the group stays null.
			webMenuDialog.setWebMenuGroup(table.getWebMenuGroup());
		}
	}
}

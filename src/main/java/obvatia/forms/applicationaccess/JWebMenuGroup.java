/*
 * Edits a web menu group and lists its dialogs in a WebMenuDialogTable below the group's
 * description, remark and active flag. mapObjectToScreen fills the fields, hands the group to the
 * table and loads its dialogs only for a stored group. create adds the group on the server and
 * keeps the returned ID; store updates the group and, when updateSequences is set, saves every
 * dialog in the order the table holds them, then clears the flag. The table is given this form,
 * and setActive and setUpdateSequences are public so the flag and checkbox can be set from
 * outside.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.WebMenuDialog;
import obvatia.bl.applicationaccess.WebMenuGroup;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSDescriptionField;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSStringTextField;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;

import javax.swing.JLabel;

/**
 * A group of the web portal menu: its description, remark and active flag, and its dialogs in menu
 * order.
 */
public class JWebMenuGroup extends JABSPresentationObject {

	private JABSDescriptionField txtDescription;
	private JABSStringTextField txtRemark;
	private JABSCheckBox cbActive;
	private WebMenuDialogTable dialogsTable;
	/** The dialogs were reordered: they are stored again in the shown order. */
	private boolean updateSequences = false;

	public JWebMenuGroup(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		setCurrentObject(new WebMenuGroup());
	}

	@Override
	protected void jbInit() throws Exception {
		ABSResourceBundle res = ABSResourceBundle.getBundle("WebMenuDialogDlg_Res");
		txtDescription = new JABSDescriptionField();
		txtDescription.setNotNull(true);
		txtDescription.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		txtRemark = new JABSStringTextField(100);
		txtRemark.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
		cbActive = new JABSCheckBox(res.getString("columnActive"));
		dialogsTable = new WebMenuDialogTable(this);

		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		JLabel lblDescription = new JLabel(res.getString("columnDescription"));
		lblDescription.setLabelFor(txtDescription);
		JLabel lblRemark = new JLabel(res.getString("lblRemark"));
		lblRemark.setLabelFor(txtRemark);
		panel.addComponent(lblDescription, 1, 1);
		panel.addComponent(txtDescription, 1, 2);
		panel.addComponent(lblRemark, 2, 1);
		panel.addComponent(txtRemark, 2, 2);
		panel.addComponent(cbActive, 3, 2);
		panel.addFilledComponent(dialogsTable, 4, 1, 2, 1, GridBagConstraints.BOTH);
		setLayout(new BorderLayout());
		add(panel, BorderLayout.CENTER);
	}

	public void setActive(boolean active) {
		cbActive.setSelected(active);
	}

	public void setUpdateSequences(boolean updateSequences) {
		this.updateSequences = updateSequences;
	}

	@Override
	protected void mapObjectToScreen(PersistentObject object) {
		WebMenuGroup group = (WebMenuGroup) object;
		txtDescription.setDescriptionObject(group.getDescription(ABSSettings.getCurrentLanguage()));
		txtRemark.setText(group.getRemark());
		cbActive.setSelected(group.isActive());
		// The flag is reset on every load, so a reorder of a previously shown group is not stored
		// with this one.
		updateSequences = false;
		dialogsTable.setWebMenuGroup(group);
		// An ID above zero marks a stored group; a new group, with ID 0 or less, has no dialogs to
		// load, so the table is emptied.
		if (group.getID() > 0) {
			dialogsTable.populate();
		} else {
			dialogsTable.clearTable();
		}
	}

	@Override
	protected void mapScreenToObject(PersistentObject object) {
		WebMenuGroup group = (WebMenuGroup) object;
		// The description is added without a null check; the field is required.
		group.addDescription(txtDescription.getDescriptionObject());
		group.setRemark(txtRemark.getText());
		group.setActive(cbActive.isSelected());
	}

	@Override
	public void create() throws Exception {
		// The ID returned by the server is written onto the current object, so a later load treats
		// the group as stored and loads its dialogs.
		currentObject.setID(ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).addWebMenuGroup((WebMenuGroup) currentObject));
	}

	@Override
	public void store() throws Exception {
		ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).updateWebMenuGroup(currentObject, false);
		if (updateSequences) {
			// Each dialog in the table is updated with its own call; a failure midway throws out
			// of store with the flag still set, so a later store sends all of them again.
			for (Object dialog : dialogsTable.getTableModel().getDataArray()) {
				ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).genericUpdate((WebMenuDialog) dialog);
			}
			updateSequences = false;
		}
	}
}

/*
 * Edits a role group's code and description in two labelled, required fields, filling them from
 * the current RoleGroup and writing them back. The code is kept upper case and can be entered only
 * when adding or duplicating, so editing an existing group cannot change its code.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.RoleGroup;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSStringTextField;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * A group of user roles: its code and description.
 */
public class JRoleGroup extends JABSPresentationObject {

	private JABSStringTextField txtCode;
	private JABSStringTextField txtDescription;

	public JRoleGroup(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		setCurrentObject(new RoleGroup());
	}

	@Override
	protected void jbInit() throws Exception {
		ABSResourceBundle res = ABSResourceBundle.getBundle("UserRole_Res");
		txtCode = new JABSStringTextField(10);
		txtCode.setUppercase(true);
		txtCode.setNotNull(true);
		txtCode.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
		txtDescription = new JABSStringTextField(40);
		txtDescription.setNotNull(true);
		txtDescription.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		JLabel lblCode = new JLabel(res.getString("lblCode"));
		lblCode.setLabelFor(txtCode);
		JLabel lblDescription = new JLabel(res.getString("lblDescription"));
		lblDescription.setLabelFor(txtDescription);
		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		panel.addComponent(lblCode, 1, 1);
		panel.addComponent(txtCode, 1, 2);
		panel.addComponent(lblDescription, 2, 1);
		panel.addComponent(txtDescription, 2, 2);
		setLayout(new BorderLayout());
		add(panel, BorderLayout.CENTER);
	}

	@Override
	protected void mapObjectToScreen(PersistentObject object) {
		RoleGroup roleGroup = (RoleGroup) object;
		txtCode.setText(roleGroup.getCode());
		// Editing an existing group leaves the code read only; adding or duplicating lets a new
		// code be typed.
		txtCode.setEnabled(isAddMode() || isDuplicateMode());
		txtDescription.setText(roleGroup.getDescription());
	}

	@Override
	protected void mapScreenToObject(PersistentObject object) {
		RoleGroup roleGroup = (RoleGroup) object;
		// The code is written back even while disabled, so it carries the value that was shown.
		roleGroup.setCode(txtCode.getText());
		roleGroup.setDescription(txtDescription.getText());
	}

	@Override
	public JComponent getFocusedComponent(int mode) {
		// Mode 2 puts focus on the description, because the code may be disabled then; every other
		// mode focuses the code.
		return mode == 2 ? txtDescription : txtCode;
	}
}

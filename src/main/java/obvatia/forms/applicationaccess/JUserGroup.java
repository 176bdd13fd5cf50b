/*
 * Edits a user group's name, description and twelve yes/no permissions. The permissions are driven
 * by three parallel static tables indexed alike: checkbox i is labelled by FLAG_KEYS entry i,
 * filled by getter i and saved through setter i. jbInit builds one checkbox per key, and the two
 * map methods loop over the checkboxes. The name is upper case, required and editable only when
 * adding or duplicating.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.UserGroup;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSStringTextField;
import obvatia.util.ABSResourceBundle;

import java.awt.BorderLayout;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Predicate;

import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * A user group: its name, description and what its users may do.
 */
public class JUserGroup extends JABSPresentationObject {

	/** Label keys of the flags, in the order of FLAG_GETTERS and FLAG_SETTERS. */
	private static final String[] FLAG_KEYS = {"Single_Task", "Active1", "lblContact_Manager", "colLease_Txt", "lblInvoiced_TillDate",
			"cbContracts", "cbPriceLists", "lblAllowChangingPaymentTerms", "columnAllowContactMgrReview", "columnAllowContactMgrClose",
			"colBM6AdvancedFeatures", "colAllowAddInactiveCustCircInv"};
	/**
	 * Must stay the same length as FLAG_KEYS: cbFlags is sized from the keys, so a shorter list
	 * makes the map loops throw IndexOutOfBoundsException.
	 */
	private static final List<Predicate<UserGroup>> FLAG_GETTERS = List.of(UserGroup::isSingleTask, UserGroup::isActive,
			UserGroup::isContactManagerActive, UserGroup::isEnableLeaseBuyBack, UserGroup::isInvoicedTillDate, UserGroup::isAuthRightsContract,
			UserGroup::isAuthRightsPricelist, UserGroup::isAllowChngCustPaymentTerm, UserGroup::isAllowContactMgrReview,
			UserGroup::isAllowContactMgrClose, UserGroup::isBm6AdvancedFeatures, UserGroup::isAllowAddInactiveCustCircInv);
	/**
	 * Each setter receives the box's state autoboxed to Boolean; adding a flag means adding a key,
	 * a getter and a setter at the same index.
	 */
	private static final List<BiConsumer<UserGroup, Boolean>> FLAG_SETTERS = List.of(UserGroup::setSingleTask, UserGroup::setActive,
			UserGroup::setContactManagerActive, UserGroup::setEnableLeaseBuyBack, UserGroup::setInvoicedTillDate, UserGroup::setAuthRightsContract,
			UserGroup::setAuthRightsPricelist, UserGroup::setAllowChngCustPaymentTerm, UserGroup::setAllowContactMgrReview,
			UserGroup::setAllowContactMgrClose, UserGroup::setBm6AdvancedFeatures, UserGroup::setAllowAddInactiveCustCircInv);

	private JABSStringTextField txtName;
	private JABSStringTextField txtDescription;
	private JABSCheckBox[] cbFlags;

	public JUserGroup(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		setCurrentObject(new UserGroup());
	}

	@Override
	protected void jbInit() throws Exception {
		ABSResourceBundle res = ABSResourceBundle.getBundle("UserGroup_Res");
		txtName = new JABSStringTextField(10);
		txtName.setUppercase(true);
		txtName.setNotNull(true);
		txtName.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
		txtDescription = new JABSStringTextField(40);
		txtDescription.setNotNull(true);
		txtDescription.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		JLabel lblName = new JLabel(res.getString("Name"));
		lblName.setLabelFor(txtName);
		JLabel lblDescription = new JLabel(res.getString("Description"));
		lblDescription.setLabelFor(txtDescription);
		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		panel.addComponent(lblName, 1, 1);
		panel.addComponent(txtName, 1, 2);
		panel.addComponent(lblDescription, 2, 1);
		panel.addComponent(txtDescription, 2, 2);
		// Sized from FLAG_KEYS, which fixes how many flags both map methods handle.
		cbFlags = new JABSCheckBox[FLAG_KEYS.length];
		for (int i = 0; i < FLAG_KEYS.length; i++) {
			cbFlags[i] = new JABSCheckBox(res.getString(FLAG_KEYS[i]));
			// Flags go below the name and description rows, one per row: flag 0 on row 3, flag 11
			// on row 14.
			panel.addComponent(cbFlags[i], 3 + i, 2);
		}
		setLayout(new BorderLayout());
		add(panel, BorderLayout.CENTER);
	}

	@Override
	protected void mapObjectToScreen(PersistentObject object) {
		UserGroup group = (UserGroup) object;
		txtName.setText(group.getGroupName());
		// Editing an existing group leaves the name read only; adding or duplicating lets a new
		// name be entered.
		txtName.setEnabled(isAddMode() || isDuplicateMode());
		txtDescription.setText(group.getDescription());
		for (int i = 0; i < cbFlags.length; i++) {
			// Each box shows the result of the getter at its index, e.g. box 1 shows isActive.
			cbFlags[i].setSelected(FLAG_GETTERS.get(i).test(group));
		}
	}

	@Override
	protected void mapScreenToObject(PersistentObject object) {
		UserGroup group = (UserGroup) object;
		group.setGroupName(txtName.getText());
		group.setDescription(txtDescription.getText());
		for (int i = 0; i < cbFlags.length; i++) {
			FLAG_SETTERS.get(i).accept(group, cbFlags[i].isSelected());
		}
	}

	@Override
	public JComponent getFocusedComponent(int mode) {
		// Mode 2 focuses the description, because the name may be disabled then; every other mode
		// focuses the name.
		return mode == 2 ? txtDescription : txtName;
	}
}

package obvatia.swing;

import obvatia.bl.applicationaccess.DTODialogInfo;

/**
 * Options of a contract setting that the contract's compliancy rules govern: the groups and combo
 * boxes it creates carry the setting's name and its compliancy label.
 */
public class ABSCompliancyRBBtnGroupModel extends ABSRBBtnGroupModel {

	/** Combo box of the options of a compliancy setting. */
	public class MyCompliancyComboBox extends MyComboBox implements ICompliancyField {
		private static final long serialVersionUID = 1L;
		/**
		 * Transient: the label is not serialised with the combo box.
		 */
		private transient JABSCompliancyLabel compliancyLabel;

		public MyCompliancyComboBox(DTODialogInfo dialogInfo, MyTableModel tm) {
			super(dialogInfo, tm);
			addActionListener(e -> {
				if (compliancyLabel != null) {
					compliancyLabel.refreshCompliancy();
				}
			});
		}

		@Override
		public String getComponentName() {
			return getName();
		}

		/** A customer complies when his value is the selected option. */
		@Override
		public boolean isCompliant(Object value) {
			// As in the radio group, only a Number equal to the selected option complies.
			return value instanceof Number n && n.intValue() == getSelectedOption();
		}

		@Override
		public void setCompliancyLabel(JABSCompliancyLabel label) {
			this.compliancyLabel = label;
		}
	}

	/** Radio buttons of the options, named after the setting. */
	public ABSCompliancyRBBtnGroup createABSRBBtnGroup(String name) {
		// Null when the model has no options; callers must check for it.
		if (optionValues == null) {
			return null;
		}
		JABSRadioButton[] buttons = new JABSRadioButton[optionValues.length];
		for (int i = 0; i < optionValues.length; i++) {
			buttons[i] = new JABSRadioButton();
			buttons[i].setText(optionText[i]);
			buttons[i].setRadioGroup(true);
			// Each button carries the setting's name and its option value: option 2 of setting
			// name gives "name_2".
			buttons[i].setName(name + "_" + optionValues[i]);
		}
		ABSCompliancyRBBtnGroup group = new ABSCompliancyRBBtnGroup(optionValues, buttons);
		group.setName(name);
		if (buttons.length > 0) {
			// Only the first button is linked back to the group. With no options, no button is.
			buttons[0].setParentRadioGroup(group);
		}
		return group;
	}

	@Override
	public MyCompliancyComboBox createComboBox(DTODialogInfo dialogInfo, String name) {
		// The combo box and its table model get the same setting name.
		MyCompliancyComboBox comboBox = new MyCompliancyComboBox(dialogInfo, new MyTableModel(name));
		comboBox.setName(name);
		return comboBox;
	}
}

/*
 * Adds a labelled combo box with three options (0, 1 and 2), bound to the customer's
 * OutscanConfirmDeptCPChange value, to the per-plant confirmation options. jbInit builds the label
 * and combo after the super controls. Each other override calls the super version first and then
 * handles them. addControlsOnPanel puts them on the row after the super class's last row. New
 * customers and resets start at option 0.
 */
package obvatia.forms.customer;

import obvatia.bl.customer.Customer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.JABSOptionsComboBox;

import javax.swing.JLabel;

/**
 * Confirmation options per customer for the in- and outscan screens (DEFCONFIRMDEPTCHANGESCAN 4):
 * next to the wearer change confirmation, which changes are confirmed: 0 none, 1 a changed
 * department, 2 a changed department or consumption point.
 */
public class ConfirmMsgOptionsPanelPerCustomerInOutScan extends ConfirmMsgOptionsPanelPerPlant {

	// created in jbInit, which the super constructor runs
	protected JLabel lblConfirmDeptCPChange;
	/**
	 * Its options are indexes 0 to 2, in the order given to configureABSRBBtnGroup in jbInit.
	 */
	protected JABSOptionsComboBox cmbConfirmDeptCPChange;

	@Override
	protected void jbInit() {
		super.jbInit();
		lblConfirmDeptCPChange = new JLabel(res.getString("lblConfirmDeptCPChange"));
		ABSRBBtnGroupModel options = new ABSRBBtnGroupModel();
		options.configureABSRBBtnGroup(false, res.getString("optConfirmDeptCPChange0"), res.getString("optConfirmDeptCPChange1"),
				res.getString("optConfirmDeptCPChange2"));
		cmbConfirmDeptCPChange = options.createComboBox(null);
		// Ties the label to the combo, so that the label's mnemonic and accessibility information
		// refer to it.
		lblConfirmDeptCPChange.setLabelFor(cmbConfirmDeptCPChange);
	}

	@Override
	public void mapPanelToObject(Customer customer) {
		super.mapPanelToObject(customer);
		// Stores the selected option index unchanged, so the order of the options is what the
		// customer's value means.
		customer.setOutscanConfirmDeptCPChange(cmbConfirmDeptCPChange.getSelectedOption());
	}

	@Override
	public void mapObjectToPanel(Customer customer, boolean addOperation) {
		super.mapObjectToPanel(customer, addOperation);
		// An add starts at option 0, whatever the customer object holds.
		cmbConfirmDeptCPChange.setSelectedOption(addOperation ? 0 : customer.getOutscanConfirmDeptCPChange());
	}

	@Override
	public int addControlsOnPanel(int posV, ABSGridBagPanel panelMain) {
		int row = super.addControlsOnPanel(posV, panelMain) + 1;
		panelMain.addComponent(lblConfirmDeptCPChange, row, 9, 2, 1);
		panelMain.addComponent(cmbConfirmDeptCPChange, row, 11, 2, 1);
		return row;
	}

	@Override
	public void enableDisableControls(boolean enableDisable) {
		super.enableDisableControls(enableDisable);
		cmbConfirmDeptCPChange.setEnabled(enableDisable);
	}

	@Override
	public void setVisibleComponents(boolean visible) {
		super.setVisibleComponents(visible);
		lblConfirmDeptCPChange.setVisible(visible);
		// The label is hidden together with the combo, while enableDisableControls changes only
		// the combo.
		cmbConfirmDeptCPChange.setVisible(visible);
	}

	@Override
	public void resetToDefaults() {
		super.resetToDefaults();
		cmbConfirmDeptCPChange.setSelectedOption(0);
	}

	@Override
	public void actionDestroy() {
		super.actionDestroy();
		// The null check skips a combo that is already destroyed, and clearing the field drops the
		// reference.
		if (cmbConfirmDeptCPChange != null) {
			cmbConfirmDeptCPChange.actionDestroy();
			cmbConfirmDeptCPChange = null;
		}
	}
}

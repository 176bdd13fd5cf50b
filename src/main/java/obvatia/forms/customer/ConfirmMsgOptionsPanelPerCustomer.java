/*
 * Adds one check box, bound to the customer's in/out-scan department confirmation flag, to the
 * per-plant confirmation options. Each override calls the super version first and then handles the
 * check box. addControlsOnPanel places the check box one row below the last row that the super
 * class returns. New customers, default values and resets take the OUTSCANCONFIRMDEPTCHANGE
 * setting read in initSS, while an existing customer shows its stored flag.
 */
package obvatia.forms.customer;

import obvatia.bl.customer.Customer;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSCheckBox;

/**
 * Confirmation options per customer (DEFCONFIRMDEPTCHANGESCAN 2 or 3): next to the wearer change
 * confirmation, whether a changed department is confirmed at in- and outscan for this customer
 * (a new customer starts from the setting OUTSCANCONFIRMDEPTCHANGE).
 */
public class ConfirmMsgOptionsPanelPerCustomer extends ConfirmMsgOptionsPanelPerPlant {

	// created in jbInit, which the super constructor runs
	protected JABSCheckBox cbConfirmDeptChange;
	/**
	 * Value of the boolean setting OUTSCANCONFIRMDEPTCHANGE, read once in initSS and used for
	 * adds, default values and resets.
	 */
	private boolean settingConfirmDeptChange;

	@Override
	protected void initSS() {
		super.initSS();
		settingConfirmDeptChange = ProxyAppServer.getInstance().getBooleanSettingValue("OUTSCANCONFIRMDEPTCHANGE");
	}

	@Override
	protected void jbInit() {
		super.jbInit();
		cbConfirmDeptChange = new JABSCheckBox();
		cbConfirmDeptChange.setText(res.getString("lblDeptChangeMessageInOutscan"));
	}

	@Override
	public void mapPanelToObject(Customer customer) {
		super.mapPanelToObject(customer);
		customer.setInOutscanConfirmDept(cbConfirmDeptChange.isSelected());
	}

	@Override
	public void mapObjectToPanel(Customer customer, boolean addOperation) {
		super.mapObjectToPanel(customer, addOperation);
		// An add starts from the setting rather than from the customer's flag.
		cbConfirmDeptChange.setSelected(addOperation ? settingConfirmDeptChange : customer.isInOutscanConfirmDept());
	}

	@Override
	public int addControlsOnPanel(int posV, ABSGridBagPanel panelMain) {
		// Returns the row it used, so that anything placed afterwards can continue below it.
		int row = super.addControlsOnPanel(posV, panelMain) + 1;
		panelMain.addComponent(cbConfirmDeptChange, row, 9, 4, 1);
		return row;
	}

	@Override
	public void enableDisableControls(boolean enableDisable) {
		super.enableDisableControls(enableDisable);
		cbConfirmDeptChange.setEnabled(enableDisable);
	}

	@Override
	public void setVisibleComponents(boolean visible) {
		super.setVisibleComponents(visible);
		cbConfirmDeptChange.setVisible(visible);
	}

	@Override
	public void setDefaultValues() {
		super.setDefaultValues();
		cbConfirmDeptChange.setDefaultValue(settingConfirmDeptChange);
	}

	@Override
	public void resetToDefaults() {
		super.resetToDefaults();
		cbConfirmDeptChange.setSelected(settingConfirmDeptChange);
	}

	@Override
	public void actionDestroy() {
		super.actionDestroy();
		// The null check skips a check box that is already destroyed, and clearing the field drops
		// the reference.
		if (cbConfirmDeptChange != null) {
			cbConfirmDeptChange.actionDestroy();
			cbConfirmDeptChange = null;
		}
	}
}

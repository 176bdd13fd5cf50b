/*
 * Provides the per-plant confirmation options panel, a single check box for the outscan
 * wearer-change confirmation. The constructor loads the bundle, reads the setting, then builds the
 * check box; the bundle must be set before jbInit reads its label. Values move into a Customer
 * through mapPanelToObject and back through mapObjectToPanel.
 */
package obvatia.forms.customer;

import obvatia.bl.customer.Customer;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSCheckBox;
import obvatia.util.ABSResourceBundle;

public class ConfirmMsgOptionsPanelPerPlant implements IConfirmMsgOptionsPanel {

	protected JABSCheckBox cbOutscanConfirmWearerChange;

	private boolean settingOutscanConfirmWearerChange;

	private boolean fixedOutscanConfirmWearerChange;

	protected ABSResourceBundle res;

	public ConfirmMsgOptionsPanelPerPlant() {
		res = ABSResourceBundle.getBundle("Customer_Res");
		initSS();
		jbInit();
	}

	protected void initSS() {
		settingOutscanConfirmWearerChange = ProxyAppServer.getInstance().getBooleanSettingValue("OUTSCANCONFIRMWEARERCHNG");
		// fixed is true when the setting is not used as default, and then enableDisableControls
		// keeps the box disabled.
		fixedOutscanConfirmWearerChange = !ProxyAppServer.getInstance().isSettingUsedAsDefault("OUTSCANCONFIRMWEARERCHNG");
	}

	protected void jbInit() {
		cbOutscanConfirmWearerChange = new JABSCheckBox();
		cbOutscanConfirmWearerChange.setText(res.getString("lblWearerChangeMessageOutscan"));
	}

	public void mapPanelToObject(Customer customer) {
		customer.setOutscanConfirmWearerChange(cbOutscanConfirmWearerChange.isSelected());		
	}

	public void mapObjectToPanel(Customer customer, boolean addOperation) {
		// A new record starts from the setting value; an existing one shows the customer's stored
		// flag.
		cbOutscanConfirmWearerChange.setSelected(addOperation ? settingOutscanConfirmWearerChange : customer.isOutscanConfirmWearerChange());
	}

	public int addControlsOnPanel(int posV, ABSGridBagPanel panelMain) {
		panelMain.addComponent(cbOutscanConfirmWearerChange, posV, 9, 4, 1);
		// posV comes back unchanged, so this panel does not advance the caller's row position.
		return posV;
	}

	public void enableDisableControls(boolean enableDisable) {
		cbOutscanConfirmWearerChange.setEnabled(enableDisable && !fixedOutscanConfirmWearerChange);
	}

	public void setVisibleComponents(boolean visible) {
		cbOutscanConfirmWearerChange.setVisible(visible);
	}

	public void setDefaultValues() {
		resetToDefaults();
		// The box is selected with the setting value and also given that value as its default.
		cbOutscanConfirmWearerChange.setDefaultValue(settingOutscanConfirmWearerChange);
	}

	public void resetToDefaults() {
		cbOutscanConfirmWearerChange.setSelected(settingOutscanConfirmWearerChange);
	}

	public void actionDestroy() {
		// Clearing the field after destroying it makes a second call do nothing.
		if (cbOutscanConfirmWearerChange != null) {
			cbOutscanConfirmWearerChange.actionDestroy();
			cbOutscanConfirmWearerChange = null;
		}
	}
}

package obvatia.forms.customer;

import obvatia.bl.customer.Customer;
import obvatia.swing.ABSGridBagPanel;

/**
 * The options of the customer form for the confirmations asked at scanning (wearer, department or
 * consumption point changed); which options a customer has depends on the setting
 * DEFCONFIRMDEPTCHANGESCAN (see ConfirmMsgInScanScreensFactory).
 */
public interface IConfirmMsgOptionsPanel {

	/**
	 * Writes the selected options into the customer; the counterpart of mapObjectToPanel.
	 */
	void mapPanelToObject(Customer customer);

	/** Shows the customer's options; a new customer gets the settings' values. */
	void mapObjectToPanel(Customer customer, boolean addOperation);

	/** Puts the controls on the customer form's panel from row posV; returns the last row used. */
	int addControlsOnPanel(int posV, ABSGridBagPanel panelMain);

	/**
	 * true enables the controls, false disables them.
	 */
	void enableDisableControls(boolean enableDisable);

	void setVisibleComponents(boolean visible);

	/** The settings' values become the selection and the controls' defaults. */
	void setDefaultValues();

	void resetToDefaults();

	void actionDestroy();
}

/*
 * Picks the confirmation options panel from the integer setting DEFCONFIRMDEPTCHANGESCAN: 1 gives
 * the per-plant panel, 2 and 3 the per-customer panel, 4 the per-customer in/out scan panel, and
 * any other value falls back to per-plant.
 */
package obvatia.forms.customer;

import obvatia.proxy.ProxyAppServer;

public class ConfirmMsgInScanScreensFactory {

	public IConfirmMsgOptionsPanel getPanel() {
		int defConfirmDeptChangeScan = ProxyAppServer.getInstance().getIntegerSettingValue("DEFCONFIRMDEPTCHANGESCAN");
		IConfirmMsgOptionsPanel plant = null;
		switch (defConfirmDeptChangeScan) {
		case 1:
			plant = new ConfirmMsgOptionsPanelPerPlant();
			break;
		case 2:
		case 3:
			plant = new ConfirmMsgOptionsPanelPerCustomer();
			break;
		case 4:
			plant = new ConfirmMsgOptionsPanelPerCustomerInOutScan();
			break;
		default:
			plant = new ConfirmMsgOptionsPanelPerPlant();
			break;
		}
		return plant;
	}
}

package obvatia.forms.customer;

import obvatia.bl.ABSModules;
import obvatia.proxy.ProxyAppServer;

/**
 * The ERP integration of customers: the ERPINTEGRATION module and the ERPCUSTOMERINTEGRATION
 * setting (0: the ERP owns customers and their points, 1: they may be added here, 2: added and
 * modified here). Read once and again on reloadSettings.
 */
public final class ErpSettings {

	private static final ErpSettings INSTANCE = new ErpSettings();
	private boolean loaded;
	private boolean erpIntegrationModule;
	private int erpCustomerIntegration;

	private ErpSettings() {
	}

	public static ErpSettings getInstance() {
		return INSTANCE;
	}

	/** Reads the module and the setting again (after the setting changed). */
	public synchronized void reloadSettings() {
		erpIntegrationModule = ProxyAppServer.getInstance().hasModule(ABSModules.ERPINTEGRATION);
		erpCustomerIntegration = ProxyAppServer.getInstance().getIntegerSettingValue("ERPCUSTOMERINTEGRATION");
		// Set only after both reads succeed, so a failing read leaves it false and the next call
		// tries again.
		loaded = true;
	}

	private void load() {
		if (!loaded) {
			reloadSettings();
		}
	}

	public boolean hasErpIntegrationModule() {
		load();
		return erpIntegrationModule;
	}

	public int getErpCustomerIntegrationSysSetting() {
		load();
		return erpCustomerIntegration;
	}

	/** Whether customers and their points may be added or changed in this client. */
	public boolean isAllowingAddOrModify() {
		// Without the module customers can always be changed here; with it, settings 1 and 2 allow
		// changes and 0 does not.
		return !hasErpIntegrationModule() || getErpCustomerIntegrationSysSetting() > 0;
	}
}

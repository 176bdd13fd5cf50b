/*
 * Holds the settings a PED stack check station reads while its panel is built. The stack check
 * properties object comes from the configuration manager, and the module check asks the
 * application server, both once per instance. Every getter except the module one asks that same
 * properties object on each call.
 */
package obvatia.scan.multiread.view;

import obvatia.bl.ABSModules;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.multiread.configuration.ConfigurationFactory;
import obvatia.scan.multiread.configuration.StackCheckProperties;

/**
 * The settings of a PED stack check station, read when its panel is built.
 */
public class PEDStackCheckMultiReadPanelConfiguration {

	private final StackCheckProperties properties = ConfigurationFactory.getConfigurationManager().getStackCheckProperties();
	/**
	 * The server is asked once, when the object is built; later calls to
	 * hasModuleUHFCompleteBundleOutscan return this stored answer.
	 */
	private final boolean moduleUHFCompleteBundleOutscan = ProxyAppServer.getInstance().hasModule(ABSModules.UHFCOMPLETEBUNDLEOUTSCAN);

	public boolean usesPrintStackLabel() {
		return properties.isPrintStackLabel();
	}

	public boolean isSecondaryScanStation() {
		return properties.isSecondaryScanStation();
	}

	public int getGridRefreshRateMilliseconds() {
		return properties.getGridRefreshRateMilliseconds();
	}

	public boolean hasModuleUHFCompleteBundleOutscan() {
		return moduleUHFCompleteBundleOutscan;
	}

	public boolean canCreateBundles() {
		return properties.isCreateBundles();
	}

	/** The operator may accept a stack with missing or exceeding items. */
	public boolean isAcceptRejectIncompleteStacks() {
		return properties.isAllowConfirmIncompleteStacks();
	}

	public boolean isCreateBundlesNoStackSizeCheck() {
		return properties.isCreateBundlesNoStackSizeCheck();
	}
}

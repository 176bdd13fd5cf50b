package obvatia.scan.multiread.configuration;

/**
 * Holds the configuration of the multi-read devices and screens for the running program.
 */
public final class ConfigurationFactory {

	private static ClientConfigurationManager configurationManager = new ClientConfigurationManager();

	private ConfigurationFactory() {
	}

	public static ClientConfigurationManager getConfigurationManager() {
		return configurationManager;
	}

	/**
	 * Every later getConfigurationManager call returns this manager. Values that objects already
	 * read from the old one stay as they are.
	 */
	public static void setConfigurationManager(ClientConfigurationManager manager) {
		configurationManager = manager;
	}
}

package obvatia.scan.multiread.configuration;

import obvatia.bl.customer.Language;
import obvatia.bl.applicationaccess.Workstation;
import obvatia.forms.MainFrame;
import obvatia.swing.ABSSettings;
import obvatia.util.PropertiesChecked;

import java.io.IOException;

/**
 * The client's multi-read configuration: the workstation and language of the session, and the
 * stack check properties, read once from the client's properties file.
 */
public class ClientConfigurationManager {

	private StackCheckProperties stackCheckProperties;

	public Workstation getWorkstationSettings() {
		return ABSSettings.getWorkstationSettings();
	}

	public Language getCurrentLanguage() {
		return ABSSettings.getCurrentLanguage();
	}

	/**
	 * Built once and cached; synchronized so that concurrent first calls build one instance. Later
	 * changes to the properties file are not seen.
	 */
	public synchronized StackCheckProperties getStackCheckProperties() {
		if (stackCheckProperties == null) {
			PropertiesChecked prop = new PropertiesChecked(null);
			try {
				prop.load(MainFrame.getPropertyFileName());
			} catch (IOException e) {
				// no properties file: the stack check runs with its defaults
			}
			stackCheckProperties = new StackCheckProperties(prop);
		}
		return stackCheckProperties;
	}
}

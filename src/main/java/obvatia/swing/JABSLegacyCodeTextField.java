package obvatia.swing;

import obvatia.proxy.ProxyAppServer;

import javax.swing.JLabel;

/**
 * Text field for the code that an object had in the system it came from; it and its label are
 * shown only where legacy codes are used (system setting LEGACYCODE).
 */
public class JABSLegacyCodeTextField extends JABSStringTextField {

	private static final long serialVersionUID = 1L;

	public JABSLegacyCodeTextField(JLabel label) {
		super();
		// Without a server proxy instance the setting can't be read, so the field and its label
		// stay hidden.
		boolean used = ProxyAppServer.getInstance() != null && ProxyAppServer.getInstance().getBooleanSettingValue("LEGACYCODE");
		setVisible(used);
		if (label != null) {
			label.setVisible(used);
		}
	}
}

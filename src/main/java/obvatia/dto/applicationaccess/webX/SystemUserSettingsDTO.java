package obvatia.dto.applicationaccess.webX;

import java.io.Serializable;

/**
 * The settings and preferences of the system user of the web client.
 */
public class SystemUserSettingsDTO implements Serializable {

	/**
	 * Fixed at 1. Raise it when a change breaks older serialized forms.
	 */
	private static final long serialVersionUID = 1L;
}

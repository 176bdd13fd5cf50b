package obvatia.ldap;

import obvatia.exceptions.ServerArchipelException;

/** The directory refused the user or could not be read. */
public class LDAPException extends ServerArchipelException {

	private static final long serialVersionUID = 1L;

	/**
	 * The callers shown pass a localised text from LDAP_Res.
	 */
	public LDAPException(String message) {
		super(message);
	}
}

package obvatia.bl.applicationaccess;

import java.io.Serializable;

/**
 * The languages the client offers, as the server lists them.
 */
public class ClientLanguagesDTO implements Serializable {

	/**
	 * The class declares no fields; the fixed id keeps serialized instances compatible.
	 */
	private static final long serialVersionUID = 1L;
}

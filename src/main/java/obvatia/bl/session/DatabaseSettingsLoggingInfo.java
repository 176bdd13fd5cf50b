package obvatia.bl.session;

import java.io.Serializable;

/** The database logging settings, read and written whole through IServerMgr. */
public class DatabaseSettingsLoggingInfo implements Serializable {

	/**
	 * A fixed serialVersionUID keeps the stream form stable while the fields stay the same.
	 */
	private static final long serialVersionUID = 1L;
}

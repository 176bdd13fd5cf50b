package obvatia.bl.session;

import java.io.Serializable;

/** A token with which a web or mobile application renews its login. */
public class RefreshToken implements Serializable {

	/**
	 * A fixed serialVersionUID keeps the stream form stable while the fields stay the same.
	 */
	private static final long serialVersionUID = 1L;
}

package obvatia.bl.applicationaccess;

import java.io.Serializable;
import java.util.List;

/**
 * Carries the shut-down messages of all application server clusters between client and server.
 */
public class DummyAppServerCluster implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The class declares no accessors for the list.
	 */
	private List<AppServerCluster> clusters;
}

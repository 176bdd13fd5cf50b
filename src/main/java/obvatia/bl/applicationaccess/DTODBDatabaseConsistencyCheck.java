package obvatia.bl.applicationaccess;

import java.io.Serializable;

/**
 * The result of a consistency check of the database.
 */
public class DTODBDatabaseConsistencyCheck implements Serializable {

	/**
	 * Fixed so serialized instances stay compatible with this class.
	 */
	private static final long serialVersionUID = 1L;
}

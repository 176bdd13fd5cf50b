package obvatia.bl;

import java.sql.Timestamp;

/** A persistent object with a code and a single description, as code/description tables show it. */
public interface IPOCodeDescription {

	String getCode();

	String getDescription();

	/**
	 * The user and time of the last change, as PersistentObject keeps them.
	 */
	long getSystemUserID();

	Timestamp getTimestamp();
}

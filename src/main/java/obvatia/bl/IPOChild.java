package obvatia.bl;

/**
 * A persistent object saved together with its parent; the db flag tells the server what to do with
 * it: 'I' insert, 'U' update, 'D' delete, anything else leave it.
 */
public interface IPOChild {

	/**
	 * Classes here start it at 'X' or ' ', so a new child is left alone until it is flagged.
	 */
	char getDbFlag();

	void setDbFlag(char dbFlag);
}

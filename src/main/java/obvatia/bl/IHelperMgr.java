package obvatia.bl;

import obvatia.bl.session.SessionLockedException;
import obvatia.bl.session.UserSession;
import obvatia.exceptions.ServerArchipelException;

/** Small look-ups by table and column, and the keeping of the user's session on the server. */
public interface IHelperMgr extends IGenericManager {

	/** The value of column in the row of table whose keyColumn holds the value (an ID or a code), for example a dialog's ID by its code. */
	public long getIDByCode(String table, String keyColumn, String column, Object value) throws ServerArchipelException;

	/** The value of column in the row of table whose two key columns hold the two values. */
	public long getIDByCode(String table, String column, String keyColumn1, Object keyValue1, String keyColumn2, Object keyValue2) throws ServerArchipelException;

	/** The smallest idColumn value among the rows of table whose column holds value, for example a plant's first department. */
	public long getFirstID(String table, String idColumn, String column, long value) throws ServerArchipelException;

	/** The object of the class stored in the row of table whose codeColumn holds code (idColumn names its ID). */
	public <T extends PersistentObject> T getPersistentObjectByCode(Class<T> objectClass, String table, String codeColumn, String idColumn, String code) throws ServerArchipelException;

	/** The value of column in the row of table whose first keyCount key columns hold the key values. */
	public Object getObjectByCode(String table, String column, int keyCount, String[] keyColumns, Object[] keyValues) throws ServerArchipelException;

	/** How many rows of table hold id in column. */
	public long getNumberOfLines(String table, String column, long id) throws ServerArchipelException;

	/** Sets column of the row of table with the given ID to value. */
	public void updateColumn(String table, String column, long id, Object value) throws ServerArchipelException;

	/** As updateColumn, binding value with the given java.sql.Types code (for example Types.INTEGER). */
	public void updateColumn(String table, String column, long id, Object value, int sqlType) throws ServerArchipelException;

	/** Sends the client's session state to the server and returns the server's copy. */
	public UserSession updateUserSession(UserSession session) throws SessionLockedException;
}

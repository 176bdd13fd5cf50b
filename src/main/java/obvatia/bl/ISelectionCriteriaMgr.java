/*
 * Declares lookup, create, read, update and delete operations for selection criteria and their
 * conditions, on top of IGenericManager. Records are passed as plain Object and identified by long
 * IDs. The add methods return a long, and the session-scoped calls take a session ID string.
 */
package obvatia.bl;

import obvatia.exceptions.ServerArchipelException;

import java.util.List;

/**
 * Manager of selection criteria/conditions
 *
 */

public interface ISelectionCriteriaMgr extends IGenericManager  {
	/**
	 * Resolves an ID from the pair of a search group name and a criteria name.
	 */
	public long getID(String searchGroupName, String criteriaName) throws ServerArchipelException;
	/**
	 * Returns condition IDs, not condition objects, for one search group within a session.
	 */
	public List<Long> getConditions(String searchGroupName, String sessionID) throws ServerArchipelException;
	public Object getSelectionCriteria(long dbObjectID) throws ServerArchipelException;
	public long addSelectionCriteria(Object dbObject) throws ServerArchipelException;
	public void updateSelectionCriteria(Object dbObject)throws ServerArchipelException;
	public void deleteSelectionCriteria(long dbObjectID)throws ServerArchipelException;
	public Object getSelectionCondition(long dbObjectID) throws ServerArchipelException;
	public long addSelectionCondition(Object dbObject) throws ServerArchipelException;
	public void updateSelectionCondition(Object dbObject)throws ServerArchipelException;
	public void deleteSelectionCondition(long dbObjectID)throws ServerArchipelException;
	/**
	 * Unlike getConditions, this takes only a session ID and returns strings rather than IDs.
	 */
	public List<String> restoreSelections( String sessionID )throws ServerArchipelException;
}

package obvatia.bl;

import obvatia.exceptions.ServerArchipelException;
import obvatia.util.SelectionCriteria;

import java.util.List;

/**
 * Load, list and store calls that every manager answers for any persistent class; the class argument
 * names the objects to read or write.
 */
public interface IGenericManager {

	/**
	 * Loads the object of the class with the given ID; the Class argument also types the result,
	 * so callers need no cast.
	 */
	public <T extends PersistentObject> T genericLoad(long id, Class<T> objectClass) throws ServerArchipelException;

	/** As genericLoad(id, objectClass); with logNoDataFound false the server logs nothing when no object has the ID. */
	public <T extends PersistentObject> T genericLoad(long id, Class<T> objectClass, boolean logNoDataFound) throws ServerArchipelException;

	/** Reloads the object, found by its class and ID. */
	public <T extends PersistentObject> T genericLoad(T po) throws ServerArchipelException;

	/** All objects of the class that match the criteria (null: all of them). */
	public <T extends PersistentObject> List<T> genericGetAll(SelectionCriteria criteria, Class<T> objectClass) throws ServerArchipelException;

	/** Like genericGetAll, with criteria built on the client at run time. */
	public <T extends PersistentObject> List<T> genericDynamicGetAll(SelectionCriteria criteria, Class<T> objectClass) throws ServerArchipelException;

	/** The children of the parent with the given ID. */
	public <T extends PersistentObject> List<T> genericLoadAll(long parentID, Class<T> objectClass) throws ServerArchipelException;

	/** Reloads a child object, found by the keys that the given object holds. */
	public <T extends PersistentObject> T genericChildLoad(T po, Class<T> objectClass) throws ServerArchipelException;

	/** Stores a new object and returns its ID. */
	public long genericCreate(PersistentObject po) throws ServerArchipelException;

	/**
	 * Stores the changes of an object that already has an ID; genericCreateOrUpdate chooses
	 * between this and genericCreate.
	 */
	public void genericUpdate(PersistentObject po) throws ServerArchipelException;

	/** Creates the object when it has no ID yet, otherwise updates it; returns its ID. */
	public long genericCreateOrUpdate(PersistentObject po) throws ServerArchipelException;

	/**
	 * Deletes the object of the class with the given ID; the class tells which kind of object to
	 * delete.
	 */
	public void genericDelete(long id, Class<? extends PersistentObject> objectClass) throws ServerArchipelException;

	/**
	 * Deletes the child object that po stands for; the class tells which kind of child it is.
	 */
	public <T extends PersistentObject> void genericChildDelete(T po, Class<T> objectClass) throws ServerArchipelException;

	/** Who changed the row of the table with the given ID last, and when. */
	public POUpdateInfo getPOUpdateInfo(String tableName, long id) throws ServerArchipelException;

	/** Sets one column of the row whose ID column holds the given ID. */
	public void genericUpdateColumn(Class<? extends PersistentObject> objectClass, String tableName, String columnName, String idColumnName, long id, Object value) throws ServerArchipelException;
}

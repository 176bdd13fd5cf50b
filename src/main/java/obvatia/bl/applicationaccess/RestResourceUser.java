/*
 * Persistent child record that pairs a REST resource with a system user's four permissions on it
 * (retrieve, create, update and delete), each an int, plus a one-character database flag.
 */
package obvatia.bl.applicationaccess;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

/**
 * What a system user may do with a resource of the REST interface (1 allowed, 0 not).
 */
public class RestResourceUser extends PersistentObject implements IPOChild {

	private RestResource restResource;
	/**
	 * Each permission is 1 when allowed and 0 when not, and all four start at 0, so a new record
	 * grants nothing until a setter raises one.
	 */
	private int allowRetrieve;
	private int allowCreate;
	private int allowUpdate;
	private int allowDelete;
	private char dbFlag = 'X';

	public RestResource getRestResource() {
		return restResource;
	}

	public int getAllowRetrieve() {
		return allowRetrieve;
	}

	public void setAllowRetrieve(int allowRetrieve) {
		this.allowRetrieve = allowRetrieve;
	}

	public int getAllowCreate() {
		return allowCreate;
	}

	public void setAllowCreate(int allowCreate) {
		this.allowCreate = allowCreate;
	}

	public int getAllowUpdate() {
		return allowUpdate;
	}

	public void setAllowUpdate(int allowUpdate) {
		this.allowUpdate = allowUpdate;
	}

	public int getAllowDelete() {
		return allowDelete;
	}

	public void setAllowDelete(int allowDelete) {
		this.allowDelete = allowDelete;
	}

	public char getDbFlag() {
		return dbFlag;
	}

	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}
}

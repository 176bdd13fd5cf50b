package obvatia.bl.applicationaccess;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

/**
 * The access right on one field of a dialog within an access rights list (0 full, 1 read-only, 2
 * hidden, -1 not set).
 */
public class AccessRightFieldLists extends PersistentObject implements IPOChild {

	/**
	 * The dialog field that this right applies to.
	 */
	private FieldsPerDialog fieldsPerDialog;
	private int accessRight;
	/**
	 * 'X' keeps the row as stored until a change sets 'I', 'U' or 'D'.
	 */
	private char dbFlag = 'X';

	public FieldsPerDialog getFieldsPerDialog() {
		return fieldsPerDialog;
	}

	public void setFieldsPerDialog(FieldsPerDialog fieldsPerDialog) {
		this.fieldsPerDialog = fieldsPerDialog;
	}

	public int getAccessRight() {
		return accessRight;
	}

	public void setAccessRight(int accessRight) {
		this.accessRight = accessRight;
	}

	public char getDbFlag() {
		return dbFlag;
	}

	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}
}

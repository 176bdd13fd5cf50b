/*
 * Links an EmployeeFunction to a Dialogs entry with a selectable flag and a dbFlag character; only
 * the dialog and the dbFlag can be changed through setters.
 */
package obvatia.bl.plant;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.Dialogs;

/**
 * A dialog in which employees of a function can be selected.
 */
public class EmployeeFunctionDialogs extends PersistentObject implements IPOChild {

	private EmployeeFunction employeeFunction;
	private Dialogs dialogs;
	/**
	 * Has no setter here and is false in a new instance.
	 */
	private boolean selectable;
	private char dbFlag = 'X';

	public EmployeeFunction getEmployeeFunction() {
		return employeeFunction;
	}

	public Dialogs getDialogs() {
		return dialogs;
	}

	public void setDialogs(Dialogs dialogs) {
		this.dialogs = dialogs;
	}

	public boolean isSelectable() {
		return selectable;
	}

	public char getDbFlag() {
		return dbFlag;
	}

	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}
}

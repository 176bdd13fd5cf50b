/*
 * Holds one dated definition under an EmployeeFunctionAuth: a reference to that parent, a start
 * date, two integer codes for the order priority category and the authorisation type, and a dbFlag
 * character. The parent reference has a getter only, so it cannot be reassigned through this
 * class.
 */
package obvatia.bl.plant;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;

import java.util.Date;

/**
 * A definition of an employee function authorisation from a start date: for which order priority
 * category and of which type.
 */
public class EmployeeFunctionAuthDef extends PersistentObject implements IPOChild {

	private EmployeeFunctionAuth employeeFunctionAuth;
	private Date startDate;
	private int orderPriorityCategory;
	private int authorizationType;
	/**
	 * Starts as 'X' and changes only through setDbFlag.
	 */
	private char dbFlag = 'X';

	public EmployeeFunctionAuth getEmployeeFunctionAuth() {
		return employeeFunctionAuth;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public int getOrderPriorityCategory() {
		return orderPriorityCategory;
	}

	public void setOrderPriorityCategory(int orderPriorityCategory) {
		this.orderPriorityCategory = orderPriorityCategory;
	}

	public int getAuthorizationType() {
		return authorizationType;
	}

	public void setAuthorizationType(int authorizationType) {
		this.authorizationType = authorizationType;
	}

	public char getDbFlag() {
		return dbFlag;
	}

	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}
}

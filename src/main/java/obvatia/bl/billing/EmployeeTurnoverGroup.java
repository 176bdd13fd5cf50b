/*
 * Links an employee to a turnover group with a commission percentage, all readable and writable;
 * the no-argument constructor passes -1 as the ID to PersistentObject.
 */
package obvatia.bl.billing;

import obvatia.bl.PersistentObject;
import obvatia.bl.plant.Employee;

/** Commission of an employee on a turnover group. */
public class EmployeeTurnoverGroup extends PersistentObject {

	private TurnoverGroup turnoverGroup;
	/**
	 * Stored with no range check; this class does not fix whether a value such as 5 means five
	 * percent or a factor.
	 */
	private double commissionPercentage;
	private Employee employee;

	public EmployeeTurnoverGroup() {
		this(-1L);
	}

	public EmployeeTurnoverGroup(long id) {
		super(id);
	}

	public TurnoverGroup getTurnoverGroup() {
		return turnoverGroup;
	}

	public void setTurnoverGroup(TurnoverGroup turnoverGroup) {
		this.turnoverGroup = turnoverGroup;
	}

	public double getCommissionPercentage() {
		return commissionPercentage;
	}

	public void setCommissionPercentage(double commissionPercentage) {
		this.commissionPercentage = commissionPercentage;
	}

	public Employee getEmployee() {
		return employee;
	}

	public void setEmployee(Employee employee) {
		this.employee = employee;
	}
}

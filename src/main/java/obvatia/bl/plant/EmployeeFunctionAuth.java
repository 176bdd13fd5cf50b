package obvatia.bl.plant;

import obvatia.bl.PersistentObject;

import java.util.List;

/**
 * The authorisation of an employee function for an order type: its level and its definitions over
 * time.
 */
public class EmployeeFunctionAuth extends PersistentObject {

	private int orderType;
	private int authorizationLevel;
	/**
	 * The definitions can be replaced through the setter, which stores the given list itself
	 * rather than a copy.
	 */
	private List<EmployeeFunctionAuthDef> employeeFunctionAuthorizationsDef;

	public int getOrderType() {
		return orderType;
	}

	public int getAuthorizationLevel() {
		return authorizationLevel;
	}

	public void setEmployeeFunctionAuthorizationsDef(List<EmployeeFunctionAuthDef> employeeFunctionAuthorizationsDef) {
		this.employeeFunctionAuthorizationsDef = employeeFunctionAuthorizationsDef;
	}
}

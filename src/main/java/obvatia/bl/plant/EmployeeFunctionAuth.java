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
	private List<EmployeeFunctionAuthDef> employeeFunctionAuthorizationsDef;

	public int getOrderType() {
		return orderType;
	}

	public void setOrderType(int orderType) {
		this.orderType = orderType;
	}

	public int getAuthorizationLevel() {
		return authorizationLevel;
	}

	public void setAuthorizationLevel(int authorizationLevel) {
		this.authorizationLevel = authorizationLevel;
	}

	public List<EmployeeFunctionAuthDef> getEmployeeFunctionAuthorizationsDef() {
		return employeeFunctionAuthorizationsDef;
	}

	public void setEmployeeFunctionAuthorizationsDef(List<EmployeeFunctionAuthDef> employeeFunctionAuthorizationsDef) {
		this.employeeFunctionAuthorizationsDef = employeeFunctionAuthorizationsDef;
	}
}

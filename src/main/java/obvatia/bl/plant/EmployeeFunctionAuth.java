package obvatia.bl.plant;

import obvatia.bl.PersistentObject;
import obvatia.bl.garment.OrderPriority.OrderType;

import java.util.List;

/**
 * The authorisation of an employee function for an order type: its level and its definitions over
 * time.
 */
public class EmployeeFunctionAuth extends PersistentObject {

	private OrderType orderType;
	private int authorizationLevel;
	private List<EmployeeFunctionAuthDef> employeeFunctionAuthorizationsDef;

	public OrderType getOrderType() {
		return orderType;
	}

	public void setOrderType(OrderType orderType) {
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

/*
 * Looks up an employee by the typed number through the plant manager and shows the employee's name
 * beside the number. The field has no find dialog, so typing a number is the only way to set it.
 */
package obvatia.ts.fields;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.plant.Employee;
import obvatia.proxy.ProxyAppServer;
import obvatia.ts.EntityFileldTS;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.util.List;

/**
 * Field for entering an employee by number; the name is shown beside it.
 */
public class EmployeeTS extends EntityFileldTS {

	private final transient ABSResourceBundle res = ABSResourceBundle.getBundle("TSGeneral_Res");

	public EmployeeTS(DTODialogInfo dialogInfo) {
		super(dialogInfo, 1, false);
		setType(0);
		setName(res.getString("Employee"));
	}

	@Override
	public void setDataObject(Object dataObject) {
		Employee employee = (Employee) dataObject;
		txtEntity.setText(employee == null ? "" : String.valueOf(employee.getEmployeeNumber()));
		txtRedisplayInfo[0].setText(employee == null ? "" : employee.getName());
		super.setDataObject(employee);
	}

	@Override
	public void setText(String text) throws Exception {
		long number;
		try {
			// Null text or anything not parsing as a long is refused with the localized
			// invalid-employee message.
			number = Long.parseLong(text.trim());
		} catch (Exception ex) {
			throw new IllegalArgumentException(res.getString("Invalid_Employee"), ex);
		}
		SelectionCriteria sc = new SelectionCriteria();
		// Only the employee number filters the query; no business unit or other condition
		// restricts it.
		sc.addCondition("employeenumber", SelectionCriteria.EQUAL, Long.valueOf(number), SelectionCriteria.AND);
		List<Employee> employees = ProxyAppServer.getInstance().getPlantMgr(getDialogInfo()).genericGetAll(sc, Employee.class);
		if (employees == null || employees.isEmpty()) {
			throw new IllegalArgumentException(res.getString("Employee_not_found"));
		}
		// If several employees match, the first one returned is taken.
		setDataObject(employees.get(0));
	}
}

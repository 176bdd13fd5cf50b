/*
 * Shows employee search results in eight read-only columns: number, name, search name, plant code,
 * function code, function description, start date and end date. Two nested option models supply
 * the choices of the search: which plants are searched (values 0 to 2) and how text is matched
 * (values 1, 11 and 12). Because the nested classes are static, each one loads the employee
 * resource bundle itself.
 */
package obvatia.models.plant;

import obvatia.bl.plant.Employee;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;

/**
 * Results of the employee search: number, name, search name, plant, function and active period.
 */
public class SearchEmployeeTableModel extends ABSPOTableModel {

	private transient ABSResourceBundle res = ABSResourceBundle.getBundle("Employee_Res");

	/** Plants searched: 0 the current plant, 1 the employees working in all plants, 2 all plants. */
	public static class SelectPlantCmbModel extends ABSRBBtnGroupModel {
		public SelectPlantCmbModel() {
			ABSResourceBundle res = ABSResourceBundle.getBundle("Employee_Res");
			configureABSRBBtnGroup(false, res.getString("rbCurrentPlant"), res.getString("rbWorkspotAllPlants"), res.getString("rbAllPlants"));
		}
	}

	/** How the text is searched; the value is the operator of the condition (1, 11 or 12). */
	public static class SearchOptionCmbModel extends ABSRBBtnGroupModel {
		public SearchOptionCmbModel() {
			ABSResourceBundle res = ABSResourceBundle.getBundle("Employee_Res");
			// Values and texts are set as parallel arrays, with the text at each index labelling
			// the value at that index, so both arrays must keep the same length and order.
			optionValues = new int[] {1, 11, 12};
			optionText = new String[] {res.getString("rbSearchingFor"), res.getString("rbStartsWith"), res.getString("rbContains")};
		}
	}

	@Override
	public int getColumnCount() {
		return 8;
	}

	@Override
	public String getColumnName(int col) {
		switch (col) {
		case 0:
			return res.getString("Number");
		case 1:
			return res.getString("Name");
		case 2:
			return res.getString("Search_Name");
		case 3:
			return res.getString("colPlant");
		case 4:
			return res.getString("EmployeeFunctionCode");
		case 5:
			return res.getString("EmployeeFunctionDesc");
		case 6:
			return res.getString("Start_Date");
		case 7:
			return res.getString("End_Date");
		default:
			// A column out of range gets an empty label instead of null.
			return "";
		}
	}

	@Override
	public Class<?> getColumnClass(int col) {
		// Column 0 is a Long and columns 6 and 7 are java.sql.Date; all other columns are String.
		switch (col) {
		case 0:
			return Long.class;
		case 6:
		case 7:
			return Date.class;
		default:
			return String.class;
		}
	}

	@Override
	public Object getValueAt(int row, int col) {
		// A null row gives null; a row that is not an Employee throws at the cast.
		Employee employee = (Employee) getObjectAt(row);
		if (employee == null) {
			return null;
		}
		switch (col) {
		case 0:
			return employee.getEmployeeNumber();
		case 1:
			return employee.getName();
		case 2:
			return employee.getSearchName();
		case 3:
			// Plant and function are checked for null so that missing ones give empty cells;
			// columns 4 and 5 both read the same function.
			return employee.getPlant() == null ? null : employee.getPlant().getCode();
		case 4:
			return employee.getEmployeeFunction() == null ? null : employee.getEmployeeFunction().getCode();
		case 5:
			return employee.getEmployeeFunction() == null ? null : employee.getEmployeeFunction().getDescription();
		case 6:
			return employee.getDateActive();
		case 7:
			return employee.getDateInactive();
		default:
			return null;
		}
	}

	@Override
	public boolean isCellEditable(int row, int col) {
		// Every search result cell is read-only.
		return false;
	}
}

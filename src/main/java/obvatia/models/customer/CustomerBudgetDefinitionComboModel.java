/*
 * Shows a customer's budget definitions in four columns: code, description, start date and end
 * date.
 */
package obvatia.models.customer;

import obvatia.bl.customer.CustomerBudgetDefinition;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;

/** The budget definitions of a customer in a combo box: code, description and period. */
public class CustomerBudgetDefinitionComboModel extends ABSPOTableModel {

	private static final long serialVersionUID = 1L;

	private final transient ABSResourceBundle res = ABSResourceBundle.getBundle("CustomerBudgetDefinition_Res");

	@Override
	public int getColumnCount() {
		return 4;
	}

	@Override
	public String getColumnName(int col) {
		// Column names are looked up by index in a fixed array of four keys, so a column index
		// outside 0 to 3 throws ArrayIndexOutOfBoundsException.
		return res.getString(new String[] {"lblCode", "lblDescription", "lblStartDate", "lblEndDate"}[col]);
	}

	@Override
	public Class getColumnClass(int col) {
		return col >= 2 ? Date.class : String.class;
	}

	@Override
	public Object getValueAt(int row, int col) {
		if (!(getObjectAt(row) instanceof CustomerBudgetDefinition budget)) {
			return null;
		}
		switch (col) {
		case 0:
			return budget.getCode();
		case 1:
			return budget.getDescription();
		case 2:
			return budget.getStartDate();
		// Every column from 3 upward returns the end date, which matches getColumnClass typing
		// every column from 2 onward as Date.
		default:
			return budget.getEndDate();
		}
	}
}

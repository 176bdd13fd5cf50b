/*
 * Shows the results of a SIC code search in two columns, code and description, with labels from
 * the customer resource bundle. getColumnProperty names the property behind each column.
 */
package obvatia.models.customer;

import obvatia.bl.customer.SicCode;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

/** The SIC codes found by the SIC code search field: code and description. */
public class SicCodeTableModelForSearch extends ABSPOTableModel {

	private static final long serialVersionUID = 1L;

	private final transient ABSResourceBundle res = ABSResourceBundle.getBundle("Customer_Res");

	@Override
	public int getColumnCount() {
		return 2;
	}

	@Override
	public String getColumnName(int col) {
		return res.getString(col == 0 ? "Code" : "Description");
	}

	@Override
	public String getColumnProperty(int col) {
		// Any column other than 0, including one out of range, maps to "description".
		return col == 0 ? "code" : "description";
	}

	@Override
	public Object getValueAt(int row, int col) {
		// A row that is not a SicCode gives null.
		if (!(getObjectAt(row) instanceof SicCode sicCode)) {
			return null;
		}
		return col == 0 ? sicCode.getCode() : sicCode.getDescription();
	}
}

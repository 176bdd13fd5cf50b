/*
 * Shows licensed modules in a five-column table that cannot be edited: type, code, name in the
 * default language, parameter value and expiry date. getValueAt casts each row to Module and turns
 * its option type into a localized label from LicenseInfo_Res; the other columns read the module
 * directly. setValueAt is empty, so nothing typed into the table reaches the module.
 */
package obvatia.models.applicationaccess;

import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.util.Locale;

public class ModuleTableModel extends ABSPOTableModel {

	private transient ABSResourceBundle res = ABSResourceBundle.getBundle("LicenseInfo_Res");
	/**
	 * Read once when the model is created; a later change to the default Locale does not change
	 * the names shown.
	 */
	private String language = Locale.getDefault().getLanguage();

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.table.TableModel#getValueAt(int, int)
	 */
	@Override
	public Object getValueAt(int row, int col) {
		Object str = null;

		obvatia.bl.Module m = (obvatia.bl.Module) getObjectAt(row);

		switch (col) {
		case 0: // "Type",
			// Option types 1, 2 and 3 each have their own label; any other number, such as 0 or 4,
			// is shown with the Tailor_Customization text.
			switch (m.getOptionType()) {
			case 1: // standard module
				str = res.getString("Standard_Module");
				break;

			case 2: // optional module
				str = res.getString("Optional_Module");
				break;

			case 3: // interface module
				str = res.getString("Interface_Module");
				break;

			default:
				str = res.getString("Tailor_Customization");
				break;
			}

			break;

		case 1:
			str = m.getCode();
			break;
		case 2:
			str = m.getDescription(language);
			break;
		case 3:
			str = m.getValue();
			break;

		case 4:
			// getColumnClass declares this column as java.sql.Date.
			str = m.getExpireDate();
			break;

		}

		return str;
	}

	@Override
	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.table.TableModel#isCellEditable(int, int)
	 */
	@Override
	public boolean isCellEditable(int row, int col) {
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.table.TableModel#getColumnCount()
	 */
	@Override
	public int getColumnCount() {
		return 5;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see javax.swing.table.AbstractTableModel#getColumnName(int)
	 */

	@Override
	public String getColumnName(int col) {
		String retors = "";
		switch (col) {

		case 0: // "Type",
			retors = res.getString("Type");
			break;
		case 1: // "moduleCode",
			retors = res.getString("moduleCode");
			break;
		case 2: // "moduleName",
			retors = res.getString("moduleName");
			break;
		case 3: // "Parameter",
			retors = res.getString("Parameter");
			break;
		case 4: // "End_Date",
			// The header key is Demo_End_Date, while the value comes from getExpireDate.
			retors = res.getString("Demo_End_Date");
			break;
		}

		return retors;
	}

	@Override
	public Class<?> getColumnClass(int col) {

		// Only column 4 differs from String.
		Class<?> retors = String.class;

		switch (col) {

		case 4: // "End_Date",
			retors = Date.class;
			break;
		}

		return retors;
	}

}

/*
 * Shows the unique items linked to a bundle as a read-only table with nine columns. Each row
 * object is cast to UniqueBundleItemLink, and its cells are read from the link's unique item and
 * that item's status, stay and related customer. Column headers come from a resource bundle that
 * is loaded on the first header request.
 */
package obvatia.models.scan;

import obvatia.bl.scan.UniqueBundleItemLink;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class UniqueBundleContentTableModel extends ABSPOTableModel {

	ABSResourceBundle res;

	@Override
	public Object getValueAt(int row, int col) {
		// The cast sits outside the try block, so the rows must hold UniqueBundleItemLink objects.
		UniqueBundleItemLink ub = (UniqueBundleItemLink) getObjectAt(row);
		// If any getter in a chain returns null, such as an item with no stay in column 4, the
		// catch below turns the NullPointerException into a null cell.
		try{
			switch (col) {
			case 0:
				return ub.getUniqueItem().getPrimaryID();
			case 1:
				return ub.getBundleScanDate();
			case 2:
				return ub.getUniqueItem().getStatus().getCode();
			case 3:
				return ub.getUniqueItem().getStatus().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
			case 4:
				return ub.getUniqueItem().getStay().getStayNr();

			case 5:
				return ub.getUniqueItem().getStay().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
			case 6:
				return ub.getUniqueItem().getRelatedCustomer().getNumber();
			case 7:
				return ub.getUniqueItem().getRelatedCustomer().getName();
			case 8:
				return ub.getUniqueItem().getLastScanDate();
			default:
				return null;
			}
		}catch (NullPointerException e) {
			return null;
		}
	}

	@Override
	public boolean isCellEditable(int row, int col) {
		return false;
	}

	@Override
	public int getColumnCount() {
		// This count must agree with the cases in getValueAt, getColumnName and getColumnClass,
		// which cover indexes 0 to 8.
		return 9;
	}

	@Override
	public String getColumnName(int col) {
		// The bundle is loaded only once and then kept in res for every later header.
		if (res == null)
			res = ABSResourceBundle.getBundle("UniqueBundle_Res");
		String str;
		switch (col) {
		case 0:
			str = res.getString("Unique_ID_Code");
			break;
		case 1:
			str = res.getString("Bundle_Scan_Date");
			break;
		case 2:
			str = res.getString("Status_Code");
			break;
		case 3:
			str = res.getString("Status_Descr");
			break;
		case 4:
			str = res.getString("Stay_Code");
			break;
		case 5:
			str = res.getString("Stay_Descr");
			break;
		case 6:
			str = res.getString("Customer_Number");
			break;
		case 7:
			str = res.getString("Customer_Name");
			break;
		case 8:
			str = res.getString("Last_Scan_Date");
			break;
		default:
			str = "";
		}
		return str;
	}

	@Override
	public Class getColumnClass(int col) {
		// Columns without a case, which are 0, 2, 3, 5 and 7, fall to String.
		Class cls;
		switch (col) {
		case 1:
			cls = Timestamp.class;
			break;
		case 4:
			cls = Integer.class;
			break;
		case 6:
			cls = Long.class;
			break;
		case 8:
			cls = Timestamp.class;
			break;
		default:
			cls = String.class;
		}
		return cls;
	}

	@Override
	public String getColumnProperty(int col) {
		// return null, sorting not implemented
		return null;
	}

}

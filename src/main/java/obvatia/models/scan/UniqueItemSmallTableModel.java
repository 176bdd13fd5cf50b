package obvatia.models.scan;

import obvatia.bl.scan.UniqueItem;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class UniqueItemSmallTableModel extends ABSPOTableModel {

	ABSResourceBundle res = ABSResourceBundle.getBundle("ActiveStockLocation_Res");

	public Object getValueAt(int row, int col) {
		// Product and size definition are assumed present; a null one throws from the matching
		// cells, as nothing catches it here.
		UniqueItem uniqueItem = (UniqueItem) getObjectAt(row);
		switch (col) {
		case 0:
			return uniqueItem.getPrimaryID();
		case 1:
			// The description is looked up twice, once for the null check and once for the value.
			if(uniqueItem.getProduct().getDescription(ABSSettings.getCurrentLanguage())!=null){
				return uniqueItem.getProduct().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
			}else {return "";}
		case 2:
			// Width and length are reported as String columns in getColumnClass, so the getters
			// are expected to return text.
			return uniqueItem.getSizeDefinition().getWidth();
		case 3:
			return uniqueItem.getSizeDefinition().getLength();
		case 4:
			return uniqueItem.getProduct().getCode();
		case 5:
			return uniqueItem.getSizeDefinition().getCode();
		case 6:
			if (uniqueItem.getSizeDefinition().getDescription(ABSSettings.getCurrentLanguage())!=null){
			return uniqueItem.getSizeDefinition().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
			}else{return"";}
		}
		// Any column outside 0 to 6 gives null.
		return null;
	}

	/**
	 * Does nothing; the cells of this model are read-only.
	 *
	 * @param value
	 *            the new value; this can be null
	 * @param row
	 *            the row whose value is to be changed
	 * @param col
	 *            the column whose value is to be changed
	 */
	public void setValueAt(Object value, int row, int col) {
	}

	/**
	 * Returns false regardless of parameter values.
	 *
	 * @param row
	 *            the row whose value is to be queried
	 * @param col
	 *            the column whose value is to be queried
	 * @return false
	 */
	public boolean isCellEditable(int row, int col) {
		return false;
	}

	/**
	 * Returns the column count.
	 *
	 * @return the column count.
	 */
	public int getColumnCount() {
		// Must stay in step with the cases in getValueAt and getColumnName, which cover columns 0
		// to 6.
		return 7;
	}

	/**
	 * Retrieves the column name at <code>col</code>, using ABSResourceBundle.
	 * @param col
	 *            the column being queried
	 * @return a string containing the default name of <code>column</code>
	 */
	public String getColumnName(int col) {
		String str;
		switch (col) {
		case 0:
			str = res.getString("IDCode");
			break;
		case 1:
			str = res.getString("Product");
			break;
		case 2:
			str = res.getString("Width");
			break;
		case 3:
			str = res.getString("Length");
			break;
		case 4:
			str = res.getString("ProductCode");
			break;
		case 5:
			str = res.getString("SizeCode");
			break;
		case 6:
			str = res.getString("SizeDesc");
			break;
		default:
			str = "";
		}
		return str;
	}

	/**
	 * Returns the most specific superclass for all the cell values in the
	 * column.
	 *
	 * @param col
	 *            the index of the column
	 * @return the common ancestor class of the object values in the model.
	 */
	public Class getColumnClass(int col) {
		// Every column, including width and length, is declared as String.
		Class cls;
		switch (col) {
		case 0:
			cls = String.class;
			break;
		case 1:
			cls = String.class;
			break;
		case 2:
			cls = String.class;
			break;
		case 3:
			cls = String.class;
			break;
		case 4:
			cls = String.class;
			break;
		case 5:
			cls = String.class;
			break;
		case 6:
			cls = String.class;
			break;
		default:
			cls = String.class;
		}
		return cls;
	}

	/**
	 * Returns the Property of given <code>column</code>, so it can be
	 * associated with ABSPOComparator, returns null if not implemented.
	 *
	 * @param col
	 *            column index.
	 * @return the Property for given column to used by ABSPOComparator, or null
	 *         if sorting has to be disabled.
	 */
	public String getColumnProperty(int col) {
		return null;
	}
}

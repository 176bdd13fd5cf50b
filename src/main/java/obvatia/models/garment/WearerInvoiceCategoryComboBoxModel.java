/*
 * Read-only two-column model listing WearerInvoiceCategory rows by code and description, with
 * headers from the "WearerInvoiceCategory_Res" bundle. No column names a property, and no cell is
 * editable.
 */
package obvatia.models.garment;

import obvatia.bl.garment.WearerInvoiceCategory;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class WearerInvoiceCategoryComboBoxModel extends ABSPOTableModel {

	public WearerInvoiceCategoryComboBoxModel() {
		super();
	}
	
	private ABSResourceBundle res = ABSResourceBundle.getBundle("WearerInvoiceCategory_Res");

	/**
	 * Casts the row object to WearerInvoiceCategory. Any column other than 0 or 1 gives null.
	 */
	public Object getValueAt(int row, int col) {
    WearerInvoiceCategory wearerinvoicecategory = (WearerInvoiceCategory) getObjectAt(row);
    switch (col) {
        case 0: { return wearerinvoicecategory.getCode();  }
        case 1: { return wearerinvoicecategory.getDescription(); }
        default: return null;
    }
	}
	/**
	 * Both columns are String. Indices outside 0 and 1 return null here and in getColumnName.
	 */
	public Class getColumnClass(int col)
	{
		switch (col)
		{
		case 0:
			return String.class;
		case 1:
			return String.class;
		default:
			return null;
		}
	}	
	
	public String getColumnName(int col)
	{
		switch (col)
		{
		case 0:
			return res.getString("lblCode");
		case 1:
			return res.getString("lblDescription");
		default:
			return null;
		}
	}	
	public int getColumnCount()
	{
		return 2;
	}
	public boolean isCellEditable(int row, int col) {
		return false;
	}
	public String getColumnProperty(int col) {
		return null;
	}
}

/*
 * Defines the layout of a read-only, 28-column table of customer inventory counts. Header text
 * comes from the CustomerInventoryCount_Res bundle for columns 1 to 12 and 19 to 27, while column
 * 0 and columns 13 to 18 get an empty header. getColumnClass types most columns as Long, with
 * String for codes, descriptions and the action, and Boolean for the processed flag.
 * getColumnProperty maps five number and code columns to property names.
 */
package obvatia.models.customer;

import obvatia.bl.customer.CustomerInventoryCount;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import javax.swing.event.TableModelEvent;

public class CustomerInventoryCountTableModel extends ABSPOTableModel {
	
	private transient ABSResourceBundle res = ABSResourceBundle.getBundle("CustomerInventoryCount_Res");

	public Object getValueAt (int row, int col) {
		return null;		
	}

	/**
	 * Raises a TableModelEvent built from only this model, which tells listeners that all rows may
	 * have changed so the table rereads every cell.
	 */
	public void fireTableDataChanged() {
		fireTableChanged(new TableModelEvent(this));
	}
	
	public long getDifference(CustomerInventoryCount cic, boolean isChargeable) {
		return -1;
	}
	
	
	public boolean isCellEditable(int row, int col) {
		return false;
	}
	
	public int getColumnCount() {
		return 28;
	}
	
	public String getColumnName(int col) {
		switch (col) {
		case 1: return res.getString("DepNum");
		case 2: return res.getString("DepDesc");
		case 3: return res.getString("DPNum");
		case 4: return res.getString("DPDesc");
		case 5: return res.getString("ProdCode");
		case 6: return res.getString("ProdDesc");
		case 7: return res.getString("SizeCode");
		case 8: return res.getString("SizeDesc");
		case 9: return res.getString("FMCode");
		case 10:return res.getString("FMDesc");
		case 11:return res.getString("Circ");
		case 12:return res.getString("Loans");
		case 19:return res.getString("Count");
		case 20:return res.getString("DifferenceCPL");
		case 21:return res.getString("Action");
		case 22:return res.getString("AdjustmentCPL");
		case 23:return res.getString("Processed");
		case 24:return res.getString("Chargeable");
		case 25:return res.getString("DifferenceDV");
		case 26:return res.getString("Shortage");
		case 27:return res.getString("AdjustmentDV");
		}
		return "";
	}
	
	public Class getColumnClass(int col) {
		switch (col) {
		case 0: return Long.class;
		case 1: return Long.class;
		case 2: return String.class;
		case 3: return Long.class;
		case 4: return String.class;
		case 5: return String.class;
		case 6: return String.class;
		case 7: return String.class;
		case 8: return String.class;
		case 9: return String.class;
		case 10:return String.class;
		case 11:return Long.class;
		case 12:return Long.class;
		case 13:return Long.class;
		case 14:return Long.class;
		case 15:return Long.class;
		case 16:return Long.class;
		case 17:return Long.class;
		case 18:return Long.class;
		case 19:return Long.class;
		case 20:return Long.class;
		case 21:return String.class;
		case 22:return Long.class;
		// Column 23, Processed, is the only Boolean column, and column 21, Action, is a String
		// placed among the numeric count columns.
		case 23:return Boolean.class;
		case 24:return Long.class;
		case 25:return Long.class;
		case 26:return Long.class;
		case 27:return Long.class;
		}
		
		return String.class;
	}
	
	/**
	 * Only the department, distribution point, product, size and finishing method columns (1, 3,
	 * 5, 7 and 9) name a property; every other column returns null.
	 */
	public String getColumnProperty(int col) {
		switch (col) {
		case 1:	return "departmentNumber";
		case 3:	return "distributionPointNumber";
		case 5:	return "product";
		case 7:	return "sizeDefinition";
		case 9:	return "finishingMethod";
		}
		
		return null;
	}
}

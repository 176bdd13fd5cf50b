/*
 * Single-column model that holds plain area name strings for AreaComboBox, with its header from
 * the PickListStatusControl_Res bundle. getColumnProperty names the column area, and a null row
 * entry returns null.
 */
package obvatia.models.product;

import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.util.ArrayList;

/**
 * Simple model for AreaComboBox.
 * 
 */
public class AreaComboModel extends ABSPOTableModel {
	
	ABSResourceBundle res;

	public AreaComboModel() {
		res = ABSResourceBundle.getBundle("PickListStatusControl_Res");
	}
    
	public AreaComboModel(ArrayList objectList) {
		super(objectList);
		res = ABSResourceBundle.getBundle("PickListStatusControl_Res");
	}

	@Override
	public int getColumnCount() {
		return 1;
	}

	@Override
	public String getColumnName(int col) {
		switch (col) {
		case 0 : return res.getString("lblArea");
		default: return null;
		}
	}

	@Override
	public Class getColumnClass(int col) {
		switch (col) {
		case 0:  return String.class;
		default: return null;
		}
	}

	@Override
	public Object getValueAt(int row, int col) {
		// Rows are strings, not persistent objects, so the row value itself is the cell value.
		String area = (String)getObjectAt(row);
		if (area == null) {
			return null;
		}
		switch(col) {
		case 0 : return area;
		default: return null;
		}
	}

	@Override
	public String getColumnProperty(int col) {
		switch (col) {
		case 0 : return "area";
		default: return null;
		}
	}

}

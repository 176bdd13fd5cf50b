/*
 * Shows BackOrderAllocationWOLE rows in seven read-only columns: stockroom code and name, product
 * code, size code, grade code, stock type label and allocated quantity. Most cells are read by
 * following a chain of getters from the row's stock reservation per grade, and a null link
 * anywhere in a chain makes that cell null instead of failing the table. Headers and stock-type
 * labels both come from the WorkOrder_Res bundle held in one field.
 */
package obvatia.models.garment;

import obvatia.bl.garment.BackOrderAllocationWOLE;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class BackOrderAllocationWOLETableModel extends ABSPOTableModel {
	
	 /**
	  * Shared by getColumnName and getStockType; only getColumnName reloads it when it is null.
	  */
	 ABSResourceBundle res = ABSResourceBundle.getBundle("WorkOrder_Res");

	@Override
	public int getColumnCount() {
		return 7;
	}

	@Override
	public Object getValueAt(int row, int col) {
		BackOrderAllocationWOLE backOrderAllocationWOLE = (BackOrderAllocationWOLE) this.getObjectAt(row);
		// A NullPointerException from any missing link, such as a reservation with no stockroom,
		// is caught and the cell is left null.
		try {
		switch (col) {
			case 0:
				return String.valueOf(backOrderAllocationWOLE
						.getStockReservationPerGrade().getStockDefinitionPerItem().getStockRoom().getCode());
			case 1:
				return String.valueOf(backOrderAllocationWOLE
						.getStockReservationPerGrade().getStockDefinitionPerItem().getStockRoom().getName());
			case 2:
				return String.valueOf(backOrderAllocationWOLE
						.getStockReservationPerGrade().getStockDefinitionPerItem().getProduct().getCode());
			case 3:
				return String.valueOf(backOrderAllocationWOLE
						.getStockReservationPerGrade().getStockDefinitionPerItem().getSizeDefinition().getCode());
			case 4:
				return String.valueOf(backOrderAllocationWOLE
						.getStockReservationPerGrade().getQualityGrade().getCode());
			case 5:
				// The numeric stock type is turned into a localized label by getStockType.
				return getStockType(backOrderAllocationWOLE.getStockType());
			case 6:
				// Cast to long so the value matches the Long class of column 6.
				return (long)backOrderAllocationWOLE.getQuantityAllocated();

		}
		} catch(NullPointerException e) {
			return null;
		}

		return null;
	}

	@Override
	public String getColumnName(int col) {
		String text;
		
		// The bundle is loaded again before the headers are read if the field has been left null.
		if(res == null) {
			res = ABSResourceBundle.getBundle("WorkOrder_Res");
		}
		
		switch (col) {
			case 0:
				text = res.getString("lblStockroom");
				break;
			case 1:
				text = res.getString("lblStockroomDescription");
				break;
			case 2:
				text = res.getString("lblProduct");
				break;
			case 3:
				text = res.getString("lblSize");
				break;
			case 4:
				text = res.getString("colGrade");
				break;
			case 5:
				text = res.getString("colStockType");
				break;
			case 6:
				text = res.getString("colQtyAllocated");
				break;
			default:
				text = "";
		}
		return text;
	}

	/**
	 * Every column is String except the allocated quantity in column 6, which is Long to match
	 * getValueAt.
	 */
	@Override
	public Class getColumnClass(int col) {
		Class columnClass;
		switch (col) {
			case 0:
				columnClass = String.class;
				break;
			case 1:
				columnClass = String.class;
				break;
			case 2:
				columnClass = String.class;
				break;
			case 3:
				columnClass = String.class;
				break;
			case 4:
				columnClass = String.class;
				break;
			case 5:
				columnClass = String.class;
				break;
			case 6:
				columnClass = Long.class;
				break;
			default:
				columnClass = String.class;
		}
		return columnClass;
	}

	@Override
	public boolean isCellEditable(int row, int col) {
		return false;
	}

	@Override
	public boolean isColumnSuposeToShow(int col) {
		// All columns are shown, whatever the superclass would decide.
		return true;
	}

	/**
	 * Maps stock type codes 1-3 to localized labels; any other code, including 0, gives an empty
	 * string.
	 */
	protected String getStockType(int stockType) {
		String strStockType;
		switch (stockType) {
			case 1:
				strStockType = res.getString("lblNonUnique");
				break;
			case 2:
				strStockType = res.getString("lblUnique");
				break;
			case 3:
				strStockType = res.getString("lblUniqueWithModifications");
				break;
			default:
				strStockType = "";
		}
		return strStockType;
	}

}

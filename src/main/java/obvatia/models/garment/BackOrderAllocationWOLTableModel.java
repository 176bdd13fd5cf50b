/*
 * Shows BackOrderAllocationWOL rows in seven read-only columns: stockroom code and name, product
 * code, size code, a new-or-used grade label, stock type label and allocated quantity. Most cells
 * follow a chain of getters from the row's stock reservation per grade, and a null link anywhere
 * in a chain makes that cell null instead of failing the table. Headers and labels come from the
 * WorkOrder_Res bundle, and the column count is published as the NO_OF_COLUMNS constant.
 */
package obvatia.models.garment;

import obvatia.bl.garment.BackOrderAllocationWOL;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class BackOrderAllocationWOLTableModel extends ABSPOTableModel {
	
	 /**
	  * Shared by getColumnName, getValueAt and getStockType; only getColumnName reloads it when it
	  * is null.
	  */
	 ABSResourceBundle res = ABSResourceBundle.getBundle("WorkOrder_Res");
	 /**
	  * Returned by getColumnCount, so it must equal the number of columns handled by the switches,
	  * 0 through 6.
	  */
	 public static final int NO_OF_COLUMNS = 7;

	@Override
	public int getColumnCount() {
		return NO_OF_COLUMNS;
	}

	@Override
	public Object getValueAt(int row, int col) {
		BackOrderAllocationWOL backOrderAllocationWOL = (BackOrderAllocationWOL) this.getObjectAt(row);
		// Any NullPointerException raised while walking a getter chain is caught, leaving that
		// cell null.
		try {
		switch (col) {
			case 0:
				return String.valueOf(backOrderAllocationWOL
						.getStockReservationPerGrade().getStockDefinitionPerItem().getStockRoom().getCode());
			case 1:
				return String.valueOf(backOrderAllocationWOL
						.getStockReservationPerGrade().getStockDefinitionPerItem().getStockRoom().getName());
			case 2:
				return String.valueOf(backOrderAllocationWOL
						.getStockReservationPerGrade().getStockDefinitionPerItem().getProduct().getCode());
			case 3:
				return String.valueOf(backOrderAllocationWOL
						.getStockReservationPerGrade().getStockDefinitionPerItem().getSizeDefinition().getCode());
			case 4:
				// Instead of a grade code, this shows the localized "new" label when the grade is
				// a new garment and the "used" label otherwise.
				return String.valueOf(backOrderAllocationWOL
						.getStockReservationPerGrade().getQualityGrade().isNewGarment() ? res.getString("lblNew") : res.getString("lblUsed"));
			case 5:
				return getStockType(backOrderAllocationWOL.getStockType());
			case 6:
				// Cast to long so the value matches the Long class of column 6.
				return (long)backOrderAllocationWOL.getQuantityAllocated();

		}
		} catch(NullPointerException e) {
			return null;
		}

		return null;
	}

	@Override
	public String getColumnName(int col) {
		String text;
		
		// The bundle is reloaded before the headers are read if the field has been left null.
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
	 * Only column 6 is Long; all other columns, including the new-or-used grade, are String.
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
	 * Codes 1, 2 and 3 map to localized stock-type labels; any other code, including 0, gives an
	 * empty string.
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

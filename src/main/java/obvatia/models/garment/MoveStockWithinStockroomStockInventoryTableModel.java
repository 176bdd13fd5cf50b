/*
 * Shows StockQuantity rows as a twelve-column table. Codes, descriptions and the customer number
 * are read through each row's stock reservation and item definition, and the other columns show
 * quantities. Only the counted quantity in column 10 can be edited, and only while the editable
 * flag is set. Edits are written straight into the row object. Header texts come from the
 * MoveStockWithinStockroomForm_Res bundle, and getColumnClass declares the type of each value that
 * getValueAt returns.
 */
package obvatia.models.garment;

import obvatia.bl.garment.StockQuantity;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class MoveStockWithinStockroomStockInventoryTableModel extends ABSPOTableModel {

	/**
	 * Loaded once per model instance and used only for the header texts in getColumnName.
	 */
	ABSResourceBundle res = ABSResourceBundle.getBundle("MoveStockWithinStockroomForm_Res");
	
	/**
	 * Defaults to false, so column 10 stays read-only until setEditable(true) is called.
	 */
	private boolean editable;
	
	public Object getValueAt(int row, int col) {
		// Every row object is expected to be a StockQuantity; any other type makes this cast throw
		// ClassCastException.
		StockQuantity stockQuantity = (StockQuantity) getObjectAt(row);
		switch (col) {
			case 0: // Product code
				return stockQuantity.getStockReservationPerGrade().getStockDefinitionPerItem().getProduct().getCode();
			case 1: // Size code
				return stockQuantity.getStockReservationPerGrade().getStockDefinitionPerItem().getSizeDefinition().getCode();
			case 2: // Grade code
				return stockQuantity.getStockReservationPerGrade().getQualityGrade().getCode();
			case 3: // Customer number
				// Rows with no customer show an empty cell instead of throwing.
				if(stockQuantity.getStockReservationPerGrade().getStockDefinitionPerItem().getCustomer() != null) {
					return stockQuantity.getStockReservationPerGrade().getStockDefinitionPerItem().getCustomer().getNumber();
				}
				return null;
			case 4: // CustomerOwned
				return stockQuantity.getStockReservationPerGrade().getStockDefinitionPerItem().isCustomerOwned();
			case 5: // QtyUnique
				return stockQuantity.getQtyUnique();
			case 6: // QtyUniqueWithModifications
				return stockQuantity.getQtyUniqueWithModifications();
			case 7: // QtyNonUnique
				return stockQuantity.getQtyNonUnique();
			case 8: // Product description
				// The description lookup for the current UI language can return null when no text
				// exists in that language; the cell is then empty. The same lookup is made twice,
				// once to test it and once to read it.
				if(stockQuantity.getStockReservationPerGrade().getStockDefinitionPerItem().getProduct().getDescription(ABSSettings.getCurrentLanguage()) != null) {
					return stockQuantity.getStockReservationPerGrade().getStockDefinitionPerItem().getProduct().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
				}
				return null;
			case 9: // Size description
				if(stockQuantity.getStockReservationPerGrade().getStockDefinitionPerItem().getSizeDefinition().getDescription(ABSSettings.getCurrentLanguage()) != null) {
					return stockQuantity.getStockReservationPerGrade().getStockDefinitionPerItem().getSizeDefinition().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
				}
				return null;
			case 10: // QtyCounted
				// A counted quantity that was never set shows as 0, so the display cannot tell
				// "not counted" apart from a count of zero.
				return (stockQuantity.getQtyCounted() == null)? 0 : stockQuantity.getQtyCounted();
			case 11: // QtyScanned
				return (stockQuantity.getQtyScanned() == null)? 0 : stockQuantity.getQtyScanned();
				
		}
		// Any column index outside 0 to 11 yields null.
		return null;
	}
	
	public void setValueAt(Object value, int row, int col) {
		// Only column 10 is written; edits sent for any other column are silently dropped.
		if(col == 10) {
			StockQuantity stockQuantity = (StockQuantity) getObjectAt(row);
			// A null value clears the counted quantity, which getValueAt then shows as 0.
			if(value == null) {
				stockQuantity.setQtyCounted(null);
			}else {
				// The editor hands over a Number (a Long for this column), which is converted to
				// the long that QtyCounted holds; any other value type would fail the cast.
				stockQuantity.setQtyCounted(((Number) value).longValue());
			}
		}
	}
	
	public boolean isCellEditable(int row, int col) {
		// Both conditions must hold: the column must be 10 and the model must be editable.
		if(col == 10 && isEditable()) {
			return true;
		}
		return false;
	}
	
	public boolean isEditable() {
		return this.editable;
	}
	
	public void setEditable(boolean b) {
		this.editable = b;
	}

	public int getColumnCount() {
		return 12;
	}

	public String getColumnName(int col) {
		String name = null;
		switch (col) {

			case 0:
				name = res.getString("colProdCode");
				break;
			case 1:
				name = res.getString("colSizeCode");
				break;
			case 2:
				name = res.getString("colGrade");
				break;
			case 3:
				name = res.getString("colCustomer");
				break;
			case 4:
				name = res.getString("colCustomerOwned");
				break;
			case 5:
				name = res.getString("colQtyUnique");
				break;
			case 6:
				name = res.getString("colQtyUniqueWithModif");
				break;
			case 7:// QtyNonUnique
				name = res.getString("colQtyNonUnique");
				break;
			case 8:
				name = res.getString("colProductDesc");
				break;
			case 9:
				name = res.getString("colSizeDesc");
				break;
			case 10:
				// Column 10 shows the counted quantity, but its header is the text under the
				// colToMove key.
				name = res.getString("colToMove");
				break;
			case 11:
				name = res.getString("colScanned");
				break;
		}
		return name;
	}

	public Class getColumnClass(int col) {
		Class columnClass = null;
		switch (col) {
			case 0:
			case 1:
			case 2:
				columnClass = String.class;
				break;
			case 3:
				columnClass = Long.class;
				break;
			case 4: 
				columnClass = Boolean.class;
				break;
			case 5:// Qty unique
				columnClass = Long.class;
				break;
			case 6:// Qty unique with modifications
				columnClass = Long.class;
				break;
			case 7:// QtyNonUnique
				columnClass = Long.class;
				break;
			case 8:
			case 9:
			// Because default sits among the cases, columns 8 and 9 and any unlisted index get
			// String. Cases 10 and 11 still match their own labels, because the position of a case
			// label does not affect matching.
			default:
				columnClass = String.class;
				break;
			case 10:// QtyCounted
				columnClass = Long.class;
				break;
			case 11: //QtyScanned
				columnClass = Long.class;
				break;
		}
		return columnClass;
	}

	/**
	 * Returns null for every column.
	 */
	public String getColumnProperty(int col) {
		switch (col) {
			default:
				return null;
		}
	}

}

package obvatia.models.scan;

import obvatia.bl.scan.OutOfCircRestockingDTOTableRowHelper;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.IPOTableRowHelper;

import java.sql.Date;
import java.sql.Timestamp;

/**
 * Read-only table of out-of-circulation restocking rows with 36 columns; cell values come from the
 * row helper, while names and classes are defined here, so the helper's column order must match
 * these indices.
 */
public class OutOfCircRestockingTableModel extends ABSPOTableModel {
	
	private transient ABSResourceBundle res;
	private transient IPOTableRowHelper tableRowHelper;
	/**
	 * Which tab the table sits on; tab 2 hides column 3.
	 */
	private int tabNumber;
	
	public OutOfCircRestockingTableModel(final int tabNumber) {
		res = ABSResourceBundle.getBundle("OutOfCirculation_Res");
		this.tabNumber = tabNumber;
		// The helper is built with the language current at construction, so a later language
		// change is not reflected until the model is recreated.
		tableRowHelper = new OutOfCircRestockingDTOTableRowHelper(ABSSettings.getCurrentLanguage());
	}
	
	/**
	 * The row object is handed to the helper unchecked; the helper decides how to read it.
	 */
	public Object getValueAt(int rowIndex, int columnIndex) {
		
		Object outOfCirculationHistory = getObjectAt(rowIndex);
		return tableRowHelper.getValueAtColumn(outOfCirculationHistory, columnIndex);
		
	}
	
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return false;
	}

	public int getColumnCount() {
		return 36;
	}

	/**
	 * An index outside 0 to 35 yields an empty name.
	 */
	public String getColumnName(int column) {
		String concatString;
		switch (column) {
		case 0:
			concatString = res.getString("colDate");
			break;
		case 1:
			concatString = res.getString("colCustomer_");
			break;
		case 2:
			concatString = res.getString("colCustomer_Name");
			break;
		case 3:
			concatString = res.getString("colWearer_");
			break;
		case 4:
			concatString = res.getString("colWearer_Name");
			break;
		case 5:
			concatString = res.getString("colID_Code");
			break;
		case 6:
			concatString = res.getString("colProduct");
			break;
		case 7:
			concatString = res.getString("colProduct_Description");
			break;
		case 8:
			concatString = res.getString("colReason");
			break;
		case 9:
			concatString = res.getString("colReason_Description");
			break;
		case 10:
			concatString = res.getString("colQuantity");
			break;
		case 11:
			concatString = res.getString("colInCircDate");
			break;
		case 12:
			concatString = res.getString("colOutOfCircYear");
			break;
		case 13:
			concatString = res.getString("colOutOfCircWeek");
			break;
		case 14:
			concatString = res.getString("colOutOfCircDay");
			break;
		case 15:
			concatString = res.getString("colStatus");
			break;
		case 16:
			concatString = res.getString("colSystem_User_ID");
			break;
		case 17:
			concatString = res.getString("colTimestamp");
			break;
		case 18:
			concatString = res.getString("colPrice");
			break;
		case 19:
			concatString = res.getString("colInvoiced_Business");
			break;
		case 20:
			concatString = res.getString("colInvoiced_Business1");
			break;
		case 21:
			concatString = res.getString("colAmount");
			break;
		case 22:
			concatString = res.getString("colCurrency");
			break;
		case 23:
			concatString = res.getString("colCustomerOwned");
			break;
		case 24:
			concatString = res.getString("colCustomerRelated");
			break;
		case 25:
			concatString = res.getString("colSize");
			break;
		case 26:
			concatString = res.getString("colSizeDescr");
			break;
		case 27:
			concatString = res.getString("colQuality");
			break;
		case 28:
			concatString = res.getString("colWorkstation");
			break;
		case 29:
			concatString = res.getString("colStockroom");
			break;
		case 30:
			concatString = res.getString("colInvoicenr");
			break;
		case 31:
			concatString = res.getString("colCostCenterCode");
			break;
		case 32:
			concatString = res.getString("colCostCenterDesc");
			break;		
		case 33:
			concatString = res.getString("colOrigin");
			break;
		case 34:
			concatString = res.getString("colCreationSystemUserId");
			break;
		case 35:
			concatString = res.getString("colCreationTimestamp");
			break;
		default:
			concatString = "";
		}
		return concatString;
	}

	/**
	 * Unlisted columns default to String; 23 and 24 are Boolean so the table can show them as
	 * check boxes.
	 */
	public Class getColumnClass(int columnIndex)  {
		Class concatString;
		switch (columnIndex) {
		case 0:
			concatString = Date.class;
			break;
		case 1:
			concatString = Long.class;
			break;
		case 3:
			concatString = Long.class;
			break;
		case 10:
			concatString = Integer.class;
			break;
		case 11:
			concatString = Date.class;
			break;	
		case 12:
			concatString = Integer.class;
			break;				
		case 13:
			concatString = Integer.class;
			break;	
		case 14:
			concatString = Integer.class;
			break;			
		case 17:
			concatString = Timestamp.class;
			break;			
		case 18:
			concatString = Double.class;
			break;	
		case 21:
			concatString = Double.class;
			break;
		case 23:
			concatString = Boolean.class;
			break;		
		case 24:
			concatString = Boolean.class;
			break;		
		case 30:
			concatString = Long.class;
			break;			
		case 35:
			concatString = Timestamp.class;
			break;			
		default:
			concatString = String.class;
		}
		return concatString;
	}

	public String getColumnProperty(int columnIndex) {
		return null;
	}
	
	/**
	 * Column 3 is the wearer number; on tab 2 it is hidden, every other column always shows.
	 */
	@Override
	public boolean isColumnSuposeToShow(final int columnIndex) {
		if (columnIndex == 3) {
			return tabNumber != 2;
		}
		return true;
	}
}

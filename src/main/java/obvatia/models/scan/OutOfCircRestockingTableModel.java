/*
 * Shows out-of-circulation restocking rows in a 36-column table where no cell can be edited. The
 * values come entirely from an OutOfCircRestockingDTOTableRowHelper built for the current
 * language. This class supplies only the headers, from the OutOfCirculation_Res bundle, and the
 * column classes. The helper's column numbering and the switches here therefore have to agree
 * index for index. The tab number passed at construction decides whether column 3 is shown.
 */
package obvatia.models.scan;

import obvatia.bl.scan.OutOfCircRestockingDTOTableRowHelper;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.IPOTableRowHelper;

import java.sql.Date;
import java.sql.Timestamp;

public class OutOfCircRestockingTableModel extends ABSPOTableModel {
	
	private transient ABSResourceBundle res;
	private transient IPOTableRowHelper tableRowHelper;
	/**
	 * Fixed at construction and read only by isColumnSuposeToShow.
	 */
	private int tabNumber;
	
	public OutOfCircRestockingTableModel(final int tabNumber) {
		res = ABSResourceBundle.getBundle("OutOfCirculation_Res");
		this.tabNumber = tabNumber;
		// The current language is read once here and handed to the helper that formats every cell.
		tableRowHelper = new OutOfCircRestockingDTOTableRowHelper(ABSSettings.getCurrentLanguage());
	}
	
	/**
	 * The row object is passed to the helper without a cast or null check, so the helper decides
	 * what each column index yields.
	 */
	public Object getValueAt(int rowIndex, int columnIndex) {
		
		Object outOfCirculationHistory = getObjectAt(rowIndex);
		return tableRowHelper.getValueAtColumn(outOfCirculationHistory, columnIndex);
		
	}
	
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		return false;
	}

	public int getColumnCount() {
		// Matches the header cases 0 through 35.
		return 36;
	}

	/**
	 * Any index above 35 or below 0 yields an empty header instead of a bundle lookup.
	 */
	public String getColumnName(int column) {
		String name;
		switch (column) {
		case 0:
			name = res.getString("colDate");
			break;
		case 1:
			name = res.getString("colCustomer_");
			break;
		case 2:
			name = res.getString("colCustomer_Name");
			break;
		case 3:
			name = res.getString("colWearer_");
			break;
		case 4:
			name = res.getString("colWearer_Name");
			break;
		case 5:
			name = res.getString("colID_Code");
			break;
		case 6:
			name = res.getString("colProduct");
			break;
		case 7:
			name = res.getString("colProduct_Description");
			break;
		case 8:
			name = res.getString("colReason");
			break;
		case 9:
			name = res.getString("colReason_Description");
			break;
		case 10:
			name = res.getString("colQuantity");
			break;
		case 11:
			name = res.getString("colInCircDate");
			break;
		case 12:
			name = res.getString("colOutOfCircYear");
			break;
		case 13:
			name = res.getString("colOutOfCircWeek");
			break;
		case 14:
			name = res.getString("colOutOfCircDay");
			break;
		case 15:
			name = res.getString("colStatus");
			break;
		case 16:
			name = res.getString("colSystem_User_ID");
			break;
		case 17:
			name = res.getString("colTimestamp");
			break;
		case 18:
			name = res.getString("colPrice");
			break;
		case 19:
			name = res.getString("colInvoiced_Business");
			break;
		case 20:
			name = res.getString("colInvoiced_Business1");
			break;
		case 21:
			name = res.getString("colAmount");
			break;
		case 22:
			name = res.getString("colCurrency");
			break;
		case 23:
			name = res.getString("colCustomerOwned");
			break;
		case 24:
			name = res.getString("colCustomerRelated");
			break;
		case 25:
			name = res.getString("colSize");
			break;
		case 26:
			name = res.getString("colSizeDescr");
			break;
		case 27:
			name = res.getString("colQuality");
			break;
		case 28:
			name = res.getString("colWorkstation");
			break;
		case 29:
			name = res.getString("colStockroom");
			break;
		case 30:
			name = res.getString("colInvoicenr");
			break;
		case 31:
			name = res.getString("colCostCenterCode");
			break;
		case 32:
			name = res.getString("colCostCenterDesc");
			break;		
		case 33:
			name = res.getString("colOrigin");
			break;
		case 34:
			name = res.getString("colCreationSystemUserId");
			break;
		case 35:
			name = res.getString("colCreationTimestamp");
			break;
		default:
			name = "";
		}
		return name;
	}

	/**
	 * Columns 0 and 11 are java.sql.Date, 17 and 35 Timestamp, 18 and 21 Double, and 23 and 24
	 * Boolean. 1, 3 and 30 are Long and 10, 12–14 Integer. Every other index is typed String.
	 */
	public Class getColumnClass(int columnIndex)  {
		Class columnClass;
		switch (columnIndex) {
		case 0:
			columnClass = Date.class;
			break;
		case 1:
			columnClass = Long.class;
			break;
		case 3:
			columnClass = Long.class;
			break;
		case 10:
			columnClass = Integer.class;
			break;
		case 11:
			columnClass = Date.class;
			break;	
		case 12:
			columnClass = Integer.class;
			break;				
		case 13:
			columnClass = Integer.class;
			break;	
		case 14:
			columnClass = Integer.class;
			break;			
		case 17:
			columnClass = Timestamp.class;
			break;			
		case 18:
			columnClass = Double.class;
			break;	
		case 21:
			columnClass = Double.class;
			break;
		case 23:
			columnClass = Boolean.class;
			break;		
		case 24:
			columnClass = Boolean.class;
			break;		
		case 30:
			columnClass = Long.class;
			break;			
		case 35:
			columnClass = Timestamp.class;
			break;			
		default:
			columnClass = String.class;
		}
		return columnClass;
	}

	public String getColumnProperty(int columnIndex) {
		// Returns null for every column; no property name is exposed.
		return null;
	}
	
	/**
	 * Only column 3 (the colWearer_ header) can be hidden. For example, a model built with tab 2
	 * hides it, and any other tab number shows all 36 columns.
	 */
	@Override
	public boolean isColumnSuposeToShow(final int columnIndex) {
		if (columnIndex == 3) {
			return tabNumber != 2;
		}
		return true;
	}
}

/*
 * Displays label queue entries for garments in a read-only table of 27 columns. They cover
 * printer, station, label type and layout, customer and wearer, quantity, user and timestamps,
 * status, invoicing, amount and price, cost center, reason code and a customer-owned flag. Cell
 * values are not computed here: getValueAt hands each row, a LabelQueueDTO or a PrintQueue, to a
 * LabelQueueTableRowHelper built with the current language. Within this class the tab number given
 * at construction only affects which columns are shown.
 */
package obvatia.models.applicationaccess;

import obvatia.bl.applicationaccess.LabelQueueTableRowHelper;
import obvatia.bl.applicationaccess.PrintQueue;
import obvatia.dto.LabelQueueDTO;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

/**
 * Table model for the label queue, the garment section.
 */
public class LabelQueueGarmentTableModel extends ABSPOTableModel {

	private transient ABSResourceBundle res = ABSResourceBundle.getBundle("LabelQueue_Res");
	/**
	 * Built once per model with the language current at construction, then used for every cell.
	 */
	private LabelQueueTableRowHelper tableRowHelper;

	/**
	 * Read only by isColumnSuposeToShow; the no-argument constructor sets 0.
	 */
	private int tabNumber;

	public LabelQueueGarmentTableModel() {
		this(0);
	}

	public LabelQueueGarmentTableModel(int tabNumber) {
		this.tabNumber = tabNumber;
		tableRowHelper = new LabelQueueTableRowHelper(ABSSettings.getCurrentLanguage());
	}

	@Override
	public Object getValueAt(int row, int col) {
		// Rows may mix both kinds; anything that is not a LabelQueueDTO is cast to PrintQueue, so
		// a row of any other type throws ClassCastException.
		if (getObjectAt(row) instanceof LabelQueueDTO) {
			LabelQueueDTO dtoPQ = (LabelQueueDTO) getObjectAt(row);
			return tableRowHelper.getValueAtColumn(dtoPQ, col);
		}
		else {
			PrintQueue pq = (PrintQueue) getObjectAt(row);
			return tableRowHelper.getValueAtColumn(pq, col);
		}
		

	}

	/**
	 * Ignores edits, matching isCellEditable returning false for every cell.
	 */
	@Override
	public void setValueAt(Object value, int row, int col) {

	}

	@Override
	public boolean isCellEditable(int row, int col) {
		return false;
	}

	@Override
	public int getColumnCount() {
		return 27;
	}

	@Override
	public String getColumnName(int col) {
		switch (col) {
		case 0:
			return res.getString("colPrinter");
		case 1:
			return res.getString("colPrinter_Description");
		case 2:
			return res.getString("colTime_Stamp");
		case 3:
			return res.getString("colStation");
		case 4:
			return res.getString("colLabel_Type");
		case 5:
			return res.getString("colLayout");
		case 6:
			return res.getString("colLayout_Description");
		case 7:
			return res.getString("colCustomer");
		case 8:
			return res.getString("colCustomer_Name");
		case 9:
			return res.getString("colID_Code");
		case 10:
			return res.getString("colWearer");
		case 11:
			return res.getString("colWearer_Name");
		case 12:
			return res.getString("colQuantity");
		case 13:
			return res.getString("colSystem_User_ID");
		case 14:
			return res.getString("colTimestamp");
		case 15:
			return res.getString("lblDate");
		case 16:
			return res.getString("lblStatus");
		case 17:
			return res.getString("lblInvoiced_Business");
		case 18:
			return res.getString("lblInvoiced_Business1");
		case 19:
			return res.getString("lblAmount");
		case 20:
			return res.getString("lblPrice");
		case 21:
			return res.getString("lblInvoice");
		case 22:
			return res.getString("colCostCenterCode");
		case 23:
			return res.getString("colCostCenterDesc");
		case 24:
			return res.getString("colReasonCodeCode");
		case 25:
			return res.getString("colReasonCodeDesc");
		case 26:
			return res.getString("colCustomerOwned");
		default:
			return "";
		}
	}

	@Override
	public Class getColumnClass(int col) {
		switch (col) {
		case 0:
			return String.class;
		case 1:
			return String.class;
		case 2:
			return Timestamp.class;
		case 3:
			return Integer.class;
		case 4:
			return String.class;
		case 5:
			return String.class;
		case 6:
			return String.class;
		case 7:
			return Long.class;
		case 8:
			return String.class;
		case 9:
			return String.class;
		case 10:
			return Long.class;
		case 11:
			return String.class;
		case 12:
			return Integer.class;
		case 13:
			return String.class;
		case 14:
			return Timestamp.class;
		case 15:
			return Date.class;
		case 16:
			return String.class;
		case 17:
			return String.class;
		case 18:
			return String.class;
		case 19:
			return Double.class;
		case 20:
			return Double.class;
		case 21:
			return Long.class;
		case 22:
			return String.class;
		case 23:
			return String.class;
		case 24:
			return String.class;
		case 25:
			return String.class;
		case 26:
			return Boolean.class;
		default:
			return String.class;
		}
	}

	/**
	 * Returns a property name for the columns that have one. Columns 2, 9, 13, 14 and 15 return
	 * null, as does every column from 16 to 26 through the default branch.
	 */
	@Override
	public String getColumnProperty(int col) {
		switch (col) {
		case 0:
			return "labelPrinterCode";
		case 1:
			return "labelPrinterDescription";
		case 2:
			return null;
		case 3:
			return "stationNumber";
		case 4:
			return "labelType";
		case 5:
			return "labelLayoutCode";
		case 6:
			return "labelLayoutDescription";
		case 7:
			return "customerNumber";
		case 8:
			return "customerName";
		case 9:
			return null;
		case 10:
			return "wearerNumber";
		case 11:
			return "wearerName";
		case 12:
			return "quantity";
		case 13:
			return null;
		case 14:
			return null;
		case 15:
			return null;
		default:
			return null;
		}
	}
	
	@Override
	public boolean isColumnSuposeToShow(int columnIndex) {
		// Columns 11 and 12, wearer name and quantity, are hidden only on tab 2, and every other
		// column shows on every tab. Example: a model built with tabNumber 2 shows 25 of its 27
		// columns.
		if (columnIndex == 11 || columnIndex == 12)
			return tabNumber != 2;
		else
			return true;
	}

}

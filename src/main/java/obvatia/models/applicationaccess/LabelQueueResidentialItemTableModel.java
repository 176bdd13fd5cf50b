/*
 * Shows residential print-queue items as a 20-column table that cannot be edited. Each cell is
 * fetched by casting the row to DTOPrintQueueResidentialItem and asking
 * LabelQueueResidentialItemTableRowHelper for the value at that column index. This class only
 * supplies headers from the LabelQueue_Res bundle, column classes and property names. The helper,
 * the three switches and the count of 20 have to agree on every index.
 */
package obvatia.models.applicationaccess;

import obvatia.bl.applicationaccess.LabelQueueResidentialItemTableRowHelper;
import obvatia.dto.DTOPrintQueueResidentialItem;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

public class LabelQueueResidentialItemTableModel extends ABSPOTableModel {
	private transient ABSResourceBundle res = ABSResourceBundle
			.getBundle("LabelQueue_Res");
	/**
	 * Used by every getValueAt call; it holds the index-to-field mapping that the switches below
	 * describe.
	 */
	private LabelQueueResidentialItemTableRowHelper tableRowHelper = new LabelQueueResidentialItemTableRowHelper();

	@Override
	public Object getValueAt(int row, int col) {
		// A row of any other type fails this cast with a ClassCastException.
		DTOPrintQueueResidentialItem pqri = (DTOPrintQueueResidentialItem) this
				.getObjectAt(row);

		return tableRowHelper.getValueAtColumn(pqri, col);
	}

	/**
	 * Left empty, so any value handed to the model is dropped; together with isCellEditable
	 * returning false, the rows stay as they were loaded.
	 */
	@Override
	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
	}

	@Override
	public boolean isCellEditable(int row, int col) {
		return false;
	}

	@Override
	public int getColumnCount() {
		// Must equal the highest index handled below plus one: indices 0 to 19.
		return 20;
	}

	@Override
	public String getColumnName(int col) {
		// Any index outside 0 to 19 returns this empty header.
		String columnName = "";
		switch (col) {
		case 0: // 0 COLUMN_LABELPRINTERCODE"
			columnName = res.getString("colPrinter");
			break;
		case 1: // 1 COLUMN_LABELPRINTERDESCRIPTION"
			columnName = res.getString("colPrinter_Description");
			break;
		case 2: // 2 COLUMN_TIMESTAMP"
			// Uses the key colTime_Stamp, while column 13 uses colTimestamp, so the two timestamp
			// columns can carry different headers.
			columnName = res.getString("colTime_Stamp");
			break;
		case 3: // 3 COLUMN_STATIONNUMBER"
			columnName = res.getString("colStation");
			break;

		case 4: // 4 COLUMN_LABELLAYOUTCODE"
			columnName = res.getString("colLayout");
			break;
		case 5: // 5 COLUMN_LABELLAYOUTDESCRIPTION"
			columnName = res.getString("colLayout_Description");
			break;
		case 6: // 6 COLUMN_CUSTOMERNUMBER"
			columnName = res.getString("colCustomer");
			break;
		case 7: // 7 COLUMN_COSTUMERNAME"
			columnName = res.getString("colCustomer_Name");
			break;
		case 8: // 8 COLUMN_IDCODE"
			columnName = res.getString("colID_Code");
			break;
		case 9: // 9 COLUMN_CLIENTNUMBER"
			columnName = res.getString("colClient");
			break;
		case 10: // 10 COLUMN_CLIENTNAME"
			columnName = res.getString("colClient_Name");
			break;

		case 11: // 11 COLUMN_QUANTITY"
			columnName = res.getString("colQuantity");
			break;
		case 12: // 12 COLUMN_SYSTEMUSER"
			columnName = res.getString("colSystem_User_ID");
			break;
		case 13: // 13 COLUMN_TIMESTAMP"
			columnName = res.getString("colTimestamp");
			break;
		case 14: // 14 COLUMN_DATE"
			columnName = res.getString("lblDate");
			break;

		case 15: // 15 COLUMN_INVOICEDBYEMPLOYEE"
			columnName = res.getString("lblInvoiced_Business");
			break;
		case 16: // 16 COLUMN_INVOICINGTIMESTAMP"
			columnName = res.getString("lblInvoiced_Business1");
			break;
		case 17: // 17 COLUMN_AMOUNT"
			columnName = res.getString("lblAmount");
			break;
		case 18: // 18 COLUMN_TOTALPRICE"
			columnName = res.getString("lblPrice");
			break;
		case 19: // 19 COLUMN_INVOICTOCULTOMER"
			columnName = res.getString("lblInvoice");

			break;

		}

		return columnName;
	}

	@Override
	public Class getColumnClass(int col) {
		// Columns without a case stay String: the printer and layout fields, customer and client
		// names, ID code, system user and the two invoicing columns 15 and 16.
		Class columnClass = String.class;
		switch (col) {
		case 2:// "TimeStamp",
			columnClass = Timestamp.class;
			break;
		case 3:// "Station Number",

			// Station number is declared Integer, while the number columns 6, 9 and 19 are
			// declared Long; the value the helper returns for each column is expected to be of the
			// declared class.
			columnClass = Integer.class;
			break;
		case 6:// "Customer Number",
			columnClass = Long.class;
			break;
		case 9:// "Client Number",
			columnClass = Long.class;
			break;

		case 11:// "Quantity",
			columnClass = Integer.class;
			break;
		case 13:// "Time Stamp",
			columnClass = Timestamp.class;
			break;
		case 14:// "Date",
			// This is java.sql.Date, as imported above, so the column holds a date without a time
			// of day.
			columnClass = Date.class;
			break;
		case 17:// Amount
			columnClass = Double.class;
			break;

		case 18:// Total price
			columnClass = Double.class;
			break;
		case 19:// Invoice
			columnClass = Long.class;
			break;
		}

		return columnClass;
	}

	@Override
	public String getColumnProperty(int col) {
		// Ten of the twenty columns get a property name; the two timestamps, ID code, system user,
		// date and the invoicing and price columns 15 to 19 return null.
		String property = null;
		switch (col) {
		case 0: // 0 COLUMN_LABELPRINTERCODE"
			property = "labelPrinterCode";
			break;
		case 1: // 1 COLUMN_LABELPRINTERDESCRIPTION"
			property = "labelPrinterDescription";
			break;
		case 2: // 2 COLUMN_TIMESTAMP"
			property = null;
			break;
		case 3: // 3 COLUMN_STATIONNUMBER"
			property = "stationNumber";
			break;

		case 4: // 4 COLUMN_LABELLAYOUTCODE"
			property = "labelLayoutCode";
			break;
		case 5: // 5 COLUMN_LABELLAYOUTDESCRIPTION"
			property = "labelLayoutDescription";
			break;
		case 6: // 6 COLUMN_CUSTOMERNUMBER"
			property = "customerNumber";
			break;
		case 7: // 7COLUMN_COSTUMERNAME"
			property = "customerName";
			break;
		case 8: // 8 COLUMN_IDCODE"
			property = null;
			break;
		case 9: // 9 COLUMN_CLIENTNUMBER"
			property = "clientNumber";
			break;
		case 10: // 10COLUMN_CLIENTNAME"
			property = "clientName";
			break;
		case 11: // 11 COLUMN_QUANTITY"
			property = "quantity";
			break;
		case 12: // 12COLUMN_SYSTEMUSER"
			property = null;
			break;

		case 13: // 13COLUMN_TIMESTAMP"
			property = null;
			break;
		case 14: // 14COLUMN_DATE"
			property = null;
			break;
		case 15: // 15 COLUMN_INVOICEDBYEMPLOYEE"
			property = null;
			break;
		case 16: // 16 COLUMN_INVOICINGTIMESTAMP"
			property = null;
			break;
		case 17: // 17 COLUMN_AMOUNT"
			property = null;
			break;
		case 18: // 18 COLUMN_TOTALPRICE"
			property = null;
			break;
		case 19: // 19 COLUMN_INVOICTOCULTOMER"
			property = null;
			break;

		}

		return property;
	}

}

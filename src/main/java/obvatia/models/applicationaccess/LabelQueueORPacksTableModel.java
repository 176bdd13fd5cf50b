/*
 * Adapts LabelQueueDTO rows to a Swing table of 16 columns, building on
 * LabelQueueGarmentTableModel. Cell values are not worked out here: getValueAt casts the row
 * object and hands it, with the column index, to LabelQueueORPacksTabelRowHelper. The header text,
 * column class and property name for each index come from the switches in this class. The same
 * index must mean the same field in the helper and in all three switches, so adding or moving a
 * column means changing them together.
 */
package obvatia.models.applicationaccess;

import obvatia.bl.applicationaccess.LabelQueueORPacksTabelRowHelper;
import obvatia.dto.LabelQueueDTO;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class LabelQueueORPacksTableModel extends LabelQueueGarmentTableModel {
	/**
	 * Header texts are looked up by key in the LabelQueue_Res bundle, and the field is marked
	 * transient so it is not serialized with the model.
	 */
	private transient ABSResourceBundle res = ABSResourceBundle
			.getBundle("LabelQueue_Res");
	/**
	 * One helper per model; it maps each column index of a row to the value shown in that cell.
	 */
	private LabelQueueORPacksTabelRowHelper tableRowHelper = new LabelQueueORPacksTabelRowHelper();

	@Override
	public int getColumnCount() {
		// Fixed count, so the table asks about indices 0 to 15.
		return 16;
	}

	@Override
	public Object getValueAt(int row, int col) {

		// The row object must be a LabelQueueDTO; any other type fails this cast with a
		// ClassCastException.
		LabelQueueDTO labelQueue = (LabelQueueDTO) this.getObjectAt(row);

		return tableRowHelper.getValueAtColumn(labelQueue, col);
	}

	@Override
	public String getColumnName(int col) {
		// Any index without a case keeps this empty header.
		String columnName = "";
		switch (col) {
		case 0: // 0 COLUMN_LABELPRINTERCODE"
			columnName = res.getString("colPrinter");
			break;
		case 1: // 1 COLUMN_LABELPRINTERDESCRIPTION"
			columnName = res.getString("colPrinter_Description");
			break;
		case 2: // 2 COLUMN_STATIONNUMBER"
			columnName = res.getString("colStation");
			break;
		case 3: // 3 COLUMN_LABELTYPE"
			columnName = res.getString("colLabel_Type");
			break;
		case 4: // 4 COLUMN_LABELLAYOUTCODE"
			columnName = res.getString("colLayout");
			break;
		case 5: // 5 COLUMN_LABELLAYOUTDESCRIPTION"
			columnName = res.getString("colLayout_Description");
			break;
		case 6: // 6 COLUMN_IDCODE
			columnName = res.getString("colID_Code");
			break;
		case 7: // 7 COLUMN_QUANTITY"
			columnName = res.getString("colQuantity");
			break;
		case 8: // 8 COLUMN_SYSTEMUSER
			columnName = res.getString("colSystem_User_ID");
			break;
		case 9: // 9 COLUMN_TIMESTAMP
			columnName = res.getString("colTimestamp");
			break;

		case 10:// 10 COLUMN_STATUS
			columnName = res.getString("lblStatus");
			break;
		case 11:// 11COLUMN_INVOICEDBYEMPLOYEE
			columnName = res.getString("lblInvoiced_Business");
			break;
		case 12:// 12 COLUMN_INVOICINGTIMESTAMP
			columnName = res.getString("lblInvoiced_Business1");
			break;

		case 13: // 13 COLUMN_AMOUNT
			columnName = res.getString("lblAmount");
			break;

		case 14: // 14 COLUMN_TOTALPRICE
			columnName = res.getString("lblPrice");
			break;
		case 15:// 15 COLUMN_INVOICTOCULTOMER
			columnName = res.getString("lblInvoice");
			break;
		case 16:// 16 COLUMN_COSTCENTERCODE
			columnName = res.getString("colCostCenterCode");
			break;

		case 17:// 17 COLUMN_COSTCENTERDESCRIPTION
			columnName = res.getString("colCostCenterDesc");
			break;

		}

		return columnName;
	}

	@Override
	public Class getColumnClass(int col) {

		// String is the default; only quantity, timestamp and the money columns 13 to 15 get other
		// classes, which a JTable uses to choose a renderer.
		Class columnClass = String.class;
		switch (col) {

		case 7:// 7 COLUMN_QUANTITY
			columnClass = Integer.class;
			break;
		case 9: // 9 COLUMN_TIMESTAMP
			columnClass = Timestamp.class;
			break;
		case 13: // 13 COLUMN_AMOUNT
			columnClass = Double.class;
			break;
		case 14: // 14 COLUMN_TOTALPRICE
			columnClass = Double.class;
			break;
		case 15:// 15 COLUMN_INVOICTOCULTOMER
			columnClass = Double.class;
			break;
		}

		return columnClass;
	}

	@Override
	public String getColumnProperty(int columnIndex) {

		// Only columns 0 to 5 and 7 get a property name; every other index, including 6, returns
		// null.
		String corp = null;
		switch (columnIndex) {

		case 0:
			corp = "labelPrinterCode";
			break;
		case 1:
			corp = "labelPrinterDescription";
			break;
		case 2:
			corp = "stationNumber";
			break;
		case 3:
			corp = "labelType";
			break;
		case 4:
			corp = "labelLayoutCode";
			break;
		case 5:
			corp = "labelLayoutDescription";
			break;
		case 7:
			corp = "quantity";
			break;
		}
		return corp;
	}
}

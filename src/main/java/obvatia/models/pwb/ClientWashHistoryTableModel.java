/*
 * Presents a client's delivery notes as an eighteen-column, read-only history table, reading each
 * cell from the note and its batch, route, packing note and linked correction note. Whether the
 * server has the RESIDENTDELNOTE module is read once when the model is built; that flag both hides
 * the residential-note column and blanks its values, so the two stay consistent.
 */
package obvatia.models.pwb;

import obvatia.bl.ABSModules;
import obvatia.bl.pwb.ClientDeliveryNote;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSNumberUtils;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

public class ClientWashHistoryTableModel extends ABSPOTableModel {

	ABSResourceBundle res = ABSResourceBundle.getBundle("Client_Res");

	/**
	 * Queried from the app server once per instance; module changes after construction are not
	 * seen by this model.
	 */
	private boolean hasRESIDENTDELNOTE = ProxyAppServer.getInstance().hasModule(ABSModules.RESIDENTDELNOTE);

	@Override
	public Object getValueAt(int row, int col) {
		// Each row object must be a ClientDeliveryNote; the cast throws ClassCastException
		// otherwise.
		ClientDeliveryNote cdn = (ClientDeliveryNote) this.getObjectAt(row);

		return switch (col) {
			case 0x0 -> cdn.getNoteNumber();
			case 0x1 -> cdn.getBatch().getYear();
			case 0x2 -> cdn.getBatch().getWeek();
			case 0x3 -> cdn.getBatch().getBatchNumber();
			case 0x4 -> cdn.getCreationDate();
			case 0x5 -> cdn.getClosingDate();
			case 0x6 -> cdn.getDeliveryDate();
			case 0x7 -> cdn.getRoomNumber();
			// A note without a route gives a null cell; otherwise the int route number is boxed to
			// match the Integer column class.
			case 0x8 -> cdn.getRoute() == null ? null : Integer.valueOf(cdn.getRoute().getRouteNumber());
			case 0x9 -> cdn.getStopNumber();
			case 0xa -> cdn.getOrigin();
			// Net weight is gross minus tare, rounded to six decimals so that binary rounding
			// error in the subtraction is not displayed: a gross of 12.5 and a tare of 2.3 show as
			// 10.2.
			case 0xb -> ABSNumberUtils.round(cdn.getGrossWeight() - cdn.getTareWeight(), 6);
			case 0xc -> cdn.getStartInscan();
			case 0xd -> cdn.getStartOutscan();
			case 0xe -> cdn.getSequenceNumber();
			case 0xf -> cdn.getInvoiceNumbers();
			// The packing note number appears only when the module is present and the note has a
			// packing note; otherwise the cell is null.
			case 0x10 ->
				this.hasRESIDENTDELNOTE && cdn.getPackingNote() != null
						? Long.valueOf(cdn.getPackingNote().getNoteNumber()) : null;
			// Null when no correction delivery note is linked, else that note's number boxed as
			// Long.
			case 0x11 ->
				cdn.getCorrectionClientDelNote() == null ? null
						: Long.valueOf(cdn.getCorrectionClientDelNote().getNoteNumber());
			default -> null;
		};

	}

	@Override
	public boolean isCellEditable(int row, int col) {
		// Every cell is read-only, whatever the row or column.
		return false;
	}

	@Override
	public int getColumnCount() {
		return 0x12;
	}

	@Override
	public String getColumnName(int col) {

		return switch (col) {
			case 0x0 -> res.getString("Note_Number");
			case 0x1 -> res.getString("Year");
			case 0x2 -> res.getString("Week");
			case 0x3 -> res.getString("Batch_Number");
			case 0x4 -> res.getString("Creation_Date");
			case 0x5 -> res.getString("Date_Completed");
			case 0x6 -> res.getString("Delivery_Date");
			case 0x7 -> res.getString("Room_Number");
			case 0x8 -> res.getString("Route_Number");
			case 0x9 -> res.getString("Stop_Number");
			case 0xa -> res.getString("Origin");
			case 0xb -> res.getString("Weight");
			case 0xc -> res.getString("Start_Inscan");
			case 0xd -> res.getString("Start_Outscan");
			case 0xe -> res.getString("Sequence_Number");
			case 0xf -> res.getString("Invoice_Number");
			case 0x10 -> res.getString("Residential_Note_Number");
			case 0x11 -> res.getString("Correction_For_Note");
			default -> "";
		};
	}

	@Override
	public Class getColumnClass(int col) {
		return switch (col) {
			case 0x0 -> Long.class;
			case 0x1 -> Integer.class;
			case 0x2 -> Integer.class;
			case 0x3 -> Long.class;
			case 0x4 -> Timestamp.class;
			case 0x5 -> Timestamp.class;
			case 0x6 -> Date.class;
			case 0x7 -> String.class;
			case 0x8 -> Integer.class;
			case 0x9 -> Integer.class;
			// The origin column reports the class nested in ClientDeliveryNotesTableModel, so
			// JTable looks up its renderer by that class rather than by the value's own type.
			case 0xa -> ClientDeliveryNotesTableModel.CDNOriginRBBtnGroupModel.class;
			case 0xb -> Double.class;
			case 0xc -> Timestamp.class;
			case 0xd -> Timestamp.class;
			case 0xe -> Integer.class;
			case 0xf -> String.class;
			case 0x10 -> Long.class;
			case 0x11 -> Long.class;
			default -> String.class;
		};
	}

	@Override
	public boolean isColumnSuposeToShow(int columnIndex) {
		// Only the residential-note column is conditional; every other column is always shown,
		// without consulting the base class.
		if (columnIndex == 0x10) {
			return this.hasRESIDENTDELNOTE;
		}

		return true;
	}

}

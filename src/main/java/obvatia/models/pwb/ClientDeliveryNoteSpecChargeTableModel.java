/*
 * Shows a delivery note's special charges as a 10-column table: code and description from the
 * linked SpecialCharge, quantity, unit price, a computed amount, price on the delivery note, user,
 * timestamp, and invoice number and date through the charge's invoice line. Quantity (column 2) is
 * the only editable cell, and only while the charge has no invoice line; setValueAt writes it
 * straight onto the row's ClientDeliveryNoteSpecCharge. Header text comes from a resource bundle,
 * and getColumnProperty returns null for every column.
 */
package obvatia.models.pwb;

import obvatia.bl.billing.SpecialCharge;
import obvatia.bl.pwb.ClientDeliveryNoteSpecCharge;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class ClientDeliveryNoteSpecChargeTableModel extends ABSPOTableModel {

	/**
	 * Source of header text for getColumnName.
	 */
	ABSResourceBundle res = ABSResourceBundle.getBundle("MaintainClientDeliveryNotes_Res");

	public Object getValueAt(int row, int col) {
		ClientDeliveryNoteSpecCharge noteCharge = (ClientDeliveryNoteSpecCharge) getObjectAt(row);
		// The special charge may be missing; columns 0 and 1 then show null while the other
		// columns still read from the note charge.
		SpecialCharge sc = noteCharge.getSpecialCharge();

		switch (col) {
		case 0:
			return sc == null ? null : sc.getCode();
		case 1:
			// The description is taken in the language ABSSettings reports at the moment the cell
			// is read.
			return sc == null ? null : sc.getDescription(ABSSettings.getCurrentLanguage());
		case 2:
			return noteCharge.getQuantity();
		case 3:
			return noteCharge.getPrice();
		case 4:
			// The amount is recomputed on each read, never stored: a price of 12.5 and a quantity
			// of 4 give 50.0.
			return noteCharge.getPrice() * noteCharge.getQuantity();
		case 5:
			return noteCharge.getPriceOnDelNote();
		case 6:
			return ProxyAppServer.getInstance().getSysUserName(noteCharge.getSystemUserID());
		case 7:
			return noteCharge.getTimestamp();
		case 8:
			// Only the invoice line is null-checked; once it exists, its invoice header is read
			// directly for both the number and the date.
			return noteCharge.getInvoiceLine() != null ? noteCharge.getInvoiceLine().getInvoiceHeader().getInvoiceNumber() : null;
		case 9:
			return noteCharge.getInvoiceLine() != null ? noteCharge.getInvoiceLine().getInvoiceHeader().getInvoiceDate() : null;
		default:
			return null;
		}
	}

	/**
	 * Only column 2 is written back; values for any other column are ignored. The Integer cast
	 * matches the class getColumnClass gives column 2.
	 */
	public void setValueAt(Object value, int row, int col) {
		ClientDeliveryNoteSpecCharge noteCharge = (ClientDeliveryNoteSpecCharge) getObjectAt(row);
		switch (col) {
		case 2:
			noteCharge.setQuantity((Integer) value);
			break;
		}
	}

	public boolean isCellEditable(int row, int col) {
		ClientDeliveryNoteSpecCharge noteCharge = (ClientDeliveryNoteSpecCharge) getObjectAt(row);
		// A charge that already has an invoice line returns false even for column 2, which locks
		// its quantity.
		return col == 2 && noteCharge.getInvoiceLine() == null;
	}

	public int getColumnCount() {
		return 10;
	}

	public String getColumnName(int col) {
		switch (col) {
		case 0:
			return res.getString("colCDNSpecChargeCode");
		case 1:
			return res.getString("colCDNSpecChargeDesc");
		case 2:
			return res.getString("colCDNSpecChargeQuantity");
		case 3:
			return res.getString("colCDNSpecChargePrice");
		case 4:
			return res.getString("colCDNSpecChargeAmount");
		case 5:
			return res.getString("colCDNSpecChargePriceOnDelNote");
		case 6:
			return res.getString("colSystem_User");
		case 7:
			return res.getString("colTimestamp");
		case 8:
			return res.getString("colCDNSpecChargeInvoiceNumber");
		case 9:
			return res.getString("colCDNSpecChargeInvoiceDate");
		}
		return "";
	}

	public Class getColumnClass(int col) {
		switch (col) {
		case 0:
			return String.class;
		case 1:
			return String.class;
		case 2:
			return Integer.class;
		case 3:
			return java.lang.Double.class;
		case 4:
			return java.lang.Double.class;
		case 5:
			return java.lang.Double.class;
		case 6:
			return String.class;
		case 7:
			return java.sql.Timestamp.class;
		case 8:
			return java.lang.Long.class;
		case 9:
			return java.sql.Date.class;
		default:
			return String.class;
		}
	}

	public String getColumnProperty(int col) {
		return null;
	}
}

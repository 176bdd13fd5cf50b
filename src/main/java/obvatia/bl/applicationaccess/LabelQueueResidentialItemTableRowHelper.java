/*
 * Maps a residential print-queue DTO row and a column index to the value for that table cell, one
 * switch case per filled column.
 */
package obvatia.bl.applicationaccess;

import obvatia.dto.DTOPrintQueueResidentialItem;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.IPOTableRowHelper;

/**
 * Cell values of the residential label queue, one row per DTOPrintQueueResidentialItem.
 */
public class LabelQueueResidentialItemTableRowHelper implements IPOTableRowHelper {

	/** Columns as LabelQueueResidentialItemTableModel declares them; the client columns stay empty, since the row does not carry the client. */
	@Override
	public Object getValueAtColumn(Object row, int col) {
		// Any row that is not a DTOPrintQueueResidentialItem, null included, yields null rather
		// than a ClassCastException.
		if (!(row instanceof DTOPrintQueueResidentialItem)) {
			return null;
		}
		DTOPrintQueueResidentialItem pq = (DTOPrintQueueResidentialItem) row;
		switch (col) {
			case 0: return pq.getLabelPrinterCode();
			case 1: return pq.getLabelPrinterDesc();
			case 2: return pq.getCreationDate();
			case 3: return pq.getStationNr();
			case 4: return pq.getLabelLayoutCode();
			case 5: return pq.getLabelLayoutDesc();
			case 6: return pq.getCustNr();
			case 7: return pq.getCustName();
			case 8: return pq.getUniqueItemPrimaryID();
			case 11: return pq.getQuantity();
			// The stored system user ID is turned into a user name through the ProxyAppServer
			// singleton on each call for this cell.
			case 12: return ProxyAppServer.getInstance().getSysUserName(pq.getSystemUserID());
			case 13: return pq.getTimestamp();
			// Repeats the creation date as a java.sql.Date built from the same milliseconds; a
			// null date stays null.
			case 14: return pq.getCreationDate() == null ? null : new java.sql.Date(pq.getCreationDate().getTime());
			// A missing invoiced business unit code or description becomes an empty string instead
			// of null.
			case 15: return pq.getInvoicedBUCode() == null ? "" : pq.getInvoicedBUCode();
			case 16: return pq.getInvoicedBUDesc() == null ? "" : pq.getInvoicedBUDesc();
			case 17: return pq.getAmount();
			case 18: return pq.getPrice();
			case 19: return pq.getInvoiceNr();
			// Unlisted indexes, such as 9, 10, anything above 19 and negatives, give null.
			default: return null;
		}
	}
}

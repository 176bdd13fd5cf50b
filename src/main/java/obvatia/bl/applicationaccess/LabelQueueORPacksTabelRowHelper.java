/*
 * Maps a LabelQueueDTO and a column index from 0 to 17 to the value shown in that table cell,
 * translating label type and status codes through the LabelQueue_Res bundle and user IDs through
 * ProxyAppServer. Indexes outside that range return null.
 */
package obvatia.bl.applicationaccess;

import obvatia.dto.LabelQueueDTO;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSResourceBundle;

public class LabelQueueORPacksTabelRowHelper {
	/**
	 * Marking the bundle transient keeps it out of serialised state.
	 */
	private final transient ABSResourceBundle res = ABSResourceBundle.getBundle("LabelQueue_Res");

	public Object getValueAtColumn(Object obj, int col) {
		LabelQueueDTO dtoPQ2 = (LabelQueueDTO) obj;
		String res_s = null;
		switch (col) {
		case 0:
			return dtoPQ2.getLabelPrinterCode();
		case 1:
			return dtoPQ2.getLabelPrinterDesc();
		case 2:
			return dtoPQ2.getStationNr();
		case 3:
			// Label types other than 1 and 2 leave res_s null, so the cell value is null.
			switch (dtoPQ2.getLabelType()) {
			case 1:
				res_s = res.getString("Code");
				break;
			case 2:
				res_s = res.getString("Name");
				break;
			}
			return res_s;
		case 4:
			return dtoPQ2.getLabelLayoutCode();
		case 5:
			return dtoPQ2.getLabelLayoutDesc();
		case 6:
			return dtoPQ2.getUniqueItemPrimaryID();
		case 7:
			return dtoPQ2.getQuantity();
		case 8:
			// Calls the application server proxy each time a value in this column is read.
			return ProxyAppServer.getInstance().getSysUserName(dtoPQ2.getSystemUserID());
		case 9:
			return dtoPQ2.getTimestamp();
		case 10:
			switch (dtoPQ2.getStatus()) {
			case 0:
				return res.getString("ToBeCharged");
			case 1:
				return res.getString("FreeofCharge");
			case 2:
				return res.getString("CancelledCharge");
			}
			// an unknown status falls through to the invoiced business unit code
		case 11:
			if (dtoPQ2.getInvoicedBUCode() != null) {
				return dtoPQ2.getInvoicedBUCode();
			} else {
				return "";
			}
		case 12:
			if (dtoPQ2.getInvoicedBUDesc() != null) {
				return dtoPQ2.getInvoicedBUDesc();
			} else {
				return "";
			}
		case 13:
			// Amount and price must be non-null, since doubleValue is called on them directly.
			return dtoPQ2.getAmount().doubleValue();
		case 14:
			return dtoPQ2.getPrice().doubleValue();
		case 15:
			return dtoPQ2.getInvoiceNr();
		case 16:
			return dtoPQ2.getCostCenterCode();
		case 17:
			return dtoPQ2.getCostCenterDesc();
		}
		return null;
	}
}

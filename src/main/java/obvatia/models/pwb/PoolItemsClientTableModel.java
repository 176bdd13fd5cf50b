/*
 * Presents DTOUniqueItemClientPool objects, one per row, as fifteen columns: the item's primary
 * ID, code and description pairs for product, size, finishing method, status and stay, the last
 * delivery date and note number, and the last editing user with a timestamp. getColumnName,
 * getColumnClass and getValueAt share one index order, and getColumnCount must equal the highest
 * case plus one.
 */
package obvatia.models.pwb;

import obvatia.dto.customer.DTOUniqueItemClientPool;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class PoolItemsClientTableModel extends ABSPOTableModel {

	private ABSResourceBundle res = ABSResourceBundle.getBundle("Client_Res");

	public int getColumnCount() {
		return 15;
	}

	public String getColumnName(int col) {
		switch (col) {
			case 0 :
				return res.getString("colIDCode");
			case 1 :
				return res.getString("colProduct");
			case 2 :
				return res.getString("colProductDescription");
			case 3 :
				return res.getString("colSizeDefinition");
			case 4 :
				return res.getString("colSizeDefinitionDescription");
			case 5 :
				return res.getString("colFinishingMethod");
			case 6 :
				return res.getString("colFinishingMethodDescription");
			case 7 :
				return res.getString("colStatusCode");
			case 8 :
				return res.getString("colStatusDescription");
			case 9 :
				return res.getString("colStayCode");
			case 10 :
				return res.getString("colStayDescription");
			case 11 :
				// Columns 11 and 12 take their headers from label keys rather than column keys,
				// but from the same Client_Res bundle.
				return res.getString("lblLastDeliveryDate");
			case 12 :
				return res.getString("lblLastDeliveryNoteNumber");
			case 13 :
				return res.getString("colUniqueItemClientPoolUsername");
			case 14 :
				return res.getString("colUniqueItemClientPoolTimestamp");
			default :
				return "";
		}
	}

	public Object getValueAt(int row, int col) {
		DTOUniqueItemClientPool dto = (DTOUniqueItemClientPool) getObjectAt(row);
		switch (col) {
			case 0 :
				return dto.getUiPrimaryID();
			case 1 :
				// Columns 1 to 10 read through the related product, size, finishing method, status
				// and stay objects without a null check, so each of them must be set on the DTO
				// for its cells to render.
				return dto.getProduct().getCode();
			case 2 :
				return dto.getProduct().getDescription();
			case 3 :
				return dto.getSize().getCode();
			case 4 :
				return dto.getSize().getDescription();
			case 5 :
				return dto.getFinishingMethod().getCode();
			case 6 :
				return dto.getFinishingMethod().getDescription();
			case 7 :
				return dto.getStatus().getCode();
			case 8 :
				return dto.getStatus().getDescription();
			case 9 :
				return dto.getStay().getCode();
			case 10 :
				return dto.getStay().getDescription();
			case 11 :
				return dto.getLastDeliveryDate();
			case 12 :
				// A note number of zero or below is shown as an empty cell: 0 gives null, while
				// 4711 gives Long 4711, matching the Long class of column 12.
				return dto.getLastDeliveryNoteNumber() > 0L ? Long.valueOf(dto.getLastDeliveryNoteNumber()) : null;
			case 13 :
				// The user name is looked up on the application server from the stored user ID on
				// every read of this cell.
				return ProxyAppServer.getInstance().getSysUserName(dto.getSystemUserID());
			case 14 :
				return dto.getTimestamp();
			default :
				return "";
		}
	}

	public Class getColumnClass(int col) {
		switch (col) {
			case 0 :
				return String.class;
			case 1 :
				return String.class;
			case 2 :
				return String.class;
			case 3 :
				return String.class;
			case 4 :
				return String.class;
			case 5 :
				return String.class;
			case 6 :
				return String.class;
			case 7 :
				return String.class;
			case 8 :
				return String.class;
			case 9 :
				return String.class;
			case 10 :
				return String.class;
			case 11 :
				return java.sql.Date.class;
			case 12 :
				return Long.class;
			case 13 :
				return String.class;
			case 14 :
				return java.sql.Timestamp.class;
			default :
				return String.class;
		}
	}

	@Override
	public String getColumnProperty(int col) {
		return null;
	}
}

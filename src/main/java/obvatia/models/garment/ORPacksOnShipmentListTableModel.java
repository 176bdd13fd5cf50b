/*
 * Fifteen-column view of DTOShipmentListLineORPack rows. It covers the primary ID, product, size,
 * finishing method, sterile flag, status, stay, deposit location, system user and timestamp.
 * Status and stay each appear twice: the description in columns 6 and 7 and the code in columns 13
 * and 14. The header bundle is loaded lazily on the first getColumnName call, and the user name is
 * fetched through ProxyAppServer on every read of column 11.
 */
package obvatia.models.garment;

import obvatia.dto.garment.DTOShipmentListLineORPack;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

/** Table model for OR packs on a shipment list */
public class ORPacksOnShipmentListTableModel extends ABSPOTableModel {

	/**
	 * Stays null until the first getColumnName call; it is protected so subclasses can share it.
	 */
	protected ABSResourceBundle res;

	public ORPacksOnShipmentListTableModel() {
		super();
	}

	public int getColumnCount() {
		return 15;
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		// The nested getters below use product, size definition, finishing method, status and stay
		// without null checks, so each must be present or the read throws NullPointerException.
		DTOShipmentListLineORPack dto = (DTOShipmentListLineORPack) getObjectAt(rowIndex);
		Object obj = null;
		switch (columnIndex) {
			case 0:
				obj = dto.getPrimaryID();
				break;
			case 1:
				obj = dto.getProduct().getCode();
				break;
			case 2:
				obj = dto.getProduct().getDescription();
				break;
			case 3:
				obj = dto.getSizeDefinition().getCode();
				break;
			case 4:
				obj = dto.getFinishingMethod().getCode();
				break;
			case 5:
				obj = dto.isSterile();
				break;
			case 6:
				obj = dto.getStatus().getDescription();
				break;
			case 7:
				obj = dto.getStay().getDescription();
				break;
			case 8:
				obj = dto.getDepositStockLocation();
				break;
			case 9:
				obj = dto.getSizeDefinition().getDescription();
				break;
			case 10:
				obj = dto.getFinishingMethod().getDescription();
				break;
			case 11:
				// Each read of this cell makes one app-server call to turn the user ID into a
				// name.
				obj = ProxyAppServer.getInstance().getSysUserName(dto.getSystemUserID());
				break;
			case 12:
				obj = dto.getTimestamp();
				break;
			case 13:
				obj = dto.getStatus().getCode();
				break;
			case 14:
				obj = dto.getStay().getCode();
				break;
		}
		return obj;
	}

	public String getColumnName(int col) {
		String name = "";
		// Loads the header bundle on the first call and reuses it afterwards.
		if (res == null)
			res = ABSResourceBundle.getBundle("ShipmentListStatusControl_Res");
		switch (col) {
			case 0:
				name = res.getString("lblPrimaryID");
				break;
			case 1:
				name = res.getString("lblProductCode");
				break;
			case 2:
				name = res.getString("lblDescription");
				break;
			case 3:
				name = res.getString("lblSize");
				break;
			case 4:
				name = res.getString("lblFinMethod");
				break;
			case 5:
				name = res.getString("lblSterile");
				break;
			case 6:
				name = res.getString("lblStatusDesc");
				break;
			case 7:
				name = res.getString("lblStayDesc");
				break;
			case 8:
				name = res.getString("lblDepositLocation");
				break;
			case 9:
				name = res.getString("lblSizeDescr");
				break;
			case 10:
				name = res.getString("lblFinMethodDescr");
				break;
			case 11:
				name = res.getString("lblSystemUser");
				break;
			case 12:
				name = res.getString("lblTimestamp");
				break;
			case 13:
				name = res.getString("lblStatusCode");
				break;
			case 14:
				name = res.getString("lblStayCode");
				break;
		}
		return name;
	}

	public Class getColumnClass(int columnIndex) {
		Class cls = null;
		switch (columnIndex) {
			case 0:
			case 1:
			case 2:
			case 3:
			case 4:
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
			case 11:
			case 13:
			case 14:
			// Every column except 12 (Timestamp) and 5 (Boolean, the sterile flag) is String, and
			// so is any unlisted index.
			default:
				cls = String.class;
				break;
			case 12:
				cls = Timestamp.class;
				break;
			case 5:
				cls = Boolean.class;
				break;
		}
		return cls;
	}
}

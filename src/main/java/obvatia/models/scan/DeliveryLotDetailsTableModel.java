/*
 * Shows the details of a delivery load in 17 columns, one DeliveryLoadDetail per row. Wearer,
 * product, size and finishing method values are reached through the detail's wearer inventory,
 * quantities and sort data are read from the detail itself, and the system user name is resolved
 * through the application server proxy. Headers, classes and values use the same column indexes,
 * so a column change must touch all three switches and getColumnCount.
 */
package obvatia.models.scan;

import obvatia.bl.scan.DeliveryLoadDetail;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class DeliveryLotDetailsTableModel extends ABSPOTableModel {

	/**
	 * Loaded once in the constructor; getColumnName uses it without a null check.
	 */
	private ABSResourceBundle  res;
	
	public DeliveryLotDetailsTableModel(){
		this.res = ABSResourceBundle.getBundle("DeliveryLotDetails_Res");
	}
	
	public int getColumnCount() {
		return 17;
	}

	public String getColumnName( int col ) {		
		String string;
		switch ( col ) {
			case 0: string = res.getString("lblWearerName"); break;
			case 1: string = res.getString("lblProduct"); break;
			case 2: string = res.getString("lblProductDesc"); break;
			case 3: string = res.getString("lblSize"); break;
			case 4: string = res.getString("lblFinMethod"); break;
			case 5: string = res.getString("lblToDeliverQty"); break;
			case 6: string = res.getString("lblSortString"); break;
			case 7: string = res.getString("lblSortPos"); break;
			case 8: string = res.getString("lblAvailableQty"); break;
			case 9: string = res.getString("lblScannedPers"); break;
			case 10: string = res.getString("lblScannedPool"); break;
			case 11: string = res.getString("lblWearerNumber"); break;
			case 12: string = res.getString("lblWearerFirstName"); break;
			case 13: string = res.getString("lblSizeDesc"); break;
			case 14: string = res.getString("lblFinMethodDesc"); break;
			case 15: string = res.getString("lblSystemUser"); break;
			case 16: string = res.getString("lblTimestamp"); break;
			default: string=""; break;
		}
		return string;
	}

	/**
	 * Returns null for every column.
	 */
	public String getColumnProperty( int col ) {
		return null;
	}
	
	/**
	 * Quantity and sort position columns are Integer, the wearer number is Long and the timestamp
	 * is Timestamp; indexes outside 0 to 16 report Integer.
	 */
	public Class<?> getColumnClass( int col ) {
		switch ( col ) {
			case 0: return String.class;
			case 1: return String.class;
			case 2: return String.class;
			case 3: return String.class;
			case 4: return String.class;
			case 5: return Integer.class;
			case 6: return String.class;
			case 7: return Integer.class;
			case 8: return Integer.class;
			case 9: return Integer.class;
			case 10: return Integer.class;
			case 11: return Long.class;
			case 12: return String.class;
			case 13: return String.class;
			case 14: return String.class;
			case 15: return String.class;
			case 16: return Timestamp.class;
			default: return Integer.class;
		}
	}

	public Object getValueAt( int row, int col ) {
		DeliveryLoadDetail dld = (DeliveryLoadDetail)this.getObjectAt(row);
		// Starts as null so that a column outside 0 to 16 gives null.
		Object o = null;
		switch (col) {
		// Columns 0, 11 and 12 all walk wearer inventory, then employment, then wearer, so each
		// detail needs that full chain set.
		case 0: o = dld.getWearerInventory().getWearerEmployment().getWearer().getFullName(); break;
		case 1: o = dld.getWearerInventory().getProduct().getCode(); break;
		case 2: o = dld.getWearerInventory().getProduct().getDescription(); break;
		case 3: o = dld.getWearerInventory().getSizeDefinition().getCode(); break;
		case 4: o = dld.getWearerInventory().getFinishingMethod().getCode(); break;
		case 5: o = dld.getToDeliveryQty(); break;
		case 6: o = dld.getSortString(); break;
		case 7: o = dld.getSortPosition(); break;
		case 8: o = dld.getPersonalizedAvailableQty(); break;
		case 9: o = dld.getScannedPersonalized(); break;
		case 10: o = dld.getScannedPool(); break;
		case 11: o = dld.getWearerInventory().getWearerEmployment().getWearer().getWearerNumber(); break;
		case 12: o = dld.getWearerInventory().getWearerEmployment().getWearer().getFirstName(); break;
		case 13: o = dld.getWearerInventory().getSizeDefinition().getDescription(); break;
		case 14: o = dld.getWearerInventory().getFinishingMethod().getDescription(); break;
		// The user ID is turned into a name through the application server proxy every time this
		// cell is read.
		case 15: o = ProxyAppServer.getInstance().getSysUserName(dld.getSystemUserID()); break;
		case 16: o = dld.getTimestamp(); break;
		}
		return o;
	}
}

/*
 * Shows ContainersPerStop rows in ten columns. It walks from each record to its stop, the stop's
 * route control and route, to get route number, description, driving date and stop number,
 * followed by the record's own sticker count, remark, transport article code and description,
 * system user and timestamp. Any null link along these chains makes the cell null instead of
 * throwing.
 */
package obvatia.models.customer;

import obvatia.bl.DescriptionObject;
import obvatia.bl.delivery.ContainersPerStop;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

public class ContainersPerStopTableModel extends ABSPOTableModel {
	
	/** locale specific strings */	
	private ABSResourceBundle res = ABSResourceBundle
		.getBundle("StandardDelivery_Res");
		
	public ContainersPerStopTableModel() {
		
	}
	
	// -----------------------------------------------------------------------
	// TableModel method overrides
	// -----------------------------------------------------------------------
	public int getColumnCount() {
		return 10;
	}
	
	/**
	 * @return localized name of the column
	 */
	public String getColumnName(int col) {
		switch (col) {
			case 0: return res.getString("lblRouteNumber");
			case 1: return res.getString("lblRouteDescription");
			case 2: return res.getString("lblDrivingDate1");
			case 3: return res.getString("StopNumber");
			case 4:	return res.getString("lblNumberStickers");
			case 5: return res.getString("lblRemark");
			case 6: return res.getString("lblTransportArticle_Text");
			case 7: return res.getString("Transport_Article1");			
			case 8:	return res.getString("System_User1");
			case 9: return res.getString("lblTimestamp1");
			
		}
		// Indexes outside 0 to 9 have no header.
		return null;
	}

	/**
	 * @param col	column index
	 * @return		cell value, or null if part of the data is missing
	 */
	public Object getValueAt(int row, int col) {		
		// Each row is assumed to be a ContainersPerStop.
		final ContainersPerStop cps = (ContainersPerStop) this.getObjectAt(row);
		Object value = null;
		// The try covers every case, so a null stop, route control, route or transport article
		// turns the cell into null.
		try {
			switch (col) {
				case 0: {
					value = cps.getStop().getRouteControl().getRoute().getRouteNumber();
					break;
				}
				case 1: {
					value = cps.getStop().getRouteControl().getRoute().getDescription();
					break;
				}
				case 2: {
					value = cps.getStop().getRouteControl().getDrivingDate();
					break;
				}
				case 3: {
					value = cps.getStop().getStopNumber();
					break;
				}
				case 4: {
					value = cps.getNumberStickers();
					break;
				}
				case 5: {
					// A null remark is shown as an empty string, not as null.
					value = cps.getRemark() != null ? cps.getRemark() : "";
					break;
				}
				case 6: {
					value = cps.getTransportArticle().getCode();
					break;
				}
				case 7: {
					// The article description is looked up for the current language; if none
					// exists for that language the cell shows an empty string.
					final DescriptionObject dObj = cps.getTransportArticle().getDescription(
							ABSSettings.getCurrentLanguage()); 
					value = dObj != null ? dObj.getDescription() : "";
					break;
				}
				case 8: {
					// Resolves the stored system user ID to a user name through the application
					// server.
					value = ProxyAppServer.getInstance().getSysUserName(
							cps.getSystemUserID());
					break;
				}
				case 9: {
					value = cps.getTimestamp();
					break;					
				}
			}
			
			return value;
			
		} catch (NullPointerException npe) {
			return null;
		}
	}
	
	/* (non-Javadoc)
	 * @see obvatia.swing.table.ABSPOTableModel#getColumnClass(int)
	 */
	public Class getColumnClass(int col) {
		switch (col) {
		case 0 : return Integer.class;
		case 1 : return String.class;
		// The driving date column is java.sql.Date, while column 9 is a Timestamp.
		case 2 : return  Date.class;
		case 3 : return Integer.class;
		// The sticker count column is declared as Long.
		case 4 : return Long.class;
		case 5 : return String.class;
		case 6 : return String.class;
		case 7 : return String.class;
		case 8 : return String.class;
		case 9 : return Timestamp.class;
		}
		// Unknown columns are treated as String.
		return String.class;
	}
}

/*
 * Lists the unique items of a sterilization run in three columns: primary ID, timestamp and system
 * user name. Headers come from the SterilizationRunStatusControl_Res bundle.
 */
package obvatia.models.ors;

import obvatia.bl.ors.UniqueItemsPerSterilizationRun;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;
import java.util.ArrayList;

public class CleanRoomUniqueItemsTableModel extends ABSPOTableModel {
	
	ABSResourceBundle res = ABSResourceBundle.getBundle("SterilizationRunStatusControl_Res");

	
	public CleanRoomUniqueItemsTableModel(ArrayList arrayList) {
		super(arrayList);
	}
	
	public CleanRoomUniqueItemsTableModel() {
		super();
	}

	public int getColumnCount() {
		return 3;
	}
	
	public String getColumnName(int index) {
		switch(index) {
			case 0:return res.getString("PrimaryID");
			case 1:return res.getString("Timestamp");
			case 2:return res.getString("SystemUser");
			default:return "";
		}
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		UniqueItemsPerSterilizationRun uisr = (UniqueItemsPerSterilizationRun)getObjectAt(rowIndex);
		switch(columnIndex) {
			case 0:return uisr.getUniqueItem().getPrimaryID();
			case 1:return uisr.getTimestamp();
			// The user name is fetched through ProxyAppServer.getInstance() on every read of this
			// cell, with no caching in this model, so N visible rows cost N lookups.
			case 2:return ProxyAppServer.getInstance().getSysUserName(uisr.getSystemUserID());
			default:return "";
		}
	}
	
	public Class getColumnClass(int col) {
		switch(col) {
			case 0:return String.class;
			// Matches getTimestamp, so the timestamp column is rendered as a Timestamp.
			case 1:return Timestamp.class;
			case 2:return String.class;
			default:return String.class;
		}
	}

}

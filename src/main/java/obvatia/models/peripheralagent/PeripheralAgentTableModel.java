/*
 * Swing table model that shows one PeripheralAgent per row in nine columns: code, description,
 * plant code and name, host name, port, connection timeout, system user name and timestamp.
 * Headers come from the bundle loaded in the constructor. getValueAt, getColumnName and
 * getColumnClass all switch on the same column index, so adding a column needs a matching case in
 * each of them and in getColumnCount.
 */
package obvatia.models.peripheralagent;

import obvatia.bl.peripheralagent.PeripheralAgent;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class PeripheralAgentTableModel extends ABSPOTableModel {
	public static final String CODE = "Code";
	public static final String DESCRIPTION = "Description";
	public static final String PLANT_CODE = "PlantCode";
	public static final String PLANT_NAME = "PlantName";
	public static final String HOSTNAME = "HostName";
	public static final String HTTPPORTNUMBER = "HttpPortNumber";

	private transient ABSResourceBundle res;

	public PeripheralAgentTableModel() {
		super();
		res= ABSResourceBundle.getBundle("PeripheralAgent_Res"); //$NON-NLS-1$
	}

	@Override
	public int getColumnCount (){
		// Must match the cases 0 to 8 used by getValueAt and getColumnName.
		return 9;
	}

	@Override
	public Object getValueAt(int row, int col){
		PeripheralAgent pa = (PeripheralAgent) getObjectAt(row);
		switch (col){
		case 0:
			return pa.getCode();
		case 1:
			return pa.getDescription();
		case 2:
			// The plant is read without a null check, so every agent shown here needs a plant set.
			return pa.getPlant().getCode();
		case 3:
			return pa.getPlant().getName();
		case 4:
			return pa.getHostName();
		case 5:
			int httpPortNumber = pa.getPortNumber();
			// A port of zero or below gives an empty cell rather than "0"; for example, 8080 is
			// returned as the text "8080".
			if(httpPortNumber>0) {
				return String.valueOf(httpPortNumber);
			} else {
				return null;
			}
		case 6:
			return pa.getConnectionTimeout();
		case 7:
			// The stored system user ID is turned into a display name by the app server proxy each
			// time the cell is read.
			return ProxyAppServer.getInstance().getSysUserName(pa.getSystemUserID());
		case 8:
			return pa.getTimestamp();
		default:
			return null;
		}
	}
	@Override
	public String getColumnName(int col){
		String s;
		switch (col){
		case 0:
			s=res.getString("lblCode");
			break;
		case 1:
			s=res.getString("lblDescription");
			break;
		case 2:
			s=res.getString("lblPlantCode");
			break;
		case 3:
			s=res.getString("lblPlantName");
			break;
		case 4:
			s=res.getString("lblHostName");
			break;
		case 5:
			s=res.getString("lblPortNumber");
			break;
		case 6:
			s=res.getString("lblTimeout");
			break;
		case 7:
			s=res.getString("lblSystemUser");
			break;	
		case 8:
			s=res.getString("lblTimestamp");
			break;
		default:
			s="";
			break;
		}
		return s;
	}
	@Override
	public Class<?> getColumnClass(int col) {
		// Timeout and timestamp get their own classes so the table can render and sort them by
		// type; the port stays String because getValueAt returns it as text.
		if (col==6) return Integer.class;
		if (col==8) return Timestamp.class;
		return String.class;
	}

	@Override
	public String getColumnProperty(int col){
		// Columns 0 to 6 map to a property name; the system user, the timestamp and any other
		// index give null.
		String p=null;
		switch(col){
		case 0: p="code";
		break;
		case 1: p="description";
		break;
		case 2: p="plantCode";
		break;
		case 3: p="plantName";
		break;
		case 4: p="hostName";
		break;
		case 5: p="portNumber";
		break;
		case 6: p="timeout";
		break;
		}
		return p;
	}
}

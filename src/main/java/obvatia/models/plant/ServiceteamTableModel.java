/*
 * Lists a plant's service teams in five columns: code, description, sort address, system user name
 * and timestamp, with headers from the Plant_Res bundle. The base child-table model hands each
 * row's child object to getValueAtColumn, which casts it to a service team.
 */
package obvatia.models.plant;

import obvatia.bl.IPOChild;
import obvatia.bl.plant.ServiceTeam;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

/**
 * Service team table model for plant.
 * 
 */
public class ServiceteamTableModel extends ABSPOChildTableModel {
	
	ABSResourceBundle res;
	
	public ServiceteamTableModel() {
		 res = ABSResourceBundle.getBundle("Plant_Res"); 
	}

	@Override
	public int getColumnCount() {
		return 5;
	}

	@Override
	public String getColumnName(int col) {
		
		// The constructor sets the bundle, and this reloads it only if res is null at this point.
		if (res == null) {
			res = ABSResourceBundle.getBundle("Plant_Res");
		}
		
		switch (col) {
		case 0 : return res.getString("lblCode_Serviceteam");
		case 1 : return res.getString("lblDescription_Serviceteam");	
		case 2 : return res.getString("lblSort_Address_Serviceteam");
		case 3 : return res.getString("lblSystem_user_Serviceteam");
		case 4 : return res.getString("lblTimestamp");	
		default: return null;
		}
	}

	@Override
	protected Object getValueAtColumn(IPOChild poChild, int col) {
		ServiceTeam serviceTeam = (ServiceTeam) poChild;
		
		// Any NullPointerException while reading a column, such as from a missing related value,
		// becomes a null cell.
		try {
			switch (col) {
			case 0: return serviceTeam.getCode();
			case 1: return serviceTeam.getDescription();
			case 2: return serviceTeam.getSortAddress();
			case 3: return ProxyAppServer.getInstance().getSysUserName(serviceTeam.getSystemUserID());
			case 4: return serviceTeam.getTimestamp();
			}
		} catch(NullPointerException npe) {
			return null;
		}
		return null;
	}

}

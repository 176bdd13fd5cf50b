/*
 * Maps WorkstationPLCConfig child rows to eight columns: relay number, business unit and depot
 * descriptions, sound file name, business unit and depot codes, system user name and timestamp.
 * Headers come from the "StockroomShipping_Res" bundle. getValueAtColumn overrides the base-class
 * hook that turns one child object into one cell value.
 */
package obvatia.models.applicationaccess;

import obvatia.bl.IPOChild;
import obvatia.bl.applicationaccess.WorkstationPLCConfig;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

public class WorkstationPLCRelaisTableModel extends ABSPOChildTableModel {

	 /**
	  * Marked transient, so it is left out if the model is serialized.
	  */
	 private transient ABSResourceBundle res = ABSResourceBundle.getBundle("StockroomShipping_Res");
	
	public int getColumnCount() {
	
		return 8;
	}

	public String getColumnName(int col) {
		// Columns outside 0 to 7 return a null header.
		String name = null;
		switch (col) {
		case 0:
			name = res.getString("colRelay_Number");
			break;
		case 1:
			name = res.getString("colBusinessUnit");
			break;
		case 2:
			name = res.getString("colDepot");
			break;
		case 3:
			name = res.getString("colSound");
			break;
		case 4:
			name = res.getString("colBusinessUnit_Code");
			break;
		case 5:
			name = res.getString("colDepot_Code");
			break;
		case 6:
			name = res.getString("colSystem_user");
			break;
		case 7:
			name = res.getString("colTimestamp");
			break;
		}
		return name;

	}
	@Override
	protected Object getValueAtColumn(IPOChild poChild, int col) {
		Object value = null;
		// A child of any other type raises ClassCastException here, outside the try block.
		WorkstationPLCConfig wsPLC  = (WorkstationPLCConfig) poChild;

		// Any NullPointerException from the getters or the proxy call leaves value null, so the
		// cell renders empty instead of failing.
		try {
			switch (col) {
			case 0:
				value = wsPLC.getRelaisNumber();
				break;
			case 1:
				 // When no business unit or depot is set, both its description column and its code
				 // column show an empty string.
				 value = (wsPLC.getBusinessUnit()!=null?wsPLC.getBusinessUnit().getDescription():"");
				break;
			case 2:
				value = (wsPLC.getDepot()!=null?wsPLC.getDepot().getDescription():"");
				break;
			case 3:
				value = (wsPLC.getSound()!=null?wsPLC.getSound().getFileName():"");
				break;
			case 4:
				 value = (wsPLC.getBusinessUnit()!=null?wsPLC.getBusinessUnit().getCode():"");
				break;
			case 5:
				value = (wsPLC.getDepot()!=null?wsPLC.getDepot().getCode():"");
				break;
			case 6:
				value = ProxyAppServer.getInstance().getSysUserName(wsPLC.getSystemUserID());
				break;
			case 7:
				value = wsPLC.getTimestamp();
				break;
		
			}
		} catch (NullPointerException e) {
			;//do not add anything when null pointer is fired
		}
		return value;
	}

}

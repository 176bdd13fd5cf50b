/*
 * Presents the general user instructions attached to a customer as six read-only columns of an
 * ABSPOChildTableModel: code, description in the current language, start date, end date, system
 * user name and timestamp. Each child row is cast to GeneralUserInstructionPerCust, and the column
 * index picks which getter supplies the cell. Headings come from the CustomerUserInstruction_Res
 * bundle, and any column index outside 0 to 5 yields a null heading, class and value.
 */
package obvatia.models.applicationaccess;

import obvatia.bl.IPOChild;
import obvatia.bl.applicationaccess.GeneralUserInstructionPerCust;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

public class GeneralUserInstructionsPerCustTableModel extends ABSPOChildTableModel {

	/**
	 * Loaded when the model is constructed; getColumnName loads it again if it has become null.
	 */
	ABSResourceBundle res = ABSResourceBundle.getBundle("CustomerUserInstruction_Res");

	@Override
	public int getColumnCount() {
		return 6;
	}

	@Override
	public String getColumnName(int col) {
		if (res == null)
			res = ABSResourceBundle.getBundle("CustomerUserInstruction_Res");

		switch (col) {
		case 0:
			return res.getString("Code");
		case 1:
			return res.getString("Description");
		case 2:
			return res.getString("Start_Date");
		case 3:
			return res.getString("End_Date");
		case 4:
			return res.getString("System_User");
		case 5:
			return res.getString("Timestamp");
		default:
			return null;
		}
	}

	@Override
	public Class getColumnClass(int col) {
		switch (col) {
		case 0:
			return String.class;
		case 1:
			return String.class;
		case 2:
			return Date.class;
		case 3:
			return Date.class;
		case 4:
			return String.class;
		case 5:
			return Timestamp.class;
		default:
			return null;
		}
	}

	@Override
	public Object getValueAtColumn(IPOChild po, int col) {
		// Every child handed to this model must be a GeneralUserInstructionPerCust, or the cast
		// throws ClassCastException.
		GeneralUserInstructionPerCust guipc = (GeneralUserInstructionPerCust) po;

		switch (col) {
		case 0:
			return guipc.getCode();
		case 1:
			// A missing description for the current language is shown as an empty
			// cell.
			if (guipc.getDescription(ABSSettings.getCurrentLanguage()) == null)
				return "";
			return guipc.getDescription(ABSSettings.getCurrentLanguage()).getDescription();
		case 2:
			return guipc.getDateActive();
		case 3:
			return guipc.getDateInactive();
		case 4:
			// The stored user ID is turned into a display name through the app server proxy on
			// every call for this column.
			return ProxyAppServer.getInstance().getSysUserName(guipc.getSystemUserID());
		case 5:
			return guipc.getTimestamp();
		default:
			return null;
		}
	}

}

package obvatia.models.billing;

import obvatia.bl.IPOChild;
import obvatia.bl.billing.PlantInvoiceFrequency;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

@SuppressWarnings("unchecked")
public class PlantInvoiceFrequencyTableModel extends ABSPOChildTableModel{
	
	ABSResourceBundle res;
	//true if the customer has invoice per activity set; shows the columns after the timestamp
	boolean hasInvoicePerActivity = false;

	/**
	 * With this constructor the invoice-per-activity flag stays false, so only columns 0 to 3 are
	 * shown.
	 */
	public PlantInvoiceFrequencyTableModel() {
	}
	
	public PlantInvoiceFrequencyTableModel(boolean hasInvoicePerActivity){
		this.hasInvoicePerActivity = hasInvoicePerActivity;
	}

	public int getColumnCount() {
		return 6;
	}
	
	/**
	 * Columns 4 and 5 depend on the invoice-per-activity flag; columns 0 to 3 are always shown.
	 */
	public boolean isColumnSuposeToShow(int col){
		if (col > 3)
			return hasInvoicePerActivity;
		else
			return true;
	}

	public String getColumnName(int col) {

		// The bundle is loaded on first use and then reused for later header lookups.
		if (res == null)
			res = ABSResourceBundle.getBundle("PlantInvoiceSettings_Res");
		String string;
		switch (col) {
		case 0:
			string = res.getString("lblNumber");
			break;
		case 1:
			string = res.getString("lblDescription");
			break;
		case 2:
			string = res.getString("lblSystem_User");
			break;
		case 3:
			string = res.getString("lblTimestamp");
			break;
		case 4:
			string = res.getString("lblCorrection_Text");
			break;
		case 5:
			string = res.getString("lblKeepHistInvDataPeriods_Text");
			break;
		default:
			string = null;
		}
		return string;
	}
	
	public Class getColumnClass(int col){
		Class c;
		switch(col){
		case 1:
			c = String.class;
			break;
		case 0:
			c = Integer.class;
			break;
		case 2:
			c = String.class;
			break;
		case 3:
			c = Timestamp.class;
			break;
		case 4:
			c = Date.class;
			break;
		case 5:
			c = Integer.class;
			break;
		default:
			c = null;
		}
		return c;
	}
	
	/**
	 * Returns the po variable on column selected.
	 * @param po - the object of the row
	 * @param col - what column of the object
	 * @return value of that object and column
	 */
	public Object getValueAtColumn(IPOChild po, int col){
		PlantInvoiceFrequency pif = (PlantInvoiceFrequency) po;
		switch(col){
		case 0:
			// The ordering here must stay in step with getColumnName and getColumnClass, which use
			// the same column indexes.
			return pif.getInvoiceFrequency().getInvoiceFrequencyNumber();
		case 1:
			// A missing frequency or missing description for the current language shows as an
			// empty string instead of failing the render.
			try{
				return pif.getInvoiceFrequency().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
			}catch(NullPointerException npe){
				return "";
			}
		case 2:
			return ProxyAppServer.getInstance().getSysUserName(pif.getSystemUserID());
		case 3:
			return pif.getTimestamp();
		case 4:
			return pif.getCorrectionDate();
		case 5:
			return pif.getKeepHistInvDataPeriods(); 

		default: return null;
		}
	}
	
	/**
	 * Uses the row index as ID.
	 * @param row - the row where we read the ID
	 * @return the row index
	 */
	public long getRowID(int row){
		// The row index is the ID, so it only identifies a row while the row order stays
		// unchanged.
		return row;
	}
	
	

}

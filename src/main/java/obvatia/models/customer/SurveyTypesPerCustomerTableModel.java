/*
 * Shows a customer's survey types as a nine-column table, one CustomerSurveyType child object per
 * row. Headers come from the Customer_Res bundle and cell values from getValueAtColumn.
 * getColumnClass gives the type of the interval, date and timestamp columns. A column index must
 * mean the same field in all three methods.
 */
package obvatia.models.customer;

import obvatia.bl.IPOChild;
import obvatia.bl.customer.CustomerSurveyType;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

public class SurveyTypesPerCustomerTableModel  extends ABSPOChildTableModel {

	ABSResourceBundle res		= ABSResourceBundle.getBundle("Customer_Res");

	
	public int getColumnCount() {
		return 9;
	}

	
	public String getColumnName(int col) {
		 // If the field is ever null, the bundle is loaded again so that headers can still be
		 // resolved.
		 if(res == null){
			 res = ABSResourceBundle.getBundle("Customer_Res");
		 }
		switch (col) {
		
	
		case 0:
			return res.getString("lblCode");
		case 1:
			return res.getString("lblDescription");
		case 2:
			return res.getString("lblContactPerson");
		case 3:
			return res.getString("lblEmployee");
		case 4:
			return res.getString("lblSurveyInterval");
		case 5:
			return res.getString("lblNextSurveyDate");
		case 6:
			return res.getString("lblLastSurveyDate");
		case 7:
			return res.getString("lblSystem_user");
		case 8:
			return res.getString("lblTimestamp");
		}
		
		// Any index outside 0 to 8 gets a null header.
		return null;
	
	
	}
	
	protected Object getValueAtColumn(IPOChild poChild, int col) {
		CustomerSurveyType cc = (CustomerSurveyType)poChild;
		// If the survey type, contact person or employee is missing, the chained getter throws
		// NullPointerException. It is caught here, and the cell shows null instead of the
		// exception propagating.
		try {
			switch (col) {
		
			case 0:
				return cc.getSurveyType().getCode();
			case 1:
				return cc.getSurveyType().getDescription();
			case 2:
				return cc.getContactPerson().getName();
			case 3:
				return cc.getEmployee().getName();
			case 4:
				return cc.getSurveyInterval();
			case 5:
				return cc.getNextSurveyDate();
			case 6:
				return cc.getLastSurveyDate();
			case 7:
				// The record holds only a user id, so the app server proxy turns it into a display
				// name.
				return ProxyAppServer.getInstance().getSysUserName(cc.getSystemUserID());
			case 8:
				return cc.getTimestamp();
						
			}
		} catch (NullPointerException npe) {
			return null;
		}
		return null;
	}
	
	public Class getColumnClass(int columnIndex) {
		switch (columnIndex) {
	
		case 4 : 
			return Integer.class;
		case 5 :
			return Date.class;
		case 6 :
			return Date.class;
		case 8 :
			return Timestamp.class;	
				 
		}
		// Columns 0 to 3 and 7 fall through to String. Column 7 holds the resolved user name.
		return String.class;

	}

	
}

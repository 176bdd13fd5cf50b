/*
 * Shows the change history of master agreements as a 27-column table whose cells are never
 * editable, reading each row as a MasterAgreement_History from the ABSPOTableModel base.
 * getValueAt, getColumnName and getColumnClass switch on the same index, so they and
 * getColumnCount must change together. Linked objects such as the user group, customer link,
 * address and country are split into separate columns, and when one of them is absent its columns
 * show an empty string instead of null. Column labels come from the MasterAgreementHistory_Res
 * bundle.
 */
package obvatia.models.customer;

import obvatia.bl.customer.MasterAgreement_History;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class MasterAgreementHistoryTableModel extends ABSPOTableModel
{
	private static final long serialVersionUID = 1L;
	ABSResourceBundle res = ABSResourceBundle.getBundle("MasterAgreementHistory_Res");


	@Override
	public Object getValueAt(int row, int col)
	{
		MasterAgreement_History masterAgreementHistory = (MasterAgreement_History)getObjectAt(row);
		switch (col)
		{
		case 0:	return masterAgreementHistory.getTransactionNumber();
		case 1:	return masterAgreementHistory.getTimestamp();
		// Turns the stored system user ID into a user name through the application server each
		// time the cell is read.
		case 2: return ProxyAppServer.getInstance().getSysUserName(masterAgreementHistory.getSystemUserID() );
		
		// A history entry without a transaction type shows an empty string.
		case 3: if(masterAgreementHistory.getTransactionType()!= null){
			// The description in the current language is used only when it is non-null and its
			// String.valueOf text is not empty; otherwise the factory description is shown. For
			// example, a type with no text for the current language falls back to its factory
			// description.
			if(masterAgreementHistory.getTransactionType().getDescription(ABSSettings.getCurrentLanguage()) != null && 
					"".equals(String.valueOf(masterAgreementHistory.getTransactionType().getDescription(ABSSettings.getCurrentLanguage())))==false){
				return masterAgreementHistory.getTransactionType().getDescription(ABSSettings.getCurrentLanguage());
			}else{
				return masterAgreementHistory.getTransactionType().getFactoryDescription();	
			}
			}else{
				return "";
			}
			
		case 4: return masterAgreementHistory.getCode();
		case 5: return masterAgreementHistory.getDescription();
		// Columns 6 to 15 each check their linked object first; when the user group, customer
		// link, address or country is null, the cell shows an empty string.
		case 6: 
				return masterAgreementHistory.getUserGroup()!=null?masterAgreementHistory.getUserGroup().getGroupName():"";
		case 7: 
				return masterAgreementHistory.getUserGroup()!=null?masterAgreementHistory.getUserGroup().getDescription():"";
		case 8: 
				return masterAgreementHistory.getCustomerLink()!=null?masterAgreementHistory.getCustomerLink().getCustomerNumber():"";
		case 9: 
				return masterAgreementHistory.getCustomerLink()!=null?masterAgreementHistory.getCustomerLink().getName():"";
		case 10: return masterAgreementHistory.getOwner();
		case 11: return masterAgreementHistory.getAddress()!=null?masterAgreementHistory.getAddress().getStreet():"";
		case 12: return masterAgreementHistory.getAddress()!=null?masterAgreementHistory.getAddress().getZipCode():"";
		case 13: return masterAgreementHistory.getAddress()!=null?masterAgreementHistory.getAddress().getCity():"";
		case 14: return masterAgreementHistory.getCountry()!=null?masterAgreementHistory.getCountry().getCode():"";
		case 15: return masterAgreementHistory.getCountry()!=null?masterAgreementHistory.getCountry().getDescription():"";
		// Columns 16 to 26, like 10, return the getter's result unchanged, so a null field gives a
		// null cell.
		case 16: return masterAgreementHistory.getPhoneNumber();
		case 17: return masterAgreementHistory.getEmail();
		case 18: return masterAgreementHistory.getSignDate();
		case 19: return masterAgreementHistory.getStartDate();
		case 20: return masterAgreementHistory.getEndDate();
		case 21: return masterAgreementHistory.getRenegotiationDate();
		case 22: return masterAgreementHistory.getDuration();
		case 23: return masterAgreementHistory.getTermOfNotice();
		case 24: return masterAgreementHistory.getTerminationDate();
		case 25: return masterAgreementHistory.getAutExtensionPeriod();
		case 26: return masterAgreementHistory.getRemark();
		default: return null;
		}
	}

	@Override
	public void setValueAt(Object value, int row, int col)
	{
		//not implemented, read only table
	}

	@Override
	public boolean isCellEditable(int row, int col)
	{
		// Every cell is read-only, whatever the row or column.
		return false;
	}


	@Override
	public int getColumnCount() 
	{
		// Must stay equal to the number of cases, 0 to 26, in getValueAt, getColumnName and
		// getColumnClass.
		return 27;
	}

	@Override
	public String getColumnName(int col)
	{
		switch (col)
		{
		case 0:	return res.getString("colTransactionNumber");
		case 1:	return res.getString("colDateTime");
		case 2: return res.getString("colUsername");
		case 3: return res.getString("colTransactionTypeDesc");
		case 4: return res.getString("colCode");
		case 5: return res.getString("colDescription");
		case 6: return res.getString("colUsergroupCode");
		case 7: return res.getString("colUserGroupDesc");
		case 8: return res.getString("colCustNumber");
		case 9: return res.getString("colCustName");
		case 10: return res.getString("colOwner");
		case 11: return res.getString("colStreet");
		case 12: return res.getString("colZipcode");
		case 13: return res.getString("colCity");
		case 14: return res.getString("colCountryCode");
		case 15: return res.getString("colCountryDesc");
		case 16: return res.getString("colPhone");
		case 17: return res.getString("colEmail");
		case 18: return res.getString("colSignDate");
		case 19: return res.getString("colStartDate");
		case 20: return res.getString("colEndDate");
		case 21: return res.getString("colRenegotiationDate");
		case 22: return res.getString("colDuration");
		case 23: return res.getString("colTermOfNotice");
		case 24: return res.getString("colTerminationDate");
		case 25: return res.getString("colAutExtensionPeriod");
		case 26: return res.getString("colRemark");


		// Indexes outside 0 to 26 get an empty header rather than null.
		default: return "";
		}
	}


	@Override
	public Class getColumnClass(int col)
	{
		// Only the number, date, duration and remark columns are listed; every other column,
		// including the code, name and address columns, falls back to String.
		switch (col)
		{
		case 0:	return Integer.class;
		case 1: return Timestamp.class;

		// Columns 18 to 21 and 24 are declared as java.sql.Date, written out in full because only
		// Timestamp is imported from java.sql.
		case 18: return java.sql.Date.class;
		case 19: return java.sql.Date.class;
		case 20: return java.sql.Date.class;
		case 21: return java.sql.Date.class;

		case 22: return Integer.class;
		case 23: return Integer.class;
		case 24: return java.sql.Date.class;

		case 25: return Integer.class;
		case 26: return StringBuffer.class;
		default: return String.class;
		}
	}


}

/*
 * Shows the lines of a credit note, each a WorkOrderLine, in sixteen read-only columns of codes,
 * localized descriptions, quantities, user and timestamp. Descriptions are read through chains of
 * getters in the current language. A NullPointerException anywhere in a chain turns that cell into
 * an empty string instead of breaking the table.
 */
package obvatia.models.scan;

import obvatia.bl.garment.WorkOrderLine;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class CreditNoteLinesTableModel extends ABSPOTableModel
{
	/**
	 * Loaded lazily on the first getColumnName call; getValueAt does not use it.
	 */
	ABSResourceBundle res;

	/**
	 * Only the three quantity columns are Integer and column 15 a Timestamp; all others are
	 * String.
	 */
	public Class getColumnClass(int col)
	{
		switch (col)
		{
			case 10:
			case 11:
			case 12:
				return Integer.class;
   		case 15: return Timestamp.class;
  		}
		return String.class;
	}

	public int getColumnCount()
	{
		return 16;
	}

	public String getColumnName(int col)
	{
		if (res==null)
			res = ABSResourceBundle.getBundle("ReturnCreditItems_Res");

		switch (col)
		{
			case 0: return res.getString("Product_Code");
			case 1: return res.getString("Description");
			case 2: return res.getString("Size_Code");
			case 3: return res.getString("Size_Descr");
			case 4: return res.getString("Finishing_Method_Code");
			case 5: return res.getString("Finishing_Method");
			case 6: return res.getString("Reason_Code");
			case 7: return res.getString("Reason_Code_Descr");
			case 8: return res.getString("Quality_Grade");
			case 9: return res.getString("Quality_Grade_Descr");
			case 10: return res.getString("To_Be_Credited");
			case 11: return res.getString("Returned");
			case 12: return res.getString("To_Be_Returned");
			case 13: return res.getString("Instructions");
			case 14: return res.getString("System_User");
  		case 15: return res.getString("Timestamp");
		}

		return "";
	}

	public Object getValueAt(int row, int col)
	{
		WorkOrderLine wol = (WorkOrderLine) getObjectAt(row);
		try
		{
	  	switch (col)
  		{
	  		case 0: return wol.getProduct().getCode();
  			case 1: return wol.getProduct().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
  			case 2: return wol.getSizeDefinition().getCode();
     		case 3: return wol.getSizeDefinition().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
    		case 4: return wol.getFinishingMethod().getCode();
    		case 5: return wol.getFinishingMethod().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
    		case 6: return wol.getReasonCode().getCode();
    		case 7: return wol.getReasonCode().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
    		case 8: return wol.getRequestedGrade().getCode();
    		case 9: return wol.getRequestedGrade().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
    		case 10: return wol.getQuantityToBeCredited();
    		case 11: return wol.getQuantityReturned();
    		// Outstanding quantity, e.g. 5 to be credited and 2 returned gives 3.
    		case 12: return wol.getQuantityToBeCredited() - wol.getQuantityReturned();
    		case 13: return wol.getInstructions();
    		// Name fetched from the application server on every read.
    		case 14: return ProxyAppServer.getInstance().getSysUserName(wol.getSystemUserID());
     		case 15: return wol.getTimestamp();
   		}
			return null;
		}
		catch (NullPointerException e)
		{
			return "";
		}
	}

	/**
	 * Edits are refused for every cell.
	 */
	public boolean isCellEditable(int rowIndex, int columnIndex)
	{
		return false;
	}
}

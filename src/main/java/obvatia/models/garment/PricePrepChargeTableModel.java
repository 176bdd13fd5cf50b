/*
 * Editable table model for price history rows that also carry an optional reason code. It is used
 * for customer prep charges and contract prices. Each row is read as an IPOPrice for start date,
 * price, user and timestamp. Column 4 wraps the reason code in a
 * ReasonCodeComboBox.ReasonCodeForCombo, so a combo editor can show and set it. Only columns 0, 1
 * and 4 can be edited. An edit updates the row's dbFlag and sets isAnythingEdited.
 */
package obvatia.models.garment;

import obvatia.bl.DescriptionObject;
import obvatia.bl.IPOChild;
import obvatia.bl.contract.ContractPrice;
import obvatia.bl.customer.CustomerPrepCharge;
import obvatia.bl.garment.ReasonCode;
import obvatia.bl.price.IPOPrice;
import obvatia.forms.garment.ReasonCodeComboBox;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

public class PricePrepChargeTableModel extends ABSPOChildTableModel
{
	/**
	 * Loaded when the model is constructed; it supplies the headers and the placeholder reason
	 * description.
	 */
	ABSResourceBundle res = ABSResourceBundle.getBundle("Prices_Res");

    @Override
    public int getColumnCount() 
    {
	    // The five columns are start date, price, user, timestamp and reason code, in that order
	    // for every switch below.
	    return 5;
    }
    
    @Override
    public String getColumnName(int column) 
    {   
    	String retVal = null;
    	switch(column)
    	{
	    	case 0:
	    		retVal = res.getString("Start_Date");
	    		break;
	    	
	    	case 1:
	    		retVal = res.getString("Price");
	    		break;
	    		
	    	case 2:
	    		retVal  = res.getString("System_User");
	    		break;
	    	case 3:
	    		retVal = res.getString("Timestamp");
	    		break;
	    	case 4:
	    		retVal = res.getString("Reason_Code");
	    		break;
    	}
	    return retVal;
    }
    
    @Override
    public Class getColumnClass(int columnIndex) 
    {
	    Class retVal = null;
	    switch (columnIndex) 
	    {
	    	case 0:
	    		retVal = Date.class;
	    		break;
	    	case 1:
	    		retVal = Double.class;
	    		break;
	    	case 2:
	    		retVal = String.class;
	    		break;
	    	case 3:
	    		retVal = Timestamp.class;
	    		break;
	    	case 4:
	    		// Declared as the combo wrapper class so the table can pair this column with a
	    		// renderer or editor for that type.
	    		retVal = ReasonCodeComboBox.ReasonCodeForCombo.class;
	    		break;
	    }
	    return retVal;
    }


	@Override
    protected Object getValueAtColumn(IPOChild obj, int column) 
	{
		// Any row passed in must implement IPOPrice, otherwise the cast throws.
		IPOPrice poPrice = (IPOPrice)obj;
		Object objToReturn = null;
		switch (column) 
		{
			case 0:
				objToReturn = poPrice.getStartDate();
				break;
			case 1:
				objToReturn = poPrice.getPrice();
				break;
				
			case 2:
				// Looks up the user name through the application server proxy on each call.
				objToReturn = ProxyAppServer.getInstance().getSysUserName(poPrice.getSystemUserID());
				break;
			case 3:
				objToReturn = poPrice.getTimestamp();
				break;
			case 4:
				ReasonCode code=null;
				// Only CustomerPrepCharge and ContractPrice rows carry a reason code; for any
				// other IPOPrice the code stays null.
				if(poPrice instanceof CustomerPrepCharge)
					code = ((CustomerPrepCharge)poPrice).getReasonCode();
				else if (poPrice instanceof ContractPrice)
					code = ((ContractPrice)poPrice).getReasonCode();
				// A missing reason code is replaced by a fresh ReasonCode with ID -1 and code " ",
				// described by the Reason_independent text in the current language. The cell
				// therefore always holds a combo item and never null.
				if(code==null)
				{
					code = new ReasonCode(-1L);
					code.setCode(" ");
					code.addDescription(new DescriptionObject('X',ABSSettings.getCurrentLanguage(),res.getString("Reason_independent")) );
				}
				objToReturn = new ReasonCodeComboBox.ReasonCodeForCombo(code);
				break;
		}
	    return objToReturn;
    }
	
	@Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) 
	{
		// Ignores writes to columns 2 and 3 (and any index above 4), and null writes to columns 0
		// and 1. Column 4 always passes this check even with null. For example, setValueAt(null,
		// r, 1) changes nothing, while setValueAt(null, r, 4) still marks the row as edited.
		if( (columnIndex > 1 && columnIndex !=4) || (columnIndex <=1 && aValue == null) )
		{
			return;
		}
    	IPOPrice poPrice = (IPOPrice)getObjectAt(rowIndex);
    	
    	switch (columnIndex) 
    	{
    		case 0:
    			// The editor value is read as java.util.Date and its milliseconds build a
    			// java.sql.Date for the price row.
    			poPrice.setStartDate(new Date(((java.util.Date)aValue).getTime()));
    			break;
    		case 1:
    			poPrice.setPrice((Double)aValue);
    			break;  
    		case 4:
    			ReasonCodeComboBox.ReasonCodeForCombo reason = ((ReasonCodeComboBox.ReasonCodeForCombo)aValue);
    			// A null reason leaves the current reason code untouched.
    			if(reason != null)
    			{
	    			if(poPrice instanceof CustomerPrepCharge)
	    				((CustomerPrepCharge)poPrice).setReasonCode(reason.getReasonObject());
	    			else if(poPrice instanceof ContractPrice)
	    				((ContractPrice)poPrice).setReasonCode(reason.getReasonObject());
    			}
    			break;
    	}
    	// A row already flagged 'I' keeps that flag; any other flag becomes 'U'.
    	if (poPrice.getDbFlag() != 'I')
    	{
    		poPrice.setDbFlag('U');
    	}
    	// Set after every accepted edit, including a column 4 edit whose reason was null.
    	isAnythingEdited = true;    	
    }
	
	@Override
    public boolean isCellEditable(int rowIndex, int columnIndex) 
	{
		// Must agree with the columns that setValueAt accepts.
		return (columnIndex <=1 || columnIndex==4);
    }
	
}

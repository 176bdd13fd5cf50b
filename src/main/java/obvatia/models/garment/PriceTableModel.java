/*
 * Editable table model for a list of IPOPrice rows with four columns: start date, price, system
 * user and timestamp. getValueAtColumn reads each cell from the row. setValueAt lets only start
 * date and price change, then sets the row's dbFlag and the inherited isAnythingEdited flag.
 * Headers come from the Prices_Res bundle.
 */
package obvatia.models.garment;

import obvatia.bl.IPOChild;
import obvatia.bl.price.IPOPrice;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

public class PriceTableModel extends ABSPOChildTableModel
{
	
	private static final int COLUMNS_NO = 4;
	
	/**
	 * Loaded when the model is created and used for all column headers.
	 */
	protected transient ABSResourceBundle res = ABSResourceBundle.getBundle("Prices_Res");

	
    public PriceTableModel()
    {
    	super();
    	
    }

    public int getColumnCount() 
    {
	    return COLUMNS_NO;
    }
    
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
    	}
	    // Indexes outside 0 to 3 give a null header.
	    return retVal;
    }
    
    public Class<?> getColumnClass(int columnIndex) 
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
	    }
	    // Indexes outside 0 to 3 give a null class.
	    return retVal;
    }

	@Override
    protected Object getValueAtColumn(IPOChild obj, int column) 
	{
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
				// Translates the stored system user ID into a name through the server proxy on
				// each call.
				objToReturn = ProxyAppServer.getInstance().getSysUserName(poPrice.getSystemUserID());
				break;
			case 3:
				objToReturn = poPrice.getTimestamp();
				break;
		}
	    return objToReturn;
    }
	
	public void setValueAt(Object aValue, int rowIndex, int columnIndex) 
	{
		// Only columns 0 and 1 with a non-null value get past this check; anything else returns
		// without touching the row or the edited flag.
		if( columnIndex > 1 || (columnIndex <=1 && aValue == null) )
		{
			return;
		}
    	IPOPrice poPrice = (IPOPrice)getObjectAt(rowIndex);
    	
    	switch (columnIndex) 
    	{
    		case 0:
    			// The incoming value is cast to java.sql.Date, so an editor handing back a
    			// different Date subclass makes this cast throw. Its milliseconds are copied into
    			// a new Date for the row.
    			poPrice.setStartDate(new Date( ((java.sql.Date)aValue).getTime() ));
    			break;
    		case 1:
    			poPrice.setPrice((Double)aValue);
    			break;    			
    	}
    	// A row flagged 'I' keeps its flag; every other row is set to 'U' once an accepted edit
    	// lands.
    	if (poPrice.getDbFlag() != 'I')
    	{
    		poPrice.setDbFlag('U');
    	}
    	isAnythingEdited = true;    	
    }
	
	
	public boolean isCellEditable(int rowIndex, int columnIndex) 
	{
		// Matches the guard in setValueAt: only start date and price can be edited.
		return columnIndex <=1;
    }
	
}

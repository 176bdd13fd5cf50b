/*
 * Shows cart types in a seven-column table of code, description, active flag, maximum volume,
 * system user name, timestamp and localized category. Each cell is read from the row's cart type
 * at display time, and values are converted to match the classes that getColumnClass declares.
 */
package obvatia.models.ors;

import obvatia.bl.ors.CartType;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.StringAsNumber;

import java.sql.Timestamp;

public class CartTypeTableModel extends ABSPOTableModel {
	
	private ABSResourceBundle res = ABSResourceBundle.getBundle("CartType_Res");	
	
	public int getColumnCount() {
		return 7;
	}		
	
	public String getColumnName(int col) {
		switch (col) {
			case 0:
				return res.getString("lblCode");
			case 1:
				return res.getString("lblDescription");
			case 2:
				return res.getString("lblActive");
			case 3:
				return res.getString("lblMaxVolume");
			case 4:
				return res.getString("lblSystem_user");	
			case 5:
				return res.getString("lblTimestamp");
	        case 6:
	            return res.getString("lblCategory");
				
		}
		
		return null;
	}
	
	@SuppressWarnings("unchecked")
	
	public Class getColumnClass(int col) {
		switch (col) {
			case 0:
				return StringAsNumber.class;
			case 1:
				return String.class;
			case 2:
				return Boolean.class;
			case 3:
				return Long.class;
			case 4:
				return String.class;	
			case 5:
				return Timestamp.class;
	        case 6:
	            return String.class;
		}
		
		return String.class;
	}		
	
	
	public Object getValueAt(int row, int col) {
		CartType c =(CartType) getObjectAt(row);
		
		// A row without a cart type gives empty cells.
		if (c == null)
		{	
			return null;
		}	
		
		switch (col) {
			
			case 0:
				// The code is wrapped in StringAsNumber to match the class declared for column 0.
				return new StringAsNumber(c.getCode());		
			case 1:		
				return c.getFactoryDescription();		
			case 2:		
				return c.isActive();		
			case 3:
				// Cast to long so that the value boxes to a Long, as the column class declares.
				return  (long) c.getMaxVolume();
			case 4:
				return ProxyAppServer.getInstance().getSysUserName(c.getSystemUserID());	
			case 5:
				return c.getTimestamp();
	        case 6:
	            return getCartTypeString(c.getCategory());
		}
		
		return null;
	}
	
    /**
     * Uses the same mapping as the cart table: categories 0, 1 and 2 map to their bundle labels,
     * and anything else maps to an empty string.
     */
    private String getCartTypeString(final int category) {
        ABSResourceBundle res = ABSResourceBundle.getBundle("CartType_Res");
        switch (category) {
            case 0:
                return res.getString("rbORCart");
            case 1:
                return res.getString("rbCleanRoomCart");
            case 2:
                return res.getString("rbBatchCart");
        }
        return "";
    }
	
}

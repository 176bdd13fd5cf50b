/*
 * A read-only table model over ExchangeCartDeliveryStop rows with five columns: start date, end
 * date, remark, the system user's name and timestamp. getColumnClass declares the two dates and
 * the timestamp so that they render as date values. getValueAt logs any failure while it reads a
 * cell and shows that cell as null.
 */
package obvatia.models.delivery;

import obvatia.bl.delivery.ExchangeCartDeliveryStop;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

public class DeliveryStopsTableModel extends ABSPOTableModel {
	private ABSResourceBundle res = ABSResourceBundle.getBundle("ExchangeCart_Res");
	
	/**
	 * getColumnCount returns this value, so it must stay equal to the number of cases in
	 * getColumnName and getValueAt.
	 */
	private final static int NO_OF_COLUMNS = 5;
	
	@Override
	public String getColumnName(int col) {
        String str;
        switch (col) {
            case 0:
            	str = res.getString("lblStartDate");
                break;
            case 1:
            	str = res.getString("lblEndDate");
                break;
            case 2:
            	str = res.getString("lblRemark");
                break;
            case 3:
            	str = res.getString("lblSystemUser");
                break;
            case 4:
            	str = res.getString("lblTimestamp");
                break;
            default:
                return "";
        }
        return str;
    }

	@Override
	public int getColumnCount() {
		return NO_OF_COLUMNS;
	}

	@Override
	public Class<?> getColumnClass(int col) {
		Class<?> c;
        switch (col) {       
            case 0: 
                c = java.sql.Date.class;
                break;
            case 1: 
                c = java.sql.Date.class;
                break;
            case 4: 
                c = java.sql.Timestamp.class;
                break;
            default:
                c = String.class;
        }
        return c;
	}

	@Override
	public Object getValueAt(int row, int col) {
		// The cast is outside the try, so a row of the wrong type propagates rather than being
		// logged.
		ExchangeCartDeliveryStop exchangeCartDeliveryStop = (ExchangeCartDeliveryStop) getObjectAt(row);
		
		// An exception here, for example from the server user-name lookup, is logged with an empty
		// message and the cell shows null.
		try{
	        switch (col) {
				case 0: 
					return exchangeCartDeliveryStop.getStartDate();
				case 1: 
					return exchangeCartDeliveryStop.getEndDate();
				case 2: 
					return exchangeCartDeliveryStop.getDescription();
				case 3:
					return ProxyAppServer.getInstance().getSysUserName(exchangeCartDeliveryStop.getSystemUserID());
				case 4: 
					return exchangeCartDeliveryStop.getTimestamp();
	        } 
		}catch(Exception e){
			ExceptionHandler.handleWithLogOnly(e, "");
		}
		
        return null;
	}

}

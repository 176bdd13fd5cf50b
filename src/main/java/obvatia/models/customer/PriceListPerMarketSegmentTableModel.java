/*
 * Displays market segment price list assignments as a read-only seven-column child table. Each
 * child row is cast to PriceListPerMarketSegment, and indexes 0 to 6 map to currency, price type,
 * general list code and description, priority, user and timestamp.
 */
package obvatia.models.customer;

import obvatia.bl.IPOChild;
import obvatia.bl.price.PriceListPerMarketSegment;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

public class PriceListPerMarketSegmentTableModel extends ABSPOChildTableModel {

    ABSResourceBundle res = ABSResourceBundle.getBundle("MarketSegment_Res");

    @Override
    protected Object getValueAtColumn(IPOChild poChild, int col) {
        PriceListPerMarketSegment pricelistpermarketsegment = (PriceListPerMarketSegment) poChild;
        switch (col) {
            // A row with no currency shows an empty cell rather than throwing.
            case 0: return pricelistpermarketsegment.getCurrency() == null? null : pricelistpermarketsegment.getCurrency().getCode() ;
            case 1: return pricelistpermarketsegment.getPriceType();
            case 2: return pricelistpermarketsegment.getGeneralPriceList() == null? null : pricelistpermarketsegment.getGeneralPriceList().getCode(); //Code
            // Without a general price list, the code cell is null and the description cell shows
            // the Customer_specific label instead, so such a row reads as customer specific.
            case 3: return pricelistpermarketsegment.getGeneralPriceList() == null? res.getString("Customer_specific"): pricelistpermarketsegment.getGeneralPriceList().getDescription(); //Description
            case 4: return pricelistpermarketsegment.getPriority();
            // Resolves the stored user ID to a name through the app server on every read.
            case 5: return ProxyAppServer.getInstance().getSysUserName(pricelistpermarketsegment.getSystemUserID());
            case 6: return pricelistpermarketsegment.getTimestamp();
        }
        return null;
    }

    @Override
    public void setValueAt(Object value, int row, int col) {

    }

    @Override
    public boolean isCellEditable(int row, int col) {
        return false;
    }

    @Override
    public int getColumnCount() {
        return 7;
    }

    @Override
    public String getColumnName(int col) {
        switch (col) {
            case 0:   return res.getString("Currency");
            case 1:   return res.getString("Type");
            case 2:   return res.getString("Code");
            case 3:   return res.getString("Description");
            case 4:   return res.getString("Priority");
            case 5:   return res.getString("System_User");
            case 6:   return res.getString("Timestamp");
        }
        return "";
    }

    @Override
    public Class getColumnClass(int col) {
        switch (col) {
            case 0:  return String.class;
            // The price type column declares PriceTypeRBGroup as its class rather than a number
            // type.
            case 1:  return PriceTypeRBGroup.class;
            case 2:  return String.class; //Code
            case 3:  return String.class; //Description
            case 4:  return Short.class;
            case 5:  return String.class;
            case 6:  return java.sql.Timestamp.class;
        }
        // Indexes outside 0 to 6 get String, matching the empty header and null value returned for
        // them.
        return String.class;
    }

    @Override
    public String getColumnProperty(int col) {
        // No column has a property name here.
        return null;
    }

}

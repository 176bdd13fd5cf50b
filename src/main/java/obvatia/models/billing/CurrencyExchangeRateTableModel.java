/*
 * Defines a table of currency exchange rates with nine columns. The constructor registers the
 * columns, and the cell contents come from a CurrencyExchangeRateTableRowHelper. mapObjectToRow
 * and getRowHelper both use the same helper instance, so the order of values in each row is
 * decided by that helper. getColumnProperty gives property names for indexes 0 to 3 and null for
 * the rest.
 */
package obvatia.models.billing;

import obvatia.bl.billing.CurrencyExchangeRateTableRowHelper;
import obvatia.swing.table.ABSDefaultTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ITableRowHelper;

import java.util.ArrayList;

public class CurrencyExchangeRateTableModel extends ABSDefaultTableModel{
    
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("Currency_Res");
    
    private transient CurrencyExchangeRateTableRowHelper tableRowHelper = new CurrencyExchangeRateTableRowHelper();
    
    public CurrencyExchangeRateTableModel(){
        // The ID column is the only one registered with false as the fourth argument. Every other
        // header comes from the Currency_Res bundle.
        addColumn("COLUMN_0","ID", java.lang.Long.class,false, null);
        addColumn("COLUMN_1",res.getString("colBaseCode"), java.lang.String.class,true, null);
        addColumn("COLUMN_2",res.getString("colExchangeCode"), java.lang.String.class,true, null);
        addColumn("COLUMN_3",res.getString("colStartDate"), java.sql.Date.class,true, null);
        addColumn("COLUMN_4",res.getString("colExchangeRate"), java.lang.Double.class,true, null);
        addColumn("COLUMN_5",res.getString("System_user"), java.lang.String.class,true, null);
        addColumn("COLUMN_6",res.getString("Timestamp"), java.sql.Timestamp.class,true, null);
        addColumn("COLUMN_7",res.getString("colBaseDescription"), java.lang.String.class,true, null);
        addColumn("COLUMN_8",res.getString("colExchangeDescription"), java.lang.String.class,true, null);
        
    }

    @Override
    protected ArrayList mapObjectToRow(Object obj) {
        // Row building is left entirely to the shared helper, so changes to the column list above
        // must be matched there.
        return tableRowHelper.mapObjectToRow(obj);
    }
    
     @Override
    public ITableRowHelper getRowHelper() {
        return tableRowHelper;
    }
    
    @Override
     public String getColumnProperty(int column) {
        
         // Indexes 0 to 3 map to the base code, exchange code, from-date and rate property names.
         // Any other index returns null.
         String property = null;
        
        switch(column){
            case 0:
                property = "baseCurrencyCode";
                break;
            case 1:
                property = "exchangeCurrencyCode";
                break;
            case 2:
                property = "fromDate";
                break;
            case 3:
                property = "exchangeRate";
                break;
        }
            
        return property;
    }
 
}

/*
 * Builds the delivery history grid for the product-list-per-customer panel from
 * ProductListPerCustomerExtended rows in eighteen columns. These are product, size and finishing
 * method codes, inventory and turnaround figures, seven per-weekday delivered amounts, then the
 * four-week average, last-week total, outstanding orders and loans. Product, size and finishing
 * method cells show null when the linked object is missing, and the product description is read in
 * the current language from ABSSettings. Headers come from the ProductListPerCustomer_Res bundle,
 * and getColumnProperty gives property names only for the first six columns.
 */
package obvatia.models.customer;

import obvatia.bl.customer.ProductListPerCustomerExtended;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

/**
 * This table model represents the deliveryHistory table model for the productlistPerCustomer panel.
 *
 */
public class PLPCDeliveryHistoryTableModel extends ABSPOTableModel {

    private ABSResourceBundle res = ABSResourceBundle.getBundle("ProductListPerCustomer_Res");

    @Override
    public int getColumnCount() {
        // Must stay in step with the eighteen cases in getValueAt, getColumnName and
        // getColumnClass.
        return 18;    
    }

    @Override
    public Object getValueAt (int rowIndex, int colIndex) {
        ProductListPerCustomerExtended plpc = (ProductListPerCustomerExtended)getObjectAt(rowIndex);
        // A null row object yields null for every column.
        if (plpc == null) {
            return null;
        }
        switch (colIndex) {
            case 0 : 
                // Each code column checks its linked object for null before reading the code, so
                // an incomplete entry still renders with empty cells.
                return plpc.getProduct()==null?null:plpc.getProduct().getCode();
            case 1 : 
                // The language is read on every call, so a language change shows on the next read
                // of this cell.
                return plpc.getProduct()==null?null:plpc.getProduct().getDescription(ABSSettings.getCurrentLanguage()); 
            case 2 : 
                return plpc.getSizeDefinition()==null?null:plpc.getSizeDefinition().getCode();
            case 3 : 
                return plpc.getFinishingMethod()==null?null:plpc.getFinishingMethod().getCode();
            case 4 : return plpc.getPermanentCirculatingInventory();
            case 5 : return plpc.getChargeableCirculatingInventory();
            case 6 : return plpc.getMinimumTurnAroundValue();
            case 7 : 
                // Monday
                return plpc.getDeliveredAmountPerDayOfWeek()==null?null:plpc.getDeliveredAmountPerDayOfWeek()[0];
            case 8 : 
                // Tuesday
                return plpc.getDeliveredAmountPerDayOfWeek()==null?null:plpc.getDeliveredAmountPerDayOfWeek()[1];
            case 9 : 
                // Wednesday
                return plpc.getDeliveredAmountPerDayOfWeek()==null?null:plpc.getDeliveredAmountPerDayOfWeek()[2];
            case 10 : 
                // Thursday
                return plpc.getDeliveredAmountPerDayOfWeek()==null?null:plpc.getDeliveredAmountPerDayOfWeek()[3];
            case 11 : 
                // Friday
                return plpc.getDeliveredAmountPerDayOfWeek()==null?null:plpc.getDeliveredAmountPerDayOfWeek()[4];
            case 12 : 
                // Saturday
                return plpc.getDeliveredAmountPerDayOfWeek()==null?null:plpc.getDeliveredAmountPerDayOfWeek()[5];
            case 13 : 
                // Sunday
                return plpc.getDeliveredAmountPerDayOfWeek()==null?null:plpc.getDeliveredAmountPerDayOfWeek()[6];
            // Yields either the localized inactive message or the average value, so this column
            // mixes text and numbers: an inactive entry shows the message whatever its average.
            case 14 : return plpc.isInactiveLast4Weeks() ? res.getString("msgInactiveLast4Weeks"):plpc.getDelAmtAvgLast4Weeks();
            case 15 : return plpc.getTotalDelAmtLastWeek();
            case 16 : return plpc.getOutstandingOrders();
            case 17 : return plpc.getLoansQty();
        }    
        // Indexes outside 0 to 17 yield null.
        return null;
    } 

    @Override
    public String getColumnName (int col) {
        switch (col) {
            case 0 : return res.getString("lblCode");
            case 1 : return res.getString("lblDescription");
            case 2 : return res.getString("lblSize_Definition");
            case 3 : return res.getString("lblFinishing_Method");
            case 4 : return res.getString("lblPermanentCircInv");
            case 5 : return res.getString("lblChargeableCircInv");                    
            case 6 : return res.getString("lblMinimumTurnAroundValue");                    
            case 7 : return res.getString("lblMonday");                    
            case 8 : return res.getString("lblTuesday");                   
            case 9 : return res.getString("lblWednesday");                  
            case 10: return res.getString("lblThursday");                   
            case 11: return res.getString("lblFriday");                     
            case 12: return res.getString("lblSaturday");                   
            case 13: return res.getString("lblSunday");                     
            case 14: return res.getString("lblAvgLast4weeks");              
            case 15: return res.getString("lblTotalLastWeek");             
            case 16: return res.getString("lblOutstandingOrders");                        
            case 17: return res.getString("lblLoans");        
        }  
        // Out-of-range indexes get a null header, not an empty string.
        return null;
    }
    
    @Override
    public Class getColumnClass(int col) {
        switch (col) {
            case 0 : return String.class;
            case 1 : return String.class;
            case 2 : return String.class;
            case 3 : return String.class;
            // The two inventory columns are Integer while the minimum turnaround value is Long.
            case 4 : return Integer.class;
            case 5 : return Integer.class;                    
            case 6 : return Long.class;                  
            case 7 : return Integer.class;                    
            case 8 : return Integer.class;                   
            case 9 : return Integer.class;                  
            case 10: return Integer.class;                   
            case 11: return Integer.class;                     
            case 12: return Integer.class;                   
            case 13: return Integer.class;                     
            // Declared String because the cell may hold the inactive message instead of a number.
            case 14: return String.class;              
            case 15: return Integer.class;             
            case 16: return Integer.class;                        
            case 17: return Integer.class;        
        }  
        // Out-of-range indexes get null rather than a fallback class.
        return null;        
    }
    
    /**
     * Only columns 0 to 5 have a property name, and the names keep the casing shown; columns 6
     * onward return null.
     */
    public String getColumnProperty(int col)  {
        switch (col) {
            case 0 : return "productCode";
            case 1 : return "PRODUCTDESCRIPTION"; 
            case 2 : return "sizeDefinitionCode";
            case 3 : return "finishingMethodCode";
            case 4 : return "PERMANENTCIRCULATINGINVENTORY";
            case 5 : return "CHARGEABLECIRCULATINGINVENTORY";
        }    
        return null;
    }      
    
    
    
}

/*
 * Read-only table model for price update history rows, 36 columns wide. Cell values come from a
 * PriceUpdateHistoryTabelRowHelper, which maps a PriceUpdateHistory and a column index to a value.
 * This class supplies the matching header text from the LogPriceUpdatePerChain_Res bundle, the
 * value class for each column and, for some columns, a property name. All four switch methods
 * follow the column numbering listed above getColumnName. Adding or moving a column therefore
 * means changing getColumnCount, each switch and the row helper together.
 */
package obvatia.models.customer;

import obvatia.bl.customer.PriceUpdateHistoryTabelRowHelper;
import obvatia.bl.price.PriceUpdateHistory;
import obvatia.forms.product.SupplierComboBox;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

public class PriceUpdateHistoryTableModel extends ABSPOTableModel{
    
    /**
     * Header captions are looked up here by the keys used in getColumnName.
     */
    ABSResourceBundle res = ABSResourceBundle.getBundle("LogPriceUpdatePerChain_Res");
    /**
     * A java.sql.Date taken from the clock once, when the model is built, and not read again
     * afterwards.
     */
    Date today=new Date(System.currentTimeMillis());

    private PriceUpdateHistoryTabelRowHelper tableRowHelper;
        
    long requestedQuantity = 0;
    protected SupplierComboBox supplier;
    
    
    public PriceUpdateHistoryTableModel(){
        // One helper per model instance turns each row object into column values.
        tableRowHelper = new  PriceUpdateHistoryTabelRowHelper();
    }    
    @Override
    public Object getValueAt(int row, int col) {
            
        // Rows are expected to hold PriceUpdateHistory objects; any other type makes this cast
        // throw ClassCastException, unlike in getRowID, which catches it.
        PriceUpdateHistory puh = (PriceUpdateHistory)getObjectAt(row);
            
        // The whole column mapping is delegated, so the helper's column order has to follow the
        // list above getColumnName.
        return tableRowHelper.getValueAtColumn(puh, col);             
    }    
     /**
     * Handles the cases where the row object is not a <code>PriceUpdateHistory</code>.
     * @param row int
     * @return long
     */
    @Override
    public long getRowID(int row) {

        // The row ID is the ID of the history entry's ABSLogProcessJobPart, the same field named
        // by the property given for column 18.
        try {
            PriceUpdateHistory puh = (PriceUpdateHistory) getObjectAt(row);
        
        return puh.getAbsLogProcessJobPart().getID();
        } catch (ClassCastException cce) {
            // -1 stands for a row whose object is not a PriceUpdateHistory.
            return -1;
        }
    }
    
        @Override
    public boolean isCellEditable(int row, int col) {
        // No cell can be edited, whatever the row or column.
        return false;
    } 
    
    @Override
    public int getColumnCount() {
        // Has to equal the number of cases in getColumnName, 0 through 35; any index beyond that
        // falls to the default branches of each switch.
        return 36;
    }
    /*
     * 0 - colChain
     * 1 - colCustomer
     * 2 - colProduct
     * 3 - colSize
     * 4 - colFM
     * 5 - colOldPrice
     * 6 - colNewPrice
     * 7 - colPercentage
     * 8 - colAdjustmentType
     * 9 - colStartDatePriceUpdate
     * 10 - colOldPriceIndexCode
     * 11 - colNewPriceIndexCode
     * 12 - colOldLockdate
     * 13 - olcNewLockDate
     * 14 - colUndoPriceUpdateForDate
     * 15 - colPlant
     * 16 - colWSCode
     * 17 - colWSDescription
     * 18 - colABSLogProcessJob_ID
     * 19 - colStartTimestamp
     * 20 - colEndTimestamp
     * 21 - colDuration
     * 22 - colChainName
     * 23 - colCustName
     * 24 - colProdDesc
     * 25 - colSizeDesc
     * 26 - colFMDesc
     * 27 - colWCCode
     * 28 - colSCCode
     * 29 - colRTCode
     * 30 - colWCDesc
     * 31 - colSPDesc
     * 32 - colRTDesc
     * 33 - colProcessName
     * 34 - colTimestamp
     * 35 - colSystemUser

     */
    @Override
    public String getColumnName(int col) {
        // Each index maps to a resource key; an index outside 0 to 35 gets an empty caption
        // instead of an exception.
        String string;
        switch (col) {
            case 0: {
                string = res.getString("colChain");
                break;
            }
            case 1: {
                string = res.getString("colCustomer");
                break;
            }
            case 2: {
                string = res.getString("colProduct");
                break;
            }
            case 3: {
                string = res.getString("colSize");
                break;
            }
            case 4: {
                string = res.getString("colFM");
                break;
            }
            case 5: {
                string = res.getString("colOldPrice");
                break;
            }
            case 6: {
                string = res.getString("colNewPrice");
                break;
            }           
            case 7: {
                string = res.getString("colPercentage");
                break;
            }           
            case 8: {
                string = res.getString("colAdjustmentType");
                break;
            }           
            case 9: {
                string = res.getString("colStartDatePriceUpdate");
                break;
            }
            case 10: {
                string = res.getString("colOldPriceIndexCode");
                break;
            }
            case 11: {
                string = res.getString("colNewPriceIndexCode");
                break;
            }
            case 12: {
                string = res.getString("colOldLockdate");
                break;
            }           
            case 13: {
                string = res.getString("olcNewLockDate");
                break;
            }
            case 14: {
                string = res.getString("colUndoPriceUpdateForDate");
                break;
            }
            case 15: {
                string = res.getString("colPlant");
                break;
            }
            case 16: {
                string = res.getString("colWSCode");
                break;
            }
            case 17: {
                string = res.getString("colWSDescription");
                break;
            }
            case 18: {
                string = res.getString("colABSLogProcessJob_ID");
                break;
            }
            case 19: {
                string = res.getString("colStartTimestamp");
                break;

            }
            case 20: {
                string = res.getString("colEndTimestamp");
                break;
            }
            case 21: {
                string = res.getString("colDuration");
                break;
            }
            case 22: {
                string = res.getString("colChainName");
                break;
            }
            case 23: {
                string = res.getString("colCustName");
                break;
            }
            case 24: {
                string = res.getString("colProdDesc");
                break;
            }
            case 25: {
                string = res.getString("colSizeDesc");
                break;
            }
            case 26: {
                string = res.getString("colFMDesc");
                break;
            }
            case 27: {
                string = res.getString("colWCCode");
                break;
            }
            case 28: {
                string = res.getString("colSCCode");
                break;
            }
             case 29: {
                string = res.getString("colRTCode");
                break;
            }
              case 30: {
                string = res.getString("colWCDesc");
                break;
            }
            case 31: {
                string = res.getString("colSPDesc");
                break;
            }
            case 32: {
                string = res.getString("colRTDesc");
                break;
            }
            case 33: {
                string = res.getString("colProcessName");
                break;
            }   
            case 34: {
                string = res.getString("colTimestamp");
                break;
            }
                
            case 35: {
                string = res.getString("colSystemUser");
                break;
            }
           
            default: {
                string = "";
            }
        }
        return string;
    }

    @Override
    public Class getColumnClass(int col) {
        // Columns not listed default to String, for example column 8 (adjustment type), the code
        // and description columns 15 to 17 and 22 to 33, and column 35 (system user).
        Class c;
        switch (col) {
           
            case 1:{
                // Column 1 (customer) and column 18 (process job ID) are reported as Long.
                c= Long.class;
                break;
            }
            case 5:{
                // Old price, new price and percentage, columns 5 to 7, are reported as Double.
                c= Double.class;
                break;
            }
            case 6:{
                c= Double.class;
                break;
            }
           
             case 7:{
                c= Double.class;
                break;
            }
            case 9: {
                // These are java.sql.Date from the import, not java.util.Date; columns 9 and 12 to
                // 14 hold date-only values, while 19, 20 and 34 are Timestamp.
                c= Date.class;
                break;
            }
            case 12: {
                c= Date.class;
                break;
            }
            case 13:{
                c= Date.class;
                break;
            }
            case 14:{
                c= Date.class;
                break;
            }
            case 18:{
                c= Long.class;
                break;
            }
            case 19:{
                c= Timestamp.class;
                break;
            }
            // Start, end and record timestamps (19, 20, 34) keep time of day; duration (21) stays
            // String.
            case 20:{
                c= Timestamp.class;
                break;
            }
            case 34:{
                c= Timestamp.class;
                break;
            }
                      
            default: {
                // Each class should agree with the value type the row helper returns for that
                // column, because a Swing table picks its renderer by the class reported here.
                c= String.class;
            }
        }
        return c;
    }  
    @Override
    public String getColumnProperty(int col) {
        // Only columns 2, 5 to 14 and 18 have a property name, and every other index returns null.
        // Column 2 uses the bare PRODUCTCODE name, while the others carry the PUH. prefix.
        String s;
        switch (col) {
            case 0: {
                s= null;
                break;
            }
            case 1: {
                s= null;
                break;
            }
            case 2: {
                s= "PRODUCTCODE";
                break;
            }
            
            case 3: {
                s= null;
                break;
            }
            case 4: {
                s= null;
                break;
            }
            case 5: {
                s= "PUH.oldprice";
                break;
            }
            case 6: {
                s= "PUH.newprice";
                break;
            }
            case 7: {
                s= "PUH.Percentage";
                break;
            }
            case 8:{
                s="PUH.adjustmenttype";
                break; 
            }
             case 9:{
                 s="PUH.startdatepriceupdate";
                 break; 
             }
            case 10:{
                s="PUH.oldpriceindexcode";
                break;
            }
            case 11:{
                s="PUH.newpriceindexcode";
                break;
            }
            case 12:{
                s="PUH.oldlockdate";
                break; 
            }
            case 13:{
                s="PUH.newlockdate";
                break; 
            }
            case 14:{
                s="PUH.undopriceupdatefordate";
                break;
            }
            case 15: {
            s=null;
                 break;
            }
                
            case 16: {
                s=null;
                break;
            }
            case 17: {
                s=null;
                break;
            }
            case 18: {
                s= "PUH.ABSLOGPROCESSJOBPART_ID";
                break;
            }
            case 19: {
                s= null;
                break;

            }
            case 20: {
                s= null;
                break;
            }
            case 21: {
                s= null;
                break;
            }
                      
            // Covers columns 22 to 35 and any index out of range.
            default: {
                s= null;
            }
        }
        return s;
    }  
    
    
   

    
  
}

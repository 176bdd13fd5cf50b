/*
 * Shows a read-only Swing table that summarizes FIFO stock value per product, with one
 * StockValueFifoGeneral per row in seven columns. Each row gives product code and description,
 * general and customer stock quantities, the value, and the product group code and description.
 * Descriptions are shown in the current UI language.
 */
package obvatia.models.garment;

import obvatia.bl.garment.StockValueFifoGeneral;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class StockroomValueFifoGeneralTableModel extends ABSPOTableModel{

    
    /**
     * Uses the same StockValueFifo_Res bundle as the FIFO transaction table, loaded on the first
     * getColumnName call.
     */
    ABSResourceBundle res;
    
    @Override
    public Object getValueAt(int row, int col){
        StockValueFifoGeneral svfg = (StockValueFifoGeneral) getObjectAt(row);
        // Nothing here catches null: a row without a product throws in columns 0 and 1, and one
        // without a product group throws in columns 5 and 6.
        switch(col){
            case 0 :
                return svfg.getProduct().getCode();
            case 1 :
                return svfg.getProduct().getDescription(ABSSettings.getCurrentLanguage());
            case 2 :
                return svfg.getGeneralStockQty();
            case 3 :
                return svfg.getCustomerStockQty();
            case 4 :
                return svfg.getValue();
            case 5 :
                return svfg.getProductgroup().getCode();
            case 6 :
                return svfg.getProductgroup().getDescription(ABSSettings.getCurrentLanguage());
            default :
                return null;
        }
    }
    
    @Override
    public boolean isCellEditable(int row, int col){
        return false;
    }

    @Override
    public int getColumnCount() {
        return 7;
    }

    @Override
    public String getColumnName(int col) {
        if(res==null)res = ABSResourceBundle.getBundle("StockValueFifo_Res");
        switch(col){
            case 0: return res.getString("Product");
            case 1: return res.getString("Description");
            case 2: return res.getString("Total_Qty_General");
            case 3: return res.getString("Total_Customer");
            case 4: return res.getString("Value");
            case 5: return res.getString("Product_Group");
            case 6: return res.getString("Product_Group_Descr");
            default : return "";
            
        }
    }

    @Override
    public Class getColumnClass(int col) {
        // Quantities are Long and value is Double; every other column, including out-of-range
        // indexes, is String.
        switch(col){
            case 0 :
                return String.class;
            case 1 :
                return String.class;
            case 2 :
                return Long.class;
            case 3 :
                return Long.class;
            case 4 :
                return Double.class;
            case 5 :
                return String.class;
            case 6 :
                return String.class; 
            default :
                return String.class;
        }
    }

    @Override
    public String getColumnProperty(int col) {
        // Only the product and product group columns carry a property name; the rest return null.
        switch (col) {
            case 0:
                return "svfg_product";
            case 5:
                    return "svfg_productgroup";
            default:
                return null;
        }
    }
    
    
    
}

/*
 * Shows stock reservations per grade as a read-only 9-column table, one StockReservationPerGrade
 * per row, with size and grade codes and descriptions, a new or used label, non-unique quantities
 * and the row and location codes. getValueAt, getColumnName, getColumnClass and getColumnProperty
 * share the same column indexes, and getColumnCount fixes them at 9; headers and the new/used
 * label come from the RagItemsFromStock_Res bundle.
 */
package obvatia.models.garment;

import obvatia.bl.garment.StockReservationPerGrade;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class SizesInStockTableModel extends ABSPOTableModel {
    ABSResourceBundle res = ABSResourceBundle.getBundle("RagItemsFromStock_Res");

    public Object getValueAt(int row, int col){
        // The bundle is already set by the field initializer; this check reloads it only if it has
        // been set to null since.
        if(res==null)
            res = ABSResourceBundle.getBundle("RagItemsFromStock_Res");
        StockReservationPerGrade srg = (StockReservationPerGrade)getObjectAt(row);
        switch(col){
            case 0:
                return srg.getStockDefinitionPerItem().getSizeDefinition().getCode();
            case 1:
                return srg.getStockDefinitionPerItem().getSizeDefinition().getDescription(ABSSettings.getCurrentLanguage());
            case 2:
                return srg.getQualityGrade().getCode();
            case 3:
                return srg.getQualityGrade().getDescription(ABSSettings.getCurrentLanguage());    
            case 4:
                // The label depends only on the quality grade's new-garment flag: New when set,
                // Used otherwise.
                if(srg.getQualityGrade().isNewGarment())
                   return res.getString("New") ;  
                else
                   return res.getString("Used");           
            case 5:
               return srg.getQtyNonUnique();
            case 6:
               return srg.getQtyNonUniqueReserved();       
            case 7:
               return srg.getRowCode();
            case 8:
               return srg.getLocationCode();       
            default:
               return null;
        }
    }
    /**
     * No cell can be edited, whatever the row or column.
     */
    public boolean isCellEditable(int row, int col){
        return false;
    }
    public int getColumnCount(){
        return 9;
    }            

    /**
     * Headers are read from the bundle on each call; any index past 8 gets an empty string.
     */
    public String getColumnName(int col){
        String string;
        switch(col){
        case 0:
                string=res.getString("Size_code") ; break;
        case 1:
                string=res.getString("Size_description") ; break;
        case 2:
                string=res.getString("Grade_code") ; break;
        case 3:
                string=res.getString("Grade_description") ; break;
        case 4:
                string=res.getString("New_Used") ; break;
        case 5:
                string=res.getString("Quantity_non_unique") ; break;
        case 6:
                string=res.getString("Non_unique_reserved") ; break;
        case 7:
                string=res.getString("Row_code") ; break;
        case 8:
                string=res.getString("Location_code") ; break;
        default: string="";
        }
        return string;
    }
    /**
     * Quantities in columns 5 and 6 are Long; every other column, including any index past 8, is
     * String.
     */
    public Class getColumnClass(int col){
        Class c;
        switch(col){
        case 0:
                c=String.class ; break;
        case 1:
                c=String.class ; break;
        case 2:
                c=String.class ; break;
        case 3:
                c=String.class ; break;
        case 4:
                c=String.class ; break;
        case 5:
                c=Long.class ; break;
        case 6:
                c=Long.class ; break;
        case 7:
                c=String.class ; break;
        case 8:
                c=String.class ; break;
        default: c=String.class;
        }    
        return c;
    }
    
   /*
    * property names for the code, row and location columns; null for the others
    */
    public String getColumnProperty(int col) {
       String s;
       switch (col) {
           case 0 : { s = "Size code"; break; }
           case 2 : { s = "Grade Code"; break; }
           case 7 : { s = "Row"; break; }
           case 8 : { s = "Location"; break; }
           default : s = null;
       }
       return s;
     } 
    
    
    
}

/*
 * Supplies the table columns for uniquely coded items, reading each row as a UniqueItem and
 * deriving fourteen values from the item, its product, size, finishing method and fixed info such
 * as grade and stockroom location. The model is read-only: writes are discarded and no cell is
 * editable. The stockroom location area setting is read from the app server once, when the model
 * is built, and through isColumnSuposeToShow it decides whether the area column is offered.
 */
package obvatia.forms.garment;

import obvatia.bl.applicationaccess.SystemSettingValues;
import obvatia.bl.scan.UniqueItem;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;

public class ReceiveItemsFromSDOPushUniqueProductsTableModel extends ABSPOTableModel {
    /**
     * Marked transient, so the bundle is left out when the model is serialized.
     */
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("ReceiveItemsFromSDOPush_Res");
    /**
     * Read once per model instance; a later change to USESTOCKROOMLOCATIONAREA does not affect
     * this model's area column until a new model is created.
     */
    private int useStockRoomLocationArea = ProxyAppServer.getInstance().getIntegerSettingValue("USESTOCKROOMLOCATIONAREA");

    public Object getValueAt(int row, int col) {
        // Every row object must be a UniqueItem; any other type fails this cast with a
        // ClassCastException.
        UniqueItem ui = (UniqueItem)this.getObjectAt(row);
        switch (col) {									
            case 0: // Id Code 
                return ui.getPrimaryID();
            case 1: // Base Item 
                return ui.getProduct().getCode();
            case 2: // Base Item Desc
                // The description is looked up twice in the current language, once to test for
                // null and once to read its text.
                if(ui.getProduct().getDescription(ABSSettings.getCurrentLanguage()) != null)
                    return ui.getProduct().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                else
                    return null;
            case 3: // Size Code
                return ui.getSizeDefinition().getCode();
            case 4: // Quality Grade Code
                // Grade, row, location and area all come from the fixed info; a missing fixed
                // info, or a missing grade or location within it, gives an empty cell.
                if(ui.getUniqueItemFixedInfo() != null && ui.getUniqueItemFixedInfo().getQualityGrade() != null)
                    return ui.getUniqueItemFixedInfo().getQualityGrade().getCode();
                else
                    return null;
            case 5: // Push Order No
                // Items with no delivery work order show an empty cell here.
                if(ui.getStockDeliveryWorkOrder() != null)
                    return ui.getStockDeliveryWorkOrder().getWorkOrderNumber();
                else
                    return null;
            case 6: // Business Unit
                 return ui.getBusinessUnit().getCode();
            case 7: // Row Code
                if(ui.getUniqueItemFixedInfo() != null && ui.getUniqueItemFixedInfo().getStockRoomLocation() != null)
                    return ui.getUniqueItemFixedInfo().getStockRoomLocation().getRowCode();
                else    
                    return null;
            case 8: // Location Code
                if(ui.getUniqueItemFixedInfo() != null && ui.getUniqueItemFixedInfo().getStockRoomLocation() != null)
                    return ui.getUniqueItemFixedInfo().getStockRoomLocation().getLocationCode();
                else
                    return null;
            case 9: // Date Time
                // The date-time column is always empty, although getColumnClass declares it as
                // Date.
                return null;
            case 10: // Fin Meth Code
                return (ui.getFinishingMethod() != null) ? ui.getFinishingMethod().getCode() : null;
            case 11: // Fin Meth Desc
                // Both the finishing method and its description in the current language must
                // exist; otherwise the cell is empty.
                if(ui.getFinishingMethod() != null && ui.getFinishingMethod().getDescription(ABSSettings.getCurrentLanguage()) != null)
                    return ui.getFinishingMethod().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                else    
                    return null;
            case 12: // Grade Desc
                if(ui.getUniqueItemFixedInfo() != null && ui.getUniqueItemFixedInfo().getQualityGrade() != null && ui.getUniqueItemFixedInfo().getQualityGrade().getDescription(ABSSettings.getCurrentLanguage()) != null)
                    return ui.getUniqueItemFixedInfo().getQualityGrade().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                else    
                    return null;
            case 13: // Area
                // Filled the same way as row and location, but isColumnSuposeToShow hides this
                // column unless the area setting is on.
                if(ui.getUniqueItemFixedInfo() != null && ui.getUniqueItemFixedInfo().getStockRoomLocation() != null)
                    return ui.getUniqueItemFixedInfo().getStockRoomLocation().getAreaCode();
                else
                    return null;
            default:
                return null;
        }
    } // getValueAt
	
    /**
     * Writes are ignored, matching isCellEditable, which refuses every cell.
     */
    public void setValueAt(Object value, int row, int col) {
    } // setValueAt
	
    public boolean isCellEditable(int row, int col) {
        return false;
    } // isCellEditable
	
    public int getColumnCount() {
        return 14;
    } // getColumnCount
	
    public String getColumnName(int col) {
        switch (col) {
            case 0: return this.res.getString("colIDCode");
            case 1: return this.res.getString("colProduct");
            case 2: return this.res.getString("colProductDesc");
            case 3: return this.res.getString("colSizeCode");
            case 4: return this.res.getString("colGradeCode");
            case 5: return this.res.getString("colPushOrderNo");
            case 6: return this.res.getString("colBusinessUnitCode");
            case 7: return this.res.getString("colRow");
            case 8: return this.res.getString("colLocation");
            case 9: return this.res.getString("colDateTime");
            case 10: return this.res.getString("colFinMethCode");
            case 11: return this.res.getString("colFinMethDesc");
            case 12: return this.res.getString("colGradeDesc");
            case 13: return this.res.getString("colArea");
            default: return null;
        }
    } // getColumnName
	
    /**
     * Column 5 is typed Long and column 9 Date; every other column is treated as String.
     */
    public Class getColumnClass(int col) {
        switch (col) {
            case 5: return Long.class;
            case 9: return Date.class;
            default: return String.class;
        }
    } // getColumnClass
	
    public String getColumnProperty(int col) {
        // No column of this model has a property name.
        return null;
    } // getColumnProperty
    
    public boolean isColumnSuposeToShow(int columnIndex){
        // Only column 13, the area, depends on the setting and shows when its value equals
        // SS_USESTOCKROOMLOCATIONAREA_YES; every other index, even one out of range, returns true.
        if(columnIndex == 13)
            return (useStockRoomLocationArea == SystemSettingValues.SS_USESTOCKROOMLOCATIONAREA_YES);
        else
            return true;
    }//isColumnSuposeToShow
    
} // ReceiveItemsFromSDOPushUniqueProductsTableModel

/*
 * Presents WorkOrderLine rows in fifteen columns. These are the product, size and grade codes, the
 * ordered, filled, cancelled and prepared quantities, and a derived quantity still to do. They are
 * followed by localized descriptions, the finishing method code, the timestamp and the user's
 * name. Descriptions are read in the language ABSSettings reports at each call. getColumnName and
 * getColumnClass follow the same index order as getValueAt. No column reports a property name, and
 * every column is reported as shown.
 */
package obvatia.models.scan;

import obvatia.bl.garment.WorkOrderLine;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class IssueBackOrdersForSDOTableModel extends ABSPOTableModel{
    /**
     * Marked transient, so the bundle is left out when the model is serialized.
     */
    private transient ABSResourceBundle res = 
        ABSResourceBundle.getBundle("WorkOrder_Res");
    
    /**
     * Returned by getColumnCount; the switches handle indexes 0 through 14, one less than this
     * value.
     */
    public static final int NO_OF_COLUMNS = 15;
    
    
    @Override
    public int getColumnCount() {
        return NO_OF_COLUMNS;
    }
    
    public Object getValueAt(int row, int col) {    
        // The cast assumes every row object is a WorkOrderLine; any other type throws
        // ClassCastException.
        WorkOrderLine wol = (WorkOrderLine)getObjectAt(row);
        Object value;
        switch (col) {
        // The chained getters here and in the description cases assume the line's product, size
        // definition, requested grade and finishing method are non-null; a missing one throws
        // NullPointerException for its columns.
        case 0: value = wol.getProduct().getCode();
            break;
        case 1: value = wol.getSizeDefinition().getCode();
            break;
        case 2: value = wol.getRequestedGrade().getCode();
            break;
        case 3: value = wol.getQuantityOrdered();
            break;
        case 4: value = wol.getQuantityFilled();
            break;
        case 5: value = wol.getQuantityCancelled();
            break;
        case 6: value = wol.getQtyPrepared();
            break;
        // Derived rather than stored; see calculateQuantityToDo for how the value is clamped.
        case 7: value = calculateQuantityToDo(wol);
            break;
        // A missing description for the current language gives a null cell instead of an
        // exception; when one exists, getDescription is called a second time to read its text.
        case 8: value = wol.getProduct().getDescription(ABSSettings.getCurrentLanguage())!=null?
                        wol.getProduct().getDescription(ABSSettings.getCurrentLanguage()).getDescription():
                        null;
            break;
        case 9: value = wol.getSizeDefinition().getDescription(ABSSettings.getCurrentLanguage())!=null?
                        wol.getSizeDefinition().getDescription(ABSSettings.getCurrentLanguage()).getDescription():
                        null;
            break;
        case 10: value = wol.getRequestedGrade().getDescription(ABSSettings.getCurrentLanguage())!=null?
                        wol.getRequestedGrade().getDescription(ABSSettings.getCurrentLanguage()).getDescription():
                        null;
            break;
        case 11: value = wol.getFinishingMethod().getCode();
            break;
        case 12: value = wol.getFinishingMethod().getDescription(ABSSettings.getCurrentLanguage())!=null?
                        wol.getFinishingMethod().getDescription(ABSSettings.getCurrentLanguage()).getDescription():
                        null;
            break;
        case 13: value = wol.getTimestamp();
        break;
        // Converts the stored user ID to a name through the proxy singleton each time the cell is
        // read.
        case 14: value = ProxyAppServer.getInstance().getSysUserName(wol.getSystemUserID());
        break;
        // Indexes outside 0 to 14 yield null.
        default: value = null;         
        }
        return value;
    }

    /*
     * Get column names.
     */
    public String getColumnName(int col) {
        String columnName;
        switch (col) {
        // Each key must match an entry in WorkOrder_Res exactly, including its case, such as
        // colQuantityToDO below.
        case 0: columnName = res.getString("colProduct");
                break;
        case 1: columnName = res.getString("colSize");
                break;
        case 2: columnName = res.getString("colGrade");
                break;
        case 3: columnName = res.getString("colQuantityOrdered");
                break;
        case 4: columnName = res.getString("colQuantityFilled");
                break;
        case 5: columnName = res.getString("colQuantityCancelled");
                break;
        case 6: columnName = res.getString("colQuantityPrepared");
                break;
        case 7: columnName = res.getString("colQuantityToDO");
                break;
        case 8: columnName = res.getString("colDescription");
                break;
        case 9: columnName = res.getString("colSizeDescr");
                break;
        case 10: columnName = res.getString("colGradeDescr");
                break;
        case 11: columnName = res.getString("colFinishingMethod");
                break;
        case 12: columnName = res.getString("colFinishingMethodDescr");
                break;
        case 13: columnName = res.getString("colTimestamp");
                 break;
        case 14: columnName = res.getString("colSystemUser");
                 break;
        default: columnName = "";
        }
        return columnName;
    }
    
    /*
     * Getting column class.
     */
    public Class getColumnClass(int col) {
        Class columnClass;
        switch (col) {
        case 0: columnClass = String.class;
                break;
        case 1: columnClass = String.class;
                break;
        case 2: columnClass = String.class;
                break;
        // Columns 3 through 7 are Integer, matching the int quantities that getValueAt autoboxes.
        case 3: columnClass = Integer.class;
                break;
        case 4: columnClass = Integer.class;
                break;
        case 5: columnClass = Integer.class;
                break;
        case 6: columnClass = Integer.class;
                break;
        case 7: columnClass = Integer.class;
                break;
        case 8: columnClass = String.class;
                break;
        case 9: columnClass = String.class;
                break;
        case 10: columnClass = String.class;
                break;
        case 11: columnClass = String.class;
                 break;
        case 12: columnClass = String.class;
                break;
        case 13: columnClass = java.sql.Timestamp.class;
                 break;
        case 14: columnClass = String.class;
                 break;
        default: columnClass = String.class;         
        }
        return columnClass;
    }
    
    /*
     * Getting column property
     */
    public String getColumnProperty(int col) {
        // Every column, at every index, reports no property name.
        return null;
    }

    /*
     * Whether the column is shown.
     */
    public boolean isColumnSuposeToShow(int column) {
        // No column is hidden in this model.
        return true;
    }

    /**
     * Subtracts filled and cancelled from ordered and clamps at zero. Ordered 10, filled 6 and
     * cancelled 3 give 1; ordered 10, filled 8 and cancelled 4 give -2, shown as 0. The prepared
     * quantity in column 6 is not part of the calculation.
     */
    protected int calculateQuantityToDo(WorkOrderLine wol){
        int qtyToDo = wol.getQuantityOrdered() - 
                     wol.getQuantityFilled() - 
                     wol.getQuantityCancelled();
        return qtyToDo>0 ? qtyToDo : 0;   
    }
}

/*
 * Supplies a five-column, read-only view of packing note lines for a Swing table. Each row object
 * is cast to PackingNoteLine, and columns 0 to 4 show product code, size, finishing method,
 * description and delivered amount. Column headers come from the CleanroomBatchEnhancedPacking_Res
 * bundle.
 */
package obvatia.models.enhancedcleanroom;

import obvatia.bl.delivery.PackingNoteLine;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;

public class CleanroomBatchEnhancedPackingProductsTableModel extends ABSPOTableModel implements IABSTableModel {
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("CleanroomBatchEnhancedPacking_Res");
    
    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Rows are expected to hold PackingNoteLine objects; any other type makes this cast throw
        // ClassCastException.
        PackingNoteLine pnl = (PackingNoteLine) getObjectAt(rowIndex);
        
        switch (columnIndex) {
            // A non-empty custom code takes precedence, while null or "" falls back to the
            // product's own code, so a line whose custom code is "" shows the product code.
            case 0:  return pnl.getCustomCode()!=null && !pnl.getCustomCode().isEmpty() ? pnl.getCustomCode() : pnl.getProduct().getCode(); 
            // Size, finishing method and the fallback product description are all localized
            // through the current language from ABSSettings.
            case 1:  return pnl.getSizeDefinition().getDescription(ABSSettings.getCurrentLanguage());
            case 2:  return pnl.getFinishingMethod().getDescription(ABSSettings.getCurrentLanguage());
            case 3:  return pnl.getCustomDesc()!=null && !pnl.getCustomDesc().isEmpty() ? pnl.getCustomDesc() : pnl.getProduct().getDescription(ABSSettings.getCurrentLanguage());
            // Matches the Integer class that getColumnClass reports for column 4.
            case 4:  return pnl.getDeliveredAmount();
            default: return null;
        }
    }   
    
    @Override
    public String getColumnName(int col) {
        switch (col) {
          case 0:  return res.getString("colProduct");
          case 1:  return res.getString("colSize");
          case 2:  return res.getString("colFinishingMethod");
          case 3:  return res.getString("colDescription");
          case 4:  return res.getString("colDelivered");
          default: return null;
        }
    }

    @Override
    public Class<?> getColumnClass(int col) {
        return col == 4 ? Integer.class : String.class;
    }
}

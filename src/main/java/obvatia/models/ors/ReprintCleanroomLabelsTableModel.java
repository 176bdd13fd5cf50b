/*
 * Lists cleanroom labels per workstation for reprinting: product code and description, size,
 * finishing method, and a quantity that the user can edit. Only column 4 is editable. setValueAt
 * writes the new quantity into the row object and hands it back through the inherited
 * updateObject, then sets isAnythingEdited and fires a full table refresh. Headers come from the
 * SterilizationRunStatusControl_Res bundle.
 */
package obvatia.models.ors;

import obvatia.bl.ors.OrLabelsPerWorkstation;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

public class ReprintCleanroomLabelsTableModel extends ABSPOTableModel{
    ABSResourceBundle res =
                ABSResourceBundle.getBundle("SterilizationRunStatusControl_Res");
    public Object getValueAt(int row,int col) {
        Object value;
        // Columns 0 to 3 call through the row's product, size and finishing method, which must be
        // non-null for those cells.
        OrLabelsPerWorkstation or =
                (OrLabelsPerWorkstation) getObjectAt(row);
        if(or == null) {
            return null;
        }

        switch (col){
            case 0:
                value = or.getProduct().getCode();
                break;
            case 1:
                // A missing description in the current language shows as an empty string; when one
                // exists, the lookup runs twice.
                value = or.getProduct().getDescription(ABSSettings.getCurrentLanguage()) != null ?
                        or.getProduct().getDescription(ABSSettings.getCurrentLanguage()).getDescription() : "";
                break;
            case 2:
                value = or.getSize().getCode();
                break;
            case 3:
                value = or.getFinishingMethod().getCode();
                break;
            case 4:
                value = or.getQuantity();
                break;
            default:
                value = null;
        }
        return value;
    }

    /**
     * The value is cast to Integer, matching the class of column 4. A null value leaves the
     * quantity unchanged, but the row is still passed to updateObject and the table still
     * refreshes.
     */
    public void setValueAt(Object value, int row, int col) {
        OrLabelsPerWorkstation or = (OrLabelsPerWorkstation) getObjectAt(row);
        if (col == 4 && value != null) {
            or.setQuantity((Integer) value);
        }
        
        try {
            // Any exception from updateObject is handed to ExceptionHandler, and the edited flag
            // and refresh below still run.
            updateObject(row, or, false);
        } catch (Exception e) {
            ExceptionHandler.handle(e);
        }


        // Set even when updateObject failed.
        isAnythingEdited = true;
        // Signals a change to every row, not only the edited cell.
        fireTableDataChanged();
    }

    /**
     * Defines what columns are editable
     * @param row int
     * @param col int
     * @return boolean
     */
    public boolean isCellEditable(int row, int col) {
      if (col ==4 )
        return true;
      return false;
    }

    public int getColumnCount(){
        return 5;
    }

    public String getColumnName(int col){
        // Empty string for an index without a case.
        String string = "";
        switch(col){
            case 0:
                string = res.getString("lblProductCode");
                break;
            case 1:
                string = res.getString("lblProductDescription");
                break;
            case 2:
                string = res.getString("lblSize");
                break;
            case 3:
                string = res.getString("lblFM");
                break;
            case 4:
                string = res.getString("lblPieces");
                break;
        }
        return string;
    }

    public Class getColumnClass(int col) {
        Class c;
        switch (col) {
            case 0:
                c = String.class;
                break;
            case 1:
                c = String.class;
                break;
            case 2:
                c = String.class;
                break;
            case 3:
                c = String.class;
                break;
            case 4:
                c = Integer.class;
                break;
            default:
                c = String.class;
                break;
        }
        return c;
    }



}

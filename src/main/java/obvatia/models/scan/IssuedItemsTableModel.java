/*
 * Lists IssueHistory rows in four columns: the ID code, product code, product description in the
 * current language and size code. Headers come from the WorkOrder_Res bundle, and every column is
 * declared as String.
 */
package obvatia.models.scan;

import obvatia.bl.scan.IssueHistory;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class IssuedItemsTableModel extends ABSPOTableModel {
    
    /**
     * Loaded once per instance; all four headers are read from it.
     */
    ABSResourceBundle res = ABSResourceBundle.getBundle("WorkOrder_Res");
    
    public IssuedItemsTableModel(){
        super();    
    }
    
    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Every row object must be an IssueHistory, or the cast throws.
        IssueHistory issueHistory = (IssueHistory) getObjectAt(rowIndex);
        Object value;
        switch(columnIndex){
            // A linked unique item supplies the primary ID when present; otherwise the ID stored
            // on the history row itself is shown.
            case 0: value = (issueHistory.getUniqueItem()!=null)
                                ? issueHistory.getUniqueItem().getPrimaryID()
                                : issueHistory.getPrimaryID();
                    break;
            case 1: value = issueHistory.getProduct().getCode();
                    break;
            // The cell holds whatever object getDescription returns for the current language,
            // without converting it.
            case 2: value = issueHistory.getProduct().getDescription(ABSSettings.getCurrentLanguage());
                    break;
            case 3: value = issueHistory.getSizeDefinition().getCode();
                    break;
            default: value = null;        
        }
        return value;
    }
    
    public String getColumnName(int column){
        String columnName;
        switch (column) {
            case 0: columnName = res.getString("lblIDCode");
                    break;
            case 1: columnName = res.getString("colProduct");
                    break;
            case 2: columnName = res.getString("colProductDescription");
                    break;
            case 3: columnName = res.getString("lblSize");
                    break;
            default: columnName = "";
        }
        return columnName;    
    }

    @Override
    public Class getColumnClass(int col) {
        // Every index, including ones outside 0 to 3, reports String.
        return String.class;    
    }
    
}

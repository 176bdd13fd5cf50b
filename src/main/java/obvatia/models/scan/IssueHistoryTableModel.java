/*
 * Presents issue-history rows in nineteen read-only columns. Reading values is delegated to a row
 * helper fixed at construction: the plain helper or its DTO variant, chosen by the useVO flag.
 * This model itself supplies headers from IssueHistory_Res, the column classes and property paths
 * for some of the first twelve columns. It also decides column visibility, hiding the wearer
 * number and wearer name columns when built for tab 2.
 */
package obvatia.models.scan;

import obvatia.bl.scan.IssueHistoryDTOTableRowHelper;
import obvatia.bl.scan.IssueHistoryTableRowHelper;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class IssueHistoryTableModel extends ABSPOTableModel{
    /**
     * Bundle loaded once per instance; getColumnName reads every header from it.
     */
    ABSResourceBundle res = 
        ABSResourceBundle.getBundle("IssueHistory_Res");
    /**
     * Assigned once in the constructor and never replaced, so every value lookup goes through the
     * same helper for the model's lifetime.
     */
    private IssueHistoryTableRowHelper tableRowHelper;
    /**
     * Only the value 2 changes behaviour, in isColumnSuposeToShow; any other number shows every
     * column.
     */
    private int tabNumber = 0; 
    
    public IssueHistoryTableModel(){
        // The default uses the non-DTO helper and tab 0, so all nineteen columns are shown.
        this(false, 0);
    }
    
    /**
     * Both helpers receive the language current at construction time.
     */
    public IssueHistoryTableModel(boolean useVO,int tabNumber){
        this.tabNumber = tabNumber;
        // useVO false selects IssueHistoryTableRowHelper; true selects
        // IssueHistoryDTOTableRowHelper, which is assignable to the same field and so is a subtype
        // of it.
        if(!useVO){
            tableRowHelper = new IssueHistoryTableRowHelper(ABSSettings.getCurrentLanguage());    
        }else{
            tableRowHelper = new IssueHistoryDTOTableRowHelper(ABSSettings.getCurrentLanguage());
        }
    }
        
    /*
     * Method for displaying data.
     */
    public Object getValueAt(int row, int col) {
        // The row object is passed unchanged to the helper, which owns the mapping from index to
        // value; its column order must match getColumnName and getColumnClass here.
        return tableRowHelper.getValueAtColumn(getObjectAt(row),col);
    }

    /*
     * Method for setting values.
     */
    public void setValueAt(Object value, int row, int col) {

    }

    /*
     * Marking cells.
     */
    public boolean isCellEditable(int row, int col) {
        // Nothing is editable, so a JTable never sends edits to setValueAt.
        return false;    
    }

    /*
     * Getting column count.
     */
    public int getColumnCount() {        
        // Covers indexes 0 to 18; the helper and all three switches must agree on this count.
        return 19;
    }

    /*
     * Get column names.
     */
    public String getColumnName(int col) {
        String columnName;
        switch (col) {
            case 0: columnName = res.getString("colDate");
                    break;
            case 1: columnName = res.getString("colCustomer_");
                    break;
            case 2: columnName = res.getString("colCustomer_Name");
                    break;
            case 3: columnName = res.getString("colWearer_");
                    break;
            case 4: columnName = res.getString("colWearer_Name");
                    break;
            case 5: columnName = res.getString("colID_Code");
                    break;
            case 6: columnName = res.getString("colProduct");
                    break;
            case 7: columnName = res.getString("colProduct_Description");
                    break;
            case 8: columnName = res.getString("colReason");
                    break;
            case 9: columnName = res.getString("colReason_Description");
                    break;
            case 10: columnName = res.getString("colQuantity");
                    break;
            case 11: columnName = res.getString("colStatus");
                    break;
            case 12: columnName = res.getString("colSystem_User_ID");
                    break;
            case 13: columnName = res.getString("colTimestamp");
                    break;
            case 14: columnName = res.getString("colInvoiced_Business");
                    break;
            case 15: columnName = res.getString("colInvoiced_Business1");
                    break;
            case 16: columnName = res.getString("colAmount");
                    break;
            case 17: columnName = res.getString("colCostCenterCode");
                    break;
            case 18: columnName = res.getString("colCostCenterDesc");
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
        // Column 0 is declared as java.sql.Date, while column 13 uses java.sql.Timestamp.
        case 0: columnClass = java.sql.Date.class;
                break;
        case 1: columnClass = Long.class;
                break;
        case 2: columnClass = String.class;
                break;
        case 3: columnClass = Long.class;
                break;
        case 4: columnClass = String.class;
                break;
        case 5: columnClass = String.class;
                break;
        case 6: columnClass = String.class;
                break;
        case 7: columnClass = String.class;
                break;
        case 8: columnClass = String.class;
                break;
        case 9: columnClass = String.class;
                break;
        case 10: columnClass = Integer.class;
                 break;
        case 11: columnClass = String.class;
                break;
        case 12: columnClass = String.class;
                break;
        case 13: columnClass = java.sql.Timestamp.class;
                  break;
        case 14: columnClass = String.class;
                break;
        case 15: columnClass = String.class;
                break;
        case 16: columnClass = Double.class;
                break;
        case 17: columnClass = String.class;
                break;
        case 18: columnClass = String.class;
                break;
        default: columnClass = String.class;         
        }
        return columnClass;
    }
    
    /*
     * Getting column property
     */
    public String getColumnProperty(int col) {
        String columnProperty;
        switch (col) {
            // Property indexes follow the display columns; columns without a known property
            // (wearer number, wearer name, reason description and later) return null.
            case 0: columnProperty = "inCircDate";
                    break;
            case 1: columnProperty = "customer.customernumber";
                    break;
            case 2: columnProperty = "customer.name";
                    break;
            case 3: columnProperty = null;
                    break;
            case 4: columnProperty = null;
                    break;
            case 5: columnProperty = "uniqueItem.primaryID";
                    break;
            case 6: columnProperty = "product.code";
                    break;
            case 7: columnProperty = "product.description";
                    break;
            case 8: columnProperty = "reasonCode.code";
                    break;
            case 9: columnProperty = null;
                    break;
            case 10: columnProperty = "quantity";
                    break;
            case 11: columnProperty = "issueStatus";
                    break;
            default: columnProperty = null;
        }
        return columnProperty;
    }

    /*
     * Whether the column is shown; columns 3 and 4 are hidden on tab 2.
     */
    public boolean isColumnSuposeToShow(int columnIndex) {
        // Tab 2 with column 3 returns false; tab 2 with column 5 returns true; tab 0 with column 3
        // returns true.
        if(columnIndex==3 || columnIndex==4){
            if(tabNumber==2){
                return false;
            }
        }
        return true;
    }

}

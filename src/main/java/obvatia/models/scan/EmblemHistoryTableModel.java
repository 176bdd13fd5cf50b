/*
 * Shows EmblemHistory rows as a read-only table of twenty-three columns whose cell values come
 * from an EmblemHistoryTableRowHelper. getValueAt only casts the row and forwards it with the
 * unchanged column index, so the helper's column numbering must agree with the headers and classes
 * defined here. The tab number passed at construction controls which columns isColumnSuposeToShow
 * reports as visible. Writes are discarded and no cell is editable, and getColumnProperty maps
 * some columns to dotted property paths on the row object.
 */
package obvatia.models.scan;

import obvatia.bl.scan.EmblemHistory;
import obvatia.bl.scan.EmblemHistoryTableRowHelper;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

public class EmblemHistoryTableModel extends ABSPOTableModel {

    /**
     * Bundle holding the localized header texts used by getColumnName.
     */
    ABSResourceBundle res = ABSResourceBundle.getBundle("EmblemHistory_Res");
    
    /**
     * Extracts cell values by column index; created once per model in the constructor.
     */
    private EmblemHistoryTableRowHelper tableRowHelper;
    
    /**
     * Defaults to 0 through the no-arg constructor; only the value 2 changes visibility.
     */
    private int tabNumber;

    public EmblemHistoryTableModel() {
        // Delegates with tab 0, so every column is shown.
        this(0);
    }
    
    /**
     * @param tabNumber the tab the table is shown on; on tab 2 some columns are hidden
     */
    public EmblemHistoryTableModel(int tabNumber) {
        this.tabNumber = tabNumber;
        // The current language is read once here, so the helper keeps the language that was active
        // when the model was built.
        tableRowHelper = new EmblemHistoryTableRowHelper(ABSSettings.getCurrentLanguage());
    }

    @Override
    public Object getValueAt(int row, int col) {
        
        // Each row must hold an EmblemHistory, or this cast throws ClassCastException.
        EmblemHistory emblemhistory = (EmblemHistory) getObjectAt(row); 
        return tableRowHelper.getValueAtColumn(emblemhistory, col);        
    }

    /**
     * Ignores every write; together with isCellEditable returning false this keeps the table
     * read-only.
     */
    @Override
    public void setValueAt(Object value, int row, int col) {
        
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        return false;
    }
    
    @Override
    public int getColumnCount() {
        // Must match the header cases 0 to 22 and the columns the helper can produce.
        return 23;
    }
    
    @Override
    public String getColumnName(int col) {
        
        String name;

        switch (col) {

            case 0:
                name = res.getString("colCustomer_");
                break;
                
            case 1:
                name = res.getString("colCustomer_Name");
                break;
                
            case 2:
                name = res.getString("colWearer_");
                break;

            case 3:
                name = res.getString("colWearer_Name");
                break;
                
            case 4:
                name = res.getString("colID_Code");
                break;
                
            case 5:
                name = res.getString("colEmblem_Type");
                break;
                
            case 6:
                name = res.getString("colProduct");
                break;
                
            case 7:
                name = res.getString("colProduct_Description");
                break;
                
            case 8:
                name = res.getString("colQuantity");
                break;
                
            case 9:
                name = res.getString("colStatus");
                break;
                
            case 10:
                name = res.getString("colSystem_User_ID");
                break;
                
            case 11:
                name = res.getString("colTimestamp");
                break;
                
            case 12:
                name = res.getString("colInvoiced_Business");
                break;
                
            case 13:
                name = res.getString("colInvoiced_Business1");
                break;
                
            case 14:
                name = res.getString("colIssueDate");
                break;
                
            case 15:
                name = res.getString("colDescription");
                break;
                
            case 16:
                name = res.getString("colEmblemProductCode");
                break;
                
            case 17:
                name = res.getString("colEmblemProductDescription");
                break;
                
            case 18:
                name = res.getString("colCostCenterCode");
                break;
                
            case 19:
                name = res.getString("colCostCenterDesc");
                break;
                
            case 20:
                name = res.getString("colReasonCodeCode");
                break;
                
            case 21:
                name = res.getString("colReasonCodeDesc");
                break;
                
            case 22:
                name = res.getString("colAmount");
                break;

            default:
                // Unknown indexes get an empty header.
                name = "";
        }

        return name;
    }

    @Override
    public Class getColumnClass(int col) {
        Class columnClass;
        switch (col) {

            // The customer and wearer number columns 0 and 2 and the quantity at 8 are Long, the
            // emblem type at 5 is Integer, the timestamp at 11 is Timestamp, the issue date at 14
            // is Date and the amount at 22 is Double; the rest are String.
            case 0:
                columnClass = Long.class;
                break;

            case 1:
                columnClass = String.class;
                break;

            case 2:
                columnClass = Long.class;
                break;

            case 3:
                columnClass = String.class;
                break;

            case 4:
                columnClass = String.class;
                break;

            case 5:
                columnClass = Integer.class;
                break;

            case 6:
                columnClass = String.class;
                break;

            case 7:
                columnClass = String.class;
                break;

            case 8:
                columnClass = Long.class;
                break;

            case 9:
                columnClass = String.class;
                break;

            case 10:
                columnClass = String.class;
                break;

            case 11:
                columnClass = Timestamp.class;
                break;

            case 12:
                columnClass = String.class;
                break;

            case 13:
                columnClass = String.class;
                break;
                
            case 14:
                columnClass = Date.class;
                break;
                
            case 15:
                columnClass = String.class;
                break;
                
            case 16:
                columnClass = String.class;
                break;
                
            case 17:
                columnClass = String.class;
                break;
                
            case 18:
                columnClass = String.class;
                break;
                
            case 19:
                columnClass = String.class;
                break;
                
            case 20:
                columnClass = String.class;
                break;
                
            case 21:
                columnClass = String.class;
                break;
                
            case 22:
                columnClass = Double.class;
                break;

            default:
                columnClass = String.class;
        }
            
        return columnClass;
    }

    @Override
    public String getColumnProperty(int col) {
        String property;

        switch (col) {
            // These paths follow the header order; the wearer columns 2 and 3 have no path.
            case 0: property = null; break;
            case 1: property = "customer.name"; break;
            case 2: property = null; break;
            case 3: property = null; break;
            case 4: property = "uniqueItem.primaryID"; break;
            case 5: property = "emblemType"; break;
            case 6: property = "product.code"; break;
            case 7: property = "product.description"; break;
            case 8: property = "quantity"; break;
            case 9: property = "status"; break;
            default: property = null; break;
            // Although the default label appears before it, Java still matches index 22 to this
            // case, so the amount column maps to "amount".
            case 22:property = "amount"; break;
        }

        return property;
    }
    
    @Override
    public boolean isColumnSuposeToShow(int columnIndex) {
        //Wearer name and id code columns are hidden on tab 2.
        if ((columnIndex == 3 || columnIndex == 4) && tabNumber == 2) return false;
        
        // Every other column stays visible, and on any tab other than 2 all columns do; for
        // example column 3 is hidden on tab 2 but shown on tab 1.
        return true;
    }

}

package obvatia.models.garment;

import obvatia.bl.applicationaccess.SystemSettingValues;
import obvatia.bl.garment.StockQuantity;
import obvatia.bl.garment.StockQuantityRowHelper;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

/**
 * Shows StockQuantity records as a table of 26 columns for stock counting. StockQuantityRowHelper
 * supplies every cell value by column index, while this model supplies the headers, types and sort
 * property names. Only the counted-quantity column can be edited, and an edit is parsed and
 * written straight back to the StockQuantity object. The area-code column appears only when the
 * USESTOCKROOMLOCATIONAREA system setting equals the YES constant. That setting is read once, in
 * the constructor.
 */
public class StockQuantityTableModel extends ABSPOTableModel {

    ABSResourceBundle res =  ABSResourceBundle.getBundle("StockCorrection_Res");
    /**
     * The panel passed to the constructor is stored here.
     */
    JABSTablePanel parentTablePanel;
    /**
     * Must use the same column numbering as getColumnName, getColumnClass and setValueAt here,
     * because getValueAt passes the column index through unchanged.
     */
    private StockQuantityRowHelper tableRowHelper;
    /**
     * Holds the integer value of USESTOCKROOMLOCATIONAREA, which isColumnSuposeToShow compares
     * with the YES constant.
     */
    private int useStockRoomLocationArea = 0;

    public StockQuantityTableModel (JABSTablePanel parentTablePanel) {
        super();
        this.parentTablePanel = parentTablePanel;
        // The helper is built with the language current at construction time.
        tableRowHelper = new StockQuantityRowHelper(ABSSettings.getCurrentLanguage());
        // Read once here, so a later change to the setting affects only models built after it.
        useStockRoomLocationArea = ProxyAppServer.getInstance().getIntegerSettingValue("USESTOCKROOMLOCATIONAREA");
    }

    public Object getValueAt(int row, int col) {
        // Each row object must be a StockQuantity; all cell logic lives in the row helper.
        StockQuantity stk = (StockQuantity) getObjectAt(row);
        return tableRowHelper.getValueAtColumn(stk, col);
    }
    
    public void setValueAt(Object value, int row, int col) {
        StockQuantity stk = (StockQuantity) getObjectAt(row);
        // Only column 15, the counted quantity, is handled here; values for other columns are
        // ignored.
        switch (col) {
            case 15:
                // A null value leaves the current counted quantity unchanged.
                if (value != null) {
                    // The value goes through toString, so it may be a Long, an Integer or numeric
                    // text; a Long 12 becomes "12" and then 12. Text that is not a number throws
                    // NumberFormatException, which this method does not catch.
                    long n = Long.parseLong(value.toString());
                    stk.setQtyCounted(n);
                }
                break;
        }
    }

    // only the counted quantity can be edited
    public boolean isCellEditable(int row, int col) {
        return col == 15;
    }

    public int getColumnCount() {
        // Covers indices 0 to 25, which must match the cases in getColumnName and getColumnClass.
        return 26;
    }

    public String getColumnName(int col) {
        String s;
        switch (col) {
            case 0:
                s = res.getString("Row");
                break;
            case 1:
                s = res.getString("Location");
                break;
            case 2:
                s = res.getString("CycleCount");
                break;
            case 3:
                s = res.getString("AreaCode");
                break;
            case 4:
                s = res.getString("ProductCode");
                break;
            case 5:
                s = res.getString("ProductDesc");
                break;
            case 6:
                s = res.getString("SizeCode");
                break;
            case 7:
                s = res.getString("SizeDesc");
                break;
            case 8:
                s = res.getString("QualityGrade");
                break;
            case 9:
                s = res.getString("QualityGradeDesc");
                break;
            case 10:
                s = res.getString("Customer");
                break;
            case 11:
                s = res.getString("CustName");
                break;
            case 12:
                s = res.getString("CustOwned");
                break;
            case 13:
                s = res.getString("QtyUnique");
                break;
            case 14:
                s = res.getString("QtyNonUnique");
                break;
            case 15:
                s = res.getString("QtyCounted");
                break;
            case 16:
                s = res.getString("DateCounted");
                break;
            case 17:
                s = res.getString("System_User");
                break;
            case 18:
                s = res.getString("Timestamp");
                break;
            case 19:
                s = res.getString("PickSeq");
                break;
            case 20:
                s = res.getString("SequenceNo");
                break;
            case 21:
                s = res.getString("QuantityRes");
                break;
            case 22:
                s = res.getString("ProductLongDesc");
                break;
            case 23:
                s = res.getString("Difference");
                break;
            case 24:
                s = res.getString("QtyTotal");
                break;
            case 25:
                s = res.getString("LastCountUser");
                break;
            default:
                s = "";
        }
        return s;
    }

    public Class getColumnClass(int col) {
        // Column 17 (system user) and column 25 (last count user) are typed Long, not String.
        Class cl = null;
        switch (col) {
            case 0:
                cl = String.class;
                break; // row
            case 1:
                cl = String.class;
                break;  // location
            case 2:
                cl = String.class;
                break;  // cycle count group
            case 3:
                cl = String.class;
                break;  // area code
            case 4:
                cl = String.class;
                break;  // product
            case 5:
                cl = String.class;
                break;  // product description
            case 6:
                cl = String.class;
                break;  // size code
            case 7:
                cl = String.class;
                break;  // size description
            case 8:
                cl = String.class;
                break;  // quality grade
            case 9:
                cl = String.class;
                break;  // quality grade description
            case 10:
                cl = Long.class;
                break;  // customer number
            case 11:
                cl = String.class;
                break;  // customer name (read only)
            case 12:
                cl = Boolean.class;
                break;  // related of customer owned (read only)
            case 13:
                cl = Long.class;
                break;  // quantity unique
            case 14:
                cl = Long.class;
                break;  // quantity non-unique
            case 15:
                cl = Long.class;
                break;  // quantity counted
            case 16:
                cl = Date.class;
                break;  // date counted
            case 17:
                cl = Long.class;
                break;  // system user
            case 18:
                cl = Timestamp.class;
                break;  // time stamp
            case 19:
                cl = Integer.class;
                break;  // picking sequence
            case 20:
                cl = Integer.class;
                break;  // sequence no
            case 21:
                cl = Long.class;
                break;  // qty reserved
            case 22:
                cl = String.class;
                break;  // long description
            case 23:
                cl = Long.class;
                break; // discrepancy
            case 24:
                cl = Long.class;
                break; // qty total
            case 25:
                cl = Long.class;
                break; // last count user
            default:
                cl = String.class;
        }
        return cl;
    }

    public String getColumnProperty(int col) {
        String s;
        // Columns 4, 6 and 8 use dotted names of the form Entity.CODE, while the others use plain
        // camel-case names. Every column without a case returns null.
        switch (col) {
            case 0: s = "rowCode";
                break;
            case 1: s = "locationCode";
                break;
            case 2: s = "cycleCountGroup";
                break;
            case 4: s = "Product.CODE";
                break;
            case 6: s = "SizeDefinition.CODE";
                break;
            case 8: s = "QualityGrade.CODE";
                break;
            case 10: s = "customernumber";
                break;
            case 14: s = "qtyNonUnique";
                break;
            case 15: s = "qtyCounted";
                break;
            case 16: s = "dateCounted";
                break;
            case 19: s = "pickingSequence";
                break;
            default: s = null;
        }
        return s;
    }
    
    @Override
    public boolean isColumnSuposeToShow(int columnIndex) {
        // Column 3 is the area code. It is shown only when the setting equals
        // SS_USESTOCKROOMLOCATIONAREA_YES, and every other column is always shown.
        if (columnIndex == 3) {
            return useStockRoomLocationArea == SystemSettingValues.SS_USESTOCKROOMLOCATIONAREA_YES;
        }else
            return true;
    }

}

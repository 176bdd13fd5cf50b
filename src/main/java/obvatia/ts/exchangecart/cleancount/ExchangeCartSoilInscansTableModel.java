/*
 * Lists products scanned in from soil exchange carts as a four-column Swing table over
 * ABSPOTableModel, one MultiReadExchangeCartSoilInscans per row. getValueAt shows product, size
 * and finishing method descriptions plus the scanned count. getNoOfApprovedItems walks the data
 * array and adds up those scanned counts. Header texts come lazily from the TSAppExchangeCart_Res
 * bundle.
 */
package obvatia.ts.exchangecart.cleancount;

import obvatia.bl.scan.MultiReadExchangeCartSoilInscans;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.util.Iterator;

public class ExchangeCartSoilInscansTableModel extends ABSPOTableModel {

    /**
     * Columns 0 to 3 are handled in each switch; other indexes reach the defaults.
     */
    private static final int NUMBER_OF_COLUMNS = 4;
    /**
     * Loaded on the first getColumnName call and reused by later calls.
     */
    private ABSResourceBundle res;

    public ExchangeCartSoilInscansTableModel() {
        super();
    }

    @Override
    public int getColumnCount() {
        return NUMBER_OF_COLUMNS;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // The row object is cast without a check, so a row of another type throws
        // ClassCastException.
        MultiReadExchangeCartSoilInscans multiReadExchangeCartSoilInscans = (MultiReadExchangeCartSoilInscans) getObjectAt(rowIndex);
        Object value;
        switch (columnIndex) {
            case 0: // Product
                value = multiReadExchangeCartSoilInscans.getProduct().getDescription();
                break;
            case 1: // Size definition
                value = multiReadExchangeCartSoilInscans.getSizeDefinition().getDescription();
                break;
            case 2: // Finishing method
                value = multiReadExchangeCartSoilInscans.getFinishingMethod().getDescription();
                break;
            case 3: // Scanned amount
                value = multiReadExchangeCartSoilInscans.getScanned();
                break;
            default:
                value = null;
                break;
        }
        return value;
    }

    @Override
    public String getColumnName(int col) {
        if (res == null) {
            res = ABSResourceBundle.getBundle("TSAppExchangeCart_Res");
        }
        String columnName;
        switch (col) {
            case 0: 
                columnName = res.getString("colProduct");
                break;
            case 1:
                columnName = res.getString("colSize");
                break;
            case 2:
                columnName = res.getString("colFinishingMethod");
                break;
            case 3:
                // Uses colScanned, while the clean return table heads the same kind of column with
                // colReturned.
                columnName = res.getString("colScanned");
                break;
            default: 
                columnName = "";
                break;
        }
        return columnName;
    }

    @Override
    public Class<?> getColumnClass(int col) {
        // Column 3 is Integer, so the scanned count is handled as a number; every other index
        // reports String.
        Class columnClass;
        switch (col) {
            case 0:
                columnClass = String.class;
                break;
            case 1:
                columnClass = String.class;
                break;
            case 2:
                columnClass = String.class;
                break;
            case 3:
                columnClass = Integer.class;
                break;
            default:
                columnClass = String.class;
                break;
        }
        return columnClass;
    }

    public long getNoOfApprovedItems() {
        // A raw Iterator is used, so each element is cast to MultiReadExchangeCartSoilInscans
        // inside the loop; an element of another type throws ClassCastException there.
        Iterator itMultiReadExchangeCartSoilInscans = this.getDataArray().iterator();
        long NoOfapprovedItems = 0;
        while (itMultiReadExchangeCartSoilInscans.hasNext()) {
            MultiReadExchangeCartSoilInscans line = (MultiReadExchangeCartSoilInscans) itMultiReadExchangeCartSoilInscans.next();
            // Each scanned count is added into a long total; rows scanned 4 and 6 give 10, and an
            // empty data array leaves the total at 0.
            NoOfapprovedItems += line.getScanned();
        }
        return NoOfapprovedItems;
    }
}

/*
 * Lists products counted on a clean exchange cart return as a six-column Swing table over
 * ABSPOTableModel, one MultiReadExchangeCartCleanReturn per row. getValueAt shows product, size
 * and finishing method descriptions, the scanned count, the par and a derived needed count.
 * getNoOfApprovedItems adds the scanned counts of all rows held in the data array. Header texts
 * are read lazily from the TSAppExchangeCart_Res bundle.
 */
package obvatia.ts.exchangecart.cleancount;

import obvatia.bl.scan.MultiReadExchangeCartCleanReturn;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.util.List;

public class ExchangeCartCleanReturnProductsTableModel extends ABSPOTableModel {

    /**
     * Columns 0 to 5 are handled in every switch below.
     */
    private static final int NUMBER_OF_COLUMNS = 6;
    /**
     * Loaded on the first getColumnName call and kept for later calls.
     */
    private ABSResourceBundle res;

    public ExchangeCartCleanReturnProductsTableModel() {
        super();
    }

    @Override
    public int getColumnCount() {
        return NUMBER_OF_COLUMNS;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // A row object of another type throws ClassCastException here, before any column is read.
        MultiReadExchangeCartCleanReturn multiReadExchangeCartCleanReturn = (MultiReadExchangeCartCleanReturn) getObjectAt(rowIndex);
        Object value;
        // Needed is computed for every cell request, even when column 5 is not the one asked for.
        int needed = 0;
        if (multiReadExchangeCartCleanReturn.getPar() == 0 || multiReadExchangeCartCleanReturn.isCodeUniquely() == false) {
            needed = 0; // If par = 0 or code is not uniquely identifiable, no needed value is determined
        } else {
            // Par minus scanned: par 10 with 7 scanned gives 3; with 12 scanned it gives -2, since
            // nothing clamps the result at zero.
            needed = multiReadExchangeCartCleanReturn.getPar() - multiReadExchangeCartCleanReturn.getScanned();
        }
        switch (columnIndex) {
            case 0: // Product
                value = multiReadExchangeCartCleanReturn.getProduct().getDescription();
                break;
            case 1: // Size definition
                value = multiReadExchangeCartCleanReturn.getSizeDefinition().getDescription();
                break;
            case 2: // Finishing method
                value = multiReadExchangeCartCleanReturn.getFinishingMethod().getDescription();
                break;
            case 3: // Scanned amount
                value = multiReadExchangeCartCleanReturn.getScanned();
                break;
            case 4: // Par
                value = multiReadExchangeCartCleanReturn.getPar();
                break;
            case 5: // Needed
                value = needed;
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
                // The Scanned amount column is headed with the colReturned key, not colScanned as
                // in the soil inscans table.
                columnName = res.getString("colReturned");
                break;
            case 4:
                columnName = res.getString("colPar");
                break;
            case 5:
                columnName = res.getString("colNeeded");
                break;
            default: 
                columnName = "";
                break;
        }
        return columnName;
    }

    @Override
    public Class<?> getColumnClass(int col) {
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
            case 4:
                columnClass = Integer.class;
                break;
            case 5:
                columnClass = Integer.class;
                break;
            default:
                columnClass = String.class;
                break;
        }
        return columnClass;
    }

    public long getNoOfApprovedItems() {
        // The data array is assigned to a typed list without a check, so each element is assumed
        // to be a MultiReadExchangeCartCleanReturn.
        List<MultiReadExchangeCartCleanReturn> list = this.getDataArray();
        // The sum is taken in int arithmetic and widened to long on return; rows scanned 3 and 5
        // give 8, and an empty table gives 0.
        return list.stream().mapToInt(line -> line.getScanned()).sum();
    }
}

/*
 * Lists product and size quantities for reducing a delivery, one DTOLinenSmoothenerQuantities per
 * row. Only the available-quantity column can be edited. Editing it also recomputes the row's
 * short percentage, and the two existence checks scan all rows to validate what was entered. A
 * quantity of -999 marks "not filled in" for display, editing and both checks.
 */
package obvatia.models.delivery;

import obvatia.dto.delivery.DTOLinenSmoothenerQuantities;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.util.Iterator;

public class ReduceQuantitiesTableModel extends ABSPOTableModel {

    /**
     * Transient, so the bundle is not serialized with the model.
     */
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("LinenSmoothener_Res");

    public int getColumnCount() {
        return 9;
    }

    public Object getValueAt(int rowIndex, int columnIndex) {

        DTOLinenSmoothenerQuantities dto = (DTOLinenSmoothenerQuantities)getObjectAt(rowIndex);

        switch (columnIndex) {
            case 0: return dto.getProductCode();
            case 1: return dto.getProductDescription();
            case 2: return dto.getSizeCode();
            case 3: return dto.getSizeDescription();
            case 4: return dto.getQtyToDeliver();
            // -999 is shown as an empty cell, so an unfilled available quantity appears blank.
            case 5: return dto.getQtyAvailable() == -999 ? null : dto.getQtyAvailable();
            case 6: return dto.getQtyNotReducible();
            case 7: return dto.getShortPercentage();
            case 8: return dto.getTotalOrderedQty();

            default: return null;
        }
    }

    @Override
    public Class getColumnClass(int column) {
         switch (column) {
            case 0: return String.class;
            case 1: return String.class;
            case 2: return String.class;
            case 3: return String.class;
            case 4: return Integer.class;
            case 5: return Integer.class;
            case 6: return Integer.class;
            case 7: return Double.class;
            case 8: return Integer.class;

            default: return String.class;
        }
    }

    @Override
    public void setValueAt(Object value, int rowIndex, int columnIndex) {
        // Only column 5 accepts a value; edits to other columns are ignored.
        if (columnIndex == 5) {
            Object objectOnRow = getObjectAt(rowIndex);
            if (objectOnRow != null) {
                DTOLinenSmoothenerQuantities dto = (DTOLinenSmoothenerQuantities)objectOnRow;
                
                // Clearing the cell resets the quantity to -999 and the short percentage to 0.
                if (value == null) {
                    dto.setQtyAvailable(-999);
                    dto.setShortPercentage(0);
                    fireTableDataChanged();
                }else {
                    int val = ((Integer)value).intValue();
                    // A negative value is ignored: nothing changes and no refresh is fired.
                    if (val >= 0) {
                        dto.setQtyAvailable(val);

                        // When at least the full quantity is available there is no shortage. This
                        // branch also catches a quantity to deliver of 0, since any val >= 0 meets
                        // it, so the division below never divides by zero.
                        if (val >= dto.getQtyToDeliver() ) {
                            dto.setShortPercentage(0);
                        }else {
                            // The integer product is converted to double before the division. For
                            // example, 40 to deliver and 30 available gives (10*100)/40 = 25.0.
                            dto.setShortPercentage((double) ((dto.getQtyToDeliver()-dto.getQtyAvailable())*100)/dto.getQtyToDeliver());
                        }
                        // Refreshes the whole table because the percentage column changes along
                        // with the edited one.
                        fireTableDataChanged();
                    }
                }
            }
        }
    }

    public String getColumnName(int column) {
        switch (column) {
            case 0: return res.getString("colProduct");
            case 1: return res.getString("colProductDescription");
            case 2: return res.getString("colSize");
            case 3: return res.getString("colSizeDescription");
            case 4: return res.getString("colQtyToDeliver");
            case 5: return res.getString("colQtyAvailable");
            case 6: return res.getString("colQtyNotReducible");
            case 7: return res.getString("colShortPercentage");
            case 8: return res.getString("colTotalOrderedQty");

            default: return "";
        }
    }

    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return (columnIndex == 5);
    }

    /**
     * Checks if there is a row based on this class (therefore a <code>DTOLinenSmoothenerQuantities</code>
     * object) where the quantity available is smaller than the quantity not reducible.
     *
     * @return true if there is such a row.
     */
    public boolean existsQuantityAvailbleNotValid() {
        // An empty or missing data list has no invalid rows.
        if ( ( getDataArray() == null) || getDataArray().isEmpty()) {
            return false;
        }

        for ( Iterator it = getDataArray().iterator(); it.hasNext(); ) {
            DTOLinenSmoothenerQuantities dto = (DTOLinenSmoothenerQuantities)it.next();
            // Rows still at -999 are skipped; only an entered quantity below the non-reducible
            // quantity counts.
            if ((dto.getQtyAvailable()!=-999) && (dto.getQtyAvailable() < dto.getQtyNotReducible())) {
                return true;
            }
        }

        return false;

    }

    /**
     * Checks if there is a row based on this class (therefore a <code>DTOLinenSmoothenerQuantities</code>
     * object) where the quantity available has something filled in.
     *
     * @return true if there is such a row.
     */
    public boolean existsQuantityAvailbleFilled() {
        if ( ( getDataArray() == null) || getDataArray().isEmpty()) {
            return false;
        }

        for ( Iterator it = getDataArray().iterator(); it.hasNext(); ) {
            DTOLinenSmoothenerQuantities dto = (DTOLinenSmoothenerQuantities)it.next();
            // Any value of 0 or more counts as filled; the -999 marker does not.
            if (dto.getQtyAvailable()>= 0) {
                return true;
            }
        }

        return false;

    }

}

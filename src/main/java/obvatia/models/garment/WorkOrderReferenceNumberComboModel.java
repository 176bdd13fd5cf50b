package obvatia.models.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.garment.WorkOrderReferenceNumber;
import obvatia.swing.table.ABSPOTableModel;

/** Model for displaying data in the combo box fields.
 */
@SuppressWarnings("OverridableMethodCallInConstructor")
public class WorkOrderReferenceNumberComboModel extends ABSPOTableModel {
    /** Getter for the number of columns.
     * <ul><li> col 0 = reference number,
     * <li> col 1 = description.
     * </ul>
     * @return number of columns
     */
    @Override
    public int getColumnCount() {
        return 2;
    }

    /** Getter for the column header at the specified position.
     * @param col specified column
     * @return column header
     */
    @Override
    public String getColumnName(int col) {
        // Any column index other than 0 or 1 gets a null header.
        String ret = null;
        switch (col) {
            case 0:
                ret = "Number";
                break;
            case 1:
                ret = "Description";
                break;
        }
        return ret;
    }

    /** Getter for the specified values at specified positions.
     * @param row specified row
     * @param col specified column
     * @return the specified row for the specified column
     */
    @Override
    public Object getValueAt(int row, int col) {
        //check if we are below nullValue else following method will give classcastexception
        PersistentObject po = (PersistentObject) this.getObjectAt(row);
        // Rows equal to nullValue have no reference number or description, so both columns show
        // empty for them.
        if (po.equals(this.nullValue)) return null;
        Object ret = null;
        switch (col) {
            case 0:
                // Columns other than 0 and 1 fall through the switch and return null.
                ret = ((WorkOrderReferenceNumber) getObjectAt(row)).getReferenceNumber();
                break;
            case 1:
                ret = ((WorkOrderReferenceNumber) getObjectAt(row)).getDescription();
                break;
        }
        return ret;
    }

}

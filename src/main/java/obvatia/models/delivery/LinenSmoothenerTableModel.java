package obvatia.models.delivery;

import obvatia.dto.delivery.DTOPackingNote;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.awt.Component;
import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Table model that shows packing notes as 18 columns. getValueAt, getColumnClass and getColumnName
 * switch on the same column index, so a column added or moved must change all three together.
 */
public class LinenSmoothenerTableModel extends ABSPOTableModel {

    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("LinenSmoothener_Res");

    /**
     * Returns the number of columns in the model. A JTable uses this method to determine how many columns it should display. This method should be quick, as it is called often during repainting.
     *
     * @return the number of columns in the model
     */
    @Override
    public int getColumnCount() {
        // This must match the highest case in getValueAt and getColumnName plus one. A larger
        // count shows blank columns, and a smaller one hides the last columns.
        return 18;
    }

    /**
     * Returns the value for the cell at columnIndex and rowIndex.
     *
     * @param rowIndex    the row whose value is to be queried
     * @param columnIndex the column whose value is to be queried
     * @return the value Object at the specified cell
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // The cast assumes every row object is a DTOPackingNote. Any other row type throws
        // ClassCastException while the table paints.
        DTOPackingNote pn = (DTOPackingNote) getObjectAt(rowIndex);
        Object o;
        switch (columnIndex) {
            case 0:
                o = pn.getNoteNumber();
                break;
            case 1:
                o = pn.getCustomerNumber();
                break;
            case 2:
                o = pn.getCustomerName();
                break;
            case 3:
                o = pn.getDepartmentNumber();
                break;
            case 4:
                o = pn.getDepartmentDescription();
                break;
            case 5:
                o = pn.getDistributionPointNumber();
                break;
            case 6:
                o = pn.getDistributionPointDescription();
                break;
            case 7:
                o = pn.getDeliveryDate();
                break;
            case 8:
                o = pn.getConsNoteEmailStatus();
                break;
            case 9:
                o = pn.getRouteNumber();
                break;
            case 10:
                o = pn.getFreeOfChargeReasonCode();
                break;
            case 11:
                o = pn.getStopNumber();
                break;
            case 12:
                o = pn.getDeliveryPointCode();
                break;
            case 13:
                o = pn.getDeliveryPointDescription();
                break;
            case 14:
                o = pn.getDeadline();
                break;
            case 15:
                // This calls the application server once for each cell paint of this column.
                // Nothing here caches the name, so repaints repeat the lookup.
                o = ProxyAppServer.getInstance().getSysUserName(pn.getSystemUserID());
                break;
            case 16:
                o = pn.getTimestamp();
                break;
            case 17:
                // A corrected note number of zero or less shows as an empty cell instead of 0. For
                // example, 0 gives null and 4711 gives 4711.
                o = pn.getCorrectedNoteNumber() > 0 ? pn.getCorrectedNoteNumber() : null; // Bulk note number
                break;
            default:
                o = null;
                break;
        }
        return o;
    }

    /**
     * Updates an object which is represented by the table.
     *
     * @param row row in table representing particular object
     * @param obj object to be updated
     */
    @Override
    public void updateObject(int row, Object obj) {

    }

    /**
     * Returns col class for the particular column.
     *
     * @param col column index
     * @return col class
     */
    @Override
    public Class getColumnClass(int col) {
        Class c;
        switch (col) {
            case 0:
                c = Long.class;
                break;
            case 1:
                c = Long.class;
                break;
            case 3:
                c = Long.class;
                break;
            case 5:
                c = Long.class;
                break;
            case 7:
                c = Date.class;
                break;
            case 8:
                // The radio button group class is returned as the column class so the table can
                // pick the renderer for column 8 by class. Changing it to a plain type drops that
                // rendering.
                c = ReduceFactorRBBtnGroup.class;
                break;
            case 9:
                c = Integer.class;
                break;
            case 11:
                c = Integer.class;
                break;
            case 14:
                // Deadline is typed as Time, so the table formats and sorts it as a time of day
                // and not as a date.
                c = Time.class;
                break;
            case 16:
                c = Timestamp.class;
                break;
            case 17:
                c = Long.class;
                break;
            default:
                c = String.class;
                break;
        }
        return c;
    }

    /**
     * Returns the name of the column at columnIndex. This is used to initialize the table's column header name. Note: this name does not need to be unique; two columns in a table can have the same name.
     *
     * @param column the index of the column
     * @return the name of the column
     */
    @Override
    public String getColumnName(int column) {
        String string;
        switch (column) {
            case 0:
                string = (res.getString("colNoteNumber"));
                break;
            case 1:
                string = (res.getString("colCustomerNumber"));
                break;
            case 2:
                string = (res.getString("colCustomerName"));
                break;
            case 3:
                string = (res.getString("colDepartmentCode"));
                break;
            case 4:
                string = (res.getString("colDepartmentDesc"));
                break;
            case 5:
                string = (res.getString("colDistrPointCode"));
                break;
            case 6:
                string = (res.getString("colDistrPointDesc"));
                break;
            case 7:
                string = (res.getString("colDeliveryDate"));
                break;
            case 8:
                string = (res.getString("colReduceFactor"));
                break;
            case 9:
                string = (res.getString("colRouteNumber"));
                break;
            case 10:
                string = (res.getString("colRouteDesc"));
                break;
            case 11:
                string = (res.getString("colStopNumber"));
                break;
            case 12:
                string = (res.getString("colDelPointCode"));
                break;
            case 13:
                string = (res.getString("colDelPointDesc"));
                break;
            case 14:
                string = (res.getString("colPackingDeadline"));
                break;
            case 15:
                string = (res.getString("colSystemUser"));
                break;
            case 16:
                string = (res.getString("colTimestamp"));
                break;
            case 17:
                string = (res.getString("colBulkNoteNumber"));
                break;
            default:
                string = "";
                break;
        }
        return string;
    }

    /**
     * Radio button group for column 8 with five options. Their order must match the values the
     * column delivers, since the group maps each value to a button.
     */
    public static class ReduceFactorRBBtnGroup extends ABSRBBtnGroupModel {
        private ABSResourceBundle res = ABSResourceBundle.getBundle("LinenSmoothener_Res");

        public ReduceFactorRBBtnGroup() {
            super();
            // The label order here sets the button order. Reordering the resource keys changes
            // which option each stored value shows.
            configureABSRBBtnGroup(false,
                new String[]{
                    res.getString("reduceFactorNotApplicable"),
                    res.getString("reduceFactorA"),
                    res.getString("reduceFactorB"),
                    res.getString("reduceFactorC"),
                    res.getString("reduceWithoutFactor")
                });
        }

        @Override
        public TableCellRenderer createTableCellRenderer() {
            // Returns the colouring renderer below, so a cell whose value is 0 gets the inactive
            // background.
            return new MyColouredCellRenderer();
        }

        protected class MyColouredCellRenderer extends MyCellRenderer {
            protected MyColouredCellRenderer() {
                super();
            }

            @Override
            public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
                // Only an Integer equal to 0 is greyed. A null value, or a zero held as another
                // number type such as Long, keeps the normal background.
                if (value instanceof Integer && ((Integer) 0).equals(value)) {
                    setBackground(ABSSettings.COLOR_INACTIVE);
                }
                // The background is set before the parent renders, so the parent's setup runs
                // afterwards and may still change it.
                return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            }
        }
    }
}

package obvatia.forms.delivery;

import obvatia.bl.delivery.Route;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

/**
 * Read-only table of routes shown on the scan-by-route screen. Each column index has to agree
 * across getValueAt, getColumnName, getColumnClass and getColumnProperty, and getColumnCount must
 * stay at 9.
 */
public class ScanByRouteTableModel extends ABSPOTableModel {

    ABSResourceBundle res = ABSResourceBundle.getBundle("ScanByRoute_Res");
    
    /**
     * Returns the value for the cell at <code>columnIndex</code> and
     * <code>rowIndex</code>.
     *
     * @param rowIndex the row whose value is to be queried
     * @param columnIndex the column whose value is to be queried
     * @return the value Object at the specified cell
     */
    public Object getValueAt(int rowIndex, int columnIndex) {
        
        // Every row is taken to be a Route; any other object here makes the cast throw
        // ClassCastException.
        Route route = (Route)getObjectAt(rowIndex);
        Object value;
        
        switch (columnIndex) {
            case 0:
                value = route.getRouteNumber();
                break;
            case 1:
                // Throws NullPointerException when the route has no sort batch definition, and the
                // same holds for columns 2, 3, 5, 7 and 8 when the driving day or depot is
                // missing.
                value = route.getSortBatchDefinition().getBatchNumber();
                break;
            case 2:
                value = route.getDrivingDay().getDayNumber();
                break;
            case 3:
                // Column 3 shows the driving day description in the current user language, so the
                // text changes when the language setting changes.
                value = route.getDrivingDay().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                break;
            case 4:
                value = route.getDescription();
                break;
            case 5:
                value = route.getDepot().getCode();
                break;
            case 6:
                value = route.getPrintOrderForm();
                break;
            case 7:
                value = route.getSortBatchDefinition().getDescription();
                break;
            case 8:
                value = route.getDepot().getDescription();
                break;
            default:
                // An index outside 0 to 8 gives null, not an exception.
                value = null;
        }
        return value;
    }

    /**
     * Set the value to the cell at <code>columnIndex</code> and
     * <code>rowIndex</code> to <code>newValue</code>.
     *
     * @param newValue the new value.
     * @param rowIndex the row of the cell to be changed
     * @param columnIndex the column of the cell to be changed
     */
    public void setValueAt(Object newValue, int rowIndex, int columnIndex) {
    }

    /**
     * Check if the cell at <code>columnIndex</code> and <code>rowIndex</code>
     * is editable.
     *
     * @param rowIndex the row of the cell
     * @param columnIndex the column of the cell
     * @return true if editable, otherwise false.
     */
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        // Every cell is read-only, which is why setValueAt can stay empty.
        return false;
    }

    /**
     * Returns number of columns
     * @return number of columns
     */
    public int getColumnCount() {
        // The model exposes 9 columns, but the column model in ScansByRouteTable only adds columns
        // 0 to 6, so columns 7 and 8 never show up in that table.
        return 9;
    }

    /**
     * Returns the name of the column
     * @return the name of the column
     * @param col int
     */
    public String getColumnName(int col) {
        String name;
        switch (col) {
            case 0:
                name = res.getString("Route");
                break;
            case 1:
                name = res.getString("Sort_Batch_nr");
                break;
            case 2:
                name = res.getString("Day");
                break;
            case 3:
                name = res.getString("DayDescription");
                break;
            case 4:
                name = res.getString("RouteDescription");
                break;
            case 5:
                name = res.getString("DepoteCode");
                break;
            case 6:
                name = res.getString("GarmentsSoilScan");
                break;
            case 7:
                name = res.getString("SortBatchDescription");
                break;
            case 8:
                name = res.getString("DepotDescription");
                break;
            default:
                name = "";
        }
        return name;
    }

    /**
     * Return a <code>Class</code> object that identifies the data type of the column being tested.
     *
     * @param col the column being queried
     * @return the Class object that describes the column.
     */
    public Class getColumnClass(int col) {
        Class klasse;
        switch (col) {
            case 0:
                // Classes must match what getValueAt returns, because renderers and sorting depend
                // on them; column 2 is declared Byte, so getDayNumber has to return a byte.
                klasse = Integer.class;
                break;
            case 1:
                klasse = Integer.class;
                break;
            case 2:
                klasse = Byte.class;
                break;
            case 3:
                klasse = String.class;
                break;
            case 4:
                klasse = String.class;
                break;
            case 5:
                klasse = String.class;
                break;

            case 6:
                klasse = Integer.class;
                break;
            case 7:
            case 8:
                klasse = String.class;
                break;
            default:
                klasse = String.class;
        }
        return klasse;
    }

    /**
     * Get the property name of a column
     *
     * @param column column index
     * @return property name
     */
    public String getColumnProperty(int column) {
        String property;
        switch (column) {
            case 0:
                property = "ROUTENUMBER";
                break;
            case 1:
                property = "sortbatchnr";
                break;
            case 2:
                property = "daynr";
                break;
            case 3:
                // A null property marks a column with no backing property, here the localized day
                // description; the same goes for column 6.
                property = null;
                break;
            case 4:
                property = "DESCRIPTION";
                break;
            case 5:
                // Dotted names such as DEPOT.code point through the route to its depot.
                property = "DEPOT.code";
                break;
            case 6:
                property = null;
                break;
            case 7:
                property = "sortBatchDefinitionNr";
                break;
            case 8:
                property = "DEPOT.description";
                break;
            default:
                property = null;
                break;
        }
        return property;
    }
}

/*
 * Shows Stay objects as a read-only table of seven columns. getValueAt turns each stay's numeric
 * type into a translated label through the static getTypeOfStay and reads the other columns
 * straight from the stay. getColumnProperty gives property names only for the type, number and
 * rag-in-batch columns.
 */
package obvatia.models.garment;

import obvatia.bl.garment.Stay;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;
import java.util.ArrayList;

public class StayTableModel extends ABSPOTableModel {
    /**
     * Marked transient, so it is not serialized; its initializer runs only when an instance is
     * constructed.
     */
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("Stay_Res");

    public StayTableModel() {
        super();
    }

    /** constructor passing ArrayList of stays */
    public StayTableModel(ArrayList<Stay> objectList) {
        super(objectList);
    }

    /** returns the value for the specified row and column. */
    public Object getValueAt(int row, int col) {
        // Each row object must be a Stay, or the cast throws ClassCastException.
        Stay stay = (Stay) getObjectAt(row);
        switch (col) {
            case 0:
                // The short type code is shown as text, not as a number.
                return getTypeOfStay(stay.getStayType());
            case 1:
                return stay.getStayNr();
            case 2:
                return stay.getFactoryDescription();
            case 3:
                return stay.getDescription(ABSSettings.getCurrentLanguage());
            case 4:
                // Looks up the user name through the app server once for each cell that is read.
                return ProxyAppServer.getInstance().getSysUserName(stay.getSystemUserID());
            case 5:
                return stay.getTimestamp();
            case 6:
                return stay.isIncludedRagInBatch();
        }
        // Reached only for a column index outside 0 to 6.
        return null;
    }

    /** returns false in all cases */
    public boolean isCellEditable(int row, int col) {
        return false;
    }

    /** returns 7 - i.e. maximum number of columns */
    public int getColumnCount() {
        return 7;
    }

    public String getColumnName(int columnIndex) {
        String name;
        switch (columnIndex) {
            case 0:
                name = res.getString("Type_of_Stay");
                break;
            case 1:
                name = res.getString("Number");
                break;
            case 2:
                name = res.getString("FactoryDescription");
                break;
            case 3:
                name = res.getString("Description");
                break;
            case 4:
                name = res.getString("System_User");
                break;
            case 5:
                name = res.getString("Timestamp");
                break;
            case 6:
                name = res.getString("IncludeInRagInBatch");
                break;
            default:
                name = "";
        }
        return name;
    }

    public Class<?> getColumnClass(int col) {
        Class<?> cl;
        // Only the stay number, the timestamp and the rag-in-batch flag have their own types.
        // Columns 0 and 2 to 4 hold text and fall to String.
        cl = switch (col) {
            case 1 -> Integer.class;
            case 5 -> Timestamp.class;
            case 6 -> Boolean.class;
            default -> String.class;
        };
        return cl;
    }

    public String getColumnProperty(int columnID) {
        // Columns 2 to 5 have no property name and return null.
        return switch (columnID) {
            case 0 -> "stayType";
            case 1 -> "stayNr";
            case 6 -> "includedRagInBatch";
            default -> null;
        };
    }

    /**
     * Static, so callers can use it without a model. It loads the bundle again on each call
     * instead of using the instance field. For example, type 3 maps to the "OR" key, and 0 or 8
     * fall to the "Unknown" text.
     */
    public static String getTypeOfStay(short type) {
        ABSResourceBundle res = ABSResourceBundle.getBundle("Stay_Res");
        return switch (type) {
            case 1 -> res.getString("Garments");
            case 2 -> res.getString("Container");
            case 3 -> res.getString("OR");
            case 4 -> res.getString("Bundle");
            case 5 -> res.getString("Residential_Domestic");
            case 6 -> res.getString("BagTags");
            case 7 -> res.getString("Curtains");
            default -> res.getString("Unknown");
        };
    }
}

/*
 * Presents rows of RPBandPrice as a thirteen-column Swing table model, mapping each column index
 * to a localized header, a property key, a Java class and a cell value. The four switch methods
 * must agree on their indexes: column 5 is the price as a Double, 6 the start date, 8 and 10
 * timestamps, and the rest strings. Headers are read from the GeneralPriceList_Res bundle. The two
 * user-name columns are resolved through the application server proxy each time a cell is read.
 */
package obvatia.forms.band;

import obvatia.bl.price.band.RPBandPrice;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

public class RPBandPriceTableModel extends ABSPOTableModel {

    /**
     * Marked transient, so the bundle is left out of serialized state; it is loaded when the model
     * is created.
     */
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("GeneralPriceList_Res");

    public RPBandPriceTableModel() {
    }

    @Override
    public int getColumnCount() {
        // Must stay in step with the switches in getColumnName, getColumnClass and getValueAt,
        // which handle indexes 0 to 12.
        return 13;
    }

    /**
     * Returns the names of the table columns.
     */
    @Override
    public String getColumnName(int col) {
        // Each index maps to a key in the resource bundle, so the header text follows the bundle's
        // locale; any index outside 0 to 12 gets a null name.
        switch (col) {
            case 0:
                return res.getString("Code");
            case 1:
                return res.getString("Description");
            case 2:
                return res.getString("Size_Code");
            case 3:
                return res.getString("Finish_Method_Code");
            case 4:
                return res.getString("Band");
            case 5:
                return res.getString("Price");
            case 6:
                return res.getString("Start_Date");
            case 7:
                return res.getString("System_user");
            case 8:
                return res.getString("Timestamp");
            case 9:
                return res.getString("colCreationUser");
            case 10:
                return res.getString("colCreationTimestamp");
            case 11:
                return res.getString("Size_Descr");
            case 12:
                return res.getString("Finish_Method_Descr");
            default:
                return null;
        }
    }

    @Override
    public String getColumnProperty(int col) {
        // Only columns 0, 2, 3, 5, 6, 9 and 10 have a property key, and every other index returns
        // null; columns 9 and 10 use lowercase underscore-style keys, while the rest use spaced
        // labels.
        switch (col) {
            case 0:
                return "Code";
            case 2:
                return "Size Code";
            case 3:
                return "Finishing Method Code";
            case 5:
                return "Price";
            case 6:
                return "Start Date";
            case 9:
                return "creationuser_id";
            case 10:
                return "creationtimestamp";
            default:
                return null;
        }
    }

    /**
     * Returns the classes of the table columns.
     */
    @Override
    public Class<?> getColumnClass(int col) {
        // Column 5 reports Double and columns 6, 8 and 10 report date types, so the table can
        // choose renderers and comparators by class; unknown indexes fall back to String.
        switch (col) {
            case 0:
                return String.class;
            case 1:
                return String.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
            case 5:
                return Double.class;
            case 6:
                return Date.class;
            case 7:
                return String.class;
            case 8:
                return Timestamp.class;
            case 9:
                return String.class;
            case 10:
                return Timestamp.class;
            case 11:
                return String.class;
            case 12:
                return String.class;
            default:
                return String.class;
        }
    }

    /**
     * Returns the value of the cell at the specified row and column.
     */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // The row is cast to RPBandPrice, so every object held by this model has to be of that
        // type.
        RPBandPrice bandPrice = (RPBandPrice) getObjectAt(rowIndex);
        switch (columnIndex) {
            case 0:
                return bandPrice.getProduct().getCode(); // Product Code           
            case 1:
                // Columns 1, 11 and 12 look descriptions up in the language currently set in
                // ABSSettings, so their text follows the session language.
                return bandPrice.getProduct().getDescription(ABSSettings.getCurrentLanguage()).getDescription(); // Product Description
            case 2:
                return bandPrice.getSizeDefinition().getCode(); // Size Code
            case 3:
                return bandPrice.getFinishingMethod().getCode(); // Finishing Method Code
            case 4:
                return bandPrice.getGeneralPriceListRPBand().getCode(); // Band code
            case 5:
                return bandPrice.getPrice(); // Price for the given Band
            case 6:
                return bandPrice.getStartDate(); // Start date for the Product
            case 7:
                // Columns 7 and 9 hold only user IDs on the row and turn them into names with a
                // server call on every read.
                return ProxyAppServer.getInstance().getSysUserName(bandPrice.getSystemUserID());
            case 8:
                return bandPrice.getTimestamp();
            case 9:
                return ProxyAppServer.getInstance().getSysUserName(bandPrice.getCreationUserID());
            case 10:
                return bandPrice.getCreationTimestamp();
            case 11:
                return bandPrice.getSizeDefinition().getStringDescription(ABSSettings.getCurrentLanguage());
            case 12:
                return bandPrice.getFinishingMethod().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
            default:
                // Unknown column indexes show an empty string rather than null.
                return "";
        }
    }
}

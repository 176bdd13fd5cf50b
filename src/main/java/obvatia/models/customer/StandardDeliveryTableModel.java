/*
 * Supplies a read-only table of standard deliveries with 28 columns. Each cell value comes from a
 * row helper built for the current language. Headers come from a resource bundle, and column types
 * and property keys come from fixed switch tables that use the same column numbers. The
 * two-argument constructor also reads a server setting and a module check, and together with its
 * two flags these decide whether columns 19 to 25 are meant to be shown. The no-argument
 * constructor leaves those flags false and the setting at zero.
 */
package obvatia.models.customer;

import obvatia.bl.ABSModules;
import obvatia.bl.customer.StandardDelivery;
import obvatia.bl.customer.StandardDeliveryTableRowHelper;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

public class StandardDeliveryTableModel extends ABSPOTableModel {

    /**
     * Resource bundle for header text, loaded in the constructor and read by getColumnName.
     */
    ABSResourceBundle res;
    /**
     * Controls only column 19, and stays false when only the no-argument constructor is used.
     */
    private boolean isSHL;
    /**
     * Controls only column 20.
     */
    private boolean showPlannedData;
    /**
     * Integer server setting. Column 21 is shown only when it equals exactly 1, so 0, 2 or any
     * other value hides it.
     */
    private int cplCombinedTransport;
    /**
     * Maps a delivery and a column index to its cell value. It is created with the language
     * current when this model is constructed.
     */
    private StandardDeliveryTableRowHelper tableRowHelper;
    /**
     * One switch for all four cost-center columns, 22 to 25.
     */
    private boolean hasCostCenterGroup;

    /**
     * Loads the bundle and the row helper. The other constructor runs this first because
     * getValueAt and getColumnName dereference both fields.
     */
    public StandardDeliveryTableModel() {
        res = ABSResourceBundle.getBundle("StandardDelivery_Res");
        tableRowHelper = new StandardDeliveryTableRowHelper(ABSSettings.getCurrentLanguage());
    }
    
    /**
     * Chains to the no-argument constructor so the bundle and helper exist, then stores the flags.
     * It asks the application server proxy for the setting and the module only once, here, so the
     * column visibility they drive is fixed for the life of this model.
     */
    public StandardDeliveryTableModel(boolean isSHL, boolean showPlannedData) {
        this();
        this.isSHL = isSHL;
        this.showPlannedData = showPlannedData;
        
        cplCombinedTransport = ProxyAppServer.getInstance().getIntegerSettingValue("CPLCOMBINEDTRANSPORT");
        this.hasCostCenterGroup = ProxyAppServer.getInstance().hasModule(ABSModules.COSTCENTERGROUP);
    }

    /**
     * Casts the row object to StandardDelivery and leaves all column formatting to the row helper.
     * The helper's column numbering must stay aligned with getColumnName, getColumnClass and
     * getColumnProperty.
     */
    public Object getValueAt(int row, int col) {
        StandardDelivery standardDelivery = (StandardDelivery) getObjectAt(row);
        return tableRowHelper.getValueAtColumn(standardDelivery, col);
    }

    /**
     * Ignores every edit. With isCellEditable returning false for all cells, the table never
     * changes a delivery through this model.
     */
    public void setValueAt(Object value, int row, int col) {
    }

    public boolean isCellEditable(int row, int col) {
        return false;
    }

    /**
     * Fixed at 28, so indexes 0 to 27 are valid. Adding a column means raising this count and
     * extending each switch below as well as the row helper.
     */
    public int getColumnCount() {
        return 28;
    }

    /**
     * Decides visibility, not existence: all 28 columns stay in the model, and callers use this to
     * hide the conditional ones. Example: with cplCombinedTransport 1 and hasCostCenterGroup
     * false, column 21 is shown and 22 to 25 are hidden. Columns 0 to 18, 26 and 27 always return
     * true.
     */
    public boolean isColumnSuposeToShow(int col) {
        if (col == 19) {
            return isSHL;
        } else if (col == 20) {
            return showPlannedData;
        } else if (col == 21) {
            return cplCombinedTransport == 1;
        } else if (col == 22 || col == 23 || col == 24 || col == 25) {
            return hasCostCenterGroup;
        }

        return true;
    }

    /**
     * Looks up the localized header for each index. An index outside 0 to 27 matches no case and
     * yields an empty string.
     */
    public String getColumnName(int col) {
        String colName = "";

        switch (col) {
            case 0:
                colName = res.getString("Department_Number");
                break;
            case 1:
                colName = res.getString("lblDepartment1");
                break;
            case 2:
                colName = res.getString("lblConsumption_Point3");
                break;
            case 3:
                colName = res.getString("Consumption_Point4");
                break;
            case 4:
                colName = res.getString("Sequence_Number");
                break;
            case 5:
                colName = res.getString("Deliver_Sterile");
                break;
            case 6:
                colName = res.getString("Clean_Return");
                break;
            case 7:
                colName = res.getString("Generating_Zero_Lines");
                break;
            case 8:
                colName = res.getString("Number_Of_Transport");
                break;
            case 9:
                colName = res.getString("Last_Packing_Date");
                break;
            case 10:
                colName = res.getString("Correct_Shortages");
                break;
            case 11:
                colName = res.getString("Correct_Over");
                break;
            case 12:
                colName = res.getString("Truck_Load_Position");
                break;
            case 13:
                colName = res.getString("Plant_Department_Code");
                break;
            case 14:
                colName = res.getString("Plant_Department");
                break;
            case 15:
                colName = res.getString("Transport_Article");
                break;
            case 16:
                colName = res.getString("Transport_Article1");
                break;
            case 17:
                colName = res.getString("System_User1");
                break;
            case 18:
                colName = res.getString("Timestamp");
                break;
            case 19:
                colName = res.getString("lblWeighingCategory");
                break;
            case 20:
                colName = res.getString("lblAllowRecalcPlannedData");
                break;
            case 21:
                colName = res.getString("lblCombinedTransportationNr");
                break;
            case 22:
                colName = res.getString("lblCostCenterCode");
                break;
            case 23:
                colName = res.getString("lblCostCenterDesc");
                break;
            case 24:
                colName = res.getString("lblCostCenterGroupCode");
                break;
            case 25:
                colName = res.getString("lblCostCenterGroupDesc");
                break;
            case 26:
                colName = res.getString("deliveryPointCode");
                break;
            case 27:
                colName = res.getString("deliveryPointDesc");
                break;
        }
        return colName;
    }

    /**
     * Starts from String and overrides only the columns that hold numbers, flags, dates or
     * timestamps. Columns with no case, such as 1, 12 to 17, 19 and 22 to 27, report String. Date
     * and Timestamp here are the java.sql types.
     */
    public Class getColumnClass(int col) {
        Class colClass = String.class;

        switch (col) {
            case 0:
                colClass = Long.class;
                break;
            case 2:
                colClass = Long.class;
                break;
            case 3:
                colClass = String.class;
                break;
            case 4:
                colClass = Byte.class;
                break;
            case 5:
                colClass = Boolean.class;
                break;
            case 6:
                colClass = Boolean.class;
                break;
            case 7:
                colClass = Boolean.class;
                break;
            case 8:
                colClass = Byte.class;
                break;
            case 9:
                colClass = Date.class;
                break;
            case 10:
                colClass = Boolean.class;
                break;
            case 11:
                colClass = Boolean.class;
                break;
            case 18:
                colClass = Timestamp.class;
                break;
            case 20:
                colClass = Boolean.class;
                break;
            case 21:
                colClass = Integer.class;
                break;
        }
        return colClass;
    }

    /**
     * Returns the property key for each column. Columns 16, 17 and 18 have no case and return an
     * empty string, as does any index outside 0 to 27.
     */
    public String getColumnProperty(int col) {
        String colProperty = "";

        switch (col) {
            case 0:
                colProperty = "DEPARTMENTNUMBER";
                break;
            case 1:
                colProperty = "DEPARTMENTDESCRIPTION";
                break;
            case 2:
                colProperty = "DISTRIBUTIONPOINTNUMBER";
                break;
            case 3:
                colProperty = "DESCRIPTION";
                break;
            case 4:
                colProperty = "SEQUENCENUMBER";
                break;
            case 5:
                colProperty = "DELIVERSTERILE";
                break;
            case 6:
                colProperty = "CLEANRETURN";
                break;
            case 7:
                colProperty = "GENERATEZEROLINES";
                break;
            case 8:
                colProperty = "NUMBEROFTRANSPORTARTICLES";
                break;
            case 9:
                colProperty = "LASTPACKINGDATE";
                break;
            case 10:
                colProperty = "CORRECTSHORTAGES";
                break;
            case 11:
                colProperty = "CORRECTOVERDELIVERIES";
                break;
            case 12:
                colProperty = "TRUCKLOADPOSITION";
                break;
            case 13:
                colProperty = "PLANTDEPARTMENTCODE";
                break;
            case 14:
                colProperty = "PLANTDEPARTMENTDESCRIPTION";
                break;
            case 15:
                colProperty = "TRANSPORTARTICLECODE";
                break;
            case 19:
                colProperty = "WeighingCategory";
                break;
            case 20:
                colProperty = "AllowRecalcPlannedData";
                break;
            case 21:
                colProperty = "CombinedTransportationNr";
                break;
            case 22:
                colProperty = "CostCenterCode";
                break;
            case 23:
                colProperty = "CostCenterDesc";
                break;
            case 24:
                colProperty = "CostCenterGroupCode";
                break;
            case 25:
                colProperty = "CostCenterGroupDesc";
                break;
            case 26:
                colProperty = "DELIVERYPOINTCODE";
                break;
            case 27:
                colProperty = "DELIVERYPOINTDESC";
                break;
        }
        return colProperty;
    }
}

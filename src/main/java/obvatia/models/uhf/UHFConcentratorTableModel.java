/*
 * Presents UHFConcentrator objects, held by the ABSPOTableModel base, as a nine-column table.
 * getValueAt reads one concentrator per row. getColumnName takes headers from the
 * UHFConcentrator_Res bundle that the constructor loads, getColumnClass gives each column's type,
 * and getColumnProperty maps some columns to property names. All four switches use the same
 * indexes 0 to 8, so a column that is added or moved must be changed in each of them and in
 * getColumnCount.
 */
package obvatia.models.uhf;

import obvatia.bl.uhf.UHFConcentrator;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

@SuppressWarnings("rawtypes")
public class UHFConcentratorTableModel extends ABSPOTableModel {


    /**
     * Set once by the constructor; getColumnName reads it without a null check, so it must be
     * loaded before any header is requested.
     */
    private ABSResourceBundle res;

    /**
     * ************************************************
     * @method UHFConcentratorTableModel
     * @description Basic Constructor, loads the resource bundle for the
     * column headers
     * *************************************************
     */
    public UHFConcentratorTableModel() {
        super();
        res = ABSResourceBundle.getBundle("UHFConcentrator_Res");
    }


    public Object getValueAt(int row, int col) {
        Object rslt_Obj = null;
        // Each row object is cast to UHFConcentrator, so the list in the base model must hold only
        // concentrators; any other type throws ClassCastException.
        UHFConcentrator concentrator = (UHFConcentrator) (this.getObjectAt(row));
        switch (col) {
            case 0:
                rslt_Obj = concentrator.getCode();
                break;
            case 1:
                rslt_Obj = concentrator.getDescription();
                break;
            // Columns 2 and 3 read through getPlant(), so each concentrator is expected to carry a
            // plant; a null plant throws NullPointerException here.
            case 2:
                rslt_Obj = concentrator.getPlant().getCode();
                break;
            case 3:
                rslt_Obj = concentrator.getPlant().getName();
                break;
            case 4:
                rslt_Obj = concentrator.isAccessibleFromCentral();
                break;
            case 5:
                rslt_Obj = concentrator.getHostName();
                break;
            case 6:
                // Only positive port numbers are shown
                int intVal = concentrator.getHttpPortNumber();
                // For example, port 8080 becomes the string "8080", while 0 or a negative value
                // leaves the result null and the cell empty; the string form matches the String
                // class declared for column 6.
                if (intVal > 0) {
                    rslt_Obj = String.valueOf(intVal);
                }
                break;
            case 7:
                // The user name is looked up through the ProxyAppServer singleton from the stored
                // ID on every call; the model keeps no copy.
                rslt_Obj = ProxyAppServer.getInstance().getSysUserName(concentrator.getSystemUserID());
                break;
            case 8:
                rslt_Obj = concentrator.getTimestamp();
                break;

        }
        // An index outside 0 to 8 matches no case and returns null.
        return rslt_Obj;
    }

    /**
     * ************************************************
     * @method getColumnCount
     * @description Get Column Count
     * *************************************************
     */
    public int getColumnCount() {
        return 9;
    }

    /**
     * ************************************************
     * @method getColumnName
     * @description Get column name by index
     * *************************************************
     */
    public String getColumnName(int col) {
        String columnName = "";
        // An unknown index returns the empty string rather than null.
        switch (col) {
            case 0:
                columnName = res.getString("lblCode_Text");
                break;
            case 1:
                columnName = res.getString("lblDescription_Text");
                break;
            case 2:
                columnName = res.getString("lblPlantCode_Text");
                break;
            case 3:
                columnName = res.getString("lblPlantName_Text");
                break;
            case 4:
                columnName = res.getString("lblAccessibleFromCentral_Text");
                break;
            case 5:
                columnName = res.getString("lblHostName_Text");
                break;
            case 6:
                columnName = res.getString("lblHttpPortNumber_Text");
                break;
            case 7:
                columnName = res.getString("lblSystem_User");
                break;
            case 8:
                columnName = res.getString("lblTimestamp");
                break;
        }
        return columnName;
    }
    /**
     * ************************************************
     * @method getColumnClass
     * @description Get column class by index
     * *************************************************
     */
    public Class getColumnClass(int col) {
        Class columnClass = null;
        // Column 4 is Boolean to match isAccessibleFromCentral, and column 8 is Timestamp; any
        // index outside 0 to 8 falls back to String.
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
                columnClass = String.class;
                break;
            case 4:
                columnClass = Boolean.class;
                break;
            case 5:
                columnClass = String.class;
                break;
            case 6:
                columnClass = String.class;
                break;
            case 7:
                columnClass = String.class;
                break;
            case 8:
                columnClass = Timestamp.class;
                break;
            default:
                columnClass = String.class;
        }
        return columnClass;
    }


    @Override
    public String getColumnProperty(int col) {
        String rslt_Obj = null;
        // Only the code, description, accessible-from-central, host name and port columns have a
        // property name; the plant, user and timestamp columns and unknown indexes return null.
        switch (col) {
            case 0:
                rslt_Obj = "UHFConcentrator.code";
                break;
            case 1:
                rslt_Obj = "UHFConcentrator.description";
                break;
            case 4:
                rslt_Obj = "UHFConcentrator.accFromCentral";
                break;
            case 5:
                rslt_Obj = "UHFConcentrator.hostName";
                break;
            case 6:
                rslt_Obj = "UHFConcentrator.httpPortNumber";
                break;
        }
        return rslt_Obj;
    }

}

/*
 * Four-column table model for plant department financial method records: code, description in the
 * current UI language, system user name and timestamp. Headers come from Plant_Res. The base child
 * model hands each record to getValueAtColumn.
 */
package obvatia.models.plant;

import obvatia.bl.IPOChild;
import obvatia.bl.plant.PlantDepartmentFinMethod;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class PlantDepartmentFinMethodTableModel extends ABSPOChildTableModel {

    private ABSResourceBundle res = ABSResourceBundle.getBundle("Plant_Res");

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public String getColumnName(int col) {
        switch (col) {
            case 0:
                //code
                return res.getString("lblCode_Text");

            case 1:
                //description
                return res.getString("Description");

            case 2:
                //user
                return res.getString("System_user");

            case 3:
                //timestamp
                return res.getString("Timestamp");


            default:
                return null;
        }
    }

    /**
     * Three String columns and one java.sql.Timestamp column; out-of-range indexes report null.
     */
    @Override
    public Class getColumnClass(int col) {
        switch (col) {
            case 0:
                return String.class;

            case 1:
                return String.class;

            case 2:
                return String.class;
            case 3:
                return Timestamp.class;
            default:
                return null;
        }
    }

    @Override
    public Object getValueAtColumn(IPOChild poChild, int col) {
        PlantDepartmentFinMethod pdfm = (PlantDepartmentFinMethod) poChild;
        // A null child gives null for every column.
        if (pdfm == null) {
            return null;
        }
        switch (col) {
            case 0:
                return pdfm.getCode();
            case 1:
                // The description is looked up for the language currently set in ABSSettings, so
                // the text follows that setting each time the cell is read.
                return pdfm.getDescription(ABSSettings.getCurrentLanguage());

            case 2:
                // The user ID is resolved to a name through the application server proxy on each
                // read.
                return ProxyAppServer.getInstance().getSysUserName(pdfm.getSystemUserID());
            case 3:
                return pdfm.getTimestamp();
            default:
                return null;
        }
    }
}

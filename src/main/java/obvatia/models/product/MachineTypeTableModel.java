/*
 * Lists machine types in four columns: code, description, the name of the system user who last
 * saved it, and its timestamp. getValueAt, getColumnName, getColumnClass and getColumnProperty all
 * switch on the same indices, so a moved column must be changed in all four at once.
 */
package obvatia.models.product;

import obvatia.bl.product.MachineType;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class MachineTypeTableModel extends ABSPOTableModel {

    public MachineTypeTableModel(){
    }

    @Override
    public Object getValueAt(int row, int col) {

        MachineType machinetype = (MachineType) getObjectAt(row);

        switch (col) {

            case 0:
                return machinetype.getCode();

            case 1:
                return machinetype.getDescription();

            case 2:
                // The user name is fetched from the application server singleton on every cell
                // read, not cached.
                return ProxyAppServer.getInstance().getSysUserName(machinetype.getSystemUserID());

            case 3:
                return machinetype.getTimestamp();
        }

        return null;
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public String getColumnName(int col) {

        // The bundle is looked up on each header request rather than held in a field.
        ABSResourceBundle res = ABSResourceBundle.getBundle("MachineType_Res");

        switch (col) {

            case 0:
                return res.getString("colCode");

            case 1:
                return res.getString("colDescription");

            case 2:
                return res.getString("colSysUser");

            case 3:
                return res.getString("colTimestamp");
        }

        return "";
    }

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
        }

        return String.class;
    }

    /**
     * Column indices 2 and 3 map to systemUser and timeStamp; any index past 3 returns null.
     */
    @Override
    public String getColumnProperty(int col) {

        switch (col) {
            case 0:
                return "code";

            case 1:
                return "description";

            case 2:
                return "systemUser";

            case 3:
                return "timeStamp";
                
        }
        
        return null;
    }
}

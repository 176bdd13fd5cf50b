/*
 * Lists the plants attached to a contract, taking code, name, system user and timestamp from each
 * PlantsPerRSContract row. Headers come from the Plant_Res bundle. Every column is declared String
 * except the Timestamp in column 3.
 */
package obvatia.models.customer;

import obvatia.bl.IPOChild;
import obvatia.bl.customer.PlantsPerRSContract;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class ContractPlantsTableModel extends ABSPOChildTableModel {
    /**
     * Marked transient, so Java serialization skips it; the field initializer sets it when the
     * model is constructed.
     */
    private transient ABSResourceBundle res = 
            ABSResourceBundle.getBundle("Plant_Res");
    
    @Override
    public String getColumnName(int colNo){
        // Starts as null, so an index outside 0 to 3 returns a null header rather than an empty
        // string.
        String colName = null;
        switch(colNo){
            case 0:
                colName = res.getString("Code");
                break;
            case 1:
                colName = res.getString("Name");
                break;
            case 2:
                colName = res.getString("System_user");
                break;
            case 3:
                colName = res.getString("Timestamp");
                break;
        }
        return colName;
    }
    
    @Override
    public Class getColumnClass(int c) {
        Class ret;
        switch(c){
            case 0:
                ret = String.class;
                break;
            case 1:
                ret = String.class;
                break;
            case 2:
                ret = String.class;
                break;
            case 3:
                ret = Timestamp.class;
                break;
            default:
                // An index outside 0 to 3 gets a null column class.
                ret = null;
                break;
        }
        return ret;
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    protected Object getValueAtColumn(IPOChild po, int col) {
        Object ret;
        PlantsPerRSContract tmp = (PlantsPerRSContract)po;
        switch (col) {
            case 0:
                ret = tmp.getCode();
                break;
            case 1:
                ret = tmp.getName();
                break;
            case 2:
                // The system user column holds the name that the application-server proxy resolves
                // from the stored user id, not the id itself.
                ret = ProxyAppServer.getInstance().getSysUserName((tmp.getSystemUserID()));
                break;
            case 3:
                ret = tmp.getTimestamp();
                break;
            default:
                ret = null;
        }
        return ret;
    }      
}

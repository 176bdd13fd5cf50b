/*
 * Shows ProductionProcessBuffer records in six columns: sequence number, code, description, active
 * flag, system user name and timestamp. Headers come from the ProductionProcessBuffer_Res bundle,
 * and getColumnClass marks the active flag as Boolean and the timestamp as Timestamp.
 * getColumnProperty gives bean property names for the first four columns only.
 */
package obvatia.models.scan;

import obvatia.bl.scan.ProductionProcessBuffer;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class ProductionProcessBufferTableModel extends ABSPOTableModel {

    /**
     * Marked transient, so it is left out when the model is serialized.
     */
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("ProductionProcessBuffer_Res");

    public Object getValueAt(int row, int col) {
        ProductionProcessBuffer productionprocessbuffer = (ProductionProcessBuffer) getObjectAt(row);
        Object obj;

        switch (col) {
            case 0:
                // The sequence number is turned into a String so the cell value matches the String
                // class declared for column 0.
                obj = String.valueOf(productionprocessbuffer.getSequenceNumber());
                break;
            case 1:
                obj = productionprocessbuffer.getCode();
                break;
            case 2:
                obj = productionprocessbuffer.getDescription();
                break;
            case 3:
                obj = productionprocessbuffer.isActive();
                break;
            case 4:
                // The stored user ID is resolved to a display name through the application server
                // proxy each time this cell is read.
                obj = ProxyAppServer.getInstance().getSysUserName(productionprocessbuffer.getSystemUserID());
                break;
            case 5:
                obj = productionprocessbuffer.getTimestamp();
                break;
            default:
                obj = null;
                break;
        }

        return obj;
    }

    public int getColumnCount() {
        return 6;
    }

    public String getColumnName(int col) {
        String colName;

        switch (col) {
            case 0:
                colName = res.getString("lblSequenceNumber_Text");
                break;
            case 1:
                colName = res.getString("lblCode_Text");
                break;
            case 2:
                colName = res.getString("lblDescription_Text");
                break;
            case 3:
                colName = res.getString("lblActive_Text");
                break;
            case 4:
                colName = res.getString("lblSystemUser_Text");
                break;
            case 5:
                colName = res.getString("lblTimestamp_Text");
                break;

            default:
                colName = "";
        }
        return colName;
    }

    public Class getColumnClass(int col) {

        Class c;

        switch (col) {
            case 0:
                c = String.class;
                break;
            case 1:
                c = String.class;
                break;
            case 2:
                c = String.class;
                break;
            case 3:
                // Boolean lets the table show the active flag with its default Boolean renderer, a
                // check box.
                c = Boolean.class;
                break;
            case 4:
                c = String.class;
                break;
            case 5:
                c = Timestamp.class;
                break;

            default:
                c = String.class;
                break;
        }
        return c;
    }

    public String getColumnProperty(int col) {
        // Columns 4 and 5, and any unknown index, are left with null, so the user name and
        // timestamp have no property name.
        String col_prop = null;

        switch (col) {
            case 0:
                col_prop = "sequenceNumber";
                break;
            case 1:
                col_prop = "code";
                break;
            case 2:
                col_prop = "description";
                break;
            case 3:
                col_prop = "active";
                break;
        }
        return col_prop;
    }
}

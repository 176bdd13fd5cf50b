/*
 * Read-only table model for PackingNoteLineDetails rows with five columns: item number, quantity,
 * instructions, the user name resolved from the stored user ID, and the timestamp. Headers come
 * from the PackingNoteLineDetails_Res bundle.
 */
package obvatia.forms.delivery;

import obvatia.bl.delivery.PackingNoteLineDetails;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class PackingNoteLineDetailsTableModel extends ABSPOTableModel {
    private ABSResourceBundle res = ABSResourceBundle.getBundle("PackingNoteLineDetails_Res");

    @Override
    public Object getValueAt(int row, int col) {
        // Every row must be a PackingNoteLineDetails, because any other object fails this cast.
        PackingNoteLineDetails packingNoteLineDetails = (PackingNoteLineDetails) getObjectAt(row);

        Object o = null;

        switch (col) {
            case 0:
                o = packingNoteLineDetails.getItemNumber();
                break;
            case 1:
                o = packingNoteLineDetails.getQuantity();
                break;
            case 2:
                o = packingNoteLineDetails.getInstructions();
                break;
            case 3: {
                // Resolves the user ID to a name through the app server proxy each time this cell
                // is read.
                o = ProxyAppServer.getInstance().getSysUserName(packingNoteLineDetails.getSystemUserID());
                break;
            }
            case 4: {
                o = packingNoteLineDetails.getTimestamp();
                break;
            }

            // Columns outside 0 to 4 yield null.
            default:
                o = null;
        }

        return o;
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        return false;
    }

    @Override
    public int getColumnCount() {
        return 5;
    }

    @Override
    public String getColumnName(int col) {
        String string = null;

        switch (col) {
            case 0:
                string = res.getString("ItemNumber");
                break;
            case 1:
                string = res.getString("Quantity");
                break;
            case 2:
                string = res.getString("Instructions");
                break;
            case 3:
                string = res.getString("SystemUserID");
                break;
            case 4:
                string = res.getString("Timestamp");
                break;
            default:
                // Unknown columns get an empty header.
                string = "";
        }

        return string;
    }

    @Override
    public Class getColumnClass(int col) {
        Class c = null;
        switch (col) {

            case 0:
                c = Integer.class;
                break;
            case 1:
                c = Integer.class;
                break;
            case 2:
                c = String.class;
                break;
            case 3:
                c = String.class;
                break;
            case 4:
                c = Timestamp.class;
                break;
            default:
                c = String.class;
        }
        return c;
    }

    @Override
    public String getColumnProperty(int col) {
        // Only columns 0 to 2 map to a property name; the user and timestamp columns return null.
        String s = null;

        switch (col) {
            case 0:
                s = "itemnumber";
                break;
            case 1:
                s = "quantity";
                break;
            case 2:
                s = "instructions";
                break;
            default:
                s = null;
        }

        return s;
    }
}

/*
 * Single-column table model for an application server combo box, showing each server as its name
 * and port joined by a colon.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.applicationaccess.ApplicationServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.util.List;

public class ApplicationServerComboModel extends ABSPOTableModel {
    ABSResourceBundle res = ABSResourceBundle.getBundle("PlantProcess_Res");

    public ApplicationServerComboModel(List<ApplicationServer> servers) {
		super(servers);
	}

	public int getColumnCount() {
        return 1;
    }

    public String getColumnName(int col) {
        String string;

        switch (col) {
        case 0:
            string = res.getString("lblServer_Name");
            break;

        default:
            string = null;
        }

        return string;
    }

    public Object getValueAt(int row, int col) {

        ApplicationServer as = (ApplicationServer) getObjectAt(row);
        String S;

        switch (col) {
        case 0:
            // For example, server name appsrv and port 8080 give appsrv:8080; both values are read
            // from the row object on each call.
            S = as.getServerName() + ":" + as.getServerPort();
            break;

        default:
            S = null;
        }

        return S;
    }
}

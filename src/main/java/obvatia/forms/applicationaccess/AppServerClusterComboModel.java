/*
 * Table model behind a combo box of application server clusters, with two columns, code and
 * description, headed by labels from the PlantProcess_Res bundle.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.applicationaccess.AppServerCluster;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.util.List;

public class AppServerClusterComboModel extends ABSPOTableModel {
   /**
    * Headers are looked up in this bundle on every getColumnName call.
    */
   transient ABSResourceBundle res = ABSResourceBundle.getBundle("PlantProcess_Res");

    public AppServerClusterComboModel(List<AppServerCluster> servers) {
		super(servers);
	}

	public int getColumnCount() {
        return 2;
    }

    public String getColumnName(int col) {
        String string;

        switch (col) {
        case 0:
            string = res.getString("lblAppServerClusterCode");
            break;
        case 1:
            string = res.getString("lblAppServerClusterDescription");
            break;
        default:
            string = null;
        }

        return string;
    }

    public Object getValueAt(int row, int col) {

        // Each call reads the cluster at that row afresh; column indexes other than 0 and 1 give
        // null.
        AppServerCluster as = (AppServerCluster) getObjectAt(row);
        String text;

        switch (col) {
        case 0:
            text = as.getCode();
            break;
        case 1:
            text = as.getDescription();
            break;
        default:
            text = null;
        }

        return text;
    }
}

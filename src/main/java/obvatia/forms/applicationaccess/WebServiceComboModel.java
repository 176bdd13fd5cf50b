/*
 * Table model for a one-column combo that lists web service processes by description, with the
 * header text taken from the ProcessLogForm_Res bundle.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.webservice.WebServiceProcess;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

public class WebServiceComboModel extends ABSPOTableModel {

    ABSResourceBundle res = ABSResourceBundle.getBundle("ProcessLogForm_Res");

    @Override
    public Object getValueAt(int row, int col) {
        Object obj = null;
        // Any column other than 0 yields null, and so does its header below.
        switch (col) {
            case 0:
                obj = ((WebServiceProcess) getObjectAt(row)).getDescription();
                break;
        }
        return obj;
    }

    public int getColumnCount() {
        return 1;
    }

    public String getColumnName(int col) {
        String colName = null;
        switch (col) {
            case 0:
                colName = res.getString("lblDescription");
                break;
        }
        return colName;
    }
}

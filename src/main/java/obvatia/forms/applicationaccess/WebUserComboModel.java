/*
 * Table model for a one-column combo of web users. Each row shows the user's login name under a
 * header read from the WebUser_Res bundle.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.customer.WEBUser;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.util.List;

public class WebUserComboModel extends ABSPOTableModel {
    private ABSResourceBundle res;

    public WebUserComboModel(List data) {
        super(data);

    }

    public int getColumnCount() {
        return 1;
    }

    public String getColumnName(int col) {
        // The bundle is loaded on the first header request and reused after that.
        if (res == null) {
            res = ABSResourceBundle.getBundle("WebUser_Res");
        }
        String string;
        switch (col) {
            case 0:
                string = res.getString("Name");
                break;
            default:
                string = null;
                break;
        }
        return string;
    }

    @Override
    public Class getColumnClass(int col) {
        // Every column is declared as String, which matches the login name returned below.
        return String.class;
    }

    public Object getValueAt(int row, int col) {
        String loginName;
        switch (col) {
            case 0:
                // Rows must hold WEBUser objects; any other type causes a ClassCastException.
                loginName = ((WEBUser) getObjectAt(row)).getLoginName();
                break;
            default:
                loginName = null;
                break;
        }
        return loginName;
    }
}

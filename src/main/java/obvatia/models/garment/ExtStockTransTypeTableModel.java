/*
 * Lists external stock transaction types in a read-only six-column table: code, description,
 * active flag, keycode, system user name and timestamp. Headers come from the ReasonCode_Res
 * bundle loaded in the constructor. getColumnProperty links the first four columns to property
 * names, and the user and timestamp columns have none.
 */
package obvatia.models.garment;

import obvatia.bl.garment.ExtStockTransType;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class ExtStockTransTypeTableModel extends ABSPOTableModel {

    ABSResourceBundle res;

    public ExtStockTransTypeTableModel() {
        res = ABSResourceBundle.getBundle("ReasonCode_Res");
    }

    @Override
    public Object getValueAt(int row, int col) {
        ExtStockTransType est = (ExtStockTransType) getObjectAt(row);
        switch (col) {
            case 0:
                return est.getCode();
            case 1:
                // Prefers the description in the current language and falls back to the factory
                // description when that language has none.
                return est.getDescription(ABSSettings.getCurrentLanguage()) != null ? est.getDescription(ABSSettings.getCurrentLanguage()).getDescription() : est.getFactoryDescription();
            case 2:
                return est.isActive();
            case 3:
                return est.getKeycode();
            case 4:
                // User ID is turned into a name through the server proxy on each read.
                return ProxyAppServer.getInstance().getSysUserName(est.getSystemUserID());
            case 5:
                return est.getTimestamp();
        }
        // Columns outside 0 to 5 produce null.
        return null;
    }

    @Override
    public void setValueAt(Object obj, int row, int col) {
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        return false;
    }

    @Override
    public int getColumnCount() {
        return 6;
    }

    @Override
    public String getColumnName(int col) {
        switch (col) {
            case 0:
                return res.getString("lblCode_Text");
            case 1:
                return res.getString("lblDescription_Text");
            case 2:
                return res.getString("lblActive_Text");
            case 3:
                return res.getString("lblKeyCode_Text");
            case 4:
                return res.getString("lblSystem_user");
            case 5:
                // Unlike the other headers, this one uses the key "Timestamp".
                return res.getString("Timestamp");
        }
        // Unknown columns give a null header here, where the emblem models return "".
        return null;
    }

    @Override
    public Class getColumnClass(int col) {
        switch (col) {
            case 0:
                return String.class;
            case 1:
                return String.class;
            case 2:
                return Boolean.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
            case 5:
                return Timestamp.class;
        }
        // Columns outside 0 to 5 have a null class rather than String.
        return null;
    }

    @Override
    public String getColumnProperty(int col) {
        // Column 1 maps to "factorydescription" even though its cells may show the
        // current-language description. Columns 4 and 5, and any unknown column, return null.
        switch (col) {
            case 0:
                return "code";
            case 1:
                return "factorydescription";
            case 2:
                return "active";
            case 3:
                return "keycode";
            case 4:
                return null;
            case 5:
                return null;
        }
        return null;
    }
}

/*
 * Shows treatment check schemes, one TreatmentCheckScheme per row, with code, description, active
 * flag, user and timestamp. Headers come from the bundle loaded in the constructor, and a null row
 * object yields null for every column. Columns 0 to 2 map to property names.
 */
package obvatia.models.ors;

import obvatia.bl.ors.TreatmentCheckScheme;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class TreatmentCheckSchemeTableModel extends ABSPOTableModel {

    ABSResourceBundle res;

    public TreatmentCheckSchemeTableModel() {
        super();

        res = ABSResourceBundle.getBundle("TreatmentCheckScheme_Res");
    }

    @Override
    public int getColumnCount() {
        // Must match the cases 0..4 in the name, class and value switches.
        return 5;
    }

    @Override
    public String getColumnName(int col) {
        switch (col) {
            case 0:
                return res.getString("lblCode");
            case 1:
                return res.getString("lblDescription");
            case 2:
                return res.getString("lblActive");

            case 3:
                return res.getString("lblSystem_user");
            case 4:
                return res.getString("lblTimestamp");
            default:
                return null;
        }
    }

    @Override
    public Class getColumnClass(int col) {
        switch (col) {
            case 0:
                return String.class;
            case 1:
                return String.class;
            case 2:
                // Declared String because getValueAt renders the active flag as "Y" or "N".
                return String.class;
            case 3:
                return String.class;
            case 4:
                return Timestamp.class;
            default:
                return String.class;
        }
    }

    @Override
    public Object getValueAt(int row, int col) {
        TreatmentCheckScheme tcs = (TreatmentCheckScheme) getObjectAt(row);

        if (tcs == null) {
            return null;
        }
        switch (col) {
            case 0:
                return tcs.getCode();

            case 1:
                return tcs.getDescription();

            case 2:
                // The boolean becomes a literal "Y" or "N", which is not localized.
                return tcs.isActive() ? "Y" : "N";

            case 3:
                // Resolves the stored user id to a name through the application server on every
                // read.
                return ProxyAppServer.getInstance().getSysUserName(tcs.getSystemUserID());

            case 4:
                return tcs.getTimestamp();
            default:
                return null;
        }
    }

    @Override
    public String getColumnProperty(int nrCol) {
        // Columns 0 to 2 map to property names, the active column to "active_YN"; the user and
        // timestamp columns return null.
        switch (nrCol) {
            case 0:
                return "code";
            case 1:
                return "description";
            case 2:
                return "active_YN";
            default:
                return null;
        }
    }
}

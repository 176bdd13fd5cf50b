/*
 * Shows the lines of a treatment check scheme, one TreatmentCheckSchemeDetail per row across 12
 * columns: type, wash counts and ranges, check percentage, flag, repeat washes, treatment type,
 * user and timestamp. Headers and the two type labels come from the bundle loaded in the
 * constructor. A null row object yields null for every column.
 */
package obvatia.models.ors;

import obvatia.bl.ors.TreatmentCheckSchemeDetail;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class TreatmentCheckSchemeDetailTableModel extends ABSPOTableModel {

    ABSResourceBundle res;

    public TreatmentCheckSchemeDetailTableModel() {
        super();
        res = ABSResourceBundle.getBundle("TreatmentCheckSchemeDetail_Res");
    }

    @Override
    public int getColumnCount() {
        // Must match the cases 0..11 in the name, class and value switches.
        return 12;
    }

    @Override
    public String getColumnName(int col) {
        switch (col) {
            case 0:
                return res.getString("lblType");
            case 1:
                return res.getString("lblWashes");
            case 2:
                return res.getString("lblFromWashes");
            case 3:
                return res.getString("lblToWashes");
            case 4:
                return res.getString("lblCheckPercentage");
            case 5:
                return res.getString("lblFlagCode");
            case 6:
                return res.getString("lblRepeatWashes");
            case 7:
                return res.getString("lblFlagDescription");
            case 8:
                return res.getString("lblTTCode");
            case 9:
                return res.getString("lblTTDescription");
            case 10:
                return res.getString("lblSystem_user");
            case 11:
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
                return Integer.class;
            case 2:
                return Integer.class;
            case 3:
                return Integer.class;
            case 4:
                return Integer.class;
            case 5:
                return String.class;
            case 6:
                return Integer.class;
            case 7:
                return String.class;
            case 8:
                return String.class;
            case 9:
                return String.class;
            case 10:
                return String.class;
            case 11:
                return Timestamp.class;
            default:
                return String.class;
        }
    }

    @Override
    public Object getValueAt(int row, int col) {
        TreatmentCheckSchemeDetail tcsd = (TreatmentCheckSchemeDetail) getObjectAt(row);

        // A missing row object gives an empty cell rather than an exception.
        if (tcsd == null) {
            return null;
        }
        switch (col) {
            case 0:
                // Only scheme type 0 shows the fixed label; any other value, such as 1 or 2, shows
                // the repeated label.
                return tcsd.getSchemeType() == 0 ? res.getString("typeFixed") : res.getString("typeRepeated");
            case 1:
                return tcsd.getWashes();
            case 2:
                return tcsd.getFromWashes();
            case 3:
                return tcsd.getToWashes();
            case 4:
                return tcsd.getCheckPercentage();
            case 5:
                // The flag is read without a null check here and in column 7.
                return tcsd.getFlag().getCode();
            case 6:
                return tcsd.getRepeatWashes();
            case 7:
                // Uses the flag's first description, not the one for the current language.
                return tcsd.getFlag().getFirstDescription().getDescription();
            case 8:
                // With no treatment type, columns 8 and 9 show an empty string rather than null.
                return (tcsd.getTreatmentType() != null ? tcsd.getTreatmentType().getCode() : "");
            case 9:
                // Uses the treatment type's first description, not the current-language one.
                return (tcsd.getTreatmentType() != null ? tcsd.getTreatmentType().getFirstDescription().getDescription() : "");
            case 10:
                return ProxyAppServer.getInstance().getSysUserName(tcsd.getSystemUserID());
            case 11:
                return tcsd.getTimestamp();
            default:
                return null;
        }
    }
}

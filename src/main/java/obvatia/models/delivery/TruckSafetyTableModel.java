/*
 * Shows SafetyCheck records in a seven-column table. The constructor declares the columns, and
 * mapObjectToRow fills one row list per record in the same order. Frequency codes are turned into
 * localized names by the static getFrequencyName, which other code can also call with its own
 * bundle or none.
 */
package obvatia.models.delivery;

import obvatia.bl.billing.SafetyCheck;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSDefaultTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;
import java.util.ArrayList;

public class TruckSafetyTableModel extends ABSDefaultTableModel {

    /**
     * Being transient, this is null after deserialization; getFrequencyName then falls back to
     * loading Truck_Res itself.
     */
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("Truck_Res");

    public TruckSafetyTableModel() {
        // The order of these columns must match the order of the row.add calls in mapObjectToRow.
        // Only the code and frequency columns name a property.
        addColumn("COLUMN_0", "ID", Long.class, false, null);
        addColumn("COLUMN_1", res.getString("lblCode"), String.class, true, "code");
        addColumn("COLUMN_2", res.getString("lblDescription_Text"), String.class, true, null);
        addColumn("COLUMN_3", res.getString("lblFrequency"), String.class, true, "frequency");
        addColumn("COLUMN_4", res.getString("lblActive"), Boolean.class, true, null);
        addColumn("COLUMN_5", res.getString("lblSystem_User"), String.class, true, null);
        addColumn("COLUMN_6", res.getString("lblTimestamp"), Timestamp.class, true, null);
    }

    protected ArrayList mapObjectToRow(Object obj) {
        SafetyCheck s = (SafetyCheck) obj;
        ArrayList row = new ArrayList();

        row.add(Long.valueOf(s.getID()));
        row.add(s.getCode());
        row.add(s.getDescription());
        // The record's frequency code becomes its localized name here, so the column holds text
        // rather than the number.
        row.add(TruckSafetyTableModel.getFrequencyName(res, s.getFrequency()));
        row.add(Boolean.valueOf(s.isActive()));
        // The user name is looked up through the server proxy once per mapped row.
        row.add(ProxyAppServer.getInstance().getSysUserName(s.getSystemUserID()));
        row.add(s.getTimestamp());

        return row;
    }

    public static String getFrequencyName(ABSResourceBundle bundle, int frequency) {
        // A null bundle makes the method load Truck_Res. Codes 0, 1 and 2 map to daily, weekly and
        // monthly; any other code gives an empty string.
        ABSResourceBundle res = bundle != null ? bundle : ABSResourceBundle.getBundle("Truck_Res");

        String name;
        switch (frequency) {
            case 0:
                name = res.getString("rbDaily");
                break;
            case 1:
                name = res.getString("rbWeekly");
                break;
            case 2:
                name = res.getString("rbMonthly");
                break;
            default:
                name = "";
                break;
        }

        return name;
    }
}

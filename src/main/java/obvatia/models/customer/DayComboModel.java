/*
 * Single-column table model that lists days by their description in the current language. The
 * superclass's nullValue placeholder row is shown as null. If a day has no description in that
 * language, the platform's localized weekday name is used instead. This name is found by turning
 * the day's own day number into a Java day-of-week index through ABSDateUtils.
 */
package obvatia.models.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Day;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;

import java.text.DateFormatSymbols;

public class DayComboModel extends ABSPOTableModel {

    ABSResourceBundle res;

    public DayComboModel() {

        res = ABSResourceBundle.getBundle("Day_Res");
    }

    @Override
    public int getColumnCount() {
        return 1;
    }

    @Override
    public String getColumnName(int col) {
        // The bundle is normally loaded by the constructor. This check reloads it if the field has
        // been cleared.
        if (res == null) {
            res = ABSResourceBundle.getBundle("Day_Res");
        }
        switch (col) {
            case 0:
                return res.getString("lblDay");
            default:
                return null;
        }


    }

    @Override
    public Object getValueAt(int row, int col) {
        PersistentObject objectAt = (PersistentObject) getObjectAt(row);
        // The placeholder row is detected with equals against nullValue and shows as an empty
        // cell.
        if (objectAt.equals(nullValue)) {
            return null;
        } else {
            // getWeekdays gives an array indexed by Java day-of-week constants, which is why the
            // day number is converted with fromABSToJavaDayOfWeek first.
            String weekDays[] = (new DateFormatSymbols()).getWeekdays();
            switch (col) {
                case 0:
                    try {
                        return ((Day) getObjectAt(row)).getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                    } catch (NullPointerException npe) {
                        // If description is missing, take local
                        return weekDays[ABSDateUtils.fromABSToJavaDayOfWeek(((Day) getObjectAt(row)).getDayNumber())];
                    }
                default:
                    return null;
            }
        }
    }
}

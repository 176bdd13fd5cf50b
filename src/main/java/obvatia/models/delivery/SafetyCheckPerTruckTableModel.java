/*
 * Shows the safety checks attached to a truck as child rows in seven columns, and computes the
 * next check date from the last check date and the check frequency. Only the last check date can
 * be edited. setValueAt stores the new date on the row and switches a row flagged 'X' to 'U'.
 */
package obvatia.models.delivery;

import obvatia.bl.IPOChild;
import obvatia.bl.billing.SafetyCheckPerTruck;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSCalendar;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

public class SafetyCheckPerTruckTableModel extends ABSPOChildTableModel {

    ABSResourceBundle res = ABSResourceBundle.getBundle("Truck_Res");

    @Override
    public int getColumnCount() {
        return 7;
    }

    @Override
    public String getColumnName(int col) {
        // Recreates the bundle before any header lookup if it is null.
        if (res == null) {
            res = ABSResourceBundle.getBundle("Truck_Res");
        }

        switch (col) {
            case 0:
                return res.getString("lblCode_Text"); //Code
            case 1:
                return res.getString("lblDescription_Text"); //Description
            case 2:
                return res.getString("lblLast_Check"); //Last check
            case 3:
                return res.getString("lblFrequency"); //Frequency
            case 4:
                return res.getString("lblNext_Check"); //Next check
            case 5:
                return res.getString("lblSystem_User"); //System User
            case 6:
                return res.getString("lblTimestamp"); //Timestamp
        }

        // Indexes outside 0 to 6 give null.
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
                return Date.class;
            case 3:
                return String.class;
            case 4:
                return Date.class;
            case 5:
                return String.class;
            case 6:
                return Timestamp.class;
        }

        return null;
    }

    @Override
    protected Object getValueAtColumn(IPOChild poChild, int col) {
        SafetyCheckPerTruck sct = (SafetyCheckPerTruck) poChild;
        switch (col) {
            case 0:
                return sct.getSafetyCheck().getCode();
            case 1:
                return sct.getSafetyCheck().getDescription();
            case 2:
                return sct.getLastCheckDate();
            case 3:
                // The frequency text comes from TruckSafetyTableModel.getFrequencyName, given this
                // model's bundle.
                return TruckSafetyTableModel.getFrequencyName(res, sct.getSafetyCheck().getFrequency());
            case 4:
                // A missing last check, or one equal to the maximum date that setValueAt stores
                // for a cleared cell, makes the next check the current time.
                if (sct.getLastCheckDate() == null || ABSDateUtils.compareSQLDates(sct.getLastCheckDate(), ABSDateUtils.getABSMaxDate()) == 0) {
                    return ABSCalendar.getInstance().getTime();
                } else {
                    // Frequencies 0, 1 and 2 add 1, 7 and 30 days to the last check. For example,
                    // a last check on the 1st with frequency 1 gives the 8th.
                    if (sct.getSafetyCheck().getFrequency() == 0) {
                        return ABSDateUtils.getDatePlusDays(sct.getLastCheckDate(), 1);
                    } else if (sct.getSafetyCheck().getFrequency() == 1) {
                        return ABSDateUtils.getDatePlusDays(sct.getLastCheckDate(), 7);
                    } else if (sct.getSafetyCheck().getFrequency() == 2) {
                        return ABSDateUtils.getDatePlusDays(sct.getLastCheckDate(), 30);
                    }
                }
                // other frequencies fall through to the system user column
            case 5:
                return ProxyAppServer.getInstance().getSysUserName(sct.getSystemUserID());
            case 6:
                return sct.getTimestamp();
        }

        return null;
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        // Only the last check column can be edited.
        if (col == 2) {
            return true;
        }
        return false;
    }

    @Override
    public void setValueAt(Object aValue, int row, int column) {
        SafetyCheckPerTruck sct = (SafetyCheckPerTruck) getObjectAt(row);

        if (column == 2) {
            if (aValue == null) {
                // A cleared cell stores the maximum date rather than null, and column 4 treats
                // that date like no check.
                sct.setLastCheckDate(ABSDateUtils.getABSMaxDate());
            } else {
                sct.setLastCheckDate((Date) aValue);
            }
            // A row flagged 'X' becomes 'U' after the edit; rows with any other flag keep it.
            if (sct.getDbFlag() == 'X') {
                sct.setDbFlag('U');
            }
        }
    }
}

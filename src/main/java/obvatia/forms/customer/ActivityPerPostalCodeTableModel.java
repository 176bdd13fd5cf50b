/*
 * Table model over PostalCodeActivities children, giving twelve columns per row: the activity code
 * and description, then number, name, active date and inactive date for each of two sales
 * employees, then the last user and the timestamp. getValueAtColumn, getColumnName and
 * getColumnClass each switch on the same column numbers, and getColumnCount returns 12, so a
 * column added or moved must be changed in all four places. Names come from the
 * ActivityPerPostalCode_Res bundle.
 */
package obvatia.forms.customer;

import obvatia.bl.DescriptionObject;
import obvatia.bl.IPOChild;
import obvatia.bl.customer.PostalCodeActivities;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

public class ActivityPerPostalCodeTableModel extends ABSPOChildTableModel {
    /**
     * Loaded once per model instance when it is created; it supplies only the column headings.
     */
    private ABSResourceBundle res = ABSResourceBundle.getBundle(
            "ActivityPerPostalCode_Res");

    public ActivityPerPostalCodeTableModel() {
    }

    /**
     * getValueAtColumn
     *
     * @param poChild IPOChild
     * @param col int
     * @override
     * @return Object
     */
    @Override
    protected Object getValueAtColumn(IPOChild poChild,int col) {
        Object retValue;
        // Every child in this model must be a PostalCodeActivities, or the cast throws
        // ClassCastException.
        PostalCodeActivities activityPerPostalCode = (PostalCodeActivities)
                poChild;
        switch (col) {
        case 0:
            // Columns 0 and 1 read the activity without a null check, so each row needs an
            // activity.
            retValue = activityPerPostalCode.getActivity().getCode();
            break;
        case 1:
           // The description follows the current UI language; when there is none for that language
           // the cell shows an empty string.
           DescriptionObject dObj = activityPerPostalCode.getActivity().getDescription(ABSSettings.getCurrentLanguage());
           retValue = dObj != null ? dObj.getDescription() : "";
            break;
        case 2:
            // Each employee column checks for a missing employee; number and dates become null,
            // but the name becomes an empty string.
            retValue = activityPerPostalCode.getSalesEmployee1()!=null ? activityPerPostalCode.getSalesEmployee1().getEmployeeNumber():null;
            break;
        case 3:
            retValue = activityPerPostalCode.getSalesEmployee1()!=null ? activityPerPostalCode.getSalesEmployee1().getName():"";
            break;
        case 4:
            retValue = activityPerPostalCode.getSalesEmployee1()!=null ? activityPerPostalCode.getSalesEmployee1().getDateActive():null;
            break;
        case 5:
            retValue = activityPerPostalCode.getSalesEmployee1()!=null ? activityPerPostalCode.getSalesEmployee1().getDateInactive():null;
            break;

        // Columns 6 to 9 repeat columns 2 to 5 for the second sales employee.
        case 6:
            retValue = activityPerPostalCode.getSalesEmployee2()!=null ? activityPerPostalCode.getSalesEmployee2().getEmployeeNumber():null;
            break;
        case 7:
            retValue = activityPerPostalCode.getSalesEmployee2()!=null ? activityPerPostalCode.getSalesEmployee2().getName():"";
            break;
        case 8:
            retValue = activityPerPostalCode.getSalesEmployee2()!=null ? activityPerPostalCode.getSalesEmployee2().getDateActive():null;
            break;
        case 9:
            retValue = activityPerPostalCode.getSalesEmployee2()!=null ? activityPerPostalCode.getSalesEmployee2().getDateInactive():null;
            break;
        case 10:
            // The user ID is turned into a name through the application server each time this cell
            // is read.
            retValue = ProxyAppServer.getInstance().getSysUserName(activityPerPostalCode.
                                                              getSystemUserID());
            break;
        case 11:
            retValue = activityPerPostalCode.getTimestamp();
            break;

        default:
            // Any column past 11 yields null, matching the empty heading returned by
            // getColumnName.
            retValue = null;
        }
        return retValue;
    }

    /**
     * getColumnCount
     *
     * @override
     * @return int
     */
    @Override
    public int getColumnCount() {
        // Must equal the number of cases in the switches above and below, 0 to 11.
        return 12;
    }

    /**
     * getColumnName
     *
     * @param col int
     * @override
     * @return String
     */
    @Override
    public String getColumnName(int col) {
        // Local copies of the column numbers; they must agree with the case order in
        // getValueAtColumn.
        final int ACTIVITY_CODE = 0, ACTIVITY_DESC = 1, EMPL_NUMBER1 = 2, EMPL_NAME1 = 3,
                DATE_ACTIVE1 = 4,DATE_INACTIVE1=5, EMPL_NUMBER2 = 6, EMPL_NAME2 = 7, DATE_ACTIVE2 = 8,
                DATE_INACTIVE2    = 9,LAST_USER = 10, LAST_UPDATED = 11;

        String retValue;
        switch (col) {
        case ACTIVITY_CODE:
            retValue = res.getString("ActivityCode");
            break;
        case ACTIVITY_DESC:
            retValue = res.getString("ActivityDescription");
            break;

        case EMPL_NUMBER1:
            retValue = res.getString("lblEmplNumber1");
            break;
        case EMPL_NAME1:
            retValue = res.getString("lblEmplName1");
            break;
        case DATE_ACTIVE1:
            // The active and inactive dates for each employee take their labels from separate keys
            // for employee 1 and employee 2.
            retValue = res.getString("lblDataActive1");
            break;
        case DATE_INACTIVE1:
            retValue = res.getString("lblDataInactive1");
            break;

        case EMPL_NUMBER2:
            retValue = res.getString("lblEmplNumber2");
            break;
        case EMPL_NAME2:
            retValue = res.getString("lblEmplName2");
            break;
        case DATE_ACTIVE2:
            retValue = res.getString("lblDataActive2");
            break;
        case DATE_INACTIVE2:
            retValue = res.getString("lblDataInactive2");
            break;


        case LAST_USER:
            retValue = res.getString("SystemUserID");
            break;
        case LAST_UPDATED:
            retValue = res.getString("Timestamp");
            break;


        default:
            // Columns outside 0 to 11 get an empty heading instead of a missing-key lookup.
            retValue = "";
        }
        return retValue;
    }


    /**
     * getColumnClass
     *
     * @param col int
     * @override
     * @return Class
     */
    @Override
    public Class getColumnClass(int col) {
        // JTable uses this class to choose the renderer and editor, so each entry should match the
        // value type getValueAtColumn returns for that column.
        Class c;
        final int ACTIVITY_CODE = 0, ACTIVITY_DESC = 1, EMPL_NUMBER1 = 2, EMPL_NAME1 = 3,
            DATE_ACTIVE1 = 4,DATE_INACTIVE1 = 5, EMPL_NUMBER2 = 6, EMPL_NAME2 = 7, DATE_ACTIVE2 = 8,
            DATE_INACTIVE2 = 9, LAST_USER = 10, LAST_UPDATED = 11;
        switch (col) {
        case ACTIVITY_CODE:
            c = String.class;
            break;
        case ACTIVITY_DESC:
            c = String.class;
            break;
        case EMPL_NUMBER1:
            c = Long.class;
            break;
        case EMPL_NAME1:
            c = String.class;
            break;
        case DATE_ACTIVE1:
            // Date here is java.sql.Date from the imports, not java.util.Date.
            c = Date.class;
            break;
        case DATE_INACTIVE1:
            c = Date.class;
            break;

        case EMPL_NUMBER2:
            c = Long.class;
            break;
        case EMPL_NAME2:
            c = String.class;
            break;
        case DATE_ACTIVE2:
            c = Date.class;
            break;
        case DATE_INACTIVE2:
            c = Date.class;
            break;


        case LAST_USER:
            c = String.class;
            break;
        case LAST_UPDATED:
            // The last-updated column is a java.sql.Timestamp, which keeps the time of day as well
            // as the date.
            c = Timestamp.class;
            break;
        default:
            // Unknown columns report String, as the safe default for null values.
            c = String.class;
        }
        return c;
    }

}

/*
 * Shows a customer's product turnover-group definitions in a five-column table: the group's code,
 * its description in the current language, the percentage, the system user's name fetched from the
 * application server, and the timestamp. The parent child-table model supplies the rows and asks
 * getValueAtColumn for each cell. The constructor registers a constraint that compares two rows by
 * turnover group ID and gives a localized error message. Column titles and that message both come
 * from the same resource bundle.
 */
package obvatia.models.billing;

import obvatia.bl.IPOChild;
import obvatia.bl.customer.CustomerProductTogDef;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.swing.table.IABSTableModelConstraint;
import obvatia.util.ABSResourceBundle;

public class CustomerProductTurnoverTableModel extends ABSPOChildTableModel {
    ABSResourceBundle res = ABSResourceBundle.getBundle(
            "SpecificTaxTurnoverDefinition_Res");

    public CustomerProductTurnoverTableModel() {
        super();
        // Registering the constraint in the constructor means each instance carries the
        // different-turnover-group check from the start.
        this.addTableModelConstraint(new MyTableModelConstraint());
    }

    public int getColumnCount() {
        return 5;
    }

    public String getColumnName(int col) {
        // The bundle is loaded again if the field is null, so column titles still resolve after
        // the field has been cleared.
        if (res == null)
            res = ABSResourceBundle.getBundle(
                    "SpecificTaxTurnoverDefinition_Res");
        switch (col) {
            case 0:
                return res.getString("Code");
            case 1:
                return res.getString("Description1");
            case 2:
                return res.getString("Percentage1");
            case 3:
                return res.getString("System_User1");
            case 4:
                return res.getString("Timestamp1");
            default:
                return null;
        }
    }

    protected Object getValueAtColumn(IPOChild poChild, int col) {
        // The cast expects every row to be a CustomerProductTogDef; any other child type throws
        // ClassCastException, which the catch below does not take.
        CustomerProductTogDef c = (CustomerProductTogDef)poChild;
        try {
            switch (col) {
                case 0:
                    return c.getTurnoverGroup().getCode();
                case 1:
                    // The description follows the language currently set in ABSSettings, so the
                    // same row can show different text after that setting changes.
                    return c.getTurnoverGroup().getDescription(
                            ABSSettings.getCurrentLanguage()).getDescription();
                case 2:
                    return c.getPercentage();
                case 3:
                    return ProxyAppServer.getInstance().getSysUserName(c.getSystemUserID());
                case 4:
                    return c.getTimestamp();
                default:
                    return null;
            }
        } catch (NullPointerException npe) {
            return null;
        }
    }

    private class MyTableModelConstraint implements IABSTableModelConstraint {
        ABSResourceBundle res = ABSResourceBundle.getBundle(
                "SpecificTaxTurnoverDefinition_Res");

        public MyTableModelConstraint() {
            super();
        }

        public boolean check(Object po1, Object po2) {
            CustomerProductTogDef cc1 = (CustomerProductTogDef)po1;
            CustomerProductTogDef cc2 = (CustomerProductTogDef)po2;
            // Returns true only when the rows point to different turnover groups; IDs 7 and 9 give
            // true, while 7 and 7 give false.
            return cc1.getTurnoverGroup().getID()!=cc2.getTurnoverGroup().getID();
        }

        public String getErrorMessage() {
            return res.getString("There_is_another_line1");

        }
    }
}

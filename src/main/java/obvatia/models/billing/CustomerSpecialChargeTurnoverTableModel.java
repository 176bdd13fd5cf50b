/*
 * Shows a customer's special-charge turnover-group definitions in five columns: code, description
 * in the current language, percentage, system user name and timestamp. The parent child-table
 * model supplies the rows and calls getValueAtColumn for each cell. The constructor adds a
 * constraint that compares two rows by turnover group ID and gives an error text from the same
 * bundle. The title keys for columns 1 and 4 have no numeric suffix, unlike the product version of
 * this model.
 */
package obvatia.models.billing;

import obvatia.bl.IPOChild;
import obvatia.bl.customer.CustomerSpecialChargeTogDef;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.swing.table.IABSTableModelConstraint;
import obvatia.util.ABSResourceBundle;

public class CustomerSpecialChargeTurnoverTableModel extends ABSPOChildTableModel {
    ABSResourceBundle res = ABSResourceBundle.getBundle(
            "SpecificTaxTurnoverDefinition_Res");

    public CustomerSpecialChargeTurnoverTableModel() {
        super();
        // The constraint is attached here, so two rows can be checked against each other before
        // either is accepted.
        this.addTableModelConstraint(new MyTableModelConstraint());
    }

    public int getColumnCount() {
        return 5;
    }

    public String getColumnName(int col) {
        // The bundle is reloaded when the field is null, so the title lookups below do not fail on
        // a cleared field.
        if (res == null)
            res = ABSResourceBundle.getBundle(
                    "SpecificTaxTurnoverDefinition_Res");
        switch (col) {
            case 0:
                return res.getString("Code");
            case 1:
                return res.getString("Description");
            case 2:
                return res.getString("Percentage1");
            case 3:
                return res.getString("System_User1");
            case 4:
                return res.getString("Timestamp");
            default:
                return null;
        }
    }

    protected Object getValueAtColumn(IPOChild poChild, int col) {
        // The cast expects CustomerSpecialChargeTogDef rows; a ClassCastException is not caught
        // below.
        CustomerSpecialChargeTogDef c = (CustomerSpecialChargeTogDef)poChild;
        try {
            switch (col) {
                case 0:
                    return c.getTurnoverGroup().getCode();
                case 1:
                    return c.getTurnoverGroup().getDescription(
                            ABSSettings.getCurrentLanguage()).getDescription();
                case 2:
                    return c.getPercentage();
                case 3:
                    // Each call asks the application server for the user name, so drawing this
                    // column makes one lookup per visible row.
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
            CustomerSpecialChargeTogDef cc1 = (CustomerSpecialChargeTogDef)po1;
            CustomerSpecialChargeTogDef cc2 = (CustomerSpecialChargeTogDef)po2;

            // Two rows pass the check when their turnover group IDs differ; equal IDs, for example
            // 12 and 12, fall through to false.
            if (cc1.getTurnoverGroup().getID() != cc2.getTurnoverGroup().getID())
                return true;

            return false;
        }

        public String getErrorMessage() {
            return res.getString("There_is_another_line1");
        }
    }
}

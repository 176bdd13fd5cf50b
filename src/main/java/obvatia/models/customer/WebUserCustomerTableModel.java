/*
 * Lists the customers linked to a web user as two-column child rows, showing customer number and
 * name. It registers a constraint that rejects a second entry for the same customer. The headers
 * and the constraint's error text both come from the WebUser_Res bundle, which getColumnName loads
 * on its first call.
 */
package obvatia.models.customer;

import obvatia.bl.IPOChild;
import obvatia.bl.customer.WEBUserCustomer;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.swing.table.IABSTableModelConstraint;
import obvatia.util.ABSResourceBundle;

public class WebUserCustomerTableModel extends ABSPOChildTableModel {
    
    /**
     * Null until getColumnName first runs, and getErrorMessage reads it as well, so a header must
     * have been requested before the error message is.
     */
    ABSResourceBundle res;
    
    public WebUserCustomerTableModel() {
        super();
        addTableModelConstraint(new MyTableModelConstraint());
    }    
    
    public int getColumnCount() {
        return 2;
    }
    
    public String getColumnName(int column) {
        if(res == null)
            res = ABSResourceBundle.getBundle("WebUser_Res");
        switch(column) {
            case 0: return res.getString("Number");
            case 1: return res.getString("Name");
            default: return null;
        }
    }
    
    public Class getColumnClass(int col) {
        switch (col) {
            case 0: return Long.class;
            case 1: return String.class;
            default: return null;
        }
    }
    
    /**
     * Any NullPointerException, such as an entry with no customer, turns the cell into null.
     */
    protected Object getValueAtColumn(IPOChild poChild, int col) {
        WEBUserCustomer u = (WEBUserCustomer)poChild;
        try {
            switch (col) {
                case 0: return u.getCustomer().getNumber();
                case 1: return u.getCustomer().getName();
            }
            return null;
        } catch(NullPointerException npe) {
            return null;
        }
    }
    
    private class MyTableModelConstraint implements IABSTableModelConstraint {
        
        /**
         * Returns true when the two entries' customers have different IDs. False marks a duplicate
         * customer, and getErrorMessage supplies the text for that case.
         */
        public boolean check(Object po1, Object po2) {
            WEBUserCustomer u1 = (WEBUserCustomer)po1;
            WEBUserCustomer u2 = (WEBUserCustomer)po2;
            return (u1.getCustomer().getID() != u2.getCustomer().getID());
        }
        
        public String getErrorMessage() {
            return res.getString("msgCustomerAlready");
        }
    }
}

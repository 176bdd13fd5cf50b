/*
 * Shows a supplier's contact persons in a nine-column child table and registers, in the
 * constructor, a rule that compares the contact person numbers of two entries. getValueAtColumn
 * receives each child object, casts it to ContactPerson and reads one field per column. A
 * NullPointerException anywhere while reading turns the cell into null. Headers and the rule's
 * error message both come from the Supplier_Res bundle.
 */
package obvatia.models.product;

import obvatia.bl.IPOChild;
import obvatia.bl.customer.ContactPerson;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.swing.table.IABSTableModelConstraint;
import obvatia.util.ABSResourceBundle;

public class SupplierContactPersonTableModel extends ABSPOChildTableModel
{
    private ABSResourceBundle res = ABSResourceBundle.getBundle("Supplier_Res");

    public SupplierContactPersonTableModel()
    { 
        // Registered once per model instance; the inner class reads the outer res field for its
        // message, so it depends on that bundle being loaded.
        addTableModelConstraint(new MyTableModelConstraint());
    }
    
    @Override
    public int getColumnCount()
    {
        return 9;
    }
    
    @Override
    public String getColumnName(int col)
    {
        // Reloads the bundle if the field has been cleared, so header lookup never runs on a null
        // res.
        if (res == null)
            res = ABSResourceBundle.getBundle("Supplier_Res");

        String string;
        switch (col)
        {
            case 0:
                string = res.getString("lblNumber");
                break;
            case 1:
                string = res.getString("lblName");
                break;
            case 2:
                string = res.getString("lblPhone");
                break;
            case 3:
                string = res.getString("lblMobile");
                break;
            case 4:
                string = res.getString("lblFunction");
                break;
            case 5:
                string = res.getString("lblFax");
                break;
            case 6:
                string = res.getString("lblEmail");
                break;
            case 7:
                string = res.getString("System_user");
                break;
            case 8:
                string = res.getString("Timestamp");
                break;
            default:
                string = null;    
        }
        return string;
    }
    
    @Override
    protected Object getValueAtColumn(IPOChild poChild, int col)
    {
        ContactPerson cp = (ContactPerson)poChild;
        Object o;
        try
        {
            switch (col)
            {            
                case 0:
                    o = cp.getContactPersonNumber();
                    break;
                case 1:
                    o = cp.getName();
                    break;
                case 2:
                    o = cp.getPhone();
                    break;
                case 3:
                    o = cp.getMobilePhone();
                    break;
                case 4:
                    // Goes through the contact person's function object; if there is none, the
                    // NullPointerException is caught below and the cell shows null.
                    o = cp.getContactPersonFunction().getDescription(ABSSettings.getCurrentLanguage());
                    break;
                case 5:
                    o = cp.getFax();
                    break;
                case 6:
                    o = cp.getEMail();
                    break;
                case 7:
                    // Resolves the stored system user ID to a user name through the app server.
                    o = ProxyAppServer.getInstance().getSysUserName(cp.getSystemUserID());
                    break;
                case 8:
                    o = cp.getTimestamp();
                    break;
                default:
                    o = null;    
            };
            return o;
        }
        catch(NullPointerException e)
        { return null; }
    }    

//----------------INNER CLASSES----------------
    
    private class MyTableModelConstraint implements IABSTableModelConstraint
    {    
        @Override
        public boolean check(Object po1, Object po2)
        {
            ContactPerson cp1 = (ContactPerson)po1;
            ContactPerson cp2 = (ContactPerson)po2;
            // Both arguments are cast to ContactPerson, so other objects throw ClassCastException.
            // The numbers are compared with != and the check returns true only when they differ.
            return cp1.getContactPersonNumber()!=cp2.getContactPersonNumber();
        }

        @Override
        public String getErrorMessage()
        {
            // Text reported for this rule, read from the outer model's Supplier_Res bundle.
            return res.getString("msgThere_is_another");
        }   
    }
    
}

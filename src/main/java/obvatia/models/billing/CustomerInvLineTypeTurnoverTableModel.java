/*
 * Lists a customer's turnover-group percentage lines as a child table of five columns.
 * getValueAtColumn reads each CustomerInvLineTypeTogDef's group code, its description in the
 * current language, the percentage, the system user name and the timestamp. A NullPointerException
 * on any of these paths turns that cell into null. The constructor registers
 * MyTableModelConstraint. Its check passes two lines only when their turnover group IDs compare
 * unequal, and its error text comes from the same bundle as the headers.
 */
package obvatia.models.billing;

import obvatia.bl.IPOChild;
import obvatia.bl.customer.CustomerInvLineTypeTogDef;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.swing.table.IABSTableModelConstraint;
import obvatia.util.ABSResourceBundle;

public class CustomerInvLineTypeTurnoverTableModel extends ABSPOChildTableModel{
    
    ABSResourceBundle res = ABSResourceBundle.getBundle("SpecificTaxTurnoverDefinition_Res");
    
    public CustomerInvLineTypeTurnoverTableModel(){
        // Registers the turnover-group constraint once for each model instance.
        addTableModelConstraint(new MyTableModelConstraint());
    }
    
    @Override
    public int getColumnCount() {
        
        return 5;
    }
    
    @Override
     public String getColumnName(int col) {
        String value="";
        // res is already set where it is declared, so this reload only runs if the field has since
        // been set to null.
        if(res == null)
            res = ABSResourceBundle.getBundle("SpecificTaxTurnoverDefinition_Res");
          switch(col){
            case 0:
                value = res.getString("Code1");
                break;
            case 1:
                value = res.getString("Description");
                break;
            case 2:
                value = res.getString("Percentage");
                break;
            case 3:
                value = res.getString("System_User");
                break;  
            case 4:
                value = res.getString("Timestamp");
                break;
            default:
                value = null;
                break;
          }
        return value;
     }

    @Override
    protected Object getValueAtColumn(IPOChild poChild, int col) {
        
        CustomerInvLineTypeTogDef c = (CustomerInvLineTypeTogDef)poChild;        
        Object value = null;
        
        // The catch below covers every case. For example, a line without a turnover group makes
        // the code and description cells null instead of throwing out of rendering.
        try{
            switch(col)
            {
                case 0 : value = c.getTurnoverGroup().getCode();
                         break;
                                 
                // If no description exists for the current language, the call to getDescription()
                // on the result throws, and the catch turns the cell into null.
                case 1 : value = c.getTurnoverGroup()
                                  .getDescription( ABSSettings.getCurrentLanguage())
                                  .getDescription();
                         break;
                                 
                case 2 : value = c.getPercentage();
                         break;
                
                case 3 : value = ProxyAppServer.getInstance().getSysUserName(c.getSystemUserID());
                         break;
                
                case 4 : value = c.getTimestamp();
                         break;
            }
            
        } catch(NullPointerException npe){
            value = null;
        }
            
        return value;
    }
    
    private class MyTableModelConstraint implements IABSTableModelConstraint{

        public boolean check(Object po1, Object po2) {
            
            CustomerInvLineTypeTogDef cc1 = (CustomerInvLineTypeTogDef) po1;
            CustomerInvLineTypeTogDef cc2 = (CustomerInvLineTypeTogDef) po2;
            
            // Compares the two lines' turnover group IDs with !=. Both lines must already have a
            // turnover group, because this code has no null handling.
            return cc1.getTurnoverGroup().getID() != cc2.getTurnoverGroup().getID();
        }

        public String getErrorMessage() {
            // Reads the message from the outer model's res field.
            return res.getString("There_is_another_line1");
        }
    }
    
}

/*
 * Shows customer billing change log entries as a table of 19 columns. Each row puts the old and
 * new cluster, invoice frequency and rent period side by side with the customer, debtor, cut-off
 * date, system user and business unit. getColumnName, getColumnClass, getValueAt and
 * getColumnProperty are parallel switches over indexes 0 to 18, and getColumnProperty returns
 * upper-case keys. The header bundle is loaded lazily on the first getColumnName call. The rent
 * period columns declare the nested RentPeriodModel as their class.
 */
package obvatia.models.billing;

import obvatia.bl.DescriptionObject;
import obvatia.bl.billing.CustomerBillingLog;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

public class CustomerBillingLogTableModel extends ABSPOTableModel {
    
     /**
      * Package-private and null until getColumnName first runs. Only getColumnName reads it.
      */
     ABSResourceBundle res;
    
    
    public int getColumnCount() {
        // Must stay equal to the number of cases, 0 to 18, in each switch below.
        return 19;
    }
    
        @Override
     public String getColumnName(int col) {
        String value="";
        // Lazy load: the bundle is fetched on the first header request and reused after that.
        if(res == null)
            res = ABSResourceBundle.getBundle("CustomerBillingLogTable_Res");
          switch(col){
            case 0:
                value = res.getString("lblTimestamp");
                break;
            case 1:
                value = res.getString("lblOldCluster");
                break;
            case 2:
                value = res.getString("lblNewCluster");
                break;
            case 3:
                value = res.getString("lblOldFrequency");
                break;
            case 4:
                value = res.getString("lblNewFrequency");
                break;
            case 5:
                value = res.getString("lblOldRentType");
                break;
            case 6:
                value = res.getString("lblNewRentType");
                break;  
            case 7:
                value = res.getString("lblCustomerNumber");
                break;
            case 8:
                value = res.getString("lblCustomerName");
                break;
            case 9: 
                value = res.getString("lblOldClusterDesc");
                break;
            case 10: 
                value = res.getString("lblNewClusterDesc");
                break;
            case 11: 
                value = res.getString("lblOldFrequencyDesc");
                break;
            case 12: 
                value = res.getString("lblNewFrequencyDesc");
                break;
            case 13:
                value = res.getString("lblDebtorNumber");
                break;
            case 14:
                value = res.getString("lblDebtorName");
                break;
            case 15:
                value = res.getString("lblCutoffDate");
                break;
            case 16:
                value = res.getString("lblSystem_user");
                break;
            case 17:
                value = res.getString("lblBusinessUnit");
                break;
            case 18:
                value = res.getString("lblBusinessUnitDesc");
                break;
            // An index outside 0 to 18 gives a null header, not the empty string the method starts
            // with.
            default:
                value = null;
                break;
          }
        return value;
     }
    
    public Class getColumnClass(int col) {
        // Starts as null, so an index outside 0 to 18 returns null instead of a default class.
        Class clas = null;
        switch(col){
            case 0:
                clas = java.sql.Timestamp.class;
                break;
            case 1:
                clas = String.class;
                break;
            case 2:
                clas = String.class;
                break;
            case 3:
                clas = Integer.class;
                break;
            case 4:
                clas = Integer.class;
                break;
            case 5:
                // Columns 5 and 6 report RentPeriodModel. getValueAt returns the raw old and new
                // rent period values for these two columns.
                clas = RentPeriodModel.class;
                break;
            case 6:
                clas = RentPeriodModel.class;
                break;  
            case 7:
                clas = Long.class;
                break;
            case 8:
                clas = String.class;
                break;
            case 9: 
                clas = String.class;
                break;
            case 10: 
                clas = String.class;
                break;
            case 11: 
                clas = String.class;
                break;
            case 12: 
                clas = String.class;
                break;
            case 13:
                clas = String.class;
                break;
            case 14:
                clas = String.class;
                break;
            case 15:
                clas = Date.class;
                break;
            case 16:
                clas = String.class;
                break;
            case 17:
                clas = String.class;
                break;
            case 18:
                clas = String.class;
                break;
           
       }
        return clas;
    }
    
    @Override
     public Object getValueAt(int rowIndex, int columnIndex) {
        
        // A column index outside 0 to 18 leaves the value null.
        Object value = null;
        CustomerBillingLog cbl = (CustomerBillingLog)getObjectAt(rowIndex);        
        switch(columnIndex)
        {
            case 0:
                value = cbl.getTimestamp();
                break;
            case 1:
                // A missing old or new cluster shows as an empty string rather than null, in both
                // the code columns 1 and 2 and the description columns 9 and 10.
                value = (cbl.getOldCluster() != null) ? cbl.getOldCluster().getCode() : "";
                break;
            case 2:
                value = (cbl.getNewCluster() != null) ? cbl.getNewCluster().getCode() : "";
                break;
            case 3:
                // Invoice frequency numbers. getColumnClass declares Integer for columns 3 and 4.
                value = cbl.getOldInvoiceFrequency().getInvoiceFrequencyNumber();
                break;
            case 4:
                value = cbl.getNewInvoiceFrequency().getInvoiceFrequencyNumber();
                break;
            case 5:
                 value = cbl.getOldRentPeriod();
                 break;
            case 6:    
                value = cbl.getNewRentPeriod();
                break;
            case 7:
                value = cbl.getCustomerLink().getCustomerNumber();
                break;
            case 8:
                value = cbl.getCustomerLink().getName();
                break;
            case 9:
                value = (cbl.getOldCluster() != null) ? cbl.getOldCluster().getDescription() : "";
                break;
            case 10:
                value = (cbl.getNewCluster() != null) ? cbl.getNewCluster().getDescription() : "";
                break;
            case 11:
                // Looks up the description in the current language from ABSSettings. If there is
                // none for that language, the cell shows an empty string.
                DescriptionObject dObj = cbl.getOldInvoiceFrequency().getDescription(ABSSettings.getCurrentLanguage());
                value = dObj != null ? dObj.getDescription() : "";
                break;
            case 12:
                // Reuses the dObj variable declared in case 11. A local declared in one case stays
                // in scope for the whole switch block, but it is assigned again here before use.
                dObj = cbl.getNewInvoiceFrequency().getDescription(ABSSettings.getCurrentLanguage());
                value = dObj != null ? dObj.getDescription() : "";
                break;
            case 13:
                value = cbl.getDebtor().getCustomerNumber();
                break;
            case 14:
                value = cbl.getDebtor().getName();
                break;
            case 15:    
                value = cbl.getCutOffDate();
                break;
            case 16: 
                // Makes one application server call on each getValueAt for this column to turn the
                // stored user id into a name.
                value = ProxyAppServer.getInstance()
                            .getSysUserName(cbl.getSystemUserID());
                break;
            case 17: 
                value = cbl.getBusinessUnit().getCode();
                break;
            case 18: 
                value = cbl.getBusinessUnit().getDescription();
                break;
        }    
    
        return value;
    }
    
    /**
     * Label set for the old and new rent period columns. It passes three labels to
     * configureABSRBBtnGroup with false as the first argument, in this order.
     */
    public static class RentPeriodModel extends ABSRBBtnGroupModel{
        /**
         * Looked up once for each instance, separately from the outer model's lazily loaded
         * bundle.
         */
        ABSResourceBundle res = ABSResourceBundle.getBundle("CustomerBillingLogTable_Res");
       
        public RentPeriodModel(){
              
            configureABSRBBtnGroup(false, new String[]{ res.getString("In_Arrear"),
                                                        res.getString("In_advance"),
                                                        res.getString("In_advanceAllCorrections")});
              
        }
    }

    public String getColumnProperty(int col) {
        // Keys are upper-case column identifiers, one for each index 0 to 18. Any other index
        // returns null.
        String prop = null;
       
        switch(col)
        {
            case 0:
                prop = "TIMESTAMP";
                break;
            case 1:
                prop = "OLDCLUSTERCODE";
                break;
            case 2:
                prop = "NEWCLUSTERCODE";
                break;
            case 3:
                prop = "OLDINVOICEFREQUENCYNO";
                break;
            case 4:
                prop = "NEWINVOICEFREQUENCYNO";
                break;
            case 5:
                 prop = "OLDRENTPERIOD";
                 break;
            case 6:    
                prop = "NEWRENTPERIOD";
                break;
            case 7:
                prop = "CUSTOMERNUMBER";
                break;
            case 8:
                prop = "CUSTOMERNAME";
                break;
            case 9:
                prop = "OLDCLUSTERDESC";
                break;
            case 10:
                prop = "NEWCLUSTERDESC";
                break;
            case 11:
                prop = "OLDINVOICEFREQUENCYDESC";
                break;
            case 12:
                prop = "NEWINVOICEFREQUENCYDESC";
                break;
            case 13:
                prop = "DEBTORNUMBER";
                break;
            case 14:
                prop = "DEBTORNAME";
            break;
            case 15:
                prop = "CUTOFFDATE";
                break;
            case 16: 
                prop = "SYSTEMUSER";
                break;
            case 17: 
                prop = "BUCODE";
                break;
            case 18: 
                prop = "BUDESC";
                break;
        } 
      return prop;
  }
}

/*
 * Presents customer clusters in a nine-column read-only table: code, description, invoice
 * frequency, active flag, user name, timestamp, frequency number, financial-cluster flag and
 * financial-year start. The last two columns are shown only when the server reports the
 * INVOICEPERACTIVITY module. This check runs once, when the model is built. getColumnProperty
 * gives a property name only for code, description and active, and null for the rest.
 */
package obvatia.models.customer;

import obvatia.bl.ABSModules;
import obvatia.bl.customer.Cluster;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

/**
 * Model for table to hold the customers clusters 
 */
public class ClusterTableModel extends ABSPOTableModel {    

     ABSResourceBundle res = ABSResourceBundle.getBundle("Cluster_Res");
     
    /**
     * Read once per model instance, so a change in module availability only affects models created
     * afterwards.
     */
    private boolean hasModuleINVOICEPERACTIVITY = ProxyAppServer.getInstance().hasModule(ABSModules.INVOICEPERACTIVITY);
    
    @Override
    public Object getValueAt(int row, int col){
        Cluster cluster = (Cluster)getObjectAt(row);
        switch(col){
            case 0: return cluster.getCode();
            case 1: return cluster.getDescription();
            // Columns 2 and 6 both guard against a cluster without an invoice frequency and show
            // an empty cell instead.
            case 2: return cluster.getInvoiceFrequency() == null ? null : cluster.getInvoiceFrequency().getDescription(ABSSettings.getCurrentLanguage());
            case 3: return cluster.isActive();
            case 4: 
                // The user id is turned into a name through the app server on every call for this
                // column.
                return ProxyAppServer.getInstance().getSysUserName(cluster.getSystemUserID());
            case 5: return cluster.getTimestamp();
            case 6: return cluster.getInvoiceFrequency() == null ? null : cluster.getInvoiceFrequency().getInvoiceFrequencyNumber();
            case 7: return cluster.isFinancialCluster();
            case 8: return cluster.getFinancialYearStart();
            default: return null;
        }
    }        

    @Override
    public void setValueAt(Object value, int row, int col){
    }
     @Override
    public boolean isCellEditable(int row, int col){
        switch(col){
            default: return false;
        }
    }
    @Override
    public int getColumnCount(){
        return 9;
    }

    @Override
    public boolean isColumnSuposeToShow(int col){
        // With nine columns, col > 6 means columns 7 and 8, the financial-cluster flag and the
        // year start.
        if (col > 6){
            return hasModuleINVOICEPERACTIVITY;
        }
        return true;
    }
    

    @Override
    public String getColumnName(int col){
        switch(col){
            case 0: return res.getString("colCode");
            case 1: return res.getString("colDescription");
            case 2: return res.getString("colFrequency");
            case 3: return res.getString("colActive");
            case 4: return res.getString("colSystem_User_ID");
            case 5: return res.getString("colTimestamp");
            case 6: return res.getString("colFrequency_code");
            case 7: return res.getString("cbFinanacialCluster_Text");
            case 8: return res.getString("lblFinancialYearStartsIn_Text");
                
            default: return "";
        }
    }

    @Override
    public Class getColumnClass(int col) {
        switch (col) {
            case 0: return String.class;
            case 1: return String.class;
            case 2: return String.class;
            case 3: return Boolean.class;
            case 4: return String.class;
            case 5: return Timestamp.class;
            case 6: return Integer.class;
            case 7: return Boolean.class;
            case 8: return Integer.class;
            default: return String.class;
        }
    } 
    
   @Override
    public String getColumnProperty(int col) {
       switch (col){
            case 0: return "code"; 
            case 1: return "description"; 
            case 2: return null;  
            case 3: return "active"; 
            case 4: return null; 
            case 5: return null;  
            case 6: return null;
            case 7: return null;
            case 8: return null;
           default: return null;
       }
    }
}

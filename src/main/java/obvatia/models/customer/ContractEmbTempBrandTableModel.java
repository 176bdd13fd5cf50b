/*
 * Shows one row per ContractEmbTempBrand child with four columns: code, description, the system
 * user's name and the timestamp. Headers come from the ContractBrand_Res bundle.
 */
package obvatia.models.customer;

import obvatia.bl.IPOChild;
import obvatia.bl.contract.ContractEmbTempBrand;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

public class ContractEmbTempBrandTableModel  extends ABSPOChildTableModel  {
    
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("ContractBrand_Res");
    
    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public String getColumnName(int column) {
       
        switch (column) {
            case 0:
                return res.getString("lblCode");
            case 1:
                return res.getString("lblDescription");
            case 2:
                return res.getString("colSystemUser");
            case 3:
                return res.getString("colTimestamp");
            default:
                return "";
        }
        
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        // Only column 3 is declared as a Timestamp; the other columns use whatever class the
        // superclass reports.
        if (columnIndex == 3) {
            return java.sql.Timestamp.class;
        }
        return super.getColumnClass(columnIndex);
    }
    
    @Override
    protected Object getValueAtColumn(IPOChild poChild, int col) {
        ContractEmbTempBrand contractEmbTempBrand = (ContractEmbTempBrand) poChild;

        switch (col) {
            case 0:
                return contractEmbTempBrand.getCode();
            case 1:
                return contractEmbTempBrand.getDescription();
            case 2:
                // Looks up the user name through a server call each time this cell is read.
                return ProxyAppServer.getInstance().getSysUserName(contractEmbTempBrand.getSystemUserID());
            case 3:
                return contractEmbTempBrand.getTimestamp();
        }
        // Columns outside 0 to 3 give null.
        return null;
    }
    
}

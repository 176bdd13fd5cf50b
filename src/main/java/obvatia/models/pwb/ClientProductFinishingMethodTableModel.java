package obvatia.models.pwb;

import obvatia.bl.IPOChild;
import obvatia.bl.product.ProductFinishingMethod;
import obvatia.forms.product.JFinishingMethod;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

/**
 * Child table of finishing methods per product, with 7 columns. Column indexes must match across
 * getColumnName, getColumnClass and getValueAtColumn.
 */
public class ClientProductFinishingMethodTableModel extends ABSPOChildTableModel{
    
     private transient ABSResourceBundle res = ABSResourceBundle.getBundle("Client_Res");
    
    @Override
    public int getColumnCount() {
        return 7;
    }
    
    @Override
    public String getColumnName(int columnIndex) {
        String string;
        switch (columnIndex){
            case 0: {
                string = this.res.getString("colProductCode");
                return string;
            }
            case 1: {
                string = this.res.getString("colProductDesc");
                return string;
            }
            case 2: {
                string = this.res.getString("colFMCode");
                return string;
            }
            case 3: {
                string = this.res.getString("colFMDesc");
                return string;
            }
            case 4: {
                string = this.res.getString("cWashType");
                return string;
            }
            case 5: {
                string = this.res.getString("colSystemUser");
                return string;
            }
            case 6: {
                string = this.res.getString("colTimestamp");
                return string;
            }
            default: {
                return null;
            }
        }
    }
    
     /**
      * Column 4 declares a radio button group class, so the table picks its renderer by that type;
      * the cell value is the raw wash type.
      */
     @Override
    public Class getColumnClass(int columnIndex) {
        Class c;
        switch (columnIndex){
            case 0: {
                c = String.class;
                return c;
            }
            case 1: {
                c = String.class;
                return c;
            }
            case 2: {
                c = String.class;
                return c;
            }
            case 3: {
                c = String.class;
                return c;
            }
            case 4: {
                c = JFinishingMethod.WashTypeRBBtnGroup.class;
                return c;
            }
            case 5: {
                c = String.class;
                return c;
            }
            case 6: {
                c = Timestamp.class;
                return c;
            }
            default: {
                c = null;
               return c;
            }
        }
    }

    @Override
    protected Object getValueAtColumn(IPOChild o, int col) {
        ProductFinishingMethod pfm =(ProductFinishingMethod) o;
        Object code;
        switch (col){
            case 0:{
                code = pfm.getProduct().getCode();
                return code;
            }
            // An empty string is shown when the product has no description in the current
            // language, so the cell is never null. Column 3 follows the same rule.
            case 1: {
                code = pfm.getProduct().getDescription(ABSSettings.getCurrentLanguage()) != null ? pfm.getProduct().getDescription(ABSSettings.getCurrentLanguage()).getDescription() : "";
                return code;
            }
            case 2: {
                code = pfm.getCode();
                return code;
            }
            case 3: {
                code = pfm.getDescription(ABSSettings.getCurrentLanguage()) != null ? pfm.getDescription(ABSSettings.getCurrentLanguage()).getDescription() : "";
                return code;
            }
            case 4: {
                code = pfm.getWashType();
                return code;
            }
            case 5: {
                // Makes a server call for every cell painted in this column.
                code = ProxyAppServer.getInstance().getSysUserName( pfm.getSystemUserID() );
                return code;
            }
            case 6: {
                code = pfm.getTimestamp();
                return code;
            }
            default:{
                return null;
            }
        }
    }

}

/*
 * Shows a client's product finishing methods as seven fixed columns: product code and description,
 * finishing method code and description, wash type, system user and timestamp. getColumnName,
 * getColumnClass and getValueAtColumn share the same column order 0 to 6. For any index outside
 * that range all three return null.
 */
package obvatia.models.pwb;

import obvatia.bl.IPOChild;
import obvatia.bl.product.ProductFinishingMethod;
import obvatia.forms.product.JFinishingMethod;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class ClientProductFinishingMethodTableModel extends ABSPOChildTableModel{
    
     /**
      * Column headers are read from the "Client_Res" bundle.
      */
     private transient ABSResourceBundle res = ABSResourceBundle.getBundle("Client_Res");
    
    @Override
    public int getColumnCount() {
        return 7;
    }
    
    @Override
    public String getColumnName(int columnIndex) {
        switch (columnIndex){
            case 0: {
                return this.res.getString("colProductCode");
            }
            case 1: {
                return this.res.getString("colProductDesc");
            }
            case 2: {
                return this.res.getString("colFMCode");
            }
            case 3: {
                return this.res.getString("colFMDesc");
            }
            case 4: {
                return this.res.getString("cWashType");
            }
            case 5: {
                return this.res.getString("colSystemUser");
            }
            case 6: {
                return this.res.getString("colTimestamp");
            }
            default: {
                return null;
            }
        }
    }
    
     /**
      * The wash type column is typed as the JFinishingMethod radio-button group class, so the
      * table can pick a renderer registered for that class. The other columns are String apart
      * from the Timestamp in column 6.
      */
     @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex){
            case 0: {
                return String.class;
            }
            case 1: {
                return String.class;
            }
            case 2: {
                return String.class;
            }
            case 3: {
                return String.class;
            }
            case 4: {
                return JFinishingMethod.WashTypeRBBtnGroup.class;
            }
            case 5: {
                return String.class;
            }
            case 6: {
                return Timestamp.class;
            }
            default: {
                return null;
            }
        }
    }

    @Override
    protected Object getValueAtColumn(IPOChild o, int col) {
        ProductFinishingMethod pfm =(ProductFinishingMethod) o;
        switch (col){
            case 0:{
                return pfm.getProduct().getCode();
            }
            case 1: {
                // An empty string replaces a missing description in the current language, so
                // descriptions never show as null. The same pattern is used for the finishing
                // method description.
                return pfm.getProduct().getDescription(ABSSettings.getCurrentLanguage()) != null ? pfm.getProduct().getDescription(ABSSettings.getCurrentLanguage()).getDescription() : "";
            }
            case 2: {
                return pfm.getCode();
            }
            case 3: {
                return pfm.getDescription(ABSSettings.getCurrentLanguage()) != null ? pfm.getDescription(ABSSettings.getCurrentLanguage()).getDescription() : "";
            }
            case 4: {
                return pfm.getWashType();
            }
            case 5: {
                // The stored user ID is converted to a name through the app server each time this
                // cell is asked for.
                return ProxyAppServer.getInstance().getSysUserName( pfm.getSystemUserID() );
            }
            case 6: {
                return pfm.getTimestamp();
            }
            default:{
                return null;
            }
        }
    }

}


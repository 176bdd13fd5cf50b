/*
 * Supplies eight columns for a child table of FinishingMethod objects, with headers from the
 * Client_Res bundle. The parent class drives the table and calls getValueAtColumn with each child,
 * so this class only maps a child and a column index to a value. The values are code, description,
 * sort address, wash type, print-sticker flag, price factor, system user and timestamp.
 */
package obvatia.models.product;

import obvatia.bl.IPOChild;
import obvatia.bl.product.FinishingMethod;
import obvatia.forms.product.JFinishingMethod;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

@SuppressWarnings({ "unchecked", "rawtypes" })
public class FinishingMethodChildTableModel extends ABSPOChildTableModel{

    private ABSResourceBundle         res;
   
    public FinishingMethodChildTableModel() {
        res = ABSResourceBundle.getBundle("Client_Res");
    }
    
    @Override    
    public int getColumnCount() {
        return 8;
    }

    @Override
    public String getColumnName(int col) {
        String name;

        switch(col) {
            case 0     : name = res.getString("cCode");
                        break;
            case 1     : name = res.getString("cDescription");
                        break;
            case 2      : name = res.getString("cFoldingProgram");
                    break;
            case 3      : name = res.getString("cWashType");
                    break;
            case 4      : name = res.getString("cPrintSticker");
                    break;
            case 5      : name = res.getString("cPriceFactor");
                    break;
            case 6      : name = res.getString("System_User1");
                            break;
            case 7      : name = res.getString("Timestamp1");
                            break;
            default     : name = null;
        }
        return name;
    }

    @Override
    public Class getColumnClass(int col) {
        Class columnClass;

        switch(col) {
            case 0     : columnClass = String.class;
                            break;
            case 1      : columnClass = String.class;
                                break;
            case 2     : columnClass = String.class;
                            break;
            // Wash type and price factor are typed as JFinishingMethod's nested group classes, so
            // a JTable picks whatever renderer or editor is registered for those types in these
            // two columns.
            case 3     : columnClass = JFinishingMethod.WashTypeRBBtnGroup.class;
                            break;
            case 4     : columnClass = Boolean.class;
                            break;
            case 5      : columnClass = JFinishingMethod.PriceTypeRBBtnGroup.class;
                    break;
            case 6     : columnClass = String.class;
                    break;
            case 7      : columnClass = Timestamp.class;
                            break;
            // Unknown columns get a null class, just as getColumnName gives a null name.
            default     : columnClass = null;
        }
        return columnClass;
    }

    @Override
    protected Object getValueAtColumn(IPOChild poChild, int col) {
        // The child passed in by the parent must be a FinishingMethod; the cast fails for any
        // other IPOChild.
        FinishingMethod pfm = (FinishingMethod)poChild;

        switch(col) {
            case 0      : return pfm.getCode();
            case 1      : try {
                            // Any NullPointerException in this chain, such as having no
                            // description in the current language, yields null instead of an
                            // error.
                            return pfm.getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                        }
                        catch(NullPointerException npe) {
                            return null;
                        }
            // Column 2 shows the sort address under the cFoldingProgram header.
            case 2      : return pfm.getSortAddress();
            case 3      : return pfm.getWashType();
            case 4      : return pfm.isPrintStickerAtOutscan();
            case 5      : return pfm.getPriceFactor();
            // Turns the stored user ID into a display name through the application server.
            case 6      : return ProxyAppServer.getInstance().getSysUserName(pfm.getSystemUserID());
            case 7      : return pfm.getTimestamp();
            default     : return null;
        }
    }
}

/*
 * Shows the products linked to a client invoice category as a read-only nine-column child table.
 * It lists product, size definition and finishing method codes and descriptions, the finishing
 * method's wash type, and the last system user and timestamp. The parent child table model passes
 * each child object to getValueAtColumn, and getColumnName and getColumnClass use the same column
 * indexes. Values written to the model are ignored.
 */
package obvatia.models.pwb;

import obvatia.bl.IPOChild;
import obvatia.bl.pwb.ClientInvoiceCategoryProduct;
import obvatia.forms.product.JFinishingMethod;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class ClientInvoiceCategoryProductTableModel extends ABSPOChildTableModel
{

    /**
     * Loaded once per instance at construction; getColumnName uses it without a null check.
     */
    ABSResourceBundle res = ABSResourceBundle.getBundle("ClientCategories_Res");

    @Override
    protected Object getValueAtColumn(IPOChild poChild, int col)
    {
        // Product, size definition and finishing method are read without null checks, so every
        // linked product must have all three set.
        ClientInvoiceCategoryProduct clientinvoicecategoryproduct = (ClientInvoiceCategoryProduct) poChild;
        switch (col)
        {
            case 0:
                return clientinvoicecategoryproduct.getProduct().getCode();
            case 1:
                // The description is taken in the current UI language and is null when that
                // language has none; columns 4 and 5 follow the same pattern.
                return clientinvoicecategoryproduct.getProduct().getDescription(ABSSettings.getCurrentLanguage()) == null ? null : clientinvoicecategoryproduct.getProduct()
                                                                                                                             .getDescription(ABSSettings.getCurrentLanguage()).getDescription();
            case 2:
                return clientinvoicecategoryproduct.getSizeDefinition().getCode();
            case 3:
                return clientinvoicecategoryproduct.getFinishingMethod().getCode();
            case 4:
                return clientinvoicecategoryproduct.getSizeDefinition().getDescription(ABSSettings.getCurrentLanguage()) == null ? null : clientinvoicecategoryproduct.getSizeDefinition()
                                                                                                                                             .getDescription(ABSSettings.getCurrentLanguage()).getDescription();
            case 5:
                return clientinvoicecategoryproduct.getFinishingMethod().getDescription(ABSSettings.getCurrentLanguage()) == null ? null : clientinvoicecategoryproduct.getFinishingMethod()
                                                                                                                                              .getDescription(ABSSettings.getCurrentLanguage()).getDescription();
            case 6:
                // The value must fit the wash type radio group class that getColumnClass declares
                // for column 6.
                return clientinvoicecategoryproduct.getFinishingMethod().getWashType();
            case 7:
                // Resolves the last system user ID to a display name through the application
                // server proxy.
                return ProxyAppServer.getInstance().getSysUserName(clientinvoicecategoryproduct.getSystemUserID());
            case 8:
                return clientinvoicecategoryproduct.getTimestamp();
            default:
                return null;
        }
    }

    /**
     * The empty body discards any value written to the model, matching the read-only cells below.
     */
    @Override
    public void setValueAt(Object value, int row, int col)
    {
    }

    @Override
    public boolean isCellEditable(int row, int col)
    {
        return false;
    }

    @Override
    public int getColumnCount()
    {
        // Must match the cases 0 to 8 in the value, name and class switches.
        return 9;
    }

    @Override
    public String getColumnName(int col)
    {
        String string;
        switch (col)
        {
            case 0:
                string = res.getString("colProductCode");
                break;
            case 1:
                string = res.getString("colProductDesc");
                break;
            case 2:
                string = res.getString("colSizeCode");
                break;
            case 3:
                string = res.getString("colFinMethCode");
                break;
            case 4:
                string = res.getString("colSizeDesc");
                break;
            case 5:
                string = res.getString("colFinMethDesc");
                break;
            case 6:
                string = res.getString("colWashType");
                break;
            case 7:
                string = res.getString("lblSystem_User");
                break;
            case 8:
                string = res.getString("lblTimestamp");
                break;
            default:
                // Unknown indexes get an empty header.
                string = "";
                break;
        }
        return string;
    }

    @Override
    public Class getColumnClass(int col)
    {
        // Every column is String except the wash type radio group class for column 6 and the
        // Timestamp for column 8.
        Class c;
        switch (col)
        {
            case 0:
                c = String.class;
                break;
            case 1:
                c = String.class;
                break;
            case 2:
                c = String.class;
                break;
            case 3:
                c = String.class;
                break;
            case 4:
                c = String.class;
                break;
            case 5:
                c = String.class;
                break;
            case 6:
                c = JFinishingMethod.WashTypeRBBtnGroup.class;
                break;
            case 7:
                c = String.class;
                break;
            case 8:
                c = Timestamp.class;
                break;
            default:
                c = String.class;
                break;
        }

        return c;
    }

    @Override
    public String getColumnProperty(int col)
    {
        // No column is bound to a property name; null is returned for every index.
        return null;
    }
}

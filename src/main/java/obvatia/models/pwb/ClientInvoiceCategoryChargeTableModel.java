/*
 * Shows the charges of a client invoice category as a read-only child table of nine columns. The
 * parent child table model passes each child object to getValueAtColumn, which casts it and picks
 * one value by column index; getColumnName and getColumnClass use the same indexes. A flag, read
 * once from the application server when the model is built, says whether the special charge
 * control module is present. With the module, the overruled, start date and old amount columns are
 * hidden and column 5 gets a different header.
 */
package obvatia.models.pwb;

import obvatia.bl.ABSModules;
import obvatia.bl.IPOChild;
import obvatia.bl.pwb.ClientInvoiceCategoryCharge;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

public class ClientInvoiceCategoryChargeTableModel extends ABSPOChildTableModel
{

    /**
     * Transient, so the field is null after deserialization; getColumnName reloads the bundle in
     * that case.
     */
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("ClientCategories_Res");
    /**
     * Queried once per model instance at construction, so an existing model does not see a later
     * change of the module list.
     */
    private boolean hasSpecialChargeControl = ProxyAppServer.getInstance().hasModule(ABSModules.SPECIALCHARGECONTROL);

    /* (non-Javadoc)
     * @see obvatia.swing.table.ABSPOChildTableModel#getValueAtColumn(obvatia.bl.IPOChild, int)
     */
    @Override
    protected Object getValueAtColumn(IPOChild poChild, int col)
    {
        // The cast assumes the parent only passes ClientInvoiceCategoryCharge children.
        ClientInvoiceCategoryCharge clientinvoicecategorycharge = (ClientInvoiceCategoryCharge) poChild;
        switch (col)
        {
            case 0:
                return clientinvoicecategorycharge.getCode();
            case 1:
                // Uses the description in the current UI language; when none exists for that
                // language the cell is null.
                return clientinvoicecategorycharge.getDescription(ABSSettings.getCurrentLanguage()) == null ? null : clientinvoicecategorycharge.getDescription(ABSSettings.getCurrentLanguage()).getDescription();
            case 2:
                return clientinvoicecategorycharge.isOverruled();
            case 3:
                return clientinvoicecategorycharge.getStartDate();
            case 4:
                return clientinvoicecategorycharge.getOldAmount();
            case 5:
                return clientinvoicecategorycharge.getNewAmount();
            case 6:
                return clientinvoicecategorycharge.getPriceondelnote();
            case 7:
                // Resolves the last system user ID to a display name through the application
                // server proxy.
                return ProxyAppServer.getInstance().getSysUserName(clientinvoicecategorycharge.getSystemUserID());
            case 8:
                return clientinvoicecategorycharge.getTimestamp();
            default:
                return null;
        }
    }

    @Override
    public boolean isCellEditable(int row, int col)
    {
        // All cells are read-only.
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
        if (res == null)
        {
            res = ABSResourceBundle.getBundle("ClientCategories_Res");
        }
        String string = "";
        switch (col)
        {
            case 0:
                string = res.getString("colSPCode");
                break;
            case 1:
                string = res.getString("colSPDesc");
                break;
            case 2:
                string = res.getString("colSPOverruled");
                break;
            case 3:
                string = res.getString("colSPStartdate");
                break;
            case 4:
                string = res.getString("colSPOldamount");
                break;
            case 5:
                // With special charge control, the new amount column is headed as a default value
                // instead.
                string = hasSpecialChargeControl ? res.getString("colSPDefaultValue") : res.getString("colSPNewamount");
                break;
            case 6:
                string = res.getString("colSPPriceondelnote");
                break;
            case 7:
                string = res.getString("lblSystem_User");
                break;
            case 8:
                string = res.getString("lblTimestamp");
                break;

            default:
                break;
        }
        return string;
    }

    @Override
    public boolean isColumnSuposeToShow(int columnIndex)
    {
        // Overruled, start date and old amount are shown only without special charge control;
        // every other column follows the parent's rule.
        switch (columnIndex)
        {
            case 2:
            case 3:
            case 4:
                return !hasSpecialChargeControl;
            default:
                return super.isColumnSuposeToShow(columnIndex);
        }
    }

    @Override
    public Class getColumnClass(int col)
    {
        // Column 2 is Boolean to match isOverruled, and columns 4 to 6 are Double for the amounts.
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
                c = Boolean.class;
                break;
            case 3:
                c = Date.class;
                break;
            case 4:
                c = Double.class;
                break;
            case 5:
                c = Double.class;
                break;
            case 6:
                c = Double.class;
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

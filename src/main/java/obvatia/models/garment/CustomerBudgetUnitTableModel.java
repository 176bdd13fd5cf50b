/*
 * Lists customer budget units in a child table through the getValueAtColumn hook of
 * ABSPOChildTableModel, which is handed each row's IPOChild object. Four columns show the code,
 * the description in the current UI language, the user name looked up on the server and the
 * timestamp. Headers come from the CustomerBudgetDefinition_Res bundle.
 */
package obvatia.models.garment;

import obvatia.bl.DescriptionObject;
import obvatia.bl.IPOChild;
import obvatia.bl.garment.CustomerBudgetUnit;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class CustomerBudgetUnitTableModel extends ABSPOChildTableModel
{
    /**
     * Set once in the constructor and read by getColumnName without a null check.
     */
    private ABSResourceBundle res;

    public CustomerBudgetUnitTableModel()
    {
        res = ABSResourceBundle.getBundle("CustomerBudgetDefinition_Res");
    }

    protected Object getValueAtColumn(IPOChild poChild, int col)
    {
        CustomerBudgetUnit customerbudgetunit = (CustomerBudgetUnit) poChild;
        DescriptionObject description;
        switch (col)
        {
        case 0:
            return customerbudgetunit.getCode();

        case 1:
            // The description is chosen by the current language; when the unit has none for that
            // language the cell is empty instead of throwing.
            description = customerbudgetunit.getDescription(ABSSettings.getCurrentLanguage());
            return description != null ? description.getDescription() : null;
        case 2:
            return ProxyAppServer.getInstance().getSysUserName(customerbudgetunit.getSystemUserID());

        case 3:
            return customerbudgetunit.getTimestamp();
        }
        // Columns outside 0 to 3 give null.
        return null;
    }

    public int getColumnCount()
    {
        return 4;
    }

    public String getColumnName(int col)
    {
        switch (col)
        {
        case 0:
            return res.getString("colCbuCode");

        case 1:
            return res.getString("colCbuDescription");
        case 2:
            return res.getString("lblSystemUser");
        case 3:
            return res.getString("lblTimestamp");
        }
        // Out-of-range columns get an empty header.
        return "";
    }

    public Class<?> getColumnClass(int col)
    {
        switch (col)
        {
        case 0:
            return String.class;

        case 1:
            return String.class;
        case 2:
            return String.class;
        case 3:
            return Timestamp.class;
        }
        return String.class;
    }

    public String getColumnProperty(int col)
    {
        // No column has a property name.
        return null;
    }
}

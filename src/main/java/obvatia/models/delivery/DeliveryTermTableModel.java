/*
 * A table model over DeliveryTerm objects with eight columns: code, localized description, maximum
 * net order value, currency code, the active and default flags, system user name and timestamp.
 * getValueAt reads every column. setValueAt writes back only the code, maximum value and the two
 * flags. setValueAt changes only the object: it fires no table event and sets no flag. Column
 * names come from the DeliveryTerm_Res bundle, and the Double and Boolean column classes match the
 * types that setValueAt accepts.
 */
package obvatia.models.delivery;

import obvatia.bl.delivery.DeliveryTerm;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class DeliveryTermTableModel extends ABSPOTableModel
{
    private ABSResourceBundle res = ABSResourceBundle.getBundle("DeliveryTerm_Res");

    @Override
    public Object getValueAt(int row, int col)
    {
        // Column 3 dereferences the currency without a check, so every term needs one. Column 1
        // uses the current UI language, and column 6 looks up the user name on the app server on
        // each read.
        DeliveryTerm deliveryterm = (DeliveryTerm) getObjectAt(row);

        switch (col)
        {
            case 0:
                return deliveryterm.getCode();
            case 1:
                return deliveryterm.getDescription(ABSSettings.getCurrentLanguage());
            case 2:
                return deliveryterm.getMaxNetOrderValue();
            case 3:
                return deliveryterm.getCurrency().getCode();
            case 4:
                // The active and default flags are returned as Boolean, which matches
                // getColumnClass for columns 4 and 5.
                return deliveryterm.isActive();
            case 5:
                return deliveryterm.isDefaultDeliveryTerm();
            case 6:
                return ProxyAppServer.getInstance().getSysUserName(deliveryterm.getSystemUserID());
            case 7:
                return deliveryterm.getTimestamp();
        }
        // Any column index outside 0 to 7 gives null.
        return null;
    }

    @Override
    public void setValueAt(Object value, int row, int col)
    {
        DeliveryTerm deliveryterm = (DeliveryTerm) getObjectAt(row);

        // Each write happens only when the value has the matching type.
        switch (col)
        {
            case 0:
                // Columns match getValueAt: code, max net order value, active and default flags.
                if (value instanceof String)
                {
                    deliveryterm.setCode((String) value);
                }
                break;
            // A value of another type is ignored silently; for example an Integer 5 or the String
            // "5" leaves the maximum unchanged.
            case 2:
                if (value instanceof Double)
                {
                    deliveryterm.setMaxNetOrderValue((Double) value);
                }
                break;
            case 4:
                if (value instanceof Boolean)
                {
                    deliveryterm.setActive((Boolean) value);
                }
                break;
            case 5:
                if (value instanceof Boolean)
                {
                    deliveryterm.setDefaultDeliveryTerm((Boolean) value);
                }
                break;
            // Writes to columns 1, 3, 6 and 7, or to any index out of range, are ignored.
            default:
        }
    }

    @Override
    public int getColumnCount()
    {
        return 8;
    }

    @Override
    public String getColumnName(int col)
    {
        String str;
        switch (col)
        {
            case 0:
                str = res.getString("colCode");
                break;
            case 1:
                str = res.getString("colDescription");
                break;
            case 2:
                str = res.getString("colMaxNetOrderValue");
                break;
            case 3:
                str = res.getString("colCurrency");
                break;
            case 4:
                str = res.getString("colActive");
                break;
            case 5:
                str = res.getString("colDefaultDeliveryTerm");
                break;
            case 6:
                str = res.getString("colSystemUserID");
                break;
            case 7:
                str = res.getString("colTimestamp");
                break;
            default:
                return "";
        }
        return str;
    }

    @Override
    public Class getColumnClass(int col)
    {
        // Columns 0, 1, 3 and 6 fall to String. Declaring column 2 as Double means JTable's
        // default number editor, which builds values of the column class, produces a Double that
        // passes the check in setValueAt.
        Class c;
        switch (col)
        {
            case 2:
                c = Double.class;
                break;
            case 4:
                c = Boolean.class;
                break;
            case 5:
                c = Boolean.class;
                break;
            case 7:
                c = Timestamp.class;
                break;
            default:
                c = String.class;
        }
        return c;
    }
    @Override
    public String getColumnProperty(int col)
    {
        // No column is bound to a property name.
        return null;
    }
}

/*
 * Table model for the rows of WebMenuDialogInvFrequencyTable, where each row is a
 * WebMenuDialogInvFrequency child object. Its four columns are invoice frequency number,
 * description, system user name and timestamp. getColumnName and getColumnClass use the same
 * column indices as getValueAtColumn. getRowID returns the linked invoice frequency's ID, which is
 * the ID the panel's deleteRecord expects.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.IPOChild;
import obvatia.bl.applicationaccess.WebMenuDialogInvFrequency;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class WebMenuDialogInvFrequencyTableModel extends ABSPOChildTableModel
{

    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("WebMenuDialogDlg_Res");

    @Override
    public int getColumnCount()
    {
        return 4;
    }

    @Override
    protected Object getValueAtColumn(IPOChild poChild, int col)
    {
        // The cast assumes every row is a WebMenuDialogInvFrequency.
        WebMenuDialogInvFrequency webMenuDialogInvFrequency = (WebMenuDialogInvFrequency) poChild;

        Object value;
        switch (col)
        {
        case 0:
            value = webMenuDialogInvFrequency.getInvoiceFrequency().getInvoiceFrequencyNumber();
            break;
        case 1:
            value = webMenuDialogInvFrequency.getInvoiceFrequency().getDescription();
            break;
        case 2:
            // The user name is fetched from the server by user ID every time this cell's value is
            // requested.
            value = ProxyAppServer.getInstance().getSysUserName(webMenuDialogInvFrequency.getSystemUserID());
            break;
        case 3:
            value = webMenuDialogInvFrequency.getTimestamp();
            break;

        // Any column index outside 0 to 3 gives null.
        default:
            value = null;
        }
        return value;
    }

    @Override
    public String getColumnName(int col)
    {
        String text;
        switch (col)
        {
        case 0:
            text = res.getString("columnCode");
            break;
        case 1:
            text = res.getString("columnDescription");
            break;
        case 2:
            text = res.getString("columnSystemUser");
            break;
        case 3:
            text = res.getString("columnTimestamp");
            break;
        default:
            text = null;
        }
        return text;
    }

    @Override
    public Class<?> getColumnClass(int col)
    {
        Class columnClass;
        switch (col)
        {
        case 0:
            // JTable chooses renderers by these classes: Integer for the code and Timestamp for
            // column 3. Unknown columns fall back to String.
            columnClass = Integer.class;
            break;

        case 1:
            columnClass = String.class;
            break;
        case 2:
            columnClass = String.class;
            break;
        case 3:
            columnClass = Timestamp.class;
            break;
        default:
            columnClass = String.class;
            break;
        }
        return columnClass;
    }

    @Override
    public long getRowID(int row)
    {
        // This is the invoice frequency's ID, not one of the link record itself, so two rows with
        // the same frequency would report the same ID.
        return ((WebMenuDialogInvFrequency) getObjectAt(row)).getInvoiceFrequency().getID();
    }

}

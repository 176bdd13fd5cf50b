/*
 * Lists active web portal sessions in a read-only nine-column table, one WebPortalEvent per row.
 * The columns are session number, the web user's login time and name, last action, last used
 * dialog, time of that action, customer number and name, and the user's plant. getValueAt reaches
 * each cell through the event's linked web user, event type, menu dialog and customer.
 * getColumnProperty returns null for every column.
 */
package obvatia.models.applicationaccess;

import obvatia.bl.applicationaccess.WebPortalEvent;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class ActiveWebSessionsTableModel extends ABSPOTableModel
{
    private ABSResourceBundle res = ABSResourceBundle.getBundle("ActiveWebSessionsTable_Res");

    @Override
    public Object getValueAt(int row, int col)
    {
        WebPortalEvent webportalevent = (WebPortalEvent) getObjectAt(row);
        // A column index outside 0 to 8 matches no case and reaches the null return after the
        // switch.
        switch (col)
        {
            case 0:
            {
                return webportalevent.getSessionNumber();
            }
            case 1:
            {
                // Column 1 is the login timestamp stored on the web user, while column 5 is the
                // event's own timestamp of the last action.
                return webportalevent.getWebUser().getLastinLogTimestamp();
            }
            case 2:
            {
                return webportalevent.getWebUser().getLoginName();
            }
            case 3:
            {
                return webportalevent.getWebEventType().getDescription();
            }
            case 4:
            {
                // A null anywhere along the chain from menu dialog to dialog, dialog type or
                // description in the current language is caught as a NullPointerException, and the
                // cell value becomes null instead of the error escaping.
                try
                {
                    String str = "";
                    // When the dialog type equals 4, the localized dlgReport text and a space go
                    // in front of the description, so the cell reads that prefix followed by the
                    // dialog's description.
                    if(webportalevent.getWebMenuDialog().getDialog().getDialogType() == 4)
                    {
                        str += res.getString("dlgReport") + " ";
                    }

                    return str + webportalevent.getWebMenuDialog().getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                }
                catch (NullPointerException n)
                {
                    return null;
                }
            }
            case 5:
            {
                return webportalevent.getTimestamp();
            }
            case 6:
            {
                // A session without a customer gives null; otherwise the customer number is boxed
                // as a Long to match column 6's declared class.
                return webportalevent.getCustomer() == null?null:Long.valueOf(webportalevent.getCustomer().getNumber());
            }
            case 7:
            {
                return webportalevent.getCustomer() == null?null:webportalevent.getCustomer().getName();
            }
            case 8:
            {
                return webportalevent.getWebUser().getPlant().getName();
            }
        }
        return null;
    }

    @Override
    public boolean isCellEditable(int row, int col)
    {
        return false;
    }

    public int getColumnCount()
    {
        return 9;
    }

    @Override
    public String getColumnName(int col)
    {
        switch (col)
        {
            case 0:
                return res.getString("colSessionNumber");
            case 1:
                return res.getString("colTimestampLogIn");
            case 2:
                return res.getString("colWebUser");
            case 3:
                return res.getString("colLastAction");
            case 4:
                return res.getString("colLastUsedDialog");
            case 5:
                return res.getString("colTimestampOfLastAction");
            case 6:
                return res.getString("colCustomerNumber");    
            case 7:
                return res.getString("colCustomerName"); 
            case 8:
                return res.getString("colPlant"); 
            default:
                return "";
        }
    }
    
    @Override
    public Class getColumnClass(int col)
    {
        switch (col)
        {
            case 0:
                return Long.class;
            case 1:
                return Timestamp.class;
            case 2:
                return String.class;
            case 3:
                return String.class;
            case 4:
                return String.class;
            case 5:
                return Timestamp.class;
            case 6:
                return Long.class;
            case 7:
                return String.class;
            case 8:
                return String.class;
            default:
                return String.class;
        }
    }
     
    @Override
    public String getColumnProperty(int col)
    {
        return null;
    }
}

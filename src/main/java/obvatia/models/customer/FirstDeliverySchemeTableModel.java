/*
 * Lists first delivery schemes, one FirstDeliveryScheme per row from the ABSPOTableModel base,
 * across six columns: code, localized description, basis, active flag, system user and timestamp.
 * getColumnCount, getColumnName, getColumnClass and getValueAt share the same indices. The basis
 * column declares DeliveryBasisRBGroupModel as its class and hands out the scheme's basis value
 * unchanged, so the table picks its display by that class.
 */
package obvatia.models.customer;

import obvatia.bl.customer.FirstDeliveryScheme;
import obvatia.forms.customer.DeliveryBasisRBGroupModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

/**
 *
 * @see ABSPOTableModel
 */
public class FirstDeliverySchemeTableModel extends ABSPOTableModel
{
    // Resource bundle 
    private transient ABSResourceBundle res =
        ABSResourceBundle.getBundle("FirstDeliveryScheme_Res");

    public int getColumnCount()
    {
        // Must match the cases of the three switches below, because raising it without adding
        // cases gives empty headers and null cells.
        return 6; // Code,Description,Basis,Active,System user, Timstamp 
    }

    /**
     * Returns name of table collumns
     */
    public String getColumnName(int col)
    {
    	String string;
        // Unknown indices get an empty header.
        switch ( col )
        {
            case 0:
                string = res.getString("lblCode");
                break;
            case 1:
                string = res.getString("lblDescription");
                break;
            case 2:
                string = res.getString("lblBasis");
                break;
            case 3:
                string = res.getString("cbActive");
                break;
            case 4:
                string = res.getString("lblSystemUser");
                break;
            case 5:
                string = res.getString("lblTimestamp");
                break;
            default:
                string = "";
                break;
        }
        return string;
    }

    /**
     * Returns the class that are declared for the columns
     */
    public Class getColumnClass(int col)
    {
    	Class c;
        // Code, description and system user fall through to String.
        switch ( col )
        {
            case 2:
                c = DeliveryBasisRBGroupModel.class; // Basis
                break;
            case 3:
                c = Boolean.class;  // Active
                break;
            case 5:
                c = Timestamp.class;  // Timestamp  
                break;
            default:
                c = String.class;
        }
        return c;

    }

    /**
     * Returns the corresponding value of the row
     */
    public Object getValueAt(int rowIndex, int columnIndex)
    {
        FirstDeliveryScheme firstDelscheme;
        // The cast assumes the base list holds only FirstDeliveryScheme objects.
        firstDelscheme = (FirstDeliveryScheme) getObjectAt( rowIndex );
        
        Object value;
        switch ( columnIndex )
        {
            case 0:
                value = firstDelscheme.getCode();
                break;
            case 1:
                // The description follows the ABSSettings language that is current when the cell
                // is read, so a language change shows on the next read.
                value = firstDelscheme.getDescription(ABSSettings.getCurrentLanguage());
                break; 
            case 2:
                value = firstDelscheme.getBasis();
                break;
            case 3:
                value = firstDelscheme.isActive();
                break;
            case 4:
                // Looks up the user name through the application server proxy on each call.
                value = ProxyAppServer.getInstance().getSysUserName(firstDelscheme.getSystemUserID());
                break;

            case 5:
                value =firstDelscheme.getTimestamp();
                break;
            default:
                // An unknown column gives a null cell.
                value = null;
        }
        return value;


    }

}

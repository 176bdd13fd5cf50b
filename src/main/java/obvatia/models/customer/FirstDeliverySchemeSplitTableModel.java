/*
 * Shows the percentage splits of a first delivery scheme in four columns: sequence, percentage,
 * system user and timestamp. The POSequenceTableModel base hands each row's child object to
 * getValueAtColumn, which casts it to FirstDeliverySchemeSplit. The indices in that switch must
 * match getColumnName and getColumnClass.
 */
package obvatia.models.customer;

import obvatia.bl.IPOChild;
import obvatia.bl.customer.FirstDeliverySchemeSplit;
import obvatia.models.POSequenceTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class FirstDeliverySchemeSplitTableModel extends POSequenceTableModel
{
    // ABSResourceBundle
    private ABSResourceBundle res =
        ABSResourceBundle.getBundle("FirstDeliveryScheme_Res");

    public int getColumnCount()
    {
        return 4; // Sequence, Percentage, System user, Timestamp 
    }

    /**
     * Returns name of table columns
     */
    public String getColumnName(int col)
    {
        String string;
        // Indices outside 0 to 3 get an empty header.
        switch ( col )
        {
            case 0:
                string = res.getString("lblSequence");
                break;
            case 1:
                string = res.getString("lblPercentage");
                break;
            case 2:
                string = res.getString("lblSystemUser");
                break;
            case 3:
                string = res.getString("lblTimestamp");
                break;
            default:
                string = "";
                break;
        }
        return string;
    }

    /**
     * Returns the class are declared for the columns
     */
    public Class getColumnClass(int col)
    {
        Class c;
        // Sequence and percentage are declared Integer, so the table treats both as numbers, while
        // the user name is text.
        switch ( col )
        {
            case 0:
                c = Integer.class; // Sequence
                break;
            case 1:
                c = Integer.class; // Percentage
                break;
            case 2:
                c = String.class; // System user
                break;
            case 3:
                c = Timestamp.class; // Timestamp
                break;
            default:
                c = String.class;
        }
        return c;

    }

    /**
     * Returns the corresponding value of the child.
     * @see POSequenceTableModel#getValueAtColumn(IPOChild, int)
     */
    protected Object getValueAtColumn(IPOChild poChild, int col)
    {
        // The base must pass only FirstDeliverySchemeSplit children, because any other type fails
        // this cast.
        FirstDeliverySchemeSplit firstDelSchemeSplit = (FirstDeliverySchemeSplit) poChild;

        switch ( col )
        {
            case 0: // Sequence
                return firstDelSchemeSplit.getSequenceNumber();
            case 1: // Percentage
                return firstDelSchemeSplit.getPercentage();
            case 2: // System user
                // Turns the stored user id into a display name through the application server on
                // each call.
                return ProxyAppServer.getInstance().getSysUserName( firstDelSchemeSplit.getSystemUserID() );
            case 3: // Timestamp
                return firstDelSchemeSplit.getTimestamp();
        }
        // Reached for any index that has no case.
        return null;
    }
}

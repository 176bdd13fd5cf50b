/*
 * Read-only table of phone and fax format definitions, one PhoneFaxDefinition per row from the
 * ABSPOTableModel base, in six columns: id, national mask, international mask, default flag,
 * system user and timestamp. Editing is shut off on both sides: isCellEditable always answers
 * false, and setValueAt discards whatever it is given. The column count, the headers, the classes
 * and the values all share the same indices 0 to 5.
 */
package obvatia.models.customer;

import obvatia.bl.customer.PhoneFaxDefinition;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class FormatDefinitionsPerCountryModel extends ABSPOTableModel{

    /**
     * Source of the six column headers in getColumnName.
     */
    ABSResourceBundle res = ABSResourceBundle.getBundle("Country_Res");

    public Object getValueAt(int row, int col)
    {
        // The cast assumes every row object is a PhoneFaxDefinition.
        PhoneFaxDefinition pfDef = (PhoneFaxDefinition)getObjectAt(row);
        switch (col)
        {
            case 0:
                return pfDef.getDefinition_ID();
            case 1:
                return pfDef.getNationalPhoneNoMask();
            case 2:
                return pfDef.getInternationalPhoneMask();
            case 3:
                // Feeds column 3, which is declared Boolean so that it shows as a check box.
                return pfDef.isDefaultMask();
            case 4:
                // Converts the stored system user id to a name through the application server on
                // each call.
                return ProxyAppServer.getInstance().getSysUserName(pfDef.getSystemUserID());
            case 5:
                return pfDef.getTimestamp();
        }
        // Reached for any column index outside 0 to 5.
        return null;
    }

    /**
     * Left empty, so an edit attempt leaves the definition unchanged.
     */
    public void setValueAt(Object value, int row, int col)
    {
        // don't do anything
    }

    public boolean isCellEditable(int row, int col)
    {
        return false;
    }

    public int getColumnCount()
    {
        // Must stay equal to the number of cases in getValueAt, getColumnName and getColumnClass.
        return 6;
    }

    public String getColumnName(int col)
    {
        String string;
        switch ( col )
        {
            case 0:
                string = res.getString("lblDefinitionID");
                break;
            case 1:
                string = res.getString("lblNationalFormatMask");
                break;
            case 2:
                string = res.getString("lblInternationalFormatMask");
                break;
            case 3:
                string = res.getString("cbDefaultFormattingMask");
                break;
            case 4:
                string = res.getString("lblSystem_user");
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

    public Class getColumnClass(int col)
    {
        Class c;
        switch ( col )
        {
            case 0:
                c = Long.class;
                break;
            case 1:
                c = String.class;
                break;
            case 2:
                c = String.class;
                break;
            case 3:
                c = Boolean.class;
                break;
            case 4:
                c = String.class;
                break;
            case 5:
                c = Timestamp.class;
                break;
            default:
                c = String.class;
        }
        return c;
    }

    /**
     * Returns a String which identifies the column; no column has one here
     * @return String
     */
    public String getColumnProperty(int col)
    {
        // Returning null for every column gives none of them a property name.
        return null;
    }
}

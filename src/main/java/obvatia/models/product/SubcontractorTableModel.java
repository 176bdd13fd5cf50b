/*
 * Lays out subcontractors in a fifteen-column table: number, name, four address fields, country
 * code, phone, e-mail, web site, fax, system user name, timestamp, and the active and inactive
 * dates. getValueAt casts each row to Subcontractor and reads the field for the column; a missing
 * address or country gives an empty cell rather than an error. Headers come from the
 * Subcontractor_Res bundle. getColumnClass reports Integer, Timestamp and java.sql.Date for the
 * number and date columns and String for the rest.
 */
package obvatia.models.product;

import obvatia.bl.product.Subcontractor;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;
import java.sql.Timestamp;

/**
 * @see Subcontractor
 */
public class SubcontractorTableModel extends ABSPOTableModel
{
    /**
     * Shares the Subcontractor_Res bundle with the subcontractor combo model, which uses the same
     * lblNumber and lblName keys.
     */
    ABSResourceBundle res = ABSResourceBundle.getBundle("Subcontractor_Res");

    boolean hasCleanroom;

    @Override
    public Object getValueAt(int row, int col)
    {
        Subcontractor subcontractor = (Subcontractor)getObjectAt(row);
        Object o;
        switch (col)
        { 
        case 0:
            o = subcontractor.getNumber();
            break;
        case 1:
            o = subcontractor.getName();
            break;
        case 2:
            // Each address column checks for a null address first, so a subcontractor without an
            // address shows empty street, zip code, street 2 and city cells instead of throwing.
            o = subcontractor.getAddress()==null ? null: subcontractor.getAddress().getStreet();
            break;
        case 3:
            // Zip code sits at column 3, between the two street lines; getColumnName keeps the
            // same order, so both switches must be changed together.
            o = subcontractor.getAddress()==null ? null: subcontractor.getAddress().getZipCode();
            break;
        case 4:
            o = subcontractor.getAddress()==null ? null: subcontractor.getAddress().getStreet2();
            break;
        case 5:
            o = subcontractor.getAddress()==null ? null: subcontractor.getAddress().getCity();
            break;
        case 6:
            // Only the country code is shown, and a missing country yields null.
            o = subcontractor.getCountry()==null ? null: subcontractor.getCountry().getCode();
            break;
        case 7:
            o = subcontractor.getPhone();
            break;
        case 8:
            o = subcontractor.getEMail();
            break;
        case 9:
            o = subcontractor.getWebSite();
            break;
        case 10:
            o = subcontractor.getFax();
            break;
        case 11:
            // The name behind the stored system user ID is looked up through the app server on
            // each read.
            o = ProxyAppServer.getInstance().getSysUserName(subcontractor.getSystemUserID());
            break;
        case 12:
            o = subcontractor.getTimestamp();
            break;
        case 13:
            // The active and inactive dates are returned as stored and reported as java.sql.Date
            // in getColumnClass.
            o = subcontractor.getDateActive();
            break;
        case 14:
            o = subcontractor.getDateInactive();
            break;
        default:
            o = null;    
        };
        return o;
    }

    @Override
    public int getColumnCount()
    {
        // Indices 0 to 14 must agree across getValueAt, getColumnName and getColumnClass.
        return 15;
    }

    @Override
    public String getColumnName(int col)
    {
        String string;
        switch (col)
        {
            case 0:
                string = res.getString("lblNumber");
                break;
            case 1:
                string = res.getString("lblName");
                break;
            case 2:
                string = res.getString("lblAddressStreet1");
                break;
            case 3:
                string = res.getString("lblZipcode");
                break;
            case 4:
                string = res.getString("lblAddressStreet2");
                break;
            case 5:
                string = res.getString("lblCity");
                break;
            case 6:
                string = res.getString("lblCountry");
                break;
            case 7:
                string = res.getString("lblPhoneNumber");
                break;
            case 8:
                string = res.getString("lblEmail");
                break;
            case 9:
                string = res.getString("lblWebSite");
                break;
            case 10:
                string = res.getString("lblFax");
                break;
            case 11:
                string = res.getString("lblSystemUser");
                break;
            case 12:
                string = res.getString("lblTimestamp");
                break;
            case 13:
                string = res.getString("dateActive");
                break;
            case 14:
                string = res.getString("dateInactive");
                break;
            default:
                // An unknown index gets an empty header, not null.
                string = "";
        }
        return string;
    }

    @Override
    public Class<?> getColumnClass(int col)
    {
        Class c;
        switch (col)
        {
            case 0:
                c = Integer.class;
                break;
            case 12:
                c = Timestamp.class;
                break;
            case 13:
                c = Date.class;
                break;
            case 14:
                c = Date.class;
                break;
            // Every column without its own case, including the address, contact and system user
            // columns, is treated as String.
            default:
                c = String.class;
                break;
        }
        return c;
    }
}

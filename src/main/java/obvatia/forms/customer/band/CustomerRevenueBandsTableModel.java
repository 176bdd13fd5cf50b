/*
 * Adapts a list of DTOCustomerChangeRPBand rows to the six columns indexed by
 * CustomerRevenueBandsColumns. Headers come from the localized bundle. The two date columns report
 * java.sql.Date as their class and all others report String. Each cell is read from its row's DTO,
 * which is fetched through getObjectAt.
 */
package obvatia.forms.customer.band;

import obvatia.dto.price.band.DTOCustomerChangeRPBand;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;

public class CustomerRevenueBandsTableModel extends ABSPOTableModel 
{
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle(
                                "PriceListPerCustomer_Res");

    @Override
    public int getColumnCount() 
    {
        // Fixed at six, which matches the six columns the panel's column model adds.
        return CustomerRevenueBandsColumns.NUMBER_OF_COLUMNS;
    }

    @Override
    public String getColumnName(int columnIndex) 
    {
        String string;
        switch (columnIndex) 
        {
            case CustomerRevenueBandsColumns.PRICELIST_CODE:
                string = res.getString("titlePrice_List");
                break;
            case CustomerRevenueBandsColumns.PRICELIST_DESCRIPTION:
                string = res.getString("colGenericPriceListDesc");
                break;
            case CustomerRevenueBandsColumns.CURRENT_BAND:
                string = res.getString("lblCurrentBand");
                break;
            case CustomerRevenueBandsColumns.LAST_CHANGED:
                string = res.getString("lblLastChanged");
                break;
            case CustomerRevenueBandsColumns.LOCKED_UNTIL:
                string = res.getString("lblLockedUntil");
                break;
            case CustomerRevenueBandsColumns.SYSTEM_USER:
                string = res.getString("System_user");
                break;
            default:
                // An index out of range gets an empty header rather than an exception.
                string = "";
        }
        return string;
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) 
    {
        // Only LAST_CHANGED and LOCKED_UNTIL are dates; every other column, including the band
        // code, is text.
        if (columnIndex == CustomerRevenueBandsColumns.LAST_CHANGED ||
                columnIndex == CustomerRevenueBandsColumns.LOCKED_UNTIL)
            return Date.class;
        else
            return String.class;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) 
    {
        // The cast assumes every row holds a DTOCustomerChangeRPBand; any other row type throws
        // ClassCastException.
        DTOCustomerChangeRPBand customerChangeRPBand = (DTOCustomerChangeRPBand) getObjectAt(rowIndex);
        Object o;
        switch (columnIndex) 
        {
            case CustomerRevenueBandsColumns.PRICELIST_CODE:
                o = customerChangeRPBand.getGeneralPriceListCode();
                break;
            case CustomerRevenueBandsColumns.PRICELIST_DESCRIPTION:
                o = customerChangeRPBand.getGeneralPriceListDescription();
                break;
            case CustomerRevenueBandsColumns.CURRENT_BAND:
                o = customerChangeRPBand.getCurrentBandCode();
                break;
            case CustomerRevenueBandsColumns.LAST_CHANGED:
                o = customerChangeRPBand.getLastBandChangedDate();
                break;
            case CustomerRevenueBandsColumns.LOCKED_UNTIL:
                o = customerChangeRPBand.getLockedUntil();
                break;
            case CustomerRevenueBandsColumns.SYSTEM_USER:
                o = customerChangeRPBand.getSystemUserName();
                break;
            default:
                // An unknown column yields null.
                o = null;
        }
        return o;
    }
    
}

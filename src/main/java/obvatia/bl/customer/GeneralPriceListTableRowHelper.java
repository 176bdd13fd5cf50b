/*
 * Turns a DTOGeneralPriceList into one table cell value per column index, for the table code that
 * calls IPOTableRowHelper. Columns 0 to 19 each map to one field of the price list, and any other
 * index, or a null row, gives null. Boolean fields come back boxed, column 0 is wrapped in
 * StringAsNumber, and column 6 looks up a user name through the application server proxy.
 */
package obvatia.bl.customer;

import obvatia.dto.price.DTOGeneralPriceList;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.IPOTableRowHelper;
import obvatia.util.StringAsNumber;

public class GeneralPriceListTableRowHelper implements IPOTableRowHelper {

    @Override
    public Object getValueAtColumn(Object obj, int col) {
        // A null row passes the cast and is caught by the check below, but an object of any other
        // type throws ClassCastException here.
        DTOGeneralPriceList gpl = (DTOGeneralPriceList) obj;

        if (gpl == null) {
            return null;
        }

        Object o;
        switch (col) {
            case 0:
                // The code is wrapped in StringAsNumber rather than returned as a plain string.
                o =  new StringAsNumber(gpl.getCode());
                break;
            case 1:
                o = gpl.getDescription();
                break;
            case 2:
                // currencyCode
                o = gpl.getCurrencyCode();
                break;
            case 3:
                o = gpl.isAutoPriceUpdate();
                break;
            case 4:
                o = gpl.isActive();
                break;
            case 5:
                // priceIndexCode
                o = gpl.getPriceIndexCode();
                break;
            case 6:

                // Each request for this column calls the ProxyAppServer singleton to turn the
                // system user ID into a name, so its value is looked up again every time rather
                // than read from the row.
                o = ProxyAppServer.getInstance().getSysUserName(gpl.getSystemUserID());
                break;
            case 7:
                o = gpl.getTimestamp();
                break;
            case 8:
                o = gpl.isGeneral();
                break;
            case 9:
                // chainCode
                o = gpl.getChainCode();
                break;
            case 10:
                o = gpl.getPriceUpdateLockDate();
                break;
            case 11:
                o = gpl.getContractCode();
                break;
            case 12:
                o = gpl.getContractDesc();
                break;
            case 13:
                o = gpl.isAgreed();
                break;
            case 14:
                o = gpl.getStartDate();
                break;
            case 15:
                o = gpl.isOnlyMaintainedBy();
                break;
            case 16:
                o = gpl.getUserGroupDesc();
                break;
            case 17:
                o = gpl.isAuthorizedBy();
                break;
            case 18:
                o = gpl.getAuthorizedUserName();
                break;
            case 19:
                o = gpl.isDefaultPriceList();
                break;
            // Any index outside 0 to 19, including a negative one, gives null rather than an
            // exception.
            default:
                o = null;
                break;
        }
        return o;
    }
}

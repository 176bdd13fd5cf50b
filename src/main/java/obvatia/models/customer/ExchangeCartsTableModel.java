/*
 * Presents exchange carts as sixteen table columns, reading each cell on demand from the
 * ExchangeCart the ABSPOTableModel base holds at that row. getColumnName, getColumnClass and
 * getValueAt key on the same column indices, so those three switches and NO_OF_COLUMNS must change
 * together when a column is added or moved. The Deliver and Pick up columns are text built by
 * getDaysCode, which joins the localized day descriptions of the cart's schedule entries whose
 * action is 1 or 2. All descriptions use the ABSSettings language that is current when the cell is
 * read.
 */
package obvatia.models.customer;

import obvatia.bl.delivery.ExchangeCart;
import obvatia.bl.delivery.ExchangeCartSchedule;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.sql.Date;
import java.sql.Timestamp;

/**
 * TableModel for exchangecarts.
 */
public class ExchangeCartsTableModel extends ABSPOTableModel
{
    /**
     * Column headers and the swap and substitute labels in column 13 both come from this bundle.
     */
    private ABSResourceBundle res = ABSResourceBundle.getBundle("StandardDelivery_Res");  // NOI18N

    public String getColumnName(int col)
    {
        String string;
        // An index outside 0 to 15 gets an empty header instead of an exception.
        switch ( col )
        {
            case 0:
                string = res.getString("colPrimaryId");
                break;
            case 1:
                string = res.getString("colSecondaryId");
                break;
            case 2:
                string = res.getString("lblDeliver");
                break;
            case 3:
                string = res.getString("lblPickUp");
                break;
            case 4:
                string = res.getString("colType");
                break;
            case 5:
                string = res.getString("colStay");
                break;
            case 6:
                string = res.getString("colScanTimestamp");
                break;
            case 7:
                string = res.getString("colContainerTypeCode");
                break;
            case 8:
                string = res.getString("colStayNr");
                break;
            case 9:
                string = res.getString("colCustomerOwned");
                break;
            case 10:
                string = res.getString("colDateActive");
                break;
            case 11:
                string = res.getString("colDateInactive");
                break;
            case 12:
                string = res.getString("colReplacementPrimaryID");
                break;
            case 13:
                string = res.getString("colReplacementType");
                break;
            case 14:
                string = res.getString("colExchangeCartSystemUser");
                break;
            case 15:
                string = res.getString("colExchangeCartTimestamp");
                break;
            default:
                string = "";
                break;
        }
        return string;
    }
    /**
     * Must equal the number of cases handled in getColumnName and getValueAt, since a JTable asks
     * only for indices below getColumnCount.
     */
    private static final int NO_OF_COLUMNS = 16;

    public int getColumnCount()
    {
        return NO_OF_COLUMNS;
    }

    /**
     * Columns 6 and 15 are timestamps, 9 is a Boolean and 10 and 11 are dates, while every other
     * index, ids included, falls back to String.
     */
    public Class<?> getColumnClass(int col)
    {
        Class c;
        switch ( col )
        {
            case 6:
                c = Timestamp.class;
                break;
            case 9:
                c = Boolean.class;
                break;
            case 10:
                c = Date.class;
                break;
            case 11:
                c = Date.class;
                break;
            case 15:
                c = Timestamp.class;
                break;
            default:
                c = String.class;
        }
        return c;

    }

    public Object getValueAt(int row, int col)
    {
        ExchangeCart exchangeCart;
        // The cast assumes the base holds only ExchangeCart objects in its rows.
        exchangeCart = (ExchangeCart) getObjectAt( row );

        // An exception thrown while reading a cell, for example from an absent related object or
        // the user-name lookup, is only logged, and the cell then shows null.
        try
        {
            switch ( col )
            {
                case 0:
                    return exchangeCart.getPrimaryID();
                case 1:
                    return exchangeCart.getSecondaryID();
                case 2:
                    // 1L selects delivery days, so two delivery schedule entries with day
                    // descriptions D1 and D2 give "D1, D2".
                    return getDaysCode(exchangeCart ,1L );
                case 3:
                    return getDaysCode(exchangeCart ,2L );
                case 4:
                    // A cart without a container type throws here, and the catch below turns that
                    // into a logged null cell.
                    return exchangeCart.getContainerType().getDescription(ABSSettings.getCurrentLanguage());
                case 5:
                    return exchangeCart.getStay() != null ? exchangeCart.getStay().getDescription(ABSSettings.getCurrentLanguage()) : null;
                case 6:
                    return exchangeCart.getContainerScan() != null ? exchangeCart.getContainerScan().getScanTimestamp() : null;
                case 7:
                    return exchangeCart.getContainerType() != null ? exchangeCart.getContainerType().getCode() : null;
                case 8:
                    return exchangeCart.getStay() != null ? exchangeCart.getStay().getStayNr() : null;
                case 9:
                    // True whenever an owner customer is set, which fills the Boolean
                    // customer-owned column.
                    return exchangeCart.getOwnerCustomer() != null ? true : false;
                case 10:
                    return exchangeCart.getDateActive();
                case 11:
                    return exchangeCart.getDateInactive();
                case 12:
                    return exchangeCart.getReplacementPrimaryID();
                case 13:
                    // 2 = swap, 1 = substitution
                    if (exchangeCart.getReplacementType()==2)
                    {
                        return res.getString("lblSwap");
                    }
                    if (exchangeCart.getReplacementType()==1)
                    {
                        return res.getString("lblSubstitute");
                    }
                    // Any replacement type other than 1 or 2 shows an empty string.
                    return "";
                case 14:
                    // Resolves the stored system user id to a display name through the application
                    // server proxy on each call.
                    return ProxyAppServer.getInstance().getSysUserName( exchangeCart.getSystemUserID() );
                case 15:
                    return exchangeCart.getTimestamp();

            }
        }
        catch (Exception e)
        {
            ExceptionHandler.handleWithLogOnly( e, "" );
        }
        // Reached for column indices with no case and after a logged exception.
        return null;
    }

    /**
     * Returns the description of combined days for every exchangecart on the appropriate collumn based
     * on the Action:Delivery/PickUp
     * @param exchangeCart the exchange cart whose schedule is described
     * @param action 1 for delivery, 2 for pick up
     * @return comma separated day descriptions, or an empty string for any other action
     */
    public String getDaysCode(ExchangeCart exchangeCart, long action)
    {
        // Both texts are built in one pass over the schedule, even though only one of them is
        // returned.
        StringBuilder deliveryDaysDescription = new StringBuilder();
        StringBuilder pickUpDaysDescription = new StringBuilder();

        for (ExchangeCartSchedule exchangeCartSchedule : exchangeCart.getExchangeCartScheduleList() )
        {
            if  (exchangeCartSchedule.getAction()== 1L)
            {
                // The separator goes before every entry except the first, so entries A, B and C
                // yield "A, B, C".
                if (!"".equals(deliveryDaysDescription.toString()))
                {
                    deliveryDaysDescription.append(", ");
                }
                // Entries keep the order of getExchangeCartScheduleList, and entries with actions
                // other than 1 or 2 are skipped.
                deliveryDaysDescription.append(exchangeCartSchedule.getDay().getCode(ABSSettings.getCurrentLanguage()).getDescription());
            }
            else if (exchangeCartSchedule.getAction()== 2L)
            {
                if (!"".equals(pickUpDaysDescription.toString()))
                {
                    pickUpDaysDescription.append(", ");
                }
                pickUpDaysDescription.append(exchangeCartSchedule.getDay().getCode(ABSSettings.getCurrentLanguage()).getDescription());
            }
        }
        if (action == 1L)
        {
            return deliveryDaysDescription.toString();
        }
        else if (action == 2L)
        {
            return pickUpDaysDescription.toString();
        }
        // Any action other than 1 or 2 returns an empty string after the schedule has still been
        // walked.
        return "";
    }
}

/*
 * Provides an entity field that resolves a weighing ticket either through a find dialog or from a
 * typed ticket number. Typed input is parsed to a long and turned into SelectionCriteria on ticket
 * number and the field's soil flag, which are sent with a fixed status list to the delivery
 * manager. The first ticket returned, unless its origin is 2, goes to setDataObject, which shows
 * the number and the status description. Every failure in setText surfaces as an
 * IllegalArgumentException carrying a localized message.
 */
package obvatia.ts.fields;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.delivery.WeighingTicket;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.ts.DialogFind;
import obvatia.ts.EntityFileldTS;
import obvatia.ts.search.DialogFindWeighingTicket;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;

/**
 * This class implements the search field for selecting a weighingTicket.
 */
public class WeighingTicketTS extends EntityFileldTS {

    private ABSResourceBundle res;
    /**
     * Holds the status codes "20" and "30", filled in the constructor and sent with every server
     * search.
     */
    private List<String> statuses;
    private boolean soil;
    private static final String SPACE = " ";

    public WeighingTicketTS(DTODialogInfo dialogInfo, boolean soil) {
        super(dialogInfo, 1, true);
        res = ABSResourceBundle.getBundle("TSGeneral_Res");
        this.soil = soil;
        setType(0);
        setName(res.getString("Ticket_No_"));

        statuses = new ArrayList<String>(2);
        statuses.add("20");
        statuses.add("30");
    }

    protected DialogFind createDialogFind(Frame f) {
	// A new search dialog carrying the soil flag is built on each call rather than cached.
	return new DialogFindWeighingTicket(getDialogInfo(), f, soil);
    }

    @Override
    public void setDataObject(Object dataObject) {
	WeighingTicket wt = (WeighingTicket)dataObject;
	// Null clears both texts; otherwise the ticket number and its status description in the
	// current language are shown, and the superclass receives the object in both cases.
	if (wt == null) {
            txtEntity.setText("");
            txtRedisplayInfo[0].setText("");
	} else {
            txtEntity.setText(String.valueOf(wt.getTicketNumber()));
            txtRedisplayInfo[0].setText(wt.getStatus().getDescription(
                    ABSSettings.getCurrentLanguage()).getDescription());
	}
	super.setDataObject(wt);
    }

    @Override
    public void setText(String text) throws Exception {
	if (text != null && !"".equals(text.trim())) {
            Long ticketNumber = null;
            try {
                // Long.valueOf does not trim, so " 42" passes the blank check above but fails
                // here; the parse error is kept as the cause.
                ticketNumber = Long.valueOf(text);
            } catch (Exception ex) {
                throw new IllegalArgumentException(res.getString("Invalid_Ticket_number"), ex);
            }

            SelectionCriteria sc = new SelectionCriteria();
            sc.addCondition("ticketNumber", SelectionCriteria.EQUAL, ticketNumber, SelectionCriteria.AND);
            // Both conditions are joined with AND, so a ticket number matches only among soil or
            // non-soil tickets as chosen by the flag.
            sc.addCondition("soilTicket", SelectionCriteria.EQUAL, Boolean.valueOf(soil), SelectionCriteria.AND);

            List<WeighingTicket> firstPrintCollection =
                    ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).getAllWeighingTicketsForTSSearchField(
                            sc, statuses);
            List<WeighingTicket> collection = null;
            // If the first search returns null or nothing, the identical search is run once more
            // before giving up.
            if(firstPrintCollection!=null && !firstPrintCollection.isEmpty())
            {
                collection=firstPrintCollection;
            }else
            {
                collection=
                    ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).getAllWeighingTicketsForTSSearchField(
                            sc, statuses);
                if(collection==null || collection.isEmpty())
                {
                    // For ticket 42 the message is the Weighing_ticket_not text followed by " 42 "
                    // and, in soil mode only, "soil".
                    throw new IllegalArgumentException(res.getString("Weighing_ticket_not") + SPACE + ticketNumber + SPACE + (soil ? "soil" : ""));
                }
            }
            // Only the first ticket of the result is considered.
            WeighingTicket wt = collection.get(0);
            // Tickets with origin 2 are refused with the Correction_ticket_not message and are
            // never displayed.
            if(wt.getOrigin() == 2)
            {
                throw new IllegalArgumentException(res.getString("Correction_ticket_not"));
            }

            setDataObject(wt);
	} else {
            throw new IllegalArgumentException(res.getString("Ticket_number_cannot"));
	}
    }
}

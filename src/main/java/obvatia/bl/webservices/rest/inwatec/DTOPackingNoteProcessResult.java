/*
 * Holds the outcome of processing one packing-note request and turns it into a localized reply
 * text. The caller fills in the packing note, consignment note and validation code.
 * getResponseMessage then reads the code together with the request's packing status and number,
 * and formats strings from the InwatecInterface_Res bundle. Only the OK code with packing status
 * 1, 2 or 3 gives a success-style text; every other combination gets the non-blocking failure
 * text.
 */
package obvatia.bl.webservices.rest.inwatec;

import obvatia.bl.delivery.ConsignmentNote;
import obvatia.bl.delivery.PackingNote;
import obvatia.dto.inwatec.DTOPackingNoteInwatecRequest;
import obvatia.util.ABSResourceBundle;

public class DTOPackingNoteProcessResult
{
    /**
     * Validation codes stored in validationCode; CODE_RESULT_OK is the only value that can lead to
     * a status-specific message.
     */
    public static final short CODE_RESULT_OK = 0;

    public static final short CODE_RESULT_WEIGHT_NOT_OK = 1;

    public static final short CODE_RESULT_TRANSPORTITEMID_EMPTY = 2;

    public static final short CODE_RESULT_TRANSPORT_ITEM_NOT_FOUND = 3;

    public static final short CODE_RESULT_NEGATIVE_WEIGHT = 4;

    public static final short CODE_RESULT_INCORRECT_PACKING_STATUS = 5;

    public static final short CODE_RESULT_DELIVERED_STACKS_MUST_BE_FILLED = 6;

    /**
     * The bundle is loaded for each result instance and supplies every message pattern used below.
     */
    private ABSResourceBundle res = ABSResourceBundle.getBundle("InwatecInterface_Res");

    private PackingNote packingNote;

    private ConsignmentNote consNote;
    /**
     * Starts at 0, which equals CODE_RESULT_OK, so a result whose code is never set reports
     * success.
     */
    private short validationCode;
    /**
     * Must be non-null before any message is built, because every branch reads the packing note
     * number from it.
     */
    private DTOPackingNoteInwatecRequest request;

    public DTOPackingNoteProcessResult(DTOPackingNoteInwatecRequest request)
    {
        this.request = request;
    }


    public PackingNote getPackingNote()
    {
        return packingNote;
    }


    public void setPackingNote(PackingNote packingNote)
    {
        this.packingNote = packingNote;
    }


    public ConsignmentNote getConsNote()
    {
        return consNote;
    }


    public void setConsNote(ConsignmentNote pConsNote)
    {
        this.consNote = pConsNote;
    }


    public short getValidationCode()
    {
        return validationCode;
    }


    public void setValidationCode(short validationCode)
    {
        this.validationCode = validationCode;
    }


    public String getResponseMessage()
    {
        // Example: code 0 with packing status 2 gives the completed-note text with the note number
        // filled in, while code 0 with status 4 falls through to the failure text.
        if (validationCode == CODE_RESULT_OK && request.getPackingStatus() == 1)
            return java.text.MessageFormat.format(res.getString("msgSuccessPackingStatusUpdated"), String.valueOf(request.getPackingNoteNumber()));
        else if (validationCode == CODE_RESULT_OK && request.getPackingStatus() == 2)
            return java.text.MessageFormat.format(res.getString("msgSuccessPackingNoteCompleted"), String.valueOf(request.getPackingNoteNumber()));
        else if (validationCode == CODE_RESULT_OK && request.getPackingStatus() == 3)
            return java.text.MessageFormat.format(res.getString("msgManualValidationNeededInwatec"), String.valueOf(request.getPackingNoteNumber()));
        else
            //any other validation code is reported as a non blocking validation failure
            return getNonBlockingValidationFailedMessage();
    }


    private String getNonBlockingValidationFailedMessage()
    {
        String lMessage = java.text.MessageFormat.format(res.getString("msgNonBlockingValidationFailed"), String.valueOf(request.getPackingNoteNumber()));
        // The base failure text is built first; most codes append one space and a reason, while
        // CODE_RESULT_WEIGHT_NOT_OK and any unlisted code return the base text alone.
        switch (validationCode)
        {
            case CODE_RESULT_WEIGHT_NOT_OK:
                break;
            case CODE_RESULT_TRANSPORTITEMID_EMPTY:
                lMessage += " " + res.getString("msgErrorEmptyTransportedItemID");
                break;
            case CODE_RESULT_TRANSPORT_ITEM_NOT_FOUND:
                // The transport item ID from the request fills the pattern's placeholder, so the
                // reply names the item that was not found.
                lMessage += " " + java.text.MessageFormat.format(res.getString("msgErrorNotexistingTransportItem"), request.getTransportItemID());
                break;
            case CODE_RESULT_NEGATIVE_WEIGHT:
                lMessage += " " + res.getString("msgErrorNegativeWeight");
                break;
            case CODE_RESULT_INCORRECT_PACKING_STATUS:
                lMessage += " " + res.getString("msgErrorPNPackingStatusIncorrect");
                break;
            case CODE_RESULT_DELIVERED_STACKS_MUST_BE_FILLED:
                lMessage += " " + res.getString("msgDeliveredStacksMustBeFilled");
                break;

        }
        return lMessage;
    }
}

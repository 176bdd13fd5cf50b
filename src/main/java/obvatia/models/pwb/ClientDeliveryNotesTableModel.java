/*
 * Supplies a read-only Swing table view of client delivery notes with 52 fixed columns. It turns
 * each note and its linked batch, customer, client, route and business units into one display
 * value per column. getValueAt fetches the row object from the parent model and hands it to the
 * static getValueForObject, so the same column mapping can also be used without a model instance.
 * The column index is the shared key of getValueForObject, getColumnName and getColumnClass, so
 * adding or moving a column means editing all three switches and getColumnCount together. Header
 * texts and the client type labels come from one static resource bundle.
 */
package obvatia.models.pwb;

import obvatia.bl.pwb.ClientDeliveryNote;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSDouble;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStringUtils;

import java.awt.Color;
import java.sql.Date;
import java.sql.Timestamp;

public class ClientDeliveryNotesTableModel extends ABSPOTableModel
{
    private static final long serialVersionUID = 1L;

    /**
     * Static, so it is shared by all instances and is also usable from the static
     * getValueForObject for the client type labels of column 49; getColumnName reloads it if it is
     * ever null.
     */
    private static ABSResourceBundle res = ABSResourceBundle.getBundle("MaintainClientDeliveryNotes_Res");

    /* (non-Javadoc)
     * @see javax.swing.table.TableModel#getValueAt(int, int)
     */
    @Override
    public Object getValueAt(int row, int col)
    {
        // The cast assumes every row object held by the parent model is a ClientDeliveryNote; any
        // other type fails here with a ClassCastException.
        ClientDeliveryNote cdn = (ClientDeliveryNote) this.getObjectAt(row);
        return getValueForObject(cdn, col);
    }

    /**
     * Gets the value for object.
     *
     * @param cdn the cdn
     * @param col the col
     * @return the value for object
     */
    public static Object getValueForObject(ClientDeliveryNote cdn, int col)
    {
        // Missing optional links yield null or an empty string depending on the column: a note
        // without invoice BU shows "" in column 1, while a note without batch shows null in
        // columns 3 to 6. Process BU, customer and client are read without null checks, so they
        // must be set on every note shown.
        switch (col)
        {
            case 0:
                return cdn.getProcessBU().getCode();
            case 1:
                return cdn.getInvoiceBU() != null ? cdn.getInvoiceBU().getCode() : "";
            case 2:
                return cdn.getNoteNumber();
            case 3:
                return cdn.getBatch() != null ? cdn.getBatch().getBatchNumber() : null;
            case 4:
                return cdn.getBatch() != null ? (cdn.getBatch().getYear()) : null;
            case 5:
                return cdn.getBatch() != null ? (cdn.getBatch().getWeek()) : null;
            case 6:
                // The sequence number is shown only when the note belongs to a batch, even if the
                // note itself carries one.
                return cdn.getBatch() != null ? cdn.getSequenceNumber() : null;
            case 7:
                return cdn.getCustomer().getNumber();
            case 8:
                return cdn.getCustomer().getName();
            case 9:
                return cdn.getClient().getClientNumber();
            case 10:
                return cdn.getClient().getName();
            case 11:
                return cdn.getName();
            case 12:
                return cdn.getStreet();
            case 13:
                return cdn.getZipCode();
            case 14:
                return cdn.getCity();
            case 15:
                return cdn.getState();
            case 16:
                return cdn.getRoomNumber();
            case 17:
                return cdn.getRoute() != null ? cdn.getRoute().getRouteNumber() : null;
            case 18:
                return cdn.getStopNumber();
            case 19:
                return cdn.getOrigin();
            case 20:
                // A missing weighing category gives an empty string rather than null, like the
                // invoice BU in column 1.
                return cdn.getWeighingCategory() != null ? cdn.getWeighingCategory().getCode() : "";
            case 21:
                return cdn.getTareWeight();
            case 22:
                return cdn.getGrossWeight();
            case 23:
                return cdn.getWeightSequenceNumber() != null ? cdn.getWeightSequenceNumber() : "";
            case 24:
                return cdn.getWeighingTimestamp();
            case 25:
                return cdn.getStartInscan();
            case 26:
                return cdn.getStartOutscan();
            case 27:
                return cdn.getDeliveryDate();
            case 28:
                return cdn.getCreationDate();
            case 29:
                // User IDs become display names through the application server proxy singleton,
                // one lookup per call for columns 29, 31 and 33. Only the closing user is
                // null-checked first, giving an empty string when no closing user is set.
                return ProxyAppServer.getInstance().getSysUserName(cdn.getCreationUserID());
            case 30:
                return cdn.getClosingDate();
            case 31:
                return cdn.getClosingUserID() != null ? ProxyAppServer.getInstance().getSysUserName(cdn.getClosingUserID()) : "";
            case 32:
                return cdn.getBoxNumber();
            case 33:
                return ProxyAppServer.getInstance().getSysUserName(cdn.getSystemUserID());
            case 34:
                return cdn.getTimestamp();
            case 35:
                return cdn.getBatch() != null ? cdn.getBatch().getBatchCode() : null;
            case 36:
                // Both the batch and its batch colour must exist; if either is missing the result
                // is null. The same rule holds for column 37.
                return cdn.getBatch() != null && cdn.getBatch().getBatchColor() != null ? cdn.getBatch().getBatchColor().
                    getBatchColorNumber() : null;
            case 37:
                return cdn.getBatch() != null && cdn.getBatch().getBatchColor() != null ? cdn.getBatch().getBatchColor().
                    getDescription() : null;
            case 38:
                // Starts as an empty string, so a note without batch colour still passes a
                // non-null value to the colour conversion instead of skipping it.
                String str = "";
                if (cdn.getBatch() != null && cdn.getBatch().getBatchColor() != null)
                {
                    str = cdn.getBatch().getBatchColor().getScreenColor();
                }
                return ABSStringUtils.getColorFromHexaValue(str);
            case 39:
                // Amounts default to 2 decimals and switch to the currency's invoice decimals only
                // when both customer and currency are set. For example, a currency with 0 invoice
                // decimals makes the tax amount wrapped with 0 decimals.
                int noOfDecimals = 2;	
                if (cdn.getCustomer()!=null && cdn.getCustomer().getCurrency()!=null)
                {
                	noOfDecimals= cdn.getCustomer().getCurrency().getInvoiceAmountDecimals();
                }
                ABSDouble d = new ABSDouble(0.0,noOfDecimals,true);
                // The zero-valued ABSDouble built above is replaced in both branches: a present
                // tax amount is wrapped with the chosen decimals, and a missing one becomes null
                // so the cell stays empty.
                if (cdn.getTaxAmount() != null)
                {
                    d = new ABSDouble(cdn.getTaxAmount(), noOfDecimals, true);
                }
                else
                {
                    d = null;
                }
                return d;
            case 40:
                return cdn.getClient().getSearchName();
            case 41:
                return cdn.getPresortNumber();
            case 42:
                // Like column 0, this reads the process BU without a null check.
                return cdn.getProcessBU().getDescription();
            case 43:
                // The internal processing BU is optional; without it both its code and its
                // description columns are null.
                return cdn.getInternalProcessingBU() == null ? null : cdn.getInternalProcessingBU().getCode();
            case 44:
                return cdn.getInternalProcessingBU() == null ? null : cdn.getInternalProcessingBU().getDescription();
            case 45:
                // Null when the note has no linked packing note.
                return cdn.getPackingNote() == null ? null : cdn.getPackingNote().getNoteNumber();
            case 46:
                // Columns 46 and 47 are null when the note has no moved-from client; column 48
                // returns the moved date as stored.
                return cdn.getMovedFromClient() == null ? null : cdn.getMovedFromClient().getClientNumber();
            case 47:
                return cdn.getMovedFromClient() == null ? null : cdn.getMovedFromClient().getClientName();
            case 48:
                return cdn.getMovedDate();
            case 49:
                // client type: 0 normal, 1 unknown, 2 pool client department, 3 pool client customer
                switch (cdn.getClient().getClientType())
                {
                    // Each known client type maps to a localized label from the shared bundle, so
                    // this column yields text rather than the numeric type.
                    case 0:
                        return res.getString("lblNormalClient");
                    case 1:
                        return res.getString("lblUnknownClient");
                    case 2:
                        return res.getString("lblPoolClientDepartment");
                    case 3:
                        return res.getString("lblPoolClientCustomer");
                    default:
                        return cdn.getOriginalDeliveryDate();	
                }
            case 50:
                return cdn.getOriginalDeliveryDate();
            case 51:
                // Null when the note is not linked to a correction note.
                if(cdn.getCorrectionClientDelNote()!=null)
                {
                    return cdn.getCorrectionClientDelNote().getNoteNumber();
                }
                else
                {
                    return null;
                }
            default:
                // Any index outside 0 to 51 yields null.
                return null;
        }
    }

    /**
     * Every cell is read-only, so JTable will not start editing on this model.
     */
    @Override
    public boolean isCellEditable(int row, int col)
    {
        return false;
    }

    @Override
    public int getColumnCount()
    {
        // Must equal the number of cases in the value, name and class switches, which cover
        // indexes 0 to 51.
        return 52;
    }

    @Override
    public String getColumnName(int col)
    {
        // Re-fetches the bundle if the static field is null, so header lookups below can
        // dereference it.
        if (res == null)
        {
            res = ABSResourceBundle.getBundle("MaintainClientDeliveryNotes_Res");
        }
        // An index without a case keeps this empty string as its header.
        String string = "";
        switch (col)
        {
            case 0:
                string = res.getString("colProcessBUCode");
                break;
            case 1:
                string = res.getString("colInvoiceBUCode");
                break;
            case 2:
                string = res.getString("colNoteNumber");
                break;
            case 3:
                string = res.getString("colBatchNumber");
                break;
            case 4:
                string = res.getString("colYear");
                break;
            case 5:
                string = res.getString("colWeek");
                break;
            case 6:
                string = res.getString("colSequenceNumber");
                break;
            case 7:
                string = res.getString("colCustomerNumber");
                break;
            case 8:
                string = res.getString("colCustomerName");
                break;
            case 9:
                string = res.getString("colClientNumber");
                break;
            case 10:
                string = res.getString("colClientName");
                break;
            case 11:
                string = res.getString("colName");
                break;
            case 12:
                string = res.getString("colStreet");
                break;
            case 13:
                string = res.getString("colZipCode");
                break;
            case 14:
                string = res.getString("colCity");
                break;
            case 15:
                string = res.getString("colState");
                break;
            case 16:
                string = res.getString("colRoomNumber");
                break;
            case 17:
                string = res.getString("colRouteNumber");
                break;
            case 18:
                string = res.getString("colStopNumber");
                break;
            case 19:
                string = res.getString("colOrigin");
                break;
            case 20:
                string = res.getString("colWeighingCategory");
                break;
            case 21:
                string = res.getString("colTareWeight");
                break;
            case 22:
                string = res.getString("colGrossWeight");
                break;
            case 23:
                string = res.getString("colWeightSequenceNumber");
                break;
            case 24:
                string = res.getString("colWeighingTimestamp");
                break;
            case 25:
                string = res.getString("colStartInscan");
                break;
            case 26:
                string = res.getString("colStartOutscan");
                break;
            case 27:
                string = res.getString("colDeliveryDate");
                break;
            case 28:
                string = res.getString("colCreationDate");
                break;
            case 29:
                string = res.getString("colCreationUser");
                break;
            case 30:
                string = res.getString("colClosingDate");
                break;
            case 31:
                string = res.getString("colClosingUser");
                break;
            case 32:
                string = res.getString("colBoxNumber");
                break;
            case 33:
                string = res.getString("colSystem_User");
                break;
            case 34:
                string = res.getString("colTimestamp");
                break;
            case 35:
                string = res.getString("colBatchCode");
                break;
            case 36:
                string = res.getString("colBatchColorCode");
                break;
            case 37:
                string = res.getString("colBatchColorDesc");
                break;
            case 38:
                string = res.getString("colBatchColor");
                break;
            case 39:
                string = res.getString("colTotalAmount");
                break;
            case 40:
                string = res.getString("colClientSearchName");
                break;
            case 41:
                string = res.getString("colPresortNumber");
                break;
            case 42:
                string = res.getString("colProcessingBusinessUnitDesc");
                break;
            case 43:
                string = res.getString("colInternalBusinessUnitCode");
                break;
            case 44:
                string = res.getString("colInternalBusinessUnitDesc");
                break;
            case 45:
                string = res.getString("colDeliveryNoteNumber");
                break;
            case 46:
                string = res.getString("colMovedFromClientNumber");
                break;
            case 47:
                string = res.getString("colMovedFromClientName");
                break;
            case 48:
                string = res.getString("colMovedDate");
                break;
            case 49:
                string = res.getString("colClientType");
                break;
            case 50:
                string = res.getString("colOrigDelDate");
                break;
            case 51:
                string = res.getString("Correction_For_Note");
            default:
                break;
        }
        return string;
    }

    @Override
    public Class getColumnClass(int col)
    {
        // Each declared class must fit the object returned for the same index, because the table
        // picks renderers by column class. For example, column 38 returns a Color and column 39 an
        // ABSDouble.
        Class c;
        switch (col)
        {
            case 0:
                c = String.class;
                break;
            case 1:
                c = String.class;
                break;
            case 2:
                c = Long.class;
                break;
            case 3:
                c = Long.class;
                break;
            case 4:
                c = Integer.class;
                break;
            case 5:
                c = Integer.class;
                break;
            case 6:
                c = Integer.class;
                break;
            case 7:
                c = Long.class;
                break;
            case 8:
                c = String.class;
                break;
            case 9:
                c = Long.class;
                break;
            case 10:
                c = String.class;
                break;
            case 11:
                c = String.class;
                break;
            case 12:
                c = String.class;
                break;
            case 13:
                c = String.class;
                break;
            case 14:
                c = String.class;
                break;
            case 15:
                c = String.class;
                break;
            case 16:
                c = String.class;
                break;
            case 17:
                c = Integer.class;
                break;
            case 18:
                c = Integer.class;
                break;
            case 19:
                // The origin column is typed with the nested origin radio-button group model
                // instead of a number class.
                c = CDNOriginRBBtnGroupModel.class;
                break;
            case 20:
                c = String.class;
                break;
            case 21:
                c = Double.class;
                break;
            case 22:
                c = Double.class;
                break;
            case 23:
                c = String.class;
                break;
            case 24:
                c = Timestamp.class;
                break;
            case 25:
                c = Date.class;
                break;
            case 26:
                c = Date.class;
                break;
            case 27:
                c = Date.class;
                break;
            case 28:
                c = Date.class;
                break;
            case 29:
                c = String.class;
                break;
            case 30:
                c = Date.class;
                break;
            case 31:
                c = String.class;
                break;
            case 32:
                c = Integer.class;
                break;
            case 33:
                c = String.class;
                break;
            case 34:
                c = Timestamp.class;
                break;
            case 35:
                c = String.class;
                break;
            case 36:
                c = Integer.class;
                break;
            case 37:
                c = String.class;
                break;
            case 38:
                c = Color.class;
                break;
            case 39:
                c = ABSDouble.class;
                break;
            case 40:
                c = String.class;
                break;
            case 41:
                c = Integer.class;
                break;
            case 42:
                c = String.class;
                break;
            case 43:
                c = String.class;
                break;
            case 44:
                c = String.class;
                break;
            case 45:
                c = Long.class;
                break;
            case 46:
                c = Long.class;
                break;
            case 47:
                c = String.class;
                break;
            case 48:
                c = Date.class;
                break;
            case 49:
                c = String.class;
                break;
            case 50:
                c = Date.class;
                break;
            case 51:
                c = Long.class;
                break;
            default:
                // Unknown indexes default to String, matching the empty header and null value they
                // get elsewhere.
                c = String.class;
                break;
        }
        return c;
    }

    /**
     * Radio button group model for the origin of a client delivery note.
     */
    public static class CDNOriginRBBtnGroupModel extends ABSRBBtnGroupModel
    {

        /**
         * Field initializers run before the constructor body, so the bundle is loaded by the time
         * the labels below are read.
         */
        ABSResourceBundle res = ABSResourceBundle.getBundle("MaintainClientDeliveryNotes_Res");

        public CDNOriginRBBtnGroupModel()
        {
            // The array order fixes each option's position in the group, so inserting or
            // reordering labels shifts every later option.
            configureABSRBBtnGroup(new String[]
                    {
                        res.getString("originManual"),
                        res.getString("originScanWash"),
                        res.getString("originScanBulk"),
                        res.getString("originOutscan"),
                        res.getString("originConversion"),
                        res.getString("originReturnToOwner"),
                        res.getString("originGenerateLabel"),
                        res.getString("originCorrectionTiecket"),
                        res.getString("originSortingSystem"),
                        res.getString("originOutscanSortExtraBox")
                    });
        }
    }
}

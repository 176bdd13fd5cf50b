/*
 * Shows the clients of one invoice category as twelve columns of client data such as name, room,
 * contact details, activity dates and remark. Every switch uses the index constants of
 * ClientsPerClientInvoiceCategoryTableColumns, and the column count comes from the same class, so
 * values, headers and column classes stay aligned. Header texts come from the ClientCategories_Res
 * bundle, which is held in a transient field and reloaded on demand. Room numbers exist only for
 * ClientResident rows.
 */
package obvatia.models.pwb;

import obvatia.bl.pwb.Client;
import obvatia.bl.pwb.ClientResident;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;

/**
 * Table model for the clients per invoice category table.
 *
 *
 */
public class ClientsPerClientInvoiceCategoryTableModel extends ABSPOTableModel {

    /** The Resource bundle. */
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("ClientCategories_Res");

    /*
     * (non-Javadoc)
     *
     * @see obvatia.swing.table.ABSPOTableModel#getValueAt(int, int)
     */
    @Override
    public Object getValueAt(int row, int col) {
        // Row objects must be Client instances; any other type makes this cast throw
        // ClassCastException.
        final Client client = (Client) getObjectAt(row);

        // The column constants are compile-time int constants, which is what lets them serve as
        // case labels here and in the two methods below.
        return switch (col) {
            case ClientsPerClientInvoiceCategoryTableColumns.CLIENT_NUMBER -> client.getClientNumber();

            case ClientsPerClientInvoiceCategoryTableColumns.CLIENT_NAME -> client.getName();

            case ClientsPerClientInvoiceCategoryTableColumns.CLIENT_ROOM_NUMBER -> {
                // Only residents carry a department room; the room number is read through it.
                if (client instanceof ClientResident) {
                    yield ((ClientResident) client).getDepartmentRoom().getRoomNumber();
                } else {
                    // Clients that are not residents give null, which JTable's default renderer
                    // shows as an empty cell.
                    yield null;
                }
            }

            case ClientsPerClientInvoiceCategoryTableColumns.CLIENT_SEARCH_NAME -> client.getSearchName();

            case ClientsPerClientInvoiceCategoryTableColumns.CLIENT_FIRST_NAME -> client.getFirstName();

            // Shows the raw gender code, not a localized description.
            case ClientsPerClientInvoiceCategoryTableColumns.CLIENT_GENDER_CODE -> client.getGender().getCode();

            case ClientsPerClientInvoiceCategoryTableColumns.CLIENT_EMAIL -> client.getEmail();

            case ClientsPerClientInvoiceCategoryTableColumns.CLIENT_PHONE_NUMBER -> client.getPhoneNumber();

            case ClientsPerClientInvoiceCategoryTableColumns.CLIENT_MOBILE_PHONE_NUMBER ->
                client.getMobilePhoneNumber();

            case ClientsPerClientInvoiceCategoryTableColumns.CLIENT_DATE_ACTIVE -> client.getDateActive();

            case ClientsPerClientInvoiceCategoryTableColumns.CLIENT_DATE_INACTIVE -> client.getDateInactive();

            case ClientsPerClientInvoiceCategoryTableColumns.CLIENT_REMARK -> client.getRemark();

            // Indices outside 0 to 11 yield null.
            default -> null;
        };
    }

    /*
     * (non-Javadoc)
     *
     * @see javax.swing.table.TableModel#getColumnCount()
     */
    @Override
    public int getColumnCount() {
        // Taken from the constants class so it stays equal to the number of defined column
        // indices.
        return ClientsPerClientInvoiceCategoryTableColumns.NUMBER_OF_COLUMNS;
    }

    /*
     * (non-Javadoc)
     *
     * @see javax.swing.table.AbstractTableModel#getColumnName(int)
     */
    @Override
    public String getColumnName(int col) {
        // The bundle field is transient, so it is null after the model has been deserialized; it
        // is reloaded here before any header key is looked up.
        if (res == null) {
            res = ABSResourceBundle.getBundle("ClientCategories_Res");
        }

        // Each header is fetched from the bundle by key on every call; unknown indices get an
        // empty header.
        return switch (col) {
            case ClientsPerClientInvoiceCategoryTableColumns.CLIENT_NUMBER -> res.getString("colCLientNr");
            case ClientsPerClientInvoiceCategoryTableColumns.CLIENT_NAME -> res.getString("colClientName");
            case ClientsPerClientInvoiceCategoryTableColumns.CLIENT_ROOM_NUMBER ->
                res.getString("colClientRoomNr");
            case ClientsPerClientInvoiceCategoryTableColumns.CLIENT_SEARCH_NAME ->
                res.getString("colClientSearchName");
            case ClientsPerClientInvoiceCategoryTableColumns.CLIENT_FIRST_NAME ->
                res.getString("colClientFirstName");
            case ClientsPerClientInvoiceCategoryTableColumns.CLIENT_GENDER_CODE ->
                res.getString("colClientGender");
            case ClientsPerClientInvoiceCategoryTableColumns.CLIENT_EMAIL -> res.getString("colClientEmail");
            case ClientsPerClientInvoiceCategoryTableColumns.CLIENT_PHONE_NUMBER ->
                res.getString("colClientPhoneNumber");
            case ClientsPerClientInvoiceCategoryTableColumns.CLIENT_MOBILE_PHONE_NUMBER ->
                res.getString("colClientMobilePhonenumber");
            case ClientsPerClientInvoiceCategoryTableColumns.CLIENT_DATE_ACTIVE ->
                res.getString("colClientDateActive");
            case ClientsPerClientInvoiceCategoryTableColumns.CLIENT_DATE_INACTIVE ->
                res.getString("colClientDateInactive");
            case ClientsPerClientInvoiceCategoryTableColumns.CLIENT_REMARK -> res.getString("colClientRemark");

            default -> "";
        };
    }

    /*
     * (non-Javadoc)
     *
     * @see javax.swing.table.AbstractTableModel#getColumnClass(int)
     */
    @Override
    public Class<?> getColumnClass(int col) {
        // JTable chooses renderers and sort comparison by these classes: Long for the client
        // number, Date for both activity dates, and String for all other columns and for unknown
        // indices.
        return switch (col) {
            case ClientsPerClientInvoiceCategoryTableColumns.CLIENT_NUMBER -> Long.class;
            case ClientsPerClientInvoiceCategoryTableColumns.CLIENT_NAME -> String.class;
            case ClientsPerClientInvoiceCategoryTableColumns.CLIENT_ROOM_NUMBER -> String.class;
            case ClientsPerClientInvoiceCategoryTableColumns.CLIENT_SEARCH_NAME -> String.class;
            case ClientsPerClientInvoiceCategoryTableColumns.CLIENT_FIRST_NAME -> String.class;
            case ClientsPerClientInvoiceCategoryTableColumns.CLIENT_GENDER_CODE -> String.class;
            case ClientsPerClientInvoiceCategoryTableColumns.CLIENT_EMAIL -> String.class;
            case ClientsPerClientInvoiceCategoryTableColumns.CLIENT_PHONE_NUMBER -> String.class;
            case ClientsPerClientInvoiceCategoryTableColumns.CLIENT_MOBILE_PHONE_NUMBER -> String.class;
            case ClientsPerClientInvoiceCategoryTableColumns.CLIENT_DATE_ACTIVE -> Date.class;
            case ClientsPerClientInvoiceCategoryTableColumns.CLIENT_DATE_INACTIVE -> Date.class;
            case ClientsPerClientInvoiceCategoryTableColumns.CLIENT_REMARK -> String.class;

            default -> String.class;
        };
    }

    /*
     * (non-Javadoc)
     *
     * @see obvatia.swing.table.ABSPOTableModel#updateObject(int, java.lang.Object)
     */
    @Override
    public void updateObject(int row, Object obj) {
    }
}

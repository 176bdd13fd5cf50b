/*
 * Supplies a six-column, read-only view of contact follow-up notes for a Swing table, where each
 * row arrives as an IPOChild and is cast to ContactFollowUpNote. The table calls getColumnName,
 * getColumnClass and getValueAtColumn with the same column index, so the three switches must keep
 * one order: note text, creation time, creator's user name, creator's full name, system user,
 * timestamp. Headers come from the ContactFollowUpNotes_Res bundle.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.IPOChild;
import obvatia.bl.applicationaccess.ContactFollowUpNote;
import obvatia.swing.table.ABSPOActiveChildTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Timestamp;

public class ContactFollowUpNotesTableModel extends ABSPOActiveChildTableModel {

    /**
     * Created together with the model and shared by every getColumnName call on this instance.
     */
    ABSResourceBundle res = ABSResourceBundle.getBundle("ContactFollowUpNotes_Res");

    @Override
    public int getColumnCount() {
        return 6;
    }

    /**
     * A row object that is not a ContactFollowUpNote raises ClassCastException here; an index
     * outside 0 to 5 yields null.
     */
    @Override
    protected Object getValueAtColumn(IPOChild poChild, int col) {
        Object value;
        ContactFollowUpNote contactFollowUpNote = (ContactFollowUpNote)poChild;
        switch (col) {
            case 0:
                value = contactFollowUpNote.getNote();
                break;
            case 1:
                value = contactFollowUpNote.getCreationTimestamp();
                break;
            case 2:
                value = contactFollowUpNote.getCreatedByUserName();
                break;
            case 3:
                value = contactFollowUpNote.getCreatedByUserFullName();
                break;
            case 4:
                value = contactFollowUpNote.getSystemUserName();
                break;
            case 5:
                value = contactFollowUpNote.getTimestamp();
                break;
            default:
                value = null;
        }
        return value;
    }

    /**
     * Returns the localized header for each index and null outside 0 to 5; the bundle keys follow
     * the same order as the values in getValueAtColumn.
     */
    @Override
    public String getColumnName(int col) {
        String name;
        switch (col) {
            case 0:
                name = res.getString("colMessage");
                break;
            case 1:
                name = res.getString("colCreationTimestamp");
                break;
            case 2:
                name = res.getString("colCreatedByUserName");
                break;
            case 3:
                name = res.getString("colCreatedByUserFullName");
                break;
            case 4:
                name = res.getString("colSystemUser");
                break;
            case 5:
                name = res.getString("colTimestamp");
                break;
            default:
                name = null;
        }
        return name;
    }

    /**
     * Columns 1 and 5 report Timestamp so the table can choose renderers and comparators by type;
     * an index outside 0 to 5 falls back to String rather than null.
     */
    @Override
    public Class<?> getColumnClass(int col) {
        Class col_class;
        switch (col) {
            case 0:
                col_class = String.class;
                break;
            case 1:
                col_class = Timestamp.class;
                break;
            case 2:
                col_class = String.class;
                break;
            case 3:
                col_class = String.class;
                break;
            case 4:
                col_class = String.class;
                break;
            case 5:
                col_class = Timestamp.class;
                break;
            default:
                col_class = String.class;
        }
        return col_class;
    }

}

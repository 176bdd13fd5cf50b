/*
 * Lists packing notes for a stack check in a five-column table: customer number, customer search
 * name, note number, production date and remark. Values come from DTOPackingNoteStackCheck rows,
 * and headers from the PackingNoteSelectionTS_Res bundle.
 */
package obvatia.forms.ts;

import obvatia.dto.stackcheck.DTOPackingNoteStackCheck;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSResourceBundle;

import java.sql.Date;

public class PackingNoteSelectionTableModel extends ABSPOTableModel {

    private static final int COLUMN_NUMBER = 0;
    private static final int COLUMN_SEARCHNAME = 1;
    private static final int COLUMN_NOTE = 2;
    private static final int COLUMN_DATE = 3;
    private static final int COLUMN_REMARK = 4;
    private ABSResourceBundle res = ABSResourceBundle.getBundle("PackingNoteSelectionTS_Res");
    /**
     * Holds the row object most recently read by getValueAt. It is overwritten on every cell
     * request, so it reflects the last row read rather than any selection.
     */
    private DTOPackingNoteStackCheck dtoPackingNote;

    public int getColumnCount() {
        return 5;
    }

    /**
     * Indexes outside 0 to 4 produce a null header.
     */
    public String getColumnName(int col) {
        String columnName;
        switch (col) {
            case COLUMN_NUMBER:
                columnName = res.getString("colNumber");
                break;
            case COLUMN_SEARCHNAME:
                columnName = res.getString("colSearchName");
                break;
            case COLUMN_NOTE:
                columnName = res.getString("colNote");
                break;
            case COLUMN_DATE:
                columnName = res.getString("colDate");
                break;
            case COLUMN_REMARK:
                columnName = res.getString("colRemark");
                break;
            default:
                columnName = null;
                break;
        }
        return columnName;
    }

    @Override
    public Class<?> getColumnClass(int col) {
        // Customer and note numbers are Long, the date column is java.sql.Date, and the search
        // name and remark are String.
        Class columnClass;
        switch (col) {
            case COLUMN_NUMBER:
                columnClass = Long.class;
                break;
            case COLUMN_NOTE:
                columnClass = Long.class;
                break;
            case COLUMN_DATE:
                columnClass = Date.class;
                break;
            default:
                columnClass = String.class;
                break;
        }
        return columnClass;
    }

    @Override
    public Object getValueAt(int row, int col) {
        // The cast requires DTOPackingNoteStackCheck row objects.
        dtoPackingNote = (DTOPackingNoteStackCheck) getObjectAt(row);
        Object value;
        switch (col) {
            case COLUMN_NUMBER:
                // The number column holds the customer's number, not the note's; the note number
                // sits in column 2.
                value = dtoPackingNote.getCustomerNumber();
                break;
            case COLUMN_SEARCHNAME:
                value = dtoPackingNote.getCustomerSearchName();
                break;
            case COLUMN_NOTE:
                value = dtoPackingNote.getNoteNumber();
                break;
            case COLUMN_DATE:
                value = dtoPackingNote.getProductionDate();
                break;
            case COLUMN_REMARK:
                value = dtoPackingNote.getPackingNoteRemark();
                break;
            default:
                value = null;
                break;
        }
        return value;
    }
}

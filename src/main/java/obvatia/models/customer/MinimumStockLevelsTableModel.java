/*
 * Presents a filtered, column-remapped view of the shared standard delivery history model. The
 * constructor binds that model and builds a 19-entry column map. rebuildRowMap keeps only the
 * lines that StandardDeliveryLineColorUtils accepts for the dialog, and tableChanged reruns that
 * filter and refreshes the whole view whenever a table event reaches this model. Cell classes are
 * looked up on the source model through both maps, and each row's foreground color comes from its
 * delivery line's status.
 */
package obvatia.models.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.StandardDeliveryLine;
import obvatia.swing.table.ABSTableMap;
import obvatia.swing.table.IABSColoredRowTableModel;
import obvatia.swing.table.IABSDynTableModel;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import javax.swing.event.TableModelEvent;

public class MinimumStockLevelsTableModel extends ABSTableMap implements IABSDynTableModel, IABSColoredRowTableModel {
    public static final int PRODUCT_CODE = 0;
    public static final int PRODUCT_DESC = 1;
    public static final int SIZE_CODE = 2;
    public static final int SIZE_DESC = 3;
    public static final int FM_CODE = 4;
    public static final int FM_DESC = 5;
    public static final int HOLIDAY_USAGE = 6;
    public static final int ORDERING_METHOD = 7;
    /**
     * COUNT_DAY_START is the first of seven consecutive count columns, so view columns 8 to 14
     * hold them and SYSUSER follows at 15.
     */
    public static final int COUNT_DAY_START = 8;
    public static final int SYSUSER = 15;
    public static final int TIMESTAMP = 16;
    public static final int COUNT_SEQUENCE = 17;
    public static final int WEBUSER = 18;

    /** Holds value of property dialogInfo. */
    private DTODialogInfo dialogInfo;

    public MinimumStockLevelsTableModel(DTODialogInfo dialogInfo) {
        this.dialogInfo = dialogInfo;
        setModel(StandardDeliveryHistoryTableModel.getInstance(dialogInfo));
        // Sized to WEBUSER + 1; each entry holds the source-model column shown at that view index.
        columnMap = new int[19];
        // map the columns of this view to the columns of the standard delivery history model
        columnMap[PRODUCT_CODE] = 0;
        columnMap[PRODUCT_DESC] = 1;
        columnMap[SIZE_CODE] = 2;
        columnMap[SIZE_DESC] = 3;
        columnMap[FM_CODE] = 4;
        columnMap[FM_DESC] = 5;
        // Holiday usage and ordering method are swapped relative to the source order: view column
        // 6 reads source column 7, and view column 7 reads source column 6.
        columnMap[HOLIDAY_USAGE] = 7;
        columnMap[ORDERING_METHOD] = 6;
        // one count column per day of the week
        for (int i = 0; i < 7; i++) {
            // View column 8 reads source column 27 and view column 14 reads source column 33.
            columnMap[i + COUNT_DAY_START] = 27 + i;
        }
        columnMap[SYSUSER] = 16;
        columnMap[TIMESTAMP] = 17;
        columnMap[COUNT_SEQUENCE] = 34;
        columnMap[WEBUSER] = 51;
    }

    @Override
    public void tableChanged(TableModelEvent e) {
        // The row map must be rebuilt before the event is fired, since listeners read rows through
        // it.
        rebuildRowMap();
        // A bare event on this model signals that all data may have changed, because view rows no
        // longer line up one to one with source rows.
        fireTableChanged(new TableModelEvent(this));
    }

    @Override
    protected void rebuildRowMap() {
        // Replaced rather than cleared; an empty or null source leaves it empty, never null.
        rowMap = new ArrayList<Integer>();
        List<StandardDeliveryLine> allSDLs = getActualModel().getDataArray();
        if ((allSDLs == null) || allSDLs.isEmpty()) {
            return;
        }
        // Rows appear in the order the filter returns them; each entry is the line's index in the
        // source model, found by its ID.
        List<StandardDeliveryLine> validSDLs = StandardDeliveryLineColorUtils.getValidSDLsForPLPDs(dialogInfo, allSDLs);
        validSDLs.forEach(sdl -> rowMap.add(getActualModel().getIndexOf(sdl.getID())));
    }

    @Override
    public Class getCellClass(int row, int col) {
        // The row must be below rowMap.size(), otherwise the list lookup throws
        // IndexOutOfBoundsException.
        int originalRow = rowMap.get(row);
        // The source model must implement IABSDynTableModel or this cast throws
        // ClassCastException.
        IABSDynTableModel dynTableModel = ((IABSDynTableModel) model);
        return dynTableModel.getCellClass(originalRow, columnMap[col]);
    }

    @Override
    public Color getForegroundColorForRow(int modelRow) {
        // Negative row indexes and rows without a delivery line both yield null instead of a
        // color.
        if (modelRow < 0) {
            return null;
        }
        StandardDeliveryLine sdl = (StandardDeliveryLine) getObjectAt(modelRow);
        if (sdl == null) {
            return null;
        }
        // The status string is computed first and then mapped to a color, so both lookups stay in
        // StandardDeliveryLineColorUtils.
        String sdlStatus = StandardDeliveryLineColorUtils.getSDLStatus(sdl);
        return StandardDeliveryLineColorUtils.getColorByStatus(sdlStatus);
    }
}

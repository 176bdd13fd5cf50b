/*
 * Shows the PO splitting criteria of a stock room in a grid, and lets the user add or delete them.
 * Rows arrive only through populate, which hands a list to the inner table model: getCollection
 * returns null and actionRefreshGrid does nothing. Adding opens an AvailablePOSplittingCriteria
 * dialog that is given the item type this panel holds. Deleting removes the selected
 * POSplitCriterionStockroom through the garment manager and marks the parent form as changed.
 * refreshButtonsAddDelete lets the parent switch add and delete on or off together.
 */
package obvatia.forms.garment;

import obvatia.bl.IPOChild;
import obvatia.bl.garment.POSplitCriterionStockroom;
import obvatia.bl.garment.StockRoom;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSPrintGridHeaderRow;
import obvatia.swing.ABSSettings;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.swing.table.StringCellEditor;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class POSplittingCriteriaTable extends JABSTablePanel {

    /**
     * The bundle is transient, so it is null after default deserialization; getColumnName in the
     * inner model reloads it when it finds it null.
     */
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("StockRoom_Res");

    /**
     * This item type is passed to each add dialog. It starts at 2 and is overwritten by the
     * constructor argument.
     */
    long itemType = 2L;

    public POSplittingCriteriaTable(JABSPresentationObject parentDataEntryForm, long itemType) {
        // The parent form supplies the dialog info and the access level, so the panel and the
        // dialogs it opens run under the same context as the parent.
        super(parentDataEntryForm.getDialogInfo(), false, 101);
        this.setTitle(res.getString("titlePOSplittingCriteria"));
        this.setAccessLevel(parentDataEntryForm.getAccessLevel());
        // Deletion goes to the database and is carried out by deleteRecord below.
        this.setDelFromDatabase(true);
        this.setParentPresentationObject(parentDataEntryForm);

        this.itemType = itemType;
    }

    /**
     * Add and delete share one flag, so the caller turns both on or off in a single call.
     */
    public void refreshButtonsAddDelete(boolean useSplittingCriteria) {

        btnAdd.setEnabled(useSplittingCriteria);
        btnDelete.setEnabled(useSplittingCriteria);
    }

    @Override
    protected DataEntryFormIC createDataEntryDialog() throws Exception {
        // The dialog gets this panel as its owner and the item type current when add is pressed,
        // whether that came from the constructor or from setItemType.
        AvailablePOSplittingCriteria dlg = new AvailablePOSplittingCriteria(getDialogInfo(), getAccessLevel(), this);
        dlg.setItemType(itemType);
        return dlg;
    }

    @Override
    public void deleteRecord(long id) throws Exception {
        // The id argument is not used. The key deleted is that of the currently selected row, so a
        // row must be selected when this runs.
        long idPO = ((POSplitCriterionStockroom) getSelectedObject()).getPoSplitCriterionStockroom_ID();
        ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).genericDelete(idPO, POSplitCriterionStockroom.class);
        // Flags the parent form so it knows its stored data has changed.
        getParentPresentationObject().setSomethingChanged(true);
    }

    @Override
    protected IABSTableModel initTableModel() {
        return new POSplittingCriteriaTableModel();
    }

    @Override
    protected TableColumnModel initTableColumnModel() {
        TableColumnModel tcm = new DefaultTableColumnModel();
        // Only model columns 0 and 1 (criterion code at 75 px, description at 200 px) get view
        // columns; the user and timestamp columns stay in the model but are not displayed.
        tcm.addColumn(new TableColumn(0, 75));
        tcm.addColumn(new TableColumn(1, 200));

        return tcm;
    }

    @Override
    public Collection getCollection(SelectionCriteria conditions) throws Exception {
        return null;
    }

    @Override
    public void actionRefreshGrid() {
    }

    /**
     * Replaces the grid's rows with the given list. The cast holds because initTableModel creates
     * an ABSPOChildTableModel subclass.
     */
    public void populate(List data) {
        ABSPOChildTableModel poChildTM = (ABSPOChildTableModel) tableModel;
        poChildTM.populate(data);
    }

    @Override
    public ArrayList getHeaderForPrint() {
        ArrayList header = new ArrayList();
        // Printing requires the parent object to be a StockRoom; its code and name form the single
        // header row, under the Stockroom label.
        StockRoom obj = (StockRoom) getParentObject();

        header.add(new ABSPrintGridHeaderRow(res.getString("Stockroom"), obj.getCode(), obj.getName()));
        return header;
    }

    @Override
    protected void configureTable() {
        table.setCellEditor(2, StringCellEditor.createStringCellEditor(15));
    }

    /**
     * Maps each POSplitCriterionStockroom to four columns: criterion code, localized description,
     * user name and timestamp. The switches give null for any column index outside 0 to 3.
     */
    public class POSplittingCriteriaTableModel extends ABSPOChildTableModel {

        @Override
        public int getColumnCount() {
            return 4;
        }

        @Override
        public String getColumnName(int col) {
            if (res == null) {
                res = ABSResourceBundle.getBundle("StockRoom_Res");
            }
            String string = null;

            switch (col) {
                case 0:
                    string = res.getString("Criterion");
                    break;
                case 1:
                    string = res.getString("Description");
                    break;
                case 2:
                    string = res.getString("System_User");
                    break;
                case 3:
                    string = res.getString("Timestamp");
                    break;
            }
            return string;
        }

        @Override
        public Class getColumnClass(int col) {
            Class columnClass = null;

            switch (col) {
                case 0:
                    columnClass = String.class;
                    break;
                case 1:
                    columnClass = String.class;
                    break;
                case 2:
                    columnClass = String.class;
                    break;
                case 3:
                    columnClass = Timestamp.class;
                    break;
            }

            return columnClass;
        }

        @Override
        protected Object getValueAtColumn(IPOChild poChild, int col) {
            POSplitCriterionStockroom psc = (POSplitCriterionStockroom) poChild;
            Object value = null;

            switch (col) {
                case 0:
                    // Both the code and the description come from the criterion type. The
                    // description is resolved in the current UI language.
                    value = psc.getPoSplitCriterionType().getCode();
                    break;
                case 1:
                    value = psc.getPoSplitCriterionType().getDescription(ABSSettings.getCurrentLanguage());
                    break;
                case 2:
                    // Turns the stored system user id into a name, making one app server call each
                    // time this cell is read.
                    value = ProxyAppServer.getInstance().getSysUserName(psc.getSystemUserID());
                    break;
                case 3:
                    value = psc.getTimestamp();
                    break;

            }
            return value;
        }

    }

    /**
     * Changes the type only for dialogs created afterwards; a dialog already open keeps the value
     * it was given.
     */
    public void setItemType(long itemType) {
        this.itemType = itemType;
    }

    public long getItemType() {
        return this.itemType;
    }
}

/*
 * Table on the weighing screen that reuses the six-column WeighingTicketForContainerTableModel
 * while reading its rows as PackingNote objects. After each model change it sums the calculated
 * weights into an external display field. It reports the first row's customer, adds a note and
 * selects it, finds notes by number, and offers a Delete action. Row selection changes trigger the
 * parent screen's button update.
 */
package obvatia.ts.containerscan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.delivery.PackingNote;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSRealRedisplayField;
import obvatia.swing.table.IABSTableModel;
import obvatia.ts.ActionTS;
import obvatia.ts.NumberCellRendererTS;
import obvatia.ts.ScreenTableTS;
import obvatia.ts.TSSettings;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.text.NumberFormat;
import java.util.Iterator;
import java.util.List;

import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class WeighingTicketTable extends ScreenTableTS {
    private static final Logger logger = LogManager.getLogger();
    private ABSResourceBundle res = ABSResourceBundle.getBundle("TSAppContinuousSoilWeighing_Res");
    /**
     * Must be set through setTxtCalculatedWeight before the model fires a change, because
     * tableChanged writes to it without a null check.
     */
    private JABSRealRedisplayField txtCalculatedWeight;
    private NumberFormat doubleFormat;
    private int numberofDigits;
    private ScreenContinuousWeighingScan parentScreen;
    private RemoveAction removeAction;
     
    public WeighingTicketTable(DTODialogInfo dialogInfo, ScreenContinuousWeighingScan parentScreen) {
        super(dialogInfo);
        
        this.parentScreen = parentScreen;
        
        this.configureColumn(0, true, false);
        this.configureColumn(1, true, false);
        this.configureColumn(2, true, false);
        this.configureColumn(3, true, false);
        this.configureColumn(4, false, false);
        this.configureColumn(5, false, false);

        table.getTableHeader().setFont(TSSettings.TABLE_HEADER_FONT);
        numberofDigits = ProxyAppServer.getInstance().getIntegerSettingValue("WEIGHTDECIMALSMANUALINPUT");
        doubleFormat = NumberFormat.getInstance();
        doubleFormat.setMinimumFractionDigits(numberofDigits);
        doubleFormat.setMaximumFractionDigits(numberofDigits);
        table.setDefaultRenderer(Double.class, new NumberCellRendererTS(doubleFormat));
        
        // Created last; the inner action reads the outer res field, which is already set because
        // field initializers run before the constructor body.
        removeAction = new RemoveAction(getDialogInfo());
    }
    
    @Override
    protected IABSTableModel createTableModel() {
        return new WeighingTicketForContainerTableModel();
    }

    @Override
    protected TableColumnModel createTableColumnModel() {
        TableColumnModel tcm = new DefaultTableColumnModel();
        tcm.addColumn(new TableColumn(0, 220));
        tcm.addColumn(new TableColumn(1, 150));
        tcm.addColumn(new TableColumn(2, 200));
        tcm.addColumn(new TableColumn(3, 200));
        tcm.addColumn(new TableColumn(4, 200));
        tcm.addColumn(new TableColumn(5, 150));

        return tcm;
    }
    
    public void setTxtCalculatedWeight(JABSRealRedisplayField txtCalculatedWeight) {
        this.txtCalculatedWeight = txtCalculatedWeight;
        // Uses the same digit count as the table's Double renderer, so the total and the cells
        // show matching precision.
        this.txtCalculatedWeight.setFractionDigits(numberofDigits);
    }

    public JABSRealRedisplayField getTxtCalculatedWeight() {
        return txtCalculatedWeight;
    }

    @Override
    public void tableChanged(TableModelEvent e) {
        super.tableChanged(e);

        // Rows with ID -1 are left out of the sum: notes of 100.0 and 250.5, plus one with ID -1
        // and weight 40.0, give 350.5.
        double calculatedWeight = 0d;

        List lines = tableModel.getDataArray();
        if (lines != null && !lines.isEmpty()) {
            Iterator it = lines.iterator();
            while (it.hasNext()) {
                PackingNote pn = (PackingNote) it.next();
                if (pn.getID() != -1)
                    calculatedWeight += pn.getTotalCalculatedWeight();
            }
        }
        txtCalculatedWeight.setValue(calculatedWeight);
    }

    public long getPackingNoteCustomer() {
        // Only row 0 is consulted; an empty table yields -1.
        long customerID = -1;
        if (tableModel.getRowCount() > 0) {
            PackingNote pn = (PackingNote) tableModel.getObjectAt(0);
            customerID = pn.getCustomer().getID();
        }
        return customerID;
    }

    public void addPackingNote(PackingNote note) {
        try {
            tableModel.addObject(note);
            // The model index is used directly as the view selection, and any failure while adding
            // or selecting is only logged.
            int row = ((WeighingTicketForContainerTableModel) tableModel).
                getIndexOf(note);
            table.setRowSelectionInterval(row, row);
        } catch (Exception e) {
            logger.error("", e);
        }
    }

    public boolean containsNote(String idCode) {
        if (idCode == null) {
            return false;
        }
        List list = tableModel.getDataArray();
        if (list != null && !list.isEmpty()) {
            // Parsed only when rows exist, so an empty table returns false even for a non-numeric
            // code; otherwise a non-numeric code throws NumberFormatException to the caller.
            long noteID = Long.parseLong(idCode);
            for (int i = 0; i < list.size(); i++) {
                PackingNote note = (PackingNote) list.get(i);
                if (note.getNoteNumber() == noteID) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }

    @Override
    protected void actionRowSelectionChange() {
        if (parentScreen != null) 
            parentScreen.updateButtons();
    }

    public boolean hasSelectedRow() {
        return selectedRow > -1 && selectedRow < tableModel.getRowCount();
    }

    @Override
    protected Object createNewLine() {
        return null;
    }

    @Override
    protected void deleteRecord(long id) throws Exception {
    }

    @Override
    protected void saveCurrentRecord() throws Exception {
    }

    public ActionTS getRemoveAction() {
        return removeAction;
    }
    
    protected class RemoveAction extends ActionTS {

        RemoveAction(DTODialogInfo dialogInfo) {
            // Labelled from the bundle, bound to the Delete key and shown with the delete icon.
            super(dialogInfo, res.getString("button.delete"), KeyEvent.VK_DELETE, "/obvatia/ts/icons/Delete.gif");
        }

        @Override
         public void actionPerformed(ActionEvent e) {
            // selectedRow already holds a model index (ScreenTableTS.valueChanged converts it).
            int row = selectedRow;            
            try {
                // An ID of -1 skips deleteRecord, which is empty here anyway; the row is removed
                // from the model either way. The selection then stays at the same index or moves
                // to the new last row: deleting row 2 of 3 selects row 1, and deleting the only
                // row selects nothing.
                long id = tableModel.getRowID(row);
                if (id != -1)
                    deleteRecord(id);
                tableModel.removeRow(row);
                if (row >= tableModel.getRowCount())
                    row = tableModel.getRowCount() - 1;
                if (row >= 0)
                    table.setRowSelectionInterval(row, row);
                setColumnSelection();
            } catch (ServerArchipelException sae) {
                ExceptionHandler.handleWithDialog(sae, "");
            } catch (Exception ex) {
                    ExceptionHandler.handleWithDialog(ex, ex.getMessage());
            }
        }
    }
}

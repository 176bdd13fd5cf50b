/*
 * Shows the delivery-amount detail records of one StandardDeliveryLine for the day held in
 * JStandardDeliveryHistory.dayNumber, and edits them through an inner data-entry dialog.
 * getCollection loads the rows from the server, filtered by parent line ID and day. The inner
 * dialog's save removes a row whose instructions text is empty, and it can disable the panel's add
 * and duplicate buttons. Deleted or emptied rows are never deleted here; they are gathered in
 * toBeRemoved, which callers read through getToBeRemoved. A delete or a successful save sets the
 * shared static flag JStandardDeliveryInstructions.isChanged to true.
 */
package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.StandardDeliveryAmntDetails;
import obvatia.bl.customer.StandardDeliveryLine;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class StandardDeliveryAmntDetailsTable extends JABSTablePanel {
    private ABSResourceBundle res = ABSResourceBundle.getBundle("StandardDeliveryAmntDetails_Res");

    private StandardDeliveryLine parent;

    /**
     * Collects the row objects removed from the table, both by delete and by the dialog's
     * empty-instructions rule; nothing in this class clears it.
     */
    private ArrayList toBeRemoved = new ArrayList();

    public StandardDeliveryAmntDetailsTable(DTODialogInfo di, StandardDeliveryLine sdl) {
        super(di, true, 5 * 3);
        setTitle(res.getString("titleDeliveryInstructions"));
        this.parent = sdl;

        populate();
    }

    protected DataEntryFormIC createDataEntryDialog() throws Exception {
        // Refreshed from getParentObject before the dialog is built, because the inner dialog's
        // createPresentationObject passes this field to JStandardDeliveryInstructions.
        parent = (StandardDeliveryLine) getParentObject();
        getParentFrame().setAlwaysOnTop(false);

        StandardDeliveryInstructionsDialog sdiDlg = new StandardDeliveryInstructionsDialog(getDialogInfo(), getAccessLevel(), this.tableModel, this) {
            @Override
            protected void updatePresentationObject(int modelIndex) throws Exception {
                // Selects the matching view row before the base load, so the table selection
                // follows dialog navigation; getSelectedStandardDeliveryLineDetails and
                // saveCurrentRecord both read that selection.
                int viewRow = table.convertModelRowToViewRow(modelIndex);
                table.setRowSelectionInterval(viewRow, viewRow);
                super.updatePresentationObject(modelIndex);
            }
        };
        return sdiDlg;
    }

    protected IABSTableModel initTableModel() {
        return new StandardDeliveryAmntDetailsTableModel();
    }

    protected TableColumnModel initTableColumnModel() {
        TableColumnModel tcm = new DefaultTableColumnModel();

        // Model indices 0 to 4 match the model's columns: item number, quantity, instructions,
        // user name and timestamp.
        tcm.addColumn(new TableColumn(0, 75));
        tcm.addColumn(new TableColumn(1, 75));
        tcm.addColumn(new TableColumn(2, 300));
        tcm.addColumn(new TableColumn(3, 80));
        tcm.addColumn(new TableColumn(4, 80));

        return tcm;
    }

    public Collection<StandardDeliveryAmntDetails> getCollection(SelectionCriteria selectionCriteria) throws Exception {
        if (getParentObject() != null) {
            SelectionCriteria conditions = new SelectionCriteria();

            // Both conditions are ANDed; the selectionCriteria argument is not used. Because the
            // day comes from a static field, the result depends on whatever day
            // JStandardDeliveryHistory holds at call time.
            conditions.addCondition("STANDARDDELIVERYLINE_ID", SelectionCriteria.EQUAL, getParentObject().getID(), SelectionCriteria.AND);
            conditions.addCondition("DAY_ID", SelectionCriteria.EQUAL, JStandardDeliveryHistory.dayNumber, SelectionCriteria.AND);


            return ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).genericGetAll(conditions, StandardDeliveryAmntDetails.class);
        }

        // With no parent, an empty StandardDeliveryLine is installed, so a later call takes the
        // query branch with that object's ID.
        setParentObject(new StandardDeliveryLine());
        return new ArrayList();
    }

    protected boolean actionsBeforeDelete(Object obj) throws Exception {
        // The object is queued and the change flag set before the base check runs, whatever that
        // check returns.
        toBeRemoved.add(obj);
        JStandardDeliveryInstructions.isChanged = true;
        return super.actionsBeforeDelete(obj);
    }

    /**
     * Does nothing with the id; removals exist only as entries in toBeRemoved.
     */
    public void deleteRecord(long id) throws Exception {
    }

    /**
     * Returns the live list, so callers see later additions.
     */
    public ArrayList getToBeRemoved() {
        return toBeRemoved;
    }

    /**
     * Edits one detail row over the panel's own table model; its JStandardDeliveryInstructions
     * presentation gets that model and this panel so that it can reach the table.
     */
    private class StandardDeliveryInstructionsDialog extends JDataEntryDialog {
        private JABSTablePanel parentPanel;

        public StandardDeliveryInstructionsDialog(DTODialogInfo di, int accessLevel, IABSTableModel myModel, JABSTablePanel parentPanel) throws Exception {
            super(di, accessLevel, myModel, true);
            this.setTitleForm(StandardDeliveryAmntDetailsTable.this.res.getString("titleStandardDeliveryInstructions"));
            // Starts on the selected row's object, or on a new empty details object when no row is
            // selected.
            absPresentationObject.setCurrentObject(getSelectedStandardDeliveryLineDetails());
            this.parentPanel = parentPanel;

            this.btnExit.addActionListener(e -> actionClose());

            ((JStandardDeliveryInstructions) absPresentationObject).setMyModel(myModel);
            ((JStandardDeliveryInstructions) absPresentationObject).setMyTable((StandardDeliveryAmntDetailsTable) parentPanel);

        }

        @Override
        public boolean actionClose() {
            setVisible(false);
            return super.actionClose();
        }

        @Override
        protected JABSPresentationObject createPresentationObject() {
            return new JStandardDeliveryInstructions(getDialogInfo(), parent);
        }

        @Override
        protected void processWindowEvent(WindowEvent evt) {
            // Closing the window only hides it, and super is not called, so no window event
            // reaches the base handler.
            if (evt.getID() == WindowEvent.WINDOW_CLOSING) {
                setVisible(false);
            }
        }


        public boolean saveCurrentRecord() {
            boolean saved = super.saveCurrentRecord();

            // Example: with three rows and view row 2 selected, that row's model object is queued
            // in toBeRemoved, removed from the model, and the selection moves to row 0.
            if (((JStandardDeliveryInstructions) absPresentationObject).txtDeliveryInstructions.getText().isEmpty()) {
                int vrow = this.table.getSelectedRow();
                if (vrow >= 0) {//record selected?
                    int row = this.table.convertViewRowToModelRow(vrow);
                    toBeRemoved.add(this.tableModel.getObjectAt(row));
                    this.tableModel.removeRow(row);
                    this.table.setRowSelectionInterval(0, 0);
                }
            }

            // The save result and the validation flag are checked only after the base save and
            // the removal above have already run.
            if (!saved || !((JStandardDeliveryInstructions) absPresentationObject).isValidated) {
                return false;
            }

            // When the presentation reports enableAdd false, both buttons are disabled; nothing in
            // this dialog enables them again.
            if (!((JStandardDeliveryInstructions) absPresentationObject).enableAdd) {
                ((StandardDeliveryAmntDetailsTable) parentPanel).disableAddButton();
                ((StandardDeliveryAmntDetailsTable) parentPanel).disableDuplicateButton();
            }

            // StandardDeliveryHistoryDialog.updateDlvInstruction resets this shared flag after a
            // history save.
            JStandardDeliveryInstructions.isChanged = true;
            return true;
        }
    }

    public StandardDeliveryAmntDetails getSelectedStandardDeliveryLineDetails() {
        int vrow = this.table.getSelectedRow();
        StandardDeliveryAmntDetails sd;

        // Maps the view row to the model row so that sorting does not pick the wrong object.
        if (vrow >= 0) {//record selected?
            int row = this.table.convertViewRowToModelRow(vrow);
            sd = new StandardDeliveryAmntDetails();
            sd = (StandardDeliveryAmntDetails) this.tableModel.getObjectAt(row);
            return sd;
        }
        return new StandardDeliveryAmntDetails();
    }

    /**
     * Public so that the inner dialog, through parentPanel, can toggle the buttons.
     */
    public void enableAddButton() {
        btnAdd.setEnabled(true);
    }

    public void disableAddButton() {
        btnAdd.setEnabled(false);
    }

    public void enableDuplicateButton() {
        btnDuplicate.setEnabled(true);
    }

    public void disableDuplicateButton() {
        btnDuplicate.setEnabled(false);
    }

}

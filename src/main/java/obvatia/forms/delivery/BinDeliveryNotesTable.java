/*
 * Lists the bin delivery notes that belong to one bulk packing note and edits them in a data-entry
 * dialog. The bulk note arrives through populate(PackingNote) or setBulkNote; until then
 * getCollection returns an empty list and refreshToolbar keeps Add disabled. Adding asks the
 * delivery manager to create a bin note, sets the bulk note to the in-progress status loaded in
 * the constructor, appends the row and opens it through the Modify button. Printing a row whose
 * status code is "20" first checks weights and processes the note, then marks it printed and
 * prints it. Selecting a row enables Delete and relabels Print from that row's status.
 * initTableColumnModel reads the containerRecording and recordWeight flags that initTableModel
 * sets, so the model has to be built first.
 */
package obvatia.forms.delivery;

import obvatia.bl.ABSModules;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.delivery.PackingNote;
import obvatia.bl.delivery.PackingNoteVO;
import obvatia.bl.delivery.Status;
import obvatia.bl.plant.PlantDepartment;
import obvatia.dto.delivery.DTOPackingNote;
import obvatia.dto.delivery.DTOPackingNoteAssembler;
import obvatia.exceptions.ServerArchipelException;
import obvatia.models.delivery.PackingDeliveryNotesTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.IABSTableModel;
import obvatia.swing.table.TableModelConstraintException;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.text.NumberFormat;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Registers itself on its own table's selection model, so valueChanged runs on every selection
 * change and also when called directly after printing.
 */
public class BinDeliveryNotesTable extends JABSTablePanel implements ListSelectionListener {

    /**
     * Transient, so this is null after deserialization; it supplies button texts, titles and
     * messages.
     */
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("BulkDeliveryNote_Res");
    /**
     * Supplies the header text used to find the invoice-appendix column; populate reloads it when
     * it is null.
     */
    private transient ABSResourceBundle maintainRes = ABSResourceBundle.getBundle("MaintainDeliveryNotes_Res");
    /**
     * Fraction digits for weight cells, read once in the constructor; with 2, a value of 12.5
     * shows as 12.50 in a locale that uses a period.
     */
    int noOfDecimals;
    /**
     * Null until populate(PackingNote) or setBulkNote runs; addAction dereferences it, and
     * refreshToolbar keeps Add disabled while it is null.
     */
    PackingNote bulkNote;
    /**
     * Both stay null if their lookup fails, because the error is only reported in a dialog;
     * valueChanged compares against statusInProgress's code.
     */
    Status statusInProgress, statusPrinted;
    /**
     * Set in initTableModel and read when the column model is built and when printing checks
     * weights.
     */
    boolean containerRecording, recordWeight;

    public BinDeliveryNotesTable(JABSPresentationObject parentDataEntryForm) {
        super(parentDataEntryForm.getDialogInfo(), false, 103);

        setAccessLevel(parentDataEntryForm.getAccessLevel());
        setParentPresentationObject(parentDataEntryForm);

        btnDelete.setText(res.getString("btnDelete_Text"));

        btnPrint.setText(res.getString("btnPrint_Text"));
        btnPrint.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/printinvoice.gif"));
        if (ABSSettings.isShowToolbarText()) {
            btnDelete.setABSText();
            btnPrint.setABSText();
        }
        btnPrint.revalidate();

        noOfDecimals = ProxyAppServer.getInstance().getIntegerSettingValue("WEIGHTDECIMALSMANUALINPUT");
        try {
            // Loads the "PN" status with code "20"; actionPrint and valueChanged compare row
            // status codes against this same code.
            statusInProgress = (Status) ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).getStatus(
                    "PN",
                    "20");
        } catch (ServerArchipelException e) {
            ExceptionHandler.handleWithDialog(e, res.getString("msgError_getting_status"));
        }

        try {
            statusPrinted = (Status) ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).getStatus(
                    "PN",
                    "30");
        } catch (ServerArchipelException e) {
            ExceptionHandler.handleWithDialog(e, res.getString("msgError_getting_status"));
        }

        // Registered after the base constructor has created the table, so selection changes reach
        // valueChanged.
        table.getSelectionModel().addListSelectionListener(this);

        setTitle(res.getString("titleBin_Notes"));
        getFormName();
    }

    @Override
    public void closeComports() {
        // The dialog exists only after it has first been opened, so both port calls do nothing
        // before then.
        if (dataEntryDialog != null) {
            dataEntryDialog.closeComports();
        }
    }

    @Override
    public void openComports() throws Exception {
        if (dataEntryDialog != null) {
            dataEntryDialog.openComports();
        }
    }

    @Override
    protected DataEntryFormIC createDataEntryDialog() throws Exception {
        // Opens the dialog with access level 1 and hands it the panel's own table model.
        return new BinDeliveryNoteDialog(getDialogInfo(), 1,
                tableModel);
    }

    @Override
    public void deleteRecord(long id) throws Exception {
        // Deleting a row cancels the bin packing note on the server rather than removing it.
        ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).cancelBinPackingNote(id);
    }

    @Override
    protected IABSTableModel initTableModel() {

        boolean containerModule = false;
        boolean containerRecordingActive = false;
        containerModule = ProxyAppServer.getInstance().hasModule(ABSModules.KNT);

        containerRecordingActive = ProxyAppServer.getInstance().getBooleanSettingValue("CONTAINERRECORDINGACTIVE");

        // Container columns appear only when the KNT module is present, the
        // CONTAINERRECORDINGACTIVE setting is on and the workstation allows container scanning;
        // all three must hold.
        containerRecording = containerModule && containerRecordingActive && ABSSettings.getWorkstationSettings().isAllowScanContainers();

        recordWeight = ABSSettings.getWorkstationSettings().isDelNoteRecordWeight();

        return new PackingDeliveryNotesTableModel(getDialogInfo());
    }

    @Override
    protected TableColumnModel initTableColumnModel() {
        // Column order depends on the flags. With both flags false only model columns 1 and 4
        // show; with both true the order is 1, 38, 19, 9, 22, 4. Column 9 shows when either flag
        // is set.
        TableColumnModel tcm = new DefaultTableColumnModel();
        tcm.addColumn(new TableColumn(1, 80));
        if (containerRecording) {
            tcm.addColumn(new TableColumn(38, 100));
        }
        if (recordWeight) {
            tcm.addColumn(new TableColumn(19, 100));
        }
        if (containerRecording || recordWeight) {
            tcm.addColumn(new TableColumn(9, 100));
        }
        if (recordWeight) {
            tcm.addColumn(new TableColumn(22, 100));
        }
        tcm.addColumn(new TableColumn(4, 100));
        return tcm;
    }

    @Override
    protected void configureTable() {
        // Model column 22 gets the weight renderer; that column is added only when recordWeight is
        // set.
        table.setCellRenderer(22, new MyCellRenderer());
    }

    @Override
    public Collection getCollection(SelectionCriteria sc) throws Exception {
        // Without a bulk note the table stays empty and no server call is made.
        if (bulkNote == null) {
            return Collections.EMPTY_LIST;
        }
        // The criteria built in populate(PackingNote) restrict the result to notes of the current
        // bulk note.
        return ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).getAllPackingDeliveryNotes(sc, true);
    }
    
    protected TableColumn tc;
    /**
     * Matches the given text against each data-model column's header value by exact string
     * equality.
     */
    protected TableColumn getTableColumn(String strHeaderColumn) {
        TableColumn tableColumn = null;
        TableColumn dataModelColumns[] = table.getDataModelColumns();
        for (int i = 0; i < dataModelColumns.length; i++) {
            tableColumn = dataModelColumns[i];
            String strValue = tableColumn.getHeaderValue().toString();
            if (strValue.equals(strHeaderColumn)) {
                return tableColumn;
            }
        }
        return tableColumn;
    }
    @Override
    public void populate(SelectionCriteria sc) {
        // Restores the transient bundle if deserialization left it null.
        if (maintainRes == null) {
            maintainRes = ABSResourceBundle.getBundle("MaintainDeliveryNotes_Res");
        }
        // Hide the invoice appendix column
        tc = getTableColumn(maintainRes.getString("showOnInvoiceAppendix"));
        if (tc != null) {
            tableColumnModel.removeColumn(tc);
            tc.setModelIndex(-1);
        }
        super.populate(sc);
    }

    public void populate(PackingNote bulkNote) {
        this.bulkNote = bulkNote;

        SelectionCriteria sc = new SelectionCriteria();
        // Three AND-ed conditions: origin 7, status code not "40", and the bulk packing note equal
        // to this bulk note's ID.
        sc.addCondition("origin", SelectionCriteria.EQUAL, Integer.valueOf(7), SelectionCriteria.AND);
        sc.addCondition("statuscode", SelectionCriteria.NOEQUAL, "40", SelectionCriteria.AND);
        sc.addCondition("bulkpackingnote", SelectionCriteria.EQUAL, Long.valueOf(bulkNote.getID()), SelectionCriteria.AND);

        populate(sc);
    }

    /**
     * Renders weight cells right-aligned with exactly noOfDecimals fraction digits.
     */
    private class MyCellRenderer extends DefaultTableCellRenderer {

        @Override
        public Component getTableCellRendererComponent(JTable table,
                Object value,
                boolean isSelected,
                boolean hasFocus,
                int row,
                int col) {

            Component comp;

            this.setHorizontalAlignment(JLabel.RIGHT);

            // Null shows as an empty cell with no tooltip.
            if (value == null) {
                comp = super.getTableCellRendererComponent(table, "", isSelected, hasFocus, row, col);
                super.setToolTipText(null);
            } else {
                // Non-null values are cast to Double, so this column must hold Double values.
                Double amount = (Double) value;
                // A fresh NumberFormat in the default locale for each cell; setting both minimum
                // and maximum digits fixes the digit count, e.g. with 3 digits, 2.5 becomes 2.500
                // and 1.23456 becomes 1.235.
                NumberFormat numberFormat = NumberFormat.getInstance();
                numberFormat.setMaximumFractionDigits(noOfDecimals);
                numberFormat.setMinimumFractionDigits(noOfDecimals);
                comp = super.getTableCellRendererComponent(table, numberFormat.format(amount.doubleValue()), isSelected, hasFocus, row, col);
            }
            return comp;
        }
    }

    /**
     * Edits one bin note through a JDeliveryNote subclass that starts on the bin-specific second
     * screen, and tracks the note's in-process flag for this workstation.
     */
    public class BinDeliveryNoteDialog extends JDataEntryDialog {

        JDeliveryNote presentation;
        List plantDepartments;
        private transient ABSResourceBundle res;

        public BinDeliveryNoteDialog(
                DTODialogInfo dialogInfo,
                int accessLevel,
                IABSTableModel myModel) throws Exception {
            super(dialogInfo, accessLevel, myModel, true);
            // res is assigned inside createPresentationObject, so this read relies on the base
            // constructor having called that method.
            this.setTitleForm(res.getString("Bin_Delivery_Note"));
        }

        @Override
        protected void restoreFocus() {
            this.requestFocus();
            // Besides taking window focus, moves the cursor to the bin-note input fields.
            presentation.setFocusFieldsForBulk();
        }

        @Override
        public void closeComports() {
            // Nothing to close until the presentation has been created.
            if (presentation == null) {
                return;
            }
            presentation.closeComports();
        }

        @Override
        public void openComports() throws Exception {
            if (presentation != null) {
                presentation.openComports();
            }
        }

        @Override
        protected JABSPresentationObject createPresentationObject() {
            // The anonymous subclass changes how a note is shown. It marks the form as opened from
            // the grid and sets the presentation's access level to 0. It stops e-mail for the
            // note, forces the lines table to reload, and locks the lines table when this dialog
            // has access level 1.
            presentation = new JDeliveryNote(getDialogInfo()) {

                @Override
                protected void mapObjectToScreen(PersistentObject po) {
                    super.setCalledFromGrid(true);
                    super.mapObjectToScreen(po);
                    // Set after super.mapObjectToScreen so the mapping step does not override it.
                    super.setAccessLevel(0);
                    ((PackingNote) po).setEmailMayBeSent(false);
                    // Clears the populated flag so the next call reloads the lines table for the
                    // newly mapped note.
                    setTablePopulated(false);
                    populateDeliveryNoteLinesTable();

                    enableDisableButtons((PackingNote) po);

                    if (BinDeliveryNoteDialog.this.getAccessLevel() == 1) {
                        deliveryNoteLinesTable.disableToolbarButtons();
                        deliveryNoteLinesTable.setAccessLevel(1);
                    }

                    setFocusFieldsForBulk();

                }

                @Override
                public void createGrid() {
                    // Builds the lines table with false as its third argument.
                    deliveryNoteLinesTable = new DeliveryNoteLinesTable(getDialogInfo(), this, false);
                }

            };

            res = ABSResourceBundle.getBundle("BulkDeliveryNote_Res");

            try {
                // Only when the workstation has a non-zero outscan pool value. The ID-code reader
                // is started and stopped around the title-bar layout change. The container
                // reader's device panel is added to the title bar before that reader is stopped
                // and shut down.
                if (ABSSettings.getWorkstationSettings() != null
                        && ABSSettings.getWorkstationSettings().getOutscanPoolItems() != 0) {
                    presentation.idCodeField.startReading();
                    titleLabel.getEastPanel().setLayout(new FlowLayout());
                    presentation.idCodeField.stopReading();
                    if (presentation.txtContainer != null) {
                        presentation.txtContainer.startReading();
                        titleLabel.getEastPanel().add(presentation.txtContainer.getCOMDevicesPanel(), BorderLayout.EAST);
                        presentation.txtContainer.stopReading();
                        presentation.txtContainer.shutdown();
                    }

                }

            } catch (Exception ex) {
                // A failure here is shown to the user, and the dialog is still built.
                ExceptionHandler.handleWithDialog(ex, res.getString("msgCannot_open_comports_"));
            }
            // Weight-unit
            boolean weighingCertification = ProxyAppServer.getInstance().getBooleanSettingValue("WEIGHINGCERTIFICATION");
            // The certification label is added only when the workstation records weight and the
            // WEIGHINGCERTIFICATION setting is on.
            if (ABSSettings.getWorkstationSettings().isDelNoteRecordWeight()
                    && weighingCertification) {
                JLabel lblVersion = new JLabel();
                lblVersion.setText("Weight-unit 1.03-a  Certified: TC6653 CRC: 7866787D");
                lblVersion.setForeground(Color.white);
                titleLabel.getEastPanel().add(lblVersion);
                titleLabel.repaint();
            }

            try {
                // Loads the departments of the current business unit's plant; on failure the list
                // stays null and the check below reports it.
                plantDepartments = ProxyAppServer.getInstance().getPlantMgr(getDialogInfo()).genericLoadAll(
                        ABSSettings.getCurrentBusinessUnit().getPlant().getID(),
                        PlantDepartment.class);
            } catch (ServerArchipelException ex) {
                ExceptionHandler.handle(ex);
            }

            if (plantDepartments == null || plantDepartments.isEmpty()) {
                // Shows an error when no departments are available, but the presentation is still
                // returned.
                JOptionPane.showMessageDialog(this, res.getString("msgPlease_define_a"),
                        res.getString("Error"),
                        JOptionPane.ERROR_MESSAGE);
            }

            // Switches to the bin-note second screen, moves there and hides the back button so the
            // first screen cannot be reached.
            presentation.changeSecondScreenForBinDeliveryNote();
            presentation.actionGoToNextScreen();
            presentation.btnPrevScreen.setVisible(false);
            return presentation;

        }

        public void addCOMDevicesPanel(JPanel comDevicesPanel) {
            // Device panels live in the east part of the dialog's title bar.
            titleLabel.getEastPanel().add(comDevicesPanel);

        }

        public void removeCOMDevicesPanel(JPanel comDevicesPanel) {
            titleLabel.getEastPanel().remove(comDevicesPanel);
        }

        @Override
        protected boolean canChangeRecord() {
            boolean ret = super.canChangeRecord();
            if (ret) {
                // Out-scans the pool only after the base class has allowed leaving the current
                // record.
                presentation.actionOutScanPoolForBulk();
            }
            return ret;
        }

        @Override
        public boolean saveCurrentRecord() {
            // Saves first, then reloads the note so the edited object carries the server's current
            // system user ID and timestamp. It also clears this workstation's in-process flag.
            // Failures are only logged, and the base save result is returned unchanged.
            boolean bOk = super.saveCurrentRecord();
            try {
                PersistentObject po = absPresentationObject.getCurrentObject();
                PackingNote poNew = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).getPackingNote(po.getID(),
                        false, false, false);
                po.setSystemUserID(poNew.getSystemUserID());
                po.setTimestamp(poNew.getTimestamp());

                ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).updateInProcessAtWorkstation(po.getID(),
                        ABSSettings.getWorkstationSettings().getID(), false);

            } catch (ServerArchipelException ex) {
                ExceptionHandler.handleWithLogOnly(ex, "Error");
            }

            return bOk;
        }

        @Override
        public synchronized boolean actionClose() {
            // If the base class refuses to close, the in-process flag is left untouched.
            if (!super.actionClose()) {
                return false;
            }

            // On close, releases the note selected in the presentation from being in process at
            // this workstation.
            if (presentation != null && presentation.getSrfNumber().getSelectedNote() != null) {
                try {
                    ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).updateInProcessAtWorkstation(
                            presentation.getSrfNumber().getSelectedNote().getID(),
                            ABSSettings.getWorkstationSettings().getID(), false);
                } catch (ServerArchipelException ex) {
                    ExceptionHandler.handleWithLogOnly(ex, "Error");
                }
            }

            return true;
        }
    }

    @Override
    protected void addAction() {
        try {
            // Creates the bin note on the server for the current bulk note, then shows the bulk
            // note as in progress and has the parent form refresh its status.
            PackingNote binNote = (PackingNote) ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).addBinDeliveryNote(bulkNote.getID());
            bulkNote.setStatus(statusInProgress);
            ((JBulkDeliveryNote) getParentPresentationObject()).refreshStatus();

            tableModel.addObject(binNote);
            // The new row is the last model row; if the view hides it, the conversion gives -1 and
            // no row is selected.
            int viewRow = table.convertModelRowToViewRow(tableModel.getRowCount() - 1);
            if (viewRow != -1) {
                table.setRowSelectionInterval(viewRow, viewRow);
            }
            // Clicking Modify opens the dialog on the newly selected row.
            btnModify.doClick();

            // Once the dialog exists, preselects the default weighing category and focuses the
            // bin-note fields.
            if (dataEntryDialog != null) {
                ((JDeliveryNote) ((JDataEntryDialog) dataEntryDialog).getPresentationObject()).selectByDefaultWeighingCategory();
                ((JDeliveryNote) ((JDataEntryDialog) dataEntryDialog).getPresentationObject()).setFocusFieldsForBulk();
            }
        } catch (TableModelConstraintException | ServerArchipelException e) {
            ExceptionHandler.handleWithDialog(e, res.getString("msgFailed_to_add_bin"));
        }

    }

    @Override
    public void actionPrint() {
        long id;
        DTOPackingNote pnDTO;
        // With no selection nothing happens; the printed row is the model row behind the selected
        // view row.
        int row = table.convertViewRowToModelRow(table.getSelectedRow());
        if (row >= 0) {
            Object pnObj = tableModel.getObjectAt(row);
            id = 0l;
            pnDTO = null;
            // Rows may be DTOs, value objects or full notes; only a DTO row is kept so its status
            // code can be updated in place.
            if (pnObj instanceof DTOPackingNote) {
                id = ((DTOPackingNote) pnObj).getID();
                pnDTO = (DTOPackingNote) tableModel.getObjectAt(row);
            } else if (pnObj instanceof PackingNoteVO) {
                id = ((PackingNoteVO) pnObj).getID();
            } else if (pnObj instanceof PackingNote) {
                id = ((PackingNote) pnObj).getID();
            }
            PackingNote pn = null;
            try {
                // Reloads the full note by ID whatever the row type was, and reads its status from
                // the reloaded note.
                pn = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).getPackingNote(id, false, false, false);
            } catch (ServerArchipelException e) {
                ExceptionHandler.handleWithLogOnly(e, e.getMessage());
            }
            String status = pn.getStatus().getCode();

            try {
                // Only a note in status "20" is processed and marked printed; any other status
                // goes straight to printReport as a reprint.
                if (status.equals("20")) {
                    // If the weight check fails, nothing is processed or printed.
                    if (!JDeliveryNote.checkWeights(getDialogInfo(), pn, recordWeight, this)) {
                        return;
                    }

                    ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).processDeliveryNote(pn,
                            ABSSettings.getCurrentBusinessUnit().getPlant(), false, true);

                    pn.setStatus(statusPrinted);
                    PNThread pnthread = new PNThread(getDialogInfo(), pn);
                    pnthread.start();

                    // Updates the row in the form it came in: a DTO row gets status code "30",
                    // other rows are replaced by the reloaded note.
                    if (pnDTO != null) {
                        pnDTO.setStatusCode("30");
                        tableModel.updateObject(row, pnDTO);
                    } else {
                        tableModel.updateObject(row, pn);
                    }

                    // Re-runs the selection logic so Delete is disabled and Print reads Reprint
                    // for the now printed row.
                    valueChanged(null);
                }
            } catch (ServerArchipelException
                    | TableModelConstraintException e) {
                ExceptionHandler.handleWithDialog(e, "Error");
                // On a processing or table error nothing is printed.
                return;
            }

            printReport(pn);
        }
    }

    public void printReport(PackingNote pn) {
        try {
            PrintDeliveryNoteReport pdr = new PrintDeliveryNoteReport(getDialogInfo(), this.getFormName(), -1);
            // Prints the reloaded note; any failure goes to the general exception handler.
            pdr.printDeliveryNote(null,pn);
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
        }
    }

    @Override
    protected boolean actionsBeforeDelete(Object obj) throws Exception {
        // Answering Yes returns true and lets the deletion continue.
        int ret = JOptionPane.showConfirmDialog(this, res.getString("msgDo_you_really_want_to"),
                res.getString("Question"),
                JOptionPane.YES_NO_OPTION);
        return ret != JOptionPane.NO_OPTION;
    }

    @Override
    public boolean isAskPermissionToDelete() {
        // Returns false here; the confirmation question is asked in actionsBeforeDelete.
        return false;
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        boolean fullAccess = getAccessLevel() == 0;
        boolean gridFilled = tableModel.getRowCount() != 0;
        DTOPackingNote pn = null;

        // Without a selected row the buttons keep their current state.
        int row = table.convertViewRowToModelRow(table.getSelectedRow());
        if (row >= 0) {
            Object pnObj = tableModel.getObjectAt(row);

            if (pnObj instanceof PackingNote) {
                // Full notes are converted to a DTO using the current language, so both row types
                // are checked the same way.
                pn = DTOPackingNoteAssembler.createDTOPackingNote((PackingNote) pnObj,
                        ABSSettings.getCurrentLanguage().getID());
            } else {
                pn = (DTOPackingNote) pnObj;
            }

            // If the row has no status code, the note is reloaded and its status code copied into
            // the row's DTO.
            if (pn.getStatusCode() == null) {
                PackingNote pn1 = null;
                try {
                    pn1 = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).getPackingNote(pn.getID(),
                            false, false, false);
                } catch (ServerArchipelException ex) {
                    ExceptionHandler.handleWithLogOnly(ex, "");
                }

                if (pn1.getStatus() != null) {
                    pn.setStatusCode(pn1.getStatus().getCode());
                }
            }
            // Delete is enabled only with access level 0, a non-empty table and a note whose
            // status code equals the in-progress status code.
            btnDelete.setEnabled(
                    fullAccess
                    && gridFilled
                    && pn.getStatusCode().equals(statusInProgress.getCode()));

            String status = pn.getStatusCode();
            // Notes with status "30" get a Reprint label; all others get the normal Print text.
            btnPrint.setText(status.equals("30")
                    ? res.getString("Reprint")
                    : res.getString("btnPrint_Text"));
            if (ABSSettings.isShowToolbarText()) {
                btnPrint.setABSText();
            }
        }

    }

    @Override
    protected void refreshToolbar() {
        super.refreshToolbar();
        // Adding needs a bulk note, so Add stays disabled until one is set, whatever the base
        // class decided.
        btnAdd.setEnabled(btnAdd.isEnabled() && bulkNote != null);


    }

    public void setBulkNote(PackingNote pn) {
        // Unlike populate(PackingNote), this sets the bulk note without reloading the table.
        this.bulkNote = pn;
    }

    @Override
    public void dialogClosed() {
        super.dialogClosed();
        ((BinDeliveryNoteDialog) dataEntryDialog).presentation.actionOutScanPoolForBulk();
    }

    public void actionModify() {
        // Lets other code open the selected row the same way a user click on Modify does.
        btnModify.doClick();
    }
}

/*
 * Collects scanned items into a grid as one batch for returning garments to stock, and hands the
 * whole batch to a return dialog. A scan in the footer ID field goes through actionScanPerformed,
 * which fetches the item (letting the user pick when the server reports duplicates), checks it in
 * validateUI and appends it to the table model; a Swing timer later clears the green or red footer
 * feedback. The table model's data array is the batch itself: getCollection, duplicate checks, the
 * Return action and Cancel all read or replace it. The scanner field is opened and closed around
 * each dialog and is shut down and set to null by releaseConnection, after which only the
 * null-guarded methods are usable.
 */
package obvatia.forms.scan;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.UniqueIdConfiguration;
import obvatia.bl.scan.ScanException;
import obvatia.bl.scan.UniqueItem;
import obvatia.dto.scan.DTOUniqueItemDuplicateIDs;
import obvatia.dto.scan.DTOUniqueItemReturnToStock;
import obvatia.exceptions.NoDataFoundException;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.customer.JABSRedisplayCustomer;
import obvatia.forms.garment.QualityGradeComboBox;
import obvatia.models.scan.ReturnToStockOrRagInBatchTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.ABSScanSettings;
import obvatia.scan.JIDCodeLabel;
import obvatia.scan.ScanEvent;
import obvatia.scan.singleread.view.JIDCodeFieldNew;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSPresentationObjectGeneric;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.button.JABSButton;
import obvatia.swing.button.JABSCancelButton;
import obvatia.swing.button.JABSMarkButtonFactory;
import obvatia.swing.button.JABSOKButton;
import obvatia.swing.button.MarkButtonType;
import obvatia.swing.table.IABSTableModel;
import obvatia.swing.table.MyComboBoxCellEditor;
import obvatia.swing.table.TableModelConstraintException;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.Timer;
import javax.swing.event.ListSelectionEvent;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class ReturnToStockInBatchTable extends JABSTablePanel implements ActionListener  {

    /**
     * Transient and reloaded on demand in createFooterPanel and getButtonsToolBarSpecial, because
     * those overrides can run while this field is still null.
     */
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("ReturnToStock_Res");

    private JABSButton btnMarkAll;
    private JABSButton btnUnmarkAll;
    private JABSButton btnClearModifications;

    private JIDCodeFieldNew txtPrimaryID;
    private JABSOKButton btnReturn;
    /**
     * At most one return dialog is kept; any earlier one is disposed before a new one is built.
     */
    private ReturnToStockInBatchDlg retToStockDlg;

    private DuplicateUniqueItemSelectionDlg duplicateDlg;

    /**
     * Form offering to clear a scanned item's modifications; refreshGrid reads its item back to
     * update the matching grid row.
     */
    private ClearModificationsForm clearForm;

    /**
     * Receives the customer of each scanned item in actionScanPerformed; it is not added to the
     * footer panel.
     */
    private JABSRedisplayCustomer txtCustomerU;

    /**
     * Fires once per scan result (it stops itself in actionPerformed) to restore the footer colour
     * and re-arm the ID field.
     */
    private Timer timer;
    /**
     * Original background of the ID field, captured before any scan colouring, used to restore
     * both the field and the footer panel.
     */
    private Color savColor;

    private QualityGradeComboBox cmbQualityGrade;

    /**
     * Shared singleton whose MODIFICATIONPERSCAN and EDITMODIFICATIONS values decide whether the
     * Clear Modifications button exists and whether modifications are offered for clearing during
     * a scan.
     */
    private static ReturnToStockSettings settings = ReturnToStockSettings.getInstance();

    /**
     * The constructor uses txtPrimaryID straight after super, so the footer, and with it the
     * scanner field, must already have been created during that call. The COM devices panel is
     * handed up to the grandparent form only when that form is a ReturnToStockOrRagInBatchForm.
     * Multiple-interval selection lets Mark All and Clear Modifications act on many rows at once.
     */
    public ReturnToStockInBatchTable(DTODialogInfo dialogInfo, JABSPresentationObject parentDataEntryForm) {
        super(dialogInfo, true, 100);
        this.setTitle(res.getString("titleScannedIdCodes"));
        setOneFaddingLabel();

        table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);

        this.setAccessLevel(parentDataEntryForm.getAccessLevel());
        this.setParentPresentationObject(parentDataEntryForm);
        if(parentDataEntryForm.getParentDataEntryForm() instanceof ReturnToStockOrRagInBatchForm) {
            ((ReturnToStockOrRagInBatchForm) parentDataEntryForm.getParentDataEntryForm()).setComDevicesPanel(txtPrimaryID.getCOMDevicesPanel());
        }
        this.setSelectFirstLineAfterPopulate(false);
        table.getSelectionModel().addListSelectionListener((ListSelectionEvent e) -> onTableItemSelected());
    }

    /**
     * Runs on every selection change so toolbar buttons follow the selection. When a row is
     * selected and the selected column is the quality-grade column, the combo's choices are
     * reloaded from that row's product: the full grade list if it uses grade-category defects,
     * otherwise only the new and used grades.
     */
    private void onTableItemSelected() {
        refreshToolbar();
        int selectedRowIdx = table.getSelectedRow();
        // column 8 holds the quality grade
        if(selectedRowIdx >= 0 && table.convertColumnIndexToModel(table.getSelectedColumn()) == 8) {
            // The view row is converted to a model row because the table may be sorted or
            // filtered.
            DTOUniqueItemReturnToStock selectedUiDTO = (DTOUniqueItemReturnToStock) tableModel.getObjectAt(table.convertViewRowToModelRow(selectedRowIdx));
            if(selectedUiDTO.getUniqueItem().getProduct().isUseGradeCategoryDefect()){
                cmbQualityGrade.refresh();
            } else {
                cmbQualityGrade.refreshOnlyForNewAndUsed();
            }
        }
    }

    public JPanel getFooterPanel() {
        return footerPanel;
    }

    /**
     * Builds the footer: the ID label and scanner field, the Return button and the Cancel button.
     * The feedback timer's delay comes from the server setting SCANMESSAGETIME, and this panel is
     * its listener.
     */
    @Override
    protected void createFooterPanel() {
        if (res == null) {
            res = ABSResourceBundle.getBundle("ReturnToStock_Res");
        }

        footerPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
        int scanMessageTime = ProxyAppServer.getInstance().getIntegerSettingValue("SCANMESSAGETIME");
        timer = new Timer(scanMessageTime, this);

        JIDCodeLabel lblPrimaryID = new JIDCodeLabel();
        lblPrimaryID.setText(res.getString("lblPrimaryID_Text"));

        txtPrimaryID = new JIDCodeFieldNew(getDialogInfo());
        txtPrimaryID.setUniqueIdConfigurations(getUniqueIdConfigurations());
        // Every accepted scan from the field is routed to actionScanPerformed.
        txtPrimaryID.setScanConsumer(this::actionScanPerformed);

        lblPrimaryID.setLabelFor(txtPrimaryID);

        // The field starts disabled; openCOMPorts enables it, and only for access level 0.
        txtPrimaryID.setEnabled(false);
        savColor = txtPrimaryID.getBackground();

        JABSCancelButton btnCancel = new JABSCancelButton();
        btnCancel.addActionListener((ActionEvent e) -> actionBtnCancel());

        //return button
        btnReturn = new JABSOKButton();
        btnReturn.setText(res.getString("btnReturn_Text"));
        btnReturn.addActionListener((ActionEvent e) -> actionReturn());

        txtCustomerU = new JABSRedisplayCustomer(getDialogInfo(), getParentFrame(), "ReturnToStockOrRagInBatch");

        footerPanel.add(lblPrimaryID);
        footerPanel.add(txtPrimaryID);
        footerPanel.add(btnReturn);
        footerPanel.add(btnCancel);
    }

    /**
     * Action form Return button
     */
    public void actionReturn() {
        boolean hasUIItemsWithNoStandarLocation = tableModel.getDataArray().stream().anyMatch(item -> ((DTOUniqueItemReturnToStock)item).getStandardLocation()==null);
        try {
            if (hasUIItemsWithNoStandarLocation && ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).hasOverflowLocation(ReturnToStockHelper.getStockroomId(getParentPresentationObject()))) {
                if (retToStockDlg != null) {
                    retToStockDlg.dispose();
                    retToStockDlg = null;
                }

                closeCOMPorts();

                retToStockDlg = new ReturnToStockInBatchDlg(getDialogInfo(), getParentFrame(), false, true, res.getString("titleReturnToStock"), this, tableModel.getDataArray());

                if (tableModel.getDataArray().stream().anyMatch(item -> ((DTOUniqueItemReturnToStock) item).getStandardLocation() == null)) {
                    retToStockDlg.setStockroomID(ReturnToStockHelper.getStockroomId(getParentPresentationObject()));
                }

                if(retToStockDlg.isNeedReasonFreeChrg()) {
                    retToStockDlg.dispose();
                    retToStockDlg = null;
                } else {
                    retToStockDlg.setVisible(true);
                }

                openCOMPorts();
            } else if (!hasUIItemsWithNoStandarLocation) {
                if (retToStockDlg != null) {
                    retToStockDlg.dispose();
                    retToStockDlg = null;
                }

                closeCOMPorts();

                retToStockDlg = new ReturnToStockInBatchDlg(getDialogInfo(), getParentFrame(), false, true, res.getString("titleReturnToStock"), this, tableModel.getDataArray());

                if (tableModel.getDataArray().stream().anyMatch(item -> ((DTOUniqueItemReturnToStock) item).getStandardLocation() == null)) {
                    retToStockDlg.setStockroomID(ReturnToStockHelper.getStockroomId(getParentPresentationObject()));
                }

                if(retToStockDlg.isNeedReasonFreeChrg()) {
                    retToStockDlg.dispose();
                    retToStockDlg = null;
                } else {
                    retToStockDlg.setVisible(true);
                }

                openCOMPorts();
            } else {
                JOptionPane.showMessageDialog(null, res.getString("msgNoOverflowLocations"), "Error", JOptionPane.ERROR_MESSAGE);
            }
        } catch (Exception e) {
            ExceptionHandler.handleWithDialog(e, "");
        }
    }

    /**
     * Access level 0 is treated as full access. For example, with 3 rows and none selected, Mark
     * All and Return are enabled, while Delete, Unmark All and Clear Modifications stay disabled.
     */
    @Override
    protected void enableDisableToolbarButtons() {
        super.enableDisableToolbarButtons();

        boolean fullAccess = (getAccessLevel() == 0);
        boolean gridFilled = (tableModel.getRowCount() != 0);
        boolean gridSelected = (table.getSelectedRowCount() != 0);

        if(btnClearModifications != null) {
            btnClearModifications.setEnabled(fullAccess && gridFilled && gridSelected);
        }

        btnDelete.setEnabled(fullAccess && gridFilled && gridSelected);
        btnMarkAll.setEnabled(fullAccess && gridFilled);
        btnUnmarkAll.setEnabled(fullAccess && gridFilled && gridSelected);

        btnReturn.setEnabled(fullAccess && gridFilled);
    }

    /**
     * Builds the extra toolbar buttons: Mark All on Ctrl+A and Unmark All on Ctrl+U, both bound on
     * key release. Clear Modifications (F6) is added only when MODIFICATIONPERSCAN is 1, which is
     * why enableDisableToolbarButtons null-checks it.
     */
    @Override
    protected ArrayList<JABSButton> getButtonsToolBarSpecial() {
        if (res == null) {
            res = ABSResourceBundle.getBundle("ReturnToStock_Res");
        }

        ArrayList<JABSButton> listToolBar = new ArrayList<>();

        JABSMarkButtonFactory markFactory = new JABSMarkButtonFactory();

        btnMarkAll = markFactory.getMarkButton(MarkButtonType.MARK_ALL);
        AbstractAction markAllAction = new AbstractAction("markall"){
            @Override
            public void actionPerformed(ActionEvent e) {
                actionMarkAll();
            }
        };
        linkActionToButton(markAllAction, btnMarkAll, KeyStroke.getKeyStroke(KeyEvent.VK_A, InputEvent.CTRL_DOWN_MASK, true));
        listToolBar.add(btnMarkAll);

        btnUnmarkAll = markFactory.getMarkButton(MarkButtonType.UNMARK_ALL);
        AbstractAction unmarkAllAction = new AbstractAction("unmarkall") {
            @Override
            public void actionPerformed(ActionEvent e) {
                actionUnmarkAll();
            }
        };
        linkActionToButton(unmarkAllAction, btnUnmarkAll, KeyStroke.getKeyStroke(KeyEvent.VK_U, InputEvent.CTRL_DOWN_MASK, true));
        listToolBar.add(btnUnmarkAll);

        if(settings.getSsMODIFICATIONPERSCAN() == 1) {
            addClearAllModificationButton(listToolBar);
        }

        addKeyActionToDeleteBtn();

        return listToolBar;
    }

    /**
     * Rebinds the delete action to F4. Keyboard actions and the existing actionDelete listener are
     * removed first, so relinking does not leave the action attached twice.
     */
    public void addKeyActionToDeleteBtn(){
        btnDelete.resetKeyboardActions();
        btnDelete.removeActionListener(actionDelete);
        linkActionToButton(actionDelete, btnDelete, KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0, true));
    }

    public void addClearAllModificationButton(ArrayList<JABSButton> listToolBar){
        btnClearModifications = new JABSButton(true);
        btnClearModifications.setText(res.getString("btnClearModifications_Text"));
        btnClearModifications.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/clear.gif"));
        btnClearModifications.setPreferredSize(ABSGridBagPanel.TINY_FIELD);
        btnClearModifications.setEnabled(false);
        btnClearModifications.setName("btnClearModifications");
        AbstractAction clearModificationsAction = new AbstractAction("clearModifications") {
            @Override
            public void actionPerformed(ActionEvent e) {
                actionClearModifications();
            }
        };
        linkActionToButton(clearModificationsAction, btnClearModifications, KeyStroke.getKeyStroke(KeyEvent.VK_F6, 0, true));

        listToolBar.add(btnClearModifications);
    }

    /**
     * After confirmation, sets the modification list of each selected row's unique item to null
     * and writes the row back to the model. A constraint error on one row is only logged, and the
     * remaining rows are still processed.
     */
    public void actionClearModifications(){
        int returnVal = JOptionPane.showConfirmDialog(this.getParentFrame(), res.getString("msgClearModifications"), res.getString("msgWarning"), JOptionPane.OK_CANCEL_OPTION, JOptionPane.ERROR_MESSAGE);
        if(returnVal != JOptionPane.OK_OPTION) {
            return;
        }

        int[] selectedRows = table.getSelectedRows();
        List<UniqueItem> uiList = new ArrayList<> (selectedRows.length);
        for(int i=0; i< selectedRows.length; i++){
            int modelRow = table.convertViewRowToModelRow(selectedRows[i]);
            DTOUniqueItemReturnToStock dtoUI = (DTOUniqueItemReturnToStock) getTableModel().getObjectAt(modelRow);
            dtoUI.getUniqueItem().setAllUniqueItemModifications(null);
            try {
                getTableModel().updateObject(modelRow, dtoUI);
            } catch (TableModelConstraintException e) {
                ExceptionHandler.handleWithLogOnly(e, e.getMessage());
            }
            uiList.add(dtoUI.getUniqueItem());
        }
    }

    /**
     * Needs at least one row, since an interval from 0 to -1 is not valid; Mark All is enabled
     * only while the grid is filled.
     */
    public void actionMarkAll() {
        table.setRowSelectionInterval(0, tableModel.getRowCount() - 1);
        refreshToolbar();
    }

    public void actionUnmarkAll() {
        table.getSelectionModel().clearSelection();
        refreshToolbar();
    }

    @Override
    protected IABSTableModel initTableModel() {
        return new ReturnToStockOrRagInBatchTableModel(ReturnToStockOrRagInBatchTableModel.TableTab.RETURN_TO_STOCK);
    }

    /**
     * The second argument of each column is its preferred width. Model columns 9, 12 and 15 to 36
     * get no view column, so they are hidden even though the model still holds them.
     */
    @Override
    protected TableColumnModel initTableColumnModel() {
        TableColumnModel tcm = new DefaultTableColumnModel();

        // model column index, preferred width
        tcm.addColumn(new TableColumn(0, 108));
        tcm.addColumn(new TableColumn(1, 74));
        tcm.addColumn(new TableColumn(2, 52));
        tcm.addColumn(new TableColumn(3, 72));
        tcm.addColumn(new TableColumn(4, 74));
        tcm.addColumn(new TableColumn(5, 55));
        tcm.addColumn(new TableColumn(6, 80));
        tcm.addColumn(new TableColumn(7, 69));
        tcm.addColumn(new TableColumn(8, 82));
        tcm.addColumn(new TableColumn(10, 89));
        tcm.addColumn(new TableColumn(11, 81));
        tcm.addColumn(new TableColumn(13, 75));
        tcm.addColumn(new TableColumn(14, 75));
        tcm.addColumn(new TableColumn(37, 75));

        return tcm;
    }

    /**
     * The quality-grade combo is created only once and reused across calls, because
     * onTableItemSelected refreshes that same instance. The model column 8 may be absent from the
     * view, hence the null check before setting its editor.
     */
    @Override
    protected void configureTable(){
        if (cmbQualityGrade == null) {
            cmbQualityGrade = QualityGradeComboBox.createComboBox(getDialogInfo(), false, false);
        }
        TableColumn qualityGradeColumn = table.getDataModelColumn(8);
        if(qualityGradeColumn != null) {
            qualityGradeColumn.setMinWidth(80);
            qualityGradeColumn.setCellEditor(new MyComboBoxCellEditor(cmbQualityGrade));
        }

        table.getDataModelColumn(10).setCellEditor(ReturnToStockOrRagInBatchTableModel.residualValueCellEditor);

        ReturnToStockOrRagInBatchTableModel.MyCurrencyCellRenderer myCurrencyCellRenderer = new ReturnToStockOrRagInBatchTableModel.MyCurrencyCellRenderer(table);
        myCurrencyCellRenderer.configure();

        RedCogReturnToStockOrRagInBatchCellRenderer redCogCellRenderer = new RedCogReturnToStockOrRagInBatchCellRenderer();
        table.getDataModelColumn(38).setCellRenderer(redCogCellRenderer);

        table.getDataModelColumn(16).setCellRenderer(table.new TimestampRenderer());
    }

    /**
     * Returns the current grid rows instead of querying a server, so a repopulate keeps the
     * scanned batch as it is.
     */
    @Override
    public Collection<DTOUniqueItemReturnToStock> getCollection(SelectionCriteria conditions) throws Exception {
        return (Collection<DTOUniqueItemReturnToStock>) tableModel.getDataArray();
    }

    @Override
    public void deleteRecord(long id) throws Exception {
        // we don't delete records from Server
    }

    @Override
    protected DataEntryFormIC createDataEntryDialog() throws Exception {
        return new MyDataEntryDialog(getDialogInfo(), getAccessLevel(), tableModel);
    }

    /**
     * Edit dialog for a single row, titled as a return to stock and presenting a unique item.
     */
    private class MyDataEntryDialog extends JDataEntryDialog {

        /**
         * @param dialogInfo
         * @param accessLevel it can take the values ACCESS_NO, ACCESS_READ_ONLY,
         * ACCESS_NORMAL
         * @param myModel
         * @throws Exception
         */
        public MyDataEntryDialog(DTODialogInfo dialogInfo, int accessLevel, IABSTableModel myModel) throws Exception {
            super(dialogInfo, accessLevel, myModel);
            this.setTitleForm(res.getString("titleReturnToStock"));
        }

        @Override
        protected JABSPresentationObjectGeneric<UniqueItem> createPresentationObject() {
            return new JABSPresentationObjectGeneric<UniqueItem>(getDialogInfo());
        }

    }

    /**
     * If an edit dialog is still open, it must agree to be destroyed first; when it refuses, the
     * old dialog stays and no new one is opened.
     */
    @Override
    protected void openDialog(int mode) throws Exception {
        if (dataEntryDialog != null) {
            if (dataEntryDialog.actionDestroy()) {
                dataEntryDialog = null;
            } else {
                return;
            }
        }

        super.openDialog(mode);
    }

    /**
     * Shuts the scanner field down whenever the edit dialog closes.
     */
    @Override
    public void dialogClosed() {
        super.dialogClosed();
        refreshToolbar();
        txtPrimaryID.shutdown();

    }

    /**
     * Stops reading and locks the field, so scans cannot arrive while another dialog owns the
     * devices.
     */
    public void closeCOMPorts() {
        txtPrimaryID.stopReading();
        txtPrimaryID.setEditable(false);
        txtPrimaryID.setEnabled(false);
    }

    /**
     * Reading resumes only for access level 0, so read-only users never get an active scanner.
     */
    public void openCOMPorts() {
        if (getAccessLevel() == 0) {
            txtPrimaryID.startReading();
            txtPrimaryID.setEditable(true);
            txtPrimaryID.setEnabled(true);

        }
    }

    /**
     * Loads ID-code configurations with package type 1 for the current business unit. On failure
     * an error dialog is shown and an empty list is returned, so the scanner field is configured
     * with no formats.
     */
    public List<UniqueIdConfiguration> getUniqueIdConfigurations(){
        SelectionCriteria sc = new SelectionCriteria();
        sc.addCondition("packageType", SelectionCriteria.EQUAL, 1, SelectionCriteria.AND);
        sc.addCondition("businessUnit", SelectionCriteria.EQUAL, ABSSettings.getCurrentBusinessUnit().getID(), SelectionCriteria.AND);
        try{
            return ProxyAppServer.getInstance().getConfigurationMgr(getDialogInfo()).getAllUniqueIdConfigurations(sc);
        } catch(Exception e) {
            ExceptionHandler.handleWithDialog(e, res.getString("msgFailed_to_retrieve"));
            return new ArrayList<>();
        }
    }

    /**
     * Does nothing on an empty grid. Otherwise it re-arms the ID field, then clears every scanned
     * row only when the user confirms with OK.
     */
    public void actionBtnCancel() {
        if (tableModel.getRowCount() == 0) {
            return;
        }

        if (txtPrimaryID != null) {
            resetIDCodeFieldStatus();
        }

        int returnVal = JOptionPane.showConfirmDialog(getParentFrame(),
                res.getString("msgClearAllScannedItems"), res.getString("msgWarning"), JOptionPane.OK_CANCEL_OPTION,
                JOptionPane.ERROR_MESSAGE);
        if (returnVal != JOptionPane.OK_OPTION) {
            return;
        }
        tableModel.removeAllRows();
    }

    /**
     * Re-arms the field for the next scan: editable, original colour, empty text and focused.
     * Returns early once releaseConnection has set the field to null.
     */
    public void resetIDCodeFieldStatus() {
        if (txtPrimaryID == null) {
            return;
        }

        txtPrimaryID.setEditable(true);
        txtPrimaryID.setBackground(savColor);
        txtPrimaryID.setText("");
        txtPrimaryID.requestFocus();
        enableDisableToolbarButtons();
    }

    /**
     * The field is locked for the whole time the scan is handled and re-armed by
     * resetIDCodeFieldStatus in each path. A good scan is looked up, shown with its customer,
     * validated and then added with green feedback; a failed validation or lookup gives red
     * feedback. Scan and no-data errors show their message directly. Any other exception is
     * reduced to its top stack frame before being shown. The wait cursor is always cleared in
     * finally.
     */
    public void actionScanPerformed(final ScanEvent event) {
        txtPrimaryID.setEditable(false);

        if (event.isScanOk()) {
            String idCode = event.getIDCode();

            try {
                setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

                DTOUniqueItemReturnToStock dtoUI = (DTOUniqueItemReturnToStock) getUniqueItemWithDuplicatesList(idCode);
                txtCustomerU.setCustomer(dtoUI.getUniqueItem().getCustomer());

                if (validateUI(dtoUI)) {
                    timer.start();
                    getFooterPanel().setBackground(ABSScanSettings.COLOR_OK);
                    addScannedItemToGrid(dtoUI);
                    resetIDCodeFieldStatus();
                } else {
                    resetIDCodeFieldForError(event);
                }
            }
            catch (ScanException | NoDataFoundException e) {
                JOptionPane.showMessageDialog(null, e.getMessage(), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
                resetIDCodeFieldForError(event);
            }
            catch(Exception e) {
                StackTraceElement[] noStack = { e.getStackTrace()[0] };
                e.setStackTrace(noStack);

                ExceptionHandler.handleWithDialog(e, "");
                resetIDCodeFieldForError(event);
            }
            finally {
                setCursor(Cursor.getDefaultCursor());
            }

        } else {
            // A reader-level failure: red footer and the reader's own message, without any server
            // lookup.
            timer.start();
            getFooterPanel().setBackground(ABSScanSettings.COLOR_ERROR);
            JOptionPane.showMessageDialog(null, event.getErrorMessage(), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);

            resetIDCodeFieldStatus();
        }
    }

    /**
     * Returns PersistentObject from proxy app server by primary id
     */
    private PersistentObject getUniqueItemWithDuplicatesList(String idCode) throws Exception {
        ReturnToStockHelper.checkPrimaryIdAlreadyInCurrentBatch(idCode, tableModel.getDataArray());

        DTOUniqueItemDuplicateIDs dtoUniqueItemDuplicateIDs = ProxyAppServer.getInstance().getScanMgr(getDialogInfo())
                .getUniqueItemAndDuplicatesListForReturnToStockInBatch(ReturnToStockHelper.getStockroomId(getParentPresentationObject()), idCode, true);

        if(dtoUniqueItemDuplicateIDs.getUiList().size() <=1) {
            return dtoUniqueItemDuplicateIDs.getObj();
        }

        long statusInStockId = ProxyAppServer.getInstance().getStatusID("UI", "10", Locale.getDefault());
        if (dtoUniqueItemDuplicateIDs.getUiList().stream().anyMatch(ui->ui.getStatus().getID()==statusInStockId)) {
            throw new ScanException(res.getString("msgExistsDuplicateInStock"));
        }

        return actionShowDuplicates(dtoUniqueItemDuplicateIDs);
    }

    private DTOUniqueItemReturnToStock getUniqueItem(long stockroomId, long uniqueItemId, String primaryId) throws ServerArchipelException, ScanException {
        return ProxyAppServer.getInstance().getScanMgr(this.getDialogInfo()).getUniqueItemForReturnToStockInBatch(stockroomId, primaryId, uniqueItemId, true);
    }

    /**
     * Action show duplicates
     */
    private PersistentObject actionShowDuplicates(DTOUniqueItemDuplicateIDs dtoUniqueItemDuplicateIDs) throws Exception {
        closeComports();

        if (duplicateDlg != null) {
            duplicateDlg.dispose();
            duplicateDlg = null;
        }

        duplicateDlg = new DuplicateUniqueItemSelectionDlg(getDialogInfo(), getParentFrame(), dtoUniqueItemDuplicateIDs);
        duplicateDlg.showDialog();

        try {
            openComports();
        } catch (Exception ex) {
            ExceptionHandler.handleWithDialog(ex, this.res.getString("msgCannot_open_comports_"));
        }

        if(dtoUniqueItemDuplicateIDs.getObj() == null){
            throw new ScanException(res.getString("msgDuplicateUniqueItem"));
        }

        UniqueItem uiSelected = (UniqueItem) dtoUniqueItemDuplicateIDs.getObj();
        return getUniqueItem(ReturnToStockHelper.getStockroomId(this.getParentPresentationObject()), uiSelected.getID(), uiSelected.getPrimaryID());
    }

    /**
     * Marks the event as failed as well, so anything that inspects the event after the consumer
     * returns sees the error.
     */
    private void resetIDCodeFieldForError(final ScanEvent event) {
        resetIDCodeFieldStatus();
        event.setScanOk(false);
        timer.start();
        getFooterPanel().setBackground(ABSScanSettings.COLOR_ERROR);
    }

    /**
     * The helper builds the row object from the fetched DTO. The data array is handed back through
     * setDataArray so the model takes up the appended row.
     */
    public void addScannedItemToGrid(DTOUniqueItemReturnToStock dtoUi) {
        DTOUniqueItemReturnToStock scannedItem = ReturnToStockHelper.getUniqueItemToReturnToStockOrRag(getDialogInfo(), dtoUi);
        List<DTOUniqueItemReturnToStock> dataArray = tableModel.getDataArray();
        dataArray.add(scannedItem);
        tableModel.setDataArray(dataArray);
    }

    /**
     * Checks if UI can be added in the grid: a stockroom must be selected,
     * the item must be valid for return to stock, pass the emblem check and
     * not be already scanned. Modifications are offered for clearing on the way.
     *
     * @param dtoUI
     * @return
     * @throws Exception
     */
    private boolean validateUI(DTOUniqueItemReturnToStock dtoUI) throws Exception {
        long stockroomId = ReturnToStockHelper.getStockroomId(this.getParentPresentationObject());
        if (stockroomId <= 0) {
            btnReturn.setEnabled(false);
            return false;
        } else{
            btnReturn.setEnabled(true);
        }

        boolean isValidUI = ReturnToStockHelper.validateUIForReturnToStock(getDialogInfo(), dtoUI, stockroomId, ABSSettings.getCurrentLanguage());
        if (!isValidUI) {
            return false;
        }

        UniqueItem ui = dtoUI.getUniqueItem();
        if(!ReturnToStockHelper.checkEmblems(getDialogInfo(), ui, getParentFrame())) {
            return false;
        }

        checkModifications(ui);

        return ReturnToStockHelper.checkAlreadyScannedItems(ui, (List<DTOUniqueItemReturnToStock>)tableModel.getDataArray());
    }

    /**
     * Skips items with no status or status code, and skips entirely when both EDITMODIFICATIONS
     * and MODIFICATIONPERSCAN are nonzero. Only items with status code "20" or "30" that have
     * modifications get the clear form; any earlier form is disposed first.
     */
    public void checkModifications(UniqueItem ui) {
        if(ui == null || ui.getStatus() == null || ui.getStatus().getCode() == null || (settings.getSsEDITMODIFICATIONS() != 0 && settings.getSsMODIFICATIONPERSCAN() != 0)){
           return;
        }

        if (ui.getStatus().getCode().equals("20") || ui.getStatus().getCode().equals("30")) {
            boolean hasModifications = !ReturnToStockHelper.getModifications(ui).isEmpty();
            if(hasModifications){
                if (clearForm != null) {
                    clearForm.dispose();
                    clearForm = null;
                }
                clearForm = new ClearModificationsForm(getDialogInfo(), this.getParentFrame(), ui, false);
                // Both closing and closed trigger refreshGrid, so the grid is updated however the
                // form ends.
                clearForm.addWindowListener(new WindowAdapter() {
                    @Override
                    public void windowClosing(WindowEvent e) {
                        refreshGrid();
                    }

                    @Override
                    public void windowClosed(WindowEvent e)  {
                        refreshGrid();
                    }
                });
                clearForm.setVisible(true);
            }
        }
    }

    /**
     * Copies the modifications left on the clear form's item onto every grid row with the same
     * unique item ID, then refreshes the table. Without an open form it only refreshes.
     */
    public void refreshGrid(){
        if(clearForm != null && clearForm.getUniqueItem() != null){
            List<DTOUniqueItemReturnToStock> uis = tableModel.getDataArray();
            for(DTOUniqueItemReturnToStock crtDTO: uis){
                if(crtDTO.getUniqueItem() != null && clearForm.getUniqueItem() != null && crtDTO.getUniqueItem().getID() == clearForm.getUniqueItem().getID()){
                    crtDTO.getUniqueItem().setAllUniqueItemModifications(clearForm.getUniqueItem().getAllUniqueItemModifications());
                }
            }
        }
        actionRefresh();
    }

    /**
     * Only timer events are handled. Stopping the timer makes it a one-shot, and the feedback
     * signal lights are turned off along with the colour reset.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == timer) {
            if (timer.isRunning()) {
                timer.stop();
            }

            resetIDCodeFieldStatus();
            getFooterPanel().setBackground(savColor);
            ABSSettings.sendEventSignalLightScanALLOff();
        }
    }

    /**
     * Releases the scanner and any duplicate-selection dialog before the superclass teardown.
     */
    @Override
    public boolean actionDestroy() {
        this.releaseConnection();

        if (duplicateDlg != null) {
            duplicateDlg.dispose();
            duplicateDlg = null;
        }

        return super.actionDestroy();
    }

    /**
     * Safe to call more than once: after the first call the field is null and later calls return
     * at once.
     */
    public void releaseConnection() {
        if (txtPrimaryID == null) {
            return;
        }

        txtPrimaryID.stopReading();
        txtPrimaryID.shutdown();
        txtPrimaryID = null;
    }
}

/*
 * Lists the production batches of one business unit for a chosen year and week, and runs the batch
 * actions: close, print sort list, generate resident delivery notes and create or reprint direct
 * invoices. The year and week spinners and the status radio group build one set of selection
 * criteria, and populate() reloads the table from the PWB manager whenever any of them changes,
 * when a dialog saves, when the refresh timer fires or when a background process reports it has
 * finished. Every selection change re-evaluates which toolbar buttons are enabled, and it also
 * decides whether the invoice action means print or reprint. Long-running generation runs on
 * worker threads with a progress dialog, and the generated documents are printed once the process
 * finishes.
 */
package obvatia.forms.pwb;

import obvatia.ABSClientUtils;
import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.ReportParam;
import obvatia.bl.billing.InvoiceHeader;
import obvatia.bl.customer.Language;
import obvatia.bl.delivery.PackingNote;
import obvatia.bl.pwb.Batch;
import obvatia.callback.CallbackObject;
import obvatia.callback.CallbackThread;
import obvatia.forms.ABSSelectionDialog;
import obvatia.forms.billing.PrintInvoiceReportNew;
import obvatia.forms.delivery.PrintDeliveryNoteReport;
import obvatia.models.pwb.BatchTableModel;
import obvatia.newprintingengine.PrintingEngineManager;
import obvatia.newprintingengine.ReportEngineNew;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.ABSSettings;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSSpinField;
import obvatia.swing.JABSTable;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.button.JABSButton;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSCollectionsUtils;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSProcessListener;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.JGenerationProgress;
import obvatia.util.ProcessCancelledException;
import obvatia.util.SelectionCriteria;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class BatchTable extends JABSTablePanel implements ABSProcessListener, ListSelectionListener {
    transient ABSResourceBundle res = ABSResourceBundle.getBundle("Batch_Res");
    transient ABSResourceBundle resButtons = ABSResourceBundle.getBundle("Buttons_Res");

    JLabel lblYear;
    JLabel lblWeek;
    JLabel lblBatches;

    JABSSpinField spYear;
    JABSSpinField spWeek;
    ABSRBBtnGroup btnGroupBatches;

    JABSButton btnCloseBatch;
    JABSButton btnPrintSortList;
    JABSButton btnDirectInvoice;

    /**
     * Refresh interval in minutes, read once from the BATCHREFRESHRATE setting; zero or negative
     * means no timer is created.
     */
    int settingBatchRefreshRate;
    /**
     * Stays null when auto refresh is off, so every use of it is null-checked.
     */
    Timer timer;
    /**
     * The listener is kept in a field so that actionDestroy can detach the same instance it
     * attached here.
     */
    transient ActionListener timerActionListener;

    CloseBatchDialog closeBatchDialog;
    DirectInvoicesDialog directInvoicesDialog;

    /**
     * Read in initTableColumnModel; a non-zero value adds the batch code column.
     */
    int settingBatchcodeUsage;
    /**
     * Guards populate(); it is false only while createHeaderPanel sets the initial spinner and
     * radio values, so the change events those setters fire do not trigger a server query each.
     */
    boolean populateTable;
    /**
     * Shared across the selection check, the toolbar and DirectInvoicesDialog. It is set as a side
     * effect of areAllInvoicedOrNotInvoiced and is true when the evaluated selection already has
     * direct invoices.
     */
    boolean reprint;
    String formName;

    /**
     * Whether the RESIDENTDELNOTE module is available; it decides if btnGenerateRDN exists at all,
     * so btnGenerateRDN may stay null.
     */
    boolean hasRESIDENTDELNOTE;
    JABSButton btnGenerateRDN;

    public BatchTable(DTODialogInfo dialogInfo, Frame f) {
        super(dialogInfo, true, 127);

        // Multiple selection is needed because close batch, print sort list and direct invoices
        // work on several batches at once.
        table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        setTitle(res.getString("title_txt"));

        // The panel listens to its own selection model so that the buttons are re-evaluated on
        // every selection change.
        table.getSelectionModel().addListSelectionListener(this);

        settingBatchRefreshRate = ProxyAppServer.getInstance().getIntegerSettingValue("BATCHREFRESHRATE");

        formName = this.getFormName();

        timerActionListener = e -> populate();

        if (settingBatchRefreshRate > 0) {
            // The setting is in minutes and Timer takes milliseconds, so a setting of 5 gives 5 *
            // 60000 = 300000 ms between reloads.
            timer = new Timer(settingBatchRefreshRate * 60000, timerActionListener);
            timer.start();
        }
    }

    @Override
    protected void configureTable() {
        // Model column 31 holds the delivery date, and it needs the custom renderer to show blank
        // or a "multiple" text when a batch has zero or several distinct delivery dates.
        table.setCellRenderer(31, new MyDeliveryDateCellRenderer());
    }

    @Override
    public void valueChanged(final ListSelectionEvent e) {
        refreshbuttons();
    }

    @Override
    protected void refreshToolbar() {
        // Runs the base toolbar logic first, then overrides the enabled state of the base and
        // special buttons with the batch status rules.
        super.refreshToolbar();
        refreshbuttons();
        // Duplicating a batch is not offered from this table.
        btnDuplicate.setVisible(false);
        btnDelete.setEnabled(areRowsSelectedForDelete());
        if (btnCloseBatch != null) {
            btnCloseBatch.setEnabled(areRowsSelectedForCloseBatch());
        }
        if (btnPrintSortList != null) {
            btnPrintSortList.setEnabled(areRowsSelectedForPrintingSortList());
        }
        if (btnDirectInvoice != null) {
            // The && short-circuit matters: areAllProcessed is only evaluated with a non-empty
            // selection, and it updates reprint before the two calls below read it for the label
            // and tooltip.
            btnDirectInvoice.setEnabled(table.getSelectedRowCount() > 0 && areAllProcessed(getSelectedBatches()));
            btnDirectInvoice.setText(reprint ? res.getString("titleReprintDirectInvoices")
                    : res.getString("titleDirectInvoices"));
            btnDirectInvoice.setToolTipText(reprint ? res.getString("titleReprintDirectInvoices")
                    : res.getString("titleDirectInvoices"));
            // setABSText is called again because the text was just replaced and must be re-applied
            // when the toolbar shows text labels.
            if (ABSSettings.isShowToolbarText()) {
                btnDirectInvoice.setABSText();
            }
        }
        if (btnGenerateRDN != null) {
            btnGenerateRDN.setEnabled(areRowsSelectedForGenerateRDN());
        }
    }

    /**
     * Toggles the Modify button between a View form and a Modify form, using the result of
     * areRowsSelectedForModify, then applies the same enable rules as refreshToolbar to the other
     * buttons. openDialogFromExistingRow compares the button text with the btnView label, so the
     * text set here also decides whether the dialog opens read-only.
     */
    protected void refreshbuttons() {

        // The bundle field is transient, so it can be null after deserialization and is loaded
        // again here before use.
        if (resButtons == null) {
            resButtons = ABSResourceBundle.getBundle("Buttons_Res");
        }
        if (!areRowsSelectedForModify()) {
            btnModify.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/find.gif"));
            btnModify.setText(resButtons.getString("btnView"));
            btnModify.setToolTipText(resButtons.getString("btnView_ToolTipText"));
            if (ABSSettings.isShowToolbarText()) {
                btnModify.setABSText();
            }
        } else {
            btnModify.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/Modify.gif"));
            btnModify.setText(resButtons.getString("btnModify"));
            btnModify.setToolTipText(resButtons.getString("btnModify_ToolTipText"));
            if (ABSSettings.isShowToolbarText()) {
                btnModify.setABSText();
            }
        }
        btnDelete.setEnabled(areRowsSelectedForDelete());
        if (btnCloseBatch != null) {
            btnCloseBatch.setEnabled(areRowsSelectedForCloseBatch());
        }
        if (btnPrintSortList != null) {
            btnPrintSortList.setEnabled(areRowsSelectedForPrintingSortList());
        }
        if (btnDirectInvoice != null) {
            // Evaluated in this order so the reprint flag is current when the label and tooltip
            // are chosen just after.
            btnDirectInvoice.setEnabled(table.getSelectedRowCount() > 0 && areAllProcessed(getSelectedBatches()));
            btnDirectInvoice.setText(reprint ? res.getString("titleReprintDirectInvoices")
                    : res.getString("titleDirectInvoices"));
            btnDirectInvoice.setToolTipText(reprint ? res.getString("titleReprintDirectInvoices")
                    : res.getString("titleDirectInvoices"));
            if (ABSSettings.isShowToolbarText()) {
                btnDirectInvoice.setABSText();
            }
        }
        if (btnGenerateRDN != null) {
            btnGenerateRDN.setEnabled(areRowsSelectedForGenerateRDN());
        }
    }

    /**
     * Returns true only for a single selected batch that is not closed, with access level other
     * than 1. It also enables btnModify for exactly one selected row and disables it for several.
     * With no selection it returns early and leaves btnModify unchanged.
     */
    public boolean areRowsSelectedForModify() {
        if (getAccessLevel() == 1) {
            return false;
        }
        int[] selected = table.getSelectedRows();
        if (selected.length == 0) {
            return false;
        }
        if (selected.length > 1) {
            btnModify.setEnabled(false);
            return false;
        }
        btnModify.setEnabled(true);
        // The loop runs once at most, because only one row can reach it; a null row falls through
        // to true.
        for (int i = 0; i < selected.length; i++) {
            Batch batch = (Batch) tableModel.getObjectAt(table.convertViewRowToModelRow(selected[i]));
            if (batch != null) {
                return batch.getStatus() != Batch.CLOSED;
            }
        }
        return true;
    }

    /**
     * Deleting is allowed only when no selected batch is closed and none has delivery notes
     * counted against it. One such batch anywhere in the selection blocks the whole delete. Null
     * rows are skipped.
     */
    public boolean areRowsSelectedForDelete() {
        if (getAccessLevel() == 1) {
            return false;
        }
        int[] selected = table.getSelectedRows();
        if (selected.length == 0) {
            return false;
        }
        for (int i = 0; i < selected.length; i++) {
            Batch batch = (Batch) tableModel.getObjectAt(table.convertViewRowToModelRow(selected[i]));
            if (batch != null && (batch.getStatus() == Batch.CLOSED || batch.getCountDelNote() > 0)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Allowed when at least one row is selected and none of the selected batches is closed
     * already. For example, selecting one open and one closed batch disables the button.
     */
    public boolean areRowsSelectedForCloseBatch() {
        if (getAccessLevel() == 1) {
            return false;
        }
        int[] selected = table.getSelectedRows();
        if (selected.length == 0) {
            return false;
        }
        for (int i = 0; i < selected.length; i++) {
            Batch batch = (Batch) tableModel.getObjectAt(table.convertViewRowToModelRow(selected[i]));
            if (batch != null && batch.getStatus() == Batch.CLOSED) {
                return false;
            }
        }
        return true;
    }

    /**
     * The exact opposite of the close rule: every selected batch must be closed. No access level
     * check is made here, so read-only users can still print sort lists.
     */
    public boolean areRowsSelectedForPrintingSortList() {
        int[] selected = table.getSelectedRows();
        if (selected.length == 0) {
            return false;
        }
        for (int i = 0; i < selected.length; i++) {
            Batch batch = (Batch) tableModel.getObjectAt(table.convertViewRowToModelRow(selected[i]));
            if (batch != null && batch.getStatus() != Batch.CLOSED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Requires exactly one selected batch that is closed, whose resident delivery note status is
     * not completed and whose origin is not generate labels. Any other selection count returns
     * false before the model is read.
     */
    public boolean areRowsSelectedForGenerateRDN() {
        if (getAccessLevel() == 1) {
            return false;
        }
        int[] selected = table.getSelectedRows();
        if (selected.length == 0 || selected.length > 1) {
            return false;
        }

        Batch batch = (Batch) tableModel.getObjectAt(table.convertViewRowToModelRow(selected[0]));
        return (batch != null && batch.getStatus() == Batch.CLOSED &&
                batch.getRdnStatus() != Batch.RDN_COMPLETED && batch.getOrigin() != Batch.ORIGIN_GENERATE_LABELS);
    }

    @Override
    public Collection getCollection(SelectionCriteria conditions) throws Exception {
        if (conditions == null) {
            conditions = new SelectionCriteria();
        }
        conditions.addCondition("year", SelectionCriteria.EQUAL, spYear.getIntValue(), SelectionCriteria.AND);
        conditions.addCondition("week", SelectionCriteria.EQUAL, spWeek.getIntValue(), SelectionCriteria.AND);
        conditions.addCondition("businessUnit", SelectionCriteria.EQUAL, ABSSettings.getCurrentBusinessUnit()
                .getID(), SelectionCriteria.AND);
        // Radio value 1 is the first option in BatchesRBBtnGroup. With it, batches of status 4 are
        // left out; the second option applies no status filter.
        if (btnGroupBatches.getSelectedValue() == 1) {
            conditions.addCondition("status", SelectionCriteria.NOEQUAL, 4,
                    SelectionCriteria.AND);
        }

        return ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).genericGetAll(conditions, Batch.class);
    }

    @Override
    public void deleteRecord(long id) throws Exception {
        // The id comes from the base delete flow; the enable rule in areRowsSelectedForDelete runs
        // before the user can reach it.
        ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).genericDelete(id, Batch.class);
    }

    @Override
    protected DataEntryFormIC createDataEntryDialog() throws Exception {
        // Builds the data entry dialog on the current table model, so the dialog and the table
        // show the same Batch objects.
        return new BatchDialog(getDialogInfo(), getAccessLevel(), tableModel);
    }

    @Override
    protected IABSTableModel initTableModel() {
        return new BatchTableModel();
    }

    @Override
    protected TableColumnModel initTableColumnModel() {
        // TableColumn takes a model index and a width, so the visible order here can differ from
        // the model order, and columns not listed stay hidden.
        TableColumnModel tcm = new DefaultTableColumnModel();

        tcm.addColumn(new TableColumn(0, 83));
        // The setting is fetched here because this method can run before any other place that
        // needs the value.
        settingBatchcodeUsage = ProxyAppServer.getInstance().getIntegerSettingValue("BATCHCODEUSAGE");
        if (settingBatchcodeUsage != 0) {
            tcm.addColumn(new TableColumn(23, 75));
        }
        tcm.addColumn(new TableColumn(1, 123));
        tcm.addColumn(new TableColumn(2, 111));
        tcm.addColumn(new TableColumn(13, 91));
        tcm.addColumn(new TableColumn(3, 91));
        tcm.addColumn(new TableColumn(14, 91));
        tcm.addColumn(new TableColumn(15, 91));
        tcm.addColumn(new TableColumn(31, 91));
        return tcm;
    }

    /**
     * Supplies the two radio labels; their order fixes the values 1 and 2 that getCollection and
     * populate test.
     */
    private class BatchesRBBtnGroup extends ABSRBBtnGroupModel {
        BatchesRBBtnGroup() {
            super.configureABSRBBtnGroup(new String[] { BatchTable.this.res.getString("rbProduction_txt"),
                    BatchTable.this.res.getString("rbAll_txt") });
        }
    }

    @Override
    protected void createHeaderPanel() {
        // Loaded again because this method can be called from the base constructor, before the
        // field initializers of this class have run.
        res = ABSResourceBundle.getBundle("Batch_Res");
        lblYear = new JLabel(res.getString("lblYear_txt"));
        lblWeek = new JLabel(res.getString("lblWeek_txt"));
        lblBatches = new JLabel(res.getString("lblBatches_txt"));

        spYear = new JABSSpinField();
        // The year range bounds the spinner, and each change of year resets the week range to that
        // year's week count, for example 52 or 53.
        spYear.setMinMaxValues(1950, 2099);
        lblYear.setLabelFor(spYear);
        spYear.setPreferredSize(ABSGridBagPanel.TINY_FIELD);
        // The listener reads spWeek, which is created just below; this works because the listener
        // first fires from setIntValue, after spWeek exists.
        spYear.addChangeListener(event -> {
            spWeek.setMinMaxValues(1, ABSDateUtils.getWeeksInYear(spYear.getIntValue()));
            populate();
        });
        spWeek = new JABSSpinField();
        lblWeek.setLabelFor(spWeek);
        spWeek.setPreferredSize(ABSGridBagPanel.TINY_FIELD);
        spWeek.addChangeListener(event -> populate());
        btnGroupBatches = new BatchesRBBtnGroup().createABSRBBtnGroup();
        btnGroupBatches.addPropertyChangeListener(new MyChangeListener());

        headerPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 3));
        headerPanel.add(lblYear);
        headerPanel.add(spYear);
        headerPanel.add(lblWeek);
        headerPanel.add(spWeek);
        headerPanel.add(new JSeparator(SwingConstants.VERTICAL));
        headerPanel.add(lblBatches);
        headerPanel.add(btnGroupBatches.getRBButton(1));
        headerPanel.add(btnGroupBatches.getRBButton(2));
        Date date = new Date();
        // The flag is turned off while defaults are set, so the three setters below do not cause
        // three reloads; one explicit populate follows.
        populateTable = false;
        // Defaults to the current ISO-style year and week from ABSDateUtils, and setting the year
        // first also sets the valid week range before the week is set.
        spYear.setIntValue(ABSDateUtils.getYearNumber(date));
        spWeek.setIntValue(ABSDateUtils.getWeekNumber(date));
        btnGroupBatches.setSelectedValue(1);
        populateTable = true;
        // Sorts on model column 0 before the first load, so the initial list comes in a defined
        // order.
        table.updateSortCriterias(0, true);
        table.sort();
        populate();
    }

    @Override
    protected ArrayList getButtonsToolBarSpecial() {
        // Builds the special toolbar buttons in display order: sort list, close batch, optional
        // resident delivery notes, then direct invoices. The enabled states set here are only
        // initial values; refreshToolbar and refreshbuttons replace them as soon as the selection
        // is evaluated.
        ArrayList<JABSButton> listToolBar = new ArrayList<JABSButton>();

        btnPrintSortList = new JABSButton(true);
        btnPrintSortList.setText(res.getString("btnPrintSortList_txt"));
        btnPrintSortList.setToolTipText(res.getString("btnPrintSortList_txt"));
        btnPrintSortList.setTABTraverseable(false);
        btnPrintSortList.setEnabled(true);
        btnPrintSortList.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/printreport.gif"));
        btnPrintSortList.addActionListener(e -> actionPrintSortList());
        listToolBar.add(btnPrintSortList);

        btnCloseBatch = new JABSButton(true);
        btnCloseBatch.setText(res.getString("btnCloseBatch_txt"));
        btnCloseBatch.setToolTipText(res.getString("btnCloseBatch_txt"));
        btnCloseBatch.setTABTraverseable(false);
        btnCloseBatch.setEnabled(true);
        btnCloseBatch.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/Process.gif"));
        btnCloseBatch.addActionListener(e -> actionCloseBatch());
        listToolBar.add(btnCloseBatch);

        // Asked of the server each time the toolbar is built; when the module is absent,
        // btnGenerateRDN stays null and all the refresh code skips it.
        hasRESIDENTDELNOTE = ProxyAppServer.getInstance().hasModule(ABSModules.RESIDENTDELNOTE);

        if (hasRESIDENTDELNOTE) {
            btnGenerateRDN = new JABSButton(true);
            btnGenerateRDN.setText(res.getString("titleGenerateRDN"));
            btnGenerateRDN.setToolTipText(res.getString("btnCloseBatch_txt"));
            btnGenerateRDN.setTABTraverseable(false);
            btnGenerateRDN.setEnabled(true);
            btnGenerateRDN.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/Process.gif"));
            btnGenerateRDN.addActionListener(e -> actionGenerateRDN());
            listToolBar.add(btnGenerateRDN);
        }
        btnDirectInvoice = new JABSButton(true);
        btnDirectInvoice.setText(res.getString("titleDirectInvoices"));
        btnDirectInvoice.setToolTipText(res.getString("titleDirectInvoices"));
        btnDirectInvoice.setTABTraverseable(false);
        // Starts disabled because it needs a non-empty selection of closed batches with the same
        // invoiced state.
        btnDirectInvoice.setEnabled(false);
        btnDirectInvoice.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/Process.gif"));
        btnDirectInvoice.addActionListener(e -> actionDirectInvoices());
        listToolBar.add(btnDirectInvoice);
        return listToolBar;
    }

    /**
     * Opens the selected row in mode 3 and forces access level 1 on the dialog afterwards, so the
     * dialog is read-only even for users who may edit. Errors show a dialog, and the cursor is
     * always reset in finally.
     */
    public void actionView() {
        try {
            this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
            int mode = 3;
            openDialogFromExistingRow(mode);
            dataEntryDialog.setAccessLevel(1);
        } catch (Exception ex) {
            ExceptionHandler.handleWithDialog(ex, ex.toString(), getParentFrame());
        } finally {
            setCursor(Cursor.getDefaultCursor());
        }
    }

    @Override
    protected void openDialogFromExistingRow(int mode) throws Exception {
        // The dialog is created lazily and reused for later rows.
        if (dataEntryDialog == null) {
            dataEntryDialog = createDataEntryDialog();
        }
        // When the toolbar shows View (several rows, closed batch or read-only access), the
        // requested mode is overridden with 3 so a closed batch cannot be opened for editing
        // through this path.
        if (btnModify.getText().equals(resButtons.getString("btnView"))) {
            mode = 3;
        }
        super.openDialogFromExistingRow(mode);
    }

    /**
     * Data entry dialog that wraps a JBatch presentation object and keeps this table in sync after
     * saving or after a delivery date change.
     */
    private class BatchDialog extends JDataEntryDialog {
        public BatchDialog(DTODialogInfo dialogInfo, int accessLevel, IABSTableModel myModel) throws Exception {
            super(dialogInfo, accessLevel, myModel, true);
            setTitleForm(BatchTable.this.res.getString("title_txt"));
        }

        @Override
        protected JABSPresentationObject createPresentationObject() {
            return new JBatch(getDialogInfo());
        }

        /**
         * Passes through to the JBatch timer; called when the dialog opens.
         */
        public void startTimer() {
            ((JBatch) absPresentationObject).startTimer();
        }

        /**
         * Stops the JBatch timer; called when the dialog closes so it does not keep running in the
         * background.
         */
        public void stopTimer() {
            ((JBatch) absPresentationObject).stopTimer();
        }

        @Override
        public void actionAfterSave() {
            super.actionAfterSave();
            // Reloads the table after every save so status and counts shown in the list match the
            // saved batch.
            BatchTable.this.populate();
        }

        /**
         * Reloads the table only when JBatch reports that the delivery date changed, which avoids
         * a server round trip on a plain close.
         */
        public void refreshT() {
            if (((JBatch) absPresentationObject).isDelDateChanged()) {
                BatchTable.this.populate();
            }
        }
    }

    @Override
    public void dialogOpened() {
        super.dialogOpened();
        // The dialog may not have been created yet if no row was ever opened.
        if (dataEntryDialog != null) {
            ((BatchDialog) dataEntryDialog).startTimer();
        }
    }

    @Override
    public void dialogClosed() {
        super.dialogClosed();
        if (dataEntryDialog != null) {
            ((BatchDialog) dataEntryDialog).stopTimer();
            ((BatchDialog) dataEntryDialog).refreshT();
        }
    }

    @Override
    public void processFinished() {
        // Called by the process dialogs and worker threads when a batch process ends, so the table
        // shows the new batch states.
        populate();
    }

    @Override
    public void processStarted() {
    }

    /**
     * Reloads when the batch radio selection changes, as any property change on the group triggers
     * it.
     */
    private class MyChangeListener implements PropertyChangeListener {
        @Override
        public void propertyChange(PropertyChangeEvent evt) {
            populate();
        }
    }

    @Override
    public void populate() {
        // Skipped while createHeaderPanel sets its initial values.
        if (!populateTable) {
            return;
        }
        // Builds the same filter as getCollection, always from a new SelectionCriteria, then
        // refreshes the buttons because the reload can change or clear the selection.
        SelectionCriteria sc = new SelectionCriteria();
        sc.addCondition("year", SelectionCriteria.EQUAL, spYear.getIntValue(), SelectionCriteria.AND);
        sc.addCondition("week", SelectionCriteria.EQUAL, spWeek.getIntValue(), SelectionCriteria.AND);
        sc.addCondition("businessUnit", SelectionCriteria.EQUAL, ABSSettings.getCurrentBusinessUnit().getID(),
                SelectionCriteria.AND);
        if (btnGroupBatches.getSelectedValue() == 1) {
            sc.addCondition("status", SelectionCriteria.NOEQUAL, 4, SelectionCriteria.AND);
        }
        populate(sc);
        refreshbuttons();
    }

    @Override
    public boolean actionClose() {
        // Stops the auto refresh when the panel closes, but keeps the timer so actionDestroy can
        // detach its listener.
        if (timer != null) {
            timer.stop();
        }
        return super.actionClose();
    }

    @Override
    public boolean actionDestroy(boolean poolJPO) {
        // An open close-batch dialog is disposed before the panel is destroyed.
        if (closeBatchDialog != null) {
            closeBatchDialog.dispose();
        }

        // The timer is released only when the base destroy succeeds; if it refuses, the panel
        // stays alive with its timer intact.
        if (super.actionDestroy(poolJPO)) {
            if (timer != null) {
                timer.stop();
                timer.removeActionListener(timerActionListener);
            }
            timer = null;
            return true;
        } else {
            return false;
        }
    }

    public int getYear() {
        return spYear.getIntValue();
    }

    public int getWeek() {
        return spWeek.getIntValue();
    }

    public void actionCloseBatch() {
        // Only one close-batch dialog exists at a time; a previous one is disposed before the new
        // one opens.
        if (closeBatchDialog != null) {
            closeBatchDialog.dispose();
        }
        List<Batch> batches = getSelectedBatches();
        // The dialog gets the currently shown year and week, the selected batches and this panel,
        // which implements ABSProcessListener.
        closeBatchDialog = new CloseBatchDialog(getDialogInfo(), getParentFrame(), this, getYear(), getWeek(), batches);
        closeBatchDialog.setVisible(true);
    }

    public void actionDirectInvoices() {
        if (directInvoicesDialog != null) {
            directInvoicesDialog.dispose();
        }
        // The reprint flag in use is the one computed by the last toolbar refresh for this same
        // selection.
        List<Batch> batches = getSelectedBatches();
        directInvoicesDialog = new DirectInvoicesDialog(getDialogInfo(), getParentFrame(), this, batches);
        directInvoicesDialog.setVisible(true);
    }

    /**
     * Shows the given client delivery notes in preview mode on the calling thread; a null or empty
     * list does nothing, and failures go to ExceptionHandler rather than to the caller.
     */
    public void printClientDeliveryNotes(List notes) {
        if (notes == null || notes.isEmpty()) {
            return;
        }
        try {
            PrintClientDeliveryNoteReport printDeliveryNotes = new PrintClientDeliveryNoteReport(getDialogInfo(),
                    PrintClientDeliveryNoteReport.PREVIEW);
            printDeliveryNotes.printClientDeliveryNoteWithoutThread(notes);
        } catch (Exception e) {
            ExceptionHandler.handle(e);
        }
    }

    /**
     * True when every batch is closed and the batches are either all invoiced or all not invoiced.
     * Any open batch returns false before the invoice check, so reprint stays unchanged in that
     * case.
     */
    private boolean areAllProcessed(List<Batch> allBatches) {
        for (Iterator<Batch> it = allBatches.iterator(); it.hasNext();) {
            Batch batch = it.next();
            if ( batch.getStatus() != Batch.CLOSED) {
                return false;
            }
        }
        return areAllInvoicedOrNotInvoiced(allBatches);
    }

    /**
     * Compares each batch's direct invoice timestamp with the first batch's timestamp being null
     * or not. For timestamps [t1, t2, null] the third batch differs from the first and false is
     * returned; for [null, null] it returns true and sets reprint to false. An empty list also
     * returns true, with reprint false.
     */
    private boolean areAllInvoicedOrNotInvoiced(List<Batch> allBatches) {
        Date prevDirectInvoiceTimestamp = null;
        Iterator<Batch> it = allBatches.iterator();
        if (it.hasNext()) {
            Batch batch = it.next();
            prevDirectInvoiceTimestamp = batch.getDirectInvoiceTimestamp();
        }
        while (it.hasNext()) {
            Batch batch = it.next();
            if ((batch.getDirectInvoiceTimestamp() != null && prevDirectInvoiceTimestamp == null) ||
                    (batch.getDirectInvoiceTimestamp() == null && prevDirectInvoiceTimestamp != null)) {
                return false;
            }
        }
        // Set only when the selection is consistent, so a mixed selection leaves the previous
        // reprint value in place.
        reprint = prevDirectInvoiceTimestamp != null;
        return true;
    }

    /**
     * Collects the Batch objects of the selected rows in view order, converting each view row to
     * its model row because the table can be sorted. Null rows are skipped, so the list may be
     * shorter than the selection.
     */
    private List<Batch> getSelectedBatches() {
        int[] selected = table.getSelectedRows();
        List<Batch> batches = new ArrayList<Batch>();
        for (int i = 0; i < selected.length; i++) {
            Batch batch = (Batch) tableModel.getObjectAt(table.convertViewRowToModelRow(selected[i]));
            if (batch != null) {
                batches.add(batch);
            }
        }
        return batches;
    }

    private Batch getSelectedBatch() {
        // getSelectedRow returns the first selected row; the generate button is only enabled for
        // exactly one selection.
        int selected = table.getSelectedRow();
        return (Batch) tableModel.getObjectAt(table.convertViewRowToModelRow(selected));
    }

    public void actionPrintSortList() {
        List<Batch> batches = getSelectedBatches();
        // Nothing is printed when the selection is empty; the report is built on a background
        // thread so the UI stays responsive.
        if (batches == null || batches.isEmpty()) {
            return;
        }
        try {
            MyPrintSortListThread t = new MyPrintSortListThread(batches);
            t.start();
        } catch (Exception e) {
            ExceptionHandler.handle(e);
        }
    }

    public void actionGenerateRDN() {
        // Returns quietly when the model has no batch for the selected row.
        Batch batch = getSelectedBatch();
        if (batch == null) {
            return;
        }
        try {
            GenerateRDNThread t = new GenerateRDNThread(this, batch);
            t.start();
        } catch (Exception e) {
            ExceptionHandler.handle(e);
        }
    }

    /**
     * Daemon thread that prints the batch sort list report for the given batches. It resolves the
     * report language, registers one report parameter per batch on the server and passes the run
     * ID to the report, which then reads its batches by that ID.
     */
    private class MyPrintSortListThread extends Thread {
        List<Batch> batches;

        MyPrintSortListThread(List<Batch> batches) {
            setDaemon(true);
            this.batches = batches;
        }

        @Override
        public void run() {
            try {
                // Falls back to 1 when the setting cannot be read, so the report still runs.
                int batchUsage = 1;
                try {
                    batchUsage = ProxyAppServer.getInstance().getIntegerSettingValue("BATCHCODEUSAGE");
                } catch (Exception e1) {
                    ExceptionHandler.handle(e1);
                }
                Language language = null;
                // The user's language is used only when it translates descriptions; otherwise the
                // plant's language is used.
                if (ABSSettings.getCurrentLanguage().isTranslateDescription()) {
                    language = ABSSettings.getCurrentLanguage();
                } else {
                    language = ABSSettings.getCurrentBusinessUnit().getPlant().getLanguage();

                }
                try {
                    // Loads the full Language record by ID; if that fails, the object already
                    // obtained is kept and its code is still used.
                    language = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo())
                            .genericLoad(language.getID(), Language.class);
                } catch (Exception e) {
                    ExceptionHandler.handle(e);
                }
                String languageCode = language.getCode();
                String reportName = "BatchSortList.rpt";

                ReportEngineNew ren = new ReportEngineNew(reportName);

                ren.setParameter("{?PARAM_PLANT}", ABSSettings.getCurrentBusinessUnit().getPlant().getName());
                ren.setParameter("{?PARAM_BATCHCODEUSAGE}", String.valueOf(batchUsage));
                ReportParam rp = null;
                List<ReportParam> params = new ArrayList<ReportParam>();
                Batch b = null;
                // One ReportParam per batch, each carrying the batch ID and the same language
                // code; for three batches, three rows are stored under one run ID.
                for (Iterator<Batch> it = batches.iterator(); it.hasNext();) {
                    b = it.next();
                    rp = new ReportParam(b.getID());
                    rp.setStringValue(languageCode);
                    params.add(rp);
                }
                long reportRunID = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo())
                        .createReportParams(params);
                ren.setParameter("{?PARAM_REPORT_RUN_ID}", String.valueOf(reportRunID));
                ren.setParameter("{?PARAM_LANGUAGECODE}", String.valueOf(languageCode));
                PrintingEngineManager.getInstance().doPrintConfigured(ren, ren.getReportFileName(),
                        0, "Batch", true,
                        0, ABSSettings.getWorkstationSettings());

            } catch (Exception e) {
                ExceptionHandler.handle(e);
            }
        }
    }

    /**
     * Asks for the invoice date and starts the direct invoice thread. The reprint value is read
     * from the outer panel when the dialog is built and again in actionOk.
     */
    private class DirectInvoicesDialog extends ABSSelectionDialog {
        private transient ABSResourceBundle res;
        private JABSDateField dfInvoiceDate;

        private List<Batch> batches;

        private transient ABSProcessListener processListener;

        public DirectInvoicesDialog(DTODialogInfo dialogInfo, Frame f, ABSProcessListener processListener,
                List<Batch> batches) {
            super(dialogInfo, f);
            this.batches = batches;
            this.processListener = processListener;
            if (BatchTable.this.reprint) {
                setTitle(res.getString("titleReprintDirectInvoices"));
            } else {
                setTitle(res.getString("titlePrintDirectInvoices"));
            }
            init();
            pack();
        }

        private void init() {
            // On reprint the existing invoices are printed as they are, so no new invoice date can
            // be chosen.
            dfInvoiceDate.setEnabled(!BatchTable.this.reprint);
        }

        @Override
        public void initializeMainPanel() throws Exception {
            // Builds the single labelled date field used as the invoice date for new invoices.
            res = ABSResourceBundle.getBundle("Batch_Res");
            dfInvoiceDate = new JABSDateField();
            JLabel lblInvoiceDate = new JLabel();
            lblInvoiceDate.setText(res.getString("lblInvoiceDate"));
            mainPanel = new ABSGridBagPanel(getDialogInfo());
            mainPanel.addComponent(lblInvoiceDate, 1, 1);
            mainPanel.addComponent(dfInvoiceDate, 1, 2, 1, 1);
        }

        @Override
        public boolean actionOk() {
            try {
                // The worker is started and the method returns true at once; progress and errors
                // are reported by the thread, not here. Only a failure to create or start the
                // thread returns false.
                DirectInvoicesThread t = new DirectInvoicesThread(this.processListener, batches,
                        BatchTable.this.reprint, dfInvoiceDate != null ? dfInvoiceDate.getSQLDate() : null,
                        BatchTable.this.formName);
                t.start();
                return true;
            } catch (Exception e) {
                ExceptionHandler.handleWithDialog(e, res.getString("Error1"));
                return false;
            }
        }

        /**
         * Runs direct invoice generation or reprinting for a list of batches. The constructor runs
         * on the caller's thread and sets up the progress dialog and the callback thread that
         * feeds it; run then works on this thread. For new invoices, run only generates them, and
         * printing waits until the progress dialog reports the process finished and
         * processFinished runs. For reprint, run prints straight away.
         */
        private class DirectInvoicesThread extends Thread implements ABSProcessListener {
            private ABSResourceBundle res = ABSResourceBundle.getBundle("Batch_Res");
            private JGenerationProgress progressDlg = new JGenerationProgress(res.getString("Generate_Invoices"),
                    true, true);

            private List<Batch> batches;
            private boolean reprint;
            private java.sql.Date invoiceDate;
            private String formName;
            private List<InvoiceHeader> generatedInvoices;

            ABSProcessListener processListener;

            DirectInvoicesThread(ABSProcessListener processListener, List<Batch> batches, boolean reprint,
                    java.sql.Date invoiceDate, String formName) {
                this.batches = batches;
                this.reprint = reprint;
                this.invoiceDate = invoiceDate;
                this.formName = formName;
                this.processListener = processListener;

                // The progress dialog is shown before the thread starts, and this thread is
                // registered as listener first, then the outer listener.
                progressDlg.setSize(600, 300);
                progressDlg.setVisible(true);

                progressDlg.addABSProcessListener(this);
                progressDlg.setCreateFinishedThread(true);
                if (processListener != null) {
                    progressDlg.addABSProcessListener(processListener);
                }

                // The callback object is keyed by this thread's hash code and is passed to the
                // server call, so that server-side progress reaches this progress dialog through
                // the CallbackThread.
                CallbackObject callbackObj = new CallbackObject("" + hashCode());
                progressDlg.setCallbackObject(callbackObj);
                CallbackThread callbackThread = new CallbackThread(progressDlg, callbackObj);
                callbackThread.start();
            }

            @Override
            public void processFinished() {
                // The outer listener reloads the table before the new invoices are printed.
                if (processListener != null) {
                    processListener.processFinished();
                }
                // Reprints are printed from run, so they are not printed again here.
                if (!reprint) {
                    doPrintInvoices(generatedInvoices);
                }
            }

            @Override
            public void processStarted() {
                if (processListener != null) {
                    processListener.processStarted();
                }
            }

            @Override
            public void run() {
                try {
                    if (!reprint) {
                        // The invoice date is converted to a long for the server; the dialog
                        // passes null for it when no date field exists.
                        generatedInvoices = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo())
                                .generateDirectClientInvoicesForBatches(progressDlg.getCallbackObject(),
                                        ABSSettings.getCurrentBusinessUnit(), batches,
                                        ABSDateUtils.fromDateToLong(invoiceDate), "Batch");
                    } else {
                        // For reprint the list passed here is not used, because doPrintInvoices
                        // loads the invoices to print from the server.
                        doPrintInvoices(generatedInvoices);
                    }
                } catch (ProcessCancelledException pce) {
                } catch (Exception ex) {
                    // The progress dialog is closed before the error dialog so the two do not
                    // overlap.
                    if (progressDlg != null) {
                        progressDlg.dispose();
                    }
                    ExceptionHandler.handleWithDialog(ex, res.getString("Error1"));
                }
            }

            /**
             * Chooses the print language, loads the invoices when reprinting, and prints them
             * through PrintInvoiceReportNew. Any failure, including an empty result, is shown to
             * the user and nothing is thrown to the caller.
             */
            private void doPrintInvoices(List<InvoiceHeader> generatedInvoices) {
                // Only the reprint path closes the progress dialog here; for new invoices the
                // progress dialog has already reported the finish.
                if (progressDlg != null && reprint) {
                    progressDlg.dispose();
                }
                Language language = null;
                try {
                    if (ABSSettings.getCurrentLanguage().isTranslateDescription()) {
                        language = ABSSettings.getCurrentLanguage();
                    } else {
                        language = ABSSettings.getCurrentBusinessUnit().getPlant().getLanguage();
                        // The plant language is reloaded by ID so the full record is used for
                        // printing.
                        language = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo())
                                .genericLoad(language.getID(), Language.class);
                    }
                    if (reprint) {
                        generatedInvoices = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo())
                                .getInvoicesToPrintForBatches(batches);
                    }
                    // An empty list shows an error dialog and prints nothing.
                    if (generatedInvoices.isEmpty()) {
                        JOptionPane pane = new JOptionPane(res.getString("no_direct_invoices"),
                                JOptionPane.ERROR_MESSAGE, JOptionPane.DEFAULT_OPTION);
                        JDialog dialog = pane.createDialog(pane, res.getString("Error1"));
                        dialog.setVisible(true);
                        return;
                    }
                    ReportEngineNew ren = new ReportEngineNew((String) null);
                    new PrintInvoiceReportNew(getDialogInfo(), formName, 1)
                            .printInvoice(ren, 3, generatedInvoices, language,
                                    BatchTable.this.getParentFrame());
                } catch (Exception e) {
                    ExceptionHandler.handleWithDialog(e, "");
                }
            }
        }
    }

    /**
     * Generates resident delivery notes for one closed batch and prints them. It follows the same
     * setup as DirectInvoicesThread: a progress dialog, a callback object keyed by hash code and a
     * CallbackThread in the constructor, generation in run, and printing in processFinished.
     */
    private class GenerateRDNThread extends Thread implements ABSProcessListener {
        private ABSResourceBundle res = ABSResourceBundle.getBundle("Batch_Res");
        private JGenerationProgress progressDlg = new JGenerationProgress(res.getString("Generate_RDN"), true, true);

        private Batch batch;

        private List<PackingNote> generatedRDNs;

        ABSProcessListener processListener;

        GenerateRDNThread(ABSProcessListener processListener, Batch batch) {
            this.batch = batch;
            this.processListener = processListener;

            progressDlg.setSize(600, 300);
            progressDlg.setVisible(true);

            progressDlg.addABSProcessListener(this);
            progressDlg.setCreateFinishedThread(true);
            if (processListener != null) {
                progressDlg.addABSProcessListener(processListener);
            }

            CallbackObject callbackObj = new CallbackObject("" + hashCode());
            progressDlg.setCallbackObject(callbackObj);
            CallbackThread callbackThread = new CallbackThread(progressDlg, callbackObj);
            callbackThread.start();
        }

        @Override
        public void processFinished() {
            if (processListener != null) {
                processListener.processFinished();
            }
            // Printing always follows the finish; when generation failed or was cancelled the list
            // is null and doPrintRDNs returns after closing the progress dialog.
            doPrintRDNs(generatedRDNs);
        }

        @Override
        public void processStarted() {
            if (processListener != null) {
                processListener.processStarted();
            }
        }

        @Override
        public void run() {
            try {
                generatedRDNs = ProxyAppServer.getInstance().getPWBMgr(getDialogInfo())
                        .generateResidentialDeliveryNotesForBatch(progressDlg.getCallbackObject(), batch, -1);
            } catch (ProcessCancelledException pce) {
            } catch (Exception ex) {
                // The progress dialog is closed before the error is shown.
                if (progressDlg != null) {
                    progressDlg.dispose();
                }
                ExceptionHandler.handleWithDialog(ex, res.getString("Error1"));
            }
        }

        private void doPrintRDNs(List<PackingNote> generatedRDNs) {
            if (progressDlg != null) {
                progressDlg.dispose();
            }
            if (generatedRDNs == null || generatedRDNs.isEmpty()) {
                return;
            }
            // The server may return the same packing note more than once, so duplicates are
            // removed before printing to avoid printing one note twice.
            List<PackingNote> rdns = ABSCollectionsUtils.removeDuplicates(generatedRDNs);
            try {
                PrintDeliveryNoteReport pdnr = new PrintDeliveryNoteReport(getDialogInfo(), "Batch", -1);
                pdnr.printDeliveryNotes(null, rdns);
            } catch (Exception e) {
                ExceptionHandler.handleWithDialog(e, "");
            }
        }

    }

    /**
     * Renders the delivery date column from the batch's count of distinct client delivery note
     * dates, not only from the cell value: a count of 0 shows blank, a count above 1 shows the
     * "multiple" text, and a count of 1 shows the value as a date.
     */
    private class MyDeliveryDateCellRenderer extends DefaultTableCellRenderer {
        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                boolean hasFocus, int row, int col) {
            if (value == null) {
                return super.getTableCellRendererComponent(table, "", isSelected, hasFocus, row, col);
            }

            // The row index is a view row; it is converted to a model row for a JABSTable because
            // the table can be sorted.
            int modelRow = table instanceof JABSTable ? ((JABSTable) table).convertViewRowToModelRow(row) : row;

            Batch batch = (Batch) getTableModel().getObjectAt(modelRow);

            int cnt = batch.getNoOfDistinctClientDeliveryNoteDeliveryDates();

            if (cnt == 0) {
                return super.getTableCellRendererComponent(table, "", isSelected, hasFocus, row, col);
            }

            // For example, a batch whose notes fall on two different days shows the lblMultiple
            // text, not either date.
            if (cnt > 1) {
                return super.getTableCellRendererComponent(table, res.getString("lblMultiple"), isSelected,
                        hasFocus, row, col);
            }

            String str = "";
            try {
                // A value the default date format cannot format is shown as blank rather than
                // failing the paint.
                str = ABSClientUtils.getDefaultDateFormat().format(value);
            } catch (Exception ex) {
                str = "";
            }
            return super.getTableCellRendererComponent(table, str, isSelected, hasFocus, row, col);
        }
    }

}

/*
 * Shows a customer's standard delivery lines in a table whose seven weekday quantity columns are
 * edited in place, with a copy-from button, an optional calendar view and two filter check boxes.
 * Opening a row goes through changeDialogIfBM6, which reads the row's billing method and switches
 * between the standard history dialog and the billing-method-6 dialog. createDataEntryDialog uses
 * isBM6 to pick the dialog and records the active one in currentSdhDlg. Button states are
 * recomputed on selection changes and in refreshToolbar, where quantity control can force add,
 * delete, duplicate and copy off. Before a delete, server checks may ask the user to confirm, and
 * afterwards the renewal flag is cleared on the line it renewed.
 */
package obvatia.forms.customer;

import obvatia.bl.ABSModules;
import obvatia.bl.AmountPerDay;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.CustomerCode;
import obvatia.bl.customer.DeliveryDay;
import obvatia.bl.customer.ProductListPerDistributionPoint;
import obvatia.bl.customer.StandardDeliveryLine;
import obvatia.exceptions.ServerArchipelException;
import obvatia.models.customer.StandardDeliveryLinesTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.ABSValidator;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.button.JABSButton;
import obvatia.swing.table.IABSTableModel;
import obvatia.swing.table.NumberCellEditor;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class StandardDeliveryLineTable extends StandardDeliveryHistoryTable implements ListSelectionListener {

    /**
     * Assigned only in getButtonsToolBarSpecial; having no field initializer, a value set during
     * superclass construction is kept.
     */
    private transient ABSResourceBundle resStandardDeliveryLineTable;

    /**
     * Filters the model to active lines; while unchecked, the include box is disabled and
     * unchecked.
     */
    protected JCheckBox cbOnlyShowActive;
    protected JCheckBox cbIncludeTempStopAndSeason;

    JABSButton btnCopyFrom;
    /**
     * Last copy form opened; disposed and cleared by actionClose and closeChildDialogs.
     */
    CopyConsumptionPointProductsForm copyForm;
    JABSButton btnShowInCalendar;

    StandardDeliveryShowInCalendarForm showInCalendarForm;
    /**
     * Set when the database code equals the BDE customer code, ignoring case; btnShowInCalendar
     * exists only while this is true, so every use of that button is guarded by it.
     */
    boolean hasBDE = false;
    /**
     * While true, refreshToolbar keeps add, delete, duplicate and copy disabled after the normal
     * refresh.
     */
    private boolean quantityControl;
    // BM6
    private boolean hasBillingMethod6Module;
    /**
     * Whether the row being opened has billing method 6; set by changeDialogIfBM6 and reset to
     * false by addAction.
     */
    private boolean isBM6 = false;

    /**
     * Set by changeDialogIfBM6 only when tableModel is a StandardDeliveryLinesTableModel.
     */
    StandardDeliveryLinesTableModel sdlModel;

    protected StandardDeliveryHistoryDialogBM6 sdhDlgBM6;

    /**
     * The dialog that createDataEntryDialog last returned; changeDialogIfBM6 compares its type
     * with isBM6 to decide whether to switch.
     */
    protected StandardDeliveryHistoryDialog currentSdhDlg;


    /**
     * Constructor.
     *
     * @param aDialogInfo DTODialogInfo
     */
    public StandardDeliveryLineTable(DTODialogInfo aDialogInfo) {
        super(aDialogInfo, null);
        // The bundle is assigned only in getButtonsToolBarSpecial, so that method has to have run
        // before this line reads it.
        setReportTitle(resStandardDeliveryLineTable.getString("Delivery_Standards"));
        initializeDialogs();
        try {
            // Field initializers such as hasBDE = false run after the superclass constructor
            // returns, so the flag is computed again here; on failure it stays false.
            hasBDE = CustomerCode.BDE.getCode().equalsIgnoreCase(ProxyAppServer.getInstance().getDatabaseCode());
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
        }
    }

    /**
     * Aanmaken dialogen.
     */
    /*
     * To detect whether the Product is 'BM 6 Product' and whether the Module BM6 is available or not,
     * Two different Dialogs are created/managed here. sdhDialog and sdhDlgBM6 (Billing method 6 dialog)
     */
    private void initializeDialogs() {
        try {
            // If the module query fails, the flag stays false and no billing-method-6 dialog is
            // ever built.
            hasBillingMethod6Module = ProxyAppServer.getInstance().hasModule(ABSModules.BILLINGMETHOD6);
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
        }

        if (sdhDlg == null) {
            try {
                sdhDlg = new StandardDeliveryHistoryDialog(getDialogInfo(), getAccessLevel(), tableModel, sd, false);
            } catch (Exception e) {
                ExceptionHandler.handle(e);
            }
        }
        // The billing-method-6 dialog is built only when the module is present, so it is null
        // whenever the module is absent.
        if (hasBillingMethod6Module && sdhDlgBM6 == null) {
            try {
                sdhDlgBM6 = new StandardDeliveryHistoryDialogBM6(getDialogInfo(), getAccessLevel(), tableModel, sd, false);
            } catch (Exception e) {
                ExceptionHandler.handle(e);
            }
        }
    }


    @Override
    protected DataEntryFormIC createDataEntryDialog() throws Exception {
        // Lazily builds the billing-method-6 dialog in case construction in initializeDialogs
        // failed or was skipped.
        if (hasBillingMethod6Module && sdhDlgBM6 == null) {
            sdhDlgBM6 = new StandardDeliveryHistoryDialogBM6(getDialogInfo(), getAccessLevel(), tableModel, sd, false);
        }

        // Both conditions are needed: isBM6 alone never selects the billing-method-6 dialog
        // without the module.
        if (hasBillingMethod6Module && isBM6) {
            sdhDlgBM6.setDistributionPointAndStandardDelivery(dip, sd);
            sdhDlgBM6.setCallerTable(this);
            setDataEntryDialog(sdhDlgBM6);
            currentSdhDlg = sdhDlgBM6;
            return sdhDlgBM6;
        }

        // Its return value is ignored; the standard dialog is taken from sdhDlg after super has
        // run.
        super.createDataEntryDialog();
        //super may create the dialog!
        sdhDlg.setCallerTable(this);
        setDataEntryDialog(sdhDlg);
        currentSdhDlg = sdhDlg;
        return sdhDlg;
    }

    /**
     * Change Table and creates a new SDL dialog depending on whether is product Billing Method 6 or not .
     *
     * @param modelIndex
     * @return
     * @throws Exception
     */
    public boolean changeDialogIfBM6(int modelIndex) throws Exception {
    	// Without the module or with either dialog missing there is nothing to switch, so the
    	// current dialog stays.
    	if ( !hasBillingMethod6Module||sdhDlgBM6 == null || sdhDlg==null)
    		return false;
        boolean changeDlg = false;        
        if (tableModel instanceof StandardDeliveryLinesTableModel) {
        	sdlModel = (StandardDeliveryLinesTableModel) tableModel;
             StandardDeliveryLine currentSDL = (StandardDeliveryLine) sdlModel.getObjectAt(modelIndex);
        	 // Billing method 6 on the row's product list per customer marks it as BM6; a null
        	 // line or product list counts as not BM6. If the model has another type, the previous
        	 // isBM6 value is kept.
        	 isBM6 = (currentSDL != null && currentSDL.getProductListPerCustomer() != null
           							&& currentSDL.getProductListPerCustomer().getBillingMethod() == 6);
        }
       
       

       
        // Example: currentSdhDlg is the BM6 dialog and the new row has billing method 3, so isBM6
        // is false; both dialogs are closed and createDataEntryDialog returns the standard one,
        // and the method returns true.
        if (!isBM6 && currentSdhDlg instanceof StandardDeliveryHistoryDialogBM6) {
        	sdhDlgBM6.actionClose();
        	sdhDlg.actionClose();
           createDataEntryDialog();
        		changeDlg = true;
        }

        // Opposite case: a billing-method-6 row while the standard dialog is current closes both
        // and makes the BM6 dialog current.
        if (isBM6 && !(currentSdhDlg instanceof StandardDeliveryHistoryDialogBM6)) {
        	            sdhDlg.actionClose();
        	            sdhDlgBM6.actionClose();
        	            createDataEntryDialog();
        	        		changeDlg = true;
         }             	 

            	
      
        // True only when one of the two switches above ran.
        return changeDlg;
    }

    @Override
    protected void addAction() {
        if (hasBillingMethod6Module) {
            //First Create The DataEntryDialog With false, and inside the DataEntryDialog After Entering the new PLPC product,
            //via 'setDistributionPointAndStandardDelivery' again we Create a The DataEntryDialog With TRUE or False depending on isBM6
            setBM6(false); //The Default Dialog is individual Product Dialog with isBM6= False
            try {
                createDataEntryDialog();
            } catch (Exception e) {
                ExceptionHandler.handleWithDialog(e, e.getMessage());
            }

        }
        // Runs whether or not the module exists; without it the dialog comes from the superclass
        // path.
        super.addAction();
    }

    /**
     * Returns true if the Product is BM 6 or false for other type of Products.
     *
     * @return
     */
    private boolean isBM6Product() {
        // Reads the row under the model index iterator without changing isBM6, so it is safe to
        // call on every button refresh.
        if (hasBillingMethod6Module && table != null && tableModel != null && table.getModelIndexIterator() != null) {
            int currentIndex = table.getModelIndexIterator().getCurrentIndex();
            // A negative index means no current row, so the answer is false.
            if (currentIndex >= 0) {
                StandardDeliveryLine currentSDL = (StandardDeliveryLine) tableModel.getObjectAt(currentIndex);
                return currentSDL != null && currentSDL.getProductListPerCustomer() != null && currentSDL.getProductListPerCustomer().getBillingMethod() == 6;
            }
        }
        return false;
    }

    /**
     * Enable/disable de toolbar knoppen
     */
    protected void enableDisableToolbarButtons() {
        super.enableDisableToolbarButtons();
        refreshButtons();
    }

    /**
     * Implementation of interface ListSelectionListener
     * @param e is the ListSelectionEvent for the table
     */
    public void valueChanged(javax.swing.event.ListSelectionEvent e) {
        refreshButtons();
    }

    public void refreshButtons() {
        // Duplicate is refused for billing-method-6 rows; all three buttons need full access, a
        // non-empty model and a selection.
        btnDuplicate.setEnabled(hasFullAccess() && tableModel.getRowCount() != 0 && table.getSelectedRowCount() > 0 && !isBM6Product());
        // Delete additionally needs the workstation setting that allows deleting products from the
        // consumption point list.
        btnDelete.setEnabled(hasFullAccess() && ABSSettings.getWorkstationSettings().isDelProductFromCPL() && tableModel.getRowCount() != 0 && table.getSelectedRowCount() > 0);
        btnModify.setEnabled(hasFullAccess() && tableModel.getRowCount() != 0 && table.getSelectedRowCount() > 0);
    }

    /**
     * Opent scherm met de data uit de geselecteerde rij.
     *
     * @param mode int openingsmode dialoog(MODE_ADD, MODE_MODIFY, MODE_COPY, MODE_SHOW)
     * @exception Exception
     */
    protected void openDialogFromExistingRow(int mode) throws Exception {
        if (hasBillingMethod6Module) {
            // Stays -1 when there is no table and is passed to changeDialogIfBM6 as is.
            int currentIndex = -1;
            if (table != null) {
                currentIndex = table.getModelIndexIterator().getCurrentIndex();
            }
            changeDialogIfBM6(currentIndex);
            // When changeDialogIfBM6 returned early, no dialog may have been chosen yet, so one is
            // created here.
            if (currentSdhDlg == null) {
                createDataEntryDialog();
            }
            // The chosen dialog gets the current distribution point and standard delivery before
            // super opens it.
            currentSdhDlg.setDistributionPointAndStandardDelivery(dip, sd);
        }
        super.openDialogFromExistingRow(mode);
    }

    /**
     * @return boolean
     */
    protected boolean isFromSwitch() {
        // Returning true makes initTableModel build a model whose own isFromSwitch also answers
        // true.
        return false;
    }

    /**
     * Aanpassen zodat in het geval van verlengen het vinkje weer uitgezet wordt
     */
    public void resetRenewalDoneOnLines(long sdlID) {
        // Clears the flag on the first line with a matching ID only; if no line matches, nothing
        // changes.
        List<StandardDeliveryLine> list = getTableModel().getDataArray();
        for (StandardDeliveryLine sdl : list) {
            if (sdl.getID() == sdlID) {
                sdl.setRenewalDone(false);
                break;
            }
        }
    }

    /**
     * Implementation of 'abstract' method in basisclass
     */
    @Override
    public void deleteRecord(long id) throws Exception {
        // resetRenewal flag on original
        StandardDeliveryLine sdl = (StandardDeliveryLine) getSelectedObject();
        // The selection is read before the server delete, and the renewal reset uses that captured
        // line.
        ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).deleteStandardDeliveryLine(id);
        if (sdl != null) {
            // Unflags the line that the deleted line renewed, found by its renewal ID in the
            // loaded data.
            resetRenewalDoneOnLines(sdl.getRenewalStandardDeliveryLineID());
        }
    }

    /**
     * Implementation of method in basisclass
     * @return The model for the table
     */
    @Override
    protected IABSTableModel initTableModel() {
        if (isFromSwitch()) {
            return new StandardDeliveryLinesTableModel(getDialogInfo()) {
                @Override
                protected boolean isFromSwitch() {
                    return true;
                }
            };
        } else {
            return new StandardDeliveryLinesTableModel(getDialogInfo());
        }
    }

    /**
     * Implementation of method in basisclass
     * @return The model for the table
     */
    @Override
    protected TableColumnModel initTableColumnModel() {
        TableColumnModel tcm = new DefaultTableColumnModel();
        // Shows model columns 0, 1, 2, 4 and 6; columns 3, 5 and 7 to 12 get no view column.
        tcm.addColumn(new TableColumn(0, 75));
        tcm.addColumn(new TableColumn(1, 100));
        tcm.addColumn(new TableColumn(2, 90));
        tcm.addColumn(new TableColumn(4, 90));
        tcm.addColumn(new TableColumn(6, 110));
        for (int i = 0; i < 7; i++) {
            // Model columns 13 to 19 are the seven day quantities, 35 pixels wide; configureTable
            // attaches editors to the same indices.
            tcm.addColumn(new TableColumn(13 + i, 35));
        }
        return tcm;
    }

    /**
     * Implementation of 'abstract' method in basisclass
     * @return met specifieke knoppen
     */
    public ArrayList<JCheckBox> initSpecialSettings() {
        ArrayList<JCheckBox> all = new ArrayList<>();
        // Only the include box is returned; cbOnlyShowActive is not in the list.
        all.add(this.cbIncludeTempStopAndSeason);
        return all;
    }

    /**
     * Voegt extra velden toe aan het submenu van de add-knop
     */
    @Override
    protected void createAddToolPanel() {
        addToolPanel = new JPanel();
        // The listener is attached before setSelected below, so the initial selection already
        // applies the filter.
        cbOnlyShowActive = new JCheckBox(resStandardDeliveryLineTable.getString("Only_active"));
        cbOnlyShowActive.addItemListener(new MyItemListener());

        // This box must exist before cbOnlyShowActive.setSelected fires MyItemListener, which
        // reads it.
        cbIncludeTempStopAndSeason = new JCheckBox(resStandardDeliveryLineTable.getString("cbIncludeTempStopAndSeason"));
        cbIncludeTempStopAndSeason.addItemListener(e -> adjustShowOnlyActive());

        // Checking a new box fires its listener: the include box is enabled and
        // adjustShowOnlyActive runs; checking the include box then runs it again with both flags
        // true.
        cbOnlyShowActive.setSelected(true);
        cbIncludeTempStopAndSeason.setSelected(true);

        addToolPanel.add(this.cbIncludeTempStopAndSeason);
        addToolPanel.add(cbOnlyShowActive);
    }

    /**
     * Tabel wordt opgemaakt.
     *
     */
    protected void configureTable() {
        NumberCellEditor nce = NumberCellEditor.createNumberCellEditor(5);
        for (int i = 0; i < 7; i++) {
            // Each day column gets its own editor so each validator keeps its own day index and
            // warning flag.
            NumberCellEditor nce2 = NumberCellEditor.createNumberCellEditor(5);
            table.setCellEditor(13 + i, nce2);
            // Index i is zero-based; the validator compares i + 1 with AmountPerDay day numbers,
            // so i = 0 matches day 1.
            nce2.setValidator(new MyABSValidator(i));
        }
        // A separate editor is attached to model column 64.
        table.setCellEditor(64, nce);
        table.getSelectionModel().addListSelectionListener(this);
    }

    /**
     * Mogelijkheid controleren op delivery days
     *
     *
     */
    class MyABSValidator extends ABSValidator {

        /**
         * Warning flag kept across calls for this column; showErrorMessageOnlyOnce flips it each
         * time a pickup day is hit.
         */
        boolean msg;
        int columnIndex;

        MyABSValidator(int columnIndex) {
            super();
            this.columnIndex = columnIndex;
        }

        @Override
        public boolean validateObject(Object obj) {
            if (obj != null) {

                // The edited line is found through the editing row mapped from view to model, so
                // sorting the table does not pick the wrong line.
                StandardDeliveryLine stdDelLine = (StandardDeliveryLine) tableModel.getObjectAt(table.convertViewRowToModelRow(table.getEditingRow()));

                for (AmountPerDay amountPerDay : stdDelLine.getAllAmounts()) {
                    if (amountPerDay.getDayNumber() == columnIndex + 1) {
                        // The typed value is written into the line before any check, so it stays
                        // even when a warning follows.
                        amountPerDay.setAmount(((Integer) obj).intValue());
                    }
                }
                try {
                    List<DeliveryDay> plpcDeliveryDays = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).getProductListPerCustomerDeliveryDays(stdDelLine.getProductListPerCustomer().getID());
                    // Only delivery days of type 'P' are kept; the existing comments call these
                    // pick-up days.
                    List<DeliveryDay> pickupDeliveryDaysPLPC = plpcDeliveryDays.stream().filter(day -> day.getDeliveryType() == 'P').toList();

                    // Filter out non-0 delivery days
                    List<AmountPerDay> sdlDeliveryAmounts = stdDelLine.getAllAmounts().stream()
                            .filter(amount -> amount.getAmount() > 0)
                            .toList();

                    for (AmountPerDay amountPerDay : sdlDeliveryAmounts) {
                        // Check if standard delivery line has a non-0 delivery quantity for pick-up delivery day
                        boolean containsPickupDeliveryDaySDL = pickupDeliveryDaysPLPC.stream()
                                .anyMatch(deliveryDay -> deliveryDay.getDayNumber() == amountPerDay.getDayNumber());
                        // Warns only for the column being edited. Example: column index 2 is day
                        // 3; entering 4 there when day 3 is a pick-up day shows the warning.
                        if (containsPickupDeliveryDaySDL && columnIndex + 1 == amountPerDay.getDayNumber()) {
                            // With msg false a dialog is shown and msg becomes true; on the next
                            // hit msg true returns false without a dialog, so the warning appears
                            // on every other hit.
                            msg = showErrorMessageOnlyOnce(table.getColumnName(table.getEditingColumn()) + " " + res.getString("msgPickupDay"), msg);
                            if (msg && table.getCellEditor(table.getEditingRow(), table.getEditingColumn()) instanceof JComponent editor) {
                                // Focus goes back to the editor only when the dialog was just
                                // shown.
                                editor.grabFocus();
                            }
                        }
                    }
                } catch (ServerArchipelException ex) {
                    // A server failure is only logged and the edit is still accepted.
                    ExceptionHandler.handleWithLogOnly(ex, "");
                }
            }
            // Always accepts the value; the pick-up check only warns.
            return true;
        }

        private boolean showErrorMessageOnlyOnce(String message, boolean msg) {
            if (!msg) {
                JOptionPane.showMessageDialog(getRootPane(), message, res.getString("msgWarning"), JOptionPane.WARNING_MESSAGE);
                return true;
            }

            return false;
        }
    }

    /**
     * Extra knoppen voor de toolbar
     * @return de extra knoppen
     */
    protected ArrayList<JABSButton> getButtonsToolBarSpecial() {
        // The bundle used in the constructor and elsewhere is loaded here.
        resStandardDeliveryLineTable = ABSResourceBundle.getBundle("StandardDelivery_Res");
        btnCopyFrom = new JABSButton(true);
        btnCopyFrom.setText(resStandardDeliveryLineTable.getString("btnCopyFrom_Text"));
        btnCopyFrom.setToolTipText(resStandardDeliveryLineTable.getString("btnCopyFrom_ToolTipText"));
        if (ABSSettings.isShowToolbarText()) {
            btnCopyFrom.setABSText();
        }
        btnCopyFrom.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/Copy.gif"));

        // Ctrl-M opens the copy form
        btnCopyFrom.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke('M', InputEvent.CTRL_DOWN_MASK, true), "actionCopy");
        btnCopyFrom.getActionMap().put("actionCopy", new AbstractAction() {
            public void actionPerformed(ActionEvent e) {
                actionCopyConsumptionPointProducts();
            }
        });
        // The button click and Ctrl-M both call the same method.
        btnCopyFrom.addActionListener(e -> actionCopyConsumptionPointProducts());
        ArrayList<JABSButton> btn = new ArrayList<>();
        btn.add(btnCopyFrom);
        try {
            // Computed here too, because btnShowInCalendar is created only when this is true.
            hasBDE = CustomerCode.BDE.getCode().equalsIgnoreCase(ProxyAppServer.getInstance().getDatabaseCode());
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
        }
         if (hasBDE) {
            btnShowInCalendar = new JABSButton(true);
            btnShowInCalendar.setText(resStandardDeliveryLineTable.getString("btnShowInCalendar_Text1"));
            btnShowInCalendar.setToolTipText(resStandardDeliveryLineTable.getString("btnShowInCalendar_Text1"));
            // The calendar button is not reached with Tab.
            btnShowInCalendar.setTABTraverseable(false);

            btnShowInCalendar.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/DATPICK.gif"));
            btnShowInCalendar.addActionListener(e -> showInCalendar());
            btn.add(btnShowInCalendar);
            
        }
        return btn;
    }

    public void actionCopyConsumptionPointProducts() {
        try {
            // Builds a new form on every call from the current distribution point, its department
            // and customer, so dip must be set.
            copyForm = new CopyConsumptionPointProductsForm(getDialogInfo(), getParentFrame(), dip.getDepartment().getCustomer(), dip.getDepartment(), dip);
            copyForm.setVisible(true);
        } catch (Exception e) {
            ExceptionHandler.handle(e);
        }
    }

    /**
     * Methode argumentloos om access level van de buttons the controleren
     */
    protected void refreshToolbar() {
        super.refreshToolbar();
        // Copy is enabled only at access level 0.
        btnCopyFrom.setEnabled(getAccessLevel() == 0);
        if (hasBDE) {
            btnShowInCalendar.setEnabled(tableModel.getRowCount() > 0);
        }
        // Runs after the normal refresh so quantity control has the last word on these buttons.
        if(quantityControl) {
        	disableButtonsForQuantityControl();
        }
    }

    /**
     * Sluiten van diverse schermen
     */
    public boolean actionClose() {
        // Child forms are disposed and cleared before the superclass closes the table.
        if (copyForm != null) {
            copyForm.dispose();
            copyForm = null;
        }
        if (showInCalendarForm != null) {
            showInCalendarForm.dispose();
            showInCalendarForm = null;
        }
        return super.actionClose();
    }

    /**
     * @param obj het te deleten object
     * @return true als delete door mag gaan
     */
    protected boolean actionsBeforeDelete(Object obj) throws Exception {
        // The superclass check can veto before any question here is asked.
        if ( ! super.actionsBeforeDelete(obj) ) {
            return false;
        }
        StandardDeliveryLine sdl = (StandardDeliveryLine)obj;
        String msgQuestion = resStandardDeliveryLineTable.getString("msgQuestion");

        // A fixed rent quantity above zero needs the user's confirmation; any answer but Yes
        // cancels.
        if(sdl.getFixedRentQuantity() > 0) {
            int option = JOptionPane.showConfirmDialog(this, resStandardDeliveryLineTable.getString("msgRemoveFixedRentQuantity"),
            								msgQuestion, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
            if(JOptionPane.YES_OPTION != option){
            	return false;
            }
        }
        long productListPerDistribPointID = sdl.getProductListPerDistrPoint().getID();
        // The server reports whether on-site inventory blocks removal of this product list per
        // distribution point; if it does, the user must confirm.
        if( ! ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).canDeletePLPDPcheckOnSiteInv(productListPerDistribPointID) ) {
            int option = JOptionPane.showConfirmDialog(this, resStandardDeliveryLineTable.getString("msgOnSiteInventoryRecorded"),
            						msgQuestion, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
            if(JOptionPane.YES_OPTION != option){
            	return false;
            }

        }
        // Third check, on rental quantity adjustments; only a Yes to every question asked lets the
        // delete go on.
        if( ! ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).canDeleteStandardDeliveryLineCheckRentalQuantityAdjustment(productListPerDistribPointID) ) {
            int option = JOptionPane.showConfirmDialog(this, resStandardDeliveryLineTable.getString("msgRentalQuantityAdjustment"),
            						msgQuestion, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
            if(JOptionPane.YES_OPTION != option){
            	return false;
            }

        }
        return true;
    }

    private void showInCalendar() {
        StandardDeliveryLine sdl = (StandardDeliveryLine) tableModel.getObjectAt(table.convertViewRowToModelRow(table.getSelectedRow()));
        // A negative ID is skipped, so no server lookup is made for it.
        if (sdl != null && sdl.getID() >= 0) {
            try {
                // Reloads the line from the server by ID rather than using the table copy.
                sdl = (StandardDeliveryLine) ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).getStandardDeliveryLine(sdl.getID());
                 // The calendar form is created once and reused until a close method clears it.
                 if (showInCalendarForm == null) {
                    showInCalendarForm = new StandardDeliveryShowInCalendarForm(getDialogInfo());
                }
                   showInCalendarForm.setStandardDeliveryLine(dip.getDepartment().getCustomer(), dip.getDepartment(), sdl);
                showInCalendarForm.setVisible(true);
            } catch (Exception e) {
                ExceptionHandler.handle(e);
            }
        }
    }

    protected void adjustShowOnlyActive() {
        ((StandardDeliveryLinesTableModel) tableModel).setOnlyShowActive(cbOnlyShowActive.isSelected(), cbIncludeTempStopAndSeason.isSelected());
    }

    public boolean closeChildDialogs() {        
        // The copy form is always disposed; the result depends only on whether the calendar form
        // agrees to close.
        if (copyForm != null) {
            copyForm.dispose();
            copyForm = null;
        }
        // Unlike actionClose, this keeps the calendar form reference after it closes.
        return (showInCalendarForm == null || showInCalendarForm.actionClose());
    }

    public void refreshGridForPlannedData() {
        // Nothing is done for a null or empty data list, so no sort happens then.
        if (tableModel.getDataArray() != null && !tableModel.getDataArray().isEmpty()) {
            StandardDeliveryLine sdl;
            ProductListPerDistributionPoint plpdp;
            Iterator<StandardDeliveryLine> it = tableModel.getDataArray().iterator();
            while (it.hasNext()) {
                sdl = it.next();
                plpdp = sdl.getProductListPerDistrPoint();
                if (plpdp != null) {
                    // Previous-year and planned current-year figures are zeroed on every line's
                    // distribution point product before sorting.
                    plpdp.setDelQtyPrevYear(0);
                    plpdp.setPrevYear(0);
                    plpdp.setPlannedDelQtyCurrentYear(0);
                }

            }
            // Re-sorts after the values change so the order reflects the zeroed figures.
            table.sort();
        }
    }

    private class MyItemListener implements ItemListener {

        /**
         * Invoked when an item has been selected or deselected by the user.
         * The code written for this method performs the operations
         * that need to occur when an item is selected (or deselected).
         */
        public void itemStateChanged(ItemEvent ie) {
            // Unchecking only-active disables the include box and unchecks it; that unchecking
            // fires its own listener, so the filter is applied twice.
            StandardDeliveryLineTable.this.cbIncludeTempStopAndSeason.setEnabled(cbOnlyShowActive.isSelected());
            if (!cbOnlyShowActive.isSelected()) {
                StandardDeliveryLineTable.this.cbIncludeTempStopAndSeason.setSelected(false);
            }
            adjustShowOnlyActive();
        }
    }

    public void setQuantityControl(boolean quantityControl) {
        this.quantityControl = quantityControl;	
	    // Turning control on disables the four buttons now; turning it off recomputes the buttons
	    // through enableDisableToolbarButtons.
	    if(quantityControl) {
            disableButtonsForQuantityControl();
	        } else {
	             enableDisableToolbarButtons();
	        } 
    }
    
    private void disableButtonsForQuantityControl() {
        // Modify stays as it was, so lines can still be edited under quantity control.
        btnAdd.setEnabled(false);
        btnDelete.setEnabled(false);
        btnDuplicate.setEnabled(false);
        btnCopyFrom.setEnabled(false);
    }

    public StandardDeliveryHistoryDialogBM6 getSdhDlgBM6() {
        return sdhDlgBM6;
    }

    public boolean isBM6() {
        return isBM6;
    }

    /**
     * Set by addAction and read by createDataEntryDialog; changeDialogIfBM6 overwrites it from the
     * row.
     */
    public void setBM6(boolean isBM6) {
        this.isBM6 = isBM6;
    }
}

/*
 * Shows and edits a customer's patient days for one year as a grid. The grid has one column per
 * month, or, when the budget control module is present without the REALLOCATE value and the
 * customer's invoice frequency ID is below 100, one column per week of the selected quarter.
 * getCollection reloads the customer, picks the model and column layout, and fetches the rows from
 * the customer manager. Cell text changes set somethingChanged, which enables Save. Focusing the
 * grid locks the year, customer and quarter fields of the parent panel, which must be a
 * JPatientDaysPerMonth. Save or Cancel (F10, Escape) clears the flag, unlocks those fields and
 * empties the grid, and canChange guards quarter switches and unlocking by offering to save
 * pending edits first.
 */
package obvatia.forms.customer;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.PatientDays;
import obvatia.exceptions.RecordChangedException;
import obvatia.models.customer.PatientDaysPerMonthTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSPrintGridHeaderRow;
import obvatia.swing.ABSSettings;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSNumberTextField;
import obvatia.swing.JABSSpinField;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JABSTextField;
import obvatia.swing.button.JABSButton;
import obvatia.swing.button.JABSCancelButton;
import obvatia.swing.button.JABSSaveButton;
import obvatia.swing.table.IABSTableModel;
import obvatia.swing.table.NumberCellEditor;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.event.ActionEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public abstract class PatientDaysPerMonthsTable extends JABSTablePanel implements PropertyChangeListener, FocusListener {
    /**
     * Resource bundle for every label and message; it stays null until createHeaderPanel loads it,
     * so no text lookup can run before that.
     */
    private transient ABSResourceBundle res;
    
    private JABSSpinField spQuarter;
    private JABSButton btnCancel;
    private JABSButton btnSave;
    
    /**
     * Customer whose invoice frequency was last checked; getCollection repeats the frequency check
     * and the weekly/monthly choice only when the customer ID differs from this one, and
     * enableHeader resets it to null to force the check again.
     */
    private Customer lastCustomer = null;
    private int year;
    
    /**
     * Selected quarter, 1 to 4, read by initTableColumnModelWeek to choose which weeks get
     * columns.
     */
    private int quarter = 1;
    private boolean somethingChanged;
    /**
     * Set in createAddToolPanel; true only with the budget control module and a module value other
     * than REALLOCATE.
     */
    private boolean useWeeklyModel;
    /**
     * Computed by the same module test as useWeeklyModel, but in initTableModel; it decides
     * whether actionSave passes the customer ID and year to the server.
     */
    private boolean hasBudgetControlNoReallocate;
    /**
     * Makes focusGained ignore the first focus event the grid receives.
     */
    private boolean firstTime;
    private Customer customer;
    private JPanel parentPanel;
    /**
     * When true, the first three model columns get no view column, and the flag is also passed to
     * both server queries in getCollection.
     */
    private boolean adjust;

    /**
     * The table reports cell edits through its "text" property, so registering this panel as
     * listener is what drives somethingChanged; the focus listener drives locking the header and
     * closing editors.
     */
    public PatientDaysPerMonthsTable(DTODialogInfo dialogInfo, JPanel parentPanel, boolean adjust, String title) {
        super(dialogInfo, true, 64);
        setTitle(title);
        setDelFromDatabase(false);
        somethingChanged = false;
        table.addPropertyChangeListener(this);
        table.addFocusListener(this);
        ((PatientDaysPerMonthTableModel) tableModel).setParentPanel(this);
        setBoldColumnFooter(2);
        this.parentPanel = parentPanel;
        this.adjust = adjust;
        firstTime = true;
    }

    //METHODS
    /**
     * Accessor methods
     */
    public boolean isSomethingChanged() {
        // An open cell editor is closed first, so the flag is read only after any editing in
        // progress has been settled.
        cancelEditing();
        return somethingChanged;
    }

    /**
     * btnSave must already exist, as getButtonsToolBarSpecial creates it. Setting false disables
     * the button but leaves its text as it is.
     */
    public void setSomethingChanged(boolean sc) {
        somethingChanged = sc;
        btnSave.setEnabled(sc);
        if (sc) {
            btnSave.setText(res.getString("btnSave&Exit"));
            if (ABSSettings.isShowToolbarText()) {
                btnSave.setABSText();
            }
        }
    }

    public void setCustomer(Customer cust) {
        customer = cust;
    }

    public void setYear(int y) {
        year = y;
    }

    @Override
    public ArrayList getHeaderForPrint() {
        // No print header without a customer or with year 0; otherwise two rows: the year, and the
        // customer number with name.
        if (customer == null || year == 0) {
            return null;
        }
        ArrayList header = new ArrayList();
        header.add(new ABSPrintGridHeaderRow(res.getString("lblYear_Text"),
                year));
        header.add(new ABSPrintGridHeaderRow(res.getString("lblCustomer_Text"),
                customer.getNumber(),
                customer.getName()));
        return header;
    }

    @Override
    public void deleteRecord(long id) throws Exception {
    }

    @Override
    public Collection getCollection(SelectionCriteria conditions) {
        try {
            ((JPatientDaysPerMonth) parentPanel).setFormTitle(res.getString("titlePatientDaysPerMonth"));
            PatientDaysPerMonthTableModel tm = (PatientDaysPerMonthTableModel) tableModel;
            if (customer == null) {
                scrollPane.setColumnFooterView(null);
                return null;
            }
            // The customer is fetched again by ID so the invoice frequency checks below use the
            // server's current data.
            customer = (Customer) ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).
                    getCustomerInfo(customer.getID());

            if (lastCustomer == null || lastCustomer.getID() != customer.getID()) {
                // Invoice frequency IDs split three ways in weekly mode: 200 and above are
                // rejected with an error and an empty grid, below 100 use the weekly model, and
                // 100 to 199 use the monthly model. Since lastCustomer is not updated on
                // rejection, the same customer is checked again next time.
                if (useWeeklyModel && customer.getInvoiceFrequency().getID() >= 200L) {
                    JOptionPane.showMessageDialog(this,
                            res.getString("msgWrongFrequency"),
                            res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
                    scrollPane.setColumnFooterView(null);
                    return null;
                }
                if (useWeeklyModel) {
                    tm.setWeeklyModel(customer.getInvoiceFrequency().getID() < 100L);
                }
                // For an unchanged customer the model keeps its earlier weekly or monthly setting.
                lastCustomer = customer;
            }
            
            // The model gets the year and the column model is rebuilt each call, because the week
            // columns depend on both year and quarter.
            if (useWeeklyModel) {
                tm.setYear(year);
                table.setModel(tm);
                TableColumnModel tcm = tm.isWeeklyModel() ? initTableColumnModelWeek()
                        : initTableColumnModel();
                table.setColumnModel(tcm);
                table.viewportResized(new ComponentEvent(table.getParent(),
                        ComponentEvent.COMPONENT_RESIZED));
                table.getTableHeader().setReorderingAllowed(false);
                configureTable();

                if (customizeTableDialog != null) {
                    customizeTableDialog.dispose();
                    customizeTableDialog = null;
                }

                // The title set above says per month; it is replaced only when the weekly model is
                // active.
                if (tm.isWeeklyModel()) {
                    ((JPatientDaysPerMonth) parentPanel).setFormTitle(res.getString("titlePatientDaysPerWeek"));
                }
            } else {
                table.setModel(tm);
                TableColumnModel tcm = tm.isWeeklyModel() ? initTableColumnModelWeek()
                        : initTableColumnModel();
                
                table.setColumnModel(tcm);
                configureTable();
                table.viewportResized(new ComponentEvent(table.getParent(),
                        ComponentEvent.COMPONENT_RESIZED));                
                table.getTableHeader().setReorderingAllowed(false);
            }
            addFooter();
            if (btnCancel != null) {
                btnCancel.setEnabled(true);
            }
            
            // Weekly data is requested for all weeks from 1 to the year's week count, even though
            // the columns show only one quarter.
            if (useWeeklyModel && customer.getInvoiceFrequency().getID() < 100L) {
                return ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo())
                        .getAllWeeklyPatientDaysPerYearCustomer(year,
                        customer.getID(), 1,
                        ABSDateUtils.getWeeksInYear(year), -1, adjust);
            } else {
                return ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo())
                        .getAllMonthlyPatientDaysPerYearCustomer(year,
                        customer.getID(), -1, adjust);
            }
        } catch (Exception ex) {
            // Any failure, including in the server calls, is shown in a dialog and leaves the grid
            // without data.
            ExceptionHandler.handleWithDialog(ex, res.getString("msgError"));
            return null;
        }
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // Only the "text" property counts as a change; other table property events are ignored.
        if ("text".equals(evt.getPropertyName())) {
            setSomethingChanged(true);
        }
    }

    @Override
    protected DataEntryFormIC createDataEntryDialog() throws Exception {
        return null;
    }

    @Override
    protected IABSTableModel initTableModel() {
        // The module flag is fixed when the model is created, so a later module change needs a new
        // table.
        hasBudgetControlNoReallocate = hasBudgetControlModuleNoReallocate();
        return new PatientDaysPerMonthTableModel() {

            @Override
            public void setValueAt(Object value, int row, int col) {
                // While a cell editor is open, focus is moved to the table before the value is
                // stored in the model.
                if (PatientDaysPerMonthsTable.this.getTable().isEditing()) {
                    PatientDaysPerMonthsTable.this.getTable().requestFocus();
                }
                super.setValueAt(value, row, col);
            }
        };
    }

    @Override
    protected TableColumnModel initTableColumnModel() {
        TableColumnModel tcm = new DefaultTableColumnModel();
        
        // With adjust set, model columns 0 to 2 are left out of the view.
        if (!adjust) {
            tcm.addColumn(new TableColumn(0, 50));
            tcm.addColumn(new TableColumn(1, 75));
            tcm.addColumn(new TableColumn(2, 75));
        }
        
        // Twelve month columns map to model indexes 3 to 14, 50 pixels wide each.
        for (int i = 0; i < 12; i++) {
            tcm.addColumn(new TableColumn(i + 3, 50));
        }
        
        return tcm;
    }

    protected TableColumnModel initTableColumnModelWeek() {
        TableColumnModel tcm = new DefaultTableColumnModel();
        if (!adjust) {
            tcm.addColumn(new TableColumn(0, 50));
            tcm.addColumn(new TableColumn(1, 75));
            tcm.addColumn(new TableColumn(2, 75));
        }
        
        int noOfWeeks = ABSDateUtils.getWeeksInYear(year);
        // Each quarter covers 13 weeks: quarter 2 gives weeks 14 to 26, quarter 3 gives 27 to 39.
        int firstWeek = (this.quarter - 1) * 13 + 1;
        int lastWeek = this.quarter * 13;
        // Quarter 4 runs to the year's last week: in a 53-week year it covers weeks 40 to 53,
        // otherwise 40 to 52.
        if (quarter == 4) {
            lastWeek = Math.max(lastWeek, noOfWeeks);
        }
        
        // Week n sits at model index n + 2, so week 1 is index 3, right after the three fixed
        // columns; weeks 40 to 53 use indexes 42 to 55.
        for (int i = firstWeek; i <= lastWeek; i++) {
            tcm.addColumn(new TableColumn(i + 2, 50));
        }
        
        return tcm;
    }

    @Override
    protected void configureTable() {
        //set cell editor
        NumberCellEditor nce = NumberCellEditor.createNumberCellEditor(6, true);
        int i = 0;
        // One shared number editor is set for every model column from index 3 to the last; with 15
        // model columns, i runs 0 to 11 and covers columns 3 to 14.
        for (i = 0; i < tableModel.getColumnCount() - 3; i++) {
            table.setCellEditor(i + 3, nce);
        }
    }

    protected boolean actionSave() {
        try {
            cancelEditing();
            List<PatientDays> lines = new ArrayList<PatientDays>();
            
            // Only rows whose flag is 'U' are sent; if none are, no server call happens but the
            // flag is still cleared and the header unlocked.
            for (int i = 0; i < tableModel.getRowCount(); i++) {
                PatientDays pd = (PatientDays) tableModel.getObjectAt(i);
                if (pd.getDbFlag() == 'U') {
                    lines.add(pd);
                }
            }
            
            if (!lines.isEmpty()) {
                // With budget control but no reallocation, the server gets the customer ID (or -1
                // when none is set) and the year; otherwise it gets -1 and 0.
                if (hasBudgetControlNoReallocate) {
                    long custID = -1;
                    if (customer != null) {
                        custID = customer.getID();
                    }
                    int selYear = year;

                    ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).
                            updatePatientDays(lines, custID, selYear);
                } else {
                    ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).
                            updatePatientDays(lines, -1, 0);
                }
            }
            // The flag must be cleared before enableHeader, because enableHeader calls canChange,
            // which would otherwise ask to save again.
            setSomethingChanged(false);
            enableHeader();
            return true;
        } catch (RecordChangedException rce) {
            // The message names the user who changed the record and the time of that change; false
            // is returned so callers keep the grid and header as they are.
            ExceptionHandler.handleWithDialog(rce,
                    res.getString("msgCannot_save_n") + "\n" + res.getString("msgRecord_changed_by")
                    + " " + ProxyAppServer.getInstance().getSysUserName(rce.getPOUpdateInfo().getSystemUserID())
                    + " " + res.getString("at") + " "
                    + String.valueOf(rce.getPOUpdateInfo().getTimestamp()), getParentFrame());
            return false;
        } catch (Exception e) {
            ExceptionHandler.handleWithDialog(e, res.getString("msgCannot_save_"));
            return false;
        }
    }

    public void actionCancel() {
        cancelEditing();
        // Clearing the flag before enableHeader means canChange does not prompt, so pending edits
        // are discarded and the rows are removed.
        setSomethingChanged(false);
        enableHeader();
    }

    private void enableHeader() {
        // canChange may save first. If that save fails, the header stays locked and the rows
        // are kept.
        if (!canChange()) {
            return;
        }
        // These casts need parentPanel to be a JPatientDaysPerMonth; each field is checked for
        // null before it is used.
        if (((JPatientDaysPerMonth) parentPanel).sfYear != null) {
            ((JPatientDaysPerMonth) parentPanel).sfYear.setEnabled(true);
        }
        if (((JPatientDaysPerMonth) parentPanel).srfCustomer != null) {
            ((JPatientDaysPerMonth) parentPanel).srfCustomer.setEnabled(true);
        }
        if (spQuarter != null) {
            spQuarter.setEnabled(true);
        }
        if (btnCancel != null) {
            btnCancel.setEnabled(false);
        }
        // Emptying the rows and clearing lastCustomer makes the next load repeat the customer's
        // frequency check from scratch.
        tableModel.removeAllRows();
        lastCustomer = null;
        if (((JPatientDaysPerMonth) parentPanel).srfCustomer != null) {
            ((JABSTextField) ((JPatientDaysPerMonth) parentPanel).srfCustomer.getEditor().getEditorComponent()).grabFocus();
        }
    }

    @Override
    protected ArrayList getButtonsToolBarSpecial() {
        ArrayList listToolBar = new ArrayList();
        
        btnSave = new JABSSaveButton(true);
        btnSave.setToolTipText(res.getString("btnSave_ToolTipText"));
        btnSave.setFocusPainted(false);
        btnSave.setTABTraverseable(false);
        btnSave.addActionListener(e -> actionSave());
        
        AbstractAction saveAction = new AbstractAction("save") {
            @Override
            public void actionPerformed(ActionEvent e) {
                actionSave();
            }
        };
        // F10 triggers save on key release anywhere in the focused window; the input map key
        // "save" matches the action's Name, which links the keystroke to saveAction.
        btnSave.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
                KeyStroke.getKeyStroke(KeyEvent.VK_F10, 0, true),
                "save");
        btnSave.getActionMap().put(saveAction.getValue("Name"), saveAction);
        
        listToolBar.add(btnSave);

        btnCancel = new JABSCancelButton(true);
        btnCancel.setToolTipText(res.getString("btnCancel_ToolTipText"));
        btnCancel.setFocusPainted(false);
        btnCancel.setTABTraverseable(false);
        btnCancel.addActionListener(e -> actionCancel());
        
        AbstractAction cancelAction = new AbstractAction("cancel") {
            @Override
            public void actionPerformed(ActionEvent e) {
                actionCancel();
            }
        };
        // Escape works the same way for cancel, released anywhere in the focused window.
        btnCancel.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
                KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, true),
                "cancel");
        btnCancel.getActionMap().put(cancelAction.getValue("Name"), cancelAction);
        
        listToolBar.add(btnCancel);
        
        return listToolBar;
    }

    @Override
    protected void refreshToolbar() {
        super.refreshToolbar();
        if (btnSave != null) {
            btnSave.setEnabled(somethingChanged);
        }
        if (btnCancel != null) {
            // Cancel is enabled only while the customer field is disabled, that is, while
            // focusGained has locked the header.
            btnCancel.setEnabled(parentPanel != null
                    && ((JPatientDaysPerMonth) parentPanel).srfCustomer != null
                    && !((JPatientDaysPerMonth) parentPanel).srfCustomer.isEnabled());
        }
    }
    
    // EVENT METHODS
    @Override
    public void cancelEditing() {
        if (table.isEditing()) {
            if (!table.editCellAt(table.getEditingRow(), table.getEditingColumn())) {
                return;
            }
            table.editingCanceled(null);
        }
    }

    @Override
    public void actionRefreshGrid() {
    }

    @Override
    protected void createHeaderPanel() {
        // Loads the bundle that res holds for every other method.
        res = ABSResourceBundle.getBundle("PatientDaysPerMonth_Res");
    }

    @Override
    protected void createAddToolPanel() {
        // Reset first so that, without the module, the monthly layout is used and spQuarter stays
        // null.
        useWeeklyModel = false;
        boolean useBudgetControl = ProxyAppServer.getInstance().hasModule(ABSModules.BUDGETCONTROL);
        if (!useBudgetControl) {
            return;
        }
        String moduleValue = ProxyAppServer.getInstance().getModuleValue(ABSModules.BUDGETCONTROL);
        // Weekly mode requires the budget control module with any value except "REALLOCATE"
        // (case-insensitive). spQuarter is created only with the module; without it there is none.
        useWeeklyModel = !"REALLOCATE".equalsIgnoreCase(moduleValue);

        JLabel lblQuarter = new JLabel();
        lblQuarter.setText(res.getString("lblQuarter_Text"));
        
        spQuarter = new JABSSpinField();
        // The spinner allows 1 to 4 and starts at 1, matching the initial quarter field.
        spQuarter.setMinMaxValues(1, 4);
        spQuarter.setIntValue(1);
        spQuarter.addChangeListener(new MyValueChangeListener());
        
        addToolPanel = new JPanel();
        addToolPanel.add(lblQuarter);
        addToolPanel.add(spQuarter);
        
        // The label and spinner are built whenever the module exists but shown only in weekly
        // mode.
        lblQuarter.setVisible(useWeeklyModel);
        spQuarter.setVisible(useWeeklyModel);
    }
    
    protected void actionAfterSelectingCustomer(Customer cust) {
    }
    
    public boolean canChange() {
        // When the user declines, pending changes are dropped without saving and true is
        // returned. A failed save returns false.
        if (somethingChanged) {
            int option = JOptionPane.showConfirmDialog(this,
                    res.getString("msgSave"),
                    res.getString("msgQuestion"),
                    JOptionPane.YES_NO_OPTION,
                    JOptionPane.QUESTION_MESSAGE);
            // Any answer other than YES, including closing the dialog, falls through to true.
            if (option == JOptionPane.YES_OPTION) {
                return actionSave();
            }
        }
        return true;
    }

    /**
     * Same test as in createAddToolPanel: true only when the budget control module exists and its
     * value is not REALLOCATE, ignoring case.
     */
    private boolean hasBudgetControlModuleNoReallocate() {
        boolean useBudgetControl = ProxyAppServer.getInstance().hasModule(ABSModules.BUDGETCONTROL);
        if (!useBudgetControl) {
            return false;
        }
        String moduleValue = ProxyAppServer.getInstance().getModuleValue(ABSModules.BUDGETCONTROL);
        return !"REALLOCATE".equalsIgnoreCase(moduleValue);
    }

    /**
     *Spin field value change listener
     */
    public class MyValueChangeListener implements ChangeListener {
        
        @Override
        public void stateChanged(ChangeEvent e) {
            if (e == null) {
                return;
            }
            if (e.getSource() == spQuarter) {
                JABSSpinField spinField = (JABSSpinField) e.getSource();
                // The new quarter is stored before canChange runs, and the grid is repopulated
                // only if canChange returns true.
                quarter = spinField.getIntValue();
                if (canChange()) {
                    populate();
                }
            }
        }
        
    }

    @Override
    protected void jbInit() {
        super.jbInit();
    }

    @Override
    public void focusGained(FocusEvent e) {
        // The first focus event is skipped; later ones need a selected customer in the parent
        // panel.
        if (firstTime) {
            firstTime = false;
            return;
        }
        if (((JPatientDaysPerMonth) parentPanel).srfCustomer.getSelectedCustomer() == null) {
            return;
        }
        // Data is loaded only while the header is still unlocked; once it is locked, focus returns
        // without reloading and the header stays locked until Save or Cancel.
        if (((JPatientDaysPerMonth) parentPanel).srfCustomer.isEnabled()) {
            populate();
        }
        
        ((JPatientDaysPerMonth) parentPanel).sfYear.setEnabled(false);
        ((JPatientDaysPerMonth) parentPanel).srfCustomer.setEnabled(false);
        if (spQuarter != null) {
            spQuarter.setEnabled(false);
        }
        if (btnCancel != null) {
            btnCancel.setEnabled(true);
        }
    }

    @Override
    public void focusLost(FocusEvent e) {
        // Editing is cancelled when focus moves to a component other than a JABSNumberTextField;
        // with no opposite component, for example when focus goes to another window, editing is
        // kept.
        if (e.getOppositeComponent() != null
                && !(e.getOppositeComponent() instanceof JABSNumberTextField)) {
            cancelEditing();
        }
    }
    
}

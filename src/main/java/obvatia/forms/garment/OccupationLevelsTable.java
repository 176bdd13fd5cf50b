/*
 * Lets the user pick a year, a customer, a budget unit and a customer-level flag, then shows,
 * edits and saves the departments-with-budgets rows those choices select, through the garment
 * manager. When focus enters the table, the rows load and the header fields lock. Save or cancel
 * unlocks the header, empties the table and returns focus to the customer field. The
 * somethingChanged flag tracks edits: the table's "text" property changes set it, save or cancel
 * clears it, and it drives the save button. Changing the customer or the year refreshes the
 * budget-unit choices for that customer.
 */
package obvatia.forms.garment;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.BudgetUnit;
import obvatia.forms.customer.JABSCustomerSearchField;
import obvatia.models.garment.OccupationLevelsTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSNumberTextField;
import obvatia.swing.JABSSpinField;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JABSTextField;
import obvatia.swing.button.JABSButton;
import obvatia.swing.button.JABSCancelButton;
import obvatia.swing.button.JABSSaveButton;
import obvatia.swing.table.IABSTableModel;
import obvatia.swing.table.NumberCellEditor;
import obvatia.util.ABSCalendar;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;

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

public class OccupationLevelsTable extends JABSTablePanel implements FocusListener, PropertyChangeListener {

    private JLabel lblYear;
    private JABSSpinField sfYear;
    private JLabel lblCustomer;
    private JABSCustomerSearchField srfCustomer;
    private JLabel lblBudgetUnit;
    private JLabel lblEntry;
    private JABSCheckBox cbCustomerLevel;
    private transient ABSResourceBundle res;
    private JABSButton btnCancel;
    private JABSButton btnSave;
    /**
     * True while the table holds edits that are not yet saved; canChange offers to save only when
     * it is set, and setSomethingChanged mirrors it onto the save button's enabled state.
     */
    private boolean somethingChanged;
    /**
     * Makes focusGained ignore the table's first focus gain after construction, so that gain
     * neither loads rows nor locks the header.
     */
    private boolean firstTime;
    private BudgetUnitComboBox cmbBudgetUnit;
    /**
     * Customer id and year of the last budget-unit load, which selectionChanged compares against
     * to skip needless reloads; since the year spinner cannot go below 0, a -1 year always counts
     * as changed and forces the next load.
     */
    private long prevCustomerId = -1L;
    private long prevYear = -1L;

    public OccupationLevelsTable(DTODialogInfo dialogInfo, Frame parentFrame) {
        super(dialogInfo, true, 32);

        res = ABSResourceBundle.getBundle("OccupationLevels_Res");
        // setSomethingChanged dereferences btnSave and res, so the toolbar buttons must already
        // exist here; clearing the flag starts the form with the save button disabled.
        setSomethingChanged(false);
        table.addPropertyChangeListener(this);
        table.addFocusListener(this);
        // Arms the one-time skip in focusGained.
        firstTime = true;
        populate();
    }

    public void setTitle(String title) {
        super.setTitle(title);
        setInnerFaddingLabelText(res.getString("titleDepartments"));
    }

    /**
     * Adds the four filters, all ANDed, only when a customer and a budget unit are chosen and the
     * header controls exist; otherwise the criteria go to the server as given, or empty if null
     * was passed. Example: customer 42, budget unit 7, year Y, box unchecked gives customerLevel =
     * false AND year = Y AND budgetUnitId = 7 AND customerId = 42.
     */
    public Collection getCollection(SelectionCriteria conditions) throws java.lang.Exception {
        if (conditions == null) {
            conditions = new SelectionCriteria();
        }

        if (srfCustomer.getSelectedCustomer() != null && cmbBudgetUnit.getSelectedItem() != null && sfYear != null && cbCustomerLevel != null) {
            conditions.addCondition("customerLevel", SelectionCriteria.EQUAL, cbCustomerLevel.isSelected(), SelectionCriteria.AND);
            conditions.addCondition("year", SelectionCriteria.EQUAL, sfYear.getIntValue(), SelectionCriteria.AND);
            conditions.addCondition("budgetUnitId", SelectionCriteria.EQUAL, ((obvatia.bl.garment.BudgetUnit) (cmbBudgetUnit.getSelectedItem())).getID(), SelectionCriteria.AND);
            conditions.addCondition("customerId", SelectionCriteria.EQUAL, srfCustomer.getSelectedCustomer().getID(), SelectionCriteria.AND);
        }

        return ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).getAllDepartmentsWithBudgets(conditions);
    }

    /**
     * Builds the save and cancel buttons and binds F10 and Escape to the same handlers; the
     * bindings use WHEN_IN_FOCUSED_WINDOW and fire on key release, so they react wherever focus is
     * inside the window.
     */
    protected ArrayList getButtonsToolBarSpecial() {
        ArrayList listToolBar = new ArrayList();

        btnSave = new JABSSaveButton(true);
        btnSave.setToolTipText(res.getString("btnSave"));
        btnSave.setFocusPainted(false);
        btnSave.setTABTraverseable(false);
        btnSave.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                actionSave();
            }
        });
        AbstractAction saveAction = new AbstractAction("save") {

            public void actionPerformed(ActionEvent e) {
                actionSave();
            }
        };
        // The action's name "save" is the key that links the keystroke in the input map to
        // saveAction in the action map.
        btnSave.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F10, 0, true), saveAction.getValue("Name"));
        btnSave.getActionMap().put(saveAction.getValue("Name"), saveAction);

        listToolBar.add(btnSave);

        btnCancel = new JABSCancelButton(true);
        btnCancel.setToolTipText(res.getString("btnCancel"));
        btnCancel.setFocusPainted(false);
        btnCancel.setTABTraverseable(false);
        btnCancel.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                actionCancel();
            }
        });
        AbstractAction cancelAction = new AbstractAction("cancel") {

            public void actionPerformed(ActionEvent e) {
                actionCancel();
            }
        };
        btnCancel.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, true), cancelAction.getValue("Name"));
        btnCancel.getActionMap().put(cancelAction.getValue("Name"), cancelAction);

        listToolBar.add(btnCancel);

        return listToolBar;
    }

    public void deleteRecord(long id) throws java.lang.Exception {
        return;
    }

    public void setFocusFields() {
        srfCustomer.selectDefaultValue();
    }

    /**
     * initialize must run first so the labels and fields exist before layout; each label and its
     * field get the same idx, and the post-increment on the field call moves the next pair on by
     * one.
     */
    protected void createHeaderPanel() {
        initialize();

        ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
        int idx = 1;
        panel.addComponent(lblYear, idx, 1, 1, 1);
        panel.addComponent(sfYear, idx++, 2, 1, 1);

        panel.addComponent(lblCustomer, idx, 1, 1, 1);
        panel.addComponent(srfCustomer, idx++, 2, 2, 1);

        panel.addComponent(lblBudgetUnit, idx, 1, 1, 1);
        panel.addComponent(cmbBudgetUnit, idx++, 2, 1, 1);

        panel.addComponent(lblEntry, idx, 1, 1, 1);
        panel.addComponent(cbCustomerLevel, idx++, 2, 1, 1);

        headerPanel = new JPanel();
        headerPanel.setLayout(new BorderLayout());
        headerPanel.add(BorderLayout.WEST, panel);
    }

    protected DataEntryFormIC createDataEntryDialog() throws java.lang.Exception {
        return null;
    }

    protected IABSTableModel initTableModel() {
        return new OccupationLevelsTableModel();
    }

    /**
     * Fourteen columns, 0 to 13: the first two are 100 and 200 wide, the other twelve 50 each, and
     * configureTable puts the numeric editor on those twelve.
     */
    protected TableColumnModel initTableColumnModel() {
        TableColumnModel tcm = new DefaultTableColumnModel();

        tcm.addColumn(new TableColumn(0, 100));
        tcm.addColumn(new TableColumn(1, 200));
        tcm.addColumn(new TableColumn(2, 50));
        tcm.addColumn(new TableColumn(3, 50));
        tcm.addColumn(new TableColumn(4, 50));
        tcm.addColumn(new TableColumn(5, 50));
        tcm.addColumn(new TableColumn(6, 50));
        tcm.addColumn(new TableColumn(7, 50));
        tcm.addColumn(new TableColumn(8, 50));
        tcm.addColumn(new TableColumn(9, 50));
        tcm.addColumn(new TableColumn(10, 50));
        tcm.addColumn(new TableColumn(11, 50));
        tcm.addColumn(new TableColumn(12, 50));
        tcm.addColumn(new TableColumn(13, 50));

        return tcm;
    }

    /**
     * Installs one shared numeric editor on every column after the first two; with 14 model
     * columns, k runs 0 to 11, so columns 2 to 13 get it.
     */
    protected void configureTable() {
        NumberCellEditor nce = NumberCellEditor.createNumberCellEditor(6, true);

        for (int k = 0; k < tableModel.getColumnCount() - 2; k++) {
            table.setCellEditor(k + 2, nce);
        }
    }

    /**
     * Loads res here when it is still null, so the label texts can be read even if this runs
     * before the constructor body has assigned it.
     */
    protected void initialize() {
        if (res == null) {
            res = ABSResourceBundle.getBundle("OccupationLevels_Res");
        }

        lblYear = new JLabel();
        lblYear.setText(res.getString("lblYear"));
        sfYear = new JABSSpinField();
        // Year is limited to 0–9999 and starts at the current calendar year; any change goes
        // through selectionChanged.
        sfYear.setMinMaxValues(0, 9999);
        sfYear.setIntValue(ABSCalendar.getInstance().get(Calendar.YEAR));
        sfYear.addChangeListener(new ChangeListener() {

            public void stateChanged(ChangeEvent changeEvent) {
                selectionChanged();
            }
        });

        lblCustomer = new JLabel();
        lblCustomer.setText(res.getString("lblCustomer"));
        srfCustomer = new JABSCustomerSearchField(getDialogInfo());
        srfCustomer.setFilterForInvoicedOrDefaultBU(true);
        srfCustomer.setPreferredSize(ABSGridBagPanel.LONG_4_FIELD);
        srfCustomer.setNotNull(true);
        srfCustomer.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent ae) {
                selectionChanged();
            }
        });

        cmbBudgetUnit = BudgetUnitComboBox.createComboBox(getDialogInfo());
        cmbBudgetUnit.setPreferredSize(ABSGridBagPanel.LONG_4_FIELD);
        cmbBudgetUnit.setNotNull(true);
        // Starts with no budget unit; selectionChanged fills the list once a customer is chosen.
        cmbBudgetUnit.clearField();

        lblBudgetUnit = new JLabel();
        lblBudgetUnit.setText(res.getString("lblBudgetUnit"));

        lblEntry = new JLabel();
        lblEntry.setText(res.getString("lblEntry"));

        cbCustomerLevel = new JABSCheckBox();
        cbCustomerLevel.setText(res.getString("rbCustomerLevel"));
    }

    /**
     * Reloads budget units for the chosen customer only when the customer or the year differs from
     * the last load; the filter itself uses only the customer id. If that customer has none, it
     * shows an error, resets both remembered values to -1 and clears the customer, so the next
     * pick reloads. Example: after loading customer 42 for year Y, moving to Y+1 reloads, while
     * picking 42 again in Y does nothing.
     */
    private void selectionChanged() {

        if (srfCustomer.getPersistentObject() != null) {
            if (prevCustomerId != srfCustomer.getPersistentObject().getID() || prevYear != sfYear.getIntValue()) {
                SelectionCriteria sc = new SelectionCriteria();
                sc.addCondition("CBU.CUSTOMER_ID", SelectionCriteria.EQUAL, srfCustomer.getPersistentObject().getID(), SelectionCriteria.AND);
                cmbBudgetUnit.refresh(sc);

                if (cmbBudgetUnit.getItemCount() <= 0) {
                    JOptionPane.showMessageDialog(null, res.getString("msgNoBudgetUnitsAvailable"), res.getString("Error"), JOptionPane.ERROR_MESSAGE);
                    prevCustomerId = -1L;
                    prevYear = -1L;
                    srfCustomer.setPersistentObject(null);
                    return;
                }
                // Remembered only after a non-empty load.
                prevCustomerId = srfCustomer.getPersistentObject().getID();
                prevYear = sfYear.getIntValue();
            }
        }
    }

    /**
     * Ends any cell edit first, so the value being typed is in the data array sent to
     * saveCustomerBudgets. On success the flag is cleared before enableHeader, which keeps
     * canChange from asking again, and the header unlocks and the table empties. On failure the
     * error is shown, the rows and flag stay, and it returns false.
     */
    protected boolean actionSave() {
        try {
            cancelEditing();
            ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).saveCustomerBudgets(
                getTableModel().getDataArray());
            setSomethingChanged(false);
            enableHeader();
            return true;
        } catch (Exception e) {
            ExceptionHandler.handleWithDialog(e, res.getString("msgCannot_save"));
            return false;
        }
    }

    /**
     * Offers to save pending edits, then drops any cell edit, clears the flag, unlocks the header
     * and empties the table; answering no therefore discards the edits.
     */
    public void actionCancel() {
        if (canChange()) {
            cancelEditing();
            setSomethingChanged(false);
            enableHeader();
        }
    }

    /**
     * Keeps the save button's enabled state in step with the flag; when set, it also resets the
     * button text and adds the toolbar label if ABSSettings asks for toolbar text.
     */
    public void setSomethingChanged(boolean somethingChanged) {
        this.somethingChanged = somethingChanged;
        btnSave.setEnabled(somethingChanged);
        if (somethingChanged) {
            btnSave.setText(res.getString("btnSave"));
            if (ABSSettings.isShowToolbarText())
                btnSave.setABSText();
        }
    }

    /**
     * Undoes the lock from focusGained: re-enables the header fields, disables cancel, empties the
     * table, focuses the customer field's editor and clears the budget-unit choice. The cast
     * requires that editor component to be a JABSTextField.
     */
    private void enableHeader() {
        if (!canChange()) {
            return;
        }

        sfYear.setEnabled(true);
        srfCustomer.setEnabled(true);
        cmbBudgetUnit.setEnabled(true);
        cbCustomerLevel.setEnabled(true);

        btnCancel.setEnabled(false);

        tableModel.removeAllRows();

        ((JABSTextField) srfCustomer.getEditor().getEditorComponent()).grabFocus();
        cmbBudgetUnit.setSelectedItem(null);
    }

    /**
     * Offers to save when edits are pending; whatever the answer, even after a failed save, it
     * returns true, so callers always go on.
     */
    public boolean canChange() {
        if (somethingChanged) {
            int option = JOptionPane.showConfirmDialog(this, res.getString("msgSave"), res.getString("msgQuestion"), JOptionPane.YES_NO_OPTION,
                    JOptionPane.QUESTION_MESSAGE);
            if (option == JOptionPane.YES_OPTION) {
                actionSave();
            }
        }
        return true;
    }

    /**
     * Ends the cell edit when focus leaves the table for a component that is not a
     * JABSNumberTextField; focus moving into such a field, or to no component at all, keeps the
     * edit open.
     */
    public void focusLost(FocusEvent e) {
        if (e.getOppositeComponent() != null && !(e.getOppositeComponent() instanceof JABSNumberTextField)) {
            cancelEditing();
        }
    }

    /**
     * Any "text" property change on the table marks the form as edited.
     */
    public void propertyChange(PropertyChangeEvent evt) {
        if ("text".equals(evt.getPropertyName())) {
            setSomethingChanged(true);
        }
    }

    /**
     * After the one-time skip, it needs both a customer and a budget unit. It loads rows only
     * while the customer field is still enabled, so coming back to a locked table does not reload
     * over edits. Then it locks the header and enables cancel.
     */
    public void focusGained(FocusEvent e) {
        if (firstTime) {
            firstTime = false;

            return;
        }
        if (srfCustomer.getSelectedCustomer() == null) {
            return;
        }
        if (cmbBudgetUnit.getSelectedItem() == null) {
            return;
        }

        if (srfCustomer.isEnabled()) {
            populate();
        }

        sfYear.setEnabled(false);
        srfCustomer.setEnabled(false);
        cmbBudgetUnit.setEnabled(false);
        cbCustomerLevel.setEnabled(false);

        btnCancel.setEnabled(true);
    }

    /**
     * Cancel is usable only while the header is locked, which focusGained signals by disabling the
     * customer field.
     */
    protected void refreshToolbar() {
        super.refreshToolbar();

        btnCancel.setEnabled(!srfCustomer.isEnabled());
    }
}

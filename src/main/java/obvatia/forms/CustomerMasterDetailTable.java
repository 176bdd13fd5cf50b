/*
 * A Swing table panel whose rows all belong to one customer, chosen in a search field in the
 * header. Choosing a customer runs actionAfterSelectingCustomer, which stores it as the parent
 * object, shows its currency code and calls the subclass's populate with the state of the
 * active-only checkbox. Toggling that checkbox repopulates for the stored customer. The add button
 * stays disabled until a customer is chosen and the access level is 0, and it is re-checked after
 * every table change. Subclasses supply loading, deletion, the table model and the entry dialog.
 */
package obvatia.forms;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.forms.customer.JABSCustomerSearchField;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSPrintGridHeaderRow;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.button.JABSUserInstructionButton;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.TableModelEvent;

public abstract class CustomerMasterDetailTable extends JABSTablePanel {

    /**
     * Being transient, the bundle is not serialized; createHeaderPanel reloads it when this field
     * is still null.
     */
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("Customer_Res");
    protected JLabel lblCustomer;
    protected JCheckBox cbOnlyShowActive;
    protected JABSCustomerSearchField srfCustomer;
    /**
     * True while the editor component of the customer search field holds focus, as set by the
     * focus listener added in createHeaderPanel.
     */
    protected boolean editingCustomerField = false;
    /**
     * Set to true by the checkbox listener each time it triggers a repopulate.
     */
    protected boolean onlyShowActiveChanged = false;
    protected JLabel lblCurrencyCode;

    private JABSUserInstructionButton btnUserInstruction;

    /**
     * The parent frame is not used; this delegates with a fixed configuration of 111.
     */
    public CustomerMasterDetailTable(DTODialogInfo dialogInfo, Frame parent) {
        this(dialogInfo, 111);
    }

    public CustomerMasterDetailTable(DTODialogInfo dialogInfo, int currentConfig) {
        // Uses master = true, ownCounter = false, sortOnFirstColumn = true, populateOnOpen = true
        // and fetchOnePage = false.
        this(dialogInfo, true, currentConfig, false, true, true, false);
    }

    public CustomerMasterDetailTable(DTODialogInfo dialogInfo, boolean master, int currentConfig,
                                           boolean ownCounter, boolean sortOnFirstColumn,
                                           boolean populateOnOpen, boolean fetchOnePage ) {

        super(dialogInfo, master, currentConfig, ownCounter, sortOnFirstColumn, populateOnOpen, fetchOnePage);

        // No customer is chosen yet, so adding is blocked until doEnableAddButton allows it.
        if (btnAdd != null) {
            btnAdd.setEnabled(false);
        }

        setParentObject(null);
    }

    public void setFocusFields() {
        srfCustomer.selectDefaultValue();
    }

    public boolean actionDestroy(boolean poolJPO) {
        // The search field exists only after createHeaderPanel has run, so it is null-checked
        // before its dialog is closed and it is destroyed.
        if (srfCustomer != null) {
            srfCustomer.closeDialog();
            srfCustomer.actionDestroy();
        }

        return super.actionDestroy(poolJPO);
    }


    abstract public void deleteRecord(long oid) throws Exception;

    abstract public java.util.Collection getCollection(SelectionCriteria criteria);


    /**
     * The customer row is only added when a customer has been selected; with a null parent
     * object it is left out.
     */
    public ArrayList getHeaderForPrint() {
        // The active-only row is always added, so the list holds two rows with a customer selected
        // and one without.
        ArrayList header = new ArrayList();
        Customer cust = (Customer) getParentObject();

        if (cust != null) {
            header.add(
                    new ABSPrintGridHeaderRow(
                            res.getString("lblCustomer"),
                            cust.getNumber(),
                            cust.getName()));
        }

        header.add(
                new ABSPrintGridHeaderRow(
                        res.getString("lblOnly_active"),
                        cbOnlyShowActive.isSelected()));

        return header;

    }

    protected abstract DataEntryFormIC createDataEntryDialog() throws Exception;

    protected abstract IABSTableModel initTableModel();

    protected void createAddToolPanel() {
        addToolPanel = new JPanel();
        cbOnlyShowActive = new JCheckBox(res.getString("lblOnly_active"));
        // Each toggle of the checkbox is handled by MyItemListener, which repopulates for the
        // current parent customer.
        cbOnlyShowActive.addItemListener(new MyItemListener());
        addToolPanel.add(cbOnlyShowActive);
    }

    protected void focusGainedOnCustomer() {
        editingCustomerField = true;
    }

    protected void focusLostOnCustomer() {
        editingCustomerField = false;
    }

    protected void createHeaderPanel() {
        // The field initializer may not have run yet when this is called, so the bundle is loaded
        // here if missing.
        if (res == null) {
            res = ABSResourceBundle.getBundle("Customer_Res");
        }
        headerPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));

        lblCustomer = new JLabel();
        lblCustomer.setText(res.getString("lblCustomer"));
        srfCustomer = new JABSCustomerSearchField(getDialogInfo());
        srfCustomer.setFilterForBusinessUnit(true);
        srfCustomer.setNotNull(true);
        srfCustomer.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
        srfCustomer.setABSToolTipText(res.getString("srfCustomer_TooltipText"));
        lblCustomer.setLabelFor(srfCustomer);
        srfCustomer.addActionListener(new MyActionListener());
        srfCustomer.setCalledFromMainFrame(true);

        // Track whether the customer field is being edited
        srfCustomer.getEditor().getEditorComponent().addFocusListener(
                new java.awt.event.FocusListener() {
                    public void focusGained(java.awt.event.FocusEvent e) {
                        focusGainedOnCustomer();
                    }

                    public void focusLost(java.awt.event.FocusEvent e) {
                        focusLostOnCustomer();
                    }
                });
        headerPanel.add(lblCustomer);
        headerPanel.add(srfCustomer);

        // Starts hidden and disabled; actionAfterSelectingCustomer shows it when the search field
        // reports user info, and enables it for a customer that has instructions.
        btnUserInstruction = new JABSUserInstructionButton(this.getDialogInfo(), this.getParentFrame(), "WearerFunction");
        btnUserInstruction.setEnabled(false);
        // Shows the manual for whichever customer is selected at click time, not the one selected
        // when the button was enabled.
        btnUserInstruction.addActionListener((ActionEvent p) -> {
            btnUserInstruction.showManualInfo(
                                    srfCustomer.getSelectedCustomer());
        });
        headerPanel.add(btnUserInstruction);
        btnUserInstruction.setVisible(false);

        // Created here rather than in addCurrencyToHeader, so an override of that method still
        // leaves a label for actionAfterSelectingCustomer and setHeaderVisible to use.
        lblCurrencyCode = new JLabel();
        addCurrencyToHeader();
    }

    protected void addCurrencyToHeader() {
        JLabel lblCurrency = new JLabel();
        lblCurrency.setText(res.getString("lblCurrency_Text2"));
        headerPanel.add(lblCurrency);
        headerPanel.add(lblCurrencyCode);
    }

    protected abstract void populate(Customer cust, boolean onlyShowActive);

    public void tableChanged(TableModelEvent e) {
        // After the base class handles the change, the add button is re-evaluated, because a
        // repopulate fires table events.
        super.tableChanged(e);
        if (btnAdd != null) {
            btnAdd.setEnabled(doEnableAddButton());
        }
    }

    protected boolean doEnableAddButton() {
        // Both a selected customer and access level 0 are needed; for example, with a customer
        // selected but access level 1 the button stays disabled.
        return srfCustomer.getSelectedCustomer() != null && getAccessLevel() == 0;
    }

    private class MyActionListener extends AbstractAction {
        public void actionPerformed(ActionEvent e) {
            Customer cust = srfCustomer.getSelectedCustomer();
            actionAfterSelectingCustomer(cust);
        }
    }

    protected void actionAfterSelectingCustomer ( Customer cust) {
        // The parent is set before the null check, so clearing the field clears the parent while
        // the currency label and table keep their previous content.
        setParentObject(cust);
        // update for user instructions
        if ( btnUserInstruction != null) {
            btnUserInstruction.setVisible(srfCustomer.hasUserInfo());
            // Enabled only for a non-null customer for which the button reports an instruction.
            btnUserInstruction.setEnabled(cust!=null && btnUserInstruction.hasUserInstruction(cust));
        }

        if (cust == null) {
            return;
        }
        // Assumes every selected customer has a currency.
        lblCurrencyCode.setText(cust.getCurrency().getCode());
        table.grabFocus();
        // The current checkbox state decides whether only active rows are loaded.
        populate(cust, cbOnlyShowActive.isSelected());
        if (btnAdd != null) {
            btnAdd.setEnabled(doEnableAddButton());
        }
    }

    private class MyItemListener implements ItemListener {
        /**
         * Invoked when an item has been selected or deselected.
         * The code written for this method performs the operations
         * that need to occur when an item is selected (or deselected).
         * @param ie an ItemEvent object
         */
        public void itemStateChanged(ItemEvent ie) {

            // Repopulates only when a stored customer with a non-zero ID exists; before any
            // selection, toggling changes nothing but the checkbox.
            if (getParentObject() != null && getParentObject().getID() != 0) {
                onlyShowActiveChanged = true;
                populate( (Customer) getParentObject(),
                                cbOnlyShowActive.isSelected());
            }
        }
    }

    public void actionRefreshGrid() {
        // With no customer selected, the refresh is skipped, so the base refresh never runs
        // without a parent customer.
        if (srfCustomer.getSelectedCustomer() == null) {
            return;
        }
        super.actionRefreshGrid();
    }

    public void enableAddButton() {
        if (btnAdd != null) {
            btnAdd.setEnabled(doEnableAddButton());
        }
    }

    public JLabel getLblCustomer() {
        return lblCustomer;
    }

    public JABSCustomerSearchField getSrfCustomer() {
        return srfCustomer;
    }

    /**
     * Only the customer label, search field and currency code follow this flag; the currency
     * caption and instruction button keep their own visibility.
     */
    public void setHeaderVisible(boolean visible) {
        lblCustomer.setVisible(visible);
        srfCustomer.setVisible(visible);
        lblCurrencyCode.setVisible(visible);
    }
}

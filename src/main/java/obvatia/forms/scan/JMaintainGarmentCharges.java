/*
 * Shows garment charges in two outer tabs: one filtered by a chosen customer, the other by date
 * for the current business unit. Each tab holds an inner tabbed pane with one history table per
 * charge kind, plus extra tables for licensed modules. Filter changes set bConditionChanged, and a
 * table reloads when it gains focus while that flag is set. Any tab switch also reloads, through
 * switchFromResidualValueTab, which first saves pending residual-value edits. populateTables turns
 * the typed invoice number into an invoice header id, then fills only the selected inner table
 * with criteria built from that side's radio group, date field and status checkboxes.
 */
package obvatia.forms.scan;

import obvatia.bl.ABSModules;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.LicenseModuleAvailable;
import obvatia.bl.customer.Currency;
import obvatia.exceptions.ExhaustedResultSetException;
import obvatia.forms.applicationaccess.LabelQueueGarmentTable;
import obvatia.forms.customer.JABSCustomerSearchField;
import obvatia.forms.garment.GarmentSalesHistoryTable;
import obvatia.models.applicationaccess.LabelQueueGarmentTableModel;
import obvatia.models.garment.GarmentSalesHistoryTableModel;
import obvatia.models.scan.ContainerRepairHistoryTableModel;
import obvatia.models.scan.EmblemHistoryTableModel;
import obvatia.models.scan.IssueHistoryTableModel;
import obvatia.models.scan.OutOfCircRestockingTableModel;
import obvatia.models.scan.OutOfCirculationHistoryTableModel;
import obvatia.models.scan.RepairHistoryTableModel;
import obvatia.models.scan.SpecialSizeChargeTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSContainerOrderFocusTraversalPolicy;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSStringTextField;
import obvatia.swing.table.AmountCellRenderer;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.sql.Date;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.table.TableCellRenderer;

/**
 * Screen to start creating garment charges
 */
public class JMaintainGarmentCharges extends JABSPresentationObject implements ActionListener, FocusListener {

    /**
     * Indexes of the two outer tabs in maintainGarmentCharges, matching the order in which jbInit
     * adds the customer panel and then the date panel. switchFromResidualValueTab, populateTables,
     * clearTables and the getSelected helpers compare the outer selection against them.
     */
    public static final byte TAB_CUSTOMER = 0;
    public static final byte TAB_DATE = 1;

    /**
     * Fixed indexes of the first seven inner tabs. They are the same on the customer and date
     * panes because jbInit adds the same seven tables to both in this order. TAB_REPAIRS holds the
     * repair history table whether its caption reads repairs or variable services.
     */
    private static final byte TAB_PREP_CHARGES = 0;
    private static final byte TAB_EMBLEMS = 1;
    private static final byte TAB_LABELS = 2;
    private static final byte TAB_RESIDUAL_VALUE = 3;
    private static final byte TAB_RESTOCKING_FEES = 4;
    private static final byte TAB_REPAIRS = 5;
    private static final byte TAB_GARMENT_SALES = 6;
    /**
     * Indexes of the optional inner tabs, set by initiateTabIndexes. For an unlicensed module the
     * field keeps the byte default 0, the same value as TAB_PREP_CHARGES. Every index chain in
     * this class therefore tests TAB_PREP_CHARGES before these three, so tab 0 always goes to the
     * preparation charges.
     */
    private static byte TAB_SPECIAL_SIZE_CHARGE;
    private static byte TAB_EXCHANGE_CHARGE;
    private static byte TAB_CONTAINER_REPAIRS;

    /**
     * Bundle for every caption and message, loaded at the start of initialize. ShowRBtnGroup reads
     * it too, so the radio groups can only be built after this is set.
     */
    private transient ABSResourceBundle res;
    private JLabel lblCustomer;
    /**
     * Customer picker for the customer side. Its action events drive the radio enabling in
     * actionPerformed, and every per-customer condition builder returns without conditions while
     * it has no customer.
     */
    protected JABSCustomerSearchField srfCustomer;
    private JLabel lblShow;
    private JLabel lblShow1;
    /**
     * Show radio groups: the customer side has four options, the date side two. Throughout the
     * class, fields whose names end in 1 belong to the date side.
     */
    protected ABSRBBtnGroup btnGroupShow;
    protected ABSRBBtnGroup btnGroupShow1;
    /**
     * From-dates used with the NOT_INVOICED_FROM option. MyRBChangeListener enables each one only
     * while that option is selected on its side.
     */
    protected JABSDateField dfNotInvoicedFrom;
    protected JABSDateField dfNotInvoicedFrom1;
    /**
     * Invoice number for the ALL_INVOICED option on the customer side. Each populateTables call
     * turns its text into invoiceHeaderID through getInvoiceHeaderID.
     */
    private JABSStringTextField dfInvoiceNr;
    private JLabel lblShowStatus;
    /**
     * Customer-side status filters, all checked by default. Each unchecked box adds one more AND
     * condition on the status field in addCbConditionsCustomerTab.
     */
    protected JABSCheckBox cbCharged;
    protected JABSCheckBox cbFreeOfCharge;
    protected JABSCheckBox cbCancelledCharge;
    protected JABSCheckBox cbOtherStatus;
    private JLabel lblShowStatus1;
    /**
     * Date-side status filters with the same meaning, read by addCbConditionsDateTab.
     */
    protected JABSCheckBox cbCharged1;
    protected JABSCheckBox cbFreeOfCharge1;
    protected JABSCheckBox cbCancelledCharge1;
    protected JABSCheckBox cbOtherStatus1;
    /**
     * Per-customer tables, one per inner tab. The fields for optional modules stay null unless the
     * matching license flag is set when initialize runs.
     */
    private IssueHistoryTable issueHistoryPerCustomerTable;
    private IssueHistoryForSpecialSizeChargeTable specialSizeChargePerCustomerTable;
    private IssueHistoryForExchangeChargeTable exchangeChargePerCustomerTable;
    private EmblemHistoryTable emblemHistoryPerCustomerTable;
    private LabelQueueGarmentTable labelQueuePerCustomerTable;
    private OutOfCirculationHistoryTable outOfCirculationPerCustomerTable;
    private OutOfCirculationHistoryForRestockingTable outOfCirculationRestockFeePerCustomerTable;
    private RepairHistoryTable repairHistoryPerCustomerTable;
    private AbstractContainerRepairHistoryTable containerRepairHistoryPerCustomerTable;
    /**
     * Per-date tables. garmentSalesHistoryTable above is the per-customer garment sales table;
     * garmentSalesHistoryPerDateTable is its date-side counterpart.
     */
    private IssueHistoryTable issueHistoryPerDateTable;
    private GarmentSalesHistoryTable garmentSalesHistoryTable;
    private EmblemHistoryTable emblemHistoryPerDateTable;
    private LabelQueueGarmentTable labelQueuePerDateTable;
    private OutOfCirculationHistoryTable outOfCirculationPerDateTable;
    private OutOfCirculationHistoryForRestockingTable outOfCirculationRestockFeePerDateTable;
    private RepairHistoryTable repairHistoryPerDateTable;
    private GarmentSalesHistoryTable garmentSalesHistoryPerDateTable;
    private IssueHistoryForSpecialSizeChargeTable specialSizeChargePerDateTable;
    private IssueHistoryForExchangeChargeTable exchangeChargePerDateTable;
    private AbstractContainerRepairHistoryTable containerRepairHistoryPerDateTable;
    /**
     * Dirty flag for all filters. It starts true so the first focus on a table loads it. Every
     * filter listener sets it, and focusGained clears it just before reloading.
     */
    private boolean bConditionChanged = true;
    /**
     * Outer tabbed pane. Its selected index decides which side the loaders, clearTables,
     * getSelectedTabbedPaneIndex and getSelectedRepairHistoryTable work on.
     */
    JTabbedPane maintainGarmentCharges;
    private JTabbedPane tablesPaneCustomer;
    private JTabbedPane tablesPaneDate;
    /**
     * Invoice header id for the typed invoice number, recomputed at the start of each
     * populateTables call. -1 stands for an empty, zero, malformed or unknown number. With -1, the
     * per-customer builders return before adding conditions when ALL_INVOICED is selected.
     */
    long invoiceHeaderID = -1;
    /**
     * Reuse the same renderer for amounts for all the tabbed panes
     */
    AmountCellRenderer priceRendererNullable;
    /**
     * Second nullable price renderer, which marks null values with a red question mark.
     * setPriceFractionDigits keeps its digits in step with priceRendererNullable.
     */
    private AmountCellRenderer priceRendererNullable2;
    /**
     * Renderer for invoice amounts. It is built with the invoice amount decimals of the business
     * unit's default currency, and getInvoiceHeaderID switches it to a looked-up invoice's
     * currency.
     */
    AmountCellRenderer amountRenderer;

    /**
     * Listener shared by both radio groups, kept in a field so actionDestroy can remove it again.
     */
    private MyRBChangeListener myRBChangeListener;

    /**
     * License flags for the optional modules. They decide which optional tables initialize
     * creates, which tabs jbInit adds and which indexes initiateTabIndexes assigns, so they must
     * hold their values before the form is built.
     */
    @LicenseModuleAvailable(module = ABSModules.ONEOFFSPECIALSIZECHARGE)
    private static boolean hasOneOffSpecialSizeCharge;
    @LicenseModuleAvailable(module = ABSModules.GARMENTEXCHANGECHARGE)
    private static boolean hasGarmentExchangeCharge;
    /**
     * In this class hasVariableServices only chooses the caption of the repairs tab on both panes.
     */
    @LicenseModuleAvailable(module = ABSModules.VARIABLESERVICES)
    private static boolean hasVariableServices;
    @LicenseModuleAvailable(module = ABSModules.ERGON_CONTAINER)
    private static boolean hasErgonContainer;

    /**
     * Inner customer-pane index last handled by that pane's change listener. It starts at 0, the
     * tab a JTabbedPane selects when its first tab is added.
     */
    private int prevSelectedIndex;

    /**
     * fillDefaultValues and both addPropertyChangeListener calls use components that initialize
     * creates, so those components must already exist once super(dialogInfo) has returned.
     */
    public JMaintainGarmentCharges(DTODialogInfo dialogInfo) {
        super(dialogInfo);
        setFocusTraversalPolicy(new ABSContainerOrderFocusTraversalPolicy());
        fillDefaultValues();
        myRBChangeListener = new MyRBChangeListener();
        // Both groups share one listener, which tells them apart by the event source.
        btnGroupShow.addPropertyChangeListener(myRBChangeListener);
        btnGroupShow1.addPropertyChangeListener(myRBChangeListener);

    }

    /**
     * Detaches the shared radio listener from both groups before the superclass tears the form
     * down. The null check covers a form whose constructor never got as far as creating the
     * listener.
     */
    @Override
    public void actionDestroy() {
        if (myRBChangeListener != null) {
            btnGroupShow.removePropertyChangeListener(myRBChangeListener);
            btnGroupShow1.removePropertyChangeListener(myRBChangeListener);

        }
        super.actionDestroy();
    }

    /**
     * Create form components
     */
    private void initialize() {
        // Builds every component the rest of the class uses; jbInit calls it first. Both sides
        // start with NOT_INVOICED_FROM selected, today's date in the from-field and all four
        // status boxes checked.
        res = ABSResourceBundle.getBundle("MaintainGarmentCharges_Res");
        lblCustomer = new JLabel();
        lblCustomer.setText(res.getString("lblCustomer"));
        srfCustomer = new JABSCustomerSearchField(getDialogInfo());
        srfCustomer.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        srfCustomer.setFilterForInvoicedOrDefaultBU(true);
        srfCustomer.setBusinessUnitIDFilter(0L);
        srfCustomer.setRememberLastCustomer(true);
        lblCustomer.setLabelFor(srfCustomer);
        lblShow = new JLabel();
        lblShow.setText(res.getString("lblShow"));
        // Argument 1 gives the four-option customer group. This line has to come after the bundle
        // is loaded, because ShowRBtnGroup reads res for its captions.
        btnGroupShow = new ShowRBtnGroup(1).createABSRBBtnGroup();
        btnGroupShow.getRBButton(ShowRBtnGroup.NOT_INVOICED_FROM).setSelected(true);
        dfNotInvoicedFrom = new JABSDateField();
        dfNotInvoicedFrom.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
        dfNotInvoicedFrom.setDate(new Date(System.currentTimeMillis()));

        lblShow1 = new JLabel();
        lblShow1.setText(res.getString("lblShow"));
        // Argument 2 gives the two-option date group, which has no ALL_INVOICED or TEST_INVOICES
        // button.
        btnGroupShow1 = new ShowRBtnGroup(2).createABSRBBtnGroup();
        btnGroupShow1.getRBButton(ShowRBtnGroup.NOT_INVOICED_FROM).setSelected(true);
        dfNotInvoicedFrom1 = new JABSDateField();
        dfNotInvoicedFrom1.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
        dfNotInvoicedFrom1.setDate(new Date(System.currentTimeMillis()));

        dfInvoiceNr = new JABSStringTextField();
        dfInvoiceNr.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
        // Starts disabled. MyRBChangeListener enables it only while ALL_INVOICED is selected and
        // clears it when that option is left.
        dfInvoiceNr.setEnabled(false);
        lblShowStatus = new JLabel();
        lblShowStatus.setText(res.getString("lblShow_Status"));
        cbCharged = new JABSCheckBox();
        cbCharged.setText(res.getString("cb_To_Be_Charged"));
        cbCharged.setSelected(true);
        cbFreeOfCharge = new JABSCheckBox();
        cbFreeOfCharge.setText(res.getString("cbFree_of_Charge"));
        cbFreeOfCharge.setSelected(true);
        cbCancelledCharge = new JABSCheckBox();
        cbCancelledCharge.setText(res.getString("cbCancelled_Charge"));
        cbCancelledCharge.setSelected(true);
        cbOtherStatus = new JABSCheckBox();
        cbOtherStatus.setText(res.getString("cbFree"));
        cbOtherStatus.setSelected(true);

        lblShowStatus1 = new JLabel();
        lblShowStatus1.setText(res.getString("lblShow_Status"));
        cbCharged1 = new JABSCheckBox();
        cbCharged1.setSelected(true);
        cbCharged1.setText(res.getString("cb_To_Be_Charged"));
        cbFreeOfCharge1 = new JABSCheckBox();
        cbFreeOfCharge1.setText(res.getString("cbFree_of_Charge"));
        cbFreeOfCharge1.setSelected(true);
        cbCancelledCharge1 = new JABSCheckBox();
        cbCancelledCharge1.setText(res.getString("cbCancelled_Charge"));
        cbCancelledCharge1.setSelected(true);
        cbOtherStatus1 = new JABSCheckBox();
        cbOtherStatus1.setText(res.getString("cbFree"));
        cbOtherStatus1.setSelected(true);

        // Shared nullable price renderer, handed to the tables through getPriceRenderer. Its
        // digits are set a few lines below, after priceRendererNullable2 exists, because
        // setPriceFractionDigits writes to both renderers.
        priceRendererNullable = new AmountCellRenderer(true);

        // Create amount renderer that matches the currency decimals of current business unit
        int decimals = ABSSettings.getCurrentBusinessUnit().getPlant().getCountry().getDefaultCurrency().getInvoiceAmountDecimals();
        amountRenderer = new AmountCellRenderer(decimals);
        priceRendererNullable2 = new AmountCellRenderer(true);
        priceRendererNullable2.setMarkNULLValueWithRedQuestionMark(true);
        // Prices use the currency's plain decimals, while amounts use its invoice amount decimals.
        // getInvoiceHeaderID later switches both to the currency of a looked-up invoice.
        int priceDecimals = ABSSettings.getCurrentBusinessUnit().getPlant().getCountry().getDefaultCurrency().getDecimals();
        setPriceFractionDigits(priceDecimals);
        // Each table receives this form as its parent. The optional tables are created only for
        // licensed modules, so their fields stay null otherwise, and later code checks the flags
        // before using them.
        issueHistoryPerCustomerTable = new IssueHistoryPerCustomerTable(this);
        emblemHistoryPerCustomerTable = new EmblemHistoryPerCustomerTable(this);
        labelQueuePerCustomerTable = new LabelQueuePerCustomerTable(this);
        outOfCirculationPerCustomerTable = new OutOfCirculationHistoryPerCustomerTable(this);
        outOfCirculationRestockFeePerCustomerTable = new OutOfCirculationRestockingHistoryPerCustomerTable(this);
        repairHistoryPerCustomerTable = new RepairHistoryPerCustomerTable(this);

        garmentSalesHistoryTable = new GarmentSalesHistoryPerCustomerTable(this);
        if (hasOneOffSpecialSizeCharge) {
            specialSizeChargePerCustomerTable = new SpecialSizeChargePerCustomerTable(this);
        }
        if (hasGarmentExchangeCharge) {
            exchangeChargePerCustomerTable = new ExchangeChargePerCustomerTable(this);
        }
        // Both container repair tables are created in this one block, while the other optional
        // pairs are split between the customer and date sections.
        if (hasErgonContainer) {
            containerRepairHistoryPerCustomerTable = new ContainerRepairHistoryPerCustomerTable(this);
            containerRepairHistoryPerDateTable = new ContainerRepairHistoryPerDateTable(this);
        }
        issueHistoryPerDateTable = new IssueHistoryPerDateTable(this);
        emblemHistoryPerDateTable = new EmblemHistoryPerDateTable(this);
        labelQueuePerDateTable = new LabelQueuePerDateTable(this);
        outOfCirculationPerDateTable = new OutOfCirculationHistoryPerDateTable(this);
        outOfCirculationRestockFeePerDateTable = new OutOfCirculationRestockingHistoryPerDateTable(this);
        repairHistoryPerDateTable = new RepairHistoryPerDateTable(this);
        garmentSalesHistoryPerDateTable = new GarmentSalesHistoryPerDateTable(this);
        if (hasOneOffSpecialSizeCharge) {
            specialSizeChargePerDateTable = new SpecialSizeChargePerDateTable(this);
        }
        if (hasGarmentExchangeCharge) {
            exchangeChargePerDateTable = new ExchangeChargePerDateTable(this);
        }
        // Listeners are attached last, once every component they touch exists.
        addListeners();
    }

    /**
     * Always reports no unsaved changes for the form itself. Residual-value edits are tracked by
     * the two out-of-circulation tables and saved in switchFromResidualValueTab.
     */
    @Override
    public boolean isSomethingChanged() {
        return false;
    }

    /**
     * Sets the digits of both nullable price renderers together, so prices across all tables
     * follow one currency.
     */
    public void setPriceFractionDigits(int noOfDigits) {
        priceRendererNullable.setFractionDigits(noOfDigits);
        priceRendererNullable2.setFractionDigits(noOfDigits);
    }

    /**
     * Changes only the amount renderer, which is separate from the two price renderers.
     */
    public void setAmountFractionDigits(int noOfDigits) {
        amountRenderer.setFractionDigits(noOfDigits);
    }

    /**
     * Add listeners to the interested components
     */
    protected void addListeners() {
        // The customer field, the invoice field and every status box route to actionPerformed,
        // which always marks the filters changed.
        srfCustomer.addActionListener(this);
        // Only the selectedItem property counts as a date change; other property events from the
        // date field leave the flag alone.
        dfNotInvoicedFrom.addPropertyChangeListener(evt -> {
            if ("selectedItem".equals(evt.getPropertyName())) {
                bConditionChanged = true;
            }
        });
        dfNotInvoicedFrom1.addPropertyChangeListener(evt -> {
            if ("selectedItem".equals(evt.getPropertyName())) {
                bConditionChanged = true;
            }
        });
        dfInvoiceNr.addActionListener(this);
        cbCancelledCharge.addActionListener(this);
        cbCancelledCharge1.addActionListener(this);
        cbCharged.addActionListener(this);
        cbCharged1.addActionListener(this);
        cbFreeOfCharge.addActionListener(this);
        cbFreeOfCharge1.addActionListener(this);
        cbOtherStatus.addActionListener(this);
        cbOtherStatus1.addActionListener(this);
        // Leaving the invoice field marks the filters changed even without Enter, so the typed
        // number is used on the next table focus. A temporary focus loss, such as the window being
        // deactivated, is ignored.
        dfInvoiceNr.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                if (e.isTemporary()) {
                    return;
                }
                bConditionChanged = true;
            }
        });

    }

    /**
     * Builds the layout: initialize first, then the customer panel, the date panel, the two inner
     * tabbed panes and finally the outer pane. initiateTabIndexes has to run before the optional
     * tabs are added, because the change listeners and loaders compare against those indexes.
     */
    @Override
    protected void jbInit() {
        initialize();
        maintainGarmentCharges = new JTabbedPane();
        ABSGridBagPanel customerPanel = new ABSGridBagPanel(getDialogInfo());
        //Customer & Show panel
        customerPanel.addComponent(lblCustomer, 1, 1);
        customerPanel.addComponent(lblShow, 2, 1);
        customerPanel.addFilledComponent(srfCustomer, 1, 2, 2, 1, GridBagConstraints.HORIZONTAL);
        customerPanel.addComponent(btnGroupShow.getRBButton(ShowRBtnGroup.NOT_INVOICED_FROM), 2, 2);
        customerPanel.addComponent(btnGroupShow.getRBButton(ShowRBtnGroup.ALL_NOT_INVOICED), 3, 2);
        customerPanel.addComponent(btnGroupShow.getRBButton(ShowRBtnGroup.ALL_INVOICED), 4, 2);
        customerPanel.addComponent(btnGroupShow.getRBButton(ShowRBtnGroup.TEST_INVOICES), 5, 2);
        customerPanel.addFilledComponent(dfNotInvoicedFrom, 2, 3, 1, 1, GridBagConstraints.HORIZONTAL);
        customerPanel.addFilledComponent(dfInvoiceNr, 4, 3, 1, 1, GridBagConstraints.HORIZONTAL);
        customerPanel.addComponent(lblShowStatus, 2, 4);
        customerPanel.addComponent(cbCharged, 2, 5);
        customerPanel.addComponent(cbFreeOfCharge, 3, 5);
        customerPanel.addComponent(cbCancelledCharge, 4, 5);
        customerPanel.addComponent(cbOtherStatus, 5, 5);

        ABSGridBagPanel datePanel = new ABSGridBagPanel(getDialogInfo());
        //Show panel
        datePanel.addComponent(lblShow1, 1, 1);
        datePanel.addComponent(btnGroupShow1.getRBButton(ShowRBtnGroup.NOT_INVOICED_FROM), 1, 2);
        datePanel.addComponent(btnGroupShow1.getRBButton(ShowRBtnGroup.ALL_NOT_INVOICED), 2, 2);
        datePanel.addFilledComponent(dfNotInvoicedFrom1, 1, 3, 1, 1, GridBagConstraints.HORIZONTAL);
        datePanel.addComponent(lblShowStatus1, 1, 4);
        datePanel.addComponent(cbCharged1, 1, 5);
        datePanel.addComponent(cbFreeOfCharge1, 2, 5);
        datePanel.addComponent(cbCancelledCharge1, 3, 5);
        datePanel.addComponent(cbOtherStatus1, 4, 5);
        //Right panel
        initiateTabIndexes();
        //PER CUSTOMER
        // add tables in new tabbed
        tablesPaneCustomer = new JTabbedPane();
        // initiateTabIndexes ran just above, so the optional indexes already match the add order
        // here: seven fixed tabs first, then the licensed optional ones in the same order
        // initiateTabIndexes numbers them.
        tablesPaneCustomer.addTab(res.getString("tabPrep_Charges"), issueHistoryPerCustomerTable);
        tablesPaneCustomer.addTab(res.getString("tabEmblems"), emblemHistoryPerCustomerTable);
        tablesPaneCustomer.addTab(res.getString("tabLabels"), labelQueuePerCustomerTable);
        tablesPaneCustomer.addTab(res.getString("tabResidual_Value"), outOfCirculationPerCustomerTable);
        tablesPaneCustomer.addTab(res.getString("tabRestocking_Fees"), outOfCirculationRestockFeePerCustomerTable);
        // With variable services licensed, the same repair table appears under a different
        // caption; only the title changes.
        tablesPaneCustomer.addTab(hasVariableServices ? res.getString("tabVariableServices") : res.getString("tabRepairs"), repairHistoryPerCustomerTable);
        tablesPaneCustomer.addTab(res.getString("tabGarmentSales"), garmentSalesHistoryTable);
        // Each optional tab is added only when its table was created in initialize, under the same
        // flag.
        if(hasOneOffSpecialSizeCharge){
            tablesPaneCustomer.addTab(res.getString("tabSpecialSizeCharge"), specialSizeChargePerCustomerTable);
        }
        if (hasGarmentExchangeCharge){
            tablesPaneCustomer.addTab(res.getString("tabExchangeCharge"), exchangeChargePerCustomerTable);
        }
        if (hasErgonContainer){
            tablesPaneCustomer.addTab(res.getString("tabContainerRepair"),containerRepairHistoryPerCustomerTable);
        }   

        //add the tables to the customer panel
        customerPanel.addFilledComponent(tablesPaneCustomer, 6, 1, 6, 6, GridBagConstraints.BOTH);

        //On tab switch: save pending residual value changes, refresh the tables and show the counter
        tablesPaneCustomer.addChangeListener(e -> {
            // The guard skips switchFromResidualValueTab when the index equals the one last
            // handled. That happens for the nested event raised when switchFromResidualValueTab
            // selects the residual-value tab in order to save it, so the save path is not entered
            // again from there. Example: with unsaved edits on tab 3 the user picks tab 1; the
            // nested event for tab 3 finds prevSelectedIndex still 3 and only shows the counter.
            if (tablesPaneCustomer.getSelectedIndex() != prevSelectedIndex) {
                switchFromResidualValueTab();
            }
            // This chain only shows the row counter of the visible table; loading already happened
            // in switchFromResidualValueTab.
            if (tablesPaneCustomer.getSelectedIndex() == TAB_PREP_CHARGES) {
                issueHistoryPerCustomerTable.displayCounter();
            } else if (tablesPaneCustomer.getSelectedIndex() == TAB_EMBLEMS) {
                emblemHistoryPerCustomerTable.displayCounter();
            } else if (tablesPaneCustomer.getSelectedIndex() == TAB_LABELS) {
                labelQueuePerCustomerTable.displayCounter();
            } else if (tablesPaneCustomer.getSelectedIndex() == TAB_RESIDUAL_VALUE) {
                outOfCirculationPerCustomerTable.displayCounter();
            } else if (tablesPaneCustomer.getSelectedIndex() == TAB_RESTOCKING_FEES) {
                outOfCirculationRestockFeePerCustomerTable.displayCounter();
            } else if (tablesPaneCustomer.getSelectedIndex() == TAB_REPAIRS) {
                repairHistoryPerCustomerTable.displayCounter();
            } else if (tablesPaneCustomer.getSelectedIndex() == TAB_GARMENT_SALES) {
                garmentSalesHistoryTable.displayCounter();
            }else if (tablesPaneCustomer.getSelectedIndex() == TAB_SPECIAL_SIZE_CHARGE) {
                specialSizeChargePerCustomerTable.displayCounter();
            }else if (tablesPaneCustomer.getSelectedIndex() == TAB_EXCHANGE_CHARGE) {
                exchangeChargePerCustomerTable.displayCounter();
            }
            else if (tablesPaneCustomer.getSelectedIndex() == TAB_CONTAINER_REPAIRS) {
                containerRepairHistoryPerCustomerTable.displayCounter();
            }
            // Stored after every event, nested ones included, so the next event compares against
            // the tab actually shown.
            prevSelectedIndex = tablesPaneCustomer.getSelectedIndex();

        });
        // TAB PER DATE
        // add tables in new tabbed  
        tablesPaneDate = new JTabbedPane();
        tablesPaneDate.addTab(res.getString("tabPrep_Charges"), issueHistoryPerDateTable);
        tablesPaneDate.addTab(res.getString("tabEmblems"), emblemHistoryPerDateTable);
        tablesPaneDate.addTab(res.getString("tabLabels"), labelQueuePerDateTable);
        tablesPaneDate.addTab(res.getString("tabResidual_Value"), outOfCirculationPerDateTable);
        tablesPaneDate.addTab(res.getString("tabRestocking_Fees"), outOfCirculationRestockFeePerDateTable);
        tablesPaneDate.addTab(hasVariableServices ? res.getString("tabVariableServices") : res.getString("tabRepairs"), repairHistoryPerDateTable);
        tablesPaneDate.addTab(res.getString("tabGarmentSales"), garmentSalesHistoryPerDateTable);
        if(hasOneOffSpecialSizeCharge){
            tablesPaneDate.addTab(res.getString("tabSpecialSizeCharge"), specialSizeChargePerDateTable);
        }
        if (hasGarmentExchangeCharge){
            tablesPaneDate.addTab(res.getString("tabExchangeCharge"), exchangeChargePerDateTable);
        }
        if (hasErgonContainer){
            tablesPaneDate.addTab(res.getString("tabContainerRepair"),containerRepairHistoryPerDateTable);
        }   
        // Unlike the customer pane's listener, this one has no previous-index check.
        // switchFromResidualValueTab therefore also runs for the nested events raised by its own
        // setSelectedIndex calls on the date pane.
        tablesPaneDate.addChangeListener(e -> {
            //when a tab is selected, check whether some old values has changed
            switchFromResidualValueTab();
            if (tablesPaneDate.getSelectedIndex() == TAB_PREP_CHARGES) {
                issueHistoryPerDateTable.displayCounter();
            } else if (tablesPaneDate.getSelectedIndex() == TAB_EMBLEMS) {
                emblemHistoryPerDateTable.displayCounter();
            } else if (tablesPaneDate.getSelectedIndex() == TAB_LABELS) {
                labelQueuePerDateTable.displayCounter();
            } else if (tablesPaneDate.getSelectedIndex() == TAB_RESIDUAL_VALUE) {
                outOfCirculationPerDateTable.displayCounter();
            } else if (tablesPaneDate.getSelectedIndex() == TAB_RESTOCKING_FEES) {
                outOfCirculationRestockFeePerDateTable.displayCounter();
            } else if (tablesPaneDate.getSelectedIndex() == TAB_REPAIRS) {
                repairHistoryPerDateTable.displayCounter();
            } else if (tablesPaneDate.getSelectedIndex() == TAB_GARMENT_SALES) {
                garmentSalesHistoryPerDateTable.displayCounter();
            } else if (tablesPaneDate.getSelectedIndex() == TAB_SPECIAL_SIZE_CHARGE) {
                specialSizeChargePerDateTable.displayCounter();
            }else if (tablesPaneDate.getSelectedIndex() == TAB_EXCHANGE_CHARGE) {
                exchangeChargePerDateTable.displayCounter();
            } else if (tablesPaneDate.getSelectedIndex() == TAB_CONTAINER_REPAIRS) {
                containerRepairHistoryPerDateTable.displayCounter();
            }

        });
        //add the tables to the date panel
        datePanel.addFilledComponent(tablesPaneDate, 5, 1, 6, 6, GridBagConstraints.BOTH);
        // add both panels to form
        maintainGarmentCharges.addTab(res.getString("tabCustomer"), customerPanel);
        maintainGarmentCharges.addTab(res.getString("tabDate"), datePanel);
        // Switching the outer tab loads the tables of the newly shown side, as an inner tab switch does.
        maintainGarmentCharges.addChangeListener(e -> switchFromResidualValueTab());
        setLayout(new BorderLayout());
        add(maintainGarmentCharges);
    }

    /**
     * Lets the superclass clear its fields, then reapplies this form's defaults through
     * fillDefaultValues.
     */
    @Override
    public void clearAllFields() {
        super.clearAllFields();
        fillDefaultValues();
    }

    /**
     * Resets both sides so all four status boxes are checked. On the customer side it disables the
     * date field, the invoice field and all four radio buttons; actionPerformed enables the radios
     * once srfCustomer has a customer. The date-side date field is enabled only while
     * NOT_INVOICED_FROM is selected there.
     */
    @Override
    public void fillDefaultValues() {
        cbCharged.setSelected(true);
        cbFreeOfCharge.setSelected(true);
        cbCancelledCharge.setSelected(true);

        cbCharged1.setSelected(true);
        cbFreeOfCharge1.setSelected(true);
        cbCancelledCharge1.setSelected(true);

        cbOtherStatus.setSelected(true);
        cbOtherStatus1.setSelected(true);

        dfNotInvoicedFrom.setEnabled(false);
        dfNotInvoicedFrom1.setEnabled(btnGroupShow1.getSelectedValue() == ShowRBtnGroup.NOT_INVOICED_FROM);
        dfInvoiceNr.setEnabled(false);

        btnGroupShow.getRBButton(ShowRBtnGroup.NOT_INVOICED_FROM).setEnabled(false);
        btnGroupShow.getRBButton(ShowRBtnGroup.ALL_NOT_INVOICED).setEnabled(false);
        btnGroupShow.getRBButton(ShowRBtnGroup.ALL_INVOICED).setEnabled(false);
        btnGroupShow.getRBButton(ShowRBtnGroup.TEST_INVOICES).setEnabled(false);

        // Runs after the radios are disabled, so if this raises an action event with a customer,
        // actionPerformed can enable them again.
        srfCustomer.selectDefaultValue();

        // Registers this form as focus listener on each table's inner table, which is how
        // focusGained gets a chance to reload. Every call of fillDefaultValues adds the
        // registration again. Because focusGained clears bConditionChanged before reloading, the
        // repeated notifications for one focus event do not reload a second time.
        issueHistoryPerCustomerTable.getTable().addFocusListener(this);
        emblemHistoryPerCustomerTable.getTable().addFocusListener(this);
        labelQueuePerCustomerTable.getTable().addFocusListener(this);
        outOfCirculationPerCustomerTable.getTable().addFocusListener(this);
        outOfCirculationRestockFeePerCustomerTable.getTable().addFocusListener(this);
        repairHistoryPerCustomerTable.getTable().addFocusListener(this);
        issueHistoryPerDateTable.getTable().addFocusListener(this);
        garmentSalesHistoryTable.getTable().addFocusListener(this);
        emblemHistoryPerDateTable.getTable().addFocusListener(this);
        labelQueuePerDateTable.getTable().addFocusListener(this);
        outOfCirculationPerDateTable.getTable().addFocusListener(this);
        outOfCirculationRestockFeePerDateTable.getTable().addFocusListener(this);
        repairHistoryPerDateTable.getTable().addFocusListener(this);
        garmentSalesHistoryPerDateTable.getTable().addFocusListener(this);
        // Optional tables are registered only when their module is licensed and the table was
        // built.
        if(hasOneOffSpecialSizeCharge && specialSizeChargePerCustomerTable != null) {specialSizeChargePerCustomerTable.getTable().addFocusListener(this); }
        if(hasOneOffSpecialSizeCharge && specialSizeChargePerDateTable != null){specialSizeChargePerDateTable.getTable().addFocusListener(this);}
        if(hasGarmentExchangeCharge && exchangeChargePerCustomerTable != null){exchangeChargePerCustomerTable.getTable().addFocusListener(this);}
        if(hasGarmentExchangeCharge && exchangeChargePerDateTable != null){exchangeChargePerDateTable.getTable().addFocusListener(this);}
        if(hasErgonContainer && containerRepairHistoryPerCustomerTable != null) {containerRepairHistoryPerCustomerTable.getTable().addFocusListener(this);}
        if(hasErgonContainer && containerRepairHistoryPerDateTable != null) {containerRepairHistoryPerDateTable.getTable().addFocusListener(this);}
    }


    /**
     * Lazy reload that runs only when a filter changed since the last load. The flag is cleared
     * first, so a focus event raised while the tables reload finds it false and does nothing.
     * clearTables empties the visible side, then populateTables fills its selected table.
     */
    @Override
    public void focusGained(FocusEvent e) {
        if (bConditionChanged) {
            bConditionChanged = false;
            clearTables();
            populateTables();
        }

    }

    //Do not do anything
    @Override
    public void focusLost(FocusEvent e) {
    }

    /**
     * Handles the customer field, the invoice field and the status boxes. A selected customer
     * enables the four customer radios and selects NOT_INVOICED_FROM. No customer disables them
     * but keeps the current selection. Every call marks the filters changed.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        // A null event skips the radio handling but still reaches the flag at the end.
        if (e != null && e.getSource() == srfCustomer) {
            if (srfCustomer.getSelectedCustomer() != null) {
                btnGroupShow.getRBButton(ShowRBtnGroup.NOT_INVOICED_FROM).setEnabled(true);
                btnGroupShow.getRBButton(ShowRBtnGroup.ALL_NOT_INVOICED).setEnabled(true);
                btnGroupShow.getRBButton(ShowRBtnGroup.ALL_INVOICED).setEnabled(true);
                btnGroupShow.getRBButton(ShowRBtnGroup.TEST_INVOICES).setEnabled(true);
                btnGroupShow.getRBButton(ShowRBtnGroup.NOT_INVOICED_FROM).setSelected(true);

            } else {
                btnGroupShow.getRBButton(ShowRBtnGroup.NOT_INVOICED_FROM).setEnabled(false);
                btnGroupShow.getRBButton(ShowRBtnGroup.ALL_NOT_INVOICED).setEnabled(false);
                btnGroupShow.getRBButton(ShowRBtnGroup.ALL_INVOICED).setEnabled(false);
                btnGroupShow.getRBButton(ShowRBtnGroup.TEST_INVOICES).setEnabled(false);
            }

        }
        bConditionChanged = true;
    }

    /**
     * Option model for the Show radio groups. The option values are the constants below, and
     * getSelectedValue on a built group is compared with them by MyRBChangeListener and by every
     * condition builder.
     */
    private class ShowRBtnGroup extends ABSRBBtnGroupModel {

        public static final int NOT_INVOICED_FROM = 1;
        public static final int ALL_NOT_INVOICED = 2;
        public static final int ALL_INVOICED = 3;
        public static final int TEST_INVOICES = 4;

        // tabNumber 1 is the customer tab (four options), any other the date tab (two options)
        ShowRBtnGroup(int tabNumber) {
            // The arrays are sized to the option count, so the date group builds only two buttons.
            if (tabNumber == 1) {
                optionValues = new int[4];
                optionText = new String[4];
            } else {
                optionValues = new int[2];
                optionText = new String[2];
            }

            // The first two options are shared by both sides. The invoiced and test-invoice
            // options exist only on the customer side, so the date-side builders fall through to
            // their default branch for anything but these two.
            optionValues[0] = NOT_INVOICED_FROM;
            optionText[0] = res.getString("rbAll_Not_Invoiced_from");
            optionValues[1] = ALL_NOT_INVOICED;
            optionText[1] = res.getString("rbAll_Not_Invoiced");
            if (tabNumber == 1) {
                optionValues[2] = ALL_INVOICED;
                optionText[2] = res.getString("rbInvoiced_with_Invoice");
                optionValues[3] = TEST_INVOICES;
                optionText[3] = res.getString("rbTestinvoices");
            }

        }


    }

    /**
     * Shows no fields of the persistent object; loading an object only resets the filters to their
     * defaults.
     */
    @Override
    protected void mapObjectToScreen(PersistentObject persistentObject) {
        fillDefaultValues();
    }

    /**
     * Nothing on this screen is written back to the persistent object.
     */
    @Override
    protected void mapScreenToObject(PersistentObject persistentObject) {
    }

    //listener for show/invoicenr boxes for both customer and date tabs
    private class MyRBChangeListener implements PropertyChangeListener {

        /**
         * Reacts to any property change of either group, without checking the property name. It
         * enables the from-date only for NOT_INVOICED_FROM and the invoice field only for
         * ALL_INVOICED. An empty from-date is refilled with today, so that option is not left
         * without a date. Leaving ALL_INVOICED clears the invoice number, so the next
         * populateTables gets -1 without a server lookup.
         */
        @Override
        public void propertyChange(PropertyChangeEvent evt) {

            if (evt.getSource() == btnGroupShow) {
                dfNotInvoicedFrom.setEnabled(btnGroupShow.getSelectedValue() == ShowRBtnGroup.NOT_INVOICED_FROM);
                dfInvoiceNr.setEnabled(btnGroupShow.getSelectedValue() == ShowRBtnGroup.ALL_INVOICED);
                if (btnGroupShow.getSelectedValue() == ShowRBtnGroup.NOT_INVOICED_FROM && dfNotInvoicedFrom.getDate() == null) {
                    dfNotInvoicedFrom.setDate(new Date(System.currentTimeMillis()));
                }
                if (btnGroupShow.getSelectedValue() != ShowRBtnGroup.ALL_INVOICED) {
                    dfInvoiceNr.setText("");
                }
            } else if (evt.getSource() == btnGroupShow1) {
                dfNotInvoicedFrom1.setEnabled(btnGroupShow1.getSelectedValue() == ShowRBtnGroup.NOT_INVOICED_FROM);
                if (btnGroupShow1.getSelectedValue() == ShowRBtnGroup.NOT_INVOICED_FROM && dfNotInvoicedFrom1.getDate() == null) {
                    dfNotInvoicedFrom1.setDate(new Date(System.currentTimeMillis()));
                }
            }
            // Any group change, including one that only toggles enabling, marks the filters
            // changed.
            bConditionChanged = true;

        }
    }

    /**
     * Runs on tab changes for the side now shown. If that side's residual-value table has unsaved
     * edits, it selects the residual tab and saves. On success it goes back to the chosen tab and
     * reloads; a failed save returns with the residual tab still selected and nothing reloaded.
     * Without edits it just reloads. Example: edits on tab 3 and the user picks tab 5: tab 3 is
     * reselected, saveChanges runs, then tab 5 is reselected and populateTables loads it.
     */
    private void switchFromResidualValueTab() {
        if (maintainGarmentCharges.getSelectedIndex() == TAB_CUSTOMER) {
            if (outOfCirculationPerCustomerTable.isSomethingChanged()) {
                // The chosen index is kept before the jump to the residual tab, so it can be
                // restored once the save succeeds.
                int index = tablesPaneCustomer.getSelectedIndex();
                tablesPaneCustomer.setSelectedIndex(TAB_RESIDUAL_VALUE);
                if (!outOfCirculationPerCustomerTable.saveChanges()) {
                    return;
                }
                tablesPaneCustomer.setSelectedIndex(index);
                populateTables();
            } else {
                populateTables();

            }
        } else if (maintainGarmentCharges.getSelectedIndex() == TAB_DATE) {
            // Date-side branch with the same steps, applied to the per-date residual table and the
            // date pane.
            if (outOfCirculationPerDateTable.isSomethingChanged()) {
                int index = tablesPaneDate.getSelectedIndex();
                tablesPaneDate.setSelectedIndex(TAB_RESIDUAL_VALUE);
                if (!outOfCirculationPerDateTable.saveChanges()) {
                    return;
                }
                tablesPaneDate.setSelectedIndex(index);
                populateTables();
            } else {
                populateTables();

            }
        }

    }

    /**
     * Loads only the selected inner table of the visible outer side. A fresh SelectionCriteria on
     * each call keeps conditions from earlier loads out. invoiceHeaderID is recomputed first
     * because the per-customer builders read it; with an empty invoice field it becomes -1 and no
     * server call is made.
     */
    protected void populateTables() {
        SelectionCriteria sc = new SelectionCriteria();
        invoiceHeaderID = getInvoiceHeaderID(dfInvoiceNr.getText());
        if (maintainGarmentCharges.getSelectedIndex() == TAB_CUSTOMER) {
            populateCustomerTabs(sc);
        }
        if (maintainGarmentCharges.getSelectedIndex() == TAB_DATE) {
            // Date-side queries are limited to the business unit currently set in ABSSettings; the
            // Long is unboxed into populateDateTabs' long parameter.
            Long businessUnitID = ABSSettings.getCurrentBusinessUnit().getID();
            populateDateTabs(sc, businessUnitID);
        }
    }

    /**
     * Maps the selected date-side tab to its condition builder and table. Residual value and
     * restocking fees share one builder, which tells them apart by charge type. The special size
     * and exchange charge tabs reuse the issue builder, which picks their status field by tab
     * index. When a builder returns early, populate still receives the criteria as they stand.
     */
    private void populateDateTabs(SelectionCriteria sc, long businessUnitID) {
        int selectedIndex = tablesPaneDate.getSelectedIndex();

        if (selectedIndex == TAB_PREP_CHARGES) {
            addConditionsForIssueHistoryPerDate(sc, businessUnitID);
            issueHistoryPerDateTable.populate(sc);

        } else if (selectedIndex == TAB_EMBLEMS) {
            addConditionsForEmblemHistoryPerDate(sc, businessUnitID);
            emblemHistoryPerDateTable.populate(sc);

        } else if (selectedIndex == TAB_LABELS) {
            addConditionsForLabelQueueHistoryPerDate(sc, businessUnitID);
            labelQueuePerDateTable.populate(sc);

        } else if (selectedIndex == TAB_RESIDUAL_VALUE) {
            addConditionsForOutOfCirculationHistoryPerDate(sc, businessUnitID);
            outOfCirculationPerDateTable.populate(sc);

        } else if (selectedIndex == TAB_RESTOCKING_FEES) {
            addConditionsForOutOfCirculationHistoryPerDate(sc, businessUnitID);
            outOfCirculationRestockFeePerDateTable.populate(sc);

        } else if (selectedIndex == TAB_REPAIRS) {
            addConditionsForRepairHistoryPerDate(sc, businessUnitID);
            repairHistoryPerDateTable.populate(sc);

        } else if (selectedIndex == TAB_GARMENT_SALES) {
            addConditionsForGarmentSalesHistoryPerDate(sc, businessUnitID);
            garmentSalesHistoryPerDateTable.populate(sc);
        }
        else if (selectedIndex == TAB_SPECIAL_SIZE_CHARGE) {
            addConditionsForIssueHistoryPerDate(sc, businessUnitID);
            specialSizeChargePerDateTable.populate(sc);
        }
        else if (selectedIndex == TAB_EXCHANGE_CHARGE) {
            addConditionsForIssueHistoryPerDate(sc, businessUnitID);
            exchangeChargePerDateTable.populate(sc);
        }
        else if (selectedIndex == TAB_CONTAINER_REPAIRS) {
            addCondistionsForContainerRepairHistoryPerDate(sc, businessUnitID);
            containerRepairHistoryPerDateTable.populate(sc);
        }
    }

    /**
     * Customer-side counterpart with the same tab mapping. Its builders take no business unit and
     * filter on the selected customer instead.
     */
    private void populateCustomerTabs(SelectionCriteria sc) {
        int selectedIndex = tablesPaneCustomer.getSelectedIndex();
        if (selectedIndex == TAB_PREP_CHARGES) {
            addConditionsForIssueHistoryPerCustomer(sc);
            issueHistoryPerCustomerTable.populate(sc);
        } else if (selectedIndex == TAB_EMBLEMS) {
            addConditionsForEmblemHistoryPerCustomer(sc);
            emblemHistoryPerCustomerTable.populate(sc);
        } else if (selectedIndex == TAB_LABELS) {
            addConditionsForLabelQueueHistoryPerCustomer(sc);
            labelQueuePerCustomerTable.populate(sc);
        } else if (selectedIndex == TAB_RESIDUAL_VALUE) {
            addConditionsForOutOfCirculationHistoryPerCustomer(sc);
            outOfCirculationPerCustomerTable.populate(sc);
        } else if (selectedIndex == TAB_RESTOCKING_FEES) {
            addConditionsForOutOfCirculationHistoryPerCustomer(sc);
            outOfCirculationRestockFeePerCustomerTable.populate(sc);
        } else if (selectedIndex == TAB_REPAIRS) {
            addConditionsForRepairHistoryPerCustomer(sc);
            repairHistoryPerCustomerTable.populate(sc);
        } else if (selectedIndex == TAB_GARMENT_SALES) {
            addConditionsForGarmentSalesHistoryPerCustomer(sc);
            garmentSalesHistoryTable.populate(sc);
        }
        else if (selectedIndex == TAB_SPECIAL_SIZE_CHARGE) {
            addConditionsForIssueHistoryPerCustomer(sc);
            specialSizeChargePerCustomerTable.populate(sc);
        }
        else if (selectedIndex == TAB_EXCHANGE_CHARGE) {
            addConditionsForIssueHistoryPerCustomer(sc);
            exchangeChargePerCustomerTable.populate(sc);
        }
        else if (selectedIndex == TAB_CONTAINER_REPAIRS) {
            addCondistionsForContainerRepairHistoryPerCustomer(sc);
            containerRepairHistoryPerCustomerTable.populate(sc);
        }
    }

    /**
     * Empties the tables of the visible outer side only, just before focusGained reloads. The
     * optional tables are cleared only under their license flags.
     */
    private void clearTables() {
        if (maintainGarmentCharges.getSelectedIndex() == TAB_CUSTOMER) {
            labelQueuePerCustomerTable .clearTable();
            issueHistoryPerCustomerTable.clearTable();
            if(hasOneOffSpecialSizeCharge && specialSizeChargePerCustomerTable != null)  {   specialSizeChargePerCustomerTable.clearTable();}
            if(hasGarmentExchangeCharge && exchangeChargePerCustomerTable != null) {exchangeChargePerCustomerTable.clearTable();}
            if(hasErgonContainer && containerRepairHistoryPerCustomerTable != null) {containerRepairHistoryPerCustomerTable.clearTable();}

            emblemHistoryPerCustomerTable.clearTable();
            outOfCirculationPerCustomerTable.clearTable();
            repairHistoryPerCustomerTable.clearTable();
            
            garmentSalesHistoryTable.clearTable();
            

        } else {
            labelQueuePerDateTable .clearTable();
            if(hasOneOffSpecialSizeCharge && specialSizeChargePerCustomerTable != null)  {   specialSizeChargePerDateTable.clearTable();}
            if(hasGarmentExchangeCharge && exchangeChargePerDateTable != null) {exchangeChargePerDateTable.clearTable();}
            if(hasErgonContainer && containerRepairHistoryPerDateTable != null) {containerRepairHistoryPerDateTable.clearTable();}

            issueHistoryPerDateTable.clearTable();
            emblemHistoryPerDateTable.clearTable();
            outOfCirculationPerDateTable.clearTable();
            repairHistoryPerDateTable.clearTable();
            garmentSalesHistoryPerDateTable.clearTable();
           
        }
    }

    /**
     * Date-side residual value table. It differs from its base only in the model, which is built
     * with 2, like every per-date model here that takes a side number.
     */
    private class OutOfCirculationHistoryPerDateTable extends OutOfCirculationHistoryTable {

        public OutOfCirculationHistoryPerDateTable(JMaintainGarmentCharges parentDataEntryForm) {
            super(parentDataEntryForm);
        }

        @Override
        protected IABSTableModel initTableModel() {
            return new OutOfCirculationHistoryTableModel(2);
        }

    }

    /**
     * Per-customer restocking fee table. Its model gets 1, the value every per-customer model that
     * takes a side number receives in this class, matching ShowRBtnGroup's numbering of 1 for
     * customer and 2 for date.
     */
    private class OutOfCirculationRestockingHistoryPerCustomerTable extends OutOfCirculationHistoryForRestockingTable {

        public OutOfCirculationRestockingHistoryPerCustomerTable(JMaintainGarmentCharges parentDataEntryForm) {
            super(parentDataEntryForm);
        }

        @Override
        protected IABSTableModel initTableModel() {
            return new OutOfCircRestockingTableModel(1);
        }

    }

    /**
     * Date-side restocking fee table; its model gets side number 2.
     */
    private class OutOfCirculationRestockingHistoryPerDateTable extends OutOfCirculationHistoryForRestockingTable {

        public OutOfCirculationRestockingHistoryPerDateTable(JMaintainGarmentCharges parentDataEntryForm) {
            super(parentDataEntryForm);
        }

        @Override
        protected IABSTableModel initTableModel() {
            return new OutOfCircRestockingTableModel(2);
        }

    }

    /**
     * Per-customer preparation charge table. Its model is built with true and side number 1.
     */
    private class IssueHistoryPerCustomerTable extends IssueHistoryTable {

        public IssueHistoryPerCustomerTable(JMaintainGarmentCharges parentDataEntryForm) {
            super(parentDataEntryForm);
        }

        @Override
        protected IABSTableModel initTableModel() {
            return new IssueHistoryTableModel(true, 1);
        }

    }

    /**
     * Date-side preparation charge table. Its model is built with true and side number 2.
     */
    private class IssueHistoryPerDateTable extends IssueHistoryTable {

        public IssueHistoryPerDateTable(JMaintainGarmentCharges parentDataEntryForm) {
            super(parentDataEntryForm);
        }

        @Override
        protected IABSTableModel initTableModel() {
            return new IssueHistoryTableModel(true, 2);
        }

    }

    /**
     * Per-customer emblem table, model side number 1.
     */
    private class EmblemHistoryPerCustomerTable extends EmblemHistoryTable {

        public EmblemHistoryPerCustomerTable(JMaintainGarmentCharges parentDataEntryForm) {
            super(parentDataEntryForm);
        }

        @Override
        protected IABSTableModel initTableModel() {
            return new EmblemHistoryTableModel(1);
        }

    }

    /**
     * Date-side emblem table, model side number 2.
     */
    private class EmblemHistoryPerDateTable extends EmblemHistoryTable {

        public EmblemHistoryPerDateTable(JMaintainGarmentCharges parentDataEntryForm) {
            super(parentDataEntryForm);
        }

        @Override
        protected IABSTableModel initTableModel() {
            return new EmblemHistoryTableModel(2);
        }

    }

    /**
     * Per-customer label queue table, built on the garment charges variant of the label table with
     * model side number 1.
     */
    private class LabelQueuePerCustomerTable extends LabelQueueForGarmentChargesTable {

        public LabelQueuePerCustomerTable(JMaintainGarmentCharges parentDataEntryForm) {
            super(parentDataEntryForm);
        }

        @Override
        protected IABSTableModel initTableModel() {
            return new LabelQueueGarmentTableModel(1);
        }

    }

    /**
     * Date-side label queue table, model side number 2.
     */
    private class LabelQueuePerDateTable extends LabelQueueForGarmentChargesTable {

        public LabelQueuePerDateTable(JMaintainGarmentCharges parentDataEntryForm) {
            super(parentDataEntryForm);
        }

        @Override
        protected IABSTableModel initTableModel() {
            return new LabelQueueGarmentTableModel(2);
        }

    }
    /**
     * Per-customer special size charge table. It is only instantiated when the special size module
     * is licensed.
     */
    private class SpecialSizeChargePerCustomerTable extends IssueHistoryForSpecialSizeChargeTable {

        public SpecialSizeChargePerCustomerTable(JMaintainGarmentCharges parentDataEntryForm) {
            super(parentDataEntryForm);
        }

        @Override
        protected IABSTableModel initTableModel() {
            return new SpecialSizeChargeTableModel(1);
        }

    }

    /**
     * Per-customer exchange charge table. It is only instantiated when the garment exchange module
     * is licensed.
     */
    private class ExchangeChargePerCustomerTable extends IssueHistoryForExchangeChargeTable {

        public ExchangeChargePerCustomerTable(JMaintainGarmentCharges parentDataEntryForm) {
            super(parentDataEntryForm);
        }

        @Override
        protected IABSTableModel initTableModel() {
            return new ExchangeChargeTableModel(1);
        }

    }

    /**
     * Date-side special size charge table, model side number 2.
     */
    private class SpecialSizeChargePerDateTable extends IssueHistoryForSpecialSizeChargeTable {

        public SpecialSizeChargePerDateTable(JMaintainGarmentCharges parentDataEntryForm) {
            super(parentDataEntryForm);
        }

        @Override
        protected IABSTableModel initTableModel() {
            return new SpecialSizeChargeTableModel(2);
        }

    }
    /**
     * Date-side exchange charge table, model side number 2.
     */
    private class ExchangeChargePerDateTable extends IssueHistoryForExchangeChargeTable {

        public ExchangeChargePerDateTable(JMaintainGarmentCharges parentDataEntryForm) {
            super(parentDataEntryForm);
        }

        @Override
        protected IABSTableModel initTableModel() {
            return new ExchangeChargeTableModel(2);
        }

    }

    /**
     * Per-customer repair table. Its checkboxes feed
     * addConditionsForRepairHistoryForVariableServices when it reports variable services.
     */
    private class RepairHistoryPerCustomerTable extends RepairHistoryForGarmentChargesTable {

        public RepairHistoryPerCustomerTable(JMaintainGarmentCharges parentDataEntryForm) {
            super(parentDataEntryForm);
        }

        @Override
        protected IABSTableModel initTableModel() {
            return new RepairHistoryTableModel(true, 1);
        }

    }

    /**
     * Date-side repair table, model built with true and side number 2.
     */
    private class RepairHistoryPerDateTable extends RepairHistoryForGarmentChargesTable {

        public RepairHistoryPerDateTable(JMaintainGarmentCharges parentDataEntryForm) {
            super(parentDataEntryForm);
        }

        @Override
        protected IABSTableModel initTableModel() {
            return new RepairHistoryTableModel(true, 2);
        }

    }

    /**
     * Per-customer garment sales table, held in the garmentSalesHistoryTable field.
     */
    private class GarmentSalesHistoryPerCustomerTable extends GarmentSalesHistoryForGarmentChargesTable {

        public GarmentSalesHistoryPerCustomerTable(JMaintainGarmentCharges parentDataEntryForm) {
            super(parentDataEntryForm);
        }

        @Override
        protected IABSTableModel initTableModel() {
            return new GarmentSalesHistoryTableModel(1);
        }

    }

    /**
     * Date-side garment sales table, model side number 2.
     */
    private class GarmentSalesHistoryPerDateTable extends GarmentSalesHistoryForGarmentChargesTable {

        public GarmentSalesHistoryPerDateTable(JMaintainGarmentCharges parentDataEntryForm) {
            super(parentDataEntryForm);
        }

        @Override
        protected IABSTableModel initTableModel() {
            return new GarmentSalesHistoryTableModel(2);
        }

    }

    /**
     * Per-customer container repair table. Its model takes no side number, so both container
     * tables build identical models and differ only in the criteria passed to populate.
     */
    private class ContainerRepairHistoryPerCustomerTable extends AbstractContainerRepairHistoryTable {

        public ContainerRepairHistoryPerCustomerTable(JMaintainGarmentCharges parentDataEntryForm) {
            super(parentDataEntryForm);
        }

        @Override
        protected IABSTableModel initTableModel() {
            return new ContainerRepairHistoryTableModel();
        }

    }

    /**
     * Date-side container repair table, with the same model as the per-customer one.
     */
    private class ContainerRepairHistoryPerDateTable extends AbstractContainerRepairHistoryTable {

        public ContainerRepairHistoryPerDateTable(JMaintainGarmentCharges parentDataEntryForm) {
            super(parentDataEntryForm);
        }

        @Override
        protected IABSTableModel initTableModel() {
            return new ContainerRepairHistoryTableModel();
        }

    }

    /**
     * Turns the invoice number text into an invoice header id, or -1. Null, blank or "0" returns
     * -1 at once without a server call. Otherwise it finds the header with that invoice number and
     * document type 1, reads that header's currency, and switches the price and amount renderers
     * to the currency's decimals. A non-numeric text, a number with no matching invoice, or any
     * other failure shows an error dialog, clears the field and returns -1.
     */
    protected long getInvoiceHeaderID(String strInvoiceNumber) {
        // The trim is applied only to these checks. Long.valueOf below parses the untrimmed text,
        // so a number with surrounding spaces ends in the wrong-format message.
        if (strInvoiceNumber == null || "0".equals(strInvoiceNumber.trim()) || "".equals(strInvoiceNumber.trim())) {
            return -1;
        }
        Long invoiceNumber = null;
        try {
            invoiceNumber = Long.valueOf(strInvoiceNumber);
            if (invoiceNumber == null) {
                return -1;
            }

            // Besides the invoice number, the lookup also requires DOCUMENTTYPE to be 1.
            long id = ProxyAppServer.getInstance().getHelperMgr(getDialogInfo()).getIDByCode("INVOICEHEADER", "INVOICEHEADER_ID", "INVOICENUMBER",
                    invoiceNumber, "DOCUMENTTYPE", Integer.valueOf(1));
            // The second lookup reads CURRENCY_ID from the header just found, keyed by its id.
            long currencyID = ProxyAppServer.getInstance().getHelperMgr(getDialogInfo()).
                    getIDByCode("INVOICEHEADER", "INVOICEHEADER_ID", "CURRENCY_ID", Long.valueOf(id));
            Currency currency = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericLoad(currencyID, Currency.class);
            // A null currency leaves all renderers at their current digits.
            if (currency != null) {
                setPriceFractionDigits(currency.getDecimals());
                setAmountFractionDigits(currency.getInvoiceAmountDecimals());
            }
            return id;
        } catch (NumberFormatException nfe) {
            JOptionPane.showMessageDialog(this, res.getString("msgWrongFormat"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
            // With the field cleared, the next populateTables returns -1 early instead of showing
            // the same message again.
            dfInvoiceNr.setText("");
            return -1;
        } catch (ExhaustedResultSetException erse) // invoice number not found
        {
            // A failed lookup raises this exception before any renderer is changed.
            JOptionPane.showMessageDialog(this, res.getString("msgInvoiceNotFound"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
            dfInvoiceNr.setText("");
            return -1;
        } catch (Exception e)
        {

            // Any other failure goes through the shared exception dialog, with the not-found text.
            ExceptionHandler.handleWithDialog(e, res.getString("msgInvoiceNotFound"));
            dfInvoiceNr.setText("");
            return -1;
        }

    }

    /**
     * Shared price renderer for all tables, with the digits last set by setPriceFractionDigits.
     */
    public TableCellRenderer getPriceRenderer() {
        return priceRendererNullable;
    }

    /**
     * Shared amount renderer, with the digits last set at construction or by
     * setAmountFractionDigits.
     */
    public TableCellRenderer getAmountRenderer() {
        return amountRenderer;
    }

    /**
     * Builds date-side garment sales criteria. With NOT_INVOICED_FROM and no date it returns
     * before adding anything. NOT_INVOICED_FROM asks for salesdate on or after the date and no
     * invoice header; ALL_NOT_INVOICED asks only for the missing header. The status and business
     * unit conditions follow, with the field names invoiceHeader and invoiceBusinessUnit rather
     * than the invoiceHeaderID and invoicedBusinessUnit used elsewhere.
     */
    private void addConditionsForGarmentSalesHistoryPerDate(SelectionCriteria conditions, long businessUnitID) {
        if (btnGroupShow1.getSelectedValue() == ShowRBtnGroup.NOT_INVOICED_FROM
                && dfNotInvoicedFrom1.getSQLDate() == null) {
            return;
        }
        // Only the two date-side options can occur here; the default branch adds no date or
        // invoice condition.
        switch (btnGroupShow1.getSelectedValue()) {
            case ShowRBtnGroup.NOT_INVOICED_FROM:
                conditions.addCondition("salesdate", SelectionCriteria.GREATER_OR_EQUAL,
                        dfNotInvoicedFrom1.getSQLDate(), SelectionCriteria.AND);
                conditions.addCondition("invoiceHeader", SelectionCriteria.IS_NULL, Long.valueOf(0L), SelectionCriteria.AND);
                break;
            case ShowRBtnGroup.ALL_NOT_INVOICED:
                conditions.addCondition("invoiceHeader", SelectionCriteria.IS_NULL, Long.valueOf(0L), SelectionCriteria.AND);
                break;
            default:
                break;
        }

        addCbConditionsDateTab(conditions, "status");
        conditions.addCondition("invoiceBusinessUnit", SelectionCriteria.EQUAL, Long.valueOf(businessUnitID), SelectionCriteria.AND);

    }

    /**
     * Returns before adding anything when there is no customer, when ALL_INVOICED has no resolved
     * invoice, or when NOT_INVOICED_FROM has no date. Otherwise it filters by customer id, then by
     * the Show option: sales from the date with no invoice, no invoice at all, the resolved
     * invoice header, or invoice header 0 for test invoices. The status boxes come last.
     */
    private void addConditionsForGarmentSalesHistoryPerCustomer(SelectionCriteria conditions) {
        if (srfCustomer.getSelectedCustomer() == null) {
            return;
        }
        if (btnGroupShow.getSelectedValue() == ShowRBtnGroup.ALL_INVOICED && invoiceHeaderID == -1
                || btnGroupShow.getSelectedValue() == ShowRBtnGroup.NOT_INVOICED_FROM && dfNotInvoicedFrom.getSQLDate() == null) {
            return;
        }
        Long customerId = srfCustomer.getSelectedCustomer().getID();
        conditions.addCondition("customer", SelectionCriteria.EQUAL, customerId, SelectionCriteria.AND);
        switch (btnGroupShow.getSelectedValue()) {
            case ShowRBtnGroup.NOT_INVOICED_FROM:
                conditions.addCondition("salesdate", SelectionCriteria.GREATER_OR_EQUAL, dfNotInvoicedFrom.getSQLDate(), SelectionCriteria.AND);
                conditions.addCondition("invoiceHeader", SelectionCriteria.IS_NULL, Long.valueOf(0L), SelectionCriteria.AND);
                break;
            case ShowRBtnGroup.ALL_NOT_INVOICED:
                conditions.addCondition("invoiceHeader", SelectionCriteria.IS_NULL, Long.valueOf(0L), SelectionCriteria.AND);
                break;
            case ShowRBtnGroup.ALL_INVOICED:
                // Here the header id column is given with its table name.
                conditions.addCondition("GARMENTSALESHISTORY.invoiceheader_id", SelectionCriteria.EQUAL, Long.valueOf(invoiceHeaderID), SelectionCriteria.AND);
                break;
            case ShowRBtnGroup.TEST_INVOICES:
                // Test invoices are matched on invoiceHeader 0 here, while the other per-customer
                // builders use invoiceNumber 0.
                conditions.addCondition("invoiceHeader", SelectionCriteria.EQUAL, Long.valueOf(0L), SelectionCriteria.AND);
                break;
            default:
                break;
        }
        addCbConditionsCustomerTab(conditions, "status");

    }

    //variable services
    private void addConditionsForRepairHistoryForVariableServices(SelectionCriteria conditions) {
        // Adds repair-type filters only when the repair table of the visible side reports variable
        // services. Each checked box adds an AND equality, regularRepair 1, serviceCharge 2 or
        // modificationCharge 3, and unchecked boxes add nothing. Example: regular and service
        // boxes checked gives regularRepair = 1 AND serviceCharge = 2.
        if(getSelectedRepairHistoryTable().hasVariableServices()){
            if (getSelectedRepairHistoryTable().cbRegularRepair.isSelected())
                conditions.addCondition("regularRepair", SelectionCriteria.EQUAL, Long.valueOf(1L), SelectionCriteria.AND);
            if (getSelectedRepairHistoryTable().cbServiceCharge.isSelected())
                conditions.addCondition("serviceCharge", SelectionCriteria.EQUAL, Long.valueOf(2L), SelectionCriteria.AND);
            if (getSelectedRepairHistoryTable().cbModificationCharge.isSelected())
                conditions.addCondition("modificationCharge", SelectionCriteria.EQUAL, Long.valueOf(3L), SelectionCriteria.AND);
        }
    }

    /**
     * Repair table of the visible outer side, whose checkboxes the variable-service filter reads.
     */
    private RepairHistoryTable getSelectedRepairHistoryTable(){
        return maintainGarmentCharges.getSelectedIndex() == TAB_CUSTOMER ? repairHistoryPerCustomerTable : repairHistoryPerDateTable;
    }
    /**
     * Date-side repair criteria keyed on repairDate, followed by status, invoicing business unit
     * and the variable-service filters. When NOT_INVOICED_FROM has no date, it returns before any
     * of these, including the business unit.
     */
    private void addConditionsForRepairHistoryPerDate(SelectionCriteria conditions, long businessUnitID) {
        if (btnGroupShow1.getSelectedValue() == ShowRBtnGroup.NOT_INVOICED_FROM
                && dfNotInvoicedFrom1.getSQLDate() == null) {
            return;
        }
        switch (btnGroupShow1.getSelectedValue()) {
            case ShowRBtnGroup.NOT_INVOICED_FROM:
                conditions.addCondition("repairDate", SelectionCriteria.GREATER_OR_EQUAL,
                        dfNotInvoicedFrom1.getSQLDate(), SelectionCriteria.AND);
                conditions.addCondition("invoiceHeaderID", SelectionCriteria.IS_NULL, Long.valueOf(0L), SelectionCriteria.AND);
                break;
            case ShowRBtnGroup.ALL_NOT_INVOICED:
                conditions.addCondition("invoiceHeaderID", SelectionCriteria.IS_NULL, Long.valueOf(0L), SelectionCriteria.AND);
                break;
            default:
                break;
        }

        addCbConditionsDateTab(conditions, "status");
        conditions.addCondition("invoicedBusinessUnit", SelectionCriteria.EQUAL, Long.valueOf(businessUnitID), SelectionCriteria.AND);
        addConditionsForRepairHistoryForVariableServices(conditions);

    }

    /**
     * Applies the same guards as the other per-customer builders, then filters by customer id and
     * the Show option on repairDate and invoiceHeaderID, with test invoices matched by
     * invoiceNumber 0. Status and variable-service filters come last.
     */
    private void addConditionsForRepairHistoryPerCustomer(SelectionCriteria conditions) {
        if (srfCustomer.getSelectedCustomer() == null) {
            return;
        }
        if (btnGroupShow.getSelectedValue() == ShowRBtnGroup.ALL_INVOICED && invoiceHeaderID == -1
                || btnGroupShow.getSelectedValue() == ShowRBtnGroup.NOT_INVOICED_FROM && dfNotInvoicedFrom.getSQLDate() == null) {
            return;
        }
        Long customerId = srfCustomer.getSelectedCustomer().getID();
        conditions.addCondition("customer", SelectionCriteria.EQUAL, customerId, SelectionCriteria.AND);
        switch (btnGroupShow.getSelectedValue()) {
            case ShowRBtnGroup.NOT_INVOICED_FROM:
                conditions.addCondition("repairDate", SelectionCriteria.GREATER_OR_EQUAL,
                        dfNotInvoicedFrom.getSQLDate(), SelectionCriteria.AND);
                conditions.addCondition("invoiceHeaderID", SelectionCriteria.IS_NULL, Long.valueOf(0L), SelectionCriteria.AND);
                break;
            case ShowRBtnGroup.ALL_NOT_INVOICED:
                conditions.addCondition("invoiceHeaderID", SelectionCriteria.IS_NULL, Long.valueOf(0L), SelectionCriteria.AND);
                break;
            case ShowRBtnGroup.ALL_INVOICED:
                conditions.addCondition("invoiceHeaderID", SelectionCriteria.EQUAL, Long.valueOf(invoiceHeaderID), SelectionCriteria.AND);
                break;
            case ShowRBtnGroup.TEST_INVOICES:
                conditions.addCondition("invoiceNumber", SelectionCriteria.EQUAL, Long.valueOf(0L), SelectionCriteria.AND);
                break;
            default:
                break;
        }

        addCbConditionsCustomerTab(conditions, "status");
        addConditionsForRepairHistoryForVariableServices(conditions);
    }

    /**
     * Needed because the residual value and restocking fee tabs load from the same
     * out-of-circulation history and differ only in charge type. The tab is read through
     * getSelectedTabbedPaneIndex, so it works for either side.
     */
    private void addConditionsForOutOfCirculationHistoryPerChargeType(SelectionCriteria conditions) {
        // 1: residual value tab, 2: restocking fee tab, -1: any other tab
        int chargeType = -1;
        if (getSelectedTabbedPaneIndex() == TAB_RESIDUAL_VALUE) {
            chargeType = 1;
        } else if (getSelectedTabbedPaneIndex() == TAB_RESTOCKING_FEES) {
            chargeType = 2;
        }
        // Example: the restocking tab gives chargeType 2, so the else branch adds chargetype = 2.
        // The residual tab gives 1, which adds chargetype != 2 rather than = 1, so every charge
        // type except restocking appears there.
        if (chargeType == 1) {
            conditions.addCondition("chargetype", SelectionCriteria.NOEQUAL, Integer.valueOf(2), SelectionCriteria.AND);
        } else {
            conditions.addCondition("chargetype", SelectionCriteria.EQUAL, Integer.valueOf(chargeType), SelectionCriteria.AND);
        }

    }

    /**
     * Inner tab index of whichever side is visible, so the shared builders know which tab they
     * serve.
     */
    private int getSelectedTabbedPaneIndex() {
        return maintainGarmentCharges.getSelectedIndex() == TAB_CUSTOMER ? tablesPaneCustomer.getSelectedIndex() : tablesPaneDate.getSelectedIndex();
    }

    /**
     * Date-side out-of-circulation criteria on outOfCircDate, shared by the residual and
     * restocking tabs. The charge type condition added last separates the two.
     */
    private void addConditionsForOutOfCirculationHistoryPerDate(SelectionCriteria conditions, long businessUnitID) {
        if (btnGroupShow1.getSelectedValue() == ShowRBtnGroup.NOT_INVOICED_FROM
                && dfNotInvoicedFrom1.getSQLDate() == null) {
            return;
        }
        switch (btnGroupShow1.getSelectedValue()) {
            case ShowRBtnGroup.NOT_INVOICED_FROM:
                conditions.addCondition("outOfCircDate", SelectionCriteria.GREATER_OR_EQUAL,
                        dfNotInvoicedFrom1.getSQLDate(), SelectionCriteria.AND);
                conditions.addCondition("invoiceHeaderID", SelectionCriteria.IS_NULL, Long.valueOf(0L), SelectionCriteria.AND);
                break;
            case ShowRBtnGroup.ALL_NOT_INVOICED:
                conditions.addCondition("invoiceHeaderID", SelectionCriteria.IS_NULL, Long.valueOf(0L), SelectionCriteria.AND);
                break;
            default:
                break;
        }

        addCbConditionsDateTab(conditions, "status");
        conditions.addCondition("invoicedBusinessUnit", SelectionCriteria.EQUAL, Long.valueOf(businessUnitID), SelectionCriteria.AND);
        addConditionsForOutOfCirculationHistoryPerChargeType(conditions);

    }

    /**
     * Customer-side out-of-circulation criteria, guarded like the other per-customer builders. It
     * filters on customer id and outOfCircDate or invoiceHeaderID, matches test invoices by
     * invoiceNumber 0, then adds status and charge type.
     */
    private void addConditionsForOutOfCirculationHistoryPerCustomer(SelectionCriteria conditions) {
        if (srfCustomer.getSelectedCustomer() == null) {
            return;
        }
        if (btnGroupShow.getSelectedValue() == ShowRBtnGroup.ALL_INVOICED && invoiceHeaderID == -1
                || btnGroupShow.getSelectedValue() == ShowRBtnGroup.NOT_INVOICED_FROM && dfNotInvoicedFrom.getSQLDate() == null) {
            return;
        }
        Long customerId = srfCustomer.getSelectedCustomer().getID();
        conditions.addCondition("customer", SelectionCriteria.EQUAL, customerId, SelectionCriteria.AND);
        switch (btnGroupShow.getSelectedValue()) {
            case ShowRBtnGroup.NOT_INVOICED_FROM:
                conditions.addCondition("outOfCircDate", SelectionCriteria.GREATER_OR_EQUAL, dfNotInvoicedFrom.getSQLDate(), SelectionCriteria.AND);
                conditions.addCondition("invoiceHeaderID", SelectionCriteria.IS_NULL, Long.valueOf(0L), SelectionCriteria.AND);
                break;
            case ShowRBtnGroup.ALL_NOT_INVOICED:
                conditions.addCondition("invoiceHeaderID", SelectionCriteria.IS_NULL, Long.valueOf(0L), SelectionCriteria.AND);
                break;
            case ShowRBtnGroup.ALL_INVOICED:
                conditions.addCondition("invoiceHeaderID", SelectionCriteria.EQUAL, Long.valueOf(invoiceHeaderID), SelectionCriteria.AND);
                break;
            case ShowRBtnGroup.TEST_INVOICES:
                conditions.addCondition("invoiceNumber", SelectionCriteria.EQUAL, Long.valueOf(0L), SelectionCriteria.AND);
                break;
            default:
                break;
        }

        addCbConditionsCustomerTab(conditions, "status");
        addConditionsForOutOfCirculationHistoryPerChargeType(conditions);
    }

    /**
     * Label queue criteria use creationDate and pass null as the IS_NULL value. They always
     * require processed and memoryCheck to be "Y" and limit rows to the invoicing business unit.
     */
    private void addConditionsForLabelQueueHistoryPerDate(SelectionCriteria conditions, long businessUnitID) {
        if (btnGroupShow1.getSelectedValue() == ShowRBtnGroup.NOT_INVOICED_FROM
                && dfNotInvoicedFrom1.getSQLDate() == null) {
            return;
        }
        switch (btnGroupShow1.getSelectedValue()) {
            case ShowRBtnGroup.NOT_INVOICED_FROM:
                conditions.addCondition("creationDate", SelectionCriteria.GREATER_OR_EQUAL,
                        dfNotInvoicedFrom1.getSQLDate(), SelectionCriteria.AND);
                conditions.addCondition("invoiceHeaderID", SelectionCriteria.IS_NULL, null, SelectionCriteria.AND);
                break;
            case ShowRBtnGroup.ALL_NOT_INVOICED:
                conditions.addCondition("invoiceHeaderID", SelectionCriteria.IS_NULL, null, SelectionCriteria.AND);
                break;
            default:
                break;
        }

        addCbConditionsDateTab(conditions, "status");
        conditions.addCondition("invoicedBusinessUnit", SelectionCriteria.EQUAL, Long.valueOf(businessUnitID), SelectionCriteria.AND);
        conditions.addCondition("processed", SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);
        conditions.addCondition("memoryCheck", SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);
    }

    /**
     * Filters by customer number rather than id. ALL_INVOICED still needs a resolved
     * invoiceHeaderID to pass the guard, but then matches on the invoice number parsed again from
     * the field text. A parse failure there returns with only the customer condition added.
     */
    private void addConditionsForLabelQueueHistoryPerCustomer(SelectionCriteria conditions) {
        if (srfCustomer.getSelectedCustomer() == null) {
            return;
        }
        if (btnGroupShow.getSelectedValue() == ShowRBtnGroup.ALL_INVOICED && invoiceHeaderID == -1
                || btnGroupShow.getSelectedValue() == ShowRBtnGroup.NOT_INVOICED_FROM && dfNotInvoicedFrom.getSQLDate() == null) {
            return;
        }
        Long customerNr = srfCustomer.getSelectedCustomer().getNumber();
        conditions.addCondition("customerNumber", SelectionCriteria.EQUAL, customerNr, SelectionCriteria.AND);
        switch (btnGroupShow.getSelectedValue()) {
            case ShowRBtnGroup.NOT_INVOICED_FROM:
                conditions.addCondition("creationDate", SelectionCriteria.GREATER_OR_EQUAL, dfNotInvoicedFrom.getSQLDate(), SelectionCriteria.AND);
                conditions.addCondition("invoiceHeaderID", SelectionCriteria.IS_NULL, null, SelectionCriteria.AND);
                break;
            case ShowRBtnGroup.ALL_NOT_INVOICED:
                conditions.addCondition("invoiceHeaderID", SelectionCriteria.IS_NULL, null, SelectionCriteria.AND);
                break;
            case ShowRBtnGroup.ALL_INVOICED:
                try {
                    Long invNr = Long.valueOf(dfInvoiceNr.getText());
                    if (invNr == null) {
                        return;
                    }
                    conditions.addCondition("invoiceNumber", SelectionCriteria.EQUAL, invNr, SelectionCriteria.AND);
                } catch (NumberFormatException ex) {
                    return;
                }
                break;
            case ShowRBtnGroup.TEST_INVOICES:
                conditions.addCondition("invoiceNumber", SelectionCriteria.EQUAL, Long.valueOf(0L), SelectionCriteria.AND);
                break;
            default:
                break;
        }

        addCbConditionsCustomerTab(conditions, "status");
        conditions.addCondition("processed", SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);
        conditions.addCondition("memoryCheck", SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);
    }

    /**
     * Shared by the preparation, special size and exchange charge date tabs. All three filter on
     * assignDate and invoiceHeaderID, and the selected tab picks the status field; any other tab
     * index gets no status filter.
     */
    private void addConditionsForIssueHistoryPerDate(SelectionCriteria conditions, long businessUnitID) {
        if (btnGroupShow1.getSelectedValue() == ShowRBtnGroup.NOT_INVOICED_FROM
                && dfNotInvoicedFrom1.getSQLDate() == null) {
            return;
        }
        switch (btnGroupShow1.getSelectedValue()) {
            case ShowRBtnGroup.NOT_INVOICED_FROM:
                conditions.addCondition("assignDate", SelectionCriteria.GREATER_OR_EQUAL,
                        dfNotInvoicedFrom1.getSQLDate(), SelectionCriteria.AND);
                conditions.addCondition("invoiceHeaderID", SelectionCriteria.IS_NULL, Long.valueOf(0L), SelectionCriteria.AND);
                break;
            case ShowRBtnGroup.ALL_NOT_INVOICED:
                conditions.addCondition("invoiceHeaderID", SelectionCriteria.IS_NULL, Long.valueOf(0L), SelectionCriteria.AND);
                break;
            default:
                break;
        }
        // The status field depends on which of the three tabs using this builder is selected on
        // the date pane.
        if (tablesPaneDate.getSelectedIndex() == TAB_PREP_CHARGES) {
            addCbConditionsDateTab(conditions, "issueStatus");
        }
        else if (tablesPaneDate.getSelectedIndex() == TAB_SPECIAL_SIZE_CHARGE) {
            addCbConditionsDateTab(conditions, "specialSizeChargeStatus");
        }
        else if (tablesPaneDate.getSelectedIndex() == TAB_EXCHANGE_CHARGE) {
            addCbConditionsDateTab(conditions, "exchangeChargeStatus");
        }
        conditions.addCondition("invoicedBusinessUnit", SelectionCriteria.EQUAL, Long.valueOf(businessUnitID), SelectionCriteria.AND);
    }

    /**
     * Date-side emblem criteria on inCircDate, then status and invoicing business unit.
     */
    private void addConditionsForEmblemHistoryPerDate(SelectionCriteria conditions, long businessUnitID) {
        if (btnGroupShow1.getSelectedValue() == ShowRBtnGroup.NOT_INVOICED_FROM
                && dfNotInvoicedFrom1.getSQLDate() == null) {
            return;
        }
        switch (btnGroupShow1.getSelectedValue()) {
            case ShowRBtnGroup.NOT_INVOICED_FROM:
                conditions.addCondition("inCircDate", SelectionCriteria.GREATER_OR_EQUAL,
                        dfNotInvoicedFrom1.getSQLDate(), SelectionCriteria.AND);
                conditions.addCondition("invoiceHeaderID", SelectionCriteria.IS_NULL, Long.valueOf(0L), SelectionCriteria.AND);
                break;
            case ShowRBtnGroup.ALL_NOT_INVOICED:
                conditions.addCondition("invoiceHeaderID", SelectionCriteria.IS_NULL, Long.valueOf(0L), SelectionCriteria.AND);
                break;
            default:
                break;
        }

        addCbConditionsDateTab(conditions, "status");
        conditions.addCondition("invoicedBusinessUnit", SelectionCriteria.EQUAL, Long.valueOf(businessUnitID), SelectionCriteria.AND);
    }

    /**
     * Turns the unchecked date-side status boxes into AND conditions on the given field: charged
     * excludes 0, free of charge excludes 1, cancelled excludes 2, and the other box keeps only
     * values up to 2. Example: only the charged box checked adds != 1, != 2 and <= 2, which leaves
     * 0 among non-negative statuses. With all boxes checked nothing is added.
     */
    private void addCbConditionsDateTab(SelectionCriteria conditions, String statusType) {
        if (!cbCharged1.isSelected()) {
            conditions.addCondition(statusType, SelectionCriteria.NOEQUAL, Long.valueOf(0L), SelectionCriteria.AND);
        }
        if (!cbFreeOfCharge1.isSelected()) {
            conditions.addCondition(statusType, SelectionCriteria.NOEQUAL, Long.valueOf(1L), SelectionCriteria.AND);
        }
        if (!cbCancelledCharge1.isSelected()) {
            conditions.addCondition(statusType, SelectionCriteria.NOEQUAL, Long.valueOf(2L), SelectionCriteria.AND);
        }
        if (!cbOtherStatus1.isSelected()) {
            conditions.addCondition(statusType, SelectionCriteria.LOWER_OR_EQUAL, Long.valueOf(2L), SelectionCriteria.AND);
        }
    }

    /**
     * Customer-side criteria shared by the preparation, special size and exchange charge tabs. It
     * filters by customer id and the Show option on assignDate and invoiceHeaderID, with test
     * invoices matched by invoiceNumber 0, then adds the status field of the selected tab.
     */
    private void addConditionsForIssueHistoryPerCustomer(SelectionCriteria conditions) {
        if (srfCustomer.getSelectedCustomer() == null) {
            return;
        }
        if (btnGroupShow.getSelectedValue() == ShowRBtnGroup.ALL_INVOICED && invoiceHeaderID == -1
                || btnGroupShow.getSelectedValue() == ShowRBtnGroup.NOT_INVOICED_FROM && dfNotInvoicedFrom.getSQLDate() == null) {
            return;
        }
        Long customerId = srfCustomer.getSelectedCustomer().getID();
        conditions.addCondition("customer", SelectionCriteria.EQUAL, customerId, SelectionCriteria.AND);
        switch (btnGroupShow.getSelectedValue()) {
            case ShowRBtnGroup.NOT_INVOICED_FROM:
                conditions.addCondition("assignDate", SelectionCriteria.GREATER_OR_EQUAL, dfNotInvoicedFrom.getSQLDate(), SelectionCriteria.AND);
                conditions.addCondition("invoiceHeaderID", SelectionCriteria.IS_NULL, Long.valueOf(0L), SelectionCriteria.AND);
                break;
            case ShowRBtnGroup.ALL_NOT_INVOICED:
                conditions.addCondition("invoiceHeaderID", SelectionCriteria.IS_NULL, Long.valueOf(0L), SelectionCriteria.AND);
                break;
            case ShowRBtnGroup.ALL_INVOICED:
                conditions.addCondition("invoiceHeaderID", SelectionCriteria.EQUAL, Long.valueOf(invoiceHeaderID), SelectionCriteria.AND);
                break;
            case ShowRBtnGroup.TEST_INVOICES:
                conditions.addCondition("invoiceNumber", SelectionCriteria.EQUAL, Long.valueOf(0L), SelectionCriteria.AND);
                break;
            default:
                break;
        }
        // Another tab index leaves the criteria without any status filter.
        if (tablesPaneCustomer.getSelectedIndex() == TAB_PREP_CHARGES) {
            addCbConditionsCustomerTab(conditions, "issueStatus");            
        } 
        else if (tablesPaneCustomer.getSelectedIndex() == TAB_SPECIAL_SIZE_CHARGE) {
            addCbConditionsCustomerTab(conditions, "specialSizeChargeStatus");
        }
        else if (tablesPaneCustomer.getSelectedIndex() == TAB_EXCHANGE_CHARGE) {
            addCbConditionsCustomerTab(conditions, "exchangeChargeStatus");
        }
    }

    /**
     * Same status rules as addCbConditionsDateTab, read from the customer-side boxes. With all
     * four unchecked, != 0, != 1, != 2 and <= 2 together leave no non-negative status.
     */
    private void addCbConditionsCustomerTab(SelectionCriteria conditions, String statusType) {
        if (!cbCharged.isSelected()) {
            conditions.addCondition(statusType, SelectionCriteria.NOEQUAL, Long.valueOf(0L), SelectionCriteria.AND);
        }
        if (!cbFreeOfCharge.isSelected()) {
            conditions.addCondition(statusType, SelectionCriteria.NOEQUAL, Long.valueOf(1L), SelectionCriteria.AND);
        }
        if (!cbCancelledCharge.isSelected()) {
            conditions.addCondition(statusType, SelectionCriteria.NOEQUAL, Long.valueOf(2L), SelectionCriteria.AND);
        }
        if (!cbOtherStatus.isSelected()) {
            conditions.addCondition(statusType, SelectionCriteria.LOWER_OR_EQUAL, Long.valueOf(2L), SelectionCriteria.AND);
        }
    }

    /**
     * Customer-side emblem criteria on inCircDate and invoiceHeaderID, guarded like the other
     * per-customer builders.
     */
    private void addConditionsForEmblemHistoryPerCustomer(SelectionCriteria conditions) {
        if (srfCustomer.getSelectedCustomer() == null) {
            return;
        }
        if (btnGroupShow.getSelectedValue() == ShowRBtnGroup.ALL_INVOICED && invoiceHeaderID == -1
                || btnGroupShow.getSelectedValue() == ShowRBtnGroup.NOT_INVOICED_FROM && dfNotInvoicedFrom.getSQLDate() == null) {
            return;
        }
        Long customerId = srfCustomer.getSelectedCustomer().getID();
        conditions.addCondition("customer", SelectionCriteria.EQUAL, customerId, SelectionCriteria.AND);
        switch (btnGroupShow.getSelectedValue()) {
            case ShowRBtnGroup.NOT_INVOICED_FROM:
                conditions.addCondition("inCircDate", SelectionCriteria.GREATER_OR_EQUAL, dfNotInvoicedFrom.getSQLDate(), SelectionCriteria.AND);
                conditions.addCondition("invoiceHeaderID", SelectionCriteria.IS_NULL, Long.valueOf(0L), SelectionCriteria.AND);
                break;
            case ShowRBtnGroup.ALL_NOT_INVOICED:
                conditions.addCondition("invoiceHeaderID", SelectionCriteria.IS_NULL, Long.valueOf(0L), SelectionCriteria.AND);
                break;
            case ShowRBtnGroup.ALL_INVOICED:
                conditions.addCondition("invoiceHeaderID", SelectionCriteria.EQUAL, Long.valueOf(invoiceHeaderID), SelectionCriteria.AND);
                break;
            case ShowRBtnGroup.TEST_INVOICES:
                conditions.addCondition("invoiceNumber", SelectionCriteria.EQUAL, Long.valueOf(0L), SelectionCriteria.AND);
                break;
            default:
                break;
        }

        addCbConditionsCustomerTab(conditions, "status");
    }

    /**
     * Customer-side container repair criteria. The from-date is compared with repairTimestamp; the
     * rest follows the other per-customer builders.
     */
    private void addCondistionsForContainerRepairHistoryPerCustomer(SelectionCriteria conditions) {
        if (srfCustomer.getSelectedCustomer() == null) {
            return;
        }
        if (btnGroupShow.getSelectedValue() == ShowRBtnGroup.ALL_INVOICED && invoiceHeaderID == -1
                || btnGroupShow.getSelectedValue() == ShowRBtnGroup.NOT_INVOICED_FROM && dfNotInvoicedFrom.getSQLDate() == null) {
            return;
        }
        Long customerId = srfCustomer.getSelectedCustomer().getID();
        conditions.addCondition("customer", SelectionCriteria.EQUAL, customerId, SelectionCriteria.AND);
        switch (btnGroupShow.getSelectedValue()) {
            case ShowRBtnGroup.NOT_INVOICED_FROM:
                conditions.addCondition("repairTimestamp", SelectionCriteria.GREATER_OR_EQUAL, dfNotInvoicedFrom.getSQLDate(), SelectionCriteria.AND);
                conditions.addCondition("invoiceHeaderID", SelectionCriteria.IS_NULL, Long.valueOf(0L), SelectionCriteria.AND);
                break;
            case ShowRBtnGroup.ALL_NOT_INVOICED:
                conditions.addCondition("invoiceHeaderID", SelectionCriteria.IS_NULL, Long.valueOf(0L), SelectionCriteria.AND);
                break;
            case ShowRBtnGroup.ALL_INVOICED:
                conditions.addCondition("invoiceHeaderID", SelectionCriteria.EQUAL, Long.valueOf(invoiceHeaderID), SelectionCriteria.AND);
                break;
            case ShowRBtnGroup.TEST_INVOICES:
                conditions.addCondition("invoiceNumber", SelectionCriteria.EQUAL, Long.valueOf(0L), SelectionCriteria.AND);
                break;
            default:
                break;
        }

        addCbConditionsCustomerTab(conditions, "status");
    }

    /**
     * Date-side container repair criteria on repairTimestamp, then status and invoicing business
     * unit.
     */
    private void addCondistionsForContainerRepairHistoryPerDate(SelectionCriteria conditions, long businessUnitID) {
        if (btnGroupShow1.getSelectedValue() == ShowRBtnGroup.NOT_INVOICED_FROM
                && dfNotInvoicedFrom1.getSQLDate() == null) {
            return;
        }
        switch (btnGroupShow1.getSelectedValue()) {
            case ShowRBtnGroup.NOT_INVOICED_FROM:
                conditions.addCondition("repairTimestamp", SelectionCriteria.GREATER_OR_EQUAL,
                        dfNotInvoicedFrom1.getSQLDate(), SelectionCriteria.AND);
                conditions.addCondition("invoiceHeaderID", SelectionCriteria.IS_NULL, Long.valueOf(0L), SelectionCriteria.AND);
                break;
            case ShowRBtnGroup.ALL_NOT_INVOICED:
                conditions.addCondition("invoiceHeaderID", SelectionCriteria.IS_NULL, Long.valueOf(0L), SelectionCriteria.AND);
                break;
            default:
                break;
        }

        addCbConditionsDateTab(conditions, "status");
        conditions.addCondition("invoicedBusinessUnit", SelectionCriteria.EQUAL, Long.valueOf(businessUnitID), SelectionCriteria.AND);
    }

    /**
     * Numbers the optional tabs from 7 in the order jbInit adds them, skipping unlicensed ones.
     * Example: special size off, exchange charge and container on gives TAB_EXCHANGE_CHARGE 7 and
     * TAB_CONTAINER_REPAIRS 8. The indexes are static, so every instance of this form shares them.
     */
    private static void initiateTabIndexes(){
        byte index = 7;
        //optional tabs follow the seven fixed ones, in the order they are added
        if (hasOneOffSpecialSizeCharge){TAB_SPECIAL_SIZE_CHARGE = index++;}
        if (hasGarmentExchangeCharge){TAB_EXCHANGE_CHARGE = index++;}
        // The last optional tab needs no increment because no index follows it.
        if (hasErgonContainer){ TAB_CONTAINER_REPAIRS = index;}
    }
}

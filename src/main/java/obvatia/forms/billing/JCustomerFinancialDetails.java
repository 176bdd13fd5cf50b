/*
 * Presents a display-only financial view of one customer. A header lets the user choose the
 * customer through a search field, an invoice number or a payment reference number, and a tabbed
 * pane below holds transaction grids and a credit information tab. mapObjectToScreen takes a
 * CustomerBillingInfo, fills the header contact fields and the credit info fields, and populates
 * only the visible grid when it is still empty. The other grids load when their tab is selected,
 * and clearTableFields empties them so the next customer loads afresh. The ARAGINGMETHOD setting,
 * read first in initialize, decides which finance charge components are built and how they are
 * shown. The find actions set the customer field and then call the parent
 * CustomerFinancialDetailsForm's actionEnterPressed, and the business unit radio group reloads the
 * visible grids whenever it changes.
 */
package obvatia.forms.billing;

import obvatia.ABSClientUtils;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.CustomerCreditHistory;
import obvatia.bl.customer.ContactPerson;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.CustomerBillingInfo;
import obvatia.exceptions.ExhaustedResultSetException;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.GenericEmailAddressPanel;
import obvatia.forms.MainFrame;
import obvatia.forms.customer.DeltoCustomersForDebtorAndMasterAccountTable;
import obvatia.forms.customer.JABSCustomerSearchField;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSNumberTextField;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSStringTextField;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.button.JABSButton;
import obvatia.swing.button.JABSUserInstructionButton;
import obvatia.util.ABSCollectionsUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStringUtils;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Nothing is written back from this screen: mapScreenToObject, store, create and remove have empty
 * bodies, load returns null and isSomethingChanged returns false. Customer data arrives only
 * through mapObjectToScreen, fillCreditHistoryFields and the grids' own populate calls.
 */
public class JCustomerFinancialDetails extends JABSPresentationObject {

    /**
     * Tab positions in mainPanel. They hold only because initialize adds the tabs in this exact
     * order: invoices, payments, all transactions, credit info, unsettled invoices, statements,
     * deliver-to customers. Reordering the addTab calls means renumbering these constants, or the
     * listeners will populate and count the wrong grid.
     */
    public static final int INDEX_TAB_INVOICES_CHARGES = 0;
    public static final int INDEX_TAB_PAYMENTS = 1;
    public static final int INDEX_TAB_ALL_TRANSACTIONS = 2;
    public static final int INDEX_TAB_CREDIT_INFO = 3;
    public static final int INDEX_TAB_UNSETTLED_INVOICES = 4;
    public static final int INDEX_TAB_STATEMENTS = 5;
    public static final int INDEX_TAB_DELIVER_TO_CUSTOMERS = 6;

    /**
     * Loaded in jbInit before initialize runs, so every label lookup in initialize and
     * initializeCreditInfoTab, and the texts set later by mapObjectToScreen, depend on it being
     * set first.
     */
    private transient ABSResourceBundle res;
    // panelContactData
    // panelContactData.right
    protected JLabel lblCustomer;
    protected JABSCustomerSearchField srfCustomer;
    // customer instructions
    private JABSUserInstructionButton btnUserInstruction;
    // panelContactData.center
    protected JABSStringTextField txtCustomerSearch;
    protected JABSNumberTextField txtReferenceNumber;
    protected JABSButton btnFindByInvoice;
    protected JABSButton btnFindByReferenceNo;
    // panelContactData.left
    protected JLabel lblContactPerson;
    protected JABSRedisplayField txtContactPerson;
    protected JLabel lblPhone;
    protected JABSRedisplayField txtPhone;
    protected JLabel lblShow;
    // radio button panel
    protected ABSRBBtnGroup rbBu;
    // credit info tab
    // titles panel
    protected JABSFaddingLabel titleCreditInfo;
    protected JABSFaddingLabel titleContactPerson;
    protected JABSFaddingLabel titleCreditHistory;
    // left hand panel
    protected JLabel lblPaymentTerms;
    protected JABSRedisplayField txtPaymentTerms;
    protected JLabel lblFunction;
    protected JABSRedisplayField txtFunction;
    protected JLabel lblCreditLimit;
    protected JABSRedisplayField txtCreditLimit;
    protected JLabel lblEmail;
    protected JLabel lblDelinquentAfter;
    protected JABSRedisplayField txtDelinquentAfter;
    protected JLabel lblMobilePhone;
    protected JABSRedisplayField txtMobilePhone;
    protected JLabel lblFinancialChargeAfter;
    protected JABSRedisplayField txtFinancialChargeAfter;
    protected JLabel lblFax;
    protected JABSRedisplayField txtFax;
    protected JLabel lblPutFinChargeOn;
    protected JABSRedisplayField txtPutFinChargeOn;
    protected JLabel lblCollectionResp;
    protected JABSRedisplayField txtCollectionResp;
    protected JLabel lblDays1;
    protected JLabel lblDays2;
    // right hand panel
    protected JLabel lblLastCollected;
    protected JABSRedisplayField txtLastCollected;
    protected JLabel lblIn;
    protected JABSRedisplayField txtLastCollectedDays;
    protected JLabel lblDays3;
    protected JLabel lblHighestBalance;
    protected JABSRedisplayField txtHighestBalance;
    protected JLabel lblOn1;
    protected JABSRedisplayField txtHighestBalanceDate;
    protected JLabel lblOldestOpenInvoice;
    protected JABSRedisplayField txtOldestOpenInvoice;
    protected JLabel lblOn2;
    protected JABSRedisplayField txtOldestOpenInvoiceDate;
    protected JLabel lblFor;
    protected JABSRedisplayField txtOldestOpenInvoiceAmount;
    /**
     * Created only when settingAragingMethod is 3. In every other mode it stays null, which is why
     * each use of it in this class sits behind the same check.
     */
    protected JABSCheckBox cbFinancialCharge;
    protected UnsettledInvoicesTable unsettledInvoicesTable;
    // tab all transactions
    protected AllTransactionsTable allTransactionsTable;
    // tab invoices / charges
    protected InvoicesChargeTable invoicesChargesTable;
    // tab all payments
    protected PaymentsTable paymentsTable;
    // panel statements
    protected StatementsCustomerFinDetailsTable statementsTable;
    // deliver to customers panel
    protected DeltoCustomersForDebtorAndMasterAccountTable deltoCustomersTable;
    // listeners
    private transient ChangeListener tabChangeListener;
    // panel email addresses
    private transient GenericEmailAddressPanel emailAddressPanel;
    protected JTabbedPane mainPanel;
    /**
     * * number formating.
     */
    int decimals;
    /**
     * Fixed two-decimal format for the credit limit and the highest balance, built in
     * initializeCreditInfoTab. Unlike decimals, it does not follow the customer's currency.
     */
    NumberFormat numberformat;
    /**
     * Value of the ARAGINGMETHOD setting, read once in initialize. 3 shows a finance charge
     * checkbox instead of a days field, 2 labels the finance charge period in months, and any
     * other value labels it in days.
     */
    private int settingAragingMethod;

    /**
     * With null, the field-filling block of mapObjectToScreen is skipped, but visible empty grids
     * are still populated and the counter is shown. This relies on the tables and mainPanel
     * already being built, as does the listener registration below.
     */
    public JCustomerFinancialDetails(DTODialogInfo dialogInfo) {
        super(dialogInfo);
        mapObjectToScreen(null);
        // Tab selection loads the grid of the newly selected tab only if it is still empty, using
        // the object the screen currently holds.
        tabChangeListener = (ChangeEvent e) -> {
            int index = ((JTabbedPane) e.getSource()).getSelectedIndex();
            PersistentObject po = getObject();
            mapObjectToSelectedTab(index, po);
        };
        mainPanel.addChangeListener(tabChangeListener);
    }

    /**
     * Populates the grid of the tab at index only while its model has no rows. A grid that already
     * holds rows keeps them until clearTableFields empties it. The credit info tab (index 3) has
     * no case, because mapObjectToScreen fills its fields directly.
     */
    protected void mapObjectToSelectedTab(int index, PersistentObject po) {
        switch (index) {
            case INDEX_TAB_INVOICES_CHARGES:
                if (ABSCollectionsUtils.isEmpty(invoicesChargesTable.getTableModel().getDataArray())) {
                    invoicesChargesTable.populate();
                }
                break;
            case INDEX_TAB_PAYMENTS:
                if (ABSCollectionsUtils.isEmpty(paymentsTable.getTableModel().getDataArray())) {
                    paymentsTable.populate();
                }
                break;
            case INDEX_TAB_ALL_TRANSACTIONS:
                if (ABSCollectionsUtils.isEmpty(allTransactionsTable.getTableModel().getDataArray())) {
                    allTransactionsTable.populate();
                }
                break;
            case INDEX_TAB_UNSETTLED_INVOICES:
                if (ABSCollectionsUtils.isEmpty(unsettledInvoicesTable.getTableModel().getDataArray())) {
                    unsettledInvoicesTable.populate();
                }
                break;
            case INDEX_TAB_STATEMENTS:
                if (ABSCollectionsUtils.isEmpty(statementsTable.getTableModel().getDataArray())) {
                    statementsTable.populate();
                }
                break;
            case INDEX_TAB_DELIVER_TO_CUSTOMERS:
                // The deliver-to grid needs the customer from the billing info, so with no object
                // it stays empty. Returning here has the same effect as the break of the other
                // cases.
                if (po == null) {
                    return;
                }
                CustomerBillingInfo cbi = (CustomerBillingInfo) po;
                if (ABSCollectionsUtils.isEmpty(deltoCustomersTable.getTableModel().getDataArray())) {
                    deltoCustomersTable.populate(cbi.getCustomer());
                }
                break;
        }
    }

    /**
     * Expects po to be a CustomerBillingInfo or null, since the cast fails for anything else. With
     * an object it fills the header and credit info fields. In both cases it then populates each
     * visible empty grid, shows the counter for the selected tab and updates decimals.
     */
    @Override
    protected void mapObjectToScreen(PersistentObject po) {
        CustomerBillingInfo cbi = null;
        if (po != null) {
            // Brings the find buttons in line with whatever text the search field currently holds.
            enableDisableFindButton();
            cbi = (CustomerBillingInfo) po;
            fillInvoiceContactPersonFields(cbi.getContactPersons(), cbi.getCustomer());
            // only one payment term
            try {
                // A missing translated description throws inside this call, and the catch falls
                // back to showing the code alone.
                txtPaymentTerms.setText(cbi.getPaymentTerms().getCode(), cbi.getPaymentTerms().getDescription(ABSSettings.getCurrentLanguage()).getDescription());
            } catch (NullPointerException e) {
                txtPaymentTerms.setText(cbi.getPaymentTerms().getCode());
            }
            txtCreditLimit.setText(String.valueOf(numberformat.format(cbi.getCreditLimit())));
            txtDelinquentAfter.setText(String.valueOf(cbi.getDelinquentMarkAfter()));

            // A positive number of finance charge days means finance charges apply. Example: 30
            // days in method 1 shows 30 followed by the days label, and in method 2 the same 30 is
            // labelled as months. In method 3 only the ticked, disabled checkbox appears.
            if (cbi.getFinanceChargeDays() > 0) {
                // Method 3 has no days field on the panel (see initializeCreditInfoTab), so the
                // checkbox alone tells the user that charges apply.
                if (settingAragingMethod == 3) {
                    cbFinancialCharge.setSelected(true);
                    cbFinancialCharge.setEnabled(false);
                    txtFinancialChargeAfter.setVisible(false);
                    lblDays2.setVisible(false);
                } else {
                    // The label differs from the one used when no charges apply (the _Text1 key
                    // below), so it must be set again each time a customer is shown.
                    lblFinancialChargeAfter.setText(res.getString("lblFinancialChargeAfter_Text"));
                    txtFinancialChargeAfter.setText(String.valueOf(cbi.getFinanceChargeDays()));
                    txtFinancialChargeAfter.setVisible(true);
                    lblDays2.setVisible(true);
                    if (settingAragingMethod == 2) {
                        lblDays2.setText(res.getString("lblMonths_Text"));
                    } else {
                        lblDays2.setText(res.getString("lblDays1_Text"));
                    }
                }
                lblPutFinChargeOn.setVisible(true);
                txtPutFinChargeOn.setVisible(true);
                // A value of 1 selects one wording, and any other value, including 0, falls to the
                // alternative text.
                if (cbi.getFinanceChargePutOn() == 1) {
                    txtPutFinChargeOn.setText(res.getString("txtPutFinChargeOn_Text"));
                } else {
                    txtPutFinChargeOn.setText(res.getString("txtPutFinChargeOn_Text1"));
                }
            } else {
                // Zero or negative days means no finance charge. The days and put-on fields are
                // hidden, and in method 3 the checkbox is cleared but stays disabled.
                if (settingAragingMethod == 3) {
                    cbFinancialCharge.setSelected(false);
                    cbFinancialCharge.setEnabled(false);
                }
                lblFinancialChargeAfter.setText(res.getString("lblFinancialChargeAfter_Text1"));
                txtFinancialChargeAfter.setVisible(false);
                lblDays2.setVisible(false);
                lblPutFinChargeOn.setVisible(false);
                txtPutFinChargeOn.setVisible(false);
            }
            // A customer without a collection responsible gets an empty field, so the previous
            // customer's name is not left behind.
            if (cbi.getCollectionResponsible() != null) {
                txtCollectionResp.setText(cbi.getCollectionResponsible().getName());
            } else {
                txtCollectionResp.setText("");
            }
            txtHighestBalance.setText(String.valueOf(numberformat.format(cbi.getHighestBalance())));
            // No date clears the field instead of keeping the previous customer's date.
            if (cbi.getHighestBalanceDate() != null) {
                txtHighestBalanceDate.setText(ABSClientUtils.getDefaultDateFormat().format(cbi.getHighestBalanceDate()));
            } else {
                txtHighestBalanceDate.setText("");
            }
        }

        // Only the visible grid loads here, and the rest wait for the tab change listener. The
        // empty check keeps a grid that is already loaded from being read again when the same
        // screen is mapped a second time.
        if (unsettledInvoicesTable.isVisible() && ABSCollectionsUtils.isEmpty(unsettledInvoicesTable.getTableModel().getDataArray())) {
            unsettledInvoicesTable.requestFocus();
            unsettledInvoicesTable.populate();
        }
        if (allTransactionsTable.isVisible() && ABSCollectionsUtils.isEmpty(allTransactionsTable.getTableModel().getDataArray())) {
            allTransactionsTable.requestFocus();
            allTransactionsTable.populate();
        }
        if (invoicesChargesTable.isVisible() && ABSCollectionsUtils.isEmpty(invoicesChargesTable.getTableModel().getDataArray())) {
            invoicesChargesTable.requestFocus();
            invoicesChargesTable.populate();
        }
        if (paymentsTable.isVisible() && ABSCollectionsUtils.isEmpty(paymentsTable.getTableModel().getDataArray())) {
            paymentsTable.requestFocus();
            paymentsTable.populate();
        }

        if (statementsTable.isVisible() && ABSCollectionsUtils.isEmpty(statementsTable.getTableModel().getDataArray())) {
            statementsTable.populate();
        }

        if (deltoCustomersTable.isVisible() && ABSCollectionsUtils.isEmpty(deltoCustomersTable.getTableModel().getDataArray())) {
            // Without an object, the deliver-to grid is populated with a null customer, whereas
            // mapObjectToSelectedTab skips that grid when there is no object.
            deltoCustomersTable.populate(cbi != null ? cbi.getCustomer() : null);
        }

        displayCounters(mainPanel.getSelectedIndex());
        try {
            // Set after the fields above, so fillCreditHistoryFields uses the new customer's
            // decimals only when it is called after this method. With no object, no customer or no
            // currency, the NullPointerException is swallowed and the previous value stays.
            decimals = cbi.getCustomer().getCurrency().getInvoiceAmountDecimals();
        } catch (NullPointerException npe) {
            // keep the previous number of decimals
        }

    }

    /**
     * Shows the row counter of the grid on the selected tab in the main frame's status bar. The
     * credit info tab and any other index fall to default and reset the counter lines, because
     * that tab has no grid of its own.
     */
    private void displayCounters(int index) {
        switch (index) {
            case INDEX_TAB_INVOICES_CHARGES:
                invoicesChargesTable.displayCounter();
                break;
            case INDEX_TAB_PAYMENTS:
                paymentsTable.displayCounter();
                break;
            case INDEX_TAB_ALL_TRANSACTIONS:
                allTransactionsTable.displayCounter();
                break;
            case INDEX_TAB_UNSETTLED_INVOICES:
                unsettledInvoicesTable.displayCounter();
                break;
            case INDEX_TAB_STATEMENTS:
                statementsTable.displayCounter();
                break;
            case INDEX_TAB_DELIVER_TO_CUSTOMERS:
                deltoCustomersTable.displayCounter();
                break;
            default:
                MainFrame.getInstance().getStatusBarPanel().resetCounterLines();
        }
    }

    /**
     * Fills the credit history section from a CustomerCreditHistory, and null leaves the fields as
     * they were. Amounts use exactly decimals fraction digits: with decimals 3, an amount of 12.5
     * shows as 12.500, and with decimals 0, 12.75 shows as 13. Grouping and the decimal separator
     * follow the default locale.
     */
    public void fillCreditHistoryFields(PersistentObject po) {
        if (po == null) {
            return;
        }
        // use even fixed number of decimals to make it readable
        NumberFormat df = NumberFormat.getInstance();
        df.setMaximumFractionDigits(decimals);
        df.setMinimumFractionDigits(decimals);
        CustomerCreditHistory custCreditHistory = (CustomerCreditHistory) po;
        txtLastCollected.setText(df.format(custCreditHistory.getLastCollectedAmount()));
        txtLastCollectedDays.setText(String.valueOf(custCreditHistory.getLastCollectedDays()));
        txtOldestOpenInvoice.setText(String.valueOf(custCreditHistory.getOldestOpenInvoice()));
        // No oldest open invoice date clears the field instead of keeping an earlier value.
        if (custCreditHistory.getOldestOpenInvoiceDate() != null) {
            DateFormat df1 = ABSClientUtils.getDefaultDateFormat();
            txtOldestOpenInvoiceDate.setText(df1.format(custCreditHistory.getOldestOpenInvoiceDate()));
        } else {
            txtOldestOpenInvoiceDate.setText("");
        }
        txtOldestOpenInvoiceAmount.setText(df.format(custCreditHistory.getOldestOpenInvoiceAmount()));
    }

    /**
     * Fills the contact fields from all contact persons together. Names are joined, while phone,
     * e-mail, mobile and fax each come from the first contact that has a value for that field, so
     * they may come from different people. The function is taken from the first contact only.
     */
    private void fillInvoiceContactPersonFields(List<ContactPerson> contactPersons, Customer customer) {
        // With no contacts, every contact field is blanked except the phone, which falls back to
        // the customer's own number.
        if (ABSCollectionsUtils.isEmpty(contactPersons)) {
            txtContactPerson.setText("");
            emailAddressPanel.getTxtEmailAddress().setToolTipText(null);
            txtPhone.setText(customer.getPhoneNo());
            txtFunction.setText("");
            emailAddressPanel.getTxtEmailAddress().setText("");
            txtMobilePhone.setText("");
            txtFax.setText("");
            return;
        }
        // Example: contacts named A and B are shown as A, B.
        txtContactPerson.setText(contactPersons.stream().map(ContactPerson::getName).collect(Collectors.joining(", ")));
        // The customer's own phone is the fallback when no contact has a phone.
        txtPhone.setText(getFirstValue(contactPersons, ContactPerson::getPhone, customer.getPhoneNo()));
        ContactPerson firstContactPerson = contactPersons.get(0);
        try {
            // Same fallback as the payment terms: a missing translated description shows the code
            // alone, and a missing function leaves the field empty.
            txtFunction.setText(firstContactPerson.getContactPersonFunction().getCode(), firstContactPerson.getContactPersonFunction().getDescription(ABSSettings.getCurrentLanguage()).getDescription());
        } catch (NullPointerException e) {
            txtFunction.setText(firstContactPerson.getContactPersonFunction() != null ? firstContactPerson.getContactPersonFunction().getCode() : "");
        }
        emailAddressPanel.setEmailAddress(getFirstValue(contactPersons, ContactPerson::getEMail, ""));
        // The tooltip lists every non-empty e-mail field and splits comma- or semicolon-separated
        // lists onto separate lines. For example, fields A;B and C become A<br>B<br>C before
        // prepareToolTipText wraps them.
        emailAddressPanel.getTxtEmailAddress().setToolTipText(
                ABSClientUtils.prepareToolTipText(contactPersons.stream().map(ContactPerson::getEMail).filter(mail -> !ABSStringUtils.isEmpty(mail)).map(e -> e.replace(",", "<br>").replace(";", "<br>")).collect(Collectors.joining("<br>"))));
        // Called only in this branch, after an address has been set, and not in the empty-contacts
        // branch above.
        emailAddressPanel.enableBtnOpenEmailClient();
        txtMobilePhone.setText(getFirstValue(contactPersons, ContactPerson::getMobilePhone, ""));
        txtFax.setText(getFirstValue(contactPersons, ContactPerson::getFax, ""));
    }

    /**
     * Returns the first value from the getter, in list order, that ABSStringUtils.isEmpty does not
     * reject, or defaultValue when no contact has one. Example: phones that are empty, then 123,
     * then 456 give 123.
     */
    private String getFirstValue(List<ContactPerson> contactPersons, Function<ContactPerson, String> getter, String defaultValue) {
        return contactPersons.stream().map(getter).filter(x -> !ABSStringUtils.isEmpty(x)).findFirst().orElse(defaultValue);
    }

    @Override
    protected void mapScreenToObject(PersistentObject po) {
    }

    @Override
    public PersistentObject load(long oID) {
        return null;
    }

    /** Empties the grids of the tabs, which load again for the next customer. */
    public void clearTableFields() {
        // The credit info tab is not in this list because it has no grid, and its fields are
        // overwritten by mapObjectToScreen instead.
        for (JABSTablePanel table : new JABSTablePanel[] {invoicesChargesTable, paymentsTable, allTransactionsTable, unsettledInvoicesTable,
                statementsTable, deltoCustomersTable}) {
            table.clearTable();
        }
    }

    @Override
    public void store() {

    }

    @Override
    public void create() {

    }

    @Override
    public void remove() {

    }

    @Override
    public boolean isSomethingChanged() {
        return false;
    }

    /**
     * Disabling the screen still leaves the customer search, the search text, both find buttons
     * and the BU radio group usable, so another customer can be chosen. The find buttons become
     * enabled even with empty search text, but both actions return at once when isFilled fails. In
     * method 3 the finance charge checkbox is disabled again whatever b is.
     */
    @Override
    public void setEnabled(boolean b) {
        super.setEnabled(b);
        // except some fields that we want enabled but not for modification just for select
        srfCustomer.setEnabled(true);
        txtCustomerSearch.setEnabled(true);
        btnFindByInvoice.setEnabled(true);
        btnFindByReferenceNo.setEnabled(true);
        rbBu.setEnabled(true);
        if (settingAragingMethod == 3) {
            cbFinancialCharge.setEnabled(false);
        }
    }

    /**
     * Builds the credit info tab into p: terms and contact fields in two column groups, followed
     * by the credit history rows. It reads res and settingAragingMethod, so it must run after both
     * are set, as initialize does. In method 3 the finance charge row holds only the checkbox, and
     * the days field and its labels are created but never added to p.
     */
    protected void initializeCreditInfoTab(ABSGridBagPanel p) {
        // initiaize numberformat
        numberformat = NumberFormat.getInstance();
        numberformat.setMaximumIntegerDigits(10);
        numberformat.setMaximumFractionDigits(2);
        numberformat.setMinimumFractionDigits(2);
        // -----------------
        // titles
        titleCreditInfo = new JABSFaddingLabel();
        titleCreditInfo.setText(res.getString("titleCreditInfo_Text"));
        titleContactPerson = new JABSFaddingLabel();
        titleContactPerson.setText(res.getString("titleContactPerson_Text"));
        titleCreditHistory = new JABSFaddingLabel();
        titleCreditHistory.setText(res.getString("titleCreditHistory_Text"));

        // first column
        lblPaymentTerms = new JLabel();
        lblPaymentTerms.setText(res.getString("lblPaymentTerms_Text"));
        txtPaymentTerms = new JABSRedisplayField();
        txtPaymentTerms.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
        lblPaymentTerms.setLabelFor(txtPaymentTerms);
        lblCreditLimit = new JLabel();
        lblCreditLimit.setText(res.getString("lblCreditLimit_Text"));
        txtCreditLimit = new JABSRedisplayField();
        txtCreditLimit.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
        lblCreditLimit.setLabelFor(txtCreditLimit);
        lblDelinquentAfter = new JLabel();
        lblDelinquentAfter.setText(res.getString("lblDelinquentAfter_Text"));
        txtDelinquentAfter = new JABSRedisplayField();
        txtDelinquentAfter.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
        lblDelinquentAfter.setLabelFor(txtDelinquentAfter);
        lblDays1 = new JLabel();
        lblDays1.setText(res.getString("lblDays1_Text"));
        lblFinancialChargeAfter = new JLabel();
        lblFinancialChargeAfter.setText(res.getString("lblFinancialChargeAfter_Text"));
        txtFinancialChargeAfter = new JABSRedisplayField();
        txtFinancialChargeAfter.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
        lblFinancialChargeAfter.setLabelFor(txtFinancialChargeAfter);
        lblPutFinChargeOn = new JLabel();
        lblPutFinChargeOn.setText(res.getString("lblPutFinChargeOn_Text"));
        txtPutFinChargeOn = new JABSRedisplayField();
        txtPutFinChargeOn.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
        lblPutFinChargeOn.setLabelFor(txtPutFinChargeOn);
        lblDays2 = new JLabel();
        lblDays2.setText(res.getString("lblDays1_Text"));
        // -----------------
        // 2nd column
        lblFunction = new JLabel();
        lblFunction.setText(res.getString("lblFunction_Text"));
        txtFunction = new JABSRedisplayField();
        txtFunction.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
        lblFunction.setLabelFor(txtFunction);
        lblEmail = new JLabel();
        lblEmail.setText(res.getString("lblEmail_Text"));
        emailAddressPanel = new GenericEmailAddressPanel(getDialogInfo());
        emailAddressPanel.getTxtEmailAddress().setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
        lblEmail.setLabelFor(emailAddressPanel.getTxtEmailAddress());
        lblMobilePhone = new JLabel();
        lblMobilePhone.setText(res.getString("lblMobilePhone_Text"));
        txtMobilePhone = new JABSRedisplayField();
        txtMobilePhone.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
        lblMobilePhone.setLabelFor(txtMobilePhone);
        lblFax = new JLabel();
        lblFax.setText(res.getString("lblFax_Text"));
        txtFax = new JABSRedisplayField();
        txtFax.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
        lblFax.setLabelFor(txtFax);
        lblCollectionResp = new JLabel();
        lblCollectionResp.setText(res.getString("lblCollectionResp_Text"));
        txtCollectionResp = new JABSRedisplayField();
        txtCollectionResp.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
        lblCollectionResp.setLabelFor(txtCollectionResp);

        // 3rd column
        lblLastCollected = new JLabel();
        lblLastCollected.setText(res.getString("lblLastCollected_Text"));
        txtLastCollected = new JABSRedisplayField();
        txtLastCollected.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
        lblLastCollected.setLabelFor(txtLastCollected);
        lblIn = new JLabel();
        lblIn.setText(res.getString("lblIn_Text"));
        txtLastCollectedDays = new JABSRedisplayField();
        txtLastCollectedDays.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
        lblDays3 = new JLabel();
        lblDays3.setText(res.getString("lblDays1_Text"));
        lblHighestBalance = new JLabel();
        lblHighestBalance.setText(res.getString("lblHighestBalance_Text"));
        txtHighestBalance = new JABSRedisplayField();
        txtHighestBalance.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
        lblHighestBalance.setLabelFor(txtHighestBalance);
        lblOn1 = new JLabel();
        lblOn1.setText(res.getString("lblOn1_Text"));
        txtHighestBalanceDate = new JABSRedisplayField();
        txtHighestBalanceDate.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
        lblOldestOpenInvoice = new JLabel();
        lblOldestOpenInvoice.setText(res.getString("lblOldestOpenInvoice_Text"));
        txtOldestOpenInvoice = new JABSRedisplayField();
        txtOldestOpenInvoice.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
        lblOldestOpenInvoice.setLabelFor(txtOldestOpenInvoice);
        lblOn2 = new JLabel();
        lblOn2.setText(res.getString("lblOn1_Text"));
        txtOldestOpenInvoiceDate = new JABSRedisplayField();
        txtOldestOpenInvoiceDate.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
        lblFor = new JLabel();
        lblFor.setText(res.getString("lblFor_Text"));
        txtOldestOpenInvoiceAmount = new JABSRedisplayField();
        txtOldestOpenInvoiceAmount.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
        // This is the only place the checkbox is created, so in other modes cbFinancialCharge
        // remains null.
        if (settingAragingMethod == 3) {
            cbFinancialCharge = new JABSCheckBox();
            cbFinancialCharge.setText(res.getString("cbFinancialCharge_Text"));
            cbFinancialCharge.setEnabled(false);
        }
        p.addFilledComponent(titleCreditInfo, 1, 1, 5, 1, GridBagConstraints.HORIZONTAL);
        // second column
        p.addFilledComponent(titleContactPerson, 1, 6, 4, 1, GridBagConstraints.HORIZONTAL);
        // continue
        p.addComponent(lblPaymentTerms, 2, 1);
        p.addComponent(txtPaymentTerms, 2, 2, 2, 1);
        // second column
        p.addComponent(lblFunction, 2, 6, 2, 1);
        p.addComponent(txtFunction, 2, 8, 2, 1);
        // continue
        p.addComponent(lblCreditLimit, 3, 1);
        p.addComponent(txtCreditLimit, 3, 2, 2, 1);
        // second column
        p.addComponent(lblEmail, 3, 6, 2, 1);
        emailAddressPanel.setComponentsOnPanel(p, 3, 8);

        // continue
        p.addComponent(lblDelinquentAfter, 4, 1);
        p.addComponent(txtDelinquentAfter, 4, 2, 1, 1);
        p.addComponent(lblDays1, 4, 3, 1, 1);
        // second column
        p.addComponent(lblMobilePhone, 4, 6, 2, 1);
        p.addComponent(txtMobilePhone, 4, 8, 2, 1);
        // continue
        if (settingAragingMethod == 3) {
            p.addComponent(cbFinancialCharge, 5, 1, 2, 1);
        } else {
            p.addComponent(lblFinancialChargeAfter, 5, 1);
            p.addComponent(txtFinancialChargeAfter, 5, 2, 1, 1);
            p.addComponent(lblDays2, 5, 3, 1, 1);
        }
        // second column
        p.addComponent(lblFax, 5, 6, 2, 1);
        p.addComponent(txtFax, 5, 8, 2, 1);
        // continue
        p.addComponent(lblPutFinChargeOn, 6, 1);
        p.addComponent(txtPutFinChargeOn, 6, 2, 2, 1);
        // second column
        p.addComponent(lblCollectionResp, 6, 6, 2, 1);
        p.addComponent(txtCollectionResp, 6, 8, 2, 1);
        // credit history
        p.addFilledComponent(titleCreditHistory, 7, 1, 9, 1, GridBagConstraints.HORIZONTAL);
        p.addComponent(lblLastCollected, 8, 1);
        p.addComponent(txtLastCollected, 8, 2, 1, 1);
        p.addComponent(lblIn, 8, 3, 1, 1);
        p.addComponent(txtLastCollectedDays, 8, 4, 1, 1);
        p.addComponent(lblDays3, 8, 5, 1, 1);
        // continue
        p.addComponent(lblHighestBalance, 9, 1);
        p.addComponent(txtHighestBalance, 9, 2, 1, 1);
        p.addComponent(lblOn1, 9, 3, 1, 1);
        p.addComponent(txtHighestBalanceDate, 9, 4, 2, 1);
        // continue
        p.addComponent(lblOldestOpenInvoice, 10, 1);
        p.addComponent(txtOldestOpenInvoice, 10, 2, 1, 1);
        p.addComponent(lblOn2, 10, 3, 1, 1);
        p.addComponent(txtOldestOpenInvoiceDate, 10, 4, 2, 1);
        p.addComponent(lblFor, 10, 6, 1, 1);
        p.addComponent(txtOldestOpenInvoiceAmount, 10, 7, 1, 1);

    }

    /**
     * Builds the header, the tabbed pane and their listeners. The ARAGINGMETHOD setting is read
     * before anything else because initializeCreditInfoTab, called further down, uses it to decide
     * which finance charge components exist.
     */
    protected void initialize() {
        settingAragingMethod = ProxyAppServer.getInstance().getIntegerSettingValue("ARAGINGMETHOD");
        // Customer
        lblCustomer = new JLabel();
        lblCustomer.setText(res.getString("lblCustomer_Text"));
        srfCustomer = new JABSCustomerSearchField(getDialogInfo());
        srfCustomer.setFilterForBU_orIBU_OfCurrentUserGroup(true);
        srfCustomer.setFilterForActive(false);
        srfCustomer.setNotNull(true);
        srfCustomer.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        lblCustomer.setLabelFor(srfCustomer);
        // instructions for customer
        srfCustomer.setShowInstructions(true, getParentFrame(), true, "CustomerFinancialDetails");
        srfCustomer.addActionListener(new SrfCustomerActionListener());
        // button showing the user instructions of the selected customer
        btnUserInstruction = new JABSUserInstructionButton(getDialogInfo(), getParentFrame(), "CustomerFinancialDetails");
        btnUserInstruction.setVisible(true);
        // Stays disabled until a selected customer turns out to have user instructions. Both find
        // actions and the customer field's listener update it.
        btnUserInstruction.setEnabled(false);
        btnUserInstruction.addActionListener(new UserInstructionActionListener());
        // Find Invoice and Find Reference Numbers components
        JLabel lblCustomerSearch = new JLabel();
        lblCustomerSearch.setText(res.getString("lblCustomerSearch_Text"));
        txtCustomerSearch = new JABSStringTextField();
        txtCustomerSearch.setNoOfChars(19);
        txtCustomerSearch.setPreferredSize(new Dimension(160, 19));
        // Every edit of the search text, whether insert, remove or attribute change, re-evaluates
        // both find buttons, so their state follows the text as it is typed.
        txtCustomerSearch.getDocument().addDocumentListener(new DocumentListener() {
            @Override
            public void changedUpdate(DocumentEvent e) {
                enableDisableFindButton();
            }

            @Override
            public void insertUpdate(DocumentEvent e) {
                enableDisableFindButton();
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                enableDisableFindButton();
            }
        });
        btnFindByInvoice = new JABSButton();
        btnFindByInvoice.setText(res.getString("btnFindCustomerByInvoice_Text"));
        btnFindByInvoice.addActionListener((ActionEvent e) -> {
            actionFindInvoice();
        });
        btnFindByReferenceNo = new JABSButton();
        btnFindByReferenceNo.setText(res.getString("btnFindCustomerByReferenceNo_Text"));
        btnFindByReferenceNo.addActionListener((ActionEvent e) -> {
            actionFindReferenceNumber();
        });
        lblContactPerson = new JLabel();
        lblContactPerson.setText(res.getString("titleContactPerson_Text"));
        txtContactPerson = new JABSRedisplayField();
        txtContactPerson.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        lblContactPerson.setLabelFor(txtContactPerson);
        lblPhone = new JLabel();
        lblPhone.setText(res.getString("lblPhone_Text"));
        txtPhone = new JABSRedisplayField();
        txtPhone.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
        lblPhone.setLabelFor(txtPhone);
        lblShow = new JLabel();
        // The group holds the two choices from BuRBBtnGroup, and value 1, all business units, is
        // selected by default (see isAllBuSelected).
        rbBu = new BuRBBtnGroup().createABSRBBtnGroup();
        lblShow.setText(res.getString("lblShow"));
        lblShow.setLabelFor(rbBu);
        rbBu.setSelectedValue(1);
        // main panel with tabs
        // ------------------------------------------------------------------
        // invoices / charges tab
        mainPanel = new JTabbedPane();
        invoicesChargesTable = new InvoicesChargeTable(this);
        mainPanel.addTab(res.getString("tabInvoices_Charges"), invoicesChargesTable);
        // ----------------------------------------------------------------------------
        // payments tab
        paymentsTable = new PaymentsTable(this);
        mainPanel.addTab(res.getString("tabPayments"), paymentsTable);
        // ----------------------------------------------------------------------------
        // all transactions tab
        allTransactionsTable = new AllTransactionsTable(this);
        mainPanel.addTab(res.getString("tabAll_Transactions"), allTransactionsTable);
        // ----------------------------------------------------------------------------
        // credit info tab
        ABSGridBagPanel creditInfoPanel = new ABSGridBagPanel(getDialogInfo());
        initializeCreditInfoTab(creditInfoPanel);
        // The grid panel sits at NORTH of a BorderLayout, so it keeps its preferred height instead
        // of filling the whole tab.
        JPanel panelTab4 = new JPanel(new BorderLayout());
        panelTab4.add(creditInfoPanel, BorderLayout.NORTH);
        mainPanel.addTab(res.getString("titleCreditInfo_Text"), panelTab4);
        // ----------------------------------------------------------------------------
        // unsettled invoices tab
        unsettledInvoicesTable = new UnsettledInvoicesTable(getDialogInfo(), this);
        mainPanel.addTab(res.getString("tabUnsettled_Invoices"), unsettledInvoicesTable);
        // statements tab
        statementsTable = new StatementsCustomerFinDetailsTable(getDialogInfo(), this);
        mainPanel.addTab(res.getString("tabStatements"), statementsTable);
        // deliver to customers tab (debtor)
        // ----------------------------------------------------------------------------
        deltoCustomersTable = new DeltoCustomersForDebtorAndMasterAccountTable(getDialogInfo(), this);
        mainPanel.addTab(res.getString("tabCustomers"), deltoCustomersTable);

        // add a change listener
        ChangeListener changeListener = (ChangeEvent e) -> {
            int index = ((JTabbedPane) e.getSource()).getSelectedIndex();
            displayCounters(index);
        };
        mainPanel.addChangeListener(changeListener);

        ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());

        panel.addComponent(lblCustomer, 1, 1);
        panel.addComponent(srfCustomer, 1, 2, 3, 1);
        panel.addComponent(btnUserInstruction, 1, 4, 3, 1);
        panel.addAnchoredComponent(lblShow, 1, 5, 1, 1, GridBagConstraints.EAST);
        panel.addComponent(rbBu.getRBButton(1), 1, 6, 2, 1);

        panel.addComponent(lblCustomerSearch, 2, 1, 1, 1);
        panel.addComponent(txtCustomerSearch, 2, 2, 1, 1);
        panel.addComponent(btnFindByInvoice, 2, 3, 1, 1);
        panel.addComponent(btnFindByReferenceNo, 2, 4, 2, 1);
        panel.addComponent(rbBu.getRBButton(2), 2, 6, 2, 1);

        panel.addComponent(lblContactPerson, 3, 1);
        panel.addComponent(txtContactPerson, 3, 2, 3, 1);
        panel.addComponent(lblPhone, 3, 4);
        panel.addComponent(txtPhone, 3, 5, 2, 1);

        // invisible spacer between the top panel and the tabbed pane
        JTextField txtDummy = new JTextField();
        txtDummy.setPreferredSize(new Dimension(0, 0));
        panel.addComponent(txtDummy, 4, 1);
        // main panel
        setLayout(new BorderLayout());
        JPanel headerPanel = new JPanel(new BorderLayout());
        headerPanel.add(panel, BorderLayout.WEST);
        add(headerPanel, BorderLayout.NORTH);
        add(mainPanel, BorderLayout.CENTER);
        // A change of the BU choice repopulates every visible grid even when it already has rows,
        // unlike mapObjectToScreen, so the grid on screen is read again at once. Hidden grids are
        // not touched here.
        rbBu.addPropertyChangeListener((PropertyChangeEvent e) -> {
            if (unsettledInvoicesTable.isVisible()) {
                unsettledInvoicesTable.requestFocus();
                unsettledInvoicesTable.populate();
            }
            if (allTransactionsTable.isVisible()) {
                allTransactionsTable.requestFocus();
                allTransactionsTable.populate();
            }
            if (invoicesChargesTable.isVisible()) {
                invoicesChargesTable.requestFocus();
                invoicesChargesTable.populate();
            }
            if (paymentsTable.isVisible()) {
                paymentsTable.requestFocus();
                paymentsTable.populate();
            }
            if (statementsTable.isVisible()) {
                statementsTable.populate();
            }
            if (deltoCustomersTable.isVisible()) {
                // This grid takes its customer from the search field, not from the billing info
                // that mapObjectToScreen uses.
                deltoCustomersTable.populate((Customer) srfCustomer.getPersistentObject());
            }

        });
    }

    @Override
    protected void jbInit() {
        // res must be loaded before initialize, which reads every label text from it.
        res = ABSResourceBundle.getBundle("CustomerFinDetails_Res");
        initialize();
    }

    // -----------------------------------------------------------------------
    // Find Invoice button action
    // -----------------------------------------------------------------------
    protected void actionFindInvoice() {
        if (!txtCustomerSearch.isFilled()) {
            return;
        }
        long currentInvoiceNr = -1;
        try {
            // Non-numeric text, such as 12A, ends here with a message, and the screen is left as
            // it was.
            currentInvoiceNr = Long.parseLong(txtCustomerSearch.getText().trim());
        } catch (NumberFormatException e) {
            JOptionPane.showMessageDialog(JCustomerFinancialDetails.this, res.getString("MsgInvoiceNoException"));
            return;
        }
        try {
            // The customer field is emptied and the parent form notified before the lookup, so a
            // failed search does not leave the previous customer in the field.
            srfCustomer.setPersistentObject(null);
            if (getParentDataEntryForm() instanceof CustomerFinancialDetailsForm) {
                CustomerFinancialDetailsForm frm = (CustomerFinancialDetailsForm) getParentDataEntryForm();
                frm.actionEnterPressed();
            }
            Customer customer = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).getCustomerFromInvoiceNumber(currentInvoiceNr);
            // Example: an invoice for customer C billed to debtor D. If D's default BU is in the
            // user's groups, D is shown; if only C's is, C is shown; if neither is, a message
            // appears and the field stays empty. A debtor without a default BU counts as not
            // allowed.
            boolean isDebtorBuDefinedInBuPerUserGroup = false;
            boolean isCustomerBuDefinedInBuPerUserGroup = false;
            if (customer != null && customer.getDebtor() != null && customer.getDebtor().getDefaultBU() != null) {
                isDebtorBuDefinedInBuPerUserGroup = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).isBuDefinedInBusinessUnitsPerUserGroupForCurrentUser(customer.getDebtor().getDefaultBU().getID(), customer.getDebtor().getID());
            }

            if (customer != null && customer.getDefaultBU() != null) {
                isCustomerBuDefinedInBuPerUserGroup = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).isBuDefinedInBusinessUnitsPerUserGroupForCurrentUser(customer.getDefaultBU().getID(), customer.getID());
            }
            if (customer != null) {
                if ((customer.getDebtor() == null || !isDebtorBuDefinedInBuPerUserGroup) && !isCustomerBuDefinedInBuPerUserGroup) {
                    JOptionPane.showMessageDialog(JCustomerFinancialDetails.this, res.getString("PayByOrDebtorNotInBUPerUserGroup"));
                    return;
                }
                if (customer.getDebtor() != null && isDebtorBuDefinedInBuPerUserGroup) {
                    customer = customer.getDebtor();
                }
            }

            // Set even when null, so the not-found case also leaves the field empty before the
            // parent form is notified a second time.
            srfCustomer.setPersistentObject(customer);
            if (customer == null) {
                JOptionPane.showMessageDialog(JCustomerFinancialDetails.this, res.getString("Invoice_not_found_in"));
            }
            if (getParentDataEntryForm() != null && getParentDataEntryForm() instanceof CustomerFinancialDetailsForm) {
                CustomerFinancialDetailsForm frm = (CustomerFinancialDetailsForm) getParentDataEntryForm();
                frm.actionEnterPressed();
            }
            // The instruction button is enabled only for a found customer that has instructions.
            btnUserInstruction.setEnabled(customer != null && btnUserInstruction.hasUserInstruction(customer));
        } catch (ExhaustedResultSetException e) {
            JOptionPane.showMessageDialog(JCustomerFinancialDetails.this, res.getString("Invoice_not_found_in"));
        } catch (Exception e) {
            ExceptionHandler.handle(e);
        }
    }

    // -----------------------------------------------------------------------
    // Find Reference Number button action
    // -----------------------------------------------------------------------
    protected void actionFindReferenceNumber() {
        if (!txtCustomerSearch.isFilled()) {
            return;
        }
        // Unlike the invoice search, the text is used untrimmed and is not checked for being
        // numeric.
        String currentReferenceNr = txtCustomerSearch.getText();
        try {
            if (getParentDataEntryForm() instanceof CustomerFinancialDetailsForm) {
                CustomerFinancialDetailsForm frm = (CustomerFinancialDetailsForm) getParentDataEntryForm();
                frm.actionEnterPressed();
            }
            // search the pay by / bill to customers for this reference number
            srfCustomer.setFilterForReferenceNoPayByOrBillToCust(currentReferenceNr);
            // No match clears the customer field, so the screen does not keep the previous
            // customer.
            boolean foundCustomer = srfCustomer.hasPersistentObjectForRemitIdent(currentReferenceNr);
            if (!foundCustomer) {
                srfCustomer.clearField();
            }
            // The search text is cleared and the reference filter reset to null after each
            // attempt, so later searches in the customer field run without it.
            txtCustomerSearch.clearField();
            srfCustomer.setFilterForReferenceNoPayByOrBillToCust(null);
            if (getParentDataEntryForm() instanceof CustomerFinancialDetailsForm) {
                CustomerFinancialDetailsForm frm = (CustomerFinancialDetailsForm) getParentDataEntryForm();
                frm.actionEnterPressed();
            }
            // The full customer info is fetched from the server to check for user instructions,
            // and only the ID is taken from the search field's selection.
            Customer customer = srfCustomer.getSelectedCustomer() == null ? null
                    : (Customer) ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getCustomerInfo(srfCustomer.getSelectedCustomer().getID());
            btnUserInstruction.setEnabled(customer != null && btnUserInstruction.hasUserInstruction(customer));
        } catch (Exception e) {
            ExceptionHandler.handle(e);
        }
    }

    // to enable or disable the two buttons if the search text is filled or not
    protected void enableDisableFindButton() {
        // Whitespace-only text counts as empty: "  " disables both buttons, while " 42 " enables
        // them.
        if (txtCustomerSearch.getText() != null && !"".equals(txtCustomerSearch.getText().trim())) {
            btnFindByInvoice.setEnabled(true);
            btnFindByReferenceNo.setEnabled(true);
        } else {
            btnFindByInvoice.setEnabled(false);
            btnFindByReferenceNo.setEnabled(false);
        }
    }

    // RB GROUP for BU
    private class BuRBBtnGroup extends ABSRBBtnGroupModel {

        /**
         * The option order fixes the values, so the first label, all BUs, is the one that
         * isAllBuSelected tests as 1.
         */
        BuRBBtnGroup() {
            this.configureABSRBBtnGroup(
                    new String[]{
                        res.getString("rbAllBu"),
                        res.getString("rbOnlyCurrentBu")
                    }
            );
        }
    }

    /**
     * Shows the instructions of the customer currently selected in the search field. The button is
     * enabled by the find actions and by the customer listener when a customer has instructions.
     */
    private class UserInstructionActionListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            btnUserInstruction.showManualInfo(srfCustomer.getSelectedCustomer());
        }
    }

    /**
     * Runs when the customer search field fires an action, and reloads the full customer from the
     * server to decide whether the instruction button is enabled. A cleared selection leaves the
     * button as it was.
     */
    private class SrfCustomerActionListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            try {
                if (srfCustomer.getSelectedCustomer() != null) {
                    Customer customer = (Customer) ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getCustomerInfo(srfCustomer.getSelectedCustomer().getID());
                    btnUserInstruction.setEnabled(customer != null && btnUserInstruction.hasUserInstruction(customer));
                }
            } catch (ServerArchipelException ex) {
                // A server failure during the lookup is reported in a dialog and leaves the button
                // unchanged.
                ExceptionHandler.handleWithDialog(ex, "Cannot find customer!");
            }
        }
    }

    /**
     * True when the first radio option is chosen, which is also the default set in initialize.
     */
    public boolean isAllBuSelected() {
        // 1 is all BU
        return rbBu.getSelectedValue() == 1;
    }
}

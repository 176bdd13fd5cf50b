package obvatia.forms.billing;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.LicenseModuleAvailable;
import obvatia.bl.applicationaccess.SystemSettingValue;
import obvatia.bl.billing.InvoiceLine;
import obvatia.bl.billing.TaxGroup;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.garment.ReasonCodeComboBox;
import obvatia.forms.garment.WearerEmploymentComboBox;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRealRedisplayField;
import obvatia.swing.JABSRealTextField;
import obvatia.swing.JABSRedisplayDate;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSTextArea;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;

public class JInvoiceLine extends JABSPresentationObject {

    private transient ABSResourceBundle res;

    private JLabel lblInvoice;

    private JABSRedisplayField txtInvoice;

    private JLabel lblDate;

    private JABSRedisplayDate txtDate;

    private JLabel lblCustomer;

    private JABSRedisplayField txtCustomer;

    private JLabel lblPercentage;

    @SystemSettingValue(settingCode = "NETPRICEONINVOICE")
    protected boolean isNETPRICEONINVOICE;

    private JLabel lblInvoiceLineType;

    private InvoiceLineTypeComboBox cmbInvoiceLineType;

    private JLabel lblQtyWght;

    private JABSRealTextField txtQtyWght;

    private JLabel lblFrequency;

    private JABSRealTextField txtFrequency;

    private JLabel lblPrice;

    private JABSRealTextField txtPrice;

    private JLabel lblDiscount;

    private JABSRealTextField txtDiscount;

    private JLabel lblAmount;

    private JABSRealRedisplayField txtAmount;

    private JLabel lblTax;

    private JABSRealRedisplayField txtTax;

    private JLabel lblCoefficient;
    private JABSRealRedisplayField txtCoefficient;

    private JLabel lblWearerEmployment;

    private WearerEmploymentComboBox cmbWearerEmployment;

    private JLabel lblTaxGroup;

    private TaxGroupComboBox cmbTaxGroup;

    protected boolean isSettlementActive;
    @SystemSettingValue(settingCode = "USETURNOVERGROUP")
    protected boolean isUseTurnoverGroup;
    protected boolean isTaxDefinitionEU;

    protected JButton btnCostReport;
    protected JButton btnDeliveryHistory;

    protected transient List<TaxGroup> initialTaxGroupCollection;

    protected int[] acceptedLineTypes;
    protected int[] acceptedLineTypesInAddMode;
    protected int[] acceptedLineTypesInAddModePWB;
    protected int[] acceptedLineTypesInAddModePWBClient;
    protected int[] acceptedLineTypesMiscellaneous;
    protected List<Integer> blockedLineTypesForManualInvoices;

    protected ActionListener actionListener;

    private JLabel lblBillingAdjReason;
    private ReasonCodeComboBox cmbBillingAdjReason;

    private JABSFaddingLabel titleInvoiceLineRemark;
    private JABSTextArea txtRemark;

    private JLabel lblClient;
    private JABSRedisplayField txtClient;

    @LicenseModuleAvailable(module = ABSModules.CONTRACTPO)
    private boolean hasContractPo;
    @LicenseModuleAvailable(module = ABSModules.INVOICECURRENCY)
    private boolean hasInvoiceCurrency;
    private boolean isTaxDetailsVisible;
    private ForeignCurrenciesInvoiceLineTable foreignCurrenciesTable;
    private TaxDetailsTableUS taxDetailsTable;

    private MaintainInvoiceSpecialOrderUtils maintainInvSpecOrderUtils;

    @LicenseModuleAvailable(module = ABSModules.VERTEXTAX)
    private boolean hasVERTEXTAX;

    @Override
    protected void initialize() {
        actionListener = new MyActionListener();

        res = ABSResourceBundle.getBundle("MaintainInvoices_Res");
        ABSResourceBundle res2 = ABSResourceBundle.getBundle("MaintainClientInvoices_Res");

        // This must run before any widget is built. The hasVERTEXTAX, hasInvoiceCurrency and
        // isTaxDetailsVisible flags it prepares decide below whether the tax field, the foreign
        // currency table and the tax details table are created at all.
        readModulesAndSystemSettings();

        lblInvoice = new JLabel(res.getString("lblInvoice_Text"));
        txtInvoice = new JABSRedisplayField();
        txtInvoice.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
        lblInvoice.setLabelFor(txtInvoice);

        lblDate = new JLabel(res.getString("lblDate_Text"));
        txtDate = new JABSRedisplayDate(4);
        txtDate.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
        lblDate.setLabelFor(txtDate);

        lblCustomer = new JLabel(res.getString("lblCustomer_Text"));
        txtCustomer = new JABSRedisplayField();
        txtCustomer.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        lblCustomer.setLabelFor(txtCustomer);

        lblClient = new JLabel(res2.getString("lblClient"));
        txtClient = new JABSRedisplayField();
        txtClient.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        lblClient.setLabelFor(txtClient);

        lblInvoiceLineType = new JLabel(res.getString("lblInvoiceLineType_Text"));
        cmbInvoiceLineType = InvoiceLineTypeComboBox.createComboBox(getDialogInfo());
        cmbInvoiceLineType.setPreferredSize(ABSGridBagPanel.LONG_FIELD);

        // list of acceptable invoice lines
        int i = 0;
        acceptedLineTypes = new int[29];
        acceptedLineTypes[i++] = 1;
        acceptedLineTypes[i++] = 2;
        acceptedLineTypes[i++] = 3;
        acceptedLineTypes[i++] = 4;
        acceptedLineTypes[i++] = 5;
        acceptedLineTypes[i++] = 7;
        acceptedLineTypes[i++] = 8;
        acceptedLineTypes[i++] = 9;
        acceptedLineTypes[i++] = 11;
        acceptedLineTypes[i++] = 15;
        acceptedLineTypes[i++] = 19;
        acceptedLineTypes[i++] = 20;
        acceptedLineTypes[i++] = 21;
        acceptedLineTypes[i++] = 22;
        acceptedLineTypes[i++] = 23;
        acceptedLineTypes[i++] = 25;
        acceptedLineTypes[i++] = 24;
        acceptedLineTypes[i++] = 26;
        acceptedLineTypes[i++] = 27;
        acceptedLineTypes[i++] = 28;
        acceptedLineTypes[i++] = 16;
        acceptedLineTypes[i++] = 30;
        acceptedLineTypes[i++] = 32;
        acceptedLineTypes[i++] = 6;
        acceptedLineTypes[i++] = 10;
        acceptedLineTypes[i++] = 12;
        acceptedLineTypes[i++] = 35;
        acceptedLineTypes[i++] = 36;
        // The last slot is written without incrementing. The array size must equal the number of
        // entries, here 29, or a trailing slot keeps the value 0, or the next write throws
        // ArrayIndexOutOfBoundsException. The order is not sorted, so append new types at the end
        // and raise the size with them.
        acceptedLineTypes[i] = 37;

        i = 0;
        // This uses the same fill pattern, and the size of 15 must match the entries written.
        acceptedLineTypesInAddMode = new int[15];
        acceptedLineTypesInAddMode[i++] = 1;
        acceptedLineTypesInAddMode[i++] = 2;
        acceptedLineTypesInAddMode[i++] = 3;
        acceptedLineTypesInAddMode[i++] = 4;
        acceptedLineTypesInAddMode[i++] = 5;
        acceptedLineTypesInAddMode[i++] = 7;
        acceptedLineTypesInAddMode[i++] = 9;
        acceptedLineTypesInAddMode[i++] = 15;
        acceptedLineTypesInAddMode[i++] = 6;
        acceptedLineTypesInAddMode[i++] = 8;
        acceptedLineTypesInAddMode[i++] = 10;
        acceptedLineTypesInAddMode[i++] = 16;
        acceptedLineTypesInAddMode[i++] = 12;
        acceptedLineTypesInAddMode[i++] = 11;
        acceptedLineTypesInAddMode[i] = 35;

        i = 0;
        // This uses the same fill pattern, and the size of 10 must match the entries written.
        acceptedLineTypesInAddModePWB = new int[10];
        acceptedLineTypesInAddModePWB[i++] = 1;
        acceptedLineTypesInAddModePWB[i++] = 2;
        acceptedLineTypesInAddModePWB[i++] = 3;
        acceptedLineTypesInAddModePWB[i++] = 4;
        acceptedLineTypesInAddModePWB[i++] = 5;
        acceptedLineTypesInAddModePWB[i++] = 7;
        acceptedLineTypesInAddModePWB[i++] = 9;
        acceptedLineTypesInAddModePWB[i++] = 15;
        acceptedLineTypesInAddModePWB[i++] = 26;
        acceptedLineTypesInAddModePWB[i] = 30;

        i = 0;
        // This uses the same fill pattern, and the size of 5 must match the entries written.
        acceptedLineTypesInAddModePWBClient = new int[5];
        acceptedLineTypesInAddModePWBClient[i++] = 5;
        acceptedLineTypesInAddModePWBClient[i++] = 3;
        acceptedLineTypesInAddModePWBClient[i++] = 15;
        acceptedLineTypesInAddModePWBClient[i++] = 26;
        acceptedLineTypesInAddModePWBClient[i] = 30;

        acceptedLineTypesMiscellaneous = new int[1];
        acceptedLineTypesMiscellaneous[0] = 15;

        // line types that are not allowed on manual invoices
        try {
            // If the server call fails, the exception is only handled and initialisation goes on.
            // The blocked list then stays null, so readers of it must allow for null.
            blockedLineTypesForManualInvoices = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo())
                    .getLineTypesNotAllowedOnManualInvoice();
        } catch (ServerArchipelException e) {
            ExceptionHandler.handle(e);
        }

        // The accepted types must be set before refresh, so that refresh loads only these types
        // for the current business unit's plant.
        cmbInvoiceLineType.setAcceptedLineTypes(acceptedLineTypes);
        cmbInvoiceLineType.refresh(ABSSettings.getCurrentBusinessUnit().getPlant());
        cmbInvoiceLineType.setNotNull(true);
        lblInvoiceLineType.setLabelFor(cmbInvoiceLineType);

        lblQtyWght = new JLabel(res.getString("lblQtyWght_Text"));
        // The field is sized for 11 characters but input is limited to 8, and the quantity is
        // whole numbers only.
        txtQtyWght = new JABSRealTextField(11);
        txtQtyWght.setNoOfChars(8);
        txtQtyWght.setNotNull(true);
        txtQtyWght.setFractionDigits(0);
        txtQtyWght.setPreferredSize(ABSGridBagPanel.SHORT_4_FIELD);
        lblQtyWght.setLabelFor(txtQtyWght);

        lblFrequency = new JLabel(res.getString("lblFrequencyNonGarments_Text"));
        // The constructor allows 2 decimals, but setFractionDigits(0) then sets it to 0, so the
        // frequency is entered as a whole number.
        txtFrequency = new JABSRealTextField(10, 2);
        txtFrequency.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
        txtFrequency.setFractionDigits(0);
        lblFrequency.setLabelFor(txtFrequency);

        lblPrice = new JLabel(res.getString("lblPrice_Text"));
        // The price has 14 digits with 4 decimals and matches the amount field, so amounts
        // computed from the price keep the same precision.
        txtPrice = new JABSRealTextField(14, 4);
        txtPrice.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
        txtPrice.setNotNull(true);
        lblPrice.setLabelFor(txtPrice);

        lblCoefficient = new JLabel(res.getString("lblCoefficient_Text"));
        txtCoefficient = new JABSRealRedisplayField(6, 3);
        txtCoefficient.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
        lblCoefficient.setLabelFor(txtCoefficient);

        lblPercentage = new JLabel("%");

        lblDiscount = new JLabel(res.getString("lblDiscount_Text"));
        // The discount has 5 digits with 2 decimals, so a value such as 12.50 fits. It is paired
        // with the "%" label.
        txtDiscount = new JABSRealTextField(5, 2);
        txtDiscount.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
        lblDiscount.setLabelFor(txtDiscount);
        txtDiscount.setFractionDigits(2);

        lblAmount = new JLabel(res.getString("lblAmount_Text"));
        txtAmount = new JABSRealRedisplayField(14, 4);
        txtAmount.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
        lblAmount.setLabelFor(txtAmount);

        // txtTax and lblTax exist only when hasVERTEXTAX is set. Otherwise they stay null, so any
        // later use of them needs the same guard.
        if (hasVERTEXTAX) {
            lblTax = new JLabel(res.getString("lblTax_Text"));
            txtTax = new JABSRealRedisplayField(14, 4);
            txtTax.setName("txtTax");
            txtTax.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
            lblTax.setLabelFor(txtTax);
        }

        btnCostReport = new JButton(res.getString("btnCostReport"));
        btnCostReport.addActionListener(e -> {
            // The decimals are read when the button is pressed rather than at build time, so any
            // later change to the quantity field's fraction digits is passed to the report.
            int decimals = txtQtyWght.getFractionDigits();
            // The weekly underuse cost report opens only for line type 1 with subtype 6 while
            // isUNDERUSEPerWeek() holds. Every other line gets the general report. Both receive
            // the quantity field's fraction digits, currently 0.
            if (isUNDERUSEPerWeek() && ((InvoiceLine) getObject()).getInvoiceLineType().getType() == 1 && ((InvoiceLine) getObject()).getInvoiceLineSubType() == 6L) {
                new InquireCostReportUnderuseWeeklyDialog(getDialogInfo(), getParentFrame(), (InvoiceLine) getObject(), decimals);
            } else {
                new InquireCostReportDialog(getDialogInfo(), getParentFrame(), (InvoiceLine) getObject(), decimals);
            }
        });

        btnDeliveryHistory = new JButton(res.getString("btnDeliveryHistory"));
        btnDeliveryHistory.addActionListener(e -> openDeliveryHistoryDlg());

        lblBillingAdjReason = new JLabel(res.getString("lblBillingAdjReason_Text"));
        cmbBillingAdjReason = ReasonCodeComboBox.createComboBox(getDialogInfo());
        cmbBillingAdjReason.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        lblBillingAdjReason.setLabelFor(cmbBillingAdjReason);
        // The adjustment reason is hidden by default and only appears if something later makes it
        // visible.
        lblBillingAdjReason.setVisible(false);
        cmbBillingAdjReason.setVisible(false);

        // Invoice line remarks
        titleInvoiceLineRemark = new JABSFaddingLabel();
        titleInvoiceLineRemark.setText(res.getString("titleInvoiceLineRemark"));
        txtRemark = new JABSTextArea();
        // Remarks are capped at 300 characters.
        txtRemark.setNoOfChars(300);
        txtRemark.setPreferredSize(new Dimension(450, 150));

        // Tax group
        lblTaxGroup = new JLabel(res.getString("lblTaxGroup_Text"));
        lblTaxGroup.setPreferredSize(ABSGridBagPanel.SHORT_3_FIELD);

        cmbTaxGroup = TaxGroupComboBox.createComboBox(getDialogInfo());
        // This is a snapshot of the combo's rows right after creation, kept as the initial tax
        // group collection. Its emptiness drives the mandatory flag below.
        initialTaxGroupCollection = ((IABSTableModel<TaxGroup>) cmbTaxGroup.getModel()).getDataArray();

        lblTaxGroup.setLabelFor(cmbTaxGroup);
        // The tax group becomes mandatory only when the initial list is non-null and empty. A null
        // list leaves it optional.
        cmbTaxGroup.setNotNull(initialTaxGroupCollection != null && initialTaxGroupCollection.isEmpty());

        // wearer employment combo box
        lblWearerEmployment = new JLabel(res.getString("lblWearer_Text"));
        lblWearerEmployment.setPreferredSize(ABSGridBagPanel.SHORT_3_FIELD);
        cmbWearerEmployment = WearerEmploymentComboBox.createComboBox(getDialogInfo());
        cmbWearerEmployment.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        lblWearerEmployment.setLabelFor(cmbWearerEmployment);
        // Optimisation is turned off for the wearer employment combo.
        cmbWearerEmployment.setOptimiseCombo(false);

        // The panels are built only after every field above exists, because they lay out these
        // components.
        initializePanel1();
        initializePanel2();
        initializePanel3();
        initializePanel4();

        // The special-order helper is set up between panel 4 and panel 6. Its business unit and
        // service charge panels are built with the special charge caption, and false is passed for
        // the service charge.
        maintainInvSpecOrderUtils = new MaintainInvoiceSpecialOrderUtils(getDialogInfo());
        maintainInvSpecOrderUtils.initializePanelBusinessUnit();
        maintainInvSpecOrderUtils.initializePanelServiceCharge(res.getString("lblSpecialCharge_Text"), false);

        initializePanel6();
        if (hasInvoiceCurrency) {
            // This table is created only with the invoice currency module and is otherwise null.
            foreignCurrenciesTable = new ForeignCurrenciesInvoiceLineTable(this);
            foreignCurrenciesTable.setPreferredSize(ABSGridBagPanel.HUGE_5_FIELD);
        }
        if (isTaxDetailsVisible) {
            // This table is created only when isTaxDetailsVisible holds and is otherwise null.
            taxDetailsTable = new TaxDetailsTableUS(getDialogInfo(), this);
            taxDetailsTable.setPreferredSize(ABSGridBagPanel.HUGE_5_FIELD);
        }

    }

    private void readModulesAndSystemSettings() {

        isSettlementActive = ProxyAppServer.getInstance().isSettlementActive();
        // The EU tax definition is detected by an exact, case-sensitive match on "EU". A null or
        // missing setting counts as non-EU.
        isTaxDefinitionEU = "EU".equals(ProxyAppServer.getInstance().getStringSettingValue("TAXDEFINITION"));
        isUseTurnoverGroup = ProxyAppServer.getInstance().getBooleanSettingValue("USETURNOVERGROUP");
        isNETPRICEONINVOICE = ProxyAppServer.getInstance().getBooleanSettingValue("NETPRICEONINVOICE");
        hasContractPo = ProxyAppServer.getInstance().hasModule(ABSModules.CONTRACTPO);
        hasInvoiceCurrency = ProxyAppServer.getInstance().hasModule(ABSModules.INVOICECURRENCY);
        boolean hasInvoiceLineTax = ProxyAppServer.getInstance().hasModule(ABSModules.INVOICELINETAX);
        // hasVERTEXTAX is not assigned in this method, so this line sees whatever value it already
        // holds. Tax details are shown either with the invoice line tax module outside an "EU" tax
        // definition, or whenever hasVERTEXTAX is set.
        isTaxDetailsVisible = (hasInvoiceLineTax && !isTaxDefinitionEU) || hasVERTEXTAX;
    }

}

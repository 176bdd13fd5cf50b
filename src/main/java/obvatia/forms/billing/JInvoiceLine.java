package obvatia.forms.billing;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.LicenseModuleAvailable;
import obvatia.bl.applicationaccess.SystemSettingValue;
import obvatia.bl.billing.InvoiceHeader;
import obvatia.bl.billing.InvoiceLineProduct;
import obvatia.bl.billing.InvoiceLineType;
import obvatia.bl.billing.InvoiceLineVarious;
import obvatia.bl.billing.TaxGroup;
import obvatia.bl.customer.CustomerCode;
import obvatia.bl.customer.CustomerPrepCharge;
import obvatia.bl.customer.ProductListPerCustomer;
import obvatia.bl.customer.WeighingCategoryPerCustomer;
import obvatia.bl.garment.ReasonCode;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;
import obvatia.dto.garment.DTOWearerEmployment;
import obvatia.forms.contract.ContractPurchaseOrderComboBox;
import obvatia.forms.contract.ContractPurchaseOrderLineComboBox;
import obvatia.forms.customer.CostCenterComboBox;
import obvatia.forms.garment.ReasonCodeComboBox;
import obvatia.forms.garment.WearerEmploymentComboBox;
import obvatia.forms.product.FinishingMethodComboBox;
import obvatia.forms.product.JABSProductSearchField;
import obvatia.forms.product.ProductComboBox;
import obvatia.forms.product.SizeDefinitionComboBox;
import obvatia.forms.product.WeighingCategoryComboBox;
import obvatia.models.garment.WearerEmploymentComboModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRealRedisplayField;
import obvatia.swing.JABSRealTextField;
import obvatia.swing.JABSRedisplayDate;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSStringTextField;
import obvatia.swing.JABSTextArea;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import java.awt.CardLayout;
import java.awt.Cursor;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class JInvoiceLine extends JABSPresentationObject
{
    private transient ABSResourceBundle res;
    private JLabel lblInvoice;
    private JABSRedisplayField txtInvoice;

    private JLabel lblDate;
    private JABSRedisplayDate txtDate;

    private JLabel lblCustomer;
    private JABSRedisplayField txtCustomer;

    private JLabel lblPercentage;

    @SystemSettingValue(settingCode="NETPRICEONINVOICE")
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

    private JLabel lblProduct;
    private JABSProductSearchField srfProduct;
    private ProductComboBox cmbProduct;

    private JLabel lblSizeDefinition;
    private SizeDefinitionComboBox cmbSizeDefinition;

    private JLabel lblFinishingMethod;
    private FinishingMethodComboBox cmbFinishingMethod;

    private JLabel lblPurchaseOrderNumber;
    private ContractPurchaseOrderComboBox cmbContractPurchaseOrder;
    private ContractPurchaseOrderLineComboBox cmbContractPurchaseOrderLine;

    private JLabel lblWearerEmployment;
    private WearerEmploymentComboBox cmbWearerEmployment;
    private List<DTOWearerEmployment> customerDTOWearerEmployments;
    private List<DTOWearerEmployment> customerAllDTOWearerEmployments;

    private ABSGridBagPanel panel1;
    private ABSRBBtnGroup rbBtnFilterPLPC;

    private JLabel lblWeighingCategory;
    private WeighingCategoryComboBox cmbWeighingCategory;

    private ABSGridBagPanel panel2;
    private ABSRBBtnGroup btnFilterWCPC;

    private JLabel lblMiscellaneousDescription;
    private JABSStringTextField txtMiscellaneousDescription;

    private JLabel lblTaxGroup;
    private TaxGroupComboBox cmbTaxGroup;

    private JLabel lblTurnoverGroup;
    private TurnoverGroupComboBox cmbTurnoverGroup;

    private ABSGridBagPanel panel3;
    private JLabel lblCostCenter;
    private CostCenterComboBox cmbCostCenter;

    private JLabel lblDescription;
    private JABSRedisplayField txtDescription;

    private ABSGridBagPanel panel4;
    private JLabel lblEmblemDescription;
    private JABSStringTextField txtEmblemDescription;

    private InvoiceLineSubTypeComboBox cmbInvoiceLineSubType;
    private JLabel lblInvoiceLineSubType;

    private ReasonCodeComboBox cmbReasonCode;
    private JLabel lblReasonCode;

    private ABSGridBagPanel panel6;

    private JPanel cardPanel;
    private CardLayout cardLayout;

    private InvoiceLineType ilt;
    private InvoiceLineProduct invoiceLineProduct;
    private InvoiceLineVarious invoiceLineVarious;

    private ProductListPerCustomer plpc = null;
    private WeighingCategoryPerCustomer wcatpc = null;
    private CustomerPrepCharge customerPrepCharge = null;
    private boolean updateRelatedInvLines;
    protected boolean isSettlementActive;
    @SystemSettingValue(settingCode="USETURNOVERGROUP")
    protected boolean isUseTurnoverGroup;
    protected boolean isTaxDefinitionEU;
    @SystemSettingValue(settingCode="TAXDEFINITION")
    protected String taxDefinition;
    protected JButton btnCostReport;
    protected JButton btnDeliveryHistory;
    protected transient List<TaxGroup> initialTaxGroupCollection;
    protected int[] acceptedLineTypes;
    protected int[] acceptedLineTypesInAddMode;
    protected int[] acceptedLineTypesInAddModePWB;
    protected int[] acceptedLineTypesInAddModePWBClient;
    protected int[] acceptedLineTypesMiscellaneous;
    protected List<Integer> blockedLineTypesForManualInvoices;
    protected boolean isGenerated;
    protected boolean isPeriodical;
    protected boolean isExtend;
    protected double amount;
    protected boolean filterPLPC;
    protected boolean filterWCPC;
    protected InvoiceHeader previousInvoiceHeader = null;
    protected InvoiceHeader invoiceHeader = null;
    protected ActionListener actionListener;
    protected boolean isAddMode;
    protected boolean isDuplicateMode;
    PriceFieldsActionListener priceFieldsActionListener;
    transient FocusAdapter focusAdapter;
    MyFilterPropertyChangeListener myFilterPropertyChangeListener;

    private JLabel lblBillingAdjReason;
    private ReasonCodeComboBox cmbBillingAdjReason;
    private JABSFaddingLabel titleInvoiceLineRemark;
    private JABSTextArea txtRemark;
    protected boolean isAdjust = false;
    protected int lineType;
    protected boolean isCustomerHPL;
    protected boolean isCustomerAMM;
    private boolean isCustomerTaxable;
    protected boolean isLostInvoice;

    protected InquireDeliveryHistoryDialog dlg;

    protected int priceFactor;

    protected boolean forPWBClientInvoice;

    private JLabel lblClient;
    private JABSRedisplayField txtClient;

    @LicenseModuleAvailable(module = ABSModules.CONTRACTPO)
    private boolean hasContractPo;

    @LicenseModuleAvailable(module = ABSModules.INVOICECURRENCY)
    private boolean hasInvoiceCurrency;

    @LicenseModuleAvailable(module = ABSModules.CHARGESPECIALSIZE)
    private boolean hasChargeSpecialSize;

    private boolean isTaxDetailsVisible;

    @LicenseModuleAvailable(module = ABSModules.IMAGECARE)
    private boolean hasImageCareModule;

    @LicenseModuleAvailable(module = ABSModules.UNIQUEITEMSERVICE)
    private boolean hasUniqueItemServiceModule;

    @LicenseModuleAvailable(module = ABSModules.BUDGETPROTECTION)
    private boolean hasBudgetProtection;

    @LicenseModuleAvailable(module = ABSModules.UNFCUSTOM)
    private boolean hasUNFCUSTOM;
    
    double prevValueChangesPerWeek;
    private ForeignCurrenciesInvoiceLineTable foreignCurrenciesTable;
    private TaxDetailsTableUS taxDetailsTable;
    private JTabbedPane mainPanel;
    private int nrOfTabs;
    private JLabel lblCustomerGarmentInsurance;
    private JABSRedisplayField txtCustomerGarmentInsurance;
    private MaintainInvoiceSpecialOrderUtils maintainInvSpecOrderUtils;
    private long previousCustomerId = 0L;
    private List<ProductListPerCustomer> customerAllPlpcImageCare;
    private List<ProductListPerCustomer> customerAllPlpcSrcMethod;
    private List<ReasonCode> reasonCodesForStockroomType;
    private List<CustomerPrepCharge> customerAllPrepCharge;
    private List<BusinessUnit> buProcessFromCustActivities;

    @LicenseModuleAvailable(module = ABSModules.VERTEXTAX)
    private boolean hasVERTEXTAX;
    private double prevQtyValue;
    private double prevPriceValue;
    private JLabel lblOveruseInvoiceLineSubType;

    private InvoiceLineSubTypeComboBox cmbOveruseInvoiceLineSubType;
    @LicenseModuleAvailable(module = ABSModules.RENTBM1CPWMAX)
    private boolean hasRENTBM1CPWMAX;
    @LicenseModuleAvailable(module = ABSModules.UNTAXEDINVOICEIMPORT)
    private boolean hasUNTAXEDINVOICEIMPORT;
    @LicenseModuleAvailable(module = ABSModules.PERIODSTATEMENT)
    private boolean hasPERIODSTATEMENT;
    @LicenseModuleAvailable(module = ABSModules.TAXONSTATEMENT)
    private boolean hasTAXONSTATEMENT;
    private boolean isERPInvoiceUntaxed;
    @SystemSettingValue(settingCode="SIMPLEINVOICEPO")
    private int ssSIMPLEINVOICEPO;
    @SystemSettingValue(settingCode="MANUALINVOICEVALUECONTROL")
    private int ssMANUALINVOICEVALUECONTROL;

    /**
     * The one-argument form is for invoices that are not PWB client invoices, so the client fields
     * stay hidden.
     */
    public JInvoiceLine(DTODialogInfo dialogInfo)
    {
        this(dialogInfo, false);
    }

    /**
     * The parameter forPWBClientInvoice is 'true' when billing manually for PWB client invoice types;
     * it controls the visibility of the client fields.
     */
    public JInvoiceLine(DTODialogInfo dialogInfo, boolean forPWBClientInvoice)
    {
        super(dialogInfo);
        // An empty product line is set as the current object before the listeners are attached, so
        // listeners that fire during setup have an object to work on.
        setCurrentObject(new InvoiceLineProduct());
        putListenersOnControls();

        try {
            // The database code is compared case-insensitively with the HPL code. If the lookup
            // fails, the flag falls back to false and the error is shown to the user.
            this.isCustomerHPL = CustomerCode.HPL.getCode().equalsIgnoreCase(ProxyAppServer.getInstance().getDatabaseCode());
        } catch (Exception e) {
            this.isCustomerHPL = false;
            ExceptionHandler.handleWithDialog(e, "");
        }

        try {
            // This comparison is exact and case-sensitive, unlike the HPL check above.
            this.isCustomerAMM = "AMM".equals(ProxyAppServer.getInstance().getDatabaseCode());
        } catch (Exception e) {
            this.isCustomerAMM = false;
            ExceptionHandler.handleWithDialog(e, "");
        }

        this.forPWBClientInvoice = forPWBClientInvoice;

        // The client label and field are shown only for PWB client invoices.
        lblClient.setVisible(forPWBClientInvoice);
        txtClient.setVisible(forPWBClientInvoice);
    }

    private void putListenersOnControls()
    {
        priceFieldsActionListener = new PriceFieldsActionListener();
        focusAdapter = new FocusAdapter() {
            public void focusLost(FocusEvent e)
            {
                // --
                // Check if this is a temporary focus lost. If yes then don't
                // perform any of the
                // events inside this method.
                if (e.isTemporary()) return;
                // The amount is recalculated on every permanent focus loss of quantity, price or
                // discount. The quantity/price change handler runs only for the first two.
                calculateAmount();

                if (e.getSource() == txtQtyWght || e.getSource() == txtPrice) actionQtyPriceValueChanged();
            }
        };

        // INVOICELINETYPE
        cmbInvoiceLineType.addItemListener(new InvoiceLineTypeItemListener());

        // BASEVALUE
        txtQtyWght.addActionListener(priceFieldsActionListener);
        txtQtyWght.addFocusListener(focusAdapter);

        // PRICE
        txtPrice.addActionListener(priceFieldsActionListener);
        txtPrice.addFocusListener(focusAdapter);

        // DISCOUNTRATE
        txtDiscount.addActionListener(priceFieldsActionListener);
        txtDiscount.addFocusListener(focusAdapter);

        // CHANGESPERWEEK
        txtFrequency.addActionListener(priceFieldsActionListener);
        txtFrequency.addFocusListener(new FocusListener() {

            public void focusGained(FocusEvent e)
            {

            }

            public void focusLost(FocusEvent e)
            {
                // The wait cursor is reset in finally, so an exception from the frequency action
                // cannot leave it showing.
                setCursor(new Cursor(Cursor.WAIT_CURSOR));
                try {

                    // The frequency action runs only when the value differs from the last one
                    // handled. Tabbing through the field without editing it does not recalculate.
                    if (prevValueChangesPerWeek != txtFrequency.getValue()) {
                        actionFrequencyChanged();
                        // The stored value is updated only after actionFrequencyChanged returns.
                        // If it throws, the next focus loss will retry.
                        prevValueChangesPerWeek = txtFrequency.getValue();
                    }

                } catch (final Exception ex) {
                    ExceptionHandler.handle(ex);
                } finally {
                    setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                }
            }
        });

        // PRODUCT
        srfProduct.addActionListener(actionListener);
        cmbProduct.addActionListener(actionListener);
        // The purchase order combo gets the listener only when the CONTRACTPO module is licensed.
        if (this.hasContractPo)
        cmbContractPurchaseOrder.addActionListener(actionListener);

        // SIZEDEFINITION
        cmbSizeDefinition.addActionListener(actionListener);

        // FINISHINGMETHOD
        cmbFinishingMethod.addActionListener(actionListener);

        // WEIGHINGCATEGORY::
        cmbWeighingCategory.addActionListener(actionListener);

        // WEARER EMPLOYMENT
        if (!forPWBClientInvoice && !isSettlementActive) {
            cmbWearerEmployment.addActionListener(actionListener);
        }

        // REASONCODE
        cmbReasonCode.addActionListener(actionListener);

        // INVOICELINESUBTYPE
        cmbInvoiceLineSubType.addActionListener(actionListener);

        // OVERUSEINVOICELINESUBTYPE
        if (hasBudgetProtection) {
            cmbOveruseInvoiceLineSubType.addActionListener(actionListener);
        }

        // SPECIALCHARGE
        maintainInvSpecOrderUtils.getCmbSpecialCharge().addActionListener(actionListener);

        // Filters
        this.myFilterPropertyChangeListener = new MyFilterPropertyChangeListener();
        this.rbBtnFilterPLPC.addPropertyChangeListener(this.myFilterPropertyChangeListener);
        this.maintainInvSpecOrderUtils.getRbSpecialChargeType().addPropertyChangeListener(this.myFilterPropertyChangeListener);
        this.btnFilterWCPC.addPropertyChangeListener(this.myFilterPropertyChangeListener);
        this.cmbProduct.addPropertyChangeListener(this.myFilterPropertyChangeListener);
        this.cmbSizeDefinition.addPropertyChangeListener(this.myFilterPropertyChangeListener);
        this.cmbFinishingMethod.addPropertyChangeListener(this.myFilterPropertyChangeListener);
        if (!forPWBClientInvoice && !isSettlementActive) {
            this.cmbWearerEmployment.addPropertyChangeListener(this.myFilterPropertyChangeListener);
        }


    }

    @Override
    public void actionDestroy()
    {
        super.actionDestroy();
        // Only the discount field's listeners are detached here. Quantity, price and frequency
        // keep theirs.
        txtDiscount.removeActionListener(priceFieldsActionListener);
        txtDiscount.removeFocusListener(focusAdapter);

        if (dlg != null) {
            // The delivery history dialog, if one was opened, is disposed together with this form.
            dlg.dispose();
            dlg.actionDestroy();
        }
    }

    // Get Customer's Wearer Employments that match selected Product, SizeDefinition, FinishingMethod of InvoiceLine
    private void refreshCmbWearerEmployment()
    {
        // With no line type selected there is nothing to filter by, so the combo is emptied.
        final InvoiceLineType ilp = (InvoiceLineType) this.cmbInvoiceLineType.getSelectedItem();
        if (ilp == null) {
            this.cmbWearerEmployment.removeAllItems();
            return;
        }
        // For line type 12 the combo gets every wearer employment of the customer with no product,
        // size or finishing filter, and stays enabled.
        if (ilp.getType() == 12) {
            ((WearerEmploymentComboModel) this.cmbWearerEmployment.getModel()).setDataArray(this.customerAllDTOWearerEmployments);
            this.enableDisableWearerEmp(true);
            return;
        } else if (this.isAddMode && rbBtnFilterPLPC.getSelectedValue() == 1) {
            this.enableDisableWearerEmp(false);
            return;
        }

        // The product comes from the combo when the product-list filter is on and from the search
        // field otherwise, so both controls must be kept in step with filterPLPC.
        final Product product = this.filterPLPC ? (Product) this.cmbProduct.getSelectedItem() : (Product) this.srfProduct.getPersistentObject();
        // A selected product whose merchandise type is not 2 has no wearer employments to pick
        // from, so the combo is disabled. When the combo has no selection this check is skipped,
        // even if the search field holds a product.
        if (this.cmbProduct.getSelectedItem() != null && product != null && product.getTypeOfMerchandise() != 2) {
            this.enableDisableWearerEmp(false);
            return;
        }

        // Only line types 1, 2, 6, 9 and 10 filter the list. For any other type the combo keeps
        // its current items and enabled state.
        if (ilp.getType() == 2 || ilp.getType() == 1 ||
            ilp.getType() == 6 || ilp.getType() == 9 || ilp.getType() == 10) {
            // For invoice type 2 at split level 2 the cost center is fixed, so only employments
            // whose distribution point cost center equals the selected cost center are kept.
            final boolean doNotChangeCC = this.invoiceHeader.getInvoiceType() == 2 && this.invoiceHeader.getSplitLevel() == 2;
            final List<DTOWearerEmployment> tempDTOWearerEmployments = new ArrayList<DTOWearerEmployment>();
            ((WearerEmploymentComboModel) this.cmbWearerEmployment.getModel()).setDataArray(this.customerDTOWearerEmployments);
            if (this.customerDTOWearerEmployments != null)
            {
                for (DTOWearerEmployment we : this.customerDTOWearerEmployments)
                {
                    // An employment is kept only when product, size and finishing method all match
                    // by ID. If any of the three is unset, nothing matches and the combo ends up
                    // empty.
                    if (product != null && this.cmbSizeDefinition.getSelectedItem() != null && this.cmbFinishingMethod.getSelectedItem() != null &&
                        we.getDtoWearerInventorySmall().getProduct().getID() == product.getID() &&
                        we.getDtoWearerInventorySmall().getSizeDefinition().getID() == ((SizeDefinition) this.cmbSizeDefinition.getSelectedItem()).getID() &&
                        we.getDtoWearerInventorySmall().getFinishingMethod().getID() == ((FinishingMethod) this.cmbFinishingMethod.getSelectedItem()).getID() &&
                        (!doNotChangeCC || we.getDtoWearerInventorySmall().getWearerEmployment().getDistributionPointCostCenter().equals(this.cmbCostCenter.getSelectedItem())))
                    {
                        tempDTOWearerEmployments.add(we);
                    }
                }
            }
            ((WearerEmploymentComboModel) this.cmbWearerEmployment.getModel()).setDataArray(tempDTOWearerEmployments);
            // The first match is selected with listeners silenced so that setting the item does
            // not re-enter the action listener that started this refresh. Listeners are turned
            // back on afterwards, and every path that returns before this point leaves them
            // untouched.
            if (!tempDTOWearerEmployments.isEmpty())
            { // select the first of the collection
                this.cmbWearerEmployment.setAutoFireListeners(false);
                this.cmbWearerEmployment.setSelectedItem(tempDTOWearerEmployments.get(0));
                // The cost center is taken from the chosen employment only where the wearer
                // employment combo is in use and visible. Otherwise the user may pick the cost
                // center freely.
                if (!forPWBClientInvoice && !isSettlementActive) {
                    if (this.cmbWearerEmployment != null && this.cmbWearerEmployment.getSelectedItem() != null && this.cmbWearerEmployment.isVisible()) {
                        this.maintainInvSpecOrderUtils.setCostCenterComboFromWearerEmp(cmbCostCenter, cmbWearerEmployment);
                    } else
                        cmbCostCenter.setEnabled(true);
                }

                this.cmbWearerEmployment.setAutoFireListeners(true);
            }
            this.enableDisableWearerEmp(true);
        }
    }

    /**
     * Turning adjustment on shows the billing adjustment reason and makes it mandatory. Turning it
     * off only clears the flag and leaves the reason visible and required.
     */
    protected void setIsAdjust(boolean isAdjust)
    {
        this.isAdjust = isAdjust;
        if (isAdjust) {
            lblBillingAdjReason.setVisible(true);
            cmbBillingAdjReason.setVisible(true);
            cmbBillingAdjReason.setNotNull(true);
            // Layout is revalidated because showing the components changes the form's size.
            validate();
            repaint();
        }
    }

}

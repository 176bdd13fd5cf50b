/*
 * Edits one invoice line belonging to the parent InvoiceHeader, as a Swing form. jbInit and
 * initialize build the controls, a six-card CardLayout and a tabbed pane. mapObjectToScreen then
 * loads the line and header into those controls and decides which line types, cards and fields
 * apply for the current mode. Listeners on the line type, product, size, finishing method,
 * weighing category, reason code and special charge controls refresh the dependent combos, look up
 * customer price entries (plpc, wcatpc, customerPrepCharge) and recompute the shared amount field.
 * mapScreenToObject writes the controls back into an InvoiceLineProduct or InvoiceLineVarious, and
 * create or store pass that object to the billing manager together with flags that say which
 * related lines to update. Mode flags, ilt, lineType, filterPLPC, plpc and priceFactor are fields
 * shared by all of these steps, so the order of calls matters.
 */
package obvatia.forms.billing;

import obvatia.bl.ABSModules;
import obvatia.bl.DescriptionObject;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.LicenseModuleAvailable;
import obvatia.bl.applicationaccess.SystemSettingValue;
import obvatia.bl.billing.CostCenterInvoiceLine;
import obvatia.bl.billing.InvoiceHeader;
import obvatia.bl.billing.InvoiceLine;
import obvatia.bl.billing.InvoiceLineProduct;
import obvatia.bl.billing.InvoiceLineSubType;
import obvatia.bl.billing.InvoiceLineType;
import obvatia.bl.billing.InvoiceLineVarious;
import obvatia.bl.billing.SpecialCharge;
import obvatia.bl.billing.TaxGroup;
import obvatia.bl.billing.TurnoverGroup;
import obvatia.bl.contract.ContractPurchaseOrder;
import obvatia.bl.contract.ContractPurchaseOrderLine;
import obvatia.bl.customer.CostCenter;
import obvatia.bl.customer.Country;
import obvatia.bl.customer.Currency;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.CustomerCode;
import obvatia.bl.customer.CustomerPrepCharge;
import obvatia.bl.customer.Language;
import obvatia.bl.customer.ProductListPerCustomer;
import obvatia.bl.customer.WeighingCategoryPerCustomer;
import obvatia.bl.garment.ReasonCode;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.price.CustomerRentPrice;
import obvatia.bl.price.GenericRentPrice;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;
import obvatia.bl.product.WeighingCategory;
import obvatia.bl.pwb.CustomerResidentialSettings;
import obvatia.dto.garment.DTOWearerEmployment;
import obvatia.exceptions.NoDataFoundException;
import obvatia.exceptions.ServerArchipelException;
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
import obvatia.models.POCodeMLDescriptionTableModel;
import obvatia.models.billing.InvoiceLineSubTypeComboModel;
import obvatia.models.billing.InvoiceLineTypeComboModel;
import obvatia.models.billing.SpecialChargeComboModel;
import obvatia.models.garment.ReasonCodeComboModel;
import obvatia.models.garment.WearerEmploymentComboModel;
import obvatia.models.plant.BusinessUnitComboModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSComboBox;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRealRedisplayField;
import obvatia.swing.JABSRealTextField;
import obvatia.swing.JABSRedisplayDate;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSStringTextField;
import obvatia.swing.JABSTextArea;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSNumberUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStyleProperties;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;
import java.awt.CardLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * Form to allow maintenance of an InvoiceLine object
 *
 *
 *  Presentation Object for the invoice Line Details
 *
 * Swing form for one invoice line: keeps price, frequency, purchase order and sub-type controls in
 * step with the selected product, customer and invoice date.
 */
public class JInvoiceLine extends JABSPresentationObject
{
    /**
     * Loaded from the "MaintainInvoices_Res" bundle in initialize and used for every label and
     * message; it is transient, so Java serialization skips it.
     */
    private transient ABSResourceBundle res;
    private JLabel lblInvoice;
    private JABSRedisplayField txtInvoice;

    private JLabel lblDate;
    private JABSRedisplayDate txtDate;

    private JLabel lblCustomer;
    private JABSRedisplayField txtCustomer;

    /**
     * Follows txtDiscount: mapObjectToScreen shows all three discount controls only in add mode
     * when NETPRICEONINVOICE is on and settlement is off.
     */
    private JLabel lblPercentage;

    /** Whether the net price is stored on the invoice. */
    @SystemSettingValue(settingCode="NETPRICEONINVOICE")
    protected boolean isNETPRICEONINVOICE;

    /**
     * The item listener on this combo is the main trigger for reconfiguring the form; its list of
     * accepted types is swapped between the add-mode arrays and acceptedLineTypes depending on
     * mode and header.
     */
    private JLabel lblInvoiceLineType;
    private InvoiceLineTypeComboBox cmbInvoiceLineType;

    private JLabel lblQtyWght;
    /** The quantity / weight text field. */
    private JABSRealTextField txtQtyWght;

    /**
     * Shown only for RENT lines on an invoice of type 2 with document type 1; it is also hidden
     * again for SERVICE lines and by mapObjectToScreenInvoiceLineVarious.
     */
    private JLabel lblFrequency;
    private JABSRealTextField txtFrequency;

    private JLabel lblPrice;
    /** The price text field. */
    private JABSRealTextField txtPrice;

    private JLabel lblDiscount;
    /** The discount text field. */
    private JABSRealTextField txtDiscount;

    /**
     * Displays the field amount only when the line has isExtend set; otherwise the text is blanked
     * and amount is still kept in the field.
     */
    private JLabel lblAmount;
    private JABSRealRedisplayField txtAmount;

    /**
     * Created only when hasVERTEXTAX is true; every use is guarded by that flag because the field
     * stays null otherwise.
     */
    private JLabel lblTax;
    private JABSRealRedisplayField txtTax;

    /**
     * Visible only when showControls sees line type 1 on an invoice whose frequency number is 112;
     * every other case hides it in clearAndHideControls.
     */
    private JLabel lblCoefficient;
    private JABSRealRedisplayField txtCoefficient;

    private JLabel lblProduct;
    /** The product search field. */
    private JABSProductSearchField srfProduct;
    /** The product combo box. */
    private ProductComboBox cmbProduct;

    private JLabel lblSizeDefinition;
    /** The size definition combo box. */
    private SizeDefinitionComboBox cmbSizeDefinition;

    private JLabel lblFinishingMethod;
    /** The finishing method combo box. */
    private FinishingMethodComboBox cmbFinishingMethod;

    /**
     * This label and both purchase order combos are created only in initializePanel1 under
     * hasContractPo, so any code that touches them checks that flag first.
     */
    private JLabel lblPurchaseOrderNumber;
    /** The contract purchase order combo box. */
    private ContractPurchaseOrderComboBox cmbContractPurchaseOrder;
    /**
     * Filled per selected purchase order, product, size and finishing method; enabled only when a
     * purchase order is selected and the list is not empty.
     */
    private ContractPurchaseOrderLineComboBox cmbContractPurchaseOrderLine;

    private JLabel lblWearerEmployment;
    /** The wearer employment combo box. */
    private WearerEmploymentComboBox cmbWearerEmployment;
    /**
     * The customer's wearers limited to products on the customer's product list, as loaded by
     * refreshWearersForProdList; refreshCmbWearerEmployment filters it further by product, size
     * and finishing method.
     */
    private List<DTOWearerEmployment> customerDTOWearerEmployments;
    /**
     * All wearers of the customer without product filtering; EMBLEM lines show this list
     * unfiltered.
     */
    private List<DTOWearerEmployment> customerAllDTOWearerEmployments;

    /**
     * Card "1" of cardPanel, holding the product search field, product combo, size, finishing
     * method, purchase order and overuse subtype controls.
     */
    private ABSGridBagPanel panel1;
    /**
     * Option 0 means pick the product from cmbProduct (filterPLPC true); option 1 means use the
     * free product search field srfProduct.
     */
    private ABSRBBtnGroup rbBtnFilterPLPC;

    private JLabel lblWeighingCategory;
    /** The weighing category combo box. */
    private WeighingCategoryComboBox cmbWeighingCategory;

    /**
     * Card "2" of cardPanel, used by the soil and clean weight line types, with the weighing
     * category combo and its filter buttons.
     */
    private ABSGridBagPanel panel2;
    /**
     * Option 0 sets filterWCPC, which limits the weighing categories to the customer's; option 1
     * lists them all.
     */
    private ABSRBBtnGroup btnFilterWCPC;

    private JLabel lblMiscellaneousDescription;
    /** The miscellaneous description text field. */
    private JABSStringTextField txtMiscellaneousDescription;

    private JLabel lblTaxGroup;
    /** The tax group combo box. */
    private TaxGroupComboBox cmbTaxGroup;

    private JLabel lblTurnoverGroup;
    /** The turnover group combo box. */
    private TurnoverGroupComboBox cmbTurnoverGroup;

    /**
     * Card "3", holding only the miscellaneous description; the cost center combo created with it
     * is laid out in jbInitPanelDetails.
     */
    private ABSGridBagPanel panel3;
    private JLabel lblCostCenter;
    /** The cost center combo box. */
    private CostCenterComboBox cmbCostCenter;

    /**
     * Read-only line description shown on card "4" for the emblem-rent, locker, stock-charge and
     * down-payment group of line types.
     */
    private JLabel lblDescription;
    private JABSRedisplayField txtDescription;

    /**
     * Card "4" of cardPanel.
     */
    private ABSGridBagPanel panel4;
    private JLabel lblEmblemDescription;
    /** The emblem description text field. */
    private JABSStringTextField txtEmblemDescription;

    /**
     * On card "6"; its selection decides whether cmbReasonCode is usable and which description and
     * prep charge price are filled in.
     */
    private InvoiceLineSubTypeComboBox cmbInvoiceLineSubType;
    private JLabel lblInvoiceLineSubType;

    /**
     * Only meaningful for emblem sub-type 9, where it selects the customer prep charge used as the
     * default price.
     */
    private ReasonCodeComboBox cmbReasonCode;
    private JLabel lblReasonCode;

    /**
     * Card "6", used by emblem lines.
     */
    private ABSGridBagPanel panel6;

    /**
     * Holds the six cards named "1" to "6"; card "5" is the special charge panel built by
     * maintainInvSpecOrderUtils.
     */
    private JPanel cardPanel;
    private CardLayout cardLayout;

    /** The invoice line type. */
    private InvoiceLineType ilt;
    /** The invoice line product. */
    private InvoiceLineProduct invoiceLineProduct;
    /** The invoice line Various. */
    private InvoiceLineVarious invoiceLineVarious;

    // Set when a size definition or finishing method is selected
    /** The product list per customer. */
    private ProductListPerCustomer plpc = null;
    // Set when a weighing category is selected
    private WeighingCategoryPerCustomer wcatpc = null;
    // Set when a reason code is selected for an emblem preparation line
    private CustomerPrepCharge customerPrepCharge = null;
    /**
     * False when the header was converted from legacy; store and create then skip updating special
     * charge and tax lines.
     */
    private boolean updateRelatedInvLines;
    /** Whether settlement is active. */
    protected boolean isSettlementActive;
    /** Whether turnover groups are used. */
    @SystemSettingValue(settingCode="USETURNOVERGROUP")
    protected boolean isUseTurnoverGroup;
    /**
     * Set from the TAXDEFINITION setting, first in readModulesAndSystemSettings and again in
     * initializePanel3 from the injected taxDefinition field; when true, turnover groups are
     * filtered by the selected tax group.
     */
    protected boolean isTaxDefinitionEU;
    /**
     * Raw TAXDEFINITION setting; only its equality with "EU" is used.
     */
    @SystemSettingValue(settingCode="TAXDEFINITION")
    protected String taxDefinition;
    /**
     * Opens a cost report dialog for the current line; hidden and disabled for PWB client
     * invoices, settlement, lost invoices and headers with residential service flag 1.
     */
    protected JButton btnCostReport;
    /**
     * Visible when the header contains residential service; enabled only when the server reports
     * delivery history for the line and the invoice frequency is not 200.
     */
    protected JButton btnDeliveryHistory;
    /**
     * Snapshot of the tax group combo's list, put back into the combo whenever another list has
     * replaced it; refreshCmbTaxGroup takes a new snapshot after a country-based refresh.
     */
    protected transient List<TaxGroup> initialTaxGroupCollection;
    /**
     * The 29 line types allowed outside add mode, filled in initialize.
     */
    protected int[] acceptedLineTypes;
    /**
     * The 15 line types offered in add mode for an ordinary customer.
     */
    protected int[] acceptedLineTypesInAddMode;
    /**
     * The 10 line types offered in add mode when the customer is residential.
     */
    protected int[] acceptedLineTypesInAddModePWB;
    /**
     * The 5 line types offered in add mode for PWB client invoices.
     */
    protected int[] acceptedLineTypesInAddModePWBClient;
    /**
     * Only type 15; used for periodical invoices and invoice type 5 in add mode.
     */
    protected int[] acceptedLineTypesMiscellaneous;
    /**
     * Line types the billing manager forbids on manual invoices, applied only in add mode; stays
     * null if loading it fails.
     */
    protected List<Integer> blockedLineTypesForManualInvoices;
    /**
     * True for invoice types 1 and 4.
     */
    protected boolean isGenerated;
    /**
     * True when the invoice frequency number is neither 0 nor 200; periodical lines other than
     * type 15 become read-only outside add mode.
     */
    protected boolean isPeriodical;
    /**
     * Copied from the loaded line; decides whether txtAmount shows the computed amount or stays
     * blank.
     */
    protected boolean isExtend;
    /** The amount. */
    protected double amount;
    /** The filter plpc. */
    protected boolean filterPLPC;
    /**
     * Copied from btnFilterWCPC option 0 by wcpcFilterSelected and reset with filterPLPC in
     * mapObjectToScreen.
     */
    protected boolean filterWCPC;
    /**
     * The header shown last; the filters are reset to their customer lists only for the first add
     * or when the header changes.
     */
    protected InvoiceHeader previousInvoiceHeader = null;
    /** The invoice header. */
    protected InvoiceHeader invoiceHeader = null;
    /**
     * The shared MyActionListener created at the start of initialize and attached to the product,
     * size, finishing, weighing, wearer, reason, sub-type and special charge combos.
     */
    protected ActionListener actionListener;
    /** The is add mode. */
    protected boolean isAddMode;
    /**
     * True in mode 4; the line is then copied into a new unsaved line with quantity 1 and its
     * editable fields unlocked.
     */
    protected boolean isDuplicateMode;
    /**
     * Recomputes the amount, and resets the tax for quantity and price, when Enter is pressed in
     * the quantity, price, discount or frequency field.
     */
    PriceFieldsActionListener priceFieldsActionListener;
    /**
     * Recomputes the amount when the quantity, price or discount field loses focus permanently.
     */
    transient FocusAdapter focusAdapter;
    /**
     * Receives property changes from the filter buttons and from the product, size, finishing and
     * wearer combos.
     */
    MyFilterPropertyChangeListener myFilterPropertyChangeListener;

    /**
     * Hidden until setIsAdjust(true); the adjustment reason combo then becomes visible and
     * required.
     */
    private JLabel lblBillingAdjReason;
    /** The cmb billing adj reason. */
    private ReasonCodeComboBox cmbBillingAdjReason;
    /**
     * Title above the remark area on the second tab.
     */
    private JABSFaddingLabel titleInvoiceLineRemark;
    /** The txt remark. */
    private JABSTextArea txtRemark;
    /** The is adjust. */
    protected boolean isAdjust = false;
    /** The line type. */
    protected int lineType;
    /**
     * True when the database code matches the HPL customer code, ignoring case; lines of a credit
     * note are then locked once credited.
     */
    protected boolean isCustomerHPL;
    /**
     * True when the database code is exactly "AMM"; with settlement active, calculateAmount then
     * does not skip the zero-price type 5 case.
     */
    protected boolean isCustomerAMM;
    /**
     * Taken from the header's customer in showControls; a non-taxable customer gets a disabled,
     * optional tax group on miscellaneous and special lines.
     */
    private boolean isCustomerTaxable;
    /**
     * True for invoice type 5; cost center writing, special charge updates and the minimum amount
     * update are skipped for it.
     */
    protected boolean isLostInvoice;

    /**
     * At most one delivery history dialog is kept; a new one replaces the old, and load and
     * actionDestroy dispose it.
     */
    protected InquireDeliveryHistoryDialog dlg;

    /** The price factor. */
    protected int priceFactor;

    /** Whether the line belongs to a PWB client invoice. */
    protected boolean forPWBClientInvoice;

    /**
     * Visible only when the form is built for a PWB client invoice, showing the client number and
     * name of the header's client.
     */
    private JLabel lblClient;
    private JABSRedisplayField txtClient;

    /** Whether the contract PO module is licensed. */
    @LicenseModuleAvailable(module = ABSModules.CONTRACTPO)
    private boolean hasContractPo;

    @LicenseModuleAvailable(module = ABSModules.INVOICECURRENCY)
    private boolean hasInvoiceCurrency;

    @LicenseModuleAvailable(module = ABSModules.CHARGESPECIALSIZE)
    private boolean hasChargeSpecialSize;

    /**
     * Computed in readModulesAndSystemSettings; when true, a tax details tab is added and filled
     * for each line.
     */
    private boolean isTaxDetailsVisible;

    @LicenseModuleAvailable(module = ABSModules.IMAGECARE)
    private boolean hasImageCareModule;

    @LicenseModuleAvailable(module = ABSModules.UNIQUEITEMSERVICE)
    private boolean hasUniqueItemServiceModule;

    /** Whether the budget protection module is licensed. */
    @LicenseModuleAvailable(module = ABSModules.BUDGETPROTECTION)
    private boolean hasBudgetProtection;

    @LicenseModuleAvailable(module = ABSModules.UNFCUSTOM)
    private boolean hasUNFCUSTOM;
    
    /**
     * Frequency value that was last priced; the frequency is re-priced only when the field differs
     * from it, so leaving the field unchanged makes no server call.
     */
    double prevValueChangesPerWeek;
    /**
     * Exists only with the invoice currency module and shows the line's amounts per currency on
     * its own tab.
     */
    private ForeignCurrenciesInvoiceLineTable foreignCurrenciesTable;
    /**
     * Exists only when isTaxDetailsVisible is true and is placed on the last tab.
     */
    private TaxDetailsTableUS taxDetailsTable;
    private JTabbedPane mainPanel;
    /**
     * Index of the tab added after line details, remark and the optional currency tab, which is
     * where initializeUSTaxDetailsTab places the tax details tab.
     */
    private int nrOfTabs;
    /**
     * Read-only customer garment insurance text, shown for overuse lines without the image care
     * and budget protection modules.
     */
    private JLabel lblCustomerGarmentInsurance;
    private JABSRedisplayField txtCustomerGarmentInsurance;
    /** Helper for the special order related fields. */
    private MaintainInvoiceSpecialOrderUtils maintainInvSpecOrderUtils;
    /**
     * Customer whose lists are cached; starting at 0 makes the first real customer (ID above 0)
     * load them in mapObjectToScreen.
     */
    private long previousCustomerId = 0L;
    /**
     * Customer product list entries for image care, taken from the map key "custImageCare";
     * overuse lines filter products through it.
     */
    private List<ProductListPerCustomer> customerAllPlpcImageCare;
    /**
     * Customer product list entries under "custSrcMethod"; line type 8 limits cmbProduct to these
     * products.
     */
    private List<ProductListPerCustomer> customerAllPlpcSrcMethod;
    /**
     * Reason codes that the combo held when the customer was loaded, restored when an emblem
     * sub-type needs reason codes again.
     */
    private List<ReasonCode> reasonCodesForStockroomType;
    /**
     * Customer prep charges sorted newest start date first, so findFirst in the reason code
     * handler picks the most recent one that qualifies.
     */
    private List<CustomerPrepCharge> customerAllPrepCharge;
    /**
     * Processing business units from the customer's activities; the special charge, miscellaneous
     * and various paths put this list back into the business unit combo.
     */
    private List<BusinessUnit> buProcessFromCustActivities;

    @LicenseModuleAvailable(module = ABSModules.VERTEXTAX)
    private boolean hasVERTEXTAX;
    /**
     * Quantity and price at the last tax baseline; a change from either clears the Vertex tax
     * field in mode 2.
     */
    private double prevQtyValue;
    private double prevPriceValue;
    /**
     * Label for the overuse sub-type combo; both exist only with the budget protection module.
     */
    private JLabel lblOveruseInvoiceLineSubType;

    /** The overuse invoice line sub type combo box. */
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
     * Builds the form for normal invoices, with the client fields hidden.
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
        // The super constructor is given the dialog info; the controls used below must already
        // exist at this point, because putListenersOnControls registers on them.
        super(dialogInfo);
        // A blank product line is the current object until a real one is mapped, so listeners that
        // read currentObject have an object to work with.
        setCurrentObject(new InvoiceLineProduct());
        putListenersOnControls();

        // A failure to read the database code is reported in a dialog and treated as not HPL, so
        // the form still opens.
        try {
            this.isCustomerHPL = CustomerCode.HPL.getCode().equalsIgnoreCase(ProxyAppServer.getInstance().getDatabaseCode());
        } catch (Exception e) {
            this.isCustomerHPL = false;
            ExceptionHandler.handleWithDialog(e, "");
        }

        try {
            // Unlike the HPL check, this comparison is case sensitive.
            this.isCustomerAMM = "AMM".equals(ProxyAppServer.getInstance().getDatabaseCode());
        } catch (Exception e) {
            this.isCustomerAMM = false;
            ExceptionHandler.handleWithDialog(e, "");
        }

        this.forPWBClientInvoice = forPWBClientInvoice;

        // Client fields appear only for PWB client invoices; mapObjectToScreen fills them from the
        // header's client.
        lblClient.setVisible(forPWBClientInvoice);
        txtClient.setVisible(forPWBClientInvoice);
    }

    /**
     * Wires every listener onto the controls; it must run once, after the controls, actionListener
     * and maintainInvSpecOrderUtils exist, otherwise the registration dereferences null fields.
     */
    private void putListenersOnControls()
    {
        priceFieldsActionListener = new PriceFieldsActionListener();
        // The amount is recomputed whenever the quantity, price or discount field loses focus, so
        // the total stays right even without pressing Enter.
        focusAdapter = new FocusAdapter() {
            public void focusLost(FocusEvent e)
            {
                // --
                // Check if this is a temporary focus lost. If yes then don't
                // perform any of the
                // events inside this method.
                if (e.isTemporary()) return;
                // Temporary focus loss is skipped above, so switching windows or opening a popup
                // does not recalculate.
                calculateAmount();

                // Only quantity and price influence the Vertex tax baseline; discount changes only
                // recalculate the amount.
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
        // Frequency has its own focus handler because a change must re-price the line from the
        // customer's rent prices, not just recalculate the amount.
        txtFrequency.addFocusListener(new FocusListener() {

            public void focusGained(FocusEvent e)
            {

            }

            public void focusLost(FocusEvent e)
            {
                // The wait cursor is restored in finally even if the price lookup throws.
                setCursor(new Cursor(Cursor.WAIT_CURSOR));
                try {

                    // Example: leaving the field at 3 after the last lookup used 3 does nothing;
                    // typing 5 triggers actionFrequencyChanged and stores 5 as the new baseline.
                    if (prevValueChangesPerWeek != txtFrequency.getValue()) {
                        actionFrequencyChanged();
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
        // Product, purchase order and the combos below share one MyActionListener, which tells the
        // sources apart with getSource.
        cmbProduct.addActionListener(actionListener);
        // The contract purchase order combo exists only with the contract PO module, so it is
        // registered only then.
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
            // Choosing a wearer syncs the cost center; wearer employment is not used for PWB
            // client invoices or under settlement.
            cmbWearerEmployment.addActionListener(actionListener);
        }

        // REASONCODE
        cmbReasonCode.addActionListener(actionListener);

        // INVOICELINESUBTYPE
        cmbInvoiceLineSubType.addActionListener(actionListener);

        // OVERUSEINVOICELINESUBTYPE
        if (hasBudgetProtection) {
            // The overuse sub-type combo is created only with the budget protection module.
            cmbOveruseInvoiceLineSubType.addActionListener(actionListener);
        }

        // SPECIALCHARGE
        maintainInvSpecOrderUtils.getCmbSpecialCharge().addActionListener(actionListener);

        // Filters
        this.myFilterPropertyChangeListener = new MyFilterPropertyChangeListener();
        // The filter buttons and these combos report property changes; the listener reconfigures
        // product or special charge lists and refreshes wearers on each real selection change.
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

    /**
     * Releases the discount field's listeners and the delivery history dialog after the base
     * cleanup.
     */
    @Override
    public void actionDestroy()
    {
        super.actionDestroy();
        txtDiscount.removeActionListener(priceFieldsActionListener);
        txtDiscount.removeFocusListener(focusAdapter);

        // The dialog is disposed and then told to destroy itself so it does not outlive the form.
        if (dlg != null) {
            dlg.dispose();
            dlg.actionDestroy();
        }
    }

    // Get Customer's Wearer Employments that match selected Product, SizeDefinition, FinishingMethod of InvoiceLine
    private void refreshCmbWearerEmployment()
    {
        final InvoiceLineType ilp = (InvoiceLineType) this.cmbInvoiceLineType.getSelectedItem();
        // With no line type selected there is nothing to match, so the list is emptied and left
        // unchanged otherwise.
        if (ilp == null) {
            this.cmbWearerEmployment.removeAllItems();
            return;
        }
        // EMBLEM lines may use any wearer of the customer, so the unfiltered list is shown and
        // enabled.
        if (ilp.getType() == InvoiceLineType.EMBLEM) {
            ((WearerEmploymentComboModel) this.cmbWearerEmployment.getModel()).setDataArray(this.customerAllDTOWearerEmployments);
            this.enableDisableWearerEmp(true);
            return;
        } else if (this.isAddMode && rbBtnFilterPLPC.getSelectedValue() == 1) {
            this.enableDisableWearerEmp(false);
            return;
        }

        // The product comes from the same control that mapScreenToObject reads, so the wearer list
        // matches the product that will be saved.
        final Product product = this.filterPLPC ? (Product) this.cmbProduct.getSelectedItem() : this.srfProduct.getPersistentObject();
        // Wearers apply only to products whose type of merchandise is 2; any other type empties
        // and disables the combo.
        if (this.cmbProduct.getSelectedItem() != null && product != null && product.getTypeOfMerchandise() != 2) {
            this.enableDisableWearerEmp(false);
            return;
        }

        // Only these line types filter by wearer; for other types the list is left as it is.
        if (ilp.getType() == InvoiceLineType.WASH || ilp.getType() == InvoiceLineType.RENT ||
            ilp.getType() == InvoiceLineType.REPAIR || ilp.getType() == InvoiceLineType.LOSS || ilp.getType() == InvoiceLineType.REMAINING_VALUE) {
            // For invoice type 2 with split level 2 the cost center may not change, so only
            // wearers whose distribution point cost center equals the selected cost center are
            // kept.
            final boolean doNotChangeCC = this.invoiceHeader.getInvoiceType() == 2 && this.invoiceHeader.getSplitLevel() == 2;
            final List<DTOWearerEmployment> tempDTOWearerEmployments = new ArrayList<DTOWearerEmployment>();
            ((WearerEmploymentComboModel) this.cmbWearerEmployment.getModel()).setDataArray(this.customerDTOWearerEmployments);
            if (this.customerDTOWearerEmployments != null)
            {
                for (DTOWearerEmployment we : this.customerDTOWearerEmployments)
                {
                    // A wearer qualifies only when product, size and finishing method all match by
                    // ID, and all three must be selected; until then the list stays empty.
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
            if (!tempDTOWearerEmployments.isEmpty())
            { // select the first of the collection
                // Listeners are switched off while the first match is selected, so the action
                // listener does not run for this programmatic choice; the cost center sync is done
                // here directly instead.
                this.cmbWearerEmployment.setAutoFireListeners(false);
                this.cmbWearerEmployment.setSelectedItem(tempDTOWearerEmployments.get(0));
                if (!forPWBClientInvoice && !isSettlementActive) {
                    if (this.cmbWearerEmployment != null && this.cmbWearerEmployment.getSelectedItem() != null && this.cmbWearerEmployment.isVisible()) {
                        this.maintainInvSpecOrderUtils.setCostCenterComboFromWearerEmp(cmbCostCenter, cmbWearerEmployment);
                    } else
                        cmbCostCenter.setEnabled(true);
                }

                // Listener firing is switched back on even when no cost center change was made.
                this.cmbWearerEmployment.setAutoFireListeners(true);
            }
            this.enableDisableWearerEmp(true);
        }
    }

    /**
     * Only true has an effect: it shows and requires the adjustment reason combo; passing false
     * stores the flag but leaves the controls as they are.
     */
    protected void setIsAdjust(boolean isAdjust)
    {
        this.isAdjust = isAdjust;
        if (isAdjust) {
            lblBillingAdjReason.setVisible(true);
            cmbBillingAdjReason.setVisible(true);
            cmbBillingAdjReason.setNotNull(true);
            // Loads reason codes with the base criteria only; later product choices narrow them by
            // type of merchandise.
            refreshReasonCodeCombo(null);
            // Validate and repaint are needed because hidden controls became visible and the
            // layout must be recomputed.
            validate();
            repaint();
        }
    }


    /**
     * Copies the line and its header into the controls: sets mode flags, chooses offered line
     * types, locks fields by mode and invoice kind, loads per-customer caches once per customer,
     * then hands the type-specific controls to the product or various helper.
     */
    @Override
    protected void mapObjectToScreen(PersistentObject po) {
        // The header comes from the parent object, not from the line, and is kept in the
        // invoiceHeader field for every later listener.
        InvoiceLine invoiceLine = (InvoiceLine) po;
		
        invoiceHeader = (InvoiceHeader) getParentObject();
		
        // Nothing is mapped without a line, a header or a line type; the controls keep their
        // previous contents.
        if (po == null || invoiceHeader == null || ((InvoiceLine)po).getInvoiceLineType() == null) {
            return;
        }
		
        // Mode 1 is treated as add and mode 4 as duplicate throughout the form.
        isAddMode = this.getMode() == 1;
        isDuplicateMode = this.getMode() == 4;

        // A new line starts with priceFactor 1, and the price label is redrawn to match.
        if (isAddMode) {
            priceFactor = 1;
            maintainInvSpecOrderUtils.displayPriceLbl(res, res, lblPrice, priceFactor);
        }
		
        // Purchase order lists are cleared here because they depend on the product and are
        // reloaded further down.
        if (hasContractPo) {
            cmbContractPurchaseOrder.removeAllItems();
            cmbContractPurchaseOrderLine.removeAllItems();
        }

        // The country, and the invoice currency when that module is on, are reloaded by ID and put
        // back on the header's customer; a failure is reported and the previous objects stay.
        if (invoiceHeader.getCustomer() != null){
            Country country = invoiceHeader.getCustomer().getCountry();
            try {
                country = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericLoad(invoiceHeader.getCustomer().getCountry().getID(), Country.class);
                invoiceHeader.getCustomer().setCountry(country);
                if (hasInvoiceCurrency && invoiceHeader.getCustomer().getInvoiceCurrency() != null) {
                    invoiceHeader.getCustomer().setInvoiceCurrency(ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericLoad(invoiceHeader.getCustomer().getInvoiceCurrency().getID(), Currency.class));
                }
            } catch (Exception ex) {
                ExceptionHandler.handle(ex);
            }
        }

        // Duplicate mode turns the loaded line into a new unsaved one: ID -1 with flag 'I',
        // quantity 1 and all amounts, adjustments, credit state and child collections cleared.
        if (isDuplicateMode) { // reset field-a u non-editable controlsa
            invoiceLine.setID(-1);
            invoiceLine.setDbFlag('I');
			
            invoiceLine.setAmount(0.0);
            invoiceLine.setBilledQty(1.0); // by default je 1
			
            invoiceLine.setAdjustmentAmount(0.0);
            invoiceLine.setAdjustmentPrice(0.0);
            invoiceLine.setAdjustmentBilledQty(0.0);
            invoiceLine.setAdjustmentReason(null);
            invoiceLine.setCredit(false);
            invoiceLine.setLossWeeksToGo(0);

            // Child collections are cleared so the copy does not carry cost center, report,
            // addition or client rows of the original.
            invoiceLine.setAllCostCenterInvoiceLines(null);
            invoiceLine.setAllCostCenterReportLines(null);
            invoiceLine.setAllInvoiceLineAdditions(null);
            invoiceLine.setAllInvoiceLineClientRents(null);
            invoiceLine.setAllInvoiceLineClients(null);

            if (invoiceLine instanceof InvoiceLineProduct) {
                ((InvoiceLineProduct)invoiceLine).setDeliveredQty(0.0);
            }
            // Focus goes to the quantity, the first value usually changed on a copy.
            txtQtyWght.requestFocus(); // postavljen request na quantity
        }
		
        // Editing or duplicating starts in "all products" and "all weighing categories" mode so
        // the stored product is shown even if it is not on the customer's list.
        if (!isAddMode || isDuplicateMode) { // postaviti default filter stikle od listi, ukoliko smo u edit modu

            filterPLPC = filterWCPC = false;
			
        } else { // ADD mode
			
            // In add mode the filters go back to the customer lists only on the first add or when
            // the header changes, so a user's choice persists across adds on the same header.
            if (previousInvoiceHeader == null || !previousInvoiceHeader.equals(invoiceHeader)) { // kada se prvi put dodaje InvoiceLine ili kod promjene InvoiceHeader-a	
                filterPLPC = filterWCPC = true;
            }
        }
		
        // Frequency number 200 is handled as non-periodical and also disables delivery history.
        int invFreq = invoiceHeader.getInvoiceFrequency().getInvoiceFrequencyNumber();
		
        isGenerated = invoiceHeader.getInvoiceType() == 1 || invoiceHeader.getInvoiceType() == 4;
        isPeriodical = invFreq != 0 && invFreq != 200;
        isExtend = invoiceLine.isExtend();
        ilt = invoiceLine.getInvoiceLineType();
        lineType = ilt.getType();
        // Converted legacy headers skip updating related lines on save.
        updateRelatedInvLines= !invoiceHeader.isConvertedFromLegacy();
        isLostInvoice = invoiceHeader.getInvoiceType() == 5;
		
        // Cost report and cost center row are hidden for PWB client invoices, settlement, lost
        // invoices and headers whose residential service flag is 1.
        boolean showCostReport = !forPWBClientInvoice && !isSettlementActive 
                && !isLostInvoice && invoiceHeader.getContainResidentialService() != 1;
		
        btnCostReport.setEnabled(showCostReport);
        btnCostReport.setVisible(showCostReport);
        lblCostCenter.setVisible(showCostReport);
        // The cost center combo stays visible on invoice type 5 even though the cost report is
        // hidden there.
        cmbCostCenter.setVisible(invoiceHeader.getInvoiceType() == 5 || showCostReport);
		
        boolean showDeliveryHistory = invoiceHeader.getContainResidentialService() != 0;
        btnDeliveryHistory.setVisible(showDeliveryHistory); 
        // Delivery history is enabled only when the server confirms history exists for this line
        // and the frequency is not 200; any error disables it.
        boolean exDelHistory = invFreq != 200;
        try {
            exDelHistory = exDelHistory && ProxyAppServer.getInstance().getPWBMgr(getDialogInfo())
                    .existsDeliveryHistory(invoiceLine.getID()); 
							
        } catch (Exception e) {
            exDelHistory = false;
            ExceptionHandler.handle(e);
        }
        btnDeliveryHistory.setEnabled(exDelHistory);

        // With net prices stored on the invoice, discount can only be entered when adding, because
        // mapScreenToObject folds it into the price and stores a zero discount.
        if (isNETPRICEONINVOICE && !isSettlementActive) {
            txtDiscount.setVisible(isAddMode);
            lblDiscount.setVisible(isAddMode);
            lblPercentage.setVisible(isAddMode);
        }

        boolean isCustomerResidential = false;
        if (isAddMode) {
            // The selection is cleared first so that setting the type again later fires a SELECTED
            // item event, even for the same type.
            cmbInvoiceLineType.setSelectedItem(null);
			
            // A new line starts on the product card, with the preferred size reset so the panel
            // sizes to that card.
            cardLayout.show(cardPanel, "1"); //#1Product
            cardPanel.setPreferredSize(null);
			
            // Periodical invoices (except HPL credit notes) and invoice type 5 accept only type 15
            // in add mode, and lineType is forced to 15 to match.
            if ((isPeriodical &&  (!isCustomerHPL || invoiceHeader.getCreditedInvoiceHeader() == null)) 
                                || invoiceHeader.getInvoiceType() == 5) {
                cmbInvoiceLineType.setAcceptedLineTypes(acceptedLineTypesMiscellaneous);
                lineType= 15;
            } else {
                // Otherwise the accepted list depends on the invoice: PWB client, residential
                // customer, or ordinary.
                isCustomerResidential = isResidentialCustomer(invoiceHeader.getCustomer());
                if (forPWBClientInvoice)
                    cmbInvoiceLineType.setAcceptedLineTypes(acceptedLineTypesInAddModePWBClient);
                else if (isCustomerResidential)
                    cmbInvoiceLineType.setAcceptedLineTypes(acceptedLineTypesInAddModePWB);
                else 
                    cmbInvoiceLineType.setAcceptedLineTypes(acceptedLineTypesInAddMode);
            }
            cmbInvoiceLineType.setBlockedLineTypes(blockedLineTypesForManualInvoices);			
        } else {
            // Outside add mode all 29 types are accepted and nothing is blocked, so any stored
            // type can be displayed.
            cmbInvoiceLineType.setAcceptedLineTypes(acceptedLineTypes);
            cmbInvoiceLineType.setBlockedLineTypes(null);
        }
		
        cmbInvoiceLineType.refreshForAcceptedTypes();

        if (ilt == null) {
            ilt = invoiceLine.getInvoiceLineType();	
        }
        // For non-periodical residential or PWB client invoices, CLIENT_RENT is removed from the
        // type combo when the customer's residential settings have rentForClients 0.
        if (!isPeriodical && invoiceHeader.getCustomer() != null && 
                (forPWBClientInvoice || isCustomerResidential)) {
            CustomerResidentialSettings crs = 
                    getResidentialSettingsForCustomer(invoiceHeader.getCustomer());
		
            if (crs != null && crs.getRentForClients() == 0) {
                // izbaciti Rent za Klijenta iz ILT combo-a
                for (int i = 0; i < cmbInvoiceLineType.getModel().getSize(); i++) {
                    InvoiceLineType inv = (InvoiceLineType)cmbInvoiceLineType.getModel().getElementAt(i);
                    if (inv != null && inv.getType() == InvoiceLineType.CLIENT_RENT) {
                        ((InvoiceLineTypeComboModel)cmbInvoiceLineType.getModel()).removeRow(i);
                    }
                }
            }
        }
        // Changes are allowed only at access level 0 and outside mode 3.
        boolean canChange =  getAccessLevel() == 0 && this.getMode() != 3;
        // On an HPL credit note, a line already marked as credit becomes read-only.
        if (isCustomerHPL && invoiceHeader.getCreditedInvoiceHeader() != null) {
            canChange = canChange && !invoiceLine.isCredit();
        } else
        if (isPeriodical && !isAddMode && lineType != 15) {
            canChange = false;
        }

        // On a lost invoice, quantity and price are editable only while adding, whatever canChange
        // says.
        txtQtyWght.setEnabled(isLostInvoice ? isAddMode : canChange);
        txtPrice.setEnabled(isLostInvoice ? isAddMode : canChange );
		
        // Line type 16 works with special charges instead of products, so product controls are
        // disabled and the special charge type buttons enabled.
        rbBtnFilterPLPC.setEnabled(lineType != 16);
        cmbProduct.setEnabled(lineType != 16);
        cmbSizeDefinition.setEnabled(lineType != 16);
        cmbFinishingMethod.setEnabled(lineType != 16);
        maintainInvSpecOrderUtils.getRbSpecialChargeType().setEnabled(lineType == 16);

        // The purchase order list is rebuilt for the current product, then the line's stored order
        // and order line are added if needed and selected.
        if (hasContractPo) {
            refreshPurchaseOrderCombo();
            cmbContractPurchaseOrder.refreshExtraObjectAndSelect(invoiceLine.getContractPO());
            cmbContractPurchaseOrderLine.refreshExtraObjectAndSelect(invoiceLine.getContractPOLine());
            // Customers with contract usage 0 take the purchase order number from the header when
            // the line has none.
            if (invoiceHeader.getCustomer() != null && invoiceHeader.getCustomer().getContractUsage() == 0) {
                setPurchaseOrderFromInvoiceHeader();
            }
        }
		
        // In mode 2 on a header with a negative payThisAmount, a line whose type ID is 16 gets an
        // editable quantity if it has already been credited or changes are allowed.
        if (this.getMode() == 2 && invoiceHeader.getPayThisAmount() < 0 
                && invoiceLine.getInvoiceLineType().getID() == 16L) { 		  	
            // da li je invoiceLine vec izkreditiran
            boolean isLineCredited = false;
            try {
                isLineCredited = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).isInvoiceLineCredited(po.getID());
            } catch (Exception ex) {
                ExceptionHandler.handle(ex);
            }
            txtQtyWght.setEnabled(isLineCredited || canChange);
        }
		
        txtDiscount.setEnabled(canChange);
        txtAmount.setEnabled(canChange);
        // Header fields are display-only; the customer field is emptied when there is no customer.
        txtInvoice.setText(String.valueOf(invoiceHeader.getInvoiceNumber()));
        txtDate.setDate(invoiceHeader.getInvoiceDate());
        if (invoiceHeader.getCustomer() != null) {
            txtCustomer.setText(String.valueOf(invoiceHeader.getCustomer().getNumber()), 
                        invoiceHeader.getCustomer().getName());
        } else {
            txtCustomer.setText("");
        }
        if (forPWBClientInvoice) {
            if (invoiceHeader.getInvoiceHeaderClient() != null && invoiceHeader.getInvoiceHeaderClient().getClient() != null) {
                txtClient.setText(String.valueOf(invoiceHeader.getInvoiceHeaderClient().getClient().getClientNumber()), 
                        invoiceHeader.getInvoiceHeaderClient().getClient().getName());
            } else {
                txtClient.setText("");
            }
        }
		
        // config the controls
         showControls(true, po);
 		
        // set the focus
         if (srfProduct.isVisible()) {
            srfProduct.requestFocus();
        } else {
            cmbProduct.requestFocus();
        }
        // Re-selecting the saved type fires the line type item listener, which reconfigures
        // controls only in add and duplicate modes.
        cmbInvoiceLineType.setSelectedItem(ilt);

        // Price decimals follow the currency's price decimals and amount and tax decimals its
        // invoice amount decimals.
        if (invoiceHeader.getCurrency() != null) {
            txtPrice.setFractionDigits(invoiceHeader.getCurrency().getDecimals());
            txtAmount.setFractionDigits(invoiceHeader.getCurrency().getInvoiceAmountDecimals());
            if (hasVERTEXTAX) {
                txtTax.setFractionDigits(invoiceHeader.getCurrency().getInvoiceAmountDecimals());
            }
        }

        // Adjustment lines show the adjustment quantity and amount instead of the billed ones, and
        // mapScreenToObject writes them back to the same fields.
        if (isAdjust) {
            cmbBillingAdjReason.setSelectedItem(invoiceLine.getAdjustmentReason()); // samo za Adjusting Invoice Line
            txtQtyWght.setValue(invoiceLine.getAdjustmentBilledQty());
            amount = invoiceLine.getAdjustmentAmount();
        } else {
            txtQtyWght.setValue(invoiceLine.getBilledQty());
            amount = invoiceLine.getAmount();
        }
        // The amount is rounded to the currency's invoice decimals, e.g. 12.3456 with 2 decimals
        // shows as 12.35 under ABSNumberUtils.round.
        if (invoiceHeader.getCurrency() != null) {
            amount = ABSNumberUtils.round(amount, invoiceHeader.getCurrency().getInvoiceAmountDecimals());
        }
		
        txtDiscount.setValue(invoiceLine.getDiscountPercentage());
        txtCoefficient.setValue(invoiceLine.getContractCoefficient());

        // A stored price of -999.00 means no price was set, so the field is left blank rather than
        // showing -999.
        if (invoiceLine.getPrice() == -999.00) // -999 znaci da cijena nije postavljena
            txtPrice.setText("");
        else
            txtPrice.setValue(invoiceLine.getPrice());
			
        if (isExtend) {
            txtAmount.setValue(amount); 
        } else {
            txtAmount.setText("");
        }

        // The current quantity and price become the Vertex tax baseline; in mode 1 the tax field
        // gets the NEW_RED_COLOR background, otherwise it matches the amount field.
        if (hasVERTEXTAX) {
            initPrevQtyPriceValue();
            txtTax.setValue(invoiceLine.getTotalTaxInvoiceLineExtraInfo());
            if (this.getMode() == 1) {
                txtTax.setBackground(ABSStyleProperties.NEW_RED_COLOR);
            } else {
                txtTax.setBackground(txtAmount.getBackground());
            }
        }

        // Frequency always starts blank; it is filled only by showFrequencyControl for rent lines.
        txtFrequency.setText("");
		
        // The line type can be chosen only when adding; duplicate mode keeps the copied type.
        cmbInvoiceLineType.setEnabled(isAddMode);
		
        txtDescription.setText(invoiceLine.getDescription());
        txtRemark.setText(invoiceLine.getRemark());
        this.setFocusOnFirstField();
		
        // osvjezi liste samo kod promjene customera
        if(invoiceHeader.getCustomer() != null && invoiceHeader.getCustomer().getID()>0 && previousCustomerId != invoiceHeader.getCustomer().getID()) {
            maintainInvSpecOrderUtils.cleanSpecialChargesLists();
            maintainInvSpecOrderUtils.refreshSpecialChargeLists(invoiceHeader.getCustomer().getID());

            Map<String,ArrayList<ProductListPerCustomer>> mapPlpcFitered = maintainInvSpecOrderUtils.getPlpcFilteredForCustomer(invoiceHeader.getCustomer().getID());
            customerAllPlpcImageCare = mapPlpcFitered.get("custImageCare");
            customerAllPlpcSrcMethod = mapPlpcFitered.get("custSrcMethod");

            // The reason code list held by the combo now is kept so the emblem sub-type handler
            // can put it back after emptying the combo.
            reasonCodesForStockroomType = ((ReasonCodeComboModel)cmbReasonCode.getModel()).getDataArray(); 
            try {
                customerAllPrepCharge = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).genericLoadAll(invoiceHeader.getCustomer().getID(),CustomerPrepCharge.class);
            } catch (ServerArchipelException e) {
                ExceptionHandler.handle(e);
            }
			
            // Sorting ascending by start date and then reversing leaves the newest prep charge
            // first; the reason code handler relies on this order.
            customerAllPrepCharge.sort((a,b)->a.getStartDate().compareTo(b.getStartDate()));
            Collections.reverse(customerAllPrepCharge);
            maintainInvSpecOrderUtils.getCmbBusinessUnit().refreshForRentBU(invoiceHeader.getCustomer().getID());
            buProcessFromCustActivities = ((BusinessUnitComboModel)maintainInvSpecOrderUtils.getCmbBusinessUnit().getModel()).getDataArray();
			
            // Remembering the customer ID prevents the reload on the next line of the same
            // customer.
            previousCustomerId = invoiceHeader.getCustomer().getID();
        }
		
        // Various lines and product lines use different controls, so each subclass has its own
        // mapping helper.
        if (po instanceof InvoiceLineVarious) {
            mapObjectToScreenInvoiceLineVarious(po, invoiceLine);	
        } else {
            mapObjectToScreenInvoiceLineProduct(po, invoiceLine);
        }

        // Except on invoice type 2, a duplicated line gets the only cost center when there is
        // exactly one, and none otherwise, unless it is a PWB client or lost invoice.
        if (invoiceHeader.getInvoiceType() != 2) {
            if (!forPWBClientInvoice && isDuplicateMode && !isLostInvoice) {
                if (cmbCostCenter.getModel().getSize() == 1) {
                    cmbCostCenter.setSelectedItem(cmbCostCenter.getModel().getElementAt(0));	
                } else {
                    cmbCostCenter.setSelectedItem(null);
                }
            }
            // A duplicated line whose cost center has system user ID -999 restricts the visible
            // combo to that single cost center.
            if (isDuplicateMode && invoiceLine.getCostCenter() != null && cmbCostCenter.isVisible() 
                    && invoiceLine.getCostCenter().getSystemUserID() == -999L) {
                cmbCostCenter.removeAllExceptOne(invoiceLine.getCostCenter());
            }
        }

        // The currency tab shows the line's per-currency amounts and keeps a reference to the
        // line.
        if (hasInvoiceCurrency) {
            foreignCurrenciesTable.setInvoiceLine(invoiceLine);
            foreignCurrenciesTable.populate(invoiceLine.getAllInvoiceLineCurrency());
        }
		
        // Garment insurance text and price apply only without the budget protection module.
        if (!ProxyAppServer.getInstance().hasModule(ABSModules.BUDGETPROTECTION)) {
            this.setCustomerGarmentInsuranceType();
        }
		
        // Tab availability is decided before the tax table is filled for this line ID.
        if (isTaxDetailsVisible) {
            enableDetailTabsByIL(invoiceLine);
            taxDetailsTable.populate(invoiceLine.getID());
        }
		
        // Stored last, so the add-mode filter reset above compares against the header shown before
        // this one.
        previousInvoiceHeader = invoiceHeader;
		
        // srfProduct i cmbProduct ne smiju biti vidljivi u isto vrijeme
        if (cmbProduct.isVisible() && srfProduct.isVisible()) {
            srfProduct.setVisible(false);
        }
		
        if(this.hasBudgetProtection) {
            // The overuse sub-type can only be changed when adding or duplicating.
            cmbOveruseInvoiceLineSubType.setEnabled(this.isAddMode || this.isDuplicateMode);
        }
    }

    /**
     * When the line has no contract purchase order, puts the header's purchase order number into
     * the combo as an unsaved ContractPurchaseOrder; a null or empty header number changes
     * nothing.
     */
    private void setPurchaseOrderFromInvoiceHeader() {
        InvoiceLine invoiceLine = (InvoiceLine) this.getObject();
		
        if (invoiceLine.getContractPO() == null && 
                invoiceHeader != null && 
                invoiceHeader.getPurchaseOrder() != null && 
                !invoiceHeader.getPurchaseOrder().isEmpty()) {
            ContractPurchaseOrder cpo = new ContractPurchaseOrder();
            cpo.setPurchaseOrderNumber(invoiceHeader.getPurchaseOrder());
            cmbContractPurchaseOrder.refresh(cpo); 
        }
		
    }

    /**
     * Maps a product line: sets priceFactor, then either product, size, finishing and wearer
     * controls or, for soil and clean weight, the weighing category; edit mode loads only the
     * stored values into the combos.
     */
    private void mapObjectToScreenInvoiceLineProduct(PersistentObject po, InvoiceLine invoiceLine) {
        // In add mode a blank product line is used, so the product controls are cleared rather
        // than filled from the placeholder object.
        InvoiceLineProduct ilProduct = isAddMode ? new InvoiceLineProduct() : (InvoiceLineProduct) po; 
        // A stored factor of 0 or below becomes 1, e.g. 0 gives 1 and 3 gives 3, so
        // calculateAmount never divides by zero.
        this.priceFactor = Math.max(1, ilProduct.getPriceFactor());
        if (ilProduct.getFinishingMethod() != null) {
            // The stored factor is pushed onto the finishing method so its displayed data matches
            // the line.
            ilProduct.getFinishingMethod().setPriceFactor(priceFactor);
        }
        maintainInvSpecOrderUtils.displayPriceLbl(this.res, this.res, lblPrice, priceFactor);
        if (ilt.getType() != InvoiceLineType.SOIL_WEIGHT && ilt.getType() != InvoiceLineType.CLEAN_WEIGHT) {
            
            if (ilProduct.getProduct() != null) {
                // A description of kind 'X' in the current language carrying the line's own
                // description is added to the product.
                ilProduct.getProduct().addDescription(new DescriptionObject('X', ABSSettings.getCurrentLanguage(),
                        ilProduct.getDescription()));
            }
            this.txtEmblemDescription.setText(invoiceLine.getDescription());

            lblFrequency.setVisible(false);
            txtFrequency.setVisible(false);

            //show also price (PLPC) and new frequency field
            if (getMode() == 2 && invoiceHeader.getInvoiceType() == 2
                    && invoiceHeader.getDocumentType() == 1
                    && ilProduct.getProduct() != null) {
                
                if (ilt.getType() == InvoiceLineType.RENT) {
                    lblFrequency.setVisible(true);
                    txtFrequency.setVisible(true);
                }
                
                if (ilt.getType() == InvoiceLineType.RENT
                ||  ilt.getType() == InvoiceLineType.WASH
                ||  ilt.getType() == InvoiceLineType.SERVICE
                ) {
                    try {
                        //get normal Price
                        plpc = ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).getProductListPerCustomerAndActivePrices(
                                invoiceHeader.getCustomer().getID(), ilProduct.getProduct().getID(), ilProduct.getSizeDefinition().getID()
                                , ilProduct.getFinishingMethod().getID(), ABSDateUtils.fromDateToLong(invoiceHeader.getInvoiceDate()), true);

                    } catch (Exception ex) {
                        ExceptionHandler.handle(ex);
                    }

                    //select the option based on available Price
                    rbBtnFilterPLPC.setSelectedValue(plpc != null && plpc.getID() > 0 ? 0 : 1);

                    
                    //see if need to show the new start approve frequency date for this customer
                    if (plpc != null && ilt.getType() == InvoiceLineType.RENT)
                        showFrequencyControl(plpc);
                }
            }


            //prepare Product and Wearer Employment lists
            if (invoiceHeader.getCustomer().getID() > 0)
            {
                // The combo's current list is saved because the refresh below is used only to
                // compute prodList; it is put back afterwards when it was not empty.
                List<Long> originalProducts = ((POCodeMLDescriptionTableModel)cmbProduct.getModel()).getDataArray();
                cmbProduct.buildMapProductsPerTypeOfMerchandise(invoiceHeader.getCustomer().getID());

                // Merchandise types 1 to 4 are allowed for this wearer-related product list.
                ArrayList<Integer> allowedMerchandizeTypes = new ArrayList<Integer>();
                allowedMerchandizeTypes.add(Integer.valueOf(1));
                allowedMerchandizeTypes.add(Integer.valueOf(2));
                allowedMerchandizeTypes.add(Integer.valueOf(3));
                allowedMerchandizeTypes.add(Integer.valueOf(4));

                cmbProduct.refreshFastForProducts(invoiceHeader.getCustomer().getID(),allowedMerchandizeTypes);

                List<Long> prodList = ((ArrayList<PersistentObject>)((POCodeMLDescriptionTableModel)cmbProduct.getModel()).getDataArray())
                        .stream().map(PersistentObject::getID).collect(Collectors.toList());

                if(!originalProducts.isEmpty())
                    ((POCodeMLDescriptionTableModel)cmbProduct.getModel()).setDataArray(originalProducts);

                // For invoice type 2 with split level 2 the wearer list is not reloaded for the
                // customer.
                boolean doNotChangeCC = invoiceHeader.getInvoiceType() == 2 && invoiceHeader.getSplitLevel() == 2;

                // Mode 2 reuses whatever wearer list the combo already holds.
                if (getMode() != 2 && !doNotChangeCC) {
                    cmbWearerEmployment.refreshWearersForSelectedCustomer(invoiceHeader.getCustomer().getID());
                }
                // All wearers are captured before the product-restricted refresh below replaces
                // the combo's list.
                customerAllDTOWearerEmployments = ((WearerEmploymentComboModel)cmbWearerEmployment.getModel()).getDataArray();

                cmbWearerEmployment.refreshWearersForProdList(invoiceHeader.getCustomer().getID(),prodList);
                customerDTOWearerEmployments = ((WearerEmploymentComboModel)cmbWearerEmployment.getModel()).getDataArray();

            }

            //set the controls
            this.srfProduct.setPersistentObject(ilProduct.getProduct());
            cmbProduct.setSelectedItem(ilProduct.getProduct());

            if (!isAddMode) {

                // In duplicate mode the action listener would react to these selections and look
                // up prices again, so firing is switched off while size and finishing are set and
                // back on right after.
                if (isDuplicateMode) {
                    cmbSizeDefinition.setAutoFireListeners(false);
                }
                if (ilProduct.getSizeDefinition() != null) {
                    cmbSizeDefinition.refresh(ilProduct.getSizeDefinition());
                } else {
                    cmbSizeDefinition.removeAllItems();
                }
                if (isDuplicateMode) {
                    cmbSizeDefinition.setAutoFireListeners(true);
                }

                if (isDuplicateMode) {
                    cmbFinishingMethod.setAutoFireListeners(false);
                }
                if (ilProduct.getFinishingMethod() != null) {
                    cmbFinishingMethod.refresh(ilProduct.getFinishingMethod());
                } else {
                    cmbFinishingMethod.removeAllItems();
                }
                if (isDuplicateMode) {
                    cmbFinishingMethod.setAutoFireListeners(true);
                }

                // Without a stored wearer the combo is emptied; otherwise its list is reloaded for
                // the customer (EMBLEM) or for the customer and product, with listeners off.
                if (ilProduct.getWearerEmployment() == null) {
                    cmbWearerEmployment.removeAllItems();
                } else {

                    cmbWearerEmployment.setAutoFireListeners(false);
                    if (ilt.getType() == InvoiceLineType.EMBLEM) {
                        cmbWearerEmployment.refreshWearersForSelectedCustomer(invoiceHeader.getCustomer().getID());
                    } else if (invoiceHeader.getCustomer() != null && ilProduct.getProduct() != null) {
                        cmbWearerEmployment.refreshWearersForSelectedProd(
                                invoiceHeader.getCustomer().getID(),
                                ilProduct.getProduct().getID()
                        );
                    }

                    cmbWearerEmployment.setAutoFireListeners(true);
                }

                // For stored EMBLEM lines, the stockroom emblem sub-types are loaded and the one
                // whose subtype number equals the line's is selected, or none.
                if (ilt.getType() == InvoiceLineType.EMBLEM) {
                    cmbInvoiceLineSubType.refreshForStockroomHandlingEmblem(ABSSettings.getCurrentLanguage().getID());
                    List<InvoiceLineSubType> currentSubTypes = ((InvoiceLineSubTypeComboModel) cmbInvoiceLineSubType.getModel()).getDataArray();
                    InvoiceLineSubType subType = currentSubTypes.stream()
                            .filter(elem -> elem.getSubtype() == ilProduct.getInvoiceLineSubType())
                            .findFirst().orElse(null);
                    cmbInvoiceLineSubType.setSelectedItem(subType);
                }
            } else {
                // In add mode size, finishing, wearer and, for overuse with budget protection, the
                // overuse sub-type are emptied.
                cmbSizeDefinition.removeAllItems();
                cmbFinishingMethod.removeAllItems();
                cmbWearerEmployment.removeAllItems();
                if (hasBudgetProtection && ilt.getType() == InvoiceLineType.OVERUSE) {
                    cmbOveruseInvoiceLineSubType.removeAllItems();
                }
            }

            // Re-selecting after the refresh above; in add mode these are null and clear the
            // selection.
            this.cmbSizeDefinition.setSelectedItem(ilProduct.getSizeDefinition());
            this.cmbFinishingMethod.setSelectedItem(ilProduct.getFinishingMethod());

            // The combo holds DTOs, so the stored wearer is matched by ID rather than by object
            // equality.
            if (ilProduct != null && ilProduct.getWearerEmployment() != null) {
                List<DTOWearerEmployment> currentListWearerEmp = ((WearerEmploymentComboModel) cmbWearerEmployment.getModel()).getDataArray();

                for (DTOWearerEmployment wearerEmp : currentListWearerEmp) {
                    if (ilProduct.getWearerEmployment().getID() == wearerEmp.getID()) {
                        cmbWearerEmployment.setSelectedItem(wearerEmp);
                        break;
                    }
                }
            }

            //allow editing for Add and Duplicate
            srfProduct.setEnabled(isAddMode || isDuplicateMode);
            cmbProduct.setEnabled(isAddMode || isDuplicateMode);
            cmbSizeDefinition.setEnabled(isAddMode || isDuplicateMode);
            cmbFinishingMethod.setEnabled(isAddMode || isDuplicateMode);
            cmbReasonCode.setEnabled(isAddMode || isDuplicateMode);
            cmbInvoiceLineSubType.setEnabled(isAddMode || isDuplicateMode);

            enableDisableWearerEmp(true);

            rbBtnFilterPLPC.getRBButton(0).setEnabled(isAddMode || isDuplicateMode);
            rbBtnFilterPLPC.getRBButton(1).setEnabled(isAddMode || isDuplicateMode);
            
            // Overuse lines hide the filter buttons; product controls appear only with image care
            // or budget protection, insurance text only without both.
            if (ilt.getType() == InvoiceLineType.OVERUSE) {
                rbBtnFilterPLPC.setVisible(false);
                lblCustomerGarmentInsurance.setVisible(!hasImageCareModule && !hasBudgetProtection);
                txtCustomerGarmentInsurance.setVisible(!hasImageCareModule && !hasBudgetProtection);
                showHideProductControls(hasImageCareModule || hasBudgetProtection);
                // With budget protection in mode 2, the combo holds a single sub-type built from
                // the stored number and description, so the saved value shows without a reload.
                if (hasBudgetProtection && getMode() == 2) {
                    InvoiceLineSubType invoiceLineSubType = new InvoiceLineSubType(invoiceLine.getInvoiceLineSubType());
                    invoiceLineSubType.setDescription(invoiceLine.getInvoicelineSubTypeDescription());
                    ((InvoiceLineSubTypeComboModel) cmbOveruseInvoiceLineSubType.getModel()).setDataArray(List.of(invoiceLineSubType));
                }
            }
        } else {
            
            // Soil and clean weight lines use only the weighing category, editable only when
            // adding or duplicating.
            this.cmbWeighingCategory.setSelectedItem(ilProduct.getWeighingCategory());
            
            btnFilterWCPC.getRBButton(0).setEnabled(isAddMode || isDuplicateMode);
            btnFilterWCPC.getRBButton(1).setEnabled(isAddMode || isDuplicateMode);
            
            cmbWeighingCategory.setEnabled(isAddMode || isDuplicateMode);
        }
        
        // The header's cost center is selected except on invoice type 2, PWB client invoices,
        // settlement and lost invoices.
        if ((invoiceHeader.getInvoiceType() != 2
            && !forPWBClientInvoice && !isSettlementActive) && !isLostInvoice) {
            cmbCostCenter.setSelectedItem(invoiceHeader.getCostCenter());
        }
    }

    /**
     * Maps a various line: description, tax group, turnover group, cost center, processing
     * business unit and, for SPECIAL, the special charge.
     */
    private void mapObjectToScreenInvoiceLineVarious(PersistentObject po, InvoiceLine invoiceLine) {
        // A new miscellaneous or special line starts from a blank object so no values leak in from
        // the placeholder.
        if ((ilt.getType() == InvoiceLineType.MISCELLANEOUS || ilt.getType() == InvoiceLineType.SPECIAL) && isAddMode) {
            po = new InvoiceLineVarious();
        }
        InvoiceLineVarious iLVarious = ((InvoiceLineVarious) po);
        txtMiscellaneousDescription.setText(iLVarious.getDescription());
        // When adding or duplicating, the full tax group list is restored and the line's tax group
        // is matched by code, ignoring case, since the objects come from different loads.
        if (isAddMode || isDuplicateMode) {
            if (initialTaxGroupCollection != null) {
                ((IABSTableModel) cmbTaxGroup.getModel()).setDataArray(initialTaxGroupCollection);
                TaxGroup taxGrp
                        = initialTaxGroupCollection
                                .stream()
                                .filter(e -> iLVarious.getTaxGroup() != null && e.getCode().equalsIgnoreCase(iLVarious.getTaxGroup().getCode()))
                                .findFirst()
                                .orElse(null);
                cmbTaxGroup.setSelectedItem(taxGrp);
            } else {
                cmbTaxGroup.removeAllItems();
            }
        } else {
            // A stored line shows only its own tax group in the combo.
            if (iLVarious.getTaxGroup() != null) {
                cmbTaxGroup.refresh(iLVarious.getTaxGroup());
            } else {
                cmbTaxGroup.removeAllItems();
            }
            cmbTaxGroup.setSelectedItem(iLVarious.getTaxGroup());
        }

        if (this.isUseTurnoverGroup) {
            refreshCmbTurnoverGroup(iLVarious);
        }
        
        // Various lines leave the cost center alone on invoice type 5, PWB client invoices,
        // settlement and lost invoices.
        if ((invoiceHeader.getInvoiceType() != 5
            && !forPWBClientInvoice && !isSettlementActive) && !isLostInvoice) {
            cmbCostCenter.setSelectedItem(iLVarious.getCostCenter());
        }
        // The processing business unit list is the customer's activities list; with exactly one
        // entry it is selected and locked.
        if (invoiceHeader.getCustomer() != null) {
            ((BusinessUnitComboModel) maintainInvSpecOrderUtils.getCmbBusinessUnit().getModel()).setDataArray(buProcessFromCustActivities);
            maintainInvSpecOrderUtils.getCmbBusinessUnit().setSelectedItem(iLVarious.getProcessingBusinessUnit());
            int items = maintainInvSpecOrderUtils.getCmbBusinessUnit().getItemCount();
            if(items ==1){
                maintainInvSpecOrderUtils.getCmbBusinessUnit().setSelectedIndex(0);
                maintainInvSpecOrderUtils.getCmbBusinessUnit().setEnabled(false);
            }
            else{
                maintainInvSpecOrderUtils.getCmbBusinessUnit().setEnabled(true);
            }
        }
        maintainInvSpecOrderUtils.getCmbSpecialCharge().setSelectedItem(null);
        // For SPECIAL, the stored charge is found by code first among the customer's charges,
        // otherwise among all charges, and the combo's list and filter button follow where it was
        // found.
        if (ilt.getType() == InvoiceLineType.SPECIAL) {
            SpecialCharge spch = null;
            spch = maintainInvSpecOrderUtils.getCustomerSpecialCharges().stream().filter(elem -> elem.getCode().equals(invoiceLine.getCode())).findFirst().orElse(null);

            ((SpecialChargeComboModel) maintainInvSpecOrderUtils.getCmbSpecialCharge().getModel()).setDataArray(maintainInvSpecOrderUtils.getCustomerSpecialCharges());

            // The filter listener is detached while the button is set, because its handler would
            // empty and reload the combo and clear the selection.
            maintainInvSpecOrderUtils.getRbSpecialChargeType().removePropertyChangeListener(myFilterPropertyChangeListener);
            maintainInvSpecOrderUtils.getRbSpecialChargeType().setSelectedValue(0);
            if (spch == null) {
                spch = maintainInvSpecOrderUtils.getAllSpecialCharges().stream().filter(elem -> elem.getCode().equals(invoiceLine.getCode())).findFirst().orElse(null);

                ((SpecialChargeComboModel) maintainInvSpecOrderUtils.getCmbSpecialCharge().getModel()).setDataArray(maintainInvSpecOrderUtils.getAllSpecialCharges());
                maintainInvSpecOrderUtils.getRbSpecialChargeType().setSelectedValue(1);
            }
            maintainInvSpecOrderUtils.getCmbSpecialCharge().setSelectedItem(spch);

            maintainInvSpecOrderUtils.getRbSpecialChargeType().setEnabled(isAddMode || isDuplicateMode);
            // A customer with no own special charges is forced to "all charges" with the buttons
            // disabled.
            if (maintainInvSpecOrderUtils.getCustomerSpecialCharges().isEmpty()) {
                maintainInvSpecOrderUtils.getRbSpecialChargeType().setSelectedValue(1);
                maintainInvSpecOrderUtils.getRbSpecialChargeType().setEnabled(false);
            } else {
                maintainInvSpecOrderUtils.getRbSpecialChargeType().setSelectedValue(0);
            }
            maintainInvSpecOrderUtils.getRbSpecialChargeType().addPropertyChangeListener(myFilterPropertyChangeListener);
            maintainInvSpecOrderUtils.getCmbSpecialCharge().setEnabled(isAddMode || isDuplicateMode);
            maintainInvSpecOrderUtils.getCmbBusinessUnit().setEnabled(isAddMode || isDuplicateMode);
        }
        // Various lines never use a price factor.
        this.priceFactor = 1;
        maintainInvSpecOrderUtils.displayPriceLbl(this.res, this.res, lblPrice, priceFactor);

        lblFrequency.setVisible(false);
        txtFrequency.setVisible(false);

        // A stored EMBLEM various line shows a single read-only sub-type built from its stored
        // number, code and description.
        if (ilt.getType() == InvoiceLineType.EMBLEM && !isAddMode && !isDuplicateMode) {
            cmbInvoiceLineSubType.refreshForStockroomHandlingEmblem(ABSSettings.getCurrentLanguage().getID());
            cmbInvoiceLineSubType.setEnabled(false);
            InvoiceLineSubType invoiceLineSubType = new InvoiceLineSubType(iLVarious.getInvoiceLineSubType());
            invoiceLineSubType.setCode(iLVarious.getCode());
            invoiceLineSubType.setDescription(iLVarious.getInvoicelineSubTypeDescription());
            ((InvoiceLineSubTypeComboModel) cmbInvoiceLineSubType.getModel()).setDataArray(List.of(invoiceLineSubType));
            cmbInvoiceLineSubType.setSelectedItem(invoiceLineSubType);
            if (iLVarious.getDescription() != null) {
                this.txtEmblemDescription.setText(iLVarious.getDescription());
            }
        }
    }

    /**
     * Reloads the turnover groups for an EU tax definition, then selects the line's turnover
     * group.
     */
    private void refreshCmbTurnoverGroup(InvoiceLineVarious iLVarious) {
        if (this.isTaxDefinitionEU) {
            // The list excludes turnover groups defined for other taxes, keyed by the line's tax
            // group ID.
            if (iLVarious.getTaxGroup() != null) {
                this.cmbTurnoverGroup.refreshExcludingDefinedForTaxes(iLVarious.getTaxGroup().getID());
            } else {
                // Without a tax group, types 15 and 16 use ID -1; in mode 2 the combo is enabled
                // only for a positive amount, e.g. 0.00 keeps it disabled.
                if (checkInvoiceLineType(15) || checkInvoiceLineType(16)) {
                    this.cmbTurnoverGroup.refreshExcludingDefinedForTaxes(-1L);
                    if (getMode() == 2) {
                        this.cmbTurnoverGroup.setEnabled(this.amount > 0);
                    }
                } else {
                    this.cmbTurnoverGroup.removeAllItems();
                }
            }
        }
        this.cmbTurnoverGroup.setSelectedItem(iLVarious.getTurnoverGroup());
    }

    /**
     * Records the current quantity and price as the baseline against which
     * actionQtyPriceValueChanged detects edits.
     */
    private void initPrevQtyPriceValue() {
        this.prevQtyValue = txtQtyWght.getValue();
        this.prevPriceValue = txtPrice.getValue();
    }

    /**
     * When the parent is an InvoiceLineDialog with an InvoiceLineTable, decides whether the line
     * may be shown only through its tax details tab and enables tabs to match.
     */
    private void enableDetailTabsByIL(InvoiceLine invoiceLine) {
        boolean shouldShowDetailsForUnnaceptedIL = false;
        if (getParentDataEntryForm() instanceof InvoiceLineDialog
            && ((InvoiceLineDialog) getParentDataEntryForm()).getTablePanel() instanceof InvoiceLineTable) {
            // Only a line that the table does not accept can be a details-only line, and only if
            // the table says its tax details should be shown.
            if (!((InvoiceLineTable)((InvoiceLineDialog) getParentDataEntryForm()).getTablePanel()).acceptLine(invoiceLine)) {
                shouldShowDetailsForUnnaceptedIL = ((InvoiceLineTable)((InvoiceLineDialog) getParentDataEntryForm()).getTablePanel())
                        .shouldShowTaxDetailsForUnnaceptedIL(invoiceLine);
            }
            for (int i = 0; i < this.getComponentCount(); i++) {
                mainPanel.setEnabledAt(i, shouldShowDetailsForUnnaceptedIL ? false : true);
            }
            // The tax details tab, at index nrOfTabs, is always enabled.
            mainPanel.setEnabledAt(nrOfTabs, true);
            // A details-only line selects the tax tab; otherwise the first tab is selected unless
            // the tax tab is already the selected one.
            mainPanel.setSelectedComponent(!shouldShowDetailsForUnnaceptedIL && !mainPanel.getSelectedComponent().equals(mainPanel.getComponentAt(nrOfTabs)) ?
                    mainPanel.getComponentAt(0) :
                    mainPanel.getComponentAt(nrOfTabs));
        }
    }

    /**
     * Check to determine if the customer is a residential one.
     * 
     * @param customer
     *            Customer
     * @return boolean
     */
    protected boolean isResidentialCustomer(Customer customer) {
        // No customer means not residential; a server error is reported and also treated as not
        // residential.
        if (customer == null) {
            return false;
        }
        try {
            return ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).isResidentialCustomer(customer.getID());
        } catch (Exception e) {
            ExceptionHandler.handle(e);
            return false;
        }
    }

    /**
     * Gets the residential settings for customer.
     * 
     * @param c
     *            the customer
     * @return the residential settings for customer
     */
    private CustomerResidentialSettings getResidentialSettingsForCustomer(Customer c) {
        // Returns null when the customer has no residential settings (logged only) or when another
        // error occurs (shown in a dialog).
        CustomerResidentialSettings crs = null;
        try {
            crs = ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).getCustomerResidentialSettings(c.getID());
        } catch (NoDataFoundException ndfe) {
            ExceptionHandler.handleWithLogOnly(ndfe, "NoDataFoundException in getResidentialSettingsForCustomer()");
        } catch (Exception thr) {
            ExceptionHandler.handleWithDialog(thr, res.getString("msgError"));
        }
        return crs;
    }

    /**
     * Copies the controls into the line; in add and duplicate modes it then builds or reuses the
     * concrete subclass, stores it in currentObject and, under an adjust header, adds auto
     * replacement and recalculated data.
     */
    @Override
    protected void mapScreenToObject(PersistentObject po) {
        InvoiceLine invoiceLine = (InvoiceLine) po;
        invoiceHeader = (InvoiceHeader) getParentObject();

        // Without a line or a line type nothing is written.
        if (invoiceLine == null || ilt == null) {
            return;
        }

        isAddMode = (getMode() == 1);
        isDuplicateMode = (getMode() == 4);

        // New lines keep flag 'I'; any other line is marked 'U'.
        if (invoiceLine.getDbFlag() != 'I') {
            invoiceLine.setDbFlag('U');
        }
        invoiceLine.setInvoiceHeader(invoiceHeader);

        // These fields are written to the passed object in every mode, so editing a stored line
        // only needs this first part.
        invoiceLine.setPrice(txtPrice.getValue());
        invoiceLine.setDiscountPercentage(txtDiscount.getValue());

        // Adjustment lines keep their entered quantity and amount in the adjustment fields,
        // leaving the billed values untouched.
        if (isAdjust) {
            invoiceLine.setAdjustmentBilledQty(txtQtyWght.getValue());
            invoiceLine.setAdjustmentAmount(amount);
        } else {
            invoiceLine.setBilledQty(txtQtyWght.getValue());
            invoiceLine.setAmount(amount);
        }

        // The purchase order is written only with the module on and when the line type includes
        // the PO check.
        if (hasContractPo && ilt.isIncludePOCheck()) {
            invoiceLine.setContractPO((ContractPurchaseOrder) cmbContractPurchaseOrder.getSelectedItem());
            invoiceLine.setContractPOLine((ContractPurchaseOrderLine) cmbContractPurchaseOrderLine.getSelectedItem());
        }
        invoiceLine.setInvoiceLineType(ilt);
        invoiceLine.setSubjectToMinimum(ilt.isIncludeInMinimumCalc());
        invoiceLine.setRemark(txtRemark.getText());

        if (ilt.getType() == InvoiceLineType.MISCELLANEOUS || ilt.getType() == InvoiceLineType.SPECIAL) {
            invoiceLine.setTaxGroup((TaxGroup) cmbTaxGroup.getSelectedItem());
            invoiceLine
                    .setProcessingBusinessUnit((BusinessUnit) maintainInvSpecOrderUtils.getCmbBusinessUnit().getSelectedItem());
            if (isUseTurnoverGroup) {
                invoiceLine.setTurnoverGroup((TurnoverGroup) cmbTurnoverGroup.getSelectedItem());
            }
        }
        if (ilt.getType() == InvoiceLineType.MISCELLANEOUS) {
            invoiceLine.setDescription(txtMiscellaneousDescription.getText());
        }

        // The cost center is not written for PWB client invoices, settlement or invoice type 5.
        if (!forPWBClientInvoice && !isSettlementActive && invoiceHeader.getInvoiceType() != 5) {
            invoiceLine.setCostCenter((CostCenter) cmbCostCenter.getSelectedItem());
        }
        // No selected sub-type stores 0 with an empty description.
        if (ilt.getType() == InvoiceLineType.EMBLEM) {
            invoiceLine
                    .setInvoiceLineSubType(cmbInvoiceLineSubType.getSelectedItem() != null ? ((InvoiceLineSubType) cmbInvoiceLineSubType
                            .getSelectedItem()).getSubtype() : 0L);
            invoiceLine
                    .setInvoicelineSubTypeDescription(cmbInvoiceLineSubType.getSelectedItem() != null ? ((InvoiceLineSubType) cmbInvoiceLineSubType
                            .getSelectedItem()).getDescription() : "");
        }

        if (hasBudgetProtection && ilt.getType() == InvoiceLineType.OVERUSE && (isAddMode || isDuplicateMode)) {
            invoiceLine.setInvoiceLineSubType(cmbOveruseInvoiceLineSubType.getSelectedItem() != null ? ((InvoiceLineSubType) cmbOveruseInvoiceLineSubType
                    .getSelectedItem()).getSubtype() : 0L);
            invoiceLine
                    .setInvoicelineSubTypeDescription(cmbOveruseInvoiceLineSubType.getSelectedItem() != null ? ((InvoiceLineSubType) cmbOveruseInvoiceLineSubType
                            .getSelectedItem()).getDescription() : "");
        }

        if (isAdjust) {
            invoiceLine.setAdjustmentReason((ReasonCode) cmbBillingAdjReason.getSelectedItem());
        }

        // Edit mode stops here; only adding and duplicating need the type-specific object built
        // below.
        if (!(isAddMode || isDuplicateMode)) {
            return;
        }

        // 'P' for a product line, 'V' for a various line
        final int invoiceLineClass = InvoiceLine.isInvoiceLineProduct(lineType) ? 'P' : 'V';

        if (invoiceLineClass == 'V') {
            // Adding creates a fresh various line; duplicating reuses the passed object, which
            // mapObjectToScreen already reset to a new line.
            if (isAddMode) {
                po = new InvoiceLineVarious();
            }
            invoiceLineVarious = (InvoiceLineVarious) po;
            invoiceLineVarious.setDbFlag('I');

            // Down payment lines take only the remark; their price and amount are not written in
            // this block.
            if (ilt.getType() == InvoiceLineType.DOWN_PAYMENT) {
                invoiceLineVarious.setRemark(txtRemark.getText());
            } else if (ilt.getType() == InvoiceLineType.MISCELLANEOUS || ilt.getType() == InvoiceLineType.SPECIAL) {
                if (ilt.getType() == InvoiceLineType.MISCELLANEOUS) {
                    invoiceLineVarious.setDescription(txtMiscellaneousDescription.getText());
                    invoiceLineVarious.setRemark(txtRemark.getText());
                }
                // For special charges the code comes from the selected charge and the description
                // is in the customer's language when available; no selection leaves the
                // description null.
                if (ilt.getType() == InvoiceLineType.SPECIAL) {
                    SpecialCharge selectedSpecCharge = (SpecialCharge) maintainInvSpecOrderUtils.getCmbSpecialCharge().getSelectedItem();
                    String description = null;
                    if (selectedSpecCharge != null) {
                        invoiceLineVarious.setCode(selectedSpecCharge.getCode());
                        description = getSpecialChargeDescription(selectedSpecCharge);
                    }
                    invoiceLineVarious.setDescription(description);
                }
                invoiceLineVarious.setInvoiceLineType(ilt);
                invoiceLineVarious.setPrice(txtPrice.getValue());
                invoiceLineVarious.setDiscountPercentage(txtDiscount.getValue());

                // An adjustment keeps billed quantity and amount at 0 and puts the values into the
                // adjustment fields.
                if (isAdjust) {
                    invoiceLineVarious.setAdjustmentReason((ReasonCode) cmbBillingAdjReason.getSelectedItem());
                    invoiceLineVarious.setAdjustmentBilledQty(txtQtyWght.getValue());
                    invoiceLineVarious.setAdjustmentAmount(amount);
                    invoiceLineVarious.setBilledQty(0);
                    invoiceLineVarious.setAmount(0);
                } else {
                    invoiceLineVarious.setBilledQty(txtQtyWght.getValue());
                    invoiceLineVarious.setAmount(amount);
                }

                invoiceLineVarious.setTaxGroup((TaxGroup) cmbTaxGroup.getSelectedItem());
                // Without turnover groups the field is cleared rather than left from a copied
                // line.
                if (isUseTurnoverGroup) {
                    invoiceLineVarious.setTurnoverGroup((TurnoverGroup) cmbTurnoverGroup.getSelectedItem());
                } else {
                    invoiceLineVarious.setTurnoverGroup(null);
                }

                if (!forPWBClientInvoice && !isSettlementActive && invoiceHeader.getInvoiceType() != 5) {
                    invoiceLineVarious.setCostCenter((CostCenter) cmbCostCenter.getSelectedItem());
                }
                invoiceLineVarious.setInvoiceHeader(invoiceHeader);

                invoiceLineVarious.setProcessingBusinessUnit((BusinessUnit) maintainInvSpecOrderUtils.getCmbBusinessUnit()
                        .getSelectedItem());
            }

            // create() sends currentObject, so replacing it here decides which object is saved.
            currentObject = invoiceLineVarious;

        } else {
            if (isAddMode) {
                po = new InvoiceLineProduct();
            }

            invoiceLineProduct = (InvoiceLineProduct) po;

            invoiceLineProduct.setDbFlag('I');
            invoiceLineProduct.setInvoiceLineType(ilt);

            if (!forPWBClientInvoice && !isSettlementActive && invoiceHeader.getInvoiceType() != 5) {
                invoiceLineProduct.setCostCenter((CostCenter) cmbCostCenter.getSelectedItem());
            }
            invoiceLineProduct.setInvoiceHeader(invoiceHeader);

            // Store the net price (discount applied) when the setting is active for a new line
            if (isNETPRICEONINVOICE && !isSettlementActive && isAddMode) {
                invoiceLineProduct.setPrice(ABSNumberUtils.round(
                        txtPrice.getValue() * (1.00 - txtDiscount.getValue() / 100.00), invoiceHeader.getCurrency()
                                .getDecimals()));
                invoiceLineProduct.setDiscountPercentage(0.00);
            } else {
                invoiceLineProduct.setPrice(txtPrice.getValue());
                invoiceLineProduct.setDiscountPercentage(txtDiscount.getValue());
            }

            if (isAdjust) {
                invoiceLineProduct.setAdjustmentReason((ReasonCode) cmbBillingAdjReason.getSelectedItem());
                invoiceLineProduct.setAdjustmentBilledQty(txtQtyWght.getValue());
                invoiceLineProduct.setAdjustmentAmount(amount);
                invoiceLineProduct.setBilledQty(0);
                invoiceLineProduct.setAmount(0);
            } else {
                invoiceLineProduct.setBilledQty(txtQtyWght.getValue());
                invoiceLineProduct.setAmount(amount);
            }

            // -1 is sent as the item ID when no product or weighing category is chosen.
            long itemID = -1;
            if (!(ilt.getType() == InvoiceLineType.SOIL_WEIGHT || ilt.getType() == InvoiceLineType.CLEAN_WEIGHT)) {
                // The product comes from whichever product control the filter makes active.
                invoiceLineProduct.setProduct(filterPLPC ? (Product) cmbProduct.getSelectedItem() : srfProduct.getSelectedProduct());
                invoiceLineProduct.setSizeDefinition((SizeDefinition) cmbSizeDefinition.getSelectedItem());
                invoiceLineProduct.setFinishingMethod((FinishingMethod) cmbFinishingMethod.getSelectedItem());
                // New lines get size and finishing descriptions in the current language.
                if (isAddMode && invoiceLineProduct.getSizeDefinition() != null && invoiceLineProduct.getFinishingMethod() != null) {
                    invoiceLineProduct.getSizeDefinition().setDescription(
                            invoiceLineProduct.getSizeDefinition().getStringDescription(ABSSettings.getCurrentLanguage()));
                    invoiceLineProduct.getFinishingMethod().setDescription(
                            invoiceLineProduct.getFinishingMethod().getStringDescription(ABSSettings.getCurrentLanguage()));
                }

                invoiceLineProduct.setWearerEmployment(maintainInvSpecOrderUtils
                        .populateSelectedWearerEmployment((DTOWearerEmployment) cmbWearerEmployment.getSelectedItem()));
                invoiceLineProduct.setPriceFactor(priceFactor);
                // Product lines never carry a weighing category, and weight lines below never
                // carry a product, size or finishing method.
                invoiceLineProduct.setWeighingCategory(null);
                if (invoiceLineProduct.getProduct() != null) {
                    itemID = invoiceLineProduct.getProduct().getID();
                }
                // The customer price entry found for product, size and finishing is stored with
                // the line; it may be null.
                invoiceLineProduct.setPLPC(plpc);
            } else {
                WeighingCategory weighingCategory = (WeighingCategory) cmbWeighingCategory.getSelectedItem();
                invoiceLineProduct.setProduct(null);
                invoiceLineProduct.setSizeDefinition(null);
                invoiceLineProduct.setFinishingMethod(null);
                invoiceLineProduct.setWeighingCategory(weighingCategory);
                if (weighingCategory != null) {
                    itemID = weighingCategory.getID();
                }
            }

            // For a new line the server supplies the code and description from type, item and
            // price entry; index 0 is the code, index 1 the description, and an empty list leaves
            // both unset.
            if (isAddMode && invoiceHeader.getCustomer() != null) {
                try {
                    List<String> codeAndDescr = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo())
                            .getInvoiceLineCodeAndDescription(ilt.getType(), itemID, plpc != null ? plpc.getID() : -1,
                                    invoiceHeader.getCustomer().getID());
                    if (!codeAndDescr.isEmpty()) {
                        invoiceLineProduct.setCode(codeAndDescr.get(0));
                        invoiceLineProduct.setDescription(codeAndDescr.get(1));
                    }
                } catch (Exception e) {
                    ExceptionHandler.handle(e);
                }

                // A contract purchase order is kept only for customers with contract usage 1; the
                // order line is kept as selected either way.
                if (hasContractPo && ilt.isIncludePOCheck()) {
                    invoiceLineProduct.setContractPO(invoiceHeader.getCustomer() != null
                            && invoiceHeader.getCustomer().getContractUsage() == 1 ? (ContractPurchaseOrder) cmbContractPurchaseOrder
                            .getSelectedItem() : null);
                    invoiceLineProduct.setContractPOLine((ContractPurchaseOrderLine) cmbContractPurchaseOrderLine.getSelectedItem());
                }
            }

            // Emblem lines take the typed description and selected sub-type; no sub-type stores 0
            // with an empty description.
            if (ilt.getType() == InvoiceLineType.EMBLEM) {
                invoiceLineProduct.setDescription(txtEmblemDescription.getText());
                invoiceLineProduct
                        .setInvoiceLineSubType(cmbInvoiceLineSubType.getSelectedItem() != null ? ((InvoiceLineSubType) cmbInvoiceLineSubType
                                .getSelectedItem()).getSubtype()

                        : 0L);
                invoiceLineProduct
                        .setInvoicelineSubTypeDescription(cmbInvoiceLineSubType.getSelectedItem() != null ? ((InvoiceLineSubType) cmbInvoiceLineSubType
                                .getSelectedItem()).getDescription() : "");
            }

            if (hasBudgetProtection) {
                if (ilt.getType() == InvoiceLineType.OVERUSE && (isAddMode || isDuplicateMode)) {
                    invoiceLineProduct.setInvoiceLineSubType(cmbOveruseInvoiceLineSubType.getSelectedItem() != null ? ((InvoiceLineSubType) cmbOveruseInvoiceLineSubType
                            .getSelectedItem()).getSubtype() : 0L);
                    invoiceLineProduct
                            .setInvoicelineSubTypeDescription(cmbOveruseInvoiceLineSubType.getSelectedItem() != null ? ((InvoiceLineSubType) cmbOveruseInvoiceLineSubType
                                    .getSelectedItem()).getDescription() : "");
                }
            }
            invoiceLineProduct.setRemark(txtRemark.getText());

            currentObject = invoiceLineProduct;
        }

        JABSPresentationObject parentPresObj = getParentPresObj();

        // Try to find possible automatic replacement products in case of adjustment
        if (invoiceHeader.getInvoiceType() != 2
                && parentPresObj instanceof JAdjustInvoiceHeader) {
            InvoiceLineProduct newAutomaticReplacementLine = null;

            if (currentObject instanceof InvoiceLineProduct
                    && ((InvoiceLineProduct) currentObject).getInvoiceLineType().getType() == InvoiceLineType.RENT) {
                // A missing price entry is looked up for product, size, finishing and invoice
                // date; failure is logged and the entry stays null.
                if (((InvoiceLineProduct) currentObject).getPLPC() == null
                        && ((InvoiceLineProduct) currentObject).getProduct() != null
                        && ((InvoiceLineProduct) currentObject).getSizeDefinition() != null
                        && ((InvoiceLineProduct) currentObject).getFinishingMethod() != null
                        && ((InvoiceLine) currentObject).getInvoiceHeader().getCustomer() != null) {
                    ProductListPerCustomer customerPlpc = null;
                    try {
                        customerPlpc = ProxyAppServer
                                .getInstance()
                                .getContractMgr(getDialogInfo())
                                .getProductListPerCustomerAndActivePrices(
                                        ((InvoiceLine) currentObject).getInvoiceHeader().getCustomer().getID(),
                                        ((InvoiceLineProduct) currentObject).getProduct().getID(),
                                        ((InvoiceLineProduct) currentObject).getSizeDefinition().getID(),
                                        ((InvoiceLineProduct) currentObject).getFinishingMethod().getID(),
                                        ABSDateUtils.fromDateToLong(((InvoiceLine) currentObject).getInvoiceHeader()
                                                .getInvoiceDate()), true);
                    } catch (Exception ex) {
                        ExceptionHandler.handleWithLogOnly(ex, "Exception in getProductListPerCustomerAndActivePrices()");
                        customerPlpc = null;
                    }

                    ((InvoiceLineProduct) currentObject).setPLPC(customerPlpc);
                }

                if (((InvoiceLineProduct) currentObject).getPLPC() != null
                        && ((InvoiceLineProduct) currentObject).getPLPC().getSrcMethod() == 4) {
                    newAutomaticReplacementLine = new InvoiceLineProduct();

                    // The line and its replacement share one dummy ID from the header form, which
                    // links them before they are saved.
                    if (parentPresObj instanceof JAdjustInvoiceHeader) {
                        int nextID = ((JAdjustInvoiceHeader) parentPresObj).getNextDummyID();
                        newAutomaticReplacementLine.setID(nextID);
                        currentObject.setID(nextID);
                    }

                    try {
                        newAutomaticReplacementLine = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo())
                                .getInfoForInvoiceLineProduct((InvoiceLineProduct) currentObject, newAutomaticReplacementLine);
                    } catch (Exception ex) {
                        ExceptionHandler.handleWithDialog(ex, "");
                        // If the server cannot build the replacement, it is reported and no
                        // replacement is attached.
                        newAutomaticReplacementLine = null;
                    }
                }
                ((InvoiceLineProduct) currentObject).setAutoReplacementInvoiceLine(newAutomaticReplacementLine);
            }
        }
        // recal tax & special charges if needed
        if (parentPresObj instanceof JAdjustInvoiceHeader
                && ((JAdjustInvoiceHeader) parentPresObj).autoRecalculateTaxesAndSpecialCharges()) {
            try {
                ((InvoiceLine) currentObject).setInvoiceHeader(invoiceHeader);

                currentObject = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo())
                        .fillVirtualInvoiceLineManual((InvoiceLine) currentObject);
            } catch (Exception e) {
                ExceptionHandler.handle(e);
            }
        }
    }

    /**
     * Returns the language specific description. If not found, returns the default description.
     * 
     * @param selectedSpecCharge
     *            the selected special charge
     * @return the description of the special charge
     */
    private String getSpecialChargeDescription(SpecialCharge selectedSpecCharge) {
        // Falls back to the charge's default description when the customer has no language or the
        // charge has no text in it.
        Language customerLanguage = invoiceHeader.getCustomer().getLanguage();
        if (customerLanguage != null && selectedSpecCharge.getDescription(customerLanguage) != null) {
            return selectedSpecCharge.getDescription(customerLanguage).getDescription();
        } else {
            return selectedSpecCharge.getDescription();
        }
    }

    /**
     * Loads the line by ID and derives priceFactor (at least 1 for product lines, 1 otherwise)
     * before mapping, and closes any open delivery history dialog.
     */
    @Override
    public PersistentObject load(long id) throws Exception {
        PersistentObject po = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).getInvoiceLine(id);
        InvoiceLine invLine = (InvoiceLine)po;
        priceFactor = 1;
        if(invLine instanceof InvoiceLineProduct) {
            priceFactor = Math.max(1, ((InvoiceLineProduct)invLine).getPriceFactor());						
        }	
		
        if (dlg != null) {
            dlg.dispose();
            dlg.closeShowColumns();
        }
		
        return invLine;
    }

    /**
     * Saves an edited line; the flags say which related lines the server updates together with it.
     */
    @Override
    public void store() throws Exception {
        InvoiceLine invoiceLine = (InvoiceLine) getCurrentObject();
		
        isLostInvoice = invoiceHeader.getInvoiceType() == 5;		
        isERPInvoiceUntaxed = hasUNTAXEDINVOICEIMPORT && invoiceHeader.getInvoiceType() == 10;		
        // The minimum amount lines are updated only when quantity is editable, the invoice is not
        // lost and not an untaxed ERP import, and only if the table then reports a change.
        boolean updateMinInvoiceAmount = !isLostInvoice && txtQtyWght.isEnabled() && !isERPInvoiceUntaxed;
        if (updateMinInvoiceAmount) {
            updateMinInvoiceAmount = updateMinimumInvoiceAmountLines(invoiceLine);
        }
        // Special charge lines are updated only if no line on the header is a manual special
        // charge, among the other conditions.
        boolean updateSpecialCharges = !forPWBClientInvoice &&  !isLostInvoice && txtQtyWght.isEnabled() && updateRelatedInvLines && MaintainInvoiceSpecialOrderUtils.isNoInvLineManualSpecialCharge(invoiceHeader.getInvoiceLines()) && !isERPInvoiceUntaxed;
        if (updateSpecialCharges) {
            updateSpecialCharges = updateSpecialChargesLines(invoiceLine);
        }
        boolean updateCreditSqueezeAmount = true;
        // Tax lines need type 18 defined for the plant; for non-PWB-client lines the value is
        // recomputed below without that check and without the quantity check.
        boolean updateTaxLines = (txtQtyWght.isEnabled() || isLostInvoice) && ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).isInvoiceLineTypeDefinedForPlant(18) && !hasVERTEXTAX && !isERPInvoiceUntaxed && !isTaxOnStatement(invoiceHeader);

        if (!forPWBClientInvoice) {
            if (invoiceHeader.getInvoiceType() == 2) {
                // On invoice type 2 the credit squeeze is updated when the debtor does not
                // consolidate or the header is not added to a consolidated invoice; other types
                // need a non-consolidating debtor.
                updateCreditSqueezeAmount = updateCreditSqueezeAmount && (!invoiceHeader.getDebtor().getCustomerBillingInfo().isConsolidatedInvoice() || !invoiceHeader.isAddtoConsolidatedInv());
            } else {
                updateCreditSqueezeAmount = updateCreditSqueezeAmount && !invoiceHeader.getDebtor().getCustomerBillingInfo().isConsolidatedInvoice();
            }
            updateTaxLines = updateCreditSqueezeAmount && updateRelatedInvLines && !hasVERTEXTAX && !isERPInvoiceUntaxed && !isTaxOnStatement(invoiceHeader);
        }
	
        // The parent header form's timestamp and user are refreshed before the update is sent.
        refreshTimestampSystemUser(invoiceLine.getInvoiceHeader());
        ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).updateManualInvoiceLine(
                invoiceLine, 
                updateMinInvoiceAmount,
                updateSpecialCharges,
                updateTaxLines,
                updateCreditSqueezeAmount);
		
        // Marks the parent line table to refresh Vertex tax on the invoice.
        setFlagToUpdateInvoiceWithVertexTax();		
    }

    /**
     * Adds the new line built by mapScreenToObject, sending either invoiceLineVarious or
     * invoiceLineProduct with the flags for related-line updates, and stores the result as the
     * current object.
     */
    @Override
    public void create() throws Exception {
        getCurrentObject();
							
        isLostInvoice = invoiceHeader.getInvoiceType() == 5;		
        isERPInvoiceUntaxed = hasUNTAXEDINVOICEIMPORT && invoiceHeader.getInvoiceType() == 10;		
        // Minimum amount updates are skipped for lost invoices and untaxed ERP imports.
        boolean updateMinInvoiceAmount = !isLostInvoice && !isERPInvoiceUntaxed;
        boolean updateSpecialCharges = !forPWBClientInvoice && !isLostInvoice && updateRelatedInvLines && MaintainInvoiceSpecialOrderUtils.isNoInvLineManualSpecialCharge(invoiceHeader.getInvoiceLines()) && !isERPInvoiceUntaxed;		
        // Tax lines require type 18 defined for the plant, no Vertex tax, no untaxed ERP import
        // and no tax on statement.
        boolean updateTaxLines = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).isInvoiceLineTypeDefinedForPlant(18) && !hasVERTEXTAX && !isERPInvoiceUntaxed && !isTaxOnStatement(invoiceHeader);

        if (!forPWBClientInvoice) {
            updateTaxLines = updateRelatedInvLines && updateTaxLines;

            if (invoiceHeader.getInvoiceType() == 2) {							
                // Same consolidation rule as in store: invoice type 2 allows it if either the
                // debtor does not consolidate or the header is not added to a consolidated
                // invoice.
                updateTaxLines = updateTaxLines && (!invoiceHeader.getDebtor().getCustomerBillingInfo().isConsolidatedInvoice() || !invoiceHeader.isAddtoConsolidatedInv());
            } else if(isERPInvoiceUntaxed)  {				
                updateTaxLines=false;
            } else {
                updateTaxLines = updateTaxLines &&!invoiceHeader.getDebtor().getCustomerBillingInfo().isConsolidatedInvoice();
            }
        }	
		
        // 80: product line, 86: various line
        int MANUAL_ORDER_INV_DIM = InvoiceLine.isInvoiceLineProduct(lineType) ? 80 : 86; 
					
        // Various lines compute the minimum amount flag and attach their special charge collection
        // before the add call.
        if (MANUAL_ORDER_INV_DIM == 86) {				
            updateMinInvoiceAmount = updateMinimumInvoiceAmountLines(invoiceLineVarious);
            invoiceLineVarious.setAllSpecialCharges(ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).getSpecialChargeCollection(invoiceLineVarious));
            // Special charge lines are recalculated only when type 16 is defined for the plant.
            if (updateSpecialCharges && ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).isInvoiceLineTypeDefinedForPlant(16)) {
                updateSpecialCharges = updateSpecialChargesLines(invoiceLineVarious);
            }
            invoiceLineVarious = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).addManualInvoiceLineVarious(invoiceLineVarious, updateMinInvoiceAmount, updateSpecialCharges, updateTaxLines);

            this.currentObject = invoiceLineVarious;						
        } else {
            // Untaxed ERP imports skip minimum amount and special charge preparation, keeping the
            // earlier flags.
            if(!isERPInvoiceUntaxed) {
                updateMinInvoiceAmount = updateMinimumInvoiceAmountLines(invoiceLineProduct);
                if (!forPWBClientInvoice) {
                    invoiceLineProduct.setAllSpecialCharges(ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).getSpecialChargeCollection(invoiceLineProduct));
                }
                if (updateSpecialCharges && ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).isInvoiceLineTypeDefinedForPlant(16)) {
                    updateSpecialCharges = updateSpecialChargesLines(invoiceLineProduct);
                }
            }
            refreshTimestampSystemUser(invoiceHeader);
            invoiceLineProduct = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo())
                    .addManualInvoiceLineProduct(
                    invoiceLineProduct, 
                    updateMinInvoiceAmount, 
                    updateSpecialCharges, 
                    updateTaxLines);
            setFlagToUpdateInvoiceWithVertexTax();
            this.currentObject = invoiceLineProduct;
        }
			
    }

    /**
     * True only with both the period statement and tax-on-statement modules, a taxable customer,
     * payment method 2 and a debtor whose send-statement setting is not 3.
     */
    private boolean isTaxOnStatement(InvoiceHeader invoiceHeader){
        return (hasPERIODSTATEMENT && hasTAXONSTATEMENT &&
                invoiceHeader.getCustomer().isTaxable()
                && invoiceHeader.getCustomer().getPaymentMethod() == 2
                &&invoiceHeader.getDebtor().getCustomerBillingInfo().getSendStatement()!=3);
    }

    /**
     * Sets a flag on the parent InvoiceLineTable so the invoice's Vertex tax is refreshed; does
     * nothing in other parents.
     */
    private void setFlagToUpdateInvoiceWithVertexTax() {
        if (getParentDataEntryForm() instanceof InvoiceLineDialog) {
            if (((InvoiceLineDialog) getParentDataEntryForm()).getTablePanel() instanceof InvoiceLineTable) {
                ((InvoiceLineTable)((InvoiceLineDialog) getParentDataEntryForm()).getTablePanel()).hasToUpdateInvoiceWithVertexTax = true;
            }
        }
    }    

    /**
     * Delegates to the parent line table; outside an InvoiceLineDialog with an InvoiceLineTable it
     * returns false, so no minimum amount update is requested.
     */
    private boolean updateMinimumInvoiceAmountLines(InvoiceLine invoiceLine) throws Exception {
        if (getParentDataEntryForm() instanceof InvoiceLineDialog) {
            if (((InvoiceLineDialog) getParentDataEntryForm()).getTablePanel() instanceof InvoiceLineTable) {
                return ((InvoiceLineTable)((InvoiceLineDialog) getParentDataEntryForm()).getTablePanel()).updateMinimumInvoiceAmountLines(invoiceLine);
            }
        }
        return false;
    }  

    /**
     * Delegates to the static table helper with this form and the current header.
     */
    private boolean updateSpecialChargesLines(InvoiceLine invoiceLine) throws Exception {
        return InvoiceLineTable.updateSpecialChargesLines(getDialogInfo(), this, invoiceHeader, invoiceLine); 
    }

    /**
     * Removing a line through this form performs no action.
     */
    @Override
    public void remove() {
		
     } 

    /**
     * True only with the UNDERUSE module and an UNDERUSEMETHOD setting of 2 or 5; the cost report
     * button then opens the weekly underuse report for RENT lines of sub-type 6.
     */
    protected boolean isUNDERUSEPerWeek() {
        boolean hasUnderUseModule = ProxyAppServer.getInstance().hasModule(ABSModules.UNDERUSE);
        int underuseMethod = ProxyAppServer.getInstance().getIntegerSettingValue("UNDERUSEMETHOD");					
        return hasUnderUseModule && (underuseMethod == 2 || underuseMethod == 5);
    }

    /**
     * Creates every control and the line type lists; settings are read first because many controls
     * exist only when a module or setting is on.
     */
    protected void initialize() {
        // Created before any control so putListenersOnControls can attach it.
        actionListener = new MyActionListener();

        res = ABSResourceBundle.getBundle("MaintainInvoices_Res");
        ABSResourceBundle res2 = ABSResourceBundle.getBundle("MaintainClientInvoices_Res");

        // Must run before the controls are built, since hasContractPo, isUseTurnoverGroup and
        // isTaxDetailsVisible decide what is created.
        readModulesAndSystemSettings();

        lblInvoice = new JLabel(res.getString("lblInvoice_Text"));
        txtInvoice = new JABSRedisplayField();
        txtInvoice.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
        lblInvoice.setLabelFor(txtInvoice);

        lblDate = new JLabel(res.getString("lblDate_Text"));
        txtDate = new JABSRedisplayDate(JABSRedisplayDate.DATE);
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
        // Types accepted outside add mode; the array holds 29 values and the last assignment uses
        // index 28 without incrementing.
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
        acceptedLineTypes[i] = 37;

        i = 0;
        // Add-mode types for ordinary customers, 15 values.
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
        // Add-mode types for residential customers, 10 values.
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
        // Add-mode types for PWB client invoices, 5 values.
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
            // If loading fails, the field stays null, which setBlockedLineTypes then receives in
            // add mode.
            blockedLineTypesForManualInvoices = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo())
                    .getLineTypesNotAllowedOnManualInvoice();
        } catch (ServerArchipelException e) {
            ExceptionHandler.handle(e);
        }

        // The combo starts with all accepted types for the current business unit's plant;
        // mapObjectToScreen narrows it per mode.
        cmbInvoiceLineType.setAcceptedLineTypes(acceptedLineTypes);
        cmbInvoiceLineType.refresh(ABSSettings.getCurrentBusinessUnit().getPlant());
        cmbInvoiceLineType.setNotNull(true);
        lblInvoiceLineType.setLabelFor(cmbInvoiceLineType);

        lblQtyWght = new JLabel(res.getString("lblQtyWght_Text"));
        // Quantities default to 0 decimals; weight lines switch to 2 and more characters.
        txtQtyWght = new JABSRealTextField(11);
        txtQtyWght.setNoOfChars(8);
        txtQtyWght.setNotNull(true);
        txtQtyWght.setFractionDigits(0);
        txtQtyWght.setPreferredSize(ABSGridBagPanel.SHORT_4_FIELD);
        lblQtyWght.setLabelFor(txtQtyWght);

        lblFrequency = new JLabel(res.getString("lblFrequencyNonGarments_Text"));
        txtFrequency = new JABSRealTextField(10, 2);
        txtFrequency.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
        txtFrequency.setFractionDigits(0);
        lblFrequency.setLabelFor(txtFrequency);

        lblPrice = new JLabel(res.getString("lblPrice_Text"));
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
        txtDiscount = new JABSRealTextField(5, 2);
        txtDiscount.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
        lblDiscount.setLabelFor(txtDiscount);
        txtDiscount.setFractionDigits(2);

        lblAmount = new JLabel(res.getString("lblAmount_Text"));
        txtAmount = new JABSRealRedisplayField(14, 4);
        txtAmount.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
        lblAmount.setLabelFor(txtAmount);

        if (hasVERTEXTAX) {
            lblTax = new JLabel(res.getString("lblTax_Text"));
            txtTax = new JABSRealRedisplayField(14, 4);
            txtTax.setName("txtTax");
            txtTax.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
            lblTax.setLabelFor(txtTax);
        }

        btnCostReport = new JButton(res.getString("btnCostReport"));
        // The cost report passes the quantity decimals so the dialog formats amounts alike.
        btnCostReport.addActionListener(e -> {
            int decimals = txtQtyWght.getFractionDigits();
            if (isUNDERUSEPerWeek() && ((InvoiceLine) getObject()).getInvoiceLineType().getType() == InvoiceLineType.RENT && ((InvoiceLine) getObject()).getInvoiceLineSubType() == 6L) {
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
        lblBillingAdjReason.setVisible(false);
        cmbBillingAdjReason.setVisible(false);

        // Invoice line remarks
        titleInvoiceLineRemark = new JABSFaddingLabel();
        titleInvoiceLineRemark.setText(res.getString("titleInvoiceLineRemark"));
        txtRemark = new JABSTextArea();
        // Remarks are limited to 300 characters.
        txtRemark.setNoOfChars(300);
        txtRemark.setPreferredSize(new Dimension(450, 150));

        // Tax group
        lblTaxGroup = new JLabel(res.getString("lblTaxGroup_Text"));
        lblTaxGroup.setPreferredSize(ABSGridBagPanel.SHORT_3_FIELD);

        cmbTaxGroup = TaxGroupComboBox.createComboBox(getDialogInfo());
        // First snapshot of the tax group list, taken before any country-based refresh.
        initialTaxGroupCollection = ((IABSTableModel<TaxGroup>) cmbTaxGroup.getModel()).getDataArray();

        lblTaxGroup.setLabelFor(cmbTaxGroup);
        cmbTaxGroup.setNotNull(initialTaxGroupCollection != null && initialTaxGroupCollection.isEmpty());

        // wearer employment combo box
        lblWearerEmployment = new JLabel(res.getString("lblWearer_Text"));
        lblWearerEmployment.setPreferredSize(ABSGridBagPanel.SHORT_3_FIELD);
        cmbWearerEmployment = WearerEmploymentComboBox.createComboBox(getDialogInfo());
        cmbWearerEmployment.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        lblWearerEmployment.setLabelFor(cmbWearerEmployment);
        // Wearer list optimisation is switched off for this combo, as it is for the size,
        // finishing, cost center, reason code and sub-type combos.
        cmbWearerEmployment.setOptimiseCombo(false);

        // The panels must be built after cmbTaxGroup exists, because initializePanel3 attaches a
        // listener to it when turnover groups and EU tax apply.
        initializePanel1();
        initializePanel2();
        initializePanel3();
        initializePanel4();

        // The helper is created after panels 1 to 4 and before panel 6; it owns the business unit
        // and special charge controls used by the listeners.
        maintainInvSpecOrderUtils = new MaintainInvoiceSpecialOrderUtils(getDialogInfo());
        maintainInvSpecOrderUtils.initializePanelBusinessUnit();
        maintainInvSpecOrderUtils.initializePanelServiceCharge(res.getString("lblSpecialCharge_Text"), false);

        initializePanel6();
        if (hasInvoiceCurrency) {
            foreignCurrenciesTable = new ForeignCurrenciesInvoiceLineTable(this);
            foreignCurrenciesTable.setPreferredSize(ABSGridBagPanel.HUGE_5_FIELD);
        }
        // The tax table is created only when the tax tab will be added.
        if (isTaxDetailsVisible) {
            taxDetailsTable = new TaxDetailsTableUS(getDialogInfo(), this);
            taxDetailsTable.setPreferredSize(ABSGridBagPanel.HUGE_5_FIELD);
        }

    }

    /**
     * Reads settlement, tax definition, turnover group, net price and module flags from the
     * application server.
     */
    private void readModulesAndSystemSettings() {

        isSettlementActive = ProxyAppServer.getInstance().isSettlementActive();
        isTaxDefinitionEU = "EU".equals(ProxyAppServer.getInstance().getStringSettingValue("TAXDEFINITION"));
        isUseTurnoverGroup = ProxyAppServer.getInstance().getBooleanSettingValue("USETURNOVERGROUP");
        isNETPRICEONINVOICE = ProxyAppServer.getInstance().getBooleanSettingValue("NETPRICEONINVOICE");
        hasContractPo = ProxyAppServer.getInstance().hasModule(ABSModules.CONTRACTPO);
        hasInvoiceCurrency = ProxyAppServer.getInstance().hasModule(ABSModules.INVOICECURRENCY);
        boolean hasInvoiceLineTax = ProxyAppServer.getInstance().hasModule(ABSModules.INVOICELINETAX);
        // Tax details are shown with the line tax module outside EU tax definition, or whenever
        // Vertex tax is on.
        isTaxDetailsVisible = (hasInvoiceLineTax && !isTaxDefinitionEU) || hasVERTEXTAX;
    }

    /**
     * Two options: 0 for the customer's product list, 1 for all products; plpcFilterSelected reads
     * the index.
     */
    public class FilterPLPCRBBtnGroupModel extends ABSRBBtnGroupModel {

        ABSResourceBundle res;

        public FilterPLPCRBBtnGroupModel() {
            res = ABSResourceBundle.getBundle("MaintainInvoices_Res"); 
            configureABSRBBtnGroup(false, new String[] { res
                    .getString("rbFromPLPC"), res.getString("rbAllProducts") });
        }
    }

    /**
     * Two options: 0 for the customer's weighing categories, 1 for all weighing categories.
     */
    public class FilterWCPCRBBtnGroupModel extends ABSRBBtnGroupModel {

        ABSResourceBundle res;

        public FilterWCPCRBBtnGroupModel() {
            res = ABSResourceBundle.getBundle("MaintainInvoices_Res"); 
            configureABSRBBtnGroup(false, new String[] { res
                    .getString("rbFromWCPC"), res.getString("rbAllWeighCat") });
        }
    }

    /**
     *  Initializes the fields in the upper panel - Panel1
     */
    private void initializePanel1() {

        // Creates the product card's controls; the purchase order and overuse sub-type controls
        // exist only with their modules.
        lblProduct = new javax.swing.JLabel();
        lblProduct.setText(res.getString("lblProduct_Text")); 
        lblProduct.setPreferredSize(ABSGridBagPanel.SHORT_3_FIELD);
        srfProduct = new obvatia.forms.product.JABSProductSearchField(getDialogInfo());
        srfProduct.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        lblProduct.setLabelFor(srfProduct);
        srfProduct.setFilterForMultiPlantSetting();
        srfProduct.setType('B');
        srfProduct.setDisplayOneColumn(false);
        srfProduct.setFilterForBusinessUnit(false);
        srfProduct.setFilterForActive(true);
        // set accessible name
        srfProduct.getAccessibleContext().setAccessibleName(res.getString("lblProduct_Text"));
        cmbProduct = ProductComboBox.createComboBox(getDialogInfo());
        cmbProduct.setPreferredSize(ABSGridBagPanel.LONG_FIELD);		
        // set accessible name
        cmbProduct.getAccessibleContext().setAccessibleName(res.getString("lblProduct_Text"));
        lblSizeDefinition = new javax.swing.JLabel();
        lblSizeDefinition.setText(res.getString("lblSizeDefinition_Text")); 
        lblSizeDefinition.setPreferredSize(ABSGridBagPanel.SHORT_3_FIELD);
        cmbSizeDefinition = SizeDefinitionComboBox.createComboBox(getDialogInfo());
        cmbSizeDefinition.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        lblSizeDefinition.setLabelFor(cmbSizeDefinition);
        cmbSizeDefinition.setOptimiseCombo(false);

        lblFinishingMethod = new javax.swing.JLabel();
        lblFinishingMethod.setText(res.getString("lblFinishingMethod_Text")); 
        lblFinishingMethod.setPreferredSize(ABSGridBagPanel.SHORT_3_FIELD);
        cmbFinishingMethod = FinishingMethodComboBox.createComboBox(getDialogInfo());
        cmbFinishingMethod.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        lblFinishingMethod.setLabelFor(cmbFinishingMethod);
        cmbFinishingMethod.setOptimiseCombo(false);
		
        if (hasContractPo) {
            lblPurchaseOrderNumber = new JLabel(res.getString("colPurchaseOrderNumber"));
            cmbContractPurchaseOrder = ContractPurchaseOrderComboBox.createEmptyComboBox(
                    getDialogInfo(), true);
            cmbContractPurchaseOrder.setHighlightUnavailableObject(true);
            cmbContractPurchaseOrder.setPreferredSize(ABSGridBagPanel.SHORT_2_FIELD);
            lblPurchaseOrderNumber.setLabelFor(cmbContractPurchaseOrder);
            lblPurchaseOrderNumber.setPreferredSize(ABSGridBagPanel.SHORT_3_FIELD);
            cmbContractPurchaseOrderLine = 
                    ContractPurchaseOrderLineComboBox.createEmptyComboBox(getDialogInfo());
            cmbContractPurchaseOrderLine.setPreferredSize(ABSGridBagPanel.SHORT_2_FIELD);
        }

        // Starts on the customer product list; mapObjectToScreen and showControls set the real
        // value per line.
        rbBtnFilterPLPC = new FilterPLPCRBBtnGroupModel().createABSRBBtnGroup();
        rbBtnFilterPLPC.setSelectedValue(0);
		
        lblCustomerGarmentInsurance = new javax.swing.JLabel();

        lblCustomerGarmentInsurance.setText(res.getString("lblCustomerGarmentInsurance"));
        lblCustomerGarmentInsurance.setPreferredSize(ABSGridBagPanel.SHORT_3_FIELD);

        txtCustomerGarmentInsurance = new obvatia.swing.JABSRedisplayField();
        txtCustomerGarmentInsurance.setPreferredSize(ABSGridBagPanel.LONG_FIELD);

        lblCustomerGarmentInsurance.setLabelFor(txtCustomerGarmentInsurance);
		
        // invoice line sub type for the overuse line
        if (this.hasBudgetProtection) {			
            lblOveruseInvoiceLineSubType = new JLabel(res.getString("lblInvoiceLineSubType_Text"));
            lblOveruseInvoiceLineSubType.setPreferredSize(ABSGridBagPanel.SHORT_3_FIELD);
            cmbOveruseInvoiceLineSubType = InvoiceLineSubTypeComboBox.createComboBox(getDialogInfo());
            cmbOveruseInvoiceLineSubType.setOptimiseCombo(false);
            cmbOveruseInvoiceLineSubType.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
            lblOveruseInvoiceLineSubType.setLabelFor(cmbOveruseInvoiceLineSubType);
        }
    }

    /**
     * Lays out the fields of Panel1
     */
    private void jbInit_Panel1() {
        // Lays out card "1"; several controls share cells and rely on visibility to show only one.
        panel1 = new ABSGridBagPanel(getDialogInfo());
		
        panel1.addFilledComponent(rbBtnFilterPLPC.getRBButton(0), 1, 2, 2, 1,
                java.awt.GridBagConstraints.HORIZONTAL);
        panel1.addFilledComponent(rbBtnFilterPLPC.getRBButton(1), 1, 4, 2, 1,
                java.awt.GridBagConstraints.HORIZONTAL);	
        // Garment insurance and product share row 2, so only one group is meant to be visible at a
        // time.
        panel1.addComponent(lblCustomerGarmentInsurance, 2, 1);
        panel1.addFilledComponent(txtCustomerGarmentInsurance, 2, 2, 5, 1,
                java.awt.GridBagConstraints.HORIZONTAL);
		
        panel1.addComponent(lblProduct, 2, 1);
        // Search field and combo share the same cell; plpcFilterSelected shows one and hides the
        // other.
        panel1.addFilledComponent(srfProduct, 2, 2, 5, 1, java.awt.GridBagConstraints.HORIZONTAL);
        panel1.addFilledComponent(cmbProduct, 2, 2, 5, 1, java.awt.GridBagConstraints.HORIZONTAL);

        panel1.addComponent(lblSizeDefinition, 3, 1);
        panel1.addFilledComponent(cmbSizeDefinition, 3, 2, 5, 1, GridBagConstraints.HORIZONTAL);

        panel1.addComponent(lblFinishingMethod, 4, 1);
        panel1.addFilledComponent(cmbFinishingMethod, 4, 2, 5, 1, java.awt.GridBagConstraints.HORIZONTAL);
		
        if (hasContractPo) {
            panel1.addComponent(lblPurchaseOrderNumber, 6, 1, 2, 1);
            panel1.addFilledComponent(cmbContractPurchaseOrder, 6, 2, 2, 1,
                    java.awt.GridBagConstraints.HORIZONTAL);
            panel1.addFilledComponent(cmbContractPurchaseOrderLine, 6, 4, 2, 1,
                    java.awt.GridBagConstraints.HORIZONTAL);
        }
		
        if (this.hasBudgetProtection) {			
            // The overuse sub-type goes to row 8 when the purchase order row uses row 6, otherwise
            // to row 6.
            panel1.addComponent(lblOveruseInvoiceLineSubType, hasContractPo ? 8 : 6, 1);
            panel1.addFilledComponent(cmbOveruseInvoiceLineSubType, hasContractPo ? 8 : 6, 2, 5, 1, GridBagConstraints.HORIZONTAL);
        }		
    }

    /**
     *  Initializes the fields in the upper panel - Panel2
     */
    private void initializePanel2() {
        // Creates the weighing category combo empty; wcpcFilterSelected fills it.
        lblWeighingCategory = new javax.swing.JLabel();
        lblWeighingCategory.setText(res.getString("lblWeighingCategory_Text")); 
        lblWeighingCategory.setPreferredSize(ABSGridBagPanel.SHORT_3_FIELD);
        cmbWeighingCategory = WeighingCategoryComboBox.createEmptyComboBox(getDialogInfo());
        cmbWeighingCategory.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        lblWeighingCategory.setLabelFor(cmbWeighingCategory);			
        btnFilterWCPC = new FilterWCPCRBBtnGroupModel().createABSRBBtnGroup();
        btnFilterWCPC.setSelectedValue(0);	
    }		

    /**
     * Lays out the fields of Panel2
     */
    private void jbInit_Panel2() {
        panel2 = new ABSGridBagPanel(getDialogInfo());
		
        panel2.addFilledComponent(btnFilterWCPC.getRBButton(0), 1, 2, 2, 1,
                java.awt.GridBagConstraints.HORIZONTAL);
        panel2.addFilledComponent(btnFilterWCPC.getRBButton(1), 1, 4, 2, 1,
                java.awt.GridBagConstraints.HORIZONTAL);	
		
        panel2.addComponent(lblWeighingCategory, 2, 1);
        panel2.addFilledComponent(cmbWeighingCategory, 2, 2, 5, 1, java.awt.GridBagConstraints.HORIZONTAL);
    }	

    /**
     *  Initializes the Fields in the TAB Panel3
     */
    private void initializePanel3() {
        // Recomputes the EU flag from the injected setting string; only the value "EU" counts.
        isTaxDefinitionEU = "EU".equals(taxDefinition);

        lblMiscellaneousDescription = new javax.swing.JLabel();
        lblMiscellaneousDescription.setText(res.getString("lblMiscellaneousDescription_Text")); 
        lblMiscellaneousDescription.setPreferredSize(ABSGridBagPanel.SHORT_3_FIELD);
        txtMiscellaneousDescription = new obvatia.swing.JABSStringTextField();
        txtMiscellaneousDescription.setNoOfChars(40);
        txtMiscellaneousDescription.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        lblMiscellaneousDescription.setLabelFor(txtMiscellaneousDescription);

        if (isUseTurnoverGroup) {
            lblTurnoverGroup = new javax.swing.JLabel();
            lblTurnoverGroup.setText(res.getString("lblTurnoverGroup_Text")); 
            lblTurnoverGroup.setPreferredSize(ABSGridBagPanel.SHORT_3_FIELD);
            cmbTurnoverGroup = TurnoverGroupComboBox.createComboBoxExcludingDefinedForTaxes(getDialogInfo());
            cmbTurnoverGroup.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
            lblTurnoverGroup.setLabelFor(cmbTurnoverGroup);
		
            // refresh the turnover groups when the tax group changes
            if (isTaxDefinitionEU) {				
                cmbTaxGroup.setOptimiseCombo(true);
                cmbTaxGroup.addActionListener(e->{
                    TaxGroup tg = (TaxGroup)cmbTaxGroup.getSelectedItem();
                    if(tg != null) {
                        cmbTurnoverGroup.setOptimiseCombo(true);
                        cmbTurnoverGroup.refreshExcludingDefinedForTaxes(tg.getID());
                    }	
                });
            }
        }

        // Created here but placed in jbInitPanelDetails, above the line type, unless settlement is
        // active.
        lblCostCenter = new javax.swing.JLabel();
        lblCostCenter.setText(res.getString("lblCostCenter_Text")); 
        lblCostCenter.setPreferredSize(ABSGridBagPanel.SHORT_3_FIELD);
        cmbCostCenter = CostCenterComboBox.createComboBox(getDialogInfo());
        cmbCostCenter.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        cmbCostCenter.setOptimiseCombo(false);		
        lblCostCenter.setLabelFor(cmbCostCenter);
    }

    /**
     * Lays out the fields of Panel3
     */
    private void jbInit_Panel3() {
        // Lays out card "3" with only the miscellaneous description.
        panel3 = new ABSGridBagPanel(getDialogInfo());
        int line = 1;
        panel3.addComponent(lblMiscellaneousDescription, line, 1);
        panel3.addFilledComponent(txtMiscellaneousDescription, line, 2, 5, 1,
                java.awt.GridBagConstraints.HORIZONTAL);
    }

    /**
     *  Initializes the Fields in the TAB Panel4
     */
    private void initializePanel4() {
        // Creates the read-only description of card "4", labelled like the miscellaneous
        // description.
        lblDescription = new javax.swing.JLabel();
        lblDescription.setText(res.getString("lblMiscellaneousDescription_Text")); 
        lblDescription.setPreferredSize(ABSGridBagPanel.SHORT_3_FIELD);
        txtDescription = new obvatia.swing.JABSRedisplayField();
        txtDescription.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        lblDescription.setLabelFor(txtDescription);
    }

    /**
     * Lays out the fields of Panel4
     */
    private void jbInit_Panel4() {
        panel4 = new ABSGridBagPanel(getDialogInfo());
        int line = 1;
        panel4.addComponent(lblDescription, line, 1);
        panel4.addFilledComponent(txtDescription, line, 2, 5, 1, java.awt.GridBagConstraints.HORIZONTAL);
        line += 1;
    }

    /**
     *  Initializes the Fields in the TAB Panel6
     */
    private void initializePanel6() {
        // Creates card "6": emblem description, reason code and sub-type.
        lblEmblemDescription = new javax.swing.JLabel();
        lblEmblemDescription.setText(res.getString("lblMiscellaneousDescription_Text")); 
        lblEmblemDescription.setPreferredSize(ABSGridBagPanel.SHORT_3_FIELD);
        txtEmblemDescription = new obvatia.swing.JABSStringTextField();
        txtEmblemDescription.setNoOfChars(40);
        txtEmblemDescription.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        lblEmblemDescription.setLabelFor(txtEmblemDescription);
	
        lblReasonCode = new javax.swing.JLabel();
        lblReasonCode.setText(res.getString("lblReasonCode_Text")); 
        lblReasonCode.setPreferredSize(ABSGridBagPanel.SHORT_3_FIELD);
        // The reason code list holds general prep charge reasons and is narrowed or emptied per
        // emblem sub-type.
        cmbReasonCode =  ReasonCodeComboBox.createComboBoxForGeneralPrepCharge(getDialogInfo(), false, false);
        cmbReasonCode.setOptimiseCombo(false);
        cmbReasonCode.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        lblReasonCode.setLabelFor(cmbReasonCode);
		
        lblInvoiceLineSubType = new javax.swing.JLabel();
        lblInvoiceLineSubType.setText(res.getString("lblInvoiceLineSubType_Text")); 
        lblInvoiceLineSubType.setPreferredSize(ABSGridBagPanel.SHORT_3_FIELD);
        cmbInvoiceLineSubType =  InvoiceLineSubTypeComboBox.createComboBox(getDialogInfo());
        cmbInvoiceLineSubType.setOptimiseCombo(false);
        cmbInvoiceLineSubType.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        lblInvoiceLineSubType.setLabelFor(cmbInvoiceLineSubType);
    }

    /**
     * Lays out the fields of Panel6
     */
    private void jbInitPanel6() {
        // Lays out card "6": sub-type, description, reason code in that order.
        panel6 = new ABSGridBagPanel(getDialogInfo());
        int line = 1;
		
        panel6.addComponent(lblInvoiceLineSubType, line, 1);
        panel6.addFilledComponent(cmbInvoiceLineSubType, line, 2, 5, 1, java.awt.GridBagConstraints.HORIZONTAL);
        line += 1;
		
        panel6.addComponent(lblEmblemDescription, line, 1);
        panel6.addFilledComponent(txtEmblemDescription, line, 2, 5, 1, java.awt.GridBagConstraints.HORIZONTAL);				
        line += 1;
        panel6.addComponent(lblReasonCode, line, 1);
        panel6.addFilledComponent(cmbReasonCode, line, 2, 5, 1, java.awt.GridBagConstraints.HORIZONTAL);
    }

    /**
     *  Builds the header, the card panels and the tabs of the invoice line
     */
    @Override
    protected void jbInit() {
        // initialize must run before any layout method, since they place controls it creates.
        initialize();
        jbInit_Panel1();
        jbInit_Panel2();  // weighing categories
        jbInit_Panel3();
        jbInit_Panel4();
		
        maintainInvSpecOrderUtils.jbInitPanelServiceCharge(getDialogInfo(), false);
		
        jbInitPanel6();

        // The card panel must exist before jbInitPanelDetails, which places it in the details
        // grid.
        cardPanel = new javax.swing.JPanel();
        cardLayout = new java.awt.CardLayout();

        cardPanel.setLayout(cardLayout);
        cardPanel.add(panel1, "1");
        cardPanel.add(panel2, "2");
        cardPanel.add(panel3, "3");
        cardPanel.add(panel4, "4");
        cardPanel.add(maintainInvSpecOrderUtils.getPanelServiceCharge(), "5");
        cardPanel.add(panel6, "6");
		
        int line = 1;
        ABSGridBagPanel panelHeader = new ABSGridBagPanel(getDialogInfo());
        panelHeader.addComponent(lblInvoice, line, 1);
        panelHeader.addComponent(txtInvoice, line, 2);

        panelHeader.addAnchoredComponent(lblDate, line, 5, java.awt.GridBagConstraints.EAST);
        panelHeader.addComponent(txtDate, line, 6);
        line += 1;
        panelHeader.addComponent(lblCustomer, line, 1, 1, 1);
        panelHeader.addFilledComponent(txtCustomer, line, 2, 6, 1,
                java.awt.GridBagConstraints.HORIZONTAL);
        line += 1;
        panelHeader.addComponent(lblClient, line, 1, 1, 1);
        panelHeader.addFilledComponent(txtClient, line, 2, 6, 1,
                java.awt.GridBagConstraints.HORIZONTAL);

        ABSGridBagPanel panelDetails = jbInitPanelDetails();

        javax.swing.JPanel panelNorthDetails = new javax.swing.JPanel();
        panelNorthDetails.setLayout(new java.awt.BorderLayout());
        panelNorthDetails.add(panelDetails, "North");


        ABSGridBagPanel remarkPanel = new ABSGridBagPanel(getDialogInfo());
        line = 1;
        remarkPanel.addFilledComponent(titleInvoiceLineRemark, line++, 1, 2, 1,
                java.awt.GridBagConstraints.HORIZONTAL);
        remarkPanel.addFilledComponent(txtRemark, line++, 1, 2, 2, GridBagConstraints.BOTH);

        javax.swing.JPanel panelNorthRemarks = new javax.swing.JPanel();
        panelNorthRemarks.setLayout(new java.awt.BorderLayout());
        panelNorthRemarks.add(remarkPanel, "Center");

        mainPanel = new javax.swing.JTabbedPane();
		
        mainPanel.addTab(res.getString("tabLineDetails"), panelNorthDetails);
		
        mainPanel.addTab(res.getString("txtRemark"), panelNorthRemarks);
        // Two tabs so far; nrOfTabs is later used as the index of the tax details tab.
        nrOfTabs = 2;
		

        if (hasInvoiceCurrency) {

            // create a panel with a border layout
            javax.swing.JPanel foreignCurrenciesPanel = new javax.swing.JPanel();
            foreignCurrenciesPanel.setLayout(new java.awt.BorderLayout());
            foreignCurrenciesPanel.add(this.foreignCurrenciesTable, "Center");
            // add the panel as an extra tab
            mainPanel.addTab(res.getString("tabForeignCurrencies"), foreignCurrenciesPanel);
            // With the currency tab present, the tax tab moves one index further.
            nrOfTabs = nrOfTabs + 1;
        }
		
        initializeUSTaxDetailsTab();
		

        this.setLayout(new java.awt.BorderLayout());
        this.add(panelHeader, "North");
        this.add(mainPanel, "Center");

    }

    // adds the US tax details tab when it is visible
    private void initializeUSTaxDetailsTab() {
		
        // Adds the tax details tab last, at index nrOfTabs, only when tax details are visible.
        if(isTaxDetailsVisible) {
	
            // create a panel with a border layout
            javax.swing.JPanel taxDetailsPanel = new javax.swing.JPanel();
            taxDetailsPanel.setLayout(new java.awt.BorderLayout());
            taxDetailsPanel.add(this.taxDetailsTable, "Center");
            // add the panel as an extra tab
            mainPanel.addTab(res.getString("titleTaxDetails"), taxDetailsPanel);
        }
    }

    /**
     * Lays out the details tab top to bottom: cost center, line type, card panel, tax group,
     * turnover group, business unit, wearer, value row, buttons and adjustment reason.
     */
    protected ABSGridBagPanel jbInitPanelDetails() {
        ABSGridBagPanel panelDetails = new ABSGridBagPanel(getDialogInfo());
        int line = 1;
        if (!isSettlementActive) {
            panelDetails.addComponent(lblCostCenter, line, 1);
            panelDetails.addFilledComponent(cmbCostCenter, line, 2, 7, 1, GridBagConstraints.HORIZONTAL);
            line++;
        }
        panelDetails.addComponent(lblInvoiceLineType, line, 1);
        panelDetails.addFilledComponent(cmbInvoiceLineType, line, 2, 7, 1, GridBagConstraints.HORIZONTAL);
        line++;
        // The card panel spans two rows, so the row counter advances twice after it.
        panelDetails.addComponent(cardPanel, line, 1, 8, 2, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0));
        line++;
        line++;
        panelDetails.addComponent(lblTaxGroup, line, 1);
        panelDetails.addFilledComponent(cmbTaxGroup, line, 2, 6, 1, GridBagConstraints.HORIZONTAL);
        line++;
        if (isUseTurnoverGroup) {
            panelDetails.addComponent(lblTurnoverGroup, line, 1);
            panelDetails.addFilledComponent(cmbTurnoverGroup, line, 2, 5, 1, GridBagConstraints.HORIZONTAL);
            line++;
        }
        line++;
        maintainInvSpecOrderUtils.jbInitBusinessUnit(line, panelDetails);
        line++;
        line++;
        panelDetails.addComponent(lblWearerEmployment, line, 1);
        panelDetails.addFilledComponent(cmbWearerEmployment, line, 2, 6, 1, GridBagConstraints.HORIZONTAL);
        line++;
        // Columns shift with settlement: with discount, labels run quantity 2, frequency 3, price
        // 4, discount 5, coefficient 7, amount 8, tax 9; without it, coefficient 5, amount 6, tax
        // 7.
        int idx = 2;
        panelDetails.addComponent(lblQtyWght, line, idx++);
        panelDetails.addComponent(lblFrequency, line, idx++);
        panelDetails.addComponent(lblPrice, line, idx++);
        if (!isSettlementActive) {
            panelDetails.addComponent(lblDiscount, line, idx++);
            // Column 6 is left for the percent sign in the field row.
            idx++;
        }
        panelDetails.addComponent(lblCoefficient, line, idx++);

        panelDetails.addComponent(lblAmount, line, idx++);
        if (hasVERTEXTAX)
            panelDetails.addComponent(lblTax, line, idx);
		
        line++;
        idx = 2;
        panelDetails.addComponent(txtQtyWght, line, idx++);
        panelDetails.addComponent(txtFrequency, line, idx++);
        panelDetails.addComponent(txtPrice, line, idx++);
        if (!isSettlementActive) {
            panelDetails.addComponent(txtDiscount, line, idx++);
            panelDetails.addComponent(lblPercentage, line, idx++);
        }
        panelDetails.addComponent(txtCoefficient, line, idx++);
        panelDetails.addComponent(txtAmount, line, idx++);
        if (hasVERTEXTAX)
            panelDetails.addComponent(txtTax, line, idx);
        line++;

        panelDetails.addComponent(btnDeliveryHistory, line, 3, 4, 1, GridBagConstraints.EAST, GridBagConstraints.BOTH);
        panelDetails.addComponent(btnCostReport, line, 6, 3, 1, GridBagConstraints.EAST, GridBagConstraints.BOTH);
        line++;

        panelDetails.addComponent(lblBillingAdjReason, line, 1, 1, 1);
        panelDetails.addFilledComponent(cmbBillingAdjReason, line, 2, 7, 1, GridBagConstraints.HORIZONTAL);
		
        return panelDetails;
    }

    /**
     * Shows or hides product, size and finishing controls and makes them required or optional;
     * with budget protection the overuse sub-type follows too.
     */
    private void showHideProductControls(boolean showOrHide) {
        cmbProduct.setVisible(showOrHide);
        cmbProduct.setNotNull(showOrHide);
        srfProduct.setVisible(showOrHide);
        lblProduct.setVisible(showOrHide);
        srfProduct.setNotNull(showOrHide);
        lblSizeDefinition.setVisible(showOrHide);
        cmbSizeDefinition.setVisible(showOrHide);
        cmbSizeDefinition.setNotNull(showOrHide);
        lblFinishingMethod.setVisible(showOrHide);
        cmbFinishingMethod.setVisible(showOrHide);
        cmbFinishingMethod.setNotNull(showOrHide);
        if(hasBudgetProtection) {
            lblOveruseInvoiceLineSubType.setVisible(showOrHide);
            cmbOveruseInvoiceLineSubType.setVisible(showOrHide);
            cmbOveruseInvoiceLineSubType.setNotNull(showOrHide);
        }
    }

    /**
     * Overuse lines always use the customer list; product controls appear only with image care or
     * budget protection.
     */
    private void clearForOveruseLine() {
        rbBtnFilterPLPC.setVisible(false);
        rbBtnFilterPLPC.setSelectedValue(0);
        lblCustomerGarmentInsurance.setVisible(!hasImageCareModule && !hasBudgetProtection);
        txtCustomerGarmentInsurance.setVisible(!hasImageCareModule && !hasBudgetProtection);
        showHideProductControls(hasImageCareModule || hasBudgetProtection);
    }

    /**
     * Resets visibility and required flags before showControls shows the card for the current
     * lineType.
     */
    private void clearAndHideControls(PersistentObject po) {
        lblPrice.setText(res.getString("lblPrice_Text"));
        // Types 36 and 37 hide the product filter buttons; type 36 also hides the product controls
        // and uses card "1".
        rbBtnFilterPLPC.setVisible(lineType != 36 && lineType != 37);
        cmbWearerEmployment.setVisible(false);
        lblWearerEmployment.setVisible(false);
        lblCustomerGarmentInsurance.setVisible(false);
        txtCustomerGarmentInsurance.setVisible(false);
        maintainInvSpecOrderUtils.getCmbSpecialCharge().setNotNull(false);
        showHideProductControls(lineType != 36);
        txtMiscellaneousDescription.clearField();
        setVisibilityForCoefficient(false);
		

        setVisibilityForOveruseInvoiceLineSubType(false);
		
        // Only types 15 and 16 use the processing business unit and tax group; other types hide
        // them and make the tax group optional.
        if (lineType != 15 && lineType != 16) {
            txtMiscellaneousDescription.setNotNull(false);
            cmbTaxGroup.setNotNull(false);
            if (isUseTurnoverGroup)
                cmbTurnoverGroup.setNotNull(true);
            maintainInvSpecOrderUtils.getLblBusinessUnit().setVisible(false);
            maintainInvSpecOrderUtils.getCmbBusinessUnit().setVisible(false);
            maintainInvSpecOrderUtils.getCmbBusinessUnit().setNotNull(false);
            lblTaxGroup.setVisible(false);
            cmbTaxGroup.setVisible(false);
            cmbTaxGroup.setEnabled(false);
        } else {
            if (lineType == 16) 
                txtMiscellaneousDescription.setNotNull(false);
            maintainInvSpecOrderUtils.getLblBusinessUnit().setVisible(true);
            maintainInvSpecOrderUtils.getCmbBusinessUnit().setVisible(true);
            lblTaxGroup.setVisible(true);
            cmbTaxGroup.setVisible(true);
        }
        // The weighing category is required only for types 3 and 4.
        if (lineType != 3 && lineType != 4)
            cmbWeighingCategory.setNotNull(false);
        // Product, size and finishing are made optional for types outside this list; the listed
        // types leave them as previously set.
        if (lineType != 2 
                && lineType != 1 
                && lineType != 11 
                && lineType != 5
                && lineType != 7 
                && lineType != 9 
                && lineType != 35) {
            srfProduct.setNotNull(false);
            cmbProduct.setNotNull(false);
            cmbSizeDefinition.setNotNull(false);
            cmbFinishingMethod.setNotNull(false);
        }
        if (lineType == 11)
            clearForOveruseLine();
        // Emblem description and sub-type are required only for type 12.
        if (lineType != 12) {
            txtEmblemDescription.setNotNull(false);
            cmbInvoiceLineSubType.setNotNull(false);
        }
        // These types show the wearer combo and rebuild its list; type 12 also hides the product
        // controls.
        if (lineType == 2  
                || lineType == 1 
                || lineType == 6 
                || lineType == 9 
                || lineType == 10 
                || lineType == 12) {
            cmbWearerEmployment.setVisible(true);
            lblWearerEmployment.setVisible(true);
            refreshCmbWearerEmployment();
            if (lineType == 12)
                showHideProductControls(false);
        }
        // A type 5 various line hides the turnover group.
        if (lineType == 5 && isUseTurnoverGroup) {
            if (po instanceof InvoiceLineVarious) {
                lblTurnoverGroup.setVisible(false);
                cmbTurnoverGroup.setVisible(false);
                cmbTurnoverGroup.setNotNull(false);
            }
        }
        if (lineType == 35)
            refreshForInvoiceLineTypeService();
        
        if (lineType == 36) {
            cardLayout.show(cardPanel, "1");
            cardPanel.setPreferredSize(null);
            }
    }

    private void setVisibilityForOveruseInvoiceLineSubType(boolean isVisible) {
        if(hasBudgetProtection) {
            lblOveruseInvoiceLineSubType.setVisible(isVisible);
            cmbOveruseInvoiceLineSubType.setVisible(isVisible);
            cmbOveruseInvoiceLineSubType.setNotNull(isVisible);
        }
    }

    /**
     * Configures miscellaneous controls: description required, tax group required only when adding
     * or duplicating with a non-empty list, turnover group shown and defaulted from the line type.
     */
    private void showControlsMiscellaneous() {
        txtMiscellaneousDescription.setNotNull(true);
        cmbTaxGroup.setNotNull((isAddMode || isDuplicateMode) && initialTaxGroupCollection != null && !initialTaxGroupCollection.isEmpty());
        if (isUseTurnoverGroup) {
            lblTurnoverGroup.setVisible(true);
            cmbTurnoverGroup.setVisible(true);
            cmbTurnoverGroup.setSelectedItem(null);
            cmbTurnoverGroup.setNotNull(true);
            cmbTurnoverGroup.setEnabled(isAddMode || isDuplicateMode);
        }
        ((IABSTableModel) cmbTaxGroup.getModel()).setDataArray(initialTaxGroupCollection);
        // The tax group is enabled when adding or duplicating and either the EU definition applies
        // or the list has items.
        cmbTaxGroup.setEnabled((isAddMode||isDuplicateMode) && (cmbTaxGroup.hasTaxDefinitionEU() || (!cmbTaxGroup.hasTaxDefinitionEU() && cmbTaxGroup.getItemCount() > 0)));
        if (isUseTurnoverGroup && (isAddMode || isDuplicateMode))
            cmbTurnoverGroup.setSelectedItem(ilt.getTurnoverGroup());
        lblQtyWght.setText(res.getString("lblQtyWght_Text"));
        txtQtyWght.setNoOfChars(8);
        txtQtyWght.setFractionDigits(0);
        txtMiscellaneousDescription.requestFocus();
        // The description can be typed only for type 15.
        txtMiscellaneousDescription.setEnabled(lineType == 15);
    }

    /**
     * Resets controls, refreshes cost center (only when asked), hides turnover and sets up
     * purchase order visibility, then shows the card and fields for lineType.
     */
    private void showControls(boolean refreshCostCenter, PersistentObject po) {
        clearAndHideControls(po);
        Customer customer = ((InvoiceHeader) getParentObject()).getCustomer();
        // The taxable flag is refreshed on every call from the header's customer.
        isCustomerTaxable = customer.isTaxable();
        int invoiceFrequency = ((InvoiceHeader) getParentObject()).getInvoiceFrequency()
                .getInvoiceFrequencyNumber();
        if (refreshCostCenter)
            refreshCostCenterInfo(customer);
        refreshTurnoverGroup();
        if (hasContractPo)
            setVisibilityOfContractPurchaseOrderInfo(customer);
        // Exactly one branch applies per lineType, in this order; type 5 uses the sales card only
        // for a various line, otherwise the product card branch.
        if (lineType == 3 || lineType == 4) {
            showControlsForSoilWeightOrCleanWeight();
        } else if (lineType == 15) {
            showControlsForMiscellaneous();
        } else if (lineType == 5 && po instanceof InvoiceLineVarious) {
            showControlsForSales();
        } else if (lineType == 11) {
            showControlsForOveruse();
        } else if (lineType == 1 || lineType == 2 || lineType == 5
                || lineType == 7 || lineType == 9 || lineType == 22 || lineType == 26
                    || lineType == 30 || lineType == 6 || lineType == 8 || lineType == 10 || lineType == 35) {
            showControlsForRentWashSalesReplacementLossLeaseResidentialWashClientRentRepairAutoReplacementOrRemainingValue();
        } else if (lineType == 19 || lineType == 20 || lineType == 21 || lineType == 23
                || lineType == 24 || lineType == 25 || lineType == 32) {
            showControlsForEmblemRentLockerRentLockerServiceStockChargeLostCustResvalChargeLostRevenueChargeOrDownPayment();
        } else if (lineType == 16) {
            showControlsForSpecial();
        } else if (lineType == 12) {
            showControlsForEmblem();
        }
        // Type 1 lines on invoice frequency 112 also show the contract coefficient.
        if (lineType == 1 && invoiceFrequency == 112)
            setVisibilityForCoefficient(true);
        validate();
        repaint();
    }

    /**
     * Shows card "4" for the emblem-rent, locker, stock-charge, lost-revenue and down-payment line
     * types.
     */
    private void showControlsForEmblemRentLockerRentLockerServiceStockChargeLostCustResvalChargeLostRevenueChargeOrDownPayment() {
        cardLayout.show(cardPanel, "4");
        cardPanel.setPreferredSize(null);
    }

    /**
     * Shows card "1" and requires the active product control, size and finishing only when adding.
     */
    private void showControlsForRentWashSalesReplacementLossLeaseResidentialWashClientRentRepairAutoReplacementOrRemainingValue() {
        cardLayout.show(cardPanel, "1");
        cardPanel.setPreferredSize(null);
        // Only the product control that the filter makes visible is required, e.g. filterPLPC true
        // in add mode requires cmbProduct and not srfProduct.
        srfProduct.setNotNull(!filterPLPC && isAddMode);
		cmbProduct.setNotNull(filterPLPC && isAddMode);
        cmbSizeDefinition.setNotNull(isAddMode);
        cmbFinishingMethod.setNotNull(isAddMode);
        lblQtyWght.setText(res.getString("lblQtyWght_Text"));
        txtQtyWght.setNoOfChars(8);
        txtQtyWght.setFractionDigits(0);
        // Setting the button fires the filter listener, which reconfigures the product controls.
        rbBtnFilterPLPC.setSelectedValue(filterPLPC ? 0 : 1);
    }

    private void showControlsForSales() {
        cardLayout.show(cardPanel, "3");
    }

    /**
     * Miscellaneous lines use card "3" at a fixed height of 30 pixels.
     */
    private void showControlsForMiscellaneous() {
        showControlsForSales();
        cardPanel.setPreferredSize(new Dimension(txtMiscellaneousDescription.getWidth(), 30));
        showControlsMiscellaneous();
        // Non-taxable customers get a disabled tax group with no required-field text.
        if (!isCustomerTaxable) {
            cmbTaxGroup.setEnabled(false);
            cmbTaxGroup.setNotNullText("");
        }
    }

    /**
     * Shows card "5" for special charges, with the charge required and the cost center visible
     * unless settlement is active.
     */
    private void showControlsForSpecial() {
        cardLayout.show(cardPanel, "5");
        cardPanel.setPreferredSize(null);
        lblCostCenter.setVisible(!isSettlementActive);
        cmbCostCenter.setVisible(!isSettlementActive);
        maintainInvSpecOrderUtils.getRbSpecialChargeType().setEnabled(true);
        maintainInvSpecOrderUtils.getRbSpecialChargeType().setVisible(true);
        maintainInvSpecOrderUtils.getCmbSpecialCharge().setNotNull(true);
        if (isUseTurnoverGroup) {
            lblTurnoverGroup.setVisible(true);
            cmbTurnoverGroup.setVisible(true);
            cmbTurnoverGroup.setNotNull(true);
            cmbTurnoverGroup.setEnabled(isAddMode || isDuplicateMode);
        }
        if (isUseTurnoverGroup && (isAddMode || isDuplicateMode))
            cmbTurnoverGroup.setSelectedItem(null);
        if (!isCustomerTaxable) {
            cmbTaxGroup.setEnabled(false);
            cmbTaxGroup.setNotNullText("");
        }
    }

    /**
     * Shows card "6"; description and sub-type are required and the reason code is cleared.
     */
    private void showControlsForEmblem() {
        cardLayout.show(cardPanel, "6");
        txtEmblemDescription.setNotNull(true);
        txtEmblemDescription.setEnabled(isAddMode || isDuplicateMode);
        cmbReasonCode.setSelectedItem(null);
        cmbInvoiceLineSubType.setNotNull(true);
        cmbInvoiceLineSubType.requestFocus();
    }

    private void setVisibilityForCoefficient(boolean visible) {
        lblCoefficient.setVisible(visible);
        txtCoefficient.setVisible(visible);
    }

    /**
     * Shows card "1" for overuse; product fields are required only in add mode with image care or
     * budget protection.
     */
    private void showControlsForOveruse() {
        cardLayout.show(cardPanel, "1");
        cardPanel.setPreferredSize(null);
        srfProduct.setNotNull(!filterPLPC && isAddMode && (hasImageCareModule || hasBudgetProtection));
        cmbProduct.setNotNull(filterPLPC && isAddMode && (hasImageCareModule || hasBudgetProtection));
        cmbSizeDefinition.setNotNull(isAddMode && (hasImageCareModule || hasBudgetProtection));
        cmbFinishingMethod.setNotNull(isAddMode && (hasImageCareModule || hasBudgetProtection));
        lblQtyWght.setText(res.getString("lblQtyWght_Text"));
        txtQtyWght.setNoOfChars(8);
        txtQtyWght.setFractionDigits(0);
        rbBtnFilterPLPC.setSelectedValue(filterPLPC ? 0 : 1);
        if(hasBudgetProtection) {
            lblOveruseInvoiceLineSubType.setVisible(true);
            cmbOveruseInvoiceLineSubType.setVisible(true);
            // The overuse sub-type is required only when adding.
            cmbOveruseInvoiceLineSubType.setNotNull(isAddMode);
        }
    }

    /**
     * Shows card "2" for weight lines, with a 10-character, 2-decimal quantity and the weighing
     * category list reloaded by the current filter.
     */
    private void showControlsForSoilWeightOrCleanWeight() {
        cardLayout.show(cardPanel, "2");
        cardPanel.setPreferredSize(null);
        cmbWeighingCategory.setEnabled(isAddMode || isDuplicateMode);
        cmbWeighingCategory.setNotNull(isAddMode || isDuplicateMode);
        lblQtyWght.setText(res.getString(" lblQtyWght_Text"));
        txtQtyWght.setNoOfChars(10);
        txtQtyWght.setFractionDigits(2);
        btnFilterWCPC.setSelectedValue(filterWCPC ? 0 : 1);
        wcpcFilterSelected();
        cmbWeighingCategory.requestFocus();
    }

    /**
     * Shows the purchase order for line types other than 11, 12, 16 and 35 when the type includes
     * the PO check and SIMPLEINVOICEPO is 0.
     */
    private void setVisibilityOfContractPurchaseOrderInfo(Customer customer) {
        boolean showContractPO = lineType != 11
                                   && lineType != 12
                                   && lineType != 16
                                   && lineType != 35;
        lblPurchaseOrderNumber.setVisible(ilt.isIncludePOCheck() && showContractPO && ssSIMPLEINVOICEPO == 0);
        cmbContractPurchaseOrder.setVisible(ilt.isIncludePOCheck() && showContractPO && ssSIMPLEINVOICEPO == 0);
        if (customer != null) {
         int contractPurchaseOrderType = customer.getContractPurchaseOrderType();
         // Order lines are shown for customer purchase order types 1, 2 and 4; the order becomes
         // required only then, and only when the customer's poRequired is 1.
         cmbContractPurchaseOrderLine.setVisible(ilt.isIncludePOCheck() && (contractPurchaseOrderType == 1 
                 || contractPurchaseOrderType == 2 
                 || contractPurchaseOrderType == 4) 
                 && showContractPO);
         if (cmbContractPurchaseOrderLine.isVisible()) {
             cmbContractPurchaseOrder.setNotNull(customer.getPoRequired() == 1);
         }
        }
        else
            cmbContractPurchaseOrderLine.setVisible(false);        
    }    

    /**
     * Reloads the cost center list for the customer and sets required and enabled state; invoice
     * type 2 takes the manual invoice path.
     */
    private void refreshCostCenterInfo(Customer customer) {
        if (customer == null || invoiceHeader == null || cmbCostCenter == null) {
            return;
        }
        
        CostCenter selectedCostCenter = null;
        // Split level 4 restricts the list to the header's cost center group (or -1 without one)
        // and remembers the previous selection for the manual path.
        if (invoiceHeader.getSplitLevel() != 4){
            cmbCostCenter.refresh(customer.getID());
        } else {
            selectedCostCenter = (CostCenter) cmbCostCenter.getSelectedItem();
            cmbCostCenter.refreshForCostCenterGroup(customer.getID(), invoiceHeader.getCostCenterGroup() != null ? invoiceHeader.getCostCenterGroup().getID() : -1L);
            cmbCostCenter.setEnabled(true);
        }        
        
        if (invoiceHeader.getInvoiceType() != 2) {
            // The cost center is optional for PWB client invoices, settlement and invoice type 5,
            // and required otherwise.
            if((forPWBClientInvoice) || (isSettlementActive) || (invoiceHeader.getInvoiceType() == 5)){
                cmbCostCenter.setNotNull(false);
            } else {
                cmbCostCenter.setNotNull(true);
            }
            enableCostcenter(customer, false);
        } else {
            refreshCostCenterInfoForManualInvoice(customer, selectedCostCenter);
        }
    }

    /**
     * Selects the cost center on a manual invoice: the header's in mode 1, the line's in other
     * non-2 modes, and in mode 2 the first stored cost center row of the line.
     */
    private void refreshCostCenterInfoForManualInvoice(Customer customer, CostCenter selectedCostCenter) {
        if (!forPWBClientInvoice) {
            cmbCostCenter.setNotNull(true);
        }
        enableCostcenter(customer, true);
        if (getMode() != 2) {
            // Customers with split invoices 4 keep the previously selected cost center when there
            // was one.
            if(customer.getSplitInvoices() != 4){
                cmbCostCenter.setSelectedItem(getMode() == 1 ? 
                    invoiceHeader.getCostCenter() : 
                    ((InvoiceLine) getObject()).getCostCenter());
                } else {
                    if (selectedCostCenter != null) {
                        cmbCostCenter.setSelectedItem(selectedCostCenter);
                    }                        
                }
        } else {
            InvoiceLine invoiceLine =(InvoiceLine) getObject();
            List<CostCenterInvoiceLine> cc = null;
            try{
                cc = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).getCostCenterInvoiceLines(invoiceLine.getID());
            } catch(Exception ex) {
                ExceptionHandler.handle(ex);
            }
            if (cc != null && !cc.isEmpty()) {
                CostCenter costCenter = cc.get(0).getCostCenter();
                cmbCostCenter.setSelectedItem(costCenter);
            } else {
                // Without stored rows, the previously selected cost center is kept, falling back
                // to the header's.
                cmbCostCenter.setSelectedItem(selectedCostCenter != null ? selectedCostCenter : invoiceHeader.getCostCenter());
            }
        }
        ((IABSTableModel) cmbTaxGroup.getModel()).setDataArray(initialTaxGroupCollection);
        if (cmbTaxGroup.isVisible())
            cmbTaxGroup.setEnabled((isAddMode || isDuplicateMode) && (cmbTaxGroup.hasTaxDefinitionEU() || (!cmbTaxGroup.hasTaxDefinitionEU() && cmbTaxGroup.getItemCount() > 0)));
    }

    /**
     * Disables the cost center for split customers (split invoices 2) or when changes are not
     * allowed; on manual invoices also when only one exists, otherwise for every type but
     * MISCELLANEOUS.
     */
    private void enableCostcenter(Customer customer, boolean isManualInvoice) {
        if (customer == null) {
            return;
        }
            
        int noOfCostCenters = cmbCostCenter.getModel().getSize();
        boolean isSplit = customer.getSplitInvoices() == 2;
        boolean shouldDisable = false;
        boolean canChange = getAccessLevel() == 0 && getMode() != 3;
        if (isManualInvoice) {
            shouldDisable = isSplit || (noOfCostCenters == 1) || !canChange;
        } else {
            shouldDisable = isSplit || !canChange || ilt.getType() != InvoiceLineType.MISCELLANEOUS;
        }
        
        cmbCostCenter.setEnabled(!shouldDisable);
    }

    /**
     * Hides and disables the turnover group before the per-type setup decides whether to show it.
     */
    private void refreshTurnoverGroup(){
        if (isUseTurnoverGroup){
            lblTurnoverGroup.setVisible(false);
            cmbTurnoverGroup.setVisible(false);
            cmbTurnoverGroup.setNotNull(false);
            cmbTurnoverGroup.setEnabled(false);
        }    
    }

    /**
     * Computes amount from quantity, price and discount, divides by priceFactor, rounds to the
     * currency's invoice decimals and shows it when isExtend is set.
     */
    private void calculateAmount(){

        if (!isSettlementActive) {
            if (!isNETPRICEONINVOICE) {
                // A zero price on type 5 or 32 leaves the previous amount untouched.
                if (this.txtPrice.getValue() == 0 && (this.checkInvoiceLineType(5) || this.checkInvoiceLineType(32))) {
                    return;
                }
            
                // Example: quantity 100, price 9.99, discount 15 gives 100 × 9.99 × 0.85 = 849.15.
                amount = (this.txtQtyWght.getValue() * this.txtPrice.getValue()) * (1 - (this.txtDiscount.getValue() / 100));
            } else {
                // With net prices the discounted unit price is rounded first: 9.99 × 0.85 = 8.4915
                // becomes 8.49 with 2 decimals, so 100 units give 849.00.
                amount = this.txtQtyWght.getValue() * ABSNumberUtils.round((this.txtPrice.getValue() * (1 - (this.txtDiscount.getValue() / 100))), invoiceHeader.getCurrency().getDecimals());
            }
        } else {
            if(!isCustomerAMM) {
                if (this.txtPrice.getValue() == 0
                    && this.cmbInvoiceLineType.getSelectedItem() != null
                    && this.checkInvoiceLineType(5)) {
                    return;
                }
            }
            // Under settlement discounts are ignored.
            amount = this.txtQtyWght.getValue() * this.txtPrice.getValue();
        }
        // apply price factor
        if(priceFactor == 0)
            priceFactor = 1;
        // A zero factor is replaced by 1 before dividing; e.g. amount 50.00 with priceFactor 10
        // becomes 5.00.
        amount = amount / priceFactor;
        amount = ABSNumberUtils.round(amount, invoiceHeader.getCurrency().getInvoiceAmountDecimals());

        if (isExtend)
            txtAmount.setValue(amount);
        else
            txtAmount.setText("");
        // In mode 2 a type 15 line enables the turnover group only for a positive amount.
        if (this.checkInvoiceLineType(15) && getMode() == 2){       
            if (isUseTurnoverGroup) {
                cmbTurnoverGroup.setEnabled(amount > 0);
            }
        } 
    }

    /**
     * True only when a line type is selected and its type number equals the argument.
     */
    private boolean checkInvoiceLineType(int invoiceLineType) {
        return ((this.cmbInvoiceLineType.getSelectedItem() != null) &&
                (((InvoiceLineType) this.cmbInvoiceLineType.getSelectedItem()).getType() == invoiceLineType));
    }

    /**
     * Get modified invoice header
     * @return modified invoice header
     */
    protected InvoiceHeader getNewInvoiceHeader() {

        InvoiceHeader ih = (InvoiceHeader)getParentObject();
        InvoiceLine newInvoiceLine = (InvoiceLine) getCurrentObject();
        ArrayList<InvoiceLine> changedInvoiceLines = null;
        try {
            // Except on invoice type 2, a product line with an auto replacement line sends both
            // lines so the header includes the pair.
            if(ih.getInvoiceType() != 2) {
                // check if virtual invoice line is to be added
                if(newInvoiceLine instanceof InvoiceLineProduct
                    && ((InvoiceLineProduct)newInvoiceLine).getAutoReplacementInvoiceLine() != null) {
                    changedInvoiceLines = new ArrayList<InvoiceLine>();
                    changedInvoiceLines.add(newInvoiceLine);
                    changedInvoiceLines.add(((InvoiceLineProduct) newInvoiceLine).getAutoReplacementInvoiceLine());
                }            
            }
            
            InvoiceHeader newInvoiceHeader = null;
            if(changedInvoiceLines == null || changedInvoiceLines.size() <= 1) {
                newInvoiceHeader = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).getVirtualInvoiceHeader(newInvoiceLine, true, true);
            } else {
                newInvoiceHeader = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).getVirtualInvoiceHeaderAddedInvoiceLine(changedInvoiceLines, true);
            }
            return newInvoiceHeader;
        } catch (Exception e) {
            ExceptionHandler.handleWithDialog(e, "");
            return ih;
        }
    }

    /**
     * Recalculate global taxes & special charges on the parent invoice header when it asks for it,
     * otherwise refresh its totals
     */
    protected void refreshParentIHPresObj() {
        JABSPresentationObject parentPresObj = getParentPresObj();
        // check if parent presentation object is invoice header
        if(!(parentPresObj instanceof JAdjustInvoiceHeader))
            return;

        // check if need to recalculate taxes and following charges
        if(((JAdjustInvoiceHeader)parentPresObj).autoRecalculateTaxesAndSpecialCharges()) {
            InvoiceHeader newInvoiceHeader = getNewInvoiceHeader();
            if (newInvoiceHeader == null) {
                return;
            }

            // refresh invoice lines of parent invoice header
            ((JAdjustInvoiceHeader)parentPresObj).populateLineTable(newInvoiceHeader.getInvoiceLines());
        } else {
            ((JAdjustInvoiceHeader)parentPresObj).refreshAfterChangingLines((txtAmount.getValue()));
        }
    }

    @Override
    protected boolean validateObject() {
        if (txtPrice.getValue() < 0) {
            JOptionPane.showMessageDialog(this, res.getString("msgPrice_should_be"),
                    res.getString("msgError1"),
                    JOptionPane.ERROR_MESSAGE);
            return false;
        }
        if (txtDiscount.getValue() < 0 && !isSettlementActive) {
            JOptionPane.showMessageDialog(this, res.getString("msgDiscount_should_be"),
                    res.getString("msgError1"),
                    JOptionPane.ERROR_MESSAGE);
            return false;
        }

        
        // The amount is recalculated first so the negative check uses the current fields.
        this.calculateAmount();
        if (this.amount < 0){
            BusinessUnit ihBusinessUnit = getInvoideHeaderBusinessUnit();
            
            // A negative amount is rejected when the header's business unit differs from the
            // current one, naming the header's unit code.
            if (ihBusinessUnit.getID() != ABSSettings.getCurrentBusinessUnit().getID()) {               
                JOptionPane.showMessageDialog(getParentFrame(), MessageFormat.format(res.getString("msgNegativeInvoiceSwitchboard"), ihBusinessUnit.getCode()),
                                                    res.getString("msgError1"),
                                                    JOptionPane.ERROR_MESSAGE); 
                return false;
            }
            // The total is the new amount plus every line already on the header.
            double totalInvoiceLinesAmount = amount + invoiceHeader.getInvoiceLines()
                .stream()
                .mapToDouble(il -> (il).getAmount())
                .sum();
            // On an original manual invoice (type 2, not a credit) with value control 1, a
            // negative total is refused.
            if (invoiceHeader.getInvoiceType() == 2 && invoiceHeader.getCreditedInvoiceHeader() == null 
                        && ssMANUALINVOICEVALUECONTROL == 1 && totalInvoiceLinesAmount < 0) {
                JOptionPane.showMessageDialog(this, res.getString("msgNegativeManualInvoiceNotAllowed"),
                            res.getString("msgError1"),
                            JOptionPane.ERROR_MESSAGE); 
                return false;
                }
        }
        // Non-taxable customers may leave the tax group empty on miscellaneous and special lines.
        if((ilt.getType() == InvoiceLineType.MISCELLANEOUS || ilt.getType() == InvoiceLineType.SPECIAL) && !isCustomerTaxable) {
            cmbTaxGroup.setNotNull(false);
        }
        if (!super.validateObject()){
            return false;
        }       
        // The quantity must lie within ±9999999.99 and may be zero only for MISCELLANEOUS; an HPL
        // credit-note line not yet credited may have zero, e.g. quantity 0 on a RENT line is
        // otherwise refused.
        if (!(isCustomerHPL && (txtQtyWght.getValue() == 0 && invoiceHeader.getCreditedInvoiceHeader() != null && !((InvoiceLine)getObject()).isCredit())) &&
            (txtQtyWght.getValue() < -9999999.99 || txtQtyWght.getValue() > 9999999.99 || (txtQtyWght.getValue() == 0 && ilt.getType() != InvoiceLineType.MISCELLANEOUS))) {
            JOptionPane.showMessageDialog(this, res.getString("msgQuantity_should_be"),
                    res.getString("msgError1"),
                    JOptionPane.ERROR_MESSAGE);
            return false;
            }
        // A required purchase order with an empty list only warns; validation still succeeds.
        if (hasContractPo && cmbContractPurchaseOrder.getModel().getSize() == 0 && cmbContractPurchaseOrder.isNotNull()){
            JOptionPane.showMessageDialog(getParentPresObj(), res.getString("msgNoActivePO"),
                    res.getString("msgError1"),
                    JOptionPane.WARNING_MESSAGE);
        }        
        // The parent header is refreshed before success is returned.
        refreshParentIHPresObj();
        return true;
    }  

    /**
     * Returns the header's invoice business unit; a negative ID is replaced by the debtor's
     * invoice unit when called from the dashboard, otherwise by the current unit.
     */
    private BusinessUnit getInvoideHeaderBusinessUnit() {
        BusinessUnit ihBusinessUnit = invoiceHeader.getInvoiceBusinessUnit();
        if (ihBusinessUnit.getID() < 0) {
            boolean isCallFromDashBoard = (getParentPresObj() instanceof JMaintainInvoiceHeader && ((JMaintainInvoiceHeader)getParentPresObj()).isCallFromDashBoard());
                if (isCallFromDashBoard) {
                    try{
                        ihBusinessUnit = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).getInvoiceBUForCustomer(invoiceHeader.getCustomer().getDebtor().getID()); 
                    }catch (Exception e){
                        ihBusinessUnit = ABSSettings.getCurrentBusinessUnit();
                    }
                } else {
                    ihBusinessUnit = ABSSettings.getCurrentBusinessUnit();
                }
        }
        return ihBusinessUnit;
    }

    /**
     * Builds the criteria for the adjustment reason combo: invoice adjustment 2 and affects
     * current invoice "Y", with a further garment (type 2) or linen (type 1) branch joined by OR.
     */
    private void refreshReasonCodeCombo(Product product){
        // refresh reason code combobox
        SelectionCriteria sc = new SelectionCriteria();
        sc.addCondition("invoiceAdjustment", SelectionCriteria.EQUAL, 2, SelectionCriteria.AND);
        sc.addCondition("affectsCurrentInvoice", SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);
        if (product != null){
            if (product.getTypeOfMerchandise() == 2){
                sc.addCondition("invoiceAdjustment", SelectionCriteria.EQUAL, 2, SelectionCriteria.OR);
                sc.addCondition("affectsCurrentInvoice", SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);
                sc.addCondition("garmentReason", SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);
            } else if (product.getTypeOfMerchandise() == 1){
                sc.addCondition("invoiceAdjustment", SelectionCriteria.EQUAL, 2, SelectionCriteria.OR);
                sc.addCondition("affectsCurrentInvoice", SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);
                sc.addCondition("linenReason", SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);
        }
        }
        // A null product keeps only the base conditions.
        cmbBillingAdjReason.refresh(sc);        
    }

    /**
     * Displays the InquireDeliveryHistoryDialog
     */
    public void openDeliveryHistoryDlg(){
        if(dlg != null){
            dlg.dispose();
        }
        dlg = new InquireDeliveryHistoryDialog(getDialogInfo(), getParentFrame(), this, (InvoiceLine)getObject()){
            @Override
            public boolean actionClose() {
                if (! super.actionClose())
                    return false;
                // The button is re-enabled only when the dialog actually closes.
                JInvoiceLine.this.btnDeliveryHistory.setEnabled(true);
                return true;
            }
        };
        btnDeliveryHistory.setEnabled(false);
    }    

    /**
     * Fills price and discount from the current source (customer product entry, weighing category
     * entry or prep charge) for the line type, then recalculates the amount; without a source both
     * become 0.
     */
    private void fillDefaultPrice(){
        double crtPrice = 0;
        double crtDiscount = 0;

        if(plpc != null && ilt != null
        && (ilt.getType() == InvoiceLineType.RENT
            || ilt.getType() == InvoiceLineType.OVERUSE
            || ilt.getType() == InvoiceLineType.WASH
            || ilt.getType() == InvoiceLineType.SALES
            || ilt.getType() == InvoiceLineType.REPLACEMENT
            || ilt.getType() == InvoiceLineType.LOSS
            || ilt.getType() == InvoiceLineType.RESIDENTIAL_WASH
            || ilt.getType() == InvoiceLineType.AUTO_REPLACEMENT
            || ilt.getType() == InvoiceLineType.REMAINING_VALUE
            || ilt.getType() == InvoiceLineType.SERVICE)) {
            // RENT and SERVICE use price index 2; when the entry's BM1RentCPWMax is non-zero the
            // price is -999 and the field is blanked.
            if (ilt.getType() == InvoiceLineType.RENT
            || ilt.getType() == InvoiceLineType.SERVICE) {
                crtPrice = plpc.getBM1RentCPWMax() == 0
                    ? plpc.getCurrentPriceValue(2)
                    : -999;
                // Under settlement discounts are never filled.
                if(!isSettlementActive) {
                    crtDiscount = plpc.getCurrentDiscountValue(2);
                }
            } else if (ilt.getType() == InvoiceLineType.WASH
            || ilt.getType() == InvoiceLineType.RESIDENTIAL_WASH) {
                crtPrice = plpc.getCurrentPriceValue(1);
                if(!isSettlementActive) {
                    crtDiscount = plpc.getCurrentDiscountValue(1);
                }
            } else if (ilt.getType() == InvoiceLineType.SALES) {
                crtPrice = plpc.getCurrentPriceValue(4);
                if(!isSettlementActive) {
                    crtDiscount = plpc.getCurrentDiscountValue(4);
                }
            } else if (ilt.getType() == InvoiceLineType.REPLACEMENT
                    || ilt.getType() == InvoiceLineType.LOSS
                    || ilt.getType() == InvoiceLineType.AUTO_REPLACEMENT
                    || ilt.getType() == InvoiceLineType.REMAINING_VALUE) {
                crtPrice = plpc.getCurrentPriceValue(3);
                if(!isSettlementActive) {
                    crtDiscount = plpc.getCurrentDiscountValue(3);
                }
            } else if (ilt.getType() == InvoiceLineType.OVERUSE) {
                crtPrice = plpc.getCurrentPriceValue(9);
                if(!isSettlementActive) {
                    crtDiscount = plpc.getCurrentDiscountValue(9);
                }
            } 
        }
        
        // Weight lines take price index 5 from the weighing category entry and the discount
        // indexed by the line type number.
        if (wcatpc != null 
                && (ilt.getType() == InvoiceLineType.SOIL_WEIGHT 
                || ilt.getType() == InvoiceLineType.CLEAN_WEIGHT)){
            
            crtPrice = wcatpc.getCurrentPriceValue(5);
            if(!isSettlementActive) {
                crtDiscount = wcatpc.getCurrentDiscountValue(ilt.getType());
            }
        }
        
        // Emblem lines with a matching prep charge take its price.
        if (ilt.getType() == InvoiceLineType.EMBLEM && customerPrepCharge != null){
            crtPrice = customerPrepCharge.getPrice();
        }
        
        // -999 marks a price that is not filled in
        if (crtPrice == -999) {
            txtPrice.setText("");
        } else {
            txtPrice.setValue(crtPrice);
        }
        if(!isSettlementActive) {
            txtDiscount.setValue(crtDiscount);
        }
        // The amount is recalculated even when the price was blanked.
        calculateAmount();
    }

    /*
     * ItemListener
     */
    private class InvoiceLineTypeItemListener implements ItemListener {

        /**
         * For taxable customers, loads tax groups of the customer's country, selects the default
         * miscellaneous group for the line type and takes a new snapshot; the tax group is
         * required only when that list is not empty.
         */
        private void refreshCmbTaxGroup() {
            if (isCustomerTaxable) {
                cmbTaxGroup.refresh(invoiceHeader.getCustomer().getCountry());
                cmbTaxGroup.setSelectedItem(cmbTaxGroup
                        .getDefaultMiscTaxGroup(ilt.getID()));
                initialTaxGroupCollection = ((IABSTableModel) cmbTaxGroup
                        .getModel()).getDataArray();

                cmbTaxGroup.setNotNull(initialTaxGroupCollection != null
                        && !initialTaxGroupCollection.isEmpty());
            }
        }

        public void itemStateChanged(ItemEvent e) {

            // JComboBox also fires DESELECTED for the old item; only the new selection is handled.
            if (e.getStateChange() != ItemEvent.SELECTED)
                return;

            ilt = (InvoiceLineType) cmbInvoiceLineType.getSelectedItem();
            if (ilt != null) {
                // The customer price entry belongs to the previous type's product, so it is
                // dropped.
                plpc = null;

                if (isUseTurnoverGroup && (isAddMode || isDuplicateMode))
                    cmbTurnoverGroup.setSelectedItem(null);

                maintainInvSpecOrderUtils.getCmbSpecialCharge().setEnabled(
                        isAddMode || isDuplicateMode);
                boolean freqVisible = invoiceHeader != null
                        && invoiceHeader.getInvoiceType() == 2
                        && invoiceHeader.getDocumentType() == 1
                        && ilt.getType() == InvoiceLineType.RENT;
                lblFrequency.setVisible(freqVisible);
                txtFrequency.setVisible(freqVisible);

                if (invoiceHeader != null
                        && invoiceHeader.getInvoiceType() == 2
                        && invoiceHeader.getDocumentType() == 1
                        && ilt.getType() == InvoiceLineType.SPECIAL) {
                    lblCostCenter.setVisible(true);
                    cmbCostCenter.setVisible(true);
                }
            }

            // Editing a stored line never reconfigures controls here; mapObjectToScreen already
            // did.
            if (!isAddMode && !isDuplicateMode)
                return;

            // Clearing the type in add mode empties the product list.
            if (ilt == null) {
                cmbProduct.removeAllItems();
                return;
            }

            lineType = ilt.getType();
            // Cost centers are not refreshed from here, so a cost center chosen earlier survives a
            // type change.
            showControls(false, currentObject);

            if (isAdjust) {
                refreshReasonCodeCombo(null);
            }
            if (ilt.getType() == InvoiceLineType.MISCELLANEOUS) {
                refreshForInvoiceLineTypeMiscellaneous();

            } else if (ilt.getType() == InvoiceLineType.SPECIAL) {
                refreshForInvoiceLineTypeSpecial();

            } else if (ilt.getType() == InvoiceLineType.EMBLEM) {
                cmbInvoiceLineSubType
                        .refreshForStockroomHandlingEmblem(ABSSettings
                                .getCurrentLanguage().getID());

            } else if (ilt.getType() == InvoiceLineType.SERVICE) {
                refreshForInvoiceLineTypeService();
            }
            // Without budget protection, the garment insurance text and price are refreshed for
            // overuse lines.
            if (!ProxyAppServer.getInstance().hasModule(
                    ABSModules.BUDGETPROTECTION))
                setCustomerGarmentInsuranceType();
        }

        /**
         * Prepares special charge selection: customer charges when there are any, otherwise all
         * charges with the buttons locked, and turnover groups for the selected tax group (or -1).
         */
        private void refreshForInvoiceLineTypeSpecial() {
            maintainInvSpecOrderUtils.getRbSpecialChargeType().setEnabled(true);
            if (maintainInvSpecOrderUtils.getCustomerSpecialCharges() != null
                    && maintainInvSpecOrderUtils.getCustomerSpecialCharges()
                            .isEmpty()) {
                maintainInvSpecOrderUtils.getRbSpecialChargeType()
                        .setSelectedValue(1);
                maintainInvSpecOrderUtils.getRbSpecialChargeType().setEnabled(
                        false);
            } else
                maintainInvSpecOrderUtils.getRbSpecialChargeType()
                        .setSelectedValue(0);

            if (isUseTurnoverGroup && isTaxDefinitionEU) {
                if (isCustomerTaxable && cmbTaxGroup.getSelectedItem() != null)
                    cmbTurnoverGroup.refreshExcludingDefinedForTaxes(((TaxGroup) cmbTaxGroup
                            .getSelectedItem()).getID());
                else
                    cmbTurnoverGroup.refreshExcludingDefinedForTaxes(-1L);

            }

            SpecialCharge selectedSpecCharge = (SpecialCharge) maintainInvSpecOrderUtils
                    .getCmbSpecialCharge().getSelectedItem();
            // A selected charge supplies its turnover group.
            if (isUseTurnoverGroup && selectedSpecCharge != null)
                cmbTurnoverGroup.setSelectedItem(selectedSpecCharge
                        .getTurnoverGroup());
        }

        /**
         * Loads tax groups for the country, fills the processing business unit list and, with EU
         * tax, reloads turnover groups for the selected tax group.
         */
        private void refreshForInvoiceLineTypeMiscellaneous() {

            refreshCmbTaxGroup();

            // An empty activities list gets the customer's default business unit added, which
            // changes the shared cached list.
            if (buProcessFromCustActivities != null
                    && buProcessFromCustActivities.isEmpty())
                buProcessFromCustActivities.add(invoiceHeader.getCustomer()
                        .getDefaultBU());

            ((BusinessUnitComboModel) maintainInvSpecOrderUtils
                    .getCmbBusinessUnit().getModel())
                    .setDataArray(buProcessFromCustActivities);

            if (isUseTurnoverGroup && isTaxDefinitionEU) {
                if (isCustomerTaxable && cmbTaxGroup.getSelectedItem() != null)
                    cmbTurnoverGroup.refreshExcludingDefinedForTaxes(((TaxGroup) cmbTaxGroup
                            .getSelectedItem()).getID());
                else
                    cmbTurnoverGroup.refreshExcludingDefinedForTaxes(-1L);
            }
        }
    }

    /*
     * ActionListener regarding quantity, price and frequency fields
     */
    private class PriceFieldsActionListener implements java.awt.event.ActionListener {

        /**
         * Enter in quantity or price also checks for a Vertex tax reset; Enter in frequency
         * re-prices when the value changed, any other source only recalculates.
         */
        public void actionPerformed(java.awt.event.ActionEvent e) {
            setCursor(new java.awt.Cursor(java.awt.Cursor.WAIT_CURSOR));
            try {
                if (e.getSource() == txtQtyWght || e.getSource() == txtPrice) {
                    actionQtyPriceValueChanged();
                }
                if (e.getSource() == txtFrequency) {
                    if (prevValueChangesPerWeek != txtFrequency.getValue()) {
                        actionFrequencyChanged();
                        prevValueChangesPerWeek = txtFrequency.getValue();
                    }
                } else {
                    calculateAmount();
                }
            } catch (Exception ex) {
                ExceptionHandler.handle(ex);
            } finally {
                setCursor(new java.awt.Cursor(java.awt.Cursor.DEFAULT_CURSOR));
            }
        }

    }

    /**
     * In mode 2 with Vertex tax, any change of quantity or price against the baseline clears the
     * tax and makes the current values the new baseline.
     */
    private void actionQtyPriceValueChanged() {
        if (hasVERTEXTAX && getMode() == 2 && 
                (prevQtyValue != txtQtyWght.getValue() ||
                        prevPriceValue != txtPrice.getValue())) {
            resetTax();
            initPrevQtyPriceValue();
        }
    }

    /**
     * Clears the tax and sets the NEW_RED_COLOR background.
     */
    private void resetTax() {
        txtTax.clearField();
        txtTax.setBackground(ABSStyleProperties.NEW_RED_COLOR);
    }

    /**
     * Looks up the customer rent price for the typed frequency and fills frequency and price; it
     * acts only for the customer list filter with a price entry of billing method 1.
     */
    protected void actionFrequencyChanged() throws Exception {
        // Blank text sends -1; text that parseInt cannot read throws, and each caller catches and
        // reports it.
        int changesPerWeek = txtFrequency.getText() != null
                && !"".equals(txtFrequency.getText().trim()) ? Integer
                .parseInt(txtFrequency.getText().trim()) : -1;
        if (filterPLPC && plpc != null
                && plpc.getBillingMethod() == 1) {
            GenericRentPrice grp = null;
            // With the special size module a copy of the entry carries the selected size, so the
            // price is looked up for that size without changing plpc.
            if (hasChargeSpecialSize) {
                ProductListPerCustomer plpcCopy = (ProductListPerCustomer) plpc
                        .makeCopy();
                plpcCopy
                        .setSizeDefinition((SizeDefinition) cmbSizeDefinition
                                .getSelectedItem());
                grp = ProxyAppServer
                        .getInstance()
                        .getContractMgr(getDialogInfo())
                        .findPricePerPLPCAndFrequency(
                                plpcCopy,
                                ABSDateUtils.fromDateToLong(invoiceHeader
                                        .getInvoiceDate()), changesPerWeek,
                                true);
            } else
                grp = ProxyAppServer
                        .getInstance()
                        .getContractMgr(getDialogInfo())
                        .findPricePerPLPCAndFrequency(
                                plpc,
                                ABSDateUtils.fromDateToLong(invoiceHeader
                                        .getInvoiceDate()), changesPerWeek,
                                true);
            // A found price fills both fields; none found blanks the price.
            if (grp != null) {
                txtFrequency.setValue(grp.getChangesPerWeek());
                txtPrice.setValue(grp.getPrice());
            } else
                txtPrice.setText("");
        }
    }

    /**
     * Switches between the product combo (option 0) and the search field, and for the combo
     * reloads products for the line type when nothing is selected yet.
     */
    protected void plpcFilterSelected(int invLineType) {
        filterPLPC = rbBtnFilterPLPC.getSelectedValue() == 0;
        srfProduct.setVisible(!filterPLPC);
        cmbProduct.setVisible(filterPLPC);

        // Overuse lines without image care or budget protection show no product control at all.
        if (lineType == 11 && !hasImageCareModule
                && !hasBudgetProtection) {
            srfProduct.setVisible(false);
            cmbProduct.setVisible(false);
        }

        srfProduct.setNotNull(!filterPLPC);
        cmbProduct.setNotNull(rbBtnFilterPLPC.isVisible() && filterPLPC);

        if (cmbProduct.getItemCount() > 0 && cmbProduct.isVisible())
            cmbProduct.removeAllItems();

        // Products are reloaded only when a header customer and a line type exist and no product
        // is selected.
        if (filterPLPC && invoiceHeader != null
                && invoiceHeader.getCustomer() != null
                && cmbProduct.getSelectedItem() == null
                && cmbInvoiceLineType.getSelectedItem() != null) {

            cmbSizeDefinition.removeAllItems();
            cmbFinishingMethod.removeAllItems();
            cmbWearerEmployment.removeAllItems();

            ArrayList<Integer> allowedMerchandizeTypes = maintainInvSpecOrderUtils
                    .putAllowedMerchandizeTypes(invLineType);
            // Type 30 loads residential rent products for the invoice date; other types load by
            // allowed merchandise types.
            if (invLineType == 30) {
                cmbProduct.refreshResidentialRentProducts(invoiceHeader
                        .getCustomer().getID(), invoiceHeader.getInvoiceDate());
            } else
                cmbProduct
                        .refreshFastForProducts(invoiceHeader.getCustomer()
                                .getID(), allowedMerchandizeTypes);

            // Type 35 with the unique item service module keeps only products whose unique item
            // service has type 1.
            if (invLineType == 35
                    && hasUniqueItemServiceModule) {
                List<Product> serviceProducts = ((POCodeMLDescriptionTableModel) cmbProduct
                        .getModel()).getDataArray();
                serviceProducts = serviceProducts
                        .stream()
                        .filter(currentProd -> (currentProd
                                .getUniqueItemService() != null)
                                && currentProd.getUniqueItemService().getType() == 1)
                        .collect(Collectors.toList());
                ((POCodeMLDescriptionTableModel) cmbProduct.getModel())
                        .setDataArray(serviceProducts);
            }
            // Overuse keeps only products on the image care list, or on the budget protection list
            // loaded here when image care is off.
            if (invLineType == 11
                    && (hasImageCareModule || hasBudgetProtection)) {
                List<ProductListPerCustomer> customerAllPlpcBudgetProtection = new ArrayList<>();
                if (hasBudgetProtection) {
                    try {
                        customerAllPlpcBudgetProtection = ProxyAppServer
                                .getInstance()
                                .getProductMgr(
                                        getDialogInfo())
                                .getActivePLPCWithBudgetProtectionForCustomer(
                                        invoiceHeader.getCustomer().getID());
                    } catch (ServerArchipelException e) {
                        ExceptionHandler.handle(e);
                    }
                }

                List<Product> imageCareOrBpProducts = maintainInvSpecOrderUtils
                        .filterProducts(
                                hasImageCareModule ? customerAllPlpcImageCare
                                        : customerAllPlpcBudgetProtection,
                                ((POCodeMLDescriptionTableModel) cmbProduct
                                        .getModel()).getDataArray());
                ((POCodeMLDescriptionTableModel) cmbProduct.getModel())
                        .setDataArray(imageCareOrBpProducts);
            }

            // Type 8 keeps only products on the customer's source method list.
            if (invLineType == 8) {
                List<Product> srcProducts = maintainInvSpecOrderUtils
                        .filterProducts(
                                customerAllPlpcSrcMethod,
                                ((POCodeMLDescriptionTableModel) cmbProduct
                                        .getModel()).getDataArray());
                ((POCodeMLDescriptionTableModel) cmbProduct.getModel())
                        .setDataArray(srcProducts);
            }
            // New type 1 lines reload the product list through refreshProductForRENTBM1CPWMAX.
            if (invLineType == 1 && isAddMode) {
                cmbProduct
                        .refreshProductForRENTBM1CPWMAX(invoiceHeader
                                .getCustomer().getID());
            }
        }

        // In search mode only the merchandise types of the search are set, and dependent combos
        // are emptied.
        if (!filterPLPC) {

            setAllowedTypesOfMerchandize(invLineType);

            srfProduct
                    .setFilterForServiceItems(invLineType == 35);

            cmbSizeDefinition.removeAllItems();
            cmbFinishingMethod.removeAllItems();
            cmbWearerEmployment.removeAllItems();
        }
    }

    /**
     * Sets which merchandise types the product search may return for the line type, e.g. type 6
     * only 2, type 26 only 5, types 2, 5 and 12 the types 1, 3, 2 and 4.
     */
    private void setAllowedTypesOfMerchandize(int invLineType) {
        if (invLineType == 30
                || invLineType == 35) {
            srfProduct
                    .setAllowedTypesOfMerchandize(1);
        } else if (invLineType == 26) {
            srfProduct
                    .setAllowedTypesOfMerchandize(5);
        } else if (invLineType == 6) {
            srfProduct
                    .setAllowedTypesOfMerchandize(2);
        } else if (invLineType == 1
                || invLineType == 7
                || invLineType == 8
                || invLineType == 9
                || invLineType == 10
                || invLineType == 11) {
            srfProduct
                    .setAllowedTypesOfMerchandize(1, 2);
        } else if (invLineType == 2
                || invLineType == 5
                || invLineType == 12) {
            srfProduct
                    .setAllowedTypesOfMerchandize(1, 3, 2, 4);
        } else {
            srfProduct
                    .setAllowedTypesOfMerchandize(1, 3, 2);
        }
    }

    /**
     * Reloads weighing categories (customer list for option 0, all otherwise) and keeps the
     * previous selection if it is still present.
     */
    protected void wcpcFilterSelected() {
        filterWCPC = btnFilterWCPC.getSelectedValue() == 0;
        WeighingCategory wCat = (WeighingCategory) cmbWeighingCategory.getSelectedItem();
        if (filterWCPC && ilt != null)
            cmbWeighingCategory.refresh(
                    invoiceHeader.getCustomer().getID(),
                    ilt.getType() == InvoiceLineType.CLEAN_WEIGHT,
                    ilt.getType() == InvoiceLineType.SOIL_WEIGHT);
        else
            cmbWeighingCategory.refresh();
        cmbWeighingCategory.setSelectedItem(wCat);

    }

    /**
     * Handles property changes from the filter buttons and combos, then refreshes cost center or
     * wearers on real selection changes.
     */
    private class MyFilterPropertyChangeListener implements PropertyChangeListener {
        /**
         * Enables the combo; a single entry is selected and the combo locked, several entries
         * clear the selection.
         */
        private void selectSingleComboElem(JABSComboBox currentCombo) {
            currentCombo.setEnabled(true);
            if (currentCombo.getItemCount() == 1) {
                // if only one element is present, set it automatically
                currentCombo.setSelectedIndex(0);
                currentCombo.setEnabled(false);
            } else {
                currentCombo.setSelectedItem(null);
            }
        }

        @Override
        public void propertyChange(PropertyChangeEvent evt) {

            // Changing the product filter clears the search field and disables wearers until a new
            // product is chosen.
            if (evt.getSource().equals(rbBtnFilterPLPC)) {
                if (ilt != null) {
                    plpcFilterSelected(ilt.getType());
                }
                srfProduct.clearField();
                enableDisableWearerEmp(false);
            } else if (evt.getSource().equals(maintainInvSpecOrderUtils.getRbSpecialChargeType())) {

                maintainInvSpecOrderUtils.getCmbSpecialCharge().setEnabled(isAddMode || isDuplicateMode);
                maintainInvSpecOrderUtils.getCmbBusinessUnit().setEnabled(isAddMode || isDuplicateMode);

                // Switching the special charge list clears business units and, except when
                // duplicating, tax groups before they are reloaded.
                maintainInvSpecOrderUtils.getCmbBusinessUnit().removeAllItems();
                if (!isDuplicateMode) {
                    cmbTaxGroup.removeAllItems();
                } else {
                    ((IABSTableModel) cmbTaxGroup.getModel()).setDataArray(initialTaxGroupCollection);
                }

                // 0 = customer special charges, otherwise all special charges
                if (maintainInvSpecOrderUtils.getRbSpecialChargeType().getSelectedValue() == 0) {

                    ((SpecialChargeComboModel) maintainInvSpecOrderUtils.getCmbSpecialCharge().getModel()).setDataArray(maintainInvSpecOrderUtils.getCustomerSpecialCharges());
                    maintainInvSpecOrderUtils.refreshBUForSpecialCharge();
                    // When the charges give no business units, the customer's activity units are
                    // used.
                    if (((BusinessUnitComboModel) maintainInvSpecOrderUtils.getCmbBusinessUnit().getModel()).getDataArray() == null || ((BusinessUnitComboModel) maintainInvSpecOrderUtils.getCmbBusinessUnit().getModel()).getDataArray().isEmpty()) {
                        ((BusinessUnitComboModel) maintainInvSpecOrderUtils.getCmbBusinessUnit().getModel()).setDataArray(buProcessFromCustActivities);
                    }

                } else {

                    ((SpecialChargeComboModel) maintainInvSpecOrderUtils.getCmbSpecialCharge().getModel()).setDataArray(maintainInvSpecOrderUtils.getAllSpecialCharges());
                    ((BusinessUnitComboModel) maintainInvSpecOrderUtils.getCmbBusinessUnit().getModel()).setDataArray(buProcessFromCustActivities);
                    selectSingleComboElem(maintainInvSpecOrderUtils.getCmbBusinessUnit());
                    if (isCustomerTaxable) {
                        selectSingleComboElem(cmbTaxGroup);
                    }
                }
                // The tax group is editable only when adding or duplicating for a taxable
                // customer.
                cmbTaxGroup.setEnabled((isAddMode || isDuplicateMode) && isCustomerTaxable);
                ((IABSTableModel) cmbTaxGroup.getModel()).setDataArray(initialTaxGroupCollection);
                maintainInvSpecOrderUtils.refreshSpecialChargeFields(buProcessFromCustActivities);
                refreshSpecialChargePriceAndAmountFields();
                // Except when duplicating, the charge selection is cleared; with UNFCUSTOM the
                // turnover group is locked.
                if (!isDuplicateMode) {
                    maintainInvSpecOrderUtils.getCmbSpecialCharge().setSelectedItem(null);
                    if (isCustomerTaxable) {
                        maintainInvSpecOrderUtils.refreshTaxGroupforSpecialCharge(cmbTaxGroup);
                    }

                    if (isUseTurnoverGroup) {
                        cmbTurnoverGroup.setEnabled(!hasUNFCUSTOM);
                        maintainInvSpecOrderUtils.refreshTurnoverGroupforSpecialCharge(cmbTurnoverGroup);
                    }
                }
            } else if (evt.getSource().equals(btnFilterWCPC)) {
                wcpcFilterSelected();
            }

            refreshCostCenterAndWearerEmployment(evt);
        }

        /**
         * Acts only on "selectedItem" events whose old and new values are different objects;
         * wearer changes sync the cost center, any other source rebuilds the wearer list.
         */
        private void refreshCostCenterAndWearerEmployment(PropertyChangeEvent evt) {
            if ( ("selectedItem".equals(evt.getPropertyName())) && (evt.getOldValue() != evt.getNewValue()) ) {
                if ( evt.getSource().equals(cmbWearerEmployment) && !forPWBClientInvoice && !isSettlementActive ) {

                    if ( !(cmbWearerEmployment.getSelectedItem() == null || !cmbWearerEmployment.isVisible()) ) {

                        maintainInvSpecOrderUtils.setCostCenterComboFromWearerEmp(cmbCostCenter, cmbWearerEmployment);
                    } else {
                        // Without a usable wearer, the cost center is editable unless the customer
                        // splits invoices (value 2).
                        cmbCostCenter.setEnabled(invoiceHeader.getCustomer().getSplitInvoices() != 2);
                    }
                } else {
                    refreshCmbWearerEmployment();
                }
            }
        }
    }

    /**
     * Enables the wearer combo (only when adding or duplicating) for the wash, rent, repair,
     * replacement, loss, remaining value and emblem types; false or any other type empties it.
     */
    private void enableDisableWearerEmp(boolean allow) {
        InvoiceLineType ilp = (InvoiceLineType) cmbInvoiceLineType.getSelectedItem();
        if (ilp != null && (ilp.getType() == InvoiceLineType.WASH || ilp.getType() == InvoiceLineType.RENT ||
                ilp.getType() == InvoiceLineType.REPAIR || ilp.getType() == InvoiceLineType.REPLACEMENT ||
                ilp.getType() == InvoiceLineType.LOSS || ilp.getType() == InvoiceLineType.REMAINING_VALUE ||
                ilp.getType() == InvoiceLineType.EMBLEM)) {
            if (!allow){
                cmbWearerEmployment.removeAllItems();
            }
            lblWearerEmployment.setEnabled(allow && (isAddMode || isDuplicateMode));
            cmbWearerEmployment.setEnabled(allow && (isAddMode || isDuplicateMode));
        } else {
            cmbWearerEmployment.removeAllItems();
            lblWearerEmployment.setEnabled(false);
            cmbWearerEmployment.setEnabled(false);
        }
    }

    /**
     * Routes combo and search-field actions by source; nothing runs outside add and duplicate
     * modes, so loading a stored line does not reprice it.
     */
    private class MyActionListener implements ActionListener {

        @Override
        public void actionPerformed(ActionEvent e) {
            if (!(isAddMode || isDuplicateMode)) {
                return;
            }

            JInvoiceLine.this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
            try {

                // A product chosen in the search field reloads sizes without star and inactive
                // entries, and finishing methods for the product.
                if (e.getSource() == srfProduct) {

                    Product product = srfProduct.getSelectedProduct();
                    if (product == null) {
                        cmbSizeDefinition.removeAllItems();
                        cmbFinishingMethod.removeAllItems();
                        cmbWearerEmployment.removeAllItems();
                    } else {
                        cmbSizeDefinition.refreshWithoutStarAndWithoutInactive(product.getID());
                        // A SALES line with a type 4 product gets every finishing method instead
                        // of the product's own.
                        boolean allowEmblem = ilt != null && ilt.getType() == InvoiceLineType.SALES
                                && product.getTypeOfMerchandise() == 4;
                        if (!allowEmblem) {                            
                            cmbFinishingMethod.refresh(product.getID());
                        } else {
                            cmbFinishingMethod.refresh();
                        }
                    }

                    if (isAdjust) {
                        refreshReasonCodeCombo(product);
                    }

                    if (hasContractPo) {
                        refreshPurchaseOrderCombo();
                        if (invoiceHeader.getCustomer() != null && invoiceHeader.getCustomer().getContractUsage() == 0) {
                            setPurchaseOrderFromInvoiceHeader();
                        }
                    }

                } else if (e.getSource() == cmbProduct) {
                    Product product = (Product) cmbProduct.getSelectedItem();
                    if (product != null && invoiceHeader.getCustomer() != null) {

                        // CLIENT_RENT loads sizes and finishing methods valid for residential rent
                        // on the invoice date; finishing methods need a selected size.
                        if (ilt.getType() == InvoiceLineType.CLIENT_RENT) {
                            cmbSizeDefinition.refreshForResidentialRent(invoiceHeader.getCustomer().getID(), product.getID(), invoiceHeader.getInvoiceDate());

                            SizeDefinition sd = (SizeDefinition) cmbSizeDefinition.getSelectedItem();
                            if (sd != null) {
                                cmbFinishingMethod.refreshForResidentialRent(invoiceHeader.getCustomer().getID(), product.getID(), sd.getID(), invoiceHeader.getInvoiceDate());
                            }
                        } else {
                            cmbSizeDefinition.refreshFast(invoiceHeader.getCustomer().getID(), product.getID());
                            cmbFinishingMethod.refresh(invoiceHeader.getCustomer().getID(), product.getID());
                            
                            onOveruseProductChanges(product);
                        }

                        // For RENT with the customer list and the RENTBM1CPWMAX module, sizes are
                        // reloaded through refreshSizeForRentBM1CPWMax.
                        if (shouldFilterFieldsForRent()) {
                            cmbSizeDefinition.refreshSizeForRentBM1CPWMax(invoiceHeader.getCustomer().getID(), product.getID());
                        }
                    } else {
                        cmbSizeDefinition.removeAllItems();
                        cmbFinishingMethod.removeAllItems();
                        cmbWearerEmployment.removeAllItems();
                        if (hasBudgetProtection && ilt.getType() == InvoiceLineType.OVERUSE) {
                            cmbOveruseInvoiceLineSubType.removeAllItems();
                        }
                    }

                    if (isAdjust) {
                        refreshReasonCodeCombo(product);
                    }

                    if (hasContractPo) {
                        refreshPurchaseOrderCombo();
                        if (invoiceHeader.getCustomer() != null && invoiceHeader.getCustomer().getContractUsage() == 0) {
                            setPurchaseOrderFromInvoiceHeader();
                        }
                    }

                } else if (e.getSource() == cmbSizeDefinition || e.getSource() == cmbFinishingMethod) {
                    // Look up the customer's product list entry with its active prices for the selected product, size and finishing method
                    Product product = filterPLPC ? (Product) cmbProduct.getSelectedItem() : srfProduct.getPersistentObject();
                    SizeDefinition sd = (SizeDefinition) cmbSizeDefinition.getSelectedItem();
                    FinishingMethod fm = (FinishingMethod) cmbFinishingMethod.getSelectedItem();

                    if (product != null && sd != null && fm != null && invoiceHeader.getCustomer() != null) {
                        plpc = ProxyAppServer.getInstance().getContractMgr(getDialogInfo())
                                .getProductListPerCustomerAndActivePrices(invoiceHeader.getCustomer().getID(), product.getID(), sd.getID(),
                                fm.getID(), ABSDateUtils.fromDateToLong(invoiceHeader.getInvoiceDate()), true);
                        
                        // In search mode, a RENT product whose entry has a non-zero BM1RentCPWMax
                        // is refused with a warning and the product fields are cleared.
                        if (!filterPLPC && ilt.getType() == InvoiceLineType.RENT) {
                            if (plpc.getBM1RentCPWMax() != 0) {
                                refreshFieldsForProductsWithRentBM1CPWMax();
                            }
                        }
                        
                        if (hasContractPo) {
                            refreshPurchaseOrderCombo();
                            if (invoiceHeader.getCustomer() != null && invoiceHeader.getCustomer().getContractUsage() == 0) {
                                setPurchaseOrderFromInvoiceHeader();
                            }
                        }

                        // Invoice type 2 with document type 1 prices through the frequency logic;
                        // other invoices take the default price.
                        if (invoiceHeader != null && invoiceHeader.getInvoiceType() == 2
                                && invoiceHeader.getDocumentType() == 1) {
                            showFrequencyControl(plpc);
                        } else {
                            fillDefaultPrice();
                        }
                    } else {
                        fillDefaultPrice();
                    }

                    // Choosing a finishing method sets priceFactor to its factor when above 1,
                    // otherwise 1, and redraws the price label.
                    if (e.getSource() == cmbFinishingMethod) {
                        priceFactor = 1;
                        if (fm != null && fm.getPriceFactor() > 1) {
                            priceFactor = fm.getPriceFactor();
                        }
                        maintainInvSpecOrderUtils.displayPriceLbl(res, res, lblPrice, priceFactor);
                    } else if (shouldFilterFieldsForRent() && product != null
                            && cmbSizeDefinition.getSelectedItem() != null) {
                        cmbFinishingMethod.refreshForRentBM1CPWMax(invoiceHeader.getCustomer().getID(), product.getID(), ((SizeDefinition) cmbSizeDefinition.getSelectedItem()).getID());
                    }

                    onOveruseProductChanges(product);
                    
                } else if (e.getSource() == cmbWeighingCategory) {
                    // A cleared weighing category keeps the previous wcatpc, so fillDefaultPrice
                    // may still use it.
                    WeighingCategory wcat = (WeighingCategory) cmbWeighingCategory.getSelectedItem();
                    if (wcat != null) {
                        wcatpc = ProxyAppServer.getInstance().getContractMgr(getDialogInfo())
                                .getWeighingCategoryPerCustomerAndActivePrice(invoiceHeader.getCustomer().getID(), wcat.getID(), ABSDateUtils.fromDateToLong(invoiceHeader.getInvoiceDate()));
                    }
                    fillDefaultPrice();
                    
                    if (hasContractPo) {
                        refreshPurchaseOrderCombo();
                        if (invoiceHeader.getCustomer() != null && invoiceHeader.getCustomer().getContractUsage() == 0) {
                            setPurchaseOrderFromInvoiceHeader();
                        }
                    }

                } else if (e.getSource() == cmbContractPurchaseOrder) {
                    Product product = filterPLPC ? (Product) cmbProduct.getSelectedItem() : srfProduct.getPersistentObject();
                    SizeDefinition sd = (SizeDefinition) cmbSizeDefinition.getSelectedItem();
                    FinishingMethod fm = (FinishingMethod) cmbFinishingMethod.getSelectedItem();
                    // Order lines need product, size and order; the finishing method is optional
                    // and sent as -1 when missing.
                    if (product != null && sd != null && cmbContractPurchaseOrder.getSelectedItem() != null) {
                        cmbContractPurchaseOrderLine.refresh(((ContractPurchaseOrder) cmbContractPurchaseOrder.getSelectedItem()).getID(), product.getID(), sd.getID(), fm != null ? fm.getID() : -1L);
                    }
                    cmbContractPurchaseOrderLine.setEnabled(cmbContractPurchaseOrder.getSelectedItem() != null && cmbContractPurchaseOrderLine.getModel().getSize() > 0);

                } else if (e.getSource() == cmbWearerEmployment) {
                    if (!forPWBClientInvoice && !isSettlementActive) {
                        if (cmbWearerEmployment != null && cmbWearerEmployment.getSelectedItem() != null && cmbWearerEmployment.isVisible()) {
                            maintainInvSpecOrderUtils.setCostCenterComboFromWearerEmp(cmbCostCenter, cmbWearerEmployment);
                        } else {
                            cmbCostCenter.setEnabled(invoiceHeader.getCustomer().getSplitInvoices() != 2);
                        }
                    }
                } else if (e.getSource() == cmbReasonCode) {
                    // For sub-type 9, the newest prep charge for this reason code that started
                    // before the invoice date is used, otherwise the newest without a reason code;
                    // other cases clear it.
                    ReasonCode reasonCode = (ReasonCode) cmbReasonCode.getSelectedItem();
                    if (reasonCode != null && cmbInvoiceLineSubType.getSelectedItem() != null &&
                            ((InvoiceLineSubType) cmbInvoiceLineSubType.getSelectedItem()).getSubtype() == 9L) {
                        // Prefer a prep charge for this reason code, otherwise fall back to one without a reason code
                        customerPrepCharge = customerAllPrepCharge.stream()
                                                                  .filter(elem -> elem.getReasonCode() != null &&
                                                                          elem.getReasonCode().getID() == (reasonCode.getID()) &&
                                                                          elem.getStartDate().compareTo(invoiceHeader.getInvoiceDate()) < 0)
                                                                  .findFirst().orElse(null);
                        if (customerPrepCharge == null) {
                            customerPrepCharge = customerAllPrepCharge.stream()
                                                                      .filter(elem -> elem.getReasonCode() == null &&
                                                                              elem.getStartDate().compareTo(invoiceHeader.getInvoiceDate()) < 0)
                                                                      .findFirst().orElse(null);
                        }
                    } else {
                        customerPrepCharge = null;
                    }
                    fillDefaultPrice();
                } else if (e.getSource() == cmbInvoiceLineSubType) {
                    InvoiceLineType invlt = (InvoiceLineType) cmbInvoiceLineType.getSelectedItem();
                    InvoiceLineSubType ils = (InvoiceLineSubType) cmbInvoiceLineSubType.getSelectedItem();
                    txtEmblemDescription.setText("");
                    
                    // True when no prep charge of the customer has a reason code with an ID above
                    // 0.
                    boolean reasonIndependent = customerAllPrepCharge.stream()
                            .filter(elem -> elem.getReasonCode() != null && elem.getReasonCode().getID() > 0L)
                            .findFirst().orElse(null) == null;
                    
                    if (ils != null) {
                        // Sub-type 10, or 9 when charges do not depend on reasons, empties and
                        // disables the reason code and drops the prep charge.
                        if (ils.getSubtype() == 10L ||
                                (ils.getSubtype() == 9L && reasonIndependent)) {
                            cmbReasonCode.setEnabled(false);
                            ((ReasonCodeComboModel) cmbReasonCode.getModel()).setDataArray(new ArrayList<>());
                            customerPrepCharge = null;
                        } else {
                            cmbReasonCode.setEnabled(true);
                            ((ReasonCodeComboModel) cmbReasonCode.getModel()).setDataArray(reasonCodesForStockroomType);
                        }

                        // Sub-type 9 takes the first description of the selected line type as its
                        // description.
                        if (ils.getSubtype() == 9L) {
                            txtEmblemDescription.setText(invlt.getAllDescriptions().get(0).getDescription());
                        }
                    }

                    fillDefaultPrice();
                } else if (e.getSource() == maintainInvSpecOrderUtils.getCmbSpecialCharge()) {
                    // The business units, price, tax group and turnover group follow the chosen
                    // charge.
                    maintainInvSpecOrderUtils.refreshSpecialChargeFields(buProcessFromCustActivities);
                    refreshSpecialChargePriceAndAmountFields();
                    if (isCustomerTaxable) {
                        maintainInvSpecOrderUtils.refreshTaxGroupforSpecialCharge(cmbTaxGroup);
                    }
                    SpecialCharge selectedSpecCharge = (SpecialCharge) maintainInvSpecOrderUtils.getCmbSpecialCharge().getSelectedItem();
                    if (cmbTurnoverGroup != null) {
                        if (isUseTurnoverGroup && selectedSpecCharge != null) {
                            cmbTurnoverGroup.refreshExcludingDefinedForTaxes(isTaxDefinitionEU && selectedSpecCharge.getTaxGroup() != null ? selectedSpecCharge.getTaxGroup().getID() : -1L);
                            cmbTurnoverGroup.setSelectedItem(selectedSpecCharge.getTurnoverGroup());
                        } else {
                            cmbTurnoverGroup.setSelectedItem(null);
                        }
                    }                    
                } else if (hasBudgetProtection && e.getSource() == cmbOveruseInvoiceLineSubType && cmbOveruseInvoiceLineSubType.getSelectedItem() != null) {
                    InvoiceLineSubType currentInvoiceLineSubType = (InvoiceLineSubType) cmbOveruseInvoiceLineSubType.getSelectedItem();
                    int budgetProtectionType = getBudgetProtectionType((int) currentInvoiceLineSubType.getSubtype());
                    Double price = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).getBudgetProtectionPrice(invoiceHeader.getCustomer(), invoiceHeader, plpc, budgetProtectionType);
                    if (price != null && price > 0) {
                        txtPrice.setValue(price);
                        calculateAmount();
                    }
                }
            } catch (Exception ex) {
                ExceptionHandler.handle(ex);
            } finally {
                JInvoiceLine.this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            }
        }

        /**
         * True for RENT lines using the customer product list with the RENTBM1CPWMAX module.
         */
        private boolean shouldFilterFieldsForRent() {
            return filterPLPC && hasRENTBM1CPWMAX && ilt.getType() == InvoiceLineType.RENT;
        }

        /**
         * Warns that the product is not allowed and clears product, size and finishing so another
         * can be chosen.
         */
        private void refreshFieldsForProductsWithRentBM1CPWMax() {
            JOptionPane.showMessageDialog(getParentFrame(), res.getString("msgProductsNotAllowed"), res.getString("msgWarning1"), JOptionPane.WARNING_MESSAGE);
            srfProduct.clearField();
            cmbSizeDefinition.clearField();
            cmbFinishingMethod.clearField();
            srfProduct.requestFocus();
        }

        /**
         * For overuse with budget protection, reloads the overuse sub-types once size and
         * finishing are selected, or empties that list otherwise.
         */
        private void onOveruseProductChanges(Product product) {
            if (hasBudgetProtection && (ilt.getType() == InvoiceLineType.OVERUSE)) {
                if ((cmbSizeDefinition.getSelectedItem() != null) && (cmbFinishingMethod.getSelectedItem() != null)) {
                    cmbOveruseInvoiceLineSubType.refreshForOveruse(invoiceHeader.getCustomer().getID(),
                            product.getID(), ((SizeDefinition) cmbSizeDefinition.getSelectedItem()).getID(),
                            ((FinishingMethod) cmbFinishingMethod.getSelectedItem()).getID(),
                            ABSSettings.getCurrentLanguage().getID());
                    List<InvoiceLineSubType> currentSubTypes = ((InvoiceLineSubTypeComboModel) cmbOveruseInvoiceLineSubType
                            .getModel()).getDataArray();
                    cmbInvoiceLineSubType
                            .setSelectedItem(currentSubTypes.stream().findFirst().orElse((InvoiceLineSubType) null));
                } else {
                    ((InvoiceLineSubTypeComboModel) cmbOveruseInvoiceLineSubType.getModel())
                            .setDataArray(new ArrayList<>());
                }
            }
        }

        // Maps an overuse invoice line sub-type to its budget protection index, -1 if none
        private int getBudgetProtectionType(int currentInvoiceLineSubType) {
            int i;
            // Sub-types 26 to 33 map in order to 0 to 7, e.g. 28 gives 2; any other sub-type gives
            // -1, which is passed on to getBudgetProtectionPrice as it is.
            switch (currentInvoiceLineSubType) {
                case 26:
                    i = 0;
                    break;
                case 27:
                    i = 1;
                    break;
                case 28:
                    i = 2;
                    break;
                case 29:
                    i = 3;
                    break;
                case 30:
                    i = 4;
                    break;
                case 31:
                    i = 5;
                    break;
                case 32:
                    i = 6;
                    break;
                case 33:
                    i = 7;
                    break;
                default:
                    i = -1;
                    break;
            }
            return i;
        }
    }

    // Price from the customer's special charge when one is selected, otherwise zero
    private void refreshSpecialChargePriceAndAmountFields() {
        // Only a selected customer charge has a customer price; all-charges mode or no selection
        // sets 0.
        if ((maintainInvSpecOrderUtils.getRbSpecialChargeType().getSelectedValue() == 0) &&
                (maintainInvSpecOrderUtils.getCmbSpecialCharge().getSelectedItem() != null)) {
            txtPrice.setValue(
                    maintainInvSpecOrderUtils.findCustSpecialChargePrice(invoiceHeader.getCustomer(),
                            invoiceHeader.getInvoiceDate()));
        } else {
             txtPrice.setValue(0.0);
        }
        this.calculateAmount();
    }

    // Enable Frequency for rent declared with type frequency
    // Fill frequency field
    // When Frequency enabled fill price field
    private void showFrequencyControl(ProductListPerCustomer plpc) {
        // Any error here is only logged, so the form continues with whatever price it had.
        try {
            txtFrequency.clearField();

            //txtFrequency is enabled for pricing type frequency and If Price is marked with the "is changes per week visible" Indicator
            if ((filterPLPC) && (plpc != null)
                    && (plpc.getBillingMethod() == 1)) {
                // Merchandise type 1 enables the field by the rent price frequency flag, type 2 by
                // the changes-per-week flag; other types leave it as before.
                if(plpc.getProduct().getTypeOfMerchandise()==1) {
                    maintainInvSpecOrderUtils.displayFrequencyLbl(plpc.getProduct().getTypeOfMerchandise(),lblFrequency);
                    txtFrequency.setEnabled(plpc.isRentPriceFrequency());
                }else if(plpc.getProduct().getTypeOfMerchandise()==2){
                    maintainInvSpecOrderUtils.displayFrequencyLbl(plpc.getProduct().getTypeOfMerchandise(),lblFrequency);
                    txtFrequency.setEnabled(plpc.isChangesPerWeek());
                }

                //fill price
                if (((this.getMode() == 1) || (this.getMode() == 4))
                        && !plpc.isRentPriceFrequency()) {
                    if (txtFrequency.isEnabled() && txtFrequency.isVisible()) {
                        CustomerRentPrice crp = ProxyAppServer.getInstance()
                                .getContractMgr(getDialogInfo())
                                .findCustomerChangesPerWeekFrequency(plpc, ABSDateUtils.fromDateToLong(invoiceHeader.getInvoiceDate()));
                        if (crp != null) {
                            txtFrequency.setValue(crp.getChangesPerWeek());
                            txtPrice.setValue(crp.getPrice());
                        }
                        // A frequency that differs from the last priced one is re-priced through
                        // actionFrequencyChanged.
                        if (prevValueChangesPerWeek != txtFrequency.getValue()) {
                            // selection changed => fill price
                            actionFrequencyChanged();
                        }
                        prevValueChangesPerWeek = txtFrequency.getValue();
                    } else { // txtFrequency readOnly
                        fillDefaultPrice();
                    }
                }

            } else { // filterPLPC==false OR not rent line
                txtFrequency.setEnabled(false);
                // Outside mode 2 the default price is filled when there is no frequency pricing.
                if (this.getMode() != 2)
                    fillDefaultPrice();
            }
        } catch (Exception e) {
            ExceptionHandler.handleWithLogOnly(e,"Exception in showFrequencyControl()");
        }
    }

    /**
     * Reloads purchase orders for customer, product, invoice date and line type, then selects the
     * order and line stored on plpc, or the only order when there is exactly one.
     */
    public void refreshPurchaseOrderCombo() {
        Product product = null;
        if (filterPLPC) {
            product = (Product) cmbProduct.getSelectedItem();
        } else {
            product = srfProduct.getPersistentObject();
        }
		
        cmbContractPurchaseOrder.refreshForInvoice(invoiceHeader.getCustomer().getID(),
                product != null ? product.getID() : -1L, invoiceHeader.getInvoiceDate(), ilt.getType());
        // The order combo is read-only here; only the fallback branch below re-enables it when
        // there are orders.
        cmbContractPurchaseOrder.setEnabled(false); // read-only
        cmbContractPurchaseOrderLine.setEnabled((cmbContractPurchaseOrder.getSelectedItem() != null)
                && (cmbContractPurchaseOrderLine.getModel().getSize() > 0));
        if ((plpc != null) && (plpc.getContractPurchaseOrder() != null)) {
            cmbContractPurchaseOrder.refreshExtraObjectAndSelect(plpc.getContractPurchaseOrder());
            if ((product != null) && (plpc.getSizeDefinition() != null)) {
                // The order line list is reloaded for the selected order, product and the entry's
                // size before the entry's order line is selected.
                cmbContractPurchaseOrderLine.refresh(((ContractPurchaseOrder) cmbContractPurchaseOrder.getSelectedItem()).getID(),
                        product.getID(), plpc.getSizeDefinition().getID()); // refresh purchase order line combo also
            }
            if (plpc.getContractPurchaseOrderLine() != null) {
                cmbContractPurchaseOrderLine.setSelectedItem(plpc.getContractPurchaseOrderLine());
            }
        } else if (cmbContractPurchaseOrder.getModel().getSize() == 1) { // select automatically the only record of the combo
            cmbContractPurchaseOrder.setSelectedIndex(0);
        } else {
            // no selection
            cmbContractPurchaseOrder.setEnabled(cmbContractPurchaseOrder.getModel().getSize() > 0);
        }		
    }

    /**
     * Two options: the customer's special charges and all special charges.
     */
    public class SpecialChargeTypesRBBtnGroupModel extends ABSRBBtnGroupModel {
        ABSResourceBundle res = ABSResourceBundle.getBundle("MaintainInvoices_Res");

        public SpecialChargeTypesRBBtnGroupModel() {
            super();
            configureABSRBBtnGroup(false,
                    new String[] { res.getString("rbSpecialChargePerCust"), res.getString("rbAllSpecialCharge") });

        }
    }

    /**
     * For overuse lines without image care, shows the customer's garment insurance kind and,
     * outside mode 2, fills the insurance price and recalculates.
     */
    public void setCustomerGarmentInsuranceType() {
        if ((invoiceHeader.getCustomer() == null) || (this.lineType != 11)
                || (hasImageCareModule)) {
            return;
        } else {
            ABSResourceBundle customerResources = ABSResourceBundle.getBundle("Customer_Res");
            // Values 0 to 7 have a text; any other value leaves the field unchanged.
            switch (invoiceHeader.getCustomer().getGarmentInsurance()) {
            case 0:
                txtCustomerGarmentInsurance.setText(customerResources.getString("Not_applicable"));
                break;
            case 1:
                txtCustomerGarmentInsurance.setText(customerResources.getString("For_Repairs"));
                break;
            case 2:
                txtCustomerGarmentInsurance.setText(customerResources.getString("For_Loss_charges"));
                break;
            case 3:
                txtCustomerGarmentInsurance.setText(customerResources.getString("For_Repairs_and_Loss"));
                break;
            case 4:
                txtCustomerGarmentInsurance.setText(customerResources.getString("For_ResidualValue"));
                break;
            case 5:
                txtCustomerGarmentInsurance.setText(customerResources.getString("For_Repairs_and_ResidualValue"));
                break;
            case 6:
                txtCustomerGarmentInsurance.setText(customerResources.getString("For_ResidualValue_and_Loss"));
                break;
            case 7:
                txtCustomerGarmentInsurance.setText(customerResources.getString("For_Repairs_and_Loss_and_ResidualValue"));
                break;
            }
            if (this.getMode() != 2) {
                txtPrice.setValue(maintainInvSpecOrderUtils
                        .getCustomerInsurancePrice(invoiceHeader.getCustomer().getID(), invoiceHeader.getInvoiceDate()));
                calculateAmount();
            }
        }
    }

    /**
     * Service lines never show the frequency.
     */
    protected void refreshForInvoiceLineTypeService() {
        this.lblFrequency.setVisible(false);
        this.txtFrequency.setVisible(false);
    }

    /**
     * Only a JMaintainInvoiceHeader parent refreshes its timestamp and user; other parents are
     * left alone.
     */
    public void refreshTimestampSystemUser(InvoiceHeader ih) {
        if (getParentPresObj() instanceof JMaintainInvoiceHeader) {
            ((JMaintainInvoiceHeader) getParentPresObj()).refreshTimestampSystemUser(ih);
        }
    }
}

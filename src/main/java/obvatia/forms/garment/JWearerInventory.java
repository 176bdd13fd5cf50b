package obvatia.forms.garment;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.LicenseModuleAvailable;
import obvatia.bl.applicationaccess.SystemSettingValue;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.ProductListPerCustomer;
import obvatia.bl.garment.StandardInventory;
import obvatia.bl.garment.WearerEmployment;
import obvatia.bl.garment.WearerInventory;
import obvatia.bl.garment.WearerInventoryMovement;
import obvatia.bl.price.IPOPrice;
import obvatia.bl.product.Product;
import obvatia.dto.product.DTOPhaseOutWearerInventory;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.customer.SeasonComboBox;
import obvatia.forms.product.FinishingMethodComboBox;
import obvatia.forms.product.ModificationComboBox;
import obvatia.forms.product.ProductComboBox;
import obvatia.forms.product.SizeDefinitionComboBox;
import obvatia.forms.scan.FlagReturnItemsDlg;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayDate;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSSpinField;
import obvatia.swing.JABSStringTextField;
import obvatia.swing.button.JABSButton;
import obvatia.util.ABSNumberUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
  * The JWearerInventory is a form that handles the input of inventory data for a JWearer object.
  * @see obvatia.bl.garment.WearerInventory
  */
public class JWearerInventory extends JABSPresentationObject {

  private transient ABSResourceBundle res;

  private JLabel lblSizeDefinition;

  private JLabel lblFinishingMethod;

  private JLabel lblChangesPerWeek;

  private JLabel lblInventory;

  private JLabel lblMax;

  private JLabel lblCirc;
  private JLabel lblFreeInventory;

  private JLabel lblMax2;

  private JLabel lblCirc2;

  private JLabel lblDateActive;

  private JLabel lblDateInactive;

  private JLabel lblEmblem;

  private JLabel lblQtyReturnedDecrease;

  private JLabel lblTempRSStartDate;

  private JLabel lblTempRSEndDate;

  private JLabel lblRemark;

  private JLabel[] lblModification;

  private JLabel lblCustomer;

  private JABSRedisplayField txtCustomer;

  private JLabel lblWearer;

  private JABSRedisplayField txtWearer;

  private JABSRedisplayField txtEmployment;

  private JLabel lblProduct;

  private ProductComboBox cmbProduct;
  private SizeDefinitionComboBox cmbSizeDefinition;
  private FinishingMethodComboBox cmbFinishingMethod;
  private SeasonComboBox cmbSeason;
  private JLabel lblSeason;
  private JABSCheckBox cbSpecialGrade;
  private QualityGradeComboBox cmbQualityGrade;
  private ModificationComboBox[] cmbModification;
  private JABSRedisplayField[] txtModificationGroup;
  private EmblemTemplateComboBox cmbEmblem;
  private JABSButton btnViewEmblemTemplate;
  private EmblemTemplateDialog emblemTemplateDialog;
  private JABSSpinField spMaxInventory;
  private JABSRedisplayField txtFreeOfChargeQty;
  private JABSRedisplayField txtCircInventory;
  private JABSSpinField spChangesPerWeek;
  private JABSSpinField spMaxFreeCharge;
  private JLabel lblPrice;
  private JABSPriceField txtPrice;
  private JABSDateField dfDateActive;
  private JABSDateField dfDateInactive;
  private JABSButton btnResetRefMax;
  private JABSRedisplayField txtSwingSuitStatus;
  private JLabel lblSwingSuitStatus;
  private JABSRedisplayField txtQtyReturnedDecrease;
  private JABSDateField dfTempRSStartDate;
  private JABSDateField dfTempRSEndDate;

  private Customer customer;
  private WearerEmployment wearerEmployment;

  private boolean allowTotalPrice = false;
  @SystemSettingValue(settingCode = "ALLOWFREEINVENTORY")
  private boolean allowFreeInv;
  @SystemSettingValue(settingCode = "WEARERINVENTPRICE")
  private boolean wearerInvPrice;
  @SystemSettingValue(settingCode = "RECHARGELOSSAFTERCREDIT")
  private int rechargeLossAfterCredit;
  @SystemSettingValue(settingCode = "SETTLEMENTACTIVE")
  private boolean isSettlementActive;

  private boolean hasGARMENTDISPENSER = false;


  private boolean fromAllInventories = false;
  private boolean isWizard           = false;

  /**
   * -1 marks "none selected" for these ids.
   */
  private long productID             = -1;
  private long templateID       = -1;
  private long wearerFunctionID = -1;
  private int putInUse               = 0;
  private int changesPerWeek         = 0;
  private transient IPOPrice price   = null;
  private transient List defaultPrices = null;
  private Date currentDate           = new Date(System.currentTimeMillis());

  private boolean firstTime      = false;
  /**
   * Compared against the newly selected product to detect a real product change; id -1 matches no
   * stored product.
   */
  private Product prevProduct    = new Product(-1L);
  private long prevSizeID        = -1;
  private long prevFinishingMethodID = -1;
  private Date prevDateInactive      = null;
  /**
   * Starts at 1, so a new line defaults to one garment in inventory.
   */
  private int maxInventoryFromWI     = 1;
  private int maxFreeOfCharge        = 0;

  private static String SWINGSUITSTATUS0;

  private static String SWINGSUITSTATUS1;

  private static String SWINGSUITSTATUS2;

  int prevMaxInv;
  int prevChangesPerWeek;
  int prevMaxFreeOfCharge;
  WearerInventory wearerInventory;


  private boolean isLoad = false;


  private Date wearerDateActive = null;
  private Date wearerDateInactive = null;

  private JABSStringTextField txtRemark;

  private JLabel lblInvoiceCategory;

  private WearerInvoiceCategoryComboBox cmbInvoiceCategory;

  @LicenseModuleAvailable (module = ABSModules.WEARERINVOICECATEGORY)
  private boolean hasWEARERINVOICECATEGORY;

  @LicenseModuleAvailable (module = ABSModules.UNFCUSTOM)
  private boolean hasUNFCUSTOM;

  @LicenseModuleAvailable (module = ABSModules.RENTBM1CPWMAX)
  private boolean hasRENTBM1CPWMAX;

  private JLabel lblCredit;
  private JABSSpinField sfCredit;

  private JLabel lblItemUsedAs;
  private ABSRBBtnGroup rbUsedAs;

  JTabbedPane tabbedPanel;

  JPanel phaseInProductPanel;

  private JLabel lblPiPProduct;
  JABSRedisplayField txtPiPProduct;
  private JLabel lblPiPSize;
  JABSRedisplayField txtPiPSize;
  private JLabel lblPiPEmblemTemplate;
  JABSRedisplayField txtPiPEmblemTemplate;
  private JLabel lblPiPStartDate;
  JABSDateField txtPiPStartDate;

  /** Garment Dispenser */
  JPanel panelGarmentDispenser;
  boolean dummyForPool;
  int dispenseCredit;

  Date prevTempStartDate;
  Date prevTempEndDate;
  ProductListPerCustomer plpc;
  ProductListPerCustomer plpc2;
  int settingChangesWeekRelatedToMax;
  /** Indicates if setting CHANGESWEEKRELATEDTOMAX is "a must" */
  boolean isSettingChangesWeekRelatedToMaxFixed;
  JABSFaddingLabel titleReplacement;
  JLabel lblQtyMarkedForReplacement;
  JLabel lblQtyFlagged;
  JLabel lblReplacementWo;
  JLabel lblReplacementDate;
  JABSRedisplayField txtQtyMarkedForReplacement;
  JABSRedisplayField txtQtyFlagged;
  JABSRedisplayField txtReplacementWo;
  JABSRedisplayDate txtReplacementDate;
  JABSFaddingLabel titleLossCharges;
  JLabel lblStatus;
  JLabel lblQuantity;
  JLabel lblPriceLossCharges;
  JLabel lblAmount;
  JLabel lblInvoice;
  JLabel lblDate;
  JABSRedisplayField txtStatus;
  JLabel lblToBeReturn;
  JLabel lblReturnedTransit;
  JABSRedisplayField txtQuantityReturn;
  JABSRedisplayField txtPriceReturn;
  JABSRedisplayField txtAmountReturn;
  JABSRedisplayField txtQtyReturnedTransit;
  JLabel lblChargeForLoss;
  JABSRedisplayField txtQuantityLoss;
  JABSRedisplayField txtPriceLoss;
  JABSRedisplayField txtAmountLoss;
  JABSRedisplayField txtInvoiceLoss;
  JABSRedisplayDate txtDateLoss;
  JLabel lblReturnCredited;
  JABSRedisplayField txtQuantityCredited;
  JABSRedisplayField txtPriceCredited;
  JABSRedisplayField txtAmountCredited;
  JLabel lblReturnCredited2;
  JABSRedisplayField txtQuantityCredited2;
  JABSRedisplayField txtPriceCredited2;
  JABSRedisplayField txtAmountCredited2;
  JABSRedisplayField txtInvoiceCredited2;
  JABSRedisplayDate txtDateCredited2;
  JButton btnDetails;
  JPanel lossChargePanel;
  JPanel garmentDispenserPanel;

  /** For loss charge */
  int settingWeeksLossGracePeriod;
  boolean settingZeroChangesPerWeek;

  WearerInventoryCreditsDialog creditsDialog;

  private WearerInventoryMovementsTable movementsTable;

  boolean tabChanged;

  private boolean refreshProduct = true;
  private boolean recalculateMaxInventory = true;
  private boolean spChangesPerWeekChange = false;
  private boolean spMaxInventoryChange = false;

  private int allowchangeinvSize = 0;
  private int allowEmblem        = 0;
  private long curProdIDForSizeRefresh = -1;

  FlagReturnItemsDlg flagReturnItemsDlg;

  private boolean hasWearerGamentsBudget;
  private long prevCustomer = -1;
  private boolean refreshsizes = false;
  private Customer previousCustomer;

  protected DTOPhaseOutWearerInventory dtoPhaseOutWearerInventory;

  private boolean chargeReplacedProduct;
  private boolean setICChanged = false;
  private boolean temporaryRentDatesChanged = false;
  private int allowSeasonWearerFunction;
  private int allowFMWearerFunction;

  //system setting value
  private int settingWearerInventoryPhasedOut;


  private long fmID = -1;
  private int fmChangeMode = 0;

  private long seasonID = -1;
  private int seasonChangeMode = 0;

  private boolean hasRaAndroidModule;

  private boolean hasModuleAMMCUSTOM;

  @LicenseModuleAvailable(module = ABSModules.CONTRACTMANAGEMENT)
  private boolean hasContractManagement;

  /** Contract  */
  private boolean openFromContract;

  private List<StandardInventory> standardInventoryList;

  @LicenseModuleAvailable(module = ABSModules.MERCHANDISEBUYOUTCHARGE)
  private boolean hasMerchandiseBuyoutCharge;

  @SystemSettingValue(settingCode = "LOSSCHARGEINVENTORYTYPE")
  private int losschargeinventorytype;

  @SystemSettingValue(settingCode = "MAKECIRC=MAXONCHANGEMAX")
  private int makeCircEqualToMaxOnChangeMax;

  @SystemSettingValue(settingCode = "WEARERINVPRICEFROMPLPC")
  private boolean hasWEARERINVPRICEFROMPLPC;

  /**
   * These codes describe the product's role in a phased-out inventory conversion: not converted,
   * one of two source variants, or the destination.
   */
  public static final int NO_PRODUCT_CONVERSION = 0;
  public static final int SOURCE_PRODUCT_WIPHASEDOUT0 = 1;
  public static final int SOURCE_PRODUCT_WIPHASEDOUT1 = 2;
  public static final int DESTINATION_PRODUCT = 3;

  private int oldSpMaxInventory;
  private int oldChangesPerWeek;
  private boolean maxInvIncreased = false;
  private boolean cancelWorkOrders = false;

  /**
   * These must match the order in which the tabs are added to tabbedPanel; reordering the tabs
   * breaks them.
   */
  public static final int GARMENTDISPENSER_TAB_INDEX = 3;
  public static final int LOSSCHARGE_TAB_INDEX = 4;

  private boolean areThereAnyItemsWithoutFlags;
  private int noOfItemsWithReplacementFlagForWOIssued;
  private int noOfItemsWithDecreaseFlag;
  private WearerInventoryMovement prevWearerInventoryMovement;

  /**
   * Both this field and makeCircEqualToMaxOnChangeMax read the same setting, so they always hold
   * the same value.
   */
  @SystemSettingValue(settingCode = "MAKECIRC=MAXONCHANGEMAX")
  private int ssMakeCircEqualToMaxOnChangeMax;

  @SystemSettingValue(settingCode = "USEWEARERFUNCTIONSUBTYPE")
  private boolean ssUseWearerFunctionSubtype;

  private boolean wearerFunctionAlreadySet;

  @LicenseModuleAvailable(module = ABSModules.WEARERINVENTORYCONTROL)
  private boolean hasWEARERINVENTORYCONTROL;

  private JLabel lblControlMax;
  private JLabel lblControlCirc;
  /**
   * Each entry is one row of numbers from the product list control query, holding ids together
   * with the control maximum and circulation percentage, stored as doubles.
   */
  private ArrayList<double[]> wicPlpcProductSizeFmControlMaxCircPercIds;
  private int wicOriginalMaxInventory;
  private double wicControlCircInventoryPerc;
  private long wicPlpcExtraInfoControlMaxInventory;

  public JWearerInventory(DTODialogInfo dialogInfo) {
    super(dialogInfo);
    // Start with an empty inventory so the form always has a current object before any data is
    // loaded.
    setCurrentObject(new WearerInventory());

    // get setting value
    settingChangesWeekRelatedToMax = ProxyAppServer.getInstance().getIntegerSettingValue("CHANGESWEEKRELATEDTOMAX");
    // Fixed means the value was explicitly set rather than taken from the default.
    isSettingChangesWeekRelatedToMaxFixed = !ProxyAppServer.getInstance().isSettingUsedAsDefault("CHANGESWEEKRELATEDTOMAX");
    settingZeroChangesPerWeek = ProxyAppServer.getInstance().getBooleanSettingValue("ALLOWMODZEROCHNGPERWEEK");

    refreshProduct = true;
    allowchangeinvSize = ProxyAppServer.getInstance().getIntegerSettingValue("ALLOWCHANGEINVENTORYSIZE");
    allowEmblem = ProxyAppServer.getInstance().getIntegerSettingValue("ALLOWEMBLEM");

    hasWearerGamentsBudget = ProxyAppServer.getInstance().hasModule(ABSModules.WEARERGARMENTSBUDGET);

    // The dispenser features are available with either the KUA module or the advanced KUA module.
    hasGARMENTDISPENSER = (ProxyAppServer.getInstance().hasModule(ABSModules.KUA) || ProxyAppServer.getInstance().hasModule(ABSModules.KUAADVANCED));

    // This overwrites the annotated license field with a direct server check, so the value is set
    // as soon as the constructor runs.
    hasWEARERINVOICECATEGORY = ProxyAppServer.getInstance().hasModule(ABSModules.WEARERINVOICECATEGORY);
    chargeReplacedProduct = ProxyAppServer.getInstance().getBooleanSettingValue("CHARGEREPLACEDPRODUCT");

    allowSeasonWearerFunction =
        ProxyAppServer.getInstance().getIntegerSettingValue("ALLOWSEASONWEARERFUNCTION");

    allowFMWearerFunction =
        ProxyAppServer.getInstance().getIntegerSettingValue("ALLOWFMWEARERFUNCTION");

    hasModuleAMMCUSTOM = ProxyAppServer.getInstance().hasModule(ABSModules.AMMCUSTOM);

    settingWearerInventoryPhasedOut = ProxyAppServer.getInstance().getIntegerSettingValue("WEARERINVPHASEDOUTPRODUCT");
  }


  public JWearerInventory(DTODialogInfo dialogInfo, boolean openFromContract) {
    this(dialogInfo);
    this.openFromContract = openFromContract;
  }

  /**
   * Turning the change flag off keeps Save/Exit enabled while setICChanged is set, so a pending
   * invoice category change is not dropped.
   */
  @Override
  public void setSomethingChanged(boolean somethingChanged) {
    super.setOnlySomethingChanged(somethingChanged);
    if (super.getParentDataEntryForm() != null) {
      if (somethingChanged)
        super.getParentDataEntryForm().enableSaveExitButtons(true);
      else if (!setICChanged){
        super.getParentDataEntryForm().enableSaveExitButtons(false);
        // External changes are cleared only when the buttons are disabled, so a flag raised
        // elsewhere survives while setICChanged is true.
        super.setExternalDataChanged(false);
      }
    }
  }

  /**
   * Redirect user's focus to Product field
   */
  public void setFocusOnProductCombobox() {
    // The form may not have built its components yet, so there is nothing to focus.
    if (cmbProduct == null) return;
    cmbProduct.getEditor().getEditorComponent().requestFocus();
    // Resetting the previous product to id -1 makes the next selection count as a product change,
    // even when the same product is picked again.
    prevProduct = new Product(-1L);
  }
  
  /**
   * Control applies only when the module is licensed, the customer flag is exactly 1, and the
   * product list gives either a non-zero maximum or a percentage that compares unequal to 0.0. The
   * percentage goes through compareDoubles instead of a direct == test.
   */
  private boolean isEligibleForCheckInventoryControl(int custExtraInfoWearerInventoryCtrl, long plpcExtraInfoControlMaxInventory, double plpcExtraInfoControlCircInventoryPerc) {
    return hasWEARERINVENTORYCONTROL &&
           custExtraInfoWearerInventoryCtrl == 1 &&
           (plpcExtraInfoControlMaxInventory != 0 || ABSNumberUtils.compareDoubles(plpcExtraInfoControlCircInventoryPerc, 0.0) != 0);
  }
  
  /**
   * Shows the wearer inventory control limits beside the max and circulation fields and remembers
   * them in the wic* fields. pMaxInventory is the max inventory currently entered on the form.
   */
  private void fillWearerInventoryControlsFields(int custExtraInfoWearerInventoryCtrl, long plpcExtraInfoControlMaxInventory,
      double plpcExtraInfoControlCircInventoryPerc, int pMaxInventory)
  {
    // Reset first, so a product without an active control maximum never keeps the previous
    // product's limit.
    wicPlpcExtraInfoControlMaxInventory = 0;
    if(isEligibleForCheckInventoryControl(custExtraInfoWearerInventoryCtrl, plpcExtraInfoControlMaxInventory, plpcExtraInfoControlCircInventoryPerc)) {
      wicControlCircInventoryPerc = plpcExtraInfoControlCircInventoryPerc;
      // A control maximum of 0 or below caps nothing, so the max inventory spinner keeps whatever
      // range it had, and the remembered control maximum stays 0.
      if(plpcExtraInfoControlMaxInventory > 0) {
        // cap the max inventory at the control maximum
        if(getMode() == 1) spMaxInventory.setMinMaxValues(0, (int)plpcExtraInfoControlMaxInventory);
        lblControlMax.setText(" / " + plpcExtraInfoControlMaxInventory);
        lblControlMax.setToolTipText(res.getString("lblToolTipControlMax"));
        wicPlpcExtraInfoControlMaxInventory = plpcExtraInfoControlMaxInventory;
      }
      // The circulation limit is only shown for a positive percentage, even though a negative one
      // still passes the eligibility check.
      if(wicControlCircInventoryPerc > 0) {
        // Circulation control is a percentage of the lower of the form's max inventory and the
        // control maximum, rounded up; with no control maximum the form's max is the base.
        // Example: 40% of min(5, 3) gives 1.2, which rounds up to 2.
        long controlMax = plpcExtraInfoControlMaxInventory != 0 ?
                Math.min(pMaxInventory, plpcExtraInfoControlMaxInventory) :
                pMaxInventory;
        controlMax = ABSNumberUtils.roundUp(plpcExtraInfoControlCircInventoryPerc * controlMax / 100.0);
        lblControlCirc.setText(" / " + ABSNumberUtils.roundUp(controlMax));
        lblControlCirc.setToolTipText(res.getString("lblToolTipControlCirc"));
      }
    } else {
      // Reverting to the 0..99999 range undoes a cap set for an earlier product, and blanking the
      // labels clears the limits shown for it.
      wicControlCircInventoryPerc = 0;
      spMaxInventory.setMinMaxValues(0, 99999);
      lblControlMax.setText(" ");
      lblControlMax.setToolTipText(null);
      lblControlCirc.setText(" ");
      lblControlCirc.setToolTipText(null);
    }
  }

  /**
   * Loads control data for every product in the product combo box in one server call, keyed by the
   * current customer. customer must already be set. On a server error the list keeps its previous
   * value and the error is only logged.
   */
  private void getWearerInventoryControlInfo() {
    try {
        wicPlpcProductSizeFmControlMaxCircPercIds =
          (ArrayList<double[]>)ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).getPlpcExtraInfoControlMaxInventoryForList(
                customer.getID(),
                ((List<Product>)cmbProduct.getDataArray()).stream().map(p -> p.getID()).collect(Collectors.toList()));

    } catch(ServerArchipelException t) {
        ExceptionHandler.handleWithLogOnly(t, t.getMessage());
    }
  }
  
}

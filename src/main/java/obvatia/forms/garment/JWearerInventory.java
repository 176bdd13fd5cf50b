package obvatia.forms.garment;

import obvatia.bl.ABSModules;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.LicenseModuleAvailable;
import obvatia.bl.applicationaccess.SystemSettingValue;
import obvatia.bl.applicationaccess.UserGroup;
import obvatia.bl.billing.InvoiceHeader;
import obvatia.bl.billing.InvoiceLine;
import obvatia.bl.billing.RouteControl;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.CustomerCode;
import obvatia.bl.customer.ProductConversionSize;
import obvatia.bl.customer.ProductListPerCustomer;
import obvatia.bl.customer.Season;
import obvatia.bl.garment.DefaultWearerInvPrice;
import obvatia.bl.garment.EmblemTemplate;
import obvatia.bl.garment.Flag;
import obvatia.bl.garment.PhaseOutWearerInventory;
import obvatia.bl.garment.QualityGrade;
import obvatia.bl.garment.ReasonCode;
import obvatia.bl.garment.StandardInventory;
import obvatia.bl.garment.WearerEmployment;
import obvatia.bl.garment.WearerFunctionSubtype;
import obvatia.bl.garment.WearerInvPrice;
import obvatia.bl.garment.WearerInventory;
import obvatia.bl.garment.WearerInventoryCredit;
import obvatia.bl.garment.WearerInventoryModification;
import obvatia.bl.garment.WearerInventoryMovement;
import obvatia.bl.garment.WearerInvoiceCategory;
import obvatia.bl.garment.WorkOrder;
import obvatia.bl.garment.WorkOrderLine;
import obvatia.bl.price.GenericPrice;
import obvatia.bl.price.GenericRentPrice;
import obvatia.bl.price.IPOPrice;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Modification;
import obvatia.bl.product.Product;
import obvatia.bl.product.ProductModificationGroup;
import obvatia.bl.product.SizeDefinition;
import obvatia.bl.scan.UniqueItemFixedInfo;
import obvatia.dto.garment.DTOMarkedForReplacement;
import obvatia.dto.product.DTOPhaseOutWearerInventory;
import obvatia.dto.product.DTOProductConversion;
import obvatia.dto.scan.DTOItemWithFlag;
import obvatia.exceptions.NoDataFoundException;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.ABSSimpleDialog;
import obvatia.forms.customer.InactivateWearerDialog;
import obvatia.forms.customer.SeasonComboBox;
import obvatia.forms.product.FinishingMethodComboBox;
import obvatia.forms.product.ModificationComboBox;
import obvatia.forms.product.ProductComboBox;
import obvatia.forms.product.SizeDefinitionComboBox;
import obvatia.forms.scan.FlagReturnItemsDlg;
import obvatia.models.POCodeMLDescriptionTableModel;
import obvatia.models.garment.WearerInventoryTableModel;
import obvatia.models.garment.WearersInventoryTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.ABSSettings;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayDate;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSSpinField;
import obvatia.swing.JABSStringTextField;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.button.JABSButton;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.util.ABSCollectionsUtils;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSNumberUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStringUtils;
import obvatia.util.ABSStyleProperties;
import obvatia.util.ExceptionHandler;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.lang.reflect.Method;
import java.sql.Date;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;
import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;

/**
  * The JWearerInventory is a form that handles the input of inventory data for a JWearer object.
  *
  * Detail form for one wearer inventory. It keeps the values it last mapped (product, size,
  * finishing method, inactive date, quantities) so later change handlers can tell a real user edit
  * from the initial load.
  *
  * Allows the user to view or edit a <code>{@link obvatia.bl.garment.WearerInventory}</code>.
  *
  * Presentation object class for WearerInventory.
  * @see obvatia.bl.garment.WearerInventory
  * @see <code>{@link obvatia.bl.garment.WearerInventory}</code>
  * @see JABSPresentationObject
  */
public class JWearerInventory extends JABSPresentationObject {

  /**
   * Resource bundle for every label and message, loaded in initialize; it is transient, so Java
   * serialization skips it along with the form.
   */
  private transient ABSResourceBundle res;

  /**Garment properties, labels, fields et al.*/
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

  /**
   * One label per modification slot; the label text is the modification caption followed by the
   * slot number i + 1.
   */
  private JLabel[] lblModification;

  private JLabel lblCustomer;

  /**
   * Read-only display of the customer number and name, filled in mapObjectToScreen from
   * getCustomer, or emptied when there is no customer.
   */
  private JABSRedisplayField txtCustomer;

  private JLabel lblWearer;

  /**
   * Read-only display of the wearer number and full name of the current employment; emptied when
   * the employment or its wearer is null.
   */
  private JABSRedisplayField txtWearer;

  /**
   * Shows the sequence number of the wearer employment.
   */
  private JABSRedisplayField txtEmployment;

  private JLabel lblProduct;

  //Controls
  /** Product combo box. */
  private ProductComboBox cmbProduct;
  /** <code>{@link obvatia.bl.product.SizeDefinition}</code> combo box, refreshed per product. */
  private SizeDefinitionComboBox cmbSizeDefinition;
  /**
   * Finishing methods are reloaded per customer and product in productSelected; each action event
   * on this combo runs finishingMethodSelected.
   */
  private FinishingMethodComboBox cmbFinishingMethod;
  /**
   * Hidden until finishingMethodSelected finds seasons for the chosen product, size and finishing
   * method; with exactly one season it is selected automatically.
   */
  private SeasonComboBox cmbSeason;
  private JLabel lblSeason;
  /**
   * Ticking enables cmbQualityGrade unless the access level is 1; unticking disables and clears
   * it, and mapScreenToObject then stores no special grade.
   */
  private JABSCheckBox cbSpecialGrade;
  private QualityGradeComboBox cmbQualityGrade;
  /**
   * Three modification slots; slot i lists the modifications of the product modification group
   * whose sequence number is i + 1.
   */
  private ModificationComboBox[] cmbModification;
  /**
   * Code of the modification group behind each slot; empty when the product has no group with that
   * sequence number.
   */
  private JABSRedisplayField[] txtModificationGroup;
  private EmblemTemplateComboBox cmbEmblem;
  private JABSButton btnViewEmblemTemplate;
  /**
   * Viewer opened by btnViewEmblemTemplate; an existing one is destroyed before a new one is made
   * and again in canCloseChildDialogs.
   */
  private EmblemTemplateDialog emblemTemplateDialog;
  /**
   * Max inventory spinner, range 0..99999; inventory control may lower the upper bound in mode 1.
   * Its change listener runs spMaxInventoryChanged.
   */
  private JABSSpinField spMaxInventory;
  /**
   * Read-only, but mapScreenToObject and validateObject parse its text with Integer.parseInt, so
   * every path that fills it writes a number.
   */
  private JABSRedisplayField txtFreeOfChargeQty;
  /**
   * Read-only circulating quantity, parsed with Integer.parseInt like the free-of-charge field, so
   * it is always given a numeric text.
   */
  private JABSRedisplayField txtCircInventory;
  /**
   * Changes per week, range 0..9999; its change listener may rewrite spMaxInventory through
   * changesPerWeekChanged, depending on the CHANGESWEEKRELATEDTOMAX setting.
   */
  private JABSSpinField spChangesPerWeek;
  /**
   * Max free-of-charge quantity, range 0..9999; only visible when the free inventory setting is
   * on.
   */
  private JABSSpinField spMaxFreeCharge;
  private JLabel lblPrice;
  /**
   * Price field of type WEARERINVPRICE holding both the actual price and the list of all prices of
   * the record.
   */
  private JABSPriceField txtPrice;
  private JABSDateField dfDateActive;
  private JABSDateField dfDateInactive;
  /**
   * Added to the layout only when isShowResetRefMax is true; pressing it sets the temporary max
   * inventory to the circulating quantity.
   */
  private JABSButton btnResetRefMax;
  /**
   * Shows one of the three SWINGSUITSTATUS texts; visible only for customers with swing suit
   * delivery.
   */
  private JABSRedisplayField txtSwingSuitStatus;
  private JLabel lblSwingSuitStatus;
  private JABSRedisplayField txtQtyReturnedDecrease;
  /**
   * Start of a temporary rent stop; setting it while the end is empty copies the start date into
   * the end field.
   */
  private JABSDateField dfTempRSStartDate;
  private JABSDateField dfTempRSEndDate;

  /**
   * Customer of the record, set through setCustomer or setRedisplayFields and read through
   * getCustomer; most handlers dereference it without a null check.
   */
  private Customer customer;
  /**
   * Employment the inventory belongs to; an ID above 0 tells store and create that the employment
   * is saved, so the record can go to the server directly.
   */
  private WearerEmployment wearerEmployment;

  /** Whether the customer allows a wearer total price. */
  private boolean allowTotalPrice = false;
  /**
   * When true, the free-of-charge row (labels, spinner and quantity) is shown; initialize reads it
   * when building the controls.
   */
  @SystemSettingValue(settingCode = "ALLOWFREEINVENTORY")
  private boolean allowFreeInv;
  /**
   * When true the price field is shown and createWearerInventoryPrice may fill it; when false,
   * createWearerInventoryPrice returns at once.
   */
  @SystemSettingValue(settingCode = "WEARERINVENTPRICE")
  private boolean wearerInvPrice;
  /**
   * Values 0 or 1, together with an active settlement, enable the unsettled loss-charge check in
   * validateObject when an end date is cleared.
   */
  @SystemSettingValue(settingCode = "RECHARGELOSSAFTERCREDIT")
  private int rechargeLossAfterCredit;
  @SystemSettingValue(settingCode = "SETTLEMENTACTIVE")
  private boolean isSettlementActive;

  /**
   * True when either garment dispenser module is licensed; displayGarmentDispenserTab needs it
   * before the dispenser tab can appear.
   */
  private boolean hasGARMENTDISPENSER = false;


  /** Set when the customer is given directly rather than through the redisplay fields. */
  private boolean fromAllInventories = false;
  // variables for wizard
  /** Wear form is in wizard mode? */
  private boolean isWizard           = false;

  /** Default product */
  private long productID             = -1;
  /** Default product template */
  private long templateID       = -1;
  /** Default wearer function */
  private long wearerFunctionID = -1;
  /** Default put in use */
  private int putInUse               = 0;
  /** Default changes per week */
  private int changesPerWeek         = 0;
  /** Default price */
  private transient IPOPrice price   = null;
  /** Default prices */
  private transient List defaultPrices = null;
  /** Current date helper member */
  private Date currentDate           = new Date(System.currentTimeMillis());

  /**
   * True while mapObjectToScreen fills the controls; it stops changesPerWeekChanged from
   * recalculating the price and spMaxInventoryChanged from marking a max increase.
   */
  private boolean firstTime      = false;
  /** We store the previous product here to use it if the user enters an invalid product */
  private Product prevProduct    = new Product(-1L);
  /**
   * Size ID as last mapped; -1 means unknown, which validateObject reads as "size not changed".
   */
  private long prevSizeID        = -1;
  /**
   * Finishing method ID as last mapped; -1 means unknown and disables the change checks in
   * validateObject.
   */
  private long prevFinishingMethodID = -1;
  /**
   * End date as last mapped; validateObject uses it to detect a reactivation and the clearing of
   * an end date on an ended record.
   */
  private Date prevDateInactive      = null;
  /**
   * Max inventory read from the record; a lower spinner value counts as a decrease in
   * validateDecreaseOfMaxInventory, checkIfThereIsAPartialReplacementWithAnotherWI and
   * hasOutstandingWO.
   */
  private int maxInventoryFromWI     = 1;
  /**
   * Max free-of-charge read from the record; hasOutstandingWO compares the spinner against it.
   */
  private int maxFreeOfCharge        = 0;

  /**
   * Status texts are static and filled from the resource bundle in initialize; index 0 is shown
   * for status 0 and for new records.
   */
  private static String SWINGSUITSTATUS0;

  private static String SWINGSUITSTATUS1;

  private static String SWINGSUITSTATUS2;

  /** We store the value of earlier max inventory to calculate Qty to be returned on decrease in max */
  int prevMaxInv;
  /**
   * Changes per week as loaded; validateObject compares the spinner with it to set
   * spChangesPerWeekChange, which mapScreenToObject uses to store the old value.
   */
  int prevChangesPerWeek;
  /** We store the value of earlier FOC inventory to calculate Qty to be returned on decrease in max Free of charge*/
  int prevMaxFreeOfCharge;
  /**
   * Record currently mapped to the screen, assigned in mapObjectToScreen; many handlers and
   * validation read it instead of getCurrentObject.
   */
  WearerInventory wearerInventory;


  /**
   * Set in load to true when the parent table panel class name has no "InventoryTable" after its
   * first character; while true, setRedisplayFields leaves the wearer start and end dates
   * untouched.
   */
  private boolean isLoad = false;


  /** Wearer active date */
  private Date wearerDateActive = null;
  /** Wearer inactive date */
  private Date wearerDateInactive = null;

  /**
   * Free remark, limited to 40 characters.
   */
  private JABSStringTextField txtRemark;

  private JLabel lblInvoiceCategory;

  /**
   * Created only when the invoice category module is licensed, so it can be null;
   * displayAndRefreshWearerInvoiceCateg and mapScreenToObject check for that.
   */
  private WearerInvoiceCategoryComboBox cmbInvoiceCategory;

  /**
   * Also assigned in the constructor from hasModule, so the constructor value is the one seen once
   * construction finishes.
   */
  @LicenseModuleAvailable (module = ABSModules.WEARERINVOICECATEGORY)
  private boolean hasWEARERINVOICECATEGORY;

  /**
   * Enables return flags on the oldest or newest items and makes an end date compulsory for a
   * temporary rent stop.
   */
  @LicenseModuleAvailable (module = ABSModules.UNFCUSTOM)
  private boolean hasUNFCUSTOM;

  /**
   * Enables the check for missing rent stop movements at the end of validateObject.
   */
  @LicenseModuleAvailable (module = ABSModules.RENTBM1CPWMAX)
  private boolean hasRENTBM1CPWMAX;

  private JLabel lblCredit;
  /**
   * Dispense credit spinner, range 0..99, editable only at access level 0.
   */
  private JABSSpinField sfCredit;

  private JLabel lblItemUsedAs;
  /**
   * Selected value 0 is personalized garment and 1 not personalized, following the order of the
   * texts given to UsedAsRBtnModel.
   */
  private ABSRBBtnGroup rbUsedAs;

  /**
   * Fixed tabs are modifications, miscellaneous, replacement and movements; garment dispenser,
   * loss charges and phase-in product tabs are inserted or removed on each mapping.
   */
  JTabbedPane tabbedPanel;

  /**
   * Content of the phase-in product tab, added only when a phase-out record exists for the
   * inventory.
   */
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
  /**
   * Whether the wearer is a dummy for a pool, taken from the parent JWearer when present,
   * otherwise from the wearer; it forces "not personalized" and can hide the dispenser tab.
   */
  boolean dummyForPool;
  /**Current Dispense Credit value*/
  int dispenseCredit;

  /**
   * Temporary rent stop start as loaded; in mode 2 an unchanged date skips the "not in the past"
   * check in validateObject.
   */
  Date prevTempStartDate;
  /**
   * Temporary rent stop end as loaded; used like prevTempStartDate for the end date.
   */
  Date prevTempEndDate;
  /**Product list per customer used when flagging items*/
  ProductListPerCustomer plpc;
  // Returning clothing status fields
  ProductListPerCustomer plpc2;
  /**
   * Setting CHANGESWEEKRELATEDTOMAX. With 1, max follows 2 × changes + 1 and changes follow max /
   * 2; with 2 both follow each other one to one; with 3 changing changes per week leaves max
   * alone.
   */
  int settingChangesWeekRelatedToMax;
  /** Indicates if setting CHANGESWEEKRELATEDTOMAX is "a must" */
  boolean isSettingChangesWeekRelatedToMaxFixed;
  /** for substitutes + eol **/
  JABSFaddingLabel titleReplacement;
  /**
   * Labels and fields of the replacement tab, filled from countGarmentsMarkedForReplacement for
   * saved records outside modes 1 and 4.
   */
  JLabel lblQtyMarkedForReplacement;
  JLabel lblQtyFlagged;
  JLabel lblReplacementWo;
  JLabel lblReplacementDate;
  /**
   * Number of garments marked for replacement, from the server count.
   */
  JABSRedisplayField txtQtyMarkedForReplacement;
  /**
   * Number of flagged garments, from the same server count.
   */
  JABSRedisplayField txtQtyFlagged;
  /**
   * Replacement work order number, or <Multiple> when the work order number is -1.
   */
  JABSRedisplayField txtReplacementWo;
  JABSRedisplayDate txtReplacementDate;
  JABSFaddingLabel titleLossCharges;
  JLabel lblStatus;
  JLabel lblQuantity;
  JLabel lblPriceLossCharges;
  JLabel lblAmount;
  JLabel lblInvoice;
  JLabel lblDate;
  // Loss charge
  JABSRedisplayField txtStatus;
  JLabel lblToBeReturn;
  JLabel lblReturnedTransit;
  /**
   * Loss charge tab: quantity to be returned, whose source depends on the status computed in
   * displayLossChargeInfo.
   */
  JABSRedisplayField txtQuantityReturn;
  JABSRedisplayField txtPriceReturn;
  JABSRedisplayField txtAmountReturn;
  /**
   * Items returned but still in transit, shown only with the route assistant module.
   */
  JABSRedisplayField txtQtyReturnedTransit;
  JLabel lblChargeForLoss;
  /**
   * Quantity charged for loss, from the loss invoice line or, in the active status, from the
   * unique item count or max.
   */
  JABSRedisplayField txtQuantityLoss;
  JABSRedisplayField txtPriceLoss;
  JABSRedisplayField txtAmountLoss;
  JABSRedisplayField txtInvoiceLoss;
  JABSRedisplayDate txtDateLoss;
  JLabel lblReturnCredited;
  /**
   * Credited quantity, amount and price for credits not yet invoiced.
   */
  JABSRedisplayField txtQuantityCredited;
  JABSRedisplayField txtPriceCredited;
  JABSRedisplayField txtAmountCredited;
  JLabel lblReturnCredited2;
  /**
   * Credited quantity, amount and price for credits that are already on an invoice.
   */
  JABSRedisplayField txtQuantityCredited2;
  JABSRedisplayField txtPriceCredited2;
  JABSRedisplayField txtAmountCredited2;
  JABSRedisplayField txtInvoiceCredited2;
  JABSRedisplayDate txtDateCredited2;
  /**
   * Opens the credits dialog; enabled only when the record has wearer inventory credits.
   */
  JButton btnDetails;
  /**
   * Content of the loss charges tab, inserted at index 3 or 4 by mapObjectToScreen depending on
   * whether the dispenser tab is present.
   */
  JPanel lossChargePanel;
  /**
   * Content of the garment dispenser tab with the credit spinner and the "used as" radio buttons.
   */
  JPanel garmentDispenserPanel;

  /** For loss charge */
  int settingWeeksLossGracePeriod;
  /**
   * Setting ALLOWMODZEROCHNGPERWEEK; when false, a saved record with 0 changes per week gets its
   * spinner disabled on mapping.
   */
  boolean settingZeroChangesPerWeek;

  /**
   * Credits dialog; the previous one is destroyed before a new one opens and again in
   * canCloseChildDialogs.
   */
  WearerInventoryCreditsDialog creditsDialog;

  /**
   * Movements tab table; its data is cleared at the start of every mapping and repopulated except
   * in mode 4.
   */
  private WearerInventoryMovementsTable movementsTable;

  /**Set when the tab has been changed*/
  boolean tabChanged;

  /**
   * When false, productSelected skips reloading if the selected product equals prevProduct and the
   * product list has more than one entry.
   */
  private boolean refreshProduct = true;
  // context var that prevent the change in Max and CWPW when one is change by
  // the other
  private boolean recalculateMaxInventory = true;
  /**
   * Set in validateObject when changes per week differ from the loaded value; mapScreenToObject
   * then stores the old value and may clear the replacement charge.
   */
  private boolean spChangesPerWeekChange = false;
  /**
   * Set in validateObject when max inventory differs from the loaded value; used together with
   * spChangesPerWeekChange for the replacement charge rule.
   */
  private boolean spMaxInventoryChange = false;

  /**
   * Setting ALLOWCHANGEINVENTORYSIZE; 0 refuses a size change while items are held or an open work
   * order exists.
   */
  private int allowchangeinvSize = 0;
  /**
   * Setting ALLOWEMBLEM: 0 lists the customer's emblems, 1 restricts the list to the looked-up
   * emblem and selects it, 2 restricts the list the same way but leaves nothing selected.
   */
  private int allowEmblem        = 0;
  /** Product for which the sizes in the size combo box were last refreshed */
  private long curProdIDForSizeRefresh = -1;

  /**Dialog used to flag items to return*/
  FlagReturnItemsDlg flagReturnItemsDlg;

  /**
   * Garments budget module; with a budget customer the plpc decides whether modifications may be
   * chosen.
   */
  private boolean hasWearerGarmentsBudget;
  /**
   * ID of the customer last seen by setRedisplayFields; a different ID sets refreshsizes so the
   * size list reloads even for the same product.
   */
  private long prevCustomer = -1;
  /**
   * Forces refreshSizeCombo to reload once, even when the product has not changed; reset after the
   * reload.
   */
  private boolean refreshsizes = false;
  /**
   * Customer at the previous mapping; the same ID uses refreshMerchandiseGarments, otherwise the
   * product combo is reset and reloaded.
   */
  private Customer previousCustomer;

  // holds the phase out and the new WI info of a product conversion
  protected DTOPhaseOutWearerInventory dtoPhaseOutWearerInventory;

  /**
   * Setting CHARGEREPLACEDPRODUCT; in mode 2, a change of max or changes per week clears the
   * replacement-still-to-be-charged value.
   */
  private boolean chargeReplacedProduct;
  /**
   * True while an invoice category still has to be chosen; it keeps setSomethingChanged(false)
   * from disabling the save buttons.
   */
  private boolean setICChanged = false;
  /**
   * Set by both temporary rent stop date listeners; mapScreenToObject then resets the rent stop
   * deactivating item ID to -1.
   */
  private boolean temporaryRentDatesChanged = false;
  /**
   * Non-zero enables the wizard handling of a default season tied to the wearer function.
   */
  private int allowSeasonWearerFunction;
  /**
   * Non-zero enables the wizard handling of a default finishing method tied to the wearer
   * function.
   */
  private int allowFMWearerFunction;

  /**
   * Indicates whether Wearerinventory is phased out or not
   */
  //system setting value
  private int settingWearerInventoryPhasedOut;


  /**
   * Wizard default finishing method ID, -1 when none.
   */
  private long fmID = -1;
  // 0 = finishing method stays enabled after selection from the wizard; other values disable it
  /** The finishing method change mode. */
  private int fmChangeMode = 0;

  /** The season ID. */
  private long seasonID = -1;
  // 0 = season stays enabled after selection from the wizard; other values disable it
  /** The season change mode. */
  private int seasonChangeMode = 0;

  /**
   * Adds the "returned, in transit" row to the loss charge tab and fills it from
   * getNrOfReturnedItems.
   */
  private boolean hasRaAndroidModule;

  /**
   * With this module, maxInventoryChanged only rewrites changes per week when the setting is fixed
   * or max went up.
   */
  private boolean hasModuleAMMCUSTOM;

  /**
   * Enables quantityControl, which disables the quantity and price fields for products under
   * quantity control.
   */
  @LicenseModuleAvailable(module = ABSModules.CONTRACTMANAGEMENT)
  private boolean hasContractManagement;

  /** Contract  */
  private boolean openFromContract;

  /** The default standard inventories. */
  private List<StandardInventory> standardInventoryList;

  /**
   * Buyout charge module; it suppresses updateNoChargeLoss on reactivation and is required by
   * checkMBYO.
   */
  @LicenseModuleAvailable(module = ABSModules.MERCHANDISEBUYOUTCHARGE)
  private boolean hasMerchandiseBuyoutCharge;

  /**
   * Loss charge basis: 1 uses circulating or charged item counts, any other value uses max
   * inventory in the amounts on the loss charge tab.
   */
  @SystemSettingValue(settingCode = "LOSSCHARGEINVENTORYTYPE")
  private int losschargeinventorytype;

  /**
   * When non-zero, quantities to return after a max decrease are computed from the previous max
   * instead of the circulating quantity.
   */
  @SystemSettingValue(settingCode = "MAKECIRC=MAXONCHANGEMAX")
  private int makeCircEqualToMaxOnChangeMax;

  /**
   * Prices come from the product list per customer: the price field is disabled and
   * createWearerInventoryPrice fills it after finishing method or changes-per-week changes.
   */
  @SystemSettingValue(settingCode = "WEARERINVPRICEFROMPLPC")
  private boolean hasWEARERINVPRICEFROMPLPC;

  public static final int NO_PRODUCT_CONVERSION = 0;
  public static final int SOURCE_PRODUCT_WIPHASEDOUT0 = 1;
  public static final int SOURCE_PRODUCT_WIPHASEDOUT1 = 2;
  public static final int DESTINATION_PRODUCT = 3;

  /**
   * Previous max spinner value, passed as oldValue to maxInventoryChanged and updated after each
   * change event.
   */
  private int oldSpMaxInventory;
  /**
   * Previous changes-per-week value, passed as oldValue to changesPerWeekChanged; reset after
   * mappings and updated by the spinner listener.
   */
  private int oldChangesPerWeek;
  /**
   * Set once the user raises max after mapping; mapScreenToObject then marks the record as having
   * an increased max.
   */
  private boolean maxInvIncreased = false;
  /**
   * Answer of the inactivation validation in validateObject, passed on to updateWearerInventory in
   * store.
   */
  private boolean cancelWorkOrders = false;

  public static final int GARMENTDISPENSER_TAB_INDEX = 3;
  public static final int LOSSCHARGE_TAB_INDEX = 4;

  /**
   * Set by validateDecreaseOfMaxInventory; store only attaches decrease flags for max when it is
   * true.
   */
  private boolean areThereAnyItemsWithoutFlags;
  /**
   * Flag counts fetched during validation; store subtracts their sum from the quantity to return,
   * since such items are already on their way back.
   */
  private int noOfItemsWithReplacementFlagForWOIssued;
  private int noOfItemsWithDecreaseFlag;
  /**
   * Circ, max and changes per week at mapping time, left at zero in modes 1 and 4;
   * mapScreenToObject compares against it to build a movement.
   */
  private WearerInventoryMovement prevWearerInventoryMovement;

  /**
   * Same setting code as makeCircEqualToMaxOnChangeMax; only the value 1 allows the reset
   * reference max button.
   */
  @SystemSettingValue(settingCode = "MAKECIRC=MAXONCHANGEMAX")
  private int ssMakeCircEqualToMaxOnChangeMax;

  /**
   * Setting USEWEARERFUNCTIONSUBTYPE; emblem lists and the wearer function ID depend on it.
   */
  @SystemSettingValue(settingCode = "USEWEARERFUNCTIONSUBTYPE")
  private boolean ssUseWearerFunctionSubtype;

  /** Whether the wearer function has been set through setWearerFunction. */
  private boolean wearerFunctionAlreadySet;

  /**
   * Inventory control module; adds the control labels next to max and circ and the control max
   * validation.
   */
  @LicenseModuleAvailable(module = ABSModules.WEARERINVENTORYCONTROL)
  private boolean hasWEARERINVENTORYCONTROL;

  /**
   * Created only with the inventory control module; shows " / limit" next to the max spinner.
   */
  private JLabel lblControlMax;
  private JLabel lblControlCirc;
  /**
   * Rows per product list entry from the server; indices 1, 2 and 3 hold product, size and
   * finishing method IDs, index 4 the control max and index 5 the circulating percentage.
   */
  private ArrayList<double[]> wicPlpcProductSizeFmControlMaxCircPercIds;
  /**
   * Max at mapping when control applies; validateObject enforces the control max only when the
   * spinner differs from it.
   */
  private int wicOriginalMaxInventory;
  /**
   * Circulating percentage in force; above 0 it drives the circ limit label.
   */
  private double wicControlCircInventoryPerc;
  /**
   * Control max in force; 0 means no cap.
   */
  private long wicPlpcExtraInfoControlMaxInventory;

  /**
   * Starts with an empty WearerInventory as current object and caches the settings and module
   * flags that the handlers consult later, each read once from the server proxy.
   */
  public JWearerInventory(DTODialogInfo dialogInfo) {
    super(dialogInfo);
    setCurrentObject(new WearerInventory());

    // get setting value
    settingChangesWeekRelatedToMax = ProxyAppServer.getInstance().getIntegerSettingValue("CHANGESWEEKRELATEDTOMAX");
    // Fixed means the setting is not taken from its default value; canEnableSpChangesPerWeek and
    // maxInventoryChanged depend on this.
    isSettingChangesWeekRelatedToMaxFixed = !ProxyAppServer.getInstance().isSettingUsedAsDefault("CHANGESWEEKRELATEDTOMAX");
    settingZeroChangesPerWeek = ProxyAppServer.getInstance().getBooleanSettingValue("ALLOWMODZEROCHNGPERWEEK");

    refreshProduct = true;
    allowchangeinvSize = ProxyAppServer.getInstance().getIntegerSettingValue("ALLOWCHANGEINVENTORYSIZE");
    allowEmblem = ProxyAppServer.getInstance().getIntegerSettingValue("ALLOWEMBLEM");

    hasWearerGarmentsBudget = ProxyAppServer.getInstance().hasModule(ABSModules.WEARERGARMENTSBUDGET);

    // Either of the two garment dispenser modules is enough.
    hasGARMENTDISPENSER = (ProxyAppServer.getInstance().hasModule(ABSModules.KUA) || ProxyAppServer.getInstance().hasModule(ABSModules.KUAADVANCED));

    hasWEARERINVOICECATEGORY = ProxyAppServer.getInstance().hasModule(ABSModules.WEARERINVOICECATEGORY);
    chargeReplacedProduct = ProxyAppServer.getInstance().getBooleanSettingValue("CHARGEREPLACEDPRODUCT");

    allowSeasonWearerFunction =
        ProxyAppServer.getInstance().getIntegerSettingValue("ALLOWSEASONWEARERFUNCTION");

    allowFMWearerFunction =
        ProxyAppServer.getInstance().getIntegerSettingValue("ALLOWFMWEARERFUNCTION");

    hasModuleAMMCUSTOM = ProxyAppServer.getInstance().hasModule(ABSModules.AMMCUSTOM);

    settingWearerInventoryPhasedOut = ProxyAppServer.getInstance().getIntegerSettingValue("WEARERINVPHASEDOUTPRODUCT");
  }


  /**
   * Opening from a contract makes quantityControl return early, so the quantity fields keep their
   * normal enabling.
   */
  public JWearerInventory(DTODialogInfo dialogInfo, boolean openFromContract) {
    this(dialogInfo);
    this.openFromContract = openFromContract;
  }

  /**
   * Keeps the parent's save and exit buttons in step with the change flag; clearing the flag
   * disables them and clears external changes only while no invoice category is pending.
   */
  @Override
  public void setSomethingChanged(boolean somethingChanged) {
    super.setOnlySomethingChanged(somethingChanged);
    if (super.getParentDataEntryForm() != null) {
      if (somethingChanged)
        super.getParentDataEntryForm().enableSaveExitButtons(true);
      else if (!setICChanged){
        super.getParentDataEntryForm().enableSaveExitButtons(false);
        super.setExternalDataChanged(false);
      }
    }
  }

  /**
   * Redirect user's focus to Product field
   */
  public void setFocusOnProductCombobox() {
    if (cmbProduct == null) return;
    cmbProduct.getEditor().getEditorComponent().requestFocus();
    // prevProduct goes back to -1 so the next product chosen is treated as new and fully refreshes
    // sizes, finishing methods and emblems.
    prevProduct = new Product(-1L);
  }
  
  /**
   * True only with the module licensed, the customer flag equal to 1, and a nonzero control max or
   * a nonzero circulating percentage; for example (1, 0, 0.0) gives false and (1, 8, 0.0) gives
   * true.
   */
  private boolean isEligibleForCheckInventoryControl(int custExtraInfoWearerInventoryCtrl, long plpcExtraInfoControlMaxInventory, double plpcExtraInfoControlCircInventoryPerc) {
    return hasWEARERINVENTORYCONTROL &&
           custExtraInfoWearerInventoryCtrl == 1 &&
           (plpcExtraInfoControlMaxInventory != 0 || ABSNumberUtils.compareDoubles(plpcExtraInfoControlCircInventoryPerc, 0.0) != 0);
  }
  
  /**
   * Updates the control labels and the spinner cap; calling it with zeros clears both. Example:
   * max 10, control max 8, percentage 50 shows " / 8" and a circ limit of roundUp(50 × 8 / 100) =
   * 4.
   */
  private void fillWearerInventoryControlsFields(int custExtraInfoWearerInventoryCtrl, long plpcExtraInfoControlMaxInventory,
      double plpcExtraInfoControlCircInventoryPerc, int pMaxInventory)
  {
    // Reset first, so only an eligible positive control max survives this call.
    wicPlpcExtraInfoControlMaxInventory = 0;
    if(isEligibleForCheckInventoryControl(custExtraInfoWearerInventoryCtrl, plpcExtraInfoControlMaxInventory, plpcExtraInfoControlCircInventoryPerc)) {
      wicControlCircInventoryPerc = plpcExtraInfoControlCircInventoryPerc;
      if(plpcExtraInfoControlMaxInventory > 0) {
        // cap the max inventory at the control maximum
        if(getMode() == 1) spMaxInventory.setMinMaxValues(0, (int)plpcExtraInfoControlMaxInventory);
        lblControlMax.setText(" / " + plpcExtraInfoControlMaxInventory);
        lblControlMax.setToolTipText(res.getString("lblToolTipControlMax"));
        wicPlpcExtraInfoControlMaxInventory = plpcExtraInfoControlMaxInventory;
      }
      if(wicControlCircInventoryPerc > 0) {
        // The circ limit is based on the smaller of max and control max; without a control max the
        // plain max is used.
        long controlMax = plpcExtraInfoControlMaxInventory != 0 ?
                Math.min(pMaxInventory, plpcExtraInfoControlMaxInventory) :
                pMaxInventory;
        controlMax = ABSNumberUtils.roundUp(plpcExtraInfoControlCircInventoryPerc * controlMax / 100.0);
        lblControlCirc.setText(" / " + ABSNumberUtils.roundUp(controlMax));
        lblControlCirc.setToolTipText(res.getString("lblToolTipControlCirc"));
      }
    } else {
      wicControlCircInventoryPerc = 0;
      // Without control the spinner range returns to the 0..99999 range used in initialize.
      spMaxInventory.setMinMaxValues(0, 99999);
      lblControlMax.setText(" ");
      lblControlMax.setToolTipText(null);
      lblControlCirc.setText(" ");
      lblControlCirc.setToolTipText(null);
    }
  }

  /**
   * Loads the control rows for every product in the product combo with one server call; on failure
   * the list stays as it was, which is null right after mapping started.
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
  

  /**
   * Maps the given wearer inventory onto the screen controls.
   */
  @Override
  protected void mapObjectToScreen(PersistentObject po) {

    // Maps in this order: reset per-record state, refresh customer lists, then either fill
    // defaults and return (mode 1) or select the stored product, size and finishing method,
    // quantities, dates and prices, and finally rebuild the optional tabs. A read-only dialog
    // forces access level 1.
    setAccessLevel(getDialogInfo().isReadOnly() ? 1 : getAccessLevel());

    if (getParentFrame() != null) {
      getParentFrame().pack();
    }

    // Cleared so control values of the previously shown record cannot carry over.
    wicPlpcProductSizeFmControlMaxCircPercIds = null;
    wicControlCircInventoryPerc = 0;
    movementsTable.getTableModel().setDataArray(null);

    // Forces refreshSizeCombo to reload sizes for whatever product is selected next.
    curProdIDForSizeRefresh = -1;
    wearerInventory = (WearerInventory) po;

    // Dropped so sizeSelected fetches the product list per customer for this record.
    plpc = null;
    // Runs before the null check, so the reset button is disabled when no record is given.
    setupShowResetRefMax(wearerInventory);

    if (wearerInventory == null) {
      return;
    }

    // remember the current quantities to detect later changes
    prevWearerInventoryMovement = new WearerInventoryMovement();
    // Modes 1 and 4 keep the baseline at zero, so any nonzero max or changes per week later
    // produces a movement in mapScreenToObject.
    if (getMode() != 4 && getMode() != 1) {
      prevWearerInventoryMovement.setCircInventory(wearerInventory.getCircInventory());
      prevWearerInventoryMovement.setMaxInventory(wearerInventory.getMaxInventory());
      prevWearerInventoryMovement.setChangesPerWeek(wearerInventory.getChangesPerWeek());
    }

    cmbProduct.setSelectedItem(null);

    // Baselines reset to -1 (unknown); validateObject treats -1 as "not changed", so only values
    // recorded below count as originals.
    prevProduct = new Product(-1);
    prevSizeID = -1;
    prevFinishingMethodID = -1;
    prevDateInactive = null;

    // Suppresses price recalculation while fields are filled; reset at the end of both branches.
    firstTime = true;
    // A product conversion prepared for a previous record is discarded.
    dtoPhaseOutWearerInventory = null;
    for (int i = 0; i < 3; i++) {
      cmbModification[i].setNeedsColoring(false);
    }

    // Credit can only be edited at access level 0.
    sfCredit.setEnabled(getAccessLevel() == 0);
    txtPrice.setVisible(wearerInvPrice && !allowTotalPrice);
    lblPrice.setVisible(wearerInvPrice && !allowTotalPrice);

    if (getCustomer() == null) {
      txtCustomer.setText("");
      txtSwingSuitStatus.setVisible(false);
      lblSwingSuitStatus.setVisible(false);
    } else {
      txtCustomer.setText(String.valueOf(getCustomer().getNumber()),
          getCustomer().getName(),
          getCustomer().isDisplayInactive());

      // Same customer ID as at the previous mapping uses refreshMerchandiseGarments; a new
      // customer resets the combo first and reloads with the minimal-info variant. The flag passes
      // whether the phased-out setting is 0.
      if (previousCustomer != null && previousCustomer.getID() == getCustomer().getID()) {
        cmbProduct.refreshMerchandiseGarments(getCustomer().getID(), settingWearerInventoryPhasedOut == 0);
      } else {
        cmbProduct.resetCustomerForRefresh();
        // the minimal variant is enough here, the combo does not need the extra product info
        cmbProduct.refreshMerchandiseGarmentsPerCustomerMinimalInfo(getCustomer().getID(),
            settingWearerInventoryPhasedOut == 0);
      }

      // Control rows are requested for the products just loaded into the combo, so this must
      // follow the product list refresh.
      if (hasWEARERINVENTORYCONTROL) {
        wicOriginalMaxInventory = 0;
        wicPlpcExtraInfoControlMaxInventory = 0;
        if (cmbProduct != null) {
          getWearerInventoryControlInfo();
        }
      }
      allowTotalPrice = getCustomer().isAllowWearerTotalPrice();

      if (getCustomer().isSwingSuitDelivery()) {
        txtSwingSuitStatus.setVisible(true);
        lblSwingSuitStatus.setVisible(true);
      } else {
        txtSwingSuitStatus.setVisible(false);
        lblSwingSuitStatus.setVisible(false);
      }
      // previousCustomer takes the customer field, which getCustomer returns, so the next mapping
      // can compare IDs.
      previousCustomer = customer;
    }

    Product product = (Product) cmbProduct.getSelectedItem();
    // With allowEmblem 0 the customer's emblems are listed, limited to function-related or
    // non-function-related ones when subtypes are used; with 1 or 2 and a product, updateEmblem
    // looks up one emblem.
    if (allowEmblem == 0) {
      if (getCustomer() != null) {
        if (ssUseWearerFunctionSubtype && wearerFunctionID > 0) {
          // this will make sure the Emblems are dispayed also when cmbProduct is null
          cmbEmblem.refreshForFunctionRelated(getCustomer().getID(), wearerFunctionID);
        } else if (ssUseWearerFunctionSubtype && wearerFunctionID <= 0) {
          cmbEmblem.refreshForNonFunctionRelated(getCustomer().getID());
        } else {
          cmbEmblem.refresh(getCustomer().getID());
        }
      }
    } else if ((allowEmblem == 1 || allowEmblem == 2) && product != null && getCustomer() != null) {
      updateEmblem();
    } else if (getCustomer() != null && getCustomer().getID() > 0 && product == null) {
      cmbEmblem.refresh(getCustomer().getID()); // no product selected yet
    }
    cmbEmblem.setEnabled(hasFullAccess());
    if (wearerEmployment == null) {
      txtWearer.setText("");
      txtEmployment.setText("");
    } else {
      txtEmployment.setText(String.valueOf(wearerEmployment.getSequenceNumber()));
      if (wearerEmployment.getWearer() == null) {
        txtWearer.setText("");
      } else {
        // A failing wearer lookup only shows an error message; mapping continues with the wearer
        // field as it was.
        try {
          txtWearer.setText(String.valueOf(wearerEmployment.getWearer().getWearerNumber()),
              wearerEmployment.getWearer().getFullName(),
              wearerEmployment.getWearer().isDisplayInactive());
        } catch (Exception e1) {
          JOptionPane.showMessageDialog(this,
              res.getString("Enter_first_the"),
              res.getString("Error1"),
              JOptionPane.ERROR_MESSAGE);
        }
      }

    }

    // Season stays hidden until finishingMethodSelected finds seasons for the selection.
    cmbSeason.setVisible(false);
    lblSeason.setVisible(false);
    // The parent JWearer's pool-dummy flag takes precedence over the wearer's own flag.
    if (getParentPresObj() != null) {
      dummyForPool = ((JWearer) getParentPresObj()).hasDummyForPool();
    } else if (wearerEmployment != null && wearerEmployment.getWearer() != null) {
      dummyForPool =  wearerEmployment.getWearer().isDummyForPool();
    }
    spChangesPerWeek.setEnabled(canEnableSpChangesPerWeek());
    spMaxInventory.setEnabled(canEnableField());
    spMaxFreeCharge.setEnabled(canEnableField());

    // Uses the stored product ID, or -1 when the record has none.
    displayAndRefreshWearerInvoiceCateg(wearerInventory.getWearerInvoiceCategory(), 
        wearerInventory.getProduct() != null ? wearerInventory.getProduct().getID() : -1L);

    // start with no tab, so a hidden Garment Dispenser tab cannot cause an invalid index
    // (see also displayGarmentDispenserTab(int referencedSelIndex))
    int selIndex = -1;
    selIndex = tabbedPanel.getSelectedIndex();

    // A new record outside the wizard starts without a product.
    if (getMode() == 1 && !isWizard) {
      cmbProduct.setSelectedItem(null);
    }

    emptyLossChargeInfoDisplay();

    // Mode 1 fills defaults and returns early; everything after this block applies to stored
    // records and mode 4.
    if (getMode() == 1) {
      if (isWizard || cmbProduct.getSelectedItem() == null) {
        curProdIDForSizeRefresh = -1;
        // the sizes are refreshed anyway, the product may already be set
        // when the form is opened from a detail screen
        cmbSizeDefinition.removeAllItems();
        cmbFinishingMethod.removeAllItems();
        cmbFinishingMethod.setEnabled(true);
      }

      // When the customer came through setCustomer, the redisplay fields are refreshed with it and
      // the current employment.
      if (fromAllInventories) {
        setRedisplayFields(getCustomer(), wearerEmployment);
      }
      if (cmbProduct.getSelectedItem() == null) {
        for (int i = 0; i < 3; i++) {
          cmbModification[i].setSelectedItem(null);
          cmbModification[i].setEnabled(false);
          txtModificationGroup[i].setText(null);
        }
      }

      // Wizard default product: prev values reset so productSelected treats it as new, sizes
      // forced to reload, and the form marked changed, which enables the save buttons.
      if (isWizard && productID > 0) {
        prevProduct = new Product(-1);
        prevSizeID = -1;
        refreshsizes = true;
        setRefreshProduct(true);
        cmbProduct.setSelectedItem(new Product(productID));
        productSelected();
        setSomethingChanged(true);
      }

      cbSpecialGrade.setSelected(false);
      cmbQualityGrade.setSelectedItem(null);
      cmbQualityGrade.setEnabled(false);

      // Wizard template: with allowEmblem 1 the emblem list is reduced to this template alone, or
      // emptied when loading failed.
      if (isWizard && templateID > 0) {
        EmblemTemplate et = null;
        try {
          et = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).genericLoad(templateID, EmblemTemplate.class);
        } catch (Exception ex) {
          ExceptionHandler.handleWithLogOnly(ex, ex.getMessage());
        }
        if (allowEmblem == 1) {
          ArrayList ar = new ArrayList();
          if (et != null) {
            ar.add(et);
          }
          ((ABSPOTableModel) cmbEmblem.getModel()).setDataArray(ar);
        }
        cmbEmblem.refreshExtraObjectAndSelect(et);
      } else {
        cmbEmblem.refreshExtraObjectAndSelect(null);
      }
      // The emblem combo is enabled only when it has entries.
      cmbEmblem.setEnabled(cmbEmblem.getModel().getSize() > 0);
      emblemSelectionChanged();

      wearerInventory.fillDefaultValues();

      // The wizard starts max at putInUse, other new records at 1.
      if (isWizard) {
        spMaxInventory.setIntValue(putInUse);
      } else {
        spMaxInventory.setIntValue(1);
      }
      spMaxFreeCharge.setIntValue(0);
      txtFreeOfChargeQty.setText("0");
      txtCircInventory.setText("0");
      if (isWizard) {
        spChangesPerWeek.setIntValue(changesPerWeek);
      } else {
        spChangesPerWeek.setIntValue(1);
      }

      // enables or disables the dependent fields based on the max inventory value
      maxInventoryChanged(spMaxInventory.getIntValue(), -1);
      if (isWizard && spMaxInventory.getIntValue() != putInUse) {
        //still want to keep account of put in use even if inventory is 0
        spMaxInventory.setIntValue(putInUse);
      }

      // Start date is the wearer's start when it lies after today, otherwise today.
      if (wearerDateActive != null && ABSDateUtils.compareSQLDates(wearerDateActive, currentDate) > 0) {
        dfDateActive.setDate(wearerDateActive);
      } else {
        dfDateActive.setDate(currentDate);
      }
      if (wearerDateInactive != null) {
        dfDateInactive.setDate(wearerDateInactive);
      } else {
        dfDateInactive.setDate(null);
      }

      txtSwingSuitStatus.setText(SWINGSUITSTATUS0);
      txtPrice.setCustomer(getCustomer());
      dfTempRSEndDate.setDate(null);
      dfTempRSStartDate.setDate(null);
      // The wizard shows the default prices; other new records show the record's own prices.
      if (isWizard) {
        displayPriceForWizard();
      } else {
        txtPrice.refresh(wearerInventory.getActualPrice(), wearerInventory.getDefaultPrices());
      }
      // Defaults are in place; from here changes count as user edits.
      firstTime = false;
      txtRemark.setText("");
      if (isWizard) {
        sfCredit.setIntValue(dispenseCredit);
      } else {
        sfCredit.setIntValue(0);
      }
      cmbProduct.getEditor().getEditorComponent().requestFocus();
      // Baseline for the next changes-per-week event.
      oldChangesPerWeek = spChangesPerWeek.getIntValue();

      emptyReplacementInfoDisplay();

      // Cleared so a tab change made before this mapping does not make actionProductChanged skip
      // the next product selection.
      tabChanged = false;
      rbUsedAs.setSelectedValue(dummyForPool ? 1 : 0);
      // Returns -1 if the previously selected tab was the dispenser tab and it was removed or
      // disabled; the first tab is then selected.
      selIndex = displayGarmentDispenserTab(selIndex);
      if (selIndex < 0) {
        // ensure that the first tab will be selected
        tabbedPanel.setSelectedIndex(0);
      }
      return;
    }

    // Mode 4 resets the returned quantity, lowers swing suit status 2 to 1 and clears the
    // replacement info.
    if (getMode() == 4) {
      emptyReplacementInfoDisplay();

      wearerInventory.setReturnedQty(0);
      if (wearerInventory.getSwingSuitStatus() == 2) {
        wearerInventory.setSwingSuitStatus((short) 1);
      }

    }
    if (wearerInventory.getID() > 0) {
      wearerInventory.setDbFlag('X');
    } else {
      wearerInventory.setDbFlag('I');
    }

    // Selecting the stored product runs productSelected with refreshProduct forced, which reloads
    // sizes, finishing methods, emblems and modifications.
    if (wearerInventory.getProduct() != null) {
      long oldPrevProductID = prevProduct.getID();
      // selects the product of the wearer inventory, adding it to the list if missing
      cmbProduct.refreshExtraObjectAndSelect(wearerInventory.getProduct());
      // prevProduct goes back to -1 so productSelected does not skip the product as unchanged.
      if (oldPrevProductID == -1) {
        prevProduct = new Product(-1);
      }
      refreshProduct = true;
      productSelected();
      // In mode 4 the prev values stay -1, so validateObject sees no product, size or finishing
      // method change.
      if (getMode() != 4) {
        prevProduct = wearerInventory.getProduct();
      }
    }
    // Sizes are loaded for the stored product before the stored size is selected.
    if (wearerInventory.getSizeDefinition() != null) {
      refreshSizeCombo(wearerInventory.getProduct().getID());
      SizeDefinition sizeDefinition = wearerInventory.getSizeDefinition();
      cmbSizeDefinition.refreshExtraObjectAndSelect(sizeDefinition);
      if (getMode() != 4) {
        prevSizeID = wearerInventory.getSizeDefinition().getID();
      }
    }
    if (wearerInventory.getFinishingMethod() != null) {
      // The finishing method list is checked against customer, product and size (size -1 when
      // none), then the stored method is selected and its dependent refresh runs.
      cmbFinishingMethod.refreshAndCheckFmIsValid(getCustomer().getID(), wearerInventory.getProduct().getID(),
          wearerInventory.getSizeDefinition() != null ? wearerInventory.getSizeDefinition().getID() : -1);

      cmbFinishingMethod.refreshExtraObjectAndSelect(wearerInventory.getFinishingMethod());
      finishingMethodSelected();
      if (getMode() != 4) {
        prevFinishingMethodID = wearerInventory.getFinishingMethod().getID();
      }
    }
    cmbSeason.setSelectedItem(wearerInventory.getSeason());
    if (wearerInventory.getSpecialGrade() != null) {
      cbSpecialGrade.setSelected(true);
      cmbQualityGrade.setSelectedItem(wearerInventory.getSpecialGrade());
      cmbQualityGrade.setEnabled(getAccessLevel() != 1);
    } else {
      cbSpecialGrade.setSelected(false);
      cmbQualityGrade.setSelectedItem(null);
      cmbQualityGrade.setEnabled(false);
    }

    // Slot i gets the stored modification with sequence number i + 1.
    for (int i = 0; i < 3; i++) {
      WearerInventoryModification wm = wearerInventory.getModification((short) (i + 1));
      cmbModification[i].setSelectedItem(wm);
    }

    if (wearerInventory.getEmblemTemplate() != null) {
      cmbEmblem.refreshExtraObjectAndSelect(wearerInventory.getEmblemTemplate());
    } else {
      cmbEmblem.refreshExtraObjectAndSelect(null);
    }
    emblemSelectionChanged();
    if (wearerInventory != null) {

      // maxInventoryFromWI and maxFreeOfCharge become the originals against which decreases are
      // measured.
      spMaxInventory.setIntValue(wearerInventory.getMaxInventory());
      maxInventoryFromWI = wearerInventory.getMaxInventory();
      txtFreeOfChargeQty.setText(String.valueOf(wearerInventory.getFreeOfChargeQty()));
      txtCircInventory.setText(String.valueOf(wearerInventory.getCircInventory()));
      spChangesPerWeek.setIntValue(wearerInventory.getChangesPerWeek());
      spMaxFreeCharge.setIntValue(wearerInventory.getMaxFreeOfCharge());
      maxFreeOfCharge = wearerInventory.getMaxFreeOfCharge();

      maxInventoryChanged(spMaxInventory.getIntValue(), -1);
      // the value may have been changed by maxInventoryChanged, so it is set again
      if (spMaxInventory.getIntValue() != wearerInventory.getMaxInventory()) {
        spMaxInventory.setIntValue(wearerInventory.getMaxInventory());
      }
      dfDateActive.setDate(wearerInventory.getDateActive());
      dfDateInactive.setDate(wearerInventory.getDateInActive());
      prevDateInactive = wearerInventory.getDateInActive();
      // Status 0 and 1 have their own texts; any other status shows the third text.
      if (wearerInventory.getSwingSuitStatus() == 0) {
        txtSwingSuitStatus.setText(SWINGSUITSTATUS0);
      } else if (wearerInventory.getSwingSuitStatus() == 1) {
        txtSwingSuitStatus.setText(SWINGSUITSTATUS1);
      } else {
        txtSwingSuitStatus.setText(SWINGSUITSTATUS2);
      }

      txtQtyReturnedDecrease.setText(String.valueOf(wearerInventory.getQtyToBeReturnedDecreaseMax()));

      dfTempRSStartDate.setDate(wearerInventory.getTemporaryRentStopStartDate());
      dfTempRSEndDate.setDate(wearerInventory.getTemporaryRentStopEndDate());
      checkProductListPerCustomer(); // can change values for fields on the screen like maxInv
      txtRemark.setText(wearerInventory.getRemark());
      sfCredit.setIntValue(wearerInventory.getDispenseCredit());

      // Pool dummies are always shown as not personalized.
      if (dummyForPool) {
        rbUsedAs.setSelectedValue(1);
      } else {
        rbUsedAs.setSelectedValue(wearerInventory.isPersonalizedGarment() ? 0 : 1);
      }
      // A personalized garment with items in circulation cannot be switched to not personalized.
      if (wearerInventory.getCircInventory() > 0 && wearerInventory.isPersonalizedGarment()) {
        rbUsedAs.setEnabled(false);
      } else {
        rbUsedAs.setEnabled(getAccessLevel() != 1);
      }
    }
    txtPrice.setCustomer(getCustomer());
    if (getMode() == 2) {
      currentObject = wearerInventory;
    }
    // Saved record: unless the rent specification is 6, mode 2 with PLPC prices recalculates the
    // price from the product list, otherwise the price field reloads.
    if (wearerInventory.getID() > 0) {

      if (getCustomer().getGarmentRentSpecification() != 6) {
        if (getMode() == 2 && hasWEARERINVPRICEFROMPLPC) {
          createWearerInventoryPrice(spChangesPerWeek.getIntValue());
        } else {
          txtPrice.refresh();
        }
      }
    } else {
      txtPrice.setParentPO(wearerInventory);
      if (wearerInventory != null) {
        txtPrice.refresh(wearerInventory.getActualPrice(), wearerInventory.getDefaultPrices());
      }
    }
    // keep only the prices that belong to this wearer inventory
    List pra = txtPrice.getAllPrices();
    if (pra != null && !pra.isEmpty()) {
      Iterator it = pra.iterator();
      while (it.hasNext()) {
        WearerInvPrice wip = (WearerInvPrice) it.next();
        // Prices without a wearer inventory are kept; only prices of other inventories are
        // removed.
        if (wip.getWearerInventory() != null && wip.getWearerInventory().getID() != wearerInventory.getID()) {
          it.remove();
        }
      }
      txtPrice.setAllPrices(pra);
    }
    // Access level 1 disables modifications, price and special grade regardless of the earlier
    // settings.
    if (getAccessLevel() == 1) {
      for (int i = 0; i < 3; i++) {
        cmbModification[i].setEnabled(false);
      }
      txtPrice.setEnabled(false);
      cmbQualityGrade.setEnabled(false);
      cbSpecialGrade.setEnabled(false);
    }

    if (getMode() == 4) {
      List pr = wearerInventory.getDefaultPrices();
      if (pr != null && !pr.isEmpty()) {
        WearerInvPrice wip = null;
        Iterator it = pr.iterator();
        while (it.hasNext()) {
          wip = (WearerInvPrice) it.next();
          wip.setDbFlag('I');
        }
      } else {

        try {
          List pri = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).getAllPrices(wearerInventory.getID(), txtPrice.getPriceType());

          if (pri != null && !pri.isEmpty()) {
            WearerInvPrice wipi = null;
            Iterator iti = pri.iterator();
            while (iti.hasNext()) {
              wipi = (WearerInvPrice) iti.next();
              wipi.setDbFlag('I');
            }
            wearerInventory.setDefaultPrices(pri);
            txtPrice.setAllPrices(pri);
          }
        } catch (Exception ex) {
          ExceptionHandler.handleWithLogOnly(ex, ex.getMessage());
        }
      }
    }

    if (getCustomer() != null && getCustomer().getGarmentRentSpecification() == 6) {
      txtPrice.setPersistentObject(wearerInventory.getActualPrice());
    }
    txtPrice.setEnabled(canEnableTxtPrice());
    // Replacement counts are only read for saved records outside modes 1 and 4.
    if (getMode() != 1 && getMode() != 4 && wearerInventory.getID() > 0) {
      // counts the garments of this wearer inventory marked for replacement
      DTOMarkedForReplacement counts = null;
      try {
        counts = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).countGarmentsMarkedForReplacement(wearerInventory.getID());
      } catch (Exception e) {
        ExceptionHandler.handle(e);
      }
      if (counts != null) {
        txtQtyMarkedForReplacement.setText("" + counts.getMarked().longValue());
        txtQtyFlagged.setText("" + counts.getFlagged().longValue());
        // A work order number above 0 shows its number and entry date; -1 shows <Multiple> with no
        // date.
        if (wearerInventory.getWorkOrder() != null && wearerInventory.getWorkOrder().getWorkOrderNumber() > 0) {
          txtReplacementWo.setText("" + wearerInventory.getWorkOrder().getWorkOrderNumber());
          txtReplacementDate.setDate(wearerInventory.getWorkOrder().getEntryDate());
        } else if (wearerInventory.getWorkOrder() != null && wearerInventory.getWorkOrder().getWorkOrderNumber() == -1) {
          txtReplacementWo.setText("<Multiple>");
          txtReplacementDate.setDate(null);
        } else {
          txtReplacementWo.setText("");
          txtReplacementDate.setDate(null);
        }
      } else {
        txtReplacementWo.setText("");
        txtQtyMarkedForReplacement.setText("");
        txtQtyFlagged.setText("");
      }
      // Without the zero-changes setting, a saved record with 0 changes per week cannot be edited
      // there.
      if (!settingZeroChangesPerWeek && spChangesPerWeek.getIntValue() == 0) {
        spChangesPerWeek.setEnabled(false);
      }
    } else {
      txtQtyMarkedForReplacement.setText("");
      txtQtyFlagged.setText("");
      txtReplacementWo.setText("");
      txtReplacementDate.setText("");
    }

    // The dispenser tab is handled before the loss charge tab, whose insert index depends on it.
    selIndex = displayGarmentDispenserTab(selIndex);

    // Loss charges tab goes to index 4 after a dispenser tab, else 3; displayLossCharges reads
    // plpc2, set by sizeSelected during the product selection above.
    if (displayLossCharges()) {
      tabbedPanel.insertTab(
          res.getString("tabLossCharges"),
          null,
          lossChargePanel,
          null,
          existsTabTitle(res.getString("tabGarmentDispenser"))? 4 : 3);
      displayLossChargeInfo(wearerInventory);
    } else {
      if (existsTabTitle(res.getString("tabLossCharges"))) {
        tabbedPanel.removeTabAt(getTabNoForTitle(res.getString("tabLossCharges")));
      }
    }

    // if wearer inventory was phased out or it's a newly generated product based on
    // a phase out wearer inventory (phase in new product), the phase out information
    // will be displayed
    PhaseOutWearerInventory phaseoutwearerinventory = null;
    // NoDataFoundException means no phase-out row, so the tab is removed below.
    if (wearerInventory.getID() > -1) {
      try {
        phaseoutwearerinventory = ProxyAppServer.getInstance().getGarmentMgr(
            getDialogInfo()).loadPhaseOutWearerInventory(wearerInventory.getID());
      } catch (NoDataFoundException ex) {
      // ignore this exception, cause it means that the wearerInventory has not been replaced
      } catch (Exception ex) {
        ExceptionHandler.handleWithLogOnly(ex, ex.getMessage());
      }
    }
    if (phaseoutwearerinventory != null) {
      tabbedPanel.addTab(res.getString("tabPhaseInProduct"), phaseInProductPanel);
    } else if (existsTabTitle(res.getString("tabPhaseInProduct"))) {
      int idxTabPhaseInProduct = getTabNoForTitle(res.getString("tabPhaseInProduct"));
      // Index 0 is never removed.
      if (idxTabPhaseInProduct > 0) {
        tabbedPanel.removeTabAt(idxTabPhaseInProduct);
      }
    }
    displayPhaseOutWearerInventory(phaseoutwearerinventory);
    firstTime = false;
    oldChangesPerWeek = spChangesPerWeek.getIntValue();
    // Restores the tab the user had open when it still exists, otherwise the first tab.
    if (selIndex > -1 && tabbedPanel.getTabCount() > selIndex) {
      tabbedPanel.setSelectedIndex(selIndex);
    } else {
      // ensure that the first tab will be selected
      tabbedPanel.setSelectedIndex(0);
    }
    // Reset because setting the rent stop dates above fired their change listeners.
    temporaryRentDatesChanged = false;

    if (hasContractManagement) {
      quantityControl();
    }
    // Movements are not loaded in mode 4.
    if (getMode() != 4) {
      movementsTable.populate();
    }

    // Control values come from the record here; wicOriginalMaxInventory is kept only when control
    // applies, so validateObject ignores an unchanged max.
    if (hasWEARERINVENTORYCONTROL && getCustomer() != null && getCustomer().getCustomerExtraInfo() != null && wearerInventory != null) {
      boolean changesMaxInvControl = isEligibleForCheckInventoryControl(getCustomer().getCustomerExtraInfo().getWearerInventoryControl(),
          wearerInventory.getWicPlpcExtraInfoControlMaxInventory(),
          wearerInventory.getWicPlpcExtraInfoControlCircInventoryPerc());
      if (changesMaxInvControl) {
        wicOriginalMaxInventory = wearerInventory.getMaxInventory();
      }
      fillWearerInventoryControlsFields(getCustomer().getCustomerExtraInfo().getWearerInventoryControl(),
          wearerInventory.getWicPlpcExtraInfoControlMaxInventory(),
          wearerInventory.getWicPlpcExtraInfoControlCircInventoryPerc(), wearerInventory.getMaxInventory());
    }
  }

  /**
   * Editable only without PLPC prices, in an editable mode and access level, and not for rent
   * specification 6; a missing customer counts as allowed.
   */
  private boolean canEnableTxtPrice() {
    return !hasWEARERINVPRICEFROMPLPC && canEnableField() && (getCustomer() == null || getCustomer().getGarmentRentSpecification() != 6);
  }

  /**
   * Mode 3 and access level 1 make the quantity fields read-only.
   */
  private boolean canEnableField() {
    return getMode() != 3 && getAccessLevel() != 1;
  }

  /**
   * Settings 1 and 2 tie changes per week to max; when the setting is also fixed, the spinner
   * stays disabled.
   */
  private boolean canEnableSpChangesPerWeek() {
    boolean canEnable = canEnableField();
    // if changes/week is added to or fully related to max and the customer setting is fixed,
    // changes/week keeps its fixed value
    if ((settingChangesWeekRelatedToMax == 1 ||
        settingChangesWeekRelatedToMax == 2) && isSettingChangesWeekRelatedToMaxFixed)
      canEnable = false;
    return canEnable;
  }

  /**
   * Converts DefaultWearerInvPrice entries into new WearerInvPrice rows with flag I; other entries
   * are dropped. Example: a list with one default price and one other object becomes a one-element
   * list.
   */
  protected void displayPriceForWizard() {
    if (defaultPrices != null && !defaultPrices.isEmpty() && getCustomer().getGarmentRentSpecification() != 6) {
      Iterator it = defaultPrices.iterator();
      ArrayList dp = new ArrayList();
      WearerInvPrice wip;
      while (it.hasNext()) {
        Object obj = it.next();
        if (obj instanceof DefaultWearerInvPrice) {
          DefaultWearerInvPrice dwip = (DefaultWearerInvPrice) obj;
          wip = new WearerInvPrice(-1L);
          wip.setDbFlag('I');
          wip.setParentPriceObject(wearerInventory);
          wip.setPrice(dwip.getPrice());
          wip.setStartDate(dwip.getStartDate());
          wip.setSystemUserID(dwip.getSystemUserID());
          wip.setTimestamp(dwip.getTimestamp());
          dp.add(wip);
        }
      }
      defaultPrices = dp;
    }
    // Rent specification 6 shows no wizard price at all.
    if (getCustomer().getGarmentRentSpecification() == 6) {
      price = null;
      defaultPrices = null;
    }
    // The price field is only refreshed when it is shown.
    if (wearerInvPrice && !allowTotalPrice) {
      txtPrice.refresh(price, defaultPrices);
    }
  }

  /**
   * map the screen object to the current object being worked on
   *
   * @param po the object to be mapped to
   */
  @Override
  protected void mapScreenToObject(PersistentObject po) {
    // Copies the controls into po; validateObject also calls it on a new scratch record to compare
    // with the stored one.
    WearerInventory wearerInv = (WearerInventory) po;
    wearerInv.setWearerEmployment(wearerEmployment);
    // A hidden or missing invoice category combo stores no category.
    if (cmbInvoiceCategory != null && cmbInvoiceCategory.isVisible()) {
      wearerInv.setWearerInvoiceCategory((WearerInvoiceCategory) cmbInvoiceCategory.getSelectedItem());
    } else wearerInv.setWearerInvoiceCategory(null);
    if (getMode() == 1) {
      wearerInv.setDbFlag('I');
    }
    if (wearerEmployment != null && wearerEmployment.getID() > 0) {
      wearerInv.setDbFlag('X');
    }
    // Product, size and finishing method are copied only when a product is chosen.
    if (cmbProduct.getSelectedItem() != null) {
      wearerInv.setProduct((Product) cmbProduct.getSelectedItem());
      wearerInv.setSizeDefinition((SizeDefinition) cmbSizeDefinition.getSelectedItem());
      wearerInv.setFinishingMethod((FinishingMethod) cmbFinishingMethod.getSelectedItem());
    }
    wearerInv.setSeason((Season) cmbSeason.getSelectedItem());
    if (cbSpecialGrade.isSelected()) {
      wearerInv.setSpecialGrade((QualityGrade) cmbQualityGrade.getSelectedItem());
      cmbQualityGrade.setEnabled(getAccessLevel() != 1);
    } else {
      wearerInv.setSpecialGrade(null);
      cmbQualityGrade.setEnabled(false);
    }
    // list to protocol
    wearerInv.setAllModifications(getModificationsList());
    wearerInv.setEmblemTemplate((EmblemTemplate) cmbEmblem.getSelectedItem());
    wearerInv.setMaxInventory(spMaxInventory.getIntValue());

    // The increase mark is only ever set here, never cleared.
    if (maxInvIncreased)
      wearerInv.setMaxInventoryIncreased(true);

    wearerInv.setChangesPerWeek(spChangesPerWeek.getIntValue());
    // The old changes per week is stored only when validation saw a change.
    if (spChangesPerWeekChange)
      wearerInv.setOldChangesPerWeek(prevChangesPerWeek);
    // parseInt throws for non-numeric text, which the read-only fields never hold.
    wearerInv.setFreeOfChargeQty(Integer.parseInt(txtFreeOfChargeQty.getText()));
    wearerInv.setMaxFreeOfCharge(spMaxFreeCharge.getIntValue());
    wearerInv.setCircInventory(Integer.parseInt(txtCircInventory.getText()));
    wearerInv.setDefaultPrices(txtPrice.getAllPrices());
    // In mode 2 with rent specification 6 the actual price on the record is left as it is.
    if (getCustomer() == null || getCustomer().getGarmentRentSpecification() != 6 || getMode() != 2) {
      wearerInv.setActualPrice(txtPrice.getPersistentObject());
    }
    wearerInv.setDateActive(dfDateActive.getSQLDate());
    wearerInv.setDateInActive(dfDateInactive.getSQLDate());
    wearerInv.setRemark(txtRemark.getText());
    wearerInv.setDispenseCredit(sfCredit.getIntValue());
    // With the dispenser tab shown the radio decides; otherwise every non-dummy wearer counts as
    // personalized.
    wearerInv.setPersonalizedGarment(existsTabTitle(res.getString("tabGarmentDispenser")) ?
        rbUsedAs.getSelectedValue() == 0 : !dummyForPool);
    if (getMode() == 1 && wearerEmployment.getGarmentDispenser() != null && dummyForPool) {
      // if garment dispenser is chosen, we need to set credit as we need only 1
      wearerInv.setDispenseCredit(1);
      wearerInv.setPersonalizedGarment(false);
    }
    // Mode 2: a change of max or changes per week clears the replacement-still-to-be-charged value
    // when replaced products are charged.
    if (getMode() == 2)
      if (chargeReplacedProduct && (spMaxInventoryChange || spChangesPerWeekChange))
        wearerInv.setReplStillToBeCharged(null);
    // if we make any changes, then we must recalculate temporary rent plan
    if (temporaryRentDatesChanged)
      wearerInv.setRentStopDeactivatedByItemID(-1L);
    // End rules: billing method 5 never has an end; a start without an end gets the max date.
    // Example: start set, end empty → end becomes the ABS max date.
    Date tempRSStartDate = dfTempRSStartDate.getSQLDate();
    Date tempRSEndDate = dfTempRSEndDate.getSQLDate();
    if (plpc != null && plpc.getBillingMethod() == 5)
      tempRSEndDate = null;
    else if (tempRSStartDate != null && tempRSEndDate == null)
      tempRSEndDate = ABSDateUtils.getABSMaxDate();
    else if (tempRSStartDate == null && tempRSEndDate == null)
      tempRSEndDate = null;
    wearerInv.setTemporaryRentStopStartDate(tempRSStartDate);
    wearerInv.setTemporaryRentStopEndDate(tempRSEndDate);
    //if new changes per week or max inventory exists set modification date for these fields
    if (wearerInv.getChangesPerWeek() != prevWearerInventoryMovement.getChangesPerWeek() || wearerInv.getMaxInventory() != prevWearerInventoryMovement.getMaxInventory()) {
      wearerInv.setMovement(getUpdatedWearerInventoryMovement(wearerInv));
    }
  }

  /**
   * Pairs the new circ, max and changes per week with the values at mapping time for the movement
   * history.
   */
  private WearerInventoryMovement getUpdatedWearerInventoryMovement(WearerInventory wearerInventory) {
    WearerInventoryMovement movement = new WearerInventoryMovement();
    movement.setWearerInventoryID(wearerInventory.getID());
    movement.setChangesPerWeek(wearerInventory.getChangesPerWeek());
    movement.setPrevChangesPerWeek(prevWearerInventoryMovement.getChangesPerWeek());
    movement.setCircInventory(wearerInventory.getCircInventory());
    movement.setPrevCircInventory(prevWearerInventoryMovement.getCircInventory());
    movement.setMaxInventory(wearerInventory.getMaxInventory());
    movement.setPrevMaxInventory(prevWearerInventoryMovement.getMaxInventory());
    return movement;
  }

  /**
   * loads current object from server.
   *
   * @param oID the object id to load
   */
  @Override
  public PersistentObject load(long oID) throws Exception {
    // Loads record and employment by ID; a non-positive ID returns the current object unchanged.
    if (oID > 0) {
      WearerInventory wi = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).getWearerInventoryAndEmployment(oID);
      WearerEmployment we = wi.getWearerEmployment();
      // The wearer function comes from the employment's subtype unless setWearerFunction already
      // set it; with subtypes in use and none present it becomes -1.
      if (!wearerFunctionAlreadySet && ssUseWearerFunctionSubtype && we.getWearerFunctionSubtype() != null)
        wearerFunctionID = we.getWearerFunctionSubtype().getWearerFunction().getID();
      else if (!wearerFunctionAlreadySet && ssUseWearerFunctionSubtype)
        wearerFunctionID = -1;
      isLoad = ((JDataEntryDialog) getParentDataEntryForm()).getTablePanel().getClass().getName().indexOf("InventoryTable") <= 0;
      // If the parent wearer has no dispenser selected, the employment's dispenser is cleared
      // before display.
      if (getParentPresObj() != null && ((JWearer) getParentPresObj()).getSelectedGarmentDispenser() == null)
        we.setGarmentDispenser(null);
      setRedisplayFields(getCustomer(), we);
      isLoad = false;
      // Baselines for validateObject and store.
      prevMaxInv = wi.getMaxInventory();
      prevChangesPerWeek = wi.getChangesPerWeek();
      prevMaxFreeOfCharge = wi.getMaxFreeOfCharge();
      prevTempStartDate = wi.getTemporaryRentStopStartDate();
      prevTempEndDate = wi.getTemporaryRentStopEndDate();
      return wi;
    } else {
      isLoad = false;
      return getCurrentObject();
    }
  }

  /**
   * stores the current object to server.
   */
  @Override
  public void store() throws Exception {
    // Store updates the server only for a saved employment and a saved record; otherwise the
    // record is just marked I.
    WearerInventory wi = (WearerInventory) getCurrentObject();
    // No end date (null or the max date) clears the loss charge date and invoice line.
    if ((wi.getDateInActive() == null || ABSDateUtils.isABSMaxDate(wi.getDateInActive()))) {
      wi.setLossChargeDate(null);
      wi.setLossChargeInvoiceLine(null);
    }
    updateNoChargeLoss(wi);
    if (wearerEmployment.getID() > 0 && wi.getID() > 0) {
      setQtyToBeReturnedDecrease(wi);
      // Raising max keeps the old max as temporary max when none is set or it is not below the new
      // max. Example: prev 5, new 8, temporary 0 → temporary 5.
      if (prevMaxInv < wi.getMaxInventory() && (wi.getTemporaryMaxInventory() == 0 || wi.getTemporaryMaxInventory() >= wi.getMaxInventory()))
        wi.setTemporaryMaxInventory(prevMaxInv);
      wi.setRemove(0);
      wi.setContinueUpdate(true);
      // plpc may already hold the value fetched by sizeSelected; it is only fetched here when
      // null.
      loadProductListPerCustomer();
      // End date must be after today in order to display dialogs
      if (plpc != null && plpc.isCodeUniquely() && (wi.getDateInActive() == null || ABSDateUtils.compareSQLDates(wi.getDateInActive(), currentDate) > 0)) {
        // with MAXONCHANGEMAX activated, circulating inventory follows the max inventory,
        // so the old max value is used for calculating the difference
        int circulatingInventory = makeCircEqualToMaxOnChangeMax == 0 ? wi.getCircInventory() : prevMaxInv;
        // A positive difference is the count to give back. Example: circ 6, new max 4 → 2; with
        // MAXONCHANGEMAX, previous max 7 and new max 4 → 3.
        int difference = circulatingInventory - wi.getMaxInventory();
        int differenceFree = wi.getFreeOfChargeQty() - wi.getMaxFreeOfCharge();
        // The negated difference is stored, then removeFlagUniqueItem resets it to 0 because its
        // first condition is true here; the free part is cleared the same way.
        if (difference <= 0 && differenceFree <= 0) {
          // nothing to be returned, existing decrease flags can be removed
          wi.setQtyToBeReturnedDecreaseMax(-difference);
          wi.setSelectFlagReturn(0);
          removeFlagUniqueItem(wi, difference <= 0, differenceFree <= 0);
        } else {
          // Items already flagged for decrease, or for replacement with an issued work order,
          // count as already returned.
          int noOfItemsWithDecreaseAndReplacementFlag = noOfItemsWithReplacementFlagForWOIssued + noOfItemsWithDecreaseFlag;
          int noOfItemsWithDecreaseAndReplacementFlagFree = 0;
          try {
            noOfItemsWithDecreaseAndReplacementFlagFree = ProxyAppServer.getInstance().getScanMgr(getDialogInfo())
                .getNoOfItemsWithDecreaseAndReplacementFlag(wi.getID(), true);
          } catch (Exception ex) {
            ExceptionHandler.handleWithLogOnly(ex, ex.getMessage());
          }
          int wiSelectFlagReturn = wi.getSelectFlagReturn();
          // Max decrease flags are attached only when validation found unflagged items; free
          // decrease flags only while the free max is at least the free flagged count.
          boolean conditionNotFree = difference > 0 && areThereAnyItemsWithoutFlags;
          boolean conditionFree = differenceFree > 0 && wi.getMaxFreeOfCharge() >= noOfItemsWithDecreaseAndReplacementFlagFree;
          if (conditionNotFree || conditionFree) {
            // (1) first
            if (conditionNotFree) {
              wi.setQtyToBeReturnedDecreaseMax(makeCircEqualToMaxOnChangeMax == 0 ? difference - noOfItemsWithDecreaseAndReplacementFlag : difference);
            }
            if (conditionFree) {
              wi.setQtyToBeReturnedDecreaseFree(differenceFree - noOfItemsWithDecreaseAndReplacementFlagFree);
            }
            // The return dialog appears only while no return choice is recorded (value below 1);
            // with both maxima at 0 the choice is set to 2 without a dialog.
            if (wiSelectFlagReturn < 1) {
              // If Max Inventory and Free Of Charge Qty becomes 0, than don't display dialog
              if (wi.getMaxInventory() <= 0 && wi.getMaxFreeOfCharge() <= 0) {
                wi.setSelectFlagReturn(2); // 2 = do not attach a new flag
              } else {
                useFlagReturnItemsDlg(wi, false);
              }
            }
            // Flags are attached unless the update was stopped or the choice is 1.
            if (wi.isContinueUpdate() && wi.getSelectFlagReturn() != 1) {
              attachFlag(wi, conditionNotFree);
              attacheFlagFree(wi, conditionFree);
            }
            // check if something changed
            if (isSomethingChanged())
              wi.setContinueUpdate(true);
          }
          // (2) second
          if (makeCircEqualToMaxOnChangeMax == 0) {
            // Without MAXONCHANGEMAX the flagged count is compared with the difference: equal
            // means nothing more to return; more flags than needed removes the surplus. Example:
            // difference 2, flagged 3 → 1 flag removed.
            if (difference == noOfItemsWithDecreaseAndReplacementFlag) {
              wi.setQtyToBeReturnedDecreaseMax(0);
            }
            if (differenceFree == noOfItemsWithDecreaseAndReplacementFlagFree) {
              wi.setQtyToBeReturnedDecreaseFree(0);
            }
            if (difference > 0 && difference < noOfItemsWithDecreaseAndReplacementFlag || differenceFree > 0 && differenceFree < noOfItemsWithDecreaseAndReplacementFlagFree) {
              if (difference > 0 && difference < noOfItemsWithDecreaseAndReplacementFlag)
                wi.setQtyToBeReturnedDecreaseMax(noOfItemsWithDecreaseAndReplacementFlag - difference);
              if (differenceFree > 0 && differenceFree < noOfItemsWithDecreaseAndReplacementFlagFree)
                wi.setQtyToBeReturnedDecreaseFree(noOfItemsWithDecreaseAndReplacementFlagFree - differenceFree);
              if (wiSelectFlagReturn < 1) {
                useFlagReturnItemsDlg(wi, true);
              }
              if (wi.isContinueUpdate() && wi.getSelectFlagReturn() != 1) {
                removeFlagUniqueItem(wi, difference > 0 && difference < noOfItemsWithDecreaseAndReplacementFlag, differenceFree > 0 && differenceFree < noOfItemsWithDecreaseAndReplacementFlagFree);
              }
              // check if something changed
              if (isSomethingChanged())
                wi.setContinueUpdate(true);
            }
            // Flags left from an earlier decrease, while max is no longer below the held quantity,
            // are removed.
            removeFlagUniqueItem(wi, difference <= 0 && noOfItemsWithDecreaseAndReplacementFlag > 0, differenceFree <= 0 && noOfItemsWithDecreaseAndReplacementFlagFree > 0);
          }
        }
      }
      if (wi.isContinueUpdate())
        ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).updateWearerInventory(wi, cancelWorkOrders);
      // Non-unique items: a max decrease attaches that many decrease flags. Example: prev 5, new 3
      // → 2 flags.
      if (plpc != null && !plpc.isCodeUniquely() && prevMaxInv - wi.getMaxInventory() > 0) {
        ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).attachDecreaseFlagNonUniqueItem(wi.getID(), prevMaxInv - wi.getMaxInventory(), plpc);
      }
      // A max increase reduces decrease flags on non-unique items by the increase. Example: prev
      // 3, new 5 → 2.
      int nrOfItemsToBeUpdated = prevMaxInv - wi.getMaxInventory();
      if (plpc != null && nrOfItemsToBeUpdated < 0) {
        ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).updateNonUniqueItemDecreaseFlag(wi.getID(), -nrOfItemsToBeUpdated);
      }
    }
    else wi.setDbFlag('I');
  }

  /**
   * Runs only for reactivated records without the buyout module; errors are only logged.
   */
  private void updateNoChargeLoss(WearerInventory wi) {
    if (wi.isReactivate() && !hasMerchandiseBuyoutCharge) {
      try {
        ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).updateNoChargeLoss(wi.getID());
      } catch (Exception e) {
        ExceptionHandler.handleWithLogOnly(e, e.getMessage());
      }
    }
  }

  /**
   * Uses info from {@link #curProdIDForSizeRefresh} to set the SizeDefinitionComboBox
   * @param prodID
   */
  private void refreshSizeCombo(long prodID) {
    //If the product combo has changed  OR
    //If the customer has changed
    if (curProdIDForSizeRefresh != prodID || refreshsizes) {

      //Memorize if a popup is opened
      boolean popUp = cmbSizeDefinition.isPopupVisible();

      //Set current product
      curProdIDForSizeRefresh = prodID;

      //Hide the popup of the size combo
      if (popUp) cmbSizeDefinition.hidePopup();

      // Modes 1 and 6 count as adding, mode 2 as modifying; both are passed to the restricted size
      // refresh.
      boolean addMode = (getMode() == 1 || getMode() == 6); 
      boolean modifyMode = (getMode() == 2);

      // Wizard with a finishing method tied to the function: sizes are restricted to fmID when
      // product, function and change mode 1 match the wizard defaults.
      if ( isWizard &&
        allowFMWearerFunction != 0 &&
        wearerEmployment.getWearerFunction() != null &&
        cmbProduct.getSelectedItem() != null &&
        wearerFunctionID == wearerEmployment.getWearerFunction().getID() && 
        fmID > 0 &&
        ((Product) cmbProduct.getSelectedItem()).getID() == productID &&
        fmChangeMode == 1) { 
			
        cmbSizeDefinition.refreshFinishedSizes(getCustomer().getID(), prodID, 0, (addMode || modifyMode), fmID);
      } else {
        cmbSizeDefinition.refreshFinishedSizes(getCustomer().getID(), prodID, settingWearerInventoryPhasedOut == 0);
      }
      //We show the popup again, if it was showing
      if (popUp) cmbSizeDefinition.showPopup();

      // Reset so later calls skip reloading until the product or customer changes.
      refreshsizes = false;
    }
  }

  /** Processes an <code>ItemEvent</code>. */
  private void actionProductChanged(ItemEvent ev) {
    /*Do not process a deselected event*/
    if (ev.getStateChange() == ItemEvent.DESELECTED) {
      // Deselection events are dropped; a JComboBox fires one for the old and one for the new
      // item.
      return;
    }
		
    // Mode 2 with the same product as the record and as prevProduct only refreshes sizes; no
    // conversion check runs.
    if (getMode() == 2) {
      Product product = (Product) cmbProduct.getSelectedItem();
            
      if (product != null) {
        displayAndRefreshWearerInvoiceCateg(((WearerInventory)currentObject).getWearerInvoiceCategory(), product.getID());
        Product curProd = ((WearerInventory)currentObject).getProduct();
        if (curProd != null && product.getID() == curProd.getID() && product.getID() == prevProduct.getID()) {
          //same product: only refresh the sizes
          refreshSizeCombo(product.getID());
          sizeSelected();
          return;
        } // else
        //    product has been changed...
        //    fall through to execute the code below...
      }
    }

    //If needed then check conversion of inventory
    try {
      if ((cmbProduct.getSelectedItem() != null)) {
        // Conversion is checked when the product changed from a known one, or in mode 1 for the
        // first pick.
        if(((prevProduct.getID() != -1) && (prevProduct.getID() != ((Product)cmbProduct.getSelectedItem()).getID())) || ((prevProduct.getID() == -1) && (getMode() == 1))) {
          long custID = getCustomer().getID();
          long prodID = ((Product)cmbProduct.getSelectedItem()).getID();

          // Given the surrounding condition, justInfo evaluates to false in every case that
          // reaches this call.
          int checkResult = checkProductConversion(custID, prodID, !((getMode() == 1) || (prevProduct.getID() != -1)));
          switch (checkResult) {
            // Result 1 (phased out, start passed): mode 1 clears the choice, other modes make the
            // form read-only.
            case 1:
              if (getMode() == 1) {
                prevProduct = new Product((long) -1);
                curProdIDForSizeRefresh = -1;
                cmbSizeDefinition.removeAllItems();
                cmbFinishingMethod.removeAllItems();
              } else {
                setAccessLevel(1);
              }
              break;
            // Results 2 and 3 mean the user declined, so the previous product is selected again.
            case 2:
            case 3:
              cmbProduct.setSelectedItem(prevProduct);
              return;
            default:
              break;
          }
        }
      }
    } catch (Exception ex) {
      ExceptionHandler.handleWithLogOnly(ex, ex.getMessage());
    }
		
    //In add mode, skip the product selection once after a tab change
    if(getMode() == 1 && tabChanged) {
      //We reset the value. In the next call of this method the tabChanged flag will be false so that we pass this condition.
      tabChanged = false;
      return;
    }
    productSelected();
  }

  /**
   * Sets the quantities to return after max changes. Example: prev 5, new max 3, circ 4 → 1, or
   * prev − new = 2 with MAXONCHANGEMAX.
   */
  private void setQtyToBeReturnedDecrease(WearerInventory wi){
    if ((prevMaxInv > wi.getMaxInventory()) && (wi.getMaxInventory() < wi.getCircInventory()) ){
      if (makeCircEqualToMaxOnChangeMax==0)
        wi.setQtyToBeReturnedDecreaseMax(wi.getCircInventory() - wi.getMaxInventory());
      else wi.setQtyToBeReturnedDecreaseMax(prevMaxInv - wi.getMaxInventory());
    } 
    // After an increase with a pending return: recalculated and never negative. Example: circ 4,
    // new max 6 → −2, clamped to 0; with MAXONCHANGEMAX it is new max minus prev max.
    if (prevMaxInv < wi.getMaxInventory() && wi.getQtyToBeReturnedDecreaseMax() > 0){
      if (makeCircEqualToMaxOnChangeMax==0)
        wi.setQtyToBeReturnedDecreaseMax(wi.getCircInventory() - wi.getMaxInventory()); 
      else wi.setQtyToBeReturnedDecreaseMax(wi.getMaxInventory() - prevMaxInv);
      if ( wi.getQtyToBeReturnedDecreaseMax() < 0)
        wi.setQtyToBeReturnedDecreaseMax(0); //never negative
    }
    // Free-of-charge decrease: quantity in use minus the new free max. Example: free 3, new max 1
    // → 2.
    if ((prevMaxFreeOfCharge > wi.getMaxFreeOfCharge()) 
        && (wi.getMaxFreeOfCharge() < wi.getFreeOfChargeQty()) ){
      wi.setQtyToBeReturnedDecreaseFree(wi.getFreeOfChargeQty() - wi.getMaxFreeOfCharge());
    } 
    if (prevMaxFreeOfCharge < wi.getMaxFreeOfCharge() && wi.getQtyToBeReturnedDecreaseFree() > 0){
      // Computed as qty minus limit, like the decrease case, so it is positive only while
      // the quantity in use still exceeds the limit; a negative value is clamped to zero
      // below.
      wi.setQtyToBeReturnedDecreaseFree(wi.getFreeOfChargeQty() - wi.getMaxFreeOfCharge()); 
      if ( wi.getQtyToBeReturnedDecreaseFree() < 0)
        wi.setQtyToBeReturnedDecreaseFree(0); //never negative
    }
  }

  /**
   * Fetches plpc for the selected product, size and finishing method as of today, only when null;
   * a missing selection throws inside the try and is only logged.
   */
  private void loadProductListPerCustomer() {
    if (plpc == null) {
      try {
        plpc = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getProductListPerCustomer(getCustomer().getID(), ((Product)cmbProduct.getSelectedItem()).getID(), ((SizeDefinition)cmbSizeDefinition.getSelectedItem()).getID(), ((FinishingMethod)cmbFinishingMethod.getSelectedItem()).getID(), ABSDateUtils.fromDateToLong(currentDate));
      } catch (Exception e) {
        ExceptionHandler.handleWithLogOnly(e, "");
      }

    }

  }

  /**
   * True only with product, size and finishing method set and an active entry on the server;
   * errors give false.
   */
  private boolean existsActiveProductListPerCustomer(WearerInventory wearerInventory) {
        
    if (wearerInventory != null && wearerInventory.getProduct() != null &&
      wearerInventory.getSizeDefinition() != null && wearerInventory.getFinishingMethod() != null) {
           
      try {
        return (ProxyAppServer.getInstance().getProductMgr(getDialogInfo())
               .existActivePLPC(getCustomer().getID(), 
                        wearerInventory.getProduct().getID(), 
                        wearerInventory.getSizeDefinition().getID(), 
                        wearerInventory.getFinishingMethod().getID()));
      } catch (Exception e) {
        ExceptionHandler.handleWithLogOnly(e, "");
        return false;
      }
    } else {
      return false;
    }
  }

  /**
   * Attaches return flags for a max decrease: oldest or newest items with UNFCUSTOM when the
   * record asks, otherwise unique items, with any remaining quantity flagged on non-unique items;
   * the pending quantity ends at 0.
   */
  private void attachFlag(WearerInventory wi,boolean condition) throws ServerArchipelException {
    if (condition){
      if(hasUNFCUSTOM && wi.hasFlagReturnOldestOrNewestItems())
        ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).attachReturnFlagOldestNewestItems(wi, false, plpc);
      else {
        int qtyToBeReturned = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).attachOrRemoveFlagUniqueItem(wi, false, false, null, plpc, hasWEARERINVENTORYCONTROL);
        wi.setQtyToBeReturnedDecreaseMax(qtyToBeReturned);
         if (wi.getQtyToBeReturnedDecreaseMax() > 0) { 
           ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).attachDecreaseFlagNonUniqueItem(wi.getID(), wi.getQtyToBeReturnedDecreaseMax(), plpc);
         }
      }                  			
            
      wi.setQtyToBeReturnedDecreaseMax(0);
    }
  }

  /**
   * Same as attachFlag for the free-of-charge quantity, passing true for the free part.
   */
  private void attacheFlagFree(WearerInventory wi,boolean conditionFree) throws ServerArchipelException {
    if (conditionFree){
      if(hasUNFCUSTOM && wi.hasFlagReturnOldestOrNewestItems())
        ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).attachReturnFlagOldestNewestItems(wi, true, plpc);
      else {
        int qtyToBeReturned = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).attachOrRemoveFlagUniqueItem(wi, false, true, null, plpc, hasWEARERINVENTORYCONTROL);
        wi.setQtyToBeReturnedDecreaseFree(qtyToBeReturned);
        if (wi.getQtyToBeReturnedDecreaseFree() > 0) { 
          ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).attachDecreaseFlagNonUniqueItem(wi.getID(), wi.getQtyToBeReturnedDecreaseFree(), plpc);
        }
      }
     		
      wi.setQtyToBeReturnedDecreaseFree(0);
    }
  }

  /**
   * Each true condition removes decrease flags for its part and zeroes the matching pending
   * quantity.
   */
  private void removeFlagUniqueItem(WearerInventory wi,boolean conditionNotFree,boolean conditionFree) throws ServerArchipelException {
    if (conditionNotFree) {
      ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).attachOrRemoveFlagUniqueItem(wi, true, false, null, plpc, hasWEARERINVENTORYCONTROL);
      wi.setQtyToBeReturnedDecreaseMax(0);
    }
    if (conditionFree) {
      ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).attachOrRemoveFlagUniqueItem(wi, true, true, null, plpc, hasWEARERINVENTORYCONTROL);
       wi.setQtyToBeReturnedDecreaseFree(0);
     }
  }

  /**
   * @param wi WearerInventory object to reset to its original value when not saved.
   * @param hasFlagReturnOldestNewestItems Value returned by the dialog's hasRemoveFlag().
   */
  private void useFlagReturnItemsDlg(WearerInventory wi, boolean hasFlagReturnOldestNewestItems) {
    	
    //first check if flagReturnItemsDlg already exists
    if (flagReturnItemsDlg != null) flagReturnItemsDlg = null;
    	
    // The dialog answers hasRemoveFlag with the argument and hasMBYO through checkMBYO of this
    // form.
    flagReturnItemsDlg = new FlagReturnItemsDlg(this.getDialogInfo(), getParentFrame(), wi) {
        	
      @Override
      public boolean hasRemoveFlag() {
        return hasFlagReturnOldestNewestItems;
      }
            
      @Override
      protected boolean hasMBYO() {
        return JWearerInventory.this.checkMBYO();
      }
            
    };

    // Tells the dialog whether either maximum changed since load.
    flagReturnItemsDlg.setMaxInventoryChanged(prevMaxInv != wi.getMaxInventory() || prevMaxFreeOfCharge != wi.getMaxFreeOfCharge());
    flagReturnItemsDlg.setVisible(true);
    //Restore the previous max values when the change was not saved
    if (flagReturnItemsDlg.isMaxInventoryChanged() && !flagReturnItemsDlg.isSaveMaxInventory() && !wi.isContinueUpdate()) {
      // Only the maximum that actually changed is restored.
      if (prevMaxInv != wi.getMaxInventory()) wi.setMaxInventory(prevMaxInv);
      if (prevMaxFreeOfCharge != wi.getMaxFreeOfCharge()) wi.setMaxFreeOfCharge(prevMaxFreeOfCharge);
      setCurrentObject(wi);
    }	
  }

  /** Creates the database entry of the current object. */
  @Override
  public void create() throws Exception {
    WearerInventory wi = (WearerInventory)getCurrentObject();

    // No inactive date (or the max date): clear the loss charge date
    if ((wi.getDateInActive() == null)
      || (ABSDateUtils.isABSMaxDate(wi.getDateInActive()))) {
      wi.setLossChargeDate(null);
    }
        
    //Without a saved wearer employment, the inventory is only marked for insertion
    if (wearerEmployment.getID() > 0) { 
        	
      //Processing of phased out wearer inventories and product conversion
      long id = -1;
      // A prepared conversion adds the phase-out and phase-in records in one server call.
      if (dtoPhaseOutWearerInventory != null) {  
        id = ProxyAppServer.getInstance().getGarmentMgr(
          getDialogInfo()).addWearerInventoryWithProductConversion(wi,dtoPhaseOutWearerInventory);
      } else {
        id = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).addWearerInventory(wi);
      }
	                             
      //Finally, set the id of the wearer inventory so that the parent form can add the record properly
      getCurrentObject().setID(id);
                        
    } else {
      //Finally, set the status to new so the parent form can be updated correctly.
      ((WearerInventory)getCurrentObject()).setDbFlag('I');
    }
  }

  /** Removes the database entry of the current object. */
  @Override
  public void remove() throws Exception{
    //Does nothing
  }

  /**
   * Sets the wizard mode
   * @param wizard
   */
  public void setWizard(boolean wizard) {
    this.isWizard = wizard;
  }

  /**
   * Provides the default values to the form.
   * 
   * @param productID Default product. 
   * @param templateID Default product template. 
   * @param inUse Default put in use.
   * @param changes The changes per week.
   * @param dispenseCredit The dispense credit.
   * @param list The default prices.
   */
  public void setDefaults(long productID, long templateID, 
      int inUse, int changes, int dispenseCredit, IPOPrice price, List list,
      long fmID, int fmChangeMode, long seasonID, int seasonChangeMode,
      List<StandardInventory> standardInventoryList) {
    // Stores the wizard defaults read by mapObjectToScreen, refreshSizeCombo and the wizard
    // display helpers; also called by calculateStandardDelivery.
    this.productID = productID;
    this.templateID = templateID;
    this.putInUse = inUse;
    this.changesPerWeek = changes;
    this.dispenseCredit = dispenseCredit;
    this.price = price;
    this.defaultPrices = list;
        
    this.fmID = fmID;
    this.fmChangeMode = fmChangeMode;
    this.seasonID = seasonID;
    this.seasonChangeMode = seasonChangeMode;
        
    this.standardInventoryList = standardInventoryList;
        
    // Forces the next product selection to refresh.
    setRefreshProduct(true);
  }

  /*
   * Sets the customer of the wearer inventory form.
   * @param cust the customer of the wearer inventory form
   */
  public void setCustomer(Customer cust) {
    // Marks the customer as given directly; setRedisplayFields clears the mark again.
    customer = cust;
    fromAllInventories = true;
    if (cust != null) {
      allowTotalPrice = customer.isAllowWearerTotalPrice();
    }
  }

  /*
   * Sets the redisplay fields of the form (the customer and the wearer employment).
   * @param cust the customer of the wearer inventory form
   * @param we the wearer employment of the wearer inventory form
   */
  public void setRedisplayFields(Customer cust, WearerEmployment we) {
    // setCustomer sets fromAllInventories, and the line after the employment assignment clears it.
    this.setCustomer(cust);
    wearerEmployment = we;
    fromAllInventories = false;        
        
    if (cust != null) {
      allowTotalPrice = getCustomer().isAllowWearerTotalPrice();
    }
       
    // Wearer dates are copied only outside load.
    if (!isLoad && we != null) {
      wearerDateActive = (we.getWearer() == null || we.getWearer() == null) ? null : we.getWearer().getDateActive();
      wearerDateInactive = (we.getWearer() == null || we.getWearer() == null) ? null : we.getWearer().getDateInactive();
    }
        
                
    // A different customer forces the size list to reload once.
    if (getCustomer() != null && prevCustomer != getCustomer().getID()) {
      prevCustomer = getCustomer().getID();
      refreshsizes = true;
    }
        
  }

  /**
   * Sets the default wearer function
   * 
   * @param weareFunctionID
   *            the wearer function ID
   */
  public void setWearerFunction(long weareFunctionID) {
    // Marks the function as set, so load no longer overwrites it from the employment.
    this.wearerFunctionID = weareFunctionID;
    wearerFunctionAlreadySet = true;
  }

  /**
   * Radio model with personalized as value 0 and not personalized as value 1.
   */
  private class UsedAsRBtnModel extends ABSRBBtnGroupModel {
    UsedAsRBtnModel() {
      configureABSRBBtnGroup(false, new String[]{res.getString("Personalized_garment"), res.getString("Not_Personalized_garment")});
    }
  }

  /**
   * Creates all controls and listeners; jbInit calls it before laying them out.
   */
  protected void initialize() {
    res = ABSResourceBundle.getBundle("Wearer_Res");
      
    // Status texts must be set here, before txtSwingSuitStatus is filled with the first one.
    SWINGSUITSTATUS0 = res.getString("lblNot_yet_charged");
    SWINGSUITSTATUS1 = res.getString("lblCharged_on_next_invoice");
    SWINGSUITSTATUS2 = res.getString("lblSwing_suit_charged");

    lblCustomer = new JLabel();
    lblCustomer.setText(res.getString("lblCustomer_Text"));

    txtCustomer = new JABSRedisplayField();
    txtCustomer.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);

    lblCustomer.setLabelFor(txtCustomer);

    lblWearer = new JLabel();
    lblWearer.setText(res.getString("lblWearer_Text"));

    txtWearer = new JABSRedisplayField();
    txtWearer.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);

    lblWearer.setLabelFor(txtWearer);

    JLabel lblEmployment = new JLabel();
    lblEmployment.setText(res.getString("lblEmployment_Text"));

    txtEmployment = new JABSRedisplayField();
    txtEmployment.setPreferredSize(ABSGridBagPanel.TINY_3_FIELD);

    lblEmployment.setLabelFor(txtEmployment);

    lblProduct = new JLabel();
    lblProduct.setText(res.getString("lblProduct_Text"));

    cmbProduct = ProductComboBox.createComboBoxWithHightlightInactive(getDialogInfo());
    cmbProduct.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
    cmbProduct.setNotNull(true);
    cmbProduct.setOptimiseCombo(true);
    // Every item event runs actionProductChanged, which ignores deselections.
    cmbProduct.addItemListener(this::actionProductChanged);

    lblProduct.setLabelFor(cmbProduct);

    // SIZEDEFINITION
    this.lblSizeDefinition = new JLabel();
    this.lblSizeDefinition.setText(res.getString("lblSizeDefinition_Text"));

    this.cmbSizeDefinition = SizeDefinitionComboBox.createComboBox(getDialogInfo(),true);
    this.cmbSizeDefinition.setPreferredSize(new Dimension(502, 19));
    this.cmbSizeDefinition.setNotNull(true);
    this.cmbSizeDefinition.setHighlightUnavailableObject(true, false);

    lblSizeDefinition.setLabelFor(this.cmbSizeDefinition);
      
    cmbSizeDefinition.setColoredStandardLength();
    // Any item event of the size combo reruns sizeSelected, which ends with
    // finishingMethodSelected.
    cmbSizeDefinition.addItemListener(ev -> sizeSelected());


    // finishing Method
    this.lblFinishingMethod = new JLabel();
    this.lblFinishingMethod.setText(res.getString("lblFinishingMethod_Text"));

    this.cmbFinishingMethod = FinishingMethodComboBox.createComboBox(getDialogInfo(), true);
    this.cmbFinishingMethod.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
    this.cmbFinishingMethod.setNotNull(true);
    this.cmbFinishingMethod.setHighlightUnavailableObject(true, false);

    lblFinishingMethod.setLabelFor(this.cmbFinishingMethod);
      
    this.cmbFinishingMethod.addActionListener(ev -> finishingMethodSelected());


    this.lblSeason = new JLabel();
    this.lblSeason.setText(res.getString("lblSeason"));

    this.cmbSeason = SeasonComboBox.createComboBox(getDialogInfo());
    this.cmbSeason.setNotNull(false);
    this.cmbSeason.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);

    this.lblSeason.setLabelFor(this.cmbSeason);

      
    this.cbSpecialGrade = new JABSCheckBox();
    this.cbSpecialGrade.setText(res.getString("cbSpecialGrade_Text"));
    this.cbSpecialGrade.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
    // Ticking enables the grade unless access level is 1; unticking disables and clears it.
    this.cbSpecialGrade.addActionListener(e -> {
        if (cbSpecialGrade.isSelected()) {
          cmbQualityGrade.setEnabled((this.getAccessLevel() == 1) ? false : true);
        } else {
          cmbQualityGrade.setEnabled(false);
          cmbQualityGrade.setSelectedItem(null);
        }
      });
      

    this.cmbQualityGrade = QualityGradeComboBox.createComboBox(getDialogInfo(), false, false);
    this.cmbQualityGrade.setPreferredSize(ABSGridBagPanel.MEDIUM_2_FIELD);
    this.cmbQualityGrade.refreshOnlyForNewAndUsed();
    this.cmbQualityGrade.setEnabled(false);
      
    // OCCURENCE
    this.lblDateActive = new JLabel();
    this.lblDateActive.setText(res.getString("lblStart_Date"));

    this.dfDateActive = new JABSDateField();
    this.dfDateActive.setNotNull(true);

    lblDateActive.setLabelFor(this.dfDateActive);

    this.lblDateInactive = new JLabel();
    this.lblDateInactive.setText(res.getString("lblEnd_Date"));

    this.dfDateInactive = new JABSDateField();
    this.dfDateInactive.setEndDateField();

    // Clearing the end date or setting the max date empties the loss date display.
    dfDateInactive.addDateChangeListener ( e -> {
        if (dfDateInactive.getSQLDate() == null || 
            ABSDateUtils.compareSQLDates(dfDateInactive.getSQLDate(), ABSDateUtils.getABSMaxDate()) == 0) {
          txtDateLoss.setDate(null);
        }
      });
    btnResetRefMax = new JABSButton();
    // Empty placeholders until setupShowResetRefMax fills in temporary max and circ.
    btnResetRefMax.setText(MessageFormat.format(res.getString("btnResetRefMax"), "", ""));
    btnResetRefMax.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
    btnResetRefMax.addActionListener(e -> resetReferenceMax());

    // MODIFICATIONS
    this.lblModification = new JLabel[3];

    this.txtModificationGroup = new JABSRedisplayField[3];

    this.cmbModification = new ModificationComboBox[3];

    for (int i = 0; i < 3; i++) {
      this.lblModification[i] = new JLabel();

      this.lblModification[i].setText(res.getString("lblModification") + 
                            String.valueOf(i + 1));

      this.cmbModification[i] = ModificationComboBox.createComboBox(getDialogInfo());
      this.cmbModification[i].setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
      this.cmbModification[i].setColoredStandard();

      this.lblModification[i].setLabelFor(this.cmbModification[i]);
    }

    // Each slot recolours its editor when its modification is inactive or moved.
    this.cmbModification[0].addActionListener(e -> actionModificationChanged(0));

    this.cmbModification[1].addActionListener(ev -> actionModificationChanged(1));

    this.cmbModification[2].addActionListener(ev -> actionModificationChanged(2));

    this.txtModificationGroup[0] = new JABSRedisplayField();
    this.txtModificationGroup[0].setPreferredSize(ABSGridBagPanel.SHORT_2_FIELD);

    this.txtModificationGroup[1] = new JABSRedisplayField();
    this.txtModificationGroup[1].setPreferredSize(ABSGridBagPanel.SHORT_2_FIELD);

    this.txtModificationGroup[2] = new JABSRedisplayField();
    this.txtModificationGroup[2].setPreferredSize(ABSGridBagPanel.SHORT_2_FIELD);

    // EMBLEM_TEMPLATE
    this.lblEmblem = new JLabel();
    this.lblEmblem.setText(res.getString("lblEmblem_Text"));

    this.cmbEmblem = EmblemTemplateComboBox.createComboBoxWithInvalidHightlight(getDialogInfo());
    this.cmbEmblem.setHighlightUnavailableObject(true);
    this.cmbEmblem.setOptimiseCombo(true);
    this.cmbEmblem.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
    this.lblEmblem.setLabelFor(this.cmbEmblem);
      
    cmbEmblem.addItemListener(ev -> emblemSelectionChanged());

    btnViewEmblemTemplate = new JABSButton();
    btnViewEmblemTemplate.setText(res.getString("btnViewEmblemTemplate"));
    btnViewEmblemTemplate.setIcon(ABSIconProvider.getInstance().
                        getImageIcon("/obvatia/icons/emblemtemplate4.gif"));
    btnViewEmblemTemplate.addActionListener( new ActionShowEmblemTemplate() );

    // %SIZE OF INVENTORY
    this.lblMax = new JLabel();
    this.lblMax.setText(res.getString("lblMax_Text"));

    this.lblMax2 = new JLabel();
    this.lblMax2.setText(res.getString("lblMax_Text"));

    // Control labels exist only with the module; every use is guarded by the same flag.
    if (hasWEARERINVENTORYCONTROL) {
      lblControlMax = new JLabel();
      lblControlMax.setToolTipText(res.getString("lblToolTipControlMax"));
      lblControlMax.setPreferredSize(ABSGridBagPanel.SHORT_2_FIELD);

      lblControlCirc = new JLabel();
      lblControlCirc.setToolTipText(res.getString("lblToolTipControlCirc"));
      lblControlCirc.setPreferredSize(ABSGridBagPanel.SHORT_2_FIELD);
    }
    this.lblFreeInventory = new JLabel();
    this.lblFreeInventory.setText(res.getString("lblFree_Inventory"));

    lblCirc = new JLabel();
    lblCirc.setText(res.getString("lblCirc_Text"));

    lblCirc2 = new JLabel();
    lblCirc2.setText(res.getString("lblCirc_Text"));

    if (this.allowFreeInv) {
      lblFreeInventory.setVisible(true);
      lblMax2.setVisible(true);
      lblCirc2.setVisible(true);
    } else {
      lblFreeInventory.setVisible(false);
      lblMax2.setVisible(false);
      lblCirc2.setVisible(false);
    }

    this.lblSwingSuitStatus= new JLabel();
    this.lblSwingSuitStatus.setText(res.getString("lblSwing_Suit_Status"));

    this.txtSwingSuitStatus = new JABSRedisplayField();
    txtSwingSuitStatus.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
    txtSwingSuitStatus.setText(SWINGSUITSTATUS0);

    lblInventory = new JLabel();
    lblInventory.setText(res.getString("lblInventory_Text"));

    spMaxInventory = new JABSSpinField();
    spMaxInventory.setMinMaxValues(0, 99999);
    // Baseline for the first max change event.
    oldSpMaxInventory = spMaxInventory.getIntValue();
    spMaxInventory.addChangeListener( e -> spMaxInventoryChanged(e) );

    lblInventory.setLabelFor(spMaxInventory);

    this.txtFreeOfChargeQty = new JABSRedisplayField();
    this.txtFreeOfChargeQty.setPreferredSize(ABSGridBagPanel.TINY_FIELD);
    this.txtFreeOfChargeQty.setVisible(this.allowFreeInv);

    this.txtCircInventory = new JABSRedisplayField();
    this.txtCircInventory.setPreferredSize(ABSGridBagPanel.TINY_FIELD);

    lblChangesPerWeek = new JLabel();
    lblChangesPerWeek.setText(res.getString("lblChangesPerWeek_Text"));

    spChangesPerWeek = new JABSSpinField();
    spChangesPerWeek.setMinMaxValues(0, 9999);
    oldChangesPerWeek = spChangesPerWeek.getIntValue();
    // A change caused by maxInventoryChanged (flag false) does not write max back; the flag is
    // reset for the next event either way.
    spChangesPerWeek.addChangeListener( e -> {
        JABSSpinField spinField = (JABSSpinField)e.getSource();
        int newValue = spinField.getIntValue();

        if (recalculateMaxInventory) {
          changesPerWeekChanged(newValue, oldChangesPerWeek);
        }
        recalculateMaxInventory = true;

        oldChangesPerWeek = newValue;
      });

    lblChangesPerWeek.setLabelFor(spChangesPerWeek);

    spMaxFreeCharge = new JABSSpinField();
    spMaxFreeCharge.setMinMaxValues(0, 9999);
    spMaxFreeCharge.setVisible(this.allowFreeInv);

    // Price
    lblPrice = new JLabel();
    lblPrice.setText(res.getString("lblPrice_Text"));

    txtPrice = new JABSPriceField(this);
    txtPrice.setPriceType("WEARERINVPRICE");
    txtPrice.setPreferredSize(ABSGridBagPanel.DATE_FIELD);
    txtPrice.addPropertyChangeListener( new MyListener() );

    if (wearerInvPrice) {
      txtPrice.setVisible(true);
      lblPrice.setVisible(true);
    } else {
      txtPrice.setVisible(false);
      lblPrice.setVisible(false);
    }

    lblPrice.setLabelFor(txtPrice);

    lblQtyReturnedDecrease = new JLabel();
    lblQtyReturnedDecrease.setText(res.getString("lblQtyReturnedDecrease"));

    txtQtyReturnedDecrease = new JABSRedisplayField();
    txtQtyReturnedDecrease.setPreferredSize(ABSGridBagPanel.TINY_FIELD);

    lblTempRSStartDate = new JLabel();
    lblTempRSStartDate.setText(res.getString("lblStart_Date"));

    dfTempRSStartDate = new JABSDateField();
    // Setting a start with an empty end copies the start into the end and marks the rent stop
    // dates as changed.
    dfTempRSStartDate.addDateChangeListener( e -> {
        temporaryRentDatesChanged = true;
        if (dfTempRSStartDate.getSQLDate() != null && 
           dfTempRSEndDate.getSQLDate() == null) {
          dfTempRSEndDate.setDate(dfTempRSStartDate.getSQLDate());
        }
      });

    lblTempRSEndDate = new JLabel();
    lblTempRSEndDate.setText(res.getString("lblEnd_Date"));
      
    dfTempRSEndDate = new JABSDateField();
    // Any end change also marks the rent stop dates as changed.
    dfTempRSEndDate.addDateChangeListener( e -> temporaryRentDatesChanged = true);

    // Remark
    lblRemark= new JLabel();
    lblRemark.setText(res.getString("lblRemark_Text"));

    txtRemark = new JABSStringTextField();
    txtRemark.setNoOfChars(40);
    txtRemark.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
      
    lblRemark.setLabelFor(txtRemark);
      
    if (hasWEARERINVOICECATEGORY) {
      lblInvoiceCategory = new JLabel();
      lblInvoiceCategory.setText(res.getString("lblInvoiceCategory"));
      cmbInvoiceCategory = WearerInvoiceCategoryComboBox.createComboBox(getDialogInfo());
      cmbInvoiceCategory.setHighlightUnavailableObject(true, false);
      cmbInvoiceCategory.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
      lblInvoiceCategory.setLabelFor(cmbInvoiceCategory);
      cmbInvoiceCategory.setOptimiseCombo(true);
    }
      
    lblCredit = new JLabel();
    lblCredit.setText(res.getString("lblCredit"));
      
    sfCredit = new JABSSpinField();
    sfCredit.setMinMaxValues(0, 99);
    sfCredit.setNotNull(true);
    sfCredit.getAccessibleContext().setAccessibleName(lblCredit.getText());
      
    lblCredit.setLabelFor(sfCredit);
      
    lblItemUsedAs = new JLabel();
    lblItemUsedAs.setText(res.getString("lblItemUsedAs"));
      
    // Marks the form changed only when the choice differs from the record: stored personalized XOR
    // "value 0". Example: stored true, value 1 → true XOR false = true.
    rbUsedAs = new UsedAsRBtnModel().createABSRBBtnGroup();
    rbUsedAs.addActionListener( e -> setSomethingChanged(wearerInventory.isPersonalizedGarment() ^ (rbUsedAs.getSelectedValue() == 0)));
      
    lblPiPProduct = new JLabel();
    lblPiPProduct.setText(res.getString("Product"));
      
    txtPiPProduct = new JABSRedisplayField();
    txtPiPProduct.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
      
    lblPiPSize = new JLabel();
    lblPiPSize.setText(res.getString("Size"));
      
    txtPiPSize = new JABSRedisplayField();
    txtPiPSize.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
      
    lblPiPEmblemTemplate = new JLabel();
    lblPiPEmblemTemplate.setText(res.getString("EmblemTemplate"));
      
    txtPiPEmblemTemplate = new JABSRedisplayField();
    txtPiPEmblemTemplate.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
      
    lblPiPStartDate = new JLabel();
    lblPiPStartDate.setText(res.getString("lblStartDate"));
      
    txtPiPStartDate = new JABSDateField();
    txtPiPStartDate.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
    txtPiPStartDate.setEnabled(false);
      
    titleReplacement = new JABSFaddingLabel();
    titleReplacement.setText(res.getString("titleReplacement"));

    lblQtyMarkedForReplacement = new JLabel();
    lblQtyMarkedForReplacement.setText(res.getString("lblQtyMarkedForReplacement"));

    txtQtyMarkedForReplacement = new JABSRedisplayField();
    txtQtyMarkedForReplacement.setPreferredSize(ABSGridBagPanel.TINY_FIELD);

    lblQtyFlagged = new JLabel();
    lblQtyFlagged.setText(res.getString("lblQtyFlagged"));

    txtQtyFlagged = new JABSRedisplayField();
    txtQtyFlagged.setPreferredSize(ABSGridBagPanel.TINY_FIELD);

    lblReplacementWo = new JLabel();
    lblReplacementWo.setText(res.getString("lblReplacementWo"));

    txtReplacementWo = new JABSRedisplayField();
    txtReplacementWo.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);

    lblReplacementDate = new JLabel();
    lblReplacementDate.setText(res.getString("lblReplacementDate"));

    txtReplacementDate = new JABSRedisplayDate(JABSRedisplayDate.DATE);
    txtReplacementDate.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);

  }

  private class ActionShowEmblemTemplate extends AbstractAction {

    @Override
    public void actionPerformed(ActionEvent e) {
      actionShowEmblemTemplate();
    }
  }

  private void spMaxInventoryChanged(ChangeEvent e)
  {
    JABSSpinField spinField = (JABSSpinField) e.getSource();
    int newValue = spinField.getIntValue();
    // The change is passed on before oldSpMaxInventory is updated, so the sync sees the old value.
    maxInventoryChanged(newValue,oldSpMaxInventory);
    // Only an increase made after mapping sets the flag.
    if (!firstTime && newValue-oldSpMaxInventory > 0)
    {
      maxInvIncreased = true;
    }
    oldSpMaxInventory = newValue;
    if (hasWEARERINVENTORYCONTROL)
    {
      // The circ limit is recomputed from the new max capped by the control max. Example: new 12,
      // control max 10, 30 % → roundUp(3.0) = 3.
      if (wicControlCircInventoryPerc>0)
      {
        long maxC = newValue;
        if (wicPlpcExtraInfoControlMaxInventory != 0l)
        {
          if (wicPlpcExtraInfoControlMaxInventory<newValue)
          {
            maxC = wicPlpcExtraInfoControlMaxInventory;
          }
        }
        lblControlCirc.setText(" / "+ABSNumberUtils.roundUp(maxC * wicControlCircInventoryPerc/100));
      }
    }
  }

  @Override
  protected void jbInit()
  {
    // Controls must exist before layout.
    initialize();
    ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
    int row = 1;

    panel.addFilledComponent(lblCustomer, row, 1, 2, 1, GridBagConstraints.HORIZONTAL);
    panel.addFilledComponent(txtCustomer, row++, 3, 7, 1, GridBagConstraints.HORIZONTAL);
    panel.addFilledComponent(lblWearer, row, 1, 2, 1, GridBagConstraints.HORIZONTAL);
    panel.addFilledComponent(txtWearer, row, 3, 7, 1, GridBagConstraints.HORIZONTAL);
    panel.addComponent(txtEmployment, row++, 10, 1, 1);

    panel.addFilledComponent(lblProduct, row, 1, 2, 1, GridBagConstraints.HORIZONTAL);
    panel.addFilledComponent(cmbProduct, row++, 3, 7, 1, GridBagConstraints.HORIZONTAL);

    panel.addFilledComponent(lblSizeDefinition, row, 1, 2, 1, GridBagConstraints.HORIZONTAL);
    panel.addFilledComponent(cmbSizeDefinition, row++, 3, 7, 1, GridBagConstraints.HORIZONTAL);

    panel.addFilledComponent(lblFinishingMethod, row, 1, 2, 1, GridBagConstraints.HORIZONTAL);
    panel.addFilledComponent(cmbFinishingMethod, row++, 3, 7, 1, GridBagConstraints.HORIZONTAL);

    panel.addFilledComponent(lblSeason, row, 1, 2, 1, GridBagConstraints.HORIZONTAL);
    panel.addFilledComponent(cmbSeason, row++, 3, 7, 1, GridBagConstraints.HORIZONTAL);

    panel.addFilledComponent(lblChangesPerWeek, row, 1, 2, 1, GridBagConstraints.HORIZONTAL);
    panel.addComponent(spChangesPerWeek, row, 3);
    panel.addComponent(lblPrice, row, 6, 1, 1);
    panel.addFilledComponent(txtPrice, row++, 7, 3, 1, GridBagConstraints.HORIZONTAL);

    panel.addComponent(lblMax, row, 1);
    panel.addComponent(lblInventory, row, 2);
    panel.addComponent(spMaxInventory, row, 3);
    if (hasWEARERINVENTORYCONTROL)
    {
      panel.addComponent(lblControlMax, row, 4);
    }

    panel.addComponent(lblCirc, row, 5, 1, 1);
    panel.addComponent(txtCircInventory, row, 6);
    if (hasWEARERINVENTORYCONTROL)
    {
      panel.addComponent(lblControlCirc, row, 7);
    }

    panel.addComponent(lblMax2, ++row, 1);
    panel.addComponent(lblFreeInventory, row, 2);
    panel.addComponent(spMaxFreeCharge, row, 3);
    panel.addComponent(lblCirc2, row, 6, 1, 1);
    panel.addComponent(txtFreeOfChargeQty, row++, 7, 1, 1);

    panel.addComponent(lblDateActive, row, 1, 2, 1);
    panel.addComponent(dfDateActive, row, 3, 2, 1);
    panel.addComponent(lblDateInactive, row, 6, 1, 1);
    panel.addComponent(dfDateInactive, row, 7, 1, 1);
    // The reset button is only placed when the setting and user group allow it.
    if (isShowResetRefMax())
    {
      panel.addFilledComponent(btnResetRefMax, row, 8, 2, 1, GridBagConstraints.BOTH);
    }

    tabbedPanel = new JTabbedPane();
    // Any tab change sets tabChanged for actionProductChanged.
    tabbedPanel.addChangeListener(e -> tabChanged = true);

    ABSGridBagPanel modificationsPanel = new ABSGridBagPanel(getDialogInfo());
    {
      JABSFaddingLabel titleModifications = new JABSFaddingLabel();
      titleModifications.setText(res.getString("titleModifications"));
      modificationsPanel.addFilledComponent(titleModifications, 1, 1, 4, 1, GridBagConstraints.HORIZONTAL);

      modificationsPanel.addComponent(lblEmblem, 2, 1, 2, 1);
      modificationsPanel.addComponent(cmbEmblem, 2, 3);
      modificationsPanel.addFilledComponent(btnViewEmblemTemplate,2,4,1,1,GridBagConstraints.BOTH);

      for(int i=0;i<3;i++)
      {
        modificationsPanel.addComponent(lblModification[i], 3 + i, 1);
        modificationsPanel.addComponent(txtModificationGroup[i], 3 + i, 2);
        modificationsPanel.addComponent(cmbModification[i], 3 + i, 3, 2, 1);
      }

      JPanel modificationsTab = new JPanel(new BorderLayout());
      modificationsTab.add(modificationsPanel, BorderLayout.NORTH);

      tabbedPanel.addTab(res.getString("tabModifications"), modificationsTab);
    }

    ABSGridBagPanel miscellaneousPanel = new ABSGridBagPanel(getDialogInfo());
    {
      JABSFaddingLabel titleMiscellaneous = new JABSFaddingLabel();
      titleMiscellaneous.setText(res.getString("titleMiscellaneous"));

      JABSFaddingLabel titleTemporaryRentStop = new JABSFaddingLabel();
      titleTemporaryRentStop.setText(res.getString("titleTemporaryRentStop"));

      miscellaneousPanel.addFilledComponent(titleMiscellaneous, 1, 1, 3, 1, GridBagConstraints.HORIZONTAL);
      miscellaneousPanel.addFilledComponent(titleTemporaryRentStop, 1, 4, 2, 1, GridBagConstraints.HORIZONTAL);
      miscellaneousPanel.addComponent(cbSpecialGrade, 2, 1, 3, 1);
      miscellaneousPanel.addFilledComponent(cmbQualityGrade, 3, 1, 3, 1, GridBagConstraints.HORIZONTAL);
      miscellaneousPanel.addComponent(lblQtyReturnedDecrease, 4, 1, 2, 1);
      miscellaneousPanel.addComponent(txtQtyReturnedDecrease, 4, 3, 1, 1);
      miscellaneousPanel.addComponent(lblTempRSStartDate, 2, 4);
      miscellaneousPanel.addComponent(dfTempRSStartDate, 2, 5);
      miscellaneousPanel.addComponent(lblTempRSEndDate, 3, 4);
      miscellaneousPanel.addComponent(dfTempRSEndDate, 3, 5);
      miscellaneousPanel.addComponent(lblSwingSuitStatus, 4, 4, 2, 1);
      miscellaneousPanel.addComponent(txtSwingSuitStatus, 5, 4, 2, 1);

      miscellaneousPanel.addComponent(lblRemark, 6, 1);
      miscellaneousPanel.addFilledComponent(txtRemark, 6, 2, 4, 1, GridBagConstraints.HORIZONTAL);

      if (hasWEARERINVOICECATEGORY)
      {
        miscellaneousPanel.addComponent(lblInvoiceCategory, 7, 1);
        miscellaneousPanel.addFilledComponent(cmbInvoiceCategory, 7, 2, 4, 1, GridBagConstraints.HORIZONTAL);
      }

      JPanel miscellaneousTab = new JPanel(new BorderLayout());
      miscellaneousTab.add(miscellaneousPanel, BorderLayout.NORTH);
      tabbedPanel.addTab(res.getString("tabMiscellaneous"), miscellaneousTab);
    }

    ABSGridBagPanel panelRepl = new ABSGridBagPanel(getDialogInfo());
    {
      panelRepl.addFilledComponent(titleReplacement, 1, 1, 4, 1, GridBagConstraints.HORIZONTAL);

      panelRepl.addComponent(lblQtyMarkedForReplacement, 2, 1);
      panelRepl.addComponent(txtQtyMarkedForReplacement, 2, 2);
      panelRepl.addComponent(lblReplacementWo, 2, 3);
      panelRepl.addComponent(txtReplacementWo, 2, 4);

      panelRepl.addComponent(lblQtyFlagged, 3, 1);
      panelRepl.addComponent(txtQtyFlagged, 3, 2);
      panelRepl.addComponent(lblReplacementDate, 3, 3);
      panelRepl.addComponent(txtReplacementDate, 3, 4);

      JPanel replacementTab = new JPanel(new BorderLayout());
      replacementTab.add(panelRepl, BorderLayout.NORTH);
      tabbedPanel.addTab(res.getString("tabReplacement"), replacementTab);
    }

    // Zero while the tabs are built, then read from WEEKSLOSSGRACEPERIOD.
    settingWeeksLossGracePeriod=0;
    initializeLossChargesTab();
    initializeGarmentDispenserTab();
    initializePhaseInProductTab();

    ABSGridBagPanel panelMovements = new ABSGridBagPanel(getDialogInfo());
    {
      panelMovements.setLayout(new BorderLayout());
      movementsTable = new WearerInventoryMovementsTable(getDialogInfo(), this);
      movementsTable.setPreferredSize(ABSGridBagPanel.HUGE_3_FIELD);

      panelMovements.add(movementsTable, BorderLayout.NORTH);

      tabbedPanel.addTab(res.getString("titleMovements"), panelMovements);
    }

    settingWeeksLossGracePeriod = ProxyAppServer.getInstance().getIntegerSettingValue("WEEKSLOSSGRACEPERIOD");

    setLayout(new BorderLayout());
    add(panel, BorderLayout.NORTH);
    add(tabbedPanel, BorderLayout.CENTER);
  }

  /**
   * Test if another WearerInventory exists with the specified product and sizedefinition.
   * However when editing normally the same product and size are the oes you have. So an additional
   * check for this is implemented.
   * @return true if another wearerinventory is found with the same product and size
   */
  public boolean existsSimilarWearerInventory(List allInventories, long prodID, long sizeID)
  {
    // Mode 2 with unchanged product and size is not a duplicate; otherwise any listed record with
    // the same product and size counts.
    if ((getMode()==2 && prevProduct != null) && (prodID == prevProduct.getID() && (prevSizeID != 0 && sizeID == prevSizeID)))
    {//same product + size so it is oke;
      return false;
    }
    else
    {
      Iterator it = allInventories.iterator();
      while(it.hasNext())
      {
        WearerInventory wi = (WearerInventory) it.next();
        if (wi.getProduct()!=null && wi.getSizeDefinition()!=null && (wi.getProduct().getID() == prodID && wi.getSizeDefinition().getID() == sizeID))
        {
          return true;
        }
      }
    }
    return false;
  }

  @Override
  protected boolean validateObject()
  {
    // Without a list the duplicate check is skipped.
    return validateObject(null);
  }

  protected boolean validateObject(List allInventories)
  {
    if (!super.validateObject())
    {
      return false;
    }

    // A conversion prepared by an earlier attempt is removed first, so repeated saves do not add
    // it twice.
    if (dtoPhaseOutWearerInventory != null)
      wearerEmployment.getWearerInventoriesForProductConversion().remove(dtoPhaseOutWearerInventory);
    dtoPhaseOutWearerInventory = null;
    long prodID = ((Product)cmbProduct.getSelectedItem()).getID();
    long sizeID = ((SizeDefinition)cmbSizeDefinition.getSelectedItem()).getID();
    long finishingMethodID = ((FinishingMethod)cmbFinishingMethod.getSelectedItem()).getID();        
    // Adding (modes 1 and 4): a 1-to-1 conversion for the product opens the phase-in dialog and
    // prepares a phase-in record with zero quantities.
    if( getMode() == 1 || getMode() == 4 )
    { 
      // if user is adding WearerInventory, check if product 1->1 conversion exists
      long custID = getCustomer().getID();
      DTOProductConversion dtopc = null;
      SizeDefinition destinationSizeDefinition = null;
      long destinationSizeID = -1L;
      ProductConversionSize pcs =  null;
      try
      {
      dtopc = ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).getProductConversionDTO(custID, prodID, true, -1, false);
      if ( dtopc != null )
      {
        pcs = ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).getProductConversionSize(dtopc.getID(), sizeID);
        if ( pcs != null )
        {
        destinationSizeDefinition = pcs.getDestinationSizeDefinition();
        destinationSizeID = (destinationSizeDefinition != null) ? destinationSizeDefinition.getID(): -1L;
        }  
      }  
      }
      catch( Exception ex ) 
      {
      ExceptionHandler.handleWithLogOnly(ex, ex.getMessage());
                        
      }
      if ( dtopc != null )
      {
      EmblemTemplate emblemTemplate = null;
      if(dtopc.getEmblemTemplateID() > 0L)
      {
        emblemTemplate = new EmblemTemplate(dtopc.getEmblemTemplateID());    
        emblemTemplate.setCode(dtopc.getEmblemTemplateCode());
        emblemTemplate.setDescription(dtopc.getEmblemTemplateDescription());
      }
      // open dialog to map finishings methods          
      ProductConversionPhaseInForm productConversionPhaseInDlg = new ProductConversionPhaseInForm(getDialogInfo(), getParentFrame(), dtopc.getCode(),
        dtopc.getProductID(), (dtopc.getDescription(ABSSettings.getCurrentLanguage()) != null ? dtopc.getDescription(ABSSettings.getCurrentLanguage()).getDescription() : ""), (getCustomer() != null ? getCustomer().getID() : -1L),
        prodID, sizeID, finishingMethodID, destinationSizeDefinition, emblemTemplate, dtopc.getID());  
      productConversionPhaseInDlg.setVisible(true);    
      // create phase in wearer inventory
      WearerInventory wearerInventoryForProductConversion = (WearerInventory)(getCurrentObject().makeCopy());
      // A size chosen in the dialog wins over the conversion's destination size; -1 leaves no
      // phase-in record.
      long specSizeID = ((productConversionPhaseInDlg.getSpecialSizeID() > 0L ) ? productConversionPhaseInDlg.getSpecialSizeID() : destinationSizeID);
      if ( specSizeID == -1L)
      {
        // this should not be, unless bad data in system
        ExceptionHandler.addToLog(" WEARERINENTORY.ADD special size not set: ProductConversionSize = " +
                    pcs + ((pcs != null) ? ", ProductConversionSize.DestinationSizeDefinition  " + pcs.getDestinationSizeDefinition() : " " ) 
                    + ", productConversionPhaseInDlg.getSpecialSizeID()=" + productConversionPhaseInDlg.getSpecialSizeID() + " additional WearerInventory will not be added!!!"); 
        wearerInventoryForProductConversion = null;
      }
      long destFMID = productConversionPhaseInDlg.getDestinationFinishimgMethod();
      if ( destFMID == -1L)
      {
        // this should not be, unless bad data in system
        ExceptionHandler.addToLog(" WEARERINENTORY.ADD special fin meth not found for (ProductConversion, sourcePLPC) = (" +
                    dtopc.getID() + ", " + productConversionPhaseInDlg.getPlpcID() + ") additional WearerInventory will not be added"); 
        wearerInventoryForProductConversion = null;
      }
      EmblemTemplate specialEmblemTemplate = productConversionPhaseInDlg.getSpecialEmblemTemplate();
      if ( wearerInventoryForProductConversion != null )
      {
        wearerInventoryForProductConversion.setProduct( new Product(dtopc.getProductID()) ); 
        wearerInventoryForProductConversion.setSizeDefinition( new SizeDefinition(specSizeID) );
        wearerInventoryForProductConversion.setFinishingMethod( new FinishingMethod(destFMID));
        wearerInventoryForProductConversion.setMaxInventory(0);
        wearerInventoryForProductConversion.setMaxFreeOfCharge(0);
        wearerInventoryForProductConversion.setCircInventory(0);
        wearerInventoryForProductConversion.setFreeOfChargeQty(0);
        wearerInventoryForProductConversion.setChangesPerWeek(0);
        wearerInventoryForProductConversion.setDateActive(dtopc.getStartDate());
        // Emblem priority: dialog choice, then conversion template, then the PLPC lookup.
        wearerInventoryForProductConversion.setEmblemTemplate( (specialEmblemTemplate != null) ? specialEmblemTemplate : ((emblemTemplate != null) ? emblemTemplate : getEmblemTemplateFromPLPC (getCustomer().getID(), dtopc.getProductID(), specSizeID)));
      }
      // Action 0 keeps the dialog open without saving.
      if ( productConversionPhaseInDlg.getAction() == 0 ) // user cancelled 
      {
        return false; // leave dialog as it is
      }
      else if ( wearerInventoryForProductConversion != null )
      {
        dtoPhaseOutWearerInventory = new DTOPhaseOutWearerInventory();
        dtoPhaseOutWearerInventory.setPhaseInWearerInventory( wearerInventoryForProductConversion );
        dtoPhaseOutWearerInventory.setPhaseOutWearerInventory( (WearerInventory) getCurrentObject() );
        // A negative special size means the conversion's destination size is used, so its size row
        // is attached.
        if ( productConversionPhaseInDlg.getSpecialSizeID() < 0 ) // means we are using destination size from ProductConversionSize
        dtoPhaseOutWearerInventory.setProductConversionSize(pcs);
        wearerEmployment.getWearerInventoriesForProductConversion().add(dtoPhaseOutWearerInventory);
      }
      }
    }
    if( (getMode() == 1 || getMode() == 4
       ||  getMode() == 2) && getParentPresObj() != null && getParentPresObj() instanceof JWearer
       && (allInventories != null && existsSimilarWearerInventory(allInventories, prodID, sizeID)) )
    {
      JOptionPane.showMessageDialog(this, res.getString("msgSimilarExists"), res.getString("Error1"), JOptionPane.ERROR_MESSAGE);
      return false;
    }

    // Clearing the end date of an ended record in mode 2 is refused while a loss charge invoice is
    // unsettled; the first invoice found is named in the message.
    if((0 == rechargeLossAfterCredit ||
      1 == rechargeLossAfterCredit) && isSettlementActive
    && getMode() == 2 && prevDateInactive != null && !ABSDateUtils.isABSMaxDate(prevDateInactive) && // prev date inactive exists and it's not max date
    (ABSDateUtils.isABSMaxDate(dfDateInactive.getSQLDate()) || dfDateInactive.getSQLDate() == null)) //date inactive value is set to max date or null
    {
      try
      {
       Map<Long, RouteControl> invoiceNbWithRCInfoForLossCharge = ProxyAppServer.getInstance().
                                        getGarmentMgr(getDialogInfo()).getInvoiceNumberWithRCInfoForLossCharge(List.of(wearerInventory.getID()));
       if (ABSCollectionsUtils.isNotEmpty(invoiceNbWithRCInfoForLossCharge))
       {
         Map.Entry<Long, RouteControl> entry = invoiceNbWithRCInfoForLossCharge.entrySet().stream().findFirst().orElse(null);
 
         String errorMsg = MessageFormat.format(res.getString("msgErrorExistsLossChargeUnsettledWI"),
                            String.valueOf(entry.getKey()),
                            String.valueOf(entry.getValue().getRoute().getRouteNumber()),
                            ABSStringUtils.getABSDateFormatted(Locale.getDefault(), "MM-dd-yyyy", entry.getValue().getDrivingDate()));
         JOptionPane.showMessageDialog(this, errorMsg, res.getString("Error1"), JOptionPane.ERROR_MESSAGE);
         return false;
       }
      }
      catch (Exception e)
      {
      ExceptionHandler.handleWithLogOnly(e, e.getMessage());
      }
    }
    // Reactivation: end moved later, to after today, from a date before today. Example: prev end
    // yesterday, new end next month → reactivate.
    if( ABSDateUtils.compareSQLDates(prevDateInactive, dfDateInactive.getSQLDate()) < 0 &&
         ABSDateUtils.compareSQLDates(dfDateInactive.getSQLDate(), currentDate) > 0
      && ABSDateUtils.compareSQLDates(prevDateInactive, currentDate) < 0)
    {
      wearerInventory.setReactivate(true);
    }

    long initialProductID = ( (WearerInventory) getObject()).getProduct()!=null?((WearerInventory) getObject()).getProduct().getID():-1;

    boolean existWO=false;
    try
    {
      // The server is asked about open work orders only when product, size or finishing method
      // changed.
      if (
      (initialProductID!=-1 && prodID != initialProductID) || (prevSizeID!=-1 && sizeID != prevSizeID)
        || (prevFinishingMethodID != -1 && finishingMethodID != prevFinishingMethodID))
      {
       existWO = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo())
                   .existNotCompletedWorkOrderForWearerInventory(wearerEmployment.getID(), initialProductID, prevSizeID, prevFinishingMethodID) > 0;
      }
    }
    catch( Exception e )
    {
       ExceptionHandler.handleWithLogOnly(e, e.getMessage());
    }
    if( Integer.parseInt(txtCircInventory.getText()) !=0 || Integer.parseInt(txtFreeOfChargeQty.getText()) !=0
      || existWO)   //Validation only if the WearerInventory has items in circulation or free of charge, or open work orders
    {
       // A product change is refused; the message depends on held items and open orders.
       if( initialProductID != -1 && prodID != initialProductID ) //not allowed to change
       {
        if( (Integer.parseInt(txtCircInventory.getText()) !=0 || Integer.parseInt(txtFreeOfChargeQty.getText()) !=0) && existWO)
        {
        JOptionPane.showMessageDialog(this, res.getString("msgErrProdNotChange3"), res.getString("Error1"), JOptionPane.ERROR_MESSAGE);
        }
        else if( Integer.parseInt(txtCircInventory.getText()) ==0 && Integer.parseInt(txtFreeOfChargeQty.getText()) ==0 )
        {
        JOptionPane.showMessageDialog(this, res.getString("msgErrProdNotChange2"), res.getString("Error1"), JOptionPane.ERROR_MESSAGE);
        }
        else
        {
        JOptionPane.showMessageDialog(this, res.getString("msgErrProdNotChange1"), res.getString("Error1"), JOptionPane.ERROR_MESSAGE);
        }
        cmbProduct.setSelectedItem( new Product(initialProductID) );
        return false;
       }
       else if( prevSizeID != -1 && sizeID != prevSizeID ) //size new -> show message
       {
       // Setting 0 refuses a size change while items are held or a work order is open.
       if(allowchangeinvSize ==0)
       {
        if( Integer.parseInt(txtCircInventory.getText()) +Integer.parseInt(txtFreeOfChargeQty.getText()) >0 && !existWO)
         {
           JOptionPane.showMessageDialog(this, res.getString("msgIt_is_not_possible_to2"), res.getString("Error1"), JOptionPane.ERROR_MESSAGE);
         }
         else if( Integer.parseInt(txtCircInventory.getText()) +Integer.parseInt(txtFreeOfChargeQty.getText()) ==0 && existWO)
         {
           JOptionPane.showMessageDialog(this, res.getString("msgIt_is_not_possible_to3"), res.getString("Error1"), JOptionPane.ERROR_MESSAGE);
         }
         else if( Integer.parseInt(txtCircInventory.getText()) +Integer.parseInt(txtFreeOfChargeQty.getText()) >0 && existWO)
         {
           JOptionPane.showMessageDialog(this, res.getString("msgIt_is_not_possible_to4"), res.getString("Error1"), JOptionPane.ERROR_MESSAGE);
         }
         if( Integer.parseInt(txtCircInventory.getText()) + Integer.parseInt(txtFreeOfChargeQty.getText()) >0 || existWO)
         {
           cmbSizeDefinition.setSelectedItem( new SizeDefinition(prevSizeID) );
           return false;
         }
       }
       else if (existWO)
       {
          JOptionPane.showMessageDialog(this, res.getString("msgIt_is_not_possible_to3"), res.getString("Error1"), JOptionPane.ERROR_MESSAGE);
         cmbSizeDefinition.setSelectedItem( new SizeDefinition(prevSizeID) );
         return false;
       }
       }
    }
    // A size or finishing method change with held items or open orders needs confirmation and a
    // reason code through changeFinishingMethod, which updates the server at once.
    if(((prevFinishingMethodID != -1 && finishingMethodID != prevFinishingMethodID) || (prevSizeID != -1 && sizeID != prevSizeID)) && (Integer.parseInt(txtCircInventory.getText()) +Integer.parseInt(txtFreeOfChargeQty.getText()) >0 || existWO))
    {

      if(prevFinishingMethodID != -1 && finishingMethodID != prevFinishingMethodID && existWO) // Change Finishing Method to a different value and OPEN Work Order exists
      {
         int i = JOptionPane.showConfirmDialog(this, res.getString("msgPendingWorkOrders"), res.getString("Warning"), JOptionPane.YES_NO_OPTION);
         if (i != JOptionPane.YES_OPTION)
         {
           return false;
         }
              
      }
         
            
      if (!changeFinishingMethod(this,wearerEmployment.getID(),wearerInventory.getID(),prevProduct.getID(),
      prevSizeID,sizeID,prevFinishingMethodID,finishingMethodID,Integer.parseInt(txtCircInventory.getText()),
      Integer.parseInt(txtFreeOfChargeQty.getText()),existWO))
      {
        return false;
      }
    }

    // The three modification slots must be pairwise distinct (0–1, 0–2, 2–1).
    if ((cmbModification[0].getSelectedItem() != null && cmbModification[1].getSelectedItem() != null) &&
      (((PersistentObject)cmbModification[0].getSelectedItem()).getID() ==
        ((PersistentObject)cmbModification[1].getSelectedItem()).getID())
       )
    {
      JOptionPane.showMessageDialog(this, res.getString("Modifications_must"), res.getString("Error1"), JOptionPane.ERROR_MESSAGE);
      return false;
    }

    if ((cmbModification[0].getSelectedItem() != null && cmbModification[2].getSelectedItem() != null) &&
      (((PersistentObject)cmbModification[0].getSelectedItem()).getID() ==
        ((PersistentObject)cmbModification[2].getSelectedItem()).getID())
       )
    {
      JOptionPane.showMessageDialog(this, res.getString("Modifications_must"), res.getString("Error1"), JOptionPane.ERROR_MESSAGE);
      return false;
    }

    if ((cmbModification[2].getSelectedItem() != null && cmbModification[1].getSelectedItem() != null) &&
      (((PersistentObject)cmbModification[2].getSelectedItem()).getID() ==
        ((PersistentObject)cmbModification[1].getSelectedItem()).getID())
       )
    {
      JOptionPane.showMessageDialog(this, res.getString("Modifications_must"), res.getString("Error1"), JOptionPane.ERROR_MESSAGE);
      return false;
    }

    if(dfDateActive.getSQLDate().after(dfDateInactive.getSQLDate()))
    {
      JOptionPane.showMessageDialog(this, res.getString("msgDate_Active"), res.getString("Error1"), JOptionPane.ERROR_MESSAGE);
      return false;
    }
    if( wearerDateActive != null && ABSDateUtils.compareSQLDates( wearerDateActive, dfDateActive.getSQLDate() ) > 0 )
    {
      JOptionPane.showMessageDialog(this, res.getString("msgWearerDateActive"), res.getString("Error1"), JOptionPane.ERROR_MESSAGE);
      return false;
    }

    if( wearerDateInactive != null && ABSDateUtils.compareSQLDates( wearerDateInactive, dfDateInactive.getSQLDate() ) < 0 )
    {
      JOptionPane.showMessageDialog(this, res.getString("msgWearerDateInactive"), res.getString("Error1"), JOptionPane.ERROR_MESSAGE);
      return false;
    }
    // Only a warning when max decreases below held plus ordered items.
    if( hasOutstandingWO() )
    {
      JOptionPane.showMessageDialog(this, res.getString("msgCannot_decrease"), res.getString("Warning"), JOptionPane.WARNING_MESSAGE);
    }
    if( hasUNFCUSTOM )
    {
      // With UNFCUSTOM a rent stop start needs a real end date.
      if(dfTempRSStartDate.getSQLDate() != null && ( dfTempRSEndDate.getSQLDate() == null || ABSDateUtils.isABSMaxDate( dfTempRSEndDate.getSQLDate() ) ) )
      {
      JOptionPane.showMessageDialog(this, res.getString("msgNoEndTempRentStop"), res.getString("Error1"), JOptionPane.ERROR_MESSAGE);
      return false;
      }
    }
    if( dfTempRSStartDate.getSQLDate() == null &&  dfTempRSEndDate.getSQLDate() != null && ABSDateUtils.compareSQLDates( dfTempRSEndDate.getSQLDate(), ABSDateUtils.getABSMaxDate() ) != 0)
    {
      JOptionPane.showMessageDialog(this, res.getString("msgTempStartDate1"), res.getString("Error1"), JOptionPane.ERROR_MESSAGE);
      return false;
    }
    // held on the tempRSDate prior to save to be able to check if next saving of the screen, for the same WI and the same tmpRSDates allowed
    boolean sameTempStartDates = true;
    boolean sameTempEndDates =true;
    // Outside mode 2 the previous dates are dropped, so any past date is refused.
    if (getMode()!= 2)
    {
    prevTempStartDate = null;
    prevTempEndDate = null;
    sameTempStartDates = false;
    sameTempEndDates = false;
    }
    else 
    {
    if(ABSDateUtils.compareSQLDates(prevTempStartDate,dfTempRSStartDate.getSQLDate()) != 0 )
      sameTempStartDates =false;
    if(ABSDateUtils.compareSQLDates(prevTempEndDate, dfTempRSEndDate.getSQLDate()) != 0)
      sameTempEndDates = false;
    }
          
    if (!sameTempStartDates && dfTempRSStartDate.getSQLDate() != null  && (ABSDateUtils.compareSQLDates(dfTempRSStartDate.getSQLDate(), new Date(System.currentTimeMillis())) < 0))
    {
    JOptionPane.showMessageDialog(this, res.getString("msgTempStartDate2"), res.getString("Error1"), JOptionPane.ERROR_MESSAGE);
    return false;
    }
    if (!sameTempEndDates && dfTempRSEndDate.getSQLDate() != null && (ABSDateUtils.compareSQLDates(dfTempRSEndDate.getSQLDate(), new Date(System.currentTimeMillis())) < 0))
    {
    JOptionPane.showMessageDialog(this, res.getString("msgTempStartDate3"), res.getString("Error1"), JOptionPane.ERROR_MESSAGE);
    return false;
    }
    if (dfTempRSEndDate.getSQLDate() != null && dfTempRSStartDate.getSQLDate() != null  && (ABSDateUtils.compareSQLDates(dfTempRSStartDate.getSQLDate(), dfTempRSEndDate.getSQLDate()) > 0))
    {
    JOptionPane.showMessageDialog(this, res.getString("msgTempStartDate"), res.getString("Error1"), JOptionPane.ERROR_MESSAGE);
    return false;
    }
    ProductListPerCustomer productListPerCustomer = null;
    try
    {
    productListPerCustomer =ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).getProductListPerCustomerBasicInfo(
      ABSDateUtils.fromDateToLong(currentDate), getCustomer().getID(), prodID, sizeID, finishingMethodID);
    }
    catch (Exception e)
    {
    ExceptionHandler.handleWithLogOnly(e, e.getMessage());
    }

    // no active PLPC: changes are restricted
    if (productListPerCustomer == null)
    {
      // The screen is mapped onto a scratch record to compare with the stored one.
      WearerInventory newWearerinventory = new WearerInventory();
      mapScreenToObject(newWearerinventory);
      if( isSomethingChanged() && hasChangedOnFieldsForInactivePlpc(wearerInventory, newWearerinventory) )
      {
        JOptionPane.showMessageDialog(this, res.getString("plpcNoActive"), res.getString("Error1"), JOptionPane.ERROR_MESSAGE);
        return false;
      }
      // Without an active plpc max cannot increase.
      if( spMaxInventory.getIntValue() > prevMaxInv )
      {
        JOptionPane.showMessageDialog(this, res.getString("msgWearerMaxInventory"), res.getString("Error1"), JOptionPane.ERROR_MESSAGE);
        return false;
      }
    }

    // AUS: the start date must lie within the active period of the PLPC
    boolean isAUS = false;
    try
    {
      // The start-date window check applies only when the company code equals the AUS customer
      // code.
      isAUS = CustomerCode.AUS.getCode().equalsIgnoreCase(ProxyAppServer.getInstance().getCompanyShortName());
    }
    catch (Exception e)
    {
      ExceptionHandler.handleWithLogOnly(e, e.getMessage());
      isAUS = false;
    }
    if(isAUS && productListPerCustomer != null)
    {
      if(ABSDateUtils.compareSQLDates(productListPerCustomer.getDateActive(), dfDateActive.getSQLDate()) > 0)
      {
        JOptionPane.showMessageDialog(this, res.getString("wearerInvStartDatePlpcNoActive"), res.getString("Error1"), JOptionPane.ERROR_MESSAGE);
        return false;
      }
          
      if(ABSDateUtils.compareSQLDates(productListPerCustomer.getDateInactive(), dfDateActive.getSQLDate()) < 0)
      {
        JOptionPane.showMessageDialog(this, res.getString("wearerInvStartDateplpcNoActive2"), res.getString("Error1"), JOptionPane.ERROR_MESSAGE);
        return false;
      }
    }
      
    // Without total price or manual price, billing method 1 with changes per week needs a rent
    // price for the entered values; No stops the save.
    if (!getCustomer().isAllowWearerTotalPrice())
    {
    if (!wearerInvPrice || txtPrice.getPersistentObject() == null)
    {
       try
      {
        if(productListPerCustomer!=null && productListPerCustomer.getBillingMethod() == 1 && productListPerCustomer.isChangesPerWeek())
        {
          int response = 0;
          if (productListPerCustomer.getBM1RentCPWMax() != 0)
          {
            boolean existsRentPriceForCPWMax = ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).existsRentPriceForCPWMax(spChangesPerWeek.getIntValue(), spMaxInventory.getIntValue(), getCustomer().getID(), prodID, sizeID, finishingMethodID);
            if (!existsRentPriceForCPWMax)
            {
            response = JOptionPane.showConfirmDialog(this, MessageFormat.format(res.getString("msgExistsRentPriceForCPWMax"), spChangesPerWeek.getIntValue(), spMaxInventory.getIntValue()), res.getString("Warning"), JOptionPane.YES_NO_OPTION);
            }
          }
          else
          {
            GenericRentPrice rentPrice = ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).getDefaultWearerInventoryPrice(spChangesPerWeek.getIntValue(), getCustomer().getID(), prodID, sizeID, finishingMethodID,ABSDateUtils.fromDateToLong(currentDate), true, true);
            if(rentPrice == null)
            {
              response = JOptionPane.showConfirmDialog(this, res.getString("msgRentPrice") + " " + spChangesPerWeek.getIntValue() + " " + res.getString("msgChanges"), res.getString("Warning"), JOptionPane.YES_NO_OPTION);
            }
          }
          if( response == JOptionPane.NO_OPTION )
          {
            return false;
          }
        }
      }
      catch( Exception ex )
      {
         ExceptionHandler.handleWithLogOnly(ex, ex.getMessage());
      }
    }
    }//end if (!getCustomer().isAllowWearerTotalPrice())

    // Recorded here for mapScreenToObject and the replacement charge rule.
    spMaxInventoryChange = prevMaxInv != spMaxInventory.getIntValue();
    spChangesPerWeekChange = prevChangesPerWeek != spChangesPerWeek.getIntValue();
    // Warns when changes take effect later: start after today, or end today or earlier.
    if(ABSDateUtils.compareSQLDates(dfDateActive.getSQLDate(), currentDate) > 0
      || ABSDateUtils.compareSQLDates(dfDateInactive.getSQLDate(), currentDate) <= 0)
    {
      if (spChangesPerWeekChange && spMaxInventoryChange)
      {
          JOptionPane.showMessageDialog(this, res.getString("msgWearerInventory"), res.getString("Warning"), JOptionPane.WARNING_MESSAGE);
      }
      else if (spChangesPerWeekChange)
      {
          JOptionPane.showMessageDialog(this, res.getString("msgWearerInventory1"), res.getString("Warning"), JOptionPane.WARNING_MESSAGE);
      }
      else if (spMaxInventoryChange)
      {
          JOptionPane.showMessageDialog(this, res.getString("msgWearerInventory2"), res.getString("Warning"), JOptionPane.WARNING_MESSAGE);
      }
    }

    /* additional checks for the temporary rent stop */
    Date newRentStopDate = dfTempRSStartDate.getSQLDate();

    // Empty text counts as no date.
    if ("".equals(dfTempRSStartDate.getText()))
    {
    newRentStopDate = null;
    }

    Date tillNewRentStopDate = dfTempRSEndDate.getSQLDate();

    if (newRentStopDate != null && "".equals(dfTempRSEndDate.getText()))
    {
    tillNewRentStopDate = ABSDateUtils.getABSMaxDate();
    }

    // A compare result above -1 means on or after the max date.
    if (ABSDateUtils.compareSQLDates(dfTempRSStartDate.getSQLDate(), ABSDateUtils.getABSMaxDate()) > -1)
    {
    JOptionPane.showMessageDialog(this, res.getString("msgMaxDate"), res.getString("Error"), JOptionPane.ERROR_MESSAGE);
    return false;
    }

    if (newRentStopDate == null && tillNewRentStopDate != null && ABSDateUtils.compareSQLDates(tillNewRentStopDate,
        ABSDateUtils.getABSMaxDate()) != 0)
    {
    JOptionPane.showMessageDialog(this, res.getString("msgFillDates"), res.getString("Error"), JOptionPane.ERROR_MESSAGE);
    return false;
    }

    if (ABSDateUtils.compareSQLDates(dfTempRSStartDate.getSQLDate(), tillNewRentStopDate) > 0)
    {
    JOptionPane.showMessageDialog(this, res.getString("msgTillDate"), res.getString("Error"), JOptionPane.ERROR_MESSAGE);
    return false;
    }

    // An end date other than max sends open work orders through the inactivation check, whose
    // answer sets cancelWorkOrders.
    if(hasQuitInventory())
    {
    try
    {
      cancelWorkOrders = false;
      List<WorkOrder> openWorkOrderList = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).getOpenWorkOrdersForWearerInventory(wearerInventory.getID());
      InactivateWearerValidation inactivateWearerValidation =  new InactivateWearerValidation(
                                  openWorkOrderList, this.getParentFrame(), this.getDialogInfo(), 
                                  InactivateWearerDialog.CallingSource.WEARER_INVENTORY, 
                                  ABSDateUtils.getNoWeeksInBetween(this.currentDate, this.dfDateInactive.getSQLDate()));
      if (!inactivateWearerValidation.validate())
      {
      return false;
      }
      cancelWorkOrders = inactivateWearerValidation.isCancelWorkOrders();
    }
    catch (ServerArchipelException e)
    {
      ExceptionHandler.handle(e);
    }
    }
      
    if(!validateDecreaseOfMaxInventory())
    {
      return false;
    }

    try 
    {
    if (this.hasRENTBM1CPWMAX && ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).existMissingRentStopMovementsForWearerInventoryList(List.of(wearerInventory.getID())))
    {
      JOptionPane.showMessageDialog(this, res.getString("msgCannotChangeStartRent"), res.getString("Error"), JOptionPane.ERROR_MESSAGE);
      return false;
    }
    }
    catch (ServerArchipelException e)
    {
    ExceptionHandler.handle(e);
    }
      
    // The control max blocks only a changed max above the cap. Example: cap 8, original 10,
    // spinner 9 → error; spinner 10 → passes.
    if (this.hasWEARERINVENTORYCONTROL &&
        getCustomer() != null && 
        getCustomer().getCustomerExtraInfo() != null &&
        isEligibleForCheckInventoryControl(getCustomer().getCustomerExtraInfo().getWearerInventoryControl(), this.wicPlpcExtraInfoControlMaxInventory, this.wicControlCircInventoryPerc) &&
        spMaxInventory.getIntValue() != this.wicOriginalMaxInventory &&
        this.wicPlpcExtraInfoControlMaxInventory > 0 &&
        spMaxInventory.getIntValue() > this.wicPlpcExtraInfoControlMaxInventory) 
    {
      JOptionPane.showMessageDialog(this, MessageFormat.format(res.getString("msgControlMaxExceeded"), this.wicPlpcExtraInfoControlMaxInventory), res.getString("Error"), JOptionPane.ERROR_MESSAGE);
      return false;
    }
      
    return true;
  }

  private boolean hasQuitInventory() {
    return !ABSDateUtils.isABSMaxDate(dfDateInactive.getSQLDate());
  }

  /**
   * Mode 2 decrease: counts flagged items and refuses when the needed returns exceed available
   * items. Example: circ 6, new max 2, WO flag 1, decrease 0, replacement 1 → 3 to return, 5
   * available → allowed.
   */
  private boolean validateDecreaseOfMaxInventory() {
    try {
      int maxInventoryFromSpinner = spMaxInventory.getIntValue();
      if (getMode() == 2 && maxInventoryFromSpinner < maxInventoryFromWI) {
        if (makeCircEqualToMaxOnChangeMax == 0 && !checkIfThereIsAPartialReplacementWithAnotherWI()) {
          return false;
        }

        Map<DTOItemWithFlag.ItemFlagType, Integer> noOfItemsWithFlags = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getNoOfItemsWithFlags(wearerInventory.getID());
        noOfItemsWithReplacementFlagForWOIssued = noOfItemsWithFlags.get(DTOItemWithFlag.ItemFlagType.REPLACEMENT_FOR_WO_ISSUED);
        noOfItemsWithDecreaseFlag = noOfItemsWithFlags.get(DTOItemWithFlag.ItemFlagType.DECREASE);
        int noOfItemsWithReplacementFlag = noOfItemsWithFlags.get(DTOItemWithFlag.ItemFlagType.REPLACEMENT);
        int totalQtyToDecreaseFrom = makeCircEqualToMaxOnChangeMax == 0 ? wearerInventory.getCircInventory(): prevMaxInv;

        int noOfItemsToReturn = totalQtyToDecreaseFrom - maxInventoryFromSpinner - noOfItemsWithReplacementFlagForWOIssued - noOfItemsWithDecreaseFlag;
        int noOfAvailableItems = totalQtyToDecreaseFrom - (noOfItemsWithReplacementFlag + noOfItemsWithDecreaseFlag);
        if  (maxInventoryFromSpinner < totalQtyToDecreaseFrom && (noOfItemsToReturn > noOfAvailableItems || noOfAvailableItems == 0)) {
          JOptionPane.showMessageDialog(this,
            MessageFormat.format(res.getString("msgDecreaseOfMaxInvNotAllowedAsNotEnoughItemsAvailable"), noOfItemsToReturn, noOfAvailableItems),
            res.getString("Error1"),
            JOptionPane.ERROR_MESSAGE);
          areThereAnyItemsWithoutFlags = false;
          return false;
        } else {
          areThereAnyItemsWithoutFlags = true;
          return true;
        }
      } else {
      return true;
      }
    } catch (Exception ex) {
      ExceptionHandler.handleWithLogOnly(ex, ex.getMessage());
      return false;
    }
  }

  /**
   * A partial replacement with another inventory blocks decreasing max below the stored value.
   */
  private boolean checkIfThereIsAPartialReplacementWithAnotherWI() {
    if (getMode() == 2 && spMaxInventory.getIntValue() < maxInventoryFromWI &&
        makeCircEqualToMaxOnChangeMax ==
            0) {
      try {
        boolean existsPartialReplacementWithAnotherWI = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo())
            .checkIfThereIsAPartialReplacementWithAnotherWI(wearerInventory.getID(),
                wearerInventory.getProduct().getID(), wearerInventory.getSizeDefinition().getID(),
                wearerInventory.getFinishingMethod().getID(), wearerInventory.getCircInventory());
        if (!existsPartialReplacementWithAnotherWI) {
          return true;
        } else {
          JOptionPane.showMessageDialog(this,
              res.getString("msgThereIsAPartialReplacementWithAnotherWI"),
              res.getString("Error1"),
              JOptionPane.ERROR_MESSAGE);
          return false;
        }
      } catch (ServerArchipelException ex) {
        ExceptionHandler.handleWithLogOnly(ex, ex.getMessage());
        return false;
      }
    }
    return true;
  }

  /**
   * Returns null on a server error.
   */
  private EmblemTemplate getEmblemTemplateFromPLPC(long customerID, long productID,
      long sizeDefinitionID) {
    try {
      return ProxyAppServer.getInstance().getProductMgr(getDialogInfo())
          .getEmblemTemplate(customerID, productID, sizeDefinitionID);
    } catch (Exception e) {
      ExceptionHandler.handleWithLogOnly(e, e.getMessage());
      return null;
    }
  }

  /**
   * Check if Product, Size Definition, Finishing Method, Emblem Template, Special Grade, modifications,
   * quantities, dates or other compared fields values have been changed for inactive Wearer Inventory.
   */
  private boolean hasChangedOnFieldsForInactivePlpc(
      WearerInventory wearerInventory, WearerInventory newWearerinventory) {
    // Max inventory is not compared; validateObject checks it separately against prevMaxInv.
    return !equalsByObjectId(wearerInventory.getProduct(), newWearerinventory.getProduct())
         || !equalsByObjectId(wearerInventory.getSizeDefinition(), newWearerinventory.getSizeDefinition())
         || !equalsByObjectId(wearerInventory.getFinishingMethod(), newWearerinventory.getFinishingMethod())
         || !equalsByObjectId(wearerInventory.getEmblemTemplate(), newWearerinventory.getEmblemTemplate())
         || !equalsByObjectId(wearerInventory.getSpecialGrade(), newWearerinventory.getSpecialGrade())
         || !equalsByArrayList(wearerInventory.getAllModifications(), newWearerinventory.getAllModifications())
         || wearerInventory.getFreeOfChargeQty() != newWearerinventory.getFreeOfChargeQty()
         || wearerInventory.getCircInventory() != newWearerinventory.getCircInventory()
         || wearerInventory.getChangesPerWeek() != newWearerinventory.getChangesPerWeek()
         || wearerInventory.getMaxFreeOfCharge() != newWearerinventory.getMaxFreeOfCharge()
         || ABSDateUtils.compareSQLDates(wearerInventory.getDateActive(), newWearerinventory.getDateActive()) != 0
         || ABSDateUtils.compareSQLDates(wearerInventory.getTemporaryRentStopStartDate(), newWearerinventory.getTemporaryRentStopStartDate()) != 0
         || ABSDateUtils.compareSQLDates(wearerInventory.getTemporaryRentStopEndDate(), newWearerinventory.getTemporaryRentStopEndDate()) != 0
         || wearerInventory.getDispenseCredit() != newWearerinventory.getDispenseCredit()
         || wearerInventory.isPersonalizedGarment() != newWearerinventory.isPersonalizedGarment();
  }

  /**
   * @return equals only the first Object. If the sequence of the modification is changed this is
   * an issue.
   */
  private boolean equalsByArrayList(ArrayList<Object> array1, ArrayList<Object> array2) {
    if(array1 == null && array2 == null) {
      return true;
    } else if (array1 == null || array2 == null) {
      return false;
    }

    if (array1.isEmpty() && array2.isEmpty()) {
      return true;
    }

    int arrayList1size = array1.size();
    int arrayList2size = array2.size();

    if(arrayList1size != arrayList2size) {
      return false;
    }

    return equalsByObjectId(array1.get(0),array2.get(0));
  }

  /**
   * Compares the results of a no-argument getID through reflection; any reflection error is logged
   * and gives false.
   */
  private boolean equalsByObjectId(Object obj1, Object obj2) {
     if(obj1 == null && obj2 == null) {
       return true;
     } else if (obj1 == null) {
       return false;
     } else if(obj2 == null ) {
       return false;
     }

     try {
         Method obj1GetIDmethod = obj1.getClass().getMethod("getID", new Class[0]);
        Long obj1Id = (Long) obj1GetIDmethod.invoke(obj1, (Object[]) null);

         obj2.getClass().getMethod("getID", new Class[0]);
        Long obj2Id = (Long) obj1GetIDmethod.invoke(obj2, (Object[]) null);

        if(obj1Id.longValue() == obj2Id.longValue()) {
          return true;
        } else {
          return false;
        }

      } catch (Exception ex) {
        ExceptionHandler.handleWithLogOnly(ex, ex.getMessage());
        return false;
      }

  }

  /**
   * metoda na zmenu finishing methodu
   */
  public boolean changeFinishingMethod(Component parent, long wearerEmplID, long wearerInvID, long productID, long oldSizeDefinitionID, long sizeDefinitionID, long oldFinishingMethodID, long newFinisingMethodID, int circInventory, int freeOfChargeQty, boolean existWO) {
    // Builds a message for the size and finishing method changes and asks for a reason code and an
    // optional flag; on OK the server updates items at once.
    ABSResourceBundle resWearer = ABSResourceBundle.getBundle("Wearer_Res");
    String message = "";
    if (oldSizeDefinitionID != sizeDefinitionID) {
      message += " " + resWearer.getString("msgChangeSize1") + "\n";
    }
    if (oldFinishingMethodID != newFinisingMethodID) {
      if (existWO) {
        message += resWearer.getString("msgChangeFinishingMethod1");
      } else {
        message += resWearer.getString("msgChangeFinishingMethod2");
      }
    }

    ABSGridBagPanel panelFlag = new ABSGridBagPanel(getDialogInfo());
    JLabel lblReasonCode = new JLabel();
    lblReasonCode.setText(resWearer.getString("lblReasonCode_Text"));
    ReasonCodeComboBox cmbReasonCode = ReasonCodeComboBox.createComboBoxGarmentReason(getDialogInfo(), "Wearer");
    cmbReasonCode.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
    JCheckBox cbPutFlag = new JCheckBox(resWearer.getString("cbPutFlag"));
    FlagComboBox cmbFlag = FlagComboBox.createComboBox(getDialogInfo());
    cmbFlag.refresh(1, "Wearer", true);
    cmbFlag.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
    cmbFlag.setEnabled(false);
    cbPutFlag.addItemListener((ie) -> {
      cmbFlag.setEnabled(ie.getStateChange() == ItemEvent.SELECTED);
      if (ie.getStateChange() == ItemEvent.DESELECTED) {
        cmbFlag.setSelectedItem(null);
      }
    });

    panelFlag.addComponent(lblReasonCode, 1, 1);
    panelFlag.addComponent(cmbReasonCode, 1, 2);
    panelFlag.addComponent(cbPutFlag, 2, 1);
    panelFlag.addComponent(cmbFlag, 2, 2);

    int option = JOptionPane.showConfirmDialog(parent, new Object[]{message, panelFlag}, resWearer.getString("msgConfirmation"), JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);

    // In Swing, OK_OPTION and YES_OPTION are both 0, so OK passes this test.
    if (option == JOptionPane.YES_OPTION) {
      // The dialog repeats until a reason is chosen and, with the flag ticked, a flag is too;
      // Cancel returns false.
      while ((cbPutFlag.isSelected() && !cmbFlag.isFilled()) || cmbReasonCode.getSelectedItem() == null) {
        option = JOptionPane.showConfirmDialog(parent, new Object[]{message, panelFlag}, resWearer.getString("msgConfirmation"), JOptionPane.OK_CANCEL_OPTION, JOptionPane.QUESTION_MESSAGE);
        if (option != JOptionPane.YES_OPTION) {
          return false;
        }
      }
      try {
        setCursor(new Cursor(Cursor.WAIT_CURSOR));
        // The update is applied to items only when some are held.
        boolean bUpdUI = (circInventory + freeOfChargeQty) > 0 ? true : false;
        ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).
            updateFinishingMethodForWearerInv(wearerEmplID, wearerInvID, productID, oldSizeDefinitionID, sizeDefinitionID, oldFinishingMethodID, newFinisingMethodID,
                cbPutFlag.isSelected() ? ((Flag) cmbFlag.getSelectedItem()).getID() : -1, ((ReasonCode) cmbReasonCode.getSelectedItem()).getID(), bUpdUI);
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

      } catch (Exception ex) {
        ExceptionHandler.handleWithDialog(ex, resWearer.getString("Unique_items_not"));
      }

      return true;
    }
    return false;
  }

  /**
   * Checks whether the modification is still active on the current date.
   */
  private boolean isModificationActive(WearerInventoryModification wm) {
    // Active unless compareSQLDates returns 1 for today against the inactive date.
    Date currentDateIsModificationActive = new Date(System.currentTimeMillis());

    return ABSDateUtils.compareSQLDates(currentDateIsModificationActive, wm.getDateInactive()) != 1;
  }

  /**
   * Refreshes the components that depend on the selected product.
   */
  private void productSelected() {

    // Skips when no refresh is forced and the product equals prevProduct while the list has more
    // than one entry.
    if (!refreshProduct && cmbProduct.getSelectedItem() != null && cmbProduct.getModel().getSize() > 1
        && ((Product) cmbProduct.getSelectedItem()).getID() == prevProduct.getID()) {
      return;
    }

    Product product = (Product) cmbProduct.getSelectedItem();

    // Even when forced, the same product as prevProduct is ignored; callers set prevProduct to -1
    // to force a reload.
    if (product != null && product.getID() == prevProduct.getID()) {
      return;
    }

    this.setCursor(new Cursor(Cursor.WAIT_CURSOR));

    // Standard inventory defaults for this product may first overwrite wizard defaults and
    // quantity fields.
    calculateStandardDelivery(product);

    if (product != null && getCustomer().getID() > 0) { // je vybraty produkt a zakaznik

      refreshSizeCombo(product.getID());

      // zvyraznim standardnu velkost
      if (cmbSizeDefinition.getSelectedItem() != null && ((SizeDefinition) cmbSizeDefinition.getSelectedItem()).isStandardLength()) {
        cmbSizeDefinition.getEditor().getEditorComponent().setBackground(ABSStyleProperties.NEW_GREEN_COLOR.brighter());
      }

      cmbFinishingMethod.refresh(getCustomer().getID(), product.getID(), true, true, settingWearerInventoryPhasedOut == 0);
      long id = wearerFunctionID;
      EmblemTemplate et = null;
      try {
        // Default emblem for customer, product and wearer function; with allowEmblem 1 it becomes
        // the only entry.
        et = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).getDefaultEmblemTemplate(getCustomer().getID(), product.getID(), id);
      } catch (Exception e) {
        ExceptionHandler.handleWithLogOnly(e, e.getMessage());
      }

      if (allowEmblem == 1) {
        ArrayList ar = new ArrayList();
        if (et != null) {
          ar.add(et);
        }
        ((ABSPOTableModel) cmbEmblem.getModel()).setDataArray(ar);
      }
      cmbEmblem.setEnabled(hasFullAccess());
      cmbEmblem.setSelectedItem(et != null ? et : cmbEmblem.getSelectedItem());
      emblemSelectionChanged();

      // Keeps the record's invoice category, adding it when the server does not list it; if none
      // is set and some exist, the form is marked changed so one is chosen.
      if (hasWEARERINVOICECATEGORY) { // to jest len v pripade ze je objekt Wearer Invoice Category dostupny
        cmbInvoiceCategory.refresh(getCustomer().getID(), product.getID());
        boolean existsWInvCategForProduct = ((ABSPOTableModel) cmbInvoiceCategory.getModel()).getDataArray().size() != 0;
        if (wearerInventory.getWearerInvoiceCategory() != null) { //ak uz je na zaznamne vybrana WearerInvoiceCategory
          //setnem rovnaku, ak to nie je mozne pridam ju do comboboxu a selectnem ho
          WearerInvoiceCategory curWearerInvoiceCategory = wearerInventory.getWearerInvoiceCategory();
          try {
            if(ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo())
              .existsWearerInvoiceCategory(getCustomer().getID(), product.getID(), curWearerInvoiceCategory.getCode())){
              cmbInvoiceCategory.setSelectedItem(curWearerInvoiceCategory);
            } else{
              cmbInvoiceCategory.refreshExtraObjectAndSelect(curWearerInvoiceCategory);
            }
          } catch (Exception e) {
            ExceptionHandler.handleWithLogOnly(e, e.getMessage());
          }
        } else if(existsWInvCategForProduct){
          setICChanged = true;
          setSomethingChanged(true);
          cmbInvoiceCategory.requestFocus();
        }
      }

    } else { //mazanie produktu -> zavisle comboboxy zmazat
      // No product: dependent lists are emptied; outside modes 1 and 6 the emblem list falls back
      // to the customer's emblems.
      cmbSizeDefinition.removeAllItems();
      cmbFinishingMethod.removeAllItems(); //mazanie sizedef a finishign methodu

      boolean addMode = getMode() == 1 || getMode() == 6;

      if(!addMode) {
        if (getCustomer().getID() > 0){
          cmbEmblem.refresh(getCustomer().getID());
        } else {
          ((ABSPOTableModel) cmbEmblem.getModel()).setDataArray(null);
        }
        emblemSelectionChanged();
      }
    }


    //grupy modifikacii
    if (product != null) {
      populateModificationGroupComboBoxes(product);
      // Rent specification 6 in mode 1: the customer's rent product price becomes the single
      // price; -999 from the server means no price.
      if (getCustomer().getGarmentRentSpecification() == 6 && txtPrice.isVisible() && getMode() == 1) {
        try {
        double rentProductPricePerCustomer = ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).getRentProductPricePerCustomer(getCustomer().getID(), ((Product) cmbProduct.getSelectedItem()).getID());
        if (rentProductPricePerCustomer != -999) {
          WearerInvPrice defPrice = new WearerInvPrice();
          defPrice.setDbFlag('X');
          defPrice.setPrice(rentProductPricePerCustomer);
          defPrice.setStartDate(new Date(System.currentTimeMillis()));
          defPrice.setSystemUserID(ProxyAppServer.getInstance().getCurrentSysUserID());
          defPrice.setWearerInventory((WearerInventory) currentObject);
          txtPrice.setPersistentObject(defPrice);
          ArrayList prices = new ArrayList();
          prices.add(defPrice);
          txtPrice.setAllPrices(prices);
        } else {
          txtPrice.setPersistentObject(null);
          txtPrice.setAllPrices(null);
        }
      } catch (Exception ex) {
        ExceptionHandler.handleWithLogOnly(ex, ex.getMessage());
      }
      }

    }
    sizeSelected();
    if (getParentFrame() != null) {
      this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    // prevProduct is only updated for a non-null selection.
    if(cmbProduct.getSelectedItem() != null){
      prevProduct = (Product) cmbProduct.getSelectedItem();
    }
  }

  /**
   * For each slot: clear it, set the group code, load the group's modifications, select the
   * record's modification when the product matches, and colour inactive ones.
   */
  private void populateModificationGroupComboBoxes(Product product) {
    List<ProductModificationGroup> prodMG = null;
    try {
      prodMG = ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).getAllModificationGroupsForProduct(product.getID(), true);
    } catch (Exception ex) {
      ExceptionHandler.handleWithLogOnly(ex, ex.getMessage());
    }

    for (int i = 0; i < 3; i++) {
      clearModificationGroupCmb(i);
      populateTxtModificationGroupCmb(prodMG, i);
      int seqNumber = i + 1;
      ProductModificationGroup currentPmg = prodMG.stream().filter(pmg -> pmg.getSequenceNumber()==seqNumber).findAny().orElse(null);
      if(currentPmg != null){
        ((POCodeMLDescriptionTableModel) cmbModification[i].getModel()).setDataArray(currentPmg.getModifications());
      }
      if(getMode() == 1){
        cmbModification[i].setSelectedItem(null);
      }
      WearerInventoryModification wm = null;
      // The stored modification is used only when the record's product is the selected one.
      if (wearerInventory.getProduct() != null && wearerInventory.getProduct().getID() == ((Product) cmbProduct.getSelectedItem()).getID()) {
        wm = wearerInventory.getModification((short) (i + 1));
      }

      if (wm != null) {
        cmbModification[i].setSelectedItem(wm);
        wm.setActive(isModificationActive(wm));
        if (!wm.isActive())
          cmbModification[i].getEditor().getEditorComponent().setBackground(ABSStyleProperties.INACTIVE_COLOR);
        cmbModification[i].setNeedsColoring(!wm.isActive());
      }
      cmbModification[i].backgroundColorForTextEditor();
      cmbModification[i].setColoredStandard();
      enableDisableModificationCmb(i);
    }
  }

  private void populateTxtModificationGroupCmb(
      List<ProductModificationGroup> prodMG, int i) {
    txtModificationGroup[i].setText(null);
    if (prodMG == null || prodMG.isEmpty()) {
      return;
    }
    // sequence numbers are 1-based, the field index is 0-based
    for (int k = 0; k < prodMG.size(); k++) {
      ProductModificationGroup pmg = prodMG
          .get(k);
      if (pmg.getSequenceNumber() - 1 == i) {
        txtModificationGroup[i].setText(pmg.getCode());
        return;
      }
    }

  }

  private void clearModificationGroupCmb(int i) {
    cmbModification[i].setNeedsColoring(false);
    cmbModification[i].backgroundColorForTextEditor();
    cmbModification[i].removeAllItems();
  }

  /**
   * An empty slot is disabled; a filled one is editable only at access level 0.
   */
  private void enableDisableModificationCmb(int i) {
    if (cmbModification[i].getModel().getSize() == 0) {
      cmbModification[i].setEnabled(false);
    } else {
      cmbModification[i].setEnabled(getAccessLevel() == 0);
    }
  }

  /**
   * The first standard inventory for the product becomes the defaults through setDefaults, with
   * change modes -1, and is then mapped onto the fields.
   */
  protected void calculateStandardDelivery(Product product) {

    if (product == null || standardInventoryList == null
        || standardInventoryList.isEmpty())
      return;
    List<StandardInventory> stdL = standardInventoryList.stream()
        .filter(std -> std.getProduct().getID() == product.getID())
        .collect(Collectors.toList());
    if (stdL == null || stdL.isEmpty())
      return;

    StandardInventory standardInventory = stdL.get(0);
    setDefaults(standardInventory.getProduct().getID(),
        standardInventory.getEmblemTemplate() == null ? -1
            : standardInventory.getEmblemTemplate().getID(),
        standardInventory.getPutInUse(), standardInventory
            .getChangesPerWeek(), standardInventory
            .getDispenseCredit(), standardInventory
            .getActualPrice(), standardInventory
            .getDefaultPrices(),
        standardInventory.getFinishingMethod() != null ? standardInventory
            .getFinishingMethod().getID() : -1, -1,
        standardInventory.getSeason() != null ? standardInventory
            .getSeason().getID() : -1, -1, standardInventoryList);
    mapDefaultStandardDeliveryAttributes();
  }

  /**
   * Only in mode 1. Size or finishing method code "*" is sent as -1.
   */
  private void updateEmblem() {
    if (getMode() != 1)
      return;
    Product product = (Product) cmbProduct.getSelectedItem();
    SizeDefinition sizeDefinition = (SizeDefinition) cmbSizeDefinition
        .getSelectedItem();
    FinishingMethod finishingMethod = (FinishingMethod) cmbFinishingMethod
        .getSelectedItem();

    EmblemTemplate emblemTemplate = null;

    long sizeDefinitionID = -1;
    if (sizeDefinition != null
        && "*".compareTo(sizeDefinition.getCode()) != 0)
      sizeDefinitionID = sizeDefinition.getID();

    long finishingMethodID = -1;
    if (finishingMethod != null
        && "*".compareTo(finishingMethod.getCode()) != 0)
      finishingMethodID = finishingMethod.getID();

    try {
      emblemTemplate = ProxyAppServer.getInstance().getGarmentMgr(
          getDialogInfo())
          .getEmblemTemplateFromWearerFunctionOrPLPC(
              getCustomer().getID(), product.getID(),
              wearerFunctionID, sizeDefinitionID,
              finishingMethodID);
    } catch (Exception e) {
      ExceptionHandler.handle(e);
    }

    // The selection is cleared unless a wizard template is in use.
    if (!isWizard || templateID <= 0)
      cmbEmblem.refreshExtraObjectAndSelect(null);
    // then manage values
    if (allowEmblem == 1 || allowEmblem == 2) {
      ArrayList<EmblemTemplate> emblemTemplateList = new ArrayList<>();
      if (emblemTemplate != null)
        emblemTemplateList.add(emblemTemplate);

      ((ABSPOTableModel) cmbEmblem.getModel())
          .setDataArray(emblemTemplateList);
    }
    // allowEmblem 2 leaves nothing selected.
    if (allowEmblem == 2) {
      cmbEmblem.setSelectedItem(null);
    } else {
      cmbEmblem.setSelectedItem(emblemTemplate == null ? cmbEmblem
          .getSelectedItem() : emblemTemplate);
    }

    emblemSelectionChanged();
  }

  /**
   * End of the selection chain: seasons, emblem, wizard defaults, plpc-based fields, quantity
   * control, PLPC price and control labels.
   */
  private void finishingMethodSelected() {

    Product product = (Product) cmbProduct.getSelectedItem();
    SizeDefinition sizeDefinition = (SizeDefinition) cmbSizeDefinition
        .getSelectedItem();
    FinishingMethod finishingMethod = (FinishingMethod) cmbFinishingMethod
        .getSelectedItem();
    if (getCustomer() != null && (product != null && sizeDefinition != null)
        && finishingMethod != null) {
      cmbSeason
          .refresh(getCustomer().getID(), product.getID(),
              sizeDefinition.getID(), finishingMethod.getID());
      cmbSeason.setSelectedItem(wearerInventory.getSeason());
      // A single season is selected automatically.
      if (cmbSeason.getItemCount() > 0) {
        if (cmbSeason.getItemCount() == 1)
          cmbSeason.setSelectedIndex(0);
        cmbSeason.setVisible(true);
        lblSeason.setVisible(true);
      } else {
        cmbSeason.setVisible(false);
        lblSeason.setVisible(false);
      }
    } else {
      cmbSeason.removeAllItems();
      cmbSeason.setVisible(false);
      lblSeason.setVisible(false);
    }

    if (getCustomer() != null && product != null) {
      updateEmblem();
    }

    cmbEmblem.setEnabled(hasFullAccess());
    emblemSelectionChanged();

    displayFMForWizard();

    displaySeasonForWizard();

    checkProductListPerCustomer();

    if (hasContractManagement)
      quantityControl();

    // A real finishing method with PLPC prices recalculates the price for the current changes per
    // week.
    if (finishingMethod != null
        && finishingMethod.getID() > 0 
        && hasWEARERINVPRICEFROMPLPC)
      createWearerInventoryPrice(spChangesPerWeek.getIntValue());

    if (hasWEARERINVENTORYCONTROL)
      refreshWearerInventoryControls(product, sizeDefinition,
          finishingMethod);

  }

  /**
   * The wizard's finishing method is selected and locked unless change mode 0 allows editing.
   */
  protected void displayFMForWizard() {
    if (isWizard && allowFMWearerFunction != 0) {
      if (isProductFromWizard() && fmID > 0) {
        cmbFinishingMethod.setEnabled(fmChangeMode == 0);
        cmbFinishingMethod.setSelectedItem(new FinishingMethod(fmID));
      } else {
        cmbFinishingMethod.setEnabled(true);
      }
    }
  }

  /**
   * The wizard's season is selected and locked unless change mode 0 allows editing.
   */
  protected void displaySeasonForWizard() {
    if (isWizard && allowSeasonWearerFunction != 0) {
      if (isProductFMFromWizard()) {
        cmbSeason.setEnabled(seasonChangeMode == 0);
        cmbSeason.setSelectedItem(new Season(seasonID));
      } else {
        cmbSeason.setEnabled(true);
      }
    }
  }

  /**
   * True when function and product match the wizard defaults.
   */
  private boolean isProductFromWizard() {
    if (wearerFunctionID > 0 && wearerEmployment != null
        && wearerEmployment.getWearerFunction() != null
        && cmbProduct.getSelectedItem() != null) {
      return (wearerFunctionID == wearerEmployment.getWearerFunction()
          .getID() && ((Product) cmbProduct.getSelectedItem()).getID() == productID);
    }
    return false;
  }

  private boolean isProductFMFromWizard() {
    if (wearerFunctionID > 0 && wearerEmployment != null
        && wearerEmployment.getWearerFunction() != null
        && cmbProduct.getSelectedItem() != null
        && cmbFinishingMethod.getSelectedItem() != null) {
      return (wearerFunctionID == wearerEmployment.getWearerFunction()
          .getID()
          && ((Product) cmbProduct.getSelectedItem()).getID() == productID && ((FinishingMethod) cmbFinishingMethod
            .getSelectedItem()).getID() == fmID);
    }
    return false;
  }

  /**
   * Mode 1 only: syncs changes per week from max. Setting 1 → max / 2, or 1 when max is 1 (max 7 →
   * 3); setting 2 → max, capped at the spinner maximum.
   */
  private void maxInventoryChanged(int newValue, int oldValue) {
    if (getMode() != 1)
      return;
    int val = newValue;

    // With AMMCUSTOM the sync only runs when the setting is fixed or max grew.
    boolean whenInAddModeValueCanBeOverwritten = isSettingChangesWeekRelatedToMaxFixed
        || (newValue > oldValue);
    if (spChangesPerWeek != null && settingChangesWeekRelatedToMax == 1
        && // use the 2x+1 situation
        oldValue >= 0 &&
        (!hasModuleAMMCUSTOM || whenInAddModeValueCanBeOverwritten)) {
      val = (val != 1) ? val / 2 : 1;

      // Prevents the changes-per-week listener from writing max back.
      recalculateMaxInventory = false;
      if (spChangesPerWeek.getMaxValue() < val)
        spChangesPerWeek.setIntValue(spChangesPerWeek.getMaxValue());
      else
        spChangesPerWeek.setIntValue(val);
      spChangesPerWeek.setIntValue(val);
      // Called with recalculateMaxInventory false, so max stays; only credit and price may update.
      changesPerWeekChanged(val, oldChangesPerWeek, false);
    } else if (spChangesPerWeek != null &&
        settingChangesWeekRelatedToMax == 2
        &&// use the x2 situation
        oldValue >= 0 &&
        (!hasModuleAMMCUSTOM || whenInAddModeValueCanBeOverwritten)) {
      recalculateMaxInventory = false;
      if (spChangesPerWeek.getMaxValue() < val)
        spChangesPerWeek.setIntValue(spChangesPerWeek.getMaxValue());
      else
        spChangesPerWeek.setIntValue(val);
      changesPerWeekChanged(val, oldChangesPerWeek, false);
    }
  }

  private void changesPerWeekChanged(int newValueSPChangesPerWeek, int oldValue) {
    changesPerWeekChanged(newValueSPChangesPerWeek, oldValue, true);
  }

  /**
   * Negative values count as 0. Outside mode 2 and setting 3, max becomes changes per week, or 2 ×
   * cpw + 1 with setting 1 (3 → 7).
   */
  private void changesPerWeekChanged(int newValueSPChangesPerWeek,
      int oldValue, boolean recalculateMaxInventory
  ) {
    int newValueMaxInventory = (newValueSPChangesPerWeek > 0) ? newValueSPChangesPerWeek
        : 0;
    int changePerWeekForPrice = newValueMaxInventory;
    if (recalculateMaxInventory && spMaxInventory != null && oldValue >= 0
        && settingChangesWeekRelatedToMax != 3 && getMode() != 2) {
      if (settingChangesWeekRelatedToMax == 1) {
        newValueMaxInventory = newValueMaxInventory * 2 + 1;
      }
      spMaxInventory.setIntValue(newValueMaxInventory);
    }

    // Mode 1 with exactly three tabs: credit follows changes per week.
    if (getMode() == 1
        && tabbedPanel.getTabCount() == 3)
      sfCredit.setIntValue(changePerWeekForPrice);

    // No price recalculation while mapping.
    if (firstTime)
      return;

    if (hasWEARERINVPRICEFROMPLPC)
      createWearerInventoryPrice(changePerWeekForPrice);

  }

  /**
   * Builds the price from the product list per customer; skipped without the price setting, with
   * total price, in the wizard, without a full selection, or when the employment has a wearer
   * function.
   */
  private void createWearerInventoryPrice(int changePerWeekForPrice) {
    if (!wearerInvPrice || allowTotalPrice || isWizard
        || cmbProduct.getSelectedItem() == null
        || cmbSizeDefinition.getSelectedItem() == null
        || cmbFinishingMethod.getSelectedItem() == null)
      return;
    WearerEmployment we = null;
    if (getMode() == 1)
      we = wearerEmployment;
    else
      we = ((WearerInventory) currentObject).getWearerEmployment();

    if (we != null && we.getWearerFunction() != null) {
      return;
    }
    ProductListPerCustomer productListPerCustomer = null;
    try {
      productListPerCustomer = ProxyAppServer.getInstance()
          .getScanMgr(getDialogInfo())
          .getProductListPerCustomer(
              getCustomer().getID(),
              ((Product) cmbProduct.getSelectedItem()).getID(),
              ((SizeDefinition) cmbSizeDefinition
                  .getSelectedItem()).getID(),
              ((FinishingMethod) cmbFinishingMethod
                  .getSelectedItem()).getID(),
              ABSDateUtils.fromDateToLong(currentDate));
    } catch (Exception e) {
      ExceptionHandler.handleWithLogOnly(e, "");
    }
    GenericRentPrice genPrice = null;
    try {
      // A price is looked up only when BM1RentCPWMax is 0.
      if (productListPerCustomer != null
          && productListPerCustomer.getBM1RentCPWMax() == 0)
        genPrice = ProxyAppServer.getInstance()
            .getContractMgr(getDialogInfo())
            .getDefaultWearerInventoryPrice(
                changePerWeekForPrice,
                getCustomer().getID(),
                ((Product) cmbProduct.getSelectedItem())
                    .getID(),
                ((SizeDefinition) cmbSizeDefinition
                    .getSelectedItem()).getID(),
                ((FinishingMethod) cmbFinishingMethod
                    .getSelectedItem()).getID(),
                ABSDateUtils.fromDateToLong(currentDate),
                (productListPerCustomer.getBillingMethod() == 1 && productListPerCustomer
                    .isChangesPerWeek()), true);

      if (genPrice != null) {
        if (getMode() == 1 ||
            getMode() == 4
            || ((getMode() != 1) && currentObject
                .getID() <= 0))

        {

          ArrayList dp = new ArrayList();
          WearerInvPrice wip = new WearerInvPrice(-1);
          wip.setDbFlag('I');

          wip.setParentPriceObject(currentObject);
          wip.setPrice(genPrice.getPrice());
          wip.setStartDate(genPrice.getStartDate());
          wip.setSystemUserID(genPrice.getSystemUserID());
          wip.setTimestamp(genPrice.getTimestamp());
          dp.add(wip);
          WearerInvPrice wearerInventoryPrice = new WearerInvPrice();
          wearerInventoryPrice.setDbFlag('I');
          wearerInventoryPrice
              .setWearerInventory((WearerInventory) currentObject);
          wearerInventoryPrice.setID(-1);
          wearerInventoryPrice.setParentPriceObject(currentObject);

          wearerInventoryPrice.setPrice(genPrice.getPrice());
          wearerInventoryPrice
              .setStartDate(genPrice.getStartDate());
          wearerInventoryPrice.setSystemUserID(genPrice
              .getSystemUserID());
          wearerInventoryPrice.setTimestamp(genPrice.getTimestamp());

          txtPrice.refresh(wearerInventoryPrice, dp);

        } else if (getMode() == 2) {
          IPOPrice actualPrice = txtPrice.getActualPrice();
          List dp = txtPrice.getAllPrices();

          // The actual price is removed and re-added so the list holds it once.
          if (dp != null && dp.contains(actualPrice))
            dp.remove(actualPrice);

          if (actualPrice == null) {
            actualPrice = new WearerInvPrice();
            actualPrice
                .setParentPriceObject(currentObject);
            actualPrice.setDbFlag('I');
            actualPrice.setID(-1);
          } else
            actualPrice.setDbFlag('U');

          actualPrice.setPrice(genPrice.getPrice());
          actualPrice.setStartDate(genPrice.getStartDate());
          actualPrice.setSystemUserID(genPrice.getSystemUserID());
          actualPrice.setTimestamp(genPrice.getTimestamp());

          if (dp != null) {
            if (!dp.contains(actualPrice))
              dp.add(actualPrice);
          } else {
            dp = new ArrayList();
            dp.add(actualPrice);
          }

          txtPrice.refresh(actualPrice, dp);
        }
      } else {
        // no genPrice
        if ((getMode() == 2
            || getMode() == 1 || getMode() == 4)
            || (getMode() != 1 && currentObject
                .getID() <= 0))
          txtPrice.refresh(null, null);
      }

    } catch (ServerArchipelException ex) {
      ExceptionHandler.handleWithLogOnly(ex, ex.getMessage());
    }
  }

  /**
   * One WearerInventoryModification per filled slot, with sequence number i + 1; a load error
   * leaves only the ID.
   */
  private ArrayList getModificationsList() {
    ArrayList modifs = new ArrayList();
    for (int i = 0; i < 3; i++) {
      if (cmbModification[i].getSelectedItem() != null) {
        WearerInventoryModification wm = new WearerInventoryModification(
            ((Modification) cmbModification[i].getSelectedItem())
                .getID());
        Modification m = null;
        try {
          m = ProxyAppServer.getInstance()
              .getProductMgr(getDialogInfo())
              .genericLoad(wm.getID(), Modification.class);
          wm.setAllDescriptions(m.getAllDescriptions());
          wm.setCode(m.getCode());
          wm.setDateInactive(m.getDateInactive());
        } catch (Exception ex) {
          ExceptionHandler
              .handleWithLogOnly(ex, ex.getMessage());
        }
        wm.setSequenceNumber((short) (i + 1));
        modifs.add(wm);
      }
    }
    return modifs;
  }

  /**
   * Only checked when max or free max went down.
   */
  private boolean hasOutstandingWO() {
    if (maxInventoryFromWI <= spMaxInventory.getIntValue()
        && maxFreeOfCharge <= spMaxFreeCharge.getIntValue()) {
      return false;
    }
    List<WorkOrderLine> workOrdersLines = null;
    try {
      workOrdersLines = ProxyAppServer
          .getInstance()
          .getGarmentMgr(getDialogInfo())
          .getWorkOrderLinesAmounts(wearerEmployment.getID());
    } catch (Exception ex) {
      ExceptionHandler.handleWithLogOnly(ex, ex.getMessage());
    }
    boolean inv = (maxInventoryFromWI > spMaxInventory.getIntValue());
    boolean free = (maxFreeOfCharge > spMaxFreeCharge.getIntValue());
    return cheksForOutstandingWO(workOrdersLines, free, inv);
  }

  /**
   * Free takes precedence when both decreased. True when the new limit is below ordered plus held.
   * Example: ordered 2, circ 3, new max 4 → 4 < 5 → true.
   */
  private boolean cheksForOutstandingWO(List<WorkOrderLine> workOrdersLines, boolean free, boolean inv) {
    int amnt = 0;
    if (free) {
      amnt =  JWearer.getAmountFromWorkOrderLines(workOrdersLines, (Product) cmbProduct.getSelectedItem(), (SizeDefinition) cmbSizeDefinition.getSelectedItem(), (FinishingMethod) cmbFinishingMethod.getSelectedItem(), true);
    } else if (inv) {
      amnt =  JWearer.getAmountFromWorkOrderLines(workOrdersLines, (Product) cmbProduct.getSelectedItem(), (SizeDefinition) cmbSizeDefinition.getSelectedItem(), (FinishingMethod) cmbFinishingMethod.getSelectedItem(), false);
    }
    if (amnt == 0) {
      return false;
    } else if (free) {
      return amnt > 0 && spMaxFreeCharge.getIntValue() < amnt + Integer.parseInt(txtFreeOfChargeQty.getText());
    } else if (inv) {
      return amnt > 0 && spMaxInventory.getIntValue() < amnt + Integer.parseInt(txtCircInventory.getText());
    }

    return false;
  }

  public Customer getCustomer() {
    return customer;
  }

  /**
   * A mode 2 price change updates the record's actual price and refreshes the parent table row
   * without firing events.
   */
  private class MyListener implements PropertyChangeListener
  {
    @Override
    public void propertyChange(PropertyChangeEvent evt)
    {
      if (getMode()!=2)
        return;

      if (!"priceChanged".equals(evt.getPropertyName()))
        return;

      DataEntryFormIC defIC = getParentDataEntryForm();
      if (defIC instanceof JDataEntryDialog)
      {
        try
        {
          wearerInventory.setActualPrice(txtPrice.getPersistentObject());
          if (((JDataEntryDialog)defIC).getTableModel() instanceof WearerInventoryTableModel)
            ((JDataEntryDialog) defIC).getTableModel().updateObjectWithoutFire(((JDataEntryDialog) defIC).getCurrentRowInModel(),wearerInventory);
          else if (((JDataEntryDialog)defIC).getTableModel() instanceof WearersInventoryTableModel)
            ((WearersInventoryTableModel) ((JDataEntryDialog)defIC).getTableModel()).updateObjectWithoutFire(((JDataEntryDialog) defIC).getCurrentRowInModel(),wearerInventory);
        }
        catch (Exception ex)
        {
          ExceptionHandler.handleWithLogOnly(ex, ex.getMessage());
        }
      }
    }
  }

  /**
   * Billing method 5 disables and clears the temporary rent stop dates.
   */
  protected void checkProductListPerCustomer() {
    if (plpc!=null && plpc.getBillingMethod()== 5)
    {
      dfTempRSStartDate.setEnabled(false);
      dfTempRSStartDate.setDate(null);
      dfTempRSEndDate.setEnabled(false);
      dfTempRSEndDate.setDate(null);
    }
    else
    {
      dfTempRSStartDate.setEnabled(getAccessLevel()!=1);
      dfTempRSEndDate.setEnabled(getAccessLevel()!=1);
    }

    // Garments budget: modifications allowed by the sales or rent flag; disallowed ones are
    // cleared.
    if (hasWearerGarmentsBudget)
    {
      if (getCustomer().isWearerGarmentsBudget() && plpc != null)
      {
        boolean disable;
        if (plpc.isAutomaticSales())
          disable = !plpc.isAllowModificationsForSales();
        else
          disable = !plpc.isAllowModificationsForRent();

        for(int i=0;i<3;i++)
        {
          if (disable)
          {
            cmbModification[i].removeAllItems();
            cmbModification[i].setSelectedItem(null);
            txtModificationGroup[i].setText(null);
          }
          cmbModification[i].setEnabled(!disable && getAccessLevel() != 1 && getMode() != 3);
        }
      }
    }
  }

  /**
   * Finds the control row by product, size and finishing method; no size clears the labels.
   */
  private void refreshWearerInventoryControls (Product product, SizeDefinition size, FinishingMethod fm) {
    if (!hasWEARERINVENTORYCONTROL) {
      return;
    }
    if (size == null) {
      fillWearerInventoryControlsFields(0, 0, 0, 0);
    }
    else if (product != null && fm != null) {
      double[] controlMaxAndControlCirc = null;
      if (wicPlpcProductSizeFmControlMaxCircPercIds != null) {
        controlMaxAndControlCirc = wicPlpcProductSizeFmControlMaxCircPercIds.stream()
            .filter(e -> (long) e[1] == product.getID() && (long) e[2] == size.getID() && (long) e[3] == fm.getID())
            .findFirst()
            .orElse(null);
        if (controlMaxAndControlCirc == null) {
          // Fall back to the entry with size ID 1 for the same product and finishing method
          controlMaxAndControlCirc = wicPlpcProductSizeFmControlMaxCircPercIds.stream()
              .filter(e -> (long) e[1] == product.getID() && (long) e[2] == (long) 1 && (long) e[3] == fm.getID())
              .findFirst()
              .orElse(null);
        }
      }
      if (controlMaxAndControlCirc != null && getCustomer().getCustomerExtraInfo() != null) {
        // Columns 4 and 5 hold the control max and the circulating percentage.
        fillWearerInventoryControlsFields(getCustomer().getCustomerExtraInfo().getWearerInventoryControl(), (long) controlMaxAndControlCirc[4], controlMaxAndControlCirc[5], (Integer) spMaxInventory.getValue());
      }
      else {
        fillWearerInventoryControlsFields(0, 0, 0, 0);
      }

    }
  }

  /**
   * Reloads plpc when any key differs; a plpc with size code "*" matches any size.
   */
  protected void sizeSelected()
  {
    Product product = (Product)cmbProduct.getSelectedItem();
    SizeDefinition size = (SizeDefinition)cmbSizeDefinition.getSelectedItem();
    FinishingMethod fm = (FinishingMethod)cmbFinishingMethod.getSelectedItem();
    if (getCustomer()!=null && product!=null && size!=null && fm!=null)
    {
      if (plpc==null || plpc.getCustomer().getID()!=getCustomer().getID() || plpc.getProduct().getID()!=product.getID() ||
          plpc.getSizeDefinition()==null || (plpc.getSizeDefinition().getID()!=size.getID() && !"*".equals(plpc.getSizeDefinition().getCode())) || plpc.getFinishingMethod().getID()!=fm.getID())
      {
        try
        {
          plpc = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getProductListPerCustomer(ABSDateUtils.fromDateToLong(new Date(System.currentTimeMillis())), getCustomer().getID(),
              product.getID(), size.getID(), fm.getID(), -1, false, true, false, false,  false);
        }
        catch (Exception e)
        {
          ExceptionHandler.handle(e);
        }
      }
      checkProductListPerCustomer();

      if (size.isStandardLength())
        cmbSizeDefinition.getEditor().getEditorComponent().setBackground(ABSStyleProperties.NEW_GREEN_COLOR.brighter());
    }

    // plpc2 feeds the loss charge tab: with no current plpc in modes 2 and 3 it is looked up as of
    // the record's start date; otherwise it equals plpc.
    if (plpc == null && (getMode() == 2 || getMode() == 3) && hasWearerInventoryDataForPLPC()) {
      try {
        plpc2 = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getProductListPerCustomer(ABSDateUtils.fromDateToLong(wearerInventory.getDateActive()), getCustomer().getID(),
            wearerInventory.getProduct().getID(), wearerInventory.getSizeDefinition().getID(), wearerInventory.getFinishingMethod().getID(), -1, false, true, false, true,  false);

      }
      catch (Exception e)
      {
        ExceptionHandler.handle(e);
      }
    }   else {
      plpc2 = plpc;
    }
    if (isWizard && allowFMWearerFunction != 0) {
      if (isProductFromWizard()) {
        cmbFinishingMethod.setEnabled(fmChangeMode == 0);
        cmbFinishingMethod.setSelectedItem(new FinishingMethod(fmID));
      } else {
        cmbFinishingMethod.setEnabled(true);
      }
    }
    if (isWizard && allowSeasonWearerFunction != 0) {
      if (isProductFMFromWizard()) {
        cmbSeason.setEnabled(seasonChangeMode == 0);
        cmbSeason.setSelectedItem(new Season(seasonID));
      } else {
        cmbSeason.setEnabled(true);
      }
    }

    // Every size event also refreshes seasons, emblem and prices through finishingMethodSelected.
    finishingMethodSelected();

    if (hasWEARERINVENTORYCONTROL) {
      refreshWearerInventoryControls(product, size, fm);
    }
  }

  private boolean hasWearerInventoryDataForPLPC() {
    return wearerInventory != null && wearerInventory.getDateActive() != null && getCustomer() != null && wearerInventory.getProduct() != null && wearerInventory.getSizeDefinition() != null && wearerInventory.getFinishingMethod() != null;
  }

  private void initializeGarmentDispenserTab()
  {
    ABSGridBagPanel creditAndUsagePanel = new ABSGridBagPanel(getDialogInfo());
    creditAndUsagePanel.addComponent(lblCredit, 1, 1);
    creditAndUsagePanel.addComponent(sfCredit, 1, 2);
    creditAndUsagePanel.addComponent(lblItemUsedAs, 2, 1);
    creditAndUsagePanel.addComponent(rbUsedAs.getRBButton(0), 2, 2);
    creditAndUsagePanel.addComponent(rbUsedAs.getRBButton(1), 3, 2);

    panelGarmentDispenser = new JPanel(new java.awt.BorderLayout());
    panelGarmentDispenser.add(creditAndUsagePanel, BorderLayout.WEST);

    garmentDispenserPanel = new JPanel(new java.awt.BorderLayout());
    garmentDispenserPanel.add(panelGarmentDispenser,java.awt.BorderLayout.NORTH);
  }

  private void initializeLossChargesTab() {
    hasRaAndroidModule = false;
    hasRaAndroidModule = ProxyAppServer.getInstance().hasModule(ABSModules.ROUTEASSISTANTANDROID);
    titleLossCharges = new JABSFaddingLabel();
    titleLossCharges.setText( res.getString("titleLossCharges") );
    lblStatus = new JLabel();
    lblStatus.setText( res.getString("lblStatus") );
    txtStatus = new JABSRedisplayField();
    txtStatus.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
    lblQuantity = new JLabel();
    lblQuantity.setText( res.getString("lblQuantity") );
    lblPriceLossCharges = new JLabel();
    lblPriceLossCharges.setText( res.getString("lblPriceLossCharges") );
    lblAmount = new JLabel();
    lblAmount.setText( res.getString("lblAmount") );
    lblInvoice = new JLabel();
    lblInvoice.setText( res.getString("lblInvoice") );
    lblDate = new JLabel();
    lblDate.setText( res.getString("lblDate") );
    lblToBeReturn = new JLabel();
    lblToBeReturn.setText( res.getString("lblToBeReturn") );
    txtQuantityReturn = new JABSRedisplayField();
    txtQuantityReturn.setPreferredSize(ABSGridBagPanel.TINY_FIELD);
    lblReturnedTransit = new JLabel();
    lblReturnedTransit.setText( res.getString("lblReturnedTransit") );
    txtQtyReturnedTransit = new JABSRedisplayField();
    txtQtyReturnedTransit.setPreferredSize(ABSGridBagPanel.TINY_FIELD);
    txtPriceReturn = new JABSRedisplayField();
    txtPriceReturn.setPreferredSize(ABSGridBagPanel.TINY_FIELD);
    txtAmountReturn = new JABSRedisplayField();
    txtAmountReturn.setPreferredSize(ABSGridBagPanel.TINY_FIELD);
    lblChargeForLoss = new JLabel();
    lblChargeForLoss.setText( res.getString("lblChargeForLoss") );
    txtQuantityLoss = new JABSRedisplayField();
    txtQuantityLoss.setPreferredSize(ABSGridBagPanel.TINY_FIELD);
    txtPriceLoss = new JABSRedisplayField();
    txtPriceLoss.setPreferredSize(ABSGridBagPanel.TINY_FIELD);
    txtAmountLoss = new JABSRedisplayField();
    txtAmountLoss.setPreferredSize(ABSGridBagPanel.TINY_FIELD);
    txtInvoiceLoss = new JABSRedisplayField();
    txtInvoiceLoss.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
    txtDateLoss = new JABSRedisplayDate(JABSRedisplayDate.DATE);
    txtDateLoss.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
    lblReturnCredited = new JLabel();
    lblReturnCredited.setText( res.getString("lblReturnCredited") );
    txtQuantityCredited = new JABSRedisplayField();
    txtQuantityCredited.setPreferredSize(ABSGridBagPanel.TINY_FIELD);
    txtPriceCredited = new JABSRedisplayField();
    txtPriceCredited.setPreferredSize(ABSGridBagPanel.TINY_FIELD);
    txtAmountCredited = new JABSRedisplayField();
    txtAmountCredited.setPreferredSize(ABSGridBagPanel.TINY_FIELD);
    lblReturnCredited2 = new JLabel();
    lblReturnCredited2.setText( res.getString("lblReturnCredited2") );
    txtQuantityCredited2 = new JABSRedisplayField();
    txtQuantityCredited2.setPreferredSize(ABSGridBagPanel.TINY_FIELD);
    txtPriceCredited2 = new JABSRedisplayField();
    txtPriceCredited2.setPreferredSize(ABSGridBagPanel.TINY_FIELD);
    txtAmountCredited2 = new JABSRedisplayField();
    txtAmountCredited2.setPreferredSize(ABSGridBagPanel.TINY_FIELD);
    txtInvoiceCredited2 = new JABSRedisplayField();
    txtInvoiceCredited2.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
    txtDateCredited2 = new JABSRedisplayDate(JABSRedisplayDate.DATE);
    txtDateCredited2.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
    btnDetails = new JButton();
    btnDetails.setText( res.getString("btnDetails") );
    btnDetails.addActionListener(e -> actionDisplayWearerInventoryCredits());

    ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());

    int idxLine = 1;
    panel.addFilledComponent(titleLossCharges, idxLine++, 1, 7, 1, GridBagConstraints.HORIZONTAL);
    panel.addComponent(lblStatus, idxLine, 1);
    panel.addComponent(txtStatus, idxLine, 2);
    panel.addComponent(lblQuantity, idxLine, 3);
    panel.addComponent(lblPriceLossCharges, idxLine, 4);
    panel.addComponent(lblAmount, idxLine,   5);
    panel.addComponent(lblInvoice, idxLine, 6);
    panel.addComponent(lblDate, idxLine++, 7);
    panel.addComponent(lblToBeReturn, idxLine, 1, 2, 1);
    panel.addComponent(txtQuantityReturn, idxLine, 3);
    panel.addComponent(txtPriceReturn, idxLine, 4);
    panel.addComponent(txtAmountReturn, idxLine++, 5);

    // The transit row is added only with the route assistant module.
    if (hasRaAndroidModule) {
      panel.addComponent(lblReturnedTransit, idxLine, 1, 2, 1);
      panel.addComponent(txtQtyReturnedTransit, idxLine++, 3);
    }

    panel.addComponent(lblChargeForLoss, idxLine, 1, 2, 1);
    panel.addComponent(txtQuantityLoss, idxLine, 3);
    panel.addComponent(txtPriceLoss, idxLine, 4);
    panel.addComponent(txtAmountLoss, idxLine,5);
    panel.addComponent(txtInvoiceLoss, idxLine, 6); 
    panel.addComponent(txtDateLoss, idxLine++, 7);
    panel.addComponent(lblReturnCredited, idxLine, 1, 2, 1);
    panel.addComponent(txtQuantityCredited, idxLine, 3);
    panel.addComponent(txtPriceCredited, idxLine, 4);
    panel.addComponent(txtAmountCredited, idxLine++, 5);
    panel.addComponent(lblReturnCredited2, idxLine, 1, 2, 1);
    panel.addComponent(txtQuantityCredited2, idxLine, 3);
    panel.addComponent(txtPriceCredited2, idxLine, 4);
    panel.addComponent(txtAmountCredited2, idxLine, 5);
    panel.addComponent(txtInvoiceCredited2, idxLine, 6);
    panel.addComponent(txtDateCredited2, idxLine++, 7);
    panel.addComponent(btnDetails, idxLine, 7);

    lossChargePanel = new JPanel(new BorderLayout());
    lossChargePanel.add(panel, BorderLayout.NORTH);
  }

  /**
   * Only modes 2 and 3, a customer that charges loss, and plpc2 not on billing method 5.
   */
  private boolean displayLossCharges() {
    if (getMode()!=2 && getMode()!=3) { return false; }
    if (getCustomer()==null) { return false; }
    if (!getCustomer().isChargeLossCharge()) { return false; }
    return (plpc2==null || plpc2.getBillingMethod()!=5);
  }

  /**
   * Adds, removes, enables or disables the Garment Dispenser tab.
   * Returns -1 when the selected tab is the Garment Dispenser tab and it gets
   * removed or disabled, otherwise the given selected index.
   */
  private int displayGarmentDispenserTab(int selIndex) {
    // The tab shows only with the module and a dispenser customer, and never for a pool dummy that
    // has a dispenser.
    boolean isGDTabSupposedToShow = true;
    //If setting or customer-level gd-flag`s off then don't show.
    if (!hasGARMENTDISPENSER || getCustomer() == null || !getCustomer().isUsesGarmentDispenser()) {
      isGDTabSupposedToShow = false;
    }
    //If gd-info exists but this is a pool dummy then don't show.
    if (wearerEmployment != null && wearerEmployment.getGarmentDispenser() != null && dummyForPool) {
      isGDTabSupposedToShow = false;
    }
    if (!isGDTabSupposedToShow && existsTabTitle(res.getString("tabGarmentDispenser"))) {
      int idxTabGarmentDispenser = getTabNoForTitle(res.getString("tabGarmentDispenser"));
      tabbedPanel.removeTabAt( getTabNoForTitle(res.getString("tabGarmentDispenser")));
      if (selIndex == idxTabGarmentDispenser) {
        return -1;
      }
    }
    if (!isGDTabSupposedToShow) {
      return selIndex;
    }
    if (!existsTabTitle(res.getString("tabGarmentDispenser"))) {
      // Inserted at index 3 when missing.
      tabbedPanel.insertTab(res.getString("tabGarmentDispenser"), null, garmentDispenserPanel, null, 3);
    }
    int idxTabGarmentDispenser = getTabNoForTitle(res.getString("tabGarmentDispenser"));
    // Enabled only with a dispenser and no pool dummy; otherwise disabled, returning -1 if it was
    // selected.
    if (wearerEmployment != null && wearerEmployment.getGarmentDispenser() != null && !dummyForPool) {
      tabbedPanel.setEnabledAt(idxTabGarmentDispenser, true);
    } else {
      tabbedPanel.setEnabledAt(idxTabGarmentDispenser, false);
      if (selIndex == idxTabGarmentDispenser) {
        return -1;
      }
    }
    return selIndex;
  }

  /**
   * Status 1 (active): end and plpc2 end after today, quantity = replacement-flagged items. Status
   * 2: no loss date yet, quantity = circ + free. Status 3: grace period or closed.
   */
  private void displayLossChargeInfo(WearerInventory wi) {
    NumberFormat format = NumberFormat.getInstance();
    format.setMaximumFractionDigits(getCustomer().getCurrency().getInvoiceAmountDecimals());
    format.setMinimumFractionDigits(getCustomer().getCurrency().getInvoiceAmountDecimals());
        
    long qtyReturned = 0;
    // Status can be Active [1], Warning [2] or Grace period/Closed [3]
    int status = 0;
        
    txtQuantityReturn.setText("");
    txtPriceReturn.setText("");
    txtQtyReturnedTransit.setText("");

    if (ABSDateUtils.compareSQLDates(wi.getDateInActive(), new Date(System.currentTimeMillis())) > 0 && plpc2 != null && ABSDateUtils.compareSQLDates(plpc2.getDateInactive(), new Date(System.currentTimeMillis())) > 0) {
      txtStatus.setText(res.getString("Active"));
      try {
        qtyReturned = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getNoOfItemsForReplacementFlag(wi.getID());
      } catch (Exception ex) {
        ExceptionHandler.handleWithLogOnly(ex, ex.getMessage());
      }
      txtQuantityReturn.setText("" + qtyReturned);
      status = 1;
    }
    else if (wi.getLossChargeDate() == null) {
      txtStatus.setText(res.getString("Warning"));
      qtyReturned = wi.getCircInventory() + Long.valueOf(wi.getFreeOfChargeQty());
      txtQuantityReturn.setText("" + qtyReturned);
      status = 2;
    } else {
      status = 3;
      // Example: loss date plus 4 grace weeks still after today → grace period.
      if (ABSDateUtils.compareSQLDates(ABSDateUtils.getDatePlusWeeks(wi.getLossChargeDate(), settingWeeksLossGracePeriod), new Date(System.currentTimeMillis())) > 0) {
        txtStatus.setText(res.getString("GracePeriod"));
      }
      else {
        txtStatus.setText(res.getString("Closed"));
      }
    }
        
    if(hasRaAndroidModule) {
      int nrOfReturnedItems = 0;
            
      try {
        nrOfReturnedItems = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).getNrOfReturnedItems(wi.getID());
                
      } catch (ServerArchipelException e) {
        ExceptionHandler.handleWithLogOnly(e, "");
      }
            
      txtQtyReturnedTransit.setText(String.valueOf(nrOfReturnedItems));
    }

    double replacementPrice = 0;
    // When status<3 then the replacement price is to be displayed. Otherwise it should be empty
    if (status<3) {
      GenericPrice genericPrice = null;
      try {
        if (plpc2 != null) {
          genericPrice = ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).findPrice(3, plpc2, ABSDateUtils.fromDateToLong(new Date(System.currentTimeMillis())));
        }
      } catch (Exception ex) {
        ExceptionHandler.handleWithLogOnly(ex, ex.getMessage());
      }

      if (genericPrice != null) {
        replacementPrice = genericPrice.getPrice();
      }
      txtPriceReturn.setText(format.format(replacementPrice));
    }
    txtAmountReturn.setText("");
        
    txtQuantityLoss.setText("");
    txtPriceLoss.setText("");
    txtAmountLoss.setText("");

    if (status == 2) {
      // Status 2 amount: circ × price for type 1, max × price otherwise. Example: circ 3, price
      // 12.50 → 37.50.
      txtAmountReturn.setText(format.format(losschargeinventorytype == 1 ? wi.getCircInventory() * replacementPrice : wi.getMaxInventory() * replacementPrice));
            
      txtInvoiceLoss.setText("");
      txtDateLoss.setText("");
      txtQuantityCredited.setText("");
      txtPriceCredited.setText("");
      txtAmountCredited.setText("");

      txtQuantityCredited2.setText("");
      txtPriceCredited2.setText("");
      txtAmountCredited2.setText("");
      txtInvoiceCredited2.setText("");
      txtDateCredited2.setText("");
    } else {
      // Amount for clothing returned
      if (status == 1) {
        // Status 1 amount: returned quantity × price, capped at max unless type 1.
        txtAmountReturn.setText(format.format(losschargeinventorytype == 1 || qtyReturned < wi.getMaxInventory() ? qtyReturned * replacementPrice : wi.getMaxInventory() * replacementPrice));
      }

      // Loss charge invoice line and number of unique items charged for loss
      InvoiceLine invLine = null;
      InvoiceHeader invHeader = null;
      long nrOfUINP = 0;
      if (status == 1) {
        try {
          nrOfUINP = ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getNoOfUniqueItemNonPool_ChargedForLoss(wi.getID());
          invLine = (InvoiceLine) ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).getInvoiceLineForLossCharge(wi.getID());
        } catch (Exception ex) {
          ExceptionHandler.handleWithLogOnly(ex, ex.getMessage());
        }
      } else {
        try {
          invLine = (InvoiceLine) ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).getInvoiceLine(wi.getLossChargeInvoiceLine().getID());
        } catch (Exception ex) {
          ExceptionHandler.handleWithLogOnly(ex, ex.getMessage());
        }
      }
      if (invLine != null) {
        // Invoice line ID -1 shows "Multiple".
        if (invLine.getID() == -1) {
          txtInvoiceLoss.setText(res.getString("Multiple"));

        } else {
          try {
            invHeader = (InvoiceHeader) ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).getInvoiceHeader(invLine.getInvoiceHeader().getID());
          } catch (Exception ex) {
            ExceptionHandler.handleWithLogOnly(ex, ex.getMessage());
          }
        }
      }
      if (invLine != null) {
        if (status != 1) {
          txtQuantityLoss.setText("" + (int) invLine.getBilledQty());
          txtPriceLoss.setText(format.format(invLine.getPrice()));
          if (invLine.getAdjustmentReason()==null) {
            txtAmountLoss.setText(format.format(invLine.getAmount()));
          } else {
            txtAmountLoss.setText(format.format(invLine.getAdjustmentAmount()));
          }
        }
        else if (status == 1) {
          // Quantity from unique items for type 1, otherwise max; a real invoice line overrides
          // it.
          txtQuantityLoss.setText(losschargeinventorytype == 1 ? String.valueOf(nrOfUINP) : String.valueOf(wi.getMaxInventory()));
          if (invLine.getID() < 0) {
            txtPriceLoss.setText(res.getString("Multiple"));
            txtAmountLoss.setText(res.getString("Multiple"));
          } else {
            txtPriceLoss.setText(format.format(invLine.getPrice()));
            txtQuantityLoss.setText("" + (int) invLine.getBilledQty());
            if (invLine.getAdjustmentReason()==null) {
              txtAmountLoss.setText(format.format(invLine.getAmount()));
            } else {
              txtAmountLoss.setText(format.format(invLine.getAdjustmentAmount()));
            }
          }
        }
      }
      if (invHeader != null) {
        txtInvoiceLoss.setText("" + invHeader.getInvoiceNumber());
      }
      else if (invLine != null && invLine.getID() != -1) {
        txtInvoiceLoss.setText(res.getString("Unknown"));
      }
      // Status 1 takes the date from the unique item lookup; ID -1 shows "Multiple".
      if (status != 1) {
        txtDateLoss.setDate(wi.getLossChargeDate());
      } else {
        try {
          UniqueItemFixedInfo uif = (UniqueItemFixedInfo) ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getUniqueItemForLossCharge(wi.getID());
          if (uif != null) {
            if (uif.getID() != -1) {
              txtDateLoss.setDate(uif.getLossChargeDate());
            } else {
              txtDateLoss.setText(res.getString("Multiple"));
            }
          }
        } catch (Exception ex) {
          ExceptionHandler.handleWithLogOnly(ex, ex.getMessage());
        }
      }
            
      // Credits are split into not yet invoiced and already invoiced.
      txtQuantityCredited.setText("" + getReturnedToBeCreditedQuantity(wi));
      txtAmountCredited.setText(format.format(getReturnedToBeCreditedAmount(wi)));
            
      if (getReturnedToBeCreditedQuantity(wi) > 0) {
        txtPriceCredited.setText(txtPriceLoss.getText());
      }

      txtQuantityCredited2.setText("" + getReturnedToBeCreditedQuantity2(wi));
      if (getReturnedToBeCreditedQuantity2(wi) > 0) {
        txtPriceCredited2.setText(txtPriceLoss.getText());
      }
      txtAmountCredited2.setText(format.format(getReturnedToBeCreditedAmount2(wi)));

      fillInvoiceInfoAlreadyCredited(wi);
    }
    btnDetails.setEnabled(wi.getAllWearerInventoryCredits() != null && !wi.getAllWearerInventoryCredits().isEmpty());
  }

  private void emptyLossChargeInfoDisplay() {
    txtQuantityReturn.setText("");
    txtPriceReturn.setText("");
    txtStatus.setText("");
    txtAmountReturn.setText("");

    txtQuantityLoss.setText("");
    txtPriceLoss.setText("");
    txtAmountLoss.setText("");
    txtInvoiceLoss.setText("");
    txtDateLoss.setText("");
        
    txtQuantityCredited.setText("");
    txtPriceCredited.setText("");
    txtAmountCredited.setText("");
    txtQuantityCredited2.setText("");
    txtPriceCredited2.setText("");
    txtAmountCredited2.setText("");
    txtInvoiceCredited2.setText("");
    txtDateCredited2.setText("");
  }

  private void emptyReplacementInfoDisplay() {
    txtQtyMarkedForReplacement.setText("");
    txtQtyFlagged.setText("");
    txtReplacementWo.setText("");
    txtReplacementDate.setText("");
  }

  /**
   * Sum of quantities of credits without an invoice and with a nonzero amount.
   */
  private int getReturnedToBeCreditedQuantity(WearerInventory wi) {
    if (wi.getAllWearerInventoryCredits() == null) {
      return 0;
    }
    int qty = 0;
    Iterator it = wi.getAllWearerInventoryCredits().iterator();
    while (it.hasNext()) {
      WearerInventoryCredit wic = (WearerInventoryCredit) it.next();
      if (wic.getInvoiceHeader() == null && wic.getAmount()!=0){
        qty += wic.getQuantity();
      }
    }
    return qty;
  }

  /**
   * Amount counterpart, without the nonzero filter.
   */
  private double getReturnedToBeCreditedAmount(WearerInventory wi) {
    if (wi.getAllWearerInventoryCredits() == null || wi.getAllWearerInventoryCredits().isEmpty()) {
      return 0;
    }
    double qty = 0;
    Iterator it = wi.getAllWearerInventoryCredits().iterator();
    while (it.hasNext()) {
      WearerInventoryCredit wic = (WearerInventoryCredit) it.next();
      if (wic.getInvoiceHeader() == null){
        qty += wic.getAmount();
      }
    }
    return qty;
  }

  /**
   * Credits with an invoice header ID above 0.
   */
  private int getReturnedToBeCreditedQuantity2(WearerInventory wi) {
    if (wi.getAllWearerInventoryCredits() == null || wi.getAllWearerInventoryCredits().isEmpty()) {
      return 0;
    }
    int qty = 0;
    Iterator it = wi.getAllWearerInventoryCredits().iterator();
    while (it.hasNext()) {
      WearerInventoryCredit wic = (WearerInventoryCredit) it.next();
      if (wic.getInvoiceHeaderID()>0){
        qty += wic.getQuantity();
      }
    }
    return qty;
  }

  private double getReturnedToBeCreditedAmount2(WearerInventory wi) {
    if (wi.getAllWearerInventoryCredits() == null || wi.getAllWearerInventoryCredits().isEmpty()) {
      return 0;
    }
    double qty = 0;
    Iterator it = wi.getAllWearerInventoryCredits().iterator();
    while (it.hasNext()) {
      WearerInventoryCredit wic = (WearerInventoryCredit) it.next();
      if (wic.getInvoiceHeaderID()>0) {
        qty += wic.getAmount();
      }
    }
    return qty;
  }

  /**
   * Counted per credit, so two credits on the same invoice also show Multiple; one credit shows
   * its number and date, or Unknown.
   */
  private void fillInvoiceInfoAlreadyCredited(WearerInventory wi) {
    txtInvoiceCredited2.setText("");
    txtDateCredited2.setText("");
    if (wi.getAllWearerInventoryCredits() == null || wi.getAllWearerInventoryCredits().isEmpty()) {
      return;
    }
    ArrayList invoiceHeaders = new ArrayList();
    Iterator it = wi.getAllWearerInventoryCredits().iterator();
    while (it.hasNext()) {
      WearerInventoryCredit wic = (WearerInventoryCredit) it.next();
      if (wic.getInvoiceHeaderID()>0) {
        invoiceHeaders.add(wic.getInvoiceHeader());
      }
    }
    if (invoiceHeaders.size() > 1) {
      txtInvoiceCredited2.setText(res.getString("lblMultiple"));
    }
    if (invoiceHeaders.size() == 1) {
      InvoiceHeader invHeader = (InvoiceHeader) invoiceHeaders.get(0);
      if (invHeader != null && invHeader.getInvoiceNumber()>=0) {
        txtInvoiceCredited2.setText(""+invHeader.getInvoiceNumber());
        txtDateCredited2.setDate(invHeader.getInvoiceDate());
      } 
      else {
        txtInvoiceCredited2.setText(res.getString("Unknown"));
      }
    }
  }

  /**
   * Any open credits dialog is destroyed before a new one opens.
   */
  private void actionDisplayWearerInventoryCredits() {
    if (creditsDialog != null) {
      creditsDialog.actionDestroy();
      creditsDialog.dispose();
    }
    creditsDialog = new WearerInventoryCreditsDialog(getDialogInfo(), getParentFrame(), wearerInventory);
    creditsDialog.setVisible(true);
  }

  @Override
  public boolean canCloseChildDialogs() {
    if (creditsDialog != null) {
      creditsDialog.actionDestroy();
      creditsDialog.dispose();
    }
    if (emblemTemplateDialog != null) {
       emblemTemplateDialog.actionDestroy();
       emblemTemplateDialog.dispose();
    }
    return super.canCloseChildDialogs();
  }

  // refresh product only if its combo box has actually been de-selected or selected 
  // or size fields are absolutely being refreshed
  public void setRefreshProduct(boolean b) {
    // Mode 1 with focus and a different product: refreshProduct becomes !b.
    if (getMode() == 1 && cmbProduct.getEditor().getEditorComponent().hasFocus() && !b
        && cmbProduct.getSelectedItem() != null && ((Product) cmbProduct.getSelectedItem()).getID() != prevProduct.getID()) {
      refreshProduct = !b;
    }
    else if (getMode() == 2) {
      Product product=(Product)cmbProduct.getSelectedItem();
      long prodID = (product==null ? -2 : product.getID());
      if (curProdIDForSizeRefresh!=prodID) {
        refreshProduct=true;
      } else {
        refreshProduct = b;
      }
    } else {
      refreshProduct = b;
    }
  }

  @Override
  public void setMode(int mode) {
    super.setMode(mode);
    // Mode 4 empties the loss charge and replacement displays.
    if (mode == 4) {
      emptyLossChargeInfoDisplay();
      emptyReplacementInfoDisplay();
    }
  }

  private void emblemSelectionChanged() {
    btnViewEmblemTemplate.setEnabled(this.cmbEmblem.getSelectedItem()!=null);
  }

  /**
   * Closes any open emblem dialog first; the new dialog shows itself in its constructor.
   */
  private void actionShowEmblemTemplate() {
    final EmblemTemplate et = (EmblemTemplate)this.cmbEmblem.getSelectedItem();
    if (this.emblemTemplateDialog != null) {
      this.emblemTemplateDialog.setVisible(false);
      this.emblemTemplateDialog.actionDestroy();
      this.emblemTemplateDialog.dispose();
    }
    if (et == null) {
      this.btnViewEmblemTemplate.setEnabled(false);
      return;
    }
     this.emblemTemplateDialog = new EmblemTemplateDialog(this.getDialogInfo(), this.getParentFrame(), et, this.wearerEmployment.getWearerFunctionSubtype());
     this.emblemTemplateDialog.setVisible(true);
  }

  /**
   * Read-only viewer that loads the template through JEmblemTemplate at access level 1.
   */
  public class EmblemTemplateDialog extends ABSSimpleDialog {
    private EmblemTemplate emblemTemplate;
    private WearerFunctionSubtype wearerFunctionSubtype;
    private Frame frame;
    private JEmblemTemplate absPresentationObject;

    public EmblemTemplateDialog(DTODialogInfo dialogInfo, Frame frame, EmblemTemplate emblemTemplate,
        WearerFunctionSubtype wearerFunctionSubtype) {
      super(dialogInfo, frame);
      this.frame = frame;
      this.emblemTemplate = emblemTemplate;
      this.wearerFunctionSubtype = wearerFunctionSubtype;
      try {
        jbInit();
      } catch (Exception ex) {
        ExceptionHandler.handleWithLogOnly(ex, ex.getMessage());
      }
      pack();
      centerDialog();
      setVisible(true);
    }

    @Override
    public void jbInit() throws Exception {
      super.jbInit();
      setTitleDialog(JWearerInventory.this.res.getString("lblEmblem_Text"));
      absPresentationObject = new JEmblemTemplate(getDialogInfo());
      absPresentationObject.setParentFrame(frame);
      absPresentationObject.setParentPresentationObject(null);
      absPresentationObject.setAccessLevel(1);
      absPresentationObject.setFunctionAndFunctionSubtype(wearerFunctionSubtype);
      emblemTemplate = (EmblemTemplate) absPresentationObject.load(emblemTemplate.getID());
      absPresentationObject.setCurrentObject(emblemTemplate);
      JPanel centerPanel = new JPanel(new BorderLayout());
      centerPanel.add(absPresentationObject, BorderLayout.CENTER);
      getContentPane().add(centerPanel, BorderLayout.CENTER);
    }

    @Override
    public boolean actionsBeforeClosing() {
      return true;
    }

    @Override
    public void actionDestroy() {
      super.actionDestroy();
      if (absPresentationObject != null) {
        absPresentationObject.canCloseChildDialogs();
        absPresentationObject.actionDestroy();
        absPresentationObject = null;
      }
    }

    @Override
    public boolean actionClose() {
      return super.actionClose();
    }

    @Override
    public void dispose() {
      if (absPresentationObject != null) {
        absPresentationObject.canCloseChildDialogs();
        absPresentationObject.actionDestroy();
        absPresentationObject = null;
      }
      super.dispose();
    }
  }

  /*
   * checking if the TAB name' panel exisits
   */
  protected boolean existsTabTitle(String title) {
    // Titles are compared ignoring case.
    for (int i = 0; i < tabbedPanel.getTabCount(); i++) {
      if (tabbedPanel.getTitleAt(i).equalsIgnoreCase(title)) {
        return true;
      }
    }
    return false;
  }

  /*
   * get TAB panel number for specified name title
   */
  protected int getTabNoForTitle(String title) {
    for (int i = 0; i < tabbedPanel.getTabCount(); i++) {
      if (tabbedPanel.getTitleAt(i).equalsIgnoreCase(title)) {
        return i;
      }
    }
    return -1;
  }

  private void initializePhaseInProductTab() {
    // phase in product active
    ABSGridBagPanel gridPhaseIn = new ABSGridBagPanel(getDialogInfo());
    gridPhaseIn.addComponent(this.lblPiPProduct, 1, 1);
    gridPhaseIn.addComponent(txtPiPProduct, 1, 2);
    gridPhaseIn.addComponent(lblPiPSize, 2, 1);
    gridPhaseIn.addComponent(txtPiPSize, 2, 2);
    gridPhaseIn.addComponent(lblPiPEmblemTemplate, 3, 1);
    gridPhaseIn.addComponent(txtPiPEmblemTemplate, 3, 2);
    gridPhaseIn.addComponent(this.lblPiPStartDate, 4, 1);
    gridPhaseIn.addComponent(txtPiPStartDate, 4, 2);
    JPanel phaseInProductPanelInner = new JPanel(new BorderLayout());
    phaseInProductPanelInner.add(gridPhaseIn, BorderLayout.WEST);
    phaseInProductPanel = new JPanel(new BorderLayout());
    phaseInProductPanel.add(phaseInProductPanelInner, BorderLayout.NORTH);
  }

  /*
   * Refreshes the invoice category combo box for the customer and product, shows it only if categories exist
   * and selects the wearer inventory's category
   */
  private void displayAndRefreshWearerInvoiceCateg(WearerInvoiceCategory curWearerInvoiceCategory, long productID) {
    // setICChanged is reset, then set again only when a category still has to be chosen.
    setICChanged = false;
    if (cmbInvoiceCategory != null && getCustomer() != null) {
      // first the refresh is executed for customer and Product = -1
      cmbInvoiceCategory.refresh(getCustomer().getID(), -1L);
      // A customer without categories hides the combo and makes it optional.
      if (((ABSPOTableModel) cmbInvoiceCategory.getModel()).getDataArray().isEmpty()) {
        lblInvoiceCategory.setVisible(false);
        cmbInvoiceCategory.setVisible(false);
        cmbInvoiceCategory.setNotNull(false);
      } else {
        cmbInvoiceCategory.refresh(getCustomer().getID(), productID);
        boolean existsWInvCategForProduct = (((ABSPOTableModel) cmbInvoiceCategory.getModel())
            .getDataArray().size() != 0);
        lblInvoiceCategory.setVisible(existsWInvCategForProduct);
        cmbInvoiceCategory.setVisible(existsWInvCategForProduct);
        cmbInvoiceCategory.setNotNull(existsWInvCategForProduct);
        if (curWearerInvoiceCategory != null) {
          // The argument is replaced by the record's own category.
          curWearerInvoiceCategory = wearerInventory.getWearerInvoiceCategory();
          try {
            if (ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).existsWearerInvoiceCategory(
                getCustomer().getID(), productID, curWearerInvoiceCategory.getCode())) {
              cmbInvoiceCategory.setSelectedItem(curWearerInvoiceCategory);
            } else {
              cmbInvoiceCategory.refreshExtraObjectAndSelect(curWearerInvoiceCategory);
            }
          } catch (Exception e) {
            ExceptionHandler.handle(e);
          }
        } else {
          if (existsWInvCategForProduct) {
            setICChanged = true;
            setSomethingChanged(true);
            cmbInvoiceCategory.requestFocus();
          }
        }
      }
    }
  }

  /**
   * Shows the phase-in record's product, size, emblem and conversion start, or clears them.
   */
  private void displayPhaseOutWearerInventory(PhaseOutWearerInventory powi) {
    if (powi != null && powi.getPhaseInWearerInventory() != null) {
      if (powi.getPhaseInWearerInventory().getProduct() != null) {
        txtPiPProduct.setText(
            powi.getPhaseInWearerInventory().getProduct().getCode(),
            (powi.getPhaseInWearerInventory().getProduct().getDescription(ABSSettings.getCurrentLanguage())
                != null)
                ? powi.getPhaseInWearerInventory().getProduct()
                    .getDescription(ABSSettings.getCurrentLanguage()).getDescription()
                : null);
      }
      if (powi.getPhaseInWearerInventory().getSizeDefinition() != null) {
        txtPiPSize.setText(
            powi.getPhaseInWearerInventory().getSizeDefinition().getCode(),
            (powi.getPhaseInWearerInventory().getSizeDefinition().getDescription(
                ABSSettings.getCurrentLanguage()) != null)
                ? powi.getPhaseInWearerInventory().getSizeDefinition().getDescription(
                    ABSSettings.getCurrentLanguage()).getDescription()
                : null);
      }
      if (powi.getPhaseInWearerInventory().getEmblemTemplate() != null) {
        txtPiPEmblemTemplate.setText(
            powi.getPhaseInWearerInventory().getEmblemTemplate().getCode(),
            powi.getPhaseInWearerInventory().getEmblemTemplate().getDescription());
      }
      txtPiPStartDate.setDate(wearerInventory.getStartDateProductConversion());
    } else {
      txtPiPProduct.clearField();
      txtPiPSize.clearField();
      txtPiPEmblemTemplate.clearField();
      txtPiPStartDate.clearField();
    }
  }

  /**
   * Colors the Modification combo box when the selected Modification is inactive or moved from its group.
   *
   * @param i is the index of the current Modification combo box
   */
  private void actionModificationChanged(int i) {
    // Inactive or moved modifications get the inactive colour.
    Modification m = (Modification) cmbModification[i].getSelectedItem();
    boolean inactive = m != null && (!m.isActive() || m.isMovedFromGroup());
    cmbModification[i].getEditor().getEditorComponent()
        .setBackground((inactive ? ABSStyleProperties.INACTIVE_COLOR : cmbProduct.getBackground()));
    cmbModification[i].setNeedsColoring(inactive);
    cmbModification[i].backgroundColorForTextEditor();
    cmbModification[i].setColoredStandard();
  }

  /*
   * It makes quantity control, if the product has quantity control it will disable fields (Max Stock, Max Changes
   * Per Week, Max Free Charge, Price), else it will enable them
   */
  private void quantityControl() {
    // Skipped from contracts, in mode 3, at access level 1, or without a customer.
    if (openFromContract || getMode() == 3 || getAccessLevel() == 1
        || getCustomer() == null) {
      return;
    }
    Product product = (Product) cmbProduct.getSelectedItem();
    if (product == null) {
      return;
    }
    boolean wearerQtyControl = false;
    try {
      wearerQtyControl = ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).doesProductHaveQtyControl(
          this.getCustomer().getID(), product.getID());
    } catch (ServerArchipelException e) {
      ExceptionHandler.handleWithLogOnly(e, "wearerQtyControl = false due to server errors");
      wearerQtyControl = false;
    }
    if (wearerQtyControl) {
      disableQtyControlFields();
    } else {
      enableQtyControlFields();
    }
  }

  /*
   * Enables fields: Max Stock, Max Changes Per Week, Max Free Charge, Price
   */
  private void enableQtyControlFields() {
    txtPrice.setEnabled(canEnableTxtPrice());
    spChangesPerWeek.setEnabled(canEnableSpChangesPerWeek());
    spMaxInventory.setEnabled(canEnableField());
    spMaxFreeCharge.setEnabled(canEnableField());
  }

  /*
   * Disables fields: Max Stock, Max Changes Per Week, Max Free Charge, Price; in mode 1 without a wizard product
   * it also clears their values
   */
  private void disableQtyControlFields() {
    txtPrice.setEnabled(false);
    spChangesPerWeek.setEnabled(false);
    spMaxInventory.setEnabled(false);
    spMaxFreeCharge.setEnabled(false);
    // In mode 1 without a wizard product the values are also cleared.
    if (getMode() == 1 && !isProductFromWizard()) {
      txtPrice.clearField();
      spChangesPerWeek.clearField();
      spMaxInventory.clearField();
      spMaxFreeCharge.clearField();
    }
  }

  /**
   * Map the default standard delivery attributes to the according fields
   */
  private void mapDefaultStandardDeliveryAttributes() {
    // recalculateMaxInventory is false so the changes event keeps putInUse as max.
    spMaxInventory.setIntValue(putInUse);
    recalculateMaxInventory = false;
    spChangesPerWeek.setIntValue(changesPerWeek);
    sfCredit.setIntValue(dispenseCredit);
    displayPriceForWizard();
    displayFMForWizard();
    displaySeasonForWizard();
    if (hasContractManagement) {
      quantityControl();
    }
  }

  /*
   * Return true if the customer uses the merchandise buyout charge, else return false
   */
  private boolean checkMBYO() {
    // True only with the module, a plpc whose return-to-stock value is 4, and a customer using the
    // buyout charge.
    boolean customerUsesMBYO = false;
    if (hasMerchandiseBuyoutCharge && plpc != null
        && plpc.getAllowReturnToStock() == 4) {
      try {
        customerUsesMBYO = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo())
            .isCustomerUsingMerchandiseBuyoutCharge(plpc.getCustomerID());
      } catch (ServerArchipelException e) {
        ExceptionHandler.handle(e);
      }
    }
    return customerUsesMBYO;
  }

  /*
   * Method returns one of the following values: 0 - no phase in/out for the product or the user continues,
   * 1 - the product is phased out and the StartDate has passed, so adding the product is not permitted,
   * 2 - the product is phased out and the user chose not to continue, 3 - the product is phased in and the user
   * chose not to continue
   */
  public int checkProductConversion(long custID, long prodID, boolean justInfo) throws ServerArchipelException {
    // Returns 0, or 1 (phased out, start passed), 2 (phase-out declined) or 3 (phase-in declined).
    int ret = 0;
    DTOProductConversion dtopc = ProxyAppServer.getInstance().getProductMgr(getDialogInfo())
        .getProductConversionDTO(custID, prodID, false, -1L, true);
    if (dtopc == null) { // there is no conversion data for this product
      return 0;
    }
    if (dtopc.getType() == 1) { // phase out
      String msgProductIsPhasedOut = res.getString("msgWarnProdConvPhaseOut1") + " " + dtopc.getCode() + " | "
          + ((dtopc.getDescription(ABSSettings.getCurrentLanguage()) != null)
              ? dtopc.getDescription(ABSSettings.getCurrentLanguage()).getDescription()
              : "")
          + " " + res.getString("msgWarnProdConvPhaseOut2") + " " + String.valueOf(dtopc.getStartDate());
      // Phased out with setting 0 and a start before today is refused.
      if (settingWearerInventoryPhasedOut == 0
          && ABSDateUtils.compareSQLDates(dtopc.getStartDate(), Date.valueOf(LocalDate.now())) < 0) {
        JOptionPane.showMessageDialog(null, msgProductIsPhasedOut, res.getString("Error1"),
            JOptionPane.ERROR_MESSAGE);
        ret = 1;
      } else if (justInfo) {
        JOptionPane.showMessageDialog(null, msgProductIsPhasedOut, res.getString("Warning"),
            JOptionPane.WARNING_MESSAGE);
      } else {
        int optSel = JOptionPane.showConfirmDialog(null,
            msgProductIsPhasedOut + res.getString("msgDoYouWantToContinue"), res.getString("Warning"),
            JOptionPane.YES_NO_OPTION);
        if (optSel != JOptionPane.YES_OPTION) {
          ret = 2;
        }
      }
    } else if (dtopc.getType() == 2) { // phase in
      String msgProductIsPhasedIn = res.getString("msgWarnProdConvPhaseIn1") + " " + dtopc.getCode() + " | "
          + ((dtopc.getDescription(ABSSettings.getCurrentLanguage()) != null)
              ? dtopc.getDescription(ABSSettings.getCurrentLanguage()).getDescription()
              : "")
          + " " + res.getString("msgWarnProdConvPhaseIn2") + " " + String.valueOf(dtopc.getStartDate());
      if (justInfo) {
        JOptionPane.showMessageDialog(null, msgProductIsPhasedIn, res.getString("Warning"),
            JOptionPane.WARNING_MESSAGE);
      } else {
        int optSel = JOptionPane.showConfirmDialog(null,
            msgProductIsPhasedIn + res.getString("msgWarnProdConvPhaseIn3"), res.getString("Warning"),
            JOptionPane.YES_NO_OPTION);
        if (optSel != JOptionPane.YES_OPTION) {
          ret = 3;
        }
      }
    }
    return ret;
  }

  /**
   * Returns True if SS is ON and User Group should have the Btn enabled.
   */
  private boolean isShowResetRefMax() {
    // Requires setting value 1 and a user group allowing the reset.
    if (ssMakeCircEqualToMaxOnChangeMax != 1) {
      return false;
    }
    UserGroup userGr = ProxyAppServer.getInstance().getSysUserProfile().getUserGroup();
    return (userGr != null && userGr.isAllowResetRefMax());
  }

  /**
   * The method fills and sets-up the reset reference max Button
   */
  private void setupShowResetRefMax(WearerInventory wearerInventory) {
    if (!isShowResetRefMax())
      return;
    if (wearerInventory == null) {
      btnResetRefMax.setText(MessageFormat.format(res.getString("btnResetRefMax"), "", ""));
      btnResetRefMax.setEnabled(false);
      return;
    }
    // The button shows temporary max and circ in brackets.
    btnResetRefMax.setText(MessageFormat.format(res.getString("btnResetRefMax"),
        "(" + wearerInventory.getTemporaryMaxInventory() + ")", "(" + wearerInventory.getCircInventory() + ")"));
    btnResetRefMax.setEnabled(canEnableResetRefMax(wearerInventory));
  }

  /**
   * The method decides if the Button should be enabled or Disabled.
   */
  private boolean canEnableResetRefMax(WearerInventory wearerInventory) {
    // Mode 2, circ below max, not already reset, active plpc and an active record.
    return canEnableField() &&
        getMode() == 2 &&
        wearerInventory.getCircInventory() < wearerInventory.getMaxInventory() &&
        // Should be false when CIRC = MAX
        wearerInventory.getCircInventory() != wearerInventory.getTemporaryMaxInventory() &&
        // Already Reset
        existsActiveProductListPerCustomer(wearerInventory) && wearerInventory.isActive();
  }

  /**
   * The method checks for Active Work orders for the current WI.
   */
  private String getActiveWorkorderNumbers() {
    try {
      // Returns the list text of open work order numbers, or null.
      List<Long> woNumberList = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo())
          .getNotCompletedWorkOrderForWearerInventory(wearerEmployment.getID(),
              wearerInventory.getProduct().getID(),
              wearerInventory.getSizeDefinition().getID(),
              wearerInventory.getFinishingMethod().getID());
      return (woNumberList != null && !woNumberList.isEmpty()) ? woNumberList.toString() : null;
    } catch (Exception e) {
      ExceptionHandler.handle(e);
      return null;
    }
  }

  /**
   * Resets the Temporary Max Inventory to the CIRC of the Wearer Inventory.
   */
  private void resetReferenceMax() {
    // Refused while work orders are open; otherwise TEMPORARYMAXINVENTORY is set to circ on the
    // server and the record, button and table are updated.
    if (currentObject == null) {
      return;
    }
    String workOrders = getActiveWorkorderNumbers();
    if (workOrders != null) {
      JOptionPane.showMessageDialog(this,
          MessageFormat.format(res.getString("msgExistsWorkOrdersResetRefMax"), workOrders),
          res.getString("Error"),
          JOptionPane.WARNING_MESSAGE);
      return;
    }
    int circInv = ((WearerInventory) currentObject).getCircInventory();
    try {
      ProxyAppServer.getInstance().getHelperMgr(getDialogInfo()).updateColumn(
          "WEARERINVENTORY", "TEMPORARYMAXINVENTORY",
          currentObject.getID(),
          circInv,
          2);
      ((WearerInventory) currentObject).setTemporaryMaxInventory(circInv);
      setupShowResetRefMax((WearerInventory) currentObject);
      // take care for the Table
      if (((JDataEntryDialog) getParentDataEntryForm())
          .getTablePanel() instanceof WearerInventoryTable) {
        reloadWearerInventories((WearerInventory) currentObject,
            (WearerInventoryTable) ((JDataEntryDialog) getParentDataEntryForm())
                .getTablePanel());
      }
    } catch (Exception e) {
      ExceptionHandler.handleWithLogOnly(e, e.getMessage());
    }
  }

  /**
   * Reloads the table with the wearer inventories of the given Wearer Inventory's wearer employment
   */
  private void reloadWearerInventories(WearerInventory wi, WearerInventoryTable wiTable) {
    // Each reloaded line gets the record's existing employment object instead of the one just
    // loaded.
    if (wi == null || wiTable == null)
      return;
    try {
      WearerEmployment origWe = wi.getWearerEmployment();
      WearerEmployment we = ProxyAppServer.getInstance()
          .getGarmentMgr(getDialogInfo())
          .getDetailWearerEmployment(wi.getWearerEmployment().getID());
      List<WearerInventory> lines = we.getWearerInventories();
      if (lines != null) {
        for (WearerInventory wil : lines) {
          wil.setWearerEmployment(origWe);
        }
      }
      wiTable.getTableModel().populate(we.getWearerInventories());
      wiTable.refreshButtonGenerateWorkOrders();
    } catch (Exception ex) {
      ExceptionHandler.handleWithLogOnly(ex, res.getString("Error"));
    }
  }
}

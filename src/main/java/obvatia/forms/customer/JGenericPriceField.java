/*
 * Shows the current price of one price type for a parent object in a right-aligned text field, and
 * lets the user edit that parent's price history in a modal dialog that wraps a GenericPriceTable.
 * The constructor caches module flags and system settings, then derives the title, the copy-on-new
 * rule and the button name from the numeric type. setParentPO decides whether the type applies,
 * may copy a general price into a new customer price, shows the current price and sets
 * shouldRefresh. openDialog builds the dialog lazily and reloads prices through refresh, which
 * fills the table through setDataArray and its active-price filters. saveChanges and deletePrice
 * persist edits or keep them on an unsaved parent, then recompute the displayed price and write it
 * back with setCurrentPrice.
 */
package obvatia.forms.customer;

import obvatia.bl.ABSModules;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.SysUserProfile;
import obvatia.bl.applicationaccess.SystemSettingValues;
import obvatia.bl.applicationaccess.systemsettingvalues.PriceControlAccess;
import obvatia.bl.billing.CustomerMinResValueAmount;
import obvatia.bl.billing.CustomerSpecialCharge;
import obvatia.bl.billing.InvoiceFrequency;
import obvatia.bl.billing.SpecialCharge;
import obvatia.bl.contract.Contract;
import obvatia.bl.contract.ContractEmbTemp;
import obvatia.bl.contract.ContractEmbTempLine;
import obvatia.bl.contract.ContractEmbTempLinePrice;
import obvatia.bl.contract.ContractEmbTempPrice;
import obvatia.bl.contract.ContractPriceList;
import obvatia.bl.contract.ContractSpecialCharge;
import obvatia.bl.customer.ProductListPerCustomer;
import obvatia.bl.customer.WeighingCategoryPerCustomer;
import obvatia.bl.garment.EmblemTemplate;
import obvatia.bl.garment.EmblemTemplateLine;
import obvatia.bl.garment.EmblemTemplateLinePrice;
import obvatia.bl.garment.EmblemTemplatePrice;
import obvatia.bl.price.CustomerBgProtectionPrice;
import obvatia.bl.price.CustomerImageCarePrice;
import obvatia.bl.price.CustomerRentPrice;
import obvatia.bl.price.CustomerReplacementPrice;
import obvatia.bl.price.CustomerResidentialRentPrice;
import obvatia.bl.price.CustomerSalesPrice;
import obvatia.bl.price.CustomerSpecialChargePrice;
import obvatia.bl.price.CustomerWashPrice;
import obvatia.bl.price.CustomerWeightPrice;
import obvatia.bl.price.GeneralEmblemPrice;
import obvatia.bl.price.GeneralPriceList;
import obvatia.bl.price.GeneralRentPrice;
import obvatia.bl.price.GeneralReplacementPrice;
import obvatia.bl.price.GeneralSalesPrice;
import obvatia.bl.price.GeneralWashPrice;
import obvatia.bl.price.GenericPrice;
import obvatia.bl.price.GenericRentPrice;
import obvatia.bl.price.GenericWashPrice;
import obvatia.bl.price.IPriceParent;
import obvatia.bl.price.PLPCInsurancePrice;
import obvatia.bl.pwb.ResidentialRent;
import obvatia.dto.contract.DTOContractPriceList;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.JABSDialog;
import obvatia.forms.contract.ContractProductsTable;
import obvatia.forms.contract.GenericPriceTable;
import obvatia.forms.contract.JContractProduct;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ICompliancyComponent;
import obvatia.swing.JABSExternalField;
import obvatia.swing.JABSTable;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.plaf.basic.BasicExternalFieldUI;
import obvatia.swing.table.RealCellEditor;
import obvatia.util.ABSCalendar;
import obvatia.util.ABSCollectionsUtils;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.Container;
import java.awt.Cursor;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.Serializable;
import java.sql.Date;
import java.sql.Timestamp;
import java.text.NumberFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JRootPane;
import javax.swing.SwingConstants;
import javax.swing.table.TableColumn;

/**
 * Colours come from the BK_ and FG_ constants used in setGenericPrice and setNotApplicable. The
 * type field selects which price family every switch in this class handles.
 */
public class JGenericPriceField
    extends JABSExternalField implements IGenericPriceColors
{

  /**
   * Supplies every title, label, tooltip and message text, including the pieces of the
   * IllegalArgumentException message for unknown types.
   */
  protected transient ABSResourceBundle res = ABSResourceBundle.getBundle("Prices_Res");
  protected int                         noOfDecimals;
  /**
   * Stays null until initDialogs runs, on the first openDialog or on a price copy in setParentPO.
   * Setters push their values into it only when it exists, and initDialogs copies the stored
   * values in later.
   */
  protected GenericPriceTable           priceTable;
  /**
   * The price shown in the field, or null when none is defined. It is changed only through
   * setGenericPrice and setNotApplicable, and saveChanges and deletePrice write it back to the
   * parent as its current price.
   */
  protected GenericPrice                genericPrice;
  // 1 = Wash
  // 2 = Rent
  // 3 = Replacement
  // 4 = Sales
  // 5 = Weight
  // 7 = Garment Emblem
  // 8 = Emblem Template
  // 9 = Insurance Charge
  // 10 = SpecialCharge
  protected int                         type;
  /**
   * Formats the displayed amount, and its maximum fraction digits sets the table's decimals. While
   * it is null, setGenericPrice leaves the text unchanged for a non-null price.
   */
  protected NumberFormat                numberFormat;
  /**
   * Priority stamped on new prices. The value -1 always disables the field in setEnabled and makes
   * refresh clear the data. A shown price stays editable only when its own priority is at least
   * this value.
   */
  protected int                         specificPriority;
  protected String                      title;
  protected String                      parentTitle;
  /**
   * Only 0 lets setGenericPrice enable the field. The value is also forwarded to the table.
   */
  protected int                         accessLevel;
  /**
   * Receives the reduced list when only-actual mode is on, and is what initDialogs hands to a
   * newly built table.
   */
  protected List<GenericPrice>                    dataArray;
  protected IPriceParent                parentPO;
  /**
   * Set by setParentPO and saveChanges and cleared by disablePriceField. openDialog reloads once
   * when it is set, then clears it, so repeated openings reuse the loaded rows.
   */
  protected boolean                     shouldRefresh;
  /**
   * Contract price list of the parent's contract for this type. It is null for non-contract
   * parents, and verifyBeforeAddAction and reactivateContractPriceList read it.
   */
  protected DTOContractPriceList        dtoContractPriceList;
  /**
   * Becomes true only when the user agrees in verifyBeforeAddAction. It is reset each time
   * initDTOContractPriceList reloads the list.
   */
  protected boolean                     reactivateContractPriceList;
  /**
   * When true, setParentPO turns the general current price of a new parent into a customer price.
   */
  protected boolean                     copyPrices = false;
  protected boolean                     hasUnderUse = false;
  /**
   * The value 1 is the plain wash price. The value 3 makes refresh load under code 1000 and
   * saveChanges look up wash price type 3. The value 5 maps to code 105. Other values only change
   * the button name.
   */
  protected int                         washPriceType;
  /**
   * Copied onto new budget protection prices in createNewPriceObject.
   */
  protected int  priceComponent;
  /**
   * True only when the COG changes-per-week charge setting is on and CHANGESWEEKRELATEDTOMAX
   * equals 2. Together with the next flag it decides whether wash prices apply and whether new
   * wash prices get price type 2.
   */
  protected boolean                     cogEnabled = false;
  protected boolean					  systemSettingChargeWashChGPerWeek = false;
  /**
   * When true, setDataArray and setOnlyActualDataArray pass the list through
   * getOnlyActualDataArray, which also saves the kept prices.
   */
  protected boolean                     bOnlyActualPrice;
  /**
   * A non-zero value overwrites the parent's ID right before saveChanges persists anything.
   */
  protected long                        parentID;
  /**
   * Starts as PRICEACCESS == 4 and can be changed by setOnlyActivePrice. When true, setDataArray
   * shows only active prices computed from allCustomerPrices.
   */
  protected boolean                     bOnlyActivePrice = false;
  /**
   * Full price list from the last refresh. The active-price filters in setDataArray read this
   * list, not their argument.
   */
  protected List<GenericPrice>            allCustomerPrices;
  /**
   * Makes the cannot-copy warning in setParentPO appear once per field until setShowCopyMsg resets
   * it.
   */
  protected boolean                     showCopyMsg = true;
  protected PricesContainer 			parentPriceContainer;
  private boolean                       hasMinResidualValueAmount;
  private boolean                       hasPriceRatificationModule;
  private boolean                       hasCustomerInsurancePriceProduct;
  protected boolean                     hasBudgetProtection;
  /**
   * Loaded at construction. It stays null if loading fails, and isRatificationUser then returns
   * false.
   */
  protected SysUserProfile				currentUser;
  protected boolean						hasChargeSpecialSize;
  protected boolean						hasValidatedSizeBillingGroupStandard;
  /**
   * Cached PRICECONTROLACCESS and PRICECONTROLYEARSADD values. createNewPriceObject passes them to
   * PriceControlAccess to decide and compute the start date of new prices.
   */
  protected int                         ssPRICECONTROLACCESS;
  protected int                         ssPRICECONTROLYEARSADD;
  protected boolean                     hasUNFCUSTOM;
  protected boolean                     hasCHARGESPECIALSIZE;
  /**
   * SIZEBILLINGGROUPPRICECTL value. deletePrice uses it to decide whether the non-standard size
   * billing group price is deleted as well.
   */
  protected int                         ssSIZEBILLINGGROUPPRICECTL;
  /**
   * BM1CHANGESPERWEEKPRICE value. It gates the column search in getColChgPerWeekPosition and seeds
   * changes per week on new rent prices.
   */
  protected int                         ssBM1ChangesPerWeekPriceSetting;


  /**
   * Initializes a newly created JGenericPriceField and sets the specified data
   * for the price
   * 
   * @param dialogInfo the DTODialogInfo instance containing information for the hosting dialog window
   * @param type       price type (1 = Wash, 2 = Rent, 3 = Replacement, 4 =
   *                   Sales, 5 = Weight, 7 = EMBLEM, 8 = EMBLEMTEMPLATE)
   */
  public JGenericPriceField(DTODialogInfo dialogInfo,
      int type)
  {
    // Shorthand for the plain wash price variant with no parent container.
    this(dialogInfo, type, 1, null);
  }

  /**
   * Initializes a newly created JGenericPriceField and sets the specified data
   * for the price
   *  @param dialogInfo the DTODialogInfo instance containing information for the hosting dialog window
   * @param type       price type (1 = Wash, 2 = Rent, 3 = Replacement, 4 =
   *                   Sales, 5 = Weight, 7 = EMBLEM, 8 = EMBLEMTEMPLATE)
   */
  public JGenericPriceField(DTODialogInfo dialogInfo,
      int type,
      int washPriceType, PricesContainer parentPriceContainer)
  {
    // The rest of the constructor must run after super, because setPriceButtonName reads the ui
    // installed by the external field.
    super(dialogInfo);
    setHorizontalAlignment(SwingConstants.RIGHT);
    this.type = type;
    this.washPriceType = washPriceType;
    this.parentPriceContainer = parentPriceContainer;

    // Must precede setPriceTitle, because the title for type 9 depends on hasBudgetProtection read
    // here.
    initializeModulesAndSystemSettings();

    setPriceTitle(type);

    // Both setPriceTitle and isCopyPrices throw IllegalArgumentException for an unknown type, so
    // the constructor fails before the field is usable. Types 13 to 15 pass isCopyPrices but reach
    // this line only if setPriceTitle is overridden.
    copyPrices = isCopyPrices(type);
    setPriceButtonName(washPriceType);
  }


	/**
	 * Maps the type to its localized history title through setTitle. Type 9 uses the budget
	 * protection title when that module is present and the insurance title otherwise. Any type not
	 * listed throws IllegalArgumentException.
	 */
	protected void setPriceTitle(int type) {

		switch (type) {
		case 1:
			setTitle(res.getString("Wash_Price_History"));
			break;
		case 2:
			setTitle(res.getString("Rent_Price_History"));
			break;
		case 3:
			setTitle(res.getString("Replacement_Price"));
			break;
		case 4:
			setTitle(res.getString("Sales_Price_History"));
			break;
		case 5:
			setTitle(res.getString("Weight_Price_History"));
			break;
		case 7:
			setTitle(res.getString("Emblem_Price_History"));
			break;
		case 8:
			setTitle(res.getString("Emblem_Template_Price_History"));
			break;
		case 9:
			if (hasBudgetProtection) {
				setTitle(res.getString("BudgetProtection_Price_History"));
			} else {
				setTitle(res.getString("Insurance_Price_History"));
			}
			break;
		case 10:
			setTitle(res.getString("SpecialCharge_Price_History"));
			break;
		case 106:
			setTitle(res.getString("ResidentialRent_Price_History"));
			break;
		case 108:
			setTitle(res.getString("CustomerMinResValueAmount_History"));
			break;

		default:
			throw new IllegalArgumentException(res.getString("Price_type") + type + res.getString("is_not_defined_"));
		}
	}

  /**
   * Reads the copy setting that belongs to each type. Weight (5) shares the rent setting. Types 8
   * to 10, 13 to 15, 106 and 108 never copy. Any other type throws.
   */
  protected boolean isCopyPrices(int type)
  {
    boolean copyPrices;

    switch (type)
    {
      case 1 :
        copyPrices = ProxyAppServer.getInstance().getBooleanSettingValue("COPYWASHPRICE");
        break;

      case 2 :
        copyPrices = ProxyAppServer.getInstance().getBooleanSettingValue("COPYRENTPRICE");
        break;

      case 3 :
        copyPrices = ProxyAppServer.getInstance().getBooleanSettingValue("COPYREPLPRICE");
        break;

      case 4 :
        copyPrices = ProxyAppServer.getInstance().getBooleanSettingValue("COPYSALESPRICE");
        break;

      case 5 :
        copyPrices = ProxyAppServer.getInstance().getBooleanSettingValue("COPYRENTPRICE");
        break;

      case 7 :
        copyPrices = ProxyAppServer.getInstance().getBooleanSettingValue("COPYEMBLEMPRICE");
        break;

      case 8 :
      case 9 :
      case 10 :
      case 13 :
      case 14 :
      case 15 :
      case 106 :
      case 108 :
        copyPrices = false;
        break;
      default:
        throw new IllegalArgumentException(res.getString("Price_type") + type + res.getString("is_not_defined_"));
    }

    return copyPrices;
  }

  /**
   * Names the dots button only when the installed UI is a BasicExternalFieldUI.
   */
  public void setPriceButtonName(int washPriceType)
  {
    if (ui instanceof BasicExternalFieldUI)
    {
      // Any wash variant other than 1 takes its name from getButtonWashPriceName, whatever the
      // price type. For example, washPriceType 3 gives PRICE_WASH_CDN.
      if (washPriceType != 1)
      {
        ((BasicExternalFieldUI) ui).setDotsButtonName(getButtonWashPriceName(washPriceType));
        return;
      }

      // Type 2 gives PRICE_RENT. For an unlisted type getPriceButtonName returns null and the
      // button keeps its current name.
      String buttonName = getPriceButtonName();
      
      if (buttonName != null) {
        ((BasicExternalFieldUI) ui).setDotsButtonName("PRICE_" + getPriceButtonName());
      }
    }
  }

  private String getPriceButtonName() {
	  // Unlike the title and text lookups, an unknown type returns null here instead of throwing.
	  String buttonName = null;
    switch (type)
    {
      case 1 :
    	  buttonName = "WASH";
        break;
      case 2 :
    	  buttonName = "RENT";
        break;
      case 3 :
    	  buttonName = "REPLACEMENT";
        break;
      case 4 :
    	  buttonName = "SALES";
        break;
      case 5 :
    	  buttonName = "WEIGHT";
        break;
      case 7 :
    	  buttonName = "EMBLEM";
        break;
      case 8 :
    	  buttonName = "EMBLEMTEMPLATE";
        break;
      case 9 :
    	  buttonName = "INSURANCE";
        break;
      case 10:
    	  buttonName = "SPECIALCHARGE";
          break;
      case 106 :
    	  buttonName = "RENSIDENTIALRENT";
    	  break;
      case 108:
    	  buttonName = "CUSTOMER_MINRESVALUEAMOUNT";
    	  break;

      default :
    	  
        return null;
    }
    return buttonName;
  }

  private String getButtonWashPriceName(int washType)
  {
    // washPriceType 1 and any unlisted value both fall back to PRICE_WASH.
    String buttonName;
    switch (washType)
    {
      case 2 :
        buttonName = "PRICE_WASH_COG";
        break;
      case 3 :
        buttonName = "PRICE_WASH_CDN";
        break;
      case 4 :
        buttonName = "PRICE_WASH_SPLITPRICE";
        break;
      case 5 :
        buttonName = "PRICE_WASH_HEAVYSOIL";
        break;
      default :
        buttonName = "PRICE_WASH";
        break;
    }
    return buttonName;
  }

  protected void initializeModulesAndSystemSettings() {
	  
	// All flags and settings are read once here and cached, so a change on the server takes effect
	// only for fields created afterwards.
	hasCustomerInsurancePriceProduct = ProxyAppServer.getInstance().hasModule(ABSModules.CUSTOMERINSURANCEPRICEPRODUCT);
	hasBudgetProtection = ProxyAppServer.getInstance().hasModule(ABSModules.BUDGETPROTECTION);
	hasUnderUse = ProxyAppServer.getInstance().hasModule(ABSModules.UNDERUSE);
	cogEnabled = ProxyAppServer.getInstance().getBooleanSettingValue("CHARGEWASHCOGCHG/WEEK")
			&& ProxyAppServer.getInstance().getIntegerSettingValue("CHANGESWEEKRELATEDTOMAX") == 2;
	systemSettingChargeWashChGPerWeek = ProxyAppServer.getInstance().getBooleanSettingValue("CHARGEWASHCHG/WEEK");
	bOnlyActivePrice = ProxyAppServer.getInstance().getIntegerSettingValue("PRICEACCESS") == 4;
	hasMinResidualValueAmount = ProxyAppServer.getInstance().hasModule(ABSModules.MINRESIDUALVALUEAMOUNT);
	hasPriceRatificationModule = ProxyAppServer.getInstance().hasModule(ABSModules.PRICERATIFICATION);
	hasChargeSpecialSize = ProxyAppServer.getInstance().hasModule(ABSModules.CHARGESPECIALSIZE);
    ssPRICECONTROLACCESS = ProxyAppServer.getInstance().getIntegerSettingValue("PRICECONTROLACCESS");
    ssPRICECONTROLYEARSADD = ProxyAppServer.getInstance().getIntegerSettingValue("PRICECONTROLYEARSADD");
    hasUNFCUSTOM = ProxyAppServer.getInstance().hasModule(ABSModules.UNFCUSTOM);
    ssBM1ChangesPerWeekPriceSetting = ProxyAppServer.getInstance().getIntegerSettingValue("BM1CHANGESPERWEEKPRICE");
    ssSIZEBILLINGGROUPPRICECTL = ProxyAppServer.getInstance().getIntegerSettingValue("SIZEBILLINGGROUPPRICECTL");
    hasCHARGESPECIALSIZE = ProxyAppServer.getInstance().hasModule(ABSModules.CHARGESPECIALSIZE);  
	
	// A failed user load is reported and leaves currentUser null. Price creation then treats the
	// user as not authorized for ratification.
	try {
		currentUser = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).
				genericLoad(ProxyAppServer.getInstance().getCurrentSysUserID(), SysUserProfile.class);
	} catch (Exception e) {
		
		ExceptionHandler.handle(e);
	}
}

/**
 * Supplies the price family name used in the cannot-copy warning. Unlisted types throw, like
 * setPriceTitle.
 */
protected String getPriceText()
  {
	  String priceText = null;
    switch (type)
    {
      case 1 :
    	  priceText = res.getString("WASH");
        break;
      case 2:
    	  priceText = res.getString("RENT");
        break;
      case 3 :
    	  priceText = res.getString("REPLACEMENT");
        break;
      case 4 :
    	  priceText = res.getString("SALES");
        break;
      case 5 :
    	  priceText = res.getString("WEIGHT");
        break;
      case 7 :
    	  priceText = res.getString("EMBLEM");
        break;
      case 8 :
    	  priceText = res.getString("EMBLEMTEMPLATE");
        break;
      case 9 :
    	  priceText = res.getString("Insurance");
        break;
      case 10:
    	  priceText = res.getString("SPECIALCHARGE");
          break;
      case 106:
    	  priceText = res.getString("RENSIDENTIALRENT");
          break;
      case 108:
    	  priceText = res.getString("CUSTOMER_MINRESVALUEAMOUNT");
          break;
		
       default :
    	 throw new IllegalArgumentException(res.getString("Price_type") + type + res.getString("is_not_defined_"));
    }
    return priceText;
  }

  protected void initDialogs()
  {
	  // Without a root pane there is no owner window yet, so nothing is built and priceTable stays
	  // null.
	  JRootPane rootPane = getRootPane();
	  if(rootPane == null){
		  return;
	  }
	  Container parent = rootPane.getParent();
	  // The dialog is modal and owned by the enclosing JABSDialog or JFrame.
	  if(parent instanceof JABSDialog){
		  dialog = new JABSDialog(getDialogInfo(), (JABSDialog)parent, true);
	  } else if(parent instanceof JFrame){
		  dialog = new JABSDialog(getDialogInfo(), (JFrame)parent, true);
	  }
    
    //Adapter to refresh view and data when prices are changed
    dialog.addWindowListener(new WindowAdapter()
    {
    	@Override
        public void windowClosed(WindowEvent e)
        {
          try
          {
            refresh();
            setParentPO(parentPO);
          }
          catch (Exception ex)
          {
            ExceptionHandler.handle(ex);
          }
        }
      }
    );

    // The table gets this field, and later calls copy the stored title, access level, decimals,
    // parent and prices into it.
    priceTable = createPriceTable((JABSDialog) dialog);
    dialog.setSize(1000, 250);
    ((JABSDialog) dialog).setModal(true);
    ((JABSDialog) dialog).setTitle(title);
    setDialog(dialog);
    priceTable.setTitleLabel(title);
    priceTable.setAccessLevel(accessLevel);
    if (numberFormat != null)
    {
      priceTable.setNoOfDecimals(numberFormat.getMaximumFractionDigits());
    }
    priceTable.setParentPO(parentPO);
    priceTable.setDataArray(dataArray);
    // The data is pushed before sorting so the first view is ordered by date.
    priceTable.sortOnDate();
  }
  
  
  /**
   * Public factory for the table, so another table class can be supplied by overriding it.
   */
  public GenericPriceTable createPriceTable(JABSDialog dialog) {
	return new GenericPriceTable(getDialogInfo(), dialog, this);
}
  
  public void setSpecificPriority(int specificPriority) {
	this.specificPriority = specificPriority;
}

  @Override
  public void openDialog()
  {
    // openDialog overrides the external field's dialog opening, and the dialog is built on first
    // use only.
    if (priceTable == null)
    {
      initDialogs();
    }

    /*
     * A separate copy of the prices is kept because changes to the data array
     * are reflected in the old prices, which would break the verification in
     * the table
     */
    List<GenericPrice> prices = new ArrayList<GenericPrice>();
    // Takes a snapshot of the rows as they are before editing, as the comment above explains.
    prices.addAll(priceTable.getTableModel().getDataArray());
    priceTable.setExistingPrices(prices);

    RealCellEditor.createRealCellEditor(10, 2);
    // Passes the active-only mode to the table on every opening, since setOnlyActivePrice can
    // change it between openings.
    priceTable.setOnlyActive(bOnlyActivePrice);
    
    // A failure to load the contract price list is reported, yet refresh still runs.
    // dtoContractPriceList then stays null and verifyBeforeAddAction allows adding.
    if (shouldRefresh)
    {
      try {
		initDTOContractPriceList();
	} catch (ServerArchipelException e) {
		ExceptionHandler.handle(e);
	}
      refresh();
      shouldRefresh = false;
    }
    
    priceTable.setLocationRelativeTo(this);

    priceTable.setVisible(true);
  }

	protected void getColChgPerWeekPosition() {
		// Runs only in BM1 fixed-as-star mode. It searches the table's column model in view order
		// for the header whose name matches the localized changes-per-week label, ignoring case.
		// It stores that index, and sets nothing when no column matches.
		if (priceTable != null && ssBM1ChangesPerWeekPriceSetting == SystemSettingValues.SS_BM1CHANGESPERWEEKPRICE_FIXED_AS_STAR) {
			Enumeration<TableColumn> colsEnumeration = priceTable.getTableColumnModel().getColumns();
			int i = 0;
			while (colsEnumeration.hasMoreElements()) {
				TableColumn currentColumn = colsEnumeration.nextElement();
				if (((JABSTable.ABSHeaderValue) currentColumn.getHeaderValue()).getColumnName()
						.equalsIgnoreCase(res.getString("Changes_per_wk"))) {
					priceTable.setColChgPerWeekPosition(i);
					break;
				}
				i++;
			}
		}
	}

  /**
   * Loads the DTOContractPriceList associated with the parent's contract and the price type
   * @throws ServerArchipelException 
   */
  private void initDTOContractPriceList() throws ServerArchipelException {
    // Both fields are cleared first so a list from a previous parent never applies to the current
    // one.
    reactivateContractPriceList = false;
    dtoContractPriceList = null;
    // Customer special charge parents never have a contract price list.
    if (getParentPO() instanceof CustomerSpecialCharge)
    {
        return;
    }
  
	// -1 stands for no contract, and only a positive ID triggers the server load.
	long contractId = -1;
    if (getParentPO() instanceof ContractEmbTempLine) {
    	contractId = ((ContractEmbTempLine) getParentPO()).getContractEmbTemp().getContractID();
    } else if (getParentPO() instanceof ContractSpecialCharge) {
		contractId = ((ContractSpecialCharge) getParentPO()).getContractID();
	} else if (getParentPO() instanceof ProductListPerCustomer
			&& getParentFrame() instanceof ContractProductsTable.ContractProductDialog) {
		Contract contract = ((JContractProduct) ((JDataEntryDialog<?>) getParentFrame()).getPresentationObjectGeneric()).getContract();
		contractId = contract != null ? contract.getID() : -1;
	}
    
    if (contractId > 0){
    	dtoContractPriceList = ProxyAppServer.getInstance().getContractMgr(getDialogInfo())
				.getDTOContractPriceList(type, contractId);
    }
    
  }

  public void setParentTitle(String parentTitle)
  {
    // When the dialog exists, its window title changes at once, and the title label set by
    // setTitle is left alone.
    this.parentTitle = parentTitle;
    // if dialog is visible then we need to update the parent title
    if (this.dialog != null)
    {
      ((JABSDialog) dialog).setTitle(parentTitle);
    }
  }

  public void setTitle(String title)
  {
    // Before the table exists, only the field is set, and initDialogs copies it into the table
    // later.
    this.title = title;

    // also set the title label in the PriceTable
    if (priceTable != null)
    {
      priceTable.setTitleLabel(title);
    }
  }

  @Override
  public void setEnabled(boolean enabled)
  {
	  // A compliance rule can override the requested state, and a specificPriority of -1 keeps the
	  // field disabled whatever the request.
	  enabled = ICompliancyComponent.setEnabled(this, enabled, complianceRuleDTO);
    super.setEnabled(enabled && specificPriority != -1);
  }

  public void setAccessLevel(int accessLevel)
  {
    // Also forwarded to the table, where it exists.
    this.accessLevel = accessLevel;
    if (priceTable != null)
    {
      priceTable.setAccessLevel(accessLevel);
    }
  }

  public int getAccessLevel()
  {
    return this.accessLevel;
  }

  public void setOnlyActualPrice(boolean bActualPrices)
  {
    bOnlyActualPrice = bActualPrices;
  }

  public void setOnlyActivePrice(boolean bActivePrice)
  {
	  bOnlyActivePrice = bActivePrice;
  }
  
  public void setParentID(long id)
  {
    this.parentID = id;
  }

  public List getOnlyActualDataArray(List dataArray)
  {
    // Keeps, for each group, the prices starting after today plus the latest one already started.
    // It marks them as inserts, stamps them and saves them.
    ArrayList dataArrayActual = new ArrayList();
    Date today = new Date(ABSCalendar.getInstance().getTime().getTime());
    Timestamp timestamp = new Timestamp(System.currentTimeMillis());
    long sysUserID = ProxyAppServer.getInstance().getCurrentSysUserID();
    // The parent is cast before the null and type checks, so it must be a ProductListPerCustomer
    // even when the list is null or the type is not 1 to 4.
    int rentType = ((ProductListPerCustomer) getParentPO()).getRentType(hasUnderUse);

    // Only wash, rent, replacement and sales lists are reduced. Anything else, or a null list,
    // comes back unchanged and unsaved.
    if ((dataArray == null) || (type < 1) || (type > 4))
    {
      return dataArray;
    }

    // The list is sorted in place. Wash prices are grouped by price type and rent prices by
    // changes per week, max inventory and size billing group. Within a group the newest start date
    // comes first, and the other types form a single group ordered newest first.
    if (type == 1)
    {
      Collections.sort(dataArray, new MyPriceTypeDescendingComparator());
    }
    else if (type == 2)
    {
      // Sort rent prices on changes per week
      Collections.sort(dataArray, new MyChangesPerWeekDescendingComparator());
    }
    else
    {
      Collections.sort(dataArray, new MyStartDateDescendingComparator());
    }

    GenericPrice price;
    Iterator it = dataArray.iterator();

    int extraFieldOnIndex = -1;
    int previousExtraFieldOnIndex = -1;
    boolean skip = false;

    while (it.hasNext())
    {
      price = (GenericPrice) it.next();

      if (type == 1)
      {
        extraFieldOnIndex = ((GenericWashPrice) price).getPriceType();
      }
      else if (type == 2)
      {
        extraFieldOnIndex = ((GenericRentPrice) price).getChangesPerWeek();
      }
      else
      {
        extraFieldOnIndex = 0; // no indexed (changes per week) on other price
      }

      // Prices of a group are added until one is taken that has already started, which sets skip.
      // The rest of that group is dropped until the group key changes. For example, a group
      // starting next month, last month and last year keeps next month and last month.
      if ((extraFieldOnIndex != previousExtraFieldOnIndex) || ! skip)
      {
        if (extraFieldOnIndex != previousExtraFieldOnIndex)
        {
          skip = false;
        }

        previousExtraFieldOnIndex = extraFieldOnIndex;

        if (! price.getStartDate().after(today))
        {
          skip = true;
        }

        // Each kept price is stamped as a new insert with the field's priority, the current user
        // and one shared timestamp.
        price.setDbFlag('I');
        price.setPriority(specificPriority);
        price.setSystemUserID(sysUserID);
        price.setTimestamp(timestamp);
        dataArrayActual.add(price);
      }
    }

    // A save failure is shown to the user, and the reduced list is still returned.
    if (! dataArrayActual.isEmpty())
    {
      try
      {
        saveChanges(dataArrayActual);
      }
      catch (Exception e)
      {
        ExceptionHandler.handleWithDialog(e, "Error saving prices");
      }
    }

    // For these rent types the field shows no current rent price
    if (type == 2 && ((rentType == 2)
        || (rentType == 4)))
    {
      setGenericPrice(null);
    }

    return dataArrayActual;
  }

  public void setDataArray(List<GenericPrice> dataArray)
  {
    // In active-only mode a non-null argument is replaced by active prices computed from
    // allCustomerPrices. The argument serves only as the signal that data exists.
    if ((dataArray != null) && bOnlyActivePrice)
    {
      Date today = new Date(System.currentTimeMillis());

	if (type == 2)
      {
        dataArray = getRENTActivePriceList(allCustomerPrices, today);
      }
	else if (type == 1) {
		dataArray = getWashActivePriceListByWashPriceType(allCustomerPrices, today);
	}else if (type == 4)
      {
        dataArray = getSalesActivePriceList(allCustomerPrices, today);
      }
      else if (type == 3)
      {
    	// Under special-size pricing, replacement prices keep one active price per size billing
    	// group instead of a single one.
    	if(isSpecialChargePLPC()) {
			dataArray = getActiveReplacementPriceListForSpecialCharge(allCustomerPrices, today);
		} else {
			dataArray = getActivePriceList(allCustomerPrices, today);
		}
      }
      else
      {
        dataArray = getActivePriceList(allCustomerPrices, today);
      }
    }

    // The reduced list is stored in the field only. The table below still receives the
    // active-filtered list.
    if (bOnlyActualPrice)
    {
      this.dataArray = getOnlyActualDataArray(dataArray);
    }


    // Without a table, the list reaches the dialog only when initDialogs later copies the
    // dataArray field.
    if (priceTable != null)
    {
      priceTable.setDataArray(dataArray);
      priceTable.sortOnDate();
    }
  }

	private List<GenericPrice> getWashActivePriceListByWashPriceType(List<GenericPrice> dataArray, Date today) {

		// Starts from the latest started price per wash price type. washPriceType 1 drops price
		// types 3 and 5, 3 keeps only type 3, 5 keeps only type 5, and any other value keeps all.
		List<GenericPrice> priceList = getWASHActivePriceList(dataArray, today);
		if (priceList != null && type == 1) {
			if (washPriceType == 1) {
				return priceList.stream().filter((cwp) -> {
					return ((GenericWashPrice) cwp).getPriceType() != 3
							&& ((GenericWashPrice) cwp).getPriceType() != 5;
				}).collect(Collectors.toList());
			} else if (washPriceType == 3) {
				return priceList.stream().filter((cwp) -> {
					return ((GenericWashPrice) cwp).getPriceType() == 3;
				}).collect(Collectors.toList());
			} else if (washPriceType == 5) {
				return priceList.stream().filter((cwp) -> {
					return ((GenericWashPrice) cwp).getPriceType() == 5;
				}).collect(Collectors.toList());

			}
		}

		return priceList;
	}

  /**
   * Unlike setDataArray, this stores the list in the field even when only-actual mode is off, and
   * it does not touch the table.
   */
  public void setOnlyActualDataArray(List dataArray){
	  
	  if(bOnlyActualPrice){
		  dataArray = getOnlyActualDataArray(dataArray);
	  }
	  this.dataArray = dataArray;
  }
  
  public void setParentPO(IPriceParent parentPO) throws Exception
  {
    // Any open dialog is closed first, so edits never continue against the previous parent.
    closeDialog();
    this.parentPO = parentPO;

    if (priceTable != null)
    {
      priceTable.setParentPO(parentPO);
    }

    // A null parent, or one for which this type does not apply with the current under-use and
    // changes-per-week flags, clears and disables the field. shouldRefresh is not set in that
    // case.
    if (parentPO == null || ! parentPO.isPriceApplicable(type, hasUnderUse, cogEnabled || systemSettingChargeWashChGPerWeek))
    {
      disablePriceField();
      return;
    }

    GenericPrice gp = parentPO.getCurrentPrice(type);

    // Copying happens only for a parent that is not yet saved (ID -1) whose current price comes
    // from a general price list, and only when the copy setting for this type is on.
    if (copyPrices && (gp != null) && (gp.getGeneralPriceList() != null) && parentPO.getID() == -1)
    {
      // Only a field with specificPriority 1 may copy. Others warn once and keep showing the
      // general price.
      if (specificPriority != 1)
      {
        if (showCopyMsg)
        {
          JOptionPane.showMessageDialog(this, res.getString("Cannot_copy") + getPriceText() + res.getString("price_n_There_is_no"), res.getString("Warning"), JOptionPane.WARNING_MESSAGE);
          showCopyMsg = false;
        }
      }
      else
      {
        // The table must exist because createNewPriceObject reads the table's rows.
        if (priceTable == null)
        {
          initDialogs();
        }
        GenericPrice gp1 = createPriceObject();
        gp1.setPrice(gp.getPrice());
        gp1.setStartDate(gp.getStartDate());
        // The copy keeps the general amount but never starts before the parent's activation date.
        // A general price that started before activation is copied with the activation date
        // instead.
        if (ABSDateUtils.compareSQLDates(gp.getStartDate(), parentPO.getDateActive()) < 0)
        {
          gp1.setStartDate(parentPO.getDateActive());
        }
        parentPO.setCurrentPrice(type, gp1);
        // set also the "list" of prices
        ArrayList allPrices = new ArrayList();
        allPrices.add(gp1);
        // The copy replaces the parent's whole in-memory list for this type, so it is the only
        // price the dialog starts with.
        parentPO.setAllPrices(type, allPrices);
        gp = gp1;
      }
    }

    setGenericPrice(gp);
    // Marks the data as stale so the next openDialog reloads the list for this parent.
    shouldRefresh = true;
  }
  
  public void disablePriceField()
  {
    // The field is blanked and greyed, the data is cleared, and no reload happens on the next
    // opening.
    setNotApplicable();
    setDataArray(null);
    setEnabled(false);
    shouldRefresh = false;
  }

  public void refresh()
  {
    try
    {
      // Requires the field to sit in a root pane, and the finally block restores the cursor on
      // every path.
      getRootPane().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

      // Alternative load codes: a wash field with washPriceType 5 loads code 105, and
      // washPriceType 3 loads code 1000 for any field.
      int type1 = this.type;

      if (this instanceof JGenericWashPriceField && washPriceType == 5) {
    	  type1 = 105;
      }

      if (washPriceType == 3) {
    	  type1 = 1000;
      }
	  

		if (specificPriority == -1) {
			setDataArray(null);
		}

		else if (((PersistentObject) parentPO).getID() != -1) {
			allCustomerPrices = ProxyAppServer.getInstance().getContractMgr(getDialogInfo())
					.getAllCustomerPrices(type1, (PersistentObject) parentPO);
			setDataArray(allCustomerPrices);
		} else {
			// An unsaved parent uses its in-memory prices. An empty list for sales, replacement,
			// insurance or emblem is fetched from the server instead.
			allCustomerPrices = parentPO.getAllPrices(type1);
			if (ABSCollectionsUtils.isEmpty(allCustomerPrices)
					&& (type1 == 4 || type1 == 3
							|| type1 == 9 || 
							type1 == 7)) {
				allCustomerPrices = ProxyAppServer.getInstance().getContractMgr(getDialogInfo())
						.getAllCustomerPrices(type1, (PersistentObject) parentPO);
				setDataArray(allCustomerPrices);
			}else{
				setDataArray(parentPO.getAllPrices(type1));
			}
		}

    }
    catch (Exception ex)
    {
      // Load failures are shown in a dialog, and the previous data stays in place.
      ExceptionHandler.handleWithDialog(ex, res.getString("Cannot_retrieve"));
    }
    finally
    {
      getRootPane().setCursor(Cursor.getDefaultCursor());
    }
  }

  public IPriceParent getParentPO()
  {
    return parentPO;
  }

  public void setNumberFormat(NumberFormat numberFormat)
  {
    // Once a table exists, numberFormat must not be null here, because its maximum fraction digits
    // are forwarded.
    this.numberFormat = numberFormat;
    if (priceTable != null)
    {
      priceTable.setNoOfDecimals(numberFormat.getMaximumFractionDigits());
    }
  }

  public void setNotApplicable()
  {
    // Drops the current price as well, so getGenericPrice returns null afterwards.
    genericPrice = null;
    setText("");
    setEnabled(false);
    setBackground(BK_NOT_APPLICABLE);
    setToolTipText(res.getString("Not_applicable1"));
  }

  public void setGenericPrice(GenericPrice genericPrice)
  {
	  this.genericPrice = genericPrice;
    // taken care of the price being null
	  
	  if( genericPrice == null ) {
		  setText( "" );
		  setEnabled( getAccessLevel() == 0 );
		  setBackground(BK_PRC_NOT_DEFINED );
		  
		  if( specificPriority == -1 ) {
			  setToolTipText( res.getString("There_is_no_specific") );
		  } else {
			  setToolTipText( res.getString("Price_needs_to_be1") );
		  }
	  } else {

		  if( numberFormat != null ) {
			  String priceText = numberFormat.format( genericPrice.getPrice());
			  setText( priceText );
		  }
		  
		  // A price with a lower priority than the field's stays read-only. For example, a price
		  // of priority 1 shown in a field with specificPriority 2 disables the field.
		  setEnabled( getAccessLevel() == 0 && genericPrice.getPriority() >= specificPriority );

			// Under special-size pricing the colour still shows general versus specific. The
			// tooltip lists the size-based prices from calculatePriceListsForToolTip, with
			// surcharge detail only when the customer uses product size surcharge pricing.
			if (parentPO instanceof ProductListPerCustomer && isSpecialChargePLPC()) {
				if (genericPrice.getGeneralPriceList() != null) {
					setBackground(BK_GENERAL);
					setForeground(FG_GENERAL);
				} else {
					setBackground(BK_SPECIFIC);
					setForeground(FG_SPECIFIC);
				}
				
				GenericPriceFieldToolTipUtils toolTipUtil = new GenericPriceFieldToolTipUtils();
				setToolTipText(toolTipUtil.initializeToolTipForSpecialSize(calculatePriceListsForToolTip(genericPrice), numberFormat, hasChargeSpecialSize && ((ProductListPerCustomer) parentPO).getCustomer().isUseProdSizeSurchargePricing()));
			} else if ((parentPO instanceof ContractEmbTemp || parentPO instanceof ContractEmbTempLine)) {
				setBackground(BK_GENERAL);
				setForeground(FG_GENERAL);
				setToolTipText(res.getString("Contract_Price"));
			} else {
				initializeToolTip(genericPrice);
			}
		}
	}
  
  
	protected boolean isSpecialChargePLPC() {
		// The module flag is tested first, so the parent is cast to ProductListPerCustomer only
		// when the module is present and the type is rent, sales or replacement.
		boolean isPLPCType = (type == 2 || type == 4 || type == 3);
		return hasChargeSpecialSize && isPLPCType
				&& ((ProductListPerCustomer) parentPO).getCustomer().isUseProdSizeSurchargePricing();
	}
  
  private void initializeToolTip(GenericPrice genericPrice) {
		// A price from a general list shows that list's code and description. The default
		// replacement list gets its own colours, and everything else counts as customer specific.
		if (genericPrice.getGeneralPriceList() != null) {
			if (isDefaultReplacementPriceList(genericPrice)) {
				setBackground(BK_DEFAULT);
				setForeground(FG_DEFAULT);
			} else {
				setBackground(BK_GENERAL);
				setForeground(FG_GENERAL);
			}
			setToolTipText(genericPrice.getGeneralPriceList().getCode() + " "
					+ genericPrice.getGeneralPriceList().getDescription());
		} else {
			setBackground(BK_SPECIFIC);
			setForeground(FG_SPECIFIC);
			setToolTipText(res.getString("Customer_Specific"));
		}
	}

  public boolean isDefaultReplacementPriceList(GenericPrice genericPrice) {
	// Expects a non-null general price list, which initializeToolTip checks before calling.
	return genericPrice.getGeneralPriceList().isDefaultPriceList() && genericPrice.getGeneralPriceList().getPriceType() == 3;
}

  
  // This method will return a list with the CustomerSpecialSizePrice if prices are by size, limiting the price amount to the specific product
  protected List<GenericPrice> calculatePriceListsForToolTip(GenericPrice genericPrice) {
	  List<GenericPrice> genericPricesList = null;
	  // For a general price the server supplies the size-based prices of that list. A failure is
	  // only logged and leaves the result null.
	  if (genericPrice.getGeneralPriceList() != null) {
		try {
			genericPricesList = ProxyAppServer.getInstance().getContractMgr(getDialogInfo())
					.getGeneralSizeSpecialPricesForToolTip(type, genericPrice);
		} catch (ServerArchipelException e) {
			ExceptionHandler.handleWithLogOnly(e, "");
		}
	} else {
		// For a customer-specific price all customer prices are loaded and reduced to the active
		// ones for rent, replacement or sales. Other types are returned unfiltered.
		try {
			genericPricesList = ProxyAppServer.getInstance().getContractMgr(getDialogInfo())
					.getAllCustomerPrices(type, (PersistentObject) parentPO);

			  switch(type){
			  case 2:{
				  genericPricesList = getRENTActivePriceList(genericPricesList, Date.valueOf(LocalDate.now()));
				  break;
			  } case 3:{
				  genericPricesList = getActiveReplacementPriceListForSpecialCharge(genericPricesList, Date.valueOf(LocalDate.now()));
				  break;
			  } case 4:{
				  genericPricesList = getSalesActivePriceList(genericPricesList, Date.valueOf(LocalDate.now()));
				  break;
			  }
			  default:{
			  }
			  }
		} catch (ServerArchipelException e) {
			ExceptionHandler.handleWithLogOnly(e, "");
		}
	}
	return genericPricesList;
}

public GenericPrice getGenericPrice()
  {
    return genericPrice;
  }

  // create a new price based on the parent PO e.g. if it is type rent price
  // then create a new CustomerRentPrice
  public static GenericPrice createPriceObject(DTODialogInfo dialogInfo,
      IPriceParent plpcI,
      int type,
      Date startDate,
      boolean hasUnderUse, boolean cogEnabled, int washPriceType, int bm1ChangesPerWeekPriceSetting)
  {
    GenericPrice newPrice;

    // Parents other than ProductListPerCustomer yield null, which makes createNewPriceObject fall
    // through to its own branches.
    if (! (plpcI instanceof ProductListPerCustomer))
    {
      return null;
    }

    ProductListPerCustomer plpc = (ProductListPerCustomer) plpcI;

    if (type == 2)
    {
      CustomerRentPrice rentPrice = new CustomerRentPrice();
      rentPrice.setStartDate(startDate);
      rentPrice.setProductListPerCustomer(plpc);
      
      // For billing method 1 with merchandise type 2, a setting of 1 or less is copied into
      // changes per week, and anything higher becomes -1. For example, a setting of 3 gives -1.
      if(plpc.getBillingMethod() == 1 && plpc.getProduct().getTypeOfMerchandise() == 2){
    	  rentPrice.setChangesPerWeek(bm1ChangesPerWeekPriceSetting <= 1? bm1ChangesPerWeekPriceSetting : -1);
      }
      //set the default invoice frequency for the rent price
      rentPrice.setInvoiceFrequencyNumber(10);
      
      //when the invoice frequency report is defined for the customer 
      if (plpc.getCustomer() != null && plpc.getCustomer().getInvoiceFrequency() != null)
      {
        long ifID = plpc.getCustomer().getInvoiceFrequency().getID();
        // Only a positive invoice frequency ID is loaded, and only the frequency numbers 40 and
        // 110 replace the default of 10.
        if (ifID > 0L)
        {
          InvoiceFrequency invFreq = new InvoiceFrequency(ifID);
          try
          {
            //load the invoice frequency report for the customer
            invFreq = ProxyAppServer.getInstance().getApplicationAccessMgr(dialogInfo).genericLoad(ifID, InvoiceFrequency.class);
            
            switch (invFreq.getInvoiceFrequencyNumber())
            {
              case 40:
              case 110:
                //copy the customer's invoice frequency to the new created rent price
                rentPrice.setInvoiceFrequencyNumber(invFreq.getInvoiceFrequencyNumber());
                break;
              default:
                //keep the default invoice frequency on the new created rent price
            }
          }
          catch (ServerArchipelException ex)
          {
            // A load failure is logged only, and the rent price keeps frequency 10.
            ExceptionHandler.handleWithLogOnly(ex, "Failed to load invoice frequency for ID = " + ifID);
          }
        }
      }
      
      // The rent type is derived from the parent with the under-use flag, matching the
      // applicability check in setParentPO.
      rentPrice.setTypeOfRent((byte) plpc.getRentType(hasUnderUse));
      newPrice = rentPrice;
    }
    else if (type == 3)
    {
      CustomerReplacementPrice replacePrice = new CustomerReplacementPrice();
      replacePrice.setStartDate(startDate);
      // now replacePrice is always a customerPrice
      replacePrice.setCustomerID(plpc.getCustomerID());
      replacePrice.setProduct(plpc.getProduct());
      replacePrice.setSizeDefinition(plpc.getSizeDefinition());
      newPrice = replacePrice;
    }
    else if (type == 4)
    {
      CustomerSalesPrice salesPrice = new CustomerSalesPrice();
      salesPrice.setStartDate(startDate);
      salesPrice.setCustomerID(plpc.getCustomerID());
      salesPrice.setProduct(plpc.getProduct());
      salesPrice.setSizeDefinition(plpc.getSizeDefinition());
      newPrice = salesPrice;
    }
    else if (type == 1)
    {
    	CustomerWashPrice washPrice = new CustomerWashPrice();
    	washPrice.setStartDate(startDate);
    	washPrice.setProductListPerCustomer(plpc);
    	washPrice.setPriceType(washPriceType);
		// A COG-enabled parent without LOG forces price type 2, whatever washPriceType was
		// requested.
		if (plpc.isCOGEnabled(cogEnabled) && !plpc.isLOGEnabled()) {
			washPrice.setPriceType(2);
    	}
    	newPrice = washPrice;
    }
	else
		return null;
    return newPrice;
  }
 
  // create a new price based on the parent PO and the price type
  public GenericPrice createNewPriceObject()
  {
    GenericPrice newPrice;

    // Defaults to today. The branches below may move it for price control access or for the first
    // price of a parent.
    Date startDate = new Date(System.currentTimeMillis());
    
    // Price control access takes precedence. The start date is derived from the table's existing
    // prices and the years-add setting, so the table must exist.
    if (PriceControlAccess.isUnderPriceControlAccess(type, ssPRICECONTROLACCESS, hasUNFCUSTOM, hasBudgetProtection)) {
    	startDate = PriceControlAccess.getStartDate(priceTable.getTableModel().getDataArray(), ssPRICECONTROLYEARSADD);
    } else if (parentPO instanceof ProductListPerCustomer) {
      ProductListPerCustomer plpc = (ProductListPerCustomer) parentPO;
      // For the first row of a product per customer, the start is the parent's activation date
      // when known.
      if (priceTable.getTableModel().getRowCount() == 0) {
    	  if (plpc.getDateActive() != null) {
    		  startDate = plpc.getDateActive();
    	  }
    	  if (isRatificationUser()
    			  && (type == 2 || type == 1 || type == 3
    			  || type == 4 || type == 5
    			  || type == 104 || type == 105 || type == 1000)) {
    		  //a ratification user starts new prices at the maximum date
    		  startDate = ABSDateUtils.getABSMaxDate();
    	  }
      }
    } else if (parentPO instanceof WeighingCategoryPerCustomer) {
    	WeighingCategoryPerCustomer wcpc = (WeighingCategoryPerCustomer) parentPO;
        // The first weight price starts at the weighing category's activation date when known.
        if (priceTable.getTableModel().getRowCount() == 0 && wcpc.getDateActive() != null) {
    	  startDate = wcpc.getDateActive();
      }
    }

    newPrice = createPriceObject(getDialogInfo(), parentPO, type, startDate, hasUnderUse, cogEnabled, washPriceType, ssBM1ChangesPerWeekPriceSetting);
    
    // Parents handled by createPriceObject return here. For ratification users the start moves to
    // the maximum date and today becomes the ratification start, even when price control access
    // chose a date.
    if (newPrice != null) {
		if (isRatificationUser()
				&& (type == 2 || type == 1
						|| type == 3
						|| type == 4 || type == 5
						|| type == 104
						|| type == 105
						|| type == 1000)) {
			//a ratification user starts new prices at the maximum date
			newPrice.setStartDate(ABSDateUtils.getABSMaxDate());
			newPrice.setRatificationStartDate(Date.valueOf(LocalDate.now()));
		}
      return newPrice;
    }
    else if (type == 5)
    {
      CustomerWeightPrice weightPrice = new CustomerWeightPrice();
      weightPrice.setStartDate(startDate);
      // Requires a WeighingCategoryPerCustomer parent. Invoice methods 2 and 4 mark the price as a
      // soil price.
      weightPrice.setWeighingCategPercustomer((WeighingCategoryPerCustomer)getParentPO());
      weightPrice.setSoil(((WeighingCategoryPerCustomer)getParentPO()).getInvoiceMethod() == 2 || ((WeighingCategoryPerCustomer)getParentPO()).getInvoiceMethod() == 4);
	  if (isRatificationUser()) {
		  //a ratification user starts new prices at the maximum date
		  weightPrice.setStartDate(ABSDateUtils.getABSMaxDate());
		  weightPrice.setRatificationStartDate(Date.valueOf(LocalDate.now()));
	  }
      return weightPrice;
    }
    else if (type == 7)
    {
       
        // A contract emblem template line with a product gets a general emblem price for that
        // product and size. Without a product it gets a contract line price.
        if (parentPO instanceof ContractEmbTempLine) {
            
            if (((ContractEmbTempLine) parentPO).getProduct() != null) {
                GeneralEmblemPrice generalEmblemPrice = new GeneralEmblemPrice();
                generalEmblemPrice.setProduct(((EmblemTemplateLine) getParentPO()).getProduct());
                generalEmblemPrice.setSizeDefinition(((EmblemTemplateLine) getParentPO()).getSizeDefinition());
                generalEmblemPrice.setStartDate(startDate);
                return generalEmblemPrice;
            }
            else {
            ContractEmbTempLinePrice
            emblemTemplateLinePrice = new ContractEmbTempLinePrice();
            emblemTemplateLinePrice.setStartDate(startDate);
            emblemTemplateLinePrice.setContractEmbTempLine((ContractEmbTempLine) getParentPO());
            return emblemTemplateLinePrice;
            }
        }
        else {
            EmblemTemplateLinePrice emblemPrice = new EmblemTemplateLinePrice();
            emblemPrice.setStartDate(startDate);
            emblemPrice.setEmblemTemplateLine((EmblemTemplateLine) getParentPO());
            return emblemPrice;
        }
        
    }
    else if (type == 8)
    {
        if (parentPO instanceof ContractEmbTemp) {
            ContractEmbTempPrice emblemTemplatePrice = new ContractEmbTempPrice();
            emblemTemplatePrice.setStartDate(startDate);
            emblemTemplatePrice.setContractEmbTemp((ContractEmbTemp) getParentPO());
            return emblemTemplatePrice;
        }
        else {
            EmblemTemplatePrice emblemTemplatePrice = new EmblemTemplatePrice();
            emblemTemplatePrice.setStartDate(startDate);
            emblemTemplatePrice.setEmblemTemplate((EmblemTemplate) getParentPO());
            return emblemTemplatePrice;
        }
    }
    else if(!hasCustomerInsurancePriceProduct && !hasBudgetProtection && type == 9)
    {
        CustomerImageCarePrice custImagePrice = new CustomerImageCarePrice();
        custImagePrice.setStartDate(startDate);
        custImagePrice.setCustomer(((ProductListPerCustomer) getParentPO()).getCustomer());
        custImagePrice.setProduct(((ProductListPerCustomer) getParentPO()).getProduct());
        custImagePrice.setSizeDefinition(((ProductListPerCustomer) getParentPO()).getSizeDefinition());
        return custImagePrice;
    }
    else if(hasCustomerInsurancePriceProduct && type == 9 )
    {
        PLPCInsurancePrice plpcInsurancePrice = new PLPCInsurancePrice();

        plpcInsurancePrice.setStartDate(startDate);

        plpcInsurancePrice.setProductListPerCustomer((ProductListPerCustomer) getParentPO());

        return plpcInsurancePrice;
    }
	else if (hasBudgetProtection && type == 9) {
		CustomerBgProtectionPrice customerBgProtectionPrice = new CustomerBgProtectionPrice();
		customerBgProtectionPrice.setStartDate(startDate);
		customerBgProtectionPrice.setCustomer(((ProductListPerCustomer) getParentPO()).getCustomer());
		customerBgProtectionPrice.setProduct(((ProductListPerCustomer) getParentPO()).getProduct());
		customerBgProtectionPrice.setSizeDefinition(((ProductListPerCustomer) getParentPO()).getSizeDefinition());
		customerBgProtectionPrice.setPriceComponent(priceComponent);

		return customerBgProtectionPrice;
	}
    else if (type == 10) {
    	CustomerSpecialChargePrice cscPrice = new CustomerSpecialChargePrice();
    	cscPrice.setStartDate(startDate);
    	
    	// A customer special charge parent also links the customer. The cast to SpecialCharge
    	// below runs for every type 10 parent, so the parent must be a SpecialCharge as well.
    	if (getParentPO() instanceof CustomerSpecialCharge) {
    		cscPrice.setCustomerSpecialCharge((CustomerSpecialCharge) getParentPO());
    		cscPrice.setCustomer(((CustomerSpecialCharge) getParentPO()).getCustomer());
    	}

    	cscPrice.setSpecialCharge((SpecialCharge) getParentPO());
    	cscPrice.setMinimumAmount(-999);
    	cscPrice.setMaximumAmount(-999);
    	
    	return cscPrice;
    }
    else if (type == 4 && (parentPO instanceof EmblemTemplateLine) )
    {
    	if (parentPO instanceof ContractEmbTempLine) {
    		GeneralSalesPrice salesPrice = new GeneralSalesPrice();
    		salesPrice.setStartDate(startDate);
    		
    		// A contract emblem line takes the first sales price list of its contract. If loading
    		// fails or finds none, the new price has no list.
    		long contractID = ((ContractEmbTempLine) getParentPO()).getContractEmbTemp().getContractID();
    		List<GeneralPriceList> generalpriceLists = null;
    		try {
    			generalpriceLists = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getAllGeneralPriceListForCombo(contractID, 4);
    		} catch (ServerArchipelException e) {
    			ExceptionHandler.handle(e);
    		}
    		
    		if (generalpriceLists != null && !generalpriceLists.isEmpty()) {
    			salesPrice.setGeneralPriceList(generalpriceLists.get(0));
    		}
    		
    		salesPrice.setProduct(((EmblemTemplateLine)getParentPO()).getProduct());
    		salesPrice.setSizeDefinition(((EmblemTemplateLine)getParentPO()).getSizeDefinition());
    		
    		return salesPrice;
    	}
    	
    	CustomerSalesPrice salesPrice = new CustomerSalesPrice();
    	salesPrice.setStartDate(startDate);
    	salesPrice.setCustomerID(((EmblemTemplateLine)getParentPO()).getCustomerID());
    	salesPrice.setProduct(((EmblemTemplateLine)getParentPO()).getProduct());
    	salesPrice.setSizeDefinition(((EmblemTemplateLine)getParentPO()).getSizeDefinition());
    	return salesPrice;
    }
    else if (type == 106)
    {
    	CustomerResidentialRentPrice rentPrice = new CustomerResidentialRentPrice();
    	rentPrice.setStartDate(startDate);
    	rentPrice.setCustomer(((ResidentialRent)getParentPO()).getCustomer());
    	rentPrice.setProduct(((ResidentialRent)getParentPO()).getProduct());
    	rentPrice.setSizeDefinition(((ResidentialRent)getParentPO()).getSizedefinition());
    	rentPrice.setFinishingMethod(((ResidentialRent)getParentPO()).getFinishingMethod());
    	return rentPrice;
    }
	else if (hasMinResidualValueAmount && type == 108) {
		CustomerMinResValueAmount custMinResValueAmount = new CustomerMinResValueAmount();
		custMinResValueAmount.setStartDate(startDate);
		custMinResValueAmount.setProductListPerCustomer((ProductListPerCustomer) getParentPO());
		return custMinResValueAmount;
    }
      return null;
  }

  public GenericPrice createPriceObject()
  {
    // Every new price is stamped with the field's priority and the current user. The 'I' flag
    // marks it as unsaved, which deletePrice relies on to remove it locally instead of on the
    // server.
    GenericPrice newPrice = createNewPriceObject();
    newPrice.setPriority(specificPriority);
    newPrice.setSystemUserID(ProxyAppServer.getInstance().getCurrentSysUserID());
    newPrice.setTimestamp(Timestamp.valueOf(LocalDateTime.now()));
    newPrice.setCreationUserID(newPrice.getSystemUserID());
    newPrice.setCreationTimestamp(Timestamp.valueOf(LocalDateTime.now()));
    newPrice.setDbFlag('I');
    return newPrice;
  }

  /**
   * Returns true when the two prices may coexist, that is when they do not start on the same date.
   * For example, same date with size billing groups 5 and 7 returns true, and same date with no
   * groups returns false.
   */
  public boolean checkOverlap(GenericPrice price1, GenericPrice price2)
  {
    boolean overlap = ABSDateUtils.compareSQLDates(price1.getStartDate(), price2.getStartDate()) == 0;
    // With special-size charging, sales and replacement prices on the same date clash only in the
    // same size billing group, where an ID of 0 or less means no group. The second price is cast
    // to the first price's class.
    if (hasChargeSpecialSize) {
		long sizeBillingGroupID1 = 0;
		long sizeBillingGroupID2 = 0;
		if (price1 instanceof CustomerSalesPrice) {
			CustomerSalesPrice priceSales1 = (CustomerSalesPrice) price1;
			CustomerSalesPrice priceSales2 = (CustomerSalesPrice) price2;
			sizeBillingGroupID1 = priceSales1.getSizeBillingGroup() != null ? priceSales1.getSizeBillingGroup().getID()
					: 0;
			sizeBillingGroupID2 = priceSales2.getSizeBillingGroup() != null ? priceSales2.getSizeBillingGroup().getID()
					: 0;
		}
		if (price1 instanceof CustomerReplacementPrice) {
			CustomerReplacementPrice priceReplacement1 = (CustomerReplacementPrice) price1;
			CustomerReplacementPrice priceReplacement2 = (CustomerReplacementPrice) price2;
			sizeBillingGroupID1 = priceReplacement1.getSizeBillingGroup() != null ? priceReplacement1.getSizeBillingGroup().getID() : 0;
			sizeBillingGroupID2 = priceReplacement2.getSizeBillingGroup() != null ? priceReplacement2.getSizeBillingGroup().getID() : 0;
		}
		
		overlap = overlap && ((sizeBillingGroupID1 <= 0 && sizeBillingGroupID2 <= 0) || (sizeBillingGroupID1 == sizeBillingGroupID2));
	}
    return !overlap;
  }

  /**
   * Tries to save the given prices as CustomerPrices (prices for Wash, Rent,
   * Sales)
   * 
   * @param pricesToSave - the CustomerPrice objects to be saved
   * @throws Exception
   */
  public void saveChanges(List<GenericPrice> pricesToSave) throws Exception
  {
	GenericPrice gp = null;
	Date currDate = Date.valueOf(LocalDate.now());
    // A non-zero parentID overrides the parent's ID so the save targets that record.
    if (parentID != 0)
    {
      ((PersistentObject) parentPO).setID(parentID);
    }
    // A saved parent is persisted on the server, and the current price is then reloaded as of
    // today under the code that matches this field's variant.
    if (((PersistentObject) parentPO).getID() != -1)
    {
      ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).saveAllCustomerPrices(type, (PersistentObject) parentPO, pricesToSave);
      shouldRefresh = true;

      // The wash variant 3 uses the dedicated customer wash price lookup for price type 3. Variant
      // 5 and loan rent prices use codes 105 and 104.
      if (type == 1 && washPriceType == 3) {
      gp = ProxyAppServer.getInstance()
          .getContractMgr(getDialogInfo())
          .findCustomerWashPrice((ProductListPerCustomer)parentPO,
              ABSDateUtils.fromDateToLong(currDate), 3);
      }
      else if (type == 1 && washPriceType == 5) {

    	  gp = ProxyAppServer.getInstance().getContractMgr(getDialogInfo())
    		          .findPrice(105, (PersistentObject) parentPO,
    		              ABSDateUtils.fromDateToLong(currDate));
      }
      else if (this instanceof JGenericRentPriceField && ((JGenericRentPriceField) this).isLoanRentPrice()) {
    	  gp = ProxyAppServer.getInstance().getContractMgr(getDialogInfo())
          .findPrice(104,
              (PersistentObject) parentPO,
              ABSDateUtils.fromDateToLong(currDate));
      }
      else
      gp = ProxyAppServer.getInstance().getContractMgr(getDialogInfo())
          .findPrice(type,
              (PersistentObject) parentPO,
              ABSDateUtils.fromDateToLong(currDate));
      
      setGenericPrice(gp);
    }
    else
    {
      // An unsaved parent keeps the prices in memory under the code that matches the variant, and
      // nothing is sent to the server.
      if (washPriceType == 5) {
    	  parentPO.setAllPrices(105, pricesToSave);
      } else if (this instanceof JGenericRentPriceField && ((JGenericRentPriceField) this).isLoanRentPrice()) {
     	  parentPO.setAllPrices(104, pricesToSave);
       }else
        parentPO.setAllPrices(type, pricesToSave);
      GenericPrice currPrice = genericPrice;
      // The current price is the latest one starting on or before today. For example, from starts
      // last week and next week it picks last week, and if none has started it becomes null. An
      // empty list keeps the price already shown.
      if (!ABSCollectionsUtils.isEmpty(pricesToSave)) {
			currPrice = pricesToSave.stream()
					.filter((gp1) -> 0 >= ABSDateUtils
							.compareSQLDates(gp1.getStartDate(), currDate))
					.sorted((gp1, gp2) -> ABSDateUtils.compareSQLDates(gp2.getStartDate(),
							gp1.getStartDate()))
					.findFirst().orElse(null);
      }

      // A current price below the field's priority is raised to it so the field stays editable.
      if (currPrice != null && currPrice.getPriority() < specificPriority)
      {
        currPrice.setPriority(specificPriority);
      }
      setGenericPrice(currPrice);
    }
    // The parent's current price for this variant is always left equal to the price now shown.
    if (washPriceType == 5) {
		parentPO.setCurrentPrice(105, genericPrice);
    }else if (this instanceof JGenericRentPriceField && ((JGenericRentPriceField) this).isLoanRentPrice()) {
		parentPO.setCurrentPrice(104, genericPrice);
  }else
    parentPO.setCurrentPrice(type, genericPrice);
  }  

  
  public void deletePrice(GenericPrice price) throws Exception {
	// Uses the field's own type as the code for the lookup and write-back.
	deletePrice(price, type);
  }

  
  public void deletePrice(GenericPrice price, int priceType) throws Exception {
		Date currDate = new Date(System.currentTimeMillis());
		// A persisted price is deleted on the server under the field's type. When size billing
		// surcharge rules apply, the matching non-standard group price is deleted too, and the
		// current price is then reloaded as of today under priceType.
		if (price.getDbFlag() != 'I') {
			ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).deleteCustomerPrice(type, price);
			if (PriceControlAccess.isEligibleForSizeBillingSurcharge(hasCHARGESPECIALSIZE,
					ssSIZEBILLINGGROUPPRICECTL, priceType) && price.hasValidatedSizeBillingGroupStandard()) {
				ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).deleteNotStandardSizeBillingGroupPrice(priceType, price);
			}
			setGenericPrice(ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).findPrice(priceType,
					(PersistentObject) parentPO, ABSDateUtils.fromDateToLong(currDate)));			
			parentPO.setCurrentPrice(priceType, genericPrice);
		} else {
			// An unsaved price stays in the parent's list here, and only the shown price changes.
			List allPrice = parentPO.getAllPrices(priceType);
			if (allPrice == null) {
				return;
			} else if (allPrice.contains(price)) {
				if (allPrice.size() > 1) {
					// The position is found by comparing amounts, so the first entry with the same
					// amount decides it. The next entry is shown when it is the first one,
					// otherwise the previous one. For example, in [a, b, c] deleting b shows a.
					Iterator it = allPrice.iterator();
					int idx = 0;
					while (it.hasNext()) {
						GenericPrice pricelist = (GenericPrice) it.next();
						if (pricelist.getPrice() == price.getPrice()) {
							break;
						}
						idx++;
					}
					if (idx == 0) {
						idx++;
					} else {
						idx--;
					}
					setGenericPrice((GenericPrice) allPrice.get(idx));
					parentPO.setCurrentPrice(priceType, genericPrice);
					return;
				} else {
					// With a single entry left, nothing is shown and the parent's current price
					// becomes null.
					setGenericPrice(null);
					parentPO.setCurrentPrice(priceType, genericPrice);
				}
			}
		}
	}
  
  @Override
  public void actionDestroy() {
	  actionDestroy(false);
  }

  @Override
  public void actionDestroy(boolean jpoPool) {
	  super.actionDestroy(jpoPool);
	  if (priceTable != null) {
		
		priceTable.actionDestroy();
	}
}
  public List getActivePriceList(List prices, Date today)
  {
	  // Null or empty input comes back as is. Otherwise the result holds the single latest price
	  // that started on or before today, or nothing.
	  if (prices == null || prices.isEmpty()) {
		  return prices;
	  }

	List<GenericPrice> activePrices = new ArrayList<>(1);
    GenericPrice dest = null;
	if (!ABSCollectionsUtils.isEmpty(prices)) {
		dest = (GenericPrice) prices.stream()
				.filter((gp) -> 0 >= ABSDateUtils.compareSQLDates(((GenericPrice) gp).getStartDate(), today))
				.sorted((gp1, gp2) -> ABSDateUtils.compareSQLDates(((GenericPrice) gp2).getStartDate(),
						((GenericPrice) gp1).getStartDate()))
				.findFirst().orElse(null);
    }
    if (dest != null)
    {
      activePrices.add(dest);
    }

    return activePrices;
  }
  
	public List<GenericPrice> getActiveReplacementPriceListForSpecialCharge(List<GenericPrice> prices, Date today) {
		if (prices == null || prices.isEmpty()) {
			return prices;
		}

		// Sorts the caller's list in place by size billing group, with standard or missing groups
		// counted as 0, and then newest start first.
		Collections.sort(prices, new MySizeBillingGroupComparatorForReplacement());

		ArrayList<GenericPrice> activePrices = new ArrayList<>();

		CustomerReplacementPrice custReplPrice = (CustomerReplacementPrice) prices.get(0);
		long previousSizeBillingId = custReplPrice.getSizeBillingGroup() != null
				&& !custReplPrice.getSizeBillingGroup().isStandard() ? custReplPrice.getSizeBillingGroup().getID() : 0;

		for (GenericPrice gp : prices) {
			CustomerReplacementPrice crp = (CustomerReplacementPrice) gp;

			// The very first price is always kept, even when it starts in the future.
			if (activePrices.isEmpty()) {
				activePrices.add(crp);
			}

			long currentSizeBillingGroupId = crp.getSizeBillingGroup() != null
					&& !crp.getSizeBillingGroup().isStandard() ? crp.getSizeBillingGroup().getID() : 0;

			// Only the newest price of each later group is considered, and it is kept only when
			// already started. For example, groups 0 and 5, each ordered next month then last
			// month, keep group 0's next-month price and nothing from group 5.
			if (currentSizeBillingGroupId != previousSizeBillingId
					&& ABSDateUtils.compareSQLDates(crp.getStartDate(), today) <= 0) {
				activePrices.add(crp);
			}

			previousSizeBillingId = currentSizeBillingGroupId;
		}

		return activePrices;
	}
  

public List<GenericPrice> getWASHActivePriceList(List prices, Date today) {

		if (prices == null || prices.isEmpty()) {
			return prices;
		}

		// Sorts the caller's list in place by price type and then oldest start first, so a later
		// price of the same type overwrites the slot.
		Collections.sort(prices, new MyPriceTypeComparator());

		ArrayList activePrices = new ArrayList(3);

		// Three placeholder slots with ID -1 cover price types 1 to 3.
		for (int i = 0; i < 3; i++) {
			activePrices.add(new GenericWashPrice(-1));
		}

		Iterator it = prices.iterator();
		while (it.hasNext()) {
			GenericWashPrice source = (GenericWashPrice) it.next();
			// The slot index is the wash price type minus one. Higher price types get further
			// placeholder slots added as needed.
			int index = source.getPriceType() - 1;

			// Only started prices take part, and each fills the slot at price type minus one. For
			// example, started prices of types 1 and 3 leave slot 2 as a placeholder.
			if (ABSDateUtils.compareSQLDates(source.getStartDate(), today) <= 0) {
				while (activePrices.size() <= index) {
					activePrices.add(new GenericWashPrice(-1));
				}
				GenericWashPrice dest = (GenericWashPrice) activePrices.get(index);
				if ((dest == null) || dest.equals(new GenericPrice(-1))) {
					activePrices.set(index, source);
				} else if (ABSDateUtils.compareSQLDates(dest.getStartDate(), source.getStartDate()) <= 0) {
					activePrices.set(index, source);
				}
			}
		}
		// Placeholders that were never filled are removed, so the result holds one latest started
		// price per type, ordered by type.
		ArrayList dummyList = new ArrayList();
		dummyList.add(new GenericPrice(-1));
		activePrices.removeAll(dummyList);

		return activePrices;
	}
  
  public List getRENTActivePriceList(List prices, Date today)
	{
	if (prices == null || prices.isEmpty()) {
		return prices;
    }

		// Sorts the caller's list in place so each combination of changes per week, max inventory
		// and size billing group is grouped, newest start first.
		Collections.sort(prices, new MyChangesPerWeekDescendingComparator());

		ArrayList activePrices = new ArrayList();

		Iterator it = prices.iterator();
		int previousChangesPerWeek = -1;
		int previousMaxInventory = -1;
		long previousSizeBillingGroupID = -1;
	while (it.hasNext()) {
			GenericRentPrice source = (GenericRentPrice) it.next();
			// Future prices are skipped without updating the previous key, so the first started
			// price of each combination is kept. For example, next month, last month and last year
			// keep last month.
			if (ABSDateUtils.compareSQLDates(source.getStartDate(), today) <= 0) {
				long sizeBillingGroupID = source.getSizeBillingGroup() != null && !source.getSizeBillingGroup().isStandard()
						? source.getSizeBillingGroup().getID()
						: 0;
				if (previousChangesPerWeek != source.getChangesPerWeek()
						|| previousMaxInventory != source.getMaxInventory()
						|| previousSizeBillingGroupID != sizeBillingGroupID) {
					activePrices.add(source);
				}
				previousChangesPerWeek = source.getChangesPerWeek();
				previousMaxInventory = source.getMaxInventory();
				previousSizeBillingGroupID = sizeBillingGroupID;
			}
    }

    return activePrices;
  }
  
  public void setShowCopyMsg(boolean b){
	  showCopyMsg = b;
  }

  public int getSpecificPriority()
  {
    return specificPriority;
  }

  public void refreshPriceObject(IPriceParent plpcI, int type)
  {
    // Realigns the shown price with a product per customer whose activation date or product
    // changed. Each price's start moves to the activation date, and its references and rent or
    // wash type are updated.
    if (plpcI instanceof ProductListPerCustomer && genericPrice != null)
    {
      ProductListPerCustomer plpc = (ProductListPerCustomer) plpcI;

      if (type == 2)
      {
        if (genericPrice instanceof CustomerRentPrice)
        {
          genericPrice.setStartDate(plpc.getDateActive());
          ((CustomerRentPrice) genericPrice).setProductListPerCustomer(plpc);
          ((CustomerRentPrice) genericPrice).setTypeOfRent((byte) plpc.getRentType(hasUnderUse));
        }
        else
        {
          genericPrice.setStartDate(plpc.getDateActive());
          
          ((GeneralRentPrice) genericPrice).setTypeOfRent((byte) plpc.getRentType(hasUnderUse));
        }
      }
      else if (type == 3)
      {

        // Replacement reads the parent's own current price instead of the shown one, and expects
        // either a customer or a general replacement price.
        if (plpc.getCurrentPrice(type) instanceof CustomerReplacementPrice)
        {
          CustomerReplacementPrice customerReplacementPrice = (CustomerReplacementPrice) plpc.getCurrentPrice(type);
          customerReplacementPrice.setStartDate(plpc.getDateActive());
          customerReplacementPrice.setCustomerID(plpc.getCustomerID());
          customerReplacementPrice.setProduct(plpc.getProduct());
          customerReplacementPrice.setSizeDefinition(plpc.getSizeDefinition());
        }
        else
        {
          GeneralReplacementPrice generalReplacementPrice = (GeneralReplacementPrice) plpc.getCurrentPrice(type);
          generalReplacementPrice.setStartDate(plpc.getDateActive());
          generalReplacementPrice.setProduct(plpc.getProduct());
          generalReplacementPrice.setSizeDefinition(plpc.getSizeDefinition());
        }
      }
      else if (type == 4)
      {
        if (genericPrice instanceof CustomerSalesPrice)
        {
          genericPrice.setStartDate(plpc.getDateActive());
          ((CustomerSalesPrice) genericPrice).setCustomerID(plpc.getCustomerID());
          ((CustomerSalesPrice) genericPrice).setProduct(plpc.getProduct());
          ((CustomerSalesPrice) genericPrice).setSizeDefinition(plpc.getSizeDefinition());
        }
        else
        {
          genericPrice.setStartDate(plpc.getDateActive());
          ((GeneralSalesPrice) genericPrice).setProduct(plpc.getProduct());
          ((GeneralSalesPrice) genericPrice).setSizeDefinition(plpc.getSizeDefinition());
        }
      }
      else if (type == 1)
      {
        if (genericPrice instanceof CustomerWashPrice)
        {
          genericPrice.setStartDate(plpc.getDateActive());
          ((CustomerWashPrice) genericPrice).setProductListPerCustomer(plpc);
          // The same COG-without-LOG rule as in createPriceObject forces wash price type 2.
          if (plpc.isCOGEnabled(cogEnabled)&& !plpc.isLOGEnabled())
          {
            ((CustomerWashPrice) genericPrice).setPriceType(2);
          }
        }
        else
        {
        	genericPrice.setStartDate(plpc.getDateActive());
            if (plpc.isCOGEnabled(cogEnabled)&& !plpc.isLOGEnabled())
            {
            	((GeneralWashPrice) genericPrice).setPriceType(2);
            }
        }
      }
    }
  }  

  /*
   * By increasing "Price Type" and then by increasing "Start Date"
   */
  private static class MyPriceTypeComparator
      implements Comparator,
      Serializable
  {
	    /**
	     * Used by getWASHActivePriceList, so later prices of a type come last.
	     */
	    @Override
      public int compare(Object o1, Object o2)
      {
        GenericWashPrice gwp1 = (GenericWashPrice) o1;
        GenericWashPrice gwp2 = (GenericWashPrice) o2;

        if (gwp1.getPriceType() != gwp2.getPriceType())
        {
          return Integer.compare(gwp1.getPriceType(), gwp2.getPriceType());
        }

        return gwp1.getStartDate().compareTo(gwp2.getStartDate());
      }
    }

  /*
   * By the most increasing "Price Type" and by the latest "Start Date"
   */
  private static class MyPriceTypeDescendingComparator
      implements Comparator,
      Serializable
  {
	    /**
	     * Same grouping by price type as the previous comparator, but newest start first, as
	     * getOnlyActualDataArray needs.
	     */
	    @Override
      public int compare(Object o1, Object o2)
      {
        GenericWashPrice gwp1 = (GenericWashPrice) o1;
        GenericWashPrice gwp2 = (GenericWashPrice) o2;

        if (gwp1.getPriceType() != gwp2.getPriceType())
        {
          return Integer.compare(gwp1.getPriceType(), gwp2.getPriceType());
        }

        return -1 * gwp1.getStartDate().compareTo(gwp2.getStartDate());
      }
    }

  /*
   * By the most increasing "Volume", then by size billing group and the latest "Start Date"
   */
  private static class MyVolumeDescendingComparator
      implements Comparator,
      Serializable
  {
    /**
     * Volume ascending, then size billing group with standard or missing counted as -1, then
     * newest start first. The second operand is cast to the same sales price class as the first.
     */
    @Override
    public int compare(Object o1, Object o2)
    {
    	GenericPrice gp1 = (GenericPrice) o1;
    	GenericPrice gp2 = (GenericPrice) o2;
		long sizeBillingGroup1 = -1;
		long sizeBillingGroup2 = -1;
		if (o1 instanceof GeneralSalesPrice) {
			GeneralSalesPrice gp11 = (GeneralSalesPrice) o1;
			GeneralSalesPrice gp21 = (GeneralSalesPrice) o2;
			sizeBillingGroup1 = gp11.getSizeBillingGroup() != null && !gp11.getSizeBillingGroup().isStandard()
					? gp11.getSizeBillingGroup().getID()
					: -1;
			sizeBillingGroup2 = gp21.getSizeBillingGroup() != null && !gp21.getSizeBillingGroup().isStandard()
					? gp21.getSizeBillingGroup().getID()
					: -1;
		} else {
			CustomerSalesPrice gp11 = (CustomerSalesPrice) o1;
			CustomerSalesPrice gp21 = (CustomerSalesPrice) o2;

			sizeBillingGroup1 = gp11.getSizeBillingGroup() != null && !gp11.getSizeBillingGroup().isStandard()
					? gp11.getSizeBillingGroup().getID()
					: -1;
			sizeBillingGroup2 = gp21.getSizeBillingGroup() != null && !gp21.getSizeBillingGroup().isStandard()
					? gp21.getSizeBillingGroup().getID()
					: -1;

		}
        int result = 0;
        if (gp1.getVolume() < gp2.getVolume())
          {
            result = -1;
          }
        else if (gp1.getVolume() > gp2.getVolume())
          {
          result = 1;
          } else if (sizeBillingGroup1 != sizeBillingGroup2) {
        	  result = Long.compare(sizeBillingGroup1, sizeBillingGroup2);
          } 
        else
          {
            result = -1 * gp1.getStartDate().compareTo(gp2.getStartDate());
          }
        return result;
      }
    }
  
  /**
   * Orders replacement prices by size billing group, with standard or missing counted as 0, and
   * newest start first within a group. getActiveReplacementPriceListForSpecialCharge depends on
   * this order.
   */
  private static class MySizeBillingGroupComparatorForReplacement implements Comparator, Serializable {
	  
	    @Override
	    public int compare(Object o1, Object o2) {
	    	CustomerReplacementPrice crp1 = (CustomerReplacementPrice) o1;
	    	CustomerReplacementPrice crp2 = (CustomerReplacementPrice) o2;
	        long currentSizeBillingGroupId1 = crp1.getSizeBillingGroup() != null && !crp1.getSizeBillingGroup().isStandard() ? crp1.getSizeBillingGroup().getID() : 0;
	        long currentSizeBillingGroupId2 = crp2.getSizeBillingGroup() != null && !crp2.getSizeBillingGroup().isStandard() ? crp2.getSizeBillingGroup().getID() : 0;
	    	
	    	if (currentSizeBillingGroupId1 != currentSizeBillingGroupId2) {
	    		return Long.compare(currentSizeBillingGroupId1, currentSizeBillingGroupId2);
	    	}
	    	
	    	return -1 * crp1.getStartDate().compareTo(crp2.getStartDate());
	    }
	  
  }
  
  /**
   * Orders rent prices by ascending changes per week, then max inventory, then size billing group
   * with standard or missing counted as -1, and newest start first. getRENTActivePriceList and
   * getOnlyActualDataArray depend on this order.
   */
  private static class MyChangesPerWeekDescendingComparator implements Comparator, Serializable {
	  
	@Override
	public int compare(Object o1, Object o2) {
		
		GenericRentPrice grp1 = (GenericRentPrice) o1;
		GenericRentPrice grp2 = (GenericRentPrice) o2;
		long sizeBillingGroup1 = grp1.getSizeBillingGroup() != null && !grp1.getSizeBillingGroup().isStandard()
				? grp1.getSizeBillingGroup().getID()
				: -1;
		long sizeBillingGroup2 = grp2.getSizeBillingGroup() != null && !grp2.getSizeBillingGroup().isStandard()
				? grp2.getSizeBillingGroup().getID()
				: -1;

		if (grp1.getChangesPerWeek() != grp2.getChangesPerWeek()) {
			return Integer.compare(grp1.getChangesPerWeek(), grp2.getChangesPerWeek());
		}

		if (grp1.getMaxInventory() != grp2.getMaxInventory()) {
			return Integer.compare(grp1.getMaxInventory(), grp2.getMaxInventory());
		}

		if (sizeBillingGroup1 != sizeBillingGroup2) {
			return Long.compare(sizeBillingGroup1, sizeBillingGroup2);
		}

		return -1 * grp1.getStartDate().compareTo(grp2.getStartDate());
	}
  }

  /*
   * By the most decreasing "Start Date"
   */
  private static class MyStartDateDescendingComparator
      implements Comparator,
      Serializable
  {
    /**
     * Used for the single group of replacement and sales prices in getOnlyActualDataArray.
     */
    @Override
    public int compare(Object o1, Object o2)
    {
      GenericPrice gp1 = (GenericPrice) o1;
      GenericPrice gp2 = (GenericPrice) o2;

      return -1 * gp1.getStartDate().compareTo(gp2.getStartDate());
    }
  }

  public boolean isRatificationUser(){
		
		// True only with the ratification module, a loaded user and a non-zero ratification
		// authorization.
		return hasPriceRatificationModule && currentUser != null ? currentUser.getRatificationAuthorization() != 0 : false;
	}
  
  public List getSalesActivePriceList(List prices, Date today)
  {
	if (prices == null || prices.isEmpty()) {
		return prices;
    }

		// Sorts a copy, so the caller's list keeps its order.
		ArrayList source = new ArrayList(prices);

		Collections.sort(source, new MyVolumeDescendingComparator());

		ArrayList activePrices = new ArrayList();

		Iterator it = source.iterator();
		int prevVolume = -1;
		long prevSizeBillingID = -1;
		long sizeBillingID = -1;
		while (it.hasNext()) {
          GenericPrice price = (GenericPrice) it.next();
			if (price instanceof GeneralSalesPrice) {
				GeneralSalesPrice price1 = (GeneralSalesPrice) price;
				sizeBillingID =
						price1.getSizeBillingGroup() != null && !price1.getSizeBillingGroup().isStandard()
								? price1.getSizeBillingGroup().getID()
								: 0;
			} else {
				CustomerSalesPrice price1 = (CustomerSalesPrice) price;
				sizeBillingID =
						price1.getSizeBillingGroup() != null && !price1.getSizeBillingGroup().isStandard()
								? price1.getSizeBillingGroup().getID()
								: 0;
			}
	// Once a volume and group pair has been kept, its older prices are skipped.
	if (prevVolume == price.getVolume() && sizeBillingID == prevSizeBillingID) {
            continue;
          }
			// A future price neither counts nor blocks its pair, so the newest started price of
			// each pair is kept. For example, next month, last month and last year at one volume
			// keep last month.
			if (ABSDateUtils.compareSQLDates(price.getStartDate(), today) <= 0) {
          activePrices.add(price);
          prevVolume = price.getVolume();
				prevSizeBillingID = sizeBillingID;
        }
    }

    return activePrices;
  }
  
  public Object createGeneralPriceObject() {
	  // Builds the same fully stamped price as createPriceObject.
	  return createPriceObject();
  }

	public void setParentPriceContainer(PricesContainer parentPriceContainer) {
		this.parentPriceContainer = parentPriceContainer;
	}

	public int getPriceComponent() {
		return priceComponent;
	}

	public void setPriceComponent(int priceComponent) {
		this.priceComponent = priceComponent;
	}
  
	public void reactivateContractPriceList() throws ServerArchipelException {
		// The flag is set only after verifyBeforeAddAction found a non-null list, so
		// dtoContractPriceList is present here. The list's ENDDATE is set to the contract's end
		// date.
		if (reactivateContractPriceList) {
			ProxyAppServer.getInstance().getContractMgr(getDialogInfo())
					.genericUpdateColumn(ContractPriceList.class, "CONTRACTPRICELIST", "ENDDATE", "CONTRACTPRICELIST_ID",
							dtoContractPriceList.getCplID(), dtoContractPriceList.getContractEndDate());
		}
	}

  public boolean verifyBeforeAddAction(JABSDialog parentFrame)
  {
    boolean addAction = true;
    Date today = new Date(System.currentTimeMillis());
    // Checks only a contract price list that ended before today. Without a list, or with an open
    // one, adding is allowed.
    Date cplEndDate = dtoContractPriceList != null ? dtoContractPriceList.getCplEndDate() : null;
    if (cplEndDate != null && ABSDateUtils.compareSQLDates(cplEndDate, today) < 0)
    {
      // If the contract itself has ended too, adding is refused with an error.
      if (ABSDateUtils.compareSQLDates(dtoContractPriceList.getContractEndDate(), today) < 0)
      {
        JOptionPane.showMessageDialog(parentFrame, res.getString("msgReasonNotAddPrice"), res.getString("Error1"), JOptionPane.ERROR_MESSAGE);
        addAction = false;
      }
      else
      {
        // The user is asked once per loaded list whether to reactivate it. After a yes, later adds
        // pass silently, and after a no the question repeats on the next add.
        if (!reactivateContractPriceList)
        {
          this.reactivateContractPriceList = (JOptionPane.YES_OPTION == JOptionPane.showConfirmDialog(parentFrame, res.getString("msgReactivateContractPriceList"), res.getString("Warning"), JOptionPane.YES_NO_OPTION));
          addAction = reactivateContractPriceList;
        }
      }
    }
    return addAction;
  }

  public int getType() {
	return type;
  }
  
  public void setType(int type) {
	// Changes only the type code. The title, copy flag and button name keep the values derived
	// from the previous type.
	this.type = type;
}

	public void setShouldRefresh(boolean shouldRefresh) {
		this.shouldRefresh = shouldRefresh;
	}
	
	public List<GenericPrice> getAllCustomerPrices() {
		return allCustomerPrices;
	}
	
	public boolean isHasPriceRatificationModule() {
		return hasPriceRatificationModule;
	}

	public boolean hasValidatedSizeBillingGroupStandard() {
		return hasValidatedSizeBillingGroupStandard;
	}

	public void setValidatedSizeBillingGroupStandard(boolean hasValidatedSizeBillingGroupStandard) {
		this.hasValidatedSizeBillingGroupStandard = hasValidatedSizeBillingGroupStandard;
	}
}

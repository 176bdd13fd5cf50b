/*
 * Backs a Swing table that lists one customer's products and supplies the radio-button option
 * models used when editing those products. The constructor reads module flags and system settings
 * from the application server once, loads the non-standard size billing groups when special-size
 * charging is on, builds a row helper from those flags, and then registers 199 columns whose
 * label, class and property are looked up by index. Row mapping is handed to the helper, while
 * column visibility, labels, footers and row colours are decided here from the cached flags.
 * Row-level questions such as active dates, closed invoice period or emblem code are answered by
 * reading columns 7, 8, 50 and 123 of the selected row. The nested static classes each fill a
 * button group's option texts (and sometimes values) from the same resource bundle, and the static
 * create methods return a new instance on every call.
 */
package obvatia.models.customer;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.SystemSettingValues;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.ProductListPerCustomerTableRowHelper;
import obvatia.bl.product.PriceTypeBySSChargeSpecialSize;
import obvatia.bl.product.SizeBillingGroup;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.ABSSettings;
import obvatia.swing.table.ABSDefaultTableModel;
import obvatia.swing.table.IABSColoredRowTableModel;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSNumberUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.ITableRowHelper;
import obvatia.util.SelectionCriteria;

import java.awt.Color;
import java.awt.Component;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

/**
 * Colours each row by its active and inactive dates through getForegroundColorForRow; column
 * layout is fixed by index, so every index-based lookup below must stay in step with the column
 * enum.
 */
public class ProductListPerCustomerTableModel extends ABSDefaultTableModel implements IABSColoredRowTableModel
{

	private static final long	serialVersionUID		= 1L;
	/**
	 * Label bundle for column titles and the footer total; transient, so Java serialization skips
	 * it.
	 */
	private transient ABSResourceBundle res;
	/**
	 * Built once in the constructor from the cached flags; it turns each domain object into a row
	 * list and is also what getRowHelper hands out.
	 */
	private transient ProductListPerCustomerTableRowHelper tableRowHelper;

	/**
	 * This flag and the fields after it are filled once by readSystemSettingsAndModules while the
	 * model is built and are never re-read, so a changed module or setting only takes effect in a
	 * new model.
	 */
	boolean hasEdiFakt;
	boolean recInventory;
	boolean settlementActive;
	boolean hasDepositStock;
	boolean hasRentOnStock;
	boolean useWearerGarmentsBudget;
	private boolean hasImageCare;
	private boolean hasZipSalesEmployee;
	private boolean hasCustomerProductConversion;
	private boolean hasBudgetControl;
	private boolean hasTextileControlling;
	private boolean hasSelfPayingClients;
	private boolean hasRAS;
	private boolean hasCommission;
	private int settingDEFINEDEFAULTSUPPLIERPLPC;
	private int settingPLPCRESETRVONREISSUE;
	private int settingPLPCDETERMINEENDRENTDATE;
	private boolean hasCentralStock;
	private boolean hasCustomerCostSpec;
	private boolean hasServiceCosts;
	private boolean hasInternalCalc;
	private boolean hasContractPo;
	private boolean keepSalesPerson;
	/**
	 * Replaced by the UNDERUSEMETHOD setting before the row helper receives it, so the 0 here is
	 * never what the helper sees.
	 */
	private int underuseMethod = 0;
	private boolean hasRelatedLoansBilling;
	private boolean hasBM2Excess;
	private boolean hasBudgetMGMInvoicing;
	private boolean hasBudgetControlRealocate;
	private boolean hasWebPortalBI;
	private boolean hasBudgetBI;
	private boolean hasBudgetModule;
	private boolean ssCOGEnabled;
	private boolean hasMinResidualValueAmount;
	private boolean hasKUA;
	private boolean hasChargeSpecialSize;
	/**
	 * Raw SIZESPECIALCHARGEOPTIONS value; PriceTypeBySSChargeSpecialSize decides from it whether
	 * the rent, sales and replacement special price column groups may show.
	 */
	private int ssSizeSpecialChargeOptions;
	private boolean hasUnderUse;
	private boolean hasJSGCustom;

	private boolean hasBM6;
	private boolean hasUniqueItemService;
	/**
	 * Only read by the visibility rule for columns 192 and 193; while null, the per-customer web
	 * order option is ignored.
	 */
	private Customer customer;
	/**
	 * Size billing groups whose STANDARD flag is N, in the order returned by the server; that
	 * order sets which group's description prefixes each special price column. Stays null when
	 * special-size charging is off or the load fails.
	 */
	private List<SizeBillingGroup> notStandardSizeBillingGroupList;
	/**
	 * Number of loaded non-standard groups, 0 when none; the Nth column of each special price
	 * block shows only when at least N groups exist.
	 */
	private int noOfSizeBillingGroups;
	private boolean hasContractManagement;
	private boolean hasMasterAccountManagement;

	private boolean hasContractManagementBrand;

	/**
	 * Set from outside through setCustomerPeriodicalInvoicing; false until then, which keeps
	 * column 187 hidden.
	 */
	private boolean isCustomerPeriodicalInvoicing;
	private boolean hasRENTBM1CPWMAX;
	private int settingMinMaxQtyToDeliver;
	private int settingMaxOrderQtyWebPda;
	/**
	 * Compared with the contract-level PO constant to decide columns 159 and 161.
	 */
	private int ssSimpleInvoicePO;

	public ProductListPerCustomerTableModel(DTODialogInfo dialogInfo)
	{
		// The bundle and the flags must be ready before the column loop, because getMyColumnName
		// reads res and the flags, and before the row helper, which takes the flags by value.
		super();
		res = ABSResourceBundle.getBundle("ProductListPerCustomer_Res");
		readSystemSettingsAndModules();

		// The group list is loaded before columns are added, since special price column labels
		// take their prefix from it.
		if (hasChargeSpecialSize)
		{
			try
			{
				final SelectionCriteria sc = new SelectionCriteria();
				// Only groups with STANDARD equal to N are fetched; standard groups never get a
				// special price column.
				sc.addCondition("STANDARD", SelectionCriteria.EQUAL, "N", SelectionCriteria.AND);
				notStandardSizeBillingGroupList = ((ProxyAppServer.getInstance().getContractMgr(dialogInfo)).genericGetAll(sc, SizeBillingGroup.class));
				// A null result is treated like an empty list, giving a count of 0.
				noOfSizeBillingGroups = (notStandardSizeBillingGroupList != null ? notStandardSizeBillingGroupList.size() : 0);
			}
			catch (Exception ex)
			{
				// A failed load is only logged; the list stays null and the count 0, so all
				// special price columns stay hidden and their labels get an empty prefix.
				ExceptionHandler.handleWithLogOnly(ex, "");
			}
		}

		// The helper receives copies of the flags now; shouldShowMinResValAmt is evaluated here
		// too, which is why both its inputs must already be read.
		tableRowHelper = new ProductListPerCustomerTableRowHelper(dialogInfo, null, ABSSettings.getCurrentLanguage(), hasUnderUse,
				useWearerGarmentsBudget, hasCentralStock, hasBudgetControl, underuseMethod, hasRelatedLoansBilling, hasTextileControlling,
				hasSelfPayingClients, hasCommission, null, hasBudgetMGMInvoicing, hasWebPortalBI, ssCOGEnabled, shouldShowMinResValAmt(),
				hasChargeSpecialSize, hasContractManagement, hasContractManagementBrand, hasBM6, hasMasterAccountManagement);

		// Columns are indexed 0 to 198, and that index is the key used by the enum label and class
		// lookups, getMyColumnProperty, the visibility switch and the hidden-column reads; adding
		// a column means raising this bound and extending every one of those lookups.
		for(int i = 0; i < 199; i ++)
		{
			// Each column gets the identifier COLUMN_ plus its index, e.g. COLUMN_8 for the
			// inactive date read elsewhere.
			addColumn("COLUMN_" + Integer.toString(i), getMyColumnName(i), getMyColumnClass(i), true, getMyColumnProperty(i));
		}
	}

	/**
	 * Protected and called from the constructor, so an override in a subclass runs before that
	 * subclass's own field initializers.
	 */
	protected void readSystemSettingsAndModules()
	{
		hasEdiFakt = ProxyAppServer.getInstance().hasModule(ABSModules.EDIFAKT);
		hasUnderUse = ProxyAppServer.getInstance().hasModule(ABSModules.UNDERUSE);
		useWearerGarmentsBudget = ProxyAppServer.getInstance().hasModule(ABSModules.WEARERGARMENTSBUDGET);
		hasImageCare = ProxyAppServer.getInstance().hasModule(ABSModules.IMAGECARE);
		hasCustomerProductConversion = ProxyAppServer.getInstance().hasModule(ABSModules.PHASEINOUTPLPC);
		hasZipSalesEmployee = ProxyAppServer.getInstance().hasModule(ABSModules.ZIPSALESEMPLOYEE);
		hasCentralStock = ProxyAppServer.getInstance().hasModule(ABSModules.CENTRALSTOCK);
		hasCustomerCostSpec = ProxyAppServer.getInstance().hasModule(ABSModules.CUSTOMERCOSTSPEC);
		hasServiceCosts = ProxyAppServer.getInstance().hasModule(ABSModules.SERVICECOSTS);
		hasBudgetControl = ProxyAppServer.getInstance().hasModule(ABSModules.BUDGETCONTROL);
		hasTextileControlling = ProxyAppServer.getInstance().hasModule(ABSModules.TEXTILECONTROLLING);
		hasSelfPayingClients = ProxyAppServer.getInstance().hasModule(ABSModules.SELFPAYINGCLIENTS);
		hasRAS = ProxyAppServer.getInstance().hasModule(ABSModules.RAS);
		hasCommission = ProxyAppServer.getInstance().hasModule(ABSModules.COMMISSION);
		hasInternalCalc = ProxyAppServer.getInstance().hasModule(ABSModules.INTERNALCALC);
		hasContractPo = ProxyAppServer.getInstance().hasModule(ABSModules.CONTRACTPO);
		hasRelatedLoansBilling = ProxyAppServer.getInstance().hasModule(ABSModules.RELATEDLOANBILLING);
		// Column 133 and 134 visibility and the footer total all depend on this flag.
		hasBM2Excess = ProxyAppServer.getInstance().hasModule(ABSModules.RELATEDLOANBILLING);
		hasBudgetMGMInvoicing = ProxyAppServer.getInstance().hasModule(ABSModules.BUDGETMGMTINVOICING);
		hasBudgetControlRealocate = ProxyAppServer.getInstance().hasModule(ABSModules.BUDGETCONTROLREALLOCATE);
		hasWebPortalBI = ProxyAppServer.getInstance().hasModule(ABSModules.WEBPORTALBI);
		hasMinResidualValueAmount = ProxyAppServer.getInstance().hasModule(ABSModules.MINRESIDUALVALUEAMOUNT);
		hasKUA = ProxyAppServer.getInstance().hasModule(ABSModules.KUA);
		hasRENTBM1CPWMAX = ProxyAppServer.getInstance().hasModule(ABSModules.RENTBM1CPWMAX);
		hasContractManagement = ProxyAppServer.getInstance().hasModule(ABSModules.CONTRACTMANAGEMENT);
		hasContractManagementBrand = ProxyAppServer.getInstance().hasModule(ABSModules.CONTRACTMANAGEMENTBRAND);
		hasJSGCustom = ProxyAppServer.getInstance().hasModule(ABSModules.JSGCUSTOM);
		hasChargeSpecialSize = ProxyAppServer.getInstance().hasModule(ABSModules.CHARGESPECIALSIZE);

		recInventory = ProxyAppServer.getInstance().getBooleanSettingValue("RECORDONSITEINVENTORY");
		settlementActive = ProxyAppServer.getInstance().getBooleanSettingValue("SETTLEMENTACTIVE");
		keepSalesPerson = ProxyAppServer.getInstance().getBooleanSettingValue("KEEPSALESPERSON");
		underuseMethod = ProxyAppServer.getInstance().getIntegerSettingValue("UNDERUSEMETHOD");
		// Derived from two module flags; it drives columns 138 to 140 and 167 to 170.
		hasBudgetBI = hasBudgetControl && hasWebPortalBI;
		// Both parts must hold: the boolean setting is on and CHANGESWEEKRELATEDTOMAX equals 2,
		// e.g. the boolean on with value 1 gives false.
		ssCOGEnabled = ProxyAppServer.getInstance().getBooleanSettingValue("CHARGEWASHCOGCHG/WEEK")
				&& ProxyAppServer.getInstance().getIntegerSettingValue("CHANGESWEEKRELATEDTOMAX") == 2;
		settingDEFINEDEFAULTSUPPLIERPLPC = ProxyAppServer.getInstance().getIntegerSettingValue("DEFINEDEFAULTSUPPLIERPLPC");
		settingPLPCRESETRVONREISSUE = ProxyAppServer.getInstance().getIntegerSettingValue("PLPCRESETRVONREISSUE");
		settingPLPCDETERMINEENDRENTDATE = ProxyAppServer.getInstance().getIntegerSettingValue("PLPCDETERMINEENDRENTDATE");

		// hasBudgetModule is true for budget control unless the module value is REALLOCATE in any
		// letter case, e.g. "reallocate" gives false; without budget control it keeps its default
		// false.
		if (hasBudgetControl)
		{
			hasBudgetModule = true;
			final String moduleValue = ProxyAppServer.getInstance().getModuleValue(ABSModules.BUDGETCONTROL);
			if ("REALLOCATE".equalsIgnoreCase(moduleValue))
			{
				hasBudgetModule = false;
			}
		}

		ssSizeSpecialChargeOptions = ProxyAppServer.getInstance().getIntegerSettingValue("SIZESPECIALCHARGEOPTIONS");

		settingMinMaxQtyToDeliver = ProxyAppServer.getInstance().getIntegerSettingValue("MINMAXQTYTODELIVER");
		settingMaxOrderQtyWebPda = ProxyAppServer.getInstance().getIntegerSettingValue("MAXORDERQTYWEBPDA");

		hasBM6 = ProxyAppServer.getInstance().hasModule(ABSModules.BILLINGMETHOD6);

		hasRentOnStock = ProxyAppServer.getInstance().hasModule(ABSModules.RENTONSTOCK);
		hasDepositStock = ProxyAppServer.getInstance().hasModule(ABSModules.DEPOSITSTOCK);
		hasUniqueItemService = ProxyAppServer.getInstance().hasModule(ABSModules.UNIQUEITEMSERVICE);
		hasMasterAccountManagement = ProxyAppServer.getInstance().hasModule(ABSModules.MASTERACCOUNTMANAGEMENT);
		ssSimpleInvoicePO = ProxyAppServer.getInstance().getIntegerSettingValue("SIMPLEINVOICEPO");
	}

	@Override
	protected ArrayList mapObjectToRow(final Object obj)
	{
		// Row building lives in the helper so it uses the same flags that were passed to it in the
		// constructor.
		return tableRowHelper.mapObjectToRow(obj);
	}

	/**
	 * True when the row's inactive date in column 8 is today or later, e.g. an inactive date equal
	 * to today compares as 0 and counts as active; a missing row or a null date gives false.
	 */
	public boolean isActiveTodayOrInTheFuture(final int selectedRow)
	{
		if (this.getObjectAt(selectedRow) == null)
			return false;
		Date dateInactive = (Date) this.getValueAtForNotVisibleColumn(selectedRow, 8);
		if (dateInactive == null)
			return false;
		return (ABSDateUtils.compareSQLDates(dateInactive, new Date(System.currentTimeMillis())) >= 0);
	}

	/**
	 * Column 123 is always hidden by isColumnSuposeToShow yet still carries this flag; a missing
	 * row or a null value counts as not closed.
	 */
	public boolean isInvoicePeriodClosed(final int selectedRow)
	{
		if (this.getObjectAt(selectedRow) == null)
		{
			return false;
		}
		final Boolean invoicePeriodClosed = (Boolean) this.getValueAtForNotVisibleColumn(selectedRow, 123);
		if (invoicePeriodClosed == null)
		{
			return false;
		}
		return invoicePeriodClosed.booleanValue();
	}

	/**
	 * Uses the active date in column 7 and needs it strictly after today, so a row that becomes
	 * active today gives false; a missing row or a null date also gives false.
	 */
	public boolean isActiveInTheFuture(final int selectedRow)
	{
		if (this.getObjectAt(selectedRow) == null)
			return false;
		Date dateActive = (Date) this.getValueAtForNotVisibleColumn(selectedRow, 7);
		if (dateActive == null)
			return false;
		return (ABSDateUtils.compareSQLDates(dateActive, new Date(System.currentTimeMillis())) > 0);
	}

	/**
	 * An emblem counts as selected only when the code in column 50 is neither null nor empty.
	 */
	public boolean hasEmblemSelected(final int selectedRow)
	{
		if (this.getObjectAt(selectedRow) == null)
			return false;

		String code = (String) this.getValueAtForNotVisibleColumn(selectedRow, 50);
		if (code == null)
			return false;
		return !"".equals(code);
	}

	@Override
	public ITableRowHelper getRowHelper()
	{
		return tableRowHelper;
	}

    /**
     * Takes the resource key for the index from the column enum and lets getColumnLabel adjust it.
     */
    public String getMyColumnName(int col)
    {
        return this.getColumnLabel(EnumProductListPerCustomerColumnDetails.getColumnResourceEntryLabel(col), col);
    }

    /**
     * Returns the label of the column with the given index.
     * @param resourceEntryLabel - resource key of the column label
     * @param column - column index
     * @return - label of column, empty string if there is no label
     */
	private String getColumnLabel (String resourceEntryLabel, int column)
	{
		// Checks run in this order: the two budget definition overrides first, then the special
		// price block, then the plain key. In the special price block the index modulo 4 picks the
		// group, e.g. column 177 gives (177 - 172) % 4 = 1, so the second group's description is
		// put before the label, and column 180 gives 0, the first group again. An empty key gives
		// an empty label without a bundle lookup.
		if(hasBudgetMGMInvoicing)
		{
			if(column == 139)
				return res.getString("colCustBudgetDef_Code_Text");
			if(column == 140)
				return res.getString("colCustBudgetDef_Desc_Text");
		}

		// special price columns are prefixed with the size billing group description
		if (column >= 172 && column <= 183)
			return getSpecialPriceColumnName ((column - 172)%4) + " " + res.getString(resourceEntryLabel);
		//set only if label is not empty
        return resourceEntryLabel.isEmpty()? "" : res.getString(resourceEntryLabel);
	}

    /**
     * Unlisted indexes fall to the default and show; most cases read flags fixed at construction,
     * but columns 187, 192 and 193 also depend on values set later through
     * setCustomerPeriodicalInvoicing and setCustomer.
     */
    @Override
    public boolean isColumnSuposeToShow(int columnIndex) {
        boolean visible = true;
		switch (columnIndex) {
			// Columns 0, 93, 123, 124, 125 and 160 are never shown; column 123 still holds the
			// value read by isInvoicePeriodClosed.
			case 0:
				visible = false;
				break;
			case 12:
				visible = recInventory;
				break;
			case 65:
				visible = hasZipSalesEmployee;
				break;
			// Columns 66 and 151 need the keep-sales-person setting without the zip sales employee
			// module, so they never show together with columns 65 and 100.
			case 66:
				visible = (keepSalesPerson && !hasZipSalesEmployee);
				break;
			case 78:
				visible = hasCentralStock;
				break;
			case 79:
				visible = hasCentralStock;
				break;
			case 80:
				visible = hasCentralStock;
				break;
			case 81:
				visible = hasCentralStock;
				break;
			case 92:
			case 94:
				visible = hasRentOnStock;
				break;
			case 93:
				visible = false;
				break;
			case 95:
			case 96:
			case 97:
				visible = hasDepositStock;
				break;
			case 100:
				visible = hasZipSalesEmployee;
				break;
			case 101:
				visible = hasImageCare;
				break;
			case 102:
				visible = hasImageCare;
				break;
			case 103:
				visible = hasCustomerProductConversion;
				break;
			case 104:
				visible = hasCustomerProductConversion;
				break;
			case 105:
				visible = hasCustomerProductConversion;
				break;
			case 108:
				visible = hasCustomerCostSpec;
				break;
			case 109:
				visible = hasCustomerCostSpec;
				break;
			case 110:
				visible = hasServiceCosts;
				break;
			case 111:
				visible = hasServiceCosts;
				break;
			// Columns 112 to 117 and 132 share one rule: the reallocate module, or web portal BI
			// combined with budget control.
			case 112:
				visible = hasBudgetControlRealocate || (hasWebPortalBI && hasBudgetControl);
				break;
			case 113:
				visible = hasBudgetControlRealocate || (hasWebPortalBI && hasBudgetControl);
				break;
			case 114:
				visible = hasBudgetControlRealocate || (hasWebPortalBI && hasBudgetControl);
				break;
			case 115:
				visible = hasBudgetControlRealocate || (hasWebPortalBI && hasBudgetControl);
				break;
			case 116:
				visible = hasBudgetControlRealocate || (hasWebPortalBI && hasBudgetControl);
				break;
			case 117:
				visible = hasBudgetControlRealocate || (hasWebPortalBI && hasBudgetControl);
				break;
			case 118:
				visible = hasInternalCalc;
				break;
			case 119:
				visible = hasInternalCalc;
				break;
			case 121:
				visible = hasEdiFakt;
				break;
			case 122:
				visible = useWearerGarmentsBudget;
				break;
			case 123:
				visible = false;
				break;
			case 124:
				visible = false;
				break;
			case 125:
				visible = false;
				break;
			case 126:
				visible = recInventory;
				break;
			case 131:
				visible = hasRelatedLoansBilling;
				break;
			case 132:
				visible = hasBudgetControlRealocate || (hasWebPortalBI && hasBudgetControl);
				break;
			case 133:
				visible = hasBM2Excess;
				break;
			case 134:
				visible = hasBM2Excess;
				break;
			// Matches the condition under which InvBillingTypeRBGroup offers its fifth option:
			// on-site inventory recorded and settlement not active.
			case 135:
				visible = recInventory && !settlementActive;
				break;
			case 136:
				visible = useWearerGarmentsBudget;
				break;
			case 137:
				visible = useWearerGarmentsBudget;
				break;
			// Columns 138 to 140 show with any of textile controlling, budget management invoicing
			// or budget BI; with budget management invoicing, 139 and 140 also get their own
			// labels.
			case 138:
				visible = hasTextileControlling || hasBudgetMGMInvoicing || hasBudgetBI;
				break;
			case 139:
				visible = hasTextileControlling || hasBudgetMGMInvoicing || hasBudgetBI;
				break;
			case 140:
				visible = hasTextileControlling || hasBudgetMGMInvoicing || hasBudgetBI;
				break;
			case 141:
				visible = hasRelatedLoansBilling;
				break;
			case 142:
				visible = hasRelatedLoansBilling;
				break;
			case 143:
				visible = hasRelatedLoansBilling;
				break;
			case 147:
				visible = hasRAS;
				break;
			case 148:
				visible = hasSelfPayingClients;
				break;
			case 149:
				visible = hasCommission;
				break;
			case 150:
				visible = hasCommission;
				break;
			case 151:
				visible = (keepSalesPerson && !hasZipSalesEmployee);
				break;
			// Columns 152 and 153 need the setting to be exactly 1; any other value hides them.
			case 152:
				visible = (settingDEFINEDEFAULTSUPPLIERPLPC == 1);
				break;
			case 153:
				visible = (settingDEFINEDEFAULTSUPPLIERPLPC == 1);
				break;
			case 154:
				visible = hasBudgetModule || hasBudgetControlRealocate;
				break;
			case 155:
				visible = settingPLPCRESETRVONREISSUE == 1;
				break;
			case 156:
				visible = settingPLPCRESETRVONREISSUE == 1;
				break;
			case 157:
				visible = settingPLPCDETERMINEENDRENTDATE == 1;
				break;
			// Both the contract PO module and the simple invoice PO setting at the contract-level
			// constant are needed, so either alone hides columns 159 and 161.
			case 159:
				visible = hasContractPo && ssSimpleInvoicePO == SystemSettingValues.SS_SIMPLEINVOICEPO_USE_CONTRACT_LEVELPO;
				break;
			case 160:
				visible = false;
				break;
			case 161:
				visible = hasContractPo && ssSimpleInvoicePO == SystemSettingValues.SS_SIMPLEINVOICEPO_USE_CONTRACT_LEVELPO;
				break;
			case 162:
				visible = !settlementActive;
				break;
			case 164:
				visible = hasKUA;
				break;
			case 165:
				visible = shouldShowMinResValAmt();
				break;
			case 166:
				visible = shouldShowMinResValAmt();
				break;
			case 167:
				visible = hasBudgetBI;
				break;
			case 168:
				visible = hasBudgetBI;
				break;
			case 169:
				visible = hasBudgetBI;
				break;
			case 170:
				visible = hasBudgetBI;
				break;
			case 171:
				visible = true;
				break;
			// Each of columns 172 to 183 is decided by the price-type helper for its block, e.g.
			// with two non-standard groups and rent allowed, 172 and 173 show while 174 and 175
			// stay hidden.
			case 172:
				visible = isSpecialRentPriceVisible(columnIndex);
				break;
			case 173:
				visible = isSpecialRentPriceVisible(columnIndex);
				break;
			case 174:
				visible = isSpecialRentPriceVisible(columnIndex);
				break;
			case 175:
				visible = isSpecialRentPriceVisible(columnIndex);
				break;
			case 176:
				visible = isSpecialSalesPriceVisible(columnIndex);
				break;
			case 177:
				visible = isSpecialSalesPriceVisible(columnIndex);
				break;
			case 178:
				visible = isSpecialSalesPriceVisible(columnIndex);
				break;
			case 179:
				visible = isSpecialSalesPriceVisible(columnIndex);
				break;
			case 180:
				visible = isSpecialReplacementPriceVisible(columnIndex);
				break;
			case 181:
				visible = isSpecialReplacementPriceVisible(columnIndex);
				break;
			case 182:
				visible = isSpecialReplacementPriceVisible(columnIndex);
				break;
			case 183:
				visible = isSpecialReplacementPriceVisible(columnIndex);
				break;
			// Columns 184, 197 and 198 show with either contract management or master account
			// management.
			case 184:
			case 197:
            case 198:
			visible = hasContractManagement || hasMasterAccountManagement;
				break;
			case 185:
				visible = hasContractManagementBrand;
				break;
			case 187:
				visible = isCustomerPeriodicalInvoicing;
				break;
			case 188:
				visible = hasRENTBM1CPWMAX;
				break;
			// Any one of three cases shows columns 192 and 193: min-max setting 1 or 2, max order
			// setting 1, or max order setting 2 with a current customer whose internet options
			// have the web max order flag at 1. With setting 2 and no customer set, only the
			// min-max case can show them.
			case 192:
			case 193:
				visible = showMinMaxQtyToDeliver()
						|| settingMaxOrderQtyWebPda == 1
						|| ((
								settingMaxOrderQtyWebPda == 2
									&& customer != null && customer.getCustomerInternetOptions() != null
									&& customer.getCustomerInternetOptions().getMaxOrderQtyWeb() == 1
							));
				break;
			case 194:
				visible = hasBM6;
				break;
			case 195:
				visible = hasBM6;
				break;
			case 196: //Unique item service
				visible = hasUniqueItemService;
				break;
			default:
				visible = true;
				break;
		}
        return visible;
    }

	/**
	 * The JSG custom module hides the minimum residual value columns 165 and 166 even when that
	 * module is present; the same result is handed to the row helper.
	 */
	private boolean shouldShowMinResValAmt()
	{
		return !hasJSGCustom && hasMinResidualValueAmount;
	}

	/**
	 * Column types come from the same enum as the labels, so both stay aligned by index.
	 */
	public Class<?> getMyColumnClass(int col)
	{
		return EnumProductListPerCustomerColumnDetails.getColumnClass(col);
	}

	/**
	 * Only the listed indexes get a property name; every other column gets null.
	 */
	public String getMyColumnProperty(int col)
	{
	    String property = null;

	    switch (col){
            case 1: property = "productCode";           break;
            case 3: property = "sizeDefinitionCode";    break;
            case 5: property = "finishingMethodCode";   break;
            case 44: property = "productTypeOfMerchandise";   break;
            case 45: property = "productModel";   break;
            case 46: property = "productPack";   break;
            case 65: property = "PLPC_SALESEMPLOYEE1_NAME";   break;
            case 75: property = "totalInCirculation";   break;
            case 76: property = "totalInCirculationCharged";   break;
			case 92: property = "CHARGERENTONSTOCK";   break;
            case 94: property = "RENTONSTOCKCHARGEPERCENTAGE";   break;
			case 95: property = "depositStockAllowed";   break;
			case 96: property = "depositStockLocation";   break;
			case 97: property = "depositStockChargePercentage";   break;
			case 122: property = "wearerGarmentsBudgetValue";   break;
			case 133: property = "MINIMUMTURNAROUNDVALUE";   break;
			case 135: property = "CHARGERENTNORETURNPOOLAFTERWKS";   break;
			case 136: property = "ALLOWMODIFICATIONSFORSALES";   break;
			case 137: property = "ALLOWMODIFICATIONSFORRENT";   break;
			case 141: property = "ALLOWSALES";   break;
			case 144: property = "CHARGEWASHESPACK";   break;
		}

	    return property;
	}

	/**
	 * Each create method returns a fresh group; most groups read their bundle, and some read
	 * settings or modules, while the instance is built, so the options reflect the server state at
	 * that moment.
	 */
	public static ABSRBBtnGroupModel createBillingMethodRBGroupModel()
	{
		return new BillingMethodRBGroup();
	}

	public static ABSRBBtnGroupModel createCalcRentEveryRBGroupModel()
	{
		return new CalcRentEveryRBGroup();
	}

	public static ABSRBBtnGroupModel createSoilCountedRBGroupModel()
	{
		return new SoilCountedRBGroup();
	}

	public static ABSRBBtnGroupModel createSystematicReplacementRBGroupModel()
	{
		return new SystematicReplacementRBGroup();
	}

	public static ABSRBBtnGroupModel createAutoSoilRBGroupModel()
	{
		return new AutoSoilRBGroup();
	}

	/**
	 * The flag only changes the label of the seventh option; the number of options stays the same.
	 */
	public static ABSRBBtnGroupModel createReturnMerchandiseRBGroupModel(boolean fromContract)
	{
		return new ReturnMerchandiseRBGroup(fromContract);
	}

	public static ABSRBBtnGroupModel createSrcFrequencyRBGroupModel()
	{
		return new SrcFrequencyRBGroup();
	}

	public static ABSRBBtnGroupModel createPutUpTypeGroupModel()
	{
		return new PutUpTypeRBGroup();
	}

	public static ABSRBBtnGroupModel createActiveStockLocationGroupModel()
	{
		return new ActiveStockLocationRBGroup();
	}

	public static ABSRBBtnGroupModel createConfirmProductOnPdaGroupModel()
	{
		return new ConfirmProductOnPdaRBGroup();
	}

	public static ABSRBBtnGroupModel createInvBillingTypeRBGroupModel()
	{
		return new InvBillingTypeRBGroup();
	}

	public static ABSRBBtnGroupModel createInvBillingTypeBM2RBGroupModel()
	{
		return new InvBillingTypeRBGroupBM2();
	}

	public static ABSRBBtnGroupModel createBM1RentCPWMaxRBGroupModel()
	{
		return new BM1RentCPWMaxRBBtnGroup();
	}

	/**
	 * Reads the raw row list, where index 7 is the active date and index 8 the inactive date, each
	 * stored either as a Long or as a Date. The two checks on the active date are complementary,
	 * so BLACK is always replaced by a colour map lookup, and the ended check runs last so it
	 * wins, e.g. active since yesterday and inactive today gives COLOR_ENDED rather than
	 * COLOR_ACTIVE.
	 */
	@Override
	public Color getForegroundColorForRow(int modelRow)
	{
		Object obj = this.getObjectAt(modelRow);

		if (obj == null)
			return null;

		// The colour map is fetched again from the system settings on every call, so each rendered
		// row pays that cost.
		final Map<String, Color> colorMap = StandardDeliveryLineColorUtils.getColorMapFromSystemSettings();

		ArrayList ar = (ArrayList) obj;
		Date dateActive;
		// A Long in the row is converted with ABSDateUtils so that both storage forms compare the
		// same way.
		if (ar.get(7) instanceof Long)
			dateActive = ABSDateUtils.fromLongToDate((Long) ar.get(7));
		else
			dateActive = (Date) ar.get(7);
		Date dateInactive;
		if (ar.get(8) instanceof Long)
			dateInactive = ABSDateUtils.fromLongToDate((Long) ar.get(8));
		else
			dateInactive = (Date) ar.get(8);

		Date now = new Date(System.currentTimeMillis());

		Color color = Color.BLACK;

		if (ABSDateUtils.compareSQLDates(dateActive, now) <= 0)
			color = colorMap.get("COLOR_ACTIVE");

		if (ABSDateUtils.compareSQLDates(dateActive, now) > 0)
			color = colorMap.get("COLOR_NOTYETACTIVE");

		if (ABSDateUtils.compareSQLDates(dateInactive, now) <= 0)
			color = colorMap.get("COLOR_ENDED");

		return color;
	}

	/**
	 * Field initializers run after super() and before the rest of the constructor body, so res and
	 * underuseMethod are ready when getTextForWeekly builds the first label.
	 */
	public static class CalcRentEveryRBGroup extends ABSRBBtnGroupModel
	{
		ABSResourceBundle res = ABSResourceBundle.getBundle("ProductListPerCustomer_Res");

		int underuseMethod = ProxyAppServer.getInstance().getIntegerSettingValue("UNDERUSEMETHOD");

		public CalcRentEveryRBGroup()
		{
			super();

			configureABSRBBtnGroup(new String[] { getTextForWeekly(), res.getString("Every_Visit"), res.getString("Every_Month"),
					res.getString("Every_Delivery"), res.getString("Delivery_Scheme_Based") });
		}

		public String getTextForWeekly()
		{
			// UNDERUSEMETHOD 5 switches the weekly option to its non-accumulated wording; the
			// other four labels do not change.
			if (underuseMethod == 5)
			{
				return res.getString("Every_Week_Not_Accumulated");
			}
			return res.getString("Every_Week");
		}
	}

	/**
	 * Three labels in a fixed order; the keys are used exactly as written, trailing spaces
	 * included.
	 */
	public static class SoilCountedRBGroup extends ABSRBBtnGroupModel
	{
		ABSResourceBundle res = ABSResourceBundle.getBundle("ProductListPerCustomer_Res");

		public SoilCountedRBGroup()
		{
			super();
			configureABSRBBtnGroup(new String[] { res.getString("rb1Manual "), res.getString("rb2Auto_Return "),
					res.getString("rb3Weight_Based ") });
		}
	}

	public static class SystematicReplacementRBGroup extends ABSRBBtnGroupModel
	{
		ABSResourceBundle res = ABSResourceBundle.getBundle("ProductListPerCustomer_Res");

		public SystematicReplacementRBGroup()
		{
			super();
			configureABSRBBtnGroup(new String[] { res.getString("rb1Percentage_of_Soil "), res.getString("rb2Percentage_of_Circ "),
					res.getString("rb3Fixed_Quantity "), res.getString("rb4Percentage_of_BilledQty"),
					res.getString("rb5Percentage_of_DeliveredQty") });
		}
	}

	public static class AutoSoilRBGroup extends ABSRBBtnGroupModel
	{
		ABSResourceBundle res = ABSResourceBundle.getBundle("ProductListPerCustomer_Res");

		public AutoSoilRBGroup()
		{
			super();
			configureABSRBBtnGroup(new String[] { res.getString("rbPercentage"), res.getString("rbQuantity") });
		}
	}

	public static class ReturnMerchandiseRBGroup extends ABSRBBtnGroupModel
	{
		ABSResourceBundle res = ABSResourceBundle.getBundle("ProductListPerCustomer_Res");

		public ReturnMerchandiseRBGroup()
		{
			this(false);
		}

		public ReturnMerchandiseRBGroup(boolean fromContract)
		{
			super();
			configureABSRBBtnGroup(new String[] { res.getString("rbNext_visit    "), res.getString("rbNext_week_same_route"),
					res.getString("rb10_days_delay  "), res.getString("rbReturn_route_from "), res.getString("14_Day_delay_Basis"),
					res.getString("28_Day_delay_Basis"),
					fromContract ? res.getString("lblAccordingToCustomerDeliveryScheme")
							: res.getString("According_to_Delivery_Scheme_Below"),
					res.getString("rbNext_visit_including_same_day") });
		}
	}

	public static class SrcFrequencyRBGroup extends ABSRBBtnGroupModel
	{
		ABSResourceBundle res = ABSResourceBundle.getBundle("ProductListPerCustomer_Res");

		public SrcFrequencyRBGroup()
		{
			super();
			configureABSRBBtnGroup(new String[] { res.getString("rbEvery_week "), res.getString("rbEvery_other_week  "),
					res.getString("Every_month") });
		}
	}

	/**
	 * Sets option values explicitly instead of through configureABSRBBtnGroup, using the values 1
	 * to 4 and adding 5 only with the packers module.
	 */
	public static class PutUpTypeRBGroup extends ABSRBBtnGroupModel
	{
		ABSResourceBundle res = ABSResourceBundle.getBundle("ProductListPerCustomer_Res");
		private boolean hasPackers = ProxyAppServer.getInstance().hasModule(ABSModules.PACKERS);

		public PutUpTypeRBGroup()
		{
			// Both arrays are sized before filling, e.g. without packers they hold 4 entries and
			// index 4 is never written.
			optionValues = new int[hasPackers ? 5 : 4];
			optionText = new String[hasPackers ? 5 : 4];

			optionValues[0] = 1;
			optionText[0] = res.getString("rb1PackingNote");
			optionValues[1] = 2;
			optionText[1] = res.getString("rb2BulkPutUp");
			optionValues[2] = 3;
			// The third value stays 3 in both cases; only its label changes with the packers
			// module.
			optionText[2] = hasPackers ? res.getString("rb3Packer") : res.getString("rb3DefaultTag");
			optionValues[3] = 4;
			optionText[3] = res.getString("rb4BulkPutUpScanPerRoute");
			if (hasPackers)
			{
				optionValues[4] = 5;
				optionText[4] = res.getString("rb5PackerLooseLinen");
			}
		}
	}

	/**
	 * Explicit values 0, 1 and 2, so a stored 0 maps to the inherit option rather than to a
	 * missing choice.
	 */
	public static class ActiveStockLocationRBGroup extends ABSRBBtnGroupModel
	{
		ABSResourceBundle res = ABSResourceBundle.getBundle("ProductListPerCustomer_Res");

		public ActiveStockLocationRBGroup()
		{
			optionValues = new int[3];
			optionText = new String[3];

			optionValues[0] = 0;
			optionText[0] = res.getString("rb0InheritFromProduct");
			optionValues[1] = 1;
			optionText[1] = res.getString("rb1CustomerLogoMat");
			optionValues[2] = 2;
			optionText[2] = res.getString("rb2CustomerPoolLogoMat");
		}

	}

	public static class ConfirmProductOnPdaRBGroup extends ABSRBBtnGroupModel
	{
		ABSResourceBundle res = ABSResourceBundle.getBundle("ProductListPerCustomer_Res");

		public ConfirmProductOnPdaRBGroup()
		{
			super();
			configureABSRBBtnGroup(false, new String[] { res.getString("rb0InheritFromProduct"), res.getString("rb1YesSpecific"),
					res.getString("rb2NoSpecific") });
		}
	}

	public static class InvBillingTypeRBGroup extends ABSRBBtnGroupModel
	{
		ABSResourceBundle res = ABSResourceBundle.getBundle("ProductListPerCustomer_Res");

		public InvBillingTypeRBGroup()
		{
			super();
			boolean recOnSiteInv = ProxyAppServer.getInstance().getBooleanSettingValue("RECORDONSITEINVENTORY");
			boolean settlementActive = ProxyAppServer.getInstance().getBooleanSettingValue("SETTLEMENTACTIVE");
			// The option count follows two settings: no on-site inventory gives 3, on-site
			// inventory with settlement active gives 4, and on-site inventory without settlement
			// gives 5. Each value equals its array index.
			int optionsNo = (recOnSiteInv ? (!settlementActive ? 5 : 4) : 3);

			optionValues = new int[optionsNo];
			optionText = new String[optionsNo];

			optionValues[0] = 0;
			optionText[0] = res.getString("rb0CircInv");
			optionValues[1] = 1;
			optionText[1] = res.getString("rb2RealQty");
			optionValues[2] = 2;
			optionText[2] = res.getString("rb3MaxQty");

			if (recOnSiteInv)
			{
				optionValues[3] = 3;
				optionText[3] = res.getString("rb4OnSiteInv");
				if (!settlementActive)
				{
					optionValues[4] = 4;
					optionText[4] = res.getString("rb5NonRetAfterWks");
				}
			}
		}

		/**
		 * Table cells for this field show the option text instead of the stored number.
		 */
		@Override
		public TableCellRenderer createTableCellRenderer()
		{
			return new MyCellRenderer();
		}

		private class MyCellRenderer extends DefaultTableCellRenderer
		{

			@Override
			public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row,
					int column)
			{
				// The text stays empty when no option matches; a null or non-Integer value throws
				// inside the try and is swallowed, which also leaves the cell blank.
				String text = "";

				try
				{
					int val = ((Integer) value).intValue();
					boolean found = false;
					for (int index = 0; (!found) && (index < optionValues.length); index++)
					{
						if (val == optionValues[index])
						{
							text = optionText[index];
							// Removes every lowercase "after" from the label only in the table
							// cell, e.g. a label containing "after" loses that word; "After" is
							// left unchanged because the match is case-sensitive.
							if (text != null && text.contains("after"))
							{
								text = text.replace("after", "");
							}
							found = true;
						}
					}
				}
				catch (Exception e)
				{
				}

				return super.getTableCellRendererComponent(table, text, isSelected, hasFocus, row, column);
			}

		}
	}

	public static class ChargeWashPriceTypesRBGroup extends ABSRBBtnGroupModel
	{
		ABSResourceBundle res = ABSResourceBundle.getBundle("ProductListPerCustomer_Res");

		public ChargeWashPriceTypesRBGroup()
		{
			super();
			configureABSRBBtnGroup(false,
					new String[] { res.getString("rbChargeWashPriceType0"), res.getString("rbChargeWashPriceType1"),
							res.getString("rbChargeWashPriceType2"), res.getString("rbChargeWashPriceType3"),
							res.getString("rbChargeWashPriceType4") });
		}
	}

	/**
	 * Returns a new five-option group on each call.
	 */
	public static ABSRBBtnGroupModel createChargeWashPriceTypesRBGroupModel()
	{
		return new ChargeWashPriceTypesRBGroup();
	}

	public static class PriceUsageRBBtnGroup extends ABSRBBtnGroupModel
	{
		ABSResourceBundle res = ABSResourceBundle.getBundle("ProductListPerCustomer_Res");

		public PriceUsageRBBtnGroup()
		{
			super();
			configureABSRBBtnGroup(new String[] { res.getString("rbSplitPrice"), res.getString("rbRentOnly"),
					res.getString("rbWashOnly") });
		}
	}

	public static ABSRBBtnGroupModel createPriceUsageRBBtnGroupModel()
	{
		return new PriceUsageRBBtnGroup();
	}

	public static class ChargeExcessRBBtnGroup extends ABSRBBtnGroupModel
	{
		ABSResourceBundle res = ABSResourceBundle.getBundle("ProductListPerCustomer_Res");

		public ChargeExcessRBBtnGroup()
		{
			super();
			configureABSRBBtnGroup(false,
					new String[] { res.getString("rbChargeExcessNone"), res.getString("rbChargeExcessPerSize"),
							res.getString("rbChargeExcessAllSizes") });
		}
	}

	public static class AllowReturnToStockRBGroup extends ABSRBBtnGroupModel
	{
		ABSResourceBundle res = ABSResourceBundle.getBundle("ProductListPerCustomer_Res");

		public AllowReturnToStockRBGroup()
		{
			super();
			configureABSRBBtnGroup(false,
					new String[] { res.getString("strOpt0_AllowReturnToStock"), res.getString("strOpt1_AllowReturnToStock"),
							res.getString("strOpt2_AllowReturnToStock"), res.getString("strOpt3_AllowReturnToStock"),
							res.getString("strOpt4_AllowReturnToStock") });

		}
	}

	/**
	 * Returns the concrete type rather than ABSRBBtnGroupModel, unlike most other create methods.
	 */
	public static AllowReturnToStockRBGroup createAllowReturnToStockRBGroup()
	{
		return new AllowReturnToStockRBGroup();
	}

	public static class ChargeServiceCostsRBGroup extends ABSRBBtnGroupModel
	{
		ABSResourceBundle res = ABSResourceBundle.getBundle("ProductListPerCustomer_Res");

		public ChargeServiceCostsRBGroup()
		{
			super();
			configureABSRBBtnGroup(false, new String[] { res.getString("rb0_ServiceCosts"), res.getString("rb1_ServiceCosts"),
					res.getString("rb2_ServiceCosts") });
		}
	}

	public static class ChargeServiceCostsForRBGroup extends ABSRBBtnGroupModel
	{
		ABSResourceBundle res = ABSResourceBundle.getBundle("ProductListPerCustomer_Res");

		public ChargeServiceCostsForRBGroup()
		{
			super();
			configureABSRBBtnGroup(false, new String[] { res.getString("rb0_BasedOn"), res.getString("rb1_BasedOn") });
		}
	}

	public static ABSRBBtnGroupModel createChargeServiceCostsRBBtnGroupModel()
	{
		return new ChargeServiceCostsRBGroup();
	}

	public static ABSRBBtnGroupModel createChargeServiceCostsForRBBtnGroupModel()
	{
		return new ChargeServiceCostsForRBGroup();
	}

	public static RaggedItemActionsRBGroup createRaggedItemActionsRBGroup()
	{
		return new RaggedItemActionsRBGroup();
	}

	/**
	 * Footers are only filled when hasBM2Excess is set: column 1 shows the Totals label and column
	 * 134 the rounded sum; every other column gets an empty string.
	 */
	@Override
	public Object getColumnFooterValue(int columnIndex)
	{
		if (hasBM2Excess)
		{
			if (columnIndex == 1)
			{
				return res.getString("Totals");
			}
			else if (columnIndex == 134)
			{
				double s = 0;
				// Each cell is rounded to two decimals before it is added and the sum is rounded
				// again, so the footer matches the sum of the two-decimal values; the cast expects
				// column 134 to hold Double values.
				for (int i = 0; i < getRowCount(); i++)
					s += ABSNumberUtils.round(((Double) getValueAt(i, columnIndex)), 2);
				return String.valueOf(ABSNumberUtils.round(s, 2));
			}
		}
		return "";
	}

	public static class RaggedItemActionsRBGroup extends ABSRBBtnGroupModel
	{
		ABSResourceBundle res = ABSResourceBundle.getBundle("ProductListPerCustomer_Res");

		public RaggedItemActionsRBGroup()
		{
			super();
			// Seven options; their order is the order of the labels in this array.
			configureABSRBBtnGroup(false, new String[] { res.getString("ragActNotDefined"), res.getString("ragActNoActDefault"),
					res.getString("ragActDecrMaxDefault"), res.getString("ragActCreateWoDefault"), res.getString("ragActNoActFixed"),
					res.getString("ragActDecrMaxFixed"), res.getString("ragActCreateWoFixed") });
		}
	}

	public static class InvBillingTypeRBGroupBM2 extends ABSRBBtnGroupModel
	{
		ABSResourceBundle res = ABSResourceBundle.getBundle("ProductListPerCustomer_Res");

		public InvBillingTypeRBGroupBM2()
		{
			super();
			// Shares its first two labels with InvBillingTypeRBGroup, but its options come from
			// configureABSRBBtnGroup with a different third label.
			configureABSRBBtnGroup(false,
					new String[] { res.getString("rb0CircInv"), res.getString("rb2RealQty"), res.getString("rbMaxInventoryText") });
		}

	}

	public static class BM1RentCPWMaxRBBtnGroup extends ABSRBBtnGroupModel
	{
		ABSResourceBundle res = ABSResourceBundle.getBundle("ProductListPerCustomer_Res");

		public BM1RentCPWMaxRBBtnGroup()
		{
			super();
			configureABSRBBtnGroup(false,
					new String[] { res.getString("rbBM1RentCPWNotApplicable"), res.getString("rbBM1RentCPWMaxChargeCircInventory"),
							res.getString("rbBM1RentCPWMaxChargeMaxInventory") });
		}

	}

	public static class EndRentDateMethodRBBtnGroup extends ABSRBBtnGroupModel
	{
		ABSResourceBundle res = ABSResourceBundle.getBundle("ProductListPerCustomer_Res");

		public EndRentDateMethodRBBtnGroup()
		{
			super();
			configureABSRBBtnGroup(false,
					new String[] { res.getString("rbEndRentDateMethod0"), res.getString("rbEndRentDateMethod1") });
		}

	}

	public static class SeasonalRentRBBtnGroup extends ABSRBBtnGroupModel
	{
		ABSResourceBundle res = ABSResourceBundle.getBundle("ProductListPerCustomer_Res");

		public SeasonalRentRBBtnGroup()
		{
			super();
			configureABSRBBtnGroup(false,
					new String[] { res.getString("rbSeasonalRent0"), res.getString("rbSeasonalRent1"), res.getString("rbSeasonalRent2") });
		}

	}

	public static ABSRBBtnGroupModel createSuppressOnPackingReportsGroupModel()
	{
		return new SuppressOnPackingReportsGroupModel();
	}

	/**
	 * Explicit values 0, 1 and 2, each paired with its own bundle label.
	 */
	public static class SuppressOnPackingReportsGroupModel extends ABSRBBtnGroupModel
	{
		ABSResourceBundle res = ABSResourceBundle.getBundle("ProductListPerCustomer_Res");

		public SuppressOnPackingReportsGroupModel()
		{
			optionValues = new int[3];
			optionText = new String[3];

			optionValues[0] = 0;
			optionText[0] = res.getString("cmbSPPValueInherit");
			optionValues[1] = 1;
			optionText[1] = res.getString("cmbSPPValuePrint");
			optionValues[2] = 2;
			optionText[2] = res.getString("cmbSPPValueSuppress");
		}
	}

	/**
	 * Returns false when special-size charging is off or the setting excludes rent prices;
	 * otherwise the Nth rent column needs at least N groups, e.g. column 174 needs three. An index
	 * outside 172 to 175 falls through and returns the unchanged result.
	 */
	private boolean isSpecialRentPriceVisible(final int columnIndex)
	{
		boolean result = hasChargeSpecialSize && PriceTypeBySSChargeSpecialSize.isForRentPrice(ssSizeSpecialChargeOptions);
		if (result)
		{
			switch (columnIndex)
			{
				case 172:
					return noOfSizeBillingGroups >= 1 ? true : false;
				case 173:
					return noOfSizeBillingGroups >= 2 ? true : false;
				case 174:
					return noOfSizeBillingGroups >= 3 ? true : false;
				case 175:
					return noOfSizeBillingGroups >= 4 ? true : false;
				default:
					break;
			}
		}
		return result;
	}

	/**
	 * Same pattern as the rent check, for the sales block 176 to 179, e.g. column 176 needs one
	 * group.
	 */
	private boolean isSpecialSalesPriceVisible(final int columnIndex)
	{
		boolean result = hasChargeSpecialSize && PriceTypeBySSChargeSpecialSize.isForSalesPrice(ssSizeSpecialChargeOptions);
		if (result)
		{
			switch (columnIndex)
			{
				case 176:
					return noOfSizeBillingGroups >= 1 ? true : false;
				case 177:
					return noOfSizeBillingGroups >= 2 ? true : false;
				case 178:
					return noOfSizeBillingGroups >= 3 ? true : false;
				case 179:
					return noOfSizeBillingGroups >= 4 ? true : false;
				default:
					break;
			}
		}
		return result;
	}

	/**
	 * Same pattern for the replacement block 180 to 183, e.g. column 183 needs all four groups.
	 */
	private boolean isSpecialReplacementPriceVisible(final int columnIndex)
	{
		boolean result = hasChargeSpecialSize && PriceTypeBySSChargeSpecialSize.isForReplacementPrice(ssSizeSpecialChargeOptions);
		if (result)
		{
			switch (columnIndex)
			{
				case 180:
					return noOfSizeBillingGroups >= 1 ? true : false;
				case 181:
					return noOfSizeBillingGroups >= 2 ? true : false;
				case 182:
					return noOfSizeBillingGroups >= 3 ? true : false;
				case 183:
					return noOfSizeBillingGroups >= 4 ? true : false;
				default:
					break;
			}
		}
		return result;
	}

	/**
	 * Returns the description of the group at this position, or an empty string when the list is
	 * null or empty or too short, e.g. position 2 with only two groups gives "", and the label
	 * then starts with the separating space.
	 */
	private String getSpecialPriceColumnName(final int col)
	{
		String name = "";
		if (notStandardSizeBillingGroupList != null && !notStandardSizeBillingGroupList.isEmpty())
		{
			if (notStandardSizeBillingGroupList.size() >= (col + 1))
			{
				return notStandardSizeBillingGroupList.get(col).getDescription();
			}
		}
		return name;
	}

	/**
	 * Only stores the flag; column 187 follows it the next time visibility is asked for.
	 */
	public void setCustomerPeriodicalInvoicing(boolean isCustomerPeriodicalInvoicing)
	{
		this.isCustomerPeriodicalInvoicing = isCustomerPeriodicalInvoicing;
	}

	public Customer getCustomer()
	{
		return customer;
	}

	/**
	 * Columns 192 and 193 read this customer's internet options when the max order setting is 2.
	 */
	public void setCustomer(Customer customer)
	{
		this.customer = customer;
	}

	/**
	 * True only for MINMAXQTYTODELIVER values 1 and 2; 0 or any other value gives false.
	 */
	private boolean showMinMaxQtyToDeliver()
	{
		return settingMinMaxQtyToDeliver == 1 || settingMinMaxQtyToDeliver == 2;
	}
}

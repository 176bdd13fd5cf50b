/*
 * Data-entry form that edits one replacement/renewal rule as a ReplacementRenewal object. The
 * upper tabs hold filters that pick which wearer inventory to replace: product, wearer,
 * employment, department, function, dates, size, finishing method, counts and age. The lower tabs
 * hold destination values, each chosen through a Same (1) or Other (2) radio group with a field
 * beside it. mapObjectToScreen fills the widgets from a rule, or from a WearerInventory row when
 * opened from a wearer, and mapScreenToObject writes them back. In between, listeners chain small
 * action methods that enable, clear and reload fields from the server managers, with several prev*
 * fields caching the last keys to avoid repeated lookups. validateObject checks for duplicate
 * rules in the parent dialog's table and asks the server whether the chosen destination product,
 * size and finishing method exist for the customer.
 */
package obvatia.forms.garment;

import obvatia.bl.ABSModules;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.LicenseModuleAvailable;
import obvatia.bl.applicationaccess.SystemSettingValue;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.Department;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.customer.ProductConversion;
import obvatia.bl.customer.ProductListPerCustomer;
import obvatia.bl.customer.Season;
import obvatia.bl.garment.EmblemTemplate;
import obvatia.bl.garment.ReplacementRenewal;
import obvatia.bl.garment.WearerEmployment;
import obvatia.bl.garment.WearerFunction;
import obvatia.bl.garment.WearerFunctionSubtype;
import obvatia.bl.garment.WearerInvPrice;
import obvatia.bl.garment.WearerInventory;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Modification;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;
import obvatia.forms.customer.DepartmentComboBox;
import obvatia.forms.customer.SeasonComboBox;
import obvatia.forms.product.FinishingMethodComboBox;
import obvatia.forms.product.ModificationComboBox;
import obvatia.forms.product.ProductComboBox;
import obvatia.forms.product.SizeDefinitionComboBox;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSSpinField;
import obvatia.swing.JDataEntryDialog;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStringUtils;
import obvatia.util.ABSStyleProperties;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.beans.PropertyChangeEvent;
import java.sql.Date;
import java.time.LocalDate;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * DataEntryForm Replacement/Renewal Filter Class
 */
public class JReplacementRenewal extends JABSPresentationObject {
	
    /**
     * Log4j logger written to only by the static conversion check at the end of the class, which
     * cannot reach instance state.
     */
    private static final transient Logger logger = LogManager.getLogger();

	/**
	 * Selected values passed to enableOrDisableRBReplaceOptionsWithSelectedVal, which applies them
	 * to rbReplaceItems; 1 selects its first replace option and 2 its second.
	 */
	static final int RADIO_BUTTON_SAME = 1;
	static final int RADIO_BUTTON_OTHER = 2;
	/**
	 * Static copy of the resource bundle so the static checkProductConversionReplacementRenewal
	 * can build its messages without an instance; the instance field res is loaded separately in
	 * initialize.
	 */
	private static final ABSResourceBundle res2 = ABSResourceBundle.getBundle("ReplacementRenewal_Res");
	/**
	 * Loaded in initialize, so it is null until jbInit runs; SameOtherRBBtnGroup and
	 * ReplaceItemsRBBtn read their labels from it and must be created after that point.
	 */
	private transient ABSResourceBundle res;
	JABSFaddingLabel titleReplace;
	JABSFaddingLabel titleToBeReplaced;
	JLabel lblProduct;
	ProductComboBox cmbProduct;
	/**
	 * Each cbOnlyX check box on the filter side pairs with the field declared after it; its action
	 * method makes that field required and enabled when ticked, and clears, disables and
	 * un-requires it when not, so mapScreenToObject can copy every field without checking the
	 * boxes.
	 */
	JABSCheckBox cbOnlyWearer;
	JABSWearerEmploymentSearchField srfWearer;
	JABSCheckBox cbOnlyEmployment;
	JABSSpinField txtEmploymentNr;
	JABSCheckBox cbOnlyDepartment;
	DepartmentComboBox cmbDepartment;
	JABSCheckBox cbOnlyFunction;
	WearerFunctionComboBox cmbWearerFunction;
	JABSCheckBox cbOnlyFunctionSubtype;
	WearerFunctionSubtypeComboBox cmbWearerFunctionSubtype;
	JABSCheckBox cbOnlyStartedBefore;
	JABSDateField txtStartedBeforeDate;
	JABSCheckBox cbOnlySize;
	SizeDefinitionComboBox cmbSize;
	JABSCheckBox cbOnlyFinishingMethod;
	FinishingMethodComboBox cmbFinishingMethod;
	JABSCheckBox cbOnlyNrChanges;
	JABSSpinField sfNrChanges;
	JABSCheckBox cbOnlyMaxInventory;
	JABSSpinField sfMaxInventory;
	JABSCheckBox cbOnlyNrWeeks;
	JABSSpinField txtNrWeeks;
	JABSCheckBox cbOnlyNrWashes;
	JABSSpinField txtNrWashes;
	JABSCheckBox cbOnlyEndContractInPast;
	JABSCheckBox cbOnlyIssuedBefore;
	JABSDateField txtIssuedBeforeDate;
	JLabel lblDestProduct;
	/**
	 * Each rbDestX group on the destination side is a SameOtherRBBtnGroup: value 1 keeps the
	 * source value and clears and disables the field next to it, value 2 enables the field so
	 * another value can be picked.
	 */
	ABSRBBtnGroup rbDestProduct;
	ProductComboBox cmbDestProduct;
	JLabel lblDestSize;
	ABSRBBtnGroup rbDestSize;
	SizeDefinitionComboBox cmbDestSize;
	JLabel lblDestFinishingMethod;
	ABSRBBtnGroup rbDestFinishingMethod;
	FinishingMethodComboBox cmbDestFinishingMethod;
	JLabel lblDestChangesPerWeek;
	ABSRBBtnGroup rbDestChangesPerWeek;
	JABSSpinField sfDestChangesPerWeek;
	JLabel lblDestMaxInventory;
	ABSRBBtnGroup rbDestMaxInventory;
	JABSSpinField sfDestMaxInventory;
	/**
	 * Holds five options, valued 1 to 5 in the label order of ReplaceItemsRBBtn; the chosen value
	 * is stored with setReplaceOption.
	 */
	ABSRBBtnGroup rbReplaceItems;
	JABSCheckBox cbReplaceQuantity;
	JLabel lblStartEndDate;
	/**
	 * Value 2 enables both destination date fields; value 1 clears them and mapScreenToObject then
	 * stores null for both dates.
	 */
	ABSRBBtnGroup rbStartEndDate;
	JLabel lblDestStartDate;
	JABSDateField txtDestStartDate;
	JLabel lblDestEndDate;
	JABSDateField txtDestEndDate;
	JLabel lblDestEmblemTemplate;
	ABSRBBtnGroup rbDestEmblemTemplate;
	EmblemTemplateComboBox cmbDestEmblemTemplate;
	JLabel lblDestSeason;
	ABSRBBtnGroup rbDestSeason;
	SeasonComboBox cmbDestSeason;
	JLabel lblDestPrice;
	ABSRBBtnGroup rbDestPrice;
	JABSPriceField txtDestPrice;

	/**
	 * Created only when the wearer inventory control module is available, so it stays null
	 * otherwise; it shows a slash followed by the control maximum next to the destination max
	 * inventory field.
	 */
	protected javax.swing.JLabel lblPlpcExtraInfoMaxCirc;

	/**
	 * The three modification arrays run in parallel over slots 0 to 2; slot i lists the
	 * modifications of group i + 1 of the chosen product.
	 */
	private ModificationComboBox[] cmbModification;
	private JLabel[] lblModification;
	private ABSRBBtnGroup[] rbDestModification;
	/**
	 * Set by setCustomerWearerEmployment when the form is opened from a wearer, otherwise taken
	 * from the parent object in mapObjectToScreen; many action methods call customer.getID()
	 * without a null check and so expect it to be set first.
	 */
	Customer customer;
	/**
	 * Together with customer.isAllowWearerTotalPrice() being false, this setting makes the
	 * destination price row visible in mapObjectToScreen.
	 */
	boolean settingWearerInventPrice;
	/**
	 * Integer setting: with value 1, switching the start/end date group to Other prefills today's
	 * date; with value 0, actionEnableDisableFieldsForSameProductAndSize selects Same for the date
	 * group when product or size differs.
	 */
	int ssREPLACEWEARERINVSTARTDATE;
	/**
	 * When false, the date group stays disabled and the date fields are disabled again after every
	 * change of the date group.
	 */
	boolean usedAsDefaultREPLACEWEARERINVSTARTDATE;
	boolean fromWearer;
	/**
	 * Last product list per customer row loaded by enableDisableRadioButtons; it is reused as a
	 * cache when customer, product, size (or the star size) and finishing method all match, and
	 * its emblem template and season type drive the destination defaults.
	 */
	ProductListPerCustomer plpc; //Used in enableDisableRadioButtons
	/**
	 * ID of the star size definition, used as the fallback size in loadMaxCircInventory and
	 * accepted as a matching size by the plpc cache check; it stays 0 if loading it fails.
	 */
	long sizeStarID;
	/**
	 * ID of the wearer employment chosen in srfWearer; 0 means none, and
	 * getWearerInventoryByProductAndSize only queries when it is positive.
	 */
	long wempID = 0;
	/**
	 * Source product list row loaded when cbReplaceQuantity is ticked; when it is null or its code
	 * is unique, the replace options are enabled.
	 */
	ProductListPerCustomer plpcInitial;
	/**
	 * Customer shown by the previous load; the source product list is reloaded only when the
	 * customer ID differs from this one.
	 */
	Customer prevCustomer;
	/**
	 * Remembered destination product, size ID and finishing method ID; propertyChange compares
	 * them with the combos to decide whether the destination defaults must be recomputed, and -1
	 * means nothing remembered.
	 */
	Product prevDestProduct;
	long prevDestSizeID = -1;
	long prevDestFMID = -1;
	/**
	 * Last Same/Other value and product ID handled by actionRBProduct; when both match the next
	 * call it returns at once, and mapObjectToScreen resets the first to -1 to force a full run on
	 * load.
	 */
	private int prevRBDestProd = -1;
	private long prevDefaultProdId = -1;
	/**
	 * Customer whose emblem templates were last loaded by the plain refresh in
	 * actionRBEmblemTemplate, so that list is fetched once per customer.
	 */
	private long prevCustIdForEmblems = -1;
	/**
	 * Result of the last findConvertedPlpc lookup, including a null result, valid for the four
	 * cache keys below.
	 */
	private ProductListPerCustomer cachedConvertedPlpc = null;
	// Cache keys for findConvertedPlpc; prevProdId also tracks the last selected product
	private long prevCustId = -1;
	private long prevProdId = -1;
	private long prevSizeId = -1;
	private long prevFinMethId = -1;
	/**
	 * Sentinel -999 until the first load; afterwards it holds the product last accepted by the
	 * conversion check, or -1 after a load without product or a rejected pick.
	 */
	private long checkProductConversionReplacementRenewalProdId = -999;
	/**
	 * When false, rbWearerFunctionRelated, cbOnlyFunctionSubtype and cmbWearerFunctionSubtype are
	 * never created in initialize nor laid out in jbInit, so code touching them has to stay behind
	 * this flag.
	 */
	@SystemSettingValue(settingCode = "USEWEARERFUNCTIONSUBTYPE")
	private boolean ssUseWearerFunctionSubtype;
	/**
	 * Value 1 ties the rule to a wearer function and forces the function filter on; value 2 clears
	 * and disables the function and subtype filters.
	 */
	private ABSRBBtnGroup rbWearerFunctionRelated;
	/**
	 * When set, a control maximum for the destination max inventory is loaded, shown and enforced
	 * by the spin field limits and by validateObject.
	 */
	@LicenseModuleAvailable(module = ABSModules.WEARERINVENTORYCONTROL)
	protected boolean hasWearerInventoryControl;
	/**
	 * Control maximum loaded by loadMaxCircInventory; -1 when it does not apply, and a positive
	 * value caps sfDestMaxInventory.
	 */
	protected int plpcControlMaxInventory;

	public JReplacementRenewal(DTODialogInfo dialogInfo, boolean fromWearer) {
		super(dialogInfo);
		// Starts with an empty rule so the form has a current object before any data is mapped.
		setCurrentObject(new ReplacementRenewal());
		// Settings are read once here and kept in fields for the lifetime of the form.
		settingWearerInventPrice = ProxyAppServer.getInstance().getBooleanSettingValue("WEARERINVENTPRICE");
		ssREPLACEWEARERINVSTARTDATE = ProxyAppServer.getInstance().getIntegerSettingValue("REPLACEWEARERINVSTARTDATE");
		usedAsDefaultREPLACEWEARERINVSTARTDATE = ProxyAppServer.getInstance().isSettingUsedAsDefault("REPLACEWEARERINVSTARTDATE");
		this.fromWearer = fromWearer;
		try {
            // The star size is loaded once; on failure the error goes to the handler and
            // sizeStarID keeps its default 0.
            sizeStarID = ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).getSizeDefinitionStar().getID();
        } catch (Exception e) {
            ExceptionHandler.handle(e);
        }
	}

	public JReplacementRenewal(DTODialogInfo dialogInfo) {
		// Opening from the customer configuration, where rules come from the parent object rather
		// than a wearer inventory row.
		this(dialogInfo, false);
	}

	/**
	 * Nothing to be done
	 */
	@Override
	public PersistentObject load(long id) throws Exception {
		// Rules are edited in memory inside the parent dialog's table, so nothing is loaded,
		// stored, created or removed here.
		return null;
	}

	/**
	 * Nothing to be done
	 */
	@Override
	public void store() throws Exception {
	}

	/**
	 * Nothing to be done
	 */
	@Override
	public void create() throws Exception {
	}

	/**
	 * Nothing to be done
	 */
	@Override
	public void remove() throws Exception {
	}

	/**
	 * Must be called before mapObjectToScreen when fromWearer is true, because only then is the
	 * customer not taken from the parent object.
	 */
	public void setCustomerWearerEmployment(Customer cust) {
		this.customer = cust;
	}

	/**
	 * Returns a product list entry holding the destination product, and size and finishing method
	 * where the server provides them, of a conversion for the given source; null when any ID is
	 * not positive or no conversion exists. Results are cached on the four keys: calling with (5,
	 * 10, 20, 30) twice queries the server only once. The server calls use the customer field's
	 * ID, while customerId only takes part in the cache key.
	 */
	private ProductListPerCustomer findConvertedPlpc(long customerId, long productId, long sizeId, long finMethId) {
		if ((customerId <= 0) || (productId <= 0) || (sizeId <= 0) || (finMethId <= 0)) {
			return null;
		}
		// A repeat of the last keys returns the cached value, even when that value is null.
		if ((prevCustId == customerId) && (prevProdId == productId) && (prevSizeId == sizeId) && (prevFinMethId == finMethId)) {
			return cachedConvertedPlpc;
		}
		// Cleared before the lookup so a failure below leaves null as the result.
		cachedConvertedPlpc = null;
		ProductConversion pc = null;
		try {
			try {
				pc = ProxyAppServer.getInstance().getGarmentMgr(this.getDialogInfo()).getProductConversionForMoveWearer(
						customer.getID(), productId, 2, true);
				if (pc != null) {
					cachedConvertedPlpc = new ProductListPerCustomer();
					cachedConvertedPlpc.setProduct(pc.getDestinationProduct());
					// Indexes 1 and 2 of the returned list are read as size ID and finishing
					// method ID; index 0 is not used. A list of two entries sets only the size, a
					// list of three sets both.
					List<Long> prodSizeFM = ProxyAppServer.getInstance().getGarmentMgr(this.getDialogInfo())
							.getPhaseOutDestinationProdSizeFM(productId, sizeId, finMethId, pc.getID());
					if (prodSizeFM.size() > 1) {
						cachedConvertedPlpc.setSizeDefinition(new SizeDefinition(prodSizeFM.get(1)));
					}
					if (prodSizeFM.size() > 2) {
						cachedConvertedPlpc.setFinishingMethod(new FinishingMethod(prodSizeFM.get(2)));
					}
				}
			} catch (Exception e) {
				// The inner catch only logs, so the keys below are still recorded and a failed
				// lookup stays cached as null until one of the keys changes.
				ExceptionHandler.handleWithLogOnly(e, "");
			}

			// Keys are recorded after every completed lookup, found or not.
			prevCustId = customerId;
			prevProdId = productId;
			prevSizeId = sizeId;
			prevFinMethId = finMethId;
		} catch (Exception e) {
			ExceptionHandler.handleWithLogOnly(e, "");
		}

		return cachedConvertedPlpc;
	}

	/**
	 * Fills the widgets from a rule. When opened from a wearer, a new rule is first built from the
	 * WearerInventory row and made the current object. The left side is filled in dependency order
	 * (product before size and finishing method, wearer before employment, department and
	 * function) because each action method resets the fields after it; destination groups come
	 * next, and any conversion found overrides the stored destination product, size and finishing
	 * method.
	 */
	@Override
	protected void mapObjectToScreen(PersistentObject po) {
		ReplacementRenewal rr = null;
		// Forces the actionRBProduct calls below to run even if the group value and product match
		// the previous load.
		prevRBDestProd = -1;
		if (fromWearer) {
			WearerInventory wi = (WearerInventory) po;
			rr = new ReplacementRenewal();
			rr.setProduct(wi.getProduct());
			rr.setWearerEmployment(wi.getWearerEmployment());
			rr.setEmploymentNr(wi.getWearerEmployment().getSequenceNumber());
			rr.setDepartment(wi.getWearerEmployment().getDistributionPoint().getDepartment());
			// The distribution point on the employment may lack its department, so it is loaded
			// again by ID to fill the department filter.
			if (rr.getDepartment() == null) {
				try {
					DistributionPoint dp = ProxyAppServer.getInstance().getCustomerMgr(this.getDialogInfo()).genericLoad(
							wi.getWearerEmployment().getDistributionPoint().getID(), DistributionPoint.class);
					rr.setDepartment(dp.getDepartment());
				} catch (Exception e) {
					ExceptionHandler.handle(e);
				}
			}
			rr.setFunction(wi.getWearerEmployment().getWearerFunction());
			rr.setFunctionSubtype(wi.getWearerEmployment().getWearerFunctionSubtype());
			rr.setSize(wi.getSizeDefinition());
			rr.setFinishingMethod(wi.getFinishingMethod());
			rr.setNrChanges(wi.getChangesPerWeek());
			rr.setMaxInventory(wi.getMaxInventory());
			rr.setStartDate(wi.getWearerEmployment().getWearer().getDateActive());
			rr.setDestEmblemTemplate(wi.getEmblemTemplate());
			rr.setWearerInventoryId(wi.getID());
			// The built rule replaces the current object so that mapScreenToObject later writes
			// into it.
			currentObject = rr;
		} else
			rr = (ReplacementRenewal) po;

		//get parent
		if (!fromWearer) {
			// Opening from the customer configuration: the customer is the parent object of this
			// form.
			customer = (Customer) getParentObject();
		}

		if (customer != null && rr != null) {

			//Product
			checkProductConversionReplacementRenewalProdId = (rr.getProduct() != null) ? rr.getProduct().getID() : -1;
			// The source product list is only reloaded on the first load or when the customer ID
			// changed.
			if (prevCustomer == null || customer.getID() != prevCustomer.getID()) {
				cmbProduct.refreshMerchandiseGarmentsPerCustomerForReplacement(customer.getID());
			}
			// Passing false skips the conversion prompt during load; the marker set just above
			// lets a later user pick of this same product skip it too.
			if (rr.getProduct() != null && rr.getProduct().getID() != prevProdId) {
				cmbProduct.setSelectedItem(rr.getProduct());
				actionProductSelected(getDialogInfo(), false);
			}
			//Analyze Converted Product
			ProductListPerCustomer destPlpc = null;
			// A conversion is only looked up when product, size and finishing method are all
			// known.
			if (rr.getProduct() != null && rr.getSize() != null && rr.getFinishingMethod() != null)
				destPlpc = findConvertedPlpc(customer.getID(), rr.getProduct().getID(), rr.getSize().getID(), rr.getFinishingMethod().getID());
			// A found conversion overrides the destination values stored on the rule.
			if (destPlpc != null) {
				rr.setDestProduct(destPlpc.getProduct());
				rr.setDestSize(destPlpc.getSizeDefinition());
				rr.setDestFinishingMethod(destPlpc.getFinishingMethod());
			}

			//Only Wearer
			srfWearer.setCustomerToFilterFor(customer);
			// The wearer search field is limited to this customer before a wearer is placed in it.
			if (rr.getWearer() == null) {
				cbOnlyWearer.setSelected(false);
			} else {
				cbOnlyWearer.setSelected(true);
				srfWearer.setPersistentObject(rr.getWearerEmployment()); //loads an employment and wearer
			}
			// The function list is loaded for the customer before actionOnlyWearerSelected, which
			// clears the function selection.
			cmbWearerFunction.refresh(customer.getID());
			// This resets employment, department, function and start date filters, which are then
			// set again from the rule below.
			actionOnlyWearerSelected();

			//Only Employment
			actionWearerSelected();
			// After actionWearerSelected copied values from the wearer, the employment number from
			// the rule takes precedence.
			if (rr.getEmploymentNr() > 0) {
				cbOnlyEmployment.setSelected(true);
				txtEmploymentNr.setIntValue(rr.getEmploymentNr());
			} else {
				cbOnlyEmployment.setSelected(false);
			}
			actionOnlyEmploymentSelected();

			//Only Department
			cmbDepartment.refresh(customer.getID(), true);
			// Department list is loaded with its refresh flag before the stored department is
			// selected.
			if (rr.getDepartment() == null) {
				cbOnlyDepartment.setSelected(false);
			} else {
				cbOnlyDepartment.setSelected(true);
				cmbDepartment.setSelectedItem(rr.getDepartment());
			}
			actionOnlyDepartmentSelected();

			//Only Function
			if (ssUseWearerFunctionSubtype) {
				// The related/unrelated group is locked while a wearer is chosen, since the
				// function then comes from the wearer.
				rbWearerFunctionRelated.setEnabled(srfWearer.getPersistentObject() == null);
				rbWearerFunctionRelated.setSelectedValue(rr.getFunction() == null && getMode() != 1 ? 2 : 1);
				actionWearerType();
			} else {
				// Without subtypes the function filter is simply ticked when the rule has a
				// function.
				cbOnlyFunction.setSelected((rr.getFunction() != null));
			}
			// The stored function is selected after the group or box set up the combo.
			if (rr.getFunction() != null) {
				cmbWearerFunction.setSelectedItem(rr.getFunction());
			}
			actionOnlyFunctionSelected();


			//Only Subtype of Function
			if (ssUseWearerFunctionSubtype && rr.getFunction() != null) {
				// Subtype filter is ticked when the rule has a subtype and locked while a wearer
				// is chosen; the subtype list is refreshed for the selected function before the
				// stored subtype is picked.
				cbOnlyFunctionSubtype.setSelected((rr.getFunctionSubtype() != null));
				cbOnlyFunctionSubtype.setEnabled(srfWearer.getPersistentObject() == null);
				actionOnlyFunctionSubtypeSelected();
				if (rr.getFunctionSubtype() != null) {
					cmbWearerFunctionSubtype.setSelectedItem(rr.getFunctionSubtype());
				}
			}

			//Only Started before
			txtStartedBeforeDate.setDate(rr.getStartDate());
			// The date was written first; passing false keeps it when the box is ticked, and an
			// unticked box clears it.
			cbOnlyStartedBefore.setSelected(rr.getStartDate() != null);
			actionOnlyStartedBeforeSelected(false);

			//Only Size
			if (rr.getProduct() != null) {
				// Size and finishing method lists depend on the source product, so they are only
				// refreshed when the rule has one.
				cmbSize.refresh(customer.getID(), rr.getProduct().getID());
			}
			if (rr.getSize() == null) {
				cbOnlySize.setSelected(false);
			} else {
				cbOnlySize.setSelected(true);
				cmbSize.setSelectedItem(rr.getSize());
			}
			actionOnlySizeSelected();

			//Only Finishing Method
			if (rr.getProduct() != null) {
				cmbFinishingMethod.refresh(customer.getID(), rr.getProduct().getID());
			}
			if (rr.getFinishingMethod() == null) {
				cbOnlyFinishingMethod.setSelected(false);
			} else {
				cbOnlyFinishingMethod.setSelected(true);
				cmbFinishingMethod.setSelectedItem(rr.getFinishingMethod());
			}
			actionOnlyFinishingMethodSelected();

			//Only Changes per Week.
			cbOnlyNrChanges.setSelected((rr.getNrChanges() > 0));
			// The action sets the spin field to 1 or clears it, so the stored value is written
			// after it: with 3 stored, the box is ticked, the action writes 1, then 3 replaces it;
			// with 0, the box is unticked and 0 is written into the cleared field.
			actionOnlyNrChangesSelected();
			sfNrChanges.setIntValue(rr.getNrChanges());

			//Only Max Inventory
			cbOnlyMaxInventory.setSelected((rr.getMaxInventory() > 0));
			// Same order as for changes per week: the action's default 1 is overwritten by the
			// stored maximum.
			actionOnlyMaxInventorySelected();
			sfMaxInventory.setIntValue(rr.getMaxInventory());

			//Only Number of Weeks
			cbOnlyNrWeeks.setSelected((rr.getNrWeeks() > 0));
			// The action's default 999 is overwritten by the stored number of weeks.
			actionOnlyNrWeeksSelected();
			txtNrWeeks.setIntValue(rr.getNrWeeks());

			//Only Number of Washes
			cbOnlyNrWashes.setSelected((rr.getNrWashes() > 0));
			// The action's default 999 is overwritten by the stored number of washes.
			actionOnlyNrWashesSelected();
			txtNrWashes.setIntValue(rr.getNrWashes());

			//Only Wearers with End of Contract in Past
			cbOnlyEndContractInPast.setSelected(rr.isEndContractInPast());

			//Only Garments Issued Before
			cbOnlyIssuedBefore.setSelected(rr.getIssuedBefore() != null);
			// The action writes today's date, which is then replaced by the stored issued-before
			// date.
			actionOnlyIssuedBeforeSelected();
			txtIssuedBeforeDate.setDate(rr.getIssuedBefore());

			//######## RIGHTHAND SIDE #######

			//Product
			if (destPlpc == null) {
				// Without a conversion, Other is chosen only when the rule names a destination
				// product, and the group stays editable.
				if (rr.getDestProduct() == null) {
					rbDestProduct.setSelectedValue(1);
				} else {
					rbDestProduct.setSelectedValue(2);
				}
				rbDestProduct.setEnabled(true);
				actionRBProduct(rr.getDestProduct());
			} else {
				// With a conversion, the destination product is fixed to the converted product and
				// both group and combo are locked.
				rbDestProduct.setSelectedValue(2);
				rbDestProduct.setEnabled(false);
				actionRBProduct(rr.getDestProduct());
				cmbDestProduct.setEnabled(false);
			}

			//Size
			if (rr.getDestSize() == null) {
				// A stored destination size means Other; actionRBSize then loads the size list and
				// selects it.
				rbDestSize.setSelectedValue(1);
			} else {
				rbDestSize.setSelectedValue(2);
			}
			actionRBSize(rr.getDestSize());

			//Finishing Method
			if (rr.getDestFinishingMethod() == null) {
				rbDestFinishingMethod.setSelectedValue(1);
			} else {
				rbDestFinishingMethod.setSelectedValue(2);
			}
			actionRBFinishingMethod(rr.getDestFinishingMethod());

			//Changes per Week
			if (rr.getDestChangesPerWeek() > 0) {
				// A positive stored value means Other; 0 means Same, and actionRBChangesPerWeek
				// then falls back to the filter value or 1.
				rbDestChangesPerWeek.setSelectedValue(2);
			} else {
				rbDestChangesPerWeek.setSelectedValue(1);
			}
			actionRBChangesPerWeek(rr.getDestChangesPerWeek());

			//Max Inventory
			if (rr.getDestMaxInventory() > 0) {
				rbDestMaxInventory.setSelectedValue(2);
			} else {
				rbDestMaxInventory.setSelectedValue(1);
			}
			actionRBMaxInventory(rr.getDestMaxInventory());

			//Start End Date
			if (rr.getDestStartDate() == null) {
				// Only the group value is set here; the stored destination dates are not copied
				// into the date fields by this method.
				rbStartEndDate.setSelectedValue(1);
			} else {
				rbStartEndDate.setSelectedValue(2);
			}

			//Emblem Template
			if (rr.getDestEmblemTemplate() == null) {
				rbDestEmblemTemplate.setSelectedValue(1);
			} else {
				rbDestEmblemTemplate.setSelectedValue(2);
			}
			actionRBEmblemTemplate(rr.getDestEmblemTemplate());

			//Season
			if (rr.getDestSeason() == null) {
				rbDestSeason.setSelectedValue(1);
			} else {
				rbDestSeason.setSelectedValue(2);
			}
			actionRBSeason(rr.getDestSeason());

			//Price
			if (rr.getDestPrice() == null && !rr.isNullPrice()) {
				rbDestPrice.setSelectedValue(1);
			} else {
				rbDestPrice.setSelectedValue(2);
			}
			actionRBPrice(rr.getDestPrice());
			txtDestPrice.setCustomer(customer);
			// The price row is shown only with the wearer inventory price setting on and the
			// customer not allowing a total wearer price.
			if (settingWearerInventPrice && !customer.isAllowWearerTotalPrice()) {
				lblDestPrice.setVisible(true);
				rbDestPrice.getRBButton(1).setVisible(true);
				rbDestPrice.getRBButton(2).setVisible(true);
				txtDestPrice.setVisible(true);
			} else {
				lblDestPrice.setVisible(false);
				rbDestPrice.getRBButton(1).setVisible(false);
				rbDestPrice.getRBButton(2).setVisible(false);
				txtDestPrice.setVisible(false);
			}

			//Modification
			for (int i = 0; i < 3; i++) {
				if (rr.getDestModification(i).getID() == -1) {
					rbDestModification[i].setSelectedValue(1);
					actionRBModification(i);
				} else {
					rbDestModification[i].setSelectedValue(2);
					actionRBModification(i);
					if (rr.getDestModification(i).getID() > 0) {
						cmbModification[i].setSelectedItem(rr.getDestModification(i));
					} else {
						cmbModification[i].setSelectedItem(null);
					}
				}
			}

			//If called from WearerInventory Panel
			if (fromWearer) {
			    // From a wearer, the filters taken from the inventory row are locked; the max
			    // inventory box is ticked without calling its action, so the loaded value stays in
			    // the field.
			    cmbProduct.setEnabled(false);
			    cbOnlyWearer.setEnabled(false);
			    srfWearer.setEnabled(false);
			    cbOnlySize.setEnabled(false);
			    cmbSize.setEnabled(false);
			    cbOnlyFinishingMethod.setEnabled(false);
			    cmbFinishingMethod.setEnabled(false);
			    cbOnlyNrChanges.setEnabled(false);
			    sfNrChanges.setEnabled(false);
			    cbOnlyMaxInventory.setEnabled(false);
			    cbOnlyMaxInventory.setSelected(true);
			    sfMaxInventory.setEnabled(false);
			    cbOnlyStartedBefore.setEnabled(false);
			}

			//Replace Quantity
			cbReplaceQuantity.setSelected(rr.isReplaceOnlyQty());
			// The rule is passed so a saved replace option can be restored.
			actionReplaceQuantitySelected(rr);

            // Loads and shows the control maximum for the current destination once everything else
            // is filled.
            if (hasWearerInventoryControl) {
                loadMaxCircInventory();
            }

			// Recorded last so the next load reloads the product list only for a different
			// customer.
			prevCustomer = customer;
		}

	}

	/**
	 * Ticking requires a selected function, because its ID is used to refresh the subtype list;
	 * the subtype combo is editable only while no wearer is chosen. Unticking clears and disables
	 * it.
	 */
	private void actionOnlyFunctionSubtypeSelected() {
		if (cbOnlyFunctionSubtype.isSelected()) {
			cmbWearerFunctionSubtype.setNotNull(true);
			cmbWearerFunctionSubtype.setEnabled(srfWearer.getPersistentObject() == null);
			cmbWearerFunctionSubtype.refreshNoSubtypeAll(((WearerFunction) cmbWearerFunction.getSelectedItem()).getID());
		} else {
			cmbWearerFunctionSubtype.setNotNull(false);
			cmbWearerFunctionSubtype.setSelectedItem(null);
			cmbWearerFunctionSubtype.setEnabled(false);
		}
	}

	/**
	 * Copies the widgets into a rule. Unticked filters were cleared by their action methods, so
	 * most fields are copied directly; destination dates, emblem template, season, price and
	 * modifications are encoded from their radio groups.
	 */
	@Override
	protected void mapScreenToObject(PersistentObject po) {
		ReplacementRenewal rr = null;

		try {
			// Any other object type leaves the method without writing anything.
			rr = (ReplacementRenewal) po;
		} catch (ClassCastException cce) {
			return;
		}

		rr.setProduct((Product) cmbProduct.getSelectedItem());
		// The wearer is only stored while its filter is ticked, since srfWearer may still hold an
		// employment.
		if (cbOnlyWearer.isSelected()) {
			rr.setWearerEmployment((WearerEmployment) srfWearer.getPersistentObject());
		} else {
			rr.setWearerEmployment(null);
		}
		// An unticked employment filter leaves a cleared field, read here as 0.
		rr.setEmploymentNr(txtEmploymentNr.getIntValue());
		rr.setDepartment((Department) cmbDepartment.getSelectedItem());
		rr.setFunction((WearerFunction) cmbWearerFunction.getSelectedItem());
		if (ssUseWearerFunctionSubtype) {
			rr.setFunctionSubtype((WearerFunctionSubtype) cmbWearerFunctionSubtype.getSelectedItem());
		}
		rr.setStartDate(txtStartedBeforeDate.getSQLDate());
		rr.setSize((SizeDefinition) cmbSize.getSelectedItem());
		rr.setFinishingMethod((FinishingMethod) cmbFinishingMethod.getSelectedItem());
		rr.setNrChanges(sfNrChanges.getIntValue());
		rr.setMaxInventory(sfMaxInventory.getIntValue());
		rr.setNrWeeks(txtNrWeeks.getIntValue());
		rr.setNrWashes(txtNrWashes.getIntValue());
		rr.setEndContractInPast(cbOnlyEndContractInPast.isSelected());
		rr.setIssuedBefore(txtIssuedBeforeDate.getSQLDate());

		rr.setDestProduct((Product) cmbDestProduct.getSelectedItem());
		rr.setDestSize((SizeDefinition) cmbDestSize.getSelectedItem());
		rr.setDestFinishingMethod((FinishingMethod) cmbDestFinishingMethod.getSelectedItem());
		rr.setDestChangesPerWeek(sfDestChangesPerWeek.getIntValue());
		rr.setDestMaxInventory(sfDestMaxInventory.getIntValue());
		// Dates are stored only for Other; Same stores null for both.
		if (rbStartEndDate.getSelectedValue() == 2) {
			rr.setDestStartDate(txtDestStartDate.getSQLDate());
			rr.setDestEndDate(txtDestEndDate.getSQLDate());
		} else {
			rr.setDestStartDate(null);
			rr.setDestEndDate(null);
		}

		rr.setDestEmblemTemplate((EmblemTemplate) cmbDestEmblemTemplate.getSelectedItem());
		// Other without a chosen template is stored as template ID -1, which mapObjectToScreen
		// reads back as Other.
		if ((rbDestEmblemTemplate.getSelectedValue() == 2) && (cmbDestEmblemTemplate.getSelectedItem() == null)) {
			rr.setDestEmblemTemplate(new EmblemTemplate(-1L));
		}

		rr.setDestSeason((Season) cmbDestSeason.getSelectedItem());
		if ((rbDestSeason.getSelectedValue() == 2) && (cmbDestSeason.getSelectedItem() == null)) {
			rr.setDestSeason(new Season(-1L));
		}

		rr.setDestPrice((WearerInvPrice) txtDestPrice.getPersistentObject());
		// The null-price flag marks Other with no price, so it is not mistaken for Same on the
		// next load.
		rr.setNullPrice((rbDestPrice.getSelectedValue() == 2) && (txtDestPrice.getPersistentObject() == null));
		// All prices from the price field are kept only for Other.
		if (rbDestPrice.getSelectedValue() == 2) {
			rr.setAllPrices(txtDestPrice.getAllPrices());
		} else {
			rr.setAllPrices(null);
		}

		// Each slot is encoded as -1 for Same, -2 for Other with nothing chosen, or the chosen
		// modification.
		for (int i = 0; i < 3; i++) {
			if (rbDestModification[i].getSelectedValue() == 1) {
				rr.setDestModification(i, new Modification(-1L));
			} else if (cmbModification[i].getSelectedItem() == null) {
				rr.setDestModification(i, new Modification(-2L));
			} else {
				rr.setDestModification(i, (Modification) cmbModification[i].getSelectedItem());
			}
		}

		rr.setReplaceOnlyQty(cbReplaceQuantity.isSelected());
		rr.setReplaceOption(rbReplaceItems.getSelectedValue());
		// In mode 1 the rule gets the next row number of the parent table as its ID.
		if ((getMode() == 1)) {
			rr.setID(getNextID());
		}
	}

	/**
	 * Creates every widget and wires its listeners; jbInit calls it before laying them out, and it
	 * loads res, which the radio group models need.
	 */
	protected void initialize() {
		res = ABSResourceBundle.getBundle("ReplacementRenewal_Res");

		//Top Panel
		titleReplace = new JABSFaddingLabel();
		// The title and label texts come from the resource bundle.
		titleReplace.setText(res.getString("titleReplace_Text"));

		lblProduct = new JLabel();
		lblProduct.setText(res.getString("lblProduct_Text"));

		cmbProduct = ProductComboBox.createComboBox(this.getDialogInfo());
		cmbProduct.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		cmbProduct.setNotNull(true);
		// User picks pass true, so a different product can trigger the conversion prompt once the
		// form has been loaded.
		cmbProduct.addItemListener(e -> actionProductSelected(getDialogInfo(), true));
		lblProduct.setLabelFor(cmbProduct);

		cbOnlyWearer = new JABSCheckBox();
		cbOnlyWearer.setText(res.getString("cbOnlyWearer_Text"));
		cbOnlyWearer.addActionListener(e -> actionOnlyWearerSelected());

		srfWearer = new JABSWearerEmploymentSearchField(this.getDialogInfo());
		srfWearer.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		srfWearer.getAccessibleContext().setAccessibleName(res.getString(")_AccessibleName"));
		srfWearer.addActionListener(e -> actionWearerSelected());

		cbOnlyEmployment = new JABSCheckBox();
		cbOnlyEmployment.setText(res.getString("cbOnlyEmployment_Text"));
		cbOnlyEmployment.addActionListener(e -> actionOnlyEmploymentSelected());

		txtEmploymentNr = new JABSSpinField();
		// Employment numbers range from 1 to 5.
		txtEmploymentNr.setMinMaxValues(1, 5);
		txtEmploymentNr.getAccessibleContext().setAccessibleName(res.getString(")_AccessibleName1"));

		cbOnlyDepartment = new JABSCheckBox();
		cbOnlyDepartment.setText(res.getString("cbOnlyDepartment_Text"));
		cbOnlyDepartment.addActionListener(e -> actionOnlyDepartmentSelected());

		cmbDepartment = DepartmentComboBox.createComboBox(this.getDialogInfo());
		cmbDepartment.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		cmbDepartment.getAccessibleContext().setAccessibleName(res.getString(")_AccessibleName2"));

		cbOnlyFunction = new JABSCheckBox();
		cbOnlyFunction.setText(res.getString("cbOnlyFunction_Text"));
		cbOnlyFunction.addActionListener(e -> actionOnlyFunctionSelected());

		cmbWearerFunction = WearerFunctionComboBox.createComboBox(this.getDialogInfo());
		cmbWearerFunction.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		cmbWearerFunction.addActionListener(e -> actionFunctionSelected());
		cmbWearerFunction.getAccessibleContext().setAccessibleName(res.getString(")_AccessibleName3"));

		// Subtype widgets and the related/unrelated group exist only with the subtype setting on;
		// the group starts on value 1.
		if (ssUseWearerFunctionSubtype) {
			rbWearerFunctionRelated = new WearerFunctionRelatedBtnGroup().createABSRBBtnGroup();
			rbWearerFunctionRelated.addActionListener(e -> actionWearerType());
			rbWearerFunctionRelated.setName("rbWearerFunctionRelated");
			rbWearerFunctionRelated.setSelectedValue(1);
			cbOnlyFunctionSubtype = new JABSCheckBox();
			cbOnlyFunctionSubtype.setText(res.getString("cbOnlyFunctionSubtype"));
			cbOnlyFunctionSubtype.addActionListener(e -> actionOnlyFunctionSubtypeSelected());

			cmbWearerFunctionSubtype = WearerFunctionSubtypeComboBox.createComboBox(this.getDialogInfo());
			cmbWearerFunctionSubtype.setPreferredSize(ABSGridBagPanel.LONG_FIELD);

		}
		cbOnlyStartedBefore = new JABSCheckBox();
		cbOnlyStartedBefore.setText(res.getString("cbOnlyStartedBefore_Text"));
		cbOnlyStartedBefore.addActionListener(e -> actionOnlyStartedBeforeSelected(true));

		txtStartedBeforeDate = new JABSDateField();
		txtStartedBeforeDate.getAccessibleContext().setAccessibleName(res.getString(")_AccessibleName4"));

		cbOnlySize = new JABSCheckBox();
		cbOnlySize.setText(res.getString("cbOnlySize_Text"));
		// Changing the size or finishing method filters can make a conversion apply or stop
		// applying, so both also refresh the converted destination.
		cbOnlySize.addActionListener(e -> {
			actionOnlySizeSelected();
			refreshForConvertedProduct();
		});

		cmbSize = SizeDefinitionComboBox.createComboBox(this.getDialogInfo());
		cmbSize.setNotNull(false);
		cmbSize.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		cmbSize.getAccessibleContext().setAccessibleName(res.getString(")_AccessibleName5"));
		// Any size pick re-runs the conversion lookup for the new product, size and finishing
		// method.
		cmbSize.addActionListener(e -> refreshForConvertedProduct());

		cbOnlyFinishingMethod = new JABSCheckBox();
		cbOnlyFinishingMethod.setText(res.getString("cbOnlyFinishingMethod_Text"));
		cbOnlyFinishingMethod.addActionListener(e -> {
			actionOnlyFinishingMethodSelected();
			refreshForConvertedProduct();
		});

		cmbFinishingMethod = FinishingMethodComboBox.createComboBox(this.getDialogInfo());
		cmbFinishingMethod.setNotNull(false);
		cmbFinishingMethod.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		cmbFinishingMethod.getAccessibleContext().setAccessibleName(res.getString(")_AccessibleName6"));
		cmbFinishingMethod.addActionListener(e -> refreshForConvertedProduct());

		cbOnlyNrChanges = new JABSCheckBox();
		cbOnlyNrChanges.setText(res.getString("cbOnlyNrChanges_Text"));
		cbOnlyNrChanges.addActionListener(e -> actionOnlyNrChangesSelected());

		sfNrChanges = new JABSSpinField();
		sfNrChanges.setMinMaxValues(1, 9999);
		sfNrChanges.getAccessibleContext().setAccessibleName(res.getString(")_AccessibleName7"));

		cbOnlyMaxInventory = new JABSCheckBox();
		cbOnlyMaxInventory.setText(res.getString("cbOnlyMaxInventory_Text"));
		cbOnlyMaxInventory.addActionListener(e -> actionOnlyMaxInventorySelected());

		sfMaxInventory = new JABSSpinField();
		sfMaxInventory.setMinMaxValues(1, 99999);
		sfMaxInventory.getAccessibleContext().setAccessibleName(res.getString(")_AccessibleName8"));

		cbOnlyNrWeeks = new JABSCheckBox();
		cbOnlyNrWeeks.setText(res.getString("cbOnlyNrWeeks_Text"));
		cbOnlyNrWeeks.addActionListener(e -> actionOnlyNrWeeksSelected());

		txtNrWeeks = new JABSSpinField();
		txtNrWeeks.setMinMaxValues(0, 999);

		cbOnlyNrWashes = new JABSCheckBox();
		cbOnlyNrWashes.setText(res.getString("cbOnlyNrWashes_Text"));
		cbOnlyNrWashes.addActionListener(e -> actionOnlyNrWashesSelected());

		txtNrWashes = new JABSSpinField();
		txtNrWashes.setMinMaxValues(0, 999);

		cbOnlyEndContractInPast = new JABSCheckBox();
		cbOnlyEndContractInPast.setText(res.getString("cbOnlyEndContractInPast_Text"));

		cbOnlyIssuedBefore = new JABSCheckBox();
		cbOnlyIssuedBefore.setText(res.getString("cbOnlyIssuedBefore_Text"));
		cbOnlyIssuedBefore.addActionListener(e -> actionOnlyIssuedBeforeSelected());

		txtIssuedBeforeDate = new JABSDateField();

		//Bottom Panel
		titleToBeReplaced = new JABSFaddingLabel();
		titleToBeReplaced.setText(res.getString("titleToBeReplaced_Text"));

		lblDestProduct = new JLabel();
		lblDestProduct.setText(res.getString("lblProduct_Text"));

		// The destination radio groups report changes through propertyChange of this form, which
		// dispatches on the event source.
		rbDestProduct = new SameOtherRBBtnGroup().createABSRBBtnGroup();
		rbDestProduct.addPropertyChangeListener(this);

		cmbDestProduct = ProductComboBox.createComboBox(this.getDialogInfo());
		cmbDestProduct.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		// Picking a destination product checks size compatibility and reloads the destination size
		// and finishing method lists.
		cmbDestProduct.addActionListener(e -> actionDestProductSelected());
		cmbDestProduct.getAccessibleContext().setAccessibleName(res.getString(")_AccessibleName9"));

		lblDestSize = new JLabel();
		lblDestSize.setText(res.getString(")_AccessibleName5"));

		rbDestSize = new SameOtherRBBtnGroup().createABSRBBtnGroup();
		rbDestSize.addPropertyChangeListener(this);

		cmbDestSize = SizeDefinitionComboBox.createComboBox(this.getDialogInfo());
		cmbDestSize.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		cmbDestSize.getAccessibleContext().setAccessibleName(res.getString(")_AccessibleName10"));
		cmbDestSize.setColoredStandardLength();
		cmbDestSize.addActionListener(e -> actionDestSizeSelected());

		lblDestFinishingMethod = new JLabel();
		lblDestFinishingMethod.setText(res.getString(")_AccessibleName6"));

		rbDestFinishingMethod = new SameOtherRBBtnGroup().createABSRBBtnGroup();
		rbDestFinishingMethod.addPropertyChangeListener(this);

		cmbDestFinishingMethod = FinishingMethodComboBox.createComboBox(this.getDialogInfo());
		cmbDestFinishingMethod.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		cmbDestFinishingMethod.getAccessibleContext().setAccessibleName(res.getString(")_AccessibleName11"));
		// Finishing method picks run the same handler as size picks, which re-evaluates the
		// same-product-and-size rules and the control maximum.
		cmbDestFinishingMethod.addActionListener(e -> actionDestSizeSelected());

		lblDestChangesPerWeek = new JLabel();
		lblDestChangesPerWeek.setText(res.getString("lblDestChangesPerWeek_Text"));

		rbDestChangesPerWeek = new SameOtherRBBtnGroup().createABSRBBtnGroup();
		rbDestChangesPerWeek.addPropertyChangeListener(this);

		sfDestChangesPerWeek = new JABSSpinField();
		sfDestChangesPerWeek.setMinMaxValues(1, 9999);
		sfDestChangesPerWeek.getAccessibleContext().setAccessibleName(res.getString(")_AccessibleName12"));

		lblDestMaxInventory = new JLabel();
		lblDestMaxInventory.setText(res.getString(")_AccessibleName8"));

		rbDestMaxInventory = new SameOtherRBBtnGroup().createABSRBBtnGroup();
		rbDestMaxInventory.addPropertyChangeListener(this);

		sfDestMaxInventory = new JABSSpinField();
		sfDestMaxInventory.getAccessibleContext().setAccessibleName(res.getString(")_AccessibleName13"));
		// Every change of the destination max inventory re-checks whether replacing only the
		// quantity is allowed.
		sfDestMaxInventory.addChangeListener(e -> actionDestRBMaxInventory());

		cbReplaceQuantity = new JABSCheckBox();
		cbReplaceQuantity.setText(res.getString("replace_quantity"));
		// No rule is passed, so no saved replace option is restored from a user click.
		cbReplaceQuantity.addActionListener(e -> actionReplaceQuantitySelected(null));

		// Replace option group with five choices laid out under the replace quantity box.
		rbReplaceItems = new ReplaceItemsRBBtn().createABSRBBtnGroup();

		lblStartEndDate = new JLabel();
		lblStartEndDate.setText(res.getString("lblStartEndDate_Text"));

		rbStartEndDate = new SameOtherRBBtnGroup().createABSRBBtnGroup();
		rbStartEndDate.addPropertyChangeListener(this);

		lblDestStartDate = new JLabel();
		lblDestStartDate.setText(res.getString("lblDestStartDate_Text"));

		// The date fields become required only while enabled and already holding a date, so an
		// enabled but empty date does not block saving.
		txtDestStartDate = new JABSDateField() {
			@Override
			public void setEnabled(boolean enabled) {
				super.setEnabled(enabled);
				setDateFieldNotNull(this, enabled);
			}
		};
		lblDestStartDate.setLabelFor(txtDestStartDate);

		lblDestEndDate = new JLabel();
		lblDestEndDate.setText(res.getString("lblDestEndDate_Text"));

		txtDestEndDate = new JABSDateField() {
			@Override
			public void setEnabled(boolean enabled) {
				super.setEnabled(enabled);
				setDateFieldNotNull(this, enabled);
			}
		};
		lblDestEndDate.setLabelFor(txtDestEndDate);

		lblDestEmblemTemplate = new JLabel();
		lblDestEmblemTemplate.setText(res.getString("lblDestEmblemTemplate_Text"));

		rbDestEmblemTemplate = new SameOtherRBBtnGroup().createABSRBBtnGroup();
		rbDestEmblemTemplate.addPropertyChangeListener(this);

		cmbDestEmblemTemplate = EmblemTemplateComboBox.createComboBox(this.getDialogInfo());
		cmbDestEmblemTemplate.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		cmbDestEmblemTemplate.getAccessibleContext().setAccessibleName(res.getString(")_AccessibleName14"));

		lblDestSeason = new JLabel();
		lblDestSeason.setText(res.getString("lblDestSeason_Text"));

		rbDestSeason = new SameOtherRBBtnGroup().createABSRBBtnGroup();
		rbDestSeason.addPropertyChangeListener(this);

		cmbDestSeason = SeasonComboBox.createComboBox(this.getDialogInfo());
		cmbDestSeason.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		cmbDestSeason.getAccessibleContext().setAccessibleName(res.getString(")_AccessibleName15"));

		lblDestPrice = new JLabel();
		lblDestPrice.setText(res.getString("lblDestPrice_Text"));

		rbDestPrice = new SameOtherRBBtnGroup().createABSRBBtnGroup();
		rbDestPrice.addPropertyChangeListener(this);

		// The price field is given a fresh WearerInventory as its parent object and works with the
		// wearer inventory price type.
		txtDestPrice = new JABSPriceField(this) {
			@Override
			public PersistentObject getParentPO() {
				return new WearerInventory();
			}
		};
		txtDestPrice.setPriceType("WEARERINVPRICE");
		txtDestPrice.setPreferredSize(ABSGridBagPanel.DATE_FIELD);

		// Three modification slots, each with label, combo and Same/Other group.
		cmbModification = new ModificationComboBox[3];
		lblModification = new JLabel[3];
		rbDestModification = new ABSRBBtnGroup[3];
		for (int i = 0; i < 3; i++) {
			lblModification[i] = new JLabel();
			// Labels get the slot number appended, 1 to 3.
			lblModification[i].setText(res.getString("lblModification") + String.valueOf(i + 1));

			cmbModification[i] = ModificationComboBox.createComboBox(this.getDialogInfo());
			cmbModification[i].setPreferredSize(ABSGridBagPanel.LONG_FIELD);
			lblModification[i].setLabelFor(cmbModification[i]);

			rbDestModification[i] = new SameOtherRBBtnGroup().createABSRBBtnGroup();
			rbDestModification[i].addPropertyChangeListener(this);
		}
		// Size starts on Same.
		rbDestSize.setSelectedValue(1);

        // The control maximum label exists only with the module; elsewhere its null value makes
        // loadMaxCircInventory return early.
        if (hasWearerInventoryControl) {
            lblPlpcExtraInfoMaxCirc = new JLabel("/");
            lblPlpcExtraInfoMaxCirc.setPreferredSize(ABSGridBagPanel.SHORT_2_FIELD);
        }
	}

	/**
	 * Value 2 means not function-related: function and subtype filters are unticked, cleared, made
	 * optional and disabled. Value 1 ticks the function filter, locks the box and makes the
	 * function required, editable only while no wearer is chosen.
	 */
	private void actionWearerType() {
		if (rbWearerFunctionRelated.getSelectedValue() == 2) {
			cbOnlyFunction.setSelected(false);
			cbOnlyFunctionSubtype.setSelected(false);
			cmbWearerFunction.setSelectedNullItem();
			cmbWearerFunction.setNotNull(false);
			cmbWearerFunctionSubtype.setSelectedNullItem();
			cmbWearerFunctionSubtype.setNotNull(false);
			cbOnlyFunction.setEnabled(false);
			cbOnlyFunctionSubtype.setEnabled(false);
			cmbWearerFunction.setEnabled(false);
			cmbWearerFunctionSubtype.setEnabled(false);
		} else {
			cbOnlyFunction.setSelected(true);
			cbOnlyFunction.setEnabled(false);
			cmbWearerFunction.setEnabled(srfWearer.getPersistentObject() == null);
			cmbWearerFunction.setNotNull(true);
		}
	}

	/**
	 * Reacts to a function pick only with subtypes enabled: reloads the subtype list when the
	 * subtype filter is ticked, else empties it, and enables the subtype filter only while a
	 * function is selected.
	 */
	private void actionFunctionSelected() {
		if (!ssUseWearerFunctionSubtype) {
			return;
		}
		if (cmbWearerFunction.getSelectedItem() != null && cbOnlyFunctionSubtype.isSelected()) {
			cmbWearerFunctionSubtype.setSelectedNullItem();
			cmbWearerFunctionSubtype.refreshNoSubtypeAll(((WearerFunction) cmbWearerFunction.getSelectedItem()).getID());
		} else {
			cmbWearerFunctionSubtype.removeAllItems();
		}
		cbOnlyFunctionSubtype.setEnabled(cmbWearerFunction.getSelectedItem() != null);
		//Reset the destination emblem template to 'Same'
		rbDestEmblemTemplate.setSelectedValue(1);
	}

	/**
	 * A date field is required only when enabled and already filled; with a null date it stays
	 * optional.
	 */
	private void setDateFieldNotNull(JABSDateField dateField, boolean enabled) {
		dateField.setNotNull(enabled && dateField.getDate() != null);
	}

	/**
	 * Finds the chosen wearer's inventory for the selected product and size; when no size is
	 * selected, selectSizeForProductWI supplies one and may tick the size filter as a side effect.
	 * Returns null with no product, no wearer, no size found or a failed server call.
	 */
	private WearerInventory getWearerInventoryByProductAndSize() {
		Product product = (Product) cmbProduct.getSelectedItem();
		if (product != null && wempID > 0) {
			WearerInventory wearerInventory = null;
			SizeDefinition size = (SizeDefinition) cmbSize.getSelectedItem();
			if (size == null) {
				size = selectSizeForProductWI(wempID, product);
			}
			if (size != null) {
				try {
					wearerInventory = ProxyAppServer.getInstance().getGarmentMgr(this.getDialogInfo()).getWearerInventory(wempID,
							product.getID(), size.getID());
				} catch (Exception ex) {
					ExceptionHandler.handle(ex);
				}
			}
			return wearerInventory;
		}
		return null;
	}

	/**
	 * Lays out the widgets built by initialize: filter tabs on top, destination tabs below.
	 */
	@Override
	protected void jbInit() {
		initialize();

		//######### TOP PANEL ########
		//UpperLeft
		ABSGridBagPanel northPanel = new ABSGridBagPanel(this.getDialogInfo());
		northPanel.addFilledComponent(titleReplace, 1, 1, 3, 1, GridBagConstraints.HORIZONTAL);
		northPanel.addComponent(lblProduct, 2, 1);
		northPanel.addComponent(cmbProduct, 2, 2, 2, 1);

		ABSGridBagPanel wfPanel = new ABSGridBagPanel(this.getDialogInfo());
		// The row counter only advances on the second column, so the optional subtype rows push
		// the following rows down.
		int row = 1;
		wfPanel.addComponent(cbOnlyWearer, row, 1);
		wfPanel.addComponent(srfWearer, row++, 2);
		wfPanel.addComponent(cbOnlyEmployment, row, 1);
		wfPanel.addComponent(txtEmploymentNr, row++, 2);
		wfPanel.addComponent(cbOnlyDepartment, row, 1);
		wfPanel.addComponent(cmbDepartment, row++, 2);
		// Related/unrelated buttons and subtype row are placed only when the subtype setting is
		// on.
		if (ssUseWearerFunctionSubtype) {
			wfPanel.addComponent(rbWearerFunctionRelated.getRBButton(1), row, 1);
			wfPanel.addComponent(rbWearerFunctionRelated.getRBButton(2), row++, 2);
		}
		wfPanel.addComponent(cbOnlyFunction, row, 1);
		wfPanel.addComponent(cmbWearerFunction, row++, 2);
		if (ssUseWearerFunctionSubtype) {
			wfPanel.addComponent(cbOnlyFunctionSubtype, row, 1);
			wfPanel.addComponent(cmbWearerFunctionSubtype, row++, 2);
		}
		wfPanel.addComponent(cbOnlyStartedBefore, row, 1);
		wfPanel.addComponent(txtStartedBeforeDate, row, 2);

		ABSGridBagPanel ifPanel = new ABSGridBagPanel(this.getDialogInfo());
		ifPanel.addComponent(cbOnlySize, 1, 1);
		ifPanel.addComponent(cmbSize, 1, 2, 2, 1);
		ifPanel.addComponent(cbOnlyFinishingMethod, 2, 1);
		ifPanel.addComponent(cmbFinishingMethod, 2, 2, 2, 1);
		ifPanel.addComponent(cbOnlyNrChanges, 3, 1);
		ifPanel.addComponent(sfNrChanges, 3, 2);
		ifPanel.addComponent(cbOnlyMaxInventory, 4, 1);
		ifPanel.addComponent(sfMaxInventory, 4, 2);

		ABSGridBagPanel afPanel = new ABSGridBagPanel(this.getDialogInfo());
		afPanel.addComponent(cbOnlyNrWeeks, 1, 1);
		afPanel.addComponent(txtNrWeeks, 1, 2);
		afPanel.addComponent(cbOnlyNrWashes, 2, 1);
		afPanel.addComponent(txtNrWashes, 2, 2);
		afPanel.addComponent(cbOnlyEndContractInPast, 3, 1);
		afPanel.addComponent(cbOnlyIssuedBefore, 4, 1);
		afPanel.addComponent(txtIssuedBeforeDate, 4, 2);

		JTabbedPane tabbedPane = new JTabbedPane();
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(wfPanel, BorderLayout.WEST);
		tabbedPane.addTab(res.getString("Wearer_Filters"), panel);

		panel = new JPanel(new BorderLayout());
		panel.add(ifPanel, BorderLayout.WEST);
		tabbedPane.addTab(res.getString("Inventory_Filters"), panel);

		panel = new JPanel(new BorderLayout());
		panel.add(afPanel, BorderLayout.WEST);
		tabbedPane.addTab(res.getString("Age_Filters"), panel);

		JPanel upperPanel = new JPanel(new BorderLayout());
		upperPanel.add(northPanel, BorderLayout.NORTH);
		upperPanel.add(tabbedPane, BorderLayout.CENTER);

		//######### BOTTOM PANEL ########
		ABSGridBagPanel pPanel = new ABSGridBagPanel(this.getDialogInfo());
		//Product
		pPanel.addComponent(lblDestProduct, 1, 1);
		pPanel.addComponent(rbDestProduct.getRBButton(1), 1, 2);
		pPanel.addComponent(rbDestProduct.getRBButton(2), 1, 3);
		pPanel.addComponent(cmbDestProduct, 1, 4, 4, 1);
		//Size
		pPanel.addComponent(lblDestSize, 2, 1);
		pPanel.addComponent(rbDestSize.getRBButton(1), 2, 2);
		pPanel.addComponent(rbDestSize.getRBButton(2), 2, 3);
		pPanel.addComponent(cmbDestSize, 2, 4, 4, 1);
		//Finishing Method
		pPanel.addComponent(lblDestFinishingMethod, 3, 1);
		pPanel.addComponent(rbDestFinishingMethod.getRBButton(1), 3, 2);
		pPanel.addComponent(rbDestFinishingMethod.getRBButton(2), 3, 3);
		pPanel.addComponent(cmbDestFinishingMethod, 3, 4, 4, 1);
		//Changes per Week
		pPanel.addComponent(lblDestChangesPerWeek, 4, 1);
		pPanel.addComponent(rbDestChangesPerWeek.getRBButton(1), 4, 2);
		pPanel.addComponent(rbDestChangesPerWeek.getRBButton(2), 4, 3);
		pPanel.addComponent(sfDestChangesPerWeek, 4, 4);
		//Max Inventory
		pPanel.addComponent(lblDestMaxInventory, 5, 1);
		pPanel.addComponent(rbDestMaxInventory.getRBButton(1), 5, 2);
		pPanel.addComponent(rbDestMaxInventory.getRBButton(2), 5, 3);
		pPanel.addComponent(sfDestMaxInventory, 5, 4);

		// With the control module the max label takes column 5 and the replace widgets shift to
		// column 6.
		int colIndex = 5;
		if (hasWearerInventoryControl) {
            pPanel.addComponent(lblPlpcExtraInfoMaxCirc, 5, colIndex++);
		}
		//Replace Quantity
		pPanel.addComponent(cbReplaceQuantity, 5, colIndex, 3, 1);
		// Replace options fill rows 6 to 10, so the index ends at 11 for the start/end date row.
		int index = 6;
		//Replace Items
		pPanel.addComponent(rbReplaceItems.getRBButton(1), index++, colIndex, 3, 1);
		pPanel.addComponent(rbReplaceItems.getRBButton(2), index++, colIndex, 3, 1);
		pPanel.addComponent(rbReplaceItems.getRBButton(3), index++, colIndex, 3, 1);
		pPanel.addComponent(rbReplaceItems.getRBButton(4), index++, colIndex, 3, 1);
		pPanel.addComponent(rbReplaceItems.getRBButton(5), index++, colIndex, 3, 1);
		//Start and End Date
		pPanel.addComponent(lblStartEndDate, index, 1);
		pPanel.addComponent(rbStartEndDate.getRBButton(1), index, 2);
		pPanel.addComponent(rbStartEndDate.getRBButton(2), index, 3);
		pPanel.addComponent(lblDestStartDate, index, 4);
		pPanel.addComponent(txtDestStartDate, index, 5);
		pPanel.addComponent(lblDestEndDate, index, 6);
		pPanel.addComponent(txtDestEndDate, index, 7);

		ABSGridBagPanel mPanel = new ABSGridBagPanel(this.getDialogInfo());
		//EmblemTemplate
		mPanel.addComponent(lblDestEmblemTemplate, 2, 1);
		mPanel.addComponent(rbDestEmblemTemplate.getRBButton(1), 2, 2);
		mPanel.addComponent(rbDestEmblemTemplate.getRBButton(2), 2, 3);
		mPanel.addComponent(cmbDestEmblemTemplate, 2, 4);
		//Season
		mPanel.addComponent(lblDestSeason, 3, 1);
		mPanel.addComponent(rbDestSeason.getRBButton(1), 3, 2);
		mPanel.addComponent(rbDestSeason.getRBButton(2), 3, 3);
		mPanel.addComponent(cmbDestSeason, 3, 4);
		//Price
		mPanel.addComponent(lblDestPrice, 4, 1);
		mPanel.addComponent(rbDestPrice.getRBButton(1), 4, 2);
		mPanel.addComponent(rbDestPrice.getRBButton(2), 4, 3);
		mPanel.addComponent(txtDestPrice, 4, 4);
		//Modification
		for (int i = 0; i < 3; i++) {
			mPanel.addComponent(lblModification[i], 5 + i, 1);
			mPanel.addComponent(rbDestModification[i].getRBButton(1), 5 + i, 2);
			mPanel.addComponent(rbDestModification[i].getRBButton(2), 5 + i, 3);
			mPanel.addComponent(cmbModification[i], 5 + i, 4);
		}
		JTabbedPane toBeReplacedTabs = new JTabbedPane();
		panel = new JPanel(new BorderLayout());
		panel.add(pPanel, BorderLayout.NORTH);
		JPanel panel2 = new JPanel(new BorderLayout());
		panel2.add(panel, BorderLayout.WEST);
		toBeReplacedTabs.addTab(res.getString("lblProduct_Text"), panel2);

		JPanel panel3 = new JPanel(new BorderLayout());
		panel3.add(mPanel, BorderLayout.NORTH);
		panel2 = new JPanel(new BorderLayout());
		panel2.add(panel3, BorderLayout.WEST);
		toBeReplacedTabs.addTab(res.getString("Miscellaneous"), panel2);

		JPanel bottomPanel = new JPanel(new BorderLayout());
		bottomPanel.add(titleToBeReplaced, BorderLayout.NORTH);
		bottomPanel.add(toBeReplacedTabs, BorderLayout.CENTER);

		//########## MAIN PANEL ###########
		this.setLayout(new BorderLayout());
		this.add(upperPanel, BorderLayout.NORTH);
		this.add(bottomPanel, BorderLayout.CENTER);


	}

	/**
	 * Two-button group labelled from res, giving values 1 (Same) and 2 (Other); it needs res to be
	 * loaded.
	 */
	protected class SameOtherRBBtnGroup extends ABSRBBtnGroupModel {

		SameOtherRBBtnGroup() {
			configureABSRBBtnGroup(new String[] { res.getString("Same"), res.getString("Other") });
		}

	}

	/**
	 * Ticked, the wearer becomes required and the employment, department, function and start date
	 * filters are reset and locked, since they come from the wearer. Unticked, wempID is cleared,
	 * those filters are unlocked, modification groups are forced to Same and disabled, and replace
	 * quantity, size and finishing method filters are cleared. In both cases the subtype filter
	 * ends unticked and disabled, and max inventory returns to Same.
	 */
	protected void actionOnlyWearerSelected() {
			//Wearer
		if (cbOnlyWearer.isSelected()) {
			// Makes the search field required and editable.
			srfWearer.setNotNull(true);
			srfWearer.setEnabled(true);
			//Employment
			cbOnlyEmployment.setEnabled(false);
			cbOnlyEmployment.setSelected(false);
			actionOnlyEmploymentSelected();
			//Department
			cbOnlyDepartment.setSelected(false);
			actionOnlyDepartmentSelected();
			cbOnlyDepartment.setEnabled(false);
			//Function
			cbOnlyFunction.setSelected(false);
			actionOnlyFunctionSelected();
			cbOnlyFunction.setEnabled(false);
			cbOnlyStartedBefore.setSelected(false);
			cbOnlyStartedBefore.setEnabled(false);
			actionOnlyStartedBeforeSelected(false);
			// Replace quantity is allowed only under the one-wearer rules of
			// enableOrDisableReplaceQuantityForOneWearer.
			cbReplaceQuantity.setEnabled(enableOrDisableReplaceQuantityForOneWearer());
		} else {
			// No wearer means no employment ID for inventory lookups.
			wempID = 0;
			srfWearer.setNotNull(false);
			srfWearer.clearField();
			srfWearer.setEnabled(false);
			//Employment
			cbOnlyEmployment.setEnabled(true);
			cbOnlyEmployment.setSelected(false);
			actionOnlyEmploymentSelected();
			//Department
			cbOnlyDepartment.setEnabled(true);
			cbOnlyDepartment.setSelected(false);
			actionOnlyDepartmentSelected();
			//Wearer Type
			cbOnlyFunction.setEnabled(true);
			cbOnlyFunction.setSelected(false);
			actionOnlyFunctionSelected();
			if (ssUseWearerFunctionSubtype) {
				rbWearerFunctionRelated.setEnabled(true);
				rbWearerFunctionRelated.setSelectedValue(1);
				actionWearerType();
				cbOnlyFunctionSubtype.setEnabled(true);
				cbOnlyFunctionSubtype.setSelected(false);
				actionOnlyFunctionSubtypeSelected();
			}

			cbOnlyStartedBefore.setSelected(false);
			cbOnlyStartedBefore.setEnabled(true);
			actionOnlyStartedBeforeSelected(false);
			for (int i = 0; i < 3; i++) {
				rbDestModification[i].setEnabled(false);
				rbDestModification[i].setSelectedValue(1);
				actionRBModification(i);
			}
			//Replace Quantity Only One device
			cbReplaceQuantity.setEnabled(false);
			cbReplaceQuantity.setSelected(false);
			cbOnlySize.setSelected(false);
			actionOnlySizeSelected();
			cbOnlyFinishingMethod.setSelected(false);
			actionOnlyFinishingMethodSelected();
		}
		//Wearer Type
		if (ssUseWearerFunctionSubtype) {
			// Runs for both branches, so even after the unticked branch re-enabled the subtype box
			// it ends disabled until a function is chosen.
			cbOnlyFunctionSubtype.setSelected(false);
			actionOnlyFunctionSubtypeSelected();
			cbOnlyFunctionSubtype.setEnabled(false);
		}
		// Any wearer change returns the destination max inventory to Same.
		rbDestMaxInventory.setSelectedValue(1);
	}

	/**
	 * True when destination product and size are Same and max inventory is Other, the case in
	 * which the replace options are offered without replace quantity.
	 */
	private boolean isSameProductAndSizeAndOtherMaxInventory() {
		return (rbDestProduct.getSelectedValue() == 1 && rbDestSize.getSelectedValue() == 1 && rbDestMaxInventory.getSelectedValue() == 2);
	}

	/**
	 * True only when one wearer is chosen, exactly one of destination product and size is Other,
	 * max inventory is Other, and the new maximum is below the wearer's current maximum. With a
	 * current maximum of 5, a new value of 3 gives true and 5 gives false.
	 */
	private boolean enableOrDisableReplaceQuantityForOneWearer() {
		// Exclusive choice: Other product with Same size, or Same product with Other size; both
		// Other gives false.
		boolean productOrSizeIsOther = (rbDestProduct.getSelectedValue() == 2 && rbDestSize.getSelectedValue() == 1) ||
				(rbDestProduct.getSelectedValue() == 1 && rbDestSize.getSelectedValue() == 2);
		boolean maxInventoryIsOther = (rbDestMaxInventory.getSelectedValue() == 2);
		if (cbOnlyWearer.isSelected() && productOrSizeIsOther && maxInventoryIsOther) {
			WearerInventory wearerInventory = getWearerInventoryByProductAndSize();
			// No inventory row found gives false.
			return wearerInventory != null && sfDestMaxInventory.getIntValue() < wearerInventory.getMaxInventory();
		}
		return false;
	}

	/**
	 * Ticked, the range is 1 to 5 and an empty field defaults to 1; unticked, the range includes 0
	 * so the cleared field stays valid. The field is editable only while the box itself is
	 * enabled.
	 */
	protected void actionOnlyEmploymentSelected() {
		if (cbOnlyEmployment.isSelected()) {
			txtEmploymentNr.setNotNull(true);
			txtEmploymentNr.setMinMaxValues(1, 5);
			if (!txtEmploymentNr.isFilled()) {
				txtEmploymentNr.setIntValue(1);
			}
			txtEmploymentNr.setEnabled(cbOnlyEmployment.isEnabled());
		} else {
			txtEmploymentNr.setNotNull(false);
			txtEmploymentNr.setMinMaxValues(0, 5);
			txtEmploymentNr.clearField();
			txtEmploymentNr.setEnabled(false);
		}
	}

	/**
	 * Ticked, the department becomes required and editable only while the box is enabled;
	 * unticked, it is cleared and disabled.
	 */
	protected void actionOnlyDepartmentSelected() {
		if (cbOnlyDepartment.isSelected()) {
			cmbDepartment.setNotNull(true);
			cmbDepartment.setEnabled(cbOnlyDepartment.isEnabled());
		} else {
			cmbDepartment.setNotNull(false);
			cmbDepartment.setSelectedItem(null);
			cmbDepartment.setEnabled(false);
		}
	}

	/**
	 * Ticked, the function becomes required, editable only without a wearer; unticked, it is
	 * cleared and the subtype filter is cleared with it.
	 */
	protected void actionOnlyFunctionSelected() {
		if (cbOnlyFunction.isSelected()) {
			cmbWearerFunction.setNotNull(true);
			cmbWearerFunction.setEnabled(srfWearer.getPersistentObject() == null);
		} else {
			cmbWearerFunction.setNotNull(false);
			cmbWearerFunction.setSelectedItem(null);
			cmbWearerFunction.setEnabled(false);
			if (ssUseWearerFunctionSubtype) {
				cbOnlyFunctionSubtype.setSelected(false);
				cbOnlyFunctionSubtype.setEnabled(false);
				actionOnlyFunctionSubtypeSelected();
			}
		}
	}

	/**
	 * defValue is true for a user click, which fills today's date, and false when loading, which
	 * keeps the date already written.
	 */
	protected void actionOnlyStartedBeforeSelected(boolean defValue) {
			if (cbOnlyStartedBefore.isSelected()) {
			txtStartedBeforeDate.setNotNull(true);
			if (defValue) {
				txtStartedBeforeDate.setDate(new Date(System.currentTimeMillis()));
			}
			txtStartedBeforeDate.setEnabled(cbOnlyStartedBefore.isEnabled());
		} else {
			txtStartedBeforeDate.setNotNull(false);
			txtStartedBeforeDate.setDate(null);
			txtStartedBeforeDate.setEnabled(false);
		}
	}

	/**
	 * Reacts to a source product pick. For a new product it may run the conversion prompt, then
	 * reloads the size and finishing method lists and, when the destination product is Same,
	 * reloads an Other destination size or finishing method. Afterwards unticked filters are
	 * cleared, the product is remembered and the converted destination and control maximum are
	 * refreshed.
	 */
	protected void actionProductSelected(DTODialogInfo dialogInfo, boolean checkProductConversionReplacementRenewal) {
			Product product = (Product) cmbProduct.getSelectedItem();
		// No product leaves nothing to choose, so both lists are emptied.
		if (product == null) {
			cmbSize.removeAllItems();
			cmbFinishingMethod.removeAllItems();
		} else if (product.getID() != prevProdId) {
			// The conversion check is skipped while the marker is still -999. mapObjectToScreen
			// sets the marker to the loaded product (or -1), so the check runs for user
			// selections once the form has been loaded.
			if (checkProductConversionReplacementRenewal && checkProductConversionReplacementRenewalProdId != -999) { //check if a second product selection for main combo box
				if (product.getID() != checkProductConversionReplacementRenewalProdId) { //2 different products, check for conv/phase outs
					// A declined or blocked conversion clears the product and resets the marker,
					// and the method returns before prevProdId is updated.
					if (!checkProductConversionReplacementRenewal(dialogInfo, customer.getID(), product.getID())) {
						cmbProduct.setSelectedNullItem();
						checkProductConversionReplacementRenewalProdId = -1;
						return;
					}
					checkProductConversionReplacementRenewalProdId = product.getID();
				}
			}
			cmbSize.refresh(customer.getID(), product.getID());
			cmbFinishingMethod.refresh(customer.getID(), product.getID());
			// With the destination product Same, an Other destination size or finishing method
			// must come from the new product; the first entry is selected and, when it is empty,
			// the group falls back to Same.
			if (rbDestProduct.getSelectedValue() == 1) {
				if (rbDestSize.getSelectedValue() == 2) {
					cmbDestSize.refreshActive(customer.getID(), product.getID());
					cmbDestSize.setSelectedIndex(0); //Option null selected by default
					cmbDestSize.transferFocus();
					if (cmbDestSize.getSelectedItem() == null) {
						rbDestSize.setSelectedValue(1);
					}
				}
				if (rbDestFinishingMethod.getSelectedValue() == 2) {
					cmbDestFinishingMethod.refresh(customer.getID(), product.getID());
					cmbDestFinishingMethod.setSelectedIndex(0); //Option Null selected by default
					cmbDestFinishingMethod.transferFocus();
					if (cmbDestFinishingMethod.getSelectedItem() == null) {
						rbDestFinishingMethod.setSelectedValue(1);
					}
				}
			}
		}
		// Unticked filters must stay empty after their lists were reloaded.
		if (!cbOnlySize.isSelected()) {
			cmbSize.setSelectedItem(null);
		}
		if (!cbOnlyFinishingMethod.isSelected()) {
			cmbFinishingMethod.setSelectedItem(null);
		}

		// Remembered so the same product is not processed again on a repeated event.
		if (product != null) {
			prevProdId = product.getID();
		}
		// The new product may have a conversion that fixes the destination.
		refreshForConvertedProduct();
		if (hasWearerInventoryControl) {
			loadMaxCircInventory();
		}
	}

    /**
     * Loads the control maximum for the destination product, preferring it over the source
     * product, with the destination size or the star size and the destination finishing method or
     * -1. It applies only when the customer's extra info has wearer inventory control 1; otherwise
     * the value is -1 and the label is hidden.
     */
    private void loadMaxCircInventory() {
        if (!hasWearerInventoryControl || lblPlpcExtraInfoMaxCirc == null) {
            return;
        }
        Product product = (Product) cmbProduct.getSelectedItem();
        // The destination product takes precedence when one is chosen.
        if (cmbDestProduct.getSelectedItem() != null) {
            product = (Product) cmbDestProduct.getSelectedItem();
        }
        // Reset first, so a missing customer, extra info or product leaves -1.
        plpcControlMaxInventory = -1;
        if (customer != null && customer.getCustomerExtraInfo() != null && 
            customer.getCustomerExtraInfo().getWearerInventoryControl() == 1 && product != null) {
            plpcControlMaxInventory = ProxyAppServer.getInstance().getCustomerMgr(this.getDialogInfo()).getPlpcExtraInfoControlMaxInventory(
                customer.getID(),
                product.getID(),
                cmbDestSize.getSelectedItem() != null ? ((SizeDefinition) cmbDestSize.getSelectedItem()).getID() : sizeStarID,
                cmbDestFinishingMethod.getSelectedItem() != null ? ((FinishingMethod) cmbDestFinishingMethod.getSelectedItem()).getID() : -1);
        }
        // With a maximum of 8 the label reads "/8" and is shown; with -1 it is hidden.
        lblPlpcExtraInfoMaxCirc.setText("/" + plpcControlMaxInventory);
        lblPlpcExtraInfoMaxCirc.setVisible(plpcControlMaxInventory > 0);
        // The destination spin limits follow the new maximum.
        setSfDestMaxInventoryMinMaxValue();
    }

	/**
	 * Looks up a conversion for the current source product, size and finishing method. Without
	 * one, the destination product and size groups are unlocked and the product follows the combo;
	 * with one, the converted product and size are set and both groups, the destination combo and
	 * the source size filter are locked.
	 */
	private void refreshForConvertedProduct() {
		Product product = (Product) cmbProduct.getSelectedItem();
		SizeDefinition size = (SizeDefinition) cmbSize.getSelectedItem();
		FinishingMethod fm = (FinishingMethod) cmbFinishingMethod.getSelectedItem();
		ProductListPerCustomer destPlpc = null;
		if (customer != null && product != null && size != null && fm != null) {
			destPlpc = findConvertedPlpc(customer.getID(), product.getID(), size.getID(), fm.getID());
		}
		// No conversion: Other is kept only when a destination product is already chosen.
		if (destPlpc == null) {
			if (cmbDestProduct.getSelectedItem() == null) {
				rbDestProduct.setSelectedValue(1);
			} else {
				rbDestProduct.setSelectedValue(2);
			}
			rbDestProduct.setEnabled(true);
			rbDestSize.setEnabled(true);
			// The source size combo is editable only while its filter is ticked and enabled.
			cmbSize.setEnabled(cbOnlySize.isSelected() && cbOnlySize.isEnabled());
			actionRBProduct((Product) cmbDestProduct.getSelectedItem());
		} else {
			cmbDestProduct.setSelectedItem(destPlpc.getProduct());
			// The value is set to 2 ("Other"), so actionRBProduct keeps the converted product in
			// cmbDestProduct.
			rbDestProduct.setSelectedValue(2);
			rbDestProduct.setEnabled(false);
			actionRBProduct(destPlpc.getProduct());
			cmbDestProduct.setEnabled(false);

			// The converted size decides Same or Other: none gives Same.
			rbDestSize.setSelectedValue(destPlpc.getSizeDefinition() == null ? 1 : 2);
			actionRBSize(destPlpc.getSizeDefinition());
			rbDestSize.setEnabled(false);
			cmbSize.setEnabled(false);
		}
		loadMaxCircInventory();
	}

	/**
	 * Ticked, the range is 1 to 9999 with default 1; unticked, the range includes 0 and the field
	 * is cleared.
	 */
	protected void actionOnlyNrChangesSelected() {
		if (cbOnlyNrChanges.isSelected()) {
			sfNrChanges.setNotNull(true);
			sfNrChanges.setMinMaxValues(1, 9999);
			sfNrChanges.setIntValue(1);
			sfNrChanges.setEnabled(true);
		} else {
			sfNrChanges.setNotNull(false);
			sfNrChanges.setMinMaxValues(0, 9999);
			sfNrChanges.clearField();
			sfNrChanges.setEnabled(false);
		}
	}

	/**
	 * Ticked, the range is 1 to 99999 with default 1; unticked, the range includes 0 and the field
	 * is cleared.
	 */
	protected void actionOnlyMaxInventorySelected() {
		if (cbOnlyMaxInventory.isSelected()) {
			sfMaxInventory.setNotNull(true);
			sfMaxInventory.setMinMaxValues(1, 99999);
			sfMaxInventory.setIntValue(1);
			sfMaxInventory.setEnabled(true);
		} else {
			sfMaxInventory.setNotNull(false);
			sfMaxInventory.setMinMaxValues(0, 99999);
			sfMaxInventory.clearField();
			sfMaxInventory.setEnabled(false);
		}
	}

	/**
	 * Ticked, the size is required and editable; unticked, it is cleared and disabled.
	 */
	protected void actionOnlySizeSelected() {
		if (cbOnlySize.isSelected()) {
			cmbSize.setNotNull(true);
			cmbSize.setEnabled(true);
		} else {
			cmbSize.setNotNull(false);
			cmbSize.setSelectedItem(null);
			cmbSize.setEnabled(false);
		}
	}

	/**
	 * Ticked, the finishing method is required and editable; unticked, it is cleared and disabled.
	 */
	protected void actionOnlyFinishingMethodSelected() {
		if (cbOnlyFinishingMethod.isSelected()) {
			cmbFinishingMethod.setNotNull(true);
			cmbFinishingMethod.setEnabled(true);
		} else {
			cmbFinishingMethod.setNotNull(false);
			cmbFinishingMethod.setSelectedItem(null);
			cmbFinishingMethod.setEnabled(false);
		}
	}

	/**
	 * Ticked, the field defaults to 999 with range 1 to 999; unticked, it is cleared with range 0
	 * to 999 so the empty value stays valid.
	 */
	protected void actionOnlyNrWeeksSelected() {
		if (cbOnlyNrWeeks.isSelected()) {
			txtNrWeeks.setEnabled(true);
			// The default is written before the range is narrowed to 1 to 999.
			txtNrWeeks.setIntValue(999);
			txtNrWeeks.setNotNull(true);
			txtNrWeeks.setMinMaxValues(1, 999);
		} else {
			txtNrWeeks.setEnabled(false);
			txtNrWeeks.setMinMaxValues(0, 999);
			txtNrWeeks.clearField();
			txtNrWeeks.setNotNull(false);
		}
	}

	/**
	 * Same scheme as weeks: default 999 and range 1 to 999 when ticked, cleared with range 0 to
	 * 999 when not.
	 */
	protected void actionOnlyNrWashesSelected() {
		if (cbOnlyNrWashes.isSelected()) {
			txtNrWashes.setEnabled(true);
			txtNrWashes.setIntValue(999);
			txtNrWashes.setNotNull(true);
			txtNrWashes.setMinMaxValues(1, 999);
		} else {
			txtNrWashes.setEnabled(false);
			txtNrWashes.setMinMaxValues(0, 999);
			txtNrWashes.clearField();
			txtNrWashes.setNotNull(false);
		}
	}

	/**
	 * Ticked, the date defaults to today and is required; unticked, it is cleared.
	 */
	protected void actionOnlyIssuedBeforeSelected() {
		if (cbOnlyIssuedBefore.isSelected()) {
			txtIssuedBeforeDate.setNotNull(true);
			txtIssuedBeforeDate.setDate(new Date(System.currentTimeMillis()));
			txtIssuedBeforeDate.setEnabled(true);
		} else {
			txtIssuedBeforeDate.setNotNull(false);
			txtIssuedBeforeDate.setDate(null);
			txtIssuedBeforeDate.setEnabled(false);
		}
	}

	//######################## ACTION METHODS FOR THE BOTTOM GROUP OF COMPONENTS(Right) ###########################
	/**
	 * PropertyChangeListener for the ABSRBBtnGroup
	 */
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		// Dispatches on the event source: each destination group calls its action method,
		// destination combos update the remembered values, and destination defaults are recomputed
		// when the remembered product or finishing method no longer match.
		super.propertyChange(evt);
		//RIGHT SIDE
		if (evt.getSource() == rbDestProduct) {
			// Same passes no product; Other passes the product already in the combo.
			actionRBProduct((rbDestProduct.getSelectedValue() != 1) ? (Product) cmbDestProduct.getSelectedItem() : null);
		}
		if (evt.getSource() == rbDestSize) {
			// No default is passed on user changes; the action methods then keep or load values
			// themselves.
			actionRBSize(null);
		}
		if (evt.getSource() == rbDestFinishingMethod) {
			actionRBFinishingMethod(null);
		}
		if (evt.getSource() == rbDestChangesPerWeek) {
			// 0 makes the action fall back to the filter value, then to 1.
			actionRBChangesPerWeek(0);
		}
		if (evt.getSource() == rbDestMaxInventory) {
			actionRBMaxInventory(0);
		}
		if (evt.getSource() == rbStartEndDate) {
			// Other with setting value 1 prefills today's start date; any other case passes null.
			boolean isOtherStartDateDefaultTo = (rbStartEndDate.getSelectedValue() == 2 && ssREPLACEWEARERINVSTARTDATE == 1);
            actionRBStartEndDate(isOtherStartDateDefaultTo ? Date.valueOf(LocalDate.now()) : null, null);
            // When the setting is not used as a default, the date fields are disabled again right
            // after the group change.
            if (!usedAsDefaultREPLACEWEARERINVSTARTDATE) {
    			txtDestStartDate.setEnabled(false);
    			txtDestEndDate.setEnabled(false);
            }
		}
		if (evt.getSource() == rbDestEmblemTemplate) {
			actionRBEmblemTemplate(null);
		}
		if (evt.getSource() == rbDestSeason) {
			actionRBSeason(null);
		}
		if (evt.getSource() == rbDestPrice) {
			actionRBPrice(null);
		}
		if (evt.getSource() == rbDestModification[0]) {
			actionRBModification(0);
		}
		if (evt.getSource() == rbDestModification[1]) {
			actionRBModification(1);
		}
		if (evt.getSource() == rbDestModification[2]) {
			actionRBModification(2);
		}
		if (evt.getSource() == cmbDestProduct) {
			// A newly chosen destination product gets its modification groups loaded once and
			// stored on the product object.
			if (prevDestProduct == null || !prevDestProduct.equals(cmbDestProduct.getSelectedItem())) {
				prevDestProduct = (Product) cmbDestProduct.getSelectedItem();
				try {
					if ((prevDestProduct != null) && (prevDestProduct.getAllModificationGroups() == null)) {
						prevDestProduct.setAllModificationGroups(ProxyAppServer.getInstance().getProductMgr(this.getDialogInfo())
								.getAllModificationGroupsForProduct(prevDestProduct.getID(), true));
					}
				} catch (Exception e) {
					ExceptionHandler.handle(e);
				}
			}
		}
		if ((evt.getSource() == cmbDestFinishingMethod) && (cmbDestFinishingMethod.getSelectedItem() != null)) {
			// Remembers the finishing method ID of the chosen destination finishing method.
			if (prevDestFMID == -1 || prevDestFMID != ((PersistentObject) cmbDestFinishingMethod.getSelectedItem()).getID()) {
				prevDestFMID = ((PersistentObject) cmbDestFinishingMethod.getSelectedItem()).getID();
			}
		}

		// Destination defaults are recomputed only when product or finishing method changed from
		// what was remembered, or nothing is remembered yet.
		if (prevDestProduct == null || !prevDestProduct.equals(cmbDestProduct.getSelectedItem()) || prevDestFMID == -1
				|| (cmbDestFinishingMethod.getSelectedItem() != null && prevDestFMID != ((PersistentObject) cmbDestFinishingMethod
						.getSelectedItem()).getID())) {
			// Only events from the product, size and finishing method widgets of either side
			// trigger enableDisableRadioButtons.
			if ((evt.getSource() == cmbProduct) || (evt.getSource() == cmbSize) || (evt.getSource() == rbDestProduct)
					|| (evt.getSource() == cmbDestProduct) || (evt.getSource() == rbDestSize) || (evt.getSource() == cmbDestSize)
					|| (evt.getSource() == cmbFinishingMethod) || (evt.getSource() == rbDestFinishingMethod)
					|| (evt.getSource() == cmbDestFinishingMethod)) {
				enableDisableRadioButtons();
			}
			// The destination size ID is remembered, -1 when none.
			prevDestSizeID = (cmbDestSize.getSelectedItem() != null) ? ((PersistentObject) cmbDestSize.getSelectedItem()).getID() : -1;
		}
	}

	/**
	 * Sets destination defaults from the source and destination selections. For another
	 * destination product with known size and finishing method, the emblem template is switched to
	 * Other and preset from the destination plpc, and each modification slot becomes Other where
	 * the groups differ; otherwise template and modifications return to Same. The season Other
	 * button is enabled only when the resolved plpc has a season type.
	 */
	protected void enableDisableRadioButtons() {
		Product product = (Product) cmbProduct.getSelectedItem();
		Product destProduct = (Product) cmbDestProduct.getSelectedItem();
		SizeDefinition size = (SizeDefinition) cmbSize.getSelectedItem();
		SizeDefinition destSize = (SizeDefinition) cmbDestSize.getSelectedItem();
		FinishingMethod finMethod = (FinishingMethod) cmbFinishingMethod.getSelectedItem();
		FinishingMethod destFinMethod = (FinishingMethod) cmbDestFinishingMethod.getSelectedItem();
		// Only a destination product different from the source counts as another product.
		if ((rbDestProduct.getSelectedValue() != 1) && (destProduct != null) && !destProduct.equals(product)) { //Another destination product is selected
			// Size and finishing method must be known on at least one side to locate the
			// destination plpc.
			if ((size != null || destSize != null) && (finMethod != null || destFinMethod != null)) {
				rbDestEmblemTemplate.setSelectedValue(2);
				// Destination values win over source values: source size 12 with no destination
				// size gives 12.
				long sizeID = (destSize == null) ? size.getID() : destSize.getID();
				long finMethodID = (destFinMethod == null) ? finMethod.getID() : destFinMethod.getID();
				try {
					plpc = ProxyAppServer.getInstance().getScanMgr(this.getDialogInfo()).getProductListPerCustomer(customer.getID(),
							destProduct.getID(), sizeID, finMethodID, ABSDateUtils.fromDateToLong(new Date(System.currentTimeMillis())));
				} catch (Exception e) {
					plpc = null;
					ExceptionHandler.handle(e);
				}
				// The destination plpc's emblem template is preselected, or none when no plpc is
				// found.
				actionRBEmblemTemplate((plpc == null) ? null : plpc.getEmblemTemplate()); //Preselect the emblem template of the destination plpc
				for (short i = 0; i < 3; i++) {
					// Slots whose group differs between source and destination product become
					// Other; matching or both-empty slots stay Same.
					if ((product != null) && !hasModificationGrup(product, destProduct, i)) {
						rbDestModification[i].setSelectedValue(2);
						actionRBModification(i);
					} else {
						rbDestModification[i].setSelectedValue(1);
						actionRBModification(i);
					}
				}
			}
		} else { //Dest is the same as initial Product
			rbDestEmblemTemplate.setSelectedValue(1);
			actionRBEmblemTemplate(null);
			for (int i = 0; i < 3; i++) {
				rbDestModification[i].setSelectedValue(1);
				actionRBModification(i);
			}
		}

		// When product, size or finishing method is missing on both sides, no season can be
		// resolved, so Season is forced to Same and its Other button disabled.
		if ((product == null && destProduct == null) || ((size == null && destSize == null) || (finMethod == null && destFinMethod == null))) {
			rbDestSeason.setSelectedValue(1);
			actionRBSeason(null);
            rbDestSeason.getRBButton(2).setEnabled(false);
		} else {
			// Each key takes the destination value when set, else the source value.
			long productID = (destProduct == null) ? product.getID() : destProduct.getID();
			long sizeID = (destSize == null) ? size.getID() : destSize.getID();
			long finMethodID = (destFinMethod == null) ? finMethod.getID() : destFinMethod.getID();

			// A plpc already loaded for the same keys (the star size also counts as a match) is
			// reused; this return also skips the replace quantity and changes-per-week updates at
			// the end.
			if ((plpc != null) && (plpc.getCustomer().getID() == customer.getID()) && (plpc.getProduct().getID() == productID)
					&& ((plpc.getSizeDefinition().getID() == sizeID) || (plpc.getSizeDefinition().getID() == sizeStarID))
					&& (plpc.getFinishingMethod().getID() == finMethodID))// Has previously loaded plpc with the same incidence!!  
			{
				// Nothing else to recompute for the same keys.
				return;
			}
			try {
				plpc = ProxyAppServer.getInstance().getScanMgr(this.getDialogInfo()).getProductListPerCustomer(customer.getID(), productID,
						sizeID, finMethodID, ABSDateUtils.fromDateToLong(new Date(System.currentTimeMillis())));
			} catch (Exception e) {
				ExceptionHandler.handle(e);
			}
			// No plpc found: a placeholder with these keys is built; it has no season type, so the
			// season Other button is disabled below.
			if (plpc == null) {
				plpc = new ProductListPerCustomer();
				plpc.setCustomer(customer);
				plpc.setProduct(new Product(productID));
				plpc.setSizeDefinition(new SizeDefinition(sizeID));
				plpc.setFinishingMethod(new FinishingMethod(finMethodID));
			}
                            // Season Other is offered only when the plpc has a season type;
                            // otherwise Season returns to Same.
                            if ((plpc != null) && (plpc.getSeasonType() != null)) {
                                rbDestSeason.getRBButton(2).setEnabled(true);
                            } else {
                                rbDestSeason.setSelectedValue(1);
                                actionRBSeason(null);
                                rbDestSeason.getRBButton(2).setEnabled(false);

                            }
		}
                // The replace options and changes-per-week group depend on the choices just made.
                actionReplaceQuantitySelected(null);
		enableOrDisableChangesPerWeek();
	}

	/**
	 * True when slot i has no group on either product or the same group on both; false when only
	 * one has a group or they differ.
	 */
	private boolean hasModificationGrup(Product sourceProduct, Product destProduct, short i) {
		if (sourceProduct.getModificationGroup(i) == null && destProduct.getModificationGroup(i) == null) {
			return true;
		}
		// With one side null this yields false; with both set it compares the groups with equals.
		return !(sourceProduct.getModificationGroup(i) == null || destProduct.getModificationGroup(i) == null)
				&& sourceProduct.getModificationGroup(i).equals(destProduct.getModificationGroup(i));
	}

	/**
	 * When destination product and size are effectively the same as the source, finishing method,
	 * max inventory and start/end dates are forced to Same and their groups locked; otherwise the
	 * date group follows the setting. Afterwards the replace options are disabled and reset to the
	 * first option, and changes per week is re-evaluated.
	 */
	protected void actionEnableDisableFieldsForSameProductAndSize() {
		boolean sameProductAndSize = this.sameProductSelected() && this.sameSizeSelected();
		// Same product and size allow no other finishing method or max inventory.
		if (sameProductAndSize) {
			rbDestFinishingMethod.setSelectedValue(1);
			rbDestMaxInventory.setSelectedValue(1);
		}
		rbDestFinishingMethod.setEnabled(!sameProductAndSize);
		if (sameProductAndSize) {
			rbStartEndDate.setSelectedValue(1);
		} else {
			// Setting value 0 picks Same for the dates, any other value Other.
			rbStartEndDate.setSelectedValue(ssREPLACEWEARERINVSTARTDATE == 0 ? 1 : 2);
		}
		// The date group is editable only for a different product or size and only when the
		// setting is used as a default.
		rbStartEndDate.setEnabled(!sameProductAndSize && usedAsDefaultREPLACEWEARERINVSTARTDATE);
        // Replace options are disabled and reset on every such change.
        enableOrDisableRBReplaceOptionsWithSelectedVal(false, RADIO_BUTTON_SAME);
		enableOrDisableChangesPerWeek();
	}

	/**
	 * Same is chosen, or Other names the same product ID as the source.
	 */
	protected boolean sameProductSelected() {
		return (rbDestProduct.getSelectedValue() == 1)
				|| (cmbDestProduct.getSelectedItem() != null && cmbProduct.getSelectedItem() != null && ((Product) cmbDestProduct
						.getSelectedItem()).getID() == ((Product) cmbProduct.getSelectedItem()).getID());
	}

	protected boolean sameSizeSelected() {
		return (rbDestSize.getSelectedValue() == 1)
				|| (cmbDestSize.getSelectedItem() != null && cmbSize.getSelectedItem() != null && ((SizeDefinition) cmbDestSize
						.getSelectedItem()).getID() == ((SizeDefinition) cmbSize.getSelectedItem()).getID());
	}

	protected boolean sameFMSelected() {
		return (rbDestFinishingMethod.getSelectedValue() == 1)
				|| (cmbDestFinishingMethod.getSelectedItem() != null && cmbFinishingMethod.getSelectedItem() != null && ((FinishingMethod) cmbDestFinishingMethod
						.getSelectedItem()).getID() == ((FinishingMethod) cmbFinishingMethod.getSelectedItem()).getID());

	}

	/**
	 * Changes per week can differ only when product, size or finishing method differ or the max
	 * inventory is Other; otherwise it is forced to Same with value 0.
	 */
	protected void enableOrDisableChangesPerWeek() {
		boolean shouldEnableChangesPerWeek = !this.sameProductSelected() || !this.sameSizeSelected() || !this.sameFMSelected()
				|| rbDestMaxInventory.getSelectedValue() == 2;
		rbDestChangesPerWeek.setEnabled(shouldEnableChangesPerWeek);
		if (!shouldEnableChangesPerWeek) {
			rbDestChangesPerWeek.setSelectedValue(1);
			sfDestChangesPerWeek.setIntValue(0);
		}
	}

	/**
	 * Applies the destination product choice. Same clears and locks the combo, re-enables the Same
	 * size button and, with Other size, reloads sizes for the source product. Other loads the
	 * customer's products, selects defValue, unlocks the combo and resets max inventory to Same.
	 */
	protected void actionRBProduct(Product defValue) {
		// The product key is 0 for Same or a missing default: choosing Same twice gives (1, 0)
		// both times and the second call returns early.
		long prodId = (rbDestProduct.getSelectedValue() == 1) ? 0 : (defValue == null) ? 0 : defValue.getID();
		if (this.prevRBDestProd == rbDestProduct.getSelectedValue() && this.prevDefaultProdId == prodId) {
			return;
		}
		this.prevRBDestProd = rbDestProduct.getSelectedValue();
		this.prevDefaultProdId = prodId;

		if (rbDestProduct.getSelectedValue() == 1) { //Same Product as left
			cmbDestProduct.setNotNull(false);
			cmbDestProduct.setSelectedItem(null);
			cmbDestProduct.setEnabled(false);
			rbDestSize.getRBButton(1).setEnabled(true); //toggle sameSize to be true
			// Same product but Other size: the size list must come from the source product.
			if (rbDestSize.getSelectedValue() == 2 && cmbProduct.getSelectedItem() != null) { //select same Product as right but not same size
				cmbDestSize.refreshActive(customer.getID(), ((Product) cmbProduct.getSelectedItem()).getID());
				// A standard-length size is shown with a light green background.
				if ((cmbDestSize.getSelectedItem() != null) && ((SizeDefinition) cmbDestSize.getSelectedItem()).isStandardLength()) {
					cmbDestSize.getEditor().getEditorComponent().setBackground(ABSStyleProperties.NEW_GREEN_COLOR.brighter());
				}
			}
		} else { //Other Product
			cmbDestProduct.setNotNull(true);
			cmbDestProduct.refreshMerchandiseGarmentsPerCustomerMinimalInfo(customer.getID());
			cmbDestProduct.setSelectedItem(defValue);
			cmbDestProduct.setEnabled(true);
			// A new destination product resets the max inventory to Same.
			rbDestMaxInventory.setSelectedValue(1);
		}
		actionEnableDisableFieldsForSameProductAndSize();
	}

	/**
	 * Same clears and locks the destination size. Other loads sizes of the destination product, or
	 * of the source product when the destination is Same, or empties the list, then selects
	 * defValue and resets max inventory to Same.
	 */
	protected void actionRBSize(SizeDefinition defValue) {
		if (rbDestSize.getSelectedValue() == 1) { //Same size as left
			cmbDestSize.setNotNull(false);
			cmbDestSize.setSelectedItem(null);
			cmbDestSize.setEnabled(false);
		} else { //Other size
			cmbDestSize.setNotNull(true);
			// List source order: chosen destination product, then the source product while
			// destination is Same, else empty.
			if (cmbDestProduct.getSelectedItem() != null) { //select Size According to Product
				cmbDestSize.refreshActive(customer.getID(), ((Product) cmbDestProduct.getSelectedItem()).getID());
			} else if (rbDestProduct.getSelectedValue() == 1 && cmbProduct.getSelectedItem() != null) { //select same Product as left
				cmbDestSize.refreshActive(customer.getID(), ((Product) cmbProduct.getSelectedItem()).getID());
			} else {
				cmbDestSize.removeAllItems();
			}
			cmbDestSize.setSelectedItem(defValue);
			cmbDestSize.setEnabled(true);
			// A size change resets the destination max inventory to Same.
			rbDestMaxInventory.setSelectedValue(1);
		}
		actionEnableDisableFieldsForSameProductAndSize();
        loadMaxCircInventory();
	}

	/**
	 * With no destination product, an editable size list is emptied. Otherwise, when the size
	 * types differ or the source size does not exist for the destination product, size is forced
	 * to Other with Same locked, and finishing method too when the size is missing; both lists are
	 * then reloaded.
	 */
	protected void actionDestProductSelected() {
			if (cmbDestProduct.getSelectedItem() == null) {
			if (cmbDestSize.isEnabled()) {
				cmbDestSize.removeAllItems();
			}
		} else {
			Product fromProduct = (Product) cmbProduct.getSelectedItem();
			Product product = (Product) cmbDestProduct.getSelectedItem();
			boolean sizeDefined = this.isSizeForDestProductDefined();
			// Comparing size type IDs needs both products to have a size type.
			if (((fromProduct != null) && (fromProduct.getSizeType().getID() != product.getSizeType().getID())) || !sizeDefined) {
				rbDestSize.setSelectedValue(2);
				rbDestSize.getRBButton(1).setEnabled(false); //toggle sameSize to be false 
				// A missing size also needs another finishing method.
				if (!sizeDefined) {
					rbDestFinishingMethod.setSelectedValue(2);
				}
			} else {
				rbDestSize.getRBButton(1).setEnabled(true); //toggle sameSize to be true
			}
			actionRBSize(null);
			actionRBFinishingMethod(null);
		}
		actionEnableDisableFieldsForSameProductAndSize();
		cbReplaceQuantity.setEnabled(enableOrDisableReplaceQuantityForOneWearer());
        loadMaxCircInventory();
	}

	/**
	 * True when no source size or destination product is chosen, or when the destination product
	 * offers the source size; false on an empty list or a failed lookup. The search stops at the
	 * first matching ID.
	 */
	protected boolean isSizeForDestProductDefined() {
		SizeDefinition size = (SizeDefinition) cmbSize.getSelectedItem();
		if (size == null) {
			return true;
		}
		Product prod = (Product) cmbDestProduct.getSelectedItem();
		if (prod == null) {
			return true;
		}
		try {
			List sizes = ProxyAppServer.getInstance().getProductMgr(this.getDialogInfo()).getAllSizeDefinitionsForProduct(prod.getID());
			boolean found = false;
			// A product without sizes cannot take the source size.
			if ((sizes == null) || sizes.isEmpty()) {
				return false;
			}
			Iterator it = sizes.iterator();
			SizeDefinition sz = null;
			while (it.hasNext() && !found) {
				sz = (SizeDefinition) it.next();
				if ((sz.getID() == size.getID())) {
					found = true;
				}
			}
			return found;
		} catch (Exception e) {
			// Errors are logged and treated as not defined.
			ExceptionHandler.handleWithLogOnly(e, res.getString("product_size"));
			return false;
		}
	}

	/**
	 * Same clears and locks the destination finishing method; Other loads the list of the
	 * destination product, or of the source product when the destination is Same, selects defValue
	 * and unlocks it.
	 */
	protected void actionRBFinishingMethod(FinishingMethod defValue) {
		if (rbDestFinishingMethod.getSelectedValue() == 1) { //Same finishing method as left
			cmbDestFinishingMethod.setNotNull(false);
			cmbDestFinishingMethod.setSelectedNullItem();
			cmbDestFinishingMethod.setEnabled(false);
		} else { //Other finishing method
			cmbDestFinishingMethod.setNotNull(true);
			if (cmbDestProduct.getSelectedItem() != null) {
				cmbDestFinishingMethod.refresh(customer.getID(), ((Product) cmbDestProduct.getSelectedItem()).getID());
			} else if (rbDestProduct.getSelectedValue() == 1 && cmbProduct.getSelectedItem() != null) {
				cmbDestFinishingMethod.refresh(customer.getID(), ((Product) cmbProduct.getSelectedItem()).getID());
			} else {
				cmbDestFinishingMethod.removeAllItems();
			}
			cmbDestFinishingMethod.setSelectedItem(defValue);
			cmbDestFinishingMethod.setEnabled(true);
			// Forgetting the remembered ID makes the next propertyChange recompute the destination
			// defaults.
			prevDestFMID = -1;

		}
        loadMaxCircInventory();
	}

	/**
	 * Default chain for Other: defValue, then the filter value, then 1; for example 0 with an
	 * empty filter gives 1. Same clears the field with range 0 to 9999.
	 */
	protected void actionRBChangesPerWeek(int defValue) {
		// 0 means no default was given.
		if (defValue == 0) {
			defValue = sfNrChanges.getIntValue();
		}
		if (defValue == 0) {
			defValue = 1;
		}
		if (rbDestChangesPerWeek.getSelectedValue() == 1) { //Same changes per week as left
			sfDestChangesPerWeek.setNotNull(false);
			sfDestChangesPerWeek.setMinMaxValues(0, 9999);
			sfDestChangesPerWeek.clearField();
			sfDestChangesPerWeek.setEnabled(false);
		} else { //Other changes per week
			sfDestChangesPerWeek.setNotNull(true);
			sfDestChangesPerWeek.setMinMaxValues(1, 9999);
			sfDestChangesPerWeek.setIntValue(defValue);
			sfDestChangesPerWeek.setEnabled(true);
		}
	}

	/**
	 * Runs on each change of the destination max spin field.
	 */
	private void actionDestRBMaxInventory() {
		cbReplaceQuantity.setEnabled(enableOrDisableReplaceQuantityForOneWearer());
        enableOrDisableRBReplaceOptions(null);
	}

	/**
	 * Same gives a minimum of 0 so the cleared field is valid, Other a minimum of 1. The maximum
	 * is the control maximum when positive and the module is on, else 99999: a control value of 6
	 * gives 1 to 6, a value of -1 gives 1 to 99999.
	 */
	protected void setSfDestMaxInventoryMinMaxValue() {
		if (sfDestMaxInventory == null) {
			return;
		}
		// Called from loadMaxCircInventory, which can run from listeners, so the null check guards
		// against an unbuilt field.
		int minValue = (rbDestMaxInventory.getSelectedValue() == 1) ? 0 : 1;
		int maxValue = (!hasWearerInventoryControl || plpcControlMaxInventory <= 0) ? 99999 : plpcControlMaxInventory;
		sfDestMaxInventory.setMinMaxValues(minValue, maxValue);
	}

	/**
	 * Default chain for Other: defValue, then the filter maximum, then 1. Same clears and locks
	 * the field and turns replace quantity off; Other fills the default and re-checks replace
	 * quantity and options.
	 */
	protected void actionRBMaxInventory(int defValue) {
		if (defValue == 0) {
			defValue = sfMaxInventory.getIntValue();
		}
		if (defValue == 0) {
			defValue = 1;
		}
		if (rbDestMaxInventory.getSelectedValue() == 1) { //Same max inventory as left
			sfDestMaxInventory.setNotNull(false);
			setSfDestMaxInventoryMinMaxValue();
			sfDestMaxInventory.clearField();
			sfDestMaxInventory.setEnabled(false);
            cbReplaceQuantity.setEnabled(false);
            cbReplaceQuantity.setSelected(false);
		} else { //Other max inventory
			sfDestMaxInventory.setNotNull(true);
			setSfDestMaxInventoryMinMaxValue();
			sfDestMaxInventory.setIntValue(defValue);
			sfDestMaxInventory.setEnabled(true);
            cbReplaceQuantity.setEnabled(enableOrDisableReplaceQuantityForOneWearer());
			enableOrDisableRBReplaceOptions(null);
		}
        actionReplaceQuantitySelected(null);
		enableOrDisableChangesPerWeek();
	}

	/**
	 * Other enables both fields and fills the given dates; Same clears and disables them.
	 */
	protected void actionRBStartEndDate(Date startDate, Date endDate) {
		boolean enabled = (this.rbStartEndDate.getSelectedValue() != 1);

		txtDestStartDate.setDate(enabled ? startDate : null);
		txtDestStartDate.setEnabled(enabled);

		txtDestEndDate.setDate(enabled ? endDate : null);
		txtDestEndDate.setEnabled(enabled);
	}

	/**
	 * Same clears and locks the template. Other reloads templates: for the selected function when
	 * subtypes are on and a function is chosen, for non-function templates when none is chosen, or
	 * once per customer otherwise; then defValue is selected.
	 */
	protected void actionRBEmblemTemplate(EmblemTemplate defValue) {
		if (rbDestEmblemTemplate.getSelectedValue() == 1) { //Same emblem template as left
			cmbDestEmblemTemplate.setSelectedItem(null);
			cmbDestEmblemTemplate.setEnabled(false);
		} else { //Other emblem template
			if (customer != null) {
				// The two function-based refreshes run on every Other choice; only the plain
				// customer list is cached.
				if (ssUseWearerFunctionSubtype && cmbWearerFunction.getSelectedItem() != null) {
					cmbDestEmblemTemplate.refreshForFunctionRelated(customer.getID(), ((WearerFunction) cmbWearerFunction.getSelectedItem())
							.getID());
				} else if (ssUseWearerFunctionSubtype && cmbWearerFunction.getSelectedItem() == null) {
					cmbDestEmblemTemplate.refreshForNonFunctionRelated(customer.getID());
				} else if (prevCustIdForEmblems != customer.getID()) {
					cmbDestEmblemTemplate.refresh(customer.getID());
					prevCustIdForEmblems = customer.getID();
				}
			}
			cmbDestEmblemTemplate.setSelectedItem(defValue);
			cmbDestEmblemTemplate.setEnabled(true);
		}

	}

	/**
	 * Same clears and locks the season. Other loads seasons for product, size and finishing
	 * method, each taken from the destination side and falling back to the source side; with any
	 * of them missing the list is emptied.
	 */
	protected void actionRBSeason(Season defValue) {
		if (rbDestSeason.getSelectedValue() == 1) { //Same season as left
			cmbDestSeason.setSelectedItem(null);
			cmbDestSeason.setEnabled(false);
		} else { //Other season
			Product product = (Product) cmbDestProduct.getSelectedItem();
			if (product == null) {
				product = (Product) cmbProduct.getSelectedItem();
			}
			SizeDefinition size = (SizeDefinition) cmbDestSize.getSelectedItem();
			if (size == null) {
				size = (SizeDefinition) cmbSize.getSelectedItem();
			}
			FinishingMethod fin = (FinishingMethod) cmbDestFinishingMethod.getSelectedItem();
			if (fin == null) {
				fin = (FinishingMethod) cmbFinishingMethod.getSelectedItem();
			}

			// All three keys are required to load seasons.
			if ((product != null) && (size != null) && (fin != null)) {
				cmbDestSeason.refresh(customer.getID(), product.getID(), size.getID(), fin.getID());
			} else {
				cmbDestSeason.removeAllItems();
			}
			cmbDestSeason.setSelectedItem(defValue);
			cmbDestSeason.setEnabled(true);
		}
	}

	/**
	 * Same cancels any open price dialog of the field, then clears and locks it; Other unlocks it
	 * with defValue.
	 */
	protected void actionRBPrice(WearerInvPrice defValue) {
		if (rbDestPrice.getSelectedValue() == 1) { //Same price as left
			if (txtDestPrice.dialog != null) {
				txtDestPrice.dialog.actionCancel();
			}
			txtDestPrice.setEnabled(false);
			txtDestPrice.setPersistentObject(null);
		} else {
			txtDestPrice.setEnabled(true);
			txtDestPrice.setPersistentObject(defValue);
		}
	}

	/**
	 * Returns false when the two rules clash: same product and no differing size, wearer or
	 * employment where both rules set it. Two rules for product 7, one without size and neither
	 * with wearer or employment, clash; different products never clash.
	 */
	public boolean checkUnique(Object po1, Object po2) {
		ReplacementRenewal obj1 = (ReplacementRenewal) po1; //new one entered by user(current one)
		ReplacementRenewal obj2 = (ReplacementRenewal) po2; //one of the ones in the table

		// Different products never clash.
		if (obj1.getProduct().getID() != obj2.getProduct().getID()) {
			return true;
		}
		if (obj1.getProduct().getID() == obj2.getProduct().getID()) {
			// A field only tells rules apart when both rules set it; a null on either side counts
			// as no difference.
			return ((obj1.getSize() != null && obj2.getSize() != null) && (obj1.getSize().getID() != obj2.getSize().getID()))
					|| ((obj1.getWearer() != null && obj2.getWearer() != null) && (obj1.getWearer().getID() != obj2.getWearer().getID()))
					|| ((obj1.getWearerEmployment() != null && obj2.getWearerEmployment() != null) && (obj1.getWearerEmployment().getID() != obj2.getWearerEmployment().getID()));
		}
		return true;
	}

	/**
	 * Public entry point for running the form's validation.
	 */
	public boolean validateSelections() {
		return this.validateObject();
	}

	/**
	 * Runs the inherited checks first, then in order: duplicate rules in the parent table,
	 * destination product and size availability for the customer, the wearer employment number, a
	 * confirmation for converting all sizes, date order, and the control maximum. Each failure
	 * shows a message and returns false.
	 */
	@Override
	protected boolean validateObject() {
		boolean ret = super.validateObject();
		if (!ret) {
			return false;
		}
		ReplacementRenewal currentObj = (ReplacementRenewal) getCurrentObject();
		//Check Duplicates where selection from Customer Config
		if (!fromWearer) {
			List all = ((JDataEntryDialog) this.getParentDataEntryForm()).getTableModel().getDataArray();
			// In modes 1 and 4 every row is compared; otherwise the rule's own row is skipped by
			// its ID.
			long excludeID = (getMode() == 1) || (getMode() == 4) ? 0 : currentObj.getID();
			if (all != null && !all.isEmpty()) {
				for (PersistentObject obj: (List<PersistentObject>) all) {
					// The first clashing row stops validation.
					if ((obj.getID() != excludeID) && !(checkUnique(currentObj, obj))) {
						JOptionPane.showMessageDialog(this, res.getString("There_is_another"), res.getString("Error"), JOptionPane.ERROR_MESSAGE);
						return false;
					}
				}
			}
		}
		//Dest Product and Size is Valid
		if ((currentObj.getProduct() != null) && (currentObj.getSize() != null) && (currentObj.getDestProduct() != null)
				&& (currentObj.getDestProduct().getID() != currentObj.getProduct().getID()) && (currentObj.getDestSize() == null)) {
			// Another destination product without destination size: the source size must be
			// available for it, checked with finishing method -1.
			try {
				ProductListPerCustomer productListPerCustomer = ProxyAppServer.getInstance().getContractMgr(this.getDialogInfo())
						.getProductListPerCustomerForReplacementRenewal(customer.getID(), currentObj.getDestProduct().getID(),
								currentObj.getSize().getID(), -1, ABSDateUtils.fromDateToLong(new Date(System.currentTimeMillis())));
				if (productListPerCustomer == null) {
					JOptionPane.showMessageDialog(this, res.getString("There_is_no_valid") + " " + currentObj.getDestProduct().getCode()
							+ "/" + currentObj.getSize().getCode() + " !", res.getString("Error"), JOptionPane.ERROR_MESSAGE);
					return false;
				}
				if (!(ProxyAppServer.getInstance().getProductMgr(this.getDialogInfo()).existsProductSize(currentObj.getDestProduct().getID(),
						currentObj.getSize().getID()))) {
					JOptionPane.showMessageDialog(this, res.getString("no_valid_prodsize") + " " + currentObj.getDestProduct().getCode()
							+ "/" + currentObj.getSize().getCode() + " !", res.getString("Error"), JOptionPane.ERROR_MESSAGE);
					return false;
				}
			} catch (Exception e) {
				// Server errors are reported, and validation continues with the next check instead
				// of failing.
				ExceptionHandler.handle(e);
			}
		}

		// Destination size without destination finishing method: the source finishing method must
		// be available for the destination product and size.
		if ((currentObj.getProduct() != null) && (currentObj.getSize() != null) && (currentObj.getFinishingMethod() != null)
				&& (currentObj.getDestProduct() != null) && (currentObj.getDestProduct().getID() != currentObj.getProduct().getID())
				&& (currentObj.getDestSize() != null) && (currentObj.getDestFinishingMethod() == null)) {
			try {
				ProductListPerCustomer productListPerCustomer = ProxyAppServer.getInstance().getContractMgr(this.getDialogInfo())
						.getProductListPerCustomerForReplacementRenewal(customer.getID(), currentObj.getDestProduct().getID(),
								currentObj.getDestSize().getID(), currentObj.getFinishingMethod().getID(),
								ABSDateUtils.fromDateToLong(new Date(System.currentTimeMillis())));
				if (productListPerCustomer == null) {
					JOptionPane.showMessageDialog(this, res.getString("There_is_no_valid1") + " " + currentObj.getDestProduct().getCode()
							+ "/" + currentObj.getDestSize().getCode() + "/" + currentObj.getFinishingMethod().getCode() + " !",
							res.getString("Error"), JOptionPane.ERROR_MESSAGE);
					return false;
				}
				if (!(ProxyAppServer.getInstance().getProductMgr(this.getDialogInfo()).existsProductSize(currentObj.getDestProduct().getID(),
						currentObj.getDestSize().getID()))) {
					JOptionPane.showMessageDialog(this, res.getString("no_valid_prodsize") + " " + currentObj.getDestProduct().getCode()
							+ "/" + currentObj.getDestSize().getCode() + " !", res.getString("Error"), JOptionPane.ERROR_MESSAGE);
					return false;
				}
			} catch (Exception e) {
				ExceptionHandler.handle(e);
			}

		}

		// Destination size and finishing method both set: that exact combination must be available
		// for the customer.
		if ((currentObj.getProduct() != null) && (currentObj.getSize() != null) && (currentObj.getFinishingMethod() != null)
				&& (currentObj.getDestProduct() != null) && (currentObj.getDestProduct().getID() != currentObj.getProduct().getID())
				&& (currentObj.getDestSize() != null) && (currentObj.getDestFinishingMethod() != null)) {
			try {
				ProductListPerCustomer productListPerCustomer = ProxyAppServer.getInstance().getContractMgr(this.getDialogInfo())
						.getProductListPerCustomerForReplacementRenewal(customer.getID(), currentObj.getDestProduct().getID(),
								currentObj.getDestSize().getID(), currentObj.getDestFinishingMethod().getID(),
								ABSDateUtils.fromDateToLong(new Date(System.currentTimeMillis())));
				if (productListPerCustomer == null) {
					JOptionPane.showMessageDialog(this, res.getString("There_is_no_valid1") + " " + currentObj.getDestProduct().getCode()
							+ "/" + currentObj.getDestSize().getCode() + "/" + currentObj.getDestFinishingMethod().getCode() + " !",
							res.getString("Error"), JOptionPane.ERROR_MESSAGE);
					return false;
				}
				if (!(ProxyAppServer.getInstance().getProductMgr(this.getDialogInfo()).existsProductSize(currentObj.getDestProduct().getID(),
						currentObj.getDestSize().getID()))) {
					JOptionPane.showMessageDialog(this, res.getString("no_valid_prodsize") + " " + currentObj.getDestProduct().getCode()
							+ "/" + currentObj.getDestSize().getCode() + " !", res.getString("Error"), JOptionPane.ERROR_MESSAGE);
					return false;
				}
			} catch (Exception e) {
				ExceptionHandler.handle(e);
			}

		}
		//Wearer and Employment is Valid
		if ((currentObj.getWearer() != null) && (currentObj.getEmploymentNr() > 0)) {
			try {
				// An exception from this lookup is taken to mean the wearer has no employment with
				// that number.
				ProxyAppServer.getInstance()
						.getHelperMgr(this.getDialogInfo())
						.getIDByCode("WEAREREMPLOYMENT", "WEAREREMPLOYMENT_ID", "WEARER_ID", Long.valueOf(currentObj.getWearer().getID()),
								"SEQUENCENUMBER", Integer.valueOf(currentObj.getEmploymentNr()));
			} catch (Exception e) {
				// Shows the employment number and wearer number in the error.
				JOptionPane.showMessageDialog(this, res.getString("There_is_no_wearer") + " " + currentObj.getEmploymentNr() + " "
						+ res.getString("for_wearer") + " " + currentObj.getWearer().getWearerNumber() + " !", res.getString("Error"),
						JOptionPane.ERROR_MESSAGE);
				return false;
			}
		}
		//Changes Product without Size (Convert all Sizes)
		if ((currentObj.getProduct() != null) && (currentObj.getSize() == null) && (currentObj.getDestProduct() != null)
				&& (currentObj.getDestProduct().getID() != currentObj.getProduct().getID()) && (currentObj.getDestSize() != null)) {
			// Changing the product without a source size converts every size; anything but Yes,
			// including Cancel, stops saving.
			int op = JOptionPane.showConfirmDialog(this, res.getString("msgConvertAllSizes"), res.getString("Warning"),
					JOptionPane.YES_NO_CANCEL_OPTION);
			if (op != JOptionPane.YES_OPTION) {
				return false;
			}
		}
		//Start date must be before end date
		if ((currentObj.getDestStartDate() != null) && (currentObj.getDestEndDate() != null)
				&& (ABSDateUtils.compareSQLDates(currentObj.getDestStartDate(), currentObj.getDestEndDate()) >= 0)) {
			// The start date must lie strictly before the end date; equal dates fail.
			JOptionPane.showMessageDialog(this, res.getString("msgInvalidDate"), res.getString("Error"), JOptionPane.ERROR_MESSAGE);
			return false;
		}
        // With a positive control maximum, the destination max inventory may not exceed it.
        if (this.hasWearerInventoryControl && this.plpcControlMaxInventory > 0 && this.sfDestMaxInventory.getIntValue() > this.plpcControlMaxInventory) {
            JOptionPane.showMessageDialog(this, res.getString("msgMaximumInventoryCannotExceed"), res.getString("msgError"), JOptionPane.ERROR_MESSAGE);
            return false;
        }
		return true;

	}

	//return the index(will be transferred to the ID) of the last object in the table + 1
	protected long getNextID() {
		List all = ((JDataEntryDialog) this.getParentDataEntryForm()).getTableModel().getDataArray();
		// No table data gives ID 1; with 3 rows the next ID is 4.
		if (all == null) {
			return 1L;
		}
		return all.size() + 1L;
	}

	/**
	 * Fills the filters from the chosen wearer employment: its employment number, department,
	 * function (with subtype) and active date, locks the related/unrelated group and enables the
	 * modification groups. With no employment, those filters are cleared and modifications return
	 * to Same and are locked. Max inventory always returns to Same.
	 */
	protected void actionWearerSelected() {
			WearerEmployment we = (WearerEmployment) srfWearer.getPersistentObject();
		if (we != null) {
			wempID = we.getID();
			if (!fromWearer) {
				try {
					// Outside the wearer panel, the inventories of the employment are loaded and
					// set on the object held by the search field, while we now refers to the
					// loaded employment.
					we = (WearerEmployment) ProxyAppServer.getInstance().getGarmentMgr(this.getDialogInfo()).getWearerEmployment(we.getID());
					((WearerEmployment) srfWearer.getPersistentObject()).setWearerInventories(we.getWearerInventories());
				} catch (Exception e) {
					ExceptionHandler.handle(e);
				}
			}
			//Set employment of selected Wearer
			cbOnlyEmployment.setSelected(true);
			txtEmploymentNr.setIntValue(we.getSequenceNumber());
			//Set department of Wearer
			cbOnlyDepartment.setSelected(true);
			cmbDepartment.setSelectedItem(we.getDistributionPoint().getDepartment());
			//Set function of Wearer, if there is one
			if (we.getWearerFunction() != null) {
				cbOnlyFunction.setSelected(true);
				cmbWearerFunction.setSelectedItem(we.getWearerFunction());
				if (ssUseWearerFunctionSubtype) {
					rbWearerFunctionRelated.setSelectedValue(1);
					rbWearerFunctionRelated.setEnabled(false);
					actionWearerType();
					cbOnlyFunctionSubtype.setSelected(true);
					actionOnlyFunctionSubtypeSelected();
					cmbWearerFunctionSubtype.setSelectedItem(we.getWearerFunctionSubtype());
				}
			} else {
				cbOnlyFunction.setSelected(false);
				cmbWearerFunction.setSelectedItem(null);
				if (ssUseWearerFunctionSubtype) {
					rbWearerFunctionRelated.setSelectedValue(2);
					rbWearerFunctionRelated.setEnabled(false);
					actionWearerType();
					cbOnlyFunctionSubtype.setSelected(false);
					cmbWearerFunctionSubtype.setSelectedItem(null);
				}
			}
			//Set Started before of Wearer, always done!!
			cbOnlyStartedBefore.setSelected(true);
			// The wearer's active date becomes the started-before date; false keeps it instead of
			// writing today.
			txtStartedBeforeDate.setDate(we.getWearer().getDateActive());
			actionOnlyStartedBeforeSelected(false);
			//Set Wearer RB's for RIGHT side to always be enabled
			for (int i = 0; i < 3; i++) {
				// Modification groups can only be changed while a wearer is chosen.
				rbDestModification[i].setEnabled(true);
			}

            cbReplaceQuantity.setEnabled(enableOrDisableReplaceQuantityForOneWearer());
		} else {
			// No employment: employment, department, function and start date filters are cleared.
			cbOnlyEmployment.setSelected(false);
			txtEmploymentNr.setIntValue(0);
			cbOnlyDepartment.setSelected(false);
			cmbDepartment.setSelectedItem(null);
			cbOnlyFunction.setSelected(false);
			cmbWearerFunction.setSelectedItem(null);
			if (ssUseWearerFunctionSubtype) {
				cbOnlyFunctionSubtype.setSelected(false);
				cmbWearerFunctionSubtype.setSelectedItem(null);
			}

			cbOnlyStartedBefore.setSelected(false);
			txtStartedBeforeDate.setDate(null);
			for (int i = 0; i < 3; i++) {
				rbDestModification[i].setEnabled(false);
				rbDestModification[i].setSelectedValue(1);
				actionRBModification(i);
			}
		}
		// Any wearer change returns the destination max inventory to Same.
		rbDestMaxInventory.setSelectedValue(1);
	}

	/**
	 * Same clears and locks slot i. Other reloads modifications of group i + 1 for the destination
	 * product, or the source product when the destination is Same, and restores the previous
	 * selection if it is still listed.
	 */
	protected void actionRBModification(int i) {
		if (rbDestModification[i].getSelectedValue() == 1) { //Same modification as left
			cmbModification[i].setSelectedItem(null);
			cmbModification[i].setEnabled(false);
		} else { //Other modification
			// Kept so a reload does not drop the user's choice.
			Object prevObj = cmbModification[i].getSelectedItem();
			if (cmbDestProduct.getSelectedItem() != null) { //select modification according to Product
				cmbModification[i].refreshFromProduct(((Product) cmbDestProduct.getSelectedItem()).getID(), i + 1);
			} else if ((rbDestProduct.getSelectedValue() == 1) && (cmbProduct.getSelectedItem() != null)) { //select same Product as left
				cmbModification[i].refreshFromProduct(((Product) cmbProduct.getSelectedItem()).getID(), i + 1);
			} else {
				cmbModification[i].removeAllItems();
			}
			cmbModification[i].setEnabled(true);
			cmbModification[i].setSelectedItem(prevObj);
		}
	}

	/**
	 * Five replace options labelled from res in the order first scanned, oldest, newest, most
	 * washed, least washed, matching values 1 to 5 of the group.
	 */
	private class ReplaceItemsRBBtn extends ABSRBBtnGroupModel {
		public static final int REPLACE_FIRST_SCANNED = 1;
		public static final int REPLACE_OLDEST = 2;
		public static final int REPLACE_NEWEST = 3;
		public static final int REPLACE_MOST_WHASHED = 4;
		public static final int REPLACE_LEAST_WASHED = 5;

		ReplaceItemsRBBtn() {

			configureABSRBBtnGroup(new String[] { res.getString("replace_first_scanned"), res.getString("replace_oldest"),
					res.getString("replace_newest"), res.getString("replace_most_washed"), res.getString("replace_least_washed") });
		}
	}

	/**
	 * Ticked: loads the source plpc when product, size and finishing method are chosen, then
	 * enables the replace options when none is found or its code is unique, restoring rr's option
	 * when given; otherwise disables them. Unticked: delegates to enableOrDisableRBReplaceOptions.
	 * Without all three selections the previous plpcInitial is reused.
	 */
	protected void actionReplaceQuantitySelected(ReplacementRenewal rr) {
			if (cbReplaceQuantity.isSelected()) {
			try {
				if ((cmbProduct.getSelectedItem() != null) && (cmbSize.getSelectedItem() != null) && (cmbFinishingMethod.getSelectedItem() != null)) {
					plpcInitial = ProxyAppServer.getInstance().getScanMgr(this.getDialogInfo())
							.getProductListPerCustomer(customer.getID(), ((Product) cmbProduct.getSelectedItem()).getID(),
									((SizeDefinition) cmbSize.getSelectedItem()).getID(),
									((FinishingMethod) cmbFinishingMethod.getSelectedItem()).getID(),
									ABSDateUtils.fromDateToLong(new Date(System.currentTimeMillis())));
				}
			} catch (Exception e) {
				plpcInitial = null;
				ExceptionHandler.handle(e);
			}
			// A null or uniquely coded source plpc allows choosing which items to replace.
			if ((plpcInitial == null) || plpcInitial.isCodeUniquely()) {
                enableOrDisableRBReplaceOptionsWithSelectedVal(true, RADIO_BUTTON_SAME);
				if (rr != null) {
					rbReplaceItems.setSelectedValue(rr.getReplaceOption());
				}
			} else
            {
                enableOrDisableRBReplaceOptionsWithSelectedVal(false, RADIO_BUTTON_SAME);
            }
		} else {
            enableOrDisableRBReplaceOptions(rr);
		}
	}

    /**
     * Same product and size with Other max inventory enables the options but disables the first,
     * selecting option 2 in add mode or without a rule, else the rule's saved option. Otherwise
     * the options are enabled only while replace quantity is ticked and enabled, and option 1 is
     * selected.
     */
    private void enableOrDisableRBReplaceOptions(ReplacementRenewal rr) {
        if (isSameProductAndSizeAndOtherMaxInventory()) {
			// New rules and user clicks start on option 2; loading an existing rule keeps its
			// stored option.
			int replaceItemSelected = (isAddMode() || rr==null) ? RADIO_BUTTON_OTHER : rr.getReplaceOption(); 
            enableOrDisableRBReplaceOptionsWithSelectedVal(true, replaceItemSelected);
			rbReplaceItems.setOptionEnabled(1, false);  // first option is not available here
		} else {
            // Replace quantity must be both ticked and enabled to unlock the options.
            enableOrDisableRBReplaceOptionsWithSelectedVal(cbReplaceQuantity.isSelected() && cbReplaceQuantity.isEnabled(), RADIO_BUTTON_SAME);
		}
    }

    /**
     * Enables or disables the group and options 1, 3, 4 and 5 one by one, then selects the given
     * value; option 2 is switched only through the group.
     */
    private void enableOrDisableRBReplaceOptionsWithSelectedVal(boolean isEnabled, int selectedValue) {
        rbReplaceItems.setEnabled(isEnabled);
        rbReplaceItems.setOptionEnabled(1, isEnabled);
        rbReplaceItems.setOptionEnabled(3, isEnabled);
        rbReplaceItems.setOptionEnabled(4, isEnabled);
        rbReplaceItems.setOptionEnabled(5, isEnabled);
        rbReplaceItems.setSelectedValue(selectedValue);  
    }

	/**
	 * Only when the destination product is Same or one wearer is chosen, asks the server for the
	 * size the wearer has for the product, selects it and ticks the size filter when found.
	 * Returns null otherwise or on failure.
	 */
	protected SizeDefinition selectSizeForProductWI(long wempID, Product product) {
		SizeDefinition size = null;
		if (rbDestProduct.getSelectedValue() == 1 || cbOnlyWearer.isSelected()) // check if in the left panel Product, the right panel Products are selected
		{ //on JReplacement panel the program must select automatic size
			try {
				size = ProxyAppServer.getInstance().getGarmentMgr(this.getDialogInfo()).getSizeFromWI(wempID, product.getID());
			} catch (Exception e) {
				ExceptionHandler.handle(e);
			}
			cmbSize.setSelectedItem(size);
			cbOnlySize.setSelected((size != null));
			actionOnlySizeSelected();
		}
		return size;
	}

	/**
	 * Only when the destination product is Same, asks the server for the finishing method the
	 * wearer has for the product, selects it and ticks the filter when found. Returns null
	 * otherwise or on failure.
	 */
	protected FinishingMethod selectFinishingMethodForProductWI(long wempID, Product product) {
		FinishingMethod fm = null;
		if (rbDestProduct.getSelectedValue() == 1) //check if in the left panel Product, the right panel Products are selected 
		{ //on JReplacement panel the program must select automatic finishing method
			try {
				fm = ProxyAppServer.getInstance().getGarmentMgr(this.getDialogInfo()).getFinishingMethodFromWI(wempID, product.getID());
			} catch (Exception e) {
				ExceptionHandler.handle(e);
			}
			cmbFinishingMethod.setSelectedItem(fm);
			cbOnlyFinishingMethod.setSelected((fm != null));
			actionOnlyFinishingMethodSelected();
		}
		return fm;
	}

	/**
	 * Highlights a standard-length size, re-applies the same-product-and-size rules, re-checks
	 * replace quantity and reloads the control maximum.
	 */
	protected void actionDestSizeSelected() {
			SizeDefinition size = (SizeDefinition) cmbDestSize.getSelectedItem();
		if ((size != null) && (size.isStandardLength())) {
			cmbDestSize.getEditor().getEditorComponent().setBackground(ABSStyleProperties.NEW_GREEN_COLOR.brighter());
		}
		actionEnableDisableFieldsForSameProductAndSize();
		cbReplaceQuantity.setEnabled(enableOrDisableReplaceQuantityForOneWearer());
        loadMaxCircInventory();
	}

    /**
     * A finishing method change only needs the control maximum reloaded.
     */
    protected void actionDestFMSelected() {
        loadMaxCircInventory();
    }

	/**
	 * Decides whether a newly picked source product may be used, asking the user where needed. A
	 * conversion found with argument 2 whose destination has its own such conversion is refused
	 * with an error. A single such conversion, or one found with argument 1, needs a Yes to the
	 * confirmation naming the destination code and start date. No conversion, or a server error,
	 * allows the product.
	 */
	static boolean checkProductConversionReplacementRenewal(DTODialogInfo dialogInfo, long customerID, long productID) {
		ProductConversion pcDest = null;
		String showMsg = null;
		try {

			// The lookup uses the customer and product with argument 2 and the flag true, the same
			// call findConvertedPlpc makes.
			pcDest = ProxyAppServer.getInstance().getGarmentMgr(dialogInfo)
					.getProductConversionForMoveWearer(customerID, productID, 2, true);

			if (pcDest != null) {
				ProductConversion pcDestDest = ProxyAppServer.getInstance().getGarmentMgr(dialogInfo)
						.getProductConversionForMoveWearer(customerID, pcDest.getDestinationProduct().getID(), 2, true);
				// The destination is itself being converted, so it cannot be used as a target.
				if (pcDestDest != null) {
					showMsg = res2.getString("msgProductReplaceWithBeingPhaseOut01") + " " + pcDest.getDestinationProduct().getCode()
							+ res2.getString("msgProductReplaceWithBeingPhaseOut02");
					JOptionPane.showMessageDialog(null, showMsg, res2.getString("Error"), JOptionPane.ERROR_MESSAGE);
					return false;
				} else {
					showMsg = res2.getString("msgProductReplaceWithScheduledPhaseOut01") + " " + pcDest.getDestinationProduct().getCode()
							+ " " + res2.getString("msgProductReplaceWithScheduledPhaseOut02") + " "
							+ ABSStringUtils.getABSDateFormatted(Locale.getDefault(), pcDest.getStartDate()) + " "
							+ res2.getString("msgProductReplaceWithScheduledPhaseOut03");
					int optSel = JOptionPane.showConfirmDialog(null, showMsg, res2.getString("Warning"), JOptionPane.YES_NO_OPTION);
					if (optSel == JOptionPane.YES_OPTION) {
                        
						return true;
					} else {
						return false;
					}
				}
			} else {
				// Without a conversion for argument 2, the lookup is repeated with argument 1.
				ProductConversion pcSource = ProxyAppServer.getInstance().getGarmentMgr(dialogInfo)
						.getProductConversionForMoveWearer(customerID, productID, 1, true);

				if (pcSource != null) {
					showMsg = res2.getString("msgProductReplaceWithScheduledPhaseOut01") + " " + pcSource.getDestinationProduct().getCode()
							+ " " + res2.getString("msgProductReplaceWithScheduledPhaseOut02") + " "
							+ ABSStringUtils.getABSDateFormatted(Locale.getDefault(), pcSource.getStartDate()) + " "
							+ res2.getString("msgProductReplaceWithScheduledPhaseOut03");
					int optSel = JOptionPane.showConfirmDialog(null, showMsg, res2.getString("Warning"), JOptionPane.YES_NO_OPTION);
					if (optSel == JOptionPane.YES_OPTION) {
						return true;
					} else {
						return false;
					}
				}

			}
		} catch (Exception e) {
			// Errors are logged twice and the method falls through to allow the product.
			logger.error("", e);
			ExceptionHandler.handleWithLogOnly(e, "Method checkProductConversionReplacementRenewal() calling error.");
		}
		// Reached when no conversion was found or a server call failed.
		return true;
	}


}

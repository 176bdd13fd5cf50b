/*
 * Shows the current wash or rent discount of a price parent as a formatted number, with colour and
 * tooltip, and opens a pop-up history table where discounts are created, saved and deleted.
 * setParentPO decides whether a discount applies at all, then passes the parent's current discount
 * to setGenericDiscount, which sets the text, enabled state and colours. openDialog builds the
 * dialog and GenericContractDiscountTable on first use and reloads the history only when
 * shouldRefresh is set. The table is given this field, and saveChanges and deleteDiscount go
 * through the contract manager and then re-query the current discount. specificPriority should be
 * set before setParentPO, since enabling and tooltips read it.
 */
package obvatia.forms.contract;

import obvatia.bl.ABSModules;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.SysUserProfile;
import obvatia.bl.contract.ContractDiscountList;
import obvatia.bl.customer.ProductListPerCustomer;
import obvatia.bl.price.GeneralDiscountList;
import obvatia.bl.price.GeneralRentDiscount;
import obvatia.bl.price.GeneralWashDiscount;
import obvatia.bl.price.GenericDiscount;
import obvatia.bl.price.IPriceParent;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.JABSDialog;
import obvatia.forms.customer.IGenericPriceColors;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSExternalField;
import obvatia.swing.plaf.basic.BasicExternalFieldUI;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.Container;
import java.awt.Cursor;
import java.sql.Date;
import java.sql.Timestamp;
import java.text.NumberFormat;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JRootPane;
import javax.swing.JTextField;

/**
 * Background and foreground colours such as BK_GENERAL and BK_NOT_APPLICABLE come from the
 * IGenericPriceColors constants.
 */
public class JGenericContractDiscountField extends JABSExternalField implements IGenericPriceColors{

	private ABSResourceBundle res = ABSResourceBundle.getBundle("Prices_Res");

	/** The discount table associated with this Field */
	private GenericContractDiscountTable priceTable;

	/** Price parent this Field refers to */
	private transient IPriceParent parentPO;

	/** Used to store the generic discount */
	private GenericDiscount genericDiscount;

	/** Type of discount this Field refers to (1 = wash, 2 = rent) */
	protected int type;

	/** NumberFormat instance used internally */
	private NumberFormat numberFormat;

	/** Specific priority for this product */
	protected int specificPriority;

	/** Whether the discount history must be reloaded before the dialog is shown */
	protected boolean shouldRefresh;

	/** Title of the pop-up panel */
	protected String title;

	/** Title for the parent frame */
	protected String parentTitle;

	/** Access Level for discounts in this Field */
	protected int accessLevel;

	/** List to store discounts */
	protected List<GenericDiscount> dataArray;

	/**
	 * Module flags are read once in the constructor; currentUser stays null if loading the profile
	 * fails.
	 */
	private boolean hasUnderUse;
	private boolean hasPriceRatification;
	private SysUserProfile currentUser;

	/**
	 * Supplies the contract for saveChanges, so it must be set before saving because it is used
	 * without a null check.
	 */
	protected transient ContractPricesContainer parentPriceContainer;

	/**
	 * Creates the Field for the given type of discount.
	 */
	public JGenericContractDiscountField(DTODialogInfo dialogInfo, int type) {
		super(dialogInfo);
		this.setHorizontalAlignment(JTextField.RIGHT);
		this.type = type;
		// Only types 1 (wash) and 2 (rent) pass this check; any other value throws before the
		// number format or server settings are initialised.
		switch (type) {
			case 1:
				this.setTitle(res.getString("Wash_Discount_History"));
				break;
			case 2:
				this.setTitle(res.getString("Rent_Discount_History"));
				break;
			default:
				throw new IllegalArgumentException(res.getString("Discount_type") + type
						+ res.getString("is_not_defined_1"));
		}

		this.initializeNumberFormat();
		// Runs after type is assigned because the button name is derived from it.
		setDiscountButtonName();
		initializeSettingsAndModules();

	}

	public void setDiscountButtonName() {
		// The name is applied only for this UI class; for type 1 the dots button becomes
		// "DISCOUNT_WASH".
		if (this.ui instanceof BasicExternalFieldUI) {
			String buttonName = getPriceButtonName();
			if (buttonName != null) {
				((BasicExternalFieldUI) this.ui).setDotsButtonName("DISCOUNT_" + getPriceButtonName());
			}
		}
	}

	/**
	 * Returns null for any type other than 1, 2 or 5, in which case setDiscountButtonName leaves
	 * the button unnamed.
	 */
	protected String getPriceButtonName() {
		String priceButtonName = null;
		switch (type) {
		case 2:
			priceButtonName = "RENT";
			break;
		case 1:
			priceButtonName = "WASH";
			break;
		case 5:
			priceButtonName = "WEIGHT";
			break;
		}
		return priceButtonName;
	}

	/**
	 * Discounts always show exactly two decimals: 12.5 becomes "12.50" with the default locale's
	 * separator, and since at most three integer digits are kept, 1234.5 would show as "234.50".
	 */
	private void initializeNumberFormat() {
		this.numberFormat = NumberFormat.getInstance();
		this.numberFormat.setMinimumIntegerDigits(1);
		this.numberFormat.setMaximumIntegerDigits(3);
		this.numberFormat.setMinimumFractionDigits(2);
		this.numberFormat.setMaximumFractionDigits(2);
	}

	/**
	 * A failed profile load is only reported, which leaves currentUser null and makes
	 * isRatificationUser return false.
	 */
	private void initializeSettingsAndModules() {
		hasUnderUse = ProxyAppServer.getInstance().hasModule(
				obvatia.bl.ABSModules.UNDERUSE);
		hasPriceRatification = ProxyAppServer.getInstance().hasModule(
				ABSModules.PRICERATIFICATION);
		try {
			this.currentUser = ProxyAppServer.getInstance()
					.getApplicationAccessMgr(getDialogInfo()).genericLoad(
							ProxyAppServer.getInstance().getCurrentSysUserID(),
							SysUserProfile.class);
		} catch (Exception e) {
			ExceptionHandler.handle(e);
		}
	}

	protected boolean isRatificationUser() {
		// True only with the ratification module present, a loaded user and a non-zero
		// authorization value.
		return hasPriceRatification && currentUser != null
				&& currentUser.getRatificationAuthorization() != 0;
	}

	private String getPriceText() {
		// Gives the localised word for the discount type and rejects any type other than 1 or 2.
		switch (type) {
			case 1:
				return res.getString("WASH1");
			case 2:
				return res.getString("RENT1");
			default:
				throw new IllegalArgumentException(res.getString("Discount_type") + type
						+ res.getString("is_not_defined_1"));
		}
	}

	protected void initDialogs() {
		final JRootPane rootPane = this.getRootPane();
		// Without a root pane nothing is built and priceTable stays null, so the field must be on
		// screen before openDialog is used.
		if(rootPane == null) {
			return;
		}
		final Container parent = rootPane.getParent();
		// A dialog is created only for a JABSDialog or JFrame parent; for any other container
		// this.dialog keeps its current value.
		if(parent instanceof JABSDialog) {
			this.dialog = new JABSDialog(this.getDialogInfo(), (JABSDialog)parent, false);
		} else if(parent instanceof JFrame) {
			this.dialog = new JABSDialog(this.getDialogInfo(), (JFrame)parent, false);
		}
		this.initDiscountTable();
	}

	private void initDiscountTable() {
		// Hands the table the cached title, access level, data and parent, so values set before
		// the first opening still reach it; later setters forward to it directly.
		this.priceTable = new GenericContractDiscountTable(this.getDialogInfo(), (JABSDialog) this.dialog, this);
		this.dialog.setSize(1000, 250);
		this.setDialog(dialog);
		this.priceTable.setTitleLabel(title);
		this.priceTable.setAccessLevel(accessLevel);
		this.priceTable.setDataArray(dataArray);
		this.priceTable.setParentPO(parentPO);
		this.priceTable.sortOnDate();
	}

	/**
	 * Set the specific priority score in order to set the
	 * appropriate editing state for this Field.
	 * 
	 * @param specificPriority
	 *            Specific priority, or -1
	 *            if there isn't any
	 */
	public void setSpecificPriority(int specificPriority) {
		this.specificPriority = specificPriority;
	}

	/**
	 * The Field stays disabled while there is no specific priority (-1).
	 */
	@Override
	public void setEnabled(boolean value) {
		// Calling setEnabled(true) while specificPriority is -1 still leaves the field disabled.
		super.setEnabled(value && specificPriority != -1);
	}

	@Override
	public void openDialog() {
		if (priceTable == null)
			initDialogs();
		// The history is reloaded at most once after each setParentPO or saveChanges, because the
		// flag is cleared after the refresh.
		if (shouldRefresh) {
			refresh();
			shouldRefresh = false;
		}
		priceTable.setVisible(true);
	}

	public void setParentTitle(String parentTitle) {
		this.parentTitle = parentTitle;
		if (dialog != null)
			((JABSDialog) dialog).setTitle(parentTitle);
	}

	public void setTitle(String title) {
		this.title = title;
		if (priceTable != null)
			priceTable.setTitleLabel(title);
	}

	public void setAccessLevel(int accessLevel) {
		this.accessLevel = accessLevel;
		if (priceTable != null)
			priceTable.setAccessLevel(accessLevel);
	}

	public int getAccessLevel() {
		return accessLevel;
	}

	public void setDataArray(List<GenericDiscount> dataArray) {
		this.dataArray = dataArray;
		if (priceTable != null) {
			priceTable.setDataArray(dataArray);
			priceTable.sortOnDate();
		}
	}

	/**
	 * Set the parent IPriceParent and show the current discount, if there
	 * is one defined.
	 * Checks also whether the price and the discount are applicable.
	 * If so, then it sets the current discount, otherwise it renders
	 * the field as not applicable and disabled.
	 */
	public void setParentPO(IPriceParent parentPO) {
		// Closes any open dialog first so the table is not left showing the previous parent's
		// discounts.
		this.closeDialog();
		this.parentPO = parentPO;
		if (priceTable != null)
			priceTable.setParentPO(parentPO);
		boolean priceApplicable = false;
		boolean discountApplicable = false;
		if (parentPO != null) {
			discountApplicable = parentPO.isDiscountApplicable(this.type);
			priceApplicable = parentPO.isPriceApplicable(this.type, hasUnderUse, true);
		}
		// For rent with the under-use module, a billing method of 2 on the parent makes the price
		// not applicable; priceApplicable can only be true here when parentPO is non-null.
		if(priceApplicable && hasUnderUse && type == 2) {
			if(getContractPLPC(parentPO).getBillingMethod() == 2) {
				priceApplicable = false;
			}
		}
		// When applicable, the current discount is shown and the history is marked for reload;
		// otherwise the data is cleared and the field disabled.
		if (parentPO != null && priceApplicable && discountApplicable) {
			GenericDiscount gd = parentPO.getCurrentDiscount(type);
			setGenericDiscount(gd);
			shouldRefresh = true;
		} else {
			setNotApplicable();
			setDataArray(null);
			setEnabled(false);
			shouldRefresh = false;
		}
	}

	/**
	 * Assumes every parent is a ProductListPerCustomer; any other IPriceParent causes a
	 * ClassCastException.
	 */
	private ProductListPerCustomer getContractPLPC(IPriceParent parentPO) {
		return (ProductListPerCustomer) parentPO;
	}

	private void refresh() {
		try {
			// The wait cursor is reset in finally, and a load failure shows an error dialog while
			// leaving the previous data in place.
			getRootPane().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			// With no specific priority the history is emptied rather than loaded.
			if(specificPriority==-1){
				setDataArray(null);
			}
			else{
				setDataArrayFromContractDiscount();
			}
		} catch (Exception ex) {
			ExceptionHandler.handleWithDialog(ex, res.getString("Cannot_retrieve1"));
			return;
		} finally {
			getRootPane().setCursor(Cursor.getDefaultCursor());
		}
	}

	private void setDataArrayFromContractDiscount() throws ServerArchipelException {

		List<GenericDiscount> contractProductDiscounts = parentPO.getAllDiscounts(type);
		// A null or empty list replaces the current data array and returns early.
		if (contractProductDiscounts == null || contractProductDiscounts.isEmpty()){
			setDataArray(contractProductDiscounts);
			return;
		}

		GeneralDiscountList generalDiscountList = null;
		// Takes the first discount linked to a general discount list whose ID is not -1; for
		// example, if the second of three entries has list ID 7, list 7 is used.
		for(GenericDiscount genericProductDiscount : contractProductDiscounts){
			if(genericProductDiscount.getGeneralDiscountList()!= null
					&& genericProductDiscount.getGeneralDiscountList().getID() != -1){
				generalDiscountList = genericProductDiscount.getGeneralDiscountList();
				break;
			}
		}

		if(generalDiscountList != null){
			// When such a list exists, the parent's own list is replaced by the server's general
			// discounts for that list, valid on today's date.
			contractProductDiscounts = ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).findGeneralDiscount(
					type, generalDiscountList, (ProductListPerCustomer) parentPO,
					ABSDateUtils.fromDateToLong(new Date(System.currentTimeMillis())));
		}
		setDataArray(contractProductDiscounts);
		return;
	}

	public IPriceParent getParentPO() {
		return parentPO;
	}

	/** Show that the discount is not applicable */
	public void setNotApplicable() {
		// Differs from setGenericDiscount(null): it uses the not-applicable background and always
		// disables the field, whatever the access level.
		genericDiscount = null;
		setText("");
		setEnabled(false);
		setBackground(BK_NOT_APPLICABLE);
		setToolTipText(res.getString("Not_applicable1"));
	}

	/**
	 * Set the current generic discount, changing colour and state of the Field
	 * according to the given discount.
	 * 
	 * @param genericDiscount
	 *            Current GenericDiscount
	 */
	public void setGenericDiscount(GenericDiscount genericDiscount) {
		this.genericDiscount = genericDiscount;

		// With no discount the field is empty and editable only at access level 0.
		if (genericDiscount == null) {
			setText("");
			setEnabled(getAccessLevel() == 0);
			setFieldBackgroundAndToolTipWhenNoDiscountDefined();
			return;
		}
		setText(numberFormat.format(genericDiscount.getDiscount()));
		// Editable only at access level 0 and when the discount's priority is at least
		// specificPriority; a discount with priority 3 and a specific priority of 5 stays
		// read-only.
		setEnabled(getAccessLevel() == 0 && genericDiscount.getPriority() >= specificPriority);
		setFieldBackgroundAndToolTip(genericDiscount);
	}

	private void setFieldBackgroundAndToolTipWhenNoDiscountDefined(){
		setBackground(BK_DISC_NOT_DEFINED);
		// The tooltip tells apart a missing specific priority (-1) from a discount that simply is
		// not defined.
		if (specificPriority == -1){
			setToolTipText(res.getString("There_is_no_specific1"));
		}
		else{
			setToolTipText(res.getString("Discount_not_defined1"));
		}
	}

	private void setFieldBackgroundAndToolTip(GenericDiscount genericDiscount){
		// A discount from a general list shows that list's code and description; otherwise it is
		// marked as customer-specific.
		if(genericDiscount.getGeneralDiscountList()!=null){
			setBackground(BK_GENERAL);
			setForeground(FG_GENERAL);
			setToolTipText(genericDiscount.getGeneralDiscountList().getCode() + " " +genericDiscount.getGeneralDiscountList().getDescription());
		}
		else{
			setBackground(BK_SPECIFIC);
			setForeground(FG_SPECIFIC);
			setToolTipText(res.getString("Customer_Specific1"));
		}
	}

	public ContractPricesContainer getParentPriceContainer() {
		return parentPriceContainer;
	}

	public void setParentPriceContainer(ContractPricesContainer parentPriceContainer) {
		this.parentPriceContainer = parentPriceContainer;
	}

	public GenericDiscount getGenericDiscount() {
		return this.genericDiscount;
	}

	/** Creates a new discount starting today, or at the active date when the table is still empty */
	public GenericDiscount createNewDiscountObject() {
		java.sql.Date startDate = new java.sql.Date(System.currentTimeMillis());
		if(parentPO != null){
			// If the table has no rows yet and the parent has an active date, the first discount
			// starts on that date instead of today; this needs priceTable, so the dialog must have
			// been opened.
			if(priceTable.getTableModel().getRowCount() == 0 && getContractPLPC(parentPO).getDateActive() != null){
				startDate = getContractPLPC(parentPO).getDateActive();
			}
		}
		if (this.type == 2) {
			return createGeneralRentDiscount(startDate);
		} else if (this.type == 1) {
			return createGeneralWashDiscount(startDate);
		}
		// Any type other than 1 or 2 yields null here.
		return null;
	}

	private GenericDiscount createGeneralWashDiscount(Date startDate){
		// The new discount copies product, size definition and finishing method from the parent
		// ProductListPerCustomer.
		GeneralWashDiscount washDiscount = new GeneralWashDiscount();
		washDiscount.setStartDate(startDate);
		washDiscount.setProduct(((ProductListPerCustomer)getParentPO()).getProduct());
		washDiscount.setSizeDefinition(((ProductListPerCustomer)getParentPO()).getSizeDefinition());
		washDiscount.setFinishingMethod(((ProductListPerCustomer)getParentPO()).getFinishingMethod());
		return washDiscount;
	}

	private GenericDiscount createGeneralRentDiscount(Date startDate){
		GeneralRentDiscount rentDiscount = new GeneralRentDiscount();
		rentDiscount.setStartDate(startDate);
		rentDiscount.setProduct(((ProductListPerCustomer)getParentPO()).getProduct());
		rentDiscount.setSizeDefinition(((ProductListPerCustomer)getParentPO()).getSizeDefinition());
		rentDiscount.setFinishingMethod(((ProductListPerCustomer)getParentPO()).getFinishingMethod());
		return rentDiscount;
	}

	public GenericDiscount createDiscountObject() {
		GenericDiscount discount = createNewDiscountObject();
		discount.setPriority(this.specificPriority);
		discount.setSystemUserID(ProxyAppServer.getInstance().getCurrentSysUserID());
		discount.setTimestamp(new Timestamp(System.currentTimeMillis()));
		discount.setCreationUserID(ProxyAppServer.getInstance().getCurrentSysUserID());
		discount.setCreationTimestamp(new Timestamp(System.currentTimeMillis()));
		// The 'I' flag marks the discount as not yet stored, which deleteDiscount checks before
		// calling the server.
		discount.setDbFlag('I');
		return discount;
	}

	public void saveChanges(List<GenericDiscount> discountsToSave) throws Exception {
		java.sql.Date currDate = new java.sql.Date(System.currentTimeMillis());

		// If this save throws, nothing local changes; after it, the parent gets the saved list and
		// the current discount is re-queried for today through the returned list's general
		// discount list.
		ContractDiscountList cdl = ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).saveAllGeneralContractDiscounts(
				type, parentPriceContainer.getContract(), discountsToSave);
		shouldRefresh = true;
		parentPO.setAllDiscounts(type, discountsToSave);
		GenericDiscount gd = ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).findGeneralContractDiscount(type,
				cdl.getGeneralDiscountList(), (PersistentObject) parentPO,
				ABSDateUtils.fromDateToLong(currDate));
		setGenericDiscount(gd);
		// Pushes the newly displayed discount back to the parent so that both stay in step.
		parentPO.setCurrentDiscount(type, this.genericDiscount);
	}

	public void deleteDiscount(GenericDiscount discount) throws Exception {
		java.sql.Date currDate = new java.sql.Date(System.currentTimeMillis());

		// Discounts still flagged 'I' were never stored, so nothing is deleted on the server and
		// the display stays as it is.
		if (discount.getDbFlag() != 'I') {
			ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).deleteGeneralPriceDiscount(type, discount,
					false);
			// After deleting, the discount valid today is looked up again, shown and stored on the
			// parent.
			setGenericDiscount(ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).findDiscount(type,
					(PersistentObject) parentPO, ABSDateUtils.fromDateToLong(currDate)));
			parentPO.setCurrentDiscount(type, this.genericDiscount);

		}
	}

	@Override
	public void actionDestroy() {
		actionDestroy(false);
	}

	@Override
	public void actionDestroy(boolean removeListeners) {
		super.actionDestroy(removeListeners);
		// Destroys and drops the table so that a later openDialog builds a new one.
		if (this.priceTable != null) {
			this.priceTable.actionDestroy();
			this.priceTable = null;
		}
	}
}

/*
 * Finds one customer by number, typed or picked in a search dialog. The many filter flags are
 * turned into AND conditions on a SelectionCriteria, and the server applies them to every lookup.
 * These lookups include searching by number, finding the customer of a remittance reference, and
 * the lowest or highest number. Setting a customer updates the shown text and, as set up, the
 * colour for an inactive customer. It can also store the customer as the last one chosen or as the
 * client's current customer, warn that it is inactive, and show its instructions.
 */
package obvatia.forms.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.models.customer.CustomerTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.InstructionsScreenDialog;
import obvatia.swing.JABSExclusiveSearchField;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Window;
import java.sql.Date;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Search field of customers, found by their number. The filters narrow the customers (active, of
 * the current business unit in one of its roles, of the user group, ...): each adds a condition
 * that the server applies. A chosen customer may show its instructions for the screen.
 */
public class JABSCustomerSearchField extends JABSExclusiveSearchField<Customer> {

	private static final long serialVersionUID = 1L;
	/**
	 * Light red background of the editor for a customer not active today, used only when
	 * changeBackgroundColorOnInactive is set.
	 */
	private static final Color INACTIVE_COLOR = new Color(255, 204, 204);
	/** The customer last chosen in a field that remembers it. */
	private static Customer lastCustomer;

	private final transient ABSResourceBundle res = ABSResourceBundle.getBundle("Customer_Res");
	/**
	 * Defaults to true, so a new field finds only customers active today until this is turned off.
	 */
	private boolean filterForActive = true;
	private boolean filterForFutureActive;
	private boolean filterForDefaultBU;
	private boolean filterForProcessedBU;
	private boolean filterForInvoicedBU;
	private boolean filterForProcessedOrDefaultBU;
	private boolean filterForInvoicedOrDefaultBU;
	private boolean filterForProcessedOrDefaultBUAndPlantDepartment;
	private boolean filterForBUOfCurrentUserGroup;
	private boolean filterForBUOrIBUOfCurrentUserGroup;
	private boolean filterForInternalCalcAndBatchJob;
	private boolean filterForGarmentCustomers;
	private boolean filterForActivitiesInDeliverBU;
	private boolean filterCustomerActivitiesInternalProcessingCurrentBU;
	/**
	 * -1 turns the filter off; createSelectionCriteriaFromFilters adds it only when above 0.
	 */
	private long custActivitiesInternalProcessBU = -1;
	private long businessUnitIDFilter = -1;
	/**
	 * -1 turns the filter off; any value of 0 or more becomes a condition.
	 */
	private int filterForCustomerRelated = -1;
	/**
	 * null means no PWB condition at all.
	 */
	private Boolean filterForPWB;
	private String filterForReferenceNo;
	private boolean searchForNotExisting;
	private boolean rememberLastCustomer;
	private boolean calledFromMainFrame;
	private boolean showInactiveWarnings;
	private boolean changeBackgroundColorOnInactive;
	/**
	 * null when the field shows no instructions.
	 */
	private transient InstructionsScreenDialog instructionsScreen;

	public JABSCustomerSearchField(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		setTitle(res.getString("titleFindCustomer"));
		setFaddingLabelText(getTitle());
		setInnerFaddingLabelText(res.getString("lblFoundCustomers"));
		setErrorMessageNotFound(res.getString("msgCustomerNotFound"));
	}

	public Customer getSelectedCustomer() {
		// po is the object last set by setPersistentObject.
		return (Customer) po;
	}

	/** Looks a customer number up (see JABSSearchField); the customer found, or null. */
	@Override
	public Customer getPersistentObjectForCode(String code) {
		// Only narrows the result type to Customer.
		return (Customer) super.getPersistentObjectForCode(code);
	}

	@Override
	public void setPersistentObject(PersistentObject object) {
		// po is set here directly, followed by the display text, colour and side effects below.
		po = object;
		Customer customer = (Customer) object;
		setDisplayedCode(customer == null ? null : String.valueOf(customer.getNumber()));
		setDisplayedDescription(customer == null ? null : customer.getName());
		getEditorField().setText(getDisplayText());
		getEditorField().setCaretPosition(0);
		// A null customer never counts as inactive.
		boolean inactive = customer != null && !isActiveToday(customer);
		if (changeBackgroundColorOnInactive) {
			// The inactive colour wins. Otherwise the editor gets its normal or disabled
			// background.
			setEditorBackgroundColor(inactive ? INACTIVE_COLOR : isEnabled() ? bgColor : bgColorDisabled);
		}
		if (customer == null) {
			// Clearing the field stops here: nothing is remembered, no current customer is set,
			// and no warning or instructions are shown.
			return;
		}
		if (rememberLastCustomer) {
			// lastCustomer is static, so every field that remembers shares it and the latest
			// choice in any of them overwrites it.
			lastCustomer = customer;
		}
		if (calledFromMainFrame) {
			ABSSettings.setCurrentCustomer(customer);
		}
		if (showInactiveWarnings && inactive) {
			JOptionPane.showMessageDialog(this, MessageFormat.format(res.getString("msgCustomerInactive"), customer.getNumber()),
					res.getString("msgWarning"), JOptionPane.WARNING_MESSAGE);
		}
		if (instructionsScreen != null) {
			instructionsScreen.setCustomer(customer);
		}
	}

	/** Shows a customer; its instructions show only when it is not among the customers already shown. */
	public void setPersistentObject(PersistentObject object, List<?> shownCustomers) {
		// The screen is cleared for a customer already shown, using contains, which relies on
		// equals, so setPersistentObject skips its instructions. The finally block puts the screen
		// back even when setPersistentObject throws.
		InstructionsScreenDialog screen = instructionsScreen;
		if (shownCustomers != null && shownCustomers.contains(object)) {
			instructionsScreen = null;
		}
		try {
			setPersistentObject(object);
		} finally {
			instructionsScreen = screen;
		}
	}

	private static boolean isActiveToday(Customer customer) {
		Date today = new Date(System.currentTimeMillis());
		// A missing date counts as an open bound. A customer whose inactive date is today still
		// counts as active, and one whose active date is tomorrow does not.
		return (customer.getDateActive() == null || ABSDateUtils.compareSQLDates(customer.getDateActive(), today) <= 0)
				&& (customer.getDateInactive() == null || ABSDateUtils.compareSQLDates(customer.getDateInactive(), today) >= 0);
	}

	/** Puts the focus in the field with its text selected, or shows the customer remembered. */
	public void selectDefaultValue() {
		// The remembered customer fills only an empty field. fireObjectChanged then tells
		// listeners as if the user had chosen it.
		if (po == null && rememberLastCustomer && lastCustomer != null) {
			setPersistentObject(lastCustomer);
			fireObjectChanged();
		}
		// The focus request is queued, so it runs after pending events such as the window being
		// shown.
		SwingUtilities.invokeLater(() -> {
			getEditorField().requestFocusInWindow();
			getEditorField().selectAll();
		});
	}

	public void closeDialog() {
		if (dialog != null) {
			// The dialog is disposed and dropped, so the next search builds a new one.
			dialog.dispose();
			dialog = null;
		}
		disposeInstructionsScreen();
	}

	/**
	 * Closes any instructions screen; setShowInstructions calls it before making a new one.
	 */
	private void disposeInstructionsScreen() {
		if (instructionsScreen != null) {
			instructionsScreen.dispose();
		}
	}

	// instructions

	public void setShowInstructions(boolean show, String dialogName) {
		setShowInstructions(show, null, false, dialogName);
	}

	public void setShowInstructions(boolean show, Window owner, String dialogName) {
		setShowInstructions(show, owner, false, dialogName);
	}

	/** Shows the chosen customer's instructions for the screen (always, with manualDisplay) over its window. */
	public void setShowInstructions(boolean show, Window owner, boolean manualDisplay, String dialogName) {
		disposeInstructionsScreen();
		Window window = owner;
		// The owner chain is walked up to the first Frame, since the instructions screen is given
		// a Frame. With no owner, or no Frame above it, a dummy frame is used.
		while (window != null && !(window instanceof Frame)) {
			window = window.getOwner();
		}
		// With show false the field keeps no screen, which turns instructions off.
		instructionsScreen = show ? InstructionsScreenDialog.createInstructionsScreen(getDialogInfo(),
				window != null ? (Frame) window : createDummyFrame(), dialogName) : null;
		if (instructionsScreen != null) {
			instructionsScreen.setManualDisplayInfo(manualDisplay);
		}
	}

	/** Whether the field shows instructions. */
	public boolean hasUserInfo() {
		return instructionsScreen != null;
	}

	/** Shows a customer's instructions on request (manual) or as set for the screen. */
	public void showManualInfo(Customer customer, boolean manual) {
		// Does nothing when the field has no instructions screen.
		if (instructionsScreen != null) {
			instructionsScreen.setManualDisplayInfo(manual);
			instructionsScreen.setCustomer(customer);
		}
	}

	// filters

	public void setFilterForActive(boolean filter) {
		this.filterForActive = filter;
	}

	/** Also customers that become active later. */
	public void setFilterForFutureActive(boolean filter) {
		this.filterForFutureActive = filter;
	}

	public void setFilterForDefaultBU(boolean filter) {
		this.filterForDefaultBU = filter;
	}

	public void setFilterForProcessedBU(boolean filter) {
		this.filterForProcessedBU = filter;
	}

	public void setFilterForInvoicedBU(boolean filter) {
		this.filterForInvoicedBU = filter;
	}

	public void setFilterForProcessedOrDefaultBU(boolean filter) {
		this.filterForProcessedOrDefaultBU = filter;
	}

	public void setFilterForInvoicedOrDefaultBU(boolean filter) {
		this.filterForInvoicedOrDefaultBU = filter;
	}

	public void setFilterForProcessedOrDefaultBUAndPlantDepartment(boolean filter) {
		this.filterForProcessedOrDefaultBUAndPlantDepartment = filter;
	}

	public void setFilterForBUOfCurrentUserGroup(boolean filter) {
		this.filterForBUOfCurrentUserGroup = filter;
	}

	public void setFilterForBU_orIBU_OfCurrentUserGroup(boolean filter) {
		this.filterForBUOrIBUOfCurrentUserGroup = filter;
	}

	public void setFilterForInternalCalcAndBatchJob(boolean filter) {
		this.filterForInternalCalcAndBatchJob = filter;
	}

	public void setFilterForGarmentCustomers(boolean filter) {
		this.filterForGarmentCustomers = filter;
	}

	public void setFilterForExistsCustomerActivitiesDefinedinORDeliverBusinessUnit(boolean filter) {
		this.filterForActivitiesInDeliverBU = filter;
	}

	/** Customers with activities processed internally by the current business unit. */
	public void setFilterCustomerActivitiesInternalProcessingCurrentBU(boolean filter) {
		this.filterCustomerActivitiesInternalProcessingCurrentBU = filter;
	}

	/** Customers with activities processed internally by this business unit (-1: none). */
	public void setFilterCustActivitiesInternalProcessBU(long businessUnitID) {
		this.custActivitiesInternalProcessBU = businessUnitID;
	}

	/** Customers of this business unit (0 or less: of every unit). */
	public void setBusinessUnitIDFilter(long businessUnitID) {
		this.businessUnitIDFilter = businessUnitID;
	}

	public void setFilterForCustomerRelated(int customerRelated) {
		this.filterForCustomerRelated = customerRelated;
	}

	/**
	 * This overload can set only true or false; clearing the filter needs the Boolean overload
	 * with null.
	 */
	public void setFilterForPWB(boolean filter) {
		this.filterForPWB = filter;
	}

	/** True: residential customers only, false: none of them, null: all. */
	public void setFilterForPWB(Boolean filter) {
		this.filterForPWB = filter;
	}

	/** Pay-by or bill-to customers of a remittance reference (null: no such filter). */
	public void setFilterForReferenceNoPayByOrBillToCust(String referenceNo) {
		this.filterForReferenceNo = referenceNo;
	}

	/** A number that no customer has is taken as it is (for the bounds of a range). */
	public void setSearchForNotExisting(boolean searchForNotExisting) {
		this.searchForNotExisting = searchForNotExisting;
	}

	/** Forgets the remembered customer, so the next default value is empty. */
	public void resetPreviousCustomer() {
		// lastCustomer is static, so this clears it for every field.
		lastCustomer = null;
	}

	public void setRememberLastCustomer(boolean rememberLastCustomer) {
		this.rememberLastCustomer = rememberLastCustomer;
	}

	/** The customer chosen becomes the current customer of the client. */
	public void setCalledFromMainFrame(boolean calledFromMainFrame) {
		this.calledFromMainFrame = calledFromMainFrame;
	}

	public void setShowInactiveWarnings(boolean showInactiveWarnings) {
		this.showInactiveWarnings = showInactiveWarnings;
	}

	public void setChangeBackgroundColorOnInactive(boolean change) {
		this.changeBackgroundColorOnInactive = change;
	}

	@Override
	public SelectionCriteria createSelectionCriteriaFromFilters() {
		// The conditions below are added with AND to those the superclass builds.
		SelectionCriteria sc = super.createSelectionCriteriaFromFilters();
		// With no current business unit, every condition on bu below is skipped.
		Long bu = ABSSettings.getCurrentBusinessUnit() == null ? null : ABSSettings.getCurrentBusinessUnit().getID();
		Date today = new Date(System.currentTimeMillis());
		if (filterForActive) {
			// Active means an active date on or before today and an inactive date on or after
			// today.
			sc.addCondition("dateactive", SelectionCriteria.LOWER_OR_EQUAL, today, SelectionCriteria.AND);
		}
		// filterForFutureActive keeps only the inactive bound, so customers starting after today
		// are found too.
		if (filterForActive || filterForFutureActive) {
			sc.addCondition("dateinactive", SelectionCriteria.GREATER_OR_EQUAL, today, SelectionCriteria.AND);
		}
		// The default unit condition is also added when the inherited isFilterForBusinessUnit asks
		// for it, and likewise the processed unit condition for isFilterForInternalProcessingBU.
		addBUCondition(sc, filterForDefaultBU || isFilterForBusinessUnit(), "businessunit_id", bu);
		addBUCondition(sc, filterForProcessedBU || isFilterForInternalProcessingBU(), "processedbu_id", bu);
		addBUCondition(sc, filterForInvoicedBU, "invoicedbu_id", bu);
		addBUCondition(sc, filterForProcessedOrDefaultBU, "processedOrDefaultBU", bu);
		addBUCondition(sc, filterForInvoicedOrDefaultBU, "invoicedOrDefaultBU", bu);
		addBUCondition(sc, filterForProcessedOrDefaultBUAndPlantDepartment, "processedOrDefaultBUAndPlantDepartment", bu);
		addBUCondition(sc, filterForActivitiesInDeliverBU, "activitiesInDeliverBU", bu);
		addBUCondition(sc, filterForInternalCalcAndBatchJob, "internalCalcAndBatchJob", bu);
		// The same field may get two conditions: the current unit here and an explicit unit on the
		// next line. Both are ANDed.
		addBUCondition(sc, filterCustomerActivitiesInternalProcessingCurrentBU, "custActivitiesInternalProcessBU", bu);
		addBUCondition(sc, custActivitiesInternalProcessBU > 0, "custActivitiesInternalProcessBU", custActivitiesInternalProcessBU);
		// This is added alongside any current-unit condition on businessunit_id, so setting both
		// finds customers only if the units agree.
		addBUCondition(sc, businessUnitIDFilter > 0, "businessunit_id", businessUnitIDFilter);
		if ((filterForBUOfCurrentUserGroup || filterForBUOrIBUOfCurrentUserGroup) && ProxyAppServer.getInstance().getSysUserProfile() != null) {
			// When both user group flags are set, the business unit of the user group wins over
			// the unit-or-IBU variant. Without a user profile, neither is added.
			sc.addCondition(filterForBUOfCurrentUserGroup ? "userGroupBU" : "userGroupBUOrIBU", SelectionCriteria.EQUAL,
					ProxyAppServer.getInstance().getSysUserProfile().getUserGroup().getID(), SelectionCriteria.AND);
		}
		if (filterForGarmentCustomers) {
			// This condition carries no value; its name alone selects garment customers.
			sc.addCondition("selectgarmentcustomers", SelectionCriteria.EQUAL, null, SelectionCriteria.AND);
		}
		if (filterForPWB != null) {
			sc.addCondition("filterForPWB", SelectionCriteria.EQUAL, filterForPWB, SelectionCriteria.AND);
		}
		if (filterForCustomerRelated >= 0) {
			sc.addCondition("customerrelated", SelectionCriteria.EQUAL, filterForCustomerRelated, SelectionCriteria.AND);
		}
		if (filterForReferenceNo != null) {
			sc.addCondition("referenceNoPayByOrBillToCust", SelectionCriteria.EQUAL, filterForReferenceNo, SelectionCriteria.AND);
		}
		return sc;
	}

	private static void addBUCondition(SelectionCriteria sc, boolean filter, String field, Long businessUnitID) {
		// A condition is added only when its flag is on and a unit ID is known.
		if (filter && businessUnitID != null) {
			sc.addCondition(field, SelectionCriteria.EQUAL, businessUnitID, SelectionCriteria.AND);
		}
	}

	// searching

	@Override
	protected SelectionCriteria getSelectionCriteriaForPO(String code) {
		SelectionCriteria sc = createSelectionCriteriaFromFilters();
		// validateCode accepts at most 18 digits, which always fit in a long, whose largest value
		// has 19 digits.
		sc.addCondition("customernumber", SelectionCriteria.EQUAL, Long.valueOf(code), SelectionCriteria.AND);
		return sc;
	}

	@Override
	protected boolean validateCode(String code) {
		// Example: "12345" passes, "12a4" fails on the letter, and a 19-digit number fails on
		// length.
		return super.validateCode(code) && code.trim().length() < 19 && code.trim().chars().allMatch(Character::isDigit);
	}

	@Override
	protected String getSearchCode(Customer customer) {
		return String.valueOf(customer.getNumber());
	}

	@Override
	protected List<Customer> searchCode(String code) throws Exception {
		// The code is trimmed before it reaches the lookup.
		List<Customer> found = super.searchCode(code.trim());
		if (found.isEmpty() && searchForNotExisting) {
			// With searchForNotExisting, a number no customer has still yields a customer: typing
			// 99999 gives Customer(-1, 99999), usable as a range bound.
			found.add(new Customer(-1, Long.parseLong(code.trim())));
		}
		return found;
	}

	/** Finds the customer of a remittance reference (with its filter set): false when there is none. */
	public boolean hasPersistentObjectForRemitIdent(String remitIdent) {
		// A null or empty reference finds nothing, without a server call.
		if (remitIdent == null || remitIdent.isEmpty()) {
			return false;
		}
		try {
			// The query uses only the filters. remitIdent is checked only for emptiness, so the
			// reference must already be set with setFilterForReferenceNoPayByOrBillToCust.
			List<Customer> found = ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo())
					.genericGetAll(createSelectionCriteriaFromFilters(), Customer.class);
			if (found.size() > 1) {
				// With several matches the user picks in the dialog. The result is true only if
				// that leaves a customer in the field.
				openSearchDialog();
				return po != null;
			}
			if (found.size() == 1) {
				setPersistentObject(found.get(0));
				fireObjectChanged();
				return true;
			}
		} catch (Exception ex) {
			// A failed read is handled and reported as no customer found.
			ExceptionHandler.handle(ex);
		}
		return false;
	}

	/** The customer with the lowest (min) or highest number among those the filters allow. */
	public PersistentObject getMinMaxValue(boolean min) throws Exception {
		// Every customer the filters allow is loaded, and the lowest or highest number is chosen
		// on the client. With none, the result is null.
		List<Customer> all = new ArrayList<>(ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo())
				.genericGetAll(createSelectionCriteriaFromFilters(), Customer.class));
		Comparator<Customer> byNumber = Comparator.comparingLong(Customer::getNumber);
		return all.isEmpty() ? null : min ? all.stream().min(byNumber).get() : all.stream().max(byNumber).get();
	}

	// the search dialog

	@Override
	public void initTableModel() {
		tblSearchResultsModel = new CustomerTableModel();
	}

	@Override
	public void addRowsInListModel() {
		// The list is cleared first, and its order must match getPropertyNameForListIndex: 0
		// search name, 1 number, 2 name, 3 legal name.
		columnSelectionModel.removeAllElements();
		columnSelectionModel.addElement(res.getString("lblSearchName_Text"));
		columnSelectionModel.addElement(res.getString("lblNumber_Text"));
		columnSelectionModel.addElement(res.getString("lblName_Text"));
		columnSelectionModel.addElement(res.getString("lblLegalName_Text"));
	}

	@Override
	public String getPropertyNameForListIndex(int selectionCriteriaRow) {
		return switch (selectionCriteriaRow) {
			case 1 -> "customernumber";
			case 2 -> "name";
			case 3 -> "legalname";
			// Index 0, and any index not listed, searches on the search name.
			default -> "searchname";
		};
	}
}

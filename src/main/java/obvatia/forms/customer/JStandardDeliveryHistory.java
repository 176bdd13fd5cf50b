/*
 * Edits one standard delivery line: the product list entry it delivers, its dates, its delivery
 * scheme and a quantity per weekday. mapObjectToScreen and mapScreenToObject read the context
 * fields, so the caller sets them first through setDistributionPointAndStandardDelivery,
 * setCustomer, setProductListPerCustomer, setPlpcPresentation and setUseFromPLPC. The owning
 * customer is the one given, else the customer of the consumption point's department, and it
 * supplies both combo lists. The day amounts panel writes quantities into the line as they change.
 * On save the line gets its product list entry at the consumption point, and create, store and
 * remove then update the opening forms through refreshCaller.
 */
package obvatia.forms.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.CustomerDeliverySchemePerWeek;
import obvatia.bl.customer.Day;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.customer.ProductListPerCustomer;
import obvatia.bl.customer.ProductListPerDistributionPoint;
import obvatia.bl.customer.StandardDelivery;
import obvatia.bl.customer.StandardDeliveryLine;
import obvatia.bl.product.Product;
import obvatia.models.POCodeMLDescriptionTableModel;
import obvatia.models.customer.ProductListPerCustomerSmallTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSComboBox;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JVerticalDayAmounts;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;

/**
 * A standard delivery line of a consumption point: the product of the customer's product list,
 * its active period and the quantity delivered on each day of the week. Saved through the
 * contract manager (with the standard delivery of the distribution point).
 */
public class JStandardDeliveryHistory extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;
	/** The day (1 Monday .. 7) whose delivery amount details the details form shows. */
	public static int dayNumber = 1;
	protected transient ABSResourceBundle res;
	/**
	 * The hosting dialog; refreshCaller leaves it alone when it is null.
	 */
	private final transient StandardDeliveryHistoryDialog dialog;
	/**
	 * When true, refreshCaller never notifies the product list form.
	 */
	private final boolean openFromContract;
	private JABSRedisplayField txtDistributionPoint;
	private JABSRedisplayField txtProduct;
	/** The customer's product list entries, to choose from when no entry is given (a line added on the standard delivery screen). */
	private JABSComboBox cmbProductList;
	private ProductListPerCustomerSmallTableModel productListModel;
	/** The customer's delivery schemes: the line's days are delivered by one of them. */
	private JABSComboBox cmbDeliveryScheme;
	private POCodeMLDescriptionTableModel deliverySchemeModel;
	private JABSDateField dfDateActive;
	private JABSDateField dfDateInactive;
	protected JLabel lblAmounts;
	private JVerticalDayAmounts dayAmounts;
	private transient Customer customer;
	private transient DistributionPoint distributionPoint;
	private transient StandardDelivery standardDelivery;
	/**
	 * The entry given by the caller; when set, the product is fixed and the product list combo is
	 * hidden.
	 */
	private transient ProductListPerCustomer productListPerCustomer;
	private transient JABSPresentationObject plpcPresentation;
	/**
	 * One of the conditions under which refreshCaller notifies plpcPresentation.
	 */
	private boolean useFromPLPC;

	/** How often free-of-charge quantities apply: 0 per invoicing period, 1 per date, 2 per delivery. */
	public static class FreeOfChargeFreqencyRBGroup extends ABSRBBtnGroupModel {
		public FreeOfChargeFreqencyRBGroup() {
			ABSResourceBundle res = ABSResourceBundle.getBundle("StandardDelivery_Res");
			configureABSRBBtnGroup(false, res.getString("optFreeOfChargePerInvoicePeriod"), res.getString("optFreeOfChargePerDate"),
					res.getString("optFreeOfChargePerDelivery"));
		}
	}

	public JStandardDeliveryHistory(DTODialogInfo dialogInfo, StandardDeliveryHistoryDialog dialog, boolean openFromContract) {
		super(dialogInfo);
		this.dialog = dialog;
		this.openFromContract = openFromContract;
		setCurrentObject(new StandardDeliveryLine());
	}

	/** The invoicing frequency number of a product of the customer (0 when unknown). */
	public static int getInvFreqNo(DTODialogInfo dialogInfo, Customer customer, Product product) {
		// A null customer or product gives 0 without a server call, and a server error is handled
		// and also gives 0.
		if (customer == null || product == null) {
			return 0;
		}
		try {
			return ProxyAppServer.getInstance().getCustomerMgr(dialogInfo).getInvoiceFrequencyForProduct(customer.getID(), product.getID(), false);
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
			return 0;
		}
	}

	@Override
	protected void jbInit() {
		res = ABSResourceBundle.getBundle("StandardDelivery_Res");
		txtDistributionPoint = new JABSRedisplayField();
		txtDistributionPoint.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		txtProduct = new JABSRedisplayField();
		txtProduct.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		productListModel = new ProductListPerCustomerSmallTableModel();
		cmbProductList = new JABSComboBox(getDialogInfo(), productListModel);
		cmbProductList.setNotNull(true);
		cmbProductList.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		deliverySchemeModel = new POCodeMLDescriptionTableModel(true);
		cmbDeliveryScheme = new JABSComboBox(getDialogInfo(), deliverySchemeModel);
		cmbDeliveryScheme.setNotNull(true);
		dfDateActive = new JABSDateField();
		dfDateActive.setNotNull(true);
		dfDateInactive = new JABSDateField();
		dfDateInactive.setEndDateField();
		// The list starts empty, so if loading the days fails the day amounts panel is still
		// built, only without days.
		List<Day> days = new ArrayList<>();
		try {
			days = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getAllDaysFullInfo();
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
		// Passing this form lets the panel call back setSDLAMounts and removeSDLAMounts.
		dayAmounts = new JVerticalDayAmounts(getDialogInfo(), days, true, this);
		lblAmounts = new JLabel(res.getString("lblQuantities"));
		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		panel.addComponent(new JLabel(res.getString("lblConsumptionPoint")), 1, 1);
		panel.addComponent(txtDistributionPoint, 1, 2);
		JLabel lblProduct = new JLabel(res.getString("lblProduct"));
		lblProduct.setLabelFor(cmbProductList);
		panel.addComponent(lblProduct, 2, 1);
		// The product text and the product list combo share row 2, column 2; mapObjectToScreen
		// makes only one of them visible.
		panel.addComponent(txtProduct, 2, 2);
		panel.addComponent(cmbProductList, 2, 2);
		JLabel lblDateActive = new JLabel(res.getString("lblDateActive"));
		lblDateActive.setLabelFor(dfDateActive);
		panel.addComponent(lblDateActive, 3, 1);
		panel.addComponent(dfDateActive, 3, 2);
		panel.addComponent(new JLabel(res.getString("lblDateInactive")), 4, 1);
		panel.addComponent(dfDateInactive, 4, 2);
		JLabel lblDeliveryScheme = new JLabel(res.getString("Delivery_Scheme"));
		lblDeliveryScheme.setLabelFor(cmbDeliveryScheme);
		panel.addComponent(lblDeliveryScheme, 5, 1);
		panel.addComponent(cmbDeliveryScheme, 5, 2);
		panel.addComponent(lblAmounts, 6, 1);
		panel.addComponent(dayAmounts, 6, 2);
		setLayout(new BorderLayout());
		add(panel, BorderLayout.WEST);
	}

	// the context of the line

	/** The line is maintained from the customer's product list (the product is given). */
	public void setUseFromPLPC(boolean useFromPLPC) {
		this.useFromPLPC = useFromPLPC;
	}

	public void setDistributionPointAndStandardDelivery(DistributionPoint distributionPoint, StandardDelivery standardDelivery) {
		this.distributionPoint = distributionPoint;
		this.standardDelivery = standardDelivery;
		txtDistributionPoint.setText(distributionPoint == null ? "" : String.valueOf(distributionPoint.getDistributionPointNumber()),
				distributionPoint == null ? "" : distributionPoint.getDescription());
	}

	public void setCustomer(Customer customer) {
		this.customer = customer;
	}

	public void setProductListPerCustomer(ProductListPerCustomer productListPerCustomer) {
		this.productListPerCustomer = productListPerCustomer;
	}

	/** The product list form that opened the line (it hears of the saved quantities). */
	public void setPlpcPresentation(JABSPresentationObject plpcPresentation) {
		this.plpcPresentation = plpcPresentation;
	}

	// the amounts per day (told by the day amounts panel)

	/** The quantities per day of the panel become the line's. */
	public void setSDLAMounts() {
		StandardDeliveryLine line = (StandardDeliveryLine) getCurrentObject();
		// Every day's value is taken from the panel, not only the day that changed.
		line.setAllAmounts(dayAmounts.getValues());
		line.setChangeFlags(2);
		line.setDbFlag('U');
		// The form is marked changed here because the edit was made in the panel, not in a field
		// of this form.
		setSomethingChanged(true);
	}

	/** A day (index 0 Monday .. 6) is no longer delivered: its amount details go. */
	public void removeSDLAMounts(int dayIndex) {
		StandardDeliveryLine line = (StandardDeliveryLine) getCurrentObject();
		// The index is turned into a day number, so index 2 is day 3. A missing details list is
		// skipped, and an existing one is emptied in place.
		if (line.getAllAmountsDetails(dayIndex + 1) != null) {
			line.getAllAmountsDetails(dayIndex + 1).clear();
		}
		// The amounts are then re-read, which also flags the line and the form as changed.
		setSDLAMounts();
	}

	@Override
	protected void mapObjectToScreen(PersistentObject po) {
		StandardDeliveryLine line = (StandardDeliveryLine) po;
		// The line's own entry wins over the one the caller gave.
		ProductListPerCustomer plpc = line.getProductListPerCustomer() != null ? line.getProductListPerCustomer() : productListPerCustomer;
		Product product = plpc == null ? null : plpc.getProduct();
		// Only one product widget is shown: the text when an entry is known, the combo otherwise.
		txtProduct.setVisible(plpc != null);
		cmbProductList.setVisible(plpc == null);
		if (plpc == null) {
			// Without an entry the combo is refilled with the owner's product list and starts on
			// no item, so the required combo has to be chosen before saving.
			productListModel.setDataArray(getCustomerProductList());
			cmbProductList.setSelectedNullItem();
		}
		txtProduct.setText(product == null ? "" : product.getCode(), product == null ? "" : product.getDescription());
		dfDateActive.setDate(line.getDateActive());
		dfDateInactive.setDate(line.getDateInactive());
		try {
			// Schemes are reloaded on every display for the current owner, and no owner gives an
			// empty list. On a server error setDataArray is never reached, so the model keeps its
			// previous list.
			deliverySchemeModel.setDataArray(getOwner() == null ? new ArrayList<>()
					: ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getAllCustomerDeliverySchemes(getOwner().getID()));
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
		// The scheme is selected by ID, and a line without a scheme passes null.
		cmbDeliveryScheme.setSelectedItemByID(line.getDeliveryScheme() == null ? null : line.getDeliveryScheme().getID());
		dayAmounts.setValues(line.getAllAmounts());
	}

	@Override
	protected void mapScreenToObject(PersistentObject po) {
		StandardDeliveryLine line = (StandardDeliveryLine) po;
		// An entry already on the line is kept; otherwise the caller's entry is used, else the
		// combo's choice.
		if (line.getProductListPerCustomer() == null) {
			line.setProductListPerCustomer(productListPerCustomer != null ? productListPerCustomer : (ProductListPerCustomer) cmbProductList.getObjectSelected());
		}
		// The consumption point entry is looked up only when the line has a product list entry but
		// no consumption point entry of its own.
		if (line.getProductListPerDistrPoint() == null && line.getProductListPerCustomer() != null) {
			line.setProductListPerDistrPoint(getProductListPerDistrPoint(line.getProductListPerCustomer()));
		}
		// The context's standard delivery always overwrites whatever the line held.
		line.setStandardDelivery(standardDelivery);
		line.setDeliveryScheme((CustomerDeliverySchemePerWeek) cmbDeliveryScheme.getObjectSelected());
		line.setDateActive(dfDateActive.getSQLDate());
		line.setDateInactive(dfDateInactive.getSQLDate());
		line.setAllAmounts(dayAmounts.getValues());
	}

	/** The product list entries of the customer of the line (given, or of its consumption point). */
	private List<ProductListPerCustomer> getCustomerProductList() {
		Customer owner = getOwner();
		if (owner == null) {
			return new ArrayList<>();
		}
		SelectionCriteria criteria = new SelectionCriteria();
		criteria.addCondition("customer", SelectionCriteria.EQUAL, owner.getID(), SelectionCriteria.AND);
		try {
			return ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).genericGetAll(criteria, ProductListPerCustomer.class);
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
			return new ArrayList<>();
		}
	}

	/** The customer of the line: given, or of its consumption point. */
	private Customer getOwner() {
		// The given customer wins. Without one, a consumption point whose department is set gives
		// that department's customer, and a missing point or department gives null.
		return customer != null ? customer
				: distributionPoint != null && distributionPoint.getDepartment() != null ? distributionPoint.getDepartment().getCustomer() : null;
	}

	/** The product list entry at the consumption point of the line: the one there, else a new one. */
	private ProductListPerDistributionPoint getProductListPerDistrPoint(ProductListPerCustomer plpc) {
		try {
			// -1 is passed when there is no consumption point, and the search is limited to the
			// current business unit.
			List<ProductListPerDistributionPoint> found = ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).getAllPLPDPForPLPC(plpc.getID(),
					distributionPoint == null ? -1 : distributionPoint.getID(), plpc.getCustomerID(), ABSSettings.getCurrentBusinessUnit().getID());
			if (found != null && !found.isEmpty()) {
				// When several entries match, the first one is used.
				return found.get(0);
			}
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
		// When nothing is found or the search fails, a new unsaved entry at this consumption point
		// copies product, size definition and finishing method from the product list entry.
		ProductListPerDistributionPoint plpdp = new ProductListPerDistributionPoint();
		plpdp.setDistributionPoint(distributionPoint);
		plpdp.setProduct(plpc.getProduct());
		plpdp.setSizeDefinition(plpc.getSizeDefinition());
		plpdp.setFinishingMethod(plpc.getFinishingMethod());
		return plpdp;
	}

	@Override
	public PersistentObject load(long id) throws Exception {
		return ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).getStandardDeliveryLine(id);
	}

	@Override
	public void create() throws Exception {
		StandardDeliveryLine line = (StandardDeliveryLine) getCurrentObject();
		// The given customer's ID wins. With no customer and an entry whose customer ID is 7 the
		// result is 7, and with neither it is -1.
		long customerID = customer != null ? customer.getID() : line.getProductListPerCustomer() != null ? line.getProductListPerCustomer().getCustomerID() : -1;
		ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).addStandardDeliveryLine(line, customerID);
		// refreshCaller is reached only after the server call returned, since an exception skips
		// it.
		refreshCaller();
	}

	@Override
	public void store() throws Exception {
		List<StandardDeliveryLine> lines = new ArrayList<>();
		// The single line is wrapped in a list because saveAllStandardDeliveryLines takes a list.
		lines.add((StandardDeliveryLine) getCurrentObject());
		ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).saveAllStandardDeliveryLines(lines);
		refreshCaller();
	}

	@Override
	public void remove() throws Exception {
		ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).deleteStandardDeliveryLine(getCurrentObject().getID());
		refreshCaller();
	}

	/** The product list form that opened the line shows the saved line (unless a contract opened it). */
	private void refreshCaller() {
		// The product list form is told only when all three hold: it is set, the line was not
		// opened from a contract, and useFromPLPC is true.
		if (plpcPresentation != null && !openFromContract && useFromPLPC) {
			plpcPresentation.setExternalDataChanged(true);
		}
		if (dialog != null) {
			// The dialog's changed flag is cleared because the line has just been saved or
			// deleted.
			dialog.setSomethingChanged(false);
		}
	}
}

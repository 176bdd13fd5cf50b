/*
 * Edits one entry of a customer's product list: a product with size definition and finishing
 * method, its active dates and its prices. The customer comes from setCustomer, from the parent
 * object on add, or from a loaded entry that has one. It also feeds the finishing method choices
 * that actionProductChanged reloads whenever the product changes. mapObjectToScreen and
 * mapScreenToObject move the entry to and from the fields, while the prices container is handed
 * the entry itself and shows its prices. Load, create, store and remove go through the contract
 * manager, and refreshAutosoilByCPL stores auto-soil days on the server outside that cycle.
 */
package obvatia.forms.customer;

import obvatia.bl.AmountPerDay;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.ProductListPerCustomer;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;
import obvatia.forms.product.FinishingMethodComboBox;
import obvatia.forms.product.JABSProductSearchField;
import obvatia.forms.product.SizeDefinitionComboBox;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSDateField;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayField;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;

/**
 * A product of a customer's product list: product, size and finishing method, its active period
 * and its wash, rent, replacement and sales prices (the prices container); saved through the
 * contract manager.
 */
public class JProductListPerCustomer extends JABSPresentationObject {

	private static final long serialVersionUID = 1L;
	/**
	 * The four price types are added to the prices container in this order, and the array length
	 * also sizes the container.
	 */
	private static final int[] PRICE_TYPES = {1, 2, 3, 4};
	/**
	 * Loaded in jbInit before any addRow call, because addRow reads its label texts from it.
	 */
	protected transient ABSResourceBundle res;
	private JABSRedisplayField txtCustomer;
	protected JABSProductSearchField srfProduct;
	private SizeDefinitionComboBox cmbSizeDefinition;
	private FinishingMethodComboBox cmbFinishingMethod;
	private JABSDateField dfDateActive;
	private JABSDateField dfDateInactive;
	private JABSRedisplayField txtOneOffOrderingPrice;
	private JABSRedisplayField txtSRCPrice;
	private PricesContainer pricesContainer;
	/**
	 * Null until setCustomer runs. While it is null, finishing methods are refreshed with customer
	 * ID -1 and mapScreenToObject writes a null customer into the entry.
	 */
	private transient Customer customer;

	public JProductListPerCustomer(DTODialogInfo dialogInfo) {
		super(dialogInfo);
		setCurrentObject(new ProductListPerCustomer());
	}

	@Override
	protected void jbInit() {
		res = ABSResourceBundle.getBundle("ProductListPerCustomer_Res");
		txtCustomer = new JABSRedisplayField();
		txtCustomer.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		srfProduct = new JABSProductSearchField(getDialogInfo());
		srfProduct.setNotNull(true);
		srfProduct.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		srfProduct.addActionListener(e -> actionProductChanged());
		cmbSizeDefinition = SizeDefinitionComboBox.createComboBox(getDialogInfo());
		cmbSizeDefinition.setNotNull(true);
		cmbSizeDefinition.setPreferredSize(ABSGridBagPanel.MEDIUM_2_FIELD);
		cmbFinishingMethod = FinishingMethodComboBox.createComboBox(getDialogInfo());
		cmbFinishingMethod.setNotNull(true);
		cmbFinishingMethod.setPreferredSize(ABSGridBagPanel.MEDIUM_2_FIELD);
		dfDateActive = new JABSDateField();
		dfDateActive.setNotNull(true);
		dfDateInactive = new JABSDateField();
		dfDateInactive.setEndDateField();
		txtOneOffOrderingPrice = new JABSRedisplayField();
		txtOneOffOrderingPrice.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
		txtSRCPrice = new JABSRedisplayField();
		txtSRCPrice.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
		pricesContainer = new PricesContainer(getDialogInfo(), PRICE_TYPES.length);
		for (int type : PRICE_TYPES) {
			pricesContainer.addPriceType(type);
		}
		ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
		// Rows start at 1 and each addRow returns the next one, so the eight labelled rows fill
		// rows 1 to 8 and the prices container is laid out from row 9.
		int row = 1;
		row = addRow(panel, row, "lblCustomer_Text", txtCustomer);
		row = addRow(panel, row, "lblProduct_Text", srfProduct);
		row = addRow(panel, row, "lblSizeDefinition_Text", cmbSizeDefinition);
		row = addRow(panel, row, "lblFinishingMethod_Text", cmbFinishingMethod);
		row = addRow(panel, row, "lblDateActive_Text", dfDateActive);
		row = addRow(panel, row, "lblDateInactive_Text", dfDateInactive);
		row = addRow(panel, row, "lblOneOffOrderingPrice", txtOneOffOrderingPrice);
		row = addRow(panel, row, "lblSRCPrice", txtSRCPrice);
		pricesContainer.layoutContainer(panel, 1, 4, row, 1, true);
		setLayout(new BorderLayout());
		add(panel, BorderLayout.NORTH);
	}

	private int addRow(ABSGridBagPanel panel, int row, String labelKey, java.awt.Component field) {
		JLabel label = new JLabel(res.getString(labelKey));
		label.setLabelFor(field);
		panel.addComponent(label, row, 1);
		panel.addComponent(field, row, 2, 3, 1);
		return row + 1;
	}

	/** The customer whose product list the product belongs to. */
	public void setCustomer(Customer customer) {
		this.customer = customer;
		// The field shows the customer's number and name; a null customer clears both parts.
		txtCustomer.setText(customer == null ? "" : String.valueOf(customer.getNumber()), customer == null ? "" : customer.getName());
	}

	public Customer getCustomer() {
		return customer;
	}

	private void actionProductChanged() {
		Product product = srfProduct.getPersistentObject();
		// No product gives ID 0 and no customer gives -1, so both combos are refreshed even before
		// anything is chosen. Sizes depend only on the product, while finishing methods depend on
		// customer and product.
		long productID = product == null ? 0L : product.getID();
		cmbSizeDefinition.refresh(productID);
		cmbFinishingMethod.refresh(customer == null ? -1L : customer.getID(), productID);
	}

	/** A product added under a customer (the residential products of the customer screen) belongs to that customer. */
	@Override
	public void fillDefaultValues() {
		super.fillDefaultValues();
		// Only a Customer as parent object sets the customer; any other parent leaves the customer
		// as it was.
		if (getParentObject() instanceof Customer parent) {
			setCustomer(parent);
		}
	}

	@Override
	protected void mapObjectToScreen(PersistentObject po) {
		ProductListPerCustomer plpc = (ProductListPerCustomer) po;
		// A loaded entry without a customer keeps the customer already set, for example the one
		// taken from the parent in fillDefaultValues.
		if (plpc.getCustomer() != null) {
			setCustomer(plpc.getCustomer());
		}
		// The customer is set first and the product next, then the combos are refilled for that
		// product. Only after that are the saved size and finishing method selected, so they are
		// looked up in lists built for this product rather than the previous one.
		srfProduct.setPersistentObject(plpc.getProduct());
		actionProductChanged();
		cmbSizeDefinition.setSelectedItem(plpc.getSizeDefinition());
		cmbFinishingMethod.refreshExtraObjectAndSelect(plpc.getFinishingMethod());
		// An ID of zero or less marks an unsaved entry. Once saved, product, size and finishing
		// method stay disabled even where the form may be edited.
		boolean newProduct = plpc.getID() <= 0;
		srfProduct.setEnabled(canEnable() && newProduct);
		cmbSizeDefinition.setEnabled(canEnable() && newProduct);
		cmbFinishingMethod.setEnabled(canEnable() && newProduct);
		dfDateActive.setDate(plpc.getDateActive());
		dfDateInactive.setDate(plpc.getDateInactive());
		// These two fields are emptied on every display and refilled only through
		// refreshOneOffOrderingPrice and refreshSRCFields.
		txtOneOffOrderingPrice.clearField();
		txtSRCPrice.clearField();
		try {
			// A failure while giving the entry to the prices container is handled here, and the
			// fields filled above stay as shown.
			pricesContainer.setParentPO(plpc);
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}

	@Override
	protected void mapScreenToObject(PersistentObject po) {
		ProductListPerCustomer plpc = (ProductListPerCustomer) po;
		plpc.setCustomer(customer);
		plpc.setProduct(srfProduct.getPersistentObject());
		plpc.setSizeDefinition((SizeDefinition) cmbSizeDefinition.getObjectSelected());
		plpc.setFinishingMethod((FinishingMethod) cmbFinishingMethod.getObjectSelected());
		plpc.setDateActive(dfDateActive.getSQLDate());
		plpc.setDateInactive(dfDateInactive.getSQLDate());
	}

	/** A changed rent price is also the price of one-off orderings. */
	public void refreshOneOffOrderingPrice(PropertyChangeEvent event) {
		txtOneOffOrderingPrice.setText(event.getNewValue() == null ? "" : event.getNewValue().toString());
	}

	/** A changed replacement price is also the standard replacement charge. */
	public void refreshSRCFields(PropertyChangeEvent event) {
		txtSRCPrice.setText(event.getNewValue() == null ? "" : event.getNewValue().toString());
	}

	/**
	 * The consumption point quantities of a product with auto-soil changed: the days with a
	 * quantity become its auto-soil days (of this product list line, or of the line given).
	 */
	public void refreshAutosoilByCPL(Product product, List<AmountPerDay> amounts, long plpcID) {
		ProductListPerCustomer plpc = (ProductListPerCustomer) getCurrentObject();
		// A positive plpcID wins over the current entry's ID: plpcID 17 gives 17, plpcID 0 with a
		// current entry of ID 42 gives 42. The product check below still compares with the current
		// entry's product in both cases.
		long id = plpcID > 0 ? plpcID : plpc.getID();
		if (id <= 0 || product == null || plpc.getProduct() == null || plpc.getProduct().getID() != product.getID()) {
			return;
		}
		List<Byte> days = new ArrayList<>();
		// Only days with a positive amount are kept. Amounts 5, 0 and 3 on day numbers 1, 2 and 3
		// give the list [1, 3], and no positive amount gives an empty list, which is still stored.
		amounts.stream().filter(amount -> amount.getAmount() > 0).forEach(amount -> days.add(amount.getDayNumber()));
		try {
			ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).storeAutoSoilQuantities(id, days);
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
	}

	@Override
	public PersistentObject load(long id) throws Exception {
		return ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).genericLoad(id, ProductListPerCustomer.class);
	}

	@Override
	public void create() throws Exception {
		ProductListPerCustomer plpc = (ProductListPerCustomer) getCurrentObject();
		// The server's new ID is stored on the entry so that later store and remove calls address
		// the created row.
		plpc.setID(ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).addProductListPerCustomer(plpc, true));
	}

	@Override
	public void store() throws Exception {
		ProxyAppServer.getInstance().getContractMgr(getDialogInfo())
				.updateProductListPerCustomer((ProductListPerCustomer) getCurrentObject(), true, true, true, true);
	}

	@Override
	public void remove() throws Exception {
		ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).genericDelete(getCurrentObject().getID(), ProductListPerCustomer.class);
	}
}

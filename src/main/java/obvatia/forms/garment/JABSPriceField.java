package obvatia.forms.garment;

import obvatia.ABSSwingUtils;
import obvatia.proxy.ProxyAppServer;
import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.contract.ContractDefWearInvPrice;
import obvatia.bl.contract.ContractPrice;
import obvatia.bl.customer.Currency;
import obvatia.bl.customer.CustomerCostReportPrice;
import obvatia.bl.customer.Customer;
import obvatia.bl.garment.DefaultWearerInvPrice;
import obvatia.bl.garment.LabelLayout;
import obvatia.bl.garment.LabelLayoutPrice;
import obvatia.bl.garment.WearerInvPrice;
import obvatia.bl.price.IPOPrice;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSExternalField;
import obvatia.swing.JABSPresentationObjectGeneric;
import obvatia.swing.button.JABSButton;
import obvatia.swing.plaf.basic.BasicExternalFieldUI;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.Date;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;

/**
 * Field that shows the price of an object that is in effect today and opens a table of all its
 * prices (each valid from a start date) to edit them. The prices are kept in the field
 * (getAllPrices/setAllPrices) and are saved with the object that owns them; the price type tells
 * which kind of price the field holds (for instance WEARERINVPRICE, DEFAULTWEARERINVPRICE,
 * CUSTOMERCOSTREPORTPRICE or a CONTRACT... price).
 * <p>
 * An optimized field does not get its prices from its caller: it reads the price in effect for
 * display and loads the list of prices from the server only when the table opens.
 */
public class JABSPriceField extends JABSExternalField {

	private static final long serialVersionUID = 1L;

	/** The table of prices while it is open (null otherwise). */
	protected JABSPriceTable dialog;
	/** The frame that shows the table of prices. */
	protected JFrame myFrame;
	/** The data entry form of the object that owns the prices. */
	protected transient DataEntryFormIC parentDataEntryForm;
	/** The presentation object that shows the field. */
	protected transient JABSPresentationObjectGeneric<?> parentPresentationObject;
	/** The button that opens the table. */
	protected JABSButton btnStartSearch;

	private transient ABSResourceBundle res;
	private String priceType = "";
	private String title;
	private int fractionDigits = 2;
	private boolean optimizePriceField = false;
	private boolean pricesLoaded = false;
	protected transient PersistentObject parentPO;
	private transient PersistentObject actualPrice;
	private transient List allPrices;
	/** The parent object that allPrices belong to. */
	private transient PersistentObject pricesParent;
	private transient Customer customer;

	public JABSPriceField(JABSPresentationObjectGeneric<?> parent) {
		// A null parent is allowed: the field then has no dialog info and no data entry form, and
		// getParentPO relies on parentPO alone.
		super(parent == null ? null : parent.getDialogInfo());
		this.parentPresentationObject = parent;
		this.parentDataEntryForm = parent == null ? null : parent.getParentDataEntryForm();
		this.res = ABSResourceBundle.getBundle("JABSPriceField_Res");
		this.title = res.getString("title");
		// The dots button is only found with the basic external field UI; otherwise btnStartSearch
		// stays null.
		if (ui instanceof BasicExternalFieldUI fieldUI) {
			btnStartSearch = fieldUI.getDotsButton();
		}
		// Prices are only edited in the table, never typed into the field.
		getEditor().setEditable(false);
		setHorizontalAlignment(SwingConstants.RIGHT);
	}

	// the prices

	/**
	 * Shows the price in effect today among the prices of the parent object: those the field holds
	 * for it, else those read from the server (none while the object is not stored).
	 */
	public void refresh() {
		List prices = getAllDefinedPrices();
		// A null list (prices never read) shows no price.
		actualPrice = prices == null ? null : (PersistentObject) findPriceInEffect(prices);
		displayActualPrice();
	}

	/** Shows the given price in effect and keeps the given list as all prices of the object. */
	public void refresh(IPOPrice actual, List all) {
		this.actualPrice = (PersistentObject) actual;
		setAllPrices(all);
		// A given price in effect wins; only without one is it worked out from the list.
		if (actual == null && all != null) {
			actualPrice = (PersistentObject) findPriceInEffect(all);
		}
		displayActualPrice();
	}

	/**
	 * Shows the price of a label layout for a customer whose prices are in the given currency: the
	 * prices defined for the owner of the field, or when it has none, the layout's own price.
	 */
	public void refreshSpecificCustomer(LabelLayout labelLayout, Currency currency) {
		// The digits are set first, so the price is formatted with the currency's decimals.
		if (currency != null) {
			setFractionDigits(currency.getDecimals());
		}
		List defined = getAllDefinedPrices();
		// Prices defined for the owner take precedence over the layout's own price.
		if (defined != null && !defined.isEmpty()) {
			refresh(null, defined);
			return;
		}
		actualPrice = null;
		// A layout not stored yet (ID 0 or less) is not looked up; after a failed read the field
		// stays empty.
		if (labelLayout != null && labelLayout.getID() > 0) {
			try {
				actualPrice = (PersistentObject) ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).getActualPrice(labelLayout.getID(), "LABELLAYOUTPRICE");
			} catch (Exception ex) {
				ExceptionHandler.handle(ex);
			}
		}
		displayActualPrice();
	}

	/** The price in effect: the one with the latest start date up to today, deleted ones left out. */
	protected IPOPrice findPriceInEffect(List prices) {
		// today holds the current time of day as well, so any start up to now is in effect.
		Date today = new Date(System.currentTimeMillis());
		IPOPrice found = null;
		for (Object o : prices) {
			// Entries that are not prices and prices flagged for deletion are skipped.
			if (!(o instanceof IPOPrice price) || price.getDbFlag() == 'D') {
				continue;
			}
			Date start = price.getStartDate();
			if (start != null && start.after(today)) {
				continue;
			}
			// An undated price is taken only while nothing else is found, and any dated price
			// replaces it; on equal dates the first in the list stays. Example: prices from the
			// 1st and the 20th, today the 15th: the one from the 1st is in effect.
			if (found == null || (start != null && (found.getStartDate() == null || start.after(found.getStartDate())))) {
				found = price;
			}
		}
		return found;
	}

	private void displayActualPrice() {
		if (actualPrice instanceof IPOPrice price) {
			setText(getNumberFormat().format(price.getPrice()));
		} else {
			setText("");
		}
	}

	private NumberFormat getNumberFormat() {
		// A new format on every call, in the default locale, with exactly fractionDigits decimals:
		// 12.5 with 2 digits shows 12.50, or 12,50 in locales using a comma.
		NumberFormat format = NumberFormat.getNumberInstance();
		format.setMinimumFractionDigits(fractionDigits);
		format.setMaximumFractionDigits(fractionDigits);
		return format;
	}

	/** The value of the price in effect (0 when there is none). */
	public double getValue() {
		// Callers cannot tell this 0 apart from a price of 0.
		return actualPrice instanceof IPOPrice price ? price.getPrice() : 0;
	}

	/** All prices of the object, as the field holds them (null when they were not loaded). */
	public List getAllPrices() {
		return allPrices;
	}

	/** The prices of the parent object that the field holds now (null: to be read again). */
	public void setAllPrices(List allPrices) {
		this.allPrices = allPrices;
		// null marks the prices as to be read again; an empty list counts as loaded.
		this.pricesLoaded = allPrices != null;
		// The prices are tied to the current parent, so a change of parent makes
		// getAllDefinedPrices read them again.
		this.pricesParent = getParentPO();
	}

	/**
	 * Every price defined for the object, past ones included. When the field holds none for it, they
	 * are read from the server for the parent object (none for an object not stored yet).
	 */
	public List getAllDefinedPrices() {
		PersistentObject parent = getParentPO();
		// Compared by identity: another instance of the same stored object also makes the prices
		// be read again.
		if (!pricesLoaded || parent != pricesParent) {
			try {
				List loaded = parent == null || parent.getID() <= 0 ? null
						: ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).getAllPrices(parent.getID(), priceType);
				// A copy, so edits in the field do not change the list the server returned; after
				// a failure the held prices stay as they were.
				setAllPrices(loaded == null ? new ArrayList() : new ArrayList(loaded));
			} catch (Exception ex) {
				ExceptionHandler.handle(ex);
			}
		}
		return allPrices;
	}

	/**
	 * The prices that the table shows: the one in effect and the ones to come (past prices are
	 * history). An optimized field loads them from the server the first time.
	 */
	public List getAllPricesToPopulatePriceTable() {
		// A field that is not optimized never reads from the server here: its caller must have set
		// the prices, else the table is empty.
		List prices = optimizePriceField ? getAllDefinedPrices() : allPrices;
		List result = new ArrayList();
		if (prices == null) {
			return result;
		}
		IPOPrice inEffect = findPriceInEffect(prices);
		Date today = new Date(System.currentTimeMillis());
		for (Object o : prices) {
			if (o instanceof IPOPrice price && price.getDbFlag() != 'D'
					&& (price == inEffect || price.getStartDate() == null || price.getStartDate().after(today))) {
				result.add(price);
			}
		}
		return result;
	}

	/** Flags every price to be deleted with its owner. */
	public void setDeleteFLagToAllPrices() {
		if (allPrices == null) {
			return;
		}
		for (Object o : allPrices) {
			// The list itself is kept, so the flagged prices are saved with the owner.
			if (o instanceof IPOChild child) {
				child.setDbFlag('D');
			}
		}
		actualPrice = null;
		displayActualPrice();
	}

	/** Drops the prices the field read from the server, so they are read again. */
	protected void clearLoadedPrices() {
		// Only an optimized field reads its own prices; for other fields they come from the caller
		// and are kept.
		if (optimizePriceField) {
			allPrices = null;
			pricesLoaded = false;
		}
	}

	/** The price in effect. */
	public IPOPrice getPersistentObject() {
		return actualPrice instanceof IPOPrice price ? price : null;
	}

	/** Sets the price in effect (a price of the field's price type, or null). */
	public void setPersistentObject(Object price) {
		// Anything but a PersistentObject clears the price.
		this.actualPrice = price instanceof PersistentObject po ? po : null;
		displayActualPrice();
	}

	public IPOPrice getActualPrice() {
		return getPersistentObject();
	}

	/** Creates a new price of the field's price type for the parent object. */
	public IPOPrice createNewPrice() {
		PersistentObject created = newPriceObject();
		if (!(created instanceof IPOPrice price)) {
			throw new IllegalStateException("Prices of type " + priceType + " cannot be edited here");
		}
		// ID -1 and flag 'I' mark the price as new, to be inserted on save; it starts today.
		price.setID(-1);
		price.setDbFlag('I');
		price.setParentPriceObject(getParentPO());
		price.setStartDate(new Date(System.currentTimeMillis()));
		return price;
	}

	/** A new, empty price object of the class that the price type stands for. */
	protected PersistentObject newPriceObject() {
		String type = priceType == null ? "" : priceType;
		// Exact matches first; any other CONTRACT... type gives a ContractPrice, and every other
		// type a WearerInvPrice.
		switch (type) {
		case "DEFAULTWEARERINVPRICE":
			return new DefaultWearerInvPrice();
		case "LABELLAYOUTPRICE":
			return new LabelLayoutPrice();
		case "CUSTOMERCOSTREPORTPRICE":
			return new CustomerCostReportPrice();
		case "CONTRACTDEFAULTWEARERINVPRICE":
			return new ContractDefWearInvPrice();
		default:
			if (type.startsWith("CONTRACT")) {
				return new ContractPrice();
			}
			return new WearerInvPrice();
		}
	}

	// settings

	public void setPriceType(String priceType) {
		this.priceType = priceType;
	}

	public String getPriceType() {
		return priceType;
	}

	public void setFractionDigits(int fractionDigits) {
		this.fractionDigits = fractionDigits;
		// The shown text is formatted again at once.
		displayActualPrice();
	}

	public int getFractionDigits() {
		return fractionDigits;
	}

	/** The customer whose prices the field shows: they are in the customer's currency. */
	public void setCustomer(Customer customer) {
		this.customer = customer;
		if (customer != null && customer.getCurrency() != null) {
			setFractionDigits(customer.getCurrency().getDecimals());
		}
	}

	public Customer getCustomer() {
		return customer;
	}

	public void setOptimizePriceField(boolean optimizePriceField) {
		this.optimizePriceField = optimizePriceField;
	}

	public boolean isOptimizePriceField() {
		return optimizePriceField;
	}

	/** The object that the prices belong to: the one set, else the current object of the presentation object. */
	public PersistentObject getParentPO() {
		// A set parentPO wins; otherwise the presentation object's current object, which changes
		// as it moves to another object.
		return parentPO != null || parentPresentationObject == null ? parentPO : parentPresentationObject.getCurrentObject();
	}

	public void setParentPO(PersistentObject parentPO) {
		// Setting the same object again keeps the loaded prices and their unsaved edits.
		if (parentPO != this.parentPO) {
			clearLoadedPrices();
		}
		this.parentPO = parentPO;
	}

	public void setTitle(String title) {
		this.title = title;
		if (myFrame != null) {
			myFrame.setTitle(title);
		}
	}

	public String getTitle() {
		return title;
	}

	/** The presentation object that shows the field. */
	public JABSPresentationObjectGeneric<?> getParentPresentationObject() {
		return parentPresentationObject;
	}

	// the table of prices

	@Override
	public JABSPriceTable getDialog() {
		return dialog;
	}

	@Override
	public void openDialog() {
		// Only one table at a time, and none for a disabled field.
		if (!isEnabled() || dialog != null) {
			return;
		}
		// Taken again at opening, since the presentation object may have got its form after the
		// field was built.
		if (parentPresentationObject != null && parentPresentationObject.getParentDataEntryForm() != null) {
			parentDataEntryForm = parentPresentationObject.getParentDataEntryForm();
		}
		actionBeforeSettingVisible();
		createDialog();
	}

	/** Opens the table of prices in a frame of its own and returns it. */
	public JABSPriceTable createDialog() {
		return createDialog(true);
	}

	/**
	 * Opens the table of prices; its delete button is not tied to the selected price, so every
	 * price may be deleted, the one in effect as well.
	 */
	public JABSPriceTable createDialogWithNoLinkActionToButtonDelete() {
		return createDialog(false);
	}

	private JABSPriceTable createDialog(boolean linkActionToButtonDelete) {
		myFrame = createDummyFrame();
		dialog = new JABSPriceTable(parentDataEntryForm, this);
		dialog.setLinkActionToButtonDelete(linkActionToButtonDelete);
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(dialog, BorderLayout.CENTER);
		panel.setPreferredSize(new Dimension(450, 220));
		myFrame.getContentPane().add(panel);
		myFrame.pack();
		ABSSwingUtils.centerWindow(myFrame);
		myFrame.setVisible(true);
		dialog.setVisible(true);
		return dialog;
	}

	/** The frame that shows the table: closing it cancels the changes in the table. */
	public JFrame createDummyFrame() {
		JFrame frame = new JFrame(title);
		// Closing the window goes through the table's cancel, so edits are dropped the same way as
		// with the Cancel button.
		frame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		frame.addWindowListener(new WindowAdapter() {

			@Override
			public void windowClosing(WindowEvent e) {
				if (dialog != null) {
					dialog.actionCancel();
				} else {
					closeDialog();
				}
			}
		});
		return frame;
	}

	/** Closes the table of prices; the focus goes back to the field. */
	@Override
	public synchronized void closeDialog() {
		// Calling this again after the frame is gone only clears dialog and moves the focus.
		if (myFrame != null) {
			myFrame.setVisible(false);
			myFrame.dispose();
			myFrame = null;
		}
		dialog = null;
		getEditor().requestFocusInWindow();
	}

	@Override
	public void actionDestroy(boolean keepDialog) {
		// The table is closed first, so no frame stays open after the field is destroyed.
		closeDialog();
		super.actionDestroy(keepDialog);
	}
}

/*
 * Builds and drives the Swing price grid for a customer-related record, with one column per price
 * type holding a price field, an optional discount field and an optional read-only net field. The
 * parallel arrays types, priceFields, discountFields and netFields share one column index and are
 * filled in call order by addPriceType, which must run once for each column slot before the grid
 * is laid out or any bulk setter is used. Loan (104) and heavy-soil (105) prices live in their own
 * fields outside the arrays. The server's PRICEACCESS and DISCOUNTACCESS settings decide which
 * rows are shown and how editable the fields are. Most setters fan one value out to every field
 * and then call checkPricesStatus.
 */
package obvatia.forms.customer;

import obvatia.bl.ABSModules;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.ProductListPerCustomer;
import obvatia.bl.price.CustomerWashPrice;
import obvatia.bl.price.GenericDiscount;
import obvatia.bl.price.GenericPrice;
import obvatia.bl.price.GenericRentPrice;
import obvatia.bl.price.GenericWashPrice;
import obvatia.bl.price.IPriceParent;
import obvatia.dto.contract.ComplianceRuleDTO;
import obvatia.forms.customer.rentbm1cpwmax.JGenericRentChangesPerWeekMaxInvPriceField;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSPresentationObjectGeneric;
import obvatia.swing.JABSStringTextField;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class PricesContainer {

	/**
	 * Preferred size of each price and discount field in both layouts; layoutContainer also uses
	 * its width to size the divider under the fields.
	 */
	public static final Dimension PREF_SIZE_PRICE = new Dimension(75, 19);
	public static final Dimension PREF_SIZE_NET_PRICE = new Dimension(55, 19);
	public static final Insets PRICE_INSETS = new Insets(0, 2, 0, 2);
	/**
	 * Resource bundle for the Swing labels, tooltips and error-dialog titles used here.
	 */
	protected ABSResourceBundle res = ABSResourceBundle.getBundle("Prices_Res");
	protected JLabel labelPrice;
	protected JLabel labelDiscount;
	protected JLabel labelNetPrice;
	protected JLabel labelRentTitle;
	// shows the rent price frequency
	protected JLabel labelPriceFrequency;
	protected JLabel labelLoan;
	protected JLabel labelLoanPrice;
	protected JLabel labelHeavySoil;
	private JLabel labelRoundedPrices;

	/**
	 * Price type code of each column, in the order addPriceType was called; index i here matches
	 * index i in the three field arrays below.
	 */
	protected int[] types;
	protected JGenericPriceField[] priceFields;
	/**
	 * Only types 1, 2 and 5 get a discount field; other slots stay null, so every loop over this
	 * array checks for null.
	 */
	protected JGenericDiscountField[] discountFields;
	/**
	 * Read-only fields showing price minus discount, set up only for the same columns that have a
	 * discount field.
	 */
	protected JNetPriceField[] netFields;
	protected JGenericRentPriceField loanPriceField;
	protected JGenericWashPriceField heavySoilPriceField;
	/**
	 * Next free column slot; addPriceType increments it for every type except 104 and 105, and
	 * adding more such types than noOfTypes overflows the arrays.
	 */
	protected int nextIndex;
	/**
	 * Shared with the net fields and the per-week max invoice field; setSettings sets its fraction
	 * digits, so the change reaches every field that holds this instance.
	 */
	protected NumberFormat numberFormat;
	/**
	 * Fixed five-decimal format, used only for the net field tooltip so the unrounded net value
	 * stays visible.
	 */
	protected NumberFormat notRoundedFormat;
	protected IPriceParent parentPO;
	/**
	 * Read once from the server at construction; 3 or 4 lets price fields take the caller's access
	 * level, any other value pins them to 1.
	 */
	protected int priceAccess;
	protected int discountAccess;
	/**
	 * Set only by the constructor flag, so adding type 104 later creates the loan field but does
	 * not make the panel lay it out.
	 */
	protected boolean hasRelatedLoanBilling;
	protected boolean hasHeavySoil;
	/**
	 * Holds only the most recently created replace-price listener; destroy removes this one
	 * instance from each column.
	 */
	private PropertyChangeListener replacePriceChangePropertyListener;
	private JABSPresentationObjectGeneric<PersistentObject> parentPresObj;
	// rentbm1cpwmax
	private boolean hasRENTBM1CPWMAX;
	/**
	 * Created only by createPricesPanel when the module is licensed, so calls made before the
	 * panel is built see it as null and skip it.
	 */
	private JGenericRentChangesPerWeekMaxInvPriceField priceRentChangesPerWeekMaxInv;
	/**
	 * The type 2 field, kept so the per-week max invoice field can copy its access level and swap
	 * visibility with it.
	 */
	private JGenericRentPriceField priceRent;
	private DTODialogInfo dialogInfo;
	private JLabel lbWashRevenue;
	
	private boolean hasREVENUEBASEDPRICING;

	/**
	 * Single-column container without loan or heavy-soil prices.
	 */
	public PricesContainer(DTODialogInfo dialogInfo) {
		this(dialogInfo, 1);
	}

	public PricesContainer(DTODialogInfo dialogInfo, int noOfTypes) {
		this(dialogInfo, noOfTypes, false, false);
	}

	/**
	 * Allocates arrays for noOfTypes columns but leaves the slots empty until addPriceType fills
	 * them; loan and heavy-soil fields exist only when their flags are true.
	 */
	public PricesContainer(DTODialogInfo dialogInfo, int noOfTypes, boolean loanPrice, boolean heavySoilPrice) {
		this.dialogInfo = dialogInfo;
		hasRENTBM1CPWMAX = ProxyAppServer.getInstance().hasModule(ABSModules.RENTBM1CPWMAX);
		hasREVENUEBASEDPRICING = ProxyAppServer.getInstance().hasModule(ABSModules.REVENUEBASEDPRICING);

		labelPrice = new JLabel();
		labelPrice.setText(res.getString("labelPrice_Text"));
		labelDiscount = new JLabel();
		labelDiscount.setText(res.getString("labelDiscount_Text"));
		labelNetPrice = new JLabel();
		labelNetPrice.setText(res.getString("labelNetPrice_Text"));
		labelRoundedPrices = new JLabel(res.getString("_Rounded_prices_"));

		this.types = new int[noOfTypes];
		this.priceFields = new JGenericPriceField[noOfTypes];
		this.discountFields = new JGenericDiscountField[noOfTypes];
		this.netFields = new JNetPriceField[noOfTypes];
		labelPriceFrequency = new JLabel();
		labelPriceFrequency.setText("");
		this.nextIndex = 0;
		// At most six integer digits; fraction digits are left open until setSettings fixes them
		// to the configured decimals.
		this.numberFormat = NumberFormat.getInstance();
		numberFormat.setMinimumIntegerDigits(1);
		numberFormat.setMaximumIntegerDigits(6);

		this.notRoundedFormat = NumberFormat.getInstance();
		notRoundedFormat.setMinimumIntegerDigits(1);
		notRoundedFormat.setMaximumIntegerDigits(6);
		notRoundedFormat.setMinimumFractionDigits(5);
		notRoundedFormat.setMaximumFractionDigits(5);

		priceAccess = ProxyAppServer.getInstance().getIntegerSettingValue("PRICEACCESS");
		discountAccess = ProxyAppServer.getInstance().getIntegerSettingValue("DISCOUNTACCESS");
		if (loanPrice) {
			this.hasRelatedLoanBilling = true;
			labelLoan = new JLabel();
			labelLoan.setText(res.getString("labelLoan_Text"));

			loanPriceField = new JGenericRentPriceField(dialogInfo);
		}
		if (heavySoilPrice) {
			this.hasHeavySoil = true;
			labelHeavySoil = new JLabel();
			labelHeavySoil.setText(res.getString("labelHeavySoil_Text"));

			heavySoilPriceField = new JGenericWashPriceField(dialogInfo);
		}
		// Both extra fields share this one label, placed on their row in column 1.
		if (loanPrice || heavySoilPrice) {
			labelLoanPrice = new JLabel();
			labelLoanPrice.setText(res.getString("labelPrice_Text"));// Loan price or HeavySoil price
		}
	}

	/**
	 * For each column of priceType, switches the field between showing only the current price and
	 * showing all prices, and, when po is given, loads the customer prices for that type from the
	 * contract manager: as the actual-data array in the first mode, or via saveChanges in the
	 * second. The 104 and 105 branches do the same for the loan and heavy-soil fields, which must
	 * exist when those types are passed.
	 */
	public void setOnlyActualPrice(final boolean onlyActualPrice, final int priceType, final PersistentObject po,
			final boolean setNotApplicablePrice) {
		for (int i = 0; i < priceFields.length; i++) {
			if (types[i] == priceType) {
				try {

					priceFields[i].setOnlyActualPrice(onlyActualPrice);
					// Each branch makes its own server call, so a call with po set costs one round
					// trip per matching column.
					if (po != null && onlyActualPrice) {
						priceFields[i].setOnlyActualDataArray(ProxyAppServer.getInstance().getContractMgr(getDialogInfo())
								.getAllCustomerPrices(priceType, po));
					}
					if (po != null && !onlyActualPrice) {
						List customerPrices = ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).getAllCustomerPrices(priceType, po);
						priceFields[i].saveChanges(customerPrices);
						// An empty or null list marks the field not applicable only when the
						// caller asked for it.
						if (setNotApplicablePrice && (customerPrices == null || customerPrices.isEmpty())) {
							priceFields[i].setNotApplicable();
						}
					}
				} catch (Exception ex) {
					// The first failure shows a dialog and returns at once, so later columns, the
					// 104/105 branches and checkPricesStatus are skipped.
					ExceptionHandler.handleWithDialog(ex, res.getString("Cannot_retrieve"));
					return;
				}
			}
		}
		if (priceType == 104) {
			try {
				loanPriceField.setOnlyActualPrice(onlyActualPrice);
				if (po != null && onlyActualPrice) {
					loanPriceField.setOnlyActualDataArray(
							ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).getAllCustomerPrices(priceType, po));
				}
				if (po != null && !onlyActualPrice) {
					loanPriceField.saveChanges(
							ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).getAllCustomerPrices(priceType, po));
				}
			} catch (Exception ex) {
				ExceptionHandler.handleWithDialog(ex, res.getString("LOAN"));
				return;
			}
		}
		if (priceType == 105) {
			try {
				heavySoilPriceField.setOnlyActualPrice(onlyActualPrice);
				if (po != null && onlyActualPrice) {
					heavySoilPriceField.setOnlyActualDataArray(
							ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).getAllCustomerPrices(priceType, po));
				}
				if (po != null && !onlyActualPrice) {
					heavySoilPriceField.saveChanges(
							ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).getAllCustomerPrices(priceType, po));
				}
			} catch (Exception ex) {
				ExceptionHandler.handleWithDialog(ex, res.getString("HEAVY_SOIL"));
				return;
			}
		}
		checkPricesStatus();
	}

	/**
	 * Same as the four-argument form without marking empty price lists as not applicable.
	 */
	public void setOnlyActualPrice(final boolean onlyActualPrice, final int priceType, final PersistentObject po) {
		setOnlyActualPrice(onlyActualPrice, priceType, po, false);
	}

	/**
	 * Hands arrayList to the field of each column whose type matches; for type 2, when the
	 * per-week max invoice field exists, that field gets the list instead of the rent field.
	 * Exceptions from saveChanges are discarded without notice.
	 */
	public void savePrices(List arrayList, int priceType) {
		for (int i = 0; i < priceFields.length; i++) {
			if (types[i] == priceType) {
				try {
					if (priceRentChangesPerWeekMaxInv != null && priceType == 2) {
						priceRentChangesPerWeekMaxInv.saveChanges(arrayList);
					} else {
						priceFields[i].saveChanges(arrayList);
					}
				} catch (Exception ex) {
				}
			}
			// This check sits inside the column loop, so for 104 or 105 the list is passed once
			// per column; the loan or heavy-soil field must exist.
			if (priceType == 104) {
				try {
					loanPriceField.saveChanges(arrayList);
				} catch (Exception ex) {
				}
			}
			if (priceType == 105) {
				try {
					heavySoilPriceField.saveChanges(arrayList);
				} catch (Exception ex) {
				}
			}

		}
	}

	/**
	 * Detaches every field from its parent record, which leaves them with no price to show;
	 * exceptions go to ExceptionHandler and checkPricesStatus still runs.
	 */
	public void disableAllPrices() {
		try {
			for (int i = 0; i < priceFields.length; i++) {
				priceFields[i].setParentPO(null);
				if (priceRentChangesPerWeekMaxInv != null) {
					priceRentChangesPerWeekMaxInv.setParentPO(null);
				}
			}
			for (int i = 0; i < discountFields.length; i++) {
				if (discountFields[i] != null) {
					discountFields[i].setParentPO(null);
				}
			}
			if (loanPriceField != null) {
				loanPriceField.setParentPO(null);
			}
			if (heavySoilPriceField != null) {
				heavySoilPriceField.setParentPO(null);
			}
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}
		checkPricesStatus();
	}

	/**
	 * Makes every price field, including the loan and heavy-soil ones when present, show its copy
	 * message; discount fields are left alone.
	 */
	protected void setShowCopyMsg() {
		for (int i = 0; i < priceFields.length; i++) {
			priceFields[i].setShowCopyMsg(true);
		}
		if (loanPriceField != null) {
			loanPriceField.setShowCopyMsg(true);
		}
		if (heavySoilPriceField != null) {
			heavySoilPriceField.setShowCopyMsg(true);
		}
	}

	/**
	 * Applies the decimal count to the shared number format and a priority per column from the
	 * maps, keyed by price type; a missing key gives -1. Example: decimals 2 makes a net of
	 * 12.3456 show as 12.35 in an English locale.
	 */
	public void setSettings(int grSpec, int decimals, Map<Integer, Integer> pricePriorities,
			Map<Integer, Integer> discountPriorities) {
		numberFormat.setMinimumFractionDigits(decimals);
		numberFormat.setMaximumFractionDigits(decimals);

		for (int i = 0; i < priceFields.length; i++) {
			priceFields[i].setNumberFormat(numberFormat);
			Integer priority = pricePriorities.get(types[i]);
			priceFields[i].setSpecificPriority(priority == null ? -1 : priority);
			if (priceFields[i] instanceof JGenericRentPriceField) {
				((JGenericRentPriceField) priceFields[i]).setGRSpec(grSpec);
				// The per-week max invoice field takes the rent column's priority, since it stands
				// in for that field.
				if (priceRentChangesPerWeekMaxInv != null) {
					priceRentChangesPerWeekMaxInv.setSpecificPriority(priority == null ? -1 : priority);
				}
			}
		}
		if (priceRentChangesPerWeekMaxInv != null) {
			priceRentChangesPerWeekMaxInv.setNumberFormat(numberFormat);
		}

		for (int i = 0; i < discountFields.length; i++) {
			Integer priority = discountPriorities.get(types[i]);
			if (discountFields[i] != null) {
				discountFields[i].setSpecificPriority(priority == null ? -1 : priority);
			}
		}
		if (loanPriceField != null) {
			loanPriceField.setNumberFormat(numberFormat);
			// The loan field reads its priority under key 2 and the heavy-soil field under key 1,
			// not under 104 and 105.
			Integer priority = pricePriorities.get(2);
			loanPriceField.setSpecificPriority(priority == null ? -1 : priority);
		}
		if (heavySoilPriceField != null) {
			heavySoilPriceField.setNumberFormat(numberFormat);
			Integer priority = pricePriorities.get(1);
			heavySoilPriceField.setSpecificPriority(priority == null ? -1 : priority);
		}
	}

	/**
	 * Passes the parent title to every price and discount field and to the loan and heavy-soil
	 * fields.
	 */
	public void setParentTitle(String parentTitle) {
		for (int i = 0; i < priceFields.length; i++) {
			priceFields[i].setParentTitle(parentTitle);
		}
		for (int i = 0; i < discountFields.length; i++) {
			if (discountFields[i] != null) {
				discountFields[i].setParentTitle(parentTitle);
			}
		}
		if (loanPriceField != null) {
			loanPriceField.setParentTitle(parentTitle);
		}
		if (heavySoilPriceField != null) {
			heavySoilPriceField.setParentTitle(parentTitle);
		}
	}

	/**
	 * labelRentTitle is set only when createPricesPanel builds headers for a type 2 column, so
	 * this does nothing before that.
	 */
	public void changeRentPriceTitle(boolean rentTitle) {
		if (labelRentTitle == null) {
			return;
		}
		if (rentTitle) {
			labelRentTitle.setText(res.getString(" titleLabel_Text"));
		} else {
			labelRentTitle.setText(res.getString(" titleLabel_Text5"));
		}
	}

	/**
	 * Stores the parent and binds every field to it; the loan field goes through
	 * setParentPOForLoan rather than setParentPO.
	 */
	public void setParentPO(IPriceParent parentPO) throws Exception {
		this.parentPO = parentPO;
		for (int i = 0; i < priceFields.length; i++) {
			priceFields[i].setParentPO(parentPO);
		}
		for (int i = 0; i < discountFields.length; i++) {
			if (discountFields[i] != null) {
				discountFields[i].setParentPO(parentPO);
			}
		}
		if (loanPriceField != null) {
			loanPriceField.setParentPOForLoan(parentPO);
		}
		if (heavySoilPriceField != null) {
			heavySoilPriceField.setParentPO(parentPO);
		}
		if (priceRentChangesPerWeekMaxInv != null) {
			priceRentChangesPerWeekMaxInv.setParentPO(parentPO);
		}
		checkPricesStatus();
	}

	/**
	 * Only the first column matching typePrice gets the ID, and the method returns right after, so
	 * the 104/105 branches run only when no column matched.
	 */
	public void setParentID(final long parentID, final int typePrice) {
		for (int i = 0; i < priceFields.length; i++) {
			if (types[i] == typePrice) {
				priceFields[i].setParentID(parentID);
				if (priceRentChangesPerWeekMaxInv != null && typePrice == 2) {
					priceRentChangesPerWeekMaxInv.setParentID(parentID);

				}
				return;
			}
		}
		if (typePrice == 104) {
			loanPriceField.setParentID(parentID);
		}
		if (typePrice == 105) {
			heavySoilPriceField.setParentID(parentID);
		}
	}

	public IPriceParent getParentPO() {
		return parentPO;
	}

	/**
	 * Example: with priceAccess 3 and accessLevel 0 price fields get 0, with priceAccess 2 they
	 * get 1 whatever is passed; discount fields follow the caller only when discountAccess is 3.
	 */
	public void setAccessLevel(final int accessLevel) {
		for (int i = 0; i < priceFields.length; i++) {
			priceFields[i].setAccessLevel(priceAccess != 3 && priceAccess != 4 ? 1 : accessLevel);
		}
		for (int i = 0; i < discountFields.length; i++) {
			if (discountFields[i] != null) {
				discountFields[i].setAccessLevel(discountAccess == 3 ? accessLevel : 1);
			}
		}
		if (loanPriceField != null) {
			loanPriceField.setAccessLevel(priceAccess != 3 && priceAccess != 4 ? 1 : accessLevel);
		}
		if (heavySoilPriceField != null) {
			heavySoilPriceField.setAccessLevel(priceAccess != 3 && priceAccess != 4 ? 1 : accessLevel);
		}
		if (priceRentChangesPerWeekMaxInv != null) {
			// The per-week max invoice field copies the rent field's level, so it is set only once
			// a type 2 column, which sets priceRent, has been added.
			if (priceRent != null) {
				priceRentChangesPerWeekMaxInv.setAccessLevel(priceRent.getAccessLevel());
			}
		}
	}

	/**
	 * Types 104 and 105 replace the loan or heavy-soil field without taking a column slot; any
	 * other type takes the next slot and gets a field class chosen by type: rent for 2, wash for 1
	 * and 100, sales for 4, generic otherwise. Initial access is 0 when the matching setting
	 * allows editing, else 1.
	 */
	public void addPriceType(final int type) {
		if (type == 104) {
			loanPriceField = new JGenericRentPriceField(dialogInfo);
			loanPriceField.setLoanRentPrice(true);
			loanPriceField.setAccessLevel(priceAccess != 3 && priceAccess != 4 ? 1 : 0);
		} else if (type == 105) {
			// Passes this container to the wash field, unlike the rent and sales fields.
			heavySoilPriceField = new JGenericWashPriceField(dialogInfo, 1, 5, this);
			heavySoilPriceField.setAccessLevel(priceAccess != 3 && priceAccess != 4 ? 1 : 0);
		} else {
			types[nextIndex] = type;
			if (type == 2) {
				priceRent = new JGenericRentPriceField(dialogInfo);
				priceFields[nextIndex] = priceRent;
			} else if (type == 1 || type == 100) {
				priceFields[nextIndex] = new JGenericWashPriceField(dialogInfo, 1, 1, this);
			} else if (type == 4) {
				priceFields[nextIndex] = new JGenericSalesPriceField(dialogInfo, 4);
			} else {
				priceFields[nextIndex] = new JGenericPriceField(dialogInfo, type);
			}
			priceFields[nextIndex].setAccessLevel(priceAccess != 3 && priceAccess != 4 ? 1 : 0);

			// Type 100 gets a wash price field but no discount or net field.
			if (type == 2 || type == 1 || type == 5) {
				discountFields[nextIndex] = new JGenericDiscountField(dialogInfo, type);
				discountFields[nextIndex].setAccessLevel(discountAccess == 3 ? 0 : 1);
				netFields[nextIndex] = new JNetPriceField(nextIndex);
			} else {
				discountFields[nextIndex] = null;
				netFields[nextIndex] = null;
			}

			// The net field recomputes whenever the price or discount field fires a text change,
			// so these listeners are what keep the net column current.
			if (netFields[nextIndex] != null) {
				priceFields[nextIndex].addPropertyChangeListener(netFields[nextIndex]);
				if (discountFields[nextIndex] != null) {
					discountFields[nextIndex].addPropertyChangeListener(netFields[nextIndex]);
				}
			}

			// setParentPresObj must be called before addPriceType for these listeners to be
			// attached; for a later call they are never added.
			if (type == 2 && parentPresObj != null && parentPresObj instanceof JProductListPerCustomer) {
				// because the price may change
				replacePriceChangePropertyListener = ev -> ((JProductListPerCustomer) parentPresObj).refreshOneOffOrderingPrice(ev);
				priceFields[nextIndex].addPropertyChangeListener(replacePriceChangePropertyListener);
			}
			if (type == 3 && parentPresObj != null && parentPresObj instanceof JProductListPerCustomer) {
				replacePriceChangePropertyListener = ev -> ((JProductListPerCustomer) parentPresObj).refreshSRCFields(ev);
				priceFields[nextIndex].addPropertyChangeListener(replacePriceChangePropertyListener);
			}
			nextIndex++;
		}
		checkPricesStatus();
	}

	/**
	 * Returns an empty panel when neither setting allows a visible row; otherwise lays out a grid
	 * with row labels in column 1 and column i of the arrays in grid column 2 + i. Rows follow in
	 * order: optional headers, prices, discounts, divider and net prices, then the loan/heavy-soil
	 * block. All column slots must be filled first.
	 */
	public JPanel createPricesPanel(boolean showColHeaders) {
		ABSGridBagPanel gridBagPanel = new ABSGridBagPanel(getDialogInfo());
		if (priceAccess != 2 && priceAccess != 3 && priceAccess != 4 && discountAccess != 2 && discountAccess != 3) {
			return gridBagPanel;
		}

		// Created here, so per-week max invoice settings applied before this call do not reach it.
		if (hasRENTBM1CPWMAX) {
			priceRentChangesPerWeekMaxInv = new JGenericRentChangesPerWeekMaxInvPriceField(dialogInfo);
		}

		int row = 1;
		ArrayList<JLabel> titleLabelList = new ArrayList<>();
		LinkedHashMap<Integer, Boolean> shouldDisplayTitles = new LinkedHashMap<>();
		if (showColHeaders) {
			gridBagPanel.addComponent(labelPriceFrequency, row, 1);
			for (int i = 0; i < types.length; i++) {
				final JLabel titleLabel = new JLabel();
				titleLabelList.add(titleLabel);
				switch (types[i]) {
				case 1:
					titleLabel.setText(res.getString(" titleLabel_Text1"));
					break;
				case 2:
					titleLabel.setText(res.getString(" titleLabel_Text"));
					labelRentTitle = titleLabel;
					break;
				case 3:
					titleLabel.setText(res.getString(" titleLabel_Text2"));
					break;
				case 4:
					titleLabel.setText(res.getString(" titleLabel_Text3"));
					break;
				case 5:
					titleLabel.setText(res.getString(" titleLabel_Text4"));
					break;
				case 9:
					titleLabel.setText(res.getString("Insurance"));
					break;
				default:
					break;
				}
				gridBagPanel.addAnchoredComponent(titleLabel, row, 2 + i, GridBagConstraints.WEST);
				// Each header starts hidden and becomes visible once a price, discount or net
				// field is placed in its column, so a column with nothing shown has no header.
				shouldDisplayTitles.put(i, false);
			}
			row++;
		}

		if (priceAccess == 2 || priceAccess == 3 || priceAccess == 4) {
			gridBagPanel.addComponent(labelPrice, row, 1);

			for (int i = 0; i < types.length; i++) {
				priceFields[i].setPreferredSize(PREF_SIZE_PRICE);
				gridBagPanel.addComponent(priceFields[i], row, 2 + i);
				// with RENTBM1CPWMAX the per-week max invoice rent field shares the rent price cell
				if (priceFields[i] instanceof JGenericRentPriceField && hasRENTBM1CPWMAX) {
					// Both fields sit in the same cell; setPriceRentChangesPerWeekMaxInvVisible
					// decides which one is visible.
					gridBagPanel.addComponent(priceRentChangesPerWeekMaxInv, row, 2 + i);
				}
				if (hasREVENUEBASEDPRICING && priceFields[i] instanceof JGenericWashPriceField) {
					// Placed one row below the wash price and hidden until
					// setDiscountNetPricesVisible(false) shows it.
					lbWashRevenue = new JLabel(res.getString("msgWashPriceRevenueBased"));
					lbWashRevenue.setVisible(false);
					gridBagPanel.addComponent(lbWashRevenue, row + 1, 2 + i);
				}
				shouldDisplayTitles.put(i, true);
			}
			row++;
		}

		if (discountAccess == 2 || discountAccess == 3) {
			gridBagPanel.addComponent(labelDiscount, row, 1);
			for (int i = 0; i < types.length; i++) {
				if (discountFields[i] != null) {
					discountFields[i].setPreferredSize(PREF_SIZE_PRICE);
					gridBagPanel.addComponent(discountFields[i], row, 2 + i);
					shouldDisplayTitles.put(i, true);
				}
			}
			row++;
		}

		if ((priceAccess == 2 || priceAccess == 3 || priceAccess == 4)
				&& (discountAccess == 2 || discountAccess == 3)) {
			JLabel lineLabel = new JLabel();
			lineLabel.setPreferredSize(new Dimension(10, 2));
			lineLabel.setBorder(BorderFactory.createTitledBorder(""));
			gridBagPanel.addFilledComponent(lineLabel, row++, 1, 1 + types.length, 1,
					GridBagConstraints.HORIZONTAL);

			gridBagPanel.addComponent(labelNetPrice, row, 1);
			for (int i = 0; i < types.length; i++) {
				if (netFields[i] != null) {
					netFields[i].setPreferredSize(PREF_SIZE_NET_PRICE);
					gridBagPanel.addComponent(netFields[i], row, 2 + i);
					shouldDisplayTitles.put(i, true);
				}
			}
			// Always placed at grid column 4, spanning two columns, no matter how many price
			// columns there are.
			gridBagPanel.addComponent(labelRoundedPrices, row, 4, 2, 1);
		}
		// The loan/heavy-soil block uses two rows: titles on the first, the shared price label and
		// fields on the second.
		if ((priceAccess == 2 || priceAccess == 3 || priceAccess == 4)
				&& (hasRelatedLoanBilling || hasHeavySoil)) {
			row++;
			JLabel lineLabel = new JLabel();
			lineLabel.setPreferredSize(new Dimension(10, 2));
			lineLabel.setBorder(BorderFactory.createTitledBorder(""));
			gridBagPanel.addFilledComponent(lineLabel, row, 1, 1 + types.length, 1,
					GridBagConstraints.HORIZONTAL);
			row++;

			int col = 1;
			if (hasRelatedLoanBilling || hasHeavySoil) {
				gridBagPanel.addComponent(labelLoanPrice, row + 1, col++);
			}

			if (hasRelatedLoanBilling) {
				gridBagPanel.addComponent(labelLoan, row, col);
				loanPriceField.setPreferredSize(PREF_SIZE_PRICE);
				gridBagPanel.addComponent(loanPriceField, row + 1, col);

			}

			if (hasHeavySoil) {
				// Heavy soil moves one column right when a loan field is present. Example: with
				// both, loan goes in column 2 and heavy soil in column 3; with heavy soil alone it
				// takes column 2.
				gridBagPanel.addComponent(labelHeavySoil, row, col + (hasRelatedLoanBilling ? 1 : 0));
				heavySoilPriceField.setPreferredSize(PREF_SIZE_PRICE);
				gridBagPanel.addComponent(heavySoilPriceField, row + 1,
						col + (hasRelatedLoanBilling ? 1 : 0));

			}
		}
		// When headers are off the title list is empty, so lookups here fail; the failure goes to
		// ExceptionHandler and the panel is still returned.
		try {
			for (int i = 0; i < types.length; i++) {
				titleLabelList.get(i).setVisible(shouldDisplayTitles.get(i));
			}
		} catch(Exception e) {
			ExceptionHandler.handle(e);
		}
		return gridBagPanel;
	}

	/**
	 * Lays the same rows into a grid the caller owns, starting at startRow and startColumn, with
	 * each row's fields in a nested panel spanning noOfColumnsFields; no headers are added. The
	 * loan/heavy-soil rows are placed only when both price and discount rows are shown.
	 */
	public void layoutContainer(ABSGridBagPanel gridBagPanel, int noOfColumnsLabels, int noOfColumnsFields,
			int startRow, int startColumn, boolean showHeaders) {
		int row = startRow;
		int col = startColumn;
		if (priceAccess == 2 || priceAccess == 3 || priceAccess == 4) {
			col = startColumn;
			gridBagPanel.addComponent(labelPrice, row, col, noOfColumnsLabels, 1);
			col += noOfColumnsLabels;
			gridBagPanel.addComponent(createPricesGridPanel(priceFields), row, col, noOfColumnsFields, 1);
			row++;
		}
		if (discountAccess == 2 || discountAccess == 3) {
			col = startColumn;
			gridBagPanel.addComponent(labelDiscount, row, col, noOfColumnsLabels, 1);
			col += noOfColumnsLabels;
			gridBagPanel.addComponent(createPricesGridPanel(discountFields), row, col, noOfColumnsFields, 1);
			row++;
		}
		if ((priceAccess == 2 || priceAccess == 3 || priceAccess == 4)
				&& (discountAccess == 2 || discountAccess == 3)) {
			col = startColumn;
			JLabel lineLabel1 = new JLabel();
			lineLabel1.setPreferredSize(new Dimension(10, 2));
			lineLabel1.setBorder(BorderFactory.createTitledBorder(""));
			gridBagPanel.addComponent(lineLabel1, row, col, noOfColumnsLabels, 1, GridBagConstraints.EAST,
					GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0));
			col += noOfColumnsLabels;
			JLabel lineLabel2 = new JLabel();
			// The divider under the fields is as wide as the price fields together: 3 columns give
			// 225 pixels.
			lineLabel2.setPreferredSize(new Dimension((int) (types.length * PREF_SIZE_PRICE.getWidth()), 2));
			lineLabel2.setBorder(BorderFactory.createTitledBorder(""));
			gridBagPanel.addComponent(lineLabel2, row, col, noOfColumnsFields, 1, GridBagConstraints.WEST,
					GridBagConstraints.NONE, new Insets(0, 0, 0, 0));
			row++;
			col = startColumn;
			gridBagPanel.addComponent(labelNetPrice, row, col, noOfColumnsLabels, 1);
			col += noOfColumnsLabels;
			gridBagPanel.addComponent(createNetFieldsGridPanel(netFields), row, col, noOfColumnsFields, 1);
			if (hasRelatedLoanBilling || hasHeavySoil) {
				row++;

				col = startColumn;
				gridBagPanel.addComponent(labelLoanPrice, row + 1, col, noOfColumnsLabels, 1);
				col += noOfColumnsLabels;

				if (hasRelatedLoanBilling) {
					// Titles are offset two columns right of their fields, which sit one row below
					// them.
					gridBagPanel.addComponent(labelLoan, row, col + 2, noOfColumnsLabels, 1);
					gridBagPanel.addComponent(loanPriceField, row + 1, col);
					col += noOfColumnsLabels;
				}
				if (hasHeavySoil) {
					gridBagPanel.addComponent(labelHeavySoil, row, col + 2, noOfColumnsLabels, 1);
					gridBagPanel.addComponent(heavySoilPriceField, row + 1, col);
				}
			}
		}
	}

	/**
	 * Does not skip empty slots, so every column must have been added first.
	 */
	private JPanel createPricesGridPanel(JGenericPriceField[] priceFields) {
		ABSGridBagPanel gridBagPanel = new ABSGridBagPanel(getDialogInfo(), PRICE_INSETS);
		for (int i = 0; i < priceFields.length; i++) {
			priceFields[i].setPreferredSize(PREF_SIZE_PRICE);
			gridBagPanel.addComponent(priceFields[i], 1, i + 1);
		}
		return gridBagPanel;
	}

	/**
	 * Unlike the price version, this one skips null slots, since addPriceType leaves discount slots
	 * null for most types.
	 */
	private JPanel createPricesGridPanel(JGenericDiscountField[] priceFields) {
		ABSGridBagPanel gridBagPanel = new ABSGridBagPanel(getDialogInfo(), PRICE_INSETS);
		for (int i = 0; i < priceFields.length; i++) {
			if (priceFields[i] == null) {
				continue;
			}
			priceFields[i].setPreferredSize(PREF_SIZE_PRICE);
			gridBagPanel.addComponent(priceFields[i], 1, i + 1);
		}
		return gridBagPanel;
	}

	/**
	 * Net slots are null for every type but 1, 2 and 5, and this loop skips them.
	 */
	private JPanel createNetFieldsGridPanel(JNetPriceField[] netPriceFields) {
		ABSGridBagPanel gridBagPanel = new ABSGridBagPanel(getDialogInfo());
		for (int i = 0; i < netPriceFields.length; i++) {
			if (netPriceFields[i] == null) {
				continue;
			}
			netPriceFields[i].setPreferredSize(PREF_SIZE_NET_PRICE);
			gridBagPanel.addFilledComponent(netPriceFields[i], 1, i + 1);
		}
		return gridBagPanel;
	}

	/**
	 * Detaches the net and replace-price listeners from each column and drops all arrays; any
	 * later call that reads the arrays throws a NullPointerException, except getPricePriority,
	 * which returns -1.
	 */
	public void destroy() {
		for (int i = 0; i < netFields.length; i++) {
			if (netFields[i] != null) {
				priceFields[i].removePropertyChangeListener(netFields[i]);
				if (discountFields[i] != null) {
					discountFields[i].removePropertyChangeListener(netFields[i]);
				}
			}
			priceFields[i].removePropertyChangeListener(replacePriceChangePropertyListener);
			netFields[i] = null;
			priceFields[i] = null;
			discountFields[i] = null;
		}
		priceFields = null;
		discountFields = null;
		netFields = null;
		types = null;
	}

	/**
	 * A column with a loaded price counts as defined at once; otherwise, when the parent's ID is
	 * not -1, the server's customer price list decides, and a ProductListPerCustomer parent falls
	 * back to its cached price list. Types with no column and no 104/105 match return true.
	 */
	public boolean isPriceDefined(final int priceType) {
		for (int i = 0; i < priceFields.length; i++) {
			if (types[i] == priceType) {
				if (priceFields[i].genericPrice == null) {
					if (priceFields[i].getParentPO() != null && priceFields[i].getParentPO().getID() != -1) {
						IPriceParent parentPO = priceFields[i].getParentPO();
						try {
							List dataArray = ProxyAppServer.getInstance().getContractMgr(getDialogInfo())
									.getAllCustomerPrices(priceType, (PersistentObject) parentPO);
							if (dataArray != null && !dataArray.isEmpty()) {
								// For type 1 only entries whose own price type is 1 count; each
								// entry is cast to CustomerWashPrice, so the list must hold that
								// class.
								if (priceType == 1) {
									Iterator it = dataArray.iterator();
									CustomerWashPrice cwp = null;
									while (it.hasNext()) {
										cwp = (CustomerWashPrice) it.next();
										if (cwp.getPriceType() == 1) {
											return true;
										}
									}
									return false;
								} else {
									return true;
								}
							} else {
								return false;
							}
						} catch (Exception ex) {
							// A failed lookup counts as defined for array columns, while the 104
							// and 105 branches below treat a failure as not defined.
							return true;
						}

					} else if (priceFields[i].getParentPO() instanceof ProductListPerCustomer
							&& priceFields[i].allCustomerPrices != null && !priceFields[i].allCustomerPrices.isEmpty()) {
						for (int k = 0; k < priceFields[i].allCustomerPrices.size(); k++) {
							GenericPrice gp = priceFields[i].allCustomerPrices.get(k);
							if (gp instanceof GenericRentPrice && priceType == 2) {
								return true;
							}
							if (gp instanceof GenericWashPrice && priceType == 1) {
								return true;
							}
						}
						return false;
					}
					return false;
				} else {
					return true;
				}
			}
		}

		if (priceType == 104) {
			if (loanPriceField.genericPrice == null) {
				// A loan field without a parent counts as not defined.
				if (loanPriceField.getParentPO() != null && loanPriceField.getParentPO().getID() != -1) {
					IPriceParent parentPO = loanPriceField.getParentPO();
					try {
						List dataArray = ProxyAppServer.getInstance().getContractMgr(getDialogInfo())
								.getAllCustomerPrices(priceType, (PersistentObject) parentPO);
						if (dataArray == null || dataArray.isEmpty()) {
							return false;
						} else {
							return true;
						}
					} catch (Exception ex) {
						return false;
					}
				} else {
					return false;
				}
			} else {
				return true;
			}
		}
		if (priceType == 105) {
			if (heavySoilPriceField.genericPrice == null) {
				// The heavy-soil field must have a parent here, since its parent is read without a
				// null check.
				if (heavySoilPriceField.getParentPO().getID() != -1) {
					IPriceParent parentPO = heavySoilPriceField.getParentPO();
					try {
						List dataArray = ProxyAppServer.getInstance().getContractMgr(getDialogInfo())
								.getAllCustomerPrices(priceType, (PersistentObject) parentPO);
						if (dataArray == null || dataArray.isEmpty()) {
							return false;
						} else {
							return true;
						}
					} catch (Exception ex) {
						return false;
					}
				} else {
					return false;
				}
			} else {
				return true;
			}
		}

		return true;
	}

	/**
	 * Reads the state from the field's background, compared by reference to the multiple-price
	 * color, so it depends on the field having set exactly that color object.
	 */
	public boolean isMultiplePriceDefined(final int priceType) {
		for (int i = 0; i < priceFields.length; i++) {
			if (types[i] == priceType) {
				return priceFields[i].getBackground() == IGenericPriceColors.BK_MULTIPLE;
			}
		}
		if (priceType == 104) {
			return loanPriceField.getBackground() == IGenericPriceColors.BK_MULTIPLE;
		}
		if (priceType == 105) {
			return heavySoilPriceField.getBackground() == IGenericPriceColors.BK_MULTIPLE;
		}
		return false;
	}

	/**
	 * Unlike the getters, applies the rule to every matching column, and to its discount field
	 * when present; loan and heavy-soil fields are not touched.
	 */
	public void setCompliancyRuleDTO(ComplianceRuleDTO complianceRuleDTO, int priceType) {
		for (int i = 0; i < priceFields.length; i++) {
			if (types[i] == priceType) {
				priceFields[i].setComplianceRuleDTO(complianceRuleDTO);
			}
		}
		for (int i = 0; i < discountFields.length; i++) {
			if (types[i] == priceType && discountFields[i] != null) {
				discountFields[i].setComplianceRuleDTO(complianceRuleDTO);
			}
		}
	}

	/**
	 * Reports the first matching column; an unknown type gives false, and 104 or 105 need their
	 * field to exist.
	 */
	public boolean isPriceEnabled(final int priceType) {
		for (int i = 0; i < priceFields.length; i++) {
			if (types[i] == priceType) {
				return priceFields[i].isEnabled();
			}
		}
		if (priceType == 104) {
			return loanPriceField.isEnabled();
		}
		if (priceType == 105) {
			return heavySoilPriceField.isEnabled();
		}
		return false;
	}

	/**
	 * Only sets the header text shown above the label column.
	 */
	public void changeRentPriceFrequency(String invoiceFreq) {
		labelPriceFrequency.setText(invoiceFreq);

	}

	/**
	 * Forwards the invoice frequency to every rent field in the columns.
	 */
	public void changeRentPriceFrequency(long invoiceFreq) {
		for (int i = 0; i < priceFields.length; i++) {
			if (priceFields[i] instanceof JGenericRentPriceField) {
				((JGenericRentPriceField) priceFields[i]).changeRentPriceFrequency(invoiceFreq);
			}
		}

	}

	/**
	 * Returns -1 after destroy, for an empty container, or for a type with no column and no
	 * 104/105 match.
	 */
	public int getPricePriority(final int type) {
		if (priceFields == null || priceFields.length == 0) {
			return -1;
		}
		for (int i = 0; i < priceFields.length; i++) {
			if (types[i] == type) {
				return priceFields[i].getSpecificPriority();
			}
		}
		if (type == 104) {
			return loanPriceField.getSpecificPriority();
		} else if (type == 105) {
			return heavySoilPriceField.getSpecificPriority();
		}
		return -1;
	}

	/**
	 * A negative typePrice refreshes every column from the current parent.
	 */
	public void refreshPriceData(int typePrice) {

		for (int i = 0; i < priceFields.length; i++) {
			if (types[i] == typePrice || typePrice < 0) {
				priceFields[i].refreshPriceObject(getParentPO(), types[i]);
			}
		}
	}

	/**
	 * Has an empty body in this class; the setters call it after changing fields, so an override
	 * is the place to react to those changes.
	 */
	public void checkPricesStatus() {
	}

	/**
	 * Read-only field bound to one column index; it reads that column's price and discount from
	 * the outer arrays on each change, so it must not outlive destroy.
	 */
	private class JNetPriceField extends JABSStringTextField implements PropertyChangeListener {
		transient ABSResourceBundle res = ABSResourceBundle.getBundle("Prices_Res");
		private int index;

		JNetPriceField(int index) {
			this.index = index;
			setEnabled(false);
			setHorizontalAlignment(SwingConstants.RIGHT);
		}

		/**
		 * Always passes false, so the constructor and any caller can never make the net value
		 * editable.
		 */
		@Override
		public void setEnabled(boolean enabled) {
			super.setEnabled(false);
		}

		@Override
		public void propertyChange(PropertyChangeEvent evt) {
			// Only text changes trigger a recompute; other property events from the price and
			// discount fields are ignored.
			if (!"text".equals(evt.getPropertyName())) {
				return;
			}
			GenericDiscount discount = discountFields[index] == null ? null
					: discountFields[index].getGenericDiscount();
			// A column without a discount field passes null as the discount; a null result clears
			// both the text and the tooltip.
			Double netAmount = GenericPrice.calculateNetPrice(priceFields[index].getGenericPrice(), discount);
			if (netAmount == null) {
				setText("");
				setToolTipText(null);
			} else {
				// Shown rounded to the configured decimals, with the five-decimal value in the
				// tooltip. Example: 12.3456 with 2 decimals shows 12.35 and a tooltip ending
				// 12.34560.
				setText(numberFormat.format(netAmount.doubleValue()));
				setToolTipText(res.getString("Initial_price_") + notRoundedFormat.format(netAmount.doubleValue()));
			}
		}
	}

	/**
	 * Disables every price and discount field and marks the empty ones not applicable with the
	 * matching color and tooltip; loan and heavy-soil fields are left as they are.
	 */
	public void disablePriceDiscountFields() {
		for (int i = 0; i < priceFields.length; i++) {
			priceFields[i].setEnabled(false);
			if ("".equals(priceFields[i].getText())) {
				priceFields[i].setBackground(IGenericPriceColors.BK_NOT_APPLICABLE);
				priceFields[i].setToolTipText(res.getString("Not_applicable1"));
			}
		}
		for (int i = 0; i < discountFields.length; i++) {
			if (discountFields[i] == null) {
				continue;
			}
			discountFields[i].setEnabled(false);
			if ("".equals(discountFields[i].getText())) {
				discountFields[i].setBackground(IGenericPriceColors.BK_NOT_APPLICABLE);
				discountFields[i].setToolTipText(res.getString("Not_applicable1"));
			}
		}
	}

	/**
	 * Must be set before addPriceType for the replace-price listeners to be attached.
	 */
	protected void setParentPresObj(JABSPresentationObject parentPresObj) {
		this.parentPresObj = parentPresObj;
	}

	/**
	 * Requires a type 2 column when the per-week max invoice field exists, since priceRent is
	 * dereferenced.
	 */
	public void setPriceRentChangesPerWeekMaxInvVisible(boolean visible) {
		if (priceRentChangesPerWeekMaxInv != null) {
			priceRentChangesPerWeekMaxInv.setVisible(visible);

			// the normal rent field is hidden while the per-week max invoice field is shown
			priceRent.setVisible(!visible);
			if (visible) {
				// Reapplies the shared format in case decimals changed after the field was
				// created.
				priceRentChangesPerWeekMaxInv.setNumberFormat(numberFormat);
			}
		}
	}

	/**
	 * Clears the loaded price from both the parent record and the field for each column that has
	 * one; with onlyRentAndWash the loop stops two short of the array, so with 4 columns only
	 * indices 0 and 1 are cleared. Failures are only logged.
	 */
	public void removePricesForDuplicate(boolean onlyRentAndWash) {
		for (int priceFieldIndex = 0; priceFieldIndex < (onlyRentAndWash ? priceFields.length - 2 : priceFields.length); priceFieldIndex++) {
			try {
				if (priceFields[priceFieldIndex].getGenericPrice() != null) {
					parentPO.setAllPrices(priceFields[priceFieldIndex].getType(), null);
					priceFields[priceFieldIndex].setGenericPrice(null);
					parentPO.setCurrentPrice(priceFields[priceFieldIndex].getType(), null);
					priceFields[priceFieldIndex].setDataArray(null);
				}
			} catch (Exception e) {
				ExceptionHandler.handleWithLogOnly(e, "");
			}
		}
	}

	public DTODialogInfo getDialogInfo() {
		return dialogInfo;
	}

	/**
	 * The discount rows, net rows and rounded-prices label follow the flag, while the revenue
	 * message shows only when they are hidden.
	 */
	public void setDiscountNetPricesVisible(boolean visible) {
		labelDiscount.setVisible(visible);
		labelNetPrice.setVisible(visible);
		labelRoundedPrices.setVisible(visible);

		Arrays.stream(discountFields).filter(d -> d != null).forEach(d -> d.setVisible(visible));

		Arrays.stream(netFields).filter(n -> n != null).forEach(n -> n.setVisible(visible));

		if (lbWashRevenue != null) {
			lbWashRevenue.setVisible(!visible);
		}
	}
	
	/**
	 * Binds only the first column, its discount field, the loan field and the per-week max invoice
	 * field; heavy soil and later columns keep their old parent, and checkPricesStatus is not
	 * called.
	 */
	public void setParentPORent(IPriceParent parentPO) throws Exception {
		this.parentPO = parentPO;
		priceFields[0].setParentPO(parentPO);
		if (discountFields[0] != null) {
			discountFields[0].setParentPO(parentPO);
		}
		if (loanPriceField != null) {
			loanPriceField.setParentPOForLoan(parentPO);
		}
		if (priceRentChangesPerWeekMaxInv != null) {
			priceRentChangesPerWeekMaxInv.setParentPO(parentPO);
		}
	}
}

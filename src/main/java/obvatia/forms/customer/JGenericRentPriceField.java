package obvatia.forms.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.price.GenericPrice;
import obvatia.bl.price.GenericRentPrice;
import obvatia.bl.price.IPriceParent;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.plaf.basic.BasicExternalFieldUI;
import obvatia.util.ExceptionHandler;

import java.awt.Cursor;

/**
 * The rent price (type 2) of a price parent. The same field shows the loan rent price (type 104)
 * of a product with related loan billing: then its history and current price are kept under 104.
 * New rent prices get the customer's invoice frequency and the rent specification's changes per
 * week.
 */
public class JGenericRentPriceField extends JGenericPriceField {

	private static final long serialVersionUID = 1L;
	/** Price type under which loan rent prices are stored. */
	public static final int LOAN_PRICE_TYPE = 104;

	private boolean loanRentPrice;
	/** Invoice frequency number of the customer (10 weekly, 40 four-weekly, 110 monthly); 0 = unknown. */
	private long invoiceFrequencyNumber;
	/** Changes per week of the rent specification, used for new rent prices that have none; 0 = none. */
	private int grSpec;

	public JGenericRentPriceField(DTODialogInfo dialogInfo) {
		super(dialogInfo, 2);
	}

	public boolean isLoanRentPrice() {
		return loanRentPrice;
	}

	/** Turns the field into the loan rent price field (its own title and button). */
	public void setLoanRentPrice(boolean loanRentPrice) {
		this.loanRentPrice = loanRentPrice;
		setTitle(res.getString(loanRentPrice ? "Loan_Price_History" : "Rent_Price_History"));
		if (ui instanceof BasicExternalFieldUI externalUI) {
			externalUI.setDotsButtonName(loanRentPrice ? "PRICE_LOAN" : "PRICE_RENT");
		}
	}

	/** Shows the current loan rent price of the parent; a parent without loan billing shows it as not applicable. */
	public void setParentPOForLoan(IPriceParent parentPO) throws Exception {
		if (!loanRentPrice) {
			// Once switched here, the field stays a loan field unless setLoanRentPrice(false) is
			// called.
			setLoanRentPrice(true);
		}
		// Closed before the parent changes, so the history never shows another parent's prices.
		closeDialog();
		this.parentPO = parentPO;
		if (priceTable != null) {
			priceTable.setParentPO(parentPO);
		}
		// Applicability is checked for type 104, not for rent (2).
		if (parentPO == null || !parentPO.isPriceApplicable(LOAN_PRICE_TYPE, hasUnderUse, cogEnabled || systemSettingChargeWashChGPerWeek)) {
			disablePriceField();
			return;
		}
		setGenericPrice(parentPO.getCurrentPrice(LOAN_PRICE_TYPE));
		// The loan history is read at the next opening, not here.
		shouldRefresh = true;
	}

	/** The loan field reads the loan history (104); the rent field the rent history. */
	@Override
	public void refresh() {
		if (!loanRentPrice) {
			super.refresh();
			return;
		}
		try {
			getRootPane().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			if (specificPriority == -1 || parentPO == null) {
				setDataArray(null);
			} else if (parentPO.getID() != -1) {
				allCustomerPrices = ProxyAppServer.getInstance().getContractMgr(getDialogInfo()).getAllCustomerPrices(LOAN_PRICE_TYPE,
						(PersistentObject) parentPO);
				setDataArray(allCustomerPrices);
			} else {
				allCustomerPrices = parentPO.getAllPrices(LOAN_PRICE_TYPE);
				setDataArray(allCustomerPrices);
			}
		} catch (Exception ex) {
			ExceptionHandler.handleWithDialog(ex, res.getString("Cannot_retrieve"));
		} finally {
			getRootPane().setCursor(Cursor.getDefaultCursor());
		}
	}

	@Override
	public void deletePrice(GenericPrice price) throws Exception {
		// In loan mode, the price is deleted under type 104 instead of the field's own type.
		deletePrice(price, loanRentPrice ? LOAN_PRICE_TYPE : type);
	}

	/** The customer's invoice frequency changed: new (not yet saved) rent prices take it over. */
	public void changeRentPriceFrequency(long invoiceFrequencyNumber) {
		this.invoiceFrequencyNumber = invoiceFrequencyNumber;
		Integer frequency = rentFrequency();
		if (frequency == null) {
			return;
		}
		// Only new prices ('I') take the new frequency; stored prices keep theirs.
		if (genericPrice instanceof GenericRentPrice rentPrice && rentPrice.getDbFlag() == 'I') {
			rentPrice.setInvoiceFrequencyNumber(frequency);
		}
		if (dataArray != null) {
			for (GenericPrice price : dataArray) {
				if (price instanceof GenericRentPrice rentPrice && rentPrice.getDbFlag() == 'I') {
					rentPrice.setInvoiceFrequencyNumber(frequency);
				}
			}
		}
	}

	/** The frequency of rent prices: 40 and 110 are kept, any other known frequency is weekly (10). */
	private Integer rentFrequency() {
		// A frequency of 0 or less is unknown, and nothing is changed.
		if (invoiceFrequencyNumber <= 0) {
			return null;
		}
		// E.g. 40 stays 40 and 110 stays 110, while 20 becomes 10.
		return invoiceFrequencyNumber == 40 || invoiceFrequencyNumber == 110 ? (int) invoiceFrequencyNumber : 10;
	}

	public void setGRSpec(int grSpec) {
		this.grSpec = grSpec;
	}

	public int getGRSpec() {
		return grSpec;
	}

	@Override
	public GenericPrice createPriceObject() {
		GenericPrice price = super.createPriceObject();
		if (price instanceof GenericRentPrice rentPrice) {
			Integer frequency = rentFrequency();
			if (frequency != null) {
				rentPrice.setInvoiceFrequencyNumber(frequency);
			}
			// Only fills in changes per week when the price has none (0) and the specification
			// gives a positive number.
			if (grSpec > 0 && rentPrice.getChangesPerWeek() == 0) {
				rentPrice.setChangesPerWeek(grSpec);
			}
		}
		return price;
	}
}

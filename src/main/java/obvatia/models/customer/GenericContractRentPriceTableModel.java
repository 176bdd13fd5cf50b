/*
 * Extends a generic price table model with rent columns 9 to 13: changes per week or frequency,
 * invoice frequency, coefficient, price multiplied by the coefficient, and the size billing group;
 * every other case goes to the superclass. rentType, set through setRentType, and the
 * SETPRICEPERCHANGE setting decide the header and class of column 9, which holds either an integer
 * or text that may be "*". setValueAt normalizes the rent fields and, for ratification users,
 * moves the start date to the maximum date when a value changes, then passes the edit on to the
 * superclass. isCellEditable combines the ratification authorization with the price control access
 * rules.
 */
package obvatia.models.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.systemsettingvalues.PriceControlAccess;
import obvatia.bl.price.CustomerRentPrice;
import obvatia.bl.price.GenericPrice;
import obvatia.bl.price.GenericRentPrice;
import obvatia.forms.customer.RentPriceComboBox;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStringUtils;

import java.sql.Date;

public class GenericContractRentPriceTableModel extends GenericPriceTableModel {

	/**
	 * Defaults to 1; only the value 2 changes the header and class of column 9.
	 */
	private int rentType = 1;
	/**
	 * Read once; when it is off, column 9 always shows the raw changes-per-week integer.
	 */
	private boolean setPricePerChange = ProxyAppServer.getInstance().getBooleanSettingValue("SETPRICEPERCHANGE");

	/**
	 * Displayed and accepted in place of a changes-per-week value of -1.
	 */
	private static final String SIZE_STAR = "*";
	private static final String EMPTY_STRING = "";

	public GenericContractRentPriceTableModel(DTODialogInfo dialogInfo) {
		super(dialogInfo, 2);
	}

	public Object getValueAt(int row, int col) {
		GenericRentPrice genericRentPrice = (GenericRentPrice) getObjectAt(row);
		// The coefficient must be non-null; the contract fallback below is used only for columns
		// 11 and 12 and is not written back to the row.
		Double coeff = genericRentPrice.getCoefficient();
		if ((coeff.doubleValue() == 0) && (genericRentPrice instanceof CustomerRentPrice)) {
			// no own coefficient: fall back to the customer's contract coefficient
			coeff = ((CustomerRentPrice) genericRentPrice).getProductListPerCustomer().getCustomer().getContractCoefficient();
		}

		// Rent type 4, or the setting off, gives the integer. Rent type 2 shows -1 as "*" and any
		// other count as text, so 3 becomes "3". Any other rent type falls through to the
		// superclass for this column.
		if (col == 9) {
			if ((genericRentPrice.getTypeOfRent() == 4) || (!setPricePerChange)) {
				return genericRentPrice.getChangesPerWeek();
			} else {
				if (genericRentPrice.getTypeOfRent() == 2) {
					if (genericRentPrice.getChangesPerWeek() == -1) {
						return SIZE_STAR;
					} else {
						return Integer.toString(genericRentPrice.getChangesPerWeek());
					}
				}
			}
		}
		if (col == 10) {
			return genericRentPrice.getInvoiceFrequencyNumber();
		} else if (col == 11) {
			return coeff;
		} else if (col == 12) {
			// Example: a coefficient of 1.5 and a price of 10 give 15.0, passed through
			// ABSStringUtils.getDouble with '.' and 3.
			return ABSStringUtils.getDouble(coeff.doubleValue() * genericRentPrice.getPrice(), '.', 3);
		} else if ((col == 13) && (genericRentPrice.getSizeBillingGroup() != null)) {
			return genericRentPrice.getSizeBillingGroup().getDescription();
		} else {
			return super.getValueAt(row, col);
		}
	}

	public void setValueAt(Object value, int row, int col) {
		GenericRentPrice genericprice = (GenericRentPrice) getObjectAt(row);
		boolean valueChanged = false;
		// Null and empty text mean 0 and "*" means -1. Other text goes through Integer.parseInt,
		// which throws NumberFormatException for non-numeric input.
		if (col == 9) {
			if (value == null) {
				valueChanged = setChangesPerWeekData(genericprice, valueChanged, 0);// zeros per week
			} else if (value instanceof Integer) {
				valueChanged = setChangesPerWeekData(genericprice, valueChanged, ((Integer) value).intValue());
			} else if (SIZE_STAR.equals(value)) {
				valueChanged = setChangesPerWeekData(genericprice, valueChanged, -1);
			} else if (!EMPTY_STRING.equals(value)) {
				valueChanged = setChangesPerWeekData(genericprice, valueChanged, Integer.parseInt((String) value));
			} else {
				valueChanged = setChangesPerWeekData(genericprice, valueChanged, 0);
			}

			// The start date is reset only when the stored count actually changed.
			if (isRatificationUser() && valueChanged) {
				setRatificationData(genericprice);
			}
		}
		if ((col == 10)) {
			// A combo selection is unwrapped to its code, and that code is also what the
			// superclass receives.
			if (value instanceof RentPriceComboBox.RentPriceSelection) {
				value = ((RentPriceComboBox.RentPriceSelection) value).getCode();
			}
			// Null or 0 leaves the invoice frequency unchanged.
			if ((value != null) && (((Integer) value).intValue() != 0)) {
				if (isRatificationUser() && genericprice.getInvoiceFrequencyNumber() != ((Integer) value).intValue()) {
					setRatificationData(genericprice);
				}
				genericprice.setInvoiceFrequencyNumber(((Integer) value).intValue());
			}
		}
		// Values that are not a Double are ignored for the coefficient.
		if ((col == 11) && (value instanceof Double)) {
			genericprice.setCoefficient(((Double) value).doubleValue());
		}
		isAnythingEdited = true;
		// Every column reaches the superclass, including the rent columns already handled above.
		super.setValueAt(value, row, col);
	}

	/**
	 * Returns true when the new count differs from the stored one, and the incoming flag
	 * otherwise; the count is written either way.
	 */
	private boolean setChangesPerWeekData(GenericRentPrice genericprice, boolean valueChanged, int changesPerWeekValue) {
		if (genericprice.getChangesPerWeek() != changesPerWeekValue) {
			valueChanged = true;
		}
		genericprice.setChangesPerWeek(changesPerWeekValue);
		return valueChanged;
	}
	
	/**
	 * Moves the start date to ABSDateUtils.getABSMaxDate and sets the ratification start date to
	 * today only when it is unset.
	 */
	private void setRatificationData(GenericRentPrice genericprice) {
		genericprice.setStartDate(ABSDateUtils.getABSMaxDate());
		if (genericprice.getRatificationStartDate() == null) {
			genericprice.setRatificationStartDate(new Date(System.currentTimeMillis()));
		}
	}
	
	/**
	 * For ratification levels 1 and 3, columns 1, 6, 9 and 10 are editable only on rows starting
	 * today or later, and level 2 locks everything. Otherwise, column 0 depends on the row being
	 * editable and on price control access, and columns 1, 9, 10 and 11 depend on the future-price
	 * check; column 12 is never editable.
	 */
	public boolean isCellEditable(int row, int col) {
		GenericPrice gp = (GenericPrice) getObjectAt(row);
		//if editing prices - determine specific permitions for editing a field
		if (hasPriceRatification && currentUser.getRatificationAuthorization() != 0) {

			Date today = new Date(System.currentTimeMillis());
			switch (currentUser.getRatificationAuthorization()) {
				case 1 :
				case 3 :
					switch (col) {
						case 1 : // PRICE
						case 6 : // Ratification Start Date
						case 9 : // changes per week / frequency
						case 10 : // Invoice Frequency
							if (ABSDateUtils.compareSQLDates(gp.getStartDate(), today) >= 0)
								return true;
							else
								return false;
						default :
							return false;
					}
				case 2 :
					return false;
			}
		}
		//probably normal user, editing prices is fine
		if (col == 0)
			return gp.isEditable() && !PriceControlAccess.isNotEnabledBySSPriceControlAccess(ssPRICECONTROLACCESS, hasUNFCUSTOM);
		else
			return (col == 1 || col == 9 || col == 10 || col == 11) //price, changes per week / frequency, invoice frequency and coefficient
				&& PriceControlAccess.isPriceTypeUnderPriceControlAccessFuturePrice(
					gp,
					ssPRICECONTROLACCESS,
					hasUNFCUSTOM);
	}

	public int getColumnCount() {
		return 14;
	}
	
	public void setRentType(int rentType) {
		this.rentType = rentType;
		// The structure change makes the table rebuild its headers and column classes, since those
		// of column 9 depend on rentType.
		fireTableStructureChanged();
	}
	public String getColumnName(int col) {
		switch (col) {
			case 9 : //changes per week or frequency
				return getChangesPerWeekOrFrequencyColumnName();
			case 10 : //Invoice Frequency
				return res.getString("Invoice_Frequency");
			case 11 : //Coefficient
				return res.getString("colCoefficient");
			case 12 : //Calculated Price
				return res.getString("colCalculatedPrice");
			case 13 : //Size Billing Group
				return res.getString("colSizeGroup");
		}
		return super.getColumnName(col);
	}
	private String getChangesPerWeekOrFrequencyColumnName() {
		return rentType == 2 ? res.getString("Changes_per_wk") : res.getString("Frequency");
	}
	public Class<?> getColumnClass(int col) {
		switch (col) {
			case 9 :
				// Rent type 2 with the setting on gives NumberOrStar, so the cell can hold "*";
				// otherwise the class is Integer.
				return (rentType == 2) && (setPricePerChange) ? NumberOrStar.class : Integer.class;
			case 10 :
				return RBPriceFrequencyNumber.class;
			case 11 :
				return Double.class;
			case 12 :
				return Double.class;
			case 13 :
				return String.class;
		}
		return super.getColumnClass(col);
	}
	public int getRentType() {
		return rentType;
	}
	
	/**
	 * Factory for the invoice frequency option model that is the class of column 10.
	 */
	public static ABSRBBtnGroupModel createRBPriceFrequencyNumber() {
		return new RBPriceFrequencyNumber();
	}
	
	/**
	 * Column class marker for a changes-per-week value that is either a number or "*".
	 */
	public interface NumberOrStar {}

	/** Invoice frequency options: weekly, four-weekly and monthly.
	 *
	 */
	public static class RBPriceFrequencyNumber extends ABSRBBtnGroupModel {
		ABSResourceBundle res;
		/**
		 * Pairs the values 10, 40 and 110 with the localized labels at the same array index.
		 */
		public RBPriceFrequencyNumber() {
			res = ABSResourceBundle.getBundle("InvoiceFrequency_Res");
			optionValues = new int[3];
			optionText = new String[3];
			optionValues[0] = 10;
			optionText[0] = res.getString("Weekly");
			optionValues[1] = 40;
			optionText[1] = res.getString("4Weekly");
			optionValues[2] = 110;
			optionText[2] = res.getString("Monthly");
		}
	}
}

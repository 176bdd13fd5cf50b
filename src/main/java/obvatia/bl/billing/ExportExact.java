/*
 * Builds one comma-separated booking line for an accounting import from the protected fields,
 * either in the full layout (writeLine) or a shorter one (writeLineOnline). Both writers append
 * columns in a fixed order through formatString, formatDouble and formatLong. String columns are
 * quoted and have double quotes swapped for apostrophes, and columns are padded to width unless
 * isExactOnline is set, while truncation to width applies in both modes. The writers also
 * overwrite several fields as they go: null defaults, a trimmed booking transaction, a converted
 * year and date, and a VAT-inclusive amount. So the fields must be filled before a call, and each
 * object should be written once.
 */
package obvatia.bl.billing;

import obvatia.util.ABSSimpleDateFormat;
import obvatia.util.ABSStringUtils;

import java.text.DateFormat;
import java.text.Format;
import java.text.NumberFormat;
import java.util.Date;

public class ExportExact {

	public static final String COMMA = ",";

	protected long lineNumber;
	protected String typeOfBooking = "";
	protected String journal = "";
	protected String period = "";
	protected String financialYear = "";
	protected String bookingTransaction = "";
	protected String description = "";
	protected String date = "";
	protected String ledgerAccNr = "";
	protected String debtorNr = "";
	protected String creditor = "";
	protected String invoiceNr = "";
	protected Double amount;
	protected String processInCurrency;
	protected String currencyCode;
	protected Double currencyRate;
	protected String creditLimitation;
	protected Double amountCreditLimitation;
	protected String expirationDateInvoice;
	protected String expirationDateCreditLimitation;
	protected String vatCode = "";
	protected Double vatAmount;
	protected String weeknumberPayment;
	protected String paymentReference;
	protected String paymentManer;
	protected Double amountGAccount;
	protected String costCenter;
	protected String quantityCostWearer;
	protected String differenceCode;
	protected String notUsed1;
	protected String notUsed2;
	protected String storeNr;
	protected String projectCode;
	protected String amountRevenue;
	protected String amountExpenses;
	protected String numberOfRevenues;
	protected String numberOfExpenses;
	protected String costCenter1;
	protected String description1;
	protected String costCategory;
	/**
	 * Shared by every formatDouble call, which resets fraction digits and grouping each time so
	 * one column's settings never carry into the next; it uses the default locale's separators.
	 */
	protected NumberFormat numberFormat = NumberFormat.getInstance();
	/**
	 * When true, the formatters skip all padding but still truncate strings to their width; it has
	 * no setter, so it is fixed at construction.
	 */
	private boolean isExactOnline;
	/**
	 * Read only by writeLineOnline, where a VAT line keeps amount as is and other lines get
	 * vatAmount added.
	 */
	private boolean isVatLine;

	/**
	 * Every field starts null here, overriding the empty-string initializers, and lineNumber
	 * starts at 0.
	 */
	public ExportExact(boolean isExactOnline) {
		this.isExactOnline = isExactOnline;
		this.lineNumber = 0;
		this.typeOfBooking = null;
		this.journal = null;
		this.period = null;
		this.financialYear = null;
		this.bookingTransaction = null;
		this.description = null;
		this.date = null;
		this.ledgerAccNr = null;
		this.debtorNr = null;
		this.creditor = null;
		this.invoiceNr = null;
		this.amount = null;
		this.processInCurrency = null;
		this.currencyCode = null;
		this.currencyRate = null;
		this.creditLimitation = null;
		this.amountCreditLimitation = null;
		this.expirationDateInvoice = null;
		this.expirationDateCreditLimitation = null;
		this.vatCode = null;
		this.vatAmount = null;
		this.weeknumberPayment = null;
		this.paymentReference = null;
		this.paymentManer = null;
		this.amountGAccount = null;
		this.costCenter = null;
		this.quantityCostWearer = null;
		this.differenceCode = null;
		this.notUsed1 = null;
		this.notUsed2 = null;
		this.storeNr = null;
		this.projectCode = null;
		this.amountRevenue = null;
		this.amountExpenses = null;
		this.numberOfRevenues = null;
		this.numberOfExpenses = null;
		this.costCenter1 = null;
		this.description1 = null;
		this.costCategory = null;
		isVatLine = false;
	}

	public boolean isVatLine() {
		return isVatLine;
	}

	public void setVatLine(boolean isVatLine) {
		this.isVatLine = isVatLine;
	}

	/**
	 * Columns given width 0 come out as an empty quoted field for any non-null value, because
	 * formatString cuts them to zero characters, and as nothing at all when null.
	 */
	public String writeLine() {
		String retValue = "";

		retValue += formatLong(lineNumber, 3) + COMMA;
		retValue += formatString(typeOfBooking, 1) + COMMA;
		// A null journal becomes two spaces so the column is written as a quoted blank rather than
		// left empty.
		if (journal == null) {
			journal = "  ";
		}
		retValue += formatString(journal, 2) + COMMA;
		retValue += formatString(ABSStringUtils.LeftPad(period, 3), 3) + COMMA;
		retValue += formatString(financialYear, 2) + COMMA;
		// Keeps only the last 8 characters, so "1234567890" becomes "34567890"; the field itself
		// is changed.
		if (!(bookingTransaction == null) && bookingTransaction.length() > 8) {
			bookingTransaction = bookingTransaction.substring(bookingTransaction.length() - 8,
					bookingTransaction.length());
		}
		retValue += formatString(ABSStringUtils.LeftPad(bookingTransaction, 8), 8) + COMMA;
		// Appending 25 spaces guarantees the substring below has at least 25 characters, so a
		// short description is space-filled instead of throwing; the field keeps the added spaces.
		for (int i = 0; i < 25; i++) {
			description += " ";
		}
		retValue += formatString(description.substring(0, 25), 25) + COMMA;
		retValue += formatString(date, 6) + COMMA;
		retValue += formatString(ledgerAccNr, 9) + COMMA;
		retValue += formatString(ABSStringUtils.LeftPad(debtorNr, 6), 6) + COMMA;
		if (creditor == null) {
			creditor = " ";
		}
		retValue += formatString(ABSStringUtils.LeftPad(creditor, 6), 6) + COMMA;
		// A blank column that is a single quoted space in padded mode and an empty quoted field
		// online.
		retValue += formatString("", 1) + COMMA;
		retValue += formatDouble(amount, 11, 2) + COMMA;
		if (processInCurrency == null) {
			processInCurrency = "";
		}
		retValue += formatString(processInCurrency, 1) + COMMA;
		retValue += formatString(currencyCode, 3) + COMMA;
		retValue += formatDouble(currencyRate, 12, 6) + COMMA;
		retValue += formatString(creditLimitation, 0) + COMMA;
		retValue += formatDouble(amountCreditLimitation, 0, 0) + COMMA;
		retValue += formatString(expirationDateInvoice, 0) + COMMA;
		retValue += formatString(expirationDateCreditLimitation, 0) + COMMA;
		if (vatCode == null) {
			retValue += COMMA;
		} else {
			retValue += formatString(vatCode, 2) + COMMA;
		}
		// Exactly zero VAT is written as a bare 0 instead of a padded 0.00, and a null vatAmount
		// gives an empty column.
		if (vatAmount != null && vatAmount.doubleValue() == 0.0) {
			retValue += "0";
		} else {
			retValue += formatDouble(vatAmount, 11, 2);
		}
		retValue += COMMA;
		retValue += formatString(weeknumberPayment, 0) + COMMA;
		retValue += formatString(paymentReference, 0) + COMMA;
		retValue += formatString(paymentManer, 0) + COMMA;
		retValue += formatDouble(amountGAccount, 0, 0) + COMMA;
		retValue += formatString(costCenter, 0) + COMMA;
		retValue += formatString(quantityCostWearer, 0) + COMMA;
		retValue += formatString(differenceCode, 0) + COMMA;
		retValue += formatString(notUsed1, 0) + COMMA;
		retValue += formatString(notUsed2, 0) + COMMA;
		retValue += formatString(storeNr, 0) + COMMA;
		retValue += formatString(projectCode, 0) + COMMA;
		retValue += formatString(amountRevenue, 0) + COMMA;
		retValue += formatString(amountExpenses, 0) + COMMA;
		retValue += formatString(numberOfRevenues, 0) + COMMA;
		retValue += formatString(numberOfExpenses, 0) + COMMA;
		retValue += formatString(costCenter1, 0) + COMMA;
		retValue += formatString(description1, 0) + COMMA;
		retValue += formatString(costCategory, 0);

		return retValue;
	}

	/**
	 * Shorter layout that ends at the VAT amount; period and booking transaction are not
	 * left-padded here, and the year and date are rewritten with four-digit years.
	 */
	public String writeLineOnline() {
		String retValue = "";

		retValue += formatLong(lineNumber, 3) + COMMA;
		retValue += formatString(typeOfBooking, 1) + COMMA;
		if (journal == null) {
			journal = "  ";
		}
		retValue += formatString(journal, 2) + COMMA;
		retValue += formatString(period, 3) + COMMA;
		// Reparses the two-digit year and reformats it with four digits, and any exception leaves
		// the column empty; the field is overwritten, so a second call would parse the converted
		// value.
		try {
			DateFormat format = new ABSSimpleDateFormat("yy");
			Date formattedDate = format.parse(financialYear);
			Format formatter = new ABSSimpleDateFormat("yyyy");
			String d = formatter.format(formattedDate);
			financialYear = d;
		} catch (Exception e) {
			financialYear = "";
		}
		retValue += formatString(financialYear, 4) + COMMA;
		if (!(bookingTransaction == null) && bookingTransaction.length() > 8) {
			bookingTransaction = bookingTransaction.substring(bookingTransaction.length() - 8,
					bookingTransaction.length());
		}
		retValue += formatString(bookingTransaction, 8) + COMMA;
		if (description.length() > 25) {
			retValue += formatString(description.substring(0, 25), 25) + COMMA;
		} else {
			retValue += formatString(description, 25) + COMMA;
		}
		// Turns ddMMyy into dd-MM-yyyy, which fills width 10 exactly, and an unparsable date
		// becomes an empty column.
		try {
			DateFormat format = new ABSSimpleDateFormat("ddMMyy");
			Date formattedDate = format.parse(date);
			Format formatter = new ABSSimpleDateFormat("dd-MM-yyyy");
			String d = formatter.format(formattedDate);
			date = d;
		} catch (Exception e) {
			date = "";
		}
		retValue += formatString(date, 10) + COMMA;
		retValue += formatString(ledgerAccNr, 9) + COMMA;
		retValue += formatString(debtorNr, 6) + COMMA;
		if (creditor == null) {
			creditor = " ";
		}
		retValue += formatString(creditor, 6) + COMMA;
		retValue += formatString("", 1) + COMMA;

		// Non-VAT lines are written gross: amount 100.0 with vatAmount 21.0 gives 121.00. Because
		// amount is overwritten, writing the same object twice adds the VAT twice.
		if (vatAmount != null && vatAmount > 0.0) {
			amount = isVatLine() ? amount : amount + vatAmount;
		}
		retValue += formatDouble(amount, 11, 2) + COMMA;
		if (processInCurrency == null) {
			processInCurrency = "";
		}
		retValue += formatString(processInCurrency, 1) + COMMA;
		retValue += formatString(currencyCode, 3) + COMMA;
		retValue += formatDouble(currencyRate, 12, 6) + COMMA;
		if (vatCode == null) {
			retValue += COMMA;
		} else {
			retValue += formatString(vatCode, 2) + COMMA;
		}
		if (vatAmount != null && vatAmount.doubleValue() == 0.0) {
			retValue += "0";
		} else {
			retValue += formatDouble(vatAmount, 11, 2);
		}

		return retValue;
	}

	/**
	 * Left-pads with spaces, so 7 at width 3 gives "  7"; longer values are never cut, and online
	 * mode returns the plain digits.
	 */
	private String formatLong(long value, int noOfChars) {

		String retValue = String.valueOf(value);
		if (!isExactOnline) {
			while (retValue.length() < noOfChars) {
				retValue = " " + retValue;
			}
		}
		return retValue;
	}

	/**
	 * Null returns an empty string with no quotes. Otherwise the value is right-padded in padded
	 * mode and cut to noOfChars, so "AB" at width 3 gives "AB " inside quotes.
	 */
	private String formatString(String value, int noOfChars) {
		if (value == null) {
			return "";
		}

		value = value.replace('"', '\'');

		StringBuffer sb = new StringBuffer(value);

		if (!isExactOnline) {
			while (sb.toString().length() < noOfChars) {
				sb.append(" ");
			}
		}
		if (sb.toString().length() > noOfChars) {
			sb = new StringBuffer(sb.toString().substring(0, noOfChars));
		}
		return "\"" + sb.toString() + "\"";
	}

	private String formatString(String value) {

		return formatString(value, 0);
	}

	/**
	 * Writes exactly noOfDecimals digits with no grouping and turns a decimal comma into a dot:
	 * 1234.5 with 2 decimals gives 1234.50, left-padded to 11 when not online.
	 */
	private String formatDouble(Double value, int noOfChars, int noOfDecimals) {
		if (value == null) {
			return "";
		}

		String retValue;
		numberFormat.setMinimumFractionDigits(noOfDecimals);
		numberFormat.setMaximumFractionDigits(noOfDecimals);
		numberFormat.setGroupingUsed(false);
		retValue = numberFormat.format(value.doubleValue());
		retValue = retValue.replace(',', '.');
		if (!isExactOnline) {
			while (retValue.length() < noOfChars) {
				retValue = " " + retValue;
			}
		}
		return retValue;
	}

}

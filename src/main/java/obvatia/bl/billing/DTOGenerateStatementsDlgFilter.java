/*
 * Bundles the choices of a statement run into one serializable value: customer number and chain
 * code ranges, invoice frequency, statement and cut-off dates, zero-amount flag, sort order,
 * business unit, printer and statement type. The constructor fixes every value; there are no
 * setters, and businessUnitID and printerName have no getters.
 */
package obvatia.bl.billing;

import java.io.Serializable;

/** Filter of a statement run: customer and chain ranges, frequency, dates, sorting and printer. */
public class DTOGenerateStatementsDlgFilter implements Serializable {

	private long frequencyID;
	private long lcutOffDate;
	private long lstatementDate;
	private String maxChainCode;
	private long maxCustNo;
	private String minChainCode;
	private long minCustNo;
	private int sortOn;
	private int statementType;
	private boolean includeZeroAmount;
	private long businessUnitID;
	private String printerName;

	/**
	 * Arguments run in a different order from the fields: min then max customer number, min then
	 * max chain code, frequency, statement date before cut-off date, then zero-amount flag, sort,
	 * business unit, printer and statement type last. Ranges are stored as given, so a minimum
	 * above its maximum is not rejected.
	 */
	public DTOGenerateStatementsDlgFilter(long minCustNo, long maxCustNo, String minChainCode, String maxChainCode,
			long frequencyID, long lstatementDate, long lcutOffDate, boolean includeZeroAmount, int sortOn,
			long businessUnitID, String printerName, int statementType) {
		this.minCustNo = minCustNo;
		this.maxCustNo = maxCustNo;
		this.minChainCode = minChainCode;
		this.maxChainCode = maxChainCode;
		this.frequencyID = frequencyID;
		this.lstatementDate = lstatementDate;
		this.lcutOffDate = lcutOffDate;
		this.includeZeroAmount = includeZeroAmount;
		this.sortOn = sortOn;
		this.businessUnitID = businessUnitID;
		this.printerName = printerName;
		this.statementType = statementType;
	}

	public long getFrequencyID() {
		return frequencyID;
	}

	public long getLcutOffDate() {
		return lcutOffDate;
	}

	public long getLstatementDate() {
		return lstatementDate;
	}

	public String getMaxChainCode() {
		return maxChainCode;
	}

	public long getMaxCustNo() {
		return maxCustNo;
	}

	public String getMinChainCode() {
		return minChainCode;
	}

	public long getMinCustNo() {
		return minCustNo;
	}

	public int getSortOn() {
		return sortOn;
	}

	public int getStatementType() {
		return statementType;
	}

	public boolean isIncludeZeroAmount() {
		return includeZeroAmount;
	}
}

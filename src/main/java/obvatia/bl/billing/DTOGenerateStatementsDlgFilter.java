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

	public void setFrequencyID(long frequencyID) {
		this.frequencyID = frequencyID;
	}

	public long getLcutOffDate() {
		return lcutOffDate;
	}

	public void setLcutOffDate(long lcutOffDate) {
		this.lcutOffDate = lcutOffDate;
	}

	public long getLstatementDate() {
		return lstatementDate;
	}

	public void setLstatementDate(long lstatementDate) {
		this.lstatementDate = lstatementDate;
	}

	public String getMaxChainCode() {
		return maxChainCode;
	}

	public void setMaxChainCode(String maxChainCode) {
		this.maxChainCode = maxChainCode;
	}

	public long getMaxCustNo() {
		return maxCustNo;
	}

	public void setMaxCustNo(long maxCustNo) {
		this.maxCustNo = maxCustNo;
	}

	public String getMinChainCode() {
		return minChainCode;
	}

	public void setMinChainCode(String minChainCode) {
		this.minChainCode = minChainCode;
	}

	public long getMinCustNo() {
		return minCustNo;
	}

	public void setMinCustNo(long minCustNo) {
		this.minCustNo = minCustNo;
	}

	public int getSortOn() {
		return sortOn;
	}

	public void setSortOn(int sortOn) {
		this.sortOn = sortOn;
	}

	public int getStatementType() {
		return statementType;
	}

	public void setStatementType(int statementType) {
		this.statementType = statementType;
	}

	public boolean isIncludeZeroAmount() {
		return includeZeroAmount;
	}

	public void setIncludeZeroAmount(boolean includeZeroAmount) {
		this.includeZeroAmount = includeZeroAmount;
	}

	public long getBusinessUnitID() {
		return businessUnitID;
	}

	public void setBusinessUnitID(long businessUnitID) {
		this.businessUnitID = businessUnitID;
	}

	public String getPrinterName() {
		return printerName;
	}

	public void setPrinterName(String printerName) {
		this.printerName = printerName;
	}
}

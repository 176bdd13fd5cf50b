package obvatia.bl.billing;

import java.io.Serializable;
import java.sql.Date;

public class DTOGenerateStatementsDlgFilter implements Serializable {

	private long frequencyID;
	private Date lcutOffDate;
	private Date lstatementDate;
	private String maxChainCode;
	private Object maxCustNo;
	private String minChainCode;
	private Object minCustNo;
	private Object sortOn;
	private int statementType;
	private boolean includeZeroAmount;

	public zzm.M_DTOGenerateStatementsDlgFilter_FrequencyID getFrequencyID() {
		return null;
	}

	public zzm.M_DTOGenerateStatementsDlgFilter_LcutOffDate getLcutOffDate() {
		return null;
	}

	public zzm.M_DTOGenerateStatementsDlgFilter_LstatementDate getLstatementDate() {
		return null;
	}

	public zzm.M_DTOGenerateStatementsDlgFilter_MaxChainCode getMaxChainCode() {
		return null;
	}

	public zzm.M_DTOGenerateStatementsDlgFilter_MaxCustNo getMaxCustNo() {
		return null;
	}

	public zzm.M_DTOGenerateStatementsDlgFilter_MinChainCode getMinChainCode() {
		return null;
	}

	public zzm.M_DTOGenerateStatementsDlgFilter_MinCustNo getMinCustNo() {
		return null;
	}

	public zzm.M_DTOGenerateStatementsDlgFilter_SortOn getSortOn() {
		return null;
	}

	public zzm.M_DTOGenerateStatementsDlgFilter_StatementType getStatementType() {
		return null;
	}

	public boolean isIncludeZeroAmount() {
		return includeZeroAmount;
	}
}

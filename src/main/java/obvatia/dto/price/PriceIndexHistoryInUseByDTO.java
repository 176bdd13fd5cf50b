package obvatia.dto.price;

import java.io.Serializable;
import java.sql.Date;

public class PriceIndexHistoryInUseByDTO implements Serializable {

	private String contractCode;
	private String contractDescription;
	private Date contractEndDate;
	private Date contractStartDate;
	private String customerName;
	private long customerNumber;

	public zzm.M_PriceIndexHistoryInUseByDTO_ContractCode getContractCode() {
		return null;
	}

	public zzm.M_PriceIndexHistoryInUseByDTO_ContractDescription getContractDescription() {
		return null;
	}

	public zzm.M_PriceIndexHistoryInUseByDTO_ContractEndDate getContractEndDate() {
		return null;
	}

	public zzm.M_PriceIndexHistoryInUseByDTO_ContractStartDate getContractStartDate() {
		return null;
	}

	public zzm.M_PriceIndexHistoryInUseByDTO_CustomerName getCustomerName() {
		return null;
	}

	public zzm.M_PriceIndexHistoryInUseByDTO_CustomerNumber getCustomerNumber() {
		return null;
	}
}

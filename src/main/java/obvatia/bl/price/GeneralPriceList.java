package obvatia.bl.price;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObjectDesc;
import obvatia.bl.contract.ContractPriceList;
import obvatia.bl.customer.Currency;

import java.util.List;

public class GeneralPriceList extends PersistentObjectDesc implements IGeneralPriceDiscountList, IPOChild {

	private String code;
	private ContractPriceList contractPriceList;
	private int priceType;
	private Currency currency;
	private char dbFlag;
	private String usage;
	private List allUserGroupsPerPriceList;
	private List priceLines;
	private boolean validatedSizeBillingGroupStandard;
	private boolean defaultPriceList;

	public GeneralPriceList() {
		this(-1L);
	}

	public GeneralPriceList(long id) {
		super(id);
	}

	public zzm.M_GeneralPriceList_Code getCode() {
		return null;
	}

	public zzm.M_GeneralPriceList_ContractPriceList getContractPriceList() {
		return null;
	}

	public zzm.M_GeneralPriceList_PriceType getPriceType() {
		return null;
	}

	public zzm.M_GeneralPriceList_Currency getCurrency() {
		return null;
	}

	public zzm.M_GeneralPriceList_DbFlag getDbFlag() {
		return null;
	}

	public zzm.M_GeneralPriceList_Usage getUsage() {
		return null;
	}

	public List getAllUserGroupsPerPriceList() {
		return allUserGroupsPerPriceList;
	}

	public List getPriceLines() {
		return priceLines;
	}

	public boolean hasValidatedSizeBillingGroupStandard() {
		return validatedSizeBillingGroupStandard;
	}

	public void setValidatedSizeBillingGroupStandard(boolean validatedSizeBillingGroupStandard) {
		this.validatedSizeBillingGroupStandard = validatedSizeBillingGroupStandard;
	}

	public boolean isDefaultPriceList() {
		return defaultPriceList;
	}
}

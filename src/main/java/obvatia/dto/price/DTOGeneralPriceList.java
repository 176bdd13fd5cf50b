package obvatia.dto.price;

import obvatia.bl.PersistentObject;

import java.sql.Date;

public class DTOGeneralPriceList extends PersistentObject {

	private String authorizedUserName;
	private String chainCode;
	private String code;
	private String contractCode;
	private String contractDesc;
	private String currencyCode;
	private String description;
	private String priceIndexCode;
	private Date priceUpdateLockDate;
	private Date startDate;
	private String userGroupDesc;
	private boolean active;
	private boolean agreed;
	private boolean authorizedBy;
	private boolean autoPriceUpdate;
	private boolean defaultPriceList;
	private boolean general;
	private boolean onlyMaintainedBy;

	public zzm.M_DTOGeneralPriceList_AuthorizedUserName getAuthorizedUserName() {
		return null;
	}

	public zzm.M_DTOGeneralPriceList_ChainCode getChainCode() {
		return null;
	}

	public zzm.M_DTOGeneralPriceList_Code getCode() {
		return null;
	}

	public zzm.M_DTOGeneralPriceList_ContractCode getContractCode() {
		return null;
	}

	public zzm.M_DTOGeneralPriceList_ContractDesc getContractDesc() {
		return null;
	}

	public zzm.M_DTOGeneralPriceList_CurrencyCode getCurrencyCode() {
		return null;
	}

	public zzm.M_DTOGeneralPriceList_Description getDescription() {
		return null;
	}

	public zzm.M_DTOGeneralPriceList_PriceIndexCode getPriceIndexCode() {
		return null;
	}

	public zzm.M_DTOGeneralPriceList_PriceUpdateLockDate getPriceUpdateLockDate() {
		return null;
	}

	public zzm.M_DTOGeneralPriceList_StartDate getStartDate() {
		return null;
	}

	public zzm.M_DTOGeneralPriceList_UserGroupDesc getUserGroupDesc() {
		return null;
	}

	public boolean isActive() {
		return active;
	}

	public boolean isAgreed() {
		return agreed;
	}

	public boolean isAuthorizedBy() {
		return authorizedBy;
	}

	public boolean isAutoPriceUpdate() {
		return autoPriceUpdate;
	}

	public boolean isDefaultPriceList() {
		return defaultPriceList;
	}

	public boolean isGeneral() {
		return general;
	}

	public boolean isOnlyMaintainedBy() {
		return onlyMaintainedBy;
	}
}

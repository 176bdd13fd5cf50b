/*
 * Carries a price list's code, description, currency, price index, contract code and description,
 * start and lock dates, user details, and boolean flags. DTOGeneralPriceListAssembler fills the
 * ID, user, timestamp, code, description, currency, default and general flags, and for a
 * contract's list the agreed flag, start date and contract fields. Several fields have no setter
 * here.
 */
package obvatia.dto.price;

import obvatia.bl.PersistentObject;

import java.sql.Date;

/** General price list as the price list tables show it. */
public class DTOGeneralPriceList extends PersistentObject {

	private String authorizedUserName;
	private String chainCode;
	private String code;
	/**
	 * contractCode and contractDesc stay null when the list has no contract price list or that
	 * price list has no contract.
	 */
	private String contractCode;
	private String contractDesc;
	/**
	 * Stays null when the source list has no currency, because the assembler checks for that
	 * before reading the code.
	 */
	private String currencyCode;
	private String description;
	private String priceIndexCode;
	private Date priceUpdateLockDate;
	private Date startDate;
	private String userGroupDesc;
	private boolean active;
	/**
	 * agreed and startDate come from the contract price list and keep false and null when there is
	 * none.
	 */
	private boolean agreed;
	private boolean authorizedBy;
	private boolean autoPriceUpdate;
	private boolean defaultPriceList;
	/**
	 * The assembler sets general to true only when the source list's usage is 0; a usage of 1 or
	 * any other value gives false.
	 */
	private boolean general;
	private boolean onlyMaintainedBy;

	public String getAuthorizedUserName() {
		return authorizedUserName;
	}

	public String getChainCode() {
		return chainCode;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getContractCode() {
		return contractCode;
	}

	public void setContractCode(String contractCode) {
		this.contractCode = contractCode;
	}

	public String getContractDesc() {
		return contractDesc;
	}

	public void setContractDesc(String contractDesc) {
		this.contractDesc = contractDesc;
	}

	public String getCurrencyCode() {
		return currencyCode;
	}

	public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getPriceIndexCode() {
		return priceIndexCode;
	}

	public Date getPriceUpdateLockDate() {
		return priceUpdateLockDate;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public String getUserGroupDesc() {
		return userGroupDesc;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public boolean isAgreed() {
		return agreed;
	}

	public void setAgreed(boolean agreed) {
		this.agreed = agreed;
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

	public void setDefaultPriceList(boolean defaultPriceList) {
		this.defaultPriceList = defaultPriceList;
	}

	public boolean isGeneral() {
		return general;
	}

	public void setGeneral(boolean general) {
		this.general = general;
	}

	public boolean isOnlyMaintainedBy() {
		return onlyMaintainedBy;
	}
}

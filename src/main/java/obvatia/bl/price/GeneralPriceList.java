/*
 * Price list header with code, description, currency, an integer price type and usage, plus raw
 * Lists of price lines and of user groups. It implements IGeneralPriceDiscountList so it can stand
 * beside GeneralDiscountList wherever lists are shown by code and description, and IPOChild as a
 * child object. The contract price list link, the user groups and the default flag have getters
 * but no setters in this class.
 */
package obvatia.bl.price;

import obvatia.bl.IPOChild;
import obvatia.bl.PersistentObject;
import obvatia.bl.contract.ContractPriceList;
import obvatia.bl.customer.Currency;

import java.util.List;

/** General price list with its price lines; a contract's list refers to its contract price list. */
public class GeneralPriceList extends PersistentObject implements IGeneralPriceDiscountList, IPOChild {

	private String code;
	private ContractPriceList contractPriceList;
	private int priceType;
	private Currency currency;
	private char dbFlag;
	private int usage;
	private List allUserGroupsPerPriceList;
	private List priceLines;
	private boolean validatedSizeBillingGroupStandard;
	private boolean defaultPriceList;
	private String description;

	public GeneralPriceList() {
		// Passes -1 as the id to PersistentObject(long); what that value means is decided in
		// PersistentObject.
		this(-1L);
	}

	public GeneralPriceList(long id) {
		super(id);
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public ContractPriceList getContractPriceList() {
		return contractPriceList;
	}

	public int getPriceType() {
		return priceType;
	}

	public void setPriceType(int priceType) {
		this.priceType = priceType;
	}

	public Currency getCurrency() {
		return currency;
	}

	public void setCurrency(Currency currency) {
		this.currency = currency;
	}

	public char getDbFlag() {
		return dbFlag;
	}

	public void setDbFlag(char dbFlag) {
		this.dbFlag = dbFlag;
	}

	public int getUsage() {
		return usage;
	}

	public void setUsage(int usage) {
		this.usage = usage;
	}

	public List getAllUserGroupsPerPriceList() {
		return allUserGroupsPerPriceList;
	}

	/**
	 * Returns the stored list itself, not a copy, so a caller that edits it changes this price
	 * list.
	 */
	public List getPriceLines() {
		return priceLines;
	}

	public void setPriceLines(List priceLines) {
		this.priceLines = priceLines;
	}

	/**
	 * Named with has rather than is, so JavaBeans introspection does not see it as the getter of
	 * validatedSizeBillingGroupStandard, and tools relying on that see the property as write-only.
	 */
	public boolean hasValidatedSizeBillingGroupStandard() {
		return validatedSizeBillingGroupStandard;
	}

	public void setValidatedSizeBillingGroupStandard(boolean validatedSizeBillingGroupStandard) {
		this.validatedSizeBillingGroupStandard = validatedSizeBillingGroupStandard;
	}

	public boolean isDefaultPriceList() {
		return defaultPriceList;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}

/*
 * Carries one customer product record between Java code and JSON. Fields with @JsonProperty travel
 * under short keys, fields with @JsonIgnore stay in-process only, and three nested lists hold
 * CustomerProdChngDTO, CustomerProdDelFDTO and CustomerProdInsPDTO children. The rent, wash, sales
 * and replacement setters take GenericPrice objects and keep only the number each one returns,
 * while their getters hand back that plain Double. Every other accessor is a direct getter/setter
 * pair with no checks, so any value is stored as given, including null for boxed and list fields.
 */
package obvatia.dto.ra;

import obvatia.bl.customer.PLPCBudgetProtection;
import obvatia.bl.price.GenericPrice;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CustomerProductDTO implements Serializable {
	@JsonProperty("ID")
	private long plpc_id;
	
	@JsonProperty("CU")
	private long customer_id;
	
	@JsonProperty("PI")
	private long product_id;
	
	@JsonProperty("SI")
	private long size_id;
	
	@JsonProperty("FI")
	private long finMethod_id;
	
	/**
	 * Boxed Long, unlike the other IDs, so it is null when STID is absent instead of defaulting to
	 * 0.
	 */
	@JsonProperty("STID")
	private Long seasonTypeID;
	
	/**
	 * Plain long with no conversion here. When unset, both DA and DI read as 0.
	 */
	@JsonProperty("DA")	
	private long dateActive;
	
	@JsonProperty("DI")
	private long dateInactive;
	
	@JsonProperty("EI")
	private long emblemTemplate_id;
	
	/**
	 * Free text with no length or format check. It is null when CC is absent.
	 */
	@JsonProperty("CC")
	private String customCode;
	
	@JsonProperty("CD")
	private String customDescription;
	
	/**
	 * Primitive boolean flags such as CP, SR and PQ default to false when their keys are missing.
	 */
	@JsonProperty("CP")
	private boolean confirmOnPDAYN;
	
	@JsonProperty("SR")
	private boolean straightEvenReturnYN;
	
	@JsonProperty("PQ")
	private boolean enterPickUpQtyYN;
	
	/**
	 * Boxed, so a price that was never set stays null, which a reader can tell apart from a real
	 * 0.0. The same holds for WP, SP, EP, SRC and OOP.
	 */
	@JsonProperty("RP")
	private Double rentPrice;

	@JsonProperty("WP")
	private Double washPrice;
	
	@JsonProperty("SP")
	private Double salesPrice;
	
	@JsonProperty("EP")
	private Double replacementPrice;
	
	@JsonProperty("SRC")
	private Double src;
	
	/**
	 * Primitive int, so a missing MT arrives as 0. BS, DS, RS, IT and the DIS and LIS ints behave
	 * the same way.
	 */
	@JsonProperty("MT")
	private int minimumTurnaroud;
	
	@JsonProperty("SB")
	private String sizeBillingGroup; 
	
	@JsonProperty("BS")
	private int billingScreenID;

	@JsonProperty("DS")
	private int deliveryScreenID;
	
	@JsonProperty("MP")
	private boolean mountedProduct; 
	
	@JsonProperty("RS")
	private int returnSchedule;
	
	@JsonProperty("IT")
	private int inventoryBillingType;
	
	@JsonProperty("MB")
	private boolean merchandiseBuyoutCharge;
	
	@JsonProperty("SN")
	private boolean shouldEnableIncreaseDecreaseBtn;
	
	@JsonProperty("DIS")
	private int damageInsurance;
	
	@JsonProperty("CR")
	private long contractProductId;
	
	/**
	 * DCT and LCT are primitive booleans, so they default to false when missing from the JSON.
	 */
	@JsonProperty("DCT")
	private boolean damageChargeTax;

	@JsonProperty("LCT")
	private boolean lossChargeTax;
	
	@JsonProperty("LIS")
	private int lossInsurance;
	
	/**
	 * Primitive long, so 0 is the value when PC is absent.
	 */
	@JsonProperty("PC")
	private long productConvertedID;
	
	@JsonProperty("OOP")
	private Double oneOffOrderingBM6Price;
	
	/**
	 * Boxed Integer, so null marks an absent WU. CMI and CCIP below follow the same rule.
	 */
	@JsonProperty("WU")
	private Integer weeklyUsage;
	
	@JsonProperty("CMI")
	private Integer controlMaxInventory;
	
	@JsonProperty("CCIP")
	private Double controlCircInventoryPerc;
	
	/**
	 * Starts as an empty ArrayList, so a freshly built object returns an empty list rather than
	 * null. This holds for all three lists until a setter replaces them.
	 */
	@JsonProperty("cpcList")
	private List<CustomerProdChngDTO> customerProdChngList = new ArrayList<CustomerProdChngDTO>();
	
	@JsonProperty("cpdfList")
	private List<CustomerProdDelFDTO> customerProdDelFList = new ArrayList<CustomerProdDelFDTO>();
	
	@JsonProperty("cpipList")
	private List<CustomerProdInsPDTO> customerProdInsPList = new ArrayList<CustomerProdInsPDTO>();
	
	@JsonIgnore
	private boolean changesPerWeek;
	
	@JsonIgnore
	private int typeOfMerchandise;
	
	@JsonIgnore
	private boolean rentPriceFrequency;
	
	@JsonIgnore
	private int billingMethod;
	
	@JsonIgnore
	private int delayedEvenExchange;
	
	/**
	 * The only non-primitive field among the ignored ones, so it starts as null and callers must
	 * check it before use.
	 */
	@JsonIgnore
	private PLPCBudgetProtection budgetProtection ;
	
	@JsonIgnore
	private int imageCare; 
	
	@JsonIgnore
	private int garmentInsurance;
	
	@JsonIgnore
	private int insurancePriceType; 
	
	@JsonIgnore
	private int priceUsage;
	
	@JsonIgnore
	private int materialMaintenanceProtection; 
	
	@JsonIgnore
	private int uniqueItemServiceType;

	@JsonIgnore
	private int materialLossProtection;

	@JsonIgnore
	private int srcMethod;

	@JsonIgnore
	private int chargeWashesOnlyForCOG;

	public void setPlpc_id(long plpc_id) {
		this.plpc_id = plpc_id;
	}
	
	public long getPlpc_id() {
		return plpc_id;
	}
	
	public void setCustomer_id(long customer_id) {
		this.customer_id = customer_id;
	}
	
	public long getCustomer_id() {
		return customer_id;
	}
	
	public void setProduct_id(long product_id) {
		this.product_id = product_id;
	}
	
	public long getProduct_id() {
		return product_id;
	}

	public void setSize_id(long size_id) {
		this.size_id = size_id;
	}
	
	public long getSize_id() {
		return size_id;
	}

	public void setFinMethod_id(long finMethod_id) {
		this.finMethod_id = finMethod_id;
	}

	public long getFinMethod_id() {
		return finMethod_id;
	}
	
	
	public Long getSeasonTypeID() {
		return seasonTypeID;
	}

	public void setSeasonTypeID(Long seasonTypeID) {
		this.seasonTypeID = seasonTypeID;
	}

	public void setDateActive(long dateActive) {
		this.dateActive = dateActive;
	}
	
	public long getDateActive() {
		return dateActive;
	}
	
	public void setDateInactive(long dateInactive) {
		this.dateInactive = dateInactive;
	}

	public long getDateInactive() {
		return dateInactive;
	}
	
	public void setEmblemTemplate_id(long emblemTemplate_id) {
		this.emblemTemplate_id = emblemTemplate_id;
	}

	public long getEmblemTemplate_id() {
		return emblemTemplate_id;
	}
	
	public void setCustomCode(String customCode) {
		this.customCode = customCode;
	}

	public String getCustomCode() {
		return customCode;
	}
	
	public void setCustomDescription(String customDescription) {
		this.customDescription = customDescription;
	}

	public String getCustomDescription() {
		return customDescription;
	}
	
	public void setConfirmOnPDAYN(boolean confirmOnPDAYN) {
		this.confirmOnPDAYN = confirmOnPDAYN;
	}

	public boolean isConfirmOnPDAYN() {
		return confirmOnPDAYN;
	}
	
	public void setStraightEvenReturnYN(boolean straightEvenReturnYN) {
		this.straightEvenReturnYN = straightEvenReturnYN;
	}

	public boolean isStraightEvenReturnYN() {
		return straightEvenReturnYN;
	}
	
	public void setEnterPickUpQtyYN(boolean enterPickUpQtyYN) {
		this.enterPickUpQtyYN = enterPickUpQtyYN;
	}

	public boolean isEnterPickUpQtyYN() {
		return enterPickUpQtyYN;
	}
	
	/**
	 * Returns the live list, not a copy, so adding to or removing from the result changes this
	 * DTO's contents.
	 */
	public List<CustomerProdChngDTO> getCustomerProdChngList() {
		return customerProdChngList;
	}

	/**
	 * Stores the given reference as is. Passing null replaces the initial empty list, after which
	 * the getter returns null.
	 */
	public void setCustomerProdChngList(List<CustomerProdChngDTO> customerProdChngList) {
		this.customerProdChngList = customerProdChngList;
	}

	public List<CustomerProdDelFDTO> getCustomerProdDelFList() {
		return customerProdDelFList;
	}

	public void setCustomerProdDelFList(List<CustomerProdDelFDTO> customerProdDelFList) {
		this.customerProdDelFList = customerProdDelFList;
	}

	public List<CustomerProdInsPDTO> getCustomerProdInsPList() {
		return customerProdInsPList;
	}

	public void setCustomerProdInsPList(List<CustomerProdInsPDTO> customerProdInsPList) {
		this.customerProdInsPList = customerProdInsPList;
	}

	public boolean isChangesPerWeek() {
		return changesPerWeek;
	}

	public void setChangesPerWeek(boolean changesPerWeek) {
		this.changesPerWeek = changesPerWeek;
	}

	public int getTypeOfMerchandise() {
		return typeOfMerchandise;
	}

	public void setTypeOfMerchandise(int typeOfMerchandise) {
		this.typeOfMerchandise = typeOfMerchandise;
	}

	public boolean isRentPriceFrequency() {
		return rentPriceFrequency;
	}

	public void setRentPriceFrequency(boolean rentPriceFrequency) {
		this.rentPriceFrequency = rentPriceFrequency;
	}

	public int getBillingMethod() {
		return billingMethod;
	}

	public void setBillingMethod(int billingMethod) {
		this.billingMethod = billingMethod;
	}

	/**
	 * Returns the Double extracted by setRentPrice, or null if no non-null GenericPrice was ever
	 * passed.
	 */
	public Double getRentPrice() {
		return rentPrice;
	}

	/**
	 * Unwraps the GenericPrice into the Double field via getPrice. A null argument is ignored: it
	 * neither clears an earlier price nor sets one, so the field stays null if it was never set.
	 */
	public void setRentPrice(GenericPrice rentPrice) {
		if(rentPrice != null){
			this.rentPrice = rentPrice.getPrice();
		}
	}

	public Double getWashPrice() {
		return washPrice;
	}

	/**
	 * Same unwrap-and-skip-null rule as setRentPrice.
	 */
	public void setWashPrice(GenericPrice washPrice) {
		if(washPrice != null){
			this.washPrice = washPrice.getPrice();
		}
	}

	public Double getSalesPrice() {
		return salesPrice;
	}

	/**
	 * Like setRentPrice, a null argument leaves the current sales price untouched.
	 */
	public void setSalesPrice(GenericPrice salesPrice) {
		if(salesPrice != null){
			this.salesPrice = salesPrice.getPrice();
		}
	}

	public Double getReplacementPrice() {
		return replacementPrice;
	}

	/**
	 * Like setRentPrice, a null argument leaves the current replacement price untouched.
	 */
	public void setReplacementPrice(GenericPrice replacementPrice) {
		if(replacementPrice != null){
			this.replacementPrice = replacementPrice.getPrice();
		}
	}

	public Double getSrc() {
		return src;
	}

	/**
	 * Takes a plain Double, unlike the four GenericPrice-based price setters above. A null passed
	 * here is stored and does clear the value.
	 */
	public void setSrc(Double src) {
		this.src = src;
	}

	public int getMinimumTurnaroud() {
		return minimumTurnaroud;
	}

	public void setMinimumTurnaroud(int minimumTurnaroud) {
		this.minimumTurnaroud = minimumTurnaroud;
	}

	public String getSizeBillingGroup() {
		return sizeBillingGroup;
	}

	public void setSizeBillingGroup(String sizeBillingGroup) {
		this.sizeBillingGroup = sizeBillingGroup;
	}

	public int getBillingScreenID() {
		return billingScreenID;
	}

	public void setBillingScreenID(int billingScreenID) {
		this.billingScreenID = billingScreenID;
	}

	public int getDeliveryScreenID() {
		return deliveryScreenID;
	}

	public void setDeliveryScreenID(int deliveryScreenID) {
		this.deliveryScreenID = deliveryScreenID;
	}

	public boolean isMountedProduct() {
		return mountedProduct;
	}

	public void setMountedProduct(boolean mountedProduct) {
		this.mountedProduct = mountedProduct;
	}

	public int getReturnSchedule() {
		return returnSchedule;
	}

	public void setReturnSchedule(int returnSchedule) {
		this.returnSchedule = returnSchedule;
	}

	public int getInventoryBillingType() {
		return inventoryBillingType;
	}

	public void setInventoryBillingType(int inventoryBillingType) {
		this.inventoryBillingType = inventoryBillingType;
	}

	public int getDelayedEvenExchange() {
		return delayedEvenExchange;
	}

	public void setDelayedEvenExchange(int delayedEvenExchange) {
		this.delayedEvenExchange = delayedEvenExchange;
	}

	/**
	 * Returns null until setBudgetProtection is called, since JSON never fills this field.
	 */
	public PLPCBudgetProtection getBudgetProtection() {
		return budgetProtection;
	}

	public void setBudgetProtection(PLPCBudgetProtection budgetProtection) {
		this.budgetProtection = budgetProtection;
	}

	public int getImageCare() {
		return imageCare;
	}

	public void setImageCare(int imageCare) {
		this.imageCare = imageCare;
	}

	public int getGarmentInsurance() {
		return garmentInsurance;
	}

	public void setGarmentInsurance(int garmentInsurance) {
		this.garmentInsurance = garmentInsurance;
	}

	public int getInsurancePriceType() {
		return insurancePriceType;
	}

	public void setInsurancePriceType(int insurancePriceType) {
		this.insurancePriceType = insurancePriceType;
	}

	public int getPriceUsage() {
		return priceUsage;
	}

	public void setPriceUsage(int priceUsage) {
		this.priceUsage = priceUsage;
	}

	public int getMaterialMaintenanceProtection() {
		return materialMaintenanceProtection;
	}

	public void setMaterialMaintenanceProtection(
			int materialMaintenanceProtection) {
		this.materialMaintenanceProtection = materialMaintenanceProtection;
	}

	public boolean isMerchandiseBuyoutCharge() {
		return merchandiseBuyoutCharge;
	}

	public void setMerchandiseBuyoutCharge(boolean merchandiseBuyoutCharge) {
		this.merchandiseBuyoutCharge = merchandiseBuyoutCharge;
	}

	/**
	 * Plain flag carried under SN. Nothing here derives it from other fields.
	 */
	public boolean isShouldEnableIncreaseDecreaseBtn() {
		return shouldEnableIncreaseDecreaseBtn;
	}

	public void setShouldEnableIncreaseDecreaseBtn(boolean shouldEnableIncreaseDecreaseBtn) {
		this.shouldEnableIncreaseDecreaseBtn = shouldEnableIncreaseDecreaseBtn;
	}

	public int getDamageInsurance() {
		return damageInsurance;
	}

	public void setDamageInsurance(int damageInsurance) {
		this.damageInsurance = damageInsurance;
	}

	public long getContractProductId() {
		return contractProductId;
	}

	public void setContractProductId(long contractProductId) {
		this.contractProductId = contractProductId;
	}

	public boolean isDamageChargeTax() {
		return damageChargeTax;
	}

	public void setDamageChargeTax(boolean damageChargeTax) {
		this.damageChargeTax = damageChargeTax;
	}

	public boolean isLossChargeTax() {
		return lossChargeTax;
	}

	public void setLossChargeTax(boolean lossChargeTax) {
		this.lossChargeTax = lossChargeTax;
	}

	public int getLossInsurance() {
		return lossInsurance;
	}

	public void setLossInsurance(int lossInsurance) {
		this.lossInsurance = lossInsurance;
	}

	public long getProductConvertedID() {
		return productConvertedID;
	}

	public void setProductConvertedID(long productConvertedID) {
		this.productConvertedID = productConvertedID;
	}

	public int getMaterialLossProtection() {
		return materialLossProtection;
	}

	public void setMaterialLossProtection(int materialLossProtection) {
		this.materialLossProtection = materialLossProtection;
	}

	public int getUniqueItemServiceType() {
		return uniqueItemServiceType;
	}

	public void setUniqueItemServiceType(int uniqueItemServiceType) {
		this.uniqueItemServiceType = uniqueItemServiceType;
	}

	public Double getOneOffOrderingBM6Price() {
		return oneOffOrderingBM6Price;
	}

	/**
	 * Stored exactly as given, null included. It is not routed through GenericPrice like the rent,
	 * wash, sales and replacement prices.
	 */
	public void setOneOffOrderingBM6Price(Double oneOffOrderingBM6Price) {
		this.oneOffOrderingBM6Price = oneOffOrderingBM6Price;
	}

	public Integer getWeeklyUsage() {
		return weeklyUsage;
	}

	public void setWeeklyUsage(Integer weeklyUsage) {
		this.weeklyUsage = weeklyUsage;
	}
	/**
	 * srcMethod is JSON-ignored while src itself travels under SRC, so only the amount reaches the
	 * other side.
	 */
	public int getSrcMethod() {
		return srcMethod;
	}

	public void setSrcMethod(int srcMethod) {
		this.srcMethod = srcMethod;
	}

	/**
	 * Kept as an int rather than a boolean, so any integer value set here is held unchanged.
	 */
	public int getChargeWashesOnlyForCOG() {
		return chargeWashesOnlyForCOG;
	}

	public void setChargeWashesOnlyForCOG(int chargeWashesOnlyForCOG) {
		this.chargeWashesOnlyForCOG = chargeWashesOnlyForCOG;
	}

	public Integer getControlMaxInventory() {
		return controlMaxInventory;
	}

	/**
	 * Accepts null, leaving CMI unset.
	 */
	public void setControlMaxInventory(Integer controlMaxInventory) {
		this.controlMaxInventory = controlMaxInventory;
	}

	public Double getControlCircInventoryPerc() {
		return controlCircInventoryPerc;
	}

	/**
	 * Stored as given, with no range check on the Double.
	 */
	public void setControlCircInventoryPerc(Double controlCircInventoryPerc) {
		this.controlCircInventoryPerc = controlCircInventoryPerc;
	}
}

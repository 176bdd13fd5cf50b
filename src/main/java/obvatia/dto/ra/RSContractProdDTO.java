/*
 * Carries one product line of a contract as a flat bean that Jackson maps to and from short JSON
 * keys, and that Java serialization can also write because it implements Serializable. Scalar
 * fields hold identifiers, prices and option codes, and four lists hold the product's child
 * records. The lists start empty, so a freshly built object can be appended to without a null
 * check. Most fields use the two-to-four letter keys given in @JsonProperty. The unannotated ones
 * take names Jackson derives from their accessors, and chargeWashesOnlyForCOG is kept out of JSON
 * entirely. No method computes anything; each accessor only reads or writes its one field.
 */
package obvatia.dto.ra;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RSContractProdDTO implements Serializable{

    /**
     * The identifiers are primitive longs, so a key missing from incoming JSON leaves them at 0,
     * and 0 cannot be told apart from an absent value afterwards.
     */
    @JsonProperty("ID")
    private long contractProduct_id;
    @JsonProperty("PI")
    private long product_id;
    @JsonProperty("FI")
    private long finishingMethod_id;
    @JsonProperty("SI")
    private long sizeDefinition_id;
    /**
     * These screen identifiers are ints while the other identifiers are longs, so values past
     * Integer.MAX_VALUE cannot be held here.
     */
    @JsonProperty("BI")
    private int billingScreen_id;
    @JsonProperty("DI")
    private int deliveryScreen_id;
    @JsonProperty("PD")
    private String productDescription;
    @JsonProperty("CI")
    private long rsContract_id;

    /**
     * Prices use the Double wrapper so an absent key stays null rather than becoming 0.0. Unboxing
     * any of them into a primitive double without a null check throws NullPointerException.
     */
    @JsonProperty("RP")
    private Double rentPrice;

    @JsonProperty("WP")
    private Double washPrice;
    @JsonProperty("SP")
    private Double salesPrice;
    @JsonProperty("RE")
    private Double replacementPrice;
    @JsonProperty("SR")
    private Double src;
    /**
     * Integer rather than int, so null means the key was absent; callers must check for null
     * before arithmetic.
     */
    @JsonProperty("MT")
    private Integer minimumTurnararound;

    /**
     * Primitive booleans default to false when their key is absent, so false and missing look the
     * same.
     */
    @JsonProperty("SB")
    private boolean sizeBillingGroup;
    @JsonProperty("MP")
    private boolean mountedProduct;

    @JsonProperty("IT")
    private int inventoryBillingType;
    @JsonProperty("UC")
    private boolean isUniquelyCoded;
    /**
     * Long wrapper, so a season type can be left unset (null), unlike the primitive identifiers
     * above.
     */
    @JsonProperty("STID")
    private Long seasonTypeID;

    /**
     * Both control values are wrappers and may be null; the percentage is held as a Double with no
     * range check.
     */
    @JsonProperty("CMI")
    private Integer controlMaxInventory;
    
    @JsonProperty("CCIP")
    private Double controlCircInventoryPerc;

    private boolean rentPriceFrequency;

    /**
     * Each child list starts as an empty ArrayList, so getters return an empty list, not null,
     * until a setter replaces it.
     */
    @JsonProperty("rsContractProdChngList")
    private List<RSContractProdChngDTO> rsContractProdChngList = new ArrayList<>();

    /**
     * The JSON key rsContractProdDelFList differs from the field name. Renaming the field leaves
     * the wire format unchanged, but editing the key changes which JSON property is read and
     * written.
     */
    @JsonProperty("rsContractProdDelFList")
    private List<RSContractProdDelFDTO> rsContractProdDelList = new ArrayList<>();

    /**
     * The key rsContractProdInsPList also differs from the field name; the wire name comes only
     * from the annotation.
     */
    @JsonProperty("rsContractProdInsPList")
    private List<RSContractProdInsPDTO> rsContractProdInsList = new ArrayList<>();

    @JsonProperty("rsContractProdComplDelFreqList")
    private List<RSContractProdComplDelFreqDTO> rsContractProdComplDelFreqList = new ArrayList<>();

    private boolean straightEvenReturnYN;
    private int typeOfMerchandise;
    private int billingMethod;

    private int delayedEvenExchange;
    private boolean changesPerWeek;
    private int priceUsage;
    private int uniqueItemServiceType;
    
    @JsonIgnore
    private int chargeWashesOnlyForCOG;

    public long getContractProduct_id() {
        return contractProduct_id;
    }

    public void setContractProduct_id(long contractProduct_id) {
        this.contractProduct_id = contractProduct_id;
    }

    public long getProduct_id() {
        return product_id;
    }

    public void setProduct_id(long product_id) {
        this.product_id = product_id;
    }

    public long getFinishingMethod_id() {
        return finishingMethod_id;
    }

    public void setFinishingMethod_id(long finishingMethod_id) {
        this.finishingMethod_id = finishingMethod_id;
    }

    public long getSizeDefinition_id() {
        return sizeDefinition_id;
    }

    public void setSizeDefinition_id(long sizeDefinition_id) {
        this.sizeDefinition_id = sizeDefinition_id;
    }

    public int getBillingScreen_id() {
        return billingScreen_id;
    }

    public void setBillingScreen_id(int billingScreen_id) {
        this.billingScreen_id = billingScreen_id;
    }

    public int getDeliveryScreen_id() {
        return deliveryScreen_id;
    }

    public void setDeliveryScreen_id(int deliveryScreen_id) {
        this.deliveryScreen_id = deliveryScreen_id;
    }

    public String getProductDescription() {
        return productDescription;
    }

    public void setProductDescription(String productDescription) {
        this.productDescription = productDescription;
    }

    public Double getRentPrice() {
        return rentPrice;
    }

    public void setRentPrice(Double rentPrice) {
        this.rentPrice = rentPrice;
    }

    public Double getWashPrice() {
        return washPrice;
    }

    public void setWashPrice(Double washPrice) {
        this.washPrice = washPrice;
    }

    public Double getSalesPrice() {
        return salesPrice;
    }

    public void setSalesPrice(Double salesPrice) {
        this.salesPrice = salesPrice;
    }

    public Double getReplacementPrice() {
        return replacementPrice;
    }

    public void setReplacementPrice(Double replacementPrice) {
        this.replacementPrice = replacementPrice;
    }

    public Double getSrc() {
        return src;
    }

    public void setSrc(Double src) {
        this.src = src;
    }

    /**
     * Returns null when no turnaround was set, because the field is an Integer.
     */
    public Integer getMinimumTurnararound() {
        return minimumTurnararound;
    }

    public void setMinimumTurnararound(Integer minimumTurnararound) {
        this.minimumTurnararound = minimumTurnararound;
    }

    public boolean isSizeBillingGroup() {
        return sizeBillingGroup;
    }

    public void setSizeBillingGroup(boolean sizeBillingGroup) {
        this.sizeBillingGroup = sizeBillingGroup;
    }

    public boolean isMountedProduct() {
        return mountedProduct;
    }

    public void setMountedProduct(boolean mountedProduct) {
        this.mountedProduct = mountedProduct;
    }

    public long getRsContract_id() {
        return rsContract_id;
    }

    public void setRsContract_id(long rsContract_id) {
        this.rsContract_id = rsContract_id;
    }

    public boolean isStraightEvenReturnYN() {
        return straightEvenReturnYN;
    }

    public void setStraightEvenReturnYN(boolean straightEvenReturnYN) {
        this.straightEvenReturnYN = straightEvenReturnYN;
    }

    public int getTypeOfMerchandise() {
        return typeOfMerchandise;
    }

    public void setTypeOfMerchandise(int typeOfMerchandise) {
        this.typeOfMerchandise = typeOfMerchandise;
    }

    public int getBillingMethod() {
        return billingMethod;
    }

    public void setBillingMethod(int billingMethod) {
        this.billingMethod = billingMethod;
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

    public boolean isChangesPerWeek() {
        return changesPerWeek;
    }

    public void setChangesPerWeek(boolean changesPerWeek) {
        this.changesPerWeek = changesPerWeek;
    }

    /**
     * Returns the live list, not a copy, so anything added through the result becomes part of this
     * object.
     */
    public List<RSContractProdChngDTO> getRsContractProdChngList() {
        return rsContractProdChngList;
    }

    /**
     * Stores the given reference as is; passing null replaces the empty default, and later getters
     * then return null.
     */
    public void setRsContractProdChngList(List<RSContractProdChngDTO> rsContractProdChngList) {
        this.rsContractProdChngList = rsContractProdChngList;
    }

    public List<RSContractProdDelFDTO> getRsContractProdDelList() {
        return rsContractProdDelList;
    }

    public void setRsContractProdDelList(List<RSContractProdDelFDTO> rsContractProdDelList) {
        this.rsContractProdDelList = rsContractProdDelList;
    }

    public List<RSContractProdInsPDTO> getRsContractProdInsList() {
        return rsContractProdInsList;
    }

    public void setRsContractProdInsList(List<RSContractProdInsPDTO> rsContractProdInsList) {
        this.rsContractProdInsList = rsContractProdInsList;
    }

    public List<RSContractProdComplDelFreqDTO> getRsContractProdComplDelFreqList() {
        return rsContractProdComplDelFreqList;
    }

    public void setRsContractProdComplDelFreqList(List<RSContractProdComplDelFreqDTO> rsContractProdComplDelFreqList) {
        this.rsContractProdComplDelFreqList = rsContractProdComplDelFreqList;
    }

    /**
     * Getter and setter names decide the JSON name of this unannotated field, so renaming them
     * changes the wire format.
     */
    public boolean isRentPriceFrequency() {
        return rentPriceFrequency;
    }

    public void setRentPriceFrequency(boolean rentPriceFrequency) {
        this.rentPriceFrequency = rentPriceFrequency;
    }

    public int getPriceUsage() {
        return priceUsage;
    }

    public void setPriceUsage(int priceUsage) {
        this.priceUsage = priceUsage;
    }

    public boolean isUniquelyCoded() {
        return isUniquelyCoded;
    }

    public void setUniquelyCoded(boolean isUniquelyCoded) {
        this.isUniquelyCoded = isUniquelyCoded;
    }

    public Long getSeasonTypeID() {
        return seasonTypeID;
    }

    public void setSeasonTypeID(Long seasonTypeID) {
        this.seasonTypeID = seasonTypeID;
    }

    public int getUniqueItemServiceType() {
        return uniqueItemServiceType;
    }

    public void setUniqueItemServiceType(int uniqueItemServiceType) {
        this.uniqueItemServiceType = uniqueItemServiceType;
    }

    /**
     * Still callable in Java code even though Jackson ignores this property.
     */
    public int getChargeWashesOnlyForCOG() {
        return chargeWashesOnlyForCOG;
    }

    public void setChargeWashesOnlyForCOG(int chargeWashesOnlyForCOG) {
        this.chargeWashesOnlyForCOG = chargeWashesOnlyForCOG;
    }

    /**
     * May return null; the field has no default value.
     */
    public Integer getControlMaxInventory() {
        return controlMaxInventory;
    }

    public void setControlMaxInventory(Integer controlMaxInventory) {
        this.controlMaxInventory = controlMaxInventory;
    }

    public Double getControlCircInventoryPerc() {
        return controlCircInventoryPerc;
    }

    public void setControlCircInventoryPerc(Double controlCircInventoryPerc) {
        this.controlCircInventoryPerc = controlCircInventoryPerc;
    }
    
    
}

/*
 * Keeps one customer's entry for a product in a given size and finishing method. The entry holds
 * billing, budget, delivery and cost settings, plus four maps keyed by price type: current price,
 * current discount, all prices and all discounts. Both constructors run fillDefaultValues, which
 * creates the maps empty, so a lookup for a type that was never set returns null rather than
 * failing. isActive tests the entry's date window. The billingMethod code drives getRentType and
 * isPriceApplicable, and isDiscountApplicable reuses isPriceApplicable with COG settings read from
 * the application server.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;
import obvatia.bl.billing.PLPCBM6;
import obvatia.bl.contract.ContractPurchaseOrder;
import obvatia.bl.contract.ContractPurchaseOrderLine;
import obvatia.bl.garment.EmblemTemplate;
import obvatia.bl.garment.LabelLayout;
import obvatia.bl.garment.QualityGrade;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.price.GenericDiscount;
import obvatia.bl.price.GenericPrice;
import obvatia.bl.price.IPriceListTypes;
import obvatia.bl.price.IPriceParent;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;
import obvatia.bl.product.WeighingCategory;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSDateUtils;

import java.sql.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A product (size and finishing method) in a customer's product list, with its billing method and
 * its prices and discounts per price type.
 */
public class ProductListPerCustomer extends PersistentObject implements IPriceParent {

    private Product product;
    private SizeDefinition sizeDefinition;
    private FinishingMethod finishingMethod;
    /**
     * Billing method code tested by getRentType and isPriceApplicable. With a value other than 1
     * to 6, rent prices and wash prices do not apply, and sales prices apply only through
     * allowSales.
     */
    private int billingMethod;
    private Customer customer;
    /**
     * Read only by isCOGEnabled, where any nonzero value counts as on and zero as off.
     */
    private int chargeWashesOnlyForCOG;
    private Date dateActive;
    private CustomerBudgetDefinition customerBudegetDef;
    /**
     * getCustomerID returns this stored number; it is not read from customer's ID.
     */
    private long customerID;
    private Date dateInactive;
    private int allowReturnToStock;
    private int bM1RentCPWMax;
    private WeighingCategory specificWeighingCategory;
    private boolean codeUniquely;
    private List allWashCurrentPrices;
    private String customCode;
    private String customDescription;
    private int maxQtyToDeliver;
    private int minQtyToDeliver;
    private boolean changesPerWeek;
    private boolean logEnabled;
    private List allChangePerWeekCurrentPrices;
    private int budgetUsage;
    private ContractPurchaseOrder contractPurchaseOrder;
    private ContractPurchaseOrderLine contractPurchaseOrderLine;
    private int costPriceInclCostReportPrice;
    private int costPriceInclRentPrice;
    private int costPriceInclWashSalesPrice;
    private int costPriceInclWeightPrice;
    private QualityGrade defaultQualityGrade;
    private int priceUsage;
    private BusinessUnit processingBU;
    private CustomerBudgetDefinition rentCustBudgetDefinition;
    private CustomerBudgetDefinition salesCustBudgetDefinition;
    private boolean rentPriceFrequency;
    private List<PlpcFixedWearers> allPlpcFixedWearers;
    private int autoSoil;
    private int clientFilterStandardProductFm;
    private LabelLayout codeLabelLayout;
    private List<DeliveryDay> deliveryDays;
    private MyDummyGroup dummyGroup;
    private EmblemTemplate emblemTemplate;
    private SeasonType seasonType;
    private double selfPayment;
    private boolean allowModificationsForRent;
    private boolean allowModificationsForSales;
    private boolean automaticSales;
    private boolean budgetRelevant;
    private boolean returnStockAllowed;
    /**
     * Read by isPriceApplicable, where only the value 1 turns sales prices on for any billing
     * method.
     */
    private int allowSales;

    // prices and discounts per price type (IPriceListTypes)
    private Map<Integer, GenericPrice> currentPrices;
    /**
     * Keyed by price type like currentPrices, and created empty by fillDefaultValues.
     */
    private Map<Integer, GenericDiscount> currentDiscounts;
    /**
     * Raw Lists per price type, with no element type, so callers must cast the elements they read.
     */
    private Map<Integer, List> allPrices;
    private Map<Integer, List> allDiscounts;
    private PLPCBM6 plpcBM6;
    private int soilWeight;
    private int inventoryBillingType;
    private int minimumTurnAround;
    private int srcMethod;

    /**
     * A new entry with ID -1; through the other constructor it also gets empty price and discount
     * maps.
     */
    public ProductListPerCustomer() {
        this(-1);
    }

    public ProductListPerCustomer(long id) {
        super(id);
        // Must run after super(id) and before any price access; without it the maps stay null, and
        // getCurrentPrice or setCurrentPrice would throw NullPointerException.
        fillDefaultValues();
    }

    @Override
    public void fillDefaultValues() {
        // Each call puts in new empty maps, so calling it again later drops every price and
        // discount stored so far.
        currentPrices = new HashMap<Integer, GenericPrice>();
        currentDiscounts = new HashMap<Integer, GenericDiscount>();
        allPrices = new HashMap<Integer, List>();
        allDiscounts = new HashMap<Integer, List>();
    }

    public Product getProduct() {
        return product;
    }

    public SizeDefinition getSizeDefinition() {
        return sizeDefinition;
    }

    public FinishingMethod getFinishingMethod() {
        return finishingMethod;
    }

    public int getBillingMethod() {
        return billingMethod;
    }

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public int getChargeWashesOnlyForCOG() {
        return chargeWashesOnlyForCOG;
    }

    public Date getDateActive() {
        return dateActive;
    }

    public void setDateActive(Date dateActive) {
        this.dateActive = dateActive;
    }

    public CustomerBudgetDefinition getCustomerBudegetDef() {
        return customerBudegetDef;
    }

    public void setCustomerBudegetDef(CustomerBudgetDefinition customerBudegetDef) {
        this.customerBudegetDef = customerBudegetDef;
    }

    public long getCustomerID() {
        return customerID;
    }

    public Date getDateInactive() {
        return dateInactive;
    }

    public void setDateInactive(Date dateInactive) {
        this.dateInactive = dateInactive;
    }

    public int getAllowReturnToStock() {
        return allowReturnToStock;
    }

    public int getBM1RentCPWMax() {
        return bM1RentCPWMax;
    }

    public WeighingCategory getSpecificWeighingCategory() {
        return specificWeighingCategory;
    }

    public void setSpecificWeighingCategory(WeighingCategory specificWeighingCategory) {
        this.specificWeighingCategory = specificWeighingCategory;
    }

    public boolean isCodeUniquely() {
        return codeUniquely;
    }

    public List getAllWashCurrentPrices() {
        return allWashCurrentPrices;
    }

    public void setAllWashCurrentPrices(List allWashCurrentPrices) {
        this.allWashCurrentPrices = allWashCurrentPrices;
    }

    public String getCustomCode() {
        return customCode;
    }

    public String getCustomDescription() {
        return customDescription;
    }

    public int getMaxQtyToDeliver() {
        return maxQtyToDeliver;
    }

    public int getMinQtyToDeliver() {
        return minQtyToDeliver;
    }

    public boolean isChangesPerWeek() {
        return changesPerWeek;
    }

    public boolean isLOGEnabled() {
        return logEnabled;
    }

    public List getAllChangePerWeekCurrentPrices() {
        return allChangePerWeekCurrentPrices;
    }

    public void setAllChangePerWeekCurrentPrices(List allChangePerWeekCurrentPrices) {
        this.allChangePerWeekCurrentPrices = allChangePerWeekCurrentPrices;
    }

    public int getBudgetUsage() {
        return budgetUsage;
    }

    public ContractPurchaseOrder getContractPurchaseOrder() {
        return contractPurchaseOrder;
    }

    public ContractPurchaseOrderLine getContractPurchaseOrderLine() {
        return contractPurchaseOrderLine;
    }

    public int getCostPriceInclCostReportPrice() {
        return costPriceInclCostReportPrice;
    }

    public void setCostPriceInclCostReportPrice(int costPriceInclCostReportPrice) {
        this.costPriceInclCostReportPrice = costPriceInclCostReportPrice;
    }

    public int getCostPriceInclRentPrice() {
        return costPriceInclRentPrice;
    }

    public void setCostPriceInclRentPrice(int costPriceInclRentPrice) {
        this.costPriceInclRentPrice = costPriceInclRentPrice;
    }

    public int getCostPriceInclWashSalesPrice() {
        return costPriceInclWashSalesPrice;
    }

    public void setCostPriceInclWashSalesPrice(int costPriceInclWashSalesPrice) {
        this.costPriceInclWashSalesPrice = costPriceInclWashSalesPrice;
    }

    public int getCostPriceInclWeightPrice() {
        return costPriceInclWeightPrice;
    }

    public void setCostPriceInclWeightPrice(int costPriceInclWeightPrice) {
        this.costPriceInclWeightPrice = costPriceInclWeightPrice;
    }

    public QualityGrade getDefaultQualityGrade() {
        return defaultQualityGrade;
    }

    public int getPriceUsage() {
        return priceUsage;
    }

    public BusinessUnit getProcessingBU() {
        return processingBU;
    }

    public CustomerBudgetDefinition getRentCustBudgetDefinition() {
        return rentCustBudgetDefinition;
    }

    public void setRentCustBudgetDefinition(CustomerBudgetDefinition rentCustBudgetDefinition) {
        this.rentCustBudgetDefinition = rentCustBudgetDefinition;
    }

    public CustomerBudgetDefinition getSalesCustBudgetDefinition() {
        return salesCustBudgetDefinition;
    }

    public void setSalesCustBudgetDefinition(CustomerBudgetDefinition salesCustBudgetDefinition) {
        this.salesCustBudgetDefinition = salesCustBudgetDefinition;
    }

    public boolean isRentPriceFrequency() {
        return rentPriceFrequency;
    }

    public List<PlpcFixedWearers> getAllPlpcFixedWearers() {
        return allPlpcFixedWearers;
    }

    public int getAutoSoil() {
        return autoSoil;
    }

    public int getClientFilterStandardProductFm() {
        return clientFilterStandardProductFm;
    }

    public LabelLayout getCodeLabelLayout() {
        return codeLabelLayout;
    }

    public List<DeliveryDay> getDeliveryDays() {
        return deliveryDays;
    }

    public MyDummyGroup getDummyGroup() {
        return dummyGroup;
    }

    public EmblemTemplate getEmblemTemplate() {
        return emblemTemplate;
    }

    public SeasonType getSeasonType() {
        return seasonType;
    }

    public double getSelfPayment() {
        return selfPayment;
    }

    public boolean isAllowModificationsForRent() {
        return allowModificationsForRent;
    }

    public boolean isAllowModificationsForSales() {
        return allowModificationsForSales;
    }

    public boolean isAutomaticSales() {
        return automaticSales;
    }

    public boolean isBudgetRelevant() {
        return budgetRelevant;
    }

    public boolean isReturnStockAllowed() {
        return returnStockAllowed;
    }

    public int getAllowSales() {
        return allowSales;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    /** Active on the date: on or after dateActive and not after dateInactive; an unset date does not limit. */
    public boolean isActive(java.util.Date date) {
        // Both bounds are inclusive, because each comparison accepts 0: the dateActive day and the
        // dateInactive day both count as active. With only dateActive set, every date on or after
        // it is active. The argument is a java.util.Date, while the bounds are java.sql.Date.
        return (dateActive == null || ABSDateUtils.compareSQLDates(dateActive, date) <= 0)
                && (dateInactive == null || ABSDateUtils.compareSQLDates(date, dateInactive) <= 0);
    }

    /**
     * Looks up the autoboxed priceType and returns null for a type that was never set.
     */
    public GenericPrice getCurrentPrice(int priceType) {
        return currentPrices.get(priceType);
    }

    /**
     * Replaces any earlier price of the same type; a null price is stored as an entry and then
     * reads back as null, the same as a missing one.
     */
    public void setCurrentPrice(int priceType, GenericPrice price) {
        currentPrices.put(priceType, price);
    }

    /** The current price of the type, or -999 when there is none (so a real 0 stays apart). */
    public double getCurrentPriceValue(int priceType) {
        GenericPrice price = getCurrentPrice(priceType);
        // A caller adding prices must test for -999 first. For example, a missing rent price plus
        // a wash price of 2.5 would otherwise give -996.5.
        return price == null ? -999 : price.getPrice();
    }

    public GenericDiscount getCurrentDiscount(int priceType) {
        return currentDiscounts.get(priceType);
    }

    public void setCurrentDiscount(int priceType, GenericDiscount discount) {
        currentDiscounts.put(priceType, discount);
    }

    /** The current discount of the type, 0 when there is none. */
    public double getCurrentDiscountValue(int priceType) {
        GenericDiscount discount = getCurrentDiscount(priceType);
        // A missing discount and a real zero discount both give 0 here, unlike the -999 of
        // getCurrentPriceValue.
        return discount == null ? 0 : discount.getDiscount();
    }

    /**
     * Returns null, not an empty list, for a type with no stored list.
     */
    public List getAllPrices(int priceType) {
        return allPrices.get(priceType);
    }

    /**
     * Stores the caller's list itself; later changes to it show through getAllPrices.
     */
    public void setAllPrices(int priceType, List prices) {
        allPrices.put(priceType, prices);
    }

    public List getAllDiscounts(int priceType) {
        return allDiscounts.get(priceType);
    }

    public void setAllDiscounts(int priceType, List discounts) {
        allDiscounts.put(priceType, discounts);
    }

    /**
     * Rent types: 2 changes per week, 4 frequency, 5 underuse (billing method 5 with the underuse
     * module), else 1 circulating inventory.
     */
    public int getRentType(boolean hasUnderUse) {
        // The order of the checks matters: changesPerWeek is checked before rentPriceFrequency, so
        // an entry with both set returns 2.
        if (changesPerWeek) {
            return 2;
        }
        if (rentPriceFrequency) {
            return 4;
        }
        // Returns 5 only when both conditions hold. Example: billingMethod 5 with hasUnderUse
        // false returns 1, and billingMethod 1 with hasUnderUse true also returns 1.
        return hasUnderUse && billingMethod == 5 ? 5 : 1;
    }

    /** Washes are charged per change of garment when the setting allows it and the product is not charged per load. */
    public boolean isCOGEnabled(boolean ssCOGEnabled) {
        // Example: setting on and chargeWashesOnlyForCOG 2 returns true; chargeWashesOnlyForCOG 0
        // returns false whatever the setting.
        return ssCOGEnabled && chargeWashesOnlyForCOG != 0;
    }

    /**
     * Billing methods 1, 2, 5 and 6 rent the product, 3 and 4 sell it, and 1 and 3 also charge
     * washes. Replacement and all other price types always apply.
     */
    public boolean isPriceApplicable(int priceType, boolean hasUnderUse, boolean ssCOGEnabled) {
        boolean rent = billingMethod == 1 || billingMethod == 2 || billingMethod == 5 || billingMethod == 6;
        // allowSales adds sales prices without removing rent ones. Example: billing method 2 with
        // allowSales 1 makes both rent and sales types applicable.
        boolean sales = billingMethod == 3 || billingMethod == 4 || allowSales == 1;
        switch (priceType) {
            case IPriceListTypes.WASH_TYPE:
            case IPriceListTypes.WASH_TYPE_HEAVYSOIL:
            case IPriceListTypes.WASH_TYPE_CDN:
                // Wash types ignore allowSales; only billing methods 1 and 3 qualify.
                return billingMethod == 1 || billingMethod == 3;
            case IPriceListTypes.WASH_TYPE_COG:
                // Needs both conditions. Example: billing method 3 with the setting off returns
                // false, although a plain wash price would apply.
                return (billingMethod == 1 || billingMethod == 3) && isCOGEnabled(ssCOGEnabled);
            case IPriceListTypes.RENT_TYPE:
            case IPriceListTypes.RENT_TYPE_LOAN:
            case IPriceListTypes.RENT_TYPE_RESIDENTIAL:
            case IPriceListTypes.INSURANCE_TYPE:
            case IPriceListTypes.RENT_SPECIAL_1:
            case IPriceListTypes.RENT_SPECIAL_2:
            case IPriceListTypes.RENT_SPECIAL_3:
            case IPriceListTypes.RENT_SPECIAL_4:
                return rent;
            case IPriceListTypes.SALES_TYPE:
            case IPriceListTypes.SALES_SPECIAL_1:
            case IPriceListTypes.SALES_SPECIAL_2:
            case IPriceListTypes.SALES_SPECIAL_3:
            case IPriceListTypes.SALES_SPECIAL_4:
                return sales;
            default:
                return true;
        }
    }

    /** A COG wash discount applies only while the COG charging settings are on (as in the product list). */
    public boolean isDiscountApplicable(int priceType) {
        // Every call reads two settings through ProxyAppServer. The COG flag passed on is true
        // only when CHARGEWASHCOGCHG/WEEK is on and CHANGESWEEKRELATEDTOMAX equals 2; with any
        // other value, COG wash discounts do not apply.
        return isPriceApplicable(priceType, false, ProxyAppServer.getInstance().getBooleanSettingValue("CHARGEWASHCOGCHG/WEEK")
                && ProxyAppServer.getInstance().getIntegerSettingValue("CHANGESWEEKRELATEDTOMAX") == 2);
    }

    public void setSizeDefinition(SizeDefinition sizeDefinition) {
        this.sizeDefinition = sizeDefinition;
    }

    public void setFinishingMethod(FinishingMethod finishingMethod) {
        this.finishingMethod = finishingMethod;
    }

    /** Only return merchandise option 7, "according to the delivery scheme", can follow a DEE delivery scheme. */
    public static boolean isReturnMerchandiseForDeeDeliveryScheme(int returnMerchandise) {
        // Static, so the test needs no entry; 7 gives true and every other value gives false.
        return returnMerchandise == 7;
    }

    public void setPlpcBM6(PLPCBM6 plpcBM6) {
        this.plpcBM6 = plpcBM6;
    }

    public int getSoilWeight() {
        return soilWeight;
    }

    public int getInventoryBillingType() {
        return inventoryBillingType;
    }

    public int getMinimumTurnAround() {
        return minimumTurnAround;
    }

    public int getSrcMethod() {
        return srcMethod;
    }
}

package obvatia.bl.customer;

import obvatia.bl.PersistentObject;
import java.util.List;
import obvatia.bl.contract.ContractPurchaseOrder;
import obvatia.bl.garment.EmblemTemplate;
import obvatia.bl.product.WeighingCategory;
import java.sql.Date;

public class ProductListPerCustomer extends PersistentObject {

    private Object product;
    private Object sizeDefinition;
    private Object finishingMethod;
    private Object billingMethod;
    private Customer customer;
    private Object chargeWashesOnlyForCOG;
    private Date dateActive;
    private Object customerBudegetDef;
    private long customerID;
    private Date dateInactive;
    private Object allowReturnToStock;
    private Object bM1RentCPWMax;
    private WeighingCategory specificWeighingCategory;
    private boolean codeUniquely;
    private List allWashCurrentPrices;
    private String customCode;
    private String customDescription;
    private Object maxQtyToDeliver;
    private Object minQtyToDeliver;
    private boolean changesPerWeek;
    private boolean logEnabled;
    private List<Object> allChangePerWeekCurrentPrices;
    private Object budgetUsage;
    private ContractPurchaseOrder contractPurchaseOrder;
    private Object contractPurchaseOrderLine;
    private int costPriceInclCostReportPrice;
    private int costPriceInclRentPrice;
    private int costPriceInclWashSalesPrice;
    private int costPriceInclWeightPrice;
    private Object defaultQualityGrade;
    private Object priceUsage;
    private Object processingBU;
    private Object rentCustBudgetDefinition;
    private Object salesCustBudgetDefinition;
    private boolean rentPriceFrequency;
    private List<PlpcFixedWearers> allPlpcFixedWearers;
    private Object autoSoil;
    private Object clientFilterStandardProductFm;
    private Object codeLabelLayout;
    private Object deliveryDays;
    private MyDummyGroup dummyGroup;
    private EmblemTemplate emblemTemplate;
    private SeasonType seasonType;
    private Object selfPayment;
    private boolean allowModificationsForRent;
    private boolean allowModificationsForSales;
    private boolean automaticSales;
    private boolean budgetRelevant;
    private boolean returnStockAllowed;

    public ProductListPerCustomer() {
        this(-1);
    }

    public ProductListPerCustomer(long id) {
        super(id);
        fillDefaultValues();
    }

    @Override
    public void fillDefaultValues() {
    }

    public Object getProduct() {
        return product;
    }

    public Object getSizeDefinition() {
        return sizeDefinition;
    }

    public Object getFinishingMethod() {
        return finishingMethod;
    }

    public Object getBillingMethod() {
        return billingMethod;
    }

    public Customer getCustomer() {
        return customer;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public Object getChargeWashesOnlyForCOG() {
        return chargeWashesOnlyForCOG;
    }

    public Date getDateActive() {
        return dateActive;
    }

    public Object getCustomerBudegetDef() {
        return customerBudegetDef;
    }

    public long getCustomerID() {
        return customerID;
    }

    public Date getDateInactive() {
        return dateInactive;
    }

    public Object getAllowReturnToStock() {
        return allowReturnToStock;
    }

    public Object getBM1RentCPWMax() {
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

    public Object getMaxQtyToDeliver() {
        return maxQtyToDeliver;
    }

    public Object getMinQtyToDeliver() {
        return minQtyToDeliver;
    }

    public boolean isChangesPerWeek() {
        return changesPerWeek;
    }

    public boolean isLOGEnabled() {
        return logEnabled;
    }

    public List<Object> getAllChangePerWeekCurrentPrices() {
        return allChangePerWeekCurrentPrices;
    }

    public void setAllChangePerWeekCurrentPrices(List<Object> allChangePerWeekCurrentPrices) {
        this.allChangePerWeekCurrentPrices = allChangePerWeekCurrentPrices;
    }

    public Object getBudgetUsage() {
        return budgetUsage;
    }

    public ContractPurchaseOrder getContractPurchaseOrder() {
        return contractPurchaseOrder;
    }

    public Object getContractPurchaseOrderLine() {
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

    public Object getDefaultQualityGrade() {
        return defaultQualityGrade;
    }

    public Object getPriceUsage() {
        return priceUsage;
    }

    public Object getProcessingBU() {
        return processingBU;
    }

    public Object getRentCustBudgetDefinition() {
        return rentCustBudgetDefinition;
    }

    public Object getSalesCustBudgetDefinition() {
        return salesCustBudgetDefinition;
    }

    public boolean isRentPriceFrequency() {
        return rentPriceFrequency;
    }

    public List<PlpcFixedWearers> getAllPlpcFixedWearers() {
        return allPlpcFixedWearers;
    }

    public Object getAutoSoil() {
        return autoSoil;
    }

    public Object getClientFilterStandardProductFm() {
        return clientFilterStandardProductFm;
    }

    public Object getCodeLabelLayout() {
        return codeLabelLayout;
    }

    public Object getDeliveryDays() {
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

    public Object getSelfPayment() {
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
}

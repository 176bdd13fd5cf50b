package obvatia.bl.customer;

import obvatia.bl.PersistentObject;
import java.util.List;
import obvatia.bl.contract.ContractPurchaseOrder;
import obvatia.bl.garment.EmblemTemplate;
import obvatia.bl.product.WeighingCategory;
import java.sql.Date;
import obvatia.bl.product.SizeDefinition;
import obvatia.bl.product.Product;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.garment.LabelLayout;
import obvatia.bl.contract.ContractPurchaseOrderLine;
import obvatia.bl.garment.QualityGrade;
import obvatia.bl.plant.BusinessUnit;

public class ProductListPerCustomer extends PersistentObject {

    private Product product;
    private SizeDefinition sizeDefinition;
    private FinishingMethod finishingMethod;
    private int billingMethod;
    private Customer customer;
    private int chargeWashesOnlyForCOG;
    private Date dateActive;
    private CustomerBudgetDefinition customerBudegetDef;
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
    private List<Object> allChangePerWeekCurrentPrices;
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

    private int allowSales;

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

    public CustomerBudgetDefinition getCustomerBudegetDef() {
        return customerBudegetDef;
    }

    public long getCustomerID() {
        return customerID;
    }

    public Date getDateInactive() {
        return dateInactive;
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

    public List<Object> getAllChangePerWeekCurrentPrices() {
        return allChangePerWeekCurrentPrices;
    }

    public void setAllChangePerWeekCurrentPrices(List<Object> allChangePerWeekCurrentPrices) {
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

    public CustomerBudgetDefinition getSalesCustBudgetDefinition() {
        return salesCustBudgetDefinition;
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
}

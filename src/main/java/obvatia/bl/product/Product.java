package obvatia.bl.product;

import obvatia.bl.PersistentObjectDesc;
import obvatia.bl.bag.LaundryBagType;
import obvatia.bl.customer.ProductConversionFM;
import obvatia.bl.customer.ProductConversionSize;
import obvatia.bl.garment.FinishingCode;
import obvatia.bl.garment.Image;

import java.util.List;

public class Product extends PersistentObjectDesc {

    private String code;
    private int typeOfMerchandise;
    private Object emblemProduct;
    private ProductGroup productGroup;
    private Color color;
    private boolean active;
    private Fabric fabric;
    private Supplier supplier;
    private List productDetailMicross;
    private SizeType sizeType;
    private ProductRanking productRanking;
    private String description;
    private Object defaultStockroom;
    private Image image;
    private MRPCode mrpCode;
    private PackingFamily packingFamily;
    private Object taxGroup;
    private List<ProductConversionSize> allProductSizes;
    private byte[] myUniformAssistantImage;
    private Product parentProduct;
    private double theoreticalWeight;
    private Object advanceTurnoverGroup;
    private Object correctionsTurnoverGroup;
    private LaundryBagType laundryBagType;
    private Object loanTurnoverGroup;
    private Object lossTurnoverGroup;
    private int maxCartQty;
    private Object rentTurnoverGroup;
    private Object replacementTurnoverGroup;
    private Object salesTurnoverGroup;
    private Object uniqueItemService;
    private Object washCOGTurnoverGroup;
    private Object washTurnoverGroup;
    private WashingProcess washingProcess;
    private WeighingCategory weighingCategory;
    private String shortDescription;
    private CodeTapePlacement codeTapePlacement;
    private Object defaultProvisionGroup;
    private String eANNumber;
    private FinishingCode finishingCode;
    private Object fulFillmentGroup;
    private String legacyProductCode;
    private MISProduct mISProduct;
    private Object maxQtyToDeliver;
    private int minApprovalQty;
    private Object minQtyToDeliver;
    private int packingSequence;
    private List prodInfoCertificates;
    private Object prodInfoInternalMeasurementTable;
    private List prodInfoMiscellaneous;
    private Object prodInfoProductDataSheetExtern;
    private Object prodInfoProductDataSheetIntern;
    private List prodInfoTechnicalSketches;
    private Object productInfo;
    private Object rentNotRetTurnoverGroup;
    private boolean cleanRoomBatchPairScan;
    private boolean fixedStockRoom;
    private boolean model;
    private boolean productDefined;
    private String aBCCode;
    private List<ProductModificationGroup> allModificationGroups;
    private List<ProductConversionFM> allProductFinishingMethods;
    private Object autoReplacement;
    private Object exchangeMethod;
    private Object materialMaintenanceProtection;
    private List maxWashes;
    private double optimaFactor;
    private Object packType;
    private double packVolumeUnits;
    private double packingAmount;
    private Object packingGroup;
    private Object packingProductType;
    private int putUpType;
    private RegistrationUnit registrationUnit;
    private int soilCountMethod;
    private String sortAddress;
    private List squareMeters;
    private double totalPackWeight;
    private List transportArticles;
    private Object uhfTagged;
    private double volumeUnits;
    private boolean alternativeSizeReservation;
    private boolean customGarmentCharge;
    private boolean garmentSet;
    private boolean occupancyRelated;
    private boolean pack;
    private boolean recordPassiveStock;
    private boolean specialSize;
    private boolean storeActiveStockLocation;
    private boolean suppressOnPackingReports;
    private boolean uniquePoolItem;
    private int orPackContentsAllowed;
    private boolean salesOnly;
    private String supplierProductCode;
    private String supplierProductDesc;

    public Product() {
        this(-1);
    }

    public Product(long ID) {
        super(ID);
    }

    public String getCode() {
        return code;
    }
    public void setCode(String code) {
        this.code = code;
    }
    public int getTypeOfMerchandise() {
        return typeOfMerchandise;
    }
    public void setTypeOfMerchandise(int typeOfMerchandise) {
        this.typeOfMerchandise = typeOfMerchandise;
    }
    public Object getEmblemProduct() {
        return emblemProduct;
    }
    public void setEmblemProduct(Object emblemProduct) {
        this.emblemProduct = emblemProduct;
    }
    public ProductGroup getProductGroup() {
        return productGroup;
    }
    public void setProductGroup(ProductGroup productGroup) {
        this.productGroup = productGroup;
    }
    public Color getColor() {
        return color;
    }
    public void setColor(Color color) {
        this.color = color;
    }
    public boolean isActive() {
        return active;
    }
    public void setActive(boolean active) {
        this.active = active;
    }
    public Fabric getFabric() {
        return fabric;
    }
    public void setFabric(Fabric fabric) {
        this.fabric = fabric;
    }
    public Supplier getSupplier() {
        return supplier;
    }
    public void setSupplier(Supplier supplier) {
        this.supplier = supplier;
    }
    public List getProductDetailMicross() {
        return productDetailMicross;
    }
    public void setProductDetailMicross(List productDetailMicross) {
        this.productDetailMicross = productDetailMicross;
    }
    public SizeType getSizeType() {
        return sizeType;
    }
    public void setSizeType(SizeType sizeType) {
        this.sizeType = sizeType;
    }
    public ProductRanking getProductRanking() {
        return productRanking;
    }
    public void setProductRanking(ProductRanking productRanking) {
        this.productRanking = productRanking;
    }
    public String getDescription() {
        return description;
    }
    public void setDescription(String description) {
        this.description = description;
    }
    public Object getDefaultStockroom() {
        return defaultStockroom;
    }
    public void setDefaultStockroom(Object defaultStockroom) {
        this.defaultStockroom = defaultStockroom;
    }
    public Image getImage() {
        return image;
    }
    public void setImage(Image image) {
        this.image = image;
    }
    public MRPCode getMrpCode() {
        return mrpCode;
    }
    public void setMrpCode(MRPCode mrpCode) {
        this.mrpCode = mrpCode;
    }
    public PackingFamily getPackingFamily() {
        return packingFamily;
    }
    public void setPackingFamily(PackingFamily packingFamily) {
        this.packingFamily = packingFamily;
    }
    public Object getTaxGroup() {
        return taxGroup;
    }
    public void setTaxGroup(Object taxGroup) {
        this.taxGroup = taxGroup;
    }
    public List<ProductConversionSize> getAllProductSizes() {
        return allProductSizes;
    }
    public void setAllProductSizes(List<ProductConversionSize> allProductSizes) {
        this.allProductSizes = allProductSizes;
    }
    public byte[] getMyUniformAssistantImage() {
        return myUniformAssistantImage;
    }
    public void setMyUniformAssistantImage(byte[] myUniformAssistantImage) {
        this.myUniformAssistantImage = myUniformAssistantImage;
    }
    public Product getParentProduct() {
        return parentProduct;
    }
    public void setParentProduct(Product parentProduct) {
        this.parentProduct = parentProduct;
    }
    public double getTheoreticalWeight() {
        return theoreticalWeight;
    }
    public void setTheoreticalWeight(double theoreticalWeight) {
        this.theoreticalWeight = theoreticalWeight;
    }
    public Object getAdvanceTurnoverGroup() {
        return advanceTurnoverGroup;
    }
    public void setAdvanceTurnoverGroup(Object advanceTurnoverGroup) {
        this.advanceTurnoverGroup = advanceTurnoverGroup;
    }
    public Object getCorrectionsTurnoverGroup() {
        return correctionsTurnoverGroup;
    }
    public void setCorrectionsTurnoverGroup(Object correctionsTurnoverGroup) {
        this.correctionsTurnoverGroup = correctionsTurnoverGroup;
    }
    public LaundryBagType getLaundryBagType() {
        return laundryBagType;
    }
    public void setLaundryBagType(LaundryBagType laundryBagType) {
        this.laundryBagType = laundryBagType;
    }
    public Object getLoanTurnoverGroup() {
        return loanTurnoverGroup;
    }
    public void setLoanTurnoverGroup(Object loanTurnoverGroup) {
        this.loanTurnoverGroup = loanTurnoverGroup;
    }
    public Object getLossTurnoverGroup() {
        return lossTurnoverGroup;
    }
    public void setLossTurnoverGroup(Object lossTurnoverGroup) {
        this.lossTurnoverGroup = lossTurnoverGroup;
    }
    public int getMaxCartQty() {
        return maxCartQty;
    }
    public void setMaxCartQty(int maxCartQty) {
        this.maxCartQty = maxCartQty;
    }
    public Object getRentTurnoverGroup() {
        return rentTurnoverGroup;
    }
    public void setRentTurnoverGroup(Object rentTurnoverGroup) {
        this.rentTurnoverGroup = rentTurnoverGroup;
    }
    public Object getReplacementTurnoverGroup() {
        return replacementTurnoverGroup;
    }
    public void setReplacementTurnoverGroup(Object replacementTurnoverGroup) {
        this.replacementTurnoverGroup = replacementTurnoverGroup;
    }
    public Object getSalesTurnoverGroup() {
        return salesTurnoverGroup;
    }
    public void setSalesTurnoverGroup(Object salesTurnoverGroup) {
        this.salesTurnoverGroup = salesTurnoverGroup;
    }
    public Object getUniqueItemService() {
        return uniqueItemService;
    }
    public void setUniqueItemService(Object uniqueItemService) {
        this.uniqueItemService = uniqueItemService;
    }
    public Object getWashCOGTurnoverGroup() {
        return washCOGTurnoverGroup;
    }
    public void setWashCOGTurnoverGroup(Object washCOGTurnoverGroup) {
        this.washCOGTurnoverGroup = washCOGTurnoverGroup;
    }
    public Object getWashTurnoverGroup() {
        return washTurnoverGroup;
    }
    public void setWashTurnoverGroup(Object washTurnoverGroup) {
        this.washTurnoverGroup = washTurnoverGroup;
    }
    public WashingProcess getWashingProcess() {
        return washingProcess;
    }
    public void setWashingProcess(WashingProcess washingProcess) {
        this.washingProcess = washingProcess;
    }
    public WeighingCategory getWeighingCategory() {
        return weighingCategory;
    }
    public void setWeighingCategory(WeighingCategory weighingCategory) {
        this.weighingCategory = weighingCategory;
    }
    public String getShortDescription() {
        return shortDescription;
    }
    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }
    public CodeTapePlacement getCodeTapePlacement() {
        return codeTapePlacement;
    }
    public void setCodeTapePlacement(CodeTapePlacement codeTapePlacement) {
        this.codeTapePlacement = codeTapePlacement;
    }
    public Object getDefaultProvisionGroup() {
        return defaultProvisionGroup;
    }
    public void setDefaultProvisionGroup(Object defaultProvisionGroup) {
        this.defaultProvisionGroup = defaultProvisionGroup;
    }
    public String getEANNumber() {
        return eANNumber;
    }
    public void setEANNumber(String eANNumber) {
        this.eANNumber = eANNumber;
    }
    public FinishingCode getFinishingCode() {
        return finishingCode;
    }
    public void setFinishingCode(FinishingCode finishingCode) {
        this.finishingCode = finishingCode;
    }
    public Object getFulFillmentGroup() {
        return fulFillmentGroup;
    }
    public void setFulFillmentGroup(Object fulFillmentGroup) {
        this.fulFillmentGroup = fulFillmentGroup;
    }
    public String getLegacyProductCode() {
        return legacyProductCode;
    }
    public void setLegacyProductCode(String legacyProductCode) {
        this.legacyProductCode = legacyProductCode;
    }
    public MISProduct getMISProduct() {
        return mISProduct;
    }
    public void setMISProduct(MISProduct mISProduct) {
        this.mISProduct = mISProduct;
    }
    public Object getMaxQtyToDeliver() {
        return maxQtyToDeliver;
    }
    public void setMaxQtyToDeliver(Object maxQtyToDeliver) {
        this.maxQtyToDeliver = maxQtyToDeliver;
    }
    public int getMinApprovalQty() {
        return minApprovalQty;
    }
    public void setMinApprovalQty(int minApprovalQty) {
        this.minApprovalQty = minApprovalQty;
    }
    public Object getMinQtyToDeliver() {
        return minQtyToDeliver;
    }
    public void setMinQtyToDeliver(Object minQtyToDeliver) {
        this.minQtyToDeliver = minQtyToDeliver;
    }
    public int getPackingSequence() {
        return packingSequence;
    }
    public void setPackingSequence(int packingSequence) {
        this.packingSequence = packingSequence;
    }
    public List getProdInfoCertificates() {
        return prodInfoCertificates;
    }
    public void setProdInfoCertificates(List prodInfoCertificates) {
        this.prodInfoCertificates = prodInfoCertificates;
    }
    public Object getProdInfoInternalMeasurementTable() {
        return prodInfoInternalMeasurementTable;
    }
    public void setProdInfoInternalMeasurementTable(Object prodInfoInternalMeasurementTable) {
        this.prodInfoInternalMeasurementTable = prodInfoInternalMeasurementTable;
    }
    public List getProdInfoMiscellaneous() {
        return prodInfoMiscellaneous;
    }
    public void setProdInfoMiscellaneous(List prodInfoMiscellaneous) {
        this.prodInfoMiscellaneous = prodInfoMiscellaneous;
    }
    public Object getProdInfoProductDataSheetExtern() {
        return prodInfoProductDataSheetExtern;
    }
    public void setProdInfoProductDataSheetExtern(Object prodInfoProductDataSheetExtern) {
        this.prodInfoProductDataSheetExtern = prodInfoProductDataSheetExtern;
    }
    public Object getProdInfoProductDataSheetIntern() {
        return prodInfoProductDataSheetIntern;
    }
    public void setProdInfoProductDataSheetIntern(Object prodInfoProductDataSheetIntern) {
        this.prodInfoProductDataSheetIntern = prodInfoProductDataSheetIntern;
    }
    public List getProdInfoTechnicalSketches() {
        return prodInfoTechnicalSketches;
    }
    public void setProdInfoTechnicalSketches(List prodInfoTechnicalSketches) {
        this.prodInfoTechnicalSketches = prodInfoTechnicalSketches;
    }
    public Object getProductInfo() {
        return productInfo;
    }
    public void setProductInfo(Object productInfo) {
        this.productInfo = productInfo;
    }
    public Object getRentNotRetTurnoverGroup() {
        return rentNotRetTurnoverGroup;
    }
    public void setRentNotRetTurnoverGroup(Object rentNotRetTurnoverGroup) {
        this.rentNotRetTurnoverGroup = rentNotRetTurnoverGroup;
    }
    public boolean isCleanRoomBatchPairScan() {
        return cleanRoomBatchPairScan;
    }
    public void setCleanRoomBatchPairScan(boolean cleanRoomBatchPairScan) {
        this.cleanRoomBatchPairScan = cleanRoomBatchPairScan;
    }
    public boolean isFixedStockRoom() {
        return fixedStockRoom;
    }
    public void setFixedStockRoom(boolean fixedStockRoom) {
        this.fixedStockRoom = fixedStockRoom;
    }
    public boolean isModel() {
        return model;
    }
    public void setModel(boolean model) {
        this.model = model;
    }
    public boolean isProductDefined() {
        return productDefined;
    }
    public void setProductDefined(boolean productDefined) {
        this.productDefined = productDefined;
    }
    public String getABCCode() {
        return aBCCode;
    }
    public void setABCCode(String aBCCode) {
        this.aBCCode = aBCCode;
    }
    public List<ProductModificationGroup> getAllModificationGroups() {
        return allModificationGroups;
    }
    public void setAllModificationGroups(List<ProductModificationGroup> allModificationGroups) {
        this.allModificationGroups = allModificationGroups;
    }
    public List<ProductConversionFM> getAllProductFinishingMethods() {
        return allProductFinishingMethods;
    }
    public void setAllProductFinishingMethods(List<ProductConversionFM> allProductFinishingMethods) {
        this.allProductFinishingMethods = allProductFinishingMethods;
    }
    public Object getAutoReplacement() {
        return autoReplacement;
    }
    public void setAutoReplacement(Object autoReplacement) {
        this.autoReplacement = autoReplacement;
    }
    public Object getExchangeMethod() {
        return exchangeMethod;
    }
    public void setExchangeMethod(Object exchangeMethod) {
        this.exchangeMethod = exchangeMethod;
    }
    public Object getMaterialMaintenanceProtection() {
        return materialMaintenanceProtection;
    }
    public void setMaterialMaintenanceProtection(Object materialMaintenanceProtection) {
        this.materialMaintenanceProtection = materialMaintenanceProtection;
    }
    public List getMaxWashes() {
        return maxWashes;
    }
    public void setMaxWashes(List maxWashes) {
        this.maxWashes = maxWashes;
    }
    public double getOptimaFactor() {
        return optimaFactor;
    }
    public void setOptimaFactor(double optimaFactor) {
        this.optimaFactor = optimaFactor;
    }
    public Object getPackType() {
        return packType;
    }
    public void setPackType(Object packType) {
        this.packType = packType;
    }
    public double getPackVolumeUnits() {
        return packVolumeUnits;
    }
    public void setPackVolumeUnits(double packVolumeUnits) {
        this.packVolumeUnits = packVolumeUnits;
    }
    public double getPackingAmount() {
        return packingAmount;
    }
    public void setPackingAmount(double packingAmount) {
        this.packingAmount = packingAmount;
    }
    public Object getPackingGroup() {
        return packingGroup;
    }
    public void setPackingGroup(Object packingGroup) {
        this.packingGroup = packingGroup;
    }
    public Object getPackingProductType() {
        return packingProductType;
    }
    public void setPackingProductType(Object packingProductType) {
        this.packingProductType = packingProductType;
    }
    public int getPutUpType() {
        return putUpType;
    }
    public void setPutUpType(int putUpType) {
        this.putUpType = putUpType;
    }
    public RegistrationUnit getRegistrationUnit() {
        return registrationUnit;
    }
    public void setRegistrationUnit(RegistrationUnit registrationUnit) {
        this.registrationUnit = registrationUnit;
    }
    public int getSoilCountMethod() {
        return soilCountMethod;
    }
    public void setSoilCountMethod(int soilCountMethod) {
        this.soilCountMethod = soilCountMethod;
    }
    public String getSortAddress() {
        return sortAddress;
    }
    public void setSortAddress(String sortAddress) {
        this.sortAddress = sortAddress;
    }
    public List getSquareMeters() {
        return squareMeters;
    }
    public void setSquareMeters(List squareMeters) {
        this.squareMeters = squareMeters;
    }
    public double getTotalPackWeight() {
        return totalPackWeight;
    }
    public void setTotalPackWeight(double totalPackWeight) {
        this.totalPackWeight = totalPackWeight;
    }
    public List getTransportArticles() {
        return transportArticles;
    }
    public void setTransportArticles(List transportArticles) {
        this.transportArticles = transportArticles;
    }
    public Object getUhfTagged() {
        return uhfTagged;
    }
    public void setUhfTagged(Object uhfTagged) {
        this.uhfTagged = uhfTagged;
    }
    public double getVolumeUnits() {
        return volumeUnits;
    }
    public void setVolumeUnits(double volumeUnits) {
        this.volumeUnits = volumeUnits;
    }
    public boolean isAlternativeSizeReservation() {
        return alternativeSizeReservation;
    }
    public void setAlternativeSizeReservation(boolean alternativeSizeReservation) {
        this.alternativeSizeReservation = alternativeSizeReservation;
    }
    public boolean isCustomGarmentCharge() {
        return customGarmentCharge;
    }
    public void setCustomGarmentCharge(boolean customGarmentCharge) {
        this.customGarmentCharge = customGarmentCharge;
    }
    public boolean isGarmentSet() {
        return garmentSet;
    }
    public void setGarmentSet(boolean garmentSet) {
        this.garmentSet = garmentSet;
    }
    public boolean isOccupancyRelated() {
        return occupancyRelated;
    }
    public void setOccupancyRelated(boolean occupancyRelated) {
        this.occupancyRelated = occupancyRelated;
    }
    public boolean isPack() {
        return pack;
    }
    public void setPack(boolean pack) {
        this.pack = pack;
    }
    public boolean isRecordPassiveStock() {
        return recordPassiveStock;
    }
    public void setRecordPassiveStock(boolean recordPassiveStock) {
        this.recordPassiveStock = recordPassiveStock;
    }
    public boolean isSpecialSize() {
        return specialSize;
    }
    public void setSpecialSize(boolean specialSize) {
        this.specialSize = specialSize;
    }
    public boolean isStoreActiveStockLocation() {
        return storeActiveStockLocation;
    }
    public void setStoreActiveStockLocation(boolean storeActiveStockLocation) {
        this.storeActiveStockLocation = storeActiveStockLocation;
    }
    public boolean isSuppressOnPackingReports() {
        return suppressOnPackingReports;
    }
    public void setSuppressOnPackingReports(boolean suppressOnPackingReports) {
        this.suppressOnPackingReports = suppressOnPackingReports;
    }
    public boolean isUniquePoolItem() {
        return uniquePoolItem;
    }
    public void setUniquePoolItem(boolean uniquePoolItem) {
        this.uniquePoolItem = uniquePoolItem;
    }
    public int getOrPackContentsAllowed() {
        return orPackContentsAllowed;
    }
    public void setOrPackContentsAllowed(int orPackContentsAllowed) {
        this.orPackContentsAllowed = orPackContentsAllowed;
    }
    public boolean isSalesOnly() {
        return salesOnly;
    }
    public void setSalesOnly(boolean salesOnly) {
        this.salesOnly = salesOnly;
    }
    public String getSupplierProductCode() {
        return supplierProductCode;
    }
    public void setSupplierProductCode(String supplierProductCode) {
        this.supplierProductCode = supplierProductCode;
    }
    public String getSupplierProductDesc() {
        return supplierProductDesc;
    }
    public void setSupplierProductDesc(String supplierProductDesc) {
        this.supplierProductDesc = supplierProductDesc;
    }
}

/*
 * Holds the master data of one product: codes, descriptions, flags, quantities, weights, turnover
 * groups, raw product-info documents, and the child lists of sizes, finishing methods,
 * modification groups, long descriptions, pack contents and transport articles. Most members are
 * plain accessors over private fields, and many fields have a getter but no setter in this class.
 * Only a few methods do real work: two list setters copy their input, the image setter wraps raw
 * bytes, and three lookups read the child lists. Primitive fields read as 0 or false, and object
 * fields as null, until they are assigned.
 */
package obvatia.bl.product;

import obvatia.bl.DescriptionObject;
import obvatia.bl.IPOCodeMLDescription;
import obvatia.bl.PersistentObjectDesc;
import obvatia.bl.bag.LaundryBagType;
import obvatia.bl.billing.TaxGroup;
import obvatia.bl.billing.TurnoverGroup;
import obvatia.bl.customer.Language;
import obvatia.bl.garment.FinishingCode;
import obvatia.bl.garment.Image;
import obvatia.bl.garment.QualityGrade;
import obvatia.bl.garment.StockRoom;
import obvatia.bl.ors.ProductORPack;
import obvatia.util.InternalImage;

import java.util.ArrayList;
import java.util.List;

public class Product extends PersistentObjectDesc implements IPOCodeMLDescription {

    /**
     * ProductSRCTableRowHelper reads this only when its hasORS switch is set; a null here gives
     * null in slots 22 and 23 of the search row.
     */
    private ProductORPack productORPack;
    private boolean autoSoil;
    /**
     * getAllPackContents returns this list object itself, so changes made through the returned
     * list show up here.
     */
    private List<PackContents> allPackContents;
    private boolean sizeBreakDown;
    private QualityGrade defaultQualityGrade;
    private boolean useGradeCategoryDefect;
    /**
     * Null until setCode is called; it goes into slot 1 of the search row unchanged.
     */
    private String code;
    private int typeOfMerchandise;
    private EmblemProduct emblemProduct;
    /**
     * Feeds search row slots 16 and 17; when it is null, both slots are null.
     */
    private ProductGroup productGroup;
    private Color color;
    /**
     * Of this class's boolean flags, only six have setters: active, model, recordPassiveStock,
     * storeActiveStockLocation, uniquePoolItem and salesOnly. These are also the six the search
     * row reads. Every other boolean flag has a getter only.
     */
    private boolean active;
    private Fabric fabric;
    private Supplier supplier;
    private ProductDetailMicross productDetailMicross;
    /**
     * The search row puts this object itself into slot 7, not a code or text; washingProcess goes
     * into slot 9 the same way.
     */
    private SizeType sizeType;
    /**
     * The search row casts its double priority to int, so a priority of 2.9 shows as 2.
     */
    private ProductRanking productRanking;
    /**
     * A single String with no language attached, separate from shortDescription and from the
     * per-language list allLongDescriptions.
     */
    private String description;
    private StockRoom defaultStockroom;
    private Image image;
    private MRPCode mrpCode;
    private PackingFamily packingFamily;
    private TaxGroup taxGroup;
    /** The sizes of the product: ProductSize objects, or ProductConversionSize objects for a product conversion. */
    private ArrayList allProductSizes;
    private MyUniformAssistantImage myUniformAssistantImage;
    private Product parentProduct;
    private double theoreticalWeight;
    /**
     * Each TurnoverGroup field, including rentNotRetTurnoverGroup further down, is independent and
     * has a getter only. None of them falls back to another when it is null.
     */
    private TurnoverGroup advanceTurnoverGroup;
    private TurnoverGroup correctionsTurnoverGroup;
    private LaundryBagType laundryBagType;
    private TurnoverGroup loanTurnoverGroup;
    private TurnoverGroup lossTurnoverGroup;
    /**
     * This is the product-wide value; PlantProductTransportArticle and
     * PlantProductSizeTranspArticle hold their own, and none of them updates the others.
     */
    private int maxCartQty;
    private TurnoverGroup rentTurnoverGroup;
    private TurnoverGroup replacementTurnoverGroup;
    private TurnoverGroup salesTurnoverGroup;
    private UniqueItemService uniqueItemService;
    private TurnoverGroup washCOGTurnoverGroup;
    private TurnoverGroup washTurnoverGroup;
    private WashingProcess washingProcess;
    private WeighingCategory weighingCategory;
    private String shortDescription;
    private CodeTapePlacement codeTapePlacement;
    private ProvisionGroup defaultProvisionGroup;
    /**
     * Held as a long, so the leading zeros of a printed code are not kept; it is 0 until
     * setEANNumber is called.
     */
    private long eanNumber;
    private FinishingCode finishingCode;
    private int fulFillmentGroup;
    private String legacyProductCode;
    private MISProduct misProduct;
    private int maxQtyToDeliver;
    private int minApprovalQty;
    private int minQtyToDeliver;
    /**
     * Boxed, unlike most numbers here, so it can be null, which differs from 0. Unboxing the
     * getter's result into an int throws NullPointerException when it is null. packingGroup and
     * packingProductType are boxed the same way.
     */
    private Integer packingSequence;
    /**
     * Raw document contents. Each of these getters returns the array itself, so a caller that
     * writes into the returned array changes the product's data.
     */
    private byte[] prodInfoCertificates;
    private byte[] prodInfoInternalMeasurementTable;
    private byte[] prodInfoMiscellaneous;
    private byte[] prodInfoProductDataSheetExtern;
    private byte[] prodInfoProductDataSheetIntern;
    private byte[] prodInfoTechnicalSketches;
    private byte[] productInfo;
    private TurnoverGroup rentNotRetTurnoverGroup;
    private boolean cleanRoomBatchPairScan;
    private boolean fixedStockRoom;
    private boolean model;
    private boolean productDefined;
    private String abcCode;
    /**
     * Searched by getModificationGroup. setAllModificationGroups stores the caller's list itself,
     * unlike the size and finishing-method setters, which copy.
     */
    private List<ProductModificationGroup> allModificationGroups;
    /** The finishing methods of the product: ProductFinishingMethod objects, or ProductConversionFM objects for a product conversion. */
    private ArrayList allProductFinishingMethods;
    private double autoReplacement;
    private int exchangeMethod;
    private int materialMaintenanceProtection;
    private int maxWashes;
    private double optimaFactor;
    private int packType;
    private double packVolumeUnits;
    private int packingAmount;
    private Integer packingGroup;
    private Integer packingProductType;
    private int putUpType;
    private RegistrationUnit registrationUnit;
    private int soilCountMethod;
    private String sortAddress;
    private double squareMeters;
    private double totalPackWeight;
    /**
     * getTransportArticles returns this list object itself; this class has no setter for it.
     */
    private List<ProductTransportArticle> transportArticles;
    private int uhfTagged;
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
    /** The long description per language, kept apart from the short descriptions of PersistentObjectDesc. */
    private List<DescriptionObject> allLongDescriptions;
    /**
     * The search row fills slots 18 and 19 from this field and supplierProductDesc only when its
     * ssAllowSupplProductSearch equals 1.
     */
    private String supplierProductCode;
    private String supplierProductDesc;

    /**
     * Passes -1 as the ID to Product(long), which hands it on to PersistentObjectDesc.
     */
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

    public EmblemProduct getEmblemProduct() {
        return emblemProduct;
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

    public ProductDetailMicross getProductDetailMicross() {
        return productDetailMicross;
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

    public StockRoom getDefaultStockroom() {
        return defaultStockroom;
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

    public PackingFamily getPackingFamily() {
        return packingFamily;
    }

    public TaxGroup getTaxGroup() {
        return taxGroup;
    }

    /**
     * Returns the stored list itself, not a new copy, so callers that add or remove entries change
     * this product's sizes. It is null if the field was never set or was set to null.
     */
    public ArrayList getAllProductSizes() {
        return allProductSizes;
    }

    /**
     * Copies the argument into a new ArrayList, so later changes to the caller's list do not reach
     * the product. A null argument clears the field rather than leaving an empty list. Elements
     * are not type-checked, because the list is raw.
     */
    public void setAllProductSizes(List allProductSizes) {
        this.allProductSizes = allProductSizes == null ? null : new ArrayList(allProductSizes);
    }

    public MyUniformAssistantImage getMyUniformAssistantImage() {
        return myUniformAssistantImage;
    }

    /** Keeps the given image data (WebP or PNG) as the product's uniform assistant picture; null removes it. */
    public void setMyUniformAssistantImage(byte[] imageData) {
        // Returning early clears the field, so no InternalImage is built when there is no data;
        // the image format is not checked anywhere in this method.
        if (imageData == null) {
            myUniformAssistantImage = null;
            return;
        }
        // The bytes go into a new InternalImage, which is wrapped in a new
        // MyUniformAssistantImage; the getter hands back that wrapper, not the raw bytes.
        InternalImage image = new InternalImage();
        image.setInternalImageData(imageData);
        myUniformAssistantImage = new MyUniformAssistantImage(image);
    }

    public Product getParentProduct() {
        return parentProduct;
    }

    public double getTheoreticalWeight() {
        return theoreticalWeight;
    }

    public void setTheoreticalWeight(double theoreticalWeight) {
        this.theoreticalWeight = theoreticalWeight;
    }

    public TurnoverGroup getAdvanceTurnoverGroup() {
        return advanceTurnoverGroup;
    }

    public TurnoverGroup getCorrectionsTurnoverGroup() {
        return correctionsTurnoverGroup;
    }

    public LaundryBagType getLaundryBagType() {
        return laundryBagType;
    }

    public TurnoverGroup getLoanTurnoverGroup() {
        return loanTurnoverGroup;
    }

    public TurnoverGroup getLossTurnoverGroup() {
        return lossTurnoverGroup;
    }

    public int getMaxCartQty() {
        return maxCartQty;
    }

    public void setMaxCartQty(int maxCartQty) {
        this.maxCartQty = maxCartQty;
    }

    public TurnoverGroup getRentTurnoverGroup() {
        return rentTurnoverGroup;
    }

    public TurnoverGroup getReplacementTurnoverGroup() {
        return replacementTurnoverGroup;
    }

    public TurnoverGroup getSalesTurnoverGroup() {
        return salesTurnoverGroup;
    }

    public UniqueItemService getUniqueItemService() {
        return uniqueItemService;
    }

    public TurnoverGroup getWashCOGTurnoverGroup() {
        return washCOGTurnoverGroup;
    }

    public TurnoverGroup getWashTurnoverGroup() {
        return washTurnoverGroup;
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

    public ProvisionGroup getDefaultProvisionGroup() {
        return defaultProvisionGroup;
    }

    public long getEANNumber() {
        return eanNumber;
    }

    public void setEANNumber(long eanNumber) {
        this.eanNumber = eanNumber;
    }

    public FinishingCode getFinishingCode() {
        return finishingCode;
    }

    public int getFulFillmentGroup() {
        return fulFillmentGroup;
    }

    public String getLegacyProductCode() {
        return legacyProductCode;
    }

    public MISProduct getMISProduct() {
        return misProduct;
    }

    public int getMaxQtyToDeliver() {
        return maxQtyToDeliver;
    }

    public int getMinApprovalQty() {
        return minApprovalQty;
    }

    public int getMinQtyToDeliver() {
        return minQtyToDeliver;
    }

    public Integer getPackingSequence() {
        return packingSequence;
    }

    public byte[] getProdInfoCertificates() {
        return prodInfoCertificates;
    }

    public byte[] getProdInfoInternalMeasurementTable() {
        return prodInfoInternalMeasurementTable;
    }

    public byte[] getProdInfoMiscellaneous() {
        return prodInfoMiscellaneous;
    }

    public byte[] getProdInfoProductDataSheetExtern() {
        return prodInfoProductDataSheetExtern;
    }

    public byte[] getProdInfoProductDataSheetIntern() {
        return prodInfoProductDataSheetIntern;
    }

    public byte[] getProdInfoTechnicalSketches() {
        return prodInfoTechnicalSketches;
    }

    public byte[] getProductInfo() {
        return productInfo;
    }

    public TurnoverGroup getRentNotRetTurnoverGroup() {
        return rentNotRetTurnoverGroup;
    }

    public boolean isCleanRoomBatchPairScan() {
        return cleanRoomBatchPairScan;
    }

    public boolean isFixedStockRoom() {
        return fixedStockRoom;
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

    public String getABCCode() {
        return abcCode;
    }

    public List<ProductModificationGroup> getAllModificationGroups() {
        return allModificationGroups;
    }

    public void setAllModificationGroups(List<ProductModificationGroup> allModificationGroups) {
        this.allModificationGroups = allModificationGroups;
    }

    /**
     * Returns the stored list itself, so changes made by the caller alter this product's finishing
     * methods.
     */
    public ArrayList getAllProductFinishingMethods() {
        return allProductFinishingMethods;
    }

    /**
     * Copies the same way as setAllProductSizes: a new ArrayList built from the input, or null for
     * a null argument.
     */
    public void setAllProductFinishingMethods(List allProductFinishingMethods) {
        this.allProductFinishingMethods = allProductFinishingMethods == null ? null : new ArrayList(allProductFinishingMethods);
    }

    public double getAutoReplacement() {
        return autoReplacement;
    }

    public int getExchangeMethod() {
        return exchangeMethod;
    }

    public int getMaterialMaintenanceProtection() {
        return materialMaintenanceProtection;
    }

    public int getMaxWashes() {
        return maxWashes;
    }

    public double getOptimaFactor() {
        return optimaFactor;
    }

    public int getPackType() {
        return packType;
    }

    public double getPackVolumeUnits() {
        return packVolumeUnits;
    }

    public int getPackingAmount() {
        return packingAmount;
    }

    public Integer getPackingGroup() {
        return packingGroup;
    }

    public Integer getPackingProductType() {
        return packingProductType;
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

    public int getSoilCountMethod() {
        return soilCountMethod;
    }

    public void setSoilCountMethod(int soilCountMethod) {
        this.soilCountMethod = soilCountMethod;
    }

    public String getSortAddress() {
        return sortAddress;
    }

    public double getSquareMeters() {
        return squareMeters;
    }

    public double getTotalPackWeight() {
        return totalPackWeight;
    }

    public List<ProductTransportArticle> getTransportArticles() {
        return transportArticles;
    }

    public int getUhfTagged() {
        return uhfTagged;
    }

    public double getVolumeUnits() {
        return volumeUnits;
    }

    public boolean isAlternativeSizeReservation() {
        return alternativeSizeReservation;
    }

    public boolean isCustomGarmentCharge() {
        return customGarmentCharge;
    }

    public boolean isGarmentSet() {
        return garmentSet;
    }

    public boolean isOccupancyRelated() {
        return occupancyRelated;
    }

    public boolean isPack() {
        return pack;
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

    public boolean isStoreActiveStockLocation() {
        return storeActiveStockLocation;
    }

    public void setStoreActiveStockLocation(boolean storeActiveStockLocation) {
        this.storeActiveStockLocation = storeActiveStockLocation;
    }

    public boolean isSuppressOnPackingReports() {
        return suppressOnPackingReports;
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

    public ProductORPack getProductORPack() {
        return productORPack;
    }

    public boolean isAutoSoil() {
        return autoSoil;
    }

    /** The long description in the given language, or null. */
    public DescriptionObject getLongDescription(Language language) {
        // A null list or a null language gives null without any scan.
        if (allLongDescriptions != null && language != null) {
            // Scans in list order. If two entries share the same language, the first one is
            // returned.
            for (DescriptionObject description : allLongDescriptions) {
                // equals is called on the argument, so an entry whose language is null does not
                // match and causes no exception.
                if (language.equals(description.getLanguage())) {
                    return description;
                }
            }
        }
        return null;
    }

    /** The text of the first long description, for products sent with one language only; null without. */
    public String getLongDescription() {
        // An empty list is treated the same as no list. Otherwise only element 0 is read, whatever
        // its language; for example, entries for two languages return the first entry's text. That
        // text may itself be null.
        return allLongDescriptions == null || allLongDescriptions.isEmpty() ? null : allLongDescriptions.get(0).getDescription();
    }

    /** The product's modification group with the given sequence number, or null. */
    public ProductModificationGroup getModificationGroup(short sequenceNumber) {
        // A null list gives null. Groups are checked in list order, so when two groups share a
        // sequence number, the first one wins.
        if (allModificationGroups != null) {
            for (ProductModificationGroup group : allModificationGroups) {
                // The parameter is a short like the stored number, so an int literal does not
                // compile here; callers must cast, as in getModificationGroup((short) 2).
                if (group.getSequenceNumber() == sequenceNumber) {
                    return group;
                }
            }
        }
        return null;
    }

    public List<PackContents> getAllPackContents() {
        return allPackContents;
    }

    public boolean isSizeBreakDown() {
        return sizeBreakDown;
    }

    public QualityGrade getDefaultQualityGrade() {
        return defaultQualityGrade;
    }

    public boolean isUseGradeCategoryDefect() {
        return useGradeCategoryDefect;
    }
}

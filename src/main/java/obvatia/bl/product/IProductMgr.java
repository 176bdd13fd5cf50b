package obvatia.bl.product;

import obvatia.bl.IGenericManager;
import obvatia.bl.PersistentObject;
import obvatia.bl.billing.bm6.FactorsBM6;
import obvatia.bl.customer.CustomerProductContractModel;
import obvatia.bl.customer.ProductConvWrInventory;
import obvatia.bl.customer.ProductConversionFM;
import obvatia.bl.customer.ProductConversionLine;
import obvatia.bl.customer.ProductConversionSize;
import obvatia.bl.customer.ProductListPerCustomer;
import obvatia.bl.customer.SupplierDelDays;
import obvatia.bl.garment.EmblemTemplate;
import obvatia.bl.garment.OutOfServiceProduct;
import obvatia.bl.garment.QualityGrade;
import obvatia.bl.garment.Stay;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.scan.UniqueItemFabricCharge;
import obvatia.callback.CallbackObject;
import obvatia.dto.DTOCodeDesc;
import obvatia.dto.applicationaccess.abswebportal.WebLanguagesDTO;
import obvatia.dto.customer.DTOPlpcEmblemTemplateInfo;
import obvatia.dto.product.DTOProductConversion;
import obvatia.dto.product.DTOProductSearchCriteria;
import obvatia.dto.product.DTOSupplierPerProductSizes;
import obvatia.dto.ra.ProductSizeDTO;
import obvatia.exceptions.ServerArchipelException;
import obvatia.util.InternalImage;
import obvatia.util.SelectionCriteria;

import java.io.File;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Every method except two declares ServerArchipelException, so callers must handle or propagate
 * it. Inherited members come from IGenericManager.
 */
public interface IProductMgr extends IGenericManager {

	/**
	 * Return all products assigned to a customer
	 * 
	 * @param customerId
	 *            Customer the products are assigned to. If null all the
	 *            products are assigned to any customer
	 * @param includeInactive
	 *            If this parameter is true the products which are assigned and
	 *            inactive also returned
	 * @return All products assigned to customer-ALIAS code
	 */
	public List<Product> getMerchandiseGarmentsPerCustomerMinimalInfo(
			long customerId, boolean includeInactive)
			throws ServerArchipelException;

	/**
	 * Return all products assigned to a customer
	 * 
	 * @param criteria
	 *            search criteria with parameters
	 * @see obvatia.dto.product.DTOProductSearchCriteria
	 * @return All products assigned to customer
	 */
	public List<Product> getAllProductsPerCustomer(
			DTOProductSearchCriteria criteria) throws ServerArchipelException;

	/**
	 * Return all products assigned to a customer
	 * 
	 * @param customerId
	 *            Customer the products are assigned to. If null all the
	 *            products are assigned to any customer
	 * @param plantId
	 * @param includePart
	 *            Flag for products to be part
	 * @param includeTextile
	 *            Flag for products to be textile
	 * @param types
	 * @return All products assigned to customer
	 */
	public List<Product> getAllProductsPerCustomer(long customerId,
			long plantId, boolean includePart, boolean includeTextile,
			List<Integer> types) throws ServerArchipelException;

	/**
	 * 
	 * @param customerId
	 * @param plantId
	 * @param sortType
	 * @param includePart
	 * @param includeTextile
	 * @param weighingCatId
	 * @return
	 * @throws ServerArchipelException
	 */
	public List<Product> getAllProductsPerCustomer(long customerId,
			long plantId, long sortType, boolean includePart,
			boolean includeTextile, long weighingCatId)
			throws ServerArchipelException;

	/**
	 * Return all products assigned to a customer with all ANOM contracts
	 * 
	 * @param customerId
	 *            Customer the products are assigned to.
	 * @return All products assigned to customer with all the ACON contracts
	 *         assigned.
	 */
	public List<Product> getAllProductsPerCustomerForStock(long customerId,
			long plantId, boolean filterByStockLocation)
			throws ServerArchipelException;

	/**
	 * Return all active products assigned to a customer
	 * 
	 * @param customerId
	 *            Customer the products are assigned to. If null all the
	 *            products are assigned to any customer
	 * @return All products assigned to customer-ALIAS code
	 */
	public List<Product> getAllProductsPerCustomer(long customerId,
			long plantId, Boolean active, List<Integer> types, String search)
			throws ServerArchipelException;

	/**
	 * The criteria object is the only input.
	 */
	public List<WeighingCategory> getAllLinkWeighingCategorys(
			SelectionCriteria criteria) throws ServerArchipelException;

	/**
	 * @param productId
	 * @return
	 */
	public boolean hasModels(long productId) throws ServerArchipelException;

	/**
	 * @param productId
	 * @return
	 */
	public PersistentObject getProduct(long productId)
			throws ServerArchipelException;

	/**
	 * @param productId
	 * @return
	 */
	public PersistentObject getProduct(long productId, boolean fullComplete)
			throws ServerArchipelException;

	/**
	 * This takes a product id plus a refreshDepends flag and returns a PersistentObject, like the
	 * getProduct overloads. Callers must cast the result.
	 */
	public PersistentObject getProductComplete(long productId,
			boolean refreshDepends) throws ServerArchipelException;

	/**
	 * @param productId
	 * @return
	 */
	public PersistentObject getProductInfo(long productId)
			throws ServerArchipelException;

	/**
	 * @param product
	 */
	public long addProduct(PersistentObject product)
			throws ServerArchipelException;

	/**
	 * @param product
	 */
	public void updateProduct(PersistentObject product)
			throws ServerArchipelException;

	/**
	 * @param productId
	 */
	public void deleteProduct(long productId) throws ServerArchipelException;

	/**
	 * @param criteria
	 * @return
	 */
	public List<Product> getAllProductsMinimalInfo(SelectionCriteria criteria)
			throws ServerArchipelException;

	/**
	 * The criteria object is the only input.
	 */
	public List<Product> getAllProductsTurnoverGroups(SelectionCriteria criteria)
			throws ServerArchipelException;

	/**
	 * @param criteria
	 * @param plantId
	 * @return
	 */
	public List<Product> getAllProductsOrModels(SelectionCriteria criteria,
			long plantId) throws ServerArchipelException;

	/**
	 * @param productId
	 * @return isPartOfPackSet
	 */
	public boolean isProductAPackContent(long productId)
			throws ServerArchipelException;

	/**
	 * @param productId
	 */
	public List<PackContents> getPackContentsWithNoPLPC(long customerId,
			long productId) throws ServerArchipelException;

	/**
	 * @param plpcId
	 * @return
	 */
	public int getTypeOfMerchandiseFromPLPC(long plpcId)
			throws ServerArchipelException;

	/**
	 * @param productId
	 * @param setId
	 * @param customerId
	 * @return
	 */
	public PersistentObject getInternalProcessingBusinessUnitForProduct(
			long productId, long setId, long customerId)
			throws ServerArchipelException;

	/**
	 * @param productId
	 * @param customerId
	 * @param withFinishingMethod
	 * @param hydrotestOption
	 * @return
	 */
	public PersistentObject getInvoiceBusinessUnitForProduct(long productId,
			long customerId, boolean withFinishingMethod, Boolean hydrotestOption)
			throws ServerArchipelException;

	/**
	 * This overload differs from the previous one only in taking a byte keepingType instead of a
	 * boolean withFinishingMethod. An int value must be cast to byte to reach it.
	 */
	public PersistentObject getInvoiceBusinessUnitForProduct(long productId,
			long customerId, byte keepingType, Boolean hydrotestOption)
			throws ServerArchipelException;

	/**
	 * The next method has the same single productId parameter and is named WithoutStar.
	 */
	public List<ProductSize> getAllSizeDefinitionsForProduct(long productId)
			throws ServerArchipelException;

	/**
	 * This is the WithoutStar variant of getAllSizeDefinitionsForProduct.
	 */
	public List<ProductSize> getAllSizeDefinitionsForProductWithoutStar(
			long productId) throws ServerArchipelException;

	public List<ProductSize> getAllProductSizesInPriceListPerCustomer(long customerId, long productId, long sizeTypeId)
			throws ServerArchipelException;

	public List<SizeTypeSizeDefinition> getAllSizeDefinitionsForSizeType(
			long sizeTypeId, boolean onlyMedium, long sizeDefinitionId)
			throws ServerArchipelException;

	public List<SizeDefinition> getAllSizeDefForProductPerSupplierNoStar(
			long productId, long sizeDefinitionId)
			throws ServerArchipelException;

	/**
	 * @param sizeTypeId
	 * @return
	 */
	public PersistentObject getSizeType(long sizeTypeId)
			throws ServerArchipelException;

	/**
	 * @param sizeType
	 * @return
	 */
	public long addSizeType(PersistentObject sizeType)
			throws ServerArchipelException;

	/**
	 * @param sizeType
	 */
	public void updateSizeType(PersistentObject sizeType)
			throws ServerArchipelException;

	/**
	 * @param sizeTypeId
	 */
	public void deleteSizeType(long sizeTypeId)
			throws ServerArchipelException;

	/**
	 * @param criteria
	 * @return
	 */
	public List<SizeType> getAllSizeTypes(SelectionCriteria criteria)
			throws ServerArchipelException;

	/**
	 * @param productId
	 * @param finishingMethodId
	 * @return
	 */
	public boolean existsProductFinishingMethod(long productId,
			long finishingMethodId) throws ServerArchipelException;

	/**
	 * @param productId
	 * @param sizeDefinitionId
	 * @return
	 */
	public boolean existsProductSize(long productId, long sizeDefinitionId)
			throws ServerArchipelException;

	public List<ProductFinishingMethod> getAllFinishingMethodsForProduct(
			long productId) throws ServerArchipelException;

	public List<ProductFinishingMethod> getAllFinishingMethodsForProductWithoutSpecialCharge(
			long productId) throws ServerArchipelException;

	public List<FinishingMethod> getAllProductFinMethWithoutSpChInPriceListPerCustomer(
			long customerId, long productId, long finishingMethodId)
			throws ServerArchipelException;

	/**
	 * @param packContents
	 * @return
	 */
	public long addPackContents(PersistentObject packContents)
			throws ServerArchipelException;

	/**
	 * @param packContents
	 */
	public void updatePackContents(
			PersistentObject packContents) throws ServerArchipelException;

	/**
	 * @param packContentsId
	 */
	public void deletePackContents(
			long packContentsId) throws ServerArchipelException;

	/**
	 * The finishingMethods parameter is a raw List, so the compiler accepts any element type here.
	 */
	public void updateProductFinishingMethods(long productId,
			List finishingMethods) throws ServerArchipelException;

	public void deleteProductFinishingMethod(long productId,
			long finishingMethodId) throws ServerArchipelException;

	/**
	 * @param productId
	 * @return
	 */
	public List<ModificationsPerGroup> getAllModificationsPerGroup(
			long productId) throws ServerArchipelException;

	/*
	 * @param productId
	 *            An id for a product which we want to change or we are added.
	 * 
	 * @param fixedSize A boolean flag showing that the product have the
	 * StandardSize flag.
	 * 
	 * @return True if the product have one or more STOCK CONTRACT and the value
	 * of the standard size is different from the fixedSize flag.
	 */
	public boolean canChangeStockWithStandardSizeFlag(long productId,
			boolean fixedSize) throws ServerArchipelException;

	public Map<Long, List<ProductModificationGroup>> getAllModificationGroupsForW(
			List<Long> productIds) throws ServerArchipelException;

	/**
	 * @param productId
	 * @return
	 */
	public List<ProductModificationGroup> getAllModificationGroupsForProduct(
			long productId, boolean onlyValid) throws ServerArchipelException;

	/**
	 * @param callback
	 */
	public void convertOldProductsToNewProducts(CallbackObject callback)
			throws ServerArchipelException;
	
	
	public List<Modification> getModificationsOfProduct(long productId, 
			int keepingType, boolean underServiceFamily, long plantControllerId)
			throws ServerArchipelException;

	/**
	 * 
	 * @param customerId
	 *            secondarySellerId or all active customers
	 * @param onlyPLPCProducts
	 * @param onlyContractProduct
	 * @param onlyActive
	 * @param seasonId
	 * @return
	 */
	public List<Product> getGarmentsAndNonGarmentsPerCustomer(long customerId,
			boolean onlyPLPCProducts, boolean onlyContractProduct,
			boolean onlyActive, int seasonId)
			throws ServerArchipelException;

	public List<Product> getGarmentsAndNonGarmentsPerCustomer(long customerId,
			boolean showEligibleProduct, boolean onlyPLPCProducts,
			long plantId, long productGroupId, long seasonId, long sizeTypeId)
			throws ServerArchipelException;

	/**
	 * @param customerId
	 * @param onlyPLPCProducts
	 * @param onlyContractProduct
	 * @param onlyActive
	 * @param seasonId
	 * @return
	 * @throws ServerArchipelException
	 */
	public List<Product> getNonGarmentsPerCustomer(long customerId,
			boolean onlyPLPCProducts, boolean onlyContractProduct,
			boolean onlyActive, int seasonId)
			throws ServerArchipelException;

	/**
	 * 
	 * @param customerId
	 * @param seasonId
	 * @return
	 * @throws ServerArchipelException
	 */
	public List<Product> getMerchandiseGarmentsPerCustomer(long customerId,
			int seasonId) throws ServerArchipelException;

	/**
	 * @param productId
	 * @param eanNumberId
	 * @return
	 */
	public boolean isEANWNumberUnique(long productId, long eanNumberId)
			throws ServerArchipelException;

	/**
	 * @param productId
	 * @param eanNumberId
	 * @return
	 */
	public boolean isEANPNumberUnique(long productId, long eanNumberId)
			throws ServerArchipelException;

	public List<ProductSize> getSizesAvailableForProductsPerSupplier(
			long productId, long supplierId, long plantId,
			boolean isSendMessageErrorNeeded) throws ServerArchipelException;

	/**
	 * @param criteria
	 * @return
	 */
	public List<Supplier> getAllSuppliersForCombo(SelectionCriteria criteria)
			throws ServerArchipelException;

	/**
	 * @param criteria
	 * @return
	 */
	public List<Color> getAllColorsForCombo(SelectionCriteria criteria)
			throws ServerArchipelException;

	/**
	 * @param criteria
	 * @return
	 */
	public List<WeighingCategory> getAllWeighingCategoriesForCombo(
			SelectionCriteria criteria) throws ServerArchipelException;

	/**
	 * @param criteria
	 * @return
	 */
	public List<Supplier> getSuppliersFromProductSupplier(
			SelectionCriteria criteria) throws ServerArchipelException;

	public PersistentObject getSupplierProductAndPriceForDate(long srcAgrProd,
			long dstAgrProd, long customerRequExp,
			long dstAgrProdSize) throws ServerArchipelException;

	/**
	 * @param criteria
	 * @return
	 */
	public List<Product> loadAllProductsForPlantProduct(
			SelectionCriteria criteria) throws ServerArchipelException;

	/**
	 * @param plantId
	 * @param criteria
	 * @return
	 */
	public List<PlantProduct> getAllProductsPerPlant(
			SelectionCriteria criteria, long plantId)
			throws ServerArchipelException;

	/**
	 * @param plantId
	 * @param plantProducts
	 */
	public void storeAllProductsPerPlant(long plantId,
			List<PlantProduct> plantProducts) throws ServerArchipelException;

	/**
	 * @param plantId
	 * @param productId
	 */
	public void deletePlantProduct(long plantId, long productId)
			throws ServerArchipelException;

	/**
	 * @param callback
	 * @param supplierId
	 * @param encodingAsObject
	 * @param fileName
	 * @param currency
	 * @param files
	 */
	public void importSupplierCatalog(CallbackObject callback, long supplierId,
			int encodingAsObject, String fileName, long currency,
			List<String> files) throws ServerArchipelException;

	public List<SubstituteProduct> getAllSubstituteProducts(long customerId,
			long productId, boolean hideDoNotShowComment)
			throws ServerArchipelException;

	public List<SubstituteSize> getAllSubstituteSizes(long customerId,
			long substituteProductId, boolean isHasCustContAccess)
			throws ServerArchipelException;

	/**
	 * @param productSizeId
	 * @param supplierProductSizeId
	 * @param substituteProductId
	 */
	public void disconnectLaundryPSFromSupplierPS(long productSizeId,
			long supplierProductSizeId, long substituteProductId)
			throws ServerArchipelException;

	/**
	 * This takes no arguments.
	 */
	public FinishingMethod getFinishingMethodStar()
			throws ServerArchipelException;

	/**
	 * This takes no arguments, like getFinishingMethodStar.
	 */
	public SizeDefinition getSizeDefinitionStar()
			throws ServerArchipelException;

	/**
	 * 
	 * @param workOrderId
	 * @param plantId
	 * @param keepingTypeForSearch
	 * @return
	 * @throws ServerArchipelException
	 */
	public List<Product> getGarmentsAndNonGarmentsForWorkOrder(long workOrderId,
			long plantId, int keepingTypeForSearch) throws ServerArchipelException;
	
	/**
	 * 
	 * @param workOrderId
	 * @param plantId
	 * @param keepingType
	 * @return
	 * @throws ServerArchipelException
	 */
	public List<Product> getNonGarmentsForWorkOrder(long workOrderId,
			long plantId, int keepingType) throws ServerArchipelException;

	/**
	 * The result is a long.
	 */
	public long getMaxLegacyProductCode() throws ServerArchipelException;

	/**
	 * 
	 * @param distributionPointId
	 * @param customerId
	 * @param plantId
	 * @param groupId
	 * @param layeredContract
	 * @param layeredAgreement
	 * @param layeredProgram
	 * @return
	 * @throws ServerArchipelException
	 */
	public List<Product> getAllProductsPerDistributionPoint(
			long distributionPointId, long customerId, long plantId,
			long groupId, boolean layeredContract, boolean layeredAgreement,
			boolean layeredProgram) throws ServerArchipelException;

	/**
	 * 
	 * @param plantId
	 * @param criteria
	 * @return
	 * @throws ServerArchipelException
	 */
	public List<PlantProductSettings> getAllProductsForPlant(long plantId,
			SelectionCriteria criteria) throws ServerArchipelException;

	/**
	 * 
	 * @param productPlants
	 * @throws ServerArchipelException
	 */
	public void saveAllPlantProductSettings(
			List<PlantProductSettings> productPlants)
			throws ServerArchipelException;

	/**
	 * 
	 * @param plantId
	 * @param criteria
	 * @return
	 * @throws ServerArchipelException
	 */
	public List<PlantProductSizeSettings> getAllProductSizesForPlant(
			long plantId, SelectionCriteria criteria)
			throws ServerArchipelException;

	/**
	 * 
	 * @param plantProductSizeSettings
	 * @throws ServerArchipelException
	 */
	public void saveAllPlantProductSizeSettings(
			List<PlantProductSizeSettings> plantProductSizeSettings)
			throws ServerArchipelException;

	/**
	 * 
	 * @param fromPlantId
	 * @param toPlantId
	 * @param product
	 * @throws ServerArchipelException
	 */
	public void copyPlantProductAndSizeSettings(long fromPlantId,
			long toPlantId, int product) throws ServerArchipelException;

	public List<Product> getAllStockRoomProducts(long stockRoomId)
			throws ServerArchipelException;

	public List<SizeDefinition> getAllStockRoomSize(long stockRoomId,
			long productId) throws ServerArchipelException;

	public void importProductAssign(CallbackObject callback, boolean isIC)
			throws ServerArchipelException;

	public void exportProductsToLeanLift(boolean isUTK)
			throws ServerArchipelException;

	public void exportWeeklyVariations(CallbackObject callback, long customerId,
			long plant, String fileNameAsObj, String folder, String dateFrom,
			String dateTo) throws ServerArchipelException;

	/**
	 * Get number of quality test types writen for business unit
	 * 
	 * @param businessUnitId
	 * @return
	 * @throws ServerArchipelException
	 */
	public int countQualityTestTypesPerBU(long businessUnitId)
			throws ServerArchipelException;

	/**
	 * Load all quality tests type writen for business unit
	 * 
	 * @param businessUnitId
	 * @return
	 * @throws ServerArchipelException
	 */
	public List<QualityTestType> loadAllQualityTestTypesPerBU(
			long businessUnitId) throws ServerArchipelException;

	/**
	 * Load all quality test type available
	 * 
	 * @return
	 * @throws ServerArchipelException
	 */
	public List<QualityTestType> loadAllActiveQualityTestTypesAvailable()
			throws ServerArchipelException;

	/**
	 * Get default quality test type
	 * 
	 * @return
	 * @throws ServerArchipelException
	 */
	public QualityTestType getDefaultQualityTestType()
			throws ServerArchipelException;

	/**
	 * Returns the sequence number of this product size in the define product sizes screen.
	 * 
	 * @param productId
	 * @param productSizeId
	 * @return
	 * @throws ServerArchipelException
	 */
	public short getSequenceOfProductSize(long productId, long productSizeId)
			throws ServerArchipelException;
	
	public List<TreatmentType> getAllTreatmentTypesForCombo(SelectionCriteria criteria) throws ServerArchipelException;
	
	/**
     * Returns true if a specific treatment type is connected to a part or set or has models
     * 
     * @param treatmentTypeId
     * @throws ServerArchipelException
     */
    public boolean isTreatmentTypeConnectedToBU(long treatmentTypeId) throws ServerArchipelException;
    
    /**
     * Updates the given treatment types per business unit
     * 
     * @param toUpdate
     * @throws ServerArchipelException
     */
	public void updateAllTreatmentTypesPerBU(List<TreatmentTypePerBU> toUpdate)
			throws ServerArchipelException;

	/**
	 * 
	 * @param productGroupId
	 * @param customerId
	 * @return
	 * @throws ServerArchipelException
	 */
	public List<Product> getAllProductsPerProductGroupAndActivePLPC(
			long productGroupId, long customerId)
			throws ServerArchipelException;
	
	/**
	 * This method Load all defined sizes for the given product.
	 * 
	 * @param productId
	 * @return a List of SizeDefinition.
	 * @throws ServerArchipelException
	 */
	public List<SizeDefinition> getAllFinishedSizeDefinitions(long productId, boolean isTreatmentStage)
			throws ServerArchipelException;
	
	/**
	 * @param sizeTypeId
	 * @param productId
	 * @return
	 * @throws ServerArchipelException
	 */
	public boolean isAlternativeForSize(long sizeTypeId,
			long productId) throws ServerArchipelException;
	
	/**
	 * This method Load all alternative sizes for given productId and sizeTypeId.
	 * 
	 * @param productId
	 * @param sizeTypeId
	 * @return a List of SizeDefinitions.
	 * @throws ServerArchipelException
	 */
	public List<SizeDefinition> getAllAlternativeSizesForProductSize(long productId,
			long sizeTypeId) throws ServerArchipelException;

    
    
	/**
	 * @param treatmentCheckSchemeId
	 * @return
	 * @throws ServerArchipelException
	 */
	public List<Product> getAllProductsPerTreatmentCheckScheme(
			long treatmentCheckSchemeId,
			SelectionCriteria criteria)
			throws ServerArchipelException;
	
	public List<PackContents> loadAllActivePackContents(
			long productId, boolean fromPLPC, long customerId, int keepingType)
			throws ServerArchipelException;

	public List<Product> getAllProductsByCatalogue(
			long merchandiseCatalogueId) throws ServerArchipelException;


	/**
	 * @param plantProductSettings
	 */
	public void saveOrUpdatePlantProductSettings(
			List<PlantProductSettings> plantProductSettings, boolean fillInMissingRecords)
			throws ServerArchipelException;

	/**
	 * @param criteria
	 * @throws ServerArchipelException
	 */
	public List<PackContents> getCollectionForAssembleOrPack(
			SelectionCriteria criteria) throws ServerArchipelException;

	/**
	 * 
	 * @param productCode
	 * @param productName
	 * @param productId
	 * @param qty
	 * @param customerId
	 * @param plantId
	 * @param date
	 * @param stay
	 * @param type
	 * @param sizeId
	 * @return
	 */
	public String quickLoadORSAssembler(String productCode, String productName,
			long productId, double qty, long customerId, long plantId,
			Timestamp date, Stay stay, int type, long sizeId)
			throws ServerArchipelException;

	/**
	 * @param productId
	 * @param parentProductId
	 * @return
	 * @throws ServerArchipelException
	 */
	public boolean isParentPack(long productId, long parentProductId)
			throws ServerArchipelException;

	/**
	 * @param productId
	 * @return
	 */
	public boolean existAlternativeProducts(long productId)
			throws ServerArchipelException;

	/**
	 * @param customerId
	 * @param modifierId
	 * @param plpcId
	 * @param keepingType
	 * @return
	 * @throws ServerArchipelException
	 */
	public List<Product> refreshProductsForConversion(long customerId,
			int modifierId, long plpcId, int keepingType)
			throws ServerArchipelException;

	/**
	 * @param productId
	 * @param contractId
	 * @param keepingType
	 * @return
	 * @throws ServerArchipelException
	 */
	public List<DTOPlpcEmblemTemplateInfo> getAllEmblemTemplatesFromPlpcForProductConversion(
			long productId, long contractId, int keepingType)
			throws ServerArchipelException;

	/**
	 * @param productId
	 * @param plantId
	 * @param webLanguageDTO
	 * @return
	 * @throws ServerArchipelException
	 */
	public List<FinishingMethod> getAllFinishingMethodsForPwbWeb(
			long productId, long plantId, WebLanguagesDTO webLanguageDTO)
			throws ServerArchipelException;

	/**
	 * 
	 * @param branchTypeId
	 * @param customerId
	 * @param productId
	 * @param plantId
	 * @return
	 * @throws ServerArchipelException
	 */
	public List<FinishingMethod> getFinishingMethodsFromCPL(long customerId,
			long branchTypeId, long productId, long productGroupId, long plantId, long productSizeId)
			throws ServerArchipelException;

	
	public List<ProductSize> getProductSizeFromCPL(long customerId,
			long plantId, long branchTypeId, long productId, long productGroupId)
			throws ServerArchipelException;
	

	/**
	 * @param customerId
	 * @param webLanguageDTO
	 * @return
	 * @throws ServerArchipelException
	 */
	public List<Product> getAllResidentialProductsForPwbWeb(long customerId,
			WebLanguagesDTO webLanguageDTO) throws ServerArchipelException;

	/**
	 * @param plantProduct
	 * @param customerId
	 */
	public void updatePlantProduct(PlantProductSettings plantProduct,
			long customerId, long plantTransfer, boolean isPlantChanged,
			boolean isCopyAllPropertiesNeeded, PackingFamily newPackingFamily)
			throws ServerArchipelException;

	/**
	 * @param poolItemId
	 * @return
	 */
	public boolean isUniquePoolItem(long poolItemId) throws ServerArchipelException;

	/**
	 * @param ppgs
	 * @return 
	 */
	public PlantProductGroupSettings getPlantProductGroupSettings(PlantProductGroupSettings ppgs) 
			throws ServerArchipelException;

	/**
	 * @param ppgs
	 */
	public void savePlantProductGroupSettings(PlantProductGroupSettings ppgs) 
			throws ServerArchipelException;

	/**
	 * @param sourcePlpcId
	 * @return
	 */
	public boolean existsProductConversionForSourcePlpc(long sourcePlpcId) 
			throws ServerArchipelException;

	/**
	 * @param sourcePlpcId
	 * @param sourceProductId
	 * @return 
	 */
	public ProductConversionLine getProductLineToConvertTo(long sourcePlpcId,
			long sourceProductId) throws ServerArchipelException;

	/**
	 * @param criteria
	 * @return
	 */
	public List<MRPCode> getAllMRPCodes(SelectionCriteria criteria) throws ServerArchipelException;;

	/**
	 * @param mrpCode
	 */
	public long addMRPCode(MRPCode mrpCode) throws ServerArchipelException;

	/**
	 * @param mrpCodeId
	 */
	public void deleteMRPCode(long mrpCodeId) throws ServerArchipelException;

	/**
	 * @param mrpCode
	 */
	public void updateMRPCode(MRPCode mrpCode) throws ServerArchipelException;

	/**
	 * @param mrpCodeId
	 * @return
	 */
	public Map<MRPCode, List<Product>> getExtendedDTOMRPCode(long mrpCodeId)
			throws ServerArchipelException;
	/**
	 * @param mrpCode
	 * @return
	 */
	public boolean existsMRPCode(MRPCode mrpCode) 
			throws ServerArchipelException;
	
	/**
	 * @param mrpCodeId
	 * @param includeInactiveRecords
	 * @return
	 */
	public boolean existsProductsHavingThisMRPCode(long mrpCodeId, boolean includeInactiveRecords) 
			throws ServerArchipelException;

	/**
	 * @param modifierId
	 * @return
	 */
	public List<Modification> getModificationsByRepairType(long modifierId) 
			throws ServerArchipelException;

	/**
	 * This takes no arguments.
	 */
	public FinishingMethod getFinishingMethodMinID()
			throws ServerArchipelException;
	
	/**
	 * @param plantId
	 * @param productId
	 * @return
	 * @throws ServerArchipelException
	 */
	public List<WashingProcess> getAllWashingProcesses(long plantId, long productId)
			throws ServerArchipelException;
	
	public List<WashingProcess> getAllWashingProcesForWeb(
			WebLanguagesDTO webLanguageDTO, long customerId)
			throws ServerArchipelException;
	
	public List<Color> getAllColorsForWeb(WebLanguagesDTO webLanguageDTO)
			throws ServerArchipelException;
	
	/**
	 * This takes the same four long ids as the next overload, without a finishing method.
	 */
	public int getPLPCBillingMethod(long customerId, long plantIds, long productId, long productSizeId)
			throws ServerArchipelException;

	/**
	 * This differs from the four-argument overload only by the extra finishingMethodId. The two
	 * overloads name their second parameter plantIds and plantId.
	 */
	public int getPLPCBillingMethod(long customerId, long plantId, long productId, long productSizeId,
			long finishingMethodId) throws ServerArchipelException;
	
	public List<ProductSize> getSizeDefinitionsForWeb(long customerId, long productId, 
			WebLanguagesDTO webLanguagesDTO, int keepingType) throws ServerArchipelException;
	
	public List<ProductFinishingMethod> getFinishingMethodsForWeb(long customerId, long productId,
			long branchTypeId, WebLanguagesDTO webLanguagesDTO)throws ServerArchipelException;

	/**
	 * This returns a SizeDefinition object, while getFirstSizeNotStar returns a long.
	 */
	public SizeDefinition getFirstSize(long productId)
			throws ServerArchipelException;

	/**
	 * This returns a long rather than a SizeDefinition, unlike getFirstSize.
	 */
	public long getFirstSizeNotStar(long customerId, long productId,
			long sizeTypeId) throws ServerArchipelException;



	public void updateProductWashingProcesses(long productId,List<ProductWashingProcess> washProcesses)
			throws ServerArchipelException;


	public void deleteProductWashingProcess(long productId, long washProcessId)
			throws ServerArchipelException;
	
	public List<ProductGroup> getAllProductGroupsForCustomer(long customerId, WebLanguagesDTO webLaunguageDTO)
			throws ServerArchipelException;

	/**
	 * The raw List return type gives callers no element type, so each caller has to cast the
	 * elements itself.
	 */
	public List getAllProductsForSearchFieldTable(SelectionCriteria criteria, 
			long plantId, long sortType, long customerId, long weighingCatId, int part, int textile, 
			List<Integer> clients, List<Integer> modifiers , boolean textbile) throws ServerArchipelException;
	
	public Product loadProdForSearchField(String searchField, boolean searchByProductCode)
			throws ServerArchipelException;
 
	/**
	 * Unlike most getAllProductsPerCustomer overloads, the first long here is clientId and the
	 * second is productGroupId. Two swapped long arguments would still compile.
	 */
	public List<Product> getAllProductsPerCustomer(long clientId,
			long productGroupId, Boolean active, List<Integer> clients, boolean checkModifPerm)
			throws ServerArchipelException;
	
	/**
	 * In this overload plantId comes before customerId, the reverse of the other overloads. Since
	 * both are long, swapping them is not caught when the code compiles.
	 */
	public List<Product> getAllProductsPerCustomer(long plantId,
			long customerId, Boolean active, List<Integer> types,
			boolean includePart, boolean includeTextile, long productGroupId, long seasonId)
			throws ServerArchipelException;
	
	/**
	 * Returns an int for the given plpcId.
	 */
	public int getPackingSequence(long plpcId) throws ServerArchipelException;
	
	/**
	 * @param filePath
	 * @return
	 * @throws ServerArchipelException
	 */
	public boolean fileExist(File filePath)
			throws ServerArchipelException;

	public List<Product> getAllProductsForTouchScreenSearch(
			SelectionCriteria criteria) throws ServerArchipelException;

	/**
	 * @param product
	 * @return
	 * @throws ServerArchipelException
	 */
	public Product loadProdSizesAndProdFM(Product product)
			throws ServerArchipelException;
	
	public List<ProductConvWrInventory> getAllProductConvWrInventories(long customerId, 
			int size, long sizeDefinition, long wearerId, long productId) throws ServerArchipelException;
	
	/**
	 * @param plantId
	 * @param personNo
	 * @param customerId
	 * @return
	 * @throws ServerArchipelException
	 */
	public List<ProductConversionSize> getAllSizesForConversion(long plantId, String personNo, long customerId)
			throws ServerArchipelException;

	/**
	 * @param prodId
	 * @param customerId
	 * @return
	 * @throws ServerArchipelException
	 */
	public BusinessUnit getProcessingBUByProductGroup(long prodId,	long customerId)
			throws ServerArchipelException;
	
	/**
	 * This is the same lookup as the two-argument overload, with plantId added as a third long.
	 */
	public BusinessUnit getProcessingBUByProductGroup(long productId, long customerId, long plantId)
			throws ServerArchipelException;

	public SupplierProduct getSupplierProductForWeb(long productSizeId)
			throws ServerArchipelException;
	
	public QualityGrade getGetDefaultSalesGrade(long customerId)
			throws ServerArchipelException;
	
	/**
	 * @param currEmpId
	 * @param productId
	 * @return
	 * @throws ServerArchipelException
	 */
	public boolean checkProductConversionForMoveWearerEmployment(
			long currEmpId, long productId) throws ServerArchipelException;

	
	public DTOProductConversion getProductConversionDTO(long customerId, long productId,
			boolean packType, long sourcePlant, boolean isInventory)
			throws ServerArchipelException;
	
	public DTOProductConversion getProductConversionDTOForMoveWearerEmployment(long productId,
			long wearerId) throws ServerArchipelException;
	
	/**
	 * @param modificationId
	 * @param productId
	 * @return
	 * @throws ServerArchipelException
	 */
	public ProductConversionSize getProductConversionSize(long modificationId,
			long productId) throws ServerArchipelException;
	
	public ProductConversionSize getProductConversionForIssue(long customerId, long productId,
			long sizeId, long modifierId, int keepingType, boolean isPlantDD)
			throws ServerArchipelException;

	/**
	 * @param product
	 */
	public void updateTurnOverGroupsForProduct(Product product) 
			throws ServerArchipelException;

	/**
	 * @param setId
	 * @param invoiceBusinessUnitId
	 * @param plantId
	 * @param productId
	 * @return
	 * @throws ServerArchipelException
	 */
	public String getBusinessUnitRentForPLPC(long setId,long invoiceBusinessUnitId, long plantId,
			long productId) throws ServerArchipelException;
	
	public void updatePLPCRentBusinessUnitForRQA(long plpcId, long customerId,
			long plantId, long sizeId) throws ServerArchipelException;
	
	/**
	 * @param modifierId
	 * @return
	 * @throws ServerArchipelException
	 */
	public boolean isModificationActive(long modifierId)
			throws ServerArchipelException;

	/**
	 * @param selectedWearerId
	 * @param selectedProductId
	 * @param selectedSizeId
	 * @param customerId
	 * @param selectedPlantId
	 * @param plpcId
	 * @return
	 */
	public boolean existsProductConversionForWearerInvProductAndSizeDef(
			long selectedWearerId, long selectedProductId,
			long selectedSizeId, long customerId, long selectedPlantId, long plpcId)
			throws ServerArchipelException;
	
	
	/**
	 * @param productId
	 * @param customerId
	 * @param plantId
	 * @param productSizeId
	 * @return
	 */
	public double getMTheoreticalWeightForPack(long productId, long customerId, long plantId, long productSizeId)
			throws ServerArchipelException;

	/**
	 * @param customerId
	 * @param productGroup
	 * @param plantId
	 * @return
	 */
	public List<ProductConversionFM> getAllFinishingMethodsForConversion(
			long customerId, String productGroup, long plantId)
			throws ServerArchipelException;

	
	/**
	 *
	 * @param outOfServiceProducts
	 * @return
	 */
	public List<OutOfServiceProduct> createOrUpdateAllOutOfServiceProduct(
			List<OutOfServiceProduct> outOfServiceProducts) throws ServerArchipelException;
	
	/**
	 * This also returns a raw List, so the element type is not checked when the code compiles.
	 */
	public List getPhaseOutCPLForDIP(long customerId) throws ServerArchipelException;

	/**
	 * @param customerId
	 * @param prewashRent
	 * @param withKrFinishingMethod
	 * @param isForTreatment
	 * @return
	 * @throws ServerArchipelException
	 */
	public boolean existsPLPCForAllowPreWashProduct(long customerId, boolean prewashRent, boolean withKrFinishingMethod, boolean isForTreatment)
			throws ServerArchipelException;
	
	public CustomerProductContractModel getCustomerProductContractModel(long
			customerId, long productId, boolean includeThirdParty) throws ServerArchipelException;
	
	public List<FinishingMethod> getAllProductContractFinishingMethods(
			long plantId,  long productId, long finishingMethodId, boolean hydrotestOption, boolean isTextile) 
					throws ServerArchipelException;
	
	/**
	 * @param plantId
	 * @param productId
	 * @param customerId
	 * @return
	 * @throws ServerArchipelException
	 */
	public List<FinishingMethod> getAllProductContractFinishingMethodsAndCheckDefined(
			long plantId, long productId, long customerId) 
					throws ServerArchipelException;

	public List<FinishingMethod> getProductContractFinMethInPriceListPerCustomer(
			long customerId, long productId, long finishingMethodId, long plantId) 
					throws ServerArchipelException;

	public boolean existSupplierProductsForSupplierModel(long supplierModelId) 
					throws ServerArchipelException;

    /**
     * level is an int that is used together with parentId.
     */
    public boolean existActiveOrderingTermsForLevelParent(int level, long parentId) 
    				throws ServerArchipelException;

    /**
     * This takes the same int level and parentId as the ordering-terms check above, applied to
     * price terms.
     */
    public boolean existActivePriceTermsForLevelParent(int level, long parentId) 
    				throws ServerArchipelException;
    
    /**
     * This overload and the one further down both start with three longs and a boolean. The fifth
     * argument's type, long here, decides which one is called.
     */
    public List<DTOSupplierPerProductSizes> getAllAggSupplierProductsForProductSize(long productId, long sizeId, long layerType, boolean isPart, long proffesionalTypeId)
            throws ServerArchipelException;

	public boolean isSizeStarDefinedForSizeType(long sizeDefinitionId)
			throws ServerArchipelException;
	
	public AggSupplierProductSize getAggSupplierProductsForBackOrderExecution(long supplierProductId, long customerRequSizeId, boolean checkDependsOLayer) 
			throws ServerArchipelException;
	
	public SizeDefinition getMatchingSizeDefinitionForSupplierProductSize(long supplierProductId, long laundryProductSizeId)
			throws ServerArchipelException;

	public List<AggSupplierProductSize> getAllAggSupplierProductSizes(
			SelectionCriteria criteria) throws ServerArchipelException;
	
	public List<Product> getAllProductsForProdSizeAggSupplProduct(long supplierProductId) 
					throws ServerArchipelException;
	
	public List<SizeDefinition> getAllSizesForProdSizeAggSupplProdSize(long customerRequExpectDateId, long customerId)
					throws ServerArchipelException;

	/**
	 * @param criteria
	 * @return
	 * @throws ServerArchipelException
	 */
	public List<SupplierModel> getSupplierModelCollectionForPurchaseOrderLine(
			SelectionCriteria criteria) throws ServerArchipelException;

	/**
	 * @param criteria
	 * @return
	 * @throws ServerArchipelException
	 */
	public List<AggSupplierProduct> getAggSupplierProductCollectionForPurchaseOrderLine(
			SelectionCriteria criteria) throws ServerArchipelException;

	/**
	 * @param criteria
	 * @return
	 * @throws ServerArchipelException
	 */
	public List<AggSupplierProductSize> getAggSupplierProductSizeCollectionForPurchaseOrderLine(
			SelectionCriteria criteria) throws ServerArchipelException;
	
	/**
	 * Loads all aggregated supplier product sizes, for a given aggregated supplier product id.
	 * 
	 * @param aggSupplierProductId
	 * @param jobId
	 * @return
	 * @throws ServerArchipelException
	 */
	public List<SizeDefinition> getAllSizeDefForAggSupplierProductNoStar(
			long aggSupplierProductId, long jobId) throws ServerArchipelException;

	/**
	 * @param productId
	 * @param productGroupId
	 * @return
	 * @throws ServerArchipelException
	 */
	public List<SizeDefinition> getAllSizeDefinitionsForProductAndGroup(long productId,
			long productGroupId) throws ServerArchipelException;

	public boolean hasOrderingTermsLinkedToSupplierProducts(long productId) throws ServerArchipelException;
	
	public boolean hasOrderingTermsLinkedToSupplierProductSizes(long productId) throws ServerArchipelException;
	
	public boolean hasPriceTermsLinkedToSupplierProducts(long productId) throws ServerArchipelException;
	
	public boolean hasPriceTermsLinkedToSupplierProductSizes(long productId) throws ServerArchipelException;

	/**
	 * Product Convert Run 
	 * @param customerId
	 * @return
	 * @throws ServerArchipelException
	 */
	public boolean convertProduct(CallbackObject callbackObject, long customerId, long plantId, long productId, long sizeTypeId, long seasonId, long upToProduct, boolean upToProductSize, boolean upToProductSizeEE, boolean fromProduct, long fromProductSize) throws ServerArchipelException;
	
	/**
	 * The earlier overload with the same name ends in a long, and this one ends in two booleans.
	 * The overload is chosen by the type of the fifth argument.
	 */
	public List<DTOSupplierPerProductSizes> getAllAggSupplierProductsForProductSize(long productId, long sizeDefinitionId, 
            long supplierId, boolean onlySuppliersWithOTConfigured, boolean completeParts)
            throws ServerArchipelException;
	
	public List<Product> getPhaseInOutProductsForPLPC(long plpcId) throws ServerArchipelException;
	
	public List<Product> getAllProductsForProdSizeAggSupplModel(long supplierModelId) throws ServerArchipelException;
	
	public List<Product> getAllProductsForProdSizeAggSupplProductSize(long supplierProductSizeId) throws ServerArchipelException;
	
	public List<SizeDefinition> getAllSizesForProdSizeAggSupplProduct(long supplierProductId, long customerRequExpectDateId) throws ServerArchipelException;
	
	public List<SizeDefinition> getAllSizesForProdSizeAggSupplModel(long supplierModelId, long customerRequExpectDateId) throws ServerArchipelException;
	
	public List<AggSupplierProductSize> getAggSupplierProductSizesForManualPREQ(long currProductId, long currSizeId, long currCustomerId) throws ServerArchipelException;
	
	public List<ProductTransportArticle> getTransportArticlesPerProduct(long productId) throws ServerArchipelException;
	
	public List<ProductTransportArticle> getTransportArticlesPerProductSize(long productId, long productSizeId) throws ServerArchipelException;
	
	public List<ProductTransportArticle> getTransportArticlesPerPlantProduct(long customerId, long productId) throws ServerArchipelException;
	
	public List<ProductTransportArticle> getTransportArticlesPerPlantProductSize(long customerId, long productId, long productSizeId) throws ServerArchipelException;
	
	public void saveTransportArticlesPerProduct(List<ProductTransportArticle> productTransportArticles) throws ServerArchipelException;
	
	public void saveTransportArticlesPerProductSize(List<ProductSizeTransportArticle> productSizeTransportArticles) throws ServerArchipelException;
	
	public void saveTransportArticlesPerPlantProduct(List<PlantProductTransportArticle> productTransportArticles) throws ServerArchipelException;
	
	public void saveTransportArticlesPerPlantProductSize(List<PlantProductSizeTranspArticle> productSizeTransportArticles) throws ServerArchipelException;
	
	/**
     * @param subcontractorId
     * @return
     */
    public List<TreatmentsPerSubcontractor> getAllTreatmentsTypePerSubcontractor(
    		long subcontractorId) throws ServerArchipelException;
    
    /**
     * Only subcontractorId is passed.
     */
    public List<TreatmentType> getAllExternalAvailableTreatmentsType(long subcontractorId) throws ServerArchipelException;
    
	/**
	 * Returns an int for the plant and product pair.
	 */
	public int getPlantProductPackingGroup(long plantId, long productId)
			throws ServerArchipelException;
	
	public List<WashingProcess> getWashingProcessesForMachine(long machineId) throws ServerArchipelException;
	
	/**
	 * This takes no arguments, so the plant is not passed in.
	 */
	public List<Subcontractor> getAllSubcontractorsForCurrentPlant() throws ServerArchipelException;
	
	public List<WashingProcess> getWashingProcessesForActiveMachinesOfPlant(long plantId) throws ServerArchipelException;
	
	public boolean existsMaxCartTransportArticlesPerProduct(long productId) throws ServerArchipelException;
	
	public boolean existsMaxCartTransportArticlesPerPlantProduct(long plantId, long productId) throws ServerArchipelException;
	
	public boolean existsMaxCartTransportArticlesPerProductSize(long productId, long productSizeId) throws ServerArchipelException;
	
	public boolean existsMaxCartTransportArticlesPerPlantProductSize(long plantId, long productId, long productSizeId) throws ServerArchipelException;

	public boolean existsActiveSuppProdWithModificationsForSupplier(long supplierId) throws ServerArchipelException;
	
	/**
	 * Returns an int for mainContId.
	 */
	public int getMaterialMaintenanceProtection(long mainContId) throws ServerArchipelException;

	public boolean isProductScanCleanroomPair(long pairPartId) throws ServerArchipelException;

	/**
	 * The return type names the concrete HashMap and ArrayList classes rather than Map and List.
	 * Implementations must build exactly those types, and changing this signature affects every
	 * caller that relies on them.
	 */
	public HashMap<ProductSizeDTO, ArrayList<SizeDefinition>> getAllProductConversionForScannedUI(long customerId, long wearerId,  long ordersId, long productId) throws ServerArchipelException;
	
	public boolean hasRecordsToPrintingOrderFormReport(long selectedPlantId, long selectedSupplierId, long selectedCustomerId) throws ServerArchipelException;
	
	/**
	 * Returns All SizeBillingGroup linked to a product.
	 * 
	 * @param productId
	 * @return List of SizeBillingGroup
	 * @throws ServerArchipelException
	 */
	public abstract List<SizeBillingGroup> getAllSizeBillingGroupsAvailable(long productId)
			throws ServerArchipelException;

	/**
	 * @return
	 * @throws ServerArchipelException
	 */
	public abstract SizeBillingGroup getStandardSizeBillingGroup() throws ServerArchipelException;
	
	/**
	 * Interface methods are implicitly abstract, so the abstract keyword here and on the
	 * neighbouring methods changes nothing.
	 */
	public abstract List<SizeBillingGroup> getSizeBillingGroupForProductGroup(long productGroupId) throws ServerArchipelException;

	/**
	 * 
	 * @param sizeDefinitionId
	 * @param productCode
	 * @return
	 * @throws ServerArchipelException
	 */
	public abstract List<SizeBillingGroup> getSizeBillingGroupForSize(long sizeDefinitionId, String productCode) throws ServerArchipelException;
	
	/**
	 * The sizeDef parameter is typed as PersistentObject, so the compiler does not check what kind
	 * of object is passed.
	 */
	public abstract void updateSizeDefinition(PersistentObject sizeDef) throws ServerArchipelException;
	
	/**
	 * 
	 * @param productId
	 * @param sizeDefinitionId
	 * @return
	 * @throws ServerArchipelException
	 */
	public abstract SizeBillingGroup getDefaultSizeBillingGroupForProductSize(long productId, long sizeDefinitionId) throws ServerArchipelException;
	
	/**
	 * 
	 * @param productId
	 * @return
	 * @throws ServerArchipelException
	 */
	public abstract boolean canChangeStandardSizeBillingGroup(long productId, long currentSizeBillingGroupId) throws ServerArchipelException;
	
	/**
	 * 
	 * @param sizeBillingGroupId
	 * @return
	 * @throws ServerArchipelException
	 */
	public boolean isSizeBillingGroupAlreadyInUse(long sizeBillingGroupId) throws ServerArchipelException;
	
	/**
	 * 
	 * @param productGroupId
	 * @return
	 * @throws ServerArchipelException
	 */
	public boolean isSizeBillingGroupAlreadyInUseWithinProductGroup(long sizeBillingGroupId, long productGroupId) throws ServerArchipelException;
	
	/**
	 * 
	 * @param productId
	 * @param standardSizeBillingStatus
	 * @throws ServerArchipelException
	 */
	public void updateContractForComponentsProducts(long productId, boolean standardSizeBillingStatus) throws ServerArchipelException;

	/**
	 * 
	 * @param cplId
	 * @return
	 * @throws ServerArchipelException
	 */
	
	public long getExistingStandardProduct(long productTemplateId, long cplId) throws ServerArchipelException;

	public List<FinishingMethod> getFinishingMethodsPerProductForClientFilter(long customerId,
			long productId, WebLanguagesDTO webLanguageDTO, long defaultPlant) throws ServerArchipelException;

	
	public boolean isFabricChargeUsedOnUniqueItem(long currentFabricChargeId)
			throws ServerArchipelException;

	/**
	 * 
	 * @param productId
	 * @return
	 * @throws ServerArchipelException
	 */
	public DTOCodeDesc[] getFabricsForProduct(long productId)
			throws ServerArchipelException;
	

	public List<UniqueItemFabricCharge> getUniqueItemFabricCharge(long uniqueItemId, boolean wearerComments)
			throws ServerArchipelException;

	/**
	 * Return all products assigned to a customer and PLPC is active
	 * 
	 * @param customerId
	 *            Customer the products are assigned to. If null all the
	 *            products are assigned to any customer
	 * @param seasonId
	 * @param onlyActivePlpc
	 * @return All products assigned to customer with active PLPC
	 * @throws ServerArchipelException 
	 */
	public List<Product> getMerchandiseGarmentsPerCustomer(long customerId,
			int seasonId, boolean onlyActivePlpc) throws ServerArchipelException;
	
	/**
	 * Check if there is already an existing supplier ordering terms for this delivery day.
	 * @param supplierId
	 * @return
	 * @throws ServerArchipelException
	 */
	public boolean existsSupplierOrderingTermsForDelDay(long supplierId) throws ServerArchipelException;
	
	/**
	 * Check if there is already an existing supplier price terms for this delivery day.
	 * @param supplierId
	 * @return
	 * @throws ServerArchipelException
	 */
	public boolean existsSupplierPriceTermsForDelDay(long supplierId) throws ServerArchipelException;
	
	/**
	 * Check if there is already an existing supplier delivery day.
	 * @param delDay
	 * @return
	 * @throws ServerArchipelException
	 */
	public boolean existsSupplierForDelDay(SupplierDelDays delDay) throws ServerArchipelException;
	
	/**
	 * Get all keeping types of a contract product
	 * @param productId
	 * @return
	 * @throws ServerArchipelException
	 */
	public int getTypeOfMerchandiseForContractProduct(long productId) throws ServerArchipelException;
	
	/**
	 * Load EmblemTemplate for specific product, plant and customer
	 * @param productId
	 * @param productGroupId
	 * @param customerId
	 * @return EmblemTemplate
	 */
	public EmblemTemplate getEmblemTemplate(long productId, long productGroupId, long customerId) throws ServerArchipelException;
	
	/**
	 * Load basic information - id, customerId, productId, plantId, productGroupId, type - for
	 * PLPC for specific customerId, productId, plantId, productGroupId and seasonId
	 * @param productId
	 * @param plantId
	 * @param customerId
	 * @param seasonId
	 * @param id
	 * @return ProductListPerCustomer
	 * @throws ServerArchipelException
	 */
	public ProductListPerCustomer getProductListPerCustomerBasicInfo(long productId,
			long plantId, long customerId, long seasonId, long id) throws ServerArchipelException;

	/**
	 * 
	 * @param customerId
	 * @param productId
	 * @param searchFields
	 * @return
	 * @throws ServerArchipelException
	 */
	public boolean existsProductForSearchField(long customerId, long productId,
			List searchFields) throws ServerArchipelException;


	public boolean isSeasonLinkedToSDL(long seasonId) throws ServerArchipelException;

	/**
	 * Return all products assigned to a customer for Customer Replacement (for DIP, Order by item and Deactivate PLPC Item)
	 * 
	 * @param customerId Customer the products are assigned to. If null all the products are assigned to any customer
	 * @return All products assigned to customer with PLPC invCirculation > 0
	 * @throws ServerArchipelException
	 */
	public List<Product> getMerchandiseGarmentsPerCustomerForReplacement(
			long customerId) throws ServerArchipelException;
	/**
	 * Get products that are present on a Plant.
	 * 
	 * @param plantId
	 *            the plant from which the products are obtained
	 * @return the products present in Plant's Stock Locations
	 */

	public List<Product> getProductsForActiveStockLocations(long plantId) throws ServerArchipelException;

	/**
	 * @param plantId
	 * @return
	 */
	public boolean existsPlpcWithSpecificBulkPackingTypeUpdated(long plantId) throws ServerArchipelException;

	/**
	 * @param customerId
	 * @return
	 * @throws ServerArchipelException
	 */
	public List<ProductListPerCustomer> getAllPlpcForCustomer(long customerId) throws ServerArchipelException;
	
	/**
	 * return all active PLPC products (non-garments) for Customer
	 * @param customerId
	 * @param typeIds
	 * @param productId
	 * @param criteria 
	 */
	public List<Product> getActivePLPCProducts(long customerId, List<Integer> typeIds, long productId, SelectionCriteria criteria) throws ServerArchipelException;

	public List<Product> getAllProductContentForCabinetService(long productId) throws ServerArchipelException;
	
	/**
	 * @param productId
	 * @return
	 * @throws ServerArchipelException
	 */
	public WeighingCategory loadWeighingCategoryForWeighingCategoryDialog(long productId) throws ServerArchipelException;
	
	/**
	 * Return active PLPC products with budget protection
	 * 
	 * @param customerId
	 * @return
	 * @throws ServerArchipelException
	 */
	public List<ProductListPerCustomer> getActivePLPCWithBudgetProtectionForCustomer(long customerId) 
			throws ServerArchipelException;

	/**
	 * @param customerId
	 * @return
	 * @throws ServerArchipelException
	 */
	public FactorsBM6 getBM6CurrentFactors(long customerId)
			throws ServerArchipelException;

	
	public long getCirculationInventoryBasedOnActiveSDL(long sdlId)
			throws ServerArchipelException;

	/**
	 * @param level
	 * @param customerId
	 * @param plantId
	 * @param productId
	 * @return
	 * @throws ServerArchipelException
	 */
	public FactorsBM6 getFactorsBM6Level(FactorsBM6.BM6Levels level, Long customerId, Long plantId, Long productId) throws ServerArchipelException;
	
	/**
	 * 
	 * @param customerId
	 * @return
	 * @throws ServerArchipelException
	 */

	public boolean isBM6Customer(long customerId) throws ServerArchipelException;
	
	/**
	 * @param productIds
	 * @param alreadyExistingFMs
	 * @return
	 * @throws ServerArchipelException
	 */
	public List<FinishingMethod> getCommonFinishingMethodsForMultipleProductsExcludingAlreadyFMs(
			Set<Long> productIds, Set<Long> alreadyExistingFMs)
			throws ServerArchipelException;
	
	/**
	 * Get products that have no rent factor, there is no budget protection and they have max CPW > 0 
	 * @param customerId
	 * @return
	 * @throws ServerArchipelException
	 */
	public List<Product> getProductsWithNoRentBM1CPWMax(long customerId) throws ServerArchipelException;
	
	/**
	 * Get size definitions that have no rent factor, there is no budget protection and they have max CPW > 0 
	 * @param productId
	 * @param customerId
	 * @return
	 * @throws ServerArchipelException
	 */
	public List<SizeDefinition> getSizeDefinitionsWithNoRentBM1CPWMax(long productId, long customerId) throws ServerArchipelException;
	
	/**
	 * Get finishing methods that have no rent factor, there is no budget protection and they have max CPW > 0
	 * @param productId
	 * @param customerId
	 * @param plantId
	 * @return
	 * @throws ServerArchipelException
	 */
	public List<FinishingMethod> getFinishingMethodsWithNoRentBM1CPWMax(long productId, long customerId, long plantId) throws ServerArchipelException;

	/**
	 * Get product image.
	 * 
	 * @param productId
	 * @return The product image.
	 * @throws ServerArchipelException
	 */
	public InternalImage getMUAProductImage(long productId) throws ServerArchipelException;
	
	/**
	 * @param itemsSelectedForProcessing
	 * @param jobType
	 * @param productId
	 * @param productGroupId
	 * @param seasonId
	 * @param plantId
	 * @param user
	 * @return
	 * @throws ServerArchipelException
	 */
	public int writeCustomersToBeProcessed(List<Long> itemsSelectedForProcessing, int jobType, long productId,
			long productGroupId, long seasonId, long plantId, long user) throws ServerArchipelException;
	
	/**
	 * The next run id is returned as a long.
	 */
	public long getNextProductConversionJobRunId() throws ServerArchipelException;
	
	public String getAXAPTAProductStatus(long productId) throws  ServerArchipelException;
	
	/**
	 * The return type is void, so the result can only show up as a normal return or as a thrown
	 * ServerArchipelException.
	 */
	public void canDeleteProductSize(ProductSize productsize) throws ServerArchipelException;
	
	public void deleteCheckProductConversionRun() throws ServerArchipelException;
	
	/**
	 * The name says a record is returned whether or not it already existed.
	 */
	public DTOCodeDesc getOrCreateCheckProductConversionRunRecord() throws ServerArchipelException;
	
	/**
	 * @param customerId 
	 * @param plantId 
	 * @param productId 
	 * @param plpcId
	 * @return
	 * @throws ServerArchipelException
	 */
	public boolean existActivePLPC(long customerId, long plantId, long productId, long plpcId)
			throws ServerArchipelException;
	
	/**
	 * 
	 * @param plantId
	 * @param textileProductId
	 * @return
	 * @throws ServerArchipelException
	 */
	public PlantProdSettingsFlexField getPlantProdSettingsFlexFieldForPlantProduct(
			long plantId, long textileProductId) throws ServerArchipelException;

	/**
	 * @param supplierCriteria
	 * @return
	 * @throws ServerArchipelException
	 */
	public List<Supplier> getAllSuppliersCollection(SelectionCriteria supplierCriteria) throws ServerArchipelException;
	
	/**
	 * This method loads the pack type for the given pack
	 * 
	 * @param packProduct
	 * @return the loaded pack type
	 * 
	 * @throws ServerArchipelException
	 */
	public Product loadProductPackType(Product packProduct) throws ServerArchipelException;

	/**
	 * This method declares no checked exception. Implementations cannot throw
	 * ServerArchipelException here, and callers have no catch for it.
	 */
	public Product loadWeighingCategoryTheoreticalWeightByProductId(long productId);

	public boolean hasActivePLPCProducts(long customerId, List<Integer> typeIds) throws ServerArchipelException;

	/**
	 * Method that verifies if a product group is linked to at least one product
	 * @param productGroupId
	 * @return the result of the task
	 * @throws ServerArchipelException
	 */
	boolean areProductsLinkedToProductGroup(long productGroupId) throws ServerArchipelException;	
	
	/**
	 * Load all products linked to a packing family.
	 * @param criteria
	 * @param packingFamilyId
	 * @return
	 * @throws ServerArchipelException
	 */
	public List<LinkedProductDTO> getProductsPerPackingFamily(SelectionCriteria criteria, long packingFamilyId) throws ServerArchipelException;
	
	/**
	 * Verify if there is at least one product with packing family, inside a specified product group
	 * @param productGroupId
	 * @return
	 * @throws ServerArchipelException
	 */
	public boolean hasProductWithPackingFamilyInGroup(long productGroupId) throws ServerArchipelException;

	/**
	 * Store all packing families per machine 
	 * @param machineId
	 * @param machinePackingFamilies
	 * @throws ServerArchipelException
	 */
	public void storeAllPackingFamiliesPerMachine(long machineId, List<MachinePackingFamily> machinePackingFamilies) 
			throws ServerArchipelException;
	
	/** Retrieves the records linked to packing family (products & machines)
	 * 
	 * @param currentPackingFamilyId
	 */
	public PackingFamilyLinkedRecordsDTO getPackingFamilyLinkedRecords(long currentPackingFamilyId) throws ServerArchipelException;

	/**
	 * @param packingFamilyId
	 * @return
	 * @throws ServerArchipelException
	 */
	public boolean isPackingFamilyActive(long packingFamilyId) throws ServerArchipelException;
	
	/**
	 * @param productId
	 * @param plantId
	 * @return
	 * @throws ServerArchipelException
	 */
	public String getProductCode(long productId, long plantId) throws ServerArchipelException ;

	/**
	 * @param sizeDefinition
	 * @return
	 * @throws ServerArchipelException
	 */
	public String getSizeDefinitionCode(long sizeDefinition) throws ServerArchipelException;
	
	/**
	 * @param finethingMethodId
	 * @return
	 * @throws ServerArchipelException
	 */
	public String getFinishingMethodCode(long finethingMethodId) throws ServerArchipelException;

	
	/**
	 * Like loadWeighingCategoryTheoreticalWeightByProductId, this method declares no
	 * ServerArchipelException, so an implementation cannot let that checked exception escape.
	 */
	public double getTheoreticalWeightByProductAndSizeDefinition(long selectedProduct, long sizeDefinitionId);

}

/*
 * Declares the manager contract through which callers read and change contract-related data:
 * customer product lists, standard deliveries and their lines, weighing categories, customer and
 * general prices and discounts, contract customers and products, purchase orders, compliancy
 * rules, reference weighings and next-delivery-date lookups. It extends IGenericManager, so an
 * implementing class must supply those members as well. The interface holds no state; entities
 * cross it as persistent objects, DTOs, long ids, plain booleans and a few int type codes. Most
 * methods declare ServerArchipelException, a handful declare no checked exception, and two also
 * declare ContractProductValidationException. Methods that take a CallbackObject take it as their
 * first argument.
 */
package obvatia.bl.contract;

import obvatia.bl.IGenericManager;
import obvatia.bl.POUpdateInfo;
import obvatia.bl.PersistentObject;
import obvatia.bl.billing.InvoiceLineType;
import obvatia.bl.billing.PLPCBM6;
import obvatia.bl.billing.RouteTransaction;
import obvatia.bl.billing.SpecialCharge;
import obvatia.bl.billing.Stop;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.DeliveryScheme;
import obvatia.bl.customer.Department;
import obvatia.bl.customer.FreeOfChargeAdjustment;
import obvatia.bl.customer.LostBusiness;
import obvatia.bl.customer.MatOrderingInfo;
import obvatia.bl.customer.PriceSettingsForPLPCDTO;
import obvatia.bl.customer.ProductGroupPerCustomer;
import obvatia.bl.customer.ProductListPerCustomer;
import obvatia.bl.customer.ProductListPerDistributionPoint;
import obvatia.bl.customer.RentalQuantityAdjustment;
import obvatia.bl.customer.ResValSchemePerPLPCReasonCode;
import obvatia.bl.customer.ResidualValueScheme;
import obvatia.bl.customer.Season;
import obvatia.bl.customer.StandardDelivery;
import obvatia.bl.customer.StandardDeliveryLine;
import obvatia.bl.customer.TemporaryDeliveryStop;
import obvatia.bl.customer.TransportArticle;
import obvatia.bl.customer.WeighingCategoryPerCustomer;
import obvatia.bl.delivery.ReferenceWeighing;
import obvatia.bl.delivery.ReferenceWeighingDetails;
import obvatia.bl.delivery.RouteStop;
import obvatia.bl.garment.ReasonCode;
import obvatia.bl.garment.WearerFunction;
import obvatia.bl.garment.WearerInventory;
import obvatia.bl.garment.WorkOrder;
import obvatia.bl.price.CustomerInsurancePrice;
import obvatia.bl.price.CustomerRentPrice;
import obvatia.bl.price.CustomerWashPrice;
import obvatia.bl.price.DiscountListPerCustomer;
import obvatia.bl.price.GeneralBgProtectionPrice;
import obvatia.bl.price.GeneralDiscountList;
import obvatia.bl.price.GeneralPriceList;
import obvatia.bl.price.GeneralRentPrice;
import obvatia.bl.price.GeneralReplacementPrice;
import obvatia.bl.price.GeneralSalesPrice;
import obvatia.bl.price.GenericDiscount;
import obvatia.bl.price.GenericPrice;
import obvatia.bl.price.GenericRentPrice;
import obvatia.bl.price.PriceListPerCustomer;
import obvatia.bl.price.PriceListPerMarketSegment;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.ProductGroup;
import obvatia.bl.product.ProductSize;
import obvatia.bl.product.SizeDefinition;
import obvatia.bl.product.WeighingCategory;
import obvatia.bl.scan.UniqueItem;
import obvatia.bl.scan.UniqueItemFixedInfo;
import obvatia.callback.CallbackObject;
import obvatia.dto.DTOCode;
import obvatia.dto.DTODeliveryDateWithRouteStop;
import obvatia.dto.DTOGeneralAndContractPriceListID;
import obvatia.dto.DTONumber;
import obvatia.dto.DTONumberBoolean;
import obvatia.dto.DTOTwoIntegers;
import obvatia.dto.applicationaccess.abswebportal.WebLanguagesDTO;
import obvatia.dto.contract.DTOCompliancyProductAttributes;
import obvatia.dto.contract.DTOContractCustomerForQuantityControl;
import obvatia.dto.contract.DTOContractInfoForPLPC;
import obvatia.dto.contract.DTOContractPONumber;
import obvatia.dto.contract.DTOContractPriceList;
import obvatia.dto.contract.DTOContractProductPLPC;
import obvatia.dto.contract.DTOContractPurchaseOrderUsage;
import obvatia.dto.contract.DTOCustomerContractCompliancy;
import obvatia.dto.contract.DTODeliveryCompliancyStatus;
import obvatia.dto.contract.DTOEDI_I_ContractPOHeader;
import obvatia.dto.contract.DTOEDI_I_ContractPOLine;
import obvatia.dto.contract.DTOFixedInfoForContractScreen;
import obvatia.dto.contract.DTOProductCompliancyStatus;
import obvatia.dto.contract.DTOProductListPerCustomer;
import obvatia.dto.customer.BudgetProtectionPriceDTO;
import obvatia.dto.customer.DTORouteDeliveryDateInfo;
import obvatia.dto.garment.DTOWearerProduct;
import obvatia.dto.price.CurrentRentPricesForPLPCDTO;
import obvatia.dto.price.DTOPriceRatification;
import obvatia.dto.scan.DTODetailsForReturnToStock;
import obvatia.exceptions.ServerArchipelException;
import obvatia.util.SelectionCriteria;

import java.sql.Timestamp;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * As an interface that extends IGenericManager, this type fixes only signatures: argument and
 * result types, overload sets and declared exceptions. Results, ordering and persistence come from
 * whichever class implements it. Many methods take several long ids or booleans in a row, and the
 * compiler cannot catch two of them being swapped, so argument positions must be checked against
 * these declarations.
 */
public interface IContractMgr extends IGenericManager
{

	/**
	 * Takes no arguments, so the caller cannot pass any key. The result is typed as the concrete
	 * TransportArticle, so no downcast from PersistentObject is needed.
	 */
	public TransportArticle getDefaultTransportArticle() throws ServerArchipelException;

	/**
	 * Returns only a boolean, so the result does not say which record clashes. The W number is
	 * passed as a long between the customer id and a misslyEANNumberId.
	 */
	public boolean isEANWNumberUnique(long customerId, long eanWnumber, long misslyEANNumberId) throws ServerArchipelException;
	/**
	 * Same argument order as isEANWNumberUnique, with a P number in the middle instead of a W
	 * number. All three arguments are long, so calling the wrong one of the pair, or swapping
	 * arguments, still compiles.
	 */
	public boolean isEANPNumberUnique(long customerId, long eanPnumber, long misslyEANNumberId) throws ServerArchipelException;

	//WeighingCategoryPerCustomer related methods
	public WeighingCategoryPerCustomer getWeighingCategoryPerCustomerAndActivePrice(long customerId, long weighingCategoryId, long grammage) throws ServerArchipelException;
	/**
	 * First of four overloads with this name; this one takes three longs and no flags. Java picks
	 * the overload by argument count and types, so the flagged variants below are reached only
	 * when their booleans are passed explicitly.
	 */
	public List<WeighingCategoryPerCustomer> getAllWeighingCategoryPerCustomersByBU(long billingUnitId, long eanPnumber, long misslyEANNumberId) throws ServerArchipelException;
	/**
	 * Adds priceActiveOnly and weighingCategoryActiveOnly to the three-long variant. Both are
	 * plain booleans in a row, so passing them in the wrong order compiles without a warning.
	 */
	public List<WeighingCategoryPerCustomer> getAllWeighingCategoryPerCustomersByBU(long billingUnitId, long eanPnumber, long misslyEANNumberId, boolean priceActiveOnly, boolean weighingCategoryActiveOnly) throws ServerArchipelException;
	/**
	 * The W number comes first and the billing unit second, the reverse of the billing-unit-first
	 * order in the neighbouring overloads. Both are long, so a reversed call compiles.
	 */
	public WeighingCategory getResidentialWeighingCategory(long eanWnumber, long billingUnitId) throws ServerArchipelException;
	/**
	 * Takes two longs, named customerId and eanWnumber, before the two flags. Its arity differs
	 * from the five-argument overload, so a call with three longs and two booleans never resolves
	 * here.
	 */
	public List<WeighingCategoryPerCustomer> getAllWeighingCategoryPerCustomersByBU(long customerId, long eanWnumber, boolean priceActiveOnly, boolean weighingCategoryActiveOnly) throws ServerArchipelException;	
	/**
	 * Returns a boolean and also takes two caller-created lists, one of String and one of Long.
	 * Because the caller owns these lists, their contents after the call are visible to it
	 * alongside the boolean result.
	 */
	public boolean checkLifeSpanWeighingCategoryPerCustomer(long customerId, long weighingCategoryId, long billingUnitId, List<String> errorCodes, List<Long> errorDetails) throws ServerArchipelException;

	//ProductGroupPerCustomer related methods
	public List<ProductGroupPerCustomer> getAllProductGroupPerCustomers(SelectionCriteria criteria) throws ServerArchipelException;
	/**
	 * Returns the base PersistentObject, so callers cast to ProductGroupPerCustomer. The key is
	 * the pair of customer id and product group id rather than a single row id.
	 */
	public PersistentObject getProductGroupPerCustomer(long customerId, long productGroupId) throws ServerArchipelException;
	/**
	 * Add returns a long, while update returns nothing. The matching delete below is keyed by the
	 * same customer and product group pair used by the getter, not by this returned long.
	 */
	public long addProductGroupPerCustomer(ProductGroupPerCustomer productGroupPerCustomer) throws ServerArchipelException;
	public void updateProductGroupPerCustomer(ProductGroupPerCustomer productGroupPerCustomer) throws ServerArchipelException;
	/**
	 * Keyed by customerId and productGroupId, the same pair that getProductGroupPerCustomer takes.
	 */
	public void deleteProductGroupPerCustomer(long customerId, long productGroupId) throws ServerArchipelException;

	//StandardDelivery related methods
	public List<StandardDelivery> getAllStandardDeliverysPerCustomer(long customerId, boolean includeInactive) throws ServerArchipelException;
	/**
	 * Extends the two-argument overload with isNbCollection, splittedDelSchemeId and an int
	 * frequency. Callers passing only customerId and includeInactive resolve to the shorter
	 * variant.
	 */
	public List<StandardDelivery> getAllStandardDeliverysPerCustomer(long customerId, boolean includeInactive, boolean isNbCollection, long splittedDelSchemeId, int frequency) throws ServerArchipelException;
	/**
	 * Returns a long for the added delivery, while deleteStandardDelivery below takes a single
	 * long id.
	 */
	public long addStandardDelivery(StandardDelivery standardDelivery) throws ServerArchipelException;
	/**
	 * Three booleans follow the entity, each named for a check. They are positional and of one
	 * type, so their order must be matched by hand.
	 */
	public void updateStandardDelivery(StandardDelivery standardDelivery, boolean checkForFinishedPO, boolean checkForDelOrdAndFreq, boolean checkForInactivation) throws ServerArchipelException;
	public void deleteStandardDelivery(long standardDeliveryId) throws ServerArchipelException;
	/**
	 * The second argument is a byte, not the long used for W numbers elsewhere. A caller holding a
	 * long must cast, and the narrowing cast keeps only the low eight bits, so for example 300
	 * becomes 44 and 200 becomes -56.
	 */
	public StandardDelivery getStandardDelivery(long customerId, byte eanWnumber) throws ServerArchipelException;

	//StandardDeliveryLine related methods
	public void saveAllStandardDeliveryLines(List<StandardDeliveryLine> standardDeliveryLines) throws ServerArchipelException;
	/**
	 * Returns PersistentObject; callers cast to StandardDeliveryLine.
	 */
	public PersistentObject getStandardDeliveryLine(long standardDeliveryLineId) throws ServerArchipelException;
	/**
	 * Takes the line and a customerId and returns nothing, unlike
	 * addStandardDeliveryLineWithAutosoilCheck, which takes a product list id and W number and
	 * returns a DTO.
	 */
	public void addStandardDeliveryLine(StandardDeliveryLine standardDeliveryLine, long customerId) throws ServerArchipelException;
	/**
	 * Returns a DTONumberBoolean, pairing a number and a boolean in one result. It is the only
	 * standard delivery line add in this interface that returns a value.
	 */
	public DTONumberBoolean addStandardDeliveryLineWithAutosoilCheck(StandardDeliveryLine standardDeliveryLine, long productListPerCustomerId, long eanWnumber) throws ServerArchipelException;
	/**
	 * Returns a Timestamp, the only use of java.sql.Timestamp in this interface, while
	 * oldStartDate is passed as a long. A PLPCBM6 object and two booleans go with the line.
	 */
	public Timestamp updateStandardDeliveryLine(StandardDeliveryLine standardDeliveryLine, boolean checkForEndDate, long oldStartDate, PLPCBM6 plpcbm6, boolean needForFreqUpdate) throws ServerArchipelException;
	public void deleteStandardDeliveryLine(long standardDeliveryLineId) throws ServerArchipelException;
	/**
	 * Takes a StandardDeliveryLine and returns one. The signature does not say whether the same
	 * instance comes back, so callers keep working with the returned value.
	 */
	public StandardDeliveryLine loadInfoBDE(StandardDeliveryLine sdl) throws ServerArchipelException;
	/**
	 * Returns a typed list of lines for one product list id.
	 */
	public List<StandardDeliveryLine> getAllStandardDeliveryLinesForPLPC(long productListPerCustomerId) throws ServerArchipelException;
	/**
	 * Same query shape as getAllStandardDeliveryLinesForPLPC with an extra long date argument.
	 */
	public List<StandardDeliveryLine> getAllStandardDeliveryLinesForPLPCEndDate(long productListPerCustomerId, long date) throws ServerArchipelException;
	/**
	 * Returns the lines for one standard delivery id.
	 */
	public List<StandardDeliveryLine> getAllStandardDeliveryLinesForSD(long standardDeliveryId) throws ServerArchipelException;
	/**
	 * Returns sequences as boxed Byte values, so each element unboxes to the range -128 to 127.
	 */
	public List<Byte> getAllSequencesStandardDelivery(long customerId) throws ServerArchipelException;

	//ProductListPerCustomer related methods
	public DTONumber addProductListPerCustomerAndSDL(ProductListPerCustomer productListPerCustomer, List<StandardDeliveryLine> standardDeliveryLines, MatOrderingInfo defaultMatOrderingInfo, long misslyEANNumberId, boolean importMode, boolean isNbExchange) throws ServerArchipelException;
	/**
	 * Four long ids in a row: product, billing unit, customer, misslyEANNumberId. Other lookups
	 * such as getProductListPerCustomerAndActivePrices put the customer first, so positions need
	 * checking when moving between them.
	 */
	public List<SizeDefinition> getProdContractSizeDefInPriceListPerCustomer(long productId, long billingUnitId, long customerId, long misslyEANNumberId) throws ServerArchipelException;
	/**
	 * Takes only the entity and a checkPLPC flag and returns a long, whereas
	 * addProductListPerCustomerAndSDL above also takes delivery lines and returns a DTONumber.
	 */
	public long addProductListPerCustomer(ProductListPerCustomer productListPerCustomer, boolean checkPLPC) throws ServerArchipelException;
	/**
	 * Returns a String rather than void. Four booleans named after checks follow the entity, all
	 * positional.
	 */
	public String updateProductListPerCustomer(ProductListPerCustomer newProductListPerCustomer, boolean checkForSize, boolean checkForActiveSerDemTrans, boolean checkIfPdChanged, boolean checkForSeasonal) throws ServerArchipelException;
	/**
	 * Deletion takes a single product list id.
	 */
	public void deleteProductListPerCustomer(long productListPerCustomerId) throws ServerArchipelException;
	/**
	 * Returns a raw List, so elements come back as Object and the caller casts them.
	 */
	public List getDetailsAllResidentialProductListsPerCustomer(SelectionCriteria criteria) throws ServerArchipelException;
	/**
	 * Keyed by customer, billing unit, brand, product and product group per customer, plus a
	 * seasonalType flag. getFixedRentQuantity below takes exactly the same six arguments and
	 * returns an int.
	 */
	public ProductListPerCustomer getProductListPerCustomerAndActivePrices(long customerId, long billingUnitId, long brandId, long productId, long productGroupPerCustomerId, boolean seasonalType) throws ServerArchipelException;
	/**
	 * Same parameter list as getProductListPerCustomerAndActivePrices, so one set of values can
	 * feed both calls.
	 */
	public int getFixedRentQuantity(long customerId, long billingUnitId, long brandId, long productId, long productGroupPerCustomerId, boolean seasonalType) throws ServerArchipelException;
	/**
	 * season is an int while every other key here is a long.
	 */
	public boolean isProductInActiveSeasonChargedWashings(long customerId, long productId, long sizeId, long finishingMethodId, long misslyEANNumberId, int season) throws ServerArchipelException;
	
	//Route related methods
	public long getNextDeliveryDate(long customerId, long currentDate, long eanWnumber, int deliveryOrder, boolean taskPriceChange, boolean taskSpecialServices, long finishingMethodId, long eanPnumber) throws ServerArchipelException;
	/**
	 * Shares customerId, currentDate, eanWnumber and deliveryOrder with getNextDeliveryDate but
	 * returns a RouteStop instead of a long. It also takes isNormalQuantity and eanPnumber.
	 */
	public RouteStop getNextRouteStopForCustomer(long customerId, long currentDate, long eanWnumber, int deliveryOrder, boolean isNormalQuantity, long eanPnumber) throws ServerArchipelException;
	/**
	 * Narrows the lookup to one routeStopId, drops the W number, and returns the date as a long.
	 */
	public long getNextDeliveryDateForRouteStop(long customerId, long currentDate, int deliveryOrder, long routeStopId) throws ServerArchipelException;

	//RentalQuantityAdjustment related methods
	public PersistentObject getRentalQuantityAdjustment(long rentalQuantityAdjustmentId) throws ServerArchipelException;
	/**
	 * The adjustment is typed as PersistentObject, so the compiler does not check that a
	 * RentalQuantityAdjustment is passed. A product list id goes with it and a long is returned.
	 */
	public long addRentalQuantityAdjustmentAndAutosoilQty(PersistentObject rentalQuantityAdjustment, long productListPerCustomerId) throws ServerArchipelException;

	//FreeOfChargeAdjustment related methods
	public PersistentObject getFreeOfChargeAdjustment(long freeOfChargeAdjustmentId) throws ServerArchipelException;

	/**
	 * Returns POUpdateInfo for one pair of ids. getPOUpdateInfo near the end of the interface
	 * returns the same type for a single mswpoLinkId.
	 */
	public POUpdateInfo swapPLPDPCountSequences(long fromPLPDPId, long toPLPDPId) throws ServerArchipelException;
	/**
	 * Takes two long arrays and a consumption point id and returns nothing. The arrays are
	 * separate parameters, so nothing in the signature ties their lengths together.
	 */
	public void swapPLPDPCountSequencesForWeb(long[] fromPLPDPId, long[] toPLPDPId, long fromConsumptionPointId) throws ServerArchipelException;
	/**
	 * Four longs in the order plpcId, distributionPointId, plpcCustomerId, buId.
	 */
	public List<ProductListPerDistributionPoint> getAllPLPDPForPLPC (long plpcId,long distributionPointId, long plpcCustomerId, long buId)  throws ServerArchipelException;
	
	//Contract related methods
	public List getAllContractsPerCustomers(long wearerId) throws ServerArchipelException;
	/**
	 * Returns PersistentObject. getActiveCustomerContract takes the same two arguments and returns
	 * a typed ContractCustomer.
	 */
	public PersistentObject getActiveContract(long customerId, long classfiedDate) throws ServerArchipelException;

	//LostBusiness related methods
	public void recordLostBusiness(CallbackObject callbackObject, Customer customer, LostBusiness lostBusiness) throws ServerArchipelException;

	//ProductListPerDistributionPoint related methods
	public void copyProductListPerDistributionPoint(CallbackObject callbackObject, long misslyEANNumberId, long fromEANWNumberId, boolean isCirculatingInventory, boolean keepOldRatios, boolean assignToDefaultERN, boolean CPAsToo) throws ServerArchipelException;

	//ProductListPerCustomer related methods
	public void copyFromProductListPerCustomer(CallbackObject callbackObject, long misslyEANNumberFromId, long misslyEANNumberToId, boolean copyDefaultMO) throws ServerArchipelException;

	//PLPC
	public long getPLPCFinishingMethod(long misslyEANNumberId, long eanPnumber, long eanIPpackage) throws ServerArchipelException;
	/**
	 * This method and the three after it take the same five longs in the same order and each
	 * returns a ProductListPerCustomer. Only the method name selects the variant.
	 */
	public ProductListPerCustomer getProductListPerCustomerForReplacementRenewal(long customerId, long billingUnitId, long brandId, long productId, long productGroupPerCustomerId) throws ServerArchipelException;
	public ProductListPerCustomer getProductListPerCustomerSmallInfo(long customerId, long billingUnitId, long brandId, long productId, long productGroupPerCustomerId) throws ServerArchipelException;
	public ProductListPerCustomer getProductListPerCustomerForResValue(long customerId, long billingUnitId, long brandId, long productId, long productGroupPerCustomerId) throws ServerArchipelException;
	public ProductListPerCustomer getProductListPerCustomerForIssue(long customerId, long billingUnitId, long brandId, long productId, long productGroupPerCustomerId) throws ServerArchipelException;

	//PriceListPerCustomer	
	public List<String> getPriceIndexCodes(SelectionCriteria criteria) throws ServerArchipelException;
	/**
	 * includedInactive sits in the flag position; getAllDiscountListPerCustomers below uses a flag
	 * named includeExpired in the same place.
	 */
	public List<PriceListPerCustomer> getAllPriceListPerCustomers(SelectionCriteria criteria, boolean includedInactive) throws ServerArchipelException;
	/**
	 * Same shape as checkLifeSpanWeighingCategoryPerCustomer: three longs, two caller-created
	 * lists and a boolean result. Here the middle long is a price type id.
	 */
	public boolean checkLifeSpanPriceListPerCustomer(long customerId, long priceTypeId, long billingUnitId, List<String> errorCodes, List<Long> errorDetails) throws ServerArchipelException;
	
	/**
	 * Returns typed discount lists for the criteria.
	 */
	public List<DiscountListPerCustomer> getAllDiscountListPerCustomers(SelectionCriteria criteria, boolean includeExpired) throws ServerArchipelException;
	/**
	 * priority is an int here and in the customer price and discount methods that follow.
	 */
	public boolean arePricesDefinedForPriceList(long priceListId, int priority) throws ServerArchipelException;
	/**
	 * Takes a customer id and an int priority.
	 */
	public boolean existsCustomerSpecificPrice( long customerId, int priority ) throws ServerArchipelException;
	/**
	 * Returns a raw List; isContractual is a plain boolean.
	 */
	public List getCurrentCWRentPrices( ProductListPerCustomer productListPerCustomer, boolean isContractual ) throws ServerArchipelException;
	/**
	 * Returns a raw List for one product list.
	 */
	public List getCurrentWashPrices( ProductListPerCustomer productListPerCustomer) throws ServerArchipelException;
	/**
	 * prices is a raw List, so any element type compiles, and owner is the base PersistentObject.
	 * getAllCustomerPrices below takes the same priority and owner and returns a raw List.
	 */
	public void saveAllCustomerPrices( int priority, PersistentObject owner, List prices ) throws ServerArchipelException;
	/**
	 * Returns a raw List; callers cast each element.
	 */
	public List getAllCustomerPrices( int priority, PersistentObject owner ) throws ServerArchipelException;
	/**
	 * First of two overloads. This one takes no owner and a list bounded to GenericDiscount
	 * subtypes; the next takes an owner and a raw List. Java chooses by argument count, so a call
	 * that passes an owner selects the raw-List variant.
	 */
	public void saveAllCustomerDiscounts( int priority, List<? extends GenericDiscount> discounts ) throws ServerArchipelException;
	/**
	 * Overload with an owner; discounts is a raw List, so element types are not checked at compile
	 * time.
	 */
	public void saveAllCustomerDiscounts( int priority, PersistentObject owner, List discounts ) throws ServerArchipelException;
	/**
	 * Returns a raw List of discounts for a priority and owner.
	 */
	public List getAllCustomerDiscounts( int priority, PersistentObject owner ) throws ServerArchipelException;
	/**
	 * Returns a raw List; priceType is passed as an int.
	 */
	public List getAllBudgetProtectionCustomerPrices( PersistentObject owner, int priceType ) throws ServerArchipelException;
	/**
	 * Returns the base GenericPrice; callers cast to a concrete price type when they need one.
	 */
	public GenericPrice findPrice(int priority, PersistentObject owner, long productId) throws ServerArchipelException;
	/**
	 * Adds an int volume to the arguments of findPrice and returns the same GenericPrice type.
	 */
	public GenericPrice findPriceWithVolume(int priority, PersistentObject owner, long productId, int volume) throws ServerArchipelException;
	/**
	 * Returns the concrete CustomerWashPrice and takes a product list, a long
	 * nonContractedProductId and an int volume.
	 */
	public CustomerWashPrice findCustomerWashPrice(ProductListPerCustomer productListPerCustomer, long nonContractedProductId, int volume) throws ServerArchipelException;
	/**
	 * Discount counterpart of findPrice, returning GenericDiscount.
	 */
	public GenericDiscount findDiscount(int priority, PersistentObject owner, long productId) throws ServerArchipelException;
	/**
	 * Takes the int priority and the price object to delete.
	 */
	public void deleteCustomerPrice( int priority, GenericPrice price ) throws ServerArchipelException;
	public void deleteCustomerDiscount( int priority, GenericDiscount discount ) throws ServerArchipelException;
	/**
	 * Returns a Map from Integer to Integer. Map.get returns null for a missing key, so unboxing
	 * that result to int throws NullPointerException unless it is checked first.
	 */
	public Map<Integer, Integer> getSpecificPriceListPriorities(long customerId, long billingUnitId) throws ServerArchipelException; 
	/**
	 * Discount counterpart returning the same Integer-to-Integer map shape.
	 */
	public Map<Integer, Integer> getSpecificDiscountListPriorities(long customerId, long billingUnitId) throws ServerArchipelException; 
	/**
	 * Returns a map from Integer to GenericPrice for one product list.
	 */
	public Map<Integer, GenericPrice> getAllProductListPerCustomerPrices(ProductListPerCustomer productListPerCustomer) throws ServerArchipelException;
	/**
	 * Eight arguments: an int priority, five longs (eanWnumber, brandId, productId,
	 * productGroupPerCustomerId, misslyEANNumberId) and two booleans.
	 */
	public GenericRentPrice getDefaultWearerInventoryPrice(int priority, long eanWnumber, long brandId, long productId, long productGroupPerCustomerId, long misslyEANNumberId, boolean checkIfActive, boolean seasonal) throws ServerArchipelException;
	
	//PriceListPerMarketSegment related methods
	public PersistentObject getPriceListPerMarketSegment(long priceListPerMarketSegmentId) throws ServerArchipelException;
	/**
	 * Add returns a long; get returns PersistentObject to cast to PriceListPerMarketSegment.
	 */
	public long addPriceListPerMarketSegment(PriceListPerMarketSegment priceListPerMarketSegment) throws ServerArchipelException;
	public void updatePriceListPerMarketSegment(PriceListPerMarketSegment priceListPerMarketSegment) throws ServerArchipelException;
	/**
	 * Delete takes a single long id.
	 */
	public void deletePriceListPerMarketSegment(long priceListPerMarketSegmentId) throws ServerArchipelException;

	//Customer related methods
	public int getSpecificPriceListPriority(long customerId, int priceType, long billingUnitId) throws ServerArchipelException;

	//Season related methods
	public List<Season> getAllSeasonsForSeasonType(long seasonTypeId) throws ServerArchipelException;
	/**
	 * First of three overloads; the later ones append checkInUse and then forAllActiveSeasons, so
	 * the number of booleans passed picks the variant.
	 */
	public List<Season> getSeasonsForProductSizeFM(long productId, long productSizeId, long productSizeFinishingMethodId, long misslyEANNumberId) throws ServerArchipelException;
	/**
	 * Adds checkInUse to the four-long variant.
	 */
	public List<Season> getSeasonsForProductSizeFM(long productId, long productSizeId, long productSizeFinishingMethodId, long misslyEANNumberId, boolean checkInUse ) throws ServerArchipelException;
	/**
	 * Adds forAllActiveSeasons after checkInUse; both are plain booleans, so their order must be
	 * kept.
	 */
	public List<Season> getSeasonsForProductSizeFM(long productId, long productSizeId, long productSizeFinishingMethodId, long misslyEANNumberId, boolean checkInUse, boolean forAllActiveSeasons ) throws ServerArchipelException;
	/**
	 * Takes a season type id and returns a boolean.
	 */
	public boolean existsPLPCForSeasonType(long seasonTypeId) throws ServerArchipelException;
	/**
	 * Returns typed seasons for one product list id.
	 */
	public List<Season> getAllPLPCSeasons(long plpcId) throws ServerArchipelException;
	
	//RouteStop related methods
	public boolean isCustomerVisited(long customerId, long routeStopId, boolean deliveryStop) throws ServerArchipelException;
	/**
	 * Unlike isCustomerVisited, whose second argument is a routeStopId, this one takes a routeId,
	 * plus a flag named verifyTransactionsBeforeCurrDate.
	 */
	public boolean isCustomerVisitedOrHasMovedInStop(long customerId, long routeId, boolean deliveryStop, boolean verifyTransactionsBeforeCurrDate) throws ServerArchipelException;
	
	//Product Group related methods
	public List getProductsInServiceDataContainer(SelectionCriteria criteria, boolean orderByPrice, boolean returnSalesItemInfo, boolean returnWashCoGInfo) throws ServerArchipelException;
	
	/**
	 * Returns a primitive double for a customer id and P number.
	 */
	public double getRentProductPricePerCustomer (long customerId, long eanPnumber) throws ServerArchipelException;
	
	/**
	 * Returns typed product groups for a customer and billing unit.
	 */
	public List<ProductGroup> getAllActiveProductGroupsPerCustomer(long customerId, long billingUnitId) throws ServerArchipelException;
	
	/**
	 * Returns a raw List rather than a boolean. existsPLPC below takes the same entity type and
	 * returns an int.
	 */
	public List existsProductListPerCustomer(ProductListPerCustomer productListPerCustomer) throws ServerArchipelException;
	
	/**
	 * Returns an int; the overload below adds a checkInactive flag.
	 */
	public int existsPLPC(ProductListPerCustomer productListPerCustomer) throws ServerArchipelException;
	public int existsPLPC(ProductListPerCustomer productListPerCustomer, boolean checkInactive) throws ServerArchipelException;
	
	/**
	 * Twenty parameters in all, starting with the CallbackObject. billingUnitId arrives as a
	 * String while defaultBillingUnitId is a long, two lists of ProductListPerCustomer are passed
	 * side by side, and finishing method, size and model each come as an old and new pair, all
	 * positional.
	 */
	@SuppressWarnings("unchecked")
	public void changeFinishingMethod(CallbackObject callbackObject, String billingUnitId, List<ProductListPerCustomer> productListsPerCustomer, List<ProductListPerCustomer> selectedProductListsPerCustomer, List<Integer> entitiesNbR, long defaultBillingUnitId, long productId, long oldMGINumberId, long oldFinishingMethodId, long newFinishingMethodId, long brandId, long productGroupPerCustomerId, long userId, long oldSizeId, long newSizeId, String modelId, String newModelId, long misslyEANNumberId, String comment, boolean seasonal) throws ServerArchipelException;

	/**
	 * Takes a CallbackObject, a locale String, the product list to update, a WearerFunction, two
	 * Department arguments and five booleans. The parameter named WearerFunction shares its
	 * spelling with its type, which Java allows because variables and types live in separate
	 * namespaces.
	 */
	@SuppressWarnings("unchecked")
	public void connectTemplateMethod(CallbackObject callbackObject, String locale, ProductListPerCustomer productListPerCustomerToUpdate, WearerFunction WearerFunction, boolean subContractor, boolean merchandise, boolean editableExternalMerchandise, Department department, Department subContractorDepartment, boolean garment) throws ServerArchipelException;
       
	/**
	 * This overload declares no checked exception, unlike its four-argument sibling below, so
	 * callers need no handler for ServerArchipelException here.
	 */
	public boolean existsNotCompletedWorkOrders(List<DTOWearerProduct> productsWithCurrentSubcont);

	/**
	 * Four long ids and a declared ServerArchipelException.
	 */
	public boolean existsNotCompletedWorkOrders(long customerId, long productId, long productGroupPerCustomerId, long routeId) throws ServerArchipelException;
	/**
	 * Returns the date as a long. The two methods below take the same first six arguments and
	 * return DTOs instead.
	 */
	public long getNextDeliveryDateWithRouteStop(long customerId, long currentDate, long eanWnumber, int deliveryOrder, boolean taskPriceChange, long finishingMethodId) throws ServerArchipelException;	
	/**
	 * Returns a DTODeliveryDateWithRouteStop and adds a wearer id and isNormalQuantity to the six
	 * shared arguments.
	 */
	public DTODeliveryDateWithRouteStop getNextDeliveryDateWithRouteStopFromWearer(long customerId, long currentDate, long eanWnumber, int deliveryOrder, boolean taskPriceChange, long finishingMethodId, long curWearerId, boolean isNormalQuantity) throws ServerArchipelException;
	/**
	 * Same six arguments as getNextDeliveryDateWithRouteStop, with the result wrapped in a
	 * DTORouteDeliveryDateInfo.
	 */
	public DTORouteDeliveryDateInfo getNextDeliveryDateAndRouteStop(long customerId, long currentDate, long eanWnumber, int deliveryOrder, boolean taskPriceChange, long finishingMethodId) throws ServerArchipelException;
	
	/**
	 * Three longs and no return value.
	 */
	public void copyPLPCFromPriceList(long customerId, long priceTypeId, long misslyEANNumberId) throws ServerArchipelException;

	/**
	 * Returns a raw List of price lines for one GeneralPriceList and criteria.
	 */
	public List loadAllPriceLines(GeneralPriceList priceListCombo, SelectionCriteria criteria) throws ServerArchipelException;
	
	/**
	 * Three booleans, then a source and a target PriceListPerCustomer. Both lists share one type,
	 * so swapping source and target compiles.
	 */
	public void inheritPriceListMA(CallbackObject callbackObject, boolean conServices, boolean prodSizes, boolean prodNNSeasons, PriceListPerCustomer srcPLPCustomer, PriceListPerCustomer plpCustomer) throws ServerArchipelException;
	
	/**
	 * The residual value scheme group follows the add/update/get/load/delete pattern: add returns
	 * a long, get returns PersistentObject, load returns a typed list for one product list, delete
	 * takes a long id.
	 */
	public long addResValSchemePerPLPCReasonCode(ResValSchemePerPLPCReasonCode resValScheme) throws ServerArchipelException;
	public void updateResValSchemePerPLPCReasonCode(ResValSchemePerPLPCReasonCode resValScheme) throws ServerArchipelException;
	public PersistentObject getResValSchemePerPLPCReasonCode(long resValSchemePerPLPCReasonCodeId) throws ServerArchipelException;
	public List<ResValSchemePerPLPCReasonCode> loadAllResValSchemePerPLPCReasonCode(long productListPerCustomerId) throws ServerArchipelException;
	public void deleteResValSchemePerPLPCReasonCode(long resValSchemePerPLPCReasonCodeId) throws ServerArchipelException;
	/**
	 * Looks up by product list id and reason code id and returns a ResidualValueScheme rather than
	 * the per-reason-code entity.
	 */
	public ResidualValueScheme getResidualValSchemeForPLPCReasonCode(long productListPerCustomerId, long reasonCodeId) throws ServerArchipelException;
	
	/**
	 * Returns a ProductListPerCustomer, not a boolean, for one product list id.
	 */
	public ProductListPerCustomer existsConvertedPlpc(long productListPerCustomerId) throws ServerArchipelException;
	
	/**
	 * Takes no arguments and returns a boolean.
	 */
	public boolean isWashCOGPriceDefined() throws ServerArchipelException;
	/**
	 * buyOutProducts is a plain boolean after the customer id.
	 */
	public List<Product> getAllProductsWithCOGPrice(long customerId, boolean buyOutProducts) throws ServerArchipelException;
	public List<SizeDefinition> getAllSizesWithCOGPrice(long customerId) throws ServerArchipelException;
	/**
	 * Takes a customer id and a product size id.
	 */
	public List<FinishingMethod> getAllFinMethodsWithCOGPrice(long customerId, long productSupSizeId) throws ServerArchipelException;
	
	/**
	 * Two List<Integer> arguments and a boolean follow the product id.
	 */
	public List<ProductListPerCustomer> getAllProductListPerCustomer(long productId, List<Integer> salesItemsNbR, List<Integer> replGarmentsNbR, boolean seaItemsOnly) throws ServerArchipelException;
	
	/**
	 * Four longs; the first parameter is named product though it is a long.
	 */
	public ProductListPerCustomer createPLPC(long product, long standardSubcontractor, long misslyEANNumberId, long sectionId) throws ServerArchipelException;
	
	/**
	 * Returns PersistentObject and takes a WebLanguagesDTO for the language.
	 */
	public PersistentObject getStandardDeliveryMinInfoForWeb(long customerId, WebLanguagesDTO language, boolean includeInactive) throws ServerArchipelException;
	public boolean isPLPCUniqueCoded(long productListPerCustomerId) throws ServerArchipelException;
	
	/**
	 * Returns typed ContractCustomer entries for one contract id.
	 */
	public List<ContractCustomer> loadAllContractCustomers(long contractId, boolean includeInactive) throws ServerArchipelException;
	/**
	 * Mixes an int priceListId, a String accountManagerId and two longs after the criteria.
	 */
	public List<Contract> loadAllAvailableContracts(SelectionCriteria criteria, int priceListId, String accountManagerId, long priceStructureId, long customerBillingUnitId) throws ServerArchipelException;
	/**
	 * Takes the old ContractCustomer and a flag and returns nothing.
	 */
	public void putEndDateOnCustPriceLists(ContractCustomer oldContractCustomer, boolean updateLostBusiness) throws ServerArchipelException;
	/**
	 * Takes a contract id and a full list of ContractCustomer.
	 */
	public void storeAllContractCustomer(long contractId, List<ContractCustomer> contractCustomers) throws ServerArchipelException;

	/**
	 * Returns a raw List for a search field table.
	 */
	public List getAllContractsForSearchFieldTable(SelectionCriteria criteria) throws ServerArchipelException;
	/**
	 * Returns PersistentObject for one contract id.
	 */
	public PersistentObject getContract(long contractId) throws ServerArchipelException;
	public List<GeneralPriceList> getAllGeneralPriceListsForCombo_MA(SelectionCriteria criteria) throws ServerArchipelException;
	/**
	 * Returns typed ContractPriceList entries for a contract.
	 */
	public List<ContractPriceList> getAllContractPriceLists(long contractId) throws ServerArchipelException;
	public boolean isProductDefinedInCustomerContract(long productId, long customerContractId) throws ServerArchipelException;
	/**
	 * Four longs: product, product list, contract, price list.
	 */
	public boolean isProductDefinedInPriceListPerCustomer(long productId, long plpcId, long contractId, long priceListId) throws ServerArchipelException;
	/**
	 * Same arguments as getActiveContract, typed result.
	 */
	public ContractCustomer getActiveCustomerContract(long customerId, long classfiedDate) throws ServerArchipelException;
	//Contract with ContractPriceList and GeneralContractPrice
	public PersistentObject getContractAndBothPricelists(long contractId, long priceStructureId) throws ServerArchipelException;
	/**
	 * Returns a String, while addContractAmendment below returns a long.
	 */
	public String addContractAndBothPricelists(Contract contract) throws ServerArchipelException;
	public void updateContractAndBothPricelists(Contract contract) throws ServerArchipelException;
	//Contract amendment
	public PersistentObject getContractAmendment(long contractAmendmentId) throws ServerArchipelException;
	/**
	 * Amendment group: get returns PersistentObject, add returns long, update and delete return
	 * nothing.
	 */
	public long addContractAmendment(ContractAmendment amendment) throws ServerArchipelException;
	public void updateContractAmendment(ContractAmendment amendment) throws ServerArchipelException;
	public void deleteContractAmendment(long contractAmendmentId) throws ServerArchipelException;
	//GeneralPriceList
	public List<GeneralPriceList> getAllGeneralPriceListsForContractPriceListCombo(int priceType, long contractId, long priceStructureId) throws ServerArchipelException;
	//Contract
	public String getMaxNumericCodeForType(int contractTypeId) throws ServerArchipelException;
	//ContractPriceList and GeneralPriceLists
	public void inactivateContractPriceList(ContractPriceList contractPriceList, boolean conServiceEvent) throws ServerArchipelException;
	/**
	 * Returns a long and takes a price structure id.
	 */
	public long connectGeneralPriceList(ContractPriceList contractPriceList, long priceStructureId) throws ServerArchipelException;
	/**
	 * Takes a PersistentObject and returns a DTOGeneralAndContractPriceListID; the update below
	 * takes the same base type and returns nothing.
	 */
	public DTOGeneralAndContractPriceListID addGeneralAndContractPriceList(PersistentObject persistentObject) throws ServerArchipelException ;
	public void updateGeneralAndContractPriceList(PersistentObject persistentObject) throws ServerArchipelException;
	
	/**
	 * Compares two DeliveryScheme objects and returns a boolean.
	 */
	public boolean matchDeliveryScheme(DeliveryScheme deliveryScheme, DeliveryScheme otherDeliveryScheme) throws ServerArchipelException;
	/**
	 * Two overloads; the second inserts a boolean isDelivery before contractId.
	 */
	public List<Stop> getStatusFromStopsForDateField(long customerId, long date, int direction, long contractId) throws ServerArchipelException;
	public List<Stop> getStatusFromStopsForDateField(long customerId, long date, int direction, boolean isDelivery, long contractId) throws ServerArchipelException;
	/**
	 * Returns a boolean for a customer, a date and an isDelivery flag.
	 */
	public boolean getStopForCustomerForDate(long customerId, long date, boolean isDelivery) throws ServerArchipelException;
	public List<PriceListPerCustomer> getPriceListsPerContractCustomer(SelectionCriteria criteria) throws ServerArchipelException;
	
	/**
	 * Twenty-three parameters in all, twelve of them booleans, plus String barcodes and long
	 * section, sequence and delivery ids. Neighbours often share a type, so positional mistakes
	 * compile silently; named local variables at the call site keep them apart.
	 */
	public void copyProductListPerCustomer(CallbackObject callbackObject, long fromMisslyEANNumberId, long toMisslyEANNumberId, boolean copyHeader, boolean keepFinishingMethod, String oldBarcode, String newBarcode, boolean overwrite, boolean copyLinesQuantities, boolean copyBilling, boolean copyLogistics, boolean copyMisc, long oldSectionId, long newSectionId, boolean copySequence, long startSequence, boolean allCosts, long finishingMethodId, boolean copySD, long fromSDId, int deliveryOrder, boolean deleteSubContractorInfo, boolean deleteRentalQuantityAdj) throws ServerArchipelException;

	/**
	 * Returns a long after the callback and four long ids.
	 */
	public long createReportParamsForCustomerPrices(CallbackObject callbackObject, long reportId, long customerId, long contractId, long billingUnitId) throws ServerArchipelException;
	/**
	 * Takes a List<Long> of order header ids.
	 */
	public boolean existsWOsForPurchaseOrderHeaders(List<Long> orderHeaders) throws ServerArchipelException;

	public boolean hasCustomerDefinedAnyContract(long customerId) throws ServerArchipelException;
	/**
	 * Returns a boolean; takes a Customer, an int type and a long.
	 */
	public boolean getAllActivePriceLists(Customer customer, int principlType, long mssl_E_AN_Number) throws ServerArchipelException;

	/**
	 * exactOrdWktQty is a boxed Boolean, so null is a legal third value at the type level, unlike
	 * the primitive flags elsewhere.
	 */
	public GenericRentPrice findPricePerPLPCAndFrequency(ProductListPerCustomer productListPerCustomer, long finishingMethodId, int frequency, Boolean exactOrdWktQty) throws ServerArchipelException;

	public PersistentObject getStandardDeliveryForConsumptionPoint(long customerId, long consumptionPointId) throws ServerArchipelException;

	/**
	 * Takes no arguments and returns a DTOFixedInfoForContractScreen.
	 */
	public DTOFixedInfoForContractScreen getFixedInfoForCombosInContractScreen() throws ServerArchipelException;

	/**
	 * Takes no arguments and returns a raw List.
	 */
	public List getFixedInfoForCombosInPLPCScreen() throws ServerArchipelException;

	/**
	 * Four long ids and a ProductListPerCustomer result.
	 */
	public ProductListPerCustomer getProductListPerCustomerAndProductSize(long customerPlpcId, long misslyEANNumberId, long regularPlpcId, long alternativePlpcId) throws ServerArchipelException;

	public long getDeliveryStandardForDistributionPoint(long distributionPointId) throws ServerArchipelException;

	/**
	 * optionalStops is a raw List; the entity is the base PersistentObject, and five longs precede
	 * the list.
	 */
	public void addTempDelStops(PersistentObject persistentObject, long routeId, long deliverySchemeId, long startStop, long endStop, long plpcId, long distributionPointId, List optionalStops) throws ServerArchipelException;
	/**
	 * Six longs, with tempDelId last.
	 */
	public List<TemporaryDeliveryStop> getOverlappingTemporaryDelStops(long plpcId, long routeId, long deliverySchemeId, long startDate, long endDate, long tempDelId) throws ServerArchipelException;

	public List<Long> getWorkOrderIDsPerPurchaseOrderIDs(long mswpoLinkId) throws ServerArchipelException;
	/**
	 * Takes a long param id, a String field name and a List<WorkOrder>, and returns ids.
	 */
	public List<Long> getWorkOrderIDsForReport(long paramId, String selIdField, List<WorkOrder> reportData) throws ServerArchipelException;

	public boolean existsWorkOrderLine(WearerInventory wearerInventory) throws ServerArchipelException;

	public long getFinishingMethodForProductSizeFM(long customerId, long productId, long productSizeId, long productSizeFinMethodId) throws ServerArchipelException;

	/**
	 * Two overloads; the second adds wearerContractPricing.
	 */
	public List<GeneralPriceList> notAllowedPriceListsDefined(SelectionCriteria criteria) throws ServerArchipelException;
	public List<GeneralPriceList> notAllowedPriceListsDefined(SelectionCriteria criteria, boolean wearerContractPricing) throws ServerArchipelException;
	/**
	 * Takes a WebLanguagesDTO and an includeObsolete flag.
	 */
	public List<Product> getAllActiveProductsPerCustomer(long customerId, WebLanguagesDTO webLanguagesDTO, boolean includeObsolete) throws ServerArchipelException;
	/**
	 * Returns an int for four long ids.
	 */
	public int getCountSequencePLPDP(long customerId, long customerPlpcId, long deliveryPointId, long plpcId) throws ServerArchipelException;
	/**
	 * Mixes a long structure id, an int priceType, a customer id and a finishing method id.
	 */
	public PriceListPerCustomer getPriceListPerCustomer(long structureId, int priceType, long customerId, long finMethodId) throws ServerArchipelException;

	/**
	 * Seven-argument overload of getAllWeighingCategoryPerCustomersByBU: adds a weighingCategoryId
	 * and a third flag, applyForTradeItemsOnly, to the five-argument form.
	 */
	public List<WeighingCategoryPerCustomer> getAllWeighingCategoryPerCustomersByBU(long billingUnitId, long eanWNumber, long misslyEANNumberId, long weighingCategoryId, boolean priceActiveOnly, boolean weighingCategoryActiveOnly, boolean applyForTradeItemsOnly) throws ServerArchipelException;

	/**
	 * Returns a raw List for one customer id.
	 */
	public List getCutOffDateAndInvoicingBU(long customerId) throws ServerArchipelException;
	/**
	 * Takes a List<Long> and returns a List<String>.
	 */
	public List<String> sendEmail(List<Long> values) throws ServerArchipelException;
	
	/**
	 * Four longs and a DeliveryScheme result.
	 */
	public DeliveryScheme getHighestFreqDelSchemePerCustomerPLPC(long plpcCustomerId, long customerPlpcId, long misslyEANNumberId, long deliverySchemeId) throws ServerArchipelException;
	public boolean hasDifferentMasterAccount(long newCustomerId, long oldCustomerId) throws ServerArchipelException;

	public void updateDeeDeliveryScheme(long customerId, long deliverySchemeId) throws ServerArchipelException;

	public List<Long> getAllOtherPLPCs(long plpdpCustomerId, SelectionCriteria criteria) throws ServerArchipelException;
	/**
	 * chargeExcess is an int passed together with a list of process ids.
	 */
	public void updateChargeExcess(int chargeExcess, List<Long> processIds) throws ServerArchipelException;

	/**
	 * Returns a raw List for the selection criteria.
	 */
	public List getPLPCDeliveryHistory(SelectionCriteria sc) throws ServerArchipelException;
	public List<RentalQuantityAdjustment> getCollectionForRelatedLoanBilling(SelectionCriteria sc) throws ServerArchipelException;

	public List<GeneralPriceList> getContractPriceLists(SelectionCriteria criteria, long contractId) throws ServerArchipelException;	
	
	public List<ResidualValueScheme> getCollectionForReportResidualPoolItems(SelectionCriteria criteria, long contractId ) throws ServerArchipelException;
	/**
	 * priceType is an int here, while deletePriceListFromContractAndGeneralPriceList below takes
	 * priceTypeId as a long.
	 */
	public void disconnectPriceListFromContract(long contractId, long priceListId, int priceType) throws ServerArchipelException; 
	public boolean isPriceListInUseByCustomers(long contractId, int priceType) throws ServerArchipelException; 
	public void deletePriceListFromContractAndGeneralPriceList(long contractId,long priceTypeId) throws ServerArchipelException;
	/**
	 * dlvCountr is an int after the customer id.
	 */
	public long getDeliveryPointOfEmployment(long customerId, int dlvCountr) throws ServerArchipelException;
	/**
	 * Returns a map from Integer to List<Integer>. The overload near the end of the interface
	 * takes a list and a Customer, returns a map nested one level deeper and declares no checked
	 * exception.
	 */
	public Map<Integer, List<Integer>> calculateVisitScheme(long deliverySchemeId, long customerId, int direction, StandardDeliveryLine standardDeliveryLine, long contractId) throws ServerArchipelException;
	public long getCutOffDateForProduct(long contractId, long productId) throws ServerArchipelException;
	public List<ProductListPerDistributionPoint> getPLPDCollectionForInventoryTab(SelectionCriteria criteria, long wearerId) throws ServerArchipelException;
	public ProductListPerDistributionPoint getProductListPerDistributionPointForInventory(long productListPerDistributionPointId) throws ServerArchipelException;	
	/**
	 * Returns a raw List for the criteria.
	 */
	public List getCustomerSalesPricesOptimized(SelectionCriteria sc) throws ServerArchipelException;
	/**
	 * Five longs and an isSalesItem flag; returns GenericPrice.
	 */
	public GenericPrice findInsurancePrice(long customerId, long plpdpId, long brandId, long productId, long sizeId, boolean isSalesItem) throws ServerArchipelException;
	/**
	 * withWorkWear is an int between the long ids.
	 */
	public GenericPrice findBudgetPrice(long customerId, long plpdpId, long brandId, int withWorkWear, long finMethId) throws ServerArchipelException;
	public void updateEndDateOnCustContract(ContractCustomer contractCustomer) throws ServerArchipelException;
	/**
	 * Nine arguments, four of them booleans in two separated pairs.
	 */
	public long getNextDeliveryDatePerSDL(long customerId, long currentDate, int deliveryOrder, boolean checkAQty, boolean checkDeliveryWindow, long contractId, long eanWnumber, long finishingMethodId, boolean isNbExchange) throws ServerArchipelException;
	/**
	 * Returns a primitive double from a product list and a UniqueItemFixedInfo.
	 */
	public double calculateActualReplacementPrice(ProductListPerCustomer productListPerCustomer, UniqueItemFixedInfo uiFixedInfo) throws ServerArchipelException;
	/**
	 * The contract purchase order group: list with includeExpired, get returning PersistentObject,
	 * add returning long, update and delete returning nothing. Purchase order lines below repeat
	 * the same pattern.
	 */
	public List<ContractPurchaseOrder> getAllContractPurchaseOrders(SelectionCriteria criteria, boolean includeExpired) throws ServerArchipelException;
	public PersistentObject getContractPurchaseOrder(long contractPurchaseOrderId) throws ServerArchipelException;
	public long addContractPurchaseOrder(ContractPurchaseOrder contractPurchaseOrder) throws ServerArchipelException;
	public void updateContractPurchaseOrder(ContractPurchaseOrder contractPurchaseOrder) throws ServerArchipelException;
	public void deleteContractPurchaseOrder(long contractPurchaseOrderId) throws ServerArchipelException;
	/**
	 * Takes two raw Lists, so element types are not checked at compile time.
	 */
	public void updateContractPOInvLineTypeCollection(List invoiceLineTypes, List contractPurchaseOrders) throws ServerArchipelException;
	/**
	 * Raw List in, raw List out.
	 */
	public List loadContractPOInvLineTypeCollection(List contractPurchaseOrders) throws ServerArchipelException;
	public boolean existDifferentDefBUForCustLinkedToPO(long contractPurchaseOrderId) throws ServerArchipelException;
	public PersistentObject getContractPurchaseOrderLine(long contractPurchaseOrderLineId) throws ServerArchipelException;
	public long addContractPurchaseOrderLine(ContractPurchaseOrderLine contractPurchaseOrderLine) throws ServerArchipelException;
	public void updateContractPurchaseOrderLine(ContractPurchaseOrderLine contractPurchaseOrderLine) throws ServerArchipelException;
	public void deleteContractPurchaseOrderLine(long contractPurchaseOrderLineId) throws ServerArchipelException;

	/**
	 * Parameter order is the new product list id first, then the old one.
	 */
	public void updatePLPDQtyCurrentYear(long newPlpcId, long oldtPlpcId) throws ServerArchipelException;
	/**
	 * An int doNotIncludeType follows four longs.
	 */
	public boolean isPriceForVolume1(long brandId, long productId, long finishingMethodId, long priceStructureId, int doNotIncludeType) throws ServerArchipelException;
	/**
	 * Ends with a Map<Long, ProductSize>, the type getProductAllSizes returns. The other
	 * seven-argument overload ends with a long routeTaskId instead, so a null last argument
	 * resolves here because null cannot be a long. The List<? extends SizeDefinition> result can
	 * be read as SizeDefinition but not added to.
	 */
	public List<? extends SizeDefinition> getAllProductContractSizes(long productId, long priceStructureId, boolean checkUniformSize, long mssl_E_AN_Number, boolean exceptInactiveAndSizeLess, long deliveryPointId, Map<Long, ProductSize> productAllSizesMap) throws ServerArchipelException;
	/**
	 * Two-argument variant returning a plain List<SizeDefinition>.
	 */
	public List<SizeDefinition> getAllProductContractSizesFast(long productId, long priceStructureId) throws ServerArchipelException;
	public boolean hasGeneralPriceListWithVolumePricing(long contractId, long productSupSizeGroupDefId, long productSupSizeId) throws ServerArchipelException;
	/**
	 * An int combinedTransportationNr between two longs; returns an int.
	 */
	public int noOfCPSameCombinedTransportationNr(long customerId, int combinedTransportationNr, long productTypeId) throws ServerArchipelException;
	/**
	 * Reference weighing group: list by criteria, delete by id, get returning PersistentObject,
	 * add returning long, update returning nothing, with the same set for details.
	 */
	public List<ReferenceWeighing> getAllReferenceWeighingPerCustomers(SelectionCriteria sc) throws ServerArchipelException;
	public void deleteReferenceWeighingPerCustomer(long referenceWeighingId) throws ServerArchipelException;
	public void deleteReferenceWeighingDetails(long referenceWeighingDetailsId) throws ServerArchipelException;
	public PersistentObject getReferenceWeighingPerCustomer(long referenceWeighingId) throws ServerArchipelException;
	public long addReferenceWeighingPerCustomer(ReferenceWeighing referenceWeighing) throws ServerArchipelException;
	public void updateReferenceWeighingPerCustomer(ReferenceWeighing referenceWeighing) throws ServerArchipelException;
	public PersistentObject getReferenceWeighingDetails(long referenceWeighingDetailsId) throws ServerArchipelException;
	public long addReferenceWeighingDetails(ReferenceWeighingDetails details) throws ServerArchipelException;
	public void updateReferenceWeighingDetails(ReferenceWeighingDetails details) throws ServerArchipelException;
	/**
	 * Four long ids; returns a boolean.
	 */
	public boolean existAnotherReferenceWeighingWithHigherDate(long parentId, long productId, long buId, long currentRefWeighingId) throws ServerArchipelException;
	/**
	 * Returns a primitive double from a product id and finishing method id.
	 */
	public double getPieceWeight(long productId, long finMthdId) throws ServerArchipelException;
	public ProductSize getProductSize(long productSupColourId, long prodSupSizeId) throws ServerArchipelException;
	/**
	 * General and customer prices and discounts each come as a get, confirm and delete trio over
	 * List<DTOPriceRatification>. This get takes an int list id, a long type and a group id.
	 */
	public List<DTOPriceRatification> getGeneralPricesForRatificationDialog(int contractPriceListId, long type, long productSupSizeGroupDefId) throws ServerArchipelException;
	public void confirmRatificationForGeneralPrices(List<DTOPriceRatification> generalPrices) throws ServerArchipelException;
	public void deleteGeneralPricesForRatification(List<DTOPriceRatification> generalPrices) throws ServerArchipelException;
	/**
	 * The general discount get drops the group id.
	 */
	public List<DTOPriceRatification> getGeneralDiscountsForRatificationDialog(int contractPriceListId, long type) throws ServerArchipelException;
	public void confirmRatificationForGeneralDiscounts(List<DTOPriceRatification> generalDiscounts) throws ServerArchipelException;
	public void deleteGeneralDiscountsForRatification(List<DTOPriceRatification> generalDiscounts) throws ServerArchipelException;
	/**
	 * Customer variants take a wearer inventory id first.
	 */
	public List<DTOPriceRatification> getCustomerPricesForRatificationDialog(long wearerInventoryId, int customerPriceListId, long type) throws ServerArchipelException;
	public void confirmRatificationForCustomerPrices(List<DTOPriceRatification> customerPrices) throws ServerArchipelException;
	public void deleteCustomerPricesForRatification(List<DTOPriceRatification> customerPrices) throws ServerArchipelException;
	/**
	 * Customer discount get takes a wearer inventory id and an int list id, no type.
	 */
	public List<DTOPriceRatification> getCustomerDiscountsForRatificationDialog(long wearerInventoryId, int customerDiscountListId) throws ServerArchipelException;
	public void confirmRatificationForCustomerDiscounts(List<DTOPriceRatification> customerDiscounts) throws ServerArchipelException;
	public void deleteCustomerDiscountsForRatification(List<DTOPriceRatification> customerDiscounts) throws ServerArchipelException;
	
	public POUpdateInfo getPOUpdateInfo(long mswpoLinkId) throws ServerArchipelException;
	
	public List<ContractCompliancy> getAllContractCompliancyForContract(long contractId) throws ServerArchipelException;
	/**
	 * Returns the ContractCompliancy entries for a template and a contract.
	 */
	public List<ContractCompliancy> applyCompliancyTemplateToContract(long compliancyTemplateId, long contractId) throws ServerArchipelException;
	public boolean isSystemUserInMaintenanceGroup(long systemUserId, long maintenanceGroupId) throws ServerArchipelException;
	public boolean existsCustAndPriceType(long mssleanNumberId, int priceType) throws ServerArchipelException;
	/**
	 * Three longs: missly id, wearer inventory id, EAN number.
	 */
	public boolean isEANNumberUnique(long mssleanNumberId, long wearerinventoryId, long eanNumber) throws ServerArchipelException;
	/**
	 * Returns a ContractPriceList; contractPriceLines is a raw List.
	 */
	public ContractPriceList saveAllGeneralContractPrices(int type, Contract contract, List contractPriceLines) throws ServerArchipelException;
	public GenericPrice findGeneralContractPrice(int contractPriceListId, GeneralPriceList priceList, PersistentObject persistentObject, long noPriceForTaskId) throws ServerArchipelException;
	/**
	 * Returns a raw List; the last argument is a long named isActiveNotAllSizes.
	 */
	public List findGeneralPrice(int priority, GeneralPriceList priceList, PersistentObject object, long isActiveNotAllSizes) throws ServerArchipelException;
	/**
	 * Discount counterpart returning ContractDiscountList.
	 */
	public ContractDiscountList saveAllGeneralContractDiscounts(int type, Contract contract, List contractDiscountLines) throws ServerArchipelException;
	public GenericDiscount findGeneralContractDiscount(int discountListId, GeneralDiscountList discountList, PersistentObject obj, long productId ) throws ServerArchipelException;
	public List<GeneralDiscountList> getContractDiscountLists(SelectionCriteria criteria, long contractId) throws ServerArchipelException;
	/**
	 * Takes an int list id, a PersistentObject, a product list and a long quantity.
	 */
	public List<GenericDiscount> findGeneralDiscount(int discountListId, PersistentObject obj, ProductListPerCustomer pLPC, long qty) throws ServerArchipelException;
	public void deleteGeneralPriceDiscount(int generalPriceListId, PersistentObject contract, boolean typeContractPrice) throws ServerArchipelException;

	/**
	 * Like isEANNumberUnique with an extra sizeId before the number.
	 */
	public boolean isNANNumberUnique(long mssleanNumberId, long wearerinventoryId, long sizeId, long nanNumber) throws ServerArchipelException;

	public List<GenericPrice> getAllBudgetProtectionPriceForCustomer(SelectionCriteria criteria) throws ServerArchipelException;
	public List<GeneralBgProtectionPrice> getAllGeneralBgProtectionPrices(SelectionCriteria criteria, long contractId) throws ServerArchipelException;
	/**
	 * The parameter named person holds a GeneralRentPrice; the two methods below reuse that name
	 * for sales and replacement prices.
	 */
	public void createSpecialGeneralRentPrices(GeneralRentPrice person) throws ServerArchipelException;
	public void createSpecialGeneralSalesPrices(GeneralSalesPrice person) throws ServerArchipelException;
	public void createSpecialGeneralReplacementPrices(GeneralReplacementPrice person) throws ServerArchipelException;
	/**
	 * Takes an int and a GenericPrice and returns a raw List.
	 */
	public List getGeneralSizeSpecialPricesForToolTip(int i, GenericPrice wearInvPrice) throws ServerArchipelException;
	public CustomerRentPrice findCustomerChangesPerWeekFrequency(ProductListPerCustomer plpc, long sizeId) throws ServerArchipelException;
	/**
	 * Takes a typed list and a long cluster id.
	 */
	public void saveAllCompliancyContractAttributes( List<CompliancyGroupAttributes> compliancyGroupAttributes, long complianceClusterId ) throws ServerArchipelException;
	public List<CompliancyGroupAttributes> loadAllForAttributeGroup(long productId, int compliancyAttributeId ) throws ServerArchipelException;
	
	/**
	 * Takes a cluster id, an int column id and a String rule.
	 */
	public void updateCompliancyRuleForAllContractProducts(long complianceClusterId, int compliancyColumnId, String rule ) throws ServerArchipelException;
	public void updateCompliancyRulePricingForAllContractProducts(long complianceClusterId, int priceType) throws ServerArchipelException;
	/**
	 * Six arguments ending with a String named isStubric.
	 */
	public List<GenericPrice> findContractChangesPerWeekPrices(long genericPriceListId, long complianceChapterId, ProductListPerCustomer pLPC, boolean validatePrices, boolean hasWearerChangeOrStubs, String isStubric ) throws ServerArchipelException;
	/**
	 * Returns a ContractPriceList and takes a typed list of GeneralBgProtectionPrice.
	 */
	public ContractPriceList createOrUpdateGeneralBgProtectionPriceListForContract(int priceType, Contract contract, List<GeneralBgProtectionPrice> priceLines) throws ServerArchipelException;
	/**
	 * Takes a BudgetProtectionPriceDTO as criteria; the method below takes the same DTO and
	 * returns a list.
	 */
	public GenericPrice findContractGeneralBudgetProtectionPrice(BudgetProtectionPriceDTO criteria) throws ServerArchipelException;
	public List<GenericPrice> getAllGeneralBgProtectionPricesForContractProduct(BudgetProtectionPriceDTO criteria) throws ServerArchipelException;
	public int getContractCompliancyForContractAttributeName( long contractId, String columnName) throws ServerArchipelException;
	public List<GenericPrice> getAllGeneralImageCarePricesForContractProduct(ProductListPerCustomer criteria, long sizeId) throws ServerArchipelException;
	public GenericPrice findGenericInsurancePriceForContractProduct(ProductListPerCustomer pLPC, long productSupSizeId) throws ServerArchipelException;
	
	/**
	 * Most methods in this group take one contractProductId and return
	 * List<DTOCustomerContractCompliancy>; getCustomerBillingCompliancyForContractProduct also
	 * takes a compliancyLogicId.
	 */
	public List<DTOCustomerContractCompliancy> getCustomerContractProductBillingCompliancy(long contractProductId) throws ServerArchipelException;	
	public List<DTOCustomerContractCompliancy> getCustomerContractProductLogisticsCompliancy(long contractProductId) throws ServerArchipelException;	
	public List<DTOCustomerContractCompliancy> getCustomerContractProductMiscellaneousCompliancy(long contractProductId) throws ServerArchipelException;	
	public List<DTOCustomerContractCompliancy> getCustomerContractProductBudgetProtection(long contractProductId) throws ServerArchipelException;	
	public List<DTOCustomerContractCompliancy> getCustomerContractProductImageCare(long contractProductId) throws ServerArchipelException;
	public List<DTOCustomerContractCompliancy> getCustomerBillingCompliancyForContractProduct(long contractProductId, long compliancyLogicId) throws ServerArchipelException;
	public List<DTOCustomerContractCompliancy> getCustomerContractProductWearerInventoryControlCompliancy(long contractProductId) throws ServerArchipelException;
	
	/**
	 * Product status methods take a size group definition id and a finishing method id and return
	 * List<DTOProductCompliancyStatus>.
	 */
	public List<DTOProductCompliancyStatus> getProductBillingCompliancyStatus(long productSupSizeGroupDefId, long productSupFinMthdId) throws ServerArchipelException;
	public List<DTOProductCompliancyStatus> getProductWearerInventoryControlCompliancyStatus(long productSupSizeGroupDefId, long productSupFinMthdId) throws ServerArchipelException;
	public List<DTOCustomerContractCompliancy> getCustomerLogisticsCompliancyForContractProduct(long contractProductId) throws ServerArchipelException;
	public List<DTOCustomerContractCompliancy> getCustomerMiscellaneousCompliancyForContractProduct(long contractProductId) throws ServerArchipelException;
	public List<DTOCustomerContractCompliancy> getCommonProductsPricingCompliancy(long contractPriceListUsedForSalesPurchasesAndReplacementId) throws ServerArchipelException;
	public List<DTOProductCompliancyStatus> getProductLogisticsCompliancyStatus(long productSupSizeGroupDefId, long productSupFinMthdId) throws ServerArchipelException;
	public List<DTOProductCompliancyStatus> getProductMiscellaneousCompliancyStatus(long productSupSizeGroupDefId, long productSupFinMthdId) throws ServerArchipelException;
	public List<DTOCustomerContractCompliancy> getCustomerImageCareCompliancyForContractProduct(long contractProductId) throws ServerArchipelException;
	public List<DTOCustomerContractCompliancy> getCustomerBudgetProtectionForContractProduct(long contractProductId) throws ServerArchipelException;

	public List<DTOCustomerContractCompliancy> getCustomerAddBillingCompliancyForContractProduct(long contractProductId) throws ServerArchipelException;
	public List<DTOCustomerContractCompliancy> getCustomerWearerInventoryControlCompliancyForContractProduct(long contractProductId) throws ServerArchipelException;
	/**
	 * forceNewEntity goes with the contract product id; store below takes the entity and a flag.
	 */
	public ContractProductAddBilling loadContractProductAddBilling(long contractProductId, boolean forceNewEntity) throws ServerArchipelException;
	public void storeContractProductAddBilling(ContractProductAddBilling contractProductAddBilling, boolean isGPLFixIncrease) throws ServerArchipelException;	

	/**
	 * Takes a brand id and a product id.
	 */
	public List<DTOProductCompliancyStatus> getProductPricingCompliancyStatus(long brandId, long productId) throws ServerArchipelException;

	public boolean existContractProductCompliancyRuleForPLPC(long customerId) throws ServerArchipelException;
	/**
	 * Takes two missly-number ids.
	 */
	public List<DTOProductCompliancyStatus> getProductBgProtectionCompliancyStatus(long plpdCustomerMssleanNumberId, long fromCustomerMssleanNumberId) throws ServerArchipelException;
	public List<DTOProductCompliancyStatus> getProductImageCareCompliancyStatus(long brandId1, long brandId2) throws ServerArchipelException;

	public String getContractDescriptionFromProductContractID(long productContractId) throws ServerArchipelException;	
	/**
	 * Its parameter is named productContractId like its neighbour's.
	 */
	public String getContractDescriptionFromProductPLPC_ID(long productContractId) throws ServerArchipelException;
	/**
	 * Returns a DTOContractInfoForPLPC for one customer-level id.
	 */
	public DTOContractInfoForPLPC getContractInfoForPLPC(long plpcCustomerId) throws ServerArchipelException;

	/**
	 * Both update methods take one RouteTransaction and return nothing.
	 */
	public void updateContractAdjustmentsTransactionsForCheckInScreen(RouteTransaction routeTransaction) throws ServerArchipelException;
	public void updateContractAdjustmentsTransactionsForCheckInDeliveryScreen(RouteTransaction routeTransaction) throws ServerArchipelException;
	/**
	 * Returns a List<Boolean>; the two methods below return the same shape from other ids.
	 */
	public List<Boolean> getEditableValuesFromContractForContractAdjustmentOnRouteCheckIn(long contractId) throws ServerArchipelException;
	public List<Boolean> getEditableValuesFromPLPCForContractAdjustmentOnRouteCheckIn(long plpcCustomerId) throws ServerArchipelException;
	public List<Boolean> getEditableValuesFromPLDPForContractAdjustmentOnRouteCheckIn(long plpdCustomerId) throws ServerArchipelException;

	/**
	 * Second seven-argument overload, ending with a long routeTaskId; a long or int literal in the
	 * last position resolves here.
	 */
	public List<? extends SizeDefinition> getAllProductContractSizes(long productId, long priceListStructureId, boolean onlyCustProdSpecPriceListSize, long mssleanNumberId, boolean includeNonActivePrices, long deliveryPointId, long routeTaskId) throws ServerArchipelException;
	/**
	 * Declares ContractProductValidationException besides ServerArchipelException.
	 */
	public void releaseContractProduct(long contractProductId) throws ServerArchipelException, ContractProductValidationException;
	public List<ContractCustomer> getAvailableContractCustomersForAddingProduct(long contractId, long productId, boolean linkAllCustomersToContractExceptInactive) throws ServerArchipelException;
	/**
	 * Generic in T bounded by PersistentObject, so the returned list has the element type of the
	 * list passed in and needs no cast. It also declares ContractProductValidationException.
	 */
	public <T extends PersistentObject> List<T> genericSaveContractProduct(List<T> persistentObjects, long contractId) throws ServerArchipelException, ContractProductValidationException;
	public boolean existContractsLinkedToCustomer(long customerId) throws ServerArchipelException;

	/**
	 * Eleven parameters, including a Contract, an old Customer, three lists, two ints named
	 * errorId and i, and a list of old ids.
	 */
	public void processAddCustomerToContract(CallbackObject callbackObject, Contract contract, Customer oldCustomer, long finishingMethodId, long endDate, int priceListId, List<ContractPurchaseOrder> oldPurchaseOrders, int errorId, List<ContractPriceList> oldPriceLists, int i, List<Long> oldIds) throws ServerArchipelException;
	/**
	 * Takes a CallbackObject, a ContractProduct and the ContractCustomer list to process.
	 */
	public void processAddProductToCustomers(CallbackObject callbackObject, ContractProduct contractProduct, List<ContractCustomer> contractCustomers) throws ServerArchipelException;

	/**
	 * Returns a ContractProduct for one id.
	 */
	public ContractProduct getActiveContractForPLPC(long plpcCustomerId) throws ServerArchipelException;
	/**
	 * Returns a map from Integer to DTOCompliancyProductAttributes.
	 */
	@SuppressWarnings("unchecked")
	public Map<Integer, DTOCompliancyProductAttributes> getComplianceRulesForContractAttribute(long contractId, long compliancyTemplateId) throws ServerArchipelException;
	public void terminateContractProduct(long contractProductId) throws ServerArchipelException;

	/**
	 * Takes a Contract, two booleans, an int errorId and a List<Long>.
	 */
	@SuppressWarnings("unchecked")
	public void processAddProductsToContract(CallbackObject callbackObject, Contract contract, boolean sameBillingSameQueueForProducts, int errorId, List<Long> newObjectIds, boolean finishingMethodManuallySelected) throws ServerArchipelException;
	public List<DTOContractProductPLPC> getNonContractProducts(long plpcCustomerId) throws ServerArchipelException;
	/**
	 * Eighteen parameters; int error ids alternate with lists, and the
	 * List<ContractWearerFunction> is named newObjectIds, so the types rather than the names show
	 * what goes where.
	 */
	public void processAddCustomersToContract(CallbackObject callbackObject, Contract contract, List<ContractCustomer> newCustomers, ContractBrand contractBrand, long priceListId, long mssleanNumberId, int errorId, List<ContractPurchaseOrder> oldPurchaseOrders, int errorIdA,List<ContractPriceList> oldPriceLists, int errorIdB, List<Long> oldIds, int errorIdC, List<Long> oldIdsB, int errorIdD, List<ContractWearerFunction> newObjectIds, int errorIdE, List<Long> oldIdsA) throws ServerArchipelException;
		
	/**
	 * Seven arguments mixing longs and a String account manager id.
	 */
	public List<ContractCustomer> getAvailableCustomersForAddingToContract(long contractId, long customerId, long finishingMethodId, long endDate, String accountManagerId, long oldDefaultUserLocationId, long oldTransportArticleId) throws ServerArchipelException;
	public boolean isContractAllowNotContractProductsForPLPC(long contractId) throws ServerArchipelException;
	
	/**
	 * yearsBefore is a long.
	 */
	public long getExpirationDateOfReferenceContract(long customerId, long yearsBefore) throws ServerArchipelException;
	
	/**
	 * Overloads the one-argument getFreeOfChargeAdjustment; this one takes an int type and two
	 * longs and returns the concrete FreeOfChargeAdjustment instead of PersistentObject.
	 */
	public FreeOfChargeAdjustment getFreeOfChargeAdjustment(int freeOfChargeAdjustmentType,long plpcId, long contractId) throws ServerArchipelException;
	public boolean existsFreeOfChargeAdjustmentType1or4(long customerId, long contractId) throws ServerArchipelException;
	public Contract getPrimaryContract(long customerId) throws ServerArchipelException;
	/**
	 * Approve and reject both take a list of RouteTransaction.
	 */
	public void approveRouteTransactions(List<RouteTransaction> selectedRouteTransactions) throws ServerArchipelException;
	public void rejectRouteTransactions(List<RouteTransaction> selectedRouteTransactions) throws ServerArchipelException;
	
	public void actionsAfterCreateFromDialog(FreeOfChargeAdjustment freeOfChargeAdjustment) throws ServerArchipelException;
	public boolean existCustomersLinkedToContract(long customerId) throws ServerArchipelException;
	
	/**
	 * An int type follows two longs.
	 */
	public long getRelatedEndDate(long mssleanNumberId, long wearerinventoryId, int oTypeInt) throws ServerArchipelException;
	
	/**
	 * Returns ContractDTO entries for criteria.
	 */
	public List<ContractDTO> getSecondaryContractsPerContract(SelectionCriteria criteria) throws ServerArchipelException;

	/**
	 * Store and create both take a PersistentObject and return nothing.
	 */
	public void storeContractComponents(PersistentObject persistentObject) throws ServerArchipelException;
	public void createContractComponents(PersistentObject persistentObject) throws ServerArchipelException;
	

	/**
	 * done is a long and terminate1 a boolean, both after the termination date.
	 */
	public void terminateContract(CallbackObject callbackObject, Contract contract, long terminationDate, long done, long customerId, boolean terminate1 )  throws ServerArchipelException;	
	/**
	 * The CallbackObject is named context; invoicedTillDate is a long here.
	 */
	public void extendContract(CallbackObject context, Contract contract, long invoicedTillDate, int newInitialPeriodInMonths, long endDate, long directDebitVariant) throws ServerArchipelException;


	public void storeContractBillingComments(ContractBillingComments contractBillingComments) throws ServerArchipelException;


	/**
	 * Returns usage DTOs for one contract id.
	 */
	public List<DTOContractPurchaseOrderUsage> getCollectionForContractPurchaseOrderUsage(long contractId) throws ServerArchipelException;

	/**
	 * Requires a HashMap, not just any Map, keyed and valued by DTOContractPONumber, plus two
	 * String PO numbers and two ids.
	 */
	public void changeContractPO(HashMap<DTOContractPONumber, DTOContractPONumber> poMap, long invoiceId, String poNumberFrom, long customerId, String poNumberTo ) throws ServerArchipelException;
	/**
	 * Four longs; returns DTOContractPONumber entries.
	 */
	public List<DTOContractPONumber> getAllCPOsLinkedToInvoiceIncludingBlank(long invoiceId, long customerId, long msslEANNumberRequesterId, long msslEANNumberReceiverId)throws ServerArchipelException;

	public boolean isContractAllowNonContractProducts(long contractId) throws ServerArchipelException;

	public boolean isContractNotAllowNonContractEmbTemp(long contractId) throws ServerArchipelException;
	public boolean isContractNotAllowNonContractWearerFunc(long contractId) throws ServerArchipelException;

	/**
	 * Brand, customer-brand and QM lookups each take a contract id and one more long.
	 */
	public List<ContractProductBrand> getAvailableContractProductsForBrand(long contractId, long brandId) throws ServerArchipelException;
	public List<ContractCustomerBrand> getAvailableContractCustomersForBrand(long contractId, long brandId) throws ServerArchipelException;
	public List<ContractCustomerQM> getAvailableContractCustomersForQM(long contractId, long contractCustomerQMId) throws ServerArchipelException;

	public boolean existCustomersUsingBrand(long brandId) throws ServerArchipelException;
	
	/**
	 * Takes a list of product ids.
	 */
	public boolean checkIfCustomerProductsAreInThisBrandOrBrandLess(long customerId, long brandId, List<Long> productIds) throws ServerArchipelException;

	/**
	 * Emblem template and wearer function store methods take a contract id and a forceNewEntity
	 * flag.
	 */
	public void storeContractComponentsForEmblemTemplates(long contractId, boolean forceNewEntity) throws ServerArchipelException;
	
	public List<ContractEmbTemp> getAvailableContractEmblemTemplates(long contractId) throws ServerArchipelException;

	/**
	 * Returns a raw List; takes a String deliveryOrderCode.
	 */
	public List getDetailsAllStandardDeliverysPerCustomer(long customerId, boolean includeInactive, SelectionCriteria criteria, String deliveryOrderCode) throws ServerArchipelException;
	/**
	 * Returns a raw List; takes a String structure code.
	 */
	public List getAllGeneralPriceLists(String contractPriceStructureCode, SelectionCriteria criteria) throws ServerArchipelException;

	public void storeContractComponentsForWearerFunctions(long contractId, boolean forceNewEntity) throws ServerArchipelException;
	
	public List<Product> getAvailableMerchandiseGarmentsForContract(long contractId) throws ServerArchipelException;
	public boolean isCompliancyTemplateRestrictedToMaintUser(long compliancyTemplateId) throws ServerArchipelException;

	public List<ContractWearerFunction> getAvailableContractWearerFunctions(long contractId) throws ServerArchipelException;
	public List<FinishingMethod> getAvailableFinishingMethodsForContractProduct(long contractId, long contractProductId) throws ServerArchipelException;
	/**
	 * Three arguments: two longs and an int column id.
	 */
	public boolean isCommentFromContractCompliancyRuleBased(long compliancyRuleId, long compliancyTemplateId, int columnId) throws ServerArchipelException;

	public boolean customerHasBrandedContract(long customerId) throws ServerArchipelException;

	public List<ContractBrand> getContractBrandsForContract(long contractId) throws ServerArchipelException;
	public List<ContractEmbTempBrand> getAvailableContractEmblemTemplatesForBrand(long contractId, long brandId) throws ServerArchipelException;
	public List<ContractWearerFuncBrand> getAvailableContractWearerFunctionsForBrand(long contractId, long brandId) throws ServerArchipelException;

	/**
	 * Takes a ContractProductBrand and a List<Long>.
	 */
	public boolean checkIfCustomersHavePLPCForThisContractProduct(ContractProductBrand contractProductBrand, List<Long> addedCustomers) throws ServerArchipelException;
	/**
	 * Store and create below both take the entity and this DTO list.
	 */
	public List<DTOContractCustomerForQuantityControl> getContractCustomersForQuantityControl(long contractId) throws ServerArchipelException;
	public void storeContractComponentsForQuantityControl(ContractComponentQtyCtrl persistentObject, List<DTOContractCustomerForQuantityControl> contractCustomerIds) throws ServerArchipelException;
	public void createContractComponentsForQuantityControl(ContractComponentQtyCtrl persistentObject, List<DTOContractCustomerForQuantityControl> contractCustomerIds) throws ServerArchipelException;
	/**
	 * productGroupId is an int while the other ids are long.
	 */
	public boolean getQtyControl(long customerId, long brandId, long contractId, long productId, int productGroupId) throws ServerArchipelException;
	public boolean hasAccessForUserGroup(long userId, long contractId) throws ServerArchipelException;
	
	public boolean getConsumptionPointQtyControl(long deliveryPointId) throws ServerArchipelException;

	public boolean updateEmblemTemplateGroupForCompliancy(long wearInvAttrGroupId, List<Long> ids) throws ServerArchipelException;

	/**
	 * Takes no arguments; the two methods below take a String named mission.
	 */
	public List<DTOEDI_I_ContractPOHeader> getContractPOsAwaitingImport() throws ServerArchipelException;
	public void deleteEDI_I_ContractPO(String mission) throws ServerArchipelException;
	public List<DTOEDI_I_ContractPOLine> getContractPOLinesAwaitingImport(String mission) throws ServerArchipelException;

	/**
	 * Returns a raw List; takes a String store product code.
	 */
	public List getAllProductListsPerCustomer(SelectionCriteria sc, String storeProductCode) throws ServerArchipelException;

	public boolean isContractProductBrandless(long contractId, long productId, long contractProductId) throws ServerArchipelException;

	/**
	 * An int override id and two longs.
	 */
	public boolean hasDefaultPriceForSelectedCurrency(int contractPriceListManualPriceOverrideId, long contractProductId, long otherId) throws ServerArchipelException;
	
	/**
	 * Returns an int for one contract id.
	 */
	public int getAllowReturnToStockForContractProduct(long contractId) throws ServerArchipelException;
	public boolean hasGarmentLossForContractProduct(long contractId) throws ServerArchipelException;
	public boolean hasMBYOForContractProduct(long contractId) throws ServerArchipelException;
	public boolean isMerchandiseBuyoutCharge(long plpcId) throws ServerArchipelException;
	public boolean hasGarmentMaintenanceForContractProduct(long contractId) throws ServerArchipelException;
	/**
	 * Returns Map<Long, ProductSize>, the type the Map-ending getAllProductContractSizes overload
	 * accepts as its last argument.
	 */
	public Map<Long, ProductSize> getProductAllSizes(long productId) throws ServerArchipelException;
	public void updateCompliancyRuleForEmblemTemplates(long contractId, int contractEmbTempCompliancyId) throws ServerArchipelException;
	public void updateCompliancyRuleForWearerFunctions(long contractId, int contractWearerFunctionCompliancyId) throws ServerArchipelException;

	public boolean existCustomersUsingQM(long contractQMId) throws ServerArchipelException;
	/**
	 * Returns a primitive double from a Contract, a Product and a long size.
	 */
	public double getRentProductPricePerContract(Contract contract, Product product, long garmentSize) throws ServerArchipelException;

	/**
	 * An int deliveryOrder sits between two longs.
	 */
	public List<StandardDeliveryLine> getAllStandardDeliveryLinesForContractProduct(long customerId, int deliveryOrder, long customerPlpcId) throws ServerArchipelException;

	/**
	 * Takes an invoice id, a list of InvoiceLineType, an int and a list of usage DTOs.
	 */
	public List<DTOContractPONumber> getAllCPOsAvailableForChangingOnMultipleInvoices(long invoiceId, List<InvoiceLineType> selectedLineTypes, int contractPurchaseOrderLineTypeId, List<DTOContractPurchaseOrderUsage> recreateCustomerPurchaseOrdersList) throws ServerArchipelException;
	/**
	 * Two DTOContractPONumber arguments of one type, so their order is not checked by the
	 * compiler.
	 */
	public void changeContractPOOnMultipleInvoices(DTOContractPONumber invoiceLine, DTOContractPONumber invoiceLine2, List<DTOContractPurchaseOrderUsage> recreateCustomerPurchaseOrdersList) throws ServerArchipelException;
	public boolean checkInvoiceLinkedToPo (long invoiceId) throws ServerArchipelException;
	public void updateMerchandiseBuyoutChargeForCompliancy(long complianceClusterId, boolean applyForAll) throws ServerArchipelException;
	
	/**
	 * These three methods each return a long and take a ContractProductQMGLimit last; the third
	 * also takes a plpcCustomerId.
	 */
	public long createUpdateQMGLimitAndSetCustomerMaxStandardDeliveryAmount(List<StandardDeliveryLine> modifiedSDL, ContractProductQMGLimit contractProductQMGLimit) throws ServerArchipelException;
	public long createUpdateQMGLimitAndSetCustomerMaxFixedRentalQty(List<StandardDeliveryLine> sdlToAdd, ContractProductQMGLimit contractProductQMGLimit) throws ServerArchipelException;
	public long createUpdateQMGLimitAndSetCustomerMaxCircInvQty(List<StandardDeliveryLine> modifiedSDL, long plpcCustomerId, ContractProductQMGLimit contractProductQMGLimit) throws ServerArchipelException;
	public void updateCustomerFixedRentalQty(StandardDeliveryLine modifiedSDL) throws ServerArchipelException;
	/**
	 * value is a String passed with an int type id.
	 */
	public void createUpdateRentalQtyAdjustmentForQMG(ProductListPerDistributionPoint plpdc, int qmgLimitTypeId, String value) throws ServerArchipelException;
	/**
	 * These return DTOTwoIntegers and take a List<Long> named excludeSDLIds.
	 */
	public DTOTwoIntegers getMaxDelQtyAndSumOfAmountsExclCurrentSDL(DTOProductListPerCustomer criteria, List<Long> excludeSDLIds) throws ServerArchipelException;
	public DTOTwoIntegers getMaxFixRentalQtyAndSumOfQtiesExclCurrentSDL(DTOProductListPerCustomer criteria, List<Long> excludeSDLIds) throws ServerArchipelException;
	/**
	 * The customer id is a boxed Long, so null compiles here, unlike the primitive longs
	 * elsewhere.
	 */
	public DTOTwoIntegers checkModifiedCirculatingInventoryAgainstQMG(Long plpcCustomerId, DTOProductListPerCustomer plpdcIds) throws ServerArchipelException;
	/**
	 * Same boxed Long first argument, with a ProductListPerDistributionPoint.
	 */
	public DTOTwoIntegers checkModifiedCirculatingInventoryAgainstQMGNoPLPC(Long plpcCustomerId, ProductListPerDistributionPoint plpdc) throws ServerArchipelException;
	public boolean isCustomerInQMG(long customerId) throws ServerArchipelException;
	/**
	 * Each of these three takes one RouteTransaction and returns DTOTwoIntegers.
	 */
	public DTOTwoIntegers getMaxDelQtyAndSumOfAmountsForWebX(RouteTransaction rt)throws ServerArchipelException;
	public DTOTwoIntegers getMaxCircInvAndSumOfAmountsForWebX(RouteTransaction rt)throws ServerArchipelException;
	public DTOTwoIntegers getBillQtyAndSumOfAmountsForWebX(RouteTransaction rt)throws ServerArchipelException;
	
	public boolean existsCustomerSpecificInsurancePriceList(long customerId) throws ServerArchipelException;
	
	public void updateWearerFunctionGroupForCompliancy(long complianceClusterId, long contractWearerFunctionCompliancyId) throws ServerArchipelException;
	/**
	 * Takes a list of GeneralPriceList and three longs.
	 */
	public void removeContractCustomer(List<GeneralPriceList> generalPriceList, long oldBillingUnitId, long customerId, long contractId) throws ServerArchipelException;
	public List<ContractProductBrand> getContractProductsForAddingWearerFunctionToBrand(long contractId, long contractWearerFuncId) throws ServerArchipelException;
	public boolean isCustomerContractOwner(long activeContractId) throws ServerArchipelException;
	public boolean doesProductHaveQtyControl(long productId, long activeContractId) throws ServerArchipelException;
	public void updateContractProductsMiscForBrandless(Contract contract, boolean qtyOwnerBrand) throws ServerArchipelException;
	/**
	 * Takes no arguments.
	 */
	public boolean existsWeeklyRevenue() throws ServerArchipelException;
	public boolean existsCPMWithEANNumberOfNANNumberNotNull(long misslyId) throws ServerArchipelException;	
	public void setEANNumberAndNANNumberToNullForCPM(long misslyId) throws ServerArchipelException;
	/**
	 * Two ints for the payment type and method values.
	 */
	public void enforceCustomerPaymentTypeAndMethod(long customerId, int guiPaymentTypeValue, int guiPaymentMethodValue) throws ServerArchipelException;
	/**
	 * An int paymentType after a master account id.
	 */
	public boolean enforceCustomerGeneratePayment(long masterAccountId, int paymentType) throws ServerArchipelException; 

	public List<ContractCustomer> getAvailableContractCustomersForAddingWearerFunction(long activeContractId, long contractWearerFuncIds) throws ServerArchipelException;
	/**
	 * The CallbackObject is named context; customers is a typed list.
	 */
	public void copyContractWearerFunctionToCustomers(CallbackObject context, ContractWearerFunction cwf, List<ContractCustomer> customers) throws ServerArchipelException;	
	public List<ContractCustomer> getAvailableContractCustomersForAddingEmblemTemplates(long activeContractId, long contractEmbTempIds) throws ServerArchipelException;
	public void copyContractEmblemTemplatesToCustomers(CallbackObject context, ContractEmbTemp cet, List<ContractCustomer> customers) throws ServerArchipelException;

	/**
	 * Returns a short.
	 */
	public short getAvailablePriorityForCustomerAndPriceType(ContractCustomer customer, ContractPriceList priceType) throws ServerArchipelException;
	
	public ProductListPerCustomer getProductListPerCustomerForGrid(long mssleanNumberId, boolean exactSize) throws ServerArchipelException;
	/**
	 * newInitialPeriodInMonths is a long here, while extendContract takes it as an int.
	 */
	public void reactivateContract(CallbackObject context, Contract contract, long newInitialPeriodInMonths) throws ServerArchipelException;
	public void setMBYOCustomerExtraInfoDetails(long mssleanNumberId, boolean mbyo) throws ServerArchipelException;
	public CustomerInsurancePrice getCustomerInsurancePrice(long brandId, long customerId) throws ServerArchipelException;
	public List<ContractCustomer> getActiveContractCustomerForContractID(long oldContractId) throws ServerArchipelException;
	
	public boolean isContractNotAllowingNonContractSpecialCharges(long contractId) throws ServerArchipelException;

	public boolean canEditSpecialCharges(long customerId, long contractId) throws ServerArchipelException;
	/**
	 * Returns ContractSpecialCharge entries built from a list of SpecialCharge.
	 */
	public List<ContractSpecialCharge> storeAllContractSpecialCharges(long mssleanNumberId, List<SpecialCharge> oldSpecialCharges) throws ServerArchipelException;
	/**
	 * Returns a raw List.
	 */
	public List getAllContractSpecialChargePrices(ContractSpecialCharge specialCharge) throws ServerArchipelException;	
	public PersistentObject getContractSpecialCharge(long contractId, long specialChargeId) throws ServerArchipelException;	
	public void deleteContractSpecialCharge(long contractId, long specialChargeId, boolean isCalledFromPLPC) throws ServerArchipelException;	
	/**
	 * A boolean comes first, then two longs.
	 */
	public List<ContractCustomer> getAvailableContractCustomersForAddingOrRemovingSpecialCharges(boolean allowNonContractSubchapters ,long activeContractId, long contractSpecialChargeIds) throws ServerArchipelException;
	public void storeContractComponentsForSpecialCharges(long baseId, boolean appliesToAllCustomers) throws ServerArchipelException;


	/**
	 * Returns DTODeliveryCompliancyStatus entries for two customer ids.
	 */
	public List<DTODeliveryCompliancyStatus> getProductDeliveryFrequencyCompliancyStatus(long originalCustomerId, long customerId) throws ServerArchipelException;
	public List<DTOCustomerContractCompliancy> getCustomerContractProductDeliveryFrequencyCompliancy(long contractProductId) throws ServerArchipelException;
	public List<ContractProductDelFreq> getContractProductFrequencyList(long contractProductId) throws ServerArchipelException;
	public List<DTOCustomerContractCompliancy> getCustomerDeliveryFrequencyForContractProduct(long contractProductId) throws ServerArchipelException; 
	public boolean isQualifiedUser(long systemUserId) throws ServerArchipelException; 	
	public ContractProductDelFreqCompl getStandardDeliveryLineCompliancyFromLinkedContractProduct(long productContractLinkId) throws ServerArchipelException;
	/**
	 * Declares no checked exception and returns a two-level map from Integer to Integer to
	 * List<Integer>.
	 */
	public Map<Integer, Map<Integer, List<Integer>>> calculateVisitScheme(List<Integer> taskPriceChange, Customer customer);
	public ContractProductBilling getInfoForRetrievingRentPriceList(long customerId) throws ServerArchipelException;
	
	/**
	 * Create and store take the DTO; load returns one for a contract id and forceNewEntity flag.
	 */
	public void createContractComponentCharges(ContractComponentProductSettingsChargesDTO dto) throws ServerArchipelException;
	public void storeContractComponentCharges(ContractComponentProductSettingsChargesDTO dto) throws ServerArchipelException;
	public ContractComponentProductSettingsChargesDTO loadContractComponentCharges(long contractId, boolean forceNewEntity) throws ServerArchipelException;
	
	/**
	 * Raw List in and out.
	 */
	public List convertToContractSpecialCharge(List serviceEventCharges, long baseId) throws ServerArchipelException;
	public List<ContractCustomer> getContractCustomersForActivePLPC(long customerId, long mssleanNumberId) throws ServerArchipelException;
	/**
	 * Four longs and two booleans.
	 */
	public List<Season> getSeasonsForPLPC(long productListPerCustomerId, long mssleanNumberId, long brandToBillId, long finishingMethodId, boolean programAllowsPersonalAdjustmentRent, boolean programAllowsPersonalAdjustmentWash) throws ServerArchipelException;

	public void processUpdateProductToCustomersPLPC(CallbackObject context, ContractProduct contractProduct, List<ContractCustomer> contractCustomerIds) throws ServerArchipelException;
	
	/**
	 * The entity is typed as PersistentObject and goes with a ReasonCode.
	 */
	public void updateRentalQuantityAdjustmentAndAutosoilQty(PersistentObject entity,ReasonCode restoreReason) throws ServerArchipelException;
	public void deleteRentalQuantityAdjustment(long rqaId) throws ServerArchipelException;
	
	public boolean isFirstPLPCForCustomerAndProductUniquelyCoded(long customerId, long productId) throws ServerArchipelException;
	
	/**
	 * Two ints, then four longs.
	 */
	public boolean existsRentPriceForCPWMax(int contractPriceListId, int weekFrequencyChange, long customerId, long mssleanNumberId, long finishingMethodId, long weekFrequencyEndChangeCount) throws ServerArchipelException;

	/**
	 * Returns a String for a contract customer and two ids.
	 */
	public String getContractCodeForCustomersThatOverlapOnDifferentContracts(ContractCustomer contractCustomer, long newDefaultDeliveryCenterId, long newTransportArticleId) throws ServerArchipelException;
	public List<ContractCustomerDTO> getOtherContractsThatOverlapsCurrent (long customerId, long contractCustomerId) throws ServerArchipelException ;
	public List<Long> filterInactiveSizes(long plpcCustomerId, List<Long> sizesList) throws ServerArchipelException;
	public List<Long> getContractCustomerIDsFromContractIDsList(List<Long> contractsList) throws ServerArchipelException;	
	
	/**
	 * Returns an int for a String store product code.
	 */
	public int callResetCompliancyLinksProcedure(String storeProductCode) throws ServerArchipelException;
	public List<ContractDTO> getAllContractsForContractPriceUpdateComboBox() throws ServerArchipelException;

	/**
	 * invoicedTillDate is an int here, while extendContract takes it as a long.
	 */
	public boolean existsAnotherProductContractBilling(ContractProduct contractProduct, int invoicedTillDate) throws ServerArchipelException;
	
	public boolean existsServiceEventChargeWithStatusChargedForRQA(long workOrderId) throws ServerArchipelException;	
	/**
	 * Six longs; returns typed RentalQuantityAdjustment entries.
	 */
	public List<RentalQuantityAdjustment> getRQAPerPLPC(long plpcCustomerId, long sizeId, long finishingMethodId, long mssleanNumberIdFrom, long priceTypeIdTo, long installId) throws ServerArchipelException;
	public DTOCode getContractByCustomerAndDate(long customerId, long date) throws ServerArchipelException; 
	
	/**
	 * Declares no checked exception.
	 */
	public boolean hasContractCompliancy(long compliancyTemplateId);
	public CurrentRentPricesForPLPCDTO getCurrentRentPricesForPLPC(ProductListPerCustomer productListPerCustomer, boolean generateWashworking) throws ServerArchipelException;
	/**
	 * Its first long is named allowPreprogrammedProductsContract.
	 */
	public PriceSettingsForPLPCDTO getPriceSettingsForPLPC(long allowPreprogrammedProductsContract, long productContractId) throws ServerArchipelException;
	public boolean existsActiveLinesForPLPC(long plpcCustomerId) throws ServerArchipelException;
	
	public GenericPrice getContractGeneralSpecialChargelPrice(String priceTypeCleansingtableCode, ContractSpecialCharge specialCharge) throws ServerArchipelException;
	
	/**
	 * Returns DTODetailsForReturnToStock for a UniqueItem.
	 */
	public DTODetailsForReturnToStock getPLPCForUniqueItem(UniqueItem uniqueItem) throws ServerArchipelException;
	public boolean hasNonContractProductsOnContract(long contractId) throws ServerArchipelException;
	
	public boolean existSPChargeOnActiveContractCustomers(long plpcCustomerId, long plpcStructureId) throws ServerArchipelException;
	
	public DTOContractPriceList getDTOContractPriceList(int contractPriceListManualPriceOverrideId, long contractId) throws ServerArchipelException;	
	public boolean existsEmblemTemplateUsingWorkOrder(long emblemTemplateId) throws ServerArchipelException;
	
	/**
	 * Four longs and an int; the boxed Double result means the return type admits null.
	 */
	public Double getMaxPriceFromActiveCostPriceListForAProduct(long priceIndex, long fromMail,
			long fromMsslEANNumberId, long routeTaskId, int calculatedPriceId) throws ServerArchipelException;
	/**
	 * Takes a product list and a list of general wash price lists.
	 */
	public void removeAllGeneralWashPriceList(ProductListPerCustomer productListPerCustomer, List<GeneralPriceList> selectedGeneralWashPriceLists) throws ServerArchipelException;

	public boolean hasMultipleRecordsInAutoSoilQuantityAndAllValuesAreZero(long contractPriceStructure) throws ServerArchipelException;
	/**
	 * priceStrId is a boxed Long here but a long in the method above and in
	 * storeAutoSoilQuantities.
	 */
	public GeneralPriceList loadDetailsWithContract(long contractId, Long priceStrId) throws ServerArchipelException;
	/**
	 * dlDirOnScreen is a List<Byte>.
	 */
	public void storeAutoSoilQuantities(long priceStrId, List<Byte> dlDirOnScreen) throws ServerArchipelException;

	/**
	 * Overloads of saveAllStandardDeliveryLines and deleteStandardDeliveryLine that add an
	 * mssleanNumberId and a List<Byte> of amendment numbers.
	 */
	public void saveAllStandardDeliveryLines(List<StandardDeliveryLine> standardDeliveryLines, long mssleanNumberId, List<Byte> amendmentNumbers) throws ServerArchipelException;
	public void deleteStandardDeliveryLine(long standardDeliveryLineId, long mssleanNumberId, List<Byte> amendmentNumbers) throws ServerArchipelException;	
	public boolean priceAlreadyExists(GenericPrice price) throws ServerArchipelException;

	public List<Long> filterWearerInventoriesWithActiveSize(List<Long> wearInvIds) throws ServerArchipelException;
	
	public boolean isEditContractCustStartDateForSystemUser(long contractCustomerId) throws ServerArchipelException;
	/**
	 * Returns a String; takes two long dates.
	 */
	public String checkContractCustomerStartDate(ContractCustomer contractCustomer, long startDate, long oldDate) throws ServerArchipelException;

	/**
	 * Takes an int price type id and a GenericPrice.
	 */
	public boolean checkSizeBillingGroupStandard(int priceTypeId, GenericPrice priceWithoutGroup ) throws ServerArchipelException;
	public void deleteNotStandardSizeBillingGroupPrice(int priceTypeId, GenericPrice priceWithoutGroup ) throws ServerArchipelException;
	
	/**
	 * Two separate ContractCustomer lists, for adding and for removing.
	 */
	public void addRemoveContractSpecialChargeToCustomers(CallbackObject callbackObject, ContractSpecialCharge contractSpecialCharge, List<ContractCustomer> customersIdsAdd, List<ContractCustomer> customersIdsRemove) throws ServerArchipelException;

	/**
	 * Three arguments: an excluded id and two List<Long>.
	 */
	public List<Long> filterContractCustmersHavingContractSpecialCharge(long excludedContractCustomerId, List<Long> contractCustomerIds, List<Long> contractSpecialChargeIds) throws ServerArchipelException;

	public boolean existsCustomerEndedToday(long plpcCustomerId, List<Long> contractCustomerIds) throws ServerArchipelException;

	/**
	 * Returns an int and declares no checked exception.
	 */
	public int getContractProductWICMaxInventory(long complianceClusterId, long customerId, long contractChapterId);

	/**
	 * A String property name, a long, a List<String> and a boolean.
	 */
	public boolean updateWearerInventoryGroupForCompliancy(String propertyName, long customerId, List<String> fieldNames, boolean isOwner) throws ServerArchipelException; 
	/**
	 * Declares no checked exception; the last argument is an int.
	 */
	public boolean hasContractInventoryExceedingControlMax(long contractId, long customerId, long finishingMethodId, int maxControlMax);
	public void populateWICAllAttributesGroup(long contractId, int columnId) throws ServerArchipelException;
	
	/**
	 * Both methods take a Customer and a Contract and return List<String>.
	 */
	public List<String> getDuplicatePrice(Customer customer, Contract contract) throws ServerArchipelException;
	public List<String> getDuplicateInactivePriceListsForContract(Customer customer, Contract contract) throws ServerArchipelException;
	
	
	
}

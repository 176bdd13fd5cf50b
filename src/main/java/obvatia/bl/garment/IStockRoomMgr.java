/*
 * Declares the server-side contract for managing stock rooms. It covers the rooms themselves and
 * their locations, location types and standard locations, stock quantities and reservations per
 * grade, FIFO and average-price stock valuation, pick lists, moves within and between stock rooms,
 * and receiving goods from purchase orders, stock delivery orders or with no order. It also covers
 * purchase requisitions and orders and the check-in monitor. Nearly every operation declares
 * ServerArchipelException, so callers must handle that checked exception around each call. Results
 * come back as domain objects, DTOs, plain numbers, or untyped nested lists whose column layout is
 * fixed only by the implementing class.
 */
package obvatia.bl.garment;

import obvatia.bl.IGenericManager;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.PrintQueue;
import obvatia.bl.customer.Country;
import obvatia.bl.customer.NonBusinessDay;
import obvatia.bl.delivery.Status;
import obvatia.bl.delivery.Truck;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.plant.Employee;
import obvatia.bl.plant.Plant;
import obvatia.bl.product.AggSupplierOrderingTerms;
import obvatia.bl.product.AggSupplierPriceTerms;
import obvatia.bl.product.AggSupplierProductSize;
import obvatia.bl.product.DTOSupplierOrderingTerm;
import obvatia.bl.product.Modification;
import obvatia.bl.product.Supplier;
import obvatia.bl.product.SupplierProduct;
import obvatia.bl.scan.ActiveStockLocation;
import obvatia.bl.scan.MultiReadDirectIssuePoolBatchContents;
import obvatia.bl.scan.UniqueItem;
import obvatia.bl.scan.UniqueItemNonPool;
import obvatia.callback.CallbackObject;
import obvatia.dto.DTOCodeDouble;
import obvatia.dto.DTONumber;
import obvatia.dto.DTOPrintQueue;
import obvatia.dto.garment.DTOCheckinMonitor;
import obvatia.dto.garment.DTOCheckinMonitorCorrections;
import obvatia.dto.garment.DTOCheckinMonitorLinkedWOLines;
import obvatia.dto.garment.DTOCheckinMonitorReplenishment;
import obvatia.dto.garment.DTOCorrectReceivedQtySDO;
import obvatia.dto.garment.DTOPurchaseOrderInformation;
import obvatia.dto.garment.DTOPurchaseOrderLine;
import obvatia.dto.garment.DTOStockTransaction;
import obvatia.dto.garment.DTOWorkOrderDelivery;
import obvatia.dto.plant.DTOBusinessUnit;
import obvatia.exceptions.ServerArchipelException;
import obvatia.exceptions.StockRoomLockedException;
import obvatia.util.SelectionCriteria;

import java.sql.Timestamp;
import java.util.List;
import java.util.Map;

/**
 * Extends IGenericManager, so an implementing class has to supply these methods and those of the
 * parent interface. The explicit public modifiers are implicit for interface methods, and every
 * method here is abstract.
 */
public interface IStockRoomMgr extends IGenericManager{

	public List<StockRoomServicingBU> getAllBusinessUnits(long stockRoomId) throws ServerArchipelException;

	public long getUsedVolume(long stockRoomId, boolean onlyUniqueStock) throws ServerArchipelException;

	/**
	 * Returns a DTONumber wrapper rather than the plain long of getUsedVolume above, and takes no
	 * flag to choose unique-only stock.
	 */
	public DTONumber getUsedVolumeUniqueNonUnique(long stockRoomId) throws ServerArchipelException;

	public List<StockRoomLocation> getAvailableLocations(SelectionCriteria criteria, boolean includeFullLocations) throws ServerArchipelException;

	/**
	 * getProdPerStockRoomDefineSupp further down takes these same arguments in this order, with a
	 * supplierId inserted just before onlyPositive. Mixing up the two calls therefore shifts the
	 * trailing boolean.
	 */
	public List<ProductPerStock> getAllProductsPerStockRoom(long stockRoomId, boolean increaseAgregateStock, long newProductFamilyId, SelectionCriteria criteria, boolean onlyPositive) throws ServerArchipelException;

	/**
	 * The declared return type is the general PersistentObject, so a caller that needs a specific
	 * class must cast the result and should be ready for a ClassCastException if it guesses wrong.
	 */
	public PersistentObject getProductPerStockRoom(long stockRoomId, boolean onlyUniqueStock, long productId, long sizeId) throws ServerArchipelException;

	/**
	 * Takes a list of product ids and returns a list of lists of ProductSizePerStock. Which input
	 * id each inner list belongs to is not carried in the signature, so callers must match them up
	 * the way the implementation builds them.
	 */
	public List<List<ProductSizePerStock>> getAllSizesPerStockRoom(List<Long> productIds) throws ServerArchipelException;

	public void deleteStockQuantity(long stockQuantityId, long stockRoomId) throws ServerArchipelException;

	/**
	 * Returns rows as List<Object>. The type and position of each column are known only to the
	 * implementation, so callers must cast every element by index.
	 */
	public List<List<Object>> getUniqueItemsPerStock(long productId) throws ServerArchipelException;

	/**
	 * Like the other List<List<Object>> results, these rows are untyped. A change to the column
	 * order in the implementation silently breaks callers that cast by position.
	 */
	public List<List<Object>> getWorkOrderReservationsPerStockTransitItems(StockDefinitionPerItem defPerItem, boolean increaseTransit) throws ServerArchipelException;

	public boolean existItemsInStock(long stockRoomId) throws ServerArchipelException;

	public boolean existStandardLocations(long stockRoomId) throws ServerArchipelException;

	public List<List<Object>> getReservationsPerWorkOrderLine(long stockRoomId, boolean increaseTransit, long workOrderId, long workOrderLineId, long productId) throws ServerArchipelException;

	/**
	 * Returns an int count, while getNUQuantityOnStock and getActualStock below return long.
	 * Callers that add results from several of these must widen to long first, or the sum can
	 * overflow above Integer.MAX_VALUE.
	 */
	public int getAvailableUniqueStockQuantity(long stockRoomId, long productId, long sizeId, long standardLocationId, boolean increaseReserved, long qualityGradeId, boolean increaseTransit, boolean increaseDefect) throws ServerArchipelException;

	public List<String> getAllStockRoomLocationRows(SelectionCriteria criteria) throws ServerArchipelException;

	/**
	 * The defect selector availableDefect is a long here but an int in getNUQuantityOnStock and
	 * several other methods. A long variable therefore needs an explicit cast to int before it can
	 * be passed to those.
	 */
	public List<StockReservationPerGrade> getMixedStockReservationsPerGrade(long workOrderId, long stockRoomId, long productId, boolean includeOpenWO, boolean includeOnlyPriority, long gradeId, int priority, long standardLocationId, boolean ignoreGrade, long availableDefect) throws ServerArchipelException;

	public long getNUQuantityOnStock(long stockRoomId, long productId, long sizeId, int availableDefect, long gradeId, boolean increaseTransit, long standardLocationId) throws ServerArchipelException;

	public StockRoom getStockRoomWithHigherPriorityForWOL(long stockRoomId, long workOrderLineId) throws ServerArchipelException;

	public long getActualStock(long stockRoomId, long productId, long sizeId, long qualityId, boolean increaseDefect) throws ServerArchipelException;

	public int getAvailableNUQuantityForWO(long businessUnitId) throws ServerArchipelException;

	public boolean stockReservationExists(long stockRoomId, long productId, long sizeId, long gradeId, long standardLocationId, boolean increaseReserved, boolean includeDefect) throws ServerArchipelException;

	public List<StockRoom> getAllStockRoomsServiceOneBUForCombo(BusinessUnit businessUnit) throws ServerArchipelException;

	public List<StockRoom> getAllStockRoomsServicedByBUForCombo(BusinessUnit businessUnit, boolean addExtraRecord, boolean includeInactiveRecords) throws ServerArchipelException;

	public List<StockRoom> getAllStockRoomsServicedByUserGroupAndStockroomForCombo(long userGroupId, long businessUnitId) throws ServerArchipelException;

	public boolean areLocationsStillValid(SelectionCriteria criteria, List<Long> stockRoomLocationIds) throws ServerArchipelException;

	/**
	 * Overloaded with the next method. Both have the same parameters, but the other adds a
	 * SelectionCriteria in front, so the call resolves by the presence of that first argument.
	 */
	public List<StockReservationPerGrade> getSizesReserved(long stockRoomId, long productId, boolean isUnique, long sizeId,boolean showWORLsWithStandardLocation) throws ServerArchipelException;

	public List<StockReservationPerGrade> getSizesReserved(SelectionCriteria criteria, long stockRoomId, long productId, boolean isUnique, long sizeId, boolean showWORLsWithStandardLocation) throws ServerArchipelException;

	public boolean isPriorityFound(long stockRoomId, int availableDefect) throws ServerArchipelException;

	public int getHighestPriorityReserved(long stockRoomId) throws ServerArchipelException;

	public long getActualStockPerStandardLocation(long stockRoomId, long productId, boolean increaseDefect, long standardLocationId) throws ServerArchipelException;

	public String getStockType(long productId) throws ServerArchipelException;

	public void deleteStandardLocationPerSize(long standardLocationPerStockId, long productSizeId) throws ServerArchipelException;

	public List<StandardLocationPerProduct> getAvailableStandardLocations(long stockRoomId, boolean filterByStockroom, long standardLocationId, boolean showInactiveRecords) throws ServerArchipelException;

	public void storeAllStandardLocationsPerProduct(List<StandardLocationPerProduct> newRecords) throws ServerArchipelException;

	public void deleteStockRoomSupplier(long stockRoomId, long supplierId) throws ServerArchipelException;

	public int canDeleteStockRoomSupplier(long stockRoomId, long supplierId) throws ServerArchipelException;

	public List<Supplier> getStockRoomSuppliersPerProduct(long productId, long stockRoomId) throws ServerArchipelException;

	public List<PurchaseOrderLine> getStockRoomPurchaseOrders(long productId, long sizeId, boolean includeConfirmedQuantity) throws ServerArchipelException;

	/**
	 * Returns a List<Long>, presumably of generated keys. How it lines up with the input
	 * collection is up to the implementation and not fixed here.
	 */
	public List<Long> insertStockDefinitionPerItems(List<StockDefinitionPerItem> collection) throws ServerArchipelException;

	public List<ReceiveInStockHistory> getAllReceiveInStockHistorys(SelectionCriteria criteria) throws ServerArchipelException;

	/**
	 * Takes sixteen parameters, with many booleans and longs side by side. A swapped argument of
	 * the same type compiles without error, so calls should be checked against this order:
	 * purchaseOrderLineReference, purchaseOrder, then the purchase order, items-in-SDO and line
	 * ids.
	 */
	public List<MultiReadDirectIssuePoolBatchContents> receiveIdCodesIntoStockPO(boolean purchaseOrderLineReference, boolean purchaseOrder, long purchaseOrderId, long itemsInSDOId, long purchaseOrderLineId, boolean addStickerDirectly, long stockRoomId, List<Long> uniqueProductIds, boolean autoReceive, LabelLayout labelLayout, long userId, long receivedFromSDOId, String command, List<String> readIdCodes, boolean receiveAllItems, boolean acceptMaxQuantity) throws ServerArchipelException;

	/**
	 * Quantities arrive as a Map<Long, Integer>. A key missing from the map gets no entry, and a
	 * null Integer value would throw on unboxing if the implementation reads it as an int. Returns
	 * DTOPrintQueue entries rather than the PrintQueue lists of the other receive methods.
	 */
	public List<DTOPrintQueue> receiveItemIntoStockPO(boolean purchaseOrderLineReference,boolean purchaseOrder, String command, long purchaseOrderLineId,long stockRoomId, long purchaseOrderId,boolean addStickerDirectly,long modelId, Map<Long, Integer> receiveQuantities, boolean autoReceive, LabelLayout labelLayout, long userId, long receivedFromSDOId, String ediczip, String stockType) throws ServerArchipelException;

	/**
	 * This overload has ten parameters and the next one twelve, so Java picks by argument count.
	 * The first carries specialSelection and oneSize. The second instead carries availableDefect,
	 * qualityId, sourcePriority and onlyUniqueItemType, with the boolean flags in a different
	 * order.
	 */
	public long getAvailableStock(long stockRoomId, boolean includeUnique, long sizeId, long productId, int specialSelection, boolean oneSize, boolean onlyCountedStock, boolean includeDefect, long standardLocationId, boolean ignoreGrade) throws ServerArchipelException;

	public long getAvailableStock(long stockRoomId, boolean includeUnique, long sizeId, long productId, int availableDefect, boolean onlyCountedStock, boolean includeDefect, long standardLocationId, boolean ignoreGrade, long qualityId, int sourcePriority, boolean onlyUniqueItemType) throws ServerArchipelException;

	public List<StockRoomLocation> getAllStockRoomLocationLocations(SelectionCriteria criteria) throws ServerArchipelException;

	public long getStockRoomLocationID(long stockRoomId, String code, String description) throws ServerArchipelException;

	public int getStockQuantityPerLocation(long productId, long sizeId, long stockRoomId, long qualityId, boolean onlyPositiveQuantity, long stockRoomLocationId) throws ServerArchipelException;

	/**
	 * includeDefect is a boxed Boolean, unlike the primitive flags beside it. It can therefore be
	 * passed as null, and what null selects is decided by the implementation.
	 */
	public List<Object> getUniqueItemsForCorrection(long stockRoomId, long locationId, long productId, Boolean includeDefect, long sizeId, long qualityId, boolean onlyAvailableItems, boolean onlyCountedStock, boolean cleanAndRecount, long filterByStatusId) throws ServerArchipelException;

	public List<StockQuantity> getStockQuantitiesForCorrection(SelectionCriteria criteria) throws ServerArchipelException;

	public void correctStockQuantities(List<StockQuantity> stockQuantities) throws ServerArchipelException;

	/**
	 * Looks up a single StockReservationPerGrade for the given room, product, grade and size.
	 * updateFromValue is a plain long whose meaning is not visible in the signature.
	 */
	public StockReservationPerGrade getStockReservationPerGrade(long stockRoomId, long productId, long gradeId, long sizeId, boolean onlyDefects, long updateFromValue) throws ServerArchipelException;

	public long getLastChangedDate(StockReservationPerGrade perGrade) throws ServerArchipelException;

	public long getSumOfQtyCounted(long stockRoomId) throws ServerArchipelException;

	public boolean isLocationDefinedAsStandard(StockQuantity stockQuantity) throws ServerArchipelException;

	public List<StockValueFifoGeneral> getAllStockValueFifoGeneral(long stockRoomId, long productId, long sizeId, SelectionCriteria criteria) throws ServerArchipelException;

	/**
	 * Identifies size and location by long ids, whereas getActualStockValueFifo and
	 * inventoryWriteOffStockValue below take them as String codes. Callers must convert between
	 * the two forms.
	 */
	public List<StockValueFifo> getAllStockValueFifoDetails(long stockRoomId, long productId, long sizeId, long locationId, boolean onlyDefects, SelectionCriteria criteria) throws ServerArchipelException;

	/**
	 * Keyed by a stock room id and returns a PersistentObject to be cast. getStockValueAvgpp, by
	 * contrast, is keyed by the avgpp record's own id.
	 */
	public PersistentObject getStockValueFifo(long stockRoomId) throws ServerArchipelException;

	public void updateStockValueFifo(StockValueFifo stockValueFifo) throws ServerArchipelException;

	/**
	 * The quantity to split off is a double, and the target is given as a String quantityTo rather
	 * than a numeric id.
	 */
	public void splitStockValueFifo(StockValueFifo stockValueFifo, long productId, double stockQuantity, String quantityTo) throws ServerArchipelException;

	public List<Object> getActualStockValueFifo(long stockRoomId, long productId, String sizeCode, String locationCode, int availableDefect, long qualityId) throws ServerArchipelException;

	/**
	 * Takes a double quantity, unlike the integral quantities used elsewhere, and a free-text
	 * note.
	 */
	public void inventoryWriteOffStockValue(long stockRoomId, long productId, String sizeCode, String locationCode, int availableDefect, long qualityId, double quantity, String note) throws ServerArchipelException;

	public StockRoom getDefaultStockroomForReturnEmblem(long stockRoomId, long businessUnitId) throws ServerArchipelException;

	public long getActualStockForReplace(UniqueItemNonPool item, ReasonCode returnReason) throws ServerArchipelException;

	public StockDefinitionPerItem getSDIFromStockRoomLocation(long stockRoomLocationID) throws ServerArchipelException;

	public List<StockRoom> getAllStockRoomsServicedByUserGroupForCombo(long stockRoomId, BusinessUnit businessUnit) throws ServerArchipelException;

	public List<StockRoomLocation> getAllStockRoomLocationWithSPL(SelectionCriteria criteria) throws ServerArchipelException;

	/**
	 * Returns void, so any progress or result reaching the caller has to go through the
	 * CallbackObject. Note the flag order here: prioritize, selectUniqueItems, allowMoveReserved,
	 * highPriority. moveStockWithinStockroomProcess uses selectUniqueItems, highPriority,
	 * allowMoveReserved instead, so copying an argument list between the two swaps two booleans
	 * without a compile error.
	 */
	public void moveStockProcess(CallbackObject callback, long productId, long sizeId, long fromStockRoomId, long toStockRoomId, String fromCode, String fromValue, String toCode, String toValue, int quantity, int transferReasonCode, boolean displayDialog, boolean moveAll, long workOrderId, boolean prioritize, boolean selectUniqueItems, boolean allowMoveReserved, boolean highPriority, long userId, long plantId, boolean directPrintLabels) throws ServerArchipelException;

	/**
	 * Takes twenty-five parameters. moveStockProcessCloseInventory takes the same list in the same
	 * order, except it drops selectUniqueItems and the final directMoveItemsFromStockDelivery. Its
	 * destination id is named locationId instead of toLocationId.
	 */
	public void moveStockWithinStockroomProcess(CallbackObject callback, long fromStockRoomId, boolean prioritize, String fromCode, String fromValue, String toCode, String toValue, int quantity, int priority, boolean selectUniqueItems, boolean highPriority, boolean allowMoveReserved, long productId, long sizeId, long toLocationId, boolean directPrintLabels, boolean displayDialog, QualityGrade gradeTo, long userId, boolean printNewLabel, List<Long> uniqueItemIds, List<StockReservationPerGrade> reservations, boolean onlyLines, boolean allowMoveTransit, boolean directMoveItemsFromStockDelivery) throws ServerArchipelException;

	/**
	 * Unlike the other callback-driven moves, this one returns a List<UniqueItem>. The items to
	 * move are identified by uniqueItemIds alone, with no product, size or quantity arguments.
	 */
	public List<UniqueItem> moveStockWithinStockroomProcessQuickScan(CallbackObject callback, long locationId, long fromStockRoomId, List<Long> uniqueItemIds, boolean directPrintLabels) throws ServerArchipelException;

	public boolean existsWorkOrderlineReservationForAlternativeSize(long workOrderlineId, long reservedGrade, int availableDefect, long location) throws ServerArchipelException;

	public boolean existsWorkOrderlineReservation(SelectionCriteria criteria) throws ServerArchipelException;

	public List<StockRoom> getAllStockRoomsServicedByOrManagedByBU(long currentBusinessUnitId, BusinessUnit servicingBU) throws ServerArchipelException;

	public void deleteLocationTypeStockroom(long stockroomId, long locationTypePerStockroomId) throws ServerArchipelException;

	public PersistentObject getLocationTypeStockroom(long stockroomId, long locationTypePerStockroomId) throws ServerArchipelException;

	public List<LocationType> getAvailableLocationTypesStockroom(long stockRoomId) throws ServerArchipelException;

	public List<LocationType> getAllLocationTypesPerStockroom(long locationTypePerStockroomId, boolean showInactive) throws ServerArchipelException;

	/**
	 * Returns a long, presumably the stored record's id. The caller states through isNew and
	 * updated whether the passed object is new or changed, and the passed object is a general
	 * PersistentObject.
	 */
	public long insertUpdateLocationType(PersistentObject locationTypePerStockroom, long stockRoomId, boolean isNew, boolean updated) throws ServerArchipelException;

	public List<LocationTypePerStockroom> getAllLocationTypesStockroom(long stockRoomId) throws ServerArchipelException;

	public boolean existDefectItemsInStock(long stockRoomId) throws ServerArchipelException;

	public boolean canDeleteStockRoomLocationType(long stockRoomId, long locationTypeId) throws ServerArchipelException;

	public List<StockRoomLocation> getAllStockRoomLocationsForMoveStockWithinStockRoom(long qualityId, long stockRoomId, String code, boolean prioritize, long sizeId, List<Long> productIds, boolean includeDefect, boolean allowMoveReserved, long fromStockRoomId, long defaultSortProperty) throws ServerArchipelException;

	public List<PickList> getAllPickListsForCombo(SelectionCriteria criteria) throws ServerArchipelException;

	/**
	 * Overloaded with the next method, which omits displaySupplyWithDemandBU. Any default it
	 * applies for that flag lives in the implementation.
	 */
	public PickList getPickListForPickingScan(long pickListId, boolean displaySupplyWithDemandBU) throws ServerArchipelException;

	public PickList getPickListForPickingScan(long pickListId) throws ServerArchipelException;

	/**
	 * Locks by workstation id, whereas releasePickList frees by pick list id. A caller that pairs
	 * them must hold on to both keys.
	 */
	public void lockPickListForWorkStation(long workstationId) throws ServerArchipelException;

	public void releasePickList(long pickListId) throws ServerArchipelException;

	public List<StockQuantity> getAllProductsForMoveStockWithinStockroom(long stockRoomId, String fromCode, String fromValue, String description, String code, int priority, boolean includeDefect, boolean allowMoveReserved, long locationTypeId) throws ServerArchipelException;

	public int canDeleteStockRoomLocation(long locationId) throws ServerArchipelException;

	public List<StockValueFifoGeneral> getAllStockValueAvgppGeneral(long filterByQualityId, long productId, long sizeId, SelectionCriteria criteria) throws ServerArchipelException;

	public List<StockValueAvgpp> getAllStockValueAvgppDetails(long stockRoomId, long productId, long sizeId, long locationId, long qualityId, boolean onlyDefects, long priceUpdateReason, long stockRoomLocationId, SelectionCriteria criteria) throws ServerArchipelException;

	public PersistentObject getStockValueAvgpp(long stockValueAvgppId) throws ServerArchipelException;

	public List<Object> getActualStockValueAvgpp(long stockRoomId, long productId, long sizeId, long locationId, long qualityId) throws ServerArchipelException;

	/**
	 * Stock room and location types are passed as four separate String codes, which must match the
	 * codes the implementation compares against.
	 */
	public List<Object> getAllStockroomsStockValueAvgpp(long avgpp, long sizeId, int priceCondition, boolean allStockRooms, boolean showStockroomsWithZeroQuantity,  String stockRoomTypeAccepted, String stockRoomTypeApproved, String stockRoomTypeToBeApproved, String stockRoomLocationTypeInStock) throws ServerArchipelException;

	/**
	 * The date range arrives as Strings fromDate and toDate, so their format is a contract with
	 * the implementation rather than something the types enforce. Both userId and userCode are
	 * passed. The method returns void, and outcomes reach the caller only through the callback or
	 * an exception.
	 */
	public void updateAvgPrices(CallbackObject callback, long selectedStockRoom, boolean updateAllStockRooms, boolean updateTermOfPurchase, String stockRoomTypeAccepted, String stockRoomTypeApproved, String stockRoomTypeToBeApproved, String stockRoomLocationTypeInStock, String currencyCode, long productId, long sizeId, String fromDate, String toDate, int priceCondition, String note, long priceUpdateReason, String priceType, double newPrice, long userId, String userCode, boolean useExchangeRate) throws ServerArchipelException;

	public List<StockRoom> getAllStockRoomsByPriorities(SelectionCriteria criteria, BusinessUnit currentBusinessUnit, boolean showAllUsersPriorities) throws ServerArchipelException;

	public StockTransferHeader verifyReferenceNrStockTransfer(long stockTransferGroupId, long stockRoomId) throws ServerArchipelException;

	public List<StockRoom> getAllStockRoomsLinkedToPlantAndUserForCombo(String stockroomPriorities, String sortProperty, long supplier) throws ServerArchipelException;

	public List<StockRoom> getAllStockRoomsLinkedToPlant(Plant plant, int supplier) throws ServerArchipelException;

	public List<DTOStockReservationPerGradeForProductsInStock> getProductsInStockForGrid(SelectionCriteria criteria) throws ServerArchipelException;

	public StockValueDTO getProductValue(List<ProductSizeQuality> productSizeQuality, long initialPriority) throws ServerArchipelException;

	public List<StockValueDTO> getValuesForProducts(List<ProductSizeQuality> productSizeQualities, long priority) throws ServerArchipelException;

	/**
	 * onlyReserved is an int in this method and in getPicked, but a boolean in getAllocations.
	 * Callers cannot reuse one variable across all three.
	 */
	public long getTransitInOut(long stockRoomId, long productId, long sizeId, long locationId, long qualityId, boolean onlyOut, boolean onlyIn, int onlyReserved, boolean onlyPositive) throws ServerArchipelException;

	/**
	 * Apart from the type of onlyReserved, the parameters follow the same room, product, size,
	 * location and quality order as getTransitInOut and getAllocations.
	 */
	public long getPicked(long stockRoomId, long productId, long sizeId, long locationId, long qualityId, boolean onlyPositive, int onlyReserved, boolean onlyAvailable) throws ServerArchipelException;

	public long getAllocations(long stockRoomId, long productId, long sizeId, long locationId, long qualityId, boolean onlyPositive, boolean onlyReserved, boolean onlyAvailable) throws ServerArchipelException;

	public StockRoom getStockRoomHighestPriorityForBU(long newBusinessUnitId) throws ServerArchipelException;

	public List<ConfirmPickedItems> getAllConfirmPickedItems(long pickListId) throws ServerArchipelException;

	public void processWOForPickList(List<WorkOrder> collection) throws ServerArchipelException;

	public boolean allPickListOrdersProcessed(List<Integer> orders, List<Long> linesToConfirm) throws ServerArchipelException;

	public boolean isPickListLineRelated(String pickListLine, long workOrderId) throws ServerArchipelException;

	public void processConfirmPicking(boolean directPrint, String insertQuery, int confirmedQuantity, long confirmedSize, long businessUnitId, long applicationUserId) throws ServerArchipelException;

	public void processCompletePicking(long transferReasonCode, long applicationUserId, int confirmedQuantity, boolean processAll) throws ServerArchipelException;

	public int getAllStockQuantityPerLocation(long locationId) throws ServerArchipelException;

	public List<StockRoomLocation> getStockRoomLocationTruck(long stockRoomId, long plantId) throws ServerArchipelException;

	public long getSumQtyNonUnique(long stockRoomId) throws ServerArchipelException;

	public Status getWOStatusPerNoOrigin(long woId, int customerId, long locationId) throws ServerArchipelException;

	public void updateQtyNONUniqueSQ(long qtyNew, int stockQuantityId) throws ServerArchipelException;

	public StockRoomSupplier getSupplierForApparelCenter() throws ServerArchipelException;

	public StockRoomLocation getStockRoomLocationsUI(long priority, long sourceId, long quality, long stockRoomId, boolean onlyPositive, String location) throws ServerArchipelException;

	public List<PickList> getPickListsForMoveStops(long pickListId) throws ServerArchipelException;

	/**
	 * The reason arrives as a ReasonCode object, while note is typed long, not String.
	 */
	public void correctStockReservation(StockReservationPerGrade perGrade, int value, ReasonCode reasonCode, long availableDefect, boolean selectUniqueItems, long note) throws ServerArchipelException;

	public List<StockTransaction> getAllStockTransactionsForInquiryStock(SelectionCriteria criteria) throws ServerArchipelException;

	public String getStockroomPassword(long stockroomId) throws ServerArchipelException;

	/**
	 * Returns quantities as a List<Integer>, keyed by an item-in-SDI id together with a pick list
	 * id.
	 */
	public List<Integer> getPickedQuantitiesForStockDelivery(long itemInSDIId, long pickListId) throws ServerArchipelException;

	public PersistentObject getPickList(long pickListId) throws ServerArchipelException;

	public boolean isSalesNoteFromTruckLoad(long salesNoteId) throws ServerArchipelException;

	public boolean isLotReceived(long productId, long sizeId, long stockRoomId, String lotNumber) throws ServerArchipelException;

	public StockTransaction getStockTransactionForInquiryStock(long stockTransactionId) throws ServerArchipelException;

	public List<StockRoom> getAllStockRoomsTOM(int priority, long businessUnitId) throws ServerArchipelException;

	public List<StockRoom> getAllStockRoomsServicedByBUForCustomerProduct(long productId, long customerId) throws ServerArchipelException;

	/**
	 * The two getDefaultStockroomForPLPC overloads differ in arity, six parameters against seven.
	 * This one selects by String code, grade code and value, while the other uses numeric business
	 * unit, location, quality and product ids.
	 */
	public StockRoom getDefaultStockroomForPLPC(long stockRoomId, String code, String gradeCode, String value, long sizeId, boolean includeDefectLocation) throws ServerArchipelException;

	public StockRoom getDefaultStockroomForPLPC(long stockRoomId, long businessUnitId, long locationId, long qualityId, long productId, boolean onlyIfReadyForScan, long sizeId) throws ServerArchipelException;

	public boolean isBUServicingStockroom(long productId, long sizeId) throws ServerArchipelException;

	public boolean areBUsServicingStockroom(long stockRoomId, List<Long> notPresentBusinessUnitIds) throws ServerArchipelException;

	public void disconnectProductsFromLocation(long locationId) throws ServerArchipelException;

	public boolean existsStockRoomServicingBU(long stockRoomId, long currentBusinessUnitId) throws ServerArchipelException;

	public void storeStockDefinitionItems(long stockRoomLocationId, List<Long> itemsToProcess, List<StockDefinitionPerItem> newRecords) throws ServerArchipelException;

	public DTONumber getPriorityForActualStock(UniqueItemNonPool item, ReasonCode returnReason) throws ServerArchipelException;

	public List<StockLabels> getAllStockLabels(boolean alwaticeSizeeInOneValue, long stockRoomId) throws ServerArchipelException;

	public void updateStockLabels(List<StockLabels> labels) throws ServerArchipelException;

	public void fillTable(boolean accumulate, long stockRoomId) throws ServerArchipelException;

	public List<StockLabels> getEmptyStockLabels(boolean forceUpdate, long stockRoomId) throws ServerArchipelException;

	public boolean isAutoPrintStockReceptionSticker(long stockRoomId, String stockRoomLocationCode, int printLabels, boolean autoPrintOnStockReceptionFromSDOPush) throws ServerArchipelException;

	public List<StockRoom> getAllStockRoomsManagedByBU(BusinessUnit businessUnit) throws ServerArchipelException;

	public StockTransferHeader getStockTransferHeaderForWorkOrder(long workOrderId) throws ServerArchipelException;

	public void receiveItemsFromPushOrderUniqueItems(List<UniqueItem> selectedItems, long defectReasonCodeId) throws ServerArchipelException;

	public boolean supplierProductDefined(long stockDeliveryOrderId, long productId) throws ServerArchipelException;

	public List<StockLabels> getAutoPrintPerStockroom(long stockRoomId, String stockRoomLocationCode) throws ServerArchipelException;

	public List<Supplier> getSupplierForCombo(long sizeId, boolean exactMatch) throws ServerArchipelException;

	public StockRoom getStockRoomWithHighestPriorityForBusinessUnit(long businessUnitId) throws ServerArchipelException;

	/**
	 * Takes a primitive long array rather than a List. An empty array is a valid argument, and
	 * null is type-correct.
	 */
	public List<Long> getAllForPlantAndProduct(long plantId, long[] ids) throws ServerArchipelException;

	/**
	 * The single long here is named workOrderId, while the two-argument overload below takes a
	 * pickListId. The two overloads therefore expect different kinds of id in their first
	 * argument.
	 */
	public boolean allPickListsProcessed(long workOrderId) throws ServerArchipelException;

	public StockRoomLocation getStockRoomLocation(long stockRoomId, String locationType, String location) throws ServerArchipelException;

	/**
	 * onlyDefects is a boxed Boolean and can be null, alongside a primitive onlyAvailItems.
	 */
	public boolean stockInventoryCloseLocation(long stockRoomId, long productId, long sizeId, Boolean onlyDefects, long locationId, long qualityId, boolean onlyAvailItems) throws ServerArchipelException;

	/**
	 * The destination parameter is named locationId here, but it holds the position of
	 * toLocationId in moveStockWithinStockroomProcess.
	 */
	public void moveStockProcessCloseInventory(CallbackObject callback, long fromStockRoomId, boolean prioritize, String fromCode, String fromValue, String toCode, String toValue, int quantity, int priority, boolean highPriority, boolean allowMoveReserved, long productId, long sizeId, long locationId, boolean directPrintLabels, boolean displayDialog, QualityGrade gradeTo, long userId, boolean printNewLabel, List<Long> uniqueItemIds, List<StockReservationPerGrade> reservations, boolean onlyLines, boolean allowMoveTransit) throws ServerArchipelException;

	public StockRoomLocation getStockRoomLocationFromUniqueID(long codeId, String code) throws ServerArchipelException;

	public StockRoom getStockRoomHighestPriorityForCustomerBU(long businessUnitId) throws ServerArchipelException;

	/**
	 * Builds and returns a single PickList for one room, one size and one stock type, all given as
	 * arguments.
	 */
	public PickList generateUniqueOptimizedPickListFromPool(long stockRoomId, long sizeId, String stockType, long businessUnitId) throws ServerArchipelException;

	/**
	 * quantityAvailableUnique is an input here, not an output. The result is a PersistentObject
	 * that callers must cast.
	 */
	public PersistentObject getStockDefinitionPerItem(long stockRoomId, long quantityAvailableUnique, long productId, boolean onlyDefects, long sizeId, boolean includeLocationsWithNoQuantity) throws ServerArchipelException;

	public void updateStockDifference(StockQuantity stockQuantity, long userId) throws ServerArchipelException;

	public List<String> getAllAreasForStockRoomLocation(SelectionCriteria criteria) throws ServerArchipelException;

	public List<PickList> getPickListInfoForAssignPDA(long userId) throws ServerArchipelException;

	public void updatePickListAfterAssignToPDA(long pickListId, long pdaId) throws ServerArchipelException;

	public void updatePickListAfterCancel(long pickListId) throws ServerArchipelException;

	public void updateInProcessAtWorkstation(PickList pickList, boolean atWorkstation, boolean removeWorkstation) throws ServerArchipelException;

	public List<PickListLineOrigin> getAllPLLOriginForPickList(long pickListId) throws ServerArchipelException;

	public List<PickListLineAS> getPickListLinesItemsActiveStock(long pickListId) throws ServerArchipelException;

	public List<PickListLine> getPickListLinesItemsFromStock(long pickListId, boolean ascending) throws ServerArchipelException;

	/**
	 * Overload of allPickListsProcessed that takes a pick list id and a flag, as opposed to the
	 * work order id of the one-argument form.
	 */
	public boolean allPickListsProcessed(long pickListId, boolean includePLFromPick) throws ServerArchipelException;

	public long exportKardexShuttle(long stockRoomId) throws ServerArchipelException;

	public boolean existTransForExportKardexShuttle(long stockRoomId) throws ServerArchipelException;

	public long getWONumberForPL(long pickListId) throws ServerArchipelException;

	public List<List<Object>> getWorkOrderReservationsPerStock(long workOrderId, SelectionCriteria criteria) throws ServerArchipelException;

	/**
	 * The only method that declares StockRoomLockedException besides ServerArchipelException.
	 * Callers can therefore tell a lock already held from other failures by catching it
	 * separately, and releaseStockRoomForPRGeneration takes the same stock room id.
	 */
	public void lockStockRoomForPRGeneration(long stockRoomId) throws StockRoomLockedException, ServerArchipelException;

	public void releaseStockRoomForPRGeneration(long stockRoomId) throws ServerArchipelException;

	public PickListLineOrigin getDefaultIssueQty(long pllOId) throws ServerArchipelException;

	public StockRoomServicingBU loadSRBU(long stockRoomId, long businessUnitId) throws ServerArchipelException;

	/**
	 * Same argument order as getAllProductsPerStockRoom, with supplierId added just before
	 * onlyPositive.
	 */
	public List<ProductPerStock> getProdPerStockRoomDefineSupp(long stockRoomId, boolean increaseAgregateStock, long newProductFamilyId, SelectionCriteria criteria, long supplierId, boolean onlyPositive ) throws ServerArchipelException;

	public List<ProductPerStock> getAllSizesPerStockPerNewUsedDefSupp(List<Long> productIds) throws ServerArchipelException;

	public List<SupplierProduct> getSupplierProduct(SelectionCriteria criteria) throws ServerArchipelException;

	public List<UniqueItem> getInfoForMoveStockWithinStockRoom(long fromStockRoomId, String fromCode, String description, String code, String value, int priority, boolean selectUniqueItems, boolean allowMoveReserved, long defaultSortProperty, List<Long> productIds, long sizeId) throws ServerArchipelException;

	public String getProductDescriptionForProduct(long productId) throws ServerArchipelException;

	public List<StockroomOOSActions> getAllStockroomOOSActions(long stockRoomId) throws ServerArchipelException;

	public List<StockroomOOSActions> getEmptyStockroomOOSActions(long stockRoomId) throws ServerArchipelException;

	public List<OOSRestriction> getAllRestrictions(long stockRoomId) throws ServerArchipelException;

	/**
	 * The boolean is applied together with the whole list in one call, not per StockroomOOSActions
	 * entry.
	 */
	public void updateStockroomOOSActions(List<StockroomOOSActions> perStockroomOOSActions, boolean performOOSActionsEveryTimeStockCountingIsUpdated) throws ServerArchipelException;

	public void updateInternalSupplyChains(List<InternalSupplyChain> newRecords) throws ServerArchipelException;

	/**
	 * onlyDefects is a boxed Boolean that accepts null. The other identifiers are primitive longs.
	 */
	public boolean checkOutOfService(long stockRoomId, long productId, long sizeId, long locationId, Boolean onlyDefects, long qualityId) throws ServerArchipelException;

	public List<List<Object>> getCollectionForEmblemReservation(long stockRoomId) throws ServerArchipelException;

	public List<String> getSupplierAndCustomerForStockRoom(long stockRoomId, int newGroupBy) throws ServerArchipelException;

	/**
	 * The year is an int and the days come back as NonBusinessDay objects.
	 * storeAllNonBusinessDaysForStockroom takes a list of the same type for saving.
	 */
	public List<NonBusinessDay> getStockroomNonBusinessDaysCollection(long stockRoomId, int year) throws ServerArchipelException;

	public void storeAllNonBusinessDaysForStockroom(List<NonBusinessDay> collection2) throws ServerArchipelException;

	/**
	 * Takes thirteen parameters that mix longs, ints and booleans. Several already-computed
	 * quantities, including reservedForPicking, availablePickedQuantity and actualStock, are
	 * passed in by the caller rather than looked up.
	 */
	public long getQuantityPickableForWOL(long reservedForPicking, long availablePickedQuantity, boolean onlyPositive, long actualStock, long productId, int plantInsertId, boolean allowMoveReserved, boolean includeDifferenceCounting, long qualityId, boolean onlyUniqueReservation, long stockRoomId, int priority, boolean httpServiceFIFOProposal) throws ServerArchipelException;

	public void generatePurchaseRequisitions(CallbackObject callback, SelectionCriteria criteria) throws ServerArchipelException;

	public Supplier getInternalSupplierForStockroomCode(String value) throws ServerArchipelException;

	public List<OOSAction> getAllOOSActions() throws ServerArchipelException;

	public void saveManualPurchaseRequisition(PurchaseRequisition purchaseRequisition, boolean newPurchaseOrderApprovals, boolean manuallyGenerateWOPuchaseOrder) throws ServerArchipelException;

	/**
	 * The two source ids are long while toStockRoomId is an int, so a long id needs a cast to fit
	 * that position.
	 */
	public void deleteInternalSupplyChains(long stockRoomId, long fromStockRoomId, int toStockRoomId) throws ServerArchipelException;

	public List<StockRoomSupplier> getAllSuppliers(long stockRoomId) throws ServerArchipelException;

	public String getUserDescriptionForPurchaseOrderRepresentatives(long currentUserId) throws ServerArchipelException;

	public String getFirstReceptionUserDescriptionForPurchaseOrderRepresentatives(long purchaseOrderId) throws ServerArchipelException;

	public List<DTOPurchaseOrderApproval> getPurchaseOrderApprovalCollectionForPO(SelectionCriteria criteria) throws ServerArchipelException;

	public Employee getEmployeeForNumberAndPlantOfBU(long employeeNumber, long plantIdOfBusinessUnit, boolean returnTransferEmployee) throws ServerArchipelException;

	public OrderPriority getDefaultPriorityForPurchaseOrderCategory(int purchaseOrderCategoryId) throws ServerArchipelException;

	public Country getCountryForStockroom(long internalStockroomId) throws ServerArchipelException;

	public Country getCountryOfCustomer(long customerId) throws ServerArchipelException;

	public List<DTOPOLineConfimation> getPOLineConfimationsCollectionForPO(SelectionCriteria criteria) throws ServerArchipelException;

	public Timestamp getFirstConfirmationDate(long workOrderId) throws ServerArchipelException;

	public String getFirstConfirmationUserDescriptionForPurchaseOrderRepresentatives(long workOrderId) throws ServerArchipelException;

	public Timestamp getLastConfirmationDate(long workOrderId) throws ServerArchipelException;

	public String getLastConfirmationUserDescriptionForPurchaseOrderRepresentatives(long workOrderId) throws ServerArchipelException;

	/**
	 * Turns a list of PurchaseRequisition into a list of PurchaseOrderHeader. Nothing in the
	 * signature ties the number of headers to the number of requisitions.
	 */
	public List<PurchaseOrderHeader> generatePurchaseOrdersFromPRequisions(List<PurchaseRequisition> purchaseRequisitions, boolean addTransportLines) throws ServerArchipelException;

	public List<WorkOrderLine> getWorkOrderLinesForAdvancedPurchasingPO(long purchaseOrderId) throws ServerArchipelException;

	public List<PurchaseOrderLineDetail> getPurchaseOrderLineDetails(SelectionCriteria criteria) throws ServerArchipelException;

	/**
	 * Keyed by a purchase order id, whereas getCollectionForCheckInItemsFromInternalPO below is
	 * keyed by a stock delivery order id. Both return DTOPurchaseOrderLine lists.
	 */
	public List<DTOPurchaseOrderLine> getCollectionForCheckInItemsFromPO(long purchaseOrderId, boolean includeClosedStockransactionsQty) throws ServerArchipelException;

	public List<DTOPurchaseOrderLine> getCollectionForCheckInItemsFromInternalPO(long stockDeliveryOrderId, boolean includeClosedStockTransitQuantity) throws ServerArchipelException;

	public  boolean hasCheckInLocation(long stockRoomId, int elementValue) throws ServerArchipelException;

	public List<Truck> getTruckStockLocations(long stockRoomId) throws ServerArchipelException;

	public List<DTOCheckinMonitor> getCheckinMonitorLines(long stockRoomId, boolean onlyExpectedNoTransitQuantity, long hourPickingTimeout) throws ServerArchipelException;

	/**
	 * Returns a boolean result instead of throwing for every outcome. selectedItems is the list of
	 * DTOPurchaseOrderLine to check in.
	 */
	public boolean checkInItemsInStockFromPO(PurchaseOrderHeader poHeader, StockRoom stockRoom, StockRoomLocation checkinLocation, List<DTOPurchaseOrderLine> selectedItems, long defaultSource, long selectedSizeId, String stickerTypeNotUsed) throws ServerArchipelException;

	/**
	 * Go by the types, not the names. The parameter named poHeader is a StockRoom, the one named
	 * stockRoom is a StockRoomLocation, and selectedItems is an int.
	 */
	public void correctCheckedInQuantities(StockRoom poHeader, StockRoomLocation stockRoom, int selectedItems, long plantId, List<DTOCheckinMonitorCorrections> checkinCorrections) throws ServerArchipelException;

	public void correctReceivedSDOQuantities(long fromStockRoomId, DTOCorrectReceivedQtySDO correctReceivedQtySDO, long fromStockLocationId, int fromLocationValue, List<DTOStockTransaction> stockTransactions) throws ServerArchipelException;

	/**
	 * As in correctCheckedInQuantities, poHeader is typed StockRoom and stockRoom is typed
	 * StockRoomLocation. selectedRequiredSize is an int.
	 */
	public void prepareWOsBasedOnCheckedInQuantities(StockRoom poHeader, StockRoomLocation stockRoom, long selectedProductId, long selectedSizeId, int selectedRequiredSize, List<DTOCheckinMonitorLinkedWOLines> woLines) throws ServerArchipelException;

	/**
	 * Same typing as the check-in methods above: poHeader is a StockRoom and stockRoom a
	 * StockRoomLocation. The replenishment lines arrive as DTOCheckinMonitorReplenishment.
	 */
	public void putAwayItemsBasedOnCheckedInQuantities(StockRoom poHeader, StockRoomLocation stockRoom, long selectedProductId,  int phantomlyReserved, long applicationUserIdOfLoggedOnUser, List<DTOCheckinMonitorReplenishment> checkinWOLReplenishment) throws ServerArchipelException;

	public StockRoomLocation getStandardStockRoomLocation(long poHeaderId, String poHeaderReferenceNr) throws ServerArchipelException;

	/**
	 * Takes a StockRoom, despite the parameter name, and returns an untyped List<Object> that
	 * callers must cast by position.
	 */
	public List<Object> loadStockRoomForScreen(StockRoom poHeader) throws ServerArchipelException;

	public List<DTOPurchaseOrderInformation> getPurchaseOrderInformations(long poHeaderId, long businessUnitId, long productId, long sizeId) throws ServerArchipelException;

	public List<DTOCheckinMonitorCorrections> getCheckinHistoryLines(long stockRoomId, long locationId, long selectedProductId, int selectedSizeId) throws ServerArchipelException;

	public List<DTOCheckinMonitorLinkedWOLines> getCheckinWOLines(long poHeaderId, long businessUnitId, long productId, int sizeId) throws ServerArchipelException;

	public List<DTOCheckinMonitorReplenishment> getCheckinPutAwayLines(long poHeaderId, long businessUnitId, int sizeId) throws ServerArchipelException;

	/**
	 * Takes ten parameters and returns a DTOWorkOrderDelivery. changeYear and
	 * selectedQuantityToReceive are ints among the long ids.
	 */
	public DTOWorkOrderDelivery calculateExpectedDeliveryDateForExtendedCustomerServiceForPSFM(long workOrderId, long currentEntityId, long customerId, long otherWorkOrderId, long actualStockRoomId, long businessUnitId, boolean selectionField, long delayId, int selectedQuantityToReceive, int changeYear) throws ServerArchipelException;

	public DTOWorkOrderDelivery calculateExpectedDeliveryDateForExtendedCustomerService(long workOrderId, long productId, long sizeId, long stockRoomId, long shippingMethodId, boolean useShippingDate, long selectedWorkOrderToMergeWith, int quantity, long plantId1, int insertQuantity) throws ServerArchipelException;

	public DTOWorkOrderDelivery calculateInternalShippingDateForExtendedCustomerService(long workOrderId, long productId, long sizeId, long stockRoomId, long shippingMethodId, int businessUnitId) throws ServerArchipelException;

	/**
	 * The expected delivery date comes back as a long, not a Timestamp like
	 * getFirstConfirmationDate. Its unit is set by the implementation.
	 */
	public long computeWorkOrderExpectedDeliveryDate(WorkOrder workOrder) throws ServerArchipelException;

	public int getQuantityReservedForWorkOrderLine(long stockRoomId) throws ServerArchipelException;

	public String getInternalSupplyChainStockroomsAsString(StockReservationPerGrade perGrade) throws ServerArchipelException;

	public void linkPurchaseRequisitionsToReplenishmentPO(CallbackObject callback, List<PurchaseRequisition> purchaseRequisitions) throws ServerArchipelException;

	public List<ProductPerStock> getAllSizesNotInStockForExistingProduct(long newProductFamilyId, long stockRoomId) throws ServerArchipelException;

	public Supplier getProductDefaultSupplierForAdvancePurchasing(long productId) throws ServerArchipelException;

	public void selectPurchaseRequisitionAlternativeSupplier(CallbackObject callback, List<PurchaseRequisition> steps, Supplier selectedAlternative) throws ServerArchipelException;

	public List<Supplier> getExternalSuppliersWithLinkedSupplierProducts(long productId, long sizeId, long profileId) throws ServerArchipelException;

	public AggSupplierPriceTerms getAggSupplierPriceTerm(PurchaseOrderLine purchaseOrderLine) throws ServerArchipelException;

	public AggSupplierOrderingTerms getAggSupplierOrderingTerm(AggSupplierProductSize aggSupplierProductSize) throws ServerArchipelException;

	public void selectPurchaseRequisitionAlternativeSupplierProduct(PurchaseRequisition purchaseRequisition, long selectedSupplierProductId) throws ServerArchipelException;

	public DTOCodeDouble getPurchasePrice(long supplierId, long productId, long sizeId, long stockRoomId, long userId, long plantId) throws ServerArchipelException;

	public DTOBusinessUnit getManagedByBUForStockRoom(long stockRoomId) throws ServerArchipelException;

	public boolean updateAggregatedPurchaseRequsionDeliveryTerms(List<DTOSupplierOrderingTerm> list) throws ServerArchipelException;

	public boolean existsAggregatedPurchaseRequisitionOtherUser(long productId, long sizeId, long availableForSecondStockRoom, int plantIdOfBusinessUnit) throws ServerArchipelException;

	public List<PurchaseRequisition> getAllPurchaseRequisitionsForAggregate(SelectionCriteria criteria) throws ServerArchipelException;

	public List<DTOStockTransaction> getReceptionHistory(SelectionCriteria criteria) throws ServerArchipelException;

	/**
	 * Unlike the methods around it, this one declares no checked exception, so callers need no try
	 * block for ServerArchipelException here.
	 */
	public String getStandardLocationPerProductStockType(StandardLocationPerProduct stockRecord);

	public String fillActiveStockLocationDistance() throws ServerArchipelException;

	/**
	 * The coordinates are int values x and y, scoped to one stock room. The result is an
	 * ActiveStockLocation.
	 */
	public ActiveStockLocation checkForIdenticalCoordinates(int x, int y, long stockRoomId) throws ServerArchipelException;

	public boolean shouldDetermineDefaultStockroomUponReturn(long stockRoomId) throws ServerArchipelException;

	public boolean isStockRoomServicingBu(long currentBusinessUnit, long stockRoomId, long workOrderId) throws ServerArchipelException;

	public boolean existsStockLocationsDist(long stockRoomIdFromGetNextingStandardLocation) throws ServerArchipelException;

	public boolean existsStandardEmblemLocation(long stockRoomId) throws ServerArchipelException;

	/**
	 * Takes one read id code string and a quantityBeforeCorrection, and returns the PrintQueue
	 * entries to print.
	 */
	public List<PrintQueue> receiveItemIntoStockCorrectionUniqueStock(String readIdCode, long stockRoomId, long productId, long sizeId, long qualityId, long userId, boolean includeNonUniqueStock, long stockRoomLocationId, long quantityBeforeCorrection) throws ServerArchipelException;

	/**
	 * Quantities come in a Map<Long, Integer> named collection. Unboxing a null value from it
	 * would throw if the implementation reads it as an int.
	 */
	public List<PrintQueue> receiveItemIntoStockFromSDOPushNonUnique(boolean printNewStickers, boolean onlyUniqueItem, String command, long productId, long sizeId, long stockDeliveryOrderId, long stockRoomId, long locationId, boolean receiveAll, long userId, Map<Long, Integer> collection, boolean acceptMaxQty, long plantId, long workOrderLineId) throws ServerArchipelException;

	/**
	 * Unlike the other receive methods, this one returns void, so it hands back no PrintQueue
	 * entries to the caller.
	 */
	public void receiveItemIntoStockNonUniqueWhenNoPO(long productId, long sizeId, long stockRoomId, long qualityId, int receivedQuantity, int printLabels, long applicationUserId, boolean displayDetails, long plantId, Map<Long, Integer> receiveQuantities, LabelLayout labelLayout, long workOrderId, boolean autoReceive, String command) throws ServerArchipelException;

	/**
	 * Takes twenty-three parameters, including three Modification objects and a long array of
	 * selected items. The array and the Map are both reference types that can be null, so callers
	 * should pass empty ones when nothing is selected.
	 */
	public List<PrintQueue> receiveItemIntoStockUniqueWhenNoPO(boolean printNewStickers, String command, long productId, long sizeId, long stockRoomId, long locationId, long qualityId, int quantity, int printLabels, long userId, boolean receiveAll, long plantId, Map<Long, Integer> collection, boolean acceptMaxQty, Modification defaultManyMakeValue, Modification deactivateButton, Modification list, LabelLayout labelLayout, long selSize, String ediczip, long workOrderLineId, long[] selectedItems) throws ServerArchipelException;

	/**
	 * The ReasonCode parameter is named locationStockRoom. Pass a ReasonCode whatever the name
	 * suggests.
	 */
	public void doMassCorrectionForNonUniqueStock(long selectedSizeId, ReasonCode locationStockRoom, long workOrderId) throws ServerArchipelException;

	public boolean hasStockRoomsRegisteredForPickingFromStock(long currentBusinessUnit) throws ServerArchipelException;

	/**
	 * Applies the updateProcessed flag to every id in the given list in one call.
	 */
	public void updateWorkOrderListAtWorkstation(List<Long> collection, boolean updateProcessed) throws ServerArchipelException;

	/**
	 * Returns a List<Long> built from the given ids. Whether it is a subset of them, or in the
	 * same order, is up to the implementation.
	 */
	public List<Long> blockNotInvoicedWorkOrderListAtWorkstation(List<Long> linesToConfirm) throws ServerArchipelException;

}

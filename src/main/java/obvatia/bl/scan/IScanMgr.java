/*
 * Declares IScanMgr, a single interface that extends IGenericManager and lists the operations a
 * scan manager class must provide: lookups of unique and non-unique items by code or id, flag and
 * ID code handling, stock, bundle and batch processing, packing notes, multi-read batches,
 * cleanroom batches and sort tubs. It holds no fields, state or method bodies; every member is
 * abstract, so all behaviour, shared state and any required call order live in the implementing
 * class. Arguments are mostly primitive long ids, int scan or tracking types, boolean switches and
 * domain objects from the imported packages. Results come back as PersistentObject, typed lists,
 * DTOs or primitive numbers, and many methods that take scanned codes or scan item lists add
 * ScanException to ServerArchipelException.
 */
package obvatia.bl.scan;

import obvatia.bl.IGenericManager;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.IPrintQueue;
import obvatia.bl.applicationaccess.LabelPrinter;
import obvatia.bl.applicationaccess.PrintQueue;
import obvatia.bl.applicationaccess.Workstation;
import obvatia.bl.bag.LaundryBag;
import obvatia.bl.billing.RouteControl;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.CustomerLink;
import obvatia.bl.customer.DeliveryPoint;
import obvatia.bl.customer.Department;
import obvatia.bl.customer.DepartmentLink;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.customer.DistributionPointLink;
import obvatia.bl.customer.ProductListPerCustomer;
import obvatia.bl.customer.ProductListPerDistributionPoint;
import obvatia.bl.customer.ResidualValueHistory;
import obvatia.bl.customer.ResidualValueScheme;
import obvatia.bl.customer.WEBUser;
import obvatia.bl.delivery.ConsignmentNote;
import obvatia.bl.delivery.PackingNote;
import obvatia.bl.delivery.PackingNoteBoxQuantity;
import obvatia.bl.delivery.PackingNoteLine;
import obvatia.bl.delivery.Route;
import obvatia.bl.delivery.RouteStop;
import obvatia.bl.garment.Flag;
import obvatia.bl.garment.FlagOptions;
import obvatia.bl.garment.GarmentBatch;
import obvatia.bl.garment.GarmentBatchCustDep;
import obvatia.bl.garment.LabelLayout;
import obvatia.bl.garment.PickListLine;
import obvatia.bl.garment.PurchaseOrderLine;
import obvatia.bl.garment.QualityGrade;
import obvatia.bl.garment.ReasonCode;
import obvatia.bl.garment.ReceiveInStockHistory;
import obvatia.bl.garment.Sound;
import obvatia.bl.garment.Stay;
import obvatia.bl.garment.StockQuantity;
import obvatia.bl.garment.StockReservationPerGrade;
import obvatia.bl.garment.StockRoom;
import obvatia.bl.garment.StockRoomLocation;
import obvatia.bl.garment.StockTransferHeader;
import obvatia.bl.garment.WearerEmployment;
import obvatia.bl.garment.WearerInventory;
import obvatia.bl.garment.WearerTempAssignment;
import obvatia.bl.garment.WorkOrder;
import obvatia.bl.garment.WorkOrderLine;
import obvatia.bl.ors.CleanroomBatch;
import obvatia.bl.ors.CleanroomBatchContent;
import obvatia.bl.ors.CleanroomBatchCountContent;
import obvatia.bl.ors.CleanroomBatchCustomer;
import obvatia.bl.ors.OrderedUsedORPack;
import obvatia.bl.ors.UniqueORPack;
import obvatia.bl.peripheralagent.LinkedWorkstationDTO;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.plant.PlantDepartment;
import obvatia.bl.product.BundleProduct;
import obvatia.bl.product.Modification;
import obvatia.bl.product.SortingColor;
import obvatia.bl.product.SubstituteProduct;
import obvatia.bl.product.SubstituteSize;
import obvatia.bl.product.TreatmentType;
import obvatia.bl.product.WebOrder;
import obvatia.bl.scan.tubsorting.SortTub;
import obvatia.bl.scan.tubsorting.SortTubContentDetailsDTO;
import obvatia.bl.scan.tubsorting.SortTubContentUniqueItemInfoDTO;
import obvatia.bl.scan.tubsorting.SortTubDetailsDTO;
import obvatia.bl.scan.tubsorting.SortTubReleasedDetailsDTO;
import obvatia.bl.scan.tubsorting.SortTubResponseDTO;
import obvatia.bl.scan.tubsorting.SortingRule;
import obvatia.bl.scan.tubsorting.SortingRuleComponent;
import obvatia.bl.scan.tubsorting.UniqueItemTubSortingInfo;
import obvatia.bl.uhf.WorkstationUHFReader;
import obvatia.callback.CallbackObject;
import obvatia.dto.DTOCodeDesc;
import obvatia.dto.DTONumber;
import obvatia.dto.TwoNumbersDTO;
import obvatia.dto.applicationaccess.abswebportal.WebLanguagesDTO;
import obvatia.dto.customer.DTOCustomerForRagReason;
import obvatia.dto.customer.DTORouteDeliveryDateInfo;
import obvatia.dto.delivery.DTOContainerWeightInfo;
import obvatia.dto.delivery.DTODeliveryScan;
import obvatia.dto.delivery.DTOTSRouteExtraInfo;
import obvatia.dto.garment.DTOShipmentListLineORPack;
import obvatia.dto.multiread.MultiReadDTO;
import obvatia.dto.multiread.VariableServiceShortcutDetails;
import obvatia.dto.scan.DTODeliveryLotMonitor;
import obvatia.dto.scan.DTOGeneralPoolStacksPerCustomerInfo;
import obvatia.dto.scan.DTOItemDetailsRouteReturns;
import obvatia.dto.scan.DTOItemWithFlag;
import obvatia.dto.scan.DTOMissingUniqueItem;
import obvatia.dto.scan.DTOScansAndCountsPerRouteDate;
import obvatia.dto.scan.DTOUniqueItemDuplicateIDs;
import obvatia.dto.scan.DTOUniqueItemForUndoOutScan;
import obvatia.dto.scan.DTOUniqueItemReturnToStock;
import obvatia.dto.uhf.UniqueItemDTO;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.scan.OutOfCirculationHistoryPerCustomer;
import obvatia.util.PropertiesChecked;
import obvatia.util.SelectionCriteria;

import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * An implementing class must also provide everything inherited from IGenericManager, and since no
 * default methods are declared here, each method below has to be written out there. Members marked
 * abstract or written without public are still public and abstract, as for any interface method
 * without a body.
 */
public interface IScanMgr extends IGenericManager {

	/**
	 * Returns a primitive boolean, so a code the implementation cannot resolve still has to map to
	 * true or false; a failure can only reach the caller as a thrown exception.
	 */
	boolean isRag(String idCode) throws ServerArchipelException;

	/**
	 * @param idCode - code to scan
	 * @param customerId
	 * @param workstationId
	 * @param productId
	 * @param sizeId
	 * @param colorId
	 * @param checkAlreadyScanned
	 * @param forCustomerStock
	 */
	public UniqueItemNonPool getUniqueItemFromUniqueStock(String idCode,
			long customerId, long workstationId, long productId, long sizeId,
			long colorId, boolean checkAlreadyScanned, boolean forCustomerStock) throws ServerArchipelException, ScanException;

	/**
	 * Adds an int scanType to the eight-argument overload declared just above, so a nine-argument
	 * call resolves here; the ten-argument variant further down ends in an int and a boolean
	 * instead.
	 */
	public UniqueItemNonPool getUniqueItemFromUniqueStock(String idCode,
			long customerId, long workstationId, long productId, long sizeId,
			long colorId, boolean checkAlreadyScanned, boolean forCustomerStock, int scanType) throws ServerArchipelException, ScanException;

	/**
	 * Takes both a numeric id and an idCode string, so a caller that knows only one of them still
	 * has to supply a value for the other, and the long cannot be null.
	 */
	public boolean existsUniqueItem(long uniqueItemId, String idCode, boolean deleted) throws ServerArchipelException;

	/**
	 * The only getUniqueItem overload whose first parameter is a long, so a call with one int or
	 * long argument resolves here. The PersistentObject result needs a cast before members of a
	 * more specific type can be used.
	 */
	public PersistentObject getUniqueItem(long uniqueItemId) throws ServerArchipelException;

	/**
	 * Void, so the caller gets no updated copy back; any change is visible only through the passed
	 * object or a later read.
	 */
	public void updateUniqueItem(UniqueItem uniqueItem) throws ServerArchipelException;

	/**
	 * Same (String, boolean) shape as the getUniqueItem overload two declarations down, but a
	 * separate name, so callers choose between them by name rather than by overload resolution.
	 */
	public PersistentObject getUniqueItemSmallInfo(String idCode, boolean showDeleted) throws ServerArchipelException;

	/**
	 * A String plus one boolean selects this overload; with two booleans the three-argument
	 * getUniqueItem further down is chosen, and with four the five-argument one.
	 */
	public PersistentObject getUniqueItem(String idCode, boolean showDeleted) throws ServerArchipelException;

	/**
	 * Returns a primitive long, so a missing item cannot come back as null; unlike the overload
	 * below, there is no showDeleted switch.
	 */
	public long getUniqueItemID(String idCode) throws ServerArchipelException;

	/**
	 * Adds showDeleted, the same switch getUniqueItem(String, boolean) takes, so both lookups can
	 * be asked under matching conditions.
	 */
	public long getUniqueItemID(String idCode, boolean showDeleted) throws ServerArchipelException;

	/**
	 * Base form of five getUniqueItemInfoForScan overloads. Resolution goes by arity and types:
	 * (code, 2) lands here, (code, 2, 5) lands on the String, int, long form because int 5 widens
	 * to long, and the two seven-argument forms are told apart by whether the first argument is a
	 * long or a String.
	 */
	public UniqueItemScanInfo getUniqueItemInfoForScan(String idCode, int scanType) throws ServerArchipelException, ScanException;

	/**
	 * Returns UniqueItem directly, while getUniqueItemInfoForScan with the same two arguments
	 * returns UniqueItemScanInfo.
	 */
	public UniqueItem getUniqueItemForScan(String idCode, int scanType) throws ServerArchipelException, ScanException;

	/**
	 * Chosen when the third argument is a String; getUniqueItemForScan(code, 3, null) also
	 * resolves here, since null cannot fill the int slot of the stockRoomId overload.
	 */
	public UniqueItem getUniqueItemForScan(String idCode, int scanType,
			String secondaryIdCode) throws ServerArchipelException, ScanException;

	/**
	 * The long comes second and the int third here, so getUniqueItemForScan(code, 7, 3) resolves
	 * to this form: 7 widens to long for stockRoomId and 3 matches scanType exactly.
	 */
	public UniqueItem getUniqueItemForScan(String idCode,
			long stockRoomId, int scanType)	throws ServerArchipelException, ScanException;

	/**
	 * Takes the same single UniqueItem argument as updateUniqueItem, so the two are distinguished
	 * only by name.
	 */
	public void updateUniqueItemAndStockInfo(UniqueItem uniqueItem) throws ServerArchipelException;

	/**
	 *
	 * @param scanItemContents list of Scan items
	 * @param stationName e.g. bagthing-S20, pressing-S6, packing-SA3...
	 * @throws ServerArchipelException
	 * @throws ScanException
	 */
	public List<PrintQueue> processScan(long routeControIdcode, List scanItemContents, int trackingType,
			boolean isStationCategoryIn, String stationName, long currentPlantId, long wearerId,
			long wearerInventoryId, long wearerTempAssignmentId, long departmentLinkId,
			long garmentTypeId, long garmentGroupId, CleanroomBatch cleanroomBatch, String barcode,
			double weight, long laundryBagId, long stayId, long distributionPointId) throws ServerArchipelException, ScanException;

	/**
	 * list is a raw List, so a list of any element type compiles here and a wrong element type
	 * shows up only where an element is cast.
	 */
	public void processCleanroomPackoutScan(UniqueItem uniqueItem, List list, boolean isScanCompleted, String batchName) throws ServerArchipelException, ScanException;

	/**
	 * Shares the UniqueItem and batchName pair with processCleanroomPackoutScan above but lists no
	 * ScanException.
	 */
	public void createCancelPackoutScan(UniqueItem uniqueItem, String batchName) throws ServerArchipelException;

	/**
	 * Returns an int, while the ten-parameter processRepairScan further down returns void; Java
	 * cannot overload on return type alone, so the two are separated by their parameter lists,
	 * five against ten. scanItemContentsRepair is raw while modificationList is typed.
	 */
	public abstract int processRepairScan(long routeControlIdcode,
			List scanItemContentsRepair, List<RepairHistory> modificationList,
			boolean isStationCategoryIn, int trackingType) throws ServerArchipelException, ScanException;

	/**
	 * Keyed by the same int dialogID as getFlagSoundsForDialog below, so one dialog id can be
	 * passed to both.
	 */
	public List<FlagOptions> getShowFlagsPerDialog(int dialogID) throws ServerArchipelException;

	public List<Sound> getFlagSoundsForDialog(int dialogID) throws ServerArchipelException;

	/**
	 * quantity is typed as String, so the compiler accepts any text there; the result is a
	 * PersistentObject and needs a cast for anything more specific.
	 */
	public PersistentObject makeUnique(CallbackObject callback, Customer customer, String idCodeGarment,
			boolean isPool, boolean isWarehouseIssue, NonUniqueItem nonUniqueItem, String quantity) throws ServerArchipelException;


	/**
	 * Its UniqueItemFlag element type is the one storeAllUniqueItemFlags takes back, so a fetched
	 * list can be passed to it unchanged.
	 */
	public List<UniqueItemFlag> getAllUniqueItemFlags(long uniqueItemId, boolean limitResults) throws ServerArchipelException;

	/**
	 * Takes a flag list for one uniqueItemId with two switches, isInscan and automaticSave, giving
	 * four combinations; storeFlagsOfAllUniqueItem below takes a list of items instead of one id.
	 */
	public void storeAllUniqueItemFlags(long uniqueItemId, List<UniqueItemFlag> flags, boolean isInscan,
			boolean automaticSave) throws ServerArchipelException;

	/**
	 * No item id here; the items come as UniqueItemNonPool objects, the type
	 * getUniqueItemFromUniqueStock and getUniqueItemsInGarmentDispenser produce.
	 */
	public void storeFlagsOfAllUniqueItem(List<UniqueItemNonPool> uniqueItems, List<UniqueItemFlag> flags) throws ServerArchipelException;

	/**
	 * idCodeTypeValue is the same int key generateIdCode and generateContainerIdCode take.
	 */
	public boolean isSecondaryIdCodeConfigured(int idCodeTypeValue, SelectionCriteria selCriteria) throws ServerArchipelException;

	/**
	 * A single int argument resolves here rather than to the two-argument overload below.
	 */
	public String generateIdCode(int idCodeTypeValue) throws ServerArchipelException;

	/**
	 * Passing null as customerPrefix still selects this overload, because no other generateIdCode
	 * takes two arguments.
	 */
	public String generateIdCode(int idCodeTypeValue, String customerPrefix) throws ServerArchipelException;

	/**
	 * Returns one String; generateContainerIdCodeArray near the end takes the same int plus a
	 * count and returns a List<String>.
	 */
	public String generateContainerIdCode(int idCodeTypeValue) throws ServerArchipelException;

	/**
	 * Two independent switches, isPrimary and changeAllDuplicates, give four combinations a caller
	 * can request; changeIDCodeForDuplicate near the end starts with the same UniqueItem and
	 * String pair.
	 */
	public String changeIDCode(UniqueItem uniqueItem, String newIdCode, boolean isPrimary, boolean changeAllDuplicates) throws ServerArchipelException;

	/**
	 * Both ids are primitive longs, so the compiler cannot catch swapped arguments.
	 */
	public LabelPrinter getConfiguredLabelPrinter(long targetLocId, long plantDepartmentId) throws ServerArchipelException;

	/**
	 * Shares UniqueItem and the implicitly switch with generateSecondaryID near the end; this one
	 * takes the secondary ID value where that one takes a customer prefix.
	 */
	public String addSecondaryID(UniqueItem uniqueItem, String secondaryID, boolean implicitly) throws ServerArchipelException;

	/**
	 * First of a run of methods that each take a CleanRoomBoxLocation; this one returns nothing.
	 */
	public void addCleanRoomContainer(CleanRoomBoxLocation boxLocation) throws ServerArchipelException;

	public int getProductLocationForCleanRoom(CleanRoomBoxLocation cleanRoomBoxLocation) throws ServerArchipelException;

	/**
	 * sorterNo is an int, the same primitive type getProductLocationForCleanRoom returns, so that
	 * result can be passed straight in.
	 */
	public boolean moveContainerForCleanRoom(CleanRoomBoxLocation cleanRoomBoxLocation, int sorterNo) throws ServerArchipelException;

	/**
	 * Reports through a boolean, and like moveContainerForCleanRoom lists only
	 * ServerArchipelException.
	 */
	public boolean releaseLocationForCleanRoom(CleanRoomBoxLocation cleanRoomBoxLocation) throws ServerArchipelException;

	public void updateCleanRoomBoxLocation(CleanRoomBoxLocation cleanRoomBoxLocation) throws ServerArchipelException;

	/**
	 * packingNoteId and workstationId are both long, so their order is not type-checked.
	 */
	public List<CleanRoomBoxLocation> getCRBLsForPackingNoteAndWorkstation(long packingNoteId, long workstationId) throws ServerArchipelException;

	/**
	 * Combines a box location with a UniqueItemScanInfo of the kind getUniqueItemInfoForScan
	 * returns, a laundryItemId and an int position.
	 */
	public void updateBoxQuantityForCleanRoom(CleanRoomBoxLocation cleanRoomBoxLocation, UniqueItemScanInfo uisi, long laundryItemId, int position) throws ServerArchipelException;

	/**
	 * getAutomaticFlag below returns a PersistentObject, so a fetched value needs a cast to
	 * AutomaticFlag before it can be passed here.
	 */
	public void updateAutomaticFlag(AutomaticFlag automaticFlag) throws ServerArchipelException;

	public PersistentObject getAutomaticFlag(long automaticFlagId) throws ServerArchipelException;

	/**
	 * Filters through a SelectionCriteria, the filter object most list methods here take.
	 */
	public List<TransactionType> getAllTransactionTypes(SelectionCriteria selCriteria) throws ServerArchipelException;

	public void updateTransactionType(TransactionType transaction) throws ServerArchipelException;

	/**
	 * Returns PersistentObject rather than TransactionType, so a cast is needed before the result
	 * can go to updateTransactionType.
	 */
	public PersistentObject getTransactionType(long transactionId) throws ServerArchipelException;

	/**
	 * Pairs a numeric uniqueItemId with isPrimary, the same boolean changeIDCode takes.
	 */
	public String getPrimaryOrSecondaryID(long uniqueItemId, boolean isPrimary) throws ServerArchipelException;

	public List<RepairHistory> getAllRepairHistorys(SelectionCriteria selectionCriteria) throws ServerArchipelException;

	/**
	 * Same RepairHistory element type as getAllRepairHistorys, but selected by three long ids
	 * instead of a SelectionCriteria.
	 */
	public List<RepairHistory> getRepairsForUniqueItem(long uniqueItemId, long baseProductId, long colorId) throws ServerArchipelException;

	public List<RepairType> getAllRepairTypesDefaultFor() throws ServerArchipelException;

	/**
	 * The only one of the three RepairType list methods here that takes an argument, a
	 * plantDepartmentId.
	 */
	public List<RepairType> getAllAutoAddRepairTypes(long plantDepartmentId) throws ServerArchipelException;

	public List<RepairType> getAllRepairTypesForRepairPointer() throws ServerArchipelException;

	/**
	 * Lists ScanException before ServerArchipelException; the order of a throws clause has no
	 * effect.
	 */
	public PersistentObject getUniqueItemInforForScansAndCounts(String idCode, long workstationId,
			long plantId) throws ScanException, ServerArchipelException;

	/**
	 * Four primitive long ids in a row, so an out-of-order call still compiles and argument order
	 * has to be checked against the declaration.
	 */
	public boolean existsActiveStopInRsc(long routeId, long stayId, long distributionPointId,
			long departmentLinkId) throws ServerArchipelException;

	/**
	 * Returns List<Object>, so each element needs an instanceof check or cast; its twelve
	 * parameters mix ids with forStock, barcode, trackingType and isStationCategoryIn.
	 */
	public List<Object> getExpectedUniqueItems(long distributionPointId,  long baseProductId, long productTypeId, long garmentGroupId, boolean forStock, String barcode,
			long stayId, long currentPlantId, long routeId, long departmentLinkId, int trackingType, boolean isStationCategoryIn) throws ServerArchipelException;

	/**
	 * put is one boolean choosing between two directions; getCountForUniqueItemsFlag takes the
	 * same arguments after the callback, so one flag and filter can be passed to both.
	 */
	public void putUniqueItemsFlag(CallbackObject callback, boolean put, Flag flag, String comment, long workstationId,
			UniqueItemsSelectFilter unisFilter) throws ServerArchipelException;

	/**
	 * Returns a primitive long for the same argument set as putUniqueItemsFlag minus its
	 * CallbackObject.
	 */
	public long getCountForUniqueItemsFlag(boolean put, Flag flag, String comment, long workstationId,
			UniqueItemsSelectFilter unisFilter) throws ServerArchipelException;

	/**
	 * Returns PersistentObject, while returnToStockUniqueItem and ragUniqueItem take a
	 * ReturnToStockUIPO, a separately declared type.
	 */
	public PersistentObject getUniqueItemForReturnToStock(String idCode) throws ServerArchipelException, ScanException;

	/**
	 * scanType is an int, the same type the getUniqueItemForScan family uses for it.
	 */
	public void returnToStockUniqueItem(ReturnToStockUIPO returnToStockUIPO, int scanType) throws ServerArchipelException;

	/**
	 * Overloaded by a DTOUniqueItemReturnToStock form near the end; the static type of the first
	 * argument picks the version.
	 */
	public void ragUniqueItem(ReturnToStockUIPO returnToStockPO, RagReason ragReason) throws ServerArchipelException;

	/**
	 * Takes the item by long id rather than as an object, with the RagReason and ReasonCode pair
	 * that ragUniqueItemFromStockCorrection also takes.
	 */
	public void ragUniqueItemForOutscanSortBatch(long uniqueItemId,RagReason ragReason, ReasonCode bushOut) throws ServerArchipelException;

	/**
	 * Accepts the item as PersistentObject, so a value returned by getUniqueItem can be passed
	 * without a cast.
	 */
	public void updateTransactionTypeForLastScan(PersistentObject uniqueItem, long transactionTypeId, long scanId) throws ServerArchipelException;

	/**
	 * Forty positional parameters, many of them adjacent longs or booleans the compiler cannot
	 * tell apart, so a shifted argument compiles; the result is List<Object>. selectedIds is a
	 * long array and, unlike the primitive ids, may be null.
	 */
	public List<Object> issuePoolItem(boolean isInscan, boolean isStationCategoryIn, boolean fromStock, int scanType, long distributionPointId,
			long baseProductId, long productTypeId, long garmentGroupId, long currentPlantId, long plantDepartmentId, long deliveryLoadId,
			long deliveryLoadDetailId, long customerId, String barcode, long workstationId, List<UniqueItemEmblem> detached,
			long routeId, boolean showWizard, boolean fromOffStock, long userId, boolean toStatic, boolean isTransfer, double weight,
			boolean addPackingNote, long packingNoteId, String comment, boolean isCustomerStock, List<StockReservationPerGrade> stockReservationsPerGrade,
			int protocolType, boolean isLast, long customerStockId, long deliveryPointId, boolean isStationCategoryTran,
			PickListLine pickListLine, int customerStockAction, long departmentId, String idCode, String preplacero, int ordererDuringTripIndex,
			long[] selectedIds) throws ServerArchipelException;

	/**
	 * Returns List<IPrintQueue>, while processScan returns List<PrintQueue>; under Java generics
	 * these are different list types, so their results cannot share one variable without a
	 * wildcard. Of its 38 parameters, idCode is a long and weight a String here.
	 */
	public List<IPrintQueue> issueNonPoolItemDirect(long idCode, long workstationId, long baseProductId,
			long productTypeId, boolean fromStock, long currentPlantId, long plantDepartmentId, long deliveryLoadId, int scanType,
			long customerId, long routeId, long laundryItemId, boolean userId, boolean fromOffStock, boolean isCustomerStock,
			boolean isInscan, String weight, int quantity, List<UniqueItemModification> uniqueItemModifications, List<UniqueItemEmblem> detached, long departmentLinkId, long pickListLineId, boolean isCustomerStockEmpty,
			double ordersSyncStamp, boolean printLabel, long laundryTypeAction, String barcode, SubstituteProduct substituteProduct, SubstituteSize substituteSize, List<StockReservationPerGrade> stockReservationPerGrades,
			boolean isLast, List<UniqueItemFlag> flagsToSave, long deliveryLoadDetailId, long packingNoteId, long districtId, String comment, long ownerId, TwoNumbersDTO twoNumbersDTO) throws ServerArchipelException;

	/**
	 * Shares the List<IPrintQueue> result with issueNonPoolItemDirect but puts deliveryLoadId
	 * first and idCode fourth among 41 parameters. packingNoteId is an int, so a long id needs a
	 * narrowing cast that wraps: 3,000,000,000 arrives as -1,294,967,296. selectedBarcodes holds
	 * boxed Integers, so a null element throws NullPointerException if unboxed.
	 */
	public List<IPrintQueue> issueNonPoolItemFromStock(long deliveryLoadId, long workstationId, long baseProductId,
			long idCode, boolean fromStock, long currentPlantId, long plantDepartmentId, long deliveryLoadDetailId, int scanType,
			long customerId, long routeId, long laundryItemId, boolean byWearerIds, boolean fromOffStock, boolean toStatic, boolean isInscan,
			boolean allowMissingSizeWearerId, List<Integer> selectedBarcodes, String deliveryDate, int packingNoteId,
			List<UniqueItemModification> uniqueItemModifications, List<UniqueItemEmblem> detached, long districtId,
			long garmentTypeId, List<StockReservationPerGrade> stockReservationPerGrades, boolean showWizard, double ordersSyncStamp, boolean isCustomerStock,
			long laundryCategoryId, String comment, SubstituteProduct substituteProduct, SubstituteSize substituteSize, boolean useDefaultSize, boolean isLast, List<UniqueItemFlag> flagsToSave,
			long wearerId, long idCodeInter, long userId, long ownerId, TwoNumbersDTO twoNumbersDTO, String numbers) throws ServerArchipelException;


	/**
	 * Returns List<Object> from 52 parameters and takes idCode as its last, String parameter,
	 * whereas issueNonPoolItemFromStock takes a long idCode. Five consecutive booleans, isInscan
	 * through toStatic, accept any order of true and false without a compile error.
	 */
	public List<Object> issueNonPoolItemFromStockWO(long customerId, long baseProductId, long productTypeId,
			long garmentGroupId, long currentPlantId, long plantDepartmentId, long deliveryLoadId, boolean fromStock,
			long workstationId, long routeId, long laundryItemId, int scanType, long distributionPointId, long departmentLinkId, long wearerServiceHistoryId,
			boolean isInscan, boolean isStationCategoryIn, boolean isIssuePool, boolean fromOffStock, boolean toStatic, List<Integer> selectedBarcodes, String deliveryDate, int quantity, List<UniqueItemModification> uniqueItemModifications, List<UniqueItemEmblem> detached,
			long stayId, long laundryItemIDCodeTypeId, boolean createCustomerStock, boolean isCustomerStock, double ordersSyncStamp, boolean isLast, long laundryTypeId, String comment, SubstituteProduct substituteProduct, SubstituteSize substituteSize,
			List<StockReservationPerGrade> uniqueItemReservations, boolean allowLabelPrinter, boolean isCustomerStockEmpty, int protocolType, long districtId, List<UniqueItemFlag> flagsToSave,
			int trackingType, long countryId, long deliveryLoadDetailId, TwoNumbersDTO twoNumbersDTO, String numberList, long customerStockId, boolean isStationCategoryTran,
			long deliveryPointId, PickListLine pickListLine, int customerStockAction, String idCode) throws ServerArchipelException;

	/**
	 * Its first twelve parameters match issueNonPoolItemFromStockWO in name, type and order,
	 * customerId through scanType, after which the lists diverge; here idCode and barcode are both
	 * long, across 44 parameters.
	 */
	public List<Object> issueNonPoolItemDirectWO(long customerId, long baseProductId, long productTypeId,
			long garmentGroupId, long currentPlantId, long plantDepartmentId, long deliveryLoadId, boolean fromStock,
			long workstationId, long routeId, long laundryItemId, int scanType, long deliveryLoadDetailId, long idCode, long departmentLinkId,
			boolean isInscan, boolean isStationCategoryIn, boolean fromOffStock, boolean toStatic, String weight, int quantity,
			List<UniqueItemModification> uniqueItemModifications, List<UniqueItemEmblem> detached, long stayId, long barcode, boolean addPackingNote, boolean isCustomerStockEmpty, double ordersSyncStamp, boolean isLast, long laundryTypeId, String comment,
			SubstituteProduct substituteProduct, SubstituteSize substituteSize, List<StockReservationPerGrade> uniqueItemReservations, boolean createCustomerStock,
			long wearerId, List<UniqueItemFlag> flagsToSave, int trackingType, long districtId, long laundryItemIDCodeTypeId, String wearerNumber, long ownerId, TwoNumbersDTO twoNumbersDTO, String idCodeAttached) throws ServerArchipelException;

	/**
	 * Returns UniqueItem rather than PersistentObject, so no cast is needed; the (String, boolean)
	 * overload further down adds customerStock.
	 */
	public UniqueItem getUniqueItemForIssue(String idCode) throws ServerArchipelException;

	/**
	 * Returns a primitive int for a wearer id, so no null result is possible.
	 */
	public int getNextSequenceWI(long wearerID) throws ServerArchipelException;

	/**
	 * Takes ReturnToStockNonUIPO, a separate type from the ReturnToStockUIPO of
	 * returnToStockUniqueItem; a NoWait variant with the same single argument appears near the
	 * end.
	 */
	public void returnToStockNonUniqueItem(ReturnToStockNonUIPO returnToStockPO) throws ServerArchipelException;

	/**
	 * Same argument types as ragNonUniqueItemNoWait near the end, so only the name separates the
	 * two.
	 */
	public void ragNonUniqueItem(ReturnToStockNonUIPO returnToStockPO, RagReason ragReason) throws ServerArchipelException;

	public void updateOutOfCirculationHistory(OutOfCirculationHistory outOfCirculationHistory) throws ServerArchipelException;

	/**
	 * Returns PersistentObject for a wearerInventoryId, so the result must be cast before it can
	 * be passed to updateOutOfCirculationHistory, which takes an OutOfCirculationHistory.
	 */
	public PersistentObject getOutOfCirculationHistory(long wearerInventoryId) throws ServerArchipelException;

	/**
	 * Answers per customer with a boolean; getWorkOrderlineReservationsGrade takes the same
	 * customer id and returns a QualityGrade list instead.
	 */
	public boolean existsWorkOrderlineReservation(long customerId) throws ServerArchipelException;

	/**
	 * garmentProductionID is the id name also used by determineActiveStockLocation and
	 * clearUniqueItemActiveLocation.
	 */
	public boolean isUniqueItemReservationOK(long garmentProductionID, long workOrderLineId) throws ServerArchipelException;

	/**
	 * Returns PersistentObject for a code, while ragUniqueItemFromStock takes a UniqueItem, so a
	 * cast sits between them when the two are chained.
	 */
	public PersistentObject getUniqueItemForRagFromStock(String idCode) throws ServerArchipelException;

	/**
	 * Twelve parameters, eleven of them long or int in adjacent slots, so a misordered call
	 * compiles; wearerNumber is a long here.
	 */
	public void ragNonUniqueItemFromStock(long laundryItemContentID, boolean fromStock, long currentPlantId, long routeId,
			long departmentLinkId, long baseProductId, long wearerNumber, long laundryItemFinishingMethodID,
			int quantity, long deliveryLoadId, long workstationId, long userId) throws ServerArchipelException;

	/**
	 * Element type UniqueItemNonPool is what storeFlagsOfAllUniqueItem takes as its item list, so
	 * a result can be passed there directly.
	 */
	public List<UniqueItemNonPool> getUniqueItemsInGarmentDispenser(SelectionCriteria selectionCriteria) throws ServerArchipelException;
	/**
	 * selectedLines is a List<Stay>; countItemsForRagInBatch takes the same SelectionCriteria and
	 * list and returns an int.
	 */
	public void ragItemsInBatch(CallbackObject callback, SelectionCriteria criteria, String comment,
			List<Stay> selectedLines) throws ServerArchipelException;

	/**
	 * Returns ContainerScanInfo, the type processContainerForContainerShippingScan takes as its
	 * first argument.
	 */
	public ContainerScanInfo getContainerInfoForScan(String idCode) throws ServerArchipelException, ScanException;

	/**
	 * weight is a double here, as in processScan and issuePoolItem, while issueNonPoolItemDirect
	 * takes weight as a String.
	 */
	public void processContainerInScan(long containerId, double weight) throws ServerArchipelException;

	/**
	 * scanItemContents is raw; ActiveStockLocation is the type determineActiveStockLocation and
	 * getActiveStockLocation return.
	 */
	public abstract void processStorageScan(long workstationId,
			List scanItemContents, ActiveStockLocation activeStockLocation) throws ServerArchipelException,
			ScanException;

	/**
	 *
	 * @param scanItems list of Scan items
	 * @throws ServerArchipelException
	 * @throws ScanException
	 */
	public int processTreatmentScan(long workstationId,
			boolean inscan, List scanItems, List<TreatmentScan> orphans,
			String userName, long severityType) throws ServerArchipelException, ScanException;
	/**
	 * Can raise ScanException, unlike getActiveStockLocation below, which looks up by String
	 * section and lists only ServerArchipelException.
	 */
	public ActiveStockLocation determineActiveStockLocation(long garmentProductionID)
			throws ServerArchipelException, ScanException;
	/**
	 * section is the same String value getActiveStockSections returns in its list, so each listed
	 * section can be passed here.
	 */
	public ActiveStockLocation getActiveStockLocation(String section) throws ServerArchipelException;
	/**
	 * Takes the location by long id, not as an ActiveStockLocation object.
	 */
	public List<UniqueItem> getUniqueItemsForActiveStockLocation(long activeStockLocationId) throws ServerArchipelException;
	/**
	 * Takes an ActiveStockLocation object with the long item id and returns a boolean;
	 * ScanException is listed as well.
	 */
	public boolean checkActiveStockLocationDeliverySchemeAndDay(long garmentProductionID, ActiveStockLocation alsSelected) throws ServerArchipelException, ScanException;
	public List<UniqueItem> getUniqueItemsSmall(SelectionCriteria selectionCriteria) throws ServerArchipelException;
	/**
	 * Two booleans give four combinations of overwriteOK and mergeOK, and from and to share the
	 * String type, so swapping them compiles.
	 */
	public void copyActiveStockLocations(String from, String to, boolean overwriteOK, boolean mergeOK) throws ServerArchipelException;

	public void clearUniqueItemActiveLocation(long garmentProductionID) throws ServerArchipelException;
	/**
	 * Returns a primitive long for a SelectionCriteria, as noOfProductSizesInUniqueItems below
	 * does, so one criteria object can be passed to both.
	 */
	public long noOfCustomersInUniqueItems(SelectionCriteria selectionCriteria) throws ServerArchipelException;
	public long noOfProductSizesInUniqueItems(SelectionCriteria selectionCriteria) throws ServerArchipelException;
	/**
	 * Same parameter and return types as generateActiveStockDeliveryPerRoute a few lines down;
	 * only the name tells them apart.
	 */
	public List<ActiveStockDelivery> generateActiveStockDelivery(long routeId) throws ServerArchipelException;
	/**
	 * Returns UniqueItemPool elements, not UniqueItemNonPool; activeStockDeliveryId is the same id
	 * setActiveStockOutscanDelivery and expectedItemNotFoundOnActiveStock take.
	 */
	public List<UniqueItemPool> getExpectedItemsForActiveOutscan(long stayId, long activeStockDeliveryId,
			long workstationId) throws ServerArchipelException;
	/**
	 * scannedItem is a long id here, not a String barcode.
	 */
	public void setActiveStockOutscanDelivery(long scannedItem, long activeStockDeliveryId, long workstationId) throws ServerArchipelException;
	public void expectedItemNotFoundOnActiveStock(long activeStockDeliveryId, String comment) throws ServerArchipelException;
	public List<ActiveStockDelivery> generateActiveStockDeliveryPerRoute(long routeId) throws ServerArchipelException;
	/**
	 * Takes only one boolean, with no route or plant id.
	 */
	public void setNormalModeOutscanPerRoute(boolean normalMode) throws ServerArchipelException;
	/**
	 * Returns a long from 24 parameters; eight long ids run in a row from laundryItemID to
	 * garmentTypeID, so a swapped pair is not caught. Dates are Strings, years a double, and
	 * detailed a PropertiesChecked object rather than a boolean.
	 */
	public long getReportParamsForResValuePerWearerReport(CallbackObject callbackObj,
			String dateValidFrom, String dateValidTo, long laundryItemID, long productSizeID, long garmentTransactionID, long currentPlantID, long departmentLinkID, long baseProductID, long wearerID, long garmentTypeID,
			int productGrouping, int sortOrder, String dateValidFromTxt, String dateValidToTxt, String productSizeIDTxt,
			String productSizeNameTxt, String departmentLinkIDTxt, String baseProductIDTxt,
			String garmentTypeIDTxt, String laundryTypeIDTxt,
			long groupTypeID, double years, PropertiesChecked detailed) throws ServerArchipelException;
	/**
	 * Here detailed is a plain boolean, unlike the PropertiesChecked detailed of
	 * getReportParamsForResValuePerWearerReport; parameters ending in Txt mix boolean and String
	 * types, and title and groupTypeID are longs.
	 */
	public long getReportParamsForNotScannedProductsReport(CallbackObject callbackObj,
			boolean detailed, long baseProductID, long productTypeID, boolean active, long productSizeID, long productColorID, boolean qualityGradeID, long laundryTypeID,
			long currentPlantID, boolean isNewBackup, long garmentTypeID, long wearerID, boolean fromOffStock, String dateValidFrom,
			String dateValidTo, boolean fromWearer_IDTxt, String districtID_Txt, String groupTypeIDTxt, boolean productTypeIDTxt, String locationID_Txt, String productSizeID_Txt, boolean qualityGradeID_Txt, String productColorID_Txt,
			String output, boolean currentPlantIDTxt, String outputFormatTxt, String qualityGradeName, boolean getProductSizeName, String baseProductIDTxt, String contentDescription, long description,
			boolean printDetails, String titleTxt, String coveringTxt, long title, long groupTypeID, String reportName) throws ServerArchipelException;
	/**
	 * Takes a whole RouteControl object from the billing package rather than an id.
	 */
	public void completeRouteControlOutscanPerRoute(RouteControl routeControl) throws ServerArchipelException;

	/**
	 * output is an int here, while the not-scanned products report takes output as a String; the
	 * result is a long like the other getReportParams methods.
	 */
	public long getReportParamsForLeaseBuyOutReport(long activeStockLocationID, boolean detailed, long currentPlantID,
			long productSizeID, boolean delivered, long baseProductID, long productTypeID, boolean isRepair, int output, int productGrouping,
			boolean printWearerName, String dateValidFrom, String dateValidTo, boolean fromWearer_IDTxt,
			String distributionNodeID_Txt, String contactID_Txt, boolean districtID_Txt, String laundryItemID_Txt, String countryID_Txt,
			boolean productSizeID_Txt, String currentPlantID_Txt, String garmentTypeID_Txt) throws ServerArchipelException;
	/**
	 * Declares the broad Exception type, so every call site must catch or rethrow Exception, not
	 * only ServerArchipelException; buyoutPrices is a ProductListPerCustomer, the type
	 * getProductListPerCustomer returns.
	 */
	public void buyOut(CallbackObject callbackObj,ProductListPerCustomer buyoutPrices, List<WearerInventory> selectedWearerInventories) throws Exception;

	//Corrections
	public abstract CheckUniqueItemValue checkIDCodeForCorrectionUnique(String idCode, long uniqueItemID, long productID, long sizeID, int quantity, long productLocationID) throws ServerArchipelException;
	/**
	 * No parameters and no throws clause, so an implementation must handle any checked exception
	 * itself; StockRoomLocation is also the type putRagItemBackOnStock and returnCreditItems
	 * accept.
	 */
	public StockRoomLocation getCurrentStockRoomLocation();
	/**
	 * Takes a String idCode where ragUniqueItemFromStock takes a UniqueItem object, with the same
	 * RagReason and ReasonCode types.
	 */
	public abstract void ragUniqueItemFromStockCorrection(String idCode, RagReason ragReason, ReasonCode reasonCode) throws ServerArchipelException;

	//Bundles
	public void processUniqueBundle(long workstationId,
			List scanItems, boolean isStationCategoryIn, int trackingType, long assignResignTypeId)
			throws ServerArchipelException;

	/**
	 * Returns one String, whereas createBundles below returns List<String> and adds seven
	 * parameters after the same first three.
	 */
	public String createBundle(String department, boolean currentPlantId, int quantity) throws ServerArchipelException;

	/**
	 * Returns PersistentObject, while setCurrentUniqueBundle takes a UniqueBundle, so a cast is
	 * needed to pass one to the other.
	 */
	public PersistentObject getUnfinishedBundle() throws ServerArchipelException;

	public void setCurrentUniqueBundle(UniqueBundle currentUniqueBundle) throws ServerArchipelException;

	/**
	 * Four positional filters instead of a SelectionCriteria, unlike most list methods here.
	 */
	public List<BundleProduct> getAllBundleProducts(
			long districtID, long backSettings, boolean show, String idCodeTxt) throws ServerArchipelException;

	/**
	 * sortPolicy and defaultQuantity are adjacent ints, so their order is not type-checked; the
	 * List<String> result can go to printBundleLabels as is.
	 */
	public List<String> createBundles(String department, boolean currentPlantId, int quantity,
			long clientID, long baseProductID, long productTypeID, long defaultProductSizeID, int defaultQuantity,
			int sortPolicy, List<BundleSortBoxContents> bundleSortBoxContents) throws ServerArchipelException;

	public List<UniqueBundleItemLink> getAllUniqueBundleItemLinks(SelectionCriteria selectionCriteria) throws ServerArchipelException;

	/**
	 * Takes a single long id, so a UniqueBundleItemLink from getAllUniqueBundleItemLinks needs its
	 * id read out first.
	 */
	public void deleteUniqueBundleItemLink(long uniqueBundleItemLinkId) throws ServerArchipelException;

	/**
	 * Takes the UniqueBundle objects themselves in a list, while deleteUniqueBundleItemLink takes
	 * one id.
	 */
	public void deleteUniqueBundles(List<UniqueBundle> gabonesSelected) throws ServerArchipelException;

	/**
	 * noOfManipulations is an int; ScanException comes first in the throws clause, which changes
	 * nothing.
	 */
	public boolean attachMaxXXWashesFlag(long uniqueItemID, int noOfManipulations) throws ScanException, ServerArchipelException;


	/**
	 *
	 * @param garmentProductionID
	 * @param plantID
	 * @return flags that are by default set for the selected laundry item for the selected plant
	 * @throws ScanException
	 * @throws ServerArchipelException
	 */
	public List<UniqueItemFlag> getAndRefreshUniqueItemFlagsPerDialog(long garmentProductionID,
			int plantID) throws ScanException, ServerArchipelException;

	/**
	 * location is a plain String here, not a StockRoomLocation object; ScanException is declared.
	 */
	public void updateUniqueItemDepositStockLocation(long garmentProductionID,
			String location) throws ServerArchipelException, ScanException;

	/**
	 * The CheckingBufferZone variant below takes a workstationId where this one takes a plantId;
	 * both are long, so passing the other id compiles.
	 */
	public UniqueBundle getUniqueBundleForPoolOutScan(String uniqueItem, long plantId)
			throws ServerArchipelException, ScanException;

	public UniqueBundle getUniqueBundleForPoolOutScanCheckingBufferZone(String uniqueItem, long workstationId) throws ServerArchipelException, ScanException;

	/**
	 * A three-argument call resolves here; the four-argument overload near the end adds a trailing
	 * wearerId. List<Long> elements are boxed and may be null.
	 */
	public List<Long> processOutScanBundleOnDeliveryNote(long workstationId, PackingNoteLine packingNoteLine, boolean showPrice) throws ServerArchipelException, ScanException;

	public void updateMaxQuantityUniqueBundle(int maxNoOfItems) throws ServerArchipelException;

	/**
	 * Takes no arguments and returns nothing, so whatever it reads must come from outside its
	 * parameter list.
	 */
	public void createUniqueItemFromRag() throws ServerArchipelException;

	public List<UniqueItemEmblem> getAllUniqueItemEmblems(SelectionCriteria selectionCriteria) throws ServerArchipelException;

	/**
	 * The ET and WOL variants take different argument sets: a work order line id, customer id and
	 * repairWO flag here, product type and base product ids in the next.
	 */
	public List<UniqueItemEmblem> getUniqueIemEmblemsToAttachET(long workOrderLineId, long customerId, boolean repairWO) throws ServerArchipelException;
	public List<UniqueItemEmblem> getUniqueIemEmblemsToAttachWOL(long productTypeId, long baseProductId) throws ServerArchipelException;

	/**
	 * detached is the same List<UniqueItemEmblem> type that issuePoolItem and the issueNonPool
	 * methods take under that name.
	 */
	public void processUniqueItemEmblems(long uniqueItemID, ReasonCode reasonCode, List<UniqueItemEmblem> detached) throws ServerArchipelException;
	/**
	 * typeId is an int, matching the int flagType of getAutoFlag.
	 */
	public boolean hasAutoFlagDefined(long uniqueItemId, int typeId) throws ServerArchipelException;
	/**
	 * Four long ids, so a reordered call is not caught by the compiler.
	 */
	public boolean checkExistsUIDepositStock(long customerStockID, long garmentProductionID, long locationID, long districtID) throws ServerArchipelException;

	/**
	 * Boolean[] holds boxed values, so an element may be null, unlike a boolean[]; the
	 * two-argument overload below leaves out both arrays.
	 */
	public void detachUniqueItemEmblems(UniqueItem uniqueItem, List<UniqueItemEmblem> detached, Boolean[] admitPartialList, ReasonCode[] reason) throws ServerArchipelException;
	public void detachUniqueItemEmblems(UniqueItem uniqueItem, List<UniqueItemEmblem> detached) throws ServerArchipelException;
	/**
	 * uniqueItemId, customerId and laundryItemId are all long, so only declaration order keeps
	 * them apart.
	 */
	public boolean shouldDetachEmblems(long uniqueItemId, long customerId, long laundryItemId) throws ServerArchipelException;
	/**
	 * Returns a long like getNoOfAvailableEmblemsOnStockroomLocation further down, which is keyed
	 * by emblem, location, base product and plant ids instead.
	 */
	public long getNoOfAvailableEmblemsOnStock(long laundryItemId, long laundryTypeId, long laundryCategoryId) throws ServerArchipelException;

	/**
	 * Returns UniqueItemPool here, while getUniqueGarmentsPerWePLPC below returns
	 * UniqueItemNonPool for a different set of ids.
	 */
	public List<UniqueItemPool> getUniqueGarmentsPerPLPC(long workstationId, long districtId, long baseProductId, long deliveryLoadId) throws ServerArchipelException;
	public List<UniqueItemNonPool> getUniqueGarmentsPerWePLPC(long ownerId, long garmentGroupId, long garmentTypeId, long garmentQualityGradeId) throws ServerArchipelException;

	/**
	 * Five long ids and a long result; none of the ids differ in type.
	 */
	public long countUniqueItemFlagForQuitMat(long deliveryPointId, long flagId, long garmentTypeGroupId, long districtId, long currentPlantId) throws ServerArchipelException;

	/**
	 * quit/install mat alternative procedure
	 */
	public void outscanActiveStockAlternativeProcedure(CallbackObject callback,
			long workstationId) throws ServerArchipelException;
	/**
	 * Takes a long delivery id, the kind of id the active stock outscan methods above take.
	 */
	public void clearActiveStockLocationsAlternativeProcedure(long currentActiveStockDeliveryId) throws ServerArchipelException;

	//Interfaces
	public void setScanMode(int type, String directoryNotation) throws ServerArchipelException;

	/**
	 * uniqueBundleIDCodes is a List<String>, the type createBundles returns, so its result can be
	 * passed here unchanged.
	 */
	public void printBundleLabels(CallbackObject callback, List<String> uniqueBundleIDCodes, long workstationId) throws ServerArchipelException;

	/**
	 * Takes the flag by long id, while putUniqueItemsFlag and processAssignFlag take a Flag
	 * object.
	 */
	public boolean existsItemsLinkedToFlag(long flagId) throws ServerArchipelException;

	/**
	 * Returns PersistentObject, while returnCreditItems takes a UniqueItem, so a cast sits between
	 * the two.
	 */
	public PersistentObject getUniqueItemForReturnCreditItems(String idCode, long packingNoteId, long withSizeID, long packingNoteLineId) throws ServerArchipelException, ScanException;

	/**
	 * Mixes a QualityGrade, a StockRoomLocation and a RagReason with five booleans and two long
	 * transaction ids, so every position must follow the declaration.
	 */
	public void returnCreditItems(UniqueItem returnedUniqueItem, long wearerId, boolean inscan, boolean isIssueData, long garmentTransactionId, int quantity, boolean inscanStock, StockRoomLocation mappedStockRoomLocation, boolean updateAssignmentStatus, long previousGarmentTransaction, QualityGrade fromCredit, boolean intermediateWearerId, RagReason ragReason) throws ServerArchipelException;

	/**
	 * insert and isInscan are adjacent booleans, so swapping them compiles.
	 */
	public void importInOutScans(CallbackObject callback, boolean insert, boolean isInscan) throws ServerArchipelException;

	/**
	 * Its RepairHistory element type matches the list
	 * updateRepairHistoriesForTsServiceRegistration takes, so the result can be passed back as is.
	 */
	public List<RepairHistory> getAllRepairHistoriesForTsServiceRegistration(long uniqueItemId, long baseProductId,
			long productTypeId, long garmentTypeId) throws ServerArchipelException;

	public void updateRepairHistoriesForTsServiceRegistration(
			List<RepairHistory> repairHistories) throws ServerArchipelException;

	/**
	 * Returns a single InternalValueHistory for a SelectionCriteria, not a list.
	 */
	public InternalValueHistory getLastInternalValueHistory(SelectionCriteria selectionCriteria)
			throws ServerArchipelException;

	/**
	 * Provides new batch for current plant department
	 * @param plantDepartment
	 * @return
	 * @throws ServerArchipelException
	 */
	public BatchJob createNewBatchJob(PlantDepartment plantDepartment) throws ServerArchipelException;

	public List<BatchJob> getAllBatchJobs(SelectionCriteria selectionCriteria) throws ServerArchipelException;

	/**
	 * Keyed by a long batchJobId; getAllBatchJobContentsForDepartment returns the same element
	 * type keyed by department.
	 */
	public List<BatchJobContent> getAllBatchJobContents(long batchJobId) throws ServerArchipelException;

	/**
	 * Locks batchJob
	 * @param batchJob
	 * @throws ServerArchipelException
	 */
	public void lockBatchJob(BatchJob batchJob) throws ServerArchipelException;

	/**
	 * Takes only a boolean, no BatchJob argument, unlike lockBatchJob.
	 */
	public void releaseBatchJob(boolean releaseCurrent) throws ServerArchipelException;

	/**
	 * A call with no arguments resolves here; the Department overload further down takes one
	 * argument.
	 */
	public SortingColor getLastSortingColor() throws ServerArchipelException;

	/**
	 * Combines a SelectionCriteria with a separate long batchJobId.
	 */
	public List<CustomerProcessListDetail> getAllCustomerProcessListDetails(SelectionCriteria selectionCriteria, long batchJobId)	throws ServerArchipelException;

	/**
	 * Accepts the broad PersistentObject type, so the compiler does not restrict which persistent
	 * object is passed.
	 */
	public void actionReleaseCustomerProcessList(
			PersistentObject customerProcessListDetail) throws ServerArchipelException;

	public void setCurrentPlantDepartment(long plantDepartmentId) throws ServerArchipelException;

	//ORS scan and batches
	public int rewashFromOutscanSortBatch(String idCode) throws ServerArchipelException, ScanException;
	/**
	 * Returns an int like rewashFromOutscanSortBatch, and takes a RepairHistory list before the
	 * code.
	 */
	public int repairFromOutscanSortBatch(List<RepairHistory> repairHistories, String idCode) throws ServerArchipelException, ScanException;
	/**
	 * Void, so any answer reaches the caller only through a thrown exception or changed state.
	 */
	public void canCreateDeliveryNoteFromOutscanSortBatch(CustomerProcessListDetail customerProcessListDetailSelected, BatchJobContent batchJobContent) throws ServerArchipelException;

	public List<Long> getOptimaStationLineInformation() throws ServerArchipelException;

	public String useAtAnotherWorkstation(long workstationID) throws ServerArchipelException;

	/**
	 * Codes come as a typed List<String>, unlike the raw scan item lists of processScan.
	 */
	public void processOfflineScan(CallbackObject callback, List<String> idCodeOfflineScan) throws ServerArchipelException;

	/**
	 * Takes the broad PersistentObject type, as actionReleaseCustomerProcessList does.
	 */
	public void actionReleaseBatchJobContent(PersistentObject obj) throws ServerArchipelException;

	/**
	 * fromOwnership, trackingType and toOwnership are three adjacent ints, so any int fits each
	 * slot and their order is not type-checked; productSizeID is a String here.
	 */
	public void convertItemsOwnedProperty(CallbackObject callback, int typeValue, int fromOwnership, int trackingType, int toOwnership,
			long customerId, long baseProductID, long productTypeID, String customerName2, String wearerType,
			String productSizeID, String productSizeName, String currentPlantName, String productTypeName, String baseProductName, String jobOrderName,
			boolean checkEmblems, boolean isStationCategoryIn, long userId, long workstationId) throws ServerArchipelException;
	/**
	 *
	 * @return current batch job number
	 */
	public long getCurrentBatchJobNumber();

	/**
	 * Takes one item id; moveUniqueItems further down takes a List<Long> of ids with many more
	 * options.
	 */
	public void moveGarmentToAnotherCustomer(long uniqueItemID, long newCustomerId, boolean updatePrivateActiveStockLocation) throws ServerArchipelException;

	public List<DTOScansAndCountsPerRouteDate> getScansAndCountsPerRouteDate(SelectionCriteria selectionCriteria)throws ServerArchipelException;
	/**
	 * customerDepartmentId is a long array, so several ids or null can be passed with the same
	 * SelectionCriteria as the method above.
	 */
	public List<DTOScansAndCountsPerRouteDate> getScansAndCountsPerRouteDateDetails(long[] customerDepartmentId, SelectionCriteria selectionCriteria)throws ServerArchipelException;
	/**
	 * This and the next two each take one SelectionCriteria and return ScanAndCount lists,
	 * differing only by name.
	 */
	public List<ScanAndCount> getScansAndCountsPerRoute(SelectionCriteria selectionCriteria)throws ServerArchipelException;
	public List<ScanAndCount> getScansAndCountsPerCustomer(SelectionCriteria selectionCriteria)throws ServerArchipelException;
	public List<ScanAndCount> getScansAndCountsPerDistributionPoint(SelectionCriteria selectionCriteria)throws ServerArchipelException;

	/**
	 * Nine long ids follow the callback, none distinct in type, so their order is checked only
	 * against the declaration.
	 */
	public void outScanWorkOrdersInBatch(CallbackObject callback, long districtId, long departmentLinkId, long customerLinkId, long customerId, long defaultProductSizeID, long baseProductId, long productTypeId, long plantDepartmentID, long workstationId)throws ServerArchipelException;

	/**
	 * RaggedItem is the element type getRaggedItemsPerFabricCharge returns, so one of its results
	 * can be passed here.
	 */
	public void putRagItemBackOnStock(RaggedItem raggedItem, QualityGrade qualityGrade, ReasonCode reasonCode, StockRoomLocation stockRoomLocation) throws ServerArchipelException;

	public PersistentObject getRouteItemInformation(long routeId) throws ServerArchipelException;
	/**
	 * Returns an int like the other OutscanSortBatch calls but lists no ScanException, unlike
	 * rewashFromOutscanSortBatch.
	 */
	public int outLineFromOutscanSortBatch(String idCode) throws ServerArchipelException;

	/**
	 * barcodeHistory is a String here, while several other methods take barcodeHistory as a long.
	 */
	public long getNoOfScansPerCleanroomBatch(long routeControlId, String barcodeHistory, String barcode)throws ServerArchipelException;

	public long getNoOfItemsForReplacementFlag(long uniqueItemId) throws ServerArchipelException;

	public long getNoOfUniqueItemNonPool_ChargedForLoss(long uniqueItemId) throws ServerArchipelException;

	/**
	 * Same long uniqueItemId key as the two methods above it, but returns PersistentObject instead
	 * of a count.
	 */
	public PersistentObject getUniqueItemForLossCharge(long uniqueItemId) throws ServerArchipelException;

	/**
	 * Returns a String rather than the boolean the other exists methods return.
	 */
	public String existsCustomerOwnedOrLeaseItemsInCirculation(
			long customerId) throws ServerArchipelException;

	/**
	 * Nine long ids and a trailing boolean onlyForPool; the longs are not type-distinct.
	 */
	public void updateFinishingMethodForWearerInv(long productId,
			long productSizeId, long productColorId, long finishingMethodId,
			long customerId, long productLocationId, long wearerId,
			long districtId, long plantId, boolean onlyForPool) throws ServerArchipelException;

	/**
	 * Takes the same List<Long> of item ids and customerId that moveUniqueItems takes first, so
	 * one list and id can be passed to both.
	 */
	public boolean checkRelatedCustomerForMoveUniqueItems(
			List<Long> uniqueItemIds, long customerId) throws ServerArchipelException;

	/**
	 * workOrderLines is a List<WorkOrderLine>, the type getAllWorkOrdersForMoveUniqueItems
	 * returns.
	 */
	public boolean moveUniqueItems(CallbackObject callback,
			List<Long> uniqueItemIds, long customerId, long plantId, long productSize, long productColorId, long outputId, boolean replaceIfExist, boolean copyEmblem, boolean copyImportFinishingMethods, boolean copyWearerInventory, long prevProductSizeID, long lastId, List<WorkOrderLine> workOrderLines) throws ServerArchipelException;

	public List<RepairTypesPerBU> getAllRepairTypesPerBU(long plantId) throws ServerArchipelException;

	/**
	 * Takes a RepairTypesPerBU list, the element type getAllRepairTypesPerBU returns for the same
	 * plantId.
	 */
	public void updateRepairTypesPerBU(long plantId, List<RepairTypesPerBU> repairTypesPerBUs) throws ServerArchipelException;

	public void deleteRepairTypesPerBU(long plantId, long repairTypesId) throws ServerArchipelException;

	/**
	 * getLastSortingColor(null) resolves here, because the other overload takes no arguments.
	 */
	public SortingColor getLastSortingColor(Department departmentSelected) throws ServerArchipelException;

	public boolean hasUniqueItemNonPoolForReplacementWorkOrderLine(
			long workOrderLineId) throws ServerArchipelException;

	/**
	 * routeControlId is an int here, while processScan takes its route control id as a long; a
	 * long above 2,147,483,647 wraps when cast, so 2,147,483,648 becomes -2,147,483,648.
	 */
	public UniqueItemScanInfo validateDeliveryNote_UniqueItem(
			String scannedBarcode, Customer customer, PackingNote packingNote, int routeControlId)
			throws ServerArchipelException;

	/**
	 * Takes codes as List<String> and associations as a Map<String, String>, with an int uhfPower;
	 * the three-argument overload further down takes a MultiReadDTO instead. Returns an int.
	 */
	public int registerScannedTagsForMultiRead(int scanningType,
			List<String> scannedIDCodes, long workstationId,
			int defaultLimitedScanType, int uhfPower, Map<String, String> associations, boolean selectAssociation, boolean disableTranslatedBarcode, long multiReadConfigurationOptionId) throws ServerArchipelException;

	/**
	 * No parameters, result or throws clause, so any checked exception inside an implementation
	 * has to be caught there.
	 */
	public void clearUniqueItemScanInfoMultiReadCache();

	/**
	 * Returns List<Boolean>; boxed elements may be null, so assigning one to a plain boolean can
	 * throw NullPointerException.
	 */
	public List<Boolean> validateDeliveryNote(UniqueItemScanInfo uiSI, Customer customer, PackingNote returnedPackingNote, boolean checkOnly)
			throws ServerArchipelException;

	public void setIsInscanDate(boolean processType) throws ServerArchipelException;

	/**
	 * The long third argument is a departmentLinkId; the five-argument overload further down also
	 * starts with String and int but continues with three longs.
	 */
	public UniqueItemScanInfo getUniqueItemInfoForScan(
			String scannedBarcode, int trackingType, long departmentLinkId)
			throws ServerArchipelException, ScanException;

	/**
	 * The only getUniqueItemInfoForScan overload that starts with a long, with the barcode in
	 * third place, so a call beginning with a String can never reach it.
	 */
	public UniqueItemScanInfo getUniqueItemInfoForScan(long districtId, long stayId,
			String barcode, int trackingType, long currentPlantId, long departmentLinkId, long garmentGroupId)
			throws ServerArchipelException, ScanException;

	/**
	 * Returns a flag id as a primitive long for an automatic flag id; getAutomaticFlagForFlagID
	 * goes from flag id to a PersistentObject.
	 */
	public long getFlagID_LinkedToAutomaticFlag(long automaticFlagId) throws ServerArchipelException;

	public void unlinkFlag_idFromAutomaticFlags(long flagId) throws ServerArchipelException;

	/**
	 * Two long ids in a row, so swapping them compiles.
	 */
	public void createOrUpdateUniqueItemFlag(long laundryItemId, long flagId) throws ServerArchipelException;

	/**
	 * First of three undoOutscan overloads, each returning an int; the next two add an int
	 * trackingType and then a DTOUniqueItemForUndoOutScan.
	 */
	public int undoOutscan(String scannedBarcode) throws ServerArchipelException;
	public int undoOutscan(String scannedBarcode, int trackingType) throws ServerArchipelException;
	/**
	 * Passing null as undoInfo still resolves here, since this is the only three-argument
	 * undoOutscan; getDTOUniqueItemForUndoOutScanByIDCode returns a value of this type.
	 */
	public int undoOutscan(String scannedBarcode, int trackingType, DTOUniqueItemForUndoOutScan undoInfo) throws ServerArchipelException;
	/**
	 * Takes the id of one UniqueItemFlag row, while deleteUniqueItemFlag takes an item id plus a
	 * flag id.
	 */
	public abstract void removeUniqueItemFlag(long uniqueItemFlagId) throws ServerArchipelException;

	/**
	 * The List<WorkOrderLine> result matches the last parameter of moveUniqueItems.
	 */
	public List<WorkOrderLine> getAllWorkOrdersForMoveUniqueItems(long districtId, long departmentLinkId, long deliveryLoadId) throws ServerArchipelException;

	/**
	 * Result is List<Object>, so elements need casts; opType is an int.
	 */
	public List<Object> getAllTreatmentScansForMaintainTreatmentScan(
			SelectionCriteria selectionCriteria, int opType) throws ServerArchipelException;

	/**
	 * Takes the same long scanId as getTreatmentScanInfo, but returns PersistentObject where that
	 * one returns TreatmentScan.
	 */
	public PersistentObject getTreatmentScanDeatils(long scanId) throws ServerArchipelException;

	/**
	 * Eighteen-parameter overload; the seven-argument one below is selected when the last argument
	 * is a StockReservationPerGrade, and both return PersistentObject.
	 */
	public PersistentObject getUniqueItemForMoveStockWithinStockRoom(String idCode, long customerId, long productId,
			String productName, String productSizeName, long productSizeID, long productColorID, String scannedBarcode,
			String productColorName, String barcodeHistory, String stockRoomName, int stock, boolean offstock, boolean toStock,
			long locationID, boolean unique, boolean fromCustomerStock, QualityGrade qualityGrade) throws ServerArchipelException, ScanException;

	public PersistentObject getUniqueItemForMoveStockWithinStockRoom(String idCode, long customerId, long productID, String productName,
			String productSizeName, boolean unique, StockReservationPerGrade stockReservationPerGrade) throws ServerArchipelException, ScanException;

	/**
	 * offstock, stock and unique are three booleans split around the UniqueItem and RagReason, so
	 * each boolean position must be matched by hand.
	 */
	public void ragUniqueItemFromStock(boolean offstock, UniqueItem uniqueItem, RagReason ragReason, boolean stock,
			boolean unique, ReasonCode reasonCode) throws ServerArchipelException;

	/**
	 * Fifteen-parameter form; the seventeen-parameter overload further down has an int
	 * urgencyLevel in the slot where this one has scanType and adds isTransferToStock and
	 * isStationCategoryIn. Both return a long.
	 */
	public long issueStockDelivery(long laundryItemContentId, long workstationId, long baseProductId,
			long productTypeId, String barcode, int quantity, boolean isInscan,
			SubstituteProduct substituteProduct, List<StockReservationPerGrade> stockQualityReservations, boolean isLast, long laundryItemId,
			long customerId, PickListLine pickListLine, int scanType, String comment) throws ServerArchipelException;

	/**
	 * Returns UniqueItem directly and may raise ScanException.
	 */
	public UniqueItem getUniqueItemForPickingScan(long laundryItemContentId, String idCode, long customerId)
			throws ServerArchipelException, ScanException;

	/**
	 * askExplicitly is a String, next to a boolean toCustomerStock.
	 */
	public boolean isCreatedStockTransferUniqueItem(
			long currentIdCodeRangeId, String askExplicitly, boolean toCustomerStock) throws ServerArchipelException, ScanException;

	public String getWOFromStockTransferUniqueItem(String explicitRangeId) throws ServerArchipelException;

	public PersistentObject getCustomerForDistributionPoint(long districtId) throws ServerArchipelException;

	/**
	 * Takes a single String line per call, so a caller with many lines makes one call for each.
	 */
	public ImportShuttleDataDTO parseAndProcessShuttleImportLine(long customerStockId, String line) throws ServerArchipelException;

	/**
	 * Shares the WorkOrder argument with the non-unique variant below, which also takes a
	 * WorkOrderLine and a StockRoomLocation list.
	 */
	public void receiveItemsFromDismountingOrderUnique(UniqueItem uniqueItem,
			int quantity, WorkOrder workOrder, long plantId, long dd,
			boolean inscanStock) throws ServerArchipelException;

	/**
	 * list is a List<StockRoomLocation>, the type getStandardStockroomLocations returns.
	 */
	public void receiveItemsFromDismountingOrderNonUnique(WorkOrder workOrder,
			WorkOrderLine workOrderLine, int quantity, boolean toStaticStock,
			ReasonCode reasonCode, long plantId, List<StockRoomLocation> list, int trackingType) throws ServerArchipelException;

	/**
	 * oldRentEndDate and rentStartDate are Strings, so no date format is enforced by the type.
	 */
	public void recalculateEndDateForRent(CallbackObject callback, long locationID, long productID, String oldRentEndDate, String rentStartDate, String currentPlantTxt, String rentEndTxt, long formID, long currentPlantID, boolean inscan) throws ServerArchipelException;

	public long getNumberOfChipsToBeAssignedForWorkOrder(long workOrderId) throws ServerArchipelException;

	public boolean validateChipCodeForAssignChipCodeScan(String chipCode) throws ServerArchipelException;

	/**
	 * Takes a chipCodeId as long, while validateChipCodeForAssignChipCodeScan takes the code as a
	 * String and returns only a boolean, not an id.
	 */
	public void assignChipCodeToUniqueItem(long chipCodeId, String idCode, int trackingType) throws ServerArchipelException;

	public String getSortAdressForUniqueItem(long garmentProductionID) throws ServerArchipelException;

	/**
	 * routeNo is an int and the result a List<Integer> of boxed values.
	 */
	public List<Integer> getAllDrivenDaysForRouteNoAndPlant(int routeNo, long plantDepartmentID) throws ServerArchipelException;

	public List<QualityGrade> getWorkOrderlineReservationsGrade(long customerID) throws ServerArchipelException;

	/**
	 * Returns a Map from Long keys to PrintQueue lists rather than one list as processScan does;
	 * scanItemContents is raw.
	 */
	public Map<Long, List<PrintQueue>> processOutScanOnDeliveryNote(long deliveryLoadId, List scanItemContents, boolean isStationCategoryIn, long laundryItemId, PackingNoteLine packingNoteLine, boolean isLast, long customerId, boolean isScanCompleted)
			throws ServerArchipelException, ScanException;

	/**
	 * accessLevel is a short, so a call needs an explicit cast even for a literal such as (short)
	 * 5, since method invocation does not narrow int constants; the result is List<Object>.
	 */
	public List<Object> getUniqueGarmentsFlagsPerWearer(long locationID, short accessLevel, WearerInventory wearerInventory, long wearerId)	throws ServerArchipelException;

	public PersistentObject getAutomaticFlagForFlagID(long flagId)	throws ServerArchipelException;

	/**
	 * Two long ids, the same pair createOrUpdateUniqueItemFlag takes, though there the first is
	 * named laundryItemId.
	 */
	public void deleteUniqueItemFlag(long uniqueItemID, long flagid) throws ServerArchipelException;

	/**
	 * Returns an int rather than a boolean, so more than two outcomes can be reported.
	 */
	public int treatmentCheckNeeded(int scanType, UniqueItemScanInfo uisi) throws ServerArchipelException;

	/**
	 * Returns a List of List<Object>, a table of untyped cells that callers cast one by one.
	 */
	public abstract List<List<Object>> getScanHistory(long uniqueItemId, int scanType) throws ServerArchipelException;

	/**
	 * Returns a Flag, the type putUniqueItemsFlag and processAssignFlag accept.
	 */
	public Flag getAutoFlag(int flagType) throws ServerArchipelException;

	public TreatmentScan getTreatmentScanInfo(long scanId)	throws ServerArchipelException;

	/**
	 * Same scanId key as getTreatmentScanInfo.
	 */
	public List<TreatmentScanCharacteristic> getTreatmentScanCharacteristics(long scanId)	throws ServerArchipelException;

	public List<TreatmentType> getAllTreatmentTypesForUniqueItem(long uniqueItemId) throws ServerArchipelException;

	/**
	 * Takes an existing UniqueItemScanInfo and returns one; opType is an int and scanDate a
	 * boolean.
	 */
	public UniqueItemScanInfo getUniqueItemInfoForScanQuickAssembleORS(String idCode,
			UniqueItemScanInfo uisi, int opType, boolean scanDate)	throws ServerArchipelException, ScanException;

	public PersistentObject getRagItem(String idCode)	throws ServerArchipelException;

	public List<RepairType> getRepairTypesForCombo(int repairUsage) throws ServerArchipelException;

	/**
	 * Same int repairUsage argument and RepairType result as getRepairTypesForCombo and
	 * getRepairTypesForComboByRepairUsage, so only the name separates the three.
	 */
	public List<RepairType> getModChargesForCombo(int repairUsage) throws ServerArchipelException;

	/**
	 * RepairHistory is again the element type, as in getAllRepairHistorys.
	 */
	public List<RepairHistory> getAllVarServHistoryForUniqueItem(long uniqueItemId) throws ServerArchipelException;

	public PersistentObject getUniqueItemORPackContents(String idCode)	throws ServerArchipelException;

	public List<BatchJobContent> getAllBatchJobContentsForDepartment(long departmentId) throws ServerArchipelException;

	/**
	 * Keyed by a boolean and a long, unlike the other RepairType list methods.
	 */
	public List<RepairType> loadRepairTypes(boolean isStationCategoryIn, long laundryGroupTypeControlId) throws ServerArchipelException;

	/**
	 * Returns an int and lists only ServerArchipelException, as outLineFromOutscanSortBatch does.
	 */
	public int withdrawalFromOutscanSortBatch(String barcode) throws ServerArchipelException;

	/**
	 * Takes and returns List<Modification>, so a result can be fed back in.
	 */
	public List<Modification> getModificationFlag(List<Modification> uniqueItemModifications) throws ServerArchipelException;

	public void updateNoChargeLoss(long laundryItemId) throws ServerArchipelException;

	/**
	 * Takes and returns UniqueItemScanInfo, and lists no ScanException, unlike
	 * getUniqueItemInfoForScan.
	 */
	public UniqueItemScanInfo getRouteInfo(UniqueItemScanInfo uisi) throws ServerArchipelException;

	/**
	 * Returns a long, the type processChipCodeForIssuebagContentsScan takes as chipCodeId, whereas
	 * validateChipCodeForAssignChipCodeScan returns a boolean.
	 */
	public long validateChipCodeForIssuebagContentsScan(String chipCode) throws ServerArchipelException;

	public void processChipCodeForIssuebagContentsScan(long chipCodeId, String chipCode, WearerInventory wearerInventory) throws ServerArchipelException;

	/**
	 * orders, sortOrder and pendingRepair are three adjacent booleans; the result is List<Object>.
	 */
	public abstract List<Object> getGarmentsPerWearer(SelectionCriteria selectionCriteria,
			boolean orders, boolean sortOrder, boolean pendingRepair) throws ServerArchipelException;

	/**
	 * scannedPoolIds is a List<Long>; FinalInspectionScannedItem is also what
	 * getUniqueItemInfoForFinalInspection returns for one barcode.
	 */
	public List<FinalInspectionScannedItem> getMissingUniqueItemsForFinalInspection(List<Long> scannedPoolIds,
			long stayId, long baseProductId, long productTypeId) throws ServerArchipelException;

	public FinalInspectionScannedItem getUniqueItemInfoForFinalInspection(String barcode, long stayId) throws ServerArchipelException;

	/**
	 * replace is a boxed Boolean, so null is a legal third value beside true and false.
	 */
	public int getNoOfItemsWithDecreaseAndReplacementFlag(long uniqueItemId, Boolean replace)
			throws ServerArchipelException;

	/**
	 * Takes scanned codes as a List<String> among 22 parameters;
	 * MultiReadDirectIssuePoolBatchContents is also the element type of
	 * processIDCodesIssueFromStock and receiveItemIntoStockMultiRead.
	 */
	public List<MultiReadDirectIssuePoolBatchContents> processIDCodes(long customerId, long baseProductId,
			long productTypeId, long wearerId, long garmentTransactionId, long currentPlantId, long plantDepartmentId,
			long garmentGroupId, long routeId, LabelLayout labelLayout, long uniqueItemOwnerId, boolean inStock,
			boolean toStaticStock, boolean fromRouteControl, List<String> scannedBarcodes, boolean toUniqueStock,
			boolean isLast, boolean isStationCategoryIn, boolean copyEmblems, PurchaseOrderLine purchaseOrderLine, int scanType, MultiReadDTO multiRead) throws ServerArchipelException;

	public boolean uniqueItemExists(String idCode, long customerId) throws ServerArchipelException;
	/**
	 * A two-argument call resolves to the overload above; this one adds forClean.
	 */
	public boolean uniqueItemExists(String idCode, long customerId, boolean forClean) throws ServerArchipelException;

	/**
	 * The parameter named uisi has type ContainerScanInfo, the type getContainerInfoForScan
	 * returns; the result is a List<ConsignmentNote>.
	 */
	public List<ConsignmentNote> processContainerForContainerShippingScan(
			ContainerScanInfo uisi, List<PackingNote> packingNotesSelected, long defaultPlantDepartmentId, long messageId, DTOTSRouteExtraInfo tsRouteExtraInfo, DTOContainerWeightInfo containerQuantities) throws ServerArchipelException;
	public PersistentObject getUniqueItem(String idCode, boolean ignoreNotForThisLocation, boolean ifValid) throws ServerArchipelException;
	/**
	 * Five-argument getUniqueItem overload; four booleans follow the code, so a call must fill all
	 * four positions in order.
	 */
	public PersistentObject getUniqueItem(String idCode, boolean ignoreNotForThisLocation, boolean ifValid, boolean realNew, boolean recreateTemplate) throws ServerArchipelException;

	/**
	 * Takes a List<UniqueItem> and returns a long; copyEmblems is the same kind of switch
	 * processIDCodes takes.
	 */
	public long issuePushOrder(List<UniqueItem> uniqueItemReservations, long workshoprollcontainerid, boolean copyEmblems) throws ServerArchipelException;

	public BusinessUnit getInternalBUForProduct(long currentPlantId, long currentRecordNumber, long currentVisitControlId) throws ServerArchipelException;

	public List<StockRoomLocation> getStandardStockroomLocations(long customerId, long baseProductID, long productDetailsID) throws ServerArchipelException;

	/**
	 * Four longs and a boolean after the code, with no ScanException listed.
	 */
	public UniqueItem getUniqueItemForReceivePushOrder(String idCode,
			long stockRoomId, long productID, long baseProductID, boolean toStock) throws ServerArchipelException;

	/**
	 * customerSession is a String between the barcode and customerId.
	 */
	public UniqueItem getUniqueItemForUndoStockReception(String scannedBarcode,	String customerSession, long customerId) throws ServerArchipelException;

	/**
	 * customerId and previousCustomerStock are adjacent longs, so their order is not type-checked.
	 */
	public void undoStockReception(long laundryItemID, List<ReceiveInStockHistory> receiveInStockHistories,
			PurchaseOrderLine purchaseOrderLine, long customerId, long previousCustomerStock) throws ServerArchipelException;

	/**
	 * Returns BagTagScanInfo, the type processBagTagReceiveScan takes, so the result can be handed
	 * on directly; ScanException is declared here but not there.
	 */
	public BagTagScanInfo getBagTagInfoForReceiveScan(String scannedBarcode,
			long packingNoteId, Route route) throws ServerArchipelException, ScanException;

	public void processBagTagReceiveScan(BagTagScanInfo baginfo)
			throws ServerArchipelException;

	/**
	 * Keyed by a String trackingNumber rather than a numeric id.
	 */
	public BagTagScanInfo getBagTagScanInfo(String trackingNumber) throws ServerArchipelException;

	public void quitScanBagTag(long bagInfoId, long numberOfScannedBags)	throws ServerArchipelException;

	/**
	 * Takes and returns BagTagScanInfo, so the returned object can go back into it or to
	 * processBagTagReceiveScan.
	 */
	public BagTagScanInfo processScanBagTag(BagTagScanInfo bagInfo)
			throws ServerArchipelException;

	/**
	 * Returns an int while its numberOfBags argument is a long.
	 */
	public int getNumberOfScannedBags(long numberOfBags, long bagTagScanId)	throws ServerArchipelException;

	/**
	 * processUniqueItemForStockInventory takes the returned UniqueItem with the same
	 * stockInventoryId.
	 */
	public UniqueItem getUniqueItemForStockInventory(long stockInventoryId,	String idCode, long garmentTypeGroupId)	throws ServerArchipelException, ScanException;

	public List<MultiReadInscanBatchContents> getAllContentsForBatch(long currentLocation, boolean creditReturn)	throws ServerArchipelException;

	/**
	 * Keyed by currentLocation like getAllContentsForBatch, while the outscan pool getter below is
	 * keyed by inscanBatchID.
	 */
	public List<MultiReadFlagScanBatchContents> getBatchContentsForFlagScan(long currentLocation) throws ServerArchipelException;

	/**
	 * Several methods keyed by a long inscanBatchID return
	 * List<MultiReadOutscanPoolBatchContents>: this one, the TrackingOnly form,
	 * getContainerBatchContentsForOutscanPool and getPNLForOutscanPool.
	 */
	public List<MultiReadOutscanPoolBatchContents> getBatchContentsForOutscanPool(long inscanBatchID) throws ServerArchipelException;

	public void processUniqueItemForStockInventory(UniqueItem uniqueItem, long stockInventoryId) throws ServerArchipelException;

	public boolean isStockInventoryAlreadyScanned(String idCode) throws ServerArchipelException;

	/**
	 * Returns one grouped object, not a list; doValidateScanStackCheck returns the same
	 * MultiReadStackCheckStackGroupedContents type from a MultiReadDTO.
	 */
	public abstract MultiReadStackCheckStackGroupedContents getBatchContentsForStackCheck(long inscanBatchID,
			int rollingDate, boolean showPrice) throws ServerArchipelException;

	public List<MultiReadExceptionReason> getAllMultiReadExceptionReasons(
			SelectionCriteria selCriteria) throws ServerArchipelException;

	public List<MultiReadOutscanBatchContentsLine> getBatchContentsForOutscan(
			long currentLocation, boolean inscan) throws ServerArchipelException;

	/**
	 * getAllRejectReasonsForBatchWithBundle returns the same element type for the same
	 * currentLocation argument.
	 */
	public List<MultiReadExceptionReasonInfo> getAllRejectReasonsForBatch(long currentlocation)	throws ServerArchipelException;

	/**
	 * Same element type as getBatchContentsForRewashContinuous, and the list type
	 * shouldEnableVariableServiceCharge takes.
	 */
	public List<MultiReadInscanContinuousBatchContents> getBatchContentsForInscanContinuous(long inscanBatchID)	throws ServerArchipelException;

	/**
	 * scannedTags is a Map<String, String>, so each key maps to one value and a key put twice
	 * keeps only the last value.
	 */
	public int doMultiReadProcedure(
		int multiReadType, long multiReadConfigId, int stackCheckLength, Map<String, String> scannedTags)
		throws ServerArchipelException;

	public List<SpecialScan> getAllAvailableTransaction() throws ServerArchipelException;
	/**
	 * Same SpecialScan element type as getAllAvailableTransaction, narrowed by a workstationId.
	 */
	public List<SpecialScan> getAllTransactionsForWorkstation(long workstationId)
			throws ServerArchipelException;

	public List<RepairPointerInfo> getAllRepairPointers(SelectionCriteria selectionCriteria)throws ServerArchipelException;

	public long getNoOfAvailableEmblemsOnStockroomLocation(long emblemId, long locationId, long baseProductId, long currentPlantId) throws ServerArchipelException;

	public boolean areProcessedSoilForBagTag(long numberOfBags, long bagTagScanId) throws ServerArchipelException;

	public boolean existsProcessedPackingNoteContainer(long containerId) throws ServerArchipelException;

	/**
	 * Keyed by the same containerId that existsProcessedPackingNoteContainer takes.
	 */
	public List<PackingNote> getScannedPackingNoteForContainer(long containerId) throws ServerArchipelException;

	/**
	 * isCleanedForReturn is a long here, as in validateAndBuildUIFromSmartBarcode.
	 */
	public String getRouteNumberAndDescriptioForScanDisplay(
			long routeControlId, long isCleanedForReturn) throws ServerArchipelException;

	/**
	 * Returns an int for a long batchId, like getBoxNumberInBatchForId, which also takes a boxId.
	 */
	public int getNumberOfBoxesInBatch(long batchId) throws ServerArchipelException;

	public long getGarmentBatchNextId()	throws ServerArchipelException;

	/**
	 * Takes no filter; loadAllClosedAndSortedGarmentBatches has the same empty parameter list and
	 * GarmentBatch element type.
	 */
	public List<GarmentBatch> loadAllActiveGarmentBatches()	throws ServerArchipelException;

	/**
	 * Takes a long named batchDate, not a batch object.
	 */
	public void closeGarmentBatch(long batchDate) throws	ServerArchipelException;

	/**
	 * Three-argument setScanMode; (int, String) alone picks the overload after the Interfaces
	 * marker, and (int, long) picks the one near the end.
	 */
	public void setScanMode(int invoiceStatus, String className,
			PersistentObject unique) throws ServerArchipelException;

	public void releaseWorkstationForGarmentBatch(long workstationId)
			throws ServerArchipelException;

	public List<GarmentBatch> loadAllClosedAndSortedGarmentBatches()
			throws ServerArchipelException;

	public void sortBoxesForBatch(long batchId) throws ServerArchipelException;

	/**
	 * customerId and batchId are both long, so a swapped pair compiles.
	 */
	public boolean isCustomerScannedInBatch(long customerId, long batchId)
			throws ServerArchipelException;

	public int getBoxNumberInBatchForId(long batchId, long boxId)
			throws ServerArchipelException;

	/**
	 * Returns rows as a List of List<Object>, selected by garmentBatchId plus a SelectionCriteria.
	 */
	public abstract List<List<Object>> getCollectionForGarmentBatchCompletnessCheck(long garmentBatchId, SelectionCriteria selCriteria) throws ServerArchipelException;

	public abstract List<GarmentBatchCustDep> loadGarmentBatchDetailsForDeliveryNote(long plantIdNew) throws ServerArchipelException;

	public void setToCompletedGarmentBatch(long batchId) throws ServerArchipelException;

	public List<MultiReadInscanContinuousBatchContents> getBatchContentsForRewashContinuous(long inscanBatchID) throws ServerArchipelException;

	/**
	 * oDate and oput are adjacent ints; doStackCheckAfterPackingNoteError takes the same batch id
	 * and oDate but a long inscanBatchID in the third slot.
	 */
	public long doStackCheckProcessing(long currentBatchId, int oDate,	int oput) throws ServerArchipelException;

	/**
	 * Shares the long-to-int shape with doCompleteBundleReceiveScan and getNoScannedBundles.
	 */
	public int doCompleteBundleOutscan(long currentBatchId)	throws ServerArchipelException;

	public int doCompleteBundleReceiveScan(long currentBatchId) throws ServerArchipelException;

	/**
	 * boxLabels is raw, currentPlantId is an int here while most methods take it as a long, and
	 * the result is a long.
	 */
	public long processOutScanOnDeliveryNoteBoxLabels(long customerProcessListId,
			List boxLabels, boolean isStationCategoryIn, long measuringStationId,
			PackingNoteLine packingNoteLine, boolean isLast, long wearerId, boolean isScanCompleted, int currentPlantId) throws ServerArchipelException, ScanException;

	/**
	 * Returns List<Long> like processOutScanBundleOnDeliveryNote and also takes currentPlantId as
	 * an int.
	 */
	public List<Long> processOutScanBundleOnDeliveryNoteBoxLabels(long customerProcessListDetailId, PackingNoteLine selectedPackingNoteLine, boolean isStationCategoryIn, int currentPlantId) throws ServerArchipelException, ScanException;

	public void saveNewQuantitiesForBoxLabels(List<PackingNoteBoxQuantity> packingNoteBoxQuantities) throws ServerArchipelException;

	public int doUpPhaseProcessing(long batchId) throws ServerArchipelException;

	/**
	 * Several methods here return List<BulkPutUpRouteView>; this one filters with a
	 * SelectionCriteria, the next two take lists of ids.
	 */
	public List<BulkPutUpRouteView> getAllForOutscanBulkByRoute(SelectionCriteria selectionCriteria) throws ServerArchipelException;

	/**
	 * selectedRoutes holds boxed Long ids, so null elements are possible.
	 */
	public List<BulkPutUpRouteView> addRoutesInOutscanBulkByRoute(List<Long> selectedRoutes) throws ServerArchipelException;

	public List<BulkPutUpRouteView> loadRoutesForOutscanBulkByRoute(List<Long> selectedRouteControl) throws ServerArchipelException;
	/**
	 * Takes back a List<BulkPutUpRouteView>, the type the loaders around it return.
	 */
	public void updateAllRouteControlsForOutscanBulk(List<BulkPutUpRouteView> bulkPutUpRouteViews, boolean isStationCategoryIn) throws ServerArchipelException;
	public void completeRouteForOutscanBulk(long currentPlantId) throws ServerArchipelException, ScanException;
	public List<ActiveStockDelivery> loadProductsForOutscanBulkByRoute(long currentPlantId) throws ServerArchipelException;
	/**
	 * reasonCode is a String here, not a ReasonCode object, and barcodeHistory is a long.
	 */
	public void cancelOutscanBulkPutUpByRoute(long outscanBulkPutUpRouteId, String reasonCode, long barcodeHistory) throws ServerArchipelException, ScanException;

	public BulkPutUpRouteView loadRouteForOutscanBulkByRoute(long selectedRouteControl) throws ServerArchipelException;

	/**
	 * rateType is an int; the next two FullLoadStatusControl loaders share routeControlId and
	 * plantDepartmentId, while the last is keyed by customerLinkId.
	 */
	public List<BulkPutUpRouteView> loadAllRoutesForFullLoadStatusControl(long routeControlId, long plantDepartmentId, int rateType) throws ServerArchipelException;
	public List<BulkPutUpRouteView> loadAllProductGroupsForFullLoadStatusControl(long routeControlId, long plantDepartmentId, SelectionCriteria selectionCriteria) throws ServerArchipelException;
	public List<BulkPutUpRouteView> loadAllProductsForFullLoadStatusControl(long routeControlId, long plantDepartmentId, SelectionCriteria selectionCriteria) throws ServerArchipelException;
	public List<BulkPutUpRouteView> loadAllRouteProductsForFullLoadStatusControl(long customerLinkId, SelectionCriteria selectionCriteria) throws ServerArchipelException;

	public boolean isWorkOrderLineLinkedToPickList(long workOrderLineId, List<Integer> shipmentISRC) throws ServerArchipelException;

	/**
	 * processType is an int here, while setIsInscanDate and getUniqueItemByIDCode take processType
	 * as a boolean; the result is a long.
	 */
	public long issueSalesItem(long laundryItemContentId, long workstationId, String barcode, int quantity, long customerId,
			List<StockReservationPerGrade> stockReservationPerGrades, List<UniqueItemEmblem> emblems, boolean showWizard,
			long routeId, String comment, boolean isStationCategoryIn, int processType, boolean isLast, long currentPlantId, long userId, boolean recreateChargeScan, long operatorNameId, String opName) throws ServerArchipelException;

	/**
	 * performanceReviewId is an int and the result a List<Long>.
	 */
	public List<Long> processWOScanForShipmentList(String scannedBarcode, long currentPlantId, long barcodeHistory, long shipmentId, int performanceReviewId) throws ServerArchipelException;

	/**
	 * Takes a list of DTONumber objects rather than a single id.
	 */
	public List<IssueHistory> getItemsOnShipmentList(List<DTONumber> shipmentId) throws ServerArchipelException;

	/**
	 * Three long ids in a row, none type-distinct.
	 */
	public void deleteItemFromShipmentList(long laundryTypeID, long shipmentListID, long issueHistoryID) throws ServerArchipelException;

	/**
	 * Seven-parameter overload starting with a String; currentIssuePickInterfaceID_Arrays is a
	 * List<Long> and sortLocationAdapted the trailing boolean.
	 */
	public UniqueItemScanInfo getUniqueItemInfoForScan(String scannedBarcode, int trackingType, long stockRoomId, long currentPlantId, long currentBaseProductID, List<Long> currentIssuePickInterfaceID_Arrays, boolean sortLocationAdapted) throws ServerArchipelException, ScanException;

	/**
	 * Among its 21 parameters are two nested maps: districtIDList_perPlant maps a Long to
	 * DeliveryPoint lists, and wearerIDList_perPlantControl maps a Long to a second map from Long
	 * to List<Long>, a two-level lookup.
	 */
	public void generatePackingNoteFromShipmentList(CallbackObject callback, long laundryTypeID, List<RouteControl> routeIDList, List<CustomerLink> customerLinkIDList, List<DepartmentLink> departmentLinkIDList, List<DistributionPointLink> districtLinkIDList, long laundryCategoryID, long laundryGroupTypeId, BatchJobContent batchJobContent, String asideTit, long cashboxNumberControlID, long respCostTypeId, long userId, Map<Long, List<DeliveryPoint>> districtIDList_perPlant, int invoiceStatusListID, boolean compressASide, int totalRecords, long wearerId, Map<Long, Map<Long, List<Long>>> wearerIDList_perPlantControl, List<Long> contIDList, List<DTONumber> selectedLines) throws ServerArchipelException;

	/**
	 * Takes a UniqueItemScanInfo and a plant id; createPackingNoteForORPackCRBL also takes a
	 * Customer and a DistributionPoint.
	 */
	public abstract PackingNote createPackingNoteForCRBL(UniqueItemScanInfo uisi, long currentPlantId) throws ServerArchipelException;

	public abstract PackingNote getPackingNoteForORPackCRBL(long laundrytypeid, long currentPlantId) throws ServerArchipelException;

	public abstract List<String> getSizeAndFinishingMethodCodes(long productTypeId) throws ServerArchipelException;

	public abstract PackingNote createPackingNoteForORPackCRBL(UniqueItemScanInfo uisi, long currentplantId, Customer currentCustomer, DistributionPoint distributionPoint) throws ServerArchipelException;

	/**
	 * Returns a PackingNoteLine, the type the CRBL scan methods below take as packingNoteLine.
	 */
	public abstract PackingNoteLine createPackingNoteLineForCRBL(long laundryItemId, PackingNote packingNote) throws ServerArchipelException;

	public abstract long getNoOfExistingModifications(long uniqueItemId) throws ServerArchipelException;

	/**
	 * newLastResidualPercent is an int, so fractional percentages cannot be passed.
	 */
	public void processStockCorrectionUnique(long currentStockRoomLocationId, boolean disableUnfinishedWearerId0, ReasonCode reasonCode, StockQuantity stockQuantity, int newLastResidualPercent) throws	ServerArchipelException;

	/**
	 * Same parameter types and order as processOutScanOnDeliveryNoteForCRBLORPack below, so only
	 * the name decides which is called; both return a long.
	 */
	public abstract long processGarmentScanForCRBL(
			CleanRoomBoxLocation cleanRoomBoxLocation, long currentPlantId,
			List scanItemContents, boolean inscan, long laundryItemId,
			PackingNoteLine packingNoteLine, boolean isLast, long wearerId) throws ServerArchipelException, ScanException;

	public abstract long processOutScanOnDeliveryNoteForCRBLORPack(
			CleanRoomBoxLocation cleanRoomBoxLocation, long currentPlantId,
			List scanItemContents, boolean inscan, long laundryItemId,
			PackingNoteLine packingNoteLine, boolean isLast, long wearerId) throws ServerArchipelException, ScanException;

	public abstract boolean existsCRBLForOtherPN(long packingNoteId) throws ServerArchipelException;

	public abstract PackingNote getPNForCRBLWorkstationPlantDep(long specificVersion, long currentPlantId) throws ServerArchipelException;
	public abstract void processPackingNoteForCRBL(String localImageName, long currentPlantId) throws ServerArchipelException;

	/**
	 * No throws clause, so an implementation must handle any checked exception itself; currentDate
	 * is a long, and the long result cannot hold fractions.
	 */
	public long getResidualValueWithLinearDepreciation(UniqueItem uniqueItem, long currentDate);

	/**
	 * Returns IUniqueItem elements where most methods here return UniqueItem.
	 */
	public List<IUniqueItem> getReplacedItemsForWorkOrder(long workOrderId) throws ServerArchipelException;

	/**
	 * Same workOrderId key; IssueHistory is also the element type getItemsOnShipmentList returns.
	 */
	public List<IssueHistory> getIssuedItemsForWorkOrder(long workOrderId) throws ServerArchipelException;

	public void activateReplacementFlagForAllOldItems(long workOrderId, int trackingType, long currentPlantId) throws ServerArchipelException;

	/**
	 * carOfId and sortingTerminalId are adjacent longs, so their order is not type-checked.
	 */
	public void updateCartStatusForScan(long carOfId, long sortingTerminalId, String scannedBarcode) throws ServerArchipelException;

	public abstract List<DTOUniqueItemForUndoOutScan> getCollectionUniqueItemORPack(SelectionCriteria selCriteria) throws ServerArchipelException;

	/**
	 * Same SelectionCriteria in and DTOUniqueItemForUndoOutScan list out as
	 * getCollectionUniqueItemORPack; the PerCustomer variant near the end returns a Collection.
	 */
	public abstract List<DTOUniqueItemForUndoOutScan> getCollectionUniqueItemPoolOrNonPool(SelectionCriteria selCriteria) throws ServerArchipelException;

	/**
	 * routeControlId is an int here.
	 */
	public abstract int getCountUniqueItemForPackingNote(long packingNoteId, int routeControlId) throws ServerArchipelException;

	public abstract boolean existsDeliveryScanOrScanForPackingNoteAndUniqueItem(long packingNoteId, String scannedBarcode) throws ServerArchipelException;

	/**
	 * Takes the barcode first and the packing note second, the reverse of the method above;
	 * because the types differ, a swapped call fails to compile.
	 */
	public abstract boolean existsUIforDisconnectORPacks(String scannedBarcode, long packingNoteId) throws ServerArchipelException;

	/**
	 * Returns one DTOUniqueItemForUndoOutScan, which the three-argument undoOutscan accepts as
	 * undoInfo.
	 */
	public abstract DTOUniqueItemForUndoOutScan getDTOUniqueItemForUndoOutScanByIDCode(
			String scannedBarcode, long baseProductId, boolean inscan, boolean isORPack) throws ServerArchipelException;

	public void updateStayStatus(long laundryTypeControlId) throws ServerArchipelException;

	/**
	 * Returns an int for one packing note line id.
	 */
	public int getAssembledQtyForPNL(long packingNoteLineId) throws ServerArchipelException;

	/**
	 * Takes CustomerProcessListDetail objects, the element type getAllCustomerProcessListDetails
	 * returns, so a chosen subset can be passed directly.
	 */
	public void deleteCPLForBatchContents(List<CustomerProcessListDetail> checkedCustomerProcessListDetails) throws ServerArchipelException;

	public void handleUniqueItemAtCustomer(String idCode) throws ServerArchipelException;

	/**
	 * idCodeType is an int, the type generateIdCode takes as idCodeTypeValue.
	 */
	public boolean existsIDCodeRangeMarkedForGenerateCodes(int idCodeType, long laundryCategoryTypeId) throws ServerArchipelException;

	public List<ResidualValueHistory> getAllResidualValueHistorys(SelectionCriteria selCriteria) throws ServerArchipelException;

	/**
	 * scannedItems is a raw List following six long ids.
	 */
	public abstract void processOutScanFromScansAndCounts(long customerProcessListDetailId, long departmentId, long garmentTypeGroupId,
			long currentPlantId, long garmentGroupId, long currentCustomerId, List scannedItems) throws ServerArchipelException, ScanException;

	/**
	 * selectedRows is a List<String> next to a long batch id.
	 */
	public abstract void deleteContentsForBatch(long checkedBatchJobId, List<String> selectedRows) throws ServerArchipelException;

	/**
	 * Two parallel groups follow, CustomerRagReason and CustomerReason, each with a list getter, a
	 * customer getter, an update taking a list and a delete taking customerId plus a second id.
	 */
	public abstract List<CustomerRagReason> getAllCustomerRagReasons(SelectionCriteria selCriteria) throws ServerArchipelException;

	/**
	 * Returns DTOCustomerForRagReason elements, whereas getAllCustomersForReasonCode returns plain
	 * Customer objects.
	 */
	public abstract List<DTOCustomerForRagReason> getAllCustomersForRagReason(SelectionCriteria selCriteria) throws ServerArchipelException;

	public void updateCustomerRagReasons(List<CustomerRagReason> currentRagReasonList) throws ServerArchipelException;

	/**
	 * customerId and ragReasonId are both long, so swapping them compiles.
	 */
	public void deleteCustomerRagReasons(long customerId, long ragReasonId) throws ServerArchipelException;

	public List<CustomerReason> getAllCustomerReasonCodes(SelectionCriteria selCriteria) throws ServerArchipelException;

	public List<Customer> getAllCustomersForReasonCode(SelectionCriteria selCriteria) throws ServerArchipelException;

	public void updateCustomerReasonCodes(List<CustomerReason> currentCustomerReasonCodeList) throws ServerArchipelException;

	public void deleteCustomerReasonCodes(long customerId, long reasonCodeId) throws ServerArchipelException;

	/**
	 * customerId and customerId2 are both long and far apart, with selectedCustomer a separate
	 * Customer object; scannedIDCodes leads the list here, unlike processIDCodes.
	 */
	public List<MultiReadDirectIssuePoolBatchContents> processIDCodesIssueFromStock(List<String> scannedIDCodes, long customerId, long baseProductId,
			long productTypeId, long wearerId, long currentPlantId, long plantDepartmentId, boolean toUniqueStock, int trackingType, boolean isStationCategoryTran,
			SubstituteProduct substituteProduct, List<StockReservationPerGrade> stockReservationPerGrades, boolean isLast, long laundryItemId, long customerId2,
			PickListLine pickListLine, int limitedScanType, Customer selectedCustomer, int singularTagRounding, boolean forStock, boolean fromOffStock) throws ServerArchipelException;

	/**
	 * Returns List<Double>, whose boxed elements may be null; rate is a primitive double.
	 */
	public abstract List<Double> calculateResidualValueActualWeeksInUse(
			ResidualValueScheme residualValueScheme, UniqueItem unique,
			double rate, ResidualValueHistory residualValueHistory,
			boolean dunhill)
			throws ServerArchipelException;

	public String getBusinessUnitInformationForUniqueItem(String scannedBarcode) throws ServerArchipelException;

	/**
	 * Same SelectionCriteria to BatchJob list shape as getAllBatchJobs.
	 */
	public List<BatchJob> getAllBatchJobsForInscan(SelectionCriteria selectionCriteria) throws ServerArchipelException;


	/**
	 * Takes and returns UniqueItemScanInfo; routeControlId is an int and addEmblem the last
	 * switch.
	 */
	public UniqueItemScanInfo validateAndReturnDataFromUisi(UniqueItemScanInfo uisi, long currentCustomerId, long currentProductID,
			int routeControlId, boolean addEmblem) throws ServerArchipelException;

	/**
	 * Five-long form; the eleven-argument overload later adds an int averageUnit and five
	 * booleans, and getProductListPerCustomerForCPL has this same five-long list under another
	 * name.
	 */
	public ProductListPerCustomer getProductListPerCustomer(long customerID, long baseProductID, long productTypeID,
			long districtID, long laundryItemID) throws ServerArchipelException;

	public List<WebOrder> confirmORPackForWeb(WEBUser webUser, Customer customer) throws ServerArchipelException;

	/**
	 * Ten parameters and a void result, against five and an int for the other processRepairScan,
	 * so arity alone decides which one a call reaches.
	 */
	public void processRepairScan(long routeControlId, List scanItemContents, int trackingType,
			boolean inscan, String comment, long associatedCustomerId, long uniqueItemId, long localizationId,
			long preExistingBarcode, long workstationId) throws ServerArchipelException, ScanException;

	/**
	 * existingLocale is a java.util.Locale and laundryDistributionNodeID is typed as BusinessUnit;
	 * ScanException is declared.
	 */
	public OrderedUsedORPack validateOrderedUsedORPack(
			Locale existingLocale, String contactDescription, long associatedLocationID,
			BusinessUnit laundryDistributionNodeID, long textSize, String rentOut, WebLanguagesDTO webLanguagesDTO) throws ServerArchipelException, ScanException;

	public BundleSortBox getBundleSortBoxWithContents(long currentBaseProduct, long ProductTypeID, long garmentTransactionId, long wearerId) throws ServerArchipelException;

	public abstract boolean existsBundleSortBoxContent(long bundleSortBoxId) throws ServerArchipelException;

	public List<TreatmentType> getActiveTreatmentTypesForBatch() throws ServerArchipelException;

	/**
	 * Returns the CleanroomBatch type that closeCleanroomBatch, rejectCleanroomBatch and
	 * cloneBatch take.
	 */
	public CleanroomBatch createNewCleanroomBatchForTreatmentScan(PlantDepartment plantDepartment,
			Workstation selectedWorkstation, String comment, TreatmentType treatmentType, long barcodeHistory) throws ServerArchipelException;

	/**
	 * Returns a primitive long with no arguments.
	 */
	public long getNextCleanroomBatchNumber() throws ServerArchipelException;

	public List<CleanroomBatch> getAllCleanroomBatches(SelectionCriteria selCriteria) throws ServerArchipelException;

	/**
	 * userId is an int here, while issuePoolItem and others take userId as a long.
	 */
	public void closeCleanroomBatch(CleanroomBatch selected, int userId, long barcodeHistory) throws ServerArchipelException;

	public List<CleanroomBatchContent> getCleanroomBatchContents(SelectionCriteria selCriteria) throws ServerArchipelException;

	/**
	 * Returns an int for a CleanroomBatch object, while getCleanroomBatchContents takes a
	 * SelectionCriteria.
	 */
	public int countCleanroomBatchContentsForBatch(CleanroomBatch selected) throws ServerArchipelException;

	public List<TreatmentType> getTreatmentTypesForUIForInscanInCleanroomBatch(String idCode) throws ServerArchipelException;

	public void changeTreatmentType(CleanroomBatch selected) throws ServerArchipelException;

	/**
	 * Returns a list for an int userId and a code, so several batches can match.
	 */
	public List<CleanroomBatch> findCleanroomBatchForUIAndStatus(int userId, String idCode) throws ServerArchipelException;

	public void rejectCleanroomBatch(CleanroomBatch selectedCleanroomBatch) throws ServerArchipelException;

	/**
	 * Pairs a CleanroomBatch with a TreatmentType, the element type
	 * getActiveTreatmentTypesForBatch returns.
	 */
	public void executeTreatmentOnCleanroomBatch(CleanroomBatch selectedCleanroomBatch, TreatmentType selectedTreatmentType) throws ServerArchipelException;

	/**
	 * Returns nothing, while cloneCleanroomBatchFromRejected near the end takes two batches and
	 * returns a long.
	 */
	public void cloneBatch(CleanroomBatch selectedCleanroomBatch) throws ServerArchipelException;

	public void clearBox(long boxId) throws ServerArchipelException;

	/**
	 * BundleSortBox is also the single result of getBundleSortBoxWithContents.
	 */
	public List<BundleSortBox> getAllBundleSortBoxes(SelectionCriteria selectionCriteria) throws ServerArchipelException;

	/**
	 * treatments is a List<TreatmentScan>, the element type processTreatmentScan takes as orphans;
	 * withPause is the trailing switch.
	 */
	public void addTreatmentScanAndCharacteristics(CleanroomBatch selectedCleanroomBatch, List<TreatmentScan> treatments, boolean withPause)
			throws ServerArchipelException;

	/**
	 * Takes the batch by long id rather than as an object, with plantId as an int and dialogType
	 * as a String.
	 */
	public abstract void completeCleanroomBatch(long cleanroomBatchId, int plantId, long departmentId, String dialogType)	throws ServerArchipelException;

	public abstract TreatmentScan findTreatmentScanForCleanroomBatch(CleanroomBatch cleanroomBatch)	throws ServerArchipelException;

	public boolean hasClone(CleanroomBatch selectedCleanroomBatch) throws ServerArchipelException;

	/**
	 * crewMember and crewMember2 are both ints, so they can be swapped without a compile error;
	 * the result is List<Object>.
	 */
	public abstract List<Object> processIssueItemsForBundleSortScan(int crewMember, String comment, long wearerId, long laundryItemId,
			int nextRewash, long tranId, int crewMember2, long barcodeHistory, boolean isLast, long garmentTransactionId2, int shuttle)
			throws ServerArchipelException;

	/**
	 * selectedElements is raw; goodQty is an int and the result List<Object>.
	 */
	public abstract List<Object> processBundleSortScan(long boxTo, List selectedElements, boolean resetSortDate, int goodQty) throws ServerArchipelException, ScanException;

	public void setCurrentBatchJob(BatchJob selected) throws ServerArchipelException;

	/**
	 * counterId is also the argument hasDeliveryScansForPackingNote takes.
	 */
	public List<PackingNote> findChildPackingNotesForBulkKnowingAChildPackingNoteInBulk(long counterId)	throws ServerArchipelException;

	public abstract boolean hasDeliveryScansForPackingNote(long counterId)	throws ServerArchipelException;

	/**
	 * Same SelectionCriteria argument and UniqueItemEmblem list result as getAllUniqueItemEmblems.
	 */
	public List<UniqueItemEmblem> getUniqueItemEmblems(SelectionCriteria selectionCriteria) throws ServerArchipelException;

	public int getVirtualNumberMultiRead(long currentLocation) throws ServerArchipelException;

	public List<MultiReadOutscanPoolBatchContents> getBatchContentsForOutscanPoolTrackingOnly(long inscanBatchID) throws ServerArchipelException;

	/**
	 * Returns WorkstationUHFReader elements; updateStatusForAttendedUhfReaderConfiguration takes
	 * such a reader's long id with an int status.
	 */
	public abstract List<WorkstationUHFReader> getWorkstationsInUseByUHFConcentrator(long deliveryDateId)	throws ServerArchipelException;

	/**
	 * washCycleNumber is a String, not a numeric type.
	 */
	public abstract void storeWashCycleNumber(long workstationId, String washCycleNumber) throws ServerArchipelException;

	public abstract void updateStatusForAttendedUhfReaderConfiguration(long workstationUhfReaderId, int status)	throws ServerArchipelException;

	public abstract List<Workstation> getScanStationsFeedingThisBuffer(long status)	throws ServerArchipelException;

	/**
	 * Puts its CallbackObject last, where the other callback methods here put it first.
	 */
	public List<DTOMissingUniqueItem> calculateUniqueItemsForReportMissingItems(DTOMissingItemsParameters missingItemsParameters, CallbackObject cb) throws ServerArchipelException;

	public long cloneCleanroomBatchFromRejected(CleanroomBatch selectedCleanroomBatch, CleanroomBatch obj) throws ServerArchipelException;

	/**
	 * Returns a list for one code, so more than one UniqueItem can come back for it.
	 */
	public List<UniqueItem> getAllUniqueItemsForReceiveInStock(String idCode)throws ServerArchipelException;


	public boolean existsOverallPrimaryOrSecondary(String idCode)	throws ServerArchipelException;


	public StockTransferHeader getStockTransferHeader(long transferNumber)	throws ServerArchipelException;


	/**
	 * Returns DistributionPoint directly, the type createPackingNoteForORPackCRBL takes.
	 */
	public DistributionPoint getDistributionPointForPrimaryOrSecondaryID(
			String idCode) throws ServerArchipelException;

	/**
	 * Written without public, yet public and abstract like every interface method; its element
	 * type differs from the other outscan pool lists.
	 */
	List<MultiReadOutscanPoolScanAndCountBatchContents> getBatchContentsForOutscanPoolScanAndCount(long inscanBatchID) throws ServerArchipelException;


	/**
	 * processType is a boolean here; the two-argument overload below takes customerId and
	 * barcodehistory only.
	 */
	public UniqueItem getUniqueItemByIDCode(long customerId, String scannedBarcode, boolean inscan, boolean processType) throws ServerArchipelException;

	public UniqueItem getUniqueItemByIDCode(long customerId, String barcodehistory) throws ServerArchipelException;

	/**
	 * String then long, the same order as existsUIforDisconnectORPacks.
	 */
	public abstract boolean existsUIforPoolNonPool(String scannedBarcode, long packingNoteId) throws ServerArchipelException;

	/**
	 * Takes a UniqueItem and a Workstation object with a long expressionId and returns a long.
	 */
	public long processStockroomShippingScan(UniqueItem uniqueItem, Workstation selectedWorkstation, long expressionId) throws ServerArchipelException;

	/**
	 * workshoprollcontainerid is the same id issuePushOrder takes; the result is a
	 * List<PackingNote>.
	 */
	public List<PackingNote> processWOForStockroomShipping(WorkOrder workOrder, long workshoprollcontainerid, long transportTypeId) throws ServerArchipelException;

	/**
	 * currentATDCode is a String, while assignChipCodeToUniqueItem takes a long chipCodeId.
	 */
	public void marryChipCodeToUniqueItem(UniqueItem uniqueItem, String currentATDCode) throws ServerArchipelException;

	public int getStockroomShippingQtyExpectedForWO(long workOrderId) throws ServerArchipelException;

	public void updateIssueAtWkst(WorkOrder workOrder) throws ServerArchipelException;

	public List<WorkOrderLine> getAllWorkOrderLineForIssueSDO(SelectionCriteria selectionCriteria) throws ServerArchipelException;

	/**
	 * Ten-parameter overload: after the same two booleans as the eight-argument form it adds int
	 * chipCode and boolean processType, so a call ending in (int, boolean) resolves here and one
	 * ending in a single int goes to the nine-argument form.
	 */
	public UniqueItemNonPool getUniqueItemFromUniqueStock(String scannedBarcode, long customerId, long workstationId, long productId, long sizeId,
			long colorId, boolean translationJobID, boolean showDetails, int chipCode, boolean processType) throws ServerArchipelException, ScanException;

	/**
	 * Takes a MultiReadDTO in place of the code list, power and association map of the
	 * nine-argument overload.
	 */
	public int registerScannedTagsForMultiRead(int scanningType,
			int defaultLimitedScanType, MultiReadDTO multiReadDTO)	throws ServerArchipelException;

	public List<MultiReadExchangeCartCleanReturn> getMultiReadExchangeCartCleanReturnCollection(long inscanBatchID) throws ServerArchipelException;

	/**
	 * Both exchange cart collections are keyed by a long inscanBatchID.
	 */
	public List<MultiReadExchangeCartSoilInscans> getMultiReadExchangeCartSoilInscansCollection(long inscanBatchID) throws ServerArchipelException;

	public long issueStockDelivery(long laundryItemContentId, long workstationId, long baseProductId,
			long productTypeId, String barcode, int quantity, boolean inscan,
			SubstituteProduct substituteProduct, List<StockReservationPerGrade> stockQualityReservations, boolean isLast, long laundryItemId,
			long customerId, PickListLine pickListLine, int urgencyLevel, String comment, boolean isTransferToStock, boolean isStationCategoryIn) throws ServerArchipelException;

	public int getQuantityPreparedNotIssued(boolean isPool, long laundryItemId) throws ServerArchipelException;

	/**
	 * Two long ids, so their order is not type-checked.
	 */
	public abstract boolean isAllowedToRepair(long uniqueItemId, long garmentProductionId) throws ServerArchipelException;

	/**
	 * Takes three separate Modification objects in fixed slots rather than a list, so at most
	 * three can be passed per call.
	 */
	public List<MultiReadDirectIssuePoolBatchContents> receiveItemIntoStockMultiRead(
			List<String> scannedIDCodes, long currentCustomerID, long baseProductID, long productTypeID, long plantDepartmentID, int useScannedIDCodes, int manageType,
			long barcodeHistoryID, boolean autoProduction, long plantId, List<Long> stockRoomNoForMultiRead, boolean representative,
			Modification modification1, Modification modification2, Modification modification3, LabelLayout labelLayout, long purchaseOrderLineId,
			boolean continueOnServerError, String accessorString, boolean printLabel, boolean toStaticStock, boolean isLast, long userId) throws ServerArchipelException;

	/**
	 * trackingType is an int as in most scan methods here; the result is a long.
	 */
	public long processORPackScanForAddToShipmentList(String barcode, long defaultCustomerId, long plantId, long laundryItemId, int trackingType) throws ServerArchipelException;

	public void deleteItemFromShipmentListOR(DTOShipmentListLineORPack shipmentListORPackSelected, String comment) throws ServerArchipelException;

	/**
	 * Takes a list of DTOShipmentListLineORPack, while deleteItemFromShipmentListOR takes one line
	 * and a comment.
	 */
	public void cancelItemFromShipmentListOR(List<DTOShipmentListLineORPack> checkedShipmentListLinesORList) throws ServerArchipelException;

	public boolean processORPackScanForReceiveShipmentList(String barcode, long laundryCategoryID, long wearerNumber) throws ServerArchipelException;

	public UniqueORPack getUniqueORPackForDepositQuickScan(String barcode) throws ServerArchipelException, ScanException;

	/**
	 * Takes the same AutomaticFlag type as updateAutomaticFlag.
	 */
	public boolean shouldAdjustFlagOptionsForAutomaticFlag(AutomaticFlag selectedAutomaticFlag) throws ServerArchipelException;

	/**
	 * currentCustomerId and selectedCustomerId are long ids with a String comment between them.
	 */
	public void returnNonUniqueFromCustomerToStock(ReturnToStockNonUIPO returnToStockNonUIPO, long currentCustomerId, String comment, long selectedCustomerId) throws ServerArchipelException;

	/**
	 * selectedElements is raw; weight is a double and toHistory the final switch.
	 */
	public void processPoolOutscanFromCleanroomBatch(String idCode, long barcodeHistory, long currentId, long pickOptionShortcut, long currentPlantId, long workstationId, List selectedElements, String comment, double weight, boolean toHistory)
			throws ServerArchipelException, ScanException;

	public boolean existsOutscanRecordForCurrentBatch(long cleanroomBatchId, long workstationId)	throws ServerArchipelException;


	/**
	 * A call such as (code, type, 1, 2, 3) resolves here, because each int widens to long and no
	 * other five-argument overload exists.
	 */
	public UniqueItemScanInfo getUniqueItemInfoForScan(
			String scannedBarcode, int trackingType, long laundryItemSubContainerID, long currentRecordNumber, long currentPlantId)
			throws ServerArchipelException, ScanException;

	/**
	 * Returns an int, the same primitive type generateIdCode accepts.
	 */
	public int getIDCodeConfigurationTypeForProduct(String idCode,	long currentCustomerPurchasedAssetId) throws ServerArchipelException;

	public boolean existsDeliveryScanForChildCustomerPackingNotes(
			long currentPlantId, int routeControlId) throws ServerArchipelException;

	public boolean existsDeliveryScanForLinkedCustomerPackingNoteAndUniqueItem(
			long currentPlantId, String idCode) throws ServerArchipelException;

	/**
	 * Returns UniqueItemPool elements, the type putOrRemoveFlagForUniqueItemsPerFabricCharge takes
	 * as inStockItems.
	 */
	public List<UniqueItemPool> getUniqueItemsPerFabricCharge(long productSizeId) throws ServerArchipelException;

	public List<RaggedItem> getRaggedItemsPerFabricCharge(long viewCount) throws ServerArchipelException;

	/**
	 * Returns a long array, so a caller receives several numbers at once and has to know their
	 * positions.
	 */
	public long[] checkFabricChargesForIssue(long productSizeID, long currentRecordNumber) throws ServerArchipelException;

	public void putOrRemoveFlagForUniqueItemsPerFabricCharge(List<UniqueItemPool> inStockItems, long flagId, String comment, boolean updateAssignedPerWearer) throws ServerArchipelException;

	/**
	 * Takes no arguments, while hasAutoFlagForRepairWEB takes one item id.
	 */
	public boolean existsAutoFlagForRepairWEB() throws ServerArchipelException;

	public boolean hasAutoFlagForRepairWEB(long uniqueItemID) throws ServerArchipelException;

	public void storeAutoFlagForRepairWEB(long laundryItemId, String comment) throws ServerArchipelException;

	/**
	 * Same int station id and SelectionCriteria as getAllNotProcessedProducts, both returning
	 * DTODeliveryScan lists.
	 */
	public List<DTODeliveryScan> getAllNotProcessedDeliveryScans(int currentDefaultStationId, SelectionCriteria selCriteria) throws ServerArchipelException;

	public List<DTODeliveryScan> getAllNotProcessedProducts(int currentDefaultStationId, SelectionCriteria selCriteria) throws ServerArchipelException;

	/**
	 * Its UniqueItem result fits the List<UniqueItem> processAssignFlag takes once wrapped in a
	 * list.
	 */
	public UniqueItem getUniqueItemForFlagScan(String barcode) throws ServerArchipelException, ScanException;

	public void processAssignFlag(Flag flag, String comment, List<UniqueItem> uniqueItem, CleanroomBatch cleanroomBatch) throws ServerArchipelException;

	public void deleteDuplicateNotProcessedDeliveryScans(long customerId) throws ServerArchipelException;

	/**
	 * Written without public but public like the rest; averageUnit is an int followed by five
	 * booleans, which must be matched by position.
	 */
	ProductListPerCustomer getProductListPerCustomer(long customerID, long baseProductID, long productTypeID,
			long districtID, long laundryItemID, int averageUnit, boolean isPool, boolean express, boolean isDelivery, boolean fromUniqueStock, boolean loadLaundryItemNonPool) throws ServerArchipelException;

	public void ragNonUniqueItemNoWait(ReturnToStockNonUIPO returnToStockNonUIPO, RagReason selectedRagReason) throws ServerArchipelException;

	/**
	 * The NoWait variants take the same argument types as ragNonUniqueItem and
	 * returnToStockNonUniqueItem.
	 */
	public void returnToStockNonUniqueItemNoWait(ReturnToStockNonUIPO returnToStockNonUIPO) throws ServerArchipelException;

	/**
	 * Returns List<Object>, so elements are untyped.
	 */
	public List<Object> getDetailsRestocking(SelectionCriteria selectionCriteria) throws ServerArchipelException;

	public void returnToStockUniqueItemInBatch(List<DTOUniqueItemReturnToStock> checkedUniqueItemReturnToStock) throws ServerArchipelException;

	/**
	 * Same DTOUniqueItemReturnToStock list as returnToStockUniqueItemInBatch, plus a RagReason.
	 */
	public void ragUniqueItemInBatch(List<DTOUniqueItemReturnToStock> checkedUniqueItemReturnToStock, RagReason ragReason) throws ServerArchipelException;

	/**
	 * rowIds is a long array and may be null or empty.
	 */
	public boolean isWearerInventoryInBatch(String idCode,	long[] rowIds) throws ServerArchipelException;

	/**
	 * Void, so a failed check can reach the caller only through an exception.
	 */
	public void validateUIForReturnToStockOrRag(UniqueItem selectedUniqueItem, int scanType, boolean customerStock) throws ServerArchipelException, ScanException;

	public List<MultiReadOutscanPoolBatchContents> getContainerBatchContentsForOutscanPool(long inscanBatchID) throws ServerArchipelException;

	/**
	 * Returns a DTONumber reference rather than a primitive, so the result can be null.
	 */
	public DTONumber getNoOfContainersScannedInOutscanPool(long inscanBatchID) throws ServerArchipelException;

	public List<MultiReadExceptionReasonInfo> getAllRejectReasonsForBatchWithBundle(long currentLocation) throws ServerArchipelException;

	public boolean existsUHFTagForContainers() throws ServerArchipelException;

	public List<MultiReadOutscanPoolBatchContents> getPNLForOutscanPool(long inscanBatchID)	throws ServerArchipelException;

	public int getNoScannedBundles(long currentBatchId)	throws ServerArchipelException;

	/**
	 * A second boolean argument selects this overload; a one-argument call goes to the earlier
	 * form.
	 */
	public UniqueItem getUniqueItemForIssue(String barcode, boolean customerStock) throws ServerArchipelException;

	public DTORouteDeliveryDateInfo getDeliveryScanForUniqueItem(String idCode)throws ServerArchipelException;

	/**
	 * customerPrefix is the kind of String generateIdCode takes, and implicitly matches the switch
	 * of addSecondaryID.
	 */
	public String generateSecondaryID(UniqueItem uniqueItem,
			String customerPrefix, boolean implicitly)
			throws ServerArchipelException;

	public String getNewStackLabel() throws ServerArchipelException;

	/**
	 * Four long ids in fixed order, none type-distinct.
	 */
	public abstract ProductListPerDistributionPoint getPLPD(
			long customerDepartmentLinkId, long uniqueItemId,
			long distributionNodeLinkId, long routeStopId)
			throws ServerArchipelException;

	/**
	 * RouteReturnsPO is the type processUniqueItemForRouteReturnsScan takes and returns, so the
	 * result can be passed straight on.
	 */
	public RouteReturnsPO getAndValidateUniqueItemForRouteReturnsScan(String barcode, long packingNoteId, long productID)
			throws ServerArchipelException;

	public MultiReadStackCheckStackGroupedContents doValidateScanStackCheck(MultiReadDTO uds, boolean useReadPower)
			throws ServerArchipelException;

	/**
	 * Takes and returns RouteReturnsPO; forSmartBarcode is the final switch.
	 */
	public RouteReturnsPO processUniqueItemForRouteReturnsScan(RouteReturnsPO routeReturnsPO, long currentPlantId, boolean forSmartBarcode) throws ServerArchipelException;

	public List<DeliveryLoad> getDeliveryLoadCodesInProgress(long currentPlantId) throws ServerArchipelException;

	/**
	 * minValue is a String and the result a List<String>.
	 */
	public List<String> getDeliveryLoadSequenceNumberInProgress(long productSizeId, String minValue) throws ServerArchipelException;

	public abstract WearerTempAssignment getWearerTempAssignment(long productSizeID)	throws ServerArchipelException;

	public WearerTempAssignment getWearerTempAssignmentDetailsForLastUser(long laundryTypeID)
			throws ServerArchipelException;

	/**
	 * This method returns a RouteReturnsPO from a barcode and two ids, and the three after it each
	 * take one and return one.
	 */
	public RouteReturnsPO getAndValidateSmartBarcodeForRouteReturnsScan(
			String scannedBarcode, long packingNoteId,
			long packingNoteLineId)
			throws ServerArchipelException;


	public RouteReturnsPO validateAndBuildUIFromSmartBarcode(
			RouteReturnsPO routeReturnsPO, long currentPlantId, long isCleanedForReturn)
			throws ServerArchipelException;

	/**
	 * wearerId and newWearerId are adjacent longs.
	 */
	public RouteReturnsPO selectWearerInventoryProductAndBuildUIFromSmartBarcode(String scannedBarcode,
			RouteReturnsPO routeReturnsPO, long wearerId, long newWearerId)
			throws ServerArchipelException;

	public RouteReturnsPO selectWearerInventorySizeAndBuildUIFromSmartBarcode(
			RouteReturnsPO routeReturnsPO, long productId, long tipControlId)
			throws ServerArchipelException;

	public abstract void updateRouteControlReturnStatus(long productTypeID)	throws ServerArchipelException;

	public boolean existsOpenLot(long stayId, long deliveryPointId, long currentPlantId)	throws ServerArchipelException;

	public List<UniqueItem> getPoolGarmentsPerWearer(SelectionCriteria selectionCriteria) throws ServerArchipelException;

	/**
	 * Three String arguments, so dates and day names are not type-checked.
	 */
	public List<DeliveryLoadDetail> getDeliveryLots(String lotCode, long laundryTypeId, String dayname, String receiveInStockHistorydate) throws ServerArchipelException;

	public void closeLot(long pickingScanId) throws ServerArchipelException;

	public List<DeliveryScan> getDeliveryScansForUniqueItemDeliveryLoad(
			long salesCycleId) throws ServerArchipelException;

	/**
	 * quantity is a long here.
	 */
	public DeliveryLoadDetail getDeliveryLoadDetailForConfirmSortPosition(long quantity, long serviceCode)	throws ServerArchipelException;

	public void callInitializeDeliveryLoad(long salesCycleId) throws ServerArchipelException;

	/**
	 * Takes a DTODeliveryLotMonitor as its filter instead of a SelectionCriteria.
	 */
	public List<DeliveryLoad> getDeliveryLotList(DTODeliveryLotMonitor selectedMonitor) throws ServerArchipelException;

	public List<Customer> getDeliveryLoadCustomers(long serviceCode) throws ServerArchipelException;

	public List<DeliveryPoint> getDeliveryPointsForCustomer(long shipmentListLineID, long deliveryId) throws ServerArchipelException;

	public List<DeliveryLoad> getDeliveryLoadCodes(long locationID, long districtLinkId, long plantId) throws ServerArchipelException;

	public List<DeliveryLoadDetail> getDeliveryLoadDetails(long priceControlId) throws ServerArchipelException;

	public DeliveryLoad getDeliveryLoadForWearerTempAssignment(long laundryCategoryID) throws ServerArchipelException;

	public DeliveryLoad getDeliveryLoadCustomerDetails(long correctionsId)	throws ServerArchipelException;

	public boolean isAllQuantityDelivered(long ordererOnTour, long laundryCategoryTypeControlID) throws ServerArchipelException;

	/**
	 * Takes a DeliveryLoad, the type getDeliveryLoadForWearerTempAssignment returns, and returns
	 * an int.
	 */
	public int processUniqueItemForTemporaryAssign(UniqueItemScanInfo scanInfo, WearerEmployment wearerEmployment, DeliveryLoad deliveryLoad) throws ServerArchipelException;

	/**
	 * parseRouteSmart follows two long ids.
	 */
	public List<DTOItemDetailsRouteReturns> getItemsReturned(long currentRecordNumber, long departmentID, boolean parseRouteSmart) throws ServerArchipelException;

	public int doStackCheckAfterPackingNoteError(long currentBatchId, int oDate, long inscanBatchID) throws ServerArchipelException;

	/**
	 * Chosen when the first argument's static type is DTOUniqueItemReturnToStock, the element type
	 * of the list ragUniqueItemInBatch takes, so one element of that list can be passed here.
	 */
	public void ragUniqueItem(
			DTOUniqueItemReturnToStock uniqueItemReturnToStock,
			RagReason selectedRagReason) throws ServerArchipelException;
	public boolean existsDummyForPoolWearer(long currentPlantId) throws ServerArchipelException;

	public boolean isDeliveryLoadComplete(long returnStatusControlId)	throws ServerArchipelException;

	/**
	 * idCode is a long here, and the result a primitive long.
	 */
	public abstract long getRouteIDForDeliveryLoadDetail(long idCode)	throws ServerArchipelException;

	public DeliveryPoint getDeliveryPointForWearerEmployment(long productDetailsId)	throws ServerArchipelException;

	public void processRouteComplete(long routeId) throws ServerArchipelException;

	/**
	 * section is a String, the value getActiveStockSections lists.
	 */
	public ActiveStockLocationAdjacnt getActiveStockLocationAdjacent(long currentSecondValue, String section, String minValue)	throws ServerArchipelException;

	/**
	 * The returned Strings are what getActiveStockLocationsBySection and getActiveStockLocation
	 * take.
	 */
	public List<String> getActiveStockSections() throws ServerArchipelException;

	public List<ActiveStockLocation> getActiveStockLocationsBySection(String section)	throws ServerArchipelException;

	/**
	 * Takes a whole content object rather than ids.
	 */
	public boolean existsActiveStockLocationContent(ActiveStockLocationContent activeStockLocationContent)	throws ServerArchipelException;

	public DeliveryLoad getDeliveryLoadForCheckPointScan(long firstCyclePrice) throws ServerArchipelException;

	public abstract void updateStayOnShelf(long productLocationID) throws ServerArchipelException;

	public abstract boolean hasEnoughOnDeliveryLoad(long routeStopId, long baseProductId)	throws ServerArchipelException;

	/**
	 * Takes a long receiveInStockHistoryId, while getDeliveryLoadForCheckPointScan takes a long
	 * named firstCyclePrice.
	 */
	public abstract DeliveryLoad getDeliveryLoadForCheckPointScanWI(long receiveInStockHistoryId)	throws ServerArchipelException;

	public StockRoom getDefaultStockroomBasedOnPriority() throws ServerArchipelException;
	/**
	 * Takes no arguments and returns LabelLayout, the type processIDCodes and
	 * receiveItemIntoStockMultiRead accept.
	 */
	public LabelLayout getLabelLayoutForCurtains() throws ServerArchipelException;

	public boolean existPLPCWearerGarments(long stockRoomId, long productTypeId, long productSizeId, long productLocationId) throws ServerArchipelException;

	/**
	 * Returns a String, whereas getCurrentBatchJobNumber returns a primitive long and declares no
	 * exceptions.
	 */
	public String getCurrentBatchNumber() throws ServerArchipelException;

	/**
	 * Returns a list, so one item can be linked to more than one CleanroomBatch.
	 */
	public List<CleanroomBatch> getInscanCleanroomBatchForUniqueItem(long garmentProductionID, long currentPlantId, long plantDepartmentId)
			throws ServerArchipelException;

	public List<CleanroomBatchCountContent> getCleanroomBatchForProduct(long currentId, long currentRecordNumber) throws ServerArchipelException;

	/**
	 * Returns a Collection rather than a List, so callers get no index access and must iterate;
	 * the element type matches the other undo outscan collections.
	 */
	public abstract Collection<DTOUniqueItemForUndoOutScan> getCollectionUniqueItemPoolOrNonPoolPerCustomer(
			SelectionCriteria selCriteria) throws ServerArchipelException;

	/**
	 * setScanMode(type, 5) with an int second argument resolves here, since int widens to long and
	 * cannot become a String.
	 */
	public void setScanMode(int scanningType, long currentLocation) throws ServerArchipelException;

	public boolean hasMatchingPrimaryNonGenerateIDCodeRangeConfiguration(String idCode) throws ServerArchipelException;

	public boolean hasLabelPrinterInWorkstation(long barcodeHistory)throws ServerArchipelException;

	public RouteReturnsPO processUniqueItemForReplaceSmartBarcodeScan(RouteReturnsPO routeReturnsPO) throws ServerArchipelException;

	/**
	 * Takes only the barcode, while the three ForReplace methods after it share parameter and
	 * return types with their route returns counterparts.
	 */
	public RouteReturnsPO getAndValidateSmartBarcodeForReplaceScan(String scannedBarcode) throws ServerArchipelException;

	public RouteReturnsPO validateAndBuildUIFromSmartBarcodeForReplace(
			RouteReturnsPO routeReturnsPO, long currentPlantId, long isCleanedForReturn)
			throws ServerArchipelException;

	public RouteReturnsPO selectWearerInventoryProductAndBuildUIFromSmartBarcodeForReplace(String scannedBarcode,
			RouteReturnsPO routeReturnsPO, long wearerId, long newWearerId)
			throws ServerArchipelException;

	public RouteReturnsPO selectWearerInventorySizeAndBuildUIFromSmartBarcodeForReplace(
			RouteReturnsPO routeReturnsPO, long productId, long tipControlId)
			throws ServerArchipelException;

	public abstract List<DTOUniqueItemService> getUniqueItemServiceReferences(long wearerTreatmentId, long wearerGuestId)	throws ServerArchipelException;

	/**
	 * Keyed by inscanBatchID like the other multi-read batch getters.
	 */
	public List<VariableServiceShortcutDetails> getBatchContentsForVariableCharges(long inscanBatchID)	throws ServerArchipelException;

	/**
	 * price is a long here.
	 */
	public int countUniqueItemsServicePerPLPC(long price, long productSizeId, long currentCustomerId, long productLocationId) throws ServerArchipelException;

	public boolean shouldEnableVariableServiceCharge(List<MultiReadInscanContinuousBatchContents> visitControls, long testMachineId)	throws ServerArchipelException;

	public ProductListPerCustomer getProductListPerCustomerForCPL(long customerId, long baseProductID,
			long productTypeID, long districtID, long laundryItemID) throws ServerArchipelException;

	public abstract List<DTOGeneralPoolStacksPerCustomerInfo> getInfoForGeneralPoolStacksBelongingToDifferentNote(long laundryItemId)	throws ServerArchipelException;

	public abstract void actionRagForRaggedItem(RaggedItem selectedRaggedItem, RagReason ragOut)	throws ServerArchipelException;

	public abstract void updateOutOfCirculationHistoryPerCustomer(
			List<OutOfCirculationHistoryPerCustomer> outOfCirculationHistoryPerCustomers) throws ServerArchipelException;

	/**
	 * Returns the OutOfCirculationHistoryPerCustomer list type that
	 * updateOutOfCirculationHistoryPerCustomer and forgiveResValCharge take;
	 * countOutOfCirculationHistoryPerCustomer takes the same SelectionCriteria.
	 */
	public abstract List<OutOfCirculationHistoryPerCustomer> dynamicGetCollectionForCustomer(
			SelectionCriteria selectionCriteria) throws ServerArchipelException;

	/**
	 * No throws clause, so an implementation must catch any checked exception it meets.
	 */
	public abstract void forgiveResValCharge(List<OutOfCirculationHistoryPerCustomer> genericProduct);

	/**
	 * Same argument types as the first ragUniqueItem overload, so only the name separates them.
	 */
	public abstract void ragUniqueItemMBYOCheck(ReturnToStockUIPO returnToStockPO, RagReason ragReason)	throws ServerArchipelException;

	/**
	 * deleted and ignoreNotForThisLocation are adjacent booleans after the code.
	 */
	public abstract PersistentObject getUniqueItemForTS(String idCode, boolean deleted, boolean ignoreNotForThisLocation)
			throws ServerArchipelException;

	public abstract boolean isUsageSequenceNumberAlreadyUsed(SelectionCriteria selectionCriteria)
			throws ServerArchipelException;

	public List<RepairType> getRepairTypesForComboByRepairUsage(int repairUsage) throws ServerArchipelException;

	public abstract int countItemsForRagInBatch(SelectionCriteria selectionCriteria, List<Stay> selectedLines)
			throws ServerArchipelException;

	public abstract long countOutOfCirculationHistoryPerCustomer(SelectionCriteria selCriteria)
			throws ServerArchipelException;

	public abstract void processStockroomActionForUniqueItem(long uniqueItemId,
			long stockRoomId, long stockReservationId) throws ServerArchipelException;

	/**
	 * Returns UniqueItemDTO from the uhf package, the same type
	 * getUniqueIdConfigurationReceiveItemsPO returns.
	 */
	public abstract UniqueItemDTO getSystemUserAndTimestampUniqueItem(
			long garmentProductionId) throws ServerArchipelException;

	/**
	 * Four adjacent longs, three named selectedId with a suffix, so a call must follow the
	 * declaration order exactly.
	 */
	public abstract RouteStop getRouteStopForCustomerForRouteAndSetOutgoingRoute(
			long selectedId, long selectedId2, long selectedId3, long currentPlantId)
			throws ServerArchipelException;

	/**
	 * uniqueItemFlag is a String here, as in deleteEnhancedCleanroomBatchDeliveryScan; the result
	 * is a Scan.
	 */
	public Scan getlastScanForUniqueItemInCleanroomBatch(long garmentProductionID, String uniqueItemFlag)
			throws ServerArchipelException;

	/**
	 * Written without public, yet public; takes a UniqueItemNonPool and a RaggedItem.
	 */
	void toStockFromRouteReturns(UniqueItemNonPool uniqueItemNonPool, RaggedItem raggedItem, long currentPlantId)
			throws ServerArchipelException;

	/**
	 * scannedBarcode is a long and trackingType a boolean in this signature, whereas most methods
	 * take them as String and int.
	 */
	public boolean existConfigurationForPrimaryIdChipCode(long scannedBarcode,
			int repairID, int idCodeTypeID2, boolean trackingType)
			throws ServerArchipelException;

	/**
	 * routeControlId is a String and currentCustomer a boolean here.
	 */
	public boolean hasMatchingNonGenerateIDCodeRangeConfigurationExternalPO(
			String routeControlId, boolean currentCustomer)
			throws ServerArchipelException;

	public UniqueItemDTO getUniqueIdConfigurationReceiveItemsPO(
			String scannedBarcode) throws ServerArchipelException;

	/**
	 * Takes both the String idCode and the UniqueItem, plus garmentProductionID as a long.
	 */
	public void createEnhancedCleanroomPackingDeliveryScan(
			PackingNote packingNote, String idCode, UniqueItem uniqueItem,
			long garmentProductionID) throws ServerArchipelException;

	public void deleteEnhancedCleanroomBatchDeliveryScan(long alertID,
			String uniqueItemFlag) throws ServerArchipelException;

	/**
	 * Written without public; count is an int, so one call can ask for at most 2,147,483,647
	 * codes, and a negative count is not excluded by the type.
	 */
	List<String> generateContainerIdCodeArray(int idCodeTypeValue, int count) throws ServerArchipelException;

	/**
	 * Most of the methods from here on take or return SortTub or a DTO from the tubsorting
	 * package.
	 */
	public List<SortTub> getAvailableTubsForContentsMove(long sortingRuleId, boolean workOrderSelect)
			throws ServerArchipelException;

	public void copySortingRulesFromPlant(long plantId) throws ServerArchipelException;

	public List<SortTub> getExistingSortTubsForCurrentWorkstation(long currentReaderNode)
			throws ServerArchipelException;

	/**
	 * Returns SortTubDetailsDTO, the type both moveSortTubContents methods take.
	 */
	public SortTubDetailsDTO loadSortTubDetails(long sortTubId) throws ServerArchipelException;

	public SortTubReleasedDetailsDTO loadSortTubReleasedDetails(long sortTubId) throws ServerArchipelException;

	/**
	 * Both arguments are SortingRule, so their order is not type-checked.
	 */
	public void swapSortingRulePriority(SortingRule selectedSortingRule1,
			SortingRule selectedSortingRule2) throws ServerArchipelException;

	public SortTubResponseDTO determineSortingTubInUseForUniqueItem(UniqueItemTubSortingInfo uniqueItemTubSortingInfo,
			long stockOnAlert)
			throws ServerArchipelException;

	/**
	 * newTubNumber is an int, the type existsOpenSortTubForWorkstationAndTubNumber takes as
	 * tubNumber.
	 */
	public void moveSortTubContentsToNewTub(SortTubDetailsDTO sortTubDetailsDTO, int newTubNumber)
			throws ServerArchipelException;

	public void moveSortTubContentsToExistingTub(SortTubDetailsDTO sortTubDetailsDTO, SortTub sortTubSelected)
			throws ServerArchipelException;

	public boolean existsOpenSortTubForWorkstationAndTubNumber(long currentPlantId, int tubNumber)
			throws ServerArchipelException;

	/**
	 * sourceSortTubId and targetSortTubId are both long, so reversing them compiles.
	 */
	public abstract void mergeSortTubContents(long sourceSortTubId, long targetSortTubId) throws ServerArchipelException;

	public void clearSortTubContents(long sortTubId) throws ServerArchipelException;

	public SortTubContentDetailsDTO loadSortTubContentDetails(long sortTubId)
			throws ServerArchipelException;

	/**
	 * status is an int and sortingRuleId a long.
	 */
	public void updateStatusAndRuleForSortTub(long sortTubId, int status, long sortingRuleId)
			throws ServerArchipelException;

	/**
	 * An int comes before the component here, and removeSortingRuleComponent likewise puts an int
	 * first.
	 */
	public abstract void updateSortingRuleComponent(int alert,
			SortingRuleComponent sortingRuleComponent)
			throws ServerArchipelException;

	public abstract void removeSortingRuleComponent(int deleteAutoAssignedFlags,
			SortingRuleComponent selectedComponent)
			throws ServerArchipelException;

	public List<SortTub> getAllActiveSortTubsForWorkstation(long currentStation)
			throws ServerArchipelException;

	/**
	 * Written without public; its first 18 parameters match processScan position by position in
	 * type, though several names differ, and it adds a trailing SortTub; both return
	 * List<PrintQueue>.
	 */
	List<PrintQueue> processScanAndTubSortingForInscan(long customerProcessListId, List scanItemContents,
			int trackingType, boolean isStationCategoryIn, String stationName, long currentPlantId, long wearerId,
			long wearerInventoryId, long wearerTempAssignmentId, long stockRoomId, long garmentTypeId,
			long garmentGroupId, CleanroomBatch cleanroomBatch, String packoutComment, double weight,
			long barcodeHistory, long routeId, long wearerId2, SortTub sortTub)
			throws ServerArchipelException, ScanException;

	public abstract boolean existsSortTubLinkedToSortingRule(
			long sortingRuleIdSelected) throws ServerArchipelException;


	public abstract SortTub getSortTubForIDCode(String idCode) throws ServerArchipelException;

	/**
	 * sortTubNumbers holds boxed Integers, so null elements are possible.
	 */
	public List<SortTub> getLatestInfoOnTubsReleasedWithNumbersNotIn(
			List<Integer> sortTubNumbers, long currentPlantId)
			throws ServerArchipelException;

	public List<SortTubContentUniqueItemInfoDTO> getSortTubContentUniqueItemInfoDTOListForSortTubID(long sortTubId)
			throws ServerArchipelException;

	/**
	 * Takes the list getSortTubContentUniqueItemInfoDTOListForSortTubID returns; emblemsAdded is a
	 * String.
	 */
	public void processReleaseSortTubWithSterilizationDate(List<SortTubContentUniqueItemInfoDTO> sortTubContentUniqueItemInfoList,
			long customerProcessListId, String emblemsAdded, long packingNoteId,
			long fixtureMaintenanceLineId) throws ServerArchipelException;

	/**
	 * Returns a Map keyed by DTOItemWithFlag.ItemFlagType with Integer values, so get on a key
	 * absent from the map yields null, not zero.
	 */
	public Map<DTOItemWithFlag.ItemFlagType, Integer> getNoOfItemsWithFlags(long interfaceVersion) throws ServerArchipelException;

	/**
	 * DTOUniqueItemDuplicateIDs is also what the two return-to-stock duplicate lookups below
	 * return.
	 */
	public DTOUniqueItemDuplicateIDs getUniqueItemForUniqueItemForm(String idCode, boolean scale) throws ServerArchipelException;

	public boolean existsInProgressPackingNoteContainer(long currentId) throws ServerArchipelException;

	/**
	 * Same leading UniqueItem and String pair as changeIDCode, with a single boolean willAdjust
	 * instead of two.
	 */
	public abstract String changeIDCodeForDuplicate(UniqueItem currentUniqueItem, String idCode, boolean willAdjust) throws ServerArchipelException;

	/**
	 * A trailing long wearerId selects this overload over the three-argument form.
	 */
	public List<Long> processOutScanBundleOnDeliveryNote(long customerProcessListId, PackingNoteLine selectedPackingNoteLine,
			boolean isStationCategoryIn, long wearerId)
			throws ServerArchipelException, ScanException;

	public DTOUniqueItemDuplicateIDs getUniqueItemAndDuplicatesListForReturnToStock(
			String scannedBarcode) throws ServerArchipelException, ScanException;

	public PersistentObject getUniqueItemDetailsForReturnToStock(
			long laundryItemId, String line) throws ServerArchipelException, ScanException;

	public abstract boolean checkIfExistsDuplicateUniqueItemInStock(String scannedBarcode) throws ServerArchipelException, ScanException;

	/**
	 * routeControlId is a long here, next to the barcode and isStationCategoryIn.
	 */
	public DTOUniqueItemDuplicateIDs getUniqueItemAndDuplicatesListForReturnToStockInBatch(
			long routeControlId, String scannedBarcode, boolean isStationCategoryIn)
			throws ServerArchipelException, ScanException;

	/**
	 * packingNoteLine is a String and stocktakingReturnInfo a long in this signature.
	 */
	public DTOUniqueItemReturnToStock getUniqueItemForReturnToStockInBatch(
			long packingNoteId, String packingNoteLine, long stocktakingReturnInfo, boolean activeStockCorrections)
			throws ServerArchipelException, ScanException;

	/**
	 * tipControl is a long after the RagReason.
	 */
	public void ragUniqueItemInBatchRemoveDuplicateFlag(ReturnToStockUIPO returnToStockUIPO, RagReason selectedRagReason,	long tipControl)
			throws ServerArchipelException;

	public abstract List<LinkedWorkstationDTO> getWorkstationsInUseByPeripheralAgent(long currentPlantId)
			throws ServerArchipelException;

	/**
	 * laundryItemContentIDs is a raw List.
	 */
	public void processOutScanFromOutscanSortBatch(PoolOutScanInfoForOutscanSortBatch poolOutScanInfo,
			List laundryItemContentIDs) throws ServerArchipelException, ScanException;

	public CleanroomBatchCustomer getCleanroomBatchCustomer(long packingNoteLineId, long customerId,
			long uniqueItemId, long todoItemId) throws ServerArchipelException;

	/**
	 * Written without public; takes uniqueItemId and customerId in the reverse of their order in
	 * the four-argument getCleanroomBatchCustomer.
	 */
	abstract CleanroomBatchCustomer getCleanroomBatchCustomerByUiId(long uniqueItemId, long customerId) throws ServerArchipelException;
	public String getUniqueItemStatusWhenScanning(long scannedItem,	String printService) throws ServerArchipelException;


	public boolean hasOverflowLocation(long currentRecordNumber)	throws ServerArchipelException;

	/**
	 * idCodeType is an int, as in existsIDCodeRangeMarkedForGenerateCodes.
	 */
	public boolean existsGeneratePrimaryIdConfigurationBU(int idCodeType, long laundryGroupId)	throws ServerArchipelException;

	/**
	 * Returns a LaundryBag for a double weight, a BusinessUnit, a comment and a long.
	 */
	public LaundryBag generateRejectBag(double weight, BusinessUnit businessUnit, String comment, long barcodeHistory)
			throws ServerArchipelException;

	/**
	 * orderByName is an int, and the results are DTOCodeDesc objects rather than RepairType.
	 */
	public List<DTOCodeDesc> getRepairTypesForGroup(long repairTypeGroupId, int orderByName) throws ServerArchipelException;

	/**
	 * This and the next two boolean checks are each keyed by the same long idForComboRepairType.
	 */
	public boolean areGeneralPricesLinkedToContainerRepairType(long idForComboRepairType) throws ServerArchipelException;

	public boolean areCustomerPricesLinkedToContainerRepairType(long idForComboRepairType) throws ServerArchipelException;

	public boolean areScansLinkedToContainerRepairType(long idForComboRepairType) throws ServerArchipelException;

	public boolean containerRepairTypeAlreadyExists(String groupingDate)
			throws ServerArchipelException;

	public List<ScreenComponentDialog> getScreenComponentDialog(long currentCustomerID) throws ServerArchipelException;

	public boolean isUIWithoutNonPoolRecordWithoutWOReplacement(long customerId)throws ServerArchipelException;


}

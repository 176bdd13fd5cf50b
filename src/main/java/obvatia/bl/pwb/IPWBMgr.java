/*
 * Declares the server-side operations of the residential laundry. These cover looking up and
 * maintaining clients, their rooms and rent; creating unique residential items and their labels;
 * and building and printing client delivery notes. They also cover scan handling at inscan,
 * outscan, presort and special-scan stations, batch pick-up and sort-device sessions. Every method
 * declares ServerArchipelException, and entities are passed as long IDs, so swapped arguments
 * still compile. Several calls form sequences, such as the rent product, size and finishing-method
 * lookups and the sort-device offload calls.
 */
package obvatia.bl.pwb;

import obvatia.bl.IGenericManager;
import obvatia.bl.applicationaccess.IPrintQueue;
import obvatia.bl.applicationaccess.PrintQueueResidentialItem;
import obvatia.bl.customer.Address;
import obvatia.bl.customer.DeliveryDay;
import obvatia.bl.delivery.PackingNote;
import obvatia.bl.garment.LabelLayout;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;
import obvatia.callback.CallbackObject;
import obvatia.dto.DTOSortBatchQuantities;
import obvatia.dto.pwb.DTOCustomerSpecialScansOnBatch;
import obvatia.exceptions.ServerArchipelException;
import obvatia.util.SelectionCriteria;

import java.sql.Timestamp;
import java.util.HashMap;
import java.util.List;

/**
 * Server calls of the residential laundry (PWB): clients and their rent, client delivery notes,
 * unique residential items and the sorting devices. Dates travel as longs.
 */
public interface IPWBMgr extends IGenericManager {

	/**
	 * Typed to the base class Client, so the result may be a ClientResident or a
	 * ClientPrivatePerson; check the subtype before reading room or distribution-point fields.
	 */
	public Client getClient(long clientId) throws ServerArchipelException;

	/**
	 * Unlike getClient, this returns a ClientResident, and it looks the name up within the given
	 * customer.
	 */
	public ClientResident getClientByName(long customerId, String name) throws ServerArchipelException;

	/**
	 * Returns base-class Client objects for a combo box, filtered by the same SelectionCriteria
	 * type that the other list calls take.
	 */
	public List<Client> getClientCollectionForCombo(SelectionCriteria sc) throws ServerArchipelException;

	/**
	 * Pairs with getAllClientPrivatePersons: it takes the same filter and onlyActive switch but is
	 * typed to residents.
	 */
	public List<ClientResident> getAllClientResidents(SelectionCriteria sc, boolean onlyActive) throws ServerArchipelException;

	public List<ClientPrivatePerson> getAllClientPrivatePersons(SelectionCriteria sc, boolean onlyActive) throws ServerArchipelException;

	/**
	 * Both IDs are plain longs in customer-then-category order, so swapping them still compiles.
	 */
	public List<Client> getAllClientsPerClientInvoiceCategory(long customerId, long clientInvoiceCategoryId) throws ServerArchipelException;

	/**
	 * Takes the whole Client object, so a ClientResident or a ClientPrivatePerson can be passed as
	 * is.
	 */
	public void updateClient(Client client) throws ServerArchipelException;

	/** Refuses with a ClientDeletionException when the client may not be deleted. */
	public void deleteClient(long clientId) throws ServerArchipelException;

	public boolean existsUriForClient(long clientId) throws ServerArchipelException;

	public boolean existsFreeChargeLabels(long clientId) throws ServerArchipelException;

	/**
	 * Takes the client, department and room IDs plus an int clientType; the same int parameter
	 * appears in getAllDepartmentRoomsForClientType.
	 */
	public boolean isAnotherClientActive(long clientId, long departmentId, long departmentRoomId, int clientType) throws ServerArchipelException;

	/**
	 * Client numbers come back as int here and from getNextClientNumber, but as long from
	 * getClientSameShortCountCode and in DTOSelectClient; widening an int to a long loses nothing.
	 */
	public int getFirstFreeClientNumber(long customerId) throws ServerArchipelException;

	public int getNextClientNumber(long customerId) throws ServerArchipelException;

	/** The number of another client of the customer with the same short count code, or 0. */
	public long getClientSameShortCountCode(long customerId, long clientId, String shortCountCode) throws ServerArchipelException;

	/**
	 * getDefaultPresortNumber and getPresortSize take their arguments in different orders: here
	 * customer then size, there presort number, customer, then client.
	 */
	public int getDefaultPresortNumber(long customerId, int presortSize) throws ServerArchipelException;

	/**
	 * customerId and clientId are both long, so swapping them compiles without warning.
	 */
	public int getPresortSize(int presortNumber, long customerId, long clientId) throws ServerArchipelException;

	/**
	 * Returns a single ClientContactPerson, whereas ClientResident carries a whole list in
	 * allContactPersons.
	 */
	public ClientContactPerson getContactPersonForType(long clientId) throws ServerArchipelException;

	/**
	 * The returned settings have only getters, apart from setInscanBulkAllowed.
	 */
	public CustomerResidentialSettings getCustomerResidentialSettings(long customerId) throws ServerArchipelException;

	public boolean isResidentialCustomer(long customerId) throws ServerArchipelException;

	public boolean hasDefaultCategory(long customerId) throws ServerArchipelException;

	/**
	 * Filtered by SelectionCriteria; each result is a CustomerClientDelNoteRemark with its start
	 * and end dates.
	 */
	public List<CustomerClientDelNoteRemark> getAllCustomerClientDelNoteRemarks(SelectionCriteria sc) throws ServerArchipelException;

	/**
	 * Takes the customer ID before the remark ID; both are long, so the compiler does not check
	 * their order.
	 */
	public void deleteCustomerClientDelNoteRemark(long customerId, long remarkId) throws ServerArchipelException;

	/**
	 * Keyed by department only, whereas getAllDepartmentRoomsForClientType adds a client type and
	 * makes the active filter optional.
	 */
	public List<DepartmentRoom> getAllActiveDepartmentRooms(long departmentId) throws ServerArchipelException;

	public List<DepartmentRoom> getAllDepartmentRoomsForClientType(long departmentId, int clientType, boolean onlyActive) throws ServerArchipelException;

	/**
	 * The argument order is product, size definition, client, unlike the rent lookups, which take
	 * customer and date first.
	 */
	public List<FinishingMethod> getAllFinishingMethods(long productId, long sizeDefinitionId, long clientId) throws ServerArchipelException;

	/**
	 * This and the next call differ only in scope: one client versus a whole customer.
	 */
	public List<Product> getAllProductsPerClientForResidentialItems(long clientId) throws ServerArchipelException;

	public List<Product> getAllProductsPerCustomerForResidentialItems(long customerId) throws ServerArchipelException;

	/**
	 * Takes a CallbackObject first, as generateResidentialDeliveryNotesForBatch does; the int
	 * useForInvoicing matches the type of InventoryCategory.getUseForInvoicing.
	 */
	public void copyProductsFromInventoryCategory(CallbackObject callbackObject, long fromInventoryCategoryId, long toInventoryCategoryId,
			long toCustomerId, boolean eraseProducts, int useForInvoicing) throws ServerArchipelException;

	/**
	 * Returns views that add the ClientResident and a price to each adjustment, whereas
	 * loadAllForClientRentAdjustmentsScreen returns plain ClientRentAdjustment rows.
	 */
	public List<ClientRentAdjustmentView> loadAllForClientScreen(long clientId) throws ServerArchipelException;

	/**
	 * Narrowed to one product, size and finishing method of the client, in that argument order.
	 */
	public List<ClientRentAdjustment> loadAllForClientRentAdjustmentsScreen(long clientId, long productId, long sizeDefinitionId,
			long finishingMethodId) throws ServerArchipelException;

	/**
	 * Uses the same product, size and finishing-method key but across clients, so each view's
	 * getClient shows whose adjustment it is.
	 */
	public List<ClientRentAdjustmentView> loadAllRentAdjForProductSizeFM(long productId, long sizeDefinitionId, long finishingMethodId)
			throws ServerArchipelException;

	public List<ClientRentAdjustmentView> loadResidentialRentForNewClient(long customerId, long activeDate) throws ServerArchipelException;

	/**
	 * First of a cascade: pick a product here, then pass it to
	 * loadResidentialRentSizeDefinitionsForProduct, then pass product and size to
	 * loadResidentialRentFinMethodsForProductAndSize, keeping the same customer and date
	 * throughout.
	 */
	public List<Product> loadResidentialRentProducts(long customerId, long activeDate) throws ServerArchipelException;

	public List<SizeDefinition> loadResidentialRentSizeDefinitionsForProduct(long customerId, long date, long productId)
			throws ServerArchipelException;

	public List<FinishingMethod> loadResidentialRentFinMethodsForProductAndSize(long customerId, long date, long productId,
			long sizeDefinitionId) throws ServerArchipelException;

	/** Stores a new item and returns its ID. */
	public long addUniqueResidentialItem(UniqueResidentialItemProduct item) throws ServerArchipelException;

	/**
	 * Returns PrintQueueResidentialItem entries for the labels, unlike addUniqueResidentialItem,
	 * which returns only the new ID.
	 */
	public List<PrintQueueResidentialItem> addUniqueResidentialItemForPrintingLabels(UniqueResidentialItemProduct item,
			boolean generateClientDeliveryNote, long labelLayoutId) throws ServerArchipelException;

	/**
	 * Adds a quantity and two charge switches to the print arguments, and returns the print-queue
	 * entries as a list.
	 */
	public List<PrintQueueResidentialItem> createUniqueResidentialItems(UniqueResidentialItemProduct item, int quantity,
			boolean generateClientDeliveryNote, long labelLayoutId, boolean chargeLabels, boolean chargePatching)
			throws ServerArchipelException;

	/**
	 * Returns PackingNote objects rather than ClientDeliveryNote objects.
	 */
	public List<PackingNote> generateResidentialDeliveryNotesForBatch(CallbackObject callbackObject, Batch batch, int status)
			throws ServerArchipelException;

	/**
	 * clientId is a boxed Long, the only boxed ID parameter in this interface, so null can be
	 * passed where every other ID needs a number.
	 */
	public List<ClientDeliveryNote> getClientDelNotesInBatchForPrint(long batchId, int scanDirection, int status, Long clientId,
			boolean inscan) throws ServerArchipelException;

	/** The IDs of the client delivery notes in the ranges, as printed. */
	public List<Long> printClientDeliveryNoteReport(long businessUnitId, long customerId, long minDepartment, long maxDepartment,
			long minClient, long maxClient, int year, int week, long minBatchNumber, long maxBatchNumber, long minNote, long maxNote,
			long minDate, long maxDate) throws ServerArchipelException;

	/**
	 * Returns a list of code strings, so one delivery note can yield several.
	 */
	public List<String> getOutscanWorkstationsCodes(long clientDeliveryNoteId) throws ServerArchipelException;

	public boolean existsDeliveryHistory(long invoiceLineId) throws ServerArchipelException;

	/** The box positions of the workstation by position number (row -1: all rows). */
	public HashMap<Integer, WorkstationBoxPosition> getWorkstationBoxPosition(long workstationId, int rowNumber) throws ServerArchipelException;

	// touch-screen scanning of residential items and their batches

	public URIScanInfo getURIForScanID(String idCode, boolean outscan) throws ServerArchipelException;

	/**
	 * Adds batch, bulk and exception-switch arguments to the plain ID lookup of getURIForScanID.
	 */
	public URIScanInfo getURIforINSCAN(String idCode, long batchId, boolean bulk, boolean shouldTriggerUnknownIDException)
			throws ServerArchipelException;

	/**
	 * scanFlags is a raw List here and in the other process calls, so its element type is not
	 * checked at compile time.
	 */
	public void processURIforINSCANBulk(long uriId, long batchId, long customerId, long routeId, long clientDeliveryNoteId, List scanFlags,
			boolean updateLabel, long newClientId) throws ServerArchipelException;

	/**
	 * The client variant drops the batch, customer and route IDs and keeps the delivery note,
	 * flags, label switch and new client ID.
	 */
	public void processURIforINSCANClient(long uriId, long clientDeliveryNoteId, List scanFlags, boolean updateLabel, long newClientId)
			throws ServerArchipelException;

	/**
	 * Takes a URIScanInfo object, as the lookup calls return, rather than an ID.
	 */
	public void processLinenPoolItems(URIScanInfo uri) throws ServerArchipelException;

	/** Outscans the item into the client delivery note of the batch (updateLabel: the item's label is to be printed again). */
	public void processURIforOUTSCAN(long uriId, long batchId, long clientDeliveryNoteId, List scanFlags, boolean updateLabel)
			throws ServerArchipelException;

	/** Presorts the item under the client's presort number. */
	public void processURIforPRESORT(long uriId, int clientPresortNumber, List scanFlags) throws ServerArchipelException;

	/** Records the special scan for the item. */
	public void processURIforSPECIALSCAN(long uriId, long specialScanId, List scanFlags) throws ServerArchipelException;

	/** The customers of the batch with special scans and their boxes, for soil receiving (true) or sorting. */
	public List<DTOCustomerSpecialScansOnBatch> getCustomerSpecialScansOnBatch(long batchId, boolean soilReceiving) throws ServerArchipelException;

	/** The locations of the sort device at the workstation, with what each holds. */
	public List<DTOSortDeviceInfo> getSortDeviceInfo(long workstationId) throws ServerArchipelException;

	/** Puts the scanned item into its location of the workstation's sort device and gives that location. */
	public DTOSortDeviceInfo processURIforSortDeviceScan(String idCode, long workstationId) throws ServerArchipelException;

	/** Reserves sorting boxes in the batch for the special scans of the given customers. */
	public void reserveBoxesForSpecialScans(long batchId, List<DTOCustomerSpecialScansOnBatch> customers) throws ServerArchipelException;

	/**
	 * Takes fifteen arguments, several of them adjacent longs (batch, customer and client; route
	 * stop and delivery note), so their order needs care. Weights are doubles, with a separate int
	 * for decimals.
	 */
	public ClientDeliveryNote processSelectClient(long batchId, long customerId, long clientId, String name, Address address, String remark,
			long weighingCategoryId, double grossWeight, double tareWeight, int weightDecimals, String weightSeqNr, Timestamp weightTimestamp,
			long routeStopId, long clientDeliveryNoteId, int origin) throws ServerArchipelException;

	/**
	 * assignProduct and modifyProduct share the order product, size, finishing method, washing
	 * process, color; modifyProduct adds a delivery note ID and an outscan switch.
	 */
	public void assignProduct(long uriId, long productId, long sizeDefinitionId, long finishingMethodId, long washingProcessId, long colorId)
			throws ServerArchipelException;

	public void modifyProduct(long uriId, long productId, long sizeDefinitionId, long finishingMethodId, long washingProcessId, long colorId,
			long clientDeliveryNoteId, boolean outscan) throws ServerArchipelException;

	public void removeURIFromClient(long uriId) throws ServerArchipelException;

	public boolean validateDateActiveForDummyClient(long uriId, long batchId, long clientId) throws ServerArchipelException;

	/**
	 * Returns a single IPrintQueue, whereas the create calls return lists of
	 * PrintQueueResidentialItem.
	 */
	public IPrintQueue reprintLabel(long uriId, long printerId, long clientDeliveryNoteId, long newClientId) throws ServerArchipelException;

	/**
	 * Takes the whole item object rather than its ID, unlike most item calls here.
	 */
	public void addSecondaryID(UniqueResidentialItem item, String secondaryId, boolean generated) throws ServerArchipelException;

	/**
	 * Returns the same LabelLayout type that CustomerResidentialSettings holds.
	 */
	public LabelLayout getCodeLabelLayoutForResidentialItem(long itemId, boolean nameLabel) throws ServerArchipelException;

	public void storeAllUniqueResidentialItemFlags(long itemId, List<UniqueResidentialItemFlag> flags) throws ServerArchipelException;

	public int getNbOfAvailableSokNets(long clientId) throws ServerArchipelException;

	/**
	 * statuses is a list of Integer values, and soilReceiving also appears in
	 * getCustomerSpecialScansOnBatch.
	 */
	public List<Batch> getBatchesForScanID(URIScanInfo uri, long customerId, long clientId, long routeId, List<Integer> statuses,
			boolean soilReceiving) throws ServerArchipelException;

	/**
	 * Two overloads exist, one without an argument and one with a bulk master batch;
	 * isAddBatchLocked takes that same kind of batch.
	 */
	public Batch getAddedBatch() throws ServerArchipelException;

	public Batch getAddedBatch(Batch bulkMasterBatch) throws ServerArchipelException;

	public boolean isAddBatchLocked(Batch bulkMasterBatch) throws ServerArchipelException;

	public boolean isBatchClosed(long batchId) throws ServerArchipelException;

	/**
	 * Adds the workstation to the plain closed-batch check above.
	 */
	public boolean isBatchClosedForThisWorkstation(long batchId, long workstationId) throws ServerArchipelException;

	/**
	 * presortCustomer and sortOrder match the types of
	 * CustomerResidentialSettings.isPresortCustomer and getSortOrder, and bulk is a separate
	 * boolean.
	 */
	public void sortBatch(Batch batch, long customerId, long routeId, boolean presortCustomer, int presortNumber, boolean bulk, int sortOrder)
			throws ServerArchipelException;

	public Batch updateRouteForBatch(long batchId, long customerId) throws ServerArchipelException;

	public List<Batch> updateBatchesForPrintBatchCards(long batchId) throws ServerArchipelException;

	public int getNoOfProductsInBatch(long batchId) throws ServerArchipelException;

	public boolean existsResidentialSpecialScansForBatch(long batchId) throws ServerArchipelException;

	/**
	 * Takes a list of origins, whereas getNumberOfClientDelNotesInBatch and processSelectClient
	 * take a single int origin.
	 */
	public boolean existsCustomersInBatchForDeliveryNotePrinting(long batchId, List<Integer> origins) throws ServerArchipelException;

	public int getNumberOfClientDelNotesInBatch(long batchId, int origin) throws ServerArchipelException;

	/** The ID of the client's delivery note in the batch, or -1 when there is none. */
	public long getClientDelNoteIDInBatch(long clientId, long batchId) throws ServerArchipelException;

	/**
	 * Searches across the customer rather than one client, and returns a single ID.
	 */
	public long getAnyClientDelNoteIDInBatch(long customerId, long batchId) throws ServerArchipelException;

	/**
	 * Takes a master batch and a route, in line with the bulk inscan arguments.
	 */
	public ClientDeliveryNote getClientDeliveryNoteForBulk(long clientId, long masterBatchId, long routeId) throws ServerArchipelException;

	public List<ClientDeliveryNoteLine> getAllClientDeliveryNoteLines(long clientDeliveryNoteId) throws ServerArchipelException;

	public void updateClientDeliveryNote(ClientDeliveryNote clientDeliveryNote) throws ServerArchipelException;

	/**
	 * countings is a raw List, and the method returns a ClientDeliveryNote as well as taking one.
	 */
	public ClientDeliveryNote addCountingsPerClientDeliveryNote(ClientDeliveryNote clientDeliveryNote, Batch batch, long customerId,
			long clientId, boolean in, List countings) throws ServerArchipelException;

	/** The client number when the customer has exactly one client active on the date, else 0. */
	public long getActiveClientNumberIfOnlyOne(long customerId, long date, boolean residentsOnly) throws ServerArchipelException;

	/**
	 * Returns a list of matches, whereas getClientForExactMatchingShortCode returns a single
	 * DTOSelectClient.
	 */
	public List<DTOSelectClient> getAllClientsForShortCode(long customerId, String shortCode, boolean participantsOnly)
			throws ServerArchipelException;

	public DTOSelectClient getClientForExactMatchingShortCode(long customerId, String shortCode) throws ServerArchipelException;

	public boolean isPresortDefinedForCustomer(long customerId, int presortNumber) throws ServerArchipelException;

	/**
	 * These presort batch calls are keyed by batch ID and presort number together;
	 * getPresortBatchDetails takes the batch ID alone and returns a list.
	 */
	public PresortBatch getPresortBatch(long batchId, int presortNumber) throws ServerArchipelException;

	public List<PresortBatch> getPresortBatchDetails(long batchId) throws ServerArchipelException;

	public long getUniquePresortBatch(long batchId, int presortNumber) throws ServerArchipelException;

	public boolean isPresortBatchClosed(long batchId, int presortNumber) throws ServerArchipelException;

	/**
	 * Takes the same key as isPresortBatchClosed.
	 */
	public void reopenPresortBatch(long batchId, int presortNumber) throws ServerArchipelException;

	// pick-up of batches at the customer

	public List<DeliveryDay> loadCustomerDeliveryDays(long customerId, int typeOfMerchandise) throws ServerArchipelException;

	/**
	 * Keyed by language ID and returns plain strings.
	 */
	public List<String> determineDayDescriptionsForBPU(long languageId) throws ServerArchipelException;

	/** The pick-up date of the batch for the customer as a long, or 0 when there is none yet. */
	public long determinePickUpDateForBPU(long batchId, long customerId) throws ServerArchipelException;

	/**
	 * createBPU and storeBPU take the same BatchPickUp type.
	 */
	public void createBPU(BatchPickUp batchPickUp) throws ServerArchipelException;

	public void storeBPU(BatchPickUp batchPickUp) throws ServerArchipelException;

	// sorting devices

	public DTOSortBatchQuantities getQuantitiesForSortDeviceScan(long sortingStationId, long customerId, long workstationId)
			throws ServerArchipelException;

	/**
	 * actions is a list of Integer codes, and messageType is an int.
	 */
	public List<LTXSortingDeviceMessage> getCommandsForDevice(long workstationId, int messageType, List<Integer> actions)
			throws ServerArchipelException;

	/**
	 * Offload sequence: read the locations of the sort session here, then pass that same list type
	 * to offLoadDeleteLocationForSortDeviceScan; offLoadSessionForSortDeviceScan also takes the
	 * batch ID.
	 */
	public List<LTXSortSessionLocContents> offLoadGetLocationsForSortDeviceScan(long sortSessionId) throws ServerArchipelException;

	public List<ClientDeliveryNote> offLoadSessionForSortDeviceScan(long batchId, long sortSessionId) throws ServerArchipelException;

	public void offLoadDeleteLocationForSortDeviceScan(List<LTXSortSessionLocContents> locations) throws ServerArchipelException;

	/**
	 * Keyed by customer and distribution point.
	 */
	public List<TouchScreenPage> getAllTouchScreenPagesForBagTagSoilCount(long customerId, long distributionPointId)
			throws ServerArchipelException;
}

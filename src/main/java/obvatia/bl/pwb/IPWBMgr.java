package obvatia.bl.pwb;

import obvatia.bl.IGenericManager;
import obvatia.bl.applicationaccess.PrintQueueResidentialItem;
import obvatia.bl.delivery.PackingNote;
import obvatia.bl.product.FinishingMethod;
import obvatia.bl.product.Product;
import obvatia.bl.product.SizeDefinition;
import obvatia.callback.CallbackObject;
import obvatia.exceptions.ServerArchipelException;
import obvatia.util.SelectionCriteria;

import java.util.HashMap;
import java.util.List;

/**
 * Server calls of the residential laundry (PWB): clients and their rent, client delivery notes,
 * unique residential items and the sorting devices. Dates travel as longs.
 */
public interface IPWBMgr extends IGenericManager {

	public Client getClient(long clientId) throws ServerArchipelException;

	public Client getClientByName(long customerId, String name) throws ServerArchipelException;

	public List<Client> getClientCollectionForCombo(SelectionCriteria sc) throws ServerArchipelException;

	public List<ClientResident> getAllClientResidents(SelectionCriteria sc, boolean onlyActive) throws ServerArchipelException;

	public List<ClientPrivatePerson> getAllClientPrivatePersons(SelectionCriteria sc, boolean onlyActive) throws ServerArchipelException;

	public List<Client> getAllClientsPerClientInvoiceCategory(long customerId, long clientInvoiceCategoryId) throws ServerArchipelException;

	public void updateClient(Client client) throws ServerArchipelException;

	/** Refuses with a ClientDeletionException when the client may not be deleted. */
	public void deleteClient(long clientId) throws ServerArchipelException;

	public boolean existsUriForClient(long clientId) throws ServerArchipelException;

	public boolean existsFreeChargeLabels(long clientId) throws ServerArchipelException;

	public boolean isAnotherClientActive(long clientId, long departmentId, long departmentRoomId, int clientType) throws ServerArchipelException;

	public int getFirstFreeClientNumber(long customerId) throws ServerArchipelException;

	public int getNextClientNumber(long customerId) throws ServerArchipelException;

	/** The number of another client of the customer with the same short count code, or 0. */
	public long getClientSameShortCountCode(long customerId, long clientId, String shortCountCode) throws ServerArchipelException;

	public int getDefaultPresortNumber(long customerId, int presortSize) throws ServerArchipelException;

	public int getPresortSize(int presortNumber, long customerId, long clientId) throws ServerArchipelException;

	public ClientContactPerson getContactPersonForType(long clientId) throws ServerArchipelException;

	public CustomerResidentialSettings getCustomerResidentialSettings(long customerId) throws ServerArchipelException;

	public boolean isResidentialCustomer(long customerId) throws ServerArchipelException;

	public boolean hasDefaultCategory(long customerId) throws ServerArchipelException;

	public List<CustomerClientDelNoteRemark> getAllCustomerClientDelNoteRemarks(SelectionCriteria sc) throws ServerArchipelException;

	public void deleteCustomerClientDelNoteRemark(long customerId, long remarkId) throws ServerArchipelException;

	public List<DepartmentRoom> getAllActiveDepartmentRooms(long departmentId) throws ServerArchipelException;

	public List<DepartmentRoom> getAllDepartmentRoomsForClientType(long departmentId, int clientType, boolean onlyActive) throws ServerArchipelException;

	public List<FinishingMethod> getAllFinishingMethods(long productId, long sizeDefinitionId, long clientId) throws ServerArchipelException;

	public List<Product> getAllProductsPerClientForResidentialItems(long clientId) throws ServerArchipelException;

	public List<Product> getAllProductsPerCustomerForResidentialItems(long customerId) throws ServerArchipelException;

	public void copyProductsFromInventoryCategory(CallbackObject callbackObject, long fromInventoryCategoryId, long toInventoryCategoryId,
			long toCustomerId, boolean eraseProducts, int useForInvoicing) throws ServerArchipelException;

	public List<ClientRentAdjustmentView> loadAllForClientScreen(long clientId) throws ServerArchipelException;

	public List<ClientRentAdjustment> loadAllForClientRentAdjustmentsScreen(long clientId, long productId, long sizeDefinitionId,
			long finishingMethodId) throws ServerArchipelException;

	public List<ClientRentAdjustmentView> loadAllRentAdjForProductSizeFM(long productId, long sizeDefinitionId, long finishingMethodId)
			throws ServerArchipelException;

	public List<ClientRentAdjustmentView> loadResidentialRentForNewClient(long customerId, long activeDate) throws ServerArchipelException;

	public List<Product> loadResidentialRentProducts(long customerId, long activeDate) throws ServerArchipelException;

	public List<SizeDefinition> loadResidentialRentSizeDefinitionsForProduct(long customerId, long date, long productId)
			throws ServerArchipelException;

	public List<FinishingMethod> loadResidentialRentFinMethodsForProductAndSize(long customerId, long date, long productId,
			long sizeDefinitionId) throws ServerArchipelException;

	/** Stores a new item and returns its ID. */
	public long addUniqueResidentialItem(UniqueResidentialItemProduct item) throws ServerArchipelException;

	public List<PrintQueueResidentialItem> addUniqueResidentialItemForPrintingLabels(UniqueResidentialItemProduct item,
			boolean generateClientDeliveryNote, long labelLayoutId) throws ServerArchipelException;

	public List<PrintQueueResidentialItem> createUniqueResidentialItems(UniqueResidentialItemProduct item, int quantity,
			boolean generateClientDeliveryNote, long labelLayoutId, boolean chargeLabels, boolean chargePatching)
			throws ServerArchipelException;

	public List<PackingNote> generateResidentialDeliveryNotesForBatch(CallbackObject callbackObject, Batch batch, int status)
			throws ServerArchipelException;

	public List<ClientDeliveryNote> getClientDelNotesInBatchForPrint(long batchId, int scanDirection, int status, Long clientId,
			boolean inscan) throws ServerArchipelException;

	/** The IDs of the client delivery notes in the ranges, as printed. */
	public List<Long> printClientDeliveryNoteReport(long businessUnitId, long customerId, long minDepartment, long maxDepartment,
			long minClient, long maxClient, int year, int week, long minBatchNumber, long maxBatchNumber, long minNote, long maxNote,
			long minDate, long maxDate) throws ServerArchipelException;

	public List<String> getOutscanWorkstationsCodes(long clientDeliveryNoteId) throws ServerArchipelException;

	public boolean existsDeliveryHistory(long invoiceLineId) throws ServerArchipelException;

	/** The box positions of the workstation by position number (row -1: all rows). */
	public HashMap<Integer, WorkstationBoxPosition> getWorkstationBoxPosition(long workstationId, int rowNumber) throws ServerArchipelException;
}

package obvatia.bl.ors;

import obvatia.bl.IGenericManager;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.PrintQueue;
import obvatia.bl.billing.SoilCountLine;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.scan.UniqueItemScanInfo;
import obvatia.callback.CallbackObject;
import obvatia.dto.ors.DTOAssemblePacks;
import obvatia.dto.ors.DTOCleanroomBatch;
import obvatia.dto.ors.DTOCleanroomBatchDetails;
import obvatia.dto.ors.DTODepositORPackContents;
import obvatia.dto.ors.DTODepositORPacks;
import obvatia.dto.ors.DTOORPackStatusControlCustomer;
import obvatia.dto.ors.DTOORPackStatusControlCustomerDetails;
import obvatia.dto.ors.DTOORPackStatusControlLabels;
import obvatia.dto.ors.DTOORPackStatusControlPackContents;
import obvatia.dto.ors.DTOORPackStatusControlPacks;
import obvatia.dto.ors.DTOORPackStatusControlShowOrders;
import obvatia.exceptions.ServerArchipelException;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.List;

/**
 * Operating-room packs: sterilization runs and their carts, pack status control, deposits and
 * labels, and the cleanroom batches. Dates travel as long values (ABSDateUtils.fromDateToLong).
 */
public interface IOrsMgr extends IGenericManager {

	/** True when the business unit is a deliver-to business unit of an OR business unit. */
	public boolean isDeliverToBU(long businessUnitID) throws ServerArchipelException;

	public List<BusinessUnit> getAllBusinessUnits() throws ServerArchipelException;

	/**
	 * The deliver-to business units of one OR business unit; isDeliverToBU checks the same link
	 * from the deliver-to side.
	 */
	public List<ORDeliverBusinessUnit> getAllORDeliverToBU(long orBusinessUnitID) throws ServerArchipelException;

	public List<ProductORPack> getAllORProductsMinimalInfo() throws ServerArchipelException;

	/**
	 * batchStatus is a CleanroomBatch status code, for example 1 (closed) or 3 (rejected).
	 */
	public void closeCleanroomBatch(CleanroomBatch cleanroomBatch, int batchStatus) throws ServerArchipelException;

	public void updatePrintedCleanroomBatch(CleanroomBatch cleanroomBatch) throws ServerArchipelException;

	public List<DTOCleanroomBatch> getCollectionForCleanroomBatchControl(SelectionCriteria criteria) throws ServerArchipelException;

	public List<Cart> getCollectionForCartComboBox(SelectionCriteria criteria) throws ServerArchipelException;

	/**
	 * Unlike getCollectionForCartComboBox, this takes the ID of the batch being modified.
	 */
	public List<Cart> getCollectionForCartComboBoxModifyBatch(SelectionCriteria criteria, long cleanroomBatchID) throws ServerArchipelException;

	public List<DistributionPoint> getDistributionPointsForBatch(long cleanroomBatchID) throws ServerArchipelException;

	public String getCustomerContainerForCleanroombatch(long cleanroomBatchID, long customerID) throws ServerArchipelException;

	public String getCustomerContainerForOutscan(UniqueItemScanInfo uniqueItemScanInfo, long cleanroomBatchID) throws ServerArchipelException;

	/**
	 * Returns a list, so one scanned item can give several ItemValidation outcomes at once.
	 */
	public List<CleanroomBatch.ItemValidation> validateOutscannedItemInCleanroomBatch(UniqueItemScanInfo uniqueItemScanInfo,
			CleanroomBatch cleanroomBatch, boolean packPerCustomer, int deliveryRouteNumber, int scanType, boolean checkOnly,
			int unexpectedItemAllowance) throws ServerArchipelException;

	/**
	 * Takes the same unexpectedItemAllowance as validateOutscannedItemInCleanroomBatch, but gives
	 * only a yes or no.
	 */
	public boolean validateScanInGarmentInCRBC(UniqueItemScanInfo uniqueItemScanInfo, long cleanroomBatchID, int unexpectedItemAllowance)
			throws ServerArchipelException;

	/** The number of the other batch the item is scanned in. */
	public long isItemScannedInOtherBatch(long uniqueItemID, long cleanroomBatchID) throws ServerArchipelException;

	/** The pack the unique item is part of, or null. */
	public UniqueORPack isORPackContents(long uniqueItemID, boolean activeOnly) throws ServerArchipelException;

	/**
	 * Counts for one soil count line within one customer container of the batch.
	 */
	public int getQuantityForSoilCountLine(long cleanroomBatchID, SoilCountLine soilCountLine, String customerContainer)
			throws ServerArchipelException;

	public long createSterilizationRunWithCartsAttached(SterilizationRun sterilizationRun, ArrayList<Cart> carts) throws ServerArchipelException;

	public void completeCharge(long sterilizationRunID) throws ServerArchipelException;

	public void updateCoolDownTime(long sterilizationRunID, int coolDownTime) throws ServerArchipelException;

	public List<DTOORPackStatusControlPacks> getAllPacksForSterilizationRun(long sterilizationRunID) throws ServerArchipelException;

	/**
	 * Declared as PersistentObject, so callers must cast to the concrete pack type.
	 */
	public PersistentObject loadPackForSterilizationRunStatusControl(long id) throws ServerArchipelException;

	/**
	 * packStatus is a byte code; checkStay and checkExpiration switch those two checks on or off.
	 */
	public UniqueItemScanInfo getUniqueItemInfoForScanInPack(String idCode, int scanType, int trackingType, byte packStatus,
			long departmentLinkID, long plantID, boolean checkStay, boolean checkExpiration) throws ServerArchipelException;

	/** Scans a pack into the sterilization run; returns the print job of its new label. */
	public PrintQueue scanPacks(SterilizationRun sterilizationRun, UniqueItemScanInfo uniqueItemScanInfo) throws ServerArchipelException;

	/**
	 * uniqueItemIDs is a raw ArrayList, so the signature does not type its elements.
	 */
	public List<PrintQueue> reprintLabels(CallbackObject callbackObject, ArrayList uniqueItemIDs) throws ServerArchipelException;

	/**
	 * orLabelsPerWorkstation is a raw List; numberOfLabels is passed separately from it.
	 */
	public List<PrintQueue> printCleanroomLabels(CallbackObject callbackObject, long workstationID, long employeeID, int numberOfLabels,
			List orLabelsPerWorkstation) throws ServerArchipelException;

	public int getNoOfPrintingLabelsPerWorkstation(long workstationID) throws ServerArchipelException;

	/** Stores the labels queued for printing on this workstation; null with clear true empties the queue. */
	public void saveOrUpdateORLabelsPerWorkstation(DTOORPackStatusControlLabels labels, boolean clear) throws ServerArchipelException;

	/**
	 * Takes the same filters as getORLabelsInfo, so one filter set can fill both the customer grid
	 * and the labels grid.
	 */
	public List<DTOORPackStatusControlCustomer> getORCustomerInfo(SelectionCriteria criteria, int sterile, int showLabels, long customerID,
			long distributionPointID, long processingBusinessUnitID, long internalBusinessUnitID, int dateType, long dateFrom, long dateTo)
			throws ServerArchipelException;

	public List<DTOORPackStatusControlCustomerDetails> getORCustomerDetailsInfo(long packingNoteID) throws ServerArchipelException;

	/**
	 * dateType chooses which date the range dateFrom to dateTo filters on; both ends are long
	 * dates.
	 */
	public List<DTOORPackStatusControlLabels> getORLabelsInfo(SelectionCriteria criteria, int sterile, int showLabels, long customerID,
			long distributionPointID, long processingBusinessUnitID, long internalBusinessUnitID, int dateType, long dateFrom, long dateTo)
			throws ServerArchipelException;

	/**
	 * The business unit arguments come in the opposite order to getORCustomerInfo: internal first,
	 * then processing.
	 */
	public List<DTOORPackStatusControlPacks> getORPacks(SelectionCriteria criteria, long internalBusinessUnitID, long processingBusinessUnitID,
			int dateType, long dateFrom, long dateTo, boolean forSterilizationRun) throws ServerArchipelException;

	public List<DTOORPackStatusControlPackContents> getORPackContents(SelectionCriteria criteria) throws ServerArchipelException;

	/** The cart with the ID code or number; check tells whether a missing cart is an error. */
	public CartInfo getCartByIDCodeOrNumberCheck(String idCodeOrNumber, boolean check) throws ServerArchipelException;

	public ArrayList<DTOAssemblePacks> getDataForAssemblePacks(SelectionCriteria criteria) throws ServerArchipelException;

	public void updateAssembleTimestamp(long uniqueORPackID, boolean now) throws ServerArchipelException;

	public PrintQueue printORSPackLabel(long uniqueORPackID) throws ServerArchipelException;

	public List<DTODepositORPacks> getDepositORPacks(SelectionCriteria criteria) throws ServerArchipelException;

	/**
	 * productID, sizeDefinitionID and finishingMethodID pick one row of getDepositORPacks to
	 * expand.
	 */
	public ArrayList<DTODepositORPackContents> getDepositORPackDetails(SelectionCriteria criteria, long productID, long sizeDefinitionID,
			long finishingMethodID, long producedByBusinessUnitID, long businessUnitID) throws ServerArchipelException;

	/**
	 * A location is keyed by business unit, delivery business unit, location text and location
	 * type, the same key that updateDeliveryDepositLocationForORPack uses.
	 */
	public boolean existsORPackOnDeliveryDepositLocation(long businessUnitID, long deliveryBusinessUnitID, String location, int locationType)
			throws ServerArchipelException;

	/**
	 * Moves the packs from oldLocation to newLocation within the same business units and location
	 * type.
	 */
	public void updateDeliveryDepositLocationForORPack(long businessUnitID, long deliveryBusinessUnitID, String oldLocation,
			String newLocation, int locationType) throws ServerArchipelException;

	/** Cancels the packs with the given IDs for the reason code, by the employee (0: none). */
	public void cancelORPacks(List<Long> packIDs, long reasonCodeID, long employeeID) throws ServerArchipelException;

	/** Recalls the packs with the given IDs for the reason code, by the employee (0: none); recallFrom tells the screen that recalls them. */
	public void recallORPacks(List<Long> packIDs, long reasonCodeID, long employeeID, short recallFrom) throws ServerArchipelException;

	/** The orders behind a row of the labels grid, for the processing and internal business units (-1: any), the date type and the date range (dates as long). */
	public List<DTOORPackStatusControlShowOrders> getORShowOrders(DTOORPackStatusControlLabels labels, long procBusinessUnitID, long intBusinessUnitID,
			int dateType, long dateFrom, long dateTo) throws ServerArchipelException;

	/** Processes the pack orders of the delivery point for the business unit (-1: any) and date range (dates as long); gives the number of labels made. */
	public int processORPackOrders(long deliveryPointID, long businessUnitID, long dateFrom, long dateTo) throws ServerArchipelException;

	/** The counts of the cleanroom batch per product, size and customer. */
	public List<DTOCleanroomBatchDetails> getCleanroomBatchDetails(long cleanroomBatchID) throws ServerArchipelException;
}

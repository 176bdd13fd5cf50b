/*
 * Declares one contract of request and response operations, grouped by the DTO packages their
 * types come from: first ra, then la, ga, si, id, pa, bpa, tla and eca. An operation takes either
 * credentials and device fields as plain strings, or a DTOMobileDeviceInfo and/or a request DTO.
 * It returns a response DTO, a String, a boolean or nothing. The interface keeps no state and
 * fixes no call order, so any sequencing lives in the implementing class. An implementation must
 * supply every method declared here as well as whatever IGenericManager requires.
 */
package obvatia.bl.webservices;

import obvatia.bl.IGenericManager;
import obvatia.dto.DTOFirebaseToken;
import obvatia.dto.DTOMobileDeviceInfo;
import obvatia.dto.bpa.request.BPAAddReplacementMatRequestDTO;
import obvatia.dto.bpa.request.BPABulkPackingRequestDTO;
import obvatia.dto.bpa.request.BPACompletePackingRequestDTO;
import obvatia.dto.bpa.request.BPADeliveryDayRequestDTO;
import obvatia.dto.bpa.request.BPAFullyPackProductRequestDTO;
import obvatia.dto.bpa.request.BPAProcessScanMatForPack2RequestDTO;
import obvatia.dto.bpa.request.BPAReturnItemsRequestDTO;
import obvatia.dto.bpa.request.BPAReturnQtyProductRequestDTO;
import obvatia.dto.bpa.request.BPARouteControlContainerRequestDTO;
import obvatia.dto.bpa.request.BPARouteControlRequestDTO;
import obvatia.dto.bpa.request.BPAScanCustomerLogoMatRequestDTO;
import obvatia.dto.bpa.request.BPAScanHiveLocationRequestDTO;
import obvatia.dto.bpa.request.BPAScanMatRequestDTO;
import obvatia.dto.bpa.request.BPAScanMatsForPack2RequestDTO;
import obvatia.dto.bpa.request.BPAShortPack2RequestDTO;
import obvatia.dto.bpa.request.BPAShortageRequestDTO;
import obvatia.dto.bpa.request.BPAStoreMatRequestDTO;
import obvatia.dto.bpa.request.BPASystemUserRequestDTO;
import obvatia.dto.bpa.request.BPAUndoMatScanRequestDTO;
import obvatia.dto.bpa.response.BPAAddReplacementMatResponseDTO;
import obvatia.dto.bpa.response.BPABulkPackingLineReponseDTO;
import obvatia.dto.bpa.response.BPACompletePackingResponseDTO;
import obvatia.dto.bpa.response.BPADeliveryDaysResponseDTO;
import obvatia.dto.bpa.response.BPAFullyPackProductResponseDTO;
import obvatia.dto.bpa.response.BPAProcessScanMatForPack2ResponseDTO;
import obvatia.dto.bpa.response.BPAReturnItemsResponseDTO;
import obvatia.dto.bpa.response.BPAReturnQtyProductResponseDTO;
import obvatia.dto.bpa.response.BPARouteControlContainerResponseDTO;
import obvatia.dto.bpa.response.BPARouteControlsResponseDTO;
import obvatia.dto.bpa.response.BPAScanCustomerLogoMatResponseDTO;
import obvatia.dto.bpa.response.BPAScanHiveLocationResponsetDTO;
import obvatia.dto.bpa.response.BPAScanMatResponseDTO;
import obvatia.dto.bpa.response.BPAScanMatsForPack2ResponseDTO;
import obvatia.dto.bpa.response.BPAShortPack2ResponseDTO;
import obvatia.dto.bpa.response.BPAShortageResponseDTO;
import obvatia.dto.bpa.response.BPAStoreMatResponseDTO;
import obvatia.dto.bpa.response.BPASystemUserResponseDTO;
import obvatia.dto.bpa.response.BPAUndoMatScanResponseDTO;
import obvatia.dto.eca.request.ECAAddCartRequestDTO;
import obvatia.dto.eca.request.ECAConsumptionPointListRequestDTO;
import obvatia.dto.eca.request.ECACustomerListRequestDTO;
import obvatia.dto.eca.request.ECADepartmentListRequestDTO;
import obvatia.dto.eca.request.ECALoginRequestDTO;
import obvatia.dto.eca.request.ECAProcessCountsRequestDTO;
import obvatia.dto.eca.request.ECAScanContainerRequestDTO;
import obvatia.dto.eca.response.ECAAddCartResponseDTO;
import obvatia.dto.eca.response.ECAConsumptionPointListResponseDTO;
import obvatia.dto.eca.response.ECACustomerListResponseDTO;
import obvatia.dto.eca.response.ECADepartmentListResponseDTO;
import obvatia.dto.eca.response.ECALoginResponseDTO;
import obvatia.dto.eca.response.ECAProcessCountsResponseDTO;
import obvatia.dto.eca.response.ECAScanContainerResponseDTO;
import obvatia.dto.ga.GAResponseDTO;
import obvatia.dto.ga.request.GAScanRequestDTO;
import obvatia.dto.id.ItemDispenseSyncronizeRequestDTO;
import obvatia.dto.id.ItemDispenseWebUserDTO;
import obvatia.dto.la.LACountTransactionDTO;
import obvatia.dto.la.LAInternetOrderRequestDTO;
import obvatia.dto.la.LAInternetOrderResponseDTO;
import obvatia.dto.la.LAOccupancyLevelsTransactionDTO;
import obvatia.dto.la.LAProductSeqChangesTransactionDTO;
import obvatia.dto.la.LAResponseDTO;
import obvatia.dto.la.LAScanTransactionDTO;
import obvatia.dto.pa.PAContainerTrackingDTO;
import obvatia.dto.pa.PADeliveryDaysDTO;
import obvatia.dto.pa.PAFullyShortUniqueItemDTO;
import obvatia.dto.pa.PALoginResponseDTO;
import obvatia.dto.pa.PANumberOfContainersDTO;
import obvatia.dto.pa.PAPackingDepartmentListDTO;
import obvatia.dto.pa.PAPackingNScanRequestDTO;
import obvatia.dto.pa.PAPackingNScanResponseDTO;
import obvatia.dto.pa.PAPackingNoteDTO;
import obvatia.dto.pa.PAProcessPNDTO;
import obvatia.dto.pa.PARouteControlDTO;
import obvatia.dto.pa.PARouteControlListDTO;
import obvatia.dto.pa.PASystemUserDTO;
import obvatia.dto.pa.PAUniqueItemPoolValidationAndProcessingDTO;
import obvatia.dto.pa.PAUpdatePNLDeliveredQtyDTO;
import obvatia.dto.ra.ContactDataSyncRequest;
import obvatia.dto.ra.ContactDataSyncResponse;
import obvatia.dto.ra.DeliveryPointImagesSynchronizeRequest;
import obvatia.dto.ra.DeliveryPointImagesSynchronizeResponse;
import obvatia.dto.ra.LoadMCUAsExtraUnitResponse;
import obvatia.dto.ra.LoadMatCarryUnitAsExtraUnitRequest;
import obvatia.dto.ra.MobileDeviceDataDTO;
import obvatia.dto.ra.RouteDownloadedDTO;
import obvatia.dto.ra.TransactionDTO;
import obvatia.dto.si.SIClientItemDTO;
import obvatia.dto.si.SIWebUserDTO;
import obvatia.dto.tla.request.TLAFinishTruckLoadingRequestDTO;
import obvatia.dto.tla.request.TLAIdentifyRouteRequestDTO;
import obvatia.dto.tla.request.TLALoginRequestDTO;
import obvatia.dto.tla.request.TLAMarkReadyForTransferRequestDTO;
import obvatia.dto.tla.request.TLAMergeContainersRequestDTO;
import obvatia.dto.tla.request.TLAProcessScanRequestDTO;
import obvatia.dto.tla.request.TLARouteInfoRequestDTO;
import obvatia.dto.tla.request.TLAScanIDRequestDTO;
import obvatia.dto.tla.request.TLAStopDetailsRequestDTO;
import obvatia.dto.tla.request.TLATruckIdentificationRequestDTO;
import obvatia.dto.tla.request.TLATruckLoadingInfoRequestDTO;
import obvatia.dto.tla.request.TLAUnprocessIDCodeForTruckLoadingRequestDTO;
import obvatia.dto.tla.request.TLAValidateFinishTruckLoadingRequestDTO;
import obvatia.dto.tla.response.TLAFinishTruckLoadingResponseDTO;
import obvatia.dto.tla.response.TLAIdentifyRouteResponseDTO;
import obvatia.dto.tla.response.TLALoginResponseDTO;
import obvatia.dto.tla.response.TLAMarkReadyForTransferResponseDTO;
import obvatia.dto.tla.response.TLAMergeContainersResponseDTO;
import obvatia.dto.tla.response.TLAProcessScanResponseDTO;
import obvatia.dto.tla.response.TLARouteInfoResponseDTO;
import obvatia.dto.tla.response.TLAScanIDResponseDTO;
import obvatia.dto.tla.response.TLAStopDetailsResponseDTO;
import obvatia.dto.tla.response.TLATruckIdentificationResponseDTO;
import obvatia.dto.tla.response.TLATruckLoadingInfoResponseDTO;
import obvatia.dto.tla.response.TLAUnprocessIDCodeForTruckLoadingResponseDTO;
import obvatia.dto.tla.response.TLAValidateFinishTruckLoadingResponseDTO;
import obvatia.exceptions.ServerArchipelException;
import obvatia.exceptions.WebServicesException;

import java.util.List;

/**
 * Interface methods are implicitly public and abstract, so the explicit public modifiers change
 * nothing, and every implementing method must stay public. Extending IGenericManager means a
 * reference of this type also exposes the inherited members.
 */
public interface IWebservicesMgr extends IGenericManager {

	/**
	 * Credentials and device fields arrive as five separate Strings in the order user name,
	 * password, device number, default UI mode, version. The compiler cannot catch two swapped
	 * String arguments, so call sites must keep this order by position. Callers must catch or
	 * propagate the checked ServerArchipelException.
	 */
	public MobileDeviceDataDTO downloadAllData (String userName, String password, String strDeviceNr,
		String strDefaultUIMode, String strVersion) throws ServerArchipelException;
	
	/**
	 * Takes the same five leading Strings in the same order as downloadAllData, followed by the
	 * TransactionDTO list. The result is a String rather than a DTO, so any status is carried in
	 * that text.
	 */
	public String uploadRouteData(String userName, String password, String strDeviceNr, 
			String strDefaultUIMode, String strAppVersion, List<TransactionDTO> routesUploadList) throws ServerArchipelException;
	
	/**
	 * Here the app version comes before the default UI mode, the reverse of the two methods above.
	 * Because both are Strings, a caller that copies the argument order from uploadRouteData still
	 * compiles. Declaring plain Exception forces callers to handle every checked exception type.
	 */
	public String markRoutesAsExportedToPDA (String iUserName, String iClearTextPwd, String iDeviceNr, 
			String iAppVersion, String iDefaultUIMode, List<RouteDownloadedDTO> routesToBeMarked) throws Exception;
	
	/**
	 * The request DTO comes first and the credentials after it, unlike the methods above. Like
	 * markRoutesAsExportedToPDA, it declares the broad Exception.
	 */
	public ContactDataSyncResponse synchronizeContactData (ContactDataSyncRequest request, 
			String userName, String password) throws Exception;
	
	/**
	 * Takes no arguments, so which tokens end up in the returned list is decided entirely inside
	 * the implementation.
	 */
	public List<DTOFirebaseToken> getTokensFromRouteControls() throws ServerArchipelException;
	
	/**
	 * Inserts a site id after the device number and passes the client token as the last String.
	 * With six String parameters around one list, only position ties each argument to its meaning.
	 */
	public String sendFirebaseTokenFromRA(String userName, String password, String deviceNr, String siteId,
			String defaultUIMode, List<RouteDownloadedDTO> routeIDsTS, String strTokenFromClient) throws ServerArchipelException;
	
	/**
	 * The id is a primitive long, so it can never be null. With a void result, a caller learns of
	 * failure only through ServerArchipelException.
	 */
	public void updateSentTimeStamp (long iRouteControlID) throws ServerArchipelException;
	
	/**
	 * Wraps all input in a single request DTO and returns a dedicated response DTO, so fields can
	 * be added to either without changing this signature.
	 */
	public DeliveryPointImagesSynchronizeResponse synchronizeDeliveryPointImages (
		DeliveryPointImagesSynchronizeRequest request) throws ServerArchipelException;
	
	/**
	 * Follows the same single-request, single-response shape as synchronizeDeliveryPointImages and
	 * declares the same checked exception.
	 */
	public LoadMCUAsExtraUnitResponse loadMatCarryUnitAsExtraUnit (
		LoadMatCarryUnitAsExtraUnitRequest request) throws ServerArchipelException;
	
	
	
	
	// LA module's method
	public LAResponseDTO loginWebUserAndRetrieveData(String strUserName, String strPassword, 
			String strDeviceNr, String strSiteNr);
	
	/**
	 * Like the LA login above, this method declares no checked exceptions, so an implementation
	 * may throw only unchecked ones from it. The customer and site numbers are primitive longs and
	 * cannot be null.
	 */
	public LAResponseDTO downloadUIDataLA(String strUserName, long customer_nr, long site_nr, boolean bEmptyLocationsOnly);
	
	/**
	 * Takes the user name as well as the customer and site numbers, the same three inputs the UI
	 * download uses but without the empty-locations flag.
	 */
	public LAResponseDTO downloadCustomerProductDataLA (String userName, long customer_nr, long site_nr);
	
	/**
	 * Keyed by customer number alone, with no user or site. downloadCustomerPLPDDataLA,
	 * downloadDeliveryDataLA and refreshCustomerDataLA are keyed the same way.
	 */
	public LAResponseDTO downloadCustomerDepartmentDataLA (long customer_nr);
	
	public LAResponseDTO downloadCustomerPLPDDataLA (long customer_nr);
	
	/**
	 * Needs both customer and site number, unlike the neighbouring methods keyed by customer
	 * alone.
	 */
	public LAResponseDTO downloadReplSchedDataLA (long customer_nr, long site_nr);
	
	public LAResponseDTO downloadDeliveryDataLA (long customer_nr);
	
	public LAResponseDTO refreshCustomerDataLA (long customer_nr);
	
	/**
	 * Alongside the count list it takes the device assignment id as a primitive long and a flag
	 * for bulk-upload mode. All four LA uploads share the DTOMobileDeviceInfo first parameter and
	 * the LAResponseDTO result.
	 */
	public LAResponseDTO uploadCountTransactions(DTOMobileDeviceInfo deviceInfo,
			List<LACountTransactionDTO> countTransactionsList, long device_customer_assign_id, 
			boolean isDeviceOperationModeBulkUpload);
	
	/**
	 * Takes the user name as a separate String, which the count, occupancy and sequence uploads do
	 * not.
	 */
	public LAResponseDTO uploadScanTransactions(DTOMobileDeviceInfo deviceInfo,
			List<LAScanTransactionDTO> scanTransactionsList, String userName);
	
	/**
	 * Takes only the device info and the list; no user name, id or flag travels with it.
	 */
	public LAResponseDTO uploadOccupationLevelsTransactions(DTOMobileDeviceInfo deviceInfo,
		List<LAOccupancyLevelsTransactionDTO> occupancyLevelTransactionsList);
	
	/**
	 * Shares the shape of uploadOccupationLevelsTransactions: device info plus one list of LA
	 * transactions.
	 */
	public LAResponseDTO uploadProductSeqChangesTransactions (DTOMobileDeviceInfo deviceInfo, 
		List<LAProductSeqChangesTransactionDTO> productSeqChangeTransactionsList);
	
	
	/**
	 * The only LA method here that declares ServerArchipelException and uses its own request and
	 * response types instead of LAResponseDTO.
	 */
	public LAInternetOrderResponseDTO customerRetrieveInternetOrderDataLA (LAInternetOrderRequestDTO request) throws ServerArchipelException;
	
	
	
	// GA module's methods
	public GAResponseDTO loginWebUserAndRetrieveDataGA(String strUserName, String strPassword, 
			String strDeviceNr, String strSiteNr);
	
	/**
	 * The GA methods follow the LA pattern: a GAResponseDTO result, primitive customer and site
	 * numbers, and no declared checked exceptions.
	 */
	public GAResponseDTO refreshCustomerDataGA (long customer_nr);
	
	/**
	 * Takes the same three inputs as downloadUIDataGA and downloadLockerDataGA; only the method
	 * chosen differs.
	 */
	public GAResponseDTO downloadCustomerProductDataGA (String strUserName, long customer_nr, long site_nr);
	
	public GAResponseDTO downloadUIDataGA(String strUserName, long customer_nr, long site_nr);
	
	/**
	 * The scans travel inside GAScanRequestDTO, while the user name is passed separately.
	 */
	public GAResponseDTO uploadScanTransactionsGA(GAScanRequestDTO requestDTO, String iUserName);
	
	public GAResponseDTO downloadLockerDataGA(String strUserName, long customer_nr, long site_nr);
	
	
	
	// SI module's methods
	public SIWebUserDTO loginWebUserSI (String iUserName,
			String iPwd, String iDeviceNr, String iAppVersion);

	/**
	 * The web user id is a primitive long, so it cannot be null. Version and UI mode are passed
	 * again on each call rather than being kept from the SI login.
	 */
	public SIClientItemDTO retrieveClientItemSI (String iClientItemBarcode, 
			long iWebUserID, String iDefaultUIMode, String iAppVersion);
	
	
	/**
	 * Wraps all input in one request DTO and returns an ItemDispenseWebUserDTO directly, with no
	 * checked exceptions declared.
	 */
	public ItemDispenseWebUserDTO synchronizeDataItemDispense (ItemDispenseSyncronizeRequestDTO request);

	/**
	 * Returns a plain boolean and declares nothing. A failed check can therefore only show up as
	 * false or as an unchecked exception.
	 */
	public boolean checkCredentialsForAuthentication(String username, String password);

	/**
	 * The device info object is the whole request here, unlike the PA methods below, which take it
	 * alongside a request DTO.
	 */
	public PALoginResponseDTO loginPAUserAndRetrieveData(DTOMobileDeviceInfo requestDTO);

	/**
	 * From here on, PA methods take the device info first and a request DTO second, and declare no
	 * checked exceptions until fullyShortUniqueItem.
	 */
	public PAPackingNScanResponseDTO scanPackingNote(DTOMobileDeviceInfo deviceInfo, 
			PAPackingNScanRequestDTO requestDTO);

	/**
	 * Takes and returns the same DTO type, a pattern shared by scanContainerTracking,
	 * getPackingNoteInfo, updatePNLDeliveredQty, validateAndProcessUniqueItemPool and
	 * completePackingNote.
	 */
	public PAPackingDepartmentListDTO validatePackingDeptWSCodes(DTOMobileDeviceInfo deviceInfo, 
			PAPackingDepartmentListDTO requestDTO);

	public PAContainerTrackingDTO scanContainerTracking(DTOMobileDeviceInfo deviceInfo, 
			PAContainerTrackingDTO requestDTO);

	/**
	 * PAPackingNoteDTO is both request and result here and in updatePackingNoteParkedBy, and it is
	 * also the result of getNextPackingNoteAutomatically.
	 */
	public PAPackingNoteDTO getPackingNoteInfo(DTOMobileDeviceInfo deviceInfo, 
			PAPackingNoteDTO requestDTO);

	/**
	 * Follows the same pattern of echoing the request DTO type in the result.
	 */
	public PAUpdatePNLDeliveredQtyDTO updatePNLDeliveredQty(DTOMobileDeviceInfo deviceInfo, 
			PAUpdatePNLDeliveredQtyDTO requestDTO);
	
	/**
	 * Validates barcodes and adds any unique items to the <code>unique_item_pool</code> table.
	 */
	public PAUniqueItemPoolValidationAndProcessingDTO validateAndProcessUniqueItemPool(DTOMobileDeviceInfo deviceInfo, 
			PAUniqueItemPoolValidationAndProcessingDTO requestDTO);

	/**
	 * Uses the same DTO type for request and result as getPackingNoteInfo, so one object class
	 * carries both the query and the answer.
	 */
	public PAPackingNoteDTO updatePackingNoteParkedBy(DTOMobileDeviceInfo deviceInfo, 
			PAPackingNoteDTO requestDTO);

	/**
	 * Takes a PAContainerTrackingDTO but returns a PANumberOfContainersDTO, one of the few PA
	 * methods whose result type differs from its request.
	 */
	public PANumberOfContainersDTO getNumberOfContainersForPackingNote(DTOMobileDeviceInfo deviceInfo, 
			PAContainerTrackingDTO requestDTO);

	/**
	 * Takes and returns PAProcessPNDTO, following the echo pattern of the PA methods above.
	 */
	public PAProcessPNDTO completePackingNote(DTOMobileDeviceInfo deviceInfo, 
			PAProcessPNDTO requestDTO);

	/**
	 * Overloaded with the one-argument getDeliveryDays in the BPA group. The two differ in arity,
	 * so a call never resolves ambiguously, even with null arguments.
	 */
	public PADeliveryDaysDTO getDeliveryDays(DTOMobileDeviceInfo deviceInfo, 
			PADeliveryDaysDTO requestDTO);

	/**
	 * Takes and returns PARouteControlListDTO, like the other echoing PA methods.
	 */
	public PARouteControlListDTO getRouteControlList(DTOMobileDeviceInfo deviceInfo, 
			PARouteControlListDTO requestDTO);

	/**
	 * Besides the device info it takes two request DTOs, a route control and a system user, and
	 * its result type matches neither input.
	 */
	public PAPackingNoteDTO getNextPackingNoteAutomatically(DTOMobileDeviceInfo deviceInfo, 
			PARouteControlDTO requestRouteControlDTO, PASystemUserDTO requestSystemUserDTO);
	
	/**
	 * Handles the process of FULLY SHORTING a unique item.
	 */
	public PAFullyShortUniqueItemDTO fullyShortUniqueItem(DTOMobileDeviceInfo deviceInfo, 
			PAFullyShortUniqueItemDTO requestDTO) throws ServerArchipelException;

	//BPA
	public BPASystemUserResponseDTO loginBPAUserAndRetrieveData(BPASystemUserRequestDTO aRequestDTO) throws ServerArchipelException, WebServicesException;

	/**
	 * Overload of the two-argument getDeliveryDays above. Most BPA methods wrap all input in one
	 * request DTO and declare both ServerArchipelException and WebServicesException, so callers
	 * must handle both.
	 */
	public BPADeliveryDaysResponseDTO getDeliveryDays(BPADeliveryDayRequestDTO aRequestDTO) throws ServerArchipelException, WebServicesException;

	/**
	 * Shares request and response types with getRouteControlsForStepPacking, so a caller can
	 * switch between the two without changing DTOs.
	 */
	public BPARouteControlsResponseDTO getRouteControls(BPARouteControlRequestDTO aRequest) throws ServerArchipelException, WebServicesException;

	/**
	 * Declares both checked exceptions and uses its own request and response pair.
	 */
	public BPAScanMatResponseDTO scanMat(BPAScanMatRequestDTO aRequestDTO) throws ServerArchipelException, WebServicesException;

	/**
	 * Returns the same BPABulkPackingLineReponseDTO from the same request type as
	 * getBulkPackingLogoMats and getBulkPackingLinesForBPA2. Those two declare only
	 * ServerArchipelException.
	 */
	public BPABulkPackingLineReponseDTO getBulkPackingLines(BPABulkPackingRequestDTO aRequest) throws ServerArchipelException, WebServicesException;

	/**
	 * Shortage handling has a separate pair of request and response types from
	 * shortProductForPack2 further down.
	 */
	public BPAShortageResponseDTO shortProduct(BPAShortageRequestDTO aRequest) throws ServerArchipelException, WebServicesException;

	public BPAStoreMatResponseDTO storeMat(BPAStoreMatRequestDTO aRequest) throws ServerArchipelException, WebServicesException;

	/**
	 * Shares request and response types with updateCustomerLogoMatRecords but declares only
	 * ServerArchipelException, whereas the update also declares WebServicesException.
	 */
	public BPAScanCustomerLogoMatResponseDTO scanCustomerLogoMat(BPAScanCustomerLogoMatRequestDTO aRequest) throws ServerArchipelException;

	public BPAScanCustomerLogoMatResponseDTO updateCustomerLogoMatRecords(BPAScanCustomerLogoMatRequestDTO aRequest) throws ServerArchipelException, WebServicesException;
	
	/**
	 * Declares both checked exceptions and uses its own request and response pair.
	 */
	public BPAFullyPackProductResponseDTO fullyPackProduct(BPAFullyPackProductRequestDTO aRequest) throws ServerArchipelException, WebServicesException;

	public BPAReturnItemsResponseDTO getProductsForStockRoomLocation(BPAReturnItemsRequestDTO aRequest) throws ServerArchipelException, WebServicesException;

	/**
	 * Uses its own request and response pair and declares both checked exceptions.
	 */
	public BPACompletePackingResponseDTO completePacking(BPACompletePackingRequestDTO aRequest) throws ServerArchipelException, WebServicesException;

	public BPAReturnQtyProductResponseDTO returnQtyProduct(BPAReturnQtyProductRequestDTO aRequest) throws ServerArchipelException, WebServicesException;

	public BPARouteControlsResponseDTO getRouteControlsForStepPacking(BPARouteControlRequestDTO aRequest) throws ServerArchipelException, WebServicesException;

	/**
	 * Declares only ServerArchipelException, as do getBulkPackingLogoMats,
	 * getBulkPackingLinesForBPA2, shortProductForPack2 and the two stock-location methods.
	 */
	public BPARouteControlContainerResponseDTO scanRouteControlContainer(BPARouteControlContainerRequestDTO aRequest) throws ServerArchipelException;

	public BPABulkPackingLineReponseDTO getBulkPackingLogoMats(BPABulkPackingRequestDTO aRequest) throws ServerArchipelException;

	/**
	 * Has the same request and response types as the one-argument getDeliveryDays, so the two
	 * differ only in which method is invoked.
	 */
	public BPADeliveryDaysResponseDTO getDeliveryDaysForStepPacking(BPADeliveryDayRequestDTO aRequest) throws ServerArchipelException, WebServicesException;

	public BPABulkPackingLineReponseDTO getBulkPackingLinesForBPA2(BPABulkPackingRequestDTO aRequest) throws ServerArchipelException;
	
	/**
	 * scanMatsForPack2 and processScanMatForPack2 each have their own request and response types,
	 * even though both handle Pack2 mat scans.
	 */
	public BPAScanMatsForPack2ResponseDTO scanMatsForPack2 (BPAScanMatsForPack2RequestDTO aRequest) throws ServerArchipelException, WebServicesException;
	
	public BPAAddReplacementMatResponseDTO addReplacementMat (BPAAddReplacementMatRequestDTO aRequest) throws ServerArchipelException, WebServicesException;
		
	/**
	 * Uses its own request and response pair and declares both checked exceptions.
	 */
	public BPAUndoMatScanResponseDTO undoMatScan (BPAUndoMatScanRequestDTO aRequest) throws ServerArchipelException, WebServicesException;
	
	/**
	 * Declares only ServerArchipelException, unlike shortProduct, which also declares
	 * WebServicesException.
	 */
	public BPAShortPack2ResponseDTO shortProductForPack2(BPAShortPack2RequestDTO aRequest) throws ServerArchipelException;
	
	public BPAProcessScanMatForPack2ResponseDTO processScanMatForPack2 (BPAProcessScanMatForPack2RequestDTO aRequest) throws ServerArchipelException, WebServicesException;
	
	/**
	 * Shares request and response types with unlinkMatFromStockLocation, so one request object can
	 * feed either call.
	 */
	public BPAScanHiveLocationResponsetDTO scanActiveStockLocation (BPAScanHiveLocationRequestDTO aRequest) throws ServerArchipelException;

	public BPAScanHiveLocationResponsetDTO unlinkMatFromStockLocation (BPAScanHiveLocationRequestDTO aRequest) throws ServerArchipelException;

	//TLA
	public TLALoginResponseDTO loginTLAUserAndRetrieveData(TLALoginRequestDTO request);

	/**
	 * getRouteInfo, getTruckLoadingInfo and this method declare no checked exceptions. The TLA
	 * methods from scanIDCodeForTruckLoading onward declare ServerArchipelException.
	 */
	public TLAIdentifyRouteResponseDTO scanIdentifyRoute(TLAIdentifyRouteRequestDTO request);

	public TLARouteInfoResponseDTO getRouteInfo(TLARouteInfoRequestDTO request); 

	public TLATruckLoadingInfoResponseDTO getTruckLoadingInfo(TLATruckLoadingInfoRequestDTO request);

	/**
	 * Scanning, processing and unprocessing an ID code each use distinct request and response
	 * types, so their inputs are not interchangeable.
	 */
	public TLAScanIDResponseDTO scanIDCodeForTruckLoading(TLAScanIDRequestDTO request) throws ServerArchipelException;

	public TLAProcessScanResponseDTO processIDCodeForTruckLoading(TLAProcessScanRequestDTO request) throws ServerArchipelException;

	public TLAMergeContainersResponseDTO mergeContainers(TLAMergeContainersRequestDTO request) throws ServerArchipelException;

	public TLAStopDetailsResponseDTO getStopDetails(TLAStopDetailsRequestDTO request) throws ServerArchipelException;

	/**
	 * Validating and finishing truck loading use separate request and response types from each
	 * other.
	 */
	public TLAFinishTruckLoadingResponseDTO finishTruckLoading(TLAFinishTruckLoadingRequestDTO request) throws ServerArchipelException;

	public TLATruckIdentificationResponseDTO scanTruckIdentificationBarcode(TLATruckIdentificationRequestDTO request) throws ServerArchipelException;

	public TLAMarkReadyForTransferResponseDTO markReadyForTransfer(TLAMarkReadyForTransferRequestDTO request) throws ServerArchipelException;

	public TLAValidateFinishTruckLoadingResponseDTO validateFinishTruckLoading(TLAValidateFinishTruckLoadingRequestDTO request) throws ServerArchipelException;

	public TLAUnprocessIDCodeForTruckLoadingResponseDTO unprocessIDCodeForTruckLoading(TLAUnprocessIDCodeForTruckLoadingRequestDTO request) throws ServerArchipelException;
	
	//ECA
	public ECALoginResponseDTO loginECAUserAndRetrieveData(ECALoginRequestDTO eCALoginRequestDTO) throws ServerArchipelException;

	/**
	 * Each ECA method wraps its input in one request DTO and declares ServerArchipelException.
	 */
	public ECAScanContainerResponseDTO scanContainer(
			ECAScanContainerRequestDTO aEcaScanContainerRequestDTO) throws ServerArchipelException;

	/**
	 * processCounts, createPackingNoteEmptyCountLines, unassignCart and parkCart all take
	 * ECAProcessCountsRequestDTO and return ECAProcessCountsResponseDTO. Which of them runs
	 * depends only on the method called, not on the request type.
	 */
	public ECAProcessCountsResponseDTO processCounts(
			ECAProcessCountsRequestDTO aEcaProcessCountsRequestDTO) throws ServerArchipelException;

	/**
	 * Customer, department and consumption point lists each have their own request and response
	 * pair.
	 */
	public ECACustomerListResponseDTO getCustomerList(
			ECACustomerListRequestDTO aEcaCustomerListRequestDTO) throws ServerArchipelException;

	public ECADepartmentListResponseDTO getDepartmentList(
			ECADepartmentListRequestDTO aEcaDepartmentListRequestDTO) throws ServerArchipelException;

	public ECAConsumptionPointListResponseDTO getConsumptionPointList(
			ECAConsumptionPointListRequestDTO aEcaConsumptionPointListRequestDTO) throws ServerArchipelException;

	/**
	 * Uses its own request and response pair, unlike unassignCart and parkCart, which reuse the
	 * count types.
	 */
	public ECAAddCartResponseDTO addCart(
			ECAAddCartRequestDTO aEcaAddCartRequestDTO) throws ServerArchipelException;

	public ECAProcessCountsResponseDTO createPackingNoteEmptyCountLines(
			ECAProcessCountsRequestDTO aEcaProcessCountsRequestDTO) throws ServerArchipelException;

	public ECAProcessCountsResponseDTO unassignCart(
			ECAProcessCountsRequestDTO aEcaProcessCountsRequestDTO) throws ServerArchipelException;

	public ECAProcessCountsResponseDTO parkCart(
			ECAProcessCountsRequestDTO aEcaProcessCountsRequestDTO) throws ServerArchipelException;



}

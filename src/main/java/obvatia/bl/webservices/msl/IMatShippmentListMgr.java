/*
 * Declares the material shipment list service contract and holds no state. Each operation takes
 * one request DTO, returns one response DTO and may throw the checked ServerArchipelException, so
 * callers handle every failure the same way. The interface itself enforces no order between calls.
 * Three operations, for completing, deleting and closing a list, share MSLBasicResponseDTO as
 * their result, while every other operation has its own response type.
 */
package obvatia.bl.webservices.msl;

import obvatia.dto.msl.reponse.AddShipmentListMatResponseDTO;
import obvatia.dto.msl.reponse.MSLBasicResponseDTO;
import obvatia.dto.msl.reponse.MSLBusinessUnitsAndStockroomsReponseDTO;
import obvatia.dto.msl.reponse.MSLConfigurationResponseDTO;
import obvatia.dto.msl.reponse.MSLLoginResponseDTO;
import obvatia.dto.msl.reponse.MSLPrintingInfoResponseDTO;
import obvatia.dto.msl.reponse.MatShipmentListReceiveDataResponseDTO;
import obvatia.dto.msl.reponse.MatShipmentListResponseDTO;
import obvatia.dto.msl.reponse.MslMatCarryUnitContentsResponseDTO;
import obvatia.dto.msl.reponse.ReceiveMatCarryUnitsResponseDTO;
import obvatia.dto.msl.reponse.ReceiveOneByOneScanMatCarryUnitResponseDTO;
import obvatia.dto.msl.reponse.SaveMatShipmentListResponseDTO;
import obvatia.dto.msl.reponse.ScanMatCarryUnitMSLResponseDTO;
import obvatia.dto.msl.reponse.ShipmentListMatResponseDTO;
import obvatia.dto.msl.request.AddShipmentListMatRequestDTO;
import obvatia.dto.msl.request.CloseShipmentListDTO;
import obvatia.dto.msl.request.CompleteShipmentListRequestDTO;
import obvatia.dto.msl.request.DeleteMatShipmentListRequestDTO;
import obvatia.dto.msl.request.MSLConfigurationRequestDTO;
import obvatia.dto.msl.request.MSLLoginRequestDTO;
import obvatia.dto.msl.request.MSLMatForCarryUnitContentRequestDTO;
import obvatia.dto.msl.request.MSLPrintingInfoRequestDTO;
import obvatia.dto.msl.request.MatShipmentListReceiveDataRequestDTO;
import obvatia.dto.msl.request.MatShipmentListRequestDTO;
import obvatia.dto.msl.request.ReceiveMatCarryUnitsRequestDTO;
import obvatia.dto.msl.request.ReceiveOneByOneScanMatCarryUnitRequestDTO;
import obvatia.dto.msl.request.SaveMatShipmentListRequestDTO;
import obvatia.dto.msl.request.ScanMatCarryUnitMSLRequestDTO;
import obvatia.dto.msl.request.ShipmentListMatRequestDTO;
import obvatia.exceptions.ServerArchipelException;

public interface IMatShippmentListMgr {

    public MSLLoginResponseDTO login(MSLLoginRequestDTO loginRequest) 
        throws ServerArchipelException;

    public MSLConfigurationResponseDTO saveConfiguration(MSLConfigurationRequestDTO request) 
            throws ServerArchipelException;
    
    /**
     * The only operation without a request argument, so nothing passed in the call narrows which
     * business units and stockrooms come back.
     */
    public MSLBusinessUnitsAndStockroomsReponseDTO loadBusinessUnitsAndStockrooms()
            throws ServerArchipelException;
    
    /**
     * Adding a list and saving one through saveMatShipmentList are separate operations with
     * separate request and response types.
     */
    public AddShipmentListMatResponseDTO addMatShipmentList(AddShipmentListMatRequestDTO request)
            throws ServerArchipelException;
    
    public MatShipmentListResponseDTO getMatShipmentList(MatShipmentListRequestDTO request) 
            throws ServerArchipelException;
    
    public MslMatCarryUnitContentsResponseDTO loadMatCarryUnitContents(MSLMatForCarryUnitContentRequestDTO matRequest) 
            throws ServerArchipelException;
    
    /**
     * Scanning a carry unit onto a list is declared apart from receiveScanMatCarryUnit, which has
     * its own one-by-one request and response types for the receive side.
     */
    public ScanMatCarryUnitMSLResponseDTO scanMatCarryUnit(ScanMatCarryUnitMSLRequestDTO request) 
            throws ServerArchipelException;
    
    public ShipmentListMatResponseDTO getMatShipmentListByID(ShipmentListMatRequestDTO request) 
            throws ServerArchipelException;
    
    public SaveMatShipmentListResponseDTO saveMatShipmentList(SaveMatShipmentListRequestDTO request) 
            throws ServerArchipelException;
    
    /**
     * Takes a single request covering all carry units, whereas receiveScanMatCarryUnit handles
     * them one scan at a time.
     */
    public ReceiveMatCarryUnitsResponseDTO receiveAllMatCarryUnits(ReceiveMatCarryUnitsRequestDTO request) 
            throws ServerArchipelException;
    
    /**
     * Returns only the shared MSLBasicResponseDTO, the same type as deleteMatShipmentList and
     * closeShipmentList, so callers read these results through one type.
     */
    public MSLBasicResponseDTO completeMatShipmentList(CompleteShipmentListRequestDTO request) 
            throws ServerArchipelException;
    
    public MSLBasicResponseDTO deleteMatShipmentList(DeleteMatShipmentListRequestDTO request) 
            throws ServerArchipelException;
    
    public ReceiveOneByOneScanMatCarryUnitResponseDTO receiveScanMatCarryUnit(ReceiveOneByOneScanMatCarryUnitRequestDTO request) 
            throws ServerArchipelException;
    
    /**
     * Receive data for a list is fetched separately from getMatShipmentList and
     * getMatShipmentListByID, and each of these has its own request type.
     */
    public MatShipmentListReceiveDataResponseDTO getMatShipmentListReceiveData(MatShipmentListReceiveDataRequestDTO request)
            throws ServerArchipelException;
    
    public MSLPrintingInfoResponseDTO getPrintingInfo(MSLPrintingInfoRequestDTO request) 
            throws ServerArchipelException;
    
    public MSLBasicResponseDTO closeShipmentList(CloseShipmentListDTO request) 
            throws ServerArchipelException;

}

/*
 * Declares a pallet management service as one interface of sixteen methods, each taking a single
 * request DTO and returning a response DTO, and each able to throw ServerArchipelException. It
 * defines no state or call order; those belong to implementations. Some types are shared:
 * PALBasicRequestDTO and PALBasicResponseDTO appear on operations declared without types of their
 * own, and ScanInfoResponseDTO is returned by two operations.
 */
package obvatia.bl.webservices.pal;

import obvatia.dto.pal.request.AssignFromDifferentCarryUnitRequestDTO;
import obvatia.dto.pal.request.AssignMatAndChangeUsageRequestDTO;
import obvatia.dto.pal.request.LinkCarryUnitAndPositionRequestDTO;
import obvatia.dto.pal.request.MarkReadyForShipmentRequestDTO;
import obvatia.dto.pal.request.MergeCheckScannedCodeRequestDTO;
import obvatia.dto.pal.request.MergeMatCarryUnitRequestDTO;
import obvatia.dto.pal.request.PALBasicRequestDTO;
import obvatia.dto.pal.request.PALConfigurationRequestDTO;
import obvatia.dto.pal.request.PALLoginRequestDTO;
import obvatia.dto.pal.request.RemoveAllMatsFromCarryUnitRequestDTO;
import obvatia.dto.pal.request.RemoveMatFromCarryUnitRequestDTO;
import obvatia.dto.pal.request.ScanInfoRequestDTO;
import obvatia.dto.pal.request.ScanMatCarryUnitPALRequestDTO;
import obvatia.dto.pal.request.ScanMatForCarryUnitRequestDTO;
import obvatia.dto.pal.request.ScanPositionRequestDTO;
import obvatia.dto.pal.response.AssignFromDifferentCarryUnitResponseDTO;
import obvatia.dto.pal.response.AssignMatAndChangeUsageResponseDTO;
import obvatia.dto.pal.response.CleanMatSortPositionsResponseDTO;
import obvatia.dto.pal.response.MergeCheckScannedCodeResponseDTO;
import obvatia.dto.pal.response.MergeMatCarryUnitResponseDTO;
import obvatia.dto.pal.response.PALBasicResponseDTO;
import obvatia.dto.pal.response.PALConfigurationResponseDTO;
import obvatia.dto.pal.response.PALLoginResponseDTO;
import obvatia.dto.pal.response.RemoveMatFromCarryUnitResponseDTO;
import obvatia.dto.pal.response.ScanInfoResponseDTO;
import obvatia.dto.pal.response.ScanMatCarryUnitPALResponseDTO;
import obvatia.dto.pal.response.ScanMatForCarryUnitResponseDTO;
import obvatia.dto.pal.response.ScanPositionResponseDTO;
import obvatia.exceptions.ServerArchipelException;

public interface IPalletManagementMgr {
	/**
	 * Every method declares the checked ServerArchipelException, so callers must catch or
	 * propagate it.
	 */
	PALLoginResponseDTO login(PALLoginRequestDTO request) throws ServerArchipelException;

	PALConfigurationResponseDTO saveConfiguration(PALConfigurationRequestDTO request) throws ServerArchipelException;
	
	ScanInfoResponseDTO scanInfo(ScanInfoRequestDTO request) throws ServerArchipelException;

	ScanMatCarryUnitPALResponseDTO loadCarryUnitDetails(ScanMatCarryUnitPALRequestDTO request) throws ServerArchipelException;
	
	ScanMatForCarryUnitResponseDTO scanMatForCarryUnit(ScanMatForCarryUnitRequestDTO request) throws ServerArchipelException;

	/**
	 * Returns only the basic response type, as markAllReadyForShipment and markReadyForShipment
	 * also do, so no operation-specific result fields are declared for it.
	 */
	PALBasicResponseDTO removeAllMatsFromCarryUnit(RemoveAllMatsFromCarryUnitRequestDTO request) throws ServerArchipelException;
	
	MergeMatCarryUnitResponseDTO mergeMatCarryUnit(MergeMatCarryUnitRequestDTO request) throws ServerArchipelException;

	RemoveMatFromCarryUnitResponseDTO removeMatFromCurrentMatCarryUnit(RemoveMatFromCarryUnitRequestDTO request) throws ServerArchipelException;

	AssignFromDifferentCarryUnitResponseDTO assignFromDifferentMatCarryUnit(AssignFromDifferentCarryUnitRequestDTO request) throws ServerArchipelException;

	MergeCheckScannedCodeResponseDTO mergeMatCarryUnitCheckScannedCode(MergeCheckScannedCodeRequestDTO request) throws ServerArchipelException;

	/**
	 * Takes only the basic request, the same parameter type as markAllReadyForShipment.
	 */
	CleanMatSortPositionsResponseDTO loadCleanMatSortPositions(PALBasicRequestDTO request) throws ServerArchipelException;

	AssignMatAndChangeUsageResponseDTO assignMatAndChangeUsage(AssignMatAndChangeUsageRequestDTO request) throws ServerArchipelException;

	PALBasicResponseDTO markAllReadyForShipment(PALBasicRequestDTO request) throws ServerArchipelException;

	/**
	 * Unlike markAllReadyForShipment, which receives only the basic request, this takes a
	 * dedicated request type while returning the same basic response.
	 */
	PALBasicResponseDTO markReadyForShipment(MarkReadyForShipmentRequestDTO request) throws ServerArchipelException;

	ScanPositionResponseDTO scanPositionOrCarryUnit(ScanPositionRequestDTO request) throws ServerArchipelException;
	
	/**
	 * Returns ScanInfoResponseDTO, the same type as scanInfo, so a caller can handle both results
	 * with one handler.
	 */
	ScanInfoResponseDTO linkMatCarryUnitAndPosition(LinkCarryUnitAndPositionRequestDTO request) throws ServerArchipelException;
}

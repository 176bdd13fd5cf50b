/*
 * Declares the configuration service contract: system settings and setting groups, workstations
 * with their printers, PLC configs and UHF readers, serial devices and COM port configurations,
 * unique ID ranges with their counts, peak-user and licence figures, form print configurations and
 * a few company and database values. Most methods declare ServerArchipelException. Lookups of a
 * single object by numeric ID return PersistentObject and leave the cast to the caller, whereas
 * list queries return typed lists.
 */
package obvatia.bl.applicationaccess;

import obvatia.bl.IGenericManager;
import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Language;
import obvatia.bl.plant.Plant;
import obvatia.bl.scan.SignalLightsPosition;
import obvatia.bl.uhf.WorkstationUHFReader;
import obvatia.dto.applicationaccess.WorkstationDetailsDTO;
import obvatia.exceptions.ServerArchipelException;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.List;

public interface IConfigurationMgr extends IGenericManager {

	List<SettingGroup> getAllSettingGroups() throws ServerArchipelException;

	/**
	 * Returns the general PersistentObject type rather than SystemSetting, so callers cast the
	 * result; the setting is keyed by plant ID and name.
	 */
	PersistentObject getSystemSetting(long plantID, String settingName) throws ServerArchipelException;

	void updateSystemSetting(SystemSetting systemSetting) throws ServerArchipelException;

	/**
	 * Lists system settings for one plant ID and group, further narrowed by a filter column and an
	 * active flag.
	 */
	List<SystemSetting> getAllSystemSettings(long plantID, String group, String filterColumn,
			boolean filterActive) throws ServerArchipelException;

	/**
	 * Three lookups exist: by host name, by host name with an active-only flag, and by numeric ID;
	 * only the ID form returns the untyped PersistentObject.
	 */
	Workstation getWorkstation(String nsHost) throws ServerArchipelException;

	Workstation getWorkstation(String nsHost, boolean activeOnly) throws ServerArchipelException;

	PersistentObject getWorkstation(long workstationID) throws ServerArchipelException;

	/**
	 * Every add method in this interface returns a long, while the update methods return nothing
	 * and the delete methods take only an ID.
	 */
	long addWorkstation(Workstation workstation) throws ServerArchipelException;

	void updateWorkstation(Workstation workstation) throws ServerArchipelException;

	void deleteWorkstation(long workstationID) throws ServerArchipelException;

	List<Workstation> getAllWorkstations(SelectionCriteria criteria) throws ServerArchipelException;

	/**
	 * Signal light positions can be fetched for a given workstation ID or, with no argument, for
	 * the current workstation, which the implementation has to determine itself.
	 */
	List<SignalLightsPosition> getSignalsComponentsPerWS(long workstationID) throws ServerArchipelException;

	List<SignalLightsPosition> getSignalsComponentsPerCurrentWS() throws ServerArchipelException;

	PersistentObject getComportConfiguration(long configurationID) throws ServerArchipelException;

	long addComportConfiguration(ComportConfiguration configuration) throws ServerArchipelException;

	void updateComportConfiguration(ComportConfiguration configuration) throws ServerArchipelException;

	void deleteComportConfiguration(long configurationID) throws ServerArchipelException;

	PersistentObject getSerialDevice(long serialDeviceID) throws ServerArchipelException;

	long addSerialDevice(SerialDevice serialDevice) throws ServerArchipelException;

	void updateSerialDevice(SerialDevice serialDevice) throws ServerArchipelException;

	void deleteSerialDevice(long serialDeviceID) throws ServerArchipelException;

	List<SerialDevice> getAllSerialDevices(SelectionCriteria criteria) throws ServerArchipelException;

	String getCompanyShortName() throws ServerArchipelException;

	String getCompanyCodeAndLanguage() throws ServerArchipelException;

	long getGarmentDispenserLicenses(String internalName) throws ServerArchipelException;

	PersistentObject getUniqueIdConfiguration(long id) throws ServerArchipelException;

	long addUniqueIdConfiguration(UniqueIdConfiguration uniqueIdConfiguration) throws ServerArchipelException;

	void updateUniqueIdConfiguration(UniqueIdConfiguration uniqueIdConfiguration) throws ServerArchipelException;

	void deleteUniqueIdConfiguration(long id) throws ServerArchipelException;

	List<UniqueIdConfiguration> getAllUniqueIdConfigurations(SelectionCriteria criteria) throws ServerArchipelException;

	/**
	 * Returns a list of UniqueIdConfiguration for an ID, a min and max pair given as strings, and
	 * a type code; existsRangesOverlapForType takes a similar min and max pair and type but
	 * answers with a boolean.
	 */
	List<UniqueIdConfiguration> checkOverlapMinMaxRanges(long idTocheck, long cusNrOrPlant, String minValue, String maxValue, int type) throws ServerArchipelException;

	/**
	 * The two overloads differ: this one returns List, the next returns ArrayList and adds a boxed
	 * Boolean, which unlike a primitive can also be passed as null.
	 */
	List<Integer> getAllDistinctIDLengths(long cusNrOrPlant, int applProfile) throws ServerArchipelException;

	ArrayList<Integer> getAllDistinctIDLengths(long customerID, int applicationProfile, Boolean active) throws ServerArchipelException;

	/**
	 * Two CountInfo reads take the same parameter types; updateCountInfo writes one back.
	 */
	CountInfo getCountInfoForResidentials(long cusNrOrPlant, int applProfile) throws ServerArchipelException;

	CountInfo getCountInfo(long customerID, int applicationProfile) throws ServerArchipelException;

	void updateCountInfo(CountInfo countInfo) throws ServerArchipelException;

	List<PeakUsers> getPeakUsers(String hostName, int profile, long cusNrOrPlant) throws ServerArchipelException;

	List<ApplicationServer> getAllActiveApplicationServers() throws ServerArchipelException;

	PersistentObject getCurrentPeakUsers(String internalName, int profile) throws ServerArchipelException;

	/**
	 * These two accessors, like getClientGoogleApiKey and getJxBrowserLicenseKey, declare no
	 * checked exception, so callers need no ServerArchipelException handling for them.
	 */
	String getDBSid();

	String getDBUser();

	Language getDefaultLanguageForMenu() throws ServerArchipelException;

	List<FormPrintConfiguration> getAllFormPrintConfigurations(long plantID) throws ServerArchipelException;

	PersistentObject getFormPrintConfiguration(long formPrintConfigurationID) throws ServerArchipelException;

	long addFormPrintConfiguration(FormPrintConfiguration formPrintConfiguration) throws ServerArchipelException;

	void updateFormPrintConfiguration(FormPrintConfiguration formPrintConfiguration) throws ServerArchipelException;

	void deleteFormPrintConfiguration(long formPrintConfigurationID) throws ServerArchipelException;

	List<PrinterPerWorkstation> getAllPrinterPerWorkstation(long workstationID) throws ServerArchipelException;

	PersistentObject getPrinterPerWorkstation(long id) throws ServerArchipelException;

	long addPrinterPerWorkstation(PrinterPerWorkstation printerPerWorkstation) throws ServerArchipelException;

	void updatePrinterPerWorkstation(PrinterPerWorkstation printerPerWorkstation) throws ServerArchipelException;

	void deletePrinterPerWorkstation(long id) throws ServerArchipelException;

	String getNextBatchNrInscan(long sourcePlantID) throws ServerArchipelException;

	/**
	 * copySystemSettings and insertSystemSettings take the same parameters, a source plant, a
	 * destination plant and a wholesale-prices flag, so a call site can switch between them
	 * without other changes.
	 */
	void copySystemSettings(Plant sourcePlant, Plant destinationPlant, boolean copyWholesalePrices)
			throws ServerArchipelException;

	long getDayTotalPerCustomer(long pID, int type) throws ServerArchipelException;

	boolean existsRangesOverlapForType(long pID, String minID, String maxID, int type)  throws ServerArchipelException;

	List<PeakUsers> getActualPeakUsers() throws ServerArchipelException;

	List<PeakUsers> getHistoryPeakUsers(long cusNrOrPlant) throws ServerArchipelException;

	List<Integer> getDataForLicenseScreen() throws ServerArchipelException;

	List<Workstation> getAllWorkstationsForComboBox(SelectionCriteria criteria) throws ServerArchipelException;

	FormPrintConfiguration getFormPrintConfigurationForWorkStation(long workstationID, String formDocType) throws ServerArchipelException;

	/**
	 * With no return value, the result of the connection test reaches the caller only as normal
	 * completion or as a ServerArchipelException.
	 */
	void testSftpConnection(String remoteDir, int localProperSize, String fileContent, String serverName) throws ServerArchipelException;

	int getModeForAssignChipScan(long workstationID, int customerID) throws ServerArchipelException;

	int getNoOfWorkstationsWithPaterNoster(long plantID) throws ServerArchipelException;

	long addWorkstationPLCConfig(WorkstationPLCConfig workstationPLCConfig) throws ServerArchipelException;

	void updateWorkstationPLCConfig(WorkstationPLCConfig workstationPLCConfig) throws ServerArchipelException;


	String getClientGoogleApiKey();

	String getJxBrowserLicenseKey();

	List<WorkstationUHFReader> getAllWorkstationUHFReaders(Workstation workstation) throws ServerArchipelException;

	void insertSystemSettings(Plant sourcePlant, Plant destinationPlant, boolean copyWholesalePrices)
			throws ServerArchipelException;

	List<Workstation> getServicedWorkstations(long workstationID) throws ServerArchipelException;

	/**
	 * Returns a WorkstationDetailsDTO rather than a Workstation, unlike the other workstation
	 * lookups.
	 */
	WorkstationDetailsDTO getWorkstationForScreen(long workstationID) throws ServerArchipelException;

	ArrayList<Integer> getAllDistinctIDLengthsForLaundryBag(int applicationProfile) throws ServerArchipelException;

}

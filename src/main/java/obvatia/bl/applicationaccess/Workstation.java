/*
 * Collects the per-workstation settings of the client in one mutable bean. It holds links to a
 * plant, business unit, department, devices and print servers, lists of attached readers, printers
 * and scans, and many flags and int or byte modes for scanning, weighing, delivery notes,
 * containers, batches and sorting. Both constructors end in PersistentObject's id constructor, and
 * the no-argument one passes -1L. Almost every field has a getter and setter that store and return
 * references as given, with no validation, and a handful are read-only here. The one derived
 * value, shouldOpenLastUsedDialogsWhenSwitchBU, reads only the reopen preference, whose default
 * makes it false.
 */
package obvatia.bl.applicationaccess;

import obvatia.bl.IPOCodeDescription;
import obvatia.bl.PersistentObject;
import obvatia.bl.garment.StockRoom;
import obvatia.bl.peripheralagent.PeripheralAgent;
import obvatia.bl.peripheralagent.RemotePeripheralAgentUse;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.plant.Plant;
import obvatia.bl.plant.PlantDepartment;
import obvatia.bl.scan.ProductionProcessBuffer;
import obvatia.bl.scan.SignalLightsSet;
import obvatia.bl.scan.SpecialScan;
import obvatia.bl.scan.TransactionType;
import obvatia.bl.scan.WorkstationSpecialScans;
import obvatia.bl.uhf.HFReaderConfiguration;
import obvatia.bl.uhf.UHFConcentrator;
import obvatia.bl.uhf.WorkstationUHFReader;
import obvatia.dto.DTOCode;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A client workstation of a plant: its devices and printers, and the settings of the screens used
 * on it.
 */
public class Workstation extends PersistentObject implements IPOCodeDescription {

	/**
	 * code and description start null; their setters accept any String, null or empty included, so
	 * uniqueness of the code is not enforced here.
	 */
	private String code;
	private String description;
	/**
	 * References to other persistent objects start null and are stored as given; nothing here
	 * keeps plant, business unit and department consistent with one another.
	 */
	private Plant plant;
	private BusinessUnit businessUnit;
	private PlantDepartment plantDepartment;
	private StockRoom stockRoom;
	private ReportServerCluster reportServerCluster;
	private LocalPrintServer localPrintServer;
	/**
	 * The peripheral agent, signal lights, UHF concentrator, buffer and HF reader configuration
	 * are plain references, each null until its setter is called.
	 */
	private PeripheralAgent peripheralAgent;
	private SignalLightsSet signalLightsSet;
	private UHFConcentrator uhfConcentrator;
	private ProductionProcessBuffer productionProcessBuffer;
	private HFReaderConfiguration hfReaderConfiguration;
	/**
	 * Two separate transaction types are kept for unattended scans; their setters are independent,
	 * so setting one never changes the other.
	 */
	private TransactionType unattendedScanTransactType;
	private TransactionType unattendedScanTransactTypeKnt;
	/**
	 * Created eagerly and never reassigned in this class, since no setter exists, so
	 * getWorkstationExtraInfo returns this same non-null instance for the life of the workstation.
	 */
	private WorkstationExtraInfo workstationExtraInfo = new WorkstationExtraInfo();
	/**
	 * Unlike workstationExtraInfo, this starts null and can be replaced or cleared through its
	 * setter.
	 */
	private WorkstationOutClBatch workstationOutClBatch;
	/**
	 * Holds one SpecialScan, separate from the workstationSpecialScans list; setting it does not
	 * add it to that list.
	 */
	private SpecialScan lastUsedSpecialScan;
	/**
	 * Defaults to DO_NOT_REOPEN_DIALOGS, so shouldOpenLastUsedDialogsWhenSwitchBU returns false
	 * until another preference is set.
	 */
	private PreferenceReopenLastUsedEnum preferenceOpenLastUsed = PreferenceReopenLastUsedEnum.DO_NOT_REOPEN_DIALOGS;
	/**
	 * labelPrinterCodeDesc and printerPerWorkstationName have getters only; they start null, and
	 * this class offers no way to change them.
	 */
	private DTOCode labelPrinterCodeDesc;
	private String printerPerWorkstationName;
	/**
	 * The only list created up front: getComportConfigurations returns an empty ArrayList on a new
	 * instance, while the other lists below start null and need null checks until set.
	 */
	private List<ComportConfiguration> comportConfigurations = new ArrayList<>();
	private List<WorkstationUHFReader> workstationUHFReaders;
	private List<FormPrintConfiguration> formPrintConfigurations;
	private List<WorkstationPrinter> workstationLabelPrinters;
	private List<PrinterPerWorkstation> printerPerWorkstation;
	private List<RemotePeripheralAgentUse> remotePeripheralAgentUseList;
	private List<WorkstationSpecialScans> workstationSpecialScans;
	/**
	 * The field is spelled IPAddress with a capital I, matching getIPAddress and setIPAddress;
	 * keep the three in step when renaming.
	 */
	private String IPAddress;
	/**
	 * An int port with default 0; the setter takes any int, so values outside 0 to 65535 pass
	 * through unchecked.
	 */
	private int portNumber;
	private String timezone;
	/**
	 * dateLastUsed, operatingSystem, osArchitecture, maxMemory and ltxSortingStationID are
	 * read-only here: getters exist but no setters, so they keep their defaults (null or 0) unless
	 * filled by means outside these methods.
	 */
	private Date dateLastUsed;
	private String operatingSystem;
	private int osArchitecture;
	private long maxMemory;
	private long ltxSortingStationID;
	/**
	 * currentBatchNo is a String, so a batch number such as 007 keeps its leading zeros; it starts
	 * null.
	 */
	private String currentBatchNo;
	/**
	 * The boolean options from here to showAtUHFMonitor all default to false and have plain is/set
	 * pairs.
	 */
	private boolean mobileDeviceAssigned;
	private boolean startClientMaximized;
	private boolean confirmClosingClient;
	private boolean autoCloseReportScr;
	private boolean touchScreenConnected;
	private boolean keyboardScannerAttached;
	private boolean multiReadScannerAttached;
	private boolean confirmMultiReadScans;
	private boolean automaticAddPrefix;
	private boolean unattendedUHFScanStation;
	private boolean showAtUHFMonitor;
	/**
	 * Ints such as addOutscans, putUpDocuments and socketProtocol default to 0 and take any int;
	 * the values they may hold are not defined in this class.
	 */
	private int addOutscans;
	private int outscanPoolItems;
	private int outscanORPacks;
	private int putUpDocuments;
	private int printOrderForm;
	private int socketProtocol;
	/**
	 * imageSize is an int with default 0; nothing ties it to the webcam driver or device names
	 * below.
	 */
	private int imageSize;
	private String webCamDriverName;
	private String webCamDeviceName;
	/**
	 * defaultDeptNo is a long number, while defaultWeighingCategCode is a String code; they stay 0
	 * and null until set.
	 */
	private long defaultDeptNo;
	private String defaultWeighingCategCode;
	private int defaultSoilWeighingType;
	private int soilCountMethod;
	/**
	 * The delNote options mix booleans and ints; each int defaults to 0 and is stored without a
	 * range check.
	 */
	private boolean delNoteAddForCounting;
	private boolean delNoteAddFromDelStd;
	private int delNoteHistoryConsult;
	private int delNoteAllowAddProducts;
	private boolean delNoteAllowDeliveryVariations;
	private boolean delNoteRecordWeight;
	private boolean delNoteReqEmployeeNumber;
	private int delNotePrintAndProcessing;
	private int delNoteAllPlantDepartments;
	private boolean delProductFromCPL;
	private boolean delCirculatingInventories;
	/**
	 * The allow and hideMPDN flags are independent booleans, all false on a new workstation.
	 */
	private boolean allowScanContainers;
	private boolean allowFreeOfChargeDeliv;
	private boolean allowCopyDeliveryNote;
	private boolean hideMPDNCancelButton;
	private boolean hideMPDNAssignlButton;
	private boolean hideMPDNEmailButton;
	/**
	 * The weight flags are independent booleans; setting weightSoil false does not clear the other
	 * weight options.
	 */
	private boolean weightSoil;
	private boolean weightChangePast;
	private boolean weightChangeDate;
	private boolean weightCreateInPastWeek;
	private boolean weightOnlyProcessing;
	private boolean weightRecEmployeeNo;
	/**
	 * weightCaptureMoment, containerScanMoment and containerStickerPrintMoment are ints defaulting
	 * to 0, with no allowed range declared here.
	 */
	private int weightCaptureMoment;
	private boolean autoConfCaptureWeight;
	private boolean autoConfCustChange;
	private boolean printSoilReceptionTicket;
	private boolean printContainerSticker;
	private boolean autoPrintCntSticker;
	private int containerScanMoment;
	private int containerStickerPrintMoment;
	/**
	 * These print options are booleans, while printSortList, printClientDeliveryNote,
	 * printCompiledDelList and printCustomerSticker below are ints read with get rather than is.
	 */
	private boolean printCrSticker;
	private boolean printStrapLabel;
	private boolean printParkNote;
	private int printSortList;
	private int printClientDeliveryNote;
	private int printCompiledDelList;
	private int printCustomerSticker;
	private boolean createDelScanAtInscan;
	private int garmentBatchScan;
	/**
	 * allowCreateBatch and closeBatch are bytes, so they only hold -128 to 127.
	 */
	private byte allowCreateBatch;
	private byte closeBatch;
	private int multiReadOperationMode;
	/**
	 * minimumTimeStableTagCount and uhfClearScreenDelayTime are ints defaulting to 0; this class
	 * declares no time unit for them.
	 */
	private int minimumTimeStableTagCount;
	private int uhfClearScreenDelayTime;
	/**
	 * tagValidationInterval and tagValidationMaxBatchSize are longs defaulting to 0; no unit or
	 * limit is set by this class.
	 */
	private long tagValidationInterval;
	private long tagValidationMaxBatchSize;
	private int specialScanStartup;
	/**
	 * The three digital output numbers are separate ints, each 0 by default and set one by one.
	 */
	private int digitalOutputPortNumber;
	private int digitalOutputCardNumber;
	private int digitalOutputChannelNumber;
	/**
	 * plcIPAddress is a free String with no format check, paired with the int plcPortNumber.
	 */
	private String plcIPAddress;
	private int plcPortNumber;
	private String rsSortingIPAddress;
	/**
	 * The rsSorting numbers are boxed Integers that start null, unlike the int ports above;
	 * unboxing one into an int while it is null throws a NullPointerException.
	 */
	private Integer rsSortingPortNumber;
	private Integer rsSortingRackNumber;
	private Integer rsSortingErrorBoxNumber;
	private boolean finalizingPackingNotes;

	/**
	 * Delegates to Workstation(long) with -1L, so both paths run the same super(id) call and field
	 * initializers, and an instance made this way carries id -1.
	 */
	public Workstation() {
		this(-1L);
	}

	/**
	 * Passes id to PersistentObject; the field initializers (empty comport list, new extra info,
	 * reopen default) run after super(id) returns.
	 */
	public Workstation(long id) {
		super(id);
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public Plant getPlant() {
		return plant;
	}

	/**
	 * Replaces only the plant; businessUnit and plantDepartment are left unchanged.
	 */
	public void setPlant(Plant plant) {
		this.plant = plant;
	}

	public BusinessUnit getBusinessUnit() {
		return businessUnit;
	}

	public void setBusinessUnit(BusinessUnit businessUnit) {
		this.businessUnit = businessUnit;
	}

	public PlantDepartment getPlantDepartment() {
		return plantDepartment;
	}

	public void setPlantDepartment(PlantDepartment plantDepartment) {
		this.plantDepartment = plantDepartment;
	}

	public StockRoom getStockRoom() {
		return stockRoom;
	}

	public void setStockRoom(StockRoom stockRoom) {
		this.stockRoom = stockRoom;
	}

	public ReportServerCluster getReportServerCluster() {
		return reportServerCluster;
	}

	/**
	 * The report server cluster and local print server are set independently; neither setter
	 * checks the other or the plant.
	 */
	public void setReportServerCluster(ReportServerCluster reportServerCluster) {
		this.reportServerCluster = reportServerCluster;
	}

	public LocalPrintServer getLocalPrintServer() {
		return localPrintServer;
	}

	public void setLocalPrintServer(LocalPrintServer localPrintServer) {
		this.localPrintServer = localPrintServer;
	}

	public PeripheralAgent getPeripheralAgent() {
		return peripheralAgent;
	}

	public void setPeripheralAgent(PeripheralAgent peripheralAgent) {
		this.peripheralAgent = peripheralAgent;
	}

	public SignalLightsSet getSignalLightsSet() {
		return signalLightsSet;
	}

	public void setSignalLightsSet(SignalLightsSet signalLightsSet) {
		this.signalLightsSet = signalLightsSet;
	}

	public UHFConcentrator getUhfConcentrator() {
		return uhfConcentrator;
	}

	/**
	 * Setting a UHF concentrator does not change unattendedUHFScanStation or the
	 * workstationUHFReaders list; each is stored separately.
	 */
	public void setUhfConcentrator(UHFConcentrator uhfConcentrator) {
		this.uhfConcentrator = uhfConcentrator;
	}

	public ProductionProcessBuffer getProductionProcessBuffer() {
		return productionProcessBuffer;
	}

	public void setProductionProcessBuffer(ProductionProcessBuffer productionProcessBuffer) {
		this.productionProcessBuffer = productionProcessBuffer;
	}

	public HFReaderConfiguration getHfReaderConfiguration() {
		return hfReaderConfiguration;
	}

	public void setHfReaderConfiguration(HFReaderConfiguration hfReaderConfiguration) {
		this.hfReaderConfiguration = hfReaderConfiguration;
	}

	public TransactionType getUnattendedScanTransactType() {
		return unattendedScanTransactType;
	}

	public void setUnattendedScanTransactType(TransactionType unattendedScanTransactType) {
		this.unattendedScanTransactType = unattendedScanTransactType;
	}

	public TransactionType getUnattendedScanTransactTypeKnt() {
		return unattendedScanTransactTypeKnt;
	}

	public void setUnattendedScanTransactTypeKnt(TransactionType unattendedScanTransactTypeKnt) {
		this.unattendedScanTransactTypeKnt = unattendedScanTransactTypeKnt;
	}

	/**
	 * Hands out the shared instance rather than a new one, so callers never need a null check
	 * here.
	 */
	public WorkstationExtraInfo getWorkstationExtraInfo() {
		return workstationExtraInfo;
	}

	/**
	 * Returns null until setWorkstationOutClBatch is called, and again after
	 * setWorkstationOutClBatch(null), unlike getWorkstationExtraInfo.
	 */
	public WorkstationOutClBatch getWorkstationOutClBatch() {
		return workstationOutClBatch;
	}

	public void setWorkstationOutClBatch(WorkstationOutClBatch workstationOutClBatch) {
		this.workstationOutClBatch = workstationOutClBatch;
	}

	public SpecialScan getLastUsedSpecialScan() {
		return lastUsedSpecialScan;
	}

	public void setLastUsedSpecialScan(SpecialScan lastUsedSpecialScan) {
		this.lastUsedSpecialScan = lastUsedSpecialScan;
	}

	/**
	 * Non-null unless setPreferenceOpenLastUsed(null) was called, thanks to the field's default.
	 */
	public PreferenceReopenLastUsedEnum getPreferenceOpenLastUsed() {
		return preferenceOpenLastUsed;
	}

	/**
	 * Accepts any value, null included; with null, shouldOpenLastUsedDialogsWhenSwitchBU compares
	 * by == and returns false instead of throwing.
	 */
	public void setPreferenceOpenLastUsed(PreferenceReopenLastUsedEnum preferenceOpenLastUsed) {
		this.preferenceOpenLastUsed = preferenceOpenLastUsed;
	}

	public DTOCode getLabelPrinterCodeDesc() {
		return labelPrinterCodeDesc;
	}

	public String getPrinterPerWorkstationName() {
		return printerPerWorkstationName;
	}

	/**
	 * Returns the list itself, not a copy, so adding to it changes this workstation's
	 * configuration directly.
	 */
	public List<ComportConfiguration> getComportConfigurations() {
		return comportConfigurations;
	}

	/**
	 * Stores the caller's list as is; passing null replaces the initial empty list, and
	 * getComportConfigurations then returns null.
	 */
	public void setComportConfigurations(List<ComportConfiguration> comportConfigurations) {
		this.comportConfigurations = comportConfigurations;
	}

	/**
	 * Returns null until setWorkstationUHFReaders is called, since the field has no initializer.
	 */
	public List<WorkstationUHFReader> getWorkstationUHFReaders() {
		return workstationUHFReaders;
	}

	public void setWorkstationUHFReaders(List<WorkstationUHFReader> workstationUHFReaders) {
		this.workstationUHFReaders = workstationUHFReaders;
	}

	/**
	 * Like the other unset lists, this is null until its setter runs, so callers iterating it must
	 * check first.
	 */
	public List<FormPrintConfiguration> getFormPrintConfigurations() {
		return formPrintConfigurations;
	}

	public void setFormPrintConfigurations(List<FormPrintConfiguration> formPrintConfigurations) {
		this.formPrintConfigurations = formPrintConfigurations;
	}

	public List<WorkstationPrinter> getWorkstationLabelPrinters() {
		return workstationLabelPrinters;
	}

	/**
	 * Replaces the whole list; labelPrinterCodeDesc is a separate read-only field and is not
	 * updated from it.
	 */
	public void setWorkstationLabelPrinters(List<WorkstationPrinter> workstationLabelPrinters) {
		this.workstationLabelPrinters = workstationLabelPrinters;
	}

	public List<PrinterPerWorkstation> getPrinterPerWorkstation() {
		return printerPerWorkstation;
	}

	/**
	 * This list is independent of printerPerWorkstationName; setting the list leaves that name as
	 * it was.
	 */
	public void setPrinterPerWorkstation(List<PrinterPerWorkstation> printerPerWorkstation) {
		this.printerPerWorkstation = printerPerWorkstation;
	}

	public List<RemotePeripheralAgentUse> getRemotePeripheralAgentUseList() {
		return remotePeripheralAgentUseList;
	}

	/**
	 * Stored by reference like the other lists, so the setter keeps the caller's list rather than
	 * a copy.
	 */
	public void setRemotePeripheralAgentUseList(List<RemotePeripheralAgentUse> remotePeripheralAgentUseList) {
		this.remotePeripheralAgentUseList = remotePeripheralAgentUseList;
	}

	public List<WorkstationSpecialScans> getWorkstationSpecialScans() {
		return workstationSpecialScans;
	}

	public void setWorkstationSpecialScans(List<WorkstationSpecialScans> workstationSpecialScans) {
		this.workstationSpecialScans = workstationSpecialScans;
	}

	public String getIPAddress() {
		return IPAddress;
	}

	/**
	 * Stores any String without parsing, so both a dotted address and a host name are kept as
	 * text.
	 */
	public void setIPAddress(String IPAddress) {
		this.IPAddress = IPAddress;
	}

	public int getPortNumber() {
		return portNumber;
	}

	public void setPortNumber(int portNumber) {
		this.portNumber = portNumber;
	}

	public String getTimezone() {
		return timezone;
	}

	/**
	 * timezone is free text here, not a java.util.TimeZone, so an unknown zone ID is stored
	 * without error.
	 */
	public void setTimezone(String timezone) {
		this.timezone = timezone;
	}

	public Date getDateLastUsed() {
		return dateLastUsed;
	}

	public String getOperatingSystem() {
		return operatingSystem;
	}

	public int getOsArchitecture() {
		return osArchitecture;
	}

	/**
	 * A long, so values above 2147483647 fit; it is 0 until filled.
	 */
	public long getMaxMemory() {
		return maxMemory;
	}

	public long getLtxSortingStationID() {
		return ltxSortingStationID;
	}

	/**
	 * Returns null on a new workstation, since the field has no initializer.
	 */
	public String getCurrentBatchNo() {
		return currentBatchNo;
	}

	/**
	 * Stores any String, null or empty included; no format is imposed on the batch number.
	 */
	public void setCurrentBatchNo(String currentBatchNo) {
		this.currentBatchNo = currentBatchNo;
	}

	public boolean isMobileDeviceAssigned() {
		return mobileDeviceAssigned;
	}

	public void setMobileDeviceAssigned(boolean mobileDeviceAssigned) {
		this.mobileDeviceAssigned = mobileDeviceAssigned;
	}

	public boolean isStartClientMaximized() {
		return startClientMaximized;
	}

	public void setStartClientMaximized(boolean startClientMaximized) {
		this.startClientMaximized = startClientMaximized;
	}

	public boolean isConfirmClosingClient() {
		return confirmClosingClient;
	}

	public void setConfirmClosingClient(boolean confirmClosingClient) {
		this.confirmClosingClient = confirmClosingClient;
	}

	public boolean isAutoCloseReportScr() {
		return autoCloseReportScr;
	}

	public void setAutoCloseReportScr(boolean autoCloseReportScr) {
		this.autoCloseReportScr = autoCloseReportScr;
	}

	public boolean isTouchScreenConnected() {
		return touchScreenConnected;
	}

	public void setTouchScreenConnected(boolean touchScreenConnected) {
		this.touchScreenConnected = touchScreenConnected;
	}

	public boolean isKeyboardScannerAttached() {
		return keyboardScannerAttached;
	}

	public void setKeyboardScannerAttached(boolean keyboardScannerAttached) {
		this.keyboardScannerAttached = keyboardScannerAttached;
	}

	public boolean isMultiReadScannerAttached() {
		return multiReadScannerAttached;
	}

	public void setMultiReadScannerAttached(boolean multiReadScannerAttached) {
		this.multiReadScannerAttached = multiReadScannerAttached;
	}

	public boolean isConfirmMultiReadScans() {
		return confirmMultiReadScans;
	}

	public void setConfirmMultiReadScans(boolean confirmMultiReadScans) {
		this.confirmMultiReadScans = confirmMultiReadScans;
	}

	public boolean isAutomaticAddPrefix() {
		return automaticAddPrefix;
	}

	public void setAutomaticAddPrefix(boolean automaticAddPrefix) {
		this.automaticAddPrefix = automaticAddPrefix;
	}

	public boolean isUnattendedUHFScanStation() {
		return unattendedUHFScanStation;
	}

	public void setUnattendedUHFScanStation(boolean unattendedUHFScanStation) {
		this.unattendedUHFScanStation = unattendedUHFScanStation;
	}

	public boolean isShowAtUHFMonitor() {
		return showAtUHFMonitor;
	}

	public void setShowAtUHFMonitor(boolean showAtUHFMonitor) {
		this.showAtUHFMonitor = showAtUHFMonitor;
	}

	public int getAddOutscans() {
		return addOutscans;
	}

	public void setAddOutscans(int addOutscans) {
		this.addOutscans = addOutscans;
	}

	public int getOutscanPoolItems() {
		return outscanPoolItems;
	}

	public void setOutscanPoolItems(int outscanPoolItems) {
		this.outscanPoolItems = outscanPoolItems;
	}

	public int getOutscanORPacks() {
		return outscanORPacks;
	}

	public void setOutscanORPacks(int outscanORPacks) {
		this.outscanORPacks = outscanORPacks;
	}

	public int getPutUpDocuments() {
		return putUpDocuments;
	}

	public void setPutUpDocuments(int putUpDocuments) {
		this.putUpDocuments = putUpDocuments;
	}

	public int getPrintOrderForm() {
		return printOrderForm;
	}

	public void setPrintOrderForm(int printOrderForm) {
		this.printOrderForm = printOrderForm;
	}

	public int getSocketProtocol() {
		return socketProtocol;
	}

	/**
	 * Any int is stored; the accepted protocol numbers are not listed in this class.
	 */
	public void setSocketProtocol(int socketProtocol) {
		this.socketProtocol = socketProtocol;
	}

	public int getImageSize() {
		return imageSize;
	}

	public void setImageSize(int imageSize) {
		this.imageSize = imageSize;
	}

	public String getWebCamDriverName() {
		return webCamDriverName;
	}

	/**
	 * Driver and device names are separate Strings; setting one never fills in the other.
	 */
	public void setWebCamDriverName(String webCamDriverName) {
		this.webCamDriverName = webCamDriverName;
	}

	public String getWebCamDeviceName() {
		return webCamDeviceName;
	}

	public void setWebCamDeviceName(String webCamDeviceName) {
		this.webCamDeviceName = webCamDeviceName;
	}

	public long getDefaultDeptNo() {
		return defaultDeptNo;
	}

	public void setDefaultDeptNo(long defaultDeptNo) {
		this.defaultDeptNo = defaultDeptNo;
	}

	public String getDefaultWeighingCategCode() {
		return defaultWeighingCategCode;
	}

	public void setDefaultWeighingCategCode(String defaultWeighingCategCode) {
		this.defaultWeighingCategCode = defaultWeighingCategCode;
	}

	public int getDefaultSoilWeighingType() {
		return defaultSoilWeighingType;
	}

	public void setDefaultSoilWeighingType(int defaultSoilWeighingType) {
		this.defaultSoilWeighingType = defaultSoilWeighingType;
	}

	public int getSoilCountMethod() {
		return soilCountMethod;
	}

	public void setSoilCountMethod(int soilCountMethod) {
		this.soilCountMethod = soilCountMethod;
	}

	public boolean isDelNoteAddForCounting() {
		return delNoteAddForCounting;
	}

	public void setDelNoteAddForCounting(boolean delNoteAddForCounting) {
		this.delNoteAddForCounting = delNoteAddForCounting;
	}

	public boolean isDelNoteAddFromDelStd() {
		return delNoteAddFromDelStd;
	}

	public void setDelNoteAddFromDelStd(boolean delNoteAddFromDelStd) {
		this.delNoteAddFromDelStd = delNoteAddFromDelStd;
	}

	public int getDelNoteHistoryConsult() {
		return delNoteHistoryConsult;
	}

	public void setDelNoteHistoryConsult(int delNoteHistoryConsult) {
		this.delNoteHistoryConsult = delNoteHistoryConsult;
	}

	public int getDelNoteAllowAddProducts() {
		return delNoteAllowAddProducts;
	}

	public void setDelNoteAllowAddProducts(int delNoteAllowAddProducts) {
		this.delNoteAllowAddProducts = delNoteAllowAddProducts;
	}

	public boolean isDelNoteAllowDeliveryVariations() {
		return delNoteAllowDeliveryVariations;
	}

	public void setDelNoteAllowDeliveryVariations(boolean delNoteAllowDeliveryVariations) {
		this.delNoteAllowDeliveryVariations = delNoteAllowDeliveryVariations;
	}

	public boolean isDelNoteRecordWeight() {
		return delNoteRecordWeight;
	}

	public void setDelNoteRecordWeight(boolean delNoteRecordWeight) {
		this.delNoteRecordWeight = delNoteRecordWeight;
	}

	public boolean isDelNoteReqEmployeeNumber() {
		return delNoteReqEmployeeNumber;
	}

	public void setDelNoteReqEmployeeNumber(boolean delNoteReqEmployeeNumber) {
		this.delNoteReqEmployeeNumber = delNoteReqEmployeeNumber;
	}

	public int getDelNotePrintAndProcessing() {
		return delNotePrintAndProcessing;
	}

	public void setDelNotePrintAndProcessing(int delNotePrintAndProcessing) {
		this.delNotePrintAndProcessing = delNotePrintAndProcessing;
	}

	public int getDelNoteAllPlantDepartments() {
		return delNoteAllPlantDepartments;
	}

	public void setDelNoteAllPlantDepartments(int delNoteAllPlantDepartments) {
		this.delNoteAllPlantDepartments = delNoteAllPlantDepartments;
	}

	public boolean isDelProductFromCPL() {
		return delProductFromCPL;
	}

	public void setDelProductFromCPL(boolean delProductFromCPL) {
		this.delProductFromCPL = delProductFromCPL;
	}

	public boolean isDelCirculatingInventories() {
		return delCirculatingInventories;
	}

	public void setDelCirculatingInventories(boolean delCirculatingInventories) {
		this.delCirculatingInventories = delCirculatingInventories;
	}

	public boolean isAllowScanContainers() {
		return allowScanContainers;
	}

	public void setAllowScanContainers(boolean allowScanContainers) {
		this.allowScanContainers = allowScanContainers;
	}

	public boolean isAllowFreeOfChargeDeliv() {
		return allowFreeOfChargeDeliv;
	}

	public void setAllowFreeOfChargeDeliv(boolean allowFreeOfChargeDeliv) {
		this.allowFreeOfChargeDeliv = allowFreeOfChargeDeliv;
	}

	public boolean isAllowCopyDeliveryNote() {
		return allowCopyDeliveryNote;
	}

	public void setAllowCopyDeliveryNote(boolean allowCopyDeliveryNote) {
		this.allowCopyDeliveryNote = allowCopyDeliveryNote;
	}

	public boolean isHideMPDNCancelButton() {
		return hideMPDNCancelButton;
	}

	public void setHideMPDNCancelButton(boolean hideMPDNCancelButton) {
		this.hideMPDNCancelButton = hideMPDNCancelButton;
	}

	/**
	 * Spelled Assignl in the field and both accessors, so a rename must cover all three.
	 */
	public boolean isHideMPDNAssignlButton() {
		return hideMPDNAssignlButton;
	}

	public void setHideMPDNAssignlButton(boolean hideMPDNAssignlButton) {
		this.hideMPDNAssignlButton = hideMPDNAssignlButton;
	}

	public boolean isHideMPDNEmailButton() {
		return hideMPDNEmailButton;
	}

	public void setHideMPDNEmailButton(boolean hideMPDNEmailButton) {
		this.hideMPDNEmailButton = hideMPDNEmailButton;
	}

	public boolean isWeightSoil() {
		return weightSoil;
	}

	public void setWeightSoil(boolean weightSoil) {
		this.weightSoil = weightSoil;
	}

	public boolean isWeightChangePast() {
		return weightChangePast;
	}

	public void setWeightChangePast(boolean weightChangePast) {
		this.weightChangePast = weightChangePast;
	}

	public boolean isWeightChangeDate() {
		return weightChangeDate;
	}

	public void setWeightChangeDate(boolean weightChangeDate) {
		this.weightChangeDate = weightChangeDate;
	}

	public boolean isWeightCreateInPastWeek() {
		return weightCreateInPastWeek;
	}

	public void setWeightCreateInPastWeek(boolean weightCreateInPastWeek) {
		this.weightCreateInPastWeek = weightCreateInPastWeek;
	}

	public boolean isWeightOnlyProcessing() {
		return weightOnlyProcessing;
	}

	public void setWeightOnlyProcessing(boolean weightOnlyProcessing) {
		this.weightOnlyProcessing = weightOnlyProcessing;
	}

	public boolean isWeightRecEmployeeNo() {
		return weightRecEmployeeNo;
	}

	public void setWeightRecEmployeeNo(boolean weightRecEmployeeNo) {
		this.weightRecEmployeeNo = weightRecEmployeeNo;
	}

	public int getWeightCaptureMoment() {
		return weightCaptureMoment;
	}

	public void setWeightCaptureMoment(int weightCaptureMoment) {
		this.weightCaptureMoment = weightCaptureMoment;
	}

	public boolean isAutoConfCaptureWeight() {
		return autoConfCaptureWeight;
	}

	public void setAutoConfCaptureWeight(boolean autoConfCaptureWeight) {
		this.autoConfCaptureWeight = autoConfCaptureWeight;
	}

	public boolean isAutoConfCustChange() {
		return autoConfCustChange;
	}

	public void setAutoConfCustChange(boolean autoConfCustChange) {
		this.autoConfCustChange = autoConfCustChange;
	}

	public boolean isPrintSoilReceptionTicket() {
		return printSoilReceptionTicket;
	}

	public void setPrintSoilReceptionTicket(boolean printSoilReceptionTicket) {
		this.printSoilReceptionTicket = printSoilReceptionTicket;
	}

	public boolean isPrintContainerSticker() {
		return printContainerSticker;
	}

	public void setPrintContainerSticker(boolean printContainerSticker) {
		this.printContainerSticker = printContainerSticker;
	}

	public boolean isAutoPrintCntSticker() {
		return autoPrintCntSticker;
	}

	public void setAutoPrintCntSticker(boolean autoPrintCntSticker) {
		this.autoPrintCntSticker = autoPrintCntSticker;
	}

	public int getContainerScanMoment() {
		return containerScanMoment;
	}

	public void setContainerScanMoment(int containerScanMoment) {
		this.containerScanMoment = containerScanMoment;
	}

	public int getContainerStickerPrintMoment() {
		return containerStickerPrintMoment;
	}

	public void setContainerStickerPrintMoment(int containerStickerPrintMoment) {
		this.containerStickerPrintMoment = containerStickerPrintMoment;
	}

	public boolean isPrintCrSticker() {
		return printCrSticker;
	}

	public void setPrintCrSticker(boolean printCrSticker) {
		this.printCrSticker = printCrSticker;
	}

	public boolean isPrintStrapLabel() {
		return printStrapLabel;
	}

	public void setPrintStrapLabel(boolean printStrapLabel) {
		this.printStrapLabel = printStrapLabel;
	}

	public boolean isPrintParkNote() {
		return printParkNote;
	}

	public void setPrintParkNote(boolean printParkNote) {
		this.printParkNote = printParkNote;
	}

	public int getPrintSortList() {
		return printSortList;
	}

	public void setPrintSortList(int printSortList) {
		this.printSortList = printSortList;
	}

	public int getPrintClientDeliveryNote() {
		return printClientDeliveryNote;
	}

	public void setPrintClientDeliveryNote(int printClientDeliveryNote) {
		this.printClientDeliveryNote = printClientDeliveryNote;
	}

	public int getPrintCompiledDelList() {
		return printCompiledDelList;
	}

	public void setPrintCompiledDelList(int printCompiledDelList) {
		this.printCompiledDelList = printCompiledDelList;
	}

	public int getPrintCustomerSticker() {
		return printCustomerSticker;
	}

	public void setPrintCustomerSticker(int printCustomerSticker) {
		this.printCustomerSticker = printCustomerSticker;
	}

	public boolean isCreateDelScanAtInscan() {
		return createDelScanAtInscan;
	}

	public void setCreateDelScanAtInscan(boolean createDelScanAtInscan) {
		this.createDelScanAtInscan = createDelScanAtInscan;
	}

	/**
	 * An int mode, 0 by default, kept apart from the byte fields allowCreateBatch and closeBatch.
	 */
	public int getGarmentBatchScan() {
		return garmentBatchScan;
	}

	public void setGarmentBatchScan(int garmentBatchScan) {
		this.garmentBatchScan = garmentBatchScan;
	}

	public byte getAllowCreateBatch() {
		return allowCreateBatch;
	}

	/**
	 * Takes a byte, so an int value needs a cast that wraps outside -128 to 127, as with (byte)
	 * 300 becoming 44.
	 */
	public void setAllowCreateBatch(byte allowCreateBatch) {
		this.allowCreateBatch = allowCreateBatch;
	}

	/**
	 * Returns the byte as stored, e.g. -56 after setCloseBatch((byte) 200); widen it with & 0xFF
	 * when a value from 0 to 255 is wanted.
	 */
	public byte getCloseBatch() {
		return closeBatch;
	}

	public void setCloseBatch(byte closeBatch) {
		this.closeBatch = closeBatch;
	}

	public int getMultiReadOperationMode() {
		return multiReadOperationMode;
	}

	public void setMultiReadOperationMode(int multiReadOperationMode) {
		this.multiReadOperationMode = multiReadOperationMode;
	}

	public int getMinimumTimeStableTagCount() {
		return minimumTimeStableTagCount;
	}

	public void setMinimumTimeStableTagCount(int minimumTimeStableTagCount) {
		this.minimumTimeStableTagCount = minimumTimeStableTagCount;
	}

	public int getUhfClearScreenDelayTime() {
		return uhfClearScreenDelayTime;
	}

	public void setUhfClearScreenDelayTime(int uhfClearScreenDelayTime) {
		this.uhfClearScreenDelayTime = uhfClearScreenDelayTime;
	}

	public long getTagValidationInterval() {
		return tagValidationInterval;
	}

	/**
	 * A long, so an int argument widens without loss; no minimum is enforced, and 0 or negative
	 * values are kept.
	 */
	public void setTagValidationInterval(long tagValidationInterval) {
		this.tagValidationInterval = tagValidationInterval;
	}

	public long getTagValidationMaxBatchSize() {
		return tagValidationMaxBatchSize;
	}

	public void setTagValidationMaxBatchSize(long tagValidationMaxBatchSize) {
		this.tagValidationMaxBatchSize = tagValidationMaxBatchSize;
	}

	public int getSpecialScanStartup() {
		return specialScanStartup;
	}

	public void setSpecialScanStartup(int specialScanStartup) {
		this.specialScanStartup = specialScanStartup;
	}

	public int getDigitalOutputPortNumber() {
		return digitalOutputPortNumber;
	}

	public void setDigitalOutputPortNumber(int digitalOutputPortNumber) {
		this.digitalOutputPortNumber = digitalOutputPortNumber;
	}

	public int getDigitalOutputCardNumber() {
		return digitalOutputCardNumber;
	}

	public void setDigitalOutputCardNumber(int digitalOutputCardNumber) {
		this.digitalOutputCardNumber = digitalOutputCardNumber;
	}

	public int getDigitalOutputChannelNumber() {
		return digitalOutputChannelNumber;
	}

	public void setDigitalOutputChannelNumber(int digitalOutputChannelNumber) {
		this.digitalOutputChannelNumber = digitalOutputChannelNumber;
	}

	public String getPlcIPAddress() {
		return plcIPAddress;
	}

	public void setPlcIPAddress(String plcIPAddress) {
		this.plcIPAddress = plcIPAddress;
	}

	public int getPlcPortNumber() {
		return plcPortNumber;
	}

	/**
	 * An int like portNumber, stored as given; it does not affect portNumber.
	 */
	public void setPlcPortNumber(int plcPortNumber) {
		this.plcPortNumber = plcPortNumber;
	}

	public String getRsSortingIPAddress() {
		return rsSortingIPAddress;
	}

	public void setRsSortingIPAddress(String rsSortingIPAddress) {
		this.rsSortingIPAddress = rsSortingIPAddress;
	}

	/**
	 * May return null; assigning the result to an int, as in int p = getRsSortingPortNumber(),
	 * throws when it is unset.
	 */
	public Integer getRsSortingPortNumber() {
		return rsSortingPortNumber;
	}

	/**
	 * Accepts null, which clears the value; an int argument is autoboxed.
	 */
	public void setRsSortingPortNumber(Integer rsSortingPortNumber) {
		this.rsSortingPortNumber = rsSortingPortNumber;
	}

	public Integer getRsSortingRackNumber() {
		return rsSortingRackNumber;
	}

	/**
	 * Accepts null as well as any Integer; like the port and error box numbers, it has no link to
	 * rsSortingIPAddress beyond sitting beside it.
	 */
	public void setRsSortingRackNumber(Integer rsSortingRackNumber) {
		this.rsSortingRackNumber = rsSortingRackNumber;
	}

	public Integer getRsSortingErrorBoxNumber() {
		return rsSortingErrorBoxNumber;
	}

	public void setRsSortingErrorBoxNumber(Integer rsSortingErrorBoxNumber) {
		this.rsSortingErrorBoxNumber = rsSortingErrorBoxNumber;
	}

	/** Whether the dialogs used last are opened again after a switch of business unit. */
	public boolean shouldOpenLastUsedDialogsWhenSwitchBU() {
		// True for exactly two constants, REOPEN_DIALOGS_WHEN_SWITCHING_BU and
		// REOPEN_DIALOGS_WHEN_STARTING_ABSSOLUTE_OR_SWITCHING_BU. The default
		// DO_NOT_REOPEN_DIALOGS gives false, and so does null, since == never dereferences the
		// field. Any other constant of the enum also yields false.
		return preferenceOpenLastUsed == PreferenceReopenLastUsedEnum.REOPEN_DIALOGS_WHEN_SWITCHING_BU
				|| preferenceOpenLastUsed == PreferenceReopenLastUsedEnum.REOPEN_DIALOGS_WHEN_STARTING_ABSSOLUTE_OR_SWITCHING_BU;
	}

	/**
	 * Named with get rather than is, unlike this class's other boolean accessors, so code that
	 * looks it up by name must use getFinalizingPackingNotes.
	 */
	public boolean getFinalizingPackingNotes() {
		return finalizingPackingNotes;
	}

	public void setFinalizingPackingNotes(boolean finalizingPackingNotes) {
		this.finalizingPackingNotes = finalizingPackingNotes;
	}
}

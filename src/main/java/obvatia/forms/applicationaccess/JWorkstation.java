/*
 * Swing form that edits one Workstation record and its per-module settings. jbInit() calls
 * initialize(), which asks the app server which modules are licensed and builds the controls, then
 * lays them out in nested tab panes. load, create, store and remove call the configuration
 * manager; mapObjectToScreen and mapScreenToObject copy values between a Workstation and the
 * controls; validateObject checks cross-field rules before saving. The has* flags and the number
 * returned by getMode() decide, method by method, which controls are read, written, defaulted or
 * reset. Listeners enable a dependent control while its parent is chosen and clear it otherwise.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.ABSModules;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.LicenseModuleAvailable;
import obvatia.bl.applicationaccess.LocalPrintServer;
import obvatia.bl.applicationaccess.PreferenceReopenLastUsedEnum;
import obvatia.bl.applicationaccess.ReportServerCluster;
import obvatia.bl.applicationaccess.SystemSettingValue;
import obvatia.bl.applicationaccess.Workstation;
import obvatia.bl.applicationaccess.WorkstationExtraInfo;
import obvatia.bl.applicationaccess.WorkstationOutClBatch;
import obvatia.bl.customer.CustomerCode;
import obvatia.bl.garment.StockRoom;
import obvatia.bl.peripheralagent.PeripheralAgent;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.plant.Plant;
import obvatia.bl.plant.PlantDepartment;
import obvatia.bl.plant.PlantDepartmentMachine;
import obvatia.bl.scan.ProductionProcessBuffer;
import obvatia.bl.scan.SignalLightsSet;
import obvatia.bl.scan.TransactionType;
import obvatia.bl.scan.WorkstationSpecialScans;
import obvatia.bl.uhf.HFReaderConfiguration;
import obvatia.bl.uhf.UHFConcentrator;
import obvatia.bl.uhf.UhfReaderConfiguration;
import obvatia.bl.uhf.WorkstationUHFReader;
import obvatia.dto.applicationaccess.WorkstationDetailsDTO;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.MainFrame;
import obvatia.forms.garment.StockRoomComboBox;
import obvatia.forms.peripheralagent.PeripheralAgentsComboBox;
import obvatia.forms.peripheralagent.RemotePeripheralAgentsTable;
import obvatia.forms.plant.BusinessUnitComboBox;
import obvatia.forms.plant.PlantDepartmentComboBox;
import obvatia.forms.plant.PlantDepartmentMachineComboBox;
import obvatia.forms.scan.ProductionProcessBufferComboBox;
import obvatia.forms.scan.SignalLightsSetComboBox;
import obvatia.forms.scan.TransactionTypeComboBox;
import obvatia.forms.scan.WorkstationSpecialScansTable;
import obvatia.forms.uhf.UHFConcentratorComboBox;
import obvatia.forms.uhf.UHFReaderConfigurationComboBox;
import obvatia.models.applicationaccess.WorkstationTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSDescriptionField;
import obvatia.swing.JABSFaddingLabel;
import obvatia.swing.JABSLabel;
import obvatia.swing.JABSNumberTextField;
import obvatia.swing.JABSOptionsComboBox;
import obvatia.swing.JABSPasswordField;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSSpinField;
import obvatia.swing.JABSStringTextField;
import obvatia.swing.JABSTimeZoneComboBox;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSSystemUtils;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Every control is enabled only when hasRights() also holds.
 *
 * Workstation maintenance form. initialize() builds every control and asks the app server which
 * modules are licensed. Controls tied to a module are created only when that module is present, so
 * their fields stay null otherwise. Any code that touches such a field must test the same flag
 * that guarded its creation.
 */
@SuppressWarnings({"serial", "java:S110", "java:S3740", "java:S5411"})
public class JWorkstation extends JABSPresentationObject
{
	// Transaction type ID that, when selected in cmbTransactionType, makes the production process
	// buffer mandatory through setNotNull in the transaction type listener and in
	// mapObjectToScreen. It is added to the list of unattended transaction types only when the UHF
	// buffer module is licensed, so without that module it can never be selected.
	protected static final long PRODUCTION_PROCESS_SCAN_TRANSACTION_ID = 19;
	// Transaction type ID that is always offered in cmbTransactionType. While it is the selected
	// type, isTransactionTypeSoiledInGarmentDispenser() returns true, and every path that would
	// otherwise enable the production process buffer disables and empties it instead.
	protected static final long SOILED_IN_GARMENTDISPENSER = 73;
	
	// Resources
	/** Resources-bundle reference */
	transient ABSResourceBundle res;
	// Panels
	protected ABSGridBagPanel panelMain;
        // Field labels and fields
        protected JLabel lblCode;
	// Required code field of at most 12 upper-case characters. validateObject passes its text to
	// numberOfUnattendedUHFScanStationsForPlant so that the workstation being edited is left out
	// of the per-plant count of unattended stations.
	protected JABSStringTextField txtCode;
	protected JLabel lblDescription;
	protected JABSDescriptionField txtDescription;
	protected JLabel lblBusinessUnit;
	// Filled in initialize() with the business units of the current plant. Its item listener,
	// added in setListeners, refreshes the stock room and plant department lists for the newly
	// selected unit.
	protected BusinessUnitComboBox cmbBusinessUnit;		
	
	// sub panels
	protected JABSFaddingLabel titleSettings;
	// Top-level tab pane; jbInit adds software settings, hardware settings, tag reading, printers
	// per workstation, print settings and label printers, in that order.
	protected JTabbedPane settingsPanel;
        protected JPanel printerPerWorkstationPanel;
	// Tab pane nested inside the software settings tab: two delivery note pages, weighing,
	// multi-reading, miscellaneous and, only with special residential scans or PWB basis, a
	// residential page.
	protected JTabbedPane softwareSettings;
	protected JPanel printSettings;
	protected JPanel labelPrinters;
	protected ABSGridBagPanel deliveryNoteSettingsPanel;
	protected ABSGridBagPanel deliveryNoteOptionsPanel;
	protected JABSFaddingLabel titleDeliveryNote;
	protected JABSFaddingLabel titleOptionalFields;
	protected JABSFaddingLabel titleOptionalButtons;
	protected JLabel lblAddOutscans;
	// Its model is swapped by addOutScansListOptions: the three-entry addOutscansOptions while a
	// plant department is selected, the two-entry addOutscansOptions1 while none is. Both mapping
	// methods translate between combo index and stored value according to which model is active at
	// that moment.
	protected JComboBox<String> cmbAddOutscans;
	// Entries are indexed by the stored addOutscans value 0, 1 or 2, so while this model is active
	// the combo index and the stored value are the same number.
	protected String[] addOutscansOptions;
        // Holds only entries 0 and 2 of addOutscansOptions, so index 1 here stands for stored
        // value 2; shown while no plant department is selected.
        protected String[] addOutscansOptions1;
	protected JABSFaddingLabel titlePrinting;
	protected JLabel lblDeliveryNote;
	// Print-and-process option of the delivery note. Choosing option 2 resets cmbPrintOrderForm to
	// option 0 and disables it through setPrintOrderFormSelectionEnabled.
	protected JABSOptionsComboBox cmbDelNotePrintAndProcess;
	protected JLabel lblPrintOrderForm;
	protected JABSOptionsComboBox cmbPrintOrderForm;
	protected JLabel lblPrintContainerLabels;
	protected JABSOptionsComboBox cmbPrintContainerLabels;
	protected JABSCheckBox cbAllowFreeOfCharge;
	protected JABSCheckBox cbFinalizeDeliveryNotes;
        protected JLabel lblAddForCounting;
	// Three entries whose index encodes two stored booleans: index 0 stores neither flag, 1 stores
	// add-for-counting only, 2 stores add-for-counting and add-from-delivery-standard together.
	protected JComboBox<String> cmbAddForCounting;
	protected String[] addForCountingOptions;
        // Its index is stored as-is and restored with setSelectedIndex, so the order of
        // outscansPoolItemsOptions must match the stored values 0 to 2.
        protected JComboBox<String> cmbOutscanPoolItems;
	protected JLabel lblOutscanPoolItems;
	protected String[] outscansPoolItemsOptions;
	protected JLabel lblTimezone;
	protected JABSTimeZoneComboBox cmbTimezone;
	protected JLabel lblPackingDepartment;
        // Required department. Its item listener calls actionPlantDepartmentChanged, which
        // rebuilds both the add-outscans choices and the plant department machine list for the new
        // department.
        protected PlantDepartmentComboBox cmbPlantDepartment;
	private JABSLabel lblPlantDepartmentMachine;
	// Created only with the linen module; mapScreenToObject stores its selection on the
	// workstation's extra-info record, not on the workstation itself.
	private PlantDepartmentMachineComboBox cmbPlantDepartmentMachine;
	protected JLabel lblInquiryDeliveryNotes;
	// Radio Buttons
	protected ABSRBBtnGroup btnGroupInquiryDeliveryNotes;	
        protected JABSFaddingLabel titleGarmentDeliveryNote;
	// Value copied to and from allowChangeGDNDelDate on the extra-info record; jbInit puts its
	// buttons 0 to 2 beside inquiry buttons 1 to 3.
	protected ABSRBBtnGroup btnGroupGarmentDeliveryDates;	
	// Check Boxes
	protected JABSCheckBox cbDNEmployeeNr;
	protected JABSCheckBox cbDelProdFromCPL;
	protected JABSCheckBox cbDelCircInv;		
	protected JLabel lblAllowAdding;	
	protected JABSCheckBox cbDelNoteAllPlantDepartments;
	protected JABSCheckBox cbDNAllowDelVariations;
	protected JABSFaddingLabel titleControls;
	protected JABSCheckBox cbHideMPDNCancelButton;
	protected JABSCheckBox cbHideMPDNEmailButton;
	protected JABSCheckBox cbHideMPDNAssignlButton;
	// Drives the container-scan moment combo (linen) and the print-container-label checkbox (ergon
	// container) through actionCbDNRecordContainerNo. The setEnabled override disables and unticks
	// it whenever the container module is absent.
	protected JABSCheckBox cbDNRecordContainerNo;
	// Exists only with the tub sorting module; its state is stored as TUB_MANAGEMENT_ACTIVE or
	// TUB_MANAGEMENT_NOT_ACTIVE on the extra-info record.
	protected JABSCheckBox cbTubManagement;
	protected JLabel lblInConfirmPacking;	
	protected JLabel lblContainerScanMoment;
	// Linen only. Enabled while cbDNRecordContainerNo is ticked and reset to its default option 0
	// each time it becomes enabled; validateObject forbids option 1 combined with weight capture
	// option 0.
	protected JABSOptionsComboBox cmbContainerScanMoment;
	// Created only when ssSimulateInscan is above 0. mapObjectToScreen enables it only in mode 2,
	// for a workstation of the current plant, when the DTO returned by load() allowed it.
	private JABSCheckBox cbSimulateInscanGarments;	
	// Mutually exclusive with cbDNAllowDelVariations: ticking either one disables and unticks the
	// other, through actionRecordWeight and actionDNAllowDelVariations.
	protected JABSCheckBox cbDNRecordWeight;
	protected JLabel lblRecordWeightMoment;	
	// Linen only. Enabled while cbDNRecordWeight is ticked and reset to its default option 1 each
	// time it becomes enabled, so an earlier choice is lost when record weight is toggled.
	protected JABSOptionsComboBox cmbWeightCaptureMoment;
	
	// weighing station
	protected ABSGridBagPanel weighingPanel;
	protected JABSFaddingLabel titleWeighing;
	protected JLabel lblSoilClean;
	// Radio values 1 and 2 (soil and clean). mapScreenToObject stores weightSoil as value == 1,
	// and actionSoilCleanChanged turns off the linen soil-only controls for any other value.
	protected ABSRBBtnGroup btnGroupSoilClean;
	protected JABSCheckBox cbWAllowChangingInPast;
	protected JABSCheckBox cbWAllowChangingDefaultDate;
	protected JABSCheckBox cbWAllowCreationInPastWeek;
	protected JABSCheckBox cbWEmployeeNr;
	protected JABSCheckBox cbWOnlyProcessing;	
	protected JABSCheckBox cbPrintSoilReceptionTicket;	
	protected JABSCheckBox cbAutomaticConfirmCustomerChange;
	protected JABSCheckBox cbAutomaticConfirmCaptureWeight;
	protected JLabel lblDefaultWeighingType;
	// Linen only. Radio value 2 is stored as default soil weighing type 1 and any other value as
	// 0; the group is placed on the weighing panel only when ssAllowCreditWeighing holds.
	protected ABSRBBtnGroup btnGroupDefaultWeighingType;
	
        private JABSFaddingLabel titleExchangeCartSettings;
	private JLabel lblCleanReturnWeighing;
	private JABSCheckBox cbPrintCleanReturnTicket;
	// UHF card reader station
	private JABSFaddingLabel titleOperationMode;
	// Multi-read operation mode with values 0 and 1. propertyChange enables
	// spMinTimeStableTagCount only for 0 and, for 1, disables and unticks cbConfirmMultiReadScans.
	private ABSRBBtnGroup rbOperationMode;	
	private JLabel lblMinTimeStableTagCount;
	// Range 1 to 9999, starting at 1500. Whenever the operation mode is 1, propertyChange puts it
	// back to 1500.
	private JABSSpinField spMinTimeStableTagCount;
	private JLabel lblClearScreenAfter;
	// Range 0 to 9999, starting at 10. Mode 1 loads 10, and switching to operation mode 1 while in
	// mode 1 sets it to 0.
	private JABSSpinField spClearScreenAfter;
	private JLabel lblMinTimeStableMS;
	private JLabel lblMinTimeStableSEC;
	private JABSFaddingLabel titleTagValidationProcessing;
	private JLabel lblTagValidationInterval;
	// Range 1 to 2000, starting at 200; shown with lblTagValidationMS as its unit label and stored
	// as tagValidationInterval.
	private JABSSpinField spTagValidationInterval;
	private JLabel lblTagValidationMS;
	
	private JLabel lblMaxBatchSize;
	// Range 1 to 1000, starting at 100; stored as tagValidationMaxBatchSize.
	private JABSSpinField spMaxBatchSize;
	private JLabel lblMaxBatchSizePieces;
	
	protected ABSGridBagPanel miscellaneousPanel;
	// Built in jbInit only when special residential scans or PWB basis is licensed; one of three
	// layouts is chosen depending on which of the two modules are present.
	protected ABSGridBagPanel residentialPanel;//panel which handle residential scanner
	protected JABSFaddingLabel titleMiscellaneous1;
	protected JABSFaddingLabel titleMiscellaneous2;
	protected JABSFaddingLabel titleClient;
	protected JABSCheckBox cbAutomaticAddPrefix;	
	protected JABSCheckBox cbTouchScreenConected;
	protected JABSCheckBox cbConfirmMultiReadScans;
        protected JABSCheckBox cbStartClientMaximized;
        protected JABSCheckBox cbConfirmClosingClient;
        protected JABSOptionsComboBox cmbPreferenceOpenLastUsed;
        protected JABSCheckBox cbAutoCloseReportSelection;
        protected JABSCheckBox cbCreateDelScanAtInscan;
        protected JABSCheckBox cbPrintCrSticker;
        
	protected JLabel lblStockRoom;
	protected StockRoomComboBox cmbStockRoom;
	protected JLabel lblPutUpDocuments;
	protected JComboBox<String> cmbPutUpDocuments;
	protected String[] putUpDocumentsOptions;
	
        // scan mode
	protected JLabel lblScanMode;
	protected ABSRBBtnGroup rbScanMode;
        // Special-scan rows of the workstation. mapObjectToScreen attaches a table-model listener
        // that recounts rows not flagged 'D' and enables rbScanMode only when two or more remain.
        protected WorkstationSpecialScansTable workstationSpecialScansTable;
        
        // peripherals
	boolean hasContainer;
	// Timezone of the current business unit's plant, resolved in the constructor. If the cached
	// plant has none, the Plant is reloaded from the server by its ID.
	String plantTimezone;
       
	protected JABSCheckBox cbKeyboardScannerAttached;
 
	protected JABSCheckBox cbMultiReadScannerAttached;
 
	protected JABSCheckBox cbPrintContainerStickers;
        // Made visible only when the database code equals the code of CustomerCode.CLO; the
        // container-stickers listener touches it only while it is visible.
        protected JABSCheckBox cbAutoPrintCntSticker;	
	protected JABSCheckBox cbPrintStrapLabel;
	protected JABSCheckBox cbCopyDeliveryNote;
		
	// Populated without an argument near the end of mapObjectToScreen in every mode, unlike the
	// print tables that follow.
	protected ComportConfigurationTable comportConfigurations;
        
	// Copied into the workstation by mapScreenToObject only in mode 1; in other modes the list
	// loaded with the workstation stays on the object.
	protected FormPrintConfigurationTable formPrintConfigurations;
	// print configuration
	protected JABSCheckBox cbSpecificReportServerCluster;
	// Filled with active clusters only and set to highlight a stored cluster that is no longer
	// available; usable only while cbSpecificReportServerCluster is ticked.
	protected ReportServerClusterComboBox cmbReportServerCluster;
	protected JABSCheckBox cbServicedByLocalPrintServer;
	// Starts empty; outside mode 1, mapObjectToScreen fills it with the current plant's local
	// print servers before selecting the stored one.
	protected LocalPrintServerComboBox cmbLocalPrintServer;
	// Copied into the workstation only in mode 1, like formPrintConfigurations and
	// workstationPrinter.
	protected PrinterPerWorkstationTable printerPerWorkstation;
	protected WorkstationPrinterTable workstationPrinter;
	// Read from the module list in initialize(). Together with hasPackingAssistant it decides
	// whether load() asks for the mobile-device assignment and whether delivery note options 3 and
	// 4 depend on it.
	private boolean hasInternalCalc;
	// When set and hasInternalCalc is not, load() asks the application access manager whether a
	// PDA is assigned, and mapObjectToScreen uses the answer to show or hide delivery note options
	// 3 and 4 unless linen is licensed.
	private boolean hasPackingAssistant;
        
	// When set, cbPrintParkNote is always shown ticked and cannot be changed.
	private boolean hasPackingAssistantAndroid;
        
	// default department and weighing type
	protected JLabel lblDefDept;	
	// Required positive number of at most 6 digits, stored as the default department number.
	protected JABSNumberTextField txtDefDept;
	protected JLabel lblDefWeighing;			
	protected JABSStringTextField txtDefWeighingCode;
	// Initial state of cbFinalizeDeliveryNotes in mode 1, read from the boolean setting
	// DEFLTFINALIZEDELNOTEPUTUP.
	private boolean useDefltFinalizeDelNotePutUp;
	// Whether DEFLTFINALIZEDELNOTEPUTUP is used as a default; in every mode
	// cbFinalizeDeliveryNotes is editable only when this is true and hasRights() holds.
	private boolean allowDefltFinalizeDelNotePutUp;
	protected JLabel lblIPAddress;
	protected JLabel lblPort;
	protected JABSFaddingLabel titleDigitalOutput;
	protected JLabel lblDigitalOutputCardNumber;
	protected JLabel lblDigitalOutputPortNumber;
	protected JLabel lblDigitalOutputChannelNumber;
	protected JABSStringTextField txtIPAddress;
	// Positive number of at most 4 digits; cleared whenever cbTCPIPChipReader is not ticked, so an
	// unused port shows as empty rather than 0.
	protected JABSNumberTextField txtPort;
	protected JABSNumberTextField txtDigitalOutputCardNumber;
	protected JABSNumberTextField txtDigitalOutputPortNumber;
	protected JABSNumberTextField txtDigitalOutputChannelNumber;
	// Gates the socket protocol, IP address, port and HF credential fields. While ticked,
	// validateObject requires a protocol, an IP address and a port.
	protected JABSCheckBox cbTCPIPChipReader;
	protected JABSCheckBox cbTCPIPUHFTagReader;
	protected JLabel lblSocketProtocol;
	// Option set built by HFSocketProtocolOptionsRBGroup. Option 7 shows the HF username,
	// password, reader ID and sensor fields; option 0 is hidden while the chip reader is ticked.
	protected JABSOptionsComboBox cmbSocketProtocol;	
	//UHF reader elements
	protected UHFReaderConfigurationComboBox cmbMultiUHFReaderConfiguration;
	// Configuration stored as the WorkstationUHFReader with sequence number 0 and filtering off;
	// enabled only while its list has entries.
	protected UHFReaderConfigurationComboBox cmbSingleUHFReaderConfiguration;
	protected JLabel lblUHFTagReaderMulti;
	protected JLabel lblUHFTagReaderSingle;
	// Gates both reader configuration combos; unticking it clears both selections.
	protected JABSCheckBox cbUHFTagReader;
	protected JComboBox<String> cmbOutscanORPacks;
	protected JLabel lblOutscanORPacks;
	protected String[] outscanORPacksOptions;
	// ORS module flag; the OR-packs value is written and restored only when it is set.
	protected boolean isModuleORS;
	// Whether the current business unit is delivered to by ORS, as reported by isDeliverToBU. Only
	// then is cmbOutscanORPacks placed on the options panel. Stays false when that server call
	// fails.
	protected boolean isServicedByORBU; 
        // Signal lights module flag; without it mapScreenToObject stores no signal lights set at
        // all.
        private boolean hasSignalLights;
        //signal lights set items
        private JABSCheckBox cbSignalLightsSet;
        private SignalLightsSetComboBox cmbSignalLightsSet;
        private JABSCheckBox cbPeripheralAgent;
        private PeripheralAgentsComboBox cmbPeripheralAgents;	
         // Image viewer module flag; gates the webcam checkbox and the image size, driver and
         // device fields.
         private boolean hasImageViewer;
	//web cam settings
	private JABSCheckBox cbWebCam;
	private JLabel lblImageSize;
	private JABSOptionsComboBox cmbImageSize;
	private JLabel lblDriverName;
	private JABSStringTextField txtDriverName;
	private JLabel lblDeviceName;
	private JABSStringTextField txtDeviceName;
	
        // Chooses the default webcam driver and device text written by actionWebCamSelected.
        private boolean isLinuxOS;
        
        // UHF reader Configuration Control
	protected boolean hasUHFReader;
        // Only together with hasUHFReader does it add socket protocol option 4.
        protected boolean hasTagSysUDoor;
        // Adds socket protocol option 6.
        protected boolean hasMMMSterilizer;
        // UHF buffer module flag; guards cmbProductionProcessBuffer and every listener branch that
        // enables or clears it.
        protected boolean hasUHFBuffer;
        // Guards the special-scans table and the scan-mode radio group.
        private boolean hasSpecialResidentialScans;
		// Guards the three digital output number fields and their stored values.
		private boolean hasBagTransfer;
	protected JLabel lblGarmentBatchScan;
	protected JABSOptionsComboBox cmbGarmentBatchScan;
	protected JABSCheckBox cbDisplayBoxNumberLarge;
	protected JABSCheckBox cbSortOneByOne;
        protected JLabel lblSoilCountMethod;
        protected JABSOptionsComboBox cmbSoilCountMethod;	
		private JLabel lblPrintContainerLabel;
        private JABSCheckBox cbPrintContainerLabel;
	// Guards cmbGarmentBatchScan and the two checkboxes that depend on it.
	boolean hasGarmentBatchSort;
    // Guards the create-batch and close-batch checkboxes and the four PWB print option combos.
    protected boolean hasPWBBasis;  
    protected JABSFaddingLabel titleCloseBatchOptions;
    protected JABSCheckBox cbAllowClosingBatch;
    private JABSCheckBox cbSimulateInscanResidential;
	// PWBPrint options
	protected JLabel lblPWBPrintOptions;
	protected JLabel lblPrintSortList;
	protected JABSOptionsComboBox cmbPrintSortList;
	protected JLabel lblPrintClientDelNote;
	protected JABSOptionsComboBox cmbPrintClientDelNote;
	protected JLabel lblPrintCompiledDelList;
	protected JABSOptionsComboBox cmbPrintCompiledDelList;
	protected JLabel lblPrintCustomerSticker;
	protected JABSOptionsComboBox cmbPrintCustomerSticker;	
	
	//io-station config
	protected JLabel lblUsernameHFConfiguration;
	protected JLabel lblPasswordHFConfiguration;
	protected JLabel lblReaderIDHFConfiguration;
	protected JLabel lblCbUseHFSensor;
	//HF reader elements
	protected JABSStringTextField txtUsernameHFConfiguration;
	// Its char array value is turned into a String when copied into the HFReaderConfiguration.
	protected JABSPasswordField txtPasswordHFConfiguration;
	protected JABSStringTextField txtReaderIDHFConfiguration;
	protected JABSCheckBox cbUseHFSensor;
	
	// UHFConcentrator
	protected UHFConcentratorComboBox cmbUHFConcentrator;
	//unattended scan items
	protected TransactionTypeComboBox cmbTransactionType;
	// Exists only with both the UHF reader and container modules; lists the two container
	// transaction types.
	protected TransactionTypeComboBox cmbTransactionTypeKnt;
	// Enabled only while a multi reader configuration is selected. Ticking it enables the
	// concentrator and the transaction-type checkboxes; unticking resets them all.
	protected JABSCheckBox cbUnattendedUHFScanStation;	
	protected JABSCheckBox cbTransTypeForProd;
	protected JABSCheckBox cbTransTypeForKnt;
	protected JABSCheckBox cbShowAtUHFMonitor;
	protected JLabel lblUHFConcentrator;	
	// -1 without the UHF reader module, 0 when the module value is empty or not positive,
	// otherwise that value. The unattended-scan controls are laid out only when it is above 0, and
	// validateObject uses it as the per-plant limit of unattended stations.
	protected int moduleUHFReaderValue;
	// Concentrator the workstation had when it was loaded, or null in mode 1. validateObject
	// compares it with the current selection to warn that concentrators need a restart.
	protected UHFConcentrator oldUHFConcentrator;	
	// Carbus module flag; guards the residential sorting system fields and their hardware tab.
	private boolean hasCarbus;
	protected JTabbedPane hardwareSettingsTabs;
	protected JABSFaddingLabel titleResidential;
	protected JABSCheckBox cbResidentialSortingSystem;
	// residential sorting
	protected JLabel lblResidentialIPAddress;			
	protected JABSStringTextField txtResidentialIPAddress;
	protected JLabel lblResidentialPort;
	protected JABSNumberTextField txtResidentialPort;
	protected JLabel lblResidentialRackNo;
	protected JABSNumberTextField txtResidentialRackNo;
	protected JLabel lblResidentialErrorBoxNo;
	protected JABSNumberTextField txtResidentialErrorBoxNo;
	// Lists the current plant's production process buffers with active = Y; mandatory only while
	// transaction type PRODUCTION_PROCESS_SCAN_TRANSACTION_ID is selected.
	protected ProductionProcessBufferComboBox cmbProductionProcessBuffer;
	protected JLabel lblProductionProcessBuffer;
	// Selected option stored as delNoteAllowAddProducts.
	protected JABSOptionsComboBox cmbDNAllowAddingProducts;
	// Guards plcPanel, the PLC IP address and port, and the PLC relay table.
	private boolean hasStockRoomShipping;
	// Guards cbPrintStrapLabel and its stored value.
	private boolean hasGuaranteedMinimumDelivery;
	
	// Created in jbInit only with the stock room shipping module; both mapping methods read its
	// fields directly.
	WorkstationPLCConfigPanel plcPanel;
        
	//remote peripheral agents settings
	protected ABSGridBagPanel remotePeripheralsPanel;
	// Copied into the workstation only in mode 1, and populated with an empty list in that mode.
	protected RemotePeripheralAgentsTable remotePeripheralAgentsTable;
	
	// Not assigned in this class, unlike the flags initialize() reads from the server; the
	// annotation names the module. It guards the two cleanroom batch number fields and their
	// stored values.
	@LicenseModuleAvailable(module = ABSModules.CLEANROOMBATCHES)
	private boolean hasCleanroomBatches;
	private JABSFaddingLabel titleCleanroomBatchConfiguration;
	private JLabel lblNumberOfItemsToProcessTogether;
	protected JABSNumberTextField txtNumberOfItemsToProcessTogether;
	private JLabel lblTimeToProcessItems;
	protected JABSNumberTextField txtTimeToProcessItems;
	private JABSCheckBox cbAllowCreatingBatch;

	private JLabel lblPreferenceOpenLastUsed;
	
	private JABSCheckBox cbPrintParkNote;
	
	// Not assigned in this class; the annotation names the setting. A value above 0 creates and
	// shows both simulate-inscan checkboxes, and otherwise mapScreenToObject stores false for both
	// flags.
	@SystemSettingValue(settingCode = "SIMULATEINSCAN")
	private int ssSimulateInscan;
	
	// Decides whether the default weighing type group is placed on the weighing panel and loaded
	// from the workstation.
	@SystemSettingValue(settingCode = "ALLOWCREDITWEIGHING")
	private boolean ssAllowCreditWeighing;
	
	// Guards cbTubManagement and its value on the extra-info record.
	@LicenseModuleAvailable(module = ABSModules.TUBSORTING)
	private boolean hasTubSorting;

	// Copied from the DTO in load(). cbSimulateInscanGarments is enabled only in mode 2, for a
	// same-plant workstation, while this is true.
	private boolean allowSimulateInscanGarments;
	// Same rule as allowSimulateInscanGarments, applied to cbSimulateInscanResidential.
	private boolean allowSimulateInscanResidential;

	// Also assigned from hasModule in initialize(). Guards the plant department machine, the
	// capture and scan moment combos, the soil-only checkboxes, the container label moment and the
	// soil count method.
	@LicenseModuleAvailable(module = ABSModules.LINEN)
	private boolean hasLinen;
	
	// Only together with hasLinen does it add the clean-return ticket checkbox.
	@LicenseModuleAvailable(module = ABSModules.EXCHANGECARTS)
	private boolean hasExchangeCarts;

	// Guards cbPrintContainerLabel, which follows cbDNRecordContainerNo.
	@LicenseModuleAvailable(module = ABSModules.ERGON_CONTAINER)
	private boolean hasErgonContainer;
        
        // Agent the loaded workstation had; peripheralAgentCheckboxChanged selects it again when
        // the checkbox is ticked after being cleared.
        private PeripheralAgent currentPeripheralAgent;
	
	// Runs after super(dialogInfo). setListeners() dereferences controls that initialize()
	// creates, so those controls have to exist at this point. The form then starts on an empty
	// Workstation and resolves the plant timezone.
	public JWorkstation(DTODialogInfo dialogInfo)
	{
		super(dialogInfo);
		isLinuxOS = ABSSystemUtils.isLinuxOS();
		setListeners();
		setCurrentObject(new Workstation());
		try
		{
			// The cached business unit's plant is tried first; only a null or empty timezone costs
			// a server round trip to reload the Plant by ID.
			plantTimezone = ABSSettings.getCurrentBusinessUnit().getPlant().getTimezone();
			if (plantTimezone == null || "".equals(plantTimezone))
			{
				Plant crtPlant = ProxyAppServer.getInstance().getPlantMgr(getDialogInfo()).genericLoad(ABSSettings.getCurrentBusinessUnit().getPlant().getID(), Plant.class);
				plantTimezone = crtPlant.getTimezone();
			}
		}
		catch (Exception e)
		{
			// Any failure, including one during the reload, is reported and leaves plantTimezone
			// at whatever the last successful step assigned.
			ExceptionHandler.handle(e, "Fail to get timezone of the plant.");
		}
	}
	
	// Record weight and delivery variations exclude each other. Ticking record weight disables
	// cbDNAllowDelVariations and unticks it; unticking re-enables it only when hasRights() holds.
	// actionDNAllowDelVariations does the mirror image.
	private void actionRecordWeight()
	{
		cbDNAllowDelVariations.setEnabled(!cbDNRecordWeight.isSelected() && hasRights());
		// Only ticking clears the other checkbox, so a variations value set earlier is kept while
		// record weight stays off.
		if (cbDNRecordWeight.isSelected())
		{
			cbDNAllowDelVariations.setSelected(false);
		}
	}
        
        // cmbWeightCaptureMoment exists only with the linen module, hence the early return. Its
        // enabled state follows cbDNRecordWeight directly.
        private void configureCmbWeightCaptureMoment()
	{
		if (!hasLinen)
		{
			return;
		}
		cmbWeightCaptureMoment.setEnabled(cbDNRecordWeight.isSelected());
		// Enabling always resets the selection to the default option set in initialize() (1);
		// disabling leaves no selection, which mapScreenToObject then stores.
		if (cmbWeightCaptureMoment.isEnabled()) {
			cmbWeightCaptureMoment.setSelectedOption(cmbWeightCaptureMoment.getDefaultOptionValue());
		}
		else
		{
			cmbWeightCaptureMoment.setSelectedNullItem();
		}
	}
        
        // Runs both dependents of the container-number checkbox; each one returns early when its
        // module is absent.
        private void actionCbDNRecordContainerNo()
	{
		configureCmbContainerScanMoment();
		configurePrintContainerLabel();
	}
	
	// Ergon container only. The label checkbox is usable only while container numbers are recorded
	// and hasRights() holds, and it is unticked as soon as container numbers are switched off.
	private void configurePrintContainerLabel()
	{
		if (!hasErgonContainer)
		{
			return;
		}
		cbPrintContainerLabel.setEnabled(cbDNRecordContainerNo.isSelected() && hasRights());
		if(!cbDNRecordContainerNo.isSelected())
		{
			cbPrintContainerLabel.setSelected(false);
		}
	}
        
        // Same pattern as configureCmbWeightCaptureMoment, for the container scan moment: linen
        // only, enabled with cbDNRecordContainerNo, reset to default option 0 when enabled or left
        // empty when disabled.
        private void configureCmbContainerScanMoment()
	{
		if (!hasLinen)
		{
			return;
		}
		cmbContainerScanMoment.setEnabled(cbDNRecordContainerNo.isSelected());
		if (cmbContainerScanMoment.isEnabled()) {
			cmbContainerScanMoment.setSelectedOption(cmbContainerScanMoment.getDefaultOptionValue());
		}
		else
		{
			cmbContainerScanMoment.setSelectedNullItem();
		}
	}
        
        // Mirror of actionRecordWeight: ticking delivery variations disables and unticks record
        // weight; unticking re-enables it with rights.
        private void actionDNAllowDelVariations()
	{
		cbDNRecordWeight.setEnabled(!cbDNAllowDelVariations.isSelected() && hasRights());
		if (cbDNAllowDelVariations.isSelected())
		{
			cbDNRecordWeight.setSelected(false);
		}
	}
        
	// Wires change tracking and dependency listeners onto controls created in initialize(). The
	// UHF, container and buffer combos are null without their modules, so their listeners are
	// added only under the same flags.
	private void setListeners()
	{
		// Reference used by the lambdas to call setSomethingChanged on this form.
		final JABSPresentationObject jWorkstationDialog = this;
		
		// Changes in these combos only mark the record as changed; they have no dependent
		// controls.
		cmbAddOutscans.addItemListener( e -> jWorkstationDialog.setSomethingChanged(true));
		
		cmbPutUpDocuments.addActionListener( e -> jWorkstationDialog.setSomethingChanged(true));
		cmbAddForCounting.addActionListener(e -> jWorkstationDialog.setSomethingChanged(true));
		cmbOutscanPoolItems.addActionListener(e -> jWorkstationDialog.setSomethingChanged(true));
		// A department change rebuilds the add-outscans choices and the machine list for that
		// department.
		cmbPlantDepartment.addItemListener(e -> actionPlantDepartmentChanged());
		
		cmbPrintOrderForm.addItemListener( e -> jWorkstationDialog.setSomethingChanged(true));
		// Re-evaluates after every print-and-process change whether the print order form may be
		// chosen.
		cmbDelNotePrintAndProcess.addActionListener(e -> setPrintOrderFormSelectionEnabled());
		
		// Stock rooms first, then plant departments; both read the newly selected business unit
		// and do nothing when none is selected.
		cmbBusinessUnit.addItemListener(e -> {  
			refreshStockRooms();
			refreshPlantDepartments();
		});
		
		
		// Each click runs actionRecordWeight and then configureCmbWeightCaptureMoment, so the
		// variations checkbox and the capture moment combo follow the same checkbox state.
		cbDNRecordWeight.addActionListener(e -> {
			actionRecordWeight();
			configureCmbWeightCaptureMoment();
		});
		cbDNRecordContainerNo.addActionListener(e -> actionCbDNRecordContainerNo());
		cbDNAllowDelVariations.addActionListener(e -> actionDNAllowDelVariations());
		
		cmbOutscanORPacks.addActionListener(e -> jWorkstationDialog.setSomethingChanged(true));

		// cmbUHFConcentrator and cmbTransactionType exist only with the UHF reader module, and
		// cmbTransactionTypeKnt additionally needs the container module.
		if(hasUHFReader)
		{
			cmbUHFConcentrator.addActionListener(e -> jWorkstationDialog.setSomethingChanged(true));
			cmbTransactionType.addActionListener(e -> jWorkstationDialog.setSomethingChanged(true));

			if(hasContainer)
			{
				cmbTransactionTypeKnt.addActionListener(e -> jWorkstationDialog.setSomethingChanged(true));
			}
		}
		// cmbProductionProcessBuffer is created only with the UHF buffer module.
		if(hasUHFBuffer)
		{
			cmbProductionProcessBuffer.addActionListener(e -> jWorkstationDialog.setSomethingChanged(true));
		}
		
		// Every soil/clean change re-applies the linen soil-only rules; actionSoilCleanChanged
		// returns at once when linen is absent.
		btnGroupSoilClean.addActionListener(e -> actionSoilCleanChanged());
	}
	
	// True only when the mode is not 3 and the access level is 0. Most enabling code ANDs this in,
	// so in mode 3 or at any other access level those controls stay disabled whatever their parent
	// checkbox says.
	public boolean hasRights()
	{
		return getMode() != 3 && getAccessLevel() == 0;
	}	
	/**
	 * this is not automatic because we need to refresh the stock rooms list when the user selects a different BU
	 */
	public void refreshStockRooms()
	{
		// Without a selected business unit the stock room list is left unchanged.
		BusinessUnit bu = (BusinessUnit)cmbBusinessUnit.getSelectedItem();
		if (bu !=null)
			cmbStockRoom.refreshForManagedBU(bu.getID());
	}

	/**
	 * Update plant departments
	 */
	public void refreshPlantDepartments() {
		// Reloads the departments of the selected business unit's plant; with no unit selected the
		// list stays as it is.
		BusinessUnit bu = (BusinessUnit) cmbBusinessUnit.getSelectedItem();
		if (bu != null) {
			cmbPlantDepartment.refresh(bu.getPlant().getID());
			// In mode 1 a department left empty after the reload is filled with the default
			// department, so a new workstation starts with one chosen.
			if (getMode() == 1 && (cmbPlantDepartment.getSelectedItem() == null)) {
				cmbPlantDepartment.selectDefaultPlantDepartment();
			}
		}
	}

	@Override
	public void create() throws Exception {
		// In mode 4 the extra-info record's ID is set to -1 before sending, so it is not submitted
		// under the ID it was loaded with.
		Workstation po = (Workstation) getCurrentObject();
		if (getMode() == 4 && po.getWorkstationExtraInfo() != null)
			po.getWorkstationExtraInfo().setID(-1l);
		// The server returns the new ID, which is written back onto the current object.
		po.setID(ProxyAppServer.getInstance().getConfigurationMgr(getDialogInfo())
				.addWorkstation(po));
	}

	@Override
	public PersistentObject load(long id) throws Exception {
		// A single server call returns the workstation together with the two simulate-inscan
		// permission flags.
		WorkstationDetailsDTO workstationDto =
				ProxyAppServer.getInstance().getConfigurationMgr(getDialogInfo()).getWorkstationForScreen(id);
		PersistentObject po = workstationDto.getWorkstation();
		// Kept in fields because mapObjectToScreen, which uses the loaded object afterwards,
		// enables the simulate-inscan checkboxes from them.
		allowSimulateInscanGarments = workstationDto.isAllowSimulateInscanGarments();
		allowSimulateInscanResidential = workstationDto.isAllowSimulateInscanResidential();
//		 the retrieved object is missing the mobile device assigned info
		if (hasPackingAssistant && !hasInternalCalc) {
			((Workstation) po).setMobileDeviceAssigned(ProxyAppServer.getInstance()
					.getApplicationAccessMgr(getDialogInfo())
					.isWorkstationAssignedToPDA(po.getID()));
		}
		// For packing assistant without internal calc, the extra call above has set the
		// mobile-device flag that mapObjectToScreen reads for delivery note options 3 and 4.
		return po;
	}

	// Deletes by the current object's ID; this method asks for no confirmation.
	@Override
	public void remove() throws Exception {
		ProxyAppServer.getInstance().getConfigurationMgr(getDialogInfo())
				.deleteWorkstation(getCurrentObject().getID());
	}

	@Override
	public void store() throws Exception {
		// Sends the current object as it stands; this method does not read the controls itself.
		Workstation po = (Workstation) getCurrentObject();
		ProxyAppServer.getInstance().getConfigurationMgr(getDialogInfo()).updateWorkstation(po);
		// When the saved workstation is the one this client runs as, the cached workstation
		// settings are replaced with the saved object.
		if (po.getID() == ABSSettings.getWorkstationSettings().getID()) {
			ABSSettings.setWorkstationSettings(po);
		}
		// update main menu bar with the current workstation settings
		MainFrame.getInstance().getABSMenuBar().mapWorkstationSettingsOnMenu();		
	}

	// Copies every control into the Workstation. Module-guarded controls are read only when their
	// flag is set, and several fields are reset to 0 or null when their module or parent checkbox
	// is off, so values from the loaded record do not remain.
	@Override
	protected void mapScreenToObject(PersistentObject po) {
		Workstation ws = (Workstation) po;
		// The plant always comes from the current business unit, never from the loaded record.
		ws.setPlant(ABSSettings.getCurrentBusinessUnit().getPlant());
		ws.setCode(txtCode.getText());
		ws.setDescription(txtDescription.getText());
		ws.setBusinessUnit((BusinessUnit) cmbBusinessUnit.getSelectedItem());
		ws.setStockRoom((StockRoom) cmbStockRoom.getSelectedItem());
		// Combo index stored directly; mapObjectToScreen indexes putUpDocumentsOptions with the
		// stored number.
		ws.setPutUpDocuments(cmbPutUpDocuments.getSelectedIndex());
		ws.setTimezone((String) cmbTimezone.getSelectedItem());
		ws.setPlantDepartment((PlantDepartment) cmbPlantDepartment.getSelectedItem());
		// Linen only, because the machine combo exists only then; the value goes on the extra-info
		// record.
		if (hasLinen) {
			ws.getWorkstationExtraInfo().setPlantDepartmentMachine(
					(PlantDepartmentMachine) cmbPlantDepartmentMachine.getSelectedItem());
		}
		ws.setDelNoteHistoryConsult(btnGroupInquiryDeliveryNotes.getSelectedValue());
		ws.getWorkstationExtraInfo()
				.setAllowChangeGDNDelDate(btnGroupGarmentDeliveryDates.getSelectedValue());
		ws.setDelNotePrintAndProcessing(cmbDelNotePrintAndProcess.getSelectedOption());
		ws.setDelNoteReqEmployeeNumber(cbDNEmployeeNr.isSelected());
		ws.setDelProductFromCPL(cbDelProdFromCPL.isSelected());
		ws.setDelCirculatingInventories(cbDelCircInv.isSelected());
		// Checkbox stored as int 1 or 0; mapObjectToScreen ticks it only for 1.
		ws.setDelNoteAllPlantDepartments(cbDelNoteAllPlantDepartments.isSelected() ? 1 : 0);
		ws.setHideMPDNCancelButton(cbHideMPDNCancelButton.isSelected());
		ws.setHideMPDNAssignlButton(cbHideMPDNAssignlButton.isSelected());
		ws.setHideMPDNEmailButton(cbHideMPDNEmailButton.isSelected());
		ws.setDelNoteAllowAddProducts(cmbDNAllowAddingProducts.getSelectedOption());
		ws.setDelNoteAllowDeliveryVariations(cbDNAllowDelVariations.isSelected());
		// Index to two flags: index 0 gives false/false, index 1 gives true/false, index 2 gives
		// true/true. mapObjectToScreen applies the reverse mapping.
		ws.setDelNoteAddForCounting(cmbAddForCounting.getSelectedIndex() >= 1);
		ws.setDelNoteAddFromDelStd(cmbAddForCounting.getSelectedIndex() == 2);
		// Example: with no plant department the combo holds Disabled and Add-for-ALL, so picking
		// index 1 stores 2. With a department selected the list has three entries and index 1
		// stores 1.
		if (cmbAddOutscans.getItemCount() == 2 && cmbAddOutscans.getSelectedIndex() == 1) {
			// with only two values, index 1 maps to option 2
			ws.setAddOutscans(2);
		} else {
			// otherwise the index is the option
			ws.setAddOutscans(cmbAddOutscans.getSelectedIndex());
		}
		ws.setOutscanPoolItems(cmbOutscanPoolItems.getSelectedIndex());
		ws.setAllowScanContainers(cbDNRecordContainerNo.isSelected());
		// Tub management is written only with the tub sorting module, since cbTubManagement is
		// null otherwise.
		if (hasTubSorting) ws.getWorkstationExtraInfo().setTubManagement(cbTubManagement.isSelected() ? WorkstationExtraInfo.TUB_MANAGEMENT_ACTIVE : WorkstationExtraInfo.TUB_MANAGEMENT_NOT_ACTIVE);
		// The && short-circuits, so cbSimulateInscanGarments, which is null when ssSimulateInscan
		// is 0, is read only when it exists; otherwise false is stored.
		ws.getWorkstationExtraInfo().setSimulateInscanGarments(
				ssSimulateInscan > 0 && cbSimulateInscanGarments.isSelected());
		ws.setDelNoteRecordWeight(cbDNRecordWeight.isSelected());
		// Without linen these three workstation fields keep the values they were loaded with.
		if (hasLinen) {
			ws.setWeightCaptureMoment(cmbWeightCaptureMoment.getSelectedOption());
			ws.setContainerScanMoment(cmbContainerScanMoment.getSelectedOption());
			ws.setAutoConfCaptureWeight(cbAutomaticConfirmCaptureWeight.isSelected());
		}
		// Soil is radio value 1; clean (2) stores false.
		ws.setWeightSoil(btnGroupSoilClean.getSelectedValue() == 1);
		ws.setWeightChangePast(cbWAllowChangingInPast.isSelected());
		ws.setWeightChangeDate(cbWAllowChangingDefaultDate.isSelected());
		ws.setWeightCreateInPastWeek(cbWAllowCreationInPastWeek.isSelected());
		ws.setWeightRecEmployeeNo(cbWEmployeeNr.isSelected());
		ws.setWeightOnlyProcessing(cbWOnlyProcessing.isSelected());
		ws.setAutomaticAddPrefix(cbAutomaticAddPrefix.isSelected());
		ws.setTouchScreenConnected(cbTouchScreenConected.isSelected());
		ws.setConfirmMultiReadScans(cbConfirmMultiReadScans.isSelected());
		ws.setStartClientMaximized(cbStartClientMaximized.isSelected());
		ws.setConfirmClosingClient(cbConfirmClosingClient.isSelected());
		// Turns the selected option number back into the enum; mapObjectToScreen selects by
		// getOptionNumber(), so both sides use the same numbering.
		ws.setPreferenceOpenLastUsed(PreferenceReopenLastUsedEnum
				.get(cmbPreferenceOpenLastUsed.getSelectedOption()));
		ws.setAutoCloseReportScr(cbAutoCloseReportSelection.isSelected());
		// Runs before the linen block below, so when clean is selected the soil-only checkboxes
		// are unticked before their values are stored.
		actionSoilCleanChanged();
		if (hasLinen) {
			ws.setPrintSoilReceptionTicket(cbPrintSoilReceptionTicket.isSelected());
			ws.setAutoConfCustChange(cbAutomaticConfirmCustomerChange.isSelected());
			ws.setAutoConfCaptureWeight(cbAutomaticConfirmCaptureWeight.isSelected());
			// Radio value 2 maps to stored type 1 and anything else to 0; mapObjectToScreen
			// applies the reverse when credit weighing is allowed.
			if (btnGroupDefaultWeighingType.getSelectedValue() == 2) {
				ws.setDefaultSoilWeighingType(1);
			} else {
				ws.setDefaultSoilWeighingType(0);
			}
			ws.setSoilCountMethod(cmbSoilCountMethod.getSelectedOption());
		} else {
			// Without linen the soil count method is always stored as 0.
			ws.setSoilCountMethod(0);
		}
		// The print tables are written only in mode 1; in other modes the lists loaded with the
		// workstation stay on the object.
		if (getMode() == 1) {
			ws.setFormPrintConfigurations(formPrintConfigurations.getTableModel().getDataArray());
		}
		if (getMode() == 1) {
			ws.setWorkstationLabelPrinters(workstationPrinter.getTableModel().getDataArray());
		}
		if (getMode() == 1){ //only addable
			ws.setPrinterPerWorkstation(printerPerWorkstation.getTableModel().getDataArray());
		}
		ws.setPrintOrderForm(cmbPrintOrderForm.getSelectedOption());
		ws.setAllowFreeOfChargeDeliv(cbAllowFreeOfCharge.isSelected());
		ws.setKeyboardScannerAttached(cbKeyboardScannerAttached.isSelected());
		ws.setMultiReadScannerAttached(cbMultiReadScannerAttached.isSelected());
		ws.setPrintContainerSticker(cbPrintContainerStickers.isSelected());
		ws.setAutoPrintCntSticker(cbAutoPrintCntSticker.isSelected());
		// Besides storing the flag, this line also aligns the auto-print checkbox's enabled state
		// with the sticker checkbox.
		cbAutoPrintCntSticker.setEnabled(cbPrintContainerStickers.isSelected());
		if (hasLinen) {
			ws.setContainerStickerPrintMoment(cmbPrintContainerLabels.getSelectedOption());
		}
		ws.setAllowCopyDeliveryNote(cbCopyDeliveryNote.isSelected());
		ws.setCreateDelScanAtInscan(cbCreateDelScanAtInscan.isSelected());
		ws.setPrintCrSticker(cbPrintCrSticker.isSelected());
		// Default department and weighing category are copied in every mode and module set.
		ws.setDefaultDeptNo(txtDefDept.getValue());
		ws.setDefaultWeighingCategCode(txtDefWeighingCode.getText());
		ws.setFinalizingPackingNotes(cbFinalizeDeliveryNotes.isSelected());
		ws.setSocketProtocol(cmbSocketProtocol.getSelectedOption());
		ws.setIPAddress(txtIPAddress.getText());
		// The JABSNumberTextField value is narrowed to int for the port number.
		ws.setPortNumber((int) txtPort.getValue());

		// HF Readers
		HFReaderConfiguration hfReaderConfiguration = ws.getHfReaderConfiguration();
		// Reuses the loaded HF configuration or creates one, fills it from the four HF fields and
		// links it back to the workstation, whether or not the chip reader is ticked.
		hfReaderConfiguration = getHFReaderConfiguration(hfReaderConfiguration);
		hfReaderConfiguration.setWorkstation(ws);
		ws.setHfReaderConfiguration(hfReaderConfiguration);
		// The OR-pack index is written only with the ORS module.
		if (isModuleORS) {
			ws.setOutscanORPacks(cmbOutscanORPacks.getSelectedIndex());
		}
		// Without the signal lights module the set is cleared rather than left as loaded.
		if (hasSignalLights) {
			ws.setSignalLightsSet((SignalLightsSet) cmbSignalLightsSet.getSelectedItem());
		} else {
			ws.setSignalLightsSet(null);
		}
		// Image size 0 stands for no webcam: mapObjectToScreen unticks the webcam checkbox for it.
		// Driver and device names are nulled in the same case.
		if (hasImageViewer && cbWebCam.isSelected()){
			ws.setImageSize(cmbImageSize.getSelectedOption());
			ws.setWebCamDriverName(txtDriverName.getText());
			ws.setWebCamDeviceName(txtDeviceName.getText());
		} else {
			ws.setImageSize(0);
			ws.setWebCamDriverName(null);
			ws.setWebCamDeviceName(null);
		}
		ws.setReportServerCluster((ReportServerCluster) cmbReportServerCluster.getSelectedItem());
		ws.setLocalPrintServer((LocalPrintServer) cmbLocalPrintServer.getSelectedItem());
		// Reader rows and unattended settings come from setUHFReadersOnWS; without the module the
		// reader list is replaced by an empty list.
		if (hasUHFReader) {
			setUHFReadersOnWS(ws);
		} else {
			ws.setWorkstationUHFReaders(new ArrayList<>());
		}
		// The buffer is stored only with its module; an empty selection stores null.
		if (hasUHFBuffer) {
			ws.setProductionProcessBuffer((ProductionProcessBuffer) cmbProductionProcessBuffer
					.getSelectedItem());
		}
		// The four multi-read spin values are stored for every module set.
		ws.setMultiReadOperationMode(rbOperationMode.getSelectedValue());
		ws.setMinimumTimeStableTagCount(spMinTimeStableTagCount.getIntValue());
		ws.setUhfClearScreenDelayTime(spClearScreenAfter.getIntValue());
		ws.setTagValidationInterval(spTagValidationInterval.getIntValue());
		ws.setTagValidationMaxBatchSize(spMaxBatchSize.getIntValue());
		// Scan mode and special-scan rows only with special residential scans; the rows come
		// straight from the table model, including those flagged 'D'.
		if (hasSpecialResidentialScans) {
			ws.setSpecialScanStartup(rbScanMode.getSelectedValue());
			ws.setWorkstationSpecialScans(
					workstationSpecialScansTable.getTableModel().getDataArray());
		}
		// Inverted encoding: a ticked checkbox stores byte 0 and an unticked one byte 1.
		// mapObjectToScreen ticks them for 0.
		if (hasPWBBasis) {
			ws.setAllowCreateBatch(cbAllowCreatingBatch.isSelected() ? (byte) 0 : (byte) 1);
			ws.setCloseBatch(cbAllowClosingBatch.isSelected() ? (byte) 0 : (byte) 1);
			// The && short-circuits, so the residential simulate checkbox is read only when
			// ssSimulateInscan is above 0.
			ws.getWorkstationExtraInfo().setSimulateInscanResidential(
					(ssSimulateInscan > 0 && cbSimulateInscanResidential.isSelected()));
			ws.setPrintSortList(cmbPrintSortList.getSelectedOption());
			ws.setPrintClientDeliveryNote(cmbPrintClientDelNote.getSelectedOption());
			ws.setPrintCompiledDelList(cmbPrintCompiledDelList.getSelectedOption());
			ws.setPrintCustomerSticker(cmbPrintCustomerSticker.getSelectedOption());
		}
		// Digital output numbers are narrowed from the field values to int.
		if (hasBagTransfer) {
			ws.setDigitalOutputPortNumber((int) txtDigitalOutputPortNumber.getValue());
			ws.setDigitalOutputCardNumber((int) txtDigitalOutputCardNumber.getValue());
			ws.setDigitalOutputChannelNumber((int) txtDigitalOutputChannelNumber.getValue());
		}
		// Display box stored as LARGE_DISPLAY or NORMAL_DISPLAY and sort-one-by-one as 1 or 0,
		// both on the extra-info record.
		if (hasGarmentBatchSort) {
			ws.setGarmentBatchScan(cmbGarmentBatchScan.getSelectedOption());
			ws.getWorkstationExtraInfo().setGarmentBatchSortDisplayBox(
					cbDisplayBoxNumberLarge.isSelected() ? WorkstationExtraInfo.LARGE_DISPLAY : WorkstationExtraInfo.NORMAL_DISPLAY);
			ws.getWorkstationExtraInfo().setGarmentSortBatchMode(cbSortOneByOne.isSelected() ? 1 : 0);
		}
		// Residential sorting values are stored only while the checkbox is ticked; otherwise all
		// four become null. mapObjectToScreen ticks the checkbox again only for a non-empty IP
		// address.
		if (hasCarbus && cbResidentialSortingSystem.isSelected()) {
			ws.setRsSortingIPAddress(txtResidentialIPAddress.getText());
			// Integer.valueOf needs numeric text; while the checkbox is ticked,
			// actionResidentialSortingSystem marks the port and rack fields not-null.
			ws.setRsSortingPortNumber(Integer.valueOf(txtResidentialPort.getText()));
			ws.setRsSortingRackNumber(Integer.valueOf(txtResidentialRackNo.getText()));
			// The error box is optional: an unfilled field stores null instead of a number.
			ws.setRsSortingErrorBoxNumber(txtResidentialErrorBoxNo.isFilled() ? 
					Integer.valueOf(txtResidentialErrorBoxNo.getText()) : null);
		} else {
			ws.setRsSortingIPAddress(null);
			ws.setRsSortingPortNumber(null);
			ws.setRsSortingRackNumber(null);
			ws.setRsSortingErrorBoxNumber(null);
		}
		// PLC IP address and port are read straight from plcPanel's fields.
		if (hasStockRoomShipping) {
			ws.setPlcIPAddress(plcPanel.txtPLCIPAddress.getText());
			ws.setPlcPortNumber((int) plcPanel.txtPLCPort.getValue());
		}
		if (hasGuaranteedMinimumDelivery) {
			ws.setPrintStrapLabel(cbPrintStrapLabel.isSelected());
		}
		ws.setPrintParkNote(cbPrintParkNote.isSelected());
		// Creates the outClBatch record on the first save. Null, empty or "?" text stores -1, and
		// mapObjectToScreen shows only values above 0, so -1 comes back as an empty field.
		if (hasCleanroomBatches) {
			if (ws.getWorkstationOutClBatch() == null) {
				ws.setWorkstationOutClBatch(new WorkstationOutClBatch(ws.getID()));
			}
			// Example: text "4" stores 4; text "" or "?" stores -1.
			if (txtNumberOfItemsToProcessTogether.getText() != null
					&& !txtNumberOfItemsToProcessTogether.getText().isEmpty()
					&& !"?".equals(txtNumberOfItemsToProcessTogether.getText())) {
				ws.getWorkstationOutClBatch().setNoOfItemsToProcessTogether(
						Integer.parseInt(txtNumberOfItemsToProcessTogether.getText()));
			} else {
				ws.getWorkstationOutClBatch().setNoOfItemsToProcessTogether(-1);
			}
			if (txtTimeToProcessItems.getText() != null && !txtTimeToProcessItems.getText().isEmpty()
					&& !"?".equals(txtTimeToProcessItems.getText())) {
				ws.getWorkstationOutClBatch()
						.setTimeToProcessItems(Integer.parseInt(txtTimeToProcessItems.getText()));
			} else {
				ws.getWorkstationOutClBatch().setTimeToProcessItems(-1);
			}
		}
		// assign AGENT to Workstation
		ws.setPeripheralAgent((PeripheralAgent) cmbPeripheralAgents.getSelectedItem());
		// only on add we assign the remote PA to the Workstation
		if (getMode() == 1) {
			// Remote agent rows are assigned only in mode 1, like the print tables.
			ws.setRemotePeripheralAgentUseList(remotePeripheralAgentsTable.getTableModel().getDataArray());
		}
		// The clean-return ticket checkbox exists only with both linen and exchange carts.
		if (hasLinen && hasExchangeCarts) {
			ws.getWorkstationExtraInfo().setPrintCleanReturnTicket(
					cbPrintCleanReturnTicket.isSelected());
		}
		// The container label flag is stored only with the ergon container module.
		if (hasErgonContainer) {
			ws.getWorkstationExtraInfo().setPrintContainerLabel(cbPrintContainerLabel.isSelected());
		}
	}

	// Keeps one reader row per sequence number: 0 for the single configuration, 1 for the multi
	// one. An existing row is flagged 'U' with the chosen configuration or 'D' when its combo is
	// empty; a missing row is added with 'I' only when a configuration is chosen. The
	// unattended-scan fields are written afterwards.
	private void setUHFReadersOnWS(Workstation ws){
		if(ws.getWorkstationUHFReaders() == null){
			ws.setWorkstationUHFReaders(new ArrayList<WorkstationUHFReader>());
		}
		// Raw Iterator, hence the cast on each element.
		Iterator it = ws.getWorkstationUHFReaders().iterator();
		boolean found = false;
		while (it.hasNext()) {
			WorkstationUHFReader reader = (WorkstationUHFReader) it.next();
			if(reader.getSequenceNumber() == 0){
				if(cmbSingleUHFReaderConfiguration.getSelectedItem() == null){
					reader.setDbFlag('D');
				} else {
					reader.setUhfReaderConfiguration((UhfReaderConfiguration) cmbSingleUHFReaderConfiguration.getSelectedItem());
					reader.setDbFlag('U');
				}
				found = true;
				// Only the first row with sequence 0 is handled; later rows with the same number
				// are not visited.
				break;
			}
		}
		// Example: no row 0 yet and a single configuration chosen gives a new row 0 without
		// filter, flagged 'I'; no configuration chosen adds nothing.
		if(!found && cmbSingleUHFReaderConfiguration.getSelectedItem() != null){
			WorkstationUHFReader reader = new WorkstationUHFReader();
			reader.setUhfReaderConfiguration((UhfReaderConfiguration) cmbSingleUHFReaderConfiguration.getSelectedItem());
			reader.setUseFilter(false);
			reader.setSequenceNumber(0);
			reader.setWorkstation(ws);
			reader.setDbFlag('I');
			ws.getWorkstationUHFReaders().add(reader);
		}
		// The second pass repeats the same search for sequence 1, the filtered multi reader.
		found = false;
		it = ws.getWorkstationUHFReaders().iterator();
		while (it.hasNext()) {
			WorkstationUHFReader reader = (WorkstationUHFReader) it.next();
			if(reader.getSequenceNumber() == 1){
				if(cmbMultiUHFReaderConfiguration.getSelectedItem() == null){
					reader.setDbFlag('D');
				} else {
					reader.setUhfReaderConfiguration((UhfReaderConfiguration) cmbMultiUHFReaderConfiguration.getSelectedItem());
					// Multi reader rows always get filtering on, also when an existing row is
					// updated.
					reader.setUseFilter(true);
					reader.setDbFlag('U');
				}
				found = true;
				break;
			}
		}
		if(!found && cmbMultiUHFReaderConfiguration.getSelectedItem() != null){
			WorkstationUHFReader reader = new WorkstationUHFReader();
			reader.setUhfReaderConfiguration((UhfReaderConfiguration) cmbMultiUHFReaderConfiguration.getSelectedItem());
			reader.setUseFilter(true);
			reader.setSequenceNumber(1);
			reader.setWorkstation(ws);
			reader.setDbFlag('I');
			ws.getWorkstationUHFReaders().add(reader);
		}
		ws.setShowAtUHFMonitor(cbShowAtUHFMonitor.isSelected());
		ws.setUnattendedUHFScanStation(cbUnattendedUHFScanStation.isSelected());
		// A transaction type is kept only when its checkbox is ticked, and the container type also
		// needs the container module. When the station is not unattended, the concentrator and
		// both types are cleared.
		if(cbUnattendedUHFScanStation.isSelected()){
			if(cbTransTypeForProd.isSelected()){
				ws.setUnattendedScanTransactType((TransactionType) cmbTransactionType.getSelectedItem());
			}else{
				ws.setUnattendedScanTransactType(null);
			}
			if(hasContainer && cbTransTypeForKnt.isSelected()){
				ws.setUnattendedScanTransactTypeKnt((TransactionType) cmbTransactionTypeKnt.getSelectedItem());
			}else{
				ws.setUnattendedScanTransactTypeKnt(null);
			}
			ws.setUhfConcentrator((UHFConcentrator) cmbUHFConcentrator.getSelectedItem());
		} else {
			ws.setUhfConcentrator(null);
			ws.setUnattendedScanTransactType(null);
			ws.setUnattendedScanTransactTypeKnt(null);
		}
	}    

	// Creates a configuration when none was passed, then overwrites username, password, reader ID
	// and sensor from the controls, whether or not those controls are visible.
	private HFReaderConfiguration getHFReaderConfiguration(HFReaderConfiguration hfReaderConfiguration) {
		if (hfReaderConfiguration == null) {
			hfReaderConfiguration = new HFReaderConfiguration();
		}

		hfReaderConfiguration.setUsername(txtUsernameHFConfiguration.getText());
		// The password field returns a char array, turned into a String for storage.
		hfReaderConfiguration.setPassword(new String(txtPasswordHFConfiguration.getPassword()));
		hfReaderConfiguration.setReaderId(txtReaderIDHFConfiguration.getText());
		hfReaderConfiguration.setSensor(cbUseHFSensor.isSelected());

		return hfReaderConfiguration;
	}

	// Loads a Workstation into the controls and sets their enabled state. Mode 1 takes defaults
	// instead of stored values in many places, modes 1 and 6 share some defaults, and mode 2 adds
	// extra lookups. Several steps rely on earlier ones, such as the department selection before
	// the outscan options and the reader combos before the unattended checkbox.
	@Override
	protected void mapObjectToScreen(PersistentObject po){
		Workstation ws = (Workstation) po;
        // True only when the workstation has a plant whose ID differs from the current business
        // unit's plant; then neither simulate-inscan checkbox is ticked or enabled.
        boolean differentPlant = ws.getPlant() != null &&
			ABSSettings.getCurrentBusinessUnit().getPlant().getID() != ws.getPlant().getID();
		//configure stock room shipping plc panel
		if(hasStockRoomShipping){
			plcPanel.txtPLCIPAddress.setText(ws.getPlcIPAddress());
			plcPanel.txtPLCPort.setValue(ws.getPlcPortNumber());
		}

		/*Setting UHF Tag Readers and TransactionType Combobox*/
		if(hasUHFReader){
			cmbMultiUHFReaderConfiguration.refresh(1, ws.getID());
			cmbSingleUHFReaderConfiguration.refresh(0, ws.getID());
			cbUHFTagReader.setEnabled(getMode()==1 ||((cmbSingleUHFReaderConfiguration.getModel().getSize() > 0 || cmbMultiUHFReaderConfiguration.getModel().getSize() > 0) && hasRights()));
			// The unattended checkbox likewise needs mode 1, or entries in the concentrator or
			// transaction type list, container types counting only with the container module.
			cbUnattendedUHFScanStation.setEnabled(getMode() == 1 || ((cmbUHFConcentrator.getModel().getSize() > 0|| cmbTransactionType.getModel().getSize() > 0 || (hasContainer && cmbTransactionTypeKnt.getModel().getSize() > 0 )) && hasRights()));
			// A checkbox left disabled is also unticked, so its dependents follow it.
			if(!cbUHFTagReader.isEnabled())
				cbUHFTagReader.setSelected(false);
			if(!cbUnattendedUHFScanStation.isEnabled())
				cbUnattendedUHFScanStation.setSelected(false);
		}
		//Production Process Buffer
	 	if(hasUHFBuffer){
			// Restricts the buffer list to the current plant's active buffers and clears the
			// selection; the stored buffer is selected again in a later step.
			SelectionCriteria scPPB = new SelectionCriteria();
			scPPB.addCondition("plant_id", SelectionCriteria.EQUAL, Long.valueOf(ABSSettings.getCurrentBusinessUnit().getPlant().getID()), SelectionCriteria.AND);
			scPPB.addCondition("active", SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);
			cmbProductionProcessBuffer.refresh(scPPB);
			cmbProductionProcessBuffer.setSelectedNullItem();
		}
	 	
		// Defaulting records with data only used in UPDATE and DUPLICATE modes

		if (getMode()==1) {
			
			// Mode 1: print server choices, peripheral agent, UHF state and the exchange-cart and
			// container-label checkboxes start cleared, and oldUHFConcentrator is null so choosing
			// any concentrator later triggers a restart warning.
			cbSpecificReportServerCluster.setSelected(false);
			cmbReportServerCluster.setSelectedItem(null);
            cmbReportServerCluster.setEnabled(false);

			cbServicedByLocalPrintServer.setSelected(false);
			cmbLocalPrintServer.setSelectedItem(null);
            cmbLocalPrintServer.setEnabled(false);

			cbPeripheralAgent.setSelected(false);
			cmbPeripheralAgents.setSelectedItem(null);
			if (hasUHFReader) {
				cbUHFTagReader.setSelected(false);
				cbUnattendedUHFScanStation.setSelected(false);
				resetTransactionTypesControls();
				cbShowAtUHFMonitor.setSelected(false);
				oldUHFConcentrator = null;
			}
			if (hasLinen && hasExchangeCarts) {
				cbPrintCleanReturnTicket.setSelected(false);
			}
			if(hasErgonContainer)
				cbPrintContainerLabel.setSelected(false);
				
		} else {
			
			// Other modes: each print-server checkbox is ticked when the workstation has that
			// server, and the stored server is selected.
			cbSpecificReportServerCluster.setSelected(ws.getReportServerCluster()!=null);
			cmbReportServerCluster.setSelectedItem(ws.getReportServerCluster());

			cbServicedByLocalPrintServer.setSelected(ws.getLocalPrintServer()!=null);
			// The local print server list is rebuilt for the current plant before the stored
			// server is selected.
			SelectionCriteria sc = new SelectionCriteria();
			sc.addCondition("LOCALPRINTSERVER.PLANT_ID", SelectionCriteria.EQUAL, Long.valueOf(ABSSettings.getCurrentBusinessUnit().getPlant().getID()), SelectionCriteria.AND);
			cmbLocalPrintServer.populateComboBox(sc);
			cmbLocalPrintServer.setSelectedItem(ws.getLocalPrintServer());
		
			if (hasUHFReader) {
				// Remembered for the concentrator change warning in validateObject.
				oldUHFConcentrator = ws.getUhfConcentrator();
				cbShowAtUHFMonitor.setSelected(ws.isShowAtUHFMonitor());
				if (ws.getWorkstationUHFReaders()==null || ws.getWorkstationUHFReaders().isEmpty()) 
					cbUHFTagReader.setSelected(false);
				cbUnattendedUHFScanStation.setSelected(ws.isUnattendedUHFScanStation());
				refreshTransactionTypesControls(ws,ws.isUnattendedUHFScanStation());
				if(ws.isUnattendedUHFScanStation() && ws.getUhfConcentrator()!=null)
					cmbUHFConcentrator.setSelectedItem(ws.getUhfConcentrator());
				// The row with sequence 0 fills the single combo and the row with sequence 1 the
				// multi combo; either selection ticks the tag reader checkbox.
				if(ws.getWorkstationUHFReaders()!=null && !ws.getWorkstationUHFReaders().isEmpty()){
					Iterator<WorkstationUHFReader> it = ws.getWorkstationUHFReaders().iterator();
					while(it.hasNext()) {
						WorkstationUHFReader reader = it.next();
						if(reader.getSequenceNumber()==0)
							cmbSingleUHFReaderConfiguration.setSelectedItem(reader.getUhfReaderConfiguration());
						if(reader.getSequenceNumber()==1)
							cmbMultiUHFReaderConfiguration.setSelectedItem(reader.getUhfReaderConfiguration());
					}
					if( cmbMultiUHFReaderConfiguration.getSelectedItem()!=null ||  cmbSingleUHFReaderConfiguration.getSelectedItem()!=null )
						cbUHFTagReader.setSelected(true);
				}
			}
			if(hasUHFBuffer){
				if(ws.getProductionProcessBuffer() != null)
					cmbProductionProcessBuffer.setSelectedItem(ws.getProductionProcessBuffer());
			}

			// Agents of the current plant are loaded before the stored one is selected; only an
			// agent with an ID above 0 counts as assigned.
			refreshPeripheralAgentsComoboBox();
			if (ws.getPeripheralAgent()!=null && ws.getPeripheralAgent().getID()>0) {
				currentPeripheralAgent = ws.getPeripheralAgent();
				cbPeripheralAgent.setSelected(true);
				cmbPeripheralAgents.setSelectedItem(currentPeripheralAgent);
			} else {
				cbPeripheralAgent.setSelected(false);
			}

            if (hasLinen && hasExchangeCarts) {
				cbPrintCleanReturnTicket.setSelected(ws.getWorkstationExtraInfo().isPrintCleanReturnTicket());
			}

		}

        // After both branches, the multi reader selection decides the unattended checkbox: without
        // it the checkbox is unticked and disabled and the transaction-type controls reset; with
        // it the stored unattended state and types are restored.
        if(hasUHFReader){
            if (cmbMultiUHFReaderConfiguration.getSelectedItem()==null) {
                cbUnattendedUHFScanStation.setSelected(false);
                cbUnattendedUHFScanStation.setEnabled(false);
                resetTransactionTypesControls();
            } else {
                cbUnattendedUHFScanStation.setEnabled((cmbUHFConcentrator.getModel().getSize()>0 ||
                        cmbTransactionType.getModel().getSize()>0 || (hasContainer && cmbTransactionTypeKnt.getModel().getSize()>0 ))&& hasRights());
                cbUnattendedUHFScanStation.setSelected(ws.isUnattendedUHFScanStation());
                refreshTransactionTypesControls(ws,ws.isUnattendedUHFScanStation());
            }
        }
	    // Each print server combo is editable only while its checkbox is ticked and hasRights()
	    // holds.
	    if(cbSpecificReportServerCluster.isSelected())
			cmbReportServerCluster.setEnabled(hasRights());
		else
			cmbReportServerCluster.setEnabled(false);

		// In mode 2 a ticked cluster is also passed to refreshExtraObjectAndSelect; the local
		// print server gets the same treatment below.
		if(getMode()==2)
			if(cbSpecificReportServerCluster.isSelected())
				cmbReportServerCluster.refreshExtraObjectAndSelect(ws.getReportServerCluster());
		
		if(cbServicedByLocalPrintServer.isSelected())
			cmbLocalPrintServer.setEnabled(hasRights());
		else
			cmbLocalPrintServer.setEnabled(false);
		
		if(getMode()==2)
			if(cbServicedByLocalPrintServer.isSelected())
				cmbLocalPrintServer.refreshExtraObjectAndSelect(ws.getLocalPrintServer());

        txtDefDept.setValue(ws.getDefaultDeptNo());
        txtDefWeighingCode.setText(ws.getDefaultWeighingCategCode());

        // In mode 1, putDefaultValues sets container scanning, the timezone and print-and-process
        // option 1; it runs before the print-order and delivery note fields below read those
        // values.
        if (getMode()==1) {
            putDefaultValues(ws);
        }

        cmbPrintOrderForm.setSelectedOption(ws.getPrintOrderForm());
        // The print order form is usable unless print-and-process is option 2.
        cmbPrintOrderForm.setEnabled(ws.getDelNotePrintAndProcessing()!=2 && hasRights());
        cbAllowFreeOfCharge.setSelected(ws.isAllowFreeOfChargeDeliv());
        
        txtCode.setText(ws.getCode());
		txtDescription.setText(ws.getDescription());
		// Focus starts on the code field.
		txtCode.requestFocus();

		// Mode 1 clears business unit and department, reloads the units and then the departments,
		// which can pick a default department. Other modes select the stored unit first, because
		// refreshPlantDepartments reads it, and only then the stored department and timezone.
		if (getMode()==1){
			cmbBusinessUnit.setSelectedNullItem();
            cmbPlantDepartment.setSelectedNullItem();
			cmbBusinessUnit.refresh(ABSSettings.getCurrentBusinessUnit().getPlant().getID());
			refreshPlantDepartments();
		} else {
			cmbBusinessUnit.setSelectedItem(ws.getBusinessUnit());
			refreshPlantDepartments();
			cmbPlantDepartment.setSelectedItem(ws.getPlantDepartment());
			cmbTimezone.setSelectedItem(ws.getTimezone());
		}
		
		if(hasLinen){
			// The machine list follows the department chosen above; when isAddMode or
			// isDuplicateMode holds, no machine is preselected.
			refreshPlantDepartmentMachineComboBox();
			if(isAddMode() || isDuplicateMode())
				cmbPlantDepartmentMachine.setSelectedItem(null);
			else
				cmbPlantDepartmentMachine.setSelectedItem(ws.getWorkstationExtraInfo().getPlantDepartmentMachine());
		}

		//Setting Delivery/POS notes tab values 
		if (ws.getDelNoteHistoryConsult()==0)
			ws.setDelNoteHistoryConsult(1);
		// A stored 0 is replaced by 1 on the object itself before the radio group shows it.
		btnGroupInquiryDeliveryNotes.setSelectedValue(ws.getDelNoteHistoryConsult());
		btnGroupGarmentDeliveryDates.setSelectedValue(ws.getWorkstationExtraInfo().getAllowChangeGDNDelDate());
		cmbDelNotePrintAndProcess.setSelectedOption(ws.getDelNotePrintAndProcessing());
		// For packing assistant without internal calc and without linen, options 3 and 4 are shown
		// only when a mobile device is assigned, a flag that load() sets.
		if(hasPackingAssistant && !hasInternalCalc && !hasLinen){
            cmbDelNotePrintAndProcess.setOptionVisible(3, ws.isMobileDeviceAssigned());
            cmbDelNotePrintAndProcess.setOptionVisible(4, ws.isMobileDeviceAssigned());
        }
        // Option 0 is not among the offered values, so an unset value falls back to option 1.
        if(cmbDelNotePrintAndProcess.getSelectedOption()==0)
            cmbDelNotePrintAndProcess.setSelectedOption(1);
		cbDNEmployeeNr.setSelected(ws.isDelNoteReqEmployeeNumber());
		cbDelProdFromCPL.setSelected(ws.isDelProductFromCPL());
		cbDelCircInv.setSelected(ws.isDelCirculatingInventories());
		// Modes 1 and 6 start with all departments ticked and the three hide-button checkboxes
		// clear; other modes show the stored values.
		if(getMode()==1 || getMode()==6){
			cbDelNoteAllPlantDepartments.setSelected(true);
			cbHideMPDNAssignlButton.setSelected(false);
			cbHideMPDNCancelButton.setSelected(false);
			cbHideMPDNEmailButton.setSelected(false);
		} else {
			cbDelNoteAllPlantDepartments.setSelected(ws.getDelNoteAllPlantDepartments()==1);
			cbHideMPDNAssignlButton.setSelected(ws.isHideMPDNAssignlButton());
			cbHideMPDNCancelButton.setSelected(ws.isHideMPDNCancelButton());
			cbHideMPDNEmailButton.setSelected(ws.isHideMPDNEmailButton());
		}
		cmbDNAllowAddingProducts.setSelectedOption(ws.getDelNoteAllowAddProducts());
		
        // Modes 1 and 6 also start with delivery variations off.
        if (getMode() != 1 && getMode() != 6) {
			cbDNAllowDelVariations.setSelected(ws.isDelNoteAllowDeliveryVariations());
		} else {
			cbDNAllowDelVariations.setSelected(false);
		}
		// Applies the exclusion from the variations side; actionRecordWeight below applies it
		// again once record weight is loaded.
		actionDNAllowDelVariations();
		// Reverse of the mapping in mapScreenToObject: true/true selects 2, true/false selects 1,
		// false/false selects 0. A false/true pair matches none of the three and leaves the index
		// as it was.
		if (ws.isDelNoteAddForCounting() && ws.isDelNoteAddFromDelStd()) {
			cmbAddForCounting.setSelectedIndex(2);
		}
		if (ws.isDelNoteAddForCounting() && !ws.isDelNoteAddFromDelStd()) {
			cmbAddForCounting.setSelectedIndex(1);
		}
		if (!ws.isDelNoteAddForCounting() && !ws.isDelNoteAddFromDelStd()) {
			cmbAddForCounting.setSelectedIndex(0);
		}
		// The outscan model depends on the department selected above, so it is rebuilt before the
		// stored value is selected.
		addOutScansListOptions();
        // Example: stored 1 with the two-entry model picks index 0. Stored 2 selects the text
        // addOutscansOptions[2], which sits at index 1 in the two-entry model and index 2 in the
        // three-entry one.
        if (ws.getAddOutscans() == 1 && cmbAddOutscans.getItemCount() == 2) {
        	cmbAddOutscans.setSelectedIndex(0);
        } else {
        	cmbAddOutscans.setSelectedItem(addOutscansOptions[ws.getAddOutscans()]);
        }
		// The stored pool-items value is used directly as the combo index.
		cmbOutscanPoolItems.setSelectedIndex(ws.getOutscanPoolItems());
		cbDNRecordContainerNo.setSelected(ws.isAllowScanContainers());

		// Runs after the container checkbox is set, so the label checkbox follows the loaded
		// value.
		configurePrintContainerLabel();

		if(hasTubSorting)
			cbTubManagement.setSelected(ws.getWorkstationExtraInfo().getTubManagement()==WorkstationExtraInfo.TUB_MANAGEMENT_ACTIVE);
		// Ticked only for a same-plant workstation outside mode 4 that has the flag stored;
		// enabled only in mode 2 for a same-plant workstation whose DTO allowed it.
		if(ssSimulateInscan > 0){
			cbSimulateInscanGarments.setSelected(!differentPlant && getMode()!=4 && ws.getWorkstationExtraInfo().isSimulateInscanGarments());
			cbSimulateInscanGarments.setEnabled(!differentPlant && getMode()==2 && allowSimulateInscanGarments); 
		}

        cbDNRecordWeight.setSelected(ws.isDelNoteRecordWeight());
        if(hasLinen){
    		// Linen: each moment combo is enabled only with its parent checkbox; mode 1 takes the
    		// combo's default option, other modes the stored value.
    		cmbWeightCaptureMoment.setEnabled(cbDNRecordWeight.isSelected());
    		if(cmbWeightCaptureMoment.isEnabled()){
    			cmbWeightCaptureMoment.setSelectedOption(getMode() == 1?cmbWeightCaptureMoment.getDefaultOptionValue():ws.getWeightCaptureMoment());
    		}else
    			cmbWeightCaptureMoment.setSelectedNullItem();

        	cmbContainerScanMoment.setEnabled(cbDNRecordContainerNo.isSelected());
    		if(cmbContainerScanMoment.isEnabled()){
    			cmbContainerScanMoment.setSelectedOption(getMode() == 1 ?cmbContainerScanMoment.getDefaultOptionValue():ws.getContainerScanMoment());
    		}else
    			cmbContainerScanMoment.setSelectedNullItem();
        }

        // Now that record weight and variations are both loaded, the mutual exclusion is enforced
        // once more from the weight side.
        actionRecordWeight();
        
		// Stored soil selects radio value 1, anything else radio value 2.
		if (ws.isWeightSoil()) {
			btnGroupSoilClean.setSelectedValue(1);
		}else {
			btnGroupSoilClean.setSelectedValue(2);
		}
		cbWAllowChangingInPast.setSelected(ws.isWeightChangePast());	
		cbWAllowChangingDefaultDate.setSelected(ws.isWeightChangeDate());	
		cbWAllowCreationInPastWeek.setSelected(ws.isWeightCreateInPastWeek());	
		// Updates create-in-past-week from the change-date checkbox just set; it unticks it when
		// changing the default date is not allowed.
		actionAllowChangingDate();	
		cbWEmployeeNr.setSelected(ws.isWeightRecEmployeeNo());
		cbWOnlyProcessing.setSelected(ws.isWeightOnlyProcessing());
		
		if(hasLinen){
			cbPrintSoilReceptionTicket.setSelected(ws.isPrintSoilReceptionTicket());
			cbAutomaticConfirmCustomerChange.setSelected(ws.isAutoConfCustChange());
			cbAutomaticConfirmCaptureWeight.setSelected(ws.isAutoConfCaptureWeight());
			// Stored type 1 selects radio value 2 and any other type radio value 1; the group is
			// left alone when credit weighing is not allowed.
			if(ssAllowCreditWeighing){
				if(ws.getDefaultSoilWeighingType() == 1)
					btnGroupDefaultWeighingType.setSelectedValue(2);
				else
					btnGroupDefaultWeighingType.setSelectedValue(1);
			}
			
			// Applies the soil-only rules to the values just loaded; with clean selected they are
			// unticked again.
			actionSoilCleanChanged();
		}
		
		cbAutomaticAddPrefix.setSelected(ws.isAutomaticAddPrefix());
		cbTouchScreenConected.setSelected(ws.isTouchScreenConnected());
		// Mode 1 ticks multi-read confirmation only if the server reports a UHF multi reader;
		// otherwise it is disabled and clear. Other modes show the stored value.
		if(getMode()==1){
			if(ABSSettings.existsUHFMultiReader(getDialogInfo())){
				cbConfirmMultiReadScans.setEnabled(hasRights());
				cbConfirmMultiReadScans.setSelected(true);
			} else {
				cbConfirmMultiReadScans.setEnabled(false);
				cbConfirmMultiReadScans.setSelected(false);
			}
		} else {
			cbConfirmMultiReadScans.setSelected(ws.isConfirmMultiReadScans());
		}
		cbStartClientMaximized.setSelected(ws.isStartClientMaximized());
		cbConfirmClosingClient.setSelected(ws.isConfirmClosingClient());
		cmbPreferenceOpenLastUsed.setSelectedOption(ws.getPreferenceOpenLastUsed().getOptionNumber());
		cbAutoCloseReportSelection.setSelected(ws.isAutoCloseReportScr());
		
		cbKeyboardScannerAttached.setSelected(ws.isKeyboardScannerAttached());
		cbMultiReadScannerAttached.setSelected(ws.isMultiReadScannerAttached());
		// Show-at-UHF-monitor needs the multi-read scanner ticked and a multi reader
		// configuration; otherwise it is unticked and disabled.
		if(hasUHFReader){
			if (cbMultiReadScannerAttached.isSelected() && cmbMultiUHFReaderConfiguration.getSelectedItem()!=null) {
				cbShowAtUHFMonitor.setEnabled(hasRights());
				cbShowAtUHFMonitor.setSelected(ws.isShowAtUHFMonitor());
			} else {
				cbShowAtUHFMonitor.setSelected(false);
				cbShowAtUHFMonitor.setEnabled(false);
			}
		}

		cbPrintContainerStickers.setSelected(ws.isPrintContainerSticker());
		cbAutoPrintCntSticker.setSelected(ws.isAutoPrintCntSticker());
		// Linen: the container label moment is enabled only with container stickers ticked; the
		// soil count method is loaded in every case.
		if(hasLinen){
			cmbPrintContainerLabels.setEnabled(cbPrintContainerStickers.isSelected());
			if(cmbPrintContainerLabels.isEnabled())
				cmbPrintContainerLabels.setSelectedOption(ws.getContainerStickerPrintMoment());
			else
				cmbPrintContainerLabels.setSelectedNullItem();
			
			cmbSoilCountMethod.setSelectedOption(ws.getSoilCountMethod());
		}
		cbCopyDeliveryNote.setSelected(ws.isAllowCopyDeliveryNote());
		cbCreateDelScanAtInscan.setSelected(ws.isCreateDelScanAtInscan());
		cbPrintCrSticker.setSelected(ws.isPrintCrSticker());
		
		// The finalize checkbox is editable only when the setting is used as a default; mode 1
		// starts from the setting's value, other modes from the record.
		if(getMode()==1){
			cbFinalizeDeliveryNotes.setSelected(useDefltFinalizeDelNotePutUp);
			cbFinalizeDeliveryNotes.setEnabled(allowDefltFinalizeDelNotePutUp && hasRights());
		} else {
			cbFinalizeDeliveryNotes.setSelected(ws.getFinalizingPackingNotes());
			cbFinalizeDeliveryNotes.setEnabled(allowDefltFinalizeDelNotePutUp && hasRights());
		}
		
        txtIPAddress.setText(ws.getIPAddress());
		txtPort.setValue(ws.getPortNumber());
		txtUsernameHFConfiguration.setText(ws.getHfReaderConfiguration()!=null?ws.getHfReaderConfiguration().getUsername():null);
		txtPasswordHFConfiguration.setText(ws.getHfReaderConfiguration()!=null?ws.getHfReaderConfiguration().getPassword():null);
		txtReaderIDHFConfiguration.setText(ws.getHfReaderConfiguration()!=null?ws.getHfReaderConfiguration().getReaderId():null);
		cbUseHFSensor.setSelected(ws.getHfReaderConfiguration()!=null?ws.getHfReaderConfiguration().isSensor():false);

		// Ticked outside mode 1 when an IP address or a non-zero port is stored and the protocol
		// is above -1. Example: empty IP and port 0 leave it unticked and the connection fields
		// disabled.
		cbTCPIPChipReader.setSelected(getMode() != 1 && 
			((ws.getIPAddress() != null && !"".equals(ws.getIPAddress())) || ws.getPortNumber() != 0) && 
			ws.getSocketProtocol() > -1);
			
		cmbSocketProtocol.setEnabled(cbTCPIPChipReader.isSelected() && hasRights());
		
		// Mode 1 shows and selects option 0. Otherwise the stored protocol is selected and option
		// 0 is hidden unless that protocol is 0.
		if(getMode()==1){
			cmbSocketProtocol.setOptionVisible(0, true);
			cmbSocketProtocol.setSelectedOption(0);
		} else {
			cmbSocketProtocol.setSelectedOption(ws.getSocketProtocol());
			if(ws.getSocketProtocol() != 0)
				cmbSocketProtocol.setOptionVisible(0, false);
		}
		
		// IP address and HF credential fields follow the chip reader checkbox and hasRights(),
		// like the protocol combo above.
		txtIPAddress.setEnabled(cbTCPIPChipReader.isSelected() && hasRights());
		txtPort.setEnabled(cbTCPIPChipReader.isSelected() && hasRights());
		txtUsernameHFConfiguration.setEnabled(cbTCPIPChipReader.isSelected() && hasRights());
		txtPasswordHFConfiguration.setEnabled(cbTCPIPChipReader.isSelected() && hasRights());
		txtReaderIDHFConfiguration.setEnabled(cbTCPIPChipReader.isSelected() && hasRights());
		// The buffer is disabled when protocol 0 comes with the UHF reader module but no multi
		// configuration, or when the soiled-in garment dispenser type is chosen, which also clears
		// it. Otherwise the stored buffer is selected and made mandatory for the production
		// process scan type.
		if(hasUHFBuffer){
			if ((cmbSocketProtocol.getSelectedOption()==0 && hasUHFReader && cmbMultiUHFReaderConfiguration.getSelectedItem()==null)
				|| isTransactionTypeSoiledInGarmentDispenser()) {
				cmbProductionProcessBuffer.setEnabled(false);
				if(isTransactionTypeSoiledInGarmentDispenser())
					disableAndSelectNullcmbProductionProcessBuffer();
			} else {
				cmbProductionProcessBuffer.setSelectedItem(ws.getProductionProcessBuffer());
				cmbProductionProcessBuffer.setEnabled(hasRights());
				if (hasUHFReader) {
					cmbProductionProcessBuffer.setNotNull(cmbTransactionType.getSelectedItem()!=null && PRODUCTION_PROCESS_SCAN_TRANSACTION_ID == ((TransactionType)cmbTransactionType.getSelectedItem()).getID());
				}
			}
		}
		// An unticked chip reader leaves the port empty rather than showing 0.
		if(!cbTCPIPChipReader.isSelected())
			txtPort.clearField();
        
        //stock room
        refreshStockRooms();
        // Stock rooms are reloaded for the selected business unit before the stored one is picked.
        cmbStockRoom.setSelectedItem(ws.getStockRoom());
        
        //putup documents
        cmbPutUpDocuments.setSelectedItem(putUpDocumentsOptions[ws.getPutUpDocuments()]);
        
		// Mode 1 starts at index 0; other modes use the stored index.
		if(isModuleORS){
			if(getMode()==1)
				cmbOutscanORPacks.setSelectedIndex(0);
			else
				cmbOutscanORPacks.setSelectedIndex(ws.getOutscanORPacks());
		}
		//Signal lights set
		if(hasSignalLights){
			// signalLightsSetClicked runs before the selection is made, because on an unticked
			// checkbox it clears the combo.
			cbSignalLightsSet.setSelected(ws.getSignalLightsSet()!=null);
			signalLightsSetClicked();
			cmbSignalLightsSet.setSelectedItem(ws.getSignalLightsSet());
		}
		
		// Image size 0 means no webcam, and actionWebCamSelected then clears and disables the
		// fields. Otherwise the stored size, driver and device are shown as-is, without the
		// defaults actionWebCamSelected would write.
		if(hasImageViewer){
			if (ws.getImageSize() == 0) {
				cbWebCam.setSelected(false);
				actionWebCamSelected();
			} else {
				cbWebCam.setSelected(true);
				cmbImageSize.setEnabled(hasRights());
				txtDriverName.setEnabled(hasRights());
				txtDeviceName.setEnabled(hasRights());
				cmbImageSize.setSelectedOption(ws.getImageSize());
				txtDriverName.setText(ws.getWebCamDriverName());
				txtDeviceName.setText(ws.getWebCamDeviceName());
			}
		}
		
		rbOperationMode.setSelectedValue(ws.getMultiReadOperationMode());
		spMinTimeStableTagCount.setValue(ws.getMinimumTimeStableTagCount());
		
		// Mode 1 starts the clear-screen delay at 10; other modes show the stored delay.
		if(getMode()==1)
			spClearScreenAfter.setValue(10l);
		else
			spClearScreenAfter.setValue(ws.getUhfClearScreenDelayTime());
		spTagValidationInterval.setValue(ws.getTagValidationInterval());
		spMaxBatchSize.setValue(ws.getTagValidationMaxBatchSize());

		if(hasSpecialResidentialScans){
			workstationSpecialScansTable.clearTable();
			workstationSpecialScansTable.populate(ws.getWorkstationSpecialScans());
	
			// A non-null list with at most one row disables scan mode and forces value 0; a null
			// list takes the else branch.
			if(ws.getWorkstationSpecialScans() != null && ws.getWorkstationSpecialScans().size() <= 1){
				rbScanMode.setEnabled(false);
				rbScanMode.setSelectedValue(0);
			} else {
				rbScanMode.setEnabled(hasRights());
				rbScanMode.setSelectedValue(ws.getSpecialScanStartup());
			}
			workstationSpecialScansTable.setParentObject(ws);
			workstationSpecialScansTable.setParentPresentationObject(this);
			
			// count the lines not flagged as deleted to decide whether a scan mode can be chosen
			workstationSpecialScansTable.getTableModel().addTableModelListener(event -> {
                // Recomputed on every table model change, so adding or deleting rows re-decides
                // scan mode at once.
                List<WorkstationSpecialScans> workstationSpecialScans = workstationSpecialScansTable.getTableModel().getDataArray();
                int lineNo = 0;
                for(WorkstationSpecialScans wss: workstationSpecialScans){
                    if(wss.getDbFlag() != 'D')
                        lineNo++;
                }
                // Example: three rows with one flagged 'D' give 2, so the group is enabled and
                // keeps value 1 if chosen, else 0; one remaining row forces 0 and disables it.
                if (lineNo <= 1){
                    rbScanMode.setEnabled(false);
                    rbScanMode.setSelectedValue(0);
                } else {
                    rbScanMode.setEnabled(hasRights());
                    if(rbScanMode.getSelectedValue() != 1)
                        rbScanMode.setSelectedValue(0);
                }
            });
		}

		// Inverse of the byte encoding in mapScreenToObject: a stored 0 ticks the checkbox.
		if (hasPWBBasis) {
			cbAllowCreatingBatch.setSelected(ws.getAllowCreateBatch()==0);
			cbAllowClosingBatch.setSelected(ws.getCloseBatch()==0);
			if (ssSimulateInscan > 0) {
				cbSimulateInscanResidential.setSelected(!differentPlant && getMode()!=4 && ws.getWorkstationExtraInfo().isSimulateInscanResidential());
				cbSimulateInscanResidential.setEnabled(!differentPlant && getMode()==2 && allowSimulateInscanResidential);
			}
			cmbPrintSortList.setSelectedOption(ws.getPrintSortList());
			cmbPrintClientDelNote.setSelectedOption(ws.getPrintClientDeliveryNote());
			cmbPrintCompiledDelList.setSelectedOption(ws.getPrintCompiledDelList());
			cmbPrintCustomerSticker.setSelectedOption(ws.getPrintCustomerSticker());
		}
		// Digital output numbers are shown only with the bag transfer module.
		if (hasBagTransfer) {
			txtDigitalOutputPortNumber.setValue(ws.getDigitalOutputPortNumber());
			txtDigitalOutputCardNumber.setValue(ws.getDigitalOutputCardNumber());
			txtDigitalOutputChannelNumber.setValue(ws.getDigitalOutputChannelNumber());
		}
		// The two sort checkboxes are enabled only when the batch scan option is not 0, matching
		// actionOnCmbGarmentBatchScan.
		if (hasGarmentBatchSort) {
			cmbGarmentBatchScan.setSelectedOption(ws.getGarmentBatchScan());
			boolean isEnabled = cmbGarmentBatchScan.getSelectedOption() != 0;
			cbDisplayBoxNumberLarge.setSelected(ws.getWorkstationExtraInfo().getGarmentBatchSortDisplayBox() == WorkstationExtraInfo.LARGE_DISPLAY);
			cbDisplayBoxNumberLarge.setEnabled(isEnabled);
			cbSortOneByOne.setSelected(ws.getWorkstationExtraInfo().getGarmentSortBatchMode() == 1);
			cbSortOneByOne.setEnabled(isEnabled);
		}
		// actionResidentialSortingSystem clears the four fields, so the stored values are written
		// after it runs.
		if (hasCarbus) {
			cbResidentialSortingSystem.setSelected(ws.getRsSortingIPAddress() != null && !"".equals(ws.getRsSortingIPAddress()));
			actionResidentialSortingSystem();
			if(cbResidentialSortingSystem.isSelected()){
				txtResidentialIPAddress.setText(ws.getRsSortingIPAddress());
				txtResidentialPort.setText(String.valueOf(ws.getRsSortingPortNumber()));
				txtResidentialRackNo.setText(String.valueOf(ws.getRsSortingRackNumber()));
				txtResidentialErrorBoxNo.setText(ws.getRsSortingErrorBoxNumber() != null ? String.valueOf(ws.getRsSortingErrorBoxNumber()) : "");
			}
		}
		if(hasGuaranteedMinimumDelivery)
			cbPrintStrapLabel.setSelected(ws.isPrintStrapLabel());
		// With packing assistant Android or linen the park note is always ticked and cannot be
		// changed.
		cbPrintParkNote.setSelected(ws.isPrintParkNote() || hasPackingAssistantAndroid || hasLinen);
		
		cbPrintParkNote.setEnabled(!hasPackingAssistantAndroid && !hasLinen);
		
		//configure stock room shipping plc panel
		if(hasStockRoomShipping){
			plcPanel.workstationPLCRelaisTable.populate();
		}
		
		// Only positive stored values are shown; -1 and 0 become an empty field.
		if (hasCleanroomBatches) {
			if (ws.getWorkstationOutClBatch() != null && ws.getWorkstationOutClBatch().getNoOfItemsToProcessTogether() > 0)
				txtNumberOfItemsToProcessTogether.setText(String.valueOf(ws.getWorkstationOutClBatch().getNoOfItemsToProcessTogether()));
			else
				txtNumberOfItemsToProcessTogether.setText("");
			if (ws.getWorkstationOutClBatch() != null && ws.getWorkstationOutClBatch().getTimeToProcessItems() > 0)
				txtTimeToProcessItems.setText(String.valueOf(ws.getWorkstationOutClBatch().getTimeToProcessItems()));
			else
				txtTimeToProcessItems.setText("");
		}
		//Set comport configurations
        comportConfigurations.populate();
        
		// Mode 1 starts with empty tables; other modes show the workstation's lists.
		if (getMode()==1) {
			formPrintConfigurations.populate(new ArrayList());
			workstationPrinter.populate(new ArrayList());
			printerPerWorkstation.populate(new ArrayList());
			remotePeripheralAgentsTable.populate(new ArrayList());
		} else {
			formPrintConfigurations.populate(ws.getFormPrintConfigurations());
			workstationPrinter.populate(ws.getWorkstationLabelPrinters());
			printerPerWorkstation.populate(ws.getPrinterPerWorkstation());			
			remotePeripheralAgentsTable.populate(ws.getRemotePeripheralAgentUseList());
		}
	}

	// Unticks, disables and clears both transaction-type checkboxes and combos and drops their
	// not-null rule; the container pair is touched only with the container module.
	private void resetTransactionTypesControls() {
		cbTransTypeForProd.setSelected(false);
		cbTransTypeForProd.setEnabled(false);
		cmbTransactionType.setEnabled(false);
		cmbTransactionType.setSelectedNullItem();
		cmbTransactionType.setNotNull(false);
		if (hasContainer) {
			cbTransTypeForKnt.setSelected(false);
			cbTransTypeForKnt.setEnabled(false);
			cmbTransactionTypeKnt.setEnabled(false);
			cmbTransactionTypeKnt.setSelectedNullItem();
			cmbTransactionTypeKnt.setNotNull(false);
		}
	}

	// Enables the transaction-type checkboxes when unattended scanning is on, clears them, then
	// restores the types stored on ws. The unattended listener passes null, which only enables and
	// clears.
	private void refreshTransactionTypesControls(Workstation ws, boolean hasUnattendedScan) {
		cbTransTypeForProd.setEnabled(hasUnattendedScan && hasRights());
		cbTransTypeForProd.setSelected(false);
		cmbTransactionType.setSelectedNullItem();
		cmbTransactionType.setEnabled(cbTransTypeForProd.isSelected() && hasRights());
		cmbTransactionType.setNotNull(cbTransTypeForProd.isSelected() && hasRights());
		// The checkbox is ticked before the item is selected, because its item listener clears the
		// combo selection when it fires.
		if (ws != null && ws.getUnattendedScanTransactType() != null) {
			cbTransTypeForProd.setSelected(true);
			cmbTransactionType.setSelectedItem(ws.getUnattendedScanTransactType());
		}
		if (hasContainer) {
			cbTransTypeForKnt.setEnabled(hasUnattendedScan && hasRights());
			cbTransTypeForKnt.setSelected(false);
			cmbTransactionTypeKnt.setSelectedNullItem();
			cmbTransactionTypeKnt.setEnabled(cbTransTypeForKnt.isSelected() && hasRights());
			cmbTransactionTypeKnt.setNotNull(cbTransTypeForKnt.isSelected() && hasRights());
			// The container combo is enabled again explicitly after ticking, then the stored type
			// is selected.
			if (ws != null && ws.getUnattendedScanTransactTypeKnt() != null) {
				cbTransTypeForKnt.setSelected(true);
				cmbTransactionTypeKnt.setEnabled(cbTransTypeForKnt.isSelected() && hasRights());
				cmbTransactionTypeKnt.setSelectedItem(ws.getUnattendedScanTransactTypeKnt());
			}
		}
	}

	//fill default values for parameters
	protected void putDefaultValues(Workstation ws) {
		// New workstations with the container module start with container scanning on.
		if (hasContainer) ws.setAllowScanContainers(true);

		// timezone is the second entry of the locale/timezone setting
		try {
			// The second entry of the locale-and-timezone database setting is taken as the default
			// timezone; a failure is only logged.
			cmbTimezone.setSelectedItem(String.valueOf((Object) ProxyAppServer.getInstance()
					.getDatabaseSettingsCache(getDialogInfo()).getDatabaseSettingsLocaleAndTimezone().get(1)));
		} catch (ServerArchipelException e) {
			ExceptionHandler.handleWithLogOnly(e,e.getMessage());
		}
		// Print-and-process starts at option 1.
		ws.setDelNotePrintAndProcessing(1);
	}

	// The combo is usable only while the checkbox is ticked and hasRights() holds; unticking
	// clears the choice.
	private void signalLightsSetClicked() {
		cmbSignalLightsSet.setEnabled(cbSignalLightsSet.isSelected() && hasRights());
		if (!cbSignalLightsSet.isSelected()) {
			cmbSignalLightsSet.setSelectedItem(null);
		}
	}

	// The webcam fields become mandatory and editable with the checkbox, or cleared and optional
	// without it. Ticking also fills defaults: image size option 2, and a driver and device name
	// chosen by isLinuxOS.
	private void actionWebCamSelected() {
		boolean enabled = cbWebCam.isSelected();
		cmbImageSize.setNotNull(enabled);
		txtDriverName.setNotNull(enabled);
		txtDeviceName.setNotNull(enabled);
		if (!enabled) {
			cmbImageSize.clearField();
			txtDriverName.clearField();
			txtDeviceName.clearField();
		}
		cmbImageSize.setEnabled(enabled && hasRights());
		txtDriverName.setEnabled(enabled && hasRights());
		txtDeviceName.setEnabled(enabled && hasRights());
		if (enabled) {
			cmbImageSize.setSelectedOption(2);

			// Linux uses the video4linux2 driver on /dev/video0; other systems use vfwcap with
			// device 0.
			if (isLinuxOS) {
				txtDriverName.setText("video4linux2");
				txtDeviceName.setText("/dev/video0");
			} else {
				txtDriverName.setText("vfwcap");
				txtDeviceName.setText("0");
			}
		}
	}

	//***************** GENERAL FUNCTIONALITY OF FRAME OR DIALOG **************************/

	@SuppressWarnings("deprecation")
	protected void initialize() {
		// Set first, because every label and the inner option-group classes read res.
		this.res = ABSResourceBundle.getBundle("Workstation_Res");
		// Module flags are read once here; they decide below which controls are created and later
		// which are touched.
		hasInternalCalc = ProxyAppServer.getInstance().hasModule(
				ABSModules.INTERNALCALC);
		hasPackingAssistant = ProxyAppServer.getInstance().hasModule(
				ABSModules.PACKINGASSISTANT);
		hasPackingAssistantAndroid = ProxyAppServer.getInstance().hasModule(
				ABSModules.PACKINGASSISTANTANDROID);
		hasLinen = ProxyAppServer.getInstance().hasModule(ABSModules.LINEN);
		hasSpecialResidentialScans = ProxyAppServer.getInstance().hasModule(ABSModules.SPECIALRESIDENTIALSCANS);
				hasBagTransfer = ProxyAppServer.getInstance().hasModule(ABSModules.BAGTRANSFER);
		// Value and default-use flag of DEFLTFINALIZEDELNOTEPUTUP, applied to
		// cbFinalizeDeliveryNotes by mapObjectToScreen.
		useDefltFinalizeDelNotePutUp = ProxyAppServer.getInstance()
				.getBooleanSettingValue("DEFLTFINALIZEDELNOTEPUTUP");
		allowDefltFinalizeDelNotePutUp = ProxyAppServer.getInstance()
				.isSettingUsedAsDefault("DEFLTFINALIZEDELNOTEPUTUP");
		
		isModuleORS = ProxyAppServer.getInstance().hasModule(ABSModules.ORS);
		// Defaults to false and stays false if the ORS manager call throws.
		isServicedByORBU = false;
		try {
			isServicedByORBU = ProxyAppServer.getInstance()
					.getOrsMgr(getDialogInfo())
					.isDeliverToBU(
							ABSSettings.getCurrentBusinessUnit().getID());
		} catch (Exception ex) {
			ExceptionHandler.handle(ex);
		}

		hasSignalLights = ProxyAppServer.getInstance().hasModule(ABSModules.SIGNALLIGHTS);
		hasImageViewer = ProxyAppServer.getInstance().hasModule(ABSModules.IMAGEVIEWER);
		hasUHFReader = ProxyAppServer.getInstance().hasModule(ABSModules.UHFREADER);
		// Example: module value "3" gives 3; "" or "0" gives 0; no module gives -1. Only values
		// above 0 lay out the unattended controls and allow unattended stations.
		if (hasUHFReader) {
			String moduleUHFReaderParameter = ProxyAppServer.getInstance().getModuleValue(ABSModules.UHFREADER);

			if (moduleUHFReaderParameter.length() > 0 && Integer.parseInt(moduleUHFReaderParameter) > 0){
				moduleUHFReaderValue = Integer.parseInt(moduleUHFReaderParameter);
			}
			else
				moduleUHFReaderValue = 0;
		}
		else
			moduleUHFReaderValue = -1;

		// The KNT module flag drives every container-related control.
		hasContainer = ProxyAppServer.getInstance().hasModule(ABSModules.KNT);
		hasUHFBuffer = ProxyAppServer.getInstance().hasModule(ABSModules.UHFBUFFER);
		hasMMMSterilizer = ProxyAppServer.getInstance().hasModule(ABSModules.MMMSTERILIZER);

		hasTagSysUDoor = ProxyAppServer.getInstance().hasModule(ABSModules.TAGSYSUDOOR);

		hasGarmentBatchSort = ProxyAppServer.getInstance().hasModule(ABSModules.GARMENTBATCHSORT);
		hasPWBBasis = ProxyAppServer.getInstance().hasModule(ABSModules.PWBBASIS);
		hasCarbus = ProxyAppServer.getInstance().hasModule(ABSModules.CARBUS);
		hasStockRoomShipping= ProxyAppServer.getInstance().hasModule(ABSModules.STOCKROOMSHIPPING);
		hasGuaranteedMinimumDelivery = ProxyAppServer.getInstance().hasModule(ABSModules.GUARANTEEDMINIMUMDELIVERY);

		/**
		 * ************************************************************************************
		 * General Tab
		 */
		this.lblCode = new JLabel();
		this.lblCode.setText(res.getString("lblCode_Text")); //$NON-NLS-1$
		// Required code field of 12 upper-case characters.
		this.txtCode = new JABSStringTextField();
		this.txtCode.setNotNull(true);
		this.txtCode.setNoOfChars(12);
		this.txtCode.setUppercase(true);
		this.txtCode.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
		this.lblCode.setLabelFor(this.txtCode);

		this.lblDescription = new JLabel();
		this.lblDescription.setText(res.getString("lblDescription_Text")); //$NON-NLS-1$
		this.txtDescription = new JABSDescriptionField();
		this.txtDescription.setNoOfChars(30);
		this.txtDescription.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		this.lblDescription.setLabelFor(this.txtDescription);

		this.lblBusinessUnit = new JLabel();
		this.lblBusinessUnit.setText(res.getString("lblBusinessUnit_Text")); //$NON-NLS-1$
		this.cmbBusinessUnit = new BusinessUnitComboBox(getDialogInfo());
		this.cmbBusinessUnit.setNotNull(true);
		this.cmbBusinessUnit.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		// Business units of the current plant; mapObjectToScreen reloads this list in mode 1.
		this.cmbBusinessUnit.refresh(ABSSettings.getCurrentBusinessUnit()
				.getPlant().getID());
		this.lblBusinessUnit.setLabelFor(this.cmbBusinessUnit);

		this.titleSettings = new JABSFaddingLabel();
		this.titleSettings.setText(res.getString("titleSettings_Text")); //$NON-NLS-1$

		this.titleDeliveryNote = new JABSFaddingLabel();
		this.titleDeliveryNote.setText(res.getString("titleDeliveryNote_Text"));

		this.titleOptionalFields = new JABSFaddingLabel();
		this.titleOptionalFields.setText(res.getString("titleOptionalFields_Text"));

		this.titleOptionalButtons = new JABSFaddingLabel();
		this.titleOptionalButtons.setText(res.getString("titleOptionalButtons_Text"));

		this.lblAddOutscans = new JLabel();
		this.lblAddOutscans.setText(res.getString("lblAddOutscans_Text")); //$NON-NLS-1$
		// Two option arrays for add-outscans; addOutScansListOptions decides which one is the
		// combo's model.
		this.addOutscansOptions = new String[3];
		this.addOutscansOptions1 = new String[2];

		this.addOutscansOptions[0] = res.getString("Disabled");
		this.addOutscansOptions[1] = res.getString("Only_add_Outscans_for");
		this.addOutscansOptions[2] = res.getString("Add_outscans_for_ALL");

		// Copies entries 0 and 2, so both arrays share the same strings and setSelectedItem can
		// match an entry across the two models.
		this.addOutscansOptions1[0] = this.addOutscansOptions[0];
		this.addOutscansOptions1[1] = this.addOutscansOptions[2];

		// Starts with the three-entry list until addOutScansListOptions swaps it.
		this.cmbAddOutscans = new JComboBox<>(this.addOutscansOptions);
		this.cmbAddOutscans.setPreferredSize( ABSGridBagPanel.LONG_FIELD);
		this.lblAddOutscans.setLabelFor(this.cmbAddOutscans);

		this.lblAddForCounting = new JLabel();
		this.lblAddForCounting.setText(res.getString("lblAddForCounting_Text")); //$NON-NLS-1$
		this.addForCountingOptions = new String[3];
		this.addForCountingOptions[0] = res.getString("Disabled");
		this.addForCountingOptions[1] = res.getString("Enabled_add_from");
		this.addForCountingOptions[2] = res.getString("Enabled_add_from1");
		this.cmbAddForCounting = new JComboBox<>(this.addForCountingOptions);
		this.cmbAddForCounting.setPreferredSize( ABSGridBagPanel.LONG_FIELD);
		this.lblAddForCounting.setLabelFor(this.cmbAddForCounting);
        
		this.lblOutscanPoolItems = new JLabel();
		this.lblOutscanPoolItems.setText(res.getString("lblOutscanPoolItems_Text"));
		this.outscansPoolItemsOptions= new String[3];
		this.outscansPoolItemsOptions[0] = res.getString("Disabled");
		this.outscansPoolItemsOptions[1] = res.getString("PoolItemsOnly");
		this.outscansPoolItemsOptions[2] = res.getString("BothPoolAndPersonalizedGarments");
		this.cmbOutscanPoolItems = new JComboBox<>(this.outscansPoolItemsOptions);
		this.cmbOutscanPoolItems.setPreferredSize( ABSGridBagPanel.LONG_FIELD);
		this.lblOutscanPoolItems.setLabelFor(this.cmbOutscanPoolItems);

		this.lblOutscanORPacks = new JLabel();
		this.lblOutscanORPacks.setText(res.getString("lblOutscanORPacks_Text")); //$NON-NLS-1$
		// Four OR-pack options whose index is stored.
		this.outscanORPacksOptions=new String[4];
		this.outscanORPacksOptions[0] = res.getString("Disabled");
		this.outscanORPacksOptions[1] = res.getString("EnabledOR_opt1");
		this.outscanORPacksOptions[2] = res.getString("EnabledOR_opt2");
		this.outscanORPacksOptions[3] = res.getString("EnabledOR_opt3");
		this.cmbOutscanORPacks = new JComboBox<>(this.outscanORPacksOptions);
		this.cmbOutscanORPacks.setPreferredSize( ABSGridBagPanel.LONG_FIELD);
		this.lblOutscanORPacks.setLabelFor(this.cmbOutscanORPacks);

		this.lblTimezone = new JLabel();
		this.lblTimezone.setText(res.getString("lblTimezone")); //$NON-NLS-1$
		this.cmbTimezone = new JABSTimeZoneComboBox();
		this.cmbTimezone.setPreferredSize( ABSGridBagPanel.LONG_FIELD);
		// Timezone changes mark the record changed.
		this.cmbTimezone.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent e) {
				setSomethingChanged(true);
			}
		});
		lblTimezone.setLabelFor(this.cmbTimezone);

		this.lblPackingDepartment = new JLabel();
		this.lblPackingDepartment.setText(res.getString("lblPackingDepartment_Text")); //$NON-NLS-1$
		// Required department combo; its item listener is added in setListeners.
		this.cmbPlantDepartment = PlantDepartmentComboBox
				.createComboBox(getDialogInfo());
		this.cmbPlantDepartment.setNotNull(true);
		this.cmbPlantDepartment.setPreferredSize( ABSGridBagPanel.LONG_FIELD);
		this.lblPackingDepartment.setLabelFor(this.cmbPlantDepartment);
		// plant department machine combo
		if (hasLinen) {
			// Linen only; getSotfwareSettingsNorthPanel places it on the department's row.
			this.lblPlantDepartmentMachine = new JABSLabel(res
				.getString("lblPlantDepartmentMachine"));
			this.cmbPlantDepartmentMachine = PlantDepartmentMachineComboBox.createComboBox(getDialogInfo());
			this.cmbPlantDepartmentMachine.setName("cmbPlantDepartmentMachine");
			this.cmbPlantDepartmentMachine.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
			this.lblPlantDepartmentMachine.setLabelFor(this.cmbPlantDepartmentMachine);
		}


		this.lblInquiryDeliveryNotes = new JLabel();
		this.lblInquiryDeliveryNotes.setText(res.getString(
				"lblInquiryDeliveryNotes_Text")); //$NON-NLS-1$
		// The inner option-group classes read res, assigned at the start of this method.
		this.btnGroupInquiryDeliveryNotes = new JWorkstation.DeliveryNotesRBBtnGroup()
				.createABSRBBtnGroup();


		this.titleGarmentDeliveryNote = new JABSFaddingLabel();
		this.titleGarmentDeliveryNote.setText(res.getString("titleGarmentDeliveryNote")); //$NON-NLS-1$
		
		this.btnGroupGarmentDeliveryDates = new GarmentDeliveryNoteRBBtnGroup()
				.createABSRBBtnGroup();

		this.titlePrinting = new JABSFaddingLabel();
		this.titlePrinting.setText(res.getString("titlePrinting_Text")); //$NON-NLS-1$

		this.lblDeliveryNote = new JLabel();
		this.lblDeliveryNote.setText(res.getString("lblDeliveryNote_Text")); //$NON-NLS-1$

		// The option set depends on linen, internal calc and packing assistant; see
		// DNPrintProcessingOptionsRBGroup.
		this.cmbDelNotePrintAndProcess =
			new DNPrintProcessingOptionsRBGroup().createComboBox(getDialogInfo());
		this.cmbDelNotePrintAndProcess.setPreferredSize(ABSGridBagPanel.LONG_3_FIELD);
		this.lblDeliveryNote.setLabelFor(this.cmbDelNotePrintAndProcess);

		this.lblPrintOrderForm = new JLabel();
		this.lblPrintOrderForm.setText(res.getString("lblPrintOrderForm")); //$NON-NLS-1$
		this.cmbPrintOrderForm =
			new PrintFormOptionsRBGroup().createComboBox(getDialogInfo());
		this.cmbPrintOrderForm.setPreferredSize(ABSGridBagPanel.LONG_3_FIELD);
		this.lblPrintOrderForm.setLabelFor(this.cmbPrintOrderForm);

		this.cbAllowFreeOfCharge = new JABSCheckBox();
		this.cbAllowFreeOfCharge.setText(res.getString("cbAllowFreeOfCharge_Text")); //$NON-NLS-1$
		this.cbAllowFreeOfCharge.setPreferredSize( ABSGridBagPanel.LONG_FIELD);
		this.cbFinalizeDeliveryNotes = new JABSCheckBox();
		this.cbFinalizeDeliveryNotes.setText(res.getString(
				"cbFinalizeDeliveryNotes_Text")); //$NON-NLS-1$

		this.cbDNEmployeeNr = new JABSCheckBox();
		this.cbDNEmployeeNr.setText(res.getString("cbDNEmployeeNr_Text")); //$NON-NLS-1$
		this.cbDNEmployeeNr.setPreferredSize( ABSGridBagPanel.LONG_FIELD);

		this.cbDelProdFromCPL = new JABSCheckBox();
		this.cbDelProdFromCPL.setText(res.getString("cbDelProdFromCPL_Text")); //$NON-NLS-1$
		this.cbDelProdFromCPL.setPreferredSize( ABSGridBagPanel.LONG_3_FIELD);

		this.cbDelCircInv = new JABSCheckBox();
		this.cbDelCircInv.setText(res.getString("cbDelCircInv_Text")); //$NON-NLS-1$
		this.cbDelCircInv.setPreferredSize( ABSGridBagPanel.LONG_FIELD);

		this.cbDelNoteAllPlantDepartments = new JABSCheckBox();
		this.cbDelNoteAllPlantDepartments.setText(res.getString("cbDelNoteAllPlantDepartments")); //$NON-NLS-1$
		this.cbDelNoteAllPlantDepartments.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);

		this.titleControls = new JABSFaddingLabel();
		this.titleControls.setText(res.getString("titleControls_Text")); //$NON-NLS-1$

		this.cbHideMPDNAssignlButton = new JABSCheckBox();
		this.cbHideMPDNAssignlButton.setText(res.getString("cbHideMPDNAssignButton"));
		this.cbHideMPDNAssignlButton.setPreferredSize( ABSGridBagPanel.LONG_2_FIELD);

		this.cbHideMPDNCancelButton = new JABSCheckBox();
		this.cbHideMPDNCancelButton.setText(res.getString("cbHideMPDNCancelButton"));
		this.cbHideMPDNCancelButton.setPreferredSize( ABSGridBagPanel.LONG_2_FIELD);

		this.cbHideMPDNEmailButton = new JABSCheckBox();
		this.cbHideMPDNEmailButton.setText(res.getString("cbHideMPDNEmailButton"));
		this.cbHideMPDNEmailButton.setPreferredSize( ABSGridBagPanel.LONG_6_FIELD);

		this.lblAllowAdding = new JLabel();
		this.lblAllowAdding.setText(res.getString("lblDNAllowAdding"));
		// Four allow-adding options built from DNAllowAddProductsComboModel.
		this.cmbDNAllowAddingProducts =(new DNAllowAddProductsComboModel()).createComboBox(getDialogInfo(), false);
		this.cmbDNAllowAddingProducts.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);

		this.cbDNAllowDelVariations = new JABSCheckBox();
		this.cbDNAllowDelVariations.setText(res.getString("cbDNAllowDelVariations_Text"));
		this.cbDNAllowDelVariations.setPreferredSize( ABSGridBagPanel.LONG_2_FIELD);

		this.cbDNRecordContainerNo = new JABSCheckBox();
		this.cbDNRecordContainerNo.setText(res.getString("cbDNRecordContainerNo_Text"));
		this.cbDNRecordContainerNo.setPreferredSize( ABSGridBagPanel.LONG_FIELD);

		// Sorting options
		if (hasTubSorting) {
			// Created only with tub sorting.
			this.cbTubManagement = new JABSCheckBox();
			this.cbTubManagement.setText(res.getString("cbTubManagement_Text")); //$NON-NLS-1$
			this.cbTubManagement.setPreferredSize( ABSGridBagPanel.LONG_FIELD);
		}

		if (hasLinen) {
			this.lblInConfirmPacking = new JLabel();
			this.lblInConfirmPacking.setText(res.getString("lblInConfirmPacking"));
			this.lblContainerScanMoment = new JLabel();
			this.lblContainerScanMoment.setText(res.getString("lblContainerScanMoment"));
			this.cmbContainerScanMoment = new ContainerScanMomentRBGroup().createComboBox(getDialogInfo());
			this.cmbContainerScanMoment.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
			// Default option selected whenever the container checkbox enables this combo.
			this.cmbContainerScanMoment.setDefaultOptionValue(0);
			this.lblContainerScanMoment.setLabelFor(cmbContainerScanMoment);
		}

		if(ssSimulateInscan > 0 )
		{
			 // Created only when the simulate-inscan setting is above 0.
			 this.cbSimulateInscanGarments = new JABSCheckBox();
			 this.cbSimulateInscanGarments.setText(res.getString("cbSimulateInscanGarments")); //$NON-NLS-1$
			 this.cbSimulateInscanGarments.setPreferredSize( ABSGridBagPanel.LONG_FIELD);
		}

		this.cbDNRecordWeight = new JABSCheckBox();
		this.cbDNRecordWeight.setText(res.getString("cbDNRecordWeight_Text"));
		this.cbDNRecordWeight.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		if (hasLinen) {
			this.lblRecordWeightMoment = new JLabel();
			this.lblRecordWeightMoment.setText(res.getString("lblRecordWeightMoment"));
			this.cmbWeightCaptureMoment = new RecordWeightMomentLabelsRBGroup().createComboBox(getDialogInfo());
			this.cmbWeightCaptureMoment.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
			// Default option selected whenever the record weight checkbox enables this combo.
			this.cmbWeightCaptureMoment.setDefaultOptionValue(1);
			this.lblRecordWeightMoment.setLabelFor(this.cmbWeightCaptureMoment);
            
			this.cbAutomaticConfirmCaptureWeight = new JABSCheckBox();
			this.cbAutomaticConfirmCaptureWeight.setText(res.getString("cbAutomaticConfirmCaptureWeight_Text"));
			this.cbAutomaticConfirmCaptureWeight.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		}
		this.titleWeighing = new JABSFaddingLabel();
		this.titleWeighing.setText(res.getString("titleWeighing_Text")); //$NON-NLS-1$

		this.lblSoilClean = new JLabel();
		this.lblSoilClean.setText(res.getString("lblSoilClean_Text")); //$NON-NLS-1$

		this.btnGroupSoilClean =
			new SoilCleanRBBtnGroup().createABSRBBtnGroup();


		this.cbWAllowChangingInPast = new JABSCheckBox();
		this.cbWAllowChangingInPast.setText(res.getString(
				"cbWAllowChangingInPast_Text")); //$NON-NLS-1$
		this.cbWAllowChangingInPast.setPreferredSize( ABSGridBagPanel.LONG_FIELD);

		this.cbWAllowChangingDefaultDate = new JABSCheckBox();
		this.cbWAllowChangingDefaultDate.setText(res.getString(
				"cbWAllowChangingDefaultDate_Text")); //$NON-NLS-1$
		this.cbWAllowChangingDefaultDate.setPreferredSize( ABSGridBagPanel.LONG_FIELD);
		// Changing the default-date checkbox updates create-in-past-week.
		this.cbWAllowChangingDefaultDate.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent e) {
				actionAllowChangingDate();
			}
		});

		this.cbWAllowCreationInPastWeek = new JABSCheckBox();
		this.cbWAllowCreationInPastWeek.setText(res.getString(
				"cbWAllowCreationInPastWeek_Text")); //$NON-NLS-1$
		this.cbWAllowCreationInPastWeek.setPreferredSize( ABSGridBagPanel.LONG_4_FIELD);

		this.cbWEmployeeNr = new JABSCheckBox();
		this.cbWEmployeeNr.setText(res.getString("cbDNEmployeeNr_Text")); //$NON-NLS-1$
		this.cbWEmployeeNr.setPreferredSize( ABSGridBagPanel.LONG_FIELD);

		this.cbWOnlyProcessing = new JABSCheckBox();
		this.cbWOnlyProcessing.setText(res.getString("cbDNOnlyProcessing_Text")); //$NON-NLS-1$
		this.cbWOnlyProcessing.setPreferredSize( ABSGridBagPanel.LONG_FIELD);

		if (hasLinen) {
			this.cbPrintSoilReceptionTicket =  new JABSCheckBox();
			this.cbPrintSoilReceptionTicket.setText(res.getString("cbPrintSoilReceptionTicket_Text"));
			this.cbPrintSoilReceptionTicket.setPreferredSize(ABSGridBagPanel.LONG_FIELD);

			this.cbAutomaticConfirmCustomerChange = new JABSCheckBox();
			this.cbAutomaticConfirmCustomerChange.setText(res.getString("cbAutomaticConfirmCustomerChange_Text"));
			this.cbAutomaticConfirmCustomerChange.setPreferredSize(ABSGridBagPanel.LONG_FIELD);

			this.cbAutomaticConfirmCaptureWeight = new JABSCheckBox();
			this.cbAutomaticConfirmCaptureWeight.setText(res.getString("cbAutomaticConfirmCaptureWeight_Text"));
			this.cbAutomaticConfirmCaptureWeight.setPreferredSize(ABSGridBagPanel.LONG_FIELD);

			this.lblDefaultWeighingType = new JLabel();
			this.lblDefaultWeighingType.setText(res.getString("lblDefaultWeighingType_Text")); //$NON-NLS-1$

			// Soil or credit group for the default weighing type.
			this.btnGroupDefaultWeighingType =
				 new DefaultWeighingTypeBtnGroup().createABSRBBtnGroup();
		}

		if (hasLinen && hasExchangeCarts) {
			// Exchange cart fields need both linen and exchange carts.
			titleExchangeCartSettings = new JABSFaddingLabel(res.getString("titleExchangeCartSettings"));

			lblCleanReturnWeighing = new JABSLabel(res.getString("lblCleanReturnWeighing"));

			cbPrintCleanReturnTicket = new JABSCheckBox(res.getString("cbPrintCleanReturnTicket"));
			cbPrintCleanReturnTicket.setName("cbPrintCleanReturnTicket");

			lblCleanReturnWeighing.setLabelFor(cbPrintCleanReturnTicket);
		}
        
		 //Operation Mode
		titleOperationMode = new JABSFaddingLabel();
		titleOperationMode.setText(res.getString("titleOperationMode"));
		
		// This form listens to property changes of the group; propertyChange applies the mode
		// rules.
		rbOperationMode = new OperationModeRBBtnGroup().createABSRBBtnGroup();
		rbOperationMode.addPropertyChangeListener(this);

		
		lblMinTimeStableTagCount = new JLabel(res.getString("lblMinTimeStableTagCount"));

		lblClearScreenAfter = new JLabel(res.getString("lblClearScreenAfter"));

		spMinTimeStableTagCount = new JABSSpinField();
		// Ranges and starting values here match what propertyChange and mapObjectToScreen reset
		// them to.
		spMinTimeStableTagCount.setMinMaxValues(1, 9999);
		spMinTimeStableTagCount.setValue(1500L);

		spClearScreenAfter = new JABSSpinField();
		spClearScreenAfter.setMinMaxValues(0,9999);
		spClearScreenAfter.setValue(10L);

		lblMinTimeStableTagCount.setLabelFor(spMinTimeStableTagCount);
		lblClearScreenAfter.setLabelFor(spClearScreenAfter);
		
		lblMinTimeStableMS = new JLabel(res.getString("lblMinTimeStableMS"));
		lblMinTimeStableSEC = new JLabel(res.getString("lblMinTimeStableSEC"));

                
		// max TAG Validation Interval (msec)
		titleTagValidationProcessing = new JABSFaddingLabel();
		titleTagValidationProcessing.setText(res.getString("titleTagValidationProcessing"));
                
               
		lblTagValidationInterval = new JLabel(res.getString("lblTagValidationInterval"));
		spTagValidationInterval = new JABSSpinField();
		spTagValidationInterval.setMinMaxValues(1,2000);
		spTagValidationInterval.setValue(200L);
		lblTagValidationInterval.setLabelFor(spTagValidationInterval);
                
                
		lblTagValidationMS = new JLabel(res.getString("lblTagValidationMS"));
                
		//max Batch Size
		lblMaxBatchSize = new JLabel(res.getString("lblMaxBatchSize"));
		spMaxBatchSize = new JABSSpinField();
		spMaxBatchSize.setMinMaxValues(1,1000);
		spMaxBatchSize.setValue(100L);
		lblMaxBatchSize.setLabelFor(spMaxBatchSize);
		lblMaxBatchSizePieces = new JLabel(res.getString("lblMaxBatchSizePieces"));
                  
		// The scan-mode group also registers this form as property listener.
		if (hasSpecialResidentialScans) {
			lblScanMode = new JLabel();
			lblScanMode.setText(res.getString("lblScanMode")); //$NON-NLS-1$
			rbScanMode = new ScanModeRBBtnGroup().createABSRBBtnGroup();
			rbScanMode.addPropertyChangeListener(this);
			// Table created with the parent frame; mapObjectToScreen fills it and sets its parent
			// objects.
			workstationSpecialScansTable = new WorkstationSpecialScansTable(getDialogInfo(),getParentFrame());
			workstationSpecialScansTable.setPreferredSize(new Dimension(100, 200));
		}
         
		if (hasPWBBasis) {
			// PWB options
			this.titleCloseBatchOptions = new JABSFaddingLabel();
			titleCloseBatchOptions.setText(res.getString("titleCloseBatchOptions"));
			this.cbAllowCreatingBatch = new JABSCheckBox(res.getString("cbAllowCreatingBatch"));
			this.cbAllowClosingBatch = new JABSCheckBox(res.getString("cbAllowClosingBatch"));
						// The residential simulate checkbox is created only when the setting is
						// above 0.
						if(ssSimulateInscan > 0)
						   this.cbSimulateInscanResidential = new JABSCheckBox(res.getString("cbSimulateInscanResidential")); //$NON-NLS-1$
			this.lblPWBPrintOptions = new JLabel();
			lblPWBPrintOptions.setText(res.getString("lblPWBPrintOptions"));
			this.lblPrintSortList = new JLabel();
			lblPrintSortList.setText(res.getString("lblPrintSortList"));
			// Four required print option combos that share the PrintPWBOptionsomboModel options.
			this.cmbPrintSortList = (new PrintPWBOptionsomboModel()).createComboBox(getDialogInfo(), false);
			this.cmbPrintSortList.setNotNull(true);
			this.cmbPrintSortList.setPreferredSize( ABSGridBagPanel.SHORT_5_FIELD);
			lblPrintSortList.setLabelFor(this.cmbPrintSortList);
			this.lblPrintClientDelNote = new JLabel();
			lblPrintClientDelNote.setText(res.getString("lblPrintClientDelNote"));
			this.cmbPrintClientDelNote = (new PrintPWBOptionsomboModel()).createComboBox(getDialogInfo(), false);
			this.cmbPrintClientDelNote.setNotNull(true);
			this.cmbPrintClientDelNote.setPreferredSize(ABSGridBagPanel.SHORT_5_FIELD);
			lblPrintClientDelNote.setLabelFor(this.cmbPrintClientDelNote);
			this.lblPrintCompiledDelList = new JLabel();
			lblPrintCompiledDelList.setText(res.getString("lblPrintCompiledDelList"));
			this.cmbPrintCompiledDelList = (new PrintPWBOptionsomboModel()).createComboBox(getDialogInfo(), false);
			this.cmbPrintCompiledDelList.setNotNull(true);
			this.cmbPrintCompiledDelList.setPreferredSize(ABSGridBagPanel.SHORT_5_FIELD);
			lblPrintCompiledDelList.setLabelFor(this.cmbPrintCompiledDelList);
			this.lblPrintCustomerSticker = new JLabel();
			lblPrintCustomerSticker.setText(res.getString("lblPrintCustomerSticker"));
			this.cmbPrintCustomerSticker = (new PrintPWBOptionsomboModel()).createComboBox(getDialogInfo(), false);
			this.cmbPrintCustomerSticker.setNotNull(true);
			this.cmbPrintCustomerSticker.setPreferredSize( ABSGridBagPanel.SHORT_5_FIELD);
			lblPrintCustomerSticker.setLabelFor(this.cmbPrintCustomerSticker);
		} // PWB options

		this.titleMiscellaneous1 = new JABSFaddingLabel();
		this.titleMiscellaneous1.setText(res.getString("titleMiscellaneous")); //$NON-NLS-1$

		this.titleMiscellaneous2 = new JABSFaddingLabel();
		this.titleMiscellaneous2.setText(res.getString("titleMiscellaneous")); //$NON-NLS-1$

		this.titleClient = new JABSFaddingLabel();
		this.titleClient.setText(res.getString("titleClient")); //$NON-NLS-1$

		this.cbAutomaticAddPrefix = new JABSCheckBox();
		this.cbAutomaticAddPrefix.setPreferredSize( ABSGridBagPanel.LONG_FIELD);
		this.cbAutomaticAddPrefix.setText(res.getString(
				"cbAutomaticAddPrefix_Text")); //$NON-NLS-1$

		this.cbTouchScreenConected = new JABSCheckBox();
		this.cbTouchScreenConected.setPreferredSize( ABSGridBagPanel.LONG_FIELD);
		this.cbTouchScreenConected.setText(res.getString("cbTouchScreenConnected_Text")); //$NON-NLS-1$

		this.cbConfirmMultiReadScans = new JABSCheckBox();
		this.cbConfirmMultiReadScans.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
		this.cbConfirmMultiReadScans.setText(res.getString("cbConfirmMultiReadScans_Text")); //$NON-NLS-1$

		this.cbStartClientMaximized = new JABSCheckBox();
		this.cbStartClientMaximized.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		this.cbStartClientMaximized.setText(res.getString("cbStartClientMaximized_Text")); //$NON-NLS-1$

		this.cbConfirmClosingClient = new JABSCheckBox();
		this.cbConfirmClosingClient.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		this.cbConfirmClosingClient.setText(res.getString("cbConfirmClosingClient_Text")); //$NON-NLS-1$

		//cmbPreferenceOpenLastUsed
		this.cmbPreferenceOpenLastUsed = (new AutoOpenLastUsedOptionsRBGroup()).createComboBox(getDialogInfo());
		// Options come from PreferenceReopenLastUsedEnum.
		this.cmbPreferenceOpenLastUsed.setPreferredSize(ABSGridBagPanel.MEDIUM_8_FIELD);
		this.lblPreferenceOpenLastUsed = new JLabel();
		this.lblPreferenceOpenLastUsed.setText(res.getString("cbPreferenceOpenLastUsed")); //$NON-NLS-1$
		this.lblPreferenceOpenLastUsed.setLabelFor(this.cmbPreferenceOpenLastUsed);


		//	auto close report selection
		this.cbAutoCloseReportSelection = new JABSCheckBox();
		this.cbAutoCloseReportSelection.setPreferredSize(ABSGridBagPanel.LONG_3_FIELD);
		this.cbAutoCloseReportSelection.setText(res.getString("cbAutoCloseReportSelection")); //$NON-NLS-1$

		this.cbCreateDelScanAtInscan = new JABSCheckBox();
		this.cbCreateDelScanAtInscan.setText(res.getString(
				"cbCreateDelScanAtInscan")); //$NON-NLS-1$

		this.cbPrintCrSticker = new JABSCheckBox();
		this.cbPrintCrSticker.setText(res.getString(
				"lblPrintCrSticker")); //$NON-NLS-1$
		this.lblStockRoom = new JLabel();
		this.lblStockRoom.setText(res.getString(
				"lblStockRoom_Text")); //$NON-NLS-1$
		// Stock room is optional.
		this.cmbStockRoom = StockRoomComboBox.createComboBox(getDialogInfo());
		this.cmbStockRoom.setNotNull(false);
		this.cmbStockRoom.setPreferredSize(ABSGridBagPanel.LONG_FIELD);

		// The protocol combo is created before the chip reader checkbox; its item listener is
		// added further below, once the HF fields exist.
		this.cmbSocketProtocol = (new HFSocketProtocolOptionsRBGroup()).
				createComboBox(getDialogInfo());
		this.cmbSocketProtocol.setPreferredSize(ABSGridBagPanel.LONG_3_FIELD);
		this.lblSocketProtocol = new JLabel();
		this.lblSocketProtocol.setText(this.res.getString("lblSocketProtocol"));
		this.lblSocketProtocol.setLabelFor(this.cmbSocketProtocol);

		this.cbTCPIPChipReader = new JABSCheckBox();
		this.cbTCPIPChipReader.setText(this.res.getString(
				"lblTCP_IPChipReader"));
		// Each toggle runs checkBoxTCPIPChipReaderChanged.
		this.cbTCPIPChipReader.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ev) {
				checkBoxTCPIPChipReaderChanged();
			}});

		// The buffer combo exists only with the UHF buffer module.
		if (hasUHFBuffer) {
			this.cmbProductionProcessBuffer = ProductionProcessBufferComboBox.
					createComboBox(getDialogInfo());
			this.cmbProductionProcessBuffer.setPreferredSize(ABSGridBagPanel.
					LONG_FIELD);
			this.lblProductionProcessBuffer = new JLabel();
			this.lblProductionProcessBuffer.setText(res.getString(
					"lblProductionProcessBuffer_Text"));
			lblProductionProcessBuffer.setLabelFor(this.cmbProductionProcessBuffer);
		}
		// multi UHF reader
		if (hasUHFReader) {
			this.cmbMultiUHFReaderConfiguration = UHFReaderConfigurationComboBox.
					createComboBox(getDialogInfo());
			this.cmbMultiUHFReaderConfiguration.setPreferredSize(ABSGridBagPanel.
					LONG_FIELD);
			// Selecting a multi configuration enables the unattended checkbox, the UHF monitor
			// checkbox when the multi-read scanner is ticked, and re-decides the buffer. Clearing
			// it resets unattended scanning and transaction types; the monitor and buffer then
			// stay usable only with a socket protocol other than 0.
			this.cmbMultiUHFReaderConfiguration.addItemListener(new java.
					awt.event.ItemListener() {
				public void itemStateChanged(final ItemEvent e) {
					if(cmbMultiUHFReaderConfiguration.getSelectedItem() != null){
						cbUnattendedUHFScanStation.setEnabled(hasRights());
						if(cbMultiReadScannerAttached.isSelected() ){
							cbShowAtUHFMonitor.setEnabled((hasRights()));
						}else{
							cbShowAtUHFMonitor.setSelected(false);
							cbShowAtUHFMonitor.setEnabled(false);
						}
						// the production process buffer stays disabled, with no selection, for soiled-in garment dispenser transactions
						if(hasUHFBuffer){
							if(isTransactionTypeSoiledInGarmentDispenser())
								disableAndSelectNullcmbProductionProcessBuffer();
							else
								cmbProductionProcessBuffer.setEnabled(hasRights());
						}
					} else {// no reader configuration selected: reset the controls that depend on it
						cbUnattendedUHFScanStation.setSelected(false);
						cbUnattendedUHFScanStation.setEnabled(false);
						resetTransactionTypesControls();
						// With no multi configuration, a non-zero socket protocol still lets the
						// UHF monitor be chosen.
						if(cbMultiReadScannerAttached.isSelected() && cmbSocketProtocol.getSelectedItem() != null &&
							cmbSocketProtocol.getSelectedOption() != 0){
							cbShowAtUHFMonitor.setEnabled((hasRights()));
						}else{
							cbShowAtUHFMonitor.setSelected(false);
							cbShowAtUHFMonitor.setEnabled(false);
						}

						if(hasUHFBuffer){
							// an enabled HF socket protocol enables the production process buffer as well
							if(cmbSocketProtocol.getSelectedItem() != null && cmbSocketProtocol.getSelectedOption() != 0
									&& !isTransactionTypeSoiledInGarmentDispenser()){
								cmbProductionProcessBuffer.setEnabled(hasRights());
							} else
								disableAndSelectNullcmbProductionProcessBuffer();
						}
					}
				}
			});

			// Single reader configuration combo; enabled by the tag reader listener only when it
			// has entries.
			this.cmbSingleUHFReaderConfiguration = UHFReaderConfigurationComboBox.
					createComboBox(getDialogInfo());
			this.cmbSingleUHFReaderConfiguration.setPreferredSize(ABSGridBagPanel.
					LONG_FIELD);

			// The multi combo is enabled with the checkbox and rights; the single combo also needs
			// a non-empty list; unticking clears both selections.
			this.cbUHFTagReader = new JABSCheckBox();
			this.cbUHFTagReader.setText(res.getString("cbUHFTagReader"));
			this.cbUHFTagReader.addItemListener(new java.
					awt.event.ItemListener() {
				public void itemStateChanged(final ItemEvent e) {
					cmbMultiUHFReaderConfiguration.setEnabled(cbUHFTagReader.isSelected() && hasRights());

					cmbSingleUHFReaderConfiguration.setEnabled(cbUHFTagReader.isSelected()&&
							cmbSingleUHFReaderConfiguration.getModel().getSize()>0 && hasRights());

					if (!cbUHFTagReader.isSelected()) 	{
						cmbMultiUHFReaderConfiguration.setSelectedNullItem();
						 cmbSingleUHFReaderConfiguration.setSelectedNullItem();
					}
				}
			});

			this.lblUHFTagReaderMulti = new JLabel();
			this.lblUHFTagReaderMulti.setText(res.getString(
					"lblUHFTagReaderMulti"));
			lblUHFTagReaderMulti.setLabelFor(this.cmbMultiUHFReaderConfiguration);

			this.lblUHFTagReaderSingle = new JLabel();
			this.lblUHFTagReaderSingle.setText(res.getString(
					"lblUHFTagReaderSingle"));
			lblUHFTagReaderSingle.setLabelFor(this.cmbSingleUHFReaderConfiguration);

			// Concentrators of the current plant, starting with no selection.
			this.cmbUHFConcentrator = UHFConcentratorComboBox.
					createComboBox(getDialogInfo());
			this.cmbUHFConcentrator.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
			SelectionCriteria scUHF = new SelectionCriteria();
			scUHF.addCondition("UHFConcentrator.plant_id",
				SelectionCriteria.EQUAL,
				Long.valueOf(ABSSettings.getCurrentBusinessUnit().getPlant().getID()),
				SelectionCriteria.AND);
			this.cmbUHFConcentrator.refresh(scUHF);
			this.cmbUHFConcentrator.setSelectedNullItem();
			this.cmbTransactionType = TransactionTypeComboBox.createComboBox(
				getDialogInfo());
			this.cmbTransactionType.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
			// Only with the buffer module. No type disables and empties the buffer; the production
			// scan type makes it mandatory; the soiled-in dispenser type disables and empties it;
			// other types enable it with rights.
			if (hasUHFBuffer) {
			this.cmbTransactionType.addItemListener(new java.
					awt.event.ItemListener() {
			  public void itemStateChanged(final ItemEvent e) {
				if(cmbTransactionType.getSelectedItem() == null){
					disableAndSelectNullcmbProductionProcessBuffer();
					return;
				}
				cmbProductionProcessBuffer.setNotNull(PRODUCTION_PROCESS_SCAN_TRANSACTION_ID == ((TransactionType) cmbTransactionType.getSelectedItem()).getID());
				// the production process buffer is disabled for soiled-in garment dispenser transactions
				if(isTransactionTypeSoiledInGarmentDispenser())
					disableAndSelectNullcmbProductionProcessBuffer();
				else
					cmbProductionProcessBuffer.setEnabled(hasRights());
			  }
			});
			}

			// Unattended transaction types: inscan, rewash, production process scan (only with the
			// buffer module), soiled-in garment dispenser and unattended secondary inscan.
			List<Long> transtypes = new ArrayList<Long>();
			transtypes.add(Long.valueOf(TransactionType.TYPE_INSCAN));
			transtypes.add(Long.valueOf(TransactionType.TYPE_REWASHSCAN));
			if (hasUHFBuffer) {
				transtypes.add(Long.valueOf(PRODUCTION_PROCESS_SCAN_TRANSACTION_ID));
			}
			transtypes.add(Long.valueOf(SOILED_IN_GARMENTDISPENSER));
			transtypes.add(Long.valueOf(TransactionType.TYPE_UNATTENDED_SECONDARY_INSCAN_WORKSPOT));
			SelectionCriteria scTP = new SelectionCriteria();
			scTP.addCondition("TRANSACTIONTYPE_ID", SelectionCriteria.IN,
							  transtypes, SelectionCriteria.AND);

			this.cmbTransactionType.refresh(scTP);
			this.cmbTransactionType.setSelectedNullItem();
			this.cbTransTypeForProd = new JABSCheckBox();
			this.cbTransTypeForProd.setText(res.getString(
				"lblTransactionType_TextProd"));
			// Ticking or unticking clears the selection and sets mandatory and enabled from the
			// new state plus rights.
			this.cbTransTypeForProd.addItemListener(new java.
													awt.event.ItemListener() {
				public void itemStateChanged(final ItemEvent e) {
					cmbTransactionType.setNotNull(cbTransTypeForProd.
												  isSelected()&& hasRights());
					cmbTransactionType.setSelectedNullItem();

					cmbTransactionType.setEnabled(cbTransTypeForProd.isSelected()&&hasRights());
				}
			});

			//kanban
			if (hasContainer){
				// Container transaction types: empty inscan and disinfection scan.
				this.cmbTransactionTypeKnt = TransactionTypeComboBox.
						createComboBox(getDialogInfo());
				this.cmbTransactionTypeKnt.setPreferredSize(ABSGridBagPanel.
						LONG_FIELD);
				List<Long> transtypesKnt = new ArrayList<Long>();
				transtypesKnt.add(Long.valueOf(TransactionType.TYPE_KNT_INSCAN_EMPTY));
				transtypesKnt.add(Long.valueOf(TransactionType.TYPE_KNT_DESINFECTIONSCAN));
				SelectionCriteria scTPk = new SelectionCriteria();
				scTPk.addCondition("TRANSACTIONTYPE_ID", SelectionCriteria.IN,
								  transtypesKnt, SelectionCriteria.AND);
				this.cmbTransactionTypeKnt.refresh(scTPk);
				this.cmbTransactionTypeKnt.setSelectedNullItem();

				this.cbTransTypeForKnt = new JABSCheckBox();
				this.cbTransTypeForKnt.setText(res.getString(
					"lblTransactionType_TextKnt"));
				this.cbTransTypeForKnt.addItemListener(new java.
														awt.event.ItemListener() {
					public void itemStateChanged(final ItemEvent e) {
						cmbTransactionTypeKnt.setNotNull(cbTransTypeForKnt.
													  isSelected() && hasRights());
						cmbTransactionTypeKnt.setSelectedNullItem();
						cmbTransactionTypeKnt.setEnabled(cbTransTypeForKnt.isSelected()&&hasRights());
					}
				});
			}
			this.cbUnattendedUHFScanStation = new JABSCheckBox();
			this.cbUnattendedUHFScanStation.setText(res.getString(
					"cbUnattendedUHFScanStation"));
			// Ticking enables the concentrator, mandatory only if its list has entries, and the
			// transaction type checkboxes; unticking disables and clears them all.
			this.cbUnattendedUHFScanStation.addItemListener(new java.
					awt.event.ItemListener() {
				public void itemStateChanged(final ItemEvent e) {
					if (cbUnattendedUHFScanStation.isSelected()) {
						cmbUHFConcentrator.setEnabled(cmbUHFConcentrator.getModel().getSize()>0&&hasRights());
						cmbUHFConcentrator.setNotNull(cmbUHFConcentrator.getModel().getSize()>0&&hasRights());
						// Passing null means no stored types are restored here; only
						// mapObjectToScreen restores them.
						refreshTransactionTypesControls(null, cbUnattendedUHFScanStation.isSelected());
					} else {
						cmbUHFConcentrator.setEnabled(false);
						cmbUHFConcentrator.setNotNull(false);
						cmbUHFConcentrator.setSelectedNullItem();
						resetTransactionTypesControls();
					}
				}
			});

			this.lblUHFConcentrator = new JLabel();
			this.lblUHFConcentrator.setText(res.getString(
				"lblUHFConcentrator_Text"));
			lblUHFConcentrator.setLabelFor(this.cmbUHFConcentrator);
			this.cbShowAtUHFMonitor = new JABSCheckBox();
			this.cbShowAtUHFMonitor.setText(res.getString(
					"cbShowAtUHFMonitor"));
		}
        
        
		// IP field of the chip reader, optional and upper case; validateObject requires it only
		// while the chip reader is ticked.
		this.lblIPAddress = new JLabel();
		this.lblIPAddress.setText(res.getString("lblIPAddress_Text")); //$NON-NLS-1$
		this.txtIPAddress = new JABSStringTextField();
		this.txtIPAddress.setNotNull(false);
		this.txtIPAddress.setNoOfChars(20);
		this.txtIPAddress.setUppercase(true);
		this.txtIPAddress.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
		this.lblIPAddress.setLabelFor(this.txtIPAddress);
        
		this.lblPort = new JLabel();
		this.lblPort.setText(res.getString("lblPort_Text")); //$NON-NLS-1$
		this.txtPort = new JABSNumberTextField();
		this.txtPort.setNotNull(false);
		this.txtPort.setNoOfChars(4);
		this.txtPort.setPositive(true);
        
		this.lblUsernameHFConfiguration = new JLabel();
		this.lblUsernameHFConfiguration.setText(res.getString("lblUsernameHFConfig")); //$NON-NLS-1$
		// HF credential fields start hidden; socket protocol option 7 shows them.
		this.lblUsernameHFConfiguration.setVisible(false);

		txtUsernameHFConfiguration = new JABSStringTextField();
		txtUsernameHFConfiguration.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
		txtUsernameHFConfiguration.setNoOfChars(50);
		this.txtUsernameHFConfiguration.setVisible(false);
		this.lblUsernameHFConfiguration.setLabelFor(txtUsernameHFConfiguration);
        
		this.lblPasswordHFConfiguration = new JLabel();
		lblPasswordHFConfiguration.setText(res.getString("lblPasswordHFConfig")); //$NON-NLS-1$
		this.lblPasswordHFConfiguration.setVisible(false);

		txtPasswordHFConfiguration = new JABSPasswordField();
		txtPasswordHFConfiguration.setNoOfChars(20);
		txtPasswordHFConfiguration.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
		this.txtPasswordHFConfiguration.setVisible(false);
		lblPasswordHFConfiguration.setLabelFor(txtPasswordHFConfiguration);

		this.lblReaderIDHFConfiguration = new JLabel();
		this.lblReaderIDHFConfiguration.setText(res.getString("lblReaderIDHFConfig")); //$NON-NLS-1$
		this.lblReaderIDHFConfiguration.setVisible(false);

		txtReaderIDHFConfiguration = new JABSStringTextField();
		txtReaderIDHFConfiguration.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
		this.txtReaderIDHFConfiguration.setVisible(false);
		lblReaderIDHFConfiguration.setLabelFor(txtReaderIDHFConfiguration);
        
		this.lblCbUseHFSensor = new JLabel();
		lblCbUseHFSensor.setText(res.getString("lblCbUseHFSensor")); //$NON-NLS-1$
		this.lblCbUseHFSensor.setVisible(false);
		this.cbUseHFSensor = new JABSCheckBox();
		this.cbUseHFSensor.setVisible(false);

		txtPort.setPreferredSize(new Dimension(40, 19));
		lblPort.setLabelFor(txtPort);
        
		// HF configuration
		this.cmbSocketProtocol.addItemListener(new java.awt.event.ItemListener() {
			// Protocol changes toggle the HF fields, then re-decide the UHF monitor checkbox and
			// the production buffer.
			public void itemStateChanged(final ItemEvent e) {
				// the HF configuration fields are shown only for socket protocol option 7
				if(cmbSocketProtocol.getSelectedOption() == 7){
					lblUsernameHFConfiguration.setVisible(true);
					txtUsernameHFConfiguration.setVisible(true);
					lblPasswordHFConfiguration.setVisible(true);
					txtPasswordHFConfiguration.setVisible(true);
					lblReaderIDHFConfiguration.setVisible(true);
					txtReaderIDHFConfiguration.setVisible(true);
					//UseHFSensor - checkbox
					cbUseHFSensor.setVisible(true);
					lblCbUseHFSensor.setVisible(true);
				}else{
					lblUsernameHFConfiguration.setVisible(false);
					txtUsernameHFConfiguration.setVisible(false);
					lblPasswordHFConfiguration.setVisible(false);
					txtPasswordHFConfiguration.setVisible(false);
					lblReaderIDHFConfiguration.setVisible(false);
					txtReaderIDHFConfiguration.setVisible(false);
					//UseHFSensor - checkbox
					cbUseHFSensor.setVisible(false);
					lblCbUseHFSensor.setVisible(false);
				}
            	
				// With a non-zero protocol the monitor needs only the multi-read scanner; with
				// protocol 0 it also needs a multi reader configuration.
				if(hasUHFReader){
					if(	cmbSocketProtocol.getSelectedItem() != null && cmbSocketProtocol.getSelectedOption() != 0){
							if(cbMultiReadScannerAttached.isSelected() ){
								cbShowAtUHFMonitor.setEnabled((hasRights()));
							} else {
								cbShowAtUHFMonitor.setSelected(false);
								cbShowAtUHFMonitor.setEnabled(false);
							}
					} else {
						if(cbMultiReadScannerAttached.isSelected() && (cmbMultiUHFReaderConfiguration.getSelectedItem() != null)){
							cbShowAtUHFMonitor.setEnabled((hasRights()));
						} else {
							cbShowAtUHFMonitor.setSelected(false);
							cbShowAtUHFMonitor.setEnabled(false);
						}
					}
				}
                
				// The buffer is enabled when the protocol is not 0 or a multi configuration
				// exists, and disabled and cleared otherwise or whenever the soiled-in dispenser
				// type is selected.
				if(hasUHFBuffer){
					  // an enabled HF socket protocol enables the production process buffer as well
					  if(!isTransactionTypeSoiledInGarmentDispenser()){
						 if(cmbSocketProtocol.getSelectedItem() != null && cmbSocketProtocol.getSelectedOption() != 0){
							 cmbProductionProcessBuffer.setEnabled(hasRights());
						} else if(hasUHFReader && (cmbMultiUHFReaderConfiguration.getSelectedItem() != null))
							cmbProductionProcessBuffer.setEnabled(hasRights());
						  else 
							disableAndSelectNullcmbProductionProcessBuffer();
					  }else
						disableAndSelectNullcmbProductionProcessBuffer();
				}
			}
		});


		// Digital output numbers: card 1 digit, port and channel 2 digits each, positive and
		// optional.
		if (hasBagTransfer) {
			this.titleDigitalOutput = new JABSFaddingLabel();
			this.titleDigitalOutput.setText(res.getString("titleDigitalOutput"));
	
	
			this.lblDigitalOutputCardNumber = new JLabel();
			this.lblDigitalOutputCardNumber.setText(res.getString("lblDigitalOutputCardNumber"));
			this.txtDigitalOutputCardNumber = new JABSNumberTextField();
			this.txtDigitalOutputCardNumber.setNotNull(false);
			this.txtDigitalOutputCardNumber.setNoOfChars(1);
			this.txtDigitalOutputCardNumber.setPositive(true);
			this.txtDigitalOutputCardNumber.setPreferredSize(new Dimension(40, 19));
			this.lblDigitalOutputCardNumber.setLabelFor(txtDigitalOutputCardNumber);
	
	
			this.lblDigitalOutputPortNumber = new JLabel();
			this.lblDigitalOutputPortNumber.setText(res.getString("lblDigitalOutputPortNumber"));
			this.txtDigitalOutputPortNumber = new JABSNumberTextField();
			this.txtDigitalOutputPortNumber.setNotNull(false);
			this.txtDigitalOutputPortNumber.setNoOfChars(2);
			this.txtDigitalOutputPortNumber.setPositive(true);
			this.txtDigitalOutputPortNumber.setPreferredSize(new Dimension(40, 19));
			this.lblDigitalOutputPortNumber.setLabelFor(txtDigitalOutputPortNumber);
	
	
			this.lblDigitalOutputChannelNumber = new JLabel();
			this.lblDigitalOutputChannelNumber.setText(res.getString("lblDigitalOutputChannelNumber"));
			this.txtDigitalOutputChannelNumber = new JABSNumberTextField();
			this.txtDigitalOutputChannelNumber.setNotNull(false);
			this.txtDigitalOutputChannelNumber.setNoOfChars(2);
			this.txtDigitalOutputChannelNumber.setPositive(true);
			this.txtDigitalOutputChannelNumber.setPreferredSize(new Dimension(40, 19));
			this.lblDigitalOutputChannelNumber.setLabelFor(txtDigitalOutputChannelNumber);
		}


		this.lblPutUpDocuments = new JLabel();
		this.lblPutUpDocuments.setText(res.getString("lblPutUpDocuments_Text"));
		// Three put-up document options; mapObjectToScreen selects by the text at the stored
		// index.
		this.putUpDocumentsOptions=new String[3];
		this.putUpDocumentsOptions[0] = res.getString("PutUpDocuments_0");
		this.putUpDocumentsOptions[1] = res.getString("PutUpDocuments_1");
		this.putUpDocumentsOptions[2] = res.getString("PutUpDocuments_2");
		this.cmbPutUpDocuments = new JComboBox<>(this.putUpDocumentsOptions);
		this.cmbPutUpDocuments.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		this.lblPutUpDocuments.setLabelFor(this.cmbPutUpDocuments);

		if (hasGarmentBatchSort) {
			this.lblGarmentBatchScan = new JLabel();
			this.lblGarmentBatchScan.setText(res.getString("lblGarmentBatchScan_Text")); //$NON-NLS-1$
			// Required garment batch scan combo; its action listener toggles the two dependent
			// checkboxes.
			this.cmbGarmentBatchScan = (new GarmentBatchScanComboModel())
				.createComboBox(getDialogInfo(), false);
			this.cmbGarmentBatchScan.setNotNull(true);
						this.cmbGarmentBatchScan.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
			this.cmbGarmentBatchScan.addActionListener(new ActionListener() {
				public void actionPerformed(final ActionEvent e) {
					actionOnCmbGarmentBatchScan();
				}
			});
			this.lblGarmentBatchScan.setLabelFor(this.cmbGarmentBatchScan);

			this.cbDisplayBoxNumberLarge = new JABSCheckBox();
			this.cbDisplayBoxNumberLarge.setText(res.getString("cbDisplayBoxNumberLarge_Text")); //$NON-NLS-1$
			this.cbDisplayBoxNumberLarge.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
			this.cbSortOneByOne = new JABSCheckBox();
			this.cbSortOneByOne.setText(res.getString("cbSortOnebyOne_Text")); //$NON-NLS-1$
			this.cbSortOneByOne.setPreferredSize(ABSGridBagPanel.LONG_FIELD);

		} // if (hasGarmentBatchSort)

		//Interface FRAME SPECIFIC**************************************************************************

			this.comportConfigurations = new ComportConfigurationTable(this);
			// Table panels share a 350 by 400 preferred size.
			this.comportConfigurations.setPreferredSize( new Dimension( 350, 400));

		this.formPrintConfigurations = new FormPrintConfigurationTable(this);
			this.formPrintConfigurations.setPreferredSize( new Dimension( 350, 400));

		this.remotePeripheralAgentsTable = new RemotePeripheralAgentsTable(getDialogInfo(), this);
			this.remotePeripheralAgentsTable.setPreferredSize( new Dimension( 350, 400));

		this.printerPerWorkstation = new PrinterPerWorkstationTable(getDialogInfo(), this);
		this.printerPerWorkstation.setPreferredSize( new Dimension( 350, 400));

		this.workstationPrinter = new WorkstationPrinterTable(this);
		this.workstationPrinter.setPreferredSize( new Dimension( 350, 400));

		this.cbKeyboardScannerAttached = new JABSCheckBox();
		this.cbKeyboardScannerAttached.setText(res.getString("cbKeyboardScannerAttached"));

		this.cbMultiReadScannerAttached = new JABSCheckBox();
		this.cbMultiReadScannerAttached.setText(res.getString("cbMultiReadScannerAttached"));
		// Clears multi-read confirmation when it is disabled. With the UHF module, ticking enables
		// the monitor if a multi configuration or non-zero protocol exists, and unticking clears
		// and disables it.
		this.cbMultiReadScannerAttached.addActionListener( new ActionListener() {
			public void actionPerformed( final ActionEvent e) {
				if (!cbConfirmMultiReadScans.isEnabled()) {
					cbConfirmMultiReadScans.setSelected(false);
				}
				if(hasUHFReader){
					if(cbMultiReadScannerAttached.isSelected()){
						// && binds tighter than ||: a multi configuration is chosen, or a protocol
						// is chosen and it is not 0.
						if (cmbMultiUHFReaderConfiguration.getSelectedItem() != null || 
							 cmbSocketProtocol.getSelectedItem() != null && cmbSocketProtocol.getSelectedOption() != 0)
							cbShowAtUHFMonitor.setEnabled((hasRights()));
		
						}else{
							cbShowAtUHFMonitor.setSelected(false);
							cbShowAtUHFMonitor.setEnabled(false);
						}
				}
			}
		});

		this.cbPrintContainerStickers = new JABSCheckBox();
		this.cbPrintContainerStickers.setText(res.getString("cbPrintContainerStickers"));
		// Auto-print follows the sticker checkbox only while visible and is unticked each time;
		// with linen the label moment is enabled and reset to option 0, or cleared.
		this.cbPrintContainerStickers.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent e) {
				if (cbAutoPrintCntSticker.isVisible()) {
					cbAutoPrintCntSticker.setEnabled(cbPrintContainerStickers.isSelected());
					cbAutoPrintCntSticker.setSelected(false);
				}
				if (hasLinen) {
					cmbPrintContainerLabels.setEnabled(cbPrintContainerStickers.isSelected());
					if(cmbPrintContainerLabels.isEnabled()){
						cmbPrintContainerLabels.setSelectedOption(0);
					}else{
						cmbPrintContainerLabels.setSelectedNullItem();
					}
				}
			}
		});
		this.cbAutoPrintCntSticker = new JABSCheckBox();
		this.cbAutoPrintCntSticker.setText(res.getString("cbAutoPrintCntSticker"));
		// False when the database code lookup fails; the failure is only logged.
		boolean isCustomerCLO = false;
		try{
		  isCustomerCLO = CustomerCode.CLO.getCode().equalsIgnoreCase(ProxyAppServer.getInstance().getDatabaseCode());
		} catch (Exception e){ ExceptionHandler.handleWithLogOnly(e, ""); isCustomerCLO=false;}
		this.cbAutoPrintCntSticker.setVisible(isCustomerCLO);

		if (hasLinen) {
			this.lblPrintContainerLabels = new JLabel();
			this.lblPrintContainerLabels.setText(res.getString("lblPrintContainerLabel")); //$NON-NLS-1$
			this.cmbPrintContainerLabels =
				new  PrintContainerLabelsRBGroup().createComboBox(getDialogInfo());
			this.cmbPrintContainerLabels.setPreferredSize(ABSGridBagPanel.LONG_3_FIELD);
			this.lblPrintContainerLabels.setLabelFor(this.cmbPrintContainerLabels);

			this.lblSoilCountMethod = new JLabel();
			this.lblSoilCountMethod.setText(res.getString("lblSoilCountMethod")); //$NON-NLS-1$
			// Eight required soil count options.
			this.cmbSoilCountMethod = (new SoilCountMethodComboModel()).createComboBox(getDialogInfo(), false);
			this.cmbSoilCountMethod.setNotNull(true);
			this.cmbSoilCountMethod.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
			this.lblSoilCountMethod.setLabelFor(cmbSoilCountMethod);
		}

		// Container label checkbox for the ergon container module.
		if(hasErgonContainer){
			this.lblPrintContainerLabel = new JABSLabel(
				res.getString("lblPrintContainerLabel"));
			this.cbPrintContainerLabel = new JABSCheckBox(
				res.getString("cbPrintContainerLabel"));
			this.cbPrintContainerLabel.setName("cbPrintContainerLabel");
			this.lblPrintContainerLabel.setLabelFor(cbPrintContainerLabel);
		}


		this.cbCopyDeliveryNote = new JABSCheckBox();
		this.cbCopyDeliveryNote.setText(res.getString("cbCopyDeliveryNote"));

		this.lblDefDept = new JLabel();
		this.lblDefDept.setText(res.getString("lblDefDept_Text"));
		// Required default department, positive, at most 6 digits.
		this.txtDefDept = new JABSNumberTextField();
		this.txtDefDept.setNotNull(true);
		this.txtDefDept.setNoOfChars(6);
		this.txtDefDept.setPositive(true);
		this.txtDefDept.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);
		lblDefDept.setLabelFor(this.txtDefDept);

		this.lblDefWeighing=new JLabel();
		this.lblDefWeighing.setText(res.getString("lblDefWeighingCatCode"));
		this.txtDefWeighingCode = new JABSStringTextField();
		this. txtDefWeighingCode.setNoOfChars(6);
		this. txtDefWeighingCode.setUppercase(true);
		this. txtDefWeighingCode.setPreferredSize(ABSGridBagPanel.SHORT_FIELD);

		// The signal lights checkbox runs signalLightsSetClicked on every click.
		if (hasSignalLights) {
			this.cbSignalLightsSet = new JABSCheckBox(
					res.getString("cbSignalLightsSet"));
			this.cbSignalLightsSet
					.addActionListener(new ActionListener() {
						public void actionPerformed(final ActionEvent e) {
							signalLightsSetClicked();
						}
					});
			this.cmbSignalLightsSet = SignalLightsSetComboBox.createComboBox(getDialogInfo());
			this.cmbSignalLightsSet.setSelectedItem(null);
		}

		this.cbPeripheralAgent = new JABSCheckBox(
				res.getString("cbPeripheralAgent"));
		// The agent checkbox runs peripheralAgentCheckboxChanged on every click.
		this.cbPeripheralAgent.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent e) {
				peripheralAgentCheckboxChanged();
			}
		});
		this.cmbPeripheralAgents = PeripheralAgentsComboBox
				.createComboBox(getDialogInfo());

		if (hasImageViewer) {
			this.cbWebCam = new JABSCheckBox(res.getString("cbWebCam")); //$NON-NLS-1$
			this.cbWebCam.addActionListener(new ActionListener() {
				public void actionPerformed(final ActionEvent e) {
					actionWebCamSelected();
				}
			});

			this.lblImageSize = new JLabel();
			this.lblImageSize.setText(res.getString("lblImageSize")); //$NON-NLS-1$
			// Image size options come from WorkstationTableModel.ImageSizeRBBtnGroup.
			this.cmbImageSize = new WorkstationTableModel.ImageSizeRBBtnGroup(false).createComboBox(getDialogInfo(), false);
						this.cmbImageSize.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
			this.lblImageSize.setLabelFor(this.cmbImageSize);

			this.lblDriverName = new JLabel();
			this.lblDriverName.setText(res.getString("lblDriverName")); //$NON-NLS-1$
			this.txtDriverName = new JABSStringTextField();
			this.txtDriverName.setNoOfChars(20);
			this.txtDriverName.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
			this.lblDriverName.setLabelFor(this.txtDriverName);

			this.lblDeviceName = new JLabel();
			this.lblDeviceName.setText(res.getString("lblDeviceName")); //$NON-NLS-1$
			this.txtDeviceName = new JABSStringTextField();
			this.txtDeviceName.setNoOfChars(20);
			this.txtDeviceName.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
			this.lblDeviceName.setLabelFor(this.txtDeviceName);
		}

		this.cbSpecificReportServerCluster = new JABSCheckBox();
		this.cbSpecificReportServerCluster.setText(res
				.getString("cbSpecificReportServerCluster"));
		this.cbSpecificReportServerCluster.setSelected(false);
		this.cbSpecificReportServerCluster
				.addActionListener(new ActionListener() {
					public void actionPerformed(final ActionEvent e) {
						actionReportServerSelected();
					}
				});
		// Filled with active clusters, disabled and empty until the checkbox is ticked.
		this.cmbReportServerCluster = ReportServerClusterComboBox
				.createComboBoxWithInvalidHightlight(getDialogInfo());
		SelectionCriteria sc = new SelectionCriteria();
		sc.addCondition("active", SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);
		this.cmbReportServerCluster.populateComboBox(sc);
		this.cmbReportServerCluster.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		this.cmbReportServerCluster.setEnabled(false);
		this.cmbReportServerCluster.setSelectedItem(null);
		this.cmbReportServerCluster.setHighlightUnavailableObject(true); // highlight invalid values

		this.cbServicedByLocalPrintServer = new JABSCheckBox();
		this.cbServicedByLocalPrintServer.setText(res
				.getString("cbServicedByLocalPrintServer"));
		this.cbServicedByLocalPrintServer.setSelected(false);
		this.cbServicedByLocalPrintServer
				.addActionListener(new ActionListener() {
					public void actionPerformed(final ActionEvent e) {
						actionLocalPrintServerSelected();
					}
				});
		// Left empty here; mapObjectToScreen fills it for the current plant outside mode 1.
		this.cmbLocalPrintServer = LocalPrintServerComboBox
				.createComboBoxWithInvalidHightlight(getDialogInfo());
		this.cmbLocalPrintServer.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		this.cmbLocalPrintServer.setEnabled(false);
		this.cmbLocalPrintServer.setSelectedItem(null);
		this.cmbLocalPrintServer.setHighlightUnavailableObject(true);

		if( hasCarbus )
		{
			this.titleResidential = new JABSFaddingLabel();
			titleResidential.setText(res.getString("titleResidential"));
                
			// The carbus checkbox toggles the four residential fields.
			this.cbResidentialSortingSystem = new JABSCheckBox();
			this.cbResidentialSortingSystem.setPreferredSize(ABSGridBagPanel.MEDIUM_2_FIELD );
			this.cbResidentialSortingSystem.setText(res.getString("cbResidentialSortingSystem_Text")); //$NON-NLS-1$
			this.cbResidentialSortingSystem.addActionListener( new ActionListener(){
				public void actionPerformed( final ActionEvent e){
					actionResidentialSortingSystem();
				}
			});
	
			this.lblResidentialIPAddress = new JLabel();
			this.lblResidentialIPAddress.setText(res.getString("lblResidentialIPAddress_Text")); //$NON-NLS-1$
			this.txtResidentialIPAddress = new JABSStringTextField();
			this.txtResidentialIPAddress.setNotNull(false);
			this.txtResidentialIPAddress.setNoOfChars(20);
			this.txtResidentialIPAddress.setUppercase(true);
			this.txtResidentialIPAddress.setPreferredSize(ABSGridBagPanel.MEDIUM_FIELD);
			this.lblResidentialIPAddress.setLabelFor(this.txtResidentialIPAddress);

			this.lblResidentialPort = new JLabel();
			this.lblResidentialPort.setText(res.getString("lblResidentialPort_Text")); //$NON-NLS-1$
			// Port 4 digits, rack 2 digits, error box 3 digits; all positive and optional until
			// the checkbox is ticked.
			this.txtResidentialPort = new JABSNumberTextField();
			this.txtResidentialPort.setNotNull(false);
			this.txtResidentialPort.setNoOfChars(4);
			this.txtResidentialPort.setPositive(true);
			this.txtResidentialPort.setPreferredSize( ABSGridBagPanel.TINY_2_FIELD);
			this.lblResidentialPort.setLabelFor(this.txtResidentialPort);

			this.lblResidentialRackNo = new JLabel();
			this.lblResidentialRackNo.setText(res.getString("lblResidentialRackNo_Text")); //$NON-NLS-1$
			this.txtResidentialRackNo = new JABSNumberTextField();
			this.txtResidentialRackNo.setNotNull(false);
			this.txtResidentialRackNo.setNoOfChars(2);
			this.txtResidentialRackNo.setPositive(true);
			this.txtResidentialRackNo.setPreferredSize( ABSGridBagPanel.TINY_2_FIELD);
			this.lblResidentialRackNo.setLabelFor(this.txtResidentialRackNo);

			this.lblResidentialErrorBoxNo = new JLabel();
			this.lblResidentialErrorBoxNo.setText(res.getString("lblResidentialErrorBoxNo_Text")); //$NON-NLS-1$
			this.txtResidentialErrorBoxNo = new JABSNumberTextField();
			this.txtResidentialErrorBoxNo.setNotNull(false);
			this.txtResidentialErrorBoxNo.setNoOfChars(3);
			this.txtResidentialErrorBoxNo.setPositive(true);
			this.txtResidentialErrorBoxNo.setPreferredSize( ABSGridBagPanel.TINY_2_FIELD);
			this.lblResidentialErrorBoxNo.setLabelFor(this.txtResidentialErrorBoxNo);
		}

		if(hasGuaranteedMinimumDelivery)
		{
			cbPrintStrapLabel = new JABSCheckBox();
			cbPrintStrapLabel.setText(res.getString("cbPrintStrapLabel")); //$NON-NLS-1$
		}
        
		// The park note checkbox is always created, unlike most optional controls.
		cbPrintParkNote = new JABSCheckBox(res.getString("cbPrintParkNote"));
		cbPrintParkNote.setName("cbPrintParkNote");

		// cleanroom batches
		if(hasCleanroomBatches)
		{
			// Cleanroom fields: items at most 2 digits, time at most 6, both optional and
			// positive.
			titleCleanroomBatchConfiguration = new JABSFaddingLabel();
			titleCleanroomBatchConfiguration.setText(res.getString("titleCleanroomBatchConfiguration"));
    		
			lblNumberOfItemsToProcessTogether = new JLabel();
			lblNumberOfItemsToProcessTogether.setText(res.getString("lblNumberOfItemsToProcessTogether"));
			txtNumberOfItemsToProcessTogether = new JABSNumberTextField();
			txtNumberOfItemsToProcessTogether.setNotNull(false);
			txtNumberOfItemsToProcessTogether.setNoOfChars(2);
			txtNumberOfItemsToProcessTogether.setPositive(true);
			txtNumberOfItemsToProcessTogether.setName("txtNumberOfItemsToProcessTogether");
			txtNumberOfItemsToProcessTogether.setPreferredSize(ABSGridBagPanel.SHORT_2_FIELD);
			lblNumberOfItemsToProcessTogether.setLabelFor(txtNumberOfItemsToProcessTogether);
	
			lblTimeToProcessItems = new JLabel();
			lblTimeToProcessItems.setText(res.getString("lblTimeToProcessItems"));
			txtTimeToProcessItems = new JABSNumberTextField();
			txtTimeToProcessItems.setNotNull(false);
			txtTimeToProcessItems.setNoOfChars(6);
			txtTimeToProcessItems.setPositive(true);
			txtTimeToProcessItems.setName("txtTimeToProcessItems");
			txtTimeToProcessItems.setPreferredSize(ABSGridBagPanel.SHORT_2_FIELD);
			lblTimeToProcessItems.setLabelFor(txtTimeToProcessItems);
		}
	}

	/**
	 * disables the production process buffer and removes its selection
	 */
	protected void disableAndSelectNullcmbProductionProcessBuffer() {
		// Disables the buffer combo, clears it and drops its not-null rule in one step; callers
		// use it wherever the buffer must not be chosen.
		cmbProductionProcessBuffer.setEnabled(false);
		cmbProductionProcessBuffer.setSelectedNullItem();
		cmbProductionProcessBuffer.setNotNull(false);
	}

	// transaction type ID 73 is "soiled in garment dispenser"
	private boolean isTransactionTypeSoiledInGarmentDispenser() {
		// Returns false when the combo does not exist, which is the case without the UHF reader
		// module.
		return this.cmbTransactionType != null
				&& this.cmbTransactionType.getSelectedItem() != null
				&& SOILED_IN_GARMENTDISPENSER
						 == ((TransactionType) this.cmbTransactionType.getSelectedItem()).getID();
	}

	/**
	 * changes the state of the ipaddress and port, depending on the chip reader checkbox
	 */
	public void checkBoxTCPIPChipReaderChanged() {
		// Protocol, IP and HF fields follow the checkbox and rights. Unticking shows and selects
		// option 0 and clears IP and port; ticking hides option 0, selects combo index 1 and
		// enables the port.
		cmbSocketProtocol.setEnabled(cbTCPIPChipReader.isSelected() && hasRights());
		// Multi-read confirmation is unticked whenever it is disabled.
		if (!cbConfirmMultiReadScans.isEnabled()) {
			cbConfirmMultiReadScans.setSelected(false);
		}

		txtIPAddress.setEnabled(cbTCPIPChipReader.isSelected() && hasRights());
		txtIPAddress.setEnabled(cbTCPIPChipReader.isSelected() && hasRights());
		txtUsernameHFConfiguration.setEnabled(cbTCPIPChipReader.isSelected() && hasRights());
		txtPasswordHFConfiguration.setEnabled(cbTCPIPChipReader.isSelected() && hasRights());
		txtReaderIDHFConfiguration.setEnabled(cbTCPIPChipReader.isSelected() && hasRights());

		if (!cbTCPIPChipReader.isSelected()) {
			cmbSocketProtocol.setOptionVisible(0, true);
			cmbSocketProtocol.setSelectedOption(0);
			txtIPAddress.clearField();
			txtPort.clearField();
			txtIPAddress.setEnabled(false);
			txtPort.setEnabled(false);
		} else {
			txtPort.setEnabled(hasRights());
			cmbSocketProtocol.setOptionVisible(0, false);
			// Selects by combo index, not by option value.
			cmbSocketProtocol.setSelectedIndex(1);
		}

	}

	/**
	 * changes the state of the ipaddress and port, depending on the sorting system checkbox
	 */
	protected void actionResidentialSortingSystem() {
        // The fields are cleared on every toggle, ticked or not. IP, port and rack become
        // mandatory while ticked; the error box is only enabled.
        boolean enabled = cbResidentialSortingSystem.isSelected() && hasRights();
        txtResidentialIPAddress.setEnabled(enabled);
        txtResidentialIPAddress.setNotNull(enabled);
        txtResidentialIPAddress.clearField();
        txtResidentialPort.setEnabled(enabled);
        txtResidentialPort.setNotNull(enabled);
        txtResidentialPort.clearField();
        txtResidentialRackNo.setEnabled(enabled);
        txtResidentialRackNo.setNotNull(enabled);
        txtResidentialRackNo.clearField();
        txtResidentialErrorBoxNo.setEnabled(enabled);
        txtResidentialErrorBoxNo.clearField();
	}

	/**
	 * changes state of allowcreationofpastweek, when allow change date is selected/deselected
	 */
	protected void actionAllowChangingDate() {
        // Past-week creation is allowed only with default date change; unticking disables and
        // clears it.
        if (cbWAllowChangingDefaultDate.isSelected()) {
            cbWAllowCreationInPastWeek.setEnabled(hasRights());
        } else {
            cbWAllowCreationInPastWeek.setEnabled(false);
            cbWAllowCreationInPastWeek.setSelected(false);
        }
	}

	/**
	 * changes the state of cbDisplayBoxNumberLarge and cbSortOneByOne.
	 */
	protected void actionOnCmbGarmentBatchScan() {
		// Option 0 disables and unticks both checkboxes; any other option enables them.
		if (cmbGarmentBatchScan.getSelectedOption() != 0) {
			cbDisplayBoxNumberLarge.setEnabled(true);
			cbSortOneByOne.setEnabled(true);
		} else {
			cbDisplayBoxNumberLarge.setEnabled(false);
			cbDisplayBoxNumberLarge.setSelected(false);
			cbSortOneByOne.setEnabled(false);
			cbSortOneByOne.setSelected(false);
		}
	}

	// Methods
	protected void jbInit()
	{
		// Creates every control and reads the module flags; the layout below depends on both.
		initialize();
		//	
		// Main Panel Fields
		//
		panelMain = new ABSGridBagPanel(getDialogInfo());
		// Code, description and business unit on rows 1 to 3, label in column 1 and field in
		// column 2.
		panelMain.addComponent(lblCode,1,1);
		panelMain.addComponent(txtCode,1,2);
		panelMain.addComponent(lblDescription,2,1);
		panelMain.addComponent(txtDescription,2,2);
		panelMain.addComponent(lblBusinessUnit,3,1);
		panelMain.addComponent(cmbBusinessUnit,3,2);
		// The title spans 4 columns on row 4.
		panelMain.addFilledComponent(titleSettings,4,1,4,1,GridBagConstraints.HORIZONTAL);
		//	
		// Settings (Tab Folder) main container
		//
		settingsPanel = new JTabbedPane();
		softwareSettings = new JTabbedPane();

		//	
		// Software Settings : Delivery Note Panel
		//
		deliveryNoteSettingsPanel = new ABSGridBagPanel(getDialogInfo());
		deliveryNoteOptionsPanel = new ABSGridBagPanel(getDialogInfo());
		// Row counter; an index++ inside a call places that component and then moves to the next
		// row.
		int indexDeliveryNoteSettingsPanel = 1;

		// Title
		deliveryNoteSettingsPanel.addFilledComponent(titleDeliveryNote,indexDeliveryNoteSettingsPanel, 1, 2, 1, GridBagConstraints.HORIZONTAL);
		// Example: titleDeliveryNote goes to row 1 column 1, titleGarmentDeliveryNote to row 1
		// column 3, then the counter becomes 2.
		deliveryNoteSettingsPanel.addFilledComponent(titleGarmentDeliveryNote,indexDeliveryNoteSettingsPanel++, 3, 1, 1, GridBagConstraints.HORIZONTAL);

		// Delivery Notes Inquiry
		deliveryNoteSettingsPanel.addComponent(lblInquiryDeliveryNotes,indexDeliveryNoteSettingsPanel, 1);
		// Inquiry buttons 1 to 3 are stacked beside garment-date buttons 0 to 2 on rows 2 to 4.
		deliveryNoteSettingsPanel.addComponent(btnGroupInquiryDeliveryNotes.getRBButton(1),indexDeliveryNoteSettingsPanel,2,2,1);
		deliveryNoteSettingsPanel.addComponent(btnGroupGarmentDeliveryDates.getRBButton(0),indexDeliveryNoteSettingsPanel++,3,1,1);

		deliveryNoteSettingsPanel.addComponent(btnGroupInquiryDeliveryNotes.getRBButton(2),indexDeliveryNoteSettingsPanel,2,2,1);
		deliveryNoteSettingsPanel.addComponent(btnGroupGarmentDeliveryDates.getRBButton(1),indexDeliveryNoteSettingsPanel++,3,1,1);

		deliveryNoteSettingsPanel.addComponent(btnGroupInquiryDeliveryNotes.getRBButton(3),indexDeliveryNoteSettingsPanel,2,2,1);
		deliveryNoteSettingsPanel.addComponent(btnGroupGarmentDeliveryDates.getRBButton(2),indexDeliveryNoteSettingsPanel++,3,1,1);

		 // Show Delivery Notes of all Plant Departments
		deliveryNoteSettingsPanel.addComponent(cbDelNoteAllPlantDepartments,indexDeliveryNoteSettingsPanel++,2,2,1);

		// Allow adding Products to existing delivery note
		deliveryNoteSettingsPanel.addComponent(lblAllowAdding,indexDeliveryNoteSettingsPanel, 1);
		deliveryNoteSettingsPanel.addComponent(cmbDNAllowAddingProducts,indexDeliveryNoteSettingsPanel++,2,2,1);

		// Allow different delivered quantity than from client list
		deliveryNoteSettingsPanel.addComponent(cbDNAllowDelVariations,indexDeliveryNoteSettingsPanel++,2,2,1);

		deliveryNoteSettingsPanel.addFilledComponent(titlePrinting,indexDeliveryNoteSettingsPanel++, 1, 4, 1, GridBagConstraints.HORIZONTAL);

		// Print and...
		deliveryNoteSettingsPanel.addComponent(lblDeliveryNote,indexDeliveryNoteSettingsPanel, 1);
		deliveryNoteSettingsPanel.addComponent(cmbDelNotePrintAndProcess,indexDeliveryNoteSettingsPanel++,2,2,1);

		// Print Order Form...
		deliveryNoteSettingsPanel.addComponent(lblPrintOrderForm,indexDeliveryNoteSettingsPanel, 1);
		deliveryNoteSettingsPanel.addComponent(cmbPrintOrderForm,indexDeliveryNoteSettingsPanel++,2,2,1);

		// Print Container stickers
		deliveryNoteSettingsPanel.addComponent(cbPrintContainerStickers,indexDeliveryNoteSettingsPanel,2,2,1);

		// Auto Print Container stickers
		deliveryNoteSettingsPanel.addComponent(cbAutoPrintCntSticker,indexDeliveryNoteSettingsPanel++,3,2,1);

		// Container label moment row only with linen.
		if (hasLinen)
		{
			// Print Container Labels...
			deliveryNoteSettingsPanel.addComponent(lblPrintContainerLabels, indexDeliveryNoteSettingsPanel, 1);
			deliveryNoteSettingsPanel.addComponent(cmbPrintContainerLabels, indexDeliveryNoteSettingsPanel++, 2, 2, 1);
		}
		// Copy Delivery note
		deliveryNoteSettingsPanel.addComponent(cbCopyDeliveryNote,indexDeliveryNoteSettingsPanel,2,2,1);

		// Print strap label
		if(hasGuaranteedMinimumDelivery)
		  deliveryNoteSettingsPanel.addComponent(cbPrintStrapLabel,indexDeliveryNoteSettingsPanel++,3,2,1);

		// Print Park Note
		  deliveryNoteSettingsPanel.addComponent(cbPrintParkNote,indexDeliveryNoteSettingsPanel++,3,2,1);

		// Controls
		deliveryNoteSettingsPanel.addFilledComponent(titleControls,indexDeliveryNoteSettingsPanel++, 1, 4, 1, GridBagConstraints.HORIZONTAL);
		// Hide-button checkboxes each on their own row.
		deliveryNoteSettingsPanel.addComponent(cbHideMPDNEmailButton,indexDeliveryNoteSettingsPanel++, 1, 2, 1);
		deliveryNoteSettingsPanel.addComponent(cbHideMPDNCancelButton,indexDeliveryNoteSettingsPanel++, 1, 2, 1);
		deliveryNoteSettingsPanel.addComponent(cbHideMPDNAssignlButton,indexDeliveryNoteSettingsPanel, 1, 2, 1);

		//	
		// Software Settings : Delivery Note Options Panel
		//
		int indexDeliveryNoteOptionsPanel = 1;

		// Optional Fields
		deliveryNoteOptionsPanel.addFilledComponent(titleOptionalFields,indexDeliveryNoteOptionsPanel++, 1, 3, 1, GridBagConstraints.HORIZONTAL);
		// Employee number and product-from-CPL share a row; circulating inventory and record
		// weight share the next.
		deliveryNoteOptionsPanel.addFilledComponent(cbDNEmployeeNr,indexDeliveryNoteOptionsPanel, 1, 2, 1, GridBagConstraints.HORIZONTAL);
		deliveryNoteOptionsPanel.addFilledComponent(cbDelProdFromCPL,indexDeliveryNoteOptionsPanel++,3);
		deliveryNoteOptionsPanel.addFilledComponent(cbDelCircInv,indexDeliveryNoteOptionsPanel,3);
		deliveryNoteOptionsPanel.addFilledComponent(cbDNRecordWeight, indexDeliveryNoteOptionsPanel++, 1, 2, 1, GridBagConstraints.HORIZONTAL);

		if (hasLinen)
		{
			// Record weighing moment
			deliveryNoteOptionsPanel.addComponent(lblRecordWeightMoment, indexDeliveryNoteOptionsPanel, 1);
			deliveryNoteOptionsPanel.addComponent(cmbWeightCaptureMoment, indexDeliveryNoteOptionsPanel++, 2);
		}

		deliveryNoteOptionsPanel.addFilledComponent(cbAllowFreeOfCharge,indexDeliveryNoteOptionsPanel++, 1, 2, 1, GridBagConstraints.HORIZONTAL);
		deliveryNoteOptionsPanel.addFilledComponent(cbFinalizeDeliveryNotes,indexDeliveryNoteOptionsPanel++, 1, 2, 1, GridBagConstraints.HORIZONTAL);

		// Optional Buttons
		deliveryNoteOptionsPanel.addFilledComponent(titleOptionalButtons,indexDeliveryNoteOptionsPanel++, 1, 3, 1, GridBagConstraints.HORIZONTAL);

		// Add outscans
		deliveryNoteOptionsPanel.addComponent(lblAddOutscans,indexDeliveryNoteOptionsPanel, 1);
		deliveryNoteOptionsPanel.addComponent(cmbAddOutscans,indexDeliveryNoteOptionsPanel++,2);

		// Add for counting
		deliveryNoteOptionsPanel.addComponent(lblAddForCounting,indexDeliveryNoteOptionsPanel, 1);
		deliveryNoteOptionsPanel.addComponent(cmbAddForCounting,indexDeliveryNoteOptionsPanel++,2);

		// Outscan Products to be pooled
		deliveryNoteOptionsPanel.addComponent(lblOutscanPoolItems,indexDeliveryNoteOptionsPanel, 1);
		deliveryNoteOptionsPanel.addComponent(cmbOutscanPoolItems,indexDeliveryNoteOptionsPanel++,2);

		// The OR-pack combo is placed only when the business unit is delivered to by ORS.
		if (isServicedByORBU) // Outscan ORBU Packs to be pooled
		{
			deliveryNoteOptionsPanel.addComponent(lblOutscanORPacks, indexDeliveryNoteOptionsPanel, 1);
			deliveryNoteOptionsPanel.addComponent(cmbOutscanORPacks, indexDeliveryNoteOptionsPanel, 2);
		}

		//	
		// Software Settings : Weighing Panel
		//
		weighingPanel = new ABSGridBagPanel(getDialogInfo());
		// Weighing title spans six columns.
		weighingPanel.addFilledComponent(titleWeighing,1,1,6,1,GridBagConstraints.HORIZONTAL);
		weighingPanel.addComponent(lblSoilClean,2,1);
		weighingPanel.addComponent(btnGroupSoilClean.getRBButton(1),2,2,2,1);
		weighingPanel.addComponent(btnGroupSoilClean.getRBButton(2),3,2,2,1);

		weighingPanel.addComponent(cbWAllowChangingInPast,4,2,2,1);
		weighingPanel.addComponent(cbWAllowChangingDefaultDate,5,2,2,1);

		// Empty label indents the past-week checkbox under the default-date checkbox.
		JLabel dummy1 = new JLabel();
		dummy1.setPreferredSize(ABSGridBagPanel.TINY_FIELD);
		weighingPanel.addComponent(dummy1,6, 2, 1, 1);
		weighingPanel.addComponent(cbWAllowCreationInPastWeek,6, 3, 3, 1);

		weighingPanel.addComponent(cbWEmployeeNr,7,2,2,1);
		weighingPanel.addComponent(cbWOnlyProcessing,8,2,2,1);

		// Linen soil-only checkboxes go in column 5 beside the general weighing options.
		if(hasLinen){
		  weighingPanel.addComponent(cbPrintSoilReceptionTicket, 4, 5, 2, 1);
		  weighingPanel.addComponent(cbAutomaticConfirmCustomerChange, 5, 5, 2, 1);
		  weighingPanel.addComponent(cbWAllowCreationInPastWeek,6, 3, 3, 1);
		  weighingPanel.addComponent(cbAutomaticConfirmCaptureWeight, 7, 5, 2, 1);
			if(ssAllowCreditWeighing)
			{
				 weighingPanel.addComponent(lblDefaultWeighingType, 8, 5);
				 weighingPanel.addComponent(btnGroupDefaultWeighingType.getRBButton(1), 8, 6, 2, 1);
				 weighingPanel.addComponent(btnGroupDefaultWeighingType.getRBButton(2), 9, 6, 2, 1);
			}
		}
		weighingPanel.addComponent(lblDefDept,9,1);
		weighingPanel.addComponent(txtDefDept,9,2);
		weighingPanel.addComponent(lblDefWeighing,10,1);
		weighingPanel.addComponent(txtDefWeighingCode,10,2,2,1);

		if(hasLinen && hasExchangeCarts)
		{
		  weighingPanel.addFilledComponent(titleExchangeCartSettings,11,1,6,1,GridBagConstraints.HORIZONTAL);
		  weighingPanel.addComponent(lblCleanReturnWeighing,12,1);
		  weighingPanel.addComponent(cbPrintCleanReturnTicket,12,2,2,1);
		}

		  // Multi-read tab: operation mode, stable times, then tag validation settings.
		  int idx = 1;
		  ABSGridBagPanel multiReadingPanel = new ABSGridBagPanel(getDialogInfo());
		  multiReadingPanel.addFilledComponent(titleOperationMode, idx, 1, 4, 1, GridBagConstraints.HORIZONTAL);
		  idx++;
		  multiReadingPanel.addComponent(lblClearScreenAfter, idx, 1);
		  multiReadingPanel.addComponent(new JLabel("    "), idx, 2);
		  multiReadingPanel.addComponent( spClearScreenAfter, idx, 3);
		  multiReadingPanel.addComponent( lblMinTimeStableSEC, idx, 4);
		  idx++;
		  multiReadingPanel.addComponent(rbOperationMode.getRBButton(0), idx, 1, 2, 1);
		  idx++;
		  multiReadingPanel.addComponent(new JLabel("    "), idx, 1);
		  multiReadingPanel.addComponent(lblMinTimeStableTagCount, idx, 2);
		  multiReadingPanel.addComponent( spMinTimeStableTagCount, idx, 3);
		  multiReadingPanel.addComponent( lblMinTimeStableMS, idx, 4);
		  idx++;
		  // The idx++ inside the call and the idx++ after it leave one empty row before the
		  // validation title.
		  multiReadingPanel.addComponent(rbOperationMode.getRBButton(1), idx++, 1, 2, 1);

		  idx++;
		  multiReadingPanel.addFilledComponent(titleTagValidationProcessing, idx, 1, 4, 1, GridBagConstraints.HORIZONTAL);
		  idx++;
		  multiReadingPanel.addFilledComponent(cbConfirmMultiReadScans, idx, 1, 5, 1, GridBagConstraints.HORIZONTAL);
		  idx++;
		  multiReadingPanel.addComponent(lblTagValidationInterval, idx, 1, 2, 1);
		  multiReadingPanel.addComponent( spTagValidationInterval, idx, 3);
		  multiReadingPanel.addComponent(lblTagValidationMS, idx, 4);
		  idx++;
		  multiReadingPanel.addComponent(lblMaxBatchSize, idx, 1, 2, 1);
		  multiReadingPanel.addComponent( spMaxBatchSize, idx, 3);
		  multiReadingPanel.addComponent(lblMaxBatchSizePieces, idx, 4);
        
		  if(hasCleanroomBatches)
		  {
				idx++;
				multiReadingPanel.addFilledComponent(titleCleanroomBatchConfiguration, idx, 1 , 4, 1, GridBagConstraints.HORIZONTAL);
				idx++;
				multiReadingPanel.addComponent(lblNumberOfItemsToProcessTogether, idx, 1, 2, 1);
				multiReadingPanel.addComponent( txtNumberOfItemsToProcessTogether, idx, 3);
				multiReadingPanel.addComponent(lblMaxBatchSizePieces, idx, 4);
				idx++;
				multiReadingPanel.addComponent(lblTimeToProcessItems, idx, 1, 2, 1);
				multiReadingPanel.addComponent( txtTimeToProcessItems, idx, 3);
				multiReadingPanel.addComponent(lblTagValidationMS, idx, 4);
		  }

		//
		// Miscellaneous Settings
		//
	  boolean batchInscan = ProxyAppServer.getInstance().hasModule(ABSModules.BATCHINSCAN),
				  hasPrintCrSticker = ProxyAppServer.getInstance().hasModule(ABSModules.PRINTCRSTICKER);
		// Miscellaneous tab: client options in column 3, workstation options in columns 1 and 2.
		miscellaneousPanel = new ABSGridBagPanel(getDialogInfo());
		idx = 1;

		// The client title shares row 1 with the miscellaneous title.
		miscellaneousPanel.addFilledComponent(titleClient,idx,3,1,1,GridBagConstraints.HORIZONTAL);
	  
	  miscellaneousPanel.addFilledComponent(titleMiscellaneous1,idx++,1,2,1,GridBagConstraints.HORIZONTAL);

		miscellaneousPanel.addFilledComponent(cbAutomaticAddPrefix,idx, 1, 2, 1, GridBagConstraints.HORIZONTAL);
		miscellaneousPanel.addComponent(cbStartClientMaximized,idx++, 3, 1, 1);

		miscellaneousPanel.addFilledComponent(cbDNRecordContainerNo,idx++, 1, 2, 1, GridBagConstraints.HORIZONTAL);

		if (hasLinen)
		{
			miscellaneousPanel.addComponent(lblInConfirmPacking, idx++, 1);
			miscellaneousPanel.addComponent(lblContainerScanMoment, idx, 1);
			miscellaneousPanel.addComponent(cmbContainerScanMoment, idx++, 2);
		}

		if (ssSimulateInscan>0)
		{
			miscellaneousPanel.addFilledComponent(cbSimulateInscanGarments, idx, 1, 2, 1, GridBagConstraints.HORIZONTAL);
		}
		if (hasTubSorting)
		{
			miscellaneousPanel.addFilledComponent(cbTubManagement, idx++, 1, 2, 1, GridBagConstraints.HORIZONTAL);
		}
		miscellaneousPanel.addComponent(cbConfirmClosingClient, idx++, 3, 1, 1);

		// Places the reopen preference panel in column 3 of the first optional row, batch inscan
		// first and print sticker second, or on its own row if neither module exists. Example:
		// only print sticker licensed puts it beside cbPrintCrSticker.
		boolean cbPrefAdded = false;
		JPanel preferenceOpenLastUsedPanel = new JPanel();
		preferenceOpenLastUsedPanel.add(lblPreferenceOpenLastUsed);
		preferenceOpenLastUsedPanel.add(cmbPreferenceOpenLastUsed);
		
		if(batchInscan)
		{
			miscellaneousPanel.addFilledComponent(cbCreateDelScanAtInscan,idx, 1, 2, 1, GridBagConstraints.HORIZONTAL);
		if(!cbPrefAdded){
			miscellaneousPanel.addComponent(preferenceOpenLastUsedPanel,idx, 3, 1, 1);
			cbPrefAdded = true;
		}
			
		  idx++;
		}
      
	  if(hasPrintCrSticker)
	  {
		miscellaneousPanel.addFilledComponent(cbPrintCrSticker, idx, 1, 2, 1, GridBagConstraints.HORIZONTAL);
		if(!cbPrefAdded){
			miscellaneousPanel.addComponent(preferenceOpenLastUsedPanel,idx, 3, 1, 1);
			cbPrefAdded = true;
		}
		idx++;
	  }
	  if(!cbPrefAdded)
		miscellaneousPanel.addComponent(preferenceOpenLastUsedPanel, idx++, 3, 1, 1);

		
		miscellaneousPanel.addComponent(cbAutoCloseReportSelection,idx++, 3, 1, 1);
		miscellaneousPanel.addFilledComponent(titleMiscellaneous2,idx++,1,3,1,GridBagConstraints.HORIZONTAL);
		miscellaneousPanel.addComponent(lblStockRoom,idx,1,1,1);
		miscellaneousPanel.addComponent(cmbStockRoom,idx++,2,3,1);
		miscellaneousPanel.addComponent(lblPutUpDocuments,idx,1,1,1);
		miscellaneousPanel.addComponent(cmbPutUpDocuments,idx++,2,3,1);
		if(hasGarmentBatchSort )
		{
			 miscellaneousPanel.addComponent(lblGarmentBatchScan,idx,1, 1,1);
			 miscellaneousPanel.addComponent(cmbGarmentBatchScan,idx++, 2, 3,1);
			 miscellaneousPanel.addComponent(cbDisplayBoxNumberLarge,idx++, 2, 1,1);
			 miscellaneousPanel.addComponent(cbSortOneByOne,idx++, 2, 1,1);
		}
		if(hasLinen)
		{
			miscellaneousPanel.addComponent(lblSoilCountMethod, idx, 1,1,1);
			miscellaneousPanel.addComponent(cmbSoilCountMethod, idx, 2, 3,1);
		}
		if (hasErgonContainer)
		{
			idx++;
			miscellaneousPanel.addComponent(lblPrintContainerLabel, idx, 1,1,1);
			miscellaneousPanel.addComponent(cbPrintContainerLabel, idx, 2, 3,1);
		}
		// Three layouts: special scans only, PWB only, or both side by side with scan mode at
		// fixed rows 9 and 10.
		if (hasSpecialResidentialScans || hasPWBBasis)
		{
			residentialPanel = new ABSGridBagPanel(getDialogInfo());
			idx = 1;
			if(hasSpecialResidentialScans && !hasPWBBasis)
			{
				residentialPanel.addFilledComponent(workstationSpecialScansTable, idx++, 1, 3, 1, GridBagConstraints.HORIZONTAL);
				residentialPanel.addComponent(lblScanMode, idx, 1);
				residentialPanel.addComponent(rbScanMode.getRBButton(0), idx++, 2);
				residentialPanel.addComponent(rbScanMode.getRBButton(1), idx, 2);
			}
			else if (!hasSpecialResidentialScans && hasPWBBasis)
			{
				residentialPanel.addFilledComponent(titleCloseBatchOptions, idx++, 1, 3, 1, GridBagConstraints.HORIZONTAL);
				residentialPanel.addComponent(cbAllowCreatingBatch, idx++, 1);
				residentialPanel.addComponent(cbAllowClosingBatch, idx++, 1);
				if(ssSimulateInscan>0)
					 residentialPanel.addComponent(cbSimulateInscanResidential, idx++, 1);
				residentialPanel.addComponent(lblPWBPrintOptions, idx++, 1, 3, 1);
				residentialPanel.addComponent(lblPrintSortList, idx, 1);
				residentialPanel.addComponent(cmbPrintSortList, idx++, 2, 2, 1);
				residentialPanel.addComponent(lblPrintClientDelNote, idx, 1);
				residentialPanel.addComponent(cmbPrintClientDelNote, idx++, 2, 2, 1);
				residentialPanel.addComponent(lblPrintCompiledDelList, idx, 1);
				residentialPanel.addComponent(cmbPrintCompiledDelList, idx++, 2, 2, 1);
				residentialPanel.addComponent(lblPrintCustomerSticker, idx, 1);
				residentialPanel.addComponent(cmbPrintCustomerSticker, idx, 2, 2, 1);
			}
			else
			{
				residentialPanel.addFilledComponent(workstationSpecialScansTable, idx, 1, 2, 8, GridBagConstraints.HORIZONTAL);
				residentialPanel.addFilledComponent(titleCloseBatchOptions, idx++, 3, 2, 1, GridBagConstraints.HORIZONTAL);
				residentialPanel.addComponent(cbAllowCreatingBatch, idx++, 3, 2, 1);
				residentialPanel.addComponent(cbAllowClosingBatch, idx++, 3, 2, 1);
				if (ssSimulateInscan > 0)
					 residentialPanel.addComponent(cbSimulateInscanResidential, idx++, 3, 2, 1);
				residentialPanel.addComponent(lblPWBPrintOptions, idx++, 3, 2, 1);
				residentialPanel.addComponent(lblPrintSortList, idx, 3, 1, 1);
				residentialPanel.addFilledComponent(cmbPrintSortList, idx++, 4, 1, 1, GridBagConstraints.HORIZONTAL);
				residentialPanel.addComponent(lblPrintClientDelNote, idx, 3, 1, 1);
				residentialPanel.addFilledComponent(cmbPrintClientDelNote, idx++, 4, 1, 1, GridBagConstraints.HORIZONTAL);
				residentialPanel.addComponent(lblPrintCompiledDelList, idx, 3, 1, 1);
				residentialPanel.addFilledComponent(cmbPrintCompiledDelList, idx++, 4, 1, 1, GridBagConstraints.HORIZONTAL);
				residentialPanel.addComponent(lblPrintCustomerSticker, idx, 3, 1, 1);
				residentialPanel.addFilledComponent(cmbPrintCustomerSticker, idx, 4, 1, 1, GridBagConstraints.HORIZONTAL);
				residentialPanel.addComponent(lblScanMode, 9, 1);
				residentialPanel.addComponent(rbScanMode.getRBButton(0), 9, 2, 1, 1);
				residentialPanel.addComponent(rbScanMode.getRBButton(1), 10, 2, 1, 1);
			}

		}
		// The first delivery note tab is wrapped in a vertical scroll pane.
		JPanel panel1 =new JPanel();panel1.setLayout(new BorderLayout());panel1.add(deliveryNoteSettingsPanel,BorderLayout.NORTH);
		softwareSettings.addTab(res.getString("tabDelivery_Note"), wrapForScroll(panel1));
		JPanel panel11 =new JPanel();panel11.setLayout(new BorderLayout());panel11.add(deliveryNoteOptionsPanel,BorderLayout.NORTH);
		softwareSettings.addTab(res.getString("tabDelivery_Note"), panel11);
		JPanel panel2 = new JPanel();panel2.setLayout(new BorderLayout());panel2.add(weighingPanel,BorderLayout.NORTH);
		softwareSettings.addTab(res.getString("tabWeighing"), panel2);

//add the multi-reading tab
	  JPanel multiReadPaneWrap = new JPanel(new BorderLayout()); multiReadPaneWrap.add(multiReadingPanel,BorderLayout.NORTH);
	  softwareSettings.addTab(res.getString("tabMultiReading"), multiReadPaneWrap);
    
		JPanel panel3 =new JPanel();panel3.setLayout(new BorderLayout()); panel3.add(miscellaneousPanel, BorderLayout.WEST);
		JPanel panel4 =new JPanel();panel4.setLayout(new BorderLayout());panel4.add(panel3,BorderLayout.NORTH);
		softwareSettings.addTab(res.getString("tabMiscellaneous"), panel4);
		
		if(hasSpecialResidentialScans || hasPWBBasis)
		{
		JPanel panelResidential = new JPanel(); 
		panelResidential.setLayout(new BorderLayout()); 
		panelResidential.add(residentialPanel,BorderLayout.NORTH);
		softwareSettings.addTab(res.getString("tabResidential"), panelResidential); 
		}
	  	  
		// Timezone, department and machine sit above the software tabs.
		JPanel panelsoftwest = new JPanel(new BorderLayout());panelsoftwest.add(getSotfwareSettingsNorthPanel(), BorderLayout.WEST);
		JPanel softSettings = new JPanel();softSettings.setLayout(new BorderLayout());softSettings.add(panelsoftwest, BorderLayout.NORTH);softSettings.add(softwareSettings,BorderLayout.CENTER);
		settingsPanel.addTab(res.getString("tabSoftware_Settings"), softSettings);
		
		//----------------HARDWARE SETTINGS----------------------------------------
	  idx = 1;
		// Hardware tab: scanner, touch screen, signal lights, peripheral agent, webcam and digital
		// outputs.
		ABSGridBagPanel hardSettingsNorth = new ABSGridBagPanel(getDialogInfo());
		hardSettingsNorth.addComponent(cbKeyboardScannerAttached, idx, 1);
		idx++;hardSettingsNorth.addComponent(cbTouchScreenConected, idx++, 1, 2, 1);
		if(hasSignalLights){
			hardSettingsNorth.addComponent(cbSignalLightsSet, idx, 1);
			hardSettingsNorth.addFilledComponent(cmbSignalLightsSet, idx++, 2, 3, 1, GridBagConstraints.HORIZONTAL);
		}
		hardSettingsNorth.addComponent(cbPeripheralAgent, idx, 1);
		hardSettingsNorth.addFilledComponent(cmbPeripheralAgents, idx++, 2, 3, 1, GridBagConstraints.HORIZONTAL);
		if(hasImageViewer)
		{
			hardSettingsNorth.addComponent(cbWebCam,idx,1);
			hardSettingsNorth.addComponent(lblImageSize,idx,2,1, 1);
			hardSettingsNorth.addFilledComponent(cmbImageSize,idx++,3, 2, 1, GridBagConstraints.HORIZONTAL);
			hardSettingsNorth.addComponent(lblDriverName,idx,2,1, 1);
			hardSettingsNorth.addFilledComponent(txtDriverName,idx++,3, 2, 1, GridBagConstraints.HORIZONTAL);
			hardSettingsNorth.addComponent(lblDeviceName,idx,2,1, 1);
			hardSettingsNorth.addFilledComponent(txtDeviceName,idx++,3, 2, 1, GridBagConstraints.HORIZONTAL);
		}
		if(hasBagTransfer)
		{
			hardSettingsNorth.addFilledComponent(titleDigitalOutput,idx++,1, 10, 1, GridBagConstraints.HORIZONTAL);
			hardSettingsNorth.addComponent(lblDigitalOutputCardNumber, idx, 1);
			hardSettingsNorth.addComponent(txtDigitalOutputCardNumber, idx, 2);
			hardSettingsNorth.addComponent(lblDigitalOutputPortNumber, idx, 3);
			hardSettingsNorth.addComponent(txtDigitalOutputPortNumber, idx++, 4);
			hardSettingsNorth.addComponent(lblDigitalOutputChannelNumber, idx, 1);
			hardSettingsNorth.addComponent(txtDigitalOutputChannelNumber, idx, 2);
		}
		 hardwareSettingsTabs = new JTabbedPane();

		 JPanel panelwest = new JPanel(new BorderLayout());
		 panelwest.add(hardSettingsNorth,BorderLayout.WEST);
		 JPanel hardSettings = new JPanel();
		 hardSettings.setLayout(new BorderLayout());
		 hardSettings.add(panelwest, BorderLayout.NORTH);

		 JPanel panelComPorts = new JPanel();
		 panelComPorts.setLayout(new BorderLayout());
		 panelComPorts.add(comportConfigurations,BorderLayout.NORTH);
		 hardwareSettingsTabs.addTab(res.getString("tabComPorts"), panelComPorts);

		 // Residential sorting tab only with carbus.
		 if(hasCarbus){
			 JPanel panelResidential = new JPanel(); 
			panelResidential.setLayout(new BorderLayout());
			idx = 1;
			ABSGridBagPanel panelResidentialNorth = new ABSGridBagPanel(getDialogInfo());
			panelResidentialNorth.addFilledComponent(titleResidential, idx++, 1, 8, 1, GridBagConstraints.HORIZONTAL);
			panelResidentialNorth.addComponent(cbResidentialSortingSystem, idx, 1);
			panelResidentialNorth.addComponent(lblResidentialIPAddress, idx, 2);
			panelResidentialNorth.addComponent(txtResidentialIPAddress, idx, 3);
			panelResidentialNorth.addComponent(lblResidentialPort, idx, 4);
			panelResidentialNorth.addComponent(txtResidentialPort, idx, 5);
			panelResidentialNorth.addComponent(lblResidentialRackNo, idx, 6);
			panelResidentialNorth.addComponent(txtResidentialRackNo, idx++, 7);
			ABSGridBagPanel panel = new ABSGridBagPanel(getDialogInfo());
				panel.addComponent(lblResidentialErrorBoxNo, 1, 1, 1, 1, GridBagConstraints.WEST,
					 GridBagConstraints.NONE);
				panel.addComponent(txtResidentialErrorBoxNo, 1, 2, 1, 1, GridBagConstraints.WEST,
					 GridBagConstraints.NONE);
				panelResidentialNorth.addComponent(panel, idx, 2, 2, 1,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0));
			 panelResidential.add(panelResidentialNorth, BorderLayout.NORTH);
			 hardwareSettingsTabs.addTab(res.getString("tabResidential"), panelResidential);
		 }
				 // Remote peripheral agents tab, always present.
				 JPanel panelRemotePeripherals = new JPanel();      
				 panelRemotePeripherals.setLayout(new BorderLayout());      
				 panelRemotePeripherals.add(remotePeripheralAgentsTable, BorderLayout.NORTH);
		 hardwareSettingsTabs.addTab(res.getString("tabRemotePeripherals"), panelRemotePeripherals);

			// PLC tab only with stock room shipping; plcPanel is created here.
			if(hasStockRoomShipping)
			{
				 plcPanel = new WorkstationPLCConfigPanel(getDialogInfo(), this);
				 hardwareSettingsTabs.addTab(plcPanel.titlePLCConfiguration.getText(), plcPanel);
			}
		 
		 hardSettings.add(hardwareSettingsTabs, BorderLayout.CENTER);
		settingsPanel.addTab(res.getString("tabHardware_Settings"), hardSettings);
		
		idx = 1;
		  // Tag reading tab: chip reader connection, HF credentials, UHF readers and buffer.
		  ABSGridBagPanel tagReadingNorth = new ABSGridBagPanel(getDialogInfo());
		  tagReadingNorth.addComponent(cbMultiReadScannerAttached, idx++, 1);
		  tagReadingNorth.addComponent(cbTCPIPChipReader, idx++, 1);
		  tagReadingNorth.addComponent(lblSocketProtocol, idx,  1 , 1, 1, GridBagConstraints.EAST, GridBagConstraints.NONE);
		  tagReadingNorth.addFilledComponent(cmbSocketProtocol, idx++, 2, 4, 1, GridBagConstraints.HORIZONTAL);
		  tagReadingNorth.addComponent(lblIPAddress, idx,  1, 1, 1, GridBagConstraints.EAST, GridBagConstraints.NONE);
		  tagReadingNorth.addAnchoredComponent(txtIPAddress, idx, 2, GridBagConstraints.EAST);
		  tagReadingNorth.addAnchoredComponent(lblPort, idx, 3, GridBagConstraints.EAST);
		  tagReadingNorth.addAnchoredComponent(txtPort, idx++, 4, GridBagConstraints.EAST);
		  tagReadingNorth.addComponent(lblUsernameHFConfiguration,idx,1,1,1,GridBagConstraints.EAST,GridBagConstraints.NONE);
		  tagReadingNorth.addAnchoredComponent(txtUsernameHFConfiguration,idx++,2, GridBagConstraints.WEST);
		  tagReadingNorth.addComponent(lblPasswordHFConfiguration,idx,1,1,1,GridBagConstraints.EAST,GridBagConstraints.NONE);
		  tagReadingNorth.addAnchoredComponent(txtPasswordHFConfiguration,idx++,2, GridBagConstraints.WEST);
		  tagReadingNorth.addComponent(lblReaderIDHFConfiguration,idx,1,1,1,GridBagConstraints.EAST,GridBagConstraints.NONE);
		  tagReadingNorth.addAnchoredComponent(txtReaderIDHFConfiguration,idx++,2, GridBagConstraints.WEST);
		  tagReadingNorth.addComponent(lblCbUseHFSensor,idx,1,1,1,GridBagConstraints.EAST,GridBagConstraints.NONE);
		  tagReadingNorth.addAnchoredComponent(cbUseHFSensor,idx++,2, GridBagConstraints.WEST);
		  if(hasUHFReader)
		  {
				tagReadingNorth.addComponent(cbUHFTagReader, idx++, 1, 1,1);
				tagReadingNorth.addFilledComponent(cmbMultiUHFReaderConfiguration, idx, 2, 4, 1, GridBagConstraints.HORIZONTAL);
				tagReadingNorth.addComponent(lblUHFTagReaderMulti, idx++, 1, 1,1,GridBagConstraints.EAST,GridBagConstraints.NONE);

				tagReadingNorth.addComponent(lblUHFTagReaderSingle, idx,  1, 1, 1, GridBagConstraints.EAST, GridBagConstraints.NONE);
				tagReadingNorth.addFilledComponent(cmbSingleUHFReaderConfiguration, idx++, 2, 4, 1, GridBagConstraints.HORIZONTAL);
				// Unattended scan controls are placed only when the module value is above 0.
				if(moduleUHFReaderValue > 0)
				{
					 tagReadingNorth.addComponent(cbUnattendedUHFScanStation, idx++, 1, 1,1);
					 tagReadingNorth.addComponent(lblUHFConcentrator, idx,  1, 1, 1, GridBagConstraints.EAST, GridBagConstraints.NONE);
					 tagReadingNorth.addFilledComponent(cmbUHFConcentrator, idx++, 2, 4, 1, GridBagConstraints.HORIZONTAL);
                
					 ABSGridBagPanel p1 = new ABSGridBagPanel(getDialogInfo());
					 p1.addComponent(new JABSLabel(""), 1,1);
					 p1.addComponent(cbTransTypeForProd, 1,2);
					 tagReadingNorth.addComponent(p1,idx,1,1,1,GridBagConstraints.WEST, GridBagConstraints.NONE);
					 tagReadingNorth.addFilledComponent(cmbTransactionType, idx++, 2, 4, 1, GridBagConstraints.HORIZONTAL);
					 if(hasContainer)
					 {
						  ABSGridBagPanel p2 = new ABSGridBagPanel(getDialogInfo());
						  p2.addComponent(new JABSLabel(""), 1,1);
						  p2.addComponent(cbTransTypeForKnt, 1,2);
						  tagReadingNorth.addComponent(p2,idx,1,1,1,GridBagConstraints.WEST, GridBagConstraints.NONE);
						  tagReadingNorth.addFilledComponent(cmbTransactionTypeKnt, idx++, 2, 4, 1, GridBagConstraints.HORIZONTAL);
					 }
				}
            
			tagReadingNorth.addComponent(cbShowAtUHFMonitor, idx++, 1, 1,1);
		  }
		  // Buffer row goes last.
		  if(hasUHFBuffer)
		  {
			 tagReadingNorth.addComponent(lblProductionProcessBuffer,idx,1,1,1,GridBagConstraints.EAST,GridBagConstraints.NONE);
			 tagReadingNorth.addFilledComponent(cmbProductionProcessBuffer,idx,2, 4, 1, GridBagConstraints.HORIZONTAL);
		  }
		  JPanel tagReadingPanel = new JPanel(new BorderLayout());
		  tagReadingPanel.add(tagReadingNorth,BorderLayout.NORTH);
		  settingsPanel.addTab(res.getString("titletagReadingPanel"), tagReadingPanel);

   	
		//----------------END OF HARDWARE SETTINGS---------------------------------
		// Print Configurations per Workstation
		printerPerWorkstationPanel = new JPanel();
		// Printers per workstation tab.
		printerPerWorkstationPanel.setLayout(new BorderLayout());
		printerPerWorkstationPanel.add(printerPerWorkstation,BorderLayout.CENTER);
		settingsPanel.addTab(res.getString("tabPrint_Printers"), printerPerWorkstationPanel);
		//
		// Print Settings

		ABSGridBagPanel printSettingsNorth = new ABSGridBagPanel(getDialogInfo());
		// Print settings: cluster and local print server above the form print table.
		printSettingsNorth.addComponent(cbSpecificReportServerCluster,1,1);
		cmbReportServerCluster.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		printSettingsNorth.addComponent(cmbReportServerCluster,1,2);
		printSettingsNorth.addComponent(cbServicedByLocalPrintServer,2,1);
		cmbLocalPrintServer.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		printSettingsNorth.addComponent(cmbLocalPrintServer,2,2);
		JPanel panelPrintWest = new JPanel(new BorderLayout());panelPrintWest.add(printSettingsNorth, BorderLayout.WEST);
		printSettings = new JPanel();
		printSettings.setLayout(new BorderLayout());
		printSettings.add(panelPrintWest, BorderLayout.NORTH);
		printSettings.add(formPrintConfigurations,BorderLayout.CENTER);
		settingsPanel.addTab(res.getString("tabPrint_Settings"), printSettings);
		//
		// Label Printers
		labelPrinters = new JPanel();
		labelPrinters.setLayout(new BorderLayout());
		labelPrinters.add(workstationPrinter,BorderLayout.CENTER);
		settingsPanel.addTab(res.getString("tabLabelPrinters"), labelPrinters);
		//
		// Finishing touches
		//
		setLayout(new BorderLayout());
		// Main fields on top, settings tabs fill the rest.
		add(panelMain,BorderLayout.NORTH);
		add(settingsPanel,BorderLayout.CENTER);

	}

	// Timezone on row 1, department on row 2, machine on row 3 with linen.
	private ABSGridBagPanel getSotfwareSettingsNorthPanel() {
		int row = 1;
		ABSGridBagPanel softSettingsNorth = new ABSGridBagPanel(getDialogInfo());
		softSettingsNorth.addComponent(lblTimezone, row, 1);
		softSettingsNorth.addComponent(cmbTimezone, row++, 2);

		softSettingsNorth.addComponent(lblPackingDepartment, row, 1);
		softSettingsNorth.addComponent(cmbPlantDepartment, row++, 2);

		if (hasLinen) {
			softSettingsNorth.addComponent(lblPlantDepartmentMachine, row, 1);
			softSettingsNorth.addComponent(cmbPlantDepartmentMachine, row, 2);
		}

		return softSettingsNorth;
	}

	// Option 2 resets the print order form to option 0 and disables it; other options enable it
	// with rights.
	private void setPrintOrderFormSelectionEnabled() {
		if (cmbDelNotePrintAndProcess.getSelectedOption() == 2)
			cmbPrintOrderForm.setSelectedOption(0);
		cmbPrintOrderForm.setEnabled(cmbDelNotePrintAndProcess.getSelectedOption() != 2 && hasRights());
	}

	// Unticking clears and disables the cluster; ticking enables it with rights.
	private void actionReportServerSelected() {
		if (!cbSpecificReportServerCluster.isSelected()) {
			cmbReportServerCluster.setSelectedItem(null);
			cmbReportServerCluster.setEnabled(false);
		} else
			cmbReportServerCluster.setEnabled(hasRights());
	}

	// Same rule for the local print server.
	private void actionLocalPrintServerSelected() {
		if (!cbServicedByLocalPrintServer.isSelected()) {
			cmbLocalPrintServer.setSelectedItem(null);
			cmbLocalPrintServer.setEnabled(false);
		} else
			cmbLocalPrintServer.setEnabled(hasRights());
	}

	// Only access level 1 passes the enabled flag to the superclass. The container checkbox is
	// then set by module alone, enabled with rights or disabled and unticked.
	@Override
	public void setEnabled(boolean enabled) {
		if (getAccessLevel() == 1)
			super.setEnabled(enabled);
		if (hasContainer) {
			cbDNRecordContainerNo.setEnabled(hasRights());
		} else {
			cbDNRecordContainerNo.setEnabled(false);
			cbDNRecordContainerNo.setSelected(false);
		}
	}

	// Non-static, so it reads the form's res and can only be built after initialize() has set it.
	private class DeliveryNotesRBBtnGroup extends ABSRBBtnGroupModel {
		DeliveryNotesRBBtnGroup() {
			configureABSRBBtnGroup(new String[] { res.getString("lbl1Not_in_past_today_s"), res.getString("lbl2One_week_back"), res.getString("lbl3All_weeks") });
		}
	}

	private class SoilCleanRBBtnGroup extends ABSRBBtnGroupModel {
		SoilCleanRBBtnGroup() {
			configureABSRBBtnGroup(new String[] { res.getString("lblSoil"), res.getString("lblClean") });
		}
	}

	// Linen only: the soil-only controls are enabled only for soil (1); any other value unticks
	// them and resets the default weighing type to 1.
	public void actionSoilCleanChanged() {
		if(!this.hasLinen) {
			return;
		}
		cbPrintSoilReceptionTicket.setEnabled(btnGroupSoilClean.getSelectedValue() == 1);
		cbAutomaticConfirmCustomerChange.setEnabled(btnGroupSoilClean.getSelectedValue() == 1);
		cbAutomaticConfirmCaptureWeight.setEnabled(btnGroupSoilClean.getSelectedValue() == 1);
		btnGroupDefaultWeighingType.setEnabled(btnGroupSoilClean.getSelectedValue() == 1);
		if (btnGroupSoilClean.getSelectedValue() != 1) {
			cbPrintSoilReceptionTicket.setSelected(false);
			cbAutomaticConfirmCustomerChange.setSelected(false);
			cbAutomaticConfirmCaptureWeight.setSelected(false);
			btnGroupDefaultWeighingType.setSelectedValue(1);
		}
	}

	private class DefaultWeighingTypeBtnGroup extends ABSRBBtnGroupModel {
		DefaultWeighingTypeBtnGroup() {
			configureABSRBBtnGroup(new String[] { res.getString("lblSoil"), res.getString("lblCredit") });
		}
	}

	private void actionPlantDepartmentChanged() {
		addOutScansListOptions();
		refreshPlantDepartmentMachineComboBox();
	}

	// The machine combo is enabled only with hasFullAccess() and at least one machine in the list.
	private void refreshPlantDepartmentMachineComboBox() {
		if (!hasLinen)
			return;
		if (cmbPlantDepartment.getSelectedItem() != null) {
			cmbPlantDepartmentMachine.refreshForPlantDepartment(((PlantDepartment) cmbPlantDepartment.getSelectedItem()).getID());
		} else {
			cmbPlantDepartmentMachine.removeAllItems();
		}
		cmbPlantDepartmentMachine.setEnabled(hasFullAccess() && cmbPlantDepartmentMachine.getItemCount() > 0);
	}

	// Keeps the selected text across the model swap. JComboBox ignores setSelectedItem for an item
	// missing from a non-editable list, so the new model's first entry stays selected. Example:
	// "Only add Outscans" chosen and the department cleared gives Disabled.
	private void addOutScansListOptions() {
		Object sSelected = cmbAddOutscans.getSelectedItem();
		if (cmbPlantDepartment.getSelectedItem() == null)
			cmbAddOutscans.setModel(new DefaultComboBoxModel<>(addOutscansOptions1));
		else {
			cmbAddOutscans.setModel(new DefaultComboBoxModel<>(addOutscansOptions));
		}
		cmbAddOutscans.setSelectedItem(sSelected);
	}

	// Three print order form options.
	public class PrintFormOptionsRBGroup extends ABSRBBtnGroupModel {
		public PrintFormOptionsRBGroup() {
			configureABSRBBtnGroup(false, new String[] { res.getString("never"), res.getString("uponConfirmation"), res.getString("alwaysAutomatically") });

		}
	}

	// Reopen preference options from PreferenceReopenLastUsedEnum.
	public class AutoOpenLastUsedOptionsRBGroup extends ABSRBBtnGroupModel {

		public AutoOpenLastUsedOptionsRBGroup() {
			configureABSRBBtnGroupForList(false, PreferenceReopenLastUsedEnum.getAllOptions());
		}
	}

	// Values 0, 1, 2, 3 and 5 always, then 6 with the sterilizer, 4 with UHF and TagSys door, and
	// 7 when the company short name equals CustomerCode.SMG's code. Example: sterilizer plus UHF
	// and TagSys gives size 7 and values 0, 1, 2, 3, 5, 6, 4.
	public class HFSocketProtocolOptionsRBGroup extends ABSRBBtnGroupModel {
		public HFSocketProtocolOptionsRBGroup() {
			int size = 5;
			if (hasUHFReader && hasTagSysUDoor)
				size++;
			if (hasMMMSterilizer)
				size++;
			if (CustomerCode.SMG.getCode().equalsIgnoreCase(ProxyAppServer.getInstance().getCompanyShortName()))
				size++;

			optionValues = new int[size];
			optionText = new String[size];
			int idx = 0;
			optionValues[idx] = 0;
			optionText[idx++] = res.getString("socketProtocolNA");
			optionValues[idx] = 1;
			optionText[idx++] = res.getString("socketProtocolEPC");
			optionValues[idx] = 2;
			optionText[idx++] = res.getString("socketProtocolDM");
			optionValues[idx] = 3;
			optionText[idx++] = res.getString("socketProtocolTS");
			optionValues[idx] = 5;
			optionText[idx++] = res.getString("socketProtocolTSSTXNG");
			if (hasMMMSterilizer) {
				optionValues[idx] = 6;
				optionText[idx++] = res.getString("socketProtocolSick");
			}
			if (hasUHFReader && hasTagSysUDoor) {
				optionValues[idx] = 4;
				optionText[idx++] = res.getString("socketProtocolUD");
			}
			if (CustomerCode.SMG.getCode().equalsIgnoreCase(ProxyAppServer.getInstance().getCompanyShortName())) {
				optionValues[idx] = 7;
				optionText[idx++] = res.getString("socketProtocolTagPilot");
			}
		}
	}

	// Sizes 7, 6 or 4 match the entries added. Example: no modules give values 1, 2, 5, 6; linen
	// gives 1, 2, 3, 4, 7, 5, 6.
	public class DNPrintProcessingOptionsRBGroup extends ABSRBBtnGroupModel {
		public DNPrintProcessingOptionsRBGroup() {
			if (hasLinen) {
				optionValues = new int[7];
				optionText = new String[7];
			} else if (hasInternalCalc || hasPackingAssistant) {
				optionValues = new int[6];
				optionText = new String[6];
			} else {
				optionValues = new int[4];
				optionText = new String[4];
			}
			int index = 0;
			optionValues[index] = 1;
			optionText[index++] = res.getString("lblPrintProcess");
			optionValues[index] = 2;
			optionText[index++] = res.getString("lblOnlyProcess");
			if (hasInternalCalc || hasPackingAssistant || hasLinen) {
				optionValues[index] = 3;
				optionText[index++] = res.getString("lblOnlyPrint");
				optionValues[index] = 4;
				optionText[index++] = res.getString("lblOnlyGenerate");
			}
			if (hasLinen) {
				optionValues[index] = 7;
				optionText[index++] = res.getString("lblGeneratePrint");
			}
			optionValues[index] = 5;
			optionText[index++] = res.getString("lblPackedNotDelivered");
			optionValues[index] = 6;
			optionText[index] = res.getString("lblPackedPrint");
		}
	}

	// Two container label options.
	public class PrintContainerLabelsRBGroup extends ABSRBBtnGroupModel {
		public PrintContainerLabelsRBGroup() {
			configureABSRBBtnGroup(false, new String[] { res.getString("cmbPrintContainerOptionAll"), res.getString("cmbPrintContainerLablesOptionOneByOne") });

		}
	}

	// Two weight capture moment options.
	public class RecordWeightMomentLabelsRBGroup extends ABSRBBtnGroupModel {
		public RecordWeightMomentLabelsRBGroup() {
			configureABSRBBtnGroup(false, new String[] { res.getString("cmbRecordMomentAfterAddContainer"), res.getString("cmbRecordMomentUserCanChoose") });

		}
	}

	// Two container scan moment options, the same texts as the weight capture moments.
	public class ContainerScanMomentRBGroup extends ABSRBBtnGroupModel {
		public ContainerScanMomentRBGroup() {
			configureABSRBBtnGroup(false, new String[] { res.getString("cmbRecordMomentAfterAddContainer"), res.getString("cmbRecordMomentUserCanChoose") });

		}
	}

	// Runs the superclass check first, then the chip reader, UHF and linen rules; the concentrator
	// messages are warnings and do not stop the save.
	@Override
	protected boolean validateObject() {
		if (!super.validateObject())
			return false;

		// res is reloaded if this runs before initialize() has set it.
		if (res == null)
			res = ABSResourceBundle.getBundle("Workstation_Res");

		// A ticked chip reader needs a protocol, an IP address and a port.
		if (cbTCPIPChipReader.isSelected()) {
			if (cmbSocketProtocol.getSelectedItem() == null) {
				JOptionPane.showMessageDialog(this, res.getString("socketProtocol_Null"), res.getString("Error"), JOptionPane.ERROR_MESSAGE);
				cmbSocketProtocol.requestFocus();
				return false;
			}
			if ("".equals(txtIPAddress.getText())) {
				JOptionPane.showMessageDialog(this, res.getString("IP_Address_Null"), res.getString("Error"), JOptionPane.ERROR_MESSAGE);
				txtIPAddress.requestFocus();
				return false;
			}
			if ("".equals(txtPort.getText())) {
				JOptionPane.showMessageDialog(this, res.getString("Port_Null"), res.getString("Error"), JOptionPane.ERROR_MESSAGE);
				txtPort.requestFocus();
				return false;
			}
		}
		// Valid when the tag reader is unticked, or a multi or single configuration is selected.
		// Example: tag reader ticked with both combos empty fails.
		if(hasUHFReader) {
			boolean validateOKReaders = cbUHFTagReader.isSelected() && cmbMultiUHFReaderConfiguration.getModel().getSize() > 0 && cmbMultiUHFReaderConfiguration.getSelectedItem() != null;
			if(cbUHFTagReader.isSelected() && cmbSingleUHFReaderConfiguration.getModel().getSize() > 0 && cmbSingleUHFReaderConfiguration.getSelectedItem() != null) {
				validateOKReaders = true;
			}
			if(!cbUHFTagReader.isSelected()) {
				validateOKReaders = true;
			}
			if(!validateOKReaders) {
				JOptionPane.showMessageDialog(this, res.getString("msgMustSelectAMultiReaderConfiguration"), res.getString("Error"), JOptionPane.ERROR_MESSAGE);
				cmbMultiUHFReaderConfiguration.requestFocus();
				return false;
			}
			
			// An unattended station needs a business unit, room under the plant limit and at least
			// one transaction type.
			if(cbUnattendedUHFScanStation.isSelected()) {
				final BusinessUnit bu  = (BusinessUnit) cmbBusinessUnit.getSelectedItem();
				if(bu == null) {
					JOptionPane.showMessageDialog(this, res.getString("msgSelectBusinessUnitForWorkstation"), res.getString("Error"), JOptionPane.ERROR_MESSAGE);
					return false;
				}
				// Example: limit 2 with two other unattended stations in the plant gives 2 <= 2,
				// so saving is refused.
				if(moduleUHFReaderValue <= numberOfUnattendedUHFScanStationsForPlant(bu.getPlant(), txtCode.getText())) {
					JOptionPane.showMessageDialog(this, res.getString("msgScanStations")  + " " + moduleUHFReaderValue+ " " +res.getString("msgForPlant") + " " + bu.getPlant().getName() + " " + res.getString("msgSaveNotAllowed"), res.getString("Error"), JOptionPane.ERROR_MESSAGE);
					cbUnattendedUHFScanStation.requestFocus();
					return false;
				}
				
				//Check the transaction type is set
				if ( (! hasContainer && cmbTransactionType.getSelectedItem() == null) ||
					  (hasContainer && cmbTransactionTypeKnt.getSelectedItem() == null && cmbTransactionType.getSelectedItem() == null)) {
						// Without containers the production type is required; with containers
						// either type suffices.
						JOptionPane.showMessageDialog(this, res.getString("selectAType"), res.getString("Error"), JOptionPane.ERROR_MESSAGE);
						return false;
					}

			}
			
			// Warnings when the concentrator is added, removed or changed.
			UHFConcentrator newUHFConcentrator = (UHFConcentrator) cmbUHFConcentrator.getSelectedItem();
			if(newUHFConcentrator != null && oldUHFConcentrator == null) {
				JOptionPane.showMessageDialog(this, res.getString("msgRestartConcentrator") + " " + newUHFConcentrator.getCode() + " " + res.getString("msgNewSettings"), res.getString("Warning"), JOptionPane.WARNING_MESSAGE);
			}else
			if(newUHFConcentrator == null && oldUHFConcentrator != null) {
				JOptionPane.showMessageDialog(this, res.getString("msgRestartConcentrator") + " " + oldUHFConcentrator.getCode() + " " + res.getString("msgNewSettings"), res.getString("Warning"), JOptionPane.WARNING_MESSAGE);
			}else
			if(newUHFConcentrator != null && oldUHFConcentrator != null && Long.compare(newUHFConcentrator.getID(),oldUHFConcentrator.getID()) != 0) {
				JOptionPane.showMessageDialog(this,res.getString("msgRestartConcentrator") + " " + oldUHFConcentrator.getCode() + " " + res.getString("msgAND") + " " + newUHFConcentrator.getCode() + " " + res.getString("msgNewSettings"), res.getString("Warning"), JOptionPane.WARNING_MESSAGE);
			}
			
		}
		// Linen forbids weight capture option 0 together with container scan option 1.
		if (hasLinen) {
			if (cbDNRecordWeight.isSelected() && cbDNRecordContainerNo.isSelected() && cmbWeightCaptureMoment.getSelectedOption() == 0
					&& cmbContainerScanMoment.getSelectedOption() == 1) {
				JOptionPane.showMessageDialog(this, res.getString("msgNotAllowContainerScanedFreeAndWeightForced"), res.getString("Error"), JOptionPane.ERROR_MESSAGE);
				return false;
			}
		}

		return true;
	}

	// Reacts to the operation mode group; the superclass handles the event first.
	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		super.propertyChange(evt);
		if (evt.getSource() == rbOperationMode) {
			spMinTimeStableTagCount.setEnabled(rbOperationMode.getSelectedValue() == 0 && hasRights());
			spClearScreenAfter.setEnabled(hasRights());
			cbConfirmMultiReadScans.setEnabled(rbOperationMode.getSelectedValue() != 1 && hasRights());
			if (!cbConfirmMultiReadScans.isEnabled())
				cbConfirmMultiReadScans.setSelected(false);
		}
		// Runs for any property event: continuous mode resets the stable time to 1500, and in mode
		// 1 the clear delay to 0.
		if (rbOperationMode.getSelectedValue() == 1) {
			spMinTimeStableTagCount.setValue(1500);
			if (getMode() == 1)
				spClearScreenAfter.setValue(0);
		}
	}

	// Static class that loads its own bundle.
	public static class OperationModeRBBtnGroup extends ABSRBBtnGroupModel {
		ABSResourceBundle res = ABSResourceBundle.getBundle("Workstation_Res");

		public OperationModeRBBtnGroup() {

			optionValues = new int[4];
			optionText = new String[4];
			optionValues[0] = 0;
			optionText[0] = res.getString("MULTIREAD_OPERATION_BATCH");
			optionValues[1] = 1;
			optionText[1] = res.getString("MULTIREAD_OPERATION_CONTINUOUS");

		}
	}

	// Two scan-mode options.
	public static class ScanModeRBBtnGroup extends ABSRBBtnGroupModel {
		ABSResourceBundle res = ABSResourceBundle.getBundle("Workstation_Res");

		public ScanModeRBBtnGroup() {
			configureABSRBBtnGroup(false, new String[] { res.getString("rbSelectionDuringStartup"), res.getString("rbRememberLastUsed") });

		}
	}

	// Three garment batch scan options.
	public static class GarmentBatchScanComboModel extends ABSRBBtnGroupModel {
		ABSResourceBundle res = ABSResourceBundle.getBundle("Workstation_Res");

		public GarmentBatchScanComboModel() {
			configureABSRBBtnGroup(false, new String[] { res.getString("lblGarmentBatchNotAllowed"), res.getString("lblGarmentBatchAllowed"), res.getString("lblGarmentBatchScanDuringStartup") });

		}
	}

	// Eight soil count options.
	public static class SoilCountMethodComboModel extends ABSRBBtnGroupModel {
		ABSResourceBundle res = ABSResourceBundle.getBundle("Workstation_Res");
		public SoilCountMethodComboModel() {
			configureABSRBBtnGroup(false, new String[] { res.getString("lblNotApplicable"), res.getString("lblAllSoilRejectsAbused"), res.getString("lblSoilCountOnly"),
					res.getString("lblRejectsOnly"), res.getString("lblSoilCountRejects"),res.getString("lblAbusedOnly"), res.getString("lblSoilCountAbused"), res.getString("lblRejectsAbused") });
		}
	}

	// Counts unattended stations in the plant other than the given code.
	protected int numberOfUnattendedUHFScanStationsForPlant(Plant plant, String currentWorkstationCode) {
		int numberOfUnattendedUHFScanStationsForThisPlant = 0;

		List<Workstation> workstations = null;

		try {
			// will get all workstations because plant was not specified
			workstations = ProxyAppServer.getInstance().getConfigurationMgr(getDialogInfo())
								.getAllWorkstations(null);
		} catch (ServerArchipelException e) {
			ExceptionHandler.handle(e);
		}

		// A failed call is handled and counts as zero stations.
		if (workstations == null) {
			workstations = new ArrayList<>();
		}

		for (Workstation w : workstations) {
			// Same plant ID, unattended, and code not equal ignoring case.
			if (Long.compare(w.getPlant().getID(), plant.getID()) == 0 && w.isUnattendedUHFScanStation()
					&& !w.getCode().equalsIgnoreCase(currentWorkstationCode)) {
				numberOfUnattendedUHFScanStationsForThisPlant ++;
			}
		}

		return numberOfUnattendedUHFScanStationsForThisPlant;
	}

/* >>>> The below combo models are represented as radio button groups <<<< */

	public static class PrintPWBOptionsomboModel extends ABSRBBtnGroupModel {
		/**
		 * Three PWB print options.
		 */
		ABSResourceBundle res =  ABSResourceBundle.getBundle("Workstation_Res");
		public PrintPWBOptionsomboModel() {
			super();
			configureABSRBBtnGroup(false, new String[] { res.getString("rbPrintNotVisible"), res.getString("rbPrintVisibleDefaultY"), res.getString("rbPrintVisibleDefaultN") });
		}
	}

	// Three delivery date change options.
	public static class GarmentDeliveryNoteRBBtnGroup extends ABSRBBtnGroupModel {
		ABSResourceBundle res =  ABSResourceBundle.getBundle("Workstation_Res");

		public GarmentDeliveryNoteRBBtnGroup(){
			super();
			configureABSRBBtnGroup(false, new String[] { res.getString("rbNotAllowedToChangeDeliveryDate"),
			res.getString("rbOnlyAllowToChangeDeliveryDateToAFutureDate"), res.getString("rbAllowToChangeDeliveryDateToPastAndFutureDates") });
		}
	}

	// Four allow-adding options.
	public static class DNAllowAddProductsComboModel extends ABSRBBtnGroupModel {
		ABSResourceBundle res =  ABSResourceBundle.getBundle("Workstation_Res");
		public DNAllowAddProductsComboModel() {
			super();
			configureABSRBBtnGroup(false, new String[] {
					res.getString("lblAllActiveProductsPLPC"),
					res.getString("lblAllActiveProductsCustomer"),
					res.getString("lblAllActiveCleanCountProductsPLPC"),
					res.getString("lblAllActiveProducts"),
			});
		}
	}

	// Wraps a panel at the top of a vertical-only scroll pane.
	private JScrollPane wrapForScroll(JPanel panelToWrap) {
		JPanel wrappedPanel = new JPanel(new BorderLayout());
		wrappedPanel.add(panelToWrap, BorderLayout.NORTH);

		return new JScrollPane(wrappedPanel, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
	}

	// Loads agents only when a current plant exists.
	private void refreshPeripheralAgentsComoboBox() {
		if (ABSSettings.getCurrentBusinessUnit() != null && ABSSettings.getCurrentBusinessUnit().getPlant() != null) {
			SelectionCriteria sc = new SelectionCriteria();
			sc.addCondition("plant_id", SelectionCriteria.EQUAL, Long.valueOf(ABSSettings.getCurrentBusinessUnit().getPlant().getID()), SelectionCriteria.AND);
			cmbPeripheralAgents.refresh(sc);
		}
	}

	// Enables the combo with the checkbox; unticking clears it, and ticking again restores the
	// loaded agent.
	private void peripheralAgentCheckboxChanged() {
		cmbPeripheralAgents.setEnabled(cbPeripheralAgent.isSelected());

		if (!cbPeripheralAgent.isSelected()) {
			cmbPeripheralAgents.setSelectedNullItem();
		}
		else if (currentPeripheralAgent != null) {
			cmbPeripheralAgents.setSelectedItem(currentPeripheralAgent);
		}
	}
}

package obvatia.forms.applicationaccess;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.LicenseModuleAvailable;
import obvatia.bl.applicationaccess.SystemSettingValue;
import obvatia.bl.applicationaccess.Workstation;
import obvatia.bl.peripheralagent.PeripheralAgent;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.plant.Plant;
import obvatia.bl.uhf.UHFConcentrator;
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
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroup;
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
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

@SuppressWarnings("serial")
public class JWorkstation extends JABSPresentationObject
{
	protected static final long PRODUCTION_PROCESS_SCAN_TRANSACTION_ID = 19;
	protected static final long SOILED_IN_GARMENTDISPENSER = 73;
	
	transient ABSResourceBundle res;
	protected ABSGridBagPanel panelMain;
        protected JLabel lblCode;
	protected JABSStringTextField txtCode;
	protected JLabel lblDescription;
	protected JABSDescriptionField txtDescription;
	protected JLabel lblBusinessUnit;
	protected BusinessUnitComboBox cmbBusinessUnit;		
	
	// sub panels
	protected JABSFaddingLabel titleSettings;
	protected JTabbedPane settingsPanel;
        protected JPanel printerPerWorkstationPanel;
	protected JTabbedPane softwareSettings;
	protected JPanel printSettings;
	protected JPanel labelPrinters;
	protected ABSGridBagPanel deliveryNoteSettingsPanel;
	protected ABSGridBagPanel deliveryNoteOptionsPanel;
	protected JABSFaddingLabel titleDeliveryNote;
	protected JABSFaddingLabel titleOptionalFields;
	protected JABSFaddingLabel titleOptionalButtons;
	protected JLabel lblAddOutscans;
	protected JComboBox<String> cmbAddOutscans;
	protected String[] addOutscansOptions;
        protected String[] addOutscansOptions1;
	protected JABSFaddingLabel titlePrinting;
	protected JLabel lblDeliveryNote;
	protected JABSOptionsComboBox cmbDelNotePrintAndProcess;
	protected JLabel lblPrintOrderForm;
	protected JABSOptionsComboBox cmbPrintOrderForm;
	protected JLabel lblPrintContainerLabels;
	protected JABSOptionsComboBox cmbPrintContainerLabels;
	protected JABSCheckBox cbAllowFreeOfCharge;
	protected JABSCheckBox cbFinalizeDeliveryNotes;
        protected JLabel lblAddForCounting;
	protected JComboBox<String> cmbAddForCounting;
	protected String[] addForCountingOptions;
        protected JComboBox<String> cmbOutscanPoolItems;
	protected JLabel lblOutscanPoolItems;
	protected String[] outscansPoolItemsOptions;
	protected JLabel lblTimezone;
	protected JABSTimeZoneComboBox cmbTimezone;
	protected JLabel lblPackingDepartment;
        protected PlantDepartmentComboBox cmbPlantDepartment;
	private JABSLabel lblPlantDepartmentMachine;
	private PlantDepartmentMachineComboBox cmbPlantDepartmentMachine;
	protected JLabel lblInquiryDeliveryNotes;
	protected ABSRBBtnGroup btnGroupInquiryDeliveryNotes;	
        protected JABSFaddingLabel titleGarmentDeliveryNote;
	protected ABSRBBtnGroup btnGroupGarmentDeliveryDates;	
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
	protected JABSCheckBox cbDNRecordContainerNo;
	protected JABSCheckBox cbTubManagement;
	protected JLabel lblInConfirmPacking;	
	protected JLabel lblContainerScanMoment;
	protected JABSOptionsComboBox cmbContainerScanMoment;
	private JABSCheckBox cbSimulateInscanGarments;	
	protected JABSCheckBox cbDNRecordWeight;
	protected JLabel lblRecordWeightMoment;	
	protected JABSOptionsComboBox cmbWeightCaptureMoment;
	
	// weighing station
	protected ABSGridBagPanel weighingPanel;
	protected JABSFaddingLabel titleWeighing;
	protected JLabel lblSoilClean;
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
	protected ABSRBBtnGroup btnGroupDefaultWeighingType;
	
        private JABSFaddingLabel titleExchangeCartSettings;
	private JLabel lblCleanReturnWeighing;
	private JABSCheckBox cbPrintCleanReturnTicket;
	// UHF card reader station
	private JABSFaddingLabel titleOperationMode;
	private ABSRBBtnGroup rbOperationMode;	
	private JLabel lblMinTimeStableTagCount;
	private JABSSpinField spMinTimeStableTagCount;
	private JLabel lblClearScreenAfter;
	private JABSSpinField spClearScreenAfter;
	private JLabel lblMinTimeStableMS;
	private JLabel lblMinTimeStableSEC;
	private JABSFaddingLabel titleTagValidationProcessing;
	private JLabel lblTagValidationInterval;
	private JABSSpinField spTagValidationInterval;
	private JLabel lblTagValidationMS;
	
	private JLabel lblMaxBatchSize;
	private JABSSpinField spMaxBatchSize;
	private JLabel lblMaxBatchSizePieces;
	
	protected ABSGridBagPanel miscellaneousPanel;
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
        protected WorkstationSpecialScansTable workstationSpecialScansTable;
        
        // peripherals
	boolean hasContainer;
	String plantTimezone;
       
	protected JABSCheckBox cbKeyboardScannerAttached;
 
	protected JABSCheckBox cbMultiReadScannerAttached;
 
	protected JABSCheckBox cbPrintContainerStickers;
        protected JABSCheckBox cbAutoPrintCntSticker;	
	protected JABSCheckBox cbPrintStrapLabel;
	protected JABSCheckBox cbCopyDeliveryNote;
		
	protected ComportConfigurationTable comportConfigurations;
        
	protected FormPrintConfigurationTable formPrintConfigurations;
	// print configuration
	protected JABSCheckBox cbSpecificReportServerCluster;
	protected ReportServerClusterComboBox cmbReportServerCluster;
	protected JABSCheckBox cbServicedByLocalPrintServer;
	protected LocalPrintServerComboBox cmbLocalPrintServer;
	protected PrinterPerWorkstationTable printerPerWorkstation;
	protected WorkstationPrinterTable workstationPrinter;
	private boolean hasInternalCalc;
	private boolean hasPackingAssistant;
        
	private boolean hasPackingAssistantAndroid;
        
	// default department and weighing type
	protected JLabel lblDefDept;	
	protected JABSNumberTextField txtDefDept;
	protected JLabel lblDefWeighing;			
	protected JABSStringTextField txtDefWeighingCode;
	private boolean useDefltFinalizeDelNotePutUp;
	private boolean allowDefltFinalizeDelNotePutUp;
	protected JLabel lblIPAddress;
	protected JLabel lblPort;
	protected JABSFaddingLabel titleDigitalOutput;
	protected JLabel lblDigitalOutputCardNumber;
	protected JLabel lblDigitalOutputPortNumber;
	protected JLabel lblDigitalOutputChannelNumber;
	protected JABSStringTextField txtIPAddress;
	protected JABSNumberTextField txtPort;
	protected JABSNumberTextField txtDigitalOutputCardNumber;
	protected JABSNumberTextField txtDigitalOutputPortNumber;
	protected JABSNumberTextField txtDigitalOutputChannelNumber;
	protected JABSCheckBox cbTCPIPChipReader;
	protected JABSCheckBox cbTCPIPUHFTagReader;
	protected JLabel lblSocketProtocol;
	protected JABSOptionsComboBox cmbSocketProtocol;	
	protected UHFReaderConfigurationComboBox cmbMultiUHFReaderConfiguration;
	protected UHFReaderConfigurationComboBox cmbSingleUHFReaderConfiguration;
	protected JLabel lblUHFTagReaderMulti;
	protected JLabel lblUHFTagReaderSingle;
	protected JABSCheckBox cbUHFTagReader;
	protected JComboBox<String> cmbOutscanORPacks;
	protected JLabel lblOutscanORPacks;
	protected String[] outscanORPacksOptions;
	protected boolean isModuleORS;
	protected boolean isServicedByORBU; 
        private boolean hasSignalLights;
        private JABSCheckBox cbSignalLightsSet;
        private SignalLightsSetComboBox cmbSignalLightsSet;
        private JABSCheckBox cbPeripheralAgent;
        private PeripheralAgentsComboBox cmbPeripheralAgents;	
         private boolean hasImageViewer;
	private JABSCheckBox cbWebCam;
	private JLabel lblImageSize;
	private JABSOptionsComboBox cmbImageSize;
	private JLabel lblDriverName;
	private JABSStringTextField txtDriverName;
	private JLabel lblDeviceName;
	private JABSStringTextField txtDeviceName;
	
        private boolean isLinuxOS;
        
        // UHF reader Configuration Control
	protected boolean hasUHFReader;
        protected boolean hasTagSysUDoor;
        protected boolean hasMMMSterilizer;
        protected boolean hasUHFBuffer;
        private boolean hasSpecialResidentialScans;
		private boolean hasBagTransfer;
	protected JLabel lblGarmentBatchScan;
	protected JABSOptionsComboBox cmbGarmentBatchScan;
	protected JABSCheckBox cbDisplayBoxNumberLarge;
	protected JABSCheckBox cbSortOneByOne;
        protected JLabel lblSoilCountMethod;
        protected JABSOptionsComboBox cmbSoilCountMethod;	
		private JLabel lblPrintContainerLabel;
        private JABSCheckBox cbPrintContainerLabel;
	boolean hasGarmentBatchSort;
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
	protected JABSStringTextField txtUsernameHFConfiguration;
	protected JABSPasswordField txtPasswordHFConfiguration;
	protected JABSStringTextField txtReaderIDHFConfiguration;
	protected JABSCheckBox cbUseHFSensor;
	
	// UHFConcentrator
	protected UHFConcentratorComboBox cmbUHFConcentrator;
	protected TransactionTypeComboBox cmbTransactionType;
	protected TransactionTypeComboBox cmbTransactionTypeKnt;
	protected JABSCheckBox cbUnattendedUHFScanStation;	
	protected JABSCheckBox cbTransTypeForProd;
	protected JABSCheckBox cbTransTypeForKnt;
	protected JABSCheckBox cbShowAtUHFMonitor;
	protected JLabel lblUHFConcentrator;	
	protected int moduleUHFReaderValue;
	protected UHFConcentrator oldUHFConcentrator;	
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
	protected ProductionProcessBufferComboBox cmbProductionProcessBuffer;
	protected JLabel lblProductionProcessBuffer;
	protected JABSOptionsComboBox cmbDNAllowAddingProducts;
	private boolean hasStockRoomShipping;
	private boolean hasGuaranteedMinimumDelivery;
	
	WorkstationPLCConfigPanel plcPanel;
        
	//remote peripheral agents settings
	protected ABSGridBagPanel remotePeripheralsPanel;
	protected RemotePeripheralAgentsTable remotePeripheralAgentsTable;
	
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
	
	@SystemSettingValue(settingCode = "SIMULATEINSCAN")
	private int ssSimulateInscan;
	
	@SystemSettingValue(settingCode = "ALLOWCREDITWEIGHING")
	private boolean ssAllowCreditWeighing;
	
	@LicenseModuleAvailable(module = ABSModules.TUBSORTING)
	private boolean hasTubSorting;

	private boolean allowSimulateInscanGarments;
	private boolean allowSimulateInscanResidential;

	@LicenseModuleAvailable(module = ABSModules.LINEN)
	private boolean hasLinen;
	
	@LicenseModuleAvailable(module = ABSModules.EXCHANGECARTS)
	private boolean hasExchangeCarts;

	@LicenseModuleAvailable(module = ABSModules.ERGON_CONTAINER)
	private boolean hasErgonContainer;
        
        private PeripheralAgent currentPeripheralAgent;
	
	public JWorkstation(DTODialogInfo dialogInfo)
	{
		super(dialogInfo);
		isLinuxOS = ABSSystemUtils.isLinuxOS();
		// setListeners dereferences the combo boxes and checkboxes directly, so they must already
		// exist by this point. It also reads hasUHFReader, hasContainer and hasUHFBuffer right
		// now, so their values at this moment decide whether those listeners are attached;
		// changing the flags later does not add them.
		setListeners();
		// Starts the dialog on an empty Workstation after the listeners are wired, so later loads
		// go through the same change handling.
		setCurrentObject(new Workstation());
		try
		{
			// The timezone is read from the plant held by the current business unit first; the
			// server load below is only a fallback.
			plantTimezone = ABSSettings.getCurrentBusinessUnit().getPlant().getTimezone();
			// Both null and an empty string count as "no timezone" and trigger a fresh load of the
			// plant by its ID.
			if (plantTimezone == null || "".equals(plantTimezone))
			{
				Plant crtPlant = (Plant)ProxyAppServer.getInstance().getPlantMgr(getDialogInfo()).genericLoad(ABSSettings.getCurrentBusinessUnit().getPlant().getID(), Plant.class);
				plantTimezone = crtPlant.getTimezone();
			}
		}
		catch (Exception e)
		{
			// A failed lookup is reported but not rethrown, so the dialog still opens and
			// plantTimezone may remain null or empty.
			ExceptionHandler.handle(e, "Fail to get timezone of the plant.");
		}
	}
	
	/**
	 * Recording weight and allowing delivery variations are mutually exclusive. Selecting weight
	 * disables the variations box and clears it, so both can never be selected together.
	 */
	private void actionRecordWeight()
	{
		// Combined with hasRights() so the box stays disabled in a mode or access level where
		// editing is not allowed, even when weight is off.
		cbDNAllowDelVariations.setEnabled(!cbDNRecordWeight.isSelected() && hasRights());
		if (cbDNRecordWeight.isSelected())
		{
			cbDNAllowDelVariations.setSelected(false);
		}
	}
        
        /**
         * Keeps the weight capture moment in step with the record weight checkbox. This has an
         * effect only when the linen module flag is set.
         */
        private void configureCmbWeightCaptureMoment()
	{
		if (!hasLinen)
		{
			return;
		}
		cmbWeightCaptureMoment.setEnabled(cbDNRecordWeight.isSelected());
		if (cmbWeightCaptureMoment.isEnabled()) {
			// Every toggle to enabled resets the choice to the default option, so an earlier
			// selection is not kept across an off/on cycle.
			cmbWeightCaptureMoment.setSelectedOption(cmbWeightCaptureMoment.getDefaultOptionValue());
		}
		else
		{
			// When weight recording is off, the moment is blanked rather than left on a stale
			// value.
			cmbWeightCaptureMoment.setSelectedNullItem();
		}
	}
        
        /**
         * Both dependent controls follow the container number checkbox. Each helper checks its own
         * module flag, so either may do nothing.
         */
        private void actionCbDNRecordContainerNo()
	{
		configureCmbContainerScanMoment();
		configurePrintContainerLabel();
	}
	
	/**
	 * Runs only when the Ergon container module flag is set. Otherwise cbPrintContainerLabel is
	 * left untouched.
	 */
	private void configurePrintContainerLabel()
	{
		if (!hasErgonContainer)
		{
			return;
		}
		// The label option is usable only while container numbers are recorded and the user has
		// edit rights.
		cbPrintContainerLabel.setEnabled(cbDNRecordContainerNo.isSelected() && hasRights());
		if(!cbDNRecordContainerNo.isSelected())
		{
			// Unticking container recording also clears the label option, so it cannot stay
			// selected while hidden behind a disabled box.
			cbPrintContainerLabel.setSelected(false);
		}
	}
        
        /**
         * This mirrors configureCmbWeightCaptureMoment. It runs only with the linen module flag,
         * enables from the container checkbox, resets to the default when enabled, and blanks when
         * disabled.
         */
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
        
        /**
         * This is the reverse side of actionRecordWeight. Selecting delivery variations disables
         * and clears record weight, which keeps the two options exclusive.
         */
        private void actionDNAllowDelVariations()
	{
		cbDNRecordWeight.setEnabled(!cbDNAllowDelVariations.isSelected() && hasRights());
		if (cbDNAllowDelVariations.isSelected())
		{
			cbDNRecordWeight.setSelected(false);
		}
	}
        
	/**
	 * Most listeners only mark the dialog as changed. The rest recompute dependent controls, which
	 * may change them again through their own listeners.
	 */
	private void setListeners()
	{
		final JABSPresentationObject jWorkstationDialog = this;
		
		cmbAddOutscans.addItemListener( e -> jWorkstationDialog.setSomethingChanged(true));
		
		cmbPutUpDocuments.addActionListener( e -> jWorkstationDialog.setSomethingChanged(true));
		cmbAddForCounting.addActionListener(e -> jWorkstationDialog.setSomethingChanged(true));
		cmbOutscanPoolItems.addActionListener(e -> jWorkstationDialog.setSomethingChanged(true));
		// A department change recomputes department-dependent controls instead of only flagging a
		// change.
		cmbPlantDepartment.addItemListener(e -> actionPlantDepartmentChanged());
		
		cmbPrintOrderForm.addItemListener( e -> jWorkstationDialog.setSomethingChanged(true));
		// The delivery note print option decides whether the order form selection is available.
		// The order form combo has its own listener for the change flag.
		cmbDelNotePrintAndProcess.addActionListener(e -> setPrintOrderFormSelectionEnabled());
		
		// Stock rooms and plant departments both depend on the selected business unit, so both
		// lists are reloaded whenever it changes.
		cmbBusinessUnit.addItemListener(e -> {  
			refreshStockRooms();
			refreshPlantDepartments();
		});
		
		
		// Both steps run on each click. The first handles the exclusivity with delivery
		// variations, and the second handles the capture moment combo.
		cbDNRecordWeight.addActionListener(e -> {
			actionRecordWeight();
			configureCmbWeightCaptureMoment();
		});
		cbDNRecordContainerNo.addActionListener(e -> actionCbDNRecordContainerNo());
		cbDNAllowDelVariations.addActionListener(e -> actionDNAllowDelVariations());
		
		cmbOutscanORPacks.addActionListener(e -> jWorkstationDialog.setSomethingChanged(true));

		// Listeners on the UHF combos are attached only when the matching flags are set at
		// construction. The knt transaction type combo also needs hasContainer.
		if(hasUHFReader)
		{
			cmbUHFConcentrator.addActionListener(e -> jWorkstationDialog.setSomethingChanged(true));
			cmbTransactionType.addActionListener(e -> jWorkstationDialog.setSomethingChanged(true));

			if(hasContainer)
			{
				cmbTransactionTypeKnt.addActionListener(e -> jWorkstationDialog.setSomethingChanged(true));
			}
		}
		// The production process buffer combo gets a change listener only with hasUHFBuffer.
		if(hasUHFBuffer)
		{
			cmbProductionProcessBuffer.addActionListener(e -> jWorkstationDialog.setSomethingChanged(true));
		}
		
		// Switching between soil and clean runs its own handler instead of a plain change flag.
		btnGroupSoilClean.addActionListener(e -> actionSoilCleanChanged());
	}
	
	/**
	 * Every enable decision in this dialog is ANDed with this method. When it returns false, the
	 * dependent controls stay disabled whatever the checkboxes say.
	 */
	public boolean hasRights()
	{
		// Returns true only when the mode is not 3 and the access level is exactly 0. Any other
		// access level counts as no rights.
		return getMode() != 3 && getAccessLevel() == 0;
	}	
	/**
	 * this is not automatic because we need to refresh the stock rooms list when the user selects a different BU
	 */
	public void refreshStockRooms()
	{
		// With no business unit selected, the stock room list is left as it was instead of being
		// cleared.
		BusinessUnit bu = (BusinessUnit)cmbBusinessUnit.getSelectedItem();
		if (bu !=null)
			cmbStockRoom.refreshForManagedBU(bu.getID());
	}
}

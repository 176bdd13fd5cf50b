package obvatia.forms.applicationaccess;

import obvatia.bl.ABSModules;
import obvatia.bl.customer.CustomerCode;
import obvatia.bl.scan.TransactionType;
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
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JComboBox;
import javax.swing.JLabel;

/**
 * Workstation maintenance form. initialize() builds every control and asks the app server which
 * modules are licensed. Controls tied to a module are created only when that module is present, so
 * their fields stay null otherwise. Any code that touches such a field must test the same flag
 * that guarded its creation.
 */
public class JWorkstation extends JABSPresentationObject {

    /** Resources-bundle reference */
    transient ABSResourceBundle res;

    protected JLabel lblCode;
    protected JABSStringTextField txtCode;
    protected JLabel lblDescription;
    protected JABSDescriptionField txtDescription;
    protected JLabel lblBusinessUnit;
    protected BusinessUnitComboBox cmbBusinessUnit;
    protected JABSFaddingLabel titleSettings;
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

    //***************** GENERAL FUNCTIONALITY OF FRAME OR DIALOG **************************/

    @SuppressWarnings("deprecation")
	protected void initialize() {
		// The bundle must be loaded before anything else, because every label and option text
		// below is read from it.
		this.res = ABSResourceBundle.getBundle("Workstation_Res");
		hasInternalCalc = ProxyAppServer.getInstance().hasModule(
				ABSModules.INTERNALCALC);
		hasPackingAssistant = ProxyAppServer.getInstance().hasModule(
				ABSModules.PACKINGASSISTANT);
		hasPackingAssistantAndroid = ProxyAppServer.getInstance().hasModule(
                ABSModules.PACKINGASSISTANTANDROID);
		hasLinen = ProxyAppServer.getInstance().hasModule(ABSModules.LINEN);
		hasSpecialResidentialScans = ProxyAppServer.getInstance().hasModule(ABSModules.SPECIALRESIDENTIALSCANS);
                hasBagTransfer = ProxyAppServer.getInstance().hasModule(ABSModules.BAGTRANSFER);
		useDefltFinalizeDelNotePutUp = ProxyAppServer.getInstance()
				.getBooleanSettingValue("DEFLTFINALIZEDELNOTEPUTUP");
		allowDefltFinalizeDelNotePutUp = ProxyAppServer.getInstance()
				.isSettingUsedAsDefault("DEFLTFINALIZEDELNOTEPUTUP");
		
		isModuleORS = ProxyAppServer.getInstance().hasModule(ABSModules.ORS);
		// The default of false is set before the lookup, so a failing ORS call leaves the form
		// usable with this flag off. The exception is only passed to the handler.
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
		if (hasUHFReader) {
			// moduleUHFReaderValue ends up -1 when the UHF reader module is absent. It is 0 when
			// the module value is empty, zero or negative, and the parsed number otherwise. For
			// example, "12" gives 12, "0" or "-3" gives 0, and "" gives 0.
			String moduleUHFReaderParameter = ProxyAppServer.getInstance().getModuleValue(ABSModules.UHFREADER);

            // The length test comes first so that an empty string is never parsed. A non-numeric
            // value still throws NumberFormatException out of initialize().
            if (moduleUHFReaderParameter.length() > 0 && Integer.parseInt(moduleUHFReaderParameter) > 0){
            	moduleUHFReaderValue = Integer.parseInt(moduleUHFReaderParameter);
            }
            else
            	moduleUHFReaderValue = 0;
		}
        else
        	moduleUHFReaderValue = -1;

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
		this.txtCode = new JABSStringTextField();
		// The code is mandatory, at most 12 characters, and forced to upper case.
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
		// Only business units of the current business unit's plant are listed.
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
		this.addOutscansOptions = new String[3];
		this.addOutscansOptions1 = new String[2];

		this.addOutscansOptions[0] = res.getString("Disabled");
		this.addOutscansOptions[1] = res.getString("Only_add_Outscans_for");
		this.addOutscansOptions[2] = res.getString("Add_outscans_for_ALL");

		// This two-entry list reuses the first and last of the three outscan options and leaves
		// out the middle one. Index 0 maps to index 0, and index 1 maps to index 2 of
		// addOutscansOptions.
		this.addOutscansOptions1[0] = this.addOutscansOptions[0];
		this.addOutscansOptions1[1] = this.addOutscansOptions[2];

		// The combo's selected index is the stored value, so the order of the three option strings
		// must not change. The same applies to the counting, pool item, OR pack and put-up
		// document combos.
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
		this.cmbTimezone.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent e) {
				setSomethingChanged(true);
			}
		});
		lblTimezone.setLabelFor(this.cmbTimezone);

		this.lblPackingDepartment = new JLabel();
		this.lblPackingDepartment.setText(res.getString("lblPackingDepartment_Text")); //$NON-NLS-1$
		this.cmbPlantDepartment = PlantDepartmentComboBox
				.createComboBox(getDialogInfo());
		this.cmbPlantDepartment.setNotNull(true);
		this.cmbPlantDepartment.setPreferredSize( ABSGridBagPanel.LONG_FIELD);
		this.lblPackingDepartment.setLabelFor(this.cmbPlantDepartment);
        // plant department machine combo
        if (hasLinen) {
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
			// Option 0 is preselected as the container scan moment default.
			this.cmbContainerScanMoment.setDefaultOptionValue(0);
			this.lblContainerScanMoment.setLabelFor(cmbContainerScanMoment);
		}

		// The simulate-inscan checkbox exists only when ssSimulateInscan is positive. Otherwise
		// the field stays null.
		if(ssSimulateInscan > 0 )
        {
        	 this.cbSimulateInscanGarments = new JABSCheckBox();
        	 this.cbSimulateInscanGarments.setText(res.getString("cbSimulateInscanGarments")); //$NON-NLS-1$
        	 this.cbSimulateInscanGarments.setPreferredSize( ABSGridBagPanel.LONG_FIELD);
        }

        this.cbDNRecordWeight = new JABSCheckBox();
        this.cbDNRecordWeight.setText(res.getString("cbDNRecordWeight_Text"));
        this.cbDNRecordWeight.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        // The weight capture moment controls exist only with the linen module.
        if (hasLinen) {
            this.lblRecordWeightMoment = new JLabel();
            this.lblRecordWeightMoment.setText(res.getString("lblRecordWeightMoment"));
            this.cmbWeightCaptureMoment = new RecordWeightMomentLabelsRBGroup().createComboBox(getDialogInfo());
            this.cmbWeightCaptureMoment.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
            // Option 1, not 0, is preselected as the weight capture moment default.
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

            this.btnGroupDefaultWeighingType =
                 new DefaultWeighingTypeBtnGroup().createABSRBBtnGroup();
        }

		// Exchange cart settings need both the linen and exchange cart flags. Otherwise the three
		// fields stay null.
		if (hasLinen && hasExchangeCarts) {
			titleExchangeCartSettings = new JABSFaddingLabel(res.getString("titleExchangeCartSettings"));

			lblCleanReturnWeighing = new JABSLabel(res.getString("lblCleanReturnWeighing"));

			cbPrintCleanReturnTicket = new JABSCheckBox(res.getString("cbPrintCleanReturnTicket"));
			cbPrintCleanReturnTicket.setName("cbPrintCleanReturnTicket");

			lblCleanReturnWeighing.setLabelFor(cbPrintCleanReturnTicket);
		}
        
         //Operation Mode
		titleOperationMode = new JABSFaddingLabel();
		titleOperationMode.setText(res.getString("titleOperationMode"));
		
		rbOperationMode = new OperationModeRBBtnGroup().createABSRBBtnGroup();
		// Operation mode changes are delivered to this form through its property-change handling.
		rbOperationMode.addPropertyChangeListener(this);

		
		lblMinTimeStableTagCount = new JLabel(res.getString("lblMinTimeStableTagCount"));

		lblClearScreenAfter = new JLabel(res.getString("lblClearScreenAfter"));

		spMinTimeStableTagCount = new JABSSpinField();
		// The minimum stable time ranges from 1 to 9999 and defaults to 1500.
		spMinTimeStableTagCount.setMinMaxValues(1, 9999);
		spMinTimeStableTagCount.setValue(1500L);

		spClearScreenAfter = new JABSSpinField();
		// Clear screen after ranges from 0 to 9999 and defaults to 10. Unlike the other spinners,
		// it accepts 0.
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
		// The tag validation interval ranges from 1 to 2000 and defaults to 200.
		spTagValidationInterval.setMinMaxValues(1,2000);
		spTagValidationInterval.setValue(200L);
		lblTagValidationInterval.setLabelFor(spTagValidationInterval);
                
                
		lblTagValidationMS = new JLabel(res.getString("lblTagValidationMS"));
                
		//max Batch Size
		lblMaxBatchSize = new JLabel(res.getString("lblMaxBatchSize"));
		spMaxBatchSize = new JABSSpinField();
		// The maximum batch size ranges from 1 to 1000 and defaults to 100.
		spMaxBatchSize.setMinMaxValues(1,1000);
		spMaxBatchSize.setValue(100L);
		lblMaxBatchSize.setLabelFor(spMaxBatchSize);
		lblMaxBatchSizePieces = new JLabel(res.getString("lblMaxBatchSizePieces"));
                  
		if (hasSpecialResidentialScans) {
			lblScanMode = new JLabel();
			lblScanMode.setText(res.getString("lblScanMode")); //$NON-NLS-1$
			rbScanMode = new ScanModeRBBtnGroup().createABSRBBtnGroup();
			// Scan mode changes are delivered to this form in the same way as operation mode
			// changes.
			rbScanMode.addPropertyChangeListener(this);
			workstationSpecialScansTable = new WorkstationSpecialScansTable(getDialogInfo(),getParentFrame());
			workstationSpecialScansTable.setPreferredSize(new Dimension(100, 200));
		}
         
		if (hasPWBBasis) {
			// PWB options
			this.titleCloseBatchOptions = new JABSFaddingLabel();
			titleCloseBatchOptions.setText(res.getString("titleCloseBatchOptions"));
			this.cbAllowCreatingBatch = new JABSCheckBox(res.getString("cbAllowCreatingBatch"));
			this.cbAllowClosingBatch = new JABSCheckBox(res.getString("cbAllowClosingBatch"));
                        // The residential simulate checkbox needs both the PWB module and a
                        // positive ssSimulateInscan.
                        if(ssSimulateInscan > 0)
                           this.cbSimulateInscanResidential = new JABSCheckBox(res.getString("cbSimulateInscanResidential")); //$NON-NLS-1$
			this.lblPWBPrintOptions = new JLabel();
			lblPWBPrintOptions.setText(res.getString("lblPWBPrintOptions"));
			this.lblPrintSortList = new JLabel();
			lblPrintSortList.setText(res.getString("lblPrintSortList"));
			this.cmbPrintSortList = (new PrintPWBOptionsomboModel()).createComboBox(getDialogInfo(), false);
			// All four PWB print choices are mandatory once the PWB module is present.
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
		this.cmbStockRoom = StockRoomComboBox.createComboBox(getDialogInfo());
		// The stock room is optional, unlike the plant department and business unit.
		this.cmbStockRoom.setNotNull(false);
		this.cmbStockRoom.setPreferredSize(ABSGridBagPanel.LONG_FIELD);

        this.cmbSocketProtocol = (new HFSocketProtocolOptionsRBGroup()).
                createComboBox(getDialogInfo());
        this.cmbSocketProtocol.setPreferredSize(ABSGridBagPanel.LONG_3_FIELD);
        this.lblSocketProtocol = new JLabel();
        this.lblSocketProtocol.setText(this.res.getString("lblSocketProtocol"));
        this.lblSocketProtocol.setLabelFor(this.cmbSocketProtocol);

        this.cbTCPIPChipReader = new JABSCheckBox();
        this.cbTCPIPChipReader.setText(this.res.getString(
                "lblTCP_IPChipReader"));
		// Ticking the TCP/IP chip reader is handled by checkBoxTCPIPChipReaderChanged().
		this.cbTCPIPChipReader.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ev) {
				checkBoxTCPIPChipReaderChanged();
			}});

        // cmbProductionProcessBuffer exists only with the UHF buffer module. Every listener that
        // touches it is guarded by the same flag.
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
            // This listener reads cbMultiReadScannerAttached, cbUnattendedUHFScanStation and
            // cbShowAtUHFMonitor, which are created further down. It relies on no item event
            // firing before initialize() has finished.
            this.cmbMultiUHFReaderConfiguration.addItemListener(new java.
                    awt.event.ItemListener() {
                public void itemStateChanged(final ItemEvent e) {
                    // A selected multi-reader configuration counts as a reader source by itself.
                    // The unattended-station checkbox becomes available, and the monitor checkbox
                    // still also needs the multi-read scanner.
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
                        // With no configuration selected, the unattended station is cleared and
                        // the transaction type controls are reset. The only remaining reader
                        // source is then a non-zero socket protocol.
                        cbUnattendedUHFScanStation.setSelected(false);
                        cbUnattendedUHFScanStation.setEnabled(false);
                        resetTransactionTypesControls();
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

            this.cmbSingleUHFReaderConfiguration = UHFReaderConfigurationComboBox.
                    createComboBox(getDialogInfo());
            this.cmbSingleUHFReaderConfiguration.setPreferredSize(ABSGridBagPanel.
                    LONG_FIELD);

            this.cbUHFTagReader = new JABSCheckBox();
            this.cbUHFTagReader.setText(res.getString("cbUHFTagReader"));
            this.cbUHFTagReader.addItemListener(new java.
                    awt.event.ItemListener() {
                public void itemStateChanged(final ItemEvent e) {
                	// Both reader configuration combos follow the UHF tag reader tick and the
                	// user's rights. The single configuration combo additionally needs at least
                	// one entry in its model.
                	cmbMultiUHFReaderConfiguration.setEnabled(cbUHFTagReader.isSelected() && hasRights());

                    cmbSingleUHFReaderConfiguration.setEnabled(cbUHFTagReader.isSelected()&&
                    		cmbSingleUHFReaderConfiguration.getModel().getSize()>0 && hasRights());

                    // Unticking the UHF reader clears both configurations. The multi combo's
                    // listener then resets the controls that depend on it.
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

            this.cmbUHFConcentrator = UHFConcentratorComboBox.
                    createComboBox(getDialogInfo());
            this.cmbUHFConcentrator.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
            SelectionCriteria scUHF = new SelectionCriteria();
            // This limits concentrators to those of the current business unit's plant.
            scUHF.addCondition("UHFConcentrator.plant_id",
                1,
                Long.valueOf(ABSSettings.getCurrentBusinessUnit().getPlant().getID()),
                9);
            this.cmbUHFConcentrator.refresh(scUHF);
            // The concentrator starts empty and is enabled only through the unattended-station
            // checkbox.
            this.cmbUHFConcentrator.setSelectedNullItem();
            this.cmbTransactionType = TransactionTypeComboBox.createComboBox(
                getDialogInfo());
            this.cmbTransactionType.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
            if (hasUHFBuffer) {
            this.cmbTransactionType.addItemListener(new java.
                    awt.event.ItemListener() {
              public void itemStateChanged(final ItemEvent e) {
                // A cleared transaction type disables and empties the buffer. The method returns
                // early so that getID() is never called on a null selection.
                if(cmbTransactionType.getSelectedItem() == null){
                	disableAndSelectNullcmbProductionProcessBuffer();
                	return;
                }
                // The buffer becomes mandatory exactly when the selected transaction type has ID
                // 19. ID 19 is offered in the list only when hasUHFBuffer is set.
                cmbProductionProcessBuffer.setNotNull(19L  == ((TransactionType) cmbTransactionType.getSelectedItem()).getID());
                // the production process buffer is disabled for soiled-in garment dispenser transactions
                if(isTransactionTypeSoiledInGarmentDispenser())
                	disableAndSelectNullcmbProductionProcessBuffer();
                else
                	cmbProductionProcessBuffer.setEnabled(hasRights());
              }
            });
            }

            // Only these transaction type IDs are offered, and 19 is included only with the UHF
            // buffer module. The listener above depends on 19 being reachable only in that case.
            List<Long> transtypes = new ArrayList<Long>();
            transtypes.add(Long.valueOf(1L));
            transtypes.add(Long.valueOf(4L));
            if (hasUHFBuffer) {
                transtypes.add(Long.valueOf(19L));
            }
            transtypes.add(Long.valueOf(73L));
            transtypes.add(Long.valueOf(39L));
            SelectionCriteria scTP = new SelectionCriteria();
            // This restricts the combo to the IDs collected in transtypes. The refresh must run
            // after the list is complete.
            scTP.addCondition("TRANSACTIONTYPE_ID", 17,
                              transtypes, 9);

            this.cmbTransactionType.refresh(scTP);
            // The combo starts with no selection. With the UHF buffer module, the transaction-type
            // listener then keeps the production process buffer disabled until a type is chosen.
            this.cmbTransactionType.setSelectedNullItem();
            this.cbTransTypeForProd = new JABSCheckBox();
            this.cbTransTypeForProd.setText(res.getString(
                "lblTransactionType_TextProd"));
            this.cbTransTypeForProd.addItemListener(new java.
                                                    awt.event.ItemListener() {
                public void itemStateChanged(final ItemEvent e) {
                    // Every toggle clears the selection, so re-ticking the checkbox also starts
                    // empty. The combo is mandatory and editable only while the box is ticked and
                    // the user has rights.
                    cmbTransactionType.setNotNull(cbTransTypeForProd.
                                                  isSelected()&& hasRights());
                    cmbTransactionType.setSelectedNullItem();

                    cmbTransactionType.setEnabled(cbTransTypeForProd.isSelected()&&hasRights());
                }
            });

            //kanban
            if (hasContainer){
                this.cmbTransactionTypeKnt = TransactionTypeComboBox.
                        createComboBox(getDialogInfo());
                this.cmbTransactionTypeKnt.setPreferredSize(ABSGridBagPanel.
                        LONG_FIELD);
                List<Long> transtypesKnt = new ArrayList<Long>();
                // The second transaction type list offers only IDs 511 and 520.
                transtypesKnt.add(Long.valueOf(511L));
                transtypesKnt.add(Long.valueOf(520L));
                SelectionCriteria scTPk = new SelectionCriteria();
                scTPk.addCondition("TRANSACTIONTYPE_ID", 17,
                                  transtypesKnt, 9);
                this.cmbTransactionTypeKnt.refresh(scTPk);
                this.cmbTransactionTypeKnt.setSelectedNullItem();

                this.cbTransTypeForKnt = new JABSCheckBox();
                this.cbTransTypeForKnt.setText(res.getString(
                    "lblTransactionType_TextKnt"));
                this.cbTransTypeForKnt.addItemListener(new java.
                                                        awt.event.ItemListener() {
                    public void itemStateChanged(final ItemEvent e) {
                        // This works the same way as cbTransTypeForProd. Toggling clears the
                        // selection, and mandatory and enabled both follow the tick and the user's
                        // rights.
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
            this.cbUnattendedUHFScanStation.addItemListener(new java.
                    awt.event.ItemListener() {
                public void itemStateChanged(final ItemEvent e) {
                    // The concentrator becomes enabled and mandatory only if the plant-filtered
                    // list holds at least one entry. An empty list leaves it disabled, so an
                    // unattended station with no concentrator is still accepted.
                    if (cbUnattendedUHFScanStation.isSelected()) {
                        cmbUHFConcentrator.setEnabled(cmbUHFConcentrator.getModel().getSize()>0&&hasRights());
                        cmbUHFConcentrator.setNotNull(cmbUHFConcentrator.getModel().getSize()>0&&hasRights());
                        refreshTransactionTypesControls(null, cbUnattendedUHFScanStation.isSelected());
                    } else {
                        // Unticking clears the concentrator and makes it optional again, so no
                        // stale concentrator is kept for an attended station.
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
        // The port field is optional, positive and limited to 4 digits, so the largest accepted
        // value is 9999.
        this.txtPort = new JABSNumberTextField();
        this.txtPort.setNotNull(false);
        this.txtPort.setNoOfChars(4);
        this.txtPort.setPositive(true);
        
        this.lblUsernameHFConfiguration = new JLabel();
        this.lblUsernameHFConfiguration.setText(res.getString("lblUsernameHFConfig")); //$NON-NLS-1$
        // The HF username, password, reader ID and sensor controls start hidden. They appear only
        // through the socket protocol listener.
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
            	
                // cbShowAtUHFMonitor and cmbMultiUHFReaderConfiguration exist only when
                // hasUHFReader is set, so this guard must stay. The monitor checkbox may be
                // enabled only if a multi-read scanner is attached and a reader source exists. A
                // reader source is either a non-zero socket protocol or a multi UHF reader
                // configuration. In every other case it is cleared and disabled.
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
                
                // The production process buffer is enabled only when the transaction type is not
                // soiled-in garment dispenser and a reader source exists. A reader source is a
                // non-zero socket protocol or a selected multi UHF reader configuration. In every
                // other case it is cleared and disabled. The same rule is repeated in the
                // reader-configuration and transaction-type listeners, so a change here must be
                // made there too.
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


    	if (hasBagTransfer) {
    		this.titleDigitalOutput = new JABSFaddingLabel();
			this.titleDigitalOutput.setText(res.getString("titleDigitalOutput"));
	
	
			this.lblDigitalOutputCardNumber = new JLabel();
			this.lblDigitalOutputCardNumber.setText(res.getString("lblDigitalOutputCardNumber"));
			this.txtDigitalOutputCardNumber = new JABSNumberTextField();
			this.txtDigitalOutputCardNumber.setNotNull(false);
			// The card number field takes one digit, so the range is 1 to 9. The port and channel
			// number fields take two digits each, so up to 99.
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
			this.cmbGarmentBatchScan = (new GarmentBatchScanComboModel())
				.createComboBox(getDialogInfo(), false);
			// A garment batch scan choice is mandatory with this module. Changes are handled by
			// actionOnCmbGarmentBatchScan().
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
        this.cbMultiReadScannerAttached.addActionListener( new ActionListener() {
            public void actionPerformed( final ActionEvent e) {
            	// A disabled confirm-multi-read checkbox is cleared whenever the scanner checkbox
            	// is toggled, so no hidden confirmation setting is kept.
            	if (!cbConfirmMultiReadScans.isEnabled()) {
            		cbConfirmMultiReadScans.setSelected(false);
            	}
            	// The monitor checkbox is enabled on ticking the scanner only if a reader source
            	// exists, meaning a multi configuration or a non-zero socket protocol. Unticking
            	// the scanner always clears and disables it.
            	if(hasUHFReader){
            		if(cbMultiReadScannerAttached.isSelected()){
            			// && binds tighter than ||, so this reads as: multi configuration
            			// selected, or a non-null socket protocol with option other than 0.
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
		// This listener reads cbAutoPrintCntSticker, which is created right after it. The listener
		// runs only on user action, so the order is harmless.
		this.cbPrintContainerStickers.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent e) {
				// The auto-print checkbox is visible only for the CLO database. Each toggle of
				// container stickers resets it to unticked and enables it only while stickers are
				// ticked.
				if (cbAutoPrintCntSticker.isVisible()) {
					cbAutoPrintCntSticker.setEnabled(cbPrintContainerStickers.isSelected());
					cbAutoPrintCntSticker.setSelected(false);
				}
				// cmbPrintContainerLabels exists only with the linen module. When stickers are
				// ticked it is preset to option 0, and when unticked it is emptied.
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
		// Any failure while reading the database code is only logged and treated as not CLO. In
		// that case the auto-print checkbox stays hidden.
		boolean isCustomerCLO = false;
		try{
		  // The database code is compared case-insensitively against the CLO customer code.
		  isCustomerCLO = CustomerCode.CLO.getCode().equalsIgnoreCase(ProxyAppServer.getInstance().getDatabaseCode());
        } catch (Exception e){ ExceptionHandler.handleWithLogOnly(e, ""); isCustomerCLO=false;}
		this.cbAutoPrintCntSticker.setVisible(isCustomerCLO);

		// The container label combo and the soil count method exist only with the linen module.
		// The soil count method is mandatory there.
		if (hasLinen) {
			this.lblPrintContainerLabels = new JLabel();
			this.lblPrintContainerLabels.setText(res.getString("lblPrintContainerLabel")); //$NON-NLS-1$
            this.cmbPrintContainerLabels =
                new  PrintContainerLabelsRBGroup().createComboBox(getDialogInfo());
			this.cmbPrintContainerLabels.setPreferredSize(ABSGridBagPanel.LONG_3_FIELD);
			this.lblPrintContainerLabels.setLabelFor(this.cmbPrintContainerLabels);

			this.lblSoilCountMethod = new JLabel();
			this.lblSoilCountMethod.setText(res.getString("lblSoilCountMethod")); //$NON-NLS-1$
			this.cmbSoilCountMethod = (new SoilCountMethodComboModel()).createComboBox(getDialogInfo(), false);
			this.cmbSoilCountMethod.setNotNull(true);
			this.cmbSoilCountMethod.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
			this.lblSoilCountMethod.setLabelFor(cmbSoilCountMethod);
		}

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
		this.txtDefDept = new JABSNumberTextField();
		// The default department is mandatory, positive and at most 6 digits.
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
			// The signal lights set starts with no selection.
			this.cmbSignalLightsSet.setSelectedItem(null);
		}

		this.cbPeripheralAgent = new JABSCheckBox(
				res.getString("cbPeripheralAgent"));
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
			// The image size combo and the driver and device fields exist only with the image
			// viewer module.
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
		// The checkbox starts unticked, which matches the disabled, empty cluster combo below.
		this.cbSpecificReportServerCluster.setSelected(false);
		this.cbSpecificReportServerCluster
				.addActionListener(new ActionListener() {
					public void actionPerformed(final ActionEvent e) {
						actionReportServerSelected();
					}
				});
		this.cmbReportServerCluster = ReportServerClusterComboBox
				.createComboBoxWithInvalidHightlight(getDialogInfo());
		SelectionCriteria sc = new SelectionCriteria();
		// Only clusters marked active "Y" are loaded.
		sc.addCondition("active", 1, "Y", 9);
		this.cmbReportServerCluster.populateComboBox(sc);
		this.cmbReportServerCluster.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		this.cmbReportServerCluster.setEnabled(false);
		this.cmbReportServerCluster.setSelectedItem(null);
		// A stored cluster missing from the active list is highlighted instead of silently
		// dropped.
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
		this.cmbLocalPrintServer = LocalPrintServerComboBox
				.createComboBoxWithInvalidHightlight(getDialogInfo());
		this.cmbLocalPrintServer.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
		// The print server combo starts disabled and empty, matching its unticked checkbox.
		this.cmbLocalPrintServer.setEnabled(false);
		this.cmbLocalPrintServer.setSelectedItem(null);
		// An unavailable stored print server is highlighted in the same way as the report server
		// cluster.
		this.cmbLocalPrintServer.setHighlightUnavailableObject(true);

		if( hasCarbus )
        {
			this.titleResidential = new JABSFaddingLabel();
	        titleResidential.setText(res.getString("titleResidential"));
                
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
	        this.txtResidentialPort = new JABSNumberTextField();
	        this.txtResidentialPort.setNotNull(false);
	        // The residential port takes at most 4 digits. The rack number takes at most 2 and the
	        // error box number at most 3, all positive and optional.
	        this.txtResidentialPort.setNoOfChars(4);
	        // Port, rack and error box fields are positive-only, so 0 is rejected.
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
        
        cbPrintParkNote = new JABSCheckBox(res.getString("cbPrintParkNote"));
        cbPrintParkNote.setName("cbPrintParkNote");

        // cleanroom batches
        if(hasCleanroomBatches)
        {
        	titleCleanroomBatchConfiguration = new JABSFaddingLabel();
        	titleCleanroomBatchConfiguration.setText(res.getString("titleCleanroomBatchConfiguration"));
    		
			lblNumberOfItemsToProcessTogether = new JLabel();
			lblNumberOfItemsToProcessTogether.setText(res.getString("lblNumberOfItemsToProcessTogether"));
			txtNumberOfItemsToProcessTogether = new JABSNumberTextField();
			txtNumberOfItemsToProcessTogether.setNotNull(false);
			// Items processed together may have at most 2 digits, and the processing time at most
			// 6. Both are optional and positive.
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


}

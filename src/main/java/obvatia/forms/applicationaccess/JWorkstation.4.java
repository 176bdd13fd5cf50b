package obvatia.forms.applicationaccess;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.Workstation;
import obvatia.bl.scan.TransactionType;
import obvatia.bl.scan.WorkstationSpecialScans;
import obvatia.bl.uhf.WorkstationUHFReader;
import obvatia.forms.garment.StockRoomComboBox;
import obvatia.forms.plant.BusinessUnitComboBox;
import obvatia.forms.plant.PlantDepartmentComboBox;
import obvatia.forms.plant.PlantDepartmentMachineComboBox;
import obvatia.forms.scan.WorkstationSpecialScansTable;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSDescriptionField;
import obvatia.swing.JABSNumberTextField;
import obvatia.swing.JABSOptionsComboBox;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSSpinField;
import obvatia.swing.JABSStringTextField;
import obvatia.swing.JABSTimeZoneComboBox;
import obvatia.util.SelectionCriteria;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import javax.swing.JComboBox;

public class JWorkstation extends JABSPresentationObject {
	
    private JABSSpinField spMinTimeStableTagCount;
    protected JABSStringTextField txtCode;
    protected JABSDescriptionField txtDescription;
	protected BusinessUnitComboBox cmbBusinessUnit;
    protected JComboBox<String> cmbAddOutscans;
    protected String[] addOutscansOptions;
    protected JABSOptionsComboBox cmbDelNotePrintAndProcess;
    protected JABSOptionsComboBox cmbPrintOrderForm;
    protected JABSOptionsComboBox cmbPrintContainerLabels;
    protected JABSCheckBox cbAllowFreeOfCharge;
    protected JABSCheckBox cbFinalizeDeliveryNotes;
    protected JComboBox<String> cmbAddForCounting;
    protected JComboBox<String> cmbOutscanPoolItems;
    protected JABSTimeZoneComboBox cmbTimezone;
    protected PlantDepartmentComboBox cmbPlantDepartment;
    private PlantDepartmentMachineComboBox cmbPlantDepartmentMachine;
    protected ABSRBBtnGroup btnGroupInquiryDeliveryNotes;
    protected ABSRBBtnGroup btnGroupGarmentDeliveryDates;
    protected JABSCheckBox cbDNEmployeeNr;
    protected JABSCheckBox cbDelProdFromCPL;
    protected JABSCheckBox cbDelCircInv;
    protected JABSCheckBox cbDelNoteAllPlantDepartments;
    protected JABSCheckBox cbDNAllowDelVariations;
    protected JABSCheckBox cbHideMPDNCancelButton;
    protected JABSCheckBox cbHideMPDNEmailButton;
    protected JABSCheckBox cbHideMPDNAssignlButton;
    protected JABSCheckBox cbDNRecordContainerNo;
    protected JABSCheckBox cbTubManagement;
    protected JABSOptionsComboBox cmbContainerScanMoment;
    private JABSCheckBox cbSimulateInscanGarments;
    protected JABSCheckBox cbDNRecordWeight;
    protected JABSOptionsComboBox cmbWeightCaptureMoment;
    protected ABSRBBtnGroup btnGroupSoilClean;
    protected JABSCheckBox cbWAllowChangingInPast;
    protected JABSCheckBox cbWAllowChangingDefaultDate;
    protected JABSCheckBox cbWAllowCreationInPastWeek;
    protected JABSCheckBox cbWEmployeeNr;
    protected JABSCheckBox cbWOnlyProcessing;
    protected JABSCheckBox cbPrintSoilReceptionTicket;
    protected JABSCheckBox cbAutomaticConfirmCustomerChange;
    protected JABSCheckBox cbAutomaticConfirmCaptureWeight;
    protected ABSRBBtnGroup btnGroupDefaultWeighingType;
    private JABSCheckBox cbPrintCleanReturnTicket;
    private ABSRBBtnGroup rbOperationMode;
    private JABSSpinField spClearScreenAfter;
    private JABSSpinField spTagValidationInterval;
    private JABSSpinField spMaxBatchSize;
    protected JABSCheckBox cbAutomaticAddPrefix;
    protected JABSCheckBox cbTouchScreenConected;
    protected JABSCheckBox cbConfirmMultiReadScans;
    protected JABSCheckBox cbStartClientMaximized;
    protected JABSCheckBox cbConfirmClosingClient;
    protected JABSOptionsComboBox cmbPreferenceOpenLastUsed;
    protected JABSCheckBox cbAutoCloseReportSelection;
    protected JABSCheckBox cbCreateDelScanAtInscan;
    protected JABSCheckBox cbPrintCrSticker;
    protected StockRoomComboBox cmbStockRoom;
    protected JComboBox<String> cmbPutUpDocuments;
    protected String[] putUpDocumentsOptions;
    protected ABSRBBtnGroup rbScanMode;
    protected WorkstationSpecialScansTable workstationSpecialScansTable;
    boolean hasContainer;
    protected JABSCheckBox cbKeyboardScannerAttached;
    protected JABSCheckBox cbMultiReadScannerAttached;
    protected JABSCheckBox cbPrintContainerStickers;
    protected JABSCheckBox cbAutoPrintCntSticker;
    protected JABSCheckBox cbPrintStrapLabel;
    protected JABSCheckBox cbCopyDeliveryNote;
    protected ComportConfigurationTable comportConfigurations;
    protected FormPrintConfigurationTable formPrintConfigurations;
    protected JABSCheckBox cbSpecificReportServerCluster;
    protected ReportServerClusterComboBox cmbReportServerCluster;
    protected JABSCheckBox cbServicedByLocalPrintServer;
    protected LocalPrintServerComboBox cmbLocalPrintServer;
    protected PrinterPerWorkstationTable printerPerWorkstation;
    protected WorkstationPrinterTable workstationPrinter;
    private boolean hasInternalCalc;
    private boolean hasPackingAssistant;
	private boolean hasPackingAssistantAndroid;
    protected JABSNumberTextField txtDefDept;
    protected boolean isModuleORS;

	/**
	 * Copies a Workstation into the controls. Editability depends on hasRights(). Mode 1 starts
	 * from defaults instead of stored values, and later blocks rely on selections made earlier.
	 */
	@Override
	protected void mapObjectToScreen(PersistentObject po){
		Workstation ws = (Workstation) po;
        // This is false when the workstation has no plant. Otherwise it compares the plant IDs of
        // the record and the current business unit. It blocks the simulate inscan options below.
        boolean differentPlant = ws.getPlant() != null &&
			ABSSettings.getCurrentBusinessUnit().getPlant().getID() != ws.getPlant().getID();
		//configure stock room shipping plc panel
		if(hasStockRoomShipping){
			plcPanel.txtPLCIPAddress.setText(ws.getPlcIPAddress());
			plcPanel.txtPLCPort.setValue(ws.getPlcPortNumber());
		}

		/*Setting UHF Tag Readers and TransactionType Combobox*/
		if(hasUHFReader){
			// The first argument matches the reader sequence number tested below: 1 for the multi
			// reader, 0 for the single reader.
			cmbMultiUHFReaderConfiguration.refresh(1, ws.getID());
			cmbSingleUHFReaderConfiguration.refresh(0, ws.getID());
			// In mode 1 the checkbox is always enabled. Otherwise at least one reader
			// configuration must exist and the user must have rights.
			cbUHFTagReader.setEnabled(getMode()==1 ||((cmbSingleUHFReaderConfiguration.getModel().getSize() > 0 || cmbMultiUHFReaderConfiguration.getModel().getSize() > 0) && hasRights()));
			cbUnattendedUHFScanStation.setEnabled(getMode() == 1 || ((cmbUHFConcentrator.getModel().getSize() > 0|| cmbTransactionType.getModel().getSize() > 0 || (hasContainer && cmbTransactionTypeKnt.getModel().getSize() > 0 )) && hasRights()));
			// A disabled checkbox is also cleared so that no hidden selection remains.
			if(!cbUHFTagReader.isEnabled())
				cbUHFTagReader.setSelected(false);
			if(!cbUnattendedUHFScanStation.isEnabled())
				cbUnattendedUHFScanStation.setSelected(false);
		}
		//Production Process Buffer
	 	if(hasUHFBuffer){
			SelectionCriteria scPPB = new SelectionCriteria();
			// Only active buffers of the current plant are listed. The stored buffer is reselected
			// further down.
			scPPB.addCondition("plant_id", 1, Long.valueOf(ABSSettings.getCurrentBusinessUnit().getPlant().getID()), 9);
			scPPB.addCondition("active", 1, "Y", 9);
			cmbProductionProcessBuffer.refresh(scPPB);
			cmbProductionProcessBuffer.setSelectedNullItem();
		}
	 	
		// Defaulting records with data only used in UPDATE and DUPLICATE modes

		if (getMode()==1) {
			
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
			
			cbSpecificReportServerCluster.setSelected(ws.getReportServerCluster()!=null);
			cmbReportServerCluster.setSelectedItem(ws.getReportServerCluster());

			cbServicedByLocalPrintServer.setSelected(ws.getLocalPrintServer()!=null);
			// The list is limited to the current plant's print servers and filled before the
			// stored server is selected.
			SelectionCriteria sc = new SelectionCriteria();
			sc.addCondition("LOCALPRINTSERVER.PLANT_ID", 1, Long.valueOf(ABSSettings.getCurrentBusinessUnit().getPlant().getID()), 9);
			cmbLocalPrintServer.populateComboBox(sc);
			cmbLocalPrintServer.setSelectedItem(ws.getLocalPrintServer());
		
			if (hasUHFReader) {
				oldUHFConcentrator = ws.getUhfConcentrator();
				cbShowAtUHFMonitor.setSelected(ws.isShowAtUHFMonitor());
				// Starts unchecked when no readers are stored. It is set again below only if a
				// stored configuration was actually selected.
				if (ws.getWorkstationUHFReaders()==null || ws.getWorkstationUHFReaders().isEmpty()) 
					cbUHFTagReader.setSelected(false);
				cbUnattendedUHFScanStation.setSelected(ws.isUnattendedUHFScanStation());
				refreshTransactionTypesControls(ws,ws.isUnattendedUHFScanStation());
				if(ws.isUnattendedUHFScanStation() && ws.getUhfConcentrator()!=null)
					cmbUHFConcentrator.setSelectedItem(ws.getUhfConcentrator());
				if(ws.getWorkstationUHFReaders()!=null && !ws.getWorkstationUHFReaders().isEmpty()){
					Iterator<WorkstationUHFReader> it = ws.getWorkstationUHFReaders().iterator();
					while(it.hasNext()) {
						WorkstationUHFReader reader = it.next();
						// Sequence number 0 fills the single reader combo and 1 fills the multi
						// reader combo. Other numbers are ignored.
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

        // This runs after both mode branches and overrides the enabling done above: the unattended
        // station needs a multi reader configuration. Without one, it is cleared, disabled and its
        // transaction types are reset.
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
	    // The cluster combo is editable only while its checkbox is ticked. Mode 2 additionally
	    // re-selects the stored cluster.
	    if(cbSpecificReportServerCluster.isSelected())
			cmbReportServerCluster.setEnabled(hasRights());
		else
			cmbReportServerCluster.setEnabled(false);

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

        if (getMode()==1) {
            putDefaultValues(ws);
        }

        cmbPrintOrderForm.setSelectedOption(ws.getPrintOrderForm());
        // The order form setting is locked while delivery note print and processing is 2.
        cmbPrintOrderForm.setEnabled(ws.getDelNotePrintAndProcessing()!=2 && hasRights());
        cbAllowFreeOfCharge.setSelected(ws.isAllowFreeOfChargeDeliv());
        
        txtCode.setText(ws.getCode());
		txtDescription.setText(ws.getDescription());
		txtCode.requestFocus();

		// Mode 1 clears both selections and limits business units to the current plant.
		// Departments are refreshed after the business unit is set and before the stored
		// department is selected.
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
			refreshPlantDepartmentMachineComboBox();
			if(isAddMode() || isDuplicateMode())
				cmbPlantDepartmentMachine.setSelectedItem(null);
			else
				cmbPlantDepartmentMachine.setSelectedItem(ws.getWorkstationExtraInfo().getPlantDepartmentMachine());
		}

		//Setting Delivery/POS notes tab values 
		if (ws.getDelNoteHistoryConsult()==0)
			ws.setDelNoteHistoryConsult(1);
		// A stored value of 0 is replaced by 1 on the record itself before it is shown.
		btnGroupInquiryDeliveryNotes.setSelectedValue(ws.getDelNoteHistoryConsult());
		btnGroupGarmentDeliveryDates.setSelectedValue(ws.getWorkstationExtraInfo().getAllowChangeGDNDelDate());
		cmbDelNotePrintAndProcess.setSelectedOption(ws.getDelNotePrintAndProcessing());
		if(hasPackingAssistant && !hasInternalCalc && !hasLinen){
            // With the packing assistant but neither internal calculation nor linen, options 3 and
            // 4 are offered only when a mobile device is assigned.
            cmbDelNotePrintAndProcess.setOptionVisible(3, ws.isMobileDeviceAssigned());
            cmbDelNotePrintAndProcess.setOptionVisible(4, ws.isMobileDeviceAssigned());
        }
        // Option 0 is never left selected; it falls back to 1.
        if(cmbDelNotePrintAndProcess.getSelectedOption()==0)
            cmbDelNotePrintAndProcess.setSelectedOption(1);
		cbDNEmployeeNr.setSelected(ws.isDelNoteReqEmployeeNumber());
		cbDelProdFromCPL.setSelected(ws.isDelProductFromCPL());
		cbDelCircInv.setSelected(ws.isDelCirculatingInventories());
		// Modes 1 and 6 ignore the stored flags and use fixed defaults.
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
		
        if (getMode() != 1 && getMode() != 6) {
			cbDNAllowDelVariations.setSelected(ws.isDelNoteAllowDeliveryVariations());
		} else {
			cbDNAllowDelVariations.setSelected(false);
		}
		// This runs after the checkbox is set so that dependent controls follow its state.
		actionDNAllowDelVariations();
		// Maps the two flags to an index: counting plus delivery standard gives 2, counting alone
		// gives 1, neither gives 0. Delivery standard without counting matches none and keeps the
		// current selection.
		if (ws.isDelNoteAddForCounting() && ws.isDelNoteAddFromDelStd()) {
			cmbAddForCounting.setSelectedIndex(2);
		}
		if (ws.isDelNoteAddForCounting() && !ws.isDelNoteAddFromDelStd()) {
			cmbAddForCounting.setSelectedIndex(1);
		}
		if (!ws.isDelNoteAddForCounting() && !ws.isDelNoteAddFromDelStd()) {
			cmbAddForCounting.setSelectedIndex(0);
		}
		addOutScansListOptions();
        // The option list is rebuilt first. When it holds only two entries, a stored value of 1
        // maps to index 0. Otherwise the stored value indexes addOutscansOptions directly, and a
        // value outside the array throws.
        if (ws.getAddOutscans() == 1 && cmbAddOutscans.getItemCount() == 2) {
        	cmbAddOutscans.setSelectedIndex(0);
        } else {
        	cmbAddOutscans.setSelectedItem(addOutscansOptions[ws.getAddOutscans()]);
        }
		cmbOutscanPoolItems.setSelectedIndex(ws.getOutscanPoolItems());
		cbDNRecordContainerNo.setSelected(ws.isAllowScanContainers());

		configurePrintContainerLabel();

		if(hasTubSorting)
			cbTubManagement.setSelected(ws.getWorkstationExtraInfo().getTubManagement()==1);
		if(ssSimulateInscan > 0){
			// Shown only for the same plant outside mode 4, and editable only in mode 2 when
			// allowed.
			cbSimulateInscanGarments.setSelected(!differentPlant && getMode()!=4 && ws.getWorkstationExtraInfo().isSimulateInscanGarments());
			cbSimulateInscanGarments.setEnabled(!differentPlant && getMode()==2 && allowSimulateInscanGarments); 
		}

        cbDNRecordWeight.setSelected(ws.isDelNoteRecordWeight());
        if(hasLinen){
    		// The capture moment is usable only while weight recording is checked. Mode 1 uses the
    		// default option instead of the stored one.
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

        // This must follow the weight checkbox and capture moment so that it sees their final
        // state.
        actionRecordWeight();
        
		if (ws.isWeightSoil()) {
			btnGroupSoilClean.setSelectedValue(1);
		}else {
			btnGroupSoilClean.setSelectedValue(2);
		}
		cbWAllowChangingInPast.setSelected(ws.isWeightChangePast());	
		cbWAllowChangingDefaultDate.setSelected(ws.isWeightChangeDate());	
		cbWAllowCreationInPastWeek.setSelected(ws.isWeightCreateInPastWeek());	
		actionAllowChangingDate();	
		cbWEmployeeNr.setSelected(ws.isWeightRecEmployeeNo());
		cbWOnlyProcessing.setSelected(ws.isWeightOnlyProcessing());
		
		if(hasLinen){
			cbPrintSoilReceptionTicket.setSelected(ws.isPrintSoilReceptionTicket());
			cbAutomaticConfirmCustomerChange.setSelected(ws.isAutoConfCustChange());
			cbAutomaticConfirmCaptureWeight.setSelected(ws.isAutoConfCaptureWeight());
			if(ssAllowCreditWeighing){
				// The mapping is inverted: stored type 1 selects button 2, and every other value
				// selects button 1.
				if(ws.getDefaultSoilWeighingType() == 1)
					btnGroupDefaultWeighingType.setSelectedValue(2);
				else
					btnGroupDefaultWeighingType.setSelectedValue(1);
			}
			
			actionSoilCleanChanged();
		}
		
		cbAutomaticAddPrefix.setSelected(ws.isAutomaticAddPrefix());
		cbTouchScreenConected.setSelected(ws.isTouchScreenConnected());
		if(getMode()==1){
			// In mode 1, multi-read confirmation is pre-checked only when a UHF multi reader
			// exists.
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
		if(hasUHFReader){
			// The monitor flag needs both an attached multi-read scanner and a multi reader
			// configuration.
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
		
		if(getMode()==1){
			cbFinalizeDeliveryNotes.setSelected(useDefltFinalizeDelNotePutUp);
			cbFinalizeDeliveryNotes.setEnabled(allowDefltFinalizeDelNotePutUp && hasRights());
		} else {
			cbFinalizeDeliveryNotes.setSelected(ws.getFinalizingPackingNotes());
			cbFinalizeDeliveryNotes.setEnabled(allowDefltFinalizeDelNotePutUp && hasRights());
		}
		
        txtIPAddress.setText(ws.getIPAddress());
		txtPort.setValue(ws.getPortNumber());
		// Without an HF configuration the fields are set to null and the sensor is unchecked.
		txtUsernameHFConfiguration.setText(ws.getHfReaderConfiguration()!=null?ws.getHfReaderConfiguration().getUsername():null);
		txtPasswordHFConfiguration.setText(ws.getHfReaderConfiguration()!=null?ws.getHfReaderConfiguration().getPassword():null);
		txtReaderIDHFConfiguration.setText(ws.getHfReaderConfiguration()!=null?ws.getHfReaderConfiguration().getReaderId():null);
		cbUseHFSensor.setSelected(ws.getHfReaderConfiguration()!=null?ws.getHfReaderConfiguration().isSensor():false);

		// The chip reader counts as configured only outside mode 1, when the IP address is
		// non-empty or the port is non-zero, and the socket protocol is at least 0. For example,
		// IP "" with port 0 leaves it unchecked even if a protocol is stored.
		cbTCPIPChipReader.setSelected(getMode() != 1 && 
			((ws.getIPAddress() != null && !"".equals(ws.getIPAddress())) || ws.getPortNumber() != 0) && 
			ws.getSocketProtocol() > -1);
			
		cmbSocketProtocol.setEnabled(cbTCPIPChipReader.isSelected() && hasRights());
		
		// Once a stored protocol other than 0 is shown, option 0 is hidden, so the user cannot
		// pick it again. Mode 1 makes option 0 visible and selects it.
		if(getMode()==1){
			cmbSocketProtocol.setOptionVisible(0, true);
			cmbSocketProtocol.setSelectedOption(0);
		} else {
			cmbSocketProtocol.setSelectedOption(ws.getSocketProtocol());
			if(ws.getSocketProtocol() != 0)
				cmbSocketProtocol.setOptionVisible(0, false);
		}
		
		txtIPAddress.setEnabled(cbTCPIPChipReader.isSelected() && hasRights());
		txtPort.setEnabled(cbTCPIPChipReader.isSelected() && hasRights());
		txtUsernameHFConfiguration.setEnabled(cbTCPIPChipReader.isSelected() && hasRights());
		txtPasswordHFConfiguration.setEnabled(cbTCPIPChipReader.isSelected() && hasRights());
		txtReaderIDHFConfiguration.setEnabled(cbTCPIPChipReader.isSelected() && hasRights());
		if(hasUHFBuffer){
			// The buffer is locked when protocol 0 is used with a UHF reader but no multi
			// configuration, or for the soiled-in garment dispenser transaction type. Only that
			// transaction type also clears the selection.
			if ((cmbSocketProtocol.getSelectedOption()==0 && hasUHFReader && cmbMultiUHFReaderConfiguration.getSelectedItem()==null)
				|| isTransactionTypeSoiledInGarmentDispenser()) {
				cmbProductionProcessBuffer.setEnabled(false);
				if(isTransactionTypeSoiledInGarmentDispenser())
					disableAndSelectNullcmbProductionProcessBuffer();
			} else {
				cmbProductionProcessBuffer.setSelectedItem(ws.getProductionProcessBuffer());
				cmbProductionProcessBuffer.setEnabled(hasRights());
				if (hasUHFReader) {
					// The buffer becomes mandatory only when the selected transaction type has ID
					// 19.
					cmbProductionProcessBuffer.setNotNull(cmbTransactionType.getSelectedItem()!=null && 19L == ((TransactionType)cmbTransactionType.getSelectedItem()).getID());
				}
			}
		}
		// This clears the port value set above when no chip reader is configured.
		if(!cbTCPIPChipReader.isSelected())
			txtPort.clearField();
        
        //stock room
        refreshStockRooms();
        cmbStockRoom.setSelectedItem(ws.getStockRoom());
        
        //putup documents
        cmbPutUpDocuments.setSelectedItem(putUpDocumentsOptions[ws.getPutUpDocuments()]);
        
		if(isModuleORS){
			if(getMode()==1)
				cmbOutscanORPacks.setSelectedIndex(0);
			else
				cmbOutscanORPacks.setSelectedIndex(ws.getOutscanORPacks());
		}
		//Signal lights set
		if(hasSignalLights){
			// The action runs after the checkbox and before the stored set is selected.
			cbSignalLightsSet.setSelected(ws.getSignalLightsSet()!=null);
			signalLightsSetClicked();
			cmbSignalLightsSet.setSelectedItem(ws.getSignalLightsSet());
		}
		
		if(hasImageViewer){
			// An image size of 0 means no webcam.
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
		
		// Mode 1 uses a clear screen delay of 10.
		if(getMode()==1)
			spClearScreenAfter.setValue(10l);
		else
			spClearScreenAfter.setValue(ws.getUhfClearScreenDelayTime());
		spTagValidationInterval.setValue(ws.getTagValidationInterval());
		spMaxBatchSize.setValue(ws.getTagValidationMaxBatchSize());

		if(hasSpecialResidentialScans){
			workstationSpecialScansTable.clearTable();
			workstationSpecialScansTable.populate(ws.getWorkstationSpecialScans());
	
			// The scan mode is only choosable with more than one special scan. A null list falls
			// into the else branch and takes the stored startup value.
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
                // Lines flagged 'D' are excluded from the count. With one line or none, the scan
                // mode is locked at 0. Otherwise any value other than 1 is reset to 0.
                List<WorkstationSpecialScans> workstationSpecialScans = workstationSpecialScansTable.getTableModel().getDataArray();
                int lineNo = 0;
                for(WorkstationSpecialScans wss: workstationSpecialScans){
                    if(wss.getDbFlag() != 'D')
                        lineNo++;
                }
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

		if (hasPWBBasis) {
			// Both batch flags are inverted: a stored 0 means the box is checked.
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
		if (hasBagTransfer) {
			txtDigitalOutputPortNumber.setValue(ws.getDigitalOutputPortNumber());
			txtDigitalOutputCardNumber.setValue(ws.getDigitalOutputCardNumber());
			txtDigitalOutputChannelNumber.setValue(ws.getDigitalOutputChannelNumber());
		}
		if (hasGarmentBatchSort) {
			cmbGarmentBatchScan.setSelectedOption(ws.getGarmentBatchScan());
			// The box display options are editable only when the garment batch scan option is not
			// 0.
			boolean isEnabled = cmbGarmentBatchScan.getSelectedOption() != 0;
			cbDisplayBoxNumberLarge.setSelected(ws.getWorkstationExtraInfo().getGarmentBatchSortDisplayBox() == 1);
			cbDisplayBoxNumberLarge.setEnabled(isEnabled);
			cbSortOneByOne.setSelected(ws.getWorkstationExtraInfo().getGarmentSortBatchMode() == 1);
			cbSortOneByOne.setEnabled(isEnabled);
		}
		if (hasCarbus) {
			// The sorting system counts as configured when its IP address is non-empty. The fields
			// are filled after the action runs.
			cbResidentialSortingSystem.setSelected(ws.getRsSortingIPAddress() != null && !"".equals(ws.getRsSortingIPAddress()));
			actionResidentialSortingSystem();
			if(cbResidentialSortingSystem.isSelected()){
				txtResidentialIPAddress.setText(ws.getRsSortingIPAddress());
				txtResidentialPort.setText(String.valueOf(ws.getRsSortingPortNumber()));
				txtResidentialRackNo.setText(String.valueOf(ws.getRsSortingRackNumber()));
				txtResidentialErrorBoxNo.setText(String.valueOf(ws.getRsSortingErrorBoxNumber()));
			}
		}
		if(hasGuaranteedMinimumDelivery)
			cbPrintStrapLabel.setSelected(ws.isPrintStrapLabel());
		// Packing assistant android or linen forces the park note on and locks the box.
		cbPrintParkNote.setSelected(ws.isPrintParkNote() || hasPackingAssistantAndroid || hasLinen);
		
		cbPrintParkNote.setEnabled(!hasPackingAssistantAndroid && !hasLinen);
		
		//configure stock room shipping plc panel
		if(hasStockRoomShipping){
			plcPanel.workstationPLCRelaisTable.populate();
		}
		
		if (hasCleanroomBatches) {
			// Values of 0 or less, or a missing batch, show an empty field.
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
        
		// In mode 1, every table starts empty.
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

}

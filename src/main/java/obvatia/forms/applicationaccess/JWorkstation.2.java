package obvatia.forms.applicationaccess;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.LocalPrintServer;
import obvatia.bl.applicationaccess.PreferenceReopenLastUsedEnum;
import obvatia.bl.applicationaccess.ReportServerCluster;
import obvatia.bl.applicationaccess.Workstation;
import obvatia.bl.applicationaccess.WorkstationOutClBatch;
import obvatia.bl.garment.StockRoom;
import obvatia.bl.peripheralagent.PeripheralAgent;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.plant.PlantDepartment;
import obvatia.bl.plant.PlantDepartmentMachine;
import obvatia.bl.scan.ProductionProcessBuffer;
import obvatia.bl.scan.SignalLightsSet;
import obvatia.bl.uhf.HFReaderConfiguration;
import obvatia.dto.applicationaccess.WorkstationDetailsDTO;
import obvatia.forms.MainFrame;
import obvatia.forms.garment.StockRoomComboBox;
import obvatia.forms.plant.BusinessUnitComboBox;
import obvatia.forms.plant.PlantDepartmentComboBox;
import obvatia.forms.plant.PlantDepartmentMachineComboBox;
import obvatia.forms.scan.WorkstationSpecialScansTable;
import obvatia.proxy.ProxyAppServer;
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
import java.util.ArrayList;
import javax.swing.JComboBox;

@SuppressWarnings("serial")
public class JWorkstation extends JABSPresentationObject {
	protected JABSStringTextField txtCode;
	protected JABSDescriptionField txtDescription;
	protected BusinessUnitComboBox cmbBusinessUnit;
	protected JComboBox<String> cmbAddOutscans;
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
	private JABSSpinField spMinTimeStableTagCount;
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
	protected ABSRBBtnGroup rbScanMode;
	protected WorkstationSpecialScansTable workstationSpecialScansTable;
	protected JABSCheckBox cbKeyboardScannerAttached;
	protected JABSCheckBox cbMultiReadScannerAttached;
	protected JABSCheckBox cbPrintContainerStickers;
	protected JABSCheckBox cbAutoPrintCntSticker;
	protected JABSCheckBox cbPrintStrapLabel;
	protected JABSCheckBox cbCopyDeliveryNote;
	protected FormPrintConfigurationTable formPrintConfigurations;
	protected ReportServerClusterComboBox cmbReportServerCluster;
	protected LocalPrintServerComboBox cmbLocalPrintServer;
	protected PrinterPerWorkstationTable printerPerWorkstation;
	protected WorkstationPrinterTable workstationPrinter;
	private boolean hasInternalCalc;
	private boolean hasPackingAssistant;
	protected JABSNumberTextField txtDefDept;
	protected JABSStringTextField txtDefWeighingCode;
	protected JABSStringTextField txtIPAddress;
	protected JABSNumberTextField txtPort;
	protected JABSNumberTextField txtDigitalOutputCardNumber;
	protected JABSNumberTextField txtDigitalOutputPortNumber;
	private boolean allowSimulateInscanGarments;
	private boolean allowSimulateInscanResidential;
	
	/**
	 * Update plant departments
	 */
	public void refreshPlantDepartments() {
		BusinessUnit bu = (BusinessUnit) cmbBusinessUnit.getSelectedItem();
		if (bu != null) {
			cmbPlantDepartment.refresh(bu.getPlant().getID());
			// Only in mode 1 with no department chosen yet is the default department picked. Other
			// modes keep whatever the refresh left selected.
			if (getMode() == 1 && (cmbPlantDepartment.getSelectedItem() == null)) {
				cmbPlantDepartment.selectDefaultPlantDepartment();
			}
		}
	}
	
	@Override
	public void create() throws Exception {
		Workstation po = (Workstation) getCurrentObject();
		// In mode 4, an existing extra-info record has its ID reset to -1 before adding, so it is
		// not sent with the ID it was loaded with.
		if (getMode() == 4 && po.getWorkstationExtraInfo() != null)
			po.getWorkstationExtraInfo().setID(-1l);
		// The server assigns the key; its return value becomes this object's ID, so later stores
		// and removes use the new record.
		po.setID(ProxyAppServer.getInstance().getConfigurationMgr(getDialogInfo())
				.addWorkstation(po));
	}
	
	@Override
	public PersistentObject load(long id) throws Exception {
		WorkstationDetailsDTO workstationDto =
				ProxyAppServer.getInstance().getConfigurationMgr(getDialogInfo()).getWorkstationForScreen(id);
		PersistentObject po = workstationDto.getWorkstation();
		// These flags come from the DTO, not the Workstation, and stay in fields for later use on
		// the screen.
		allowSimulateInscanGarments = workstationDto.isAllowSimulateInscanGarments();
		allowSimulateInscanResidential = workstationDto.isAllowSimulateInscanResidential();
//		 the retrieved object is missing the mobile device assigned info
		if (hasPackingAssistant && !hasInternalCalc) {
			((Workstation) po).setMobileDeviceAssigned(ProxyAppServer.getInstance()
					.getApplicationAccessMgr(getDialogInfo())
					.isWorkstationAssignedToPDA(po.getID()));
		}
		return po;
	}
	
	@Override
	public void remove() throws Exception {
		ProxyAppServer.getInstance().getConfigurationMgr(getDialogInfo())
				.deleteWorkstation(getCurrentObject().getID());
	}

	@Override
	public void store() throws Exception {
		Workstation po = (Workstation) getCurrentObject();
		ProxyAppServer.getInstance().getConfigurationMgr(getDialogInfo()).updateWorkstation(po);
		// When the stored workstation is the one this client runs on, the in-memory settings are
		// replaced with the saved object.
		if (po.getID() == ABSSettings.getWorkstationSettings().getID()) {
			ABSSettings.setWorkstationSettings(po);
		}
		// update main menu bar with the current workstation settings
		MainFrame.getInstance().getABSMenuBar().mapWorkstationSettingsOnMenu();		
	}

	/**
	 * Some settings are written only when their module flag is on and otherwise keep their loaded
	 * values. Others are explicitly reset to 0, null or an empty list.
	 */
	@Override
	protected void mapScreenToObject(PersistentObject po) {
		Workstation ws = (Workstation) po;
		// The plant comes from the session's current business unit, not from the business unit
		// picked in the combo box.
		ws.setPlant(ABSSettings.getCurrentBusinessUnit().getPlant());
		ws.setCode(txtCode.getText());
		ws.setDescription(txtDescription.getText());
		ws.setBusinessUnit((BusinessUnit) cmbBusinessUnit.getSelectedItem());
		ws.setStockRoom((StockRoom) cmbStockRoom.getSelectedItem());
		// The selected index itself is stored, so the combo's item order is part of the stored
		// format.
		ws.setPutUpDocuments(cmbPutUpDocuments.getSelectedIndex());
		ws.setTimezone((String) cmbTimezone.getSelectedItem());
		ws.setPlantDepartment((PlantDepartment) cmbPlantDepartment.getSelectedItem());
		// Without linen, the machine on the extra info is left as loaded.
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
		// The checkbox is stored as 1 or 0, not as a boolean.
		ws.setDelNoteAllPlantDepartments(cbDelNoteAllPlantDepartments.isSelected() ? 1 : 0);
		ws.setHideMPDNCancelButton(cbHideMPDNCancelButton.isSelected());
		ws.setHideMPDNAssignlButton(cbHideMPDNAssignlButton.isSelected());
		ws.setHideMPDNEmailButton(cbHideMPDNEmailButton.isSelected());
		ws.setDelNoteAllowAddProducts(cmbDNAllowAddingProducts.getSelectedOption());
		ws.setDelNoteAllowDeliveryVariations(cbDNAllowDelVariations.isSelected());
		// Index 0 sets neither flag, 1 sets counting only, and 2 sets both counting and adding
		// from the delivery standard.
		ws.setDelNoteAddForCounting(cmbAddForCounting.getSelectedIndex() >= 1);
		ws.setDelNoteAddFromDelStd(cmbAddForCounting.getSelectedIndex() == 2);
		// Stored values are 0 to 2. A two-item list never offers option 1, so its second item is
		// shifted.
		if (cmbAddOutscans.getItemCount() == 2 && cmbAddOutscans.getSelectedIndex() == 1) {
			// with only two values, index 1 maps to option 2
			ws.setAddOutscans(2);
		} else {
			// otherwise the index is the option
			ws.setAddOutscans(cmbAddOutscans.getSelectedIndex());
		}
		ws.setOutscanPoolItems(cmbOutscanPoolItems.getSelectedIndex());
		ws.setAllowScanContainers(cbDNRecordContainerNo.isSelected());
		// Without tub sorting, the loaded tub-management value stays untouched.
		if (hasTubSorting) ws.getWorkstationExtraInfo().setTubManagement(cbTubManagement.isSelected() ? 1 : 0);
		ws.getWorkstationExtraInfo().setSimulateInscanGarments(
				ssSimulateInscan > 0 && cbSimulateInscanGarments.isSelected());
		ws.setDelNoteRecordWeight(cbDNRecordWeight.isSelected());
		if (hasLinen) {
			ws.setWeightCaptureMoment(cmbWeightCaptureMoment.getSelectedOption());
			ws.setContainerScanMoment(cmbContainerScanMoment.getSelectedOption());
			ws.setAutoConfCaptureWeight(cbAutomaticConfirmCaptureWeight.isSelected());
		}
		// Only radio value 1 means soil; any other value stores false.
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
		ws.setPreferenceOpenLastUsed(PreferenceReopenLastUsedEnum
				.get(cmbPreferenceOpenLastUsed.getSelectedOption()));
		ws.setAutoCloseReportScr(cbAutoCloseReportSelection.isSelected());
		actionSoilCleanChanged();
		if (hasLinen) {
			ws.setPrintSoilReceptionTicket(cbPrintSoilReceptionTicket.isSelected());
			ws.setAutoConfCustChange(cbAutomaticConfirmCustomerChange.isSelected());
			ws.setAutoConfCaptureWeight(cbAutomaticConfirmCaptureWeight.isSelected());
			// The radio value 2 maps to stored type 1, and every other value maps to 0.
			if (btnGroupDefaultWeighingType.getSelectedValue() == 2) {
				ws.setDefaultSoilWeighingType(1);
			} else {
				ws.setDefaultSoilWeighingType(0);
			}
			ws.setSoilCountMethod(cmbSoilCountMethod.getSelectedOption());
		} else {
			// Without linen, the count method is forced to 0 rather than left as loaded.
			ws.setSoilCountMethod(0);
		}
		// The three printer tables are copied only in mode 1. In other modes the object keeps the
		// lists it already holds.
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
		// This also changes the screen: auto-print stays enabled only while container stickers are
		// checked.
		cbAutoPrintCntSticker.setEnabled(cbPrintContainerStickers.isSelected());
		if (hasLinen) {
			ws.setContainerStickerPrintMoment(cmbPrintContainerLabels.getSelectedOption());
		}
		ws.setAllowCopyDeliveryNote(cbCopyDeliveryNote.isSelected());
		ws.setCreateDelScanAtInscan(cbCreateDelScanAtInscan.isSelected());
		ws.setPrintCrSticker(cbPrintCrSticker.isSelected());
		ws.setDefaultDeptNo(txtDefDept.getValue());
		ws.setDefaultWeighingCategCode(txtDefWeighingCode.getText());
		ws.setFinalizingPackingNotes(cbFinalizeDeliveryNotes.isSelected());
		ws.setSocketProtocol(cmbSocketProtocol.getSelectedOption());
		ws.setIPAddress(txtIPAddress.getText());
		ws.setPortNumber((int) txtPort.getValue());

		// HF Readers
		HFReaderConfiguration hfReaderConfiguration = ws.getHfReaderConfiguration();
		// The configuration is rebuilt from the screen and linked back to this workstation before
		// being set, so both sides refer to each other.
		hfReaderConfiguration = getHFReaderConfiguration(hfReaderConfiguration);
		hfReaderConfiguration.setWorkstation(ws);
		ws.setHfReaderConfiguration(hfReaderConfiguration);
		if (isModuleORS) {
			ws.setOutscanORPacks(cmbOutscanORPacks.getSelectedIndex());
		}
		if (hasSignalLights) {
			ws.setSignalLightsSet((SignalLightsSet) cmbSignalLightsSet.getSelectedItem());
		} else {
			// Cleared to null when the module is off, so a previously saved set is not kept.
			ws.setSignalLightsSet(null);
		}
		if (hasImageViewer && cbWebCam.isSelected()){
			ws.setImageSize(cmbImageSize.getSelectedOption());
			ws.setWebCamDriverName(txtDriverName.getText());
			ws.setWebCamDeviceName(txtDeviceName.getText());
		} else {
			// With the module off or the webcam unchecked, size becomes 0 and both names become
			// null.
			ws.setImageSize(0);
			ws.setWebCamDriverName(null);
			ws.setWebCamDeviceName(null);
		}
		ws.setReportServerCluster((ReportServerCluster) cmbReportServerCluster.getSelectedItem());
		ws.setLocalPrintServer((LocalPrintServer) cmbLocalPrintServer.getSelectedItem());
		if (hasUHFReader) {
			setUHFReadersOnWS(ws);
		} else {
			// An empty list, not null, is stored when UHF readers are off.
			ws.setWorkstationUHFReaders(new ArrayList<>());
		}
		if (hasUHFBuffer) {
			ws.setProductionProcessBuffer((ProductionProcessBuffer) cmbProductionProcessBuffer
					.getSelectedItem());
		}
		ws.setMultiReadOperationMode(rbOperationMode.getSelectedValue());
		ws.setMinimumTimeStableTagCount(spMinTimeStableTagCount.getIntValue());
		ws.setUhfClearScreenDelayTime(spClearScreenAfter.getIntValue());
		ws.setTagValidationInterval(spTagValidationInterval.getIntValue());
		ws.setTagValidationMaxBatchSize(spMaxBatchSize.getIntValue());
		if (hasSpecialResidentialScans) {
			ws.setSpecialScanStartup(rbScanMode.getSelectedValue());
			ws.setWorkstationSpecialScans(
					workstationSpecialScansTable.getTableModel().getDataArray());
		}
		if (hasPWBBasis) {
			// These two flags are inverted: a checked box stores 0 and an unchecked one stores 1.
			ws.setAllowCreateBatch(cbAllowCreatingBatch.isSelected() ? (byte) 0 : (byte) 1);
			ws.setCloseBatch(cbAllowClosingBatch.isSelected() ? (byte) 0 : (byte) 1);
			ws.getWorkstationExtraInfo().setSimulateInscanResidential(
					(ssSimulateInscan > 0 && cbSimulateInscanResidential.isSelected()));
			ws.setPrintSortList(cmbPrintSortList.getSelectedOption());
			ws.setPrintClientDeliveryNote(cmbPrintClientDelNote.getSelectedOption());
			ws.setPrintCompiledDelList(cmbPrintCompiledDelList.getSelectedOption());
			ws.setPrintCustomerSticker(cmbPrintCustomerSticker.getSelectedOption());
		}
		if (hasBagTransfer) {
			ws.setDigitalOutputPortNumber((int) txtDigitalOutputPortNumber.getValue());
			ws.setDigitalOutputCardNumber((int) txtDigitalOutputCardNumber.getValue());
			ws.setDigitalOutputChannelNumber((int) txtDigitalOutputChannelNumber.getValue());
		}
		if (hasGarmentBatchSort) {
			ws.setGarmentBatchScan(cmbGarmentBatchScan.getSelectedOption());
			ws.getWorkstationExtraInfo().setGarmentBatchSortDisplayBox(
					cbDisplayBoxNumberLarge.isSelected() ? 1 : 0);
			ws.getWorkstationExtraInfo().setGarmentSortBatchMode(cbSortOneByOne.isSelected() ? 1 : 0);
		}
		if (hasCarbus && cbResidentialSortingSystem.isSelected()) {
			ws.setRsSortingIPAddress(txtResidentialIPAddress.getText());
			// Integer.valueOf throws NumberFormatException on empty or non-numeric text, which
			// stops the mapping. Only the error box number may be left empty, and then null is
			// stored.
			ws.setRsSortingPortNumber(Integer.valueOf(txtResidentialPort.getText()));
			ws.setRsSortingRackNumber(Integer.valueOf(txtResidentialRackNo.getText()));
			ws.setRsSortingErrorBoxNumber(txtResidentialErrorBoxNo.isFilled() ? 
					Integer.valueOf(txtResidentialErrorBoxNo.getText()) : null);
		} else {
			// Turning the sorting system off clears all four fields together.
			ws.setRsSortingIPAddress(null);
			ws.setRsSortingPortNumber(null);
			ws.setRsSortingRackNumber(null);
			ws.setRsSortingErrorBoxNumber(null);
		}
		if (hasStockRoomShipping) {
			ws.setPlcIPAddress(plcPanel.txtPLCIPAddress.getText());
			ws.setPlcPortNumber((int) plcPanel.txtPLCPort.getValue());
		}
		if (hasGuaranteedMinimumDelivery) {
			ws.setPrintStrapLabel(cbPrintStrapLabel.isSelected());
		}
		ws.setPrintParkNote(cbPrintParkNote.isSelected());
		if (hasCleanroomBatches) {
			// A batch record keyed by the workstation ID is created on first use, so the setters
			// below never act on null.
			if (ws.getWorkstationOutClBatch() == null) {
				ws.setWorkstationOutClBatch(new WorkstationOutClBatch(ws.getID()));
			}
			// A null value, empty text or "?" stores -1. Any other non-numeric text makes
			// Integer.parseInt throw.
			if (txtNumberOfItemsToProcessTogether.getText() != null
					&& !txtNumberOfItemsToProcessTogether.getText().isEmpty()
					&& !"?".equals(txtNumberOfItemsToProcessTogether.getText())) {
				ws.getWorkstationOutClBatch().setNoOfItemsToProcessTogether(
						Integer.parseInt(txtNumberOfItemsToProcessTogether.getText()));
			} else {
				ws.getWorkstationOutClBatch().setNoOfItemsToProcessTogether(-1);
			}
			// This follows the same rule: null, empty text or "?" stores -1.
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
			ws.setRemotePeripheralAgentUseList(remotePeripheralAgentsTable.getTableModel().getDataArray());
		}
		// Both linen and exchange carts are required; otherwise the loaded value stays.
		if (hasLinen && hasExchangeCarts) {
			ws.getWorkstationExtraInfo().setPrintCleanReturnTicket(
					cbPrintCleanReturnTicket.isSelected());
		}
		if (hasErgonContainer) {
			ws.getWorkstationExtraInfo().setPrintContainerLabel(cbPrintContainerLabel.isSelected());
		}
	}
}

package obvatia.forms.applicationaccess;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.LicenseModuleAvailable;
import obvatia.bl.applicationaccess.PreferenceReopenLastUsedEnum;
import obvatia.bl.customer.CustomerCode;
import obvatia.bl.plant.BusinessUnit;
import obvatia.bl.plant.PlantDepartment;
import obvatia.bl.uhf.UHFConcentrator;
import obvatia.forms.plant.BusinessUnitComboBox;
import obvatia.forms.plant.PlantDepartmentComboBox;
import obvatia.forms.plant.PlantDepartmentMachineComboBox;
import obvatia.forms.scan.TransactionTypeComboBox;
import obvatia.forms.uhf.UHFConcentratorComboBox;
import obvatia.forms.uhf.UHFReaderConfigurationComboBox;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSLabel;
import obvatia.swing.JABSNumberTextField;
import obvatia.swing.JABSOptionsComboBox;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSSpinField;
import obvatia.swing.JABSStringTextField;
import obvatia.swing.JABSTimeZoneComboBox;
import obvatia.util.ABSResourceBundle;
import java.beans.PropertyChangeEvent;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

public class JWorkstation extends JABSPresentationObject {

	transient ABSResourceBundle res;

	protected JABSStringTextField txtCode;
	protected BusinessUnitComboBox cmbBusinessUnit;
	protected JComboBox<String> cmbAddOutscans;
	protected String addOutscansOptions[];
	protected String addOutscansOptions1[];
	protected JABSOptionsComboBox cmbDelNotePrintAndProcess;
	protected JABSOptionsComboBox cmbPrintOrderForm;

	protected JLabel lblTimezone;
	protected JABSTimeZoneComboBox cmbTimezone;

	protected JLabel lblPackingDepartment;
	protected PlantDepartmentComboBox cmbPlantDepartment;
	private JABSLabel lblPlantDepartmentMachine;
	private PlantDepartmentMachineComboBox cmbPlantDepartmentMachine;

	protected JABSCheckBox cbDNRecordContainerNo;

	protected JABSOptionsComboBox cmbContainerScanMoment;

	protected JABSCheckBox cbDNRecordWeight;

	protected JABSOptionsComboBox cmbWeightCaptureMoment;

	protected ABSRBBtnGroup btnGroupSoilClean;
	protected JABSCheckBox cbPrintSoilReceptionTicket;
	protected JABSCheckBox cbAutomaticConfirmCustomerChange;
	protected JABSCheckBox cbAutomaticConfirmCaptureWeight;

	protected ABSRBBtnGroup btnGroupDefaultWeighingType;

	private ABSRBBtnGroup rbOperationMode;
	private JABSSpinField spMinTimeStableTagCount;
	private JABSSpinField spClearScreenAfter;
	protected JABSCheckBox cbConfirmMultiReadScans;

	boolean hasContainer;

	protected JABSCheckBox cbSpecificReportServerCluster;
	protected ReportServerClusterComboBox cmbReportServerCluster;

	protected JABSCheckBox cbServicedByLocalPrintServer;
	protected LocalPrintServerComboBox cmbLocalPrintServer;

	@LicenseModuleAvailable(module = ABSModules.LINEN)
	private boolean hasLinen;

	private boolean hasInternalCalc;

	private boolean hasPackingAssistant;

	protected JABSStringTextField txtIPAddress;

	protected JABSNumberTextField txtPort;

	protected JABSCheckBox cbTCPIPChipReader;

	protected JABSOptionsComboBox cmbSocketProtocol;

	protected UHFReaderConfigurationComboBox cmbMultiUHFReaderConfiguration;

	protected UHFReaderConfigurationComboBox cmbSingleUHFReaderConfiguration;
	
	protected JABSCheckBox cbUHFTagReader;

	protected boolean hasUHFReader;
	protected boolean hasTagSysUDoor;
	protected boolean hasMMMSterilizer;
	protected UHFConcentratorComboBox cmbUHFConcentrator;
	protected TransactionTypeComboBox cmbTransactionType;
	protected TransactionTypeComboBox cmbTransactionTypeKnt;
	protected JABSCheckBox cbUnattendedUHFScanStation;
	protected int moduleUHFReaderValue;
	protected UHFConcentrator oldUHFConcentrator;

	private ABSGridBagPanel getSotfwareSettingsNorthPanel() {
		int row = 1;
		ABSGridBagPanel softSettingsNorth = new ABSGridBagPanel(getDialogInfo());
		softSettingsNorth.addComponent(lblTimezone, row, 1);
		softSettingsNorth.addComponent(cmbTimezone, row++, 2);

		softSettingsNorth.addComponent(lblPackingDepartment, row, 1);
		softSettingsNorth.addComponent(cmbPlantDepartment, row++, 2);

		if (hasLinen) {
			softSettingsNorth.addComponent(lblPlantDepartmentMachine, row, 1);
			// The row is not advanced after this last row; any row added below must increment it
			// first.
			softSettingsNorth.addComponent(cmbPlantDepartmentMachine, row, 2);
		}

		return softSettingsNorth;
	}

	private void setPrintOrderFormSelectionEnabled() {
		// Delivery-note option 2 ("only process") prints nothing, so the order-form choice is
		// reset to option 0 and locked.
		if (cmbDelNotePrintAndProcess.getSelectedOption() == 2)
			cmbPrintOrderForm.setSelectedOption(0);
		cmbPrintOrderForm.setEnabled(cmbDelNotePrintAndProcess.getSelectedOption() != 2 && hasRights());
	}

	private void actionReportServerSelected() {
		if (!cbSpecificReportServerCluster.isSelected()) {
			// Unchecking clears the cluster so no stale selection is saved with the checkbox off.
			cmbReportServerCluster.setSelectedItem(null);
			cmbReportServerCluster.setEnabled(false);
		} else
			cmbReportServerCluster.setEnabled(hasRights());
	}

	private void actionLocalPrintServerSelected() {
		if (!cbServicedByLocalPrintServer.isSelected()) {
			// Unchecking clears the print server so no stale selection is saved with the checkbox
			// off.
			cmbLocalPrintServer.setSelectedItem(null);
			cmbLocalPrintServer.setEnabled(false);
		} else
			cmbLocalPrintServer.setEnabled(hasRights());
	}

	@Override
	public void setEnabled(boolean enabled) {
		// The base enabling applies only when the access level is 1, but the container checkbox is
		// adjusted in every case.
		if (getAccessLevel() == 1)
			super.setEnabled(enabled);
		if (hasContainer) {
			cbDNRecordContainerNo.setEnabled(hasRights());
		} else {
			// Without the container feature the checkbox is always disabled and cleared so it
			// cannot be stored as selected.
			cbDNRecordContainerNo.setEnabled(false);
			cbDNRecordContainerNo.setSelected(false);
		}
	}

	/**
	 * Inner, non-static groups read the outer bundle, so it must be loaded before they are
	 * constructed; the static groups below load their own.
	 */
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

	/**
	 * Only applies with the linen module. Soil-related options are usable only when value 1 is
	 * selected; otherwise they are cleared and the weighing type returns to value 1.
	 */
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

	private void refreshPlantDepartmentMachineComboBox() {
		if (!hasLinen)
			return;
		if (cmbPlantDepartment.getSelectedItem() != null) {
			cmbPlantDepartmentMachine.refreshForPlantDepartment(((PlantDepartment) cmbPlantDepartment.getSelectedItem()).getID());
		} else {
			cmbPlantDepartmentMachine.removeAllItems();
		}
		// Machines can be picked only with full access and when the selected department has at
		// least one machine.
		cmbPlantDepartmentMachine.setEnabled(hasFullAccess() && cmbPlantDepartmentMachine.getItemCount() > 0);
	}

	private void addOutScansListOptions() {
		// The model is swapped depending on whether a department is chosen; the previous choice is
		// reapplied and is kept only if it exists in the new list.
		Object sSelected = cmbAddOutscans.getSelectedItem();
		if (cmbPlantDepartment.getSelectedItem() == null)
			cmbAddOutscans.setModel(new DefaultComboBoxModel<>(addOutscansOptions1));
		else {
			cmbAddOutscans.setModel(new DefaultComboBoxModel<>(addOutscansOptions));
		}
		cmbAddOutscans.setSelectedItem(sSelected);
	}

	public class PrintFormOptionsRBGroup extends ABSRBBtnGroupModel {
		public PrintFormOptionsRBGroup() {
			configureABSRBBtnGroup(false, new String[] { res.getString("never"), res.getString("uponConfirmation"), res.getString("alwaysAutomatically") });

		}
	}

	public class AutoOpenLastUsedOptionsRBGroup extends ABSRBBtnGroupModel {

		public AutoOpenLastUsedOptionsRBGroup() {
			configureABSRBBtnGroupForList(false, PreferenceReopenLastUsedEnum.getAllOptions());
		}
	}

	public class HFSocketProtocolOptionsRBGroup extends ABSRBBtnGroupModel {
		public HFSocketProtocolOptionsRBGroup() {
			// Start at 5 for the always-present entries (values 0, 1, 2, 3 and 5); each condition
			// below adds one slot. Every increment here must match an append further down, or the
			// arrays end up too short or leave empty trailing entries.
			int size = 5;
			if (hasUHFReader && hasTagSysUDoor)
				size++;
			if (hasMMMSterilizer)
				size++;
			// The company check is evaluated twice, here and when appending, so both calls must
			// give the same answer while the arrays are filled.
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
			// Values are not listed in numeric order: 4 is appended after 5 and 6, so the display
			// position of an entry says nothing about its stored value.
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

	public class DNPrintProcessingOptionsRBGroup extends ABSRBBtnGroupModel {
		public DNPrintProcessingOptionsRBGroup() {
			// Sizes follow the appends below: linen gives values 1, 2, 3, 4, 7, 5, 6 (7 entries);
			// internal calc or packing assistant without linen gives 1, 2, 3, 4, 5, 6 (6);
			// otherwise 1, 2, 5, 6 (4).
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
			// Last slot, so the index is not advanced.
			optionText[index] = res.getString("lblPackedPrint");
		}
	}

	public class PrintContainerLabelsRBGroup extends ABSRBBtnGroupModel {
		public PrintContainerLabelsRBGroup() {
			configureABSRBBtnGroup(false, new String[] { res.getString("cmbPrintContainerOptionAll"), res.getString("cmbPrintContainerLablesOptionOneByOne") });

		}
	}

	public class RecordWeightMomentLabelsRBGroup extends ABSRBBtnGroupModel {
		public RecordWeightMomentLabelsRBGroup() {
			configureABSRBBtnGroup(false, new String[] { res.getString("cmbRecordMomentAfterAddContainer"), res.getString("cmbRecordMomentUserCanChoose") });

		}
	}

	public class ContainerScanMomentRBGroup extends ABSRBBtnGroupModel {
		public ContainerScanMomentRBGroup() {
			configureABSRBBtnGroup(false, new String[] { res.getString("cmbRecordMomentAfterAddContainer"), res.getString("cmbRecordMomentUserCanChoose") });

		}
	}

	@Override
	protected boolean validateObject() {
		if (!super.validateObject())
			return false;

		// The bundle field is transient and is null after deserialization; it is reloaded here
		// because the messages below depend on it.
		if (res == null)
			res = ABSResourceBundle.getBundle("Workstation_Res");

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
		if(hasUHFReader) {
			// The reader settings pass when the tag reader is off, or when either the multi or the
			// single configuration box has entries and a selection.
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
			
			if(cbUnattendedUHFScanStation.isSelected()) {
				final BusinessUnit bu  = (BusinessUnit) cmbBusinessUnit.getSelectedItem();
				if(bu == null) {
					JOptionPane.showMessageDialog(this, res.getString("msgSelectBusinessUnitForWorkstation"), res.getString("Error"), JOptionPane.ERROR_MESSAGE);
					return false;
				}
				// The count is compared against the licensed limit: with a limit of 3 and 3
				// stations already counted for the plant, saving is refused.
				if(moduleUHFReaderValue <= numberOfUnattendedUHFScanStationsForPlant(bu.getPlant(), txtCode.getText())) {
					JOptionPane.showMessageDialog(this, res.getString("msgScanStations")  + " " + moduleUHFReaderValue+ " " +res.getString("msgForPlant") + " " + bu.getPlant().getName() + " " + res.getString("msgSaveNotAllowed"), res.getString("Error"), JOptionPane.ERROR_MESSAGE);
					cbUnattendedUHFScanStation.requestFocus();
					return false;
				}
				
				//Check the transaction type is set
				if ( (! hasContainer && cmbTransactionType.getSelectedItem() == null) ||
					  (hasContainer && cmbTransactionTypeKnt.getSelectedItem() == null && cmbTransactionType.getSelectedItem() == null)) {
						JOptionPane.showMessageDialog(this, res.getString("selectAType"), res.getString("Error"), JOptionPane.ERROR_MESSAGE);
						return false;
					}

			}
			
			// The concentrator checks only warn that a restart is needed; they never block the
			// save.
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
		if (hasLinen) {
			// Weight capture at option 0 combined with container scan at option 1 is rejected as
			// an invalid pair of settings.
			if (cbDNRecordWeight.isSelected() && cbDNRecordContainerNo.isSelected() && cmbWeightCaptureMoment.getSelectedOption() == 0
					&& cmbContainerScanMoment.getSelectedOption() == 1) {
				JOptionPane.showMessageDialog(this, res.getString("msgNotAllowContainerScanedFreeAndWeightForced"), res.getString("Error"), JOptionPane.ERROR_MESSAGE);
				return false;
			}
		}

		return true;
	}

	@Override
	public void propertyChange(PropertyChangeEvent evt) {
		super.propertyChange(evt);
		// Only a change of the operation mode group updates the enabled states; the block below
		// runs on every property change.
		if (evt.getSource() == rbOperationMode) {
			spMinTimeStableTagCount.setEnabled(rbOperationMode.getSelectedValue() == 0 && hasRights());
			spClearScreenAfter.setEnabled(hasRights());
			cbConfirmMultiReadScans.setEnabled(rbOperationMode.getSelectedValue() != 1 && hasRights());
			// A disabled checkbox is also cleared, so no hidden setting is saved.
			if (!cbConfirmMultiReadScans.isEnabled())
				cbConfirmMultiReadScans.setSelected(false);
		}
		// Continuous mode (value 1) forces the stable-tag time to 1500, and clears the
		// clear-screen delay to 0 only when getMode() returns 1.
		if (rbOperationMode.getSelectedValue() == 1) {
			spMinTimeStableTagCount.setValue(1500);
			if (getMode() == 1)
				spClearScreenAfter.setValue(0);
		}
	}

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

	public static class ScanModeRBBtnGroup extends ABSRBBtnGroupModel {
		ABSResourceBundle res = ABSResourceBundle.getBundle("Workstation_Res");

		public ScanModeRBBtnGroup() {
			configureABSRBBtnGroup(false, new String[] { res.getString("rbSelectionDuringStartup"), res.getString("rbRememberLastUsed") });

		}
	}

	public static class GarmentBatchScanComboModel extends ABSRBBtnGroupModel {
		ABSResourceBundle res = ABSResourceBundle.getBundle("Workstation_Res");

		public GarmentBatchScanComboModel() {
			configureABSRBBtnGroup(false, new String[] { res.getString("lblGarmentBatchNotAllowed"), res.getString("lblGarmentBatchAllowed"), res.getString("lblGarmentBatchScanDuringStartup") });

		}
	}

	public static class SoilCountMethodComboModel extends ABSRBBtnGroupModel {
		ABSResourceBundle res = ABSResourceBundle.getBundle("Workstation_Res");
		public SoilCountMethodComboModel() {
			configureABSRBBtnGroup(false, new String[] { res.getString("lblNotApplicable"), res.getString("lblAllSoilRejectsAbused"), res.getString("lblSoilCountOnly"),
					res.getString("lblRejectsOnly"), res.getString("lblSoilCountRejects"),res.getString("lblAbusedOnly"), res.getString("lblSoilCountAbused"), res.getString("lblRejectsAbused") });
		}
	}

}

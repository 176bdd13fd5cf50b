package obvatia.forms.applicationaccess;

import obvatia.bl.scan.TransactionType;
import obvatia.forms.scan.ProductionProcessBufferComboBox;
import obvatia.forms.scan.TransactionTypeComboBox;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSNumberTextField;
import obvatia.swing.JABSOptionsComboBox;
import obvatia.swing.JABSPasswordField;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSStringTextField;

@SuppressWarnings({"java:S110", "java:S3740", "java:S5411"})
public class JWorkstation extends JABSPresentationObject {

	protected JABSCheckBox cbWAllowChangingDefaultDate;
	protected JABSCheckBox cbWAllowCreationInPastWeek;
	protected JABSCheckBox cbConfirmMultiReadScans;
	protected JABSStringTextField txtIPAddress;
	protected JABSNumberTextField txtPort;
	protected JABSCheckBox cbTCPIPChipReader;
	protected JABSOptionsComboBox cmbSocketProtocol;
	protected JABSOptionsComboBox cmbGarmentBatchScan;
	protected JABSCheckBox cbDisplayBoxNumberLarge;
	protected JABSCheckBox cbSortOneByOne;

	protected JABSStringTextField txtUsernameHFConfiguration;
	protected JABSPasswordField txtPasswordHFConfiguration;
	protected JABSStringTextField txtReaderIDHFConfiguration;

	protected TransactionTypeComboBox cmbTransactionType;

	protected JABSCheckBox cbResidentialSortingSystem;
	protected JABSStringTextField txtResidentialIPAddress;
	protected JABSNumberTextField txtResidentialPort;
	protected JABSNumberTextField txtResidentialRackNo;
	protected JABSNumberTextField txtResidentialErrorBoxNo;

	protected ProductionProcessBufferComboBox cmbProductionProcessBuffer;

	/**
	 * disables the production process buffer and removes its selection
	 */
	protected void disableAndSelectNullcmbProductionProcessBuffer() {
		cmbProductionProcessBuffer.setEnabled(false);
		cmbProductionProcessBuffer.setSelectedNullItem();
		// The combo is made optional so that its cleared, empty selection does not fail a
		// mandatory-field check.
		cmbProductionProcessBuffer.setNotNull(false);
	}

	// transaction type ID 73 is "soiled in garment dispenser"
	private boolean isTransactionTypeSoiledInGarmentDispenser() {
		// Returns false when the combo is absent or nothing is selected; any selected item is cast
		// to TransactionType.
		return this.cmbTransactionType != null
				&& this.cmbTransactionType.getSelectedItem() != null
				&& 73L
						 == ((TransactionType) this.cmbTransactionType.getSelectedItem()).getID();
	}

	/**
	 * changes the state of the ipaddress and port, depending on the chip reader checkbox
	 */
	public void checkBoxTCPIPChipReaderChanged() {
		cmbSocketProtocol.setEnabled(cbTCPIPChipReader.isSelected() && hasRights());
		if (!cbConfirmMultiReadScans.isEnabled()) {
			cbConfirmMultiReadScans.setSelected(false);
		}

		txtIPAddress.setEnabled(cbTCPIPChipReader.isSelected() && hasRights());
		txtIPAddress.setEnabled(cbTCPIPChipReader.isSelected() && hasRights());
		txtUsernameHFConfiguration.setEnabled(cbTCPIPChipReader.isSelected() && hasRights());
		txtPasswordHFConfiguration.setEnabled(cbTCPIPChipReader.isSelected() && hasRights());
		txtReaderIDHFConfiguration.setEnabled(cbTCPIPChipReader.isSelected() && hasRights());

		// Turning the reader off restores option 0, selects it and empties the address and port,
		// so stale values are not kept.
		if (!cbTCPIPChipReader.isSelected()) {
			cmbSocketProtocol.setOptionVisible(0, true);
			cmbSocketProtocol.setSelectedOption(0);
			txtIPAddress.clearField();
			txtPort.clearField();
			txtIPAddress.setEnabled(false);
			txtPort.setEnabled(false);
		} else {
			txtPort.setEnabled(hasRights());
			// With the reader on, option 0 is hidden and index 1 is selected, so the combo cannot
			// stay on option 0.
			cmbSocketProtocol.setOptionVisible(0, false);
			cmbSocketProtocol.setSelectedIndex(1);
		}

	}
	/**
	 * changes the state of the ipaddress and port, depending on the sorting system checkbox
	 */
	protected void actionResidentialSortingSystem() {
        // The fields are cleared on every toggle, so switching on again also starts from empty.
        // The error box number is never made mandatory.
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
        if (cbWAllowChangingDefaultDate.isSelected()) {
            cbWAllowCreationInPastWeek.setEnabled(hasRights());
        } else {
            // Deselecting also clears the past-week option so it cannot stay selected while
            // disabled.
            cbWAllowCreationInPastWeek.setEnabled(false);
            cbWAllowCreationInPastWeek.setSelected(false);
        }
	}

	/**
	 * changes the state of cbDisplayBoxNumberLarge and cbSortOneByOne.
	 */
	protected void actionOnCmbGarmentBatchScan() {
		// Option 0 disables and clears both checkboxes; any other option enables them without a
		// rights check.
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
}

package obvatia.forms.applicationaccess;
import obvatia.bl.applicationaccess.Workstation;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.scan.SignalLightsSetComboBox;
import obvatia.forms.scan.TransactionTypeComboBox;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSOptionsComboBox;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSStringTextField;
import obvatia.swing.JABSTimeZoneComboBox;
import obvatia.util.ABSSystemUtils;
import obvatia.util.ExceptionHandler;

/**
 * Every control is enabled only when hasRights() also holds.
 */
public class JWorkstation extends JABSPresentationObject {
    protected JABSTimeZoneComboBox cmbTimezone;

    boolean hasContainer;

    //signal lights set items
    private JABSCheckBox cbSignalLightsSet;
    private SignalLightsSetComboBox cmbSignalLightsSet;

    //web cam settings
    private JABSCheckBox cbWebCam;
    private JABSOptionsComboBox cmbImageSize;
    private JABSStringTextField txtDriverName;
    private JABSStringTextField txtDeviceName;
    /**
     * Checked once per form, not on every webcam toggle.
     */
    private boolean isLinuxOS = ABSSystemUtils.isLinuxOS();

    //unattended scan items
    protected TransactionTypeComboBox cmbTransactionType;
    protected TransactionTypeComboBox cmbTransactionTypeKnt;

    protected JABSCheckBox cbTransTypeForProd;
    protected JABSCheckBox cbTransTypeForKnt;

    private void resetTransactionTypesControls() {
        cbTransTypeForProd.setSelected(false);
        cbTransTypeForProd.setEnabled(false);
        cmbTransactionType.setEnabled(false);
        cmbTransactionType.setSelectedNullItem();
        cmbTransactionType.setNotNull(false);
        // The container (Knt) controls are only touched when the workstation has a container.
        if (hasContainer) {
            cbTransTypeForKnt.setSelected(false);
            cbTransTypeForKnt.setEnabled(false);
            cmbTransactionTypeKnt.setEnabled(false);
            cmbTransactionTypeKnt.setSelectedNullItem();
            cmbTransactionTypeKnt.setNotNull(false);
        }
    }

    /**
     * The checkboxes start cleared with their combos disabled and optional, then are checked again
     * only where the workstation already stores a transaction type.
     */
    private void refreshTransactionTypesControls(Workstation ws, boolean hasUnattendedScan) {
        cbTransTypeForProd.setEnabled(hasUnattendedScan && hasRights());
        cbTransTypeForProd.setSelected(false);
        cmbTransactionType.setSelectedNullItem();
        cmbTransactionType.setEnabled(cbTransTypeForProd.isSelected() && hasRights());
        cmbTransactionType.setNotNull(cbTransTypeForProd.isSelected() && hasRights());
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
            if (ws != null && ws.getUnattendedScanTransactTypeKnt() != null) {
                cbTransTypeForKnt.setSelected(true);
                cmbTransactionTypeKnt.setEnabled(cbTransTypeForKnt.isSelected() && hasRights());
                cmbTransactionTypeKnt.setSelectedItem(ws.getUnattendedScanTransactTypeKnt());
            }
        }
    }

    //fill default values for parameters
    protected void putDefaultValues(Workstation ws) {
        if (hasContainer) ws.setAllowScanContainers(true);

        // timezone is the second entry of the locale/timezone setting
        try {
            // Casting to Object selects String.valueOf(Object), which yields "null" for a null
            // entry instead of the char[] overload's exception.
            cmbTimezone.setSelectedItem(String.valueOf((Object) ProxyAppServer.getInstance()
                    .getDatabaseSettingsCache(getDialogInfo()).getDatabaseSettingsLocaleAndTimezone().get(1)));
        } catch (ServerArchipelException e) {
            // A settings failure is only logged, so the remaining defaults are still applied and
            // the timezone keeps its current selection.
            ExceptionHandler.handleWithLogOnly(e,e.getMessage());
        }
        ws.setDelNotePrintAndProcessing(1);
    }

    private void signalLightsSetClicked() {
        cmbSignalLightsSet.setEnabled(cbSignalLightsSet.isSelected() && hasRights());
        // An unchecked box leaves no signal lights set selected.
        if (!cbSignalLightsSet.isSelected()) {
            cmbSignalLightsSet.setSelectedItem(null);
        }
    }

    private void actionWebCamSelected() {
        boolean enabled = cbWebCam.isSelected();
        cmbImageSize.setNotNull(enabled);
        txtDriverName.setNotNull(enabled);
        txtDeviceName.setNotNull(enabled);
        // Unchecking clears the webcam fields and drops their required flag so empty values pass
        // validation.
        if (!enabled) {
            cmbImageSize.clearField();
            txtDriverName.clearField();
            txtDeviceName.clearField();
        }
        cmbImageSize.setEnabled(enabled && hasRights());
        txtDriverName.setEnabled(enabled && hasRights());
        txtDeviceName.setEnabled(enabled && hasRights());
        // Checking the box always overwrites image size, driver and device with the platform
        // defaults, replacing any earlier values.
        if (enabled) {
            cmbImageSize.setSelectedOption(2);

            if (isLinuxOS) {
                txtDriverName.setText("video4linux2");
                txtDeviceName.setText("/dev/video0");
            } else {
                txtDriverName.setText("vfwcap");
                txtDeviceName.setText("0");
            }
        }
    }

}

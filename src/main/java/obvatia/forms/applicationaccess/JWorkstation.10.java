package obvatia.forms.applicationaccess;
import obvatia.bl.applicationaccess.Workstation;
import obvatia.bl.peripheralagent.PeripheralAgent;
import obvatia.bl.plant.Plant;
import obvatia.exceptions.ServerArchipelException;
import obvatia.forms.peripheralagent.PeripheralAgentsComboBox;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSPresentationObject;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class JWorkstation extends JABSPresentationObject {
    private JABSCheckBox cbPeripheralAgent;
    private PeripheralAgent currentPeripheralAgent;
    private PeripheralAgentsComboBox cmbPeripheralAgents;

    /**
     * Counts unattended UHF scan stations in the same plant as the given one, matching plants by
     * ID and leaving out the workstation whose code equals currentWorkstationCode, ignoring case.
     * A null currentWorkstationCode leaves none out.
     */
    protected int numberOfUnattendedUHFScanStationsForPlant(Plant plant, String currentWorkstationCode) {
        int numberOfUnattendedUHFScanStationsForThisPlant = 0;

        List<Workstation> workstations = null;

        try {
            // will get all workstations because plant was not specified
            workstations = ProxyAppServer.getInstance().getConfigurationMgr(getDialogInfo())
                                .getAllWorkstations(null);
        } catch (ServerArchipelException e) {
            // The exception is only handled here, so a server failure gives a count of 0 rather
            // than an error.
            ExceptionHandler.handle(e);
        }

        // Treats a failed or null fetch as an empty list, so the loop below always runs safely.
        if (workstations == null) {
            workstations = new ArrayList<>();
        }

        for (Workstation w : workstations) {
            if (Long.compare(w.getPlant().getID(), plant.getID()) == 0 && w.isUnattendedUHFScanStation()
                    && !w.getCode().equalsIgnoreCase(currentWorkstationCode)) {
                numberOfUnattendedUHFScanStationsForThisPlant ++;
            }
        }

        return numberOfUnattendedUHFScanStationsForThisPlant;
    }

/* >>>> The below combo models are represented as radio button groups <<<< */

    public static class PrintPWBOptionsomboModel extends ABSRBBtnGroupModel {
        ABSResourceBundle res =  ABSResourceBundle.getBundle("Workstation_Res");
        public PrintPWBOptionsomboModel() {
            super();
            configureABSRBBtnGroup(false, new String[] { res.getString("rbPrintNotVisible"), res.getString("rbPrintVisibleDefaultY"), res.getString("rbPrintVisibleDefaultN") });
        }
    }

    public static class GarmentDeliveryNoteRBBtnGroup extends ABSRBBtnGroupModel {
        ABSResourceBundle res =  ABSResourceBundle.getBundle("Workstation_Res");

        public GarmentDeliveryNoteRBBtnGroup(){
            super();
            configureABSRBBtnGroup(false, new String[] { res.getString("rbNotAllowedToChangeDeliveryDate"),
            res.getString("rbOnlyAllowToChangeDeliveryDateToAFutureDate"), res.getString("rbAllowToChangeDeliveryDateToPastAndFutureDates") });
        }
    }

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

    private JScrollPane wrapForScroll(JPanel panelToWrap) {
        JPanel wrappedPanel = new JPanel(new BorderLayout());
        // Placed at NORTH so the panel keeps its preferred height instead of stretching to fill
        // the viewport.
        wrappedPanel.add(panelToWrap, BorderLayout.NORTH);

        return new JScrollPane(wrappedPanel, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    }

    private void refreshPeripheralAgentsComoboBox() {
        // Without a current business unit or plant, the combo is not refreshed and keeps its
        // previous contents.
        if (ABSSettings.getCurrentBusinessUnit() != null && ABSSettings.getCurrentBusinessUnit().getPlant() != null) {
            SelectionCriteria sc = new SelectionCriteria();
            sc.addCondition("plant_id", 1, Long.valueOf(ABSSettings.getCurrentBusinessUnit().getPlant().getID()), 9);
            cmbPeripheralAgents.refresh(sc);
        }
    }

    /**
     * Unchecking clears the selection. Rechecking restores currentPeripheralAgent if one is set,
     * otherwise the selection stays empty.
     */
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

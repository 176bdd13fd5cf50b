/*
 * Combo box of service teams, created only through static factories that either fill the model
 * with all teams from the plant manager or leave it unfilled. refreshServiceTeamForCustomersBU
 * reloads the list for one customer and business unit pair. It remembers the last pair so that
 * repeated calls with the same pair do nothing.
 */
package obvatia.forms.plant;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.plant.ServiceTeam;
import obvatia.models.plant.ServiceTeamComboModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.util.ExceptionHandler;

import java.util.List;

public class ServiceTeamComboBox extends JABSComboBox {

    private ServiceTeamComboModel cmbModel;
    /**
     * Last customer and business unit pair loaded; both start at 0, so a first refresh for
     * customer 0 and business unit 0 is skipped.
     */
    private long previousCustomerID;
    private long previousBuID;

    private ServiceTeamComboBox(DTODialogInfo dialogInfo, ServiceTeamComboModel cmbModel) {
        super(dialogInfo, cmbModel);
        this.cmbModel = cmbModel;
    }

    public static ServiceTeamComboBox createComboBox(DTODialogInfo dialogInfo) {
        return createComboBox(dialogInfo, true);
    }

    public static ServiceTeamComboBox createComboBox(DTODialogInfo dialogInfo, boolean populateOnCreate) {
        ServiceTeamComboModel cmbModel = new ServiceTeamComboModel();
        if (populateOnCreate) {
          try {

            List<ServiceTeam> dataArray = ProxyAppServer.getInstance().getPlantMgr(dialogInfo).genericGetAll(null, ServiceTeam.class);
              cmbModel.setDataArray(dataArray);
        } catch (Exception ex) {
            // The box is still created if loading fails, with no data set on its model.
            ExceptionHandler.handle(ex);
        }
    }
        return new ServiceTeamComboBox(dialogInfo, cmbModel);
    }

    public void setModelData(List data) {
        cmbModel.setDataArray(data);
    }

    public void refreshServiceTeamForCustomersBU(long customerID, long businessUnitID) {
        // Do not refresh the combo if data didn't change
        if (previousCustomerID == customerID && previousBuID == businessUnitID) {
            return;
        }

        // The pair is stored before loading, so a failed load for the same pair is not retried on
        // the next call.
        previousCustomerID = customerID;
        previousBuID = businessUnitID;
        cmbModel.removeAllRows();
        List<ServiceTeam> dataArray = null;
        try {
            dataArray = ProxyAppServer.getInstance().getPlantMgr(getDialogInfo()).getAllServiceTeamsForCustomersBU(customerID, businessUnitID);
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
        } finally {
            // Runs even after a failure, in which case the model is given null.
            cmbModel.setDataArray(dataArray);
        }
    }
}

/*
 * Combo box that lists the deliver-to business units of one business unit. Its model is filled on
 * demand through refresh.
 */
package obvatia.models.plant;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.ors.ORDeliverBusinessUnit;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.util.ExceptionHandler;

import java.util.List;

public class ORDeliverBusinessUnitComboBox extends JABSComboBox {

    private ORDeliverBusinessUnitComboModel cmbModel;

    public ORDeliverBusinessUnitComboBox(DTODialogInfo dialogInfo) {
        // The model created here is read back through getModel and cast, so the base class must
        // install the model it is given.
        super(dialogInfo, new ORDeliverBusinessUnitComboModel());
        cmbModel = (ORDeliverBusinessUnitComboModel) getModel();

    }

    /**
     * Fetches the list for the given ID from the ORS manager and swaps it into the model. If any
     * exception is raised, it goes to ExceptionHandler and the model keeps its previous rows.
     */
    public void refresh(long BUID) {
        try {
            List<ORDeliverBusinessUnit> dataArray = ProxyAppServer.getInstance().
                    getOrsMgr(getDialogInfo()).getAllORDeliverToBU(BUID);
            cmbModel.setDataArray(dataArray);
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
        }

    }

    /**
     * Only this field changes. The model the combo box displays through getModel is not swapped.
     */
    public void setCmbModel(ORDeliverBusinessUnitComboModel cmbModel) {
        this.cmbModel = cmbModel;
    }

    public ORDeliverBusinessUnitComboModel getCmbModel() {
        return cmbModel;
    }
}

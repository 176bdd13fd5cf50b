/*
 * Combo box of garment placements backed by a PlacementComboModel. createComboBox builds it filled
 * with every placement the garment manager returns. refresh later replaces that list with the
 * placements reported as available for one emblem template line.
 */
package obvatia.forms.garment;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.Placement;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.util.ExceptionHandler;

import java.util.List;

public class PlacementComboBox  extends JABSComboBox{

    /**
     * Private, so instances come only from createComboBox, which supplies the filled model.
     */
    private PlacementComboBox(DTODialogInfo dialogInfo,PlacementComboModel cmbModel) {
        super(dialogInfo, cmbModel);
        this.cmbModel = cmbModel;
    }
    public static PlacementComboBox createComboBox(DTODialogInfo dialogInfo){

        List<Placement> placements = null;
        try {
          placements = ProxyAppServer.getInstance().getGarmentMgr(dialogInfo).genericGetAll(
              null,Placement.class);
        }
        catch (Exception ex) {
          // On failure the error is reported and placements stays null, and that null is passed on
          // to the model.
          ExceptionHandler.handle(ex);
        }
        PlacementComboModel cmbModel = new PlacementComboModel();
        cmbModel.setDataArray(placements);
        return new PlacementComboBox(dialogInfo,cmbModel);
    }
    public void refresh(long emblemTemplateID, long emblemTemplateLineID, boolean isETInstanceOfContractEmbTemp){
        List<Placement> placements = null;
        try {
            placements = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).getAvailableEmblemPlacement(
                emblemTemplateID, emblemTemplateLineID, isETInstanceOfContractEmbTemp);
        }
        catch (Exception ex) {
          ExceptionHandler.handle(ex);
        }
        // Replaces the whole list; on failure null is passed, as in createComboBox.
        cmbModel.setDataArray(placements);
    }
    /**
     * The same model instance handed to the superclass, kept so refresh can reload it.
     */
    private PlacementComboModel cmbModel;
}

/*
 * Builds a combo box of area names for stock room locations, backed by an AreaComboModel. The
 * factories fetch areas through the stock room manager and append the bundle's msgAll text.
 * refresh later replaces the model's data, optionally without that entry. The private constructor
 * stores the model so refresh can reach it, which means boxes are only created through the static
 * factories.
 */
package obvatia.models.product;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class AreaComboBox extends JABSComboBox {

    private AreaComboModel areaComboModel;
    private static ABSResourceBundle res = ABSResourceBundle.getBundle("PickListStatusControl_Res");

    private AreaComboBox(DTODialogInfo dialogInfo, AreaComboModel model) {
        super(dialogInfo, model);
        this.areaComboModel = model;
    }

    public static AreaComboBox createComboBox(DTODialogInfo dialogInfo) {
        return createComboBox(dialogInfo, null);
    }

    public static AreaComboBox createComboBox(DTODialogInfo dialogInfo, SelectionCriteria sc) {
        Collection area = new ArrayList();
        try {
            // The one-argument factory passes null criteria straight to this server call. If the
            // call fails, the error is reported and the box still gets an empty list plus the
            // msgAll entry.
            area = ProxyAppServer.getInstance().getStockRoomMgr(dialogInfo).getAllAreasForStockRoomLocation(sc);
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
        }
        area.add(res.getString("msgAll"));
        AreaComboModel prModel = new AreaComboModel((ArrayList) area);
        return new AreaComboBox(dialogInfo, prModel);
    }

    /**
     * Starts with an empty model, which callers fill later with refresh or
     * refreshForStockroomLocation.
     */
    public static AreaComboBox createComboBoxNoPopulate(DTODialogInfo dialogInfo) {
        AreaComboModel prModel = new AreaComboModel();
        return new AreaComboBox(dialogInfo, prModel);
    }

    public void refresh(SelectionCriteria sc) {
        refresh(sc, true);
    }

    public void refresh(SelectionCriteria sc, boolean allIncluded) {
        List<String> area = new ArrayList<>();
        try {
            area = ProxyAppServer.getInstance().getStockRoomMgr(getDialogInfo()).getAllAreasForStockRoomLocation(sc);
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
        }
        if (allIncluded) {
            area.add(res.getString("msgAll"));
        }
        areaComboModel.setDataArray(area);
    }

    public void refreshForStockroomLocation(long stockRoomID) {
        SelectionCriteria sc = new SelectionCriteria();
        // Limits areas to one stock room by stockroom_id and leaves out the msgAll entry.
        sc.addEqualCondition("stockroom_id", stockRoomID);
        refresh(sc, false);
    }
}

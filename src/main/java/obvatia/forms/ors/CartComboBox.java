/*
 * A combo box of carts, filled from the ORS manager according to selection criteria. refresh lists
 * carts of the current business unit's plant with cart type category 2, status "10" and no clean
 * room batch. refreshModify keeps only the plant and category conditions and passes a batch ID to
 * a separate server query. Both empty the model when the load fails.
 */
package obvatia.forms.ors;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.ors.Cart;
import obvatia.models.ors.CartComboBoxModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSComboBox;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class CartComboBox extends JABSComboBox {

    /**
     * Held as its concrete type so the refresh methods can call setDataArray and removeAllRows on
     * it.
     */
    private CartComboBoxModel model;

    public CartComboBox(DTODialogInfo dialogInfo, CartComboBoxModel model) {
        super(dialogInfo, model);
        this.model = model;
    }

    /**
     * Each combo box gets its own new, empty model; call one of the refresh methods to load carts.
     */
    public static CartComboBox createComboBox(DTODialogInfo dialogInfo) {
        CartComboBoxModel mymodel = new CartComboBoxModel();
        return new CartComboBox(dialogInfo, mymodel);
    }

    public void refresh() {
        List<Cart> c;
        try {
            SelectionCriteria sc = new SelectionCriteria();
            // The plant comes from the current business unit in ABSSettings; every condition is
            // joined with AND.
            sc.addCondition("plant", SelectionCriteria.EQUAL,
                    ABSSettings.getCurrentBusinessUnit().getPlant().getID(),
                    SelectionCriteria.AND);
            sc.addCondition("carttypeCategory", SelectionCriteria.EQUAL,
                    Integer.valueOf(2), SelectionCriteria.AND);
            sc.addCondition("status", SelectionCriteria.EQUAL, "10", SelectionCriteria.AND);
            // carts not yet assigned to a clean room batch
            sc.addCondition("cleanroomBatch", SelectionCriteria.IS_NULL, null,
                    SelectionCriteria.AND);
            c = ProxyAppServer.getInstance().getOrsMgr(this.getDialogInfo()).getCollectionForCartComboBox(sc);
            model.setDataArray(c);
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
            // Clears the model after an error so carts from an earlier load do not stay listed.
            model.removeAllRows();
        }
    }

    public void refreshModify(long batchId) {
        List<Cart> c;
        try {
            SelectionCriteria sc = new SelectionCriteria();
            sc.addCondition("plant", SelectionCriteria.EQUAL,
                    ABSSettings.getCurrentBusinessUnit().getPlant().getID(),
                    SelectionCriteria.AND);
            sc.addCondition("carttypeCategory", SelectionCriteria.EQUAL,
                    Integer.valueOf(2), SelectionCriteria.AND);
            // The batch ID goes to the server as its own argument; no status or clean-room
            // condition is added here.
            c = ProxyAppServer.getInstance().getOrsMgr(this.getDialogInfo()).getCollectionForCartComboBoxModifyBatch(sc, batchId);
            // A null result would throw here and be handled by the catch below, which clears the
            // model.
            ArrayList<Cart> carts = c.stream().collect(Collectors.toCollection(ArrayList::new));
            model.setDataArray(carts);
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
            model.removeAllRows();
        }
    }

}

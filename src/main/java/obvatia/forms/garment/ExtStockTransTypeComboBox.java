/*
 * A combo box listing external stock transaction types. createComboBox pairs it with a fresh
 * ExtStockTransTypeComboModel, and refreshLocations reloads that model from the garment manager.
 */
package obvatia.forms.garment;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.ExtStockTransType;
import obvatia.models.garment.ExtStockTransTypeComboModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.util.ExceptionHandler;

import java.util.List;

public class ExtStockTransTypeComboBox extends JABSComboBox {
    
    /**
     * Kept so that refreshLocations can clear and refill the same model the combo box displays.
     */
    ExtStockTransTypeComboModel model;
    
    ExtStockTransTypeComboBox(DTODialogInfo dialogInfo, ExtStockTransTypeComboModel model) {
        super(dialogInfo, model);
        this.model = model;
    }
    
    public static ExtStockTransTypeComboBox createComboBox(DTODialogInfo dialogInfo) {
        ExtStockTransTypeComboModel cbModel = new ExtStockTransTypeComboModel();
        return new ExtStockTransTypeComboBox(dialogInfo, cbModel);
    }
    
    protected void refreshLocations() {
        // The rows are cleared first, so if the server call fails the combo box is left empty
        // rather than showing stale types.
        model.removeAllRows();
        try {
            List<ExtStockTransType> allExtStockTransType = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).getAllExtStockTransType(null);
            model.setDataArray(allExtStockTransType);
        } catch (Exception e) {
            // A failure is passed to ExceptionHandler and not rethrown, so callers of
            // refreshLocations never see it.
            ExceptionHandler.handle(e);
        } finally { }
    }
    
}

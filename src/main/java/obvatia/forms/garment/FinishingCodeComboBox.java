/*
 * A combo box of finishing codes held in a POCodeMLDescriptionTableModel. The factory can return a
 * variant that highlights inactive codes. refresh loads either all codes or only the active ones
 * from the garment manager, and setModelData fills the model directly without a server call.
 */
package obvatia.forms.garment;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.FinishingCode;
import obvatia.models.POCodeMLDescriptionTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.List;

public class FinishingCodeComboBox extends JABSComboBox {
    
    private POCodeMLDescriptionTableModel model;
    
    private FinishingCodeComboBox(DTODialogInfo dialogInfo, POCodeMLDescriptionTableModel model) {
        super(dialogInfo, model);
        this.model = model;
    }
    
    public static FinishingCodeComboBox createComboBox(DTODialogInfo dialogInfo) {
        return createComboBox(dialogInfo, false);
    }
    
    /**
     * With displayInactiveHighlighted true, an anonymous subclass marks entries that are
     * FinishingCode and not active. Any other entry, including null, is not highlighted.
     */
    public static FinishingCodeComboBox createComboBox(DTODialogInfo dialogInfo, boolean displayInactiveHighlighted) {
        POCodeMLDescriptionTableModel model = new POCodeMLDescriptionTableModel();
        if (displayInactiveHighlighted) {
            return new FinishingCodeComboBox(dialogInfo, model) {
                @Override
                protected boolean shouldAppearHightlighted(Object obj) {
                    if (!(obj instanceof FinishingCode)) {
                        return false;
                    }
                    return !((FinishingCode) obj).isActive();
                }
            };
        }
        return new FinishingCodeComboBox(dialogInfo, model);
    }
    
    public void refresh(boolean onlyActive) {
        List<FinishingCode> lines = null;
        try {
            SelectionCriteria sc = null;
            // Only active codes are requested by matching active equal to "Y". Otherwise sc stays
            // null and is passed to genericGetAll as is.
            if (onlyActive) {
                sc = new SelectionCriteria();
                sc.addCondition("active", SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);
            }
            lines = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).genericGetAll(sc, FinishingCode.class);
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
        } finally {
            // Runs even after a failure, when lines is still null, so the model always receives
            // the result of this call, even a null one.
            model.setDataArray(lines);
        }
    }
    
    /**
     * Replaces the model's data with the given list without a server call.
     */
    public void setModelData(ArrayList data) {
        model.setDataArray(data);
    }    
    
}

/*
 * Combo box of price type codes whose options come from the revenue price band manager for one
 * combination of price list, product, size and finishing method.
 */
package obvatia.forms.band;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.util.ExceptionHandler;

public class PriceTypeComboBox extends JABSComboBox {
    
    private PriceTypeComboBoxModel model;

    public PriceTypeComboBox(DTODialogInfo dialogInfo, PriceTypeComboBoxModel model) {
        super(dialogInfo, model);
        this.model = model;
    }
    
    public static PriceTypeComboBox createComboBox(DTODialogInfo dialogInfo) {
        PriceTypeComboBoxModel mymodel = new PriceTypeComboBoxModel();
        return new PriceTypeComboBox(dialogInfo, mymodel);
    }
    
    /**
     * Replaces the model rows with the list from the server; on any failure the error goes to
     * ExceptionHandler and the rows are cleared, so the combo ends up empty rather than holding
     * types from an earlier combination.
     */
    public void refresh(long generalPriceListID, long productID, long sizeID, long finishingMethodId) {
        try {
            model.setDataArray(ProxyAppServer.getInstance().getRevenuePriceBandMgr(getDialogInfo()).getPriceTypesForGeneralPriceList(generalPriceListID, productID, sizeID, finishingMethodId));
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
            model.removeAllRows();
        }
    }  
    
}

/*
 * Combo box that lists AR transactions fetched from the billing manager. It can be built only
 * through createComboBox, which pairs it with a new ARTransactionComboModel that refresh later
 * reloads.
 */
package obvatia.forms.billing;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.ARTransaction;
import obvatia.models.billing.ARTransactionComboModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.util.ExceptionHandler;

import java.util.List;

public class ARTransactionComboBox extends JABSComboBox {
    
    private ARTransactionComboModel model;

    private ARTransactionComboBox(DTODialogInfo dialogInfo, ARTransactionComboModel model) {
        super(dialogInfo, model);
        this.model = model;
    }
    
    public static ARTransactionComboBox createComboBox(DTODialogInfo dialogInfo){
        ARTransactionComboModel ccTableModel = new ARTransactionComboModel();
        return new ARTransactionComboBox(dialogInfo, ccTableModel);
    }
   
    public void refresh(long cct_artransID){
        // Old rows are removed first, so the box is empty if the fetch fails.
        model.removeAllRows();
        List<ARTransaction> data = null;
        try {
            data = ProxyAppServer.getInstance().
                    getBillingMgr(getDialogInfo()).getARTransactionForComboBox(cct_artransID);
        }
        catch (Exception ex) {
            // After an error is reported, data is still null and that null is what setDataArray
            // receives.
            ExceptionHandler.handle(ex);
        }
        model.setDataArray(data);
    }
}

/*
 * A combo box of wearer invoice categories for one customer and product, filled from the garment
 * manager by refresh. Instances come only from createComboBox, because the constructor is private.
 * The factory returns an anonymous subclass that highlights categories for which existsInWICP is
 * false. When optimiseCombo is on, refresh skips reloading if the same positive customer ID and
 * product ID were loaded last time.
 */
package obvatia.forms.garment;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.WearerInvoiceCategory;
import obvatia.models.garment.WearerInvoiceCategoryComboBoxModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.util.ExceptionHandler;

import java.util.ArrayList;

public class WearerInvoiceCategoryComboBox extends JABSComboBox {
    WearerInvoiceCategoryComboBoxModel model = null;
	long prevProductID = -1;
	long prevCustomerID = -1;

    private WearerInvoiceCategoryComboBox(DTODialogInfo dialogInfo, WearerInvoiceCategoryComboBoxModel model) {
        super(dialogInfo, model);
        this.model = model;
    }

    public static WearerInvoiceCategoryComboBox createComboBox(DTODialogInfo dialogInfo) {
        WearerInvoiceCategoryComboBoxModel model = new WearerInvoiceCategoryComboBoxModel();
        return new WearerInvoiceCategoryComboBox(dialogInfo, model) {
            // Anything that is not a WearerInvoiceCategory is never highlighted.
            protected boolean shouldAppearHightlighted(Object obj) {
                if (!(obj instanceof WearerInvoiceCategory)) {
                    return false;
                }
                return ! ((WearerInvoiceCategory) obj).existsInWICP();
            }
        };
    }

    /**
     * Highlights every item, but the factory's override always replaces this.
     */
    protected boolean shouldAppearHightlighted(Object obj) {
        return true;
    }

    public void refresh(long customerId, long productID) {
        try {
			if(optimiseCombo){
				// Example: refresh(5, 7) twice in a row returns early the second time, while
				// refresh(0, 7) always reloads. The IDs are stored before loading, so after a
				// failed load a repeat call with the same IDs is skipped.
				if ((customerId > 0) && ((prevCustomerID == customerId) && (prevProductID == productID))) {
					return;
				} else {
					prevCustomerID = customerId;
					prevProductID = productID;
				}
			}
            ArrayList<WearerInvoiceCategory> list = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).getCollectionForCombo(customerId, productID);
            model.setDataArray(list);
        }
        catch (Exception ex) {
            // On failure the model keeps its previous data.
            ExceptionHandler.handle(ex);
        }
    }
}

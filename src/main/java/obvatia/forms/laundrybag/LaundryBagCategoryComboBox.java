/*
 * Combo box listing laundry bag categories fetched from the application server. createComboBox
 * builds it around a new combo model and loads it at once through refresh, which can be called
 * again to reload. When the PWBBASIS flag is false, categories with IDs 4 and 5 are filtered out
 * before they reach the model.
 */
package obvatia.forms.laundrybag;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.LicenseModuleAvailable;
import obvatia.bl.bag.LaundryBagCategory;
import obvatia.models.laundrybag.LaundryBagCategoryComboModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.util.ExceptionHandler;

import java.util.List;

/**
 * <p>
 * This is a combobox showing all laundry bag categories.
 * </p>
 */
public class LaundryBagCategoryComboBox extends JABSComboBox {

    /**
     * Indicates if the PWBBASIS Module is available (without it, the categories with ID 4 and 5
     * are not offered)
     */
    @LicenseModuleAvailable(module = ABSModules.PWBBASIS)
    private boolean hasModulePWBBASIS;

    /**
     * The typed model is kept here so refresh and the accessors can call its list methods
     * directly.
     */
    private LaundryBagCategoryComboModel model;

    /**
     * The constructor is private, so instances come from createComboBox, which also loads the
     * data.
     */
    private LaundryBagCategoryComboBox(DTODialogInfo dialogInfo, LaundryBagCategoryComboModel model) {
        super(dialogInfo, model);
        this.model = model;
    }

    public static LaundryBagCategoryComboBox createComboBox(DTODialogInfo dialogInfo) {
        LaundryBagCategoryComboBox cmb = new LaundryBagCategoryComboBox(dialogInfo, new LaundryBagCategoryComboModel());
        cmb.refresh();
        return cmb;
    }

    public void refresh() {
        try {
            // genericGetAll is called with null criteria and the category class.
            List<LaundryBagCategory> allCategories = ProxyAppServer.getInstance()
                    .getDeliveryMgr(getDialogInfo())
                    .genericGetAll(null, LaundryBagCategory.class);
            if (hasModulePWBBASIS) {
                model.setDataArray(allCategories);
            } else {
                // Example: categories with IDs 1 to 6 leave 1, 2, 3 and 6 in the model.
                // Stream.toList yields an unmodifiable list.
                model.setDataArray(
                        allCategories.stream().filter(c -> c.getID() != 4L && c.getID() != 5L).toList());
            }
        } catch (Exception ex) { // the error is handled and the model is cleared.
            ExceptionHandler.handle(ex);
            model.removeAllRows();
        }
    }

    public List<LaundryBagCategory> getModelData() {
        return model.getDataArray();
    }

    public void setModelData(List<LaundryBagCategory> data) {
        model.setDataArray(data);
    }
}

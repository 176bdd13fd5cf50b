/*
 * Provides an entity field for picking a weighing category, either through a find dialog or by
 * typed input that is resolved against the categories linked to the current customer. The customer
 * ID given to setCustomerID drives both the dialog's customer filter and the server lookup in
 * setText, so it should be set before either is used; until then it is 0. The soil flag, fixed at
 * construction, is passed to the dialog and selects which link flag setText filters on. A resolved
 * category goes through setDataObject, which fills the code and description texts before handing
 * the object to the superclass.
 */
package obvatia.ts.fields;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.WeighingCategoryPerCustomer;
import obvatia.bl.product.WeighingCategory;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.ts.DialogFind;
import obvatia.ts.EntityFileldTS;
import obvatia.ts.MainApplicationTS;
import obvatia.ts.search.DialogFindWeighingCategory;
import obvatia.util.ABSResourceBundle;

import java.awt.Frame;
import java.sql.Date;
import java.util.ArrayList;
import java.util.List;

/**
 * This class implements the search field for selecting a weighing category.
 */
public class WeighingCategoryTS extends EntityFileldTS {


    private ABSResourceBundle res;
    /**
     * Package-private and 0 by default; setText sends it as the customer in the server query.
     */
    long customerID;
    private boolean soil;
    /**
     * Created lazily and shared by createDialogFind and setCustomerID, so one dialog exists per
     * field; whichever of them runs first chooses its owner frame.
     */
    private DialogFindWeighingCategory dlgFindWeighingCategory = null;

    public WeighingCategoryTS(DTODialogInfo dialogInfo, boolean soil) {
        super(dialogInfo, 1, true);
        res = ABSResourceBundle.getBundle("TSGeneral_Res");
        this.soil = soil;
        setType(0);
        setName(res.getString("Weighing_Cat"));
    }

    protected DialogFind createDialogFind(Frame f) {
        if (dlgFindWeighingCategory == null) {
            dlgFindWeighingCategory = new DialogFindWeighingCategory(getDialogInfo(), f, soil);
        }
        return dlgFindWeighingCategory;
    }

    public void setCustomerID(long customerID) {
        this.customerID = customerID;
        if (dlgFindWeighingCategory == null) {
            dlgFindWeighingCategory = new DialogFindWeighingCategory(getDialogInfo(), MainApplicationTS.getInstance(),soil);
        }
        // A new Customer built from the ID alone is handed to the cached dialog on each call,
        // replacing its customer filter.
        dlgFindWeighingCategory.setCustomer(new Customer(customerID));
    }

    public void setDataObject(Object dataObject) {
        WeighingCategory wc = (WeighingCategory)dataObject;
        // A null category clears both the code text and the first redisplay text; otherwise the
        // code is shown and the description is taken in the current ABSSettings language.
        if (wc == null) {
            txtEntity.setText("");
            txtRedisplayInfo[0].setText("");
        }
        else {
            txtEntity.setText(String.valueOf(wc.getCode()));
            txtRedisplayInfo[0].setText(wc.getDescription(
                    ABSSettings.getCurrentLanguage()).getDescription());
        }
        // The superclass receives the same object, null included, after both texts are updated.
        super.setDataObject(wc);
    }

    public void setText(String text) throws Exception {
        // The typed text is only checked for being non-blank and is not parsed; the category comes
        // from the customer's linked categories.
        if (text != null && !"".equals(text.trim())) {
            // Today's date is needed for the per-link isActive check in the loop below.
            Date today = new Date(System.currentTimeMillis());
            // Fetches every category link for customerID in the current business unit, with the
            // two flags passed as true and false.
            List<WeighingCategoryPerCustomer> wCategPerCust = ProxyAppServer.getInstance()
                    .getContractMgr(getDialogInfo())
                    .getAllWeighingCategoryPerCustomersByBU(customerID, ABSSettings.getCurrentBusinessUnit().getID(), true, false);
            List<WeighingCategory> wCateg = new ArrayList<WeighingCategory>();
            if (wCategPerCust != null && !wCategPerCust.isEmpty()) {
                for (WeighingCategoryPerCustomer wcpc : wCategPerCust) {
                    if (wcpc.getWeighingCategory().isActive() && wcpc.isActive(today) && (soil ? wcpc.isWeightSoiled() : wcpc.isWeightClean())) {
                        wCateg.add(wcpc.getWeighingCategory());
                    }
                }
            }
            // Only entries where the category, the link and today's date are all active, and the
            // link is weight-soiled in soil mode or weight-clean otherwise (as in the find dialog),
            // are kept.
            if (wCateg.isEmpty()) {
                throw new IllegalArgumentException(res.getString("Weighing_Cat") + " " + res.getString("not_found"));
            }
            // When several links qualify, the first in server order is used; for links A
            // (inactive), B and C, B is chosen.
            WeighingCategory wt = wCateg.get(0);

            setDataObject(wt);
        } else {
            // Null or blank input is refused with the message stored under the
            // Ticket_number_cannot key.
            throw new IllegalArgumentException(res.getString("Ticket_number_cannot"));
        }
    }

    public void clickButton() {
        // Fires the find button's action listeners as a user click would.
        btnFind.doClick();
    }
}

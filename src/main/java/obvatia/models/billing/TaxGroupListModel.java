/*
 * Fills a list model once, in its constructor, with the active tax groups fetched from the billing
 * manager.
 */
package obvatia.models.billing;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.TaxGroup;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.util.List;

import javax.swing.DefaultListModel;

/** The active tax groups, to choose from in a list. */
public class TaxGroupListModel extends DefaultListModel<TaxGroup> {

    private static final long serialVersionUID = 1L;

    public TaxGroupListModel(DTODialogInfo dialogInfo) {
        try {
            SelectionCriteria sc = new SelectionCriteria();
            // Only groups whose active field equals Y are requested; a null result leaves the list
            // empty, and a failure is passed to the exception handler instead of reaching the
            // caller.
            sc.addCondition("active", SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);
            List<TaxGroup> taxGroups = ProxyAppServer.getInstance().getBillingMgr(dialogInfo).genericGetAll(sc, TaxGroup.class);
            if (taxGroups != null) {
                addAll(taxGroups);
            }
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
        }
    }
}

/*
 * Narrows the inherited customer search to the consignment-note screen. It reuses the search name
 * and date fields kept by CustomerSelectionTable but calls a different server query. It passes
 * forGenerate where the parent passes its pending-notes flag.
 */
package obvatia.forms.ts;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.dto.customer.DTOCustomerInfo;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ABSDateUtils;
import obvatia.util.SelectionCriteria;

import java.util.List;

public class CustomerSelectionForConsNoteTable extends CustomerSelectionTable {

    private boolean forGenerate;

    public CustomerSelectionForConsNoteTable(DTODialogInfo dialogInfo) {
        super(dialogInfo);
    }

    /**
     * The flag is only stored here and takes effect on the next populate.
     */
    public void setForGenerate(boolean forGenerate) {
        this.forGenerate = forGenerate;
    }

    @Override
    public List<DTOCustomerInfo> getCollection(SelectionCriteria sc) throws Exception {
        return ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getCustomersForSearchForConsNoteScreen(customerSearchName, ABSDateUtils.fromDateToLong(date), forGenerate);
    }
}

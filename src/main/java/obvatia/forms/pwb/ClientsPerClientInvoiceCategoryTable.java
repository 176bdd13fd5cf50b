/*
 * Lists the clients assigned to one client invoice category of a customer, in a grid embedded in a
 * parent presentation object whose dialog info and access level it takes over. A caller passes the
 * category to populate(ClientInvoiceCategory), which stores it for getCollection and
 * getHeaderForPrint to read. getCollection queries the server by the category's customer ID and
 * category ID. No entry dialog is created and deleteRecord does nothing.
 */
package obvatia.forms.pwb;

import obvatia.bl.pwb.ClientInvoiceCategory;
import obvatia.models.pwb.ClientsPerClientInvoiceCategoryTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSPrintGridHeaderRow;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.Collection;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

@SuppressWarnings("rawtypes")
public class ClientsPerClientInvoiceCategoryTable extends JABSTablePanel {

    ABSResourceBundle res = ABSResourceBundle.getBundle("ClientCategories_Res");
    ClientInvoiceCategory clientInvoiceCategory;

    public ClientsPerClientInvoiceCategoryTable(JABSPresentationObject parentDataEntryForm) {
        super(parentDataEntryForm.getDialogInfo(), false, 96);
        setTitle(res.getString("titleClientsPerClientInvoiceCategory"));
        setAccessLevel(parentDataEntryForm.getAccessLevel());
        setParentPresentationObject(parentDataEntryForm);
        setDisplayCounterInStatusBar(false);
    }

    @Override
    protected DataEntryFormIC createDataEntryDialog() throws Exception {
        return null;
    }

    @Override
    public void deleteRecord(long id) throws Exception {
    }

    @Override
    protected IABSTableModel initTableModel() {
        return new ClientsPerClientInvoiceCategoryTableModel();
    }

    @Override
    protected TableColumnModel initTableColumnModel() {
        TableColumnModel tcm = new DefaultTableColumnModel();
        tcm.addColumn(new TableColumn(0, 100));
        tcm.addColumn(new TableColumn(1, 150));
        tcm.addColumn(new TableColumn(2, 80));
        return tcm;
    }

    @Override
    public Collection getCollection(SelectionCriteria sc) {
        try {
            // A category without a positive ID, such as ID 0, loads no rows and makes no server
            // call; the category must have been set through populate(ClientInvoiceCategory) first.
            if (clientInvoiceCategory.getID() <= 0) {
                return null;
            }
            return ProxyAppServer.getInstance().getPWBMgr(getDialogInfo()).getAllClientsPerClientInvoiceCategory(clientInvoiceCategory.getCustomer().getID(), clientInvoiceCategory.getID());
        } catch (Exception ex) {
            // Errors are handled here and the method falls through to return null, so the grid
            // stays empty.
            ExceptionHandler.handle(ex);
        }
        return null;
    }

    public void populate(ClientInvoiceCategory cic) {
        // Stored before populate() runs, because getCollection reads this field.
        clientInvoiceCategory = cic;
        populate();
    }

    @Override
    public ArrayList getHeaderForPrint() {
        ArrayList header = new ArrayList();
        // The customer number is turned into a string by concatenating it with an empty string.
        header.add(new ABSPrintGridHeaderRow(res.getString("lblCustomer_Text"), "" + clientInvoiceCategory.getCustomer().getNumber(), clientInvoiceCategory.getCustomer().getName()));
        header.add(new ABSPrintGridHeaderRow(res.getString("lblClientInvoiceCategory_Text"), clientInvoiceCategory.getCode(), clientInvoiceCategory.getDescription()));
        return header;
    }
}

/*
 * Shows a four-column customer lookup whose rows come from the application server. Callers set the
 * date and pending-notes flag first, then set the search name. Setting the name either fetches
 * matching customers through getCollection or empties the table. CustomerSelectionTableModel
 * displays the fetched DTOCustomerInfo list.
 */
package obvatia.forms.ts;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.dto.customer.DTOCustomerInfo;
import obvatia.forms.ts.components.JABSTablePanelTS;
import obvatia.forms.ts.components.TSTableCelRenderer;
import obvatia.forms.ts.components.TSTableHeaderRenderer;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSDateUtils;
import obvatia.util.SelectionCriteria;

import java.sql.Date;
import java.util.List;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class CustomerSelectionTable
        extends JABSTablePanelTS {

    protected String customerSearchName;
    protected Date date;
    private boolean pendingNotes;

    public CustomerSelectionTable(DTODialogInfo dialogInfo) {
        super(dialogInfo, true, 0);
        table.getTableHeader().setDefaultRenderer(new TSTableHeaderRenderer());
        table.setDefaultRenderer(Long.class, new TSTableCelRenderer());
        // One cell renderer class covers both column types the model reports, Long and String,
        // plus Date.
        table.setDefaultRenderer(String.class, new TSTableCelRenderer());
        table.setDefaultRenderer(Date.class, new TSTableCelRenderer());
        getTable().clearSortColumns(true);
    }

    @Override
    protected IABSTableModel initTableModel() {
        return new CustomerSelectionTableModel();
    }

    @Override
    protected TableColumnModel initTableColumnModel() {
        TableColumnModel tcm = new DefaultTableColumnModel();
        // Widths follow the model's column order: number, search name, name, city.
        tcm.addColumn(new TableColumn(0, 122));
        tcm.addColumn(new TableColumn(1, 240));
        tcm.addColumn(new TableColumn(2, 353));
        tcm.addColumn(new TableColumn(3, 150));
        return tcm;
    }

    @Override
    public List<DTOCustomerInfo> getCollection(SelectionCriteria sc) throws Exception {
        // The date is converted to a long before the call, so setDate must have run before any
        // populate.
        return ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo()).getCustomersForSearch(customerSearchName, ABSDateUtils.fromDateToLong(date), pendingNotes);
    }

    @Override
    protected DataEntryFormIC createDataEntryDialog() throws Exception {
        return null;
    }

    @Override
    public void deleteRecord(long id) throws Exception {
    }

    public String getCustomerSearchName() {
        return customerSearchName;
    }

    /**
     * customerSearchName must not be null, since isEmpty is called on it directly. A non-empty
     * name triggers a server fetch at once; an empty one only clears the rows. Set the date and
     * pending-notes flag beforehand, because their setters do not refresh the table.
     */
    public void setCustomerSearchName(String customerSearchName) {
        this.customerSearchName = customerSearchName;
        if (!customerSearchName.isEmpty()) {
            populate();
        } else {
            clearTable();
        }
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setPendingNotes(boolean pendingNotes) {
        this.pendingNotes = pendingNotes;
    }
}

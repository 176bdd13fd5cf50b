/*
 * Table panel listing the invoice frequencies linked to a web menu dialog. Rows arrive through
 * populate; getCollection returns null and actionRefreshGrid does nothing, so the grid changes
 * only when populate is called. Deletion is set to reach the database, and the row ID is treated
 * as an invoice frequency ID, which matches WebMenuDialogInvFrequencyTableModel.getRowID. New
 * links are picked in AvailablePlantInvoiceFrequencies, which receives this panel.
 */
package obvatia.forms.applicationaccess;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.WebMenuDialogInvFrequency;
import obvatia.bl.billing.InvoiceFrequency;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.util.Collection;
import java.util.List;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class WebMenuDialogInvFrequencyTable extends JABSTablePanel
{

    transient ABSResourceBundle res = ABSResourceBundle.getBundle("WebMenuDialogDlg_Res");

    public WebMenuDialogInvFrequencyTable(DTODialogInfo dialogInfo, JABSPresentationObject parentDataEntryForm)
    {
        super(dialogInfo, false, 5);
        setDelFromDatabase(true);
        setParentPresentationObject(parentDataEntryForm);
        setTitle(res.getString("innerTitleBIInvoiceFrequencies"));
    }

    @Override
    protected DataEntryFormIC createDataEntryDialog() throws Exception
    {
        // The dialog is given this panel itself, not just its model.
        return new AvailablePlantInvoiceFrequencies(getDialogInfo(), getAccessLevel(), this);
    }

    @Override
    public Collection<?> getCollection(SelectionCriteria conditions) throws Exception
    {
        return null;
    }

    public void populate(List<WebMenuDialogInvFrequency> data)
    {
        // The cast holds because initTableModel creates a WebMenuDialogInvFrequencyTableModel,
        // which is an ABSPOChildTableModel.
        ABSPOChildTableModel poChildTM = (ABSPOChildTableModel) tableModel;
        poChildTM.populate(data);
    }

    @Override
    public void deleteRecord(long id) throws Exception
    {
        WebMenuDialogInvFrequency po;

        // The child record is rebuilt from the parent's ID and the invoice frequency ID. For
        // example, parent 12 and row ID 7 delete the link between 12 and invoice frequency 7
        // through genericChildDelete.
        po = new WebMenuDialogInvFrequency(getParentObject().getID());
        po.setInvoiceFrequency(new InvoiceFrequency(id));

        ProxyAppServer.getInstance().getApplicationAccessMgr(getDialogInfo()).genericChildDelete(po, WebMenuDialogInvFrequency.class);
    }

    @Override
    protected IABSTableModel initTableModel()
    {
        return new WebMenuDialogInvFrequencyTableModel();
    }

    @Override
    protected TableColumnModel initTableColumnModel()
    {
        TableColumnModel tcm;
        tcm = new DefaultTableColumnModel();
        // Widths for model columns 0 to 3: 90 for the code column and 200 for each of the others.
        tcm.addColumn(new TableColumn(0, 90));
        tcm.addColumn(new TableColumn(1, 200));
        tcm.addColumn(new TableColumn(2, 200));
        tcm.addColumn(new TableColumn(3, 200));

        return tcm;
    }

    /**
     * Empty override: a refresh leaves the current rows as they are.
     */
    @Override
    public void actionRefreshGrid()
    {

    }

}

/*
 * Lists the active revenue price bands of the customer held by the parent presentation object,
 * with one toolbar button that opens the change-band dialog on the selected row. Rows come from
 * the app server through getCollection, keyed by the parent object's ID. populate clears the model
 * first and fetches only when that object exists and its ID is not -1. The button is created in
 * createActionsAndButtons and is enabled only after a fetch that returns rows for a customer
 * without a master account. createDataEntryDialog supplies the dialog that
 * openDialogFromExistingRow opens.
 */
package obvatia.forms.customer.band;

import obvatia.dto.price.band.DTOCustomerRevenuePricingInfo;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.button.JABSButton;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.Collection;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class CustomerRevenueBandsTable extends JABSTablePanel
    implements ListSelectionListener 
{
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle(
                                "PriceListPerCustomer_Res");
    private JABSButton btnChangeBandDown;
    
    public CustomerRevenueBandsTable(JABSPresentationObject parentDataEntryForm) 
    {
        super(parentDataEntryForm.getDialogInfo(), true, 0);
        this.setTitle(res.getString("titleRevenueBands"));
        this.setAccessLevel(parentDataEntryForm.getAccessLevel());
        this.setParentPresentationObject(parentDataEntryForm);
    }

    @Override
    protected IABSTableModel initTableModel() 
    {
        return new CustomerRevenueBandsTableModel();
    }

    @Override
    protected TableColumnModel initTableColumnModel() 
    {
        TableColumnModel tcm = new DefaultTableColumnModel();
        // Each TableColumn gets the matching CustomerRevenueBandsColumns constant as its model
        // index, followed by its preferred width, so view order matches model order.
        tcm.addColumn(new TableColumn(CustomerRevenueBandsColumns.PRICELIST_CODE, 90));
        tcm.addColumn(new TableColumn(CustomerRevenueBandsColumns.PRICELIST_DESCRIPTION, 150));
        tcm.addColumn(new TableColumn(CustomerRevenueBandsColumns.CURRENT_BAND, 90));
        tcm.addColumn(new TableColumn(CustomerRevenueBandsColumns.LAST_CHANGED, 90));
        tcm.addColumn(new TableColumn(CustomerRevenueBandsColumns.LOCKED_UNTIL, 90));
        tcm.addColumn(new TableColumn(CustomerRevenueBandsColumns.SYSTEM_USER, 90));
        return tcm;
    }

    @Override
    public Collection<?> getCollection(SelectionCriteria sc) 
        throws Exception 
    {
        // The selection criteria are not used; the rows depend only on the parent object's ID.
        return ProxyAppServer.getInstance()
                    .getRevenuePriceBandMgr(getDialogInfo())
                    .getActiveRPBandsForCustomer(
                                getParentPresentationObject().getObject().getID());
    }

    @Override
    public void populate() 
    {
        //  --- Clear table
        tableModel.removeAllRows();
        //  --- Populating only if the parent object is not empty (not a new insert)
        if ((getParentPresentationObject().getObject() == null)||
                (getParentPresentationObject().getObject().getID() == -1)) 
        {
            // A new or missing customer leaves the table empty and the change button disabled.
            btnChangeBandDown.setEnabled(false);
        }
        else 
        {
            // Null criteria are passed because getCollection does not read them.
            this.populate(null);
            // Enabled only when at least one band row came back and the customer has no master
            // account. For example, three rows for a customer with a master account still leave it
            // disabled. The cast assumes the parent object is a DTOCustomerRevenuePricingInfo.
            btnChangeBandDown.setEnabled(tableModel.getRowCount()>0 &&
                !((DTOCustomerRevenuePricingInfo)getParentPresentationObject().getObject()).hasMasterAccount());
        }
    }

    @Override
    protected void createActionsAndButtons() 
    {
        super.createActionsAndButtons();
        // res is still null if this method runs before the field initializer, as it would when
        // called from the superclass constructor. In that case the bundle is loaded here.
        if (res == null)
                {
                    res = ABSResourceBundle.getBundle("PriceListPerCustomer_Res");
                }
        btnChangeBandDown = new JABSButton(true);
        btnChangeBandDown.setText(res.getString("btnChangeBandDown"));
        btnChangeBandDown.setToolTipText(res.getString("btnChangeBandDown"));
        btnChangeBandDown.setIcon(ABSIconProvider.getInstance().getImageIcon(
                                 "/obvatia/icons/productsinstock (single).gif") );
        btnChangeBandDown.setTABTraverseable(false);
        // Starts disabled; populate decides when it becomes usable.
        btnChangeBandDown.setEnabled(false);
        btnChangeBandDown.addActionListener(ev -> changeBandDownAction());
    }
    
    @Override
    protected ArrayList<JABSButton> getButtonsToolBarStandard() 
    {
        // The toolbar list holds only the change-band button.
        ArrayList<JABSButton> tbList = new ArrayList<>();
        tbList.add(btnChangeBandDown);
        return tbList;
    }
    
    private void changeBandDownAction()
    {
        try 
        {
            // Any failure in opening the dialog goes to the shared exception handler instead of
            // leaving the button's listener.
            super.openDialogFromExistingRow(2);
        }
        catch (Exception e)
        {
            ExceptionHandler.handle(e);
        }
    }

    // --- Interface listeners ---
    @Override
    public void valueChanged(ListSelectionEvent e) { }

    @Override
    protected DataEntryFormIC createDataEntryDialog() throws Exception 
    {
        CustomerChangeRevenueBandDialog customerChangeRevenueBandDialog = new CustomerChangeRevenueBandDialog(
                getDialogInfo(), getAccessLevel(), tableModel)
        {
            @Override
            public void actionAfterSave()
            {
                // After saving, the changed flag of the parent presentation object is cleared.
                getTablePanel().getParentPresentationObject().setSomethingChanged(false);
            }
        };
        customerChangeRevenueBandDialog.setParentPanel(this);
        /* keep the dialog always on top */
        customerChangeRevenueBandDialog.setAlwaysOnTop(true);
        return customerChangeRevenueBandDialog;
    }
    
    /**
     * Band rows cannot be deleted from this panel; the call does nothing.
     */
    @Override
    public void deleteRecord(long id) throws Exception {}
}

/*
 * Shows the delivery points linked to one customer in a table panel, with rows loaded through the
 * customer manager on the application server. setCustomer stores the customer and calls populate,
 * which writes the customer's number and name into the header field and reloads rows only when the
 * customer ID differs from the one shown before. A null customer clears both the header field and
 * the rows. Because populate writes to srfCustomer, createHeaderPanel must have built that field
 * before any customer is set. Rows are added or edited through a nested dialog whose presentation
 * object receives the same customer.
 */
package obvatia.forms.garment;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.DeliveryPoint;
import obvatia.models.garment.LockerDeliveryPointsTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSPrintGridHeaderRow;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/** A view on all links between Lockers and DeliveryPoints*/
@SuppressWarnings({"unchecked", "rawtypes"})
public class LockerDeliveryPointsTable extends JABSTablePanel {

    // Fetched both in the constructor and in createHeaderPanel, and only while still null.
    private transient ABSResourceBundle res = null;

    private JABSRedisplayField srfCustomer;
 
    private Customer customer;

    // ID of the customer last displayed. It is reset to 0 for a null customer, so the next
    // customer with a nonzero ID always triggers a reload.
    private long prevCustomerID;

    public LockerDeliveryPointsTable(JABSPresentationObject parentDataEntryForm) {
        super(parentDataEntryForm.getDialogInfo(), true, 114);
	
        if (res == null) {
            res = ABSResourceBundle.getBundle("Locker_Res");
        }

        setTitle(res.getString("titleLinkedDeliveryPoints"));
	    setParentPresentationObject(parentDataEntryForm);
        setDelFromDatabase(true);
        setDisplayCounterInStatusBar(false);
    }

    public ArrayList getHeaderForPrint() {
        ArrayList header = new ArrayList();
        // One print header row holds the label, the customer number and the customer name, with
        // empty strings when no customer is set.
        header.add(new ABSPrintGridHeaderRow(res.getString("lblCustomer_Text"),
                (customer == null ? "" : (customer.getNumber() + "")), (customer == null ? "" : customer.getName())));
        return header;
    }    

    public List<DeliveryPoint> getCollection(SelectionCriteria conditions) {
        List<DeliveryPoint> data = null;
		try {

		    long customerID = customer.getID();
		    // An ID of zero or below returns null without querying, which is the same result a
		    // failed query gives.
		    if (customerID <= 0) {
                return null;
            }
		   
		    data = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo())
                    .getAllDeliveryPointsPerCustomerForMainCustomerDeliveryPoints(customerID, conditions);
		
		} catch (Exception ex) {
            ExceptionHandler.handle(ex);
			data = null;
		}

	    return data;
   }

    protected void populate(Customer customer) {
        if (customer != null) {
            // An unchanged ID skips the reload. For example, setCustomer called twice with the
            // same customer queries only once, and populate() with an unchanged customer does not
            // refresh the rows either.
            if (prevCustomerID != customer.getID()) {
                srfCustomer.setText("" + customer.getNumber(), customer.getName());

                // Empty criteria add no filter of their own beyond the customer ID passed in
                // getCollection.
                SelectionCriteria sc = new SelectionCriteria();
                populate(sc);
            }

            prevCustomerID = customer.getID();
        } else {
            srfCustomer.clearField();
            tableModel.removeAllRows();
            prevCustomerID = 0;
        }
    }

    public void populate() {
        populate(customer);
    }

    protected DataEntryFormIC createDataEntryDialog() throws Exception {
        LockerDeliveryPointDialog dlg = new LockerDeliveryPointDialog(getDialogInfo(), getAccessLevel(), tableModel);
        ((JLockerDeliveryPoint)dlg.getPresentationObject()).setCustomer(customer);
        return dlg;
    }

    protected IABSTableModel initTableModel() {
        return new LockerDeliveryPointsTableModel();
    }

    protected TableColumnModel initTableColumnModel() {
        TableColumnModel tcm = new DefaultTableColumnModel();
        // Model indexes 0, 1, 6, 7, 2 and 3 set the display order, with widths in pixels. Model
        // columns 4 and 5 are not shown.
        tcm.addColumn(new TableColumn(0, 100));
        tcm.addColumn(new TableColumn(1, 150));
        tcm.addColumn(new TableColumn(6, 90));
        tcm.addColumn(new TableColumn(7, 150));
        tcm.addColumn(new TableColumn(2, 90));
        tcm.addColumn(new TableColumn(3, 150));

        return tcm;
    }

    /**
     * This method must always be implemented in order to correctly set the
     * renderers for the table
     */
    protected void configureTable() {
    }    

    public void setCustomer(Customer customer) {
	    this.customer = customer;
	    populate(customer);
    }
    
    public Customer getCustomer() {
        return customer;
    }

    public void deleteRecord(long id) {
    }

    public void refreshToolbar() {
        super.refreshToolbar();
    }    

    protected void createHeaderPanel() {
        if (res == null)
            res = ABSResourceBundle.getBundle("Locker_Res");

        headerPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));

        JLabel lblCustomer = new JLabel();
        lblCustomer.setText(res.getString("lblCustomer_Text"));

        // populate writes into this field, so it must exist before any customer is set.
        srfCustomer = new JABSRedisplayField();
        srfCustomer.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
        lblCustomer.setLabelFor(srfCustomer);

        headerPanel.add(lblCustomer);
        headerPanel.add(srfCustomer);
    }

    private class LockerDeliveryPointDialog extends JDataEntryDialog {

        private transient ABSResourceBundle res = ABSResourceBundle.getBundle("Locker_Res");

        public LockerDeliveryPointDialog(DTODialogInfo dialogInfo, int accessLevel, IABSTableModel myModel) throws Exception {
            super(dialogInfo, accessLevel, myModel, true);

            setTitleForm(res.getString("titleLockerDeliveryPointDialog"));

	        // Makes the save, exit and cancel buttons reachable with the Tab key.
	        btnSave.setTABTraverseable(true);
	        btnExit.setTABTraverseable(true);
	        btnCancel.setTABTraverseable(true);
        }

        protected void restoreFocus() {
            if (absPresentationObject != null) {
                absPresentationObject.setFocusOnFirstField();
            }
        }

        protected JABSPresentationObject createPresentationObject() {
            return new JLockerDeliveryPoint(getDialogInfo());
        }

        public void setMode(int mode) {
            super.setMode(mode);
            // The title is set again after super.setMode, so every mode shows the same dialog
            // title.
            titleLabel.setText(res.getString("titleLockerDeliveryPointDialog"));
        }
    }
}

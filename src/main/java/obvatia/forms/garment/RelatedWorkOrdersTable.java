/*
 * Lists the shipment list lines related to the parent delivery form's current object and chosen
 * customer, loading them through the garment manager, and lets the user open a delivery-note
 * dialog for several selected rows at once. The parent presentation object must be a
 * JDeliveryToCustomer, because getCollection and the load call cast it. Each selection change runs
 * refreshButtons, which enables the F8 generate button only when every selected line has no
 * delivery note yet. Adding and deleting are switched off. Opening a row shows a read-only
 * transport unit content dialog that shares this panel's table model.
 */
package obvatia.forms.garment;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.RouteControl;
import obvatia.bl.customer.CustomerLink;
import obvatia.bl.customer.DepartmentLink;
import obvatia.bl.customer.DistributionPointLink;
import obvatia.bl.garment.ShipmentListLine;
import obvatia.dto.DTONumber;
import obvatia.forms.scan.MakeDeliveryNoteDialog;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSPresentationObjectGeneric;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.button.JABSButton;
import obvatia.swing.button.JABSPrintInvoiceButton;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSCollectionsUtils;
import obvatia.util.ABSDateUtils;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStringUtils;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class RelatedWorkOrdersTable extends JABSTablePanel implements ListSelectionListener {
    private transient ABSResourceBundle res;
    private JABSButton btnGenerateDeliveryNotes;


    public RelatedWorkOrdersTable(JABSPresentationObject parentDataEntryForm) {
        // The parent's dialog info is reused so the server calls below run with the same context;
        // the remaining constructor arguments go to JABSTablePanel unchanged.
        super(parentDataEntryForm.getDialogInfo(), true,
                103, false, false, false, false);

        setParentPresentationObject(parentDataEntryForm);
        setAccessLevel(parentDataEntryForm.getAccessLevel());

        // The bundle is loaded lazily, and getButtonsToolBarSpecial makes the same null check, so
        // whichever runs first loads it and both share the one instance.
        if (res == null)
            res = ABSResourceBundle.getBundle("ShipmentListStatusControl_Res");

        setTitle(res.getString("titleRelatedWorkOrdersTable"));

        // Multiple-interval selection is what lets several work orders be handed to the
        // delivery-note dialog in one go.
        table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        // Registering this panel as listener makes every selection change re-evaluate the generate
        // button through valueChanged and refreshButtons.
        getTable().getSelectionModel().addListSelectionListener(this);

    }

    /**
     * Creates the read-only dialog showing the content of a transport unit
     *
     * @throws Exception
     */
    protected DataEntryFormIC createDataEntryDialog() throws Exception {
        // The dialog receives this panel's table model, so it works on the same rows the table
        // shows.
        return new TransportUnitContentDialog(getDialogInfo(), tableModel);
    }

    protected IABSTableModel initTableModel() {
        return new RelatedWorkOrdersTableModel();
    }

    /**
     * returns collection of ShipmentListLines
     * @param conditions
     * @return the related shipment list lines, or null if no customer is chosen
     * @exception Exception
     */
    public Collection getCollection(SelectionCriteria conditions) throws Exception {
         // When the customer ID is -1 while the customer-selection radio group has value 2,
         // nothing is loaded and null is returned instead of a collection.
         if (((JDeliveryToCustomer)getParentPresentationObject()).getCustomerID() == -1 &&
             ((JDeliveryToCustomer)getParentPresentationObject()).getRbCustomerSelection().getSelectedValue() == 2)
             return null;
        // The parent's current object ID and the customer ID are passed to loadRelatedWorkOrders;
        // with any other radio value a customer ID of -1 is still sent as is.
        return ProxyAppServer.getInstance().getGarmentMgr(
                getDialogInfo()).
                                 loadRelatedWorkOrders(
                                         getParentPresentationObject().getCurrentObject().getID(),
                ((JDeliveryToCustomer)getParentPresentationObject()).getCustomerID()
                                         );
    }

    protected void createActionsAndButtons() {
        super.createActionsAndButtons();

        // With add and delete hidden and deleteRecord empty, rows can only be viewed and selected
        // here, never added or removed.
        btnAdd.setVisible(false);
        btnDelete.setVisible(false);
       }

    /**
      * Deleting records is not supported here.
      * @param recID a record ID
      */
     public void deleteRecord(long recID) {

     }

    /**
     * Only model columns 0 to 6 are placed in the view, each 75 pixels wide to start, so the
     * consumption point number, item count and generated flag that the model also provides are
     * never displayed.
     */
    protected TableColumnModel initTableColumnModel() {

        TableColumnModel tcm = new DefaultTableColumnModel();
        tcm.addColumn(new TableColumn(RelatedWorkOrdersTableModel.COLUMN_WO, 75));
        tcm.addColumn(new TableColumn(RelatedWorkOrdersTableModel.COLUMN_TRANSPORT_UNIT_NUMBER, 75));
        tcm.addColumn(new TableColumn(RelatedWorkOrdersTableModel.COLUMN_CUSTOMER_NAME, 75));
        tcm.addColumn(new TableColumn(RelatedWorkOrdersTableModel.COLUMN_CUSTOMER_NUMBER, 75));
        tcm.addColumn(new TableColumn(RelatedWorkOrdersTableModel.COLUMN_DUSTRIBUTIONPOINT_DESCR, 75));
        tcm.addColumn(new TableColumn(RelatedWorkOrdersTableModel.COLUMN_DUSTRIBUTIONPOINT_NUMBER, 75));
        tcm.addColumn(new TableColumn(RelatedWorkOrdersTableModel.COLUMN_DELIVERYPOINT_DESCR, 75));
        return tcm;
    }

    /**
     * The generate button is appended to whatever list the superclass returns, and a new list is
     * created when that is null. Each call builds a fresh button and stores it in the field, so
     * refreshButtons always acts on the most recently created one.
     */
    protected ArrayList getButtonsToolBarSpecial() {
        ArrayList list = super.getButtonsToolBarSpecial();
        if (list == null)
            list = new ArrayList();

        if (res == null)
            res = ABSResourceBundle.getBundle("ShipmentListStatusControl_Res");

        btnGenerateDeliveryNotes = new JABSPrintInvoiceButton(true);
        btnGenerateDeliveryNotes.setTABTraverseable(false);
        btnGenerateDeliveryNotes.setText("F8 " + res.getString("titleGenerateDN"));
        btnGenerateDeliveryNotes.setToolTipText(res.getString("titleGenerateDN"));
        btnGenerateDeliveryNotes.setEnabled(true);
        GenerateDeliveryNotesAction actionGenerateDeliveryNotes = new GenerateDeliveryNotesAction();
        // The action is bound both to the button and to F8 without modifiers, firing on key
        // release.
        linkActionToButton(actionGenerateDeliveryNotes, btnGenerateDeliveryNotes,
                       KeyStroke.getKeyStroke(KeyEvent.VK_F8, 0, true));
        list.add(btnGenerateDeliveryNotes);
        return list;
    }

    public void valueChanged(ListSelectionEvent e) {
        refreshButtons();
    }

    /**
     * An empty selection disables the button; otherwise it is enabled only if every selected line
     * has dnGenerated equal to 0. For example, selected lines with flags 0, 0 and 1 leave
     * mayEnable false. View rows are converted to model rows so that a sorted table still maps to
     * the right line.
     */
    private void refreshButtons() {
        int[] selectedRows = table.getSelectedRows();
        if (selectedRows == null || selectedRows.length == 0) {
            btnGenerateDeliveryNotes.setEnabled(false);
            return;
        }

        boolean mayEnable = true;
        for (int i = 0; i < selectedRows.length; i++) {
            ShipmentListLine sll = (ShipmentListLine) this.tableModel.getObjectAt(table.convertViewRowToModelRow(selectedRows[i]));
            mayEnable = mayEnable && sll.getDnGenerated() == 0;
        }
        btnGenerateDeliveryNotes.setEnabled(mayEnable);
    }

    /**
     * Control the appearance of special scan by route functionalities, i.e. route generation.
     *
     * @return boolean
     */


    protected boolean isScanByRoute() {
        // Reads the SCANBYROUTE boolean setting from the application server; the result decides
        // whether the delivery-note dialog works with routes.
        return ProxyAppServer.getInstance().getBooleanSettingValue("SCANBYROUTE");
    }

    /**
     * Walks the selected rows in selection order and builds index-aligned lists of customer,
     * department and distribution point links, work order IDs and shipment list/work order ID
     * pairs, then configures and shows MakeDeliveryNoteDialog with them. Any exception is only
     * written to the log, so the user sees no error dialog.
     */
    protected void actionGenerateDeliveryNotes() {
        try {
            int[] selectedRows = table.getSelectedRows();
            // With no rows selected nothing happens.
            if (selectedRows.length > 0) {
                List<CustomerLink> customers = new ArrayList<CustomerLink>();
                List<DepartmentLink> departments = new ArrayList<DepartmentLink>();
                List<DistributionPointLink> distributionPoints = new ArrayList<DistributionPointLink>();
                List<RouteControl> routecontrols = new ArrayList<RouteControl>();

                List<Long> woIDs = new ArrayList<Long>();
                List<DTONumber> sllIDs = new ArrayList<DTONumber>();
                for (int i = 0; i < selectedRows.length; i++) {
                    ShipmentListLine sll = (ShipmentListLine) this.tableModel.getObjectAt(table.convertViewRowToModelRow(selectedRows[i]));
                    // Route controls are collected only for work orders that have one, so this
                    // list can be shorter than the others.
                    if (sll.getWorkOrderLine().getWorkOrder().getRouteControl() != null){
                        routecontrols.add(sll.getWorkOrderLine().getWorkOrder().getRouteControl());
                    }
                    // One customer link is created per row, so rows sharing a customer give
                    // repeated entries. The department link then points to this customer link, and
                    // the distribution point link points to the department, forming a chain for
                    // each row.
                    CustomerLink c = new CustomerLink(
                            sll.getWorkOrderLine().getWorkOrder().getCustomer().getID(),
                            sll.getWorkOrderLine().getWorkOrder().getCustomer().getNumber(),
                            sll.getWorkOrderLine().getWorkOrder().getCustomer().getName());
                    customers.add(c);

                    DepartmentLink d = new DepartmentLink(
                            sll.getDistributionPoint().getDepartment().getID());
                    d.setDepartmentNumber(
                            sll.getDistributionPoint().getDepartment().getNumber());
                    d.setDescription(
                            sll.getDistributionPoint().getDepartment().getDescription());
                    d.setCustomerLink(c);
                    departments.add(d);

                    DistributionPointLink dp = new DistributionPointLink(
                            sll.getDistributionPoint().getID());
                    dp.setDistributionPointNumber(
                            sll.getDistributionPoint().getDistributionPointNumber());
                    dp.setDescription(
                            sll.getDistributionPoint().getDescription());
                    dp.setDepartmentLink(d);
                    distributionPoints.add(dp);

                    Long l = Long.valueOf(sll.getWorkOrderLine().getWorkOrder().getID());
                    woIDs.add(l);
                    // Each entry pairs the row's shipment list ID with its work order ID, so the
                    // dialog can tell which shipment list line each work order came from.
                    DTONumber dtoSlWo = new DTONumber(sll.getShipmentList().getID(),
                             sll.getWorkOrderLine().getWorkOrder().getID());
                    sllIDs.add(dtoSlWo);
                }
                    MakeDeliveryNoteDialog makeDialog = new MakeDeliveryNoteDialog(this.getDialogInfo(),
                                                                       getParentFrame(),
                                                                       getParentPresentationObject(),
                                                                       0, true, this,
                                                                       null) {};
                    makeDialog.setTitle(res.getString("titleGenerateDN"));
                    makeDialog.setWithRoute(isScanByRoute());
                    // Duplicate route controls are removed before they reach the dialog, while the
                    // customer, department and distribution point lists are passed exactly as
                    // built, one entry per row.
                    makeDialog.setRedisplayFields(ABSCollectionsUtils.removeDuplicates(routecontrols), customers, departments,
                                                  distributionPoints,
                                                  null);
                    makeDialog.setWoIDs(woIDs);
                    makeDialog.setShipmentListLineIDs(sllIDs);
                    makeDialog.pack();
                    makeDialog.setResizable(false);
                    makeDialog.setLocationRelativeTo(this.getParentFrame());

                    // The duplicate check runs on a copy, so the customer list already handed to
                    // the dialog keeps one entry per row.
                    List<CustomerLink> customersCopy = new ArrayList<CustomerLink>(customers);
                    customersCopy = ABSCollectionsUtils.removeDuplicates(customersCopy);
                    // For example, rows for customers A, A and B leave two customers after
                    // duplicates are removed, so the maximum date is set.
                    if (customersCopy != null &&
                        customersCopy.size() > 1){
                        makeDialog.setDeliveryDate(ABSDateUtils.getABSMaxDate()); // if multiple customers selected, no date could be proposed
                    }

                    // Delivery dates in the past are not accepted in the dialog.
                    makeDialog.setAllowDeliveryDatePast(false);
                    // The current selection is handed to the dialog together with this panel, so
                    // the dialog can refer back to the rows it was built from.
                    makeDialog.setParentTable(this, table.getSelectedRows());
                    makeDialog.setVisible(true);
            }
        }
        catch (Exception e) {
            // The log entry holds the exception message and a stack trace string from
            // ABSStringUtils.
            ExceptionHandler.addToLog("ERR: message=" + e.getMessage() +
                                      "\n StTrace:" + ABSStringUtils.
                                      getPrintStackTrace(0, -1));
        }
    }



    /**
     * The action only delegates to actionGenerateDeliveryNotes, so the button and the F8 key take
     * the same path.
     */
    protected class GenerateDeliveryNotesAction extends AbstractAction {
        public GenerateDeliveryNotesAction() {
            super();
        }

        public void actionPerformed(ActionEvent e) {
            actionGenerateDeliveryNotes();
        }

    }

    /**
     * Read-only dialog for the content of a transport unit, using JTransportUnitContent as its
     * presentation object and a fixed size of 750 by 600.
     */
    private class TransportUnitContentDialog extends JDataEntryDialog {

        /**
         *
         * @param dialogInfo DTODialoInfo
         * @param myModel IABSTableModel
         * @throws Exception
         */
        public TransportUnitContentDialog(DTODialogInfo dialogInfo, IABSTableModel myModel) throws Exception {
            super(dialogInfo, 1, myModel, false);

            this.setTitleForm(res.getString("titleItemsInSL"));
            setSize(new Dimension(750, 600));
        }

        protected JABSPresentationObject createPresentationObject() {
           return new JTransportUnitContent(getDialogInfo());
        }

        /**
         * Only requests to disable are passed on; requests to enable are ignored, so the save and
         * exit buttons cannot be switched back on through this method.
         */
        public void enableSaveExitButtons(boolean enable) {
            if (!enable) {
                super.enableSaveExitButtons(enable);
            }
        }

        public synchronized boolean actionOpen(int accessLevel, JABSTablePanel tablePanel,
                                               JABSPresentationObjectGeneric
                                               parentPresentationObject) {
            // The dialog's own access level is set to 1 whatever accessLevel is passed, while the
            // argument itself still goes to the superclass unchanged.
            setAccessLevel(1);
            return super.actionOpen(accessLevel, tablePanel, parentPresentationObject);
        }

    }

}

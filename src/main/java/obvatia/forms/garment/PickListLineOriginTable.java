/*
 * Lists the origin lines of a pick list and lets the user issue the work order behind the selected
 * line. Selection changes remember the current row and recompute whether Issue is enabled. A
 * checkbox asks the model to hide completed lines. actionIssue builds a WorkOrderIssuer and
 * prefills its dialog with the selected work order line. When that dialog closes, the issuer calls
 * refreshTable, which reloads the pick list and either repopulates the grid or clears the pick
 * list field on the parent JPickListBasedIssue form. Some cells are coloured by comparing
 * requested, picked and issued quantities.
 */
package obvatia.forms.garment;

import obvatia.bl.customer.CustomerCode;
import obvatia.bl.garment.PickList;
import obvatia.bl.garment.PickListLineOrigin;
import obvatia.bl.garment.WorkOrder;
import obvatia.bl.garment.WorkOrderLine;
import obvatia.forms.scan.IssueGarmentsForm;
import obvatia.forms.scan.IssuePoolGarmentsDirectForm;
import obvatia.forms.scan.JIssueGarments;
import obvatia.forms.scan.JIssuePoolItem;
import obvatia.models.garment.PickListLineOriginTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTable;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryPanel;
import obvatia.swing.button.JABSButton;
import obvatia.swing.table.ABSPOActiveChildTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStyleProperties;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class PickListLineOriginTable extends JABSTablePanel
        implements ListSelectionListener {

    ABSResourceBundle res = ABSResourceBundle.getBundle("PickListLineOrigin_Res");

    /**
     * Created in createAddToolPanel and read by populate, so populate relies on the tool panel
     * having been built.
     */
    JCheckBox cbHideCompletedLines;
    JABSButton btnIssue;

    /**
     * While this is true, refreshButtons keeps Issue disabled whatever row is selected.
     */
    boolean isPLinProcessAtAnotherWS;
    /**
     * Replaced by a new issuer on each actionIssue call.
     */
    WorkOrderIssuer workOrderIssuer;
    /**
     * The last selected row. refreshTable reloads using its pick list id and does nothing while it
     * is null.
     */
    PickListLineOrigin currentRec;
    private boolean fromPickListBasedIssue = false;
    /**
     * Set by actionIssue from the company short name, and passed as exitIssue when the issue
     * dialog closes.
     */
    private boolean isDFD = false;

    public PickListLineOriginTable(JABSPresentationObject parentDataEntryForm) {
        super(parentDataEntryForm.getDialogInfo(), false, 96);
        this.setTitle(res.getString("titlePicked_Items"));
        this.setAccessLevel(parentDataEntryForm.getAccessLevel());
        this.setDelFromDatabase(true);
        this.setParentPresentationObject(parentDataEntryForm);            
        // Each selection change calls valueChanged, which keeps currentRec and the Issue button in
        // step with the selected row.
        table.getSelectionModel().addListSelectionListener(this);
    }

    @Override
    protected void createAddToolPanel() {
        // Loads the bundle here as well, because if the superclass constructor calls this method,
        // it runs before this class's field initializers.
        res = ABSResourceBundle.getBundle("PickListLineOrigin_Res");
        addToolPanel = new JPanel();

        cbHideCompletedLines = new JCheckBox(res.getString("cbHideCompletedLines"));
        cbHideCompletedLines.addItemListener(new MyItemListener());

        // Starts checked, so completed lines are hidden by default; populate reapplies this state
        // to each new data set.
        cbHideCompletedLines.setSelected(true);
        addToolPanel.add(cbHideCompletedLines);
    }
    
    public JCheckBox getCbHideCompletedLines() {
        return cbHideCompletedLines;
    }
    
    @Override
    protected ArrayList getButtonsToolBarSpecial() {
        ArrayList listToolBar = new ArrayList();

        res = ABSResourceBundle.getBundle("PickListLineOrigin_Res");

        btnIssue = new JABSButton(true);
        btnIssue.setText(res.getString("btnIssue"));
        btnIssue.setToolTipText(res.getString("btnIssue"));
        btnIssue.setTABTraverseable(false);
        btnIssue.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/issuegarmentswofromstock4.gif"));

        // The button calls actionIssue directly, and refreshButtons decides whether it can be
        // pressed.
        btnIssue.addActionListener(e -> actionIssue());
        listToolBar.add(btnIssue);
        return listToolBar;
    }
    
    @Override
    public void valueChanged(ListSelectionEvent e) {
        refreshButtons();
        // Remembers the selected origin line so refreshTable can later reload its pick list.
        currentRec = (PickListLineOrigin) tableModel.getObjectAt(table.convertViewRowToModelRow(table.getSelectedRow()));
    }

    public void refreshTable(boolean exitIssue) {
        try {
            if (currentRec != null) {
                List<PickListLineOrigin> ploList = null;

                // Fetches the pick list fresh from the server, so the status checks below use
                // current data rather than the row held in memory.
                PickList pl = ProxyAppServer.getInstance().getStockRoomMgr(getDialogInfo()).getPickListForPickingScan(currentRec.getPickListLine().getPickList().getID(), true);

                // When called with exitIssue true and the pick list's status code is 60, the
                // parent's pick list field is cleared instead of reloading lines, and ploList
                // stays null.
                if (exitIssue && "60".equalsIgnoreCase(pl.getStatus().getCode())) {
                    ((JPickListBasedIssue) getParentPresentationObject()).srfPickList.clearField();
                }
                else {
                    // Otherwise the parent's pickListCheckOk, called with 1, decides whether the
                    // origin lines are reloaded; if the check fails, the field is cleared.
                    if (((JPickListBasedIssue) getParentPresentationObject()).srfPickList.pickListCheckOk(pl, 1)) {
                        ploList = ProxyAppServer.getInstance().getStockRoomMgr(getDialogInfo()).getAllPLLOriginForPickList(currentRec.getPickListLine().getPickList().getID());
                    }
                    else {
                        ((JPickListBasedIssue) getParentPresentationObject()).srfPickList.clearField();
                    }
                }
                // Runs on every branch, so after the field is cleared the grid is populated with
                // null.
                populate(ploList);
            }

        }
        catch (Exception ex) {
            ExceptionHandler.handleWithDialog(ex, "Error");
        }
    }

    public void refreshButtons() {
        boolean enable = false;
        
        // Issue needs isPLinProcessAtAnotherWS false, exactly one selected row, and a row linked
        // to a work order line.
        if (!isPLinProcessAtAnotherWS && (table.getSelectedRowCount() == 1)) {
            PickListLineOrigin plo = (PickListLineOrigin) tableModel.getObjectAt(table.convertViewRowToModelRow(table.getSelectedRow()));
            if (plo.getWorkOrderLine() != null) {
                enable = true;
        
                WorkOrder ploWo = plo.getWorkOrderLine().getWorkOrder();
                
                // Even then, Issue stays off in these cases: the work order status code is 30 or
                // 40; origin 6 is driver sales or blocked; origin 9 has sub type 1; or nothing
                // remains, meaning to-pick minus issued minus both cancelled quantities is zero or
                // less. Example: 10 to pick, 6 issued, 2 cancelled and 2 cancelled on the pick
                // list leaves 0, so the button is off.
                if (ploWo.getStatus().getCode().equalsIgnoreCase("30")
                        || ploWo.getStatus().getCode().equalsIgnoreCase("40")
                        || (ploWo.getOrigin() == 6 && (ploWo.isDriverSales() || ploWo.isBlocked()))
                        || (ploWo.getOrigin() == 9 && ploWo.getSubType() == 1)
                        || plo.getQtyToPick() - plo.getQtyIssued() - plo.getQtyCancelled() - plo.getQtyCancelledPl()  <=0) {

                    enable = false;
                }
            }
        }

        // The null check covers calls made before getButtonsToolBarSpecial has created the button.
        if (btnIssue != null) {
            btnIssue.setEnabled(enable);
        }
    }
    
    public void actionIssue() {
        try {
            // Acts on the selected row. The button is enabled only when exactly one row with a
            // work order line is selected.
            PickListLineOrigin plo = (PickListLineOrigin) tableModel.getObjectAt(table.convertViewRowToModelRow(table.getSelectedRow()));
            try {
                // Recomputed on each issue by comparing the company short name with
                // CustomerCode.DFD, ignoring case. On an error it keeps its previous value and the
                // error is only logged.
                isDFD = CustomerCode.DFD.getCode().equalsIgnoreCase(ProxyAppServer.getInstance().getCompanyShortName());
            } catch (Exception ex) {
                ExceptionHandler.handleWithLogOnly(ex, "");
            }
            
            // The anonymous issuer overrides exitIssueDialog. After hiding the dialog, it
            // continues with the next queued work order or resets the queue. It then marks the
            // issue as done and refreshes this table, passing isDFD as exitIssue.
            workOrderIssuer = new WorkOrderIssuer(getDialogInfo(), this, null){
                @Override
                protected void exitIssueDialog(JFrame issueDlg, boolean stopIssue) {
                    issueStopped = stopIssue;
                    issueDlg.setVisible(false);
                    // Issuing continues only if it was not stopped and work orders remain;
                    // otherwise the queue is replaced by an empty list.
                    if (!isIssueStopped() && workOrdersToIssue != null && !workOrdersToIssue.isEmpty()) {
                        issueFirstWorkOrder(workOrdersToIssue);
                    }
                    else {
                        workOrdersToIssue = new ArrayList();
                    }
                    isIssued = true;
                    PickListLineOriginTable.this.refreshTable(PickListLineOriginTable.this.isDFD);
                }
            };    
       
            if (plo.getWorkOrderLine() != null) {
                ArrayList<WorkOrder> wo = new ArrayList();
                WorkOrder ploWo = plo.getWorkOrderLine().getWorkOrder();
                wo.add(ploWo);
                // Issues a list holding only the selected line's work order, then fetches the
                // issuer's issue dialog to prefill it.
                workOrderIssuer.issueAllWorkOrders(wo);

                JDataEntryPanel issueForm = workOrderIssuer.getIssueDialog();

                // Reloads the work order line from the server, so the issue form works with
                // current data rather than the copy held by the pick list line.
                WorkOrderLine wol = (WorkOrderLine) ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).getWorkOrderLine(plo.getWorkOrderLine().getID());
                ArrayList wolList = new ArrayList();
                wolList.add(wol);

                // Both form types get the same setup: the pick list parameters, the single work
                // order line checked and selected as row 0, and the ID code panel set to scan or
                // generate. Any other form type is left as the issuer provided it.
                if (issueForm instanceof IssueGarmentsForm) {
                    ((IssueGarmentsForm) issueForm).setPickListParameters(plo.getWorkOrderLine().getID(), plo.getPickListLine().getPickList().getID(), plo);
                    ((JIssueGarments) issueForm.getPresentationObject()).getWorkOrderTablePanel().setSingleWorkOrderLine(wol);
                    ((JIssueGarments) issueForm.getPresentationObject()).getWorkOrderTablePanel().checkSelections(wolList);
                    ((JIssueGarments) issueForm.getPresentationObject()).getWorkOrderTablePanel().getTable().setRowSelectionInterval(0, 0);
                    ((JIssueGarments) issueForm.getPresentationObject()).getAssignIDCodesPanel().setScanOrGenerate();
                }

                // Same steps for the pool item form, reached through JIssuePoolItem.
                if (issueForm instanceof IssuePoolGarmentsDirectForm) {
                    ((IssuePoolGarmentsDirectForm) issueForm).setPickListParameters(plo.getWorkOrderLine().getID(), plo.getPickListLine().getPickList().getID(), plo);
                    ((JIssuePoolItem) issueForm.getPresentationObject()).getWorkOrderTablePanel().setSingleWorkOrderLine(wol);
                    ((JIssuePoolItem) issueForm.getPresentationObject()).getWorkOrderTablePanel().checkSelections(wolList);
                    ((JIssuePoolItem) issueForm.getPresentationObject()).getWorkOrderTablePanel().getTable().setRowSelectionInterval(0, 0);
                    ((JIssuePoolItem) issueForm.getPresentationObject()).getAssignIDCodesPanel().setScanOrGenerate();
                }
            }
        }
        catch(Exception ex) {
            ExceptionHandler.handleWithDialog(ex, "Error");
        }
    }

    @Override
    protected DataEntryFormIC createDataEntryDialog() throws Exception {
        return null;
    }

    @Override
    protected IABSTableModel initTableModel() {
        return new PickListLineOriginTableModel();
    }

    @Override
    protected TableColumnModel initTableColumnModel() {
        // Thirteen view columns, for model indexes 0 to 12, all at default widths.
        DefaultTableColumnModel tableModel = new DefaultTableColumnModel();
        tableModel.addColumn(new TableColumn(0));
        tableModel.addColumn(new TableColumn(1));
        tableModel.addColumn(new TableColumn(2));
        tableModel.addColumn(new TableColumn(3));
        tableModel.addColumn(new TableColumn(4));
        tableModel.addColumn(new TableColumn(5));
        tableModel.addColumn(new TableColumn(6));
        tableModel.addColumn(new TableColumn(7));
        tableModel.addColumn(new TableColumn(8));
        tableModel.addColumn(new TableColumn(9));
        tableModel.addColumn(new TableColumn(10));
        tableModel.addColumn(new TableColumn(11));
        tableModel.addColumn(new TableColumn(12));

        return tableModel;
    }

    @Override
    public void deleteRecord(long id) {
    }

    /**
     * Each checkbox change calls the model's setShowOnlyActive directly, without reloading data.
     */
    private class MyItemListener implements ItemListener {
        @Override
        public void itemStateChanged(ItemEvent ie) {
                ((ABSPOActiveChildTableModel) tableModel).setShowOnlyActive(cbHideCompletedLines.isSelected());
        }
    }

    @Override
    protected void refreshToolbar(){
        // Adds the Issue button's state to each toolbar refresh.
        super.refreshToolbar();
        refreshButtons();
    }

    /**
     * Loads the rows, then reapplies the checkbox filter and the pick-list-based flag so both hold
     * after each reload. The data is null when refreshTable has cleared the field.
     */
    public void populate(List<PickListLineOrigin> data) {
        ABSPOActiveChildTableModel poChildTM = (ABSPOActiveChildTableModel) tableModel;
        poChildTM.populate(data);
        poChildTM.setShowOnlyActive(cbHideCompletedLines.isSelected());
        poChildTM.setFromPickListBasedIssue(fromPickListBasedIssue);
    }

    @Override
    public Collection getCollection(SelectionCriteria sc) throws Exception {
        return null;
    }

    @Override
    protected void configureTable() {
        // Colour renderers for model columns 10, 6, 34 and 7; the colouring rules are in
        // MyColorCellRenderer.
        table.setCellRenderer(10, new MyColorCellRenderer());
        table.setCellRenderer(6, new MyColorCellRenderer());
        table.setCellRenderer(34, new MyColorCellRenderer());
        table.setCellRenderer(7, new MyColorCellRenderer());
    }

    /**
     * One renderer class serves all coloured columns and branches on the model column index.
     */
    private class MyColorCellRenderer extends DefaultTableCellRenderer {
        public MyColorCellRenderer() {
        }

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col) {
            if (value != null) {
                JABSTable absTable = (JABSTable) table;
                // View indexes are converted to model indexes so the branches still match the
                // right column and row after the user sorts or reorders columns.
                int column = absTable.convertColumnIndexToModel(col);
                int modelRow = ((JABSTable) table).convertViewRowToModelRow(row);
                PickListLineOrigin plo = (PickListLineOrigin) getTableModel().getObjectAt(modelRow);

                // this column's value is a colour, shown as the cell background only
                if (column == 10) {
                    setBackground((Color) value);
                    return super.getTableCellRendererComponent(table, "", isSelected, hasFocus, row, col);
                }

                // Colours by the pick list line: green when it is not picked with difference,
                // otherwise red when nothing is picked and yellow when some is. Example: picked
                // with difference and 0 picked gives red.
                if (column == 6) {
                    if (plo.getPickListLine().isPickWithDiff()) {
                        if (plo.getPickListLine().getQtyPicked()== 0) {
                            setBackground(ABSStyleProperties.NEW_RED_COLOR);
                        }
                        else {
                            setBackground(ABSStyleProperties.NEW_YELLOW_COLOR);
                        }
                    }
                    else {
                        setBackground(ABSStyleProperties.NEW_GREEN_COLOR);
                    }                    
                }
                                    
                 // Colours by the origin line: green when picked equals to-pick, otherwise red for
                 // 0 picked and yellow for a partial pick such as 4 of 10.
                 if (column == 34) {
                    if (plo.getQtyToPick() != plo.getQtyPicked()) {
                        if (plo.getQtyPicked() == 0) {
                            setBackground(ABSStyleProperties.NEW_RED_COLOR);
                        }
                        else {
                            setBackground(ABSStyleProperties.NEW_YELLOW_COLOR);
                        }
                    }
                    else {
                        setBackground(ABSStyleProperties.NEW_GREEN_COLOR);
                    }
                }

                 // Green when issued equals to-pick, and yellow when some but not all are issued,
                 // such as 3 of 10. With none issued, no colour is set here.
                 if (column == 7) {
                    if (plo.getQtyToPick() != plo.getQtyIssued()) {
                        if (plo.getQtyIssued()!= 0) {
                            setBackground(ABSStyleProperties.NEW_YELLOW_COLOR);
                        }
                    }
                    else {
                        setBackground(ABSStyleProperties.NEW_GREEN_COLOR);
                    }
                 }
            }
            // Null values skip all colouring and render through the default path.
            return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);
        }
    }

    /**
     * Stored and handed to the model by the next populate call; rows already loaded are not
     * affected.
     */
    public void setFromPickListBasedIssue( boolean fromPickList) {
       this.fromPickListBasedIssue = fromPickList;
    }

}

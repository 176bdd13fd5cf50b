/*
 * Shows the packing note lines of one packing note, lets the user hide lines with nothing left to
 * do, edit a line's packing-instruction remark and open the delivery variations form for the
 * note's customer. getCollection fetches the lines for packingNoteID from the app server, keeps
 * them in lastSelectedRows and fills the model. The checkbox handler then refilters that cached
 * list without another fetch. Saving a remark writes one column on the server and calls populate.
 * The two toolbar buttons and the checkbox are created by getButtonsToolBarOthers and
 * createAddToolPanel, so those must run before getCollection, the checkbox handler or
 * refreshToolbar, which all use them.
 */
package obvatia.forms.ors;

import obvatia.bl.applicationaccess.SystemSettingValues;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.Department;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.delivery.PackingNote;
import obvatia.dto.ors.DTOORPackStatusControlCustomerDetails;
import obvatia.forms.JABSDialog;
import obvatia.forms.MainFrame;
import obvatia.forms.delivery.DeliveryVariationsForm;
import obvatia.forms.delivery.JDeliveryVariations;
import obvatia.models.ors.ORPackStatusControlCustomerDetailsTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSCheckBox;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSScrollableToolBar;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JABSTextArea;
import obvatia.swing.button.JABSButton;
import obvatia.swing.button.JABSCancelButton;
import obvatia.swing.button.JABSSaveAndExitButton;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStringUtils;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class ORPackStatusControlCustomerDetailsTable extends JABSTablePanel {

    private JABSButton btnDeliveryVariations;//CALL OF DELIVERY VARIATIONS FORM BUTTON
    private JABSCheckBox cbSuppressCompletedLines;
    private JABSButton btnRemark;
    private long packingNoteID;//FOR FILTER
    private JABSTextArea theRemark;
    /**
     * Cache of the lines last fetched from the server, and the list the checkbox handler filters.
     * initTableModel passes the list object referenced at that moment to the model, so reassigning
     * the field later does not change what the model was given. The field can become null when the
     * server returns null, which the checkbox handler checks for.
     */
    private List<DTOORPackStatusControlCustomerDetails> lastSelectedRows = new ArrayList<DTOORPackStatusControlCustomerDetails>();
    /**
     * Passed to the table model in initTableModel, so setCustomersTable must be called before the
     * model is built for the model to receive it.
     */
    private ORPackStatusControlCustomerTable customersTable;

    private long processingBuID;
    private long internalBuID;

    /**
     * Marked transient so it is not serialized with the panel. It is read by the column 0 tooltip
     * renderer in configureTable.
     */
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("ORPackStatusControl_Res");

    public ORPackStatusControlCustomerDetailsTable(JABSPresentationObject parentDataEntryForm) {

        super(parentDataEntryForm.getDialogInfo(), false, 112, false, true, false);
        ABSResourceBundle resORPackStatusControl = ABSResourceBundle.getBundle("ORPackStatusControl_Res");
        setTitle(resORPackStatusControl.getString("titleDetailsTable"));
        // Kept as the parent presentation object; openDelVar later casts it to
        // JORPackStatusControl, so the delivery variations button only works under that kind of
        // parent.
        setParentPresentationObject(parentDataEntryForm);

    }

    @Override
    protected DataEntryFormIC createDataEntryDialog() {
        // This panel has no data entry dialog of its own, so null is returned; rows are changed
        // only through the remark dialog.
        return null;
    }

    //FILL THE TABLE WITH THE RIGHT COLUMNS
    @Override
    protected IABSTableModel initTableModel() {
        return new ORPackStatusControlCustomerDetailsTableModel(getDialogInfo(), lastSelectedRows, customersTable);
    }

    //POPULATE TABLE
    //CHECKBOX SUPPRESS COMPLETED LINES.
    @Override
    public Collection getCollection(SelectionCriteria conditions) {

        // Stays null if the fetch throws; the exception is handed to ExceptionHandler and the
        // method still returns an empty list with both buttons disabled.
        List<DTOORPackStatusControlCustomerDetails> list = null;
        ArrayList newlist = new ArrayList();
        try {
            list = ProxyAppServer.getInstance().getOrsMgr(getDialogInfo()).getORCustomerDetailsInfo(packingNoteID);
            lastSelectedRows = list;

        } catch (Exception e) {
            ExceptionHandler.handle(e);
        }
        // Read even when the fetch failed. It decides which amount counts as progress when
        // completed lines are hidden.
        int settingPackLabelPrinting = ProxyAppServer.getInstance().getIntegerSettingValue("PACKLABELPRINTING");

        if (list != null && !list.isEmpty()) {
            //CHECKED
            if (cbSuppressCompletedLines.isSelected()) {
                for (Object obj : lastSelectedRows) {
                    btnDeliveryVariations.setEnabled(true);                  
                    btnRemark.setEnabled(true);
                    DTOORPackStatusControlCustomerDetails dto = (DTOORPackStatusControlCustomerDetails) obj;
                    long qtyToDo = 0;

                    // A line is kept only if work remains. For example, with toBeDelivered 10 and
                    // deliveredAmount 4 under the prior-to-assembly setting, qtyToDo is 6 and the
                    // line is kept. With any other setting and assambledAmount 10, qtyToDo is 0
                    // and the line is dropped. Negative results are dropped too.
                    if (settingPackLabelPrinting == SystemSettingValues.SS_PACKLABELPRINTING_PRIOR_TO_PACK_ASSEMBLY) {
                        qtyToDo = dto.getToBeDelivered() - dto.getDeliveredAmount();
                    } else {
                        qtyToDo = dto.getToBeDelivered() - dto.getAssambledAmount();
                    }

                    if (qtyToDo > 0) {
                        newlist.add(dto);
                    }
                    // The model is cleared and refilled with the kept lines so far on every pass,
                    // so after the last pass it holds exactly the kept lines.
                    getTableModel().removeAllRows();
                    getTableModel().addObjects(newlist);
                }
            } //NOT CHECKED
            else {
                for (Object obj : lastSelectedRows) {
                    btnDeliveryVariations.setEnabled(true);
                    btnRemark.setEnabled(true);
                    DTOORPackStatusControlCustomerDetails dto = (DTOORPackStatusControlCustomerDetails) obj;
                    newlist.add(dto);
                    getTableModel().removeAllRows();
                    getTableModel().addObjects(newlist);

                }
            }
        }

        // Overrides the setEnabled(true) calls inside the loops. Both buttons end up enabled only
        // when at least one line is shown and the access level is not 1.
        btnRemark.setEnabled(!newlist.isEmpty() && getAccessLevel() != 1);
        btnDeliveryVariations.setEnabled(!newlist.isEmpty() && getAccessLevel() != 1);

        return newlist;

    }

    //PLACEHOLDER
    @Override
    public void deleteRecord(long id){}
   
    //CONFIGURE TABLE BY SETTING COLUMN WIDTH
    @Override
    protected TableColumnModel initTableColumnModel() {
        TableColumnModel tcm = new DefaultTableColumnModel();
        // Ten columns, model indexes 0 to 9, each with its preferred width in pixels.
        tcm.addColumn(new TableColumn(0, 100));
        tcm.addColumn(new TableColumn(1, 100));
        tcm.addColumn(new TableColumn(2, 120));
        tcm.addColumn(new TableColumn(3, 150));
        tcm.addColumn(new TableColumn(4, 120));
        tcm.addColumn(new TableColumn(5, 120));
        tcm.addColumn(new TableColumn(6,120));
        tcm.addColumn(new TableColumn(7,120));
        tcm.addColumn(new TableColumn(8,120));
        tcm.addColumn(new TableColumn(9,120));
        return tcm;
    }

    //EXTRA TOOLBAR BUTTONS
    @Override
    protected ArrayList getButtonsToolBarOthers() {
        ABSResourceBundle resORPackStatusControl = ABSResourceBundle.getBundle("ORPackStatusControl_Res");
        // The two buttons below are appended after whatever the base class already supplies.
        ArrayList al = super.getButtonsToolBarOthers();

        //DELIVERY VARIATIONS
        btnDeliveryVariations = new JABSButton(true);
        btnDeliveryVariations.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/Process.gif"));
        btnDeliveryVariations.setText("F4 " + resORPackStatusControl.getString("btnDeliveryVariations"));
        al.add(btnDeliveryVariations);
        btnDeliveryVariations.addActionListener(ev -> {

            PackingNote pn = null;

            try {
                // The packing note is fetched again on each click. If anything fails, including a
                // null note, the exception goes to ExceptionHandler and no form opens.
                pn = ProxyAppServer.getInstance().getDeliveryMgr(getDialogInfo()).getPackingNote(packingNoteID, false, false, false);
                Customer c = pn.getCustomer();
                Department d = pn.getDepartment();
                openDelVar(c, d, pn.getDistributionPoint());
            } catch (Exception e) {
                ExceptionHandler.handle(e);
            }

        });

        //REMARK PACKING INSTRUCTIONS SHOW IN DIALOG
        btnRemark = new JABSButton(true);
        btnRemark.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/workorderapproval4.gif"));
        btnRemark.setText(resORPackStatusControl.getString("titleRemarkForPackingInstructionsDialog"));
        al.add(btnRemark);
        btnRemark.addActionListener(ev -> initializeDialog());

        // Both buttons start disabled; getCollection, the checkbox handler and refreshToolbar
        // decide when they become usable.
        btnDeliveryVariations.setEnabled(false);
        btnRemark.setEnabled(false);

        return al;

    }

    //INITIALIZE THE MODAL REMARK DIALOG
    private void initializeDialog() {
        ABSResourceBundle resORPackStatusControl = ABSResourceBundle.getBundle("ORPackStatusControl_Res");
        JABSDialog dialog = new JABSDialog(getDialogInfo());
        // The dialog edits the row that is selected when it opens. If no row is selected, the text
        // area starts empty.
        DTOORPackStatusControlCustomerDetails selRow = (DTOORPackStatusControlCustomerDetails) getSelectedObject();

        theRemark = new JABSTextArea(50,20);
        theRemark.setNoOfChars(80);
        theRemark.setPreferredSize(new Dimension(600,400));
        theRemark.setText(selRow != null ? selRow.getRemarkForPackingInstructions() : "");

        JScrollPane scrollPane = new JScrollPane(theRemark);
        scrollPane.setPreferredSize(new Dimension(600, 400));

        JABSSaveAndExitButton btnOk = new JABSSaveAndExitButton(true);

        //F9 BUTTON
        btnOk.addActionListener((ActionEvent e) -> {
            // Same as the F9 action: save the remark for the captured row, then close the dialog.
            actionSaveRemark(selRow, theRemark.getText());
            dialog.dispose();

        });

        //F9 SHORTCUT
        AbstractAction saveAction = new AbstractAction("save") {

            @Override
            public void actionPerformed(ActionEvent e) {
                actionSaveRemark(selRow, theRemark.getText());
                dialog.dispose();
            }
        };

        btnOk.setTABTraverseable(false);
        // The third argument makes the stroke fire on key release. WHEN_IN_FOCUSED_WINDOW lets F9
        // work wherever focus is inside the dialog.
        btnOk.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F9, 0, true), "save");
        // The action map key is taken from the action's NAME, "save", so it matches the input map
        // entry above.
        btnOk.getActionMap().put(saveAction.getValue(AbstractAction.NAME), saveAction);

        JABSCancelButton btnCancel = new JABSCancelButton(true);

        //ESC SHORTCUT
        //FUNCTIONALITY OF ESC SHORTCUT
        AbstractAction cancelAction = new AbstractAction("cancel") {

            @Override
            public void actionPerformed(ActionEvent e) {
                dialog.dispose();
            }
        };

        //ASIGN ESC KEY SHORTCUT
        btnCancel.setTABTraverseable(false);
        // Escape is bound the same way as F9, on key release anywhere in the dialog window, and it
        // closes without saving.
        btnCancel.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, true), "cancel");
        btnCancel.getActionMap().put(cancelAction.getValue(AbstractAction.NAME), cancelAction);

        //CANCEL BUTTON
        btnCancel.addActionListener((ActionEvent e) -> {
            dialog.dispose();

        });

        //TOOL_BAR
        ArrayList listToolBar = new ArrayList();
        listToolBar.add(btnOk);
        listToolBar.add(btnCancel);
        JABSScrollableToolBar toolBar = new JABSScrollableToolBar(listToolBar);
        JPanel panel = new JPanel(new BorderLayout());
        panel.add(toolBar, BorderLayout.NORTH);
        panel.add(scrollPane, BorderLayout.CENTER);

        // Modal, so setVisible at the end blocks until one of the buttons or keys disposes the
        // dialog.
        dialog.setModal(true);
        dialog.getContentPane().setLayout(new BorderLayout());
        dialog.getContentPane().add(panel, BorderLayout.CENTER);
        dialog.pack();

        // Placed after pack so the dialog's final size is known when it is centred on the main
        // frame.
        dialog.setLocation(MainFrame.getCenterPoint(dialog, MainFrame.getInstance()));
        dialog.setTitle(resORPackStatusControl.getString("titleRemarkForPackingInstructionsDialog"));

        ImageIcon iconlogo = ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/abslogo.png");
        dialog.setIconImage(iconlogo.getImage());

        dialog.setVisible(true);
    }

    //CALL TO THE DELIVERY VARIATIONS FRAME
    private void openDelVar(Customer c, Department d, DistributionPoint dp) {
        ABSResourceBundle resORPackStatusControl = ABSResourceBundle.getBundle("ORPackStatusControl_Res");
        final int openModeForm = 0;

        JFrame parentFrame = getParentFrame();
        JFrame delVarFrame = null;
        DeliveryVariationsForm delVarForm = null;

        // Closing this frame must re-enable the parent frame, which is disabled before the form is
        // shown. super runs first so normal window handling still happens.
        delVarFrame = new JFrame(resORPackStatusControl.getString("DeliveryVariations")) {

            @Override
            protected void processWindowEvent(WindowEvent e) {
                super.processWindowEvent(e);

                if (e.getID() == WindowEvent.WINDOW_CLOSING) {
                    getParentFrame().setEnabled(true);
                    getParentFrame().requestFocus();
                    this.setVisible(false);
                    this.dispose();
                }

            }

        };

        delVarFrame.setIconImage(MainFrame.getInstance().getIconImage());
        JPanel contentPane = (JPanel) delVarFrame.getContentPane();
        contentPane.setBorder(BorderFactory.createEmptyBorder(0, 2, 2, 2));
        contentPane.setLayout(new BorderLayout());

        // Both business unit ids come from the parent presentation object, not from this class's
        // own fields. A parent of another type throws ClassCastException here.
        long processingBusinessUnitID = ((JORPackStatusControl) getParentPresentationObject()).getProcessingBuID();
        long internalBusinesUnitID = ((JORPackStatusControl) getParentPresentationObject()).getInternalBuID();

        // Cancel closes the form's own frame and re-enables the parent frame captured above. This
        // is the second path, next to window closing, that undoes the disable.
        delVarForm = new DeliveryVariationsForm(getDialogInfo(), openModeForm, delVarFrame, processingBusinessUnitID, internalBusinesUnitID) {

            @Override
            public void actionCancel() {

                this.getParentFrame().dispose();
                parentFrame.setEnabled(true);
                parentFrame.requestFocus();
            }

            @Override
            public boolean isCalledFromORS() {
                return true;
            }
        };

        // Customer, department and distribution point are set in that order, each followed by its
        // selected-action call on the form's presentation object, as if the user had picked them
        // one after another.
        delVarForm.setCustomer(c, true);
        // Disabled while the delivery variations frame is open; re-enabled either on window
        // closing or in actionCancel.
        getParentFrame().setEnabled(false);
        contentPane.add(delVarForm);
        delVarFrame.pack();
        delVarFrame.setLocationRelativeTo(getParentFrame());
        delVarFrame.requestFocus();
        ((JDeliveryVariations) delVarForm.getPresentationObject()).actionCustomerSelected(true);
        delVarForm.setDepartment(d, true);
        ((JDeliveryVariations) delVarForm.getPresentationObject()).actionDepartmentSelected();
        delVarForm.setConsumptionPoint(dp, true);
        ((JDeliveryVariations) delVarForm.getPresentationObject()).actionDistributionPointSelected();
        delVarFrame.setVisible(true);
        delVarFrame.requestFocus();
    }

    private void actionSaveRemark(DTOORPackStatusControlCustomerDetails selRow, String remark) {

        try {
            // A null remark saves nothing; an empty string is written as an empty remark.
            if (remark == null) {
                return;
            }
            // Writes the remark straight into one column of the PACKINGNOTELINE row keyed by the
            // line id. The cached DTO is updated as well before populate runs.
            ProxyAppServer.getInstance().getHelperMgr(getDialogInfo()).updateColumn("PACKINGNOTELINE", "REMARKFORPACKINGINSTRUCTIONS", selRow.getPackingNoteLineID(), remark);
            selRow.setRemarkForPackingInstructions(remark);
            populate();

        } catch (Exception exc) {
            ExceptionHandler.handle(exc);
        }
    }

    @Override
    protected void createAddToolPanel() {
        ABSResourceBundle resORPackStatusControl = ABSResourceBundle.getBundle("ORPackStatusControl_Res");
        addToolPanel = new ABSGridBagPanel(getDialogInfo());
        cbSuppressCompletedLines = new JABSCheckBox(resORPackStatusControl.getString("cbSuppressCompletedLines"));
        // Selected by default, so the first load already hides completed lines.
        cbSuppressCompletedLines.setSelected(true);
        addToolPanel.add(cbSuppressCompletedLines);

        // Refilters the cached lastSelectedRows with the same qtyToDo rule as getCollection,
        // without calling the server again.
        cbSuppressCompletedLines.addActionListener(e -> {

            if (lastSelectedRows == null) {
                return;
            }

            int settingPackLabelPrinting = ProxyAppServer.getInstance().getIntegerSettingValue("PACKLABELPRINTING");
            // Disabled first and turned back on only when some line is kept and the access level
            // is not 1. In the checked branch the delivery variations button is left as it was.
            btnRemark.setEnabled(false);

            if (cbSuppressCompletedLines.isSelected()) {
                ArrayList newlist1 = new ArrayList();
                for (Object obj1 : lastSelectedRows) {

                    DTOORPackStatusControlCustomerDetails dto1 = (DTOORPackStatusControlCustomerDetails) obj1;

                    long qtyToDo = 0;

                    if (settingPackLabelPrinting == SystemSettingValues.SS_PACKLABELPRINTING_PRIOR_TO_PACK_ASSEMBLY) {
                        qtyToDo = dto1.getToBeDelivered() - dto1.getDeliveredAmount();
                    } else {
                        qtyToDo = dto1.getToBeDelivered() - dto1.getAssambledAmount();
                    }

                    if (qtyToDo > 0) {
                        btnRemark.setEnabled(getAccessLevel() != 1);
                        newlist1.add(dto1);
                    }

                    getTableModel().removeAllRows();
                    getTableModel().addObjects(newlist1);

                }
            } else {
                ArrayList newlist2 = new ArrayList();
                for (Object obj2 : lastSelectedRows) {

                    btnRemark.setEnabled(true);

                    DTOORPackStatusControlCustomerDetails dto2 = (DTOORPackStatusControlCustomerDetails) obj2;
                    newlist2.add(dto2);
                    getTableModel().removeAllRows();
                    getTableModel().addObjects(newlist2);
                    // After the last pass, both buttons are enabled only if some line is shown and
                    // the access level is not 1.
                    btnRemark.setEnabled(!newlist2.isEmpty() && getAccessLevel() != 1);
                    btnDeliveryVariations.setEnabled(!newlist2.isEmpty() && getAccessLevel() != 1);

                }

            }

            // Selects the first row after refiltering, so the remark button acts on a row; with no
            // rows nothing is selected.
            if (getTable().getRowCount() > 0) {
                getTable().setRowSelectionInterval(0, 0);
            }
        });

    }

    public void setPackingNoteID(long packingNoteID) {
        this.packingNoteID = packingNoteID;
    }

    public long getPackingNoteID() {
        return packingNoteID;
    }

    public void setCustomersTable(ORPackStatusControlCustomerTable customersTable) {
        this.customersTable = customersTable;
    }

    public ORPackStatusControlCustomerTable getCustomersTable() {
        return customersTable;
    }

    //TOOLTIP = REMARKS
    //OUT OF SERVICE
    @Override
    protected void configureTable() {
        
        // Column 10 shows its full text as a tooltip, which helps when a long value is cut off.
        table.setCellRenderer(10, new DefaultTableCellRenderer() {

            @Override
            public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col) {
                JLabel comp = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);
                if (value != null) {
                    comp.setToolTipText(value.toString());
                }
                return comp;
            }
        });

        table.setCellRenderer(0, new DefaultTableCellRenderer() {

            @Override
            public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col) {
                JLabel comp = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);

                // Rows whose line is phased out get the out-of-service tooltip from the resource
                // bundle.
                DTOORPackStatusControlCustomerDetails dto = (DTOORPackStatusControlCustomerDetails) getTableModel().getObjectAt(row);
                if (dto != null && dto.isIsPhaseOut()) {
                    comp.setToolTipText(res.getString("toolTipOutOfService"));
                }

                return comp;
            }
        });
        

        // Columns 4 and 5 take their background from the line's finishing method colour.
        table.setCellRenderer(4, new MyColorCellRenderer());
        table.setCellRenderer(5, new MyColorCellRenderer());

        // Columns 0 to 2 turn red for phased-out lines.
        table.setCellRenderer(0, new MyDefaultCellRenderer());
        table.setCellRenderer(1, new MyDefaultCellRenderer());
        table.setCellRenderer(2, new MyDefaultCellRenderer());

    }

    public void setProcessingBuID(long processingBuID) {
        this.processingBuID = processingBuID;
    }

    public long getProcessingBuID() {
        return processingBuID;
    }

    public void setInternalBuID(long internalBuID) {
        this.internalBuID = internalBuID;
    }

    public long getInternalBuID() {
        return internalBuID;
    }

    @Override
    protected void refreshToolbar() {
        super.refreshToolbar();
        // Only access level 0 counts here, and a packing note id above 0 is required. The id
        // defaults to 0, so both buttons stay disabled until a note is set.
        final boolean fullAccess = getAccessLevel() == 0;
        btnDeliveryVariations.setEnabled(fullAccess && getPackingNoteID() > 0);
        btnRemark.setEnabled(fullAccess && getPackingNoteID() > 0);
    }

    /**
     * Replaces the cache the checkbox handler filters. The list the model received in
     * initTableModel is not changed.
     */
    public void setLastSelectedRows(ArrayList lastSelectedRows) {
        this.lastSelectedRows = lastSelectedRows;
    }
    
    //BACKGROUND COLOR FROM THE FINISHING METHOD
    private class MyColorCellRenderer extends DefaultTableCellRenderer {

        public MyColorCellRenderer() {
            super();
        }

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col) {
             
            // The view row is converted to a model row so the right line is used when the table is
            // sorted.
            DTOORPackStatusControlCustomerDetails dto = (DTOORPackStatusControlCustomerDetails) getTableModel().getObjectAt(getTable().convertViewRowToModelRow(row));
            if(dto != null) {
               if(dto.getFinishingMethodColor()!=null) {
                // DefaultTableCellRenderer.setBackground records the colour for unselected cells.
                // Calling it before super means super applies this colour, while selected cells
                // still get the table's selection colour.
                setBackground(ABSStringUtils.getColorFromHexaValue(dto.getFinishingMethodColor()));
               }
            } 

            return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);
        }
    }
    
    //RED BACKGROUND COLOR WHEN OUT OF SERVICE
    private class MyDefaultCellRenderer extends DefaultTableCellRenderer {

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col) {
            
            DTOORPackStatusControlCustomerDetails dto = (DTOORPackStatusControlCustomerDetails) getTableModel().getObjectAt(row);
            
            if(dto != null && dto.isIsPhaseOut()) {
               // Sets red before super is called. The renderer instance is shared across rows, so
               // the background is reset for rows that are not phased out.
               setBackground(Color.RED);
            } else {
               setBackground(null);
            }
            
            return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, col);
        }
    }

    
}

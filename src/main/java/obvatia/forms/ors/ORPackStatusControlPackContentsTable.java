/*
 * Lists the contents of one pack in a table panel. The rows are DTOORPackStatusControlPackContents
 * loaded from the ORS manager and filtered by the stored packID. Selecting a row that has a
 * non-empty ID code enables a view-details button. That button loads the row's unique item and its
 * full product, then opens a dialog with a read-only UniqueItemForm, or shows a message if the
 * product's pack type is 1 or 2. The inner model exposes 21 columns and chooses the sequence
 * column or the row/position columns from a server setting. Destroying the panel disposes any
 * dialog still open.
 */
package obvatia.forms.ors;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.product.Product;
import obvatia.bl.scan.UniqueItem;
import obvatia.dto.ors.DTOORPackStatusControlPackContents;
import obvatia.forms.JABSDialog;
import obvatia.forms.MainFrame;
import obvatia.forms.scan.UniqueItemForm;
import obvatia.proxy.ProxyAppServer;
import obvatia.scan.ScanEvent;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTable;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.button.JABSButton;
import obvatia.swing.button.JABSExitButton;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStringUtils;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.sql.Date;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class ORPackStatusControlPackContentsTable extends JABSTablePanel implements ListSelectionListener {

    ABSResourceBundle res = ABSResourceBundle.getBundle("ORPackStatusControl_Res");
    /**
     * Filter value for getCollection. It is read on each load, so a change made through setPackID
     * takes effect at the next reload.
     */
    private long packID;
    private JABSButton btnViewDetails;
    /**
     * Holds at most one open details dialog, because the button disposes the previous one before
     * it creates the next.
     */
    private UniqueItemDialog uniqueItemDlg;

    public ORPackStatusControlPackContentsTable(JABSPresentationObject parentDataEntryForm, String title, long packID) {
        super(parentDataEntryForm.getDialogInfo(), false, 96);
        setParentPresentationObject(parentDataEntryForm);
        setTitle(title);
        this.packID = packID;
        // table comes from the superclass. Each selection change reruns valueChanged to enable or
        // disable the details button.
        table.getSelectionModel().addListSelectionListener(this);
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        // details are only available for rows that carry an ID code
        btnViewDetails.setEnabled(getSelectedObject()!= null && ((DTOORPackStatusControlPackContents) getSelectedObject()).getIDCode()!=null && !"".equalsIgnoreCase(((DTOORPackStatusControlPackContents) getSelectedObject()).getIDCode()));
    }

    @Override
    protected void configureTable() {
        // Model columns 11 and 12 (finishing method code and description) are painted in the row's
        // finishing method colour.
        table.setCellRenderer(11, new MyColorCellRenderer());
        table.setCellRenderer(12, new MyColorCellRenderer());
    }

    @Override
    protected IABSTableModel initTableModel() {
        return new ORPackStatusControlPackContentsTableModel();
    }

    @Override
    public Collection getCollection(SelectionCriteria sc) throws Exception {
        List<DTOORPackStatusControlPackContents> al = null;
        // A null criteria object is replaced. A criteria object that is passed in is changed in
        // place by the added condition.
        if (sc == null) {
            sc = new SelectionCriteria();
        }
        // With packID 42, for example, the query gets the condition packContentsID EQUAL 42,
        // joined to any existing conditions with AND.
        sc.addCondition("packContentsID", SelectionCriteria.EQUAL, Long.valueOf(packID), SelectionCriteria.AND);

        try {
            al = ProxyAppServer.getInstance().getOrsMgr(this.getDialogInfo()).getORPackContents(sc);
        } catch (Exception e) {
            // On any failure the handler is called and null is returned instead of a list.
            ExceptionHandler.handle(e);
        }
        return al;
    }

    @Override
    protected ArrayList getButtonsToolBarSpecial() {
        ArrayList listToolBar = new ArrayList();

        // This guard covers a call that happens before this class's field initializers have run,
        // when res would still be null.
        if (res == null) {
            res = ABSResourceBundle.getBundle("ORPackStatusControl_Res");
        }
        btnViewDetails = new JABSButton(true);
        btnViewDetails.setText(res.getString("btnViewDetails"));
        btnViewDetails.setToolTipText(res.getString("btnViewDetails"));
        btnViewDetails.setTABTraverseable(false);
        // Starts disabled until valueChanged sees a row with an ID code.
        btnViewDetails.setEnabled(false);
        btnViewDetails.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/find.gif"));
        btnViewDetails.addActionListener(e -> {
            try{
                long uniqueItemID = ((DTOORPackStatusControlPackContents)getSelectedObject()).getUpucUniqueItemID();
                UniqueItem ui = (UniqueItem) ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getUniqueItem(uniqueItemID);
                // The item's product is reloaded in full by its ID and put back on the item, so
                // the pack type check below reads the loaded product.
                Product p = ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).genericLoad(ui.getProduct().getID(), Product.class);
                ui.setProduct(p);
                // items whose product is itself a pack are not shown in detail
                if (ui.getProduct().getPackType() != 1 && ui.getProduct().getPackType() != 2) {
                    // Closing the previous dialog first keeps only one details dialog open from
                    // this table.
                    if (uniqueItemDlg != null) {
                        uniqueItemDlg.dispose();
                    }
                    // The dialog loads its item again from the primary ID, using the form's own
                    // scan path.
                    uniqueItemDlg = new UniqueItemDialog(getDialogInfo(), ui.getPrimaryID());
                    uniqueItemDlg.setVisible(true);
                } else {
                    JOptionPane.showMessageDialog(ORPackStatusControlPackContentsTable.this, res.getString("msgItemIsPack"), res.getString("msgInfo"), JOptionPane.INFORMATION_MESSAGE);
                }
            }catch (Exception ex){
                // Any failure, including the cast or lookups on the selected row, is passed to the
                // handler, and no dialog is opened.
                ExceptionHandler.handle(ex);
            }
        });

        listToolBar.add(btnViewDetails);
        return listToolBar;
    }

    @Override
    protected TableColumnModel initTableColumnModel() {
        // Only model columns 0 to 8 are listed here, each 100 pixels wide. The model's other
        // columns get no column from this method.
        TableColumnModel tcm = new DefaultTableColumnModel();
        tcm.addColumn(new TableColumn(0, 100));
        tcm.addColumn(new TableColumn(1, 100));
        tcm.addColumn(new TableColumn(2, 100));
        tcm.addColumn(new TableColumn(3, 100));
        tcm.addColumn(new TableColumn(4, 100));
        tcm.addColumn(new TableColumn(5, 100));
        tcm.addColumn(new TableColumn(6, 100));
        tcm.addColumn(new TableColumn(7, 100));
        tcm.addColumn(new TableColumn(8, 100));
        return tcm;
    }

    @Override
    protected DataEntryFormIC createDataEntryDialog() {
        return null;
    }

    @Override
    public void deleteRecord(long id) {
        
    }

    private class MyColorCellRenderer extends DefaultTableCellRenderer {

        @Override
        public Component getTableCellRendererComponent(JTable table,
                Object value, boolean isSelected, boolean hasFocus, int row,
                int col) {

            // The view row is converted to a model row so that the colour follows the right DTO
            // when the table's view order differs from the model.
            DTOORPackStatusControlPackContents dto = (DTOORPackStatusControlPackContents) getTableModel().getObjectAt(((JABSTable) table).convertViewRowToModelRow(row));
            if (dto != null && dto.getFinishingMethodColor() != null) {
                // DefaultTableCellRenderer.setBackground stores the unselected background, so a
                // selected row still shows the table's selection colour.
                setBackground(ABSStringUtils.getColorFromHexaValue(dto.getFinishingMethodColor()));
            }

            return super.getTableCellRendererComponent(
                    table, value, isSelected, hasFocus, row, col);
        }
    }

    public class ORPackStatusControlPackContentsTableModel extends ABSPOTableModel {

        ABSResourceBundle res = ABSResourceBundle.getBundle("ORPackStatusControl_Res");
        /**
         * Read once when each model instance is created. The value decides which numbering columns
         * isColumnSuposeToShow reports as shown.
         */
        int ssPackContentSequence = ProxyAppServer.getInstance().getIntegerSettingValue("PACKCONTENTSEQUENCE");

        @Override
        public int getColumnCount() {
            return 21;
        }

        @Override
        public Class getColumnClass(int col) {
            // Defaults to String. Columns 0 and 5 are Long, 15 and 16 are java.sql.Date, 18 is
            // Timestamp, and 19 and 20 are Integer, which matches the values getValueAt returns
            // for those columns.
            Class c = String.class;
            switch (col) {
                case 0:
                    c = Long.class;
                    break;
                case 1:
                    c = String.class;
                    break;
                case 2:
                    c = String.class;
                    break;
                case 3:
                    c = String.class;
                    break;
                case 4:
                    c = String.class;
                    break;
                case 5:
                    c = Long.class;
                    break;
                case 6:
                    c = String.class;
                    break;
                case 7:
                    c = String.class;
                    break;
                case 8:
                    c = String.class;
                    break;
                case 9:
                    c = String.class;
                    break;
                case 10:
                    c = String.class;
                    break;
                case 11:
                    c = String.class;
                    break;
                case 12:
                    c = String.class;
                    break;
                case 13:
                    c = String.class;
                    break;
                case 14:
                    c = String.class;
                    break;
                case 15:
                    c = Date.class;
                    break;
                case 16:
                    c = Date.class;
                    break;
                case 17:
                    c = String.class;
                    break;
                case 18:
                    c = Timestamp.class;
                    break;
                case 19:
                    c = Integer.class;
                    break;
                case 20:
                    c = Integer.class;
                    break;
            }

            return c;
        }

        @Override
        public String getColumnName(int col) {
            // Headers come from the bundle. An index outside 0 to 20 returns null.
            String string = null;
            switch (col) {
                case 0:
                    string = res.getString("lblSequenceNumber");
                    break;
                case 1:
                    string = res.getString("lblProductCode");
                    break;
                case 2:
                    string = res.getString("lblProductDesc");
                    break;                
                case 3:
                    string = res.getString("lblSizeCode");
                    break;
                case 4:
                    string = res.getString("lblIDCode");
                    break;
                case 5:
                    string = res.getString("lblQuantityNonUnique");
                    break;
                case 6:
                    string = res.getString("lblLotNumber");
                    break;
                case 7:
                    string = res.getString("lblStatusCode");
                    break;
                case 8:
                    string = res.getString("lblStayCode");
                    break;
                case 9:
                    string = res.getString("lblSizeDesc");
                    break;
                case 10:
                    string = res.getString("lblRemark");
                    break;
                case 11:
                    string = res.getString("lblFinishingMethodCode");
                    break;
                 case 12:
                    string = res.getString("lblFinishingMethodDesc");
                    break;
                case 13:
                    string = res.getString("lblStatusDesc");
                    break;
                case 14:
                    string = res.getString("lblStayDesc");
                    break;
                case 15:
                    string = res.getString("lblLastScanDate");
                    break;
                case 16:
                    string = res.getString("lblReturnDate");
                    break;
                case 17:
                    string = res.getString("lblSystemUser");
                    break;
                case 18:
                    string = res.getString("lblTimestamp");
                    break;
                case 19:
                    string = res.getString("lblRowNumber");
                    break;
                case 20:
                    string = res.getString("lblPositionNumber");
                    break;
            }

            return string;
        }

        @Override
        public Object getValueAt(int row, int col) {
            DTOORPackStatusControlPackContents dto = (DTOORPackStatusControlPackContents) getObjectAt(row);
            // Every column reads as empty when no DTO exists at the row.
            if (dto == null) {
                return null;
            }

            Object o = null;
            switch (col) {
                case 0:
                    o = dto.getSequenceNumber();
                    break;
                case 1:
                    o = dto.getProductCode();
                    break;
                 case 2:
                    o = dto.getProductDesc();
                    break;
                case 3:
                    o = dto.getSizeCode();
                    break;
                case 4:
                    o = dto.getIDCode();
                    break;
                case 5:
                    o = dto.getQuantityNonUnique();
                    break;
                case 6:
                    o = dto.getLotNumber();
                    break;                
                case 7:
                    o = dto.getStatusCode();
                    break;
                case 8:
                    o = dto.getStayCode();
                    break;
                 case 9:
                    o = dto.getSizeDesc();
                    break;
                case 10:
                    o = dto.getRemark();
                    break;
               case 11:
                    o = dto.getFinishingMethodCode();
                    break;
                 case 12:
                    o = dto.getFinishingMethodDesc();
                    break;
                case 13:
                    o = dto.getStatusDesc();
                    break;
                case 14:
                    o = dto.getStayDesc();
                    break;
                case 15:
                    o = dto.getLastScanDate();
                    break;
                case 16:
                    o = dto.getReturnDate();
                    break;
                case 17:
                    o = dto.getSystemUser();
                    break;
                case 18:
                    o = dto.getTimestamp();
                    break;
                case 19:
                    o = dto.getRowNumber();
                    break;
                case 20:
                    o = dto.getPositionNumber();
                    break;
            }
            return o;
        }

        @Override
        public String getColumnProperty(int nrCol) {
            // Only some columns map to a property name: 0, 1, 3 to 8, 10, 11, 15 and 16. Every
            // other index, such as the description, user, timestamp, row and position columns,
            // returns null. Column 5 maps to qtyNonUnique even though its getter is
            // getQuantityNonUnique.
            String s = null;
            switch (nrCol) {
                case 0:
                    s = "sequenceNumber";
                    break;
                case 1:
                    s = "productCode";
                    break;
                case 3:
                    s = "sizeCode";
                    break;
                case 4:
                    s = "IDCode";
                    break;
                case 5:
                    s = "qtyNonUnique";
                    break;
                case 6:
                    s = "lotNumber";
                    break;
                case 7:
                    s = "statusCode";
                    break;
                case 8:
                    s = "stayCode";
                    break;
                case 10:
                    s = "remark";
                    break;
                case 11:
                    s = "finishingMethodCode";
                    break;
                case 15:
                    s = "lastScanDate";
                    break;
                case 16:
                    s = "returnDate";
                    break;
            }

            return s;
        }

        @Override
        public boolean isColumnSuposeToShow(int columnIndex) {
            // the sequence number column and the row/position columns are alternatives chosen by setting
            if (columnIndex == 0) {
                // For example, a setting of 0 shows column 0 and hides 19 and 20, and a setting of
                // 1 does the reverse. Any other value hides all three, while every other column
                // stays shown.
                return ssPackContentSequence == 0;
            } else if (columnIndex == 19 || columnIndex == 20) {
                return ssPackContentSequence == 1;
            } else {
                return true;
            }
        }
    }

    /**
     * Changes only the filter field. Rows already shown stay until the collection is loaded again.
     */
    public void setPackID(long packID) {
        this.packID = packID;
    }

    private class UniqueItemDialog extends JABSDialog{

        private UniqueItemForm form;

        public UniqueItemDialog(DTODialogInfo di, String primaryID) {
            // The dialog is owned by this table's parent frame and starts with an empty title.
            super(di, ORPackStatusControlPackContentsTable.this.getParentFrame(), "", false);
            this.getContentPane().setLayout(new BorderLayout());
            // Closing the window disposes it, which runs the dispose override below and destroys
            // the hosted form.
            this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
            // The anonymous subclass turns the form into a viewer: save and cancel are hidden, an
            // exit button closes the dialog, and item lookups use the pack contents query.
            form = new UniqueItemForm(getDialogInfo(), MainFrame.getInstance()) {
                protected JABSExitButton btnExit;

                @Override
                public void setMode(int dialogMode) {
                    // btnExit is assigned in initToolBar, so this override needs initToolBar to
                    // have run before any setMode call.
                    super.setMode(dialogMode);
                    btnSave.setVisible(false);
                    btnCancel.setVisible(false);
                    btnExit.setVisible(true);
                    btnExit.setEnabled(true);
                }

                @Override
                protected void initToolBar() {
                    super.initToolBar();
                    AbstractAction exitAction = new AbstractAction("exit") {
                        @Override
                        public void actionPerformed(ActionEvent e) {
                            UniqueItemDialog.this.dispose();
                        }
                    };
                    btnExit = new JABSExitButton(true);
                    btnExit.setTABTraverseable(false);
                    // Escape, acting on key release, is bound while anywhere in the window has
                    // focus. The action key "exit" matches the name of exitAction registered on
                    // the next line.
                    btnExit.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0, true), "exit");
                    btnExit.getActionMap().put(exitAction.getValue(Action.NAME), exitAction);
                    // A click on the button also disposes the dialog, the same as the Escape
                    // binding.
                    btnExit.addActionListener(e -> UniqueItemDialog.this.dispose());
                    toolBar.addButton(btnExit);
                }

                @Override
                protected PersistentObject getUniqueItem(String idCode) throws Exception {
                    try {
                        // Item lookup by ID code goes through the pack contents variant of the
                        // scan manager instead of the form's default lookup.
                        return ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).getUniqueItemORPackContents(idCode);
                    } catch (Exception e) {
                        throw e;
                    }
                }
            };
            // Access level and the pack details flag are set before the simulated scan, so the
            // scan runs with these settings in place.
            form.setAccessLevel(1);
            form.setCalledFromORPackDetails(true);
            // A scan event carrying the primary ID makes the form load and show that item.
            form.actionScanPerformed(new ScanEvent(primaryID, true,null));
            this.getContentPane().add(form, BorderLayout.CENTER);
            form.setVisible(true);

            this.pack();
            // The fixed 750 by 550 size replaces the packed size, and the dialog is then centred
            // on the parent frame.
            this.setSize(new Dimension(750, 550));
            this.setLocationRelativeTo(ORPackStatusControlPackContentsTable.this.getParentFrame());
        }

        @Override
        public void dispose() {
            // form is assigned only inside the constructor, so the check avoids a null dereference
            // if dispose runs before it is set.
            if(form != null)
            form.actionDestroy();
            super.dispose();
        }
    }

    @Override
    public boolean actionDestroy(boolean poolJPO) {
        // Any open details dialog is disposed before the panel is destroyed, and disposing it also
        // destroys its form.
        if(uniqueItemDlg != null){
            uniqueItemDlg.dispose();
        }
        return super.actionDestroy(poolJPO);
    }
}

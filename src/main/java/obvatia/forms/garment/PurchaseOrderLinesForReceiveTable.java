/*
 * Shows the lines of the purchase order held by the parent JReceiveItemsPO form, with a
 * hide-fulfilled checkbox and a modify button that opens a line-details dialog for the selected
 * row. When the Kardex shuttle module is present and EXPTORECEIVEFROMPO2KARDEX is 1, an extra
 * toolbar button exports a purchase order number on a background thread.
 * populate(SelectionCriteria) fetches the lines from the parent form, and populate(List) loads,
 * filters and sorts them. Selection changes call refreshToolbar, so modify follows the selection.
 * When the PSPOOS module is present, some columns are painted red for out-of-service lines.
 */
package obvatia.forms.garment;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.PurchaseOrderLine;
import obvatia.models.garment.PurchaseOrderLineTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.BooleanColorRenderer;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSPresentationObjectGeneric;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.button.JABSButton;
import obvatia.swing.table.ABSPOActiveChildTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSProcessListener;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStyleProperties;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.Component;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class PurchaseOrderLinesForReceiveTable extends JABSTablePanel implements ListSelectionListener {

    /**
     * getColumnName reloads this bundle if the field is null.
     */
    ABSResourceBundle res = ABSResourceBundle.getBundle("ReceiveItemsFromPO_Res");
    JCheckBox cbHideFullfilledLines;
    private JABSButton btnTransferToStorageSystem;
    private long selectedPONumber;
    JABSPresentationObject parentDataEntryForm;

    public PurchaseOrderLinesForReceiveTable(DTODialogInfo dialogInfo, JABSPresentationObject parentDataEntryForm) {
        super(dialogInfo, false, 98);
        setTitle(res.getString("titleProducts"));
        // Modify starts enabled. After that, every selection change reaches valueChanged, and
        // refreshToolbar recomputes the button from the selected row count.
        adjustToolbarButtons(true);
        btnModify.setEnabled(true);
        table.getSelectionModel().addListSelectionListener(this);
        // populate(SelectionCriteria) casts this reference to JReceiveItemsPO, so the parent form
        // passed in must be of that type.
        this.parentDataEntryForm = parentDataEntryForm;
    }

    protected void createAddToolPanel() {
        addToolPanel = new JPanel();
        cbHideFullfilledLines = new JCheckBox();
        cbHideFullfilledLines.setText(res.getString("cbHideFullfilledLines_Text1"));
        cbHideFullfilledLines.addItemListener(new MyItemListener());
        // The listener is attached first, so selecting the box fires it once: this turns on the
        // active-only filter and calls the actionAfterPressingShowOnlyInactive hook.
        cbHideFullfilledLines.setSelected(true);
        addToolPanel.add(cbHideFullfilledLines);
    }

    @Override
    protected ArrayList getButtonsToolBarOthers() {
        ArrayList toolBarBtns = super.getButtonsToolBarOthers();
        // The button exists only when both the module and the setting equal to 1 are present.
        // Otherwise the field stays null and getBtnTransferToStorageSystem returns null.
        int settingExpToReceiveFromPO2Kardex = ProxyAppServer.getInstance().getIntegerSettingValue("EXPTORECEIVEFROMPO2KARDEX");
        boolean hasKardex = ProxyAppServer.getInstance().hasModule(ABSModules.KARDEXSHUTTLE);
        if (hasKardex && settingExpToReceiveFromPO2Kardex == 1) {
            btnTransferToStorageSystem = new JABSButton(true);
            btnTransferToStorageSystem.setText(res.getString("btnTransferToStorageSystem_Text"));
            btnTransferToStorageSystem.setToolTipText(res.getString("btnTransferToStorageSystem_Text"));
            btnTransferToStorageSystem.setTABTraverseable(false);
            btnTransferToStorageSystem.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/Process.gif"));
            btnTransferToStorageSystem.addActionListener(e -> {
                transferStorageSystem();
            });
            // The button starts disabled, and this class never enables it; the getter exposes it
            // for that purpose.
            btnTransferToStorageSystem.setEnabled(false);
            toolBarBtns.add(btnTransferToStorageSystem);
        }
        return toolBarBtns;
    }

    @Override
    protected void refreshToolbar() {
        super.refreshToolbar();
        // Overrides whatever the superclass set, so modify is enabled only with at least one
        // selected row.
        btnModify.setEnabled(table.getSelectedRowCount() > 0);

    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        refreshToolbar();
    }

    private class MyItemListener implements ItemListener {

        public void itemStateChanged(ItemEvent ie) {
            ((ABSPOActiveChildTableModel) tableModel).setShowOnlyActive(cbHideFullfilledLines.isSelected());
            // Empty hook run after every filter change, for subclasses to extend.
            actionAfterPressingShowOnlyInactive();
        }
    }

    protected DataEntryFormIC createDataEntryDialog() throws Exception {
        // The dialog shares this panel's table model and gets a fixed 810 x 720 size.
        PurchaseOrderLineDetailsDialog dialog
                = new PurchaseOrderLineDetailsDialog(getDialogInfo(), getAccessLevel(), tableModel);
        dialog.setSize(810, 720);
        return dialog;
    }

    @Override
    public void deleteRecord(long id) throws Exception {
        // nicht loeschbar
    }

    protected IABSTableModel initTableModel() {
        return new PurchaseOrderLineTableModel() {
            public String getColumnName(int col) {
                if (PurchaseOrderLinesForReceiveTable.this.res == null) {
                    PurchaseOrderLinesForReceiveTable.this.res = ABSResourceBundle.getBundle("ReceiveItemsFromPO_Res");
                }
                String string;
                switch (col) {
                    case 4:
                        string = PurchaseOrderLinesForReceiveTable.this.res.getString("To_Stock");
                        break;
                    default:
                        string = super.getColumnName(col);
                        break;
                }
                return string;
            }
        };
    }

    protected TableColumnModel initTableColumnModel() {
        TableColumnModel tcm = new DefaultTableColumnModel();
        // Shows nine model columns, with 6 placed before 5 and 18 and 20 at the end.
        tcm.addColumn(new TableColumn(0, 90));
        tcm.addColumn(new TableColumn(1, 80));
        tcm.addColumn(new TableColumn(2, 80));
        tcm.addColumn(new TableColumn(6, 80));
        tcm.addColumn(new TableColumn(5, 80));
        tcm.addColumn(new TableColumn(9, 100));
        tcm.addColumn(new TableColumn(7, 100));
        tcm.addColumn(new TableColumn(18, 100));
        tcm.addColumn(new TableColumn(20, 80));
        return tcm;
    }

    public void populate(List data) {
        ABSPOActiveChildTableModel poChildTM = (ABSPOActiveChildTableModel) tableModel;
        poChildTM.populate(data);
        poChildTM.setShowOnlyActive(cbHideFullfilledLines.isSelected());
        // Sorting after filtering means view and model row order can differ, which is why getPOL
        // converts the selected view row.
        table.sort();
    }


    @Override
    public Collection getCollection(SelectionCriteria sc) throws Exception {
        return null; // nicht anwendbar
    }

    @Override
    public void populate(SelectionCriteria sc) {
        // With no purchase order on the parent form, nothing is loaded and the table keeps its
        // current rows.
        if (((JReceiveItemsPO) parentDataEntryForm).po == null) {
            return;
        }
        populate(((JReceiveItemsPO) parentDataEntryForm).po.getAllPurchaseOrderLines());
    }

    public void actionAfterPressingShowOnlyInactive() {
    }

    /**
     * This method returns the POLine selected in the table.
     *
     * @return a pol PurchaseOrderLine
     *
     */
    public PurchaseOrderLine getPOL() {
        // Converts the selected view row to its model row before reading the line. The header is
        // then taken from the parent presentation object, not from parentDataEntryForm.
        PurchaseOrderLine pol = (PurchaseOrderLine) tableModel.getObjectAt(table.convertViewRowToModelRow(table.getSelectedRow()));
        pol.setPurchaseOrderHeader(((JReceiveItemsPO) getParentPresentationObject()).getPurchaseOrder());
        return pol;
    }

    /**
     * Inner class representing the dialog hosting the purchase order line
     * details dialog for table modifications.
     */
    private class PurchaseOrderLineDetailsDialog extends JDataEntryDialog {

        public PurchaseOrderLineDetailsDialog(DTODialogInfo dialogInfo, int accessLevel, IABSTableModel myModel) throws Exception {
            // If the COM devices panel cannot be attached, the error is shown in a dialog and
            // construction continues. The selected line is then loaded into the form.
            super(dialogInfo, accessLevel, myModel, true);

            ABSResourceBundle res2 = ABSResourceBundle.getBundle("PurchaseOrderLineDetails_Res");
            setTitleForm(res2.getString("titlePurchaseOrderLineDetails"));
            try {
                titleLabel.add(((JPurchaseOrderLineDetails) getPresentationObject()).getTxtIDCode().getCOMDevicesPanel(), "East");
            } catch (Exception ex) {
                ExceptionHandler.handleWithDialog(ex, PurchaseOrderLinesForReceiveTable.this.res.getString("msgCannot_open_comports"));
            }

            PurchaseOrderLine pol = getPOL();
            getPresentationObject().setCurrentObject(pol);
        }

        public boolean actionOpen(int mode, JABSTablePanel tablePanel, JABSPresentationObjectGeneric parentPresentationObject) {
            // Reloads the currently selected line after the superclass opens the dialog, so a
            // reopened dialog shows the present selection rather than the line it was built with.
            boolean opened = super.actionOpen(mode, tablePanel, parentPresentationObject);
            getPresentationObject().setCurrentObject(getPOL());
            return opened;
        }

        protected JABSPresentationObject createPresentationObject() {
            return new JPurchaseOrderLineDetails(getDialogInfo());
        }
    }


    private void transferStorageSystem() {
        try {

            // The thread receives the number held at click time. The button is disabled right
            // after start, so a second export cannot start from it until it is enabled again.
            new MyThread(getSelectedPONumber()).start();

            btnTransferToStorageSystem.setEnabled(false);
        } catch (Exception ex) {
            // Only failures while starting the thread land here and are logged. Failures inside
            // run are reported by MyThread with a dialog.
            ExceptionHandler.handleWithLogOnly(ex, res.getString("msgErrorShuttle"));
        }
    }

    /**
     * @param selectedPONumber the selectedPONumber to set
     */
    public void setSelectedPONumber(long selectedPONumber) {
        this.selectedPONumber = selectedPONumber;
    }

    /**
     * @return the selectedPONumber
     */
    public long getSelectedPONumber() {
        return selectedPONumber;
    }

    /**
     * @return the btnTransferToStorageSystem
     */
    public JABSButton getBtnTransferToStorageSystem() {
        return btnTransferToStorageSystem;
    }

    /**
     * Carries its own copy of the order number into the thread. Its ABSProcessListener callbacks
     * do nothing.
     */
    private class MyThread extends Thread implements ABSProcessListener {

        private long selctedPONumber;

        MyThread(long selctedPONumber) {
            this.selctedPONumber = selctedPONumber;
        }

        @Override
        public void processStarted() {
        }

        @Override
        public void processFinished() {
        }

        @Override
        public void run() {
            try {
                doProcess(selctedPONumber);
            } catch (Exception ex) {
                ExceptionHandler.handleWithDialog(ex, res.getString("msgErrorShuttle"));
            }
        }
    }

    public void doProcess(long selctedPONumber) throws Exception {
        // A zero or negative number means no order, so no server call is made.
        if (selctedPONumber <= 0) {
            return;
        }

        // Only a result of -2 is reported, as an export-directory error. Every other value is
        // ignored.
        long result = ProxyAppServer.getInstance().getStockRoomMgr(getDialogInfo()).exportKardexShuttle(selctedPONumber);

        if (result == -2) {
            JOptionPane.showMessageDialog(this, res.getString("msgExportShuttleDirectory"),
                    res.getString("Error"), JOptionPane.ERROR_MESSAGE);
        }
    }

    @Override
    protected void configureTable() {

        // Renderers are installed only with the PSPOOS module; without it, all columns use default
        // rendering.
        boolean modulePSPOOS = ProxyAppServer.getInstance().hasModule(ABSModules.PSPOOS);
        if (modulePSPOOS) {
            table.setCellRenderer(0, new OutOfServiceColorCellRenderer());
            table.setCellRenderer(2, new OutOfServiceColorCellRenderer());
            table.setCellRenderer(20, new OutOfServiceColorCellRenderer());
            table.setCellRenderer(31, new BooleanColorRenderer());
        }
    }

    private class OutOfServiceColorCellRenderer extends DefaultTableCellRenderer {

        private transient ABSResourceBundle res = ABSResourceBundle.getBundle("PlantProcess_Res");

        @Override
        public Component getTableCellRendererComponent(JTable jtable, Object value, boolean isSelected, boolean hasFocus, int row, int col) {
            try {
                // column 31 holds the out-of-service flag of the row
                Boolean objOOS = (Boolean) getTableModel().getValueAt(table.convertViewRowToModelRow(row), 31);
                if ((value != null) && (objOOS)) {

                    setBackground(ABSStyleProperties.NEW_RED_COLOR);
                } else {
                    setBackground(null);
                }
            } catch (Exception e) {
                System.out.println(e.getMessage());
            }
            // DefaultTableCellRenderer keeps setBackground as its unselected colour, so selected
            // rows still show the selection colour. The null set above falls back to the table's
            // background.
            return super.getTableCellRendererComponent(jtable, value, isSelected, hasFocus, row, col);
        }
    }

}

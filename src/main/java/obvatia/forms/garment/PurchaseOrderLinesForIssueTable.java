/*
 * Shows purchase order lines for direct issue in a table whose rows can be narrowed to lines that
 * still need issuing. createAddToolPanel reads three server settings and builds a receive-option
 * radio group, a work-order search field and a hide-fulfilled checkbox. The radio group and search
 * field are placed in the panel only when RECEIVEPOBYWO equals 1. The checkbox drives the
 * active-only filter of the anonymous model from initTableModel, and that filter also requires
 * isIssueActive and checkAllActive. populate loads a list, reapplies the checkbox filter and
 * selects the first row, while the dialog, delete and collection hooks return null or do nothing.
 */
package obvatia.forms.garment;

import obvatia.bl.IPOChild;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.PurchaseOrderLine;
import obvatia.models.garment.PurchaseOrderLineTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSRBBtnGroup;
import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.ABSPOActiveChildTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.swing.table.TableModelConstraintException;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class PurchaseOrderLinesForIssueTable extends JABSTablePanel{
    /**
     * Transient, so it is null after deserialization; getColumnName reloads the bundle in that
     * case.
     */
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("ReceiveItemsFromPO_Res");
    JCheckBox cbHideFullfilledLines;
    ABSRBBtnGroup rbPoReceiveOption;
    boolean scanInProgress;
    JABSWorkOrderSearchField srfWO;
    int ssReceivePObyWO;
    boolean ssUseWorkOrderPicking;
    boolean ssRegisterPickingFromStock;
    
    public PurchaseOrderLinesForIssueTable(DTODialogInfo dialogInfo) {
        super(dialogInfo, false, 96);
        setTitle(res.getString("titleProducts"));
    }

    protected void createAddToolPanel() {
        addToolPanel = new JPanel();
        ssReceivePObyWO = ProxyAppServer.getInstance().getIntegerSettingValue("RECEIVEPOBYWO");
        ssUseWorkOrderPicking = ProxyAppServer.getInstance().getBooleanSettingValue("USEWORKORDERPICKING");
        ssRegisterPickingFromStock = ProxyAppServer.getInstance().getBooleanSettingValue("REGISTERPICKINGFROMSTOCK");
        rbPoReceiveOption = new PoReceiveOptionModel().createABSRBBtnGroup();
        // The option starts at the setting's own value and stays editable only while
        // isSettingUsedAsDefaultNoMsg reports true.
        rbPoReceiveOption.setSelectedValue(ssReceivePObyWO);
        rbPoReceiveOption.setEnabled(ProxyAppServer.getInstance().isSettingUsedAsDefaultNoMsg("RECEIVEPOBYWO"));
        rbPoReceiveOption.addActionListener((e) -> {
            actionPoReceiveOptionSelected(e);
        });
        srfWO = new JABSWorkOrderSearchField(getDialogInfo());
        // The search field offers work orders with status "10", "20" or "25", and also "15" only
        // when work-order picking is on and picking from stock is off.
        ArrayList possibleStatusCodes = new ArrayList();
        possibleStatusCodes.add("10");
        possibleStatusCodes.add("20");
        possibleStatusCodes.add("25");
        if (ssUseWorkOrderPicking && !ssRegisterPickingFromStock) {
            possibleStatusCodes.add("15");
        }
        srfWO.setPossibleStatusCodes(possibleStatusCodes);
        srfWO.setFilterForReceivePO(true);
        srfWO.setFilterForBusinessUnit(false);
        srfWO.addActionListener((e) -> {
            actionWorkOrderSelected();
        });
        cbHideFullfilledLines = new JCheckBox();
        cbHideFullfilledLines.setText(res.getString("cbHideFullfilledLines_Text"));
        cbHideFullfilledLines.addItemListener(new MyItemListener());
        // The listener is attached first, so switching the box from its default unselected state
        // fires itemStateChanged and turns on the model's active-only filter.
        cbHideFullfilledLines.setSelected(true);
        // The radio buttons and search field are always built and wired, even when they are not
        // added to the panel, so actionPoReceiveOptionSelected never finds srfWO null.
        if (ssReceivePObyWO == 1) {
            addToolPanel.add(rbPoReceiveOption.getRBButton(0));
            addToolPanel.add(rbPoReceiveOption.getRBButton(1));
            addToolPanel.add(srfWO);
        }
        addToolPanel.add(cbHideFullfilledLines);
    }

    /**
     * Casts tableModel, so it relies on the model from initTableModel extending
     * ABSPOActiveChildTableModel.
     */
    private class MyItemListener implements ItemListener {

        public void itemStateChanged(ItemEvent ie) {
            ((ABSPOActiveChildTableModel) tableModel).setShowOnlyActive(cbHideFullfilledLines.isSelected());
        }
    }

    protected DataEntryFormIC createDataEntryDialog() throws Exception {
        return null;
    }

    public void deleteRecord(long id) throws Exception {
    }

    protected IABSTableModel initTableModel() {
        // Renames model columns 5 and 15 and narrows which rows are visible.
        return new PurchaseOrderLineTableModel() {
            public String getColumnName(int col) {
                if (PurchaseOrderLinesForIssueTable.this.res == null) {
                    PurchaseOrderLinesForIssueTable.this.res = ABSResourceBundle.getBundle("ReceiveItemsFromPO_Res");
                }
                String string;
                switch (col) {
                    case 5:
                        string = PurchaseOrderLinesForIssueTable.this.res.getString("Ordered_Direct_Issue");
                        break;
                    case 15:
                        string = PurchaseOrderLinesForIssueTable.this.res.getString("Quantity_Received");
                        break;
                    default:
                        string = super.getColumnName(col);
                        break;
                }
                return string;
            }

            // Appends to objectList and, only if the row passes the filter, records its objectList
            // index in visibleIndexes. For example, a fourth object gets index 3 and fires an
            // insert for 3..3. IPOChild objects are flagged 'I'. Unlike updateVisibleRows, no 'D'
            // check is made here.
            public void addObject(Object obj) throws TableModelConstraintException {
                PurchaseOrderLine poActive = (PurchaseOrderLine) obj;
                if (obj instanceof IPOChild) {
                    poActive.setDbFlag('I');
                }
                objectList.add(poActive);
                int vIndex = objectList.size() - 1;
                // A row is visible when the filter is off, or when it is on and both isIssueActive
                // and checkAllActive hold.
                if ((showOnlyActive && poActive.isIssueActive() && checkAllActive(poActive))
                        || (!showOnlyActive)) {
                    visibleIndexes.add(vIndex);
                    fireTableRowsInserted(vIndex, vIndex);
                }
            }

            // Rebuilds visibleIndexes from scratch. With the filter on and objects [active,
            // fulfilled, active], the result is [0, 2], followed by one full data-changed event.
            public void updateVisibleRows() {
                visibleIndexes = new ArrayList();
                Iterator it = objectList.iterator();
                int index = 0;
                while (it.hasNext()) {
                    IPOChild poChild = (IPOChild) it.next();
                    PurchaseOrderLine poActive = (PurchaseOrderLine) poChild;
                    // rows flagged 'D' are deleted and never shown
                    if (poChild.getDbFlag() != 'D'
                            && ((showOnlyActive && poActive.isIssueActive() && checkAllActive(poActive))
                            || (!showOnlyActive))) {
                        visibleIndexes.add(index);
                    }
                    index++;
                }
                fireTableDataChanged();
            }
        };
    }

    protected TableColumnModel initTableColumnModel() {
        TableColumnModel tcm = new DefaultTableColumnModel();
        // Shows model columns 0, 1, 2, 6 and 9 in that order, with the given pixel widths.
        tcm.addColumn(new TableColumn(0, 90));
        tcm.addColumn(new TableColumn(1, 150));
        tcm.addColumn(new TableColumn(2, 90));
        tcm.addColumn(new TableColumn(6, 120));
        tcm.addColumn(new TableColumn(9, 120));
        return tcm;
    }


    public void populate(List data) {
        ABSPOActiveChildTableModel poChildTM = (ABSPOActiveChildTableModel) tableModel;
        poChildTM.populate(data);
        // The filter is reapplied after loading, so the new rows follow the checkbox's current
        // state.
        poChildTM.setShowOnlyActive(cbHideFullfilledLines.isSelected());
        // The first row is selected only when the table shows at least one row; an empty table
        // would reject the selection interval.
        if (data != null && !data.isEmpty() && table.getRowCount() > 0) {
            table.setRowSelectionInterval(0, 0);
        }
    }

    public Collection getCollection(SelectionCriteria sc) throws Exception {
        return null;
    }

    protected void actionPoReceiveOptionSelected(ActionEvent e) {
        // Value 1 (by work order) enables the search field and makes it mandatory. Value 0 also
        // clears any chosen work order.
        srfWO.setEnabled(rbPoReceiveOption.getSelectedValue() == 1);
        srfWO.setNotNull(rbPoReceiveOption.getSelectedValue() == 1);
        if (rbPoReceiveOption.getSelectedValue() == 0) {
            srfWO.setPersistentObject(null);
        }
    }

    protected void actionWorkOrderSelected() {
    }

    /**
     * The label order fixes the values: index 0 is receive by product and index 1 is receive by
     * work order, matching the tests in actionPoReceiveOptionSelected.
     */
    private class PoReceiveOptionModel extends ABSRBBtnGroupModel {

        public PoReceiveOptionModel() {
            configureABSRBBtnGroup(false,
                    new String[]{PurchaseOrderLinesForIssueTable.this.res.getString("lblReceiveByProduct"),
                    PurchaseOrderLinesForIssueTable.this.res.getString("lblReceiveByWorkOrder")});
        }
    }
}

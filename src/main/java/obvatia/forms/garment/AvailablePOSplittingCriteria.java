/*
 * Lets the user pick PO split criterion types for one stockroom in the shared available/selected
 * dialog. getInitialCollectionAvailable asks the garment manager for criterion types tied to the
 * parent stockroom and the current itemType. getCollectionSelected reads the types already held by
 * the parent table panel, and selectedObject2TableObject wraps each newly chosen type in a
 * stockroom link row. createHeaderPanel loads the resource bundle and builds a read-only stockroom
 * field, which fillHeaderPanelControls fills from the parent object. itemType is 0 until
 * setItemType is called, and both the query and the new rows read whatever value it holds at that
 * moment.
 */
package obvatia.forms.garment;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.POSplitCriterionStockroom;
import obvatia.bl.garment.POSplitCriterionType;
import obvatia.bl.garment.StockRoom;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSAvailableOptions;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JLabel;

public class AvailablePOSplittingCriteria extends JABSAvailableOptions {

    /**
     * Assigned only in createHeaderPanel; the constructor reads it right after super returns, so
     * that method must have run by then.
     */
    protected transient ABSResourceBundle res; // NOI18N
    private JABSRedisplayField txtStockroom;
    /**
     * Used both as a query filter and as the value written onto each chosen criterion type.
     */
    private long itemType;

    public AvailablePOSplittingCriteria(DTODialogInfo dialogInfo, int accessLevel,
            JABSTablePanel tablePanel) {
        super(dialogInfo, accessLevel, tablePanel);
        setTitleForm(res.getString("titlePOSplittingCriteriaPerStock")); // NOI18N
        setTitleAvailable(res.getString("titleAvailableCriteria")); // NOI18N
        setTitleSelected(res.getString("titleSelectedCriteria")); // NOI18N
    }

    @Override
    public List getInitialCollectionAvailable() {
        List<POSplitCriterionType> allData = new ArrayList<POSplitCriterionType>();
        try {
            SelectionCriteria sc = new SelectionCriteria();
            // The two conditions are ANDed, so only criterion types linked to this stockroom's ID
            // and of the current itemType come back; a null parent object throws here, the catch
            // handles it and the empty list is returned.
            sc.addCondition("PSCS.STOCKROOM_ID", SelectionCriteria.EQUAL, getParentObject().getID(), SelectionCriteria.AND); // NOI18N
            sc.addCondition("PST.ITEMTYPE", SelectionCriteria.EQUAL, itemType, SelectionCriteria.AND); // NOI18N
            // If the call fails, allData is still the empty list created above, so the dialog
            // opens with nothing available.
            allData = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).genericGetAll(sc, POSplitCriterionType.class);
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
        }
        return allData;
    }

    @Override
    protected IABSTableModel initTableModel() {
        return new DefaultAvailableTableModel() {

        @Override
        public Object getValueAt(int row, int col) {
            // Column 0 shows the code and column 1 the description in the current UI language; any
            // other column yields null.
            POSplitCriterionType psct = (POSplitCriterionType) getObjectAt(row);
            Object code = null;
            switch (col) {
                case 0:
                    code = psct.getCode();
                    break;
                case 1:
                    code = psct.getDescription(ABSSettings.getCurrentLanguage());
                    break;
            }
            return code;
        }
    };
    }


    @Override
    public ArrayList getCollectionSelected() {
        ArrayList selectedArray = new ArrayList();
        // The parent table rows are stockroom link objects, so their criterion types are collected
        // to be compared with the available list.
        for (Iterator it = parentTablePanel.getTableModel().getDataArray().iterator(); it.hasNext(); ) {
            POSplitCriterionStockroom psc = (POSplitCriterionStockroom) it.next();
            // Rows whose dbFlag is 'D' are left out, so their types are not reported as selected.
            if (psc.getDbFlag() != 'D') {
                selectedArray.add(psc.getPoSplitCriterionType());
            }
        }
        return selectedArray;
    }

    @Override
    public PersistentObject selectedObject2TableObject(PersistentObject po) {
        POSplitCriterionType pscType = (POSplitCriterionType) po;
        POSplitCriterionStockroom psc = new POSplitCriterionStockroom();
        // The parent object is cast to StockRoom; a parent of another type throws
        // ClassCastException here.
        psc.setStockroom((StockRoom) getParentObject());
        // Writes the item type onto the chosen criterion type object itself before linking it,
        // narrowing the long to int.
        pscType.setItemtype((int) itemType);
        psc.setPoSplitCriterionType(pscType);
        return psc;
    }

    @Override
    public void fillHeaderPanelControls() {
        StockRoom sr = (StockRoom) getParentObject();
        // With no parent the field is cleared instead of failing.
        if (sr != null)
            txtStockroom.setText(sr.getCode(), sr.getName());
        else
            txtStockroom.setText("");
    }


    @Override
    protected void createHeaderPanel() {
        // The constructor's title lookups use this bundle, so it has to be loaded before they run.
        res = ABSResourceBundle.getBundle("StockRoom_Res"); // NOI18N
        headerPanel = new ABSGridBagPanel(getDialogInfo());
        JLabel lblStockroom = new JLabel();
        lblStockroom.setText(res.getString("lblStockroom_Text")); // NOI18N
        txtStockroom = new JABSRedisplayField();
        txtStockroom.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        lblStockroom.setLabelFor(txtStockroom);

        // Fills the field as soon as it exists, before it is placed at grid row 1, columns 1 and
        // 2.
        fillHeaderPanelControls();

        ((ABSGridBagPanel) headerPanel).addComponent(lblStockroom, 1, 1);
        ((ABSGridBagPanel) headerPanel).addComponent(txtStockroom, 1, 2);
    }

    @Override
    protected boolean actionsBeforeDeselect(PersistentObject po) {
        return true; //no conditions
    }

    public void setItemType(long itemType) {
        this.itemType = itemType;
    }

    /**
     * Plain getter for itemType despite the is prefix; it returns the long last passed to
     * setItemType.
     */
    public long isItemType() {
        return itemType;
    }

}

/*
 * Lets the user pick which distribution points of the parent stock count schedule's customer
 * belong to that schedule, in an available/selected dialog built on JABSAvailableOptions. The
 * available list starts as all of the customer's distribution points from the customer manager.
 * The department filter in the header can replace that list with the server's filtered result and
 * then repopulate. Chosen rows live in the parent table panel's model as StockCountScheduleDist
 * objects, and rows flagged 'D' count as deleted rather than selected. Available entries are built
 * as StockCountScheduleDist wrappers in advance, so moving one to the selected side needs no
 * conversion.
 */
package obvatia.forms.delivery;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.DistributionPoint;
import obvatia.bl.delivery.StockCountSchedule;
import obvatia.bl.delivery.StockCountScheduleDist;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.JABSAvailableOptions;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.JABSTextField;
import obvatia.swing.button.JABSButton;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class AvailableStockCountScheduleConsumptionPoints extends JABSAvailableOptions {

    private static final Logger logger = LogManager.getLogger();

    /**
     * Assigned only in createHeaderPanel and declared without an initializer, so a value set while
     * the superclass constructor runs is not reset afterwards; the constructor's title lookups
     * depend on that.
     */
    private transient ABSResourceBundle res;

    private JABSRedisplayField txtCustomer;
    private JABSRedisplayField txtStockCountRoute;
    private JABSTextField txtDepartmentContains;
    private JABSButton btnFilter;

    public AvailableStockCountScheduleConsumptionPoints(DTODialogInfo dialogInfo,
            int accessLevel,
            JABSTablePanel tableOwner) {

        super(dialogInfo, accessLevel, tableOwner,true);
        // res is non-null here only if createHeaderPanel has already run inside super(...);
        // otherwise this line throws a NullPointerException.
        setTitleForm(res.getString("titleSelectConsumptionPoints"));
        setTitleAvailable(res.getString("titleAvailable_CP"));
        setTitleSelected(res.getString("titleSelected_CP"));
    }

    @Override
    public boolean actionOpen(int mode, JABSTablePanel object) {
        this.setSize(1000, 500);
        return super.actionOpen(mode, object);
    }

    @Override
    protected IABSTableModel initTableModel() {
        return new myTableModel();
    }


    @Override
    public List<DistributionPoint> getInitialCollectionAvailable() {

        List<DistributionPoint> allData = new ArrayList<DistributionPoint>();
        try {
            StockCountSchedule scs = (StockCountSchedule) getParentObject();

            // Passes null as the department text, where actionFilter passes the typed text to the
            // same method; on any exception the error is logged and the empty list is returned, so
            // the dialog opens with nothing available instead of failing.
            allData = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo())
                    .getAllDistributionPointsForCustomer(scs.getCustomer().getID(), null);

            return allData;
        } catch (Exception ex) {
            logger.error("", ex);
        }
        return allData;
    }


    @Override
    public ArrayList<StockCountScheduleDist> getCollectionAvailable() {

        ArrayList<StockCountScheduleDist> actualCollectionAvailable = new ArrayList<StockCountScheduleDist>();
        ArrayList<DistributionPoint> collectionSelected = getCollectionSelected2();
        Iterator<DistributionPoint> it = initialCollectionAvailable.iterator();
        while (it.hasNext()) {
            PersistentObject po = it.next();
            // contains uses DistributionPoint equality, so that equality decides which points
            // count as already selected.
            if (!collectionSelected.contains(po)) {
                StockCountScheduleDist scsd = new StockCountScheduleDist();
                scsd.setStockCountSchedule((StockCountSchedule) getParentObject());
                scsd.setDistributionPoint((DistributionPoint) po);
                // A point that has a row flagged 'D' keeps that row's ID, so picking it again
                // carries the earlier row's identity rather than a fresh object's ID.
                if (getCollectionDeleted().contains(po)) {
                    ArrayList<StockCountScheduleDist> deleted = getCollectionDeleted2();
                    Iterator<StockCountScheduleDist> it2 = deleted.iterator();
                    while (it2.hasNext()) {
                        StockCountScheduleDist scsd2 = it2.next();
                        // Matched by distribution point ID; the loop does not stop at the first
                        // hit, so if several deleted rows share a point the last one's ID is kept.
                        if (scsd.getDistributionPoint().getID() == scsd2.getDistributionPoint().getID()) {
                            scsd.setID(scsd2.getID());
                        }
                    }
                }
                actualCollectionAvailable.add(scsd);
            }
        }
        return actualCollectionAvailable;
    }


    @Override
    public ArrayList<StockCountScheduleDist> getCollectionSelected() {
        ArrayList<StockCountScheduleDist> selectedArray = new ArrayList<StockCountScheduleDist>();
        Iterator<StockCountScheduleDist> it = parentTablePanel.getTableModel().getDataArray().iterator();
        while (it.hasNext()) {
            StockCountScheduleDist scsd = it.next();
            if (scsd.getDbFlag() != 'D') {
                selectedArray.add(scsd);
            }
        }
        return selectedArray;
    }

    /**
     * Same filter as getCollectionSelected but yields each row's DistributionPoint, the type held
     * in initialCollectionAvailable, so getCollectionAvailable can test membership directly.
     */
    public ArrayList<DistributionPoint> getCollectionSelected2() {
        ArrayList<DistributionPoint> selectedArray = new ArrayList<DistributionPoint>();
        Iterator<StockCountScheduleDist> it = parentTablePanel.getTableModel().getDataArray().iterator();
        while (it.hasNext()) {
            StockCountScheduleDist scsd = it.next();
            if (scsd.getDbFlag() != 'D') {
                selectedArray.add(scsd.getDistributionPoint());
            }
        }
        return selectedArray;
    }

    /**
     * Distribution points of rows flagged 'D'; getCollectionAvailable uses it only as a membership
     * test before scanning getCollectionDeleted2 for the matching row's ID.
     */
    public ArrayList<DistributionPoint> getCollectionDeleted() {
        ArrayList<DistributionPoint> selectedArray = new ArrayList<DistributionPoint>();
        Iterator<StockCountScheduleDist> it = parentTablePanel.getTableModel().getDataArray().iterator();
        while (it.hasNext()) {
            StockCountScheduleDist scsd = it.next();
            if (scsd.getDbFlag() == 'D') {
                selectedArray.add(scsd.getDistributionPoint());
            }
        }
        return selectedArray;
    }

    public ArrayList<StockCountScheduleDist> getCollectionDeleted2() {
        ArrayList<StockCountScheduleDist> selectedArray = new ArrayList<StockCountScheduleDist>();
        Iterator<StockCountScheduleDist> it = parentTablePanel.getTableModel().getDataArray().iterator();
        while (it.hasNext()) {
            StockCountScheduleDist scsd = it.next();
            if (scsd.getDbFlag() == 'D') {
                selectedArray.add(scsd);
            }
        }
        return selectedArray;
    }

    @Override
    public PersistentObject selectedObject2TableObject(PersistentObject po) {
        // Available entries are already StockCountScheduleDist objects bound to the parent
        // schedule by getCollectionAvailable, so they go into the parent table as they are.
        return po;
    }


    @Override
    public void fillHeaderPanelControls() {
        // Shows customer number and name and schedule code and description in the read-only fields
        // and empties the department text; any exception is logged and the remaining fields stay
        // as they were.
        StockCountSchedule scs = (StockCountSchedule) getParentObject();
        try {
            txtCustomer.setText(Long.toString(scs.getCustomer().getNumber()), scs.getCustomer().getName());
            txtStockCountRoute.setText(scs.getCode(), scs.getDescription());
            txtDepartmentContains.clearField();
        } catch (Exception ex) {
            logger.error("", ex);
        }
    }

    @Override
    protected void createHeaderPanel() {
        // The only assignment of res; the constructor's title lookups rely on it having happened.
        res = ABSResourceBundle.getBundle("StockCountSchedule_Res");

        headerPanel = new ABSGridBagPanel(getDialogInfo());
        JLabel lblCustomer = new JLabel();
        lblCustomer.setText(res.getString("lblCustomer_Text"));
        txtCustomer = new JABSRedisplayField();
        txtCustomer.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
        lblCustomer.setLabelFor(txtCustomer);


        txtStockCountRoute = new JABSRedisplayField();
        JLabel lblStockCountRoute = new JLabel();
        lblStockCountRoute.setText(res.getString("lblStockCountRoute_Text"));
        txtStockCountRoute.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
        lblStockCountRoute.setLabelFor(txtStockCountRoute);


        txtDepartmentContains = new JABSTextField();
        JLabel lblDepartmentContains = new JLabel();
        lblDepartmentContains.setText(res.getString("lblDepartmentContains"));
        txtDepartmentContains.setPreferredSize(ABSGridBagPanel.LONG_2_FIELD);
        lblDepartmentContains.setLabelFor(txtDepartmentContains);
        // Every key release re-evaluates whether the filter button may be enabled.
        txtDepartmentContains.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                actionStringEntered();
            }
        });

        btnFilter = new JABSButton(res.getString("btnFilter_Text"));
        btnFilter.setText(res.getString("btnFilter_Text"));
        btnFilter.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/details.gif"));
        btnFilter.setToolTipText(res.getString("btnFilter_ToolTipText"));
        btnFilter.setPreferredSize(new Dimension(100, 30));
        // Stays disabled until actionStringEntered sees non-empty department text.
        btnFilter.setEnabled(false);
        btnFilter.addActionListener(e -> {
            actionFilter();
        });

        // Runs only after all three text fields exist, since fillHeaderPanelControls writes into
        // each of them.
        fillHeaderPanelControls();

        ((ABSGridBagPanel) headerPanel).addComponent(lblCustomer, 1, 1);
        ((ABSGridBagPanel) headerPanel).addFilledComponent(txtCustomer, 1, 2, 2, 1,GridBagConstraints.HORIZONTAL);
        ((ABSGridBagPanel) headerPanel).addFilledComponent(lblStockCountRoute, 2, 1);
        ((ABSGridBagPanel) headerPanel).addFilledComponent(txtStockCountRoute, 2, 2, 2,1,GridBagConstraints.HORIZONTAL);
        ((ABSGridBagPanel) headerPanel).addFilledComponent(lblDepartmentContains, 3, 1);
        ((ABSGridBagPanel) headerPanel).addFilledComponent(txtDepartmentContains, 3, 2, 2,1,GridBagConstraints.HORIZONTAL);
        ((ABSGridBagPanel) headerPanel).addAnchoredComponent(btnFilter, 3, 4, GridBagConstraints.WEST);
        ((ABSGridBagPanel) headerPanel).addFilledComponent(new JLabel("                   "), 1, 3, GridBagConstraints.BOTH);
    }

    private void actionStringEntered() {
        // Enabled only for non-null, non-empty text; an empty field gives a disabled button.
        btnFilter.setEnabled(txtDepartmentContains.getText() != null && !txtDepartmentContains.getText().isEmpty());
    }

    private void actionFilter() {
        StockCountSchedule scs = (StockCountSchedule) getParentObject();
        try {
            // Replaces the inherited initialCollectionAvailable with the server's result for the
            // customer and the typed department text.
            initialCollectionAvailable = ProxyAppServer.getInstance().getCustomerMgr(getDialogInfo())
                    .getAllDistributionPointsForCustomer(scs.getCustomer().getID(), txtDepartmentContains.getText());
        } catch (ServerArchipelException e) {
        }

        // Runs even when the fetch threw ServerArchipelException, in which case the previous
        // initialCollectionAvailable is shown again.
        super.populateAvailable();
    }

    /**
     * Renders StockCountScheduleDist rows as department number and description followed by
     * distribution point number and description.
     */
    private class myTableModel extends ABSPOTableModel {

        /**
         * Shadows the outer res and loads its own bundle in a field initializer, so the model does
         * not depend on createHeaderPanel having run.
         */
        transient ABSResourceBundle res = ABSResourceBundle.getBundle("StockCountSchedule_Res");

        public myTableModel() {
        }

        private myTableModel(ArrayList objectList) {
            super(objectList);
        }

        @Override
        public int getColumnCount() {
            // Must agree with the four cases in getColumnName, getColumnClass and getValueAt and
            // with the four columns in initTableColumnModel.
            return 4;
        }

        @Override
        public String getColumnName(int col) {
            String string;
            switch (col) {
                case 0 -> string = res.getString("DepNo");
                case 1 -> string = res.getString("DepDesc");
                case 2 -> string = res.getString("CPNo");
                case 3 -> string = res.getString("CPDesc");
                default -> string = null;
            }
            return string;
        }

        @Override
        public Class getColumnClass(int col) {
            Class c;
            switch (col) {
                case 0 -> c = String.class;
                case 1 -> c = String.class;
                case 2 -> c = String.class;
                case 3 -> c = String.class;
                default -> c = null;
            }
            return c;
        }

        @Override
        public Object getValueAt(int row, int col) {
            try {
                // Rows equal to the inherited nullValue placeholder render as empty cells.
                if (this.getObjectAt(row).equals(nullValue)) {
                    return null;
                }

                // Any exception here, including a failed cast or a point without a department, is
                // logged and the cell shows null.
                StockCountScheduleDist dept = (StockCountScheduleDist) getObjectAt(row);

                Object o;
                switch (col) {
                    case 0 -> o = dept.getDistributionPoint().getDepartment().getNumber();
                    case 1 -> o = dept.getDistributionPoint().getDepartment().getDescription();
                    case 2 -> o = dept.getDistributionPoint().getDistributionPointNumber();
                    case 3 -> o = dept.getDistributionPoint().getDescription();
                    default -> o = null;
                }

                return o;
            } catch (Exception e) {
                logger.error("", e);
            }
            return null;
        }

    }


    @Override
    public boolean actionSave() {
        // Marks the parent presentation object as changed before the superclass save, so the
        // parent form records that its data was edited.
        parentTablePanel.getParentPresentationObjectGeneric().setSomethingChanged(true);
        return super.actionSave();
    }

    @Override
    protected TableColumnModel initTableColumnModel() {
        // Widths are 75 for the number columns 0 and 2 and 180 for the description columns 1 and
        // 3, in the same order as the model's columns.
        TableColumnModel tcm = new DefaultTableColumnModel();
        tcm.addColumn(new TableColumn(0, 75));
        tcm.addColumn(new TableColumn(1, 180));
        tcm.addColumn(new TableColumn(2, 75));
        tcm.addColumn(new TableColumn(3, 180));

        return tcm;
    }

}

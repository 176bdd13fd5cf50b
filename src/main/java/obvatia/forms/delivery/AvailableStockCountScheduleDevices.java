/*
 * Lets the user choose which mobile devices are attached to the parent stock count schedule, in a
 * JABSAvailableOptions available/selected dialog. The available list comes from a generic garment
 * manager query for active linen-assistant devices of the current business unit's plant. The
 * selected side is read from the parent table panel's StockCountScheduleMobileDevice rows that are
 * not flagged 'D'. Both sides are expressed as MobileDevice objects, and a device moved to the
 * selected side is wrapped into a new StockCountScheduleMobileDevice bound to the parent schedule.
 * The header only redisplays the customer and the schedule.
 */
package obvatia.forms.delivery;

import java.awt.GridBagConstraints;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.delivery.StockCountSchedule;
import obvatia.bl.delivery.StockCountScheduleMobileDevice;
import obvatia.bl.garment.MobileDevice;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSAvailableOptions;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JLabel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class AvailableStockCountScheduleDevices extends JABSAvailableOptions {

    private static final Logger logger = LogManager.getLogger();

    /**
     * Declared without an initializer and assigned only in createHeaderPanel, so a value set while
     * the superclass constructor runs survives for the constructor's title lookups.
     */
    private transient ABSResourceBundle res;

    private JABSRedisplayField txtCustomer;
    private JABSRedisplayField txtStockCountRoute;


    public AvailableStockCountScheduleDevices(DTODialogInfo dialogInfo,
            int accessLevel,
            JABSTablePanel tableOwner) {

        super(dialogInfo, accessLevel, tableOwner);
        // res is non-null here only if createHeaderPanel already ran inside super(...); otherwise
        // this throws a NullPointerException.
        setTitleForm(res.getString("titleMaintain_Stock_Count"));
        setTitleAvailable(res.getString("titleAvailable_MobileDevices"));
        setTitleSelected(res.getString("titleSelected_MobileDevices"));
    }

    @Override
    protected IABSTableModel initTableModel() {
        return new myTableModel();
    }


    @Override
    public List getInitialCollectionAvailable() {
        List<MobileDevice> allData = new ArrayList<MobileDevice>();
        try {
            SelectionCriteria sc = new SelectionCriteria();
            // Three conditions joined with AND: plant equal to the current business unit's plant
            // ID, linenAssistant true and active true.
            sc.addCondition("plant", SelectionCriteria.EQUAL, ABSSettings.getCurrentBusinessUnit().getPlant().getID(), SelectionCriteria.AND);
            sc.addCondition("linenAssistant", SelectionCriteria.EQUAL, true, SelectionCriteria.AND);
            sc.addCondition("active", SelectionCriteria.EQUAL, true, SelectionCriteria.AND);

            // Any exception thrown inside the try, including one from the plant lookup, is
            // swallowed without logging, leaving the empty list.
            allData = ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).genericGetAll(sc, MobileDevice.class);
            return allData;
        } catch (Exception ex) {
        }
        return allData;
    }

    @Override
    public ArrayList getCollectionSelected() {
        ArrayList selectedArray = new ArrayList();
        Iterator it = parentTablePanel.getTableModel().getDataArray().iterator();
        while (it.hasNext()) {
            // The cast assumes every parent table row is a StockCountScheduleMobileDevice; any
            // other row makes this method throw ClassCastException.
            StockCountScheduleMobileDevice scsmd = (StockCountScheduleMobileDevice) it.next();
            if (scsmd.getDbFlag() != 'D') {
                selectedArray.add(scsmd.getDevice());
            }
        }
        return selectedArray;
    }

    @Override
    public PersistentObject selectedObject2TableObject(PersistentObject po) {
        // The new row takes the device's own ID as its ID, then holds the device and the parent
        // schedule.
        StockCountScheduleMobileDevice scsd = new StockCountScheduleMobileDevice(po.getID());
        scsd.setDevice((MobileDevice) po);
        scsd.setStockCountSchedule((StockCountSchedule) getParentObject());
        return scsd;
    }



    @Override
    public void fillHeaderPanelControls() {
        StockCountSchedule scs = (StockCountSchedule) getParentObject();
        try {
            txtCustomer.setText(Long.toString(scs.getCustomer().getNumber()), scs.getCustomer().getName());
            txtStockCountRoute.setText(scs.getCode(), scs.getDescription());
        } catch (Exception ex) {
            logger.error("", ex);
        }
    }


    @Override
    protected void createHeaderPanel() {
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


        // Runs only after both redisplay fields exist, since fillHeaderPanelControls writes into
        // them.
        fillHeaderPanelControls();

        ((ABSGridBagPanel) headerPanel).addComponent(lblCustomer, 1, 1);
        ((ABSGridBagPanel) headerPanel).addFilledComponent(txtCustomer, 1, 2, GridBagConstraints.HORIZONTAL);
        ((ABSGridBagPanel) headerPanel).addFilledComponent(lblStockCountRoute, 2, 1);
        ((ABSGridBagPanel) headerPanel).addFilledComponent(txtStockCountRoute, 2, 2, GridBagConstraints.HORIZONTAL);

        ((ABSGridBagPanel) headerPanel).addFilledComponent(new JLabel("                   "), 1, 3, GridBagConstraints.BOTH);
    }

    /**
     * Renders rows as MobileDevice code and description, so the objects in this model are devices,
     * not schedule rows.
     */
    private class myTableModel extends ABSPOTableModel {

        transient ABSResourceBundle res = ABSResourceBundle.getBundle("StockCountSchedule_Res");

        public myTableModel() {
        }

        private myTableModel(ArrayList objectList) {
            super(objectList);
        }

        @Override
        public int getColumnCount() {
            return 2;
        }

        @Override
        public String getColumnName(int col) {
            String string;
            switch (col) {
                case 0 -> string = res.getString("Code");
                case 1 -> string = res.getString("Description");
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
                // A failed cast or any other exception is logged and the cell shows null.
                MobileDevice device = (MobileDevice) getObjectAt(row);
                String code;
                switch (col) {
                    case 0 -> code = device.getCode();
                    case 1 -> code = device.getDescription();
                    default -> code = null;
                }
                return code;
            } catch (Exception e) {
                logger.error("", e);
            }
            return null;
        }

    }

}

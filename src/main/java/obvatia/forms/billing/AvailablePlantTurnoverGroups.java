/*
 * Lets the user choose which turnover groups belong to the current business unit's plant. The
 * TurnoverGroup records come from the billing manager. The selected side is the parent table's
 * PlantTurnoverGroup rows reduced to their TurnoverGroup, and getCollectionAvailable subtracts
 * that selection from the initial list. A group moved to the selected side becomes a new
 * PlantTurnoverGroup tied to the plant, and the inner table model shows each group's code and its
 * description in the current language.
 */
package obvatia.forms.billing;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.PlantTurnoverGroup;
import obvatia.bl.billing.TurnoverGroup;
import obvatia.bl.plant.Plant;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSAvailableOptions;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JLabel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class AvailablePlantTurnoverGroups extends JABSAvailableOptions {

    private static Logger logger = LogManager.getLogger();
    
    ABSResourceBundle res = ABSResourceBundle.getBundle("PlantInvoiceSettings_Res");
    private JABSRedisplayField txtPlant;

    public AvailablePlantTurnoverGroups(DTODialogInfo dialogInfo, int accessLevel, JABSTablePanel tablePanel) {
        super(dialogInfo, accessLevel, tablePanel, true);

        setTitleForm(res.getString("titleSelect_Unselect"));
        setTitleAvailable(res.getString("lblAvailable"));
        setTitleSelected(res.getString("lblSelected"));
    }

    @Override
    public List getInitialCollectionAvailable() {
        // Empty list default, so a failed load, which is only logged, offers no groups instead of
        // returning null.
        List<TurnoverGroup> allData = new ArrayList<TurnoverGroup>();
        try {
            allData = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).genericGetAll(null, TurnoverGroup.class);
        } catch (Exception ex) {
            logger.error("", ex);
        }
        return allData;

    }

    @Override
    public ArrayList getCollectionSelected() {
        ArrayList selectedArray = new ArrayList();
        // Each PlantTurnoverGroup row of the parent table is reduced to its TurnoverGroup, so it
        // can be compared with the available TurnoverGroup objects.
        Iterator it = parentTablePanel.getTableModel().getDataArray().iterator();
        while (it.hasNext()) {
            PlantTurnoverGroup pt = (PlantTurnoverGroup) it.next();
            selectedArray.add(pt.getTurnoverGroup());
        }

        return selectedArray;
    }

    @Override
    public ArrayList getCollectionAvailable() {
        // Recomputed on every call from initialCollectionAvailable, keeping its order and dropping
        // anything the selection contains by equals; for example, initial [A, B, C] with selection
        // [B] gives [A, C], and an empty selection gives a copy of the whole initial list.
        ArrayList actualCollectionAvailable = new ArrayList();
        ArrayList collectionSelected = getCollectionSelected();
        Iterator it = initialCollectionAvailable.iterator();
        while (it.hasNext()) {
            PersistentObject po = (PersistentObject) it.next();
            if (!collectionSelected.contains(po)) {
                actualCollectionAvailable.add(po);
            }
        }
        return actualCollectionAvailable;
    }

    @Override
    public PersistentObject selectedObject2TableObject(PersistentObject po) {
        Plant plant = ABSSettings.getCurrentBusinessUnit().getPlant();
        TurnoverGroup tg = (TurnoverGroup)po;
        // The new row reuses the turnover group's ID and is attached to the current plant and to
        // the group itself.
        PlantTurnoverGroup ptg = new PlantTurnoverGroup(tg.getID());
        ptg.setPlant(plant);
        ptg.setTurnoverGroup(tg);
        
        return ptg;
    }

    @Override
    public void fillHeaderPanelControls() {
        // Needs txtPlant, so it can only run after createHeaderPanel has created it; with no plant
        // the field is blanked.
        Plant plant = ABSSettings.getCurrentBusinessUnit().getPlant();
        if (plant != null) {
            txtPlant.setText(plant.getCode(), plant.getName());
        } else {
            txtPlant.setText("");
        }
    }

    @Override
    protected void createHeaderPanel() {
        headerPanel = new ABSGridBagPanel(getDialogInfo());
       
        JLabel lblPlant = new JLabel();
        lblPlant.setText(res.getString("lblPlant_Text"));
        txtPlant = new JABSRedisplayField();
        txtPlant.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        lblPlant.setLabelFor(txtPlant);
   
        // Filled before the label and field are added to the header grid, once txtPlant exists.
        fillHeaderPanelControls();
     
        ((ABSGridBagPanel) headerPanel).addComponent(lblPlant, 1, 1);
        ((ABSGridBagPanel) headerPanel).addComponent(txtPlant, 1, 2);
    }

    @Override
    protected IABSTableModel initTableModel() {
        return new myTableModel();
    }

    private class myTableModel extends ABSPOTableModel {

        public myTableModel() {
            super();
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
            // The outer field res may still be null if this runs before that field's initializer,
            // for example from the superclass constructor, so the bundle is loaded here.
            if (res == null) {
                res = ABSResourceBundle.getBundle("PlantInvoiceSettings_Res");
            }
            switch (col) {
                case 0:
                    return res.getString("lblCode");
                case 1:
                    return res.getString("lblDescription");
                default:
                    return null;
            }
        }

        @Override
        public Class getColumnClass(int col) {
            switch (col) {
                case 0:
                    return String.class;
                case 1:
                    return String.class;
                default:
                    return null;
            }
        }

        @Override
        public Object getValueAt(int row, int col) {
            PersistentObject objectAt = (PersistentObject) getObjectAt(row);
            // A row equal to the inherited nullValue shows as null in every column; other rows are
            // cast to TurnoverGroup.
            if (objectAt.equals(nullValue)) {
                return null;
            }
            TurnoverGroup tg = (TurnoverGroup) getObjectAt(row);
            switch (col) {
                case 0:
                    return tg.getCode();
                case 1:
                    try {
                        // A null from getDescription for the current language throws
                        // NullPointerException on the chained call, which is caught so the cell
                        // shows an empty string.
                        return tg.getDescription(ABSSettings.getCurrentLanguage()).getDescription();
                    }
                    catch (NullPointerException e) {
                        return "";
                    }
                default:
                    return null;
            }
        }
    }
}

/*
 * Dialog for assigning tax groups to the States record that is its parent object. The available
 * side lists every tax group of the state's country, and the selected side starts with the groups
 * already on the parent table's tax definitions that are not flagged 'D'. Each chosen group is
 * wrapped in a new TaxDefinition linked to the state, and the header shows the state's code and
 * name.
 */
package obvatia.forms.billing;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.States;
import obvatia.bl.billing.TaxDefinition;
import obvatia.bl.billing.TaxGroup;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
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

public class AvailableTaxGroups extends JABSAvailableOptions {
    private static Logger logger = LogManager.getLogger();

    ABSResourceBundle res = ABSResourceBundle.getBundle("States_Res");

    private JABSRedisplayField txtState;

    public AvailableTaxGroups(DTODialogInfo dialogInfo, int accessLevel, JABSTablePanel tablePanel) {
        super(dialogInfo, accessLevel, tablePanel, true);

        setTitleForm(res.getString("titleTax_Groups"));
        setTitleAvailable(res.getString("titleAvailable_Tax_Groups"));
        setTitleSelected(res.getString("titleSelected_Tax_Groups"));
    }

    protected IABSTableModel initTableModel() {
        return new myTableModel();
    }

    public List getInitialCollectionAvailable() {
        List<TaxGroup> allData = new ArrayList<TaxGroup>();
        // The parent object must be a States; if it is null, the resulting NullPointerException is
        // caught and logged and the list stays empty.
        States state = (States) getParentObject();

        try{
            SelectionCriteria sc = new SelectionCriteria();
            // Limits the lookup to tax groups whose country_id equals the state's country ID.
            sc.addCondition("country_id", SelectionCriteria.EQUAL, state.getCountry().getID(), SelectionCriteria.AND);

            allData = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).genericGetAll(sc, TaxGroup.class);
        }catch(Exception ex){
            logger.error("", ex);
        }
        return allData;
    }

    public ArrayList getCollectionSelected() {
        ArrayList selectedArray = new ArrayList();
        // For example, definitions for group A flagged 'D' and group B with any other flag yield
        // only B.
        Iterator it = parentTablePanel.getTableModel().getDataArray().iterator();

        while (it.hasNext()) {
            TaxDefinition td = (TaxDefinition)it.next();
            if (td.getDbFlag() != 'D')
                selectedArray.add(td.getTaxGroup());
        }
    
        return selectedArray;
    }

    /**
     * Builds a new, unsaved TaxDefinition that links the chosen group to the parent state.
     */
    public PersistentObject selectedObject2TableObject(PersistentObject po) {
        TaxGroup tg = (TaxGroup)po;
        TaxDefinition td = new TaxDefinition();

        td.setTaxGroup(tg);
        td.setStates((States)getParentObject());
        return td;
    }

    public void fillHeaderPanelControls() {
        States state = (States) getParentObject();

        // Without a parent state, both the code and the name are cleared.
        if (state != null)
            txtState.setText(state.getCode(), state.getName());
        else
            txtState.setText("", "");
    }

    protected void createHeaderPanel() {
        headerPanel = new ABSGridBagPanel(getDialogInfo());
        JLabel lblState = new JLabel();

        lblState.setText(res.getString("lblState_Text"));

        txtState = new JABSRedisplayField();
        txtState.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        lblState.setLabelFor(txtState);

        // txtState must already exist at this point, because fillHeaderPanelControls writes into
        // it.
        fillHeaderPanelControls();

        ((ABSGridBagPanel)headerPanel).addComponent(lblState, 1, 1);
        ((ABSGridBagPanel)headerPanel).addComponent( txtState, 1, 2);
    }

    private class myTableModel extends ABSPOTableModel {
        public myTableModel() {}

        private myTableModel(ArrayList objectList) {
            super(objectList);
        }

        public int getColumnCount() {
            return 2;
        }

        public String getColumnName(int col) {
            String string;
            
            // Reloads the bundle if res is null when a column header is requested.
            if (res == null)
                res = ABSResourceBundle.getBundle("States_Res");
            switch(col) {
                case 0 : string = res.getString("lblCode");
                         break;
                case 1 : string = res.getString("lblDescription");
                         break;
                default: string = null;
                         break;
            }

            return string;
        }

        public Class getColumnClass(int col) {
            Class c;

            switch(col) {
                case 0 : c = String.class;
                         break;
                case 1 : c = String.class;
                         break;
                default: c = null;
                         break;
            }

            return c;
        }

        public Object getValueAt(int row, int col){
            try{
                PersistentObject objectAt = (PersistentObject) getObjectAt(row);

                // A row equal to the model's nullValue is shown with empty cells.
                if (objectAt.equals(nullValue))
                    return null;
            
                // A row that is not a TaxGroup fails this cast; that and any other exception are
                // logged, and the cell shows null.
                TaxGroup tg = (TaxGroup)getObjectAt(row);
                String code;

                switch(col) {
                    case 0 : code = tg.getCode();
                             break;
                    case 1 : code = tg.getDescription();
                             break;
                    default: code = null;
                             break;
                }
                return code;
            } catch (Exception e) {
                logger.error("", e);
            }
            return null;
        }
    }
}

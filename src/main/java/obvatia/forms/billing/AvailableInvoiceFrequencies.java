/*
 * Lets the user pick which invoice frequencies apply to the current business unit's plant, for
 * invoices or for statements depending on the parent table's type. The available side is loaded
 * from the billing manager and filtered by licensed modules. The selected side is read from the
 * parent table's PlantInvoiceFrequency rows, each reduced to its InvoiceFrequency. Each frequency
 * moved to the selected side is wrapped by selectedObject2TableObject into a new
 * PlantInvoiceFrequency that carries the plant, the frequency and the document type, while the
 * header shows the plant.
 */
package obvatia.forms.billing;

import obvatia.bl.ABSModules;
import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.InvoiceFrequency;
import obvatia.bl.billing.PlantInvoiceFrequency;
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
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JLabel;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class AvailableInvoiceFrequencies extends JABSAvailableOptions {

    private static Logger logger = LogManager.getLogger();
    
    ABSResourceBundle res = ABSResourceBundle.getBundle("PlantInvoiceSettings_Res");
    private JABSRedisplayField txtPlant;
    /**
     * Field initializers run after the superclass constructor returns and before the rest of this
     * constructor, so type is already set when the titles are chosen below; the parent panel must
     * be a PlantInvoiceFrequencyTable or the cast throws ClassCastException.
     */
    int type = ((PlantInvoiceFrequencyTable)getParentTablePanel()).type;
    
    public AvailableInvoiceFrequencies(DTODialogInfo dialogInfo, int accessLevel, JABSTablePanel tablePanel) {
        super(dialogInfo, accessLevel, tablePanel, true);

        // 1 = invoice, otherwise statement
        if (type == 1) {
            setTitleForm(res.getString("titleSelect_Unselect1"));
            setTitleAvailable(res.getString("titleAvailable_Invoice"));
            setTitleSelected(res.getString("titleSelected_Invoice"));
        } else {
            setTitleForm(res.getString("titleSelect_Unselect2"));
            setTitleAvailable(res.getString("titleAvailable_Statement"));
            setTitleSelected(res.getString("titleSelected_Statement"));
        }

    }

    @Override
    public List getInitialCollectionAvailable() {
        // Two module flags decide the filter: with DIRECTINVOICEALLSERVICES every frequency is
        // fetched, otherwise BM2EXCESS only decides whether frequency number 115 is kept.
        boolean directInvoiceAllServices = ProxyAppServer.getInstance().hasModule(ABSModules.DIRECTINVOICEALLSERVICES);
        boolean hasBM2EXCESS = ProxyAppServer.getInstance().hasModule(ABSModules.BM2EXCESS);

        // Starts as an empty list so that a failed load still returns a non-null, empty
        // collection; the exception is only logged.
        List<InvoiceFrequency> allData = new ArrayList<InvoiceFrequency>();

        try {

            if (directInvoiceAllServices) {
                allData = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).genericGetAll(null, InvoiceFrequency.class);
            } else {
                // Conditions are joined with AND; for example, with neither module the criteria
                // read number != 115 AND number != 5, so both are left out, and with only
                // BM2EXCESS just 5 is left out.
                SelectionCriteria sc = new SelectionCriteria();

                    if (! hasBM2EXCESS) {
                        sc.addCondition("invoiceFrequencyNumber", SelectionCriteria.NOEQUAL, 115, SelectionCriteria.AND);                    
                    }
                    
                    sc.addCondition("invoiceFrequencyNumber", SelectionCriteria.NOEQUAL, 5, SelectionCriteria.AND);

                allData = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).genericGetAll(sc, InvoiceFrequency.class);
            }



        } catch (Exception ex) {
            logger.error("", ex);
        }
        return allData;

    }

    @Override
    public ArrayList getCollectionSelected() {
        ArrayList selectedArray = new ArrayList();
        // The parent table holds PlantInvoiceFrequency rows; each is reduced to its
        // InvoiceFrequency so the selected list holds the same type as the available list.
        Iterator it = parentTablePanel.getTableModel().getDataArray().iterator();
        while (it.hasNext()) {
            PlantInvoiceFrequency pif = (PlantInvoiceFrequency) it.next();
            selectedArray.add(pif.getInvoiceFrequency());
        }
        return selectedArray;
    }

    @Override
    public PersistentObject selectedObject2TableObject(PersistentObject po) {
        Plant plant = ABSSettings.getCurrentBusinessUnit().getPlant();
        InvoiceFrequency ifreq = (InvoiceFrequency)po;
        // The new row reuses the frequency's ID, is tied to the current business unit's plant and
        // carries the invoice/statement type read from the parent table.
        PlantInvoiceFrequency pif = new PlantInvoiceFrequency(ifreq.getID());
        pif.setPlant(plant);
        pif.setInvoiceFrequency(ifreq);
        pif.setDocumentType(type);
        return pif;
    }
    
    @Override
    public void fillHeaderPanelControls() {
        // Needs txtPlant, so it can only run after createHeaderPanel has created that field; with
        // no plant the field is blanked.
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
   
        // Runs once txtPlant exists, so the plant text is filled before the label and field are
        // added to the header grid.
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
            // res is an outer-class field with an initializer; if this runs before that
            // initializer, for example from the superclass constructor, it is still null, so the
            // bundle is loaded here.
            if (res == null) {
                res = ABSResourceBundle.getBundle("PlantInvoiceSettings_Res");
            }
            switch (col) {
                case 0:
                    return res.getString("lblFrequency_number");
                case 1:
                    return res.getString("lblFactory_description");
                default:
                    return null;
            }
        }

        @Override
        public Class getColumnClass(int col) {
            switch (col) {
                case 0:
                    // Column 0 reports Integer so Swing picks its number renderer for the
                    // frequency number.
                    return Integer.class;
                case 1:
                    return String.class;
                default:
                    return null;
            }
        }

        @Override
        public Object getValueAt(int row, int col) {
            PersistentObject objectAt = (PersistentObject) getObjectAt(row);
            // A row equal to the inherited nullValue shows as null in every column; all other rows
            // are cast to InvoiceFrequency, not PlantInvoiceFrequency.
            if (objectAt.equals(nullValue)) {
                return null;
            }
            InvoiceFrequency ifreq = (InvoiceFrequency) getObjectAt(row);
            switch (col) {
                case 0:
                    return ifreq.getInvoiceFrequencyNumber();
                case 1:
                    return ifreq.getFactoryDescription();
                default:
                    return null;
            }
        }
    }
}

/*
 * Lets the user assign sterilization processes to a sterilizer in a dual-list dialog. The
 * available list holds active treatment types of type 1, fetched through the product manager. The
 * selected list holds the parent table's SterilizerProcess rows that are not flagged 'D'. Each
 * treatment type the user picks is copied field by field into a new SterilizerProcess that points
 * at the sterilizer currently shown by the parent presentation object. A read-only header field
 * shows that sterilizer's code and description. The table lists each row's code, its description
 * in the current language, the sterilization temperature and the sterilization time.
 */
package obvatia.forms.ors;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.ors.Sterilizer;
import obvatia.bl.ors.SterilizerProcess;
import obvatia.bl.product.TreatmentType;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSAvailableOptions;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.ABSPOTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class AvailableSterilizerProcesses extends JABSAvailableOptions {
    /**
     * The field initializer runs only after the superclass constructor returns, so any use of res
     * during super() finds it null; createHeaderPanel and getColumnName guard against that.
     */
    private transient ABSResourceBundle res = ABSResourceBundle.getBundle("Sterilizer_Res");
    private JABSRedisplayField txtSterilizer;
     
    public AvailableSterilizerProcesses(DTODialogInfo dialogInfo, int accessLevel, JABSTablePanel tablePanel) {
        super(dialogInfo, accessLevel, tablePanel);
        setTitleForm(res.getString("titleSterilizerProcesses"));
        setTitleAvailable(res.getString("lblAvailableProcesses"));
        setTitleSelected(res.getString("lblSterilizerProcesses"));
        // Fixed size of 650 by 400 pixels, set after the titles.
        setSize(new Dimension(650, 400));
    }
    
    @Override
    public List getInitialCollectionAvailable() {
        // Starts as an empty list, so a failed query returns an empty list rather than null.
        List<TreatmentType> allData = new ArrayList<TreatmentType>();
        //active treatment types of type 1
        SelectionCriteria sc = new SelectionCriteria();
        sc.addCondition("treatmenttypetype", SelectionCriteria.EQUAL, 1L, SelectionCriteria.AND);
        // The two conditions are combined with AND: the treatment type type equals 1 and active is
        // "Y".
        sc.addCondition("active", SelectionCriteria.EQUAL, "Y", SelectionCriteria.AND);
        try {
            allData = ProxyAppServer.getInstance().
                    getProductMgr(getDialogInfo()).
                    genericGetAll(sc, TreatmentType.class);
        } catch (Exception ex) {
            ExceptionHandler.handle(ex);
        }
        return allData;
    }

    @Override
    public ArrayList getCollectionSelected() {
        ArrayList selectedArray = new ArrayList();
        SterilizerProcess sp;
        for (Iterator it = parentTablePanel.getTableModel().getDataArray().iterator(); it.hasNext();) {
            sp = (SterilizerProcess) it.next();
            // Rows flagged 'D' are left out, so processes removed in the parent table appear as
            // not selected.
            if (sp.getDbFlag() != 'D') {
                selectedArray.add(sp);
            }
        }
        return selectedArray;
    }

    @Override
    public PersistentObject selectedObject2TableObject(PersistentObject po) {
        // The sterilizer being edited, taken from the parent presentation object; it must be
        // present when a selection is converted.
        Sterilizer s = (Sterilizer) parentPresentationObject.getCurrentObject();
        TreatmentType tt = (TreatmentType) po;
        // Built with the treatment type's ID, so the new process keeps that type's identity.
        SterilizerProcess sp = new SterilizerProcess(tt.getID());
        sp.setCode(tt.getCode());
        sp.setColor(tt.getColor());
        sp.setActive(tt.isActive());
        sp.setRegisterByDefault(tt.isRegisterByDefault());
        sp.setCharacteristicsTemplate(tt.getCharacteristicsTemplate());
        sp.setAllDescriptions(tt.getAllDescriptions());
        sp.setCooldowntime(tt.getCooldowntime());
        sp.setTreatmenttypetype(tt.getTreatmenttypetype());
        sp.setSortcode(tt.getSortcode());
        // Links the new process back to the owning sterilizer.
        sp.setSterilizer(s);
        return sp;
    }

    @Override
    public void fillHeaderPanelControls() {
        // Tolerates a missing parent presentation object or current object by clearing the field.
        Sterilizer s = parentPresentationObject == null ? null : (Sterilizer) parentPresentationObject.getCurrentObject();
        if(s != null){
            txtSterilizer.setText(s.getCode(), s.getDescription());
        }else {
            txtSterilizer.setText("");
        }
    }

    @Override
    protected void createHeaderPanel() {
        headerPanel = new ABSGridBagPanel(getDialogInfo());
        // Handles the case where this runs from the superclass constructor, before the field
        // initializer has set res.
        if (res == null) {
            res = ABSResourceBundle.getBundle("Sterilizer_Res");
        }
        JLabel lblSterilizer = new JLabel();
        lblSterilizer.setText(res.getString("titleSterilizer"));
        // Must be created before fillHeaderPanelControls is called below, since that method writes
        // into it.
        txtSterilizer = new JABSRedisplayField();
        txtSterilizer.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        lblSterilizer.setLabelFor(txtSterilizer);
        fillHeaderPanelControls();
        ((ABSGridBagPanel) headerPanel).addComponent(lblSterilizer,1,1);
        ((ABSGridBagPanel) headerPanel).addComponent(txtSterilizer,1,2);
    }

    @Override
    protected IABSTableModel initTableModel() {
        return new myTableModel();
    }

    @Override
    protected TableColumnModel initTableColumnModel() {
        TableColumnModel tcm = new DefaultTableColumnModel();
        // Four columns of widths 60, 90, 70 and 60, bound to model indices 0 to 3.
        TableColumn tc = new TableColumn(0, 60);
        tcm.addColumn(tc);
        tc = new TableColumn(1, 90);
        tcm.addColumn(tc);
        tc = new TableColumn(2, 70);
        tcm.addColumn(tc);    
        tc = new TableColumn(3, 60);
        tcm.addColumn(tc);
        return tcm;
    }

    private class myTableModel extends ABSPOTableModel {
        
        @Override
        public int getColumnCount() {
            return 4;
        }

        @Override
        public String getColumnName(int col) {
            if (res == null) {
                res = ABSResourceBundle.getBundle("Sterilizer_Res");
            }
            switch (col) {
                case 0:
                    return res.getString("lblCode");
                case 1:
                    return res.getString("lblDescription");
                case 2:
                    return res.getString("lblTemperature");
                case 3:
                    return res.getString("lblSterTime");
                default:
                    return null;
            }
        }

        /**
         * Double and Integer for temperature and time let the JTable pick number renderers for
         * those columns instead of showing them as text.
         */
        @Override
        public Class getColumnClass(int col) {
            switch (col) {
                case 0:
                    return String.class;
                case 1:
                    return String.class;
                case 2:
                    return Double.class;
                case 3:
                    return Integer.class;
                default:
                    return null;
            }
        }

        @Override
        public Object getValueAt(int row, int col) {
            PersistentObject objectAt = (PersistentObject) getObjectAt(row);
            // A row equal to the inherited nullValue placeholder yields an empty cell in every
            // column.
            if(objectAt.equals(nullValue)){
                return null;
            }
            TreatmentType tt = (TreatmentType)  getObjectAt(row);
            switch (col) {
                case 0:
                    return tt.getCode();
                case 1:
                    // Falls back to an empty string when the treatment type has no description in
                    // the current language.
                    return tt.getDescription(ABSSettings.getCurrentLanguage()) != null?
                            tt.getDescription(ABSSettings.getCurrentLanguage()).getDescription(): "";
                case 2:
                    return tt.getSterilizationtemperature();
                case 3:
                    return tt.getSterilizationtime();
            }
            return null;
        }
    }
}

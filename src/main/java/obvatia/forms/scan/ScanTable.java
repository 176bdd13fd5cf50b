/*
 * Shows, read-only, the Scan records of the unique item held by the parent presentation object.
 * getCollection filters scans by that object's ID. When populate(true) was the last call and the
 * parent object is a UniqueItemNonPool with a wearer employment, it also filters by that
 * employment. The scans are then loaded through the scan manager. A toolbar button opens a
 * treatment details dialog for the selected scan. The selection listener enables the button only
 * when a scan that has a treatment scan is selected.
 */
package obvatia.forms.scan;

import obvatia.bl.PersistentObject;
import obvatia.bl.garment.WearerEmployment;
import obvatia.bl.scan.Scan;
import obvatia.bl.scan.UniqueItemNonPool;
import obvatia.forms.ors.UniqueItemTreatmentDetailsDlg;
import obvatia.models.scan.MultipleFlagCellRenderer;
import obvatia.models.scan.ScanTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.button.JABSButton;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSIconProvider;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.Collection;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class ScanTable extends JABSTablePanel
{
    /**
     * Supplies the title and button texts; getButtonsToolBarOthers assigns it again before
     * building the button.
     */
    ABSResourceBundle res = ABSResourceBundle.getBundle("MaintainUnique_Res");
    
    /**
     * Set by populate(boolean) and read by getCollection; keeps the last value passed until
     * populate is called again.
     */
    private boolean calledFromGarmentsPerWearer;

    private JABSButton btnShowTreatments;

    /**
     * Only the most recent dialog is kept; showTreatments disposes it before opening a new one.
     */
    private UniqueItemTreatmentDetailsDlg treatmentDetailsDlg;

    public ScanTable(JABSPresentationObject parentPresentationObject)
    {
        super(parentPresentationObject.getDialogInfo(), false, 112, false, true, true, false);
        this.setParentPresentationObject(parentPresentationObject);

        this.setTitle(res.getString("titleScans"));
        // Keeps the button's enabled state in step with the selection; with nothing selected the
        // button is disabled.
        getTable().getSelectionModel().addListSelectionListener(e->{
            if (getSelectedObject() != null)
            {
                btnShowTreatments.setEnabled(((Scan)getSelectedObject()).isHasTreatmentScan());
            }
            else
            {
                btnShowTreatments.setEnabled(false);
            }
        });
    }

    /**
     * The flag is stored before populating because getCollection reads it when deciding on the
     * wearer-employment filter.
     */
    public void populate(boolean calledFromGarmentsPerWearer)
    {
        this.calledFromGarmentsPerWearer = calledFromGarmentsPerWearer;
        populate(getCurrentSelectionCriteria());
    }

    @Override
    public Collection getCollection(SelectionCriteria conditions) throws Exception
    {
        // Returns null when there is no parent or the parent holds no object.
        if (getParentPresentationObject() == null)
        {
            return null;
        }

        PersistentObject po = getParentPresentationObject().getObject();
        WearerEmployment we = null;
        // A wearer employment is taken only from a UniqueItemNonPool; otherwise it stays null and
        // the second filter is skipped.
        if (po instanceof UniqueItemNonPool)
        {
            we = ((UniqueItemNonPool) po).getWearerEmployment();
        }
        
        if (po == null)
        {
            return null;
        }
        
        SelectionCriteria sc = null;        
        // Conditions are added to the passed criteria object itself; a new one is created only
        // when none is given.
        if (conditions == null)
        {
            sc = new SelectionCriteria();
        }
        else
        {
            sc = conditions;
        }       

        // Example: parent object ID 42, flag true and employment ID 7 give uniqueItemLink = 42 AND
        // wearerEmploymentLink = 7.
        sc.addCondition("uniqueItemLink", SelectionCriteria.EQUAL, po.getID(), SelectionCriteria.AND);
        if(calledFromGarmentsPerWearer && we != null)
        {
            sc.addCondition("wearerEmploymentLink", SelectionCriteria.EQUAL, we.getID(), SelectionCriteria.AND);
        }
        return ProxyAppServer.getInstance().getScanMgr(getDialogInfo()).genericGetAll(sc, Scan.class);

    } 

    @Override
    public boolean actionDestroy(boolean poolJPO)
    {
        return super.actionDestroy(poolJPO);
    }

    @Override
    public void deleteRecord(long id) throws Exception
    {
    }

    @Override
    protected DataEntryFormIC createDataEntryDialog() throws Exception
    {
        return null;
    }

    @Override
    protected IABSTableModel initTableModel()
    {
        return new ScanTableModel();
    }

    @Override
    protected TableColumnModel initTableColumnModel()
    {
        // Columns appear in the order added, so model index 25 is shown before 14. The second
        // TableColumn argument is the width.
        TableColumnModel tcm = new DefaultTableColumnModel();           
        tcm.addColumn(new TableColumn(0, 100));
        tcm.addColumn(new TableColumn(8, 100));
        tcm.addColumn(new TableColumn(10, 100));
        tcm.addColumn(new TableColumn(12, 75));
        tcm.addColumn(new TableColumn(13, 75));
        tcm.addColumn(new TableColumn(25, 100)); 
        tcm.addColumn(new TableColumn(14, 100));  
        
        return tcm;
    }
    
    @Override
    protected void configureTable()
    {
        // The renderer is set on model index 25, the same column the column model adds.
        table.setCellRenderer(25, new MultipleFlagCellRenderer(true));
    }

    @Override
    protected ArrayList getButtonsToolBarOthers()
    {
        res = ABSResourceBundle.getBundle("MaintainUnique_Res");
        ArrayList al = super.getButtonsToolBarOthers();
        btnShowTreatments = new JABSButton(true);
        btnShowTreatments.setText(res.getString("btnShowTreatments_Text"));
        btnShowTreatments.setToolTipText(res.getString("btnShowTreatments_Text"));
        btnShowTreatments.setIcon(ABSIconProvider.getInstance().getImageIcon("/obvatia/icons/find.gif"));
        // Starts disabled; the selection listener turns it on.
        btnShowTreatments.setEnabled(false);
        btnShowTreatments.addActionListener((e)->showTreatments());
        al.add(btnShowTreatments);
        
        return al;
    }
    
    protected void showTreatments()
    {
        if (treatmentDetailsDlg != null)  
          {    
            treatmentDetailsDlg.setVisible(false);
            treatmentDetailsDlg.dispose();  
          }
        
        // Opens a dialog for the currently selected object, cast to Scan.
        treatmentDetailsDlg = new UniqueItemTreatmentDetailsDlg(getDialogInfo(), (Scan)getSelectedObject());
        treatmentDetailsDlg.setVisible(true);
    }

}

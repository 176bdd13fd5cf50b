/*
 * Table of the screen template lines of a parent ScreenTemplate, with rows held in memory.
 * getCollection always returns an empty list, and rows reach the table only through
 * populate(List), which hands them to the child table model. Subclasses pick lines by component
 * type in actionRefreshGrid. addAction refuses to add a component until the parent template has a
 * dialog set.
 */
package obvatia.forms.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.scan.ScreenTemplate;
import obvatia.bl.scan.ScreenTemplateLine;
import obvatia.forms.POSequenceTable;
import obvatia.models.scan.ScreenComponentsTableModel;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class ScreenComponentsTable extends POSequenceTable
{
    private final transient ABSResourceBundle screenTemplateRes = ABSResourceBundle.getBundle("ScreenTemplate_Res");

    public ScreenComponentsTable(DTODialogInfo dto, JABSPresentationObject parent)
    {
        super(dto, false, 101);
        
        // Takes the access level from the parent, so this table grants the same access as the
        // screen it sits in.
        setAccessLevel(parent.getAccessLevel());
        this.setDelFromDatabase(false);
        setParentPresentationObject(parent);
    }
    
       
    @Override
    protected DataEntryFormIC createDataEntryDialog() throws Exception
    {   
        return new AvailableScreenComponent(getDialogInfo(), getAccessLevel(), this, 0);
    }
    
    @Override
    protected IABSTableModel initTableModel()
    {
        return new ScreenComponentsTableModel();
    }

    @Override
    public Collection<?> getCollection(SelectionCriteria conditions) throws Exception
    {
        // Returns an empty list, so a generic populate with selection criteria shows no rows; the
        // real rows come from populate(List).
        return new ArrayList<>();
    }
    
    public void populate(List<ScreenTemplateLine> screenComponents )
    {
        // The cast needs tableModel to be an ABSPOChildTableModel, otherwise it throws
        // ClassCastException.
        ABSPOChildTableModel poChildTM = (ABSPOChildTableModel)this.tableModel;
        poChildTM.setDataArrayDBSensitive(screenComponents);
    }

    @Override
    public void deleteRecord(long id) throws Exception
    {
        
    }
    
    @Override
    protected TableColumnModel initTableColumnModel()
    {
        DefaultTableColumnModel tcm = new DefaultTableColumnModel();
        // A single column showing model index 0, 100 wide.
        tcm.addColumn(new TableColumn(0, 100));

        return tcm;
    }
    
    @Override
    protected void addAction()
    {
        ScreenTemplate screenTemplate = (ScreenTemplate) this.getParentObject();  
        // Precondition: a dialog must be chosen on the template first; otherwise a warning is
        // shown and the add dialog is not opened.
        if(screenTemplate.getDialog() == null)
        {
            JOptionPane.showMessageDialog(this, screenTemplateRes.getString("msgSelectDialogFirst"), screenTemplateRes.getString("warning"), JOptionPane.WARNING_MESSAGE);
            return;
        }
        
        super.addAction();
    }

}

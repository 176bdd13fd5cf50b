/*
 * Shows the alternative size definitions of a parent SizeDefinition as a read-only grid, and opens
 * an AvailableAltSizeDefintion picker dialog to change them. actionRefreshGrid reads the parent
 * size definition's list and pushes it into the table model. The inner model maps each
 * AlternativeSizeDefinition row to seven columns. Five of those columns come from the alternative
 * size it points to, and the other two are the row's own timestamp and user. The column model
 * declares view columns only for model indices 0 to 4.
 */
package obvatia.forms.product;

import obvatia.bl.IPOChild;
import obvatia.bl.product.AlternativeSizeDefinition;
import obvatia.bl.product.SizeDefinition;
import obvatia.forms.POSequenceTable;
import obvatia.models.POSequenceTableModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.table.ABSPOChildTableModel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.sql.Timestamp;
import java.util.Collection;
import java.util.List;

import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class AlternativeSizeDefinitionTable extends POSequenceTable 
{
    /**
     * Loaded once per instance. The inner model reads this same field and reloads it if it finds
     * it null.
     */
    ABSResourceBundle res = ABSResourceBundle.getBundle("SizeType_Res");

    /** Creates a new instance of AlternativeSizeDefinitionTable
     * @param parentPresentationObject Parent presentation object.
     */
    public AlternativeSizeDefinitionTable(JABSPresentationObject parentPresentationObject)
    {

        super(parentPresentationObject, 101);
        // The access level is copied from the parent, so this table and the dialog it opens work
        // with the same rights.
        this.setAccessLevel(parentPresentationObject.getAccessLevel());
        // Deleting from the database is switched off for this table.
        this.setDelFromDatabase(false);
        this.setParentPresentationObject(parentPresentationObject);
        this.setTitle(res.getString("titleAlternativeSizes"));
        
    }
    
    @Override
    protected DataEntryFormIC createDataEntryDialog() throws Exception 
    {
        // The picker dialog gets this table as its table panel, so its save step writes the chosen
        // sizes straight back into this table's model.
        return new AvailableAltSizeDefintion(this.getDialogInfo(), this.getAccessLevel(), this);
    }
    
    @Override
    public void deleteRecord(long id) throws Exception
    {
        
    }
    
    @Override
    protected IABSTableModel initTableModel() 
    {
        return new AlternativeSizeDefinitionModel();
    }
    
    @Override
    protected TableColumnModel initTableColumnModel()
    {
        // Only model columns 0 to 4 get view columns, at widths of 80, 250, 250, 80 and 80 pixels.
        // Model columns 5 and 6, the timestamp and the user, are not laid out here.
        TableColumnModel tcm = new DefaultTableColumnModel();
        tcm.addColumn(new TableColumn(0, 80));  //Code
        tcm.addColumn(new TableColumn(1, 250));  //Description
        tcm.addColumn(new TableColumn(2, 250)); //Unfinished_Length
        tcm.addColumn(new TableColumn(3, 80)); //Width
        tcm.addColumn(new TableColumn(4, 80)); //Length
        return tcm;
    }

    @Override
    public Collection getCollection(SelectionCriteria conditions) throws Exception 
    {
        return null;
    }

    /**
     * Read-only model whose rows are AlternativeSizeDefinition objects. Every value except the
     * timestamp and the user is read from the alternative SizeDefinition the row points to.
     */
    public class AlternativeSizeDefinitionModel extends POSequenceTableModel 
    {

        @Override
        public int getColumnCount() 
        {
            return 7;
        }

        @Override
        public  String getColumnName(int col) 
        {
            // If the outer table's bundle is null it is reloaded, and the reload writes back into
            // the outer field so the headers still resolve.
            if(res == null) 
            {
                res = ABSResourceBundle.getBundle("SizeType_Res");
            }
            String name;
            // Any index outside 0 to 6 gives a null name.
            switch(col)
            {
                case 0:
                    name = res.getString("lblCode");
                    break;
                case 1:
                    name = res.getString("lblDescription");
                    break;
                case 2:
                    name = res.getString("cbUnfinished_length");
                    break;
                case 3:
                    name = res.getString("lblWidth");
                    break;
                case 4:
                    name = res.getString("lblLength");
                    break;
                case 5:
                    name = res.getString("lblTimestamp");
                    break;
                case 6:
                    name = res.getString("lblSystem_user");
                    break;
                default:
                    name = null;
            }
            return name;
        }

        @Override
        public Class getColumnClass(int col) 
        {
            Class colClass;
            switch (col)
            {
                case 0:
                    colClass = String.class;
                    break;
                case 1:
                    colClass = String.class;
                    break;
                case 2:
                    // Declaring Boolean makes a JTable show the unfinished-length flag as a check
                    // box rather than as text.
                    colClass = Boolean.class;
                    break;
                case 3:
                    colClass = String.class;
                    break;
                case 4:
                    colClass = String.class;
                    break;
                case 5:
                    colClass = Timestamp.class;
                    break;
                case 6:
                    colClass = String.class;
                    break;
                default:
                    colClass = null;
            }
            return colClass;
        }

        @Override
        protected Object getValueAtColumn(IPOChild poChild, int col) 
        {
            AlternativeSizeDefinition alts = (AlternativeSizeDefinition)poChild;
            Object code;
            switch(col)
            {
                case 0:
                    code = alts.getAlternativesizedefinition().getCode();
                    break;
                case 1:
                    // Falls back to an empty string when the size has no description in the
                    // current language. For example, a size described only in another language
                    // shows a blank cell.
                    code = alts.getAlternativesizedefinition().getDescription(ABSSettings.getCurrentLanguage()) != null ? 
                            alts.getAlternativesizedefinition().getDescription(ABSSettings.getCurrentLanguage()).getDescription() : "";
                    break;
                case 2:
                    code = alts.getAlternativesizedefinition().isUnfinishedLength();
                    break;
                 case 3:
                    code = alts.getAlternativesizedefinition().getWidth();
                    break;
                 case 4:
                    code = alts.getAlternativesizedefinition().getLength();
                    break;
                 case 5:
                    code = alts.getTimestamp();
                    break;
                case 6:
                    // The stored user ID is turned into a name through the application server on
                    // every read of this cell, with nothing cached.
                    code = ProxyAppServer.getInstance().getSysUserName(alts.getSystemUserID());
                    break;       
                default:
                    code = null;
            }
            return code;
        }
        
        @Override
        public boolean isCellEditable(int row, int col)
        {
            // No cell is editable, so changes come only through the picker dialog.
            return false;
        }

        @Override
        public void setValueAt(Object aValue, int row, int column) 
        {
            AlternativeSizeDefinition alts = (AlternativeSizeDefinition) getObjectAt(row);
        }

    }

    public void populate(List data)
    {
        // tableModel must be an ABSPOChildTableModel here, otherwise the cast throws a
        // ClassCastException.
        ABSPOChildTableModel poChildTM = (ABSPOChildTableModel) tableModel;
        poChildTM.populate(data);
    }

    @Override
    public void actionRefreshGrid()
    {
        // The hook can veto the refresh. In that case the grid keeps its current rows and
        // actionsAfterRefresh is not called.
        if(!actionsBeforeRefresh())
        {
            return;
        }

        // The parent object must be a SizeDefinition, and its full list of alternative sizes
        // replaces the table contents.
        populate(((SizeDefinition)getParentObject()).getAllAlternativeSizeDef());

        actionsAfterRefresh();
    }

    public List getDataArray()
    {
        // Returns the rows as the table model holds them.
        return tableModel.getDataArray();
    }

}

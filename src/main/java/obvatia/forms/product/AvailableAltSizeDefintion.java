/*
 * Picker dialog for choosing which finished size definitions serve as alternatives of a parent
 * size definition. The available list comes from the product manager. The selected list is read
 * from the owning table's rows that are not flagged 'D', each unwrapped to its SizeDefinition. On
 * save, selectedObject2TableObject wraps each chosen SizeDefinition in a new
 * AlternativeSizeDefinition, and these replace the owning table's rows. The header shows the
 * parent size's code and description.
 */
package obvatia.forms.product;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.product.AlternativeSizeDefinition;
import obvatia.bl.product.SizeDefinition;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSAvailableOptions;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JLabel;

public class AvailableAltSizeDefintion extends JABSAvailableOptions {

    /**
     * This field is assigned only in createHeaderPanel and has no initializer. A value set there
     * during the superclass constructor therefore survives once super() returns.
     */
    private transient  ABSResourceBundle res;
    private JABSRedisplayField txtSize;


    /**
     * Creates a new instance of AvailableAltSizeDefintion
     * @param dialogInfo Information about the enclosing dialog (login info).
     * @param accessLevel Access right key to the data entry dialog.
     * @param tablePanel Table to add the available alternative sizes to.
     */
    public AvailableAltSizeDefintion(DTODialogInfo dialogInfo, int accessLevel, JABSTablePanel tablePanel)
    {
        super(dialogInfo, accessLevel, tablePanel);

        // res is read right after super(), so these lookups rely on createHeaderPanel having run
        // inside the superclass constructor.
        this.setTitleForm(res.getString("titleAlternative_Size_definitions"));
        this.setTitleAvailable(res.getString("titleAvailable_Sizes") + " " + res.getString("lblSizes"));
        this.setTitleSelected(res.getString("titleSelected_Sizes") + " " + res.getString("lblSizes"));
    }

    @Override
    public List<SizeDefinition> getInitialCollectionAvailable()
    {
        List<SizeDefinition> allData = new ArrayList<>();
        try
        {
            // Asks for the finished size definitions belonging to the parent's ID. If the call
            // fails, the error is handled and the empty list is returned, leaving nothing to
            // choose.
            allData = ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).getAllFinishedSizeDefinitions(getParentObject().getID(), false);
        }
        catch (Exception ex)
        {
            ExceptionHandler.handle(ex);
        }
        return allData;
    }   

    @Override
    protected IABSTableModel initTableModel()
    {
        return new DefaultAvailableTableModel()
        {
            @Override
            public Object getValueAt(int row, int col)
            {
                // Rows here are plain SizeDefinitions. Column 0 is the code, column 1 is the
                // description in the current language or an empty string, and any other column
                // gives null.
                SizeDefinition size = (SizeDefinition) getObjectAt(row);
                String code;
                switch(col)
                {
                    case 0:
                        code = size.getCode();
                        break;
                    case 1:
                        code = size.getDescription(ABSSettings.getCurrentLanguage()) != null ? 
                                size.getDescription(ABSSettings.getCurrentLanguage()).getDescription() : "";
                        break;
                    default:
                        code = null;
                }
                return code;
            }
        };
    }  
    
    @Override
    public ArrayList getCollectionSelected()
    {
        ArrayList selectedArray = new ArrayList();
        Iterator it = parentTablePanel.getTableModel().getDataArray().iterator();
        while(it.hasNext())
        {
            AlternativeSizeDefinition alts = ((AlternativeSizeDefinition)it.next());
            // Rows whose db flag is 'D' are left out. The others are unwrapped to their
            // alternative SizeDefinition, so the selected list holds the same type as the
            // available one.
            if(alts.getDbFlag() != 'D') 
            {
                selectedArray.add(alts.getAlternativesizedefinition());
            }
        }
        
        return selectedArray;
    }
    

    @Override
    public PersistentObject selectedObject2TableObject(PersistentObject po) 
    {
        SizeDefinition size = (SizeDefinition)po;
        // Builds a fresh link object tying the parent size from getParentObject to the chosen
        // alternative. Nothing is copied from an existing table row.
        AlternativeSizeDefinition alts = new AlternativeSizeDefinition();
        alts.setSizedefinition((SizeDefinition)getParentObject());
        alts.setAlternativesizedefinition(size);
        return alts;
    }



    @Override
    public void fillHeaderPanelControls() {
        SizeDefinition size = (SizeDefinition)getParentObject();
        if(size != null)
        {
            txtSize.setText(size.getCode(), 
                    size.getDescription(ABSSettings.getCurrentLanguage()) != null ?
                    size.getDescription(ABSSettings.getCurrentLanguage()).getDescription() : "");
        }
        else
        {
            txtSize.setText("");
        }
    }

    /**
     * The header panel contains labels and redisplay fields with
     * the information about the parent relation.
     */
    @Override
    protected void createHeaderPanel()
    {
        // The bundle is loaded here because the constructor reads res only after this method has
        // run.
        res = ABSResourceBundle.getBundle("SizeType_Res");
        headerPanel = new ABSGridBagPanel(getDialogInfo());

        JLabel lblSize = new JLabel();
        lblSize.setText(res.getString("titleSize_definitions"));
        txtSize = new JABSRedisplayField();

        txtSize.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        lblSize.setLabelFor(txtSize);

        // Use database content to fill controls.
        fillHeaderPanelControls();

        // Add components in the second row (skip one column)
        ((ABSGridBagPanel)headerPanel).addComponent(lblSize, 1, 1);
        ((ABSGridBagPanel)headerPanel).addComponent(txtSize, 1, 2);
    }

    @Override
    protected boolean actionsBeforeDeselect(PersistentObject po)
    {
        // Every deselection is allowed.
        return true;
    }
    
    @Override
    protected boolean saveSelectedItems()
    {
        // The changed flag is cleared before copying. If refilling the table below fails, that
        // error is only handled and true is still returned.
        setSomethingChanged(false);
        ArrayList selectedItems = new ArrayList();
        Iterator it = model1.getDataArray().iterator();
        while(it.hasNext())
        {
            // Each entry of model1 is wrapped into a new AlternativeSizeDefinition, so a size that
            // was already selected also gets a new row object.
            PersistentObject tablePo = selectedObject2TableObject((PersistentObject)it.next());
            selectedItems.add(tablePo);
        }

        try
        {
            // All rows are removed and then refilled with the new list. The cast requires the
            // owning table to use AlternativeSizeDefinitionTable's model.
            parentTablePanel.getTableModel().removeAllRows();
            ((AlternativeSizeDefinitionTable.AlternativeSizeDefinitionModel)parentTablePanel.getTableModel()).populate(selectedItems);
        }
        catch (Exception ex)
        {
            ExceptionHandler.handle(ex);
        }
        return true;
    }
}

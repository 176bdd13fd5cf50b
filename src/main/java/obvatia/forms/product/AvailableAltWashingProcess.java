/*
 * Picker dialog for choosing the alternative washing processes of a parent washing process. Every
 * washing process except the parent is offered. The current selection is read from the owning
 * table's WashingProcessAlternative rows that are not flagged 'D'. On save, each chosen process
 * becomes a new WashingProcessAlternative linking parent and alternative, and these replace the
 * owning table's rows. The header shows the parent's code and description.
 */
package obvatia.forms.product;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.product.WashingProcess;
import obvatia.bl.product.WashingProcessAlternative;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSGridBagPanel;
import obvatia.swing.ABSSettings;
import obvatia.swing.JABSAvailableOptions;
import obvatia.swing.JABSRedisplayField;
import obvatia.swing.JABSTablePanel;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;

public class AvailableAltWashingProcess extends JABSAvailableOptions 
{
    /**
     * Field initializers run only after super() returns, so this value is not yet set while the
     * superclass constructor runs. createHeaderPanel therefore loads its own copy of the bundle.
     */
    private transient  ABSResourceBundle res = ABSResourceBundle.getBundle("WashingProcess_Res");
    /**
     * This field has no initializer, so the value createHeaderPanel sets during superclass
     * construction is kept.
     */
    private JABSRedisplayField txtCode;

    /**
     * Creates a new instance of AvailableAltWashingProcess
     * @param dialogInfo Information about the enclosing dialog (login info).
     * @param accessLevel Access right key to the data entry dialog.
     * @param tablePanel Table to add the available alternative washing process types to.
     */
    public AvailableAltWashingProcess(DTODialogInfo dialogInfo, int accessLevel, JABSTablePanel tablePanel)
    {
        super(dialogInfo, accessLevel, tablePanel);

        // By this point the initializer has run, so res is set here whatever the header code did.
        this.setTitleForm(res.getString("titleAlternative_Wash_Processes"));
        this.setTitleAvailable(res.getString("titleAvailable_Wash_Processes"));
        this.setTitleSelected(res.getString("titleSelected_Wash_Processes"));
    }


    @Override
    protected IABSTableModel initTableModel()
    {
        return new DefaultAvailableTableModel()
        {
            @Override
            public Object getValueAt(int row, int col)
            {
                // Rows are WashingProcess objects. Column 0 is the code, column 1 is the
                // description in the current language or an empty string, and any other column
                // gives null.
                WashingProcess wp = (WashingProcess) getObjectAt(row);
                String code;
                switch(col)
                {
                    case 0:
                        code = wp.getCode();
                        break;
                    case 1:
                        code = wp.getDescription(ABSSettings.getCurrentLanguage()) != null ? 
                                wp.getDescription(ABSSettings.getCurrentLanguage()).getDescription() : "";
                        break;
                    default:
                        code = null;
                }
                return code;
            }
        };
    }  

    @Override
    public void fillHeaderPanelControls() 
    {
        WashingProcess wp = (WashingProcess)getParentObject();
        // With no parent, the header field is cleared rather than left holding older text.
        if(wp != null)
        {
            txtCode.setText(wp.getCode(), 
                    wp.getDescription(ABSSettings.getCurrentLanguage()) != null ?
                    wp.getDescription(ABSSettings.getCurrentLanguage()).getDescription() : "");
        }
        else
        {
            txtCode.setText("");
        }
    }

    @Override
    public PersistentObject selectedObject2TableObject(PersistentObject po) 
    {
        WashingProcess wp = (WashingProcess)po;
        // Creates a new link object for each chosen process, setting the parent first and then the
        // alternative.
        WashingProcessAlternative wpa = new WashingProcessAlternative();
        wpa.setWashingProcess((WashingProcess)getParentObject());
        wpa.setAlternativeWashingProcess(wp);
        return wpa;
    }
    
    @Override
    public ArrayList<WashingProcess> getCollectionSelected()
    {
        ArrayList<WashingProcess> selectedArray = new ArrayList<>();
        List<WashingProcessAlternative> wpaList = parentTablePanel.getTableModel().getDataArray();
        // Rows flagged 'D' are skipped. The rest are unwrapped to their alternative process, so
        // the selection has the same element type as the available list.
        wpaList.stream().filter(x -> x.getDbFlag() != 'D').forEach(wpa -> selectedArray.add(wpa.getAlternativeWashingProcess()));
        return selectedArray;
    }

    @Override
    public List<WashingProcess> getInitialCollectionAvailable()
    {
        List<WashingProcess> allData = new ArrayList<>();
        try
        {
            allData = ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).genericGetAll(new SelectionCriteria(), WashingProcess.class);
            // The parent is removed so that a process is not offered as its own alternative, and
            // List.remove matches it by equals. If the fetch throws, the error is handled and an
            // empty list is returned.
            allData.remove(getParentObject());
        }
        catch (Exception ex)
        {
            ExceptionHandler.handle(ex);
        }
        return allData;
    }   

    @Override
    protected void createHeaderPanel() 
    {
        // Needed because the field initializer has not run yet while this method is called from
        // the superclass constructor.
        res = ABSResourceBundle.getBundle("WashingProcess_Res");
        headerPanel = new ABSGridBagPanel(getDialogInfo());

        JLabel lblCode = new JLabel();
        lblCode.setText(res.getString("lblCode"));
        txtCode = new JABSRedisplayField();

        txtCode.setPreferredSize(ABSGridBagPanel.LONG_FIELD);
        lblCode.setLabelFor(txtCode);

        // Use database content to fill controls.
        fillHeaderPanelControls();

        // Add components in the second row (skip one column)
        ((ABSGridBagPanel)headerPanel).addComponent(lblCode, 1, 1);
        ((ABSGridBagPanel)headerPanel).addComponent(txtCode, 1, 2);
    }
    
    @Override
    protected boolean saveSelectedItems()
    {
        // The flag is cleared up front. True is returned even when refilling the table fails,
        // because that error is only handled.
        setSomethingChanged(false);
        List<WashingProcess> availableData = model1.getDataArray();
        ArrayList<WashingProcessAlternative> selectedItems = new ArrayList<>();
        // Every entry of model1 becomes a new WashingProcessAlternative.
        availableData.forEach(x ->
        {
            PersistentObject tablePo = selectedObject2TableObject(x);
            selectedItems.add((WashingProcessAlternative)tablePo);
        });

        try
        {
            // The owning table is emptied and refilled, so its rows are replaced by the new link
            // objects.
            parentTablePanel.getTableModel().removeAllRows();
            parentTablePanel.getTableModel().populate(selectedItems);
        }
        catch (Exception ex)
        {
            ExceptionHandler.handle(ex);
        }
        return true;
    }
}

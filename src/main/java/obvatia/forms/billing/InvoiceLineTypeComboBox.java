/*
 * Combo box of invoice line types for a plant. refresh loads the plant's line types, or every
 * plant's when the plant is null, and refreshForAcceptedTypes rebuilds the model from the cached
 * list. A type is kept only if it is in the accepted array and not in the blocked list, and
 * SERVICE is kept only when the unique item service module is present. Accepted types should be
 * set before refreshing: the array starts all zeros, so until then only a type with value 0 could
 * pass.
 */
package obvatia.forms.billing;

import obvatia.bl.ABSModules;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.InvoiceLineType;
import obvatia.bl.billing.PlantInvoiceLineType;
import obvatia.bl.plant.Plant;
import obvatia.models.billing.InvoiceLineTypeComboModel;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.JABSComboBox;
import obvatia.util.ABSCollectionsUtils;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.util.ArrayList;
import java.util.List;

public class InvoiceLineTypeComboBox extends JABSComboBox
{
    private InvoiceLineTypeComboModel model; 
    /**
     * Fixed capacity of the accepted-types array; setAcceptedLineTypes accepts at most this many
     * entries, and a longer array raises an ArrayIndexOutOfBoundsException.
     */
    private int noOfTypes = 37;
    private int[] acceptedLineTypes = new int[noOfTypes];
    private List<Integer> blockedLineTypes;
    private List<PlantInvoiceLineType> allPlantInvoiceLineTypes;
    private boolean hasUniqueItemServiceModule; 
    
    /**
     * The module check runs once here, so the SERVICE filter uses the module state at construction
     * time.
     */
    private InvoiceLineTypeComboBox( DTODialogInfo dialogInfo, InvoiceLineTypeComboModel model )
    {
        super( dialogInfo, model);
        this.model = model;
        hasUniqueItemServiceModule =  ProxyAppServer.getInstance().hasModule(ABSModules.UNIQUEITEMSERVICE); 
    }
    
    public static InvoiceLineTypeComboBox createComboBox( DTODialogInfo dialogInfo )
    {
        return new InvoiceLineTypeComboBox (dialogInfo, new InvoiceLineTypeComboModel() );
    }
    
    /**
     * On failure the error is handled and the combo is emptied, but allPlantInvoiceLineTypes keeps
     * its previous value, so a later refreshForAcceptedTypes can bring the old rows back.
     */
    public void refresh(Plant plant)
    {
        try
        {
            SelectionCriteria sc = new SelectionCriteria();
            if(plant != null)
                sc.addCondition("plant", SelectionCriteria.EQUAL, Long.valueOf(plant.getID()), SelectionCriteria.AND);

            allPlantInvoiceLineTypes = ProxyAppServer.getInstance().getBillingMgr(getDialogInfo()).getAllPlantInvoiceLineTypes(sc);
            refreshForAcceptedTypes();
        }
        catch (Exception ex)
        {
            ExceptionHandler.handle(ex);
            model.removeAllRows();
        }
        
    }
    
    public void refreshForAcceptedTypes()
    {
        // A null list means no refresh has ever succeeded, so the combo is cleared rather than
        // filtered.
        if (allPlantInvoiceLineTypes == null)
        {
            model.removeAllRows();
            return;
        }
            
        ArrayList allInvoiceLineTypes = new ArrayList();
        for (PlantInvoiceLineType pilt: allPlantInvoiceLineTypes)
        {
            InvoiceLineType ilt = pilt.getInvoiceLineType();
            // type 35 is only offered with the unique item service module
            if (ilt.getType() == InvoiceLineType.SERVICE && !hasUniqueItemServiceModule)
                continue;
            if (!isAcceptedLineType(ilt.getType()))
                continue;
            
            allInvoiceLineTypes.add(ilt);
        }
        
        model.setDataArray(allInvoiceLineTypes);   
    }
    
    /**
     * The blocked list is checked first and overrides the accepted list: with accepted {3, 5} and
     * blocked [5], type 5 is rejected and type 3 passes.
     */
    private boolean isAcceptedLineType(int lineType)
    {
        if(ABSCollectionsUtils.isNotEmpty(blockedLineTypes) && blockedLineTypes.contains(lineType))
            return false;
        
        for(int i = 0; i < acceptedLineTypes.length; i++)
        {
            if (acceptedLineTypes[i] == lineType)
                return true;
        }
        
        return false;
    }

    /**
     * Copies the given types and pads the rest with zeros; for example, {3, 5} gives [3, 5, 0, …,
     * 0] over all 37 slots. The combo is only rebuilt on the next refresh.
     */
    public void setAcceptedLineTypes(int[] lineTypes)
    {
        for(int i = 0; i < lineTypes.length; i++)
        {
            acceptedLineTypes[i] = lineTypes[i];
        }
        
        for(int i = lineTypes.length; i < noOfTypes; i++)
        {
            acceptedLineTypes[i] = 0;
        }
    }
    
    /**
     * Stores the list reference itself, so later changes to it affect the next refresh; null or
     * empty means nothing is blocked.
     */
    public void setBlockedLineTypes(List<Integer> blockedLineTypes)
    {
        this.blockedLineTypes = blockedLineTypes;
    }
    
    /**
     * Replaces the model's rows directly, bypassing the accepted, blocked and module filters.
     */
    public void refreshAllInvoiceLine(List allData)
    {
        model.setDataArray(allData);
    }
}

/*
 * Hosts the revenue pricing form inside a data-entry panel. createPresentationObject builds a
 * JCustomerRevenuePricing and keeps it in presentation, populate loads a customer into it by ID,
 * and save and cancel act on that same form. populate relies on createPresentationObject having
 * run, since it calls through presentation.
 */
package obvatia.forms.customer.band;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JDataEntryPanel;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;

import java.awt.Frame;

public class CustomerRevenuePricingTab extends JDataEntryPanel 
{
    
    JCustomerRevenuePricing presentation;
    
    public CustomerRevenuePricingTab(DTODialogInfo dialogInfo, int accessType, Frame f) 
    {
        super(dialogInfo, accessType, f, "", true);
        ABSResourceBundle res = ABSResourceBundle.getBundle( "PriceListPerCustomer_Res");
        this.setTitle(res.getString("titleRevenuePricing"));
        this.setMode(2);
    }

    @Override
    protected JABSPresentationObject createPresentationObject() 
    {
        presentation = new JCustomerRevenuePricing(getDialogInfo());
        presentation.setParentPresentationObject(this);
        presentation.setAccessLevel(getAccessLevel());
        return presentation;
    }
    
    // --- External populate
    public void populate(long oID) 
    {
        try 
        {
            presentation.populate(oID);
            // Save and cancel start disabled after each load.
            this.enableSaveExitButtons(false);
            
        } 
        catch (Exception e) 
        {
            // A load error is shown in a dialog with the exception's message and is not rethrown.
            ExceptionHandler.handleWithDialog(e, e.getMessage());
        }        
    }

    @Override
    public boolean actionSave() 
    {
        if (this.saveCurrentRecord())
        {
            // The changed flag is cleared only after a successful save, so edits stay flagged when
            // saving fails.
            presentation.setSomethingChanged(false);
            return true;
        }
        return false;
    }

    @Override
    public void actionCancel() 
    {
        // Restore the initial fields status, in case of changes
        presentation.restoreInitialFields();
    }

    @Override
    public void enableKeyFields() 
    {}
    
    @Override
    public void firstKeyFieldGetFocus() 
    {}

    @Override
    public void firstModifiableFieldGetFocus() 
    {}

    @Override
    public void enableSaveExitButtons(boolean b) 
    {
        // Only the save and cancel buttons are toggled here.
        btnSave.setEnabled(b);
        btnCancel.setEnabled(b);
    }

    @Override
    protected void actionEnterPressed() 
    {}
}

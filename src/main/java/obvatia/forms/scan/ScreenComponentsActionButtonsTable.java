/*
 * Screen components table that lists only the parent screen template's lines of component type 2.
 * Its add dialog is built with 2 as the last argument instead of the base class's 0.
 */
package obvatia.forms.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.scan.ScreenTemplate;
import obvatia.swing.DataEntryFormIC;
import obvatia.swing.JABSPresentationObject;
import obvatia.util.ABSResourceBundle;

public class ScreenComponentsActionButtonsTable extends ScreenComponentsTable
{
    public ScreenComponentsActionButtonsTable(DTODialogInfo dto, JABSPresentationObject parent)
    {
        super(dto, parent);
        
        ABSResourceBundle screenTemplateRes = ABSResourceBundle.getBundle("ScreenTemplate_Res");
        this.setTitle(screenTemplateRes.getString("titleScreenComponentsActionButtonsTable"));
    }
    
    @Override   
    protected DataEntryFormIC createDataEntryDialog() throws Exception
    {     
        return new AvailableScreenComponent(getDialogInfo(), getAccessLevel(), this, 2);
    }
    
    @Override
    public void actionRefreshGrid()
    {
        // If actionsBeforeRefresh returns false, the refresh stops here and actionsAfterRefresh is
        // not run.
        if( !actionsBeforeRefresh())
            return;
        
        // Filters the parent template's lines in memory through ScreenTemplateUtils; no server
        // query is made.
        populate(ScreenTemplateUtils.getScreenTemplateLinesByComponentType(((ScreenTemplate)getParentObject()).getScreenTemplateLines(),2));   
        actionsAfterRefresh();
    }
}

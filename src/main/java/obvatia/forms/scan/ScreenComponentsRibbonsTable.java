/*
 * Screen components table that refreshes with the parent screen template's lines of component type
 * 0. It keeps the base class's add dialog, which also passes 0.
 */
package obvatia.forms.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.scan.ScreenTemplate;
import obvatia.swing.JABSPresentationObject;
import obvatia.util.ABSResourceBundle;

public class ScreenComponentsRibbonsTable extends ScreenComponentsTable
{
    public ScreenComponentsRibbonsTable(DTODialogInfo dto, JABSPresentationObject parent)
    {
        super(dto, parent);
        ABSResourceBundle res = ABSResourceBundle.getBundle("ScreenTemplate_Res");
        this.setTitle(res.getString("titleScreenComponentsRibbonsTable"));
        
    }
    
    @Override
    public void actionRefreshGrid()
    {
        if( !actionsBeforeRefresh())
            return;
        
        // The lines are filtered in memory and passed to populate(List), since the inherited
        // getCollection returns an empty list.
        populate(ScreenTemplateUtils.getScreenTemplateLinesByComponentType(((ScreenTemplate)getParentObject()).getScreenTemplateLines(),0));   
        actionsAfterRefresh();
    }
}

/*
 * Modal picker dialog listing reason codes loaded from the server's garment manager, restricted to
 * those marked for this dialog and flagged as pack reasons. The list is fetched once in the
 * constructor. Each entry is shown as its code followed by its description in the current
 * language, on a uniform button background.
 */
package obvatia.ts.ors;

import obvatia.bl.DescriptionObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.ReasonCode;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.ts.UI.DialogFindReasonCode;
import obvatia.ts.newts.TSSettingsNewTS;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ExceptionHandler;
import obvatia.util.SelectionCriteria;

import java.awt.Color;
import java.awt.Window;

public class DialogReasonCodeSelection extends DialogFindReasonCode
{
    public DialogReasonCodeSelection(DTODialogInfo dialogInfo,Window parent)
    {
        super(dialogInfo,parent,false);
        // Loads the entries in the constructor, so the list is filled before any caller can show
        // the dialog.
        refreshData();
        setModal(true);
    }
    
    @Override
    public String getDialogTitle()
    {
        // Loads the bundle into the inherited res field on every call, so the title does not
        // depend on res having been set beforehand.
        res=ABSResourceBundle.getBundle("TSAppAssembleORPacks_Res");
        return res.getString("titleSelectReasonCode");
    }
    
    @Override
    protected String getEntityTitle()
    {
        res=ABSResourceBundle.getBundle("TSAppAssembleORPacks_Res");
        return res.getString("lblReasonCode");
    }
    
    public void refreshData()
    {
        SelectionCriteria sc=new SelectionCriteria();
        // Both conditions are combined with AND, so a reason code must match the dialog filter and
        // have the pack-reason flag set.
        sc.addCondition("filterForDialog", SelectionCriteria.EQUAL, "ORPackStatusControl", SelectionCriteria.AND);
        sc.addCondition("orpackreason", SelectionCriteria.EQUAL, true, SelectionCriteria.AND);
        try
        {
           setDataObjects(ProxyAppServer.getInstance().getGarmentMgr(getDialogInfo()).genericGetAll(sc, ReasonCode.class));
        }
        catch(Exception ex)
        {
           // A failed fetch is only logged; the dialog keeps whatever data objects it already had.
           ExceptionHandler.handleWithLogOnly(ex, "");
        }
    }
    
    @Override
    protected String getDescription(Object dataObject)
    {
        ReasonCode rc=(ReasonCode)dataObject;
        DescriptionObject dObj=rc.getDescription(ABSSettings.getCurrentLanguage());
        // Code "R1" with no description in the current language gives "R1"; with description
        // "Damaged" it gives "R1 Damaged".
        return rc.getCode()+(dObj==null?"":" "+dObj.getDescription());
    }
    
    @Override
    protected Color getBackground(Object dataObject)
    {
        return TSSettingsNewTS.COLOR_BTN_BACKGROUND;
    }
    
}

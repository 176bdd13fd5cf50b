/*
 * Lists the colors flagged for residential services and labels each by its description in the
 * current language. The constructor filters on useForResidentialServices equal to 1, loads the
 * matching Color objects through the product manager and hands them to the base find dialog, which
 * asks getDescription and getBackground for each entry's label and colour.
 */
package obvatia.ts.search;

import obvatia.bl.DescriptionObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.product.Color;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.ts.SimpleFindDialog;
import obvatia.util.ABSResourceBundle;
import obvatia.util.SelectionCriteria;

import java.awt.Dialog;

public class DialogFindColor extends SimpleFindDialog {

	public DialogFindColor(DTODialogInfo dialogInfo, Dialog owner) throws Exception {
		super(dialogInfo, owner);
		ABSResourceBundle res = ABSResourceBundle.getBundle("TSGeneral_Res");
		setTitle(res.getString("SelectColor"));
		SelectionCriteria sc = new SelectionCriteria();
		sc.addCondition("useForResidentialServices",SelectionCriteria.EQUAL,Byte.valueOf((byte)1),SelectionCriteria.AND);
		setDataObjects(ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).genericGetAll(sc, Color.class));
	}

	protected String getDescription(Object dataObject) {
        Color c = (Color)dataObject;
        DescriptionObject dObj = c.getDescription(ABSSettings.getCurrentLanguage());
        // A color with no description in the current language still gets a visible label instead
        // of an empty one.
        if(dObj == null)
            return "???";
        else
            return dObj.getDescription();
	}

	protected java.awt.Color getBackground(Object dataObject) {
		return null;
	}	

}

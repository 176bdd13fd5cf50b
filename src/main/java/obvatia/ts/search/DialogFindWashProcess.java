/*
 * Lists washing processes as buttons, labelled with code and description in the current language
 * and coloured by each process's own hex colour.
 */
package obvatia.ts.search;

import obvatia.bl.DescriptionObject;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.product.WashingProcess;
import obvatia.proxy.ProxyAppServer;
import obvatia.swing.ABSSettings;
import obvatia.ts.SimpleFindDialog;
import obvatia.util.ABSResourceBundle;
import obvatia.util.ABSStringUtils;

import java.awt.Color;
import java.awt.Dialog;

/**
 * Dialog to select a WashProcess
 * 
 */
public class DialogFindWashProcess extends SimpleFindDialog {

	public DialogFindWashProcess(DTODialogInfo dialogInfo, Dialog f) {
		super(dialogInfo, f);
		ABSResourceBundle res = ABSResourceBundle.getBundle("TSGeneral_Res");
		setTitle(res.getString("SelectWashProcess"));
	}
	
	
	public void refreshDataForProduct(long productID) throws Exception{
		// A product ID of zero or less loads every washing process; a positive ID loads only those
		// for that product, in the current language.
		if (productID <= 0) {
			setDataObjects(ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).genericGetAll(null, WashingProcess.class));
        } else {
            setDataObjects(ProxyAppServer.getInstance().getProductMgr(getDialogInfo()).getAllWashingProcesses(ABSSettings.getCurrentLanguage().getID(), productID));
        }
		
	}

	@Override
	protected String getDescription(Object dataObject){
		WashingProcess wp = (WashingProcess) dataObject;
		DescriptionObject dObj = wp.getDescription(ABSSettings.getCurrentLanguage());
        if (dObj == null){
        	// Shown when the process has no description in the current language.
        	return "???";
        }
        return wp.getCode() + " " + dObj.getDescription();
    }

	@Override
	protected Color getBackground(Object dataObject){
		WashingProcess wp = (WashingProcess) dataObject;
		// The button colour comes from the hex colour string stored on the process.
		return ABSStringUtils.getColorFromHexaValue(wp.getColor());
	}
	
}

/*
 * Data entry dialog for one screen template, titled from the ScreenTemplate_Res bundle, whose form
 * is a JScreenTemplate that can be told which Dialogs record the template belongs to.
 */
package obvatia.forms.scan;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.applicationaccess.Dialogs;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;

public class ScreenTemplateDialog extends JDataEntryDialog {

	public ScreenTemplateDialog(DTODialogInfo dialogInfo, int accessLevel, IABSTableModel myModel) throws Exception {
		super(dialogInfo, accessLevel, myModel, true);
		
		ABSResourceBundle res = ABSResourceBundle.getBundle("ScreenTemplate_Res");
		setTitleForm(res.getString("title"));
		setSuppressUniqueConstrainedExceptionWarning(true);
	}
	
	@Override
	protected JABSPresentationObject createPresentationObject() {
		return new JScreenTemplate(getDialogInfo());
	}
		
	public void setDialog(Dialogs dialog) {
		// Does nothing until the presentation object exists, so a value passed earlier is lost; a
		// null dialog is handed on as is.
		if(absPresentationObject != null)((JScreenTemplate)absPresentationObject).setScreenTemplateDialog(dialog);
	}
		
}

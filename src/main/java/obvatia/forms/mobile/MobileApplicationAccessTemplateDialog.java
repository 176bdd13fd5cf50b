/*
 * Data entry dialog for one mobile access template, built around a
 * JMobileApplicationAccessTemplate presentation object.
 */
package obvatia.forms.mobile;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.mobile.MAATemplateHeader;
import obvatia.swing.JABSPresentationObject;
import obvatia.swing.JDataEntryDialog;
import obvatia.util.ABSResourceBundle;

/**
 * Shows one mobile application access template (read only with access level 1).
 */
public class MobileApplicationAccessTemplateDialog extends JDataEntryDialog {

	public MobileApplicationAccessTemplateDialog(DTODialogInfo dialogInfo, int accessLevel, MAATemplateHeader header) throws Exception {
		super(dialogInfo, accessLevel);
		setTitleForm(ABSResourceBundle.getBundle("MobileApplicationAccess_Res").getString("titleMobileApplicationAccessTemplate"));
		JABSPresentationObject template = getPresentationObject();
		template.setAccessLevel(accessLevel);
		// Access level 1 selects mode 3; any other level selects mode 2.
		template.setMode(accessLevel == 1 ? 3 : 2);
		// A stored header (id above 0) is reloaded from the server; a new one is shown as given,
		// and a null header fails here.
		template.setCurrentObject(header.getID() > 0 ? template.load(header.getID()) : header);
		enableSaveExitButtons(false);
		pack();
	}

	@Override
	protected JABSPresentationObject createPresentationObject() {
		return new JMobileApplicationAccessTemplate(getDialogInfo());
	}
}

package obvatia.forms.database;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.swing.JABSPresentationObject;

// SKELETON
public class JDatabaseScripts extends JABSPresentationObject {
	public JDatabaseScripts(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}
}

package obvatia.swing;

import obvatia.bl.PersistentObject;
import obvatia.bl.applicationaccess.DTODialogInfo;

public class JABSExclusiveSearchField<T extends PersistentObject> extends JABSSearchField {
	public JABSExclusiveSearchField(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}
}

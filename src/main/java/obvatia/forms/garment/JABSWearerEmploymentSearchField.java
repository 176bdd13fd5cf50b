package obvatia.forms.garment;

import obvatia.swing.JABSExclusiveSearchField;
import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.garment.WearerEmployment;

public class JABSWearerEmploymentSearchField extends JABSExclusiveSearchField<WearerEmployment> {

	public JABSWearerEmploymentSearchField(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}
}

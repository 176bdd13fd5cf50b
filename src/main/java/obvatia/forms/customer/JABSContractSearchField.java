package obvatia.forms.customer;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.contract.Contract;
import obvatia.swing.JABSExclusiveSearchField;

public class JABSContractSearchField extends JABSExclusiveSearchField<Contract> {

	public JABSContractSearchField(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}
}

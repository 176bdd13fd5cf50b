package obvatia.forms.contract;

import obvatia.swing.ABSRBBtnGroupModel;
import obvatia.util.ABSResourceBundle;

/**
 * Service type of an imported contract purchase order line: 0 not applicable, 1 wash, 2 all in
 * rent.
 */
public class ServiceTypeRBBtnGroupModel extends ABSRBBtnGroupModel {

	public ServiceTypeRBBtnGroupModel() {
		ABSResourceBundle res = ABSResourceBundle.getBundle("ContractPOAwaitingImport_Res");
		// Keep the labels in the order of the values 0, 1, 2 in the class comment.
		configureABSRBBtnGroup(false, res.getString("serviceTypeNotApplicable"), res.getString("serviceTypeWash"),
				res.getString("serviceTypeAllInRent"));
	}
}

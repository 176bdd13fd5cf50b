package obvatia.forms.contract;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.dto.contract.DTOCustomerContractCompliancy;
import obvatia.swing.JABSPresentationObjectGeneric;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;

/**
 * Dialog of the delivery compliancy of the customers of a contract rule, one customer (a row of the
 * rule's customers grid) at a time; the rows are shown, not loaded or saved.
 */
public class DeliveryCompliancyStatusDialog extends JDataEntryDialog<DTOCustomerContractCompliancy> {

	private static final long serialVersionUID = 1L;

	public DeliveryCompliancyStatusDialog(DTODialogInfo dialogInfo, int accessLevel, IABSTableModel customersModel) throws Exception {
		// Unlike the standard delivery history dialog, this one opens with the access level it is
		// given.
		super(dialogInfo, accessLevel, customersModel, true, false);
		// The rows come from the rule's customers grid model, so nothing is read from or written
		// to the database here.
		setDbAccessEnabled(false);
		setTitleForm(ABSResourceBundle.getBundle("ContractComponents_Res").getString("titleDeliveryCompliancyStatus"));
		setSize(900, 500);
	}

	@Override
	protected JABSPresentationObjectGeneric createPresentationObject() {
		// One page, JDeliveryCompliancyStatus, shows each row in turn.
		return new JDeliveryCompliancyStatus(getDialogInfo());
	}
}

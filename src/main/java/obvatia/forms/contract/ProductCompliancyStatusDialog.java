package obvatia.forms.contract;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.dto.contract.DTOCustomerContractCompliancy;
import obvatia.swing.JABSPresentationObjectGeneric;
import obvatia.swing.JDataEntryDialog;
import obvatia.swing.table.IABSTableModel;
import obvatia.util.ABSResourceBundle;

/**
 * Dialog of the product compliancy of the customers of a contract rule, one customer (a row of the
 * rule's customers grid) at a time; the rows are shown, not loaded or saved.
 */
public class ProductCompliancyStatusDialog extends JDataEntryDialog<DTOCustomerContractCompliancy> {

	private static final long serialVersionUID = 1L;

	public ProductCompliancyStatusDialog(DTODialogInfo dialogInfo, int accessLevel, IABSTableModel customersModel) throws Exception {
		super(dialogInfo, accessLevel, customersModel, true, false);
		// The rows are customer compliancy DTOs taken from the customers grid, so the dialog
		// neither loads nor stores them.
		setDbAccessEnabled(false);
		setTitleForm(ABSResourceBundle.getBundle("ContractComponents_Res").getString("titleProductCompliancyStatus"));
		setSize(900, 500);
	}

	@Override
	protected JABSPresentationObjectGeneric createPresentationObject() {
		return new JProductCompliancyStatus(getDialogInfo());
	}
}

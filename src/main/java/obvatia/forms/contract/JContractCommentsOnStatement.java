package obvatia.forms.contract;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.contract.IContractFields;

/**
 * The comment that the statements of the contract's customers carry, with its validity period.
 */
public class JContractCommentsOnStatement extends JContractCommentsOnInvoice {

	private static final long serialVersionUID = 1L;

	public JContractCommentsOnStatement(DTODialogInfo dialogInfo) {
		super(dialogInfo);
	}

	@Override
	protected int getBillingCommentType() {
		// Statement comments replace invoice comments in load, store and mapping.
		return EnforceComments.STATEMENT_COMMENT;
	}

	@Override
	protected IContractFields.FIELDS getCommentField() {
		// The statement field's name and label, used for the label and for the rule lookup.
		return IContractFields.FIELDS.BTN_COMMENT_ON_STATEMENT;
	}
}

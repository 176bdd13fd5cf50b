package obvatia.forms.contract;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.CustomerBillingComment;
import obvatia.bl.contract.IContractFields;
import obvatia.dto.contract.DTOContractCompliancyDetails;
import obvatia.dto.contract.DTOCustomerContractCompliancy;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;

import java.util.List;

/**
 * Gives the customer the contract's comment on invoices or on statements (by the field): a copy of
 * the comment for the customer is stored and mirrored on the DTO.
 */
public class EnforceComments implements EnforceRuleForField {

	/** Billing comment types: printed on invoices, printed on statements. */
	public static final int INVOICE_COMMENT = 1;
	/**
	 * These values are stored as the comment type of the customer's copy.
	 */
	public static final int STATEMENT_COMMENT = 2;

	@Override
	public void enforceContractCustomers(DTODialogInfo dialogInfo, String fieldName, DTOCustomerContractCompliancy dto, Object fieldValue,
			List<DTOContractCompliancyDetails> contractCompliancyHistory, long contractID) throws ServerArchipelException {
		// Any other field name, including null, is treated as the statement comment.
		boolean onInvoice = IContractFields.FIELDS.BTN_COMMENT_ON_INVOICE.getName().equals(fieldName);
		CustomerBillingComment contractComment = (CustomerBillingComment) fieldValue;
		// A new comment is built for this customer instead of reusing the contract's. Only the
		// description and the start and end dates are carried over.
		CustomerBillingComment comment = new CustomerBillingComment();
		comment.setCustomerID(dto.getID());
		comment.setCommentType(onInvoice ? INVOICE_COMMENT : STATEMENT_COMMENT);
		comment.setDescription(contractComment.getDescription());
		comment.setStartDate(contractComment.getStartDate());
		comment.setEndDate(contractComment.getEndDate());
		ProxyAppServer.getInstance().getCustomerMgr(dialogInfo).enforceCustomerBillingComment(comment);
		// Only the matching comment and its flag are set; the comment of the other type stays as
		// it was.
		if (onInvoice) {
			dto.setCommentOnInvoice(comment);
			dto.setInvoiceCustomerBillingComment(true);
		} else {
			dto.setCommentOnStatement(comment);
			dto.setStatementCustomerBillingComment(true);
		}
	}
}

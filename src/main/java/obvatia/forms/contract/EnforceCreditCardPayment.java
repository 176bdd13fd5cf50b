package obvatia.forms.contract;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.dto.contract.DTOContractCompliancyDetails;
import obvatia.dto.contract.DTOCustomerContractCompliancy;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;

import java.util.List;

/**
 * Gives the customer the contract's credit card payment generation. When the server refuses (the
 * customer's payment setup does not allow it) the customer stays not compliant, which
 * IllegalStateException tells the caller.
 */
public class EnforceCreditCardPayment implements EnforceRuleForField {

	@Override
	public void enforceContractCustomers(DTODialogInfo dialogInfo, String fieldName, DTOCustomerContractCompliancy dto, Object fieldValue,
			List<DTOContractCompliancyDetails> contractCompliancyHistory, long contractID) throws ServerArchipelException {
		// intValue() truncates a fractional Number. Null or a non-Number fails before the server
		// is called.
		int generatePayment = ((Number) fieldValue).intValue();
		// On false the server has not changed the payment. Throwing here skips the DTO update, so
		// the DTO keeps its old value.
		if (!ProxyAppServer.getInstance().getContractMgr(dialogInfo).enforceCustomerGeneratePayment(dto.getID(), generatePayment)) {
			throw new IllegalStateException("Credit card payment not changed for customer " + dto.getNumber());
		}
		dto.setCreditCardPayment(generatePayment);
	}
}

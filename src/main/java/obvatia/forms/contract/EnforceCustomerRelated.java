package obvatia.forms.contract;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.ICustomerMgr;
import obvatia.dto.contract.DTOContractCompliancyDetails;
import obvatia.dto.contract.DTOCustomerContractCompliancy;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;

import java.util.List;

/**
 * Gives the customer the contract's customer-related setting. The server may keep another value
 * (the customer's data decide it); then the customer stays not compliant, which
 * IllegalStateException tells the caller.
 */
public class EnforceCustomerRelated implements EnforceRuleForField {

	@Override
	public void enforceContractCustomers(DTODialogInfo dialogInfo, String fieldName, DTOCustomerContractCompliancy dto, Object fieldValue,
			List<DTOContractCompliancyDetails> contractCompliancyHistory, long contractID) throws ServerArchipelException {
		int customerRelated = ((Number) fieldValue).intValue();
		ICustomerMgr customerMgr = ProxyAppServer.getInstance().getCustomerMgr(dialogInfo);
		customerMgr.updateCustomerRelated(dto.getID(), customerRelated);
		// The value is read back because the update may keep a different one.
		int stored = customerMgr.getCustomerRelatedValue(dto.getID());
		// The DTO takes the stored value before the check, so it is accurate even when the
		// exception follows.
		dto.setCustomerRelated(stored);
		// A mismatch means the customer is still not compliant; the exception reports the value
		// that remains.
		if (stored != customerRelated) {
			throw new IllegalStateException("Customer related of customer " + dto.getNumber() + " remains " + stored);
		}
	}
}

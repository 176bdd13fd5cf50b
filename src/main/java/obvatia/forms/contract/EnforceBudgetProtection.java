package obvatia.forms.contract;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.contract.ContractComponentBgProtection;
import obvatia.dto.contract.DTOContractCompliancyDetails;
import obvatia.dto.contract.DTOCustomerContractCompliancy;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;

import java.util.List;

/**
 * Gives the customer the budget protection of the contract's component; the customer's protection
 * as the server stored it goes to the DTO.
 */
public class EnforceBudgetProtection implements EnforceRuleForField {

	@Override
	public void enforceContractCustomers(DTODialogInfo dialogInfo, String fieldName, DTOCustomerContractCompliancy dto, Object fieldValue,
			List<DTOContractCompliancyDetails> contractCompliancyHistory, long contractID) throws ServerArchipelException {
		// The DTO gets the protection the server returns, not fieldValue, so it shows what was
		// stored. A fieldValue of another type fails the cast before the server is called.
		dto.setCustomerBudgetProtection(ProxyAppServer.getInstance().getCustomerMgr(dialogInfo).enforceCustomerBudgetProtection(dto.getID(),
				(ContractComponentBgProtection) fieldValue));
	}
}

package obvatia.forms.contract;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.dto.contract.DTOContractCompliancyDetails;
import obvatia.dto.contract.DTOCustomerContractCompliancy;
import obvatia.exceptions.ServerArchipelException;

import java.util.List;

/**
 * Rule of a contract field: gives a customer of the contract the contract's value of the field, so
 * that the customer complies (ContractFieldsOperationsFactory picks the rule of each field).
 */
public interface EnforceRuleForField {

	/**
	 * fieldValue is the contract's value of the field, and its type depends on the rule.
	 * contractID names the contract. Server failures come out as ServerArchipelException.
	 */
	void enforceContractCustomers(DTODialogInfo dialogInfo, String fieldName, DTOCustomerContractCompliancy dto, Object fieldValue,
			List<DTOContractCompliancyDetails> contractCompliancyHistory, long contractID) throws ServerArchipelException;
}

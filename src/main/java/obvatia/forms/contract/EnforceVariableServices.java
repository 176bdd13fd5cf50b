/*
 * Writes the variable-services value for the DTO's customer to the Customer table and copies it to
 * the DTO.
 */
package obvatia.forms.contract;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.dto.contract.DTOContractCompliancyDetails;
import obvatia.dto.contract.DTOCustomerContractCompliancy;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;

import java.util.List;

public class EnforceVariableServices implements EnforceRuleForField {

	@Override
	public void enforceContractCustomers(DTODialogInfo dialogInfo, String fieldName, DTOCustomerContractCompliancy dto,
			Object fieldValue, List<DTOContractCompliancyDetails> contractCompliancyHistory, long N_CONTRACTID)
			throws ServerArchipelException {

		ProxyAppServer.getInstance().getApplicationAccessMgr(dialogInfo).genericUpdateColumn(Customer.class,
				"Customer", "VARIABLESERVICES", "Customer_ID", dto.getID(), fieldValue);
		// The value reaches the update call unconverted; only here must it be an Integer, so any
		// other type throws after the update.
		dto.setVariableServices((Integer) fieldValue);

	}

}

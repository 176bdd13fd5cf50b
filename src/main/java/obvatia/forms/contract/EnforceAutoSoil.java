/*
 * Enforces a contract's automatic soil percentage on one customer. The value is written to the
 * customer's AUTOSOILPERCENTAGE column through the application access manager and then set on the
 * DTO, so the DTO matches what was stored.
 */
package obvatia.forms.contract;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.dto.contract.DTOContractCompliancyDetails;
import obvatia.dto.contract.DTOCustomerContractCompliancy;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;

import java.util.List;

/**
 * Writes the customer's automatic soil percentage and mirrors it on the DTO.
 */
public class EnforceAutoSoil implements EnforceRuleForField {

	@Override
	public void enforceContractCustomers(DTODialogInfo dialogInfo, String fieldName, DTOCustomerContractCompliancy dto, Object fieldValue,
			List<DTOContractCompliancyDetails> contractCompliancyHistory, long contractID) throws ServerArchipelException {
		// The value must be a Number; any numeric type works (an Integer 5 becomes 5.0). A null
		// value fails before anything is written.
		double value = ((Number) fieldValue).doubleValue();
		ProxyAppServer.getInstance().getApplicationAccessMgr(dialogInfo).genericUpdateColumn(Customer.class, "Customer", "AUTOSOILPERCENTAGE", "Customer_ID", dto.getID(),
				value);
		// The DTO is set only after the update returns; if the update throws, the DTO keeps its
		// old percentage.
		dto.setAutoSoilPercentage(value);
	}
}

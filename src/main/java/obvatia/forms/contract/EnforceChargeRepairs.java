/*
 * Writes the contract's charge-repairs value to the customer's CHARGEREPAIRS column on the server,
 * then copies the same value into the compliancy DTO.
 */
package obvatia.forms.contract;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.dto.contract.DTOContractCompliancyDetails;
import obvatia.dto.contract.DTOCustomerContractCompliancy;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;

import java.util.List;

public class EnforceChargeRepairs implements EnforceRuleForField{

	@Override
	public void enforceContractCustomers(DTODialogInfo dialogInfo, String fieldName, DTOCustomerContractCompliancy dto, Object fieldValue, List<DTOContractCompliancyDetails> contractCompliancyHistory, long contractID) throws ServerArchipelException {
		ProxyAppServer.getInstance().getApplicationAccessMgr(dialogInfo).genericUpdateColumn(Customer.class,
				"Customer", "CHARGEREPAIRS", "Customer_ID", dto.getID(), fieldValue);
		// fieldValue must be an Integer or null. Any other type throws ClassCastException here,
		// after the column has already been written.
		dto.setChargeRepairs((Integer) fieldValue);
		
	}

}

/*
 * Narrows the contract value to an int, writes it through the generic column update into the
 * billing info row whose Customer_ID is the DTO's ID, then sets the same int on the DTO.
 */
package obvatia.forms.contract;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.CustomerBillingInfo;
import obvatia.dto.contract.DTOContractCompliancyDetails;
import obvatia.dto.contract.DTOCustomerContractCompliancy;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;

import java.util.List;

/**
 * Writes the customer's finance charge days and mirrors them on the DTO.
 */
public class EnforceFinancialChargeDays implements EnforceRuleForField {

	@Override
	public void enforceContractCustomers(DTODialogInfo dialogInfo, String fieldName, DTOCustomerContractCompliancy dto, Object fieldValue,
			List<DTOContractCompliancyDetails> contractCompliancyHistory, long contractID) throws ServerArchipelException {
		// fieldValue must be a non-null Number; intValue truncates, so 30.9 becomes 30, and null
		// throws before any write.
		int value = ((Number) fieldValue).intValue();
		ProxyAppServer.getInstance().getApplicationAccessMgr(dialogInfo).genericUpdateColumn(CustomerBillingInfo.class, "CustomerBillingInfo", "FINANCECHARGEDAYS", "Customer_ID", dto.getID(),
				value);
		dto.setFinancialChargeDays(value);
	}
}

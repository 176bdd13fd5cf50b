/*
 * Narrows the contract value to an int, writes it into the billing info row's finance charge
 * put-on column keyed by Customer_ID, then sets the same int on the DTO.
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
 * Writes where the customer's finance charge is put on and mirrors it on the DTO.
 */
public class EnforcePutOn implements EnforceRuleForField {

	@Override
	public void enforceContractCustomers(DTODialogInfo dialogInfo, String fieldName, DTOCustomerContractCompliancy dto, Object fieldValue,
			List<DTOContractCompliancyDetails> contractCompliancyHistory, long contractID) throws ServerArchipelException {
		// fieldValue must be a non-null Number; 1.9 would be stored as 1, and null throws before
		// any write.
		int value = ((Number) fieldValue).intValue();
		ProxyAppServer.getInstance().getApplicationAccessMgr(dialogInfo).genericUpdateColumn(CustomerBillingInfo.class, "CustomerBillingInfo", "FINANCECHARGEPUTON", "Customer_ID", dto.getID(),
				value);
		dto.setPutFinanceChargeOn(value);
	}
}

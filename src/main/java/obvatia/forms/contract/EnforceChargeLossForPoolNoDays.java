/*
 * Enforces a contract's number of days after which lost pool items are charged on one customer.
 * The value is written to the customer's CHARGELOSSFORUNIQUEPOOLDAYS column and then set on the
 * DTO, so both hold the same value.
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
 * Writes after how many days the loss of pool items is charged and mirrors it on the DTO.
 */
public class EnforceChargeLossForPoolNoDays implements EnforceRuleForField {

	@Override
	public void enforceContractCustomers(DTODialogInfo dialogInfo, String fieldName, DTOCustomerContractCompliancy dto, Object fieldValue,
			List<DTOContractCompliancyDetails> contractCompliancyHistory, long contractID) throws ServerArchipelException {
		// Any Number is accepted and cut to an int, so 7.9 becomes 7. A null value fails before
		// the column is written.
		int value = ((Number) fieldValue).intValue();
		ProxyAppServer.getInstance().getApplicationAccessMgr(dialogInfo).genericUpdateColumn(Customer.class, "Customer", "CHARGELOSSFORUNIQUEPOOLDAYS", "Customer_ID", dto.getID(),
				value);
		// The DTO is only set after the server update succeeds; a ServerArchipelException leaves
		// it unchanged.
		dto.setChargeLossForUniquePoolDays(value);
	}
}

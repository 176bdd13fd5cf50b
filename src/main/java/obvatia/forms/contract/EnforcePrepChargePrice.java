package obvatia.forms.contract;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.CustomerPrepCharge;
import obvatia.dto.contract.DTOContractCompliancyDetails;
import obvatia.dto.contract.DTOCustomerContractCompliancy;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;

import java.util.List;

/**
 * Gives the customer the contract's prep charge prices (the server makes them the customer's prices) and
 * mirrors them on the DTO.
 */
public class EnforcePrepChargePrice implements EnforceRuleForField {

	@Override
	@SuppressWarnings("unchecked")
	public void enforceContractCustomers(DTODialogInfo dialogInfo, String fieldName, DTOCustomerContractCompliancy dto, Object fieldValue,
			List<DTOContractCompliancyDetails> contractCompliancyHistory, long contractID) throws ServerArchipelException {
		// fieldValue must be a List of CustomerPrepCharge. The unchecked cast does not check the
		// elements, so an element of another type fails only when it is read.
		List<CustomerPrepCharge> prices = (List<CustomerPrepCharge>) fieldValue;
		ProxyAppServer.getInstance().getCustomerMgr(dialogInfo).enforceCustomerPrices(dto.getID(), prices, CustomerPrepCharge.class);
		// Set only after the server call returns, so a ServerArchipelException leaves the DTO
		// unchanged.
		dto.setCustomerPrepChargePrices(prices);
	}
}

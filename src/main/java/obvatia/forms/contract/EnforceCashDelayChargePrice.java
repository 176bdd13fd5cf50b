package obvatia.forms.contract;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.CustomerCashDelayCharge;
import obvatia.dto.contract.DTOContractCompliancyDetails;
import obvatia.dto.contract.DTOCustomerContractCompliancy;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;

import java.util.List;

/**
 * Gives the customer the contract's cash delay charge prices (the server makes them the customer's prices) and
 * mirrors them on the DTO.
 */
public class EnforceCashDelayChargePrice implements EnforceRuleForField {

	@Override
	@SuppressWarnings("unchecked")
	public void enforceContractCustomers(DTODialogInfo dialogInfo, String fieldName, DTOCustomerContractCompliancy dto, Object fieldValue,
			List<DTOContractCompliancyDetails> contractCompliancyHistory, long contractID) throws ServerArchipelException {
		// The cast is unchecked: element types are not verified here, so a wrong element type
		// fails only where an element is used.
		List<CustomerCashDelayCharge> prices = (List<CustomerCashDelayCharge>) fieldValue;
		ProxyAppServer.getInstance().getCustomerMgr(dialogInfo).enforceCustomerPrices(dto.getID(), prices, CustomerCashDelayCharge.class);
		// This is the same list that was sent to the server. It is set only after
		// enforceCustomerPrices returns.
		dto.setCustomerCashDelayChargePrices(prices);
	}
}

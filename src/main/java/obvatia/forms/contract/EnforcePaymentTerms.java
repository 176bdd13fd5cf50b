/*
 * Casts the contract value to PaymentTerms, writes its ID or null into the billing info row's
 * payment terms column keyed by Customer_ID, then stores the terms object on the DTO.
 */
package obvatia.forms.contract;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.CustomerBillingInfo;
import obvatia.bl.customer.PaymentTerms;
import obvatia.dto.contract.DTOContractCompliancyDetails;
import obvatia.dto.contract.DTOCustomerContractCompliancy;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;

import java.util.List;

/**
 * Writes the customer's payment terms (null clears them) and mirrors them on the DTO.
 */
public class EnforcePaymentTerms implements EnforceRuleForField {

	@Override
	public void enforceContractCustomers(DTODialogInfo dialogInfo, String fieldName, DTOCustomerContractCompliancy dto, Object fieldValue,
			List<DTOContractCompliancyDetails> contractCompliancyHistory, long contractID) throws ServerArchipelException {
		PaymentTerms value = (PaymentTerms) fieldValue;
		// Null writes null and clears the terms; any other type has already thrown
		// ClassCastException on the cast above.
		ProxyAppServer.getInstance().getApplicationAccessMgr(dialogInfo).genericUpdateColumn(CustomerBillingInfo.class, "CustomerBillingInfo", "PAYMENTTERMS_ID", "Customer_ID", dto.getID(),
				value == null ? null : value.getID());
		dto.setPaymentTerms(value);
	}
}

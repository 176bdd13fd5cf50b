/*
 * Casts the contract value to an InvoiceFrequency, writes its ID or null into the statement
 * frequency column of the billing info row keyed by Customer_ID, then stores the object itself on
 * the DTO.
 */
package obvatia.forms.contract;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.InvoiceFrequency;
import obvatia.bl.customer.CustomerBillingInfo;
import obvatia.dto.contract.DTOContractCompliancyDetails;
import obvatia.dto.contract.DTOCustomerContractCompliancy;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;

import java.util.List;

/**
 * Writes the customer's statement frequency (null clears it) and mirrors it on the DTO.
 */
public class EnforceFrequencyStatement implements EnforceRuleForField {

	@Override
	public void enforceContractCustomers(DTODialogInfo dialogInfo, String fieldName, DTOCustomerContractCompliancy dto, Object fieldValue,
			List<DTOContractCompliancyDetails> contractCompliancyHistory, long contractID) throws ServerArchipelException {
		// A value of any other type throws ClassCastException here, before the column is touched.
		InvoiceFrequency value = (InvoiceFrequency) fieldValue;
		ProxyAppServer.getInstance().getApplicationAccessMgr(dialogInfo).genericUpdateColumn(CustomerBillingInfo.class, "CustomerBillingInfo", "STATEMENTFREQUENCY_ID", "Customer_ID", dto.getID(),
				value == null ? null : value.getID());
		// The DTO keeps the whole frequency object, not the ID written above.
		dto.setStatementFrequency(value);
	}
}

/*
 * Takes the payment type from the field value but the payment method from the contract itself: it
 * loads the contract's payment component by contract ID, passes both to the contract manager for
 * this customer, and then sets only the type on the DTO.
 */
package obvatia.forms.contract;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.contract.ContractComponentPayment;
import obvatia.bl.contract.IContractMgr;
import obvatia.dto.contract.DTOContractCompliancyDetails;
import obvatia.dto.contract.DTOCustomerContractCompliancy;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;

import java.util.List;

/**
 * Gives the customer the contract's payment type together with the contract's payment method
 * (the method comes from the contract's payment component).
 */
public class EnforcePaymentMethodAndType implements EnforceRuleForField {

	@Override
	public void enforceContractCustomers(DTODialogInfo dialogInfo, String fieldName, DTOCustomerContractCompliancy dto, Object fieldValue,
			List<DTOContractCompliancyDetails> contractCompliancyHistory, long contractID) throws ServerArchipelException {
		int paymentType = ((Number) fieldValue).intValue();
		IContractMgr contractMgr = ProxyAppServer.getInstance().getContractMgr(dialogInfo);
		// The method is read from the loaded component, so a null result here would throw on
		// getPaymentMethod before the customer is changed.
		ContractComponentPayment payment = contractMgr.genericLoad(contractID, ContractComponentPayment.class);
		contractMgr.enforceCustomerPaymentTypeAndMethod(dto.getID(), paymentType, payment.getPaymentMethod());
		dto.setPaymentType(paymentType);
	}
}

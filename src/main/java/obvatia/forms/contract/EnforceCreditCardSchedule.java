package obvatia.forms.contract;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.billing.CreditCardChargeSchedule;
import obvatia.dto.contract.DTOContractCompliancyDetails;
import obvatia.dto.contract.DTOCustomerContractCompliancy;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;

import java.util.List;

/**
 * Gives the customer the contract's credit card charge schedule; the ID of the customer's schedule
 * goes to the DTO.
 */
public class EnforceCreditCardSchedule implements EnforceRuleForField {

	@Override
	public void enforceContractCustomers(DTODialogInfo dialogInfo, String fieldName, DTOCustomerContractCompliancy dto, Object fieldValue,
			List<DTOContractCompliancyDetails> contractCompliancyHistory, long contractID) throws ServerArchipelException {
		// The DTO holds the schedule ID the server returns for the customer. fieldValue must be a
		// CreditCardChargeSchedule, or the cast fails before the call.
		long scheduleID = ProxyAppServer.getInstance().getBillingMgr(dialogInfo).enforceCreditCardChargeSchedule(dto.getID(),
				(CreditCardChargeSchedule) fieldValue);
		dto.setCreditCardChargeSchedule(scheduleID);
	}
}

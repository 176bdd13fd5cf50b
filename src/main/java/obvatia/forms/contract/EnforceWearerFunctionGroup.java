package obvatia.forms.contract;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.dto.contract.DTOContractCompliancyDetails;
import obvatia.dto.contract.DTOCustomerContractCompliancy;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;

import java.util.List;

/**
 * Gives the customer the wearer functions of the contract (the server copies them for this
 * customer); the customer then complies and its not-compliant note is cleared.
 */
public class EnforceWearerFunctionGroup implements EnforceRuleForField {

	@Override
	public void enforceContractCustomers(DTODialogInfo dialogInfo, String fieldName, DTOCustomerContractCompliancy dto, Object fieldValue,
			List<DTOContractCompliancyDetails> contractCompliancyHistory, long contractID) throws ServerArchipelException {
		// fieldValue and the history are not used. The server copies the contract's wearer
		// functions, by contract ID and customer ID.
		ProxyAppServer.getInstance().getContractMgr(dialogInfo).updateWearerFunctionGroupForCompliancy(contractID, dto.getID());
		// Marked compliant only after the copy returns.
		dto.setWearerFunctionGroup(true);
		dto.setNotCompliantInfoWearerFunction(null);
	}
}

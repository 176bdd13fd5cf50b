/*
 * Asks the contract manager to update the emblem template group for one customer under the given
 * contract, then records the outcome in the compliancy DTO.
 */
package obvatia.forms.contract;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.dto.contract.DTOContractCompliancyDetails;
import obvatia.dto.contract.DTOCustomerContractCompliancy;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;

import java.util.List;

public class EnforceEmblemTemplateGroup implements EnforceRuleForField {

	@Override
	public void enforceContractCustomers(DTODialogInfo dialogInfo, String fieldName, DTOCustomerContractCompliancy dto, Object fieldValue, List<DTOContractCompliancyDetails> contractCompliancyHistory, long contractID) throws ServerArchipelException {
		// The update is sent for a one-element list holding this customer's ID, and a true result
		// means it failed.
		boolean isCompliancyUpdateFailed = ProxyAppServer.getInstance().getContractMgr(dialogInfo).updateEmblemTemplateGroupForCompliancy(contractID, List.of(dto.getID()));
		dto.setEmbTempCompliancyUpdateFailed(isCompliancyUpdateFailed);
		// The emblem template flag is the inverse of the failure flag. For example, a failed
		// update sets failed to true and the group flag to false.
		dto.setEmblemTemplateGroup(!isCompliancyUpdateFailed);
		// The not-compliant emblem information is cleared only on success; after a failure it
		// keeps its previous value.
		if(!isCompliancyUpdateFailed) {
			dto.setNotCompliantInfoEmblemTemplate(null);
		}
	}

}

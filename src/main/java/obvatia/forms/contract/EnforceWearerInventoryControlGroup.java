/*
 * Enforces the wearer inventory control group for a batch of customers in one server call, while
 * the single-customer entry point refuses with an exception. The server's result decides each
 * DTO's group flag and its entry in the field compliancy map. Every DTO is also marked as part of
 * wearer function compliancy, with its non-compliance details cleared.
 */
package obvatia.forms.contract;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.dto.contract.DTOContractCompliancyDetails;
import obvatia.dto.contract.DTOCustomerContractCompliancy;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;
import obvatia.util.ExceptionHandler;

import java.util.List;
import java.util.stream.Collectors;

public class EnforceWearerInventoryControlGroup implements EnforceRuleForField {

	@Override
	public void enforceContractCustomers(DTODialogInfo dialogInfo, String fieldName, DTOCustomerContractCompliancy dto,
			Object fieldValue, List<DTOContractCompliancyDetails> contractCompliancyHistory, long N_CONTRACTID)
			throws ServerArchipelException {
		// this method should no more be used
		throw new ServerArchipelException("Please use enforceContractCustomersList");
	}

	public void enforceContractCustomersList(DTODialogInfo dialogInfo, String fieldName, List<DTOCustomerContractCompliancy> list,
			Object fieldValue, List<DTOContractCompliancyDetails> contractCompliancyHistory, long N_CONTRACTID,
			boolean all) throws ServerArchipelException {
		List<String> customerIDs = null;
		
		try {
			if (list != null) {
				// IDs go to the server as strings; with a null list customerIDs stays null and the
				// call still runs, passing the all flag.
				customerIDs = list.stream().map(dto -> String.valueOf(dto.getID())).collect(Collectors.toList());
			}

			// The result is negated below, so true marks every DTO as non-compliant for this
			// field.
			boolean isCompliancyUpdateFailed = ProxyAppServer.getInstance().getContractMgr(dialogInfo)
					.updateWearerInventoryGroupForCompliancy(dialogInfo.getDialogCode(), N_CONTRACTID, customerIDs,
							all);
			// A null list throws NullPointerException here, after the server call has already run;
			// the catch below reports it.
			for (DTOCustomerContractCompliancy dto : list) {
				dto.setWearerInventoryControlGroup(!isCompliancyUpdateFailed);
				dto.getFieldCompliancy().put(fieldName, !isCompliancyUpdateFailed);
				// this field is part of wearer function compliancy
				dto.setWearerFunctionGroup(true);
				dto.setNotCompliantInfoWearerFunction(null);
			}

		} catch (Exception e) {
			// Errors are shown in a dialog and not rethrown, so the caller gets no exception. The
			// message says "all" when the all flag is set or no IDs were built.
			ExceptionHandler.handleWithDialog(e, "Error enforcing Wearer Inventory Control for contract ID "
					+ N_CONTRACTID + " and customers: " + (all || customerIDs==null? "all":customerIDs.toString()));

		}
	}

}

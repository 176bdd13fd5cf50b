package obvatia.forms.contract;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.dto.contract.DTOContractCompliancyDetails;
import obvatia.dto.contract.DTOCustomerContractCompliancy;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;

import java.util.List;

/**
 * Writes whether automatic sales are allowed for the customer and mirrors it on the DTO.
 */
public class EnforceAllowAutomaticSales implements EnforceRuleForField {

	@Override
	public void enforceContractCustomers(DTODialogInfo dialogInfo, String fieldName, DTOCustomerContractCompliancy dto, Object fieldValue,
			List<DTOContractCompliancyDetails> contractCompliancyHistory, long contractID) throws ServerArchipelException {
		// Only Boolean.TRUE counts as on; the column holds Y or N.
		boolean value = Boolean.TRUE.equals(fieldValue);
		// The customer's column is written first, keyed by the customer's ID; if that throws, the
		// DTO below is not changed.
		ProxyAppServer.getInstance().getApplicationAccessMgr(dialogInfo).genericUpdateColumn(Customer.class, "Customer", "ALLOWAUTOMATICSALES", "Customer_ID", dto.getID(),
				value ? "Y" : "N");
		// Keeps the grid row in step with the database without loading it again.
		dto.setAllowAutomaticSales(value);
	}
}

/*
 * Turns the contract flag into Y or N before passing it to the extra info base class;
 * getColumnName names the target column, and the two update hooks turn a Y or N string back into a
 * boolean for the extra info object and the DTO.
 */
package obvatia.forms.contract;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.CustomerExtraInfo;
import obvatia.dto.contract.DTOContractCompliancyDetails;
import obvatia.dto.contract.DTOCustomerContractCompliancy;
import obvatia.exceptions.ServerArchipelException;

import java.util.List;

/**
 * Stores the merchandise buyout charge flag (Y or N) in the customer extra info column and mirrors
 * it on the DTO.
 */
public class EnforceMerchandiseBuyoutCharge extends AbstractEnforceCustomerExtraInfo {

	@Override
	public void enforceContractCustomers(DTODialogInfo dialogInfo, String fieldName, DTOCustomerContractCompliancy dto, Object fieldValue,
			List<DTOContractCompliancyDetails> contractCompliancyHistory, long id) throws ServerArchipelException {
		// Anything other than Boolean.TRUE, including null, becomes N.
		super.enforceContractCustomers(dialogInfo, fieldName, dto, Boolean.TRUE.equals(fieldValue) ? "Y" : "N", contractCompliancyHistory, id);
	}

	@Override
	protected String getColumnName() {
		return "MERCHANDISEBUYOUTCHARGE";
	}

	@Override
	protected void updateObject(CustomerExtraInfo customerExtraInfo, Object fieldValue) {
		// Comparing with Y means only the string Y yields true; a Boolean arriving here would
		// yield false.
		customerExtraInfo.setMerchandiseBuyoutCharge("Y".equals(fieldValue));
	}

	@Override
	protected void updateDTOObject(DTOCustomerContractCompliancy dto, Object fieldValue) {
		dto.setMerchandiseBuyoutCharge("Y".equals(fieldValue));
	}
}

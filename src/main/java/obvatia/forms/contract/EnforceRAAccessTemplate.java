/*
 * Keeps the cast template in a field so the update hooks can use the whole object while the base
 * class receives only its ID; the hooks read that field rather than their fieldValue argument, so
 * they see whatever template the latest enforce call stored.
 */
package obvatia.forms.contract;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.CustomerExtraInfo;
import obvatia.bl.mobile.MAATemplateHeader;
import obvatia.dto.contract.DTOContractCompliancyDetails;
import obvatia.dto.contract.DTOCustomerContractCompliancy;
import obvatia.exceptions.ServerArchipelException;

import java.util.List;

/**
 * Stores the route assistant access template (its ID) in the customer extra info column and
 * mirrors it on the DTO.
 */
public class EnforceRAAccessTemplate extends AbstractEnforceCustomerExtraInfo {

	/**
	 * Set on every enforce call and read by both update hooks; null when the contract clears the
	 * template.
	 */
	private MAATemplateHeader accessTemplate;

	@Override
	public void enforceContractCustomers(DTODialogInfo dialogInfo, String fieldName, DTOCustomerContractCompliancy dto, Object fieldValue,
			List<DTOContractCompliancyDetails> contractCompliancyHistory, long id) throws ServerArchipelException {
		accessTemplate = (MAATemplateHeader) fieldValue;
		// A null template passes null, so no getID call is made on a cleared template.
		super.enforceContractCustomers(dialogInfo, fieldName, dto, accessTemplate == null ? null : accessTemplate.getID(),
				contractCompliancyHistory, id);
	}

	@Override
	protected String getColumnName() {
		return "MAATEMPLATEHEADER_ID";
	}

	@Override
	protected void updateObject(CustomerExtraInfo customerExtraInfo, Object fieldValue) {
		customerExtraInfo.setMobileTemplateHeader(accessTemplate);
	}

	@Override
	protected void updateDTOObject(DTOCustomerContractCompliancy dto, Object fieldValue) {
		dto.setRAAccessTemplate(accessTemplate);
	}
}

/*
 * Writes the flag through a one-off extra info rule built inside the method, whose hooks capture
 * the boolean, then hands the same boolean to enforceForExclusiveField with the name of the
 * product size surcharge pricing field; the column write and DTO update come first, and the
 * exclusive field is handled after with the same contract history and ID.
 */
package obvatia.forms.contract;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.contract.IContractFields;
import obvatia.bl.customer.CustomerExtraInfo;
import obvatia.dto.contract.DTOContractCompliancyDetails;
import obvatia.dto.contract.DTOCustomerContractCompliancy;
import obvatia.exceptions.ServerArchipelException;

import java.util.List;

/**
 * Writes the customer's special size charge flag (a customer extra info column); switching it on
 * switches off the product size surcharge pricing, which excludes it.
 */
public class EnforceSpecialSizeCharge extends EnforceSurchargePricingSpecialSizeCharge {

	@Override
	public void enforceContractCustomers(DTODialogInfo dialogInfo, String fieldName, DTOCustomerContractCompliancy dto, Object fieldValue,
			List<DTOContractCompliancyDetails> contractCompliancyHistory, long contractID) throws ServerArchipelException {
		boolean value = Boolean.TRUE.equals(fieldValue);
		// The hooks ignore their v argument and use the captured value, so they get a boolean
		// whatever string is passed to them.
		new AbstractEnforceCustomerExtraInfo() {
			@Override
			protected String getColumnName() {
				return "SPECIALSIZECHARGE";
			}

			@Override
			protected void updateObject(CustomerExtraInfo customerExtraInfo, Object v) {
				customerExtraInfo.setSpecialSizeCharge(value);
			}

			@Override
			protected void updateDTOObject(DTOCustomerContractCompliancy d, Object v) {
				d.setSpecialSizeCharge(value);
			}
		}.enforceContractCustomers(dialogInfo, fieldName, dto, value ? "Y" : "N", contractCompliancyHistory, contractID);
		enforceForExclusiveField(IContractFields.FIELDS.CB_USE_PROD_SIZE_SURCHARGE_PRICING.getName(), value, dialogInfo, dto,
				contractCompliancyHistory, contractID);
	}
}

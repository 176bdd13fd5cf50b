/*
 * Writes the flag as Y or N into the Customer row keyed by Customer_ID, sets it on the DTO, and
 * then calls enforceForExclusiveField with the special size charge field name and the same
 * boolean; it mirrors the special size charge rule, which names this field in its own call.
 */
package obvatia.forms.contract;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.contract.IContractFields;
import obvatia.bl.customer.Customer;
import obvatia.dto.contract.DTOContractCompliancyDetails;
import obvatia.dto.contract.DTOCustomerContractCompliancy;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;

import java.util.List;

/**
 * Writes whether the customer uses the product size surcharge pricing; switching it on switches
 * off the special size charge, which excludes it.
 */
public class EnforceUseProdSizeSurchargePricing extends EnforceSurchargePricingSpecialSizeCharge {

	@Override
	public void enforceContractCustomers(DTODialogInfo dialogInfo, String fieldName, DTOCustomerContractCompliancy dto, Object fieldValue,
			List<DTOContractCompliancyDetails> contractCompliancyHistory, long contractID) throws ServerArchipelException {
		// Only Boolean.TRUE counts as on; null or any other value writes N.
		boolean value = Boolean.TRUE.equals(fieldValue);
		ProxyAppServer.getInstance().getApplicationAccessMgr(dialogInfo).genericUpdateColumn(Customer.class, "Customer",
				"USEPRODSIZESURCHARGEPRICING", "Customer_ID", dto.getID(), value ? "Y" : "N");
		dto.setUseProdSizeSurchargePricing(value);
		enforceForExclusiveField(IContractFields.FIELDS.CB_SPECIAL_SIZE_CHARGE.getName(), value, dialogInfo, dto,
				contractCompliancyHistory, contractID);
	}
}

/*
 * Base for rules whose boolean field excludes another field. When a field is set to true,
 * enforceForExclusiveField fetches a rule from ContractFieldsOperationsFactory and enforces it
 * with the opposite value. It first flags that rule so it will not enforce back, which would start
 * an endless back-and-forth. Setting a field to false leaves the other field untouched.
 */
package obvatia.forms.contract;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.dto.contract.DTOContractCompliancyDetails;
import obvatia.dto.contract.DTOCustomerContractCompliancy;
import obvatia.exceptions.ServerArchipelException;

import java.util.List;

public abstract class EnforceSurchargePricingSpecialSizeCharge implements EnforceRuleForField{
	/**
	 * When true, enforceForExclusiveField does nothing; it is set on the counterpart rule before
	 * that rule runs.
	 */
	private boolean stopEnforceExclusiveField;

	public void setStopEnforceExclusiveField(boolean stopEnforceExclusiveField) {
		this.stopEnforceExclusiveField = stopEnforceExclusiveField;
	}
	
	public void enforceForExclusiveField(String fieldName, Object fieldValue, DTODialogInfo dialogInfo,
			DTOCustomerContractCompliancy dto, List<DTOContractCompliancyDetails> contractCompliancyHistory,
			long N_CONTRACTID) throws ServerArchipelException{
		
		// Unboxing cast: a null value throws NullPointerException and a non-Boolean value throws
		// ClassCastException.
		boolean val = ((boolean) fieldValue);
		if(!stopEnforceExclusiveField && val){
			// enforce the exclusive field with the opposite value, without enforcing back
			EnforceSurchargePricingSpecialSizeCharge enforceRuleForField = 
					(EnforceSurchargePricingSpecialSizeCharge) ContractFieldsOperationsFactory.getEnforceRuleForField(fieldName,fieldValue);
			
			// Must be set before the call below, or the counterpart would enforce this field
			// again.
			enforceRuleForField.setStopEnforceExclusiveField(true);
			enforceRuleForField.enforceContractCustomers(dialogInfo, fieldName,  dto,
					!((boolean) fieldValue), contractCompliancyHistory, N_CONTRACTID);
		}
		
	}

}

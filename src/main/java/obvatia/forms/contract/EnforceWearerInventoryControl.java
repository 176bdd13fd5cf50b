/*
 * Hooks the wearer inventory control field into AbstractEnforceCustomerExtraInfo by naming its
 * column and setting the value on both the CustomerExtraInfo record and the DTO.
 */
package obvatia.forms.contract;

import obvatia.bl.customer.CustomerExtraInfo;
import obvatia.dto.contract.DTOCustomerContractCompliancy;

public class EnforceWearerInventoryControl extends AbstractEnforceCustomerExtraInfo {

	
	/**
	 * Get the column name that will be updated
	 */
	@Override
	protected String getColumnName() {
		return "WEARERINVENTORYCONTROL";
	}

	@Override
	protected void updateObject(CustomerExtraInfo customerExtraInfo, Object fieldValue) {
		// Expects an Integer; any other type throws ClassCastException.
		customerExtraInfo.setWearerInventoryControl((Integer) fieldValue);
	}

	@Override
	protected void updateDTOObject(DTOCustomerContractCompliancy dto, Object fieldValue) {
		dto.setWearerInventoryControl((Integer) fieldValue);
	}

}

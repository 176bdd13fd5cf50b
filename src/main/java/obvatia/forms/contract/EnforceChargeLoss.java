/*
 * Applies a contract's charge-loss setting to one customer. It writes the CHARGELOSSCHARGE column
 * as Y or N. When the setting is off, it also clears garment-loss protection, sets the loss
 * percentage to 100 and removes protection setups. The final state is then copied into the
 * compliancy DTO.
 */
package obvatia.forms.contract;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.dto.contract.DTOContractCompliancyDetails;
import obvatia.dto.contract.DTOCustomerContractCompliancy;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;

import java.util.List;

public class EnforceChargeLoss implements EnforceRuleForField{

	@Override
	public void enforceContractCustomers(DTODialogInfo dialogInfo, String fieldName, DTOCustomerContractCompliancy dto, Object fieldValue, List<DTOContractCompliancyDetails> contractCompliancyHistory, long contractID) throws ServerArchipelException {
		// Boolean.TRUE.equals counts null and any non-Boolean value as false, so those values take
		// the switch-off path.
		boolean isChargeLossCharge = Boolean.TRUE.equals(fieldValue);
		ProxyAppServer server = ProxyAppServer.getInstance();
		server.getApplicationAccessMgr(dialogInfo).genericUpdateColumn(Customer.class,
				"Customer", "CHARGELOSSCHARGE", "Customer_ID", dto.getID(), isChargeLossCharge ? "Y" : "N");
		if (!isChargeLossCharge) {
			// Only when charge loss is off: GARMENTLOSS becomes N, GARMENTLOSSPERCENTAGE becomes
			// 100, and the PLPC and DIP protection setups are removed with argument 3.
			server.getApplicationAccessMgr(dialogInfo).genericUpdateColumn(Customer.class,
					"CUSTOMERBUDGETPROTECTION", "GARMENTLOSS", "Customer_ID", dto.getID(), "N");
			server.getApplicationAccessMgr(dialogInfo).genericUpdateColumn(Customer.class,
					"CUSTOMERBUDGETPROTECTION", "GARMENTLOSSPERCENTAGE", "Customer_ID", dto.getID(), 100);
			server.getCustomerMgr(dialogInfo).removeProtectionSetupsForPLPCAndDIP(dto.getID(), 3);
		}
		// The DTO is updated only after every server call succeeds. An exception leaves it
		// unchanged, even if some columns were already written.
		dto.setChargeLossCharge(isChargeLossCharge);
	}

}

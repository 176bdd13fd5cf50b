/*
 * Stores a customer's non-garment charge-loss-charge setting, taken from a contract compliancy
 * field, and mirrors it on the DTO. Switching the setting off also zeroes the customer's material
 * loss percentage. It then asks the customer manager to remove the PLPC and DIP protection setups,
 * so data that depends on the setting is cleared with it.
 */
package obvatia.forms.contract;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.Customer;
import obvatia.bl.customer.CustomerGeneral;
import obvatia.dto.contract.DTOContractCompliancyDetails;
import obvatia.dto.contract.DTOCustomerContractCompliancy;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;

import java.util.List;

public class EnforceNonGarmentChargeLossCharge implements EnforceRuleForField {

    @Override
    public void enforceContractCustomers(DTODialogInfo dialogInfo, String fieldName, DTOCustomerContractCompliancy dto, Object fieldValue, List<DTOContractCompliancyDetails> contractCompliancyHistory, long N_CONTRACTID)
            throws ServerArchipelException {

        // Boolean.TRUE.equals maps null or any non-Boolean value to false, so a missing value
        // takes the "off" path with its resets.
        boolean isChargeLossCharge = Boolean.TRUE.equals(fieldValue);

        ProxyAppServer server = ProxyAppServer.getInstance();
        // The flag is stored as the text "Y" or "N", not as a boolean.
        server.getApplicationAccessMgr(dialogInfo).genericUpdateColumn(CustomerGeneral.class, "CUSTOMERGENERAL",
                "NONGARMENTCHARGELOSSCHARGE", "CUSTOMER_ID", dto.getID(), isChargeLossCharge ? "Y" : "N");
        if (!isChargeLossCharge) {
            // reset Material Loss Ceiling
            server.getApplicationAccessMgr(dialogInfo).genericUpdateColumn(Customer.class, "CUSTOMERBUDGETPROTECTION",
                    "MATERIALLOSSPERCENTAGE", "Customer_ID", dto.getID(), 0);
            // remove PLPC and DIP setup as they are not required anymore
            server.getCustomerMgr(dialogInfo).removeProtectionSetupsForPLPCAndDIP(dto.getID(), 7);

        }
        // The DTO changes only after every server call above returns; if one throws, the DTO keeps
        // its previous value.
        dto.setNonGarmentChargeLossCharge(isChargeLossCharge);
    }

}

/*
 * Writes a customer's send-statement value to its billing info and copies it to the DTO; the value
 * 3 also has the billing manager set the customer's email status to not applicable.
 */
package obvatia.forms.contract;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.CustomerBillingInfo;
import obvatia.dto.contract.DTOContractCompliancyDetails;
import obvatia.dto.contract.DTOCustomerContractCompliancy;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;

import java.util.List;

public class EnforceSendStatement implements EnforceRuleForField {

    @Override
    public void enforceContractCustomers(DTODialogInfo dialogInfo, String fieldName, DTOCustomerContractCompliancy dto, Object fieldValue,
            List<DTOContractCompliancyDetails> contractCompliancyHistory, long N_CONTRACTID) throws ServerArchipelException {
        ProxyAppServer.getInstance().getApplicationAccessMgr(dialogInfo).genericUpdateColumn(CustomerBillingInfo.class,
                "CustomerBillingInfo", "SENDSTATEMENT", "Customer_ID", dto.getID(), fieldValue);
        // equals(3) compares with an Integer, so only an Integer 3 matches; a Long or String
        // holding 3 skips this step.
        if (fieldValue != null && fieldValue.equals(3)) { // if not applicable
            ProxyAppServer.getInstance().getBillingMgr(dialogInfo).updateEmailStatusToNotApplicable(dto.getID());
        }

        // The value reaches the update call before this cast, so a non-Integer value is passed to
        // the server and then fails here with ClassCastException.
        dto.setSendStatement((Integer) fieldValue);
    }

}

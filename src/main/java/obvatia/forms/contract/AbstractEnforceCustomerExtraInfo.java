/*
 * Base for field rules that store one customer-extra-info value per customer.
 * enforceContractCustomers looks up the CUSTOMEREXTRAINFO row keyed by the DTO's id. If the row
 * exists, it updates a single column; otherwise it creates a new record. It then copies the value
 * into the DTO. Subclasses supply the column name and how the value is set on the new record and
 * on the DTO.
 */
package obvatia.forms.contract;

import obvatia.bl.applicationaccess.DTODialogInfo;
import obvatia.bl.customer.CustomerExtraInfo;
import obvatia.dto.contract.DTOContractCompliancyDetails;
import obvatia.dto.contract.DTOCustomerContractCompliancy;
import obvatia.exceptions.ExhaustedResultSetException;
import obvatia.exceptions.ServerArchipelException;
import obvatia.proxy.ProxyAppServer;

import java.util.List;

public abstract class AbstractEnforceCustomerExtraInfo implements EnforceRuleForField{
    public void enforceContractCustomers(DTODialogInfo dialogInfo, String fieldName, DTOCustomerContractCompliancy dto,
                                         Object fieldValue, List<DTOContractCompliancyDetails> contractCompliancyHistory, long id) throws ServerArchipelException {
        long existingCustomerID = 0;
        // ExhaustedResultSetException means no row exists and is read as id 0. Any other failure
        // in the lookup propagates to the caller.
        try {
            existingCustomerID = ProxyAppServer.getInstance().getHelperMgr(dialogInfo).
                    getIDByCode("CUSTOMEREXTRAINFO",
                            "CUSTOMER_ID",
                            "CUSTOMER_ID",
                            dto.getID());
        } catch (ExhaustedResultSetException erse) {
            existingCustomerID = 0;
        }

        // Only a positive id counts as an existing row.
        if (existingCustomerID > 0) {
            ProxyAppServer.getInstance().getApplicationAccessMgr(dialogInfo).genericUpdateColumn(
                    CustomerExtraInfo.class, "CUSTOMEREXTRAINFO", getColumnName(), "CUSTOMER_ID",
                    dto.getID(), fieldValue);
        } else {
            CustomerExtraInfo customerExtraInfo = new CustomerExtraInfo();
            // The new record's id is the customer id, which matches the lookup key.
            customerExtraInfo.setID(dto.getID());

            updateObject(customerExtraInfo, fieldValue);

            ProxyAppServer.getInstance().getApplicationAccessMgr(dialogInfo).genericCreate(customerExtraInfo);
        }

        // Reached only when the update or create did not throw.
        updateDTOObject(dto, fieldValue);
    }

    protected abstract String getColumnName();

    protected abstract void updateObject(CustomerExtraInfo customerExtraInfo, Object fieldValue);

    protected abstract void updateDTOObject(DTOCustomerContractCompliancy dto, Object fieldValue);
}

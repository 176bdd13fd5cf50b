/*
 * Carries one purchase order approval: when it happened, the approving user's full name, and that
 * user's employee number, name, function code and description, all read-only through getters.
 */
package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

import java.sql.Timestamp;

/** An approval of a purchase order. */
public class DTOPurchaseOrderApproval extends PersistentObject {

    /**
     * A java.sql.Timestamp, so the approval keeps time of day and not only the date.
     */
    private Timestamp approvalTimestamp;
    private String approvalUserFullName;
    private String employeeFunctionCode;
    private String employeeFunctionDescription;
    private String employeeName;
    private long employeeNumber;

    public Timestamp getApprovalTimestamp() {
        return approvalTimestamp;
    }

    public String getApprovalUserFullName() {
        return approvalUserFullName;
    }

    public String getEmployeeFunctionCode() {
        return employeeFunctionCode;
    }

    public String getEmployeeFunctionDescription() {
        return employeeFunctionDescription;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public long getEmployeeNumber() {
        return employeeNumber;
    }
}

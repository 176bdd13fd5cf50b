package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

import java.sql.Timestamp;

/** An approval of a purchase order. */
public class DTOPurchaseOrderApproval extends PersistentObject {

    private Timestamp approvalTimestamp;
    private String approvalUserFullName;
    private String employeeFunctionCode;
    private String employeeFunctionDescription;
    private String employeeName;
    private long employeeNumber;

    public Timestamp getApprovalTimestamp() {
        return approvalTimestamp;
    }

    public void setApprovalTimestamp(Timestamp approvalTimestamp) {
        this.approvalTimestamp = approvalTimestamp;
    }

    public String getApprovalUserFullName() {
        return approvalUserFullName;
    }

    public void setApprovalUserFullName(String approvalUserFullName) {
        this.approvalUserFullName = approvalUserFullName;
    }

    public String getEmployeeFunctionCode() {
        return employeeFunctionCode;
    }

    public void setEmployeeFunctionCode(String employeeFunctionCode) {
        this.employeeFunctionCode = employeeFunctionCode;
    }

    public String getEmployeeFunctionDescription() {
        return employeeFunctionDescription;
    }

    public void setEmployeeFunctionDescription(String employeeFunctionDescription) {
        this.employeeFunctionDescription = employeeFunctionDescription;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public long getEmployeeNumber() {
        return employeeNumber;
    }

    public void setEmployeeNumber(long employeeNumber) {
        this.employeeNumber = employeeNumber;
    }
}

/*
 * Ties one department to a batch job with a planned delivery date, an int status, a bulk flag and
 * a second department field. Only the department and the status have setters.
 */
package obvatia.bl.scan;

import obvatia.bl.PersistentObject;
import obvatia.bl.customer.Department;

import java.sql.Date;

/** A department's part of a sorting batch job. */
public class BatchJobContent extends PersistentObject {

    private BatchJob batchJob;
    private Department department;
    private Date plannedDeliveryDate;
    private int status;
    /**
     * This is a second Department reference, separate from department. It is null unless assigned
     * and has no setter here.
     */
    private Department otherBatchLinkedToDepartment;
    private boolean bulk;

    /**
     * Delegates with -1, so both constructors pass an id to PersistentObject's long constructor.
     */
    public BatchJobContent() {
        this(-1);
    }

    public BatchJobContent(long id) {
        super(id);
    }

    public BatchJob getBatchJob() {
        return batchJob;
    }

    public Department getDepartment() {
        return department;
    }

    public void setDepartment(Department department) {
        this.department = department;
    }

    public Date getPlannedDeliveryDate() {
        return plannedDeliveryDate;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Department getOtherBatchLinkedToDepartment() {
        return otherBatchLinkedToDepartment;
    }

    public boolean isBulk() {
        return bulk;
    }
}

/*
 * Holds a department's number and description together with its CustomerLink, plus a reference to
 * the full Department.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

/**
 * The identifying fields of a department, without the department itself.
 */
public class DepartmentLink extends PersistentObject {

    private long departmentNumber;
    private String description;
    private CustomerLink customerLink;
    /**
     * No constructor or setter here fills it, so getDepartment returns null until it is set
     * outside this class.
     */
    private Department department;

    public DepartmentLink() {
        this(-1);
    }

    public DepartmentLink(long id) {
        super(id);
    }

    public long getDepartmentNumber() {
        return departmentNumber;
    }

    public void setDepartmentNumber(long departmentNumber) {
        this.departmentNumber = departmentNumber;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setCustomerLink(CustomerLink customerLink) {
        this.customerLink = customerLink;
    }

    public Department getDepartment() {
        return department;
    }

    public CustomerLink getCustomerLink() {
        return customerLink;
    }
}

package obvatia.bl.erp;

/**
 * A contact person as imported from the ERP system.
 */
public class Erp_I_ContactPerson extends ErpObject {

    private boolean parentExists;

    public Erp_I_ContactPerson() {
        // Delegates with ID -1, the ID of any instance built without one.
        this(-1);
    }

    public Erp_I_ContactPerson(long id) {
        super(id);
    }

    // set by the server: the record this row belongs to (customer, department...) exists
    @Override
    public boolean isParentExists() {
        return parentExists;
    }
}

package obvatia.bl.erp;

/**
 * Flex field values of a customer as imported from the ERP system.
 */
public class ErpIDialogFlexFields extends ErpObject {

    private boolean parentExists;

    public ErpIDialogFlexFields() {
        // Delegates with ID -1, the ID every instance built without one carries.
        this(-1);
    }

    public ErpIDialogFlexFields(long id) {
        super(id);
    }

    // set by the server: the record this row belongs to (customer, department...) exists
    @Override
    public boolean isParentExists() {
        return parentExists;
    }
}

/*
 * Persistent record with only an ID; the no-argument constructor passes -1 as the ID.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class CustomerProductContractModel extends PersistentObject {

    public CustomerProductContractModel() {
        this(-1);
    }

    public CustomerProductContractModel(long id) {
        super(id);
    }
}

/*
 * A PersistentObject with no fields of its own, only the ID constructors.
 */
package obvatia.bl.customer.rentbm1cpwmax;

import obvatia.bl.PersistentObject;

public class PLPCTempRentStop extends PersistentObject {

    public PLPCTempRentStop() {
        this(-1);
    }

    public PLPCTempRentStop(long id) {
        super(id);
    }
}

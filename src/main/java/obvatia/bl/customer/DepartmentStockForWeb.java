/*
 * Persistent record with only an ID; the no-argument constructor passes -1.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class DepartmentStockForWeb extends PersistentObject {

    public DepartmentStockForWeb() {
        this(-1);
    }

    public DepartmentStockForWeb(long id) {
        super(id);
    }
}

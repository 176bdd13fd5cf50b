/*
 * A persistent object with only an id; the no-argument constructor passes -1 to the id
 * constructor.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObject;

public class ProductConversionLine extends PersistentObject {

    public ProductConversionLine() {
        this(-1);
    }

    public ProductConversionLine(long id) {
        super(id);
    }
}

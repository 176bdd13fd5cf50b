/*
 * Holds a Fabric, a charge String and a charge date for one item; all three fields can only be
 * read.
 */
package obvatia.bl.scan;

import obvatia.bl.PersistentObject;
import obvatia.bl.product.Fabric;

import java.sql.Date;

/** A fabric charge of an item. */
public class UniqueItemFabricCharge extends PersistentObject {

    private Fabric fabric;
    private String charge;
    private Date chargeDate;

    public Fabric getFabric() {
        return fabric;
    }

    public String getCharge() {
        return charge;
    }

    public Date getChargeDate() {
        return chargeDate;
    }
}

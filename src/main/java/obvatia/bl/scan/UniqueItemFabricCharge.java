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

    public void setFabric(Fabric fabric) {
        this.fabric = fabric;
    }

    public String getCharge() {
        return charge;
    }

    public void setCharge(String charge) {
        this.charge = charge;
    }

    public Date getChargeDate() {
        return chargeDate;
    }

    public void setChargeDate(Date chargeDate) {
        this.chargeDate = chargeDate;
    }
}

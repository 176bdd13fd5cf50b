/*
 * A described scheme with a basis and a code, active by default.
 */
package obvatia.bl.customer;

import obvatia.bl.PersistentObjectDesc;

public class FirstDeliveryScheme extends PersistentObjectDesc {

    private int basis;
    private String code;
    private boolean active;

    public FirstDeliveryScheme() {
        this(-1);
    }

    public FirstDeliveryScheme(long id) {
        super(id);
        // Every new instance passes through here; the parent defaults are applied first, and then
        // active is set to true.
        fillDefaultValues();
    }

    @Override
    public void fillDefaultValues() {
        super.fillDefaultValues();
        active = true;
    }

    public int getBasis() {
        return basis;
    }

    public String getCode() {
        return code;
    }

    public boolean isActive() {
        return active;
    }
}

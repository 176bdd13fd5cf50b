/*
 * Holds a code, a factory description, a keycode and an active flag on top of what
 * PersistentObjectDesc provides.
 */
package obvatia.bl.garment;

import obvatia.bl.IPOCodeMLDescription;
import obvatia.bl.PersistentObjectDesc;

/** A type of stock transaction sent to an external system. */
public class ExtStockTransType extends PersistentObjectDesc implements IPOCodeMLDescription {

    private String code;
    private String factoryDescription;
    /**
     * Only a getter is declared for keycode.
     */
    private String keycode;
    /**
     * Starts false until setActive(true) is called.
     */
    private boolean active;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getFactoryDescription() {
        return factoryDescription;
    }

    public void setFactoryDescription(String factoryDescription) {
        this.factoryDescription = factoryDescription;
    }

    public String getKeycode() {
        return keycode;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}

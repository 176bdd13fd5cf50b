package obvatia.bl.garment;

import obvatia.bl.PersistentObject;

public class ExtStockTransType extends PersistentObject {

    private String code;
    private String factoryDescription;
    private Object keycode;
    private boolean active;

    public ExtStockTransType() {
        this(-1);
    }

    public ExtStockTransType(long id) {
        super(id);
    }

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

    public Object getKeycode() {
        return keycode;
    }

    public void setKeycode(Object keycode) {
        this.keycode = keycode;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}

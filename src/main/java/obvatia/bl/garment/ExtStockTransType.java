package obvatia.bl.garment;

import obvatia.bl.PersistentObjectDesc;

public class ExtStockTransType extends PersistentObjectDesc {

    private String code;
    private String factoryDescription;
    private String keycode;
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

    public String getKeycode() {
        return keycode;
    }

    public void setKeycode(String keycode) {
        this.keycode = keycode;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}

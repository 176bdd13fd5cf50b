package obvatia.bl.product;

import obvatia.bl.PersistentObjectDesc;

public class Activity extends PersistentObjectDesc {

    private String code;
    private String legacyActivityCode;
    private boolean active;

    public String getCode() {
        return code;
    }
    public void setCode(String code) {
        this.code = code;
    }
    public String getLegacyActivityCode() {
        return legacyActivityCode;
    }
    public void setLegacyActivityCode(String legacyActivityCode) {
        this.legacyActivityCode = legacyActivityCode;
    }
    public boolean isActive() {
        return active;
    }
    public void setActive(boolean active) {
        this.active = active;
    }
}

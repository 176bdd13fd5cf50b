package obvatia.bl.garment;

import obvatia.bl.PersistentObjectDesc;

public class CharacteristicsTemplate extends PersistentObjectDesc {

    private String code;
    private int type;
    private boolean active;

    public CharacteristicsTemplate() {
        this(-1);
    }

    public CharacteristicsTemplate(long id) {
        super(id);
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}

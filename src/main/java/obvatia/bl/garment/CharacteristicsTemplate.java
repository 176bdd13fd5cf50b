/*
 * A named group of characteristics, identified by a code, with a type number and an active switch;
 * each field has a getter and setter with no checks.
 */
package obvatia.bl.garment;

import obvatia.bl.IPOCodeMLDescription;
import obvatia.bl.PersistentObjectDesc;

/** A group of characteristics (flex fields). */
public class CharacteristicsTemplate extends PersistentObjectDesc implements IPOCodeMLDescription {

    private String code;
    private int type;
    private boolean active;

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

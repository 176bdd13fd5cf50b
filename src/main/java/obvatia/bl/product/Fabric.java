/*
 * A persistent fabric record: code, name, company, a displayBackground string and a usedForEmblem
 * flag. Only code and name can be changed through this class; the other values are read-only here,
 * and descriptions are inherited from PersistentObjectDesc.
 */
package obvatia.bl.product;

import obvatia.bl.IPOCodeMLDescription;
import obvatia.bl.PersistentObjectDesc;

public class Fabric extends PersistentObjectDesc implements IPOCodeMLDescription {

    private String code;
    private String displayBackground;
    private String company;
    private String name;
    private boolean usedForEmblem;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDisplayBackground() {
        return displayBackground;
    }

    public String getCompany() {
        return company;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isUsedForEmblem() {
        return usedForEmblem;
    }
}

/*
 * A persistent colour definition: code, description, a customColor flag, four usedForEmblemType
 * flags (company, name, other, title) and a ralCode string. Only code and description can be
 * changed through this class; the flags and ralCode are read-only here.
 */
package obvatia.bl.product;

import obvatia.bl.IPOCodeMLDescription;
import obvatia.bl.PersistentObjectDesc;

public class Color extends PersistentObjectDesc implements IPOCodeMLDescription {

    private String code;
    private String description;
    /**
     * A primitive boolean, so it reads false unless filled in; like the other flags it has no
     * setter in this class.
     */
    private boolean customColor;
    private boolean usedForEmblemTypeCompany;
    private boolean usedForEmblemTypeName;
    private boolean usedForEmblemTypeOther;
    private boolean usedForEmblemTypeTitle;
    private String ralCode;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isCustomColor() {
        return customColor;
    }

    public boolean isUsedForEmblemTypeCompany() {
        return usedForEmblemTypeCompany;
    }

    public boolean isUsedForEmblemTypeName() {
        return usedForEmblemTypeName;
    }

    public boolean isUsedForEmblemTypeOther() {
        return usedForEmblemTypeOther;
    }

    public boolean isUsedForEmblemTypeTitle() {
        return usedForEmblemTypeTitle;
    }

    public String getRalCode() {
        return ralCode;
    }
}

/*
 * Holds a size billing group's code, its single-string description and a standard flag;
 * SizeDefinition refers to one of these, and SizeBillGroupPerProdGroup pairs one with a surcharge
 * percentage.
 */
package obvatia.bl.product;

import obvatia.bl.PersistentObject;

public class SizeBillingGroup extends PersistentObject {

    private String description;
    private String code;
    private boolean standard;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isStandard() {
        return standard;
    }
}

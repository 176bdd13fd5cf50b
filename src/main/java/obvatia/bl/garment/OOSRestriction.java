/*
 * Holds a description and a factory description for a restriction, each with a plain getter and
 * setter. Setting one string leaves the other unchanged, and neither is checked.
 */
package obvatia.bl.garment;

import obvatia.bl.PersistentObjectDesc;

/** A restriction that applies while a product is out of service. */
public class OOSRestriction extends PersistentObjectDesc {

    private String description;
    private String factoryDescription;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFactoryDescription() {
        return factoryDescription;
    }

    public void setFactoryDescription(String factoryDescription) {
        this.factoryDescription = factoryDescription;
    }
}
